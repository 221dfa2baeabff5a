package com.melbelia.playtogether.mvp.view.dynamic;

import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.DynamicListDto;
import com.melbelia.playtogether.dto.invite.TopicDetailDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

/**
 * Drives a list of dynamics. Praise and follow results are reported by int position, so the
 * implementer can update the single row shown earlier through showDynamicList.
 */
public interface DynamicListView extends BaseView {
    void showDynamicList(List<DynamicListDto> dynamicListDtos);

    void showChatRoomGiftList(ChatGiftDto chatGiftDto, int type);

    void praiseSuccess(int position);

    void followUser(int position);

    /**
     * A send result arrives as two strings, masterId and subject.
     */
    void showSendSuccess(String masterId, String subject);

    void loginOut();

    void jumpTopicSuccess(TopicDetailDto dto);
}
