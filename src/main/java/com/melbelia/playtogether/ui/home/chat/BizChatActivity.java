/*
 * Opens the one-to-one chat with the customer-service account in a plain fragment container. init
 * sets the title to the service nickname and adds a ChatFragment for that account. The presenter
 * named in CreatePresenter reports back through followSuccess and showErrorMessage, and both of
 * them only show a toast.
 */
package com.melbelia.playtogether.ui.home.chat;

import android.os.Bundle;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.home.chat.BizChatPresenter;
import com.melbelia.playtogether.mvp.view.home.chat.BizChatView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;

/**
 * Customer service: the one-to-one chat with the service account
 * ({@link Constant#DEFAULT_CUSTOMER_ACCOUNT}), shown as {@link Constant#DEFAULT_NICK_NAME}.
 */
@CreatePresenter(presenter = BizChatPresenter.class)
public class BizChatActivity extends MBaseActivity<BizChatPresenter> implements BizChatView {

    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, BizChatActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(Constant.DEFAULT_NICK_NAME);
        // The fragment is added only when there is no saved state, because after recreation the
        // fragment manager restores the earlier ChatFragment and adding another would stack a
        // second one over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_container, ChatFragment.newInstance(0, Constant.DEFAULT_CUSTOMER_ACCOUNT,
                            Constant.DEFAULT_NICK_NAME, ""))
                    .commit();
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void followSuccess() {
        showToast("关注成功");
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // The error code and isShowErrorLayout are ignored, so every error reaches the user only
        // as a toast of its message text.
        showToast(message);
    }
}
