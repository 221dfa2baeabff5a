/*
 * A single callback that delivers the account balance as a BalanceDto for display.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.BalanceDto;
import com.norsarix.library.base.BaseView;

public interface MyWalletView extends BaseView {
    //获取余额
    void showBalance(BalanceDto dto);
}
