/*
 * Drives the second-level comment screen: it loads a page of replies under a parent comment, posts
 * a new reply, and deletes one. Each method sends a Kalle POST. When the reply arrives, the method
 * passes either the result or the server's error code and message to the MoreCommentView held in
 * mView.
 */
package com.melbelia.playtogether.mvp.presenter.dynamic;

import com.melbelia.playtogether.dto.SecondDynamicCommonDto;
import com.melbelia.playtogether.mvp.view.dynamic.MoreCommentView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class MoreCommentPresenter extends BasePresenter<MoreCommentView> {

    /**
     * pageNum is sent as pageNumber and also handed back with the result, so the view can tell
     * which page the 20 comments belong to. type goes to the server as targetType.
     */
    public void getCommentList(int pageNum, long parentId, int type) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/getSecondDynamicCommon.json"))
                .param("parentId", parentId)
                .param("targetType", type)
                .param("pageNumber", pageNum)
                .param("pageSize", 20)
                .perform(new DialogCallback<SecondDynamicCommonDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<SecondDynamicCommonDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showCommentList(response.succeed(), pageNum);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * The method's type argument is sent as targetType and dynamicId as targetId, while the
     * request's own type field is always 2. replyId and parentId place the new comment in its
     * thread. Success only calls commentSuccess, and the list is not reloaded here.
     */
    public void addCommentInfo(long dynamicId, String content, int type, long replyId, long parentId) {
        Params.Builder builder = Params.newBuilder();
        builder.add("targetType", type);
        builder.add("targetId", dynamicId);
        builder.add("content", content);
        builder.add("type", 2);
        builder.add("replyId", replyId);
        builder.add("parentId",parentId);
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
     * id is sent as commentId and dynamicId under the name typeId. No data comes back, so success
     * only triggers deleteCommentSuccess.
     */
    public void deleteOneComment(int id, long dynamicId, int type) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/info/deleteSecondComment.json"))
                .param("commentId", id)
                .param("typeId", dynamicId)
                .param("type", type)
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

}
