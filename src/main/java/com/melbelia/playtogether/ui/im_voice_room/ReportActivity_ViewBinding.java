/*
 * Binds ReportActivity's views. The constructor finds the grid and the submit view in the given
 * root, assigns them to the activity's fields and routes clicks on submit and back to onView.
 * unbind reverses all of this. The lookups are required ones, so a layout without one of these ids
 * fails at binding time.
 */
package com.melbelia.playtogether.ui.im_voice_room;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view7f09064e;

  private View view7f09008d;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Without an explicit root the window's decor view is searched, so the content layout has to
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.tagGridView = Utils.findRequiredViewAsType(source, R.id.tag_grid_view, "field 'tagGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onView'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f09064e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onView'");
    view7f09008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagGridView = null;
    target.submit = null;

    // The stored view references are kept only so their listeners can be removed here.
    view7f09064e.setOnClickListener(null);
    view7f09064e = null;
    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
  }
}
