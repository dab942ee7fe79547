/*
 * Handles the first step of a password reset: it takes a phone number, requests an SMS code for
 * it, and forwards the number and the typed code to ResetPassWordActivity. The view fields come
 * from Butter Knife annotations, not from the empty initView, and onListener uses them, so binding
 * has to happen before onListener. The get-code tap checks the number, starts a countdown on the
 * get-code text and sends a GET request. The next tap checks the number and code locally, then
 * starts the next screen and closes this one.
 */
package activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.CountDownTimerUtils;
import utils.LogUtils;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.isChinaPhoneLegal;

/**
 * 忘记密码, step 1: phone number and SMS code, then ResetPassWordActivity ("phones", "phoneCode")
 * sets the new password, where the server checks the code.
 */
public class ForGetPassWordActivity extends BaseActivity {

    /**
     * Butter Knife fills these by id; each must exist in the layout with the declared type.
     */
    @BindView(R.id.edt_PhoneCode_number)
    EditText edtPhoneCodeNumber;
    @BindView(R.id.edt_PhoneCode_Code)
    EditText edtPhoneCodeCode;
    @BindView(R.id.ibt_PhoneCode_finish)
    ImageButton ibtPhoneCodeFinish;
    @BindView(R.id.tv_code_get)
    TextView tvCodeGet;
    @BindView(R.id.btn_PhoneCode_next)
    Button btnPhoneCodeNext;

    /**
     * One Intent is reused for the next-step launch, so its extras are simply overwritten on a
     * later tap.
     */
    private Intent intent = new Intent();
    /**
     * Created in onListener, so it exists before the get-code listener can call start on it.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected int initLayout() {
        return R.layout.for_get_pass_word_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onListener() {
        //记时
        mCountDownTimerUtils = new CountDownTimerUtils(tvCodeGet, 60000, 1000);
        // Closing here returns to whatever screen started this one.
        ibtPhoneCodeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取验证码
        tvCodeGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a number of only spaces count as empty.
                String phone = edtPhoneCodeNumber.getText().toString().trim();
                // Empty input is checked before the format check, so an empty field gets the
                // "cannot be empty" toast and not the format one.
                if (phone.length() > 0) {
                    if (isChinaPhoneLegal.isChinaPhoneLegal(phone)) {
                        //倒计时
                        mCountDownTimerUtils.start();
                        GetPhoneCode(phone);
                    } else {
                        Toast.makeText(ForGetPassWordActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ForGetPassWordActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //下一步
        btnPhoneCodeNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edtPhoneCodeNumber.getText().toString().trim();
                String code = edtPhoneCodeCode.getText().toString().trim();
                // Checks run in a fixed order and the first failure stops with its own toast; for
                // example, phone "138" with an empty code shows only the wrong-number toast.
                if (phone.length() == 0) {
                    Toast.makeText(ForGetPassWordActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (!isChinaPhoneLegal.isChinaPhoneLegal(phone)) {
                    Toast.makeText(ForGetPassWordActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (code.length() == 0) {
                    Toast.makeText(ForGetPassWordActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // The code is only passed along, not verified on this screen; the receiving
                    // screen has to read these same two keys.
                    intent.putExtra("phones", phone);
                    intent.putExtra("phoneCode", code);
                    intent.setClass(ForGetPassWordActivity.this, ResetPassWordActivity.class);
                    startActivity(intent);
                    // Finishing means back from the next screen does not return here.
                    finish();
                }
            }
        });
    }

    //获取验证码
    private void GetPhoneCode(String phone) {
        // The endpoint path is appended to the base returned by NetWork.getProt().
        String url = NetWork.getProt() + "users/registerCode";
        RequestParams params = RequestParamUtils.getRequestParams(url, this);
        params.addParameter("phone", phone);
        LogUtils.i("result", "params==" + params.toString());
        // onSuccess ignores the reply, so only an error callback tells the user anything.
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("result", "onError==" + throwable);
                // Shown on any request error; the countdown started before the request is not
                // stopped here.
                Toast.makeText(ForGetPassWordActivity.this, "验证码获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String s) {
                // Returning false means a cached reply is not used in place of the network result.
                return false;
            }
        });
    }
}
