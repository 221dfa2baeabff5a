/*
 * Drives the player detail screen with five asynchronous Kalle posts whose callbacks report to
 * ManitoDetailView: the profile, one page of the player's posts, the gift catalogue, sending a
 * gift, and changing follow status. The presenter keeps no state of its own. Values the view needs
 * back, such as the page number, the gift name and icon, or a list position, are captured by the
 * callbacks and echoed. Only the two gift callbacks check for a missing view and report failures;
 * the profile, post and follow callbacks act on success alone.
 */
package com.melbelia.playtogether.mvp.presenter.home;

import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.ManitoDetailDto;
import com.melbelia.playtogether.dto.PersonalDynamicDto;
import com.melbelia.playtogether.mvp.view.home.ManitoDetailView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class ManitoDetailPresenter extends BasePresenter<ManitoDetailView> {
    public ManitoDetailPresenter() {
    }

    /**
     * On failure nothing reaches the view, so the screen keeps whatever it already showed.
     */
    public void loadData(long authId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getPlayerDetail.json"))
                .param("authId", authId)
                .perform(new DialogCallback<ManitoDetailDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<ManitoDetailDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        }
                    }
                });
    }


    /**
     * pageNum is sent as pageNumber with a fixed pageSize of 20. It is also handed back with the
     * list, so the view learns which page the items belong to.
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
     * Tagged "gift" so Kalle can refer to the request by that tag. The callback returns early when
     * ObjectUtils.isEmpty reports the view empty, so no view method runs then.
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
     * Only userId, giftId and a fixed type of 2 go to the server. name and icon are never sent;
     * they are only passed to showSendSuccess.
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
     * type is forwarded unchanged. position is returned through followSuccess so the view knows
     * which item the call was for. A failed reply is dropped.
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
