/*
 * Loads one authorization record by authId and shows its three prices, remark, voice URL and
 * chosen labels, then loads the pool of labels for the record's classifyId. The presenter answers
 * each request through the view callbacks here, and label actions pass a list position that the
 * presenter hands back so the matching entry can be changed. Fields start read-only until the
 * title bar's right action unlocks them and reveals the submit button. Submitting checks the
 * fields, collects the chosen label ids and calls resetMasterAuth, closing the screen on success.
 * A new voice URL arrives from the recording screen through onActivityResult.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.blankj.utilcode.util.ViewUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.auth.MasterAuthDetailsDto;
import com.melbelia.playtogether.dto.auth.MasterLableDto;
import com.melbelia.playtogether.mvp.presenter.mine.auth.UpdateMasterAuthPresenter;
import com.melbelia.playtogether.mvp.view.mine.auth.UpdateMasterAuthView;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.ui.mine.RecordingActivity;
import com.melbelia.playtogether.widget.AddTagDialog;
import com.luck.picture.lib.permissions.RxPermissions;
import com.noober.background.view.BLEditText;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.HintDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation ties this screen to UpdateMasterAuthPresenter, whose results come back through
 * the UpdateMasterAuthView methods below.
 */
@CreatePresenter(presenter = UpdateMasterAuthPresenter.class)
public class UpdateMasterAuthActivity extends MBaseActivity<UpdateMasterAuthPresenter>
        implements UpdateMasterAuthView {


    private EditText mEtWeekPrice;
    private EditText mEtHalfPrice;
    private EditText mEtMouthPrice;
    private FrameLayout mFlVoice;
    private BLEditText mEtContent;
    private TextView mTvShili;
    private TagFlowLayout mTgMyTag;
    private TagFlowLayout mTgAllTag;
    private TextView mTvSelectTag;
    private BGButton mBtnNext;
    /**
     * Filled from the loaded record and replaced by a recording result; submit refuses to proceed
     * while it is empty, and it is handed to the recording screen as the current voice.
     */
    private String voiceUrl;
    /**
     * Labels attached to the record, backing myTagAdapter; their ids are what submit sends, and
     * tag taps refuse to add once it holds 5.
     */
    private List<MasterAuthDetailsDto.LabelsBean> tiplist = new ArrayList<>();
    /**
     * Label pool: index 0 is a blank placeholder drawn as the add tile, followed by user labels
     * and then system labels, so every position passed to the presenter indexes this list
     * directly.
     */
    private List<MasterLableDto.UserLabelsBean> alllables = new ArrayList<>();
    private TagAdapter myTagAdapter;
    private TagAdapter allTagAdapter;
    private AddTagDialog tagDialog;
    private HintDialog hintDialog;
    private HintDialog deleteDialog;
    /**
     * Read from the launch bundle and used for fetching details and adding or deleting labels;
     * submit uses the id from the loaded details instead.
     */
    private long authId;
    private MasterAuthDetailsDto authDetailsDto;

    /**
     * The key written here must match the one read in onGetBundle.
     */
    public static void open(MBaseActivity mContext, long authId) {
        Bundle bundle = new Bundle();
        bundle.putLong("authId", authId);
        mContext.startActivity(bundle, UpdateMasterAuthActivity.class);
    }

    @Override
    public void showLoading() {
        
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_update_master_auth;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getLong yields 0 when the key is absent, so a launch without open() fetches
        // record 0.
        authId = bundle.getLong("authId");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mEtWeekPrice = (EditText) findViewById(R.id.et_weekPrice);
        mEtHalfPrice = (EditText) findViewById(R.id.et_halfPrice);
        mEtMouthPrice = (EditText) findViewById(R.id.et_mouthPrice);
        mFlVoice = (FrameLayout) findViewById(R.id.fl_voice);
        mEtContent = (BLEditText) findViewById(R.id.et_content);
        mTvShili = (TextView) findViewById(R.id.tv_shili);
        mTgMyTag = (TagFlowLayout) findViewById(R.id.tg_myTag);
        mTgAllTag = (TagFlowLayout) findViewById(R.id.tg_allTag);
        mTvSelectTag = (TextView) findViewById(R.id.tv_select_tag);
        mBtnNext = (BGButton) findViewById(R.id.btn_next);

        setTitle("导师认证");
        mTvRight.setText("重新认证");
        mTvRight.setVisibility(View.VISIBLE);

        // The voice frame stays disabled until the re-auth action enables it, so it cannot be
        // tapped to record while the screen is read-only.
        ViewUtils.setViewEnabled(mFlVoice,false);


        // Starts the load chain: showData receives the details and in turn requests the label
        // pool.
        getPresenter().getMasterAuthDetails(authId);
    }

    @Override
    protected void initListener() {
        // Switches the screen into edit mode: unlocks the text fields and voice frame, shows
        // submit, and hides the action itself and the select-tag entry.
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvRight.setVisibility(View.GONE);
                mBtnNext.setVisibility(View.VISIBLE);
                mTvSelectTag.setVisibility(View.GONE);

                mEtContent.setEnabled(true);
                mEtHalfPrice.setEnabled(true);
                mEtMouthPrice.setEnabled(true);
                mEtWeekPrice.setEnabled(true);
                ViewUtils.setViewEnabled(mFlVoice,true);


            }
        });


        // Needs classifyId from the loaded details, so taps before they arrive are ignored.
        mTvSelectTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authDetailsDto == null) {
                    return;
                }
                GameTagSettingActivity2.open(mContext, authDetailsDto.getClassifyId(),authId);
            }
        });


        // Dispatches on position and the label's audit status: position 0 adds a custom label,
        // status 0 or 2 attaches it, status 1 edits its name, status 3 deletes it; any other
        // status does nothing.
        mTgAllTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position == 0) {
                    //自定义
                    tagDialog = new AddTagDialog(mContext);
                    tagDialog.setCallback(new AddTagDialog.Callback() {
                        @Override
                        public void cancle() {
                        }

                        @Override
                        public void callback(String lable) {
                            // On success addLableSuccess reloads the pool so the new label shows
                            // with its audit badge.
                            getPresenter().addLale(lable, authDetailsDto.getClassifyId());
                        }
                    });
                    tagDialog.show();
                    return true;
                }
                // Example: with three labels already chosen, tapping a status-2 label opens the
                // confirm dialog; with five chosen it only shows the limit toast.
                if (alllables.get(position).getAuditStatus() == 2 || alllables.get(position).getAuditStatus() == 0) {
                    //可选择
                    if (tiplist.size() >= 5) {
                        showToast("标签最多只能选择5个");
                        return true;
                    }
                    hintDialog = new HintDialog(mContext, "提示", "确定使用此标签", new String[]{"取消", "确定"});
                    hintDialog.setCallback(new HintDialog.Callback() {
                        @Override
                        public void cancle() {


                        }

                        @Override
                        public void callback() {

                            // Duplicate check runs at confirm time by label id, so a pool label
                            // already among the chosen ones is never sent twice.
                            for (MasterAuthDetailsDto.LabelsBean bean : tiplist) {
                                if (bean.getLabelId() == alllables.get(position).getLabelId()) {
                                    showToast("此标签已添加过了");
                                    return;
                                }
                            }

                            // The position comes back in addMasterAuthLabel, which copies id and
                            // name from alllables at that index into tiplist.
                            getPresenter().addMasterAuthLabel(authId, alllables.get(position).getLabelId(), position);

                        }
                    });
                    hintDialog.show();

                    return true;
                }
                // Status 1 reopens the add dialog pre-filled with the current name; resetLable
                // later renames the entry at the same position.
                if (alllables.get(position).getAuditStatus() == 1) {
                    //审核中
                    //修改标签
                    tagDialog = new AddTagDialog(mContext);
                    tagDialog.setDefuLable(alllables.get(position).getLabelName());
                    tagDialog.setCallback(new AddTagDialog.Callback() {
                        @Override
                        public void cancle() {
                        }

                        @Override
                        public void callback(String lable) {
                            getPresenter().resetLables(lable, alllables.get(position).getLabelId(), position);
                        }
                    });
                    tagDialog.show();
                    return true;
                }
                // Status 3 offers deletion; deleteLable later removes the entry at this position.
                if (alllables.get(position).getAuditStatus() == 3) {
                    //删除此标签
                    deleteDialog = new HintDialog(mContext, "提示", "删除此标签", new String[]{"取消", "确定"});
                    deleteDialog.setCallback(new HintDialog.Callback() {
                        @Override
                        public void cancle() {
                        }

                        @Override
                        public void callback() {
                            getPresenter().deletTag(alllables.get(position).getLabelId(), position);
                        }
                    });
                    deleteDialog.show();
                    return true;
                }
                return true;
            }
        });


        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Week, half-month and month fields map to price7, price15 and price30.
                String price7 = mEtWeekPrice.getText().toString();
                String price15 = mEtHalfPrice.getText().toString();
                String price30 = mEtMouthPrice.getText().toString();


                String remark = mEtContent.getText().toString();
                // All three prices, the remark and a voice URL must be non-empty; an empty label
                // list is allowed.
                if (CheckUtil.isNull(price7) || CheckUtil.isNull(price15) || CheckUtil.isNull(price30)
                        || CheckUtil.isNull(remark) || CheckUtil.isNull(voiceUrl)) {
                    showToast("请完善认证信息条件");
                    return;
                }

                // Ids are sent in the order the labels appear in tiplist.
                List<Long> lableId = new ArrayList<>();
                for (MasterAuthDetailsDto.LabelsBean bean : tiplist) {
                    lableId.add(bean.getLabelId());
                }

                // If details never arrived, submit only re-requests them, and the user has to tap
                // again once they load.
                if (authDetailsDto == null) {
                    getPresenter().getMasterAuthDetails(authId);
                    return;
                }
                // Sends the id from the loaded details, not the bundle's authId; success lands in
                // resetMasterAuthSuccess.
                getPresenter().resetMasterAuth(authDetailsDto.getAuthId(),
                        price7, price15, price30, voiceUrl, remark, lableId);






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
         // Errors only toast the message; code and isShowErrorLayout are not used.
         showToast(message);
    }

    @Override
    public void showData(MasterAuthDetailsDto succeed) {
        authDetailsDto=succeed;
        // Labels depend on classifyId, so they are requested only after details arrive. Until then
        // authDetailsDto is null: the tag handler does nothing and the submit handler asks for the details again.
        getPresenter().getAllLabels(authDetailsDto.getClassifyId());
        // Overwrites voiceUrl, so a recording made before the details arrive is replaced by the
        // stored one.
        voiceUrl = succeed.getVoice();
        mEtWeekPrice.setText(String.valueOf(succeed.getPrice7()));
        mEtHalfPrice.setText(String.valueOf(succeed.getPrice15()));
        mEtMouthPrice.setText(String.valueOf(succeed.getPrice30()));
        mEtContent.setText(succeed.getRemark());
        // Clearing first keeps the list from doubling if details load again; the same list object
        // backs the new adapter.
        tiplist.clear();
        tiplist.addAll(succeed.getLabels());



        // A new adapter is built on every load; later changes go through notifyDataChanged on it.
        myTagAdapter = new TagAdapter<MasterAuthDetailsDto.LabelsBean>(tiplist) {
            @Override
            public View getView(FlowLayout parent, final int position, MasterAuthDetailsDto.LabelsBean label) {
                View tvTip = LayoutInflater.from(mContext).inflate(R.layout.item_auth_tag, mTgMyTag, false);
                TextView tvName = tvTip.findViewById(R.id.tv_TagName);
                ImageView ivDelete = tvTip.findViewById(R.id.tv_delete);

                tvName.setText(label.getLabelName());

                ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) tvTip.getLayoutParams();
                // MarginLayoutParams values are pixels: 30 px right and 20 px bottom spacing
                // between tags.
                ll.rightMargin = 30;
                ll.bottomMargin = 20;
                tvTip.setLayoutParams(ll);

                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is read when the delete icon is tapped, and
                        // deleteMasterAuthLabel removes that same index once the presenter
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
        // Example: user labels [A, B] and system labels [C] give [blank, A, B, C], so tapping C
        // reports position 3.
        alllables.clear();
        alllables.add(new MasterLableDto.UserLabelsBean());
        alllables.addAll(succeed.getUserLabels());
        alllables.addAll(succeed.getSystemLabels());




        allTagAdapter = new TagAdapter<MasterLableDto.UserLabelsBean>(alllables) {
            @Override
            public View getView(FlowLayout parent, int position, MasterLableDto.UserLabelsBean label) {
                if (position == 0) {
                    // Position 0 always renders the add tile instead of a label, matching the
                    // blank entry.
                    View addView = LayoutInflater.from(mContext).inflate(R.layout.item_add_tag, mTgMyTag, false);
                    ImageView ivAdd = addView.findViewById(R.id.iv_add);
                    ViewGroup.MarginLayoutParams imae = (ViewGroup.MarginLayoutParams) ivAdd.getLayoutParams();
                    imae.topMargin = 30;
                    ivAdd.setLayoutParams(imae);

                    ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) addView.getLayoutParams();
                    ll.rightMargin = 30;
                    ll.bottomMargin = 20;
                    addView.setLayoutParams(ll);
                    return addView;
                }

                // Every other position renders a plain label tile with its delete icon hidden and
                // a status badge.
                View tvTip = LayoutInflater.from(mContext).inflate(R.layout.item_auth_game_buy_master, mTgMyTag, false);

                TextView tvName = tvTip.findViewById(R.id.tv_gameName);
                TextView tvAuth = tvTip.findViewById(R.id.tv_auth);
                ImageView ivDelete = tvTip.findViewById(R.id.tv_delete);
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333));
                tvName.setBackgroundResource(R.drawable.draw_card_f3f3f3);
                tvName.setText(label.getLabelName());
                ivDelete.setVisibility(View.GONE);
                // Status 0 and 2 hide the badge; 1 and 3 show text; any other value leaves the
                // layout's default badge.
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
        };
        mTgAllTag.setAdapter(allTagAdapter);
    }

    @Override
    public void resetLable(int position, String labelName) {
        // Renames in place; positions of other entries are unchanged.
        alllables.get(position).setLabelName(labelName);
        allTagAdapter.notifyDataChanged();
    }

    @Override
    public void deleteLable(int position) {
        // Removing shifts every later entry down one index; the refresh redraws tiles so their
        // click positions match again.
        alllables.remove(position);
        allTagAdapter.notifyDataChanged();
    }

    @Override
    public void resetMasterAuthSuccess() {
        showToast("更新成功");
        finish();
    }

    @Override
    public void addLableSuccess() {
        showToast("提交成功，审核需要时间，请耐心等待");
        // Reloads the whole pool rather than inserting locally, since the new label's id and
        // status come from the server.
        getPresenter().getAllLabels(authDetailsDto.getClassifyId());
    }

    @Override
    public void addMasterAuthLabel(int position) {
        // Builds a chosen-label entry from the pool entry at the reported position, copying only
        // id and name.
        MasterAuthDetailsDto.LabelsBean labelsBean = new MasterAuthDetailsDto.LabelsBean();
        labelsBean.setLabelId(alllables.get(position).getLabelId());
        labelsBean.setLabelName(alllables.get(position).getLabelName());
        tiplist.add(labelsBean);
        myTagAdapter.notifyDataChanged();
    }

    @Override
    public void deleteMasterAuthLabel(int position) {
        // Removes the chosen label at the index reported back by the presenter.
        tiplist.remove(position);
        myTagAdapter.notifyDataChanged();
    }

    @Override
    public void article(ArticleDto succeed) {
        // The false flag is passed through to WebViewActivity with the fetched content.
        WebViewActivity.open(mContext, "导师认证示例", succeed.getContent(),false);
    }



    /**
     * These clicks are wired by UpdateMasterAuthActivity_ViewBinding, which forwards both views
     * here.
     */
    @OnClick({R.id.tv_shili, R.id.fl_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shili:
                // Fetches system article 15; the result arrives in article(), which opens it in a
                // web view.
                getPresenter().getSystemArticle(15);
                break;
            case R.id.fl_voice:
                // Permission is asked on every tap; only a granted result opens the recording
                // screen with the current voice URL, otherwise a toast explains the refusal.
                RxPermissions rx = new RxPermissions(this);
                rx.request(Manifest.permission.RECORD_AUDIO).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            RecordingActivity.open(mContext, voiceUrl);
                        } else {
                            showToast(R.string.picture_audio);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave voiceUrl unchanged.
        if (resultCode != RESULT_OK)
            return;

        // result from the recording screen
        if (requestCode == 103) {
            // The new URL is kept only locally and reaches the server on the next submit.
            voiceUrl = data.getExtras().getString("voice");
        }
    }
}
