/*
 * Hosts MessageFragment in the layout's single container and carries four chat-room values through
 * its life. open packs the values into a Bundle, onGetBundle copies them into fields, and
 * onBackPressed hands them to ChatRoomDetailTwoActivity.open. The Bundle keys written in open must
 * match the ones read in onGetBundle exactly, or the fields come back as 0 or null.
 */
package com.melbelia.playtogether.ui.message;

import android.os.Bundle;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomDetailTwoActivity;
import com.norsarix.library.activity.MBaseActivity;

/**
 * The message center (MessageFragment) opened from inside a chat room; leaving it goes back into
 * that room.
 */
public class MessageActivity extends MBaseActivity {

    private long roomId;
    private String chatRoomId;
    private String classifyName;
    private String title;

    public static void open(MBaseActivity mContext, long roomId, String chatRoomId, String classifyName, String title) {
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        bundle.putString("chatRoomId", chatRoomId);
        bundle.putString("classifyName", classifyName);
        bundle.putString("title", title);
        mContext.startActivity(bundle, MessageActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        roomId = bundle.getLong("roomId");
        chatRoomId = bundle.getString("chatRoomId");
        classifyName = bundle.getString("classifyName");
        title = bundle.getString("title");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("消息");
        // A recreated activity gets its fragment back from the FragmentManager, so adding it again
        // would stack a second MessageFragment in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_container, new MessageFragment())
                    .commit();
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed, so the room opens with the values that onGetBundle
        // saved.
        ChatRoomDetailTwoActivity.open(mContext, roomId, chatRoomId, classifyName, title);
    }
}
