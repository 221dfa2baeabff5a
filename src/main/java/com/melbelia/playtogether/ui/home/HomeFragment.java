/*
 * Hosts the home screen: a one-page ViewPager driven by a SlidingTabLayout, plus a service-area
 * label above it. firstInit builds the single HomeMasterFragment page, connects the pager to the
 * tab strip and fills the label. When Contacts.TOKEN is empty the label gets a fixed fallback;
 * otherwise it shows the city from the personal-center request. Later, a MessageEvent with code
 * 500015 can change the label, and tapping it opens AddressListActivity. mFragments and mTitles
 * are both read by position in MyPagerAdapter, so they must stay the same length.
 */
package com.melbelia.playtogether.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.mvp.presenter.home.HomePresenter;
import com.melbelia.playtogether.mvp.view.home.HomeView;
import com.melbelia.playtogether.widget.slidingtab.SlidingTabLayout;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;

/**
 * @Description 首页
 */

public class HomeFragment extends MBaseFragment<HomePresenter> implements HomeView {

    @BindView(R.id.acty_main_tab)
    SlidingTabLayout mActyMainTab;
    @BindView(R.id.acty_main_vp)
    ViewPager mActyMainVp;
    @BindView(R.id.tv_service)
    TextView tvService;

    /**
     * Tab titles, indexed by page position in getPageTitle; there must be one entry per fragment
     * in mFragments.
     */
    private final String[] mTitles = {"导师"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Only code 500015 touches the label, and the event message becomes its text unchanged,
        // replacing whatever the network response set earlier.
        if (event.getCode() == 500015) {
            tvService.setText(event.getMessage());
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

    @Override
    protected int getViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initListener() {

        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到服务城市列表
                AddressListActivity.open(mContext);
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        // The page receives this fragment as its argument; it is the sole entry, matching the
        // single title in mTitles.
        mFragments.add(HomeMasterFragment.getInstance(this));
        // The child fragment manager ties the page fragment's lifecycle to this fragment rather
        // than to the host activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mActyMainVp.setAdapter(mAdapter);
        mActyMainTab.setViewPager(mActyMainVp);
        mActyMainTab.setCurrentTab(0);
        // With no token the request is skipped and the fallback text is shown; with a token, the
        // fallback appears only if the request fails.
        if (TextUtils.isEmpty(Contacts.TOKEN)) {
            tvService.setText("全国");
        } else {//获取用户信息接口
            Kalle.post(HttpHelper.BaseHostUrl + "api/user/getPersonalCenterInfo.json")
                    .perform(new DialogCallback<UserInfoDto>(mContext, false) {
                        @Override
                        public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                            if (response.isSucceed()) {
                                // On success the label shows the city from UserInfoDto; a failed
                                // response uses the same text as the no-token case.
                                tvService.setText(response.succeed().getCity());
                            } else {
                                tvService.setText("全国");
                            }
                        }
                    });
        }
    }

    /**
     * Pages come straight from mFragments; FragmentPagerAdapter asks getItem only for positions
     * below getCount.
     */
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
