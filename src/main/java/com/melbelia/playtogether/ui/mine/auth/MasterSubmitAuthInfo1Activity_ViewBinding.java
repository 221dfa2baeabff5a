/*
 * Wires MasterSubmitAuthInfo1Activity to its layout. The constructor looks up four EditText fields
 * and two ImageView fields in the given root view and stores them on the activity. It also
 * attaches debouncing click listeners to both images and to the next button, and all three forward
 * to the activity's onViewClicked. This object keeps the three clicked views so that unbind can
 * detach their listeners. unbind clears the activity's fields and listeners and works only once; a
 * second call throws IllegalStateException.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class MasterSubmitAuthInfo1Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private MasterSubmitAuthInfo1Activity target;

  /**
   * Held only so unbind can remove the click listener; the activity gets its own typed reference
   * through castView.
   */
  private View ivImage1View;

  private View ivImage2View;

  /**
   * The next button has no field on the activity, so this is the only reference unbind can use to
   * clear its listener.
   */
  private View btnNextView;

  /**
   * Searches the window's decor view, so the activity's content must already be set, or the
   * required lookups fail.
   */
  public MasterSubmitAuthInfo1Activity_ViewBinding(MasterSubmitAuthInfo1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MasterSubmitAuthInfo1Activity_ViewBinding(final MasterSubmitAuthInfo1Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is absent or the view is
    // not an EditText.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
    target.mEtAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'mEtAlipayAccount'", EditText.class);
    target.mEtAlipayName = Utils.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'mEtAlipayName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_image_1, "field 'mIvImage1' and method 'onViewClicked'");
    target.mIvImage1 = Utils.castView(view, R.id.iv_image_1, "field 'mIvImage1'", ImageView.class);
    ivImage1View = view;
    // Rapid repeat clicks are filtered before doClick runs; all three listeners share
    // onViewClicked, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_2, "field 'mIvImage2' and method 'onViewClicked'");
    target.mIvImage2 = Utils.castView(view, R.id.iv_image_2, "field 'mIvImage2'", ImageView.class);
    ivImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MasterSubmitAuthInfo1Activity target = this.target;
    // The field is read into a local and nulled first, so a second unbind fails at once instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtIdcard = null;
    target.mEtAlipayAccount = null;
    target.mEtAlipayName = null;
    target.mIvImage1 = null;
    target.mIvImage2 = null;

    ivImage1View.setOnClickListener(null);
    ivImage1View = null;
    ivImage2View.setOnClickListener(null);
    ivImage2View = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
