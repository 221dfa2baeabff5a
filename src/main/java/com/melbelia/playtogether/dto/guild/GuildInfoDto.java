/*
 * Lombok data holder for a guild's id, name, cover and notice, plus its member list.
 */
package com.melbelia.playtogether.dto.guild;

import java.util.List;

import lombok.Data;

/**
 * @description: 公会信息及成员
 */
@Data
public class GuildInfoDto {
    private long guildId;
    private String guildName;
    //公会封面
    private String topImage;
    //公会公告
    private String notice;
    private List<GuildMember> guildMembers;

    /**
     * Member entry; sex, role and both share ratios are strings, while level is a long.
     */
    @Data
    public static class GuildMember {
        private long userId;
        //用户编号
        private String userNo;
        private String userName;
        private String avatar;
        //性别，文字形式："2"=女，其他=男
        private String guildMemberSex;
        private long guildMemberLevel;
        //成员角色，文字形式："3"=会长
        private String guildMemberRole;
        //礼物分成比例
        private String giftProportion;
        //订单分成比例
        private String orderProportion;
    }
}
