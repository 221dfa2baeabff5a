/*
 * Connects a PointSingActivity to the views of its layout and later detaches it. The constructor
 * looks up each required view under a root view, stores it in the matching activity field, and
 * gives the tappable views a debounced click listener. Every listener forwards to the one method
 * target.onViewClicked(View), so that method must tell taps apart by the view it receives. Views
 * that have listeners are also kept in this object's own fields so that unbind() can remove those
 * listeners. unbind() may run once; after it, the activity's bound fields are null.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class PointSingActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound. unbind() sets it to null, and that is how a second unbind() call is
	 * detected.
	 */
	private PointSingActivity target;

	/**
	 * Holds a tapped view only so unbind() can remove its listener; each of the view7f... fields
	 * below does the same for one view.
	 */
	private View view7f0904d6;

	private View view7f0904e2;

	private View view7f0904df;

	private View view7f0904d3;

	private View view7f0904d0;

	private View view7f0904dc;

	private View view7f0904d9;

	private View view7f0904cd;

	private View view7f0902d1;

	private View view7f090601;

	private View view7f090616;

	private View view7f09008e;

	private View view7f0905d5;

	private View view7f090607;

	private View view7f09052c;

	private View view7f09047c;

	/**
	 * Uses the window's decor view as the lookup root, so the activity's content view must already
	 * be set; otherwise the required lookups find nothing and throw.
	 */
	public PointSingActivity_ViewBinding(PointSingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Binds against an explicit root. Butter Knife's findRequiredView throws IllegalStateException
	 * when an id is missing under source, and the quoted description goes into that message. The
	 * AsType and castView calls also fail when the view is not of the requested class, so changing
	 * a view's class in the layout means changing the activity field type too.
	 */
	public PointSingActivity_ViewBinding(final PointSingActivity target, View source) {
		this.target = target;

		// Plain bindings: these views are only looked up and stored, with no listener attached.
		target.userImList = Utils.findRequiredViewAsType(source, R.id.user_im_list, "field 'userImList'", RecyclerView.class);
		target.sayLay = Utils.findRequiredViewAsType(source, R.id.say_lay, "field 'sayLay'", RelativeLayout.class);
		target.userSay = Utils.findRequiredViewAsType(source, R.id.user_say, "field 'userSay'", EditText.class);
		target.sayContentLay = Utils.findRequiredViewAsType(source, R.id.say_content_lay, "field 'sayContentLay'", RelativeLayout.class);
		target.roomIdText = Utils.findRequiredViewAsType(source, R.id.room_id, "field 'roomIdText'", TextView.class);
		target.hotDetails = Utils.findRequiredViewAsType(source, R.id.hot_details, "field 'hotDetails'", TextView.class);
		target.anchorHeader = Utils.findRequiredViewAsType(source, R.id.anchor_header, "field 'anchorHeader'", ImageView.class);
		target.anchorRoomName = Utils.findRequiredViewAsType(source, R.id.anchor_room_name, "field 'anchorRoomName'", TextView.class);
		target.championImg = Utils.findRequiredViewAsType(source, R.id.champion_img, "field 'championImg'", ImageView.class);
		target.runnerUpImg = Utils.findRequiredViewAsType(source, R.id.runner_up__img, "field 'runnerUpImg'", ImageView.class);
		target.secondRunnerUpImg = Utils.findRequiredViewAsType(source, R.id.second_runner_up_img, "field 'secondRunnerUpImg'", ImageView.class);
		target.musicLay = Utils.findRequiredViewAsType(source, R.id.music_lay, "field 'musicLay'", ScrollView.class);
		target.singLyricList = Utils.findRequiredViewAsType(source, R.id.sing_lyric_list, "field 'singLyricList'", TextView.class);
		// A view that is both a field and a tap target is fetched once and then cast, so the
		// field, the listener and view7f0904d6 all refer to the same instance.
		View view = Utils.findRequiredView(source, R.id.number_one, "field 'numberOneImg' and method 'onViewClicked'");
		target.numberOneImg = Utils.castView(view, R.id.number_one, "field 'numberOneImg'", ImageView.class);
		view7f0904d6 = view;
		// DebouncingOnClickListener ignores further clicks on any debounced view until a runnable
		// it posts to the clicked view has run, so a fast double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every listener in this constructor calls this same method with the clicked view,
				// so a new tap target here also needs a matching case in onViewClicked.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.number_two, "field 'numberTwoImg' and method 'onViewClicked'");
		target.numberTwoImg = Utils.castView(view, R.id.number_two, "field 'numberTwoImg'", ImageView.class);
		view7f0904e2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.number_three, "field 'numberThreeImg' and method 'onViewClicked'");
		target.numberThreeImg = Utils.castView(view, R.id.number_three, "field 'numberThreeImg'", ImageView.class);
		view7f0904df = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.number_four, "field 'numberFourImg' and method 'onViewClicked'");
		target.numberFourImg = Utils.castView(view, R.id.number_four, "field 'numberFourImg'", ImageView.class);
		view7f0904d3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.number_five, "field 'numberFiveImg' and method 'onViewClicked'");
		target.numberFiveImg = Utils.castView(view, R.id.number_five, "field 'numberFiveImg'", ImageView.class);
		view7f0904d0 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.number_six, "field 'numberSixImg' and method 'onViewClicked'");
		target.numberSixImg = Utils.castView(view, R.id.number_six, "field 'numberSixImg'", ImageView.class);
		view7f0904dc = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.number_seven, "field 'numberSevenImg' and method 'onViewClicked'");
		target.numberSevenImg = Utils.castView(view, R.id.number_seven, "field 'numberSevenImg'", ImageView.class);
		view7f0904d9 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.number_eight, "field 'numberEightImg' and method 'onViewClicked'");
		target.numberEightImg = Utils.castView(view, R.id.number_eight, "field 'numberEightImg'", ImageView.class);
		view7f0904cd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// More plain bindings. Each lookup is independent, so their order among the listener
		// setups does not change the result.
		target.bossHeader = Utils.findRequiredViewAsType(source, R.id.boss_header, "field 'bossHeader'", ImageView.class);
		target.bossContent = Utils.findRequiredViewAsType(source, R.id.boss_content, "field 'bossContent'", TextView.class);
		target.pointSingParent = Utils.findRequiredViewAsType(source, R.id.point_sing_parent, "field 'pointSingParent'", RelativeLayout.class);
		// go_wheat is bound to goWheat as a TextView and is also a tap target, so it follows the
		// same fetch, cast and listen steps as the numbered images.
		view = Utils.findRequiredView(source, R.id.go_wheat, "field 'goWheat' and method 'onViewClicked'");
		target.goWheat = Utils.castView(view, R.id.go_wheat, "field 'goWheat'", TextView.class);
		view7f0902d1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// From here on the views are tap targets only. They get no activity field, so view7f090601
		// and the fields after it hold the only references this binding keeps to them.
		view = Utils.findRequiredView(source, R.id.send_mes, "method 'onViewClicked'");
		view7f090601 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.silver_status_start, "method 'onViewClicked'");
		view7f090616 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_live_room, "method 'onViewClicked'");
		view7f09008e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.say_im_content, "method 'onViewClicked'");
		view7f0905d5 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.share_identity, "method 'onViewClicked'");
		view7f090607 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.point_sing, "method 'onViewClicked'");
		view7f09052c = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.luck_draw, "method 'onViewClicked'");
		view7f09047c = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Releases the bindings. A second call throws IllegalStateException because target is already
	 * null. Call it while the activity's views are still needed by nothing else.
	 */
	@Override
	public void unbind() {
		PointSingActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before any other work, so the check above rejects every later call
		// even though the rest of this method then runs.
		this.target = null;

		// Nulling the activity's fields stops it from holding views of a layout it no longer uses.
		// Activity code that runs after unbind() will find these fields null.
		target.userImList = null;
		target.sayLay = null;
		target.userSay = null;
		target.sayContentLay = null;
		target.roomIdText = null;
		target.hotDetails = null;
		target.anchorHeader = null;
		target.anchorRoomName = null;
		target.championImg = null;
		target.runnerUpImg = null;
		target.secondRunnerUpImg = null;
		target.musicLay = null;
		target.singLyricList = null;
		target.numberOneImg = null;
		target.numberTwoImg = null;
		target.numberThreeImg = null;
		target.numberFourImg = null;
		target.numberFiveImg = null;
		target.numberSixImg = null;
		target.numberSevenImg = null;
		target.numberEightImg = null;
		target.bossHeader = null;
		target.bossContent = null;
		target.pointSingParent = null;
		target.goWheat = null;

		// Each anonymous listener captures target, so removing it stops the view from keeping the
		// activity reachable. The field is then dropped so this binding holds no views either.
		view7f0904d6.setOnClickListener(null);
		view7f0904d6 = null;
		view7f0904e2.setOnClickListener(null);
		view7f0904e2 = null;
		view7f0904df.setOnClickListener(null);
		view7f0904df = null;
		view7f0904d3.setOnClickListener(null);
		view7f0904d3 = null;
		view7f0904d0.setOnClickListener(null);
		view7f0904d0 = null;
		view7f0904dc.setOnClickListener(null);
		view7f0904dc = null;
		view7f0904d9.setOnClickListener(null);
		view7f0904d9 = null;
		view7f0904cd.setOnClickListener(null);
		view7f0904cd = null;
		view7f0902d1.setOnClickListener(null);
		view7f0902d1 = null;
		view7f090601.setOnClickListener(null);
		view7f090601 = null;
		view7f090616.setOnClickListener(null);
		view7f090616 = null;
		view7f09008e.setOnClickListener(null);
		view7f09008e = null;
		view7f0905d5.setOnClickListener(null);
		view7f0905d5 = null;
		view7f090607.setOnClickListener(null);
		view7f090607 = null;
		view7f09052c.setOnClickListener(null);
		view7f09052c = null;
		view7f09047c.setOnClickListener(null);
		view7f09047c = null;
	}
}
