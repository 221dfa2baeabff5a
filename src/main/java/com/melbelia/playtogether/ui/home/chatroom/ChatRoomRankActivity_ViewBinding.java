/*
 * Binds the rank screen's view pager, charm and devote tab texts and their underline views into
 * the activity's fields, and wires the two tab containers to its onViewClicked handler. unbind
 * undoes all of it. Every lookup is required, so the constructor fails on any missing id and must
 * run after the activity's content view is set. unbind may be called only once.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class ChatRoomRankActivity_ViewBinding implements Unbinder {
    private ChatRoomRankActivity target;

    private View view7f0905b4;
    private View view7f0905b7;

    /**
     * Uses the window's decor view as the search root, so every id in the activity's content can
     * be found.
     */
    public ChatRoomRankActivity_ViewBinding(ChatRoomRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatRoomRankActivity_ViewBinding(final ChatRoomRankActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.room_rank_view_pager, "field 'viewPager'", ViewPager.class);
        target.changeCharmText = Utils.findRequiredViewAsType(source, R.id.room_rank_change_charm_text, "field 'changeCharmText'", TextView.class);
        target.changeCharmLine = Utils.findRequiredView(source, R.id.room_rank_change_charm_line, "field 'changeCharmLine'");
        target.changeDevoteText = Utils.findRequiredViewAsType(source, R.id.room_rank_change_devote_text, "field 'changeDevoteText'", TextView.class);
        target.changeDevoteLine = Utils.findRequiredView(source, R.id.room_rank_change_devote_line, "field 'changeDevoteLine'");
        // The two tab containers get no field. Both forward to the same handler, which has to tell
        // them apart by the clicked view's id.
        view7f0905b4 = Utils.findRequiredView(source, R.id.room_rank_change_charm, "method 'onViewClicked'");
        view7f0905b4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0905b7 = Utils.findRequiredView(source, R.id.room_rank_change_devote, "method 'onViewClicked'");
        view7f0905b7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChatRoomRankActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call hit the exception above instead of
        // running again.
        this.target = null;

        target.viewPager = null;
        target.changeCharmText = null;
        target.changeCharmLine = null;
        target.changeDevoteText = null;
        target.changeDevoteLine = null;

        // Removing the listeners detaches the anonymous classes, which capture the final target
        // reference, from the views.
        view7f0905b4.setOnClickListener(null);
        view7f0905b4 = null;
        view7f0905b7.setOnClickListener(null);
        view7f0905b7 = null;
    }
}
