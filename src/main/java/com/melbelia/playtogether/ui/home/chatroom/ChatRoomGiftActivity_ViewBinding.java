/*
 * Wires ChatRoomGiftActivity's annotated fields to views found by id under a root view and sends
 * taps on the two buttons to onViewClicked. The one-argument constructor uses the activity's
 * window decor view as that root. A missing id or a view of the wrong type fails with an error
 * that names the field. The two clickable views are kept so that unbind can remove their listeners
 * after nulling every view field, and a second unbind throws.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.utils.CircleImageView;

public class ChatRoomGiftActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which marks the bindings as cleared.
     */
    private ChatRoomGiftActivity target;

    /**
     * The two views that got click listeners, kept only so unbind can detach them.
     */
    private View view7f090155;
    private View view7f090152;

    public ChatRoomGiftActivity_ViewBinding(ChatRoomGiftActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatRoomGiftActivity_ViewBinding(final ChatRoomGiftActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails instead of returning null when the id is absent or the view
        // is not the given class, and the string names the field in that error.
        target.listView = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_list_view, "field 'listView'", ListView.class);
        target.textLayout1st = Utils.findRequiredView(source, R.id.chat_room_gift_1st_text_layout, "field 'textLayout1st'");
        target.avatar1st = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_1st_icon, "field 'avatar1st'", CircleImageView.class);
        target.avatar1stBg = Utils.findRequiredView(source, R.id.chat_room_gift_1st_icon_bg, "field 'avatar1stBg'");
        target.nickname1st = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_1st_nickname, "field 'nickname1st'", TextView.class);
        target.totalGift1st = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_1st_total_gift, "field 'totalGift1st'", TextView.class);
        // One lookup serves both the openCloseText field and the click listener, so its error text
        // names both.
        view = Utils.findRequiredView(source, R.id.chat_room_gift_open_close_sts, "field 'openCloseText' and method 'onViewClicked'");
        target.openCloseText = Utils.castView(view, R.id.chat_room_gift_open_close_sts, "field 'openCloseText'", TextView.class);
        view7f090155 = view;
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a fast
        // double tap does not send two switch requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textLayout2nd = Utils.findRequiredView(source, R.id.chat_room_gift_2nd_text_layout, "field 'textLayout2nd'");
        target.avatar2nd = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_2nd_icon, "field 'avatar2nd'", CircleImageView.class);
        target.avatar2ndBg = Utils.findRequiredView(source, R.id.chat_room_gift_2nd_icon_bg, "field 'avatar2ndBg'");
        target.nickname2nd = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_2nd_nickname, "field 'nickname2nd'", TextView.class);
        target.totalGift2nd = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_2nd_total_gift, "field 'totalGift2nd'", TextView.class);
        target.textLayout3th = Utils.findRequiredView(source, R.id.chat_room_gift_3th_text_layout, "field 'textLayout3th'");
        target.avatar3th = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_3th_icon, "field 'avatar3th'", CircleImageView.class);
        target.avatar3ndBg = Utils.findRequiredView(source, R.id.chat_room_gift_3th_icon_bg, "field 'avatar3ndBg'");
        target.nickname3th = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_3th_nickname, "field 'nickname3th'", TextView.class);
        target.totalGift3th = Utils.findRequiredViewAsType(source, R.id.chat_room_gift_3th_total_gift, "field 'totalGift3th'", TextView.class);
        // The clear button has no field, so it is looked up only to attach the listener.
        view = Utils.findRequiredView(source, R.id.chat_room_gift_clear_data, "method 'onViewClicked'");
        view7f090152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChatRoomGiftActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the check above.
        this.target = null;

        target.listView = null;
        target.textLayout1st = null;
        target.avatar1st = null;
        target.avatar1stBg = null;
        target.nickname1st = null;
        target.totalGift1st = null;
        target.openCloseText = null;
        target.textLayout2nd = null;
        target.avatar2nd = null;
        target.avatar2ndBg = null;
        target.nickname2nd = null;
        target.totalGift2nd = null;
        target.textLayout3th = null;
        target.avatar3th = null;
        target.avatar3ndBg = null;
        target.nickname3th = null;
        target.totalGift3th = null;

        // Removing the listeners stops the kept views from holding the activity through the
        // captured target.
        view7f090155.setOnClickListener(null);
        view7f090155 = null;
        view7f090152.setOnClickListener(null);
        view7f090152 = null;
    }
}
