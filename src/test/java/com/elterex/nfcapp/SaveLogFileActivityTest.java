/*
 * Tests the save screen: with a config dump in place and preferences showing two slots used and
 * one live, a title and a click store the entry and raise both counters, while an empty title
 * stores nothing and shows a toast.
 */
package com.elterex.nfcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveLogFileActivityTest {

    private SaveLogFileActivity save;
    private SharedPreferences myData;

    @Before
    public void setUp() throws Exception {
        Dumps.nfcOn();
        Dumps.config(Dumps.model2());
        save = Robolectric.buildActivity(SaveLogFileActivity.class).setup().get();
        myData = save.getSharedPreferences("MyData", 0);
        // One log saved before and one of two deleted: the next key follows "savedLogs".
        myData.edit().putInt("savedLogs", 2).putInt("SavedLogsCount", 1).commit();
    }

    @Test
    public void titleStoresTheLogUnderTheNextKeyAndRaisesBothCounts() {
        save.titleEditText.setText("Pump 1");
        save.saveButton.performClick();

        // The key follows savedLogs, not the live count: savedLogs 2 gives savedLog3, and the
        // counters go from 2 and 1 to 3 and 2.
        assertEquals("06Pump 1" + Dumps.hex(Dumps.model2()), myData.getString("savedLog3", null));
        assertEquals(3, myData.getInt("savedLogs", 0));
        assertEquals(2, myData.getInt("SavedLogsCount", 0));
        assertTrue(save.isFinishing());
    }

    @Test
    public void emptyTitleStoresNothing() {
        // With no title set, the click stays on the screen and leaves both counters as they were.
        save.saveButton.performClick();

        assertFalse(myData.contains("savedLog3"));
        assertEquals(2, myData.getInt("savedLogs", 0));
        assertEquals(1, myData.getInt("SavedLogsCount", 0));
        assertFalse(save.isFinishing());
        assertEquals("Enter a title to save the log", ShadowToast.getTextOfLatestToast());
    }
}
