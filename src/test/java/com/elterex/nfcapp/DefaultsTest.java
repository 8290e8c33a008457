/*
 * Robolectric tests of the Defaults screen. One checks that the temperature-unit button stores its
 * label in the default shared preferences and updates the header text. The other checks that the
 * screen survives a pause and resume on a device with no NFC.
 */
package com.elterex.nfcapp;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultsTest {

    @Test
    public void unitButtonStoresItsLabelAndShowsItInTheHeader() {
        // Turns NFC on so the screen's resume finds an adapter.
        Dumps.nfcOn();
        Defaults defaults = Robolectric.buildActivity(Defaults.class).setup().get();
        assertEquals("Default temperature unit: Deg C", defaults.defaultTemperatureUnitTextView.getText().toString());

        defaults.fahrenheitButton.performClick();

        assertEquals("Deg F", PreferenceManager.getDefaultSharedPreferences(defaults)
                .getString("defaultTemperature", null));
        assertEquals("Default temperature unit: Deg F", defaults.defaultTemperatureUnitTextView.getText().toString());
    }

    @Test
    public void opensAndResumesAgainOnADeviceWithoutNfc() {
        // There is no nfcOn here, so the adapter is null through both resumes.
        Defaults defaults = Robolectric.buildActivity(Defaults.class).setup().pause().resume().get();

        assertEquals("Default temperature unit: Deg C", defaults.defaultTemperatureUnitTextView.getText().toString());
    }
}
