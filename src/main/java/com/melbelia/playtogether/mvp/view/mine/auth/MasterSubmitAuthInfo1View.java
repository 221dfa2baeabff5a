/*
 * Marker view contract that declares nothing beyond the methods inherited from BaseView.
 */
package com.melbelia.playtogether.mvp.view.mine.auth;

import com.norsarix.library.base.BaseView;

public interface MasterSubmitAuthInfo1View extends BaseView {

}
