/*
 * Looks up the detail screen's views in a root view and stores them in the activity's fields. It
 * also sends clicks on six views to the activity's single onViewClicked handler. The constructor
 * does every lookup once. unbind later clears those fields and detaches the six listeners. unbind
 * works only once: a second call finds target already null and throws. The six listener-carrying
 * views are also held in this object's own fields, so unbind can still reach them after the
 * activity's fields are nulled.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.NineGridTestLayout;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.CoustomRefreshView;

public class DynamicDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs. A null value is how unbind detects that bindings were
     * already cleared.
     */
    private DynamicDetailsActivity target;

    /**
     * These six fields keep every view that received a click listener. This includes the back and
     * share views, which have no field on the activity, so unbind can remove each listener.
     */
    private View view7f0900c2;
    private View view7f090404;
    private View view7f09040a;
    private View view7f090384;
    private View view7f090376;
    private View view7f0903b3;

    /**
     * Uses the window's decor view as the lookup root. The activity's content must already be set,
     * or the required lookups below throw.
     */
    public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent from source or the view has the wrong type.
     * The quoted text names the field or method for that error message.
     */
    public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target, View source) {
        this.target = target;

        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mIvName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mIvName'", TextView.class);
        target.mIvInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'mIvInfo'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mGvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'mGvImage'", NineGridTestLayout.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", RecyclerView.class);
        target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
        // Reused as scratch for each view that needs both a field and a handler: the view is found
        // once, cast into the activity field, remembered here for unbind, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow' and method 'onViewClicked'");
        target.mBtnFollow = Utils.castView(view, R.id.btn_follow, "field 'mBtnFollow'", BGButton.class);
        view7f0900c2 = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until its reset is
        // posted, so a quick double tap fires once. Every handler passes the clicked view to the
        // same onViewClicked, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_comment, "field 'mLlComment' and method 'onViewClicked'");
        target.mLlComment = Utils.castView(view, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
        view7f090404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_diggn, "field 'mLlDiggn' and method 'onViewClicked'");
        target.mLlDiggn = Utils.castView(view, R.id.ll_diggn, "field 'mLlDiggn'", LinearLayout.class);
        view7f09040a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The video player is bound for access only and gets no listener here.
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mVideoPlayer'", RotateVideoView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        view7f090384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLlListView = Utils.findRequiredViewAsType(source, R.id.ll_listView, "field 'mLlListView'", LinearLayout.class);
        target.mRgDetail = Utils.findRequiredViewAsType(source, R.id.rg_detail, "field 'mRgDetail'", RadioGroup.class);
        // The two divider lines are bound as plain View with no cast, so any view type with these
        // ids is accepted.
        target.mView1 = Utils.findRequiredView(source, R.id.line1, "field 'mView1'");
        target.mView2 = Utils.findRequiredView(source, R.id.line2, "field 'mView2'");
        target.mLlDetalis = Utils.findRequiredViewAsType(source, R.id.ll_detalis, "field 'mLlDetalis'", LinearLayout.class);
        target.mTvCommentNumDetail = Utils.findRequiredViewAsType(source, R.id.tv_commentNum_detail, "field 'mTvCommentNumDetail'", RadioButton.class);
        target.mTvDiggNumDetail = Utils.findRequiredViewAsType(source, R.id.tv_diggNum_detail, "field 'mTvDiggNumDetail'", RadioButton.class);
        // Back and share only need click handling, so they are found but not stored on the
        // activity; only this binding holds them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        view7f0903b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before anything else. Any later
        // unbind call then hits the null check and throws.
        DynamicDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the activity's view references lets the views be collected once the activity is
        // gone.
        target.mIvAvatar = null;
        target.mIvName = null;
        target.mIvInfo = null;
        target.mTvContent = null;
        target.mGvImage = null;
        target.mListview = null;
        target.mRefLayout = null;
        target.mBtnFollow = null;
        target.mLlComment = null;
        target.mLlDiggn = null;
        target.mVideoPlayer = null;
        target.mIvDelete = null;
        target.mLlListView = null;
        target.mRgDetail = null;
        target.mView1 = null;
        target.mView2 = null;
        target.mLlDetalis = null;
        target.mTvCommentNumDetail = null;
        target.mTvDiggNumDetail = null;

        // Each anonymous listener captures target. Clearing them stops a view that outlives the
        // binding from keeping the activity reachable.
        view7f0900c2.setOnClickListener(null);
        view7f0900c2 = null;
        view7f090404.setOnClickListener(null);
        view7f090404 = null;
        view7f09040a.setOnClickListener(null);
        view7f09040a = null;
        view7f090384.setOnClickListener(null);
        view7f090384 = null;
        view7f090376.setOnClickListener(null);
        view7f090376 = null;
        view7f0903b3.setOnClickListener(null);
        view7f0903b3 = null;
    }
}
