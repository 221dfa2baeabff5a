package com.norsarix.library.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.base.BaseView;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.HawkKey;
import com.norsarix.library.widget.statuslayout.OnStatusChildClickListener;
import com.norsarix.library.widget.statuslayout.StatusLayoutManager;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the screens' fragments. The presenter named by @CreatePresenter is attached in
 * onCreate. The view getViewId() is inflated once and kept. firstInit and then initListener run
 * once, when the view is first created (the screens make their lists there and ask for data in
 * init or on results); init runs after them each time the view is (re)created. mIsCreated is true
 * after that first setup, and from then on the fragment receives the MessageEvents.
 */
public abstract class MBaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /** The hosting screen; set in onAttach when it is an MBaseActivity. */
    protected MBaseActivity mContext;
    protected StatusLayoutManager statusLayoutManager;
    /** True once firstInit and initListener have run. */
    protected boolean mIsCreated;
    protected View mRootView;

    private P mPresenter;
    private Bundle savedState;

    protected abstract int getViewId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void firstInit(Bundle savedInstanceState);

    protected abstract void initListener();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MBaseActivity) {
            mContext = (MBaseActivity) context;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = (P) MBaseActivity.createPresenter(getClass());
        mPresenter.attach(getActivity(), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getViewId(), container, false);
            ButterKnife.bind(this, mRootView);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        savedState = savedInstanceState;
        firstSetup();
        init(savedInstanceState);
    }

    private void firstSetup() {
        if (mIsCreated) {
            return;
        }
        firstInit(savedState);
        initListener();
        mIsCreated = true;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * Wraps the view in a StatusLayoutManager (statusLayoutManager); a tap on its error state
     * calls onErrorClick.
     */
    protected void initStatus(View view) {
        statusLayoutManager = new StatusLayoutManager(view, new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View emptyChildView) {
            }

            @Override
            public void onErrorChildClick(View errorChildView) {
                onErrorClick(errorChildView);
            }

            @Override
            public void onCustomerChildClick(View customerView) {
            }
        });
    }

    /**
     * The user tapped the error state: it shows the loading state; subclasses reload.
     */
    public void onErrorClick(View view) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoadingLayout();
        }
    }

    /**
     * Receives the MessageEvents posted on EventBus; subclasses override to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
    }

    /** The logged-in user's id (Hawk "userId"), 0 when nobody is logged in. */
    public Long getCurUserId() {
        return Hawk.get(HawkKey.USER_ID, 0L);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }
}
