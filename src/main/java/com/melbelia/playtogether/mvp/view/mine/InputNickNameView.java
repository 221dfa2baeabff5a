package com.melbelia.playtogether.mvp.view.mine;

import com.norsarix.library.base.BaseView;

/**
 * Description ：输入昵称
 */
public interface InputNickNameView extends BaseView {
}
