package com.melbelia.playtogether.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Video player that turns its screen to landscape while in full screen and back to portrait
 * afterwards. With auto-rotate on (the default) full screen follows the sensor between the two
 * landscape sides; with it off it stays in plain landscape. setUrl may also take request headers.
 */
public class RotateVideoView extends VideoView {

    private boolean autoRotate = true;
    private Map<String, String> headers = new HashMap<>();

    public RotateVideoView(Context context) {
        super(context);
    }

    public RotateVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    /**
     * Sets the address and the HTTP headers to send with it (null for none).
     */
    public void setUrl(String url, Map<String, String> headers) {
        super.setUrl(url, headers);
        this.headers = headers == null ? new HashMap<>() : headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public void startFullScreen() {
        super.startFullScreen();
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(autoRotate
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void stopFullScreen() {
        boolean wasFull = isFullScreen();
        super.stopFullScreen();
        Activity activity = activity();
        if (wasFull && activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
