/*
 * Robolectric tests of the money screens: balance, ledger, income and expenditure lists,
 * withdrawals, recharge, bank cards, invoices and company certification. Money is first moved on
 * the server with Flows.earnWages, Flows.setPayPassword or direct API calls. The screens are then
 * opened and their text checked, and the resulting amounts are read back from the server through
 * balance. Rows are read only after row has waited for the expected count. Pay-password prompts
 * appear as a PopupWindow whose keypad is driven by keypad.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrovex.xian.biyingnetwork.MainActivity;
import com.calrovex.xian.biyingnetwork.R;
import com.weigan.loopview.LoopView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import support.AppTest;
import support.Flows;

/** Balance, ledger, income/expenditure, withdraw/recharge, bank cards, invoices, company certification. */
public class MoneyJobsTest extends AppTest {

    /** Opens the "My" tab of MainActivity and clicks one of its rows; returns the Intent it starts. */
    private Intent fromMy(int row) {
        // Nothing here signs in; callers do that first. settle lets the fifth tab load before its
        // row is clicked.
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.radio_btn_five);
        settle();
        click(main, row);
        return awaitStarted(main);
    }

    /** Types the pay password on the keypad of the shown pay PopupWindow. */
    private void keypad(String digits) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails at once if the newest popup is not showing, rather than typing into a closed one.
        assertTrue(p.isShowing());
        keypad(p.getContentView(), digits);
    }

    /** The n-th row of a RecyclerView, once it holds {@code count} rows. */
    private View row(Activity a, int recycler, int count, int n) {
        // The count must match exactly. With count 0 this is a wait for an empty list, and the
        // returned view is not used.
        await(() -> count(a, recycler) == count);
        return row(a, recycler, n);
    }

    /** Clicks the entry with this title in the filter dialog just opened. */
    private void pickInDialog(String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The decor view goes through laidOut before withText searches it for the title.
        withText(laidOut(d.getWindow().getDecorView()), title).performClick();
    }

    /** A signed-in worker who has earned 300 from the funder and set pay password 123456. */
    private Map<String, Object> withPayPassword(String phone, String funder) throws Exception {
        Map<String, Object> worker = signIn(phone, 2);
        // The funder pays this worker 300, so every test built on it starts from a 300 balance.
        Flows.earnWages(this, codeLogin(funder), worker, "300");
        Flows.setPayPassword(this, worker, "123456");
        return worker;
    }

    /** The screen a button of BalanceActivity (withdraw or recharge) opens. */
    private SureBalanceActivity fromBalance(int button) {
        BalanceActivity b = start(BalanceActivity.class, null);
        click(b, button);
        return start(SureBalanceActivity.class, awaitStarted(b));
    }

    /**
     * Reads data.balance from the server reply as a double, independent of anything a screen
     * shows.
     */
    private double balance(Map<String, Object> user) throws Exception {
        Map<?, ?> data = (Map<?, ?>) call("api/users/getUserBalance", (String) user.get("jwtToken"),
                "userId", String.valueOf(((Number) user.get("id")).longValue())).get("data");
        return ((Number) data.get("balance")).doubleValue();
    }

    @Test
    public void balanceShowsTheWagesEarned() throws Exception {
        Map<String, Object> worker = signIn("13710000001", 2);
        Flows.earnWages(this, codeLogin("13710000002"), worker, "300");
        Intent i = fromMy(R.id.liner_balance);
        BalanceActivity b = start(BalanceActivity.class, i);
        // The 300 earned is shown as the double 300.0.
        await(() -> text(b, R.id.tv_balanceMoney).equals("300.0"));
    }

    @Test
    public void ledgerListsEveryMoveAndFiltersByKind() throws Exception {
        Map<String, Object> worker = withPayPassword("13710000011", "13710000012");
        // A withdrawal of 100 is made straight through the API with the hashed pay password. This
        // leaves 200 and a second ledger row.
        call("api/expenditure/getCollection", (String) worker.get("jwtToken"), "totalAmount", "100", "type", "1",
                "identity", "zfb@example.com", "name", "张三", "payment", utils.MD5Util.MD5("123456").substring(8, 24).toLowerCase());
        BalanceActivity b = start(BalanceActivity.class, null);
        click(b, R.id.tv_yue_detail);
        TouchBalanceActivity t = start(TouchBalanceActivity.class, awaitStarted(b));
        // The newest row comes first: the withdrawal, signed -100.0, with the balance left after
        // it.
        View newest = row(t, R.id.touch_recycler, 2, 0);
        assertEquals("支付宝提现", text(newest, R.id.income_pay_title));
        assertEquals("-100.0", text(newest, R.id.income_money));
        assertEquals("余额：200.0", text(newest, R.id.income_pay_balance));
        click(t, R.id.tv_touch_all);
        pickInDialog("工资收入");
        // Filtering to wage income leaves only the +300.0 row, and the filter button takes the
        // chosen title.
        View wage = row(t, R.id.touch_recycler, 1, 0);
        assertEquals("+300.0", text(wage, R.id.income_money));
        assertEquals("工资收入", text(t, R.id.tv_touch_all));
    }

    @Test
    public void incomeListFiltersWorkAndService() throws Exception {
        Map<String, Object> worker = signIn("13710000021", 2);
        Flows.earnWages(this, codeLogin("13710000022"), worker, "300");
        IncomeActivity in = start(IncomeActivity.class, fromMy(R.id.liner_income));
        View r = row(in, R.id.income_recycler, 1, 0);
        assertEquals("工资收入-结算工作", text(r, R.id.income_pay_title));
        click(in, R.id.tv_income_all);
        pickInDialog("服务收入");
        // The service-income filter empties the list, and the work-income filter brings the one
        // wage row back.
        row(in, R.id.income_recycler, 0, 0);
        click(in, R.id.tv_income_all);
        pickInDialog("工作收入");
        row(in, R.id.income_recycler, 1, 0);
    }

    @Test
    public void expenditureListShowsTheWagesPaid() throws Exception {
        Map<String, Object> employer = signIn("13710000031", 1);
        Flows.earnWages(this, employer, codeLogin("13710000032"), "300");
        ExpendActivity ex = start(ExpendActivity.class, fromMy(R.id.liner_expend));
        View r = row(ex, R.id.income_recycler, 1, 0);
        // On the payer's side the amount is shown without a sign.
        assertEquals("工作用人支付-结算工作", text(r, R.id.income_pay_title));
        assertEquals("300.0", text(r, R.id.income_money));
    }

    @Test
    public void withdrawToAlipayWithThePayPassword() throws Exception {
        Map<String, Object> worker = withPayPassword("13710000041", "13710000042");
        SureBalanceActivity s = fromBalance(R.id.liner_withdraw);
        click(s, R.id.liner_balanceZfb);
        type(s, R.id.edt_money, "100");
        click(s, R.id.btn_tixian);
        WithdrawActivity w = start(WithdrawActivity.class, awaitStarted(s));
        // For 100, the screen shows a 1.0 fee and 99.0 received. The balance then drops by the
        // full 100, to 200.
        await(() -> text(w, R.id.tv_shouxu_price).equals("1.0元") && text(w, R.id.tv_to_price).equals("99.0元"));
        type(w, R.id.tv_withdraw_name, "张三");
        type(w, R.id.tv_withdraw_zfb, "zfb@example.com");
        click(w, R.id.btn_withdraw_submit);
        keypad("123456");
        awaitToast("提交成功");
        assertEquals(200.0, balance(worker), 0.001);
    }

    @Test
    public void withdrawToWeChat() throws Exception {
        Map<String, Object> worker = withPayPassword("13710000051", "13710000052");
        SureBalanceActivity s = fromBalance(R.id.liner_withdraw);
        click(s, R.id.liner_balanceWeiXin);
        type(s, R.id.edt_money, "50");
        click(s, R.id.btn_tixian);
        WeChatDrawActivity w = start(WeChatDrawActivity.class, awaitStarted(s));
        // For 50, the screen shows 49.0 received, while the full 50 leaves the balance, giving
        // 250.
        await(() -> text(w, R.id.tv_to_price_weChat).equals("49.0元"));
        click(w, R.id.btn_withdraw_submit_weChat);
        keypad("123456");
        awaitToast("提交成功");
        assertEquals(250.0, balance(worker), 0.001);
    }

    @Test
    public void withdrawChecksNameAccountAndPayPassword() throws Exception {
        Map<String, Object> worker = withPayPassword("13710000061", "13710000062");
        WithdrawActivity w = start(WithdrawActivity.class,
                new Intent().putExtra("money", "100").putExtra("PayType", 2).putExtra("code", ""));
        click(w, R.id.btn_withdraw_submit);
        awaitToast("请填写您的真实姓名");
        type(w, R.id.tv_withdraw_name, "张三");
        click(w, R.id.btn_withdraw_submit);
        awaitToast("请输入账号");
        type(w, R.id.tv_withdraw_zfb, "zfb@example.com");
        click(w, R.id.btn_withdraw_submit);
        keypad("654321");
        awaitToast("支付密码错误");
        // After the wrong pay password the balance stays at 300.
        assertEquals(300.0, balance(worker), 0.001);
    }

    @Test
    public void rechargeThroughAlipayStaysUnpaid() throws Exception {
        Map<String, Object> worker = signIn("13710000071", 2);
        SureBalanceActivity s = fromBalance(R.id.liner_recharge);
        click(s, R.id.btn_tixian);
        // Pressing confirm with no amount shows a toast before any payment is tried.
        awaitToast("请输入金额");
        click(s, R.id.liner_balanceZfb);
        type(s, R.id.edt_money, "100");
        click(s, R.id.btn_tixian);
        awaitToast("支付失败");
        // The failed payment leaves the balance at 0.
        assertEquals(0.0, balance(worker), 0.001);
    }

    @Test
    public void addABankCardAndReportItLost() throws Exception {
        signIn("13710000081", 2);
        SureBalanceActivity s = start(SureBalanceActivity.class, new Intent().putExtra("ViewType", 2));
        click(s, R.id.liner_balanceYl);
        type(s, R.id.edt_money, "50");
        click(s, R.id.btn_tixian);
        Intent cards = awaitStarted(s);
        // Each start gets its own copy of the card-list Intent, so both visits see the same
        // extras.
        MyBankCardActivity m = start(MyBankCardActivity.class, new Intent(cards));
        click(m, R.id.ibt_add_card);
        AddBankCardActivity a = start(AddBankCardActivity.class, awaitStarted(m));
        type(a, R.id.edt_bindCard, "6222020200112233446");
        type(a, R.id.edt_bindPerson, "张三");
        type(a, R.id.edt_bindNumber, "11010519491231002X");
        type(a, R.id.edt_bindPhone, "13710000081");
        click(a, R.id.btn_addCard);
        awaitToast("修改成功");
        assertTrue(a.isFinishing());
        MyBankCardActivity back = start(MyBankCardActivity.class, new Intent(cards));
        ListView lv = back.findViewById(R.id.bank_lv);
        await(() -> lv.getAdapter().getCount() == 1);
        View card = lv.getAdapter().getView(0, null, lv);
        // The card number is masked except for its last four digits.
        assertEquals("**** **** ****3446", text(card, R.id.tv_bankNumber));
        assertEquals("正常", text(card, R.id.tv_bank_state));
        lv.performItemClick(card, 0, 0);
        // Clicking the card changes its state to 挂失. The row view is rebuilt from the adapter on
        // each poll, so the new state is seen.
        await(() -> lv.getAdapter().getCount() == 1 && "挂失".equals(((TextView) lv.getAdapter().getView(0, null, lv)
                .findViewById(R.id.tv_bank_state)).getText().toString()));
    }

    @Test
    public void addBankCardChecksCardIdAndPhone() throws Exception {
        signIn("13710000091", 2);
        AddBankCardActivity a = start(AddBankCardActivity.class, new Intent().putExtra("userId", 1));
        // This number and the valid one below differ only in the rightmost digit, which the Luhn
        // sum does not double. The sum changes by 1, so at most one of them can pass.
        type(a, R.id.edt_bindCard, "6222020200112233445");
        click(a, R.id.btn_addCard);
        awaitToast("请输入正确的银行卡号");
        type(a, R.id.edt_bindCard, "6222020200112233446");
        type(a, R.id.edt_bindPerson, "张三");
        // The first 17 characters give a weighted remainder of 2, which requires X, so a final 1
        // fails with the same text StringUtil.isIdNO toasts.
        type(a, R.id.edt_bindNumber, "110105194912310021");
        click(a, R.id.btn_addCard);
        awaitToast("请输入正确的身份证号码");
        type(a, R.id.edt_bindNumber, "11010519491231002X");
        // A four-digit phone number is refused.
        type(a, R.id.edt_bindPhone, "1234");
        click(a, R.id.btn_addCard);
        awaitToast("手机号填写有误，请重新输入");
    }

    @Test
    public void requestAnInvoiceForAFinishedJob() throws Exception {
        Map<String, Object> employer = signIn("13710000101", 1);
        Flows.earnWages(this, employer, codeLogin("13710000102"), "300");
        MyInvoiceActivity m = start(MyInvoiceActivity.class, fromMy(R.id.liner_my_invoice));
        row(m, R.id.recycler_invoice, 1, 0).findViewById(R.id.tv_invoiceCheck).performClick();
        // Selecting the one finished job shows one order and its 300.0 total.
        assertEquals("1个订单，共计300.0元", text(m, R.id.tv_invoice_money));
        // a refresh shows no rows while it loads, and drops the selection and its total
        whileBackendWaits(() -> {
            m.RefreshInvoice.autoRefresh();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, laidOut(m.recyclerInvoice).getChildCount());
            assertEquals("0个订单，共计0.0元", text(m, R.id.tv_invoice_money));
        });
        row(m, R.id.recycler_invoice, 1, 0).findViewById(R.id.tv_invoiceCheck).performClick();
        assertEquals("1个订单，共计300.0元", text(m, R.id.tv_invoice_money));
        settle();
        click(m, R.id.btn_invoice_next);
        InvoiceDetailsActivity d = start(InvoiceDetailsActivity.class, awaitStarted(m));
        // The service money of 18.0 is 6% of the 300 total, and the same amount is passed on to
        // the pay screen.
        assertEquals("18.0元", text(d, R.id.tv_service_Money));
        click(d, R.id.radio_invoice_person);
        type(d, R.id.edt_invoiceHead, "张三");
        type(d, R.id.edt_invoiceTax, "91610100000000001X");
        click(d, R.id.btn_invoiceSubmit);
        Intent pay = awaitStarted(d);
        assertEquals(PayInvoiceActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(18.0, pay.getDoubleExtra("amount", 0), 0.001);
        PayInvoiceActivity p = start(PayInvoiceActivity.class, pay);
        click(p, R.id.liner_invoice_zfb);
        click(p, R.id.btn_payInvoice);
        awaitToast("支付失败");
    }

    @Test
    public void invoiceRequestChecksSelectionDatesAndTitle() throws Exception {
        signIn("13710000111", 1);
        MyInvoiceActivity m = start(MyInvoiceActivity.class, null);
        settle();
        click(m, R.id.btn_invoice_next);
        awaitToast("请选择订单");
        click(m, R.id.tv_invoice_time);
        // Confirms the first date dialog as it is, which opens a second one. Moving the end
        // picker's first wheel to position 0 makes the screen reject the range.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        View end = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> wheels = new java.util.ArrayList<>();
        collect(end, wheels);
        ((LoopView) wheels.get(0)).setCurrentPosition(0);
        withText(end, "确定").performClick();
        awaitToast("时间选择错误,请重新选择");
        InvoiceDetailsActivity d = start(InvoiceDetailsActivity.class,
                new Intent().putExtra("workId", "1").putExtra("allMoney", 100.0).putExtra("invoiceRate", 0.06));
        click(d, R.id.btn_invoiceSubmit);
        awaitToast("请选择抬头类型");
        click(d, R.id.radio_invoice_firm);
        type(d, R.id.edt_invoiceHead, "某公司");
        type(d, R.id.edt_invoiceTax, "91610100000000001X");
        click(d, R.id.btn_invoiceSubmit);
        // A company title with a tax number still needs a remark.
        awaitToast("请填写备注");
    }

    private static void collect(View v, List<View> wheels) {
        // Depth-first search that does not look inside a LoopView, so the wheels keep the order
        // they appear in the layout.
        if (v instanceof LoopView) {
            wheels.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), wheels);
            }
        }
    }

    @Test
    public void invoiceHistoryPayFromBalanceAndCancel() throws Exception {
        Map<String, Object> employer = signIn("13710000121", 1);
        // The employer pays 300, and receiptId is that job. It also earns 500 from another user,
        // so its balance is 200 before the invoice fee.
        long receiptId = Flows.earnWages(this, employer, codeLogin("13710000122"), "300");
        Flows.earnWages(this, codeLogin("13710000123"), employer, "500");
        Flows.setPayPassword(this, employer, "123456");
        String token = (String) employer.get("jwtToken");
        // An unpaid invoice for that job is added through the API for the history screen to show.
        call("api/invoice/addInvoice", token, "subject", "张三", "taxNo", "1", "amount", "300", "type", "1",
                "workId", String.valueOf(receiptId));
        MyInvoiceActivity m = start(MyInvoiceActivity.class, null);
        click(m, R.id.tv_history);
        InvoiceHistroyActivity h = start(InvoiceHistroyActivity.class, awaitStarted(m));
        View r = row(h, R.id.recycler_invoice, 1, 0);
        assertEquals("未支付", text(r, R.id.tv_invoiceType));
        r.findViewById(R.id.tv_invoice_pay).performClick();
        PayInvoiceActivity p = start(PayInvoiceActivity.class, awaitStarted(h));
        click(p, R.id.liner_invoice_yue);
        click(p, R.id.btn_payInvoice);
        keypad("123456");
        awaitToast("支付成功");
        // Paying the 18.0 fee from the balance leaves 200 - 18.0 = 182.0.
        assertEquals(200.0 - 18.0, balance(employer), 0.001);

        // A second invoice with no job id is added. It is listed first, while the paid one shows
        // 已提交.
        call("api/invoice/addInvoice", token, "subject", "李四", "taxNo", "2", "amount", "0", "type", "1");
        InvoiceHistroyActivity h2 = start(InvoiceHistroyActivity.class, null);
        View unpaid = row(h2, R.id.recycler_invoice, 2, 0);
        assertEquals("发票抬头:李四", text(unpaid, R.id.tv_invoiceWorkName));
        assertEquals("已提交", ((TextView) row(h2, R.id.recycler_invoice, 2, 1).findViewById(R.id.tv_invoiceType)).getText().toString());
        unpaid.findViewById(R.id.tv_invoice_cancel).performClick();
        // Cancelling the unpaid invoice leaves one row.
        row(h2, R.id.recycler_invoice, 1, 0);
    }

    @Test
    public void copyThePlatformInvoicingDetails() throws Exception {
        signIn("13710000131", 1);
        InvoiceInfoActivity info = start(InvoiceInfoActivity.class, fromMy(R.id.liner_piao));
        // Waits until the platform tax number has loaded before copying.
        await(() -> text(info, R.id.tv_invoice_taxno).equals("91610100000000000X"));
        click(info, R.id.tv_invoice_copy);
        awaitToast("复制成功");
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("纳税人识别号：91610100000000000X"));
    }

    @Test
    public void companyCertification() throws Exception {
        Map<String, Object> employer = signIn("13710000141", 1);
        FirmApproveActivity f = start(FirmApproveActivity.class, fromMy(R.id.liner_qiye));
        click(f, R.id.btn_approve);
        awaitToast("请选择上传图片");
        click(f, R.id.ibt_approveAdd);
        Intent pick = awaitStarted(f);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A small file written to the cache is returned as the picked image's Uri.
        File licence = new File(app().getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(licence)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Delivers the pick result to the screen, which then asks for the company name.
        shadowOf(f).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(licence)));
        click(f, R.id.btn_approve);
        awaitToast("请填写企业名称");
        type(f, R.id.edt_qiyeName, "示例建筑公司");
        click(f, R.id.tv_approveTime);
        // Confirms the date dialog with its preset value.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        click(f, R.id.btn_approve);
        awaitToast("提交成功");
        Map<?, ?> e = (Map<?, ?>) call("api/enterprise/getEnterprise", (String) employer.get("jwtToken")).get("data");
        assertEquals("示例建筑公司", e.get("certificate"));
        // The server keeps the submitted name and records status 2.
        assertEquals(2.0, ((Number) e.get("status")).doubleValue(), 0);
    }
}
