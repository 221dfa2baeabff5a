/*
 * Shows a list of LevelParamDto items as rows, each with a level badge image, a "v" label and the
 * consume value. The adapter inflates item_person_level for every row and wraps it in the inner
 * ViewHolder. The holder's build method fills that row from one item. Its three views come from
 * @BindView fields, so they must be bound before build runs or the calls on them fail with null
 * views.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.LevelParamDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;

import java.util.List;

/**
 * The list passed in is handed straight to MutiRecyclerAdapter, which owns it from then on.
 */
public class PersonLevelAdapter extends MutiRecyclerAdapter<LevelParamDto> {
    public PersonLevelAdapter(List<LevelParamDto> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout; attachToRoot is false because
        // the list itself adds the row to the parent.
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_level,parent,false));
    }

    /**
     * As a non-static inner class, each holder keeps an implicit reference to its adapter.
     */
    class ViewHolder extends BaseViewHolder<LevelParamDto> {

        @BindView(R.id.item_person_level_image)
        ImageView levelImage;
        @BindView(R.id.item_person_level_level)
        TextView levelText;
        @BindView(R.id.item_person_level_money)
        TextView moneyText;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(LevelParamDto object, int position) {
            int  level = object.getLevel();
            // Levels 0 through 11 pick the matching mipmap v0 to v11; every other value, including
            // negatives and anything above 11, falls through to v12.
            if(level ==0){
                levelImage.setImageResource(R.mipmap.v0);
            }else if(level ==1){
                levelImage.setImageResource(R.mipmap.v1);
            }else if(level ==2){
                levelImage.setImageResource(R.mipmap.v2);
            }else if(level ==3){
                levelImage.setImageResource(R.mipmap.v3);
            }else if(level ==4){
                levelImage.setImageResource(R.mipmap.v4);
            }else if(level ==5){
                levelImage.setImageResource(R.mipmap.v5);
            }else if(level ==6){
                levelImage.setImageResource(R.mipmap.v6);
            }else if(level ==7){
                levelImage.setImageResource(R.mipmap.v7);
            }else if(level ==8){
                levelImage.setImageResource(R.mipmap.v8);
            }else if(level ==9){
                levelImage.setImageResource(R.mipmap.v9);
            }else if(level ==10){
                levelImage.setImageResource(R.mipmap.v10);
            }else if(level ==11){
                levelImage.setImageResource(R.mipmap.v11);
            }else{
                levelImage.setImageResource(R.mipmap.v12);
            }
            // The label uses the raw level rather than the chosen image, so level 15 shows the v12
            // badge but reads "v15".
            levelText.setText("v"+level);
            moneyText.setText(object.getConsume());


        }
    }
}
