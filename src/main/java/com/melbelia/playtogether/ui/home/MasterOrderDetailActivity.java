/*
 * Shows one mentor order loaded by id and offers the actions its status and the viewer's side
 * allow. open packs orderId, position and pageType into a bundle, and onGetBundle reads them back.
 * init then asks the presenter for the details, and showData fills the screen and finally calls
 * showButtons. The presenter's success callbacks route through changed; its event brings onEvent
 * to ask for the details again, so the screen redraws from fresh data.
 */
package com.melbelia.playtogether.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.dto.OrderDetailsDto;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.mine.OrderDetailsPresenter;
import com.melbelia.playtogether.mvp.view.mine.OrderDetailsView;
import com.melbelia.playtogether.ui.mine.CommentActivity;
import com.melbelia.playtogether.ui.mine.wallet.RefundActivity;
import com.melbelia.playtogether.widget.RatingBar;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.HintDialog;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

/**
 * Details of a mentor (拜师) order. pageType 1 is the apprentice who placed it (from the order
 * list), pageType 2 the mentor who received it (from the received-orders list); the two sides get
 * different actions. The other side of the order is the order's authUser, this user comes from
 * the stored login. Every action asks for confirmation, then the details reload and the order
 * lists are told (event 500008 with the list position).
 */
@CreatePresenter(presenter = {OrderDetailsPresenter.class})
public class MasterOrderDetailActivity extends MBaseActivity<OrderDetailsPresenter> implements OrderDetailsView {

    /** The apprentice, who placed the order. */
    public static final int TYPE_STUDENT = 1;
    /** The mentor, who received the order. */
    public static final int TYPE_MASTER = 2;

    // Bound from the layout by id; showData and showButtons set their text and visibility again on
    // each load.
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_master_name)
    TextView tvMasterName;
    @BindView(R.id.tv_master_mobile)
    TextView tvMasterMobile;
    @BindView(R.id.tv_game_type)
    TextView tvGameType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_student_mobile)
    TextView tvStudentMobile;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @BindView(R.id.tv_deal_status)
    TextView tvDealStatus;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.btn_left)
    BGButton btnLeft;
    @BindView(R.id.btn_right)
    BGButton btnRight;
    @BindView(R.id.ll_order_start_time)
    LinearLayout llOrderStartTime;
    @BindView(R.id.ll_refund_reason)
    LinearLayout llRefundReason;
    @BindView(R.id.ll_refund_status)
    LinearLayout llRefundStatus;
    @BindView(R.id.ll_deal_status)
    LinearLayout llDealStatus;
    @BindView(R.id.rb_score)
    RatingBar rbScore;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    // Set only in onGetBundle; every presenter call and every reload uses this id.
    private long orderId;
    // The order's index in the list that opened this screen; it is passed to the presenter and
    // posted as text in the change event.
    private int position;
    // TYPE_STUDENT or TYPE_MASTER; decides which name and phone slots hold the stored login and
    // which buttons appear.
    private int pageType;
    // The last loaded details; showButtons reads isUserComplete and isCommented from it, so
    // showData assigns it before calling showButtons.
    private OrderDetailsDto detailsDto;

    // Starts the screen through the base activity with three extras whose keys must match those
    // read in onGetBundle.
    public static void open(MBaseActivity mContext, long orderId, int position, int pageType) {
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        bundle.putInt("position", position);
        bundle.putInt("pageType", pageType);
        mContext.startActivity(bundle, MasterOrderDetailActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_master_order_detail;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        orderId = bundle.getLong("orderId");
        position = bundle.getInt("position");
        // A missing pageType falls back to the apprentice view, while a missing orderId or
        // position reads as 0.
        pageType = bundle.getInt("pageType", TYPE_STUDENT);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("订单详情");
        // Only the first load starts here; later loads come from onEvent.
        getPresenter().loadOrderDetails(orderId);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
        // Only an error whose message is exactly this text closes the screen; any other error just
        // shows the toast.
        if ("订单记录不存在".equals(message)) {
            finish();
        }
    }

    // Maps a status code to its label; any code without a case, 3 for example, gives an empty
    // string and leaves the status text blank.
    private static String statusText(int status) {
        switch (status) {
            case 1:
                return "待接受";
            case 2:
                return "服务中";
            case 4:
                return "已完成";
            case 5:
                return "已拒绝";
            case 6:
                return "已取消";
            case -1:
                return "退款中";
            case 7:
                return "退款成功";
            case 8:
                return "退款失败";
            case 9:
                return "拒绝退款";
            case 10:
                return "仲裁中";
            case 11:
                return "用户取消退款";
            case 12:
                return "仲裁通过";
            case 13:
                return "仲裁不通过";
            default:
                return "";
        }
    }

    @Override
    public void showData(OrderDetailsDto detailsDto) {
        this.detailsDto = detailsDto;
        int status = detailsDto.getStatus();
        tvStatus.setText(statusText(status));
        tvOrderNum.setText(detailsDto.getOrderSn());
        tvGameType.setText(detailsDto.getGameClassifyName());
        // chargeStatus 1 means free. Otherwise the total is shown in plain notation, with a null
        // total shown as 0: a total of 1E+2 shows as 100币, not 1E+2币.
        if (detailsDto.getChargeStatus() == 1) {
            tvPrice.setText("免费");
        } else {
            tvPrice.setText((detailsDto.getTotalPrice() == null ? "0" : detailsDto.getTotalPrice().toPlainString()) + "币");
        }
        tvOrderTime.setText(detailsDto.getCreateTime());
        // A play time of 0 or less counts as unset and hides the start-time row.
        if (detailsDto.getPlayTime() > 0) {
            llOrderStartTime.setVisibility(View.VISIBLE);
            tvStartTime.setText(DateUtil.parseToString(detailsDto.getPlayTime(), "yyyy-MM-dd HH:mm"));
        } else {
            llOrderStartTime.setVisibility(View.GONE);
        }

        // The other party's name comes from authUser and is blank when authUser is null. This
        // user's name and phone come from the values stored under nick_name and phone, which
        // default to empty.
        String otherName = detailsDto.getAuthUser() == null ? "" : detailsDto.getAuthUser().getNickname();
        String selfName = Hawk.get("nick_name", "");
        String selfPhone = Hawk.get("phone", "");
        // On the mentor side the stored login fills the master slots and authUser the student
        // slots, and the reverse otherwise; the other party's phone is left blank on both sides.
        if (pageType == TYPE_MASTER) {
            tvMasterName.setText(selfName);
            tvMasterMobile.setText(selfPhone);
            tvStudentName.setText(otherName);
            tvStudentMobile.setText("");
        } else {
            tvMasterName.setText(otherName);
            tvMasterMobile.setText("");
            tvStudentName.setText(selfName);
            tvStudentMobile.setText(selfPhone);
        }

        if (!TextUtils.isEmpty(detailsDto.getRefuseReason())) {
            llRefundReason.setVisibility(View.VISIBLE);
            tvRefundReason.setText(detailsDto.getRefuseReason());
        } else {
            llRefundReason.setVisibility(View.GONE);
        }
        // Refund states (-1, 7, 8, 9, 11) and arbitration states (10, 12, 13) each get their own
        // row showing the status label. Any other status hides both rows and clears their text.
        boolean refund = status == -1 || status == 7 || status == 8 || status == 9 || status == 11;
        llRefundStatus.setVisibility(refund ? View.VISIBLE : View.GONE);
        tvRefundStatus.setText(refund ? statusText(status) : "");
        boolean deal = status == 10 || status == 12 || status == 13;
        llDealStatus.setVisibility(deal ? View.VISIBLE : View.GONE);
        tvDealStatus.setText(deal ? statusText(status) : "");

        // Only the apprentice sees a rating, and it is authUser's commentScore, i.e. the other
        // party's score.
        if (detailsDto.getAuthUser() != null && pageType == TYPE_STUDENT) {
            llScore.setVisibility(View.VISIBLE);
            rbScore.setStar(detailsDto.getAuthUser().getCommentScore());
        } else {
            llScore.setVisibility(View.GONE);
        }
        // The evaluation row appears only for status 4, where isCommented 1 reads as evaluated and
        // any other value as not evaluated.
        if (status == 4) {
            llEvaluate.setVisibility(View.VISIBLE);
            tvEvaluate.setText(detailsDto.getIsCommented() == 1 ? "已评价" : "未评价");
        } else {
            llEvaluate.setVisibility(View.GONE);
        }
        showButtons(status);
    }

    // Shows and re-enables the button and replaces its listener every time. showButtons runs on
    // each reload, and a button may carry a different action, or have been disabled, after the
    // previous load.
    private void button(BGButton button, String text, Runnable action) {
        button.setVisibility(View.VISIBLE);
        button.setEnabled(true);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
    }

    // The action goes only to the dialog's callback, so showing the dialog runs nothing by itself;
    // which choice fires the callback is up to HintDialog.
    private void confirm(String question, Runnable action) {
        HintDialog hintDialog = new HintDialog(mContext, "提示", question, new String[]{"取消", "确定"});
        hintDialog.setCallback(action::run);
        hintDialog.show();
    }

    private void showButtons(int status) {
        // Both buttons start hidden, so a reload never keeps a button from the previous status.
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        // One delete action, with its confirmation, is shared by every branch that offers
        // deletion.
        Runnable delete = () -> confirm("您确定要删除订单吗?", () -> getPresenter().deleteOrder(orderId, position));
        if (pageType == TYPE_MASTER) {
            // Mentor: status 1 offers refuse and accept, 2 confirm completion, and -1 refuse or
            // accept the refund. Statuses 9 and 10 show nothing; every other status, such as 4 or
            // 6, shows only delete.
            if (status == 1) {
                button(btnLeft, "拒绝", () -> confirm("您确定要拒接该订单吗?", () -> getPresenter().refuseOrder(orderId, position)));
                button(btnRight, "接受", () -> confirm("您确定要接受该订单吗?", () -> getPresenter().acceptOrder(orderId, position)));
            } else if (status == 2) {
                button(btnRight, "确认完成", () -> confirm("您确定订单完成了吗?", () -> getPresenter().confirmOrder(orderId, position)));
            } else if (status == -1) {
                button(btnLeft, "拒绝退款", () -> confirm("您确定要拒绝退款吗?", () -> getPresenter().refuseRefund(orderId)));
                button(btnRight, "同意退款", () -> confirm("您确定要同意退款吗?", () -> getPresenter().acceptRefund(orderId)));
            } else if (status != 10 && status != 9) {
                button(btnRight, "删除订单", delete);
            }
        } else {
            // Apprentice: only status 10 leaves both buttons hidden; every status not handled
            // above ends in delete.
            if (status == 1) {
                button(btnLeft, "取消订单", () -> confirm("您确定要取消订单吗?", () -> getPresenter().cancelOrder(orderId, position)));
            } else if (status == 2) {
                // Opens the refund form directly, without the confirmation dialog that most other
                // actions use.
                button(btnLeft, "申请退款", () -> RefundActivity.open(mContext, orderId, position));
                // With isUserComplete 1 the right button shows a waiting label and stays visible,
                // but it is disabled and its action does nothing.
                if (detailsDto.getIsUserComplete() == 1) {
                    button(btnRight, "等待师父确认完成", () -> {
                    });
                    // Must come after button(), because button() always re-enables the button.
                    btnRight.setEnabled(false);
                } else {
                    button(btnRight, "确认完成", () -> confirm("您确定订单完成了吗?", () -> getPresenter().confirmOrder(orderId, position)));
                }
            } else if (status == -1) {
                button(btnLeft, "取消退款", () -> confirm("您确定要取消退款吗?", () -> getPresenter().cancelRefund(orderId)));
            } else if (status == 9) {
                button(btnLeft, "申请仲裁", () -> confirm("您确定要申请平台仲裁吗?", () -> getPresenter().refundArbitration(orderId)));
            } else if (status == 4 && detailsDto.getIsCommented() != 1) {
                button(btnLeft, "删除订单", delete);
                button(btnRight, "评价", () -> CommentActivity.open(mContext, orderId));
            } else if (status != 10) {
                button(btnRight, "删除订单", delete);
            }
        }
        // The button bar hides when neither button is visible, e.g. status 10 on either side or
        // status 9 for the mentor.
        llBtn.setVisibility(btnLeft.getVisibility() == View.VISIBLE || btnRight.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
    }

    /** Tells the order lists (and this screen, see onEvent) that the order changed. */
    private void changed(String toast) {
        showToast(toast);
        // The position is sent as text; position 3, for example, is posted as "3".
        EventBus.getDefault().post(new MessageEvent(500008, String.valueOf(position)));
    }

    // The position argument is ignored here and in the other success callbacks that route through
    // changed, which posts the field instead.
    @Override
    public void cancelSuccess(int position) {
        changed("订单已取消");
    }

    @Override
    public void refuseSuccess(int position) {
        changed("已拒绝该订单");
    }

    @Override
    public void commentSuccess() {
        changed("评价成功");
    }

    @Override
    public void deleteSuccess(int position) {
        // Finishing before posting makes onEvent's isFinishing check skip a reload of the deleted
        // order. This event carries the position handed back by the presenter, not the field.
        showToast("订单已删除");
        finish();
        EventBus.getDefault().post(new MessageEvent(500008, String.valueOf(position)));
    }

    @Override
    public void acceptSuccess(int position) {
        changed("已接受该订单");
    }

    @Override
    public void confirmSuccess(int position) {
        changed("订单已完成");
    }

    @Override
    public void applyRefundSuccess() {
        changed("退款申请已提交");
    }

    @Override
    public void acceptRefundSuccess() {
        changed("已同意退款");
    }

    @Override
    public void refuseRefundSuccess() {
        changed("已拒绝退款");
    }

    @Override
    public void cancelRefundSuccess() {
        changed("已取消退款");
    }

    @Override
    public void refundArbitrationSuccess() {
        changed("已申请仲裁");
    }

    /** The order changed here or on RefundActivity (event 500008): reload it. */
    @Override
    public void onEvent(MessageEvent event) {
        // Any 500008 event triggers a reload, whichever order it came from, since the event
        // carries only a list position.
        if (event.getCode() == 500008 && !isFinishing()) {
            getPresenter().loadOrderDetails(orderId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return carrying COMMENT_CODE is handled like commentSuccess: a toast plus
        // the change event, which reloads the details through onEvent.
        if (resultCode == RESULT_OK && requestCode == CommentActivity.COMMENT_CODE) {
            changed("评价成功");
        }
    }
}
