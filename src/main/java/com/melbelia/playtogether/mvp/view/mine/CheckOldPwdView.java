/*
 * Reports that the old password was checked successfully.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.norsarix.library.base.BaseView;

/**
 * Description ：设置支付密码和忘记密码
 */
public interface CheckOldPwdView extends BaseView {
    /**
     * The sign string is handed back to the view as given.
     */
    void checkSuccess(String sign);
}
