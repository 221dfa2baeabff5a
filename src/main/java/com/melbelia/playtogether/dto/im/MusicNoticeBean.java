/*
 * Pairs an action string with a nested data object holding a music id and a duration, using
 * hand-written getters and setters instead of Lombok.
 */
package com.melbelia.playtogether.dto.im;

public class MusicNoticeBean {

    private String action;
    private data data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public data getData() {
        return data;
    }

    /**
     * The parameter shares its name with its type, and Java tells them apart by where each
     * appears.
     */
    public void setData(data data) {
        this.data = data;
    }

    public static class data {

        private int music_id;
        private int duration;

        public int getMusic_id() {
            return music_id;
        }

        public void setMusic_id(int music_id) {
            this.music_id = music_id;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
