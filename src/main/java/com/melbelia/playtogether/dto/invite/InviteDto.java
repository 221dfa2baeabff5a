/*
 * Holds the invite-code info: the code bean and the promotion notes text.
 */
package com.melbelia.playtogether.dto.invite;

import lombok.Data;

/**
 * @description: 邀请码信息
 */
@Data
public class InviteDto {
    //我的邀请码，未生成时为null
    private InvitationCodeBean invitationCode;
    //推广说明
    private String promotionNodes;

    /**
     * Pairs the own code with the inviter's code entered earlier.
     */
    @Data
    public static class InvitationCodeBean {
        //我的邀请码
        private String invitationCode;
        //填写过的邀请人邀请码，未填写时为空
        private String beInvitiedCode;
    }
}
