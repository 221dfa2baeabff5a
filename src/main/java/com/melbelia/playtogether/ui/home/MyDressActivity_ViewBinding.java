// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds header and myDressRecycler into the activity. The back view gets only a click listener and
 * is not stored in any field.
 */
public class MyDressActivity_ViewBinding implements Unbinder {
  private MyDressActivity target;

  private View view7f0b0116;

  @UiThread
  public MyDressActivity_ViewBinding(MyDressActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDressActivity_ViewBinding(final MyDressActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.myDressRecycler = Utils.findRequiredViewAsType(source, R.id.my_dress_recycler, "field 'myDressRecycler'", RecyclerView.class);
    // back is looked up only to attach the click handler; if it is missing from the layout, the
    // binding fails.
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
    MyDressActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.myDressRecycler = null;

    // Detaching the listener lets the back view stop referencing the activity.
    view7f0b0116.setOnClickListener(null);
    view7f0b0116 = null;
  }
}
