/*
 * Reads and changes the user's order-taking status with two Kalle posts under
 * HttpHelper.BaseHostUrl, reporting results to MyReceiverStatusView. getOrderStatus delivers an
 * OrderReceiveStatusDto to showStatus. resetReceiverStatus sends new values and only signals
 * resetSuccess, without returning the new state. Failures in both go to showErrorMessage with the
 * server code and display message.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.OrderReceiveStatusDto;
import com.melbelia.playtogether.mvp.view.mine.MyReceiverStatusView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class MyReceiverStatusPresenter extends BasePresenter<MyReceiverStatusView> {

    /**
     * Sends playStatus and masterStatus together in one request, so both values must be supplied
     * even when only one changes. The EmptyDto response body is not read.
     */
    public void resetReceiverStatus(int playStatus, int masterStatus){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/changeUserOrderStatus.json")
                .param("playStatus",playStatus)
                .param("masterStatus",masterStatus)
                .perform(new DialogCallback<EmptyDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.resetSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }


    /**
     * Posts with no parameters and passes the returned OrderReceiveStatusDto unchanged to
     * showStatus.
     */
    public void getOrderStatus(){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getOrderStatus.json")
                .perform(new DialogCallback<OrderReceiveStatusDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<OrderReceiveStatusDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showStatus(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }
}
