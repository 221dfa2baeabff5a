/*
 * Loads the data for the user's personal center: profile info, a personal page by user id, the
 * master list and two visitor counts. Each one is a Kalle post that hands its result to MineView.
 * The calls use SimpleCallback, and only getMasterList reports failures. The other four calls drop
 * a failed response without telling the view.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.MasterListDto;
import com.melbelia.playtogether.dto.PersonalPageInfoDto;
import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.mvp.view.mine.MineView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class MinePresenter extends BasePresenter<MineView> {
    /**
     * No parameters are sent. On failure the view is not called, so it keeps whatever it last
     * showed.
     */
    public void loadUserInfo() {
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getPersonalCenterInfo.json")
                .perform(new SimpleCallback<UserInfoDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showUserInfo(response.succeed());
                        }
                    }
                });
    }

    /**
     * Fetches the personal page for the given userId. Like loadUserInfo, it ignores failures.
     */
    public void loadData( long userId) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getPersonalPageInfo.json")
                .param("userId", userId)
                .perform(new SimpleCallback<PersonalPageInfoDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<PersonalPageInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        }
                    }
                });
    }

    /**
     * Always asks for page 1 with 50 entries, and this method never requests later pages. Failures
     * go to showErrorMessage with the flag true.
     */
    public void getMasterList() {
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getMyMasterList.json")
                .param("pageNumber", 1)
                .param("pageSize", 50)
                .perform(new SimpleCallback<List<MasterListDto>>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<List<MasterListDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showMaster(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), true);
                        }
                    }
                });
    }

    /**
     * Both visit-count calls parse their reply as UserInfoDto and pass the whole object to their
     * own view method. A failed response is ignored.
     */
    public void getUnReadVisitCount() {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getUnReadVisitRecordCounts.json")
                .perform(new SimpleCallback<UserInfoDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showUnreadVisitCount(response.succeed());
                        }
                    }
                });
    }

    public void getVisitCount() {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getVisitorCount.json")
                .perform(new SimpleCallback<UserInfoDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showVisitCount(response.succeed());
                        }
                    }
                });
    }
}
