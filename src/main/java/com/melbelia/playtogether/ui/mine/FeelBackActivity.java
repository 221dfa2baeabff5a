/*
 * Collects a feedback title and body, checks that both are filled in, and sends them through the
 * presenter's feelBack. When the presenter reports commitSuccess, a toast is shown and the screen
 * closes. Failures surface only as a toast with the message, and the loading callbacks do nothing.
 */
package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.mine.FeelBackPresenter;
import com.melbelia.playtogether.mvp.view.mine.FeelBackView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.widget.BGButton;

@CreatePresenter(presenter = FeelBackPresenter.class)
public class FeelBackActivity extends MBaseActivity<FeelBackPresenter>
        implements FeelBackView {

    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_commit)
    BGButton mTvCommit;

    public static void open(MBaseActivity mContext) {
        // No extras are passed, so onGetBundle has nothing to read.
        mContext.startActivity(null, FeelBackActivity.class);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // The code and the error-layout flag are ignored; only the message is shown.
        showToast(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void commitSuccess() {
        showToast("提交成功");
        // Closes the screen once the presenter reports success, returning to the caller.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_feel_back;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("意见反馈");
    }

    @Override
    protected void initListener() {
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = mEtTitle.getText().toString();
                String content = mEtContent.getText().toString();

                // The title is checked before the content, so with both empty only the title
                // prompt appears.
                if (CheckUtil.isNull(title)) {
                    showToast("请输入反馈标题");
                    return;
                }

                if (CheckUtil.isNull(content)) {
                    showToast("请输入反馈内容");
                    return;
                }

                // Reached only when both fields passed the checks; the outcome comes back through
                // commitSuccess or showErrorMessage.
                getPresenter().feelBack(title,content);
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }
}
