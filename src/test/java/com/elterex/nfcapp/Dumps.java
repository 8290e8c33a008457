package com.elterex.nfcapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** Lays out loggers' dumps as ../shared/PROJECT.md describes them, for the tests. */
final class Dumps {

    static final String TAG = "Cold room 3             ";
    static final String CONTACT = "J. Smith 0123           ";

    private Dumps() {
    }

    /** A header for a model, with entries of the given size to follow from byte 155. */
    static byte[] header(int model, int entries, int entrySize) {
        byte[] dump = new byte[155 + entries * entrySize];
        text(dump, 5, TAG);
        text(dump, 29, CONTACT);
        pair(dump, 55, 60);
        pair(dump, 59, model);
        pair(dump, 71, entries);
        pair(dump, 73, 500);
        floatAt(dump, 91, -5.5f);
        floatAt(dump, 95, 30.25f);
        pair(dump, 107, entries);
        byte[] sync = {4, 7, 26, 9, 5, 0};
        System.arraycopy(sync, 0, dump, 115, sync.length);
        text(dump, 145, "bar  ");
        return dump;
    }

    /** Entry number index: date (index+1)/6/26, time 10:index:30, then the readings and status. */
    static int entry(byte[] dump, int index, int entrySize) {
        int at = 155 + index * entrySize;
        byte[] stamp = {(byte) (index + 1), 6, 26, 10, (byte) index, 30};
        System.arraycopy(stamp, 0, dump, at, stamp.length);
        return at;
    }

    /** An 11-byte entry with one float reading. */
    static void reading(byte[] dump, int index, float reading, int status) {
        int at = entry(dump, index, 11);
        floatAt(dump, at + 6, reading);
        dump[at + 10] = (byte) status;
    }

    /** A 15-byte (model 4) entry: the first reading, the temperature, then the status. */
    static void twoReadings(byte[] dump, int index, float first, float temperature, int status) {
        int at = entry(dump, index, 15);
        floatAt(dump, at + 6, first);
        floatAt(dump, at + 10, temperature);
        dump[at + 14] = (byte) status;
    }

    static void floatAt(byte[] dump, int at, float value) {
        ByteBuffer.wrap(dump, at, 4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value);
    }

    static void pair(byte[] dump, int at, int value) {
        dump[at] = (byte) value;
        dump[at + 1] = (byte) (value >> 8);
    }

    static void text(byte[] dump, int at, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, dump, at, bytes.length);
    }

    static String hex(byte[] dump) {
        StringBuilder hex = new StringBuilder();
        for (byte b : dump) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** A model-2 dump with three readings, relay 1 on in the second. */
    static byte[] model2() {
        byte[] dump = header(2, 3, 11);
        reading(dump, 0, 20.0f, 0);
        reading(dump, 1, 25.0f, 1);
        reading(dump, 2, -4.5f, 0);
        return dump;
    }

    /** Writes the dump to config.txt, as a scan or a load leaves it. */
    static void config(byte[] dump) throws IOException {
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("config.txt", Context.MODE_PRIVATE)) {
            out.write(hex(dump).getBytes(StandardCharsets.US_ASCII));
        }
    }

    static void unit(int label) {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("defaultTemperature", app.getString(label)).commit();
    }

    /** NfcAdapter.getDefaultAdapter is null under Robolectric until the device has NFC. */
    static void nfcOn() {
        nfc(true);
    }

    static void nfc(boolean on) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, on);
    }
}
