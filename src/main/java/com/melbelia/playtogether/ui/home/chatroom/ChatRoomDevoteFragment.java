/*
 * Shows a chat room's contribution leaderboard with day, week and month tabs, a top-three podium,
 * a list for the lower ranks and a countdown to the end of the month. firstInit reads the room id
 * from the arguments, asks the presenter for rank data and draws the day tab straight away. When
 * the presenter calls back getDevoteRank, the result is stored and the current tab is redrawn. Tab
 * clicks and that callback both go through changeData, which resets the tab styles and the podium
 * and then passes the chosen list to setData. setData fills the podium, puts the remaining ranks
 * into datas and notifies the adapter.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.annotation.SuppressLint;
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
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@CreatePresenter(presenter = ChatRoomRankPresenter.class)
public class ChatRoomDevoteFragment extends MBaseFragment<ChatRoomRankPresenter> implements ChatRoomRankView {

    @BindView(R.id.fm_chat_room_devote_list_view)
    ListView listView;
    @BindView(R.id.fm_chat_room_devote_day)
    TextView dayText;
    @BindView(R.id.fm_chat_room_devote_week)
    TextView weekText;
    @BindView(R.id.fm_chat_room_devote_month)
    TextView monthText;
    @BindView(R.id.fm_chat_room_devote_residue_time)
    TextView residueTimeText;
    @BindView(R.id.fm_chat_room_devote_1st_text_layout)
    View textLayout1st;
    @BindView(R.id.fm_chat_room_devote_1st_icon)
    CircleImageView avatar1st;
    @BindView(R.id.fm_chat_room_devote_1st_icon_bg)
    View avatar1stBg;
    @BindView(R.id.fm_chat_room_devote_1st_nickname)
    TextView nickname1st;
    @BindView(R.id.fm_chat_room_devote_1st_total)
    TextView total1st;

    @BindView(R.id.fm_chat_room_devote_2nd_text_layout)
    View textLayout2nd;
    @BindView(R.id.fm_chat_room_devote_2nd_icon)
    CircleImageView avatar2nd;
    @BindView(R.id.fm_chat_room_devote_2nd_icon_bg)
    View avatar2ndBg;
    @BindView(R.id.fm_chat_room_devote_2nd_nickname)
    TextView nickname2nd;
    @BindView(R.id.fm_chat_room_devote_2nd_total)
    TextView total2nd;

    @BindView(R.id.fm_chat_room_devote_3th_text_layout)
    View textLayout3th;
    @BindView(R.id.fm_chat_room_devote_3th_icon)
    CircleImageView avatar3th;
    @BindView(R.id.fm_chat_room_devote_3th_icon_bg)
    View avatar3ndBg;
    @BindView(R.id.fm_chat_room_devote_3th_nickname)
    TextView nickname3th;
    @BindView(R.id.fm_chat_room_devote_3th_total)
    TextView total3th;

    /**
     * Created in firstInit over datas; setData refreshes it through notifyDataSetChanged after
     * changing datas.
     */
    private ChatRoomRankListAdapter mAdapter;
    private String chatRoomId;
    /**
     * Selected tab: 1 is day, 2 is week, 3 is month. It is kept so that a getDevoteRank result
     * arriving later is drawn for the tab the user is on.
     */
    private int curPosition = 1;
    /**
     * Ranks below third place for the selected tab; changeData clears it on every tab change.
     */
    private List<ChatRoomRankData> datas = new ArrayList<>();
    /**
     * Latest rank result from the presenter. It is null until getDevoteRank is called, and
     * changeData skips filling while it is null.
     */
    private ChatRoomDevoteRankDto devoteRankDto;

    /** For the system, which recreates the fragment with its arguments. */
    public ChatRoomDevoteFragment() {
    }

    /**
     * The id goes into the arguments bundle as well as the field, because a fragment rebuilt by
     * the system through the no-argument constructor can only get it back from there.
     */
    public ChatRoomDevoteFragment(String chatRoomId) {
        this.chatRoomId = chatRoomId;
        Bundle arguments = new Bundle();
        arguments.putString("chatRoomId", chatRoomId);
        setArguments(arguments);
    }

    @Override
    protected int getViewId() {
        return R.layout.framgent_chat_room_devote;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {

        // The adapter is attached before the request is sent, so a later callback can fill datas
        // and notify it.
        mAdapter = new ChatRoomRankListAdapter(mContext, datas,1);
        listView.setAdapter(mAdapter);

        // Read from the arguments rather than the field, so a recreated instance also has the room
        // id.
        chatRoomId = getArguments().getString("chatRoomId");
        getPresenter().getDevoteRank(chatRoomId);

        // Styles the day tab and hides the podium while the request is still pending; the data is
        // drawn once getDevoteRank arrives.
        changeData(1);
    }


    /**
     * The month view maps to 3 and the week view to 2, matching the codes changeData switches on
     * rather than the order of the ids here.
     */
    @OnClick({R.id.fm_chat_room_devote_day, R.id.fm_chat_room_devote_month, R.id.fm_chat_room_devote_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fm_chat_room_devote_day:
                changeData(1);
                break;
            case R.id.fm_chat_room_devote_month:
                changeData(3);
                break;
            case R.id.fm_chat_room_devote_week:
                changeData(2);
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
        mContext.showToast(message);
    }

    @Override
    public void getCharmRank(ChatRoomCharmRankDto succeed) {

    }

    /**
     * Everything is reset first: datas is cleared, all three tabs are unstyled and all three
     * podium slots are hidden, so a shorter list on the new tab leaves nothing behind from the
     * previous one. A value of t outside 1 to 3 leaves every tab unstyled and the podium hidden.
     */
    private void changeData(int t) {

        datas.clear();

        curPosition = t;

        disableBtn(dayText);
        disableBtn(weekText);
        disableBtn(monthText);

        textLayout1st.setVisibility(View.INVISIBLE);
        avatar1st.setVisibility(View.INVISIBLE);
        avatar1stBg.setVisibility(View.INVISIBLE);

        textLayout2nd.setVisibility(View.INVISIBLE);
        avatar2nd.setVisibility(View.INVISIBLE);
        avatar2ndBg.setVisibility(View.INVISIBLE);

        textLayout3th.setVisibility(View.INVISIBLE);
        avatar3th.setVisibility(View.INVISIBLE);
        avatar3ndBg.setVisibility(View.INVISIBLE);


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
     * Branches by size. Three or more entries fill the podium and move the rest into datas. One or
     * two entries fill only those podium slots. An empty list shows nothing. For example, five
     * entries put indexes 0 to 2 on the podium and indexes 3 and 4 in the list.
     */
    private void setData(List<ChatRoomRankData> list) {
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

            // Concatenating with an empty string turns the contribute value into text for setText.
            total1st.setText(dto1st.getContribute() + "");
            total2nd.setText(dto2nd.getContribute() + "");
            total3th.setText(dto3th.getContribute() + "");


            // Only entries from index 3 onward go to the list, because the first three are already
            // on the podium.
            List<ChatRoomRankData> others = new ArrayList<>();
            for (int x = 3; x < list.size(); x++) {
                others.add(list.get(x));
            }
            datas.addAll(others);

        } else if (list.size() == 1) {
            textLayout1st.setVisibility(View.VISIBLE);
            avatar1st.setVisibility(View.VISIBLE);
            avatar1stBg.setVisibility(View.VISIBLE);

            ChatRoomRankData dto1st = list.get(0);

            GlideUtil.loadPicture(dto1st.getUserAvatar(), avatar1st);
            nickname1st.setText(dto1st.getUserName());

            total1st.setText(dto1st.getContribute() + "");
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

            total1st.setText(dto1st.getContribute() + "");
            total2nd.setText(dto2nd.getContribute() + "");

        }

        // Runs in every branch, because changeData cleared datas before this call and the list
        // must be redrawn even when it stays empty.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Style for the selected tab: a red background drawable and white text.
     */
    private void enableBtn(TextView textView) {
        textView.setBackgroundResource(R.drawable.solid_bg_red);
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Style for the unselected tabs: no background and the color_333333 text color.
     */
    private void disableBtn(TextView textView) {
        textView.setBackground(null);
        textView.setTextColor(getResources().getColor(R.color.color_333333));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown is only recomputed here, so the text stays fixed while the fragment is on
        // screen.
        setResidueTime();
    }

    private void setResidueTime() {
        // If parsing or anything below throws, the exception is swallowed and the countdown text
        // keeps its previous value.
        try {
            // 当前时间
            Date currentTime = new Date();
            long currentTimestamp = currentTime.getTime();
            // 获取日历实例
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so this holds the current month index from 0 to 11;
            // adding 2 below gives the 1-based number of the following month.
            int nextMonth = Calendar.getInstance().get(Calendar.MONTH);
            long endTime;


            // The pattern yyyy-M-d parses month and day without zero padding, and the result is
            // midnight in the default time zone.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");

            // Index 11 is the last month of the year, so the end point rolls over to month 1 of
            // the next year.
            if (nextMonth == 11) {
                String time = "" + (year + 1) + "-" + 1 + "-1";
                endTime = new Date(format.parse(time).getTime()).getTime();
            } else {
                String time = "" + year + "-" + (nextMonth + 2) + "-1";
                endTime = new Date(format.parse(time).getTime()).getTime();
            }
            // Milliseconds from now until the start of the following month.
            long diffTimestamp = endTime - currentTimestamp;

            long oneSecond = 1000;
            long oneMinute = oneSecond*60;
            long oneHour = oneMinute* 60;
            long oneDay = oneHour* 24;

            // Worked example: a diff of 183,900,000 ms gives 2 days (172,800,000 ms). The
            // remaining 11,100,000 ms gives 3 hours, and the remaining 300,000 ms gives 5 minutes.
            // Leftover seconds are dropped.
            long day = diffTimestamp / oneDay;
            long hour = (diffTimestamp - oneDay*day) / oneHour;
            long minute = (diffTimestamp - oneDay*day - hour*oneHour) / oneMinute;

            residueTimeText.setText("本月榜单结束倒计时 " + day + "日 " + hour + "时 " + minute + "分");

        } catch (Exception e) {

        }
    }

    /**
     * Presenter callback: stores the result and redraws the tab that is currently selected instead
     * of falling back to the day tab.
     */
    @Override
    public void getDevoteRank(ChatRoomDevoteRankDto succeed) {
        this.devoteRankDto = succeed;
        changeData(curPosition);
    }
}
