/*
 * Edits an introduction text passed in by the caller and returns the edited text as an activity
 * result under the "content" key. open starts it for result with request code 1002, so the calling
 * activity must match that code in its result handler. An empty entry is ignored and the screen
 * stays open.
 */
package com.melbelia.playtogether.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.mine.InputIntroductionPresenter;
import com.melbelia.playtogether.mvp.view.mine.InputIntroductionView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;

public class InputIntroductionActivity extends MBaseActivity<InputIntroductionPresenter> implements InputIntroductionView {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.introdution_submit)
    View submit;

    private String content;

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }


    public static void open(MBaseActivity mContext, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        mContext.startForResult(bundle, 1002, InputIntroductionActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_input_introduction;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Defaults to an empty string, so init can call length() even when the caller passed no
        // text.
        content = bundle.getString("content", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("简介");
        mEtContent.setText(content);
        // Places the cursor after the existing text.
        mEtContent.setSelection(content.length());
    }

    @Override
    protected void initListener() {
        submit.setOnClickListener(v -> {
            String intro = mEtContent.getText().toString();
            // Empty input leaves the screen open with no result and no message.
            if (CheckUtil.isNull(intro)) {
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Uses the same "content" key that open uses, so the caller reads the result with the
            // key it sent.
            bundle.putString("content", intro);
            intent.putExtras(bundle);
            finishResult(intent);
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }
}
