/*
 * Handles withdrawing balance to an Alipay account: it checks real-name verification, reads the
 * balance and submits a withdrawal. Each reply goes to a WithDrawDepositView method, and every
 * call posts to an endpoint under HttpHelper.BaseHostUrl. All failures reach showErrorMessage with
 * false. No state is kept, so the order of the three calls is left to the view.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.BalanceDto;
import com.melbelia.playtogether.dto.auth.IsRealNameAuthDto;
import com.melbelia.playtogether.mvp.view.mine.WithDrawDepositView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class WithDrawDepositPresenter extends BasePresenter<WithDrawDepositView> {
    public void isRealNameAuth() {
        // No parameters are sent, and the IsRealNameAuthDto reply is passed whole to
        // isRealNameAuth. This is the only DialogCallback in this class built with true as its
        // second argument.
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/isRealNameAuth.json")
                .perform(new DialogCallback<IsRealNameAuthDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<IsRealNameAuthDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.isRealNameAuth(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void getBalance() {
        // No parameters are sent, and the BalanceDto reply is passed whole to showBalance.
        Kalle.post(HttpHelper.BaseHostUrl + "api/order/getBalance.json")
                .perform(new DialogCallback<BalanceDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<BalanceDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showBalance(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * 提现
     */
    public void whitDraw(String withDrawFee, String alipayAccount, String realName) {
        // The amount, account and real name are sent as the strings given, with no parsing or
        // check here. Success carries no data and only triggers whitSuccess.
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/withDraw.json")
                .param("withDrawFee", withDrawFee)//提现金额
                .param("alipayAccount", alipayAccount)//支付宝账号
                .param("realName", realName)//真实姓名
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.whitSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
