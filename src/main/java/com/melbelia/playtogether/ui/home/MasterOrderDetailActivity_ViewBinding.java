/*
 * Connects each widget in the order detail layout to its field on a MasterOrderDetailActivity, and
 * later releases them all. A constructor looks up each view by resource id under a source view,
 * casts it to the field's type and stores it in the target. unbind copies the target, clears the
 * stored reference and then sets the same fields back to null. Because the reference is cleared, a
 * binding can be released only once.
 */
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.RatingBar;
import com.norsarix.library.widget.BGButton;

public class  MasterOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null so that later calls can detect the
   * binding was already released.
   */
  private MasterOrderDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity layout.
   * The activity's content view must already be set, or the required lookups fail.
   */
  public MasterOrderDetailActivity_ViewBinding(MasterOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if its id is missing or the view is not of the given
   * class. The quoted "field '...'" text names the field in that error message.
   */
  public MasterOrderDetailActivity_ViewBinding(MasterOrderDetailActivity target, View source) {
    this.target = target;

    // Plain TextViews that the activity fills with order, master and student details.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvMasterName = Utils.findRequiredViewAsType(source, R.id.tv_master_name, "field 'tvMasterName'", TextView.class);
    target.tvMasterMobile = Utils.findRequiredViewAsType(source, R.id.tv_master_mobile, "field 'tvMasterMobile'", TextView.class);
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvStudentMobile = Utils.findRequiredViewAsType(source, R.id.tv_student_mobile, "field 'tvStudentMobile'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    target.tvDealStatus = Utils.findRequiredViewAsType(source, R.id.tv_deal_status, "field 'tvDealStatus'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    // The two action buttons are the library's BGButton type, so a layout view of a different
    // class fails the cast check here.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", BGButton.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", BGButton.class);
    target.llOrderStartTime = Utils.findRequiredViewAsType(source, R.id.ll_order_start_time, "field 'llOrderStartTime'", LinearLayout.class);
    target.llRefundReason = Utils.findRequiredViewAsType(source, R.id.ll_refund_reason, "field 'llRefundReason'", LinearLayout.class);
    target.llRefundStatus = Utils.findRequiredViewAsType(source, R.id.ll_refund_status, "field 'llRefundStatus'", LinearLayout.class);
    target.llDealStatus = Utils.findRequiredViewAsType(source, R.id.ll_deal_status, "field 'llDealStatus'", LinearLayout.class);
    // rbScore is typed as the app's own widget RatingBar, not Android's, so the layout must use
    // that same class.
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable first, so its fields can still be cleared after the
    // instance reference is nulled.
    MasterOrderDetailActivity target = this.target;
    // A second unbind call arrives here with a null target and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from keeping its views reachable once it is
    // done with them.
    target.tvStatus = null;
    target.tvOrderNum = null;
    target.tvMasterName = null;
    target.tvMasterMobile = null;
    target.tvGameType = null;
    target.tvPrice = null;
    target.tvOrderTime = null;
    target.tvStartTime = null;
    target.tvStudentName = null;
    target.tvStudentMobile = null;
    target.tvRefundReason = null;
    target.tvRefundStatus = null;
    target.tvDealStatus = null;
    target.tvEvaluate = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.llOrderStartTime = null;
    target.llRefundReason = null;
    target.llRefundStatus = null;
    target.llDealStatus = null;
    target.rbScore = null;
    target.llScore = null;
    target.llEvaluate = null;
    target.llBtn = null;
  }
}
