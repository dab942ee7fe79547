// Stands in for the backend's shop service: catalogue, comments, cart, shipping addresses, orders, payment
// and after-sales (endpoints.md §16-§19). No one ships orders in the client: a paid order counts as shipped
// once shipDelay seconds have passed (checked whenever orders are read or changed).
package server;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopRoutes {

    /** Seconds from payment until the order counts as shipped (status 2 -> 3). */
    public static long shipDelay = 60;

    static final Gson GSON = new Gson();

    static BackendServer.ApiError err(String msg) {
        return new BackendServer.ApiError(0, msg);
    }

    static Map<String, Object> goods(Store st, long id) {
        Map<String, Object> g = st.byId("goods", id);
        if (g == null) {
            throw err("商品不存在");
        }
        return g;
    }

    /** The chosen values of a spec JSON ([{"type":..,"value":..}]) in the goods' spec order, joined by ","; null if incomplete or unknown. */
    @SuppressWarnings("unchecked")
    static String specKey(Map<String, Object> g, String spec) {
        Map<String, String> chosen = new LinkedHashMap<>();
        try {
            for (Map<String, Object> m : (List<Map<String, Object>>) GSON.fromJson(spec, List.class)) {
                chosen.put(String.valueOf(m.get("type")), String.valueOf(m.get("value")));
            }
        } catch (RuntimeException e) {
            return null;
        }
        List<String> values = new ArrayList<>();
        for (Map<String, Object> t : (List<Map<String, Object>>) g.get("specType")) {
            String v = chosen.get(String.valueOf(t.get("name")));
            boolean known = false;
            for (Map<String, Object> val : (List<Map<String, Object>>) t.get("value")) {
                known |= String.valueOf(val.get("name")).equals(v);
            }
            if (!known) {
                return null;
            }
            values.add(v);
        }
        return String.join(",", values);
    }

    /** {price, originalPrice} of a spec combination. */
    @SuppressWarnings("unchecked")
    static double[] specPrice(Map<String, Object> g, String key) {
        for (Map<String, Object> p : (List<Map<String, Object>>) g.get("specPrices")) {
            if (String.valueOf(p.get("spec")).equals(key)) {
                return new double[]{Store.dbl(p.get("price")), Store.dbl(p.get("originalPrice"))};
            }
        }
        return new double[]{Store.dbl(g.get("price")), Store.dbl(g.get("originalPrice"))};
    }

    static String checkedSpec(Map<String, Object> g, String spec) {
        String key = specKey(g, spec);
        if (key == null) {
            throw err("请选择属性");
        }
        return key;
    }

    /** Freight in yuan for one order line sent to the city {@code airCode} (an area-tree city id): 0 free, -1 not sold there. */
    static int freight(Store st, String airCode) {
        if (airCode == null || airCode.trim().isEmpty()) {
            return 0;
        }
        String name = SkillRoutes.names(st, "area", Store.id(airCode));
        Object fallback = 0;
        for (Map<String, Object> rule : st.table("freightRule")) {
            if (!name.isEmpty() && name.equals(rule.get("cityName"))) {
                return Store.num(rule.get("freight"));
            }
            if ("".equals(rule.get("cityName"))) {
                fallback = rule.get("freight");
            }
        }
        return Store.num(fallback);
    }

    static Map<String, Object> mine(Store st, String table, long id, long userId, String missing) {
        Map<String, Object> row = st.byId(table, id);
        if (row == null || Store.id(row.get("userId")) != userId) {
            throw err(missing);
        }
        return row;
    }

    static long me(Req r) {
        return Store.id(r.user().get("id"));
    }

    static List<Map<String, Object>> details(Store st, Object orderId) {
        return st.where("goodsOrderDetail", "orderId", orderId);
    }

    /** Paid orders older than shipDelay become "to receive". */
    static void ship(Store st, long now) {
        for (Map<String, Object> o : st.where("goodsOrder", "status", 2)) {
            if (Store.id(o.get("payTime")) + shipDelay <= now) {
                o.put("status", 3);
                for (Map<String, Object> d : details(st, o.get("id"))) {
                    d.put("deliveryTime", now);
                }
            }
        }
    }

    /** Gives back the reserved stock of an order (and its sales when it was paid). */
    static void release(Store st, Map<String, Object> o, boolean paid) {
        for (Map<String, Object> d : details(st, o.get("id"))) {
            Map<String, Object> g = st.byId("goods", Store.id(d.get("goodsId")));
            if (g != null) {
                int n = Store.num(d.get("buyNumber"));
                g.put("inventoryint", Store.num(g.get("inventoryint")) + n);
                if (paid) {
                    g.put("salesCount", Math.max(0, Store.num(g.get("salesCount")) - n));
                }
            }
        }
    }

    /** Order of a detail id that belongs to the caller. */
    static Map<String, Object> orderOfDetail(Store st, Req r, String param) {
        Map<String, Object> d = st.byId("goodsOrderDetail", r.lng(param, 0));
        if (d == null) {
            throw err("订单不存在");
        }
        ship(st, r.now());
        return mine(st, "goodsOrder", Store.id(d.get("orderId")), me(r), "订单不存在");
    }

    static List<Map<String, Object>> detailRows(Store st, Object orderId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : details(st, orderId)) {
            out.add(Store.row("detailId", d.get("id"), "addTime", d.get("addTime"), "deliveryTime", d.get("deliveryTime"),
                    "title", d.get("title"), "images", d.get("images"), "price", d.get("price"),
                    "buyNumber", d.get("buyNumber"), "spec", d.get("spec"), "freight", d.get("freight")));
        }
        return out;
    }

    /** Creates an order (status 1) from lines {goods, specJson, specKey, number, note}; reserves the stock. */
    static Map<String, Object> order(Store st, long userId, Map<String, Object> addr, List<Object[]> lines, long now) {
        int freight = freight(st, String.valueOf(addr.get("city")));
        for (Object[] l : lines) {
            Map<String, Object> g = (Map<String, Object>) l[0];
            int n = (Integer) l[3];
            if (n < 1) {
                throw err("购买数量有误");
            }
            if (Store.num(g.get("inventoryint")) < n) {
                throw err(g.get("title") + " 库存不足");
            }
            if (freight < 0) {
                throw err(g.get("title") + " 此商品不再售卖");
            }
        }
        Map<String, Object> o = st.insert("goodsOrder", Store.row("userId", userId, "addressId", addr.get("id"),
                "name", addr.get("name"), "tel", addr.get("tel"), "provinceName", addr.get("provinceName"),
                "cityName", addr.get("cityName"), "countyName", addr.get("countyName"), "address", addr.get("address"),
                "status", 1, "payTime", 0, "createTime", now));
        o.put("orderNO", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now * 1000)) + o.get("id"));
        double total = 0;
        for (Object[] l : lines) {
            Map<String, Object> g = (Map<String, Object>) l[0];
            int n = (Integer) l[3];
            double price = specPrice(g, (String) l[2])[0];
            total += price * n + freight;
            g.put("inventoryint", Store.num(g.get("inventoryint")) - n);
            st.insert("goodsOrderDetail", Store.row("orderId", o.get("id"), "goodsId", g.get("id"), "title", g.get("title"),
                    "images", g.get("images"), "price", price, "buyNumber", n, "spec", l[1], "freight", freight,
                    "userNote", l[4], "addTime", now, "deliveryTime", 0));
        }
        o.put("totalPrice", MoneyRoutes.round(total));
        return o;
    }

    public static void register(BackendServer s) {
        Store st = s.store;
        // catalogue
        s.route("api", "goods/getCityList", r -> st.table("shopCity"));
        s.route("shop", "goodsCategory/getShopBanner", r -> st.table("shopBanner"));
        s.route("shop", "goodsCategory/getGoodsCategoryList", r -> st.table("goodsCategory"));
        s.route("shop", "goods/getGoodsList", r -> {
            long category = r.lng("categoryId", 0);
            String title = r.str("title", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : st.table("goods")) {
                if ((category <= 0 || Store.id(g.get("categoryId")) == category) && String.valueOf(g.get("title")).contains(title)) {
                    out.add(Store.row("id", g.get("id"), "title", g.get("title"), "price", g.get("price"),
                            "originalPrice", g.get("originalPrice"), "salesCount", g.get("salesCount"), "images", g.get("images"),
                            "distance", UserRoutes.distance(r.param("latitude"), r.param("longitude"), g.get("latitude"), g.get("longitude"))));
                }
            }
            String lately = r.str("lately", ""), minPrice = r.str("minPrice", "");
            if (!lately.isEmpty()) {
                out.sort((a, b) -> Double.compare(Store.dbl(a.get("distance")), Store.dbl(b.get("distance"))) * ("DESC".equals(lately) ? -1 : 1));
            } else if ("DESC".equals(r.str("salesCount", ""))) {
                out.sort((a, b) -> Long.compare(Store.id(b.get("salesCount")), Store.id(a.get("salesCount"))));
            } else if (!minPrice.isEmpty()) {
                out.sort((a, b) -> Double.compare(Store.dbl(a.get("price")), Store.dbl(b.get("price"))) * ("DESC".equals(minPrice) ? -1 : 1));
            }
            return Store.page(out, r);
        });
        s.route("shop", "goods/getGoodsDetail", r -> {
            Map<String, Object> g = goods(st, r.lng("id", 0));
            Map<String, Object> d = new LinkedHashMap<>(g);
            d.remove("specPrices");
            List<Map<String, Object>> recommend = new ArrayList<>();
            for (Map<String, Object> o : st.table("goods")) {
                if (o != g && recommend.size() < 4) {
                    recommend.add(Store.row("id", o.get("id"), "images", o.get("images"), "title", o.get("title"), "price", o.get("price")));
                }
            }
            d.put("recommend", recommend);
            return d;
        });
        s.route("shop", "goods/getGoodsBase", r -> {
            Map<String, Object> g = goods(st, r.lng("id", 0));
            double[] p = specPrice(g, specKey(g, r.str("spec", "[]")));
            return Store.row("specBase", Store.row("price", p[0], "originalPrice", p[1]));
        });
        s.route("shop", "goodsComments/getCommentsByGoodsId", r ->
                Store.page(MoneyRoutes.newestFirst(st.where("goodsComment", "goodsId", r.lng("goodsId", 0))), r));
        s.route("shop", "goodsComments/addOrUpdComments", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> o = orderOfDetail(st, r, "orderId");
            int status = Store.num(o.get("status"));
            if (status != 4 && status != 5) {
                throw err("确认收货后才能评价");
            }
            Map<String, Object> d = st.byId("goodsOrderDetail", r.lng("orderId", 0));
            List<Map<String, Object>> old = st.where("goodsComment", "detailId", d.get("id"));
            Map<String, Object> c = old.isEmpty() ? Store.row("detailId", d.get("id"), "goodsId", d.get("goodsId")) : old.get(0);
            c.put("userId", u.get("id"));
            c.put("user_name", u.get("userName"));
            c.put("photo", u.get("photo"));
            c.put("add_time", r.now());
            c.put("spec", d.get("spec"));
            c.put("content", r.str("content", ""));
            c.put("images", r.str("images", ""));
            c.put("rating", r.intp("rating", 5));
            if (old.isEmpty()) {
                st.insert("goodsComment", c);
                Map<String, Object> g = st.byId("goods", Store.id(d.get("goodsId")));
                if (g != null) {
                    g.put("commentsCount", Store.num(g.get("commentsCount")) + 1);
                }
            }
            o.put("status", 5);
            return "";
        });
        s.route("shop", "orderAfterSales/getGoodsReson", r -> st.table("goodsReason"));

        // cart
        s.route("shop", "cart/addCart", r -> {
            long userId = me(r);
            Map<String, Object> g = goods(st, r.lng("goodsId", 0));
            String spec = r.str("spec", "");
            String key = checkedSpec(g, spec);
            int n = r.intp("stock", 1);
            Map<String, Object> c = null;
            for (Map<String, Object> o : st.where("cart", "userId", userId, "goodsId", g.get("id"))) {
                if (key.equals(specKey(g, (String) o.get("spec")))) {
                    c = o;
                }
            }
            int total = n + (c == null ? 0 : Store.num(c.get("stock")));
            if (n < 1 || total > Store.num(g.get("inventoryint"))) {
                throw err(n < 1 ? "购买数量有误" : "库存不足");
            }
            double[] p = specPrice(g, key);
            if (c == null) {
                st.insert("cart", Store.row("userId", userId, "goodsId", g.get("id"), "title", g.get("title"),
                        "images", g.get("images"), "price", p[0], "originalPrice", p[1], "spec", spec, "stock", total));
            } else {
                c.put("stock", total);
            }
            return "";
        });
        s.route("shop", "cart/getUserCartList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.where("cart", "userId", me(r))) {
                Map<String, Object> m = new LinkedHashMap<>(c);
                Map<String, Object> g = st.byId("goods", Store.id(c.get("goodsId")));
                m.put("inventoryint", g == null ? 0 : g.get("inventoryint"));
                out.add(m);
            }
            return out;
        });
        s.route("shop", "cart/updateCart", r -> {
            Map<String, Object> c = mine(st, "cart", r.lng("id", 0), me(r), "购物车商品不存在");
            Map<String, Object> g = goods(st, Store.id(c.get("goodsId")));
            String spec = r.str("spec", (String) c.get("spec"));
            String key = checkedSpec(g, spec);
            int n = r.intp("stock", Store.num(c.get("stock")));
            if (n < 1 || n > Store.num(g.get("inventoryint"))) {
                throw err(n < 1 ? "购买数量有误" : "库存不足");
            }
            double[] p = specPrice(g, key);
            c.put("spec", spec);
            c.put("stock", n);
            c.put("price", p[0]);
            c.put("originalPrice", p[1]);
            return "";
        });
        s.route("shop", "cart/delCart", r -> {
            long userId = me(r);
            for (String id : r.str("strId", "").split(",")) {
                Map<String, Object> c = st.byId("cart", Store.id(id));
                if (c != null && Store.id(c.get("userId")) == userId) {
                    st.table("cart").remove(c);
                }
            }
            return "";
        });

        // addresses
        s.route("shop", "address/getUserAddress", r -> st.where("address", "userId", me(r)));
        s.route("shop", "address/addAddress", r -> {
            long userId = me(r);
            Map<String, Object> a = r.param("id") == null ? Store.row("userId", userId)
                    : mine(st, "address", r.lng("id", 0), userId, "地址不存在");
            for (String k : new String[]{"province", "city", "county"}) {
                long id = r.lng(k, 0);
                a.put(k, id);
                a.put(k + "Name", SkillRoutes.names(st, "area", id));
            }
            a.put("name", r.str("name", ""));
            a.put("tel", r.str("tel", ""));
            a.put("address", r.str("address", ""));
            List<Map<String, Object>> all = st.where("address", "userId", userId);
            boolean def = r.intp("isDefault", 0) == 1 || all.isEmpty() || (all.size() == 1 && all.get(0) == a);
            if (def) {
                for (Map<String, Object> o : all) {
                    o.put("isDefault", 0);
                }
            }
            a.put("isDefault", def ? 1 : 0);
            if (a.get("id") == null) {
                st.insert("address", a);
            }
            return "";
        });
        s.route("shop", "address/delAddress", r -> {
            long userId = me(r);
            Map<String, Object> a = mine(st, "address", r.lng("id", 0), userId, "地址不存在");
            st.table("address").remove(a);
            List<Map<String, Object>> rest = st.where("address", "userId", userId);
            if (Store.num(a.get("isDefault")) == 1 && !rest.isEmpty()) {
                rest.get(0).put("isDefault", 1);
            }
            return "";
        });

        // orders
        s.route("shop", "order/getFreight", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : GSON.fromJson(r.str("param", "[]"), List.class)) {
                Object air = ((Map<?, ?>) o).get("airCode");
                out.add(Store.row("freight", freight(st, air == null ? "" : air.toString())));
            }
            return out;
        });
        s.route("shop", "order/addOrderDetail", r -> {
            try {
                long userId = me(r);
                Map<String, Object> addr = mine(st, "address", r.lng("addressId", 0), userId, "请选择收货地址");
                Map<String, Object> g = goods(st, r.lng("goodsId", 0));
                String spec = r.str("spec", "");
                List<Object[]> lines = new ArrayList<>();
                lines.add(new Object[]{g, spec, checkedSpec(g, spec), r.intp("buyNumber", 1), r.str("userNote", "")});
                return Store.row("orderId", order(st, userId, addr, lines, r.now()).get("id"));
            } catch (BackendServer.ApiError e) {
                throw new BackendServer.ApiError(e.code, e.getMessage(), Store.row("orderId", 0));
            }
        });
        s.route("shop", "order/addCartOrder", r -> {
            try {
                long userId = me(r);
                Map<String, Object> addr = null;
                List<Object[]> lines = new ArrayList<>();
                List<Map<String, Object>> carts = new ArrayList<>();
                for (Object o : GSON.fromJson(r.str("param", "[]"), List.class)) {
                    Map<?, ?> m = (Map<?, ?>) o;
                    Map<String, Object> c = mine(st, "cart", Store.id(m.get("cartId")), userId, "购物车商品不存在");
                    addr = mine(st, "address", Store.id(m.get("addressId")), userId, "请选择收货地址");
                    Map<String, Object> g = goods(st, Store.id(c.get("goodsId")));
                    String spec = (String) c.get("spec");
                    lines.add(new Object[]{g, spec, checkedSpec(g, spec), Store.num(c.get("stock")),
                            m.get("userNote") == null ? "" : m.get("userNote").toString()});
                    carts.add(c);
                }
                if (lines.isEmpty()) {
                    throw err("请选择购买的产品");
                }
                Map<String, Object> order = order(st, userId, addr, lines, r.now());
                st.table("cart").removeAll(carts);
                return Store.row("orderId", order.get("id"));
            } catch (BackendServer.ApiError e) {
                throw new BackendServer.ApiError(e.code, e.getMessage(), Store.row("orderId", 0));
            }
        });
        s.route("shop", "order/payOrder", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> o = mine(st, "goodsOrder", r.lng("orderId", 0), Store.id(u.get("id")), "订单不存在");
            if (Store.num(o.get("status")) != 1) {
                throw err("订单已支付或已关闭");
            }
            double total = Store.dbl(o.get("totalPrice"));
            int type = r.intp("type", 2);
            o.put("payType", type);
            if (type == 1) {
                return PayRoutes.alipay(String.valueOf(o.get("orderNO")), total, "goods");
            }
            if (type == 2) {
                return PayRoutes.wechat(String.valueOf(o.get("orderNO")), r.now());
            }
            MoneyRoutes.checkPay(u, r.param("payment"), total);
            MoneyRoutes.ledger(st, Store.id(u.get("id")), 17, -total, "商品支付-" + o.get("orderNO"));
            o.put("status", 2);
            o.put("payTime", r.now());
            for (Map<String, Object> d : details(st, o.get("id"))) {
                Map<String, Object> g = st.byId("goods", Store.id(d.get("goodsId")));
                if (g != null) {
                    g.put("salesCount", Store.num(g.get("salesCount")) + Store.num(d.get("buyNumber")));
                }
            }
            return "";
        });
        s.route("shop", "order/getOderListByUser", r -> {
            long userId = me(r);
            ship(st, r.now());
            List<Map<String, Object>> rows = r.param("status") == null ? st.where("goodsOrder", "userId", userId)
                    : st.where("goodsOrder", "userId", userId, "status", r.intp("status", 0));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : MoneyRoutes.newestFirst(rows)) {
                out.add(Store.row("id", o.get("id"), "orderNO", o.get("orderNO"), "totalPrice", o.get("totalPrice"),
                        "status", o.get("status"), "detailResponseList", detailRows(st, o.get("id"))));
            }
            return Store.page(out, r);
        });
        s.route("shop", "order/getGoodsOderDetail", r -> {
            Map<String, Object> o = r.param("orderId") != null
                    ? mine(st, "goodsOrder", r.lng("orderId", 0), me(r), "订单不存在") : orderOfDetail(st, r, "detailId");
            ship(st, r.now());
            Map<String, Object> d = new LinkedHashMap<>(o);
            d.put("goodsOrderDetailResponses", detailRows(st, o.get("id")));
            return d;
        });
        s.route("shop", "order/cancelOrder", r -> {
            Map<String, Object> o = mine(st, "goodsOrder", r.lng("orderId", 0), me(r), "订单不存在");
            if (Store.num(o.get("status")) != 1) {
                throw err("订单无法取消");
            }
            o.put("status", 7);
            release(st, o, false);
            return "";
        });
        s.route("shop", "orderDetail/updOrderDetail", r -> {
            Map<String, Object> o = orderOfDetail(st, r, "id");
            if (Store.num(o.get("status")) != 3) {
                throw err("订单未发货");
            }
            o.put("status", r.intp("status", 4));
            return "";
        });
        s.route("shop", "orderAfterSales/cancelOrderDetail", r -> {
            Map<String, Object> o = orderOfDetail(st, r, "orderDetailId");
            if (Store.num(o.get("status")) != 2) {
                throw err("订单已发货，请申请售后");
            }
            MoneyRoutes.ledger(st, Store.id(o.get("userId")), 18, Store.dbl(o.get("totalPrice")), "商品退款-" + o.get("orderNO"));
            o.put("status", 8);
            release(st, o, true);
            return "";
        });
        s.route("shop", "orderAfterSales/addAftersale", r -> {
            Map<String, Object> o = orderOfDetail(st, r, "orderDetailId");
            int status = Store.num(o.get("status"));
            if (status < 3 || status > 5) {
                throw err("该订单不能申请售后");
            }
            st.insert("afterSale", Store.row("orderId", o.get("id"), "orderDetailId", r.lng("orderDetailId", 0),
                    "userId", o.get("userId"), "msg", r.str("msg", ""), "number", r.lng("number", 0),
                    "type", r.intp("type", 0), "createTime", r.now()));
            o.put("prevStatus", status);
            o.put("status", 6);
            return "";
        });
        s.route("shop", "orderAfterSales/updAftersale", r -> {
            Map<String, Object> o = orderOfDetail(st, r, "orderDetailId");
            if (Store.num(o.get("status")) != 6) {
                throw err("没有处理中的售后");
            }
            st.table("afterSale").removeAll(st.where("afterSale", "orderId", o.get("id")));
            o.put("status", o.get("prevStatus"));
            return "";
        });
    }
}
