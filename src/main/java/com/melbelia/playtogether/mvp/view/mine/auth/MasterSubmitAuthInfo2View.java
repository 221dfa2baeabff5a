/*
 * View contract for the second master-authentication submission step: it receives existing
 * details, game classifications, typed game pictures and article text, plus a reset confirmation
 * and the order id once authentication is placed.
 */
package com.melbelia.playtogether.mvp.view.mine.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.dto.auth.GamePictureDto;
import com.melbelia.playtogether.dto.auth.MasterDetailDto;
import com.norsarix.library.base.BaseView;

public interface MasterSubmitAuthInfo2View extends BaseView {

    void showData(MasterDetailDto masterDetailDto);
    void showGameClassify(GameClassifyDto gameClassifyDto);
    void getGamePicture(GamePictureDto gamePictureDto, int type);

    void resetMasterAuthSuccess();

    void article(ArticleDto articleDto);

    void authMaster(long orderId);
}
