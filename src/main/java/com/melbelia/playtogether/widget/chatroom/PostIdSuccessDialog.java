/*
 * A confirmation dialog with a cancel button and a commit button, and each button calls its own
 * optional listener. Listeners are read only when a click happens, so they can be set before or
 * after the dialog is shown. Neither click dismisses the dialog.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mInterface.OnClickCancelListener;
import com.melbelia.playtogether.mInterface.OnClickSuccessListener;

public class PostIdSuccessDialog extends Dialog {
    private OnClickCancelListener onClickCancelListener;
    private OnClickSuccessListener onClickSuccessListener;

    public PostIdSuccessDialog(Context context) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_post_id_success);
        // Attaches the @OnClick handler below to the cancel and commit views, so it must run after
        // setContentView has inflated them.
        ButterKnife.bind(this);
    }


    public void setOnClickSuccessListener(OnClickSuccessListener onClickSuccessListener) {
        this.onClickSuccessListener = onClickSuccessListener;
    }

    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }


    @OnClick({R.id.cancel, R.id.commit})
    public void onViewClicked(View view) {
        // If the listener for a button is null, that button does nothing.
        switch (view.getId()) {
            case R.id.cancel:
                if (onClickCancelListener != null) {
                    onClickCancelListener.onClickCancel();
                }
                break;
            case R.id.commit:
                if (onClickSuccessListener != null) {
                    onClickSuccessListener.onClickSuccess();
                }
                break;
        }
    }
}
