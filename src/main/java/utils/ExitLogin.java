package utils;

import android.content.Context;

/**
 * exit is the implementation used here. It clears saved login data and opens AccountLoginActivity.
 */
public interface ExitLogin {
    /**
     * 跳转到登陆界面
     *
     * @param context 当前过度界面
     */
    void exitlogin(Context context);

}
