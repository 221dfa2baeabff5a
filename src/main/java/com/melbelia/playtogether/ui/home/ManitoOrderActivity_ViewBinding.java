// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.norsarix.library.utils.CircleImageView;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the order screen's views to fields of a ManitoOrderActivity and sends clicks on four
 * further views to its onViewClicked. The constructor looks up every view at once, from the
 * activity's decor view or from a given root. It keeps the four clickable views so unbind can
 * later detach their listeners and null the fields. unbind is meant to run once: it clears the
 * activity reference, and a second call throws.
 */
public class ManitoOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private ManitoOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other three view
   * fields below serve the same purpose.
   */
  private View view7f0b037a;

  private View view7f0b037b;

  private View view7f0b037c;

  private View view7f0b0278;

  @UiThread
  public ManitoOrderActivity_ViewBinding(ManitoOrderActivity target) {
    // Uses the activity window's decor view as the root, so each id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManitoOrderActivity_ViewBinding(final ManitoOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, so a layout change fails here at bind time.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'mTvOrderNum'", TextView.class);
    target.mTfCate = Utils.findRequiredViewAsType(source, R.id.tf_cate, "field 'mTfCate'", TagFlowLayout.class);
    target.mTfService = Utils.findRequiredViewAsType(source, R.id.tf_service, "field 'mTfService'", TagFlowLayout.class);
    target.mTfPrice = Utils.findRequiredViewAsType(source, R.id.tf_price, "field 'mTfPrice'", TagFlowLayout.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_Sum, "field 'mTvSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_time, "method 'onViewClicked'");
    view7f0b037a = view;
    // All four clickable views share one handler, so onViewClicked must tell them apart by the
    // clicked view's id. The debouncing listener drops a repeat click that arrives before the
    // previous one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_SumCut, "method 'onViewClicked'");
    view7f0b037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_SumAdd, "method 'onViewClicked'");
    view7f0b037c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_order, "method 'onViewClicked'");
    view7f0b0278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManitoOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later unbind fails at the check above instead
    // of acting on the activity again.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvOrderNum = null;
    target.mTfCate = null;
    target.mTfService = null;
    target.mTfPrice = null;
    target.mTvAmount = null;
    target.mTvPlayTime = null;
    target.mTvSum = null;

    // Removing each listener drops the view's reference to the activity held through the anonymous
    // listener.
    view7f0b037a.setOnClickListener(null);
    view7f0b037a = null;
    view7f0b037b.setOnClickListener(null);
    view7f0b037b = null;
    view7f0b037c.setOnClickListener(null);
    view7f0b037c = null;
    view7f0b0278.setOnClickListener(null);
    view7f0b0278 = null;
  }
}
