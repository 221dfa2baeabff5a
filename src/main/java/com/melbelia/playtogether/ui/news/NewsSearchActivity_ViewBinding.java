/*
 * Connects the four view fields of NewsSearchActivity to the views with matching ids and releases
 * them on unbind.
 */
package com.melbelia.playtogether.ui.news;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class NewsSearchActivity_ViewBinding implements Unbinder {
  private NewsSearchActivity target;

  public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public NewsSearchActivity_ViewBinding(NewsSearchActivity target, View source) {
    this.target = target;

    // Each field is looked up by id under source and cast to its declared type; the quoted text
    // names the field for the error message.
    target.mEtKeyWord = Utils.findRequiredViewAsType(source, R.id.et_keyWord, "field 'mEtKeyWord'", EditText.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
  }

  @Override
  public void unbind() {
    NewsSearchActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mEtKeyWord = null;
    target.mTvCancel = null;
    target.mListview = null;
    target.mRefLayout = null;
  }
}
