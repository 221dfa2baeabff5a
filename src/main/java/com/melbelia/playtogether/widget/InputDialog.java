/*
 * General text input dialog with an optional title and hint, cancel and commit buttons sharing one
 * handler, and a callback for the result. Commit with empty text shows a toast and keeps the
 * dialog open. Otherwise the callback gets the text and the dialog closes, as it also does on
 * cancel. The context must be an MBaseActivity because it is cast for toasts.
 */
package com.melbelia.playtogether.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;

import org.apache.commons.lang3.StringUtils;

public class InputDialog extends Dialog {

    @BindView(R.id.ed_content)
    EditText mEdContent;
    @BindView(R.id.tv_title)
    TextView titleView;

    private MBaseActivity activity;

    public InputDialog(Context context) {
        // Empty title and hint leave the layout's own title text and hint in place.
        this(context, "", "");
    }

    public InputDialog(Context context, String title, String hint) {
        super(context, R.style.Dialog);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.dialog_input);
        ButterKnife.bind(this);
        activity = (MBaseActivity) context;
        if (StringUtils.isNotEmpty(title)) {
            titleView.setText(title);
        }
        if (StringUtils.isNotEmpty(hint)) {
            mEdContent.setHint(hint);
        }
    }

    /**
     * May stay null; both buttons still close or validate without it, only no result is reported.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @OnClick({R.id.cancel, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (callback != null) {
                    callback.cancle();
                }
                break;
            case R.id.commit:
                String lable = mEdContent.getText().toString();
                if (CheckUtil.isNull(lable)) {
                    activity.showToast("请输入");
                    return;
                }
                if (callback != null) {
                    callback.callback(lable);
                }
                break;
        }
        dismiss();
    }

    public interface Callback {

        void cancle();

        void callback(String text);

    }
}
