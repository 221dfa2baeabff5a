/*
 * Binds the ChatRoomTopCharmActivity layout into the activity's fields and routes clicks on the
 * day, week, month and back views to its onViewClicked, then clears everything in unbind. Every
 * lookup is required, so the constructor fails if any id is missing or has the wrong type, and it
 * must run after the content view is set. The three tab views serve both as fields and as click
 * sources, while the back view gets only a listener. unbind may be called once.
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

public class ChatRoomTopCharmActivity_ViewBinding implements Unbinder {
    private ChatRoomTopCharmActivity target;

    private View view7f09011f;
    private View view7f090123;
    private View view7f090121;
    private View view7f09011e;

    /**
     * Searches from the window's decor view, so the whole activity content is covered.
     */
    public ChatRoomTopCharmActivity_ViewBinding(ChatRoomTopCharmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatRoomTopCharmActivity_ViewBinding(final ChatRoomTopCharmActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.chat_room_charm_list_view, "field 'listView'", ListView.class);
        // Found once and used twice: castView checks that it is a TextView for the dayText field,
        // and the same view receives the listener, so the highlight and the click stay on one
        // widget.
        view7f09011f = Utils.findRequiredView(source, R.id.chat_room_charm_day, "field 'dayText' and method 'onViewClicked'");
        target.dayText = Utils.castView(view7f09011f, R.id.chat_room_charm_day, "field 'dayText'", TextView.class);
        // Repeat taps in quick succession are dropped, so onViewClicked runs once for a quick
        // double tap.
        view7f09011f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f090123 = Utils.findRequiredView(source, R.id.chat_room_charm_week, "field 'weekText' and method 'onViewClicked'");
        target.weekText = Utils.castView(view7f090123, R.id.chat_room_charm_week, "field 'weekText'", TextView.class);
        view7f090123.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f090121 = Utils.findRequiredView(source, R.id.chat_room_charm_month, "field 'monthText' and method 'onViewClicked'");
        target.monthText = Utils.castView(view7f090121, R.id.chat_room_charm_month, "field 'monthText'", TextView.class);
        view7f090121.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The countdown and podium views are plain fields with no listeners. The text layouts and
        // avatar backgrounds are bound as bare View because the activity only changes their
        // visibility.
        target.residueTimeText = Utils.findRequiredViewAsType(source, R.id.chat_room_charm_residue_time, "field 'residueTimeText'", TextView.class);
        target.textLayout1st = Utils.findRequiredView(source, R.id.chat_room_charm_1st_text_layout, "field 'textLayout1st'");
        target.avatar1st = Utils.findRequiredViewAsType(source, R.id.chat_room_charm_1st_icon, "field 'avatar1st'", CircleImageView.class);
        target.avatar1stBg = Utils.findRequiredView(source, R.id.chat_room_charm_1st_icon_bg, "field 'avatar1stBg'");
        target.nickname1st = Utils.findRequiredViewAsType(source, R.id.chat_room_charm_1st_nickname, "field 'nickname1st'", TextView.class);
        target.devote1st = Utils.findRequiredViewAsType(source, R.id.chat_room_charm_1st_devote, "field 'devote1st'", TextView.class);
        target.textLayout2nd = Utils.findRequiredView(source, R.id.chat_room_charm_2nd_text_layout, "field 'textLayout2nd'");
        target.avatar2nd = Utils.findRequiredViewAsType(source, R.id.chat_room_charm_2nd_icon, "field 'avatar2nd'", CircleImageView.class);
        target.avatar2ndBg = Utils.findRequiredView(source, R.id.chat_room_charm_2nd_icon_bg, "field 'avatar2ndBg'");
        target.nickname2nd = Utils.findRequiredViewAsType(source, R.id.chat_room_charm_2nd_nickname, "field 'nickname2nd'", TextView.class);
        target.devote2nd = Utils.findRequiredViewAsType(source, R.id.chat_room_charm_2nd_devote, "field 'devote2nd'", TextView.class);
        target.textLayout3th = Utils.findRequiredView(source, R.id.chat_room_charm_3th_text_layout, "field 'textLayout3th'");
        target.avatar3th = Utils.findRequiredViewAsType(source, R.id.chat_room_charm_3th_icon, "field 'avatar3th'", CircleImageView.class);
        // The field keeps the name avatar3ndBg, which the activity's changeData and setData use
        // for the third-place background.
        target.avatar3ndBg = Utils.findRequiredView(source, R.id.chat_room_charm_3th_icon_bg, "field 'avatar3ndBg'");
        target.nickname3th = Utils.findRequiredViewAsType(source, R.id.chat_room_charm_3th_nickname, "field 'nickname3th'", TextView.class);
        target.devote3th = Utils.findRequiredViewAsType(source, R.id.chat_room_charm_3th_devote, "field 'devote3th'", TextView.class);
        // The back view has no field. Only its listener reference is kept, so unbind can detach
        // it.
        view7f09011e = Utils.findRequiredView(source, R.id.chat_room_charm_back, "method 'onViewClicked'");
        view7f09011e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and then clearing target makes a second unbind throw rather than run again.
        ChatRoomTopCharmActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling all twenty view fields stops the activity from holding the view tree after
        // unbind.
        target.listView = null;
        target.dayText = null;
        target.weekText = null;
        target.monthText = null;
        target.residueTimeText = null;
        target.textLayout1st = null;
        target.avatar1st = null;
        target.avatar1stBg = null;
        target.nickname1st = null;
        target.devote1st = null;
        target.textLayout2nd = null;
        target.avatar2nd = null;
        target.avatar2ndBg = null;
        target.nickname2nd = null;
        target.devote2nd = null;
        target.textLayout3th = null;
        target.avatar3th = null;
        target.avatar3ndBg = null;
        target.nickname3th = null;
        target.devote3th = null;

        // Detaching each of the four listeners removes the anonymous classes, which capture
        // target, from the views.
        view7f09011f.setOnClickListener(null);
        view7f09011f = null;
        view7f090123.setOnClickListener(null);
        view7f090123 = null;
        view7f090121.setOnClickListener(null);
        view7f090121 = null;
        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
    }
}
