/*
 * Collects invoice details for an amount passed in by intent, shows the fee and total, and submits
 * the invoice to the server. initView reads the user id from the "login" preferences and the ids,
 * amount and rate from the intent. Choosing a title type shows or hides two markers. On submit,
 * onClick checks the fields that type requires and calls submitInvoiceInfo. When the server
 * returns code 1, the returned pay amount and id are forwarded to PayInvoiceActivity and this
 * screen closes.
 */
package activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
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
import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.SharedPreferencesHelper;
import utils.TimeUtils;

public class InvoiceDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_invoicePrice)
    TextView tvInvoicePrice;
    @BindView(R.id.radio_invoice_firm)
    RadioButton radioInvoiceFirm;
    @BindView(R.id.radio_invoice_person)
    RadioButton radioInvoicePerson;
    @BindView(R.id.tv_star_three)
    TextView tvStarThree;
    @BindView(R.id.tv_star_four)
    TextView tvStarFour;
    @BindView(R.id.edt_invoiceHead)
    EditText edtInvoiceHead;
    @BindView(R.id.edt_invoiceTax)
    EditText edtInvoiceTax;
    @BindView(R.id.edt_invoiceRemark)
    EditText edtInvoiceRemark;
    @BindView(R.id.edt_invoiceBank)
    EditText edtInvoiceBank;
    @BindView(R.id.edt_invoiceAccount)
    EditText edtInvoiceAccount;
    @BindView(R.id.edt_invoicePhone)
    EditText edtInvoicePhone;
    @BindView(R.id.edt_invoiceAddress)
    EditText edtInvoiceAddress;
    @BindView(R.id.edt_invoiceMail)
    EditText edtInvoiceMail;
    @BindView(R.id.tv_fapiaoMoney)
    TextView tvFapiaoMoney;
    @BindView(R.id.tv_service_Money)
    TextView tvServiceMoney;

    /**
     * Base amount from the intent. This, not the total including the fee, is what is sent as the
     * amount.
     */
    private double allMoney;
    /**
     * Fee multiplier applied to allMoney. It defaults to 0 when the extra is absent.
     */
    private double invoiceRate;
    private int userId;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private String workId;
    private String serviceId;
    private Intent intent=new Intent();

    @Override
    protected int initLayout() {
        return R.layout.invoice_details_activity;
    }

    @Override
    protected void initView() {
        if (sharedPreferencesHelper==null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(this, "login");
        }
        // Cast to Integer, so the stored userId preference must be an int. It is -1 when absent.
        userId = (Integer) sharedPreferencesHelper.getSharedPreference("userId", -1);
        workId = getIntent().getStringExtra("workId");
        serviceId = getIntent().getStringExtra("serviceId");

        allMoney = getIntent().getDoubleExtra("allMoney", 0.00);
        invoiceRate = getIntent().getDoubleExtra("invoiceRate", 0.00);
        tvInvoicePrice.setText(allMoney+"元");

        // The total is shown as computed. Only the fee goes through TimeUtils.formatDouble2. For
        // example, allMoney 100 and invoiceRate 0.25 give a fee of 25.0 and a total of 125.0.
        double money = allMoney + (allMoney * invoiceRate);
        double round = TimeUtils.formatDouble2(allMoney * invoiceRate);
        tvServiceMoney.setText(round+"元");
        tvFapiaoMoney.setText(money+"元");
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ibt_invoiceFinish, R.id.radio_invoice_firm, R.id.radio_invoice_person, R.id.btn_invoiceSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_invoiceFinish:
                finish();
                break;
            // The click handler enforces mutual exclusion between the two buttons itself. The firm
            // choice shows both markers, and the person choice hides them.
            case R.id.radio_invoice_firm:
                radioInvoiceFirm.setChecked(true);
                radioInvoicePerson.setChecked(false);

                tvStarThree.setVisibility(View.VISIBLE);
                tvStarFour.setVisibility(View.VISIBLE);


                break;
            case R.id.radio_invoice_person:
                radioInvoiceFirm.setChecked(false);
                radioInvoicePerson.setChecked(true);
                tvStarThree.setVisibility(View.GONE);
                tvStarFour.setVisibility(View.GONE);
                break;
            case R.id.btn_invoiceSubmit:

                // Stops if neither title type is selected.
                if (!radioInvoiceFirm.isChecked() && !radioInvoicePerson.isChecked()) {

                    Toast.makeText(this, "请选择抬头类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                String subject = edtInvoiceHead.getText().toString().trim();
                String taxNo = edtInvoiceTax.getText().toString().trim();
                String remark = edtInvoiceRemark.getText().toString().trim();
                String bankName = edtInvoiceBank.getText().toString().trim();
                String bankAcount = edtInvoiceAccount.getText().toString().trim();
                String phone = edtInvoicePhone.getText().toString().trim();
                String address = edtInvoiceAddress.getText().toString().trim();
                String mail = edtInvoiceMail.getText().toString().trim();


                // The firm type requires a title, a tax number, a remark and an email. Bank,
                // account, phone and address stay optional.
                if (radioInvoiceFirm.isChecked()) {

                    if (subject.isEmpty()) {
                        Toast.makeText(this, "请填写发票抬头", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (taxNo.isEmpty()) {
                        Toast.makeText(this, "请填写税号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (remark.isEmpty()) {
                        Toast.makeText(this, "请填写备注", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (mail.isEmpty()) {
                        Toast.makeText(this, "请填写邮箱", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    submitInvoiceInfo(subject, taxNo, remark, bankName, bankAcount, phone, address, allMoney,mail);


                }


                // The person type requires only a title and a tax number. The remark and email are
                // sent only if filled in.
                if (radioInvoicePerson.isChecked()) {

                    if (subject.isEmpty()) {
                        Toast.makeText(this, "请填写发票抬头", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (taxNo.isEmpty()) {
                        Toast.makeText(this, "请填写税号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    submitInvoiceInfo(subject, taxNo, remark, bankName, bankAcount, phone, address, allMoney,mail);
                }

                break;
        }
    }

    /**
     * Builds a POST with the required fields plus each optional field that is non-empty. The
     * remark is sent under the key record and the bank account under number.
     */
    private void submitInvoiceInfo(String subject, String taxNo, String remark, String bankName, String bankAcount, String phone, String address, double allMoney, String mail) {

        String url= NetWork.getProt()+"invoice/addInvoice";
        RequestParams params = RequestParamUtils.getRequestParams(url, this);
        params.addBodyParameter("userId",""+userId);
        params.addBodyParameter("subject", subject);
        params.addBodyParameter("taxNo", taxNo);

        if (remark != null && remark.length() > 0) {
            params.addBodyParameter("record", remark);
        }
        if (bankName != null && bankName.length() > 0) {
            params.addBodyParameter("bank", bankName);
        }

        if (phone != null && phone.length() > 0) {
            params.addBodyParameter("phone", phone);
        }
        if (address != null && address.length() > 0) {
            params.addBodyParameter("address", address);
        }
        if (mail != null && mail.length() > 0) {
            params.addBodyParameter("email", mail);
        }
        if (bankAcount != null && bankAcount.length() > 0) {
            params.addBodyParameter("number", bankAcount);
        }
        // Always sends the base amount without the fee.
        params.addBodyParameter("amount", "" + allMoney);

        // Type 1 is sent for person and 2 for firm. If both were somehow checked, both values
        // would be added.
        if (radioInvoicePerson.isChecked()) {
            params.addBodyParameter("type", "1");
        }
        if (radioInvoiceFirm.isChecked()) {
            params.addBodyParameter("type", "2");
        }

        // workId and serviceId are sent only when present in the launching intent.
        if (workId != null && workId.length() > 0) {
            params.addBodyParameter("workId", workId);
        }

        if (serviceId != null && serviceId.length() > 0) {
            params.addBodyParameter("serviceId", serviceId);
        }

        LogUtils.i("result","params="+params.toString());

        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result!=null&&result.length()>0){
                    try {
                        JSONObject object=new JSONObject(result);
                        // If code or msg is missing, getInt or getString throws a JSONException,
                        // and the catch below shows the failure toast.
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // Code 1001 shows the MyAutoDialogUtil dialog and stays on this screen.
                        if (code==1001){
                            MyAutoDialogUtil.showScanNumberDialog(InvoiceDetailsActivity.this);
                            return;
                        }else if(code==1) {
                            JSONObject data = object.getJSONObject("data");
                            double amount = data.getDouble("payAmount");
                            int id = data.getInt("id");
                            intent.putExtra("amount",amount);
                            intent.putExtra("id",id);
                            intent.setClass(InvoiceDetailsActivity.this,PayInvoiceActivity.class);
                            startActivity(intent);
                            finish();

                        }else {
                            Toast.makeText(InvoiceDetailsActivity.this,msg,Toast.LENGTH_SHORT).show();

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(InvoiceDetailsActivity.this,"提交失败，请稍后重试",Toast.LENGTH_SHORT).show();
                    }

                }

                LogUtils.i("result","result="+result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("result","error="+ex);
                Toast.makeText(InvoiceDetailsActivity.this,"提交失败，请稍后重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }
}
