/*
 * Shows and edits an existing game play authorization. On start it loads the zone, the level, two
 * price pairs, the description and the service status into the form through showData. The checkbox
 * sends a new service status at once, the radio group switches between the two price sections, and
 * the example link opens a system article. The right-hand title button first checks the current
 * review status, and only when no review is pending does it open the upload screen for
 * re-authentication and close this one.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.CurrentStatusDto;
import com.melbelia.playtogether.dto.PlayAuthPriceDto;
import com.melbelia.playtogether.mvp.presenter.mine.auth.HUpdateGameAuthPresenter;
import com.melbelia.playtogether.mvp.view.mine.auth.UpdateGameAuthView;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.noober.background.view.BLEditText;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;

import java.math.BigDecimal;
import java.util.List;

@CreatePresenter(presenter = HUpdateGameAuthPresenter.class)
public class HResetGameAuthActivity extends MBaseActivity<HUpdateGameAuthPresenter> implements UpdateGameAuthView {


    private EditText mEtArea;
    private EditText mTvLevel;
    private RadioButton mRbGameAssistPrice;
    private RadioButton mRbUpperScore;
    private RadioGroup mRgGamePrice;
    private EditText mEtUpperScoreEvery;
    private EditText mEtUpperScoreHour;
    private LinearLayout mLlUpperScorePrice;
    private EditText mEtAssistEvery;
    private EditText mEtAssistHour;
    private LinearLayout mLlGameAssistPrice;
    private LinearLayout mLlVoice;
    private BLEditText mEtSkillDescription;
    private TextView mTvSkillDescriptionExample;
    private TextView mTvSelectTag;

    /**
     * Filled from the launch bundle; getLong yields 0 for a missing key.
     */
    private long playAuthId;
    private long gameId;
    private String gameName;
    private CheckBox mCbIsService;

    public static void open(MBaseActivity mContext, long playAuthId, long gameId, String gameName) {
        Bundle bundle = new Bundle();
        bundle.putLong("playAuthId", playAuthId);
        bundle.putString("gameName", gameName);
        bundle.putLong("gameId", gameId);
        mContext.startActivity(bundle, HResetGameAuthActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_update_game_auth_h;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        playAuthId = bundle.getLong("playAuthId");
        gameId = bundle.getLong("gameId");
        gameName = bundle.getString("gameName");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mEtArea = (EditText) findViewById(R.id.et_area);
        mTvLevel = (EditText) findViewById(R.id.tv_level);
        mRbGameAssistPrice = (RadioButton) findViewById(R.id.rb_game_assist_price);
        mRbUpperScore = (RadioButton) findViewById(R.id.rb_upper_score);
        mRgGamePrice = (RadioGroup) findViewById(R.id.rg_game_price);
        mEtUpperScoreEvery = (EditText) findViewById(R.id.et_upper_score_every);
        mEtUpperScoreHour = (EditText) findViewById(R.id.et_upper_score_hour);
        mLlUpperScorePrice = (LinearLayout) findViewById(R.id.ll_upper_score_price);
        mEtAssistEvery = (EditText) findViewById(R.id.et_assist_every);
        mEtAssistHour = (EditText) findViewById(R.id.et_assist_hour);
        mLlGameAssistPrice = (LinearLayout) findViewById(R.id.ll_game_assist_price);
        mLlVoice = (LinearLayout) findViewById(R.id.ll_voice);
        mEtSkillDescription = (BLEditText) findViewById(R.id.et_skill_description);
        mTvSkillDescriptionExample = (TextView) findViewById(R.id.tv_skill_description_example);
        mTvSelectTag = (TextView) findViewById(R.id.tv_select_tag);
        mCbIsService = (CheckBox) findViewById(R.id.cb_isService);


        setTitle(gameName);
        // mTvRight belongs to the base title bar enabled by isUseBaseTitleBar, and here it becomes
        // the re-authentication button.
        mTvRight.setText("重新认证");
        mTvRight.setVisibility(View.VISIBLE);
        // The reply arrives in showData, which fills the form.
        getPresenter().getPlayPrice(playAuthId);

    }

    @Override
    protected void initListener() {
        // The status check answers in currentStatus, which decides whether re-authentication may
        // start.
        mTvRight.setOnClickListener(v -> getPresenter().getCurrentStatus(playAuthId));
        mCbIsService.setOnClickListener(v -> {
            // Checked sends status 2 and unchecked sends 1; showData maps status 2 back to
            // checked, so the two stay in agreement.
            getPresenter().resetGameAuth(mCbIsService.isChecked() ? 2 : 1, playAuthId);
        });
        mRgGamePrice.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_upper_score) {
                mLlUpperScorePrice.setVisibility(View.VISIBLE);
                mLlGameAssistPrice.setVisibility(View.GONE);
            } else if (checkedId == R.id.rb_game_assist_price) {
                mLlGameAssistPrice.setVisibility(View.VISIBLE);
                mLlUpperScorePrice.setVisibility(View.GONE);
            }
        });
        // This runs after the listener is set, so the group listener fires and the assist price
        // section is the one shown by default.
        mRbGameAssistPrice.setChecked(true);

        mTvSkillDescriptionExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through article, which opens it in a web view.
                getPresenter().getSystemArticle(13);
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }

    @OnClick(R.id.tv_select_tag)
    public void onViewClicked() {
        // Passes the gameId first and the playAuthId second.
        GameTagSettingActivity.open(mContext, gameId, playAuthId);
    }


    @Override
    public void showData(PlayAuthPriceDto dto) {
        mEtArea.setText(dto.getGameZoneName());
        mTvLevel.setText(dto.getSkillLevelName());

        // Entry 0 fills the upper-score fields and entry 1 fills the assist fields. With a single
        // entry, the assist fields keep their current text.
        List<PlayAuthPriceDto.SkillTypeListBean> skillTypeList = dto.getSkillTypeList();
        if (skillTypeList != null && !skillTypeList.isEmpty()) {
            if (skillTypeList.get(0) != null) {
                PlayAuthPriceDto.SkillTypeListBean upperScoreBean = skillTypeList.get(0);
                BigDecimal gamePrice = upperScoreBean.getGamePrice();
                // A missing price shows as 0. toPlainString avoids exponent form, so a value of
                // 1E+2 is shown as 100.
                gamePrice = gamePrice == null ? new BigDecimal("0") : gamePrice;
                mEtUpperScoreEvery.setText(gamePrice.toPlainString());
                BigDecimal hourPrice = upperScoreBean.getHourPrice();
                hourPrice = hourPrice == null ? new BigDecimal("0") : hourPrice;
                mEtUpperScoreHour.setText(hourPrice.toPlainString());

            }
            if (skillTypeList.size() > 1 && skillTypeList.get(1) != null) {

                PlayAuthPriceDto.SkillTypeListBean assistBean = skillTypeList.get(1);
                BigDecimal gamePrice = assistBean.getGamePrice();
                gamePrice = gamePrice == null ? new BigDecimal("0") : gamePrice;
                mEtAssistEvery.setText(gamePrice.toPlainString());
                BigDecimal hourPrice = assistBean.getHourPrice();
                hourPrice = hourPrice == null ? new BigDecimal("0") : hourPrice;
                mEtAssistHour.setText(hourPrice.toPlainString());
            }

        }
        mEtSkillDescription.setText(dto.getRemark());

        // Any status other than 2 leaves the checkbox unchecked.
        if (dto.getStatus() == 2) {
            mCbIsService.setChecked(true);
        } else {
            mCbIsService.setChecked(false);

        }
    }

    @Override
    public void resetSuccess() {
        showToast("更新成功");
    }

    @Override
    public void article(ArticleDto succeed) {
        WebViewActivity.open(mContext, succeed.getArticleName(), succeed.getContent(), false);
    }

    @Override
    public void currentStatus(CurrentStatusDto succeed) {
        // Status 1 means a review is still pending, so the user only sees a toast. Otherwise the
        // upload screen opens with the true flag and the existing playAuthId, and finish removes
        // this screen from the back stack.
        if (succeed.getCurrentStatus() == 1) {
            showToast("审核需要时间，请耐心等待");
        } else {
            UpLoadGameAuthActivity.open(mContext, gameId, gameName, true,  playAuthId);
            finish();
        }
    }
}
