// Stand-in for SVGAPlayer's SVGAParser (library not served): decodes nothing; hands back an entity for the URL
// on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        mainHandler.post(() -> {
            if (url == null) {
                callback.onError();
            } else {
                callback.onComplete(new SVGAVideoEntity(url));
            }
        });
    }
}
