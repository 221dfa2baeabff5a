/*
 * Delivers a list of WeekGiftDto entries to display, through one callback added to BaseView.
 */
package com.melbelia.playtogether.mvp.view.home;

import com.melbelia.playtogether.dto.WeekGiftDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface ContributionView extends BaseView {
    void showChatRoomGift(List<WeekGiftDto> chatRoomGift);
}
