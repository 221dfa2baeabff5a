/*
 * Manages the tags of one play authentication: it loads the tag lists, deletes a tag, and adds a
 * tag either by a new name or by an existing label's id. Each method sends an asynchronous POST
 * with form parameters. The three write methods answer the view with values captured from their
 * own arguments rather than from the response body. Every call sends plAuthId, and every call
 * except the id-based add also sends classifyId.
 */
package com.melbelia.playtogether.mvp.presenter.mine.auth;

import com.melbelia.playtogether.dto.PlatAuthTagDto;
import com.melbelia.playtogether.mvp.view.mine.auth.GameTagSettingView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class GameTagSettingPresenter extends BasePresenter<GameTagSettingView> {
    /**
     * The parameter order is classifyId, then plAuthId, as in the name-based addLale. deletTag
     * takes plAuthId first, so callers must follow each signature.
     */
    public void loadTag(long classifyId, long plAuthId) {
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/home/getLabelListByPlAuth.json"))
                .param("plAuthId", plAuthId)
                .param("classifyId", classifyId)
                .perform(new DialogCallback<PlatAuthTagDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<PlatAuthTagDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * position is never sent to the server. The callback captures it and returns it with type. For
     * example, deletTag(7, 1, 3L, 2L, 4) posts labelId 7 and type 1, then calls deleteSuccess(1,
     * 4) on success.
     */
    public void deletTag(int labelId, int type, long plAuthId, long classifyId, int position) {
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/home/deleteLabelByPlAuth.json"))
                .param("type", type)
                .param("labelId", labelId)
                .param("plAuthId", plAuthId)
                .param("classifyId", classifyId)
                .perform(new DialogCallback<PlatAuthTagDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<PlatAuthTagDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.deleteSuccess(type, position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Creates a tag from free text. The name is posted as labelName, and on success the same
     * string goes to addAuthSuccess, not anything the server returned.
     */
    public void addLale(String lableName, long classifyId, long plAuthId, int type) {
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/home/addLabelByPlAuth.json"))
                .param("type", type)
                .param("labelName", lableName)
                .param("plAuthId", plAuthId)
                .param("classifyId", classifyId)
                .perform(new DialogCallback<PlatAuthTagDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<PlatAuthTagDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.addAuthSuccess(lableName);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Posts to the same endpoint as the overload above but names the label by the bean's labelId
     * and sends no classifyId. On success it returns the bean itself to addUserSuccess. labelsBean
     * must be non-null, because getLabelId is called while the request is built.
     */
    public void addLale(PlatAuthTagDto.GetLabelListByPlAuthBean.UserSuccessLabelsBean labelsBean, long playAuthId, int type) {
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/home/addLabelByPlAuth.json"))
                .param("type", type)
                .param("plAuthId", playAuthId)
                .param("labelId", labelsBean.getLabelId())
                .perform(new DialogCallback<PlatAuthTagDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<PlatAuthTagDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.addUserSuccess(labelsBean);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
