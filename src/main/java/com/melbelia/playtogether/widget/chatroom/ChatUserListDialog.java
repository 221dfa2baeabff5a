/*
 * Shows a bottom sheet listing room users, with a role badge per row and action buttons that are
 * passed back to a caller-supplied listener. The three-argument constructor sets the layout, binds
 * the views, turns off pull-to-refresh and load-more, and attaches an adapter for the initial
 * list. setDatas later swaps the list, and onStart sizes and positions the window each time the
 * dialog starts. Row clicks go through the adapter to the onItemClickOnWheat listener.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.chatroom.UserDto;
import com.melbelia.playtogether.widget.LevelView;
import com.norsarix.library.adapter.MBaseAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.CoustomRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ChatUserListDialog extends Dialog {

    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    @BindView(R.id.tv_shangmai)
    TextView tvShangmai;
    /**
     * Starts empty and is replaced only by setDatas. The constructor hands its own list argument
     * straight to the adapter instead.
     */
    private List<UserDto> mDatas = new ArrayList<>();
    private UserListOnWheatAdapter mAdapter;
    private String mCurHxid;

    public ChatUserListDialog(Context context) {
        super(context);
    }

    public ChatUserListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor sets the content view, binds the fields and creates mAdapter. setDatas
     * and setOnItemClickOnWheat depend on that adapter.
     */
    public ChatUserListDialog(Context context, List<UserDto> mDatas, String curHxid) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.creater_gift_dialog_layout);
        ButterKnife.bind(this);
        mCurHxid = curHxid;
        mRefLayout.enableLoadMore(false);
        mRefLayout.enabelRefresh(false);
        // curHxid goes to the adapter, which compares it with each row's hx id to decide which row
        // is the host row.
        mAdapter = new UserListOnWheatAdapter(context, mDatas, curHxid);
        mListView.setAdapter(mAdapter);

    }

    protected ChatUserListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The new list replaces the adapter's data, and notifyDataSetChanged redraws the rows.
     * Skipping the notify would leave stale rows on screen.
     */
    public void setDatas(List<UserDto> datas) {
        mDatas = datas;
        mAdapter.setData(mDatas);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置window窗口的动画
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        // Dialog spans the full width and two thirds of the screen height
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // On an 1800-pixel-tall display the window height works out to 1200 pixels, with the int
        // cast dropping any fraction.
        double precent = 0.6666666666666666;
        window.setLayout(dm.widthPixels, (int) (dm.heightPixels * precent));
    }

    /**
     * The listener is stored on the adapter and read when a button is clicked, so it can be set
     * after rows are bound.
     */
    public void setOnItemClickOnWheat(onItemClickOnWheat onItemClickOnWheat) {
        mAdapter.setOnItemClickOnWheat(onItemClickOnWheat);
    }

    /**
     * Binds each UserDto to a row. The row whose hx id equals the current one gets the host badge
     * and no action buttons, and every other row gets a guest badge with its kick and mute buttons
     * shown.
     */
    public static class UserListOnWheatAdapter extends MBaseAdapter<UserDto> {
        private onItemClickOnWheat onItemClickOnWheat;

        private String mCurHxid;

        UserListOnWheatAdapter(Context context, List<UserDto> data, String curHxid) {
            super(context, data, R.layout.item_user_list);
            mCurHxid = curHxid;
        }

        @Override
        protected void newView(View convertView, int position) {
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        @Override
        protected void holderView(View convertView, UserDto itemObject, int position) {
            // The holder was stored as the row's tag in newView, so a reused row skips the view
            // lookups.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            GlideUtil.loadPicture(itemObject.getAvatar(), holder.mIvAvatar, R.drawable.default_image);
            holder.mTvName.setText(itemObject.getNickname());
            // getHxId() is the receiver of the comparison, so it must not be null for any listed
            // user.
            if (itemObject.getHxId().equals(mCurHxid)) {
                holder.tvDonTake.setVisibility(View.GONE);
                holder.tvOutRoom.setVisibility(View.GONE);
                holder.tvAdmin.setText("主持");
                holder.tvAdmin.setBackgroundResource(R.drawable.orange_rectangle);
                holder.tvAdmin.setTextColor(holder.adminColors);
                // The host branch restores the colours and padding that the layout gave tvAdmin,
                // saved when the holder was made. This undoes the guest styling if the row was
                // reused from a guest row.
                holder.tvAdmin.setPadding(holder.adminPadding[0], holder.adminPadding[1],
                        holder.adminPadding[2], holder.adminPadding[3]);
            } else {
                holder.tvDonTake.setVisibility(View.VISIBLE);
                holder.tvOutRoom.setVisibility(View.VISIBLE);
                holder.tvAdmin.setText("游客");
                holder.tvAdmin.setBackgroundResource(R.drawable.orange_little_rectangle);
                holder.tvAdmin.setTextColor(Color.parseColor("#FB726A"));
                // Guest rows get a fixed colour and 50-pixel side padding, overriding the layout
                // values saved in the holder.
                holder.tvAdmin.setPadding(50, 0, 50, 0);
            }
            holder.levelView.setLevel(itemObject.getVipLevel());
            // Listeners are replaced on every bind so they capture the current item. A recycled
            // row then acts on the user it now shows. This click goes through the interface's
            // default onAgree with the UserDto.
            holder.tvRider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickOnWheat.onAgree(itemObject);

                }
            });

            holder.tvDonTake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickOnWheat.onShutUp(itemObject);
                }
            });

            holder.tvOutRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickOnWheat.onOut(itemObject);
                }
            });
        }

        /**
         * All rows share one listener, read at click time through the adapter's field.
         */
        void setOnItemClickOnWheat(onItemClickOnWheat onItemClickOnWheat) {
            this.onItemClickOnWheat = onItemClickOnWheat;
        }

        class ViewHolder {
            @BindView(R.id.item_shangmai_avatar)
            CircleImageView mIvAvatar;
            @BindView(R.id.tv_admin)
            TextView tvAdmin;
            @BindView(R.id.item_shangmai_level)
            LevelView levelView;
            @BindView(R.id.ll_name)
            LinearLayout llName;
            @BindView(R.id.tv_out_room)
            TextView tvOutRoom;
            @BindView(R.id.tv_don_take)
            TextView tvDonTake;
            @BindView(R.id.tv_rider)
            TextView tvRider;
            @BindView(R.id.tv_Name)
            TextView mTvName;
            /**
             * adminColors and adminPadding capture tvAdmin's layout defaults before any bind
             * changes them. They are the only record of those values once a guest row has been
             * styled.
             */
            final ColorStateList adminColors;
            final int[] adminPadding;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                adminColors = tvAdmin.getTextColors();
                adminPadding = new int[]{tvAdmin.getPaddingLeft(), tvAdmin.getPaddingTop(),
                        tvAdmin.getPaddingRight(), tvAdmin.getPaddingBottom()};
            }
        }
    }

    /**
     * Receives the row actions. Every UserDto passed here comes from the row that was clicked.
     */
    public interface onItemClickOnWheat {
        /** A listed user has no apply record, so the apply id is 0. */
        default void onAgree(UserDto data) {
            onAgree(0, data.getUserId(), data.getHxId());
        }

        /**
         * Implementations get the user's id and hx id split out. List rows always pass 0 as the
         * apply id through the default method.
         */
        void onAgree(long applyId, long userId, String hxId);

        void onShutUp(UserDto data);

        void onOut(UserDto data);
    }
}
