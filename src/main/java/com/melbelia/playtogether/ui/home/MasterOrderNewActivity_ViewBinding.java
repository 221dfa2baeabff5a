// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.widget.BGButton;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Keeps the target until unbind and holds the three click-wired views so unbind can later remove
 * their listeners.
 */
public class MasterOrderNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * cleared, and a second unbind then throws.
   */
  private MasterOrderNewActivity target;

  /**
   * The view found for btn_on, kept only so unbind can detach its click listener.
   */
  private View view7f0b02fc;

  private View view7f0b02fd;

  private View view7f0b02fe;

  /**
   * Looks views up from the activity window's decor view. The activity's content must already be
   * set when this runs.
   */
  @UiThread
  public MasterOrderNewActivity_ViewBinding(MasterOrderNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a view that is missing from source, or is of the wrong type, makes
   * the lookup fail. The quoted description names the field or method in that error.
   */
  @UiThread
  public MasterOrderNewActivity_ViewBinding(final MasterOrderNewActivity target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvHeadline = Utils.findRequiredViewAsType(source, R.id.tv_headline, "field 'tvHeadline'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // One lookup serves two purposes: it is cast into the btnOn field, and it also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_on, "field 'btnOn' and method 'onViewClicked'");
    target.btnOn = Utils.castView(view, R.id.btn_on, "field 'btnOn'", BGButton.class);
    view7f0b02fc = view;
    // The debouncing listener drops rapid repeat clicks while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btnOn, btnOff and btnNotice all call the same onViewClicked, so that method must tell
        // them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_off, "field 'btnOff' and method 'onViewClicked'");
    target.btnOff = Utils.castView(view, R.id.btn_off, "field 'btnOff'", BGButton.class);
    view7f0b02fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_notice, "field 'btnNotice' and method 'onViewClicked'");
    target.btnNotice = Utils.castView(view, R.id.btn_notice, "field 'btnNotice'", BGButton.class);
    view7f0b02fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTfCate = Utils.findRequiredViewAsType(source, R.id.tf_cate, "field 'mTfCate'", TagFlowLayout.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    // mTvPayOrder is cast to BGButton and stored, but no click listener is attached here.
    target.mTvPayOrder = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'mTvPayOrder'", BGButton.class);
  }

  /**
   * Clears this.target before nulling the fields, so a re-entrant or repeated unbind throws.
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MasterOrderNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.llBottom = null;
    target.ivHead = null;
    target.tvHeadline = null;
    target.tvPrice = null;
    target.btnOn = null;
    target.btnOff = null;
    target.tvFollow = null;
    target.btnNotice = null;
    target.mIvAvatar = null;
    target.mTfCate = null;
    target.mTvAmount = null;
    target.mTvPayOrder = null;

    // Removing the listeners drops their references to the target, so the views no longer keep the
    // activity reachable.
    view7f0b02fc.setOnClickListener(null);
    view7f0b02fc = null;
    view7f0b02fd.setOnClickListener(null);
    view7f0b02fd = null;
    view7f0b02fe.setOnClickListener(null);
    view7f0b02fe = null;
  }
}
