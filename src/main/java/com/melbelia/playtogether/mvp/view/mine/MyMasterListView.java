/*
 * Shows master/apprentice relations as MasterListDto, and visit entries through a separate
 * showDataNew. It also confirms when a relation has been ended.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.MasterListDto;
import com.melbelia.playtogether.dto.VisitDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface MyMasterListView extends BaseView {
    //数据展示
    void showData(List<MasterListDto> dataList);
    //数据展示
    void showDataNew(List<VisitDto> dataList);

    //解除师徒关系
    void releaseSuccess();
}
