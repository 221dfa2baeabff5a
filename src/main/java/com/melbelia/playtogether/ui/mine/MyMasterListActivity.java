/*
 * Fills a vertical list of mentor entries page by page from MyMasterListPresenter. Requests start
 * in init, in pull-to-refresh, in load-more and in the error-layout retry. Results come back
 * through showData and failures through showErrorMessage. Both callbacks switch the status layout
 * between empty, success and error views.
 */
package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.MasterListDto;
import com.melbelia.playtogether.dto.VisitDto;
import com.melbelia.playtogether.mvp.presenter.mine.MyMasterListPresenter;
import com.melbelia.playtogether.mvp.view.mine.MyMasterListView;
import com.melbelia.playtogether.ui.home.MasterDetailNewActivity;
import com.melbelia.playtogether.ui.mine.adapter.MyMasterAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the user's mentors with pull-to-refresh and load-more. pageNum starts at 1 and
 * holds the last page requested, stepping back when a later page fails to load.
 */
@CreatePresenter(presenter = {MyMasterListPresenter.class})
public class MyMasterListActivity extends MBaseActivity<MyMasterListPresenter> implements MyMasterListView {

    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, MyMasterListActivity.class);
    }

    @BindView(R.id.list)
    RecyclerView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;

    private MyMasterAdapter mAdapter;
    // This is the same list object given to the adapter, so changing it and calling
    // notifyDataSetChanged updates the screen. It must not be reassigned after init.
    private List<MasterListDto> datalist;
    private int pageNum = 1;

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);

        // A retry from the error layout restarts at page 1, so the next showData replaces whatever
        // rows were left.
        pageNum = 1;
        getPresenter().getMasterList(pageNum);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("我的导师");

        datalist = new ArrayList<>();

        mAdapter = new MyMasterAdapter(datalist);
        mListview.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        mListview.setLayoutManager(manager);
        mListview.setHasFixedSize(true);
        mListview.setNestedScrollingEnabled(false);
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1.0F)));

        initStatus(mRefLayout);

        // The first load uses the initial pageNum of 1.
        getPresenter().getMasterList(pageNum);

    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // position indexes datalist directly, which works because the adapter renders this
                // same list.
                MasterDetailNewActivity.open(mContext, datalist.get(position).getAuthId(), datalist.get(position).getUserInfo().getUserId(), true);
            }
        });

        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to 1 makes showData clear the old rows instead of appending to them.
                pageNum = 1;
                getPresenter().getMasterList(pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page number is raised before the request. For example, 2 becomes 3, and if
                // page 3 fails, showErrorMessage sets it back to 2, so the next load-more asks for
                // 3 again.
                pageNum++;
                getPresenter().getMasterList(pageNum);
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
        showToast(message);

        if (pageNum > 1) {
            pageNum--;
        }

        // Without the flag only the toast appears, and rows already loaded stay visible.
        if (isShowErrorLayout) {
            statusLayoutManager.showErrorLayout();
        }
    }

    @Override
    public void showDataNew(List<VisitDto> succeed) {

    }

    @Override
    public void releaseSuccess() {

    }

    @Override
    public void showData(List<MasterListDto> succeed) {
        // A refresh (pageNum 1) replaces the list; pages 2 and up are appended after the existing
        // rows.
        if (pageNum == 1) {
            datalist.clear();
        }

        datalist.addAll(succeed);
        mAdapter.notifyDataSetChanged();

        // The empty layout depends on the whole list, not this page, so an empty later page keeps
        // the earlier rows on screen.
        if (datalist.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }

        // Passes only this page's count (0 for an empty page), not the running total in datalist.
        mRefLayout.onLoad(succeed.size());

    }
}
