/*
 * View contract for editing an existing game authentication: it receives price data, the current
 * status and article text, plus a callback when the reset succeeds.
 */
package com.melbelia.playtogether.mvp.view.mine.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.CurrentStatusDto;
import com.melbelia.playtogether.dto.PlayAuthPriceDto;
import com.norsarix.library.base.BaseView;

public interface UpdateGameAuthView extends BaseView {

    void showData(PlayAuthPriceDto playAuthPriceDto);

    void resetSuccess();

    void currentStatus(CurrentStatusDto currentStatusDto);

    void article(ArticleDto articleDto);
}
