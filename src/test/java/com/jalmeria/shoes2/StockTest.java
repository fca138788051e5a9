package com.jalmeria.shoes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.CustomerStockOutStatisticActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockPanelActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockReportActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockReportDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockSumActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Stock.StockDetailInFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Stock.StockDetailOutFragment;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockOutSendActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockTransferActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.WareHouse.AddWarehouseActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.WareHouse.WareListActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Stock documents, stock reports and warehouses. */
public class StockTest extends StandInTest {
    /**
     * Shared by every test in the class and raised before each use, so each login gets a new
     * number for the whole run; tests read it back to check the operator name shown on records.
     */
    private static int phone;

    /** The scan screens play their click and error sounds; the camera is granted. */
    @Before
    public void soundsAndCamera() {
        // Media info with duration 100 and no preparation delay lets the sound players prepare
        // under Robolectric instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private String owner() throws Exception {
        // For example, when phone becomes 3 the owner logs in as 13040000003.
        return logInAsNewOwner("库存鞋厂", String.format("1304%07d", ++phone));
    }

    private static String warehouse(String name, String negative) throws Exception {
        return add("emp/product/addWareD", Map.of("name", name, "directory", "[]", "wauth", "0", "negative", negative, "remark", ""));
    }

    /** A product with two sizes, each with its own barcode: {number}-40 and {number}-41; pairs per piece are the product's, as its form posts them. */
    private static String product(String number, String name) throws Exception {
        // Spec ids "40" and "41" are what stockIn and the order posts use as spid; unit "12" is
        // the pairs per piece behind texts such as 2件=24双. For number P100 the codes are P100-40
        // and P100-41.
        String specs = "[{\"id\":\"40\",\"color\":\"黑\",\"size\":\"40\",\"code\":\"" + number + "-40\",\"price\":\"50\"},"
                + "{\"id\":\"41\",\"color\":\"黑\",\"size\":\"41\",\"code\":\"" + number + "-41\",\"price\":\"50\"}]";
        return add("mobile/product/addProduct", Map.of("number", number, "name", name, "price", "50", "specs", specs, "img", "[]", "label", "[]", "unit", "12", "stockW", "{\"detail\":[]}"));
    }

    /** A click on a ButterKnife-bound view (its debounce lets the next click through once the main looper idles). */
    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a tip dialog (BaseActivity.showTip) shows this text. */
    private static boolean tipShown(String tip) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.tip_text);
            // Only an exact match of the tip text counts.
            if (t != null && tip.equals(t.getText().toString())) return true;
        }
        return false;
    }

    private static String text(View row, int id) {
        // Assumes the view with this id is a TextView; any other view type fails with a
        // ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void warehousesAddListEditAndNameRequired() throws Exception {
        owner();
        WareListActivity list = Robolectric.buildActivity(WareListActivity.class).setup().get();
        list.findViewById(R.id.add).performClick();
        AddWarehouseActivity add = follow(list, AddWarehouseActivity.class);
        settle();
        // A new warehouse form starts with negative stock allowed.
        assertTrue(((CheckBox) add.findViewById(R.id.ck_negative)).isChecked());
        click(add, R.id.tv_add_directory); // a directory with its one blank position row
        android.app.Dialog dir = ShadowDialog.getLatestDialog();
        ((EditText) dir.findViewById(R.id.et_directory)).setText("A区");
        dir.findViewById(R.id.tv_dialog_confirm).performClick();
        // Clicking the first row of id_7f090294 shows the directory dialog again, so the cancel
        // below can be checked against its rows.
        laidOut((RecyclerView) add.findViewById(R.id.id_7f090294)).getChildAt(0).performClick();
        dir.findViewById(R.id.add).performClick(); // a second row, then cancel: the directory keeps one
        dir.findViewById(R.id.tv_dialog_cancel).performClick();
        laidOut((RecyclerView) add.findViewById(R.id.id_7f090294)).getChildAt(0).performClick();
        assertEquals(1, ((RecyclerView) dir.findViewById(R.id.rv_directory_list)).getAdapter().getItemCount());
        dir.findViewById(R.id.tv_dialog_cancel).performClick();
        click(add, R.id.id_7f090454);
        // The save click with no name typed is refused before any request is made.
        assertEquals("请输入仓库名称！", ShadowToast.getTextOfLatestToast());
        click(add, R.id.lv_employee); // the owner picked, then hidden by a search while the warehouse is added
        RecyclerView emps = ShadowDialog.getLatestDialog().findViewById(R.id.shoestory_treasury_user_recyclerview);
        // Picks the owner, the only employee of this new company.
        laidOut(emps).getChildAt(0).performClick();
        EditText search = ShadowDialog.getLatestDialog().findViewById(R.id.user_actionbar_adduser);
        search.setText("无此人");
        // The search filters on an io thread; waiting for zero rows makes sure the list is
        // filtered before the warehouse is saved.
        waitUntil(() -> emps.getAdapter().getItemCount() == 0);
        ((EditText) add.findViewById(R.id.et_name)).setText("成品仓");
        click(add, R.id.id_7f090454);
        waitUntil(() -> "新增成功！".equals(ShadowToast.getTextOfLatestToast()));
        search.setText("");
        // Clearing the search brings the owner back as the single row.
        waitUntil(() -> emps.getAdapter().getItemCount() == 1);
        laidOut(emps).getChildAt(0).performClick(); // picks the owner again
        assertTrue(((TextView) add.findViewById(R.id.tv_emp)).getText().length() > 0);
        ((EditText) add.findViewById(R.id.et_name)).setText("次品仓");
        ((CheckBox) add.findViewById(R.id.ck_negative)).setChecked(false);
        click(add, R.id.id_7f090454);
        // The form clears its name field after the second save, which marks that save as done.
        waitUntil(() -> ((EditText) add.findViewById(R.id.et_name)).getText().length() == 0);

        WareListActivity again = Robolectric.buildActivity(WareListActivity.class).setup().get();
        RecyclerView rv = again.findViewById(R.id.id_7f090294);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        laidOut(rv);
        // The later warehouse, 次品仓, comes first, and its unticked checkbox shows as not allowed.
        assertEquals("次品仓", text(rv.getChildAt(0), R.id.name));
        assertEquals("不允许", text(rv.getChildAt(0), R.id.negative));
        assertEquals("允许", text(rv.getChildAt(1), R.id.negative));
        rv.getChildAt(1).findViewById(R.id.negative).performClick();
        waitUntil(() -> "不允许".equals(text(laidOut(rv).getChildAt(1), R.id.negative)));

        rv.getChildAt(0).findViewById(R.id.editButton).performClick();
        AddWarehouseActivity edit = follow(again, AddWarehouseActivity.class);
        waitUntil(() -> "次品仓".equals(((EditText) edit.findViewById(R.id.et_name)).getText().toString()));
        assertTrue(!((CheckBox) edit.findViewById(R.id.ck_negative)).isChecked());
        ((EditText) edit.findViewById(R.id.et_name)).setText("退货仓");
        ShadowToast.reset(); // the switch above toasted 编辑成功！ too
        click(edit, R.id.id_7f090454);
        waitUntil(() -> "编辑成功！".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> stored = post("emp/product/listWareD", token(), Map.of("name", "退货仓"));
        // Gson reads JSON numbers into a Map<String, Object> as Double, so one match compares as
        // 1.0.
        assertEquals(1.0, stored.get("count"));
    }

    @Test
    public void scanInThenScanOutByTypedCodeKeepsStockNonNegative() throws Exception {
        owner();
        warehouse("成品仓", "0");
        product("P100", "跑鞋");
        ScanInActivity in = Robolectric.buildActivity(ScanInActivity.class).setup().get();
        // The scan screen fills in a default warehouse once the list arrives; the only one here is
        // 成品仓.
        waitUntil(() -> "成品仓".equals(((TextView) in.findViewById(R.id.tv_warehouse)).getText().toString()));
        // Enter with an empty code field is refused with a toast.
        in.findViewById(R.id.et_code).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入二维码序号！", ShadowToast.getTextOfLatestToast());
        CaptureFragment camera = (CaptureFragment) in.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // Acts as the camera reading the size 40 barcode that product gave P100.
        camera.submit("P100-40");
        waitUntil(() -> tipShown("入库成功！"));
        assertEquals(1, stock("P100"));

        ScanOutActivity out = Robolectric.buildActivity(ScanOutActivity.class).setup().get();
        settle();
        click(out, R.id.tv_warehouse);
        // Row 1 is the first warehouse after the placeholder row, the only warehouse here.
        pickWarehouse(1);
        assertEquals("成品仓", ((TextView) out.findViewById(R.id.tv_warehouse)).getText().toString());
        camera = (CaptureFragment) out.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        camera.submit("P100-40");
        waitUntil(() -> tipShown("出库成功！"));
        assertEquals(0, stock("P100"));
        click(out, R.id.tv_record);
        // The record dialog lists the scan just made with its quantity.
        assertEquals("x1双", text(laidOut((RecyclerView) dialogView(R.id.rv_record)).getChildAt(0), R.id.tv_quantity));
        // A second of looper time passes before scanning again, after which the scanner takes
        // codes again (as stockOutThroughItsScannerThenSave checks).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        camera.submit("P100-40");
        // The stock is 0 and the warehouse was made with negative "0", so this scan out is refused
        // and the stock stays 0.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("库存不足"));
        assertEquals(0, stock("P100"));
    }

    @Test
    public void stockInThroughItsScannerTwoSizesThenSave() throws Exception {
        owner();
        warehouse("成品仓", "1");
        String pid = product("P200", "皮鞋");
        StockInActivity doc = Robolectric.buildActivity(StockInActivity.class).setup().get();
        // The document fills in its default warehouse once the list arrives.
        waitUntil(() -> "成品仓".equals(((TextView) doc.findViewById(R.id.tv_wname)).getText().toString()));
        // Saving with no product line is refused.
        click(doc, R.id.id_7f09034b);
        assertEquals("请选择产品！", ShadowToast.getTextOfLatestToast());
        click(doc, R.id.lv_scan);
        Intent toScan = shadowOf(doc).getNextStartedActivityForResult().intent;
        ScanStockInActivity scan = Robolectric.buildActivity(ScanStockInActivity.class, toScan).setup().get();
        settle();
        ((CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).submit("id-" + pid);
        // 12 pairs of size 40 and 5 pairs of size 41.
        chooseSpecs("12", "5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ((CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).submit("id-" + pid);
        chooseSpecs("3"); // the same size again: its line counts 15 pairs
        // back puts the scanned lines into the result and finishes the scanner.
        scan.back(null);
        shadowOf(doc).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // One line per size, though size 40 was scanned twice.
        assertEquals(2, ((RecyclerView) doc.findViewById(R.id.rv_product_list)).getAdapter().getItemCount());
        click(doc, R.id.id_7f09034b);
        waitUntil(() -> "入库成功！".equals(ShadowToast.getTextOfLatestToast()));
        // 12 + 5 + 3 = 20 pairs.
        assertEquals(20, stock("P200"));
    }

    /** Opens a document's scanner, scans a product by id, types pairs per spec, and returns to the document. */
    private static void scanInto(android.app.Activity doc, int scanButton, String pid, String... pairs) throws Exception {
        click(doc, scanButton);
        Intent toScan = shadowOf(doc).getNextStartedActivityForResult().intent;
        @SuppressWarnings("unchecked")
        android.app.Activity scan = Robolectric.buildActivity((Class<? extends android.app.Activity>) Class.forName(toScan.getComponent().getClassName()), toScan).setup().get();
        settle();
        ((CaptureFragment) ((androidx.fragment.app.FragmentActivity) scan).getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).submit("id-" + pid);
        chooseSpecs(pairs);
        // Each scanner has its own back(View); reflection calls it without a cast to each scanner
        // class.
        scan.getClass().getMethod("back", View.class).invoke(scan, (Object) null);
        shadowOf(doc).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    /** Puts pairs of a product's 40 size into a warehouse, as a stock-in document. */
    private static void stockIn(String pid, String wid, int pairs) throws Exception {
        // Always size 40; an empty date and customer are sent as the app sends them when none is
        // chosen.
        post("mobile/stock/addInboundRecord", token(), Map.of("date", "", "oper", "生产入库", "cid", "",
                "detail", "[{\"pid\":\"" + pid + "\",\"spid\":\"40\",\"wid\":\"" + wid + "\",\"amount\":" + pairs + ",\"price\":\"50\"}]"));
    }

    @SuppressWarnings("unchecked")
    private static int stockAt(String number, String wid) throws Exception {
        int sum = 0;
        for (Map<String, Object> row : (java.util.List<Map<String, Object>>) post("mobile/stock/getProductStock", token(), Map.of("pnumber", number, "wid", wid)).get("data")) {
            sum += ((Number) row.get("stock")).intValue();
        }
        return sum;
    }

    @Test
    public void stockOutThroughItsScannerThenSave() throws Exception {
        owner();
        String wid = warehouse("成品仓", "0");
        String pid = product("P300", "凉鞋");
        // 10 pairs of size 40 to take out of.
        stockIn(pid, wid, 10);
        StockOutActivity doc = Robolectric.buildActivity(StockOutActivity.class).setup().get();
        settle();
        click(doc, R.id.id_7f09034b);
        assertEquals("请选择产品！", ShadowToast.getTextOfLatestToast());
        click(doc, R.id.lv_scan); // the code of no product: the scanner goes on scanning
        ScanStockOutActivity scan = Robolectric.buildActivity(ScanStockOutActivity.class, shadowOf(doc).getNextStartedActivityForResult().intent).setup().get();
        settle();
        CaptureFragment camera = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        camera.submit("id-999999");
        waitUntil(() -> ShadowToast.getTextOfLatestToast().contains("记录不存在"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After the error and a second of looper time, the scanner is taking codes again.
        assertTrue(camera.isScanning());
        // 3 pairs of size 40 and 0 of size 41.
        scanInto(doc, R.id.lv_scan, pid, "3", "0");
        scanInto(doc, R.id.lv_scan, pid, "2"); // the same size again: its line counts 5 pairs
        click(doc, R.id.id_7f09034b);
        waitUntil(() -> "出库成功！".equals(ShadowToast.getTextOfLatestToast()));
        // 10 − 5 = 5 pairs left.
        assertEquals(5, stock("P300"));
    }

    /** A stock-out's total keeps its cents at larger sums: 600 pairs at 128.04 are 76,824.00. */
    @Test
    public void stockOutTotalKeepsItsCents() throws Exception {
        owner();
        String pid = product("P310", "单鞋");
        stockIn(pid, warehouse("成品仓", "1"), 12);
        StockOutActivity doc = Robolectric.buildActivity(StockOutActivity.class).setup().get();
        settle();
        // 600 pairs against 12 in stock are allowed as a document line, since the warehouse allows
        // negative stock and nothing is saved.
        scanInto(doc, R.id.lv_scan, pid, "600");
        ((EditText) laidOut((RecyclerView) doc.findViewById(R.id.rv_product_list)).getChildAt(0).findViewById(R.id.tv_price)).setText("128.04"); // the line's price
        assertEquals("合计：￥76,824.00", ((TextView) doc.findViewById(R.id.id_7f09046e)).getText().toString()); // the total
    }

    /** A line's piece plus with its loose-pair field cleared keeps the line's loose pairs: 5 pairs become 1 piece 5 pairs. */
    @Test
    public void stockOutPiecePlusWithLoosePairsCleared() throws Exception {
        owner();
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("company_unit", 2); // pieces and loose pairs
        String pid = product("P320", "布鞋");
        stockIn(pid, warehouse("成品仓", "1"), 12);
        StockOutActivity doc = Robolectric.buildActivity(StockOutActivity.class).setup().get();
        settle();
        scanInto(doc, R.id.lv_scan, pid, "5");
        // Pieces and loose pairs: 5 pairs with 12 per piece show as 0 pieces and 5 loose pairs.
        View line = laidOut((RecyclerView) doc.findViewById(R.id.rv_product_list)).getChildAt(0);
        ((EditText) line.findViewById(R.id.id_7f0902ce)).setText(""); // the loose pairs
        line.findViewById(R.id.id_7f09005d).performClick(); // the piece plus
        assertEquals("1", text(line, R.id.id_7f09029c));
        // The total reads pieces, loose pairs, and their sum in pairs: 1 × 12 + 5 = 17.
        assertEquals("共1件5双=17双", ((TextView) doc.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void stockOutWithDeliveryNeedsCustomerAndProducts() throws Exception {
        owner();
        String wid = warehouse("成品仓", "1");
        String pid = product("P600", "童鞋");
        stockIn(pid, wid, 10);
        String cid = add("mobile/customer/addCustomer", Map.of("cname", "赵六", "number", "C02", "phone", "13900002304"));
        StockOutSendActivity doc = Robolectric.buildActivity(StockOutSendActivity.class).setup().get();
        settle();
        // Saving with no customer chosen is refused first.
        click(doc, R.id.save);
        assertEquals("请选择客户！", ShadowToast.getTextOfLatestToast());
        click(doc, R.id.lv_customer);
        Intent toCustomers = shadowOf(doc).getNextStartedActivityForResult().intent;
        // Result code 10 with cname and cid stands for a choice made in the customer picker, whose
        // screen is skipped.
        shadowOf(doc).receiveResult(toCustomers, 10, new Intent().putExtra("cname", "赵六").putExtra("cid", cid));
        click(doc, R.id.save);
        // With a customer chosen but no product line, the save is refused for missing products.
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());
        scanInto(doc, R.id.lv_scan, pid, "2");
        CheckBox line = laidOut((RecyclerView) doc.findViewById(R.id.rv_product_list)).getChildAt(0).findViewById(R.id.ck_common);
        line.setChecked(false); // no checked line: nothing is sent
        ShadowToast.reset();
        click(doc, R.id.save);
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());
        line.setChecked(true);
        click(doc, R.id.save);
        waitUntil(() -> "出库成功！".equals(ShadowToast.getTextOfLatestToast()));
        // 10 − 2 = 8 pairs.
        assertEquals(8, stock("P600"));
        // The stock-out is listed under the customer's name, so the count is one.
        assertEquals(1.0, post("mobile/stock/getCustomerStockOutProduct", token(), Map.of("cusName", "赵六")).get("count"));
        com.jalmeria.shoes2.A25175Activity.Employee.Order.DeliverActivity sends = Robolectric.buildActivity(com.jalmeria.shoes2.A25175Activity.Employee.Order.DeliverActivity.class).setup().get();
        RecyclerView rv = sends.findViewById(R.id.rv_list);
        // Saving with a delivery creates a send, which the delivery list shows once its data
        // arrives.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("赵六", text(laidOut(rv).getChildAt(0), R.id.cid));
    }

    @Test
    public void stockTransferBetweenTwoWarehouses() throws Exception {
        owner();
        String from = warehouse("甲仓", "1");
        String to = warehouse("乙仓", "1");
        String pid = product("P400", "拖鞋");
        stockIn(pid, from, 10);
        StockTransferActivity doc = Robolectric.buildActivity(StockTransferActivity.class).setup().get();
        settle();
        click(doc, R.id.tv_save);
        assertEquals("请选择调入仓库！", ShadowToast.getTextOfLatestToast());
        click(doc, R.id.tv_wname_out);
        pickWarehouse(row("甲仓"));
        click(doc, R.id.lv_warehouse_in);
        // Choosing the same warehouse for both sides is refused with a toast.
        pickWarehouse(row("甲仓"));
        assertEquals("调入仓库不能与调出仓库一致！", ShadowToast.getTextOfLatestToast());
        click(doc, R.id.lv_warehouse_in);
        pickWarehouse(row("乙仓"));
        assertEquals("乙仓", ((TextView) doc.findViewById(R.id.tv_wname_in)).getText().toString());
        ShadowToast.reset();
        click(doc, R.id.lv_warehouse_in); // a clashing pick after 乙仓 keeps 乙仓 (the transfer below goes there)
        // The wheel stays where it last stopped (at 乙仓), so turning it by the difference of the
        // two rows lands on 甲仓; the difference is negative when 甲仓 is listed first.
        pickWarehouse(row("甲仓") - row("乙仓"));
        assertEquals("调入仓库不能与调出仓库一致！", ShadowToast.getTextOfLatestToast());
        assertEquals("乙仓", ((TextView) doc.findViewById(R.id.tv_wname_in)).getText().toString());
        scanInto(doc, R.id.ll_scan, pid, "3");
        scanInto(doc, R.id.ll_scan, pid, "1"); // the same size again: its line counts 4 pairs
        click(doc, R.id.tv_save);
        waitUntil(() -> "调拨成功！".equals(ShadowToast.getTextOfLatestToast()));
        // 10 − (3 + 1) = 6 pairs stay in 甲仓, and 4 reach 乙仓.
        assertEquals(6, stockAt("P400", from));
        assertEquals(4, stockAt("P400", to));
    }

    /** Two products in stock, and a stock-out of one of them to a customer. */
    private static String[] twoProductsInStockOneSold() throws Exception {
        String wid = warehouse("成品仓", "1");
        String p1 = product("P500", "板鞋"), p2 = product("P501", "棉鞋");
        stockIn(p1, wid, 30);
        stockIn(p2, wid, 5);
        String cid = add("mobile/customer/addCustomer", Map.of("cname", "王五", "cnumber", "C01", "phone", "13900001304"));
        post("mobile/stock/addOutboundRecord", token(), Map.of("date", "", "oper", "", "cid", cid, "generateSend", "0",
                "detail", "[{\"pid\":\"" + p1 + "\",\"spid\":\"40\",\"wid\":\"" + wid + "\",\"amount\":6,\"price\":\"50\",\"remark\":\"急单\"}]"));
        return new String[]{wid, p1, p2};
    }

    @Test
    public void stockReportListsProductsThenDetail() throws Exception {
        owner();
        twoProductsInStockOneSold();
        StockReportActivity report = Robolectric.buildActivity(StockReportActivity.class).setup().get();
        RecyclerView rv = report.findViewById(R.id.rv_stock_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        laidOut(rv);
        View board = rv.getChildAt(0);
        assertEquals("板鞋", text(board, R.id.tv_product_name));
        // 30 − 6 = 24 pairs left, which at 12 per piece are 2 pieces.
        assertEquals("2件=24双", text(board, R.id.tv_stock_amount));
        board.performClick();
        StockReportDetailActivity detail = follow(report, StockReportDetailActivity.class);
        assertEquals("2件=24双", ((TextView) detail.findViewById(R.id.tv_stock)).getText().toString());
        assertEquals("2件=24双", ((TextView) detail.findViewById(R.id.tv_inStock)).getText().toString());
        RecyclerView specs = detail.findViewById(R.id.rv_stock_detail_list);
        // Only size 40 was ever stocked, so the detail lists one spec.
        waitUntil(() -> specs.getAdapter().getItemCount() == 1);
    }

    /** Searches a list screen by the search type at pos of its popup list (listId) for text. */
    static void search(android.app.Activity a, int listId, int pos, String text, int searchButton) {
        // Opens the search-type popup; pos picks its row, which decides the field the typed text
        // searches.
        click(a, R.id.tv_search_type);
        // The popup is a PopupWindow rather than a dialog, so it is found as the application's
        // latest popup window.
        laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(listId)).getChildAt(pos).performClick();
        ((EditText) a.findViewById(R.id.et_search)).setText(text);
        click(a, searchButton);
    }

    /** The rows a tab of the (rebuilt) records pages shows: 0 where it shows its empty text. */
    private static int shown(androidx.viewpager.widget.ViewPager pages, int tab) {
        // Switches the page, then lets the tab's request be answered before reading it.
        pages.setCurrentItem(tab);
        settle();
        View page = ((androidx.fragment.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(tab).getView();
        // Takes the fragment the adapter returns for the tab; its empty text showing counts as 0
        // rows, otherwise the list's item count is the answer.
        return page.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE ? 0 : ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    @Test
    public void stockRecordsInOutTabs() throws Exception {
        owner();
        String wid = twoProductsInStockOneSold()[0];
        // Posted with the product form's own field names, not those of product; 25 pairs go in.
        stockIn(add("mobile/product/addProduct", Map.of("news", "P502", "name", "雨鞋", "basesize", "12", "packsize", "箱", "packunit", "双", "acquisition", "50",
                "store", wid, "specs", "[]", "tabSpec", "[]")), wid, 25); // as the product form posts it
        StockDetailActivity records = Robolectric.buildActivity(StockDetailActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pages = records.findViewById(R.id.viewpager);
        // Three stock-in records (P500, P501, P502) and one stock-out record.
        int[] expected = {3, 1};
        // Totals: pieces 2 + 0 + 2 = 4 and pairs 30 + 5 + 25 = 60 in; the single out of 6 pairs is
        // 0 pieces. P502's 25 pairs are 2 pieces, the newest record.
        String[] rows = {"P502 | 12双/件 2件，共25双 总入库4件 共60双", "P500 | 12双/件 0件，共6双 总出库0件 共6双"};
        for (int i = 0; i < expected.length; i++) {
            pages.setCurrentItem(i);
            settle();
            // Of the fragments present, only the resumed one of the tab's type is checked.
            for (androidx.fragment.app.Fragment f : records.getSupportFragmentManager().getFragments()) {
                if (f.isResumed() && (i == 0 ? f instanceof StockDetailInFragment : f instanceof StockDetailOutFragment)) {
                    RecyclerView rv = f.getView().findViewById(R.id.rv_list);
                    assertEquals(expected[i], rv.getAdapter().getItemCount());
                    View row = laidOut(rv).getChildAt(0);
                    assertEquals(rows[i], text(row, R.id.tv_product_number) + " " + text(row, R.id.tv_stock) + " " + text(records.getWindow().getDecorView(), R.id.tv_sumamount)
                            + " " + text(records.getWindow().getDecorView(), R.id.tv_sumunit));
                    assertEquals("操作人：" + String.format("1304%07d", phone), text(row, R.id.tv_operator));
                    // P502's pack unit, posted as packsize, is what the edit dialog names.
                    if (i == 0) { // the record's edit dialog names its product's pack unit
                        row.findViewById(R.id.btn_edit).performClick();
                        assertEquals("P502 | 12双/箱", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_info));
                        ShadowDialog.getLatestDialog().dismiss();
                    }
                }
            }
        }
        for (String[] s : new String[][]{{"4", "C01", "0 1"}, {"7", "急单", "0 1"}, {"6", "张三", "0 0"}}) { // customer number, remark, operator
            search(records, R.id.recyclerview2, Integer.parseInt(s[0]), s[1], R.id.search);
            // The search text labels a failure; the pair is the in-tab rows then the out-tab rows.
            assertEquals(s[1], s[2], shown(pages, 0) + " " + shown(pages, 1));
        }
    }

    /** A stock-in record's edit dialog takes a cleared piece count as 0: plus then gives 1 piece (12) and the 6 loose pairs. */
    @Test
    public void stockInRecordEditPlusOnAClearedCount() throws Exception {
        owner();
        // 30 pairs are 2 pieces of 12 and 6 loose pairs.
        stockIn(product("P510", "凉鞋"), warehouse("成品仓", "1"), 30);
        StockDetailActivity records = Robolectric.buildActivity(StockDetailActivity.class).setup().get();
        settle();
        for (androidx.fragment.app.Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f instanceof StockDetailInFragment) laidOut(f.getView().findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.btn_edit).performClick();
        }
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.et_count_piece)).setText("");
        dialog.findViewById(R.id.tv_plus_piece).performClick();
        assertEquals("18", text(dialog, R.id.tv_amount));
    }

    /** A stock-out record's edit dialog saves the pieces just typed (1 piece of 12 plus the 6 pairs), not the count before the edit. */
    @Test
    public void stockOutRecordEditSavesTheTypedPieces() throws Exception {
        owner();
        twoProductsInStockOneSold();
        StockDetailActivity records = Robolectric.buildActivity(StockDetailActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        for (androidx.fragment.app.Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f instanceof StockDetailOutFragment) laidOut(f.getView().findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.btn_edit).performClick();
        }
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.et_amount_piece)).setText("1");
        // One piece of 12 plus the record's 6 loose pairs.
        assertEquals("18", text(dialog, R.id.tv_amount_total));
        dialog.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> "编辑成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The record now takes 18 pairs in place of 6, so 30 − 18 = 12 remain.
        assertEquals(30 - 18, stock("P500"));
    }

    @Test
    public void stockSumAndDashboardAddUpMovements() throws Exception {
        owner();
        String[] ids = twoProductsInStockOneSold();
        // An order of 24 pairs of P500 size 40, dated today so that the panel's figures include
        // it.
        String oid = add("mobile/order/addOrder", Map.of("number", "D01", "cid", "", "state", "1", "type", "1", "date", java.time.LocalDate.now() + " 10:00:00",
                "detail", "[{\"pid\":\"" + ids[1] + "\",\"spid\":\"40\",\"unit\":24,\"price\":\"50\"}]"));
        @SuppressWarnings("unchecked")
        Object odid = ((java.util.List<Map<String, Object>>) post("mobile/order/send/getNeedSendOrderDetail", token(), Map.of("oid", oid)).get("data")).get(0).get("odid");
        // 10 of the 24 ordered pairs are sent with stock "0"; the panel below still shows 29 in
        // stock, so this send leaves the stock as it was.
        post("mobile/order/send/addOrderSend", token(), Map.of("cid", "", "date", "", "remark", "", "stock", "0", "wid", "",
                "detail", "[{\"odid\":\"" + ((Double) odid).longValue() + "\",\"wid\":\"" + ids[0] + "\",\"sendUnit\":10}]"));
        StockSumActivity sum = Robolectric.buildActivity(StockSumActivity.class).setup().get();
        RecyclerView rv = sum.findViewById(R.id.rv_stock_list);
        settle();
        // One row per product that moved.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("操作人：" + String.format("1304%07d", phone), text(laidOut(rv).getChildAt(0), R.id.item_stock_sum_list__op_name));
        // 30 + 5 pairs in; 30 pairs are 2 pieces and 5 pairs are 0.
        assertEquals("总入库2件", ((TextView) sum.findViewById(R.id.tv_sumin_unit)).getText().toString());
        // The 6 pairs out make 0 whole pieces.
        assertEquals("总出库0件", ((TextView) sum.findViewById(R.id.tv_sumout_unit)).getText().toString());
        search(sum, R.id.rv, 0, "P501", R.id.search); // nothing of 棉鞋 went out: its out total hides
        waitUntil(() -> sum.findViewById(R.id.tv_sumout_unit).getVisibility() == View.GONE);
        search(sum, R.id.rv, 0, "P500", R.id.search); // 板鞋 went out: the out total shows again
        waitUntil(() -> sum.findViewById(R.id.tv_sumout_unit).getVisibility() == View.VISIBLE);
        StockPanelActivity panel = Robolectric.buildActivity(StockPanelActivity.class).setup().get();
        // 35 pairs in − 6 out = 29 in stock.
        waitUntil(() -> "29".equals(((TextView) panel.findViewById(R.id.tv_sumComplete)).getText().toString()));
        assertEquals("总入库量：35双    总出库量：6双", ((TextView) panel.findViewById(R.id.tv_sumNotComplete)).getText().toString());
        com.github.mikephil.charting.charts.BarChart stock = panel.findViewById(R.id.chart2), moves = panel.findViewById(R.id.chart3);
        waitUntil(() -> stock.getData() != null && moves.getData() != null);
        assertEquals("板鞋", stock.getXAxis().getValueFormatter().getFormattedValue(0));
        // P500 holds 24 pairs and P501 holds 5.
        assertEquals(24f, stock.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        assertEquals(5f, stock.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        assertEquals("出库", moves.getData().getDataSetByIndex(1).getLabel());
        // The out series has 6 pairs for P500 and none for P501.
        assertEquals(6f, moves.getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0);
        assertEquals(0f, moves.getData().getDataSetByIndex(1).getEntryForIndex(1).getY(), 0);
        com.github.mikephil.charting.charts.BarChart orders = panel.findViewById(R.id.chart4);
        waitUntil(() -> orders.getData() != null);
        assertEquals("板鞋", orders.getXAxis().getValueFormatter().getFormattedValue(0));
        // For P500: 24 ordered, 10 sent, and 24 − 10 = 14 left to send.
        for (int i = 0; i < 3; i++) assertEquals(new float[]{24, 10, 14}[i], orders.getData().getDataSetByIndex(i).getEntryForIndex(0).getY(), 0);
    }

    @Test
    public void customerStockOutStatisticListsSoldProducts() throws Exception {
        owner();
        String[] ids = twoProductsInStockOneSold();
        String cid = add("mobile/customer/addCustomer", Map.of("cname", "孙七", "cnumber", "C03", "phone", "13900003304"));
        // A second customer buys 2 pairs of P501, so the statistics list two customers.
        post("mobile/stock/addOutboundRecord", token(), Map.of("date", "", "oper", "", "cid", cid, "generateSend", "0",
                "detail", "[{\"pid\":\"" + ids[2] + "\",\"spid\":\"40\",\"wid\":\"" + ids[0] + "\",\"amount\":2,\"price\":\"50\"}]"));
        CustomerStockOutStatisticActivity stats = Robolectric.buildActivity(CustomerStockOutStatisticActivity.class).setup().get();
        RecyclerView rv = stats.findViewById(R.id.rv_order_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        View row = laidOut(rv).getChildAt(0);
        // C01 took 6 pairs, which is 0 whole pieces.
        assertEquals("C01 | 王五 0件=6双 2件=24双", text(row, R.id.tv_customer) + " " + text(row, R.id.tv_out_amount) + " " + text(row, R.id.tv_stock_amount));
        // Each entry is the popup row, the text searched and the customer expected as the only
        // row.
        for (String[] s : new String[][]{{"0", "C03", "C03 | 孙七"}, {"3", "板鞋", "C01 | 王五"}, {"2", "P501", "C03 | 孙七"}, {"1", "王五", "C01 | 王五"}}) {
            search(stats, R.id.pop_list, Integer.parseInt(s[0]), s[1], R.id.iv_search);
            waitUntil(() -> rv.getAdapter().getItemCount() == 1 && s[2].equals(text(laidOut(rv).getChildAt(0), R.id.tv_customer)));
        }
    }

    /** An owner of a new company, for the product pickers, the dashboard charts and delivery (phones 1314xxxxxxx). */
    private String owner2() throws Exception {
        // A separate 1314 series, counted by the same phone counter as owner.
        return logInAsNewOwner("库存鞋厂", String.format("1314%07d", ++phone));
    }

    /**
     * From a document, opens its product picker: the first row's (newest product's) add button puts pairs of the 40
     * size in the cart (a minus on its empty amount is refused first), then the last row's detail (opened by a click on
     * the row) puts pairs of the 41 size; back to the document. Returns the first row's stock.
     */
    @SuppressWarnings("unchecked")
    private static String pickProduct(android.app.Activity doc, int pickButton, int products, String pairs40, String pairs41) throws Exception {
        while (shadowOf(doc).getNextStartedActivityForResult() != null) ;
        click(doc, pickButton);
        Intent toPick = shadowOf(doc).getNextStartedActivityForResult().intent;
        android.app.Activity pick = Robolectric.buildActivity((Class<? extends android.app.Activity>) Class.forName(toPick.getComponent().getClassName()), toPick).setup().get();
        RecyclerView rv = pick.findViewById(R.id.rv_product_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == products);
        // The first row's stock text is returned to the caller for checking.
        String stock = text(laidOut(rv).getChildAt(0), R.id.normal);
        rv.getChildAt(0).findViewById(R.id.add).performClick();
        waitUntil(() -> dialogView(R.id.product_part_decrease) != null);
        // The minus on an empty amount is refused rather than going below zero.
        dialogView(R.id.product_part_decrease).performClick();
        assertEquals("数量不能为负数！", ShadowToast.getTextOfLatestToast());
        chooseSpecs(pairs40);
        // findViewHolderForAdapterPosition finds the last row even though it is reached after the
        // first row has been handled.
        laidOut(rv).findViewHolderForAdapterPosition(products - 1).itemView.performClick();
        Intent toDetail = shadowOf(pick).getNextStartedActivity();
        // Only created, not started, so the product has not yet been loaded when its button is
        // clicked.
        org.robolectric.android.controller.ActivityController<? extends android.app.Activity> opening = Robolectric.buildActivity((Class<? extends android.app.Activity>) Class.forName(toDetail.getComponent().getClassName()), toDetail).create();
        opening.get().findViewById(R.id.id_7f090207).performClick(); // before the product has arrived: nothing happens
        // The remaining lifecycle steps run here, after which the detail loads its product.
        android.app.Activity detail = opening.start().postCreate(null).resume().visible().get();
        settle();
        click(detail, R.id.id_7f090207);
        // 0 for the size 40 row, so only size 41 is added from the detail.
        chooseSpecs("0", pairs41);
        detail.finish();
        // back returns the picked lines to the document, as in scanInto.
        pick.getClass().getMethod("back", View.class).invoke(pick, (Object) null);
        shadowOf(doc).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        return stock;
    }

    @Test
    public void stockInThroughProductPickerAndDetail() throws Exception {
        owner2();
        warehouse("成品仓", "1");
        product("P700", "雪地靴");
        StockInActivity doc = Robolectric.buildActivity(StockInActivity.class).setup().get();
        waitUntil(() -> "成品仓".equals(((TextView) doc.findViewById(R.id.tv_wname)).getText().toString()));
        // 3 pairs of size 40 from the list and 2 of size 41 from the detail.
        pickProduct(doc, R.id.id_7f090239, 1, "3", "2");
        assertEquals(2, ((RecyclerView) doc.findViewById(R.id.rv_product_list)).getAdapter().getItemCount());
        click(doc, R.id.id_7f09034b);
        waitUntil(() -> "入库成功！".equals(ShadowToast.getTextOfLatestToast()));
        // 3 + 2 = 5 pairs.
        assertEquals(5, stock("P700"));
    }

    /** The detail's dialog carts each spec with its own pairs (not those of all specs); pairs added again to a carted spec count too. */
    @Test
    public void productDetailCountsEachSpecOnItsOwn() throws Exception {
        owner2();
        warehouse("成品仓", "1");
        product("P730", "网鞋");
        StockInActivity doc = Robolectric.buildActivity(StockInActivity.class).setup().get();
        settle();
        while (shadowOf(doc).getNextStartedActivityForResult() != null) ;
        click(doc, R.id.id_7f090239);
        Intent toPick = shadowOf(doc).getNextStartedActivityForResult().intent;
        android.app.Activity pick = Robolectric.buildActivity(com.jalmeria.shoes2.A25175Activity.Employee.Product.StockInProductActivity.class, toPick).setup().get();
        RecyclerView rv = pick.findViewById(R.id.rv_product_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        laidOut(rv).getChildAt(0).findViewById(R.id.add).performClick();
        // 1 pair of size 40 from the list's add button.
        chooseSpecs("1");
        rv.getChildAt(0).performClick();
        android.app.Activity detail = follow(pick, com.jalmeria.shoes2.A25175Activity.Employee.Product.StockInProductDetailActivity.class);
        settle();
        click(detail, R.id.id_7f090207);
        // 3 more of size 40 and 2 of size 41 from the detail.
        chooseSpecs("3", "2");
        ((com.jalmeria.shoes2.A25175Activity.Employee.Product.StockInProductActivity) pick).back(null);
        shadowOf(doc).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        click(doc, R.id.id_7f09034b);
        waitUntil(() -> "入库成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Size 40 counts 1 + 3 and size 41 counts 2: 6 pairs in all.
        assertEquals(6, stock("P730"));
    }

    @Test
    public void stockOutThroughProductPickerAndDetail() throws Exception {
        owner2();
        String wid = warehouse("成品仓", "1");
        stockIn(product("P710", "马丁靴"), wid, 30);
        stockIn(product("P711", "短靴"), wid, 30);
        StockOutActivity doc = Robolectric.buildActivity(StockOutActivity.class).setup().get();
        settle();
        // The first row is the newest product, P711: 30 pairs are 2 pieces and nothing is waiting
        // to be sent.
        assertEquals("实际库存2件，未发0件，可用库存2件", pickProduct(doc, R.id.id_7f090239, 2, "3", "2"));
        assertEquals(2, ((RecyclerView) doc.findViewById(R.id.rv_product_list)).getAdapter().getItemCount());
        assertEquals("实际库存：2件", text(laidOut((RecyclerView) doc.findViewById(R.id.rv_product_list)).getChildAt(0), R.id.id_7f0903d5));
        click(doc, R.id.id_7f09034b);
        waitUntil(() -> "出库成功！".equals(ShadowToast.getTextOfLatestToast()));
        // P711 gave 3 pairs from the list, P710 gave 2 from the detail: 30 − 3 = 27 and 30 − 2 =
        // 28.
        assertEquals(27, stock("P711"));
        assertEquals(28, stock("P710"));
    }

    @Test
    public void stockTransferThroughProductPickerAndDetail() throws Exception {
        owner2();
        String from = warehouse("甲仓", "1");
        String to = warehouse("乙仓", "1");
        stockIn(product("P720", "布鞋"), from, 10);
        stockIn(product("P721", "草鞋"), from, 10);
        StockTransferActivity doc = Robolectric.buildActivity(StockTransferActivity.class).setup().get();
        settle();
        click(doc, R.id.tv_wname_out);
        pickWarehouse(row("甲仓"));
        click(doc, R.id.lv_warehouse_in);
        pickWarehouse(row("乙仓"));
        pickProduct(doc, R.id.ll_product, 2, "3", "2");
        click(doc, R.id.tv_save);
        waitUntil(() -> "调拨成功！".equals(ShadowToast.getTextOfLatestToast()));
        // P721 (first row) moved 3 pairs and P720 (last row) moved 2 out of 10 each.
        assertEquals(7, stockAt("P721", from));
        assertEquals(3, stockAt("P721", to));
        assertEquals(8, stockAt("P720", from));
        assertEquals(2, stockAt("P720", to));
    }

    /** In the shown product dialog, types loose pairs for each spec row and adds them to the cart. */
    private static void chooseSpecs(String... pairs) {
        waitUntil(() -> dialogView(R.id.product_part) != null);
        View v = dialogView(R.id.product_part);
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        RecyclerView rows = laidOut((RecyclerView) v);
        for (int i = 0; i < pairs.length; i++) {
            ((EditText) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.product_part)).setText(pairs[i]);
        }
        // The dialog's add button puts the typed amounts into the cart.
        dialogView(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of a shown dialog. */
    private static View dialogView(int id) {
        // The first showing dialog holding the id wins; null when none does, so callers can wait
        // on it.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d.findViewById(id);
        }
        return null;
    }

    /** The wheel row of a warehouse in the pickers: after the "请选择仓库" row, in the order the stand-in lists them. */
    @SuppressWarnings("unchecked")
    private static int row(String name) throws Exception {
        java.util.List<Map<String, Object>> list = (java.util.List<Map<String, Object>>) post("emp/product/listWarehouse", token(), Map.of("page", "1", "limit", "1000")).get("data");
        for (int i = 0; i < list.size(); i++) {
            // +1 skips the placeholder row at the top of the wheel.
            if (name.equals(list.get(i).get("name"))) return i + 1;
        }
        throw new AssertionError(name);
    }

    /** The stock of a product (all warehouses) as the stand-in sums it. */
    @SuppressWarnings("unchecked")
    private static int stock(String number) throws Exception {
        int sum = 0;
        for (Map<String, Object> row : (java.util.List<Map<String, Object>>) post("mobile/stock/getProductStock", token(), Map.of("pnumber", number)).get("data")) {
            sum += ((Number) row.get("stock")).intValue();
        }
        return sum;
    }
}
