/*
 * Finds InputDialog's title and input views by id and hooks the cancel and commit buttons to its
 * shared onViewClicked, undoing all of it on unbind.
 */
package com.melbelia.playtogether.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View cancelView;
  private View commitView;

  public InputDialog_ViewBinding(InputDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    target.mEdContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEdContent'", EditText.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener passes on one click and drops clicks that arrive before the main
    // thread re-enables it, so one quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdContent = null;
    target.titleView = null;

    // Listeners are removed along with the fields so the views no longer call back into the
    // unbound dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
