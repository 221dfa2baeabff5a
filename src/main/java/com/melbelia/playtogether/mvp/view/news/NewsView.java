/*
 * View contract that receives the game classification list for the news screen.
 */
package com.melbelia.playtogether.mvp.view.news;

import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.norsarix.library.base.BaseView;

public interface NewsView extends BaseView {

    void showGameClassify(GameClassifyDto gameClassifyDto);
}
