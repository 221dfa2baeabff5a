/*
 * Dialog for entering a six-character payment password. The keyboard opens 300 ms after show and
 * closes whenever the dialog is dismissed. Commit checks the text and, if it passes, hands it to
 * the callback and closes. Only the commit button is wired here; touching outside also closes the
 * dialog, as set in the constructor.
 */
package com.melbelia.playtogether.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.KeyBoardUtils;

public class InputPayWordDialog extends Dialog {

    @BindView(R.id.mPswEditText)
    MNPasswordEditText mMPswEditText;
    private MBaseActivity activity;

    public InputPayWordDialog(Context context) {
        super(context, R.style.Dialog);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.dialog_ainput_payword);
        ButterKnife.bind(this);
        activity = (MBaseActivity) context;
        // Closing the keyboard on dismiss covers every way out, including a touch outside.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyBoardUtils.closeKeybord(activity, mMPswEditText);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtils.showSoftInputFromWindow(activity, mMPswEditText);
            }
        }, 1 * 300);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @OnClick({ R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.commit:
                String password = mMPswEditText.getText().toString();
                // Empty input and any length other than six both show a toast and keep the dialog
                // open: 12345 is refused, 123456 is passed on.
                if (CheckUtil.isNull(password)) {
                    activity.showToast("请输入支付密码");
                    return;
                }
                if (password.length() != 6) {
                    activity.showToast("请输入正确的支付密码");
                    return;
                }
                // The callback runs before dismiss, while the dialog is still showing.
                if (callback != null) {
                    callback.callback(password);
                }
                dismiss();
                break;
        }
    }

    public interface Callback {

        void callback(String password);

    }
}
