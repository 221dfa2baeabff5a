/*
 * Signals the outcomes of three password flows; only registerSuccess carries data, a LoginInfoDto,
 * while findOutSuccess and resetSuccess take none.
 */
package com.melbelia.playtogether.mvp.view.auth;

import com.melbelia.playtogether.dto.LoginInfoDto;
import com.norsarix.library.base.BaseView;

public interface SettPasswordView extends BaseView {
    void findOutSuccess();

    void resetSuccess();

    void registerSuccess(LoginInfoDto loginInfoDto);
}
