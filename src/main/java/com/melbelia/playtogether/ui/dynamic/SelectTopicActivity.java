/*
 * Shows a vertical list of topics and returns the one the user taps to the screen that opened it.
 * open starts this screen for a result, init builds the list and asks the presenter for the first
 * page of topics, and the presenter's reply in showTopicList fills the list that the adapter
 * shares with this class. A tap puts the chosen topic's id and name into the result intent and
 * closes the screen.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.DynamicListDto;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.melbelia.playtogether.dto.dynamic.TopicTypeDto;
import com.melbelia.playtogether.mvp.presenter.dynamic.DynamicTopicPresenter;
import com.melbelia.playtogether.mvp.view.dynamic.DynamicTopicView;
import com.melbelia.playtogether.ui.dynamic.adapter.SelectTopicAdapter;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = DynamicTopicPresenter.class)
public class SelectTopicActivity extends MBaseActivity<DynamicTopicPresenter> implements DynamicTopicView {
    @BindView(R.id.select_topic_recycler_view)
    RecyclerView recyclerView;
    SelectTopicAdapter mAdapter;
    /**
     * Backing list handed to the adapter in init; it is refilled in place and never replaced, so
     * the adapter keeps seeing the same list.
     */
    List<TopicDto> datas = new ArrayList<>();

    public static void open(MBaseActivity context) {
        Intent intent = new Intent(context, SelectTopicActivity.class);
        // Request code 10003 is what the caller's result handler receives together with the
        // topicId and topicName extras.
        context.startActivityForResult(intent, 10003);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_select_topic;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("选择话题");
        mAdapter = new SelectTopicAdapter(datas);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));
        // Requests page 1 with no second argument; the answer arrives through showTopicList.
        getPresenter().getTopicInfoList(1, null);
    }

    @Override
    protected void initListener() {
        // mAdapter is only created in init, so this registration relies on init having run first.
        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("topicId", datas.get(position).getId());
            intent.putExtra("topicName", datas.get(position).getTopicName());
            // A result is set only on a tap, so leaving with back gives the caller no extras.
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    @Override
    public void showTopicList(List<TopicDto> dtoList) {
        // Clearing before adding makes each reply replace the list rather than append to it; an
        // empty reply leaves the list empty.
        datas.clear();
        datas.addAll(dtoList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDynamicList(List<DynamicListDto> dtoList) {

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
