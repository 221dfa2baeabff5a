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
 * Connects four views of AuthSkillActivity to its one click handler, and disconnects them again in
 * unbind.
 */
public class AuthSkillActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings are already gone, which
   * unbind checks for.
   */
  private AuthSkillActivity target;

  /**
   * The activity has no field for these views. They are kept here only so unbind can take their
   * listeners off again.
   */
  private View view7f0b0121;

  private View view7f0b0122;

  private View view7f0b0123;

  private View view7f0b0124;

  @UiThread
  public AuthSkillActivity_ViewBinding(AuthSkillActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up in the whole
    // window. The activity's content view must be set before this call, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSkillActivity_ViewBinding(final AuthSkillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception if auth_back is absent instead of returning null. The
    // description text only appears in that exception's message.
    view = Utils.findRequiredView(source, R.id.auth_back, "method 'onViewClicked'");
    view7f0b0121 = view;
    // The debouncing listener ignores a click that comes before the main thread enables clicks
    // again. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same method with the clicked view, so onViewClicked can only
        // tell them apart from that argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id, "method 'onViewClicked'");
    view7f0b0122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_master, "method 'onViewClicked'");
    view7f0b0123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_peiwan, "method 'onViewClicked'");
    view7f0b0124 = view;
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
    // target is nulled just below, so calling unbind a second time always ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Each anonymous listener captured the activity as a final variable. Clearing the listener
    // drops that reference from the view.
    view7f0b0121.setOnClickListener(null);
    view7f0b0121 = null;
    view7f0b0122.setOnClickListener(null);
    view7f0b0122 = null;
    view7f0b0123.setOnClickListener(null);
    view7f0b0123 = null;
    view7f0b0124.setOnClickListener(null);
    view7f0b0124 = null;
  }
}
