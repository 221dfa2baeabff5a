package com.melbelia.playtogether.mvp.view.mine;

import com.norsarix.library.base.BaseView;

/**
 * Description ：意见反馈
 */
public interface FeelBackView extends BaseView {
    //提交成功
    void commitSuccess();
}
