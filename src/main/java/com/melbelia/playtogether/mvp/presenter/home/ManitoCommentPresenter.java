/*
 * Loads a user's comment data for ManitoCommentView in two independent requests: loadStarLable
 * fetches the rating and label summary, and loadDatas fetches one page of comments. Both post
 * asynchronously through Kalle. In their callbacks they send the decoded result to the view on
 * success, or the server's code and display message to showErrorMessage on failure. They share no
 * state, so they may be called in any order.
 */
package com.melbelia.playtogether.mvp.presenter.home;

import com.melbelia.playtogether.dto.CommentDto;
import com.melbelia.playtogether.dto.StarLableDto;
import com.melbelia.playtogether.mvp.view.home.ManitoCommentView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class ManitoCommentPresenter extends BasePresenter<ManitoCommentView> {
    public ManitoCommentPresenter() {
    }

    public void loadStarLable(long userId, int type) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getCommentInfo.json"))
                .param("userId", userId)
                .param("type", type)
                .perform(new DialogCallback<StarLableDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<StarLableDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showStarLables(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Builds the form by hand so the label filter can be left out: labelId -1 means no label
     * filter. A call with labelId 3 sends labelId=3, while -1 sends no labelId key at all. Page
     * size is fixed at 20, and userId travels as playUserId.
     */
    public void loadDatas(int pageNumber, long userId, long labelId, int type) {
        Params.Builder paramsBuilder = Params.newBuilder();
        paramsBuilder.add("pageNumber", pageNumber);
        paramsBuilder.add("pageSize", 20);
        paramsBuilder.add("type", type);
        if (labelId != -1) {
            paramsBuilder.add("labelId", labelId);
        }
        paramsBuilder.add("playUserId", userId);

        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getComment.json"))
                .params(paramsBuilder.build())
                .perform(new DialogCallback<List<CommentDto>>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<List<CommentDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showCommentList(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
