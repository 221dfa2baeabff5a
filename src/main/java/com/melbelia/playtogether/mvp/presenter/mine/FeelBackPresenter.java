/*
 * Submits user feedback with a title and content through one Kalle post, and tells FeelBackView
 * whether it was accepted.
 */
package com.melbelia.playtogether.mvp.presenter.mine;

import com.melbelia.playtogether.mvp.view.mine.FeelBackView;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.EmptyDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * Describe: 意见反馈
 */
public class FeelBackPresenter extends BasePresenter<FeelBackView> {

    /**
     * Both strings are sent as given, with no length or emptiness check here, so any such rule
     * rests with the caller or the server. A failure shows the server's message with the flag
     * false.
     */
    public void feelBack(String title, String content) {
        Kalle.post(HttpHelper.BaseHostUrl + "api/user/feedback.json")
                .param("content",content)
                .param("title",title)
                .perform(new DialogCallback<EmptyDto>(mContext,false) {
            @Override
            public void onResponse(SimpleResponse<EmptyDto, APIException> response) {
                if (response.isSucceed()){
                    mView.commitSuccess();
                }else {
                    mView.showErrorMessage(response.failed().getCode(),response.failed().getDisplayMessage(),false);
                }
            }
        });
    }
}
