package com.melbelia.playtogether.mvp.view.home;

import com.melbelia.playtogether.dto.HomeDataListDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

/**
 * Declares a single callback taking a list of HomeDataListDto.
 */
public interface ManitoListView extends BaseView {
    void showData(List<HomeDataListDto> list);
}
