/*
 * Shows a room's weekly gift contributors: the first three entries of the loaded list fill three
 * fixed podium slots, and the rest go into a ListView. open() puts the room id into the launch
 * bundle, onGetBundle stores it in roomLogId, and init wires the adapter and asks the presenter
 * for the data. Results arrive through the ContributionView callback showChatRoomGift. That
 * callback fills the slots and then removes those entries from the list handed to WeekGiftAdapter
 * before refreshing it. The back icon finishes the screen.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.WeekGiftDto;
import com.melbelia.playtogether.mvp.presenter.home.chatroom.ContributionPresenter;
import com.melbelia.playtogether.mvp.view.home.ContributionView;
import com.melbelia.playtogether.ui.home.adapter.WeekGiftAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@CreatePresenter(presenter = ContributionPresenter.class)
public class ContributionActivity extends MBaseActivity<ContributionPresenter> implements ContributionView {
    /**
     * Room id read from the launch bundle; it is the only argument passed to the presenter's
     * loadWeekGift.
     */
    private long roomLogId;

    /**
     * Stores the id under "roomLogId", the same key onGetBundle reads, so the two strings must
     * stay identical.
     */
    public static void open(MBaseActivity mContext, long roomLogId) {
        Bundle bundle = new Bundle();
        bundle.putLong("roomLogId", roomLogId);
        mContext.startActivity(bundle, ContributionActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_contribution;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getLong returns 0 when the key is absent, so a launch that bypasses open()
        // requests room 0.
        roomLogId = bundle.getLong("roomLogId");
    }

    @BindView(R.id.lv_gift)
    ListView mLvGift;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_avatar2)
    RoundedImageView mIvAvatar2;
    @BindView(R.id.fl_avatar2)
    LinearLayout mFlAvatar2;
    @BindView(R.id.tv_name2)
    TextView mTvName2;
    @BindView(R.id.iv_sex2)
    ImageView mIvSex2;
    @BindView(R.id.tv_num2)
    TextView mTvNum2;
    @BindView(R.id.iv_avatar1)
    RoundedImageView mIvAvatar1;
    @BindView(R.id.fl_avatar1)
    LinearLayout mFlAvatar1;
    @BindView(R.id.tv_name1)
    TextView mTvName1;
    @BindView(R.id.iv_sex1)
    ImageView mIvSex1;
    @BindView(R.id.tv_num1)
    TextView mTvNum1;
    @BindView(R.id.iv_avatar3)
    RoundedImageView mIvAvatar3;
    @BindView(R.id.fl_avatar3)
    LinearLayout mFlAvatar3;
    @BindView(R.id.tv_name3)
    TextView mTvName3;
    @BindView(R.id.iv_sex3)
    ImageView mIvSex3;
    @BindView(R.id.tv_num3)
    TextView mTvNum3;

    /**
     * The list instance given to WeekGiftAdapter; after showChatRoomGift it holds only the entries
     * beyond the first three.
     */
    private List<WeekGiftDto> weekgiftlist = new ArrayList<>();
    private WeekGiftAdapter mAdater;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapter is created over the still-empty list, so the ListView starts blank until
        // showChatRoomGift refills this same list and notifies the adapter.
        mAdater = new WeekGiftAdapter(mContext, weekgiftlist);
        mLvGift.setAdapter(mAdater);
        getPresenter().loadWeekGift(roomLogId);
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        // False because the layout draws its own title row, rl_title, with the iv_back button
        // wired in initListener.
        return false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Every error becomes a toast; isShowErrorLayout and code are not used, and the podium and
        // list keep whatever they showed before.
        showToast(message);
    }

    @Override
    public void showChatRoomGift(List<WeekGiftDto> succeed) {
        // Clear before addAll so a repeated load replaces the previous entries instead of
        // appending to them.
        weekgiftlist.clear();
        weekgiftlist.addAll(succeed);
        // The list size decides how many podium slots are filled: 0, 1 or 2 fill that many, and
        // any size of 3 or more goes to default. The incoming order decides the ranking, because
        // nothing here sorts.
        switch (weekgiftlist.size()) {
            case 0:
                // INVISIBLE rather than GONE keeps each empty slot's space, so the filled slots
                // stay in their fixed positions.
                mFlAvatar1.setVisibility(View.INVISIBLE);
                mFlAvatar2.setVisibility(View.INVISIBLE);
                mFlAvatar3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mFlAvatar1.setVisibility(View.VISIBLE);
                mFlAvatar2.setVisibility(View.INVISIBLE);
                mFlAvatar3.setVisibility(View.INVISIBLE);
                // Slot 1 always takes index 0, and a missing avatar falls back to default_image.
                GlideUtil.loadPicture(weekgiftlist.get(0).getAvatar(), mIvAvatar1, R.drawable.default_image);
                mTvName1.setText(weekgiftlist.get(0).getNickname());
                // The label is the gift price concatenated between a fixed prefix and suffix, with
                // no number formatting.
                mTvNum1.setText("贡献礼物价值约" + weekgiftlist.get(0).getGiftPrice() + "币");
                // A sex value of exactly 1 selects particulars_icon_boy_default; any other value,
                // including 0, selects chatroom_icon_schoolgirl_default.
                if (weekgiftlist.get(0).getSex() == 1) {
                    mIvSex1.setImageResource(R.mipmap.particulars_icon_boy_default);
                } else {
                    mIvSex1.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
                }
                // Removing the podium entry keeps the ListView from showing it a second time; with
                // size 1 the list ends up empty.
                weekgiftlist.remove(0);
                break;
            case 2:
                mFlAvatar1.setVisibility(View.VISIBLE);
                mFlAvatar2.setVisibility(View.VISIBLE);
                mFlAvatar3.setVisibility(View.INVISIBLE);

                GlideUtil.loadPicture(weekgiftlist.get(0).getAvatar(), mIvAvatar1, R.drawable.default_image);
                mTvName1.setText(weekgiftlist.get(0).getNickname());
                mTvNum1.setText("贡献礼物价值约" + weekgiftlist.get(0).getGiftPrice() + "币");
                if (weekgiftlist.get(0).getSex() == 1) {
                    mIvSex1.setImageResource(R.mipmap.particulars_icon_boy_default);
                } else {
                    mIvSex1.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
                }

                GlideUtil.loadPicture(weekgiftlist.get(1).getAvatar(), mIvAvatar2, R.drawable.default_image);
                mTvName2.setText(weekgiftlist.get(1).getNickname());
                mTvNum2.setText("贡献礼物价值约" + weekgiftlist.get(1).getGiftPrice() + "币");
                if (weekgiftlist.get(1).getSex() == 1) {
                    mIvSex2.setImageResource(R.mipmap.particulars_icon_boy_default);
                } else {
                    mIvSex2.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
                }
                // Both calls use index 0 because each removal shifts the remaining entries left,
                // so together they drop the original items 0 and 1.
                weekgiftlist.remove(0);
                weekgiftlist.remove(0);
                break;
            // Example: with 5 entries, items 0, 1 and 2 fill slots 1, 2 and 3, the three removals
            // below leave the original items 3 and 4, and the ListView shows those two rows.
            default:
                mFlAvatar1.setVisibility(View.VISIBLE);
                mFlAvatar2.setVisibility(View.VISIBLE);
                mFlAvatar3.setVisibility(View.VISIBLE);

                GlideUtil.loadPicture(weekgiftlist.get(0).getAvatar(), mIvAvatar1, R.drawable.default_image);
                mTvName1.setText(weekgiftlist.get(0).getNickname());
                mTvNum1.setText("贡献礼物价值约" + weekgiftlist.get(0).getGiftPrice() + "币");
                if (weekgiftlist.get(0).getSex() == 1) {
                    mIvSex1.setImageResource(R.mipmap.particulars_icon_boy_default);
                } else {
                    mIvSex1.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
                }

                GlideUtil.loadPicture(weekgiftlist.get(1).getAvatar(), mIvAvatar2, R.drawable.default_image);
                mTvName2.setText(weekgiftlist.get(1).getNickname());
                mTvNum2.setText("贡献礼物价值约" + weekgiftlist.get(1).getGiftPrice() + "币");
                if (weekgiftlist.get(1).getSex() == 1) {
                    mIvSex2.setImageResource(R.mipmap.particulars_icon_boy_default);
                } else {
                    mIvSex2.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
                }

                GlideUtil.loadPicture(weekgiftlist.get(2).getAvatar(), mIvAvatar3, R.drawable.default_image);
                mTvName3.setText(weekgiftlist.get(2).getNickname());
                mTvNum3.setText("贡献礼物价值约" + weekgiftlist.get(2).getGiftPrice() + "币");
                if (weekgiftlist.get(2).getSex() == 1) {
                    mIvSex3.setImageResource(R.mipmap.particulars_icon_boy_default);
                } else {
                    mIvSex3.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
                }

                weekgiftlist.remove(0);
                weekgiftlist.remove(0);
                weekgiftlist.remove(0);
                break;
        }

        // Needed after the in-place changes to the shared list so the ListView redraws with only
        // the remaining entries.
        mAdater.notifyDataSetChanged();
    }
}
