/*
 * Order-placing screen that lets the user pick one of a master's services and create an order for
 * it. The static open methods put the user id, avatar, nickname and an optional game name into a
 * Bundle, and onGetBundle reads them back. init shows the avatar and name, builds a tag adapter
 * over gameCate and asks the presenter for the master's services, which arrive in showData. The
 * tag click listener fills in the headline, price and image and picks a service mode, and btn_on
 * and btn_off can change that mode. The pay button sends playAuthId and serverType to creatOrder,
 * and orderInfo moves on to payment.
 */
package com.melbelia.playtogether.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.CreatOrderDto;
import com.melbelia.playtogether.dto.DepositIntruductionDto;
import com.melbelia.playtogether.dto.auth.MasterServerDto;
import com.melbelia.playtogether.mvp.presenter.home.MasterOrderPresenter;
import com.melbelia.playtogether.mvp.view.home.MasterOrderView;
import com.melbelia.playtogether.widget.TradeNoticeDialog;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {MasterOrderPresenter.class})
public class MasterOrderNewActivity extends MBaseActivity<MasterOrderPresenter> implements MasterOrderView {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_headline)
    TextView tvHeadline;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_on)
    BGButton btnOn;
    @BindView(R.id.btn_off)
    BGButton btnOff;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.btn_notice)
    BGButton btnNotice;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tf_cate)
    TagFlowLayout mTfCate;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_pay_order)
    BGButton mTvPayOrder;
    // Set from the Bundle in onGetBundle and later passed to loadServerInfo. It is 0 when the key
    // is absent, because getLong defaults to 0.
    private long userId;
    private String avatar;
    private String nickName;
    // Null when the screen was opened without a game name, in which case showData preselects
    // nothing.
    private String gameName;
    private TagAdapter cateAdapter;
    // The adapter is built over this same list object, so showData refills it in place with clear
    // and addAll rather than assigning a new list. Positions in this list match the tag child
    // indexes.
    private List<MasterServerDto.MasterAuthDtoListBean> gameCate = new ArrayList<>();
    // A value of 0 means no skill has been chosen yet, which blocks the pay button.
    private long playAuthId;//当前点击的技能
    // Stays at -1 until a tag click or btn_on or btn_off sets it to 1 or 2.
    private int serverType = -1;//1 线上  2 线下
    /**
     * 打开下单页面
     */
    public static void open(MBaseActivity mContext, String avatar, String nickname, long userId) {
        // These keys must match the ones onGetBundle reads.
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putString("avatar", avatar);
        bundle.putString("nickname", nickname);
        mContext.startActivity(bundle, MasterOrderNewActivity.class);
    }

    /**
     * 打开下单页面，并默认选中 gameName 对应的技能
     */
    public static void open(MBaseActivity mContext, String avatar, String nickname, long userId,String gameName) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putString("avatar", avatar);
        bundle.putString("nickname", nickname);
        // This is the only entry point that passes gameName, which later drives the automatic tag
        // selection in showData.
        bundle.putString("gameName", gameName);
        mContext.startActivity(bundle, MasterOrderNewActivity.class);
    }
    @Override
    protected int getViewId() {
        return R.layout.activity_master_order_new;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        userId = bundle.getLong("userId");
        avatar = bundle.getString("avatar");
        nickName = bundle.getString("nickname");
        gameName = bundle.getString("gameName");

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("立即下单");
        GlideUtil.loadPicture(avatar, mIvAvatar, R.drawable.default_image);
        mTvName.setText(nickName);

        // Each tag is inflated from tag_select without being attached to the layout and shows the
        // skill's classify name. Tag index i therefore corresponds to gameCate index i.
        cateAdapter = new TagAdapter<MasterServerDto.MasterAuthDtoListBean>(gameCate) {
            @Override
            public View getView(FlowLayout parent, int position, MasterServerDto.MasterAuthDtoListBean t) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_select,
                        mTfCate, false);
                tv.setText(t.getClassifyName());
                return tv;
            }
        };
        mTfCate.setAdapter(cateAdapter);
        // The request runs asynchronously, and its result comes back through showData, or through
        // showErrorMessage on failure.
        getPresenter().loadServerInfo(userId);
    }

    @Override
    protected void initListener() {
        mTfCate.setOnTagClickListener((view, position, parent) -> {
            // Clears the amount and greys both mode buttons first, so no highlight from a
            // previously chosen skill carries over.
            mTvAmount.setText("");
            btnOn.setNormalStroke(2, getResources().getColor(R.color.frame_gray));
            btnOn.setTextColor(getResources().getColor(R.color.text_666666));
            btnOff.setNormalStroke(2, getResources().getColor(R.color.frame_gray));
            btnOff.setTextColor(getResources().getColor(R.color.text_666666));
            MasterServerDto.MasterAuthDtoListBean dto = gameCate.get(position);
            playAuthId = dto.getMasterAuthId();
            tvHeadline.setText(dto.getTitle());

            // A chargeStatus of 1 shows the service as free and hides tvFollow. Otherwise the
            // price is built by string concatenation: a timesPrice of 30 gives "30币/次" in tvPrice
            // and "30币" in the amount.
            if (dto.getChargeStatus() == 1) {
                tvPrice.setText("免费");
                mTvAmount.setText("免费");
                tvFollow.setVisibility(View.GONE);
            } else {
                tvPrice.setText(dto.getTimesPrice() + "币/次");
                mTvAmount.setText(dto.getTimesPrice() + "币");
                tvFollow.setVisibility(View.VISIBLE);
            }
            // Both buttons are made visible first, so each branch below only has to hide the mode
            // that is not offered.
            btnOff.setVisibility(View.VISIBLE);
            btnOn.setVisibility(View.VISIBLE);
            if (dto.getServiceType().equals("1")) {
                btnOff.setVisibility(View.GONE);
                serverType = 1;
                btnOn.setNormalStroke(2, getResources().getColor(R.color.main_color));
                btnOn.setTextColor(getResources().getColor(R.color.main_color));
                //服务方式 1线上 2线下 3都支持
            } else if (dto.getServiceType().equals("2")) {
                btnOn.setVisibility(View.GONE);
                serverType = 2;
                btnOff.setNormalStroke(2, getResources().getColor(R.color.main_color));
                btnOff.setTextColor(getResources().getColor(R.color.main_color));
            } else if (dto.getServiceType().equals("3")) {
                serverType = 1;
                btnOn.setNormalStroke(2, getResources().getColor(R.color.main_color));
                btnOn.setTextColor(getResources().getColor(R.color.main_color));
                btnOff.setNormalStroke(2, getResources().getColor(R.color.frame_gray));
                btnOff.setTextColor(getResources().getColor(R.color.text_666666));
            }else{
                btnOff.setVisibility(View.GONE);
                serverType = 1;
                btnOn.setNormalStroke(2, getResources().getColor(R.color.main_color));
                btnOn.setTextColor(getResources().getColor(R.color.main_color));
            }
            // topImage holds semicolon-separated image addresses, and only the first is shown; for
            // example, "a.jpg;b.jpg" loads "a.jpg".
            GlideUtil.loadPicture(dto.getTopImage().split(";")[0], ivHead);
            // Reapplies the same visibility for types "1" to "3". For any other value it changes
            // nothing, so the offline button stays hidden from the branch above.
            if (dto.getServiceType().equals("1")) {
                btnOn.setVisibility(View.VISIBLE);
                btnOff.setVisibility(View.GONE);
            } else if (dto.getServiceType().equals("2")) {
                btnOn.setVisibility(View.GONE);
                btnOff.setVisibility(View.VISIBLE);
            } else if (dto.getServiceType().equals("3")) {
                btnOn.setVisibility(View.VISIBLE);
                btnOff.setVisibility(View.VISIBLE);
            }
            // Returning true marks the tag click as handled.
            return true;
        });

        mTvPayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires both a chosen skill and a service mode. Before any tag is picked,
                // playAuthId is 0 and serverType is -1, so only the toast appears and no order is
                // sent.
                if (playAuthId == 0 || serverType == -1) {
                    showToast("请完善导师信息");
                    return;
                }
                // The created order comes back through orderInfo, and errors through
                // showErrorMessage.
                getPresenter().creatOrder(playAuthId, serverType);
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void showData(MasterServerDto succeed) {
        gameCate.clear();
        gameCate.addAll(succeed.getMasterAuthDtoList());
        // Tells the adapter to rebuild the tag views from the refilled list before any of them is
        // looked up by index below.
        cateAdapter.notifyDataChanged();
        if (gameName!=null){
            for (int i = 0; i < gameCate.size(); i++) {
                if(gameName.equals(gameCate.get(i).getClassifyName())){
                    // Simulates a tap on the first tag whose classify name equals gameName, so the
                    // selection goes through the same click handling as a user tap. This depends
                    // on the tag view order matching gameCate.
                    mTfCate.getChildAt(i).performClick();
                    break;
                }
            }
        }
    }

    @Override
    public void orderInfo(CreatOrderDto succeed) {
        // Passes the new order id and price on to the payment screen, then finishes so that going
        // back does not return to this form.
        PayOrderActivity.open(mContext, 18, succeed.getOrderId(), succeed.getOrderPrice());
        finish();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Errors appear only as a toast; the code and isShowErrorLayout are not used here.
        showToast(message);
    }

    @OnClick({R.id.btn_notice, R.id.btn_on, R.id.btn_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_notice:
                // Fetches the trade notice text on each tap. The dialog opens only when the
                // response succeeds, and a failed response shows nothing from this method.
                Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getTradeIntruduction.json"))
                        .perform(new DialogCallback<DepositIntruductionDto.DepositIntruductionBean>(mContext, true) {
                            @Override
                            public void onResponse(SimpleResponse<DepositIntruductionDto.DepositIntruductionBean, APIException> response) {
                                if (response.isSucceed()) {
                                    new TradeNoticeDialog(MasterOrderNewActivity.this, response.succeed().getTValue()).show();
                                }
                            }
                        });
                break;
            case R.id.btn_on:
                // Lets the user switch modes by hand, using the same highlight colours as the tag
                // listener. The chosen value goes straight into serverType for the next order.
                serverType = 1;
                btnOn.setNormalStroke(2, getResources().getColor(R.color.main_color));
                btnOn.setTextColor(getResources().getColor(R.color.main_color));
                btnOff.setNormalStroke(2, getResources().getColor(R.color.frame_gray));
                btnOff.setTextColor(getResources().getColor(R.color.text_666666));
                break;
            case R.id.btn_off:
                serverType = 2;
                btnOff.setNormalStroke(2, getResources().getColor(R.color.main_color));
                btnOff.setTextColor(getResources().getColor(R.color.main_color));
                btnOn.setNormalStroke(2, getResources().getColor(R.color.frame_gray));
                btnOn.setTextColor(getResources().getColor(R.color.text_666666));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler from this activity's views;
        // the bound fields stay null until this call returns.
        ButterKnife.bind(this);
    }
}
