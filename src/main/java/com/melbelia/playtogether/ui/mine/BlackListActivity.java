/*
 * Shows the user's blacklist as a paged list with pull-to-refresh and load-more. A swipe-delete
 * asks for confirmation before removing a user. Page requests go to the presenter, which answers
 * through showData or showErrorMessage. pageNum and loadingMore are shared between these paths so
 * that a failed load-more can be undone. After the presenter confirms a delete, deleteSucess also
 * removes the user from the Hyphenate chat blacklist and from the local list.
 */
package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.BlackListDto;
import com.melbelia.playtogether.mvp.presenter.mine.BlackListPresenter;
import com.melbelia.playtogether.mvp.view.mine.BlackListView;
import com.melbelia.playtogether.ui.mine.adapter.BlackListAdapter;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.widget.SwipeListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.HintDialog;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = BlackListPresenter.class)
public class BlackListActivity extends MBaseActivity<BlackListPresenter> implements BlackListView {
    @BindView(R.id.listview)
    SwipeListView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;

    private List<BlackListDto> datas = new ArrayList<>();
    private BlackListAdapter mAdapter;
    /**
     * Page being requested. It is set to 1 on the first load, on refresh and on error retry, and
     * showData clears the list only when it is 1.
     */
    private int pageNum = 1;
    /** True while a load-more request for pageNum is outstanding. */
    private boolean loadingMore;

    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, BlackListActivity.class);
    }

    /**
     * A retry from the error layout restarts at page 1. loadingMore is cleared so that a later
     * failure cannot roll pageNum back to 0.
     */
    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        loadingMore = false;
        pageNum = 1;
        getPresenter().getBlackList(pageNum);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_black_list;
    }


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("黑名单");

        mAdapter = new BlackListAdapter(mContext, datas);
        mListview.setAdapter(mAdapter);
        initStatus(mRefLayout);

        pageNum = 1;
        getPresenter().getBlackList(pageNum);
    }

    @Override
    protected void initListener() {
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadingMore = false;
                pageNum = 1;
                getPresenter().getBlackList(pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is bumped before the request and loadingMore is set so that a failure
                // can undo the bump. For example, a failed load from page 1 asks for page 2 and
                // then drops back to 1.
                pageNum++;
                loadingMore = true;
                getPresenter().getBlackList(pageNum);
            }
        });

        mAdapter.setOnClickDeleteListener(new BlackListAdapter.onClickDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                HintDialog deleteDialog = new HintDialog(mContext, "提示",
                        "移出黑名单？", new String[]{"取消", "确定"});
                deleteDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        // The tapped position goes to the presenter and comes back in
                        // deleteSucess, which uses it to pick the row to remove.
                        getPresenter().deleteUser(datas.get(position).getUserId(), position);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                deleteDialog.show();
            }

            @Override
            public void onItemClick(int position) {
                PersonHomePageActivity.open(mContext,datas.get(position).getUserId(), 2);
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
        // Only a failed load-more undoes its increment. For example, pageNum 3 goes back to 2, so
        // the next load-more asks for page 3 again. Refresh and retry leave page 1 untouched.
        if (loadingMore) {
            pageNum--;
            loadingMore = false;
        }
        // The error layout appears only when the presenter asks for it. Otherwise the current rows
        // stay and only the toast is shown.
        if (isShowErrorLayout) {
            statusLayoutManager.showErrorLayout();
        }
    }


    @Override
    public void showData(List<BlackListDto> succeed) {
        loadingMore = false;
        // Page 1 replaces the list (first load, refresh or retry), and later pages append to it.
        if (pageNum == 1) {
            datas.clear();
        }
        datas.addAll(succeed);
        mAdapter.notifyDataSetChanged();
        // Emptiness is judged on the whole list, so an empty later page still shows the success
        // layout when earlier rows exist.
        if (datas.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
        // Passes the size of this page, not the total, to the refresh view.
        mRefLayout.onLoad(succeed.size());
    }

    @Override
    public void deleteSucess(int position) {
        try {
            // Removes the user from the chat SDK's blacklist by Hyphenate id. A HyphenateException
            // is only printed, and the local row is removed either way.
            EMClient.getInstance().contactManager().removeUserFromBlackList(datas.get(position).getHxId());
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        datas.remove(position);
        mAdapter.notifyDataSetChanged();
        // After a delete the screen switches to the empty layout once the last row is gone.
        if (datas.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }
}
