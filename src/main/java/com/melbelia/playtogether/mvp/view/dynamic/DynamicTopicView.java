/*
 * Serves a topic screen. It receives topic types, topics and dynamics as separate lists, gift data
 * tagged with an int type, row-level praise and follow by position, a send result and a creation
 * signal.
 */
package com.melbelia.playtogether.mvp.view.dynamic;

import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.DynamicListDto;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.melbelia.playtogether.dto.dynamic.TopicTypeDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface DynamicTopicView extends BaseView {
    void showTopicTypeList(List<TopicTypeDto> topicTypeDtos);

    void showTopicList(List<TopicDto> topicDtos);

    void showDynamicList(List<DynamicListDto> dynamicListDtos);

    void showChatRoomGiftList(ChatGiftDto chatGiftDto, int type);

    /**
     * praiseSuccess, followUser, showChatRoomGiftList and showSendSuccess have the same signatures
     * as in DynamicListView.
     */
    void praiseSuccess(int position);

    void followUser(int position);

    void showSendSuccess(String masterId, String subject);

    void showCreateSuccess();
}
