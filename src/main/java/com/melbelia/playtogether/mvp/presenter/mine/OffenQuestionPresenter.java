/*
 * Loads the list of question articles and the detail of one article for OffenQuestionView.
 * loadData fetches all entries in one unpaged request and passes them to showData. loadDetails
 * fetches a single article by id for showDetails. Both post to paths under HttpHelper.BaseHostUrl
 * and route failures to showErrorMessage; the list failure passes true as the last argument and
 * the detail failure passes false.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.dto.ArticleDetailDto;
import com.melbelia.playtogether.dto.QuestionDto;
import com.melbelia.playtogether.mvp.view.mine.OffenQuestionView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

public class OffenQuestionPresenter extends BasePresenter<OffenQuestionView> {


    /**
     * No page parameters are sent, so the whole list arrives in one response.
     */
    public void loadData(){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getQuestionArticleList.json")
                .perform(new DialogCallback<List<QuestionDto>>(mContext,false) {
                    @Override
                    public void onResponse(SimpleResponse<List<QuestionDto>, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showData(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),true);
                        }
                    }
                });
    }


    /**
     * Sends the long id under the parameter name id and passes the returned ArticleDetailDto
     * unchanged to showDetails.
     */
    public void loadDetails(long id){
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/getQuestionArticleDetail.json")
                .param("id",id)
                .perform(new DialogCallback<ArticleDetailDto>(mContext,false) {
                    @Override
                    public void onResponse(SimpleResponse<ArticleDetailDto, APIException> response) {
                        if (response.isSucceed()) {
                            mView.showDetails(response.succeed());
                        } else {
                            mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                        }
                    }
                });
    }
}
