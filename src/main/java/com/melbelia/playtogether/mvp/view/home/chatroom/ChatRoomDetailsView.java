/*
 * Callbacks a presenter uses to send chat-room results back to the room screen: room details, user
 * info, gift lists and sends, member lists, the lists of members on the mic (wheat) and voice mute
 * changes. Many callbacks also pass back a position, and some pass a room id and user id. This
 * lets the receiving view match each result to the row or seat that made the request, without
 * looking it up again.
 */
package com.melbelia.playtogether.mvp.view.home.chatroom;

import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.ChatVoiceDto;
import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomDetailsDto;
import com.melbelia.playtogether.dto.chatroom.OnWheatDto;
import com.melbelia.playtogether.dto.chatroom.UserDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface ChatRoomDetailsView extends BaseView {

    //聊天室详情
    void showChatRoomDetails(ChatRoomDetailsDto info, int position);

    //禁言和禁听成功
    void setIsVoiceSuccess();

    //用户详情
    void showUserInfo(UserInfoDto info, int position);

    //关注和取关
    void followSuccess(int position, boolean actionGo);

    //不可以发布聊天室的人
    void addCantInputSuccess();

    /**
     * Counterpart of addCantInputSuccess, called after a user is removed again from the list of
     * people who cannot post in the room.
     */
    void delCantInputSuccess();

    //获取聊天室礼物
    void showChatRoomGiftList(ChatGiftDto giftDto, Long roomId);

    //发送聊天室礼物
    void showSendSuccess(String userId, String createTime, String userJioName, String jioGiftName, String jioGiftImgUrl);

    //用户列表
    void showUserDataList(List<UserDto> userDataList);

    //取消禁听
    void setcancelSilenceChatRoomVoiceSuccess();

    //显示房间中的上麦成员列表
    void showWheatList(List<OnWheatDto> dataList, boolean isShockType, int position);

    //申请上麦
    void applyOnWheat(long roomId, String userId,int position);

    //取消上麦
    void cancelOnWheat(long roomId, String userId,int position);

    /**
     * Receives the room's voice entries as a list of ChatVoiceDto.
     */
    void showChatRoomVoice(List<ChatVoiceDto> voiceDtoList);

    /**
     * Carries the room id, the user id, the isVoice value and the seat position, so the view can
     * update one member's voice state in place.
     */
    void closeChatRoomVoice(long roomId, String userId, int isVoice, int position);
    //同意上麦
    void agreeOnWheat(long roomId, String userId,int position);
}
