/*
 * Shows a paged list of relations chosen by the "type" extra: 1 for visitors, 2 for mentors and 3
 * for apprentices. type sets the title, the adapter mode and which user id an item tap opens in
 * PersonHomePageActivity. pageNum and loadingMore track paging: a refresh asks for page 1, a
 * load-more asks for the next page, and showDataNew either replaces or extends datalist. A failed
 * load-more rolls pageNum back, and releasing a relation reloads from page 1.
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
import com.melbelia.playtogether.ui.mine.adapter.VisitAdapter;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.HintDialog;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {MyMasterListPresenter.class})
public class VisitListActivity extends MBaseActivity<MyMasterListPresenter> implements MyMasterListView {

    @BindView(R.id.list)
    RecyclerView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;

    // The page that was last requested, counted from 1; every request sends it to getList along
    // with type.
    private int pageNum = 1;
    // True only while a load-more request is pending, so that an error knows whether to undo the
    // page increment.
    private boolean loadingMore;
    // Read from the bundle before init runs; values other than 1, 2 or 3 leave the title unset and
    // make item taps do nothing.
    private int type;
    private VisitAdapter mAdapter;
    // The adapter is given this same list, so changes made here followed by notifyDataSetChanged
    // are what the RecyclerView shows.
    private List<VisitDto> datalist;

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        // A retry from the error layout always restarts at page 1.
        pageNum = 1;
        getPresenter().getList(pageNum, type);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showDataNew(List<VisitDto> succeed) {
        loadingMore = false;
        // Page 1 replaces the list while later pages append, so a refresh drops old rows and a
        // load-more keeps them.
        if (pageNum == 1)
            datalist.clear();
        datalist.addAll(succeed);
        mAdapter.notifyDataSetChanged();
        // The empty layout shows only when the list is empty after merging, so an empty later page
        // keeps the rows already loaded.
        if (datalist.size() == 0)
            statusLayoutManager.showEmptyLayout();
        else
            statusLayoutManager.showSuccessLayout();
        // Passes the refresh view the number of items this page returned, not the total list size.
        mRefLayout.onLoad(succeed.size());
    }

    @Override
    public void showData(List<MasterListDto> succeed) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void releaseSuccess() {
        // After a relation is released, the list reloads from page 1 so the released entry drops
        // out.
        pageNum = 1;
        getPresenter().getList(pageNum, type);
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
        // Undoes a failed load-more, for example from page 2 to 3 and back to 2, so the next pull
        // asks for page 3 again.
        if (loadingMore) {
            loadingMore = false;
            pageNum--;
        }
        if (isShowErrorLayout)
            statusLayoutManager.showErrorLayout();

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        type = bundle.getInt("type");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (type == 1) {
            setTitle("来访列表");
        } else if (type == 2) {
            setTitle("导师列表");
        } else if (type == 3) {
            setTitle("学员列表");
        }


        // The list and adapter are built here, and initListener dereferences mAdapter, so init
        // must run before it.
        datalist = new ArrayList<>();
        mAdapter = new VisitAdapter(this, datalist, type);
        mListview.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        mListview.setLayoutManager(manager);
        mListview.setHasFixedSize(true);
        mListview.setNestedScrollingEnabled(false);

        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1.0F)));
        initStatus(mRefLayout);
        // First load of page 1, sent after the status layout is set up so that the response can
        // switch it.
        getPresenter().getList(pageNum, type);

    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                if (type == 1) {
                    // Each type reads a different id field from the row: visitor id for 1, master
                    // user id for 2 and apprentice user id for 3.
                    PersonHomePageActivity.open(mContext, datalist.get(position).getVisitorId(), 2);
                } else if (type == 2) {
                    PersonHomePageActivity.open(mContext, datalist.get(position).getMasterUserId(), 2);
                } else if (type == 3) {
                    PersonHomePageActivity.open(mContext,
                            datalist.get(position).getApprenticeUserId(), 2);
                }
            }
        });

        mAdapter.setListener(new VisitAdapter.onItemClickListener() {
            @Override
            public void onRelease(int position) {
                HintDialog hintDialog = new HintDialog(mContext
                        , "提示"
                        , "您确定解除关系了吗?"
                        , new String[]{"取消", "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        // Sends the row's master user id together with the current user id, which
                        // is cast from the Hawk "userId" entry to Long.
                        getPresenter().releaseMentorShip(datalist.get(position).getMasterUserId(),
                                (Long) Hawk.get("userId"));
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();
            }
        });


        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh clears loadingMore so a failure on page 1 does not lower pageNum below
                // 1.
                loadingMore = false;
                pageNum = 1;
                getPresenter().getList(pageNum, type);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // pageNum is raised before the request, and showErrorMessage lowers it again if
                // the request fails.
                loadingMore = true;
                pageNum++;
                getPresenter().getList(pageNum, type);
            }
        });

    }

    // The type passed here becomes the "type" extra that onGetBundle reads, and it selects the
    // list shown.
    public static void open(MBaseActivity mContext, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        mContext.startActivity(bundle, VisitListActivity.class);
    }
}
