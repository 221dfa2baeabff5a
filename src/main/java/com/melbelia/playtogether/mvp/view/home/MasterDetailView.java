/*
 * Matches ManitoDetailView method for method, with the same parameter types. The only difference
 * is that showData takes a MasterDetailDto instead of a ManitoDetailDto.
 */
package com.melbelia.playtogether.mvp.view.home;

import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.PersonalDynamicDto;
import com.melbelia.playtogether.dto.auth.MasterDetailDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface MasterDetailView extends BaseView {
    void showData(MasterDetailDto data);

    void showDynamicList(List<PersonalDynamicDto> list, int size);

    void showSendSuccess(String code, String brief);

    void showChatRoomGiftList(ChatGiftDto data);

    void followSuccess(int binderFollowed);
}
