/*
 * Loads a paged gift log, and reads, clears or toggles a chat room's gift statistics. Each method
 * makes one Kalle post whose DialogCallback reports back to ChatGiftView. On failure every method
 * passes the server code and display message to showErrorMessage with true as the last flag. The
 * four success paths differ only in which view method is called and what it receives.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.MyGiftListDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomGiftStsDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomRankData;
import com.melbelia.playtogether.mvp.view.mine.ChatGiftView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

/**
 * Describe: 礼物列表
 */
public class ChatGiftPresenter extends BasePresenter<ChatGiftView> {


    /**
     * Page size is fixed at 20 and the caller supplies the page number. The whole parsed list goes
     * to showDatas.
     */
    public void loadGift(int pageNumber) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getGifLogList.json")
                .param("pageNumber", pageNumber)
                .param("pageSize", 20)
                .perform(new DialogCallback<List<MyGiftListDto>>(mContext, true) {
                    @Override
                    public void onResponse(final SimpleResponse<List<MyGiftListDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showDatas(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }

                });
    }

    /**
     * Only the room id is sent, and the room's statistic summary goes straight to the view as a
     * ChatRoomGiftStsDto.
     */
    public void getChatRoomGiftStatistic(long roomId) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getChatRoomGiftStatistic.json")
                .param("roomId", roomId)
                .perform(new DialogCallback<ChatRoomGiftStsDto>(mContext, true) {
                    @Override
                    public void onResponse(final SimpleResponse<ChatRoomGiftStsDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.getChatRoomGiftStatistic(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }

                });
    }

    /**
     * The response is parsed as a list of ChatRoomRankData, but the success path ignores it and
     * only tells the view that the clear went through.
     */
    public void clearGiftStatistic(long roomId) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/clearGiftStatistic.json")
                .param("roomId", roomId)
                .perform(new DialogCallback<List<ChatRoomRankData>>(mContext, true) {
                    @Override
                    public void onResponse(final SimpleResponse<List<ChatRoomRankData>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.clearGiftStatistic();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }

                });
    }

    /**
     * closeStatistic is final so the callback can pass the same value back to the view. The view
     * therefore learns the state that was requested, not one read from the response, whose parsed
     * list is dropped.
     */
    public void switchGiftStatistic(long roomId, final int closeStatistic) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/switchGiftStatistic.json")
                .param("roomId", roomId)
                .param("closeStatistic", closeStatistic)
                .perform(new DialogCallback<List<ChatRoomRankData>>(mContext, true) {
                    @Override
                    public void onResponse(final SimpleResponse<List<ChatRoomRankData>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.switchGiftStatistic(closeStatistic);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }

                });
    }
}
