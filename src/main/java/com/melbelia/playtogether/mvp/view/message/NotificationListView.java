/*
 * Callbacks for the notification list: system message details, comment, favourite and like
 * notifications, and acceptance or removal of a guild request. Both acceptance and removal report
 * the affected row position.
 */
package com.melbelia.playtogether.mvp.view.message;

import com.melbelia.playtogether.dto.NotificationDto;
import com.melbelia.playtogether.dto.SystemDetailsDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface NotificationListView extends BaseView {
    //显示系统详情
    void showDetails(SystemDetailsDto dto);
    //显示评论，收藏，点赞接口的通知
    void showData(List<NotificationDto> dataList);
    //同意入会
    void confirmAddGuild(int position);
    //移除成功
    void removeSucc(Integer position);
}
