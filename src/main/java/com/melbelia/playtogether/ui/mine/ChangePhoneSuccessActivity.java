/*
 * Last screen of the phone change, showing only a title. Both the title bar's back icon and the
 * system back key send a "login_out" broadcast with a "请重新登录" toast extra instead of closing the
 * screen. Leaving it therefore rests on whatever receives that broadcast.
 */
package com.melbelia.playtogether.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melbelia.playtogether.R;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.base.BaseView;

public class ChangePhoneSuccessActivity extends MBaseActivity<BasePresenter> implements BaseView {

    public static void open(MBaseActivity context) {
        context.startActivity(null, ChangePhoneSuccessActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_change_phone_success;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("更换手机号");
    }

    @Override
    protected void initListener() {
        // Replaces the back icon's listener with the same broadcast as onBackPressed, so the two
        // copies must be kept identical.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            //发送注销广播
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("login_out");
                intent.putExtra("toast","请重新登录");
                mContext.sendBroadcast(intent);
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

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setAction("login_out");
        intent.putExtra("toast","请重新登录");
        mContext.sendBroadcast(intent);
    }
}
