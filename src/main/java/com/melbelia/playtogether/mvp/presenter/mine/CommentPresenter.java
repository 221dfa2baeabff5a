/*
 * Fetches the data needed to rate an order and submits the rating. Both are Kalle posts whose
 * DialogCallback reports to CommentView, and failures from either call are shown with the flag
 * false.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.CommentStaticInfoDto;
import com.melbelia.playtogether.mvp.view.mine.CommentView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class CommentPresenter extends BasePresenter<CommentView> {
    /**
     * Only the order id is sent, and the parsed CommentStaticInfoDto goes to showInfo whole.
     */
    public void loadCommentInfo(long orderId) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getCommentStaticInfo.json")
                .param("orderId", orderId)
                .perform(new DialogCallback<CommentStaticInfoDto>(mContext, true) {
                    @Override
                    public void onResponse(final SimpleResponse<CommentStaticInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showInfo(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }

    /**
     * The form field names differ from the parameter names: tagId is sent as labelId and
     * startCount as star, while orderId, content and type keep their names. Success carries no
     * data, so the view only gets a notice.
     */
    public void comment(long orderId, long tagId, final int startCount, String content, int type) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/commentOrder.json")
                .param("orderId", orderId)
                .param("labelId", tagId)
                .param("star", startCount)
                .param("content", content)
                .param("type", type)
                .perform(new DialogCallback<EmptyDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.commentSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }
}
