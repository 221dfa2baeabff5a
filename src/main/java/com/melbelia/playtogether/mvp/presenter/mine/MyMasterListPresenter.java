/*
 * Loads paged master, apprentice and visitor lists and ends a mentorship, reporting each outcome
 * to MyMasterListView. Every request is a Kalle form post to a path under HttpHelper.BaseHostUrl.
 * Its callback sends a successful body to a view method, or the failure's code and display message
 * to showErrorMessage. Both list methods ask for 20 items per page at the caller's pageNumber, and
 * getList picks its endpoint from a type code. List failures pass true as the last
 * showErrorMessage argument, while the release failure passes false.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.MasterListDto;
import com.melbelia.playtogether.dto.VisitDto;
import com.melbelia.playtogether.mvp.view.mine.MyMasterListView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class MyMasterListPresenter extends BasePresenter<MyMasterListView> {

    /**
     * Requests one page of the user's master list from the user API. The page size is fixed at 20,
     * so callers only change pageNumber to move between pages.
     */
    public void getMasterList(int pageNumber){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getMyMasterList.json")
                .param("pageNumber",pageNumber)
                .param("pageSize",20)
                .perform(new DialogCallback<List<MasterListDto>>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<List<MasterListDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }
                });
    }

    /**
     * Type 1 maps to the visitor list path, 2 to the master list path and 3 to the apprentice list
     * path. Any other value leaves url empty, so the post goes to HttpHelper.BaseHostUrl alone.
     */
    public void getList(int pageNumber, int type){
        String url = "";
        if (type == 1){
            url = "api/home/getVisitorList.json";
        } else if (type == 2){
            url = "api/home/getMyMasterList.json";
        } else if (type == 3){
            url = "api/home/getMyApprenticeList.json";
        }
        Kalle.post(HttpHelper.BaseHostUrl + url)
                .param("pageNumber",pageNumber)
                .param("pageSize",20)
                .perform(new DialogCallback<List<VisitDto>>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<List<VisitDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showDataNew(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }
                });
    }


    /**
     * Posts both user ids, the master's as an int and the apprentice's as a long. On success the
     * view only hears that the release worked, with no data, so any change to the shown list is
     * left to the view.
     */
    public void releaseMentorShip(int masterUserId, long apprenticeUserId){
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/releaseMentorShip.json")
                .param("masterUserId",masterUserId)
                .param("apprenticeUserId",apprenticeUserId)
                .perform(new DialogCallback<EmptyDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.releaseSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }

}
