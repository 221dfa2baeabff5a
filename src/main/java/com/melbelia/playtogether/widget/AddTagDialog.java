/*
 * Dialog for typing a personal tag, with cancel and commit buttons routed to one click handler.
 * Commit refuses empty text with a toast and stays open. Otherwise it passes the text to the
 * callback, and both buttons then dismiss the dialog. The context must be an MBaseActivity,
 * because the constructor casts it for showing toasts.
 */
package com.melbelia.playtogether.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;

public class AddTagDialog extends Dialog {

    @BindView(R.id.ed_content)
    EditText mEdContent;
    private MBaseActivity activity;

    public AddTagDialog(Context context) {
        super(context, R.style.Dialog);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.dialog_add_tag);
        // Binding runs after setContentView so the ed_content view already exists to be found.
        ButterKnife.bind(this);
        activity = (MBaseActivity) context;
    }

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
                    activity.showToast("请输入个性标签");
                    return;
                }
                if (callback != null) {
                    callback.callback(lable);
                }
                break;
        }
        dismiss();
    }

    /**
     * Fills the field and puts the cursor after the text; with empty text the selection is left
     * alone.
     */
    public void setDefuLable(String lable) {
        mEdContent.setText(lable);
        if (!CheckUtil.isNull(lable)) {
            mEdContent.setSelection(lable.length());
        }
    }


    public interface Callback {

        void cancle();

        void callback(String text);

    }
}
