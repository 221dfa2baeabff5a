/*
 * Shows a list of seat occupants as a grid of rows, each with an avatar, a name and a seat label.
 * Items may be UserInfoDto or ChatVoiceDto objects, and each kind's selected flag chooses a
 * highlighted or a plain style for the row. The adapter creates one holder per row from a single
 * layout. The holder's build method writes the label from the row position and the rest from the
 * item.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ChatVoiceDto;
import com.melbelia.playtogether.dto.UserInfoDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * Item type is Object so both DTO kinds can share one list. The build method dispatches on the
 * runtime class.
 */
public class ChatGiftSeatAdapter extends MutiRecyclerAdapter<Object> {
    private Context context;
    public List<Object> data;

    /**
     * The same list reference is passed to the superclass and kept in the public data field, so
     * both see the same items.
     */
    ChatGiftSeatAdapter(Context context, List<Object> data) {
        super(data);
        this.context = context;
        this.data = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout parameters but not attached, which the
        // RecyclerView requires. The holder gets the adapter's context, which it uses to read
        // colours.
        return new ViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_seat, parent, false));
    }

    static class ViewHolder extends BaseViewHolder<Object> {
        private Context context;
        @BindView(R.id.item_user_info_avatar_bg)
        ImageView avatarBg;
        @BindView(R.id.item_user_info_avatar)
        CircleImageView avatar;
        @BindView(R.id.item_user_info_name)
        TextView username;
        @BindView(R.id.tv_cos)
        TextView tvCos;

        /**
         * The context is kept only to resolve colour resources while binding.
         */
        ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
        }

        @Override
        public void build(Object o, int position) {
            // Position decides the label: 0 and 1 get fixed labels, and positions 2 through 8 get
            // the seat numbers 1 through 7. Position 5, for example, shows "4". Positions past 8
            // set no text, so a reused holder keeps its earlier label.
            if (position == 0) {
                tvCos.setText("主持");
            } else if (position == 1) {
                tvCos.setText("老板");
            } else if (position == 2) {
                tvCos.setText("1");
            } else if (position == 3) {
                tvCos.setText("2");
            } else if (position == 4) {
                tvCos.setText("3");
            } else if (position == 5) {
                tvCos.setText("4");
            } else if (position == 6) {
                tvCos.setText("5");
            } else if (position == 7) {
                tvCos.setText("6");
            } else if (position == 8) {
                tvCos.setText("7");
            }

            // An item of any other class gets only the seat label. Its avatar, name and colours
            // stay as the holder last had them.
            if (o instanceof UserInfoDto) {
                GlideUtil.loadPicture(((UserInfoDto) o).getAvatar(), avatar);
                username.setText(((UserInfoDto) o).getNickname());
                // A selected seat turns the name, the label background and the avatar ring to the
                // highlight colour. Otherwise all three are reset to white or black, and because
                // both branches set all three, a recycled row never keeps the other state.
                if (((UserInfoDto) o).isSelect()) {
                    username.setTextColor(context.getResources().getColor(R.color.price_madan));
                    tvCos.setBackgroundResource(R.drawable.gift_little_rectangle);
                    avatarBg.setImageResource(R.color.price_madan);
                } else {
                    username.setTextColor(context.getResources().getColor(R.color.white));
                    tvCos.setBackgroundResource(R.drawable.black_little_rectangle);
                    avatarBg.setImageResource(R.color.white);
                }
            } else if (o instanceof ChatVoiceDto) {
                GlideUtil.loadPicture(((ChatVoiceDto) o).getAvatar(), avatar);
                username.setText(((ChatVoiceDto) o).getNickname());
                if (((ChatVoiceDto) o).isSelect()) {
                    username.setTextColor(context.getResources().getColor(R.color.price_madan));
                    tvCos.setBackgroundResource(R.drawable.gift_little_rectangle);
                    avatarBg.setImageResource(R.color.price_madan);
                } else {
                    username.setTextColor(context.getResources().getColor(R.color.white));
                    tvCos.setBackgroundResource(R.drawable.black_little_rectangle);
                    avatarBg.setImageResource(R.color.white);
                }
            }

        }
    }
}
