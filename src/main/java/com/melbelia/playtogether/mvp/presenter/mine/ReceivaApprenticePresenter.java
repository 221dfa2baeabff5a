/*
 * Sends actions on the orders waiting to be accepted to the server and reports each result to the
 * view. Every method posts to an endpoint under HttpHelper.BaseHostUrl through Kalle, with a
 * DialogCallback built from the inherited mContext. That callback then calls either a success
 * method or showErrorMessage on the inherited mView. Only the list load passes server data on; the
 * four order actions just hand back the caller's position. Nothing is stored between calls, so
 * each request stands alone.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.OrderListDto;
import com.melbelia.playtogether.dto.ReceivaApprenticeDto;
import com.melbelia.playtogether.mvp.view.mine.ReceivaApprenticeView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class ReceivaApprenticePresenter extends BasePresenter<ReceivaApprenticeView> {
    /**
     * 待接订单列表
     *
     * @param page
     */
    public void loadOrderList(int page) {
        // Fetches one page of 20 orders with orderType fixed at 2, sending page exactly as given,
        // so page numbering follows the server. On failure the third showErrorMessage argument is
        // true here, while every other method in this class passes false.
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getAcceptOrderList.json")
                .param("pageNumber", page)
                .param("pageSize", 20)
                .param("orderType", 2)
                .perform(new DialogCallback<ReceivaApprenticeDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<ReceivaApprenticeDto, APIException> response) {
                        // The callback runs once the response arrives; response.succeed() is the
                        // parsed ReceivaApprenticeDto and is handed to the view whole.
                        if (response.isSucceed()) {
                            mView.showOrderList(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), true);
                        }
                    }
                });
    }
    /**
     * 拒绝订单
     *
     * @param orderId
     */
    public void refuseOrder(long orderId, int position) {
        // Only orderId reaches the server. The position never leaves the device and comes back
        // unchanged in refuseSuccess, so the view can tell which entry the reply is about.
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/denyOrder.json")
                .param("orderId", orderId)
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.refuseSuccess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * 接受订单
     *
     * @param orderId
     */
    public void acceptOrder(long orderId, int position) {
        // Works like refuseOrder but against the accept endpoint; the EmptyDto body is ignored and
        // only position is reported.
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/acceptOrder.json")
                .param("orderId", orderId)
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.acceptSuccess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
    /**
     * 删除订单订单
     *
     * @param orderId
     */
    public void deleteOrder(long orderId, int position) {
        // Deletes by orderId alone, and position is echoed back to deleteSuccess.
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/deleteOrder.json")
                .param("orderId", orderId)
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.deleteSuccess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
    /**
     * 确认订单
     *
     * @param orderId
     */
    public void confirmOrder(long orderId, int position) {
        // The reply is parsed as a list of OrderListDto, but confirmSuccess is given only
        // position, so that list is not passed on from here.
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/confirmOrder.json")
                .param("orderId", orderId)
                .perform(new DialogCallback<List<OrderListDto>>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<List<OrderListDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.confirmSuccess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
