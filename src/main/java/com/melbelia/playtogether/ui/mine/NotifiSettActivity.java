/*
 * Notification settings screen: five checkboxes mirror boolean flags kept in Hawk storage, and a
 * sixth mirrors a dispatch-acceptance value that the presenter fetches and updates. init sets each
 * stored checkbox from its flag and then asks the presenter for the dispatch value, which comes
 * back through getAcceptDispatch(dto). initListener writes every toggle back to Hawk under the
 * same key it was read from. The sound and vibration toggles also pass the full sound/vibrate pair
 * to AppApplication.
 */
package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.AppApplication;
import com.melbelia.playtogether.dto.ReceivePushOrderDto;
import com.melbelia.playtogether.mvp.presenter.mine.NotifiSettPresenter;
import com.melbelia.playtogether.mvp.view.mine.NotifiSettView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;

@CreatePresenter(presenter = {NotifiSettPresenter.class})
public class NotifiSettActivity extends MBaseActivity<NotifiSettPresenter> implements NotifiSettView {


    @BindView(R.id.cb_newMsg)
    CheckBox mCbNewMsg;
    @BindView(R.id.cb_voice)
    CheckBox mCbVoice;
    @BindView(R.id.cb_vibration)
    CheckBox mCbVibration;
    @BindView(R.id.cb_chat_notic)
    CheckBox mCbChatNotic;
    @BindView(R.id.cb_isService)
    CheckBox mCbIsService;
    @BindView(R.id.cb_receive_push_order)
    CheckBox mCbIsReceivePushOrder;


    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, NotifiSettActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_motifi_sett;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("消息通知设置");
        // A key that was never saved reads as true, so every stored setting starts checked; each
        // if/else amounts to setChecked(flag).
        if (Hawk.get("is_open_notifier", true)) {
            mCbNewMsg.setChecked(true);
        } else {
            mCbNewMsg.setChecked(false);
        }
        if (Hawk.get("is_open_sound", true)) {
            mCbVoice.setChecked(true);
        } else {
            mCbVoice.setChecked(false);
        }
        if (Hawk.get("is_open_vibrate", true)) {
            mCbVibration.setChecked(true);
        } else {
            mCbVibration.setChecked(false);
        }
        if (Hawk.get("is_show_details", true)) {
            mCbChatNotic.setChecked(true);
        } else {
            mCbChatNotic.setChecked(false);
        }
        if (Hawk.get("is_show_details1", true)) {
            mCbIsService.setChecked(true);
        } else {
            mCbIsService.setChecked(false);
        }
        // The value arrives later through getAcceptDispatch(dto), which sets
        // mCbIsReceivePushOrder.
        getPresenter().getAcceptDispatch();

    }

    @Override
    protected void initListener() {
        // 1 = accept dispatched orders, 2 = refuse them
        mCbIsReceivePushOrder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only this checkbox goes through the presenter; the others only write local Hawk
            // keys.
            getPresenter().changeAcceptDispatch(isChecked ? 1 : 2);
        });
        mCbNewMsg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Hawk.put("is_open_notifier", isChecked);
        });
        mCbVoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The stored vibrate flag is read so AppApplication always gets both values together;
            // for example, muting sound while vibrate is on passes (false, true).
            AppApplication.setSoundAndVibrate(isChecked, Hawk.get("is_open_vibrate", true));
            Hawk.put("is_open_sound", isChecked);
        });
        mCbVibration.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Mirrors the sound handler: the stored sound flag is read and passed alongside the
            // new vibrate value.
            AppApplication.setSoundAndVibrate(Hawk.get("is_open_sound", true), isChecked);
            Hawk.put("is_open_vibrate", isChecked);
        });
        mCbChatNotic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The chat-notice checkbox is stored under "is_show_details", the key init reads for
            // mCbChatNotic.
            Hawk.put("is_show_details", isChecked);
        });
        mCbIsService.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The service checkbox uses "is_show_details1"; this key must match the one init
            // reads.
            Hawk.put("is_show_details1", isChecked);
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

    @Override
    public void changeAcceptDispatch() {

    }

    @Override
    public void getAcceptDispatch(ReceivePushOrderDto dto) {
        // Any value other than 1, including 2, leaves the box unchecked. If the listener is
        // already registered and the state changes, CheckBox fires it, which sends the same value
        // back through changeAcceptDispatch.
        mCbIsReceivePushOrder.setChecked(dto.getAcceptDispatch() == 1);
    }
}
