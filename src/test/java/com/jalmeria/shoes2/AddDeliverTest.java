/*
 * End-to-end tests of the deliver screens. Each test logs in with its own phone number and creates
 * customers, products, warehouses, orders or stock through the app's endpoints. It then opens
 * AddDeliverActivity or a related screen and checks the text in list rows, totals and toasts.
 * Lists fill asynchronously, so each check first waits for the expected item count before reading
 * child views. Tab fragments are read by index, 0 for customers and 1 for products, or by type for
 * the warehouse tab, after the ViewPager has been switched and settled. Worked numbers in the
 * tests use 12 pairs a piece, except in the warehouse test, which uses 6.
 */
package com.jalmeria.shoes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverOfCustomerActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverOfProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverOfWarehouseActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.DeliverActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.StockDetailForDeliverActivity;
import com.jalmeria.shoes2.A25175Adapter.AddDeliverProductAdapter3;
import com.jalmeria.shoes2.A25175Fragment.Employee.DaiFahuo.AddDeliverOfWarehouseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The deliver screen's tabs (by customer, product, warehouse) and a delivery's scan-out records. */
public class AddDeliverTest extends StandInTest {

    /**
     * The cast requires that id names a TextView, or a subclass such as EditText, under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the window's decor view, so views outside the content layout, such as the
     * title bar buttons, are found as well.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The product tab lists the order's products; a product opens its lines left to send, with their order and customer, and delivers them. */
    @Test
    public void productTabDeliversTheProductsLinesLeftToSend() throws Exception {
        logInAsNewOwner("发货鞋厂", "13380000001");
        DeliveryTest.order("AD001");
        // An empty Intent: the tab screen is opened with no extras.
        AddDeliverActivity tabs = Robolectric.buildActivity(AddDeliverActivity.class, new Intent()).setup().get();
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        RecyclerView products = tabs.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_order_list);
        // Order AD001 gives the product tab two rows; the second, 女鞋, is the one opened.
        waitUntil(() -> products.getAdapter().getItemCount() == 2);
        laidOut(products).getChildAt(1).performClick();
        AddDeliverOfProductActivity send = follow(tabs, AddDeliverOfProductActivity.class);
        assertEquals("女鞋", text(send, R.id.tv_p_name));
        RecyclerView lines = send.findViewById(R.id.rv_list);
        // Only one line of 女鞋 is left to send, so typing one piece into it sends everything, as
        // the toast below confirms.
        waitUntil(() -> lines.getAdapter().getItemCount() == 1);
        View line = laidOut(lines).getChildAt(0);
        assertEquals("AD001 张三 黑/40", text(line, R.id.tv_onumber) + " " + text(line, R.id.tv_cName) + " " + text(line, R.id.tv_color));
        ((TextView) line.findViewById(R.id.etx_1)).setText("1");
        // The title bar's right button saves the delivery.
        send.findViewById(R.id.title_right_btn).performClick();
        waitUntil(() -> "已无可发货商品！".equals(ShadowToast.getTextOfLatestToast()) && send.isFinishing()); // its one piece sent
    }

    /** The customer tab lists the customer; the customer opens the lines left to send of its orders and delivers the pairs typed. */
    @Test
    public void customerTabDeliversTheCustomersLinesLeftToSend() throws Exception {
        logInAsNewOwner("发货鞋厂", "13380000003");
        DeliveryTest.order("AD003");
        AddDeliverActivity tabs = Robolectric.buildActivity(AddDeliverActivity.class, new Intent()).setup().get();
        // Index 0 is the customer tab, the page shown first, so no pager switch is needed.
        RecyclerView customers = tabs.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_order_list);
        waitUntil(() -> customers.getAdapter().getItemCount() == 1);
        laidOut(customers).getChildAt(0).performClick();
        AddDeliverOfCustomerActivity send = follow(tabs, AddDeliverOfCustomerActivity.class);
        assertEquals("张三", text(send, R.id.tv_p_name));
        RecyclerView lines = send.findViewById(R.id.rv_list);
        // AD003 leaves two lines for 张三; the first one is checked and filled.
        waitUntil(() -> lines.getAdapter().getItemCount() == 2);
        View line = laidOut(lines).getChildAt(0);
        assertEquals("AD003 男鞋 黑/40", text(line, R.id.tv_onumber_order) + " " + text(line, R.id.tv_name_order) + " " + text(line, R.id.color_size_text));
        ((TextView) line.findViewById(R.id.sum_edit)).setText("12");
        send.findViewById(R.id.title_right_btn).performClick();
        // Success must be reported before the line's counts are read again.
        waitUntil(() -> "发货成功！".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // Worked number: 12 pairs typed, at 12 pairs a piece, sends 1 of the line's 2 pieces and
        // leaves 1.
        assertEquals("总数量2件，已发1件，未发1件", text(laidOut(lines).getChildAt(0), R.id.tv_all_number_order));
    }

    /** A customer's and a product's order total in the millions keeps its cents on the customer and product tabs. */
    @Test
    public void totalsInTheMillionsKeepTheirCents() throws Exception {
        logInAsNewOwner("发货鞋厂", "13380050034");
        // add returns the new record's id, which the order then references as cid.
        String cid = add("mobile/customer/addCustomer", Map.of("cname", "张三", "cnumber", "C001", "contacts", "[]"));
        String specs = "[{\"id\":\"A001\",\"color\":\"黑\",\"size\":\"40\",\"code\":\"A001-40\",\"price\":\"1234567.89\",\"unit\":\"12\"}]";
        String pid = add("mobile/product/addProduct", Map.of("number", "A001", "name", "男鞋", "price", "1234567.89", "unit", "12", "specs", specs, "img", "[]"));
        // Map.of takes at most ten pairs, so the fourteen order fields are split over two calls
        // into a mutable HashMap.
        Map<String, String> order = new java.util.HashMap<>(Map.of("emp", "", "number", "AD020", "cid", cid, "contact", "", "payed", "0", "state", "1", "date", java.time.LocalDate.now() + " 10:00:00",
                "detail", "[{\"pid\":\"" + pid + "\",\"spid\":\"A001\",\"unit\":1,\"price\":\"1234567.89\",\"remark\":\"\"}]", "type", "1"));
        order.putAll(Map.of("accountid", "", "expect", "", "remark", "", "pay", "", "free", ""));
        add("mobile/order/addOrder", order);
        AddDeliverActivity tabs = Robolectric.buildActivity(AddDeliverActivity.class, new Intent()).setup().get();
        RecyclerView customers = tabs.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_order_list);
        waitUntil(() -> customers.getAdapter().getItemCount() == 1);
        // The same total must keep its thousands separators and both cents on the customer row
        // and, below, on the product row.
        assertEquals("￥1,234,567.89", text(laidOut(customers).getChildAt(0), R.id.tv_price));
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        RecyclerView products = tabs.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_order_list);
        waitUntil(() -> products.getAdapter().getItemCount() == 1);
        assertEquals("￥1,234,567.89", text(laidOut(products).getChildAt(0), R.id.tv_price));
    }

    /** With pieces and loose pairs shown, a pair typed before the pieces still keeps a line to what is left, on the product's lines (12 pairs: 1 piece) and on the customer's (24 pairs: 2 pieces). */
    @Test
    public void piecesTypedAfterAPairKeepTheLineToWhatIsLeft() throws Exception {
        logInAsNewOwner("发货鞋厂", "13385000001");
        // company_unit 2 is the setting under which the lines show separate piece and pair fields,
        // which the rest of the test types into.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("company_unit", 2);
        DeliveryTest.order("AD005");
        AddDeliverActivity tabs = Robolectric.buildActivity(AddDeliverActivity.class, new Intent()).setup().get();
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        RecyclerView products = tabs.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_order_list);
        waitUntil(() -> products.getAdapter().getItemCount() == 2);
        laidOut(products).getChildAt(1).performClick();
        RecyclerView specLines = follow(tabs, AddDeliverOfProductActivity.class).findViewById(R.id.rv_list);
        waitUntil(() -> specLines.getAdapter().getItemCount() == 1);
        View specLine = laidOut(specLines).getChildAt(0);
        ((TextView) specLine.findViewById(R.id.etx_2)).setText("1");
        ((TextView) specLine.findViewById(R.id.etx_1)).setText("1");
        // Worked number: the pair typed first is cleared once a piece is typed, so the line reads
        // 1 piece, 0 pairs and 1 × 12 = 12 pairs.
        assertEquals("1 0 =12双", text(specLine, R.id.etx_1) + " " + text(specLine, R.id.etx_2) + " " + text(specLine, R.id.sum));

        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(0);
        settle();
        RecyclerView customers = tabs.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_order_list);
        waitUntil(() -> customers.getAdapter().getItemCount() == 1);
        laidOut(customers).getChildAt(0).performClick();
        RecyclerView lines = follow(tabs, AddDeliverOfCustomerActivity.class).findViewById(R.id.rv_list);
        waitUntil(() -> lines.getAdapter().getItemCount() == 2);
        View line = laidOut(lines).getChildAt(0);
        ((TextView) line.findViewById(R.id.parts_edit)).setText("1");
        ((TextView) line.findViewById(R.id.amount_edit)).setText("2");
        // The same holds on the customer's line: 2 pieces and 0 pairs make 2 × 12 = 24 pairs.
        assertEquals("2 0 =24双", text(line, R.id.amount_edit) + " " + text(line, R.id.parts_edit) + " " + text(line, R.id.tv_number_sel_order));
    }

    /** The warehouse tab lists the specs with stock in the warehouse picked on the wheel; one opens its lines left to send from there and delivers the pieces typed. */
    @Test
    public void warehouseTabDeliversFromThePickedWarehouse() throws Exception {
        logInAsNewOwner("发货鞋厂", "13710000001");
        String cid = add("mobile/customer/addCustomer", Map.of("cname", "陈记鞋庄", "cnumber", "C010", "contacts", "[]"));
        String east = add("emp/product/addWareD", Map.of("name", "东区仓", "directory", "[]", "wauth", "0", "negative", "1", "remark", ""));
        // 东区仓 is added first and 西区仓 second, which fixes the wheel order used by the pick below.
        add("emp/product/addWareD", Map.of("name", "西区仓", "directory", "[]", "wauth", "0", "negative", "1", "remark", ""));
        StringBuilder lines = new StringBuilder();
        String k10 = null;
        for (String[] p : new String[][]{{"K10", "休闲鞋", "30"}, {"K20", "马丁靴", "20"}}) { // 6 pairs a piece, 6 a pair
            String specs = "[{\"id\":\"" + p[0] + "\",\"color\":\"棕\",\"size\":\"40\",\"code\":\"" + p[0] + "-40\",\"price\":\"6\",\"unit\":\"6\"}]";
            String pid = add("mobile/product/addProduct", Map.of("number", p[0], "name", p[1], "price", "6", "unit", "6", "specs", specs, "img", "[]"));
            if (k10 == null) k10 = pid;
            // Each spec becomes one order line of p[2] pairs, comma-joined into a JSON array: 30
            // pairs of K10 and 20 of K20.
            lines.append(lines.length() > 0 ? "," : "").append("{\"pid\":\"").append(pid).append("\",\"spid\":\"").append(p[0]).append("\",\"unit\":").append(p[2]).append(",\"price\":\"6\",\"remark\":\"\"}");
        }
        // Split for the same reason as in the totals test: Map.of stops at ten pairs.
        Map<String, String> order = new java.util.HashMap<>(Map.of("emp", "", "number", "AD010", "cid", cid, "contact", "", "payed", "0", "state", "1", "date", java.time.LocalDate.now() + " 10:00:00", "detail", "[" + lines + "]", "type", "1"));
        order.putAll(Map.of("accountid", "", "expect", "", "remark", "", "pay", "", "free", ""));
        add("mobile/order/addOrder", order);
        // Only K10 gets stock, and only in 东区仓, so that warehouse's list shows a single product.
        add("mobile/stock/addInboundRecord", Map.of("date", java.time.LocalDate.now() + " 09:00:00", "oper", "", "detail",
                "[{\"pid\":\"" + k10 + "\",\"spid\":\"K10\",\"wid\":\"" + east + "\",\"amount\":24,\"price\":\"6\",\"remark\":\"\"}]"));
        AddDeliverActivity tabs = Robolectric.buildActivity(AddDeliverActivity.class, new Intent()).setup().get();
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(2);
        settle();
        View tab = tabs.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AddDeliverOfWarehouseFragment).findFirst().get().getView();
        // Tapping the warehouse field opens the wheel that pickWarehouse then drives.
        tab.findViewById(R.id.lv_warehouse).performClick();
        settle();
        pickWarehouse(2); // 请选择仓库, then the newest first: 西区仓, 东区仓
        assertEquals("东区仓", text(tab, R.id.tv_warehouse));
        RecyclerView products = tab.findViewById(R.id.rv_order_list);
        waitUntil(() -> products.getAdapter().getItemCount() == 1);
        View row = laidOut(products).getChildAt(0);
        // 30 pairs unsent is the whole K10 order line, since nothing has been sent yet.
        assertEquals("休闲鞋 30双", text(row, R.id.tv_pname) + " " + text(row, R.id.tv_unsent));
        row.performClick();
        AddDeliverOfWarehouseActivity send = follow(tabs, AddDeliverOfWarehouseActivity.class);
        RecyclerView rv = send.findViewById(R.id.rv_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        View line = laidOut(rv).getChildAt(0);
        assertEquals("AD010 陈记鞋庄 东区仓", text(line, R.id.tv_onumber) + " " + text(line, R.id.tv_cName) + " " + text(line, R.id.tv_warehouse));
        assertEquals("实际库存：4件", text(line, R.id.tv_stock)); // 24 pairs at 6 pairs a piece
        ((TextView) line.findViewById(R.id.etx_1)).setText("2");
        // Two pieces at 6 pairs a piece send 12 pairs.
        send.findViewById(R.id.bt_save).performClick();
        waitUntil(() -> "发货成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && east.equals(((AddDeliverProductAdapter3) rv.getAdapter()).getItems().get(0).getWid())); // the reloaded line still sends from 东区仓
        // The deliveries list must now hold only the one delivery made above.
        DeliverActivity sent = Robolectric.buildActivity(DeliverActivity.class).setup().get();
        RecyclerView deliveries = sent.findViewById(R.id.rv_list);
        waitUntil(() -> deliveries.getAdapter().getItemCount() == 1);
        assertEquals("陈记鞋庄", text(laidOut(deliveries).getChildAt(0), R.id.cid));
        // The actual text is the failure message; startsWith leaves room for whatever follows the
        // pair count.
        assertTrue(text(sent, R.id.tv_sumUnit), text(sent, R.id.tv_sumUnit).startsWith("总发货数量12双（2件0双）"));
        // Worked number: 12 pairs at 6 each is 72.00.
        assertEquals("总金额：￥72.00", text(sent, R.id.tv_sumPrice));
    }

    /** Coming back to the warehouse tab, the wheel lists the warehouses once: it opens on the placeholder with no second copy of them above it. */
    @Test
    public void warehouseWheelListsEachWarehouseOnceAfterTheTabComesBack() throws Exception {
        logInAsNewOwner("发货鞋厂", "13710000002");
        add("emp/product/addWareD", Map.of("name", "东区仓", "directory", "[]", "wauth", "0", "negative", "1", "remark", ""));
        AddDeliverActivity tabs = Robolectric.buildActivity(AddDeliverActivity.class, new Intent()).setup().get();
        ViewPager pager = tabs.findViewById(R.id.viewpager);
        for (int item : new int[]{2, 0, 2}) { // leaving for the first tab drops the warehouse tab's view
            pager.setCurrentItem(item);
            settle();
        }
        // Found by type rather than by index, as in the warehouse test above.
        View tab = tabs.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AddDeliverOfWarehouseFragment).findFirst().get().getView();
        tab.findViewById(R.id.lv_warehouse).performClick();
        settle();
        pickWarehouse(-1);
        // The label must still show the placeholder 请选择仓库, the entry the wheel opens on when the
        // warehouses are listed once.
        assertEquals("请选择仓库", text(tab, R.id.tv_warehouse));
    }

    /** A delivery's scan-out records list only the pairs scanned out for it, with their sums. */
    @Test
    public void deliveryScanOutsAreListedWithTheirSums() throws Exception {
        logInAsNewOwner("发货鞋厂", "13380000002");
        // The returned delivery id is what ties the first scan below to this delivery.
        String sdid = DeliveryTest.deliver(DeliveryTest.order("AD002"), "", 12);
        post("mobile/stock/scanOutRecord", token(), Map.of("code", "A001-40", "sdid", sdid));
        // This scan carries no sdid, so it must be left out: the list below expects exactly one
        // row.
        post("mobile/stock/scanOutRecord", token(), Map.of("code", "B002-40", "sdid", ""));
        StockDetailForDeliverActivity records = Robolectric.buildActivity(StockDetailForDeliverActivity.class, new Intent().putExtra("sdid", sdid)).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // The one row is the product scanned with code A001-40.
        assertEquals("男鞋", text(laidOut(rows).getChildAt(0), R.id.tv_name));
        // The sum covers only the one scan tied to this delivery.
        assertEquals("共1双", text(records, R.id.tv_sumunit));
        records.showEditDialog(0); // a cleared pair field counts as 0 when a plus is tapped
        View edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) edit.findViewById(R.id.et_secondunit)).setText("");
        edit.findViewById(R.id.tv_plus).performClick();
        assertEquals("12", text(edit, R.id.tv_1num)); // 1 piece of 12 pairs and 0 pairs
    }
}
