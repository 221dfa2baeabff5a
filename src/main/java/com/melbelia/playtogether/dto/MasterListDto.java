/*
 * Holds one tutor service in the "my tutors" list: the service's auth id, the tutor's profile and
 * summary stats.
 */
package com.melbelia.playtogether.dto;

import java.util.List;

import lombok.Data;

/**
 * @description: 导师服务列表项（我的导师）
 */
@Data
public class MasterListDto {
    //导师认证id
    private long authId;
    private UserInfoBean userInfo;
    //评分
    private int commentScore;
    private String gameClassify;
    //技能标签
    private List<String> labelList;
    private int orderCount;

    /**
     * This has the same fields as CommentStaticInfoDto.UserInfoBean but is a distinct type, so one
     * cannot be passed where the other is expected.
     */
    @Data
    public static class UserInfoBean {
        private long userId;
        private String avatar;
        private String nickname;
        //性别：2=女，其他=男
        private int sex;
    }
}
