/*
 * Binds one row per audience member in a mic-seat invite list. Each row shows a one-based serial
 * number, a circular avatar, the nickname, the uid, and a status button whose background, text
 * color and label follow getIs_queue (0, 1 or 2). A caller registers an OnInvitation through
 * setSetOnInvitation. Each button tap then reports the row's zero-based index together with the
 * tapped button, so the caller can act on that member and restyle the button. The listener has to
 * be set before any button is tapped, because the click handler calls it directly.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.OnLinePersonalBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class AdapterLiveMaiWeiOnLine extends BaseQuickAdapter<OnLinePersonalBean.DataBean.AudienceDataBean, BaseViewHolder> {
    /**
     * Shared by the status buttons of every row; it stays null until setSetOnInvitation is called.
     */
    private OnInvitation onInvitation;

    public void setSetOnInvitation(OnInvitation onInvitation) {
        this.onInvitation = onInvitation;
    }

    public AdapterLiveMaiWeiOnLine(int layoutResId, List<OnLinePersonalBean.DataBean.AudienceDataBean> data) {
        super(layoutResId, data);
    }

    public AdapterLiveMaiWeiOnLine(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, OnLinePersonalBean.DataBean.AudienceDataBean item) {
        // Displayed numbering starts at 1, so adapter position 0 shows "1". Appending to "" passes
        // text to setText rather than an int, which BaseViewHolder would take as a string resource
        // id.
        int serial = helper.getAdapterPosition() + 1;
        helper.setText(R.id.serial_number, "" + serial);

        ImageView personal_header = helper.getView(R.id.personal_header);
        GlideUtil.loadCircleHornPicture(item.getAvatar(), personal_header, R.drawable.default_image);
        helper.setText(R.id.personal_name, item.getNickname());
        helper.setText(R.id.personal_id, "" + item.getUid());

        Button right_status = helper.getView(R.id.right_status);
        int is_queue = item.getIs_queue();

        // A value other than 0, 1 or 2 matches no case, so the button keeps whatever background,
        // color and label its recycled view last had.
        switch (is_queue) {
            case 0://默认
                right_status.setBackgroundResource(R.drawable.mai_wei);
                right_status.setTextColor(Color.parseColor("#8B56FF"));
                right_status.setText("邀请上麦");
                break;
            case 1://排队中
                right_status.setBackgroundResource(R.drawable.mai_wei_agree);
                right_status.setTextColor(Color.parseColor("#E96E6F"));
                right_status.setText("排队中");

                break;
            case 2://已经上麦
                right_status.setBackgroundResource(R.drawable.mai_wei_already);
                right_status.setTextColor(Color.parseColor("#FFFFFF"));
                right_status.setText("已上麦");
                break;
        }
        // serial is captured when the row is bound, so a tap reports the position the row had at
        // bind time. For example, the third row binds serial 3 and reports 2.
        right_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击邀请上麦
                onInvitation.setOnInvitation(serial - 1, right_status);
            }
        });


    }


    /**
     * position is the zero-based row index and button is that row's status button.
     */
    public interface OnInvitation {
        void setOnInvitation(int position, Button button);
    }

}
