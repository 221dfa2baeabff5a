// Stand-in for WheelSurfView (lucky-draw wheel library, not served): draws coloured sectors with labels and
// icons, a centre "go" button that reports rotateBefore, and startRotate(position) spins the wheel so that
// sector `position` (1-based) stops under the top pointer, then reports rotateEnd.
package com.cretin.www.wheelsruflibrary.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cretin.www.wheelsruflibrary.listener.RotateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which draws its go button and pointer from images over the wheel, the centre
 * here is a plain yellow oval and no pointer is drawn, so only the top edge of the view marks
 * where the chosen sector stops.
 */
public class WheelSurfView extends FrameLayout {

    private static final long SPIN_DURATION = 3000;
    private static final int SPIN_TURNS = 4;

    private final WheelView wheelView;
    private final ImageView goImg;
    private RotateListener rotateListener;
    private Builder config = new Builder();
    private boolean rotating;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        goImg = new ImageView(context);
        GradientDrawable go = new GradientDrawable();
        go.setShape(GradientDrawable.OVAL);
        go.setColor(Color.parseColor("#FFC107"));
        goImg.setImageDrawable(go);
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        addView(goImg, new LayoutParams(size, size, Gravity.CENTER));
        goImg.setOnClickListener(v -> {
            if (!rotating && rotateListener != null) {
                rotateListener.rotateBefore(goImg);
            }
        });
    }

    public void setConfig(Builder builder) {
        config = builder;
        wheelView.invalidate();
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    /** Spins to sector {@code position} (1-based). */
    public void startRotate(int position) {
        int count = config.typeNum();
        if (rotating || count == 0 || position < 1 || position > count) {
            return;
        }
        rotating = true;
        float sweep = 360f / count;
        float from = wheelView.getRotation() % 360;
        // sector i is drawn from the top clockwise; its centre comes under the top pointer at -(i + 0.5) * sweep
        float target = 360f * SPIN_TURNS + (360f - (position - 0.5f) * sweep);
        ValueAnimator animator = ValueAnimator.ofFloat(from, target);
        animator.setDuration(SPIN_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            wheelView.setRotation((float) a.getAnimatedValue());
            if (rotateListener != null) {
                rotateListener.rotating(a);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotating = false;
                wheelView.setRotation(target % 360);
                if (rotateListener != null) {
                    String[] deses = config.mDeses;
                    rotateListener.rotateEnd(position,
                            deses != null && position - 1 < deses.length ? deses[position - 1] : "");
                }
            }
        });
        animator.start();
    }

    /** The wheel's look: sector colours, labels and icons, and the sector count. */
    public static class Builder {
        private Integer[] mColors;
        private String[] mDeses;
        private List<Bitmap> mIcons = new ArrayList<>();
        private int mType;
        private int mTypeNum;

        public Builder setmColors(Integer[] colors) {
            mColors = colors;
            return this;
        }

        public Builder setmDeses(String[] deses) {
            mDeses = deses;
            return this;
        }

        public Builder setmIcons(List<Bitmap> icons) {
            mIcons = icons != null ? icons : new ArrayList<>();
            return this;
        }

        public Builder setmType(int type) {
            mType = type;
            return this;
        }

        public Builder setmTypeNum(int typeNum) {
            mTypeNum = typeNum;
            return this;
        }

        public Builder build() {
            return this;
        }

        int typeNum() {
            if (mTypeNum > 0) {
                return mTypeNum;
            }
            return mDeses != null ? mDeses.length : 0;
        }
    }

    private class WheelView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        WheelView(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = config.typeNum();
            if (count == 0) {
                return;
            }
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            float sweep = 360f / count;
            for (int i = 0; i < count; i++) {
                float start = -90 + i * sweep;
                Integer[] colors = config.mColors;
                paint.setColor(colors != null && i < colors.length && colors[i] != null ? colors[i] : Color.LTGRAY);
                canvas.drawArc(oval, start, sweep, true, paint);

                double mid = Math.toRadians(start + sweep / 2);
                if (config.mDeses != null && i < config.mDeses.length) {
                    paint.setColor(Color.WHITE);
                    float tx = cx + (float) (Math.cos(mid) * radius * 0.75);
                    float ty = cy + (float) (Math.sin(mid) * radius * 0.75);
                    canvas.drawText(config.mDeses[i], tx, ty, paint);
                }
                if (i < config.mIcons.size() && config.mIcons.get(i) != null) {
                    Bitmap icon = config.mIcons.get(i);
                    float size = radius / 5;
                    float ix = cx + (float) (Math.cos(mid) * radius * 0.5);
                    float iy = cy + (float) (Math.sin(mid) * radius * 0.5);
                    canvas.drawBitmap(icon, null,
                            new RectF(ix - size / 2, iy - size / 2, ix + size / 2, iy + size / 2), null);
                }
            }
        }
    }
}
