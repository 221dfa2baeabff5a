/*
 * Loads one page of the home listing for ManitoListView. It turns the screen's filter choices into
 * form parameters and picks the player list or the master list. A single asynchronous post returns
 * the list to showData or the failure to showErrorMessage. Here that call's third argument is
 * true, where the sibling presenters pass false.
 */
package com.melbelia.playtogether.mvp.presenter.home;

import com.melbelia.playtogether.dto.HomeDataListDto;
import com.melbelia.playtogether.mvp.view.home.ManitoListView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.CheckUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class ManitoListPresenter extends BasePresenter<ManitoListView> {

    public ManitoListPresenter() {
    }


    public void loadHomeDatas(int pageNumber, int sortType, int priceType, int maniType, long id) {
        Params.Builder builder = Params.newBuilder();
        builder.add("pageSize", 20);
        builder.add("pageNumber", pageNumber);
        builder.add("classifyId", id);
        // The address saved under Hawk key choose_address, read with an empty-string default, is
        // added only when CheckUtil.isNull does not flag it.
        if (!CheckUtil.isNull((String) Hawk.get("choose_address", ""))) {
            builder.add("address", Hawk.get("choose_address", ""));
        }
        // sortType feeds two parameters. -1 sends neither, any other value below 5 goes out as
        // sortType, 5 becomes serviceType=1 and 6 becomes serviceType=2. For example, 3 sends
        // sortType=3, while 7 or more sends nothing.
        if (sortType != -1) {
            if (sortType < 5) {
                builder.add("sortType", sortType);
            } else {
                if (sortType == 5) {
                    builder.add("serviceType", 1);
                } else if (sortType == 6) {
                    builder.add("serviceType", 2);
                }
            }
        }
        // priceType 0 leaves chargeStatus out; any other value is sent as is.
        if (priceType != 0) {
            builder.add("chargeStatus", priceType);

        }
        // maniType 1 selects getPlayerList; every other value selects getMasterList.
        String url = maniType == 1 ? "api/home/getPlayerList.json" : "api/home/getMasterList.json";
        Kalle.post(HttpHelper.BaseHostUrl.concat(url))
                .params(builder.build())
                .perform(new DialogCallback<List<HomeDataListDto>>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<List<HomeDataListDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), true);
                        }
                    }
                });
    }
}
