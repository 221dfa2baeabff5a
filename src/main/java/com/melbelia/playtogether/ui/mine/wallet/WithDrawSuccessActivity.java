/*
 * Confirmation screen shown after a withdrawal, with a single button that returns to the main
 * screen. It has no presenter logic and no extras, so the view callbacks and onGetBundle are
 * empty.
 */
package com.melbelia.playtogether.ui.mine.wallet;

import android.os.Bundle;

import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.base.BaseView;
import com.norsarix.library.utils.AppManager;

public class WithDrawSuccessActivity extends MBaseActivity<BasePresenter> implements BaseView{

    /**
     * Starts the screen with no bundle.
     */
    public static void open(MBaseActivity context){
        context.startActivity(null,WithDrawSuccessActivity.class);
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

    @Override
    protected int getViewId() {
        return R.layout.activity_draw_whit_success;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("支付结果");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @OnClick({R.id.btn_home})
    public void onViewClicked() {
        // Closes every activity tracked by AppManager except MainActivity, which leaves the main
        // screen on top.
        AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);
    }
}
