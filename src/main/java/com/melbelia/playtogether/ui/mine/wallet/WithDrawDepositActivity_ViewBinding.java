/*
 * Fills WithDrawDepositActivity's view fields, the amount, account and name inputs, the balance
 * text and the payment radio views, from the inflated layout. It also hooks the withdraw button to
 * the activity's onViewClicked. Every lookup is required, so a layout missing any of these ids, or
 * with the wrong view type, throws while binding. unbind clears the fields and the listener, and
 * throws if called again.
 */
package com.melbelia.playtogether.ui.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class WithDrawDepositActivity_ViewBinding implements Unbinder {
  private WithDrawDepositActivity target;

  /**
   * Keeps the withdraw button so unbind can detach its listener later.
   */
  private View view7f0900e6;

  @UiThread
  public WithDrawDepositActivity_ViewBinding(WithDrawDepositActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawDepositActivity_ViewBinding(final WithDrawDepositActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInputPrice = Utils.findRequiredViewAsType(source, R.id.et_inputPrice, "field 'mEtInputPrice'", EditText.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mRbPayWechat = Utils.findRequiredViewAsType(source, R.id.rb_pay_wechat, "field 'mRbPayWechat'", RadioButton.class);
    target.mRbPayAlipay = Utils.findRequiredViewAsType(source, R.id.rb_pay_alipay, "field 'mRbPayAlipay'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mEtInputAccount = Utils.findRequiredViewAsType(source, R.id.et_inputAccount, "field 'mEtInputAccount'", EditText.class);
    target.mEtInputName = Utils.findRequiredViewAsType(source, R.id.et_inputName, "field 'mEtInputName'", EditText.class);
    // The button is looked up only to attach the click handler; no field stores it.
    view = Utils.findRequiredView(source, R.id.btn_tixian, "method 'onViewClicked'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawDepositActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputPrice = null;
    target.mTvBalance = null;
    target.mRbPayWechat = null;
    target.mRbPayAlipay = null;
    target.mRadioGroup = null;
    target.mEtInputAccount = null;
    target.mEtInputName = null;

    // Clearing the listener drops the button's reference to the activity through the anonymous
    // listener.
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
  }
}
