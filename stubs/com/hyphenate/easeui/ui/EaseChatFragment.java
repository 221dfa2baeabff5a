// Stand-in for the EaseUI kit's EaseChatFragment (not served as a library): a chat screen base with a plain message list and an input
// row (text, press-to-talk voice, a picture from the gallery) that sends through EMClient.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;
import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {

    /** Argument keys: the other user's (or room's) IM id, and 1 single chat / 2 group / 3 chat room. */
    public static final String ARG_CHAT_USER_ID = "chatUserId";
    public static final String ARG_CHAT_TYPE = "chatType";
    protected static final int PAGE_SIZE = 20;
    /** The extend menu's picture item, handed to EaseChatFragmentHelper.onExtendMenuItemClick first. */
    protected static final int ITEM_PICTURE = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;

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
    protected EaseVoiceRecorderView voiceRecorderView;
    protected ClipboardManager clipboard;
    /** The message last long-pressed. */
    protected EMMessage contextMenuMessage;
    protected EaseChatFragmentHelper chatFragmentHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This stub builds the screen in code: a list above one input row with three buttons. The
        // kit's fragment inflates its own layout, with a title bar and an input menu whose extend
        // menu holds more items than the picture.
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
        voiceRecorderView = new EaseVoiceRecorderView(c);
        voiceRecorderView.setVisibility(View.INVISIBLE);
        Button talk = new Button(c);
        talk.setText("按住说话");
        talk.setOnTouchListener((v, event) -> voiceRecorderView.onPressToSpeakBtnTouch(v, event, this::sendVoiceMessage));
        inputRow.addView(talk, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button picture = new Button(c);
        picture.setText("图片");
        picture.setOnClickListener(v -> {
            if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(ITEM_PICTURE, v)) return;
            selectPicFromLocal();
        });
        inputRow.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(voiceRecorderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
        // A chat room (type 3) is opened here without joining it. The kit's fragment joins the
        // room through the chat room manager before showing it and leaves the room when it is
        // destroyed.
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
                // Here the next page loads when a scroll stops at the top of the list. The kit's
                // fragment pages with a pull-to-refresh gesture on its message list instead.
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

    protected void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    /** Opens the gallery; the picture chosen comes back in onActivityResult. */
    protected void selectPicFromLocal() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_LOCAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOCAL && data != null && data.getData() != null) {
            sendPicByUri(data.getData());
        }
    }

    /** Sends the picture at a file or media store URI; a picture that cannot be found is not sent. */
    protected void sendPicByUri(Uri selectedImage) {
        String path = null;
        if ("file".equals(selectedImage.getScheme())) {
            path = selectedImage.getPath();
        } else {
            try (Cursor cursor = requireContext().getContentResolver().query(selectedImage,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) path = cursor.getString(0);
            }
        }
        if (path == null || !new File(path).exists()) {
            Toast.makeText(getActivity(), "找不到图片", Toast.LENGTH_SHORT).show();
            return;
        }
        sendImageMessage(path);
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
