/*
 * Plays a ringing sound from a single-stream SoundPool that loads R.raw.music once per instance.
 * getInstance builds the instance lazily, and the constructor reads the music volume and starts
 * the load. playRinging does nothing until the load listener sets loaded. playing pairs
 * playRinging with stopRinging so only one looping stream is started at a time. release frees the
 * pool and clears the singleton, so the next getInstance builds a new one.
 */
package com.melbelia.playtogether.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.melbelia.playtogether.R;

/**
 * 简单封装SoundPool，处理配置回调逻辑
 */
public class SoundPoolManager {

    private static SoundPoolManager instance;

    public static SoundPoolManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPoolManager(context);
        }
        return instance;
    }

    private SoundPool soundPool;//对声音资源的管理播放

    private int ringingStreamId;//播放音频的id

    private int ringingSoundId;//音频资源id

    private int disconnectSoundId;//断开连接音频资源id

    private float volume;//音量大小

    private boolean loaded = false;//资源加载

    private boolean playing = false;//是否在播放

    private SoundPoolManager(Context context) {

        // Volume is the music stream's current level over its maximum, fixed at construction:
        // level 9 of 15 gives 0.6 for both channels.
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        //当前音量
        float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        //最大音量
        float streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //音量大小
        volume = streamVolume / streamMaxVolume;

        //旧的加载音源的方式过时了。Android版本5.0后new SoundPool.Builder()创建流,并获得ID
        if (Build.VERSION.SDK_INT >= 21) {
            // At most one stream, so starting another play in this pool may stop the sound already
            // playing.
            soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        } else {
            //主要参数：上限数、声音类型、声音质量
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }


        //设置加载监听，要在load()之前设置，加载完成后把loaded设为true
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> loaded = true);

        //载入音频@rawId-资源id,@priority-优先级
        ringingSoundId = soundPool.load(context, R.raw.music, 1);
    }

    /**
     * This does not check loaded or playing. A loop value of 0 plays the sound a single time,
     * and stopRinging does not stop it.
     */
    public void playOnce() {
        soundPool.play(ringingSoundId, volume, volume, 1, 0, 1f);
    }

    public void playRinging() {
        // Loop -1 repeats until stopRinging; the returned stream id is kept so stopRinging can
        // stop exactly this stream.
        if (loaded && !playing) {
            //@sound-声音ID,@loop 是否循环：-1为循环，0为不循环
            ringingStreamId = soundPool.play(ringingSoundId, volume, volume, 1, -1, 1f);
            playing = true;
        }
    }


    public void stopRinging() {
        if (playing) {
            //停止流
            soundPool.stop(ringingStreamId);
            playing = false;
        }
    }


    public void release() {
        if (soundPool != null) {
            //卸载音频资源
            soundPool.unload(ringingSoundId);
            //释放池
            soundPool.release();
            soundPool = null;
        }
        instance = null;
    }

}
