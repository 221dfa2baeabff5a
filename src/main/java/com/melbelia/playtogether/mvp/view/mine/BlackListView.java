/*
 * Shows the blacklist entries and, after one is deleted, receives the position of the removed
 * entry.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.BlackListDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface BlackListView extends BaseView {
    void showData(List<BlackListDto> dataList);

    void deleteSucess(int position);
}
