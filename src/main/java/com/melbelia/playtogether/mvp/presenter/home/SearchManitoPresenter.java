/*
 * Runs a paged keyword search by POSTing to api/home/search.json under HttpHelper.BaseHostUrl. The
 * parsed SearchManitoDto goes to the view's showData, and a failure goes to showErrorMessage with
 * the error's code and display message. Each call sends one page of 20, and paging is driven by
 * the caller through pageNumber.
 */
package com.melbelia.playtogether.mvp.presenter.home;

import com.melbelia.playtogether.dto.auth.SearchManitoDto;
import com.melbelia.playtogether.mvp.view.home.SearchManitoView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 搜索大神
 */
public class SearchManitoPresenter extends BasePresenter<SearchManitoView> {

    /**
     * keyBord is sent as "content" unchanged, with no trimming or empty check. pageNumber and type
     * are forwarded as given, and pageSize is fixed at 20.
     */
    public void loadSearch(String keyBord, int pageNumber,int type) {
        SimpleBodyRequest.Api builder = Kalle.post(HttpHelper.BaseHostUrl + "api/home/search.json")
                .param("content", keyBord)
                .param("pageNumber", pageNumber)
                .param("pageSize", 20)
                .param("type", type);
        builder.perform(new DialogCallback<SearchManitoDto>(mContext,true) {

            @Override
            public void onResponse(SimpleResponse<SearchManitoDto, APIException> response) {
                // Unlike PlayWithPresenter, this callback does not check mView for null before
                // using it.
                if (response.isSucceed()) {
                    mView.showData(response.succeed());
                } else {
                    mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                }
            }
        });
    }


}
