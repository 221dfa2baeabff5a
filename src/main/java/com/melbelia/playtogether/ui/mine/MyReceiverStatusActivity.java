/*
 * Loads the user's order-receiving status and mentor status and checks the matching radio button
 * in each group. When the user taps a different button, that value is changed in statusDto and
 * both values are sent back through MyReceiverStatusPresenter. The listeners do nothing before the
 * first status arrives, and they ignore checks made by code rather than by touch.
 */
package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.OrderReceiveStatusDto;
import com.melbelia.playtogether.mvp.presenter.mine.MyReceiverStatusPresenter;
import com.melbelia.playtogether.mvp.view.mine.MyReceiverStatusView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;

@CreatePresenter(presenter = {MyReceiverStatusPresenter.class})
public class MyReceiverStatusActivity extends MBaseActivity<MyReceiverStatusPresenter> implements MyReceiverStatusView {

    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, MyReceiverStatusActivity.class);
    }

    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.rg_master)
    RadioGroup mRgMaster;
    @BindView(R.id.rb_now)
    RadioButton mRbNow;
    @BindView(R.id.rb_busy)
    RadioButton mRbBusy;
    @BindView(R.id.rb_rest)
    RadioButton mRbRest;
    @BindView(R.id.rb_agree_shoutu)
    RadioButton mRbAgreeShoutu;
    @BindView(R.id.rb_no_shotu)
    RadioButton mRbNoShotu;

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_receiver_status;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("接单状态");

        // The status is fetched once here. Until showStatus stores it, statusDto is null and both
        // listeners return early.
        getPresenter().getOrderStatus();

    }

    @Override
    protected void initListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // isPressed tells a user tap apart from the check() calls in showStatus, so
                // showing the loaded status does not send a reset request.
                View mView = findViewById(checkId);
                if (!mView.isPressed() || statusDto == null) {
                    return;
                }

                // These ids map to 1, 2 and 3, the same numbers showStatus reads when it picks the
                // checked button.
                if (checkId == R.id.rb_now) {
                    statusDto.setPlayStatus(1);
                } else if (checkId == R.id.rb_busy) {
                    statusDto.setPlayStatus(2);
                } else if (checkId == R.id.rb_rest) {
                    statusDto.setPlayStatus(3);
                }

                // Both values are always sent; the mentor value is whatever was last loaded or
                // picked.
                getPresenter().resetReceiverStatus(statusDto.getPlayStatus(), statusDto.getMasterStatus());
            }
        });
        mRgMaster.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                View mView = findViewById(checkId);
                if (!mView.isPressed() || statusDto == null) {
                    return;
                }

                // Uses 1 and 2, the same numbers showStatus maps onto these two buttons.
                if (checkId == R.id.rb_agree_shoutu) {
                    statusDto.setMasterStatus(1);
                } else if (checkId == R.id.rb_no_shotu) {
                    statusDto.setMasterStatus(2);
                }

                getPresenter().resetReceiverStatus(statusDto.getPlayStatus(), statusDto.getMasterStatus());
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
        // Only a toast is shown; statusDto and the radio buttons keep the value the user just
        // picked.
        showToast(message);
    }

    @Override
    public void resetSuccess() {
        showToast("状态已更新");
    }

    // Set only in showStatus, then changed in place by both radio listeners.
    private OrderReceiveStatusDto statusDto;

    @Override
    public void showStatus(OrderReceiveStatusDto succeed) {
        statusDto = succeed;
        // A value outside 1–3 leaves the group as the layout set it, with no new button checked.
        if (statusDto.getPlayStatus() == 1) {
            mRadioGroup.check(R.id.rb_now);
        } else if (statusDto.getPlayStatus() == 2) {
            mRadioGroup.check(R.id.rb_busy);
        } else if (statusDto.getPlayStatus() == 3) {
            mRadioGroup.check(R.id.rb_rest);
        }


        if (statusDto.getMasterStatus() == 1) {
            mRgMaster.check(R.id.rb_agree_shoutu);
        } else if (statusDto.getMasterStatus() == 2) {
            mRgMaster.check(R.id.rb_no_shotu);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MyReceiverStatusActivity_ViewBinding after
        // super.onCreate returns.
        ButterKnife.bind(this);
    }
}
