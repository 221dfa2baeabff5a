/*
 * Customizes the EaseUI chat fragment for a single peer. newInstance packs the peer's data as
 * arguments. setUpView registers this fragment as its own helper and listens on LiveEventBus for a
 * searched message to scroll to. An avatar click opens the person home page for the numeric id
 * inside the username. A long press on a bubble shows a delete or copy pop-up at the last touch
 * position recorded by ChatActivity. The loading, error and remaining helper callbacks do nothing.
 */
package com.melbelia.playtogether.ui.home.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.andy.qpopuwindow.QPopuWindow;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.view.home.chat.ChatView;
import com.melbelia.playtogether.ui.mine.personhome.HPersonHomePageActivity;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class ChatFragment extends EaseChatFragment implements ChatView, EMMessageListener, EaseChatFragment.EaseChatFragmentHelper {


    public static Fragment newInstance(long userId, String userChatId, String userName, String userAvatar){
        // The argument keys differ from ChatActivity's extras; for example, the chat id is stored
        // under "chatUserId".
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putString("chatUserId", userChatId);
        bundle.putString("username", userName);
        bundle.putString("useravatar", userAvatar);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void setUpView() {
        super.setUpView();
        // Registers this fragment as the helper whose callbacks below handle avatar, bubble and
        // menu events.
        setChatFragmentHelper(this);
        // observe(this, ...) ties the subscription to this fragment's lifecycle, so events arrive
        // only while the fragment is active.
        LiveEventBus.get()
                .with("SearchMessage", EMMessage.class)
                .observe(this, emMessage -> {
                    if (ObjectUtils.isEmpty(emMessage)) {
                        return;
                    }
                    List<EMMessage> allMessages = conversation.getAllMessages();
                    // The message is found with equals among the conversation's loaded messages.
                    // If none matches, find gives null, indexOf gives -1 and no scroll happens.
                    EMMessage emMessage1 = CollectionUtils.find(allMessages, emMessage::equals);
                    int i = allMessages.indexOf(emMessage1);
                    LogUtils.e("调用了i:"+i);
                    if (i >= 0) {
                        LogUtils.e("调用了");
                        messageList.refreshSeekTo(i);
                    }
                });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {
        // Expects a username of the form prefix_id, so "user_123" gives id 123. Without an
        // underscore the click is ignored, and a non-numeric second part opens the page with id 0.
        String[] userSplit = username.split("_");
        if (ObjectUtils.isEmpty(userSplit)) return;
        if (userSplit.length < 2) return;
        String s = userSplit[1];
        long clickUserId;
        try {
            clickUserId = Long.valueOf(s);
        } catch (NumberFormatException e) {
            clickUserId = 0;
        }
        Intent intent = new Intent(getActivity(), HPersonHomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 2);
        bundle.putLong("userId", clickUserId);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Returning false reports the click as not handled here.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message, int position, View view) {
        // The pop-up is anchored at ChatActivity's static rawX and rawY, which hold the touch that
        // started the long press.
        QPopuWindow.getInstance(getContext()).builder.bindView(view, position)
                .setPopupItemList(new String[]{"删除", "复制"})
                .setPointers(ChatActivity.rawX, ChatActivity.rawY)
                .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                    @Override
                    public void onPopuListItemClick(View anchorView, int anchorViewPosition, int index) {
                        if (index == 0) {//删除
                            // Acts on the base fragment's contextMenuMessage, not the method's
                            // message parameter. It removes the message from the local
                            // conversation and then redraws the list.
                            conversation.removeMessage(contextMenuMessage.getMsgId());
                            messageList.refresh();
                        } else if (index == 1) {
                            // Only text messages are copied, and for other types the copy item
                            // does nothing.
                            if (contextMenuMessage.getType() == EMMessage.Type.TXT) {//复制
                                String string = ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage();
                                clipboard.setText(string);
                            }
                        }
                    }
                }).show();
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // Returning null means no custom chat row provider is used.
        return null;
    }
}
