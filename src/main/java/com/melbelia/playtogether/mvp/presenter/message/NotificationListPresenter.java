package com.melbelia.playtogether.mvp.presenter.message;

import com.melbelia.playtogether.dto.NotificationDto;
import com.melbelia.playtogether.dto.SystemDetailsDto;
import com.melbelia.playtogether.mvp.view.message.NotificationListView;
import com.qiniu.android.utils.StringUtils;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class NotificationListPresenter extends BasePresenter<NotificationListView> {

    public void confirmGuildMemberPermit(int permitResult, long invitationId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/guildMemberPermit.json"))
                .param("permitResult", permitResult)
                .param("invitationId", invitationId)
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.confirmAddGuild(permitResult);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void loadNotification(int pageNumber, int showType) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/userMessageList.json"))
                .param("pageNumber", pageNumber)
                .param("targetType", showType)
                .param("pageSize", 20)
                .perform(new DialogCallback<List<NotificationDto>>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<List<NotificationDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), true);
                        }
                    }
                });
    }


    public void deleteUserMessage(Integer pos, String... ids) {
        String join = StringUtils.join(ids, ",");
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/deleteUserMessage.json"))
                .param("ids", join)
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed())
                            mView.removeSucc(pos);
                        else
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                    }
                });
    }

    public void loadNotificationDetails(long sysId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getSystemMessageDetail.json"))
                .param("id", sysId)
                .perform(new DialogCallback<SystemDetailsDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<SystemDetailsDto, APIException> response) {
                        if (response.isSucceed()) {
                            // mark the message as read before showing its details
                            Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/changeMessageToRead.json"))
                                    .param("ids", sysId)
                                    .perform(new SimpleCallback<EmptyDto>(NotificationListPresenter.this.mContext) {
                                        @Override
                                        public void onResponse(SimpleResponse<EmptyDto, APIException> response1) {
                                            if (response1.isSucceed()) {
                                                mView.showDetails(response.succeed());
                                            } else {
                                                mView.showErrorMessage(response1.failed().getCode(), response1.failed().getDisplayMessage(), false);
                                            }
                                        }
                                    });
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
