// Part of the backend stand-in: the staff-job links (receipt/*), daily clock-ins (attendance/*) and job reviews (workreview/*).
package server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.Store.dbl;
import static server.Store.id;
import static server.Store.row;

public class ReceiptRoutes {

    public static void register(BackendServer s) {
        Store st = s.store;
        s.route("api", "receipt/addReceipt", r -> {
            r.user();
            long staffId = r.lng("userId", 0);
            Map<String, Object> job = job(st, r.lng("workId", 0));
            check(st, job, staffId);
            Map<String, Object> rc = receipt(st, job, staffId, 4, r.now());
            MsgRoutes.push(st, id(job.get("userId")), 11, "新的报名", UserRoutes.name(st, staffId) + "报名了" + job.get("workName"), id(rc.get("id")));
            return "报名成功";
        });
        s.route("api", "receipt/addReceiptByUser", r -> {
            r.user();
            long staffId = r.lng("staffId", 0);
            Map<String, Object> job = job(st, r.lng("workId", 0));
            check(st, job, staffId);
            Map<String, Object> rc = receipt(st, job, staffId, 3, r.now());
            MsgRoutes.push(st, staffId, 12, "工作邀请", UserRoutes.name(st, job.get("userId")) + "邀请您参加" + job.get("workName"), id(rc.get("id")));
            return "邀请成功";
        });
        s.route("api", "receipt/updateReceipt", r -> {
            r.user();
            Map<String, Object> rc = st.byId("receipt", r.lng("id", 0));
            if (rc == null) {
                throw new BackendServer.ApiError(0, "记录不存在");
            }
            Map<String, Object> job = job(st, id(rc.get("workId")));
            for (String k : new String[]{"applyType", "feedbackType"}) {
                if (r.param(k) != null) {
                    rc.put(k, r.lng(k, 1));
                }
            }
            if (r.param("status") != null) {
                long status = r.lng("status", 0);
                long old = id(rc.get("status"));
                if (status == 7 && old != 6 && old != 5 || status == 5 && old != 3 && old != 4) {
                    throw new BackendServer.ApiError(0, "状态已变更");
                }
                rc.put("status", status);
                if (status == 5) {
                    MsgRoutes.push(st, id(rc.get("staffId")), 14, "工作已确认", job.get("workName") + "已确认，请按时到岗", id(rc.get("id")));
                } else if (status == 7) {
                    settle(st, rc, job);
                    MsgRoutes.push(st, id(rc.get("staffId")), 15, "工作已结束", job.get("workName") + "已结束，请评价", id(rc.get("id")));
                }
            }
            return "成功";
        });
        s.route("api", "receipt/getWorking", r -> {
            r.user();
            Map<String, Object> rc = null;
            if (r.param("receiptId") != null) {
                rc = st.byId("receipt", r.lng("receiptId", 0));
            } else {
                for (Map<String, Object> x : st.where("receipt", "staffId", r.lng("userId", 0))) {
                    if (id(x.get("status")) == 5 || id(x.get("status")) == 6) {
                        rc = x;
                    }
                }
            }
            if (rc == null) {
                return null;
            }
            Map<String, Object> job = job(st, id(rc.get("workId")));
            Map<String, Object> owner = st.byId("users", id(rc.get("userId")));
            Map<String, Object> staff = st.byId("users", id(rc.get("staffId")));
            Map<String, Object> other = r.intp("type", 1) == 2 ? staff : owner;
            return row("receiptId", rc.get("id"), "id", job.get("id"), "staffId", rc.get("staffId"), "userId", rc.get("userId"),
                    "status", rc.get("status"), "applyType", rc.get("applyType"), "feedbackType", rc.get("feedbackType"),
                    "review", rc.get("review"), "userScore", other.get("userScore"), "wages", rc.get("wages"),
                    "payment", rc.get("payment"), "residual", rc.get("residual"), "range", rc.get("wages"),
                    "phone", other.get("phone"), "photo", other.get("photo"), "startTime", job.get("startTime"),
                    "endTime", job.get("endTime"), "workName", job.get("workName"), "userName", owner.get("userName"),
                    "staffName", staff.get("userName"), "startRange", low(job), "endRange", high(job),
                    "descriptions", job.get("descriptions"), "address", job.get("address"));
        });
        s.route("api", "receipt/getWorkPageInfo", r -> {
            r.user();
            List<String> statuses = Arrays.asList(r.str("status", "").split(","));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rc : st.where("receipt", "staffId", r.lng("userId", 0))) {
                Map<String, Object> job = job(st, id(rc.get("workId")));
                if (!statuses.contains(String.valueOf(rc.get("status"))) || !WorkRoutes.matches(r, job, dbl(low(job)), "startRange", "endRange")) {
                    continue;
                }
                Map<String, Object> p = st.byId("users", id(rc.get("userId")));
                out.add(row("receiptId", rc.get("id"), "id", job.get("id"), "status", rc.get("status"), "review", rc.get("review"),
                        "startTime", job.get("startTime"), "endTime", job.get("endTime"), "userScore", p.get("userScore"),
                        "workName", job.get("workName"), "startRange", low(job), "endRange", high(job), "userName", p.get("userName"),
                        "distance", UserRoutes.distance(r.param("latitude"), r.param("longitude"), job.get("latitude"), job.get("longitude")),
                        "descriptions", job.get("descriptions"), "photo", p.get("photo"), "createTime", rc.get("createTime")));
            }
            out.sort(Comparator.comparingLong(m -> -id(m.get("receiptId"))));
            WorkRoutes.sortList(out, r, "startRange");
            return Store.page(out, r);
        });
        s.route("api", "receipt/getStaffCount", r -> {
            r.user();
            int accept = 0, signup = 0;
            for (Map<String, Object> rc : st.where("receipt", "staffId", r.lng("staffId", 0))) {
                long status = id(rc.get("status"));
                accept += status == 3 ? 1 : 0;
                signup += status == 4 || status == 5 ? 1 : 0;
            }
            return row("accept", accept, "signup", signup);
        });

        s.route("api", "attendance/addAttendance", r -> {
            r.user();
            Map<String, Object> rc = st.byId("receipt", r.lng("receiptId", 0));
            if (rc == null || id(rc.get("status")) != 5 && id(rc.get("status")) != 6) {
                throw new BackendServer.ApiError(0, "工作未在进行中");
            }
            boolean staffSide = r.param("staffId") != null;
            long day = day(r.lng(staffSide ? "staffTime" : "userTime", r.now()));
            List<Map<String, Object>> l = st.where("attendance", "receiptId", rc.get("id"), "staffTime", day);
            Map<String, Object> a = l.isEmpty() ? null : l.get(0);
            if (a != null && !"".equals(a.get(staffSide ? "staffDuration" : "userDuration"))) {
                throw new BackendServer.ApiError(143, r.intp("repair", 0) == 1 ? "该日已有打卡记录" : "今日已打卡");
            }
            if (a == null) {
                a = st.insert("attendance", row("receiptId", rc.get("id"), "staffTime", day, "repair", (long) r.intp("repair", 0),
                        "staffDuration", "", "staffWages", "", "userDuration", "", "userWages", "", "locate", "", "confirmed", 0L));
            }
            if (staffSide) {
                a.put("staffDuration", r.str("staffDuration", ""));
                a.put("staffWages", r.str("staffWages", ""));
                a.put("locate", r.str("locate", ""));
            } else {
                a.put("userDuration", r.str("userDuration", ""));
                a.put("userWages", r.str("userWages", ""));
            }
            if (id(rc.get("status")) == 5) {
                rc.put("status", 6L);
            }
            return "打卡成功";
        });
        s.route("api", "attendance/getAbnormalAttendance", r -> {
            r.user();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : st.where("attendance", "receiptId", r.lng("workId", 0))) {
                if (id(a.get("confirmed")) == 0 || !a.get("staffDuration").equals(a.get("userDuration"))
                        || dbl(a.get("staffWages")) != dbl(a.get("userWages"))) {
                    out.add(clock(a));
                }
            }
            return out;
        });
        s.route("api", "attendance/updateAttendance", r -> {
            r.user();
            Map<String, Object> a = st.byId("attendance", r.lng("id", 0));
            if (a == null) {
                throw new BackendServer.ApiError(0, "记录不存在");
            }
            for (String k : new String[]{"staffWages", "staffDuration", "userWages", "userDuration"}) {
                if (r.param(k) != null) {
                    a.put(k, r.param(k));
                }
            }
            if (r.param("latitude") != null) {
                a.put("locate", r.param("latitude") + "," + r.str("longitude", ""));
            }
            return "修改成功";
        });
        s.route("api", "attendance/userConfirm", r -> {
            r.user();
            Map<String, Object> a = st.byId("attendance", r.lng("id", 0));
            if (a == null) {
                throw new BackendServer.ApiError(0, "记录不存在");
            }
            if ("".equals(a.get("userDuration"))) {
                a.put("userDuration", a.get("staffDuration"));
            }
            if ("".equals(a.get("userWages"))) {
                a.put("userWages", a.get("staffWages"));
            }
            if ("".equals(a.get("staffDuration"))) {
                a.put("staffDuration", a.get("userDuration"));
            }
            if ("".equals(a.get("staffWages"))) {
                a.put("staffWages", a.get("userWages"));
            }
            a.put("confirmed", 1L);
            return "确认成功";
        });
        s.route("api", "attendance/getMonthAttendance", r -> {
            r.user();
            YearMonth m = YearMonth.parse(r.str("months", YearMonth.now().toString()));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : st.where("attendance", "receiptId", r.lng("workId", 0))) {
                if (YearMonth.from(Instant.ofEpochSecond(id(a.get("staffTime"))).atZone(ZoneId.systemDefault())).equals(m)) {
                    out.add(clock(a));
                }
            }
            out.sort(Comparator.comparingLong(x -> id(x.get("staffTime"))));
            return out;
        });

        s.route("api", "workreview/addWorkReview", r -> {
            r.user();
            Map<String, Object> rc = st.byId("receipt", r.lng("receiptId", 0));
            if (rc == null || id(rc.get("status")) < 7 || id(rc.get("status")) == 9) {
                throw new BackendServer.ApiError(0, "工作未结束");
            }
            int type = r.intp("type", 1);
            if (!st.where("workreview", "receiptId", rc.get("id"), "type", type).isEmpty()) {
                throw new BackendServer.ApiError(0, "已评价");
            }
            st.insert("workreview", row("receiptId", rc.get("id"), "workId", rc.get("workId"), "staffId", r.lng("staffId", 0),
                    "type", (long) type, "evaluation", r.str("evaluation", ""), "star", r.dbl("star", 5),
                    "image1", r.str("image1", ""), "createTime", r.now()));
            rc.put("review", (long) type);
            if (st.where("workreview", "receiptId", rc.get("id")).size() == 2) {
                rc.put("status", 8L);
            }
            score(st, type == 1 ? rc.get("userId") : rc.get("staffId"));
            return "评价成功";
        });
        s.route("api", "workreview/getWorkReview", r -> {
            r.user();
            return reviews(st.where("workreview", "receiptId", r.lng("workId", 0)));
        });
    }

    /** A work (id below 100000) or a team project. */
    static Map<String, Object> job(Store st, long id) {
        Map<String, Object> j = st.byId(id >= 100000 ? "teamwork" : "work", id);
        if (j == null) {
            throw new BackendServer.ApiError(0, "工作不存在");
        }
        return j;
    }

    static Object low(Map<String, Object> job) {
        return job.containsKey("startCost") ? job.get("startCost") : job.get("startRange");
    }

    static Object high(Map<String, Object> job) {
        return job.containsKey("startCost") ? job.get("endCost") : job.get("endRange");
    }

    private static void check(Store st, Map<String, Object> job, long staffId) {
        if (st.byId("users", staffId) == null) {
            throw new BackendServer.ApiError(0, "用户不存在");
        }
        if (Store.same(job.get("userId"), staffId)) {
            throw new BackendServer.ApiError(0, "不能报名自己发布的工作");
        }
        if (id(job.get("status")) != (job.containsKey("startCost") ? 2 : 1)) {
            throw new BackendServer.ApiError(0, "该工作已停止招募");
        }
        if (WorkRoutes.live(st, job.get("id"), staffId)) {
            throw new BackendServer.ApiError(0, "已报名该工作");
        }
    }

    private static Map<String, Object> receipt(Store st, Map<String, Object> job, long staffId, long status, long now) {
        double wage = WorkRoutes.wage(st, staffId, job.get("skillId"));
        return st.insert("receipt", row("workId", job.get("id"), "staffId", staffId, "userId", job.get("userId"),
                "status", status, "applyType", 1L, "feedbackType", 1L, "review", 0L,
                "wages", wage > 0 ? wage : dbl(low(job)), "payment", 0.0, "residual", 0.0, "createTime", now));
    }

    /** Pays the staff the wages of the attendance days: from the deposit paid for the receipt first, the rest
     *  from the merchant's balance; a deposit left over goes back to the merchant. */
    private static void settle(Store st, Map<String, Object> rc, Map<String, Object> job) {
        double sum = worked(st, rc.get("id"));
        long staff = id(rc.get("staffId")), merchant = id(rc.get("userId"));
        double residual = dbl(rc.get("residual"));
        double fromDeposit = Math.min(residual, sum);
        Map<String, Object> m = st.byId("users", merchant);
        m.put("deposit", MoneyRoutes.round(dbl(m.get("deposit")) - residual));
        rc.put("residual", 0.0);
        if (sum > 0) {
            MoneyRoutes.ledger(st, staff, 13, sum, "工资收入-" + job.get("workName"));
        }
        if (sum > fromDeposit) {
            MoneyRoutes.ledger(st, merchant, 5, -(sum - fromDeposit), "工作用人支付-" + job.get("workName"));
        }
        if (residual > fromDeposit) {
            MoneyRoutes.ledger(st, merchant, 16, residual - fromDeposit, "工作退款-" + job.get("workName"));
        }
    }

    /** The wages of a receipt's attendance days: the merchant's figure where given, else the staff's. */
    static double worked(Store st, Object receiptId) {
        double sum = 0;
        for (Map<String, Object> a : st.where("attendance", "receiptId", receiptId)) {
            sum += dbl("".equals(a.get("userWages")) ? a.get("staffWages") : a.get("userWages"));
        }
        return sum;
    }

    private static long day(long epochSeconds) {
        ZoneId z = ZoneId.systemDefault();
        LocalDate d = Instant.ofEpochSecond(epochSeconds).atZone(z).toLocalDate();
        return d.atStartOfDay(z).toEpochSecond();
    }

    private static Map<String, Object> clock(Map<String, Object> a) {
        return row("id", a.get("id"), "staffTime", a.get("staffTime"), "repair", a.get("repair"),
                "staffDuration", a.get("staffDuration"), "staffWages", a.get("staffWages"),
                "usereDuration", a.get("userDuration"), "userWages", a.get("userWages"));
    }

    static List<Object> reviews(List<Map<String, Object>> l) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : l) {
            out.add(row("evaluation", v.get("evaluation"), "image1", v.get("image1"), "star", v.get("star"), "staffId", v.get("staffId")));
        }
        return out;
    }

    /** A user's score: the rounded mean of the stars given to them (work and service reviews), 5 with none. */
    static void score(Store st, Object userId) {
        Map<String, Object> u = st.byId("users", id(userId));
        if (u == null) {
            return;
        }
        double sum = 0;
        int n = 0;
        for (Map<String, Object> rc : st.where("receipt", "staffId", userId)) {
            for (Map<String, Object> v : st.where("workreview", "receiptId", rc.get("id"), "type", 2)) {
                sum += dbl(v.get("star"));
                n++;
            }
        }
        for (Map<String, Object> rc : st.where("receipt", "userId", userId)) {
            for (Map<String, Object> v : st.where("workreview", "receiptId", rc.get("id"), "type", 1)) {
                sum += dbl(v.get("star"));
                n++;
            }
        }
        for (Map<String, Object> v : st.table("servicesreview")) {
            if (Store.same(v.get("revieweeId"), userId)) {
                sum += dbl(v.get("star"));
                n++;
            }
        }
        u.put("userScore", n == 0 ? 5L : Math.round(sum / n));
    }
}
