/*
 * Fetches the user's block list page by page and removes single users from it. Each call posts a
 * form request through Kalle with a DialogCallback and passes the result to the attached
 * BlackListView. On success the view gets the parsed data; on failure it gets the server's code
 * and display message. The list load passes true as the last showErrorMessage flag and the removal
 * passes false.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.BlackListDto;
import com.melbelia.playtogether.mvp.view.mine.BlackListView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class BlackListPresenter extends BasePresenter<BlackListView> {

    /**
     * Asks for one page of 20 entries. pageNum is sent unchanged as pageNumber, so the caller
     * keeps count of the pages.
     */
    public void getBlackList(int pageNum) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/getBlackList.json")
                .param("pageNumber", pageNum)
                .param("pageSize", 20)
                .perform(new DialogCallback<List<BlackListDto>>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<List<BlackListDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }
                });
    }

    /**
     * Sends a fixed status of 2 with the user id as blackId. position is not sent; the callback
     * only captures it so the view can drop the matching row on success.
     */
    public void deleteUser(long userId,int position) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/home/changeBlacklist.json")
                .param("status", 2)
                .param("blackId", userId)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.deleteSucess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }
}
