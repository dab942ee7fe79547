// Stands in for the backend's social service: follows, showcase photos/videos ("elegant"), likes, favourites
// and 信币 purchases ("curiosities"), the discover page and the news list (endpoints.md §11).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SocialRoutes {

    static String skillName(Store s, long userId) {
        List<Map<String, Object>> a = s.where("attestation", "userId", userId);
        return a.isEmpty() ? "" : String.valueOf(a.get(0).get("skillName"));
    }

    static Map<String, Object> video(Map<String, Object> e) {
        return Store.row("id", e.get("id"), "videoName", e.get("videoName"),
                "videoCover", e.get("videoCover"), "currency", e.get("currency"),
                "curiosities", e.get("curiosities"), "fabulous", e.get("fabulous"));
    }

    static Map<String, Object> elegant(Req r, Store s) {
        Map<String, Object> e = s.byId("elegant", r.lng("elegantId", 0));
        if (e == null) {
            throw new BackendServer.ApiError(0, "作品不存在");
        }
        return e;
    }

    static void count(Map<String, Object> e, String key, int d) {
        e.put(key, Math.max(0, Store.num(e.get(key)) + d));
    }

    public static void register(BackendServer s) {
        Store st = s.store;
        s.route("api", "follow/addFollow", r -> {
            long me = Store.id(r.user().get("id"));
            long followed = r.lng("followed", 0);
            if (followed == 0 || st.byId("users", followed) == null) {
                throw new BackendServer.ApiError(0, "用户不存在");
            }
            if (st.where("follow", "userId", me, "followed", followed).isEmpty()) {
                st.insert("follow", Store.row("userId", me, "followed", followed, "type", r.intp("type", 2)));
            }
            return "";
        });
        s.route("api", "follow/delFollow", r -> {
            long me = Store.id(r.user().get("id"));
            Map<String, Object> f = ShopRoutes.mine(st, "follow", r.lng("id", 0), me, "未关注");
            st.table("follow").remove(f);
            return "";
        });
        s.route("api", "follow/getFollowList", r -> {
            long me = Store.id(r.user().get("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : MoneyRoutes.newestFirst(st.where("follow", "userId", me, "type", r.intp("type", 2)))) {
                Map<String, Object> u = st.byId("users", Store.id(f.get("followed")));
                if (u != null) {
                    out.add(Store.row("followed", u.get("id"), "userName", u.get("userName"), "photo", u.get("photo"),
                            "skillName", skillName(st, Store.id(u.get("id")))));
                }
            }
            return Store.page(out, r);
        });

        s.route("api", "elegant/addElegant", r -> {
            Map<String, Object> u = r.user();
            long staffId = r.lng("staffId", Store.id(u.get("id")));
            int classification = r.intp("classification", 1);
            String enclosure = r.str("enclosure", "");
            if (enclosure.isEmpty()) {
                throw new BackendServer.ApiError(0, "请上传作品", "请上传作品");
            }
            if (r.intp("type", 1) == 1) {
                for (String p : enclosure.split(",")) {
                    st.insert("elegant", Store.row("staffId", staffId, "classification", classification, "type", 1,
                            "enclosure", p, "photos", p, "createTime", r.now()));
                }
            } else {
                st.insert("elegant", Store.row("staffId", staffId, "classification", classification, "type", 2,
                        "enclosure", enclosure, "photos", r.str("videoCover", ""), "videoCover", r.str("videoCover", ""),
                        "videoName", r.str("videoName", ""), "currency", Math.max(0, r.intp("currency", 0)),
                        "fabulous", 0, "curiosities", 0, "report", 0, "createTime", r.now()));
            }
            return "";
        });
        s.route("api", "elegant/delElegant", r -> {
            long me = Store.id(r.user().get("id"));
            Map<String, Object> e = st.byId("elegant", r.lng("id", 0));
            if (e == null || Store.id(e.get("staffId")) != me) {
                throw new BackendServer.ApiError(0, "无法删除");
            }
            st.table("elegant").remove(e);
            return "";
        });
        s.route("api", "elegant/getStaffVideo", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : MoneyRoutes.newestFirst(st.where("elegant", "staffId", r.lng("staffId", 0),
                    "classification", r.intp("classification", 1), "type", 2))) {
                out.add(video(e));
            }
            return Store.page(out, r);
        });
        s.route("api", "elegant/getVideoInfo", r -> {
            long viewer = r.lng("staffId", 0);
            Map<String, Object> e = st.byId("elegant", r.lng("id", 0));
            if (e == null) {
                throw new BackendServer.ApiError(0, "视频不存在", Store.row("id", 0));
            }
            long owner = Store.id(e.get("staffId"));
            Map<String, Object> u = st.byId("users", owner);
            boolean bought = !st.where("curiosities", "staffId", viewer, "elegantId", e.get("id"), "type", 3).isEmpty();
            boolean fav = !st.where("curiosities", "staffId", viewer, "elegantId", e.get("id"), "type", 2).isEmpty();
            Map<String, Object> v = video(e);
            v.put("userId", owner);
            v.put("enclosure", e.get("enclosure"));
            v.put("classification", e.get("classification"));
            v.put("isfabulous", st.where("curiosities", "staffId", viewer, "elegantId", e.get("id"), "type", 1).isEmpty() ? 0 : 1);
            v.put("status", bought ? 2 : fav ? 1 : 0);
            v.put("userName", u == null ? "" : u.get("userName"));
            v.put("photo", u == null ? "" : u.get("photo"));
            v.put("simple", u == null || u.get("simple") == null ? "" : u.get("simple"));
            return v;
        });
        s.route("api", "elegant/report", r -> {
            r.user();
            Map<String, Object> e = st.byId("elegant", r.lng("id", 0));
            if (e == null) {
                throw new BackendServer.ApiError(0, "视频不存在");
            }
            count(e, "report", 1);
            return "";
        });

        s.route("api", "curiosities/addCuriosities", r -> {
            Map<String, Object> me = r.user();
            long viewer = Store.id(me.get("id"));
            int type = r.intp("type", 1);
            Map<String, Object> e = elegant(r, st);
            if (!st.where("curiosities", "staffId", viewer, "elegantId", e.get("id"), "type", type).isEmpty()) {
                throw new BackendServer.ApiError(0, type == 3 ? "已购买" : type == 2 ? "已收藏" : "已点赞");
            }
            if (type == 3) {
                int price = Store.num(e.get("currency"));
                long owner = Store.id(e.get("staffId"));
                if (owner == viewer) {
                    throw new BackendServer.ApiError(0, "不能购买自己的作品");
                }
                if (Store.num(me.get("currency")) < price) {
                    throw new BackendServer.ApiError(0, "信币不足");
                }
                me.put("currency", Store.num(me.get("currency")) - price);
                Map<String, Object> o = st.byId("users", owner);
                if (o != null) {
                    o.put("currency", Store.num(o.get("currency")) + price);
                }
            } else {
                count(e, type == 1 ? "fabulous" : "curiosities", 1);
            }
            st.insert("curiosities", Store.row("staffId", viewer, "elegantId", e.get("id"), "type", type, "createTime", r.now()));
            return "";
        });
        s.route("api", "curiosities/delCuriosities", r -> {
            long viewer = Store.id(r.user().get("id"));
            int type = r.intp("type", 1);
            Map<String, Object> e = elegant(r, st);
            List<Map<String, Object>> l = st.where("curiosities", "staffId", viewer, "elegantId", e.get("id"), "type", type);
            if (type == 3 || l.isEmpty()) {
                throw new BackendServer.ApiError(0, type == 1 ? "未点赞" : "未收藏");
            }
            st.table("curiosities").removeAll(l);
            count(e, type == 1 ? "fabulous" : "curiosities", -1);
            return "";
        });

        s.route("api", "find/getStaffVideo", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : MoneyRoutes.newestFirst(st.where("elegant", "type", 2))) {
                out.add(video(e));
            }
            return Store.page(out, r);
        });
        s.route("api", "find/getStaffIncomeNine", r -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> u : st.table("users")) {
                if (Store.dbl(u.get("income")) > 0) {
                    users.add(u);
                }
            }
            users.sort((a, b) -> Double.compare(Store.dbl(b.get("income")), Store.dbl(a.get("income"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : users.subList(0, Math.min(9, users.size()))) {
                out.add(Store.row("staffId", u.get("id"), "userName", u.get("userName"), "photo", u.get("photo"),
                        "staffWages", Store.dbl(u.get("income")), "skillName", skillName(st, Store.id(u.get("id"))),
                        "userScore", u.get("userScore")));
            }
            return out;
        });
        s.route("api", "startup/getNewsPageInfo", r -> {
            List<Map<String, Object>> l = st.where("news", "type", r.intp("type", 4));
            l.sort((a, b) -> Long.compare(Store.id(b.get("createTime")), Store.id(a.get("createTime"))));
            return Store.page(l, r);
        });
    }
}
