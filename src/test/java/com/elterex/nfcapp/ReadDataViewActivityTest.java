/*
 * Checks that the read-data screen, started after a dump is written as the config, fills its
 * summary grid with alternating label and value cells for device, tag, log count, log type, rate,
 * date, time and unit, and that its table, graph and send buttons each start their own activity.
 */
package com.elterex.nfcapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReadDataViewActivityTest {

    @Test
    public void summaryShowsTheDumpAndEachButtonOpensItsScreen() throws Exception {
        Dumps.nfcOn();
        // The config is written before setup because the grid is already filled when setup
        // returns.
        Dumps.config(Dumps.header(3, 0, 11));
        ReadDataViewActivity view = Robolectric.buildActivity(ReadDataViewActivity.class).setup().get();

        assertEquals(Arrays.asList("Device:", "DTE", "Tag:", Dumps.TAG, "Logs:", "0 / 500", "Log Type:", "Fixed Log",
                "Log Rate:", "1 Min", "Date:", "04/07/26", "Time:", "09:05:00", "Unit:", "bar  "),
                FullScreenLogViewActivityTest.cells(view.summaryGridView));

        // Each getNextStartedActivity call takes the next queued intent, so every click is checked
        // right after it.
        view.logTableButton.performClick();
        assertEquals(FullScreenLogViewActivity.class.getName(),
                shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        view.graphButton.performClick();
        assertEquals(GraphView.class.getName(),
                shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        view.sendDataButton.performClick();
        assertEquals(SendData.class.getName(),
                shadowOf(view).getNextStartedActivity().getComponent().getClassName());
    }
}
