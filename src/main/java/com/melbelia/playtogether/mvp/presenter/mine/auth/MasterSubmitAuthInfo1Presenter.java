/*
 * Declares a presenter bound to MasterSubmitAuthInfo1View that adds nothing to BasePresenter's
 * behavior.
 */
package com.melbelia.playtogether.mvp.presenter.mine.auth;

import com.melbelia.playtogether.mvp.view.mine.auth.MasterSubmitAuthInfo1View;
import com.norsarix.library.base.BasePresenter;

public class MasterSubmitAuthInfo1Presenter extends BasePresenter<MasterSubmitAuthInfo1View> {
}
