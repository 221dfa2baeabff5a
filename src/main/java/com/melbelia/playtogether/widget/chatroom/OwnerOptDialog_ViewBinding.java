// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.widget.chatroom;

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
 * Connects six views of an OwnerOptDialog to one handler, onViewClicked(View), and stores the
 * no-input view as the TextView field cantInputText. Each clickable view is also kept in a private
 * field so unbind can detach its listener. unbind clears the target first, so a second call
 * throws. Because all six listeners call the same method with the clicked view, the dialog has to
 * tell them apart by that view, for instance by its id.
 */
public class OwnerOptDialog_ViewBinding implements Unbinder {
  private OwnerOptDialog target;

  /**
   * Held only so unbind can reach the views; the dialog never sees these fields.
   */
  private View view7f0b0474;

  private View view7f0b0475;

  private View view7f0b0476;

  private View view7f0b0477;

  private View view7f0b0478;

  private View view7f0b0479;

  @UiThread
  public OwnerOptDialog_ViewBinding(OwnerOptDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnerOptDialog_ViewBinding(final OwnerOptDialog target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target: it is found once as a plain View, then
    // castView checks that it is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.owner_opt_no_input, "field 'cantInputText' and method 'onViewClicked'");
    target.cantInputText = Utils.castView(view, R.id.owner_opt_no_input, "field 'cantInputText'", TextView.class);
    view7f0b0474 = view;
    // Debounced, so a rapid second tap on an option is dropped until the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_opt_admin, "method 'onViewClicked'");
    view7f0b0475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_opt_shut_up, "method 'onViewClicked'");
    view7f0b0476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_opt_get_out, "method 'onViewClicked'");
    view7f0b0477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_opt_xiamai, "method 'onViewClicked'");
    view7f0b0478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_opt_cancel, "method 'onViewClicked'");
    view7f0b0479 = view;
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
    OwnerOptDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only cantInputText is a field of the dialog; the other five options are released below
    // through their listeners alone.
    target.cantInputText = null;

    view7f0b0474.setOnClickListener(null);
    view7f0b0474 = null;
    view7f0b0475.setOnClickListener(null);
    view7f0b0475 = null;
    view7f0b0476.setOnClickListener(null);
    view7f0b0476 = null;
    view7f0b0477.setOnClickListener(null);
    view7f0b0477 = null;
    view7f0b0478.setOnClickListener(null);
    view7f0b0478 = null;
    view7f0b0479.setOnClickListener(null);
    view7f0b0479 = null;
  }
}
