/*
 * Assigns ManitoCommentFragment's seven view fields from its inflated layout and nulls them again
 * on unbind. The constructor searches the given source view for each id and requires each one to
 * exist with the declared type. unbind clears the target reference first, so a second call throws
 * IllegalStateException. A field added to the fragment needs both a lookup in the constructor and
 * a matching null in unbind.
 */
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.RatingBar;
import com.norsarix.library.widget.CoustomRefreshView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ManitoCommentFragment_ViewBinding implements Unbinder {
  private ManitoCommentFragment target;

  public ManitoCommentFragment_ViewBinding(ManitoCommentFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws during binding, with the field named from the
    // description string.
    target.mIvScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'mIvScore'", RatingBar.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'mTvOrderNum'", TextView.class);
    target.mFlowComment = Utils.findRequiredViewAsType(source, R.id.flow_comment, "field 'mFlowComment'", TagFlowLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManitoCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no references to the old views.
    target.mIvScore = null;
    target.mTvOrderNum = null;
    target.mFlowComment = null;
    target.mListView = null;
    target.mRefLayout = null;
    target.mLlEmpty = null;
    target.mLlError = null;
  }
}
