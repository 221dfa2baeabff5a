/*
 * Lets the user edit the per-game and per-hour prices of an existing play authorization, and
 * whether it is in service, then submits them through the presenter. The static open method packs
 * the authorization id, game id, skill type and game name into a Bundle. onGetBundle reads them
 * back under the same keys before init uses them for the title, the skill label and a price
 * request keyed by playAuthId. The title-bar right button checks both price fields before calling
 * resetGameAuth, and resetSuccess shows a toast and closes the screen.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.CurrentStatusDto;
import com.melbelia.playtogether.dto.PlayAuthPriceDto;
import com.melbelia.playtogether.mvp.presenter.mine.auth.UpdateGameAuthPresenter;
import com.melbelia.playtogether.mvp.view.mine.auth.UpdateGameAuthView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CheckUtil;

@CreatePresenter(presenter = UpdateGameAuthPresenter.class)
public class ResetGameAuthActivity extends MBaseActivity<UpdateGameAuthPresenter> implements UpdateGameAuthView {

    @BindView(R.id.tv_skillType)
    TextView mTvSkillType;
    @BindView(R.id.et_priceOneGame)
    EditText mEtPriceOneGame;
    @BindView(R.id.et_priceOneHour)
    EditText mEtPriceOneHour;
    @BindView(R.id.tv_select_tag)
    TextView mTvSelectTag;
    @BindView(R.id.cb_isService)
    CheckBox mCbIsService;

    private long playAuthId;
    private long gameId;
    private String skillType;
    private String gameName;

    /**
     * The keys written here must match the ones onGetBundle reads; a mismatched key would leave
     * the matching field at 0 or null.
     */
    public static void open(MBaseActivity mContext, long playAuthId,
                            String skillType, long gameId, String gameName) {
        Bundle bundle = new Bundle();
        bundle.putLong("playAuthId", playAuthId);
        bundle.putString("skillType", skillType);
        bundle.putString("gameName", gameName);
        bundle.putLong("gameId", gameId);
        mContext.startActivity(bundle, HResetGameAuthActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_update_game_auth;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key yields 0 for the long fields and null for the string fields.
        playAuthId = bundle.getLong("playAuthId");
        gameId = bundle.getLong("gameId");
        skillType = bundle.getString("skillType");
        gameName = bundle.getString("gameName");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(gameName);
        mTvRight.setText("保存");
        mTvRight.setVisibility(View.VISIBLE);
        mTvSkillType.setText(skillType);
        // Relies on onGetBundle having already set playAuthId; otherwise the request goes out with
        // 0.
        getPresenter().getPlayPrice(playAuthId);
    }

    @Override
    protected void initListener() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is checked before numeric validity so each case gets its own toast;
                // for example "abc" passes this check, but parsePrice turns it into -1, so it
                // fails the next one.
                if (CheckUtil.isNull(getOneGame()) || CheckUtil.isNull(getOneHour())) {
                    showToast("请填入游戏价格");
                } else {
                    if (parsePrice(getOneGame()) <= 0) {
                        showToast("请填入正确的游戏价格");
                    } else if (parsePrice(getOneHour()) <= 0) {
                        showToast("请填入正确的游戏价格");
                    } else {
                        // The raw field text is sent, not the parsed double; a checked box is sent
                        // as 2 and an unchecked one as 1.
                        getPresenter().resetGameAuth(getOneGame(), getOneHour(),
                                mCbIsService.isChecked() ? 2 : 1, playAuthId);
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showErrorMessage(String typeTag, String errorMsg, boolean pullToRefresh) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showData(PlayAuthPriceDto data) {
    }

    @Override
    public void resetSuccess() {
        showToast("更新成功");
        finish();
    }

    @Override
    public void article(ArticleDto data) {

    }

    @Override
    public void currentStatus(CurrentStatusDto data) {

    }

    /**
     * Reads the field afresh on each call, so the click handler may read the same text up to three
     * times during one validation and submit.
     */
    private String getOneGame() {
        return mEtPriceOneGame.getText().toString();
    }

    private String getOneHour() {
        return mEtPriceOneHour.getText().toString();
    }

    /**
     * Maps unparsable text to -1 so callers can treat it like any non-positive price; for example
     * "12.5" gives 12.5, while "" or "1,5" give -1.
     */
    private double parsePrice(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @OnClick(R.id.tv_select_tag)
    public void onViewClicked() {
        // Passes this screen's gameId and playAuthId so the tag editor works on the same
        // authorization.
        GameTagSettingActivity.open(mContext, gameId, playAuthId);
    }
}
