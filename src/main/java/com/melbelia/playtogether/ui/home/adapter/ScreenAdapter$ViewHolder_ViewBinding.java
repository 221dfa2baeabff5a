/*
 * Fills a ScreenAdapter.ViewHolder's title text and check icon from one row view, and unbind
 * clears them; the holder reaches this class through ButterKnife.bind.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class ScreenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScreenAdapter.ViewHolder target;

  public ScreenAdapter$ViewHolder_ViewBinding(ScreenAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the row lacks the id or the found view has another type.
    target.mTvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_screen_title, "field 'mTvScreenTitle'", TextView.class);
    target.mIvIsCheck = Utils.findRequiredViewAsType(source, R.id.iv_isCheck, "field 'mIvIsCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScreenAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScreenTitle = null;
    target.mIvIsCheck = null;
  }
}
