// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.RatingBar;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.CoustomRefreshView;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a ManitoDetailActivity layout: 33 views are stored on the activity's fields, and 11 of
 * them also forward clicks to its single onViewClicked(View). unbind() reverses both, clearing
 * every field and every listener.
 */
public class ManitoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind(); null means the bindings are gone, and any further unbind() call throws.
   */
  private ManitoDetailActivity target;

  /**
   * One field per clickable view, kept only so that unbind() can remove that view's listener.
   * There are 11 of them, matching the listeners set in the constructor.
   */
  private View view7f0b0271;

  private View view7f0b0272;

  private View view7f0b0273;

  private View view7f0b0277;

  private View view7f0b0278;

  private View view7f0b026e;

  private View view7f0b0279;

  private View view7f0b027a;

  private View view7f0b027b;

  private View view7f0b0281;

  private View view7f0b0284;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public ManitoDetailActivity_ViewBinding(ManitoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Plain views are fetched with findRequiredViewAsType. Views that are both stored and clickable
   * are found once with findRequiredView and then cast, so one lookup serves the activity field,
   * the listener and the view field.
   */
  @UiThread
  public ManitoDetailActivity_ViewBinding(final ManitoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting the field description, if the id is
    // missing or the view has another type. The constructor then stops at that point, leaving
    // later fields unset.
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", RecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    // The description names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_followNum, "field 'tvFollowNum' and method 'onViewClicked'");
    // castView checks the view already found against TextView and throws IllegalStateException on
    // a mismatch.
    target.tvFollowNum = Utils.castView(view, R.id.tv_followNum, "field 'tvFollowNum'", TextView.class);
    view7f0b0271 = view;
    // Every clickable view forwards to the same onViewClicked, which must branch on the view's id.
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fansNum, "field 'tvFansNum' and method 'onViewClicked'");
    target.tvFansNum = Utils.castView(view, R.id.tv_fansNum, "field 'tvFansNum'", TextView.class);
    view7f0b0272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view7f0b0273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields: looked up and type-checked, with no listener.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    // Bound as BGButton, so the view with this id in the layout must be of that class or the type
    // check throws.
    target.tvGanmeNmae = Utils.findRequiredViewAsType(source, R.id.tv_ganmeNmae, "field 'tvGanmeNmae'", BGButton.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    view7f0b0277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_order, "field 'tvPayOrder' and method 'onViewClicked'");
    // Also typed as BGButton, unlike the TextView fields around it.
    target.tvPayOrder = Utils.castView(view, R.id.tv_pay_order, "field 'tvPayOrder'", BGButton.class);
    view7f0b0278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderNum, "field 'tvOrderNum' and method 'onViewClicked'");
    target.tvOrderNum = Utils.castView(view, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    view7f0b026e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv1, tv2 and tv3 follow the same pattern: each is stored, cast to TextView and made
    // clickable.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view7f0b0279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    view7f0b027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    view7f0b027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group and its two buttons are only stored; this class sets no check-change
    // listener on them.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbInfo = Utils.findRequiredViewAsType(source, R.id.rb_info, "field 'rbInfo'", RadioButton.class);
    target.rbDynamic = Utils.findRequiredViewAsType(source, R.id.rb_dynamic, "field 'rbDynamic'", RadioButton.class);
    target.llUserinfo = Utils.findRequiredViewAsType(source, R.id.ll_userinfo, "field 'llUserinfo'", LinearLayout.class);
    target.llManitoDynamic = Utils.findRequiredViewAsType(source, R.id.ll_manito_dynamic, "field 'llManitoDynamic'", LinearLayout.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    // ivStar is typed as the app's RatingBar and flowComment as TagFlowLayout; each must match the
    // class used in the layout.
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", RatingBar.class);
    target.flowComment = Utils.findRequiredViewAsType(source, R.id.flow_comment, "field 'flowComment'", TagFlowLayout.class);
    // The only clickable ConstraintLayout; clTitle, bound above, is only stored.
    view = Utils.findRequiredView(source, R.id.cl_comment, "field 'clComment' and method 'onViewClicked'");
    target.clComment = Utils.castView(view, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    view7f0b0281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as LinearLayout; the lookup throws if the layout uses a different class for this id.
    target.clManitoInfo = Utils.findRequiredViewAsType(source, R.id.cl_manito_info, "field 'clManitoInfo'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    // The last clickable view; its field and listener are also the last ones cleared in unbind().
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    view7f0b0284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs in two phases: first every activity field is nulled, then every listener is detached and
   * its view field nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable after this.target is cleared, so its fields can
    // still be nulled.
    ManitoDetailActivity target = this.target;
    // Calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping all 33 references leaves the activity holding no bound views.
    target.mRefLayout = null;
    target.mListview = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvUserInfo = null;
    target.ivSex = null;
    target.tvFollowNum = null;
    target.tvFansNum = null;
    target.tvFollow = null;
    target.tvStatus = null;
    target.tvIntroduce = null;
    target.tvLabel = null;
    target.tvGanmeNmae = null;
    target.tvChat = null;
    target.tvPayOrder = null;
    target.tvOrderNum = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.radioGroup = null;
    target.rbInfo = null;
    target.rbDynamic = null;
    target.llUserinfo = null;
    target.llManitoDynamic = null;
    target.clTitle = null;
    target.ivStar = null;
    target.flowComment = null;
    target.clComment = null;
    target.clManitoInfo = null;
    target.scrollView = null;
    target.llBottom = null;
    target.ivStatus = null;
    target.ivVoice = null;

    // Detaching each listener removes that view's reference back to the activity through the
    // anonymous listener.
    view7f0b0271.setOnClickListener(null);
    view7f0b0271 = null;
    view7f0b0272.setOnClickListener(null);
    view7f0b0272 = null;
    view7f0b0273.setOnClickListener(null);
    view7f0b0273 = null;
    view7f0b0277.setOnClickListener(null);
    view7f0b0277 = null;
    view7f0b0278.setOnClickListener(null);
    view7f0b0278 = null;
    view7f0b026e.setOnClickListener(null);
    view7f0b026e = null;
    view7f0b0279.setOnClickListener(null);
    view7f0b0279 = null;
    view7f0b027a.setOnClickListener(null);
    view7f0b027a = null;
    view7f0b027b.setOnClickListener(null);
    view7f0b027b = null;
    view7f0b0281.setOnClickListener(null);
    view7f0b0281 = null;
    view7f0b0284.setOnClickListener(null);
    view7f0b0284 = null;
  }
}
