/*
 * Tests the saved-logs screen against the "MyData" preferences it reads: "savedLogs" counts every
 * slot ever used, "SavedLogsCount" counts live ones, and each "savedLogN" holds either the marker
 * "DELETED!" or an entry in the form the save screen writes. Each test fills the store, builds the
 * activity and drains the main looper, then checks the spinner, the summary grid, the config.txt
 * written on load, the marker and count written on a confirmed delete, or the prompt shown when
 * nothing is saved.
 */
package com.elterex.nfcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadActivityTest {

    /**
     * The same hex is both the stored dump and the expected content of config.txt after a load.
     */
    private final String dumpHex = Dumps.hex(Dumps.header(3, 0, 11));
    private SharedPreferences myData;

    @Before
    public void setUp() {
        Dumps.nfcOn();
        myData = RuntimeEnvironment.getApplication().getSharedPreferences("MyData", 0);
    }

    private SaveLoadActivity savedLogs() {
        // savedLog1 was deleted before; savedLog2 is live.
        myData.edit().putInt("savedLogs", 2).putInt("SavedLogsCount", 1)
                .putString("savedLog1", "DELETED!").putString("savedLog2", "06Pump 1" + dumpHex).commit();
        // commit is synchronous, so the activity built here already sees both slots; idling the
        // looper then runs the work it posted during setup before any assert.
        SaveLoadActivity activity = Robolectric.buildActivity(SaveLoadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void savedLogShowsInTheSpinnerAndItsSummary() {
        SaveLoadActivity activity = savedLogs();

        // Slot 1 holds the marker and is skipped, so only slot 2's title "Pump 1" reaches the
        // spinner.
        assertEquals(1, activity.savedLogsSpin.getCount());
        assertEquals("Pump 1", activity.savedLogsSpin.getSelectedItem());
        // Values sit at odd indices after their labels; in this grid the tag is at index 7, not at
        // 3 as on the read-data summary.
        List<String> summary = FullScreenLogViewActivityTest.cells(activity.loadedFileGridV);
        assertEquals("DTE", summary.get(1));
        assertEquals(Dumps.TAG, summary.get(7));
        assertEquals("0 / 500", summary.get(9));
    }

    @Test
    public void loadWritesConfigAndOpensTheReadData() throws Exception {
        SaveLoadActivity activity = savedLogs();
        activity.loadButton.performClick();

        // Load writes only the hex after the title into config.txt, then starts the read-data
        // screen.
        assertEquals(dumpHex, new String(Files.readAllBytes(new File(activity.getFilesDir(), "config.txt").toPath())));
        assertEquals(ReadDataViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void confirmedDeleteMarksTheLogDeletedAndLowersTheCount() {
        SaveLoadActivity activity = savedLogs();
        activity.deleteButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The slot is overwritten with the marker rather than removed, the live count drops from 1
        // to 0, and the screen closes.
        assertEquals("DELETED!", myData.getString("savedLog2", null));
        assertEquals(0, myData.getInt("SavedLogsCount", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logsSharingATitleEachLoadAndDeleteTheirOwnDump() throws Exception {
        // Both slots carry the title "Pump 1" but different dumps; with the first entry selected,
        // load must write slot 1's hex and delete must mark only slot 1, leaving slot 2 as stored.
        String firstHex = Dumps.hex(Dumps.model2());
        myData.edit().putInt("savedLogs", 2).putInt("SavedLogsCount", 2)
                .putString("savedLog1", "06Pump 1" + firstHex).putString("savedLog2", "06Pump 1" + dumpHex).commit();
        SaveLoadActivity activity = Robolectric.buildActivity(SaveLoadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.loadButton.performClick();
        assertEquals(firstHex, new String(Files.readAllBytes(new File(activity.getFilesDir(), "config.txt").toPath())));
        activity.deleteButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("DELETED!", myData.getString("savedLog1", null));
        assertEquals("06Pump 1" + dumpHex, myData.getString("savedLog2", null));
    }

    @Test
    public void opensAndResumesAgainOnADeviceWithoutNfc() {
        // Dumps.nfc(false) replaces the nfcOn from setUp; the activity must get through setup,
        // pause and resume and still list the log.
        Dumps.nfc(false);
        myData.edit().putInt("savedLogs", 1).putInt("SavedLogsCount", 1).putString("savedLog1", "06Pump 1" + dumpHex).commit();
        SaveLoadActivity activity = Robolectric.buildActivity(SaveLoadActivity.class).setup().pause().resume().get();

        assertEquals("Pump 1", activity.savedLogsSpin.getSelectedItem());
    }

    @Test
    public void withNoneSavedThePromptShows() {
        // With an empty store, setup alone shows the "No Saved Logs" dialog.
        Robolectric.buildActivity(SaveLoadActivity.class).setup();

        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("No Saved Logs", shadowOf(prompt).getTitle().toString());
    }
}
