/*
 * Lets the user pick a recharge amount from a price list the server sends, where the last item
 * stands for a custom amount, then choose Alipay or WeChat and pay. init builds the price adapter
 * and the PayUtils helper, registers a broadcast receiver for the WeChat result and asks for
 * prices. The pay button checks its input and calls the presenter's recharge, and the presenter
 * sends the order data back through clienPayInfo, which passes it to PayUtils. Results come back
 * to onPaySuccess, onPayFail or onPayCancel, and a success posts the event that the wallet screen
 * uses to refresh its balance. When the screen was opened from a chat room, the back key reopens
 * that room with the values stored from the bundle.
 */
package com.melbelia.playtogether.ui.mine.wallet;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.RechargeDto;
import com.melbelia.playtogether.mvp.presenter.mine.RechargePresenter;
import com.melbelia.playtogether.mvp.view.mine.RechargeView;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomDetailTwoActivity;
import com.melbelia.playtogether.ui.mine.adapter.RechargePriceAdapter;
import com.lxj.pay.PayCallBack;
import com.lxj.pay.PayCallBackEvent;
import com.lxj.pay.PayType;
import com.lxj.pay.PayUtils;
import com.lxj.pay.PayWeixinDto;
import com.lxj.pay.WeiXinPayCallBack;
import com.lxj.pay.WeiXinPayReceiver;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.http.JsonUtil;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.widget.NGridView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值中心
 */
@CreatePresenter(presenter = RechargePresenter.class)
public class RechargeActivity extends MBaseActivity<RechargePresenter> implements RechargeView, AdapterView.OnItemClickListener, PayCallBack, WeiXinPayCallBack {

    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, RechargeActivity.class);
    }

    /**
     * Packs the chat-room values under the keys that onGetBundle reads back.
     */
    public static void openOnChatRoom(MBaseActivity mContext,long roomId, String chatRoomId, String classifyName, String title) {
        Bundle bundle=new Bundle();
        bundle.putBoolean("openOnChatRoom",true);
        bundle.putLong("roomId", roomId);
        bundle.putString("chatRoomId", chatRoomId);
        bundle.putString("classifyName", classifyName);
        bundle.putString("title", title);
        mContext.startActivity(bundle, RechargeActivity.class);
    }

    @BindView(R.id.nv_price)
    NGridView mNvPrice;
    @BindView(R.id.et_inputPrice)
    EditText mEtInputPrice;
    @BindView(R.id.ll_input)
    LinearLayout mLlInput;
    @BindView(R.id.tv_bangzhu)
    TextView mTvBangzhu;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    private List<RechargeDto> datas = new ArrayList<>();
    private RechargePriceAdapter mAdapter;
    // 1: 支付宝, 2: 微信
    private int payType = 1;
    /**
     * Created in init with this activity as both the context and the pay callback.
     */
    private PayUtils payUtils;
    private WeiXinPayReceiver receiver;
    private IWXAPI api;
    private boolean openOnChatRoom;
    private long roomId;
    private String chatRoomId;
    private String classifyName;
    private String title;
    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked() {
        // The WeChat check runs before the amount checks, so a missing WeChat app is reported
        // first.
        if(payType==2&&!isWXAppInstalledAndSupported()){
            showToast("您未安装微信或版本过低");
            return;
        }
        // -1 means no price item has been chosen yet; onItemClick sets the index.
        if (mAdapter.selectId == -1) {
            showToast("请选择充值的金额");
            return;
        }
        String content = mEtInputPrice.getText().toString();
        boolean isCustom = false;
        // With 6 items, choosing index 5 takes the typed amount, and any other index takes that
        // item's price.
        if (mAdapter.selectId == (datas.size() - 1)) { //最后一个是自定义
            isCustom = true;
            if (CheckUtil.isNull(content)) {
                showToast("请输入充值的金额");
                return;
            }

        }
        // The third argument marks the amount: 1 for custom and -1 for a preset price.
        getPresenter().recharge(payType, mAdapter.selectId == (datas.size() - 1) ? content : datas.get(mAdapter.selectId).getPrice(), isCustom ? 1 : -1);
    }

    private boolean isWXAppInstalledAndSupported() {
        // Makes a new API object on every check instead of using the api field.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        // 判断是否安装微信以及微信是否支持微信支付
        boolean isPaySupported =
                msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();

        // True only when WeChat is installed and also supports the payment API.
        return isPaySupported;
    }

    @Override
    public void onPaySuccess(PayType payType) {
        showToast("充值成功");
        // Code 500009 is the one that MyWalletActivity listens for to reload the balance.
        EventBus.getDefault().post(new MessageEvent(500009,"刷新余额"));
    }

    @Override
    public void onPayFail(PayType payType) {
        showToast("充值失败");
    }

    @Override
    public void onPayCancel(PayType payType) {
        showToast("取消充值");
    }

    @Override
    public void onWXPay(String code) {
        // The receiver registered in init calls this method; the code is tagged as WXPAY and
        // handed to payAction with this activity, which implements PayCallBack.
        PayCallBackEvent event = new PayCallBackEvent(PayType.WXPAY, code);
        event.payAction(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The choice is stored on the adapter so it can mark the chosen item, and the input row is
        // shown only for the last, custom position.
        mAdapter.selectId = position;
        mAdapter.notifyDataSetChanged();
        if (position == datas.size() - 1) {
            mLlInput.setVisibility(View.VISIBLE);
        }else {
            mLlInput.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPriceList(List<RechargeDto> succeed) {
        // The new list replaces the old one.
        datas.clear();
        datas.addAll(succeed);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void clienPayInfo(Object succeed, int payType) {
        // This payType is the parameter the presenter passes back, not the field. For 2 the data
        // is converted to PayWeixinDto; any other value is treated as an Alipay order string.
        if (payType == 2) {
            PayWeixinDto dto = JsonUtil.fromObject(succeed, PayWeixinDto.class);
            payUtils.payByWXPay(dto);
        } else {
            payUtils.payByAliPay(succeed.toString());
        }
    }

    @Override
    public void article(ArticleDto succeed) {
        WebViewActivity.open(mContext, succeed.getArticleName(), succeed.getContent(), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver stays null if init never ran, so unregistering happens only after registering.
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    @Override
    public void showLoading() {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Any key that is missing reads as false, 0 or null.
        openOnChatRoom = bundle.getBoolean("openOnChatRoom");
        roomId=bundle.getLong("roomId");
        chatRoomId=bundle.getString("chatRoomId");
        classifyName=bundle.getString("classifyName");
        title=bundle.getString("title");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("充值");
        mAdapter = new RechargePriceAdapter(mContext, datas);
        mNvPrice.setAdapter(mAdapter);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        payUtils = new PayUtils(this, this);
        receiver = new WeiXinPayReceiver();
        receiver.setWeiXinPayCallBack(this);
        IntentFilter filter = new IntentFilter();
        // The action string must match the one used for the WeChat result broadcast, or onWXPay is
        // never called.
        filter.addAction("WEI_XI_PAY_CALLBACK");
        registerReceiver(receiver, filter);

        getPresenter().loadPrice();
    }

    @Override
    protected void initListener() {
        mNvPrice.setOnItemClickListener(this);
        // Each radio id maps to one payType value; an id that matches neither leaves the current
        // value unchanged.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_pay_wechat) {
                    payType = 2;
                } else if (checkedId == R.id.rb_pay_alipay) {
                    payType = 1;
                }
            }
        });
        mTvBangzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article comes back through article() and opens in a WebView.
                getPresenter().getSystemArticle(4);
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The base call runs first, and only a screen opened from a chat room then reopens that
        // room with the stored values.
        super.onBackPressed();
        if(openOnChatRoom){
            ChatRoomDetailTwoActivity.open(mContext,roomId, chatRoomId, classifyName,title);
        }
    }

}
