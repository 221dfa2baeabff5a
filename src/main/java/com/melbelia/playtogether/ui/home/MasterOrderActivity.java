/*
 * Shows an order screen for one master: the user picks one of the master's game categories and
 * then one of three price tiers, and submits the two choices as an order. open() packs userId,
 * avatar and nickname into a Bundle, and onGetBundle reads them back. init fills the header, binds
 * two tag adapters to the shared lists gameCate and pricelist, and asks the presenter for the
 * master's server info, which showData consumes. The tag clicks set playAuthId and serverType, the
 * pay button sends both to creatOrder, and orderInfo moves on to payment.
 */
package com.melbelia.playtogether.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.CreatOrderDto;
import com.melbelia.playtogether.dto.auth.MasterServerDto;
import com.melbelia.playtogether.mvp.presenter.home.MasterOrderPresenter;
import com.melbelia.playtogether.mvp.view.home.MasterOrderView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {MasterOrderPresenter.class})
public class MasterOrderActivity extends MBaseActivity<MasterOrderPresenter>implements MasterOrderView{

    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tf_cate)
    TagFlowLayout mTfCate;
    @BindView(R.id.tf_price)
    TagFlowLayout mTfPrice;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_pay_order)
    BGButton mTvPayOrder;

    private String avatar;
    private String nickName;
    private long userId;
    // Holds at most one category's three prices, in the order 7, 15 and 30 days; an index here
    // picks both the tag label and the serverType. It backs priceAdapter, so each change must be
    // followed by notifyDataChanged.
    private List<Integer> pricelist =new ArrayList<>();
    private TagAdapter cateAdapter;
    private TagAdapter priceAdapter;
    // Backs cateAdapter, so a tag position is an index into this list.
    private List<MasterServerDto.MasterAuthDtoListBean> gameCate =new ArrayList<>();
    // Zero means no category has been tapped yet; the pay button refuses to submit while it is
    // zero.
    private long playAuthId;
    // -1 means no price tier is chosen; a price tag click sets it to 3, 4 or 5 by position.
    private int serverType =-1;

    // These bundle keys must match the ones onGetBundle reads.
    public static void open(MBaseActivity mContext, String avatar,String nickname,long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putString("avatar",avatar);
        bundle.putString("nickname", nickname);
        mContext.startActivity(bundle, MasterOrderActivity.class);
    }
    @Override
    protected int getViewId() {
        return R.layout.activity_master_order;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        userId = bundle.getLong("userId");
        avatar = bundle.getString("avatar");
        nickName = bundle.getString("nickname");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("下单");

        GlideUtil.loadPicture(avatar,mIvAvatar,R.drawable.default_image);
        mTvName.setText(nickName);

        // Both adapters wrap the same list objects the activity later mutates, so clearing and
        // refilling a list plus notifyDataChanged refreshes the tags without building new
        // adapters.
        cateAdapter =new TagAdapter<MasterServerDto.MasterAuthDtoListBean>(gameCate) {
            @Override
            public View getView(FlowLayout parent, int position, MasterServerDto.MasterAuthDtoListBean tip) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_select, mTfCate, false);
                tv.setText(tip.getClassifyName());
                return tv;
            }
        };
        mTfCate.setAdapter(cateAdapter);

        priceAdapter =new TagAdapter<Integer>(pricelist) {
            @Override
            public View getView(FlowLayout parent, int position, Integer tip) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_select, mTfCate, false);
                // The label suffix follows position; for example pricelist [10, 25, 40] gives
                // "10币/7天", "25币/15天" and "40币/30天".
                if (position==0){
                    tv.setText(tip+"币/7天");
                }else if (position==1){
                    tv.setText(tip+"币/15天");
                }else {
                    tv.setText(tip+"币/30天");
                }
                return tv;
            }
        };
        mTfPrice.setAdapter(priceAdapter);

        // userId comes from the bundle; showData is the view callback that takes the resulting
        // MasterServerDto.
        getPresenter().loadServerInfo(userId);

    }

    @Override
    protected void initListener() {
        mTfCate.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Switching category clears the shown amount and the tier, so a tier picked under
                // the previous category cannot be submitted with the new playAuthId.
                mTvAmount.setText("");
                serverType =-1;
                MasterServerDto.MasterAuthDtoListBean dto =gameCate.get(position);
                playAuthId = dto.getMasterAuthId();

                // Clearing first keeps exactly three entries, matching the three label and
                // serverType branches.
                pricelist.clear();
                pricelist.add(dto.getMasterPrice7());
                pricelist.add(dto.getMasterPrice15());
                pricelist.add(dto.getMasterPrice30());

                priceAdapter.notifyDataChanged();

                return true;
            }
        });

        mTfPrice.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // For example, position 1 with pricelist [10, 25, 40] shows "25币" and sets
                // serverType to 4.
                mTvAmount.setText(pricelist.get(position)+"币");

                if (position==0){
                    serverType =3;
                }else if (position==1)
                {
                    serverType =4;
                }else {
                    serverType =5;
                }

                return true;
            }
        });

        mTvPayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both a category and a tier must be chosen before the presenter is called.
                if (playAuthId==0 || serverType==-1){
                    showToast("请完善导师信息");
                    return;
                }
                getPresenter().creatOrder(playAuthId,serverType);
            }
        });


    }

    // Empty on purpose: this screen shows no loading indicator to hide.
    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    @Override
    public void showData(MasterServerDto succeed) {
        // Clearing before addAll replaces the categories instead of appending to them.
        gameCate.clear();
        gameCate.addAll(succeed.getMasterAuthDtoList());
        cateAdapter.notifyDataChanged();

        // When at least one category arrives, the first category's prices are shown. The category
        // is not selected and playAuthId is not set, so the user still has to tap a category
        // before paying.
        if (gameCate.size()>0){
            MasterServerDto.MasterAuthDtoListBean bean =gameCate.get(0);
            pricelist.add(bean.getMasterPrice7());
            pricelist.add(bean.getMasterPrice15());
            pricelist.add(bean.getMasterPrice30());
            priceAdapter.notifyDataChanged();
        }

    }

    @Override
    public void orderInfo(CreatOrderDto succeed) {
        // Opens the payment screen with the constant 18, the new order's id and its price.
        // finish() then removes this screen, so pressing back does not return to an order that was
        // already created.
        PayOrderActivity.open(mContext,18, succeed.getOrderId(),succeed.getOrderPrice());
        finish();
    }

}
