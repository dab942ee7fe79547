/*
 * Lets a user confirm their login password before going on. initView reads the user id and an
 * optional title from the launching intent. The next button's click handler passes the typed text
 * to verifyPassWord, which posts it with the id to the server. A success code opens
 * UpdateCodeActivity with the same user id; other codes show a dialog or the server's message. The
 * uId set in initView is used by both the request and the forwarded intent, so initView must run
 * before any click.
 */
package activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.LogUtils;
import utils.MD5Util;
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;

public class UpdatePhoneActivity extends BaseActivity {

    @BindView(R.id.update_title)
    TextView updateTitle;
    @BindView(R.id.update_edt_phone)
    EditText updateEdtPhone;
    /**
     * Reused for every successful check; putExtra overwrites userId each time, so repeated
     * successes start UpdateCodeActivity with one userId extra.
     */
    private Intent intent=new Intent();
         private int uId;
         private String title;
    @Override
    protected int initLayout() {
        return R.layout.update_phone_activity;
    }
    @Override
    protected void initView() {
        {
        // Falls back to -1 when the launcher passes no userId, and that -1 is then sent to the
        // server as the id.
        uId = getIntent().getIntExtra("userId",-1);
        title = getIntent().getStringExtra("title");
        // A null or empty title leaves the text the layout already gives the title view.
        if(title!=null&&title.length()>0){
            updateTitle.setText(title);
        }
    }

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void initData() {
    }


    @OnClick({R.id.ibt_update_finish, R.id.btn_update_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_update_finish:
                finish();
                break;
            case R.id.btn_update_next:
                // The trimmed text is what gets hashed. Input of only spaces becomes empty, so the
                // prompt toast shows and no request is sent.
                String passWord = updateEdtPhone.getText().toString().trim();
                if (passWord != null && passWord.length() > 0) {
                    verifyPassWord(passWord);
                }else {
                    Toast.makeText(this, "请输入登陆密码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 验证用户登录密码
     *
     * @param passWords 用户输入的密码
     */
    private void verifyPassWord(String passWords) {

        String url = NetWork.getProt() + "users/verifyPassword";
        RequestParams params = RequestParamUtils.getRequestParams(url,this);
        params.addBodyParameter("id", uId + "");
        // Sends characters 8 through 23 (16 characters) of MD5Util.MD5's output in lower case, not
        // the whole string. substring throws if that output is shorter than 24 characters.
        params.addBodyParameter("password", MD5Util.MD5(passWords).substring(8, 24).toLowerCase());
        LogUtils.i("result","params="+url);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result","result="+result);

                // A null or empty body is ignored with no toast, so the user gets no feedback.
                if (result != null&&result.length()>0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // 1001 is tested before msg is read, so that response needs no msg field.
                        if(code==1001){
                            MyAutoDialogUtil.showScanNumberDialog(UpdatePhoneActivity.this);
                        }else {
                            // msg is read before code is compared with 1. Every response other
                            // than 1001, success included, must carry msg, or the JSONException
                            // branch shows the failure toast.
                            String msg = object.getString("msg");
                            if (code == 1) {
                                intent.putExtra("userId",uId);
                                intent.setClass(UpdatePhoneActivity.this, UpdateCodeActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(UpdatePhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(UpdatePhoneActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport or server error shows the same generic failure toast as a JSON
                // parse failure.
                LogUtils.i("result","error="+ex);
                Toast.makeText(UpdatePhoneActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false tells xUtils not to treat a cached body as the result, so
                // onSuccess only sees the network response.
                return false;
            }
        });
    }
}
