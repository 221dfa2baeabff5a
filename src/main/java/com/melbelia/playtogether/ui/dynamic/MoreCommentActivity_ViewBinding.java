// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.dynamic;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.widget.CoustomRefreshView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the comment screen's views (the author's avatar, name, time and content, the comment
 * count, the list, the input text and the refresh layout) to MoreCommentActivity; no clicks are
 * wired.
 */
public class MoreCommentActivity_ViewBinding implements Unbinder {
  private MoreCommentActivity target;

  @UiThread
  public MoreCommentActivity_ViewBinding(MoreCommentActivity target) {
    // Uses the decor view as root, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCommentActivity_ViewBinding(MoreCommentActivity target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'mTvCommentNum'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", RecyclerView.class);
    // The field mEtInput is bound to id btn_input and typed as a TextView, so the view there must
    // be a TextView or binding throws.
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.btn_input, "field 'mEtInput'", TextView.class);
    // A missing or wrongly typed ref_layout view makes findRequiredViewAsType throw.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefresh'", CoustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCommentActivity target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eight fields so the activity keeps no view references after unbind.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvCommentNum = null;
    target.mListview = null;
    target.mEtInput = null;
    target.mRefresh = null;
  }
}
