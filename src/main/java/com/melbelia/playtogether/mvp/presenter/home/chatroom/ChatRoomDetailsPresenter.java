/*
 * Sends the chat room's HTTP requests through Kalle to endpoints under HttpHelper.BaseHostUrl and
 * routes each reply to ChatRoomDetailsView. Each method builds one POST, adds its parameters and
 * handles the reply in an anonymous callback. On success the callback calls the matching view
 * method, often handing back caller arguments that were never sent to the server (hxId, voiceType,
 * gift names). Otherwise it usually calls showErrorMessage with the server's code and display
 * message. The only state shared is the inherited mView and mContext, and most callbacks check
 * mView before touching it.
 */
package com.melbelia.playtogether.mvp.presenter.home.chatroom;

import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.ChatVoiceDto;
import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomDetailsDto;
import com.melbelia.playtogether.dto.chatroom.OnWheatDto;
import com.melbelia.playtogether.dto.chatroom.UserDto;
import com.melbelia.playtogether.mvp.view.home.chatroom.ChatRoomDetailsView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class ChatRoomDetailsPresenter extends BasePresenter<ChatRoomDetailsView> {


    /**
     * Asks the server to close a voice slot. Only roomId and userId go in the request. The
     * callback keeps hxId, voiceType and type and passes them to mView.closeChatRoomVoice on
     * success, so the view gets back the same values the caller supplied.
     */
    public void closeChatRoomVoice(long roomId, long userId, String hxId, int voiceType, int type) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/closeChatRoomVoice.json")).param("roomId", roomId)
                .param("userId", userId)
                .perform(new SimpleCallback<EmptyDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        // ObjectUtils.isEmpty is true for a null reference, so a reply that
                        // arrives while mView is null returns here instead of throwing. Most
                        // callbacks below repeat this guard.
                        if (ObjectUtils.isEmpty(mView)) {
                            return;
                        }
                        if (response.isSucceed()) {
                            mView.closeChatRoomVoice(userId, hxId, voiceType, type);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }

                    }
                });
    }

    /**
     * updateType is not sent to the server. It is only handed to showChatRoomDetails together with
     * the returned ChatRoomDetailsDto.
     */
    public void loadChatRoomDetails(long roomId, int updateType) {
        // The "details" tag labels this request inside Kalle, which can cancel requests by tag.
        // The voice, gift and send requests below get their own tags the same way.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/chatRoomDetail.json"))
                .param("roomId", roomId).tag("details")
                .perform(new SimpleCallback<ChatRoomDetailsDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<ChatRoomDetailsDto, APIException> response) {
                        if (ObjectUtils.isEmpty(mView)) {
                            return;
                        }

                        if (response.isSucceed()) {
                            mView.showChatRoomDetails(response.succeed(), updateType);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }

                    }
                });
    }

    /**
     * Loads the voice slot list for roomId and passes it to showChatRoomVoice.
     */
    public void loadVoiceList(long roomId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/chatRoomVoiceList.json"))
                .param("roomId", roomId).tag("voice")
                .perform(new SimpleCallback<List<ChatVoiceDto>>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<List<ChatVoiceDto>, APIException> response) {
                        if (ObjectUtils.isEmpty(mView)) {
                            return;
                        }

                        // A failed reply and a successful reply with a null body both take the
                        // else branch. That branch calls loadVoiceList again with the same roomId
                        // instead of showing an error, so the view only ever receives a non-null
                        // list.
                        if (response.isSucceed() && response.succeed() != null) {
                            mView.showChatRoomVoice(response.succeed());
                        } else {
                            loadVoiceList(roomId);
                        }

                    }
                });
    }

    /**
     * No parameters are sent, so the gift list does not depend on targetUserId. The Long is only
     * passed through to showChatRoomGiftList and may be null.
     */
    public void loadChatRoomGift(Long targetUserId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/giftList.json"))
                .tag("gift")
                .perform(new SimpleCallback<ChatGiftDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<ChatGiftDto, APIException> response) {
                        if (ObjectUtils.isEmpty(mView)) {
                            return;
                        }

                        if (response.isSucceed()) {
                            mView.showChatRoomGiftList(response.succeed(), targetUserId);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }

                    }
                });
    }

    /**
     * @param giftNum  赠送礼物数量
     * @param giftName 礼物名字
     * @param giftIcon 礼物图标
     * @param giftSvga 礼物动画
     */
    public void sendGiftToUsers(Long targetUserIds, String targetNames, int giftNum, long roomId, long giftId, String giftName, String giftIcon, String giftSvga) {
        // Sends one gift order: targetUserIds is a single Long posted under "userIds", and giftNum
        // goes under "number". targetNames, giftName, giftIcon and giftSvga stay local for the
        // success display. This request shares the "send" tag with sendGift.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/sendGiftToUsers.json"))
                .param("roomId", roomId)
                .param("giftId", giftId)
                .param("number", giftNum)
                .param("userIds", targetUserIds)
                .tag("send")
                .perform(new SimpleCallback<EmptyDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (ObjectUtils.isEmpty(mView)) {
                            return;
                        }

                        if (response.isSucceed()) {
                            // giftNum is turned into text for the view, so 3 becomes "3";
                            // targetNames fills the recipient slot unchanged.
                            mView.showSendSuccess(giftName, giftIcon, giftSvga, targetNames, giftNum + "");
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }

                    }
                });
    }

    /**
     * 旧版送礼物
     */
    @Deprecated
    public void sendGift(Long targetUserId, long roomId, long giftId, String giftName, String giftIcon, String giftSvga) {
        // Older single-recipient endpoint. It posts the target under "userId" and sends no count,
        // so the server receives no quantity from this call.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/sendGift.json"))
                .param("roomId", roomId)
                .param("giftId", giftId)
                .param("userId", targetUserId)
                .tag("send")
                .perform(new SimpleCallback<EmptyDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (ObjectUtils.isEmpty(mView)) {
                            return;
                        }

                        if (response.isSucceed()) {
                            // The recipient slot gets the id as text and the count is fixed at
                            // "1". For example, 42 gives "42". A null Long goes through
                            // String.valueOf(Object) and becomes "null".
                            mView.showSendSuccess(giftName, giftIcon, giftSvga, String.valueOf(targetUserId), 1 + "");
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }

                    }
                });
    }

    /**
     * type is both posted to the server and echoed to followSuccess, so the view receives the same
     * value that was sent. isOwer is never sent and is only echoed.
     */
    public void removeOraddFollow(long userId, int type, boolean isOwer) {
        SimpleBodyRequest.Api api = Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/followUser.json"))
                .param("followUserId", userId)
                .param("type", type);
        api.perform(new SimpleCallback<EmptyDto>(mContext) {
            @Override
            public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                if (ObjectUtils.isEmpty(mView)) {
                    return;
                }
                if (response.isSucceed()) {
                    mView.followSuccess(type, isOwer);
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);

                }
            }
        });
    }


    /**
     * 根据userid获取用户详情
     *
     * @param id 用户id
     */
    public void getUserInfoByUserId(long id, int type) {
        // The user id travels under the "followUserId" key on this endpoint. type is not sent and
        // only reaches showUserInfo.
        SimpleBodyRequest.Api api = Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getRoomPersonal.json"))
                .param("followUserId", id);
        api.perform(new SimpleCallback<UserInfoDto>(mContext) {
            @Override
            public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                if (ObjectUtils.isEmpty(mView)) {
                    return;
                }
                if (response.isSucceed()) {
                    mView.showUserInfo(response.succeed(), type);
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);

                }
            }
        });
    }

    /**
     * 组人
     */
    public void sendPeoPle(long roomId) {
        // roomId is posted under "hxRoomId". After the mView guard the callback does nothing, so
        // neither success nor failure reaches the view.
        SimpleBodyRequest.Api api = Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/hxSendMsgPeople.json"))
                .param("hxRoomId", roomId);
        api.perform(new SimpleCallback<EmptyDto>(mContext) {
            @Override
            public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                if (ObjectUtils.isEmpty(mView)) {
                    return;
                }
            }
        });
    }

    /**
     * Only roomId is sent. userId, hxId and voiceType are kept for mView.cancelOnWheat so the view
     * can act on the caller's values after the server accepts.
     */
    public void cancelOnWheat(long roomId, long userId, String hxId, int voiceType) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/cancelChatRoomVoice.json"))
                .param("roomId", roomId)
                .perform(new SimpleCallback<EmptyDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (ObjectUtils.isEmpty(mView)) {
                            return;
                        }

                        if (response.isSucceed()) {
                            mView.cancelOnWheat(userId, hxId, voiceType);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }

                    }
                });
    }


    /**
     * Sends roomId and voiceType. userId and hxId are not sent and only reach applyOnWheat on
     * success, together with the same voiceType.
     */
    public void applyOnWheat(long roomId, long userId, String hxId, int voiceType) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/applyChatRoomVoice.json"))
                .param("roomId", roomId)
                .param("voiceType", voiceType)
                .perform(new SimpleCallback<EmptyDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (ObjectUtils.isEmpty(mView)) {
                            return;
                        }

                        if (response.isSucceed()) {
                            mView.applyOnWheat(userId, hxId, voiceType);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }

                    }
                });
    }


    /**
     * Approves a request by its own id rather than by room. userId, hxId and voiceType are only
     * echoed to agreeOnWheat.
     */
    public void agreeOnWheat(long id, long userId, String hxId, int voiceType) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/agreeChatRoomVoice.json"))
                .param("id", id)
                .perform(new SimpleCallback<EmptyDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (ObjectUtils.isEmpty(mView)) {
                            return;
                        }

                        if (response.isSucceed()) {
                            mView.agreeOnWheat(userId, hxId, voiceType);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }

                    }
                });
    }


    public void getOnWheatList(long roomId, boolean isShowDialog, int type) {
        String url = "api/home/applyChatRoomVoiceList.json";
        // type picks the endpoint. For example, 1 or 2 selects applyAsVipVoiceList.json, while 0
        // or any other value keeps applyChatRoomVoiceList.json. Either way type is also sent as
        // "voiceType".
        if (type == 1 || type == 2)
            url = "api/home/applyAsVipVoiceList.json";
        SimpleBodyRequest.Api api = Kalle.post(HttpHelper.BaseHostUrl.concat(url))
                .param("roomId", roomId)
                .param("voiceType", type);
        api.perform(new SimpleCallback<List<OnWheatDto>>(mContext) {
            @Override
            public void onResponse(SimpleResponse<List<OnWheatDto>, APIException> response) {
                if (ObjectUtils.isEmpty(mView)) {
                    return;
                }

                if (response.isSucceed()) {
                    // isShowDialog and type are not sent to the server; they only travel with the
                    // list to showWheatList.
                    mView.showWheatList(response.succeed(), isShowDialog, type);
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }

            }
        });
    }

    /**
     * 根据环信id获取用户列表
     *
     * @param id 环信id
     */
    public void getUserDataList(String id, String roomId) {
        // The id string is posted as "hxIds" exactly as given, with no splitting or checking.
        // roomId is sent as a string.
        SimpleBodyRequest.Api api = Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getUsersByHxIds.json"))
                .param("hxIds", id).param("roomId", roomId);
        api.perform(new SimpleCallback<List<UserDto>>(mContext) {
            @Override
            public void onResponse(SimpleResponse<List<UserDto>, APIException> response) {
                if (ObjectUtils.isEmpty(mView)) {
                    return;
                }
                if (response.isSucceed()) {
                    mView.showUserDataList(response.succeed());
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }
            }
        });
    }

    /***
     * 开麦关麦
     * @param roomId 房间id
     * @param userId 上麦用户id
     */
    public void setIsVoiceStater(String roomId, String userId) {
        // The two literals join into "api/home/silenceChatRoomVoice.json". Success calls
        // setIsVoiceSuccess with no data from the reply.
        SimpleBodyRequest.Api api = Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/" + "silenceChatRoomVoice.json"))
                .param("roomId", roomId).param("userId", userId);
        api.perform(new SimpleCallback<EmptyDto>(mContext) {
            @Override
            public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                if (ObjectUtils.isEmpty(mView)) {
                    return;
                }
                if (response.isSucceed()) {
                    mView.setIsVoiceSuccess();
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }
            }
        });
    }

    /**
     * Posts chatRoomId and hxIdsStr to the mute endpoint under api/user, not api/home, and reports
     * success through addCantInputSuccess.
     */
    public void setUserCantInput(String chatRoomId, String hxIdsStr) {
        SimpleBodyRequest.Api api = Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/mute.json"))
                .param("chatRoomId", chatRoomId)
                .param("hxIdsStr", hxIdsStr);
        api.perform(new SimpleCallback<EmptyDto>(mContext) {
            @Override
            public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                if (response.isSucceed()) {
                    mView.addCantInputSuccess();
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }
            }
        });
    }

    /**
     * Same parameters as setUserCantInput but against the deleteMute endpoint. It uses
     * DialogCallback with false instead of SimpleCallback, and success goes to
     * delCantInputSuccess.
     */
    public void deleteCantInput(String chatRoomId, String hxIdsStr) {
        SimpleBodyRequest.Api api = Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/deleteMute.json"))
                .param("chatRoomId", chatRoomId)
                .param("hxIdsStr", hxIdsStr);
        api.perform(new DialogCallback<EmptyDto>(mContext, false) {
            @Override
            public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                if (response.isSucceed()) {
                    mView.delCantInputSuccess();
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }
            }
        });
    }


    /**
     * Posts roomId and userId as strings. On success it uses the same delCantInputSuccess view
     * callback as deleteCantInput.
     */
    public void setcancelSilenceChatRoomVoice(String roomId,String userId){
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/cancelSilenceChatRoomVoice.json"))
                .param("roomId",roomId)
                .param("userId",userId)
                .perform(new DialogCallback<EmptyDto>(mContext,false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()){
                            mView.delCantInputSuccess();
                        }else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }
}
