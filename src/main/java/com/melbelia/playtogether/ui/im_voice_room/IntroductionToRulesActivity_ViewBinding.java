// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.im_voice_room;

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
 * Connects IntroductionToRulesActivity to its layout. rules_explain is stored as a TextView field,
 * and clicks on back go to onViewClicked. unbind clears both.
 */
public class IntroductionToRulesActivity_ViewBinding implements Unbinder {
  private IntroductionToRulesActivity target;

  private View view7f0b0116;

  @UiThread
  public IntroductionToRulesActivity_ViewBinding(IntroductionToRulesActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroductionToRulesActivity_ViewBinding(final IntroductionToRulesActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if rules_explain is missing or is not a TextView.
    target.rulesExplain = Utils.findRequiredViewAsType(source, R.id.rules_explain, "field 'rulesExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0b0116 = view;
    // Butter Knife's debouncing listener ignores clicks on any debounced view until a message,
    // posted to the main thread after the accepted click, has run.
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
    IntroductionToRulesActivity target = this.target;
    // target doubles as the bound flag. Clearing it first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rulesExplain = null;

    view7f0b0116.setOnClickListener(null);
    view7f0b0116 = null;
  }
}
