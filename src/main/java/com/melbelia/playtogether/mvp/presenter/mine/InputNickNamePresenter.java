/*
 * Adds no methods or state to BasePresenter and takes no typed view.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.norsarix.library.base.BasePresenter;

public class InputNickNamePresenter extends BasePresenter {
}
