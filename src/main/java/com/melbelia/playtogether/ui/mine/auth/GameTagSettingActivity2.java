/*
 * Manages the labels attached to one master authorization, with two tag lists: the top list holds
 * the labels already selected, and the bottom list holds every label that can be picked. Loading
 * runs as a chain: init asks the presenter for the selected labels, and showData then asks for the
 * full label list, which showLable renders. Clicks on the bottom list are routed by audit status
 * to add, select, rename or delete requests. The presenter answers through callbacks that carry
 * back the clicked position, and that position indexes the lists directly, so neither list may
 * change while a request is in flight.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.MasterAuthDetailsDto;
import com.melbelia.playtogether.dto.auth.MasterLableDto;
import com.melbelia.playtogether.mvp.presenter.mine.auth.GameTagSettingPresenter2;
import com.melbelia.playtogether.mvp.view.mine.auth.GameTagSettingView2;
import com.melbelia.playtogether.widget.AddTagDialog;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.widget.HintDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：游戏标签设置
 */
@CreatePresenter(presenter = GameTagSettingPresenter2.class)
public class GameTagSettingActivity2 extends MBaseActivity<GameTagSettingPresenter2> implements GameTagSettingView2 {
    /**
     * 陪练-标签
     */
    private TagFlowLayout mTgMyTag;
    /**
     * 陪练-所有标签
     */
    private TagFlowLayout mTgAllTag;

    /**
     * Both ids come from the launch bundle; onGetBundle falls back to 0 when a key is absent.
     */
    private long authId;
    private long classifyId;
    /**
     * Backs the top tag list and holds the labels selected for this authorization; the click
     * handler keeps new selections to at most 5.
     */
    private List<MasterAuthDetailsDto.LabelsBean> tiplist = new ArrayList<>();
    /**
     * Backs the bottom tag list: index 0 is an empty placeholder drawn as the add button, then the
     * user labels, then the system labels.
     */
    private List<MasterLableDto.UserLabelsBean> alllables = new ArrayList<>();
    /**
     * Both adapters are rebuilt on every showData and showLable, so the notify calls below always
     * act on the adapter tied to the current list.
     */
    private TagAdapter myTagAdapter;
    private HintDialog hintDialog;
    private HintDialog deleteDialog;
    private TagAdapter allTagAdapter;
    private AddTagDialog tagDialog;

    /**
     * The classifyId is passed before the authId, in that order; both go under the same keys that
     * onGetBundle reads.
     */
    public static void open(MBaseActivity mContext, long classifyId, long authId) {
        Bundle bundle = new Bundle();
        bundle.putLong("authId", authId);
        bundle.putLong("classifyId", classifyId);
        mContext.startActivity(bundle, GameTagSettingActivity2.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_game_tag_setting2;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        authId = bundle.getLong("authId", 0);
        classifyId = bundle.getLong("classifyId", 0);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTgMyTag = findViewById(R.id.tg_myTag);
        mTgAllTag = findViewById(R.id.tg_allTag);
        setTitle("游戏标签");
        // The reply lands in showData, which starts the full-label request, so the bottom list
        // appears only after the selected labels arrive.
        getPresenter().getMyMasterAuthLabels(authId,  classifyId);
    }


    @Override
    protected void initListener() {
        mTgAllTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position 0 is the placeholder add slot; the typed text goes to addLale, and on
                // success addLableSuccess reloads the whole list.
                if (position == 0) {
                    tagDialog = new AddTagDialog(mContext);
                    tagDialog.setCallback(new AddTagDialog.Callback() {
                        @Override
                        public void callback(String lable) {
                            getPresenter().addLale(lable, classifyId);
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    tagDialog.show();
                } else {

                    // Labels with status 0 or 2 are shown without an audit badge and can be
                    // selected; status 1 opens a rename dialog, status 3 a delete prompt, and any
                    // other status does nothing.
                    if (alllables.get(position).getAuditStatus() == 2 || alllables.get(position).getAuditStatus() == 0) {

                        // The limit is checked before the dialog opens. With 5 labels already
                        // selected, the toast shows and no request is made.
                        if (tiplist.size() >= 5) {
                            showToast("标签最多只能选择5个");
                        } else {
                            hintDialog = new HintDialog(mContext, "提示", "确定使用此标签", new String[]{"取消", "确定"});
                            hintDialog.setCallback(new HintDialog.Callback() {
                                @Override
                                public void callback() {
                                    // The duplicate check runs only when the user confirms,
                                    // comparing label ids against the current selection.
                                    for (MasterAuthDetailsDto.LabelsBean tip : tiplist) {
                                        if (tip.getLabelId() == alllables.get(position).getLabelId()) {
                                            showToast("此标签已添加过了");
                                            return;
                                        }
                                    }
                                    // The position is echoed back to addMasterAuthLabel, which
                                    // copies the id and name from alllables at that index.
                                    getPresenter().addMasterAuthLabel(authId, alllables.get(position).getLabelId(), position);

                                }

                                @Override
                                public void cancle() {

                                }
                            });
                            hintDialog.show();
                        }

                    } else if (alllables.get(position).getAuditStatus() == 1) {
                        tagDialog = new AddTagDialog(mContext);
                        // The dialog is pre-filled with the current name, and the edited text is
                        // sent as the new name for the same label id.
                        tagDialog.setDefuLable(alllables.get(position).getLabelName());
                        tagDialog.setCallback(new AddTagDialog.Callback() {
                            @Override
                            public void callback(String lable) {
                                // On success, resetLable writes the new name into alllables at
                                // this position.
                                getPresenter().resetLables(lable, alllables.get(position).getLabelId(), position);
                            }

                            @Override
                            public void cancle() {

                            }
                        });
                        tagDialog.show();


                    } else if (alllables.get(position).getAuditStatus() == 3) {
                        deleteDialog = new HintDialog(mContext, "提示", "删除此标签", new String[]{"取消", "确定"});
                        deleteDialog.setCallback(new HintDialog.Callback() {
                            @Override
                            public void callback() {
                                // On success, deleteLable removes this index from alllables.
                                getPresenter().deletTag(alllables.get(position).getLabelId(), position);

                            }

                            @Override
                            public void cancle() {

                            }
                        });
                        deleteDialog.show();
                    }

                }
                return true;
            }
        });
    }


    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void showData(MasterAuthDetailsDto succeed) {
        // The full-label fetch runs on every showData, so each reload of the selected labels also
        // refreshes the bottom list.
        getPresenter().getAllLabels(classifyId);

        // Clearing before adding replaces the contents instead of appending duplicates; the list
        // object itself stays the same one the adapter reads.
        tiplist.clear();
        tiplist.addAll(succeed.getLabels());
        myTagAdapter = new TagAdapter<MasterAuthDetailsDto.LabelsBean>(tiplist) {


            @Override
            public View getView(FlowLayout parent, int position, MasterAuthDetailsDto.LabelsBean label) {

                // Inflating against the flow layout with attachToRoot false gives the item layout
                // params from that parent, and the margin cast below depends on them.
                View tvTip = LayoutInflater.from(mContext).inflate(R.layout.item_auth_tag, mTgMyTag, false);

                TextView tvName = tvTip.findViewById(R.id.tv_TagName);
                ImageView ivDelete = tvTip.findViewById(R.id.tv_delete);

                tvName.setText(label.getLabelName());

                ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) tvTip.getLayoutParams();
                // The margins are in pixels: 30 to the right and 20 below each tag.
                ll.rightMargin = 30;
                ll.bottomMargin = 20;
                tvTip.setLayoutParams(ll);

                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label id is read from tiplist when the icon is tapped;
                        // deleteMasterAuthLabel then removes the same index once the presenter
                        // confirms.
                        getPresenter().deleteMasterAuthLabel(authId, tiplist.get(position).getLabelId(), position);
                    }
                });
                return tvTip;
            }
        };
        mTgMyTag.setAdapter(myTagAdapter);

    }

    @Override
    public void showLable(MasterLableDto succeed) {

        alllables.clear();
        // The empty bean keeps flow positions equal to list indexes. For example, with 2 user
        // labels and 3 system labels the size is 6, and position 3 is the first system label.
        alllables.add(new MasterLableDto.UserLabelsBean());
        alllables.addAll(succeed.getUserLabels());
        alllables.addAll(succeed.getSystemLabels());

        allTagAdapter = new TagAdapter<MasterLableDto.UserLabelsBean>(alllables) {


            @Override
            public View getView(FlowLayout parent, int position, MasterLableDto.UserLabelsBean label) {

                if (position == 0) {
                    // The add item is inflated against the top flow layout; both parents are
                    // TagFlowLayout, so the margin casts still hold.
                    View addView = LayoutInflater.from(mContext).inflate(R.layout.item_add_tag, mTgMyTag, false);

                    ImageView ivAdd = addView.findViewById(R.id.iv_add);

                    ViewGroup.MarginLayoutParams imae = (ViewGroup.MarginLayoutParams) ivAdd.getLayoutParams();
                    // This top margin of 30 pixels applies only to the add icon, not to the item
                    // around it.
                    imae.topMargin = 30;
                    ivAdd.setLayoutParams(imae);

                    ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) addView.getLayoutParams();
                    ll.rightMargin = 30;
                    ll.bottomMargin = 20;
                    addView.setLayoutParams(ll);

                    return addView;

                } else {
                    View tvTip = LayoutInflater.from(mContext).inflate(R.layout.item_auth_game_buy_master, mTgMyTag, false);
                    TextView tvName = tvTip.findViewById(R.id.tv_gameName);

                    TextView tvAuth = tvTip.findViewById(R.id.tv_auth);
                    ImageView ivDelete = tvTip.findViewById(R.id.tv_delete);

                    tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333));
                    tvName.setBackgroundResource(R.drawable.draw_card_f3f3f3);
                    tvName.setText(label.getLabelName());

                    // Labels in this list are never removed through the icon; removal goes through
                    // the status-3 delete prompt instead.
                    ivDelete.setVisibility(View.GONE);


                    // Status 1 shows "pending review" and status 3 shows "review failed". For
                    // other status values, tvAuth is left as the layout inflated it.
                    if (label.getAuditStatus() == 0) {
                        tvAuth.setVisibility(View.GONE);
                    } else if (label.getAuditStatus() == 2) {
                        tvAuth.setVisibility(View.GONE);
                    } else if (label.getAuditStatus() == 1) {
                        tvAuth.setText("待审核");
                    } else if (label.getAuditStatus() == 3) {
                        tvAuth.setText("审核失败");
                    }


                    ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) tvTip.getLayoutParams();
                    ll.rightMargin = 30;
                    ll.bottomMargin = 20;
                    tvTip.setLayoutParams(ll);


                    return tvTip;
                }
            }
        };
        mTgAllTag.setAdapter(allTagAdapter);
    }

    @Override
    public void resetLable(int position, String labelName) {
        // The position is the one captured when the tag was clicked, so it assumes alllables has
        // not been reloaded since then.
        alllables.get(position).setLabelName(labelName);
        allTagAdapter.notifyDataChanged();

    }

    @Override
    public void deleteLable(int position) {
        // Removing an index shifts every later label down by one, so older positions for those
        // labels become stale.
        alllables.remove(position);
        allTagAdapter.notifyDataChanged();
    }

    @Override
    public void addLableSuccess() {
        showToast("提交成功，审核需要时间，请耐心等待");
        // Reloading the list lets the new label appear together with its audit status from the
        // server.
        getPresenter().getAllLabels(classifyId);
    }

    @Override
    public void addMasterAuthLabel(int position) {
        // Only the id and the name are copied into the new selected-label entry.
        MasterAuthDetailsDto.LabelsBean labelsBean = new MasterAuthDetailsDto.LabelsBean();
        labelsBean.setLabelId(alllables.get(position).getLabelId());
        labelsBean.setLabelName(alllables.get(position).getLabelName());
        tiplist.add(labelsBean);
        myTagAdapter.notifyDataChanged();
    }

    @Override
    public void deleteMasterAuthLabel(int position) {
        // The position comes from the delete icon's adapter position at click time.
        tiplist.remove(position);
        myTagAdapter.notifyDataChanged();
    }

    /**
     * This loading callback and the other presenter hooks below are empty, so this screen shows no
     * loading indicator and no error from the presenter.
     */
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
