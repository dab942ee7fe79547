// Stand-in for AppUpdater 1.0.x (com.king.app.updater.AppUpdater): start() downloads the given URL with
// HttpURLConnection on a thread into the given file name (app's external files "Download" dir, else its cache
// dir), reports progress (isChange when the percentage moves) and the file to the callback on the main looper,
// then opens the APK installer when asked to. There is no notification, so setShowPercentage changes nothing.
package com.king.app.updater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.king.app.updater.callback.AppUpdateCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdater {

    private final Context context;
    private final Builder builder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppUpdateCallback callback;

    private AppUpdater(Context context, Builder builder) {
        this.context = context;
        this.builder = builder;
    }

    public AppUpdater setUpdateCallback(AppUpdateCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                } catch (IOException e) {
                    // A failed download is only logged and the callback gets no call, whereas the
                    // library's callback is told of errors through onError.
                    Log.w("AppUpdater", "download failed: " + builder.url, e);
                }
            }
        }, "AppUpdater").start();
    }

    private void download() throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        final File file = new File(dir != null ? dir : context.getCacheDir(), builder.filename);
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            final int total = connection.getContentLength();
            byte[] buffer = new byte[8192];
            int done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100L / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    final int progress = done;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onProgress(progress, total, true);
                            }
                        }
                    });
                }
            }
        } finally {
            connection.disconnect();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFinish(file);
                }
                if (builder.installApk) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // A file Uri goes to the installer here, whereas the library hands the APK
                    // over through a FileProvider content Uri on Android 7.0 and later.
                    install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(install);
                }
            }
        });
    }

    public static class Builder {

        private String url;
        private String filename;
        private boolean installApk = true;

        public Builder serUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFilename(String filename) {
            this.filename = filename;
            return this;
        }

        public Builder setInstallApk(boolean installApk) {
            this.installApk = installApk;
            return this;
        }

        public Builder setShowPercentage(boolean showPercentage) {
            return this;
        }

        public AppUpdater build(Context context) {
            return new AppUpdater(context, this);
        }
    }
}
