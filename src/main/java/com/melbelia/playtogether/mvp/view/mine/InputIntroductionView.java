package com.melbelia.playtogether.mvp.view.mine;

import com.norsarix.library.base.BaseView;

/**
 * Description ：输入简介
 */
public interface InputIntroductionView extends BaseView {
}
