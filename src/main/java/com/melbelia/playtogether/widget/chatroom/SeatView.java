/*
 * A chat-room seat tile that shows an avatar, a name, an optional role tag and a speaking
 * highlight. XML attributes set the seat kind and tag, which choose the placeholder image and the
 * tag label. At runtime the name, avatar and hxId are filled in, and setDefault empties the seat
 * again. setSpeakerBg shows the highlight only when the given hxId matches the seat's own, and a
 * handler message clears it one second later.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;

/**
 * 座位组件
 */
public class SeatView extends RelativeLayout {

  @BindView(R.id.seat_speaker_bg)
  ImageView speakerBg;
  @BindView(R.id.seat_tag)
  TextView seatTagText;
  @BindView(R.id.seat_name)
  TextView seatNameText;
  @BindView(R.id.seat_avatar)
  CircleImageView seatAvatar;

  private String seatTag;
  private int seatType = 0;//0普通座位 1心动嘉宾座位 2主持人座位
  private String hxId = "";//环信id

  public SeatView(Context context) {
    super(context);
    initView(context);

  }

  public SeatView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
    // The one-argument constructor skips attributes, leaving seatType at 0 and no tag, so the tag
    // view keeps its layout state.
    setInitAttrs(context, attrs);

  }

  public SeatView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
    setInitAttrs(context, attrs);

  }

  private void setInitAttrs(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeatView);
    // Attributes are read by index, so 0 and 1 must follow the attribute order of the SeatView
    // styleable; a missing type defaults to 0.
    seatTag = typedArray.getString(0);
    seatType = typedArray.getInteger(1, 0);

    seatTagText.setVisibility(VISIBLE);
    if ("boss".equals(seatTag)) {
      seatTagText.setText("老板");
      seatTagText.setBackgroundResource(R.drawable.chatroom_seat_boss);
    } else if ("owner".equals(seatTag)) {
      seatTagText.setText("主持人");
      seatTagText.setBackgroundResource(R.drawable.chatroom_seat_owner);
    } else {
      seatTagText.setVisibility(GONE);
    }

    if (seatType == 1) {//心动嘉宾座位
      seatAvatar.setImageResource(R.mipmap.chatroom_img_live_heart);
      // A boss tag on a type 1 seat gets a different label but keeps the boss background.
      if ("boss".equals(seatTag)) {
        seatTagText.setText("嘉宾");
      }
    } else if (seatType == 2) {//主持人座位
      seatAvatar.setImageResource(R.mipmap.chatroom_img_live_microphone);
    } else {
      seatAvatar.setImageResource(R.mipmap.chatroom_img_live_sofa);
    }

    // Recycled only after all reads, as TypedArray requires.
    typedArray.recycle();
  }

  private void initView(Context context) {
    inflate(context, R.layout.view_chat_room_seat, this);
    ButterKnife.bind(this);
  }

  public void setDefault() {
    // Repeats the placeholder choice from setInitAttrs, so an emptied seat looks as it did when
    // first inflated.
    seatAvatar.setBackground(null);
    if (seatType == 1) {
      seatAvatar.setImageResource(R.mipmap.chatroom_img_live_heart);
    } else if (seatType == 2) {
      seatAvatar.setImageResource(R.mipmap.chatroom_img_live_microphone);
    } else {
      seatAvatar.setImageResource(R.mipmap.chatroom_img_live_sofa);
    }
    setName("");
    setHxId("");
    setOnClickListener(null);
  }

  public void setName(String name) {
    seatNameText.setText(name);
  }

  public void setHxId(String hxId) {
    this.hxId = hxId;
  }

  public String getHxId() {
    return hxId;
  }

  /** Nothing records a mute on the seat, so its user can always be muted from here. */
  public boolean isCanInoput() {
    return true;
  }

  public void setSpeakerBg(String hxId) {
    // A null-safe match, so only the seat whose hxId equals the speaker's id lights up.
    if (this.hxId != null && this.hxId.equals(hxId )) {
        GlideUtil.loadSpeakPicture(  R.drawable.speakers_bg,speakerBg);
      // Removing any pending clear before sending a new one keeps the highlight on while the user
      // keeps talking, because each call moves the clear one second further out.
      handler.removeMessages(0);
      handler.sendEmptyMessageDelayed(0, 1000);
    }
  }

  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Runs on the thread that created the seat, so it can touch the views directly.
      speakerBg.setBackground(null);
      speakerBg.setImageResource(0);
      //清除发言效果并释放图片缓存
      GlideUtil.clearMemory();
    }
  };


  public void setAvatar(String url) {
    if (seatType == 1) {
      GlideUtil.loadPicture(url,seatAvatar,R.mipmap.chatroom_img_live_heart);
    } else if (seatType == 2) {
      GlideUtil.loadPicture(url,seatAvatar,R.mipmap.chatroom_img_live_microphone);
    } else {
      GlideUtil.loadPicture(url,seatAvatar,R.mipmap.chatroom_img_live_sofa);
    }
  }

  public boolean isVip() {
    // Only the boss tag counts as VIP, whatever the seat type.
    return "boss".equals(seatTag);
  }
}
