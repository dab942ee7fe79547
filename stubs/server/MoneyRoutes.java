// Stands in for the backend's money service: the balance ledger, income/expenditure lists, withdrawals,
// deposit/payment records, social-insurance records and bank cards (endpoints.md §13).
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MoneyRoutes {

    /** Ledger kinds (the client's "payment") counted as income / as expenditure. */
    static final List<Integer> INCOME = Arrays.asList(13, 14, 15);
    static final List<Integer> EXPENDITURE = Arrays.asList(5, 6, 7, 8, 17);

    /** Writes a ledger row of kind {@code type} and moves the user's balance by {@code amount} (positive = credit). */
    public static void ledger(Store s, long userId, int type, double amount, String title) {
        Map<String, Object> u = s.byId("users", userId);
        if (u == null) {
            return;
        }
        double balance = round(Store.dbl(u.get("balance")) + amount);
        u.put("balance", balance);
        if (INCOME.contains(type)) {
            u.put("income", round(Store.dbl(u.get("income")) + amount));
        }
        if (EXPENDITURE.contains(type)) {
            u.put("expenditure", round(Store.dbl(u.get("expenditure")) - amount));
        }
        s.insert("expenditure", Store.row("userId", userId, "payment", type, "name", title,
                "useAmount", round(Math.abs(amount)), "endAmount", balance,
                "useDate", System.currentTimeMillis() / 1000));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Throws unless {@code payment} is the user's pay password (md5-16 as the client sends it) and the balance covers {@code amount}. */
    static void checkPay(Map<String, Object> u, String payment, double amount) {
        Object pay = u.get("payPassword");
        if (pay == null || pay.toString().isEmpty()) {
            throw new BackendServer.ApiError(0, "请先设置支付密码");
        }
        if (!pay.toString().equals(payment)) {
            throw new BackendServer.ApiError(0, "支付密码错误");
        }
        if (Store.dbl(u.get("balance")) < amount) {
            throw new BackendServer.ApiError(0, "余额不足");
        }
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> l = new ArrayList<>(rows);
        l.sort((a, b) -> Long.compare(Store.id(b.get("id")), Store.id(a.get("id"))));
        return l;
    }

    static double[] fee(Store s, double amount) {
        Map<String, Object> rule = s.table("withdrawRule").get(0);
        double fee = amount <= 0 ? 0 : round(Math.max(Store.dbl(rule.get("min")), amount * Store.dbl(rule.get("rate"))));
        return new double[]{fee, round(amount - fee)};
    }

    public static void register(BackendServer s) {
        s.route("api", "expenditure/getUserBalance", r -> {
            long userId = Store.id(r.user().get("id"));
            List<Map<String, Object>> rows = r.param("payment") == null
                    ? s.store.where("expenditure", "userId", userId)
                    : s.store.where("expenditure", "userId", userId, "payment", r.intp("payment", 0));
            return Store.page(newestFirst(rows), r);
        });
        s.route("api", "expenditure/getExpenditureList", r -> {
            long userId = Store.id(r.user().get("id"));
            boolean income = r.intp("type", 1) == 1;
            int kind = r.intp("payment", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : newestFirst(s.store.where("expenditure", "userId", userId))) {
                int p = Store.num(e.get("payment"));
                boolean ok = income ? INCOME.contains(p) : EXPENDITURE.contains(p);
                if (kind == 1) {
                    ok = p == (income ? 13 : 5);
                } else if (kind == 2) {
                    ok = p == (income ? 14 : 6);
                }
                if (ok) {
                    out.add(Store.row("name", e.get("name"), "useDate", e.get("useDate"), "useAmount", e.get("useAmount")));
                }
            }
            return Store.page(out, r);
        });
        s.route("api", "expenditure/endamount", r -> {
            double[] f = fee(s.store, r.dbl("totalAmount", 0));
            return Store.row("withamount", f[0], "endamount", f[1]);
        });
        s.route("api", "expenditure/getCollection", r -> {
            Map<String, Object> u = r.user();
            double amount = r.dbl("totalAmount", 0);
            if (amount <= 0) {
                throw new BackendServer.ApiError(0, "提现金额有误");
            }
            checkPay(u, r.param("payment"), amount);
            int type = r.intp("type", 1);
            double[] f = fee(s.store, amount);
            ledger(s.store, Store.id(u.get("id")), type == 2 ? 2 : 1, -amount,
                    (type == 2 ? "微信提现" : "支付宝提现") + " " + r.str("identity", "") + " 手续费" + f[0]);
            return "";
        });
        s.route("api", "reorder/getReorderList", r -> {
            long userId = Store.id(r.user().get("id"));
            List<Map<String, Object>> rows = r.param("receiptId") == null
                    ? s.store.where("reorder", "userId", userId)
                    : s.store.where("reorder", "userId", userId, "receiptId", r.lng("receiptId", 0));
            return Store.page(newestFirst(rows), r);
        });
        s.route("api", "record/getRecordList", r -> {
            long userId = Store.id(r.user().get("id"));
            return Store.page(newestFirst(s.store.where("record", "userId", userId)), r);
        });
        s.route("api", "bankcard/getMyBankCard", r -> {
            r.user();
            return s.store.where("bankcard", "staffId", r.lng("staffId", 0));
        });
        s.route("api", "bankcard/addBankCard", r -> {
            r.user();
            String cardNo = r.str("cardNo", "");
            s.store.insert("bankcard", Store.row("staffId", r.lng("staffId", 0), "cardNo", cardNo,
                    "card", r.str("card", ""), "cardName", r.str("cardName", ""), "mobile", r.str("mobile", ""),
                    "bankName", "银行卡", "code", cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo,
                    "status", 2));
            return "";
        });
        s.route("api", "bankcard/updateBankCard", r -> {
            r.user();
            Map<String, Object> c = s.store.byId("bankcard", r.lng("id", 0));
            if (c == null) {
                throw new BackendServer.ApiError(0, "银行卡不存在");
            }
            c.put("status", r.intp("status", Store.num(c.get("status"))));
            return "";
        });
    }
}
