/*
 * Shows or hides the soft keyboard through the system InputMethodManager, either for a given field
 * or for whichever view of an activity has the focus.
 */
package com.norsarix.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * The service lookup can return null, so every caller checks the result before using it.
     */
    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Focuses the field and opens the soft keyboard for it.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Both focus flags are set before requestFocus so that an unfocusable field still takes
        // the focus the keyboard is opened for.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = manager(activity);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeybord(Context context, EditText editText) {
        InputMethodManager imm = manager(context);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Closes the keyboard of whatever view of the activity has the focus.
     */
    public static void hideSoftKeyboard(Context context) {
        // Only an activity has a current focus, so any other kind of context is ignored.
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = manager(context);
        // With no focused view there is no window token to close the keyboard for, so nothing
        // happens.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
