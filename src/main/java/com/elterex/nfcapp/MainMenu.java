/*
 * Start screen of the app. While it is resumed it claims every scanned tag through NFC foreground
 * dispatch, so tags arrive in onNewIntent instead of starting a new copy of the activity.
 * onNewIntent takes the payload of the tag's first NDEF record and turns it into lowercase hex
 * text. saveFile stores that text in config.txt, and then ReadDataViewActivity opens and reads the
 * file back. The two buttons only open SaveLoadActivity and Defaults, and PublicClass.StyleCode
 * picks the theme and the StyleSheet colours and texts, where only code 1 changes anything.
 */
package com.elterex.nfcapp;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * The start screen: waits for a logger's tag, writes its dump to config.txt as hex text and opens
 * ReadDataViewActivity; its buttons open the saved logs and the defaults.
 */
public class MainMenu extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout layout_parent;
    public TextView promptTextView;
    public Button savedLogsButton, defaultsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView.
        if (PublicClass.StyleCode == 1) {
            setTheme(R.style.MainMenu_Theme_1);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        layout_parent = (LinearLayout) findViewById(R.id.layout_parent);
        promptTextView = (TextView) findViewById(R.id.promptTextView);
        savedLogsButton = (Button) findViewById(R.id.savedLogsButton);
        defaultsButton = (Button) findViewById(R.id.defaultsButton);

        // StyleSheet uses the views found just above, so it must run after the findViewById calls.
        StyleSheet();

        savedLogsButton.setOnClickListener(this);
        defaultsButton.setOnClickListener(this);
    }

    private void StyleSheet() {
        // Any StyleCode other than 1 leaves the texts and colours from the layout file.
        if (PublicClass.StyleCode == 1) {
            layout_parent.setBackground(getResources().getDrawable(R.color.Colour_MainMenu_1_Parent_Background));
            promptTextView.setText(R.string.String_MainMenu_1_Prompt);
            promptTextView.setTextColor(getResources().getColor(R.color.Colour_MainMenu_1_Prompt_Font));
            savedLogsButton.setText(R.string.String_MainMenu_1_SavedLogsButton);
            savedLogsButton.setTextColor(getResources().getColor(R.color.Colour_MainMenu_1_Button_Font));
            savedLogsButton.setBackground(getResources().getDrawable(R.color.Colour_MainMenu_1_Button_Back));
            defaultsButton.setText(R.string.String_MainMenu_1_DefaultsButton);
            defaultsButton.setTextColor(getResources().getColor(R.color.Colour_MainMenu_1_Button_Font));
            defaultsButton.setBackground(getResources().getDrawable(R.color.Colour_MainMenu_1_Button_Back));
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so the view's id picks the screen; any other id does
        // nothing.
        if (view.getId() == R.id.savedLogsButton) {
            startActivity(new Intent(this, SaveLoadActivity.class));
        } else if (view.getId() == R.id.defaultsButton) {
            startActivity(new Intent(this, Defaults.class));
        }
    }

    /**
     * Writes the dump as hex text, two characters a byte, replacing any earlier content.
     */
    public void saveFile(String hexLog) {
        try {
            OutputStreamWriter outputStreamWriter =
                    new OutputStreamWriter(openFileOutput("config.txt", Context.MODE_PRIVATE));
            outputStreamWriter.write(hexLog);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            // A failed write is only logged; onNewIntent still opens ReadDataViewActivity, which
            // then reads whatever config.txt already held.
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // FLAG_ACTIVITY_SINGLE_TOP delivers the tag intent to this running instance through
        // onNewIntent rather than stacking a new MainMenu.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        // Null filters and tech lists route every tag here as ACTION_TAG_DISCOVERED; a device
        // without NFC has no adapter and skips dispatch.
        if (nfcAdapter != null) { nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null); }
    }

    @Override
    public void onPause() {
        super.onPause();
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Android requires foreground dispatch to be released before the activity finishes
        // pausing.
        if (nfcAdapter != null) { nfcAdapter.disableForegroundDispatch(this); }
    }

    /**
     * Reads a scanned tag: the payload of the first record of its first NDEF message is the
     * logger's dump. The screens read a dump up to its unit text, so a shorter one is refused.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            // Without the NDEF extra the payload is empty, so it falls into the refusal below.
            byte[] payload = messages == null ? new byte[0] : ((NdefMessage) messages[0]).getRecords()[0].getPayload();
            // 150 bytes are 300 hex characters, exactly enough for the last substring
            // ReadDataViewActivity takes, characters 290 to 299.
            if (payload.length < 150) {
                Toast.makeText(this, "This tag holds no logger data", Toast.LENGTH_SHORT).show();
            } else {
                StringBuilder hexLog = new StringBuilder();
                for (byte b : payload) {
                    // %02x pads each byte to two digits and prints a negative byte unsigned, so
                    // byte -1 becomes "ff" and byte 5 becomes "05".
                    hexLog.append(String.format("%02x", b));
                }
                saveFile(hexLog.toString());
                startActivity(new Intent(this, ReadDataViewActivity.class));
            }
        }
    }
}
