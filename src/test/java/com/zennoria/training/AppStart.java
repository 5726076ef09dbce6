/*
 * Robolectric run of the launcher screen. It starts the stub backend, launches MainActivity and
 * waits until a known course title is on screen. It then prints all visible texts and saves a PNG
 * of the window.
 */
package com.zennoria.training;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zennoria.training.ui.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the launcher activity with the real App against the stub backend, prints the
 * texts on screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // Shows that the home data has arrived from the stub before any output is taken.
        TestSupport.waitFor(() -> TestSupport.texts(root).contains("消防安全基础"));
        // Fixed pause so that replies arriving later can land before the screenshot.
        Thread.sleep(1500);
        TestSupport.waitFor(() -> true);
        System.out.println(TestSupport.texts(root));
        // Draws the decor view at its laid-out size; NATIVE graphics mode makes the drawing
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
