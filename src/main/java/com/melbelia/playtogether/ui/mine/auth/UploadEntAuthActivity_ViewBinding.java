/*
 * Connects UploadEntAuthActivity's view fields to the views in its layout and routes clicks on
 * five of them to onViewClicked. The constructor finds each view by id under a root, which by
 * default is the activity's decor view, and casts it to the field's type. It keeps the clickable
 * views in fields so that unbind can detach their listeners. unbind clears the activity's view
 * fields and listeners and may run only once.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.BGButton;

public class UploadEntAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected.
   */
  private UploadEntAuthActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f090396;

  private View view7f09040b;

  private View view7f09044a;

  private View view7f0907d4;

  private View view7f0900b9;

  public UploadEntAuthActivity_ViewBinding(UploadEntAuthActivity target) {
    // Using the decor view as the root means every bound id must already be in the activity's
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UploadEntAuthActivity_ViewBinding(final UploadEntAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time instead of at first use.
    target.mEtDuanwei = Utils.findRequiredViewAsType(source, R.id.et_duanwei, "field 'mEtDuanwei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_image_1, "field 'mIvImage1' and method 'onViewClicked'");
    target.mIvImage1 = Utils.castView(view, R.id.iv_image_1, "field 'mIvImage1'", ImageView.class);
    view7f090396 = view;
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbAggree = Utils.findRequiredViewAsType(source, R.id.cb_aggree, "field 'mCbAggree'", CheckBox.class);
    target.mEtSkillDescription = Utils.findRequiredViewAsType(source, R.id.et_skill_description, "field 'mEtSkillDescription'", EditText.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_duanwei, "field 'llDuanwei' and method 'onViewClicked'");
    target.llDuanwei = Utils.castView(view, R.id.ll_duanwei, "field 'llDuanwei'", LinearLayout.class);
    view7f09040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNumPrice = Utils.findRequiredViewAsType(source, R.id.et_numPrice, "field 'etNumPrice'", EditText.class);
    target.etTimePrice = Utils.findRequiredViewAsType(source, R.id.et_timePrice, "field 'etTimePrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_yuyin, "field 'llYuyin' and method 'onViewClicked'");
    target.llYuyin = Utils.castView(view, R.id.ll_yuyin, "field 'llYuyin'", LinearLayout.class);
    view7f09044a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    view7f0907d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAgree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_comfir, "field 'btnComfir' and method 'onViewClicked'");
    target.btnComfir = Utils.castView(view, R.id.btn_comfir, "field 'btnComfir'", BGButton.class);
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // After this returns, the activity's view fields are null, so code such as showData or
    // onViewClicked must not run on it later.
    UploadEntAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtDuanwei = null;
    target.mIvImage1 = null;
    target.mCbAggree = null;
    target.mEtSkillDescription = null;
    target.tv1 = null;
    target.view1 = null;
    target.tv2 = null;
    target.clTitle = null;
    target.llDuanwei = null;
    target.etNumPrice = null;
    target.etTimePrice = null;
    target.llYuyin = null;
    target.tvXieyi = null;
    target.llAgree = null;
    target.btnComfir = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click handlers.
    view7f090396.setOnClickListener(null);
    view7f090396 = null;
    view7f09040b.setOnClickListener(null);
    view7f09040b = null;
    view7f09044a.setOnClickListener(null);
    view7f09044a = null;
    view7f0907d4.setOnClickListener(null);
    view7f0907d4 = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
  }
}
