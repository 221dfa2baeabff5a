/*
 * Connects DynamicListFragment to its layout by finding four required views by id in the source
 * view and storing them in the fragment's fields. unbind clears those fields, and calling it a
 * second time throws IllegalStateException.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.CoustomRefreshView;

public class DynamicListFragment_ViewBinding implements Unbinder {
  private DynamicListFragment target;

  @UiThread
  public DynamicListFragment_ViewBinding(DynamicListFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", BGButton.class);
    target.mMLlHint = Utils.findRequiredViewAsType(source, R.id.m_llHint, "field 'mMLlHint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicListFragment target = this.target;
    // target is nulled on the first call, so a second unbind is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mRefLayout = null;
    target.mBtnLogin = null;
    target.mMLlHint = null;
  }
}
