/*
 * Lets the user name the dump currently in config.txt and keep it. onCreate loads the hex text
 * into hexLog before the save button can be pressed. saveLog then prefixes the title with its
 * two-digit length and writes the record under the next savedLog key, raising two counters in the
 * same edit, and closes the screen. While the screen is resumed it holds NFC foreground dispatch,
 * so scans are swallowed here.
 */
package com.elterex.nfcapp;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Saves the dump in config.txt under a title in prefs "MyData", the way SaveLoadActivity reads
 * it back.
 */
public class SaveLogFileActivity extends AppCompatActivity {

    public LinearLayout layout_parent;
    public EditText titleEditText;
    public Button saveButton;
    /**
     * The hex text of the dump, read once in onCreate; saveLog stores it as it is, without
     * decoding.
     */
    public String hexLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView.
        if (PublicClass.StyleCode == 1) {
            setTheme(R.style.MainMenu_Theme_1);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_log_file);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        layout_parent = (LinearLayout) findViewById(R.id.layout_parent);
        titleEditText = (EditText) findViewById(R.id.titleEditText);
        saveButton = (Button) findViewById(R.id.saveButton);

        StyleSheet();

        // Reads before the click listener is set, so hexLog is ready by the time saveLog can run.
        readFromFile();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLog();
            }
        });
    }

    private void StyleSheet() {
        if (PublicClass.StyleCode == 1) {
            layout_parent.setBackground(getResources().getDrawable(R.color.Colour_SaveLogFile_1_Parent_Background));
            titleEditText.setHint(R.string.String_SaveLogFile_1_TitleHint);
            titleEditText.setTextColor(getResources().getColor(R.color.Colour_SaveLogFile_1_Title_Font));
            saveButton.setText(R.string.String_SaveLogFile_1_SaveButton);
            saveButton.setTextColor(getResources().getColor(R.color.Colour_SaveLogFile_1_SaveButton_Font));
            saveButton.setBackground(getResources().getDrawable(R.color.Colour_SaveLogFile_1_SaveButton_Back));
        }
    }

    /**
     * Reads config.txt as one hex string into hexLog; a missing file gives an empty string.
     */
    private String readFromFile() {
        String ret = "";
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openFileInput("config.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String receiveString;
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
            }
            bufferedReader.close();
            ret = stringBuilder.toString();
        } catch (IOException e) {
            Log.e("SaveLogFileActivity", "Can not read file: " + e.toString());
        }
        hexLog = ret;
        return ret;
    }

    /**
     * Stores savedLogN = the title's length in two digits, the title, then the dump's hex text,
     * with N one past "savedLogs", and raises "savedLogs" and "SavedLogsCount". An empty title
     * saves nothing.
     */
    public void saveLog() {
        String title = titleEditText.getText().toString();
        // Only emptiness is checked; a title made of spaces is accepted.
        if (title.isEmpty()) {
            Toast.makeText(this, "Enter a title to save the log", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences myData = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // With no key yet the default 0 makes the first record savedLog1, and the next save
        // savedLog2.
        int savedLogs = myData.getInt("savedLogs", 0) + 1;
        SharedPreferences.Editor editor = myData.edit();
        // Locale.UK keeps the length in ASCII digits on any device locale; the 9-character title
        // "Cold room" gives "09Cold room" followed by the hex text.
        editor.putString("savedLog" + savedLogs, String.format(Locale.UK, "%02d", title.length()) + title + hexLog);
        editor.putInt("savedLogs", savedLogs);
        // SavedLogsCount is read from the same prefs and raised by one alongside savedLogs, in one
        // edit.
        editor.putInt("SavedLogsCount", myData.getInt("SavedLogsCount", 0) + 1);
        // apply updates the in-memory prefs at once and writes to disk in the background, so a
        // screen opened right after finish already sees the record.
        editor.apply();

        Toast.makeText(this, "Log saved as " + title, Toast.LENGTH_SHORT).show();
        // finish returns to the screen that opened this one.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        if (nfcAdapter != null) { nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null); }
    }

    @Override
    public void onPause() {
        super.onPause();
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Dispatch has to be released while pausing; a device without NFC has no adapter.
        if (nfcAdapter != null) { nfcAdapter.disableForegroundDispatch(this); }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Tags scanned on this screen are taken and ignored.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
        }
    }
}
