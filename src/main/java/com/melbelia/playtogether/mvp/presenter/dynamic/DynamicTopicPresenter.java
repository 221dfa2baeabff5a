/*
 * Sends the topic-screen requests to the server with Kalle and routes each reply to a
 * DynamicTopicView: creating a topic, paging a topic's posts, listing topics and topic types,
 * following a user, liking a post, and loading and sending gifts. Each public method builds a POST
 * against HttpHelper.BaseHostUrl and supplies a callback that runs later, when the reply arrives.
 * On success the parsed body, or a value the caller passed in such as a list position, goes to a
 * matching view method. On failure the server's code and display message go to showErrorMessage.
 * The methods share no state beyond the mView and mContext inherited from BasePresenter, and no
 * call depends on another having run first.
 */
package com.melbelia.playtogether.mvp.presenter.dynamic;

import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.DynamicListDto;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.melbelia.playtogether.dto.dynamic.TopicTypeDto;
import com.melbelia.playtogether.mvp.view.dynamic.DynamicTopicView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class DynamicTopicPresenter extends BasePresenter<DynamicTopicView> {
    /**
     * Posts the new topic's fields, with userId sent under the name creatorId. The reply carries
     * no data (EmptyDto), so success only triggers showCreateSuccess.
     */
    public void createTopic(String topicName, long userId, String topicDescription, String coverImage, int topicTypeId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/createTopic.json"))
                .param("topicName", topicName)
                .param("creatorId", userId)
                .param("topicDescription", topicDescription)
                .param("coverImage", coverImage)
                .param("topicTypeId", topicTypeId)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        // The reply arrives asynchronously, after the view may have been detached;
                        // returning here avoids calling methods on a null view.
                        if (mView == null)
                            return;
                        if (response.isSucceed()) {
                            mView.showCreateSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Fetches one page of a topic's posts, fixed at 20 per page; pageNumber is passed through as
     * given, so the caller drives the paging.
     */
    public void getDynamicList(int pageNumber,int topicId){
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/getTopicDynamicList.json"))
                .param("topicId", topicId)
                .param("pageNumber", pageNumber)
                .param("pageSize",20)
                .perform(new SimpleCallback<List<DynamicListDto>>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<List<DynamicListDto>, APIException> response) {
                        if (mView == null)
                            return;
                        if (response.isSucceed()) {
                            mView.showDynamicList(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Loads topics with a page size of 2000. topicTypeId is a nullable Integer, and when it is
     * null the filter is left out of the request rather than sent empty. For example,
     * getTopicInfoList(1, null) sends only pageNumber=1 and pageSize=2000.
     */
    public void getTopicInfoList(int pageNumber, Integer topicTypeId) {
        Params.Builder builder = Params.newBuilder();
        builder.add("pageNumber", pageNumber);
        builder.add("pageSize", 2000);

        if (topicTypeId != null) {
            builder.add("topicTypeId", topicTypeId);
        }
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/getTopicInfoList.json"))
                .params(builder.build())
                .perform(new SimpleCallback<List<TopicDto>>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<List<TopicDto>, APIException> response) {
                        if (mView == null)
                            return;
                        if (response.isSucceed()) {
                            mView.showTopicList(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Requests the topic types with no parameters; the list is handed to showTopicTypeList exactly
     * as returned.
     */
    public void getTopicTypeList() {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/getTopicTypeList.json"))
                .perform(new SimpleCallback<List<TopicTypeDto>>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<List<TopicTypeDto>, APIException> response) {
                        if (mView == null)
                            return;
                        if (response.isSucceed()) {
                            mView.showTopicTypeList(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
    /**
     * position is never sent to the server. The callback keeps it and hands it back to followUser
     * so the view can update the row that started the request. type is forwarded to the server
     * unchanged.
     */
    public void follow(int position,long userId, int type) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/followUser.json"))
                .param("followUserId", userId)
                .param("type", type)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (mView == null)
                            return;
                        if (response.isSucceed()) {
                            mView.followUser(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * targetType = 1 动态点赞
     */
    public void praise(int position,long targetTypeId, int type) {
        // targetType is fixed at 1, so this method only likes posts. As in follow, position stays
        // on the client and is returned to praiseSuccess.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/setPraise.json"))
                .param("targetTypeId", targetTypeId)
                .param("type", type)
                .param("targetType", 1)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (mView == null)
                            return;
                        if (response.isSucceed()) {
                            mView.praiseSuccess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    //获取房间内礼物列表
    public void loadChatRoomGift(int position) {
        // The request is tagged "gift" so Kalle can identify it, for example to cancel it.
        // position is not sent and is passed to showChatRoomGiftList together with the gift data.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/giftList.json"))
                .tag("gift")
                .perform(new DialogCallback<ChatGiftDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<ChatGiftDto, APIException> response) {
                        // ObjectUtils.isEmpty treats a null view as empty, so this does the same
                        // job as the null checks in the other callbacks.
                        if (ObjectUtils.isEmpty(mView)) {
                            return;
                        }
                        if (response.isSucceed()) {
                            mView.showChatRoomGiftList(response.succeed(),position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
    //发送礼物
    public void sendGift(long userId, long giftId,String giftName,String giftImage) {
        // Only the recipient and the gift id go to the server, with type fixed at 2 and the tag
        // "send". giftName and giftImage stay on the client and are passed to showSendSuccess once
        // the server accepts the gift.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/sendGift.json"))
                .param("userId", userId)
                .param("giftId", giftId)
                .param("type", 2)
                .tag("send")
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (ObjectUtils.isEmpty(mView)) {
                            return;
                        }
                        if (response.isSucceed()) {
                            mView.showSendSuccess(giftName,giftImage);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
