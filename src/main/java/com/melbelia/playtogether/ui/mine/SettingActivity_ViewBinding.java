// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds one TextView and eight clickable rows of SettingActivity; every row, from fl_resetPhone to
 * btn_loginOut, calls the same onViewClicked(View) with the tapped view as its argument.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The eight view fields below are declared in the order the rows are bound and are kept only for
   * unbind.
   */
  private View view7f0b03b9;

  private View view7f0b03ba;

  private View view7f0b03bb;

  private View view7f0b03bc;

  private View view7f0b03bd;

  private View view7f0b03be;

  private View view7f0b03bf;

  private View view7f0b03c0;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so this form works only after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // mTvRestPhone is the only field set on the activity; the eight ids after it are bound as
    // click targets only.
    target.mTvRestPhone = Utils.findRequiredViewAsType(source, R.id.tv_resetPhone, "field 'mTvRestPhone'", TextView.class);
    // Each row gets its own debouncing listener, so a quick double tap on one row reaches the
    // handler once, while taps on different rows are handled separately.
    view = Utils.findRequiredView(source, R.id.fl_resetPhone, "method 'onViewClicked'");
    view7f0b03b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_resetPwd, "method 'onViewClicked'");
    view7f0b03ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_resetPayPwd, "method 'onViewClicked'");
    view7f0b03bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_notice, "method 'onViewClicked'");
    view7f0b03bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_videoSett, "method 'onViewClicked'");
    view7f0b03bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_privacy, "method 'onViewClicked'");
    view7f0b03be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_black_list, "method 'onViewClicked'");
    view7f0b03bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button goes through the same handler as the setting rows, so onViewClicked must
    // tell it apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_loginOut, "method 'onViewClicked'");
    view7f0b03c0 = view;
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
    SettingActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRestPhone = null;

    // Listeners are removed in binding order and every field is nulled, which releases the
    // activity the anonymous listeners captured.
    view7f0b03b9.setOnClickListener(null);
    view7f0b03b9 = null;
    view7f0b03ba.setOnClickListener(null);
    view7f0b03ba = null;
    view7f0b03bb.setOnClickListener(null);
    view7f0b03bb = null;
    view7f0b03bc.setOnClickListener(null);
    view7f0b03bc = null;
    view7f0b03bd.setOnClickListener(null);
    view7f0b03bd = null;
    view7f0b03be.setOnClickListener(null);
    view7f0b03be = null;
    view7f0b03bf.setOnClickListener(null);
    view7f0b03bf = null;
    view7f0b03c0.setOnClickListener(null);
    view7f0b03c0 = null;
  }
}
