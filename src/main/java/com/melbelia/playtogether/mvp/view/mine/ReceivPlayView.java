/*
 * Orders received for play. The whole list arrives as one ReceivPlayDto, and each action on a
 * single order reports its row position.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.ReceivPlayDto;
import com.norsarix.library.base.BaseView;

public interface ReceivPlayView extends BaseView {
    //展示订单
    void showOrderList(ReceivPlayDto orderDto);
    /**
     * Removes the order at this position.
     */
    void deleteSuccess(int position);

    /**
     * Accepts the order at this position.
     */
    void acceptSuccess(int position);

    /**
     * Refuses the order at this position.
     */
    void refuseSuccess(int position);

    /**
     * Confirms the order at this position.
     */
    void confirmSuccess(int position);
}
