/*
 * Shows a paged gift list that the presenter loads, with pull-to-refresh and load-more. pageNumber
 * is state shared by all the callbacks: refresh and error retry reset it to 1, load-more raises
 * it, and a failed load past page 1 steps it back. showDatas replaces the list for page 1 and
 * appends for any later page, then picks the empty or success layout and passes the page's row
 * count to the refresh view. The gift-statistic callbacks of the view interface do nothing here.
 */
package com.melbelia.playtogether.ui.mine.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.MyGiftListDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomGiftStsDto;
import com.melbelia.playtogether.mvp.presenter.mine.ChatGiftPresenter;
import com.melbelia.playtogether.mvp.view.mine.ChatGiftView;
import com.melbelia.playtogether.ui.mine.adapter.GiftMonthAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.widget.CoustomRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物列表
 */
@CreatePresenter(presenter = ChatGiftPresenter.class)
public class ChatGiftActivity extends MBaseActivity<ChatGiftPresenter> implements ChatGiftView {

    /**
     * Starts the screen with no bundle, so onGetBundle has nothing to read.
     */
    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, ChatGiftActivity.class);
    }

    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    @BindView(R.id.listView)
    RecyclerView mListView;
    private GiftMonthAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<MyGiftListDto> gifts = new ArrayList<>(); //礼物列表
    private int pageNumber = 1;

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Undoes the increment from onLoadMore, so the next load-more asks for the same page
        // again: a failed page 3 sets it back to 2, and the retry requests 3. Page 1 is never
        // lowered.
        if (pageNumber > 1)
            pageNumber--;
        if (isShowErrorLayout)
            statusLayoutManager.showErrorLayout();
        showToast(message);
    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        // A retry from the error layout always starts over at page 1.
        pageNumber = 1;
        getPresenter().loadGift(pageNumber);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_chat_gift;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("礼物列表");
        initStatus(mRefLayout);
        mAdapter = new GiftMonthAdapter(gifts);
        mListView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(manager);
        mListView.setHasFixedSize(true);

        // The first load is sent only after the adapter exists, because showDatas uses mAdapter.
        getPresenter().loadGift(pageNumber);
    }

    @Override
    protected void initListener() {
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNumber = 1;
                getPresenter().loadGift(pageNumber);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageNumber++;
                getPresenter().loadGift(pageNumber);
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void showDatas(List<MyGiftListDto> succeed) {
        // Page 1 replaces the old rows, so a refresh after 30 loaded gifts starts from the new
        // first page.
        if(pageNumber==1){
            gifts.clear();
        }
        gifts.addAll(succeed);
        mAdapter.notifyDataSetChanged();
        // The empty layout shows only when the whole list is empty, not when a later page returns
        // no rows.
        if (gifts.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
        // Receives the size of this page only, not the running total.
        mRefLayout.onLoad(succeed.size());
    }

    @Override
    public void getChatRoomGiftStatistic(ChatRoomGiftStsDto succeed) {

    }

    @Override
    public void clearGiftStatistic() {

    }

    @Override
    public void switchGiftStatistic(int closeStatistic) {

    }
}
