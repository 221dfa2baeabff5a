/*
 * A single callback that delivers an UnReadOrderCountDto to the notification screen, with the same
 * signature as in MessageView.
 */
package com.melbelia.playtogether.mvp.view.message;

import com.melbelia.playtogether.dto.UnReadOrderCountDto;
import com.norsarix.library.base.BaseView;

public interface NotificationView extends BaseView {
    //获取新订单
    void getUnReadMessageCount(UnReadOrderCountDto count);
}
