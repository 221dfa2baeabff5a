/*
 * Lets the user pick one of three privacy options, stored in Hawk under is_show_yinsi as 1, 2 or
 * 3. init reads the stored value, defaulting to 1 when nothing is saved, and checks the matching
 * button. onClick writes the new value and unchecks the other two buttons. The three buttons are
 * bound by PrivacyActivity_ViewBinding and report clicks to this activity's onClick, registered in
 * initListener.
 */
package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.mine.PrivacyPresenter;
import com.melbelia.playtogether.mvp.view.mine.PrivacyView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;

public class PrivacyActivity extends MBaseActivity<PrivacyPresenter> implements  PrivacyView, View.OnClickListener {


    @BindView(R.id.cb_default)
    RadioButton mCbDefault;
    @BindView(R.id.cb_show_address)
    RadioButton mCbShowAddress;
    @BindView(R.id.cb_close_distance)
    RadioButton mCbCloseDistance;


    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, PrivacyActivity.class);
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
        return R.layout.activity_privacy;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        // Uses the base title bar, and init sets its text.
        return true;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("隐私");
        // Any stored value other than 1 or 2 falls through to the last branch, so 3 and any
        // unexpected number both check mCbCloseDistance.
        if (Hawk.get("is_show_yinsi", 1) == 1){
            mCbDefault.setChecked(true);
            mCbShowAddress.setChecked(false);
            mCbCloseDistance.setChecked(false);
        }else if (Hawk.get("is_show_yinsi", 1) == 2){
            mCbDefault.setChecked(false);
            mCbShowAddress.setChecked(true);
            mCbCloseDistance.setChecked(false);
        }else {
            mCbDefault.setChecked(false);
            mCbShowAddress.setChecked(false);
            mCbCloseDistance.setChecked(true);
        }
    }

    @Override
    protected void initListener() {
        mCbDefault.setOnClickListener(this);
        mCbShowAddress.setOnClickListener(this);
        mCbCloseDistance.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The clicked RadioButton checks itself. The handler saves its value at once and clears
        // the other two buttons itself.
        if (v.getId() == R.id.cb_default) {
            Hawk.put("is_show_yinsi", 1);
            mCbShowAddress.setChecked(false);
            mCbCloseDistance.setChecked(false);

        } else if (v.getId() == R.id.cb_show_address) {
            Hawk.put("is_show_yinsi", 2);
            mCbDefault.setChecked(false);
            mCbCloseDistance.setChecked(false);

        } else if (v.getId() == R.id.cb_close_distance) {
            Hawk.put("is_show_yinsi", 3);
            mCbDefault.setChecked(false);
            mCbShowAddress.setChecked(false);

        }
    }
}
