package com.elterex.nfcapp;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PublicClass {

    // This Class holds common methods and variables that are used through multiple activities


    public static int StyleCode = 1; // Style code, selects the column used for model numbers and styling


    // Returns the model number for the current style code
    public static String getModelNumber(int model){

        // The table is rebuilt on every call; 11 rows by 5 columns, one column per style code.
        String[][] modelNum = new String[11][5];

        // MODEL NUMBERS:
        modelNum[0][0] = "Gen Number 0";
        modelNum[1][0] = "Gen Number 1";
        modelNum[2][0] = "GEN650TM";
        modelNum[3][0] = "GEN670TM";
        modelNum[4][0] = "GEN670PM";
        modelNum[5][0] = "GEN650LP";
        modelNum[6][0] = "GEM650HM";
        modelNum[7][0] = "GEN650VI";
        modelNum[8][0] = "DM650PM";
        modelNum[9][0] = "Model Number 9";
        modelNum[10][0] = "GenDL";

        modelNum[0][1] = "Brand B Number 0";
        modelNum[1][1] = "Brand B Number 1";
        modelNum[2][1] = "Brand B Number 2";
        modelNum[3][1] = "DTE";
        modelNum[4][1] = "Brand B Number 4";
        modelNum[5][1] = "Brand B Number 5";
        modelNum[6][1] = "Brand B Number 6";
        modelNum[7][1] = "Brand B Number 7";
        modelNum[8][1] = "Brand B Number 8";
        modelNum[9][1] = "Brand B Number 9";
        modelNum[10][1] = "Brand B Number 10";

        modelNum[0][2] = "Brand C Number 0";
        modelNum[1][2] = "Brand C Number 1";
        modelNum[2][2] = "Brand C Number 2";
        modelNum[3][2] = "Brand C Number 3";
        modelNum[4][2] = "Brand C Number 4";
        modelNum[5][2] = "Brand C Number 5";
        modelNum[6][2] = "Brand C Number 6";
        modelNum[7][2] = "Brand C Number 7";
        modelNum[8][2] = "Brand C Number 8";
        modelNum[9][2] = "Brand C Number 9";
        modelNum[10][2] = "Brand C Number 10";

        modelNum[0][3] = "Brand D Number 0";
        modelNum[1][3] = "Brand D Number 1";
        modelNum[2][3] = "Brand D Number 2";
        modelNum[3][3] = "Brand D Number 3";
        modelNum[4][3] = "Brand D Number 4";
        modelNum[5][3] = "Brand D Number 5";
        modelNum[6][3] = "Brand D Number 6";
        modelNum[7][3] = "Brand D Number 7";
        modelNum[8][3] = "Brand D Number 8";
        modelNum[9][3] = "Brand D Number 9";
        modelNum[10][3] = "Brand D Number 10";

        modelNum[0][4] = "Number 0"; // Generic
        modelNum[1][4] = "Number 1";
        modelNum[2][4] = "Number 2";
        modelNum[3][4] = "Number 3";
        modelNum[4][4] = "Number 4";
        modelNum[5][4] = "Number 5";
        modelNum[6][4] = "Number 6";
        modelNum[7][4] = "Number 7";
        modelNum[8][4] = "Number 8";
        modelNum[9][4] = "Number 9";
        modelNum[10][4] = "Number 10";


        // Rows are picked by the model number and columns by StyleCode, so model must be 0 to 10
        // and StyleCode 0 to 4, or this throws ArrayIndexOutOfBoundsException.
        return modelNum[model][StyleCode];
    }

    // Works out Process Values:
    public static Double getProcessValue(Double pvLow, Double pvHigh, Double senLow, Double senHigh, Double Output){

        // Equation: (( pvH - pvL ) / ( SensorH - SensorL ) * ( OutputValue - SensorL ) + pvL ):

        // This is a linear mapping from the sensor range to the process range, anchored at the
        // high ends; it gives the same result as the formula above. Equal senLow and senHigh
        // divide by zero, giving NaN or Infinity, and any null argument throws on unboxing.
        return (( pvLow - pvHigh ) / ( senLow - senHigh ) * ( Output - senHigh ) + pvHigh );
    }

    public static String getRelayState(int relay){

        String[] relayType = new String[2];

        relayType[0] = "Off"; // Relay Off
        relayType[1] = "On"; // Relay On;

        // relay must be 0 or 1; any other value throws.
        return relayType[relay];
    }

    public static String SortDate(byte dayPayload, byte monthPayload, byte yearPayload) {
        //(date / month / year)

        String DateStr = String.valueOf(dayPayload) + "/" + String.valueOf(monthPayload) + "/" + String.valueOf(yearPayload);

        // This section accounts for single-digit days/month/years if any are the case:
        if (DateStr.substring(1, 2).equals("/")){
            // if the 2nd character is a '/', 1 letter has been taken and an '0' needs to be added
            DateStr = "0" + DateStr;
        }
        // Each check depends on the one before: after the first pad the string starts with two
        // digits, so index 4 is the second separator only when the middle field has one digit.
        // Example: 5/3/9 becomes 05/3/9, then 05/03/9, then 05/03/09. Negative byte values, which
        // are 128 and up read as signed, add a '-' and break these positions.
        if (DateStr.substring(4, 5).equals("/")){
            // if the 5th character is a '/', 1 letter has been taken and an '0' needs to be added
            DateStr = DateStr.substring(0,3) + "0" + DateStr.substring(3,DateStr.length());
        }
        if (DateStr.length() == 7){
            // if the string length is 7, 1 letter has been taken and an '0' needs to be added
            DateStr = DateStr.substring(0,6) + "0" + DateStr.substring(6,7);
        }
        return DateStr;
    }
    public static String SortTime(byte hourPayload, byte minutePayload, byte secondPayload) {
        //(hours:minutes:seconds)

        String timeStr = String.valueOf(hourPayload) + ":" + String.valueOf(minutePayload) + ":" +
                String.valueOf(secondPayload);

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
        return timeStr;
    }

    // Sort Log Rate
    public static String SortLogRate(byte first, byte second){
        // Only these exact second counts have labels; any other value, including ones read from a
        // corrupted pair, becomes "error".
        int logRateInt = convertPairsToInt(first, second);
        String logRateStr;

        if (logRateInt == 0){
            logRateStr = "Log Off";
        } else if (logRateInt == 10){
            logRateStr = "10 s";
        } else if (logRateInt == 20){
            logRateStr = "20 s";
        } else if (logRateInt == 30){
            logRateStr = "30 s";
        } else if (logRateInt == 60){
            logRateStr = "1 Min";
        } else if (logRateInt == 120){
            logRateStr = "2 Mins";
        } else if (logRateInt == 300){
            logRateStr = "5 Mins";
        } else if (logRateInt == 600){
            logRateStr = "10 Mins";
        } else if (logRateInt == 1800){
            logRateStr = "30 Mins";
        } else if (logRateInt == 3600){
            logRateStr = "1 Hour";
        } else if (logRateInt == 7200){
            logRateStr = "2 Hours";
        } else {
            logRateStr = "error";
        }

        return logRateStr;
    }

    public static String getSensorType(int Sensor){

        String[] sensorType = new String[10];

        sensorType[0] = ""; // blank
        sensorType[1] = "Slide Wire"; // Slide Wire
        sensorType[2] = "mV";
        sensorType[3] = "Thermocouple";
        sensorType[4] = "RTD";
        sensorType[5] ="mA";
        sensorType[6] = "Voltage";
        sensorType[7] = "RH";
        sensorType[8] = "Sensor Type";
        sensorType[9] = "Sensor Type";

        // Index 0 maps to an empty string, and 8 and 9 share a placeholder label; values from 10
        // upward throw.
        return sensorType[Sensor];
    }

    public static String SortTrip(String Trip){
        // Only the exact string "1" counts as ON; anything else, including "01" or " 1", is OFF. A
        // null Trip throws.
        return Trip.equals("1") ? "ON" : "OFF";
    }

    // Celcius to Farenheit
    public static double ctof(Double c) {
        //F = 9/5C + 32
        return c * 9.0 / 5.0 + 32.0;
    }

    // Farenheit to Celcius
    public static double ftoc(Double f){
        //C = (F - 32) * 5/9
        return (f - 32.0) * 5.0 / 9.0;
    }

// CONVERSION METHODS:

    // hexStringToByteArray Coverts a String to a Byte Array
    public static byte[] hexStringToByteArray(String hex) {
        int l = hex.length();
        byte[] data = new byte[l / 2];
        for (int i = 0; i < l; i += 2) {
            // Each pair of hex characters becomes one byte, high nibble first: "4c" gives 0x4C. An
            // odd length throws StringIndexOutOfBoundsException on the last pair, and a non-hex
            // character makes Character.digit return -1, which corrupts the byte instead of
            // failing.
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    // Takes two bytes, and converts them into an int:
    public static int convertPairsToInt(byte most, byte least){
        // The first argument is placed in the low byte and the second in the high byte, so the
        // pair is little-endian despite the parameter names. Example: most 0x2C, least 0x01 gives
        // 0x012C = 300. Masking with 0xFF stops negative bytes from sign-extending.
        return ((most & 0xFF) | ((least & 0xFF) << 8));
    }

    // Takes four bytes and converts them to a float:
    public static Float convertFoursToFloats(byte firstByte, byte secondByte, byte thirdByte, byte fourthByte){
        // Reordered as third, fourth, first, second and then read little-endian, so fourthByte
        // ends up most significant and secondByte least. Callers pass device bytes in the order
        // this swap expects, so changing it alters every range shown.
        byte[] bytes = { thirdByte, fourthByte, firstByte, secondByte};
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getFloat();
    }

    // a method to convert the hex to String:
    public static String convertHexToString(String hex){

        StringBuilder sb = new StringBuilder();

        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for( int i=0; i<hex.length()-1; i+=2 ){

            //grab the hex in pairs
            String output = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal = Integer.parseInt(output, 16);
            //convert the decimal to character
            sb.append((char)decimal);
        }
        return sb.toString();
    }

    public static int getResId(String resName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(resName);
            // Reads the static int field by name, as used with generated R classes; a missing
            // field or any other failure gives -1.
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
