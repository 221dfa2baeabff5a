/*
 * Shows one user's paged list of followed users, fans or taken orders, chosen by listType, and
 * lets the viewer follow or unfollow an entry or open that user's home page. Page loads go through
 * the presenter's loadList, and results come back through showDataList or showErrorMessage. The
 * refresh listeners and these callbacks share pageNum, loadingMore and datas. init relies on
 * listType and userId having already been set by onGetBundle.
 */
package com.melbelia.playtogether.ui.mine.personhome;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.UserFansOrFollowDto;
import com.melbelia.playtogether.mvp.presenter.mine.FansOrFollowListPresenter;
import com.melbelia.playtogether.mvp.view.mine.FansOrFollowListView;
import com.melbelia.playtogether.ui.mine.personhome.adapter.FansOrFollowListAdater;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = FansOrFollowListPresenter.class)
public class FansOrFollowListActivity extends MBaseActivity<FansOrFollowListPresenter> implements FansOrFollowListView {

    /**
     * 关注列表
     */
    public static final int FOLLOW_LIST = 1;

    /**
     * 粉丝列表
     */
    public static final int FANS_LIST = 2;

    /**
     * 接单列表
     */
    public static final int ORDER_LIST = 3;

    /**
     * 当前的列表类型
     */
    private int listType;

    /**
     * Id of the user whose list is shown; it is compared with the stored current user id to pick a
     * "my" or "their" title.
     */
    private long userId;

    /**
     * Backing list handed to the adapter as the same instance, so in-place changes plus
     * notifyDataSetChanged update the screen; click positions index into it.
     */
    private List<UserFansOrFollowDto> datas = new ArrayList<>();

    private FansOrFollowListAdater mAdapter;

    /**
     * One-based page to request: reset to 1 on resume and on pull-to-refresh, incremented on
     * load-more, and rolled back when a load-more fails.
     */
    private int pageNum = 1;

    /**
     * Set only while a load-more request is pending, so the error handler knows whether pageNum
     * must be undone.
     */
    private boolean loadingMore;

    @BindView(R.id.list)
    RecyclerView mListView;

    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;

    /**
     * Extras are stored under "listType" and "userId", the same keys onGetBundle reads back.
     */
    public static void open(MBaseActivity mContext, int listType,long userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("listType", listType);
        bundle.putLong("userId",userId);
        mContext.startActivity(bundle, FansOrFollowListActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads from page 1, which showDataList treats as replacing the list rather
        // than appending to it.
        pageNum=1;
        getPresenter().loadList(pageNum, listType,userId);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        listType = bundle.getInt("listType");
        userId=bundle.getLong("userId");
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        if (listType == FANS_LIST) {
            // The stored id defaults to 0 when absent; a listType other than the three constants
            // leaves the title unset.
            if(userId==(long)Hawk.get("userId",(long)0)){
                setTitle("我的粉丝");
            }else {
                setTitle("Ta的粉丝");
            }
        } else if (listType == FOLLOW_LIST) {
            if(userId==(long)Hawk.get("userId",(long)0)){
                setTitle("我的关注");
            }else {
                setTitle("Ta的关注");
            }

        } else if (listType == ORDER_LIST) {
            if(userId==(long)Hawk.get("userId",(long)0)){
                setTitle("我的接单");
            }else {
                setTitle("Ta的接单");
            }
        }
        initStatus(mRefLayout);
        // listType is passed on so the adapter can render rows for the chosen list kind.
        mAdapter = new FansOrFollowListAdater(mContext, datas,listType);
        mListView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(manager);
        mListView.setHasFixedSize(true);
        // A 1 dp divider, converted to pixels for this device.
        mListView.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));

    }

    @Override
    protected void initListener() {
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                getPresenter().loadList(pageNum, listType,userId);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request, for example from 2 to 3; if page 3
                // fails, showErrorMessage sets it back to 2.
                pageNum++;
                loadingMore = true;
                getPresenter().loadList(pageNum, listType,userId);
            }
        });
        mAdapter.setListener(new FansOrFollowListAdater.onItemClickListener() {
            @Override
            public void onClick(int position) {
                // A follow value of 1 means already followed, so 2 is sent to unfollow and 1 to
                // follow; position comes back in followSuccess.
                getPresenter().removeOraddFollow(
                        datas.get(position).getUserId(),
                        datas.get(position).getFollow() == 1 ? 2 : 1,position);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                PersonHomePageActivity.open(mContext,datas.get(position).getUserId(),2);
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
        // The pageNum > 1 guard keeps the page at 1 or above, and refresh failures leave it
        // unchanged.
        if (loadingMore && pageNum > 1) {
            pageNum--;
        }
        loadingMore = false;
        statusLayoutManager.showErrorLayout();
        mRefLayout.finishRefreshLoadingMore();
    }

    @Override
    public void showDataList(List<UserFansOrFollowDto> result, int pageNum) {
        loadingMore = false;
        // This pageNum is the callback's parameter, not the field: page 1 replaces datas and later
        // pages append, so an empty later page leaves the list as it was.
        if (pageNum == 1) {
            datas.clear();
        }
        datas.addAll(result);
        mAdapter.notifyDataSetChanged();
        if (datas.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        }else {
            statusLayoutManager.showSuccessLayout();
        }
        mRefLayout.finishRefreshLoadingMore();
    }

    @Override
    public void followSuccess(int position) {
        // After a successful request the local flag is flipped between 1 and 2 instead of
        // reloading, and the toast reports the new state.
        if (datas.get(position).getFollow() == 1) {
            showToast("取消关注");
            datas.get(position).setFollow(2);
        } else {
            showToast("已经关注");
            datas.get(position).setFollow(1);
        }
        mAdapter.notifyDataSetChanged();
        if (datas.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        }
    }
}
