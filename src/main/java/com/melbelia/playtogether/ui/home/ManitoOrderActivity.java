/*
 * Runs the order screen for booking a player's companion service. The screen loads that user's
 * service categories through the presenter and shows them in three tag rows: game category,
 * service item and price. Tapping a tag fills the row below it and clears the choices that depend
 * on it. The user then picks a start time and a quantity, and the pay button checks the chosen
 * category, service, price and time before asking the presenter to create the order. On success
 * the screen opens payment and closes; back navigation can return to the chat room it came from.
 */
package com.melbelia.playtogether.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.CreatOrderDto;
import com.melbelia.playtogether.dto.ManitoServerDto;
import com.melbelia.playtogether.mvp.presenter.home.PlaceOrderPresenter;
import com.melbelia.playtogether.mvp.view.home.PlaceOrderView;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomDetailTwoActivity;
import com.melbelia.playtogether.utils.PickerUtils;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The annotation makes the base activity create a PlaceOrderPresenter, which calls back into
 * showData with the loaded categories and into orderInfo with the created order.
 */
@CreatePresenter(presenter = PlaceOrderPresenter.class)
public class ManitoOrderActivity extends MBaseActivity<PlaceOrderPresenter> implements PlaceOrderView {

    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_orderNum)
    TextView mTvOrderNum;
    @BindView(R.id.tf_cate)
    TagFlowLayout mTfCate;
    @BindView(R.id.tf_service)
    TagFlowLayout mTfService;
    @BindView(R.id.tf_price)
    TagFlowLayout mTfPrice;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.tv_Sum)
    TextView mTvSum;
    /**
     * Each adapter wraps one of the list fields below; the lists are changed in place and then
     * notifyDataChanged is called, so the lists must never be replaced with new instances.
     */
    private TagAdapter cateAdapter;
    private TagAdapter serviceAdapter;
    private TagAdapter priceAdapter;
    private long userId;
    private List<ManitoServerDto> gameCate = new ArrayList<>();
    private List<ManitoServerDto.ServerListBean> servicelist = new ArrayList<>();
    private ManitoServerDto manitoServerDto;
    /**
     * Holds exactly two entries for the service being shown: index 0 is the game price (per time
     * for type 3) and index 1 is the hour price (per half hour for type 3); the price tag position
     * is used directly as an index here.
     */
    private List<BigDecimal> pricelist = new ArrayList<>();
    private String nickName;
    private String avatar;
    private String playTime;//开始陪玩时间
    /**
     * Stays 0 until a category tag is tapped, even for the first category that showData displays,
     * so the pay check forces an explicit category tap.
     */
    private long classifyId;
    /**
     * Set only by tapping a service tag and reset to 0 on each category tap, so a service must be
     * picked after the category.
     */
    private long playAuthId;
    /**
     * -1 means no price tag is selected, 2 means the first (per game or per time) price and 1
     * means the second (hourly or half-hourly) price.
     */
    private int serverType = -1;
    /**
     * When true, onBackPressed reopens the chat room described by roomId, chatRoomId, classifyName
     * and title.
     */
    private boolean fromChatRoom;
    private long roomId;
    private String chatRoomId;
    private String classifyName;
    private String title;

    /**
     * Shortcut for callers outside a chat room: it passes fromChatRoom false, roomId 0 and empty
     * strings for the chat room fields.
     */
    public static void open(MBaseActivity context, String avatar, String nickName, long userId) {
        open(context, avatar, nickName, userId, false, 0L, "", "", "");
    }

    /**
     * The bundle keys written here must match the ones read back in onGetBundle.
     */
    public static void open(MBaseActivity context, String avatar, String nickName,
                            long userId, boolean fromChatRoom, long roomId, String chatRoomId,
                            String classifyName, String title) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putString("avatar", avatar);
        bundle.putString("nickName", nickName);

        bundle.putBoolean("fromChatRoom", fromChatRoom);
        bundle.putLong("roomId", roomId);
        bundle.putString("chatRoomId", chatRoomId);
        bundle.putString("classifyName", classifyName);
        bundle.putString("title", title);

        context.startActivity(bundle, ManitoOrderActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        userId = bundle.getLong("userId");
        avatar = bundle.getString("avatar");
        nickName = bundle.getString("nickName");

        fromChatRoom = bundle.getBoolean("fromChatRoom");
        roomId = bundle.getLong("roomId");
        chatRoomId = bundle.getString("chatRoomId");
        classifyName = bundle.getString("classifyName");
        title = bundle.getString("title");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("下单");

        // Shows default_image as the placeholder for the avatar.
        GlideUtil.loadPicture(avatar, mIvAvatar, R.drawable.default_image);
        mTvName.setText(nickName);
        //陪玩的游戏分类
        cateAdapter = new TagAdapter<ManitoServerDto>(gameCate) {

            // Each category tag records its item in manitoServerDto as it is built, so after a
            // full layout pass the field points at the last category drawn.
            @Override
            public View getView(FlowLayout parent, int position, ManitoServerDto tip) {
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.tag_select, mTfCate, false);
                // The price adapter reads this field to pick its unit labels; it is set again to
                // the category whose prices are shown whenever the price list is refilled.
                manitoServerDto = tip;
                tv.setText(tip.getClassifyName());
                return tv;
            }
        };
        mTfCate.setAdapter(cateAdapter);
        //陪玩的服务项目
        serviceAdapter = new TagAdapter<ManitoServerDto.ServerListBean>(servicelist) {
            @Override
            public View getView(FlowLayout parent, int position, ManitoServerDto.ServerListBean tip) {
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.tag_select, mTfCate, false);
                // A service with an empty type name gets the fallback label "娱乐陪玩" instead of a
                // blank tag.
                if (TextUtils.isEmpty(tip.getTypeName())){
                    tv.setText("娱乐陪玩");
                }else {
                    tv.setText(tip.getTypeName());
                }
                return tv;
            }
        };
        mTfService.setAdapter(serviceAdapter);

        //陪玩的价格
        priceAdapter = new TagAdapter<BigDecimal>(pricelist) {
            @Override
            public View getView(FlowLayout parent, int position, BigDecimal tip) {
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.tag_select, mTfCate, false);
                // The unit suffix depends on the tag position and on the category type. Position 0
                // gives "per time" for type 3 and "per game" otherwise. Position 1 gives "per half
                // hour" for type 3 and "per hour" otherwise.
                if (position == 0) {
                    if (manitoServerDto.getType()==3) {
                        tv.setText(tip.toPlainString() + "币/每次");
                    }else {
                        tv.setText(tip.toPlainString() + "币/每局");
                    }
                } else {
                    if (manitoServerDto.getType()==3) {
                        tv.setText(tip.toPlainString() + "币/每半小时");
                    }else {
                        tv.setText(tip.toPlainString() + "币/每小时");
                    }
                }
                return tv;
            }
        };
        mTfPrice.setAdapter(priceAdapter);

        // The result comes back asynchronously through showData, which fills the category, service
        // and price rows.
        getPresenter().loadServerInfo(userId);
    }

    @Override
    protected void initListener() {
        // Changing category clears the amount, the price selection and the service id, then loads
        // that category's services, so the user must pick a service and a price again.
        mTfCate.setOnTagClickListener((view, position, parent) -> {
            mTvAmount.setText("");
            serverType = -1;
            playAuthId = 0L;
            ManitoServerDto dto = gameCate.get(position);
            classifyId = dto.getClassifyId();
            servicelist.clear();
            servicelist.addAll(dto.getServerList());
            serviceAdapter.notifyDataChanged();
            // The prices of the category's first service are shown only if it has at least one
            // service; manitoServerDto is switched to this category at the same point so the price
            // labels use its type.
            if (dto.getServerList().size() > 0) {
                manitoServerDto = dto;
                pricelist.clear();
                ManitoServerDto.ServerListBean bean = servicelist.get(0);
                pricelist.add(bean.getGamePrice());
                pricelist.add(bean.getHourPrice());
                priceAdapter.notifyDataChanged();
            }
            return true;
        });

        mTfService.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Choosing a service stores its playAuthId and replaces both prices with this
                // service's game and hour prices; the old price selection is dropped because the
                // list behind it changes.
                mTvAmount.setText("");
                serverType = -1;
                ManitoServerDto.ServerListBean bean = servicelist.get(position);
                playAuthId = bean.getPlayAuthId();
                pricelist.clear();
                pricelist.add(bean.getGamePrice());
                pricelist.add(bean.getHourPrice());
                priceAdapter.notifyDataChanged();
                return true;
            }
        });

        mTfPrice.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The amount is the price times the current quantity. For example, a price of 12.5
                // with quantity "3" shows "37.5币".
                mTvAmount.setText(pricelist.get(position).multiply(new BigDecimal(mTvSum.getText().toString())) + "币");
                if (position == 0) {
                    serverType = 2;
                } else {
                    serverType = 1;
                }
                return true;
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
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
    }

    /**
     * Handles the time picker, the quantity minus and plus buttons, and the pay button.
     */
    @OnClick({R.id.ll_choose_time, R.id.tv_SumCut, R.id.tv_SumAdd, R.id.tv_pay_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_time:
                PickerUtils.getInstance().pickerTime(mContext, "请选择陪玩时间", new PickerUtils.onCallBackTime() {
                    @Override
                    public void onOptionPicked(String first, String second, String third) {
                        // "现在" sets the time from DateUtil.getNextTime applied to the current time
                        // with 15. "今天", "明天" and "后天" build a yyyy-MM-dd date 0, 1 or 2 days
                        // ahead, followed by the picked hour and minute and ":00" seconds.
                        if (first.equals("现在")) {
                            playTime = DateUtil.getNextTime(DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss"), 15) + ":00";
                            mTvPlayTime.setText(first);
                        } else {
                            if (first.equals("今天")) {
                                playTime = DateUtil.getNowTime("yyyy-MM-dd") + " " + second + ":" + third + ":00";
                            } else if (first.equals("明天")) {
                                playTime = DateUtil.getNextDate(DateUtil.getNowTime("yyyy-MM-dd"), 1) + " " + second + ":" + third + ":00";
                            } else if (first.equals("后天")) {
                                playTime = DateUtil.getNextDate(DateUtil.getNowTime("yyyy-MM-dd"), 2) + " " + second + ":" + third + ":00";
                            }
                            mTvPlayTime.setText(first + "  " + second + ":" + third + ":00");
                        }
                    }
                });
                break;
            case R.id.tv_SumCut:
                // The quantity cannot go below 1; at 1 the button only shows a toast.
                if (Integer.parseInt(mTvSum.getText().toString()) == 1) {
                    showToast("数量不能再少啦");
                    return;
                }
                int subSum = Integer.parseInt(mTvSum.getText().toString());
                mTvSum.setText(String.valueOf(subSum - 1));
                // The amount is recalculated only when a price is selected. For example, with a
                // per-game price of 30 (serverType 2), going from 3 to 2 shows "60币".
                if (serverType == 2) {
                    mTvAmount.setText(pricelist.get(0).multiply(new BigDecimal(mTvSum.getText().toString())) + "币");
                } else if (serverType == 1) {
                    mTvAmount.setText(pricelist.get(1).multiply(new BigDecimal(mTvSum.getText().toString())) + "币");
                }
                break;
            case R.id.tv_SumAdd:
                int addSum = Integer.parseInt(mTvSum.getText().toString());
                mTvSum.setText(String.valueOf(addSum + 1));
                if (serverType == 2) {
                    mTvAmount.setText(pricelist.get(0).multiply(new BigDecimal(mTvSum.getText().toString())) + "币");
                } else if (serverType == 1) {
                    mTvAmount.setText(pricelist.get(1).multiply(new BigDecimal(mTvSum.getText().toString())) + "币");
                }
                break;
            case R.id.tv_pay_order:
                // The start time is checked first. After that, category, service and price must
                // all be chosen; each is still at its initial value (0, 0, -1) until the user taps
                // it.
                if (CheckUtil.isNull(playTime)) {
                    showToast("请选择陪玩时间");
                    return;
                }
                if (classifyId == 0 || playAuthId == 0 || serverType == -1) {
                    showToast("请完善陪玩信息");
                    return;
                }
                // The quantity is read back from the sum label, which the plus and minus buttons
                // keep as a whole number starting from its layout value.
                getPresenter().creatOrder(playTime, playAuthId, serverType, Integer.parseInt(mTvSum.getText().toString()));
        }
    }

    /**
     * Replaces the categories and shows the first category's services. Nothing is selected at this
     * point: classifyId, playAuthId and serverType keep their current values.
     */
    @Override
    public void showData(List<ManitoServerDto> succeed) {
        gameCate.clear();
        gameCate.addAll(succeed);
        cateAdapter.notifyDataChanged();
        // An empty result clears the category row but leaves the service and price rows as they
        // were.
        if (gameCate.size() > 0) {
            //第一个陪玩使用的数据
            ManitoServerDto dto = gameCate.get(0);
            servicelist.clear();
            servicelist.addAll(dto.getServerList());
            serviceAdapter.notifyDataChanged();
            if (dto.getServerList().size() > 0) {
                manitoServerDto = dto;
                ManitoServerDto.ServerListBean bean = servicelist.get(0);
                pricelist.add(bean.getGamePrice());
                pricelist.add(bean.getHourPrice());
                priceAdapter.notifyDataChanged();
            }
        }
    }

    @Override
    public void orderInfo(CreatOrderDto succeed) {
        // Hands the new order's id and price to the payment screen, then finishes so that back
        // from payment does not return to this form.
        PayOrderActivity.open(mContext, 18, succeed.getOrderId(), succeed.getOrderPrice());
        finish();
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first. The chat room is then started again only when this screen
        // was opened with fromChatRoom set.
        super.onBackPressed();

        if (fromChatRoom) {
            ChatRoomDetailTwoActivity.open(mContext, roomId, chatRoomId, classifyName, title);
        }
    }
}
