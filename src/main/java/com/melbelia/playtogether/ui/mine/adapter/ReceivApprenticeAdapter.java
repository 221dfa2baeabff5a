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

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ReceivaApprenticeDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;

import java.util.List;

/**
 * Binds order rows. All button actions go through the single listener set by
 * setOnItemClickListener.
 */
public class ReceivApprenticeAdapter extends MutiRecyclerAdapter<ReceivaApprenticeDto.OrderListBean> {

    /**
     * Stays null until setOnItemClickListener is called. Clicks made before then are silently
     * ignored.
     */
    private onItemClickListener onItemClickListener;

    public ReceivApprenticeAdapter(List<ReceivaApprenticeDto.OrderListBean> dataList) {
        super(dataList);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receiver, parent, false));
    }

    /**
     * The holders read this field when a click happens, not when they are built. A listener set or
     * replaced after rows exist still receives their clicks.
     */
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends BaseViewHolder<ReceivaApprenticeDto.OrderListBean> {


        @BindView(R.id.tv_orderNumber)
        TextView mTvOrderNumber;
        @BindView(R.id.tv_orderStatus)
        TextView mTvOrderStatus;
        @BindView(R.id.iv_avatar)
        CircleImageView mIvAvatar;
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
        @BindView(R.id.iv_sex)
        ImageView mIvSex;

        /**
         * Click handlers are attached once per holder, not in build, so recycling a holder does
         * not stack handlers. Each handler passes the position looked up at click time. Only the
         * delete, commit and tudi accept/refuse buttons get handlers here.
         */
        public ViewHolder(Context context,View itemView) {
            super(itemView);
            // Kept for ContextCompat.getColor, which build needs to resolve status colours.
            mContext = context;
            mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDelete(getPosition());
                    }
                }
            });
            mBtnReceiverTudi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onReceiver(getPosition());
                    }
                }
            });
            mBtnRefuseTudi.setOnClickListener(new View.OnClickListener() {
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

        @Override
        public void build(ReceivaApprenticeDto.OrderListBean object, int position) {
            // Holders are recycled, so every button is hidden first. Otherwise a row could keep
            // buttons left over from the order it showed before.
            mTvPlayTime.setVisibility(View.GONE);
            mTvOrderNumber.setText("订单编号 : " + object.getOrderSn());
            // getUserInfo() must not be null; it is dereferenced for avatar, nickname and sex.
            GlideUtil.loadPicture(object.getUserInfo().getAvatar(), mIvAvatar, R.drawable.default_image);
            mTvName.setText(object.getUserInfo().getNickname());
            // Sex 2 picks the schoolgirl icon. Every other value, including 0, picks the boy icon.
            if (object.getUserInfo().getSex() == 2) {
                mIvSex.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
            } else {
                mIvSex.setImageResource(R.mipmap.particulars_icon_boy_default);
            }
            mTvGameName.setText(object.getGameClassify());
            mTvOrderTime.setText(DateUtil.parseToString(object.getCreateTime(), "yyyy-MM-dd HH:mm"));
            // A chargeStatus of 1 shows the free label instead of a price. Otherwise the price
            // gets the coin suffix, e.g. 30 becomes "30币".
            if (object.getChargeStatus() == 1) {
                mTvPrice.setText("免费");
            } else {
                mTvPrice.setText(object.getPrice() + "币");
            }
            mBtnCommit.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.GONE);
            mBtnReceiver.setVisibility(View.GONE);
            mBtnReceiverTudi.setVisibility(View.GONE);
            mBtnRefuse.setVisibility(View.GONE);
            mBtnRefuseTudi.setVisibility(View.GONE);
            // This chain sets the status colour and which action row shows. Only status 1 shows
            // the tudi accept/refuse row. Statuses 4, 5 and 6 show the delete button. Statuses 2,
            // 4, 5 and 6 hide both action rows.
            if (object.getStatus() == 1) {
                mTvOrderStatus.setText("待接受");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                mLlReceverTudi.setVisibility(View.VISIBLE);
                mBtnReceiverTudi.setVisibility(View.VISIBLE);
                mBtnRefuseTudi.setVisibility(View.VISIBLE);
                mBtnCommit.setVisibility(View.GONE);
                mLlReceverPlay.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.GONE);


            } else if (object.getStatus() == 2) {
                mTvOrderStatus.setText("已接受");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                mLlReceverTudi.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mLlReceverPlay.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.GONE);

            }else if (object.getStatus()==4){
                mTvOrderStatus.setText("已完成");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                mLlReceverTudi.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mLlReceverPlay.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);
            }else if (object.getStatus()==5){
                mTvOrderStatus.setText("已拒绝");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                mLlReceverTudi.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mLlReceverPlay.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);
            }else if (object.getStatus()==6){
                mTvOrderStatus.setText("已取消");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                mLlReceverTudi.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mLlReceverPlay.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);
            }
            // This second chain overwrites only the status text, so it wins over the first. Status
            // 2 ends up as "服务中" rather than "已接受", and the refund and arbitration codes (-1, 7 to
            // 13) get their text only here. Status 3 and unlisted codes set no text.
            if (object.getStatus() == 1) {
                mTvOrderStatus.setText("待接受");
            } else if (object.getStatus() == 2) {
                mTvOrderStatus.setText("服务中");

            } else if (object.getStatus() == 3) {

            } else if (object.getStatus() == 4) {
                mTvOrderStatus.setText("已完成");
            } else if (object.getStatus() == 5) {
                mTvOrderStatus.setText("已拒绝");
            } else if (object.getStatus() == 6) {
                mTvOrderStatus.setText("已取消");
            } else if (object.getStatus() == -1) {
                mTvOrderStatus.setText("退款中");
            } else if (object.getStatus() == 7) {
                mTvOrderStatus.setText("退款成功");
            }  else if (object.getStatus() == 8) {
                mTvOrderStatus.setText("退款失败");
            }else if (object.getStatus() == 9) {
                mTvOrderStatus.setText("拒绝退款");
            }else if (object.getStatus() == 10) {
                mTvOrderStatus.setText("仲裁中");
            }else if (object.getStatus() == 11) {
                mTvOrderStatus.setText("用户取消退款");
            }else if (object.getStatus() == 12) {
                mTvOrderStatus.setText("仲裁通过");
            }else if (object.getStatus() == 13) {
                mTvOrderStatus.setText("仲裁不通过");
            }

        }
    }

    /**
     * Every position passed here comes from the holder at click time, not from the position given
     * to build.
     */
    public interface onItemClickListener {
        void onRefuse(int postion);

        void onReceiver(int postion);

        void onDelete(int postion);

        void onCommit(int postion);
    }
}
