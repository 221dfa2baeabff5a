/*
 * A single callback that delivers the rows of a details table as DetailsTableDto objects.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.DetailsTableDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface DetailsTableView extends BaseView {
    //展示数据
    void showDetailsList(List<DetailsTableDto> dataList);
}
