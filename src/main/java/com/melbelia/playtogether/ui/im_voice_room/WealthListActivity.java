/*
 * Shows one of two voice-room rankings, chosen by the where extra, with day, week and month tabs
 * over a single list. initView reads where, builds the tabs and the row adapter, and shows the day
 * tab while it is still empty. initData then posts one request to the ranking URL for that where.
 * On a successful answer it stores all three period lists and redraws whichever tab is current.
 * Switching tabs only swaps between lists already held and makes no new request. where, period and
 * the three lists are shared by the click handlers, the request listener and the adapter.
 */
package com.melbelia.playtogether.ui.im_voice_room;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.BaseActivity;
import com.melbelia.playtogether.dto.chatroom.ChatRoomCharmRankDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomDevoteRankDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomRankData;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.im_mvp.mvpUtils.RetroGiftfitUtils;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The voice rooms' rankings, opened from the voice room home: extra "where" 1 is the wealth
 * ranking (who gave most, the contribute rank), 2 the charm ranking (who received most, the
 * glamour rank). Each has day, week and month lists, all loaded in one request.
 */
public class WealthListActivity extends BaseActivity {

    /**
     * Values of the where extra. Any value other than WHERE_CHARM is handled as the wealth
     * ranking, both in the texts and in the URL choice.
     */
    public static final int WHERE_WEALTH = 1;
    public static final int WHERE_CHARM = 2;

    private int where;
    /**
     * Remembered so that the answer to the request redraws the tab the user is on, not always the
     * day tab.
     */
    private int period = 1;//1-day,2-week,3-month
    /**
     * All three stay null until a successful answer arrives; show turns null into an empty list
     * with the empty label visible.
     */
    private List<ChatRoomRankData> day;
    private List<ChatRoomRankData> week;
    private List<ChatRoomRankData> month;

    private TextView dayText;
    private TextView weekText;
    private TextView monthText;
    private TextView emptyText;
    private BaseQuickAdapter<ChatRoomRankData, BaseViewHolder> adapter;

    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_wealth_list;
    }

    @Override
    protected void initView() {
        // With no extras, or no "where" key, the screen falls back to WHERE_WEALTH. The title is
        // then set from the result.
        Bundle extras = getIntent().getExtras();
        where = extras == null ? WHERE_WEALTH : extras.getInt("where", WHERE_WEALTH);
        ((TextView) findViewById(R.id.wealth_title)).setText(where == WHERE_CHARM ? "魅力榜" : "财富榜");
        findViewById(R.id.wealth_back).setOnClickListener(v -> finish());
        dayText = findViewById(R.id.wealth_day);
        weekText = findViewById(R.id.wealth_week);
        monthText = findViewById(R.id.wealth_month);
        emptyText = findViewById(R.id.wealth_empty);
        // Tab clicks only re-render from memory; they never reload.
        dayText.setOnClickListener(v -> show(1));
        weekText.setOnClickListener(v -> show(2));
        monthText.setOnClickListener(v -> show(3));
        RecyclerView list = findViewById(R.id.wealth_list);
        baseInitRecyclerveiw(list);
        adapter = new BaseQuickAdapter<ChatRoomRankData, BaseViewHolder>(R.layout.item_chat_room_rank) {
            @Override
            protected void convert(BaseViewHolder holder, ChatRoomRankData item) {
                // Rank shown is the item's position in the adapter list plus one, so the third row
                // reads "3". It is not a rank field from the server.
                holder.setText(R.id.item_char_room_rank_ranking, String.valueOf(getItemPosition(item) + 1));
                GlideUtil.loadPicture(item.getUserAvatar(), holder.getView(R.id.item_char_room_rank_avatar));
                holder.setText(R.id.item_char_room_rank_name, item.getUserName());
                // The label and the number follow where: glamour for the charm ranking, contribute
                // for every other case.
                if (where == WHERE_CHARM) {
                    holder.setText(R.id.item_char_room_rank_type, "魅力值");
                    holder.setText(R.id.item_char_room_rank_value, String.valueOf(item.getGlamour()));
                } else {
                    holder.setText(R.id.item_char_room_rank_type, "贡献值");
                    holder.setText(R.id.item_char_room_rank_value, String.valueOf(item.getContribute()));
                }
            }
        };
        list.setAdapter(adapter);
        // Runs before any data exists, so the list starts empty and the day tab starts
        // highlighted.
        show(1);
    }

    @Override
    protected void initData() {
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("sessionId", HttpHelper.sessionId);
        // Reads where, which initView sets, so this must run after initView or it would always
        // pick the contribute URL.
        String url = where == WHERE_CHARM ? Contacts.GETCHATROOMGLAMOURRANK : Contacts.GETCHATROOMCONTRIBUTERANK;
        RetroGiftfitUtils.getInstance().postNews(url, null, map, null).setOnHttpListener(new RetroGiftfitUtils.OnHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                dimissLoadingBar();
                JsonElement data = dataOf(jsonStr);
                // A failed or malformed answer leaves the lists as they were, so the empty label
                // keeps showing.
                if (data == null) {
                    return;
                }
                if (where == WHERE_CHARM) {
                    ChatRoomCharmRankDto charm = GsonUtils.fromJson(data.toString(), ChatRoomCharmRankDto.class);
                    day = charm.getGlamourRankDay();
                    week = charm.getGlamourRankWeek();
                    month = charm.getGlamourRankMoonth();
                } else {
                    ChatRoomDevoteRankDto devote = GsonUtils.fromJson(data.toString(), ChatRoomDevoteRankDto.class);
                    day = devote.getContributeRankDay();
                    week = devote.getContributeRankWeek();
                    month = devote.getContributeRankMoonth();
                }
                // Renders the stored period, so a tab the user picked while loading stays
                // selected.
                show(period);
            }

            @Override
            public void onError(String e) {
                // Only hides the loading bar; the lists remain null and the empty label stays
                // visible.
                dimissLoadingBar();
            }
        });
    }

    /** The data of a main-server answer, or null when it is no success. */
    private static JsonElement dataOf(String jsonStr) {
        // Any parse problem is caught as a RuntimeException and becomes null: text that is not
        // JSON, a top level that is not an object, or a status that is not a primitive.
        try {
            JsonObject answer = JsonParser.parseString(jsonStr).getAsJsonObject();
            // Success means a status whose text is exactly "2000000" and a data member that is
            // present and not JSON null.
            if (!answer.has("status") || !"2000000".equals(answer.get("status").getAsString())
                    || !answer.has("data") || answer.get("data").isJsonNull()) {
                return null;
            }
            return answer.get("data");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void show(int period) {
        this.period = period;
        highlight(dayText, period == 1);
        highlight(weekText, period == 2);
        highlight(monthText, period == 3);
        // Period 1 picks day, 2 picks week, and any other value picks month.
        List<ChatRoomRankData> rows = period == 1 ? day : period == 2 ? week : month;
        // A new list is handed to the adapter each time, so the adapter never holds the stored
        // day, week or month list itself. Null becomes an empty list.
        adapter.setList(rows == null ? new ArrayList<>() : new ArrayList<>(rows));
        emptyText.setVisibility(rows == null || rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void highlight(TextView tab, boolean selected) {
        tab.setTextColor(ContextCompat.getColor(this, selected ? R.color.main_pink : R.color.text_666666));
    }

    /**
     * Left empty: this screen sends its own request in initData and handles the reply in that
     * listener, not through these callbacks.
     */
    @Override
    protected void presenter() {
    }

    @Override
    public void RequestSuccess(Object o, String url) {
    }

    @Override
    public void RequestError(String msg, String url) {
    }
}
