/*
 * Collects endpoint paths for the order lifecycle: listing, accepting or refusing, creating,
 * paying, confirming, commenting, cancelling and deleting, plus the refund steps. The paths are
 * split between api/user and api/order, so the prefix must be read from each entry rather than
 * assumed.
 */
package com.melbelia.playtogether.api;

public interface OrderApi {
    String get_accept_order_list = "api/user/getAcceptOrderList.json";
    String accept_order = "api/user/acceptOrder.json";
    /**
     * refuse_order maps to denyOrder.json, so the field name and the path name differ.
     */
    String refuse_order = "api/user/denyOrder.json";
    String order_details = "api/user/getMyOrderDetail.json";
    String cancelOrder = "api/user/cancelOrder.json";
    // delete
    String deleteOrder = "api/user/deleteOrder.json";
    String master_info = "api/order/getMasterAuth.json";
    String create_master_order = "api/order/createOrderByMasterAuth.json";
    String commentOrder = "api/user/commentOrder.json";
    String confirmOrder = "api/user/confirmOrder.json";
    /**
     * These refund paths, and refuseRefund and refundArbitration below, all sit under api/order.
     */
    String cancelRefund = "api/order/cancelRefund.json";
    String applyRefund = "api/order/applyRefund.json";
    String acceptRefund = "api/order/acceptRefund.json";
    String getMyOrderList = "api/user/getMyOrderList.json";
    /*
    拒绝号主退款
     */
    String refuseRefund = "api/order/refuseRefund.json";
    String refundArbitration = "api/order/refundArbitration.json";
    // 获取符合接单棋牌组
    String getPlayClassGame = "api/order/getPlayClassGame.json";

    // 创建指定发单
    String createOrderByPlayAuth ="api/order/createOrderByPlayAuth.json";
    // 陪玩师端接单状态
    String getUnAcceptOrderCount = "api/user/getUnAcceptOrderCount.json";
    // 获取评论总数
    String getCommentStaticInfo = "api/user/getCommentStaticInfo.json";
    // 订单支付
    String payOrder = "api/order/payOrder.json";


}
