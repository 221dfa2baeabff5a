/*
 * Gives every row its own month heading and hides it unless the item's month differs from the item
 * just before it in mData, so headings come from comparing neighbours rather than from separate
 * header rows. The grouping therefore assumes the data arrives ordered by month; a month split
 * into separate runs gets a heading at the start of each run. Rows are built in code, and
 * ViewHolder is an inner class so build can reach the adapter's data list.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.MyGiftListDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * Received gifts grouped by month: a month heading above the first gift of each month, then per
 * gift its picture, "name x count", the sender and time, and its value in coins.
 */
public class GiftMonthAdapter extends MutiRecyclerAdapter<MyGiftListDto> {

    public GiftMonthAdapter(List<MyGiftListDto> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type; the heading is part of every row, not a row of its own.
        return new ViewHolder(parent.getContext());
    }

    class ViewHolder extends BaseViewHolder<MyGiftListDto> {
        final TextView mTvMonth;
        final ImageView mIvGift;
        final TextView mTvName;
        final TextView mTvSender;
        final TextView mTvPrice;

        ViewHolder(Context context) {
            super(new LinearLayout(context));
            this.mContext = context;
            int pad = Dp2PxUtil.dip2px(context, 12);
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.VERTICAL);

            // The grey month strip sits above the gift line in each row and is hidden in most of
            // them.
            mTvMonth = new TextView(context);
            mTvMonth.setTextSize(13);
            mTvMonth.setTextColor(Color.parseColor("#999999"));
            mTvMonth.setBackgroundColor(Color.parseColor("#F2F2F4"));
            mTvMonth.setPadding(pad, pad / 2, pad, pad / 2);
            root.addView(mTvMonth, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The gift line itself: picture, a weighted text column and the price on the right.
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setPadding(pad, pad, pad, pad);
            line.setBackgroundColor(Color.WHITE);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mIvGift = new ImageView(context);
            mIvGift.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int size = Dp2PxUtil.dip2px(context, 44);
            line.addView(mIvGift, new LinearLayout.LayoutParams(size, size));
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(pad, 0, 0, 0);
            // Width 0 with weight 1 lets the text column fill the space between the picture and
            // the price.
            line.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mTvName = new TextView(context);
            mTvName.setTextSize(15);
            mTvName.setTextColor(Color.parseColor("#333333"));
            column.addView(mTvName);
            mTvSender = new TextView(context);
            mTvSender.setTextSize(12);
            mTvSender.setTextColor(Color.parseColor("#999999"));
            mTvSender.setPadding(0, Dp2PxUtil.dip2px(context, 4), 0, 0);
            column.addView(mTvSender);
            mTvPrice = new TextView(context);
            mTvPrice.setTextSize(14);
            mTvPrice.setTextColor(Color.parseColor("#F44336"));
            line.addView(mTvPrice);
        }

        @Override
        public void build(MyGiftListDto object, int position) {
            String month = object.getMonth();
            // Row 0 has no previous item, so a non-empty month always shows a heading there.
            String previous = position > 0 ? mData.get(position - 1).getMonth() : null;
            // Months "A", "A", "B" show headings on rows 0 and 2 and hide it on row 1; an empty or
            // null month never shows one.
            if (!TextUtils.isEmpty(month) && !TextUtils.equals(month, previous)) {
                mTvMonth.setVisibility(View.VISIBLE);
                mTvMonth.setText(month);
            } else {
                // GONE rather than INVISIBLE so a hidden heading takes no height.
                mTvMonth.setVisibility(View.GONE);
            }
            GlideUtil.loadPicture(object.getGiftImage(), mIvGift, R.drawable.default_image);
            // Name "Rose" and count 3 give "Rose x3".
            mTvName.setText(object.getGiftName() + " x" + object.getGiftCount());
            // The "来自" prefix is added only when there is a nickname.
            String sender = TextUtils.isEmpty(object.getNickname()) ? "" : "来自 " + object.getNickname();
            String time = object.getCreateTime() == null ? "" : object.getCreateTime();
            // trim removes the two joining spaces when one part is empty: no nickname and time "T"
            // give "T".
            mTvSender.setText((sender + "  " + time).trim());
            // A null price shows "0币"; toPlainString writes the price without an exponent.
            mTvPrice.setText((object.getGiftPrice() == null ? "0" : object.getGiftPrice().toPlainString()) + "币");
        }
    }
}
