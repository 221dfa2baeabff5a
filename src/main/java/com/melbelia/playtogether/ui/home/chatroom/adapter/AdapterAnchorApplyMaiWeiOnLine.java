/*
 * Binds each pending mic-seat application to a list row, showing a 1-based serial number, a
 * circular avatar with a default image, the nickname and the uid, plus an "agree to go on mic"
 * button. Clicking the button hands the row's 0-based position to the OnRightStatus callback, so
 * SetOnRightStatus has to be called before any row can be clicked.
 */
package com.melbelia.playtogether.ui.home.chatroom.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.AnchorMaiWeiApplyBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class AdapterAnchorApplyMaiWeiOnLine extends BaseQuickAdapter<AnchorMaiWeiApplyBean.DataBean.ServreListBean, BaseViewHolder> {

    private OnRightStatus onRightStatus;

    public interface OnRightStatus {
        void OnClick(int position);
    }

    public void SetOnRightStatus(OnRightStatus onRightStatus) {
        this.onRightStatus = onRightStatus;
    }

    public AdapterAnchorApplyMaiWeiOnLine(int layoutResId, List<AnchorMaiWeiApplyBean.DataBean.ServreListBean> data) {
        super(layoutResId,data);
    }
    public AdapterAnchorApplyMaiWeiOnLine(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorMaiWeiApplyBean.DataBean.ServreListBean item) {
        // getAdapterPosition is 0-based, so the first row shows 1. The click handler subtracts 1
        // again, so it reports the position the row had when it was bound.
        int serial = helper.getAdapterPosition() + 1;
        helper.setText(R.id.serial_number,serial+"");
        ImageView headerIcon = helper.getView(R.id.personal_header);
        GlideUtil.loadCircleHornPicture(item.getAvatar(), headerIcon, R.drawable.default_image);
        helper.setText(R.id.personal_name,item.getNickname());
        helper.setText(R.id.personal_id,item.getUid()+"");
        // Rows are recycled, and every bind sets the same background, text color and label, so
        // each row offers only the agree action.
        Button agreeOnTheMicrophone = helper.getView(R.id.right_status);
        agreeOnTheMicrophone.setBackgroundResource(R.drawable.mai_wei_agree);
        agreeOnTheMicrophone.setTextColor(Color.parseColor("#ffe96e6f"));
        agreeOnTheMicrophone.setText("同意上麦");
        agreeOnTheMicrophone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightStatus.OnClick(serial - 1);
            }
        });
    }
}
