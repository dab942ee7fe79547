/*
 * Collects a six-digit payment password from an on-screen keypad in a bottom popup and hands a
 * hash of it to the caller. Key presses append to list, and addPassWord mirrors list into the six
 * boxes and calls OnPassWordListener when the sixth digit arrives. show dims the owning activity's
 * window. The dismiss listener removes the dim and clears the digits, so each opening starts
 * empty. Callers use setErrMsg to show a server error and dismiss to close after success.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrovex.xian.biyingnetwork.R;

import java.util.ArrayList;
import java.util.List;

import utils.MD5Util;

/**
 * des：支付密码弹出框（pay_view_popuowindow），输满6位后把加密的密码交给 OnPassWordListener
 */
public class PayPasswordPopup {

    public interface OnPassWordListener {
        void onPassWord(String payment);
    }

    private Activity activity;
    private OnPassWordListener listener;
    /**
     * The activity window's attributes: show and dismiss change alpha on this object and write it
     * back.
     */
    private WindowManager.LayoutParams lp;
    private View payView;
    private PopupWindow PayPopupWindow;
    private TextView tv_pay_errMsg;
    private EditText[] edtPassWords;
    /**
     * The digits entered so far, in order and never more than six.
     */
    private List<String> list = new ArrayList<>();

    public PayPasswordPopup(final Activity activity, OnPassWordListener listener) {
        this.activity = activity;
        this.listener = listener;
        lp = activity.getWindow().getAttributes();
        payView = LayoutInflater.from(activity).inflate(R.layout.pay_view_popuowindow, null, false);
        PayPopupWindow = new PopupWindow(payView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background lets the PopupWindow close on outside touches on older Android
        // versions.
        PayPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        PayPopupWindow.setOutsideTouchable(true);
        PayPopupWindow.setFocusable(true);
        PayPopupWindow.setAnimationStyle(R.style.MyPopWindowAnim);
        payView.findViewById(R.id.ibt_closePay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayPopupWindow.dismiss();
            }
        });
        tv_pay_errMsg = (TextView) payView.findViewById(R.id.tv_pay_errMsg);
        edtPassWords = new EditText[]{(EditText) payView.findViewById(R.id.edt_payPassWordOne),
                (EditText) payView.findViewById(R.id.edt_payPassWordTwo), (EditText) payView.findViewById(R.id.edt_payPassWordThree),
                (EditText) payView.findViewById(R.id.edt_payPassWordFour), (EditText) payView.findViewById(R.id.edt_payPassWordFive),
                (EditText) payView.findViewById(R.id.edt_payPassWordSix)};
        payView.findViewById(R.id.tv_payForgetPassWord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayPopupWindow.dismiss();
                activity.startActivity(new Intent(activity, UpdatePayPassWordActivity.class));
                // This also finishes the calling activity, so the payment has to be started again
                // after the password changes.
                activity.finish();
            }
        });
        int[] numberIds = {R.id.tv_NumberZero, R.id.tv_NumberOne, R.id.tv_NumberTwo, R.id.tv_NumberThree, R.id.tv_NumberFour,
                R.id.tv_NumberFive, R.id.tv_NumberSix, R.id.tv_NumberSeven, R.id.tv_NumberEight, R.id.tv_NumberNine};
        for (int i = 0; i < numberIds.length; i++) {
            // Each key sends its index in numberIds, so tv_NumberSeven at index 7 sends "7".
            final String number = i + "";
            payView.findViewById(numberIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Presses after the sixth digit are ignored until one is deleted.
                    if (list.size() < 6) {
                        list.add(number);
                        addPassWord();
                    }
                }
            });
        }
        payView.findViewById(R.id.tv_deletePassWord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting also clears any message set by setErrMsg.
                tv_pay_errMsg.setText("");
                if (list.size() > 0) {
                    list.remove(list.size() - 1);
                }
                addPassWord();
            }
        });
        PayPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                // Clearing here means every way of closing resets the boxes: the close button, an
                // outside touch, back or dismiss().
                list.clear();
                addPassWord();
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    public void show() {
        // The guard stops a second showAtLocation and a repeated dim while the popup is already
        // open.
        if (!PayPopupWindow.isShowing()) {
            PayPopupWindow.showAtLocation(payView, Gravity.BOTTOM, 0, 0);
            lp.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        }
    }

    public void dismiss() {
        if (PayPopupWindow.isShowing()) {
            PayPopupWindow.dismiss();
        }
    }

    public void setErrMsg(String msg) {
        tv_pay_errMsg.setText(msg);
    }

    /**
     * 添加密码，满6位后支付
     */
    private void addPassWord() {
        // All six boxes are rewritten each time, so a delete blanks the trailing box.
        for (int i = 0; i < edtPassWords.length; i++) {
            edtPassWords[i].setText(i < list.size() ? list.get(i) : "");
        }
        if (list.size() == 6) {
            // The digits are joined and hashed with MD5Util.MD5, and characters 8 to 23 are kept
            // in lower case. For example, digits 1,2,3,4,5,6 hash "123456". This fires whenever
            // list reaches six, including again after a delete and re-entry.
            listener.onPassWord(MD5Util.MD5(TextUtils.join("", list)).substring(8, 24).toLowerCase());
        }
    }
}
