/*
 * Shows live voice rooms as a list with one row per room: cover, category name, room name, viewer
 * count, name and a lock marker. onCreateViewHolder inflates item_live_chat_room and passes the
 * parent's context to each holder. build then fills that holder's row from one room bean. The lock
 * flag switches the row between its own background, saved once per holder, and a password
 * background.
 */
package com.melbelia.playtogether.ui.home.chatroom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.LiveHotVoiceListBean;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * 直播房间
 */
public class ChatRoomAdapter extends MutiRecyclerAdapter<LiveHotVoiceListBean.DataBean.RoomsListBean> {
    public ChatRoomAdapter(List<LiveHotVoiceListBean.DataBean.RoomsListBean> datas) {
        super(datas);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself. The
        // parent is passed only so the layout params are resolved.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_room, parent,false),parent.getContext());
    }

    class ViewHolder extends BaseViewHolder<LiveHotVoiceListBean.DataBean.RoomsListBean> {

        @BindView(R.id.live_cover)
        ImageView liveCover;
        @BindView(R.id.live_type)
        TextView liveType;
        @BindView(R.id.live_room_name)
        TextView liveRoomName;
        @BindView(R.id.watch_count)
        TextView watchCount;
        @BindView(R.id.anchor_name)
        TextView anchorName;
        @BindView(R.id.is_lock)
        ImageView isLockImg;
        @BindView(R.id.live_bg)
        RelativeLayout liveBg;
        /**
         * The background the row had when inflated. It is saved before any locked room can replace
         * it, so unlocked rooms can get it back after the holder is recycled.
         */
        private Drawable defaultBg;
        private boolean defaultBgSaved;


        public ViewHolder(View itemView, Context mContext) {
            super(itemView);
            this.mContext=mContext;
        }

        @Override
        public void build(LiveHotVoiceListBean.DataBean.RoomsListBean object, int position) {
            // TextUtils.isEmpty treats null and "" alike. Either way the default drawable is
            // loaded directly instead of a URL.
            if (!TextUtils.isEmpty(object.getCover())){
                GlideUtil.loadCircleHornPicture(object.getCover(), liveCover, R.drawable.default_image);
            }else {
                GlideUtil.loadCircleHornPicture(R.drawable.default_image, liveCover, R.drawable.default_image);
            }

            liveRoomName.setText(object.getNickname());
            liveType.setText(object.getVt_name());
            // Concatenating with "" turns the count into text before it reaches setText.
            watchCount.setText(object.getPeople_count()+"");
            anchorName.setText(object.getName());
            int isLock = object.getIs_lock();
            // Captured on the first build only. Example: a holder first built for a locked room
            // saves the plain background, then switches to the password one. When it is reused for
            // an unlocked room, case 0 restores the saved plain background.
            if (!defaultBgSaved) {
                defaultBg = liveBg.getBackground();
                defaultBgSaved = true;
            }
            // A value of 1 marks a locked room and shows the password background and the lock
            // icon. A value of 0 restores the row's own background and hides the icon.
            switch (isLock){
                // Any is_lock value other than 0 or 1 matches no case, so the row keeps the
                // background and icon left by its previous bind.
                case 0:
                    liveBg.setBackground(defaultBg);
                    isLockImg.setVisibility(View.GONE);
                    break;
                case 1:
                    liveBg.setBackgroundResource(R.drawable.live_home_password_bg);
                    isLockImg.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
