/*
 * Holds three guild endpoint paths, for info, profit records and opening a guild, all under
 * api/user.
 */
package com.melbelia.playtogether.api;

public interface GuildApi {

    //获取公会信息
    String getGuildInfosNormal = "api/user/getGuildInfosNormal.json";

    //获取公会盈利记录
    String getGuildProfit = "api/user/getGuildProfit.json";

    //普通会员开公会
    String guildMemberPermit = "/api/user/guildMemberPermit.json";
}
