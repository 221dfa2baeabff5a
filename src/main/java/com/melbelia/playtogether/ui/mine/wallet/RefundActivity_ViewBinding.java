// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.norsarix.library.widget.NGridView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds RefundActivity's image picker, image grid and text box; only the picker responds to taps.
 */
public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  private View view7f0b0397;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // The picker is both a field and a tap source, so it is found once as a plain View. castView
    // then checks its type and throws IllegalStateException if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_chooseImage, "field 'mIvChooseImage' and method 'onViewClicked'");
    target.mIvChooseImage = Utils.castView(view, R.id.iv_chooseImage, "field 'mIvChooseImage'", ImageView.class);
    // The same view is kept so unbind can remove its listener.
    view7f0b0397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'mGvImage'", NGridView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The first call nulls target, so a second call throws.
    RefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvChooseImage = null;
    target.mGvImage = null;
    target.mEtContent = null;

    // Removing the listener stops taps from reaching the activity after unbind.
    view7f0b0397.setOnClickListener(null);
    view7f0b0397 = null;
  }
}
