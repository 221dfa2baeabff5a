/*
 * Connects ChatRoomDevoteFragment to its inflated layout by looking up each annotated view by id
 * and assigning it to the matching field. The three tab views get debouncing click listeners that
 * forward to onViewClicked. A missing or wrongly typed view makes the Utils lookups fail during
 * construction. unbind reverses the work by clearing the fields and detaching the listeners, and
 * it may be called only once per binding.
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

public class ChatRoomDevoteFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null and uses it to detect a second call.
     */
    private ChatRoomDevoteFragment target;

    /**
     * These keep the three clickable tab views so that unbind can remove their listeners after the
     * fragment fields are cleared.
     */
    private View view2131296948;
    private View view2131296952;
    private View view2131296950;

    /**
     * Construction performs the whole binding, so the source view must already contain every id
     * the fragment uses.
     */
    public ChatRoomDevoteFragment_ViewBinding(final ChatRoomDevoteFragment target, View source) {
        this.target = target;

        View view;
        // Lookups that name a type also check the view's class against that type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_devote_list_view, "field 'listView'", ListView.class);
        // The tab views are looked up once and then used for both the field and the click
        // listener, which is why the description names both.
        view = Utils.findRequiredView(source, R.id.fm_chat_room_devote_day, "field 'dayText' and method 'onViewClicked'");
        target.dayText = Utils.castView(view, R.id.fm_chat_room_devote_day, "field 'dayText'", TextView.class);
        view2131296948 = view;
        // DebouncingOnClickListener drops rapid repeated taps before they reach onViewClicked, so
        // a quick double tap does not run changeData twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fm_chat_room_devote_week, "field 'weekText' and method 'onViewClicked'");
        target.weekText = Utils.castView(view, R.id.fm_chat_room_devote_week, "field 'weekText'", TextView.class);
        view2131296952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fm_chat_room_devote_month, "field 'monthText' and method 'onViewClicked'");
        target.monthText = Utils.castView(view, R.id.fm_chat_room_devote_month, "field 'monthText'", TextView.class);
        view2131296950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The countdown label and podium views are bound by field only and get no listeners.
        target.residueTimeText = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_devote_residue_time, "field 'residueTimeText'", TextView.class);
        target.textLayout1st = Utils.findRequiredView(source, R.id.fm_chat_room_devote_1st_text_layout, "field 'textLayout1st'");
        target.avatar1st = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_devote_1st_icon, "field 'avatar1st'", CircleImageView.class);
        target.avatar1stBg = Utils.findRequiredView(source, R.id.fm_chat_room_devote_1st_icon_bg, "field 'avatar1stBg'");
        target.nickname1st = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_devote_1st_nickname, "field 'nickname1st'", TextView.class);
        target.total1st = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_devote_1st_total, "field 'total1st'", TextView.class);
        target.textLayout2nd = Utils.findRequiredView(source, R.id.fm_chat_room_devote_2nd_text_layout, "field 'textLayout2nd'");
        target.avatar2nd = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_devote_2nd_icon, "field 'avatar2nd'", CircleImageView.class);
        target.avatar2ndBg = Utils.findRequiredView(source, R.id.fm_chat_room_devote_2nd_icon_bg, "field 'avatar2ndBg'");
        target.nickname2nd = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_devote_2nd_nickname, "field 'nickname2nd'", TextView.class);
        target.total2nd = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_devote_2nd_total, "field 'total2nd'", TextView.class);
        target.textLayout3th = Utils.findRequiredView(source, R.id.fm_chat_room_devote_3th_text_layout, "field 'textLayout3th'");
        target.avatar3th = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_devote_3th_icon, "field 'avatar3th'", CircleImageView.class);
        target.avatar3ndBg = Utils.findRequiredView(source, R.id.fm_chat_room_devote_3th_icon_bg, "field 'avatar3ndBg'");
        target.nickname3th = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_devote_3th_nickname, "field 'nickname3th'", TextView.class);
        target.total3th = Utils.findRequiredViewAsType(source, R.id.fm_chat_room_devote_3th_total, "field 'total3th'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatRoomDevoteFragment target = this.target;
        // A second call throws instead of running again, because the fields and listener views
        // would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call takes the branch above.
        this.target = null;

        // Nulling the fields stops the fragment from holding views of a destroyed layout.
        target.listView = null;
        target.dayText = null;
        target.weekText = null;
        target.monthText = null;
        target.residueTimeText = null;
        target.textLayout1st = null;
        target.avatar1st = null;
        target.avatar1stBg = null;
        target.nickname1st = null;
        target.total1st = null;
        target.textLayout2nd = null;
        target.avatar2nd = null;
        target.avatar2ndBg = null;
        target.nickname2nd = null;
        target.total2nd = null;
        target.textLayout3th = null;
        target.avatar3th = null;
        target.avatar3ndBg = null;
        target.nickname3th = null;
        target.total3th = null;

        // Listeners are detached so the views no longer hold references back to the fragment.
        view2131296948.setOnClickListener(null);
        view2131296948 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
        view2131296950.setOnClickListener(null);
        view2131296950 = null;
    }
}
