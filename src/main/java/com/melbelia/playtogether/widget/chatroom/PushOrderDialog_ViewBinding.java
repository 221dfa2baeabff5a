// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.widget.chatroom;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires a PushOrderDialog's four selection rows (game type, zone, level and sex) plus its close
 * and confirm views. Each row container is stored as a plain View field and is clickable; the
 * matching TextView is stored but gets no listener. All six clickable views call
 * onViewClicked(View) with themselves, and each is kept in a private field so unbind can detach
 * its listener. unbind nulls the dialog's eight fields and the six listeners, and throws if called
 * twice.
 */
public class PushOrderDialog_ViewBinding implements Unbinder {
  private PushOrderDialog target;

  private View view7f0b047d;

  private View view7f0b047f;

  private View view7f0b0481;

  private View view7f0b0483;

  private View view7f0b0485;

  private View view7f0b0486;

  @UiThread
  public PushOrderDialog_ViewBinding(PushOrderDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushOrderDialog_ViewBinding(final PushOrderDialog target, View source) {
    this.target = target;

    View view;
    // Stored without a cast, so gameClassifyRl only needs to be a View; findRequiredView still
    // throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.push_order_game_type_rl, "field 'gameClassifyRl' and method 'onViewClicked'");
    target.gameClassifyRl = view;
    view7f0b047d = view;
    // Every listener here calls the same method, so the dialog must branch on which view was
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The matching text field gets no listener; only the row view above is clickable.
    target.gameClassifyText = Utils.findRequiredViewAsType(source, R.id.push_order_game_text, "field 'gameClassifyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push_order_zone_rl, "field 'zoneRl' and method 'onViewClicked'");
    target.zoneRl = view;
    view7f0b047f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zoneText = Utils.findRequiredViewAsType(source, R.id.push_order_zone_text, "field 'zoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push_order_level_rl, "field 'levelRl' and method 'onViewClicked'");
    target.levelRl = view;
    view7f0b0481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.levelText = Utils.findRequiredViewAsType(source, R.id.push_order_level_text, "field 'levelText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push_order_sex_rl, "field 'sexRl' and method 'onViewClicked'");
    target.sexRl = view;
    view7f0b0483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexText = Utils.findRequiredViewAsType(source, R.id.push_order_sex_text, "field 'sexText'", TextView.class);
    // Close and confirm are click targets only, with no dialog field.
    view = Utils.findRequiredView(source, R.id.push_order_close, "method 'onViewClicked'");
    view7f0b0485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_order_confirm, "method 'onViewClicked'");
    view7f0b0486 = view;
    // Confirm is debounced like the rest, so a quick double tap calls onViewClicked once.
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
    PushOrderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are nulled first, so it holds no views after unbinding; the
    // listeners are removed afterwards.
    target.gameClassifyRl = null;
    target.gameClassifyText = null;
    target.zoneRl = null;
    target.zoneText = null;
    target.levelRl = null;
    target.levelText = null;
    target.sexRl = null;
    target.sexText = null;

    // Detaching each listener keeps the views, if they outlive the binding, from calling into the
    // dialog.
    view7f0b047d.setOnClickListener(null);
    view7f0b047d = null;
    view7f0b047f.setOnClickListener(null);
    view7f0b047f = null;
    view7f0b0481.setOnClickListener(null);
    view7f0b0481 = null;
    view7f0b0483.setOnClickListener(null);
    view7f0b0483 = null;
    view7f0b0485.setOnClickListener(null);
    view7f0b0485 = null;
    view7f0b0486.setOnClickListener(null);
    view7f0b0486 = null;
  }
}
