/*
 * Shows the signed-in user's profile page. On each resume it either asks MinePresenter for the
 * profile, the total visit count and the unread visit count, or, when the stored is_login flag is
 * false, resets every widget to a signed-out placeholder state. The MineView callbacks
 * showUserInfo, showVisitCount and showUnreadVisitCount write such results into the bound views
 * and decide which optional entries are visible. Every bound entry routes clicks to onViewClicked,
 * which sends signed-out users to LoginActivity and otherwise opens the matching screen. Login
 * state, the user id and the chat id are all read from Hawk storage.
 */
package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.MasterListDto;
import com.melbelia.playtogether.dto.PersonalPageInfoDto;
import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.mvp.presenter.mine.MinePresenter;
import com.melbelia.playtogether.mvp.view.mine.MineView;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.home.MyDressActivity;
import com.melbelia.playtogether.ui.home.chat.BizChatActivity;
import com.melbelia.playtogether.ui.mine.auth.AuthSkillActivity;
import com.melbelia.playtogether.ui.mine.invite.InviteActivity;
import com.melbelia.playtogether.ui.mine.personhome.FansOrFollowListActivity;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.ui.mine.wallet.MyWalletActivity;
import com.melbelia.playtogether.utils.IntentUtil;
import com.melbelia.playtogether.widget.LevelView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * Names MinePresenter as this fragment's presenter; the getPresenter() calls in onResume use it.
 */
@CreatePresenter(presenter = {MinePresenter.class})
public class MineFragment extends MBaseFragment<MinePresenter> implements MineView {
    // Views below are assigned by MineFragment_ViewBinding from the fragment_mine layout and are
    // nulled by its unbind, so they may only be touched between binding and unbinding.
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_idNum)
    TextView mTvIdNum;
    @BindView(R.id.tv_followNum)
    TextView mTvFollowNum;
    @BindView(R.id.tv_fansNum)
    TextView mTvFansNum;
    @BindView(R.id.tv_collectNum)
    TextView mTvCollectNum;
    @BindView(R.id.tv_nowOrder)
    TextView mTvNowOrder;
    // Entry shown only when the profile's isAudit value is 1.
    @BindView(R.id.cl_receiver_status)
    View clReceiverStatus;
    @BindView(R.id.cl_guild)
    View cl_guild;
    // Entry shown only when the profile's hasMaster value is 1.
    @BindView(R.id.cl_my_master)
    View clMyMaster;
    // Made INVISIBLE rather than GONE when signed out, so it keeps its space in the layout.
    @BindView(R.id.mine_level_layout)
    View levelLayout;
    @BindView(R.id.mine_level_text)
    LevelView levelView;
    @BindView(R.id.tv_visitNum)
    TextView tvVisitNum;
    // Entry whose visibility comes from the unread-visit response, not from the profile.
    @BindView(R.id.cl_my_student)
    LinearLayout clMyStudent;
    // Badge for the unread visit count; hidden when that count is zero or less.
    @BindView(R.id.tv_nowVisit)
    TextView tvNowVisit;

    // Last profile handed to showUserInfo; null until the first one arrives.
    private UserInfoDto userInfoDto;

    @Override
    protected int getViewId() {
        // Layout whose ids the binding class looks up; each must exist there or binding throws.
        return R.layout.fragment_mine;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning from a screen opened here
        // refreshes counts and visibility; the flag reads as false when it was never stored.
        if (Hawk.get("is_login", false)) {
            //获取用户信息
            getPresenter().loadUserInfo();

            getPresenter().getVisitCount();

            getPresenter().getUnReadVisitCount();
        } else {
            // Resets every widget because the views may still show a previous user's data after
            // logout; the entries hidden here are shown again only by the callbacks below.
            mTvName.setText("请登录");
            mIvAvatar.setImageResource(R.drawable.default_image);
            mTvFansNum.setText(String.valueOf(0));
            mTvFollowNum.setText(String.valueOf(0));
            mTvCollectNum.setText(String.valueOf(0));
            mTvNowOrder.setVisibility(View.GONE);
            mTvIdNum.setVisibility(View.GONE);
            levelLayout.setVisibility(View.INVISIBLE);
            tvVisitNum.setText(String.valueOf(0));
            tvNowVisit.setVisibility(View.GONE);
            clReceiverStatus.setVisibility(View.GONE);
            clMyMaster.setVisibility(View.GONE);
            clMyStudent.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.cl_userinfo, R.id.cl_wallet, R.id.cl_auth_skill, R.id.cl_order,
            R.id.cl_more, R.id.cl_invite, R.id.cl_offen_question, R.id.cl_setting,
            R.id.cl_service, R.id.cl_receiver_status, R.id.cl_my_master, R.id.tv1, R.id.tv2, R.id.tv3,
            R.id.cl_my_news, R.id.cl_guild, R.id.tv_fansNum, R.id.tv_followNum, R.id.cl_my_student,
            R.id.l_visit, R.id.tv_collectNum, R.id.mine_level_text})
    public void onViewClicked(View view) {
        // Checked before the switch so every entry, counters included, requires a signed-in user;
        // a signed-out tap only opens LoginActivity.
        if (!Hawk.get("is_login", false)) {
            //未登陆
            LoginActivity.open(mContext);
            return;
        }
        switch (view.getId()) {
            case R.id.tv1:
                // tv1 and tv_followNum open the same list with argument 1, tv2 and tv_fansNum with
                // argument 2; the user id falls back to 0 when none is stored.
                FansOrFollowListActivity.open(mContext, 1, Hawk.get("userId", 0l));
                break;
            case R.id.tv2:
                FansOrFollowListActivity.open(mContext, 2,
                        Hawk.get("userId", 0l));
                break;
            case R.id.tv3:
                //收藏
                CollectionOrMyNewsActivity.open(mContext, 18);
                break;

            case R.id.cl_userinfo:
                PersonHomePageActivity.open(mContext, Hawk.get("userId", 0l), 1);
                break;
            case R.id.cl_wallet:
                MyWalletActivity.open(mContext);
                break;
            case R.id.cl_auth_skill:
                AuthSkillActivity.open(mContext);
                break;
            // Visit list variants: l_visit passes 1, cl_my_master 2 and cl_my_student 3.
            case R.id.l_visit:
                VisitListActivity.open(mContext, 1);
                break;
            case R.id.cl_my_student:
                VisitListActivity.open(mContext, 3);
                break;
            case R.id.cl_my_master:
                VisitListActivity.open(mContext, 2);
                break;
            case R.id.cl_service:
                // Needs a chat id in storage besides the login flag; without one a toast is shown
                // and no chat opens.
                String hxId = Hawk.get("hx_id", "");
                if (CheckUtil.isNull(hxId)) {
                    mContext.showToast("请先登录");
                    return;

                }
                BizChatActivity.open(mContext);
                break;
            case R.id.cl_order:
                OrderCenterActivity.open(mContext);
                break;
            case R.id.cl_receiver_status:
                MyReceiverStatusActivity.open(mContext);
                break;
            case R.id.cl_my_news:
                CollectionOrMyNewsActivity.open(mContext, 17);
                break;
            case R.id.cl_invite:
                InviteActivity.open(mContext);
                break;
            case R.id.cl_offen_question:
                OffenQuestionActivity.open(mContext);
                break;
            case R.id.cl_setting:
                SettingActivity.open(mContext);
                break;
            case R.id.cl_more:
                MoreHandlerActivity.open(mContext);
                break;
            case R.id.cl_guild:
                // Unlike the other cases this opens through IntentUtil with getContext() instead
                // of mContext.
                IntentUtil.overlay(getContext(), MyDressActivity.class);
                break;
            case R.id.tv_fansNum:

                FansOrFollowListActivity.open(mContext, 2, Hawk.get("userId", 0l));

                break;
            case R.id.tv_followNum:

                FansOrFollowListActivity.open(mContext, 1, Hawk.get("userId", 0l));

                break;
            case R.id.tv_collectNum:
                // Same target and argument, 18, as the tv3 case.
                CollectionOrMyNewsActivity.open(mContext, 18);
                break;
            case R.id.mine_level_text:
               PersonLevelActivity.open(mContext);
                break;
        }
    }



    @Override
    public void showUserInfo(UserInfoDto result) {
        userInfoDto = result;
        // Stores the VIP level as text, so for level 5 the level key holds "5", not a number;
        // result must be non-null here.
        Hawk.put("level", "" + userInfoDto.getVipLevel());

        // the guild entry stays hidden either way
        if (result.getGuildId() == null
                || result.getGuildId() == 0
        ) {
            cl_guild.setVisibility(View.GONE);
        } else {
            cl_guild.setVisibility(View.GONE);
        }

        GlideUtil.loadCirclePicture(result.getAvatar(), mIvAvatar, R.drawable.default_image);
        mTvName.setText(result.getNickname());
        mTvIdNum.setText("ID : " + result.getUserNo());
        levelView.setLevel(result.getVipLevel());
        // Undoes the GONE and INVISIBLE set by the signed-out branch of onResume.
        mTvIdNum.setVisibility(View.VISIBLE);
        levelLayout.setVisibility(View.VISIBLE);
        mTvFansNum.setText(String.valueOf(result.getFansCount()));
        mTvFollowNum.setText(String.valueOf(result.getFollowCount()));
        mTvCollectNum.setText(String.valueOf(result.getCollectCount()));
        // For a count of 0 the badge is hidden rather than showing zero.
        if (result.getUnAcceptOrderCount() > 0) {
            mTvNowOrder.setText(String.valueOf(result.getUnAcceptOrderCount()));
            mTvNowOrder.setVisibility(View.VISIBLE);
        } else {
            mTvNowOrder.setVisibility(View.GONE);
        }
        if (result.getIsAudit() == 1) {
            //是响应者
            clReceiverStatus.setVisibility(View.VISIBLE);
        } else {
            clReceiverStatus.setVisibility(View.GONE);
        }

        if (result.getHasMaster() == 1) {
            clMyMaster.setVisibility(View.VISIBLE);
        } else {
            clMyMaster.setVisibility(View.GONE);
        }
    }


    @Override
    public void showVisitCount(UserInfoDto result) {

        // Only the count of the reused UserInfoDto is read; a count of 12 is shown as "12".
        tvVisitNum.setText("" + result.getCount());
    }

    @Override
    public void showUnreadVisitCount(UserInfoDto result) {

        if (result.getCount() > 0) {
            tvNowVisit.setText("" + result.getCount());
            tvNowVisit.setVisibility(View.VISIBLE);
        } else {
            tvNowVisit.setVisibility(View.GONE);
        }
        // The student entry follows this response's hasMentorShip value, so it changes with the
        // unread-visit request rather than with the profile.
        if (result.getHasMentorShip() == 1) {
            clMyStudent.setVisibility(View.VISIBLE);
        } else {
            clMyStudent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMaster(List<MasterListDto> succeed) {

    }

    @Override
    public void showData(PersonalPageInfoDto result) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    // Errors passed here are not shown; the views keep their current content.
    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
    }
}
