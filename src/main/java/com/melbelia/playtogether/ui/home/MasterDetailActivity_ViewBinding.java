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
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.CoustomRefreshView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the master detail screen's views into a MasterDetailActivity: twenty-seven fields are
 * filled from the layout, and ten of those views also forward clicks to the activity's single
 * onViewClicked handler. The constructor does every lookup up front on the UI thread. unbind
 * reverses it by nulling the same fields, detaching the ten listeners and dropping the activity
 * reference. A null target marks the binding as spent, so it can be unbound only once.
 */
public class MasterDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which makes a second unbind throw.
   */
  private MasterDetailActivity target;

  /**
   * Kept only for unbind, which removes the listener set on this view and then nulls the
   * reference; the nine view fields below follow the same pattern.
   */
  private View view7f0b0273;

  private View view7f0b0279;

  private View view7f0b0271;

  private View view7f0b027a;

  private View view7f0b0272;

  private View view7f0b027b;

  private View view7f0b026e;

  private View view7f0b0277;

  private View view7f0b0284;

  private View view7f0b0278;

  @UiThread
  public MasterDetailActivity_ViewBinding(MasterDetailActivity target) {
    // Takes the activity window's decor view as the root, so ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterDetailActivity_ViewBinding(final MasterDetailActivity target, View source) {
    // Stored first so unbind can find the activity; the clicks reach it through the final
    // parameter captured by the listeners.
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // of another type. A failure partway leaves the fields assigned before it in place.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    // A view that is both a field and a click source is found once as a plain View. It is then
    // cast for the field and kept untyped for listener removal. The description names both uses,
    // so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view7f0b0273 = view;
    // The listener ignores a repeat click that arrives before the previous one has been handled,
    // then passes the view on to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv1 and tvFollow, like every clickable view here, call the same onViewClicked, which must
    // branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view7f0b0279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_followNum, "field 'tvFollowNum' and method 'onViewClicked'");
    target.tvFollowNum = Utils.castView(view, R.id.tv_followNum, "field 'tvFollowNum'", TextView.class);
    view7f0b0271 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_fansNum, "field 'tvFansNum' and method 'onViewClicked'");
    target.tvFansNum = Utils.castView(view, R.id.tv_fansNum, "field 'tvFansNum'", TextView.class);
    view7f0b0272 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_orderNum, "field 'tvOrderNum' and method 'onViewClicked'");
    target.tvOrderNum = Utils.castView(view, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    view7f0b026e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    view7f0b0277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no listener is attached here, as for every other
    // findRequiredViewAsType lookup in this constructor.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // The voice icon is both a field and a click source; it is cast to ImageView, so the layout
    // must declare a compatible view under iv_voice.
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    view7f0b0284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rbDynamic = Utils.findRequiredViewAsType(source, R.id.rb_dynamic, "field 'rbDynamic'", RadioButton.class);
    target.rbInfo = Utils.findRequiredViewAsType(source, R.id.rb_info, "field 'rbInfo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_order, "field 'tvPayOrder' and method 'onViewClicked'");
    // The pay button is cast to BGButton, so the view under tv_pay_order must be that widget or
    // castView throws.
    target.tvPayOrder = Utils.castView(view, R.id.tv_pay_order, "field 'tvPayOrder'", BGButton.class);
    view7f0b0278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.llUserinfo = Utils.findRequiredViewAsType(source, R.id.ll_userinfo, "field 'llUserinfo'", LinearLayout.class);
    // Typed as LinearLayout, so the layout element under cl_manito_info must be a LinearLayout or
    // a subclass of it, whatever its name suggests.
    target.clManitoInfo = Utils.findRequiredViewAsType(source, R.id.cl_manito_info, "field 'clManitoInfo'", LinearLayout.class);
    // The list and its refresh container are bound here only; their adapters and refresh callbacks
    // are set up by the activity.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
    target.llManitoDynamic = Utils.findRequiredViewAsType(source, R.id.ll_manito_dynamic, "field 'llManitoDynamic'", LinearLayout.class);
    target.tvGanmeNmae = Utils.findRequiredViewAsType(source, R.id.tv_ganmeNmae, "field 'tvGanmeNmae'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterDetailActivity target = this.target;
    // Throws if unbind already ran, because the target was cleared then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity sees null in every bound field, so its code must not
    // touch these views once unbind has run.
    target.ivAvatar = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvUserInfo = null;
    target.tvLabel = null;
    target.tvFollow = null;
    target.tv1 = null;
    target.tvFollowNum = null;
    target.tv2 = null;
    target.tvFansNum = null;
    target.tv3 = null;
    target.tvOrderNum = null;
    target.tvChat = null;
    target.radioGroup = null;
    target.ivVoice = null;
    target.tvIntroduce = null;
    target.scrollView = null;
    target.rbDynamic = null;
    target.rbInfo = null;
    target.tvPayOrder = null;
    target.clTitle = null;
    target.llUserinfo = null;
    target.clManitoInfo = null;
    target.mListview = null;
    target.mRefLayout = null;
    target.llManitoDynamic = null;
    target.tvGanmeNmae = null;

    // Each clickable view drops its listener before its reference is cleared, so no view keeps the
    // activity reachable through the anonymous listener.
    view7f0b0273.setOnClickListener(null);
    view7f0b0273 = null;
    view7f0b0279.setOnClickListener(null);
    view7f0b0279 = null;
    view7f0b0271.setOnClickListener(null);
    view7f0b0271 = null;
    view7f0b027a.setOnClickListener(null);
    view7f0b027a = null;
    view7f0b0272.setOnClickListener(null);
    view7f0b0272 = null;
    view7f0b027b.setOnClickListener(null);
    view7f0b027b = null;
    view7f0b026e.setOnClickListener(null);
    view7f0b026e = null;
    view7f0b0277.setOnClickListener(null);
    view7f0b0277 = null;
    view7f0b0284.setOnClickListener(null);
    view7f0b0284 = null;
    view7f0b0278.setOnClickListener(null);
    view7f0b0278 = null;
  }
}
