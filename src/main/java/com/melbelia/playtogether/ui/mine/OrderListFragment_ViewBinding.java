// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires an OrderListFragment's list, refresh layout, empty panel and error panel from the root
 * view passed in, and sends taps on bt_error to onViewClicked(); unbind undoes all of it once.
 */
public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  /**
   * Keeps the bt_error view only so unbind can take its click listener off again.
   */
  private View view7f0b04f5;

  @UiThread
  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's lookup throws IllegalStateException, naming the field in the message, when
    // the id is absent or the view has another type, so a layout mismatch fails at bind time
    // rather than on first use.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_error, "method 'onViewClicked'");
    view7f0b04f5 = view;
    // The listener captures target; left attached, it would keep the fragment reachable from the
    // view after unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // Nulling this.target before anything else makes a second unbind throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mRefLayout = null;
    target.mLlEmpty = null;
    target.mLlError = null;

    view7f0b04f5.setOnClickListener(null);
    view7f0b04f5 = null;
  }
}
