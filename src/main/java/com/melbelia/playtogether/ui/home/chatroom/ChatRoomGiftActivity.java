/*
 * Shows a room's gift ranking: the first three entries fill three fixed podium slots, any further
 * entries go to a list view, and two buttons toggle or clear the statistic through the presenter.
 * open puts the room id in a bundle and onGetBundle reads it back. init attaches the adapter over
 * the shared datas list and asks the presenter for the statistic. Each presenter callback either
 * redraws the screen or requests a fresh statistic, so every change ends in a reload that clears
 * datas and rebuilds the podium and list. The last-read switch state is kept so the toggle button
 * knows which value to send.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.MyGiftListDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomGiftStsDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomRankData;
import com.melbelia.playtogether.mvp.presenter.mine.ChatGiftPresenter;
import com.melbelia.playtogether.mvp.view.mine.ChatGiftView;
import com.melbelia.playtogether.ui.home.chatroom.adapter.ChatRoomRankListAdapter;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the base activity which presenter class to pair with this view; getPresenter() returns it
 * typed through the generic parameter.
 */
@CreatePresenter(presenter = ChatGiftPresenter.class)
public class ChatRoomGiftActivity extends MBaseActivity<ChatGiftPresenter> implements ChatGiftView {

    /**
     * Shows entries ranked fourth and below, drawn from datas through mAdapter.
     */
    @BindView(R.id.chat_room_gift_list_view)
    ListView listView;
    /**
     * Each podium slot has a text block, an avatar and an avatar background, and setData shows or
     * hides all three together.
     */
    @BindView(R.id.chat_room_gift_1st_text_layout)
    View textLayout1st;
    @BindView(R.id.chat_room_gift_1st_icon)
    CircleImageView avatar1st;
    @BindView(R.id.chat_room_gift_1st_icon_bg)
    View avatar1stBg;
    @BindView(R.id.chat_room_gift_1st_nickname)
    TextView nickname1st;
    @BindView(R.id.chat_room_gift_1st_total_gift)
    TextView totalGift1st;
    /**
     * Tap target for toggling the statistic; its label follows the last-read switch state.
     */
    @BindView(R.id.chat_room_gift_open_close_sts)
    TextView openCloseText;

    @BindView(R.id.chat_room_gift_2nd_text_layout)
    View textLayout2nd;
    @BindView(R.id.chat_room_gift_2nd_icon)
    CircleImageView avatar2nd;
    @BindView(R.id.chat_room_gift_2nd_icon_bg)
    View avatar2ndBg;
    @BindView(R.id.chat_room_gift_2nd_nickname)
    TextView nickname2nd;
    @BindView(R.id.chat_room_gift_2nd_total_gift)
    TextView totalGift2nd;

    @BindView(R.id.chat_room_gift_3th_text_layout)
    View textLayout3th;
    @BindView(R.id.chat_room_gift_3th_icon)
    CircleImageView avatar3th;
    @BindView(R.id.chat_room_gift_3th_icon_bg)
    View avatar3ndBg;
    @BindView(R.id.chat_room_gift_3th_nickname)
    TextView nickname3th;
    @BindView(R.id.chat_room_gift_3th_total_gift)
    TextView totalGift3th;

    private ChatRoomRankListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter: it is cleared on each statistic result and refilled in
     * setData, so the adapter must be notified after each change.
     */
    private List<ChatRoomRankData> datas = new ArrayList<>();

    /**
     * Last switch value read from the server; 1 makes the next tap send 2, and any other value
     * makes it send 1.
     */
    private int switchGiftStatistic;
    /**
     * Room id from the launch bundle, passed to every presenter call.
     */
    private long roomId;

    /**
     * Passes the room id under the same key that onGetBundle reads, so the two keys must stay in
     * sync.
     */
    public static void open(MBaseActivity mContext, final long roomId) {
        Bundle bundle = new Bundle();
        bundle.putLong("roomId",roomId);
        mContext.startActivity(bundle,ChatRoomGiftActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.avtivity_chat_room_gift_rank;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // getLong gives 0 when the key is absent.
        roomId = bundle.getLong("roomId");
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("礼物统计");
        mAdapter = new ChatRoomRankListAdapter(mContext, datas, 3);
        listView.setAdapter(mAdapter);
        // Runs after the adapter is attached, so the result callback can fill datas and notify it.
        getPresenter().getChatRoomGiftStatistic(roomId);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.chat_room_gift_open_close_sts, R.id.chat_room_gift_clear_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_room_gift_open_close_sts:
                // Example: if the server last reported 1, the tap sends 2; after 2 or any other
                // value it sends 1. The label only changes after the reload that the switch
                // callback starts.
                if (switchGiftStatistic == 1) {
                    getPresenter().switchGiftStatistic(roomId, 2);
                } else {
                    getPresenter().switchGiftStatistic(roomId, 1);
                }
                break;
            case R.id.chat_room_gift_clear_data:
                // The matching callback, clearGiftStatistic, then reloads the statistic.
                getPresenter().clearGiftStatistic(roomId);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Only the message is shown; the code and the error-layout flag are not used.
        mContext.showToast(message);
    }

    @Override
    public void showDatas(List<MyGiftListDto> succeed) {

    }

    /**
     * Redraws the podium from a ranked list. All nine podium views start hidden, then one, two or
     * three slots are shown and filled by list size. Only with three or more entries are items
     * from index 3 onward added to datas; an empty list leaves the podium hidden and the list
     * empty.
     */
    private void setData(List<ChatRoomRankData> list) {
        textLayout1st.setVisibility(View.INVISIBLE);
        avatar1st.setVisibility(View.INVISIBLE);
        avatar1stBg.setVisibility(View.INVISIBLE);

        textLayout2nd.setVisibility(View.INVISIBLE);
        avatar2nd.setVisibility(View.INVISIBLE);
        avatar2ndBg.setVisibility(View.INVISIBLE);

        textLayout3th.setVisibility(View.INVISIBLE);
        avatar3th.setVisibility(View.INVISIBLE);
        avatar3ndBg.setVisibility(View.INVISIBLE);

        // Example: five entries fill all three slots and put the entries at index 3 and 4 into the
        // list, while exactly three entries leave the list empty.
        if (list.size() >= 3) {
            textLayout1st.setVisibility(View.VISIBLE);
            avatar1st.setVisibility(View.VISIBLE);
            avatar1stBg.setVisibility(View.VISIBLE);

            textLayout2nd.setVisibility(View.VISIBLE);
            avatar2nd.setVisibility(View.VISIBLE);
            avatar2ndBg.setVisibility(View.VISIBLE);

            textLayout3th.setVisibility(View.VISIBLE);
            avatar3th.setVisibility(View.VISIBLE);
            avatar3ndBg.setVisibility(View.VISIBLE);

            ChatRoomRankData dto1st = list.get(0);
            ChatRoomRankData dto2nd = list.get(1);
            ChatRoomRankData dto3th = list.get(2);

            GlideUtil.loadPicture(dto1st.getUserAvatar(), avatar1st);
            GlideUtil.loadPicture(dto2nd.getUserAvatar(), avatar2nd);
            GlideUtil.loadPicture(dto3th.getUserAvatar(), avatar3th);

            nickname1st.setText(dto1st.getUserName());
            nickname2nd.setText(dto2nd.getUserName());
            nickname3th.setText(dto3th.getUserName());

            // Concatenating with an empty string passes a String, so setText never reads the value
            // as a resource id, as it would with a plain int.
            totalGift1st.setText("" + dto1st.getGlamour());
            totalGift2nd.setText("" + dto2nd.getGlamour());
            totalGift3th.setText("" + dto3th.getGlamour());

            List<ChatRoomRankData> others = new ArrayList<>();

            for (int x = 3; x < list.size(); x++) {
                others.add(list.get(x));
            }

            // datas was cleared by getChatRoomGiftStatistic before this call, so addAll does not
            // duplicate earlier rows.
            datas.addAll(others);
        } else if (list.size() == 1) {
            textLayout1st.setVisibility(View.VISIBLE);
            avatar1st.setVisibility(View.VISIBLE);
            avatar1stBg.setVisibility(View.VISIBLE);

            ChatRoomRankData dto1st = list.get(0);

            GlideUtil.loadPicture(dto1st.getUserAvatar(), avatar1st);

            nickname1st.setText(dto1st.getUserName());

            totalGift1st.setText("" + dto1st.getGlamour());


        } else if (list.size() == 2) {
            textLayout1st.setVisibility(View.VISIBLE);
            avatar1st.setVisibility(View.VISIBLE);
            avatar1stBg.setVisibility(View.VISIBLE);

            textLayout2nd.setVisibility(View.VISIBLE);
            avatar2nd.setVisibility(View.VISIBLE);
            avatar2ndBg.setVisibility(View.VISIBLE);

            ChatRoomRankData dto1st = list.get(0);
            ChatRoomRankData dto2nd = list.get(1);

            GlideUtil.loadPicture(dto1st.getUserAvatar(), avatar1st);
            GlideUtil.loadPicture(dto2nd.getUserAvatar(), avatar2nd);

            nickname1st.setText(dto1st.getUserName());
            nickname2nd.setText(dto2nd.getUserName());

            totalGift1st.setText("" + dto1st.getGlamour());
            totalGift2nd.setText("" + dto2nd.getGlamour());
        }

        // Runs in every branch, including the empty one, so the list matches datas whether it was
        // cleared or refilled.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getChatRoomGiftStatistic(ChatRoomGiftStsDto succeed) {
        // Clearing here, before setData, keeps repeated loads from stacking rows.
        datas.clear();
        // Stored before the label is chosen so the next tap toggles from this value; 1 picks one
        // label and any other value picks the other.
        switchGiftStatistic = succeed.getCloseStatistic();
        if (switchGiftStatistic == 1) {
            openCloseText.setText("开启统计");
        } else {
            openCloseText.setText("关闭统计");
        }
        setData(succeed.getGiftStatistic());
    }

    @Override
    public void clearGiftStatistic() {
        // Reloads from the presenter instead of clearing locally, so the screen shows the server's
        // state.
        getPresenter().getChatRoomGiftStatistic(roomId);
        showToast("已清空统计");
    }

    @Override
    public void switchGiftStatistic(int closeStatistic) {
        getPresenter().getChatRoomGiftStatistic(roomId);
        // The toast depends on the value that was sent, not on the reloaded state.
        if (closeStatistic == 1) {
            showToast("已关闭统计");
        } else {
            showToast("已开启统计");
        }
    }
}
