/*
 * Backs a chat settings screen with six server calls: loading complaint reasons, filing a
 * complaint, checking and changing a user's blacklist state, and checking and changing
 * do-not-disturb for a conversation partner. Each method builds a URL from HttpHelper.BaseHostUrl,
 * posts its parameters with Kalle, and handles the reply in a DialogCallback. A success goes to a
 * matching ChatSettingView method. Every failure goes to showErrorMessage with the server's code
 * and display message.
 */
package com.melbelia.playtogether.mvp.presenter.home.chat;

import com.melbelia.playtogether.dto.IsBlackUserDto;
import com.melbelia.playtogether.dto.IsDisturbDto;
import com.melbelia.playtogether.dto.ReportDto;
import com.melbelia.playtogether.mvp.view.home.chat.ChatSettingView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class ChatSettingPresenter extends BasePresenter<ChatSettingView> {

    /**
     * 获取举报的词列表
     */
    public void loadComplain() {
        String url = HttpHelper.BaseHostUrl + "api/user/getComplainWordList.json";
        // This request is tagged "jubao", the same tag as the complaint request in tousu, so both
        // share one Kalle tag and can be cancelled together through Kalle's tag-based cancel.
        Kalle.post(url)
                .tag("jubao")
                .perform(new DialogCallback<List<ReportDto>>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<List<ReportDto>, APIException> response) {
                        if (response.isSucceed()) {
                            // The whole list of reasons from the response body is handed to the
                            // view unchanged.
                            mView.showComplainList(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * @param complainWordIds 举报的理由id,在获取举报的理由列表时返回的ID
     * @param targetUserId    需要投诉的用户ID（被投诉人的id）
     * @param content         投诉内容
     */
    public void tousu(String complainWordIds, long targetUserId, String content) {
        String url = HttpHelper.BaseHostUrl + "api/user/complain.json";
        // complainWordIds is sent as a single string exactly as the caller built it; the presenter
        // does not split, join or check the ids.
        Kalle.post(url)
                .param("targetUserId", targetUserId)
                .param("content", content)
                .param("complainWordIds", complainWordIds)
                .tag("jubao")
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            // The view's complainSuccess receives no data, because the response
                            // body is an EmptyDto.
                            mView.complainSuccess();
                        }else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }

    /**
     * @param userId　当前用户id
     */
    public void isBlackUser(long userId) {
        String url = HttpHelper.BaseHostUrl + "api/user/isBlackUser.json";
        // Only the user id is sent. The answer comes back as an IsBlackUserDto, which is passed
        // straight to the view's isBlackUser.
        Kalle.post(url)
                .param("userId", userId)
                .perform(new DialogCallback<IsBlackUserDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<IsBlackUserDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.isBlackUser(response.succeed());
                        }else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * @param userId　需要加入黑名单的用户id
     * @param status  黑名单（1,移除，2添加）
     */
    public void addBlack(long userId, int status) {
        String url = HttpHelper.BaseHostUrl + "api/home/changeBlacklist.json";
        // The status sent here is also captured by the callback, which Java allows because status
        // is never reassigned.
        Kalle.post(url)
                .param("status", status)
                .param("blackId", userId)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            // The view gets back the status it asked for, not anything read from
                            // the EmptyDto body. For example, a call with status 2 reaches
                            // addBlackSucess with 2 after a success, so the view knows which way
                            // the blacklist changed.
                            mView.addBlackSucess(status);
                        }else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }


    /**
     * @param otherUserId 对方用户id
     * @param status      状态    消息免打扰(1,取消，2开启)
     */
    public void changeDisturbList(long otherUserId, int status) {
        String url = HttpHelper.BaseHostUrl + "api/user/changeDisturbList.json";
        // This works the same way as addBlack. The requested status is echoed to the view's
        // changeDisturbList only after the server reports success, so the view should not assume
        // the new state before that.
        Kalle.post(url)
                .param("otherUserId", otherUserId)
                .param("status", status)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.changeDisturbList(status);
                        }else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * @param otherUserId 对方用户id
     */
    public void isDisturb(long otherUserId) {
        String url = HttpHelper.BaseHostUrl + "api/user/isDisturb.json";
        // Only the other user's id is sent. The reply is an IsDisturbDto that tells the view the
        // current do-not-disturb state.
        Kalle.post(url)
                .param("otherUserId", otherUserId)
                .perform(new DialogCallback<IsDisturbDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<IsDisturbDto, APIException> response) {
                        if (response.isSucceed()) {
                            // The DTO is forwarded as received, so any reading of its fields
                            // happens in the view.
                            mView.isDisturb(response.succeed());
                        }else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }

                    }
                });
    }

}
