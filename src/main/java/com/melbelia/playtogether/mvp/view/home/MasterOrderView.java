/*
 * Receives service data as a MasterServerDto and, through a separate callback, order information
 * as a CreatOrderDto.
 */
package com.melbelia.playtogether.mvp.view.home;

import com.melbelia.playtogether.dto.CreatOrderDto;
import com.melbelia.playtogether.dto.auth.MasterServerDto;
import com.norsarix.library.base.BaseView;

public interface MasterOrderView extends BaseView {
    void showData(MasterServerDto masterServerDto);

    void orderInfo(CreatOrderDto masterServerDto);
}
