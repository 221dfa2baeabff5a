// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.im_voice_room;

import android.view.View;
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
 * Connects ParticipationRecordActivity to its layout. participation_record becomes the
 * RecyclerView field, and back forwards its clicks to onViewClicked.
 */
public class ParticipationRecordActivity_ViewBinding implements Unbinder {
  private ParticipationRecordActivity target;

  private View view7f0b0116;

  @UiThread
  public ParticipationRecordActivity_ViewBinding(ParticipationRecordActivity target) {
    // Looks views up from the decor view, so the activity's layout must be in place beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParticipationRecordActivity_ViewBinding(final ParticipationRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException unless the layout holds a RecyclerView under
    // participation_record.
    target.participationRecord = Utils.findRequiredViewAsType(source, R.id.participation_record, "field 'participationRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0b0116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipationRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field and removing the listener stop the activity and the view from reaching
    // each other. The activity must not use participationRecord after unbind.
    target.participationRecord = null;

    view7f0b0116.setOnClickListener(null);
    view7f0b0116 = null;
  }
}
