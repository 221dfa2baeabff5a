/*
 * Renders DetailsTableDto lines for a RecyclerView through MutiRecyclerAdapter, building every row
 * in code rather than inflating a layout. openType is fixed at construction and compared with
 * DetailsTableActivity.JIAOYI_DETAILS to decide whether the item's type may mark a line as
 * outgoing. ViewHolder is an inner class so build can read openType from its enclosing adapter.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.playtogether.dto.DetailsTableDto;
import com.melbelia.playtogether.ui.mine.DetailsTableActivity;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.Dp2PxUtil;

import java.util.List;

/**
 * Wallet lines: title and time on the left, amount on the right. In the transaction list
 * (JIAOYI_DETAILS) type 2 is money paid out, shown "-amount" in black, and anything else money in,
 * "+amount" in red; the earnings lists (companion, mentor) hold only income.
 */
public class DetailsTableAdapter extends MutiRecyclerAdapter<DetailsTableDto> {

    /**
     * The list this adapter serves; only the JIAOYI_DETAILS value changes how rows look.
     */
    private final int openType;

    public DetailsTableAdapter(List<DetailsTableDto> data, int openType) {
        super(data);
        this.openType = openType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder.
        return new ViewHolder(parent.getContext());
    }

    class ViewHolder extends BaseViewHolder<DetailsTableDto> {
        final TextView mTvTitle;
        final TextView mTvTime;
        final TextView mTvMoney;

        ViewHolder(Context context) {
            super(new LinearLayout(context));
            this.mContext = context;
            int pad = Dp2PxUtil.dip2px(context, 14);
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            // Width 0 with weight 1 lets the title column take the space the amount leaves, which
            // pushes the amount to the right edge.
            root.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mTvTitle = new TextView(context);
            mTvTitle.setTextSize(15);
            mTvTitle.setTextColor(Color.parseColor("#333333"));
            column.addView(mTvTitle);
            mTvTime = new TextView(context);
            mTvTime.setTextSize(12);
            mTvTime.setTextColor(Color.parseColor("#999999"));
            mTvTime.setPadding(0, Dp2PxUtil.dip2px(context, 4), 0, 0);
            column.addView(mTvTime);

            mTvMoney = new TextView(context);
            mTvMoney.setTextSize(16);
            root.addView(mTvMoney);
        }

        @Override
        public void build(DetailsTableDto object, int position) {
            mTvTitle.setText(object.getTitle());
            mTvTime.setText(object.getCreateTime());
            // A null amount shows as income, "+0" in red, unless the line counts as outgoing.
            String money = object.getMoney() == null ? "0" : object.getMoney();
            // type 2 counts as outgoing only in the transaction list; in any other openType the
            // same item shows as income.
            boolean out = openType == DetailsTableActivity.JIAOYI_DETAILS && object.getType() == 2;
            // An amount that already carries a sign keeps it unchanged: "-5" stays "-5"; "12.00"
            // with type 2 in JIAOYI_DETAILS becomes "-12.00".
            if (money.startsWith("-") || money.startsWith("+")) {
                mTvMoney.setText(money);
            } else {
                mTvMoney.setText((out ? "-" : "+") + money);
            }
            // The colour follows out alone, so a pre-signed "-5" on an income line is still drawn
            // red.
            mTvMoney.setTextColor(out ? Color.parseColor("#333333") : Color.parseColor("#F44336"));
        }
    }
}
