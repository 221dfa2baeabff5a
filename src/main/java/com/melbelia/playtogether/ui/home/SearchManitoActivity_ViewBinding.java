/*
 * Binds five views of the search screen to SearchManitoActivity's fields by id and sets them back
 * to null on unbind. The five are the result list, the refresh layout, the cancel text, the
 * category grid and the keyword field. Every lookup is required and typed, so a missing id or a
 * view of another class makes the constructor throw an IllegalStateException naming the field.
 */
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.NGridView;

public class SearchManitoActivity_ViewBinding implements Unbinder {
  private SearchManitoActivity target;

  @UiThread
  public SearchManitoActivity_ViewBinding(SearchManitoActivity target) {
    // Looks up inside the window's decor view, which holds these views only once the content
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchManitoActivity_ViewBinding(SearchManitoActivity target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.mGvCate = Utils.findRequiredViewAsType(source, R.id.gv_cate, "field 'mGvCate'", NGridView.class);
    target.mEtKeyWord = Utils.findRequiredViewAsType(source, R.id.et_keyWord, "field 'mEtKeyWord'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchManitoActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields so this instance cannot
    // bind again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mRefLayout = null;
    target.tvCancel = null;
    target.mGvCate = null;
    target.mEtKeyWord = null;
  }
}
