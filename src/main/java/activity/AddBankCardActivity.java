/*
 * Collects a bank card number, holder name, ID number and mobile number for the user whose id
 * arrives in the "userId" intent extra, and posts them to the bankcard/addBankCard endpoint.
 * BaseActivity drives setup through initLayout, initView and initData, and initData builds a
 * bottom-anchored dialog with a ListView that the select-card row shows. onClick checks the fields
 * in a fixed order and stops at the first failure with a toast. Only after every check passes does
 * it call addBankCard, whose reply either closes the screen, shows a dialog or shows the server's
 * message.
 */
package activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrovex.xian.biyingnetwork.BaseActivity;
import com.calrovex.xian.biyingnetwork.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import utils.MyAutoDialogUtil;
import utils.NetWork;
import utils.RequestParamUtils;
import utils.StringUtil;
import utils.isChinaPhoneLegal;

public class AddBankCardActivity extends BaseActivity {
    @BindView(R.id.edt_bindCard)
    EditText edtBindCard;
    @BindView(R.id.edt_bindPerson)
    EditText edtBindPerson;
    @BindView(R.id.edt_bindNumber)
    EditText edtBindNumber;
    @BindView(R.id.edt_bindPhone)
    EditText edtBindPhone;
    /**
     * Adapter for the list inside the bottom dialog; showBottomDialog passes this field to the
     * ListView as it stands when initData runs.
     */
    private CardBankListAdapter cardBankListAdapter;
    private Dialog dialog;
    /**
     * The activity itself, used as the Context for toasts, request params and dialogs, including
     * inside the HTTP callback.
     */
    private Context context = this;
    /**
     * Sent as staffId with the request; it is -1 when the intent has no "userId" extra, and that
     * value is posted unchanged.
     */
    private int userId;

    @Override
    protected int initLayout() {
        return R.layout.add_bank_card_activity;
    }

    @Override
    protected void initView() {
        // Read here so the id is set before any click can reach addBankCard.
        userId = getIntent().getIntExtra("userId", -1);
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void initData() {
        // The dialog is only built here; it is shown later from the select-card click.
        showBottomDialog();
    }

    private void showBottomDialog() {
        // onClick treats a null dialog as nothing to show, so the select-card row does nothing
        // until this has run.
        dialog = new Dialog(this, R.style.BottomDialogStyle);
        View view = View.inflate(this, R.layout.add_card_dialog, null);
        ListView lv_card = (ListView) view.findViewById(R.id.lv_card);
        lv_card.setAdapter(cardBankListAdapter);
        // 将布局设置给Dialog
        dialog.setContentView(view);
        // 点击外边可取消dialog
        dialog.setCanceledOnTouchOutside(true);
        // 获得dialog的window窗口
        Window dialogWindow = dialog.getWindow();
        // 设置window的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 宽度持平
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With the MATCH_PARENT width and bottom gravity, this makes the dialog a full-width sheet
        // sized to its content and pinned to the bottom of the screen.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // 最后，将属性设置给窗体
        dialogWindow.setAttributes(lp);

    }

    @OnClick({R.id.ibt_bank_back, R.id.relative_select_card, R.id.btn_addCard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_bank_back:
                finish();
                break;
            case R.id.relative_select_card:
                // The isShowing check keeps show from being called on a dialog that is already
                // visible.
                if (dialog != null && !dialog.isShowing())
                    dialog.show();
                break;
            // Each failed check returns from onClick, so only the first problem is reported and no
            // request goes out until all fields pass.
            case R.id.btn_addCard:
                String cardNo = edtBindCard.getText().toString().trim();
                if (cardNo.isEmpty()) {
                    Toast.makeText(context, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The format check runs after the empty check, so a blank field gets the shorter
                // prompt.
                boolean bankCard = StringUtil.checkBankCard(cardNo);
                if (!bankCard) {
                    Toast.makeText(context, "请输入正确的银行卡号", Toast.LENGTH_SHORT).show();
                    return;
                }
                String cardName = edtBindPerson.getText().toString().trim();
                if (cardName.isEmpty()) {
                    Toast.makeText(context, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                String card = edtBindNumber.getText().toString().trim();
                if (card.isEmpty()) {
                    Toast.makeText(context, "请输入证件号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // isIdNO also receives the context; when it returns false, this branch ends
                // without checking the phone or sending anything.
                boolean idNO = StringUtil.isIdNO(context, card);
                if (idNO) {
                    String mobile = edtBindPhone.getText().toString().trim();
                    if (mobile.isEmpty()) {
                        Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    boolean chinaPhoneLegal = isChinaPhoneLegal.isChinaPhoneLegal(mobile);
                    if (!chinaPhoneLegal){
                        Toast.makeText(context, "手机号填写有误，请重新输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    addBankCard(cardNo, cardName, card, mobile);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Posts the four trimmed fields plus staffId as form body parameters to NetWork.getProt()
     * followed by the path, starting from the base params that RequestParamUtils builds.
     */
    private void addBankCard(String cardNo, String cardName, String card, String mobile) {
        String url = NetWork.getProt() + "bankcard/addBankCard";
        RequestParams params = RequestParamUtils.getRequestParams(url, context);
        params.addBodyParameter("staffId", "" + userId);
        params.addBodyParameter("cardNo", cardNo);
        params.addBodyParameter("card", card);
        params.addBodyParameter("cardName", cardName);
        params.addBodyParameter("mobile", mobile);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null or empty reply is ignored without any message.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // Code 1001 is handled before msg is read, so such a reply needs no msg
                        // field; any other code without msg throws a JSONException that is only
                        // logged.
                        if (code == 1001) {
                            MyAutoDialogUtil.showScanNumberDialog(context);
                        } else {
                            String msg = object.getString("msg");
                            // Only code 1 closes the activity; every other code shows the server's
                            // msg and leaves the form filled in.
                            if (code==1){
                                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every transport or server failure gets the same generic toast, and the form
                // keeps its input for a retry.
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false means a cached result is not accepted as the answer, so the
                // network reply decides the outcome.
                return false;
            }
        });
    }

    /**
     * Puts each string of stringList into tv_bankName of a bank_card_item row, reusing the row
     * view the ListView passes back when there is one.
     */
    class CardBankListAdapter extends BaseAdapter {
        Context context;
        List<String> stringList;

        public CardBankListAdapter(Context context, List<String> stringList) {
            this.context = context;
            this.stringList = stringList;
        }

        @Override
        public int getCount() {
            return stringList.size();
        }

        @Override
        public Object getItem(int i) {
            return stringList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id, so ids change whenever the list changes.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.bank_card_item, viewGroup, false);
            }
            TextView tv_bankName = (TextView) view.findViewById(R.id.tv_bankName);
            tv_bankName.setText(stringList.get(i));
            return view;
        }
    }
}
