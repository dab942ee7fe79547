/*
 * Logs the user out by clearing the "login" preferences, starting AccountLoginActivity, and
 * finishing tracked activities through ActivityCollector.finishAll.
 */
package utils;

import activity.AccountLoginActivity;

import android.content.Context;
import android.content.Intent;

public class exit implements ExitLogin {


    private Intent intent;
    private SharedPreferencesHelper sharedPreferencesHelper;

    public exit() {
        intent = new Intent();
    }

    @Override
    public void exitlogin(Context context) {
        // The helper is created lazily from the first context passed in.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        sharedPreferencesHelper.clear();
        // One Intent is reused on every call, and setClass resets its target each time.
        intent.setClass(context, AccountLoginActivity.class);
        context.startActivity(intent);
        ActivityCollector.finishAll();
    }
}
