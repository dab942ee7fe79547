/*
 * Keeps two static lists of activities so screens can be closed in bulk. Each add method first
 * prunes entries of its own list that are finishing or destroyed, then appends. finishAll closes
 * entries of activitys except the first activity that AccountLoginActivity.GetActivity() returns.
 * ExitFinishAll and ExitOtherFinishAll finish each entry of their list that is not already
 * finishing.
 */
package utils;

import activity.AccountLoginActivity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Two static registries. Activities stay listed until removed, and only activitys has a remove
 * method; finishing or destroyed entries of either list are dropped whenever another one is
 * added to it.
 */
public class ActivityCollector {
    public static List<Activity> activitys = new ArrayList<>();

    public static List<Activity> Otheractivitys = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        // An explicit iterator is used so entries can be removed during the scan without a
        // ConcurrentModificationException.
        for (Iterator<Activity> it = activitys.iterator(); it.hasNext(); ) {
            Activity old = it.next();
            if (old.isFinishing() || old.isDestroyed()) {
                it.remove();
            }
        }
        // Duplicates are not checked, so adding the same activity twice lists it twice until
        // pruned.
        activitys.add(activity);
    }

    public static void addOtherActivity(Activity activity) {
        for (Iterator<Activity> it = Otheractivitys.iterator(); it.hasNext(); ) {
            Activity old = it.next();
            if (old.isFinishing() || old.isDestroyed()) {
                it.remove();
            }
        }
        Otheractivitys.add(activity);
    }


    public static void removeActivity(Activity activity) {
        // List.remove(Object) drops only the first equal entry and leaves the list unchanged if
        // the activity is absent.
        activitys.remove(activity);
    }

    /**
     * 关闭除登录界面外的activity，登录界面列表为空时不关闭任何界面
     */
    public static void finishAll() {
        List<Activity> LoginActivitys = AccountLoginActivity.GetActivity();

        for (Activity activity : activitys) {
            if (!activity.isFinishing()) {

                // An empty login list skips every entry, so nothing is finished. Otherwise only
                // the entry identical by reference to the first login activity is kept open.
                if (LoginActivitys.size() == 0 || activity == LoginActivitys.get(0)) {
                    continue;
                }
                activity.finish();
            }
        }
    }

    public static void ExitFinishAll() {
        for (Activity activity : activitys) {

            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void ExitOtherFinishAll() {
        for (Activity activity : Otheractivitys) {

            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
