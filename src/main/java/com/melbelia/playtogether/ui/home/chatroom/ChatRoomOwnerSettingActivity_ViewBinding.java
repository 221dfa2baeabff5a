/*
 * Connects ChatRoomOwnerSettingActivity to its layout. The constructor finds each view by id,
 * checks its type, stores it in the activity's fields and routes the five clickable views to
 * onViewClicked. The clickable views are also kept in this object's own fields so unbind can
 * remove their listeners. unbind clears the activity's view fields and those listeners, and it may
 * run only once for each binding.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class ChatRoomOwnerSettingActivity_ViewBinding implements Unbinder {
    private ChatRoomOwnerSettingActivity target;
    private View uploadImgView;
    private View classifyLayoutView;
    private View tvZeroView;
    private View chatRoomOwnerGiftView;
    private View chatRoomOwnerSaveView;

    /**
     * Uses the window's decor view as the search root, so an id anywhere in the activity's content
     * is found.
     */
    public ChatRoomOwnerSettingActivity_ViewBinding(ChatRoomOwnerSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatRoomOwnerSettingActivity_ViewBinding(final ChatRoomOwnerSettingActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the quoted field if the id is missing or
        // the view has another type. A layout that lacks any of these views therefore stops the
        // binding.
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.chat_room_owner_et_title, "field 'mEtTitle'", EditText.class);
        target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.chat_room_owner_et_psw, "field 'mEtPsw'", EditText.class);
        target.mEtNotice = Utils.findRequiredViewAsType(source, R.id.chat_room_owner_et_notice, "field 'mEtNotice'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.chat_room_owner_upload_img, "field 'mIvImage1' and method 'onViewClicked'");
        target.mIvImage1 = Utils.castView(view, R.id.chat_room_owner_upload_img, "field 'mIvImage1'", ImageView.class);
        // Kept so unbind can remove this listener later.
        uploadImgView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, then passes the view to the shared onViewClicked switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.classifyRightText = Utils.findRequiredViewAsType(source, R.id.create_chat_room_classify_right, "field 'classifyRightText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.create_chat_room_classify_layout, "field 'createChatRoomClassifyLayout' and method 'onViewClicked'");
        target.createChatRoomClassifyLayout = Utils.castView(view, R.id.create_chat_room_classify_layout, "field 'createChatRoomClassifyLayout'", LinearLayout.class);
        classifyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.cbVibration = Utils.findRequiredViewAsType(source, R.id.cb_vibration, "field 'cbVibration'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_zero, "field 'tvZero' and method 'onViewClicked'");
        target.tvZero = Utils.castView(view, R.id.tv_zero, "field 'tvZero'", TextView.class);
        tvZeroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_room_owner_gift, "field 'chatRoomOwnerGift' and method 'onViewClicked'");
        target.chatRoomOwnerGift = Utils.castView(view, R.id.chat_room_owner_gift, "field 'chatRoomOwnerGift'", TextView.class);
        chatRoomOwnerGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_room_owner_save, "field 'chatRoomOwnerSave' and method 'onViewClicked'");
        target.chatRoomOwnerSave = Utils.castView(view, R.id.chat_room_owner_save, "field 'chatRoomOwnerSave'", TextView.class);
        chatRoomOwnerSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ChatRoomOwnerSettingActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding must be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtTitle = null;
        target.mEtPsw = null;
        target.mEtNotice = null;
        target.mIvImage1 = null;
        target.classifyRightText = null;
        target.createChatRoomClassifyLayout = null;
        target.cbVibration = null;
        target.tvZero = null;
        target.chatRoomOwnerGift = null;
        target.chatRoomOwnerSave = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold a path back to the activity.
        uploadImgView.setOnClickListener(null);
        uploadImgView = null;
        classifyLayoutView.setOnClickListener(null);
        classifyLayoutView = null;
        tvZeroView.setOnClickListener(null);
        tvZeroView = null;
        chatRoomOwnerGiftView.setOnClickListener(null);
        chatRoomOwnerGiftView = null;
        chatRoomOwnerSaveView.setOnClickListener(null);
        chatRoomOwnerSaveView = null;
    }
}
