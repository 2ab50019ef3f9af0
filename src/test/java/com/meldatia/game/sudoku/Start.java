/*
 * Launches MainActivity under Robolectric, prints each label from the main menu's grid adapter,
 * and saves a picture of the window. screenshot is public and static, so it works for any
 * activity.
 */
package com.meldatia.game.sudoku;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric: `mvn -q test -Dtest=Start` launches MainActivity,
 * prints its main menu and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs startup work posted to the main thread before the menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter menu = ((GridView) activity.findViewById(R.id.menuGrid)).getAdapter();
        StringBuilder labels = new StringBuilder("Main menu:");
        for (int i = 0; i < menu.getCount(); i++) {
            // Each label is the toString of the adapter's item.
            labels.append(" [").append(menu.getItem(i)).append("]");
        }
        System.out.println(labels);
        System.out.println("Screenshot: " + screenshot(activity, "target/start.png"));
    }

    /** Draws the activity's window into a PNG file. */
    public static String screenshot(android.app.Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Needs a decor view that has been laid out: createBitmap throws when the width or height
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the folder must already exist or the
        // stream throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
