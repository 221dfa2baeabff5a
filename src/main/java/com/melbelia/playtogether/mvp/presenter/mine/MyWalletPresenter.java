/*
 * Fetches the wallet balance with a parameterless Kalle post under HttpHelper.BaseHostUrl. It
 * hands the BalanceDto to MyWalletView.showBalance, or the failure's code and display message to
 * showErrorMessage.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.BalanceDto;
import com.melbelia.playtogether.mvp.view.mine.MyWalletView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class MyWalletPresenter extends BasePresenter<MyWalletView> {

    /**
     * Each call starts a new request and nothing is cached here, so repeated calls fetch the
     * balance from the server again.
     */
    public void getBalance(){
        Kalle.post(HttpHelper.BaseHostUrl + "api/order/getBalance.json")
                .perform(new DialogCallback<BalanceDto>(mContext,false) {
                    @Override
                    public void onResponse(SimpleResponse<BalanceDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showBalance(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }
}
