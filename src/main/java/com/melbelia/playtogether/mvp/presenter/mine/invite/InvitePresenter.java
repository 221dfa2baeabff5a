/*
 * Backs the invitation screen with three independent POST requests: reading the invitation code
 * info, submitting a code the user was invited with, and listing the invited users. Each request
 * decodes its reply into the type named on its DialogCallback. A success goes to the matching view
 * method, and any failure goes to showErrorMessage with the server's code and display message. No
 * state is shared between the calls, so they may run in any order.
 */
package com.melbelia.playtogether.mvp.presenter.mine.invite;

import com.melbelia.playtogether.dto.invite.InviteDto;
import com.melbelia.playtogether.dto.invite.InviteUserDto;
import com.melbelia.playtogether.mvp.view.mine.invite.InviteView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class InvitePresenter extends BasePresenter<InviteView> {
    /**
     * Sends no parameters and passes the decoded InviteDto straight to the view.
     */
    public void getInvitationCodeInfo() {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getInvitationCodeInfo.json"))
                .perform(new DialogCallback<InviteDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<InviteDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.getInvitationCodeInfo(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * Submits invitedCode under the form key beInvitedCode. The reply is an EmptyDto, so success
     * is signalled to the view without data.
     */
    public void setBeInvitedCode(String invitedCode) {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/setBeInvitedCode.json"))
                .param("beInvitedCode", invitedCode)
                .perform(new DialogCallback<EmptyDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.setBeInvitedCode();
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }

    /**
     * The reply is decoded as a List<InviteUserDto> and handed to the view as-is, with no
     * filtering or sorting here.
     */
    public void getInvitedUsers() {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getInvitiedUsers.json"))
                .perform(new DialogCallback<List<InviteUserDto>>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<List<InviteUserDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.getInvitedUsers(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
