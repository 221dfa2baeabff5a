package com.melbelia.playtogether.mvp.view.mine;

import com.norsarix.library.base.BaseView;

/**
 * Description ：隐私设置
 */
public interface PrivacyView extends BaseView {
}
