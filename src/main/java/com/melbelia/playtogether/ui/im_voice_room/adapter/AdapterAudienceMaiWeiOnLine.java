/*
 * Lists users queued for a seat. Rows are numbered from 1, and each row has a status button whose
 * background, colour and text depend on whether the adapter was built for the anchor. The hosting
 * code registers an OnStatusClick through setOnStatusClick. A tap on a row's button reports the
 * row's zero-based position and the button itself, so the listener can change the button directly.
 * isAnchor is set only by the (layout, isAnchor) constructor; the list constructor leaves it
 * false.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.UpperPersonalBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class AdapterAudienceMaiWeiOnLine extends BaseQuickAdapter<UpperPersonalBean.DataBean.ServreListBean, BaseViewHolder> {
    private OnStatusClick onStatusClick;

    /**
     * Callback for the status button: pos is the adapter position of the tapped row, and
     * rightStatus is that row's button.
     */
    public interface OnStatusClick {
        void onCancel(int pos, Button rightStatus);
    }
    public void setOnStatusClick(OnStatusClick onStatusClick) {
        this.onStatusClick = onStatusClick;
    }
    private boolean isAnchor;

    public AdapterAudienceMaiWeiOnLine(int layoutResId, List<UpperPersonalBean.DataBean.ServreListBean> data) {
        super(layoutResId, data);

    }

    public AdapterAudienceMaiWeiOnLine(int layoutResId, boolean isAnchor) {
        super(layoutResId);
        this.isAnchor = isAnchor;
    }

    @Override
    protected void convert(BaseViewHolder helper, UpperPersonalBean.DataBean.ServreListBean item) {
        // The serial is the adapter position plus one, so the first row shows "1". The click
        // listener captures this value and converts it back with serial - 1, so a tap on the row
        // showing 3 reports position 2.
        int serial = helper.getAdapterPosition() + 1;
        helper.setText(R.id.serial_number, "" + (serial));
        ImageView header = helper.getView(R.id.personal_header);
        GlideUtil.loadCircleHornPicture(item.getAvatar(), header, R.drawable.default_image);
        helper.setText(R.id.personal_name, item.getNickname());
        helper.setText(R.id.personal_id, "" + item.getUid());
        Button rightStatus = helper.getView(R.id.right_status);
        rightStatus.setVisibility(View.VISIBLE);
        // In anchor mode the button gets a reddish "cancel queue" (取消排队) label; otherwise it gets
        // white "agree to go on mic" (同意上麦) text. Both branches set the background, colour and
        // text, so a recycled view never keeps the other mode's styling.
        if (isAnchor) {
            rightStatus.setBackgroundResource(R.drawable.mai_wei_agree);
            rightStatus.setTextColor(Color.parseColor("#ffe96e6f"));
            rightStatus.setText("取消排队");
        } else {
            rightStatus.setBackgroundResource(R.drawable.mai_wei_already);
            rightStatus.setTextColor(Color.WHITE);
            rightStatus.setText("同意上麦");
        }
        // A new listener is attached on every bind and replaces the one on a recycled button, so
        // the captured serial always matches the row currently shown.
        rightStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStatusClick.onCancel(serial -1,rightStatus);
            }
        });
    }


}
