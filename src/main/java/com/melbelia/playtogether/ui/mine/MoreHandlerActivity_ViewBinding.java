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
 * Binds MoreHandlerActivity's cache text and eight tappable rows, with every row sending its taps
 * to the same onViewClicked.
 */
public class MoreHandlerActivity_ViewBinding implements Unbinder {
  private MoreHandlerActivity target;

  /**
   * One field per row keeps the view its listener was set on, so unbind can later detach each one.
   */
  private View view7f0b030d;

  private View view7f0b030e;

  private View view7f0b030f;

  private View view7f0b0310;

  private View view7f0b0311;

  private View view7f0b0312;

  private View view7f0b0313;

  private View view7f0b0314;

  /**
   * Uses the window's decor view as the search root, so it must run after the content view is set.
   */
  @UiThread
  public MoreHandlerActivity_ViewBinding(MoreHandlerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and stop at the first missing id, because each required lookup throws
   * IllegalStateException naming the field or method.
   */
  @UiThread
  public MoreHandlerActivity_ViewBinding(final MoreHandlerActivity target, View source) {
    this.target = target;

    View view;
    // Also throws if tv_cache is not a TextView.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    // onViewClicked receives the tapped view and has to branch on its id to tell these eight rows
    // apart.
    view = Utils.findRequiredView(source, R.id.fl_versionMsg, "method 'onViewClicked'");
    view7f0b030d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_question, "method 'onViewClicked'");
    view7f0b030e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_xieyi, "method 'onViewClicked'");
    view7f0b030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every row follows the same three steps: find the view, keep it in its field, and attach a
    // listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fl_clear, "method 'onViewClicked'");
    view7f0b0310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_check, "method 'onViewClicked'");
    view7f0b0311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_feelBack, "method 'onViewClicked'");
    view7f0b0312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_xieyi_user, "method 'onViewClicked'");
    view7f0b0313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_aboutus is the last row bound; adding a row means adding a new field here and a matching
    // detach in unbind.
    view = Utils.findRequiredView(source, R.id.fl_aboutus, "method 'onViewClicked'");
    view7f0b0314 = view;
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
    // The local copy of target lets mTvCache be cleared after this.target is nulled, so a second
    // call throws.
    MoreHandlerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCache = null;

    // Each listener is removed from the same stored view before the field is nulled, so no view
    // keeps a handler pointing at the activity.
    view7f0b030d.setOnClickListener(null);
    view7f0b030d = null;
    view7f0b030e.setOnClickListener(null);
    view7f0b030e = null;
    view7f0b030f.setOnClickListener(null);
    view7f0b030f = null;
    view7f0b0310.setOnClickListener(null);
    view7f0b0310 = null;
    view7f0b0311.setOnClickListener(null);
    view7f0b0311 = null;
    view7f0b0312.setOnClickListener(null);
    view7f0b0312 = null;
    view7f0b0313.setOnClickListener(null);
    view7f0b0313 = null;
    // The last row's field is cleared here, which leaves the binding with no view references.
    view7f0b0314.setOnClickListener(null);
    view7f0b0314 = null;
  }
}
