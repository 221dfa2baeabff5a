/*
 * Shows a rules text. initData shows the loading bar and asks the presenter for the
 * "turntable_desc" config entry. RequestSuccess puts the returned description into the TextView
 * once a RulesBean arrives for that URL. Errors dismiss the bar and toast the message, and Back
 * finishes the screen.
 */
package com.melbelia.playtogether.ui.im_voice_room;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.BaseActivity;
import com.melbelia.playtogether.dto.im.RulesBean;
import com.gyf.immersionbar.ImmersionBar;

public class IntroductionToRulesActivity extends BaseActivity {
    @BindView(R.id.rules_explain)
    TextView rulesExplain;

    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_introduction_to_rules;
    }

    @Override
    protected void initView() {
        // The transparent status bar is set once here, while several other screens in this package
        // set it again in every onResume.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
    }

    @Override
    protected void initData() {
        showLoadingBar();
        // Only index 0 is given a key; that config name matches the getTurntable_desc value read
        // in RequestSuccess.
        String [] array=new String [3];
        array[0]="turntable_desc";
        mPresenter.OnGetArrayRequest("api/mall/config_show", null,array,RulesBean.class);
    }

    @Override
    protected void presenter() {

    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void RequestSuccess(Object data, String mUrl) {
        if((data instanceof RulesBean)&& mUrl=="api/mall/config_show"){
            // The loading bar is dismissed here on success, and in RequestError on failure.
            dimissLoadingBar();
            RulesBean rulesBean= (RulesBean) data;
            rulesExplain.setText(rulesBean.getData().getTurntable_desc());
        }
    }

    @Override
    public void RequestError(String errorMsg, String mUrl) {
        dimissLoadingBar();
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
