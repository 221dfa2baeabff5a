/*
 * Shows topic categories as swipeable tabs. init asks the presenter for the category list. The
 * presenter answers through showTopicTypeList, which builds one DynamicTopicFragment per category
 * and hands them to MyPagerAdapter, whose pages feed the sliding tab strip. dtoList and mFragments
 * are filled in the same loop, so index i of each belongs to the same category. posType comes from
 * the launch bundle; it is passed to every fragment, and when it is 1 it hides the create button.
 * A non-null TopicEven event closes the screen.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.TopicEven;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.DynamicListDto;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.melbelia.playtogether.dto.dynamic.TopicTypeDto;
import com.melbelia.playtogether.mvp.presenter.dynamic.DynamicTopicPresenter;
import com.melbelia.playtogether.mvp.view.dynamic.DynamicTopicView;
import com.melbelia.playtogether.widget.slidingtab.SlidingTabLayout;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(presenter = DynamicTopicPresenter.class)
public class TopicSquareActivity extends MBaseActivity<DynamicTopicPresenter> implements DynamicTopicView {

    @BindView(R.id.topic_square_main_tab)
    SlidingTabLayout mMainTab;
    @BindView(R.id.topic_square_main_vp)
    ViewPager mMainVp;

    /**
     * Backs the tab titles and must stay index-aligned with mFragments, because getPageTitle(i)
     * reads here while getItem(i) reads mFragments.
     */
    List<TopicTypeDto> dtoList = new ArrayList<>();
    /**
     * Mode value from the launch bundle; it is 0 when the screen is opened without one, and 1
     * hides the create button.
     */
    private int posType = 0;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Starts the screen for a result with request code 10003, passing type under the "posType" key
     * that onGetBundle reads back.
     */
    public static void open(MBaseActivity context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("posType", type);
        Intent intent = new Intent(context, TopicSquareActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 10003);
    }

    /**
     * Launches without extras, so posType keeps its default 0 and the create button stays visible.
     */
    public static void open(MBaseActivity context) {
        Intent intent = new Intent(context, TopicSquareActivity.class);
        context.startActivityForResult(intent, 10003);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_topic_square;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent, which matches the default mode.
        posType = bundle.getInt("posType");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("话题广场");



        // Tabs are not built here; they appear once the presenter delivers the categories through
        // showTopicTypeList.
        getPresenter().getTopicTypeList();

        mIvRight.setImageResource(R.mipmap.hot_icon_add_default);
        mIvRight.setVisibility(View.VISIBLE);

        // Mode 1 overrides the visibility set just above, so the create button shows only for
        // other modes.
        if (posType == 1) {
            mIvRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        mIvRight.setOnClickListener(v -> {
            CreateTopicActivity.open(mContext);
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTopicList(List<TopicDto> dtoList) {

    }

    /**
     * Copies the categories, then adds one fragment per category in the same order, so fragment i
     * and title i match. Example: categories [A, B] give two tabs titled A and B, and each
     * fragment gets its category's type id and the current posType.
     */
    @Override
    public void showTopicTypeList(List<TopicTypeDto> dtoList) {
        this.dtoList.clear();
        this.dtoList.addAll(dtoList);
        for (TopicTypeDto dto : dtoList) {
            mFragments.add(DynamicTopicFragment.getInstance(dto.getTypeName(), dto.getId(), posType));
        }
        // The adapter is set only after mFragments is filled, because getCount reads its size; the
        // tab strip is attached last so it sees the filled pager.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mMainVp.setAdapter(mAdapter);
        mMainTab.setViewPager(mMainVp);

    }

    @Override
    public void showChatRoomGiftList(ChatGiftDto succeed, int position) {

    }

    @Override
    public void showSendSuccess(String giftName, String giftImage) {

    }

    @Override
    public void showDynamicList(List<DynamicListDto> dtoList) {

    }

    @Override
    public void followUser(int position) {

    }

    @Override
    public void praiseSuccess(int position) {

    }

    @Override
    public void showCreateSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any non-null TopicEven closes the screen; the event's contents are not read.
     */
    @Subscribe
    public void onEvent(TopicEven even) {
        if (even != null)
            finish();
    }

    /**
     * Serves the fragments already built in showTopicTypeList by index instead of creating new
     * ones in getItem.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dtoList.get(position).getTypeName();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
