// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.im_voice_room;

import android.view.View;
import android.widget.Button;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects ApplyLiveHomeActivity to its layout. The immediately_open Button becomes a field, and
 * both it and back send clicks to onViewClicked. unbind undoes all of this.
 */
public class ApplyLiveHomeActivity_ViewBinding implements Unbinder {
  private ApplyLiveHomeActivity target;

  private View view7f0b0120;

  private View view7f0b0116;

  @UiThread
  public ApplyLiveHomeActivity_ViewBinding(ApplyLiveHomeActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyLiveHomeActivity_ViewBinding(final ApplyLiveHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this text when the id is missing.
    // castView does the same if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.immediately_open, "field 'immediatelyOpen' and method 'onViewClicked'");
    target.immediatelyOpen = Utils.castView(view, R.id.immediately_open, "field 'immediatelyOpen'", Button.class);
    view7f0b0120 = view;
    // Both listeners call one method and pass the clicked view, so onViewClicked tells them apart
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0b0116 = view;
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
    ApplyLiveHomeActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.immediatelyOpen = null;

    view7f0b0120.setOnClickListener(null);
    view7f0b0120 = null;
    view7f0b0116.setOnClickListener(null);
    view7f0b0116 = null;
  }
}
