/*
 * Lets the user review a finished order. init asks the presenter for the order's player details
 * and review labels, and showInfo fills the header and the tag list. Tapping a tag stores its id,
 * and the rating bar stores a whole star count. Submitting checks both before sending them with
 * the text and the loaded commentType. On success the result is set to RESULT_OK and the activity
 * finishes, answering the caller that opened it with COMMENT_CODE.
 */
package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.CommentStaticInfoDto;
import com.melbelia.playtogether.mvp.presenter.mine.CommentPresenter;
import com.melbelia.playtogether.mvp.view.mine.CommentView;
import com.melbelia.playtogether.widget.RatingBar;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = CommentPresenter.class)
public class CommentActivity extends MBaseActivity<CommentPresenter> implements CommentView {

    /**
     * Both open overloads start for result with this request code, so the caller can match the
     * answer in onActivityResult.
     */
    public static final int COMMENT_CODE = 1663;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.view_voice)
    View mViewVoice;
    @BindView(R.id.ll_tips)
    LinearLayout mLlTips;
    @BindView(R.id.tv_game_name)
    BGButton mTvGameName;
    @BindView(R.id.tv_game_level)
    BGButton mTvGameLevel;
    @BindView(R.id.tv_game_area)
    TextView mTvGameArea;
    @BindView(R.id.iv_star)
    RatingBar mIvStar;
    @BindView(R.id.iv_price)
    TextView mIvPrice;
    @BindView(R.id.tv_commentNum)
    TextView mTvCommentNum;
    @BindView(R.id.tg_allTag)
    TagFlowLayout mTgAllTag;
    @BindView(R.id.iv_score)
    RatingBar mIvScore;
    @BindView(R.id.et_contet)
    EditText mEtContet;
    @BindView(R.id.btn_cancel)
    BGButton mBtnCancel;
    private long orderId;
    /**
     * Backing list of tagAdapter, refilled in showInfo. Tag click positions index into it.
     */
    private List<CommentStaticInfoDto.CommentLabelListBean> alllables = new ArrayList<>();
    private TagAdapter tagAdapter;
    /**
     * Stays 0 until the rating bar reports a value, and 0 blocks submission.
     */
    private int startCount;
    /**
     * Stays 0 until a tag is tapped, and 0 blocks submission.
     */
    private long labelId;
    private int type;
    /**
     * Filled from the loaded info. A value of 2 switches the header to the title image and title,
     * and the value is sent back with the review.
     */
    private int commentType;

    /**
     * Puts no "type" in the bundle, so onGetBundle reads 0.
     */
    public static void open(MBaseActivity mContext, long orderId) {
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        mContext.startForResult(bundle, COMMENT_CODE, CommentActivity.class);
    }

    public static void open(MBaseActivity mContext, long orderId, int type) {
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        bundle.putInt("type", type);
        mContext.startForResult(bundle, COMMENT_CODE, CommentActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        orderId = bundle.getLong("orderId");
        type = bundle.getInt("type");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("评价");
        // The adapter wraps alllables, so refilling that list and calling notifyDataChanged
        // redraws the tags.
        tagAdapter = new TagAdapter<CommentStaticInfoDto.CommentLabelListBean>(alllables) {
            @Override
            public View getView(FlowLayout parent, int position, CommentStaticInfoDto.CommentLabelListBean labelBean) {
                TextView addView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_comment_tip, mTgAllTag, false);
                addView.setText(labelBean.getName());
                ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) addView.getLayoutParams();
                // Margins are set in raw pixels, not dp.
                ll.rightMargin = 30;
                ll.bottomMargin = 20;
                addView.setLayoutParams(ll);
                return addView;
            }
        };
        mViewVoice.setBackgroundResource(R.mipmap.b_ic_music_3);
        mTgAllTag.setAdapter(tagAdapter);
        getPresenter().loadCommentInfo(orderId);
    }

    @Override
    protected void initListener() {
        mTgAllTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only one label is kept: each tap overwrites the previous id.
                labelId = alllables.get(position).getId();
                return true;
            }
        });
        mIvScore.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The cast drops any fraction. For example, 3.5 becomes 3, and 0.5 becomes 0,
                // which blocks submission.
                startCount = (int) RatingCount;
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

    @OnClick(R.id.btn_cancel)
    public void onViewClicked() {
        // Checks run in this order: label first, then stars. A blank text is not an error.
        if (labelId == 0) {
            showToast("请选择评价标签");
            return;
        }
        if (startCount == 0) {
            showToast("请给出评价星级");
            return;
        }

        String content = mEtContet.getText().toString();
        // Empty text is replaced with a fixed placeholder before sending.
        if (CheckUtil.isNull(content)) {
            content = "此用户没有填写评价";
        }
        getPresenter().comment(orderId, labelId, startCount, content, commentType);
    }

    @Override
    public void showInfo(CommentStaticInfoDto info) {
        // labelId can only become nonzero after this method fills the tags, so commentType is
        // always set before a submission passes its checks.
        commentType = info.getType();
        alllables.clear();
        alllables.addAll(info.getCommentLabelList());
        tagAdapter.notifyDataChanged();

        // The voice view is hidden for every loaded order.
        mViewVoice.setVisibility(View.GONE);

        // A sex value of 2 gets the girl icon; any other value gets the boy icon.
        if (info.getPlayerInfo().getUserInfo().getSex() == 2) {
            mIvSex.setImageResource(R.mipmap.home_icon_gril_default);
        } else {
            mIvSex.setImageResource(R.mipmap.home_icon_boy_default);
        }
        //评分
        mIvStar.setStar(info.getPlayerInfo().getCommentScore());

        //头像
        if (commentType == 2) {
            // topImage holds entries separated by semicolons, and only the first is shown. For
            // example, "a;b" loads "a".
            GlideUtil.loadPicture(info.getPlayerInfo().getTopImage().split(";")[0], mIvAvatar, R.drawable.default_image);
            mTvTip.setText(info.getPlayerInfo().getTitle());
        } else {
            GlideUtil.loadPicture(info.getPlayerInfo().getUserInfo().getAvatar(), mIvAvatar, R.drawable.default_image);
            //技能标签
            StringBuffer buffer = new StringBuffer();
            // Joins the labels with "  |  " between entries but not after the last. For example,
            // [A, B] gives "A  |  B".
            for (int i = 0; i < info.getPlayerInfo().getLabelList().size(); i++) {
                if (i == info.getPlayerInfo().getLabelList().size() - 1) {
                    buffer.append(info.getPlayerInfo().getLabelList().get(i));
                } else {
                    buffer.append(info.getPlayerInfo().getLabelList().get(i));
                    buffer.append("  |  ");
                }
            }
            mTvTip.setText(buffer.toString());
        }


        //昵称
        mTvName.setText(info.getPlayerInfo().getUserInfo().getNickname());

        //价格
        if (info.getPlayerInfo().getChargeStatus() == 1) {
            mIvPrice.setText("免费");
        } else {
            mIvPrice.setText(info.getPlayerInfo().getMinPrice() + "币/次");
        }


        //游戏标签

        if (CheckUtil.isNull(info.getPlayerInfo().getGameClassify())) {
            mTvGameName.setVisibility(View.GONE);
        }

        mTvGameName.setText(info.getPlayerInfo().getGameClassify());


        if (CheckUtil.isNull(info.getPlayerInfo().getGameLevel())) {
            mTvGameLevel.setVisibility(View.GONE);
        }

        mTvGameLevel.setText(info.getPlayerInfo().getGameLevel());

        // Each of the three game labels is hidden when its value is empty.
        String gameName = info.getPlayerInfo().getGameZoneName();
        if (CheckUtil.isNull(info.getPlayerInfo().getGameZoneName())) {
            mTvGameArea.setVisibility(View.GONE);
        }

        mTvGameArea.setText(gameName);


        //评论数
        mTvCommentNum.setText(info.getPlayerInfo().getCommentCount() + "条评价>");
        mTvOrder.setText(info.getPlayerInfo().getOrderCount() + "次接单");
    }

    @Override
    public void commentSuccess() {
        showToast("感谢您的评价");
        // The result is set before finish so the caller receives RESULT_OK for COMMENT_CODE.
        setResult(RESULT_OK);
        finish();

    }
}
