/*
 * Shows the mic-seat queue. Each row has a one-based serial number, circular avatar, nickname, uid
 * and an always-visible action button. isAnchor, fixed at construction, picks the button's look:
 * cancel-queue when true, agree-to-go-up when false. Every tap goes to the single
 * OnStatusClick.onCancel with the current zero-based position. The constructor that takes a data
 * list leaves isAnchor false.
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

public class MusicLyricAdapter extends BaseQuickAdapter<UpperPersonalBean.DataBean.ServreListBean, BaseViewHolder> {
    private OnStatusClick onStatusClick;
    /**
     * Set only by the constructor that takes it, and the same for every row.
     */
    private boolean isAnchor;//是否是主播

    public MusicLyricAdapter(int layoutResId, List<UpperPersonalBean.DataBean.ServreListBean> data) {
        super(layoutResId, data);
    }

    public void setOnStatusClick(OnStatusClick onStatusClick) {
        this.onStatusClick = onStatusClick;
    }


    public MusicLyricAdapter(int layoutResId, boolean isAnchor) {
        super(layoutResId);
        this.isAnchor = isAnchor;
    }


    @Override
    protected void convert(BaseViewHolder helper, UpperPersonalBean.DataBean.ServreListBean item) {
        // Adding 1 gives display numbering from 1. This value is only shown; the click handler
        // reads its own position.
        int serial = helper.getAdapterPosition() + 1;
        helper.setText(R.id.serial_number, "" + serial);

        ImageView personal_header = helper.getView(R.id.personal_header);
        GlideUtil.loadCircleHornPicture(item.getAvatar(), personal_header, R.drawable.default_image);
        helper.setText(R.id.personal_name, item.getNickname());
        helper.setText(R.id.personal_id, item.getUid() + "");


        Button right_status = helper.getView(R.id.right_status);


        // Set on every bind so that no state left on a recycled view can keep the button hidden.
        right_status.setVisibility(View.VISIBLE);

        if (isAnchor) {
            right_status.setBackgroundResource(R.drawable.mai_wei_agree);
            right_status.setTextColor(Color.parseColor("#ffe96e6f"));
            right_status.setText("取消排队");//主播才能看见

        } else {//点击同意上麦
            right_status.setBackgroundResource(R.drawable.mai_wei_already);
            right_status.setTextColor(Color.parseColor("#FFFFFF"));
            right_status.setText("同意上麦");

        }

        // Reads the zero-based position when tapped. The same onCancel serves both labels,
        // so the caller tells cancel from agree by its own anchor role.
        right_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getAdapterPosition();
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a row that has been
                // removed or is pending an adapter update, so such taps are dropped instead of
                // being reported.
                if (position < 0) {
                    return;
                }
                onStatusClick.onCancel(position, right_status);//取消排队或同意上麦

            }
        });


    }


    /**
     * One method serves both the cancel and the agree actions, and receives the tapped button so
     * the caller can restyle it.
     */
    public interface OnStatusClick {
        void onCancel(int position, Button button);

    }
}
