/*
 * Collects endpoint paths for voice chat rooms: listing and details, mic seats, gifts and gift
 * statistics, rankings, reporting, muting and room settings. Each value is a relative .json path.
 * Most sit under api/home, while the reporting, muting, rank, room password, dispatch and
 * gift-list entries sit under api/user.
 */
package com.melbelia.playtogether.api;

public interface ChatRoomApi {
    String chatRoomList="api/home/chatRoomList.json";
    /**
     * chatRoomClassify and chat_room_cate hold the same path, so changing one leaves the other
     * still pointing at the old endpoint.
     */
    String chatRoomClassify="api/home/chatRoomClassify.json";
    String send_gift_list="api/home/sendGift.json";
    String chat_room_details = "api/home/chatRoomDetail.json";
    String get_userInfo_by_userId = "api/home/getRoomPersonal.json";
    String  on_wheat_list="api/home/applyChatRoomVoiceList.json";
    String on_wheat_list_vip="api/home/applyAsVipVoiceList.json";
    String chat_voice_list="api/home/chatRoomVoiceList.json";
    String apple_on_wheat="api/home/applyChatRoomVoice.json";// 空麦上麦
    String cancel_on_wheat="api/home/cancelChatRoomVoice.json";// 下麦
    String closeErrorChatRoomVoice="api/home/closeErrorChatRoomVoice.json"; // 创建者踢人下麦
    String send_people="api/home/hxSendMsgPeople.json";// 获取要送礼物的人
    String chat_gift_list="api/home/giftList.json";// 所有礼物列表
    String create_chat_room="api/home/createChatRoom.json";// 创建聊天室
    String leave_chat_room="api/home/userLeaveRoom.json";// 离开聊天室
    /**
     * The trailing note matches leave_chat_room, but the paths differ: this one is leaveRoom.json
     * and the other is userLeaveRoom.json.
     */
    String leave_chat_room_by_creater="api/home/leaveRoom.json";// 离开聊天室


    String  creater_agree_onwheat="api/home/agreeChatRoomVoice.json";// 房主同意上麦或者拒绝上麦
    String  creater_gift_list="api/home/chatRoomGifLogList.json";// 房主的礼物榜
    String gift_week_list="api/home/giftWeekList.json";// 房主和房间人的周榜
    /**
     * These two paths have no RealTime in their names. Their real-time counterparts are
     * setGiftIsOpen and setGiftZero further down, and clearGiftStatistic at the end is the
     * matching clear path.
     */
    String switchGiftStatistic="api/home/switchGiftStatistic.json";
    String getChatRoomGiftStatistic="api/home/getChatRoomGiftStatistic.json";
    String chat_room_cate="api/home/chatRoomClassify.json";// 开放聊天室类型
    /**
     * SetcanceMic points at cancelSilenceChatRoomVoice and setISVoice at silenceChatRoomVoice, so
     * the pair covers both directions of a seat's silence state.
     */
    String SetcanceMic="api/home/cancelSilenceChatRoomVoice.json";
    String setISVoice="api/home/silenceChatRoomVoice.json";
    // 举报
    String complain_report = "api/user/chatRoomReport.json";
    String complain_word = "api/user/getComplainWordList.json";
    String setGiftIsOpen="api/home/switchRealTimeGiftStatistic.json";
    String setGiftZero="api/home/clearRealTimeGiftStatistic.json";
    // 用户信息列表
    String getUserDataList = "api/home/getUsersByHxIds.json";


    // 打开聊天室
    String openChatRoom = "api/home/openChatRoom.json";
    // 设置包厢房密码
    String setChatRoom = "api/user/setChatRoom.json";

    // 群成员禁言
    String setUserCantInput = "api/user/mute.json";
    // 获取禁言用户列表
    String getMutes = "api/user/getMutes.json";
    // 取消禁言接口
    String deleteMute = "api/user/deleteMute.json";

    // 获取荣耀魅力列表
    String getChatRoomGlamourRank = "api/user/getChatRoomGlamourRank.json";

    // 获取贡献榜
    String getChatRoomContributeRank = "api/user/getChatRoomContributeRank.json";

    // 发送礼物接口接口
    String sendGiftToUsers = "api/home/sendGiftToUsers.json";
    // 接单
    String pushOrder = "api/user/dispatch.json";

    //获取接单礼物列表
    String getChatRoomGiftList = "api/user/getChatRoomGiftList.json";
    String clearGiftStatistic = "api/home/clearGiftStatistic.json";
    String updateChatRoomConference = "api/home/updateChatRoomConference.json";
    String closeChatRoomVoice = "api/home/closeChatRoomVoice.json";
}
