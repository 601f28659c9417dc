/*
 * Launches HomeActivity with a launcher MAIN intent and lets queued main-looper work finish. It
 * then prints each gesture row's label with its current action, followed by the service switch
 * state. Last, it draws the window's decor view into an ARGB bitmap and writes that bitmap out as
 * a PNG.
 */
package com.zendevel.homebutton;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zendevel.homebutton.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as the launcher would: prints what the home screen shows and
 * saves a picture of it to target/home.png. Run by `mvn test-compile exec:java@start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // Runs the tasks posted during setup, so the texts read below are the settled ones.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(activity.binding.tvSingle.getText() + ": " + activity.binding.tvSingleAction.getText());
        System.out.println(activity.binding.tvDoubleTap.getText() + ": " + activity.binding.tvDoubleTapAction.getText());
        System.out.println(activity.binding.tvLongPress.getText() + ": " + activity.binding.tvLongPressAction.getText());
        System.out.println(activity.binding.swService.getText() + ": " + (activity.binding.swService.isChecked() ? "on" : "off"));
        View root = activity.getWindow().getDecorView();
        // Uses the size laid out by setup(), so the bitmap covers the whole window, decor
        // included.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create the
        // target folder, so that folder must already exist.
        File file = new File("target/home.png");
        // try-with-resources closes the stream even if compress throws; the quality of 100 has no
        // effect on lossless PNG.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file.getAbsolutePath());
    }
}
