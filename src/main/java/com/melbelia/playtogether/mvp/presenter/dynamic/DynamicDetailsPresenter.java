/*
 * Drives a single dynamic's detail screen: it loads the dynamic, pages its comments and praises,
 * and sends praise, follow, comment, delete and topic-detail requests. Each method posts a Kalle
 * form request to HttpHelper.BaseHostUrl with a DialogCallback built from the inherited mContext
 * and a false flag. On success it calls one method on the inherited mView; on failure it calls
 * showErrorMessage with the server code and display message. Several calls send a fixed 1 as
 * target type or type, tying comments, praises and deletes to the same kind of target. The two
 * list calls hand the requested page number back to the view along with the data.
 */
package com.melbelia.playtogether.mvp.presenter.dynamic;

import com.melbelia.playtogether.dto.DynamicCommonDto;
import com.melbelia.playtogether.dto.DynamicDetailDto;
import com.melbelia.playtogether.dto.PraiseDto;
import com.melbelia.playtogether.dto.invite.TopicDetailDto;
import com.melbelia.playtogether.mvp.view.dynamic.DynamicDetailsView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

/**
 * 动态详情
 */
public class DynamicDetailsPresenter extends BasePresenter<DynamicDetailsView> {

    /**
     * 动态详情
     *
     * @param dynamicId id
     */
    public void getDynamicDetails(long dynamicId) {

        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/info/getDynamicDetails.json")
                .param("dynamicId", dynamicId))
                .perform(new DialogCallback<DynamicDetailDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<DynamicDetailDto, APIException> response) {
                        if (response.isSucceed()) {
                            // The decoded DynamicDetailDto is passed straight to
                            // showDynamicDetails.
                            mView.showDynamicDetails(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }

    /**
     * 评论列表
     *
     * @param dynamicId id
     */
    public void getCommentList(int pageNum, long dynamicId) {

        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/info/getOneDynamicCommon.json")
                .param("targetId", dynamicId)
                .param("targetType", 1)
                .param("pageNumber",pageNum)
                .param("pageSize", 20))
                .perform(new DialogCallback<DynamicCommonDto>(mContext, false) {
                    // Asks for pages of 20 comments, sending dynamicId as targetId with targetType
                    // fixed at 1 and the caller's page number as pageNumber.
                    @Override
                    public void onResponse(SimpleResponse<DynamicCommonDto, APIException> response) {
                        if (response.isSucceed()) {
                            // pageNum can be captured by the anonymous callback because it is
                            // never reassigned. It is echoed back with the data; for example, a
                            // call for page 3 delivers its comments together with 3.
                            mView.showCommentList(response.succeed(),pageNum);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }


    /**
     * 点赞列表
     *
     * @param dynamicId id
     */
    public void getPraiseList(int pageNum, long dynamicId) {

        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/info/getPraiseInfo.json")
                .param("targetId", dynamicId)
                .param("type", 1)
                .param("pageNumber",pageNum)
                .param("pageSize", 20))
                .perform(new DialogCallback<List<PraiseDto>>(mContext, false) {
                    // Uses the same paging as the comment list, 20 per page, but the fixed 1 is
                    // sent under the name type and the body is a bare List of PraiseDto.
                    @Override
                    public void onResponse(SimpleResponse<List<PraiseDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showPraiseList(response.succeed(),pageNum);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }

    /**
     * 点赞
     *
     * @param targetTypeId id
     */
    public void praise(long targetTypeId, int type) {

        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/info/setPraise.json")
                .param("targetTypeId", targetTypeId)
                .param("type", type)
                .param("targetType", 1))
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    // targetTypeId and the caller's type are sent with targetType fixed at 1.
                    // Success carries no data, and praiseSuccess takes no arguments.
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
     * 点击关注
     *
     * @param userId 关注人ID
     */
    public void follow(long userId, int type) {

        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/info/followUser.json")
                .param("followUserId", userId)
                .param("type", type))
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    // followUserId takes the userId argument, and type is passed through
                    // unchanged. The view learns only that the call succeeded.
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
     * 添加评论
     *
     * @param dynamicId 动态id
     * @param type      评论级别
     * @param parentId  父级ID
     */
    public void addCommentInfo(long dynamicId, String content, int type, long replyId,long parentId) {

        // Params are built by hand because the reply fields are optional. Every comment sends
        // targetType 1, targetId, content and type.
        final Params.Builder builder = Params.newBuilder();
        builder.add("targetType", 1);
        builder.add("targetId", dynamicId);
        builder.add("content", content);
        builder.add("type", type);
        // Only type 2 adds replyId and parentId; for any other type those two arguments are
        // ignored. For example, type 1 sends four params and type 2 sends six.
        if (type == 2){
            builder.add("replyId", replyId);
            builder.add("parentId", parentId);
        }

        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/info/addCommentInfo.json")
                .params(builder.build()))
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            // Success carries no data, so the view gets neither the new comment
                            // nor its id.
                            mView.commentSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }

    /**
     * 删除评论
     *
     * @param commentId id
     * @param typeId    id
     */
    public void deleteOneComment(long commentId, long typeId) {

        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/info/deleteOneComment.json")
                .param("commentId", commentId)
                .param("typeId", typeId)
                .param("type", 1))
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    // commentId and typeId are sent with type fixed at 1. deleteCommentSuccess
                    // receives no ids back.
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
     * 获取热门话题详情
     *
     * @param topicId id
     */
    public void getHotTopicData(long topicId) {

        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/info/getTopicDetail.json")
                .param("topicId", topicId))
                .perform(new DialogCallback<TopicDetailDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<TopicDetailDto, APIException> response) {
                        if (response.isSucceed()) {
                            // The decoded TopicDetailDto for the requested topicId goes to
                            // jumpTopicSuccess.
                            mView.jumpTopicSuccess(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }

    /**
     * 删除动态
     *
     * @param dynamicId id
     */
    public void deleteDynamic(long dynamicId) {

        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/info/deleteInformation.json")
                .param("objId", dynamicId)
                .param("type", 1))
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    // dynamicId is sent as objId with type fixed at 1 to the deleteInformation
                    // endpoint.
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.deleteDynamicSucess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }
}
