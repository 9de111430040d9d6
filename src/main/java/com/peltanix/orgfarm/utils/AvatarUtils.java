package com.peltanix.orgfarm.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.peltanix.orgfarm.provider.ContextProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the avatar flow (camera or gallery, then crop, then upload). They live in the app's
 * external pictures folder, which needs no storage permission.
 */
public class AvatarUtils {

    private static final String CROP_FILE_NAME = "avatar_crop.jpg";

    /**
     * A new empty JPEG file for the camera to write into.
     */
    public static File geTmpFile() throws IOException {
        File dir = getPicturesDir(ContextProvider.get().getContext());
        if (dir == null) {
            throw new IOException("external storage is not available");
        }
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
    }

    /**
     * The file the crop writes its result to, or null when there is no external storage.
     */
    public static File getmCropImageFile(Context context) {
        File dir = getPicturesDir(context);
        if (dir == null) {
            return null;
        }
        return new File(dir, CROP_FILE_NAME);
    }

    /**
     * The MediaStore content Uri of an image file: the existing row when the file is known there,
     * otherwise a new row for it. Falls back to the file Uri when the MediaStore refuses it.
     */
    public static Uri getImageContentUri(File imageFile, Context context) {
        String filePath = imageFile.getAbsolutePath();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=?", new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            }
        } catch (RuntimeException e) {
            // no MediaStore row to reuse
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (imageFile.exists()) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    return uri;
                }
            } catch (RuntimeException e) {
                // newer systems refuse rows for app-private paths
            }
        }
        return Uri.fromFile(imageFile);
    }

    /**
     * The file path of the image picked from the gallery (data of an ACTION_GET_CONTENT result).
     * When the picker gives no readable path, the image is copied into the pictures folder and
     * that copy's path is returned. Null when nothing can be read.
     */
    public static String handleImage(Intent data, Context context) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // document id "image:123" -> MediaStore row 123
                String id = DocumentsContract.getDocumentId(uri).split(":")[1];
                path = getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            }
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            path = getImagePath(context, uri, null, null);
        }
        if (path == null || !new File(path).canRead()) {
            path = copyToPictures(context, uri);
        }
        return path;
    }

    public static void delete(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    private static File getPicturesDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    private static String getImagePath(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            // the provider has no DATA column
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToPictures(Context context, Uri uri) {
        File dir = getPicturesDir(context);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = new File(dir, "PICK_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
