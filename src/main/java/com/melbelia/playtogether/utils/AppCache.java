package com.melbelia.playtogether.utils;

/**
 * Holds the bound PlayService so every screen reaches the same player. It is null until a
 * screen's ServiceConnection stores it.
 */
public class AppCache {

    private static PlayService sPlayService;

    public static PlayService getPlayService() {
        return sPlayService;
    }

    public static void setPlayService(PlayService playService) {
        sPlayService = playService;
    }
}
