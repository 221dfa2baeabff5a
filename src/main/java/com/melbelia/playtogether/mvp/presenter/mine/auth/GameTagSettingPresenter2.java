/*
 * Edits the labels of a master authentication. It loads the labels already attached to an
 * authentication and the full label pool for a classification. It can rename, delete and create
 * personal labels, and attach a label to or detach it from an authentication. Each method is one
 * asynchronous POST. The write calls expect an EmptyDto body and, on success, tell the view which
 * list position changed, using values captured from their own arguments. Every failure goes to
 * showErrorMessage with the server's code and display message.
 */
package com.melbelia.playtogether.mvp.presenter.mine.auth;

import com.melbelia.playtogether.dto.auth.MasterAuthDetailsDto;
import com.melbelia.playtogether.dto.auth.MasterLableDto;
import com.melbelia.playtogether.mvp.view.mine.auth.GameTagSettingView2;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class GameTagSettingPresenter2 extends BasePresenter<GameTagSettingView2> {

    public void getMyMasterAuthLabels(long authId, long classifyId) {
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/user/getMyMasterAuthLabels.json"))
                .param("authId", authId)
                .param("classifyId", classifyId)
                .perform(new DialogCallback<MasterAuthDetailsDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<MasterAuthDetailsDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Pairs with getMyMasterAuthLabels: that method returns what is attached to one
     * authentication, and this one returns the pool for the classification. The view receives them
     * through separate methods, showData and showLable, in whichever order the responses arrive.
     */
    public void getAllLabels(long classifyId) {
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/user/getAllLabels.json"))
                .param("classifyId", classifyId)
                .perform(new DialogCallback<MasterLableDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<MasterLableDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showLable(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * The signature takes the name first, then the id, while the request lists labelId first. On
     * success the view gets back the same position and the new name. For example,
     * resetLables("fast", 12L, 3) posts labelId 12 and labelName fast, then calls resetLable(3,
     * "fast").
     */
    public void resetLables(String labelName, long labelId, int position) {
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/user/updateLabelName.json"))
                .param("labelId", labelId)
                .param("labelName", labelName)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.resetLable(position, labelName);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * labelId is an int here, while the other label methods in this class take a long. position is
     * only passed back to deleteLable and is never sent.
     */
    public void deletTag(int labelId, int position) {
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/user/deleteDisableLabel.json"))
                .param("labelId", labelId)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.deleteLable(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Creates a personality label in classification classifyId. addLableSuccess carries no data,
     * so this call gives the view no id for the new label.
     */
    public void addLale( String labelName, long classifyId) {
        Kalle.post(HttpHelper.BaseHostUrl
                .concat("api/user/addPersonalityLabel.json"))
                .param("classifyId", classifyId)
                .param("labelName", labelName)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.addLableSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Attaches an existing label to an authentication. Both ids are posted, and position is passed
     * back to addMasterAuthLabel on success.
     */
    public void addMasterAuthLabel(long authId, long labelId, int position) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/addMasterAuthLabel.json"))
                .param("authId", authId).param("labelId", labelId)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.addMasterAuthLabel( position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }

    /**
     * Mirrors addMasterAuthLabel with the same parameters and a different endpoint. The view gets
     * only the position back, not the label id.
     */
    public void deleteMasterAuthLabel(long authId, long labelId, int position) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/deleteMasterAuthLabel.json"))
                .param("authId", authId).param("labelId", labelId)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.deleteMasterAuthLabel(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
