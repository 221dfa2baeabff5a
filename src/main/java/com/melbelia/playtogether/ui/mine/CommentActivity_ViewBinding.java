/*
 * Wires a CommentActivity's views from a root view into the activity's fields and attaches a
 * debounced click handler to the cancel button, then releases both on unbind. The one-argument
 * constructor searches the window's decor view, so it must run after the activity's content view
 * is set. Each lookup throws if the id is missing or the view has the wrong type, and unbind may
 * be called only once.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.RatingBar;
import com.norsarix.library.widget.BGButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is null after unbind, which is how a second
   * unbind is detected.
   */
  private CommentActivity target;

  /**
   * Kept separately so unbind can detach the click listener after the activity's field has been
   * nulled.
   */
  private View btnCancelView;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // Delegates with the decor view as root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'mIvPrice'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", BGButton.class);
    target.mTvGameLevel = Utils.findRequiredViewAsType(source, R.id.tv_game_level, "field 'mTvGameLevel'", BGButton.class);
    target.mLlTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'mLlTips'", LinearLayout.class);
    // Bound as a plain View with no type check, unlike the other fields.
    target.mViewVoice = Utils.findRequiredView(source, R.id.view_voice, "field 'mViewVoice'");
    target.mIvStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'mIvStar'", RatingBar.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'mTvCommentNum'", TextView.class);
    target.mIvScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'mIvScore'", RatingBar.class);
    target.mEtContet = Utils.findRequiredViewAsType(source, R.id.et_contet, "field 'mEtContet'", EditText.class);
    // The description names both the field and the click method, so a missing view reports both
    // uses in its error.
    View view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    // castView only checks the type of the view already found rather than searching again.
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", BGButton.class);
    btnCancelView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a burst of taps runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTgAllTag = Utils.findRequiredViewAsType(source, R.id.tg_allTag, "field 'mTgAllTag'", TagFlowLayout.class);
    target.mTvGameArea = Utils.findRequiredViewAsType(source, R.id.tv_game_area, "field 'mTvGameArea'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second call throws rather than silently succeeding, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mIvSex = null;
    target.mTvName = null;
    target.mIvPrice = null;
    target.mTvTip = null;
    target.mTvGameName = null;
    target.mTvGameLevel = null;
    target.mLlTips = null;
    target.mViewVoice = null;
    target.mIvStar = null;
    target.mTvOrder = null;
    target.mTvCommentNum = null;
    target.mIvScore = null;
    target.mEtContet = null;
    target.mBtnCancel = null;
    target.mTgAllTag = null;
    target.mTvGameArea = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, which
    // the button would otherwise keep holding.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
