/*
 * Robolectric tests of the start screen's tag handling and buttons. Each test starts MainMenu with
 * NFC on, so onResume enables dispatch. It then hands a tag intent to onNewIntent through the
 * controller and checks config.txt, the next started activity and the latest toast.
 */
package com.elterex.nfcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private ActivityController<MainMenu> controller;
    private MainMenu menu;

    @Before
    public void setUp() {
        Dumps.nfcOn();
        controller = Robolectric.buildActivity(MainMenu.class).setup();
        menu = controller.get();
    }

    private static Intent tag(NdefMessage... messages) {
        Intent intent = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED);
        // With no messages the NDEF extra is left out entirely, which stands for a tag without
        // NDEF data.
        if (messages.length > 0) {
            intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, messages);
        }
        return intent;
    }

    @Test
    public void scannedTagWritesItsDumpAsHexAndOpensTheReadData() throws Exception {
        byte[] dump = Dumps.model2();
        // The model-2 dump is 155 + 3 × 11 = 188 bytes, above the 150-byte minimum, and is carried
        // as the payload of a MIME record.
        controller.newIntent(tag(new NdefMessage(NdefRecord.createMime("application/octet-stream", dump))));

        File config = new File(menu.getFilesDir(), "config.txt");
        // The file must equal the dump's lowercase hex, two characters a byte, with nothing around
        // it.
        assertEquals(Dumps.hex(dump), new String(Files.readAllBytes(config.toPath())));
        assertEquals(ReadDataViewActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tagWithoutNdefWritesNothingAndStays() {
        controller.newIntent(tag());

        assertFalse(new File(menu.getFilesDir(), "config.txt").exists());
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
        assertEquals("This tag holds no logger data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tagShorterThanADumpWritesNothingAndStays() {
        // A URI record's payload is well under 150 bytes, so it is refused like a tag without NDEF
        // data.
        controller.newIntent(tag(new NdefMessage(NdefRecord.createUri("https://example.com/"))));

        assertFalse(new File(menu.getFilesDir(), "config.txt").exists());
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
        assertEquals("This tag holds no logger data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsOpenSavedLogsAndDefaults() {
        // getNextStartedActivity takes started intents in order, so each check sees the screen
        // just opened.
        menu.savedLogsButton.performClick();
        assertEquals(SaveLoadActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.defaultsButton.performClick();
        assertEquals(Defaults.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
