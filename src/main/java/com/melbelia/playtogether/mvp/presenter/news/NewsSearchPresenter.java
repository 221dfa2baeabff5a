/*
 * Backs the news search screen in the same pattern as the list presenter. Each method posts one
 * request under HttpHelper.BaseHostUrl and hands the decoded DTO, or the failure's code and
 * display message, to NewsSearchView. Search results come from getInformationLike.json instead of
 * the list endpoint. Follow, praise, gift list and gift send use the same endpoints and keys as
 * NewListPresenter. Row actions carry a list position that is never sent and only comes back
 * through the success callback.
 */
package com.melbelia.playtogether.mvp.presenter.news;

import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.NewsListDto;
import com.melbelia.playtogether.mvp.view.news.NewsSearchView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class NewsSearchPresenter extends BasePresenter<NewsSearchView> {

    /**
     * keyWord is sent under the key articleName, with a fixed page size of 20 and pageNum passed
     * through. Unlike the list load, no city or type is sent.
     */
    public void loadNewsList(int pageNum, String keyWord, long gameClassifyId) {

        Params.Builder builder = Params.newBuilder();
        builder.add("articleName", keyWord);
        builder.add("pageNumber", pageNum);
        builder.add("pageSize", 20);

        // -1 disables the game filter. With -1, gameClassifyId is left out of the request; with 3,
        // gameClassifyId=3 is sent.
        if (gameClassifyId != -1) {
            builder.add("gameClassifyId", gameClassifyId);
        }

        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/getInformationLike.json"))
                .params(builder.build())
                .perform(new DialogCallback<NewsListDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<NewsListDto, APIException> response) {

                        if (response.isSucceed()) {
                            mView.showNewsList(response.succeed());
                        } else {
                            // As with the list load, this error path passes true as the last
                            // argument, while the row actions below pass false.
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), true);
                        }
                    }
                });
    }

    /**
     * position is not sent; the callback returns it to followUser so the view updates the matching
     * result row.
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
     * targetType is fixed at 2 and type comes from the caller. position only routes success back
     * to the row.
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


        // The request takes no parameters and is tagged "gift" in Kalle. The result is returned
        // with the position that asked for it.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/giftList.json"))
                .tag("gift")
                .perform(new DialogCallback<ChatGiftDto>(mContext, true) {

                    @Override
                    public void onResponse(SimpleResponse<ChatGiftDto, APIException> response) {
                        if (ObjectUtils.isEmpty(mView)) return;
                        if (response.isSucceed()) {

                            mView.showChatRoomGiftList(response.succeed(), position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * giftName and giftImage stay local and are only handed to showSendSuccess. The server
     * receives userId, giftId and a fixed type 2.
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
                        // A null or empty mView, as judged by ObjectUtils.isEmpty, ends the
                        // callback before any view call.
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
