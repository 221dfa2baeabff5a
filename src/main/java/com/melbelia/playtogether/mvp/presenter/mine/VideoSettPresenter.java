package com.melbelia.playtogether.mvp.presenter.mine;

import com.norsarix.library.base.BasePresenter;

/**
 * Makes no requests and extends BasePresenter with no view type.
 */
public class VideoSettPresenter extends BasePresenter {
}
