// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.news;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.norsarix.library.widget.BGButton;
import java.lang.IllegalStateException;
import java.lang.Override;
import jp.wasabeef.richeditor.RichEditor;

/**
 * Binds ReleaseNewsActivity's form: the video player and its container, category labels, title
 * box, rich text editor, release button, image and video pickers, title label, location text and
 * same-city check box. Taps on seven views go to onViewClicked.
 */
public class ReleaseNewsActivity_ViewBinding implements Unbinder {
  private ReleaseNewsActivity target;

  /**
   * Kept only so unbind can remove this view's listener; each of the seven View fields does the
   * same for one clicked view.
   */
  private View view7f0b03a7;

  private View view7f0b0397;

  private View view7f0b0399;

  private View view7f0b03aa;

  private View view7f0b03ab;

  private View view7f0b03ac;

  private View view7f0b01f2;

  @UiThread
  public ReleaseNewsActivity_ViewBinding(ReleaseNewsActivity target) {
    // Searches the whole window through the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseNewsActivity_ViewBinding(final ReleaseNewsActivity target, View source) {
    this.target = target;

    View view;
    // Binding throws IllegalStateException unless the view at this id is a RotateVideoView.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mVideoPlayer'", RotateVideoView.class);
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'mRlVideo'", FrameLayout.class);
    target.mTvGameCate = Utils.findRequiredViewAsType(source, R.id.tv_gameCate, "field 'mTvGameCate'", TextView.class);
    target.mTvNewsCate = Utils.findRequiredViewAsType(source, R.id.tv_newsCate, "field 'mTvNewsCate'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
    // The release button is found once as a View, and castView then checks that it is a BGButton.
    // mBtnRelease and the listener therefore share one object.
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'mBtnRelease' and method 'onViewClicked'");
    target.mBtnRelease = Utils.castView(view, R.id.btn_release, "field 'mBtnRelease'", BGButton.class);
    view7f0b03a7 = view;
    // Fast repeat taps are dropped, so a quick double tap on release reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the release button: the field and the listener share one view, and castView
    // requires an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_chooseImage, "field 'mIvChooseImage' and method 'onViewClicked'");
    target.mIvChooseImage = Utils.castView(view, R.id.iv_chooseImage, "field 'mIvChooseImage'", ImageView.class);
    view7f0b0397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The video picker follows the same pattern, with its own field and its own stored view for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_chooseVideo, "field 'mIvChooseVideo' and method 'onViewClicked'");
    target.mIvChooseVideo = Utils.castView(view, R.id.iv_chooseVideo, "field 'mIvChooseVideo'", ImageView.class);
    view7f0b0399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.release_location, "field 'locationText'", TextView.class);
    // No listener is set on the check box here; its state can only be read through this field.
    target.sameCityCheckBox = Utils.findRequiredViewAsType(source, R.id.release_same_city_check_box, "field 'sameCityCheckBox'", CheckBox.class);
    // The category rows only take taps and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.cl_gameCate, "method 'onViewClicked'");
    view7f0b03aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_newsCate, "method 'onViewClicked'");
    view7f0b03ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    view7f0b03ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only takes taps; nothing else in this class refers to it.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    view7f0b01f2 = view;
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
    // The target is copied to a local before this.target is cleared, so the resets below still
    // reach the activity. A second call throws.
    ReleaseNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the twelve fields lets the activity drop its references to the view tree.
    target.mVideoPlayer = null;
    target.mRlVideo = null;
    target.mTvGameCate = null;
    target.mTvNewsCate = null;
    target.mEtTitle = null;
    target.mEditor = null;
    target.mBtnRelease = null;
    target.mIvChooseImage = null;
    target.mIvChooseVideo = null;
    target.tvTitle = null;
    target.locationText = null;
    target.sameCityCheckBox = null;

    // The listeners hold the constructor's final target; removing them stops taps from reaching
    // the activity after unbind.
    view7f0b03a7.setOnClickListener(null);
    view7f0b03a7 = null;
    view7f0b0397.setOnClickListener(null);
    view7f0b0397 = null;
    view7f0b0399.setOnClickListener(null);
    view7f0b0399 = null;
    view7f0b03aa.setOnClickListener(null);
    view7f0b03aa = null;
    view7f0b03ab.setOnClickListener(null);
    view7f0b03ab = null;
    view7f0b03ac.setOnClickListener(null);
    view7f0b03ac = null;
    view7f0b01f2.setOnClickListener(null);
    view7f0b01f2 = null;
  }
}
