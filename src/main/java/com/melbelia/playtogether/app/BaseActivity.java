/*
 * Base class for the app's activities. It inflates the subclass layout, binds views, creates a
 * presenter and calls the subclass hooks in a fixed order. It blocks a second activity launch
 * until this activity resumes again and locks the screen to portrait. It also offers helpers for
 * setting up lists, showing a loading dialog and hiding the system bars.
 */
package com.melbelia.playtogether.app;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melbelia.playtogether.im_mvp.contract.MyContract;
import com.melbelia.playtogether.im_mvp.presenter.MyPresenter;
import com.melbelia.playtogether.widget.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity implements MyContract.IView {

    /**
     * Held from init until onDestroy, where the view bindings are released.
     */
    private Unbinder unbinder;
    protected MyPresenter mPresenter;
    protected static int netState;
    /**
     * Cleared by lockClick when a launch starts and set again in onResume; while it is false,
     * startActivityForResult ignores calls.
     */
    boolean clickable = true;
    /**
     * Paging defaults for subclasses that load lists: page 1, 20 rows.
     */
    protected int page = 1;
    protected int row = 20;

    private LoadingDialog dialog;

    protected Boolean isClickable() {
        return clickable;
    }

    protected void lockClick() {
        clickable = false;
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract View getIbarLayout();

    protected abstract void presenter();

    /**
     * Must return a non-zero layout resource; init throws on 0.
     */
    protected abstract int initLayout();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Each call takes the dialog from LoadingDialog.getInstance and keeps it so dimissLoadingBar
     * can close it, so dimissLoadingBar must only follow a showLoadingBar call.
     */
    protected LoadingDialog showLoadingBar() {
        dialog = LoadingDialog.getInstance(this);
        dialog.show();
        return dialog;
    }

    protected void dimissLoadingBar() {
        dialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this activity re-enables launches that startActivityForResult locked.
        clickable = true;
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    /**
     * The content view is set before ButterKnife binds views, and the presenter is created before
     * initView, initData and presenter run, so all three can use mPresenter.
     */
    private void init() {
        if (initLayout() == 0) {
            throw new NullPointerException();
        }
        setContentView(initLayout());
        unbinder = ButterKnife.bind(this);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (mPresenter == null) {
            mPresenter = new MyPresenter(this);
        }
        initView();
        initData();
        presenter();
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //禁止横屏显示
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is detached and then dropped, so it keeps no reference to this view.
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.OnDeacth();
            mPresenter = null;
        }
    }


    /**
     * Activity.startActivity routes through this method, so every launch from this activity is
     * gated. The first call locks clicks and goes through; later calls are dropped until onResume
     * unlocks, so a double tap on a button opens one screen.
     */
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (isClickable()) {
            lockClick();
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    //初始化recycleview 垂直方向
    protected LinearLayoutManager baseInitRecyclerveiw(RecyclerView recyclerView) {
        // Vertical list with a divider between items; nested scrolling is off so it scrolls along
        // with an enclosing scroll view.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        return mLinearLayoutManager;
    }

    //初始化recycleview 横向方向
    protected LinearLayoutManager baseInitTransverseRecyclerview(RecyclerView recyclerView) {
        // Horizontal variant of the list setup, without dividers.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        return mLinearLayoutManager;
    }

    //初始化recycleview 垂直方向
    protected LinearLayoutManager baseInitGirdRecyclerveiw(RecyclerView recyclerView, int spanCont) {
        // Grid with spanCont columns, returned as a LinearLayoutManager, which GridLayoutManager
        // extends.
        LinearLayoutManager mLinearLayoutManager = new GridLayoutManager(this, spanCont);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        return mLinearLayoutManager;
    }

    protected void hideSystemBar() {
        // API 12–18 sets the hide-navigation and fullscreen flags. From 19 on, sticky immersive mode
        // hides the status and navigation bars until the user swipes. Below 12 nothing changes.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sets the window background to plain white on every focus change.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

}
