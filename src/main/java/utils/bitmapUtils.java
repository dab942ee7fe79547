package utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class bitmapUtils {

    /**
     * Saves the bitmap as a JPEG in the app's cache folder and returns its path ("" on failure).
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e("bitmapUtils", e.getMessage());
            return "";
        }
    }

    public static void deletePic(String path, Context context) {
        new File(path).delete();
    }
}
