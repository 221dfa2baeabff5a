/*
 * Binds mentor rows from HomeDataListDto and fetches the deposit rules when asked.
 * onCreateViewHolder inflates item_home_master and binds the adapter to that view through
 * ButterKnife, so the deposit icon calls onViewClicked. It then wraps the view in ViewHolder,
 * which looks up every child once. build fills a row from the item's user info, online flag,
 * charge status, labels and chat-room info, and skips any view the layout lacks. onViewClicked
 * posts through Kalle and opens a DepositDialog on mContext with the returned text.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.DepositIntruductionDto;
import com.melbelia.playtogether.dto.HomeDataListDto;
import com.melbelia.playtogether.widget.DepositDialog;
import com.melbelia.playtogether.widget.RatingBar;
import com.melbelia.playtogether.widget.chatroom.ChatingViewSmall;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.List;

/**
 * Mentor (导师) rows of the home list and of the mentor category list, from HomeDataListDto:
 * avatar, sex, online state, name, rating, service title, price (免费 when chargeStatus is 1,
 * otherwise timesPrice 元/次), game, labels, order and review counts, and the "in a chat room"
 * badge. Each row's deposit icon (iv_deposit) is bound to this adapter's onViewClicked, which
 * shows the deposit rules.
 */
public class HomeMasterAdapter extends MutiRecyclerAdapter<HomeDataListDto> {

    /**
     * The activity serves as the request's dialog host, as the owner of DepositDialog and toasts,
     * and is handed to the chat badge; its MBaseActivity type is what gives access to showToast.
     */
    private final MBaseActivity mContext;

    public HomeMasterAdapter(MBaseActivity mContext, List<HomeDataListDto> data) {
        super(data);
        this.mContext = mContext;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params;
        // RecyclerView attaches the view itself later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_master, parent, false);
        // The deposit icon's click goes to this adapter (HomeMasterAdapter_ViewBinding).
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    /**
     * Loads the deposit rules from the server and shows them in a DepositDialog.
     */
    public void onViewClicked() {
        // Every tap sends a fresh POST with no parameters. concat adds no separator, so the path
        // is joined directly to whatever BaseHostUrl ends with.
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getDepositIntruduction.json"))
                .perform(new DialogCallback<DepositIntruductionDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<DepositIntruductionDto, APIException> response) {
                        // A success without a depositIntruduction shows nothing at all; a toast
                        // with the exception message appears only when the response failed.
                        if (response.isSucceed() && response.succeed().getDepositIntruduction() != null) {
                            new DepositDialog(mContext, response.succeed().getDepositIntruduction().getTValue()).show();
                        } else if (!response.isSucceed()) {
                            mContext.showToast(response.failed().getMessage());
                        }
                    }
                });
    }

    /**
     * The holder is an inner, non-static class so that build can reach
     * HomeMasterAdapter.this.mContext for the chat badge.
     */
    class ViewHolder extends BaseViewHolder<HomeDataListDto> {
        ImageView mIvAvatar;
        ImageView mIvSex;
        TextView mTvName;
        TextView mTvPrice;
        TextView mTvTip;
        RatingBar mIvScore;
        TextView mTvOrder;
        TextView mTvCommentNum;
        TextView mTvGameName;
        TextView mTvGameLevel;
        TextView mTvGameArea;
        TextView mTvSkill;
        ImageView ivOnline;
        TextView tvOnline;
        ImageView ivDeposit;
        View mViewVoice;
        ChatingViewSmall chatingView;

        ViewHolder(View itemView) {
            super(itemView);
            // An id absent from the layout leaves its field null, and setText, showOrHide and the
            // explicit checks in build then skip that view.
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mIvSex = itemView.findViewById(R.id.iv_sex);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvPrice = itemView.findViewById(R.id.iv_price);
            mTvTip = itemView.findViewById(R.id.tv_tip);
            mIvScore = itemView.findViewById(R.id.iv_star);
            mTvOrder = itemView.findViewById(R.id.tv_order);
            mTvCommentNum = itemView.findViewById(R.id.tv_commentNum);
            mTvGameName = itemView.findViewById(R.id.tv_game_name);
            mTvGameLevel = itemView.findViewById(R.id.tv_game_level);
            mTvGameArea = itemView.findViewById(R.id.tv_game_area);
            mTvSkill = itemView.findViewById(R.id.tv_mantio_master_skill);
            ivOnline = itemView.findViewById(R.id.iv_online);
            tvOnline = itemView.findViewById(R.id.tvOnline);
            ivDeposit = itemView.findViewById(R.id.iv_deposit);
            mViewVoice = itemView.findViewById(R.id.view_voice);
            chatingView = itemView.findViewById(R.id.mantio_chat_ing);
        }

        @Override
        public void build(HomeDataListDto object, int position) {
            HomeDataListDto.UserInfoBean user = object.getUserInfo();
            if (user != null) {
                GlideUtil.loadPicture(user.getAvatar(), mIvAvatar, R.drawable.default_image);
                setText(mTvName, user.getNickname());
                if (mIvSex != null) {
                    // Sex 2 selects the girl icon; every other value, including 0, selects the boy
                    // icon.
                    mIvSex.setImageResource(user.getSex() == 2 ? R.mipmap.home_icon_gril_default : R.mipmap.home_icon_boy_default);
                }
            }
            if (ivOnline != null) {
                ivOnline.setImageResource(object.getIsOnline() == 1 ? R.mipmap.icon_online : R.mipmap.icon_offline);
            }
            // The same isOnline == 1 test drives both the icon and the text, so any other value
            // reads as offline.
            setText(tvOnline, object.getIsOnline() == 1 ? "在线" : "离线");
            if (mIvScore != null) mIvScore.setStar(object.getCommentScore());
            // 1 is free; anything else is paid per session.
            boolean free = object.getChargeStatus() == 1;
            // For a paid row, timesPrice wins unless CheckUtil.isNull flags it, and minPrice is
            // used in that case. For example, chargeStatus 2 with timesPrice "50" shows "50元/次",
            // while a missing timesPrice with minPrice 30 shows "30元/次".
            setText(mTvPrice, free ? "免费" : (CheckUtil.isNull(object.getTimesPrice()) ? object.getMinPrice() + "元/次" : object.getTimesPrice() + "元/次"));
            // The deposit icon follows the same free flag as the price, so it appears only on paid
            // rows and is hidden again when a recycled row becomes free.
            if (ivDeposit != null) ivDeposit.setVisibility(free ? View.GONE : View.VISIBLE);
            // The title is shown, and the remark replaces it when CheckUtil.isNull flags the
            // title.
            setText(mTvSkill, CheckUtil.isNull(object.getTitle()) ? object.getRemark() : object.getTitle());
            StringBuilder labels = new StringBuilder();
            if (object.getLabelList() != null) {
                // The separator goes only before the second and later labels, so ["A","B","C"]
                // becomes "A  |  B  |  C". A null or empty list yields "".
                for (int i = 0; i < object.getLabelList().size(); i++) {
                    if (i > 0) labels.append("  |  ");
                    labels.append(object.getLabelList().get(i));
                }
            }
            setText(mTvTip, labels.toString());
            // Each game field is hidden when its text is missing, so the row never shows an empty
            // chip.
            showOrHide(mTvGameName, object.getGameClassify());
            showOrHide(mTvGameLevel, object.getGameLevel());
            showOrHide(mTvGameArea, object.getGameZoneName());
            // The counts are appended as they are; for example, 12 becomes "12条评价>" and 0 becomes
            // "0次接单".
            setText(mTvCommentNum, object.getCommentCount() + "条评价>");
            setText(mTvOrder, object.getOrderCount() + "次接单");
            // Mentor rows have no voice intro.
            if (mViewVoice != null) mViewVoice.setVisibility(View.GONE);
            if (chatingView != null) {
                // The badge shows only when isChating is 1 and chattingInfo is present. Otherwise
                // it is set to GONE so that a recycled row drops a previous badge.
                if (object.getIsChating() == 1 && object.getChattingInfo() != null) {
                    chatingView.setVisibility(View.VISIBLE);
                    // The badge receives the activity together with the room id, chat-room id,
                    // classify name and title taken from chattingInfo.
                    chatingView.setOnClick(HomeMasterAdapter.this.mContext, object.getChattingInfo().getRoomId(), object.getChattingInfo().getChatRoomId(),
                            object.getChattingInfo().getChatRoomClassifyName(), object.getChattingInfo().getTitle());
                } else {
                    chatingView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Null text becomes "" so that a recycled view's old text is cleared. A null view is
         * skipped.
         */
        private void setText(TextView view, String text) {
            if (view != null) view.setText(text == null ? "" : text);
        }

        /**
         * The text is set before the visibility, so a hidden view also drops its stale text.
         * Visibility follows CheckUtil.isNull on the same string.
         */
        private void showOrHide(TextView view, String text) {
            if (view == null) return;
            view.setText(text);
            view.setVisibility(CheckUtil.isNull(text) ? View.GONE : View.VISIBLE);
        }
    }
}
