package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.norsarix.library.widget.BGButton;

/**
 * Binds the activity's views to its fields. unbind can run once and nulls every field.
 */
public class RecordingActivity_ViewBinding implements Unbinder {
  private RecordingActivity target;

  public RecordingActivity_ViewBinding(RecordingActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RecordingActivity_ViewBinding(RecordingActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type throws, and the message
    // names the field.
    target.mTvRecordingTime = Utils.findRequiredViewAsType(source, R.id.tv_recordingTime, "field 'mTvRecordingTime'", TextView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mIvRecording = Utils.findRequiredViewAsType(source, R.id.iv_recording, "field 'mIvRecording'", BGButton.class);
    target.mIvReset = Utils.findRequiredViewAsType(source, R.id.iv_reset, "field 'mIvReset'", BGButton.class);
    target.mVoiceRecorder = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'mVoiceRecorder'", EaseVoiceRecorderView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    RecordingActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of running again silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRecordingTime = null;
    // After this, mIvPlay is null. The play-over callback in RecordingActivity checks for exactly
    // that.
    target.mIvPlay = null;
    target.mIvRecording = null;
    target.mIvReset = null;
    target.mVoiceRecorder = null;
    target.mRoot = null;
  }
}
