/*
 * View contract for the third submission step: it receives article content and the deposit order
 * with its price.
 */
package com.melbelia.playtogether.mvp.view.mine.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.DepositOrderIdDto;
import com.norsarix.library.base.BaseView;

public interface MasterSubmitAuthInfo3View extends BaseView {
    void article(ArticleDto articleDto);

    void showPrice(DepositOrderIdDto orderIdDto);
}
