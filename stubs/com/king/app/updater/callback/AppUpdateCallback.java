// Stand-in for AppUpdater 1.0.x (com.king.app.updater.callback.AppUpdateCallback): download progress and the
// downloaded file, reported on the main looper.
package com.king.app.updater.callback;

import java.io.File;

public abstract class AppUpdateCallback {

    public void onProgress(int progress, int total, boolean isChange) {
    }

    public void onFinish(File file) {
    }
}
