/*
 * Connects InviteActivity's annotated fields to views in its window and routes clicks on the
 * invite and back buttons to onViewClicked. The one-argument constructor uses the window's decor
 * view as the root for every lookup. unbind nulls the fields, removes both click listeners and can
 * run only once.
 */
package com.melbelia.playtogether.ui.mine.invite;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View inviteBtnView;

  /**
   * The back button has no field in the activity, so this reference is how unbind reaches it.
   */
  private View backView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.invite_list_view, "field 'listView'", ListView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.invite_notice, "field 'notice'", TextView.class);
    target.myCode = Utils.findRequiredViewAsType(source, R.id.invite_my_code, "field 'myCode'", TextView.class);
    target.inviteCount = Utils.findRequiredViewAsType(source, R.id.invite_my_invite_count, "field 'inviteCount'", TextView.class);
    // The invite button is both a bound field and a click source, so the same view is stored in
    // both places.
    view = Utils.findRequiredView(source, R.id.invite_invite_btn, "field 'inviteBtn' and method 'onViewClicked'");
    target.inviteBtn = view;
    inviteBtnView = view;
    // ButterKnife's debouncing listener ignores repeated taps that arrive in quick succession, so
    // a fast double tap does not open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.notice = null;
    target.myCode = null;
    target.inviteCount = null;
    target.inviteBtn = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    inviteBtnView.setOnClickListener(null);
    inviteBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
