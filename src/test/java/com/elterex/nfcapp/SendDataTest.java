/*
 * Tests the report the send screen builds from the config dump and keeps in the default
 * preferences under "language": its header lines, its reading rows for each dump layout, its unit
 * column, and the button that shares it as a .txt file through a chooser. Each test writes its
 * dump through send, which does so before the activity is built.
 */
package com.elterex.nfcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SendDataTest {

    @Before
    public void setUp() {
        Dumps.nfcOn();
    }

    private static SendData send(byte[] dump) throws Exception {
        Dumps.config(dump);
        return Robolectric.buildActivity(SendData.class).setup().get();
    }

    /**
     * TemperatureUnitTest reads the report through this too, from the same key the activity stores
     * it under.
     */
    static String report(SendData send) {
        return PreferenceManager.getDefaultSharedPreferences(send).getString("language", null);
    }

    @Test
    public void model2ReportIsKeptAndTheButtonSharesItAsATextFile() throws Exception {
        SendData send = send(Dumps.model2());
        String report = report(send);

        // Each header line has the form "Label: ;value;" and each row lists number, date, time,
        // reading and relay, every field ended by ';'.
        assertTrue(report.startsWith("Device: ;Brand B Number 2;\nLogs: ;3 / 500;\nTags: ;" + Dumps.TAG + ";\n"));
        assertTrue(report.contains("\nLog Rate: ; 1 Min;\nSync Time: ;(04/07/26) 09:05:00;\n"
                + "Minimum Reading: ;-5.5;\nMaximum Reading: ;30.3;\n"));
        assertTrue(report.endsWith("Log Number; Date; Time; °C; Relay 1 ;\n"
                + "1;01/06/26;10:00:30;20.0;0;\n2;02/06/26;10:01:30;25.0;1;\n3;03/06/26;10:02:30;-4.5;0;\n"));

        send.findViewById(R.id.button).performClick();

        // The share wraps an ACTION_SEND intent inside a chooser, with the report file as its
        // stream extra.
        Intent chooser = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith(".txt"));
        assertEquals(report, new String(Files.readAllBytes(new File(stream.getPath()).toPath()), "UTF-8"));
    }

    @Test
    public void modelWithNoReportSendsNoEarlierTagsReport() throws Exception {
        // The first send leaves a model2 report in the preferences; the second dump's shared file
        // must equal its own intent text, not that older report.
        send(Dumps.model2());
        SendData send = send(Dumps.header(10, 0, 11));
        send.findViewById(R.id.button).performClick();

        Intent sent = shadowOf(send).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(sent.getStringExtra(Intent.EXTRA_TEXT),
                new String(Files.readAllBytes(new File(stream.getPath()).toPath()), "UTF-8"));
    }

    @Test
    public void model5ReadingIsWrittenInTheDumpsOwnUnit() throws Exception {
        // The preferred unit is °F, yet the column shows the dump's "bar  " and the reading 2.5
        // stays unconverted.
        Dumps.unit(R.string.defaultsDegF);
        byte[] dump = Dumps.header(5, 1, 11);
        Dumps.reading(dump, 0, 2.5f, 1);

        assertTrue(report(send(dump)).endsWith("Log Number; Date; Time;bar  ; Relay 1 ;\n1;01/06/26;10:00:30;2.5;1;\n"));
    }

    @Test
    public void model4RowsPutTheTemperatureFirstAndTheFirstReadingAtTheDumpsDecimals() throws Exception {
        byte[] dump = Dumps.header(4, 1, 15);
        Dumps.pair(dump, 61, 3);
        Dumps.twoReadings(dump, 0, 1.23456f, 25f, 1);

        // Two unit columns and two relays: 25.0 comes first, then 1.23456 rounded to 1.235, then
        // relays 1 and 0.
        assertTrue(report(send(dump)).endsWith("Log Number; Date; Time; °C ; bar  ; Relay 1 ; Relay 2 ; \n"
                + "1;01/06/26;10:00:30;25.0;1.235;1;0;\n"));
    }
}
