/*
 * A runnable walkthrough rather than an assertion test. The signed-in user comes from system
 * properties, the stub answers requests, and NATIVE graphics mode makes drawing the window produce
 * real pixels for the PNG. Whatever activity the welcome screen starts is built from its own
 * intent. Once the library name shows, the visible texts are printed and the screen is saved.
 */
package com.belbedor.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.ui.login.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run (README: "Start the app"): Robolectric plays Android, the stub plays
 * the back end. Starts the launcher as a new user whose phone and password are stored, gives
 * consent, follows it to the main screen, prints the visible texts and saves target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void start() throws Exception {
        // Passing -Dphone and -Dpass overrides the stored credentials; the defaults are the stub's
        // phone user used by the other tests.
        MainApplication.getInstance().setPhone(System.getProperty("phone", "13800000001"));
        MainApplication.getInstance().setPass(System.getProperty("pass", "abc123"));
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("Privacy dialog: " + ((TextView) consent.findViewById(R.id.tv_title)).getText());
        consent.findViewById(R.id.button_confirm).performClick();
        StubBackend.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The class is taken from the started intent, so the screen the welcome flow chose is
        // built with that same intent.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        StubBackend.await(() -> ((TextView) main.findViewById(R.id.tv_lib)).getText().length() > 0);
        // A real half-second pause lets background replies arrive; the trivial await then idles
        // the looper once so their results are posted before the snapshot.
        Thread.sleep(500);
        StubBackend.await(() -> true);
        View decor = main.getWindow().getDecorView();
        System.out.println("Screen " + main.getClass().getSimpleName() + " shows:");
        printTexts(decor);
        // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws if either
        // dimension is zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }

    /**
     * Walks depth-first, skipping a non-visible view together with its whole subtree, and prints
     * every non-empty TextView text, including those of TextView subclasses such as buttons.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
