/*
 * Adds two no-argument callbacks to BaseView, one for each phone-change step.
 */
package com.melbelia.playtogether.mvp.view.auth;

import com.norsarix.library.base.BaseView;

public interface BindNewPhoneView extends BaseView {
    void getChangeNewPhoneCodeSuccess();

    void verifyChangeNewPhone();
}
