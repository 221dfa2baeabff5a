/*
 * Fragment that shows a chat room's charm ranking, with day, week and month tabs. firstInit reads
 * the room id from its arguments and asks the presenter for the ranking, which comes back through
 * getCharmRank. That callback keeps the whole response and calls changeData for the selected tab.
 * changeData resets the tab styles and the three podium slots, then setData fills the podium from
 * the first three entries and passes the rest to the list adapter through the shared datas list.
 * Each onResume rewrites a countdown to the first day of next month.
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
public class ChatRoomCharmFragment extends MBaseFragment<ChatRoomRankPresenter> implements ChatRoomRankView {

    @BindView(R.id.fm_chat_room_charm_day)
    TextView dayText;
    @BindView(R.id.fm_chat_room_charm_week)
    TextView weekText;
    @BindView(R.id.fm_chat_room_charm_month)
    TextView monthText;

    /**
     * Countdown text, filled only by setResidueTime.
     */
    @BindView(R.id.fm_chat_room_charm_residue_time)
    TextView residueTimeText;

    @BindView(R.id.fm_chat_room_charm_1st_text_layout)
    View textLayout1st;
    @BindView(R.id.fm_chat_room_charm_2nd_text_layout)
    View textLayout2nd;
    @BindView(R.id.fm_chat_room_charm_3th_text_layout)
    View textLayout3th;
    @BindView(R.id.fm_chat_room_charm_1st_icon)
    CircleImageView avatar1st;
    @BindView(R.id.fm_chat_room_charm_1st_icon_bg)
    View avatar1stBg;

    @BindView(R.id.fm_chat_room_charm_2nd_icon)
    CircleImageView avatar2nd;
    @BindView(R.id.fm_chat_room_charm_2nd_icon_bg)
    View avatar2ndBg;

    @BindView(R.id.fm_chat_room_charm_3th_icon)
    CircleImageView avatar3th;
    @BindView(R.id.fm_chat_room_charm_3th_icon_bg)
    View avatar3ndBg;
    @BindView(R.id.fm_chat_room_charm_1st_nickname)
    TextView nickname1st;
    @BindView(R.id.fm_chat_room_charm_2nd_nickname)
    TextView nickname2nd;
    @BindView(R.id.fm_chat_room_charm_3th_nickname)
    TextView nickname3th;
    @BindView(R.id.fm_chat_room_charm_1st_total)
    TextView total1st;
    @BindView(R.id.fm_chat_room_charm_2nd_total)
    TextView total2nd;
    @BindView(R.id.fm_chat_room_charm_3th_total)
    TextView total3th;
    @BindView(R.id.fm_chat_room_charm_list_view)
    ListView listView;

    /**
     * Built in firstInit over the datas list, so changes to that list appear only after
     * notifyDataSetChanged.
     */
    private ChatRoomRankListAdapter mAdapter;
    /**
     * Latest ranking response. It stays null until the first result, and until then changeData
     * only resets the views.
     */
    private ChatRoomCharmRankDto charmRankDto;
    private String chatRoomId;

    /** For the system, which recreates the fragment with its arguments. */
    public ChatRoomCharmFragment() {
    }

    /**
     * The id goes into the arguments bundle as well as the field, so a fragment the system
     * recreates with the no-argument constructor can read it back in firstInit.
     */
    public ChatRoomCharmFragment(String chatRoomId){

        this.chatRoomId = chatRoomId;
        Bundle arguments = new Bundle();
        arguments.putString("chatRoomId", chatRoomId);
        setArguments(arguments);
    }

    @Override
    protected int getViewId() {
        return R.layout.framgent_chat_room_charm;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
    /**
     * Shared with mAdapter. It holds the entries from fourth place onward for the selected tab;
     * changeData clears it and setData refills it.
     */
    private List<ChatRoomRankData> datas = new ArrayList<>();

    @Override
    protected void firstInit(Bundle savedInstanceState) {

        // The adapter keeps this same list object, so clear and addAll on datas are what change
        // the rows shown.
        mAdapter = new ChatRoomRankListAdapter(mContext, datas, 2);
        listView.setAdapter(mAdapter);
        // Reads the id from the arguments rather than the field so it survives recreation; without
        // arguments getArguments() returns null and this line throws.
        chatRoomId = getArguments().getString("chatRoomId");
        // The result arrives through the getCharmRank view callback below.
        getPresenter().getCharmRank(chatRoomId);
    }

    /**
     * Maps the day, week and month tabs to 1, 2 and 3, the same codes curPosition uses.
     */
    @OnClick({R.id.fm_chat_room_charm_day, R.id.fm_chat_room_charm_month, R.id.fm_chat_room_charm_week,})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.fm_chat_room_charm_day:
                changeData(1);
                break;
            case R.id.fm_chat_room_charm_week:
                changeData(2);
                break;
            case R.id.fm_chat_room_charm_month:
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
    public void getDevoteRank(ChatRoomDevoteRankDto succeed) {

    }

    @Override
    public void getCharmRank(ChatRoomCharmRankDto succeed) {
        // Keeping the whole response lets a tab switch redraw from memory without a new request.
        charmRankDto = succeed;
        // Redraws the tab that is selected; before any click curPosition is 1, so the day ranking
        // shows first.
        changeData(curPosition);
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

        // Shows the message as a toast whatever isShowErrorLayout says.
        mContext.showToast(message);
    }

    /**
     * Selected tab code, read by getCharmRank when a response arrives.
     */
    private int curPosition = 1;//1-day,2-week,3-month

    /**
     * Any t other than 1, 2 or 3 leaves every tab unstyled and the podium hidden. The adapter is
     * notified only inside setData, so when charmRankDto is null the cleared datas is not
     * announced to it.
     */
    private void changeData(int t) {
        datas.clear();
        curPosition = t;
        // Everything is reset first so slots from a longer earlier list don't stay visible;
        // switching from a 5-entry tab to a 1-entry tab hides the 2nd and 3rd slots again.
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
                if (null != charmRankDto) {
                    setData(charmRankDto.getGlamourRankDay());
                }
                break;
            case 2:
                enableBtn(weekText);
                if (null != charmRankDto) {
                    setData(charmRankDto.getGlamourRankWeek());
                }
                break;
            case 3:
                enableBtn(monthText);
                if (null != charmRankDto) {
                    setData(charmRankDto.getGlamourRankMoonth());
                }
                break;

        }
    }

    /**
     * list must not be null, since size() is called at once. Three or more entries fill all three
     * podium slots, and every entry from index 3 goes to datas. One or two entries fill only those
     * slots. An empty list leaves everything hidden. With 5 entries, indices 0 to 2 go to the
     * podium and datas receives 3 and 4.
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
            // Concatenating with "" turns the glamour value into text, whatever its numeric type.
            total1st.setText("" + dto1st.getGlamour());
            total2nd.setText("" + dto2nd.getGlamour());
            total3th.setText("" + dto3th.getGlamour());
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
            total1st.setText("" + dto1st.getGlamour());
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
            total1st.setText("" + dto1st.getGlamour());
            total2nd.setText("" + dto2nd.getGlamour());
        }
        // Runs in every case, so the list redraws after changeData has cleared datas.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the selected tab with the red background and white text.
     */
    private void enableBtn(TextView textView) {
        textView.setBackgroundResource(R.drawable.solid_bg_red);
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Removes the background, undoing enableBtn for a tab that is not selected.
     */
    private void disableBtn(TextView textView) {
        textView.setBackground(null);
        textView.setTextColor(getResources().getColor(R.color.color_333333));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The countdown is computed once per resume and does not tick while the screen stays open.
        setResidueTime();
    }

    /**
     * Time from now to midnight of the first day of next month, parsed in the default time zone,
     * split into whole days, hours and minutes. When Calendar.MONTH is 5, the string is year-7-1
     * in the 1-based format, which is the first of the next month. From the 15th at 10:30 of a
     * 30-day month the text reads 15日 13时 30分; seconds are dropped and minutes round down.
     */
    private void setResidueTime() {
        try {
            Date oldDate = new Date();
            long oldTime = oldDate.getTime();
            int year = Calendar.getInstance().get(Calendar.YEAR);
            int month = Calendar.getInstance().get(Calendar.MONTH);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d");
            long lastTime = 0;
            // Month index 11 is the last month, so the target rolls over to month 1 of the next
            // year.
            if (month == 11) {
                String time = (++year) + "-" + 1 + "-1";
                // Wrapping the parsed value in a new Date and calling getTime again yields the
                // same milliseconds as the parse itself.
                lastTime = new Date(df.parse(time).getTime()).getTime();
            } else {

                // Calendar months are 0-based, the date format is 1-based
                String time = year + "-" + (month + 2) + "-1";
                lastTime = new Date(df.parse(time).getTime()).getTime();
            }
            long residueTime = lastTime - oldTime;
            // Milliseconds in a minute, an hour and a day, used to peel off whole units from the
            // largest down.
            long simgle_minute = 1000 * 60;
            long simgle_hour = simgle_minute * 60;
            long simgle_day = simgle_hour * 24;
            long day = residueTime / simgle_day;
            // The guard only skips subtracting zero, so the result is the same either way.
            if (day > 0) {
                residueTime = residueTime - day * simgle_day;
            }
            long hour = residueTime / simgle_hour;
            if (hour > 0) {
                residueTime = residueTime - hour * simgle_hour;
            }
            long minute = residueTime / simgle_minute;
            residueTimeText.setText("本月榜单结束倒计时 " + day + "日 " + hour + "时 " + minute + "分");
        } catch (Exception e) {
            // countdown text is left unchanged
        }
    }
}
