/*
 * Handles paying for an order: getBalance fetches the balance, checkPayPassword reads the stored
 * pay password value, and payOrder submits the payment. Each is an asynchronous post whose
 * callback reports to PayOrderView on success. On failure it passes the server's code and display
 * message to showErrorMessage. The calls share no state, so any ordering, such as checking the
 * password before paying, is left to the view.
 */
package com.melbelia.playtogether.mvp.presenter.home;

import com.melbelia.playtogether.dto.BalanceDto;
import com.melbelia.playtogether.dto.CommonSingleDto;
import com.melbelia.playtogether.mvp.view.home.PayOrderView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.CheckUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class PayOrderPresenter extends BasePresenter<PayOrderView> {
    public PayOrderPresenter() {
    }
    public void  getBalance(){
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/order/getBalance.json"))
                .perform(new DialogCallback<BalanceDto>(mContext,false) {
                    @Override
                    public void onResponse(SimpleResponse<BalanceDto, APIException> response) {
                        if(response.isSucceed()){
                            mView.showBalance(response.succeed());
                        }else{
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * 查询支付密码
     */
    public void  checkPayPassword(){
        // On success only the payPassword field of the reply reaches the view, through
        // checkPassowrd.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/order/getPayPassword.json"))
                .perform(new DialogCallback<CommonSingleDto>(mContext,false) {
                    @Override
                    public void onResponse(SimpleResponse<CommonSingleDto, APIException> response) {
                        if(response.isSucceed()){
                            mView.checkPassowrd(response.succeed().getPayPassword());
                        }else{
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void payOrder(long orderId, String payPassword, int payType, int type){
        Params.Builder paramsBuilder = Params.newBuilder();
        String url;
        // type 17 sends the payment to the deposit endpoint with depositOrderId and payType
        // shifted down by one, so payType 2 goes out as 1. The password is not sent on this path.
        if(type==17){
            url = "api/order/payDepositOrder.json";
            paramsBuilder.add("depositOrderId", orderId);
            paramsBuilder.add("payType", payType-1);
        }else{
            url = "api/order/payOrder.json";
            paramsBuilder.add("payType", payType);
            paramsBuilder.add("orderId", orderId);
            // The password is added only when CheckUtil.isNull does not flag it, so a call without
            // one sends no payPassword key.
            if(!CheckUtil.isNull(payPassword)){
                paramsBuilder.add("payPassword", payPassword);
            }
        }



        Kalle.post(HttpHelper.BaseHostUrl.concat(url))
                .params(paramsBuilder.build())
                .perform(new DialogCallback<Object>(mContext,false) {
                    @Override
                    public void onResponse(SimpleResponse<Object, APIException> response) {

                        if(response.isSucceed()){
                            // The branch uses the caller's payType, not the shifted value. 1 ends
                            // at clienPaySuccess; any other value hands the raw reply object and
                            // payType to clienPayInfo.
                            if(payType==1){
                                mView.clienPaySuccess();
                            }else{
                                mView.clienPayInfo(response.succeed(),payType);
                            }
                        }else{
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }


}
