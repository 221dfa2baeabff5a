/*
 * Withdrawal screen: it shows the available balance, confirms a withdrawal and receives the
 * real-name verification status.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.BalanceDto;
import com.melbelia.playtogether.dto.auth.IsRealNameAuthDto;
import com.norsarix.library.base.BaseView;

/**
 * Description ：提现
 */
public interface WithDrawDepositView extends BaseView {
    //可用余额
    void showBalance(BalanceDto dto);

    /**
     * Called after a withdrawal request succeeds.
     */
    void whitSuccess();

    /**
     * Delivers the real-name verification status as an IsRealNameAuthDto.
     */
    void isRealNameAuth(IsRealNameAuthDto authDto);
}
