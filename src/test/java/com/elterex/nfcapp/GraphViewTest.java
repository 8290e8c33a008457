/*
 * Robolectric tests of the graph screen, which reads config.txt when started. A model-2 dump plots
 * at once in the stored unit. A model-4 dump first shows a dialog and plots nothing until the
 * dialog is answered.
 */
package com.elterex.nfcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GraphViewTest {

    @Before
    public void setUp() {
        Dumps.nfcOn();
    }

    static LineData chart(GraphView graph) {
        // getData is null while the chart has no data set, which the model-4 test uses to show
        // that nothing was plotted yet.
        return ((LineChart) graph.findViewById(R.id.chart)).getData();
    }

    static void assertPoints(LineData data, float... expected) {
        assertEquals(1, data.getDataSetCount());
        List<Entry> entries = data.getDataSetByIndex(0).getValues();
        assertEquals(expected.length, entries.size());
        for (int i = 0; i < expected.length; i++) {
            // Points are numbered from 1, one per entry, and compared within 0.01 so rounded
            // conversions pass.
            assertEquals(i + 1, entries.get(i).getX(), 0f);
            assertEquals(expected[i], entries.get(i).getY(), 0.01f);
        }
    }

    @Test
    public void model2PlotsAPointAnEntryInTheSavedUnit() throws Exception {
        Dumps.unit(R.string.defaultsDegF);
        Dumps.config(Dumps.model2());
        LineData data = chart(Robolectric.buildActivity(GraphView.class).setup().get());

        // The readings 20, 25 and -4.5 °C become 68, 77 and about 23.9 in Fahrenheit (-4.5 × 1.8 +
        // 32).
        assertPoints(data, 68f, 77f, 23.9f);
        assertEquals("°F", data.getDataSetByIndex(0).getLabel());
    }

    @Test
    public void model4AsksWhatToPlotAndPressurePlotsTheFirstReadingOfEachEntry() throws Exception {
        byte[] dump = Dumps.header(4, 3, 15);
        float[] pressures = {1.5f, 2.25f, 3f};
        for (int i = 0; i < 3; i++) {
            Dumps.twoReadings(dump, i, pressures[i], 20f + i, 0);
        }
        Dumps.config(dump);
        GraphView graph = Robolectric.buildActivity(GraphView.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(null, chart(graph));

        // The positive button picks pressure; idling the main looper runs the work the click posts
        // before the chart is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertPoints(chart(graph), pressures);
        // The data set label is the unit text from header bytes 145 to 149, trailing spaces kept.
        assertEquals("bar  ", chart(graph).getDataSetByIndex(0).getLabel());
    }
}
