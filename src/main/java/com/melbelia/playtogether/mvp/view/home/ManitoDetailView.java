/*
 * Feeds a profile detail screen. It receives the ManitoDetailDto, a PersonalDynamicDto list paired
 * with an int, a send result as two strings, gift data and a follow result.
 */
package com.melbelia.playtogether.mvp.view.home;

import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.ManitoDetailDto;
import com.melbelia.playtogether.dto.PersonalDynamicDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface ManitoDetailView extends BaseView {
    void showData(ManitoDetailDto data);

    void showDynamicList(List<PersonalDynamicDto> list, int size);

    void showSendSuccess(String code, String brief);

    void showChatRoomGiftList(ChatGiftDto data);

    /**
     * The follow state arrives as an int named binderFollowed, not a boolean.
     */
    void followSuccess(int binderFollowed);
}
