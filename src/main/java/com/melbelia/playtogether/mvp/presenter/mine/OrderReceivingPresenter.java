/*
 * Presenter bound to OrderReceivingView that adds no requests or state beyond BasePresenter.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.mvp.view.mine.OrderReceivingView;
import com.norsarix.library.base.BasePresenter;

public class OrderReceivingPresenter extends BasePresenter<OrderReceivingView> {
	
}
