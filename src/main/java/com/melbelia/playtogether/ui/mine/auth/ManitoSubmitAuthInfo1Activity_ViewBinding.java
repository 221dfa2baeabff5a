/*
 * Wires the layout views of a ManitoSubmitAuthInfo1Activity into its fields, routes clicks on both
 * photo slots and btn_next to its onViewClicked(View), and undoes all of it in unbind.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class ManitoSubmitAuthInfo1Activity_ViewBinding implements Unbinder {
  private ManitoSubmitAuthInfo1Activity target;

  private View viewIvImage1;

  private View viewIvImage2;

  private View viewBtnNext;

  public ManitoSubmitAuthInfo1Activity_ViewBinding(ManitoSubmitAuthInfo1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManitoSubmitAuthInfo1Activity_ViewBinding(final ManitoSubmitAuthInfo1Activity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
    target.mEtAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'mEtAlipayAccount'", EditText.class);
    target.mEtAlipayName = Utils.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'mEtAlipayName'", EditText.class);
    // The photo views are both a field and a click target, so one lookup fills the field and keeps
    // the view for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.iv_image_1, "field 'mIvImage1' and method 'onViewClicked'");
    target.mIvImage1 = Utils.castView(view, R.id.iv_image_1, "field 'mIvImage1'", ImageView.class);
    viewIvImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_2, "field 'mIvImage2' and method 'onViewClicked'");
    target.mIvImage2 = Utils.castView(view, R.id.iv_image_2, "field 'mIvImage2'", ImageView.class);
    viewIvImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_next is only a click target, so its view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before clearing anything makes a second unbind throw rather than touch the
    // already cleared views.
    ManitoSubmitAuthInfo1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtIdcard = null;
    target.mEtAlipayAccount = null;
    target.mEtAlipayName = null;
    target.mIvImage1 = null;
    target.mIvImage2 = null;

    // Listeners are removed so the views stop referencing the activity through the anonymous
    // listener classes.
    viewIvImage1.setOnClickListener(null);
    viewIvImage1 = null;
    viewIvImage2.setOnClickListener(null);
    viewIvImage2 = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
