/*
 * Lombok data holder for search results: matched users and matched categories. The categories
 * reuse GameClassifyDto's entry type.
 */
package com.melbelia.playtogether.dto.auth;

import java.util.List;

import lombok.Data;

/**
 * @description: 搜索大神结果：匹配的用户和匹配的分类
 */
@Data
public class SearchManitoDto {
    private List<UsersBean> users;
    private List<GameClassifyDto.GameClassifyBean> classifies;

    /**
     * Basic profile of one matched user.
     */
    @Data
    public static class UsersBean {
        private long userId;
        private String avatar;
        private String nickname;
        private int sex;
        private int age;
        private String userNo;
    }
}
