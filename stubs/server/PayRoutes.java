// Stands in for the backend's payment service (paying a job's workers, a service order, a deposit, a recharge or an
// invoice fee: from the balance with the pay password; Alipay/WeChat/voucher leave it unpaid), the team member
// list/invite/leave and the collected-videos list. No present client calls these; the screens written with them
// (PaymentCodeActivity, SureBalanceActivity, PayInvoiceActivity, MyGroupActivity, MyCollectActivity) do.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.dbl;
import static server.Store.id;
import static server.Store.row;

public class PayRoutes {

    /** Channel fee rates shown on the payment screens (WeChat, Alipay, bank card). */
    static final double WX_RATE = 0.006;
    static final double ZFB_RATE = 0.006;
    static final double BANK_RATE = 0.01;

    /** Confirmed receipts (status 5) of a work with no deposit paid yet. */
    static List<Map<String, Object>> unpaid(Store st, Object workId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rc : st.where("receipt", "workId", workId, "status", 5)) {
            if (dbl(rc.get("payment")) == 0) {
                out.add(rc);
            }
        }
        return out;
    }

    /** Wages of one receipt for the whole work period (days counted inclusively). */
    static double share(Map<String, Object> w, Map<String, Object> rc) {
        long days = Math.max(1, (id(w.get("endTime")) - id(w.get("startTime"))) / 86400 + 1);
        return MoneyRoutes.round(dbl(rc.get("wages")) * days);
    }

    /** The Alipay order string / WeChat prepay reply for an order number (no real channel: the payment stays open). */
    static Map<String, Object> alipay(String no, double amount, String subject) {
        // The string carries only the trade number, amount and subject, with no app id, method,
        // business content or signature, whereas the Alipay app SDK takes a signed order string
        // built from those fields.
        return row("orderString", "out_trade_no=" + no + "&total_amount=" + amount + "&subject=" + subject);
    }

    static Map<String, Object> wechat(String no, long now) {
        // appId, partnerId and sign are left empty and prepayId is just the local order number,
        // while a WeChat Pay app payment request needs the merchant's app id, partner id, a prepay
        // id issued by WeChat and a signature, so the WeChat SDK cannot complete a payment from
        // this reply.
        return row("appId", "", "partnerId", "", "prepayId", no, "nonceStr", Long.toHexString(System.nanoTime()),
                "timeStamp", String.valueOf(now), "sign", "");
    }

    /** Adds a paid deposit to a receipt, the payer's deposit and the deposit records. */
    static void deposit(Store st, Map<String, Object> u, Map<String, Object> rc, double amount, long now) {
        rc.put("payment", MoneyRoutes.round(dbl(rc.get("payment")) + amount));
        rc.put("residual", MoneyRoutes.round(dbl(rc.get("residual")) + amount));
        u.put("deposit", MoneyRoutes.round(dbl(u.get("deposit")) + amount));
        st.insert("reorder", row("userId", u.get("id"), "receiptId", rc.get("id"), "amount", amount, "status", 2, "createTime", now));
    }

    public static void register(BackendServer s) {
        Store st = s.store;
        s.route("api", "reorder/getPayInfo", r -> {
            r.user();
            double amount = 0;
            Map<String, Object> w = st.byId("work", r.lng("workId", 0));
            if (w != null) {
                for (Map<String, Object> rc : unpaid(st, w.get("id"))) {
                    amount += share(w, rc);
                }
            }
            return row("number", w == null ? "" : String.valueOf(w.get("id")), "amount", MoneyRoutes.round(amount),
                    "wxRate", WX_RATE, "zfbRate", ZFB_RATE, "bankRate", BANK_RATE,
                    "drawRate", dbl(st.table("withdrawRule").get(0).get("rate")));
        });
        // orderType 1 a work's confirmed workers (workId), 2 a service order (id), 3 a deposit (receiptId, amount),
        // 4 a recharge (amount), 5 an invoice fee (id); type 0 balance (payment = md5-16 pay password),
        // 1 Alipay, 2 WeChat, 3 bank card, 4 payment voucher (voucher = uploaded image path)
        s.route("api", "reorder/payOrder", r -> {
            Map<String, Object> u = r.user();
            long me = id(u.get("id"));
            int orderType = r.intp("orderType", 0);
            int type = r.intp("type", 0);
            double amount;
            String title;
            Map<String, Object> target = null;
            List<Map<String, Object>> receipts = new ArrayList<>();
            if (orderType == 1) {
                target = ShopRoutes.mine(st, "work", r.lng("workId", 0), me, "工作不存在");
                receipts = unpaid(st, target.get("id"));
                if (receipts.isEmpty()) {
                    throw new BackendServer.ApiError(0, "没有待付款的工人");
                }
                amount = 0;
                for (Map<String, Object> rc : receipts) {
                    amount += share(target, rc);
                }
                title = "工作用人支付-" + target.get("workName");
            } else if (orderType == 2) {
                target = ShopRoutes.mine(st, "services", r.lng("id", 0), me, "订单不存在");
                if (Store.num(target.get("payStatus")) == 1 || id(target.get("status")) != 1 && id(target.get("status")) != 3) {
                    throw new BackendServer.ApiError(0, "订单已支付或已关闭");
                }
                amount = dbl(target.get("range"));
                title = "服务费支付-" + target.get("number");
            } else if (orderType == 3) {
                target = ShopRoutes.mine(st, "receipt", r.lng("receiptId", 0), me, "记录不存在");
                receipts.add(target);
                amount = r.dbl("amount", 0);
                title = "工作用人支付-保证金";
            } else if (orderType == 4) {
                amount = r.dbl("amount", 0);
                title = "充值";
            } else if (orderType == 5) {
                target = ShopRoutes.mine(st, "invoice", r.lng("id", 0), me, "发票不存在");
                if (Store.num(target.get("payStatus")) == 1) {
                    throw new BackendServer.ApiError(0, "发票已支付");
                }
                amount = dbl(target.get("payAmount"));
                title = "发票税费-" + target.get("id");
            } else {
                throw new BackendServer.ApiError(0, "订单类型有误");
            }
            amount = MoneyRoutes.round(amount);
            if (amount <= 0) {
                throw new BackendServer.ApiError(0, "金额有误");
            }
            String no = orderType + "" + me + r.now();
            if (type == 1) {
                return alipay(no, MoneyRoutes.round(amount * (1 + ZFB_RATE)), title);
            }
            if (type == 2) {
                return wechat(no, r.now());
            }
            if (type == 3) {
                throw new BackendServer.ApiError(0, "银行卡支付暂未开通");
            }
            if (type == 4) {
                if (r.str("voucher", "").isEmpty()) {
                    throw new BackendServer.ApiError(0, "请上传支付凭证");
                }
                st.insert("reorder", row("userId", me, "receiptId", receipts.size() == 1 ? receipts.get(0).get("id") : 0,
                        "orderType", orderType, "targetId", target == null ? 0 : target.get("id"), "amount", amount,
                        "voucher", r.param("voucher"), "status", 1, "createTime", r.now()));
                return "提交成功";
            }
            if (orderType == 4) {
                throw new BackendServer.ApiError(0, "请选择充值方式");
            }
            MoneyRoutes.checkPay(u, r.param("payment"), amount);
            if (orderType == 1) {
                for (Map<String, Object> rc : receipts) {
                    deposit(st, u, rc, share(target, rc), r.now());
                }
            } else if (orderType == 3) {
                deposit(st, u, target, amount, r.now());
            } else if (orderType == 2) {
                target.put("payStatus", 1);
                target.put("status", 3L);
            } else {
                target.put("payStatus", 1);
            }
            MoneyRoutes.ledger(st, me, orderType == 2 ? 6 : orderType == 5 ? 7 : 5, -amount, title);
            return "支付成功";
        });

        s.route("api", "team/getTeamMember", r -> {
            r.user();
            Map<String, Object> t = st.byId("team", r.lng("teamId", 0));
            if (t == null) {
                throw new BackendServer.ApiError(0, "暂无班组");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : st.where("users", "teamId", t.get("id"))) {
                out.add(row("id", m.get("id"), "userName", m.get("userName"), "photo", m.get("photo"), "phone", m.get("phone"),
                        "userScore", m.get("userScore"), "leader", Store.same(m.get("id"), t.get("userId")) ? 1 : 0));
            }
            return out;
        });
        s.route("api", "team/inviteMember", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> t = ShopRoutes.mine(st, "team", r.lng("teamId", 0), id(me.get("id")), "只有班组长可以邀请成员");
            Map<String, Object> u = UserRoutes.byPhone(st, r.str("phone", ""));
            if (u == null) {
                throw new BackendServer.ApiError(0, "该用户不存在");
            }
            if (id(u.get("teamId")) != 0) {
                throw new BackendServer.ApiError(0, id(u.get("teamId")) == id(t.get("id")) ? "该用户已是班组成员" : "该用户已加入其他班组");
            }
            u.put("teamId", t.get("id"));
            u.put("teamName", t.get("name"));
            return "邀请成功";
        });
        // the leader dissolves the team, a member leaves it
        s.route("api", "team/quitTeam", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> t = st.byId("team", r.lng("teamId", 0));
            if (t == null || id(me.get("teamId")) != id(t.get("id"))) {
                throw new BackendServer.ApiError(0, "暂无班组");
            }
            List<Map<String, Object>> members = Store.same(t.get("userId"), me.get("id"))
                    ? st.where("users", "teamId", t.get("id")) : st.where("users", "id", me.get("id"));
            for (Map<String, Object> m : members) {
                m.put("teamId", 0L);
                m.put("teamName", "");
            }
            if (Store.same(t.get("userId"), me.get("id"))) {
                st.table("team").remove(t);
            }
            return "成功";
        });

        s.route("api", "curiosities/getCuriositiesList", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : MoneyRoutes.newestFirst(st.where("curiosities", "staffId", r.lng("staffId", 0), "type", 2))) {
                Map<String, Object> e = st.byId("elegant", id(c.get("elegantId")));
                if (e != null) {
                    out.add(SocialRoutes.video(e));
                }
            }
            return Store.page(out, r);
        });
    }
}
