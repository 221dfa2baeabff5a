package com.melbelia.playtogether.mvp.view.mine;

import com.norsarix.library.base.BaseView;

/**
 * Description ：视频设置
 */
public interface VideoSettView extends BaseView {
}
