/*
 * Settings callbacks that receive a version-check DTO and an article DTO.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.DeviceVersionDto;
import com.norsarix.library.base.BaseView;

public interface MoreHandlerView extends BaseView {
    /**
     * Called with the version information the server returned.
     */
    void checkVersion(DeviceVersionDto version);
    void article(ArticleDto articleDto);
}
