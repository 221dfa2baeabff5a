/*
 * Supplies the release screen with a list of hot TopicDto items and signals, without data, when a
 * release succeeds.
 */
package com.melbelia.playtogether.mvp.view.dynamic;

import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface ReleaseDynamicView extends BaseView {
    void getHotTopicInfoList(List<TopicDto> data);

    void releaseDynamicSuccess();
}
