/*
 * Drives the master detail screen in the same shape as the player detail screen. It uses separate
 * asynchronous posts for the master profile, a page of personal posts, the gift catalogue, gift
 * sending and follow changes, each reporting to MasterDetailView from its callback. No field is
 * kept between calls. The page number, gift name and icon, and list position travel only inside
 * the callbacks that echo them back. Failures reach showErrorMessage only from the gift requests;
 * the other three callbacks ignore unsuccessful replies.
 */
package com.melbelia.playtogether.mvp.presenter.home;

import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.PersonalDynamicDto;
import com.melbelia.playtogether.dto.auth.MasterDetailDto;
import com.melbelia.playtogether.mvp.view.home.MasterDetailView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class MasterDetailPresenter extends BasePresenter<MasterDetailView> {
    public MasterDetailPresenter() {
    }

    /**
     * Only a successful reply calls showData; a failure leaves the view untouched.
     */
    public void loadData(long authId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getMasterDetail.json"))
                .param("authId", authId)
                .perform(new DialogCallback<MasterDetailDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<MasterDetailDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        }
                    }
                });
    }

    /**
     * The page size is fixed at 20. pageNum goes out as pageNumber and comes back beside the list,
     * tying the items to their page.
     */
    public void loadDynamic(long userId, int pageNum) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getPersonalDynamicList.json"))
                .param("userId", userId)
                .param("pageNumber", pageNum)
                .param("pageSize", 20)
                .perform(new DialogCallback<List<PersonalDynamicDto>>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<List<PersonalDynamicDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showDynamicList(response.succeed(), pageNum);
                        }
                    }
                });
    }


    /**
     * The request carries the tag "gift" for Kalle. The callback stops at once when
     * ObjectUtils.isEmpty finds the view empty.
     */
    public void loadChatRoomGift() {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/giftList.json"))
                .tag("gift")
                .perform(new DialogCallback<ChatGiftDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<ChatGiftDto, APIException> response) {
                        if (ObjectUtils.isEmpty(mView)) {
                            return;
                        }
                        if (response.isSucceed()) {
                            mView.showChatRoomGiftList(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * The server receives userId, giftId and a constant type of 2. name and icon stay local and
     * serve only as arguments to showSendSuccess.
     */
    public void sendGift(long userId, long giftId, String name, String icon) {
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
                            mView.showSendSuccess(name, icon);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * The follow endpoint gets type exactly as passed. position returns through followSuccess so
     * the view can match the reply to its item. Unsuccessful replies produce no call.
     */
    public void removeOraddFollow(long userId, int type, int position) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/followUser.json"))
                .param("followUserId", userId)
                .param("type", type)
                .perform(new DialogCallback<EmptyDto>(mContext ,false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.followSuccess(position);
                        }
                    }
                });
    }
}
