/*
 * Hosts the dynamic-feed page: a sliding tab strip over a ViewPager of four child fragments, plus
 * a button that opens a release dialog. firstInit builds one child per entry of mTitles, in order,
 * so the adapter's count, titles and pages line up by index. The tab strip is tied to the pager,
 * and clicks on one tab are intercepted to request location permission first. The release button
 * checks the login flag stored in Hawk before showing a dialog that is created once and reused.
 * The loading and error callbacks of the view interface do nothing.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.dynamic.DynamicPresenter;
import com.melbelia.playtogether.mvp.view.dynamic.DynamicView;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.widget.ReleaseNesDialog;
import com.melbelia.playtogether.widget.slidingtab.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.base.CreatePresenter;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

@CreatePresenter(presenter = DynamicPresenter.class)
public class DynamicFragment extends MBaseFragment<DynamicPresenter> implements DynamicView, View.OnClickListener {
    private ReleaseNesDialog mNesDialog;
    /**
     * Passed to EasyPermissions with the request, so the permission result comes back tagged with
     * this code.
     */
    private static final int REQUEST_CODE_PERMISSION = 10002;

    @BindView(R.id.acty_main_tab)
    SlidingTabLayout mActyMainTab;
    @BindView(R.id.acty_main_vp)
    ViewPager mActyMainVp;
    @BindView(R.id.tv_receiver)
    ImageView mTvReceiver;

    /**
     * These strings are both the tab labels and match keys. The fourth selects the topic page in
     * firstInit and the third triggers the location permission check, so editing them changes that
     * behaviour.
     */
    private final String[] mTitles = {"热门", "关注", "附近", "话题"};

    @Override
    protected int getViewId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initListener() {
        mTvReceiver.setOnClickListener(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Index of the tab last selected through the tab strip.
     */
    private int curPosition;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void firstInit(Bundle savedInstanceState) {


        // For example, the fourth title yields a DynamicTopicFragment built with a fixed hashtag
        // string and 0. The other three each yield a DynamicListFragment keyed by their own title.
        for (String title : mTitles) {
            if (title.equals("话题")) {
                mFragments.add(DynamicTopicFragment.getInstance("#话题#", 0));
            } else {
                mFragments.add(DynamicListFragment.getInstance(title));
            }
        }
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mActyMainVp.setAdapter(mAdapter);
        mActyMainTab.setViewPager(mActyMainVp);
        mActyMainTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                curPosition = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mActyMainTab.setOnTabViewClickListener(new SlidingTabLayout.OnTabViewClickListener() {
            @Override
            public boolean onTabClick(String title, View view) {
                // The "nearby" tab needs location permission before it can be shown
                if (title.equals("附近")) {
                    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    if (!EasyPermissions.hasPermissions(mContext, perms)) {
                        EasyPermissions.requestPermissions(DynamicFragment.this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
                        // Returns true, reporting the click as handled, only while either location
                        // permission is missing. Every other tab click, and this one once both
                        // permissions are held, returns false.
                        return true;
                    }
                }
                return false;
            }
        });

    }


    /**
     * Reads mFragments and mTitles by the same index. getPageTitle stays in range because
     * firstInit adds exactly one fragment per title.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_receiver) {
            // A logged-out user is sent to login instead of seeing the dialog; the flag defaults
            // to false when never stored.
            if (!Hawk.get("is_login", false)) {
                LoginActivity.open(mContext);
                return;
            }
            // Built on the first tap and reused afterwards. Its item handler checks login again,
            // since the flag can change while the dialog is open.
            if (mNesDialog == null) {
                mNesDialog = new ReleaseNesDialog(mContext, false);
                mNesDialog.setOnClickItemListener(new ReleaseNesDialog.onClickItemListener() {
                    @Override
                    public void onItemClick(int posType) {

                        if (!Hawk.get("is_login", false)) {
                            LoginActivity.open(mContext);
                            return;
                        }

                        LogUtils.i("posType===" + posType);
                        // The item type chosen in the dialog is forwarded to the release screen
                        // together with true.
                        ReleaseDynamicActivity.open(mContext, posType, true);
                    }
                });
            }
            mNesDialog.show();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }
}
