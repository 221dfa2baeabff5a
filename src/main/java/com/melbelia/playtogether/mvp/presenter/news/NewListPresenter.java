/*
 * Drives the news list screen: each public method posts one form request to a path under
 * HttpHelper.BaseHostUrl, and its callback hands the view either the decoded DTO or the failure's
 * code and display message. The calls are independent of each other and keep no presenter state.
 * Row actions (follow, praise, gift list) take a list position that is never sent to the server.
 * The callback captures it and passes it back unchanged, so the view knows which row the result
 * belongs to.
 */
package com.melbelia.playtogether.mvp.presenter.news;

import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.NewsListDto;
import com.melbelia.playtogether.mvp.view.news.NewListView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 资讯列表
 */
public class NewListPresenter extends BasePresenter<NewListView> {


    /**
     * Loads one page of 20 articles filtered by city and type. pageNum is sent exactly as given,
     * so the caller decides where page counting starts.
     */
    public void loadNewsList(int pageNum, int type, long gameClassifyId, String city) {

        Params.Builder builder = Params.newBuilder();
        builder.add("city", city);
        builder.add("type", type);
        builder.add("pageNumber", pageNum);
        builder.add("pageSize", 20);

        // -1 means no game filter. With gameClassifyId -1 the request carries only city, type,
        // pageNumber and pageSize, while 7 adds gameClassifyId=7.
        if (gameClassifyId != -1)
            builder.add("gameClassifyId", gameClassifyId);

        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/getArticleInfoList.json"))
                .params(builder.build())
                .perform(new SimpleCallback<NewsListDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<NewsListDto, APIException> response) {
                        // A null mView makes the response a no-op, so nothing is pushed to a view
                        // that is not set.
                        if (mView == null) return;
                        if (response.isSucceed()) {
                            mView.showNewsList(response.succeed());
                        } else {
                            // The list load passes true as the last showErrorMessage argument,
                            // while the row actions below pass false.
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), true);
                        }
                    }
                });
    }

    /**
     * Sends the user id and the caller's type code to the follow endpoint. position travels only
     * inside the callback, back to followUser.
     */
    public void follow(int position, long userId, int type) {

        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/followUser.json"))
                .param("followUserId", userId)
                .param("type", type)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.followUser(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * targetType is fixed at 2 for praises made from this list, while type comes from the caller.
     * position only routes the success back to its row.
     */
    public void praise(int position, long targetTypeId, int type) {

        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/setPraise.json"))
                .param("targetTypeId", targetTypeId)
                .param("type", type)
                .param("targetType", 2)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.praiseSuccess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void loadChatRoomGift(int position) {


        // The request takes no parameters and is tagged "gift", so Kalle can address it by that
        // tag, for example to cancel it.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/giftList.json"))
                .tag("gift")
                .perform(new DialogCallback<ChatGiftDto>(mContext, true) {

                    @Override
                    public void onResponse(SimpleResponse<ChatGiftDto, APIException> response) {
                        if (ObjectUtils.isEmpty(mView)) return;
                        if (response.isSucceed()) {

                            // The gift list is returned together with the position that asked for
                            // it, so the view can tie the gifts to that row.
                            mView.showChatRoomGiftList(response.succeed(), position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * giftName and giftImage are never sent. The callback only holds them so showSendSuccess can
     * show what was sent once the server confirms.
     */
    public void sendGift(long userId, long giftId, String giftName, String giftImage) {

        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/sendGift.json"))
                .param("userId", userId)
                .param("giftId", giftId)
                .param("type", 2)
                .tag("send")
                .perform(new DialogCallback<EmptyDto>(mContext, true) {

                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (ObjectUtils.isEmpty(mView)) return;
                        if (response.isSucceed()) {

                            mView.showSendSuccess(giftName, giftImage);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
