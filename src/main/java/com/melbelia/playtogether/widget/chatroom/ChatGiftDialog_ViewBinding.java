/*
 * Attaches the views of a gift dialog's layout to the dialog's fields and detaches them again. The
 * constructor looks up each view by resource id under a root view and stores it in the matching
 * field on the dialog. unbind() clears those same fields and may be called only once.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.BGButton;

public class ChatGiftDialog_ViewBinding implements Unbinder {
  private ChatGiftDialog target;

  /**
   * With no root view given, the search starts at the dialog window's decor view, so the dialog's
   * content must already be set.
   */
  public ChatGiftDialog_ViewBinding(ChatGiftDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatGiftDialog_ViewBinding(ChatGiftDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view is not of the requested class. A binding that returns therefore has all nine fields
    // filled.
    target.mGvGift = Utils.findRequiredViewAsType(source, R.id.gv_gift, "field 'mGvGift'", GridView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnSend'", BGButton.class);
    target.giftNumBtn = Utils.findRequiredViewAsType(source, R.id.btn_gift_number, "field 'giftNumBtn'", BGButton.class);
    target.ivGiftArrow = Utils.findRequiredView(source, R.id.iv_gift_arrow, "field 'ivGiftArrow'");
    target.bg = Utils.findRequiredView(source, R.id.dialog_chat_gift_bg, "field 'bg'");
    target.seatLayout = Utils.findRequiredView(source,R.id.dialog_gift_seat_ll,"field 'seatLayout'");
    target.seatRecyclerView = Utils.findRequiredViewAsType(source,R.id.dialog_gift_recycler_view,"field 'seatRecyclerView'", RecyclerView.class);
    target.seatSelectTextView = Utils.findRequiredViewAsType(source,R.id.dialog_gift_select_text,"field 'seatSelectTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatGiftDialog target = this.target;
    // The target reference is cleared first, so a second unbind() call hits this check and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvGift = null;
    target.mTvBalance = null;
    target.mBtnSend = null;
    target.giftNumBtn = null;
    target.ivGiftArrow = null;
    target.bg= null;
    target.seatLayout = null;
    target.seatRecyclerView = null;
    target.seatSelectTextView = null;
  }
}
