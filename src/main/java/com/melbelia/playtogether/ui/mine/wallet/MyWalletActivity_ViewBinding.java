// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine.wallet;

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
 * Fills MyWalletActivity's amount label and sends taps on five views to onViewClicked; none of
 * those five views has a field on the activity.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other four View fields do the same
   * for their own views.
   */
  private View view7f0b040c;

  private View view7f0b0321;

  private View view7f0b040d;

  private View view7f0b040e;

  private View view7f0b012e;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Looks up ids across the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if tv_mount is missing or is not a TextView.
    target.mTvMount = Utils.findRequiredViewAsType(source, R.id.tv_mount, "field 'mTvMount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chongzhi, "method 'onViewClicked'");
    view7f0b040c = view;
    // Fast repeat taps are dropped. Each remaining tap passes its view to the shared
    // onViewClicked, and that view is the only sign of which of the five was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view7f0b0321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tixian, "method 'onViewClicked'");
    view7f0b040d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_gift, "method 'onViewClicked'");
    view7f0b040e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0b012e = view;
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
    // A second call finds target already null and throws.
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMount = null;

    // The listeners hold the constructor's final target, so removing them stops taps from reaching
    // the activity after unbind.
    view7f0b040c.setOnClickListener(null);
    view7f0b040c = null;
    view7f0b0321.setOnClickListener(null);
    view7f0b0321 = null;
    view7f0b040d.setOnClickListener(null);
    view7f0b040d = null;
    view7f0b040e.setOnClickListener(null);
    view7f0b040e = null;
    view7f0b012e.setOnClickListener(null);
    view7f0b012e = null;
  }
}
