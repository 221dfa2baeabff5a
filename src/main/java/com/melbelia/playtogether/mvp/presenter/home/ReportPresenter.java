/*
 * Fetches the list of complaint reasons and submits a chat-room report for a ReportView. Both are
 * POSTs under HttpHelper.BaseHostUrl with a DialogCallback. Success goes to showComplainList or
 * reportSuccess, and failure goes to showErrorMessage with the error's code and display message.
 * Each request carries its own Kalle tag, "jubao" or "send". The callbacks use mView directly,
 * without the null check done in PlayWithPresenter.
 */
package com.melbelia.playtogether.mvp.presenter.home;

import com.melbelia.playtogether.dto.ReportDto;
import com.melbelia.playtogether.mvp.view.home.ReportView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class ReportPresenter extends BasePresenter<ReportView> {

    public void loadComplain() {
        // Sends no parameters; the response is parsed as a list of ReportDto.
        SimpleBodyRequest.Api api = Kalle.post(HttpHelper.BaseHostUrl + "api/user/getComplainWordList.json")
                .tag("jubao");
        api.perform(new DialogCallback<List<ReportDto>>(mContext, true) {
            @Override
            public void onResponse(SimpleResponse<List<ReportDto>, APIException> response) {
                if (response.isSucceed()) {
                    mView.showComplainList(response.succeed());
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }
            }
        });
    }

    /**
     * All three ids are sent as given, with no range check; 0 is posted like any other value.
     */
    public void report(long targetUserId, long roomLogId, long complainWordId) {
        SimpleBodyRequest.Api api = Kalle.post(HttpHelper.BaseHostUrl + "api/user/chatRoomReport.json")
                .param("targetUserId", targetUserId)
                .param("roomLogId", roomLogId)
                .param("complainWordId", complainWordId)
                .tag("send");
        api.perform(new DialogCallback<EmptyDto>(mContext, true) {
            @Override
            public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                if (response.isSucceed()) {
                    // The body is parsed into EmptyDto, so the view gets only the success signal
                    // and no data.
                    mView.reportSuccess();
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }
            }
        });
    }

}
