/*
 * Backs the player order screen: loadServerInfo fetches the list of services a user offers, and
 * creatOrder books one of them. Both post asynchronously. Success goes to PlaceOrderView, showData
 * for the list and orderInfo for the created order, and failure codes and messages go to
 * showErrorMessage. No state is kept between the calls, so creatOrder relies on the caller for
 * playAuthId.
 */
package com.melbelia.playtogether.mvp.presenter.home;

import com.melbelia.playtogether.dto.CreatOrderDto;
import com.melbelia.playtogether.dto.ManitoServerDto;
import com.melbelia.playtogether.mvp.view.home.PlaceOrderView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class PlaceOrderPresenter extends BasePresenter<PlaceOrderView> {
    public PlaceOrderPresenter() {
    }



    /**
     * The whole list is passed on in one call; a successful but empty list still goes to showData.
     */
    public void loadServerInfo(long userId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/order/getPlayClassGame.json"))
                .param("userId", userId)
                .perform(new DialogCallback<List<ManitoServerDto>>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<List<ManitoServerDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }

                    }
                });
    }

    /**
     * startTime is sent as playTime exactly as the caller formatted it. serverType keeps its own
     * name as the key. number is passed through with no local check on its range.
     */
    public void creatOrder(String startTime, long playAuthId, int serverType, int number) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/order/createOrderByPlayAuth.json"))
                .param("playTime", startTime)
                .param("playAuthId", playAuthId)
                .param("serverType", serverType)
                .param("number", number)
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
