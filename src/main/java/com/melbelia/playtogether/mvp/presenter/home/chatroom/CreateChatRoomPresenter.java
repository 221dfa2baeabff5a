package com.melbelia.playtogether.mvp.presenter.home.chatroom;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.CreateChatRoomSuccessDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomCateDto;
import com.melbelia.playtogether.mvp.view.home.chatroom.CreateChatRoomView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class CreateChatRoomPresenter extends BasePresenter<CreateChatRoomView> {

    public void loadRoomCate() {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/chatRoomClassify.json"))
                .param("type", 2)
                .perform(new DialogCallback<List<ChatRoomCateDto>>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<List<ChatRoomCateDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showRoomCate(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void createChatRoom(Params.Builder builder) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/createChatRoom.json"))
                .params(builder.build())
                .perform(new DialogCallback<CreateChatRoomSuccessDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<CreateChatRoomSuccessDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.createSuccess(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    public void getSystemArticle(int position) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getSystemArticle.json"))
                .param("position", position)
                .perform(new DialogCallback<ArticleDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<ArticleDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.article(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
