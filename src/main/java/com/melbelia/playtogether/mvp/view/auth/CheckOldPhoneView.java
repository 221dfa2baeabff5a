/*
 * Adds two callbacks to BaseView; only checkRegisterPhoneCode carries data, a TokenDto from the
 * code check.
 */
package com.melbelia.playtogether.mvp.view.auth;

import com.melbelia.playtogether.dto.TokenDto;
import com.norsarix.library.base.BaseView;

public interface CheckOldPhoneView extends BaseView {
    void getChangePhoneCodeSuccess();

    /**
     * The check result comes back as a TokenDto here, while VerifyPhoneView receives a plain
     * String id instead.
     */
    void checkRegisterPhoneCode(TokenDto dto);
}
