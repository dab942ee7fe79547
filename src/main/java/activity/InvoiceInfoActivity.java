/*
 * Shows one invoice record fetched from the server in six text views and lets the user copy it as
 * formatted text. initData calls getInvoiceInfo, whose asynchronous xUtils GET parses the JSON
 * reply with Gson, fills the views from the first data entry and, when that entry has a name,
 * builds the shared msg string. The copy button reads msg later, so copying works only after a
 * successful load. The back button just closes the screen.
 */
package activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import bean.InvoiceInfoBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.NetWork;
import utils.RequestParamUtils;

/**
 * 发票信息
 */

public class InvoiceInfoActivity extends BaseActivity {


    @BindView(R.id.tv_invoice_number)
    TextView tvInvoiceNumber;
    @BindView(R.id.tv_invoice_account)
    TextView tvInvoiceAccount;
    @BindView(R.id.tv_invoice_address)
    TextView tvInvoiceAddress;
    @BindView(R.id.tv_invoice_bank)
    TextView tvInvoiceBank;
    @BindView(R.id.tv_invoice_taxno)
    TextView tvInvoiceTaxno;
    @BindView(R.id.tv_invoice_name)
    TextView tvInvoiceName;
    /**
     * Kept as a field so the anonymous callbacks can pass the activity to Toast without a
     * qualified this.
     */
    private Context context=this;

    @Override
    protected int initLayout() {
        return R.layout.invoice_info_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void initData() {

        getInvoiceInfo();


    }

    private void getInvoiceInfo() {
        String url = NetWork.getProt() + "invoice/getInvoiceInfo";
        RequestParams requestParams = RequestParamUtils.getRequestParams(url,context);
        x.http().get(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // A null or empty body leaves the views untouched and msg unchanged.
                if (result != null && result.length() > 0) {

                    Gson gson = new Gson();
                    InvoiceInfoBean invoiceInfoBean = gson.fromJson(result, InvoiceInfoBean.class);

                    // Only the first element of data is read; any further entries are ignored.
                    String account = invoiceInfoBean.getData().get(0).getAccount();
                    String address = invoiceInfoBean.getData().get(0).getAddress();
                    String bank = invoiceInfoBean.getData().get(0).getBank();
                    String name = invoiceInfoBean.getData().get(0).getName();
                    String number = invoiceInfoBean.getData().get(0).getNumber();
                    String taxno = invoiceInfoBean.getData().get(0).getTaxno();

                    tvInvoiceName.setText(name);
                    tvInvoiceAccount.setText(account);
                    tvInvoiceAddress.setText(address);
                    tvInvoiceBank.setText(bank);
                    tvInvoiceNumber.setText(number);
                    tvInvoiceTaxno.setText(taxno);

                    // msg is built only when a name came back; otherwise it keeps its previous
                    // value, which is empty before the first such load. Other fields that are null
                    // appear as the text null in the copied string.
                    if(name!=null&&name.length()>0){
                        msg="单位名称："+name+"\n纳税人识别号："+taxno+"\n开户行："+bank+"\n行号："+number+"\n账号："+account+"\n地址电话："+address;

                    }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures land here, including an exception thrown inside onSuccess, which xUtils
                // reports with isOnCallback true. The views and msg keep whatever they held
                // before.
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false means a cached reply is not used, so the result comes from the
                // network request.
                return false;
            }
        });


    }

    private String msg="";
    @OnClick({R.id.ibt_invoice_back, R.id.tv_invoice_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_invoice_back:
                finish();
                break;
            case R.id.tv_invoice_copy:

                // An empty msg means no invoice with a name has loaded yet, so nothing is copied
                // and the user is told there is nothing to copy.
                if(msg!=null&&msg.length()>0){
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", msg);
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                }else {

                    Toast.makeText(context, "暂无信息复制", Toast.LENGTH_SHORT).show();

                }

                break;
        }
    }
}
