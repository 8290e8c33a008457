/*
 * Robolectric tests of the log table. Each test lays out a dump with Dumps, writes it to
 * config.txt and starts the screen, then compares the header and main grids cell by cell. They
 * cover a model-3 table and its save menu, a rolling log's row order, model-4 rows with two
 * readings, and model-6 readings stored as pairs.
 */
package com.elterex.nfcapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Adapter;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullScreenLogViewActivityTest {

    @Before
    public void setUp() {
        Dumps.nfcOn();
    }

    /**
     * Reads the adapter's items in order as text, so a grid compares as one flat list, row after
     * row.
     */
    static List<String> cells(GridView grid) {
        Adapter adapter = grid.getAdapter();
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            cells.add(String.valueOf(adapter.getItem(i)));
        }
        return cells;
    }

    /**
     * The file has to exist before the activity is built, since the table is read while the
     * activity starts.
     */
    private static FullScreenLogViewActivity table(byte[] dump) throws Exception {
        Dumps.config(dump);
        return Robolectric.buildActivity(FullScreenLogViewActivity.class).setup().get();
    }

    @Test
    public void model3TableHasItsHeaderAndARowAnEntryAndSaveLogOpensTheSaveScreen() throws Exception {
        byte[] dump = Dumps.header(3, 3, 11);
        Dumps.reading(dump, 0, 20.0f, 0);
        Dumps.reading(dump, 1, 21.5f, 1);
        Dumps.reading(dump, 2, -3.25f, 2);
        FullScreenLogViewActivity activity = table(dump);

        assertEquals("DTE", activity.getTitle().toString());
        assertEquals(Arrays.asList("Log Count", "Date", "Time", "°C", "Relay 1\nRelay 2"), cells(activity.headerGridView));
        // The status byte sets the relay text: 0 gives OFF OFF, 1 turns relay 1 on and 2 turns
        // relay 2 on, and the reading -3.25 shows at one decimal as -3.3.
        assertEquals(Arrays.asList(
                "1", "01/06/26", "10:00:30", "20.0", "OFF\nOFF",
                "2", "02/06/26", "10:01:30", "21.5", "ON\nOFF",
                "3", "03/06/26", "10:02:30", "-3.3", "OFF\nON"), cells(activity.mainGridView));

        shadowOf(activity).clickMenuItem(R.id.save_log);
        assertEquals(SaveLogFileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rollingLogStartsAfterTheRollingPositionThenWrapsToTheFirstEntry() throws Exception {
        byte[] dump = Dumps.model2();
        // With 1 in the pairs at bytes 53 and 57, the rows start at the second entry, go on to the
        // third, then wrap to the first.
        Dumps.pair(dump, 53, 1);
        Dumps.pair(dump, 57, 1);
        FullScreenLogViewActivity activity = table(dump);

        List<String> cells = cells(activity.mainGridView);
        // Rows here have five cells, so the reading is at 3, 8 and 13 and the relay at 4, 9 and
        // 14.
        assertEquals(Arrays.asList("25.0", "-4.5", "20.0"), Arrays.asList(cells.get(3), cells.get(8), cells.get(13)));
        // The relay text travels with its reading: ON stays beside 25.0, the entry whose status
        // was 1.
        assertEquals(Arrays.asList("ON", "OFF", "OFF"), Arrays.asList(cells.get(4), cells.get(9), cells.get(14)));
    }

    @Test
    public void model4FixedRowsShowTheRelayStatesOfTheirOwnEntry() throws Exception {
        byte[] dump = Dumps.header(4, 3, 15);
        Dumps.pair(dump, 61, 2);
        Dumps.twoReadings(dump, 0, 1.5f, 20f, 1);
        Dumps.twoReadings(dump, 1, 1.25f, 21f, 2);
        Dumps.twoReadings(dump, 2, 1f, 22f, 0);

        // Model-4 rows have six cells: the temperature at one decimal, then the first reading at
        // two decimals, so 1.5 shows as 1.50.
        assertEquals(Arrays.asList(
                "1", "01/06/26", "10:00:30", "20.0", "1.50", "ON\nOFF",
                "2", "02/06/26", "10:01:30", "21.0", "1.25", "OFF\nON",
                "3", "03/06/26", "10:02:30", "22.0", "1.00", "OFF\nOFF"), cells(table(dump).mainGridView));
    }

    @Test
    public void model6HumidityIsShownAsReadWhileTheTemperatureIsConverted() throws Exception {
        Dumps.unit(R.string.defaultsDegF);
        byte[] dump = Dumps.header(6, 1, 11);
        int at = Dumps.entry(dump, 0, 11);
        // The entry holds two pairs instead of a float: 500 at offset 6 and 250 at offset 8.
        Dumps.pair(dump, at + 6, 500);
        Dumps.pair(dump, at + 8, 250);

        // 250 shows as 77.0 in Deg F, as 25.0 °C converted (25 × 1.8 + 32), while 500 shows
        // unconverted as 50.0.
        assertEquals(Arrays.asList("1", "01/06/26", "10:00:30", "77.0", "50.0", "OFF"), cells(table(dump).mainGridView));
    }
}
