/*
 * Fetches three things for a skill-authentication screen: the personal-center user info, the
 * real-name authentication state and the user's own master authentication list. Each method sends
 * its own asynchronous POST through Kalle and passes the parsed result to the attached view. The
 * calls can be made in any order, and their answers can return in any order.
 */
package com.melbelia.playtogether.mvp.presenter.mine.auth;

import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.dto.auth.IsRealNameAuthDto;
import com.melbelia.playtogether.dto.auth.MasterAuthDto;
import com.melbelia.playtogether.mvp.view.mine.auth.AuthSkillView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class AuthSkillPresenter extends BasePresenter<AuthSkillView> {

    public void loadUserInfo(){
        // The path has no leading slash, so HttpHelper.BaseHostUrl must end with one for the
        // joined URL to be valid. No form parameters are attached to this request.
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/user/getPersonalCenterInfo.json"))
                .perform(new DialogCallback<UserInfoDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                        // Only a successful response reaches the view here. A failure ends in this
                        // callback with no view call, unlike the two methods below.
                        if (response.isSucceed()) {
                            mView.showUserInfo(response.succeed());
                        }
                    }
                });
    }

    public void isRealNameAuth(){
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/user/isRealNameAuth.json"))
                .perform(new DialogCallback<IsRealNameAuthDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<IsRealNameAuthDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.isRealNameAuth(response.succeed());
                        } else {
                            // A failure passes the server's code and display message to the view.
                            // Every error path in these presenters passes the trailing false
                            // unchanged.
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }

                    }
                });
    }

    public void getMyMasterAuthList(){
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/user/getMyMasterAuthList.json"))
                .perform(new DialogCallback<List<MasterAuthDto>>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<List<MasterAuthDto>, APIException> response) {
                        if (response.isSucceed()) {
                            // The parsed list goes to the view as it arrives, with no filtering or
                            // sorting in the presenter.
                            mView.masterAuthlist(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }

                    }
                });
    }
}
