// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.auth;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the guide pager and confirm button to GuideActivity, routing confirm clicks to its
 * onClick.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View view7f0b022b;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Decor view as root: the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The confirm button is needed both as a field and as a click source, so it is found once,
    // then cast to ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", ImageButton.class);
    view7f0b022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Rejects a second unbind, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.btnConfirm = null;

    // Drops the click listener so the button stops referencing the activity.
    view7f0b022b.setOnClickListener(null);
    view7f0b022b = null;
  }
}
