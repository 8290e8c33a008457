/*
 * Turns a hex dump of a logger's memory, read from the app's config.txt, into a
 * semicolon-separated report and offers it as an emailed text attachment. onCreate reads the file
 * into hexLog and decodes it into the payload byte array. getModelNumberAndSplitGoToCSVRoutine
 * then reads the header fields from fixed byte positions and hands off to the report writer for
 * the model code. The writers walk the log entries through the shared increment and
 * rollingIncrement index fields and store the finished report in default SharedPreferences under
 * the key "language". Tapping the button reads that stored report back, writes it to a temp file
 * in the external cache and opens a send chooser. While the screen is visible, NFC foreground
 * dispatch routes scanned tags to this activity, which drops them.
 */
package com.elterex.nfcapp;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * The activity is its own click listener, so the single send button set up in onCreate routes
 * straight to onClick.
 */
public class SendData extends AppCompatActivity implements View.OnClickListener{

    /**
     * number_of_logs comes from bytes 107–108 and is printed beside logCountMax in every report
     * header as "n / max".
     */
    public int logNumber, showActionButtons, number_of_logs;
    /**
     * Header values decoded in getModelNumberAndSplitGoToCSVRoutine. log_full is how many entries
     * each writer tries to read, rollingPosInt is the ring position that splits the read into a
     * rolling part and a fixed part, and modelInt picks the writer.
     */
    private int log_full, log_overflowed, logCountMax, decimalInt, rollingPosInt,
            logRateInt, logTypeInt, modelInt, idInt, sensorInt,
            clearFlagInt, syncFlagInt, intField2;
    // Logs
    public int increment1, increment2, increment3, increment4, increment5, increment6, increment7,
            increment8, increment9, increment10, increment11, increment12, increment13, increment14,
            increment15;
    public int rollingOffset, fixedOffset;
    /**
     * Together with increment1–15, these hold payload indexes of the bytes of the current log
     * entry. incrementN walks entries from the start of the log area, while rollingIncrementN is
     * the same byte offset shifted past rollingPosInt whole records. The writers advance them in
     * place, so they must be reset before each report is built.
     */
    public int rollingIncrement1, rollingIncrement2, rollingIncrement3, rollingIncrement4, rollingIncrement5,
            rollingIncrement6, rollingIncrement7, rollingIncrement8, rollingIncrement9,
            rollingIncrement10, rollingIncrement11, rollingIncrement12, rollingIncrement13,
            rollingIncrement14, rollingIncrement15;

    /**
     * hexLog holds the config.txt text with line breaks removed. The csvLog field keeps the last
     * report built, but onClick reads the stored preference copy instead.
     */
    public String hexLog, csvLog, defaultUnitString;
    /**
     * Bytes decoded from hexLog. Header fields are read at fixed indexes up to 144 with no bounds
     * check, while log entries are checked with entryInPayload before they are read.
     */
    public byte payload[];
    public Boolean largeScreen;  // Determine screen size

    private Button btnSend;

    public TextView descriptionText;
    public LinearLayout Layout_Parent;

    private ArrayAdapter arrayAdapter;

    // General
    private String logRateStr, logMinRanStr, logMaxRanStr, modelStr, idStr, tagStr,
            batteryStr, contactStr, rollingPosStr, clearFlagStr, syncFlagStr, sensorStr, logTypeStr;
    // Time
    private String startLogTimeStr, stopLogTimeStr, syncTimeStr, minLogTimeStr, maxLogTimeStr, logUnitStr;
    // Messages
    private String pvMinStr, senMinStr;
    private String senMaxStr, pvMaxStr;


    public TextView idText, webText, tagText, modelText, sensorText, pvUnitText,
            logCountText, logRateText, logTypeText, processRangeTxt, sensorRangeTxt, startLogTimeTxt,
            stopLogTimeTxt, syncLogTimeTxt,
            textS;

    // Unique private
    private Float minRanFlt, maxRanFlt, pvMinFlt, pvMaxFlt,
            senMinFlt, senMaxFlt, floatField2, floatField1, floatField4;
    public Double averageAmount;

    // File
    private static final String FILENAME = "FILE.txt";

    /**
     * Used as the message text and also as the attachment text when no report is stored.
     */
    private String emailBody;
    private ShareActionProvider mShareActionProvider;
    /**
     * Reassigned on every send, with one writer per temp file, and closed right after the write.
     */
    private FileWriter writer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set theme based on style code, hence needs to be called before super & setting of contentView
        int StyleCode = PublicClass.StyleCode;
        if (StyleCode == 1) { setTheme(R.style.MainMenu_Theme_1); } // Change theme to match style code
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_data);
        // Must run before the decode at the hexStringToByteArray call, because it is what fills
        // hexLog.
        readFromFile();  // Set hex log
        // Add up arrow to actionbar to be able to go back to menu
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        btnSend = (Button) findViewById(R.id.button);
        btnSend.setOnClickListener(this);
        // The payload must exist before getModelNumberAndSplitGoToCSVRoutine below, which indexes
        // straight into it.
        payload = PublicClass.hexStringToByteArray(hexLog);   // combine first and second character
        // Views
        Layout_Parent = (LinearLayout) findViewById(R.id.content_send_data);
        descriptionText = (TextView) findViewById(R.id.text);
        // Runs after the three views are looked up, since it styles btnSend, Layout_Parent and
        // descriptionText.
        StyleSheet();  // Style sheet
        // The report is built and stored once here, before the button can be pressed, so a later
        // tap sends what this call saved.
        getModelNumberAndSplitGoToCSVRoutine();
        // Set after the report is built; it is only read when the button is tapped.
        emailBody = "This is email from '" + getString(R.string.app_name) + "' application."
                + " Attached is logged data in a .txt file.";
    }

    //region STYLE SHEET
    private void StyleSheet()
    {
        // Only style code 1 changes colours and button text; any other code keeps the layout's own
        // styling.
        if(PublicClass.StyleCode ==1)
        {
            Layout_Parent.setBackground(getResources().getDrawable(R.color.Colour_SendData_1_Parent_Background));
            btnSend.setBackground(getResources().getDrawable(R.color.Colour_SendData_1_SendData_Back));
            btnSend.setText(R.string.String_SendData_1_SendData);
            btnSend.setTextColor(getResources().getColor(R.color.Colour_SendData_1_SendData_Font));
            descriptionText.setTextColor(getResources().getColor(R.color.Colour_SendData_1_SendData_Font));
        }
    }//endregion


    /**
     * Reads config.txt from the app's private files and joins its lines with no separator, because
     * readLine drops line terminators: lines "0A1B" and "2C" give "0A1B2C". A missing or
     * unreadable file is only logged, so hexLog ends up as the empty string.
     */
    private String readFromFile() {
        String ret = "";
        try {
            InputStream inputStream = openFileInput("config.txt");
            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder();
                String receiveString = "";
                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }
        // Also stored in the field so callers such as onCreate can ignore the return value.
        hexLog = ret; // Hex No.
        return ret;
    }







    @Override
    public void onClick(View view) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the report saved by one of the setModel methods. For model values with no writer
        // (for example 10) it is empty, and the attachment falls back to the email body.
        String csvLog = settings.getString("language", "ERROR");
        // If the key was never written, the default "ERROR" becomes the attachment text, since it
        // is not empty and so skips the fallback.
        File fileToSend = createFileWithContent(csvLog);
        sendIntentToEmailApp(fileToSend);
    }

    /**
     * A null file means the temp file could not be created; nothing is sent then, and
     * createFileWithContent has already shown a failure toast.
     */
    private void sendIntentToEmailApp(File fileToSend){
        if(fileToSend != null){
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Logged Data");
            intent.putExtra(Intent.EXTRA_TEXT, emailBody);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+ fileToSend.getAbsoluteFile()));
            // The rfc822 type narrows the chooser to apps that handle email messages.
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, "Send Text File"));
        }
    }

    private File createFileWithContent(String csvLog){
        // TextUtils.isEmpty covers both null and "", so either one is replaced by the email body
        // text.
        if(TextUtils.isEmpty(csvLog)){
            csvLog = emailBody;
        }
        File file = null;
        try{
            // createTempFile inserts a generated part between the "FILE" prefix and the ".txt"
            // suffix, so each tap makes a new file. If getExternalCacheDir returns null, Java uses
            // the system temp directory instead.
            file = File.createTempFile("FILE", ".txt", getExternalCacheDir());
            writer = new FileWriter(file);
            writer.write(csvLog);
            writer.close();
            Toast.makeText(getBaseContext(), "Temporarily saved contents in "+ file.getPath(),
                    Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            // If the write fails after createTempFile succeeded, file is already non-null, so the
            // partly written file is still returned and sent.
            Toast.makeText(getBaseContext(), "Unable create temp file. Check logcat for stackTrace",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        return file;
    }




    //region SEND DATA TO TEXT / CSV FORMAT

    public void resetIncrementationValues() {
        // An 11-byte record is the step the writers for models 2, 3, 5–8 add per entry; model 10
        // uses an 8-byte record here.
        int recordSizeInt = 11;   // Increments for incrementing to next lag sets of logs; roll over
        if(modelInt ==10) { recordSizeInt = 8; }   // Model 10
        // Start Time increments
        increment1 = 144; increment2 = 145; increment3 = 146; increment4 = 147; increment5 = 148;
        increment6 = 149; increment7 = 150; increment8 = 151; increment9 = 152; increment10 = 153;
        increment11 = 154; increment12 = 155; increment13 = 156; increment14 = 157; increment15 = 158;
        // Otherwise set these offsets according to "rollingPos"
        rollingIncrement1 = increment1 + (rollingPosInt * recordSizeInt);  // Add offset
        rollingIncrement2 = increment2 + (rollingPosInt * recordSizeInt);  // Add offset
        rollingIncrement3 = increment3 + (rollingPosInt * recordSizeInt);  // Add offset
        rollingIncrement4 = increment4 + (rollingPosInt * recordSizeInt);  // Add offset
        rollingIncrement5 = increment5 + (rollingPosInt * recordSizeInt);  // Add offset
        rollingIncrement6 = increment6 + (rollingPosInt * recordSizeInt);  // Add offset
        rollingIncrement7 = increment7 + (rollingPosInt * recordSizeInt);  // Add offset
        rollingIncrement8 = increment8 + (rollingPosInt * recordSizeInt);  // Add offset
        rollingIncrement9 = increment9 + (rollingPosInt * recordSizeInt);  // Add offset
        rollingIncrement10 = increment10 + (rollingPosInt * recordSizeInt);  // Add offset
        rollingIncrement11 = increment11 + (rollingPosInt * recordSizeInt);  // Add offset
        rollingIncrement12 = increment12 + (rollingPosInt * recordSizeInt);  // Add offset
        rollingIncrement13 = increment13 + (rollingPosInt * recordSizeInt);  // Add offset
        rollingIncrement14 = increment14 + (rollingPosInt * recordSizeInt);  // Add offset
        rollingIncrement15 = increment15 + (rollingPosInt * recordSizeInt);  // Add offset
    }

    /**
     * Converts a Celsius reading into the unit stored under defaultTemperature by comparing it
     * against the unit string resources. A reading of 20 gives 68 for Fahrenheit, 293.15 for
     * Kelvin and 527.67 for Rankine. A missing key or an unmatched string returns the value
     * unchanged.
     */
    public Float TemperatureUnitConversion(Float outputConverted){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String UserDefaultUnit = sharedPreferences.getString("defaultTemperature", getString(R.string.defaultsDegC));

        if(!UserDefaultUnit.equals(getString(R.string.defaultsDegC))){
            // If default Temperature setting is not Deg C...
            // ...then is either Deg F
            if (UserDefaultUnit.equals(getString(R.string.defaultsDegF))){
                outputConverted = 32 + outputConverted*1.8F;
            }
            // ...or Kelvin...
            else if (UserDefaultUnit.equals(getString(R.string.defaultsKelvin))){
                outputConverted = 273.15F + outputConverted;
            }
            // ...or Deg R
            else if (UserDefaultUnit.equals(getString(R.string.defaultsDegR))){
                outputConverted = 273.15F + outputConverted;
                // Rankine is Kelvin times 9/5: (273.15 + 20) * 9 / 5 = 527.67.
                outputConverted = outputConverted*9/5;
            }
        }
        return outputConverted;
    }

    /**
     * Uses the same comparisons as TemperatureUnitConversion, so each column header names the unit
     * its readings were converted to.
     */
    public String TemperatureUnitHeader(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String UserDefaultUnit = sharedPreferences.getString("defaultTemperature", getString(R.string.defaultsDegC));

        if(UserDefaultUnit.equals(getString(R.string.defaultsDegC))){
            return "°C";
        }
        else if (UserDefaultUnit.equals(getString(R.string.defaultsDegF))){
            return "°F";
        }
        else if (UserDefaultUnit.equals(getString(R.string.defaultsKelvin))){
            return "K";
        }
        else if (UserDefaultUnit.equals(getString(R.string.defaultsDegR))){
            return "°R";
        }
        // An unmatched setting gets °C, which agrees with the conversion leaving such readings in
        // Celsius.
        return "°C";
    }

    /**
     * Decodes the header fields from fixed payload positions into the fields the report writers
     * use, then resets the entry indexes and runs the writer for modelInt. Two-byte integers come
     * from adjacent pairs. Floats come from four bytes passed with the second pair first, for
     * example bytes 77–78 ahead of 75–76 for the sensor minimum.
     */
    private void getModelNumberAndSplitGoToCSVRoutine() {
        modelInt = PublicClass.convertPairsToInt(payload[59], payload[60]);
        modelStr = PublicClass.getModelNumber(modelInt);
        idInt = PublicClass.convertPairsToInt(payload[3], payload[4]);
        idStr = String.valueOf(idInt);
        // Two hex characters per payload byte, so characters 10–57 are bytes 5–28, between the id
        // at 3–4. Contact characters 58–105 are bytes 29–52, just before the rolling position at
        // 53.
        tagStr = PublicClass.convertHexToString(hexLog.substring(10,58));
        contactStr = PublicClass.convertHexToString(hexLog.substring(58,106));

        // Ring position used by resetIncrementationValues and by every writer's choice between
        // rolling and fixed indexes.
        rollingPosInt = PublicClass.convertPairsToInt(payload[53], payload[54]);
        rollingPosStr = String.valueOf(rollingPosInt);
        logRateStr = PublicClass.SortLogRate(payload[55], payload[56]);
        logTypeInt = PublicClass.convertPairsToInt(payload[57], payload[58]);
        modelInt = PublicClass.convertPairsToInt(payload[59], payload[60]);  // Set here so can test with if/else below
        modelStr = PublicClass.getModelNumber(modelInt);

        // Determine which sensor
        sensorInt = PublicClass.convertPairsToInt(payload[59], payload[60]);  // Object variable for sending to list page
        decimalInt = PublicClass.convertPairsToInt(payload[61], payload[62]);
        // Only byte 65 is used; pairing it with zero reads it as a single-byte value, and byte 66
        // is read the same way for the clear flag.
        syncFlagInt = PublicClass.convertPairsToInt(payload[65], (byte) 0x00);
        clearFlagInt = PublicClass.convertPairsToInt(payload[66], (byte) 0x00);
        intField2 = PublicClass.convertPairsToInt(payload[67], payload[68]);  // Just copy for now
        log_overflowed = PublicClass.convertPairsToInt(payload[69], payload[70]);
        // The number of entries each writer's loop runs over.
        log_full = PublicClass.convertPairsToInt(payload[71], payload[72]);
        logCountMax = PublicClass.convertPairsToInt(payload[73], payload[74]);
        senMinFlt = PublicClass.convertFoursToFloats(payload[77], payload[78], payload[75], payload[76]);  // must be floats
        senMaxFlt = PublicClass.convertFoursToFloats(payload[81], payload[82], payload[79], payload[80]);  // must be floats
        pvMinFlt = PublicClass.convertFoursToFloats(payload[85], payload[86], payload[83], payload[84]);
        pvMaxFlt = PublicClass.convertFoursToFloats(payload[89], payload[90], payload[87], payload[88]);
        minRanFlt = PublicClass.convertFoursToFloats(payload[93], payload[94], payload[91], payload[92]);
        // Locale.UK forces a point as the decimal separator whatever the device locale, which
        // keeps the semicolon-separated report consistent. For example, 12.345 becomes "12.3".
        logMinRanStr = String.format(Locale.UK, "%.1f", minRanFlt);
        maxRanFlt = PublicClass.convertFoursToFloats(payload[97], payload[98], payload[95], payload[96]);
        logMaxRanStr = String.format(Locale.UK, "%.1f", maxRanFlt);
        floatField1 = PublicClass.convertFoursToFloats(payload[101], payload[102], payload[99], payload[100]);  // must be floats
        floatField2 = PublicClass.convertFoursToFloats(payload[105], payload[106], payload[103], payload[104]);  // must be floats
        number_of_logs = PublicClass.convertPairsToInt(payload[107], payload[108]);
        floatField4 = PublicClass.convertFoursToFloats(payload[113], payload[114], payload[111], payload[112]);
        // Each date and each time is a group of three consecutive bytes, formatted by PublicClass.
        syncTimeStr = "(" + PublicClass.SortDate(payload[115], payload[116], payload[117]) + ") "
                + PublicClass.SortTime(payload[118], payload[119], payload[120]);
        startLogTimeStr = "(" + PublicClass.SortDate(payload[121], payload[122], payload[123]) + ") "
                + PublicClass.SortTime(payload[124], payload[125], payload[126]);
        stopLogTimeStr = "(" + PublicClass.SortDate(payload[127], payload[128], payload[129]) + ") "
                + PublicClass.SortTime(payload[130], payload[131], payload[132]);
        // Built from raw bytes, which Java prints as signed decimals, so a byte 0xC8 would appear
        // as -56.
        minLogTimeStr = "(" + String.valueOf(payload[133]) + "/" + String.valueOf(payload[134]) + "/" +
                String.valueOf(payload[135]) + ") " + String.valueOf(payload[136]) + ":" +
                String.valueOf(payload[137]) + ":" + String.valueOf(payload[138]);
        maxLogTimeStr = "(" + String.valueOf(payload[139]) + "/" + String.valueOf(payload[140]) + "/" +
                String.valueOf(payload[141]) + ") " + String.valueOf(payload[142]) + ":" +
                String.valueOf(payload[143]) + ":" + String.valueOf(payload[144]);
        // Characters 290–299 are bytes 145–149, five characters of unit text used as a column
        // header by the writers for models 4–8.
        logUnitStr = PublicClass.convertHexToString(hexLog.substring(290,300));

        log_overflowed = PublicClass.convertPairsToInt(payload[69], payload[70]);
        log_full = PublicClass.convertPairsToInt(payload[71], payload[72]);
        logCountMax = PublicClass.convertPairsToInt(payload[73], payload[74]);

        // Must run before any writer, because the writers for models 2, 3 and 5–8 start from these
        // values and advance them. The model 4 writer sets its own.
        resetIncrementationValues();  // Reset time increments

        // Exactly one report writer runs per model. Models 10 and any unlisted values keep this
        // empty report, so no earlier tag's report is sent for them.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("language", "").apply();
        // Models 2 and 3 share one writer, as do 5, 7 and 8. Model 10 and any other value run none
        // and keep the empty report stored just above.
        if(modelInt ==2){
            setModel2and3AsSemicolonSeparated();
        }
        else if (modelInt ==3){
            setModel2and3AsSemicolonSeparated();
        }
        else if (modelInt ==4){
            setModel4AsSemicolonSeparated();
        }
        else if (modelInt ==5){
            setModel5And7And8AsSemicolonSeparated();
        }
        else if (modelInt ==6){
            setModel6AsSemicolonSeparated();
        }
        else if (modelInt ==7){
            setModel5And7And8AsSemicolonSeparated();
        }
        else if (modelInt ==8){
            setModel5And7And8AsSemicolonSeparated();
        }
        else if (modelInt ==10){

        }
    }

    /**
     * True when every index from firstIndex to lastIndex lies inside payload. Each writer tests an
     * entry's first and last index and stops at the first entry that runs past the end, keeping
     * the rows already added. With a 200-byte payload, an entry at 199–209 fails.
     */
    private boolean entryInPayload(int firstIndex, int lastIndex) {
        return payload != null && firstIndex >= 0 && lastIndex >= firstIndex && lastIndex < payload.length;
    }

    /**
     * Writes the report for models 2 and 3: a header block, then one row per entry with date,
     * time, converted temperature and one or two relay bits. Each 11-byte entry holds three date
     * bytes, three time bytes, a four-byte float and a status byte, in that order.
     */
    public void setModel2and3AsSemicolonSeparated(){
        Boolean AddRolls;
        String csvRes;
        // Each header row has the form label;value; on its own line.
        String csvHeader = "Device: ;" + modelStr + ";" +
                "\nLogs: ;" + String.valueOf(number_of_logs) + " / " + String.valueOf(logCountMax) + ";" +
                "\nTags: ;" + tagStr + ";" + "\nContact: ;" + contactStr + ";" +
                "\nStart Log Time: ;" + startLogTimeStr + ";" +
                "\nStop Log Time: ;" + stopLogTimeStr + ";" +
                "\nLog Rate: ; " + logRateStr + ";" +
                "\nSync Time: ;" + syncTimeStr + ";" +
                "\nMinimum Reading: ;" + logMinRanStr + ";" +
                "\nMaximum Reading: ;" + logMaxRanStr + ";" + "\n";
        String csvData = "";
        String csvSegment = "";
        // The column line depends on the model. Only 2 and 3 reach this method, so one of the two
        // branches always sets it.
        if(modelInt == 2){
            csvData = "Log Number; Date; Time; " + TemperatureUnitHeader() + "; Relay 1 ;\n";
        }
        else if(modelInt == 3){
            csvData = "Log Number; Date; Time; " + TemperatureUnitHeader() + "; Relay 1 ; Relay 2 ; \n";
        }
        int incrementedLogNumber = 0;
        // Counts down once per rolling read. Entries are read from the rolling indexes only while
        // it stays at or above rollingPosInt.
        int maxLogDecremented = log_full-1;
        int logIndex = 0;
        String Date, Time, outputStr, statusBitsStr;
        Float outputFlt;
        Boolean overflow = false;
        while (logIndex < log_full) {
            logIndex++;
            incrementedLogNumber++;
            // Ring order: with logTypeInt 1 or a nonzero rollingPosInt, the first log_full -
            // rollingPosInt entries come from after the ring position and the rest from the start.
            // For log_full 5 and rollingPosInt 2, it reads rolling entries at 4, 3 and 2, then
            // stays at 1, which is below 2, for two fixed reads.
            if ((logTypeInt == 1) || (rollingPosInt != 0)) {
                if (maxLogDecremented >= rollingPosInt) {  // Select go to rolling version or fixed both included
                    // Indexes advance before the read, so for rollingPosInt 2 the first rolling
                    // entry starts at 166 + 11 = 177.
                    rollingIncrement1 +=11;  rollingIncrement2+=11;       rollingIncrement3+=11;        rollingIncrement4+=11;
                    rollingIncrement5+=11;  rollingIncrement6+=11;         rollingIncrement7+=11;       rollingIncrement8+=11;
                    rollingIncrement9+=11;  rollingIncrement10+=11;       rollingIncrement11+=11;
                    // Rolling (ring) log entry
                    AddRolls = true; maxLogDecremented--;  // Reduce decrement value
                }
                else {  // Fixed version once rolling entries are used up
                    // The first fixed read therefore starts at 144 + 11 = 155.
                    increment1 +=11; increment2+=11; increment3+=11; increment4+=11; increment5+=11;
                    increment6+=11; increment7+=11;  increment8+=11; increment9+=11; increment10+=11;
                    increment11+=11;
                    AddRolls = false;
                }
            }
            else{  // Fixed version
                increment1 +=11; increment2+=11; increment3+=11; increment4+=11; increment5+=11;
                increment6+=11; increment7+=11;  increment8+=11; increment9+=11; increment10+=11;
                increment11+=11;
                AddRolls = false;
            }

            // Tests the first and last byte of whichever entry was just selected.
            if (!entryInPayload(AddRolls ? rollingIncrement1 : increment1,
                    AddRolls ? rollingIncrement11 : increment11)) {
                break;
            }

            if (AddRolls) {

                Date = PublicClass.SortDate(payload[rollingIncrement1], payload[rollingIncrement2], payload[rollingIncrement3]);
                Time = PublicClass.SortTime(payload[rollingIncrement4], payload[rollingIncrement5], payload[rollingIncrement6]);
                // The float's bytes are passed from offsets 9–10 first and then 7–8, and the value
                // is converted from Celsius to the user's unit.
                outputFlt = PublicClass.convertFoursToFloats(payload[rollingIncrement9], payload[rollingIncrement10], payload[rollingIncrement7], payload[rollingIncrement8]);
                outputFlt = this.TemperatureUnitConversion(outputFlt);
                // Adding 256 forces a ninth bit, so dropping the first character leaves exactly
                // eight zero-padded bits. 0x05 gives 261, which is "100000101", so the result is
                // "00000101".
                statusBitsStr = Integer.toBinaryString((payload[rollingIncrement11] & 0xff) + 256).substring(1);
            }
            else{
                Date = PublicClass.SortDate(payload[increment1], payload[increment2], payload[increment3]);
                Time = PublicClass.SortTime(payload[increment4], payload[increment5], payload[increment6]);
                outputFlt = PublicClass.convertFoursToFloats(payload[increment9], payload[increment10], payload[increment7], payload[increment8]);
                outputFlt = this.TemperatureUnitConversion(outputFlt);
                statusBitsStr = Integer.toBinaryString((payload[increment11] & 0xff) + 256).substring(1);
            }
            // Needs to convert to .1, not using integer for decimalInt setting at the moment
            outputStr = String.format(Locale.UK,"%.1f", outputFlt);
            // Model 3 also reports a second relay from the next-lowest bit.
            if(modelInt ==3){
                PublicClass.SortTrip(statusBitsStr.substring(7, 8));
                PublicClass.SortTrip(statusBitsStr.substring(6, 7));
                // Character 7 is the last of the eight, which is the least significant bit: "1"
                // for 0x05.
                String relay1Str = statusBitsStr.substring(7, 8);  // Relay 1 from bit 0
                String relay2Str = statusBitsStr.substring(6, 7);  // Relay 2 from bit 1
                csvSegment = String.valueOf(incrementedLogNumber) + ";" + Date + ";" + Time+ ";" + outputStr + ";" + relay1Str + ";" + relay2Str + ";" + "\n";
            }
            else{
                PublicClass.SortTrip(statusBitsStr.substring(7, 8));
                String relay1Str = statusBitsStr.substring(7, 8);  // Relay 1 from bit 0
                csvSegment = String.valueOf(incrementedLogNumber) + ";" + Date + ";" + Time+ ";" + outputStr + ";" + relay1Str + ";" + "\n";
            }

            // Rows are appended in loop order, so the row numbers follow the ring order chosen
            // above rather than the byte order in the payload.
            csvData += csvSegment;
        }

        csvRes = csvHeader + csvData;
        csvLog = csvRes;
        // save to preferences;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = settings.edit();
        // onClick reads this key back. apply updates the in-memory preferences at once, so a later
        // getString sees the report even before the disk write finishes.
        editor.putString("language", csvRes);
        editor.apply();
    }

    /**
     * Writes the report for model 4 with 15-byte entries: date, time, a first float at offsets
     * 7–10, a second float at 11–14 and a status byte at 15. Its base of 140 means the first fixed
     * entry, at 140 + 15 = 155, starts where the 11-byte models start.
     */
    public void setModel4AsSemicolonSeparated(){
        Boolean AddRolls;
        String csvRes;
        String csvHeader = "Device: ;" + modelStr + ";" +
                "\nLogs: ;" + String.valueOf(number_of_logs) + " / " + String.valueOf(logCountMax) + ";" +
                "\nTags: ;" + tagStr + ";" + "\nContact: ;" + contactStr + ";" +
                "\nStart Log Time: ;" + startLogTimeStr + ";" +
                "\nStop Log Time: ;" + stopLogTimeStr + ";" +
                "\nLog Rate: ; " + logRateStr + ";" +
                "\nSync Time: ;" + syncTimeStr + ";" +
                "\nMinimum Reading: ;" + logMinRanStr + ";" +
                "\nMaximum Reading: ;" + logMaxRanStr + ";" + "\n";
        // Column order is converted temperature first, then the reading in the dump's own unit.
        String csvData = "Log Number; Date; Time; " + TemperatureUnitHeader() + " ; " + logUnitStr + "; Relay 1 ; Relay 2 ; \n";
        String csvSegment = "";
        int incrementedLogNumber = 0;
        int maxLogDecremented = log_full-1;
        int logIndex = 0;
        String Date, Time, outputStr1, outputStr2, statusBitsStr;
        Boolean overflow = false;
        // Time increments
        increment1 = 140; increment2 = 141; increment3 = 142; increment4 = 143; increment5 = 144;
        increment6 = 145; increment7 = 146;  increment8 = 147; increment9 = 148; increment10 = 149;
        increment11 = 150; increment12 = 151;  increment13 = 152; increment14 = 153; increment15 = 154;
        // Offsets shift by whole 15-byte records. For rollingPosInt 2 this gives 140 + 30 = 170,
        // and the first rolling read starts at 185.
        rollingIncrement1 = increment1 + (rollingPosInt * 15);  // Add offset
        rollingIncrement2 = increment2 + (rollingPosInt * 15);  // Add offset
        rollingIncrement3 = increment3 + (rollingPosInt * 15);  // Add offset
        rollingIncrement4 = increment4 + (rollingPosInt * 15);  // Add offset
        rollingIncrement5 = increment5 + (rollingPosInt * 15);  // Add offset
        rollingIncrement6 = increment6 + (rollingPosInt * 15);  // Add offset
        rollingIncrement7 = increment7 + (rollingPosInt * 15);  // Add offset
        rollingIncrement8 = increment8 + (rollingPosInt * 15);  // Add offset
        rollingIncrement9 = increment9 + (rollingPosInt * 15);  // Add offset
        rollingIncrement10 = increment10 + (rollingPosInt * 15);  // Add offset
        rollingIncrement11 = increment11 + (rollingPosInt * 15);  // Add offset
        rollingIncrement12 = increment12 + (rollingPosInt * 15);  // Add offset
        rollingIncrement13 = increment13 + (rollingPosInt * 15);  // Add offset
        rollingIncrement14 = increment14 + (rollingPosInt * 15);  // Add offset
        rollingIncrement15 = increment15 + (rollingPosInt * 15);  // Add offset
        while (logIndex < log_full) {
            logIndex++;
            incrementedLogNumber++;
            // Same ring order as the other writers, with a 15-byte step.
            if ((logTypeInt == 1) || (rollingPosInt != 0)) {
                if (maxLogDecremented >= rollingPosInt) {  // Select go to rolling version or fixed
                    rollingIncrement1 +=15;
                    rollingIncrement2+=15; rollingIncrement3+=15;rollingIncrement4+=15; rollingIncrement5+=15;
                    rollingIncrement6+=15; rollingIncrement7+=15; rollingIncrement8+=15; rollingIncrement9+=15;
                    rollingIncrement10+=15; rollingIncrement11+=15; rollingIncrement12+=15;
                    rollingIncrement13+=15; rollingIncrement14+=15; rollingIncrement15+=15;
                    // Rolling (ring) log entry
                    AddRolls = true; maxLogDecremented--;  // Reduce decrement value
                }
                else {
                    increment1 +=15;
                    increment2+=15; increment3+=15;
                    increment4+=15; increment5+=15; increment6+=15; increment7+=15; increment8+=15;
                    increment9+=15; increment10+=15; increment11+=15;
                    increment12+=15; increment13+=15; increment14+=15; increment15+=15;
                    AddRolls = false;
                }
            }
            else{
                increment1 +=15;
                increment2+=15;increment3+=15;
                increment4+=15;increment5+=15; increment6+=15; increment7+=15;
                increment8+=15; increment9+=15; increment10+=15; increment11+=15;
                increment12+=15; increment13+=15; increment14+=15; increment15+=15;
                AddRolls = false;
            }
            Float output1, output2;

            // The highest index read per entry is offset 15, so that is the upper bound checked.
            if (!entryInPayload(AddRolls ? rollingIncrement1 : increment1,
                    AddRolls ? rollingIncrement15 : increment15)) {
                break;
            }

            if (AddRolls) {
                Date = PublicClass.SortDate(payload[rollingIncrement1], payload[rollingIncrement2], payload[rollingIncrement3]);
                Time = PublicClass.SortTime(payload[rollingIncrement4], payload[rollingIncrement5], payload[rollingIncrement6]);
                // Both floats take their later byte pair first. output1 stays in the dump's unit,
                // while output2 is converted from Celsius below.
                output1 = PublicClass.convertFoursToFloats(payload[rollingIncrement9], payload[rollingIncrement10], payload[rollingIncrement7], payload[rollingIncrement8]);
                output2 = PublicClass.convertFoursToFloats(payload[rollingIncrement13], payload[rollingIncrement14], payload[rollingIncrement11], payload[rollingIncrement12]);
                // The status byte follows the second float, at offset 15.
                statusBitsStr = Integer.toBinaryString((payload[rollingIncrement15] & 0xff) + 256).substring(1);
            }
            else{
                Date = PublicClass.SortDate(payload[increment1], payload[increment2], payload[increment3]);
                Time = PublicClass.SortTime(payload[increment4], payload[increment5], payload[increment6]);
                output1 = PublicClass.convertFoursToFloats(payload[increment9], payload[increment10], payload[increment7], payload[increment8]);
                output2 =  PublicClass.convertFoursToFloats(payload[increment13], payload[increment14], payload[increment11], payload[increment12]);
                statusBitsStr = Integer.toBinaryString((payload[increment15] & 0xff) + 256).substring(1);
            }

            output2 = this.TemperatureUnitConversion(output2); // Float version highest precision needed here
            outputStr1 = String.format(Locale.UK,"%.1f", output1);
            PublicClass.SortTrip(statusBitsStr.substring(7, 8));
            PublicClass.SortTrip(statusBitsStr.substring(6, 7));
            String relay1Str = statusBitsStr.substring(7, 8);  // Relay 1 from bit 0
            String relay2Str = statusBitsStr.substring(6, 7);  // Relay 2 from bit 1

            //  now in Celsius assign according to decimial place
            outputStr2 = String.format(Locale.UK,"%.1f", output2);  // Default
            // A decimalInt of 2–5 formats the first reading at that many decimals, as the log
            // table does. A value of 1 or any other value keeps it at one decimal.
            if(decimalInt !=1){
                if(decimalInt ==2){
                    outputStr1 = String.format(Locale.UK,"%.2f", output1);
                }
                else if(decimalInt ==3){
                    outputStr1 = String.format(Locale.UK,"%.3f", output1);
                }
                else if(decimalInt ==4){
                    outputStr1 = String.format(Locale.UK,"%.4f", output1);
                }
                else if(decimalInt ==5){
                    outputStr1 = String.format(Locale.UK,"%.5f", output1);
                }
            }



            // outputStr2 is written first to match the header, which puts the temperature column
            // ahead of the logUnitStr column.
            csvSegment = String.valueOf(incrementedLogNumber) + ";"
                    + Date + ";" + Time+ ";"
                    + outputStr2 + ";" + outputStr1 + ";" + relay1Str  + ";" + relay2Str + ";" + "\n";
            csvData += csvSegment;
        }
        csvRes = csvHeader + csvData;
        csvLog = csvRes;
        // save to preferences;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = settings.edit();
        // Overwrites the empty report stored before dispatch; onClick reads it under this key.
        editor.putString("language", csvRes);
        editor.apply();
    }

    /**
     * Writes the report for models 5, 7 and 8. It uses the indexes set by
     * resetIncrementationValues with the 11-byte step and the same entry layout as models 2 and 3,
     * but performs no temperature conversion.
     */
    public void setModel5And7And8AsSemicolonSeparated(){
        String csvRes;
        String csvHeader = "Device: ;" + modelStr + ";" +
                "\nLogs: ;" + String.valueOf(number_of_logs) + " / " + String.valueOf(logCountMax) + ";" +
                "\nTags: ;" + tagStr + ";" + "\nContact: ;" + contactStr + ";" +
                "\nStart Log Time: ;" + startLogTimeStr + ";" +
                "\nStop Log Time: ;" + stopLogTimeStr + ";" +
                "\nLog Rate: ; " + logRateStr + ";" +
                "\nSync Time: ;" + syncTimeStr + ";" +
                "\nMinimum Reading: ;" + logMinRanStr + ";" +
                "\nMaximum Reading: ;" + logMaxRanStr + ";" + "\n";
        // The header uses the unit text from the dump, and the reading is written in that unit.
        String csvData = "Log Number; Date; Time;" + logUnitStr + "; Relay 1 ;\n";
        String csvSegment = "";

        Boolean AddRolls;
        int incrementedLogNumber = 0;
        int maxLogDecremented = log_full-1;
        int logIndex = 0;
        String Date, Time, outputStr1, statusBitsStr;
        Float outputFlt;
        Boolean overflow = false;
        while (logIndex < log_full) {
            logIndex++;
            incrementedLogNumber++;
            // Same ring order as in the model 2 and 3 writer: the first log_full - rollingPosInt
            // entries are rolling reads, then fixed reads.
            if ((logTypeInt == 1) || (rollingPosInt != 0)) {
                if (maxLogDecremented >= rollingPosInt) {  // Select go to rolling version or fixed both included
                    rollingIncrement1 +=11;  rollingIncrement2+=11;       rollingIncrement3+=11;        rollingIncrement4+=11;
                    rollingIncrement5+=11;  rollingIncrement6+=11;         rollingIncrement7+=11;       rollingIncrement8+=11;
                    rollingIncrement9+=11;  rollingIncrement10+=11;       rollingIncrement11+=11;
                    // Rolling (ring) log entry
                    AddRolls = true; maxLogDecremented--;  // Reduce decrement value
                }
                else {  // Fixed version once rolling entries are used up
                    increment1 +=11; increment2+=11; increment3+=11; increment4+=11; increment5+=11;
                    increment6+=11; increment7+=11;  increment8+=11; increment9+=11; increment10+=11;
                    increment11+=11;
                    AddRolls = false;
                }
            }
            else{  // Fixed version
                increment1 +=11; increment2+=11; increment3+=11; increment4+=11; increment5+=11;
                increment6+=11; increment7+=11;  increment8+=11; increment9+=11; increment10+=11;
                increment11+=11;
                AddRolls = false;
            }

            if (!entryInPayload(AddRolls ? rollingIncrement1 : increment1,
                    AddRolls ? rollingIncrement11 : increment11)) {
                break;
            }

            if (AddRolls) {
                Date = PublicClass.SortDate(payload[rollingIncrement1], payload[rollingIncrement2], payload[rollingIncrement3]);
                Time = PublicClass.SortTime(payload[rollingIncrement4], payload[rollingIncrement5], payload[rollingIncrement6]);
                // Float bytes are taken from offsets 9–10 and then 7–8, as in the other writers.
                outputFlt = PublicClass.convertFoursToFloats(payload[rollingIncrement9], payload[rollingIncrement10], payload[rollingIncrement7], payload[rollingIncrement8]);
                statusBitsStr = Integer.toBinaryString((payload[rollingIncrement11] & 0xff) + 256).substring(1);
            }
            else{
                Date = PublicClass.SortDate(payload[increment1], payload[increment2], payload[increment3]);
                Time = PublicClass.SortTime(payload[increment4], payload[increment5], payload[increment6]);
                outputFlt = PublicClass.convertFoursToFloats(payload[increment9], payload[increment10], payload[increment7], payload[increment8]);
                statusBitsStr = Integer.toBinaryString((payload[increment11] & 0xff) + 256).substring(1);
            }
            // Needs to convert to .1, not using integer for decimalInt setting at the moment
            outputStr1 = String.format(Locale.UK,"%.1f", outputFlt);
            PublicClass.SortTrip(statusBitsStr.substring(7, 8));
            String relay1Str = statusBitsStr.substring(7, 8);  // Relay 1 from bit 0

            // Generate segment for appending to files
            csvSegment = String.valueOf(incrementedLogNumber) + ";"
                    + Date + ";" + Time+ ";"
                    + outputStr1 + ";" + relay1Str  + ";" + "\n";
            // Each row has the log number, date, time, the reading to one decimal and the relay 1
            // bit.
            csvData += csvSegment;
        }

        csvRes = csvHeader + csvData;
        csvLog = csvRes;
        // save to preferences;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = settings.edit();
        // Stored under the same key as the other writers, replacing the empty value set before
        // dispatch.
        editor.putString("language", csvRes);
        editor.apply();
    }

    /**
     * Writes the report for model 6. Each 11-byte entry holds two 2-byte integers in tenths, a
     * temperature at offsets 9–10 and a humidity at offsets 7–8, instead of a float.
     */
    public void setModel6AsSemicolonSeparated(){
        Boolean AddRolls;
        String csvRes;
        String csvHeader = "Device: ;" + modelStr + ";" +
                "\nLogs: ;" + String.valueOf(number_of_logs) + " / " + String.valueOf(logCountMax) + ";" +
                "\nTags: ;" + tagStr + ";" + "\nContact: ;" + contactStr + ";" +
                "\nStart Log Time: ;" + startLogTimeStr + ";" +
                "\nStop Log Time: ;" + stopLogTimeStr + ";" +
                "\nLog Rate: ; " + logRateStr + ";" +
                "\nSync Time: ;" + syncTimeStr + ";" +
                "\nMinimum Reading: ;" + logMinRanStr + ";" +
                "\nMaximum Reading: ;" + logMaxRanStr + ";" + "\n";
        // The temperature column is named by the user's unit and the humidity column by the unit
        // text from the dump.
        String csvData = "Log Number; Date; Time; " + TemperatureUnitHeader() + " ; " + logUnitStr + "; Relay 1 ; Relay 2 ; \n";
        String csvSegment = "";
        int incrementedLogNumber = 0;
        int maxLogDecremented = log_full-1;
        int logIndex = 0;
        String Date, Time, outputStr1, outputStr2, statusBitsStr;
        int temperatureInt, humidityInt;
        Boolean overflow = false;
        while (logIndex < log_full) {
            logIndex++;
            incrementedLogNumber++;
            if ((logTypeInt == 1) || (rollingPosInt != 0)) {
                // Same ring order and 11-byte step as the other 11-byte writers.
                if (maxLogDecremented >= rollingPosInt) {  // Select go to rolling version or fixed
                    rollingIncrement1 +=11;  rollingIncrement2+=11;       rollingIncrement3+=11;        rollingIncrement4+=11;
                    rollingIncrement5+=11;  rollingIncrement6+=11;         rollingIncrement7+=11;       rollingIncrement8+=11;
                    rollingIncrement9+=11;  rollingIncrement10+=11;       rollingIncrement11+=11;
                    // Rolling (ring) log entry
                    AddRolls = true; maxLogDecremented--;  // Reduce decrement value
                }
                else {
                    increment1 +=11; increment2+=11; increment3+=11; increment4+=11; increment5+=11;
                    increment6+=11; increment7+=11;  increment8+=11; increment9+=11; increment10+=11;
                    increment11+=11;
                    AddRolls = false;
                }
            }
            else{
                increment1 +=11; increment2+=11; increment3+=11; increment4+=11; increment5+=11;
                increment6+=11; increment7+=11;  increment8+=11; increment9+=11; increment10+=11;
                increment11+=11;
                AddRolls = false;
            }

            if (!entryInPayload(AddRolls ? rollingIncrement1 : increment1,
                    AddRolls ? rollingIncrement11 : increment11)) {
                break;
            }

            if (AddRolls) {
                Date = PublicClass.SortDate(payload[rollingIncrement1], payload[rollingIncrement2], payload[rollingIncrement3]);
                Time = PublicClass.SortTime(payload[rollingIncrement4], payload[rollingIncrement5], payload[rollingIncrement6]);
                temperatureInt = PublicClass.convertPairsToInt(payload[rollingIncrement9], payload[rollingIncrement10]);  // Temperature
                humidityInt = PublicClass.convertPairsToInt(payload[rollingIncrement7], payload[rollingIncrement8]);   // Humidity
                statusBitsStr = Integer.toBinaryString((payload[rollingIncrement11] & 0xff) + 256).substring(1);
            }
            else{
                Date = PublicClass.SortDate(payload[increment1], payload[increment2], payload[increment3]);
                Time = PublicClass.SortTime(payload[increment4], payload[increment5], payload[increment6]);
                temperatureInt = PublicClass.convertPairsToInt(payload[increment9], payload[increment10]);  // Temperature
                humidityInt = PublicClass.convertPairsToInt(payload[increment7], payload[increment8]);   // Humidity
                statusBitsStr = Integer.toBinaryString((payload[increment11] & 0xff) + 256).substring(1);
            }
            Float outputFlt;
            // Dividing by 10f keeps the tenths: a raw 235 becomes 23.5 °C, which shows as 74.3
            // when the setting is Fahrenheit.
            outputFlt = TemperatureUnitConversion(temperatureInt/10f );
            outputStr1 = String.format(Locale.UK,"%.1f", outputFlt);    // Needs to convert to .1, not using integer for decimalInt setting at the moment
            // Humidity is only scaled to tenths and never unit-converted.
            outputStr2 = String.format(Locale.UK,"%.1f", humidityInt / 10f); // Humidity

            // Need these check regardless
            PublicClass.SortTrip(statusBitsStr.substring(7, 8));
            PublicClass.SortTrip(statusBitsStr.substring(6, 7));
            String relay1Str = statusBitsStr.substring(7, 8);  // Relay 1 from bit 0
            String relay2Str = statusBitsStr.substring(6, 7);  // Relay 2 from bit 1

            // Columns follow the header: temperature, humidity, then the two relay bits.
            csvSegment = String.valueOf(incrementedLogNumber) + ";" + Date + ";" + Time + ";" + outputStr1 + ";" + outputStr2 + ";" + relay1Str + ";" + relay2Str + ";" + "\n";
            csvData += csvSegment;
        }
        csvRes = csvHeader + csvData;
        csvLog = csvRes;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = settings.edit();
        // Stored under the same key that onClick reads.
        editor.putString("language", csvRes);
        editor.apply();
    }

    @Override
    public void onResume(){
        super.onResume();

        // Foreground dispatch only lasts while the activity is resumed, so it is enabled on every
        // resume and turned off in onPause. The SINGLE_TOP flag on the PendingIntent delivers a
        // scanned tag to this running instance through onNewIntent instead of starting a new copy.
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        // Create a PendingIntent object so the Android system can populate it with the details of
        // the tag when it is scanned.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        // getDefaultAdapter returns null on devices without NFC, which have no dispatch to turn on.
        if (nfc != null) { nfc.enableForegroundDispatch(this, pendingIntent, null, null); } // No technology filtering. Detect all kinds of tags.
    }

    @Override
    public void onPause(){
        super.onPause();
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        // Dispatch has to be turned off before the activity leaves the foreground. The null check
        // mirrors onResume for devices without NFC.
        if (nfc != null) { nfc.disableForegroundDispatch(this); }
    }

    /**
     * Because the report is only built in onCreate, a tag scanned here does not change the data
     * that will be sent.
     */
    @Override
    public void onNewIntent(Intent intent){
        // Tags scanned while this Activity is visible are caught here and ignored
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {

        }

    }

}
//endregion
