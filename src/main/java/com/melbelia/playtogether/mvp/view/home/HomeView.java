package com.melbelia.playtogether.mvp.view.home;

import com.norsarix.library.base.BaseView;

/**
 * 首页
 */

public interface HomeView extends BaseView {
}
