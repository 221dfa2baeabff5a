/*
 * Connects ChatingViewSmall's gift field to its ImageView and clears it again. The one-argument
 * constructor searches the view itself. unbind nulls the field and may run only once; a second
 * call throws IllegalStateException.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class ChatingViewSmall_ViewBinding implements Unbinder {
    private ChatingViewSmall target;

    public ChatingViewSmall_ViewBinding(ChatingViewSmall target) {
        this(target, target);
    }

    public ChatingViewSmall_ViewBinding(ChatingViewSmall target, View source) {
        this.target = target;

        target.gift = Utils.findRequiredViewAsType(source, R.id.view_chat_ing_gift, "field 'gift'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChatingViewSmall target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gift = null;
    }
}
