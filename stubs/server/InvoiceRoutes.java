// Stands in for the backend's invoice and company-certification services (endpoints.md §14).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InvoiceRoutes {

    /** The merchant's finished receipts (type "1") and completed service orders (type "2") not yet invoiced. */
    static List<Map<String, Object>> invoiceable(Store st, long userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rc : st.where("receipt", "userId", userId)) {
            int status = Store.num(rc.get("status"));
            if ((status == 7 || status == 8) && rc.get("invoiceId") == null) {
                Map<String, Object> w = st.byId("work", Store.id(rc.get("workId")));
                out.add(Store.row("id", rc.get("id"), "type", "1", "createTime", rc.get("createTime"),
                        "name", w == null ? "" : w.get("workName"), "address", w == null ? "" : w.get("address"),
                        "amount", MoneyRoutes.round(ReceiptRoutes.worked(st, rc.get("id")))));
            }
        }
        for (Map<String, Object> sv : st.where("services", "userId", userId)) {
            int status = Store.num(sv.get("status"));
            if ((status == 6 || status == 7) && sv.get("invoiceId") == null) {
                out.add(Store.row("id", sv.get("id"), "type", "2", "createTime", sv.get("createTime"),
                        "name", sv.get("orderName"), "address", sv.get("address"), "amount", Store.dbl(sv.get("range"))));
            }
        }
        return out;
    }

    static void mark(Store st, String table, String ids, Object invoiceId) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        for (String id : ids.split(",")) {
            Map<String, Object> row = st.byId(table, Store.id(id));
            if (row != null) {
                if (invoiceId == null) {
                    row.remove("invoiceId");
                } else {
                    row.put("invoiceId", invoiceId);
                }
            }
        }
    }

    static double taxRate(Store st) {
        List<Map<String, Object>> l = st.table("taxRate");
        return l.isEmpty() ? 0.06 : Store.dbl(l.get(0).get("invoiceRate"));
    }

    public static void register(BackendServer s) {
        Store st = s.store;
        s.route("api", "invoice/getInvoiceList", r -> {
            long userId = Store.id(r.user().get("id"));
            String type = r.str("type", "");
            long from = r.lng("startTime", 0);
            long to = r.lng("endTime", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> i : invoiceable(st, userId)) {
                long t = Store.id(i.get("createTime"));
                if ((type.isEmpty() || type.equals(i.get("type"))) && (from == 0 || t >= from) && (to == 0 || t <= to)) {
                    out.add(i);
                }
            }
            return Store.page(out, r);
        });
        s.route("api", "invoice/addInvoice", r -> {
            long userId = Store.id(r.user().get("id"));
            double amount = r.dbl("amount", 0);
            Map<String, Object> inv = st.insert("invoice", Store.row("userId", userId, "subject", r.str("subject", ""),
                    "taxNo", r.str("taxNo", ""), "record", r.str("record", ""), "bank", r.str("bank", ""),
                    "phone", r.str("phone", ""), "address", r.str("address", ""), "email", r.str("email", ""),
                    "number", r.str("number", ""), "amount", amount, "type", r.intp("type", 1),
                    "workId", r.str("workId", ""), "serviceId", r.str("serviceId", ""),
                    "payAmount", MoneyRoutes.round(amount * taxRate(st)), "payStatus", 0, "status", 1,
                    "createTime", r.now()));
            mark(st, "receipt", r.param("workId"), inv.get("id"));
            mark(st, "services", r.param("serviceId"), inv.get("id"));
            return Store.row("payAmount", inv.get("payAmount"), "id", inv.get("id"));
        });
        s.route("api", "invoice/getInvoiceAllList", r -> {
            long userId = Store.id(r.user().get("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> i : MoneyRoutes.newestFirst(st.where("invoice", "userId", userId))) {
                Map<String, Object> m = new java.util.LinkedHashMap<>(i);
                m.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Store.id(i.get("createTime")) * 1000)));
                out.add(m);
            }
            return Store.page(out, r);
        });
        s.route("api", "invoice/delInvoice", r -> {
            long userId = Store.id(r.user().get("id"));
            Map<String, Object> inv = ShopRoutes.mine(st, "invoice", r.lng("id", 0), userId, "发票不存在");
            if (Store.num(inv.get("payStatus")) == 1) {
                throw new BackendServer.ApiError(0, "已支付的发票不能删除");
            }
            mark(st, "receipt", (String) inv.get("workId"), null);
            mark(st, "services", (String) inv.get("serviceId"), null);
            st.table("invoice").remove(inv);
            return "";
        });
        s.route("api", "invoice/getInvoiceInfo", r -> st.table("invoiceInfo"));
        s.route("api", "enterprise/getEnterprise", r -> {
            long userId = Store.id(r.user().get("id"));
            List<Map<String, Object>> l = st.where("enterprise", "userId", userId);
            return l.isEmpty() ? Store.row("status", 0, "remarks", "", "enclosure", "", "certificate", "", "endTime", 0)
                    : l.get(l.size() - 1);
        });
        s.route("api", "enterprise/addEnterprise", r -> {
            Map<String, Object> u = r.user();
            long end = r.lng("endTime", 0);
            if (end > 100000000000L) {
                end /= 1000;
            }
            st.table("enterprise").removeAll(st.where("enterprise", "userId", u.get("id")));
            st.insert("enterprise", Store.row("userId", u.get("id"), "certificate", r.str("certificate", ""),
                    "enclosure", r.str("enclosure", ""), "endTime", end, "status", 2, "remarks", "已通过",
                    "createTime", r.now()));
            u.put("userType", 2L);
            return "";
        });
    }
}
