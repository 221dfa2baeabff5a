// Stand-in for the EaseUI kit's EaseCustomChatRowProvider (not served as a library): lets a chat screen draw some messages its own way.
package com.hyphenate.easeui.widget.chatrow;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    /** How many custom row kinds there are. */
    int getCustomChatRowTypeCount();

    /** The custom kind (1 and up) of a message, or 0 for the ordinary row. */
    int getCustomChatRowType(EMMessage message);

    View getCustomChatRow(EMMessage message, int position, ViewGroup parent);
}
