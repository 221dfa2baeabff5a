/*
 * Supplies rows for a live room's audience list on top of a multi-type recycler adapter base.
 * onCreateViewHolder inflates the same row layout for every viewType and passes the parent's
 * context to the holder. The holder's annotated fields are the ones
 * LiveOnLinePersonalAdapter$ViewHolder_ViewBinding assigns. build then fills the avatar, the
 * one-based rank and the nickname for each item. The status button is bound but not changed here.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.LiveRoomDetailsBean;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class LiveOnLinePersonalAdapter extends MutiRecyclerAdapter<LiveRoomDetailsBean.DataBean.AudienceListBean> {
    public LiveOnLinePersonalAdapter(List<LiveRoomDetailsBean.DataBean.AudienceListBean> lists) {
        super(lists);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout params of the row's root apply.
        return new LiveOnLinePersonalAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_on_line_personal, parent, false), parent.getContext());
    }

    class ViewHolder extends BaseViewHolder<LiveRoomDetailsBean.DataBean.AudienceListBean> {


        @BindView(R.id.array_count)
        TextView arrayCount;
        @BindView(R.id.personal_name)
        TextView personalName;
        @BindView(R.id.personal_header)
        ImageView personalHeader;
        @BindView(R.id.right_status)
        Button rightStatus;

        /**
         * mContext is not declared in this class, so the assignment goes to a field of the base
         * holder.
         */
        public ViewHolder(View itemView, Context mContext) {
            super(itemView);
            this.mContext = mContext;
        }

        @Override
        public void build(LiveRoomDetailsBean.DataBean.AudienceListBean object, int position) {

            // TextUtils.isEmpty is true for both null and "", and in either case the default
            // drawable is loaded as the image itself rather than a URL.
            if (!TextUtils.isEmpty(object.getAvatar())) {//头像

                GlideUtil.loadCircleHornPicture(object.getAvatar(), personalHeader, R.drawable.default_image);//头像
            } else {
                GlideUtil.loadCircleHornPicture(R.drawable.default_image, personalHeader, R.drawable.default_image);
            }


            // The expression is evaluated left to right, so the integer addition happens before
            // the string concatenation. Position 0 shows "1", not "01".
            arrayCount.setText(position + 1 + "");//在线位次

            personalName.setText(object.getNickname());//名字


        }
    }
}
