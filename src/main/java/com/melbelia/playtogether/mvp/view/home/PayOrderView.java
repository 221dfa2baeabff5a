package com.melbelia.playtogether.mvp.view.home;

import com.melbelia.playtogether.dto.BalanceDto;
import com.norsarix.library.base.BaseView;

/**
 * Reports payment steps: client payment info, payment success, the current balance and a password
 * check keyed by an int pay type.
 */
public interface PayOrderView extends BaseView {
    /**
     * The payment data is typed only as Object, so the implementer must cast it, using the
     * accompanying int type to choose the cast.
     */
    void clienPayInfo(Object aliPayBean,int type);

    void clienPaySuccess();
    void showBalance(BalanceDto balanceDto);
    void checkPassowrd(int payType);
}
