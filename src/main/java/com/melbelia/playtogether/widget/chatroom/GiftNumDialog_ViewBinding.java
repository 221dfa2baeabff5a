/*
 * Binds GiftNumDialog's input and confirm fields to views found under the dialog window's decor
 * view, and clears them in unbind. The findRequiredView calls fail when an id is absent. unbind
 * throws IllegalStateException if it is called after the bindings were already cleared.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class GiftNumDialog_ViewBinding implements Unbinder {
    private GiftNumDialog target;

    public GiftNumDialog_ViewBinding(GiftNumDialog target) {
        // The views are searched under the decor view, so the content layout must already be set
        // on the dialog.
        this(target, target.getWindow().getDecorView());
    }

    public GiftNumDialog_ViewBinding(GiftNumDialog target, View source) {
        this.target = target;

        target.mBtnInput = Utils.findRequiredViewAsType(source, R.id.btn_input, "field 'mBtnInput'", EditText.class);
        target.confirm = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirm'");
    }

    @Override
    public void unbind() {
        GiftNumDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnInput = null;
        target.confirm = null;
    }
}
