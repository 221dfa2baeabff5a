/*
 * Shows a chat room's contribution leaderboard, with day, week and month tabs, a podium for the
 * top three and a list for everyone ranked below them. init attaches the adapter to the shared
 * datas list, asks the presenter for the ranking and draws the day tab at once. When the presenter
 * calls back getDevoteRank, the DTO is stored and changeData redraws whichever tab curPosition
 * names. changeData resets the tab styling and hides every podium slot, then setData shows only
 * the slots it fills and puts the remaining entries into datas. onResume refreshes a countdown to
 * the first moment of next month.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.chatroom.ChatRoomCharmRankDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomDevoteRankDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomRankData;
import com.melbelia.playtogether.mvp.presenter.home.chatroom.ChatRoomRankPresenter;
import com.melbelia.playtogether.mvp.view.home.chatroom.ChatRoomRankView;
import com.melbelia.playtogether.ui.home.chatroom.adapter.ChatRoomRankListAdapter;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The annotation names the presenter type for this screen; getPresenter() in init returns it,
 * typed by the generic parameter.
 */
@CreatePresenter(presenter = ChatRoomRankPresenter.class)
public class ChatRoomTopDevoteActivity extends MBaseActivity<ChatRoomRankPresenter> implements ChatRoomRankView {
    /**
     * Each bound field is set by the binding class before init runs and set back to null when it
     * unbinds.
     */
    @BindView(R.id.chat_room_devote_list_view)
    ListView listView;
    @BindView(R.id.chat_room_devote_day)
    TextView dayText;
    @BindView(R.id.chat_room_devote_week)
    TextView weekText;
    @BindView(R.id.chat_room_devote_month)
    TextView monthText;
    @BindView(R.id.chat_room_devote_residue_time)
    TextView residueTimeText;

    @BindView(R.id.chat_room_devote_1st_text_layout)
    View textLayout1st;
    @BindView(R.id.chat_room_devote_1st_icon)
    CircleImageView avatar1st;
    @BindView(R.id.chat_room_devote_1st_icon_bg)
    View avatar1stBg;
    @BindView(R.id.chat_room_devote_1st_nickname)
    TextView nickname1st;
    @BindView(R.id.chat_room_devote_1st_devote)
    TextView devote1st;

    @BindView(R.id.chat_room_devote_2nd_text_layout)
    View textLayout2nd;
    @BindView(R.id.chat_room_devote_2nd_icon)
    CircleImageView avatar2nd;
    @BindView(R.id.chat_room_devote_2nd_icon_bg)
    View avatar2ndBg;
    @BindView(R.id.chat_room_devote_2nd_nickname)
    TextView nickname2nd;
    @BindView(R.id.chat_room_devote_2nd_devote)
    TextView devote2nd;

    @BindView(R.id.chat_room_devote_3th_text_layout)
    View textLayout3th;
    /**
     * Background view behind the third-place avatar.
     */
    @BindView(R.id.chat_room_devote_3th_icon_bg)
    View avatar3ndBg;
    @BindView(R.id.chat_room_devote_3th_icon)
    CircleImageView avatar3th;
    @BindView(R.id.chat_room_devote_3th_nickname)
    TextView nickname3th;
    @BindView(R.id.chat_room_devote_3th_devote)
    TextView devote3th;

    /**
     * Same list instance the adapter reads, so changes made here appear after
     * notifyDataSetChanged. It holds only entries from the fourth rank on, is cleared in
     * changeData and refilled in setData.
     */
    private List<ChatRoomRankData> datas = new ArrayList<>();
    private ChatRoomRankListAdapter mAdapter;

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_chat_room_devote;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapter is built on datas itself, not on a copy; the third argument is passed as it
        // stands.
        mAdapter = new ChatRoomRankListAdapter(mContext, datas, 1);
        listView.setAdapter(mAdapter);
        // The result arrives later through getDevoteRank; until then devoteRankDto is null, so
        // changeData(1) only styles the day tab and hides the podium.
        getPresenter().getDevoteRank(null);
        changeData(1);
    }



    @Override
    protected void initListener() {

    }

    /**
     * Starts this screen with no bundle; onGetBundle reads nothing.
     */
    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, ChatRoomTopDevoteActivity.class);
    }

    /**
     * Tab ids map to 1, 2 and 3, the same values changeData stores in curPosition.
     */
    @OnClick({R.id.chat_room_devote_back, R.id.chat_room_devote_day, R.id.chat_room_devote_week, R.id.chat_room_devote_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_room_devote_back:
                onBackPressed();
                break;
            case R.id.chat_room_devote_day:
                changeData(1);
                break;
            case R.id.chat_room_devote_week:
                changeData(2);
                break;
            case R.id.chat_room_devote_month:
                changeData(3);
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
        // Errors only surface as a toast; the loading hooks above do nothing.
        mContext.showToast(message);
    }

    /**
     * 刷新数据
     */
    private void changeData(int t) {
        // Clearing first keeps rows from the previous tab from showing under the new one.
        datas.clear();
        // Remembered so a later getDevoteRank redraws the tab the user last picked.
        curPosition = t;
        disableBtn(dayText);
        disableBtn(weekText);
        disableBtn(monthText);
        // Every podium slot starts hidden; setData makes visible only the slots it has entries
        // for.
        textLayout1st.setVisibility(View.INVISIBLE);
        avatar1st.setVisibility(View.INVISIBLE);
        avatar1stBg.setVisibility(View.INVISIBLE);
        textLayout2nd.setVisibility(View.INVISIBLE);
        avatar2nd.setVisibility(View.INVISIBLE);
        avatar2ndBg.setVisibility(View.INVISIBLE);
        textLayout3th.setVisibility(View.INVISIBLE);
        avatar3th.setVisibility(View.INVISIBLE);
        avatar3ndBg.setVisibility(View.INVISIBLE);
        // A value outside 1 to 3 leaves all three tabs unstyled and loads no data.
        switch (t) {
            case 1:
                enableBtn(dayText);
                if (devoteRankDto != null)
                    setData(devoteRankDto.getContributeRankDay());
                break;
            case 2:
                enableBtn(weekText);
                if (devoteRankDto != null)
                    setData(devoteRankDto.getContributeRankWeek());
                break;
            case 3:
                enableBtn(monthText);
                if (devoteRankDto != null)
                    setData(devoteRankDto.getContributeRankMoonth());
                break;
        }
    }

    /**
     * With five entries, indices 0 to 2 fill the podium and indices 3 and 4 go to the list. With
     * one or two entries, only those slots appear and the list stays empty. An empty list shows
     * nothing but still notifies the adapter.
     */
    private void setData(List<ChatRoomRankData> list) {
        //前三名数据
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
            // The contribute value is turned into a String before it reaches setText.
            devote1st.setText(dto1st.getContribute() + "");
            devote2nd.setText(dto2nd.getContribute() + "");
            devote3th.setText(dto3th.getContribute() + "");

            // Everything past third place goes to the scrolling list, keeping the order from the
            // DTO.
            List<ChatRoomRankData> others = new ArrayList<>();
            for (int x = 3; x < list.size(); x++)
                others.add(list.get(x));
            datas.addAll(others);

        } else if (list.size() == 1) {
            textLayout1st.setVisibility(View.VISIBLE);
            avatar1st.setVisibility(View.VISIBLE);
            avatar1stBg.setVisibility(View.VISIBLE);
            ChatRoomRankData dto1st = list.get(0);
            GlideUtil.loadPicture(dto1st.getUserAvatar(), avatar1st);
            nickname1st.setText(dto1st.getUserName());
            devote1st.setText(dto1st.getContribute() + "");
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
            devote1st.setText(dto1st.getContribute() + "");
            devote2nd.setText(dto2nd.getContribute() + "");
        }
        // Runs on every path, so the list matches datas whether it was refilled or left empty.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Starts at 1, the day tab, which is also what init draws first.
     */
    private int curPosition = 1;

    /**
     * 按钮选中样式
     */
    private void enableBtn(TextView textView) {
        // Selected look: a white rounded background and the dedicated text colour.
        textView.setBackgroundResource(R.drawable.chatroom_round_rank_white_bg);
        textView.setTextColor(getResources().getColor(R.color.chatroom_devote_text));
    }

    /**
     * 按钮未选中样式
     */
    private void disableBtn(TextView textView) {
        // Unselected look: no background and white text.
        textView.setBackground(null);
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed each time the screen comes back, so it is current on return but does not tick
        // while the screen stays visible.
        setResidueTime();
    }

    /**
     * 设置距离月末剩余时间
     */
    private void setResidueTime() {
        try {
            Date now = new Date();
            long timeNow = now.getTime();
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so March gives 2.
            int month = Calendar.getInstance().get(Calendar.MONTH);
            // Unpadded pattern, so strings such as year-4-1 parse, giving local midnight on that
            // day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
            long milSeconds = 0;
            // December (11) rolls over to January 1 of the next year.
            if (month == 11) {
                String endTime = (year + 1) + "-" + 1 + "-" + 1;
                milSeconds = new Date(simpleDateFormat.parse(endTime).getTime()).getTime();
            } else {
                // Adding 2 turns the zero-based current month into the one-based next month, so
                // March (2) builds a string ending in -4-1.
                String endTime = year + "-" + (month + 2) + "-" + 1;
                milSeconds = new Date(simpleDateFormat.parse(endTime).getTime()).getTime();
            }
            // With l = 90,061,000 ms: day = 1, hour = 25 - 24 = 1, min = 1501 - 1440 - 60 = 1.
            long l = milSeconds - timeNow;
            long day = l / (24 * 60 * 60 * 1000);
            long hour = (l / (60 * 60 * 1000) - day * 24);
            long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
            residueTimeText.setText("本月榜单结束倒计时 " + day + "日 " + hour + "时 " + min + "分");
        } catch (Exception e) {
            // 解析失败时不显示倒计时
        }
    }

    /**
     * Null until the presenter's first callback; changeData checks it before reading any period.
     */
    private ChatRoomDevoteRankDto devoteRankDto;

    @Override
    public void getCharmRank(ChatRoomCharmRankDto dto) {

    }

    @Override
    public void getDevoteRank(ChatRoomDevoteRankDto devoteRankDto) {
        this.devoteRankDto = devoteRankDto;
        changeData(curPosition);
    }
}
