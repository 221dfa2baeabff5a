/*
 * Gift panel whose view is inflated from a layout and bound by ButterKnife in setUp, which both
 * constructors call after filling their own fields. The grid sets selectedGift, and send checks it
 * and reports it. The seat list mixes two unrelated types, so the static helpers userIdOf,
 * isSelected and setSelected switch on type and treat an id of 0 or below as an empty seat.
 * Selection flags live on the caller's own seat objects, which the room constructor resets to
 * false, and getSelectIds reads them back from there.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.ChatVoiceDto;
import com.melbelia.playtogether.dto.UserInfoDto;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Gift panel: the gifts of a ChatGiftDto in a grid, the user's balance, and a send button that
 * hands the chosen gift's position to the listener; the caller sends it.
 * <p>
 * For one receiver (the three-argument constructor) the panel closes after sending. In a chat
 * room (the five-argument constructor) it also shows the room's seats, host first, then the boss
 * seat, then the mic seats, to pick receivers (getSelectIds, getUsername), and a number of gifts
 * (getGiftNum); it stays open so more can be sent, and the caller updates the balance with
 * setBalance.
 */
public class ChatGiftDialog extends Dialog {

    @BindView(R.id.gv_gift)
    GridView mGvGift;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.btn_send)
    BGButton mBtnSend;
    @BindView(R.id.btn_gift_number)
    BGButton giftNumBtn;
    @BindView(R.id.iv_gift_arrow)
    View ivGiftArrow;
    @BindView(R.id.dialog_chat_gift_bg)
    View bg;
    @BindView(R.id.dialog_gift_seat_ll)
    View seatLayout;
    @BindView(R.id.dialog_gift_recycler_view)
    RecyclerView seatRecyclerView;
    @BindView(R.id.dialog_gift_select_text)
    TextView seatSelectTextView;

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    /** The screen that opened the panel (getContext() is a themed wrapper of it). */
    private final Context context;
    /**
     * May be null; the grid then shows no gifts and send always refuses.
     */
    private final ChatGiftDto chatGiftDto;
    /**
     * In single mode, setUp hides the seat views, the count button and the arrow, and send closes
     * the panel after reporting.
     */
    private final boolean single;
    /**
     * Holds UserInfoDto for the host and ChatVoiceDto for the boss and mic seats. The seat adapter
     * gets this same list, so positions match between the two.
     */
    private final List<Object> seats = new ArrayList<>();
    private ChatGiftSeatAdapter seatAdapter;
    private final GiftAdapter giftAdapter = new GiftAdapter();
    /**
     * -1 means no gift is chosen. A grid tap sets it, send checks it, and getView reads it to show
     * the tick.
     */
    private int selectedGift = -1;
    /**
     * Starts at 1 and changes only when a number above 0 is entered in GiftNumDialog.
     */
    private int giftNum = 1;
    private onItemClickListener onItemClickListener;

    public ChatGiftDialog(Context context, ChatGiftDto chatGiftDto, boolean single) {
        super(context, R.style.Dialog);
        this.context = context;
        this.chatGiftDto = chatGiftDto;
        this.single = single;
        // setUp reads chatGiftDto and single, so it runs last. In this constructor, seats stays
        // empty.
        setUp();
    }

    public ChatGiftDialog(Context context, ChatGiftDto chatGiftDto, UserInfoDto owner,
                          List<ChatVoiceDto> voicelist, ChatVoiceDto vipVoice) {
        super(context, R.style.Dialog);
        this.context = context;
        this.chatGiftDto = chatGiftDto;
        this.single = false;
        // The host goes first when given; without a host, the boss seat is at index 0.
        if (owner != null) {
            owner.setSelect(false);
            seats.add(owner);
        }
        // The boss seat keeps its place even when empty.
        ChatVoiceDto boss = vipVoice != null ? vipVoice : new ChatVoiceDto();
        boss.setSelect(false);
        // When no boss is given, a new ChatVoiceDto takes the slot. Like any seat, it can be
        // picked only if userIdOf gives it an id above 0.
        seats.add(boss);
        // Mic seats follow in voicelist order: with a host and three mic seats, the list is host,
        // boss, mic 1, mic 2, mic 3.
        if (voicelist != null) {
            for (ChatVoiceDto voice : voicelist) {
                voice.setSelect(false);
                seats.add(voice);
            }
        }
        setUp();
    }

    private void setUp() {
        setCanceledOnTouchOutside(true);
        // Runs in the constructor, so the bound views exist before show; ButterKnife.bind has to
        // follow setContentView to find them.
        setContentView(R.layout.dialog_chat_gift);
        ButterKnife.bind(this);
        mGvGift.setAdapter(giftAdapter);
        // A tap only records the position and redraws the grid, and a later tap replaces it.
        mGvGift.setOnItemClickListener((parent, view, position, id) -> {
            selectedGift = position;
            giftAdapter.notifyDataSetChanged();
        });
        setBalance(chatGiftDto);
        giftNumBtn.setText("x" + giftNum);
        bg.setOnClickListener(v -> dismiss());
        mBtnSend.setOnClickListener(v -> send());
        // Returns early, so the count and seat listeners are never set up and seatAdapter stays
        // null in single mode.
        if (single) {
            seatLayout.setVisibility(View.GONE);
            seatRecyclerView.setVisibility(View.GONE);
            seatSelectTextView.setVisibility(View.GONE);
            giftNumBtn.setVisibility(View.GONE);
            ivGiftArrow.setVisibility(View.GONE);
            return;
        }
        // Shared by the count button and the arrow. The entry is trimmed and parsed: " 10 " sets
        // 10, "0" or "-3" are ignored without a message, and text that is not a number or is too
        // large for an int, such as "99999999999", shows a toast. In each of those failing cases
        // the old count stays.
        View.OnClickListener numberClick = v -> {
            GiftNumDialog numDialog = new GiftNumDialog(context);
            numDialog.setOnClickReplyListenter(content -> {
                try {
                    int number = Integer.parseInt(content.trim());
                    if (number > 0) {
                        giftNum = number;
                        giftNumBtn.setText("x" + giftNum);
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "请输入正确的数量", Toast.LENGTH_SHORT).show();
                }
            });
            numDialog.show();
        };
        giftNumBtn.setOnClickListener(numberClick);
        ivGiftArrow.setOnClickListener(numberClick);
        seatAdapter = new ChatGiftSeatAdapter(context, seats);
        // Taps on seats with no user id above 0 do nothing; otherwise the tap flips that seat's
        // flag and redraws only that seat.
        seatAdapter.setOnItemClickListener((view, position) -> {
            Object seat = seats.get(position);
            if (userIdOf(seat) > 0) {
                setSelected(seat, !isSelected(seat));
                seatAdapter.notifyItemChanged(position);
            }
        });
        seatRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        seatRecyclerView.setAdapter(seatAdapter);
        seatSelectTextView.setText("全选");
        seatSelectTextView.setOnClickListener(v -> {
            // Picks every occupied seat when fewer are picked than are occupied, and otherwise
            // clears them all. With 3 occupied and 2 picked, a tap picks all 3 and shows 取消全选; a
            // second tap clears them and shows 全选.
            boolean selectAll = getSelectIds().size() < occupiedSeats();
            for (Object seat : seats) {
                if (userIdOf(seat) > 0) {
                    setSelected(seat, selectAll);
                }
            }
            seatSelectTextView.setText(selectAll ? "取消全选" : "全选");
            seatAdapter.notifyDataSetChanged();
        });
    }

    private void send() {
        // Refuses with a toast when there is no data, no list, or a stored position outside the
        // list.
        if (chatGiftDto == null || chatGiftDto.getGiftList() == null
                || selectedGift < 0 || selectedGift >= chatGiftDto.getGiftList().size()) {
            Toast.makeText(getContext(), "请选择礼物", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reports only the position and does not check receivers, so in room mode the caller is
        // told even while getSelectIds is empty.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(selectedGift);
        }
        if (single) {
            dismiss();
        }
    }

    /**
     * Counts the seats whose user id is above 0, which the select-all toggle compares with the
     * number picked.
     */
    private int occupiedSeats() {
        int count = 0;
        for (Object seat : seats) {
            if (userIdOf(seat) > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Any other type, including null, gives 0 and so counts as an empty seat.
     */
    private static long userIdOf(Object seat) {
        if (seat instanceof UserInfoDto) {
            return ((UserInfoDto) seat).getUserId();
        }
        if (seat instanceof ChatVoiceDto) {
            return ((ChatVoiceDto) seat).getUserId();
        }
        return 0;
    }

    private static boolean isSelected(Object seat) {
        if (seat instanceof UserInfoDto) {
            return ((UserInfoDto) seat).isSelect();
        }
        // A null or foreign object counts as not picked.
        return seat instanceof ChatVoiceDto && ((ChatVoiceDto) seat).isSelect();
    }

    /**
     * Objects of any other type are left unchanged.
     */
    private static void setSelected(Object seat, boolean select) {
        if (seat instanceof UserInfoDto) {
            ((UserInfoDto) seat).setSelect(select);
        } else if (seat instanceof ChatVoiceDto) {
            ((ChatVoiceDto) seat).setSelect(select);
        }
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The user ids of the seats picked as receivers; empty when none is picked. */
    public Set<Long> getSelectIds() {
        // The LinkedHashSet keeps seat order and drops repeats: if one user holds two picked
        // seats, the id appears once, in the place of its first seat.
        Set<Long> ids = new LinkedHashSet<>();
        for (Object seat : seats) {
            if (isSelected(seat) && userIdOf(seat) > 0) {
                ids.add(userIdOf(seat));
            }
        }
        return ids;
    }

    /** The nickname of the seated user with this id, or "" when nobody with it is seated. */
    public String getUsername(Long userId) {
        for (Object seat : seats) {
            // The Long is unboxed to compare with the long id; a null userId matches nothing and
            // ends with "". The first seat with that id wins.
            if (userId != null && userIdOf(seat) == userId) {
                if (seat instanceof UserInfoDto) {
                    return ((UserInfoDto) seat).getNickname();
                }
                return ((ChatVoiceDto) seat).getNickname();
            }
        }
        return "";
    }

    /** How many of the gift to send to each receiver (1 unless changed). */
    public int getGiftNum() {
        return giftNum;
    }

    /** Shows the balance of the given gift data. */
    public void setBalance(ChatGiftDto chatGiftDto) {
        // Null data or a null balance shows 0. stripTrailingZeros with toPlainString shows 12.50
        // as 12.5 and 100.00 as 100, not 1E+2.
        BigDecimal balance = chatGiftDto == null || chatGiftDto.getBalance() == null ? BigDecimal.ZERO : chatGiftDto.getBalance();
        mTvBalance.setText("余额：" + balance.stripTrailingZeros().toPlainString());
    }

    @Override
    protected void onStart() {
        // Runs each time the panel is shown, placing it at the bottom at full screen width and
        // content height.
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getContext().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private class GiftAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Gives zero rows when the data or the list is null, so getItem is only asked for
            // positions that exist.
            return chatGiftDto == null || chatGiftDto.getGiftList() == null ? 0 : chatGiftDto.getGiftList().size();
        }

        @Override
        public ChatGiftDto.GiftListBean getItem(int position) {
            return chatGiftDto.getGiftList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_room_gift_item, parent, false);
            }
            ChatGiftDto.GiftListBean gift = getItem(position);
            // Rows are reused, so every field, including the tick, is set on each call to clear
            // what a previous gift left. A null price shows 0, and 5.00 shows as 5币.
            GlideUtil.loadPicture(gift.getGiftImage(), (ImageView) convertView.findViewById(R.id.gift_img));
            ((TextView) convertView.findViewById(R.id.gift_name)).setText(gift.getGiftName());
            ((TextView) convertView.findViewById(R.id.gift_price)).setText(
                    (gift.getGiftPrice() == null ? "0" : gift.getGiftPrice().stripTrailingZeros().toPlainString()) + "币");
            // INVISIBLE rather than GONE keeps the tick's space, so a cell keeps its size whether
            // chosen or not.
            convertView.findViewById(R.id.is_checked).setVisibility(position == selectedGift ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
