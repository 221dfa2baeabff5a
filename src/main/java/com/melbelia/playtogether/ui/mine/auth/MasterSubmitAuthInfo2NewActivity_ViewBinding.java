// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.noober.background.view.BLEditText;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.NGridView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills eighteen view fields of MasterSubmitAuthInfo2NewActivity and sends clicks on six of those
 * views to onViewClicked. unbind clears both the fields and the listeners.
 */
public class MasterSubmitAuthInfo2NewActivity_ViewBinding implements Unbinder {
  private MasterSubmitAuthInfo2NewActivity target;

  /**
   * Holds the same view as target.flType. A separate copy is kept so unbind can still remove the
   * listener after it has nulled the activity's field.
   */
  private View view7f0b0302;

  private View view7f0b0303;

  private View view7f0b0300;

  private View view7f0b0309;

  private View view7f0b01c7;

  private View view7f0b01f2;

  @UiThread
  public MasterSubmitAuthInfo2NewActivity_ViewBinding(MasterSubmitAuthInfo2NewActivity target) {
    // The decor view is the root for every lookup below, so all of these ids must exist somewhere
    // in the window's current view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterSubmitAuthInfo2NewActivity_ViewBinding(final MasterSubmitAuthInfo2NewActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is fetched once with findRequiredView. The
    // same object is then cast for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.fl_type, "field 'flType' and method 'onViewClicked'");
    // castView throws if fl_type is not a FrameLayout. The error names the field flType, which
    // tells you which declaration is out of step with the layout.
    target.flType = Utils.castView(view, R.id.fl_type, "field 'flType'", FrameLayout.class);
    view7f0b0302 = view;
    // Debounced like every listener here, so a rapid repeat tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler are found and type-checked in one step by
    // findRequiredViewAsType, which throws if the id is absent or the type does not match.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_serve_type, "field 'flServeType' and method 'onViewClicked'");
    target.flServeType = Utils.castView(view, R.id.fl_serve_type, "field 'flServeType'", FrameLayout.class);
    view7f0b0303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServeType = Utils.findRequiredViewAsType(source, R.id.tv_serve_type, "field 'tvServeType'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // The detail, grow and notice inputs must be BLEditText in the layout. The title and price
    // inputs only need to be EditText.
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", BLEditText.class);
    target.etGrow = Utils.findRequiredViewAsType(source, R.id.et_grow, "field 'etGrow'", BLEditText.class);
    target.etNotice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'etNotice'", BLEditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // The unit label is clickable as well as stored, so it goes through the same find, cast and
    // listener steps as the frame layouts above.
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view7f0b0300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_free, "field 'lFree' and method 'onViewClicked'");
    target.lFree = Utils.castView(view, R.id.l_free, "field 'lFree'", LinearLayout.class);
    view7f0b0309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both grids must be NGridView instances. A plain GridView in the layout would fail the type
    // check here.
    target.gvTop = Utils.findRequiredViewAsType(source, R.id.gv_top, "field 'gvTop'", NGridView.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gvImage'", NGridView.class);
    // The next button is cast to BGButton for the field, while its listener is attached to the
    // same uncast view.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", BGButton.class);
    view7f0b01c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The video container, scroll view and player are plain fields. None of them receives clicks
    // from this binding.
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", RotateVideoView.class);
    // The delete icon is the last view wired here, so its lookup runs after all the fields above
    // have been set.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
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
    // Reads the target into a local before clearing this.target, so the activity's fields can
    // still be nulled after the guard.
    MasterSubmitAuthInfo2NewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means a second unbind fails the null check above.
    this.target = null;

    // Every field the constructor set is nulled here. A field added to the constructor needs a
    // matching line in this block, or the activity keeps holding that view.
    target.flType = null;
    target.tvType = null;
    target.flServeType = null;
    target.tvServeType = null;
    target.etTitle = null;
    target.etDetail = null;
    target.etGrow = null;
    target.etNotice = null;
    target.etPrice = null;
    target.tvUnit = null;
    target.lFree = null;
    target.gvTop = null;
    target.gvImage = null;
    target.btnNext = null;
    target.rlVideo = null;
    target.scrollView = null;
    target.videoPlayer = null;
    target.ivDelete = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    view7f0b0302.setOnClickListener(null);
    view7f0b0302 = null;
    view7f0b0303.setOnClickListener(null);
    view7f0b0303 = null;
    view7f0b0300.setOnClickListener(null);
    view7f0b0300 = null;
    view7f0b0309.setOnClickListener(null);
    view7f0b0309 = null;
    view7f0b01c7.setOnClickListener(null);
    view7f0b01c7 = null;
    view7f0b01f2.setOnClickListener(null);
    view7f0b01f2 = null;
  }
}
