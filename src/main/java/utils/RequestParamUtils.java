/*
 * Builds xUtils RequestParams for a URL with fixed app headers. It adds an authorization header
 * only when a JWT is stored in the "login" preferences.
 */
package utils;

import android.content.Context;

import org.xutils.http.RequestParams;

public class RequestParamUtils {

    private static SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * 获取一个已经拼好公共参数的Request<param>
     *
     * @param host    请求地址
     * @param context 上下文
     * @return 参数
     */
    public static RequestParams getRequestParams(String host, Context context) {
        // The helper is created once from the first context passed in and is cached statically, so
        // later contexts are not used.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context, "login");
        }
        String jwt_token = (String) sharedPreferencesHelper.getSharedPreference("jwtToken", "");
        RequestParams params = new RequestParams(host);
        params.addHeader("apptype", "2");
        params.addHeader("appversion", "1");
        params.addHeader("timestamp", "2");
        params.addHeader("sign", "2");
        params.addHeader("appcategory", "2");
        // With the empty default, logged-out requests carry no authorization header.
        if (jwt_token != null && jwt_token.length() > 0) {
            params.addHeader("authorization", jwt_token);
        }
        return params;
    }
}
