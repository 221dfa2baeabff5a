/*
 * Drives the app from its launcher activity by following the intents each activity starts. Each
 * screen is built and set up with Robolectric, the main looper runs four seconds of posted work,
 * and the screen's visible texts are printed. When a screen holds both view_pager and btn_confirm,
 * the pager jumps to its last page, the dialog that appears is accepted, and confirm is pressed.
 * The loop stops at MainActivity, when no activity is started, or after five screens. main runs
 * this test with JUnitCore and sets the exit code from the result.
 */
package com.melbelia.playtogether;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command's host: with the replacement server running, Robolectric creates the application
 * from the manifest and launches the manifest's launcher activity; this follows the screens it opens
 * (paging through the first-run guide and accepting its agreement, as a user does) to the main tabs,
 * printing each screen and its visible texts.
 */
public class StartProgram extends AppTest {

    public static void main(String[] args) {
        // Exit code 0 only when run passed; each failure's stack trace is printed first.
        Result result = JUnitCore.runClasses(StartProgram.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The five-screen cap stops a chain of screens, or two screens starting each other, from
        // looping forever.
        for (int screens = 0; intent != null && intent.getComponent() != null && screens < 5; screens++) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Four seconds of looper time lets delayed posted work run before the started intent
            // is read.
            ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
            print(screen);
            if (screen instanceof com.melbelia.playtogether.ui.MainActivity) return;
            ViewPager guide = screen.findViewById(R.id.view_pager);
            if (guide != null && screen.findViewById(R.id.btn_confirm) != null) {
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                ShadowLooper.idleMainLooper();
                // The latest dialog must be the one shown by reaching the last page; it needs this
                // button, or the click throws.
                ShadowDialog.getLatestDialog().findViewById(R.id.dialog_private_complete_ok_btn).performClick();
                screen.findViewById(R.id.btn_confirm).performClick();
                ShadowLooper.idleMainLooper();
            }
            // Null when the screen started nothing, which ends the loop.
            intent = Shadows.shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // Skips subtrees that are hidden themselves or under a hidden ancestor, so only what a
        // user would see is printed.
        if (!view.isShown()) return;
        // Empty TextViews are skipped; texts are collected depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
