/*
 * Shows a titled screen with a tab strip over a ViewPager that holds one ReceivaApprenticeFragment
 * page. The pager adapter counts pages from mFragments and takes each title from mTitles at the
 * same index, so the two must stay the same length. The optional type in the launch bundle is
 * stored by onGetBundle, and a value of 2 makes init select tab index 1.
 */
package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.mine.OrderReceivingPresenter;
import com.melbelia.playtogether.mvp.view.mine.OrderReceivingView;
import com.melbelia.playtogether.widget.slidingtab.SlidingTabLayout;
import com.norsarix.library.activity.MBaseActivity;

import java.util.ArrayList;

public class OrderReceivingActivity extends MBaseActivity<OrderReceivingPresenter> implements OrderReceivingView {


    @BindView(R.id.acty_main_tab)
    SlidingTabLayout mActyMainTab;
    @BindView(R.id.acty_main_vp)
    ViewPager mActyMainVp;
    @BindView(R.id.spacer)
    View mSpacer;
    /**
     * Page titles by position; there must be an entry for each fragment in mFragments, or
     * getPageTitle goes past the end of the array.
     */
    private final String[] mTitles = {
            "导师"
    };
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private MyPagerAdapter mAdapter;
    /**
     * Stays 0 unless onGetBundle stores a value.
     */
    private int type;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        type = bundle.getInt("type");
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setTitle("导师");
        mSpacer.setVisibility(View.GONE);


        mFragments.add(new ReceivaApprenticeFragment());

        // The adapter is set on the pager after mFragments is filled, because getCount reads that
        // list.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mActyMainVp.setAdapter(mAdapter);

        mActyMainTab.setViewPager(mActyMainVp);
      // A launch with type 2 asks the tab strip to select index 1.
      if( type==2){
          mActyMainTab.setCurrentTab(1);

      }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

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

    /**
     * Starts the screen with no bundle, so no type is passed.
     */
    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, OrderReceivingActivity.class);

    }
    /**
     * Puts type under the key "type", which is the key onGetBundle reads.
     */
    public static void open(MBaseActivity mContext,int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        mContext.startActivity(bundle, OrderReceivingActivity.class);

    }
}
