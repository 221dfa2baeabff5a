/*
 * Loads paged lists of articles and lets the user follow or unfollow an author, or remove a saved
 * article, reporting every outcome to CollectionView. Each call is one Kalle post with a
 * DialogCallback. The list load reports failure with the flag true and the two actions with false.
 * Each action hands back the list position it was given so the view can update that row.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.CollectInfoDto;
import com.melbelia.playtogether.mvp.view.mine.CollectionView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

/**
 * Describe:收藏列表
 */
public class CollectionPresenter extends BasePresenter<CollectionView> {
    public void loadList(final int pageNum, int fromType) {
        // fromType picks the endpoint: 18 loads the collect list, and any other value, such as 0,
        // loads the article list. Both replies parse into the same CollectInfoDto list.
        String url = fromType==18? "api/user/getMyCollectInfoList.json":"api/info/getMyArticleInfoList.json";
        Kalle.post(HttpHelper.BaseHostUrl + url)
                .param("pageNumber", pageNum)
                .param("pageSize", 20)
                .perform(new DialogCallback<List<CollectInfoDto>>(mContext, false) {
                    @Override
                    public void onResponse(final SimpleResponse<List<CollectInfoDto>, APIException> response) {
                        if (response.isSucceed()) {
                            // pageNum is final so it can be returned with the data, telling the
                            // view which page this batch of up to 20 belongs to.
                            mView.showDataList(response.succeed(), pageNum);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }
                });
    }

    /**
     * 取关或关注
     * @param userId
     * @param type
     */
    public void removeOraddFollow(long userId, int type,int position) {
        // type is forwarded unchanged as the server's type field, so this one method serves both
        // follow and unfollow.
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

    public void removeCollect(long articleId, int type, int position) {
        // The type argument is sent as the status field, not as type.
        Kalle.post(HttpHelper.BaseHostUrl + "api/info/collectArticle.json")
                .param("articleId", articleId)
                .param("status", type)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.removeSuccess(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }
}
