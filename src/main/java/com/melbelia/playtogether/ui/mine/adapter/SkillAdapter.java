/*
 * Displays a user's skill entries as cards inflated from R.layout.item_skill, where each entry is
 * either a game entry or an expert entry from UserAuthDto. onCreateViewHolder inflates a card into
 * a ViewHolder whose fields carry ButterKnife annotations. onBindViewHolder does nothing here;
 * ViewHolder.build fills a card by checking the item's type and reading that type's fields. The
 * price shows the fixed free label when chargeStatus is 1, and otherwise the minimum price
 * followed by a per-time unit.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.UserAuthDto;
import com.melbelia.playtogether.utils.StringTool;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.glide.GlideUtil;

import java.math.BigDecimal;
import java.util.List;

public class SkillAdapter extends MutiRecyclerAdapter {

    public SkillAdapter(List data) {
        super(data);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item uses the same layout; attachToRoot is false so that
        // the RecyclerView adds the view itself, while parent still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skill, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }


    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_skill_img)
        ImageView ivSkillImg;
        @BindView(R.id.tv_skill_name)
        TextView tvSkillName;
        @BindView(R.id.tv_skill_price)
        TextView tvSkillPrice;
        @BindView(R.id.ll_skill_name)
        LinearLayout llSkillName;
        @BindView(R.id.tv_skill_segment)
        TextView tvSkillSegment;
        @BindView(R.id.tv_skill_area)
        TextView tvSkillArea;
        @BindView(R.id.ll_skill_segment)
        LinearLayout llSkillSegment;
        @BindView(R.id.tv_skill_type)
        TextView tvSkillType;


        public ViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        public void build(Object object, int position) {

            // Defaults remain for any field the matching branch leaves unset. For an expert entry,
            // segmentStr and areaStr stay null, so those TextViews are set to null text.
            String imgUrl = null;
            String tvSkillNameStr = null;
            int free = 0;
            BigDecimal priceStr = new BigDecimal("0");
            String typeStr = null;
            String segmentStr = null;
            String areaStr = null;

            // The two type checks are independent ifs, so an object that matched both would end
            // with the expert values.
            if (object instanceof UserAuthDto.PlayAuthListBean) {
                //游戏
                imgUrl = ((UserAuthDto.PlayAuthListBean) object).getSkillLevelImage1();
                tvSkillNameStr = ((UserAuthDto.PlayAuthListBean) object).getClassifyName();
                free = ((UserAuthDto.PlayAuthListBean) object).getChargeStatus();
                priceStr = ((UserAuthDto.PlayAuthListBean) object).getMinPrice();
                segmentStr = ((UserAuthDto.PlayAuthListBean) object).getSkillLevel();
                areaStr = ((UserAuthDto.PlayAuthListBean) object).getGameZone();

                // The blue text colour is set only for game entries; expert entries hide the whole
                // segment row, so the colour never shows for them.
                tvSkillSegment.setTextColor(ColorUtils.string2Int("#3199DD"));
                tvSkillArea.setTextColor(ColorUtils.string2Int("#3199DD"));

                List<String> skillTypeList = ((UserAuthDto.PlayAuthListBean) object).getSkillTypeList();
                // Passing a zero-length array lets toArray allocate one of the right size. A null
                // list leaves temp empty, so join receives no elements.
                String[] temp = new String[0];
                if (skillTypeList != null) {
                    temp = skillTypeList.toArray(temp);
                }
                typeStr = StringTool.join(temp, "、");
                // Visibility is set in both branches because holders are recycled. Without this
                // reset, a game card reused from an expert card would keep its segment row hidden.
                llSkillSegment.setVisibility(View.VISIBLE);

            }

            if (object instanceof UserAuthDto.MasterAuthListBean) {
                //达人
                imgUrl = ((UserAuthDto.MasterAuthListBean) object).getTopImage();
                tvSkillNameStr = ((UserAuthDto.MasterAuthListBean) object).getClassifyName();
                free = ((UserAuthDto.MasterAuthListBean) object).getChargeStatus();
                priceStr = ((UserAuthDto.MasterAuthListBean) object).getMinPrice();
                typeStr = ((UserAuthDto.MasterAuthListBean) object).getTitle();
                llSkillSegment.setVisibility(View.GONE);


            }

            // The image string may hold several entries separated by ';', and only the first is
            // loaded. For example, "a.jpg;b.jpg" loads "a.jpg", while a string with no ';' is used
            // whole.
            GlideUtil.loadRoundPicture(imgUrl.split(";")[0], ivSkillImg, R.drawable.default_image);//游戏封面
            tvSkillName.setText(tvSkillNameStr);// 游戏名称
            if (free == 1) {
                tvSkillPrice.setText("免费");
            } else {
                // toPlainString avoids exponent notation: a price of 1E+3 shows as "1000币/次", and
                // 12.50 shows as "12.50币/次".
                tvSkillPrice.setText(priceStr.toPlainString() + "币/次");
            }

            // These are set for both entry types, so a recycled card drops text left over from its
            // previous item.
            tvSkillSegment.setText(segmentStr);
            tvSkillArea.setText(areaStr);
            tvSkillType.setText(typeStr);
        }
    }
}
