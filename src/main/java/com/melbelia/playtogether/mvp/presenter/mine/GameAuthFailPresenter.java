package com.melbelia.playtogether.mvp.presenter.mine;

import com.norsarix.library.base.BasePresenter;

/**
 * Describe: 审核失败
 */
public class GameAuthFailPresenter extends BasePresenter {
}
