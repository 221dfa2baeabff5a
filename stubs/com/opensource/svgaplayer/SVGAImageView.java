// Stand-in for SVGAPlayer's SVGAImageView (library not served): an ImageView that "plays" its SVGADrawable:
// startAnimation() reports one step at 100% and then onFinished to the callback, posted on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {

    private SVGACallback callback;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        post(() -> {
            if (callback != null) {
                callback.onStep(0, 1.0);
                callback.onFinished();
            }
        });
    }
}
