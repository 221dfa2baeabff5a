// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle.simple.cache;

/**
 * Holds the cache folder given by the app. No request in this app asks for a cache mode, so
 * nothing is ever written to it.
 */
public class DiskCacheStore {

    private final String directory;

    private DiskCacheStore(String directory) {
        this.directory = directory;
    }

    public static Builder newBuilder(String directory) {
        return new Builder(directory);
    }

    public String getDirectory() {
        return directory;
    }

    public static class Builder {
        private final String directory;

        private Builder(String directory) {
            this.directory = directory;
        }

        public DiskCacheStore build() {
            return new DiskCacheStore(directory);
        }
    }
}
