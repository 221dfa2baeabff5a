/*
 * Result screen shown after a successful payment. The home button and the back key run the same
 * steps: they call AppManager's finishActivitiesWithoutTarget with MainActivity, then switch
 * MainActivity to its home view when its static reference is set.
 */
package com.melbelia.playtogether.ui.home;

import android.os.Bundle;

import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.base.BaseView;
import com.norsarix.library.utils.AppManager;

public class PaySuccessActivity extends MBaseActivity<BasePresenter> implements BaseView {

    public static void open(MBaseActivity context) {
        // Passes a null bundle because this screen reads no extras.
        context.startActivity(null, PaySuccessActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_pay_success;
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

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }

    @OnClick(R.id.btn_home)
    public void onViewClicked() {
        AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);
        // The static MainActivity reference can be null, and then only the finish step takes
        // place.
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.gotoHome();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen is not closed by the default back handling; only the
        // AppManager call closes it.
        AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.gotoHome();
        }
    }
}
