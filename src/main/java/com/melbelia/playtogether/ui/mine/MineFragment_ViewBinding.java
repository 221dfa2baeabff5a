/*
 * Connects MineFragment to its inflated layout: the constructor looks up each required view by id,
 * fills the fragment's bound fields and, for the 22 clickable ids, attaches a debouncing listener
 * that forwards to onViewClicked. Views that carry a listener are also kept in fields here so
 * unbind can detach them. unbind clears the fragment's view fields, removes every listener and
 * drops the references; it may run once per binding, as a second call throws
 * IllegalStateException. The constructor needs the layout to exist, since a missing id or wrong
 * view type makes the lookup throw.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.LevelView;
import com.norsarix.library.utils.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null marks the binding as cleared.
   */
  private MineFragment target;

  /**
   * One reference per view with a click listener, kept only so unbind can set that listener back
   * to null.
   */
  private View tvFollowNumView;
  private View tvFansNumView;
  private View tvCollectNumView;
  private View clReceiverStatusView;
  private View clMyMasterView;
  private View clGuildView;
  private View mineLevelTextView;
  private View clMyStudentView;
  private View tv1View;
  private View tv2View;
  private View tv3View;
  private View lVisitView;
  private View clUserinfoView;
  private View clWalletView;
  private View clAuthSkillView;
  private View clOrderView;
  private View clServiceView;
  private View clOffenQuestionView;
  private View clMoreView;
  private View clSettingView;
  private View clMyNewsView;
  private View clInviteView;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_idNum, "field 'mTvIdNum'", TextView.class);
    // Views that are both a field and a click target are found once as a plain View, cast for the
    // field, then kept and given a listener; the local variable is reused for each.
    View view = Utils.findRequiredView(source, R.id.tv_followNum, "field 'mTvFollowNum' and method 'onViewClicked'");
    target.mTvFollowNum = Utils.castView(view, R.id.tv_followNum, "field 'mTvFollowNum'", TextView.class);
    tvFollowNumView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still
    // pending, so two taps delivered back to back give a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fansNum, "field 'mTvFansNum' and method 'onViewClicked'");
    target.mTvFansNum = Utils.castView(view, R.id.tv_fansNum, "field 'mTvFansNum'", TextView.class);
    tvFansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collectNum, "field 'mTvCollectNum' and method 'onViewClicked'");
    target.mTvCollectNum = Utils.castView(view, R.id.tv_collectNum, "field 'mTvCollectNum'", TextView.class);
    tvCollectNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only views get no listener and are not kept here, so unbind only nulls them on the
    // fragment.
    target.mTvNowOrder = Utils.findRequiredViewAsType(source, R.id.tv_nowOrder, "field 'mTvNowOrder'", TextView.class);
    // Declared as View in the fragment, so no cast is needed and any view type with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.cl_receiver_status, "field 'clReceiverStatus' and method 'onViewClicked'");
    target.clReceiverStatus = view;
    clReceiverStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_master, "field 'clMyMaster' and method 'onViewClicked'");
    target.clMyMaster = view;
    clMyMasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guild, "field 'cl_guild' and method 'onViewClicked'");
    target.cl_guild = view;
    clGuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up without a cast or listener because the fragment only changes its visibility.
    target.levelLayout = Utils.findRequiredView(source, R.id.mine_level_layout, "field 'levelLayout'");
    view = Utils.findRequiredView(source, R.id.mine_level_text, "field 'levelView' and method 'onViewClicked'");
    // Cast to LevelView so the fragment can call setLevel; a view of another type with this id
    // makes castView throw.
    target.levelView = Utils.castView(view, R.id.mine_level_text, "field 'levelView'", LevelView.class);
    mineLevelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVisitNum = Utils.findRequiredViewAsType(source, R.id.tv_visitNum, "field 'tvVisitNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_my_student, "field 'clMyStudent' and method 'onViewClicked'");
    // Cast to LinearLayout to match the fragment's field type.
    target.clMyStudent = Utils.castView(view, R.id.cl_my_student, "field 'clMyStudent'", LinearLayout.class);
    clMyStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNowVisit = Utils.findRequiredViewAsType(source, R.id.tv_nowVisit, "field 'tvNowVisit'", TextView.class);
    // tv1 and every id bound after it are click targets with no fragment field, so they are looked
    // up only to attach a listener and are remembered here alone.
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onViewClicked'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onViewClicked'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onViewClicked'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_visit, "method 'onViewClicked'");
    lVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_userinfo, "method 'onViewClicked'");
    clUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_wallet, "method 'onViewClicked'");
    clWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_auth_skill, "method 'onViewClicked'");
    clAuthSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_order, "method 'onViewClicked'");
    clOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every listener calls the same onViewClicked and the fragment tells entries apart by view id,
    // so a new entry needs a case in that switch as well as a binding here.
    view = Utils.findRequiredView(source, R.id.cl_service, "method 'onViewClicked'");
    clServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_offen_question, "method 'onViewClicked'");
    clOffenQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_more, "method 'onViewClicked'");
    clMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting, "method 'onViewClicked'");
    clSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_news, "method 'onViewClicked'");
    clMyNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listener attached; from here on a tap on any of the 22 ids reaches onViewClicked, which
    // applies the login check.
    view = Utils.findRequiredView(source, R.id.cl_invite, "method 'onViewClicked'");
    clInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local and nulls the field before any other work, so any later call
    // hits the already-cleared check.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it holds no views of the discarded layout; fragment code
    // that touches them after this gets a NullPointerException.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvIdNum = null;
    target.mTvFollowNum = null;
    target.mTvFansNum = null;
    target.mTvCollectNum = null;
    target.mTvNowOrder = null;
    target.clReceiverStatus = null;
    target.clMyMaster = null;
    target.cl_guild = null;
    target.levelLayout = null;
    target.levelView = null;
    target.tvVisitNum = null;
    target.clMyStudent = null;
    target.tvNowVisit = null;

    // Removing each listener cuts the view's link back to this binding and the fragment; the
    // reference itself is then dropped too.
    tvFollowNumView.setOnClickListener(null);
    tvFollowNumView = null;
    tvFansNumView.setOnClickListener(null);
    tvFansNumView = null;
    tvCollectNumView.setOnClickListener(null);
    tvCollectNumView = null;
    clReceiverStatusView.setOnClickListener(null);
    clReceiverStatusView = null;
    clMyMasterView.setOnClickListener(null);
    clMyMasterView = null;
    clGuildView.setOnClickListener(null);
    clGuildView = null;
    mineLevelTextView.setOnClickListener(null);
    mineLevelTextView = null;
    clMyStudentView.setOnClickListener(null);
    clMyStudentView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    lVisitView.setOnClickListener(null);
    lVisitView = null;
    clUserinfoView.setOnClickListener(null);
    clUserinfoView = null;
    clWalletView.setOnClickListener(null);
    clWalletView = null;
    clAuthSkillView.setOnClickListener(null);
    clAuthSkillView = null;
    clOrderView.setOnClickListener(null);
    clOrderView = null;
    clServiceView.setOnClickListener(null);
    clServiceView = null;
    clOffenQuestionView.setOnClickListener(null);
    clOffenQuestionView = null;
    clMoreView.setOnClickListener(null);
    clMoreView = null;
    clSettingView.setOnClickListener(null);
    clSettingView = null;
    clMyNewsView.setOnClickListener(null);
    clMyNewsView = null;
    // Last of the 22 listeners; after this the binding holds no views and no target.
    clInviteView.setOnClickListener(null);
    clInviteView = null;
  }
}
