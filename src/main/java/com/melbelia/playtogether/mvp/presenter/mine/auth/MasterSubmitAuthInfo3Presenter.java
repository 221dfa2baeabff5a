/*
 * Serves a step of the master-authentication flow with two independent POST requests whose replies
 * go straight to mView: the deposit amount and a system article. Neither call uses state from the
 * other, and each reports failure through showErrorMessage with the server's code and display
 * message.
 */
package com.melbelia.playtogether.mvp.presenter.mine.auth;

import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.DepositOrderIdDto;
import com.melbelia.playtogether.mvp.view.mine.auth.MasterSubmitAuthInfo3View;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class MasterSubmitAuthInfo3Presenter extends BasePresenter<MasterSubmitAuthInfo3View> {
    /**
     * Takes no input; the reply is parsed into the same DepositOrderIdDto type used for submission
     * results and handed whole to showPrice.
     */
    public void loadPrice(){
        Kalle.post(HttpHelper.BaseHostUrl+"api/user/getDepositValue.json")
                .perform(new DialogCallback<DepositOrderIdDto>(mContext,false) {
                    @Override
                    public void onResponse(SimpleResponse<DepositOrderIdDto, APIException> response) {
                        if(response.isSucceed()){
                            mView.showPrice(response.succeed());
                        }else{
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }

    /**
     * Same request as the other presenters' getSystemArticle: position picks the article and the
     * ArticleDto goes to article.
     */
    public void getSystemArticle(int position){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getSystemArticle.json")
                .param("position",position)
                .perform(new DialogCallback<ArticleDto>(mContext,true) {
                    @Override
                    public void onResponse(SimpleResponse<ArticleDto, APIException> response) {
                        if(response.isSucceed()){
                            mView.article(response.succeed());
                        }else{
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }
}
