/*
 * Callbacks for the order details screen. Actions on the order itself report the row position, so
 * a list can update that one entry. Refund and comment steps take no arguments.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.OrderDetailsDto;
import com.norsarix.library.base.BaseView;

/**
 * Description ：订单详情
 */
public interface OrderDetailsView extends BaseView {
    //详情信息展示
    void showData(OrderDetailsDto detailsDto);

    //取消成功
    void cancelSuccess(int position);

    //拒绝成功
    void refuseSuccess(int position);

    //评论成功
    void commentSuccess();

    //删除成功
    void deleteSuccess(int position);

    //接单
    void acceptSuccess(int position);

    /**
     * Confirms the order and reports the row position, as the other order actions do.
     */
    void confirmSuccess(int position);

    //退款申请成功
    void applyRefundSuccess();

    //同意退款
    void acceptRefundSuccess();
    //拒绝退款
    void refuseRefundSuccess();
    //取消退款
    void cancelRefundSuccess();

    //申请商家仲裁
    void refundArbitrationSuccess();
}
