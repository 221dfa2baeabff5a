/*
 * Shows a news screen with five tabbed list pages in a ViewPager, a game-category picker and a
 * release dialog. firstInit builds one NewListFragment per entry of mTitles, links the pager to
 * the SlidingTabLayout, and asks NewsPresenter for the game categories, which come back through
 * showGameClassify into gamalist. Choosing a category stores its id in gameClassifyId, which is
 * passed to the search screen and also posted as a sticky EventBus event. The release dialog sends
 * the user to login or to ReleaseNewsActivity, depending on the stored login flag.
 */
package com.melbelia.playtogether.ui.news;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.mvp.presenter.news.NewsPresenter;
import com.melbelia.playtogether.mvp.view.news.NewsView;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.widget.GameDialog;
import com.melbelia.playtogether.widget.ReleaseNesDialog;
import com.melbelia.playtogether.widget.slidingtab.SlidingTabLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

@CreatePresenter(presenter = NewsPresenter.class)
public class NewsFragment extends MBaseFragment<NewsPresenter> implements NewsView {

    /**
     * Request code passed with the location permission request so its result can be matched to it.
     */
    private static final int REQUEST_CODE_PERMISSION = 10002;
    @BindView(R.id.acty_main_tab)
    SlidingTabLayout mActyMainTab;
    @BindView(R.id.acty_main_vp)
    ViewPager mActyMainVp;
    private MyPagerAdapter mAdapter;


    /**
     * Pages of the pager, filled once in firstInit; index i holds the page titled mTitles[i].
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The adapter reads titles by pager position, so this array and mFragments must keep the same
     * length and order.
     */
    private String[] mTitles = {"综合", "热门", "资讯", "教程", "同城"};
    private ReleaseNesDialog mNesDialog;
    private GameDialog dialog;
    /**
     * Game categories from the presenter; the picker treats entry 0 as the reset choice that
     * restores the default cover.
     */
    private List<GameClassifyDto.GameClassifyBean> gamalist;
    /**
     * Selected category id; it stays -1 until the user picks a category and is passed unchanged to
     * the search screen.
     */
    private long gameClassifyId = -1;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_cate_name)
    TextView mTvCateName;

    /**
     * Serves pages from mFragments and titles from mTitles, so the count, the page and the title
     * all share one index.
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

    @Override
    protected int getViewId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        gamalist = new ArrayList<>();
        // The index runs from 1, so the first tab gets page number 1 and title mTitles[0]; with
        // five titles this creates pages 1 to 5.
        for (int i = 1; i <= mTitles.length; i++) {
            mFragments.add(NewListFragment.getInstance(i, mTitles[i - 1]));
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mAdapter = new NewsFragment.MyPagerAdapter(getChildFragmentManager());
        mActyMainVp.setAdapter(mAdapter);
        mActyMainTab.setViewPager(mActyMainVp);
        mActyMainTab.setOnTabViewClickListener(new SlidingTabLayout.OnTabViewClickListener() {
            @Override
            public boolean onTabClick(String title, View view) {
                // Only the tab whose title matches the last entry of mTitles needs location
                // access; if either location permission is missing, the request is started and
                // true is returned for this click, otherwise false.
                if (title.equals("同城")) {
                    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    if (!EasyPermissions.hasPermissions(mContext, perms)) {
                        EasyPermissions.requestPermissions(NewsFragment.this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
                        return true;
                    }
                }
                return false;
            }
        });
        // Categories are requested at first setup so the picker usually has data before the user
        // opens it.
        getPresenter().loadHomeGameClassify();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        mContext.showToast(message);
    }

    @OnClick({R.id.tv_receiver, R.id.ll_cate, R.id.view_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_search:
                NewsSearchActivity.open(mContext, gameClassifyId);
                break;
            case R.id.tv_receiver:
                // The dialog is created once and reused; its listener reads the login flag at
                // click time, so a login that happens later is still seen.
                if (mNesDialog == null) {
                    mNesDialog = new ReleaseNesDialog(mContext, true);
                    mNesDialog.setOnClickItemListener(new ReleaseNesDialog.onClickItemListener() {
                        @Override
                        public void onItemClick(int posType) {
                            // Login state comes from the Hawk key "is_login" and defaults to false
                            // when it was never stored.
                            boolean boo = Hawk.get("is_login", false);
                            if (!boo) {
                                LoginActivity.open(mContext);
                            } else {
                                ReleaseNewsActivity.open(mContext, posType);
                            }

                        }
                    });
                }
                mNesDialog.show();
                break;
            case R.id.ll_cate:
                // With no categories loaded yet, the tap only retries the request and no dialog
                // opens; the user has to tap again after showGameClassify fills the list.
                if (gamalist.size() == 0) {
                    getPresenter().loadHomeGameClassify();
                } else {
                    // The picker is built once and given the gamalist reference.
                    if (dialog == null) {
                        dialog = new GameDialog(mContext, gamalist);
                        dialog.setOnClickItemListener(new GameDialog.onClickItemListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The id is taken for every position, including 0, before the
                                // header is updated.
                                gameClassifyId = gamalist.get(position).getId();
                                // Position 0 resets the cover and label to fixed defaults; other
                                // positions show that category's name and a circular image.
                                if (position == 0) {
                                    mIvCover.setImageResource(R.mipmap.consult_icon_default);
                                    mTvCateName.setText("全部");
                                } else {
                                    mTvCateName.setText(gamalist.get(position).getClassifyName());
                                    GlideUtil.loadCirclePicture(gamalist.get(position).getClassifyImage(), mIvCover, R.drawable.default_image);
                                }
                                // A sticky post means subscribers that register after this tap
                                // still receive the chosen id, which is sent as a string with
                                // event code 500005.
                                EventBus.getDefault().postSticky(new MessageEvent(500005, String.valueOf(gameClassifyId)));
                            }
                        });
                    }
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void showGameClassify(GameClassifyDto succeed) {
        // Clearing and then adding keeps the same list object instead of replacing the field.
        gamalist.clear();
        gamalist.addAll(succeed.getGameClassList());
    }
}
