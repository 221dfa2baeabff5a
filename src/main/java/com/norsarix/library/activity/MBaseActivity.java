package com.norsarix.library.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.home.chat.AuthHelper;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.base.BaseView;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.AppManager;
import com.norsarix.library.utils.HawkKey;
import com.norsarix.library.utils.StatusBarUtil;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.DialogLoading;
import com.norsarix.library.widget.statuslayout.OnStatusChildClickListener;
import com.norsarix.library.widget.statuslayout.StatusLayoutManager;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.kalle.Kalle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate: the presenter named by {@link CreatePresenter} is created and
 * attached, the intent extras go to onGetBundle (never null), the layout getViewId() is shown
 * (under a title bar with back button, title, mTvRight and mIvRight when isUseBaseTitleBar()),
 * views are bound with ButterKnife, then init and initListener run. isUseBaseTitleBar() and
 * isSetStatusBarDarkMode() (white status bar with dark icons) are true unless overridden.
 * <p>
 * Every screen also listens for the "login_out" broadcast (extra "toast"); the top screen ends
 * the session: the stored login keys and the session header are cleared, the IM login ends, the toast is shown,
 * every screen is closed and LoginActivity opens.
 */
public abstract class MBaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    private static final String ACTION_LOGIN_OUT = HawkKey.LOGIN_OUT;

    protected MBaseActivity mContext;
    protected StatusLayoutManager statusLayoutManager;

    /** Title bar views; null unless isUseBaseTitleBar(). mTvRight and mIvRight start hidden. */
    protected ImageView mIvBack;
    protected TextView mTvTitle;
    protected BGButton mTvRight;
    protected ImageView mIvRight;

    private P mPresenter;
    private DialogLoading mLoading;
    private BroadcastReceiver loginOutReceiver;

    protected abstract int getViewId();

    protected abstract void onGetBundle(Bundle bundle);

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void initListener();

    /**
     * Whether the layout is shown under the base title bar; true unless overridden.
     */
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    /**
     * Whether the status bar is white with dark icons (for light screens); true unless
     * overridden.
     */
    protected boolean isSetStatusBarDarkMode() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.addActivity(this);
        registerLoginOut();
        mPresenter = (P) createPresenter(getClass());
        mPresenter.attach(this, this);
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        onGetBundle(bundle != null ? bundle : new Bundle());

        if (isUseBaseTitleBar()) {
            setContentView(createTitleLayout());
        } else {
            setContentView(getViewId());
        }
        if (isSetStatusBarDarkMode()) {
            getWindow().setStatusBarColor(Color.WHITE);
            StatusBarUtil.statusBarDarkMode(this);
        }
        ButterKnife.bind(this);
        init(savedInstanceState);
        initListener();
    }

    static BasePresenter createPresenter(Class<?> cls) {
        CreatePresenter annotation = cls.getAnnotation(CreatePresenter.class);
        if (annotation == null || annotation.presenter().length == 0) {
            return new BasePresenter();
        }
        Class<? extends BasePresenter> presenter = annotation.presenter()[0];
        try {
            return presenter.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + presenter, e);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private View createTitleLayout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout bar = new RelativeLayout(this);
        bar.setBackgroundColor(Color.WHITE);

        mIvBack = new ImageView(this);
        mIvBack.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mIvBack.setColorFilter(0xFF333333);
        mIvBack.setScaleType(ImageView.ScaleType.CENTER);
        mIvBack.setContentDescription("返回");
        mIvBack.setOnClickListener(v -> onBackPressed());
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        bar.addView(mIvBack, backParams);

        mTvTitle = new TextView(this);
        mTvTitle.setTextColor(0xFF333333);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTitle.setSingleLine(true);
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setText(getTitle());
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleParams.leftMargin = dp(64);
        titleParams.rightMargin = dp(64);
        bar.addView(mTvTitle, titleParams);

        mTvRight = new BGButton(this);
        mTvRight.setTextColor(0xFF333333);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvRight.setPadding(dp(12), dp(4), dp(12), dp(4));
        mTvRight.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.rightMargin = dp(12);
        bar.addView(mTvRight, rightParams);

        mIvRight = new ImageView(this);
        mIvRight.setScaleType(ImageView.ScaleType.CENTER);
        mIvRight.setVisibility(View.GONE);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        bar.addView(mIvRight, iconParams);

        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        View line = new View(this);
        line.setBackgroundColor(0xFFEEEEEE);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        View content = LayoutInflater.from(this).inflate(getViewId(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * Also shown in the base title bar, when there is one.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * May be called from any thread (SDK callbacks come on their own threads).
     */
    public void showToast(String message) {
        runOnUiThread(() -> Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show());
    }

    public void showToast(int resId) {
        runOnUiThread(() -> Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    /**
     * Shows the screen's loading dialog; cancelable says whether the back key closes it. May be
     * called from any thread, like dismissLoading.
     */
    public void showLoading(boolean cancelable) {
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (mLoading == null) {
                mLoading = new DialogLoading(this);
            }
            mLoading.setCancelable(cancelable);
            if (!mLoading.isShowing()) {
                mLoading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Shows the message as a toast and, when asked and initStatus was called, the error layout.
     */
    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
        if (isShowErrorLayout && statusLayoutManager != null) {
            statusLayoutManager.showErrorLayout();
        }
    }

    public void dismissLoading() {
        runOnUiThread(() -> {
            if (mLoading != null && mLoading.isShowing() && !isDestroyed()) {
                mLoading.dismiss();
            }
        });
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

    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Finishes with RESULT_OK and the given data (may be null).
     */
    public void finishResult(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }

    /** The logged-in user's id (Hawk "userId"), 0 when nobody is logged in. */
    public Long getCurUserId() {
        return Hawk.get(HawkKey.USER_ID, 0L);
    }

    public String getCurHxId() {
        return Hawk.get(HawkKey.HX_ID, "");
    }

    public String getCurNickname() {
        return Hawk.get(HawkKey.NICK_NAME, "");
    }

    public String getCurUserAvatar() {
        return Hawk.get(HawkKey.AVATAR, "");
    }

    /** The user's level as saved (a String, e.g. "3"). */
    public String getCurLevel() {
        return Hawk.get(HawkKey.LEVEL, "0");
    }

    private void registerLoginOut() {
        loginOutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every live screen hears the broadcast; only the top one acts.
                if (AppManager.get().currentActivity() == MBaseActivity.this) {
                    loginOut(intent.getStringExtra("toast"));
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_LOGIN_OUT);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(loginOutReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginOutReceiver, filter);
        }
    }

    private void loginOut(String toast) {
        Hawk.delete(HawkKey.IS_LOGIN);
        Hawk.delete(HawkKey.AUTHENTICATION);
        Hawk.delete(HawkKey.USER_ID);
        Hawk.delete(HawkKey.HX_ID);
        Hawk.delete(HawkKey.NICK_NAME);
        Hawk.delete(HawkKey.AVATAR);
        Hawk.delete(HawkKey.PHONE);
        Hawk.delete(HawkKey.LEVEL);
        Hawk.delete(HawkKey.LOGIN_THIRD_TYPE);
        Hawk.delete(HawkKey.IS_SETT_ALIAS);
        HttpHelper.sessionId = "";
        Kalle.getConfig().getHeaders().remove("sessionId");
        AuthHelper.getInstance().logout(this, null);
        if (!TextUtils.isEmpty(toast)) {
            showToast(toast);
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        AppManager.get().finishAllActivity();
    }

    @Override
    protected void onDestroy() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        if (loginOutReceiver != null) {
            unregisterReceiver(loginOutReceiver);
            loginOutReceiver = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detach();
        }
        AppManager.removeActivity(this);
        super.onDestroy();
    }
}
