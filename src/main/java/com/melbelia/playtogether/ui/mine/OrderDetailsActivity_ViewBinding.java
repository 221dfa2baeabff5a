/*
 * Connects an OrderDetailsActivity to the views in its layout and later detaches them. The
 * constructor looks up each view by resource id under a root view and stores it in the activity's
 * fields. Clicks on the avatar and on the four bottom buttons all go to the one method
 * target.onViewClicked, which receives the clicked view as its argument. unbind may run only once
 * after construction: it nulls every bound field, removes the five click listeners and clears
 * target, so a second call fails.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.RatingBar;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.widget.BGButton;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private OrderDetailsActivity target;

  /**
   * Clickable views are also kept here so unbind can still remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View viewIvAvatar;

  private View viewBtnCancel;

  private View viewBtnDelete;

  private View viewBtnComment;

  private View viewBtnCommit;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set or the required lookups fail.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it; source is the root
   * searched for every id.
   */
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing under source, so every id
    // here must exist in the layout; castView then checks that the view is a CircleImageView.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    viewIvAvatar = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been
    // dispatched, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step, so a view of the wrong class
    // fails here, not later in the activity.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAgeAndAddress = Utils.findRequiredViewAsType(source, R.id.tv_age_and_address, "field 'mTvAgeAndAddress'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    // The tv_paly_* ids and the tv_mentor_* ids fill two separate sets of order fields, and each
    // set has its own container: mLlPlayWith and mLlMentor.
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_paly_orderStatus, "field 'mTvOrderStatus'", TextView.class);
    target.mTvPalyOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_paly_orderNum, "field 'mTvPalyOrderNum'", TextView.class);
    target.mTvPalyGameName = Utils.findRequiredViewAsType(source, R.id.tv_paly_gameName, "field 'mTvPalyGameName'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_paly_OrderTime, "field 'mTvOrderTime'", TextView.class);
    target.mTvPalyPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_paly_playTime, "field 'mTvPalyPlayTime'", TextView.class);
    target.mTvPalyAmount = Utils.findRequiredViewAsType(source, R.id.tv_paly_amount, "field 'mTvPalyAmount'", TextView.class);
    target.mLlPlayWith = Utils.findRequiredViewAsType(source, R.id.ll_playWith, "field 'mLlPlayWith'", LinearLayout.class);
    target.mTvMentorOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_mentor_orderStatus, "field 'mTvMentorOrderStatus'", TextView.class);
    target.mTvMentorOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_mentor_orderNum, "field 'mTvMentorOrderNum'", TextView.class);
    target.mTvMentorGameName = Utils.findRequiredViewAsType(source, R.id.tv_mentor_gameName, "field 'mTvMentorGameName'", TextView.class);
    target.mTvMentorOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_mentor_OrderTime, "field 'mTvMentorOrderTime'", TextView.class);
    target.mTvGameType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'mTvGameType'", TextView.class);
    target.mTvMentorDays = Utils.findRequiredViewAsType(source, R.id.tv_mentor_days, "field 'mTvMentorDays'", TextView.class);
    target.mTvMentorAmount = Utils.findRequiredViewAsType(source, R.id.tv_mentor_amount, "field 'mTvMentorAmount'", TextView.class);
    target.mLlMentor = Utils.findRequiredViewAsType(source, R.id.ll_mentor, "field 'mLlMentor'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // The four bottom buttons are bound the same way as the avatar and share onViewClicked, which
    // gets the pressed button as its argument.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", BGButton.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", BGButton.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mBtnComment' and method 'onViewClicked'");
    target.mBtnComment = Utils.castView(view, R.id.btn_comment, "field 'mBtnComment'", BGButton.class);
    viewBtnComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", BGButton.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottomHandle = Utils.findRequiredViewAsType(source, R.id.ll_bottom_handle, "field 'mLlBottomHandle'", LinearLayout.class);
    target.mFlOrderStatus = Utils.findRequiredViewAsType(source, R.id.fl_order_status, "field 'mFlOrderStatus'", FrameLayout.class);
    // ivStar is bound to the project's own RatingBar class, so the layout must use that widget at
    // iv_star or the cast fails.
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", RatingBar.class);
    target.mLlPlayReason = Utils.findRequiredViewAsType(source, R.id.ll_paly_reason, "field 'mLlPlayReason'", LinearLayout.class);
    target.mTvPlayReason = Utils.findRequiredViewAsType(source, R.id.tv_paly_reason, "field 'mTvPlayReason'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below can still reach the
    // activity.
    OrderDetailsActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every bound field on the activity reads null, so code that touches these views
    // after unbind must check for null.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvAgeAndAddress = null;
    target.mIvSex = null;
    target.mTvOrderStatus = null;
    target.mTvPalyOrderNum = null;
    target.mTvPalyGameName = null;
    target.mTvOrderTime = null;
    target.mTvPalyPlayTime = null;
    target.mTvPalyAmount = null;
    target.mLlPlayWith = null;
    target.mTvMentorOrderStatus = null;
    target.mTvMentorOrderNum = null;
    target.mTvMentorGameName = null;
    target.mTvMentorOrderTime = null;
    target.mTvGameType = null;
    target.mTvMentorDays = null;
    target.mTvMentorAmount = null;
    target.mLlMentor = null;
    target.mScrollView = null;
    target.mBtnCancel = null;
    target.mBtnDelete = null;
    target.mBtnComment = null;
    target.mBtnCommit = null;
    target.mLlBottomHandle = null;
    target.mFlOrderStatus = null;
    target.ivStar = null;
    target.mLlPlayReason = null;
    target.mTvPlayReason = null;
    target.tvUnit = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which in turn
    // hold the activity.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnComment.setOnClickListener(null);
    viewBtnComment = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
