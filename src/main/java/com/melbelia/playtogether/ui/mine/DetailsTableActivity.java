/*
 * Shows a paged list of detail records of one of three kinds, chosen by the openType passed to
 * open, and loads each page through the presenter. Pull-to-refresh resets pageNum to 1 and
 * load-more increments it before calling loadDatas. showDetailsList then replaces the list on page
 * 1 or appends otherwise, while showErrorMessage rolls pageNum back so a failed page is requested
 * again. pageNum and datas are shared by these callbacks and by the adapter, which holds the same
 * list instance.
 */
package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.DetailsTableDto;
import com.melbelia.playtogether.mvp.presenter.mine.DetailsTablePresenter;
import com.melbelia.playtogether.mvp.view.mine.DetailsTableView;
import com.melbelia.playtogether.ui.mine.adapter.DetailsTableAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = DetailsTablePresenter.class)
public class DetailsTableActivity extends MBaseActivity<DetailsTablePresenter> implements DetailsTableView {

    public final static int JIAOYI_DETAILS = 1;//交易明细
    public final static int PEIWAN_DETAILS = 2;//陪玩收益
    public final static int SHOUTU_DETAILS = 3;//导师收益

    @BindView(R.id.list)
    RecyclerView mListView;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    private DetailsTableAdapter mAdapter;
    /**
     * The adapter is given this same list, so rows are changed in place and notifyDataSetChanged
     * is called instead of passing a new list.
     */
    private List<DetailsTableDto> datas = new ArrayList<>();
    private int pageNum = 1;
    private int openType;

    /**
     * The type is read back in onGetBundle under the same "openType" key.
     */
    public static void open(MBaseActivity mContext, int openType) {
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        mContext.startActivity(bundle, DetailsTableActivity.class);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Undoes the increment made by onLoadMore: a failed load of page 3 leaves pageNum at 2, so
        // the next load-more asks for page 3 again; page 1 is never decremented.
        if (pageNum > 1) {
            pageNum--;
        }
        if (isShowErrorLayout) {
            statusLayoutManager.showErrorLayout();
        }
        showToast(message);
    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        // Retrying from the error layout restarts from the first page.
        pageNum = 1;
        getPresenter().loadDatas(pageNum, openType);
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
        // A missing key gives 0, which matches none of the three types.
        openType = bundle.getInt("openType");
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        initStatus(mRefLayout);

        // Any other value leaves the title unset but still creates the adapter and loads data with
        // that type.
        if (openType == JIAOYI_DETAILS) {
            setTitle("交易明细");
        } else if (openType == PEIWAN_DETAILS) {
            setTitle("陪玩收益");
        } else if (openType == SHOUTU_DETAILS) {
            setTitle("导师收益");
        }

        mAdapter = new DetailsTableAdapter(datas, openType);
        mListView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(manager);
        mListView.setHasFixedSize(true);
        // Divider thickness of 1 dp, converted to pixels for the current screen density.
        mListView.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));
        // The first request uses pageNum's initial value of 1.
        getPresenter().loadDatas(pageNum, openType);
    }

    @Override
    protected void initListener() {
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                getPresenter().loadDatas(pageNum, openType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request so showDetailsList sees the page it belongs to;
                // showErrorMessage reverses this on failure.
                pageNum++;
                getPresenter().loadDatas(pageNum, openType);
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }


    @Override
    public void showDetailsList(List<DetailsTableDto> succeed) {
        // Page 1 replaces the existing rows; later pages append to them.
        if (pageNum == 1) {
            datas.clear();
        }
        datas.addAll(succeed);
        mAdapter.notifyDataSetChanged();
        // The empty layout appears only when there are no rows at all, so an empty later page
        // keeps the earlier rows shown.
        if (datas.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
        // Passes the number of rows in this page, not the running total, to the refresh view.
        mRefLayout.onLoad(succeed.size());
    }
}
