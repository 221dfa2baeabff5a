/*
 * Shows the data for the rating screen, then confirms that a comment was submitted.
 */
package com.melbelia.playtogether.mvp.view.mine;

import com.melbelia.playtogether.dto.CommentStaticInfoDto;
import com.norsarix.library.base.BaseView;

public interface CommentView extends BaseView {

    //评分界面展示
    void showInfo(CommentStaticInfoDto info);

    //评论成功
    void commentSuccess();
}
