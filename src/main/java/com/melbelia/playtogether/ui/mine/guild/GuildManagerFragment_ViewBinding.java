// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine.guild;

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
 * Connects four views of GuildManagerFragment to its click handler. The fragment gets no view
 * fields from this binding.
 */
public class GuildManagerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. unbind uses null to catch a second call.
   */
  private GuildManagerFragment target;

  private View view7f0b049f;

  private View view7f0b04a0;

  private View view7f0b04a1;

  private View view7f0b04a2;

  /**
   * There is no constructor that starts from a window, so the caller must pass a view tree that
   * already contains the four manager ids.
   */
  @UiThread
  public GuildManagerFragment_ViewBinding(final GuildManagerFragment target, View source) {
    this.target = target;

    View view;
    // Throws if lu_manager_apply_for_officer is not under source, instead of skipping the
    // listener.
    view = Utils.findRequiredView(source, R.id.lu_manager_apply_for_officer, "method 'onViewClicked'");
    view7f0b049f = view;
    // The debounced listener drops a repeat click that arrives before the main thread enables
    // clicks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows share this handler, so the fragment tells them apart from the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lu_manager_officer_list, "method 'onViewClicked'");
    view7f0b04a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lu_manager_set, "method 'onViewClicked'");
    view7f0b04a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lu_manager_member_level, "method 'onViewClicked'");
    view7f0b04a2 = view;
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
    // Fails on a second unbind, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removes each listener so the views no longer hold the fragment through the captured target.
    view7f0b049f.setOnClickListener(null);
    view7f0b049f = null;
    view7f0b04a0.setOnClickListener(null);
    view7f0b04a0 = null;
    view7f0b04a1.setOnClickListener(null);
    view7f0b04a1 = null;
    view7f0b04a2.setOnClickListener(null);
    view7f0b04a2 = null;
  }
}
