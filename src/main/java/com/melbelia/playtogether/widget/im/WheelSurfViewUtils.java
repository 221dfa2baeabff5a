/*
 * Configures a prize wheel from a list of draw entries: one slice per entry, labeled with its gold
 * amount, each with the same gold-coin icon, in two alternating purple shades. Listeners for spin
 * start and spin end are held in static fields on a lazily created singleton and forwarded from
 * the wheel's RotateListener. Both must be set before a spin, or the forwarding throws
 * NullPointerException. The label and color arrays are static too and are rebuilt on each goRotate
 * call.
 */
package com.melbelia.playtogether.widget.im;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;

import com.cretin.www.wheelsruflibrary.listener.RotateListener;
import com.cretin.www.wheelsruflibrary.view.WheelSurfView;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.LuckyDrawListBean;

import java.util.ArrayList;
import java.util.List;

public class WheelSurfViewUtils {
    private static WheelSurfViewUtils wheelSurfViewUtils;
    private static Integer[] colors;
    private static String[] des;
    private static OnRotaClick onRotaClick;
    private static OnRotaResultClick onRotaResultClick;

    private WheelSurfViewUtils() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized WheelSurfViewUtils getInstance() {
        if (wheelSurfViewUtils == null) {
            wheelSurfViewUtils = new WheelSurfViewUtils();
        }
        return wheelSurfViewUtils;
    }

    public void setOnRotaResultClick(OnRotaResultClick onRotaResultClick) {
        WheelSurfViewUtils.onRotaResultClick = onRotaResultClick;
    }

    public void setOnRotaClick(OnRotaClick onRotaClick) {
        WheelSurfViewUtils.onRotaClick = onRotaClick;
    }

    public interface  OnRotaResultClick{
        void    setOnRotaResultClick();
    }
    public interface   OnRotaClick{
        void    setOnRotaClick();
    }

    public void  goRotate(Context context,WheelSurfView wheelSurfView, List<LuckyDrawListBean.DataBean> beanList){
           des = new String[beanList.size()];
        colors = new Integer[beanList.size()];
        List<Bitmap> mListBitmap = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            // Decodes the same resource once per entry, so there is one bitmap per slice.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.gold_coin);
            mListBitmap.add(bitmap);
        }

        // The loop runs backwards but fills each index from its own entry, so labels keep list
        // order; a gold value of 100 becomes "100".
        for (int i = beanList.size() - 1; i >= 0; i--) {
            des[i] = beanList.get(i).getGold() + "";
        }

        for (int i = 0; i < beanList.size(); i++) {
            // Even indices get the dark shade and odd ones the light shade; with 5 entries,
            // indices 0, 2 and 4 are dark and 1 and 3 are light.
            if (i % 2 == 0) {
                colors[i] = Color.parseColor("#862DFD");
            } else {
                colors[i] = Color.parseColor("#E5BAFF");
            }
        }

        WheelSurfView.Builder build = new WheelSurfView.Builder()
                .setmColors(colors)
                .setmDeses(des)
                .setmIcons(mListBitmap)
                .setmType(1)
                .setmTypeNum(beanList.size())
                .build();

        wheelSurfView.setConfig(build);
        wheelSurfView.setRotateListener(new RotateListener() {
            @Override
            public void rotating(ValueAnimator valueAnimator) {

            }

            @Override
            public void rotateEnd(int position, String des) {
                //抽奖结束
                onRotaResultClick.setOnRotaResultClick();
            }

            @Override
            public void rotateBefore(ImageView goImg) {
                //开始抽奖
                onRotaClick.setOnRotaClick();

            }
        });
    }
}
