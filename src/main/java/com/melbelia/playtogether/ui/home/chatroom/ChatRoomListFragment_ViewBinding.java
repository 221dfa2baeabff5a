/*
 * Connects the fragment's list and refresh-layout fields to their views by id and clears them
 * again on unbind; both views are required, so a layout missing either id fails when binding.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class ChatRoomListFragment_ViewBinding implements Unbinder {
    private ChatRoomListFragment target;

    public ChatRoomListFragment_ViewBinding(ChatRoomListFragment target, View source) {
        this.target = target;

        target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", RecyclerView.class);
        target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
    }

    @Override
    public void unbind() {
        ChatRoomListFragment target = this.target;
        // A second unbind throws, because target is set to null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListview = null;
        target.mRefLayout = null;
    }
}
