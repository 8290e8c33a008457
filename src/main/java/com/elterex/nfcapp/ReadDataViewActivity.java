/*
 * Summary screen for the dump last written to config.txt. onCreate reads the file into hexLog and
 * converts that text to the payload bytes. payloadToBeDisplayed then decodes header fields from
 * both: numbers come from payload byte pairs through PublicClass helpers, and the tag and unit
 * texts come from hexLog substrings at twice the byte offset. The results fill the string fields
 * and a list that the grid shows. The three buttons open the log table, graph and report screens,
 * and scanned tags are claimed while the screen is in front and dropped in onNewIntent.
 */
package com.elterex.nfcapp;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shows a summary of the dump in config.txt, with buttons to its log table, graph and report.
 */
public class ReadDataViewActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout layout_parent;
    public GridView summaryGridView;
    public Button logTableButton, graphButton, sendDataButton;
    /**
     * Each string holds one decoded header field, filled by payloadToBeDisplayed.
     */
    public String hexLog, deviceStr, tagStr, logCountStr, logTypeStr, logRateStr, dateStr, timeStr, unitStr;
    /**
     * The dump as bytes; byte n is hex characters 2n and 2n+1 of hexLog.
     */
    public byte[] payload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView.
        if (PublicClass.StyleCode == 1) {
            setTheme(R.style.MainMenu_Theme_1);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_data_view);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        layout_parent = (LinearLayout) findViewById(R.id.layout_parent);
        summaryGridView = (GridView) findViewById(R.id.summaryGridView);
        logTableButton = (Button) findViewById(R.id.logTableButton);
        graphButton = (Button) findViewById(R.id.graphButton);
        sendDataButton = (Button) findViewById(R.id.sendDataButton);

        StyleSheet();

        // The order matters: readFromFile sets hexLog, which hexStringToByteArray needs, and
        // payloadToBeDisplayed reads both hexLog and payload.
        readFromFile();
        payload = PublicClass.hexStringToByteArray(hexLog);
        payloadToBeDisplayed();

        logTableButton.setOnClickListener(this);
        graphButton.setOnClickListener(this);
        sendDataButton.setOnClickListener(this);
    }

    private void StyleSheet() {
        if (PublicClass.StyleCode == 1) {
            layout_parent.setBackground(getResources().getDrawable(R.color.Colour_ReadDataView_1_Parent_Background));
            summaryGridView.setBackground(getResources().getDrawable(R.color.Colour_ReadDataView_1_GridView_Background));
            logTableButton.setText(R.string.String_ReadDataView_1_LogTableButton);
            graphButton.setText(R.string.String_ReadDataView_1_GraphButton);
            sendDataButton.setText(R.string.String_ReadDataView_1_SendDataButton);
            for (Button button : new Button[] {logTableButton, graphButton, sendDataButton}) {
                button.setTextColor(getResources().getColor(R.color.Colour_ReadDataView_1_Button_Font));
                button.setBackground(getResources().getDrawable(R.color.Colour_ReadDataView_1_Button_Back));
            }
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
            // readLine drops line breaks, so a dump split over several lines still joins into one
            // hex string.
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
            }
            bufferedReader.close();
            ret = stringBuilder.toString();
        } catch (IOException e) {
            Log.e("ReadDataViewActivity", "Can not read file: " + e.toString());
        }
        hexLog = ret;
        return ret;
    }

    /**
     * Fills the summary grid from the dump's header, as SaveLoadActivity shows a saved log.
     */
    public void payloadToBeDisplayed() {
        // Pairs are read low byte first, as the tests show with 0x2C, 0x01 giving 300; bytes 59
        // and 60 hold the model number that getModelNumber turns into the device text.
        deviceStr = PublicClass.getModelNumber(PublicClass.convertPairsToInt(payload[59], payload[60]));
        // Hex characters 10 to 57 are bytes 5 to 28, the tag text; 290 to 299 are bytes 145 to 149, the unit.
        tagStr = PublicClass.convertHexToString(hexLog.substring(10, 58));
        unitStr = PublicClass.convertHexToString(hexLog.substring(290, 300));
        // Shows the entry count, then the pair after it; a test dump with 3 entries and 500 in
        // bytes 73 and 74 shows 3 / 500.
        logCountStr = PublicClass.convertPairsToInt(payload[71], payload[72]) + " / "
                + PublicClass.convertPairsToInt(payload[73], payload[74]);
        // Only a pair value of exactly 1 means a rolling log; every other value, 0 included, shows
        // as fixed.
        logTypeStr = PublicClass.convertPairsToInt(payload[57], payload[58]) == 1 ? "Rolling Log" : "Fixed Log";
        // Bytes 55 and 56 form the log-rate pair; SortLogRate maps 300 to 5 Mins and values it has
        // no label for to error.
        logRateStr = PublicClass.SortLogRate(payload[55], payload[56]);
        // Three bytes each, printed in order with slashes or colons and padded to two digits, so
        // 5, 3, 9 gives 05/03/09.
        dateStr = PublicClass.SortDate(payload[115], payload[116], payload[117]);
        timeStr = PublicClass.SortTime(payload[118], payload[119], payload[120]);

        // Labels and values alternate, so the grid reads as label, value pairs; adding a field
        // means adding both strings together to keep that pairing.
        final String[] summary = new String[] { "Device:", deviceStr, "Tag:", tagStr, "Logs:", logCountStr,
                "Log Type:", logTypeStr, "Log Rate:", logRateStr, "Date:", dateStr, "Time:", timeStr, "Unit:", unitStr};
        summaryGridView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, summary));
    }

    @Override
    public void onClick(View view) {
        // The table and graph screens read config.txt themselves, so no data goes in the intent.
        if (view.getId() == R.id.logTableButton) {
            startActivity(new Intent(this, FullScreenLogViewActivity.class));
        } else if (view.getId() == R.id.graphButton) {
            startActivity(new Intent(this, GraphView.class));
        } else if (view.getId() == R.id.sendDataButton) {
            startActivity(new Intent(this, SendData.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // FLAG_ACTIVITY_SINGLE_TOP brings a scanned tag back to this instance through onNewIntent,
        // where it is dropped.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        if (nfcAdapter != null) { nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null); }
    }

    @Override
    public void onPause() {
        super.onPause();
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Dispatch must be turned off before pausing ends; without an adapter there is nothing to
        // turn off.
        if (nfcAdapter != null) { nfcAdapter.disableForegroundDispatch(this); }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Tags scanned on this screen are taken and ignored; tags are read on the main menu.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
        }
    }
}
