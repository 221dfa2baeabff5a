// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.widget.chatroom;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Routes clicks on a SelectPicVideoDialog's upload-picture, upload-video and cancel views to
 * onViewClicked(View), passing the clicked view. No view is stored in the dialog, so unbind only
 * releases the target and detaches the three listeners. Each view is kept in a private field for
 * that step.
 */
public class SelectPicVideoDialog_ViewBinding implements Unbinder {
  private SelectPicVideoDialog target;

  private View view7f0b0487;

  private View view7f0b0488;

  private View view7f0b0479;

  @UiThread
  public SelectPicVideoDialog_ViewBinding(SelectPicVideoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPicVideoDialog_ViewBinding(final SelectPicVideoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_upload_pic, "method 'onViewClicked'");
    view7f0b0487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_video, "method 'onViewClicked'");
    view7f0b0488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel view is looked up by owner_opt_cancel, the same id the OwnerOptDialog binding
    // uses, so this dialog's layout must contain a view with that id.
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
    // With no dialog fields to clear, the target is checked and nulled directly; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Listeners are removed so the views stop calling into the dialog.
    view7f0b0487.setOnClickListener(null);
    view7f0b0487 = null;
    view7f0b0488.setOnClickListener(null);
    view7f0b0488 = null;
    view7f0b0479.setOnClickListener(null);
    view7f0b0479 = null;
  }
}
