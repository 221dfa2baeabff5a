/*
 * Feeds a single dynamic's detail screen. It receives the detail, plus praise and comment lists
 * that each come with a separate int. It also gets success signals for follow, praise, posting and
 * deleting a comment, and deleting the dynamic.
 */
package com.melbelia.playtogether.mvp.view.dynamic;

import com.melbelia.playtogether.dto.DynamicCommonDto;
import com.melbelia.playtogether.dto.DynamicDetailDto;
import com.melbelia.playtogether.dto.PraiseDto;
import com.melbelia.playtogether.dto.invite.TopicDetailDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface DynamicDetailsView extends BaseView {
    void showDynamicDetails(DynamicDetailDto dynamicDetailDto);

    /**
     * The int arrives alongside the list rather than being taken from it, so the two can differ.
     */
    void showPraiseList(List<PraiseDto> praiseDtos,int size);

    void followSuccess();

    void praiseSuccess();

    void commentSuccess();

    void deleteCommentSuccess();

    void showCommentList(DynamicCommonDto dynamicCommonDto,int size);

    void deleteDynamicSucess();
    /**
     * Topic navigation delivers a TopicDetailDto rather than a bare signal.
     */
    void jumpTopicSuccess(TopicDetailDto dto);
}
