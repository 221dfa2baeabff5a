package com.melbelia.playtogether.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ReceivPlayDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单 适配器
 */
public class ReceivPlayAdapter extends MutiRecyclerAdapter<ReceivPlayDto.OrderListBean> {

    /**
     * One listener serves every row. While it is null, taps on the row buttons do nothing.
     */
    private onItemClickListener onItemClickListener;


    /**
     * Rows are the order beans held by the superclass list.
     */
    public ReceivPlayAdapter(List<ReceivPlayDto.OrderListBean> data) {
        super(data);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies layout params for the item root.
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receiver, parent, false));
    }


    class ViewHolder extends BaseViewHolder<ReceivPlayDto.OrderListBean> {
        @BindView(R.id.tv_orderNumber)
        TextView mTvOrderNumber;
        @BindView(R.id.tv_orderStatus)
        TextView mTvOrderStatus;
        @BindView(R.id.iv_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_gameName)
        TextView mTvGameName;
        @BindView(R.id.tv_gameType)
        TextView mTvGameType;
        @BindView(R.id.tv_orderTime)
        TextView mTvOrderTime;
        @BindView(R.id.tv_playTime)
        TextView mTvPlayTime;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.btn_commit)
        BGButton mBtnCommit;
        @BindView(R.id.btn_delete)
        BGButton mBtnDelete;
        @BindView(R.id.btn_receiver)
        BGButton mBtnReceiver;
        @BindView(R.id.btn_refuse)
        BGButton mBtnRefuse;
        @BindView(R.id.ll_recever_play)
        LinearLayout mLlReceverPlay;
        @BindView(R.id.btn_receiver_tudi)
        BGButton mBtnReceiverTudi;
        @BindView(R.id.btn_refuse_tudi)
        BGButton mBtnRefuseTudi;
        @BindView(R.id.ll_recever_tudi)
        LinearLayout mLlReceverTudi;
        @BindView(R.id.btn_receiver_stauts)
        TextView mBtnReceiverStauts;

        /**
         * Listeners are set once per holder, not on every bind. Each one reports the holder's
         * position at tap time, so a recycled holder reports the order it shows now.
         */
        public ViewHolder(Context mContext, View itemView) {
            super(itemView);
            // Kept so build can resolve the status text colours.
            this.mContext = mContext;

            mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDelete(getPosition());
                    }
                }
            });


            mBtnReceiver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onReceiver(getPosition());
                    }
                }
            });

            mBtnRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRefuse(getPosition());
                    }
                }
            });

            mBtnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onCommit(getPosition());
                    }
                }
            });
        }

        /**
         * Every status branch sets the visibility of both action rows, the commit button and the
         * delete button, because holders are recycled and keep the state of the last order they
         * showed.
         */
        @Override
        public void build(ReceivPlayDto.OrderListBean object, int position) {
            mTvOrderNumber.setText("订单编号 : " + object.getOrderSn());

            // getUserInfo() must not be null here.
            GlideUtil.loadPicture(object.getUserInfo().getAvatar(), mIvAvatar, R.drawable.default_image);
            mTvName.setText(object.getUserInfo().getNickname());
            // Only sex 2 gets the girl icon. Any other value, including 0, gets the boy icon.
            if (object.getUserInfo().getSex() == 2) {
                mIvSex.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
            } else {
                mIvSex.setImageResource(R.mipmap.particulars_icon_boy_default);
            }

            //设置游戏分类
            mTvGameName.setText(object.getGameClassify());
            //设置技能类型
            mTvGameType.setText(object.getSkillTypeName());

            // Both times use minute precision in the pattern year-month-day hour:minute.
            mTvOrderTime.setText(DateUtil.parseToString(object.getCreateTime(), "yyyy-MM-dd HH:mm"));
            mTvPlayTime.setText(DateUtil.parseToString(object.getPlayTime(), "yyyy-MM-dd HH:mm"));

            // A missing price shows as 0. toPlainString avoids exponent form, so 1E+2 prints as
            // "100".
            BigDecimal price = ObjectUtils.getOrDefault(object.getPrice(), new BigDecimal("0"));
            // Server type 1 is priced per hour and 2 per round, e.g. price 25, type 1, number 3
            // gives "25币/小时 x3". Other types do not set the price text.
            if (object.getServerType() == 1) {
                mTvPrice.setText(price.toPlainString() + "币/小时" + " x" + object.getNumber());
            } else if (object.getServerType() == 2) {
                mTvPrice.setText(price.toPlainString() + "币/局" + " x" + object.getNumber());
            }


            // Status 1 is waiting for acceptance. It is the only state that shows the
            // accept/refuse row.
            if (object.getStatus() == 1) {
                mTvOrderStatus.setText("待接单");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                //显示是否接单
                mLlReceverPlay.setVisibility(View.VISIBLE);
                // The tudi row is hidden in every status branch.
                mLlReceverTudi.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.GONE);

            } else if (object.getStatus() == 2) {
                mTvOrderStatus.setText("待开始");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                mLlReceverPlay.setVisibility(View.GONE);
                mLlReceverTudi.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.GONE);

            } else if (object.getStatus() == 3) {
                //判断按钮是否有用
                if (object.getIsPlayComplete() == 1) {
                    //设置按钮灰色
                    mBtnCommit.setEnabled(false);
                    // isPlayComplete 1 means completion was already submitted. The button stays
                    // visible but disabled until the user confirms.
                    mBtnCommit.setText("等待用户确认完成");
                } else {
                    // Re-enabled explicitly, because a recycled holder may still be disabled from
                    // another order.
                    mBtnCommit.setEnabled(true);
                    mBtnCommit.setText("确认完成");

                }
                //服务中
                mTvOrderStatus.setText("服务中");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));

                mLlReceverPlay.setVisibility(View.GONE);
                mLlReceverTudi.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.VISIBLE);
                mBtnDelete.setVisibility(View.GONE);

            } else if (object.getStatus() == 4) {

                mTvOrderStatus.setText("已完成");
                // Statuses 4, 5, 6, -1, 7 and 8 all use grey status text and offer only the delete
                // button.
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));

                mLlReceverPlay.setVisibility(View.GONE);
                mLlReceverTudi.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);


            } else if (object.getStatus() == 5) {

                mTvOrderStatus.setText("已拒绝");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));

                mLlReceverPlay.setVisibility(View.GONE);
                mLlReceverTudi.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);


            } else if (object.getStatus() == 6) {

                mTvOrderStatus.setText("已取消");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));

                mLlReceverPlay.setVisibility(View.GONE);
                mLlReceverTudi.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);


            } else if (object.getStatus() == -1) {

                mLlReceverPlay.setVisibility(View.GONE);
                mLlReceverTudi.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("退款中");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));


            } else if (object.getStatus() == 7) {
                mLlReceverPlay.setVisibility(View.GONE);
                mLlReceverTudi.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("退款成功");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
            } else if (object.getStatus() == 8) {
                mLlReceverPlay.setVisibility(View.GONE);
                mLlReceverTudi.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("退款失败");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
            }

        }
    }

    /**
     * Replaces any earlier listener. Passing null turns the row callbacks off.
     */
    public void setOnItemClickListener(ReceivPlayAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 列表项点击回调
     */
    public interface onItemClickListener {
        //删除
        void onDelete(int position);

        //接单
        void onReceiver(int position);

        //拒绝
        void onRefuse(int position);

        //完成订单
        void onCommit(int position);

    }

}
