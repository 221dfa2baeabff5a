/*
 * Fetches guild profit figures with one parameterless POST. On success it passes the decoded
 * GuildSTSDto to the view's guildProfit; on failure it passes the server's code and display
 * message to showErrorMessage.
 */
package com.melbelia.playtogether.mvp.presenter.mine.guild;

import com.melbelia.playtogether.dto.guild.GuildSTSDto;
import com.melbelia.playtogether.mvp.view.mine.guild.GuildSTSView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class GuildSTSPresenter extends BasePresenter<GuildSTSView> {
    /**
     * Returns at once after starting the request, so the view receives the figures later through
     * the callback rather than from this call.
     */
    public void guildProfit() {
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getGuildProfit.json"))
                .perform(new DialogCallback<GuildSTSDto>(mContext, false) {
                    @Override
                    public void onResponse(SimpleResponse<GuildSTSDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.guildProfit(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                        }
                    }
                });

    }

}
