/*
 * Shows a chat room charm ranking with day, week and month tabs: a podium for the top three
 * entries, a list for the rest, and a countdown to the start of next month. On init it hands the
 * shared datas list to the adapter, asks the presenter for the charm ranks and selects the day
 * tab. When the presenter calls getCharmRank, the result is stored and the current tab is redrawn.
 * Tab clicks and that callback both go through changeData, which resets the podium and list before
 * setData fills them from the chosen period.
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

@CreatePresenter(presenter = ChatRoomRankPresenter.class)
public class ChatRoomTopCharmActivity extends MBaseActivity<ChatRoomRankPresenter> implements ChatRoomRankView {

    @BindView(R.id.chat_room_charm_list_view)
    ListView listView;

    @BindView(R.id.chat_room_charm_day)
    TextView dayText;
    @BindView(R.id.chat_room_charm_week)
    TextView weekText;
    @BindView(R.id.chat_room_charm_month)
    TextView monthText;

    @BindView(R.id.chat_room_charm_residue_time)
    TextView residueTimeText;

    @BindView(R.id.chat_room_charm_1st_text_layout)
    View textLayout1st;
    @BindView(R.id.chat_room_charm_1st_icon)
    CircleImageView avatar1st;
    @BindView(R.id.chat_room_charm_1st_icon_bg)
    View avatar1stBg;
    @BindView(R.id.chat_room_charm_1st_nickname)
    TextView nickname1st;
    @BindView(R.id.chat_room_charm_1st_devote)
    TextView devote1st;

    @BindView(R.id.chat_room_charm_2nd_text_layout)
    View textLayout2nd;
    @BindView(R.id.chat_room_charm_2nd_icon)
    CircleImageView avatar2nd;
    @BindView(R.id.chat_room_charm_2nd_icon_bg)
    View avatar2ndBg;
    @BindView(R.id.chat_room_charm_2nd_nickname)
    TextView nickname2nd;
    @BindView(R.id.chat_room_charm_2nd_devote)
    TextView devote2nd;

    @BindView(R.id.chat_room_charm_3th_text_layout)
    View textLayout3th;
    @BindView(R.id.chat_room_charm_3th_icon)
    CircleImageView avatar3th;
    @BindView(R.id.chat_room_charm_3th_icon_bg)
    View avatar3ndBg;
    @BindView(R.id.chat_room_charm_3th_nickname)
    TextView nickname3th;
    @BindView(R.id.chat_room_charm_3th_devote)
    TextView devote3th;

    private ChatRoomRankListAdapter mAdapter;

    /**
     * Tab code kept between calls: 1 is day, 2 is week, 3 is month. It starts at 1 to match the
     * day tab chosen in init.
     */
    private int curPosition = 1;
    /**
     * Backing list handed to the adapter in init. It is cleared and refilled in place and never
     * replaced, so notifyDataSetChanged sees the changes.
     */
    private List<ChatRoomRankData> datas = new ArrayList<>();
    /**
     * Null until the presenter's first getCharmRank callback, so a tab chosen before then shows an
     * empty podium and list.
     */
    private ChatRoomCharmRankDto roomCharmRankDto;

    /**
     * Needs no extras, since onGetBundle reads nothing.
     */
    public static void open(MBaseActivity context){
        context.startActivity(null, ChatRoomTopCharmActivity.class);
    }

    @OnClick({R.id.chat_room_charm_back, R.id.chat_room_charm_day,
            R.id.chat_room_charm_month, R.id.chat_room_charm_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_room_charm_back:
                onBackPressed();
                break;
            case R.id.chat_room_charm_day:
                changeData(1);
                break;
            // Month maps to 3 and week to 2, whatever the order of the cases here.
            case R.id.chat_room_charm_month:
                changeData(3);
                break;
            case R.id.chat_room_charm_week:
                changeData(2);
                break;
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_chat_room_charm;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle state) {
        // The adapter shares the datas field itself, which is why changeData and setData edit that
        // list rather than building a new one.
        mAdapter = new ChatRoomRankListAdapter(mContext, datas, 2);
        listView.setAdapter(mAdapter);
        // The result arrives later through getCharmRank. changeData(1) runs at once so the day tab
        // is highlighted and the podium hidden while waiting.
        getPresenter().getCharmRank(null);
        changeData(1);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String msg, boolean hasData) {
        mContext.showToast(msg);
    }

    /**
     * Resets all three tabs and all nine podium views first, so switching to a period with fewer
     * entries leaves no stale avatars. For example, going from week with 5 entries to day with 1
     * shows only first place and an empty list. A value outside 1 to 3 leaves everything cleared
     * and no tab highlighted.
     */
    private void changeData(int t){
        // Clearing here is what empties the list when the new period has fewer than four entries,
        // since setData only appends.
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

        switch (t){
            case 1:
                enableBtn(dayText);
                if (roomCharmRankDto != null) {
                    setData(roomCharmRankDto.getGlamourRankDay());
                }
                break;
            case 2:
                enableBtn(weekText);
                if (roomCharmRankDto != null) {
                    setData(roomCharmRankDto.getGlamourRankWeek());
                }
                break;
            case 3:
                enableBtn(monthText);
                if (roomCharmRankDto != null) {
                    setData(roomCharmRankDto.getGlamourRankMoonth());
                }
                break;
        }
    }

    /**
     * The parameter shadows the field: reads go to the period's list, while this.datas is the
     * adapter's list. The period list must not be null, since size() is called on it. Entries 0 to
     * 2 fill the podium and entries from index 3 on go to the list. For example, 5 entries put 3
     * on the podium and 2 in the list, 1 or 2 entries fill only those places, and 0 entries show
     * nothing.
     */
    private void setData(List<ChatRoomRankData> datas){
        if (datas.size() >= 3) {
            textLayout1st.setVisibility(View.VISIBLE);
            avatar1st.setVisibility(View.VISIBLE);
            avatar1stBg.setVisibility(View.VISIBLE);
            textLayout2nd.setVisibility(View.VISIBLE);
            avatar2nd.setVisibility(View.VISIBLE);
            avatar2ndBg.setVisibility(View.VISIBLE);
            textLayout3th.setVisibility(View.VISIBLE);
            avatar3th.setVisibility(View.VISIBLE);
            avatar3ndBg.setVisibility(View.VISIBLE);

            ChatRoomRankData o1 = datas.get(0);
            ChatRoomRankData o2 = datas.get(1);
            ChatRoomRankData o3 = datas.get(2);

            GlideUtil.loadPicture(o1.getUserAvatar(), avatar1st);
            GlideUtil.loadPicture(o2.getUserAvatar(), avatar2nd);
            GlideUtil.loadPicture(o3.getUserAvatar(), avatar3th);

            nickname1st.setText(o1.getUserName());
            nickname2nd.setText(o2.getUserName());
            nickname3th.setText(o3.getUserName());

            // Concatenating with an empty string turns the value into text before it reaches
            // setText.
            devote1st.setText("" + o1.getGlamour());
            devote2nd.setText("" + o2.getGlamour());
            devote3th.setText("" + o3.getGlamour());

            List<ChatRoomRankData> lists = new ArrayList<>();
            for (int i = 3; i < datas.size(); i++) {
                lists.add(datas.get(i));
            }

            this.datas.addAll(lists);

        } else if (datas.size() == 1) {
            textLayout1st.setVisibility(View.VISIBLE);
            avatar1st.setVisibility(View.VISIBLE);
            avatar1stBg.setVisibility(View.VISIBLE);

            ChatRoomRankData o1 = datas.get(0);
            GlideUtil.loadPicture(o1.getUserAvatar(), avatar1st);
            nickname1st.setText(o1.getUserName());
            devote1st.setText("" + o1.getGlamour());

        } else if (datas.size() == 2) {
            textLayout1st.setVisibility(View.VISIBLE);
            avatar1st.setVisibility(View.VISIBLE);
            avatar1stBg.setVisibility(View.VISIBLE);
            textLayout2nd.setVisibility(View.VISIBLE);
            avatar2nd.setVisibility(View.VISIBLE);
            avatar2ndBg.setVisibility(View.VISIBLE);

            ChatRoomRankData o1 = datas.get(0);
            ChatRoomRankData o2 = datas.get(1);

            GlideUtil.loadPicture(o1.getUserAvatar(), avatar1st);
            GlideUtil.loadPicture(o2.getUserAvatar(), avatar2nd);

            nickname1st.setText(o1.getUserName());
            nickname2nd.setText(o2.getUserName());

            devote1st.setText("" + o1.getGlamour());
            devote2nd.setText("" + o2.getGlamour());
        }
        // Runs on every path, including fewer than three entries, so the list redraws after the
        // clear in changeData.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The selected tab gets the rounded white background and the charm text colour. disableBtn
     * strips the background and sets white text.
     */
    private void enableBtn(TextView btn){
        btn.setBackgroundResource(R.drawable.chatroom_round_rank_white_bg);
        btn.setTextColor(getResources().getColor(R.color.chatroom_charm_text));
    }
    private void disableBtn(TextView dayText){
        dayText.setBackground(null);
        dayText.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void getDevoteRank(ChatRoomDevoteRankDto succeed) {
    }

    @Override
    public void getCharmRank(ChatRoomCharmRankDto succeed) {
        this.roomCharmRankDto = succeed;
        changeData(curPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown is recomputed only when the screen resumes. It does not tick while the
        // screen is visible.
        setResidueTime();
    }

    // Shows the time left until the first day of next month
    private void setResidueTime(){
        // Uses the device clock and default time zone. Calendar.MONTH counts from 0, so adding 2
        // gives next month's number in the 1-based pattern. In May, MONTH is 4 and the parsed date
        // is month 6, day 1. In December (11) it rolls over to January 1 of the next year.
        try {
            Date date = new Date();
            long curTime = date.getTime();

            int nianYear = Calendar.getInstance().get(Calendar.YEAR);
            int curMounth = Calendar.getInstance().get(Calendar.MONTH);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
            long nextMonthTime = curMounth == 11 ? new Date(simpleDateFormat.parse((nianYear + 1) + "-" + "1-1").getTime()).getTime() : new Date(simpleDateFormat.parse(nianYear + "-" + (curMounth + 2) + "-1").getTime()).getTime();
            long diffTime = nextMonthTime - curTime;

            // Splits the milliseconds into whole days, hours and minutes, dropping seconds. For
            // example, 90,061,000 ms gives 1 day, 1 hour and 1 minute.
            long day = diffTime / (24 * 60 * 60 * 1000);
            long hour = (diffTime - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long min = ((diffTime - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) / (60 * 1000);
            residueTimeText.setText("本月榜单结束倒计时 " + day + "日 " + hour + "时 " + min + "分");
        } catch (Exception e) {

        }
    }
}
