/*
 * Uses BasePresenter raw, without a view type, and adds no members.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.norsarix.library.base.BasePresenter;

public class PrivacyPresenter extends BasePresenter {
}
