/*
 * Fills each row of a chat-room ranking list from one ChatRoomRankData. newView stores a
 * ViewHolder, bound by ButterKnife, as the row's tag, and holderView reads it back. holderView
 * therefore depends on newView having run for that convertView. The type fixed in the constructor
 * picks which label and value each row shows.
 */
package com.melbelia.playtogether.ui.home.chatroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.chatroom.ChatRoomRankData;
import com.norsarix.library.adapter.MBaseAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class ChatRoomRankListAdapter extends MBaseAdapter<ChatRoomRankData> {

    private onClickDeleteListener onClickDeleteListener;
    /**
     * 1 shows contribution, 2 shows glamour, 3 shows gift income. Any other value sets neither
     * label nor value, so a recycled row keeps its old text.
     */
    private int type;
    public ChatRoomRankListAdapter(Context context, List<ChatRoomRankData> datas, int type) {
        super(context, datas, R.layout.item_chat_room_rank);
        this.type=type;
    }

    @Override
    protected void newView(View convertView, int position) {
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, ChatRoomRankData itemObject,int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Numbering starts at 4, so position 0 shows "4" and position 2 shows "6".
        holder.rankingText.setText((position+4)+"");
        GlideUtil.loadPicture(itemObject.getUserAvatar(), holder.avatarIcon);
        holder.nameText.setText(itemObject.getUserName());
        if (type==1){
            holder.typeText.setText("贡献值");
            holder.valueText.setText("￥"+itemObject.getContribute());
        } else if (type==2){
            holder.typeText.setText("魅力值");
            holder.valueText.setText("￥"+itemObject.getGlamour());
        }else if (type==3){
            holder.typeText.setText("礼物收益");
            // Shows the same glamour figure as type 2, under the gift-income label.
            holder.valueText.setText("￥"+itemObject.getGlamour());
        }

    }

    static class ViewHolder {
        @BindView(R.id.item_char_room_rank_ranking)
        TextView rankingText;
        @BindView(R.id.item_char_room_rank_avatar)
        CircleImageView avatarIcon;
        @BindView(R.id.item_char_room_rank_name)
        TextView nameText;
        @BindView(R.id.item_char_room_rank_value)
        TextView valueText;
        @BindView(R.id.item_char_room_rank_type)
        TextView typeText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface onClickDeleteListener {
        void onItemClick(int pos);
        void onDeleteClick(int pos);
    }

    public void setOnClickDeleteListener(onClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }
}
