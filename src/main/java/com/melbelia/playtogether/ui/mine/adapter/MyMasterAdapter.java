/*
 * Lists masters as rows built from MasterListDto: avatar, nickname, a sex icon, star rating, game
 * classify name, labels joined into one line and the order count. Every build hides several views
 * in the row layout, namely the price, game level and comment count views and the voice view.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.MasterListDto;
import com.melbelia.playtogether.widget.RatingBar;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;

import java.util.List;

public class MyMasterAdapter extends MutiRecyclerAdapter<MasterListDto> {

    public MyMasterAdapter(List<MasterListDto> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This holder takes the inflated view first and the parent's context second, the reverse
        // order of MyCollectionAdapter's holder.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mantio, parent, false), parent.getContext());
    }

    class ViewHolder extends BaseViewHolder<MasterListDto> {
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
        View mIvVoice;
        @BindView(R.id.iv_star)
        RatingBar ivStar;
        @BindView(R.id.tv_order)
        TextView mTvOrder;
        @BindView(R.id.tv_commentNum)
        TextView mTvCommentNum;
        @BindView(R.id.tv_game_name)
        BGButton mTvGameName;
        @BindView(R.id.tv_game_level)
        BGButton mTvGameLevel;

        public ViewHolder(View mContentView, Context mContext) {
            super(mContentView);
            this.mContext = mContext;
        }

        @Override
        public void build(MasterListDto object, int position) {

            // Sex 2 selects the girl icon and any other value the boy icon; the star rating is set
            // the same way in both branches.
            if (object.getUserInfo().getSex() == 2) {
                mIvSex.setImageResource(R.mipmap.home_icon_gril_default);
                ivStar.setStar(object.getCommentScore());
            } else {
                mIvSex.setImageResource(R.mipmap.home_icon_boy_default);
                ivStar.setStar(object.getCommentScore());
            }
            CheckUtil.isNull(object.getGameClassify());
            mTvGameName.setText(object.getGameClassify());
            mTvGameLevel.setVisibility(View.GONE);
            GlideUtil.loadPicture(object.getUserInfo().getAvatar(), mIvAvatar, R.drawable.default_image);
            mTvName.setText(object.getUserInfo().getNickname());
            mIvPrice.setVisibility(View.GONE);
            // Labels are joined with '  |  ' between them and none after the last, so [a, b, c]
            // gives 'a  |  b  |  c' and an empty list leaves the tip empty.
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
            // The order count is shown with a fixed text suffix appended directly, with no space
            // between them.
            mTvOrder.setText(object.getOrderCount() + "次接单");
            mTvCommentNum.setVisibility(View.GONE);
            // INVISIBLE, unlike the GONE views above, keeps the voice view's space in the row.
            mIvVoice.setVisibility(View.INVISIBLE);
        }
    }
}
