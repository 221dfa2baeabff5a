/*
 * View contract for news search results, with the same callbacks as the feed list and position
 * arguments that identify the affected result item.
 */
package com.melbelia.playtogether.mvp.view.news;

import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.NewsListDto;
import com.norsarix.library.base.BaseView;

public interface NewsSearchView extends BaseView {
    void showNewsList(NewsListDto newsListDto);

    void praiseSuccess(int position);

    void showSendSuccess(String toUserId, String toUserName);

    void showChatRoomGiftList(ChatGiftDto chatGiftDto, int position);


    void followUser(int position);
}
