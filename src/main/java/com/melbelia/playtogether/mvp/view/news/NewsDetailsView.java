/*
 * View contract for a news detail page: it receives the item and its praise and comment lists with
 * an int code, plus success notices for commenting, following, praising, collecting and deleting.
 */
package com.melbelia.playtogether.mvp.view.news;

import com.melbelia.playtogether.dto.DynamicCommonDto;
import com.melbelia.playtogether.dto.NewsDetailDto;
import com.melbelia.playtogether.dto.PraiseDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface NewsDetailsView extends BaseView {

    void showNewsDetalis(NewsDetailDto newsDetailDto);

    void showPraiseList(List<PraiseDto> praiseDtoList, int code);

    void showCommentList(DynamicCommonDto dynamicCommonDto, int code);

    void commentSuccess();

    void followSuccess();

    void praiseSuccess();

    void collect();

    void deleteCommentSuccess();

    void deleteNewsSuccess();
}
