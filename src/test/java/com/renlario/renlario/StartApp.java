/*
 * Drives one Robolectric run with native graphics. MessageServer is started on port 0 and the
 * settings are pointed at its address. AppHost then launches the launcher activity, and the intent
 * it yields is built into a real activity. That activity's decor view is walked for its texts and
 * drawn into a bitmap. The server is stopped in finally, so an early return or an exception still
 * shuts it down.
 */
package com.renlario.renlario;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.MessageServer;

/**
 * The README's start command: starts the server stand-in, runs the app from its launcher, opens
 * the next screen, prints which one it is and the texts it shows, and writes a PNG of it under
 * target/. Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MessageServer.start(0);
        try {
            AppHost.pointSettingsAt(MessageServer.baseUrl());
            Intent next = AppHost.launch(20000);
            // AppHost.launch returns null when no screen was started within the 20 000 ms timeout;
            // the run then ends without a screenshot.
            if (next == null) {
                System.out.println("No next screen was opened.");
                return;
            }
            // The class comes from the started intent's component, so the screen built is
            // whichever one the launcher chose; asSubclass throws if that class is not an
            // Activity.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // 100 idle passes with 20 ms pauses, about 2 s in all, let the screen's asynchronous
            // loads post their results before it is read.
            for (int i = 0; i < 100; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("Screen reached: " + screen.getClass().getName());
            View root = screen.getWindow().getDecorView();
            printTexts(root);
            // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode is what
            // makes the draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so target/ must already exist or the
            // stream throws.
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start-screen.png");
        } finally {
            MessageServer.stop();
        }
    }

    /**
     * Depth-first walk that skips a whole subtree once a view is not VISIBLE, and prints only
     * TextViews with non-empty text, indented by two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
