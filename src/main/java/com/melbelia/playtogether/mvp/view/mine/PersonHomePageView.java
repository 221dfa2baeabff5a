/*
 * Callbacks for another user's home page. It shows profile and post data, and confirms follow and
 * block actions by position. It also covers gift sending, jumping to a topic, skills, the current
 * chat room and recommended tags. Each callback takes its own DTO, so each part of the page can be
 * filled separately.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.PersonalDynamicDto;
import com.melbelia.playtogether.dto.PersonalPageInfoDto;
import com.melbelia.playtogether.dto.StarLableDto;
import com.melbelia.playtogether.dto.UserAuthDto;
import com.melbelia.playtogether.dto.chatroom.InChatRoomDto;
import com.melbelia.playtogether.dto.invite.TopicDetailDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface PersonHomePageView extends BaseView {
    //展示数据
    void showData(PersonalPageInfoDto infoDto);
    //动态展示
    void showDynamicList(List<PersonalDynamicDto> dataList, int sign);
    //关注成功
    void followSuccess(int position);
    /**
     * Reports that blocking succeeded, with the same position argument as followSuccess.
     */
    void addBlackSuccess(int position);
    //发送成功
    void showSendSuccess(String s, String he);
    /**
     * Delivers the gift list used for sending gifts from this page.
     */
    void showChatRoomGiftList(ChatGiftDto giftDto);

    /**
     * Passes the topic detail needed to open a topic.
     */
    void jumpTopicSuccess(TopicDetailDto detailDto);

    /**
     * Shows the user's skill or verification data from UserAuthDto.
     */
    void showSkill(UserAuthDto authDto);

    /**
     * Tells the view which chat room, if any, the user is currently in.
     */
    void showInChatRoom(InChatRoomDto inChatRoomDto);

    //显示推荐的标签
    void showStarLables(StarLableDto starLables);
}
