/*
 * A bottom sheet listing OnWheatDto entries, each row showing an avatar, name, level, sex icon and
 * a confirm button. The constructor picks the title from type, disables pull refresh and load
 * more, and attaches the adapter. Because the adapter exists from construction, setDatas and
 * setOnItemClickOnWheat can be called any time afterwards. Tapping a row's button hands that
 * entry's id, userId and hxId to the listener held by the adapter.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.chatroom.OnWheatDto;
import com.melbelia.playtogether.widget.LevelView;
import com.norsarix.library.adapter.MBaseAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.CoustomRefreshView;

import java.util.ArrayList;
import java.util.List;

public class OnWheatDialog extends Dialog {

    @BindView(R.id.listView)
    ListView mListView;
    private List<OnWheatDto> mDatas = new ArrayList<>();
    private OnWheatAdapter giftAdapter;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    @BindView(R.id.tv_shangmai)
    TextView tvShangmai;

    public OnWheatDialog(Context mContext,int type) {
        super(mContext, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.creater_gift_dialog_layout);
        ButterKnife.bind(this);
        // type 1 and type 2 choose their own titles; any other value, 0 included, falls back to
        // the default list title.
        if (type==1){
            tvShangmai.setText("老板列表");
        }else if (type==2){
            tvShangmai.setText("嘉宾列表");
        }else {
            tvShangmai.setText("上麦列表");
        }
        // Refresh and load more are both off, so the list shows only what setDatas passes in.
        mRefLayout.enableLoadMore(false);
        mRefLayout.enabelRefresh(false);
        giftAdapter = new OnWheatAdapter(mContext, mDatas);
        mListView.setAdapter(giftAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);

        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Two thirds of the screen height. On a 1920-pixel display the sheet is (int)(1920 × 2/3)
        // = 1280 pixels tall, at full width.
        double precent = 2.0 / 3.0;

        window.setLayout(dm.widthPixels, (int) (dm.heightPixels * precent));
    }

    /**
     * Replaces both the dialog's list reference and the adapter's data, then tells the adapter to
     * redraw.
     */
    public void setDatas(List<OnWheatDto> datas) {
        mDatas = datas;
        giftAdapter.setData(datas);
        giftAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards to the adapter, which reads the listener at click time, so setting it after rows
     * are shown still takes effect.
     */
    public void setOnItemClickOnWheat(OnWheatDialog.onItemClickOnWheat onItemClickOnWheat) {
        giftAdapter.setOnItemClickOnWheat(onItemClickOnWheat);
    }

    public interface onItemClickOnWheat {

        void onAgree(long id, long userId, String hxId);
    }


    public static class OnWheatAdapter extends MBaseAdapter<OnWheatDto> {

        private onItemClickOnWheat onItemClickOnWheat;

        OnWheatAdapter(Context mContext, List<OnWheatDto> mDatas) {
            super(mContext, mDatas, R.layout.item_on_wheat);
        }

        @Override
        protected void newView(View convertView, int pos) {
            // The holder is stored as the row view's tag, so holderView can fetch it instead of
            // searching the views again.
            convertView.setTag(new OnWheatDialog.OnWheatAdapter.ViewHolder(convertView));
        }

        @Override
        protected void holderView(View convertView, OnWheatDto itemObject, int position) {
            ViewHolder holder = (ViewHolder) convertView.getTag();

            GlideUtil.loadPicture(itemObject.getAvatar(), holder.mIvAvatar,R.drawable.default_image);//头像
            holder.mTvName.setText(itemObject.getNickname());//名字
            holder.levelView.setLevel(itemObject.getLevel());//等级
            // Only 2 selects the girl icon; any other value shows the boy icon.
            if (itemObject.getSex() == 2) {//性别
                holder.mIvSex.setImageResource(R.mipmap.home_icon_gril_default);
            } else {
                holder.mIvSex.setImageResource(R.mipmap.home_icon_boy_default);
            }
            // A new listener is set on each bind, so a recycled row reports the entry it currently
            // shows. Nothing is sent while no listener is set.
            holder.mBtnOnWheat.setOnClickListener(v -> {
                if (onItemClickOnWheat != null) {
                    onItemClickOnWheat.onAgree(itemObject.getId(), itemObject.getUserId(), itemObject.getHxId());
                }
            });
        }

        static class ViewHolder {
            @BindView(R.id.item_shangmai_avatar)
            CircleImageView mIvAvatar;
            @BindView(R.id.item_shangmai_name)
            TextView mTvName;
            @BindView(R.id.item_shangmai_level)
            LevelView levelView;
            @BindView(R.id.item_shangmai_sex)
            ImageView mIvSex;
            @BindView(R.id.item_shangmai_confirm)
            TextView mBtnOnWheat;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        void setOnItemClickOnWheat(onItemClickOnWheat onItemClickOnWheat) {
            this.onItemClickOnWheat = onItemClickOnWheat;
        }
    }
}
