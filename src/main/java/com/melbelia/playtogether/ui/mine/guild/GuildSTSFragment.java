/*
 * Shows a guild's profit ranking for a day, week or month period. The presenter's guildProfit
 * request answers through guildProfit(GuildSTSDto), which stores the result and redraws whichever
 * period tab is selected. changeData resets the three tab buttons, highlights the chosen one and
 * hands that period's list to setData. setData fills three podium slots from the first entries and
 * passes the rest to the ListView adapter through the shared datas list. A separate countdown to
 * the start of next month is recomputed on every onResume.
 */
package com.melbelia.playtogether.ui.mine.guild;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.guild.GuildSTSDto;
import com.melbelia.playtogether.mvp.presenter.mine.guild.GuildSTSPresenter;
import com.melbelia.playtogether.mvp.view.mine.guild.GuildSTSView;
import com.melbelia.playtogether.ui.mine.guild.adapter.GuildSTSListAdapter;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@CreatePresenter(presenter = GuildSTSPresenter.class)
public class GuildSTSFragment extends MBaseFragment<GuildSTSPresenter> implements GuildSTSView {
    @BindView(R.id.lu_sts_list_view)
    ListView listView;
    @BindView(R.id.lu_sts_day)
    TextView dayText;
    @BindView(R.id.lu_sts_week)
    TextView weekText;
    @BindView(R.id.lu_sts_month)
    TextView monthText;
    @BindView(R.id.lu_sts_residue_time)
    TextView residueTimeText;

    @BindView(R.id.lu_sts_1st_text_layout)
    View textLayout1st;
    @BindView(R.id.lu_sts_1st_icon)
    CircleImageView avatar1st;
    @BindView(R.id.lu_sts_1st_icon_bg)
    View avatar1stBg;
    @BindView(R.id.lu_sts_1st_nickname)
    TextView nickname1st;
    @BindView(R.id.lu_sts_1st_profit)
    TextView profit1st;

    @BindView(R.id.lu_sts_2nd_text_layout)
    View textLayout2nd;
    @BindView(R.id.lu_sts_2nd_icon)
    CircleImageView avatar2nd;
    @BindView(R.id.lu_sts_2nd_icon_bg)
    View avatar2ndBg;
    @BindView(R.id.lu_sts_2nd_nickname)
    TextView nickname2nd;
    @BindView(R.id.lu_sts_2nd_profit)
    TextView profit2nd;

    @BindView(R.id.lu_sts_3th_text_layout)
    View textLayout3th;
    @BindView(R.id.lu_sts_3th_icon)
    CircleImageView avatar3th;
    @BindView(R.id.lu_sts_3th_icon_bg)
    View avatar3ndBg;
    @BindView(R.id.lu_sts_3th_nickname)
    TextView nickname3th;
    @BindView(R.id.lu_sts_3th_profit)
    TextView profit3th;

    private GuildSTSListAdapter mAdapter;
    /**
     * Latest presenter result; null until guildProfit arrives, and while null changeData only
     * restyles the tab buttons.
     */
    private GuildSTSDto guildSTSDto;
    /**
     * Selected period (1 day, 2 week, 3 month), kept so that a result arriving later redraws the
     * tab the user is on instead of resetting to day.
     */
    private int curPosition = 1;

    @Override
    protected int getViewId() {
        return R.layout.fragment_guild_sts;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The answer comes back asynchronously through guildProfit, not as a return value.
        getPresenter().guildProfit();
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        // The adapter gets the same datas instance that setData later fills, so
        // notifyDataSetChanged is enough to refresh rows; assigning a new list to datas would
        // leave the adapter on the old one.
        mAdapter = new GuildSTSListAdapter(mContext, datas);
        listView.setAdapter(mAdapter);
        // Starts on the day tab; with no data yet this only styles the buttons.
        changeData(1);
    }

    /**
     * The three ids map to the periods 1, 2 and 3 used by changeData; any other id does nothing.
     */
    @OnClick({R.id.lu_sts_day, R.id.lu_sts_week, R.id.lu_sts_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lu_sts_day:
                changeData(1);
                break;
            case R.id.lu_sts_week:
                changeData(2);
                break;
            case R.id.lu_sts_month:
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
        // Errors appear only as a toast of the message; code and isShowErrorLayout are not used.
        mContext.showToast(message);
    }

    /**
     * Rows shown below the podium, shared by reference with mAdapter.
     */
    private List<GuildSTSDto.GuildProfitDto> datas = new ArrayList<>();

    /**
     * Clearing datas first means a period with fewer than four entries ends with an empty list;
     * all three buttons are reset before the one for t is highlighted, so for t of 1 to 3 only one
     * looks selected.
     */
    private void changeData(int t) {
        datas.clear();
        curPosition = t;
        disableBtn(dayText);
        disableBtn(weekText);
        disableBtn(monthText);
        switch (t) {
            case 1:
                enableBtn(dayText);
                // Without a result yet, setData is skipped, so the podium and list are not
                // refreshed here.
                if (guildSTSDto != null) {
                    setData(guildSTSDto.getDayProfit());
                }
                break;
            case 2:
                enableBtn(weekText);
                if (guildSTSDto != null) {
                    setData(guildSTSDto.getWeekPorfit());
                }
                break;
            case 3:
                enableBtn(monthText);
                if (guildSTSDto != null) {
                    setData(guildSTSDto.getMonthPorfit());
                }
                break;
        }
    }

    /**
     * Hides all nine podium views first so slots from a previous, longer list do not stay visible,
     * then shows one slot per entry up to three; an empty list leaves all of them hidden. The list
     * itself must not be null.
     */
    private void setData(List<GuildSTSDto.GuildProfitDto> list) {
        textLayout1st.setVisibility(View.INVISIBLE);
        avatar1st.setVisibility(View.INVISIBLE);
        avatar1stBg.setVisibility(View.INVISIBLE);
        textLayout2nd.setVisibility(View.INVISIBLE);
        avatar2nd.setVisibility(View.INVISIBLE);
        avatar2ndBg.setVisibility(View.INVISIBLE);
        textLayout3th.setVisibility(View.INVISIBLE);
        avatar3th.setVisibility(View.INVISIBLE);
        avatar3ndBg.setVisibility(View.INVISIBLE);

        // Example: with five entries, indices 0 to 2 fill the podium and indices 3 and 4 are
        // appended to datas, giving two list rows.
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
            GuildSTSDto.GuildProfitDto dto1st = list.get(0);
            GuildSTSDto.GuildProfitDto dto2nd = list.get(1);
            GuildSTSDto.GuildProfitDto dto3th = list.get(2);
            GlideUtil.loadPicture(dto1st.getGuildMemberAvatar(), avatar1st);
            GlideUtil.loadPicture(dto2nd.getGuildMemberAvatar(), avatar2nd);
            GlideUtil.loadPicture(dto3th.getGuildMemberAvatar(), avatar3th);
            nickname1st.setText(dto1st.getGuildMemberName());
            nickname2nd.setText(dto2nd.getGuildMemberName());
            nickname3th.setText(dto3th.getGuildMemberName());
            // Concatenating with an empty string turns the profit into text for setText.
            profit1st.setText(dto1st.getProfit() + "");
            profit2nd.setText(dto2nd.getProfit() + "");
            profit3th.setText(dto3th.getProfit() + "");

            List<GuildSTSDto.GuildProfitDto> others = new ArrayList<>();
            for (int x = 3; x < list.size(); x++) {
                others.add(list.get(x));
            }
            datas.addAll(others);
        } else if (list.size() == 1) {
            textLayout1st.setVisibility(View.VISIBLE);
            avatar1st.setVisibility(View.VISIBLE);
            avatar1stBg.setVisibility(View.VISIBLE);
            GuildSTSDto.GuildProfitDto dto1st = list.get(0);
            GlideUtil.loadPicture(dto1st.getGuildMemberAvatar(), avatar1st);
            nickname1st.setText(dto1st.getGuildMemberName());
            profit1st.setText(dto1st.getProfit() + "");
        } else if (list.size() == 2) {
            textLayout1st.setVisibility(View.VISIBLE);
            avatar1st.setVisibility(View.VISIBLE);
            avatar1stBg.setVisibility(View.VISIBLE);
            textLayout2nd.setVisibility(View.VISIBLE);
            avatar2nd.setVisibility(View.VISIBLE);
            avatar2ndBg.setVisibility(View.VISIBLE);
            GuildSTSDto.GuildProfitDto dto1st = list.get(0);
            GuildSTSDto.GuildProfitDto dto2nd = list.get(1);
            GlideUtil.loadPicture(dto1st.getGuildMemberAvatar(), avatar1st);
            GlideUtil.loadPicture(dto2nd.getGuildMemberAvatar(), avatar2nd);
            nickname1st.setText(dto1st.getGuildMemberName());
            nickname2nd.setText(dto2nd.getGuildMemberName());
            profit1st.setText(dto1st.getProfit() + "");
            profit2nd.setText(dto2nd.getProfit() + "");
        }

        // Runs for every list size, so the rows match whatever datas now holds.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Selected style: red solid background with white text.
     */
    private void enableBtn(TextView textView) {
        textView.setBackgroundResource(R.drawable.solid_bg_red);
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Unselected style removes the background and uses dark text.
     */
    private void disableBtn(TextView textView) {
        textView.setBackground(null);
        textView.setTextColor(getResources().getColor(R.color.color_333333));
    }

    @Override
    public void guildProfit(GuildSTSDto guildSTSDto) {
        this.guildSTSDto = guildSTSDto;
        changeData(curPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on each resume only, so the countdown is not updated while the fragment stays
        // visible.
        setResidueTime();
    }

    /**
     * Measures the time from now until local midnight on the first of next month and writes it as
     * whole days, hours and minutes; any exception, such as a parse failure, leaves the text
     * unchanged.
     */
    private void setResidueTime() {
        try {
            Date date = new Date();
            long curTime = date.getTime();
            int year = Calendar.getInstance().get(Calendar.YEAR);
            int month = Calendar.getInstance().get(Calendar.MONTH);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
            Date date1 = null;
            // Calendar months are 0-based, the "M" pattern is 1-based
            if (month == 11) {
                date1 = simpleDateFormat.parse((year + 1) + "-1-1");
            } else {
                // Example: in March month is 2, so the parsed string is the year followed by -4-1,
                // April 1st.
                date1 = simpleDateFormat.parse(year + "-" + (month + 2) + "-1");
            }
            long nextTime = new Date(date1.getTime()).getTime();
            long diff = nextTime - curTime;
            // Each unit is truncated, then the larger units already counted are subtracted.
            // Example: diff of 184,200,000 ms gives day 2, hour 51 - 48 = 3 and min 3070 - 2880 -
            // 180 = 10.
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff / (60 * 60 * 1000) - day * 24);
            long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            // Writes the fixed countdown label followed by the day, hour and minute values.
            residueTimeText.setText("本月榜单结束倒计时 " + day + "日 " + hour + "时 " + min + "分");
        } catch (Exception e) {

        }
    }
}
