/*
 * View contract that receives guild information in one callback.
 */
package com.melbelia.playtogether.mvp.view.mine.guild;

import com.melbelia.playtogether.dto.guild.GuildInfoDto;
import com.norsarix.library.base.BaseView;

public interface GuildView extends BaseView {
    void guildInfo(GuildInfoDto guildInfoDto);
}
