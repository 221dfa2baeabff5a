// Stand-in for the EaseUI kit's EaseChatFragment (not served as a library): a chat screen base with a plain message list and a text input that sends through EMClient.
package com.hyphenate.easeui.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {

    /** Argument keys: the other user's (or room's) IM id, and 1 single chat / 2 group / 3 chat room. */
    public static final String ARG_CHAT_USER_ID = "chatUserId";
    public static final String ARG_CHAT_TYPE = "chatType";
    protected static final int PAGE_SIZE = 20;

    /** The hooks a chat screen can give the base fragment. */
    public interface EaseChatFragmentHelper {
        /** Called on each message just before it is sent, to add ext attributes. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** True when the click was handled. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message, int position, View view);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected Bundle fragmentArgs;
    protected int chatType = 1;
    protected String toChatUsername;
    protected EMConversation conversation;
    protected EaseChatMessageList messageList;
    protected EditText inputText;
    protected ClipboardManager clipboard;
    /** The message last long-pressed. */
    protected EMMessage contextMenuMessage;
    protected EaseChatFragmentHelper chatFragmentHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context c = inflater.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new EaseChatMessageList(c);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputRow = new LinearLayout(c);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputText = new EditText(c);
        inputText.setHint("输入消息");
        inputRow.addView(inputText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(c);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = inputText.getText().toString();
            if (text.trim().isEmpty()) return;
            inputText.setText("");
            sendTextMessage(text);
        });
        inputRow.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        toChatUsername = fragmentArgs.getString(ARG_CHAT_USER_ID);
        chatType = fragmentArgs.getInt(ARG_CHAT_TYPE, 1);
        clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        setUpView();
    }

    /** Opens the conversation, marks it read and shows its latest page of messages. */
    protected void setUpView() {
        conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        conversation.markAllMessagesAsRead();
        List<EMMessage> loaded = conversation.getAllMessages();
        if (loaded.size() < PAGE_SIZE && loaded.size() < conversation.getAllMsgCount()) {
            conversation.loadMoreMsgFromDB(loaded.isEmpty() ? null : loaded.get(0).getMsgId(), PAGE_SIZE - loaded.size());
        }
        messageList.init(conversation, new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onBubbleClick(EMMessage message) {
                if (chatFragmentHelper != null) chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message, int position, View view) {
                contextMenuMessage = message;
                if (chatFragmentHelper != null) chatFragmentHelper.onMessageBubbleLongClick(message, position, view);
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) chatFragmentHelper.onAvatarClick(username);
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) chatFragmentHelper.onAvatarLongClick(username);
            }
        });
        // Scrolling to the top loads the previous page.
        messageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE || view.getFirstVisiblePosition() != 0) return;
                List<EMMessage> shown = conversation.getAllMessages();
                if (shown.size() >= conversation.getAllMsgCount()) return;
                List<EMMessage> older = conversation.loadMoreMsgFromDB(shown.isEmpty() ? null : shown.get(0).getMsgId(), PAGE_SIZE);
                messageList.refreshSeekTo(Math.max(0, older.size() - 1));
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        messageList.refreshSelectLast();
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        chatFragmentHelper = helper;
        if (messageList != null && helper != null) messageList.setCustomChatRowProvider(helper.onSetCustomChatRowProvider());
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (conversation != null) messageList.refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) return;
        if (chatFragmentHelper != null) chatFragmentHelper.onSetMessageAttributes(message);
        if (chatType == 2) message.setChatType(EMMessage.ChatType.GroupChat);
        else if (chatType == 3) message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                refreshOnMain();
            }

            @Override
            public void onError(int code, String error) {
                refreshOnMain();
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    private void refreshOnMain() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (messageList != null && isAdded()) messageList.refresh();
        });
    }

    /** Messages of this conversation are shown at once and marked read. */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        boolean ours = false;
        for (EMMessage m : messages) {
            if (conversation != null && m.conversationId().equals(toChatUsername)) {
                conversation.markMessageAsRead(m.getMsgId());
                ours = true;
            }
        }
        if (ours) messageList.refreshSelectLast();
    }
}
