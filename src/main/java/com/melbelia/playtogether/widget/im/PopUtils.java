/*
 * Builds full-screen PopupWindows from a layout id and shows them at the bottom at once. Their
 * height is the screen height plus the status bar and bottom bar heights taken from StatusBar.
 * Both builders overwrite shared static fields holding the last window and its root view, so
 * popView and findViewById refer to the most recently built pop. Before any build, popView returns
 * null and findViewById throws NullPointerException. getInstance also wires a dismiss button and
 * restores immersive bars on close; getInstanceDefault does neither and ignores outside touches.
 */
package com.melbelia.playtogether.widget.im;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melbelia.playtogether.R;
import com.gyf.immersionbar.ImmersionBar;

public class PopUtils {
    private static PopupWindow popupWindow;
    private static View view;
    public static PopupWindow getInstance(Context context, int layout, Activity activity) {
         // The layout must contain a view with id dismiss, or findViewById returns null and the
         // listener call below throws.
         view = LayoutInflater.from(context).inflate(layout, null);
        int height = context.getResources().getDisplayMetrics().heightPixels;
         // For example, a 1920-pixel screen with a 72-pixel status bar and a 96-pixel bottom bar
         // gives a height of 2088, so the window also covers both bars.
         popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height + StatusBar.getStatusBarHeight(context) +
                StatusBar.getBottomKeyboardHeight(activity));
        // A background drawable is set so outside touches and the back key can dismiss the window
        // on platform versions that need one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After the pop closes, the status bar is made transparent again and the system
                // bars are hidden.
                ImmersionBar.with(activity).fitsSystemWindows(false).transparentStatusBar().init();
                hideSystemBar(activity);
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // With clipping off, the window may extend past the screen bounds to its full computed
        // height.
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.my_pop_window_anim_style);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }
    public static PopupWindow getInstanceDefault(Context context, int layout, Activity activity) {
        view = LayoutInflater.from(context).inflate(layout, null);
        int height = context.getResources().getDisplayMetrics().heightPixels;
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height + StatusBar.getStatusBarHeight
                (context) +
                StatusBar.getBottomKeyboardHeight(activity));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // Outside touches do not close this variant, so the caller must dismiss it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.my_pop_window_anim_style);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    public static View popView() {
        return view;
    }
    /**
     * The generic return lets callers assign the result without a cast; the lookup runs in the
     * last built pop only.
     */
    public static <T extends View> T findViewById(int id){
        return view.findViewById(id);
    }

    protected static void hideSystemBar(Activity context) {
        // API 12 to 18 hide the navigation and status bars; API 19 and up also lay out behind
        // navigation and use sticky immersive mode. API 11 and below change nothing.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = context.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >=19) {
            //for new api versions.
            View decorView = context.getWindow().getDecorView();
            int  uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
