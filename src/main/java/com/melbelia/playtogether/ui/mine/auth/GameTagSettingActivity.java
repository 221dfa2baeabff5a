/*
 * Lets the user manage the game labels tied to one play authentication. One flow layout shows the
 * labels the user has picked, and a second shows a pool of candidate labels. Every add or delete
 * goes through the presenter. open() packs gameId and playAuthId into a bundle, onGetBundle reads
 * them back, and init asks the presenter to load the tags and builds both adapters. The presenter
 * replies through showData, deleteSuccess, addAuthSuccess and addUserSuccess. Each of these edits
 * tiplist or alllist and then refreshes the matching adapter, so those two lists are the state
 * both adapters draw from.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.PlatAuthTagDto;
import com.melbelia.playtogether.mvp.presenter.mine.auth.GameTagSettingPresenter;
import com.melbelia.playtogether.mvp.view.mine.auth.GameTagSettingView;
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
 * 游戏标签设置
 */
@CreatePresenter(presenter = GameTagSettingPresenter.class)
public class GameTagSettingActivity extends MBaseActivity<GameTagSettingPresenter> implements GameTagSettingView {
    @BindView(R.id.ll_myGame)
    LinearLayout mLlMyGame;
    @BindView(R.id.ll_allGame)
    LinearLayout mLlAllGame;
    @BindView(R.id.my_tag)
    TagFlowLayout mMyTag;
    @BindView(R.id.all_tag)
    TagFlowLayout mAllTag;

    /**
     * Labels the user has picked, drawn by myTagAdapter. The click handler refuses a new pick from
     * the pool once this holds 5 or more entries. deleteSuccess removes from it by position when
     * type is 2.
     */
    private List<PlatAuthTagDto.GetLabelListByPlAuthBean.UserSuccessLabelsBean> tiplist=new ArrayList<>();
    /**
     * Candidate pool drawn by allTagAdapter. After showData, index 0 holds an empty placeholder,
     * followed by the user's labels and then the system labels. Click positions and delete
     * positions index straight into this list, so its order must match the adapter's.
     */
    private List<PlatAuthTagDto.GetLabelListByPlAuthBean.SystemLabelsBean> alllist=new ArrayList<>();
    private TagAdapter myTagAdapter;
    private TagAdapter allTagAdapter;
    private long playAuthId;
    private AddTagDialog tagDialog;
    private long gameId;
    /**
     * The bundle keys written here must match the ones onGetBundle reads.
     */
    public static void open(MBaseActivity mContext, long gameId, long playAuthId) {
        Bundle bundle=new Bundle();
        bundle.putLong("playAuthId",playAuthId);
        bundle.putLong("gameId",gameId);
        mContext.startActivity(bundle, GameTagSettingActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_game_tag_setting;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
       // Bundle.getLong returns 0 when a key is missing, so opening this screen without open()
       // sends ids of 0 to the presenter.
       playAuthId= bundle.getLong("playAuthId");
       gameId= bundle.getLong("gameId");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("游戏标签");
        mTvRight.setText("保存");
        mTvRight.setVisibility(View.GONE);
        // The load result arrives in showData, which fills both lists and refreshes both adapters.
        getPresenter().loadTag(gameId,playAuthId);
        myTagAdapter = new TagAdapter<PlatAuthTagDto.GetLabelListByPlAuthBean.UserSuccessLabelsBean>(tiplist) {
            @Override
            public View getView(FlowLayout parent, final  int position, PlatAuthTagDto.GetLabelListByPlAuthBean.UserSuccessLabelsBean label) {
                // Inflating with mMyTag as root and attach set to false gives the view layout
                // params generated by that parent, and the cast to MarginLayoutParams further down
                // depends on this.
                View tvTip = LayoutInflater.from(mContext).inflate(R.layout.item_auth_tag, mMyTag, false);
                TextView tvName = (TextView) tvTip.findViewById(R.id.tv_TagName);
                ImageView tvDelete = (ImageView) tvTip.findViewById(R.id.tv_delete);
                tvName.setText(label.getLabelName());
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HintDialog deleteDialog=new HintDialog(mContext,"提示","删除此标签",new String[]{"取消","确定"});
                        deleteDialog.setCallback(new HintDialog.Callback() {
                            @Override
                            public void callback() {
                                // Type 2 marks a delete from the picked list, and deleteSuccess
                                // uses it to choose tiplist. The position is the one bound when
                                // this view was built.
                                getPresenter().deletTag(tiplist.get(position).getLabelId(),2,playAuthId,gameId,position);
                            }

                            @Override
                            public void cancle() {

                            }
                        });
                        deleteDialog.show();
                    }
                });
                // Margins are in pixels: 30 to the right and 20 below, giving the same spacing as
                // the pool items.
                ViewGroup.MarginLayoutParams ll=(ViewGroup.MarginLayoutParams)tvTip.getLayoutParams();
                ll.rightMargin=30;
                ll.bottomMargin=20;
                tvTip.setLayoutParams(ll);
                return tvTip;
            }
        };
        mMyTag.setAdapter(myTagAdapter);

        allTagAdapter = new TagAdapter<PlatAuthTagDto.GetLabelListByPlAuthBean.SystemLabelsBean>(alllist) {
            @Override
            public View getView(FlowLayout parent, int position, PlatAuthTagDto.GetLabelListByPlAuthBean.SystemLabelsBean label) {
                // Index 0 is the empty placeholder added in showData, so it is drawn as the add
                // button instead of reading the label's fields.
                if (position == 0) {
                    View addView = LayoutInflater.from(mContext).inflate(R.layout.item_add_tag, mAllTag, false);
                    ImageView ivAdd = (ImageView) addView.findViewById(R.id.iv_add);
                    ViewGroup.MarginLayoutParams imae=(ViewGroup.MarginLayoutParams)ivAdd.getLayoutParams();
                    imae.topMargin=30;
                    ivAdd.setLayoutParams(imae);
                    ViewGroup.MarginLayoutParams ll=(ViewGroup.MarginLayoutParams)addView.getLayoutParams();
                    ll.rightMargin=30;
                    ll.bottomMargin=20;
                    addView.setLayoutParams(ll);
                    return addView;
                }
                View tvTip = LayoutInflater.from(mContext).inflate(R.layout.item_auth_game, mAllTag, false);
                TextView tvName = (TextView) tvTip.findViewById(R.id.tv_gameName);
                TextView tvAuth = (TextView) tvTip.findViewById(R.id.tv_auth);
                tvName.setText(label.getLabelName());
                // Audit status 0 or 2 hides the badge; INVISIBLE keeps its space so items keep the
                // same width. Status 1 shows "待审核" and status 3 shows the failure text. Any other
                // value leaves the badge as it was inflated from the layout.
                if (label.getAuditStatus() == 0||label.getAuditStatus()==2) {
                    tvAuth.setVisibility(View.INVISIBLE);
                } else if (label.getAuditStatus() == 1) {
                    tvAuth.setVisibility(View.VISIBLE);
                    tvAuth.setText("待审核");
                }else if(label.getAuditStatus()==3){
                    tvAuth.setText("审核失败");
                    tvAuth.setVisibility(View.VISIBLE);
                }
                ViewGroup.MarginLayoutParams ll=(ViewGroup.MarginLayoutParams)tvTip.getLayoutParams();
                ll.rightMargin=30;
                ll.bottomMargin=20;
                tvTip.setLayoutParams(ll);
                return tvTip;
            }
        };
        mAllTag.setAdapter(allTagAdapter);

    }

    @Override
    protected void initListener() {
        mAllTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position == 0) {
                    tagDialog=new AddTagDialog(mContext);
                    tagDialog.show();
                }
                return true;
            }
        });
        // Index 0 opens AddTagDialog to submit a custom label name. Pool labels with status 0 or 2
        // can be picked after confirmation, and labels with status 3 can be deleted. A status 1
        // label only consumes the click.
        mAllTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                if (position == 0) {
                    tagDialog=new AddTagDialog(mContext);
                    tagDialog.setCallback(new AddTagDialog.Callback() {
                        @Override
                        public void callback(String lableName) {
                            // A custom name is sent with type 2, and a success reply reaches
                            // addAuthSuccess, which appends it as pending.
                            getPresenter().addLale(lableName,gameId,playAuthId,2);
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    tagDialog.show();
                    // This return is needed because alllist.get(0) is an empty bean and must not
                    // fall through to the status checks.
                    return true;
                }
                // The limit is checked before the dialog opens. For example, with 5 labels already
                // picked, the toast shows and no dialog appears.
                if (alllist.get(position).getAuditStatus() == 2||alllist.get(position).getAuditStatus()==0) {
                    if(tiplist.size() >=5){
                        showToast("标签最多只能选择5个");
                        return true;
                    }
                    HintDialog hintDialog=new HintDialog(mContext, "提示", "确定使用此标签", new String[]{"取消", "确定"});
                    hintDialog.setCallback(new HintDialog.Callback() {
                        @Override
                        public void callback() {
                            // The duplicate check runs by labelId when the user confirms, so it
                            // compares against tiplist as it stands at that moment.
                            for(PlatAuthTagDto.GetLabelListByPlAuthBean.UserSuccessLabelsBean labelsBean:tiplist){
                                if(labelsBean.getLabelId()==alllist.get(position).getLabelId()){
                                    showToast("此标签已添加过了");
                                    return;
                                }
                            }
                            // Only the id and name are copied into a picked-label bean. It is sent
                            // with type 1, and addUserSuccess appends it to tiplist.
                            PlatAuthTagDto.GetLabelListByPlAuthBean.UserSuccessLabelsBean labelsBean=new PlatAuthTagDto.GetLabelListByPlAuthBean.UserSuccessLabelsBean();
                            labelsBean.setLabelId(alllist.get(position).getLabelId());
                            labelsBean.setLabelName(alllist.get(position).getLabelName());
                            getPresenter().addLale(labelsBean,playAuthId,1);
                        }

                        @Override
                        public void cancle() {

                        }
                    });

                    hintDialog.show();
                } else if (alllist.get(position).getAuditStatus() == 3) {
                    HintDialog deleteDialog=new HintDialog(mContext,"提示","删除此标签",new String[]{"取消","确定"});
                    deleteDialog.setCallback(new HintDialog.Callback() {
                        @Override
                        public void callback() {
                            // Type 1 makes deleteSuccess remove the entry at this position from
                            // alllist, not from tiplist.
                            getPresenter().deletTag(alllist.get(position).getLabelId(),1,playAuthId,gameId,position);
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    deleteDialog.show();

                }
                // Returning true for every position tells TagFlowLayout the click was handled.
                return true;
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
         // Any error is shown only as a toast carrying the message.
         showToast(message);
    }

    @Override
    public void showData(PlatAuthTagDto succeed) {
        // Both lists are cleared first so a repeated load replaces the data instead of appending
        // to it.
        tiplist.clear();
        alllist.clear();
        tiplist.addAll(succeed.getGetLabelListByPlAuth().getUserSuccessLabels());
        // The blank bean has to come first so that position 0 always maps to the add button in
        // both the adapter and the click handler.
        alllist.add(new PlatAuthTagDto.GetLabelListByPlAuthBean.SystemLabelsBean());
        alllist.addAll(succeed.getGetLabelListByPlAuth().getUserLabels());
        alllist.addAll(succeed.getGetLabelListByPlAuth().getSystemLabels());
        // notifyDataChanged makes each TagFlowLayout rebuild its child views from the updated
        // list.
        myTagAdapter.notifyDataChanged();
        allTagAdapter.notifyDataChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void deleteSuccess(int type,int position) {
        showToast("删除成功");
        // Type 2 came from the picked list and any other type from the pool. The position is the
        // one captured when the delete dialog was built.
        if(type==2){
            tiplist.remove(position);
            myTagAdapter.notifyDataChanged();
        }else{
            alllist.remove(position);
            allTagAdapter.notifyDataChanged();
        }
    }

    @Override
    public void addAuthSuccess(String lableName) {
        showToast("提交成功，审核需要时间，请耐心等待");
        // A new entry with status 1 renders with the pending badge. It is appended after the
        // system labels, and its labelId is left unset.
        PlatAuthTagDto.GetLabelListByPlAuthBean.SystemLabelsBean bean=new PlatAuthTagDto.GetLabelListByPlAuthBean.SystemLabelsBean();
        bean.setAuditStatus(1);
        bean.setLabelName(lableName);
        alllist.add(bean);
        allTagAdapter.notifyDataChanged();
    }

    @Override
    public void addUserSuccess(PlatAuthTagDto.GetLabelListByPlAuthBean.UserSuccessLabelsBean labelsBean) {
        showToast("添加成功");
        // The bean passed back by the presenter is appended, so the newly picked label shows last
        // in the picked list.
        tiplist.add(labelsBean);
        myTagAdapter.notifyDataChanged();
    }
}
