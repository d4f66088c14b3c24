/*
 * Runs the launcher activity under Robolectric and walks its window's view tree, printing every
 * visible non-empty text depth-first. It then renders the decor view into a bitmap the size of the
 * window and writes that bitmap as a PNG file.
 */
package com.belsatec.revivesunnah;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does, prints the words of the home screen and draws it into
 * target/screens/main.png. Run with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // setup() runs create, start, resume and makes the activity visible, so the decor view is
        // measured and laid out; createBitmap would throw on a zero width or height.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        printWords(screen);
        // At the configured 360 by 640 dp and xhdpi (a scale of 2), the screen is 720 by 1280
        // pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // mkdirs creates any missing parent folders, and its false result when the folder already
        // exists is ignored.
        new File("target/screens").mkdirs();
        // try-with-resources closes the file even when compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screens/main.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn into target/screens/main.png");
    }

    /**
     * Checks the view itself first, then recurses into each child in order; isShown drops views
     * that are hidden themselves or that sit under a hidden parent.
     */
    private static void printWords(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printWords(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
