/*
 * Supports room creation: it gets the category list to pick from, the server's success DTO after
 * creation and an article DTO for display.
 */
package com.melbelia.playtogether.mvp.view.home.chatroom;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.CreateChatRoomSuccessDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomCateDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface CreateChatRoomView extends BaseView {
    //房间分类
    void showRoomCate(List<ChatRoomCateDto> dataList);

    //创建聊天室成功
    void createSuccess(CreateChatRoomSuccessDto dto);

    //显示文章
    void article(ArticleDto dto);
}
