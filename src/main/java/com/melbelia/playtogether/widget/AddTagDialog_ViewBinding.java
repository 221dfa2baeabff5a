// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.widget;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires AddTagDialog's text field and two click handlers, and undoes this in unbind. Each clicked
 * view is kept in a field so unbind can detach its listener.
 */
public class AddTagDialog_ViewBinding implements Unbinder {
  private AddTagDialog target;

  private View view7f0b044e;

  private View view7f0b0467;

  @UiThread
  public AddTagDialog_ViewBinding(AddTagDialog target) {
    // Looks up every view under the dialog window's decor view. findRequiredView fails when an id
    // is absent, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTagDialog_ViewBinding(final AddTagDialog target, View source) {
    this.target = target;

    View view;
    target.mEdContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEdContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f0b044e = view;
    // Both cancel and commit call onViewClicked with the clicked view. The debouncing listener
    // drops a repeat click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    view7f0b0467 = view;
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
    AddTagDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdContent = null;

    view7f0b044e.setOnClickListener(null);
    view7f0b044e = null;
    view7f0b0467.setOnClickListener(null);
    view7f0b0467 = null;
  }
}
