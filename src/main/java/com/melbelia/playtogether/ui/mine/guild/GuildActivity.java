/*
 * Shows a guild's details as a swipeable pager under a custom tab bar. open() passes a manager
 * flag in the Bundle, and onGetBundle stores it in isManage, which init reads to build the pages:
 * members at index 0, notice at 1, and statistics at 2 only when the flag is 1. Swipes and tab
 * clicks both move the ViewPager, and its page-change listener recolours the bar through
 * setBarStatus, so the bar follows the pager. Once the pager has laid out, the presenter is asked
 * for guild info, and the guildInfo callback fills the member and notice fragments and loads the
 * top image.
 */
package com.melbelia.playtogether.ui.mine.guild;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.guild.GuildInfoDto;
import com.melbelia.playtogether.mvp.presenter.mine.guild.GuildPresenter;
import com.melbelia.playtogether.mvp.view.mine.guild.GuildView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.KeyBoardUtils;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {GuildPresenter.class})
public class GuildActivity extends MBaseActivity<GuildPresenter>
        implements GuildView {

    @BindView(R.id.labour_union_top_image)
    ImageView topImage;
    @BindView(R.id.labour_union_view_pager)
    ViewPager viewPager;
    @BindView(R.id.lu_bar_statistics)
    View stsLayout;
    @BindView(R.id.lu_bar_statistics_text)
    TextView barStatisticsText;
    @BindView(R.id.lu_bar_notice_text)
    TextView barNoticeText;
    @BindView(R.id.lu_bar_member_text)
    TextView barMemberText;
    @BindView(R.id.lu_bar_statistics_line)
    View barStatisticsLine;
    @BindView(R.id.lu_bar_notice_line)
    View barNoticeLine;
    @BindView(R.id.lu_bar_member_line)
    View barMemberLine;
    GuildNoticeFragment guildNoticeFragment;
    GuildMemberFragment guildMemberFragment;

    // Backs the pager adapter, and its order is the page index that onViewClicked and setBarStatus
    // assume: 0 member, 1 notice, 2 statistics.
    List<Fragment> fragmentList = new ArrayList<>();
    // A value of 1 adds the statistics page. Any other value hides it, including the 0 that
    // getLong returns when the key is absent.
    private long isManage=0;

    // Stores the flag under "isManager", the key onGetBundle reads back, and lets the caller's
    // MBaseActivity launch this screen.
    public static void open(MBaseActivity mContext, long isManager) {
        Bundle bundle = new Bundle();
        bundle.putLong("isManager", isManager);
        mContext.startActivity(bundle, GuildActivity.class);

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_guild;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        isManage = bundle.getLong("isManager");
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("工会详情");
        // Highlights the member tab to match the pager's first page, because no page-selected
        // event marks the first page.
        setBarStatus(0);
        // The flag is handed on to the member list's adapter.
        guildMemberFragment = new GuildMemberFragment(isManage);
        guildNoticeFragment = new GuildNoticeFragment();
        fragmentList.add(guildMemberFragment);
        fragmentList.add(guildNoticeFragment);
        // the statistics page is only available to guild managers
        if (isManage == 1) {
            fragmentList.add(new GuildSTSFragment());
            stsLayout.setVisibility(View.VISIBLE);
        }
        // instantiateItem writes back the instances the pager really shows, restored ones included,
        // so the fields above refer to the fragments actually shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragmentList.set(position, fragment);
                // Only pages 0 and 1 are kept in fields, and the statistics page is reached only
                // through fragmentList.
                if (position == 0) {
                    guildMemberFragment = (GuildMemberFragment) fragment;
                } else if (position == 1) {
                    guildNoticeFragment = (GuildNoticeFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // This gives two pages for ordinary members and three for managers.
                return fragmentList.size();
            }
        });
        // Requested only after the pager has laid out its pages, because the guildInfo callback
        // writes into the fragments' views.
        viewPager.post(() -> getPresenter().guildInfo());
    }


    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Closes the keyboard the member search box may have left open when the user
                // leaves that page.
                KeyBoardUtils.hideSoftKeyboard(mContext);
                setBarStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
        // Presenter errors only show the message as a toast, and the code and layout flag are
        // ignored.
        showToast(message);
    }

    // The indices passed to setCurrentItem must match the fragmentList order built in init.
    @OnClick({R.id.lu_bar_statistics, R.id.lu_bar_notice, R.id.lu_bar_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lu_bar_statistics:
                viewPager.setCurrentItem(2);
                break;
            case R.id.lu_bar_notice:
                viewPager.setCurrentItem(1);
                break;
            case R.id.lu_bar_member:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    // INVISIBLE keeps the underline's space, so switching tabs does not shift the bar.
    private void disableBtn(TextView textView, View view) {
        view.setVisibility(View.INVISIBLE);
        textView.setTextColor(getResources().getColor(R.color.text_666666));
    }

    private void enableBtn(TextView textView, View view) {
        view.setVisibility(View.VISIBLE);
        textView.setTextColor(getResources().getColor(R.color.main_pink));
    }

    // Greys all three tabs first, then highlights one, so a position outside 0 to 2 leaves every
    // tab grey. Example: selecting page 1 greys member and statistics and turns notice main_pink
    // with its line shown.
    private void setBarStatus(int pos) {
        disableBtn(barMemberText, barMemberLine);
        disableBtn(barNoticeText, barNoticeLine);
        disableBtn(barStatisticsText, barStatisticsLine);
        switch (pos) {
            case 0:
                enableBtn(barMemberText, barMemberLine);
                break;
            case 1:
                enableBtn(barNoticeText, barNoticeLine);
                break;
            case 2:
                enableBtn(barStatisticsText, barStatisticsLine);
                break;
        }
    }

    @Override
    public void guildInfo(GuildInfoDto guildInfoDto) {
        // The loop passes each member whose role is "3" to the notice page, so with several such
        // members the last one wins. If none has that role, showNotice is not called.
        guildMemberFragment.showGuildMember(guildInfoDto.getGuildMembers());
        for (GuildInfoDto.GuildMember guildMember : guildInfoDto.getGuildMembers()) {
            if (guildMember.getGuildMemberRole().equals("3")) {
                guildNoticeFragment.showNotice(guildMember, guildInfoDto.getNotice());
            }
        }
        // The single URL is put in a one-element list and read back from index 0 before it is
        // loaded into the rounded top image.
        ArrayList<String> topImages = new ArrayList<>();
        topImages.add(guildInfoDto.getTopImage());
        GlideUtil.loadRoundPicture(topImages.get(0), topImage, -1);
    }
}
