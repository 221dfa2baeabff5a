package com.melbelia.playtogether.mvp.presenter.home.chatroom;

import com.melbelia.playtogether.dto.WeekGiftDto;
import com.melbelia.playtogether.mvp.view.home.ContributionView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class ContributionPresenter extends BasePresenter<ContributionView> {

    public void loadWeekGift(long roomLogId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/giftWeekList.json"))
                .param("roomLogId", roomLogId)
                .tag("gift")
                .perform(new SimpleCallback<List<WeekGiftDto>>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<List<WeekGiftDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showChatRoomGift(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
