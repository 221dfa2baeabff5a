package com.melbelia.playtogether.mvp.view.home;

import com.melbelia.playtogether.dto.CreatOrderDto;
import com.melbelia.playtogether.dto.ManitoServerDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

/**
 * Shaped like MasterOrderView, except that showData takes a list of ManitoServerDto. orderInfo
 * likewise receives a CreatOrderDto.
 */
public interface PlaceOrderView extends BaseView {
    void showData(List<ManitoServerDto> manitoServerDto);

    void orderInfo(CreatOrderDto masterServerDto);
}
