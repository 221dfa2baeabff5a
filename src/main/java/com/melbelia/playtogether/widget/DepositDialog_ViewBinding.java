// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.widget;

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
 * Butter Knife binder for DepositDialog: it fills tvContent from R.id.tv_content and sends taps on
 * R.id.tv_know to onViewClicked, and unbind undoes both.
 */
public class DepositDialog_ViewBinding implements Unbinder {
  private DepositDialog target;

  private View view7f0b0471;

  @UiThread
  public DepositDialog_ViewBinding(DepositDialog target) {
    // With no root view given, the lookups run in the dialog window's decor view, so the dialog's
    // layout must already be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositDialog_ViewBinding(final DepositDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
    view7f0b0471 = view;
    // The debouncing listener filters out rapid repeated taps before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositDialog target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    // Removing the listener drops the button's reference to the dialog.
    view7f0b0471.setOnClickListener(null);
    view7f0b0471 = null;
  }
}
