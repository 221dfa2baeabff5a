/*
 * Receives a list of ReportDto complaint entries and a no-argument signal once a report succeeds.
 */
package com.melbelia.playtogether.mvp.view.home;

import com.melbelia.playtogether.dto.ReportDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface ReportView extends BaseView {

    void showComplainList(List<ReportDto> list);

    void reportSuccess();
}
