package com.melbelia.playtogether.mvp.presenter.message;

import com.melbelia.playtogether.dto.UnReadOrderCountDto;
import com.melbelia.playtogether.mvp.view.message.NotificationView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class NotificationPresenter extends BasePresenter<NotificationView> {


    public void getUnReadMessageCount() {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getUnReadMessageCount.json"))
                .perform(new SimpleCallback<UnReadOrderCountDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<UnReadOrderCountDto, APIException> response) {
                        if (mView == null) return;
                        if (response.isSucceed())
                            mView.getUnReadMessageCount(response.succeed());
                    }
                });
    }
}
