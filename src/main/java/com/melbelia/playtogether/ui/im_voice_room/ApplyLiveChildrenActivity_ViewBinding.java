/*
 * Connects the activity's annotated fields to the views in the supplied layout root and routes
 * clicks on back, camera and submit to onViewClicked. unbind clears those fields and removes the
 * click listeners, and a second call throws because target is already null.
 */
package com.melbelia.playtogether.ui.im_voice_room;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class ApplyLiveChildrenActivity_ViewBinding implements Unbinder {
  private ApplyLiveChildrenActivity target;

  private View backView;

  private View cameraView;

  private View submitView;

  public ApplyLiveChildrenActivity_ViewBinding(ApplyLiveChildrenActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyLiveChildrenActivity_ViewBinding(final ApplyLiveChildrenActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing or the view has another type.
    target.roomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'roomName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap on these views is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagGridView = Utils.findRequiredViewAsType(source, R.id.tag_grid_view, "field 'tagGridView'", GridView.class);
    target.tabLay = Utils.findRequiredViewAsType(source, R.id.tab_lay, "field 'tabLay'", RelativeLayout.class);
    target.checkWhere = Utils.findRequiredViewAsType(source, R.id.check_where, "field 'checkWhere'", Switch.class);
    target.livePasWord = Utils.findRequiredViewAsType(source, R.id.live_pass_word, "field 'livePasWord'", EditText.class);
    target.roomNotice = Utils.findRequiredViewAsType(source, R.id.room_notice, "field 'roomNotice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'onViewClicked'");
    target.camera = Utils.castView(view, R.id.camera, "field 'camera'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.isPasswordLay = Utils.findRequiredViewAsType(source, R.id.is_password, "field 'isPasswordLay'", RelativeLayout.class);
    // Submit has no field, so only its view is kept, which lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.submit_room_data, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyLiveChildrenActivity target = this.target;
    // The null target marks an earlier unbind, which is why a repeat call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomName = null;
    target.back = null;
    target.tagGridView = null;
    target.tabLay = null;
    target.checkWhere = null;
    target.livePasWord = null;
    target.roomNotice = null;
    target.camera = null;
    target.isPasswordLay = null;

    // Clearing the listeners stops the views from calling onViewClicked on an activity that has
    // been unbound.
    backView.setOnClickListener(null);
    backView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
