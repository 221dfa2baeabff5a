/*
 * Builds each blocked-user row in code and binds a BlackListDto into it. getView reuses a Row when
 * the list hands one back, scrolls it back to 0, and sizes its user part to the parent's width so
 * the delete button sits past the right edge. Nothing here scrolls a row open; the adapter only
 * closes rows, on rebind and on delete. The list passed in is held as is, not copied, and
 * callbacks carry positions, so the caller resolves them against that same list.
 */
package com.melbelia.playtogether.ui.mine.adapter;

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
import com.melbelia.playtogether.dto.BlackListDto;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * Blocked users for a SwipeListView. A row is the user (avatar, name, sex icon with age), as wide
 * as the list, followed by a red "移除" button that a left swipe uncovers. A tap on the user goes
 * to onItemClick, a tap on the button to onDeleteClick, both with the row position.
 */
public class BlackListAdapter extends BaseAdapter {

    private final Context context;
    private final List<BlackListDto> list;
    /**
     * Optional; while it is null, taps on a row or on its button do nothing.
     */
    private onClickDeleteListener onClickDeleteListener;

    public BlackListAdapter(Context context, List<BlackListDto> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickDeleteListener(onClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public BlackListDto getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts when a row above it is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a Row is reused; any other convertView is dropped and a fresh Row is built.
        Row row = convertView instanceof Row ? (Row) convertView : new Row(context);
        // A re-bound row always starts closed.
        row.scrollTo(0, 0);
        // parent.getWidth() is 0 before the list is laid out; setContentWidth then ignores it and
        // the screen width set in the Row constructor stays.
        row.setContentWidth(parent.getWidth());
        BlackListDto dto = getItem(position);
        GlideUtil.loadPicture(dto.getAvatar(), row.avatar, R.drawable.default_image);
        row.name.setText(dto.getNickname());
        // Sex 2 gets the girl icon; any other value, unknown ones included, gets the boy icon.
        row.sex.setImageResource(dto.getSex() == 2 ? R.mipmap.home_icon_gril_default : R.mipmap.home_icon_boy_default);
        // Ages of 0 or below show no text: 0 gives "", 23 gives "23".
        row.age.setText(dto.getAge() > 0 ? String.valueOf(dto.getAge()) : "");
        // Both listeners are set on every bind and capture this call's position, so a reused row
        // reports its new position rather than the old one.
        row.content.setOnClickListener(v -> {
            if (onClickDeleteListener != null) onClickDeleteListener.onItemClick(position);
        });
        row.delete.setOnClickListener(v -> {
            // The row is closed before the callback, so it is not left open if the caller removes
            // the item and the view is recycled.
            row.scrollTo(0, 0);
            if (onClickDeleteListener != null) onClickDeleteListener.onDeleteClick(position);
        });
        return row;
    }

    /**
     * Two children side by side: content at index 0, as wide as the list, and the delete button at
     * index 1; scrolling the row right by the button's width uncovers the button.
     */
    static class Row extends LinearLayout {
        final LinearLayout content;
        final CircleImageView avatar;
        final TextView name;
        final ImageView sex;
        final TextView age;
        final TextView delete;

        Row(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = Dp2PxUtil.dip2px(context, 12);

            content = new LinearLayout(context);
            content.setOrientation(HORIZONTAL);
            content.setGravity(Gravity.CENTER_VERTICAL);
            content.setPadding(pad + 2, pad, pad, pad);
            content.setBackgroundColor(Color.WHITE);
            // Starts as wide as the screen, so the button is already off screen before the list's
            // real width is known.
            addView(content, new LayoutParams(context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.MATCH_PARENT));

            avatar = new CircleImageView(context);
            int size = Dp2PxUtil.dip2px(context, 44);
            content.addView(avatar, new LayoutParams(size, size));
            name = new TextView(context);
            name.setTextSize(15);
            name.setTextColor(Color.parseColor("#333333"));
            name.setPadding(Dp2PxUtil.dip2px(context, 10), 0, Dp2PxUtil.dip2px(context, 6), 0);
            content.addView(name);
            sex = new ImageView(context);
            int icon = Dp2PxUtil.dip2px(context, 14);
            content.addView(sex, new LayoutParams(icon, icon));
            age = new TextView(context);
            age.setTextSize(12);
            age.setTextColor(Color.parseColor("#999999"));
            age.setPadding(Dp2PxUtil.dip2px(context, 2), 0, 0, 0);
            content.addView(age);

            delete = new TextView(context);
            delete.setText("移除");
            delete.setTextSize(15);
            delete.setTextColor(Color.WHITE);
            delete.setGravity(Gravity.CENTER);
            delete.setBackgroundColor(Color.parseColor("#F44336"));
            // Fixed at 80dp; this is the scroll distance at which the button is fully shown.
            addView(delete, new LayoutParams(Dp2PxUtil.dip2px(context, 80), ViewGroup.LayoutParams.MATCH_PARENT));
        }

        /** The user part fills the list's width, so the button starts off screen. */
        void setContentWidth(int width) {
            // A width of 0 or less comes from an unmeasured parent and would collapse the user
            // part, so it is skipped.
            if (width <= 0) return;
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            // Layout params are set again only on a real change, which avoids a relayout request
            // on every bind.
            if (lp.width != width) {
                lp.width = width;
                content.setLayoutParams(lp);
            }
        }
    }

    /**
     * onDeleteClick from the swiped-open "移除" button, onItemClick from a tap on the user.
     */
    public interface onClickDeleteListener {
        void onDeleteClick(int position);

        void onItemClick(int position);
    }
}
