/*
 * Shows a given message with a single button that dismisses the dialog.
 */
package com.melbelia.playtogether.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.playtogether.R;

public class DepositDialog extends Dialog {

    public DepositDialog(Context context, String content) {
        super(context, R.style.Dialog);
        this.setCanceledOnTouchOutside(true);
        View inflate = View.inflate(context, R.layout.dialog_deposit, null);
        this.setContentView(inflate);
        // Binds against the inflated view rather than the window, so tvContent is ready before its
        // text is set.
        ButterKnife.bind(this,inflate);
        tvContent.setText(content);
    }

    @BindView(R.id.tv_content)
    TextView tvContent;

    @OnClick(R.id.tv_know)
    public void onViewClicked() {
        dismiss();
    }
}
