/*
 * Finds the tab strip, pager and release button in the fragment's root view and stores them in
 * DynamicFragment's fields. unbind nulls those fields and throws if called a second time. The only
 * constructor takes the root view explicitly, and no click listeners are attached here.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.slidingtab.SlidingTabLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
        this.target = target;

        target.mActyMainTab = Utils.findRequiredViewAsType(source, R.id.acty_main_tab, "field 'mActyMainTab'", SlidingTabLayout.class);
        target.mActyMainVp = Utils.findRequiredViewAsType(source, R.id.acty_main_vp, "field 'mActyMainVp'", ViewPager.class);
        target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", ImageView.class);
    }

    @Override
    public void unbind() {
        DynamicFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before nulling the fields makes any repeat unbind fail at the null
        // check.
        this.target = null;

        target.mActyMainTab = null;
        target.mActyMainVp = null;
        target.mTvReceiver = null;
    }
}
