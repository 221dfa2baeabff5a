/*
 * Connects HomeMasterFragment's view fields to the views in its inflated layout, and releases them
 * later. The constructor looks up each id inside the given source view and assigns the result to
 * the matching field, cast to that field's declared type. unbind nulls those same fields. One
 * instance serves one target: after unbind clears the reference, a second unbind throws
 * IllegalStateException, so callers must unbind only once.
 */
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.BannerLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.NGridView;

public class HomeMasterFragment_ViewBinding implements Unbinder {
  private HomeMasterFragment target;

  /**
   * Every lookup is required: a missing id, or a view of another class, makes ButterKnife's Utils
   * throw an error that names the field given in the description string.
   */
  public HomeMasterFragment_ViewBinding(HomeMasterFragment target, View source) {
    this.target = target;

    target.mViewSearch = Utils.findRequiredView(source, R.id.view_search, "field 'mViewSearch'");
    target.mBannerlayout = Utils.findRequiredViewAsType(source, R.id.bannerlayout, "field 'mBannerlayout'", BannerLayout.class);
    target.mGvCate = Utils.findRequiredViewAsType(source, R.id.gv_cate, "field 'mGvCate'", NGridView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mRbSynthesize = Utils.findRequiredViewAsType(source, R.id.rb_synthesize, "field 'mRbSynthesize'", TextView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
    target.tvNews1 = Utils.findRequiredViewAsType(source, R.id.tv_news1, "field 'tvNews1'", TextView.class);
    target.tvNews2 = Utils.findRequiredViewAsType(source, R.id.tv_news2, "field 'tvNews2'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.llNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", CommonTabLayout.class);
    target.tl2 = Utils.findRequiredViewAsType(source, R.id.tl2, "field 'tl2'", CommonTabLayout.class);
    // tvService maps to home_master_tv_service, a different id from the tv_service that
    // HomeFragment binds under the same field name.
    target.tvService = Utils.findRequiredViewAsType(source, R.id.home_master_tv_service, "field 'tvService'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeMasterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above fails on any repeated call.
    this.target = null;

    // Each field set in the constructor is nulled here; a field added there needs a matching line
    // here.
    target.mViewSearch = null;
    target.mBannerlayout = null;
    target.mGvCate = null;
    target.mListview = null;
    target.scrollView = null;
    target.mRbSynthesize = null;
    target.mRefLayout = null;
    target.tvNews1 = null;
    target.tvNews2 = null;
    target.tabLayout = null;
    target.llNews = null;
    target.tl = null;
    target.tl2 = null;
    target.tvService = null;
  }
}
