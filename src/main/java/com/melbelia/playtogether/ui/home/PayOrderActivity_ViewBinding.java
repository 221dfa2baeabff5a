/*
 * Binds PayOrderActivity's wallet button and radio group, routes clicks on the pay button to
 * onViewClicked, and clears both the fields and the listener on unbind.
 */
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  private View tvPayView;

  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Uses the window's decor view as the root to search for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout or the view has the wrong
    // type.
    target.mRbPayWallet = Utils.findRequiredViewAsType(source, R.id.rb_pay_wallet, "field 'mRbPayWallet'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
    // The debouncing listener drops extra taps that arrive straight after one is handled, which
    // keeps a double tap from starting two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbPayWallet = null;
    target.mRadioGroup = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
