/*
 * Passes a search result to the implementer as a single SearchManitoDto.
 */
package com.melbelia.playtogether.mvp.view.home;

import com.melbelia.playtogether.dto.auth.SearchManitoDto;
import com.norsarix.library.base.BaseView;

public interface SearchManitoView extends BaseView {
    void showData(SearchManitoDto data);
}
