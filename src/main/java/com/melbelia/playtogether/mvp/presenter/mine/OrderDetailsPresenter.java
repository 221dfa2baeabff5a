/*
 * Handles actions on one order: loading its detail; deleting, cancelling, confirming, accepting or
 * refusing it; and applying for, accepting, refusing, arbitrating or cancelling a refund. Each
 * method posts orderId, plus a reason text for applyRefund, to a path under HttpHelper.BaseHostUrl
 * with Kalle. Each reports through its own OrderDetailsView success method, or through
 * showErrorMessage with the server code and display message. Only loadOrderDetails passes response
 * data to the view. Methods that take a position hand it back untouched to their success method,
 * so the caller can tell which item succeeded.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.OrderDetailsDto;
import com.melbelia.playtogether.dto.OrderListDto;
import com.melbelia.playtogether.mvp.view.mine.OrderDetailsView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsView> {



    /**
     * The OrderDetailsDto is handed to showData unchanged. The order actions below do not reload
     * it here.
     */
    public void loadOrderDetails(long orderId){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getMyOrderDetail.json")
                .param("orderId",orderId)
                .perform(new DialogCallback<OrderDetailsDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<OrderDetailsDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }


    /**
     * position is captured by the anonymous callback and never sent to the server. For example,
     * deleteOrder(42, 3) posts orderId 42 and on success calls deleteSuccess(3).
     */
    public void deleteOrder(long orderId,int position){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/deleteOrder.json")
                .param("orderId",orderId)
                .perform(new DialogCallback<EmptyDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        // Both branches run in the callback after the request completes, so the
                        // view is updated asynchronously, not before deleteOrder returns.
                        if (response.isSucceed()) {
                            mView.deleteSuccess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }
                });
    }

    /**
     * Same shape as deleteOrder but on the cancel path. A failure passes true as the last
     * showErrorMessage argument, as delete and confirm do.
     */
    public void cancelOrder(long orderId,int position){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/cancelOrder.json")
                .param("orderId",orderId)
                .perform(new DialogCallback<EmptyDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.cancelSuccess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }
                });
    }

    /**
     * Posts to the confirm path and hands the untouched position to confirmSuccess, so the view
     * can tell which item was confirmed.
     */
    public void confirmOrder(long orderId,int position){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/confirmOrder.json")
                .param("orderId",orderId)
                .perform(new DialogCallback<EmptyDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.confirmSuccess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }
                });
    }


    /**
     * The only method here that sends a second parameter, the refund reason text, and the only one
     * whose callback is built with false as its second argument.
     */
    public void applyRefund(long orderId, String refundReason){
        Kalle.post(HttpHelper.BaseHostUrl + "api/order/applyRefund.json")
                .param("orderId",orderId)
                .param("refundReason",refundReason)
                .perform(new DialogCallback<EmptyDto>(mContext,false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.applyRefundSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }


    /**
     * Accepting a refund needs only the order id. acceptRefundSuccess gets no position, so unlike
     * the order actions, this presenter gives the view nothing to tie the result to a list item.
     */
    public void acceptRefund(long orderId){
        Kalle.post(HttpHelper.BaseHostUrl + "api/order/acceptRefund.json")
                .param("orderId",orderId)
                .perform(new DialogCallback<EmptyDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.acceptRefundSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }
                });
    }


    /**
     * Takes no reason text, unlike applyRefund, so only orderId is sent, and success calls
     * refuseRefundSuccess without data.
     */
    public void refuseRefund(long orderId){
        Kalle.post(HttpHelper.BaseHostUrl + "api/order/refuseRefund.json")
                .param("orderId",orderId)
                .perform(new DialogCallback<List<OrderListDto>>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<List<OrderListDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.refuseRefundSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }
                });
    }

    /**
     * Sends the order to the refund arbitration path with only the order id. On failure, the last
     * showErrorMessage argument is true, as in the other refund responses except applyRefund.
     */
    public void refundArbitration(long orderId){
        Kalle.post(HttpHelper.BaseHostUrl + "api/order/refundArbitration.json")
                .param("orderId",orderId)
                .perform(new DialogCallback<EmptyDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.refundArbitrationSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }
                });
    }

    /**
     * Withdraws a refund request on the cancelRefund path; unlike cancelOrder, it takes no
     * position and calls cancelRefundSuccess.
     */
    public void cancelRefund(long orderId){
        Kalle.post(HttpHelper.BaseHostUrl + "api/order/cancelRefund.json")
                .param("orderId",orderId)
                .perform(new DialogCallback<EmptyDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.cancelRefundSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }
                });
    }



    /**
     * Refusing uses the denyOrder path, not a refuseOrder one. Its failure passes false to
     * showErrorMessage, as acceptOrder does, unlike delete, cancel and confirm.
     */
    public void refuseOrder(long orderId,int position){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/denyOrder.json")
                .param("orderId",orderId)
                .perform(new DialogCallback<EmptyDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.refuseSuccess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }

    /**
     * Accepts the order and returns the position to acceptSuccess. It mirrors refuseOrder and
     * differs only in path and view method.
     */
    public void acceptOrder(long orderId,int position){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/acceptOrder.json")
                .param("orderId",orderId)
                .perform(new DialogCallback<EmptyDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.acceptSuccess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }
}
