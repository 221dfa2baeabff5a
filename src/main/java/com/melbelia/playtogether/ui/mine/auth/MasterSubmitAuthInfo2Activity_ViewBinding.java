// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine.auth;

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
 * Binds eight clickable views of MasterSubmitAuthInfo2Activity. Every one of them leads into the
 * same onViewClicked method, and none is stored on the activity itself.
 */
public class MasterSubmitAuthInfo2Activity_ViewBinding implements Unbinder {
  /**
   * Stays non-null between construction and unbind. unbind relies on the null value to reject a
   * repeated call.
   */
  private MasterSubmitAuthInfo2Activity target;

  /**
   * This field and the seven view fields after it exist only so unbind can reach the views and
   * remove their listeners.
   */
  private View view7f0b02ac;

  private View view7f0b02ad;

  private View view7f0b01c7;

  private View view7f0b02b4;

  private View view7f0b02b9;

  private View view7f0b02b8;

  private View view7f0b02ba;

  private View view7f0b02bb;

  @UiThread
  public MasterSubmitAuthInfo2Activity_ViewBinding(MasterSubmitAuthInfo2Activity target) {
    // Searches from the decor view, so the layout must already be inflated into the window. Any of
    // the eight ids missing at this point throws rather than leaving a listener unset.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterSubmitAuthInfo2Activity_ViewBinding(final MasterSubmitAuthInfo2Activity target,
      View source) {
    // The target is stored before any lookup. Even so, if a lookup throws, the half-built binding
    // is never returned to the caller.
    this.target = target;

    View view;
    // Views are looked up and wired one by one in this order. A failure on a later id leaves the
    // earlier listeners already attached.
    view = Utils.findRequiredView(source, R.id.iv_image_1, "method 'onViewClicked'");
    view7f0b02ac = view;
    // Each listener is debounced, so a second click that arrives before the main thread re-enables
    // clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the exact view that was tapped. Adding a new clickable view means
        // it also has to be recognised inside that method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_2, "method 'onViewClicked'");
    view7f0b02ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The btn_next lookup works the same way as the others. It has no field on the activity, so
    // the view is reachable only through its click callback.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view7f0b01c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_select_game, "method 'onViewClicked'");
    view7f0b02b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shili, "method 'onViewClicked'");
    view7f0b02b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_voice, "method 'onViewClicked'");
    view7f0b02b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_image_1 and tv_image_2 get their own listeners separate from iv_image_1 and iv_image_2.
    // Tapping either the text or the image calls onViewClicked with a different view.
    view = Utils.findRequiredView(source, R.id.tv_image_1, "method 'onViewClicked'");
    view7f0b02ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_image_2, "method 'onViewClicked'");
    view7f0b02bb = view;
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
    // Rejects a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // The eight listeners are removed in the same order they were set, and each reference is
    // nulled. After this the views no longer point back at the activity.
    view7f0b02ac.setOnClickListener(null);
    view7f0b02ac = null;
    view7f0b02ad.setOnClickListener(null);
    view7f0b02ad = null;
    view7f0b01c7.setOnClickListener(null);
    view7f0b01c7 = null;
    view7f0b02b4.setOnClickListener(null);
    view7f0b02b4 = null;
    view7f0b02b9.setOnClickListener(null);
    view7f0b02b9 = null;
    view7f0b02b8.setOnClickListener(null);
    view7f0b02b8 = null;
    view7f0b02ba.setOnClickListener(null);
    view7f0b02ba = null;
    view7f0b02bb.setOnClickListener(null);
    view7f0b02bb = null;
  }
}
