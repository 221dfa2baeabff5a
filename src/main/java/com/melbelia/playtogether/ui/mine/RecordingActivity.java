package com.melbelia.playtogether.ui.mine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.mine.RecordingPresenter;
import com.melbelia.playtogether.mvp.view.mine.RecordingView;
import com.melbelia.playtogether.utils.AppCache;
import com.melbelia.playtogether.utils.PlayService;
import com.melbelia.playtogether.utils.QiniuUtils;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.widget.BGButton;

import java.util.List;
import java.util.Map;

/**
 * Records a voice clip, uploads it to Qiniu and returns its URL to the caller under the key
 * "voice". When nothing new has been uploaded, the earlier recording can still be played.
 */
@CreatePresenter(presenter = RecordingPresenter.class)
public class RecordingActivity extends MBaseActivity<RecordingPresenter> implements RecordingView {


    @BindView(R.id.tv_recordingTime)
    TextView mTvRecordingTime;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_recording)
    BGButton mIvRecording; //开始录音
    @BindView(R.id.iv_reset)
    BGButton mIvReset; //重录
    @BindView(R.id.voice_recorder)
    EaseVoiceRecorderView mVoiceRecorder;
    @BindView(R.id.root)
    ConstraintLayout mRoot;


    /**
     * An empty value means nothing new has been uploaded. Submit refuses until an upload succeeds.
     */
    private String voiceUrl = "";
    private String oldVoiceUrl;

    public static final int REQUEST_RECORDING_CODE = 103;

    /**
     * Started for a result with request code 103.
     */
    public static void open(MBaseActivity context, String oldVoiceUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("oldVoiceUrl", oldVoiceUrl);
        context.startForResult(bundle, REQUEST_RECORDING_CODE, RecordingActivity.class);
    }

    private PlayServiceConnection mPlayServiceConnection;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in init. This must be called once for each bind, or the
        // connection is reported as leaked.
        unbindService(mPlayServiceConnection);
        AppCache.getPlayService().stopPlaying();
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_recording;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key yields "", so the later emptiness checks cover that case too.
        oldVoiceUrl = bundle.getString("oldVoiceUrl", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setTitle("声音录制");
        mTvRight.setText("提交");

        mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        // With no earlier recording, submit is shown at once. With one, play and reset are shown
        // and submit stays hidden until a new upload succeeds.
        if (oldVoiceUrl == null || "".equals(oldVoiceUrl)) {
            mTvRight.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.VISIBLE);
            mIvReset.setVisibility(View.VISIBLE);
            mIvRecording.setVisibility(View.GONE);
        }

        Intent intent = new Intent();
        intent.setClass(mContext, PlayService.class);

        mPlayServiceConnection = new PlayServiceConnection();
        // Binding is asynchronous. AppCache gets the service only in onServiceConnected, not when
        // this call returns.
        bindService(intent, mPlayServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void initListener() {

        mIvRecording.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The whole touch stream goes to the recorder view, and its return value decides
                // whether the touch is consumed.
                return mVoiceRecorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {

                        mTvRecordingTime.setVisibility(View.VISIBLE);

                        // Formats the seconds, for example 7 as "00:07", 42 as "00:42" and 75 as
                        // "01:15".
                        if (voiceTimeLength < 10) {
                            mTvRecordingTime.setText("00:0" + voiceTimeLength);
                        } else if (voiceTimeLength >= 60) {
                            mTvRecordingTime.setText("01:" + (voiceTimeLength - 60 < 10 ? "0" : "") + (voiceTimeLength - 60));
                        } else {
                            mTvRecordingTime.setText("00:" + voiceTimeLength);
                        }

                        //上传到七牛
                        showLoading(true);
                        QiniuUtils.uploadFile(voiceFilePath, "", new QiniuUtils.onUploadImageCallBack() {
                            @Override
                            public void onResult(List<String> imageUrl) {

                                //成功
                                dismissLoading();
                                mTvRight.setVisibility(View.VISIBLE);
                                mIvPlay.setVisibility(View.VISIBLE);
                                mIvReset.setVisibility(View.VISIBLE);
                                mIvRecording.setVisibility(View.GONE);

                                // Only the first URL from the upload result is kept.
                                voiceUrl = imageUrl.get(0);

                            }

                            @Override
                            public void onError() {
                                //失败

                                dismissLoading();
                                showToast("上传失败");
                            }
                        });


                    }
                });
            }
        });


        //重录
        mIvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing voiceUrl makes submit refuse again and sends playback back to
                // oldVoiceUrl.
                voiceUrl = "";
                mTvRecordingTime.setVisibility(View.GONE);
                mIvPlay.setVisibility(View.GONE);
                mIvReset.setVisibility(View.GONE);
                mIvRecording.setVisibility(View.VISIBLE);


            }
        });


        //播放录音
        mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles playback. Stopping shows the play icon, and starting shows the pause
                // icon before play begins.
                if (AppCache.getPlayService().isPlaying()) {
                    AppCache.getPlayService().stop();
                    mIvPlay.setImageResource(R.mipmap.personaldata_icon_play_default);
                } else {

                    mIvPlay.setImageResource(R.mipmap.personaldata_icon_suspend_default);

                    // A newly uploaded recording takes precedence over the previous one
                    String url = "";
                    if (voiceUrl == null || "".equals(voiceUrl)) {
                        url = oldVoiceUrl;
                    } else {
                        url = voiceUrl;
                    }


                    AppCache.getPlayService().play(url);
                    AppCache.getPlayService().setOnPlayOverListener(() ->
                    {
                        // The play-over callback can arrive after unbind has nulled the views.
                        if (mIvPlay == null) return;
                        mIvPlay.setImageResource(R.mipmap.personaldata_icon_play_default);
                    });
                }
            }
        });


        //提交
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceUrl == null || "".equals(voiceUrl)) {
                    showToast("请先录音");
                } else {

                    Intent intent = new Intent();
                    intent.putExtra("voice", voiceUrl);
                    // The caller reads the uploaded URL from the "voice" extra.
                    finishResult(intent);
                }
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

    @Override
    public void resetSuccess(Map<String, Object> map) {


    }


    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayService playService = ((PlayService.PlayBinder) service).getService();
            // Stored globally so the click listeners and onDestroy reach the service through
            // AppCache.
            AppCache.setPlayService(playService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    }

}
