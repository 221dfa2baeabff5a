/*
 * Gathers endpoint paths for game categories, ads and carousels, player and master lists, search,
 * read status, articles and chat-room quick entries. Most are under api/home. The article paths
 * are under api/info and the quick-entry paths are under api/user.
 */
package com.melbelia.playtogether.api;

public interface HomeApi {

    // 获取游戏分类

    String getGameClassifyList = "api/home/getGameClassifyList.json";
    /**
     * Despite the numbered name, this points to a different path, getGameClassifyLevelList, and is
     * not a second copy of getGameClassifyList.
     */
    String getGameClassifyList2 = "api/home/getGameClassifyLevelList.json";

    String gethomeadList = "api/home/getAd.json";

    String getPlayerList = "api/home/getPlayerList.json";

    String getPlayerCommentList = "api/home/getPlayerCommentList.json";
    // 玩家搜索
    String search_result = "api/home/search.json";

    String changeMessageToRead = "api/home/changeMessageToRead.json";

    String getUserAuthList = "api/home/getUserAuthList.json";

    String getGamePicture = "api/home/getGamePicture.json";

    // 获取服务多的陪玩者
    String getMasterList = "api/home/getMasterList.json";

    // 获游戏分类列表
    String getMasterGameClassifyList = "api/home/getMasterGameClassifyList.json";

    // 轮播图
    String getCarousels = "api/home/getCarousels.json";

    // 获取号主未读文章评论数目
    String getComment = "api/home/getComment.json";

    // 获取文章顶部通栏数据
    String getArticleInfoClassify = "api/info/getArticleInfoClassify.json";

    // 获取用户可以使用的游戏列表
    String getChatRoomQuickEntry = "api/user/getChatRoomQuickEntry.json";

    // 设置是否开放游戏
    String openChatRoomQuickEntry = "api/user/openChatRoomQuickEntry.json";

    // 发布新闻文章
    String release_news = "api/info/addArticleInfo.json";
}
