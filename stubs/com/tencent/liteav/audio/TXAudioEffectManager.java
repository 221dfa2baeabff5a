// Stand-in for Tencent LiteAV's TXAudioEffectManager (native, not run here): background music "player" that
// only keeps which music ids are playing or paused; no sound.
package com.tencent.liteav.audio;

import java.util.HashMap;
import java.util.Map;

public class TXAudioEffectManager {

    public static class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    /** id -> true while playing, false while paused. */
    private final Map<Integer, Boolean> musics = new HashMap<>();
    private int allMusicVolume = 100;

    public boolean startPlayMusic(AudioMusicParam param) {
        musics.put(param.id, true);
        return true;
    }

    public void pausePlayMusic(int id) {
        if (musics.containsKey(id)) {
            musics.put(id, false);
        }
    }

    public void stopPlayMusic(int id) {
        musics.remove(id);
    }

    /** 0-100, for every music. */
    public void setAllMusicVolume(int volume) {
        allMusicVolume = volume;
    }
}
