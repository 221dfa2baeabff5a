/*
 * Lets the user edit a nickname passed in by the caller and returns it as an activity result under
 * the "nick" key; open starts it for result with request code 1001. The right-hand text of the
 * base title bar acts as the save action, and the delete icon clears the field. An empty nickname
 * is not returned and the screen stays open.
 */
package com.melbelia.playtogether.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.mine.InputNickNamePresenter;
import com.melbelia.playtogether.mvp.view.mine.InputNickNameView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;

public class InputNickNameActivity extends MBaseActivity<InputNickNamePresenter> implements InputNickNameView {

    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    private String nickname;

    public static void open(MBaseActivity context, String nickname) {
        Bundle bundle = new Bundle();
        bundle.putString("nickname", nickname);
        context.startForResult(bundle, 1001, InputNickNameActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_input_nickname;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Null when the caller passed no nickname, which init checks before using its length.
        nickname = bundle.getString("nickname");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("修改昵称");
        // mTvRight belongs to the base activity's title bar and is reused here as the save button.
        mTvRight.setText("保存");
        mTvRight.setTextColor(ContextCompat.getColor(this,R.color.white));
        mTvRight.setVisibility(View.VISIBLE);
        mEtNickname.setText(nickname);
        // The cursor is moved to the end only when there is a nickname, since length() needs a
        // non-null value.
        if (!CheckUtil.isNull(nickname)) {
            mEtNickname.setSelection(nickname.length());
        }
    }

    @Override
    protected void initListener() {
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the text; nothing is returned until save is tapped.
                mEtNickname.setText("");
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nick = mEtNickname.getText().toString();
                // An empty field keeps the screen open without a result.
                if (CheckUtil.isNull(nick)) {
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The result key is "nick", not the "nickname" key used by open, so the caller
                // must read "nick".
                bundle.putString("nick", nick);
                intent.putExtras(bundle);
                finishResult(intent);
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }
}
