/*
 * Loads the current settings for pushed orders, then confirms when a change has been saved.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.ReceivePushOrderDto;
import com.norsarix.library.base.BaseView;

public interface NotifiSettView extends BaseView {
    //获取到接单设置
    void getAcceptDispatch(ReceivePushOrderDto orderDto);

    //修改接单设置
    void changeAcceptDispatch();
}
