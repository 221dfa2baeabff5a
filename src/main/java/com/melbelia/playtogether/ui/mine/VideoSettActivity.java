/*
 * Lets the user pick one of three video options, stored in Hawk under "video_setting" as 1, 2 or 3
 * for the close, flow and wifi buttons. init checks the button that matches the stored value, with
 * 3 as the default when nothing is stored. The change listener writes the new value as soon as
 * another button is checked, so there is no separate save step.
 */
package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.mine.VideoSettPresenter;
import com.melbelia.playtogether.mvp.view.mine.VideoSettView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;

public class VideoSettActivity extends MBaseActivity<VideoSettPresenter> implements VideoSettView {

    @BindView(R.id.rb_close)
    RadioButton mRbClose;
    @BindView(R.id.rb_flow)
    RadioButton mRbFlow;
    @BindView(R.id.rb_wifi)
    RadioButton mRbWifi;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_video_sett;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("设置");
        // Each read uses default 3, so a fresh install checks the wifi button; a stored value
        // other than 1, 2 or 3 leaves nothing checked.
        if (Hawk.get("video_setting",3)==1)
           mRadioGroup.check(R.id.rb_close);
        if (Hawk.get("video_setting",3)==2)
            mRadioGroup.check(R.id.rb_flow);
        if (Hawk.get("video_setting",3) == 3)
            mRadioGroup.check(R.id.rb_wifi);

    }

    @Override
    protected void initListener() {
        // Writes the choice straight to Hawk on each change, using the same 1, 2 and 3 mapping
        // that init reads.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_close){
                    Hawk.put("video_setting",1);
                }
                if (checkedId == R.id.rb_flow){
                    Hawk.put("video_setting",2);
                }
                if (checkedId == R.id.rb_wifi){
                    Hawk.put("video_setting",3);
                }
            }
        });
    }

    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, VideoSettActivity.class);
    }
}
