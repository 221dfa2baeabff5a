/*
 * Backs the master order screen: loadServerInfo fetches a user's master service settings, and
 * creatOrder creates an order against a master certification. Each is an asynchronous post that
 * passes the decoded result to MasterOrderView on success, through showData or orderInfo. On
 * failure each passes the server's code and message to showErrorMessage. The presenter holds no
 * state, so the masterAuthId that creatOrder needs must come from the caller.
 */
package com.melbelia.playtogether.mvp.presenter.home;

import com.melbelia.playtogether.dto.CreatOrderDto;
import com.melbelia.playtogether.dto.auth.MasterServerDto;
import com.melbelia.playtogether.mvp.view.home.MasterOrderView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class MasterOrderPresenter extends BasePresenter<MasterOrderView> {
    public MasterOrderPresenter() {
    }

    public void loadServerInfo(long userId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/order/getMasterAuth.json"))
                .param("userId", userId)
                .perform(new DialogCallback<MasterServerDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<MasterServerDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * serverType is sent under the key serviceType, while PlaceOrderPresenter sends the key
     * serverType. Keep each key as written when changing either call.
     */
    public void creatOrder(long masterAuthId, int serverType) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/order/createOrderByMasterAuth.json"))
                .param("masterAuthId", masterAuthId)
                .param("serviceType", serverType)
                .perform(new DialogCallback<CreatOrderDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<CreatOrderDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.orderInfo(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
