/*
 * Fills RechargeActivity's view fields from the inflated layout and connects the recharge button
 * to the activity's onViewClicked, then reverses both in unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root. Each lookup
 * goes through ButterKnife's Utils, which throws if a required id is missing or has the wrong view
 * type. unbind may run only once, and afterwards every bound field on the activity is null.
 */
package com.melbelia.playtogether.ui.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.NGridView;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Holds the recharge button so unbind can remove the click listener from the same view it was
   * set on.
   */
  private View view7f0900da;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mNvPrice = Utils.findRequiredViewAsType(source, R.id.nv_price, "field 'mNvPrice'", NGridView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mEtInputPrice = Utils.findRequiredViewAsType(source, R.id.et_inputPrice, "field 'mEtInputPrice'", EditText.class);
    target.mLlInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'mLlInput'", LinearLayout.class);
    target.mTvBangzhu = Utils.findRequiredViewAsType(source, R.id.tv_bangzhu, "field 'mTvBangzhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    view7f0900da = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not start
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNvPrice = null;
    target.mRadioGroup = null;
    target.mEtInputPrice = null;
    target.mLlInput = null;
    target.mTvBangzhu = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // button.
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
  }
}
