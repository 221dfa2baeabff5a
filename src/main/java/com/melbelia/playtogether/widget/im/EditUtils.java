/*
 * Shows or hides the soft keyboard through the activity's InputMethodManager.
 */
package com.melbelia.playtogether.widget.im;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditUtils {
    public static void showInput(EditText et, Activity activity) {

        // The field is focused first so that the keyboard opens for this EditText.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);

    }
    public static  void hideInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor view yet, and in that case
        // nothing is hidden.
        View v = activity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
