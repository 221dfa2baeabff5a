/*
 * Shows, as a bottom sheet two thirds of the screen high, the gift ranking of one room session,
 * fetched again from the server on every show. The constructor inflates the layout, turns off both
 * pull gestures, sets the title and attaches an adapter over the gifts list. show() then calls
 * load(), which posts roomLogId and, on success, refills that same list and tells the adapter.
 * Rows appear in the order the server returns them.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.WeekGiftDto;
import com.norsarix.library.adapter.MBaseAdapter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * What the room owner sees behind the gift button: who has sent gifts in this room session
 * (roomLogId) and how much, highest first. The list is loaded each time the dialog shows.
 */
public class CreaterGiftDialog extends Dialog {

    private final long roomLogId;
    /**
     * Shared with the adapter by reference; load() changes it in place, so notifyDataSetChanged
     * shows the new rows.
     */
    private final List<WeekGiftDto> gifts = new ArrayList<>();
    private final GiftRankAdapter adapter;

    public CreaterGiftDialog(Context context, long roomLogId) {
        super(context, R.style.Dialog);
        this.roomLogId = roomLogId;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.creater_gift_dialog_layout);
        CoustomRefreshView refreshView = findViewById(R.id.ref_layout);
        // Both pull gestures are off; fresh data comes only from load() on each show.
        refreshView.enableLoadMore(false);
        refreshView.enabelRefresh(false);
        TextView title = findViewById(R.id.tv_shangmai);
        title.setText("本场礼物榜");
        adapter = new GiftRankAdapter(context, gifts);
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
        // Called after super.show, so every show sends a new request; a reply that arrives after
        // dismiss still updates the list.
        load();
    }

    private void load() {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/giftWeekList.json"))
                .param("roomLogId", roomLogId)
                .perform(new SimpleCallback<List<WeekGiftDto>>(getContext()) {
                    @Override
                    public void onResponse(SimpleResponse<List<WeekGiftDto>, APIException> response) {
                        // On a failed reply nothing here changes, so the rows from the previous
                        // load stay.
                        if (response.isSucceed()) {
                            // Cleared first so rows are replaced, not appended; a null success
                            // body leaves the list empty.
                            gifts.clear();
                            if (response.succeed() != null) {
                                gifts.addAll(response.succeed());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Width is the full screen; height is two thirds, truncated by the int cast: a 1920 px
        // screen gives 1280, a 2000 px screen gives 1333.
        window.setLayout(dm.widthPixels, (int) (dm.heightPixels * 2.0 / 3.0));
    }

    private static class GiftRankAdapter extends MBaseAdapter<WeekGiftDto> {

        GiftRankAdapter(Context context, List<WeekGiftDto> data) {
            super(context, data, R.layout.item_chat_room_rank);
        }

        @Override
        protected void newView(View convertView, int position) {
        }

        @Override
        protected void holderView(View convertView, WeekGiftDto item, int position) {
            ((TextView) convertView.findViewById(R.id.item_char_room_rank_ranking)).setText(String.valueOf(position + 1));
            GlideUtil.loadPicture(item.getAvatar(), (ImageView) convertView.findViewById(R.id.item_char_room_rank_avatar));
            ((TextView) convertView.findViewById(R.id.item_char_room_rank_name)).setText(item.getNickname());
            ((TextView) convertView.findViewById(R.id.item_char_room_rank_type)).setText("礼物价值");
            ((TextView) convertView.findViewById(R.id.item_char_room_rank_value)).setText(
                    item.getGiftPrice() == null ? "0" : item.getGiftPrice().toPlainString());
        }
    }
}
