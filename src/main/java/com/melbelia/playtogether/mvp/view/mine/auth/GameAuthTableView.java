/*
 * View contract for the game authentication table: it receives the certification data to display
 * and the result of the real-name check.
 */
package com.melbelia.playtogether.mvp.view.mine.auth;

import com.melbelia.playtogether.dto.auth.GameCertificationDto;
import com.melbelia.playtogether.dto.auth.IsRealNameAuthDto;
import com.norsarix.library.base.BaseView;

public interface GameAuthTableView extends BaseView {
    void showData(GameCertificationDto gameCertificationDto);


    void isRealNameAuth(IsRealNameAuthDto dto);
}
