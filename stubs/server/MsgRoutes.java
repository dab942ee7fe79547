// Stands in for the backend's push-message service: messages written on events, listed by recipient role
// (endpoints.md §12). Delivery to the device (JPush) is outside.
package server;

import java.util.Map;

public class MsgRoutes {

    /**
     * Writes a message for {@code toUserId}. Types 1-10 (service events) and 21 ("switch to staff") are read in
     * merchant mode (recipient 1); the others (11, 12, 14, 15) in staff mode (recipient 2).
     */
    public static void push(Store s, long toUserId, int type, String title, String content, long refId) {
        int recipient = type <= 10 || type == 21 ? 1 : 2;
        s.insert("pushmsg", Store.row("userId", toUserId, "recipient", recipient, "type", type, "title", title,
                "content", content, "refId", refId, "creatTime", System.currentTimeMillis() / 1000));
    }

    public static void register(BackendServer s) {
        s.route("api", "pushmsg/getpushBymsg", r -> {
            long userId = Store.id(r.user().get("id"));
            return Store.page(MoneyRoutes.newestFirst(
                    s.store.where("pushmsg", "userId", userId, "recipient", r.intp("recipient", 2))), r);
        });
    }
}
