package com.melbelia.playtogether.ui.message;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.UnReadOrderCountDto;
import com.melbelia.playtogether.mvp.presenter.message.NotificationPresenter;
import com.melbelia.playtogether.mvp.view.message.NotificationView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.noober.background.view.BLTextView;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.base.CreatePresenter;

@CreatePresenter(presenter = NotificationPresenter.class)
public class NotificationFragment extends MBaseFragment<NotificationPresenter> implements NotificationView {

    @BindView(R.id.tv_1_msg_number)
    BLTextView mTvMsgNumber;//消息数
    @BindView(R.id.view_dot_1)
    View mViewDot1;
    @BindView(R.id.view_dot_2)
    View mViewDot2;
    @BindView(R.id.view_dot_3)
    View mViewDot3;


    private static final int MAX_MSG_COUNT = 99;

    public static NotificationFragment getInstance() {
        NotificationFragment fragment = new NotificationFragment();
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getPresenter() != null) {
            getPresenter().getUnReadMessageCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().getUnReadMessageCount();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        LiveEventBus.get().with("UPDATA_LIST_NOTIFICATION").observe(this, s -> {
            if (getPresenter() != null) {
                getPresenter().getUnReadMessageCount();
            }
        });

        if (getPresenter() != null) {
            getPresenter().getUnReadMessageCount();
        }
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

    @OnClick({R.id.cl_order, R.id.cl_dynamic, R.id.cl_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_order://订单通知
                NotificationListActivity.open(mContext, NotificationListActivity.NOTIFICA_ORDER_TYPE);
                break;
            case R.id.cl_dynamic://动态通知
                NotificationListActivity.open(mContext, NotificationListActivity.NOTIFICA_DYNAMICTYPE);
                break;
            case R.id.cl_news://教程通知
                NotificationListActivity.open(mContext, NotificationListActivity.NOTIFICA_NEWS_TYPE);
                break;
            default:
                break;
        }
    }

    @Override
    public void getUnReadMessageCount(UnReadOrderCountDto unReadOrderCountDto) {
        int countNumber = unReadOrderCountDto.getUnReadOrderCount();
        if (countNumber == 0) {
            mTvMsgNumber.setVisibility(View.GONE);
        } else {
            if (countNumber > MAX_MSG_COUNT) {
                countNumber = MAX_MSG_COUNT;
            }
            mTvMsgNumber.setText(countNumber + "");
            mTvMsgNumber.setVisibility(View.VISIBLE);
        }
    }

}
