package support;

import java.util.List;
import java.util.Map;

/** Shared set-ups for the job tests, made through the endpoints the app calls. */
public final class Flows {

    private Flows() {
    }

    static long id(Object o) {
        return ((Number) o).longValue();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> first(Map<String, Object> reply) {
        return ((List<Map<String, Object>>) reply.get("data")).get(0);
    }

    /** A job posted by the employer (login data of codeLogin) as SendWorkActivity posts it: skill 101 (瓦工),
     *  keyword 1, condition 1, 200-300 a day, from yesterday to 3 days on; returns its id. */
    public static long postJob(AppTest t, Map<String, Object> employer, String workName) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String token = (String) employer.get("jwtToken");
        String userId = String.valueOf(id(employer.get("id")));
        t.call("api/work/addWork", token, "userId", userId, "workName", workName, "skillId", "101",
                "startTime", String.valueOf(now - 86400), "endTime", String.valueOf(now + 3 * 86400), "perCount", "2",
                "startRange", "200", "endRange", "300", "keyWord", "1", "special", "1", "descriptions", "砌墙抹灰",
                "address", "西安市新城区", "longitude", "108.95", "latitude", "34.27", "image1", "");
        return id(first(t.call("api/work/getUserWorkList", token, "userId", userId, "pageNum", "1")).get("id"));
    }

    /** The worker signs up for the job (receipt/addReceipt, status 4); returns the receipt id. */
    public static long signUp(AppTest t, Map<String, Object> worker, long workId) throws Exception {
        String token = (String) worker.get("jwtToken");
        String userId = String.valueOf(id(worker.get("id")));
        t.call("api/receipt/addReceipt", token, "workId", String.valueOf(workId), "userId", userId);
        return id(first(t.call("api/receipt/getWorkPageInfo", token, "userId", userId, "status", "4")).get("receiptId"));
    }

    /** The employer invites the worker (receipt/addReceiptByUser, status 3); returns the receipt id. */
    public static long invite(AppTest t, Map<String, Object> employer, long workId, Map<String, Object> worker) throws Exception {
        t.call("api/receipt/addReceiptByUser", (String) employer.get("jwtToken"), "workId", String.valueOf(workId),
                "staffId", String.valueOf(id(worker.get("id"))));
        return id(first(t.call("api/receipt/getWorkPageInfo", (String) worker.get("jwtToken"),
                "userId", String.valueOf(id(worker.get("id"))), "status", "3")).get("receiptId"));
    }

    /** The employer accepts a sign-up (or the worker an invitation): receipt status 5, the job is on. */
    public static void confirm(AppTest t, Map<String, Object> who, long receiptId) throws Exception {
        t.call("api/receipt/updateReceipt", (String) who.get("jwtToken"), "id", String.valueOf(receiptId), "status", "5");
    }

    /** A job of the employer with the worker signed up and accepted (status 5); returns the receipt id. */
    public static long hired(AppTest t, Map<String, Object> employer, Map<String, Object> worker, String workName) throws Exception {
        long receiptId = signUp(t, worker, postJob(t, employer, workName));
        confirm(t, employer, receiptId);
        return receiptId;
    }

    /** The worker clocks in today on the receipt as WorkingActivity's 打卡 posts it (8 hours, the given wage). */
    public static void clockIn(AppTest t, Map<String, Object> worker, long receiptId, String wages) throws Exception {
        t.call("api/attendance/addAttendance", (String) worker.get("jwtToken"), "staffId", String.valueOf(id(worker.get("id"))),
                "receiptId", String.valueOf(receiptId), "staffDuration", "8:0", "staffWages", wages, "locate", "34.27,108.95",
                "repair", "0");
    }

    /** The employer confirms every open attendance record of the receipt (attendance/userConfirm). */
    @SuppressWarnings("unchecked")
    public static void confirmDays(AppTest t, Map<String, Object> employer, long receiptId) throws Exception {
        String token = (String) employer.get("jwtToken");
        for (Map<String, Object> day : (List<Map<String, Object>>) t.call("api/attendance/getAbnormalAttendance", token,
                "workId", String.valueOf(receiptId)).get("data")) {
            t.call("api/attendance/userConfirm", token, "id", String.valueOf(id(day.get("id"))));
        }
    }

    /** Written early for the money and shop tests: the worker earns {@code wages} on a finished, settled job of the
     *  employer (hired, one clock-in, the employer confirms it and ends the job: receipt status 7), so the
     *  worker's balance grows by the wages; returns the receipt id. */
    public static long earnWages(AppTest t, Map<String, Object> employer, Map<String, Object> worker, String wages) throws Exception {
        long receiptId = hired(t, employer, worker, "结算工作");
        clockIn(t, worker, receiptId, wages);
        confirmDays(t, employer, receiptId);
        t.call("api/receipt/updateReceipt", (String) employer.get("jwtToken"), "id", String.valueOf(receiptId),
                "status", "7", "feedbackType", "3");
        return receiptId;
    }

    /** The worker signs up for training in skill 101 (瓦工) as PeiXunApplyActivity posts it; the stand-in confirms
     *  it at once and certifies the skill, which opens the worker home page's buttons. */
    public static void certify(AppTest t, Map<String, Object> worker) throws Exception {
        t.call("api/signup/addaddSigup", (String) worker.get("jwtToken"), "userId", String.valueOf(id(worker.get("id"))),
                "skillId", "101", "learningTime", "2026-01-01", "province", "1", "city", "1", "area", "1", "skilled", "2");
    }

    /** A team project posted by the employer as SendWorkActivity (inputType 2) posts it: category 301 (土建劳务),
     *  keyword 12, condition 5, 50-80 万元, from yesterday to 30 days on; returns its id. */
    public static long postTeamWork(AppTest t, Map<String, Object> employer, String workName) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String token = (String) employer.get("jwtToken");
        String userId = String.valueOf(id(employer.get("id")));
        t.call("api/teamwork/addTeamWork", token, "userId", userId, "workName", workName, "skillId", "301",
                "startTime", String.valueOf(now - 86400), "endTime", String.valueOf(now + 30 * 86400), "perCount", "10",
                "startCost", "50", "endCost", "80", "keyWord", "12", "special", "5", "descriptions", "主体结构施工",
                "address", "西安市雁塔区", "longitude", "108.96", "latitude", "34.22", "image1", "");
        return id(first(t.call("api/teamwork/getUserTeamWorkPageInfo", token, "userId", userId, "status", "2",
                "pageNum", "1")).get("id"));
    }

    /** Sets the user's pay password by SMS code as SettingPayPassWordActivity sends it (md5, chars 8-24). */
    public static void setPayPassword(AppTest t, Map<String, Object> user, String password) throws Exception {
        String phone = String.valueOf(user.get("phone"));
        t.call("api/users/registerCode", null, "phone", phone);
        t.call("api/users/updatePayment", (String) user.get("jwtToken"), "phone", phone, "code", t.server.lastSmsCode(phone),
                "newPayment", utils.MD5Util.MD5(password).substring(8, 24).toLowerCase());
    }

    /** The worker signs up for training in a skill (signup/addaddSigup, as PeiXunApplyActivity sends it),
     *  which certifies the skill; returns the attestation id. */
    public static long certified(AppTest t, Map<String, Object> worker, long skillId) throws Exception {
        String token = (String) worker.get("jwtToken");
        String userId = String.valueOf(id(worker.get("id")));
        t.call("api/signup/addaddSigup", token, "userId", userId, "skillId", String.valueOf(skillId),
                "learningTime", "2024-01-01", "province", "610000", "city", "610102", "area", "610100", "skilled", "2");
        return id(first(t.call("api/attestation/getAttestationList", token, "userId", userId)).get("id"));
    }

    /** A showcase video on the owner's personal card (elegant/addElegant type 2, as SendVideoActivity posts it);
     *  price in 信币; returns its id. */
    public static long video(AppTest t, Map<String, Object> owner, String name, int price) throws Exception {
        String token = (String) owner.get("jwtToken");
        String userId = String.valueOf(id(owner.get("id")));
        t.call("api/elegant/addElegant", token, "staffId", userId, "enclosure", "upload/v.mp4", "classification", "1",
                "type", "2", "videoCover", "upload/c.png", "videoName", name, "currency", String.valueOf(price));
        return id(first(t.call("api/elegant/getStaffVideo", token, "staffId", userId, "classification", "1")).get("id"));
    }

    /** A showcase photo on the owner's personal card (elegant/addElegant type 1, as SendPictureActivity posts it). */
    public static void photo(AppTest t, Map<String, Object> owner, String path) throws Exception {
        t.call("api/elegant/addElegant", (String) owner.get("jwtToken"), "staffId", String.valueOf(id(owner.get("id"))),
                "enclosure", path, "classification", "1", "type", "1");
    }
    /** A service order posted by the employer as MerServiceFrt posts it (skill 1 保洁, tomorrow, the amount given);
     *  it waits for its payment (status 1); returns its id. */
    public static long postService(AppTest t, Map<String, Object> employer, String range) throws Exception {
        Map<String, Object> r = t.call("api/services/addServices", (String) employer.get("jwtToken"),
                "userId", String.valueOf(id(employer.get("id"))), "orderName", "保洁", "skillId", "1",
                "startTime", String.valueOf(System.currentTimeMillis() / 1000 + 86400), "range", range,
                "descriptions", "打扫两居室", "address", "西安市新城区", "longitude", "108.95", "latitude", "34.27");
        return id(((Map<?, ?>) r.get("data")).get("id"));
    }

    /** A service order of 100 paid from the employer's balance (earned as the funder's worker, pay password 123456)
     *  as PaymentCodeActivity pays it: it is in the grab pool (status 3); returns its id. */
    public static long paidService(AppTest t, Map<String, Object> employer, Map<String, Object> funder) throws Exception {
        earnWages(t, funder, employer, "500");
        setPayPassword(t, employer, "123456");
        long serviceId = postService(t, employer, "100");
        t.call("api/reorder/payOrder", (String) employer.get("jwtToken"), "orderType", "2", "type", "0",
                "id", String.valueOf(serviceId), "payment", utils.MD5Util.MD5("123456").substring(8, 24).toLowerCase());
        return serviceId;
    }

    /** A paid service order of the employer grabbed by the worker (status 4); returns the order id. */
    public static long grabbedService(AppTest t, Map<String, Object> employer, Map<String, Object> funder,
                                      Map<String, Object> worker) throws Exception {
        long serviceId = paidService(t, employer, funder);
        String token = (String) worker.get("jwtToken");
        String staffId = String.valueOf(id(worker.get("id")));
        t.call("api/servicesorder/addServicesOrder", token, "servicesId", String.valueOf(serviceId), "staffId", staffId);
        return id(first(t.call("api/servicesorder/getServicesPageInfo", token, "staffId", staffId, "pageNum", "1")).get("orderId"));
    }
}
