/*
 * Shows the guild notice text with one member's avatar, name, level and sex icon. The views are
 * bound from fragment_guild_notice, and GuildActivity fills them by calling showNotice with a
 * member whose role is "3" and the notice string.
 */
package com.melbelia.playtogether.ui.mine.guild;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.guild.GuildInfoDto;
import com.melbelia.playtogether.widget.LevelView;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;

public class GuildNoticeFragment extends MBaseFragment {


    @BindView(R.id.guild_notice_text)
    TextView noticeText;
    @BindView(R.id.guild_notice_master_icon)
    CircleImageView avatarIcon;
    @BindView(R.id.guild_notice_master_sex)
    ImageView sexIcon;
    @BindView(R.id.guild_notice_master_name)
    TextView nameText;
    @BindView(R.id.guild_notice_master_level)
    LevelView levelView;

    @Override
        protected int getViewId() {
            return R.layout.fragment_guild_notice;
        }

        @Override
        protected void initListener() {

        }

        @Override
        protected void init(Bundle savedInstanceState) {

        }

        @Override
        protected void firstInit(Bundle savedInstanceState) {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

        }

    /**
     * Writes straight into the bound views, so it must only be called after the fragment's view
     * exists and is bound.
     */
    public void showNotice(GuildInfoDto.GuildMember guildMember, String notice) {
        GlideUtil.loadPicture(guildMember.getAvatar(), avatarIcon);
        nameText.setText(guildMember.getUserName());
        // The level is narrowed to int before it reaches LevelView.
        levelView.setLevel((int) guildMember.getGuildMemberLevel());
        // Only the string "2" selects home_icon_gril_default, and any other value, null included,
        // shows the boy icon because the literal is the receiver of equals.
        if ("2".equals(guildMember.getGuildMemberSex())) {
            sexIcon.setImageResource(R.mipmap.home_icon_gril_default);
        } else {
            sexIcon.setImageResource(R.mipmap.home_icon_boy_default);
        }

        noticeText.setText(notice);
    }
}
