/*
 * Shows the list of frequently asked questions and, for a chosen entry, the details of its
 * article.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.ArticleDetailDto;
import com.melbelia.playtogether.dto.QuestionDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface OffenQuestionView extends BaseView {
    //展示数据
    void showData(List<QuestionDto> dataList);
    //展示详情
    void showDetails(ArticleDetailDto detailDto);
}
