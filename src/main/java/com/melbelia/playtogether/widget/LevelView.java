/*
 * Shows a level badge image inside a RelativeLayout, inflating view_level into itself and binding
 * its image view on every constructor path. Levels 0 to 11 each pick their own badge. Anything
 * else, including negatives and values above 11, shows lv12.
 */
package com.melbelia.playtogether.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;

public class LevelView extends RelativeLayout {

    @BindView(R.id.view_level_image)
    ImageView levelImage;

    public LevelView(Context context) {
        super(context);
        initView(context);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_level, this);
        // Binding follows inflate, so levelImage exists before any setLevel call.
        ButterKnife.bind(this);
    }

    /**
     * Text that Integer.parseInt cannot read, such as null, empty or 3.5, falls back to level 0,
     * while 15 parses and shows lv12.
     */
    public void setLevel(String level) {
        try {
            setLevel(Integer.parseInt(level));
        } catch (Exception e) {
            setLevel(0);
        }
    }

    public void setLevel(int levelId) {
        if (levelId == 0) {
            levelImage.setImageResource(R.mipmap.lv0);
        } else if (levelId == 1) {
            levelImage.setImageResource(R.mipmap.lv1);
        } else if (levelId == 2) {
            levelImage.setImageResource(R.mipmap.lv2);
        } else if (levelId == 3) {
            levelImage.setImageResource(R.mipmap.lv3);
        } else if (levelId == 4) {
            levelImage.setImageResource(R.mipmap.lv4);
        } else if (levelId == 5) {
            levelImage.setImageResource(R.mipmap.lv5);
        } else if (levelId == 6) {
            levelImage.setImageResource(R.mipmap.lv6);
        } else if (levelId == 7) {
            levelImage.setImageResource(R.mipmap.lv7);
        } else if (levelId == 8) {
            levelImage.setImageResource(R.mipmap.lv8);
        } else if (levelId == 9) {
            levelImage.setImageResource(R.mipmap.lv9);
        } else if (levelId == 10) {
            levelImage.setImageResource(R.mipmap.lv10);
        } else if (levelId == 11) {
            levelImage.setImageResource(R.mipmap.lv11);
        } else {
            levelImage.setImageResource(R.mipmap.lv12);
        }
    }
}
