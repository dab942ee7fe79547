/*
 * Drives the shop screens against the test backend: browsing and searching goods, specs and the
 * cart, checkout and payment, addresses, order states, after-sales, goods comments and sharing.
 * Set-up steps go straight to the shop endpoints through call with the user's jwtToken. Only the
 * step under test is clicked on the activities, and the results are read back from store tables
 * such as cart, goodsOrder, goodsOrderDetail and afterSale. ShopRoutes.shipDelay is static state
 * shared across tests: receivedDetail sets it to 0, and the After method puts it back to 60, so no
 * test inherits the zero.
 */
package lorvaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrovex.xian.biyingnetwork.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import bean.ShopCarBean;
import server.ShopRoutes;
import support.AppTest;
import support.Flows;
import utils.MD5Util;

public class ShopJobsTest extends AppTest {
    /**
     * The pay password as the endpoints take it: characters 8 to 23 of MD5Util's hash of 123456,
     * lowercased, which makes 16 characters. shopper sets it, and the payment calls send it.
     */
    private static final String PAY = MD5Util.MD5("123456").substring(8, 24).toLowerCase();

    @After
    public void shipLater() {
        // Restores the shipping delay that receivedDetail drops to 0. Otherwise later tests would
        // inherit the zero delay.
        ShopRoutes.shipDelay = 60;
    }

    // ---- set-ups through the endpoints ----

    private static String token(Map<String, Object> u) {
        return (String) u.get("jwtToken");
    }

    private static String str(Object n) {
        // Store ids may come back as any Number type. Taking longValue before String gives a plain
        // integer string, so 5.0 becomes "5".
        return String.valueOf(((Number) n).longValue());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(Map<String, Object> reply) {
        return (Map<String, Object>) reply.get("data");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> firstRow(String path, Map<String, Object> u) throws Exception {
        // Returns the first row of a list endpoint. It throws on an empty list, so callers must
        // have created a row first.
        return ((List<Map<String, Object>>) call(path, token(u)).get("data")).get(0);
    }

    /** A signed-in shopper with a default address in 西安市; a rich one has earned 300 in wages and set pay password 123456. */
    private Map<String, Object> shopper(String phone, boolean rich) throws Exception {
        Map<String, Object> me = signIn(phone, 2);
        // Adds a default address, marked by isDefault 1, with the region codes the later
        // assertions read back as 西安市. Checkout and order screens fill their receiver fields from
        // this address.
        call("shop/address/addAddress", token(me), "province", "610000", "city", "610100", "county", "610102",
                "name", "张三", "tel", phone, "address", "东大街1号", "isDefault", "1");
        if (rich) {
            // A rich shopper earns 300 in wages from an employer logged in on the same number with
            // 137 as its first three digits. That 300 is the balance
            // payAnOrderFromTheBalanceWithThePayPassword spends.
            Flows.earnWages(this, codeLogin("137" + phone.substring(3)), me, "300");
            call("api/users/registerCode", null, "phone", phone);
            // The code just sent is read back from the server's SMS log and used to set the pay
            // password to PAY.
            call("api/users/updatePayment", token(me), "phone", phone, "code", server.lastSmsCode(phone), "newPayment", PAY);
        }
        return me;
    }

    private String order(Map<String, Object> me, String goodsId, String spec) throws Exception {
        // Uses the user's first address, so shopper must have run before this. It orders one item
        // and returns the orderId from the reply's data.
        String address = str(firstRow("shop/address/getUserAddress", me).get("id"));
        return str(data(call("shop/order/addOrderDetail", token(me), "addressId", address, "goodsId", goodsId,
                "buyNumber", "1", "spec", spec, "userNote", "")).get("orderId"));
    }

    /** A paid order of one pair of gloves (L), already shipped and received: status 4, to review. */
    @SuppressWarnings("unchecked")
    private String receivedDetail(Map<String, Object> me) throws Exception {
        String orderId = order(me, "1", "[{\"type\":\"尺码\",\"value\":\"L\"}]");
        call("shop/order/payOrder", token(me), "orderId", orderId, "type", "0", "payment", PAY);
        // Drops the shipping delay before the detail is read and moved on. The After method
        // restores 60 once the test ends.
        ShopRoutes.shipDelay = 0;
        String detail = str(((List<Map<String, Object>>) data(call("shop/order/getGoodsOderDetail", token(me),
                "orderId", orderId)).get("goodsOrderDetailResponses")).get(0).get("detailId"));
        // Sets status 4 directly on the order detail, which is what places the order in the 待评价
        // tab.
        call("shop/orderDetail/updOrderDetail", token(me), "id", detail, "status", "4");
        return detail;
    }

    private Map<String, Object> order(String id) {
        // Reads an order row from the store by its numeric id.
        return server.store.byId("goodsOrder", Long.parseLong(id));
    }

    // ---- screen helpers ----

    /** Ticks the spec buttons with these names in the goods details popup. */
    private static void chooseSpec(String... names) {
        // Each ViewGroup child of the popup's spec section is one spec type holding CheckBoxes;
        // children that are not groups are skipped. Every box whose label equals one of the names
        // is ticked, and a name that matches no box ticks nothing.
        ViewGroup nature = popup().findViewById(R.id.liner_dialog_nature);
        for (int g = 0; g < nature.getChildCount(); g++) {
            if (nature.getChildAt(g) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) nature.getChildAt(g);
                for (int i = 0; i < group.getChildCount(); i++) {
                    for (String n : names) {
                        if (n.equals(((CheckBox) group.getChildAt(i)).getText().toString())) {
                            ((CheckBox) group.getChildAt(i)).setChecked(true);
                        }
                    }
                }
            }
        }
    }

    /** Opens my orders and waits for the first load (each test here has one order). */
    private void myOrdersTab(ShoppingMainActivity shop) {
        click(shop, R.id.shop_btn_three);
        // Waits both for the recycler to exist and for its one row, because the orders tab fills
        // in only after the click.
        await(() -> shop.findViewById(R.id.shop_recycler) != null && count(shop.findViewById(R.id.shop_recycler)) == 1);
    }

    /** My orders' status tabs (全部, 待付款, 待发货, 待收货, 待评价, 售后): the fragment sets their ids to their index. */
    private static void orderTab(ShoppingMainActivity shop, int index) {
        ((RadioGroup) shop.findViewById(R.id.shop_my_group)).getChildAt(index).performClick();
    }

    /** Clicks a button of the one row in my orders' 待评价 tab of a rich shopper with a received order; returns the Intent it starts. */
    private Intent fromToReview(String phone, int button) throws Exception {
        receivedDetail(shopper(phone, true));
        ShoppingMainActivity shop = start(ShoppingMainActivity.class, null);
        myOrdersTab(shop);
        // Index 4 is 待评价. The list is waited on again below because switching tabs reloads it.
        orderTab(shop, 4);
        RecyclerView list = shop.findViewById(R.id.shop_recycler);
        await(() -> count(list) == 1);
        row(list, 0).findViewById(button).performClick();
        // Returns null if the click started no activity.
        return shadowOf(shop).getNextStartedActivity();
    }

    private ProductDetailsActivity details(int productId, String title) {
        ProductDetailsActivity d = start(ProductDetailsActivity.class, new Intent().putExtra("productId", productId));
        // Waits on the title, so the details have loaded before the caller taps anything.
        await(() -> title.equals(text(d, R.id.product_details_title)));
        return d;
    }

    @Test
    public void browseGoodsByCategoryInTheLocatedCity() throws Exception {
        signIn("13916000083", 2);
        ShoppingMainActivity shop = start(ShoppingMainActivity.class, null);
        GridView grid = shop.findViewById(R.id.shop_grid);
        // The home grid holds 2 goods in the located city, and the address bar shows 西安市. Choosing
        // the second category narrows the grid to 1 item.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals("西安市", text(shop, R.id.shop_address));
        RadioButton tools = (RadioButton) ((RadioGroup) shop.findViewById(R.id.shop_home_group)).getChildAt(1);
        // setPressed makes the click look like a touch to any listener that checks isPressed.
        tools.setPressed(true);
        tools.performClick();
        await(() -> grid.getAdapter().getCount() == 1);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("家用电钻套装", text(cell, R.id.tv_shop_title));
    }

    @Test
    public void searchGoodsKeepsHistoryAndSortsByPrice() throws Exception {
        signIn("13916000084", 2);
        ShopSearchActivity search = start(ShopSearchActivity.class, null);
        type(search, R.id.search_edtName, "手套");
        click(search, R.id.shop_search);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("手套", next.getStringExtra("titleName"));
        ShopSearchActivity again = start(ShopSearchActivity.class, null);
        // Searching starts the results page with titleName 手套 and saves the word. A fresh search
        // page shows it as the first history entry.
        assertEquals("手套", ((TextView) ((ViewGroup) again.findViewById(R.id.shopSearch_myGroup)).getChildAt(0)).getText().toString());

        SearchShopActivity found = start(SearchShopActivity.class, next);
        RecyclerView list = found.findViewById(R.id.ShopRecycler);
        await(() -> count(list) == 1);
        type(found, R.id.EdtSearch_ShopName, "");
        click(found, R.id.liner_perice);
        // Clearing the keyword widens the results to all 4 goods. liner_perice sorts them by
        // price, and 家用电钻套装 comes first.
        await(() -> count(list) == 4);
        assertEquals("家用电钻套装", ((TextView) row(list, 0).findViewById(R.id.tv_shop_title)).getText().toString());
    }

    @Test
    public void goodsDetailsPriceFollowsTheChosenSpec() throws Exception {
        signIn("13916000085", 2);
        ProductDetailsActivity d = details(3, "家用电钻套装");
        click(d, R.id.btn_product_shopping);
        chooseSpec("锂电版", "配钻头");
        // Ticking 锂电版 together with 配钻头 moves the popup's price to ¥289.0.
        await(() -> "¥289.0".equals(text(popup(), R.id.tv_dialog_price)));
    }

    @Test
    public void tappedDetailImageOpensTheViewerAtThatImage() throws Exception {
        signIn("13916000185", 2);
        ProductDetailsActivity d = details(3, "家用电钻套装");
        ViewGroup detailImages = d.findViewById(R.id.liner_add_image);
        // Goods 3 has two detail images. Tapping the second passes currentPosition 1, its
        // zero-based index.
        assertEquals(2, detailImages.getChildCount());
        detailImages.getChildAt(1).performClick();
        Intent viewer = shadowOf(d).getNextStartedActivity();
        assertEquals(1, viewer.getIntExtra("currentPosition", -1));
    }

    @Test
    public void addGoodsToTheCartNeedsEverySpec() throws Exception {
        Map<String, Object> me = signIn("13916000086", 2);
        ProductDetailsActivity d = details(1, "加厚防滑劳保手套");
        click(d, R.id.btn_product_shopping);
        popup().findViewById(R.id.btn_dialog_addShop).performClick();
        // Adding with no size chosen is refused with 请选择属性. After XL is ticked, the cart row's
        // price reads 13.0.
        awaitToast("请选择属性");
        chooseSpec("XL");
        popup().findViewById(R.id.btn_dialog_addShop).performClick();
        awaitToast("成功");
        Map<String, Object> cart = firstRow("shop/cart/getUserCartList", me);
        assertEquals(13.0, ((Number) cart.get("price")).doubleValue(), 0.001);
    }

    @Test
    public void readGoodsReviews() throws Exception {
        Map<String, Object> me = shopper("13916000087", true);
        // The comment endpoint is given the detail id under the orderId key.
        call("shop/goodsComments/addOrUpdComments", token(me), "orderId", receivedDetail(me), "content", "很耐磨", "rating", "5");
        ProductDetailsActivity d = details(1, "加厚防滑劳保手套");
        // The title counts the single comment. The list's row shows the commenter's userName.
        assertEquals("宝贝评价（1）", text(d, R.id.tv_product_commentNum));
        click(d, R.id.product_details_comment);
        CommentActivity reviews = start(CommentActivity.class, shadowOf(d).getNextStartedActivity());
        RecyclerView list = reviews.findViewById(R.id.comment_recycler);
        await(() -> count(list) == 1);
        assertEquals(me.get("userName"), ((TextView) row(list, 0).findViewById(R.id.tv_comm_Name)).getText().toString());
    }

    /** Signs in, puts 4 of goods 3 in the cart and opens the shop's cart tab on that one row. */
    private ShoppingMainActivity cartOfFour(String phone) throws Exception {
        Map<String, Object> me = signIn(phone, 2);
        // Puts quantity 4 of goods 3, in 标准版 with 单机, into the cart. Here stock means the cart
        // quantity, not the goods' stock.
        call("shop/cart/addCart", token(me), "goodsId", "3", "stock", "4",
                "spec", "[{\"type\":\"型号\",\"value\":\"标准版\"},{\"type\":\"套餐\",\"value\":\"单机\"}]");
        ShoppingMainActivity shop = start(ShoppingMainActivity.class, null);
        click(shop, R.id.shop_btn_two);
        await(() -> count(shop.findViewById(R.id.shop_carRecycler)) == 1);
        return shop;
    }

    @Test
    public void manageTheCartQuantityWithinStock() throws Exception {
        ShoppingMainActivity shop = cartOfFour("13916000088");
        RecyclerView cart = shop.findViewById(R.id.shop_carRecycler);
        row(cart, 0).findViewById(R.id.ibt_shop_addNum).performClick();
        // One tap on + raises the quantity to 5 in the store. The next tap is refused with 库存量不足,
        // so 5 is this spec's limit.
        await(() -> ((Number) server.store.table("cart").get(0).get("stock")).intValue() == 5);
        row(cart, 0).findViewById(R.id.ibt_shop_addNum).performClick();
        awaitToast("库存量不足");
        row(cart, 0).findViewById(R.id.shop_car_checkBox).performClick();
        // Ticking the row totals the 5 items as ¥995.0, which is 199.0 each.
        assertEquals("¥995.0", text(shop, R.id.tv_shopCar_money));
    }

    @Test
    public void changingTheSpecInTheCartKeepsTheQuantity() throws Exception {
        ShoppingMainActivity shop = cartOfFour("13916000188");
        RecyclerView cart = shop.findViewById(R.id.shop_carRecycler);
        row(cart, 0).findViewById(R.id.tv_car_specification).performClick();
        await(() -> {
            // The cart's spec popup is tracked by the Application shadow. The wait ends when the
            // popup is showing with 4 children in its spec section.
            PopupWindow specs = shadowOf((android.app.Application) app()).getLatestPopupWindow();
            return specs != null && specs.isShowing()
                    && ((ViewGroup) specs.getContentView().findViewById(R.id.liner_dialog_nature)).getChildCount() == 4;
        });
        chooseSpec("锂电版");
        popup().findViewById(R.id.tv_car_sure).performClick();
        await(() -> String.valueOf(server.store.table("cart").get(0).get("spec")).contains("锂电版"));
        // Switching to 锂电版 rewrites the spec in the store but keeps the quantity at 4.
        assertEquals(4, ((Number) server.store.table("cart").get(0).get("stock")).intValue());
    }

    @Test
    public void checkOutSelectedCartItems() throws Exception {
        Map<String, Object> me = shopper("13916000089", false);
        call("shop/cart/addCart", token(me), "goodsId", "1", "stock", "2", "spec", "[{\"type\":\"尺码\",\"value\":\"L\"}]");
        ShoppingMainActivity shop = start(ShoppingMainActivity.class, null);
        click(shop, R.id.shop_btn_two);
        RecyclerView cart = shop.findViewById(R.id.shop_carRecycler);
        await(() -> count(cart) == 1);
        click(shop, R.id.shopCar_clearing);
        // Checking out with nothing ticked is refused with 请选择购买的产品.
        awaitToast("请选择购买的产品");
        row(cart, 0).findViewById(R.id.shop_car_checkBox).performClick();
        click(shop, R.id.shopCar_clearing);
        ShopSureCodeActivity sure = start(ShopSureCodeActivity.class, shadowOf(shop).getNextStartedActivity());
        await(() -> "张三".equals(text(sure, R.id.tv_code_Name)));
        click(sure, R.id.btn_submit_code);
        Intent pay = awaitStarted(sure);
        assertEquals(PayCodeActivity.class.getName(), pay.getComponent().getClassName());
        // Two gloves in size L make an order totalling 24.0, which is 12.0 each. The bought items
        // leave the cart, and PayCodeActivity opens with the orderId.
        assertEquals(24.0, ((Number) order(String.valueOf(pay.getIntExtra("orderId", -1))).get("totalPrice")).doubleValue(), 0.001);
        assertTrue(server.store.table("cart").isEmpty());
    }

    @Test
    public void eachCartItemKeepsItsOwnNote() throws Exception {
        Map<String, Object> me = shopper("13916000189", false);
        call("shop/cart/addCart", token(me), "goodsId", "1", "stock", "1", "spec", "[{\"type\":\"尺码\",\"value\":\"L\"}]");
        call("shop/cart/addCart", token(me), "goodsId", "2", "stock", "1", "spec", "[{\"type\":\"颜色\",\"value\":\"白色\"}]");
        call("shop/cart/addCart", token(me), "goodsId", "3", "stock", "1",
                "spec", "[{\"type\":\"型号\",\"value\":\"标准版\"},{\"type\":\"套餐\",\"value\":\"单机\"}]");
        call("shop/cart/addCart", token(me), "goodsId", "4", "stock", "1", "spec", "[{\"type\":\"容量\",\"value\":\"500ml\"}]");
        ShoppingMainActivity shop = start(ShoppingMainActivity.class, null);
        click(shop, R.id.shop_btn_two);
        RecyclerView cart = shop.findViewById(R.id.shop_carRecycler);
        await(() -> count(cart) == 4);
        // Ticks all 4 rows, so every item goes to checkout.
        for (int i = 0; i < 4; i++) {
            row(cart, i).findViewById(R.id.shop_car_checkBox).performClick();
        }
        click(shop, R.id.shopCar_clearing);
        ShopSureCodeActivity sure = start(ShopSureCodeActivity.class, shadowOf(shop).getNextStartedActivity());
        await(() -> "张三".equals(text(sure, R.id.tv_code_Name)));
        settle();
        // notes typed into the rows on screen, each naming its goods
        ListView items = sure.findViewById(R.id.shop_sure_lv);
        // Only rows laid out on screen can take a note, so at least one must exist.
        assertTrue(items.getChildCount() > 0);
        for (int i = 0; i < items.getChildCount(); i++) {
            // ListView reuses child views, so the first visible position plus i maps each child to
            // its adapter item. Each note then names that item's goodsId.
            ShopCarBean.DataBean item = (ShopCarBean.DataBean) items.getAdapter().getItem(items.getFirstVisiblePosition() + i);
            ((TextView) items.getChildAt(i).findViewById(R.id.edt_beizhu)).setText("备注" + item.getGoodsId());
        }
        int typed = items.getChildCount();
        click(sure, R.id.btn_submit_code);
        awaitStarted(sure);
        // Each stored detail that has a note must carry its own goods' note, and the number of
        // notes must equal the rows typed. A note lost or moved to another item fails one of these
        // checks.
        int noted = 0;
        for (Map<String, Object> d : server.store.table("goodsOrderDetail")) {
            String note = (String) d.get("userNote");
            if (!note.isEmpty()) {
                assertEquals("备注" + ((Number) d.get("goodsId")).intValue(), note);
                noted++;
            }
        }
        assertEquals(typed, noted);
    }

    @Test
    public void goodsWithoutSpecsAreBoughtAtTheirPrice() throws Exception {
        signIn("13916000190", 2);
        // Emptying goods 4's specType in the store means the buy popup needs no choice before
        // buying.
        server.store.byId("goods", 4).put("specType", new ArrayList<>());
        ProductDetailsActivity d = details(4, "大容量保温水杯");
        click(d, R.id.btn_product_buy);
        popup().findViewById(R.id.btn_dialog_buy).performClick();
        Intent buy = shadowOf(d).getNextStartedActivity();
        // The buy Intent carries the goods' price 29.9 and its original price 39.9 as they are.
        assertEquals(29.9, buy.getDoubleExtra("price", 0), 0.001);
        assertEquals(39.9, buy.getDoubleExtra("originalPrice", 0), 0.001);
    }

    @Test
    public void buyOneItemNowNeedsAnAddress() throws Exception {
        signIn("13916000090", 2);
        ProductDetailsActivity d = details(2, "ABS安全帽");
        click(d, R.id.btn_product_buy);
        chooseSpec("白色");
        popup().findViewById(R.id.btn_dialog_buy).performClick();
        Intent buy = shadowOf(d).getNextStartedActivity();
        // Each start gets its own copy of the buy Intent. At this point the user has no address,
        // so submitting is refused with 请选择收货地址.
        ShopOnceActivity once = start(ShopOnceActivity.class, new Intent(buy));
        settle();
        click(once, R.id.btn_OnceSubmit_code);
        awaitToast("请选择收货地址");

        // shopper signs in again and adds the default address, which the new page then shows.
        shopper("13916000090", false);
        ShopOnceActivity again = start(ShopOnceActivity.class, new Intent(buy));
        await(() -> "张三".equals(text(again, R.id.tv_OnceCode_Name)));
        click(again, R.id.btn_OnceSubmit_code);
        Intent pay = awaitStarted(again);
        assertEquals(PayCodeActivity.class.getName(), pay.getComponent().getClassName());
        // One 安全帽 in 白色 comes to a total of 42.0.
        assertEquals(42.0, ((Number) order(String.valueOf(pay.getIntExtra("orderId", -1))).get("totalPrice")).doubleValue(), 0.001);
    }

    @Test
    public void payAnOrderFromTheBalanceWithThePayPassword() throws Exception {
        Map<String, Object> me = shopper("13916000091", true);
        String orderId = order(me, "2", "[{\"type\":\"颜色\",\"value\":\"黄色\"}]");
        // Pays for goods 2 in 黄色, with 39.0 passed as the amount the screen shows.
        PayCodeActivity pay = start(PayCodeActivity.class, new Intent()
                .putExtra("orderId", Integer.parseInt(orderId)).putExtra("totalPrice", 39.0));
        click(pay, R.id.liner_yueShopPay);
        click(pay, R.id.btn_pay_price);
        View pad = popup();
        // A wrong password keeps the pad open and shows 支付密码错误. After closing and reopening, the
        // test types into the same pad view.
        keypad(pad, "654321");
        await(() -> "支付密码错误".equals(text(pad, R.id.tv_pay_errMsg)));
        pad.findViewById(R.id.ibt_closePay).performClick();
        click(pay, R.id.btn_pay_price);
        keypad(pad, "123456");
        awaitToast("支付成功");
        assertEquals(2, ((Number) order(orderId).get("status")).intValue());
        // The paid order moves to status 2, and the balance drops from 300 to 261.0, the 39.0
        // paid.
        assertEquals(261.0, ((Number) data(call("api/users/getUserBalance", token(me), "userId", str(me.get("id")))).get("balance")).doubleValue(), 0.001);
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        Map<String, Object> me = shopper("13916000191", false);
        String orderId = order(me, "4", "[{\"type\":\"容量\",\"value\":\"500ml\"}]");
        PayCodeActivity pay = start(PayCodeActivity.class, new Intent()
                .putExtra("orderId", Integer.parseInt(orderId)).putExtra("totalPrice", 29.9));
        click(pay, R.id.liner_zhifuBaoeShopPay);
        click(pay, R.id.btn_pay_price);
        awaitToast("支付失败");
        // With liner_zhifuBaoeShopPay chosen, payment ends in 支付失败 and the order stays at status
        // 1.
        assertEquals(1, ((Number) order(orderId).get("status")).intValue());
    }

    @Test
    public void addAShippingAddress() throws Exception {
        Map<String, Object> me = signIn("13916000092", 2);
        AddressManagerActivity manager = start(AddressManagerActivity.class, null);
        click(manager, R.id.btn_add_address);
        EdtAddressActivity edit = start(EdtAddressActivity.class, shadowOf(manager).getNextStartedActivity());
        click(edit, R.id.btn_save_address);
        // Saving an empty form is refused with 请输入收货人姓名.
        awaitToast("请输入收货人姓名");
        type(edit, R.id.edt_addressName, "李四");
        type(edit, R.id.edt_addressPhone, "13916000092");
        type(edit, R.id.edt_addressRemark, "南大街2号");
        await(() -> {
            // Retries the click until a dialog is showing, because the city picker does not open
            // on a fixed schedule.
            click(edit, R.id.tv_addressCity);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> submit = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(submit, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The picker's 确定 is found by its text and accepts the preset region, which the saved row
        // reports as 西安市.
        submit.get(0).performClick();
        click(edit, R.id.btn_save_address);
        // Saving finishes the form. The new address is then read back as the user's first.
        await(edit::isFinishing);
        Map<String, Object> a = firstRow("shop/address/getUserAddress", me);
        assertEquals("西安市", a.get("cityName"));
        assertEquals("李四", a.get("name"));
    }

    @Test
    public void addAnAddressAfterEditingOneOpensAnEmptyForm() throws Exception {
        shopper("13916000192", false);
        AddressManagerActivity manager = start(AddressManagerActivity.class, null);
        RecyclerView list = manager.findViewById(R.id.address_recycler);
        await(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.ibt_update_address).performClick();
        // Editing starts EdtAddressActivity for a result, filled with the row's name. The edit is
        // then cancelled.
        Intent edit = shadowOf(manager).getNextStartedActivityForResult().intent;
        assertEquals("张三", text(start(EdtAddressActivity.class, new Intent(edit)), R.id.edt_addressName));
        shadowOf(manager).receiveResult(edit, Activity.RESULT_CANCELED, null);
        await(() -> count(list) == 1);
        click(manager, R.id.btn_add_address);
        EdtAddressActivity add = start(EdtAddressActivity.class, shadowOf(manager).getNextStartedActivity());
        // Adding after an edit must open an empty form with the delete button GONE, not the
        // address that was edited.
        assertEquals("", text(add, R.id.edt_addressName));
        assertEquals(View.GONE, add.findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void myOrdersByStatusCancelAnUnpaidOne() throws Exception {
        Map<String, Object> me = shopper("13916000093", false);
        String orderId = order(me, "1", "[{\"type\":\"尺码\",\"value\":\"M\"}]");
        ShoppingMainActivity shop = start(ShoppingMainActivity.class, null);
        myOrdersTab(shop);
        // Tab 1 lists unpaid orders. The row's first button reads 取消订单, and it sets status 7 and
        // drops the row.
        orderTab(shop, 1);
        RecyclerView list = shop.findViewById(R.id.shop_recycler);
        await(() -> count(list) == 1);
        TextView cancel = row(list, 0).findViewById(R.id.tv_shopCode_one);
        assertEquals("取消订单", cancel.getText().toString());
        cancel.performClick();
        await(() -> ((Number) order(orderId).get("status")).intValue() == 7);
        await(() -> count(list) == 0);
    }

    @Test
    public void orderDetailsCopyTheOrderNumber() throws Exception {
        Intent tapped = fromToReview("13916000094", R.id.liner_my_item);
        CodeInfoActivity info = start(CodeInfoActivity.class, tapped);
        // Tapping the row itself passes the order id in the extra id. The detail page shows that
        // order's orderNO and offers 申请售后 for a received order, and tv_copy copies the number.
        String no = String.valueOf(order(String.valueOf(tapped.getIntExtra("id", -1))).get("orderNO"));
        await(() -> text(info, R.id.tv_codeInfo_no).contains(no));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_codeDetails_one).getVisibility());
        assertEquals("申请售后", text(info, R.id.tv_codeDetails_one));
        click(info, R.id.tv_copy);
        awaitToast("复制成功");
    }

    @Test
    public void refundAPaidOrderOpenedWithoutItsDetailId() throws Exception {
        Map<String, Object> me = shopper("13916000194", true);
        String orderId = order(me, "2", "[{\"type\":\"颜色\",\"value\":\"黄色\"}]");
        call("shop/order/payOrder", token(me), "orderId", orderId, "type", "0", "payment", PAY);
        // detailId -1 opens a paid order without a detail. Its first button offers 申请退款, which
        // sets the order to status 8 and finishes the page.
        CodeInfoActivity info = start(CodeInfoActivity.class, new Intent()
                .putExtra("id", Integer.parseInt(orderId)).putExtra("detailId", -1));
        await(() -> "申请退款".equals(text(info, R.id.tv_codeDetails_one)));
        click(info, R.id.tv_codeDetails_one);
        await(() -> ((Number) order(orderId).get("status")).intValue() == 8);
        await(info::isFinishing);
    }

    @Test
    public void applyForAfterSalesFromMyOrders() throws Exception {
        ApplyRefundActivity apply = start(ApplyRefundActivity.class, fromToReview("13916000095", R.id.tv_shopCode_one));
        click(apply, R.id.btn_afterSubmit);
        // The 待评价 row's first button opens ApplyRefundActivity. Submitting without a type is
        // refused with 请选择售后类型, so tv_sales picks one and item 1 of the 4 reasons is chosen.
        awaitToast("请选择售后类型");
        click(apply, R.id.liner_buy_type);
        popup().findViewById(R.id.tv_sales).performClick();
        click(apply, R.id.tv_afterExit_money);
        ListView reasons = popup().findViewById(R.id.apply_lv);
        await(() -> reasons.getAdapter().getCount() == 4);
        reasons.performItemClick(null, 1, 1);
        click(apply, R.id.btn_afterSubmit);
        awaitToast("成功");
        assertEquals(6, ((Number) server.store.table("goodsOrder").get(0).get("status")).intValue());
        // The order moves to status 6, and the afterSale row records number 2.
        assertEquals(2, ((Number) server.store.table("afterSale").get(0).get("number")).intValue());
    }

    @Test
    public void reviewReceivedGoodsFromMyOrders() throws Exception {
        SendCommentActivity review = start(SendCommentActivity.class, fromToReview("13916000096", R.id.tv_shopCode_Two));
        // The row's second button opens the comment page. comment_check_four stores rating 4, and
        // the order moves to status 5.
        click(review, R.id.comment_check_four);
        type(review, R.id.edt_comment, "还不错");
        click(review, R.id.btn_comment);
        awaitToast("成功");
        Map<String, Object> c = server.store.table("goodsComment").get(0);
        assertEquals("还不错", c.get("content"));
        assertEquals(4, ((Number) c.get("rating")).intValue());
        assertEquals(5, ((Number) server.store.table("goodsOrder").get(0).get("status")).intValue());
    }

    @Test
    public void shareTheAppFromTheShop() throws Exception {
        signIn("13916000097", 2);
        ShoppingMainActivity shop = start(ShoppingMainActivity.class, null);
        click(shop, R.id.shop_home_share);
        // The share button starts a chooser through the application. The SEND Intent it wraps
        // carries text containing download.html.
        Intent chooser = shadowOf((android.app.Application) app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("download.html"));
    }
}
