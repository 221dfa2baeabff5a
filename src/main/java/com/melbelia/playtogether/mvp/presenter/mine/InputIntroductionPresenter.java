package com.melbelia.playtogether.mvp.presenter.mine;

import com.norsarix.library.base.BasePresenter;

/**
 * Describe: 输入简介
 */
public class InputIntroductionPresenter extends BasePresenter {
}
