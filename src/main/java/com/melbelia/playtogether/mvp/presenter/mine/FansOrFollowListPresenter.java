/*
 * Loads paged user lists for a profile (followed users, fans, or users who took orders) and
 * toggles following a user from such a list, reporting results to FansOrFollowListView. loadList
 * only picks and builds the request for the list type, then performs it through one shared
 * DialogCallback that returns the page number with the data. The follow toggle returns the row
 * position instead.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.UserFansOrFollowDto;
import com.melbelia.playtogether.mvp.view.mine.FansOrFollowListView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class FansOrFollowListPresenter extends BasePresenter<FansOrFollowListView> {
    public void loadList(final int pageNum, int type,long userId) {
        // Only types 1, 2 and 3 assign post, so the perform call below relies on type being one of
        // them.
        SimpleBodyRequest.Api post = null;
        if (type==1){
            //关注列表
            if (userId == Hawk.get("userId", 0L)){
                // The signed-in user's own list is requested without a userId. The own-profile
                // check compares userId with the id stored in Hawk, which falls back to 0 when
                // nothing is stored. Example: viewing profile 42 while the stored id is 42 calls
                // getUserFollowList; with a stored id of 7 it calls getUserFollowListByUserId with
                // userId 42.
                post = Kalle.post(HttpHelper.BaseHostUrl + "api/home/getUserFollowList.json")
                        .param("pageNumber", pageNum)
                        .param("pageSize", 20);
            }else {
                post = Kalle.post(HttpHelper.BaseHostUrl + "api/home/getUserFollowListByUserId.json")
                        .param("userId",userId)
                        .param("pageNumber", pageNum)
                        .param("pageSize", 20);
            }
        }else if (type==2){
            //粉丝列表
            if (userId == Hawk.get("userId", 0L)){
                // The fans list uses the same own-versus-other split as the follow list.
                post = Kalle.post(HttpHelper.BaseHostUrl + "api/home/getUserFansList.json")
                        .param("pageNumber", pageNum)
                        .param("pageSize", 20);
            }else {
                post = Kalle.post(HttpHelper.BaseHostUrl + "api/home/getUserFansListByUserId.json")
                        .param("userId",userId)
                        .param("pageNumber", pageNum)
                        .param("pageSize", 20);
            }
        }else if (type==3){
            //接单数列表
            post = Kalle.post(HttpHelper.BaseHostUrl + "api/home/getOrderListByUserId.json")
                    .param("type",3)
                    .param("userId",userId)
                    .param("pageNumber", pageNum)
                    .param("pageSize", 20);
        }
       // All three list types parse into UserFansOrFollowDto with a page size of 20. Type 3 always
       // sends the userId and a fixed type of 3, whether or not the profile is the user's own.
       post.perform(new DialogCallback<List<UserFansOrFollowDto>>(mContext, false) {
                    @Override
                    public void onResponse(final SimpleResponse<List<UserFansOrFollowDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showDataList(response.succeed(), pageNum);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }
                });
    }

    /**
     * type is passed through as the server's type field. position is not sent and only comes back
     * to the view on success.
     */
    public void removeOraddFollow(long userId, int type,int position) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/info/followUser.json")
                .param("followUserId", userId)
                .param("type", type)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.followSuccess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }
}
