/*
 * Shows two ranking lists for a chat room, a charm list and a devote list, as pages of a ViewPager
 * under a two-tab header. init builds both fragments with the room's chatRoomId and serves them in
 * list order through a FragmentPagerAdapter, so page 0 is charm and page 1 is devote. Taps on the
 * headers move the pager, and each page change goes through setBarStatus to highlight the matching
 * header. A back press reopens the room detail screen with the values received in open().
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomRankActivity extends MBaseActivity {

    @BindView(R.id.room_rank_change_charm_line)
    View changeCharmLine;
    @BindView(R.id.room_rank_change_charm_text)
    TextView changeCharmText;
    @BindView(R.id.room_rank_change_devote_line)
    View changeDevoteLine;
    @BindView(R.id.room_rank_change_devote_text)
    TextView changeDevoteText;
    ChatRoomCharmFragment chatRoomCharmFragment;
    ChatRoomDevoteFragment chatRoomDevoteFragment;
    private String chatRoomId;
    private String classifyName;

    /**
     * Insertion order fixes the page indices: the header clicks and setBarStatus assume 0 is charm
     * and 1 is devote.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private long roomId;
    private String title;
    @BindView(R.id.room_rank_view_pager)
    ViewPager viewPager;

    /**
     * Bundle keys must match what onGetBundle reads. Only chatRoomId reaches the fragments; the
     * other values are just handed back on exit.
     */
    public static void open(MBaseActivity mContext, long roomId, String chatRoomId, String classifyName, String title) {
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        bundle.putString("chatRoomId", chatRoomId);
        bundle.putString("classifyName", classifyName);
        bundle.putString("title", title);
        mContext.startActivity(bundle, ChatRoomRankActivity.class);
    }

    protected int getViewId() {
        return R.layout.activity_room_rank;
    }

    protected void onGetBundle(Bundle bundle) {
        this.roomId = bundle.getLong("roomId");
        this.chatRoomId = bundle.getString("chatRoomId");
        this.classifyName = bundle.getString("classifyName");
        this.title = bundle.getString("title");
    }

    protected void init(Bundle savedInstanceState) {
        setTitle("房间榜单");
        // The pager starts on page 0, and onPageSelected is not called for the starting page, so
        // that header is highlighted here.
        setBarStatus(0);
        this.chatRoomCharmFragment = new ChatRoomCharmFragment(this.chatRoomId);
        this.chatRoomDevoteFragment = new ChatRoomDevoteFragment(this.chatRoomId);
        this.fragmentList.add(this.chatRoomCharmFragment);
        this.fragmentList.add(this.chatRoomDevoteFragment);
        this.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            public Fragment getItem(int position) {
                return ChatRoomRankActivity.this.fragmentList.get(position);
            }

            public int getCount() {
                return ChatRoomRankActivity.this.fragmentList.size();
            }
        });
    }

    protected void initListener() {
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                // On every page change, the keyboard is hidden and the highlight moves to the new
                // page.
                KeyBoardUtils.hideSoftKeyboard(ChatRoomRankActivity.this.mContext);
                ChatRoomRankActivity.this.setBarStatus(position);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @OnClick({R.id.room_rank_change_charm, R.id.room_rank_change_devote})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A header tap only changes the pager page, and the highlight then follows through
            // onPageSelected.
            case R.id.room_rank_change_charm:
                this.viewPager.setCurrentItem(0);
                return;
            case R.id.room_rank_change_devote:
                this.viewPager.setCurrentItem(1);
                return;
            default:
                return;
        }
    }

    public void hideLoading() {
    }

    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    private void disableBtn(TextView textView, View view) {
        // 4 is View.INVISIBLE, which keeps the underline's space so the header does not shift; the
        // 0 in enableBtn is View.VISIBLE.
        view.setVisibility(4);
        textView.setTextColor(getResources().getColor(R.color.text_666666));
    }

    private void enableBtn(TextView textView, View view) {
        view.setVisibility(0);
        textView.setTextColor(getResources().getColor(R.color.main_pink));
    }

    private void setBarStatus(int pos) {
        // Both headers are reset first and then only the selected one is highlighted, so a
        // position other than 0 or 1 leaves both in the text_666666 colour.
        disableBtn(this.changeCharmText, this.changeCharmLine);
        disableBtn(this.changeDevoteText, this.changeDevoteLine);
        if (pos == 0) {
            enableBtn(this.changeCharmText, this.changeCharmLine);
        } else if (pos == 1) {
            enableBtn(this.changeDevoteText, this.changeDevoteLine);
        }
    }

    public void onBackPressed() {
        // Reopens the detail screen before the default back handling, passing back the room values
        // received in open().
        ChatRoomDetailTwoActivity.open(this.mContext, this.roomId, this.chatRoomId, this.classifyName, this.title);
        super.onBackPressed();
    }
}
