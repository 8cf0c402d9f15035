/*
 * Turns a content, file or document Uri into a file system path. getPath sorts document Uris by
 * provider authority and maps each to a path or a MediaStore query. Other Uris are either queried
 * directly or, for file Uris, read as a path. queryDataColumn runs every query against the "_data"
 * column, and any case that cannot be mapped returns null.
 */
package com.zenvira.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathResolver {
    public static String getPath(final Context c, final Uri uri) {
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // Document Uris exist only from KitKat on, so on older versions every Uri goes to the
        // scheme checks below.
        if (isKitKat && DocumentsContract.isDocumentUri(c, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String[] split = DocumentsContract.getDocumentId(uri).split(":");
                // Only the primary volume is mapped: id "primary:Download/a.apk" becomes the
                // external storage directory plus "/Download/a.apk", and other volumes fall
                // through to null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                try {
                    // The document id must be numeric because it is appended as a row id to the
                    // public downloads Uri; a non-numeric id returns null.
                    return queryDataColumn(c, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue()), null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                // Ids look like "image:42": the prefix picks the MediaStore table and the number
                // is matched against _id.
                final String[] split = DocumentsContract.getDocumentId(uri).split(":");
                final String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) {
                    return null;
                }
                return queryDataColumn(c, contentUri, "_id=?", new String[] { split[1] });
            }
        }
        else {
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                return queryDataColumn(c, uri, null, null);
            }
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }
    
    public static String queryDataColumn(final Context context, final Uri uri, final String s, final String[] array) {
        Cursor query = null;
        try {
            query = context.getContentResolver().query(uri, new String[] { "_data" }, s, array, null);
            // A null cursor, or one with no rows, yields null.
            if (query == null || !query.moveToFirst()) {
                return null;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks "_data",
            // and the finally block still closes the cursor.
            return query.getString(query.getColumnIndexOrThrow("_data"));
        }
        finally {
            if (query != null) {
                query.close();
            }
        }
    }
    
    public static boolean isDownloadsDocument(final Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
    
    public static boolean isExternalStorageDocument(final Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }
    
    public static boolean isMediaDocument(final Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
