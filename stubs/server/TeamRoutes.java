// Part of the backend stand-in: team (labour) projects (teamwork/*) and team cards (team/*).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.Store.dbl;
import static server.Store.id;
import static server.Store.row;

public class TeamRoutes {

    public static void register(BackendServer s) {
        Store st = s.store;
        s.route("api", "teamwork/addTeamWork", r -> {
            Map<String, Object> w = WorkRoutes.post(r, r.user());
            w.put("startCost", r.dbl("startCost", 0));
            w.put("endCost", r.dbl("endCost", 0));
            w.put("status", 2L);
            st.insert("teamwork", w);
            return "发布成功";
        });
        s.route("api", "teamwork/getUserTeamWorkPageInfo", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : st.where("teamwork", "userId", r.lng("userId", 0), "status", r.lng("status", 2))) {
                out.add(item(st, r, w));
            }
            out.sort(Comparator.comparingLong(m -> -id(m.get("id"))));
            return Store.page(out, r);
        });
        s.route("api", "teamwork/updateTeamWork", r -> {
            r.user();
            Map<String, Object> w = st.byId("teamwork", r.lng("id", 0));
            if (w == null) {
                throw new BackendServer.ApiError(0, "项目不存在");
            }
            w.put("status", r.lng("status", 4));
            return "成功";
        });
        s.route("api", "teamwork/getTeamWorkPageInfo", r -> {
            r.user();
            long staffId = r.lng("staffId", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : st.where("teamwork", "status", 2)) {
                if (Store.same(w.get("userId"), staffId) || WorkRoutes.live(st, w.get("id"), staffId)
                        || !WorkRoutes.matches(r, w, dbl(w.get("startCost")), "startCost", "endCost")) {
                    continue;
                }
                Map<String, Object> m = item(st, r, w);
                m.put("followed", UserRoutes.followed(st, staffId, w.get("userId")));
                out.add(m);
            }
            out.sort(Comparator.comparingLong(m -> -id(m.get("id"))));
            WorkRoutes.sortList(out, r, "startRange");
            return Store.page(out, r);
        });
        s.route("api", "teamwork/getTeamWorkInfo", r -> {
            r.user();
            Map<String, Object> w = st.byId("teamwork", r.lng("id", 0));
            if (w == null) {
                throw new BackendServer.ApiError(0, "项目不存在");
            }
            Map<String, Object> m = WorkRoutes.detail(st, w);
            m.put("startRange", w.get("startCost"));
            m.put("endRange", w.get("endCost"));
            return m;
        });
        s.route("api", "team/getTeamClass", r -> {
            r.user();
            Map<String, Object> t = st.byId("team", r.lng("id", 0));
            if (t == null) {
                throw new BackendServer.ApiError(0, "暂无班组");
            }
            List<Map<String, Object>> certs = new ArrayList<>();
            List<Map<String, Object>> photos = new ArrayList<>();
            for (Map<String, Object> u : st.where("users", "teamId", t.get("id"))) {
                certs.addAll(UserRoutes.certificates(st, u.get("id")));
                photos.addAll(UserRoutes.photos(st, u.get("id"), 3));
            }
            List<Object> out = new ArrayList<>();
            out.add(row("name", t.get("name"), "score", UserRoutes.get(st, t.get("userId"), "userScore", 5L),
                    "introduce", t.get("introduce"), "userId", t.get("userId"), "photo", t.get("photo"),
                    "certificateList", certs, "elegantsList", photos));
            return out;
        });
        s.route("api", "team/updateTeam", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> t = st.byId("team", r.lng("id", 0));
            if (t == null) {
                throw new BackendServer.ApiError(0, "暂无班组", "暂无班组");
            }
            if (!Store.same(t.get("userId"), me.get("id"))) {
                throw new BackendServer.ApiError(0, "只有班组长可以修改", "只有班组长可以修改");
            }
            if (r.param("teamName") != null) {
                t.put("name", r.param("teamName"));
                for (Map<String, Object> u : st.where("users", "teamId", t.get("id"))) {
                    u.put("teamName", r.param("teamName"));
                }
            }
            if (r.param("photo") != null) {
                t.put("photo", r.param("photo"));
            }
            if (r.param("introduce") != null) {
                t.put("introduce", r.param("introduce"));
            }
            return "修改成功";
        });
    }

    /** A team project list row (MerFindBean / FindWorkBean). */
    private static Map<String, Object> item(Store st, Req r, Map<String, Object> w) {
        Map<String, Object> p = st.byId("users", id(w.get("userId")));
        return row("id", w.get("id"), "workName", w.get("workName"), "startTime", w.get("startTime"), "endTime", w.get("endTime"),
                "estimateDay", (id(w.get("endTime")) - id(w.get("startTime"))) / 86400, "startRange", w.get("startCost"),
                "endRange", w.get("endCost"), "userName", p.get("userName"),
                "distance", UserRoutes.distance(r.param("latitude"), r.param("longitude"), w.get("latitude"), w.get("longitude")),
                "descriptions", w.get("descriptions"), "userScore", p.get("userScore"), "photo", p.get("photo"),
                "createTime", w.get("createTime"));
    }
}
