// Part of the backend stand-in: on-demand service orders (services/*, servicesorder/*, servicesreview/*).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.Store.dbl;
import static server.Store.id;
import static server.Store.row;

public class ServiceRoutes {

    /** The list's own side's review of an order: its type (2 merchant, 1 worker) once written, else 0. */
    static long reviewed(Store st, Object orderId, int type) {
        return st.where("servicesreview", "orderId", orderId, "type", type).isEmpty() ? 0L : type;
    }

    /** Gives the merchant back the fee of a cancelled order paid in advance. */
    static void refund(Store st, Map<String, Object> v) {
        if (Store.num(v.get("payStatus")) == 1) {
            MoneyRoutes.ledger(st, id(v.get("userId")), 0, dbl(v.get("range")), "服务费退款-" + v.get("orderName"));
        }
    }

    public static void register(BackendServer s) {
        Store st = s.store;
        s.route("api", "services/addServices", r -> {
            Map<String, Object> me = r.user();
            // a new order waits for its payment (1); reorder/payOrder moves it to the grab pool (3)
            Map<String, Object> v = st.insert("services", row("userId", r.lng("userId", id(me.get("id"))),
                    "orderName", r.str("orderName", ""), "skillId", r.lng("skillId", 0), "startTime", r.lng("startTime", 0),
                    "range", r.dbl("range", 0), "descriptions", r.str("descriptions", ""), "address", r.str("address", ""),
                    "longitude", r.dbl("longitude", 0), "latitude", r.dbl("latitude", 0), "status", 1L, "createTime", r.now()));
            v.put("number", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + v.get("id"));
            return row("number", v.get("number"), "range", Math.round(dbl(v.get("range"))), "id", v.get("id"));
        });
        s.route("api", "services/updateServices", r -> {
            r.user();
            Map<String, Object> v = st.byId("services", r.lng("id", 0));
            if (v == null || id(v.get("status")) != 1 && id(v.get("status")) != 3) {
                throw new BackendServer.ApiError(0, "订单已被接单，无法取消");
            }
            refund(st, v);
            v.put("status", r.lng("status", 8));
            return "成功";
        });
        s.route("api", "services/getServicesPageInfo", r -> {
            r.user();
            long staffId = r.lng("staffId", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : st.where("services", "status", 3)) {
                long vid = id(v.get("id"));
                double km = UserRoutes.distance(r.param("latitude"), r.param("longitude"), v.get("latitude"), v.get("longitude"));
                if (Store.same(v.get("userId"), staffId)
                        || !r.str("skill", "").isEmpty() && !Store.same(v.get("skillId"), r.param("skill"))
                        || !r.str("startTime", "").isEmpty() && id(v.get("startTime")) < r.lng("startTime", 0)
                        || !r.str("endTime", "").isEmpty() && id(v.get("startTime")) > r.lng("endTime", 0)
                        || !r.str("distance", "").isEmpty() && km > r.dbl("distance", 0)
                        || !r.str("startRange", "").isEmpty() && dbl(v.get("range")) < r.dbl("startRange", 0)
                        || !r.str("endRenge", "").isEmpty() && dbl(v.get("range")) > r.dbl("endRenge", 0)
                        || r.param("maxId") != null && vid <= r.lng("maxId", 0)
                        || r.param("minId") != null && vid >= r.lng("minId", 0)) {
                    continue;
                }
                out.add(row("id", v.get("id"), "startTime", v.get("startTime"), "skillName", v.get("orderName"),
                        "range", v.get("range"), "address", v.get("address"), "descriptions", v.get("descriptions"),
                        "distance", km, "latitude", v.get("latitude"), "longitude", v.get("longitude"),
                        "photo", UserRoutes.get(st, v.get("userId"), "photo", "")));
            }
            return out;
        });
        s.route("api", "servicesorder/addServicesOrder", r -> {
            r.user();
            Map<String, Object> v = st.byId("services", r.lng("servicesId", 0));
            long staffId = r.lng("staffId", 0);
            if (v == null || id(v.get("status")) != 3) {
                throw new BackendServer.ApiError(0, "订单已被抢");
            }
            if (Store.same(v.get("userId"), staffId)) {
                throw new BackendServer.ApiError(0, "不能接自己的订单");
            }
            Map<String, Object> o = st.insert("servicesorder", row("servicesId", v.get("id"), "staffId", staffId,
                    "cancelType", 1L, "feedbackType", 1L, "reasons", "", "feedback", "", "review", 0L, "createTime", r.now()));
            v.put("status", 4L);
            MsgRoutes.push(st, id(v.get("userId")), 4, "订单已被接单", v.get("orderName") + "已被" + UserRoutes.name(st, staffId) + "接单", id(o.get("id")));
            return "接单成功";
        });
        s.route("api", "servicesorder/getUserServicesOrderPage", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : st.where("services", "userId", r.lng("userId", 0))) {
                if (!r.str("status", "").isEmpty() && !Store.same(v.get("status"), r.param("status"))) {
                    continue;
                }
                List<Map<String, Object>> os = st.where("servicesorder", "servicesId", v.get("id"));
                Map<String, Object> o = os.isEmpty() ? row("id", 0L, "staffId", 0L, "cancelType", 1L, "feedbackType", 1L,
                        "review", 0L, "reasons", "", "feedback", "") : os.get(os.size() - 1);
                out.add(row("id", v.get("id"), "orderId", o.get("id"), "status", v.get("status"), "cancelType", o.get("cancelType"),
                        "feedbackType", o.get("feedbackType"), "review", reviewed(st, o.get("id"), 2), "number", v.get("number"),
                        "range", v.get("range"), "skillName", v.get("orderName"), "descriptions", v.get("descriptions"),
                        "photo", UserRoutes.get(st, o.get("staffId"), "photo", ""), "startTime", v.get("startTime"),
                        "address", v.get("address"), "userName", UserRoutes.get(st, o.get("staffId"), "userName", ""),
                        "phone", UserRoutes.get(st, o.get("staffId"), "phone", ""), "reasons", o.get("reasons"),
                        "feedback", o.get("feedback")));
            }
            out.sort(Comparator.comparingLong(m -> -id(m.get("id"))));
            return Store.page(out, r);
        });
        s.route("api", "servicesorder/getServicesPageInfo", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : st.where("servicesorder", "staffId", r.lng("staffId", 0))) {
                Map<String, Object> v = st.byId("services", id(o.get("servicesId")));
                if (!r.str("status", "").isEmpty() && !Store.same(v.get("status"), r.param("status"))) {
                    continue;
                }
                Map<String, Object> m = st.byId("users", id(v.get("userId")));
                out.add(row("orderId", o.get("id"), "status", v.get("status"), "cancelType", o.get("cancelType"),
                        "feedbackType", o.get("feedbackType"), "review", reviewed(st, o.get("id"), 1), "skillName", v.get("orderName"),
                        "range", v.get("range"), "address", v.get("address"), "userName", m.get("userName"),
                        "descriptions", v.get("descriptions"),
                        "distance", UserRoutes.distance(r.param("latitude"), r.param("longitude"), v.get("latitude"), v.get("longitude")),
                        "photo", m.get("photo"), "startTime", v.get("startTime"), "latitude", v.get("latitude"),
                        "longitude", v.get("longitude"), "phone", m.get("phone"), "reasons", o.get("reasons"), "feedback", o.get("feedback")));
            }
            out.sort(Comparator.comparingLong(m -> -id(m.get("orderId"))));
            return Store.page(out, r);
        });
        s.route("api", "servicesorder/updateServicesOrder", r -> {
            r.user();
            Map<String, Object> o = st.byId("servicesorder", r.lng("id", 0));
            if (o == null) {
                throw new BackendServer.ApiError(0, "订单不存在");
            }
            Map<String, Object> v = st.byId("services", id(o.get("servicesId")));
            long old = id(v.get("status"));
            long status = r.lng("status", old);
            if (old >= 6) {
                throw new BackendServer.ApiError(0, "订单已结束");
            }
            for (String k : new String[]{"cancelType", "feedbackType"}) {
                if (r.param(k) != null) {
                    o.put(k, r.lng(k, 1));
                }
            }
            for (String k : new String[]{"reasons", "feedback"}) {
                if (r.param(k) != null) {
                    o.put(k, r.param(k));
                }
            }
            v.put("status", status);
            long merchant = id(v.get("userId")), staff = id(o.get("staffId"));
            // messages to the worker use type 21 (read in merchant mode, "switch to the staff tabs")
            if (status == 6) {
                double amount = dbl(v.get("range"));
                if (Store.num(v.get("payStatus")) != 1) {
                    MoneyRoutes.ledger(st, merchant, 6, -amount, "服务费支付-" + v.get("orderName"));
                }
                MoneyRoutes.ledger(st, staff, 14, amount, "服务收入-" + v.get("orderName"));
                MsgRoutes.push(st, staff, 21, "服务已验收", v.get("orderName") + "已验收完成", id(o.get("id")));
            } else if (status == 5) {
                MsgRoutes.push(st, merchant, 5, "申请验收", v.get("orderName") + "已完成，请验收", id(o.get("id")));
            } else if (status == 8) {
                refund(st, v);
                boolean toStaff = Store.same(r.user().get("id"), merchant);
                MsgRoutes.push(st, toStaff ? staff : merchant, toStaff ? 21 : 8, "订单已取消", v.get("orderName") + "已取消", id(o.get("id")));
            } else if (id(o.get("cancelType")) != 1 && id(o.get("feedbackType")) == 1) {
                boolean toStaff = id(o.get("cancelType")) == 3;
                MsgRoutes.push(st, toStaff ? staff : merchant, toStaff ? 21 : 4, "申请取消",
                        v.get("orderName") + "：" + o.get("reasons"), id(o.get("id")));
            }
            return "成功";
        });
        s.route("api", "servicesreview/addServicesReview", r -> {
            r.user();
            Map<String, Object> o = st.byId("servicesorder", r.lng("orderId", 0));
            Map<String, Object> v = o == null ? null : st.byId("services", id(o.get("servicesId")));
            if (v == null || id(v.get("status")) != 6) {
                throw new BackendServer.ApiError(0, "订单未完成");
            }
            int type = r.intp("type", 1);
            if (!st.where("servicesreview", "orderId", o.get("id"), "type", type).isEmpty()) {
                throw new BackendServer.ApiError(0, "已评价");
            }
            st.insert("servicesreview", row("orderId", o.get("id"), "staffId", r.lng("staffId", 0), "type", (long) type,
                    "revieweeId", type == 2 ? o.get("staffId") : v.get("userId"), "evaluation", r.str("evaluation", ""),
                    "star", r.dbl("star", 5), "image1", r.str("image1", ""), "createTime", r.now()));
            o.put("review", (long) type);
            if (st.where("servicesreview", "orderId", o.get("id")).size() == 2) {
                v.put("status", 7L);
            }
            ReceiptRoutes.score(st, type == 2 ? o.get("staffId") : v.get("userId"));
            return "评价成功";
        });
        s.route("api", "servicesreview/getServicesReview", r -> {
            r.user();
            return ReceiptRoutes.reviews(st.where("servicesreview", "orderId", r.lng("orderId", 0)));
        });
    }
}
