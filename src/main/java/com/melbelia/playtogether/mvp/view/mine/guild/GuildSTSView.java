/*
 * View contract that receives guild profit statistics in a single callback.
 */
package com.melbelia.playtogether.mvp.view.mine.guild;

import com.melbelia.playtogether.dto.guild.GuildSTSDto;
import com.norsarix.library.base.BaseView;

public interface GuildSTSView extends BaseView {

    void guildProfit(GuildSTSDto guildSTSDto);
}
