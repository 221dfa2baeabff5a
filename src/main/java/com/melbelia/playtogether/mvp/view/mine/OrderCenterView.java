/*
 * Order center view with a single callback that receives an int type.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.norsarix.library.base.BaseView;

/**
 * Description ：订单中心
 */
public interface OrderCenterView extends BaseView {
    /**
     * The type value decides which order data the view shows.
     */
    void showData(int type);
}
