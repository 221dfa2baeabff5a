/*
 * Binds the activity's annotated view fields to views found under a root view, and routes clicks
 * on the tag row to onViewClicked through a debouncing listener. The one-argument constructor uses
 * the window's decor view as that root. unbind nulls the fields and the listener and may run only
 * once.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class ResetGameAuthActivity_ViewBinding implements Unbinder {
  private ResetGameAuthActivity target;

  private View tvSelectTagView;

  public ResetGameAuthActivity_ViewBinding(ResetGameAuthActivity target) {
    // The decor view is the window's top view, so lookups search the whole screen content.
    this(target, target.getWindow().getDecorView());
  }

  public ResetGameAuthActivity_ViewBinding(final ResetGameAuthActivity target, View source) {
    this.target = target;

    target.mTvSkillType = Utils.findRequiredViewAsType(source, R.id.tv_skillType, "field 'mTvSkillType'", TextView.class);
    target.mEtPriceOneGame = Utils.findRequiredViewAsType(source, R.id.et_priceOneGame, "field 'mEtPriceOneGame'", EditText.class);
    target.mEtPriceOneHour = Utils.findRequiredViewAsType(source, R.id.et_priceOneHour, "field 'mEtPriceOneHour'", EditText.class);
    View view;
    // The tag view is looked up once and kept in a field so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_select_tag, "field 'mTvSelectTag' and method 'onViewClicked'");
    target.mTvSelectTag = Utils.castView(view, R.id.tv_select_tag, "field 'mTvSelectTag'", TextView.class);
    tvSelectTagView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // double tap opens the tag editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mCbIsService = Utils.findRequiredViewAsType(source, R.id.cb_isService, "field 'mCbIsService'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ResetGameAuthActivity target = this.target;
    // target is set to null by the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSkillType = null;
    target.mEtPriceOneGame = null;
    target.mEtPriceOneHour = null;
    target.mTvSelectTag = null;
    target.mCbIsService = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    tvSelectTagView.setOnClickListener(null);
    tvSelectTagView = null;
  }
}
