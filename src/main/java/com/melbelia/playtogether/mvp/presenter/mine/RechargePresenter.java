/*
 * Loads recharge price options, creates a recharge order and fetches a system article, forwarding
 * each server reply to the view. All three post to endpoints under HttpHelper.BaseHostUrl, and
 * each DialogCallback ends in either a RechargeView success method or showErrorMessage with false.
 * The presenter keeps no state between calls.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.RechargeDto;
import com.melbelia.playtogether.mvp.view.mine.RechargeView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class RechargePresenter extends BasePresenter<RechargeView> {
    /**
     * 获取价格表
     */
    public void loadPrice() {
        // device is fixed at 2, and the List<RechargeDto> reply is passed unchanged to
        // showPriceList.
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getRechargePrice.json")
                .param("device", 2)
                .perform(new DialogCallback<List<RechargeDto>>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<List<RechargeDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showPriceList(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * 充值
     *
     * @param payType
     * @param price
     */
    public void recharge(int payType, String price,int owRecharge) {
        // A builder is used so owRecharge can be left out. The price is sent as the string given,
        // with no parsing or formatting here.
        Params.Builder builder = Params.newBuilder();
        builder.add("device", 2);//充值端
        builder.add("payType", payType);//支付方式
        builder.add("price", price);//充值价格
        // owRecharge is sent only when it equals 1. For example, recharge(1, "30", 0) posts just
        // device, payType and price.
        if(owRecharge==1){
            builder.add("owRecharge",owRecharge);
        }
        Kalle.post(HttpHelper.BaseHostUrl + "api/order/rechargeOrder.json")
                .params(builder.build())
                .perform(new DialogCallback<Object>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<Object, APIException> response) {
                        if (response.isSucceed()) {
                            // The reply is kept as a plain Object and handed over with the same
                            // payType, so the view must read it according to the payment method.
                            mView.clienPayInfo(response.succeed(), payType);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void getSystemArticle(int position) {

        // position is posted as the only parameter, and the ArticleDto reply goes to article();
        // unlike the other two methods, no device is sent.
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getSystemArticle.json")
                .param("position", position)
                .perform(new DialogCallback<ArticleDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<ArticleDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.article(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }

                    }
                });
    }
}
