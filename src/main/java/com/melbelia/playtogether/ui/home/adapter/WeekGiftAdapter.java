/*
 * Fills a list with the weekly gift ranking from the fourth place down, using Row views built in
 * code and reused when convertView is a Row. getView sets the rank from the position, then the
 * avatar, name, sex icon and gift value taken from each WeekGiftDto. The first three places do not
 * appear in this list.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.WeekGiftDto;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * Weekly gift contribution ranking below the top three (which the screen shows on its own and
 * removes from the list): rank (position + 4), avatar, name, sex icon and gift value.
 */
public class WeekGiftAdapter extends BaseAdapter {

    /**
     * This offset turns a list position into a displayed rank: position 0 shows 4, and position 6
     * shows 10.
     */
    private static final int FIRST_RANK = 4;

    private final Context context;
    private final List<WeekGiftDto> list;

    public WeekGiftAdapter(Context context, List<WeekGiftDto> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return list == null ? 0 : list.size();
    }

    @Override
    public WeekGiftDto getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a Row is reused, because the binding below relies on its named fields.
        Row row = convertView instanceof Row ? (Row) convertView : new Row(context);
        WeekGiftDto dto = getItem(position);
        row.rank.setText(String.valueOf(position + FIRST_RANK));
        GlideUtil.loadPicture(dto.getAvatar(), row.avatar, R.drawable.default_image);
        row.name.setText(dto.getNickname());
        // Here sex 1 selects the boy icon and any other value selects the girl icon.
        row.sex.setImageResource(dto.getSex() == 1 ? R.mipmap.particulars_icon_boy_default : R.mipmap.chatroom_icon_schoolgirl_default);
        // A null price shows "0". toPlainString avoids exponent form, so a value of 1E+3 prints as
        // "贡献礼物价值约1000币".
        row.value.setText("贡献礼物价值约" + (dto.getGiftPrice() == null ? "0" : dto.getGiftPrice().toPlainString()) + "币");
        return row;
    }

    /**
     * Row holds references to its child views, so binding needs no view lookups.
     */
    static class Row extends LinearLayout {
        final TextView rank;
        final CircleImageView avatar;
        final TextView name;
        final ImageView sex;
        final TextView value;

        Row(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            int pad = Dp2PxUtil.dip2px(context, 12);
            setPadding(pad, pad, pad, pad);
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rank = new TextView(context);
            rank.setTextSize(15);
            rank.setTextColor(Color.parseColor("#999999"));
            rank.setGravity(Gravity.CENTER);
            // The rank sits in a fixed 30dp centred column, which keeps avatars and names aligned
            // whether the rank has one digit or two.
            addView(rank, new LayoutParams(Dp2PxUtil.dip2px(context, 30), ViewGroup.LayoutParams.WRAP_CONTENT));
            avatar = new CircleImageView(context);
            int size = Dp2PxUtil.dip2px(context, 40);
            LayoutParams avatarLp = new LayoutParams(size, size);
            avatarLp.leftMargin = Dp2PxUtil.dip2px(context, 6);
            addView(avatar, avatarLp);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setPadding(Dp2PxUtil.dip2px(context, 10), 0, 0, 0);
            // Width 0 with weight 1 gives the text column all the space left after the rank and
            // the avatar.
            addView(column, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout firstLine = new LinearLayout(context);
            firstLine.setOrientation(HORIZONTAL);
            firstLine.setGravity(Gravity.CENTER_VERTICAL);
            column.addView(firstLine);
            name = new TextView(context);
            name.setTextSize(14);
            name.setTextColor(Color.parseColor("#333333"));
            name.setPadding(0, 0, Dp2PxUtil.dip2px(context, 4), 0);
            firstLine.addView(name);
            sex = new ImageView(context);
            int icon = Dp2PxUtil.dip2px(context, 14);
            firstLine.addView(sex, new LayoutParams(icon, icon));
            value = new TextView(context);
            value.setTextSize(12);
            value.setTextColor(Color.parseColor("#999999"));
            value.setPadding(0, Dp2PxUtil.dip2px(context, 4), 0, 0);
            column.addView(value);
        }
    }
}
