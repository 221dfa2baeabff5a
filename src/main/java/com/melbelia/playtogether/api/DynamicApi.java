/*
 * Lists endpoint paths for the feed: dynamic lists, topics, comments, likes, follows, detail,
 * deletion and posting. All of them sit under api/info except createTopic, which is under
 * api/user.
 */
package com.melbelia.playtogether.api;

/**
 * Field names do not always match path names. getHotTopicData maps to getTopicDetail.json,
 * releaseDynamic to addDynamic.json and delete_dynamice_or_news to deleteInformation.json, so
 * search by path when tracing a server call.
 */
public interface DynamicApi {
    // 最新动态列表
    String getNearbyDynamicList = "api/info/getNearbyDynamicList.json";
    // 关注动态列表
    String getFollowDynamicList = "api/info/getFollowDynamicList.json";
    // 热门动态列表
    String getHotDynamicList = "api/info/getHotDynamicList.json";
    // 主题列表获取
    String getTopicInfoList="api/info/getTopicInfoList.json";
    // 热门话题列表
    String getHotTopicInfoList="api/info/getHotTopicInfoList.json";
    // 评论列表
    String getOneDynamicCommon="api/info/getOneDynamicCommon.json";
    // 动态点赞列表
    String getPraiseInfo = "api/info/getPraiseInfo.json";
    // 获取二级评论列表
    String getSecondDynamicCommon="api/info/getSecondDynamicCommon.json";
    // 一级评论接口
    String addCommentInfo ="api/info/addCommentInfo.json";
    // 点赞接口
    String setPraise = "api/info/setPraise.json";
    // 关注人
    String followUser = "api/info/followUser.json";
    // 获取话题分类列表
    String getTopicTypeList ="api/info/getTopicTypeList.json";
    // 创建话题
    String createTopic ="api/user/createTopic.json";
    // 动态详情
    String getDynamicDetails ="api/info/getDynamicDetails.json";
    // 话题列表
    String getTopicDynamicList ="api/info/getTopicDynamicList.json";
    // 二级评论删除
    String deleteSecondComment ="api/info/deleteSecondComment.json";
    // 一级评论删除
    String deleteOneComment ="api/info/deleteOneComment.json";
    // 删除动态或文章
    String delete_dynamice_or_news = "api/info/deleteInformation.json";
    // 发布动态
    String releaseDynamic = "api/info/addDynamic.json";
    // 话题 热门列表
    String getHotTopicData = "api/info/getTopicDetail.json";
}
