/*
 * View contract for the master authentication list: it receives game classifications, the
 * real-name check result and article content with an id, and learns which id was deleted.
 */
package com.melbelia.playtogether.mvp.view.mine.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto2;
import com.melbelia.playtogether.dto.auth.IsRealNameAuthDto;
import com.norsarix.library.base.BaseView;

public interface MasterAuthListView extends BaseView {

    void showGameClassify2(GameClassifyDto2 gameClassifyDto2);

    void deleteSuccess(int id);

    void isRealNameAuth(IsRealNameAuthDto dto);

    void article(ArticleDto articleDto, int id);
}
