/*
 * Declares two display callbacks, one for a list of CommentDto entries and one for a StarLableDto;
 * the interface imposes no order between them.
 */
package com.melbelia.playtogether.mvp.view.home;

import com.melbelia.playtogether.dto.CommentDto;
import com.melbelia.playtogether.dto.StarLableDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface ManitoCommentView extends BaseView {
    void showCommentList(List<CommentDto> list);

    void showStarLables(StarLableDto starLableDto);
}
