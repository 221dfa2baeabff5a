/*
 * Shows a paged, pull-to-refresh list of topics for one topic type, and a tap either opens a
 * topic's detail screen or posts the chosen topic on the EventBus. The factory methods store
 * topicName, topicTypeId and optionally type in the arguments, and the private getters read them
 * back, turning 0 into null. firstInit builds the adapter over dataList, init requests the first
 * page through the presenter, and the refresh listener moves pageNum before each further request.
 * Results come back through showTopicList, which replaces or extends the shared dataList, and
 * showErrorMessage undoes a failed page step.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.TopicEven;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.DynamicListDto;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.melbelia.playtogether.dto.dynamic.TopicTypeDto;
import com.melbelia.playtogether.mvp.presenter.dynamic.DynamicTopicPresenter;
import com.melbelia.playtogether.mvp.view.dynamic.DynamicTopicView;
import com.melbelia.playtogether.ui.dynamic.adapter.DynamicTopicAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = DynamicTopicPresenter.class)
public class DynamicTopicFragment extends MBaseFragment<DynamicTopicPresenter> implements DynamicTopicView {

    @BindView(R.id.topic_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.topic_refresh_view)
    CoustomRefreshView mRefLayout;

    @BindView(R.id.topic_goto_square)
    View topicGotoSquare;

    private DynamicTopicAdapter mAdapter;

    /**
     * Page last requested; 1 means the next result replaces the list. Load-more raises it before
     * the request, and showErrorMessage lowers it again if the request fails.
     */
    private int pageNum = 1;
    /**
     * The adapter holds this same list, so only showTopicList changes its contents and then
     * notifies the adapter.
     */
    private ArrayList<TopicDto> dataList = new ArrayList<>();

    /**
     * Built without a type, so gettype returns null and a tap on a topic opens its detail screen.
     */
    public static DynamicTopicFragment getInstance(String topicName, int topicTypeId){
        DynamicTopicFragment fragment = new DynamicTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topicName", topicName);
        bundle.putInt("topicTypeId", topicTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }
    /*点击添加话题*/
    public static DynamicTopicFragment getInstance(String topicName, int topicTypeId, int type){
        DynamicTopicFragment fragment = new DynamicTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topicName", topicName);
        bundle.putInt("topicTypeId", topicTypeId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * True only when the topic name argument equals the literal marker string, and init shows the
     * go-to-square entry in exactly that case.
     */
    private boolean isNotSquare(){
        return getTopicName().equals("#话题#");
    }

    private String getTopicName(){
        // An absent or null topicName reads as an empty string, so isNotSquare compares against a
        // non-null value.
        return getArguments().getString("topicName", "");
    }

    private Integer getTopicTypeId(){
        // 0, which is also what an absent key yields, becomes null, so the presenter receives null
        // rather than a zero id.
        int topicTypeId = getArguments().getInt("topicTypeId", 0);
        return topicTypeId == 0 ? null : topicTypeId;
    }

    private Integer gettype(){
        // Same 0-to-null mapping as getTopicTypeId; onItem tests the result against null and then
        // against 1.
        int type = getArguments().getInt("type", 0);
        return type == 0 ? null : type;
    }

    public DynamicTopicFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void initListener() {
        topicGotoSquare.setOnClickListener(v -> TopicSquareActivity.open(mContext));
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts at page 1 so that showTopicList clears dataList before adding
                // the new results.
                pageNum = 1;
                getTopicInfoList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page advances before the request, e.g. from 2 to 3; if the request fails,
                // showErrorMessage returns it to 2.
                pageNum++;
                getTopicInfoList();
            }
        });
        // mAdapter is created in firstInit, so this line needs firstInit to have run before
        // initListener.
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // Three cases: no type opens the topic detail, type 1 posts the topic name and id
                // on the EventBus for any registered subscriber, and any other type also opens the
                // detail.
                if (gettype() == null){
                    TopicDetailTwoActivity.open(mContext, dataList.get(position));
                }else if (gettype() == 1){
                    EventBus.getDefault().post(TopicEven.getInstance(dataList.get(position).getTopicName(), dataList.get(position).getId()));
                }else {
                    TopicDetailTwoActivity.open(mContext, dataList.get(position));
                }
            }
        });
    }

    private void getTopicInfoList() {
        getPresenter().getTopicInfoList(pageNum, getTopicTypeId());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The square entry is visible only for the marker topic name; every other name hides it.
        if (isNotSquare()){
            topicGotoSquare.setVisibility(View.VISIBLE);
        }else{
            topicGotoSquare.setVisibility(View.GONE);
        }
        // Requests the current page, 1 on first display, with the type id from the arguments,
        // which may be null.
        getPresenter().getTopicInfoList(pageNum, getTopicTypeId());
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        // The adapter wraps dataList itself, so items added later appear after
        // notifyDataSetChanged without passing a new list.
        mAdapter = new DynamicTopicAdapter(dataList);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        mContext.showToast(message);
        // Steps back a failed load-more so the next pull asks for the same page again, e.g. a
        // failure on page 3 leaves pageNum at 2. Page 1 stays at 1.
        if (pageNum > 1){
            pageNum--;
        }
        // Ends the refresh or load-more animation on failure, just as showTopicList does on
        // success.
        mRefLayout.finishRefreshLoadingMore();
    }

    @Override
    public void showDynamicList(List<DynamicListDto> dtoList) {

    }

    @Override
    public void showTopicList(List<TopicDto> result) {
        // Page 1 replaces the list, and later pages append to it.
        if (pageNum == 1){
            dataList.clear();
        }
        dataList.addAll(result);
        // Passes the number of items in this page to the refresh view.
        mRefLayout.onLoad(result.size());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTopicTypeList(List<TopicTypeDto> dtoList) {

    }

    @Override
    public void followUser(int position) {

    }

    @Override
    public void praiseSuccess(int position) {

    }

    @Override
    public void showChatRoomGiftList(ChatGiftDto succeed, int position) {

    }

    @Override
    public void showSendSuccess(String giftName, String giftImage) {

    }

    @Override
    public void showCreateSuccess() {

    }
}
