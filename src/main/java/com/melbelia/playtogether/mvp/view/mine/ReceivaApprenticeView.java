/*
 * Apprentice requests that were received. The list arrives as one ReceivaApprenticeDto, and
 * delete, accept, refuse and confirm each report the affected row position.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.ReceivaApprenticeDto;
import com.norsarix.library.base.BaseView;

public interface ReceivaApprenticeView extends BaseView {
    //显示列表
    void showOrderList(ReceivaApprenticeDto orderDto);
    void deleteSuccess(int position);

    /**
     * Same position rule as deleteSuccess.
     */
    void acceptSuccess(int position);

    /**
     * Same position rule as deleteSuccess.
     */
    void refuseSuccess(int position);

    /**
     * Same position rule as deleteSuccess.
     */
    void confirmSuccess(int position);
}
