/*
 * Connects MusicActivity's layout to its fields and click handler through ButterKnife's Unbinder.
 * The constructor finds the two lists and the two tab labels in the given root view and stores
 * them in the activity. It routes clicks on both labels to onViewClicked through debouncing
 * listeners. unbind reverses all of this and may be called only once.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class MusicActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that the binding has already been undone.
   */
  private MusicActivity target;

  /**
   * The two label views are kept here so unbind can still detach their click listeners after the
   * activity's fields are nulled.
   */
  private View localMusicView;
  private View onLineMusicView;

  public MusicActivity_ViewBinding(MusicActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    target.musicList = Utils.findRequiredViewAsType(source, R.id.music_list, "field 'musicList'", RecyclerView.class);
    target.musicListLocal = Utils.findRequiredViewAsType(source, R.id.music_list_local, "field 'musicListLocal'", RecyclerView.class);
    // A missing view makes ButterKnife throw with this description, so a layout change that drops
    // this id fails at bind time.
    view = Utils.findRequiredView(source, R.id.local_music, "field 'localMusic' and method 'onViewClicked'");
    target.localMusic = Utils.castView(view, R.id.local_music, "field 'localMusic'", TextView.class);
    localMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_line_music, "field 'onLineMusic' and method 'onViewClicked'");
    target.onLineMusic = Utils.castView(view, R.id.on_line_music, "field 'onLineMusic'", TextView.class);
    onLineMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so its handlers must not touch them.
    target.musicList = null;
    target.musicListLocal = null;
    target.localMusic = null;
    target.onLineMusic = null;

    localMusicView.setOnClickListener(null);
    localMusicView = null;
    onLineMusicView.setOnClickListener(null);
    onLineMusicView = null;
  }
}
