// Part of the backend stand-in: accounts (SMS code, login, passwords, profile, cards) and app versions.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Store.dbl;
import static server.Store.id;
import static server.Store.row;

public class UserRoutes {

    public static void register(BackendServer s) {
        Store st = s.store;
        s.route("api", "users/registerCode", r -> {
            s.newSmsCode(r.str("phone", ""));
            return new BackendServer.Reply("", "msg", "发送成功");
        });
        s.route("api", "users/login", r -> {
            String phone = r.str("phone", "");
            Map<String, Object> u = byPhone(st, phone);
            if ("Code".equals(r.param("loginType"))) {
                checkCode(s, phone, r.param("code"));
                if (u == null) {
                    u = newUser(st, phone, r.now());
                }
            } else if (u == null) {
                throw new BackendServer.ApiError(0, "用户不存在");
            } else if ("".equals(u.get("password")) || !u.get("password").equals(r.param("password"))) {
                throw new BackendServer.ApiError(0, "密码错误");
            }
            u.put("token", UUID.randomUUID().toString().replace("-", ""));
            u.put("registrationID", r.str("registrationID", ""));
            return row("id", u.get("id"), "jwtToken", u.get("token"), "phone", u.get("phone"), "srcUrl", u.get("photo"),
                    "userName", u.get("userName"), "pass", !"".equals(u.get("password")));
        });
        s.route("api", "users/updateUser", r -> {
            r.user();
            Map<String, Object> u = st.byId("users", r.lng("id", 0));
            if (u == null) {
                throw new BackendServer.ApiError(0, "用户不存在", "用户不存在");
            }
            for (String k : new String[]{"password", "userName", "photo", "introduce", "simple"}) {
                if (r.param(k) != null) {
                    u.put(k, r.param(k));
                }
            }
            if (r.param("staffStatus") != null) {
                u.put("staffStatus", r.lng("staffStatus", 1));
            }
            if (r.param("applyStatus") != null) {
                // no admin to review the application: "applied" (2) is approved (3) at once
                long a = r.lng("applyStatus", 1);
                u.put("applyStatus", a == 2 ? 3L : a);
            }
            return "修改成功";
        });
        s.route("api", "users/getUserInfo", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> u = r.param("phone") != null ? byPhone(st, r.param("phone")) : null;
            return info(u != null ? u : me);
        });
        s.route("api", "users/verifyPassword", r -> {
            r.user();
            Map<String, Object> u = st.byId("users", r.lng("id", 0));
            if (u == null || "".equals(u.get("password")) || !u.get("password").equals(r.param("password"))) {
                throw new BackendServer.ApiError(0, "密码错误");
            }
            return "";
        });
        s.route("api", "users/updatePhone", r -> {
            r.user();
            Map<String, Object> u = st.byId("users", r.lng("id", 0));
            String phone = r.str("phone", "");
            checkCode(s, phone, r.param("code"));
            if (byPhone(st, phone) != null) {
                throw new BackendServer.ApiError(0, "该手机号已注册");
            }
            if (u == null) {
                throw new BackendServer.ApiError(0, "用户不存在");
            }
            u.put("phone", phone);
            return "";
        });
        s.route("api", "users/updatePassWord", r -> {
            r.user();
            Map<String, Object> u = byPhone(st, r.str("phone", ""));
            if (u == null || !u.get("password").equals(r.param("oldPassword"))) {
                throw new BackendServer.ApiError(0, "旧密码错误");
            }
            u.put("password", r.str("newPassword", ""));
            return "";
        });
        s.route("api", "users/updatePayment", r -> {
            r.user();
            Map<String, Object> u = byPhone(st, r.str("phone", ""));
            if (u == null) {
                throw new BackendServer.ApiError(0, "用户不存在");
            }
            if (r.param("oldPayment") != null) {
                if (!u.get("payPassword").equals(r.param("oldPayment"))) {
                    throw new BackendServer.ApiError(0, "旧密码错误");
                }
            } else {
                checkCode(s, r.str("phone", ""), r.param("code"));
            }
            u.put("payPassword", r.str("newPayment", ""));
            return "";
        });
        s.route("api", "users/forgetPassWord", r -> {
            String phone = r.str("phone", "");
            checkCode(s, phone, r.param("code"));
            Map<String, Object> u = byPhone(st, phone);
            if (u == null) {
                throw new BackendServer.ApiError(0, "用户不存在");
            }
            u.put("password", r.str("password", ""));
            return "";
        });
        s.route("api", "users/getUserBalance", r -> {
            r.user();
            Map<String, Object> u = st.byId("users", r.lng("userId", 0));
            return row("balance", u == null ? 0.0 : dbl(u.get("balance")));
        });
        s.route("api", "users/getMyCard", r -> card(st, r, false));
        s.route("api", "users/getUserCard", r -> card(st, r, true));
        s.route("api", "versions/getVersions", r -> {
            List<Map<String, Object>> l = st.where("versions", "type", r.lng("type", 1));
            return l.isEmpty() ? row("versions", "", "appUrl", "", "appCode", 0, "replace", 0, "content", "") : l.get(l.size() - 1);
        });
    }

    static Map<String, Object> byPhone(Store st, String phone) {
        List<Map<String, Object>> l = st.where("users", "phone", phone);
        return l.isEmpty() ? null : l.get(0);
    }

    static void checkCode(BackendServer s, String phone, String code) {
        if (code == null || !code.equals(s.lastSmsCode(phone))) {
            throw new BackendServer.ApiError(0, "验证码错误");
        }
    }

    static Map<String, Object> newUser(Store st, String phone, long now) {
        return st.insert("users", row("phone", phone, "password", "", "payPassword", "",
                "userName", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "photo", "",
                "balance", 0.0, "currency", 0L, "income", 0.0, "expenditure", 0.0, "deposit", 0.0, "record", 0.0,
                "applyStatus", 1L, "staffStatus", 2L, "userType", 1L, "userStatus", 4L, "teamId", 0L, "teamName", "",
                "userScore", 5L, "skill", "", "sex", "1", "age", 0L, "nation", "", "workYear", "", "province", "",
                "introduce", "", "simple", "", "socialStatus", 1L, "longitude", 0.0, "latitude", 0.0,
                "location", "", "createTime", now, "token", ""));
    }

    static Map<String, Object> info(Map<String, Object> u) {
        Map<String, Object> m = new java.util.LinkedHashMap<>(u);
        m.remove("password");
        m.remove("payPassword");
        m.remove("token");
        m.remove("registrationID");
        return m;
    }

    /** Name of a user, "" for none. */
    static String name(Store st, Object userId) {
        Map<String, Object> u = st.byId("users", id(userId));
        return u == null ? "" : (String) u.get("userName");
    }

    static Object get(Store st, Object userId, String key, Object def) {
        Map<String, Object> u = st.byId("users", id(userId));
        return u == null || u.get(key) == null ? def : u.get(key);
    }

    /** Id of the viewer's follow record of the owner, 0 if none. */
    static long followed(Store st, Object viewer, Object owner) {
        List<Map<String, Object>> l = st.where("follow", "userId", viewer, "followed", owner);
        return l.isEmpty() ? 0 : id(l.get(0).get("id"));
    }

    /** Km between two points (0 when a point is unknown). */
    static double distance(Object lat1, Object lon1, Object lat2, Object lon2) {
        double a = dbl(lat1), b = dbl(lon1), c = dbl(lat2), d = dbl(lon2);
        if ((a == 0 && b == 0) || (c == 0 && d == 0)) {
            return 0;
        }
        double p = Math.PI / 180;
        double h = Math.pow(Math.sin((c - a) * p / 2), 2) + Math.cos(a * p) * Math.cos(c * p) * Math.pow(Math.sin((d - b) * p / 2), 2);
        return Math.round(12742 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
    }

    static List<Map<String, Object>> certificates(Store st, Object userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : st.where("attestation", "userId", userId)) {
            out.add(row("skillName", a.get("skillName"), "startWages", a.get("startWages"), "status", a.get("status"),
                    "enclosure", a.get("enclosure")));
        }
        return out;
    }

    static List<Map<String, Object>> photos(Store st, Object staffId, int classification) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : st.where("elegant", "staffId", staffId, "type", 1, "classification", classification)) {
            out.add(row("id", e.get("id"), "photos", e.get("photos") != null ? e.get("photos") : e.get("enclosure"), "type", e.get("type")));
        }
        return out;
    }

    private static Object card(Store st, Req r, boolean company) {
        r.user();
        Map<String, Object> u = st.byId("users", r.lng("id", 0));
        if (u == null) {
            throw new BackendServer.ApiError(0, "用户不存在");
        }
        String name = (String) u.get("userName");
        String intro = (String) u.get("simple");
        if (company) {
            List<Map<String, Object>> e = st.where("enterprise", "userId", u.get("id"));
            if (!e.isEmpty() && e.get(0).get("certificate") != null && !"".equals(e.get(0).get("certificate"))) {
                name = (String) e.get(0).get("certificate");
            }
            intro = "".equals(u.get("introduce")) ? intro : (String) u.get("introduce");
        }
        List<Object> out = new ArrayList<>();
        out.add(row("id", u.get("id"), "followed", followed(st, r.lng("userId", 0), u.get("id")), "name", name,
                "photo", u.get("photo"), "score", u.get("userScore"), "sex", u.get("sex"), "socialStatus", u.get("socialStatus"),
                "age", u.get("age"), "nation", u.get("nation"), "workYear", u.get("workYear"), "province", u.get("province"),
                "introduce", intro, "certificateList", certificates(st, u.get("id")),
                "elegantsList", photos(st, u.get("id"), company ? 2 : 1)));
        return out;
    }
}
