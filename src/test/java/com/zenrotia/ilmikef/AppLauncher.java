/*
 * Runs one Robolectric test, Screen.start, from a plain main method. The test launches
 * MainActivity for a chosen device id and gives background replies about two seconds to arrive. It
 * then prints the visible view tree, the last toast and any dialog still showing, and draws the
 * window into a PNG. main turns the JUnit result into the exit code: 0 only when the test passed.
 */
package com.zenrotia.ilmikef;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does (MainActivity from its launcher intent) in Robolectric, against
 * the running server stand-in; prints what the screen shows and saves it as target/screen.png.
 */
public class AppLauncher {

    public static void main(String[] args) {
        // Tells Robolectric to instrument the Android jars at run time instead of using
        // preinstrumented ones. It must be set before JUnitCore starts the runner.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Screen.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics make screen.draw paint real pixels into the bitmap, so the saved picture
     * shows the actual screen.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void start() throws Exception {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, System.getProperty("ilmikef.device", "ilmikef-device-1"));
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
            // 100 rounds of a 20 ms sleep followed by an idle of the main looper, about 2 s in
            // all, so replies from background requests are posted and run before the screen is
            // read. A slower server leaves a half-loaded screen.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View screen = activity.getWindow().getDecorView();
            print(screen, "");
            // Needs a laid-out window, since createBitmap rejects a zero width or height.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Prints only a dialog still showing; the latest dialog may already have been
            // dismissed.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
            }
            System.out.println("Picture of the screen: target/screen.png");
        }

        private static void print(View view, String indent) {
            // GONE and INVISIBLE views are skipped together with all their children.
            if (view.getVisibility() != View.VISIBLE) return;
            String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
            // Buttons and edit fields print their text too, because they are TextView subclasses.
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
