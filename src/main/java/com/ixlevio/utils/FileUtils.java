/*
 * Resolves a file or content Uri to a filesystem path. File Uris give their path directly,
 * media-document Uris are turned into a media store query by id, and any other Uri is queried as
 * it is for its data column.
 */
package com.ixlevio.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FileUtils {

    /**
     * Uri（file、content、媒体库文档）转文件路径，查不到时为 null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String selection = null;
        String[] args = null;
        if (DocumentsContract.isDocumentUri(context, uri) && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // A media document id has the form type:id. The type picks the video or audio table,
            // and any other type falls to images. The id becomes the single _ID selection
            // argument.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            uri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.MediaColumns._ID + "=?";
            args = new String[]{split[1]};
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
        // A null cursor or an empty result leaves the path null; the cursor is closed only when it
        // was returned.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
