/*
 * Loads pages of dynamics for one of three list tabs and handles the per-item actions on those
 * lists: follow, praise, topic lookup, gift list and gift sending. Each method posts a Kalle form
 * request to HttpHelper.BaseHostUrl and reports to the inherited mView. The item actions carry the
 * caller's list position back to the view with the result. getDynamicList picks its endpoint from
 * a title label and its callback type from a created flag. The gift calls tag their requests and
 * drop the reply once the view is gone.
 */
package com.melbelia.playtogether.mvp.presenter.dynamic;

import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.DynamicListDto;
import com.melbelia.playtogether.dto.invite.TopicDetailDto;
import com.melbelia.playtogether.mvp.view.dynamic.DynamicListView;
import com.orhanobut.hawk.Hawk;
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

/**
 * Keeps no fields. The login flag it reads lives in Hawk storage under is_login.
 */
public class DynamicListPresenter extends BasePresenter<DynamicListView> {

    /**
     * 动态列表集合
     *
     * @param title      动态类型
     */
    public void getDynamicList(int pageNumber, String title, double latitude, double longitude,boolean mIsCreated) {
        // api starts null and is assigned only by the three title branches below. title must
        // therefore be non-null and equal to one of the three labels before perform is reached.
        SimpleBodyRequest.Api api = null;

        // Hot list: type is 2 when Hawk holds a true is_login value, and 1 otherwise, including
        // when the key is missing, since false is the default.
        if (title.equals("热门")) {
            api = (SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/info/getHotDynamicList.json")
                    .param("pageNumber", pageNumber)
                    .param("pageSize", 20)
                    .param("type", Hawk.get("is_login", false) ? 2 : 1);
        } else if (title.equals("关注")) {
            // The followed list sends only paging, 20 per page, with no type or location.
            api = (SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/info/getFollowDynamicList.json")
                    .param("pageNumber", pageNumber)
                    .param("pageSize", 20);
        } else if (title.equals("附近")) {
            // The nearby list sends the same login-based type plus the caller's latitude and
            // longitude as locLat and locLng.
            api = (SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/info/getNearbyDynamicList.json")
                    .param("pageNumber", pageNumber)
                    .param("pageSize", 20)
                    .param("type", Hawk.get("is_login", false) ? 2 : 1)
                    .param("locLat", latitude)
                    .param("locLng", longitude);
        }
       // mIsCreated chooses the callback. true uses a SimpleCallback that checks mView first;
       // false uses a DialogCallback with a false flag and no mView check.
       if (mIsCreated)  {
           api.perform(new SimpleCallback<List<DynamicListDto>>(mContext) {
               @Override
               public void onResponse(SimpleResponse<List<DynamicListDto>, APIException> response) {
                   // Returns without touching the view when none is attached by the time the reply
                   // arrives.
                   if (mView == null){
                       return;
                   }

                   if (response.isSucceed()) {
                       mView.showDynamicList(response.succeed());
                   } else {
                       mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                   }
               }
           });
       } else  {
           api.perform(new DialogCallback<List<DynamicListDto>>(mContext, false) {
               @Override
               public void onResponse(SimpleResponse<List<DynamicListDto>, APIException> response) {
                   if (response.isSucceed()) {
                       mView.showDynamicList(response.succeed());
                   } else {
                       mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                   }
               }
           });
       }


    }


    /**
     * @param userId 关注人ID
     */
    public void follow(final int position, long userId, int type) {

        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/info/followUser.json")
                .param("followUserId", userId)
                .param("type", type))
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            // position is captured by the callback and handed to followUser. The
                            // server only ever sees the user id and type.
                            mView.followUser(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }


    /**
     * 获取热门话题详情
     *
     * @param topicId id
     */
    public void getHotTopicData(long topicId) {

        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/info/getTopicDetail.json")
                .param("topicId", topicId))
                .perform(new DialogCallback<TopicDetailDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<TopicDetailDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.jumpTopicSuccess(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }


    /**
     * 点赞
     *
     * @param targetTypeId id
     */
    public void praise(final int position, long targetTypeId, int type) {

        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/info/setPraise.json")
                .param("targetTypeId", targetTypeId)
                .param("type", type)
                .param("targetType", 1))
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            // Sends the same params as the detail-screen praise, with targetType
                            // fixed at 1, and returns the caller's position to praiseSuccess.
                            mView.praiseSuccess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }

    /**
     * 礼物列表
     */
    public void loadChatRoomGift(final int position) {

        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/home/giftList.json")
                .tag("gift"))
                .perform(new DialogCallback<ChatGiftDto>(mContext, true) {

                    @Override
                    public void onResponse(SimpleResponse<ChatGiftDto, APIException> response) {
                        // ObjectUtils.isEmpty treats a null view as empty, so the reply is dropped
                        // once the view is gone. The request carries the tag gift and no form
                        // params.
                        if (ObjectUtils.isEmpty((Object) mView)) {
                            return;
                        }
                        if (response.isSucceed()) {
                            // The caller's position travels with the decoded ChatGiftDto to
                            // showChatRoomGiftList.
                            mView.showChatRoomGiftList(response.succeed(), position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * 送礼物
     */
    public void sendGift(long userId, long giftId, final String giftName, final String giftImage) {
        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/home/sendGift.json")
                .param("userId", userId)
                .param("giftId", giftId)
                .param("type", 2)
                .tag("send"))
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        // giftName and giftImage are not sent to the server; the callback holds
                        // them and hands them to showSendSuccess on success. The request fixes
                        // type at 2, is tagged send, and is ignored once the view is gone.
                        if (ObjectUtils.isEmpty((Object) mView)) {
                            return;
                        }

                        if (response.isSucceed()) {
                            mView.showSendSuccess(giftName, giftImage);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
