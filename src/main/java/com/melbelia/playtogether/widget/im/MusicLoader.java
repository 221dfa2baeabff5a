/*
 * Queries the media store for audio rows flagged as music and turns each row into a MusicInfo
 * holding id, title, artist, file path and size. The loader is one synchronized shared instance,
 * rebuilt whenever a different ContentResolver is passed in. getMusicList runs a fresh query on
 * each call, so its result reflects the store at that moment. It closes the cursor on every path
 * and turns a missing cursor or a runtime failure into an empty or partial list.
 */
package com.melbelia.playtogether.widget.im;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the music files on the device, as the media store knows them.
 */
public class MusicLoader {

    /**
     * The shared instance; instance() replaces it when the caller's resolver is a different
     * object.
     */
    private static MusicLoader musicLoader;

    private final ContentResolver contentResolver;

    /**
     * The column order here fixes the indices getMusicList reads: 0 id, 1 title, 2 artist, 3 data
     * path, 4 size. Reordering this array without changing those reads mixes up the fields.
     */
    private static final String[] PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE
    };

    private MusicLoader(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public static synchronized MusicLoader instance(ContentResolver contentResolver) {
        // Resolvers are compared by identity. The same resolver returns the cached loader, while
        // another resolver object replaces it.
        if (musicLoader == null || musicLoader.contentResolver != contentResolver) {
            musicLoader = new MusicLoader(contentResolver);
        }
        return musicLoader;
    }

    /** The device's music tracks sorted by title; empty when there are none or none readable. */
    public List<MusicInfo> getMusicList() {
        List<MusicInfo> musicList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The selection keeps only rows whose IS_MUSIC column is non-zero, and the rows come
            // back ordered by title.
            cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                    MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
            // ContentResolver.query can return null on failure; an empty list is returned then,
            // and the finally block still runs.
            if (cursor == null) {
                return musicList;
            }
            // The cursor starts before the first row, so each row is read once; an empty result
            // skips the loop.
            while (cursor.moveToNext()) {
                MusicInfo info = new MusicInfo();
                info.setId(cursor.getLong(0));
                info.setTitle(cursor.getString(1));
                info.setArtist(cursor.getString(2));
                info.setUrl(cursor.getString(3));
                info.setSize(cursor.getLong(4));
                musicList.add(info);
            }
        } catch (RuntimeException e) {
            // no permission to read the media store: no local music
        } finally {
            // This runs after success, after the null return and after a caught exception, so the
            // cursor is released on every path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return musicList;
    }

    public static class MusicInfo {
        private long id;
        private String title;
        private String artist;
        private String url;
        private long size;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getArtist() {
            return artist;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        /** The file path of the track. */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** The file size in bytes. */
        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }
}
