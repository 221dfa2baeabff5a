/*
 * Changes the activity window's status bar by adding system UI flags to the decor view, keeping
 * any flags that are already set.
 */
package com.norsarix.library.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Lays the content out behind a transparent status bar.
     */
    public static void isSetFullScreen(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and bar-background drawing is enabled, so the
        // transparent colour set next takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // insets fixed as the bars change.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Dark status bar icons, for light backgrounds.
     */
    public static void statusBarDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
