package com.melbelia.playtogether.ui.auth;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import server.AccountApi;
import server.Seed;
import server.State;
import server.TestServer;

/** What the account tests do as a user: type, tap, read the SMS the server sent. */
public final class Steps {

    private Steps() {
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view, then lets ButterKnife take clicks again. */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Taps the button of a dialog that shows the given text. */
    public static void tap(Dialog dialog, String text) {
        tap(find(dialog.getWindow().getDecorView(), text));
    }

    /** Taps the view of the screen that shows exactly this text (e.g. the title bar's button). */
    public static void tap(Activity screen, String text) {
        tap(find(screen.getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The latest SMS code the server sent to phone for purpose, as the user reads it. */
    public static String sms(String phone, String purpose) {
        State.Row row = TestServer.SERVER.state.table("sms")
                .first(r -> phone.equals(r.str("phone")) && purpose.equals(r.str("purpose")));
        return row == null ? null : row.str("code");
    }

    /** A code that is not the one sent. */
    public static String wrong(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    /** An account of its own for a test, with the seeded password (so AppTest.loginAs works). */
    public static State.Row newUser(String phone) {
        return AccountApi.newUser(TestServer.SERVER, phone, Seed.PASSWORD, "用户" + phone.substring(7), "", 1, "");
    }

    public static State.Row user(String phone) {
        return TestServer.SERVER.state.table("users").first(r -> phone.equals(r.str("phone")));
    }
}
