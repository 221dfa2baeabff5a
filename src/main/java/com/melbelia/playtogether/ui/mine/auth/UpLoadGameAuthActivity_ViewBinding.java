// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine.auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Fills twelve fields of UpLoadGameAuthActivity and routes twelve clickable views into
 * onViewClicked. Some of those views are also fields and some are not.
 */
public class UpLoadGameAuthActivity_ViewBinding implements Unbinder {
  private UpLoadGameAuthActivity target;

  /**
   * The twelve view fields hold every clicked view, including those that are also activity fields.
   * unbind can then remove each listener without reading the activity.
   */
  private View view7f0b02ac;

  private View view7f0b02ad;

  private View view7f0b03ee;

  private View view7f0b03f1;

  private View view7f0b03e5;

  private View view7f0b02ba;

  private View view7f0b02bb;

  private View view7f0b03e6;

  private View view7f0b03f7;

  private View view7f0b03e7;

  private View view7f0b03e3;

  private View view7f0b0105;

  @UiThread
  public UpLoadGameAuthActivity_ViewBinding(UpLoadGameAuthActivity target) {
    // Uses the decor view as the root, so every id below has to be present in the window once the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadGameAuthActivity_ViewBinding(final UpLoadGameAuthActivity target, View source) {
    this.target = target;

    View view;
    // The description input is required and must be an EditText. The fenqu and duanwei fields only
    // have to be TextView.
    target.mEtSkillDescription = Utils.findRequiredViewAsType(source, R.id.et_skill_description, "field 'mEtSkillDescription'", EditText.class);
    target.mEtFenqu = Utils.findRequiredViewAsType(source, R.id.et_fenqu, "field 'mEtFenqu'", TextView.class);
    target.mEtDuanwei = Utils.findRequiredViewAsType(source, R.id.et_duanwei, "field 'mEtDuanwei'", TextView.class);
    // The first image is both a field and a click source, so it is found once, cast, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_image_1, "field 'mIvImage1' and method 'onViewClicked'");
    // castView throws if iv_image_1 is not an ImageView, naming mIvImage1 in the message.
    target.mIvImage1 = Utils.castView(view, R.id.iv_image_1, "field 'mIvImage1'", ImageView.class);
    view7f0b02ac = view;
    // Debounced, so a double tap on the image produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_2, "field 'mIvImage2' and method 'onViewClicked'");
    target.mIvImage2 = Utils.castView(view, R.id.iv_image_2, "field 'mIvImage2'", ImageView.class);
    view7f0b02ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views shown next to the clickable rows are bound as plain fields and get no listener.
    target.mTvGameUp = Utils.findRequiredViewAsType(source, R.id.tv_gameUp, "field 'mTvGameUp'", TextView.class);
    target.mTvGameUpIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_gameUp_introduction, "field 'mTvGameUpIntroduction'", TextView.class);
    // The whole ll_gameUp row is clickable and is kept as a LinearLayout field. ll_gameAssits
    // below is handled the same way.
    view = Utils.findRequiredView(source, R.id.ll_gameUp, "field 'mLlGameUp' and method 'onViewClicked'");
    target.mLlGameUp = Utils.castView(view, R.id.ll_gameUp, "field 'mLlGameUp'", LinearLayout.class);
    view7f0b03ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGameAssist = Utils.findRequiredViewAsType(source, R.id.tv_gameAssist, "field 'mTvGameAssist'", TextView.class);
    target.mTvGameAssistIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_gameAssist_introduction, "field 'mTvGameAssistIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gameAssits, "field 'mLlGameAssits' and method 'onViewClicked'");
    target.mLlGameAssits = Utils.castView(view, R.id.ll_gameAssits, "field 'mLlGameAssits'", LinearLayout.class);
    view7f0b03f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement checkbox is a field only. This binding attaches no listener to it.
    target.mCbAggree = Utils.findRequiredViewAsType(source, R.id.cb_aggree, "field 'mCbAggree'", CheckBox.class);
    // From here on, the views are click sources with no field on the activity. Only the fields in
    // this class keep them reachable.
    view = Utils.findRequiredView(source, R.id.btn_comfir, "method 'onViewClicked'");
    view7f0b03e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image captions get their own listeners, apart from the image views above. onViewClicked
    // sees a different view depending on which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.tv_image_1, "method 'onViewClicked'");
    view7f0b02ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_image_2, "method 'onViewClicked'");
    view7f0b02bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_duanwei, "method 'onViewClicked'");
    view7f0b03e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fenqu, "method 'onViewClicked'");
    view7f0b03f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yuyin, "method 'onViewClicked'");
    view7f0b03e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skill_description_example, "method 'onViewClicked'");
    view7f0b03e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_xieyi is the last lookup. A missing id here throws after all the earlier listeners have
    // already been attached.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    view7f0b0105 = view;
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
    // The local copy keeps the activity reachable for clearing its fields after this.target is set
    // to null.
    UpLoadGameAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the twelve fields set in the constructor. Clickable-only views have no activity field
    // and so do not appear here.
    target.mEtSkillDescription = null;
    target.mEtFenqu = null;
    target.mEtDuanwei = null;
    target.mIvImage1 = null;
    target.mIvImage2 = null;
    target.mTvGameUp = null;
    target.mTvGameUpIntroduction = null;
    target.mLlGameUp = null;
    target.mTvGameAssist = null;
    target.mTvGameAssistIntroduction = null;
    target.mLlGameAssits = null;
    target.mCbAggree = null;

    // Each of the twelve listeners is removed and its reference dropped, in the order they were
    // attached.
    view7f0b02ac.setOnClickListener(null);
    view7f0b02ac = null;
    view7f0b02ad.setOnClickListener(null);
    view7f0b02ad = null;
    view7f0b03ee.setOnClickListener(null);
    view7f0b03ee = null;
    view7f0b03f1.setOnClickListener(null);
    view7f0b03f1 = null;
    view7f0b03e5.setOnClickListener(null);
    view7f0b03e5 = null;
    view7f0b02ba.setOnClickListener(null);
    view7f0b02ba = null;
    view7f0b02bb.setOnClickListener(null);
    view7f0b02bb = null;
    view7f0b03e6.setOnClickListener(null);
    view7f0b03e6 = null;
    view7f0b03f7.setOnClickListener(null);
    view7f0b03f7 = null;
    view7f0b03e7.setOnClickListener(null);
    view7f0b03e7 = null;
    view7f0b03e3.setOnClickListener(null);
    view7f0b03e3 = null;
    // This last line leaves the binding holding no views and no target.
    view7f0b0105.setOnClickListener(null);
    view7f0b0105 = null;
  }
}
