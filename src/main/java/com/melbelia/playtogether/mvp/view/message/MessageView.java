/*
 * A single callback that delivers an UnReadOrderCountDto, so the message screen can show unread
 * counts.
 */
package com.melbelia.playtogether.mvp.view.message;

import com.melbelia.playtogether.dto.UnReadOrderCountDto;
import com.norsarix.library.base.BaseView;

public interface MessageView extends BaseView {
    //获取新订单
    void getUnReadMessageCount(UnReadOrderCountDto count);
}
