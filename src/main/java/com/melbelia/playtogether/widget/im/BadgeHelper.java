package com.melbelia.playtogether.widget.im;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A red dot badge drawn over a view's top-right corner, in the view's overlay so the layout is
 * not touched (the dot therefore always lies inside the view, overlapping its corner). A later
 * BadgeHelper bound to the same view replaces the earlier dot. setBadgeEnable shows or hides it.
 */
public class BadgeHelper {

    private static final Map<View, BadgeHelper> BOUND = new WeakHashMap<>();

    private final GradientDrawable dot = new GradientDrawable();
    private final int dotSize;
    private int badgeType;
    private boolean overlap;
    private boolean enabled;
    private View target;
    private final View.OnLayoutChangeListener layoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> placeDot();

    public BadgeHelper(Context context) {
        dotSize = (int) (8 * context.getResources().getDisplayMetrics().density);
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#FF3B30"));
    }

    /**
     * 0 is a plain dot, the only type there is.
     */
    public BadgeHelper setBadgeType(int type) {
        this.badgeType = type;
        return this;
    }

    public BadgeHelper setBadgeOverlap(boolean overlap) {
        this.overlap = overlap;
        return this;
    }

    public void bindToTargetView(View view) {
        if (target != null) {
            if (BOUND.get(target) == this) BOUND.remove(target);
            unbind();
        }
        BadgeHelper old = BOUND.get(view);
        if (old != null && old != this) {
            old.unbind();
        }
        target = view;
        BOUND.put(view, this);
        view.addOnLayoutChangeListener(layoutListener);
        placeDot();
        if (enabled) view.getOverlay().add(dot);
    }

    private void unbind() {
        if (target == null) return;
        target.getOverlay().remove(dot);
        target.removeOnLayoutChangeListener(layoutListener);
        target = null;
    }

    private void placeDot() {
        if (target == null) return;
        int right = target.getWidth();
        dot.setBounds(right - dotSize, 0, right, dotSize);
        target.invalidate();
    }

    public void setBadgeEnable(boolean enable) {
        this.enabled = enable && badgeType == 0;
        if (target == null) return;
        target.getOverlay().remove(dot);
        if (this.enabled) {
            placeDot();
            target.getOverlay().add(dot);
        }
        target.invalidate();
    }
}
