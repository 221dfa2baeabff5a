/*
 * Butter Knife binding for AddressListActivity. The constructor looks up each required view by id
 * under a source view and assigns it to the activity's matching field, and unbind later nulls
 * those fields and drops the target.
 */
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // With no explicit source, it searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(AddressListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mRvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'mRvCity'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mIvFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLayoutCity = Utils.findRequiredViewAsType(source, R.id.layout_city, "field 'mLayoutCity'", FrameLayout.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.search_listView, "field 'mRvSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCity = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.mIvFinish = null;
    target.mEtSearch = null;
    target.mLayoutCity = null;
    target.mLayoutSearch = null;
    target.mRvSearch = null;
  }
}
