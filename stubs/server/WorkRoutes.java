// Part of the backend stand-in: the merchants' job posts (work/*).
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.Store.dbl;
import static server.Store.id;
import static server.Store.row;

/**
 * Registers handlers under the "api" prefix that answer job-post requests against the Store tables
 * work, receipt, users and attestation, reading parameters from each Req and returning maps built
 * with Store.row. Posting through post copies the fixed fields as strings, then overwrites the
 * numeric ones and sets status 1 and createTime. The listing handlers filter rows in a loop, order
 * them with sort and page them through Store.page. List.sort is stable, so when several sort
 * parameters are given, the one applied last decides the order and the earlier ones only break its
 * ties. Setting a work to status 6 through updateWork also moves its receipts in status 3 or 4 to
 * status 9, which live and detail then leave out.
 */
public class WorkRoutes {

    static final String[] WORK_FIELDS = {"workName", "skillId", "startTime", "endTime", "perCount", "keyWord", "special",
            "descriptions", "address", "longitude", "latitude", "image1"};

    public static void register(BackendServer s) {
        Store st = s.store;
        s.route("api", "work/addWork", r -> {
            Map<String, Object> w = post(r, r.user());
            w.put("startRange", r.dbl("startRange", 0));
            w.put("endRange", r.dbl("endRange", 0));
            st.insert("work", w);
            return "发布成功";
        });
        s.route("api", "work/getUserWorkTop", r -> {
            r.user();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> w : st.where("work", "userId", r.lng("userId", 0), "status", 1)) {
                if (id(w.get("endTime")) >= r.now()) {
                    out.add(row("id", w.get("id"), "workName", w.get("workName"), "createTime", w.get("startTime"),
                            "latitude", w.get("latitude"), "longitude", w.get("longitude"), "perCount", w.get("perCount"),
                            "signUp", st.where("receipt", "workId", w.get("id"), "status", 4).size(),
                            "invitation", st.where("receipt", "workId", w.get("id"), "status", 3).size(),
                            "confirm", st.where("receipt", "workId", w.get("id"), "status", 5).size()));
                }
            }
            return new BackendServer.Reply(out, "timestamp", r.now());
        });
        s.route("api", "work/getWorkRecruit", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> w = st.byId("work", r.lng("workId", 0));
            if (w == null) {
                return new ArrayList<>();
            }
            int status = r.intp("status", 2);
            List<Map<String, Object>> out = new ArrayList<>();
            List<Object[]> staff = new ArrayList<>();
            if (status == 2) {
                for (Map<String, Object> u : st.where("users", "staffStatus", 2)) {
                    if (!Store.same(u.get("id"), me.get("id")) && st.where("receipt", "workId", w.get("id"), "staffId", u.get("id")).isEmpty()) {
                        staff.add(new Object[]{u, 0L});
                    }
                }
            } else {
                for (Map<String, Object> rc : st.where("receipt", "workId", w.get("id"), "status", status)) {
                    staff.add(new Object[]{st.byId("users", id(rc.get("staffId"))), rc.get("id")});
                }
            }
            for (Object[] p : staff) {
                @SuppressWarnings("unchecked")
                Map<String, Object> u = (Map<String, Object>) p[0];
                double wage = wage(st, u.get("id"), w.get("skillId"));
                double km = UserRoutes.distance(w.get("latitude"), w.get("longitude"), u.get("latitude"), u.get("longitude"));
                if (!r.str("sex", "").isEmpty() && !r.str("sex", "").equals(String.valueOf(u.get("sex")))
                        || !r.str("startRange", "").isEmpty() && wage < r.dbl("startRange", 0)
                        || !r.str("endRange", "").isEmpty() && wage > r.dbl("endRange", 0)
                        || !r.str("distance", "").isEmpty() && km > r.dbl("distance", 0)) {
                    continue;
                }
                List<String> skills = new ArrayList<>();
                for (Map<String, Object> a : st.where("attestation", "userId", u.get("id"))) {
                    skills.add((String) a.get("skillName"));
                }
                long iFollow = UserRoutes.followed(st, me.get("id"), u.get("id"));
                long heFollows = UserRoutes.followed(st, u.get("id"), me.get("id"));
                out.add(row("id", u.get("id"), "receiptId", p[1], "userName", u.get("userName"), "photo", u.get("photo"),
                        "startRange", wage, "endRange", wage, "distance", km, "simple", u.get("simple"),
                        "staffScore", u.get("userScore"), "skillName", String.join(",", skills), "socialStatus", u.get("socialStatus"),
                        "followed", iFollow > 0 && heFollows > 0 ? 0 : iFollow > 0 ? 1 : heFollows > 0 ? 2 : 3));
            }
            sort(out, r.str("range", ""), "startRange");
            sort(out, r.str("lately", ""), "distance");
            sort(out, r.str("score", ""), "staffScore");
            return Store.page(out, r);
        });
        s.route("api", "work/getUserWorkList", r -> {
            r.user();
            List<String> statuses = Arrays.asList(r.str("status", "").split(","));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : st.where("work", "userId", r.lng("userId", 0))) {
                if (!r.str("startTime", "").isEmpty() && id(w.get("startTime")) < r.lng("startTime", 0)
                        || !r.str("endTime", "").isEmpty() && id(w.get("startTime")) > r.lng("endTime", 0)) {
                    continue;
                }
                List<Object> staff = new ArrayList<>();
                for (Map<String, Object> rc : st.where("receipt", "workId", w.get("id"))) {
                    Map<String, Object> u = st.byId("users", id(rc.get("staffId")));
                    String status = String.valueOf(rc.get("status"));
                    // a hire that has clocked in (6, working) still answers a filter for confirmed hires (5)
                    if ((r.str("status", "").isEmpty() || statuses.contains(status) || "6".equals(status) && statuses.contains("5"))
                            && (r.str("phone", "").isEmpty() || String.valueOf(u.get("phone")).contains(r.str("phone", "")))) {
                        staff.add(row("userId", u.get("id"), "receiptId", rc.get("id"), "userName", u.get("userName"),
                                "phone", u.get("phone"), "status", rc.get("status")));
                    }
                }
                if (!r.str("phone", "").isEmpty() && staff.isEmpty()) {
                    continue;
                }
                out.add(row("id", w.get("id"), "workName", w.get("workName"), "startTime", w.get("startTime"), "userResponseList", staff));
            }
            out.sort(Comparator.comparingLong(m -> -id(m.get("id"))));
            return Store.page(out, r);
        });
        s.route("api", "work/selectWorkInfo", r -> {
            r.user();
            Map<String, Object> w = st.byId("work", r.lng("id", 0));
            if (w == null) {
                throw new BackendServer.ApiError(0, "工作不存在");
            }
            Map<String, Object> m = new java.util.LinkedHashMap<>(w);
            m.put("skillName", SkillRoutes.skillName(st, w.get("skillId")));
            m.put("keyWordName", SkillRoutes.names(st, "keyword", w.get("keyWord")));
            m.put("specialName", SkillRoutes.names(st, "condition", w.get("special")));
            return m;
        });
        s.route("api", "work/getWorkInfo", r -> {
            r.user();
            Map<String, Object> w = st.byId("work", r.lng("workId", 0));
            if (w == null) {
                throw new BackendServer.ApiError(0, "工作不存在");
            }
            return detail(st, w);
        });
        s.route("api", "work/getWorkPageInfo", r -> {
            r.user();
            long staffId = r.lng("staffId", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : st.where("work", "status", 1)) {
                if (id(w.get("endTime")) < r.now() || Store.same(w.get("userId"), staffId) || live(st, w.get("id"), staffId)
                        || !matches(r, w, (dbl(w.get("startRange")) + dbl(w.get("endRange"))) / 2, "startRange", "endRange")) {
                    continue;
                }
                Map<String, Object> p = st.byId("users", id(w.get("userId")));
                out.add(row("id", w.get("id"), "workName", w.get("workName"), "userName", p.get("userName"),
                        "userScore", p.get("userScore"), "descriptions", w.get("descriptions"), "startRange", w.get("startRange"),
                        "endRange", w.get("endRange"), "distance", UserRoutes.distance(r.param("latitude"), r.param("longitude"),
                                w.get("latitude"), w.get("longitude")),
                        "followed", UserRoutes.followed(st, staffId, p.get("id")), "photo", p.get("photo"),
                        "startTime", w.get("startTime"), "endTime", w.get("endTime"), "createTime", w.get("createTime")));
            }
            sortList(out, r, "startRange");
            return Store.page(out, r);
        });
        s.route("api", "work/updateWork", r -> {
            r.user();
            Map<String, Object> w = st.byId("work", r.lng("id", 0));
            if (w == null) {
                throw new BackendServer.ApiError(0, "工作不存在");
            }
            w.put("status", r.lng("status", 6));
            if (r.lng("status", 6) == 6) {
                for (Map<String, Object> rc : st.where("receipt", "workId", w.get("id"))) {
                    if (id(rc.get("status")) == 3 || id(rc.get("status")) == 4) {
                        rc.put("status", 9L);
                    }
                }
            }
            return "取消成功";
        });
        s.route("api", "work/getTaxRate", r -> row("invoiceRate", InvoiceRoutes.taxRate(st)));
    }

    /** A work or team project row from the posting parameters. */
    static Map<String, Object> post(Req r, Map<String, Object> me) {
        Map<String, Object> w = row("userId", r.lng("userId", id(me.get("id"))));
        for (String k : WORK_FIELDS) {
            w.put(k, r.str(k, ""));
        }
        w.put("skillId", r.lng("skillId", 0));
        w.put("startTime", r.lng("startTime", 0));
        w.put("endTime", r.lng("endTime", 0));
        w.put("perCount", r.lng("perCount", 0));
        w.put("longitude", r.dbl("longitude", 0));
        w.put("latitude", r.dbl("latitude", 0));
        w.put("status", 1L);
        w.put("createTime", r.now());
        return w;
    }

    /** The detail of a work or team project (WorkDetailsBean). */
    static Map<String, Object> detail(Store st, Map<String, Object> w) {
        Map<String, Object> p = st.byId("users", id(w.get("userId")));
        Map<String, Object> m = new java.util.LinkedHashMap<>(w);
        m.put("staffCount", st.where("receipt", "workId", w.get("id")).stream().filter(rc -> id(rc.get("status")) != 9).count());
        m.put("userName", p.get("userName"));
        m.put("simple", p.get("simple"));
        m.put("photo", p.get("photo"));
        m.put("phone", p.get("phone"));
        m.put("keyWord", SkillRoutes.names(st, "keyword", w.get("keyWord")));
        m.put("special", SkillRoutes.names(st, "condition", w.get("special")));
        m.put("skillName", SkillRoutes.skillName(st, w.get("skillId")));
        return m;
    }

    /** Whether the staff has a receipt for the work that is not cancelled. */
    static boolean live(Store st, Object workId, long staffId) {
        for (Map<String, Object> rc : st.where("receipt", "workId", workId, "staffId", staffId)) {
            if (id(rc.get("status")) != 9) {
                return true;
            }
        }
        return false;
    }

    /** The list filters shared by the job and team-project lists. */
    static boolean matches(Req r, Map<String, Object> w, double pay, String lowKey, String highKey) {
        String name = r.str("workName", "");
        if (!name.isEmpty() && !String.valueOf(w.get("workName")).contains(name)) {
            return false;
        }
        if (!r.str("skill", "").isEmpty() && !Store.same(w.get("skillId"), r.param("skill"))) {
            return false;
        }
        if (!anyOf(r.str("keyword", ""), w.get("keyWord")) || !anyOf(r.str("condition", ""), w.get("special"))) {
            return false;
        }
        if (!r.str(lowKey, "").isEmpty() && pay < r.dbl(lowKey, 0) || !r.str(highKey, "").isEmpty() && pay > r.dbl(highKey, 0)) {
            return false;
        }
        long days = (id(w.get("endTime")) - id(w.get("startTime"))) / 86400 + 1;
        long from = r.lng("startTime", 0), to = r.lng("endTime", 0);
        if (from > 0 && (from < 100000 ? days < from : id(w.get("startTime")) < from)
                || to > 0 && (to < 100000 ? days > to : id(w.get("endTime")) > to)) {
            return false;
        }
        double km = UserRoutes.distance(r.param("latitude"), r.param("longitude"), w.get("latitude"), w.get("longitude"));
        return r.str("distance", "").isEmpty() || r.dbl("distance", 0) <= 0 || km <= r.dbl("distance", 0);
    }

    private static boolean anyOf(String wanted, Object have) {
        if (wanted.isEmpty()) {
            return true;
        }
        List<String> h = Arrays.asList(String.valueOf(have).split(","));
        for (String x : wanted.split(",")) {
            if (h.contains(x.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The sort choices of the job lists: sort = time, lately = distance, range = pay, score = publisher score. */
    static void sortList(List<Map<String, Object>> l, Req r, String payKey) {
        sort(l, r.str("sort", ""), "createTime");
        sort(l, r.str("range", ""), payKey);
        sort(l, r.str("lately", ""), "distance");
        sort(l, r.str("score", ""), "userScore");
    }

    static void sort(List<Map<String, Object>> l, String dir, String key) {
        if ("ASC".equals(dir)) {
            l.sort(Comparator.comparingDouble(m -> dbl(m.get(key))));
        } else if ("DESC".equals(dir)) {
            l.sort(Comparator.comparingDouble(m -> -dbl(m.get(key))));
        }
    }

    /** The staff's daily wage for a skill (any certified skill if that one is not). */
    static double wage(Store st, Object staffId, Object skillId) {
        List<Map<String, Object>> l = st.where("attestation", "userId", staffId, "skillId", skillId);
        if (l.isEmpty()) {
            l = st.where("attestation", "userId", staffId);
        }
        return l.isEmpty() ? 0 : dbl(l.get(0).get("startWages"));
    }
}
