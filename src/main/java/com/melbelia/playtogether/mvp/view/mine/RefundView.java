/*
 * A single callback that confirms a refund request was submitted.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.norsarix.library.base.BaseView;

public interface RefundView extends BaseView {
    //申请成功
    void applyRefundSuccess();
}
