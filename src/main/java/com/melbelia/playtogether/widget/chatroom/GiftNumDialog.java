/*
 * A bottom dialog for typing a gift count, which passes the text to the listener set through
 * setOnClickReplyListenter. The confirm view hands over whatever text is present and closes the
 * dialog. The keyboard action does the same only for text that CheckUtil accepts, and it also
 * clears the field. show raises the keyboard shortly after the dialog appears, and onStart
 * stretches the window to full width on a transparent background.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.KeyBoardUtils;

public class GiftNumDialog extends Dialog {

    @BindView(R.id.btn_input)
    EditText mBtnInput;
    @BindView(R.id.btn_confirm)
    View confirm;
    private MBaseActivity activity;

    GiftNumDialog(Context context) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_gift_num);
        ButterKnife.bind(this);
        // The context must be an MBaseActivity or this cast throws ClassCastException. The
        // activity is kept for the keyboard call in show.
        this.activity = (MBaseActivity) context;

        confirm.setOnClickListener(v -> {
            if (onClickReplyListenter != null) {
                onClickReplyListenter.onClick(mBtnInput.getText().toString());
            }
            dismiss();
        });
        mBtnInput.setOnEditorActionListener((v, actionId, event) -> {
            // 0 and 4 match EditorInfo's IME_NULL and IME_ACTION_SEND, so both a plain enter and
            // the send key trigger submission.
            if (actionId == 0 || actionId == 4) {
                if (!CheckUtil.isNull(mBtnInput.getText().toString())) {
                    if (onClickReplyListenter != null) {
                        onClickReplyListenter.onClick(mBtnInput.getText().toString());
                    }
                    mBtnInput.setText("");
                    dismiss();
                }
            }
            // Returning true consumes every editor action, including the ones ignored above.
            return true;
        });
    }

    @Override
    public void show() {
        super.show();
        // Runs 300 ms later on the calling thread's looper, after the dialog window has been
        // shown.
        new Handler().postDelayed(() -> KeyBoardUtils.showSoftInputFromWindow(activity, mBtnInput), 300);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the full display width in pixels; height keeps whatever the layout parameters
        // already hold.
        window.setLayout(dm.widthPixels, window.getAttributes().height);
        // Color 0 is fully transparent, so only the layout's own background shows.
        ColorDrawable dw = new ColorDrawable(0);
        window.setBackgroundDrawable(dw);
    }

    private onClickReplyListenter onClickReplyListenter;

    void setOnClickReplyListenter(onClickReplyListenter onClickReplyListenter) {
        this.onClickReplyListenter = onClickReplyListenter;
    }

    public interface onClickReplyListenter {
        void onClick(String content);
    }
}
