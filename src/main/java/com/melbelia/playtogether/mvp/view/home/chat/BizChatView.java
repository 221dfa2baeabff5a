package com.melbelia.playtogether.mvp.view.home.chat;

import com.norsarix.library.base.BaseView;

/**
 * Description ：关注和取消关注后，刷新列表
 */
public interface BizChatView extends BaseView {
    //关注
    void followSuccess();
}
