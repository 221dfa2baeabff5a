/*
 * Backs the article detail screen: loading the article, paging its comments and praises, and the
 * actions on it. Those actions are praise, follow, comment or reply, delete a comment, collect,
 * and delete the article. Each method posts one form request under HttpHelper.BaseHostUrl through
 * a DialogCallback. On success it calls the matching NewsDetailsView method; otherwise it passes
 * the failure's code and display message to showErrorMessage. The value 2 recurs on the
 * article-scoped endpoints, but under a key name that differs per endpoint, so copy the key as
 * well as the value when adding a call.
 */
package com.melbelia.playtogether.mvp.presenter.news;

import com.melbelia.playtogether.dto.DynamicCommonDto;
import com.melbelia.playtogether.dto.NewsDetailDto;
import com.melbelia.playtogether.dto.PraiseDto;
import com.melbelia.playtogether.mvp.view.news.NewsDetailsView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class NewsDetailsPresenter extends BasePresenter<NewsDetailsView> {

    /**
     * newsId is sent under the key articleId. The returned detail DTO goes to the view as it is.
     */
    public void getNewsDetails(long newsId) {

        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/getArticleInfoDetails.json"))
                .param("articleId", newsId)
                .perform(new DialogCallback<NewsDetailDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<NewsDetailDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showNewsDetalis(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Pages comments 20 at a time. pageNum is echoed to showCommentList, so the view knows which
     * page the returned list belongs to.
     */
    public void getCommentList(int pageNum, long dynamicId) {

        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/getOneDynamicCommon.json"))
                .param("targetId", dynamicId)
                .param("targetType", 2)
                .param("pageNumber", pageNum)
                .param("pageSize", 20)
                .perform(new DialogCallback<DynamicCommonDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<DynamicCommonDto, APIException> response) {
                        if (response.isSucceed()) {

                            mView.showCommentList(response.succeed(), pageNum);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Pages like the comment list, but this endpoint takes the 2 under the key type rather than
     * targetType. Its body decodes to a plain List of PraiseDto rather than a wrapper DTO.
     */
    public void getPraiseList(int pageNum, long dynamicId) {

        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/getPraiseInfo.json"))
                .param("targetId", dynamicId)
                .param("type", 2)
                .param("pageNumber", pageNum)
                .param("pageSize", 20)
                .perform(new DialogCallback<List<PraiseDto>>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<List<PraiseDto>, APIException> response) {
                        if (response.isSucceed()) {

                            mView.showPraiseList(response.succeed(), pageNum);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Sends targetType 2 with the caller's type. No row position is involved, since praiseSuccess
     * takes no arguments.
     */
    public void praise(long targetTypeId, int type) {

        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/setPraise.json"))
                .param("targetTypeId", targetTypeId)
                .param("type", type)
                .param("targetType", 2)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.praiseSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Uses the same endpoint and keys as the list and search presenters. The caller's type is
     * passed through, and followSuccess takes no arguments.
     */
    public void follow(long userId, int type) {

        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/followUser.json"))
                .param("followUserId", userId)
                .param("type", type)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.followSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Posts a comment on the article keyed by targetType 2 and targetId. With type 1 only
     * targetType, targetId, content and type are sent, while type 2 also adds replyId and
     * parentId. For any other type those two ids are dropped whatever values are passed.
     */
    public void addCommentInfo(long dynamicId, String content, int type, long replyId, long parentId) {

        Params.Builder builder = Params.newBuilder();
        builder.add("targetType", 2);
        builder.add("targetId", dynamicId);
        builder.add("content", content);
        builder.add("type", type);
        // replies carry the comment they answer
        if (type == 2) {
            builder.add("replyId", replyId);
            builder.add("parentId", parentId);
        }

        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/addCommentInfo.json"))
                .params(builder.build())
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {

                        if (response.isSucceed()) {
                            mView.commentSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * commentId is sent with typeId and a fixed type 2. deleteCommentSuccess receives no id back,
     * so the view has to track which comment it asked to remove.
     */
    public void deleteOneComment(long commentId, long typeId) {

        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/deleteOneComment.json"))
                .param("commentId", commentId)
                .param("typeId", typeId)
                .param("type", 2)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {

                            mView.deleteCommentSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * The caller's type value is sent under the key status, next to articleId.
     */
    public void collect(long articleId, int type) {

        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/collectArticle.json"))
                .param("articleId", articleId)
                .param("status", type)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        // Only a successful response reaches the view. On failure this callback
                        // calls nothing on it.
                        if (response.isSucceed()) {

                            mView.collect();
                        }
                    }
                });
    }

    /**
     * newsId is sent under the key objId with a fixed type 2. Success is reported through
     * deleteNewsSuccess with no arguments.
     */
    public void deleteNews(long newsId) {

        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/deleteInformation.json"))
                .param("objId", newsId)
                .param("type", 2)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {

                            mView.deleteNewsSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
