/*
 * Shows second-level comments, as a SecondDynamicCommonDto paired with an int. It also gets
 * no-argument signals when a comment is posted or deleted.
 */
package com.melbelia.playtogether.mvp.view.dynamic;

import com.melbelia.playtogether.dto.SecondDynamicCommonDto;
import com.norsarix.library.base.BaseView;

public interface MoreCommentView extends BaseView {
    void showCommentList(SecondDynamicCommonDto secondDynamicCommonDto,int size);

    void commentSuccess();
    void deleteCommentSuccess();
}
