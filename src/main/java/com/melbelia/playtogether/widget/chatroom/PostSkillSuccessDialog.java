/*
 * A post-submission dialog with a single commit button, which calls an optional success listener
 * and does not dismiss the dialog. A touch outside the dialog does not close it.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mInterface.OnClickSuccessListener;

/**
 * 擅长认证 提交成功
 */
public class PostSkillSuccessDialog extends Dialog {
    private OnClickSuccessListener onClickSuccessListener;

    public PostSkillSuccessDialog(Context context) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_post_skill_success);
        // Must run after setContentView so the commit button exists and can be bound.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.commit)
    public void onViewClicked() {
        if (onClickSuccessListener != null) {
            onClickSuccessListener.onClickSuccess();
        }
    }


    public void setOnClickSuccessListener(OnClickSuccessListener onClickSuccessListener) {
        this.onClickSuccessListener = onClickSuccessListener;
    }
}
