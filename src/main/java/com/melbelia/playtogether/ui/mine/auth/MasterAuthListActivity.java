/*
 * Shows the authentication entries passed in at launch as tags in a TagFlowLayout, and lets the
 * user revoke an entry or open it in UpdateMasterAuthActivity. Revoking takes three steps: the
 * delete icon stores its position in clickPos and asks the presenter for system article 9, article
 * shows that text in a confirm dialog, and confirming calls deleteAuth, whose deleteSuccess
 * removes the entry and redraws the tags. The auth button routes by the real-name status that
 * onResume fetches each time the screen shows.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto2;
import com.melbelia.playtogether.dto.auth.IsRealNameAuthDto;
import com.melbelia.playtogether.dto.auth.MasterAuthDto;
import com.melbelia.playtogether.mvp.presenter.mine.auth.MasterAuthListPresenter;
import com.melbelia.playtogether.mvp.view.mine.auth.MasterAuthListView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.HintDialog2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 大神我的认证界面
 */
@CreatePresenter(presenter = {MasterAuthListPresenter.class})
public class MasterAuthListActivity extends MBaseActivity<MasterAuthListPresenter> implements MasterAuthListView {

    @BindView(R.id.my_ganme)
    TagFlowLayout mMyGanme;
    @BindView(R.id.btn_auth)
    BGButton mBtnAuth;

    // tiplist is the same list the adapter draws from, so removing from it and calling
    // notifyDataChanged updates the tags; clickPos carries the tapped tag's position from the
    // delete icon to the confirm dialog.
    private TagAdapter tagAdapter;
    private List<MasterAuthDto> tiplist;
    private IsRealNameAuthDto isRealNameAuthDto;
    private int clickPos;

    // The list is cast to Serializable, so a list implementation that is not serializable fails
    // here with a ClassCastException.
    public static void open(MBaseActivity mContext, List<MasterAuthDto> succeed) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("succeed", (Serializable) succeed);
        mContext.startActivity(bundle, MasterAuthListActivity.class);
    }

    // Both loading callbacks do nothing, so this screen shows no indicator while presenter calls
    // run.
    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_master_auth_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        tiplist = (List<MasterAuthDto>) bundle.getSerializable("succeed");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("导师认证");
        tagAdapter = new TagAdapter<MasterAuthDto>(tiplist) {
            @Override
            public View getView(FlowLayout parent, int position, MasterAuthDto authDto) {
                View tvTip = LayoutInflater.from(mContext).inflate(R.layout.item_auth_game_buy_master, mMyGanme, false);
                TextView tvName = tvTip.findViewById(R.id.tv_gameName);
                TextView tvAuth = tvTip.findViewById(R.id.tv_auth);
                ImageView ivDelete = tvTip.findViewById(R.id.tv_delete);
                tvName.setText(authDto.getGameClassify());
                //待审核
                if (authDto.getAuditStatus() == 1) {
                    // Pending entries show the status label and hide the delete icon, and approved
                    // ones do the reverse; any other status keeps the layout's default visibility
                    // for both.
                    tvAuth.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.INVISIBLE);
                } else if (authDto.getAuditStatus() == 2) {//审核通过
                    tvAuth.setVisibility(View.INVISIBLE);
                    ivDelete.setVisibility(View.VISIBLE);
                }
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickPos = position;
                        getPresenter().getSystemArticle(9);
                    }
                });
                // Margins are set in raw pixels, so the spacing between tags varies with screen
                // density.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvTip.getLayoutParams();
                layoutParams.rightMargin = 30;
                layoutParams.bottomMargin = 20;
                tvTip.setLayoutParams(layoutParams);
                return tvTip;
            }
        };
        mMyGanme.setAdapter(tagAdapter);
    }

    @Override
    protected void initListener() {
        mBtnAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first status response arrives, a tap only starts a new fetch, and the
                // user has to tap again to move on.
                if (isRealNameAuthDto == null) {
                    getPresenter().isRealNameAuth();
                } else if (isRealNameAuthDto.getIsRealNameAuth() == 1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("realName", isRealNameAuthDto.getRealName());
                    params.put("idCard", isRealNameAuthDto.getIdCard());
                    params.put("idCardImage1", isRealNameAuthDto.getIdCardImage1());
                    params.put("idCardImage2", isRealNameAuthDto.getIdCardImage2());
                    MasterSubmitAuthInfo2NewActivity.open(mContext, params);
                } else if (isRealNameAuthDto.getIsRealNameAuth() == 2) {
                    showToast("实名认证审核中,请耐心等待");
                } else if (isRealNameAuthDto.getIsRealNameAuth() == 3) {
                    showToast("实名认证被拒绝,请重新填写");
                    MasterSubmitAuthInfo1Activity.open(mContext);
                } else if (isRealNameAuthDto.getIsRealNameAuth() == 0) {
                    MasterSubmitAuthInfo1Activity.open(mContext);
                }
            }
        });
        mMyGanme.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Pending tags only show a notice; a tag with any other status opens its authId
                // for editing.
                if (tiplist.get(position).getAuditStatus() == 1) {
                    showToast("认证审核中,请耐心等待");
                    return true;
                }
                UpdateMasterAuthActivity.open(mContext, tiplist.get(position).getAuthId());
                return true;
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
        showToast(message);
    }

    // Shows the article text as the body of a confirm dialog; confirming deletes the entry at
    // clickPos, which the delete icon set, and pos is not read.
    @Override
    public void article(ArticleDto succeed, int pos) {
        String content = succeed.getContent();
        HintDialog2 deleteDialog = new HintDialog2(mContext, "注销", content, new String[]{"取消", "确定"});
        deleteDialog.setCallback(new HintDialog2.Callback() {
            @Override
            public void callback() {
                getPresenter().deleteAuth(tiplist.get(clickPos).getAuthId(), clickPos);
            }

            @Override
            public void cancle() {
            }
        });
        deleteDialog.show();
    }

    @Override
    public void showGameClassify2(GameClassifyDto2 dto) {

    }

    @Override
    public void deleteSuccess(int position) {
        // After removal, later entries move down one place; notifyDataChanged rebuilds the tags,
        // so their delete icons capture the new positions.
        showToast("注销成功");
        tiplist.remove(position);
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void isRealNameAuth(IsRealNameAuthDto dto) {
        // Caches the status that the auth button's handler branches on.
        isRealNameAuthDto = dto;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the cached status current after the user returns from a
        // submission screen.
        getPresenter().isRealNameAuth();
    }
}
