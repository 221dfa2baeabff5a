/*
 * Holds endpoint paths for setting an invite code, viewing invitation records and reading
 * invite-code details.
 */
package com.melbelia.playtogether.api;

public interface InviteApi {

    // 设置邀请码
    String setBeInvitedCode = "api/user/setBeInvitedCode.json";
    //查看邀请记录
    String getInvitedUsers = "/api/user/getInvitiedUsers.json";

    // 获取邀请码信息
    String getInvitationCodeInfo = "api/user/getInvitationCodeInfo.json";
}
