/*
 * Fills the rows of a guild profit ranking from GuildProfitDto items. newView attaches a bound
 * ViewHolder as the row's tag, and holderView uses it to show rank number, avatar, member name and
 * profit. The rank is derived from the row position, not read from the item.
 */
package com.melbelia.playtogether.ui.mine.guild.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.guild.GuildSTSDto;
import com.norsarix.library.adapter.MBaseAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class GuildSTSListAdapter extends MBaseAdapter<GuildSTSDto.GuildProfitDto> {

    private onClickDeleteListener onClickDeleteListener;

    public GuildSTSListAdapter(Context context, List<GuildSTSDto.GuildProfitDto> data) {
        super(context, data, R.layout.item_guild_sts);
    }

    @Override
    protected void newView(View convertView, int position) {
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, GuildSTSDto.GuildProfitDto itemObject, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The rank is position plus 4, so position 0 shows "4" and position 1 shows "5".
        holder.rankingText.setText("" + (position + 4));
        GlideUtil.loadPicture(itemObject.getGuildMemberAvatar(), holder.avatarIcon);
        holder.nameText.setText(itemObject.getGuildMemberName());
        // Profit is shown as the plain string form of its value, with no formatting.
        holder.profitText.setText("" + itemObject.getProfit());
    }

    /**
     * Replaces any listener set before; passing null clears it.
     */
    public void setOnClickDeleteListener(onClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    public interface onClickDeleteListener {

        void onDeleteClick(int position);

        void onItemClick(int position);
    }

    static class ViewHolder {
        @BindView(R.id.item_lu_sts_ranking)
        TextView rankingText;
        @BindView(R.id.item_lu_sts_avatar)
        CircleImageView avatarIcon;
        @BindView(R.id.item_lu_sts_name)
        TextView nameText;
        @BindView(R.id.item_lu_sts_profit)
        TextView profitText;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }
}
