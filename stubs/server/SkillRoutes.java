// Part of the backend stand-in: the skill tree with keywords/conditions, certified skills (attestation/*),
// training sign-ups and the area tree (signup/*), and worker locations (location/*).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.Store.id;
import static server.Store.row;

public class SkillRoutes {

    public static void register(BackendServer s) {
        Store st = s.store;
        s.route("api", "skill/getSkillTypes", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : st.where("skill", "parentId", 0, "type", r.lng("type", 1))) {
                List<Object> skills = new ArrayList<>();
                for (Map<String, Object> k : st.where("skill", "parentId", c.get("id"))) {
                    skills.add(row("id", k.get("id"), "name", k.get("name")));
                }
                out.add(row("name", c.get("name"), "skillResultList", skills));
            }
            return out;
        });
        s.route("api", "skill/getSkillNameById", r -> {
            List<Object> out = new ArrayList<>();
            out.add(row("condition", conditions(st, r.lng("id", -1)), "keyword", pairs(st.where("keyword", "skillId", r.lng("id", -1)))));
            return out;
        });
        s.route("api", "skillword/addSkillWord", r -> {
            r.user();
            String word = r.str("keyWord", "").trim();
            long skillId = r.lng("skillId", 0);
            if (word.isEmpty() || st.byId("skill", skillId) == null) {
                throw new BackendServer.ApiError(0, "请选择技能");
            }
            if (!st.where("keyword", "skillId", skillId, "name", word).isEmpty()) {
                throw new BackendServer.ApiError(0, "关键词已存在");
            }
            st.insert("keyword", row("skillId", skillId, "name", word));
            return "添加成功";
        });
        s.route("api", "skill/getSkill", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> k : st.where("skill", "type", r.lng("type", 1))) {
                if (id(k.get("parentId")) != 0) {
                    out.add(row("id", k.get("id"), "name", k.get("name"), "keyword", pairs(st.where("keyword", "skillId", k.get("id"))),
                            "condition", conditions(st, id(k.get("id")))));
                }
            }
            return out;
        });
        s.route("api", "skill/getServicesSkill", r -> {
            Map<String, Object> o = st.table("serviceOption").isEmpty() ? row() : st.table("serviceOption").get(0);
            return row("serviceSkill", st.table("serviceSkill"), "amount", o.getOrDefault("amount", new ArrayList<>()),
                    "timeSolt", o.getOrDefault("timeSolt", "8-18"), "distance", o.getOrDefault("distance", new ArrayList<>()));
        });
        s.route("api", "attestation/getAttestationList", r -> {
            r.user();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : st.where("attestation", "userId", r.lng("userId", 0))) {
                out.add(row("id", a.get("id"), "skillName", a.get("skillName"), "startWages", a.get("startWages"), "enclosure", a.get("enclosure")));
            }
            return out;
        });
        s.route("api", "attestation/updateAttestation", r -> {
            r.user();
            Map<String, Object> a = st.byId("attestation", r.lng("id", 0));
            if (a == null) {
                throw new BackendServer.ApiError(0, "技能不存在", "技能不存在");
            }
            a.put("startWages", r.dbl("startWages", 0));
            Map<String, Object> u = st.byId("users", id(a.get("userId")));
            if (u != null) {
                u.put("skill", r.str("startWages", ""));
            }
            return "修改成功";
        });
        s.route("api", "signup/getAreaList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : st.where("area", "parentId", 0)) {
                List<Object> cities = new ArrayList<>();
                for (Map<String, Object> c : st.where("area", "parentId", p.get("id"))) {
                    cities.add(row("id", c.get("id"), "name", c.get("name"), "areaList", pairs(st.where("area", "parentId", c.get("id")))));
                }
                out.add(row("id", p.get("id"), "name", p.get("name"), "cityList", cities));
            }
            return out;
        });
        s.route("api", "signup/addaddSigup", r -> {
            r.user();
            long userId = r.lng("userId", 0);
            long skillId = r.lng("skillId", 0);
            if (st.byId("users", userId) == null || st.byId("skill", skillId) == null) {
                throw new BackendServer.ApiError(0, "请选择技能");
            }
            // no one at the training centre to confirm it: the sign-up is confirmed and the skill certified at once
            st.insert("signup", row("userId", userId, "skillId", skillId, "learningTime", r.str("learningTime", ""),
                    "province", r.lng("province", 0), "city", r.lng("city", 0), "area", r.lng("area", 0),
                    "skilled", r.lng("skilled", 1), "applyStatus", 2L, "replyContent", "报名已确认，请按时参加培训",
                    "contacts", "培训中心", "contactNumber", "02988888888",
                    "createTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
            if (st.where("attestation", "userId", userId, "skillId", skillId).isEmpty()) {
                st.insert("attestation", row("userId", userId, "skillId", skillId, "skillName", skillName(st, skillId),
                        "startWages", 0.0, "status", 2L, "enclosure", ""));
            }
            return "报名成功";
        });
        s.route("api", "signup/getSigupByStaffId", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : st.where("signup", "userId", r.lng("staffId", 0))) {
                out.add(0, row("createTime", g.get("createTime"), "applyStatus", g.get("applyStatus"),
                        "skillName", skillName(st, g.get("skillId")), "province", names(st, "area", g.get("province")),
                        "area", names(st, "area", g.get("area")), "city", names(st, "area", g.get("city")),
                        "replyContent", g.get("replyContent"), "contacts", g.get("contacts"), "contactNumber", g.get("contactNumber")));
            }
            return Store.page(out, r);
        });
        s.route("api", "location/addUserLocation", r -> {
            Map<String, Object> u = st.byId("users", r.lng("staffId", id(r.user().get("id"))));
            if (u == null) {
                throw new BackendServer.ApiError(0, "用户不存在");
            }
            u.put("location", r.str("location", ""));
            u.put("longitude", r.dbl("longitude", 0));
            u.put("latitude", r.dbl("latitude", 0));
            return "";
        });
        s.route("api", "location/getUserLocation", r -> {
            r.user();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : st.where("users", "staffStatus", 2)) {
                double km = UserRoutes.distance(r.param("latitude"), r.param("longitude"), u.get("latitude"), u.get("longitude"));
                if (Store.dbl(u.get("latitude")) != 0 && km <= 20) {
                    out.add(row("latitude", u.get("latitude"), "longitude", u.get("longitude")));
                }
            }
            return out;
        });
    }

    /** The conditions of a skill: the global ones (skillId 0) and its own. */
    private static List<Object> conditions(Store st, long skillId) {
        List<Object> out = pairs(st.where("condition", "skillId", 0));
        if (skillId > 0) {
            out.addAll(pairs(st.where("condition", "skillId", skillId)));
        }
        return out;
    }

    private static List<Object> pairs(List<Map<String, Object>> l) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : l) {
            out.add(row("id", m.get("id"), "name", m.get("name")));
        }
        return out;
    }

    static String skillName(Store st, Object skillId) {
        Map<String, Object> k = st.byId("skill", id(skillId));
        return k == null ? "" : (String) k.get("name");
    }

    /** The names of comma-joined ids of a table, comma-joined ("" for none). */
    static String names(Store st, String table, Object ids) {
        List<String> out = new ArrayList<>();
        for (String i : String.valueOf(ids == null ? "" : ids).split(",")) {
            Map<String, Object> m = i.trim().isEmpty() ? null : st.byId(table, id(i));
            if (m != null) {
                out.add((String) m.get("name"));
            }
        }
        return String.join(",", out);
    }
}
