/*
 * View contract for editing a master authentication: it receives details, label lists and article
 * text, and is told when the record is reset or a label is deleted, renamed, added or detached by
 * id.
 */
package com.melbelia.playtogether.mvp.view.mine.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.auth.MasterAuthDetailsDto;
import com.melbelia.playtogether.dto.auth.MasterLableDto;
import com.norsarix.library.base.BaseView;

public interface UpdateMasterAuthView extends BaseView {
    void showData(MasterAuthDetailsDto masterAuthDetailsDto);

    void resetMasterAuthSuccess();

    void showLable(MasterLableDto dynamicLableDto);

    void deleteLable(int id);

    void resetLable(int id, String name);

    void deleteMasterAuthLabel(int id);

    void addMasterAuthLabel(int id);

    void addLableSuccess();

    void article(ArticleDto articleDto);
}
