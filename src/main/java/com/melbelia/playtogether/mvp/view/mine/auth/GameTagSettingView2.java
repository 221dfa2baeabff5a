/*
 * View contract for editing master-auth labels: it receives label lists and auth details, and is
 * notified when a label is deleted, renamed, added or detached, each keyed by its int id.
 */
package com.melbelia.playtogether.mvp.view.mine.auth;

import com.melbelia.playtogether.dto.auth.MasterAuthDetailsDto;
import com.melbelia.playtogether.dto.auth.MasterLableDto;
import com.norsarix.library.base.BaseView;

public interface GameTagSettingView2 extends BaseView {


    void deleteLable(int id);

    void resetLable(int id, String name);

    void deleteMasterAuthLabel(int id);

    void addMasterAuthLabel(int id);

    void showLable(MasterLableDto dynamicLableDto);

    void showData(MasterAuthDetailsDto masterAuthDetailsDto);

    void addLableSuccess();
}
