/*
 * Shows a log, saved earlier as a hex string, as a full-screen table. onCreate reads config.txt
 * from app storage into hexLog, decodes it into the payload byte array, and then picks a table
 * layout from the model number stored in that payload. One row of column titles goes into
 * headerGridView, and one row of cells per record goes into mainGridView, with both grids set to
 * the same column count. The record readers walk the payload with the shared increment and
 * rollingIncrement cursor fields, so resetIncrementationValues must run before any of them, and
 * each reader moves those fields forward as it goes. While the screen is in front, NFC tag intents
 * are sent back to it by foreground dispatch.
 */
package com.elterex.nfcapp;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The activity keeps its parse state in fields. onCreate fills them in a fixed order, and the
 * getTextFrom readers then read and move the cursor fields in place.
 */
public class FullScreenLogViewActivity extends AppCompatActivity {

    /**
     * headerGridView holds one row of column titles. mainGridView holds the record cells, which
     * flow left to right with the same column count, so each title sits above its column.
     */
    public GridView headerGridView;
    public GridView mainGridView;

    /**
     * Raw hex text read from config.txt by readFromFile. payload is decoded from it, and
     * ModelNumberCheck also takes the unit label straight from characters 290 to 299 of this
     * string.
     */
    public String hexLog;

    /**
     * Set from logTypeInt in ModelNumberCheck: type 0 gives 0 and 1, type 1 gives 1 and 0, and any
     * other type leaves both at zero.
     */
    public int rollingOffset;
    public int fixedOffset;
    /**
     * Payload index cursors for the fixed part of the walk. Cursor n points at byte n-1 of the
     * current record: resetIncrementationValues starts them one apart from 144, and each
     * fixed-path row adds the record stride (11, or 15 for model 4) to every cursor before
     * reading.
     */
    public int increment1;
    public int increment2;
    public int increment3;
    public int increment4;
    public int increment5;
    public int increment6;
    public int increment7;
    public int increment8;
    public int increment9;
    public int increment10;

    public int increment11;
    public int increment12;
    public int increment13;
    public int increment14;
    public int increment15;
    /**
     * Cursors for the rolling part of the walk. They start rollingPosInt records beyond the
     * matching increment values and move by the same stride, so they begin reading at the record
     * after slot rollingPosInt.
     */
    public int rollingIncrement1;
    public int rollingIncrement2;
    public int rollingIncrement3;
    public int rollingIncrement4;
    public int rollingIncrement5;
    public int rollingIncrement6;
    public int rollingIncrement7;
    public int rollingIncrement8;

    public int rollingIncrement9;
    public int rollingIncrement10;
    public int rollingIncrement11;
    public int rollingIncrement12;
    public int rollingIncrement13;
    public int rollingIncrement14;
    public int rollingIncrement15;
    public int logCountMax;
    /**
     * log_full is the record count from bytes 71 and 72, and logCount holds the same value.
     * log_full bounds the loop in every reader, so a count of zero leaves the main grid empty.
     */
    public int log_full;
    public int logCount;
    public int log_overflowed;

    /**
     * Built in ModelNumberCheck from bytes 133 to 138 and 139 to 144 as "(m/d/y) h:m:s" without
     * zero padding. For example, bytes 3, 7, 21, 9, 5, 0 give "(3/7/21) 9:5:0".
     */
    public String maxLogTimeStr;
    public String minLogTimeStr;
    /**
     * modelStr is the label from PublicClass.getModelNumber and becomes the screen title.
     * logUnitStr is the header text taken from the raw hex string.
     */
    public String modelStr;
    public String logUnitStr;

    /**
     * modelInt picks the layout. rollingPosInt (bytes 53 and 54) is the slot count that the
     * rolling walk starts past. logTypeInt comes from bytes 57 and 58. decimalInt (bytes 61 and
     * 62) sets the precision for models 4 and 8.
     */
    public int modelInt;
    public int rollingPosInt;
    public int logTypeInt;
    public int decimalInt;

    /**
     * Two-decimal strings set from bytes 91 to 98 by the readers for models 2, 3, 4 and 8. The
     * model 5, 6 and 7 readers leave them untouched.
     */
    public String minVal;
    public String maxVal;
    /**
     * A Boolean object rather than a primitive. onCreate sets it before ModelNumberCheck because
     * the header and row code unboxes it, and a null would throw NullPointerException there.
     */
    Boolean largeScreen;

    /**
     * Decoded from hexLog. Every index that a reader reaches must lie inside this array, or the
     * read throws ArrayIndexOutOfBoundsException.
     */
    public byte[] payload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set the theme here (Must be before setContentView)
        final int StyleCode = PublicClass.StyleCode;

        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // pick it up. Only StyleCode 1 changes it; other codes keep the activity's declared theme.
        if (StyleCode==1) {
            setTheme(R.style.MainMenu_Theme_1);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_log_view);

        // Turns on the Up arrow. Its click falls to the default branch of onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Headers
        headerGridView = (GridView) findViewById(R.id.gridViewHeader);
        // Both grids must be looked up before StyleSheet and ModelNumberCheck, because both use
        // them.
        mainGridView = (GridView) findViewById(R.id.gridViewMain);

        StyleSheet();

        // Picks between the tablet and phone column sets used by ModelNumberCheck and by the row
        // readers.
        if (isScreenLarge()) {
            largeScreen = true;
        } else {
            largeScreen = false;
        }

        // readFromFile stores its result in hexLog as a side effect. The next line decodes hexLog,
        // so this call has to come first.
        readFromFile();
        payload = PublicClass.hexStringToByteArray(hexLog);

        // Sets the cursors, rollingPosInt and decimalInt. ModelNumberCheck's readers walk from
        // these values, so this call must come before it.
        resetIncrementationValues();
        ModelNumberCheck();
    }

    /**
     * Colours both grids for StyleCode 1. Any other code leaves the layout's own backgrounds.
     */
    private void StyleSheet() {
        // Variables
        final int StyleCode = PublicClass.StyleCode;

        // Themes
        if (StyleCode==1) {
            headerGridView.setBackground(getResources().getDrawable(R.color.Colour_FullScreenLogViewActivity_1_HeaderGridview_Back));
            mainGridView.setBackground(getResources().getDrawable(R.color.Colour_FullScreenLogViewActivity_1_MainGridview_Back));
        }
    }

    /**
     * Reads the header fields from fixed payload offsets, builds the title row for the model, then
     * calls the matching reader to fill the main grid and sets the title. Model 1, and any value
     * outside 1 to 8, leaves both grids empty and the title unchanged. The payload must reach at
     * least byte 144, and hexLog must hold at least 300 characters.
     */
    public void ModelNumberCheck() {
        // Bytes 59 and 60 are combined by PublicClass.convertPairsToInt into modelInt.
        final byte model1 = payload[59];
        final byte model2 = payload[60];

        modelInt = PublicClass.convertPairsToInt(model1, model2);
        modelStr = PublicClass.getModelNumber(modelInt);

        // Each date and time part is one signed Java byte, so it prints as a number from -128 to
        // 127.
        int minMonth = payload[133];
        int minDay = payload[134];
        int minYear = payload[135];
        int minHour = payload[136];
        int minMin = payload[137];
        int minSec = payload[138];

        int maxMonth = payload[139];
        int maxDay = payload[140];
        int maxYear = payload[141];
        int maxHour = payload[142];
        int maxMin = payload[143];
        int maxSec = payload[144];

        minLogTimeStr = "(" + String.valueOf(minMonth) + "/" + String.valueOf(minDay) + "/" + String.valueOf(minYear) + ") " + String.valueOf(minHour) + ":" + String.valueOf(minMin) + ":" + String.valueOf(minSec);
        maxLogTimeStr = "(" + String.valueOf(maxMonth) + "/" + String.valueOf(maxDay) + "/" + String.valueOf(maxYear) + ") " + String.valueOf(maxHour) + ":" + String.valueOf(maxMin) + ":" + String.valueOf(maxSec);

        // Writes the model label to standard output.
        System.out.println(modelStr);

        // The adapter is built over this empty list, and the header cells are added to the list
        // afterwards. The grid shows whatever the list holds.
        String[] indexArray = {};
        List<String> ListView = new ArrayList<String>(Arrays.asList(indexArray));
        ArrayAdapter<String> gridViewArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ListView);

        final byte logType1 = payload[57];
        final byte logType2 = payload[58];

        // In every reader, logTypeInt also decides whether the rolling walk runs when
        // rollingPosInt is 0.
        logTypeInt = PublicClass.convertPairsToInt(logType1, logType2);

        if (logTypeInt == 0) {
            rollingOffset = 0;
            fixedOffset = 1;
        } else if (logTypeInt == 1) {
            rollingOffset = 1;
            fixedOffset = 0;
        }

        // Takes ten raw hex characters starting at index 290. substring throws if hexLog is
        // shorter than 300 characters.
        logUnitStr = PublicClass.convertHexToString(hexLog.substring(290,300));

        final byte logCount1 = payload[71];
        final byte logCount2 = payload[72];

        // Both fields take the same pair of bytes, so logCount equals log_full.
        logCount = PublicClass.convertPairsToInt(logCount1, logCount2);
        log_full = PublicClass.convertPairsToInt(logCount1, logCount2);

        if (modelInt == 1) {
            // Do nothing
        }
        else if (modelInt == 2) {
            // Set up grid

            if (largeScreen) {
                // Tablet
                headerGridView.setAdapter(gridViewArrayAdapter);
                // Each header row needs exactly as many cells as the reader adds per record. For
                // model 2 that is five, matching setNumColumns; a mismatch would shift every later
                // row.
                ListView.add("Log");
                ListView.add("Date");
                ListView.add("Time");
                ListView.add(TemperatureUnitHeader());
                ListView.add("Relay");
                headerGridView.setNumColumns(5);
                mainGridView.setNumColumns(5);
            } else {
                headerGridView.setAdapter(gridViewArrayAdapter);
                ListView.add("Log");
                ListView.add("Date");
                ListView.add("Time");
                ListView.add(TemperatureUnitHeader());
                ListView.add("Relay");
                headerGridView.setNumColumns(5);
                mainGridView.setNumColumns(5);
            }

            // getTextFromModel2and3 checks modelInt to add one relay cell for model 2 or two for
            // model 3.
            getTextFromModel2and3();

            setTitle(modelStr);
        }
        else if (modelInt == 3) {
            // Set up grid

            if (largeScreen) {
                // Tablet
                headerGridView.setAdapter(gridViewArrayAdapter);
                // On a tablet, model 3 gives each relay its own column, six columns in all.
                ListView.add("Log Count");
                ListView.add("Date");
                ListView.add("Time");
                ListView.add(TemperatureUnitHeader());
                ListView.add("Relay 1");
                ListView.add("Relay 2");
                headerGridView.setNumColumns(6);
                mainGridView.setNumColumns(6);
            } else {
                headerGridView.setAdapter(gridViewArrayAdapter);
                ListView.add("Log Count");
                ListView.add("Date");
                ListView.add("Time");
                ListView.add(TemperatureUnitHeader());
                // On a phone, both relays share one cell split by a line break, so the row stays
                // at five cells. The reader joins the relay values the same way.
                ListView.add("Relay 1\nRelay 2");
                headerGridView.setNumColumns(5);
                mainGridView.setNumColumns(5);
            }

            getTextFromModel2and3();

            setTitle(modelStr);
        }

        else if (modelInt == 4) {

            if (largeScreen) {
                // Tablet
                headerGridView.setAdapter(gridViewArrayAdapter);
                // Model 4 has two value columns. TemperatureUnitHeader titles the converted value
                // read from cursors 11 to 14, and logUnitStr titles the value read from cursors 7
                // to 10.
                ListView.add("Log Count:");
                ListView.add("Date:");
                ListView.add("Time:");
                ListView.add(TemperatureUnitHeader());
                ListView.add(logUnitStr);
                ListView.add("Relay A:");
                ListView.add("Relay B:");
                headerGridView.setNumColumns(7);
                mainGridView.setNumColumns(7);
            } else {
                headerGridView.setAdapter(gridViewArrayAdapter);
                ListView.add("Log Count:");
                ListView.add("Date:");
                ListView.add("Time:");
                ListView.add(TemperatureUnitHeader());
                ListView.add(logUnitStr);
                // On a phone the two relays share a cell again, giving six columns instead of
                // seven.
                ListView.add("Relay A:\nRelay B:");
                headerGridView.setNumColumns(6);
                mainGridView.setNumColumns(6);
            }

            // getTextFromModel4 overwrites the cursors with its own 15-byte record layout.
            getTextFromModel4();

            setTitle(modelStr);
        }

        else if (modelInt == 5) {

            if (largeScreen) {
                // Tablet
                headerGridView.setAdapter(gridViewArrayAdapter);
                // Models 5 and 7 get the same headers. There is no temperature unit here because
                // their reader does not convert the value.
                ListView.add("Log Count:");
                ListView.add("Date:");
                ListView.add("Time:");
                ListView.add(logUnitStr);
                ListView.add("Relay:");
                headerGridView.setNumColumns(5);
                mainGridView.setNumColumns(5);
            } else {
                headerGridView.setAdapter(gridViewArrayAdapter);
                ListView.add("Log Count:");
                ListView.add("Date:");
                ListView.add("Time:");
                ListView.add(logUnitStr);
                ListView.add("Relay:");
                headerGridView.setNumColumns(5);
                mainGridView.setNumColumns(5);
            }

            getTextFromModel5and7();

            // Set Title
            setTitle(modelStr);
        }
        else if (modelInt == 6) {

            if (largeScreen) {
                // Tablet
                headerGridView.setAdapter(gridViewArrayAdapter);
                ListView.add("Log Count:");
                ListView.add("Date:");
                ListView.add("Time:");
                // The tablet header uses the literal title "Temp:", while the phone header below
                // uses TemperatureUnitHeader.
                ListView.add("Temp:");
                ListView.add("%:");
                ListView.add("Relay:");
                headerGridView.setNumColumns(6);
                mainGridView.setNumColumns(6);
            } else {
                headerGridView.setAdapter(gridViewArrayAdapter);
                ListView.add("Log Count:");
                ListView.add("Date:");
                ListView.add("Time:");
                ListView.add(TemperatureUnitHeader());
                ListView.add("%:");
                ListView.add("Relay:");
                headerGridView.setNumColumns(6);
                mainGridView.setNumColumns(6);
            }

            // getTextFromModel6 reads two 16-bit integers per record instead of a float.
            getTextFromModel6();

            // Set Title
            setTitle(modelStr);
        }

        else if (modelInt == 7) {

            if (largeScreen) {
                // Tablet
                headerGridView.setAdapter(gridViewArrayAdapter);
                ListView.add("Log Count:");
                ListView.add("Date:");
                ListView.add("Time:");
                ListView.add(logUnitStr);
                ListView.add("Relay:");
                headerGridView.setNumColumns(5);
                mainGridView.setNumColumns(5);
            } else {
                headerGridView.setAdapter(gridViewArrayAdapter);
                ListView.add("Log Count:");
                ListView.add("Date:");
                ListView.add("Time:");
                ListView.add(logUnitStr);
                ListView.add("Relay:");
                headerGridView.setNumColumns(5);
                mainGridView.setNumColumns(5);
            }

            getTextFromModel5and7();

            // Set Title
            setTitle(modelStr);
        }

        else if (modelInt == 8) {
            // Set up grid

            if (largeScreen) {
                // Tablet
                headerGridView.setAdapter(gridViewArrayAdapter);
                // Model 8 uses logUnitStr as its value title; its reader applies no unit
                // conversion.
                ListView.add("Log Count");
                ListView.add("Date");
                ListView.add("Time");
                ListView.add(logUnitStr);
                ListView.add("Relay");
                headerGridView.setNumColumns(5);
                mainGridView.setNumColumns(5);
            } else {
                headerGridView.setAdapter(gridViewArrayAdapter);
                ListView.add("Log Count");
                ListView.add("Date");
                ListView.add("Time");
                ListView.add(logUnitStr);
                ListView.add("Relay");
                headerGridView.setNumColumns(5);
                mainGridView.setNumColumns(5);
            }

            getTextFromModel8();

            setTitle(modelStr);
        }
    }

    /**
     * Masks screenLayout down to its size bits. Large and extra-large screens return true; small,
     * normal and undefined sizes return false.
     */
    public boolean isScreenLarge() {
        final int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        return screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }


    /**
     * Reads config.txt from the app's private file storage and returns its text, also storing it
     * in hexLog. A missing or unreadable file leaves the result as an empty string.
     */
    private String readFromFile() {

        // Code to use phone file system
        String ret = "";

        try {
            /// Read file and close stream
            //opens the file 'config.txt' and puts it in an inputstream
            InputStream inputStream = openFileInput("config.txt");

            // Opens Stream and stores to an output string
            if (inputStream != null) {
                // The reader uses the platform default charset.
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // readLine strips line ends, and the lines are appended with no separator, so a
                // hex string split over several lines comes out as one string.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                // Closes the stream
                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            // A missing file is only logged, and the method goes on to return the empty string.
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }

        // Prints the whole text to standard output before storing it.
        System.out.println(ret);
        hexLog = ret;
        return ret;
    }

    /**
     * Fills the main grid for models 2 and 3 with 11-byte records. The first rows come from the
     * rolling cursors, which start at the slot after rollingPosInt and run to the last slot. The
     * remaining rows come from the fixed cursors, starting at slot 1. Slot k starts at byte 144 +
     * 11k. It also sets minVal and maxVal.
     */
    public void getTextFromModel2and3() {

        String[] indexArray = {};
        List<String> ListView = new ArrayList<String>(Arrays.asList(indexArray));
        ArrayAdapter<String> gridViewArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ListView);

        // Each call builds a new adapter, which replaces any rows shown before.
        mainGridView.setAdapter(gridViewArrayAdapter);


        // Parse the min and max value (Unrounded)

        minVal = String.format(Locale.UK,"%.2f",PublicClass.convertFoursToFloats(payload[93], payload[94], payload[91], payload[92]));
        // Like minVal on the line above, this passes the second pair of bytes first to
        // convertFoursToFloats and formats the result to two decimals.
        maxVal = String.format(Locale.UK,"%.2f",PublicClass.convertFoursToFloats(payload[97], payload[98], payload[95], payload[96]));


        // i is the 1-based row number shown in the first column. maxLogDecremented counts down
        // from log_full - 1, and it falls by one only when the rolling path is taken.
        int i = 0;
        int loopCount = 0; // Incremental Integer
        int maxLogDecremented = log_full - 1; //Decremental Integer

        Boolean Addrolls = false;
        while (loopCount < log_full) {
            loopCount++;
            i++;

            // The rolling path runs while maxLogDecremented >= rollingPosInt. Example: log_full 5,
            // rollingPosInt 2, type 1. The rolling path reads slots 3, 4 and 5 (bytes 177, 188,
            // 199), then the fixed path reads slots 1 and 2 (155, 166). With type 0 and
            // rollingPosInt 0, every row takes the fixed path.
            if ((logTypeInt == 1 || rollingPosInt != 0) && maxLogDecremented >= rollingPosInt) {
                // The cursors move forward before the read, so with rollingPosInt 0 the first
                // record begins at 144 + 11 = 155, not 144.
                rollingIncrement1 = rollingIncrement1 + 11;
                rollingIncrement2 = rollingIncrement2 + 11;
                rollingIncrement3 = rollingIncrement3 + 11;
                rollingIncrement4 = rollingIncrement4 + 11;
                rollingIncrement5 = rollingIncrement5 + 11;
                rollingIncrement6 = rollingIncrement6 + 11;
                rollingIncrement7 = rollingIncrement7 + 11;
                rollingIncrement8 = rollingIncrement8 + 11;
                rollingIncrement9 = rollingIncrement9 + 11;
                rollingIncrement10 = rollingIncrement10 + 11;
                rollingIncrement11 = rollingIncrement11 + 11;
                maxLogDecremented--;
                Addrolls = true;
            }
            else {
                // The fixed cursors carry on from where the previous fixed row left them, so the
                // fixed rows always begin at slot 1.
                increment1 = increment1 + 11;
                increment2 = increment2 + 11;
                increment3 = increment3 + 11;
                increment4 = increment4 + 11;
                increment5 = increment5 + 11;
                increment6 = increment6 + 11;
                increment7 = increment7 + 11;
                increment8 = increment8 + 11;
                increment9 = increment9 + 11;
                increment10 = increment10 + 11;
                increment11 = increment11 + 11;

                Addrolls = false;
            }

            String DateStr;
            String TimeStr;
            Float ByteValFlt;
            String statusBitsStr;

            // Both branches read the same record layout: date at cursors 1 to 3, time at 4 to 6, a
            // float from cursors 9, 10, 7, 8 in that order, and a status byte at 11.
            if (Addrolls) {
                DateStr = PublicClass.SortDate(payload[rollingIncrement1], payload[rollingIncrement2], payload[rollingIncrement3]);
                TimeStr = PublicClass.SortTime(payload[rollingIncrement4], payload[rollingIncrement5], payload[rollingIncrement6]);
                ByteValFlt = PublicClass.convertFoursToFloats(payload[rollingIncrement9],payload[rollingIncrement10],payload[rollingIncrement7],payload[rollingIncrement8]);
                ByteValFlt = TemperatureUnitConversion(ByteValFlt);

                // Adding 0x100 forces nine binary digits, and dropping the first one leaves eight
                // zero-padded bits. Example: 0x05 gives 261, then "100000101", then "00000101".
                statusBitsStr = Integer.toBinaryString((payload[rollingIncrement11] & 0xFF) + 0x100).substring(1);
            } else {
                DateStr = PublicClass.SortDate(payload[increment1], payload[increment2], payload[increment3]);
                TimeStr = PublicClass.SortTime(payload[increment4], payload[increment5], payload[increment6]);
                ByteValFlt = PublicClass.convertFoursToFloats(payload[increment9],payload[increment10],payload[increment7],payload[increment8]);
                ByteValFlt = TemperatureUnitConversion(ByteValFlt);

                statusBitsStr = Integer.toBinaryString((payload[increment11] & 0xFF) + 0x100).substring(1);
            }

            String byteTempStr = String.format(Locale.UK,"%.1f",ByteValFlt);

            // Index 7 is the lowest bit, used for relay 1, and index 6 is the next bit, used for
            // relay 2. With "00000101", relay 1 is "1" and relay 2 is "0".
            String relay1Str = statusBitsStr.substring(7, 8);
            String relay2Str = statusBitsStr.substring(6, 7);

            ListView.add(String.valueOf(i));
            ListView.add(DateStr);
            ListView.add(TimeStr);
            ListView.add(byteTempStr);

            // Model 2 adds one relay cell. Model 3 adds two cells on a tablet or one joined cell
            // on a phone, matching the header counts.
            if (modelInt == 2) {
                relay1Str = PublicClass.SortTrip(relay1Str);
                ListView.add(relay1Str);
            } else {
                relay1Str = PublicClass.SortTrip(relay1Str);
                relay2Str = PublicClass.SortTrip(relay2Str);
                if (largeScreen) {
                    ListView.add(relay1Str);
                    ListView.add(relay2Str);
                } else {
                    ListView.add(relay1Str + "\n" + relay2Str);
                }
            }
            // Tells the grid that the list grew, once per record.
            gridViewArrayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the model 4 grid with 15-byte records. Each record has two float values and a status
     * byte at offset 15. It resets the cursors so that slot k starts at byte 140 + 15k, then uses
     * the same rolling and fixed walk as the 11-byte readers.
     */
    public void getTextFromModel4() {

        String[] indexArray = {};
        List<String> ListView = new ArrayList<String>(Arrays.asList(indexArray));
        ArrayAdapter<String> gridViewArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ListView);

        mainGridView.setAdapter(gridViewArrayAdapter);


        // Parse the min and max value (Unrounded)

        minVal = String.format(Locale.UK,"%.2f",PublicClass.convertFoursToFloats(payload[93], payload[94], payload[91], payload[92]));
        maxVal = String.format(Locale.UK,"%.2f",PublicClass.convertFoursToFloats(payload[97], payload[98], payload[95], payload[96]));


        int i = 0;
        int loopCount = 0; // Incremental Integer
        int maxLogDecremented = log_full - 1; //Decremental Integer

        boolean Addrolls = false;
        // With 140 as the base and the stride added before each read, the first record again
        // begins at byte 155.
        increment1 = 140;
        increment2 = 141;
        increment3 = 142;
        increment4 = 143;
        increment5 = 144;
        increment6 = 145;
        increment7 = 146;
        increment8 = 147;
        increment9 = 148;
        increment10 = 149;
        increment11 = 150;
        increment12 = 151;
        increment13 = 152;
        increment14 = 153;
        increment15 = 154;

        // The rolling cursors start rollingPosInt records of 15 bytes beyond the base. Example:
        // rollingPosInt 2 gives 170, and the first rolling read is at 185, slot 3.
        rollingIncrement1 = increment1 + (rollingPosInt*15);
        rollingIncrement2 = increment2 + (rollingPosInt*15);
        rollingIncrement3 = increment3 + (rollingPosInt*15);
        rollingIncrement4 = increment4 + (rollingPosInt*15);
        rollingIncrement5 = increment5 + (rollingPosInt*15);
        rollingIncrement6 = increment6 + (rollingPosInt*15);
        rollingIncrement7 = increment7 + (rollingPosInt*15);
        rollingIncrement8 = increment8 + (rollingPosInt*15);
        rollingIncrement9 = increment9 + (rollingPosInt*15);
        rollingIncrement10 = increment10 + (rollingPosInt*15);
        rollingIncrement11 = increment11 + (rollingPosInt*15);
        rollingIncrement12 = increment12 + (rollingPosInt*15);
        rollingIncrement13 = increment13 + (rollingPosInt*15);
        rollingIncrement14 = increment14 + (rollingPosInt*15);
        rollingIncrement15 = increment15 + (rollingPosInt*15);

        while (loopCount < log_full) {
            loopCount++;
            i++;

            // Same test as the other readers, so the rolling part covers log_full - rollingPosInt
            // rows when it applies.
            if ((logTypeInt == 1 || rollingPosInt != 0) && maxLogDecremented >= rollingPosInt) {
                rollingIncrement1 = rollingIncrement1 + 15;
                rollingIncrement2 = rollingIncrement2 + 15;
                rollingIncrement3 = rollingIncrement3 + 15;
                rollingIncrement4 = rollingIncrement4 + 15;
                rollingIncrement5 = rollingIncrement5 + 15;
                rollingIncrement6 = rollingIncrement6 + 15;
                rollingIncrement7 = rollingIncrement7 + 15;
                rollingIncrement8 = rollingIncrement8 + 15;
                rollingIncrement9 = rollingIncrement9 + 15;
                rollingIncrement10 = rollingIncrement10 + 15;
                rollingIncrement11 = rollingIncrement11 + 15;
                rollingIncrement12 = rollingIncrement12 + 15;
                rollingIncrement13 = rollingIncrement13 + 15;
                rollingIncrement14 = rollingIncrement14 + 15;
                rollingIncrement15 = rollingIncrement15 + 15;

                maxLogDecremented--;
                Addrolls = true;
            }
            else {
                increment1 = increment1 + 15;
                increment2 = increment2 + 15;
                increment3 = increment3 + 15;
                increment4 = increment4 + 15;
                increment5 = increment5 + 15;
                increment6 = increment6 + 15;
                increment7 = increment7 + 15;
                increment8 = increment8 + 15;
                increment9 = increment9 + 15;
                increment10 = increment10 + 15;
                increment11 = increment11 + 15;
                increment12 = increment12 + 15;
                increment13 = increment13 + 15;
                increment14 = increment14 + 15;
                increment15 = increment15 + 15;

                Addrolls = false;
            }

            String DateStr;
            String TimeStr;
            Float ByteValFlt1;
            Float ByteValFlt2;
            String statusBitsStr;

            if (Addrolls) {
                DateStr = PublicClass.SortDate(payload[rollingIncrement1], payload[rollingIncrement2], payload[rollingIncrement3]);
                TimeStr = PublicClass.SortTime(payload[rollingIncrement4], payload[rollingIncrement5], payload[rollingIncrement6]);

                ByteValFlt1 = PublicClass.convertFoursToFloats(payload[rollingIncrement9],payload[rollingIncrement10],payload[rollingIncrement7],payload[rollingIncrement8]);
                // The second float takes cursors 11 to 14; the status byte follows it at 15.
                ByteValFlt2 = PublicClass.convertFoursToFloats(payload[rollingIncrement13],payload[rollingIncrement14],payload[rollingIncrement11],payload[rollingIncrement12]);

                statusBitsStr = Integer.toBinaryString((payload[rollingIncrement15] & 0xFF) + 0x100).substring(1);
            } else {
                DateStr = PublicClass.SortDate(payload[increment1], payload[increment2], payload[increment3]);
                TimeStr = PublicClass.SortTime(payload[increment4], payload[increment5], payload[increment6]);

                ByteValFlt1 = PublicClass.convertFoursToFloats(payload[increment9],payload[increment10],payload[increment7],payload[increment8]);
                ByteValFlt2 = PublicClass.convertFoursToFloats(payload[increment13],payload[increment14],payload[increment11],payload[increment12]);

                statusBitsStr = Integer.toBinaryString((payload[increment15] & 0xFF) + 0x100).substring(1);
            }
            // Only the second value is converted to the user's temperature unit; the first is
            // shown as read.
            ByteValFlt2 = TemperatureUnitConversion(ByteValFlt2);

            // Both values default to one decimal place. The decimalInt chain below can change the
            // precision only for the first value.
            String byteTempStr1 = String.format(Locale.UK,"%.1f",ByteValFlt1);
            String byteTempStr2 = String.format(Locale.UK,"%.1f",ByteValFlt2);

            // decimalInt from 2 to 5 sets that many decimals on the first value. The value 1 and
            // any other value keep one decimal.
            if (decimalInt==1) {

            } else if (decimalInt==2) {
                byteTempStr1 = String.format(Locale.UK,"%.2f",ByteValFlt1);
            } else if (decimalInt==3) {
                byteTempStr1 = String.format(Locale.UK,"%.3f",ByteValFlt1);
            } else if (decimalInt==4) {
                byteTempStr1 = String.format(Locale.UK,"%.4f",ByteValFlt1);
            } else if (decimalInt==5) {
                byteTempStr1 = String.format(Locale.UK,"%.5f",ByteValFlt1);
            }

            // Lowest bit is relay A, the next bit is relay B, using the same eight-bit string as
            // the other readers.
            String relay1Str = statusBitsStr.substring(7, 8);
            String relay2Str = statusBitsStr.substring(6, 7);

            ListView.add(String.valueOf(i));
            ListView.add(DateStr);

            relay1Str = PublicClass.SortTrip(relay1Str);
            relay2Str = PublicClass.SortTrip(relay2Str);

            // The cell order is time, converted second value, then first value, matching the
            // temperature title before logUnitStr in the header.
            if (largeScreen) {
                ListView.add(TimeStr);
                ListView.add(byteTempStr2);
                ListView.add(byteTempStr1);
                ListView.add(relay1Str);
                ListView.add(relay2Str);
            } else {
                ListView.add(TimeStr);
                ListView.add(byteTempStr2);
                ListView.add(byteTempStr1);
                ListView.add(relay1Str + "\n" + relay2Str);
            }

            // Notified once per record, as in the other readers.
            gridViewArrayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the grid for models 5 and 7 with 11-byte records, using the shared cursors from
     * resetIncrementationValues and the same rolling-then-fixed order. The value gets no unit
     * conversion, and minVal and maxVal are not set here.
     */
    public void getTextFromModel5and7() {
        String[] indexArray = {};
        List<String> ListView = new ArrayList<String>(Arrays.asList(indexArray));
        ArrayAdapter<String> gridViewArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ListView);

        mainGridView.setAdapter(gridViewArrayAdapter);


        int i = 0;
        int loopCount = 0; // Incremental Integer
        int maxLogDecremented = log_full - 1; //Decremental Integer

        Boolean AddRolls = false;
        while (loopCount < log_full) {
            loopCount++;
            i++;

            // Same rolling test as the other readers. With type 1, or a nonzero rollingPosInt, the
            // rows from the slot after rollingPosInt onwards come first.
            if ((logTypeInt == 1 || rollingPosInt != 0) && maxLogDecremented >= rollingPosInt) {
                rollingIncrement1 = rollingIncrement1 + 11;
                rollingIncrement2 = rollingIncrement2 + 11;
                rollingIncrement3 = rollingIncrement3 + 11;
                rollingIncrement4 = rollingIncrement4 + 11;
                rollingIncrement5 = rollingIncrement5 + 11;
                rollingIncrement6 = rollingIncrement6 + 11;
                rollingIncrement7 = rollingIncrement7 + 11;
                rollingIncrement8 = rollingIncrement8 + 11;
                rollingIncrement9 = rollingIncrement9 + 11;
                rollingIncrement10 = rollingIncrement10 + 11;
                rollingIncrement11 = rollingIncrement11 + 11;
                maxLogDecremented--;
                AddRolls = true;
            }
            else {
                increment1 = increment1 + 11;
                increment2 = increment2 + 11;
                increment3 = increment3 + 11;
                increment4 = increment4 + 11;
                increment5 = increment5 + 11;
                increment6 = increment6 + 11;
                increment7 = increment7 + 11;
                increment8 = increment8 + 11;
                increment9 = increment9 + 11;
                increment10 = increment10 + 11;
                increment11 = increment11 + 11;

                AddRolls = false;
            }

            String DateStr;
            String TimeStr;
            Float ByteValFlt;
            String statusBitsStr;

            if (AddRolls) {
                DateStr = PublicClass.SortDate(payload[rollingIncrement1], payload[rollingIncrement2], payload[rollingIncrement3]);
                TimeStr = PublicClass.SortTime(payload[rollingIncrement4], payload[rollingIncrement5], payload[rollingIncrement6]);
                ByteValFlt = PublicClass.convertFoursToFloats(payload[rollingIncrement9],payload[rollingIncrement10],payload[rollingIncrement7],payload[rollingIncrement8]);


                statusBitsStr = Integer.toBinaryString((payload[rollingIncrement11] & 0xFF) + 0x100).substring(1);
            } else {
                DateStr = PublicClass.SortDate(payload[increment1], payload[increment2], payload[increment3]);
                TimeStr = PublicClass.SortTime(payload[increment4], payload[increment5], payload[increment6]);
                ByteValFlt = PublicClass.convertFoursToFloats(payload[increment9],payload[increment10],payload[increment7],payload[increment8]);


                statusBitsStr = Integer.toBinaryString((payload[increment11] & 0xFF) + 0x100).substring(1);
            }
            // Always one decimal place; decimalInt has no effect on these models.
            String byteTempStr = String.format(Locale.UK,"%.1f",ByteValFlt);

            // Only the lowest status bit is shown, as a single relay cell.
            String relay1Str = statusBitsStr.substring(7, 8);

            ListView.add(String.valueOf(i));
            ListView.add(DateStr);
            ListView.add(TimeStr);
            ListView.add(byteTempStr);

            relay1Str = PublicClass.SortTrip(relay1Str);
            ListView.add(relay1Str);

            gridViewArrayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the model 6 grid with 11-byte records that hold two 16-bit integers instead of a
     * float. The walk order and cursor fields are the same as in the other 11-byte readers.
     */
    public void getTextFromModel6() {
        String[] indexArray = {};
        List<String> ListView = new ArrayList<String>(Arrays.asList(indexArray));
        ArrayAdapter<String> gridViewArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ListView);

        mainGridView.setAdapter(gridViewArrayAdapter);

        int i = 0;
        int loopCount = 0; // Incremental Integer
        int maxLogDecremented = log_full - 1; //Decremental Integer

        Boolean AddRolls = false;
        while (loopCount < log_full) {
            loopCount++;
            i++;

            if ((logTypeInt == 1 || rollingPosInt != 0) && maxLogDecremented >= rollingPosInt) {
                rollingIncrement1 = rollingIncrement1 + 11;
                rollingIncrement2 = rollingIncrement2 + 11;
                rollingIncrement3 = rollingIncrement3 + 11;
                rollingIncrement4 = rollingIncrement4 + 11;
                rollingIncrement5 = rollingIncrement5 + 11;
                rollingIncrement6 = rollingIncrement6 + 11;
                rollingIncrement7 = rollingIncrement7 + 11;
                rollingIncrement8 = rollingIncrement8 + 11;
                rollingIncrement9 = rollingIncrement9 + 11;
                rollingIncrement10 = rollingIncrement10 + 11;
                rollingIncrement11 = rollingIncrement11 + 11;
                maxLogDecremented--;
                AddRolls = true;
            }
            else {
                increment1 = increment1 + 11;
                increment2 = increment2 + 11;
                increment3 = increment3 + 11;
                increment4 = increment4 + 11;
                increment5 = increment5 + 11;
                increment6 = increment6 + 11;
                increment7 = increment7 + 11;
                increment8 = increment8 + 11;
                increment9 = increment9 + 11;
                increment10 = increment10 + 11;
                increment11 = increment11 + 11;

                AddRolls = false;
            }

            String DateStr;
            String TimeStr;

            int TempVal;
            int HumVal;

            String statusBitsStr;

            byte value1;
            byte value2;

            if (AddRolls) {
                DateStr = PublicClass.SortDate(payload[rollingIncrement1], payload[rollingIncrement2], payload[rollingIncrement3]);
                TimeStr = PublicClass.SortTime(payload[rollingIncrement4], payload[rollingIncrement5], payload[rollingIncrement6]);

                value1 = payload[rollingIncrement9];
                value2 = payload[rollingIncrement10];

                // Cursors 9 and 10 form the temperature integer, and cursors 7 and 8 form the
                // humidity integer.
                TempVal = PublicClass.convertPairsToInt(value1,value2);

                value1 = payload[rollingIncrement7];
                value2 = payload[rollingIncrement8];

                HumVal = PublicClass.convertPairsToInt(value1,value2);

                statusBitsStr = Integer.toBinaryString((payload[rollingIncrement11] & 0xFF) + 0x100).substring(1);
            } else {
                DateStr = PublicClass.SortDate(payload[increment1], payload[increment2], payload[increment3]);
                TimeStr = PublicClass.SortTime(payload[increment4], payload[increment5], payload[increment6]);

                value1 = payload[increment9];
                value2 = payload[increment10];

                TempVal = PublicClass.convertPairsToInt(value1,value2);

                value1 = payload[increment7];
                value2 = payload[increment8];

                HumVal = PublicClass.convertPairsToInt(value1,value2);

                statusBitsStr = Integer.toBinaryString((payload[increment11] & 0xFF) + 0x100).substring(1);
            }

            // Both integers are in tenths. For example, a raw 253 gives 25.3.
            float TempValFlt = TempVal/10.0f;
            float HumValFlt = HumVal/10.0f;


            // Only the temperature is passed through TemperatureUnitConversion.
            String tempOutputStr = String.format(Locale.UK,"%.1f",TemperatureUnitConversion(TempValFlt));
            // The humidity is a percentage and is shown as read.
            String humOutputStr = String.format(Locale.UK,"%.1f",HumValFlt);

            ListView.add(String.valueOf(i));

            // Both branches add the same four cells, so tablet and phone rows stay six cells wide
            // with the number and relay cells.
            if (largeScreen) {
                ListView.add(DateStr);
                ListView.add(TimeStr);
                ListView.add(tempOutputStr);
                ListView.add(humOutputStr);
            } else {
                ListView.add(DateStr);
                ListView.add(TimeStr);
                ListView.add(tempOutputStr);
                ListView.add(humOutputStr);
            }

            // The lowest status bit gives the single relay cell.
            String relay1Str = statusBitsStr.substring(7, 8);

            relay1Str = PublicClass.SortTrip(relay1Str);
            ListView.add(relay1Str);

            gridViewArrayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Model 8 uses the same 11-byte walk. Its value defaults to zero decimal places, and
     * decimalInt can raise that to between 2 and 5 places.
     */
    public void getTextFromModel8() {
        // Walks the shared 11-byte cursors from resetIncrementationValues in the same
        // rolling-then-fixed order, and sets minVal and maxVal from bytes 91 to 98.
        String[] indexArray = {};
        List<String> ListView = new ArrayList<String>(Arrays.asList(indexArray));
        ArrayAdapter<String> gridViewArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ListView);

        mainGridView.setAdapter(gridViewArrayAdapter);


        // Parse the min and max value (Unrounded)

        minVal = String.format(Locale.UK,"%.2f",PublicClass.convertFoursToFloats(payload[93], payload[94], payload[91], payload[92]));
        maxVal = String.format(Locale.UK,"%.2f",PublicClass.convertFoursToFloats(payload[97], payload[98], payload[95], payload[96]));


        int i = 0;
        int loopCount = 0; // Incremental Integer
        int maxLogDecremented = log_full - 1; //Decremental Integer

        Boolean Addrolls = false;
        while (loopCount < log_full) {
            loopCount++;
            i++;

            // Same rolling test as the other 11-byte readers.
            if ((logTypeInt == 1 || rollingPosInt != 0) && maxLogDecremented >= rollingPosInt) {
                rollingIncrement1 = rollingIncrement1 + 11;
                rollingIncrement2 = rollingIncrement2 + 11;
                rollingIncrement3 = rollingIncrement3 + 11;
                rollingIncrement4 = rollingIncrement4 + 11;
                rollingIncrement5 = rollingIncrement5 + 11;
                rollingIncrement6 = rollingIncrement6 + 11;
                rollingIncrement7 = rollingIncrement7 + 11;
                rollingIncrement8 = rollingIncrement8 + 11;
                rollingIncrement9 = rollingIncrement9 + 11;
                rollingIncrement10 = rollingIncrement10 + 11;
                rollingIncrement11 = rollingIncrement11 + 11;
                maxLogDecremented--;
                Addrolls = true;
            }
            else {
                increment1 = increment1 + 11;
                increment2 = increment2 + 11;
                increment3 = increment3 + 11;
                increment4 = increment4 + 11;
                increment5 = increment5 + 11;
                increment6 = increment6 + 11;
                increment7 = increment7 + 11;
                increment8 = increment8 + 11;
                increment9 = increment9 + 11;
                increment10 = increment10 + 11;
                increment11 = increment11 + 11;

                Addrolls = false;
            }

            String DateStr;
            String TimeStr;
            Float ByteValFlt;
            String statusBitsStr;

            if (Addrolls) {
                DateStr = PublicClass.SortDate(payload[rollingIncrement1], payload[rollingIncrement2], payload[rollingIncrement3]);
                TimeStr = PublicClass.SortTime(payload[rollingIncrement4], payload[rollingIncrement5], payload[rollingIncrement6]);
                ByteValFlt = PublicClass.convertFoursToFloats(payload[rollingIncrement9],payload[rollingIncrement10],payload[rollingIncrement7],payload[rollingIncrement8]);


                statusBitsStr = Integer.toBinaryString((payload[rollingIncrement11] & 0xFF) + 0x100).substring(1);
            } else {
                DateStr = PublicClass.SortDate(payload[increment1], payload[increment2], payload[increment3]);
                TimeStr = PublicClass.SortTime(payload[increment4], payload[increment5], payload[increment6]);
                ByteValFlt = PublicClass.convertFoursToFloats(payload[increment9],payload[increment10],payload[increment7],payload[increment8]);


                statusBitsStr = Integer.toBinaryString((payload[increment11] & 0xFF) + 0x100).substring(1);
            }

            // If decimalInt is 1 or any value outside 2 to 5, this whole-number format is the one
            // shown.
            String byteTempStr = String.format(Locale.UK,"%.0f",ByteValFlt);

            // For example, 12.6 prints as "13" by default, "12.60" with decimalInt 2, and "12.600"
            // with 3.
            if (decimalInt==1) {

            } else if (decimalInt==2) {
                byteTempStr = String.format(Locale.UK,"%.2f",ByteValFlt);
            } else if (decimalInt==3) {
                byteTempStr = String.format(Locale.UK,"%.3f",ByteValFlt);
            } else if (decimalInt==4) {
                byteTempStr = String.format(Locale.UK,"%.4f",ByteValFlt);
            } else if (decimalInt==5) {
                byteTempStr = String.format(Locale.UK,"%.5f",ByteValFlt);
            }

            // Only the lowest status bit becomes the relay cell.
            String relay1Str = statusBitsStr.substring(7, 8);

            ListView.add(String.valueOf(i));
            ListView.add(DateStr);
            ListView.add(TimeStr);
            ListView.add(byteTempStr);

            relay1Str = PublicClass.SortTrip(relay1Str);
            ListView.add(relay1Str);

            gridViewArrayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads rollingPosInt and decimalInt, then puts every cursor at its starting point for the
     * 11-byte readers. It must run before any reader, because the readers only add to these
     * fields.
     */
    public void resetIncrementationValues() {

        int recordSizeInt = 11;
        // The rolling start slot comes from payload bytes 53 and 54.
        rollingPosInt = PublicClass.convertPairsToInt(payload[53],payload[54]);
        // decimalInt is read here and later picks how many decimal places the models 4 and 8
        // tables show. Values outside 2 to 5 keep the default format.
        decimalInt = PublicClass.convertPairsToInt(payload[61],payload[62]);

        // The base sits one stride below the first record, because the readers add the stride
        // before reading.
        increment1 = 144;
        increment2 = 145;
        increment3 = 146;
        increment4 = 147;
        increment5 = 148;
        increment6 = 149;
        increment7 = 150;
        increment8 = 151;
        increment9 = 152;
        increment10 = 153;
        increment11 = 154;
        increment12 = 155;
        increment13 = 156;
        increment14 = 157;
        increment15 = 158;

        // Example: rollingPosInt 3 gives 144 + 33 = 177, so the first rolling read lands at 188,
        // slot 4. rollingPosInt 0 makes both cursor sets equal.
        rollingIncrement1 = increment1 + (rollingPosInt*recordSizeInt);
        rollingIncrement2 = increment2 + (rollingPosInt*recordSizeInt);
        rollingIncrement3 = increment3 + (rollingPosInt*recordSizeInt);
        rollingIncrement4 = increment4 + (rollingPosInt*recordSizeInt);
        rollingIncrement5 = increment5 + (rollingPosInt*recordSizeInt);
        rollingIncrement6 = increment6 + (rollingPosInt*recordSizeInt);
        rollingIncrement7 = increment7 + (rollingPosInt*recordSizeInt);
        rollingIncrement8 = increment8 + (rollingPosInt*recordSizeInt);
        rollingIncrement9 = increment9 + (rollingPosInt*recordSizeInt);
        rollingIncrement10 = increment10 + (rollingPosInt*recordSizeInt);
        rollingIncrement11 = increment11 + (rollingPosInt*recordSizeInt);
        rollingIncrement12 = increment12 + (rollingPosInt*recordSizeInt);
        rollingIncrement13 = increment13 + (rollingPosInt*recordSizeInt);
        rollingIncrement14 = increment14 + (rollingPosInt*recordSizeInt);
        rollingIncrement15 = increment15 + (rollingPosInt*recordSizeInt);
    }

    /**
     * Converts a Celsius value to the unit saved under "defaultTemperature", which defaults to
     * Celsius. Any unrecognised preference value returns the input unchanged. It reads the
     * preference on every call, so once per row.
     */
    public Float TemperatureUnitConversion (Float outputConverted) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String UserDefaultUnit = sharedPreferences.getString("defaultTemperature",getString(R.string.defaultsDegC));

        // For an input of 25: Celsius stays 25, Fahrenheit gives 25 * 1.8 + 32 = 77, Kelvin gives
        // 298.15, and Rankine gives 298.15 * 9 / 5 = 536.67.
        if (UserDefaultUnit.equals(getString(R.string.defaultsDegC))) {
            // No changes

        } else if (UserDefaultUnit.equals(getString(R.string.defaultsDegF))) {
            // Fahrenheit
            outputConverted = ((outputConverted*1.8f) + 32);
        } else if (UserDefaultUnit.equals(getString(R.string.defaultsKelvin))) {
            // Kelvin
            outputConverted = outputConverted + 273.15f;
        } else if (UserDefaultUnit.equals(getString(R.string.defaultsDegR))) {
            // Rankine
            outputConverted = ((outputConverted + 273.15f)*9f)/5.0f;

        }

        return outputConverted;
        // Convert from Celsius To Other formats.

    }

    /**
     * Returns the unit symbol for the same preference that TemperatureUnitConversion reads, so the
     * header matches the converted cells. Unknown values fall back to the Celsius symbol.
     */
    public String TemperatureUnitHeader () {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String UserDefaultUnit = sharedPreferences.getString("defaultTemperature",getString(R.string.defaultsDegC));

        String outputConverted;

        if (UserDefaultUnit.equals(getString(R.string.defaultsDegC))) {
            // No changes
            outputConverted = "\u00B0C"; //Char for Celsius = °C

        } else if (UserDefaultUnit.equals(getString(R.string.defaultsDegF))) {
            // Fahrenheit
            outputConverted = "\u00B0F"; //Char for Fahrenheit = °F

        } else if (UserDefaultUnit.equals(getString(R.string.defaultsKelvin))) {
            // Kelvin
            outputConverted = "K"; //Char for Kelvin = K

        } else if (UserDefaultUnit.equals(getString(R.string.defaultsDegR))) {
            // Rankine
            outputConverted = "\u00B0R"; //Char for Rankine = °R
        } else {
            // Backup
            outputConverted = "\u00B0C"; //Char for Celsius = °C
        }

        return outputConverted;

        // Convert from Celsius To Other formats.
    }

    /**
     * The save entry opens SaveLogFileActivity. Every other item, including Up, goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        boolean method_return_val;

        switch (item.getItemId()) {

            case R.id.save_log:
                // The new activity gets no extras from this screen.
                Intent myIntent = new Intent(this, SaveLogFileActivity.class);
                startActivity(myIntent);
                method_return_val = true;
                break;
            default:
                method_return_val = super.onOptionsItemSelected(item);
        }
        return method_return_val;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_full_screen_log_view, menu);
        return true;
    }

    /**
     * Asks for NFC tag intents to come to this activity while it is in front. Devices without NFC
     * return a null adapter and skip the call.
     */
    @Override
    public void onResume() {
        super.onResume();
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // FLAG_ACTIVITY_SINGLE_TOP delivers a tag to this running instance through onNewIntent
        // instead of starting a new copy.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        // Null filters and tech lists mean every discovered tag is dispatched here.
        if (nfcAdapter != null) { nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null); }
    }

    /**
     * Foreground dispatch must be turned off before the activity leaves the foreground, so this
     * pairs with onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) { nfcAdapter.disableForegroundDispatch(this); }
    }

    /**
     * Tags caught by foreground dispatch arrive here instead of opening another activity. A
     * tag-discovered intent leaves the screen as it is.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
        }
    }
}
