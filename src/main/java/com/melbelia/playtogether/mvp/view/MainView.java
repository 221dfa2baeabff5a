/*
 * Declares the callbacks a main screen implements on top of BaseView: one receives version data as
 * a DeviceVersionDto, the other an UnReadOrderCountDto.
 */
package com.melbelia.playtogether.mvp.view;

import com.melbelia.playtogether.dto.DeviceVersionDto;
import com.melbelia.playtogether.dto.UnReadOrderCountDto;
import com.norsarix.library.base.BaseView;

public interface MainView extends BaseView {
    void checkVersion(DeviceVersionDto deviceVersionDto);

    void getUnReadMessageCount(UnReadOrderCountDto unReadCountDto);
}
