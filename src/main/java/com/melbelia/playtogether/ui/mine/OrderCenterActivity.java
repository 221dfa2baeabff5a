/*
 * Order center screen: three OrderListFragment pages (all, unfinished, finished) in a ViewPager
 * with a sliding tab strip. Each onResume asks the presenter for the unaccepted-order count, which
 * comes back in showData and drives the badge. The custom back and right buttons either close the
 * screen or open OrderReceivingActivity. Activity results are forwarded to every fragment the
 * manager holds.
 */
package com.melbelia.playtogether.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.mine.OrderCenterPresenter;
import com.melbelia.playtogether.mvp.view.mine.OrderCenterView;
import com.melbelia.playtogether.widget.slidingtab.SlidingTabLayout;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {OrderCenterPresenter.class})
public class OrderCenterActivity extends MBaseActivity<OrderCenterPresenter> implements OrderCenterView {

    @BindView(R.id.acty_main_tab)
    SlidingTabLayout mActyMainTab;
    @BindView(R.id.acty_main_vp)
    ViewPager mActyMainVp;
    @BindView(R.id.tv_orderNum)
    TextView mTvOrderNum;
    private MyPagerAdapter mAdapter;
    // The array order sets both the page order and the tab titles, because getPageTitle indexes
    // mTitles by position.
    private final String[] mTitles = {"全部订单", "未完成", "已完成"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, OrderCenterActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge refreshes when returning from OrderReceivingActivity.
        getPresenter().getUnReadOrdeCount();
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_order_center;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // order list type: 1 = all, 2 = unfinished, 3 = finished
        for (String s : mTitles) {
            // Each title is matched by exact string to its list type. A title matching none of
            // these adds no fragment, which would make getCount smaller than mTitles.
            if (s.equals("全部订单")) {
                mFragments.add(OrderListFragment.getInstance(s, 1));
            }
            if (s.equals("未完成")) {
                mFragments.add(OrderListFragment.getInstance(s, 2));
            }
            if (s.equals("已完成")) {
                mFragments.add(OrderListFragment.getInstance(s, 3));
            }
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mActyMainVp.setAdapter(mAdapter);
        // The tab strip is linked after the pager has its adapter.
        mActyMainTab.setViewPager(mActyMainVp);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        // The layout supplies its own iv_back and tv_right views, which onViewClicked handles.
        return false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                OrderReceivingActivity.open(mContext);
                break;
        }
    }

    @Override
    public void showData(int unAcceptCount) {
        if (unAcceptCount == 0) {
            // GONE hides the badge for a zero count without keeping its space; a count of 5 shows
            // the text "5".
            mTvOrderNum.setVisibility(View.GONE);
        } else {
            mTvOrderNum.setVisibility(View.VISIBLE);
            mTvOrderNum.setText(String.valueOf(unAcceptCount));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment the manager holds receives the result, so each one must check requestCode
        // itself.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    // getItem returns the fragments built in init rather than creating new ones, so the pages keep
    // those instances.
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
