/*
 * Runs a short splash screen that decides where the user goes next and then closes itself. init
 * drops out at once when the launch intent was only bringing an existing task to the front;
 * otherwise lunchBanner posts a delayed jump on mHandler. The jump goes to GuideActivity when the
 * Hawk flag "first_in" is still true, and to MainActivity otherwise. The jump button and onDestroy
 * both clear mHandler, so a pending delayed jump cannot fire a second navigation. The two
 * CountDownTimer fields each cancel the other when they finish, so only one of them opens
 * MainActivity.
 */
package com.melbelia.playtogether.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.MainActivity;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.base.BaseView;
import com.norsarix.library.widget.BGButton;
import com.yanzhenjie.kalle.Kalle;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends MBaseActivity<BasePresenter> implements BaseView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.content_viewstub)
    ViewStub mContentViewstub;
    @BindView(R.id.btn_jump)
    BGButton mBtnJump;

    private boolean isInflate = false;

    private ImageView bannerImage;

    /**
     * Built during field initialisation, so it posts to the looper of the thread that creates the
     * activity (the main thread); lunchBanner, the jump button and onDestroy all share it.
     */
    private final Handler mHandler = new Handler();

    /**
     * Fades bannerImage from fully transparent to opaque over 2000 ms and makes it visible;
     * bannerImage must be assigned before this runs.
     */
    Runnable mViewCome = new Runnable() {
        @Override
        public void run() {
            AlphaAnimation animationClose = new AlphaAnimation(0.0f, 1.0f);
            animationClose.setDuration(2000);
            bannerImage.setAnimation(animationClose);
            animationClose.startNow();
            bannerImage.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, including the delayed jump from
        // lunchBanner, so no screen opens after this activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mCountDownTimer.cancel();
        mCountDownTimer = null;
        // Cancels any Kalle request tagged "banner".
        Kalle.cancel("banner");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denied permission does not stop the splash; navigation goes ahead just as it does from
        // init.
        lunchBanner();
        EasyPermissions.somePermissionPermanentlyDenied(this, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which routes it to onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs for 4000 ms with a tick every 1000 ms, updating the skip label each second.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Skips the update once the bound button has been cleared.
            if (mBtnJump == null) {
                return;
            }
            // Integer division truncates: at 3999 ms left the label shows 3s, and at 999 ms it
            // shows 0s.
            mBtnJump.setText("跳过(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Stops the 8-second timer so it cannot open MainActivity a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            MainActivity.open(mContext);
            finish();
        }
    };


    /**
     * 8-second fallback timer; when it finishes, it cancels the 4-second timer so only one of them
     * navigates.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(1000 * 8, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            countDownTimer.cancel();
            MainActivity.open(mContext);
            finish();
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void initListener() {
        mBtnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDownTimer.cancel();
                // Removes the pending delayed jump so that MainActivity (or GuideActivity) is not
                // opened again after the skip.
                mHandler.removeCallbacksAndMessages(null);
                MainActivity.open(mContext);
                SplashActivity.this.finish();
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // When the launcher only brings an existing task to the front, the splash finishes at
        // once, leaving the user on the screen already in that task.
        if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        lunchBanner();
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

    private void lunchBanner() {
        // With no stored value the default is true, so a fresh install takes the guide path.
        boolean firstIn = Hawk.get("first_in", true);//第一次进入软件
        if (firstIn) {
            // First run waits 3000 ms before the guide; later runs wait only 100 ms before
            // MainActivity.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    GuideActivity.open(mContext);
                    finish();
                }
            }, 3000);
        } else {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    MainActivity.open(mContext);
                    finish();
                }
            }, 100);
        }
    }
}
