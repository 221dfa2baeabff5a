/*
 * Shows a list of HomeDataListDto entries as player cards. type, fixed at construction, picks the
 * row layout in onCreateViewHolder and decides in build whether the remark fills the skill field.
 * build resets every view from one item: online state, chatting badge, voice button, gender icon,
 * score, labels, price and game badges. Tapping the voice button hands the item's voice URL and
 * current row position to the listener set via setOnItemPlayClickListener, while the play state
 * shown comes from the item's isPlaying flag at bind time.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.HomeDataListDto;
import com.melbelia.playtogether.widget.RatingBar;
import com.melbelia.playtogether.widget.chatroom.ChatingViewSmall;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;

import java.util.List;

public class ManitoAdapter extends MutiRecyclerAdapter<HomeDataListDto> {

    /**
     * Optional; while it is null, voice taps on items with a URL do nothing.
     */
    private onItemPlayClickListener onItemPlayClickListener;
    /**
     * Only the value 2 is tested: it selects item_mantio_master and shows remarks, and any other
     * value uses item_mantio.
     */
    private int type;
    /**
     * Handed to each holder, which needs an MBaseActivity for chatingView.setOnClick.
     */
    private MBaseActivity mContext;

    public ManitoAdapter(MBaseActivity mContext, List<HomeDataListDto> data, int type) {
        super(data);
        this.type = type;
        this.mContext = mContext;
    }

    /**
     * Each click reads this field when it happens, so holders bound earlier also use a newly set
     * listener.
     */
    public void setOnItemPlayClickListener(ManitoAdapter.onItemPlayClickListener onItemPlayClickListener) {
        this.onItemPlayClickListener = onItemPlayClickListener;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; with type 2 every row gets the master layout.
        if (type == 2) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mantio_master, parent, false), mContext);
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mantio, parent, false), mContext);
        }
    }

    /**
     * Non-static inner class, so build and its click handler read the adapter's type and listener
     * fields directly.
     */
    class ViewHolder extends BaseViewHolder<HomeDataListDto> {
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_price)
        TextView mIvPrice;
        @BindView(R.id.tv_tip)
        TextView mTvTip;
        @BindView(R.id.ll_tips)
        LinearLayout mLlTips;
        @BindView(R.id.view_voice)
        View mViewVoice;
        @BindView(R.id.iv_star)
        RatingBar mIvScore;
        @BindView(R.id.tv_order)
        TextView mTvOrder;
        @BindView(R.id.tv_commentNum)
        TextView mTvCommentNum;
        @BindView(R.id.tv_game_name)
        BGButton mTvGameName;
        @BindView(R.id.tv_game_level)
        BGButton mTvGameLevel;
        @BindView(R.id.tv_game_area)
        BGButton mTvGameArea;
        @BindView(R.id.tv_mantio_master_skill)
        TextView mTvSkill;
        @BindView(R.id.iv_online)
        ImageView ivOnline;
        @BindView(R.id.tvOnline)
        TextView tvOnline;

        @BindView(R.id.mantio_chat_ing)
        ChatingViewSmall chatingView;

        /**
         * Same object as the one given to mContext, kept under the MBaseActivity type for
         * chatingView.setOnClick.
         */
        private MBaseActivity activity;

        public ViewHolder(View itemView, MBaseActivity mContext) {
            super(itemView);
            this.mContext = mContext;
            this.activity = mContext;
        }

        @Override
        public void build(HomeDataListDto object, int position) {


            // Only 1 counts as online; every other value shows the offline icon and label. Both
            // branches set both views, so a reused row never keeps the previous item's state.
            if (object.getIsOnline() == 1) {
                ivOnline.setImageResource(R.mipmap.icon_online);
                tvOnline.setText("在线");
            } else {
                ivOnline.setImageResource(R.mipmap.icon_offline);
                tvOnline.setText("离线");
            }

            // chattingInfo is read only when isChating is 1, giving the badge the room ids,
            // classify name and title for its click; otherwise GONE removes it from the layout.
            if (object.getIsChating() == 1){
                chatingView.setVisibility(View.VISIBLE);
                LogUtils.i(object.toString());
                chatingView.setOnClick(activity,object.getChattingInfo().getRoomId(),object.getChattingInfo().getChatRoomId(),object.getChattingInfo().getChatRoomClassifyName(),object.getChattingInfo().getTitle());
            }else {
                chatingView.setVisibility(View.GONE);
            }

            // The voice button is hidden with GONE when CheckUtil.isNull reports no voice URL.
            if (CheckUtil.isNull(object.getUserInfo().getVideoUrl())) {
                mViewVoice.setVisibility(View.GONE);
            } else {
                mViewVoice.setVisibility(View.VISIBLE);
            }
            // Sex 2 gets the girl icon; every other value gets the boy icon.
            if (object.getUserInfo().getSex() == 2) {
                mIvSex.setImageResource(R.mipmap.home_icon_gril_default);
            } else {
                mIvSex.setImageResource(R.mipmap.home_icon_boy_default);
            }
            mIvScore.setStar(object.getCommentScore());
            GlideUtil.loadPicture(object.getUserInfo().getAvatar(), mIvAvatar, R.drawable.default_image);
            mTvName.setText(object.getUserInfo().getNickname());
            // Joins labels with "  |  " between them and none after the last, e.g. [A, B, C]
            // becomes "A  |  B  |  C"; one label gives just that label and an empty list gives "".
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < object.getLabelList().size(); i++) {
                if (i == object.getLabelList().size() - 1) {
                    buffer.append(object.getLabelList().get(i));
                } else {
                    buffer.append(object.getLabelList().get(i));
                    buffer.append("  |  ");
                }
            }

            mTvTip.setText(buffer.toString());
            // Minimum price followed by a fixed suffix, e.g. 20 gives "20币起".
            mIvPrice.setText(object.getMinPrice() + "币起");
            // Each game badge hides when CheckUtil.isNull reports its value absent, and its text
            // is set either way.
            if (CheckUtil.isNull(object.getGameClassify())) {
                mTvGameName.setVisibility(View.GONE);
            } else {
                mTvGameName.setVisibility(View.VISIBLE);
            }
            mTvGameName.setText(object.getGameClassify());
            if (CheckUtil.isNull(object.getGameLevel())) {
                mTvGameLevel.setVisibility(View.GONE);
            } else {
                mTvGameLevel.setVisibility(View.VISIBLE);
            }
            mTvGameLevel.setText(object.getGameLevel());
            if (CheckUtil.isNull(object.getGameZoneName())) {
                mTvGameArea.setVisibility(View.GONE);
            } else {
                mTvGameArea.setVisibility(View.VISIBLE);
            }
            mTvGameArea.setText(object.getGameZoneName());
            mTvCommentNum.setText(object.getCommentCount() + "条评价>");
            mTvOrder.setText(object.getOrderCount() + "次接单");
            mIvPrice.setVisibility(View.VISIBLE);

            // The icon reflects the item's flag only at bind time, so it switches between
            // animation and static image only when the row is bound again.
            if (object.isPlaying()) {
                // 正在播放的

                mViewVoice.setBackgroundResource(R.drawable.fraw_voice_anim);
                // Setting an animation-list background yields an AnimationDrawable, which stays on
                // its first frame until start is called.
                AnimationDrawable background = (AnimationDrawable) mViewVoice.getBackground();
                background.start();
            } else {
                // 不是正在播放的

                mViewVoice.setBackgroundResource(R.mipmap.b_ic_music_3);
            }
            // A new listener replaces the old one on each bind, so the handler always sees the
            // item now shown in this row.
            mViewVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CheckUtil.isNull(object.getUserInfo().getVideoUrl())) {
                        Toast.makeText(mContext, "无语音链接", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (onItemPlayClickListener != null) {
                        // getLayoutPosition is read at click time, so the reported position
                        // follows the row even if it moved after binding.
                        onItemPlayClickListener.play(object.getUserInfo().getVideoUrl(), getLayoutPosition());
                    }
                }
            });

            // Other types leave mTvSkill untouched.
            if (type == 2) {
                mTvSkill.setText(object.getRemark());
            }
        }

    }

    public interface onItemPlayClickListener {
        void play(String url, int position);
    }
}
