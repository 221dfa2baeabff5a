/*
 * Sends the edit requests for one master authorization. They load its details, list, rename,
 * create and delete labels, attach labels to it or detach them, save its prices, voice and remark,
 * and fetch a system article. Each public method posts form parameters with Kalle to a path under
 * HttpHelper.BaseHostUrl and returns before the reply arrives. A DialogCallback later hands the
 * decoded body, or a success signal, to the view in the inherited mView field; any failure goes to
 * showErrorMessage with the server's code and display message. The methods keep no state of their
 * own, and several label edits report back by the list position the caller passed in rather than
 * by reloading.
 */
package com.melbelia.playtogether.mvp.presenter.mine.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.auth.MasterAuthDetailsDto;
import com.melbelia.playtogether.dto.auth.MasterLableDto;
import com.melbelia.playtogether.mvp.view.mine.auth.UpdateMasterAuthView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class UpdateMasterAuthPresenter extends BasePresenter<UpdateMasterAuthView> {
    /**
     * Loads the details of the authorization whose id is sent as authId; the decoded
     * MasterAuthDetailsDto is passed whole to showData.
     */
    public void getMasterAuthDetails(long authIds) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getMyMasterAuthDetail.json"))
                .param("authId", authIds)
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
     * Fetches the labels for one classification, sending the id under the key classifyId, and
     * passes the whole MasterLableDto to showLable.
     */
    public void getAllLabels(long classfyId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getAllLabels.json"))
                .param("classifyId", classfyId)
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
     * Renames a label on the server. The reply body is an EmptyDto, so on success the view gets
     * back the position and name passed in here, not data from the response.
     */
    public void resetLables(String lableName, long lableId, int position) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/updateLabelName.json"))
                .param("labelId", lableId)
                .param("labelName", lableName)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        // lableName and position are captured by the anonymous callback, which is
                        // why they are read here after the method has returned.
                        if (response.isSucceed()) {
                            mView.resetLable(position, lableName);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Deletes a label by id. labelId is an int here while the other label methods take a long, so
     * a caller holding a long has to narrow it; on success only the position goes to deleteLable.
     */
    public void deletTag(int labelId, int position) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/deleteDisableLabel.json"))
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
     * Saves prices, voice, remark and the chosen labels for one authorization in a single request;
     * the three prices are forwarded as the strings given, with no parsing.
     */
    public void resetMasterAuth(long authId, String prices7, String prices15, String prices30, String voice, String remark, List<Long> labelIds) {
        // Joins the label ids into one comma-separated value, e.g. [3, 7] builds "3,7," and the
        // trailing comma is cut below to give "3,7".
        StringBuffer lables = new StringBuffer();
        // labelIds must not be null, since the for-each loop dereferences it; a null element would
        // be appended as the text null.
        for (Long onelable : labelIds) {
            lables.append(onelable).append(",");
        }
        // An empty list leaves the buffer empty, so labelIds is sent as an empty string; without
        // the length check, substring(0, -1) would throw.
        String newLables = "";
        if (lables.toString().length() > 0) {
            newLables = lables.toString().substring(0, lables.toString().length() - 1);
        }
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/updateMasterAuthV2.json"))
                .param("authId", authId)
                .param("price7", prices7)
                .param("price15", prices15)
                .param("price30", prices30)
                .param("voice", voice)
                .param("remark", remark)
                .param("labelIds", newLables)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.resetMasterAuthSuccess();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Creates a personality label under a classification. The reply carries no label, so the new
     * label's id is not returned to the view, only the addLableSuccess signal.
     */
    public void addLale(String lableName, long classfyId) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/addPersonalityLabel.json"))
                .param("classifyId", classfyId)
                .param("labelName", lableName)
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
     * Attaches an existing label to the authorization; position is passed back unchanged to
     * addMasterAuthLabel so the view can update that row.
     */
    public void addMasterAuthLabel(long authId, long labelId, int position) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/addMasterAuthLabel.json"))
                .param("authId", authId)
                .param("labelId", labelId)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.addMasterAuthLabel(position);
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Detaches a label from the authorization, the reverse of addMasterAuthLabel, with the same
     * pass-through of position to the view.
     */
    public void deleteMasterAuthLabel(long authId, long labelId, int position) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/deleteMasterAuthLabel.json"))
                .param("authId", authId)
                .param("labelId", labelId)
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

    /**
     * Requests a system article chosen by the position parameter. Unlike the other calls here, it
     * passes true as the DialogCallback's second argument.
     */
    public void getSystemArticle(int position){
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getSystemArticle.json"))
                .param("position",position)
                .perform(new DialogCallback<ArticleDto>(mContext,true){
                    @Override
                    public void onResponse(SimpleResponse<ArticleDto, APIException> response) {
                        if (response.isSucceed()){
                            mView.article(response.succeed());
                        }else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }
}
