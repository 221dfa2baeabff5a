/*
 * Wires the person home page activity to its layout by looking up each required view by resource
 * id and storing it in the activity's matching field. Eleven of those views also get a debounced
 * click listener, and every listener forwards to the activity's one onViewClicked method. Those
 * eleven views are also kept in this binding's own fields so that unbind can detach their
 * listeners later. unbind clears the activity's fields and the listeners, and it may run only once
 * per binding.
 */
package com.melbelia.playtogether.ui.mine.personhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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

public class PersonHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; a null value means the bindings are
   * gone.
   */
  private PersonHomePageActivity target;

  /**
   * Each of the eleven views with a click listener is kept here so unbind can reach it after the
   * activity's own field has been nulled.
   */
  private View followNumView;

  private View fansNumView;

  private View orderNumView;

  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View commentView;

  private View followView;

  private View chatView;

  private View toBlackView;

  private View voiceView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups below fail.
   */
  public PersonHomePageActivity_ViewBinding(PersonHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because every anonymous listener below captures it.
   */
  public PersonHomePageActivity_ViewBinding(final PersonHomePageActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, so each view must be saved into its own field
    // before the next lookup overwrites this.
    View view;
    // findRequiredViewAsType finds and casts in one call; the description string names the field
    // in the error ButterKnife raises if the id is missing or has the wrong type.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mLlUserinfo = Utils.findRequiredViewAsType(source, R.id.ll_userinfo, "field 'mLlUserinfo'", LinearLayout.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
    // Views with listeners use a separate find and cast because the raw View is also needed to
    // attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.tv_followNum, "field 'mTvFollowNum' and method 'onViewClicked'");
    target.mTvFollowNum = Utils.castView(view, R.id.tv_followNum, "field 'mTvFollowNum'", TextView.class);
    followNumView = view;
    // The debouncing listener drops a click that comes too soon after a previous one and calls
    // doClick only for accepted clicks. The clicked view p0 is passed on, so onViewClicked must
    // tell its eleven sources apart from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fansNum, "field 'mTvFansNum' and method 'onViewClicked'");
    target.mTvFansNum = Utils.castView(view, R.id.tv_fansNum, "field 'mTvFansNum'", TextView.class);
    fansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderNum, "field 'mTvOrderNum' and method 'onViewClicked'");
    target.mTvOrderNum = Utils.castView(view, R.id.tv_orderNum, "field 'mTvOrderNum'", TextView.class);
    orderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTv1, mTv2 and mTv3 follow the same pattern as the counters above, and each gets its own
    // listener instance.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'mTv1' and method 'onViewClicked'");
    target.mTv1 = Utils.castView(view, R.id.tv1, "field 'mTv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'mTv2' and method 'onViewClicked'");
    target.mTv2 = Utils.castView(view, R.id.tv2, "field 'mTv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'mTv3' and method 'onViewClicked'");
    target.mTv3 = Utils.castView(view, R.id.tv3, "field 'mTv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only stored and have no listener, so unbind simply nulls them.
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mRbInfo = Utils.findRequiredViewAsType(source, R.id.rb_info, "field 'mRbInfo'", RadioButton.class);
    target.mRbDynamic = Utils.findRequiredViewAsType(source, R.id.rb_dynamic, "field 'mRbDynamic'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.peiwanListView = Utils.findRequiredViewAsType(source, R.id.peiwanListView, "field 'peiwanListView'", RecyclerView.class);
    target.shifuListView = Utils.findRequiredViewAsType(source, R.id.shifuListView, "field 'shifuListView'", RecyclerView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mIvStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'mIvStar'", RatingBar.class);
    target.mFlowComment = Utils.findRequiredViewAsType(source, R.id.flow_comment, "field 'mFlowComment'", TagFlowLayout.class);
    // The comment container is a ConstraintLayout rather than a TextView, but its clicks go to the
    // same onViewClicked.
    view = Utils.findRequiredView(source, R.id.cl_comment, "field 'mClComment' and method 'onViewClicked'");
    target.mClComment = Utils.castView(view, R.id.cl_comment, "field 'mClComment'", ConstraintLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mClManitoInfo = Utils.findRequiredViewAsType(source, R.id.cl_manito_info, "field 'mClManitoInfo'", ConstraintLayout.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", RecyclerView.class);
    target.mLlManitoDynamic = Utils.findRequiredViewAsType(source, R.id.ll_manito_dynamic, "field 'mLlManitoDynamic'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onViewClicked'");
    target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'mTvChat' and method 'onViewClicked'");
    target.mTvChat = Utils.castView(view, R.id.tv_chat, "field 'mTvChat'", TextView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_black, "field 'mTvToBlack' and method 'onViewClicked'");
    // Cast to the library's BGButton type; castView fails if the layout puts a different view
    // class under tv_to_black.
    target.mTvToBlack = Utils.castView(view, R.id.tv_to_black, "field 'mTvToBlack'", BGButton.class);
    toBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // The refresh view is stored only; any refresh listener is left for the activity to attach.
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
    // The voice icon is the last clickable view; adding another clickable view means adding a
    // field, this block, and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be cleared at once while the old activity's fields can still
    // be reached.
    PersonHomePageActivity target = this.target;
    // A second unbind call on the same binding, or a call after a failed clear, ends here with an
    // exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the other steps means a failure later in this method still leaves
    // the binding marked as unbound.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so reading one after unbind
    // gives null rather than a detached view.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mLlUserinfo = null;
    target.mTvUserInfo = null;
    target.mTvFollowNum = null;
    target.mTvFansNum = null;
    target.mTvOrderNum = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mClTitle = null;
    target.mRbInfo = null;
    target.mRbDynamic = null;
    target.mRadioGroup = null;
    target.peiwanListView = null;
    target.shifuListView = null;
    target.mTvIntroduce = null;
    target.mIvStar = null;
    target.mFlowComment = null;
    target.mClComment = null;
    target.mClManitoInfo = null;
    target.mListview = null;
    target.mLlManitoDynamic = null;
    target.mScrollView = null;
    target.mTvFollow = null;
    target.mTvChat = null;
    target.mTvToBlack = null;
    target.mLlBottom = null;
    target.mRefLayout = null;
    target.ivVoice = null;

    // Each listener is an anonymous class that holds the activity, so it must be removed from its
    // view, or the view would keep the activity reachable. The saved field is then cleared too.
    followNumView.setOnClickListener(null);
    followNumView = null;
    fansNumView.setOnClickListener(null);
    fansNumView = null;
    orderNumView.setOnClickListener(null);
    orderNumView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    commentView.setOnClickListener(null);
    commentView = null;
    followView.setOnClickListener(null);
    followView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    toBlackView.setOnClickListener(null);
    toBlackView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
  }
}
