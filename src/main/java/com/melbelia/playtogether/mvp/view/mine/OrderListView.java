/*
 * Order list callbacks: showing the list, then cancelling, deleting and confirming single orders,
 * each reported by row position.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.OrderListDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface OrderListView extends BaseView {
    //展示订单
    void showOrderList(List<OrderListDto> dataList);

    //取消成功
    void cancelSuccess(int position);

    //删除订单
    void deleteSuccess(int position);

    /**
     * Confirms the order at the given position, as cancelSuccess and deleteSuccess do.
     */
    void confirmSuccess(int position);
}
