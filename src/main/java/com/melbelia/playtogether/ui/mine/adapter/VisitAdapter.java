/*
 * Shows VisitDto rows in a recycler list, all inflated from one item layout. Which DTO fields fill
 * a row depends on the listType given at construction. Type 1 shows the visitor with visit count
 * and time. Type 2 shows the master user and reveals a release button that reports the row
 * position to the listener set through setListener. Type 3 shows the apprentice user. Any other
 * listType leaves the inflated views unchanged.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.VisitDto;
import com.melbelia.playtogether.widget.LevelView;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class VisitAdapter extends MutiRecyclerAdapter<VisitDto> {


    /**
     * Fixed for the adapter's lifetime; build reads it on every row to choose between the visitor
     * (1), master (2) and apprentice (3) field sets.
     */
    private int listType;

    /**
     * Stays null until setListener is called; release taps made before then are ignored.
     */
    private onItemClickListener listener;

    private Context context;

    public VisitAdapter(Context context, List<VisitDto> dataList, int listType) {
        super(dataList);
        this.listType = listType;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached (false), so the RecyclerView can attach the
        // row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_visit, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so onCreateViewHolder needs only the one
        // layout.
        return 1;
    }


    class ViewHolder extends BaseViewHolder<VisitDto> {
        @BindView(R.id.item_fans_or_follow_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.item_fans_or_follow_name)
        TextView mTvName;
        @BindView(R.id.item_fans_or_follow_remark)
        TextView mTvRemark;
        @BindView(R.id.item_fans_or_follow_level)
        LevelView levelView;

        @BindView(R.id.item_release)
        TextView mTvRelease;
        @BindView(R.id.item_fans_or_follow_id)
        TextView mTvId;
        @BindView(R.id.item_fans_or_follow_sex)
        ImageView mIvSex;
        @BindView(R.id.tv_visitTime)
        TextView tvVisitTime;
        @BindView(R.id.tv_visitNum)
        TextView tvVisitNum;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(VisitDto object, int position) {

            if (listType == 1) {

                // The default image is the placeholder the avatar shows while the visitor's
                // picture loads or when it fails.
                GlideUtil.loadPicture(object.getVisitorImg(), mIvAvatar, R.drawable.default_image);
                mTvName.setText(object.getVisitorName());
                // Sex code "2" selects the girl icon; any other value shows the boy icon.
                if(object.getSex().equals("2")){
                    mIvSex.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
                }else {
                    mIvSex.setImageResource(R.mipmap.particulars_icon_boy_default);
                }
                // The count goes between fixed text, so a count of 3 reads 已访问3次.
                tvVisitNum.setText("已访问" + object.getCount() + "次");
                tvVisitTime.setText(object.getCreateTime());

                // The id gets a fixed prefix, so visitor id 1024 shows as ID:1024.
                mTvId.setText("ID:" + object.getVisitorId());
                mTvRemark.setText(object.getIntro());
                levelView.setLevel(object.getLevel());

            } else if (listType == 2) {

                GlideUtil.loadPicture(object.getMasterUserAvatar(), mIvAvatar, R.drawable.default_image);
                mTvName.setText(object.getMasterUserName());

                if(object.getSex().equals("2")){
                    mIvSex.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
                }else {
                    mIvSex.setImageResource(R.mipmap.particulars_icon_boy_default);
                }

                mTvId.setText("ID:" + object.getMasterUserId());
                mTvRemark.setText(object.getMasterIntro());
                levelView.setLevel(object.getMasterUserLevel());
                // Only this branch makes the release button visible and gives it a click handler.
                mTvRelease.setVisibility(View.VISIBLE);
                mTvRelease.setOnClickListener(v -> {
                    if (listener != null) {
                        // The position is read when the tap happens, not when the row was bound,
                        // so it matches the row's current place in the list.
                        listener.onRelease(getLayoutPosition());
                    }
                });
            } else if (listType == 3) {
                GlideUtil.loadPicture(object.getApprenticeUserAvatar(), mIvAvatar, R.drawable.default_image);
                mTvName.setText(object.getApprenticeUserName());

                if(object.getSex().equals("2")){
                    mIvSex.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
                }else {
                    mIvSex.setImageResource(R.mipmap.particulars_icon_boy_default);
                }

                mTvId.setText("ID:" + object.getApprenticeUserId());
                mTvRemark.setText(object.getApprenticeIntro());
                levelView.setLevel(object.getApprenticeUserLevel());
            }

        }
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the host react to a release tap on a master row; the argument is the tapped row's
     * layout position.
     */
    public interface onItemClickListener {
        void onRelease(int position);
    }

}
