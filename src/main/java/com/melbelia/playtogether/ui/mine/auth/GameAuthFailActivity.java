/*
 * Shows why a game or skill application was rejected and lets the user apply again. open packs
 * five values into a Bundle under string keys that onGetBundle reads back before init runs. init
 * then puts gameName in the base title bar and the reason in the content text. The retry button
 * branches on type: 5 reopens the game-auth form and closes this screen, and 6 fetches the user's
 * master-auth list over HTTP, opens the list screen with it on success and closes this screen once
 * any response arrives. Other types do nothing.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.MasterAuthDto;
import com.melbelia.playtogether.mvp.presenter.mine.GameAuthFailPresenter;
import com.melbelia.playtogether.mvp.view.mine.auth.GameAuthFailView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.widget.BGButton;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class GameAuthFailActivity extends MBaseActivity<GameAuthFailPresenter> implements GameAuthFailView{
    @BindView(R.id.btn_auth_again)
    BGButton mBtnAuthAgain;
    @BindView(R.id.tv_game_auth_fail_content)
    TextView mContentTv;

    private long classifyId;
    private String gameName;
    private long playAuthId;
    private String reason;
    private int type;//5--陪玩申请  6--师徒技申请

    /**
     * The Bundle keys written here must match the ones onGetBundle reads, or the values arrive as
     * 0 or null.
     */
    public static void open(MBaseActivity mContext, long classifyId, String gameName, long playAuthId, String reason,int type) {
        Bundle bundle = new Bundle();
        bundle.putLong("classifyId", classifyId);
        bundle.putString("gameName", gameName);
        bundle.putLong("playAuthId", playAuthId);
        bundle.putString("reason", reason);
        bundle.putInt("type", type);
        mContext.startActivity(bundle, GameAuthFailActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_game_auth_fail;
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        classifyId=bundle.getLong("classifyId");
        gameName=bundle.getString("gameName");
        playAuthId=bundle.getLong("playAuthId");
        reason=bundle.getString("reason");
        type=bundle.getInt("type");

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The title shows in the base title bar because isUseBaseTitleBar returns true.
        setTitle(gameName);
        mContentTv.setText(reason);
    }

    @Override
    protected void initListener() {
        mBtnAuthAgain.setOnClickListener(v -> {
            // For a game application the form is opened afresh and this screen closes at once, so
            // back does not return to it.
            if (type == 5) {
                GameAuthTableNewActivity.open(mContext);
                finish();
            } else if (type == 6) {
                // Posts to the base host plus the master-auth list path; the callback receives the
                // parsed list or an APIException.
                Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getMyMasterAuthList.json")).perform(new DialogCallback<List<MasterAuthDto>>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<List<MasterAuthDto>, APIException> response) {
                        if (response.isSucceed()) {
                            MasterAuthListNewActivity.open(mContext, response.succeed());
                        } else {
                            // A failed request only shows a toast; the list screen is not opened.
                            showToast("请求师父技能失败");
                        }
                        // The screen closes once the answer is in, so the dialog is dismissed
                        // while this activity is still alive.
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Errors reported to this view are ignored, so nothing is shown to the user.
     */
    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }

}
