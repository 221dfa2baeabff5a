/*
 * Lombok @Data holder grouping three lists of guild profit rows, one each for the day, week and
 * month periods.
 */
package com.melbelia.playtogether.dto.guild;

import java.util.List;

import lombok.Data;

@Data
public class GuildSTSDto {
    private List<GuildProfitDto> dayProfit;
    private List<GuildProfitDto> weekPorfit;
    private List<GuildProfitDto> monthPorfit;

    /**
     * Each row carries a guild's id, name and profit plus a member's name, number, avatar and
     * level.
     */
    @Data
    public static class GuildProfitDto {
        private long guildId;
        private String guildName;
        private long profit;

        private String guildMemberName;
        private String guildMemberNo;
        private String guildMemberAvatar;
        private long guildMemberLevel;

    }

}
