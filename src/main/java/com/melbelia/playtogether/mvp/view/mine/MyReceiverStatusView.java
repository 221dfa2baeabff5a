/*
 * Order-receiving settings: it shows the current status DTO and confirms when a reset succeeds.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.OrderReceiveStatusDto;
import com.norsarix.library.base.BaseView;

/**
 * Description ：接单设置
 */
public interface MyReceiverStatusView extends BaseView {
    void showStatus(OrderReceiveStatusDto statusDto);
    /**
     * Called after the status change has been saved.
     */
    void resetSuccess();
}
