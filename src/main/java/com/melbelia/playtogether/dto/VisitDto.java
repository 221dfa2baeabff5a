/*
 * One Lombok data row reused by the visitor, master and apprentice lists. Each group has its own
 * id, avatar, name, intro and level fields. The sex field sits outside the groups, so every list
 * type reads the same one. The id types differ: the master id is int, the other two are long.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 访客/我的师父/我的徒弟列表的一行；列表类型决定读哪一组字段
 */
@Data
public class VisitDto {
    //性别，文字形式："2"=女，其他=男
    private String sex;

    //访客（列表类型1）
    private long visitorId;
    private String visitorImg;
    private String visitorName;
    //访问次数
    private int count;
    //最近访问时间，已格式化
    private String createTime;
    private String intro;
    private int level;

    //师父（列表类型2）；int，解除师徒关系接口按 int 传
    private int masterUserId;
    private String masterUserAvatar;
    private String masterUserName;
    private String masterIntro;
    private int masterUserLevel;

    //徒弟（列表类型3）
    private long apprenticeUserId;
    private String apprenticeUserAvatar;
    private String apprenticeUserName;
    private String apprenticeIntro;
    private int apprenticeUserLevel;
}
