/*
 * Holds no members and adds nothing beyond the raw BasePresenter type.
 */
package com.melbelia.playtogether.mvp.presenter.home;

import com.norsarix.library.base.BasePresenter;

public class HomePresenter extends BasePresenter {
}
