/*
 * Loads one page of wallet or earnings entries and passes the list, or the server's error, to
 * DetailsTableView. openType picks both the endpoint and an optional type filter.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.DetailsTableDto;
import com.melbelia.playtogether.mvp.view.mine.DetailsTableView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

/**
 * Describe: 明细列表
 */
public class DetailsTablePresenter extends BasePresenter<DetailsTableView> {

    public void loadDatas( int pageNumber,int openType) {
        String url;
        // Only openType 1 uses the wallet log. Every other value, including 2 and 3, goes to the
        // earnings list.
        switch (openType) {
            case 1:
                url = HttpHelper.BaseHostUrl + "api/user/getWalletLogList.json";
                break;
            default:
                url = HttpHelper.BaseHostUrl + "api/user/getEarningsList.json";
                break;
        }
        // The params are built with a builder because the type field is only present for some
        // openType values.
        Params.Builder builder = Params.newBuilder();
        builder.add("pageNumber", pageNumber);
        builder.add("pageSize", 20);
        // Trace: openType 2 adds type 3 and openType 3 adds type 4. openType 1, or any value not
        // listed, sends only the two paging fields.
        if (openType==2){
            builder.add("type",3);
        }else if (openType==3){
            builder.add("type", 4);
        }
        Kalle.post(url).params(builder.build())
                .perform(new DialogCallback<List<DetailsTableDto>>(mContext, true) {
                    @Override
                    public void onResponse(final SimpleResponse<List<DetailsTableDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showDetailsList(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }
                });
    }
}
