/*
 * Shows a menu screen with the base title bar, where each of three buttons opens
 * DetailsTableActivity with a different integer type. The table screen therefore chooses its list
 * from that number alone. The screen reads no extras and has no presenter work, and its loading
 * and error callbacks do nothing.
 */
package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.base.BaseView;

public class BalanceDetailsActivity extends MBaseActivity<BasePresenter> implements BaseView {

    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, BalanceDetailsActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_details;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("明细");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }

    /**
     * ButterKnife binds this handler to the three ids listed here, and each id has its own case.
     * An id added to the annotation without a matching case would be clicked to no effect, so the
     * list and the switch must stay in step.
     */
    @OnClick({R.id.tv_shoutu, R.id.tv_peiwan, R.id.tv_jiaoyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //1交易明细2配玩明细3收徒明细
            case R.id.tv_shoutu:
                DetailsTableActivity.open(mContext, 3);
                break;
            case R.id.tv_peiwan:
                DetailsTableActivity.open(mContext, 2);
                break;
            case R.id.tv_jiaoyi:
                DetailsTableActivity.open(mContext, 1);
                break;
        }
    }
}
