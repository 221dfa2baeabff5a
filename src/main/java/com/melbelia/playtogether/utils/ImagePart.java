/*
 * Turns picked media entries into OkHttp request bodies for a multipart upload, one body per
 * non-null entry. Each body reads one file, chosen in this order: the compressed copy, then the
 * cropped copy, then the original path. The entry's picture type is used as the MIME type.
 */
package com.melbelia.playtogether.utils;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImagePart {
    public static final List<RequestBody> getPart(List<LocalMedia> localMediaList) {
        if (localMediaList != null) {
            List<RequestBody> list = new ArrayList<>();
            for (LocalMedia localMedia : localMediaList) {
                if (localMedia != null) {
                    File file;
                    // The compressed path wins over the crop path, which wins over the original.
                    // For example, an image that was both cropped and compressed uploads the
                    // compressed file.
                    if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                        file = new File(localMedia.getCompressPath());
                    } else if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                        file = new File(localMedia.getCutPath());
                    } else {
                        file = new File(localMedia.getPath());
                    }
                    RequestBody body = RequestBody.create(MediaType.parse(localMedia.getPictureType()), file);
                    list.add(body);
                }
            }
            return list;
        }
        // A null input list gives null, not an empty list, so callers must check for it. Null
        // entries are skipped, so the result can be shorter than the input.
        return null;
    }

}
