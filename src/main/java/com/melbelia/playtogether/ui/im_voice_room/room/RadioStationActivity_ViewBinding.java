/*
 * Connects a RadioStationActivity to the views of its layout and later detaches it. The
 * constructor finds each required view under a root view and stores it in the matching activity
 * field. Tappable views get a debounced listener that forwards to the single method
 * target.onViewClicked(View). They are also kept here so that unbind(), which may run only once,
 * can remove the listeners and null the activity's fields.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.im.RoundImageView;

public class RadioStationActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound. unbind() sets it to null, and a null value makes a repeat call throw.
	 */
	private RadioStationActivity target;

	/**
	 * Holds the room_id view so unbind() can remove its listener; the other view7f... fields do
	 * the same for the other tapped views.
	 */
	private View view7f0905af;

	private View view7f0904d7;

	private View view7f0904e3;

	private View view7f0904e0;

	private View view7f0904d4;

	private View view7f09008e;

	private View view7f0902dd;

	private View view7f09047c;

	private View view7f090616;

	private View view7f09080b;

	private View view7f0905d5;

	private View view7f090601;

	private View view7f090607;

	/**
	 * The lookup root is the window's decor view, so the content view must be set before this
	 * runs, or the required lookups throw.
	 */
	public RadioStationActivity_ViewBinding(RadioStationActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Missing ids or views of the wrong class make these Butter Knife lookups throw
	 * IllegalStateException, and the quoted text names the field or method in that message.
	 */
	public RadioStationActivity_ViewBinding(final RadioStationActivity target, View source) {
		this.target = target;

		target.userImList = Utils.findRequiredViewAsType(source, R.id.user_im_list, "field 'userImList'", RecyclerView.class);
		// Here room_id is both a field and a tap target: it is fetched once, cast to TextView for
		// roomIdText, and given a listener.
		View view = Utils.findRequiredView(source, R.id.room_id, "field 'roomIdText' and method 'onViewClicked'");
		target.roomIdText = Utils.castView(view, R.id.room_id, "field 'roomIdText'", TextView.class);
		view7f0905af = view;
		// The debouncing listener drops further clicks on any debounced view until its posted
		// re-enable runnable runs, so a quick double tap produces one onViewClicked call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every listener calls the same method with the clicked view, so onViewClicked
				// must branch on that view to decide what to do.
				target.onViewClicked(p0);
			}
		});
		target.hotDetails = Utils.findRequiredViewAsType(source, R.id.hot_details, "field 'hotDetails'", TextView.class);
		// anchorHeader is cast to RoundImageView, so both the layout view and the activity field
		// must be of that type or compatible with it.
		target.anchorHeader = Utils.findRequiredViewAsType(source, R.id.anchor_header, "field 'anchorHeader'", RoundImageView.class);
		target.anchorRoomName = Utils.findRequiredViewAsType(source, R.id.anchor_room_name, "field 'anchorRoomName'", TextView.class);
		target.championImg = Utils.findRequiredViewAsType(source, R.id.champion_img, "field 'championImg'", ImageView.class);
		target.runnerUpImg = Utils.findRequiredViewAsType(source, R.id.runner_up__img, "field 'runnerUpImg'", ImageView.class);
		target.secondRunnerUpImg = Utils.findRequiredViewAsType(source, R.id.second_runner_up_img, "field 'secondRunnerUpImg'", ImageView.class);
		// The numbered images use the number_*_img ids and are both fields and tap targets, each
		// with its own holder field.
		view = Utils.findRequiredView(source, R.id.number_one_img, "field 'numberOneImg' and method 'onViewClicked'");
		target.numberOneImg = Utils.castView(view, R.id.number_one_img, "field 'numberOneImg'", ImageView.class);
		view7f0904d7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.number_two_img, "field 'numberTwoImg' and method 'onViewClicked'");
		target.numberTwoImg = Utils.castView(view, R.id.number_two_img, "field 'numberTwoImg'", ImageView.class);
		view7f0904e3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.number_three_img, "field 'numberThreeImg' and method 'onViewClicked'");
		target.numberThreeImg = Utils.castView(view, R.id.number_three_img, "field 'numberThreeImg'", ImageView.class);
		view7f0904e0 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.number_four_img, "field 'numberFourImg' and method 'onViewClicked'");
		target.numberFourImg = Utils.castView(view, R.id.number_four_img, "field 'numberFourImg'", ImageView.class);
		view7f0904d4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Plain text and layout bindings with no listener; none of these views is stored here,
		// only in the activity.
		target.sayLay = Utils.findRequiredViewAsType(source, R.id.say_lay, "field 'sayLay'", RelativeLayout.class);
		target.userSay = Utils.findRequiredViewAsType(source, R.id.user_say, "field 'userSay'", EditText.class);
		target.sayContentLay = Utils.findRequiredViewAsType(source, R.id.say_content_lay, "field 'sayContentLay'", RelativeLayout.class);
		target.anchorName = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'anchorName'", TextView.class);
		target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextView.class);
		target.secondName = Utils.findRequiredViewAsType(source, R.id.second_name, "field 'secondName'", TextView.class);
		target.thirdName = Utils.findRequiredViewAsType(source, R.id.third_name, "field 'thirdName'", TextView.class);
		target.fourName = Utils.findRequiredViewAsType(source, R.id.four_name, "field 'fourName'", TextView.class);
		target.radioStation = Utils.findRequiredViewAsType(source, R.id.radio_station, "field 'radioStation'", RelativeLayout.class);
		// From back_live_room onward the views are tap targets only. They have no activity field,
		// so this binding's holder fields are the only references kept to them.
		view = Utils.findRequiredView(source, R.id.back_live_room, "method 'onViewClicked'");
		view7f09008e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.guard_in, "method 'onViewClicked'");
		view7f0902dd = view;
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
		view = Utils.findRequiredView(source, R.id.silver_status_start, "method 'onViewClicked'");
		view7f090616 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.voice_lay, "method 'onViewClicked'");
		view7f09080b = view;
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
		view = Utils.findRequiredView(source, R.id.send_mes, "method 'onViewClicked'");
		view7f090601 = view;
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
	}

	/**
	 * Releases the bindings once; a second call throws IllegalStateException because target is
	 * already null.
	 */
	@Override
	public void unbind() {
		RadioStationActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes the check above reject every later call.
		this.target = null;

		// The activity's fields are nulled so it no longer holds views from this layout; activity
		// code running after unbind() sees null.
		target.userImList = null;
		target.roomIdText = null;
		target.hotDetails = null;
		target.anchorHeader = null;
		target.anchorRoomName = null;
		target.championImg = null;
		target.runnerUpImg = null;
		target.secondRunnerUpImg = null;
		target.numberOneImg = null;
		target.numberTwoImg = null;
		target.numberThreeImg = null;
		target.numberFourImg = null;
		target.sayLay = null;
		target.userSay = null;
		target.sayContentLay = null;
		target.anchorName = null;
		target.firstName = null;
		target.secondName = null;
		target.thirdName = null;
		target.fourName = null;
		target.radioStation = null;

		// Each listener captures target, so clearing it stops the view from keeping the activity
		// reachable. The holder field is then dropped as well.
		view7f0905af.setOnClickListener(null);
		view7f0905af = null;
		view7f0904d7.setOnClickListener(null);
		view7f0904d7 = null;
		view7f0904e3.setOnClickListener(null);
		view7f0904e3 = null;
		view7f0904e0.setOnClickListener(null);
		view7f0904e0 = null;
		view7f0904d4.setOnClickListener(null);
		view7f0904d4 = null;
		view7f09008e.setOnClickListener(null);
		view7f09008e = null;
		view7f0902dd.setOnClickListener(null);
		view7f0902dd = null;
		view7f09047c.setOnClickListener(null);
		view7f09047c = null;
		view7f090616.setOnClickListener(null);
		view7f090616 = null;
		view7f09080b.setOnClickListener(null);
		view7f09080b = null;
		view7f0905d5.setOnClickListener(null);
		view7f0905d5 = null;
		view7f090601.setOnClickListener(null);
		view7f090601 = null;
		view7f090607.setOnClickListener(null);
		view7f090607 = null;
	}
}
