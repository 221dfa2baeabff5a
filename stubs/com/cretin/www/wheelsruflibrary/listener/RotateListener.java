// Stand-in for WheelSurfView's listener (library not served): go tapped, each animation step, wheel stopped.
package com.cretin.www.wheelsruflibrary.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public interface RotateListener {

    /** Each frame of the spin. */
    void rotating(ValueAnimator valueAnimator);

    /** The wheel stopped on sector {@code position} (1-based) whose label is {@code des}. */
    void rotateEnd(int position, String des);

    /** The centre "go" button was tapped; the caller then decides the prize and calls startRotate. */
    void rotateBefore(ImageView goImg);
}
