/*
 * Reads and sets whether the user accepts dispatched orders, reporting to NotifiSettView.
 * getAcceptDispatch posts with no parameters and delivers a ReceivePushOrderDto.
 * changeAcceptDispatch sends the new value and, on success, only calls the view's
 * changeAcceptDispatch. Both send failures to showErrorMessage with the server code and display
 * message, and the presenter keeps no state between them.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.ReceivePushOrderDto;
import com.melbelia.playtogether.mvp.view.mine.NotifiSettView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class NotifiSettPresenter extends BasePresenter<NotifiSettView> {

    /**
     * The int is sent as-is under acceptDispatch, with no range check here, so the server decides
     * which values are valid. The view gets no echo of the stored value.
     */
    public void changeAcceptDispatch(int acceptDispatch){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/changeAcceptDispatch.json")
                .param("acceptDispatch", acceptDispatch)
                .perform(new DialogCallback<EmptyDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.changeAcceptDispatch();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }


    /**
     * The view method has the same name as this presenter method but receives the fetched DTO.
     */
    public void getAcceptDispatch(){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getAcceptDispatch.json")
                .perform(new DialogCallback<ReceivePushOrderDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<ReceivePushOrderDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.getAcceptDispatch(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }

}
