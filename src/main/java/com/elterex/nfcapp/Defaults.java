/*
 * Lets the user pick one of four temperature units as the app's default and shows the current
 * choice in a header line. The choice is stored under "defaultTemperature" in the default shared
 * preferences. onCreate applies the theme when PublicClass.StyleCode is 1, binds the views,
 * restyles them through StyleSheet, and then fills the header from the stored unit, falling back
 * to "Deg C". Each unit button rebuilds the header and saves its unit through SavePreferences.
 * While the activity is in the foreground it also claims NFC tag intents, enabling foreground
 * dispatch on resume and disabling it on pause.
 */
package com.elterex.nfcapp;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Defaults extends AppCompatActivity {
    //SETUP VARIABLES
    //TextViews
    public TextView defaultTemperatureUnitTextView;
    /**
     * Full header text: the defaultsTempUnit1 string, the unit, then the defaultsTempUnit2 string.
     * It is rebuilt on every unit change.
     */
    public String defaultTemperatureHeaderString;

    //Layout
    public RelativeLayout layout_Parent;

    //Buttons
    public Button celsiusButton;
    public Button fahrenheitButton;
    public Button kelvinButton;
    public Button rankineButton;

    //Prefs
    public String defaultTemperature;
    //NOTE: String Key = "defaultTemperature", default value is "Deg C"

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        //Decides which layout from XML files to apply based on the Style Code which is declared publicly
        if (PublicClass.StyleCode == 1)
        {
            // The theme has to be set before super.onCreate and setContentView, or the inflated
            // views would keep the manifest theme.
            this.setTheme(R.style.MainMenu_Theme_1);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_defaults);

        //Connect activity views to variables
        celsiusButton       = (Button)findViewById(R.id.celsiusButton);
        fahrenheitButton    = (Button)findViewById(R.id.fahrenheitButton);
        kelvinButton        = (Button)findViewById(R.id.kelvinButton);
        rankineButton       = (Button)findViewById(R.id.rankineButton);

        defaultTemperatureUnitTextView  = (TextView)findViewById(R.id.defTempTextView);
        layout_Parent                   = (RelativeLayout)findViewById(R.id.layout_Parent);

        // StyleSheet dereferences the button, TextView and layout fields, so it must run after the
        // findViewById calls above, or it throws a NullPointerException.
        StyleSheet();

        //Allow 'Up' navigation button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //Retrieve values from stored preferences
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // This runs after StyleSheet, so this text replaces the header text StyleSheet set. If
        // nothing has been saved yet, the header reads defaultsTempUnit1 + "Deg C" +
        // defaultsTempUnit2.
        defaultTemperatureHeaderString = getString(R.string.defaultsTempUnit1) + myPrefs.getString("defaultTemperature", "Deg C") + getString(R.string.defaultsTempUnit2);

        //Set value in header TextView
        defaultTemperatureUnitTextView.setText(defaultTemperatureHeaderString);



        //ONCLICKS
        celsiusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                defaultTemperatureHeaderString = getString(R.string.defaultsTempUnit1) + getString(R.string.defaultsDegC) + getString(R.string.defaultsTempUnit2);
                defaultTemperatureUnitTextView.setText(defaultTemperatureHeaderString);
                // Every listener writes this shared field, so it holds the unit of the last button
                // pressed.
                defaultTemperature = getString(R.string.defaultsDegC);

                // The header is updated before the save, so the screen changes at once even though
                // the disk write from apply() happens later.
                SavePreferences("defaultTemperature", defaultTemperature);
            }
        });

        fahrenheitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                defaultTemperatureHeaderString = getString(R.string.defaultsTempUnit1) + getString(R.string.defaultsDegF) + getString(R.string.defaultsTempUnit2);
                defaultTemperatureUnitTextView.setText(defaultTemperatureHeaderString);
                defaultTemperature = getString(R.string.defaultsDegF);

                SavePreferences("defaultTemperature", defaultTemperature);
            }
        });

        kelvinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                defaultTemperatureHeaderString = getString(R.string.defaultsTempUnit1) + getString(R.string.defaultsKelvin) + getString(R.string.defaultsTempUnit2);
                defaultTemperatureUnitTextView.setText(defaultTemperatureHeaderString);
                defaultTemperature = getString(R.string.defaultsKelvin);

                SavePreferences("defaultTemperature", defaultTemperature);
            }
        });

        rankineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                defaultTemperatureHeaderString = getString(R.string.defaultsTempUnit1) + getString(R.string.defaultsDegR) + getString(R.string.defaultsTempUnit2);
                defaultTemperatureUnitTextView.setText(defaultTemperatureHeaderString);
                defaultTemperature = getString(R.string.defaultsDegR);

                SavePreferences("defaultTemperature", defaultTemperature);
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // getDefaultAdapter returns null on a device without NFC, which has no dispatch to turn on.
        NfcAdapter mAdapter = NfcAdapter.getDefaultAdapter(this);
        // FLAG_ACTIVITY_SINGLE_TOP makes a scanned tag reach this running instance through
        // onNewIntent instead of starting a new copy of the activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        // The null intent filters and tech lists ask for every discovered tag to be routed to this
        // activity while it is in the foreground. Foreground dispatch may only be enabled while
        // the activity is resumed, which is why it happens here.
        if (mAdapter != null) { mAdapter.enableForegroundDispatch(this, pendingIntent, null, null); }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        NfcAdapter mAdapter = NfcAdapter.getDefaultAdapter(this);
        // Dispatch has to be turned off before the activity leaves the foreground. The adapter is
        // looked up again because onResume keeps no reference to it.
        if (mAdapter != null) { mAdapter.disableForegroundDispatch(this); }
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        if(NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction()))
        {
           /* For tag reading */
        }
    }

    private void StyleSheet()
    {
        // Only StyleCode 1 changes anything here. Any other value leaves the styling from the XML
        // layout in place.
        if (PublicClass.StyleCode == 1)
        {
            layout_Parent.setBackground(getResources().getDrawable(R.color.Colour_DefaultsActivity_1_Parent_Background));

            // onCreate overwrites this text straight away with the header built from preferences,
            // so it is not what the user sees.
            defaultTemperatureUnitTextView.setText(R.string.String_DefaultsActivity_1_DefaultUnits);
            defaultTemperatureUnitTextView.setTextColor(getResources().getColor(R.color.Colour_AboutActivity_1_TempTitle_Font));

            celsiusButton.setText(R.string.String_DefaultsActivity_1_CelsiusButton);
            celsiusButton.setTextColor(getResources().getColor(R.color.Colour_AboutActivity_1_CelsiusButton_Font));
            celsiusButton.setBackground(getResources().getDrawable(R.color.Colour_AboutActivity_1_CelsiusButton_Back));

            fahrenheitButton.setText(R.string.String_DefaultsActivity_1_FahrenheitButton);
            fahrenheitButton.setTextColor(getResources().getColor(R.color.Colour_AboutActivity_1_FahrenheitButton_Font));
            fahrenheitButton.setBackground(getResources().getDrawable(R.color.Colour_AboutActivity_1_FahrenheitButton_Back));

            kelvinButton.setText(R.string.String_DefaultsActivity_1_KelvinButton);
            kelvinButton.setTextColor(getResources().getColor(R.color.Colour_AboutActivity_1_KelvinButton_Font));
            kelvinButton.setBackground(getResources().getDrawable(R.color.Colour_AboutActivity_1_KelvinButton_Back));

            rankineButton.setText(R.string.String_DefaultsActivity_1_RankineButton);
            rankineButton.setTextColor(getResources().getColor(R.color.Colour_AboutActivity_1_RankineButton_Font));
            rankineButton.setBackground(getResources().getDrawable(R.color.Colour_AboutActivity_1_RankineButton_Back));
        }
    }

    //Used to save any value to Preferences
    private void SavePreferences(String key, String value)
    {
        // Reads the same default preferences file that onCreate reads, so a saved unit shows up
        // the next time the activity is created.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the UI thread does not block. Saving to an existing key replaces its old value.
        editor.apply();
    }


}
