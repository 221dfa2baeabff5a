/*
 * Holds the music-library reply parsed from JSON: a code plus a data object listing tracks, each
 * with an id, name, author, file size, download url and lyrics.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Music library (api/mall/music_list).
 */
@Data
public class MusicBean implements Serializable {

    private String code;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        /**
         * The field name keeps the key music_list as it stands.
         */
        private List<MusicListBean> music_list;

        @Data
        public static class MusicListBean implements Serializable {

            private int id;
            private String name;
            private String author;
            private String file_size;
            private String url;
            private String lyrics;
        }
    }
}
