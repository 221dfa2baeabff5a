/*
 * Entry screen for identity verification and skill applications. It requests the user's info on
 * start and caches the answer in userInfoDto. The identity and master-skill taps branch on the
 * cached authStatus, which, judging by the toasts shown, is 1 before verification, 3 while it is
 * under review and 2 once verified. A tap that lands before the info arrives is stored in
 * clickType and a reload is requested; showUserInfo then replays that tap once. A master tap from
 * a verified user asks the presenter for the master-auth list, and masterAuthlist opens the list
 * screen with the result.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.dto.auth.IsRealNameAuthDto;
import com.melbelia.playtogether.dto.auth.MasterAuthDto;
import com.melbelia.playtogether.mvp.presenter.mine.auth.AuthSkillPresenter;
import com.melbelia.playtogether.mvp.view.mine.auth.AuthSkillView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;

import java.util.List;

@CreatePresenter(presenter = AuthSkillPresenter.class)
public class AuthSkillActivity extends MBaseActivity<AuthSkillPresenter> implements AuthSkillView {

    /**
     * Marks the tap waiting for user info: 0 for none, 1 for identity, 2 for master skill.
     */
    private int clickType;
    /**
     * Stays null until showUserInfo delivers the info; onActivityResult sets it back to null to
     * force a fresh load.
     */
    private UserInfoDto userInfoDto;

    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, AuthSkillActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_auth_skill;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The answer arrives in showUserInfo; if no tap is pending, it is only cached.
        getPresenter().loadUserInfo();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // A failed load leaves clickType set, so the next successful load still replays the
        // waiting tap.
        showToast(message);
    }

    @OnClick({R.id.auth_back, R.id.iv_id, R.id.iv_master, R.id.iv_peiwan})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.auth_back:
                onBackPressed();
                break;

            //身份认证
            case R.id.iv_id:
                onClickId();
                break;

            //申请技能
            case R.id.iv_master:
                onClickMaster();
                break;

            //陪玩技能
            case R.id.iv_peiwan:
                // The companion-skill form opens at once, without checking the cached verification
                // state.
                GameAuthTableNewActivity.open(mContext);
                break;

        }
    }

    private void onClickId() {
        if (userInfoDto == null) {
            clickType = 1;
            getPresenter().loadUserInfo();
        } else {
            // Status values other than 1, 2 and 3 fall through every branch, so the tap does
            // nothing.
            if (userInfoDto.getAuthStatus() == 2) {
                //已认证
                showToast("您已认证！");
            } else if (userInfoDto.getAuthStatus() == 3) {
                //审核中
                showToast("实名认证审核中,请耐心等待");
            } else if (userInfoDto.getAuthStatus() == 1) {
                MasterSubmitAuthInfo1Activity.open(mContext);
            }
        }
    }

    private void onClickMaster() {
        if (userInfoDto == null) {
            clickType = 2;
            getPresenter().loadUserInfo();
        } else {
            // Only a verified user reaches the presenter request; its list comes back through
            // masterAuthlist.
            if (userInfoDto.getAuthStatus() == 2) {
                //已认证
                getPresenter().getMyMasterAuthList();
            } else if (userInfoDto.getAuthStatus() == 3) {
                //实名认证审核中
                showToast("实名认证审核中,请耐心等待");
            } else if (userInfoDto.getAuthStatus() == 1) {
                //请先进行身份认证
                showToast("请先进行身份认证");
            }
        }
    }

    @Override
    public void isRealNameAuth(IsRealNameAuthDto dto) {

    }

    @Override
    public void showUserInfo(UserInfoDto dto) {
        userInfoDto = dto;
        // clickType is reset before the replay, so a pending tap is replayed by one load only.
        int pending = clickType;
        clickType = 0;
        if (pending == 1) {
            onClickId();
        } else if (pending == 2) {
            onClickMaster();
        }
    }

    @Override
    public void masterAuthlist(List<MasterAuthDto> succeed) {
        MasterAuthListNewActivity.open(mContext, succeed);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 10003 clears the cache, so the next tap waits for
        // fresh info instead of using the stale status.
        if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
            userInfoDto = null;
            getPresenter().loadUserInfo();
        }
    }
}
