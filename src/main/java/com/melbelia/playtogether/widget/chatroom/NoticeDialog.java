/*
 * Shows a fixed text notice that ignores outside touches and closes when the confirm view is
 * tapped; the text is set once, in the constructor.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.playtogether.R;

public class NoticeDialog extends Dialog {

    @BindView(R.id.notice_content)
    TextView mContent;


    public NoticeDialog(Context context, String content) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_notice);
        // Binding must come before setText, since mContent is null until it is bound.
        ButterKnife.bind(this);
        mContent.setText(content);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        dismiss();
    }
}
