/*
 * View contract for publishing news: it receives game and news classifications to choose from,
 * then a success notice.
 */
package com.melbelia.playtogether.mvp.view.news;

import com.melbelia.playtogether.dto.NewClassifyDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.norsarix.library.base.BaseView;

public interface ReleaseNewsView extends BaseView {

    void showGameClassify(GameClassifyDto gameClassifyDto);

    void showNewClassify(NewClassifyDto newClassifyDto);

    void releseSuccess();
}
