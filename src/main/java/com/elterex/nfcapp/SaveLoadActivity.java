package com.elterex.nfcapp;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class SaveLoadActivity extends AppCompatActivity {

    public LinearLayout
            layout_parent, top_lin_layout, middle_lin_layout, bottom_lin_layout, gridview_hold_lin_layout;
    public TextView
            txt_SelectFile;
    public GridView loadedFileGridV;
    public Spinner savedLogsSpin;
    List<String> spinnerArray =  new ArrayList<>();
    public String[] saveLogsArray;
    public String deviceStr, logCountStr, logTypeStr, displayedPayload = "", tagStr, processRanStr, sensorRanStr, sensorStr, timeStr, dateStr, unitStr;
    public byte[] payload;
    public Button loadButton, deleteButton;
    public boolean noLogs;
    int savedLogsCount = 0;
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Styling for the different style codes that need: - need to be called BEFORE super.onCreate().
        if ( PublicClass.StyleCode == 1 ){
            // setTheme must run before super.onCreate and setContentView for the theme to apply to
            // the inflated views.
            setTheme(R.style.MainMenu_Theme_1);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_load);


        loadedFileGridV = (GridView) findViewById(R.id.loadedFileGridView);
        savedLogsSpin = (Spinner) findViewById(R.id.savedLogsSpinner);
        loadButton = (Button) findViewById(R.id.loadButton);
        deleteButton = (Button) findViewById(R.id.deleteButton);

        layout_parent = (LinearLayout) findViewById(R.id.layout_parent);
            top_lin_layout = (LinearLayout) findViewById(R.id.top_lin_layout);
                txt_SelectFile = (TextView) findViewById(R.id.txt_SelectFile);
            middle_lin_layout = (LinearLayout) findViewById(R.id.middle_lin_layout);
                gridview_hold_lin_layout = (LinearLayout) findViewById(R.id.gridview_hold_lin_layout);
            bottom_lin_layout = (LinearLayout) findViewById(R.id.bottom_lin_layout);


        // This must come after the findViewById calls, because it styles those fields.
        StyleSheet();

        SharedPreferences amountOfSavedSharedPreference = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        savedLogsCount = amountOfSavedSharedPreference.getInt("SavedLogsCount", 0);

        loadInSavedFiles();
        spinnerItemOnSelect();
        LoadButtonOnClick();
        deleteButtonClick();

    }

    private void StyleSheet(){
        if( PublicClass.StyleCode == 1) {
            layout_parent.setBackground(getResources().getDrawable(R.color.Colour_Save_Load_1_Parent_Background));
            top_lin_layout.setBackground(getResources().getDrawable(R.color.Colour_Save_Load_1_Top_layout_Background));
            middle_lin_layout.setBackground(getResources().getDrawable(R.color.Colour_Save_Load_1_Middle_layout_Background));
            bottom_lin_layout.setBackground(getResources().getDrawable(R.color.Colour_Save_Load_1_Bottom_layout_Background));
            txt_SelectFile.setText(R.string.String_Save_Load_1_Select_File);
            txt_SelectFile.setTextColor(getResources().getColor(R.color.Colour_Save_Load_1_txt_Select_File_Description_Font));
            savedLogsSpin.setBackground(getResources().getDrawable(R.color.Colour_Save_Load_1_Spinner_Background));
            gridview_hold_lin_layout.setBackground(getResources().getDrawable(R.color.Colour_Save_Load_1_Linear_layout_Background));
            loadedFileGridV.setBackground(getResources().getDrawable(R.color.Colour_Save_Load_1_GridView_Background));
            deleteButton.setText(R.string.String_Save_Load_1_Delete_Button);
            deleteButton.setBackground(getResources().getDrawable(R.color.Colour_Save_Load_1_txt_Delete_Button_Background));
            deleteButton.setTextColor(getResources().getColor(R.color.Colour_Save_Load_1_txt_Delete_Button_Font));
            loadButton.setText(R.string.String_Save_Load_1_Load_Button);
            loadButton.setBackground(getResources().getDrawable(R.color.Colour_Save_Load_1_txt_Load_Buttonn_Background));
            loadButton.setTextColor(getResources().getColor(R.color.Colour_Save_Load_1_txt_Load_Button_Font));
        }
    }

    public void spinnerItemOnSelect() {
        savedLogsSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                String key = String.valueOf(position);
                System.out.println("Read String:" + key);
                displayedPayload = readInPayload(key);

                payloadToBeDisplayed();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        });
    }


    public String readInPayload(String key){
        SharedPreferences sharedPreferencesPayload = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // Keys are spinner places written by loadInSavedFiles; a missing key returns "ERROR!",
        // which then fails in hexStringToByteArray and the offset reads.
        return sharedPreferencesPayload.getString(key, "ERROR!");
    }

    public void loadInSavedFiles(){

        // Get the amount of logs that have been saved:
        SharedPreferences amountOfSavedSharedPreference = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // The loop bound comes from "savedLogs", while the empty check below uses
        // "SavedLogsCount". The two keys are separate preferences and must both be kept up to
        // date.
        int amountOfSavedLogs = amountOfSavedSharedPreference.getInt ("savedLogs",0);
        saveLogsArray = new String[amountOfSavedLogs];

        // If there is no saved logs, then a prompt will rise and close.
        if (savedLogsCount == 0) {
            //Activity will finish once the prompt is dismissed
            noLogs = true;
            System.out.println("NO LOGS!");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

            // set title
            alertDialogBuilder.setTitle("No Saved Logs");

            // set dialog message
            alertDialogBuilder
                    .setMessage("There isn't currently any saved logs")
                    .setCancelable(false)
                    .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            finish();
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }else{
            int incrementedValue = 0;
            for (int i = 0; i < amountOfSavedLogs; i ++){

                incrementedValue ++;
                // Saved log keys are numbered from 1, as in savedLog1, savedLog2 and so on, so the
                // counter runs one ahead of i.
                String savedLogKey = "savedLog" + String.valueOf(incrementedValue);

                SharedPreferences sharedPreferencesSavedLog = getSharedPreferences("MyData", Context.MODE_PRIVATE);
                String savedLog = sharedPreferencesSavedLog.getString(savedLogKey, "ERROR!");

                //If the saved log is not 'DELETED!' or 'ERROR!', it will populate the spinner
                if (savedLog.equals("DELETED!") || savedLog.equals("ERROR!")){
                    System.out.println(savedLogKey + " Not Added!");
                }else {

                    // The first two characters hold the title length; the title follows them,
                    // and the rest of the saved log is the payload.
                    String savedTitleLength = savedLog.substring(0,2);
                    System.out.println(savedTitleLength);
                    // The length prefix is two decimal digits, so titles can be at most 99
                    // characters. Example: "05Pump1AB..." gives the title "Pump1" and a payload
                    // starting at index 7. A log shorter than its stated length throws here or on
                    // the next substring.
                    int titleLength = Integer.valueOf(savedTitleLength);
                    titleLength = titleLength + 2;

                    String titleString = savedLog.substring(2,titleLength);

                    String separatedPayload = savedLog.substring(titleLength,savedLog.length());

                    SharedPreferences payloadToLoadSharedPreference = getSharedPreferences("MyData", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorPayloadToLoad = payloadToLoadSharedPreference.edit();
                    // The payload is stored under the log's place in the spinner, so logs with
                    // the same title keep their own payloads and no title overwrites another key.
                    editorPayloadToLoad.putString(String.valueOf(spinnerArray.size()), separatedPayload);
                    editorPayloadToLoad.apply();

                    // Map "M" + place to the saved log key so the log can be deleted later
                    String customTitle = "M" + spinnerArray.size();
                    SharedPreferences payloadToDeleteSharedPreference = getSharedPreferences("MyData", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorPayloadToDelete = payloadToDeleteSharedPreference.edit();
                    editorPayloadToDelete.putString(customTitle, savedLogKey);
                    editorPayloadToDelete.apply();

                    spinnerArray.add(titleString);

                }
            }
        }
        populateSpinner();
    }


    public void populateSpinner(){
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        savedLogsSpin.setAdapter(adapter);
    }
    public void populateGridViewWithPayload(){
        final String[] summaryCells = new String[] { "Device:", deviceStr, "Time:", timeStr, "Date:", dateStr,
                "Tag:" , tagStr, "Logs:", logCountStr, "Log Type:", logTypeStr , "Unit:", unitStr};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, summaryCells);
        loadedFileGridV.setAdapter(adapter);
    }

    public void payloadToBeDisplayed(){
        payload = PublicClass.hexStringToByteArray(displayedPayload);

        // Offsets here are character positions in the hex string, so characters 10 to 57 cover
        // bytes 5 to 28; the payload array indexes below are byte positions. The payload must be
        // at least 121 bytes (242 hex characters), or these reads throw.
        tagStr = PublicClass.convertHexToString(displayedPayload.substring(10,58));

        // The device and the sensor type are both read from bytes 59 and 60, so the sensor type
        // must be below 10 and the model number below 11 for the same value.
        deviceStr = PublicClass.getModelNumber(PublicClass.convertPairsToInt(payload[59], payload[60]));

        unitStr = PublicClass.convertHexToString(displayedPayload.substring(290,300));

        //Log Type
        int logTypeInt = PublicClass.convertPairsToInt(payload[57],payload[58]);
        // Any value other than 0 or 1 leaves logTypeStr as it was from the previous selection, or
        // null the first time.
        if (logTypeInt == 0){
            logTypeStr = "Fixed Log";
        }else if (logTypeInt == 1){
            logTypeStr = "Rolling Log";
        }

        //Sensor
        sensorStr = PublicClass.getSensorType(PublicClass.convertPairsToInt(payload[59], payload[60]));

        //Logs payload[71] payload[72]

        logCountStr = String.valueOf(PublicClass.convertPairsToInt(payload[71], payload[72])) +
                " / " + String.valueOf(PublicClass.convertPairsToInt(payload[73], payload[74]));

        //Process and sensor ranges
        processRanStr = PublicClass.convertFoursToFloats(payload[85],payload[86],payload[83],payload[84]) + " to "
                + PublicClass.convertFoursToFloats(payload[89],payload[90],payload[87],payload[88]);
        sensorRanStr = PublicClass.convertFoursToFloats(payload[77],payload[78], payload[75], payload[76]) + " to "
                + PublicClass.convertFoursToFloats(payload[81],payload[82], payload[79], payload[80]);

        //Time Payload bytes 118 to 120
        timeStr = String.valueOf(payload[118]) + ":" + String.valueOf(payload[119]) + ":" + String.valueOf(payload[120]);
        // This section accounts for single-digit hours/minutes/seconds if any are the case:
        if (timeStr.substring(1, 2).equals(":")){
            // if the 2nd character is a ':', 1 letter has been taken and an '0' needs to be added
            timeStr = "0" + timeStr;
        }
        if (timeStr.substring(4, 5).equals(":")){
            // if the 5th character is a ':', 1 letter has been taken and an '0' needs to be added
            timeStr = timeStr.substring(0,3) + "0" + timeStr.substring(3,timeStr.length());
        }
        if (timeStr.length() == 7){
            // if the string length is 7, 1 letter has been taken and an '0' needs to be added
            timeStr = timeStr.substring(0,6) + "0" + timeStr.substring(6,7);
        }

        //Date: Payload bytes 115 to 117
        dateStr = String.valueOf(payload[115]) + "/" + String.valueOf(payload[116]) + "/" + String.valueOf(payload[117]);
        // This section accounts for single-digit days/months/years if any are the case:
        if (dateStr.substring(1, 2).equals("/")){
            // if the 2nd character is a '/', 1 letter has been taken and an '0' needs to be added
            dateStr = "0" + dateStr;
        }
        if (dateStr.substring(4, 5).equals("/")){
            // if the 5th character is a '/', 1 letter has been taken and an '0' needs to be added
            dateStr = dateStr.substring(0,3) + "0" + dateStr.substring(3,dateStr.length());
        }
        if (dateStr.length() == 7){
            // if the string length is 7, 1 letter has been taken and an '0' needs to be added
            dateStr = dateStr.substring(0,6) + "0" + dateStr.substring(6,7);
        }

        // Display in grid view here:
        populateGridViewWithPayload();

    }


    public void saveFile(){
        try {
            OutputStreamWriter outputStreamWriter =
                    new OutputStreamWriter(openFileOutput("config.txt", Context.MODE_PRIVATE));
            // The selected payload is written to config.txt, replacing any earlier content, before
            // ReadDataViewActivity starts.
            outputStreamWriter.write(displayedPayload);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    public void LoadButtonOnClick(){
        loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noLogs){
                    //do nothing
                }else {
                    saveFile();
                    Intent loadInFileIntent = new Intent(SaveLoadActivity.this, ReadDataViewActivity.class);
                    startActivity(loadInFileIntent);
                }
            }
        });
    }

    public void deleteButtonClick(){
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noLogs){
                    //do nothing
                }else {
                    deletePromptButton();
                }
            }
        });
    }

    public void deletePromptButton(){
        new AlertDialog.Builder(this)
                .setTitle("Delete entry")
                .setMessage("Are you sure you want to delete this saved log?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSavedLog();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void deleteSavedLog(){
        // The selected place is turned into its savedLogN key through the "M" mapping. The log is
        // marked "DELETED!" rather than removed, so the numbering used by the load loop stays the
        // same.
        String key = "M" + savedLogsSpin.getSelectedItemPosition();
        SharedPreferences sharedPreferencesPayload = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        String loadedPayloadKey = sharedPreferencesPayload.getString(key, "ERROR!");

        // If the mapping is missing, the literal key "ERROR!" is marked deleted instead.
        System.out.println("Original Payload: " + key);
        System.out.println("Modified: " + loadedPayloadKey);

        SharedPreferences sharedPreferencesSavedLog = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorSavedLog = sharedPreferencesSavedLog.edit();
        editorSavedLog.putString(loadedPayloadKey,"DELETED!");
        editorSavedLog.apply();

        //Change the saved logs count:
        savedLogsCount --;
        SharedPreferences amountOfSavedLogsSharedPreference = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorAmountOfSavedLogs = amountOfSavedLogsSharedPreference.edit();
        editorAmountOfSavedLogs.putInt("SavedLogsCount",savedLogsCount);
        editorAmountOfSavedLogs.apply();

        // Restarting with the same intent rebuilds the spinner without the deleted entry.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here; Home/Up goes back.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        PendingIntent pendingIntent = PendingIntent
                .getActivity(this, 0, new Intent(this, getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        // While this activity is in front, tags are sent to onNewIntent here instead of starting
        // another activity. getDefaultAdapter returns null on devices without NFC, which have no
        // dispatch to turn on.
        if (nfcAdapter != null) { nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null); }
    }
    @Override
    public void onPause() {
        super.onPause();
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) { nfcAdapter.disableForegroundDispatch(this); }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Discovered tags are accepted but not acted on here.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
        }
    }
}
