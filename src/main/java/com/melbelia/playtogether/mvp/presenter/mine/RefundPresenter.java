/*
 * Submits a refund request for one order and reports the outcome to the view through
 * applyRefundSuccess or showErrorMessage.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.mvp.view.mine.RefundView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class RefundPresenter extends BasePresenter<RefundView> {

    /**
     * 申请退款
     * @param orderId
     */
    public void applyRefund(long orderId,String refundReason,String refundImage) {
        // orderId, refundReason and refundImage are all sent as given, with no check here for
        // empty text or a missing image. Success brings no data, only the applyRefundSuccess
        // signal, and failure passes false to showErrorMessage.
        Kalle.post(HttpHelper.BaseHostUrl + "api/order/applyRefund.json")
                .param("orderId", orderId)
                .param("refundReason",refundReason)
                .param("refundImage",refundImage)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.applyRefundSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
