/*
 * Shows a list of orders in a RecyclerView. onCreateViewHolder inflates item_order for every row.
 * The inner ViewHolder wires click handlers once when it is created and fills the row from an
 * OrderListDto in build. Clicks on the row, the avatar and each action button go to one listener
 * set through setOnItemClickListener, together with the row's layout position. build first hides
 * every action button, then chooses the price text, status label, colors and visible buttons from
 * orderType, chargeStatus, priceType, status and two flags. Order types 1 and 3 follow one branch
 * that has refund states; every other type follows a second branch.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.OrderListDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;

import java.util.List;

/**
 * A single row layout serves every item, since onCreateViewHolder never looks at viewType. The
 * list given to the constructor is handed straight to MutiRecyclerAdapter.
 */
public class OrderListAdapter extends MutiRecyclerAdapter<OrderListDto> {

    public OrderListAdapter(List<OrderListDto> data) {
        super(data);
    }

    /**
     * Shared by every holder, because ViewHolder is an inner class reading this field. Each click
     * reads it when it fires, so setting or replacing it after rows exist still takes effect.
     * While it is null, clicks do nothing.
     */
    private onItemClickListener onItemClickListener;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against parent with attachToRoot false, so the RecyclerView adds it
        // itself. The parent's context also goes to the holder for color lookups in build.
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
    }

    /**
     * A null argument is allowed and silences all row clicks, since every handler checks for null
     * first.
     */
    public void setOnItemClickListener(OrderListAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends BaseViewHolder<OrderListDto> {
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
        @BindView(R.id.btn_cancel)
        BGButton mBtnCancel;
        @BindView(R.id.btn_delete_1)
        BGButton mBtnDelete1;
        @BindView(R.id.btn_comment)
        BGButton mBtnComment;
        @BindView(R.id.btn_buyagain)
        BGButton mBtnBuyagain;
        @BindView(R.id.ll_over)
        LinearLayout mLlOver;
        @BindView(R.id.btn_refund)
        BGButton mBtnRefund;


        /**
         * The constructor uses mIvAvatar right after super(itemView), so the bound fields must
         * already be set when the superclass constructor returns. Listeners are attached here,
         * once per holder, not in build, so recycling a holder never stacks handlers.
         */
        public ViewHolder(Context context, View itemView) {
            super(itemView);
            // build reads mContext in ContextCompat.getColor, so it has to be set before any row
            // is bound.
            this.mContext = context;

            mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // getLayoutPosition() is read at click time, so the callback gets the
                        // row's current position rather than the position it had when the holder
                        // was made.
                        onItemClickListener.onAvatarClick(getLayoutPosition());
                    }
                }
            });
            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onCancel(getLayoutPosition());
                    }
                }
            });
            mBtnComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onComment(getLayoutPosition());
                    }
                }
            });
            mBtnDelete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDelete(getLayoutPosition());
                    }
                }
            });
            //服务中可以确认完成
            mBtnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onCommit(getLayoutPosition());
                    }
                }
            });
            mBtnBuyagain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onBuyAgain(getLayoutPosition());
                    }
                }
            });

            // Only the whole-row click also passes the clicked view; the other callbacks get just
            // the position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });

            //服务中可申请退款
            mBtnRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRefund(getLayoutPosition());
                    }
                }
            });
        }

        @Override
        public void build(OrderListDto object, int position) {

            mTvOrderNumber.setText("订单编号 : " + object.getOrderSn());
            // getAuthUser() is dereferenced three times with no null check, so every order must
            // carry a user. R.drawable.default_image is passed as the third argument of the image
            // load.
            GlideUtil.loadPicture(object.getAuthUser().getAvatar(), mIvAvatar, R.drawable.default_image);
            mTvName.setText(object.getAuthUser().getNickname());
            // Only sex 2 selects the first icon; any other value, including 0 or an unknown code,
            // shows the second icon.
            if (object.getAuthUser().getSex() == 2) {
                mIvSex.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
            } else {
                mIvSex.setImageResource(R.mipmap.particulars_icon_boy_default);
            }
            mTvGameName.setText(object.getGameClassifyName());
            mTvOrderTime.setText(DateUtil.parseToString(object.getCreateTime(), "yyyy-MM-dd HH:mm"));
            // When playTime is empty, mTvPlayTime is hidden.
            if (!TextUtils.isEmpty(object.getPlayTime())) {
                mTvPlayTime.setVisibility(View.VISIBLE);

                String s = DateUtil.parseToString(object.getPlayTime(), "yyyy-MM-dd HH:mm");
                // The substring starts just past the first '-', dropping the year. A value shaped
                // yyyy-MM-dd HH:mm becomes MM-dd HH:mm. If s has no '-', indexOf gives -1, the
                // start becomes 0 and the whole string is kept.
                mTvPlayTime.setText(s.substring(s.indexOf("-") + 1));
            } else {
                mTvPlayTime.setVisibility(View.GONE);
            }
            // All six action buttons start hidden. Each status branch below then turns on only the
            // ones that status needs.
            mBtnCommit.setVisibility(View.GONE);
            mBtnBuyagain.setVisibility(View.GONE);
            mBtnCancel.setVisibility(View.GONE);
            mBtnDelete1.setVisibility(View.GONE);
            mBtnRefund.setVisibility(View.GONE);
            mBtnComment.setVisibility(View.GONE);


            // Any order type other than 1 or 3 takes this branch. Refund never appears here, and
            // play time is hidden again even if it was shown just above.
            if (object.getOrderType() != 1 && object.getOrderType() != 3) {
                mBtnRefund.setVisibility(View.GONE);
                mTvPlayTime.setVisibility(View.GONE);
                // chargeStatus 1 shows the free label. Any other value appends the per-time unit
                // to the price, so getPrice() must be non-null then.
                if (object.getChargeStatus() == 1) {
                    mTvPrice.setText("免费");
                } else {
                    mTvPrice.setText(object.getPrice().toPlainString() + "币/次");
                }

                // Status 1 offers only cancel and shows the price in the fixed red color. Statuses
                // not matched here (3 and above 6, or negative) change neither colors nor buttons,
                // leaving every button hidden.
                if (object.getStatus() == 1) {
                    mTvOrderStatus.setText("待接受");
                    mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                    mBtnCancel.setVisibility(View.VISIBLE);
                    mBtnCommit.setVisibility(View.GONE);
                    mLlOver.setVisibility(View.GONE);
                    mTvPrice.setTextColor(Color.parseColor("#FF2300"));
                } else if (object.getStatus() == 2) {
                    mTvOrderStatus.setText("已接受");
                    mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnCommit.setVisibility(View.VISIBLE);
                    mLlOver.setVisibility(View.GONE);
                    // Both arms set enabled and text together, so a recycled holder never keeps a
                    // disabled commit button from an earlier row. isUserComplete 1 disables the
                    // button with a waiting caption; any other value enables it.
                    if (object.getIsUserComplete() == 1) {
                        mBtnCommit.setEnabled(false);
                        mBtnCommit.setText("等待师父确认完成");
                    } else {
                        mBtnCommit.setEnabled(true);
                        mBtnCommit.setText("确认完成");
                    }
                    mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
                } else if (object.getStatus() == 4) {
                    mTvOrderStatus.setText("已完成");
                    mBtnBuyagain.setText("再次下单");
                    mBtnBuyagain.setVisibility(View.VISIBLE);
                    mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnCommit.setVisibility(View.GONE);
                    if (object.getIsCommented() == 1) {
                        mBtnComment.setVisibility(View.GONE);
                    } else {
                        mBtnComment.setVisibility(View.VISIBLE);
                    }
                    mLlOver.setVisibility(View.VISIBLE);
                    mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
                } else if (object.getStatus() == 5) {
                    mTvOrderStatus.setText("已拒绝");
                    mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnCommit.setVisibility(View.GONE);
                    mLlOver.setVisibility(View.VISIBLE);
                    mBtnComment.setVisibility(View.GONE);
                    mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
                } else if (object.getStatus() == 6) {
                    mTvOrderStatus.setText("已取消");
                    mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnCommit.setVisibility(View.GONE);
                    mLlOver.setVisibility(View.VISIBLE);
                    mBtnComment.setVisibility(View.GONE);
                    mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
                }

                // This second chain only overwrites the label text; colors and buttons stay as the
                // first chain set them. For example, status 2 first gets one label above and then
                // the in-service label here. Statuses -1 and 7 to 13 get their label only from
                // this chain.
                if (object.getStatus() == 1) {
                    mTvOrderStatus.setText("待接受");
                } else if (object.getStatus() == 2) {
                    mTvOrderStatus.setText("服务中");
                } else if (object.getStatus() == 3) {
                    // status 3 leaves the text unchanged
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
                } else if (object.getStatus() == 8) {
                    mTvOrderStatus.setText("退款失败");
                } else if (object.getStatus() == 9) {
                    mTvOrderStatus.setText("拒绝退款");
                } else if (object.getStatus() == 10) {
                    mTvOrderStatus.setText("仲裁中");
                } else if (object.getStatus() == 11) {
                    mTvOrderStatus.setText("用户取消退款");
                } else if (object.getStatus() == 12) {
                    mTvOrderStatus.setText("仲裁通过");
                } else if (object.getStatus() == 13) {
                    mTvOrderStatus.setText("仲裁不通过");
                }
            } else {
                // Order types 1 and 3: chargeStatus 1 shows the free label. Otherwise the unit
                // depends on the order type and priceType.
                if (object.getChargeStatus() == 1) {
                    mTvPrice.setText("免费");
                } else {
                    if (object.getOrderType() == 1) {
                        // For type 1, priceTypes 1 and 2 append " * " and getNumber(). Price 30
                        // with priceType 1 and number 2 gives "30币/小时 * 2". priceTypes 3 to 5 are
                        // fixed periods with no count. Other priceTypes set no price text here.
                        if (object.getPriceType() == 1) {
                            mTvPrice.setText(object.getPrice().toPlainString() + "币/小时" + " * " + object.getNumber());
                        } else if (object.getPriceType() == 2) {
                            mTvPrice.setText(object.getPrice().toPlainString() + "币/局" + " * " + object.getNumber());
                        } else if (object.getPriceType() == 3) {
                            mTvPrice.setText(object.getPrice().toPlainString() + "币/7天");
                        } else if (object.getPriceType() == 4) {
                            mTvPrice.setText(object.getPrice().toPlainString() + "币/15天");
                        } else if (object.getPriceType() == 5) {
                            mTvPrice.setText(object.getPrice().toPlainString() + "币/30天");
                        }
                    } else {
                        // Type 3 handles only priceTypes 1, 2 and 4. priceTypes 1 and 2 append the
                        // count, for example price 10, priceType 1 and number 3 give "10币/半小时 *
                        // 3". Any other priceType sets no price text in this call.
                        if (object.getPriceType() == 1) {
                            mTvPrice.setText(object.getPrice().toPlainString() + "币/半小时" + " * " + object.getNumber());
                        } else if (object.getPriceType() == 2) {
                            mTvPrice.setText(object.getPrice().toPlainString() + "币/次" + " * " + object.getNumber());
                        } else if (object.getPriceType() == 4) {
                            mTvPrice.setText(object.getPrice().toPlainString() + "币/15天");
                        }
                    }
                }

                // Statuses 1 and 2 differ only in label text: both allow cancel only and use the
                // red price color.
                if (object.getStatus() == 1) {
                    mTvOrderStatus.setText("待接单");
                    mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                    mBtnCancel.setVisibility(View.VISIBLE);
                    mBtnCommit.setVisibility(View.GONE);
                    mBtnRefund.setVisibility(View.GONE);
                    mLlOver.setVisibility(View.GONE);
                    mTvPrice.setTextColor(Color.parseColor("#FF2300"));
                } else if (object.getStatus() == 2) {
                    mTvOrderStatus.setText("待开始");
                    mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                    mBtnCancel.setVisibility(View.VISIBLE);
                    mBtnCommit.setVisibility(View.GONE);
                    mBtnRefund.setVisibility(View.GONE);
                    mLlOver.setVisibility(View.GONE);
                    mTvPrice.setTextColor(Color.parseColor("#FF2300"));
                } else if (object.getStatus() == 3) {
                    // The commit caption and enabled state are set before the button is made
                    // visible. Both arms set both values, so a reused holder cannot carry a stale
                    // disabled state into this row.
                    if (object.getIsUserComplete() == 1) {
                        mBtnCommit.setEnabled(false);
                        mBtnCommit.setText("等待大神确认完成");
                    } else {
                        mBtnCommit.setEnabled(true);
                        mBtnCommit.setText("确认完成");
                    }
                    mTvOrderStatus.setText("服务中");
                    mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                    mBtnCancel.setVisibility(View.GONE);
                    // Status 3 is the only state where commit and refund are visible together, and
                    // cancel is no longer offered.
                    mBtnCommit.setVisibility(View.VISIBLE);
                    mBtnRefund.setVisibility(View.VISIBLE);
                    mLlOver.setVisibility(View.GONE);
                    mTvPrice.setTextColor(Color.parseColor("#FF2300"));
                } else if (object.getStatus() == 4) {
                    // Status 4 for types 1 and 3 keeps the red price color, unlike the grey used
                    // for status 4 in the other branch. Comment follows isCommented as there.
                    mTvOrderStatus.setText("已完成");
                    mBtnBuyagain.setText("再次下单");
                    mBtnBuyagain.setVisibility(View.VISIBLE);
                    mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnCommit.setVisibility(View.GONE);
                    mBtnRefund.setVisibility(View.GONE);
                    mLlOver.setVisibility(View.VISIBLE);
                    mTvPrice.setTextColor(Color.parseColor("#FF2300"));
                    if (object.getIsCommented() == 1) {
                        mBtnComment.setVisibility(View.GONE);
                    } else {
                        mBtnComment.setVisibility(View.VISIBLE);
                    }
                    mTvPrice.setTextColor(Color.parseColor("#FF2300"));
                } else if (object.getStatus() == 5) {
                    mTvOrderStatus.setText("已拒绝");
                    mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnCommit.setVisibility(View.GONE);
                    mBtnRefund.setVisibility(View.GONE);
                    mLlOver.setVisibility(View.VISIBLE);
                    mBtnComment.setVisibility(View.GONE);
                    mTvPrice.setTextColor(Color.parseColor("#FF2300"));
                } else if (object.getStatus() == 6) {
                    mTvOrderStatus.setText("已取消");
                    mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnCommit.setVisibility(View.GONE);
                    mBtnRefund.setVisibility(View.GONE);
                    mLlOver.setVisibility(View.VISIBLE);
                    mBtnComment.setVisibility(View.GONE);
                    mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
                } else if (object.getStatus() == -1) {
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnCommit.setVisibility(View.GONE);
                    mBtnRefund.setVisibility(View.GONE);
                    mLlOver.setVisibility(View.VISIBLE);
                    mBtnComment.setVisibility(View.GONE);
                    mBtnBuyagain.setVisibility(View.GONE);
                    mTvOrderStatus.setText("退款中");
                    mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                    mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
                } else if (object.getStatus() == 7) {
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnCommit.setVisibility(View.GONE);
                    mBtnRefund.setVisibility(View.GONE);
                    mLlOver.setVisibility(View.VISIBLE);
                    mBtnComment.setVisibility(View.GONE);
                    mBtnBuyagain.setVisibility(View.GONE);
                    mTvOrderStatus.setText("退款成功");
                    mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                    mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
                } else if (object.getStatus() == 8) {
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnCommit.setVisibility(View.GONE);
                    mBtnRefund.setVisibility(View.GONE);
                    mLlOver.setVisibility(View.VISIBLE);
                    mBtnComment.setVisibility(View.GONE);
                    mBtnBuyagain.setVisibility(View.GONE);
                    mTvOrderStatus.setText("退款失败");
                    mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                    mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
                }
            }
        }
    }

    /**
     * Every callback receives the holder's layout position, not an item object. The receiver must
     * map it back to the adapter's data list. onItemClick also gets the tapped row view.
     */
    public interface onItemClickListener {

        void onComment(int position);

        void onCancel(int position);

        void onCommit(int position);

        void onItemClick(View view, int position);

        void onDelete(int position);

        void onAvatarClick(int position);

        void onBuyAgain(int position);

        void onRefund(int position);
    }

}
