package com.melbelia.playtogether.mvp.view.mine;

import com.norsarix.library.base.BaseView;

/**
 * Description ：设置界面
 */
public interface SettingView extends BaseView {
}
