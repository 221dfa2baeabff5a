/*
 * Screen for applying to open a live room. initView reads the application status from the
 * launching Intent and sets up the action button from it. A click on that button sends a
 * token-only POST through the presenter. RequestSuccess acts only on an OpenLiveBean for that same
 * URL and closes the screen when the server accepts. RequestError shows the URL and error text,
 * and Back simply finishes the activity.
 */
package com.melbelia.playtogether.ui.im_voice_room;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.BaseActivity;
import com.melbelia.playtogether.dto.im.OpenLiveBean;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

public class ApplyLiveHomeActivity extends BaseActivity {
    @BindView(R.id.immediately_open)
    Button immediatelyOpen;
    private String applyStatus;
    /**
     * Read from the "is_tag" extra in initView; getInt gives 0 when that key is absent.
     */
    private int isBq;

    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_apply_live_home;
    }

    @Override
    protected void initView() {
        // getExtras returns null when the Intent carries no extras, so the launcher has to supply
        // "apply_status" and "is_tag".
        Bundle extras = getIntent().getExtras();
        applyStatus = extras.getString("apply_status");
        isBq = extras.getInt("is_tag");
        // Only two status values change the button. The first just sets its label; the second also
        // disables the button, so no request can be sent from that state. Any other value keeps
        // the layout's default label and enabled state.
        switch (applyStatus) {
            case "立即申请":
                immediatelyOpen.setText(applyStatus);
                break;
            case "正在审核":
                immediatelyOpen.setText(applyStatus);
                immediatelyOpen.setEnabled(false);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void presenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @OnClick({R.id.back, R.id.immediately_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.immediately_open:
                // The loading bar shown here is cleared on a matching reply in RequestSuccess or
                // in RequestError.
                showLoadingBar();
                Map<String, Object> map = new HashMap<>();
                map.put("token", Contacts.TOKEN);
                mPresenter.OnPostNewsRequest("api/chatrooms/open_apple_rooms", null, map, null, OpenLiveBean.class);
                break;
        }
    }

    @Override
    public void RequestSuccess(Object data, String mUrl) {
        if ((data instanceof OpenLiveBean) && mUrl == "api/chatrooms/open_apple_rooms") {
            OpenLiveBean openLiveBean = (OpenLiveBean) data;
            // Only code "200" closes the screen. Any other code closes the loading bar and shows
            // a failure message.
            if (openLiveBean.getCode().equals("200")) {
                dimissLoadingBar();
                ToastUtils.showShort("申请成功");
                finish();
            } else {
                dimissLoadingBar();
                ToastUtils.showShort("申请失败");
            }
        }
    }

    @Override
    public void RequestError(String errorMsg, String mUrl) {
        dimissLoadingBar();
        // The message is prefixed with the request URL, e.g. "api/chatrooms/open_apple_rooms:"
        // followed by the error text.
        ToastUtils.showShort(mUrl+":"+errorMsg);
    }
}
