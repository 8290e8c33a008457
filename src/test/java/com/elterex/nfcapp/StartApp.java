/*
 * Reads the hex lines, wraps their bytes as one MIME record of an NDEF message in an
 * ACTION_TAG_DISCOVERED intent and delivers it to the running MainMenu as a new intent. The
 * activity MainMenu starts next is built with that same intent, its view tree is printed depth
 * first, and its decor view is drawn into a bitmap written out as PNG; if nothing is started, only
 * the latest toast is printed.
 */
package com.elterex.nfcapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The README's start command, not a test: it plays the host's part under Robolectric. It switches
 * NFC on, starts MainMenu, hands it the dump file named by -Ddump (default stubs/tag-dump.hex) as
 * a scanned tag, builds the screen that MainMenu then starts, prints that screen's title and texts
 * and saves a PNG of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Dumps.nfcOn();
        StringBuilder hex = new StringBuilder();
        // Lines starting with "#" are skipped and the rest trimmed and joined, so the hex may span
        // many lines.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("dump", "stubs/tag-dump.hex")))) {
            if (!line.startsWith("#")) {
                hex.append(line.trim());
            }
        }
        ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
        Intent tag = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED);
        tag.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] {new NdefMessage(
                NdefRecord.createMime("application/octet-stream", PublicClass.hexStringToByteArray(hex.toString())))});
        menu.newIntent(tag);

        Intent started = shadowOf(menu.get()).getNextStartedActivity();
        if (started == null) {
            System.out.println("MainMenu stays: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        // Passing the started intent on gives the new screen the extras MainMenu put in it.
        Activity screen = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        View decor = screen.getWindow().getDecorView();
        print(decor);

        // The bitmap takes the decor's laid-out size; createBitmap throws if either side is zero,
        // and NATIVE graphics mode makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target/ must already exist in the working
        // directory.
        try (OutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("== saved target/screen.png");
    }

    private static void print(View view) {
        // AdapterView is checked before ViewGroup, which it extends, so adapters print their items
        // rather than their laid-out children; empty TextViews print nothing.
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                System.out.println(adapter.getItem(i));
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
