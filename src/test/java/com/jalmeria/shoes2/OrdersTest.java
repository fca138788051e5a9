/*
 * Drives the order screens end to end under Robolectric. Each test logs in a new owner with a
 * phone number no other test here uses. It then seeds customers, products, orders, drafts, stock
 * and deliveries through the same API calls the screens post. Then it builds the screens, clicks
 * through them and checks the totals, counts and states they show or the server stores. A screen
 * started for a result has its intent taken with getNextStartedActivityForResult, and its result
 * is handed back with receiveResult. The helpers share the logged-in token and the preferences the
 * main screen writes, so start must run before any of them; every product made here packs 12 pairs
 * to a piece.
 */
package com.jalmeria.shoes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Activity.Employee.Draft.DraftActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.ECartActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.ECartActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity2;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerOrderStatisticActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.ORDForProductActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderPanelActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderReportActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.EOrderActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.ProductListActivity;

import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.EMainActivity;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverOfOrderActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.DeliverActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.ORDForCustomerActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.ORDForEmployeeActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;

import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.CustomerProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductDetailActivity3;
import com.jalmeria.shoes2.A25175Activity.LoginActivity;

import com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerSendStatisticActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The order jobs: order list and detail, new/edit/copy order, scans, carts, drafts, statistics, dashboard. */
public class OrdersTest extends StandInTest {

    /**
     * Reads the text of the TextView with this id on the given screen; a view of any other type
     * fails the cast.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logs a new owner in and opens the main screen, which stores the employee the order screens send. */
    private static void start(String phone) throws Exception {
        // Each test passes its own phone number, so no two tests share an owner.
        logInAsNewOwner("订单鞋厂", phone);
        // Building the main screen is what writes the logged-in employee to the preferences, and
        // the order screens read it from there, so no order screen may be built before the wait
        // below passes.
        Robolectric.buildActivity(EMainActivity.class).setup();
        // Polls until the shoes_emp preference is no longer null.
        waitUntil(() -> SpUtils.getInstance(RuntimeEnvironment.getApplication()).getString("shoes_emp", null) != null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the main screen's permission request
    }

    /**
     * Takes the data entry of a server reply; depending on the call it holds an id, a map or a
     * list.
     */
    private static Object data(Map<String, Object> reply) {
        return reply.get("data");
    }

    /** A customer as the customer add screen posts it; returns its id. */
    @SuppressWarnings("unchecked")
    private static String customer(String name, String number) throws Exception {
        // Posts an empty contacts array, so the customer starts with no contacts; the reply's data
        // is a map that holds the new id.
        Object id = ((Map<String, Object>) data(post("mobile/customer/addCustomer", token(), Map.of("cname", name, "cnumber", number, "contacts", "[]")))).get("id");
        // A numeric id decoded as a Double, such as 5.0, becomes "5" so it compares equal to ids
        // read back as strings; any other value is turned into a string as it is.
        return id instanceof Double ? String.valueOf(((Double) id).longValue()) : String.valueOf(id);
    }

    /** A product with one spec (id spid, 12 pairs a piece) as the product list reads it; returns its id. */
    private static String product(String name, String number, String spid, String price) throws Exception {
        // The spec JSON is built by joining strings, so spid and price must not hold quotes; it
        // makes one black size-38 spec with no images and 12 pairs a piece.
        String specs = "[{\"id\":\"" + spid + "\",\"color\":\"黑\",\"size\":\"38\",\"price\":\"" + price + "\",\"unit\":12,\"img\":[]}]";
        // The spec field is left empty and the single spec goes in specs; the reply's data is the
        // new product id.
        return String.valueOf(data(post("mobile/product/addProduct", token(), Map.of("name", name, "number", number, "price", price, "unit", "12", "spec", "", "specs", specs))));
    }

    /** An order (type 1) or draft (type 0) with one line, posted as the order screen posts it; returns its id. */
    private static String order(String cid, String pid, String spid, String number, int unit, String price, String type) throws Exception {
        // Map.of takes at most ten pairs, so the fourteen fields go into a HashMap in two steps.
        // The date is today at 10:00, which lets the dashboard test count these orders among
        // today's.
        Map<String, String> f = new HashMap<>(Map.of("emp", "", "number", number, "cid", cid, "contact", "", "payed", "0", "state", "0", "date", java.time.LocalDate.now() + " 10:00:00",
                "detail", "[{\"pid\":\"" + pid + "\",\"spid\":\"" + spid + "\",\"unit\":" + unit + ",\"price\":\"" + price + "\",\"remark\":\"\"}]", "type", type));
        // The five remaining fields, all posted empty.
        f.putAll(Map.of("accountid", "", "expect", "", "remark", "", "pay", "", "free", ""));
        // The reply's data is the new order's id, returned as a string.
        return String.valueOf(data(post("mobile/order/addOrder", token(), f)));
    }

    /**
     * Fetches the stored map of one order by id; send reads its detail list for the first line's
     * id, and storedField reads single fields such as remark.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> stored(String id) throws Exception {
        return (Map<String, Object>) data(post("mobile/order/orderDetail", token(), Map.of("id", id)));
    }

    /** Searches the order list by the search type at pos (0 number, 1 customer, ...) for text. */
    private static void search(EOrderActivity list, int pos, String text) {
        // Opens the search-type popup. Its rows are picked by position, so pos must match the
        // order in which the popup lists the types.
        list.findViewById(R.id.tv_search_type).performClick();
        // laidOut lays the popup's RecyclerView out first, because a RecyclerView has no child
        // views until it has been laid out, and getChildAt would return null.
        laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_select)).getChildAt(pos).performClick();
        ((EditText) list.findViewById(R.id.et_search)).setText(text);
        shadowOf(Looper.getMainLooper()).idle(); // a bound click is taken again once the looper has run
        // Runs the search with the type and text set above.
        list.findViewById(R.id.tv_search).performClick();
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private static boolean shown(android.app.Activity a, String field) {
        return ((View) bound(a, field)).getVisibility() == View.VISIBLE;
    }

    @Test
    public void orderListFiltersByCustomerAndProductAndDetailConfirmsLocksClosesAndReopens() throws Exception {
        start("13020000001");
        // Two customers, so the list filters below have two orders to tell apart.
        String cid = customer("张三", "C001"), li = customer("李四", "C002");
        String pid = product("男鞋", "A001", "91", "10.5");
        // 24 pairs at 10.5 gives 252.00.
        order(cid, pid, "91", "DD001", 24, "10.5", "1");
        // A second product, numbered 8801, on the second customer's order: 12 pairs at 10 gives
        // 120.00.
        order(li, product("女鞋", "8801", "90", "10"), "90", "DD002", 12, "10", "1");
        // A draft (type 0) of the first customer; the order list shows only type 1, so it adds
        // neither a row nor money.
        order(cid, pid, "91", "CG001", 6, "10", "0");
        EOrderActivity list = Robolectric.buildActivity(EOrderActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_order_list);
        // Two rows, DD001 and DD002, and not the draft.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // 252.00 plus 120.00 is 372.00; the draft's 60.00 is not counted.
        assertEquals("总计：￥372.00", text(list, R.id.tv_pay_price));
        // The first row shows 12 pairs, which at 12 a piece is one piece; only DD002 has 12 pairs.
        assertEquals("数量：1件=12双", ((TextView) laidOut(rv).getChildAt(0).findViewById(R.id.eOrderQuantity)).getText().toString());
        // Opens the sort popup; row 4 is chosen by position.
        list.findViewById(R.id.tv_sort).performClick();
        laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_select)).getChildAt(4).performClick(); // 按应收款 (the owner also sorts by salesman), descending
        // Descending by amount due: 252.00 against 120.00 puts the first customer on top.
        waitUntil(() -> "张三".equals(((TextView) laidOut(rv).getChildAt(0).findViewById(R.id.eOrderCustomer)).getText().toString()));
        // Runs the queued main-looper work before the next click, so the sort's own update does
        // not mix with it.
        settle();
        // Flips the sort order, which puts the second customer's 120.00 order first.
        list.findViewById(R.id.iv_order).performClick(); // ascending
        waitUntil(() -> "李四".equals(((TextView) laidOut(rv).getChildAt(0).findViewById(R.id.eOrderCustomer)).getText().toString()));
        for (int type : new int[]{2, 3}) { // 商品, then 未发货商品, by the product's number, each after the customer filter
            // Each pass first narrows the list to the first customer. The product search then
            // returns the second customer's order, which shows that a new search replaces the
            // customer filter rather than adding to it.
            search(list, 1, "张三");
            waitUntil(() -> rv.getAdapter().getItemCount() == 1 && "张三".equals(((TextView) laidOut(rv).getChildAt(0).findViewById(R.id.eOrderCustomer)).getText().toString()));
            search(list, type, "8801");
            waitUntil(() -> rv.getAdapter().getItemCount() == 1 && "李四".equals(((TextView) laidOut(rv).getChildAt(0).findViewById(R.id.eOrderCustomer)).getText().toString()));
        }
        // Opens DD002, the only row left after the last search.
        laidOut(rv).getChildAt(0).performClick();
        OrderDetailActivity detail = follow(list, OrderDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_number).equals("DD002"));
        // 12 pairs at 10 gives 120.00.
        assertTrue(text(detail, R.id.tv_totalprice).endsWith("120.00"));
        // Confirming hides the confirm bar and shows the send bar; the wait checks both.
        detail.findViewById(R.id.confirm).performClick(); // confirmed: to be sent
        waitUntil(() -> shown(detail, "lv_fahuo") && !shown(detail, "lv_confirm"));
        settle();
        // Locks the order; the wait holds until the state label reads 已锁定.
        detail.findViewById(R.id.suoding).performClick();
        waitUntil(() -> String.valueOf(((TextView) bound(detail, "tv_state_1")).getText()).equals("已锁定"));
        settle();
        // Closing sets the state to 已关闭 and shows the reopen bar.
        detail.findViewById(R.id.guanbi).performClick();
        waitUntil(() -> String.valueOf(((TextView) bound(detail, "tv_state_1")).getText()).equals("已关闭") && shown(detail, "lv_kaiqi"));
        // Drains the looper before the reopen click.
        settle();
        detail.findViewById(R.id.kaiqi).performClick(); // reopened: confirmed again
        waitUntil(() -> shown(detail, "lv_fahuo") && !shown(detail, "lv_kaiqi"));
    }

    /** The company's orders (type 1) as the order list reads them. */
    @SuppressWarnings("unchecked")
    private static List<Object> orders(String token) {
        // Wraps any exception from post in a RuntimeException, so a waitUntil condition can call
        // this method without declaring one.
        try {
            return (List<Object>) ((Map<String, Object>) data(post("mobile/order/listOrder", token, Map.of("type", "1")))).get("orderBeanList");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A field of the screen as the app holds it: a view it bound (ButterKnife) where rows above it reuse its id, or a part it made. */
    static Object bound(Object screen, String field) {
        try {
            // getDeclaredField looks only at the screen's own class and not at its superclasses,
            // so a field declared higher up throws and comes out as a RuntimeException.
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
            // Needed for private fields; without it get throws IllegalAccessException.
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads one field of the stored order. Exceptions are wrapped as in orders, so it can be
     * called inside a waitUntil condition.
     */
    private static Object storedField(String id, String field) {
        try {
            return stored(id).get(field);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static RecyclerView shownList(int id) {
        // Goes through every dialog shown so far and returns the view with this id from the first
        // one still showing. Dismissed dialogs are skipped, and null means no showing dialog has
        // it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d.findViewById(id);
        }
        return null;
    }

    /** In the shown product dialog: adds pieces of the first spec to the order's cart. */
    private static void addFromProductDialog(int pieces) {
        // The spec list may sit under either rv_list or list; the wait passes as soon as either id
        // is found in a showing dialog.
        waitUntil(() -> shownList(R.id.rv_list) != null || shownList(R.id.list) != null);
        // The lookup is repeated after the wait. The list is laid out so that its first row
        // exists.
        RecyclerView specs = laidOut(shownList(R.id.rv_list) != null ? shownList(R.id.rv_list) : shownList(R.id.list));
        // Clicks the first spec's increase once for each piece asked for; pieces of 0 clicks
        // nothing.
        for (int i = 0; i < pieces; i++) specs.getChildAt(0).findViewById(R.id.product_amount_increase).performClick();
        // The add button is searched from the dialog's root view, because it sits outside the spec
        // list.
        specs.getRootView().findViewById(androidx.appcompat.R.id.add).performClick();
    }

    /** A new order screen, opened from the order list. */
    private static AddOrderActivity2 newOrderScreen() {
        // Builds a fresh order list on each call; the new order screen is reached through its add
        // button, as a user would reach it.
        EOrderActivity list = Robolectric.buildActivity(EOrderActivity.class).setup().get();
        list.findViewById(R.id.iv_add).performClick();
        AddOrderActivity2 add = follow(list, AddOrderActivity2.class);
        // Drains the looper so the new screen has finished setting up before the caller clicks on
        // it.
        settle();
        return add;
    }

    /** A new order screen opened from the order list, with pieces of the product numbered number in its cart. */
    private static AddOrderActivity2 newOrderWith(String number, int pieces) {
        AddOrderActivity2 add = newOrderScreen();
        // The product number goes into this field, and the Enter key-up below starts the lookup.
        // addFromProductDialog then fills the product dialog it opens.
        EditText code = add.findViewById(R.id.id_7f09015b);
        code.setText(number);
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        addFromProductDialog(pieces);
        return add;
    }

    @Test
    public void cartOfNewOrderShowsItsLinesAndDeletingThemEmptiesTheOrder() throws Exception {
        start("13020000006");
        // Price 20, 12 pairs a piece.
        product("女鞋", "B001", "97", "20");
        AddOrderActivity2 add = newOrderWith("B001", 3);
        // 3 pieces times 12 pairs times 20 gives 720.00.
        assertEquals("￥720.00", text(add, R.id.total_price));
        add.findViewById(R.id.id_7f090256).performClick();
        // The cart is started for a result; its intent is kept both to build the cart and to hand
        // the result back.
        Intent toCart = shadowOf(add).getNextStartedActivityForResult().intent;
        ECartActivity cart = Robolectric.buildActivity(ECartActivity.class, toCart).setup().get();
        // The cart opened from a new order labels its finish button 完成.
        assertEquals("完成", text(cart, R.id.tv_addOrder));
        assertEquals(1, laidOut(cart.findViewById(R.id.rv_product_list)).getAdapter().getItemCount());
        // Manage mode has to be on before delete does anything.
        cart.findViewById(R.id.tv_manage).performClick();
        settle(); // a bound click is taken again once the looper has run
        // Deletes the one line.
        cart.findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals(0, ((RecyclerView) cart.findViewById(R.id.rv_product_list)).getAdapter().getItemCount());
        // Finishing the emptied cart sets the result that the order screen reads.
        cart.findViewById(R.id.tv_addOrder).performClick();
        settle();
        assertTrue(cart.isFinishing());
        // Hands the cart's result to the order screen as the return from the cart would; without
        // this step the order screen keeps the line deleted in the cart.
        shadowOf(add).receiveResult(toCart, shadowOf(cart).getResultCode(), shadowOf(cart).getResultIntent());
        // With no lines left, the total is zero.
        assertEquals("￥0.00", text(add, R.id.total_price));
    }

    @Test
    public void pairsTypedInTheNewOrderCartCountForTheTotal() throws Exception {
        start("13344000001");
        product("女鞋", "B001", "93", "20");
        // 3 pieces of 12 pairs is 36 pairs at 20, which gives 720.00.
        AddOrderActivity2 add = newOrderWith("B001", 3);
        assertEquals("￥720.00", text(add, R.id.total_price));
        // The line's row is reached through the screen's own rv_product_list field, and its view
        // holder through adapter position 0.
        View line = laidOut((RecyclerView) bound(add, "rv_product_list")).findViewHolderForAdapterPosition(0).itemView;
        ((EditText) line.findViewById(R.id.id_7f090387)).setText("40"); // 40 pairs typed into the pairs box of the line
        // The 40 pairs typed in replace the 36, so the total becomes 40 times 20, which is 800.00.
        assertEquals("￥800.00", text(add, R.id.total_price));
    }

    @Test
    public void customerOrderStatisticGroupsLinesByCustomerAndProduct() throws Exception {
        start("13020000009");
        String zhang = customer("张三", "C011"), li = customer("李四", "C012");
        String pid = product("男鞋", "A001", "81", "10");
        // The first customer orders 24 + 12 pairs and the second 12; the draft CG504 is type 0 and
        // stays out of the statistic.
        order(zhang, pid, "81", "DD501", 24, "10", "1");
        order(zhang, pid, "81", "DD502", 12, "10", "1");
        order(li, pid, "81", "DD503", 12, "10", "1");
        order(li, pid, "81", "CG504", 12, "10", "0");
        // Books 24 pairs of spec 81 into stock with no warehouse.
        post("mobile/stock/addInboundRecord", token(), Map.of("detail", "[{\"pid\":\"" + pid + "\",\"spid\":\"81\",\"wid\":\"\",\"amount\":24}]"));
        CustomerOrderStatisticActivity stat = Robolectric.buildActivity(CustomerOrderStatisticActivity.class).setup().get();
        // 24 + 12 + 12 = 48 ordered pairs, which is 4 pieces of 12; the wait also covers the load.
        waitUntil(() -> text(stat, R.id.list_tv_sumOrderUnit).equals("4件=48双"));
        RecyclerView rows = laidOut(stat.findViewById(R.id.list_order));
        // One row per customer, since both ordered only this one product.
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first row's stock-in figure is the 24 pairs booked above, shown as 2 pieces.
        assertEquals("2件=24双", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_statistic_product_stock_in_number_string)).getText().toString());
        SpUtils.getInstance(stat).putInt("company_unit", 1); // a company that counts in pairs only
        // The preference is read when the screen is built, so a new screen is needed to show pairs
        // alone: the same 24 pairs become 24双.
        CustomerOrderStatisticActivity pairs = Robolectric.buildActivity(CustomerOrderStatisticActivity.class).setup().get();
        waitUntil(() -> pairs.<RecyclerView>findViewById(R.id.list_order).getAdapter().getItemCount() == 2);
        assertEquals("24双", ((TextView) laidOut(pairs.findViewById(R.id.list_order)).getChildAt(0).findViewById(R.id.tv_item_statistic_product_stock_in_number_string)).getText().toString());
    }

    /** Sets the order's delivery date a year on in the settings dialog (opened by set, its date row and field) and returns the date shown there. */
    static String dateAYearOn(android.app.Activity add, int set, int dateRow, int date) {
        // Opens the settings dialog, then the date picker from its date row. Each one is taken as
        // the latest dialog at the moment it opens, so the clicks must come in this order.
        add.findViewById(set).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(dateRow).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The callers check that the returned date starts with next year's number, and that check
        // is what shows the picker was moved on by a year.
        OfficeTest.turn(picker, 1);
        // The picker's confirm button has no id to look up, so it is found by its 确定 text anywhere
        // under the picker's decor view.
        OfficeTest.find(picker.getWindow().getDecorView(), v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).performClick();
        // The date is read from the settings dialog's field once the picker has been confirmed.
        return ((TextView) options.findViewById(date)).getText().toString();
    }

    @Test
    public void scannedProductGoesIntoTheNewOrder() throws Exception {
        start("13020000008");
        // Price 5, one spec, 12 pairs a piece.
        String pid = product("童鞋", "K001", "99", "5");
        // Grants the camera permission before the scan screen starts, so the capture fragment can
        // run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AddOrderActivity2 add = newOrderScreen();
        // Opens the scan screen for a result.
        add.findViewById(R.id.id_7f090350).performClick();
        Intent toScan = shadowOf(add).getNextStartedActivityForResult().intent;
        ScanOrderActivity2 scan = Robolectric.buildActivity(ScanOrderActivity2.class, toScan).setup().get();
        // Lets the capture fragment finish attaching before a code is submitted to it.
        settle();
        ((CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).submit("id-" + pid);
        // The submitted code opens the product dialog, and one piece is added from it.
        addFromProductDialog(1);
        // Back finishes the scan screen with its result, which the order screen then receives.
        scan.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(scan.isFinishing());
        shadowOf(add).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // 1 piece times 12 pairs times 5 gives 60.00.
        assertEquals("￥60.00", text(add, R.id.total_price));
        // The date the settings dialog shows must start with next year's number.
        assertTrue(dateAYearOn(add, R.id.id_7f090378, R.id.id_7f090220, R.id.id_7f09013c).startsWith(java.time.Year.now().getValue() + 1 + "-"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void copyOrderTakesCustomerAndLinesAndSavesANewOrder() throws Exception {
        start("13020000007");
        String cid = customer("周八", "C007");
        String pid = product("男鞋", "A001", "98", "10");
        // Contact 77 and the remark 加急 are set here so the copy can be checked for both.
        Map<String, String> f = new HashMap<>(Map.of("cid", cid, "number", "DD401", "remark", "加急", "type", "1", "state", "1", "payed", "0",
                "detail", "[{\"pid\":\"" + pid + "\",\"spid\":\"98\",\"unit\":24,\"price\":\"10\",\"remark\":\"\"}]", "pay", "", "free", "", "contact", "77"));
        String id = String.valueOf(data(post("mobile/order/addOrder", token(), f)));
        // The detail screen is built straight from an intent that carries order_id, not from the
        // order list.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("order_id", id)).setup().get();
        waitUntil(() -> text(detail, R.id.tv_number).equals("DD401"));
        // The again button starts the copy screen.
        detail.findViewById(R.id.lv_again).performClick();
        AddOrderActivity3 copy = follow(detail, AddOrderActivity3.class);
        waitUntil(() -> "暂无结算账号！".equals(ShadowToast.getTextOfLatestToast())); // the company has no payment account yet
        settle();
        // The copy shows the original order's customer.
        assertEquals("周八", text(copy, R.id.id_7f090451));
        // 24 pairs at 10 gives 240.00.
        assertEquals("￥240.00", text(copy, R.id.total_price));
        assertTrue(dateAYearOn(copy, R.id.id_7f090378, R.id.id_7f090220, R.id.id_7f09013c).startsWith(java.time.Year.now().getValue() + 1 + "-"));
        // Saving writes cname to the preferences, and the wait below keys on that value.
        copy.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "周八".equals(SpUtils.getInstance(copy).getString("cname", null)));
        // Index 0 is taken to be the newest order, which is the copy.
        Map<String, Object> o = (Map<String, Object>) ((List<Object>) ((Map<String, Object>) data(post("mobile/order/listOrder", token(), Map.of("type", "1")))).get("orderBeanList")).get(0);
        // The copy's lines match DD401, so it comes to 240.00.
        assertEquals("240.00", o.get("sum"));
        assertEquals("加急", o.get("remark")); // the copy takes the order's remark
        assertEquals(cid, ((Map<String, Object>) o.get("customer")).get("id"));
        assertEquals("77", String.valueOf(((Map<String, Object>) o.get("contact")).get("id"))); // and its contact
        // A new id, so the copy was saved as a new order and DD401 was not edited.
        assertTrue(!id.equals(o.get("id")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newOrderForChosenCustomerByProductNumber() throws Exception {
        start("13020000002");
        String cid = customer("李四", "C002");
        product("女鞋", "B001", "92", "20");
        AddOrderActivity2 add = newOrderScreen();
        // Confirming with an empty cart is refused with a toast.
        add.findViewById(R.id.confirm).performClick();
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());
        // Opens the customer chooser for a result. Its reply is given directly, with result code
        // 10 and the customer's cname, cid and an empty contact.
        add.findViewById(R.id.id_7f0900ff).performClick();
        Intent chose = new Intent().putExtra("cname", "李四").putExtra("cid", cid).putExtra("contact", "");
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 10, chose);
        EditText number = add.findViewById(R.id.id_7f09015b);
        // Types the product number, then presses Enter to look it up.
        number.setText("B001");
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // 2 pieces times 12 pairs times 20 gives 480.00.
        addFromProductDialog(2);
        assertEquals("￥480.00", text(add, R.id.total_price));
        number.setText("B001");
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        addFromProductDialog(1); // the same spec again: adds to its line
        // 3 pieces on the one line: 36 pairs at 20 gives 720.00.
        assertEquals("￥720.00", text(add, R.id.total_price));
        add.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "李四".equals(SpUtils.getInstance(add).getString("cname", null)));
        // Reads back the saved order through the order list call.
        List<Object> orders = (List<Object>) ((Map<String, Object>) data(post("mobile/order/listOrder", token(), Map.of("type", "1")))).get("orderBeanList");
        Map<String, Object> o = (Map<String, Object>) orders.get(0);
        assertEquals("720.00", o.get("sum"));
        assertEquals(cid, ((Map<String, Object>) o.get("customer")).get("id"));
    }

    @Test
    public void draftsListOnlyDraftsAndConfirmingOneMovesItToOrders() throws Exception {
        start("13020000003");
        String cid = customer("王五", "C003");
        String pid = product("童鞋", "K001", "93", "8");
        // Two drafts and one order; the draft list shows only the two type-0 entries.
        order(cid, pid, "93", "CG101", 12, "8", "0");
        order(cid, pid, "93", "CG102", 24, "8", "0");
        order(cid, pid, "93", "DD103", 12, "8", "1");
        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class).setup().get();
        RecyclerView rv = drafts.findViewById(R.id.rv_order_list);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the list loads through the refresh layout's auto refresh
        // Two rows, CG101 and CG102, and not DD103.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("已收：￥0.00", text(drafts, R.id.tv_pay_price)); // nothing paid
        // Opens position 1, which holds CG101, as the check on its number below confirms.
        laidOut(rv).getChildAt(1).performClick();
        OrderDetailActivity detail = follow(drafts, OrderDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_number).equals("CG101"));
        // A draft opens with the toolbar title 草稿详情.
        assertEquals("草稿详情", text(detail, R.id.tv_toolbar));
        // Confirming the draft closes the detail screen and starts the order list.
        detail.findViewById(R.id.confirm).performClick();
        waitUntil(detail::isFinishing);
        RecyclerView orders = follow(detail, EOrderActivity.class).findViewById(R.id.rv_order_list);
        waitUntil(() -> orders.getAdapter().getItemCount() == 2); // DD103 and the confirmed draft
    }

    @Test
    public void orderStatisticsByProductSumLinesAndOpenTheirDetail() throws Exception {
        start("13020000004");
        String cid = customer("赵六", "C004");
        String a = product("男鞋", "A001", "94", "10");
        String b = product("女鞋", "B001", "95", "20");
        // DD201 is 24 pairs at 10, DD202 is 12 at 10, DD203 is 6 at 20, and CG204 is a draft.
        String dd201 = order(cid, a, "94", "DD201", 24, "10", "1");
        order(cid, a, "94", "DD202", 12, "10", "1");
        // Sends 12 pairs of DD201's line from a new warehouse posted with negative set to 1.
        send(cid, dd201, String.valueOf(data(post("emp/product/addWareD", token(), Map.of("name", "成品仓", "directory", "[]", "wauth", "0", "negative", "1", "remark", "")))), 12);
        order(cid, b, "95", "DD203", 6, "20", "1");
        order(cid, b, "95", "CG204", 12, "20", "0");
        OrderReportActivity report = Robolectric.buildActivity(OrderReportActivity.class).setup().get();
        // 240 + 120 + 120 gives 480.00; the draft is left out.
        waitUntil(() -> text(report, R.id.tv_sumPrice).endsWith("480.00"));
        // 24 + 12 + 6 = 42 pairs across 2 rows, one for each product.
        assertTrue(text(report, R.id.tv_sumUnit).endsWith("=42双（共2条)"));
        RecyclerView rv = laidOut(report.findViewById(R.id.rv_order_list));
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 0 is the product with 36 ordered pairs: 12 sent (1 piece) and 24 unsent (2 pieces).
        assertEquals("1件=12双 2件=24双", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_sent)).getText() + " " + ((TextView) rv.getChildAt(0).findViewById(R.id.tv_unsent)).getText());
        // Opens the lines behind that product's row.
        rv.getChildAt(0).performClick();
        ORDForProductActivity2 lines = follow(report, ORDForProductActivity2.class);
        RecyclerView list = lines.findViewById(R.id.rv_list);
        // Two lines, DD201 and DD202; the adapter may be null until the load finishes.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Row 0 shows the 12 pairs sent from DD201.
        assertEquals("已发1件=12双,", ((TextView) laidOut(list).getChildAt(0).findViewById(R.id.delivery_text)).getText().toString());
    }

    @Test
    public void orderStatisticsByProductGiveARowPerColourAndSize() throws Exception {
        start("13760000001");
        String cid = customer("钱八", "C008");
        // Two specs of one product, ids 97 and 98, black 38 and white 39, both at 10 with 12 pairs
        // a piece.
        String specs = "[{\"id\":\"97\",\"color\":\"黑\",\"size\":\"38\",\"price\":\"10\",\"unit\":12,\"img\":[]},{\"id\":\"98\",\"color\":\"白\",\"size\":\"39\",\"price\":\"10\",\"unit\":12,\"img\":[]}]";
        String pid = String.valueOf(data(post("mobile/product/addProduct", token(), Map.of("name", "童鞋", "number", "E001", "price", "10", "unit", "12", "spec", "", "specs", specs))));
        order(cid, pid, "97", "DD801", 24, "10", "1");
        order(cid, pid, "98", "DD802", 12, "10", "1");
        OrderReportActivity report = Robolectric.buildActivity(OrderReportActivity.class).setup().get();
        // 24 times 10 plus 12 times 10 gives 360.00.
        waitUntil(() -> text(report, R.id.tv_sumPrice).endsWith("360.00"));
        RecyclerView rv = laidOut(report.findViewById(R.id.rv_order_list));
        // The rows go into a set, so the check does not depend on row order.
        java.util.Set<String> rows = new java.util.HashSet<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_color_size)).getText() + " " + ((TextView) rv.getChildAt(i).findViewById(R.id.tv_total)).getText());
        // The black spec's 24 pairs are 2 pieces, and the white spec's 12 are 1.
        assertEquals(java.util.Set.of("黑/38 2件=24双", "白/39 1件=12双"), rows);
    }

    @Test
    public void orderStatisticsByProductKeepTheCentsOfARowInTheMillions() throws Exception {
        start("13760050035");
        // A price in the millions, to the cent.
        String pid = product("童鞋", "E001", "97", "1234567.89");
        // One pair only, so the line's sum equals the price.
        order(customer("钱八", "C008"), pid, "97", "DD801", 1, "1234567.89", "1");
        OrderReportActivity report = Robolectric.buildActivity(OrderReportActivity.class).setup().get();
        RecyclerView rv = report.findViewById(R.id.rv_order_list);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // The row keeps the grouping commas and both cents.
        assertEquals("￥1,234,567.89", ((TextView) laidOut(rv).getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        ViewPager pager = report.findViewById(R.id.viewpager);
        // Moves to page 2, the salesperson tab. Its fragment's view is read only after the settle
        // has built it.
        pager.setCurrentItem(2);
        settle();
        RecyclerView byEmployee = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.rv_order_list);
        waitUntil(() -> byEmployee.getAdapter().getItemCount() == 1);
        assertEquals("￥1,234,567.89", ((TextView) laidOut(byEmployee).getChildAt(0).findViewById(R.id.tv_price)).getText().toString()); // the salesperson's sum
    }

    @Test
    public void dashboardCountsTodaysOrdersAndStates() throws Exception {
        start("13020000005");
        String cid = customer("孙七", "C005");
        String pid = product("男鞋", "A001", "96", "10");
        String confirmed = order(cid, pid, "96", "DD301", 24, "10", "1");
        String settled = order(cid, pid, "96", "DD302", 12, "10", "1");
        order(cid, pid, "96", "CG303", 12, "10", "0");
        // DD301 is set to state 1 (confirmed), while DD302 stays at state 0.
        post("mobile/order/setOrderState", token(), Map.of("ids", confirmed, "state", "1"));
        // DD302 is marked as paid.
        post("mobile/order/editOrder", token(), Map.of("id", settled, "payed", "1"));
        // Sends 12 of DD301's 24 pairs.
        send(cid, confirmed, String.valueOf(data(post("emp/product/addWareD", token(), Map.of("name", "成品仓", "directory", "[]", "wauth", "0", "negative", "1", "remark", "")))), 12);
        OrderPanelActivity panel = Robolectric.buildActivity(OrderPanelActivity.class).setup().get();
        // Today's orders, DD301 and DD302: 24 + 12 = 36 pairs and 360.00; the draft is left out.
        waitUntil(() -> text(panel, R.id.tv_amount).equals("数量：36双    金额：￥360.00元"));
        // Two orders; the draft does not count.
        assertEquals("2", text(panel, R.id.tv_ordercount));
        waitUntil(() -> text(panel, R.id.tv_wc_count).equals("金额：￥120.00元")); // waiting for confirmation: DD302
        // DD302's 12 pairs are the ones waiting for confirmation.
        assertEquals("双数：12双", text(panel, R.id.tv_wc_amount));
        assertEquals("已发：12双 未发：12双", text(panel, R.id.tv_s_sended) + " " + text(panel, R.id.tv_s_notSend)); // DD301, sent in part
        // DD301's 240.00 is unpaid and DD302's 120.00 is paid.
        assertEquals("未结算：￥240.00元 已结算：￥120.00元", text(panel, R.id.tv_uncheckAmount) + " " + text(panel, R.id.tv_checkAmount));
        // Tapping the state_0 block starts a screen with position 1, which is read from the next
        // started intent.
        panel.findViewById(R.id.state_0).performClick();
        settle();
        Intent next = shadowOf(panel).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("position", -1));
    }

    /**
     * Builds the detail screen for an order id and waits until it shows the expected number, which
     * means the load has finished.
     */
    private static OrderDetailActivity detailOf(String id, String number) {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("order_id", id)).setup().get();
        waitUntil(() -> text(detail, R.id.tv_number).equals(number));
        return detail;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void detailEditsALineAndTheRemark() throws Exception {
        start("13120000001");
        String cid = customer("吴九", "C101");
        String pid = product("男鞋", "A001", "71", "10");
        String id = order(cid, pid, "71", "DD601", 24, "10", "1");
        OrderDetailActivity detail = detailOf(id, "DD601");
        // Edit mode brings up each line's update button.
        detail.findViewById(R.id.edit).performClick();
        settle();
        laidOut(detail.findViewById(R.id.rv_productList)).getChildAt(0).findViewById(R.id.button_update).performClick();
        // The line's edit dialog is the latest dialog shown.
        Dialog line = ShadowDialog.getLatestDialog();
        ((EditText) line.findViewById(R.id.id_7f090150)).setText(""); // the pieces field cleared, then its plus
        // With the pieces field cleared, plus counts from zero: one piece, which the dialog shows
        // as 12 pairs.
        line.findViewById(R.id.id_7f09005d).performClick();
        assertEquals("12", ((TextView) line.findViewById(R.id.id_7f09047b)).getText().toString());
        ((EditText) line.findViewById(R.id.id_7f090150)).setText("2");
        ((EditText) line.findViewById(R.id.id_7f09015d)).setText("12");
        // Saves 2 pieces with the second field set to 12. The total of 288.00 awaited below is 24
        // pairs at 12.
        line.findViewById(R.id.id_7f09034b).performClick();
        waitUntil(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> text(detail, R.id.tv_totalprice).endsWith("288.00"));
        // Edit mode again, this time for the remark and the paid sum.
        detail.findViewById(R.id.edit).performClick();
        settle();
        ((EditText) bound(detail, "et_remark")).setText("周五前发货"); // the lines' rows hold views with the same id
        ((EditText) bound(detail, "et_paySum")).setText("50");
        detail.findViewById(R.id.save).performClick();
        // Checks the server's stored remark first, then the remark the screen shows.
        waitUntil(() -> "周五前发货".equals(storedField(id, "remark")));
        waitUntil(() -> "周五前发货".equals(String.valueOf(((TextView) bound(detail, "tv_remark")).getText())));
        waitUntil(() -> "￥50.00".equals(String.valueOf(((TextView) bound(detail, "tv_paySum")).getText()))); // reloaded
    }

    @Test
    public void detailPrintsThroughTheApiAddressAndOpensDelivery() throws Exception {
        start("13120000002");
        String cid = customer("郑十", "C102");
        String pid = product("女鞋", "B001", "72", "20");
        // 12 pairs at 20.
        String id = order(cid, pid, "72", "DD602", 12, "20", "1");
        // A warehouse exists before the delivery screen opens.
        post("emp/product/addWareD", token(), Map.of("name", "成品仓", "directory", "[]", "wauth", "0", "negative", "0", "remark", ""));
        OrderDetailActivity detail = detailOf(id, "DD602");
        // Opens the print dialog; its confirm starts the print page.
        detail.findViewById(R.id.tv_print).performClick();
        Dialog print = ShadowDialog.getLatestDialog();
        assertTrue(print.isShowing());
        print.findViewById(R.id.confirm).performClick();
        // Waits until the print page has been started, since that happens after the dialog's
        // confirm.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        PrintActivity page = follow(detail, PrintActivity.class);
        // The page URL must be the API address followed by printOrder with the order id and
        // template 1, and must end with the fixed column list.
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.apiUrl() + "emp/print/printOrder?id=" + id + "&template=1"));
        assertTrue(url, url.endsWith("&columns=pname,pnumber,pspec,color,size,packing,amount,unit,price,remark"));
        settle();
        // The send button starts the delivery screen for this order.
        detail.findViewById(R.id.fahuo).performClick();
        AddDeliverOfOrderActivity deliver = follow(detail, AddDeliverOfOrderActivity.class);
        RecyclerView rv = deliver.findViewById(R.id.rv_list);
        // One row for the order's one line.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
    }

    /** The order's 发货 screen starts with 直接出库 ticked, as it sends; a delivery sent as shown leaves stock at once: 已完成 in the delivery list. */
    @Test
    public void orderDeliveryStartsWithStockOutTickedAndLeavesStockAsShown() throws Exception {
        start("13740000001");
        String cid = customer("韩一", "C401");
        // 12 pairs at 10.
        String id = order(cid, product("男鞋", "A001", "78", "10"), "78", "DD901", 12, "10", "1");
        post("emp/product/addWareD", token(), Map.of("name", "成品仓", "directory", "[]", "wauth", "0", "negative", "1", "remark", ""));
        OrderDetailActivity detail = detailOf(id, "DD901");
        detail.findViewById(R.id.fahuo).performClick();
        AddDeliverOfOrderActivity deliver = follow(detail, AddDeliverOfOrderActivity.class);
        RecyclerView rv = deliver.findViewById(R.id.rv_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The 直接出库 box must start out ticked.
        CheckBox box = deliver.findViewById(R.id.ck_jl);
        assertEquals("直接出库", box.getText().toString());
        assertTrue(box.isChecked());
        ((EditText) laidOut(rv).getChildAt(0).findViewById(R.id.add_product_deliver_send_amount_edit)).setText("1");
        // Sends the one piece typed into the line.
        deliver.findViewById(R.id.title_right_btn).performClick();
        waitUntil(deliver::isFinishing); // its one piece sent
        // A fresh delivery list shows the new delivery.
        RecyclerView rows = Robolectric.buildActivity(DeliverActivity.class).setup().get().findViewById(R.id.rv_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // With stock out ticked, the delivery's status is 已完成 at once.
        assertEquals("已完成", ((TextView) laidOut(rows).getChildAt(0).findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void statisticsByCustomerAndEmployeeOpenTheirDetails() throws Exception {
        start("13120000003");
        String zhang = customer("张三", "C103"), li = customer("李四", "C104");
        String pid = product("男鞋", "A001", "73", "10");
        // DD603 is 24 pairs and DD604 is 12 for the first customer, and DD605 is 12 for the
        // second.
        String dd603 = order(zhang, pid, "73", "DD603", 24, "10", "1");
        order(zhang, pid, "73", "DD604", 12, "10", "1");
        order(li, pid, "73", "DD605", 12, "10", "1");
        // Sends 3 pairs of DD603.
        send(zhang, dd603, String.valueOf(data(post("emp/product/addWareD", token(), Map.of("name", "成品仓", "directory", "[]", "wauth", "0", "negative", "1", "remark", "")))), 3);
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("company_unit", 2); // pieces and loose pairs
        OrderReportActivity report = Robolectric.buildActivity(OrderReportActivity.class).setup().get();
        ViewPager pager = report.findViewById(R.id.viewpager);
        // Page 1 of the report pager lists by customer.
        pager.setCurrentItem(1);
        settle();
        RecyclerView byCustomer = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rv_order_list);
        waitUntil(() -> byCustomer.getAdapter().getItemCount() == 2);
        // Row 0 opens that customer's lines.
        laidOut(byCustomer).getChildAt(0).performClick();
        ORDForCustomerActivity2 customerLines = follow(report, ORDForCustomerActivity2.class);
        RecyclerView lines = customerLines.findViewById(R.id.rv_list);
        waitUntil(() -> lines.getAdapter().getItemCount() > 0);
        assertEquals("2件9双=33双", text(customerLines, R.id.tv_sumUnSendUnit)); // 3 of DD603 sent: 21 + 12 left
        // Page 2 lists by salesperson: one row, since one owner made every order here.
        pager.setCurrentItem(2);
        settle();
        RecyclerView byEmployee = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.rv_order_list);
        waitUntil(() -> byEmployee.getAdapter().getItemCount() == 1);
        laidOut(byEmployee).getChildAt(0).performClick();
        ORDForEmployeeActivity2 employeeLines = follow(report, ORDForEmployeeActivity2.class);
        RecyclerView elines = employeeLines.findViewById(R.id.rv_list);
        // Three lines: DD603, DD604 and DD605.
        waitUntil(() -> elines.getAdapter().getItemCount() == 3);
        // 21 + 12 + 12 = 45 unsent pairs, which is 3 pieces and 9 pairs.
        assertEquals("3件9双=45双", text(employeeLines, R.id.tv_sumUnSendUnit));
    }

    /** The copy screen of a new order DD701 (24 pairs at 10) for customer 冯一, opened from the order's detail. */
    private static AddOrderActivity3 copyScreen(String phone) throws Exception {
        start(phone);
        String cid = customer("冯一", "C201");
        String pid = product("男鞋", "A001", "74", "10");
        // Makes DD701 and opens its detail, waiting until the detail shows the number.
        OrderDetailActivity detail = detailOf(order(cid, pid, "74", "DD701", 24, "10", "1"), "DD701");
        // The again button starts the copy screen.
        detail.findViewById(R.id.lv_again).performClick();
        AddOrderActivity3 copy = follow(detail, AddOrderActivity3.class);
        // Lets the copy screen load the original's lines before the total is read.
        settle();
        // 24 pairs at 10 gives 240.00.
        assertEquals("￥240.00", text(copy, R.id.total_price));
        return copy;
    }

    @Test
    public void scannedProductGoesIntoTheCopiedOrder() throws Exception {
        AddOrderActivity3 copy = copyScreen("13120000004");
        // Price 5, 12 pairs a piece.
        String pid = product("童鞋", "K001", "75", "5");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Opens the scan screen for a result.
        copy.findViewById(R.id.id_7f090350).performClick();
        Intent toScan = shadowOf(copy).getNextStartedActivityForResult().intent;
        ScanOrderActivity3 scan = Robolectric.buildActivity(ScanOrderActivity3.class, toScan).setup().get();
        settle();
        scan.onRequestPermissionsResult(200, new String[0], new int[0]); // an interrupted camera request: no crash
        ((CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).submit("id-" + pid);
        // 2 pieces times 12 pairs times 5 adds 120.00 to the copy's 240.00.
        addFromProductDialog(2);
        scan.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(scan.isFinishing());
        shadowOf(copy).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // 240 + 120 gives 360.00.
        assertEquals("￥360.00", text(copy, R.id.total_price));
    }

    @Test
    public void cartOfCopiedOrderListsItsLinesAndDeletingEmptiesIt() throws Exception {
        AddOrderActivity3 copy = copyScreen("13120000005");
        // Opens the copy's cart for a result.
        copy.findViewById(R.id.id_7f090256).performClick();
        Intent toCart = shadowOf(copy).getNextStartedActivityForResult().intent;
        ECartActivity2 cart = Robolectric.buildActivity(ECartActivity2.class, toCart).setup().get();
        // The copied order's one line.
        assertEquals(1, laidOut(cart.findViewById(R.id.rv_product_list)).getAdapter().getItemCount());
        cart.findViewById(R.id.tv_manage).performClick();
        settle();
        cart.findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals(0, ((RecyclerView) cart.findViewById(R.id.rv_product_list)).getAdapter().getItemCount());
        // Finishing the emptied cart sets its result.
        cart.findViewById(R.id.tv_addOrder).performClick();
        settle();
        assertTrue(cart.isFinishing());
        shadowOf(copy).receiveResult(toCart, shadowOf(cart).getResultCode(), shadowOf(cart).getResultIntent());
        // With no lines left, the total is zero.
        assertEquals("￥0.00", text(copy, R.id.total_price));
    }

    /** The order-product list (the copied order's lines, ticked) totals in the millions to the cent, and retotals when a row is tapped to untick or tick it. */
    @Test
    public void orderProductListRetotalsTheRowTapped() throws Exception {
        copyScreen("13120050049");
        // The copy screen's lines are read from EOrderProductStore. The first line is changed here
        // and written back with updateBean before the list screen reads the store.
        com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean line = com.jalmeria.shoes2.cart.EOrderProductStore.getInstance().loadAll().get(0);
        line.setUnit(10001); // a line in the millions, to the cent: 10001 pairs at 123.45
        line.setPrice("123.45");
        com.jalmeria.shoes2.cart.EOrderProductStore.getInstance().updateBean(line);
        // Built after updateBean, so the list reads the changed line.
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_product_list);
        // 10001 pairs times 123.45 gives 1234623.45, shown without grouping.
        assertEquals("已选1种商品 ￥1234623.45", text(list, R.id.tv_total_num) + " " + text(list, R.id.tv_total_price));
        for (String shown : new String[]{"已选0种商品", "已选1种商品"}) { // untick, then tick again
            ((android.view.ViewGroup) laidOut(rows).getChildAt(0).findViewById(R.id.swipe_content)).getChildAt(0).performClick();
            assertEquals(shown, text(list, R.id.tv_total_num));
        }
    }

    /** The newest order (type 1) of the company as the order list reads it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> newestOrder() {
        // Index 0 is taken to be the newest order.
        return (Map<String, Object>) orders(token()).get(0);
    }

    @Test
    public void newOrderTakesProductsChosenInThePicker() throws Exception {
        start("13320000001");
        String cid = customer("钱五", "C901");
        product("男鞋", "A001", "61", "10");
        product("女鞋", "B001", "62", "20");
        AddOrderActivity2 add = newOrderScreen();
        // Opens the product picker for a result.
        add.findViewById(R.id.id_7f0902f5).performClick();
        Intent toPicker = shadowOf(add).getNextStartedActivityForResult().intent;
        ProductActivity2 picker = Robolectric.buildActivity(ProductActivity2.class, toPicker).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv_product_list);
        // Both products are listed.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Opens the first row's dialog. Pressing decrease at a count of zero gives the toast, and
        // then one piece is added.
        laidOut(rv).getChildAt(0).findViewById(R.id.add).performClick();
        laidOut(shownList(R.id.list)).getChildAt(0).findViewById(R.id.product_amount_decrease).performClick();
        assertEquals("数量不能为负数！", ShadowToast.getTextOfLatestToast());
        addFromProductDialog(1);
        // Row 1 is the older product, at 10; one piece is added.
        laidOut(rv).getChildAt(1).findViewById(R.id.add).performClick();
        addFromProductDialog(1);
        laidOut(rv).getChildAt(0).findViewById(R.id.add).performClick();
        addFromProductDialog(1); // 女鞋 (newest, first row) again: adds to its line, 2 x 12 x 20 + 12 x 10
        // Finishing the picker sets the result that the order screen receives.
        picker.findViewById(R.id.tv_addOrder).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(add).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // 2 times 12 times 20 plus 12 times 10 gives 480 + 120, which is 600.00.
        assertEquals("￥600.00", text(add, R.id.total_price));
        settle();
        // The customer is chosen after the products, with the chooser's reply given directly with
        // code 10.
        add.findViewById(R.id.id_7f0900ff).performClick();
        Intent chose = new Intent().putExtra("cname", "钱五").putExtra("cid", cid).putExtra("contact", "");
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 10, chose);
        settle();
        add.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "钱五".equals(SpUtils.getInstance(add).getString("cname", null)));
        // The saved order keeps the 600.00.
        assertEquals("600.00", newestOrder().get("sum"));
    }

    @Test
    public void copiedOrderTakesColoursChosenInTheProductDetail() throws Exception {
        AddOrderActivity3 copy = copyScreen("13320000002");
        // A second product with two specs, ids 63 and 64, black and white, both at 5.
        post("mobile/product/addProduct", token(), Map.of("name", "凉鞋", "number", "S001", "price", "5", "unit", "12", "spec", "", "specs",
                "[{\"id\":\"63\",\"color\":\"黑\",\"size\":\"38\",\"price\":\"5\",\"unit\":12,\"img\":[]},{\"id\":\"64\",\"color\":\"白\",\"size\":\"39\",\"price\":\"5\",\"unit\":12,\"img\":[]}]"));
        // Opens the product picker for a result.
        copy.findViewById(R.id.id_7f0902f5).performClick();
        Intent toPicker = shadowOf(copy).getNextStartedActivityForResult().intent;
        ProductActivity3 picker = Robolectric.buildActivity(ProductActivity3.class, toPicker).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv_product_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        picker.findViewById(R.id.id_7f0901d3).performClick(); // the grid, whose rows open the product's detail
        laidOut(rv);
        // The row is found by its name, so the row order does not matter.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i).findViewById(R.id.itemProductName)).getText().toString().equals("凉鞋")) rv.getChildAt(i).performClick();
        }
        ProductDetailActivity3 detail = follow(picker, ProductDetailActivity3.class);
        // The detail has loaded once its name reads 凉鞋.
        waitUntil(() -> String.valueOf(((TextView) bound(detail, "tv_name")).getText()).equals("凉鞋"));
        // Opens the spec dialog and adds one piece each of black and white.
        detail.findViewById(R.id.id_7f090207).performClick();
        RecyclerView specs = laidOut(shownList(R.id.list));
        specs.getChildAt(0).findViewById(R.id.product_amount_increase).performClick();
        specs.getChildAt(1).findViewById(R.id.product_amount_increase).performClick();
        specs.getRootView().findViewById(R.id.add).performClick();
        settle();
        // Opens the dialog again and adds one more piece of black.
        detail.findViewById(R.id.id_7f090207).performClick();
        laidOut(shownList(R.id.list)).getChildAt(0).findViewById(R.id.product_amount_increase).performClick();
        specs.getRootView().findViewById(R.id.add).performClick(); // black again: adds to its line
        // Finishing the detail returns to the picker, which then finishes with the chosen lines.
        detail.finish();
        settle();
        picker.findViewById(R.id.tv_addOrder).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(copy).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Black 2 pieces and white 1 piece: 3 times 12 times 5 gives 180, and with the copy's 240
        // that is 420.00.
        assertEquals("￥420.00", text(copy, R.id.total_price));
        settle();
        copy.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "冯一".equals(SpUtils.getInstance(copy).getString("cname", null)));
        // The saved copy keeps the 420.00.
        assertEquals("420.00", newestOrder().get("sum"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void customerOrdersFromTheProductMall() throws Exception {
        start("13120000006");
        // The owner's token is kept so the company's orders can still be read after the customer
        // logs in.
        String owner = token();
        // The customer gets a username and password so it can log in. A trailing .0 from a decoded
        // Double id is removed.
        String cid = String.valueOf(((Map<String, Object>) data(post("mobile/customer/addCustomer", owner, Map.of("cname", "褚二", "cnumber", "C202",
                "contacts", "[]", "username", "13120000016", "password", "pw16")))).get("id")).replace(".0", "");
        // Price 30, 12 pairs a piece.
        product("凉鞋", "S001", "76", "30");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", 1)).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("13120000016");
        ((EditText) login.findViewById(R.id.et_password)).setText("pw16");
        ((CheckBox) login.findViewById(R.id.bottom)).setChecked(true);
        // Logs in with the customer's username and password and the bottom box ticked.
        login.findViewById(R.id.lv_login).performClick();
        // The current token changes once the customer's login has been stored.
        waitUntil(() -> !owner.equals(token()));
        Robolectric.buildActivity(EMainActivity.class).setup(); // the customer's main screen stores the customer
        // Compared against the cid with .0 removed, so the string matches the stored one.
        waitUntil(() -> cid.equals(SpUtils.getInstance(login).getString("shoes_cid", null)));
        CustomerProductActivity mall = Robolectric.buildActivity(CustomerProductActivity.class).setup().get();
        RecyclerView products = mall.findViewById(R.id.id_7f0903e8);
        waitUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1);
        // Opens the product's spec dialog from the mall row.
        laidOut(products).getChildAt(0).findViewById(androidx.appcompat.R.id.add).performClick();
        RecyclerView specs = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.id_7f090294));
        ((EditText) specs.getChildAt(0).findViewById(R.id.part_edit)).setText(""); // the loose pairs cleared: counted as none
        // The plus adds one piece.
        specs.getChildAt(0).findViewById(R.id.amount_plus_button).performClick();
        specs.getRootView().findViewById(androidx.appcompat.R.id.add).performClick();
        // Starts the order screen from the mall.
        mall.findViewById(R.id.id_7f090068).performClick();
        AddOrderActivity add = follow(mall, AddOrderActivity.class);
        mall.findViewById(R.id.id_7f090336).performClick(); // the cart: with the pairs box emptied, the pieces minus does nothing
        // The cart's first row is reached through the mall's mallRecyclerView field.
        View line = laidOut((RecyclerView) bound(mall, "mallRecyclerView")).findViewHolderForAdapterPosition(0).itemView;
        ((EditText) line.findViewById(R.id.id_7f090380)).setText("");
        // The minus, pressed with the pairs box empty, leaves the pieces at 1, as the check below
        // shows.
        line.findViewById(R.id.id_7f09026f).performClick();
        assertEquals("1", ((EditText) line.findViewById(R.id.id_7f0903db)).getText().toString());
        settle();
        // The order screen shows the logged-in customer.
        assertEquals("褚二", text(add, R.id.tv_cname));
        // Places the order.
        add.findViewById(R.id.moren).performClick();
        // Reads the orders with the owner's token, since the customer's token is now current.
        waitUntil(() -> orders(owner).size() == 1);
        Map<String, Object> o = (Map<String, Object>) orders(owner).get(0);
        assertEquals(cid, ((Map<String, Object>) o.get("customer")).get("id"));
        // 1 piece times 12 pairs times 30 gives 360.00.
        assertEquals("360.00", o.get("sum"));
    }

    /** A delivery of pairs of the order's first line, as the delivery screen posts it. */
    @SuppressWarnings("unchecked")
    private static void send(String cid, String order, String wid, int pairs) throws Exception {
        // The id of the stored order's first line, which the delivery refers to as odid.
        Object line = ((Map<String, Object>) ((List<Object>) stored(order).get("detail")).get(0)).get("id");
        // Posts the delivery with stock 0 and one detail row carrying the given pairs and
        // warehouse.
        post("mobile/order/send/addOrderSend", token(), Map.of("cid", cid, "date", java.time.LocalDate.now() + " 11:00:00", "stock", "0", "remark", "",
                "detail", "[{\"odid\":\"" + line + "\",\"wid\":\"" + wid + "\",\"sendUnit\":" + pairs + "}]"));
    }

    @Test
    public void customerShipmentStatisticSumsWhatWasSent() throws Exception {
        start("13120000007");
        String zhang = customer("蒋三", "C301"), li = customer("沈四", "C302");
        String pid = product("男鞋", "A001", "77", "10");
        // The first customer's DD801 is 24 pairs and the second customer's DD802 is 36.
        String a = order(zhang, pid, "77", "DD801", 24, "10", "1"), b = order(li, pid, "77", "DD802", 36, "10", "1");
        order(li, pid, "77", "DD803", 12, "10", "1"); // nothing of it sent
        String wid = String.valueOf(data(post("emp/product/addWareD", token(), Map.of("name", "成品仓", "directory", "[]", "wauth", "0", "negative", "0", "remark", ""))));
        // Sends 12 of DD801 and 24 of DD802 from the one warehouse.
        send(zhang, a, wid, 12);
        send(li, b, wid, 24);
        CustomerSendStatisticActivity stat = Robolectric.buildActivity(CustomerSendStatisticActivity.class).setup().get();
        // 12 + 24 = 36 sent pairs, which is 3 pieces.
        waitUntil(() -> text(stat, R.id.tv_sumOrderUnit).equals("3件=36双"));
        // One row per customer that was sent something.
        assertEquals(2, laidOut(stat.findViewById(R.id.rv_order_list)).getAdapter().getItemCount());
    }
}
