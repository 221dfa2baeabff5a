/*
 * Setting or resetting the payment password.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.norsarix.library.base.BaseView;

/**
 * Description ：设置支付密码和忘记密码
 */
public interface SettPayPwdView extends BaseView {
    /**
     * Called after the password has been saved.
     */
    void setSuccess();
}
