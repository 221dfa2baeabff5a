/*
 * Displays one order loaded by id and offers cancel, confirm, comment or delete buttons depending
 * on its type and status. The static open method packs the order id and a list position into a
 * bundle; onGetBundle reads them back, and init asks the presenter to load the order. The
 * presenter answers through showData, which fills every view and chooses the buttons, or through
 * showErrorMessage. Each button click (except comment) asks for confirmation in a HintDialog
 * before calling the presenter. The success callbacks either reload the order or finish, and each
 * posts an EventBus MessageEvent carrying the position.
 */
package com.melbelia.playtogether.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.OrderDetailsDto;
import com.melbelia.playtogether.mvp.presenter.mine.OrderDetailsPresenter;
import com.melbelia.playtogether.mvp.view.mine.OrderDetailsView;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.widget.RatingBar;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.HintDialog;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * Description  订单详情
 */
@CreatePresenter(presenter = {OrderDetailsPresenter.class})
public class OrderDetailsActivity extends MBaseActivity<OrderDetailsPresenter> implements OrderDetailsView {


    @BindView(R.id.tv_orderType)
    TextView mTvGameType;
    @BindView(R.id.tv_paly_orderStatus)
    TextView mTvOrderStatus;
    @BindView(R.id.ll_playWith)
    LinearLayout mLlPlayWith;
    @BindView(R.id.tv_paly_orderNum)
    TextView mTvPalyOrderNum;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_age_and_address)
    TextView mTvAgeAndAddress;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_paly_gameName)
    TextView mTvPalyGameName;
    @BindView(R.id.tv_paly_playTime)
    TextView mTvPalyPlayTime;
    @BindView(R.id.tv_paly_amount)
    TextView mTvPalyAmount;
    @BindView(R.id.tv_paly_OrderTime)
    TextView mTvOrderTime;
    @BindView(R.id.ll_mentor)
    LinearLayout mLlMentor;
    @BindView(R.id.tv_mentor_orderStatus)
    TextView mTvMentorOrderStatus;
    @BindView(R.id.tv_mentor_orderNum)
    TextView mTvMentorOrderNum;

    @BindView(R.id.tv_mentor_gameName)
    TextView mTvMentorGameName;
    @BindView(R.id.tv_mentor_days)
    TextView mTvMentorDays;
    @BindView(R.id.tv_mentor_amount)
    TextView mTvMentorAmount;
    @BindView(R.id.tv_mentor_OrderTime)
    TextView mTvMentorOrderTime;
    @BindView(R.id.btn_cancel)
    //取消订单
    BGButton mBtnCancel;
    @BindView(R.id.btn_comment)
    //评价订单
    BGButton mBtnComment;
    @BindView(R.id.btn_commit)
    //确认完成
    BGButton mBtnCommit;
    @BindView(R.id.btn_delete)
    //删除订单
    BGButton mBtnDelete;
    @BindView(R.id.fl_order_status)
    FrameLayout mFlOrderStatus;


    // Read from the launch bundle. It is used to load and reload the order, and it is passed to
    // every presenter action and to CommentActivity.
    private long orderId;
    // Set by the caller of open and never shown on screen. It is only forwarded to the presenter
    // actions and posted back, as a string, in the MessageEvent sent after a successful action.
    private int position;
    @BindView(R.id.ll_bottom_handle)
    LinearLayout mLlBottomHandle;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    // Replaced by a new dialog on every cancel, confirm or delete click, so it only ever refers to
    // the most recent confirmation dialog.
    private HintDialog hintDialog;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.iv_star)
    RatingBar ivStar;
    @BindView(R.id.ll_paly_reason)
    LinearLayout mLlPlayReason;
    @BindView(R.id.tv_paly_reason)
    TextView mTvPlayReason;

    // Stays null until the first showData call. The avatar click returns early while it is null,
    // so taps that come before loading finishes do nothing.
    private OrderDetailsDto detailsDto;

    // The keys "orderId" and "position" must match the ones onGetBundle reads, or both values
    // silently fall back to Bundle's default of 0.
    public static void open(MBaseActivity mContext, long orderId,int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        bundle.putInt("position", position);
        mContext.startActivity(bundle, OrderDetailsActivity.class);
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        orderId = bundle.getLong("orderId");
        position = bundle.getInt("position");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("订单详情");
        // Starts the asynchronous load. The result comes back through showData on success or
        // showErrorMessage on failure.
        getPresenter().loadOrderDetails(orderId);
    }

    // Left empty because every click is wired through the @OnClick method below.
    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields only at this point, so they are null until
        // super.onCreate has returned and this call has run.
        ButterKnife.bind(this);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMessage(String errorCode, String message, boolean showErrorLayout) {
        showToast(message);
        // Only an exact match of this server message ("order record does not exist") closes the
        // screen. Any other error shows a toast and keeps the page open.
        if (message.equals("订单记录不存在")) {
            finish();
        }
    }

    @Override
    public void showData(OrderDetailsDto object) {
        this.detailsDto = object;
        // The rating stars and the avatar, name and sex all come from the order's auth user, not
        // from the current user.
        ivStar.setStar(object.getAuthUser().getCommentScore());
        mTvPalyOrderNum.setText(object.getOrderSn());
        GlideUtil.loadPicture(object.getAuthUser().getAvatar(), mIvAvatar, R.drawable.default_image);
        mTvName.setText(object.getAuthUser().getNickname());
        // A sex value of 2 selects the girl icon. Any other value, including 0 or an unset value,
        // selects the boy icon.
        if (object.getAuthUser().getSex() == 2) {
            mIvSex.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
        } else {
            mIvSex.setImageResource(R.mipmap.particulars_icon_boy_default);
        }
        mTvPalyGameName.setText(object.getGameClassifyName());
        // Price types 1 (per hour) and 2 (per round) show the total as the unit price multiplied
        // by the count. Types 3 to 5 show totalPrice unchanged. A chargeStatus of 1 replaces the
        // amount with "免费" (free) and hides the unit label.
        if (object.getPriceType() == 1) {//小时
            String date = DateUtil.parseToString(object.getPlayTime(), "yyyy-MM-dd HH:mm");
            if (object.getChargeStatus() == 1) {
                mTvPalyAmount.setText("免费");
                tvUnit.setVisibility(View.GONE);
            } else {
                // Example: a totalPrice of 12.5 and a number of 3 give the BigDecimal 37.5, which
                // is shown as "37.5币".
                mTvPalyAmount.setText(object.getTotalPrice().multiply(new BigDecimal(object.getNumber())) + "币");
                tvUnit.setVisibility(View.VISIBLE);

            }
            // Cutting at the first "-" drops the year, so the "yyyy-MM-dd HH:mm" text keeps only
            // its "MM-dd HH:mm" part. The count is then appended, for example ",  1小时x3".
            mTvPalyPlayTime.setText(date.substring(date.indexOf("-") + 1) + ",  1小时x" + object.getNumber());
        } else if (object.getPriceType() == 2) {//局

            String date = DateUtil.parseToString(object.getPlayTime(), "yyyy-MM-dd HH:mm");
            if (object.getChargeStatus() == 1) {
                mTvPalyAmount.setText("免费");
                tvUnit.setVisibility(View.GONE);

            } else {
                mTvPalyAmount.setText(object.getTotalPrice().multiply(new BigDecimal(object.getNumber())) + "币");
                tvUnit.setVisibility(View.VISIBLE);

            }
            mTvPalyPlayTime.setText(date.substring(date.indexOf("-") + 1) + ",  1局x" + object.getNumber());
        } else if (object.getPriceType() == 3) {
            // Price type 3 shows a fixed 7-day label instead of a play time. Its amount is not
            // multiplied by number.
            mTvPalyPlayTime.setText("7天");
            if (object.getChargeStatus() == 1) {
                mTvPalyAmount.setText("免费");
                tvUnit.setVisibility(View.GONE);

            } else {
                mTvPalyAmount.setText(object.getTotalPrice() + "币");
                tvUnit.setVisibility(View.VISIBLE);

            }
        } else if (object.getPriceType() == 4) {
            // Types 4 and 5 mirror type 3 with 15 and 30 days. Any other priceType leaves the play
            // time, amount and unit label as they were before this call.
            mTvPalyPlayTime.setText("15天");
            if (object.getChargeStatus() == 1) {
                mTvPalyAmount.setText("免费");
                tvUnit.setVisibility(View.GONE);

            } else {
                mTvPalyAmount.setText(object.getTotalPrice() + "币");
                tvUnit.setVisibility(View.VISIBLE);

            }
        } else if (object.getPriceType() == 5) {
            mTvPalyPlayTime.setText("30天");
            if (object.getChargeStatus() == 1) {
                mTvPalyAmount.setText("免费");
                tvUnit.setVisibility(View.GONE);

            } else {
                mTvPalyAmount.setText(object.getTotalPrice() + "币");
                tvUnit.setVisibility(View.VISIBLE);

            }
        }
        // The creation time is shown exactly as the server sends it, with no date formatting.
        mTvOrderTime.setText(object.getCreateTime());
//        1 陪玩，其他 拜师
        if (object.getOrderType() == 1) {
            // The status frame is visible only for type 1 orders and is hidden in the other
            // branch.
            mFlOrderStatus.setVisibility(View.VISIBLE);
            mTvGameType.setText("陪玩时间");
//           （1待接单，2待开始，3服务中，4已完成，5已拒绝，6已取消）
            if (object.getStatus() == 1) {
                mTvOrderStatus.setText("待接单");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                // Every status branch sets all four buttons explicitly. showData runs again after
                // cancel, confirm and comment, so any button left untouched would keep its state
                // from the previous status.
                mBtnCancel.setVisibility(View.VISIBLE);
                mBtnComment.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.GONE);
            } else if (object.getStatus() == 2) {
                mTvOrderStatus.setText("待开始");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                mBtnCancel.setVisibility(View.VISIBLE);
                mBtnComment.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.GONE);
            } else if (object.getStatus() == 3) {
                mTvOrderStatus.setText("服务中");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));

                mBtnCancel.setVisibility(View.GONE);
                mBtnComment.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.VISIBLE);
                mBtnDelete.setVisibility(View.GONE);
                // Once the user has confirmed, the button stays visible but is disabled with a
                // waiting message. The else branch re-enables it and restores the text, because a
                // reload may follow an earlier disabled state.
                if (object.getIsUserComplete() == 1) {//1已经提交确认完成了
                    mBtnCommit.setEnabled(false);
                    mBtnCommit.setText("等待大神确认完成");
                } else {
                    mBtnCommit.setEnabled(true);
                    mBtnCommit.setText("确认完成");
                }

            } else if (object.getStatus() == 4) {
                mTvOrderStatus.setText("已完成");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));

                mBtnCancel.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);
                mBtnCommit.setVisibility(View.GONE);
                // In a completed playmate order, the comment button appears only while isCommented
                // is not 1. Delete is always offered.
                if (object.getIsCommented() == 1) {//1已经评论过了
                    mBtnComment.setVisibility(View.GONE);
                } else {
                    mBtnComment.setVisibility(View.VISIBLE);
                }
            } else if (object.getStatus() == 5) {
                mTvOrderStatus.setText("已拒绝");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));

                mBtnCancel.setVisibility(View.GONE);
                mBtnComment.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);
            } else if (object.getStatus() == 6) {
                mTvOrderStatus.setText("已取消");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));

                mBtnCancel.setVisibility(View.GONE);
                mBtnComment.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);
            }  else if (object.getStatus() == -1) {
                // Statuses -1, 7 and 8 are refund states (in progress, succeeded, failed). They
                // are handled only for type 1 orders, and all of them allow only deletion.
                mTvOrderStatus.setText("退款中");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));

                mBtnCancel.setVisibility(View.GONE);
                mBtnComment.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);
            }else if (object.getStatus() == 7) {
                mTvOrderStatus.setText("退款成功");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));

                mBtnCancel.setVisibility(View.GONE);
                mBtnComment.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);
            }else if (object.getStatus() == 8) {
                mTvOrderStatus.setText("退款失败");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));

                mBtnCancel.setVisibility(View.GONE);
                mBtnComment.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);
                // The reason row is made visible only here, in the refund-failed case. It reads
                // from detailsDto, which was set to this same object at the top of the method.
                mLlPlayReason.setVisibility(View.VISIBLE);
                mTvPlayReason.setText(detailsDto.getRefuseReason());
            }


        } else {//拜师
            // Any orderType other than 1 takes this branch, which hides the status frame and uses
            // the apprenticeship labels.
            mFlOrderStatus.setVisibility(View.GONE);

            mTvGameType.setText("拜师时间");
//            1待接受，2已接受，4已完成，5已拒绝，6已取消
            if (object.getStatus() == 1) {
                // For apprenticeship orders, a status of 3, a refund status or any other value not
                // listed keeps the previous status text and buttons.
                mTvOrderStatus.setText("待接受");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                mBtnCancel.setVisibility(View.VISIBLE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnComment.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.GONE);
            } else if (object.getStatus() == 2) {
                mTvOrderStatus.setText("已接受");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));

                mBtnCancel.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.GONE);
                mBtnComment.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.VISIBLE);
                // Same rule as for playmate orders, but the disabled button says it is waiting for
                // the master's confirmation.
                if (object.getIsUserComplete() == 1) {//1已经提交确认完成了
                    mBtnCommit.setEnabled(false);
                    mBtnCommit.setText("等待师父确认完成");
                } else {
                    mBtnCommit.setEnabled(true);
                    mBtnCommit.setText("确认完成");
                }
            } else if (object.getStatus() == 4) {
                mTvOrderStatus.setText("已完成");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));

                mBtnCancel.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnComment.setVisibility(View.GONE);
                // Completed apprenticeship orders never show the comment button, whatever
                // isCommented holds.
                mBtnDelete.setVisibility(View.VISIBLE);
            } else if (object.getStatus() == 5) {
                mTvOrderStatus.setText("已拒绝");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                mBtnCancel.setVisibility(View.GONE);
                mBtnComment.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);
            } else if (object.getStatus() == 6) {
                mTvOrderStatus.setText("已取消");
                mTvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
                mBtnCancel.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.GONE);
                mBtnComment.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.VISIBLE);
            }


        }


    }

    @Override
    public void deleteSuccess(int position) {
        showToast("订单已删除");
        // The screen closes after a deletion, because there is nothing left to show. Listeners for
        // MessageEvent code 500008 receive the list position as a string.
        finish();
        EventBus.getDefault().post(new MessageEvent(500008,String.valueOf(position)));
    }

    @Override
    public void cancelSuccess(int position) {
        showToast("订单已取消");
        // A cancel keeps the screen open and reloads the order, so showData redraws the status and
        // buttons from fresh data.
        getPresenter().loadOrderDetails(orderId);
        EventBus.getDefault().post(new MessageEvent(500008,String.valueOf(position)));
    }

    @Override
    public void confirmSuccess(int position) {
        showToast("订单已完成");
        // A confirmation reloads the order like cancel does. If the other side has not yet
        // confirmed, the reload can show the disabled waiting button.
        getPresenter().loadOrderDetails(orderId);
        EventBus.getDefault().post(new MessageEvent(500008,String.valueOf(position)));
    }

    // The empty callbacks below are required by OrderDetailsView. This screen takes no action on
    // them.
    @Override
    public void acceptSuccess(int position) {

    }

    @Override
    public void refuseSuccess(int position) {

    }

    @Override
    public void refundArbitrationSuccess() {

    }

    @Override
    public void acceptRefundSuccess() {

    }

    @Override
    public void refuseRefundSuccess() {

    }

    @Override
    public void applyRefundSuccess() {

    }

    @Override
    public void cancelRefundSuccess() {

    }

    @Override
    public void commentSuccess() {

    }

    @OnClick({R.id.btn_cancel, R.id.btn_comment, R.id.btn_commit, R.id.btn_delete, R.id.iv_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel://取消订单
                // The presenter is called only from callback, which the dialog runs when the user
                // chooses "确定" (confirm). The cancle handler intentionally does nothing.
                hintDialog = new HintDialog(mContext, "提示", "您确定要取消订单吗?", new String[]{"取消", "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        getPresenter().cancelOrder(orderId,position);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();
                break;
            case R.id.btn_comment://评论
                // Opens the comment screen without waiting here. The list is refreshed through
                // onActivityResult when a matching result comes back.
                CommentActivity.open(mContext, orderId);
                break;
            case R.id.btn_commit://确定完成
                hintDialog = new HintDialog(mContext, "提示", "您确定订单完成了吗?", new String[]{"取消", "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        getPresenter().confirmOrder(orderId,position);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();
                break;
            case R.id.btn_delete://删除订单
                hintDialog = new HintDialog(mContext, "提示", "您确定要删除订单吗?", new String[]{"取消", "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        getPresenter().deleteOrder(orderId,position);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();
                break;
            case R.id.iv_avatar:
                if (detailsDto==null){
                    return;
                }
                // The order's user id is compared with the "userId" stored in Hawk, which defaults
                // to 0L. PersonHomePageActivity receives the flag 1 for the current user's own
                // profile and 2 otherwise.
                if (detailsDto.getAuthUser().getId() == (Hawk.get("userId", 0l))) {//自己
                    PersonHomePageActivity.open(mContext, detailsDto.getAuthUser().getId(), 1);
                } else {
                    PersonHomePageActivity.open(mContext, detailsDto.getAuthUser().getId(), 2);

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK together with request code 1663 triggers a reload. Any other result
        // leaves the displayed data unchanged.
        if (resultCode == RESULT_OK && requestCode == 1663) {
            getPresenter().loadOrderDetails(orderId);
        }
    }

}
