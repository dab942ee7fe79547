/*
 * Repeats a task on the given handler. Each started runnable is wrapped in a task that runs it and
 * then reposts itself, and the map from runnable to wrapper lets endPolling find the pending post
 * and remove it.
 */
package utils;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a task again and again on the handler until it is ended.
 */
public class PollingUtil {

    private Handler mHandler;
    private Map<Runnable, Runnable> mTaskMap = new HashMap<>();

    public PollingUtil(Handler handler) {
        mHandler = handler;
    }

    public void startPolling(final Runnable runnable, final long interval, boolean runImmediately) {
        // Ending first means that starting the same runnable twice replaces its schedule instead
        // of running it twice per interval.
        endPolling(runnable);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                runnable.run();
                // The delay starts after the run, so the gap between starts is the interval plus
                // the run time.
                mHandler.postDelayed(this, interval);
            }
        };
        mTaskMap.put(runnable, task);
        if (runImmediately) {
            // This first run happens on the caller's thread; later runs happen on the handler's
            // thread.
            task.run();
        } else {
            mHandler.postDelayed(task, interval);
        }
    }

    public void endPolling(Runnable runnable) {
        Runnable task = mTaskMap.remove(runnable);
        if (task != null) {
            mHandler.removeCallbacks(task);
        }
    }
}
