/*
 * Shows the reviews for one user in a ViewPager of ManitoCommentFragment pages under a
 * SlidingTabLayout strip. open stores userId and, optionally, type in the launch bundle, and
 * onGetBundle reads them back. When type is 1, init builds a single page of comment kind 2;
 * otherwise it builds two pages, kinds 1 and 2, in the order of mTitles. The tab strip is reached
 * both through the ButterKnife field and through findViewById on the same id.
 */
package com.melbelia.playtogether.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.slidingtab.SlidingTabLayout;
import com.norsarix.library.activity.MBaseActivity;

import java.util.ArrayList;

/**
 * @Description 导师评价大神评价
 */

public class ManitoCommentActivity extends MBaseActivity {
    /**
     * Leaves out type, so onGetBundle reads the Bundle default of 0 and init builds both tabs.
     */
    static public void open(MBaseActivity mContext, long userId){
        Bundle bundle = new Bundle();
        bundle.putLong("userId",userId);
        mContext.startActivity(bundle,ManitoCommentActivity.class);
    }
    static public void open(MBaseActivity mContext, long userId,int type){
        Bundle bundle = new Bundle();
        bundle.putLong("userId",userId);
        bundle.putInt("type",type);
        mContext.startActivity(bundle,ManitoCommentActivity.class);
    }

    @BindView(R.id.stl_manito_comment)
    SlidingTabLayout stlManitoComment;
    private SlidingTabLayout mStlManitoComment;
    private ViewPager mVpManitoComment;
    private final String[] mTitles = {"大神评价", "导师评价"};
    private MyPagerAdapter mAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private long userId;
    private int type;

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_manito_comment;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getLong and getInt return 0 for absent keys, so a missing type selects the
        // two-tab branch.
        userId = bundle.getLong("userId");
        type = bundle.getInt("type");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("评价");
        mStlManitoComment = findViewById(R.id.stl_manito_comment);
        mVpManitoComment = findViewById(R.id.vp_manito_comment);
        // Type 1 hides the tab strip and shows only the kind-2 list; any other value builds both
        // pages.
        if (type == 1){
            stlManitoComment.setVisibility(View.GONE);
            mFragments.add(ManitoCommentFragment.newInstance(userId, 2));
        }else {
            // Checking each title against mTitles adds the kind-1 page first and the kind-2 page
            // second, so positions in mFragments line up with the titles getPageTitle returns.
            for (String mTitle : mTitles) {
                if (mTitle.equals(mTitles[0])) {
                    mFragments.add(ManitoCommentFragment.newInstance(userId, 1));
                }
                if (mTitle.equals(mTitles[1])) {
                    mFragments.add(ManitoCommentFragment.newInstance(userId, 2));
                }
            }
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mVpManitoComment.setAdapter(mAdapter);
        mStlManitoComment.setViewPager(mVpManitoComment);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills stlManitoComment from the activity's layout, the field init uses to hide the strip
        // when type is 1.
        ButterKnife.bind(this);
    }  private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes mTitles directly, so mFragments must never hold more pages than
            // there are titles.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
