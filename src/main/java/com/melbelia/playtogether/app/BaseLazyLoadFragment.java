/*
 * Base fragment that delays its data load until the fragment is first visible. onCreateView
 * inflates and binds the layout, runs initEvent and creates the presenter. It then calls
 * onLazyLoad at once, or marks a pending load that setUserVisibleHint runs on the first visible
 * hint. It also offers list setup helpers and a loading dialog.
 */
package com.melbelia.playtogether.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melbelia.playtogether.im_mvp.contract.MyContract;
import com.melbelia.playtogether.im_mvp.presenter.MyPresenter;
import com.melbelia.playtogether.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 懒加载
 */
public abstract class BaseLazyLoadFragment extends Fragment implements MyContract.IView {
    private View view;
    protected MyPresenter mPresenter;
    private Unbinder unbinder;
    private boolean isFirstLoad = false; //视图创建后、尚未懒加载时为true
    protected int page = 1;
    protected int row = 20;
    private LoadingDialog dialog;
    /**
     * Map shared with subclasses; nothing in this class clears it.
     */
    protected Map<String, Object> map = new HashMap<>();

    public abstract int initLayout();

    public abstract void initEvent();

    public abstract void onLazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout attributes are not applied
        // against any container.
        view = LayoutInflater.from(getContext()).inflate(initLayout(), null);
        unbinder = ButterKnife.bind(this, view);
        // initEvent runs before the presenter is created, so on first creation mPresenter is still
        // null inside it.
        initEvent();//初始化系统控件事件
        if (mPresenter == null) {
            mPresenter = new MyPresenter(this);
        }

        // Example: a pager page created off screen gets a false hint, so isFirstLoad becomes true.
        // When the user swipes to it, setUserVisibleHint(true) calls onLazyLoad once and clears
        // the flag; later hints do nothing until the view is created again.
        if (getUserVisibleHint()) {  //相当于数据加载这一环节
            onLazyLoad();
            isFirstLoad = false;
        } else {
            isFirstLoad = true;
        }
        return view;
    }

    protected LoadingDialog showLoadingBar() {
        dialog = LoadingDialog.getInstance(getContext());
        dialog.show();
        return dialog;
    }

    protected void dimissLoadingBar() {
        dialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops a visible hint that arrives after the view is gone from starting
        // a load.
        isFirstLoad = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) { //当Fragment可见或者不可见 会执行
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            onLazyLoad();
            isFirstLoad = false;
        }
    }

    //初始化recycleview 垂直方向
    protected LinearLayoutManager baseInitGirdRecyclerveiw(RecyclerView recyclerView) {
        // Always a two-column grid with vertical dividers; no span count is taken.
        LinearLayoutManager mLinearLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        return mLinearLayoutManager;
    }

    //初始化recycleview 垂直方向
    protected LinearLayoutManager baseInitRecyclerveiw(RecyclerView recyclerView) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        return mLinearLayoutManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null when no view was ever created, hence the check.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
