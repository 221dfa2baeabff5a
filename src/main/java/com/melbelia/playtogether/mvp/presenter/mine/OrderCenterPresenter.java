/*
 * Fetches the count of orders not yet accepted for OrderCenterView. It uses SimpleCallback rather
 * than the DialogCallback used by the other presenters in this package, and it passes only the
 * count to the view.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.CommonSingleDto;
import com.melbelia.playtogether.mvp.view.mine.OrderCenterView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class OrderCenterPresenter extends BasePresenter<OrderCenterView> {

    /**
     * Only getUnAcceptCount() of the CommonSingleDto reaches showData; any other fields in the
     * response are dropped.
     */
    public void getUnReadOrdeCount(){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getUnAcceptOrderCount.json")
                .perform(new SimpleCallback<CommonSingleDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<CommonSingleDto, APIException> response) {
                         if (response.isSucceed()){
                             mView.showData(response.succeed().getUnAcceptCount());
                         } else{
                             mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                         }
                    }
                });
    }
}
