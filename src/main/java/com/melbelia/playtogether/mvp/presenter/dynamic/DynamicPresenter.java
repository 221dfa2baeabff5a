/*
 * Binds DynamicView to BasePresenter without adding any requests, fields or methods of its own.
 */
package com.melbelia.playtogether.mvp.presenter.dynamic;

import com.melbelia.playtogether.mvp.view.dynamic.DynamicView;
import com.norsarix.library.base.BasePresenter;

public class DynamicPresenter extends BasePresenter<DynamicView> {
}
