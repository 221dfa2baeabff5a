/*
 * Builds each row's views in code rather than from a layout file. The ViewHolder constructor
 * creates a horizontal row once: an avatar, a weighted text column (name, sex icon, age,
 * signature) and a follow button. build refills that row from a UserFansOrFollowDto every time it
 * is bound. listType, fixed at construction, decides what an unfollowed user's button says: "回关"
 * in the fans list, "关注" in any other list. A tap on the button reads the holder's adapter
 * position at tap time and passes it to the listener given to setListener.
 */
package com.melbelia.playtogether.ui.mine.personhome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.UserFansOrFollowDto;
import com.melbelia.playtogether.ui.mine.personhome.FansOrFollowListActivity;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * Users in a follow, fans or order-taker list: avatar, name, sex icon with age, signature, and a
 * follow button ("已关注" when follow is 1, "关注" otherwise) that reports the row to
 * onItemClickListener.onClick. The button is hidden on the signed-in user's own row. A row tap goes
 * to the OnItemListener.
 */
public class FansOrFollowListAdater extends MutiRecyclerAdapter<UserFansOrFollowDto> {

    /**
     * Used only in build, to turn dp into pixels for the button's corner and stroke; the holder's
     * views are created with the parent's context instead.
     */
    private final Context context;
    /**
     * Compared with FansOrFollowListActivity.FANS_LIST in build; any other value gets the plain
     * "关注" label for users not yet followed.
     */
    private final int listType;
    /**
     * May be null; a button tap checks it at tap time and does nothing while it is unset.
     */
    private onItemClickListener listener;

    public FansOrFollowListAdater(Context context, List<UserFansOrFollowDto> data, int listType) {
        super(data);
        this.context = context;
        this.listType = listType;
    }

    /**
     * Can be called before or after rows are bound, since taps read this field when they happen,
     * not when the row is built.
     */
    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder; the parent's context gives the
        // views the RecyclerView's theme.
        return new ViewHolder(parent.getContext());
    }

    /**
     * Inner, not static, so its tap handler and build can reach the adapter's listener, listType
     * and context.
     */
    class ViewHolder extends BaseViewHolder<UserFansOrFollowDto> {
        final CircleImageView mIvAvatar;
        final TextView mTvName;
        final ImageView mIvSex;
        final TextView mTvAge;
        final TextView mTvRemark;
        final TextView mTvFollow;

        ViewHolder(Context context) {
            // The root LinearLayout is created here and read back through itemView below to
            // configure it.
            super(new LinearLayout(context));
            this.mContext = context;
            int dp10 = Dp2PxUtil.dip2px(context, 10);
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            // The extra 4 is added after the dp conversion, so the side padding is 10 dp plus 4
            // raw pixels, not 14 dp.
            root.setPadding(dp10 + 4, dp10, dp10 + 4, dp10);
            root.setBackgroundColor(Color.WHITE);

            mIvAvatar = new CircleImageView(context);
            int avatar = Dp2PxUtil.dip2px(context, 48);
            root.addView(mIvAvatar, new LinearLayout.LayoutParams(avatar, avatar));

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(dp10, 0, dp10, 0);
            // Width 0 with weight 1 gives the column all the width left after the avatar and the
            // button, so a long name or signature cannot push the button out of the row.
            root.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout firstLine = new LinearLayout(context);
            firstLine.setOrientation(LinearLayout.HORIZONTAL);
            firstLine.setGravity(Gravity.CENTER_VERTICAL);
            column.addView(firstLine);
            mTvName = new TextView(context);
            mTvName.setTextSize(15);
            mTvName.setTextColor(Color.parseColor("#333333"));
            // The right padding keeps the sex icon from touching the end of the name.
            mTvName.setPadding(0, 0, Dp2PxUtil.dip2px(context, 6), 0);
            firstLine.addView(mTvName);
            mIvSex = new ImageView(context);
            int icon = Dp2PxUtil.dip2px(context, 14);
            firstLine.addView(mIvSex, new LinearLayout.LayoutParams(icon, icon));
            mTvAge = new TextView(context);
            mTvAge.setTextSize(12);
            mTvAge.setTextColor(Color.parseColor("#999999"));
            mTvAge.setPadding(Dp2PxUtil.dip2px(context, 2), 0, 0, 0);
            firstLine.addView(mTvAge);
            mTvRemark = new TextView(context);
            mTvRemark.setTextSize(12);
            mTvRemark.setTextColor(Color.parseColor("#999999"));
            // The signature stays on one line and is cut with an ellipsis at the end, so every row
            // keeps the same height.
            mTvRemark.setSingleLine(true);
            mTvRemark.setEllipsize(TextUtils.TruncateAt.END);
            mTvRemark.setPadding(0, Dp2PxUtil.dip2px(context, 4), 0, 0);
            column.addView(mTvRemark);

            mTvFollow = new TextView(context);
            mTvFollow.setTextSize(13);
            mTvFollow.setGravity(Gravity.CENTER);
            int padH = Dp2PxUtil.dip2px(context, 12);
            int padV = Dp2PxUtil.dip2px(context, 5);
            mTvFollow.setPadding(padH, padV, padH, padV);
            // Added last, so the button sits at the right end of the row and takes its size from
            // its text and padding.
            root.addView(mTvFollow);
            // The listener is set once per holder, not in build, so rebinding a recycled row does
            // not create a new listener.
            mTvFollow.setOnClickListener(v -> {
                // getAdapterPosition returns a negative value, and the tap is dropped, while the
                // holder is being removed or the adapter has changes not yet laid out. Reading it
                // at tap time keeps it correct after rows above are inserted or removed.
                int pos = getAdapterPosition();
                if (listener != null && pos >= 0) listener.onClick(pos);
            });
        }

        @Override
        public void build(UserFansOrFollowDto object, int position) {
            GlideUtil.loadPicture(object.getAvatar(), mIvAvatar, R.drawable.default_image);
            mTvName.setText(object.getNickname());
            // Only sex 2 gets the girl icon; 1, 0 or any other value shows the boy icon.
            mIvSex.setImageResource(object.getSex() == 2 ? R.mipmap.home_icon_gril_default : R.mipmap.home_icon_boy_default);
            // Set on every bind because rows are recycled: age 0 or less gives "" rather than
            // leaving the previous user's age; 23 gives "23".
            mTvAge.setText(object.getAge() > 0 ? String.valueOf(object.getAge()) : "");
            // Null or empty introductions show the fixed placeholder text instead of an empty
            // line.
            mTvRemark.setText(TextUtils.isEmpty(object.getIntroduction()) ? "这个人很懒，什么都没留下" : object.getIntroduction());
            // When no "userId" is stored, the 0L default is used, so only a row whose user id is 0
            // counts as the signed-in user's own row.
            boolean self = object.getUserId() == (long) Hawk.get("userId", 0L);
            // Visibility is set both ways, so a recycled row that was hidden for the user's own
            // entry shows its button again.
            mTvFollow.setVisibility(self ? View.GONE : View.VISIBLE);
            boolean followed = object.getFollow() == 1;
            // In the fans list a fan not yet followed back is offered "回关".
            String text = followed ? "已关注" : (listType == FansOrFollowListActivity.FANS_LIST ? "回关" : "关注");
            mTvFollow.setText(text);
            // A new drawable is made on every bind, so rows never share one mutable background;
            // the cost is one allocation per bind.
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(Dp2PxUtil.dip2px(context, 14));
            // Followed: white fill, 1 dp grey stroke and grey text. Not followed: solid #FFC000
            // fill and white text with no stroke. The drawable is fresh, so no stroke is left over
            // from an earlier bind.
            if (followed) {
                bg.setColor(Color.WHITE);
                bg.setStroke(Dp2PxUtil.dip2px(context, 1), Color.parseColor("#CCCCCC"));
                mTvFollow.setTextColor(Color.parseColor("#999999"));
            } else {
                bg.setColor(Color.parseColor("#FFC000"));
                mTvFollow.setTextColor(Color.WHITE);
            }
            mTvFollow.setBackground(bg);
        }
    }

    /**
     * Tap on a row's follow button.
     */
    public interface onItemClickListener {
        /**
         * position is the adapter position at the moment of the tap; the receiver has to map it to
         * its own copy of the data.
         */
        void onClick(int position);
    }
}
