/*
 * Shows a user's level page with avatar, nickname, VIP level, an experience progress bar and a
 * three-column grid of level parameters. On init it asks PersonLevelPresenter for the user level
 * info and the level system info, then attaches a PersonLevelAdapter over dataList. The presenter
 * is expected to answer through the PersonLevelView callbacks: showLevelInfo fills the header and
 * progress bar, and showLevelParam replaces the grid contents. Views are injected by
 * PersonLevelActivity_ViewBinding, which also routes the back button to onViewClicked.
 */
package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.utils.AndroidUtils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.LevelParamDto;
import com.melbelia.playtogether.dto.PersonLevelDto;
import com.melbelia.playtogether.mvp.presenter.mine.PersonLevelPresenter;
import com.melbelia.playtogether.mvp.view.mine.PersonLevelView;
import com.melbelia.playtogether.ui.mine.adapter.PersonLevelAdapter;
import com.melbelia.playtogether.widget.LevelView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = PersonLevelPresenter.class)
public class PersonLevelActivity extends MBaseActivity<PersonLevelPresenter> implements PersonLevelView {


    @BindView(R.id.person_level_avatar)
    CircleImageView avatarImageView;
    @BindView(R.id.person_level_nickname)
    TextView nicknameText;
    @BindView(R.id.person_level_level)
    LevelView levelView;
    @BindView(R.id.person_level_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.person_level_cur_level)
    TextView curLevelText;
    @BindView(R.id.person_level_next_level)
    TextView nextLevelText;
    @BindView(R.id.person_level_cur_level_percent)
    View curLevelPercentView;
    @BindView(R.id.person_level_experience)
    TextView expText;
    PersonLevelAdapter adapter;
    /**
     * The adapter is built on this same list, so showLevelParam refills it in place instead of
     * replacing it, and the adapter sees the new items after notifyDataSetChanged.
     */
    private List<LevelParamDto> dataList=new ArrayList<>();


    /**
     * No bundle is passed, which matches onGetBundle reading nothing.
     */
    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, PersonLevelActivity.class);
    }



    @Override
    protected int getViewId() {
        return R.layout.activity_person_level;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both requests are issued before the adapter is set up; their results come back through
        // showLevelInfo and showLevelParam.
        getPresenter().getUserLevelInfo();
        getPresenter().getLevelSystemInfo();
        adapter = new PersonLevelAdapter(dataList);
        // Three cells per row for the level parameter grid.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.person_level_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.person_level_back) {
            this.onBackPressed();
        }
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        // False because the layout has its own header containing the person_level_back button in
        // place of the base title bar.
        return false;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Only the message reaches the user as a toast; code and isShowErrorLayout are ignored.
        showToast(message);
    }

    @Override
    public void showLevelInfo(PersonLevelDto dto) {
        levelView.setLevel(dto.getVipLevel());
        levelView.setVisibility(View.VISIBLE);
        curLevelText.setText("V " + dto.getVipLevel());
        // The next level label is the current level plus one, so level 3 shows V 3 and V 4.
        nextLevelText.setText("V " + (dto.getVipLevel() + 1));
        GlideUtil.loadPicture(dto.getAvatar(), avatarImageView);
        nicknameText.setText(dto.getNickname());
        expText.setText(dto.getCurrentExperience() + "/" + dto.getNextLevelExperience());
        // The float factor keeps this from being integer division: 50 experience out of 200 gives
        // 0.25 instead of 0.
        double percent = (1.0f * dto.getCurrentExperience()) / dto.getNextLevelExperience();
        // Bar width is 230 dp scaled by the fraction and truncated to whole dp before conversion
        // to pixels, so 0.25 gives 57 dp; the height stays fixed at 10 dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                AndroidUtils.dp2px(mContext, (int) (230 * percent)), AndroidUtils.dp2px(mContext, 10)
        );
        curLevelPercentView.setLayoutParams(params);
    }

    @Override
    public void showLevelParam(List<LevelParamDto> dto) {
        // Clearing and then adding keeps the list instance the adapter holds, and an empty
        // response leaves the grid empty.
        dataList.clear();
        dataList.addAll(dto);
        adapter.notifyDataSetChanged();
    }
}
