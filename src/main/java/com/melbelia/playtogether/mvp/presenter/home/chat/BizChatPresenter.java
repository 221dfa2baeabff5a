/*
 * Posts a follow request for a user and tells the attached view when it succeeds. The user id goes
 * out as followUserId with type fixed at 1, and the view is reached through the presenter's
 * inherited mView.
 */
package com.melbelia.playtogether.mvp.presenter.home.chat;

import com.melbelia.playtogether.mvp.view.home.chat.BizChatView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class BizChatPresenter extends BasePresenter<BizChatView> {
    public void follow(long userId) {
        String url = HttpHelper.BaseHostUrl + "api/info/followUser.json";
        Kalle.post(url)
                .param("followUserId", userId)
                .param("type", 1)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        // Only a succeeded response calls followSuccess; a failed one leaves the
                        // view untouched.
                        if (response.isSucceed()) {
                            mView.followSuccess();
                        }
                    }
                });
    }

}
