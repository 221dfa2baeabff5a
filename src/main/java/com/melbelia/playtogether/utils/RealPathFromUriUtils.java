/*
 * Turns a Uri into a file path by its scheme. File and scheme-less Uris give their path part
 * directly, and any other non-content scheme gives null. Content Uris are resolved through the
 * MediaStore DATA column. Document Uris from the media and downloads providers are first rewritten
 * into a MediaStore or public-downloads Uri; other document providers give null. Query failures
 * are caught in getDataColumn and also become null.
 */
package com.melbelia.playtogether.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Resolves a content:// or file:// Uri to a file path. Returns null when no path can be found;
 * callers then fall back to the Uri text.
 */
public class RealPathFromUriUtils {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            return uri.getPath();
        }
        if ("file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(scheme)) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.providers.media.documents".equals(authority)) {
                // Media document ids have the form "type:id", such as "image:42". The type picks
                // the MediaStore table and the id is matched against _ID; an id without ":" is
                // queried as an empty string.
                String[] split = docId.split(":");
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // Any type other than image or video, audio included, is looked up in the
                    // audio table.
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split.length > 1 ? split[1] : ""});
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // A downloads id that is not a plain number makes parseLong throw, giving
                    // null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return null;
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor and accepts a null one.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // A missing DATA column gives index −1 and falls through to null.
                if (index >= 0) return cursor.getString(index);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
