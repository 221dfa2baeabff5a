package com.melbelia.playtogether.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView whose rows slide left to uncover a menu. A row is a ViewGroup whose first child is
 * the content (as wide as the list) and whose last child is the menu placed after it, off
 * screen; a horizontal drag scrolls the row by up to the menu's width and, on release, the row
 * snaps open when more than half the menu shows, else closed. Only one row is open at a time;
 * a touch on another row or a vertical scroll closes it.
 */
public class SwipeListView extends ListView {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean swiping;
    private View touchRow;
    private View openRow;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private static int menuWidth(View row) {
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }

    /**
     * Closes the open row, if any.
     */
    public void closeOpenedItem() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    private View rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) return null;
        return getChildAt(position - getFirstVisiblePosition());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchRow = rowAt(ev.getX(), ev.getY());
                if (openRow != null && openRow != touchRow) {
                    closeOpenedItem();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!swiping && touchRow != null && menuWidth(touchRow) > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    lastX = ev.getX();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!swiping && touchRow != null && menuWidth(touchRow) > 0) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        swiping = true;
                        lastX = ev.getX();
                        cancelListTouch(ev);
                    } else if (Math.abs(dy) > touchSlop) {
                        closeOpenedItem();
                    }
                }
                if (swiping) {
                    int max = menuWidth(touchRow);
                    int scroll = (int) (touchRow.getScrollX() + (lastX - ev.getX()));
                    touchRow.scrollTo(Math.max(0, Math.min(max, scroll)), 0);
                    lastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    int max = menuWidth(touchRow);
                    if (touchRow.getScrollX() > max / 2) {
                        touchRow.scrollTo(max, 0);
                        openRow = touchRow;
                    } else {
                        touchRow.scrollTo(0, 0);
                        if (openRow == touchRow) openRow = null;
                    }
                    swiping = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Stops the list's own press/click handling once a swipe starts. */
    private void cancelListTouch(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // A recycled row keeps its scroll; only the open row may stay scrolled.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != openRow && child.getScrollX() != 0) child.scrollTo(0, 0);
        }
    }
}
