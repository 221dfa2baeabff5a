/*
 * Fills each row of a guild member list from a GuildMember record through the base adapter's two
 * hooks. newView runs when a row view is created and stores a ButterKnife-bound ViewHolder as its
 * tag. holderView then reads that tag to show avatar, level, name, id, sex icon and the gift and
 * order percentages. The isManager value passed at construction decides for every row whether the
 * percentage area is shown.
 */
package com.melbelia.playtogether.ui.mine.guild.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.guild.GuildInfoDto;
import com.melbelia.playtogether.widget.LevelView;
import com.norsarix.library.adapter.MBaseAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class GuildMemberListAdapter extends MBaseAdapter<GuildInfoDto.GuildMember> {

    /**
     * Fixed at construction. The value 2 hides the percentage block in all rows, and any other
     * value shows it.
     */
    private long isManager;

    public GuildMemberListAdapter(Context context, List<GuildInfoDto.GuildMember> data, long isManager) {
        super(context, data, R.layout.item_guild_member);
        this.isManager = isManager;
    }

    @Override
    protected void newView(View convertView, int position) {
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, GuildInfoDto.GuildMember itemObject, int position) {
        // Relies on newView having set a ViewHolder as this view's tag; the cast fails if the tag
        // holds anything else.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        GlideUtil.loadPicture(itemObject.getAvatar(), holder.avatarIcon);
        holder.levelText.setLevel((int) itemObject.getGuildMemberLevel());
        holder.nameText.setText(itemObject.getUserName());
        holder.idText.setText("id：" + itemObject.getUserNo());
        // Sex code "2" selects the girl icon. Any other value, null included, selects the boy
        // icon, because "2".equals does not throw on null.
        if ("2".equals(itemObject.getGuildMemberSex())) {
            holder.sexIcon.setImageResource(R.mipmap.home_icon_gril_default);
        } else {
            holder.sexIcon.setImageResource(R.mipmap.home_icon_boy_default);
        }

        // The percent texts are set only in the else branch, so with isManager 2 the hidden views
        // keep whatever text a recycled row held.
        if (isManager == 2) {
            holder.percentLayout.setVisibility(View.GONE);
        } else {
            // Concatenating with "" gives the proportion's plain string form, e.g. 30 becomes
            // "30", with no percent sign added.
            holder.giftPercentText.setText("" + itemObject.getGiftProportion());
            holder.orderPercentText.setText("" + itemObject.getOrderProportion());
            holder.percentLayout.setVisibility(View.VISIBLE);
        }
    }

    public interface onClickDeleteListener {

        void onDeleteClick(int position);

        void onItemClick(int position);
    }

    /**
     * Caches the row's child views so holderView does not repeat view lookups. The fields are
     * package-visible so the binding class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.item_guild_gift_percent)
        TextView giftPercentText;
        @BindView(R.id.item_guild_order_percent)
        TextView orderPercentText;
        @BindView(R.id.item_guild_member_avatar)
        CircleImageView avatarIcon;
        @BindView(R.id.item_guild_member_sex)
        ImageView sexIcon;
        @BindView(R.id.item_guild_member_name)
        TextView nameText;
        @BindView(R.id.item_guild_member_level)
        LevelView levelText;
        @BindView(R.id.item_guild_member_id)
        TextView idText;
        @BindView(R.id.item_guild_percent_layout)
        View percentLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
