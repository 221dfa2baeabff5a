// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine.personhome;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.joker.pager.BannerPager;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.LevelView;
import com.melbelia.playtogether.widget.chatroom.ChatingViewBig;
import com.noober.background.view.BLTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills five display fields of HPersonHomePageActivity and routes ten clickable views into
 * onViewClicked. None of the clickable views is also a field.
 */
public class HPersonHomePageActivity_ViewBinding implements Unbinder {
  private HPersonHomePageActivity target;

  /**
   * These ten view fields exist only so unbind can find the clickable views and remove their
   * listeners.
   */
  private View view7f0b034a;

  private View view7f0b034c;

  private View view7f0b034e;

  private View view7f0b0369;

  private View view7f0b0364;

  private View view7f0b0365;

  private View view7f0b0287;

  private View view7f0b0356;

  private View view7f0b0358;

  private View view7f0b0367;

  @UiThread
  public HPersonHomePageActivity_ViewBinding(HPersonHomePageActivity target) {
    // Lookups start from the decor view, so the page layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HPersonHomePageActivity_ViewBinding(final HPersonHomePageActivity target, View source) {
    this.target = target;

    View view;
    // Each of these five fields must match its declared type. A layout type that differs throws
    // and names the field, such as bannerPager.
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.person_homepage_banner_pager, "field 'bannerPager'", BannerPager.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.person_homepage_member_level, "field 'levelView'", LevelView.class);
    target.sexImageView = Utils.findRequiredViewAsType(source, R.id.person_homepage_member_sex, "field 'sexImageView'", ImageView.class);
    // ChatingViewBig and BLTextView are custom view classes, so the layout must use those exact
    // types or a subclass of them.
    target.chatingViewBig = Utils.findRequiredViewAsType(source, R.id.person_chat_ing, "field 'chatingViewBig'", ChatingViewBig.class);
    target.tvMasterDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_master_detail_status, "field 'tvMasterDetailStatus'", BLTextView.class);
    // Click-only views start here. Each is found, stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_person_homepage_follow, "method 'onViewClicked'");
    view7f0b034a = view;
    // Debounced, so a fast double tap on the follow row calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_homepage_fans, "method 'onViewClicked'");
    view7f0b034c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_homepage_order, "method 'onViewClicked'");
    view7f0b034e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_homepage_edit, "method 'onViewClicked'");
    view7f0b0369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_homepage_follow, "method 'onViewClicked'");
    view7f0b0364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_person_homepage_chat, "method 'onViewClicked'");
    view7f0b0365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gift button follows the same pattern as the others, and its events reach the shared
    // handler with the gift view as argument.
    view = Utils.findRequiredView(source, R.id.fl_send_gift, "method 'onViewClicked'");
    view7f0b0287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_homepage_voice, "method 'onViewClicked'");
    view7f0b0356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_homepage_evaluate, "method 'onViewClicked'");
    view7f0b0358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The shielding button is the last one wired. A missing id throws after the other nine
    // listeners have been attached.
    view = Utils.findRequiredView(source, R.id.fl_person_homepage_shielding, "method 'onViewClicked'");
    view7f0b0367 = view;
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
    // The local copy keeps the activity reachable for clearing its fields once this.target is
    // null.
    HPersonHomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five display fields are cleared, because the clickable views were never stored on
    // the activity.
    target.bannerPager = null;
    target.levelView = null;
    target.sexImageView = null;
    target.chatingViewBig = null;
    target.tvMasterDetailStatus = null;

    // The ten listeners are removed in the order they were attached, and each stored view is
    // dropped.
    view7f0b034a.setOnClickListener(null);
    view7f0b034a = null;
    view7f0b034c.setOnClickListener(null);
    view7f0b034c = null;
    view7f0b034e.setOnClickListener(null);
    view7f0b034e = null;
    view7f0b0369.setOnClickListener(null);
    view7f0b0369 = null;
    view7f0b0364.setOnClickListener(null);
    view7f0b0364 = null;
    view7f0b0365.setOnClickListener(null);
    view7f0b0365 = null;
    view7f0b0287.setOnClickListener(null);
    view7f0b0287 = null;
    view7f0b0356.setOnClickListener(null);
    view7f0b0356 = null;
    view7f0b0358.setOnClickListener(null);
    view7f0b0358 = null;
    // After this, the binding holds no reference to either the activity or its views.
    view7f0b0367.setOnClickListener(null);
    view7f0b0367 = null;
  }
}
