/*
 * Hands the implementer a single GameClassifyDto to display, through one callback added to
 * BaseView.
 */
package com.melbelia.playtogether.mvp.view.home;

import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.norsarix.library.base.BaseView;

public interface AllCategoryView extends BaseView {
    void showGameClassify(GameClassifyDto gameClassifyDto);
}
