/*
 * Fetches guild information with one parameterless POST. On success it hands the decoded
 * GuildInfoDto to the view's guildInfo; on failure it passes the server's code and display message
 * to showErrorMessage.
 */
package com.melbelia.playtogether.mvp.presenter.mine.guild;

import com.melbelia.playtogether.dto.guild.GuildInfoDto;
import com.melbelia.playtogether.mvp.view.mine.guild.GuildView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class GuildPresenter extends BasePresenter<GuildView> {

    /**
     * No form parameters are sent, so nothing in this method chooses which guild's data comes
     * back.
     */
    public void guildInfo() {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getGuildInfosNormal.json"))
                .perform(new DialogCallback<GuildInfoDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<GuildInfoDto, APIException> response) {
                        // mView is inherited from BasePresenter and is read only when the response
                        // arrives, after guildInfo has returned.
                        if (response.isSucceed()) {
                            mView.guildInfo(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });
    }
}
