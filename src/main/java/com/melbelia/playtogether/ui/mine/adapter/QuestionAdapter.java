/*
 * Shows one QuestionDto title per row in a RecyclerView through MutiRecyclerAdapter, each row
 * built in code with the title on the left and a ">" on the right. The holder sets only the title
 * text; the arrow and styling are fixed when the row is created.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.playtogether.dto.QuestionDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.Dp2PxUtil;

import java.util.List;

/**
 * Frequently asked questions, one title per row with an arrow; a tap goes to the OnItemListener.
 */
public class QuestionAdapter extends MutiRecyclerAdapter<QuestionDto> {

    /**
     * Passes the list straight to the base adapter, which serves it.
     */
    public QuestionAdapter(List<QuestionDto> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder.
        return new ViewHolder(parent.getContext());
    }

    /**
     * Static because it needs nothing from the adapter instance.
     */
    static class ViewHolder extends BaseViewHolder<QuestionDto> {
        final TextView mTvTitle;

        ViewHolder(Context context) {
            super(new LinearLayout(context));
            this.mContext = context;
            int pad = Dp2PxUtil.dip2px(context, 15);
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            root.setBackgroundColor(Color.WHITE);
            mTvTitle = new TextView(context);
            mTvTitle.setTextSize(15);
            mTvTitle.setTextColor(Color.parseColor("#333333"));
            // Width 0 with weight 1 makes the title take the leftover space, so long titles wrap
            // and the arrow stays at the right edge.
            root.addView(mTvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView arrow = new TextView(context);
            // The arrow is a plain ">" text and is the same on every row.
            arrow.setText(">");
            arrow.setTextSize(15);
            arrow.setTextColor(Color.parseColor("#CCCCCC"));
            root.addView(arrow);
        }

        @Override
        public void build(QuestionDto object, int position) {
            mTvTitle.setText(object.getTitle());
        }
    }
}
