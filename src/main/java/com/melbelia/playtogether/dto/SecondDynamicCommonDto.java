package com.melbelia.playtogether.dto;

import java.util.List;

import lombok.Data;

/**
 * @description: 一条评论及其下的回复（查看更多评论）
 */
@Data
public class SecondDynamicCommonDto {
    //回复总数
    private int total;
    /**
     * The field is named like the JSON key, so Lombok names its getter getGetSecondDynamicCommonList.
     */
    private GetSecondDynamicCommonListBean getSecondDynamicCommonList;

    @Data
    public static class GetSecondDynamicCommonListBean {
        //评论id
        private long id;
        private long userId;
        private String avatar;
        private String nickname;
        private String content;
        //评论时间（毫秒）
        private long createTime;
        //回复列表
        private List<GetSecondDynamicCommonDtosBean> getSecondDynamicCommonDtos;

        @Data
        public static class GetSecondDynamicCommonDtosBean {
            //回复id；int，删除接口按 int 传
            private int id;
            private long userId;
            private String avatar;
            private String nickname;
            //被回复人昵称
            private String replyNickname;
            private String content;
            private long createTime;
        }
    }
}
