/*
 * Bottom-anchored, full-width input dialog for writing a comment or reply. Pressing send, or an
 * editor action with no specific id, passes non-empty text to the reply listener, clears the field
 * and dismisses. The keyboard opens shortly after show and closes on every dismiss. show hides the
 * reply label, so setRespondentView must be called after show for the label to stay visible.
 */
package com.melbelia.playtogether.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.R;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.KeyBoardUtils;

public class CommentDialog extends Dialog {


    @BindView(R.id.btn_input)
    EditText mBtnInput;
    @BindView(R.id.tv_respondent)
    TextView mTvRespondent;
    private MBaseActivity activity;

    public CommentDialog(Context context) {
        super(context, R.style.Dialog);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.comment_dialog_layout);
        ButterKnife.bind(this);
        activity = (MBaseActivity) context;
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyBoardUtils.closeKeybord(activity, mBtnInput);
            }
        });
        mBtnInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The handler returns true in every case, so the action is consumed even when the
                // text is empty and nothing is sent.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!CheckUtil.isNull(mBtnInput.getText().toString())){
                        if (onClickReplyListenter != null) {
                            onClickReplyListenter.onClick(mBtnInput.getText().toString());
                        }
                        // Clearing the text means a later show starts with an empty field.
                        mBtnInput.setText("");
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * An empty or null name leaves the label unchanged; otherwise it shows the reply prefix
     * followed by the name and a colon.
     */
    public void setRespondentView(String respondent){
        if (ObjectUtils.isEmpty(respondent)){
            return;
        }
        mTvRespondent.setText("回复"+respondent+":");
        mTvRespondent.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        mTvRespondent.setVisibility(View.GONE);
        // The keyboard request runs 300 ms after super.show, so it comes once the dialog's window
        // is already showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtils.showSoftInputFromWindow(activity, mBtnInput);
            }
        }, 1 * 300);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        //让对话框宽度铺满屏幕
        window.setGravity(Gravity.BOTTOM); //可设置dialog的位置

        DisplayMetrics dm = new DisplayMetrics(); //获取屏幕分辨率
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Width is the full display width in pixels while the height keeps the window's current
        // attribute, so only the width changes.
        int width = dm.widthPixels;//通过Display获取宽高
        window.setLayout(width, window.getAttributes().height);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置窗口背景为透明
    }

    private onClickReplyListenter onClickReplyListenter;

    public void setOnClickReplyListenter(CommentDialog.onClickReplyListenter onClickReplyListenter) {
        this.onClickReplyListenter = onClickReplyListenter;
    }

    public interface onClickReplyListenter {
        void onClick(String content);
    }
}
