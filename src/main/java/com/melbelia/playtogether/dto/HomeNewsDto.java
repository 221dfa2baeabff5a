/*
 * Holds one home-screen broadcast line, with its nicknames kept separately.
 */
package com.melbelia.playtogether.dto;

import lombok.Data;

/**
 * @description: 首页滚动播报（拜师/下单消息）
 */
@Data
public class HomeNewsDto {
    //播报类型：2=拜师（师父昵称+1字+徒弟昵称+其余文字），其他=师父昵称+8字+其余文字
    private int type;
    //完整播报文字，以师父昵称开头
    private String content;
    /**
     * The nicknames let the text be split. For type 2 with master "Ann" and apprentice "Bo",
     * characters 0–2 are "Ann", character 3 joins the two, characters 4–5 are "Bo", and the rest
     * follows.
     */
    private String masterUserNickname;
    private String apprenticeUserNickname;
    //点击打开的导师服务
    private long masterAuthId;
    private long masterUserId;
}
