// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector): openGallery(...).forResult(code) asks
// the system's picker (ACTION_GET_CONTENT) for images or videos; obtainMultipleResult reads the picked files
// back from the result Intent (its data Uri or clip data; file Uris give their path, content Uris are copied
// into the app's cache), after the selection the picker was opened with; past maxSelectNum the oldest go. With
// compress(true) each new image gets a compressed path: a JPEG copy in the cache when the file is larger than
// minimumCompressSize (KB), else the file itself.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    // What the last forResult opened the picker with, for obtainMultipleResult.
    static Context appContext;
    static List<LocalMedia> selection = new ArrayList<>();
    static int maxSelectNum = Integer.MAX_VALUE;
    static int compressOverKb = -1;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<LocalMedia> result = new ArrayList<>();
        if (uris.isEmpty()) {
            return result;
        }
        result.addAll(selection);
        for (Uri uri : uris) {
            String path = pathOf(uri);
            if (path != null) {
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                if (compressOverKb >= 0) {
                    media.setCompressPath(compressed(path));
                }
                result.add(media);
            }
        }
        while (result.size() > maxSelectNum) {
            result.remove(0);
        }
        return result;
    }

    private static String compressed(String path) {
        if (new File(path).length() <= compressOverKb * 1024L) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        File copy = new File(appContext.getCacheDir(), "compressed_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(copy)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return copy.getPath();
        } catch (IOException e) {
            Log.w("PictureSelector", "cannot compress " + path, e);
            return path;
        }
    }

    private static String pathOf(Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(appContext.getCacheDir(), "picked_" + System.nanoTime() + "_" + uri.getLastPathSegment());
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException e) {
            Log.w("PictureSelector", "cannot read " + uri, e);
            return null;
        }
    }
}
