/*
 * Connects the tv_shili and fl_voice views of UpdateMasterAuthActivity to its onViewClicked
 * through debouncing listeners and keeps both views so unbind can detach them.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class UpdateMasterAuthActivity_ViewBinding implements Unbinder {
  private UpdateMasterAuthActivity target;

  private View tvShiliView;

  private View flVoiceView;

  public UpdateMasterAuthActivity_ViewBinding(UpdateMasterAuthActivity target) {
    // Looks views up from the window's decor view, so the activity content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateMasterAuthActivity_ViewBinding(final UpdateMasterAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string names the binding in that error.
    view = Utils.findRequiredView(source, R.id.tv_shili, "method 'onViewClicked'");
    tvShiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_voice, "method 'onViewClicked'");
    flVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails fast because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvShiliView.setOnClickListener(null);
    tvShiliView = null;
    flVoiceView.setOnClickListener(null);
    flVoiceView = null;
  }
}
