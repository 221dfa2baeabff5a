/*
 * Feeds HomeQuickChatRoomDto items into a list of chat room tiles. onCreateViewHolder inflates
 * item_home_chat_room into a ViewHolder, and build fills that holder's cover image and classify
 * name from one item. The @BindView fields are filled through the companion _ViewBinding class, so
 * they must be set before build runs.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.chatroom.HomeQuickChatRoomDto;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class HomeChatRoomAdapter extends MutiRecyclerAdapter<HomeQuickChatRoomDto> {

    public HomeChatRoomAdapter (List<HomeQuickChatRoomDto> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same layout; attachToRoot is false because the list attaches the
        // row itself, and the parent's context is handed on to the holder.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_chat_room, parent, false),parent.getContext());
    }

     static class ViewHolder extends BaseViewHolder<HomeQuickChatRoomDto> {

         @BindView(R.id.item_home_chat_room_cover)
         RoundedImageView coverImageView;

         @BindView(R.id.item_home_chat_room_classify)
         TextView classifyName;

        public ViewHolder(View itemView, Context mContext) {
            super(itemView);
            this.mContext = mContext;
        }

        @Override
        public void build(HomeQuickChatRoomDto object, int position) {
            // The cover loads asynchronously from getIconUrl, with R.drawable.default_image passed
            // as the default image.
            GlideUtil.loadPicture(object.getIconUrl(), coverImageView, R.drawable.default_image);
            classifyName.setText(object.getChatRoomClassifyName());
        }
    }
}
