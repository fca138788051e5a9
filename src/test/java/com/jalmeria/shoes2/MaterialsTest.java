/*
 * Drives the material screens end to end under Robolectric. Each test logs in a new owner company
 * and seeds data by posting to server paths with the session token. It then builds activities,
 * clicks their views and checks the rows, labels and toasts they show. Helpers at the top wrap the
 * shared mechanics: clicking and draining the main looper, finding the showing dialog that holds a
 * given view, and polling until an expected toast appears. Seeding helpers create materials,
 * warehouses, categories, receipts and issues, and read ids back from list calls for later posts
 * to use. When one screen starts another, the test follows it to the started activity and hands
 * results back with receiveResult.
 */
package com.jalmeria.shoes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.EMainActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditMaterialInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialAddActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialInDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialInListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialInProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialScanInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialScanOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanReceiveOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanJuShuiTanMaterialActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.JuShuiTanMaterialActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialCategoryActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialManagmentActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialSpecActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialStockActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MStockDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialWarehouseActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditReceiveOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.ReceiveOutDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.ReceiveOutListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.ReceiveOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.ReceiveOutProductActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Material catalogue and categories, receipts, issue, stock and movements, warehouses, scans. */
public class MaterialsTest extends StandInTest {

    /** The scan screens play their click and error sounds; the camera is granted. */
    @Before
    public void soundsAndCamera() {
        // Gives every media source a 100 ms duration and no preparation delay, so the shadow
        // player can prepare whichever sound the scan screens load instead of failing on a source
        // it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Granting the camera here means the scan screens already hold the permission when their
        // capture fragment is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    /** Logs a new owner in and opens the main screen, which stores the employee's id and name. */
    private static void owner(String company, String phone) throws Exception {
        logInAsNewOwner(company, phone);
        // The main screen is what writes the employee entry the later screens read; the wait polls
        // the shared preferences until the "shoes_emp" key holds a value, so no test opens a
        // screen before it is there.
        Robolectric.buildActivity(EMainActivity.class).setup();
        waitUntil(() -> SpUtils.getInstance(RuntimeEnvironment.getApplication()).getString("shoes_emp", null) != null);
    }

    /** The list's rows after a layout pass. */
    private static RecyclerView rows(Activity a, int id) {
        // Settling first lets pending loads finish, so the adapter holds its rows before the
        // forced layout creates child views; callers then read those child views with getChildAt.
        settle();
        return laidOut((RecyclerView) a.findViewById(id));
    }

    /** Clicks a view and lets the main looper run (ButterKnife drops a second click until the first has been handled). */
    private static void click(View v) {
        v.performClick();
        // Idling runs everything the click posted, so a dialog, toast or started activity exists
        // by the time the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text of a TextView under a row or window; the id must name a TextView present in
     * that view, or the cast or the call fails.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Walks the dialogs in the order Robolectric recorded them shown and returns the first that is
     * still showing and contains the view; dismissed ones are skipped, so a reopened dialog of the
     * same layout is found rather than the closed one.
     */
    private static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        // Fails the test with the view id when no showing dialog holds it.
        throw new AssertionError("no dialog with view " + id);
    }

    /**
     * Polls for up to ten seconds of wall-clock time, settling between checks, until the latest
     * toast equals the expected text; the final assertEquals then reports the actual text if it
     * never matched. Only the latest toast counts, so an expected message followed by another one
     * fails.
     */
    private static void toast(String expected) {
        long end = System.currentTimeMillis() + 10000;
        while (!expected.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) settle();
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Posts with the current token and returns the reply's "data" member as a map; for list paths
     * that map holds a nested "data" list, which is how materialId reads rows.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(String path, Map<String, String> fields) throws Exception {
        return (Map<String, Object>) post(path, token(), fields).get("data");
    }

    /**
     * Adds a material with an empty bar code.
     */
    private static void product(String number, String name, String price) throws Exception {
        product(number, name, price, "");
    }

    /**
     * Map.of takes at most ten key-value pairs and returns an immutable map, so the nine fixed
     * fields are copied into a HashMap and the six empty fields and the bar code are put one by
     * one. Packing 米 is why prices and stock later read per 米, for example "30元/米" and "库存：6米".
     */
    private static void product(String number, String name, String price, String barCode) throws Exception {
        Map<String, String> f = new HashMap<>(Map.of("number", number, "name", name, "price", price, "packing", "米", "inter", "1", "img", "", "spec1", "", "spec2", "", "specs", "[]"));
        for (String k : new String[]{"cate", "supply", "pinpai", "chandi", "weight", "remark"}) f.put(k, "");
        f.put("barCode", barCode);
        post("material/product/addProduct", token(), f);
    }

    @Test
    public void catalogueListsMaterialsAndEditSavesWithSpecs() throws Exception {
        logInAsNewOwner("物料鞋厂一", "13060000001");
        product("M001", "牛皮", "30");
        product("M002", "鞋带", "0.5");
        // Each add call returns the new record's id in data; editProduct then links the category
        // and supplier to 牛皮, so its row can show the supplier name.
        String cate = String.valueOf(post("material/product/addProductClassify", token(), Map.of("name", "皮料", "pid", "0", "sort", "1")).get("data"));
        String supply = String.valueOf(post("material/supply/addSupply", token(), Map.of("number", "S001", "name", "皮料行")).get("data"));
        post("material/product/editProduct", token(), Map.of("id", materialId("牛皮"), "cate", cate, "supply", supply));
        MaterialManagmentActivity list = Robolectric.buildActivity(MaterialManagmentActivity.class).setup().get();
        RecyclerView rv = rows(list, R.id.rv_product_list);
        // Both materials are listed: the two added above and nothing else.
        assertEquals(2, rv.getAdapter().getItemCount());
        // 鞋带, added second, is row 0, so in this list the newer material sits above the older one.
        assertEquals("鞋带", text(rv.getChildAt(0), R.id.item_name_text));
        // The price 30 and the packing 米 set by product combine into this label.
        assertEquals("单价：30元/米", text(rv.getChildAt(1), R.id.price_text));
        assertEquals("供应商：皮料行", text(rv.getChildAt(1), R.id.item_supplier_text));
        // Editing row 1, which is 牛皮, opens the add screen preloaded with its name, number and
        // linked category.
        click(rv.getChildAt(1).findViewById(R.id.list_item_edit_btn));
        MaterialAddActivity edit = follow(list, MaterialAddActivity.class);
        settle();
        assertEquals("牛皮", ((EditText) edit.findViewById(R.id.et_pname)).getText().toString());
        assertEquals("M001", ((EditText) edit.findViewById(R.id.et_pnumber)).getText().toString());
        assertEquals("皮料", text(edit.getWindow().getDecorView(), R.id.tv_category));
        ((EditText) edit.findViewById(R.id.et_pname)).setText("");
        // Saving with an empty name is refused with a toast and the screen stays open; that is why
        // the name is typed again before the real save.
        click(edit.findViewById(R.id.id_7f090454));
        assertEquals("请输入名称！", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_pname)).setText("黄牛皮");
        // Opens the spec editor for the material being edited.
        click(edit.findViewById(R.id.id_7f09060c));
        MaterialSpecActivity spec = follow(edit, MaterialSpecActivity.class);
        // Each pair is a button id and a one-character name kept as a char code; the loop adds
        // color 红, size 8 and color 黑 through the same name dialog.
        for (int[] add : new int[][]{{R.id.tv_addColor, '红'}, {R.id.tv_addSize, '8'}, {R.id.tv_addColor, '黑'}}) {
            click(spec.findViewById(add[0]));
            // The dialog is looked up again on each pass because each button press shows a new
            // one.
            Dialog d = shownDialogWith(R.id.et_colorName);
            ((EditText) d.findViewById(R.id.et_colorName)).setText(String.valueOf((char) add[1]));
            click(d.findViewById(R.id.confirmView));
        }
        click(spec.findViewById(R.id.save));
        // Hands the spec screen's result to the edit screen under the intent it was started with
        // and result code 2, because Robolectric does not deliver results between activities by
        // itself.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, 2, shadowOf(spec).getResultIntent());
        click(edit.findViewById(R.id.id_7f090454));
        // Saving now succeeds and the edit screen finishes.
        toast("编辑成功！");
        assertTrue(edit.isFinishing());
        // The record is read back by its new name and checked through its map's string form:
        // colors [红, 黑], sizes [8], and a spec row pairing 黑 with 8.
        String stored = String.valueOf(data("material/product/listProduct", Map.of("name", "黄牛皮")));
        assertTrue(stored, stored.contains("spec1=[红, 黑]") && stored.contains("spec2=[8]") && stored.contains("spec1=黑, spec2=8"));
    }

    @Test
    public void categoriesAddSubcategoryAndRename() throws Exception {
        logInAsNewOwner("物料鞋厂二", "13060000002");
        MaterialCategoryActivity cats = Robolectric.buildActivity(MaterialCategoryActivity.class).setup().get();
        settle();
        // Checked right after loading, before any category exists.
        assertEquals(View.VISIBLE, cats.findViewById(R.id.id_7f0905b1).getVisibility());
        // The screen's add button opens the name dialog for a top-level category.
        click(cats.findViewById(R.id.add));
        Dialog d = shownDialogWith(R.id.id_7f0901e3);
        ((EditText) d.findViewById(R.id.id_7f0901e3)).setText("皮料");
        click(d.findViewById(R.id.id_7f09012b));
        toast("新增成功！");
        RecyclerView rv = rows(cats, R.id.id_7f090294);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The row's own add button adds a child under 皮料, using the same dialog layout.
        click(rv.getChildAt(0).findViewById(R.id.add));
        ((EditText) shownDialogWith(R.id.id_7f0901e3).findViewById(R.id.id_7f0901e3)).setText("头层皮");
        click(shownDialogWith(R.id.id_7f0901e3).findViewById(R.id.id_7f09012b));
        toast("新增成功！");
        rv = rows(cats, R.id.id_7f090294);
        // Row 0 is still the parent, so this renames 皮料 to 真皮.
        click(rv.getChildAt(0).findViewById(R.id.tv_edit));
        ((EditText) shownDialogWith(R.id.id_7f0901e3).findViewById(R.id.id_7f0901e3)).setText("真皮");
        click(shownDialogWith(R.id.id_7f0901e3).findViewById(R.id.id_7f09012b));
        toast("编辑成功！");
        rv = rows(cats, R.id.id_7f090294);
        // Clicking the parent row expands it, giving two rows: the parent and its child.
        click(rv.getChildAt(0));
        rv = rows(cats, R.id.id_7f090294);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The parent label is compared trimmed and the child only by its ending, so any indent or
        // marker before the child's name is allowed.
        assertEquals("真皮", text(rv.getChildAt(0), R.id.tv_search_type).trim());
        assertTrue(text(rv.getChildAt(1), R.id.tv_search_type).endsWith("头层皮"));
    }

    /**
     * Posts a record into warehouse id "1"; the same helper serves receipts and issues, since only
     * the path differs.
     */
    private static void receipt(String path, String number, String remark, String lines) throws Exception {
        receipt(path, "1", number, remark, lines);
    }

    private static void receipt(String path, String ware, String number, String remark, String lines) throws Exception {
        // Every record has employee "1" and the same fixed date; lines is a JSON array of objects
        // with mid, msid, amount, price and remark.
        post(path, token(), Map.of("number", number, "mwid", ware, "eid", "1", "remark", remark, "date", "2024-05-06 08:00:00", "data", lines));
    }

    /** Adds a material warehouse; returns its id. */
    private static String ware(String name) throws Exception {
        // The add call's data is the new warehouse id, returned as a string for later posts.
        return String.valueOf(post("material/ware/addWare", token(), Map.of("name", name, "remark", "", "department", "1")).get("data"));
    }

    /** The detail's warehouse, and its first line's name once the lines are drawn. */
    private static String wareAndLine(Activity detail) {
        // laidOut creates the line list's child views so the first line's name can be read; the
        // result is the warehouse label, a space, then that name.
        RecyclerView lines = laidOut((RecyclerView) detail.findViewById(R.id.rv_productList));
        return ((TextView) detail.findViewById(R.id.tv_wname)).getText() + " " + text(lines.getChildAt(0), R.id.id_7f0903a9);
    }

    @Test
    public void receiptsListDetailPrintAndEdit() throws Exception {
        owner("物料鞋厂三", "13060000003");
        product("M001", "牛皮", "30");
        String ware = ware("面料仓"), hide = materialId("牛皮");
        // RK001 is one line of 4 at 2.50, that is 10.00.
        receipt("material/order/createInRecord", ware, "RK001", "首批", "[{\"mid\":\"" + hide + "\",\"msid\":\"0\",\"amount\":\"4\",\"price\":\"2.50\",\"remark\":\"\"}]");
        // RK002 has two lines of the same material, 2 × 10 + 1 × 5 = 25, the total its detail
        // shows.
        receipt("material/order/createInRecord", ware, "RK002", "第二批", "[{\"mid\":\"" + hide + "\",\"msid\":\"0\",\"amount\":\"2\",\"price\":\"10\",\"remark\":\"\"},{\"mid\":\"" + hide + "\",\"msid\":\"0\",\"amount\":\"1\",\"price\":\"5\",\"remark\":\"\"}]");
        // An empty print footer list is stored before printing.
        post("mobile/system/setPrintFooter", token(), Map.of("footers", "[]"));
        MaterialInListActivity list = Robolectric.buildActivity(MaterialInListActivity.class).setup().get();
        RecyclerView rv = rows(list, R.id.rv_order_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The newer receipt, RK002, is row 0.
        assertEquals("RK002", text(rv.getChildAt(0), R.id.itemNumberText));
        click(rv.getChildAt(0));
        MaterialInDetailActivity detail = follow(list, MaterialInDetailActivity.class);
        settle();
        assertEquals("RK002", ((TextView) detail.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("合计：￥25.00", ((TextView) detail.findViewById(R.id.tv_totalprice)).getText().toString());
        // Both lines are the same material yet are listed separately.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_productList)).getAdapter().getItemCount());
        assertEquals("出库仓库：面料仓 牛皮", wareAndLine(detail));
        assertEquals("2024-05-06 08:00:00", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        // Printing asks for confirmation; the activity it then starts carries an "oid" extra
        // holding the print endpoint URL with the record id.
        click(detail.findViewById(R.id.tv_print));
        click(shownDialogWith(R.id.confirm).findViewById(R.id.confirm));
        settle();
        String url = shadowOf(detail).getNextStartedActivity().getStringExtra("oid");
        assertTrue(url, url.startsWith(server.apiUrl() + "emp/print/printRecordHead?id="));
        // Opens the edit screen for this receipt.
        click(detail.findViewById(R.id.id_7f090130));
        EditMaterialInActivity edit = follow(detail, EditMaterialInActivity.class);
        ((EditText) edit.findViewById(R.id.et_remark)).setText("改过");
        click(edit.findViewById(R.id.btn_confirm));
        toast("编辑成功！");
        // The detail is rebuilt from its original intent so it loads the record again after the
        // edit instead of showing what it loaded before.
        detail = Robolectric.buildActivity(MaterialInDetailActivity.class, detail.getIntent()).setup().get();
        settle();
        assertEquals("改过", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("13060000003", ((TextView) detail.findViewById(R.id.tv_empName)).getText().toString()); // who edited it
        assertEquals("出库仓库：面料仓 牛皮", wareAndLine(detail)); // the edit keeps the warehouse
    }

    @Test
    public void newReceiptNeedsLines() throws Exception {
        logInAsNewOwner("物料鞋厂四", "13060000004");
        MaterialInListActivity list = Robolectric.buildActivity(MaterialInListActivity.class).setup().get();
        click(list.findViewById(R.id.ll_add_order));
        MaterialInActivity add = follow(list, MaterialInActivity.class);
        // With no warehouse, opening the new-receipt screen raises this toast; the two checks
        // after it show that picking materials needs a warehouse and saving needs at least one
        // line.
        toast("请先添加采购仓库！");
        click(add.findViewById(R.id.product));
        assertEquals("请先选择仓库！", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.btn_confirm));
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void receiptKeepsTheUncheckedLineInTheCart() throws Exception {
        owner("物料鞋厂七一", "13060000071");
        // The warehouse is posted directly; its id is not needed here.
        post("material/ware/addWare", token(), Map.of("name", "面料仓", "remark", "", "department", "1"));
        product("M001", "牛皮", "30");
        product("M002", "鞋带", "0.5");
        for (String name : new String[]{"牛皮", "鞋带"}) { // 鞋带 in decimal amounts
            // Both materials go straight into the local receipt cart, with true as the last
            // argument, so the new-receipt screen starts with two lines.
            com.jalmeria.shoes2.cart.LocalMPBean5Store.getInstance().insert(new com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean5(null, materialId(name), "0", 2, "1", "", name, "", "", "", "米", name.equals("牛皮") ? 1 : 0, true));
        }
        MaterialInListActivity list = Robolectric.buildActivity(MaterialInListActivity.class).setup().get();
        click(list.findViewById(R.id.ll_add_order));
        MaterialInActivity add = follow(list, MaterialInActivity.class);
        // Row 0 is 牛皮 and row 1 鞋带, in cart order.
        RecyclerView rv = rows(add, R.id.rv_product_list);
        click(rv.getChildAt(0).findViewById(R.id.ck_choice)); // unchecked: not received, stays in the cart
        ((EditText) rv.getChildAt(1).findViewById(R.id.tv_unit)).setText("."); // a decimal amount being typed
        click(add.findViewById(R.id.btn_confirm));
        toast("入库成功！");
        // Only the unchecked line is left afterwards: the checked one was received and removed
        // from the cart.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void issuesListDetailAndEdit() throws Exception {
        owner("物料鞋厂五", "13060000005");
        product("M001", "牛皮", "30");
        String ware = ware("辅料仓"), hide = materialId("牛皮");
        // LL001 is one line of 3 at 1.50.
        receipt("material/order/createOutRecord", ware, "LL001", "", "[{\"mid\":\"" + hide + "\",\"msid\":\"0\",\"amount\":\"3\",\"price\":\"1.50\",\"remark\":\"\"}]");
        // LL002 is 6 at 2, so its detail totals 12.00.
        receipt("material/order/createOutRecord", ware, "LL002", "裁断领料", "[{\"mid\":\"" + hide + "\",\"msid\":\"0\",\"amount\":\"6\",\"price\":\"2\",\"remark\":\"\"}]");
        ReceiveOutListActivity list = Robolectric.buildActivity(ReceiveOutListActivity.class).setup().get();
        RecyclerView rv = rows(list, R.id.rv_order_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The older issue, LL001, is row 1.
        assertEquals("LL001", text(rv.getChildAt(1), R.id.itemNumberText));
        click(rv.getChildAt(0));
        ReceiveOutDetailActivity detail = follow(list, ReceiveOutDetailActivity.class);
        settle();
        assertEquals("LL002", ((TextView) detail.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("合计：￥12.00", ((TextView) detail.findViewById(R.id.tv_totalprice)).getText().toString());
        assertEquals("裁断领料", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("出库仓库：辅料仓 牛皮", wareAndLine(detail));
        // Opens the issue edit screen, where only the remark is changed.
        click(detail.findViewById(R.id.edit));
        EditReceiveOutActivity edit = follow(detail, EditReceiveOutActivity.class);
        ((EditText) edit.findViewById(R.id.id_7f09030d)).setText("帮面领料");
        click(edit.findViewById(R.id.confirm));
        toast("编辑成功！");
        // Rebuilt from the same intent so the edited remark is loaded again.
        detail = Robolectric.buildActivity(ReceiveOutDetailActivity.class, detail.getIntent()).setup().get();
        settle();
        assertEquals("帮面领料", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("出库仓库：辅料仓 牛皮", wareAndLine(detail)); // the edit keeps the warehouse
        // A new employee is added so an issue can have a handler other than the owner; the id
        // returned in data becomes the eid of LL003, which has no lines.
        String clerk = String.valueOf(post("mobile/employee/addEmployee", token(), Map.of("number", "E1", "name", "张三", "phone", "13060000051", "account", "13060000051", "pass", "123456", "roles", "", "rank", "1", "address", "", "valid", "1")).get("data"));
        post("material/order/createOutRecord", token(), Map.of("number", "LL003", "mwid", ware, "eid", clerk, "remark", "", "date", "2024-05-08 08:00:00", "data", "[]"));
        list = Robolectric.buildActivity(ReceiveOutListActivity.class).setup().get();
        click(list.findViewById(R.id.tv_search_type));
        click(laidOut((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_sort_list)).getChildAt(1)); // 经办人
        ((EditText) list.findViewById(R.id.et_search)).setText("张三");
        // The search runs on the handler search type chosen from the popup.
        click(list.findViewById(R.id.btn_search));
        rv = rows(list, R.id.rv_order_list);
        // Only LL003 has that handler, so one row remains.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("LL003", text(rv.getChildAt(0), R.id.itemNumberText));
    }

    @Test
    public void warehousesListAndAdd() throws Exception {
        logInAsNewOwner("物料鞋厂六", "13060000006");
        // The remark is what the row's remark view shows.
        post("material/ware/addWare", token(), Map.of("name", "面料仓", "remark", "一楼", "department", "1"));
        MaterialWarehouseActivity wares = Robolectric.buildActivity(MaterialWarehouseActivity.class).setup().get();
        RecyclerView rv = rows(wares, R.id.rv_list);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("一楼", text(rv.getChildAt(0), R.id.remark));
        // The add button opens the name dialog; confirming posts the new warehouse.
        click(wares.findViewById(R.id.add));
        Dialog d = shownDialogWith(R.id.et_ware_name);
        ((EditText) d.findViewById(R.id.et_ware_name)).setText("辅料仓");
        click(d.findViewById(R.id.dialog_ok));
        toast("添加成功！");
        rv = rows(wares, R.id.rv_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The new warehouse is listed at the top.
        assertEquals("辅料仓", text(rv.getChildAt(0), R.id.name));
    }

    /** The id of the stand-in's material with that name. */
    @SuppressWarnings("unchecked")
    private static String materialId(String name) throws Exception {
        // Takes the first material the name filter returns; get(0) throws if none matches, so the
        // material must be added first.
        return String.valueOf(((List<Map<String, Object>>) data("material/product/listProduct", Map.of("name", name)).get("data")).get(0).get("id"));
    }

    /** Puts 鞋带 and 胶水 in two categories (线带, 胶类, in that order in the 分类 tree) and gives 胶水 the spec 透明. */
    private static void sorted() throws Exception {
        // Both categories are top level with the same sort value 1.
        for (String[] m : new String[][]{{"鞋带", "线带"}, {"胶水", "胶类"}}) {
            String cate = String.valueOf(post("material/product/addProductClassify", token(), Map.of("name", m[1], "pid", "0", "sort", "1")).get("data"));
            post("material/product/editProduct", token(), Map.of("id", materialId(m[0]), "cate", cate));
        }
        // Gives 胶水 a single spec row, spec1 透明 with an empty spec2.
        post("material/product/editProduct", token(), Map.of("id", materialId("胶水"), "specs", "[{\"id\":\"1\",\"spec1\":\"透明\",\"spec2\":\"\"}]"));
    }

    /** The names a material picker lists after a 规格 search (its third search type) for spec, sent from the keyboard. */
    private static List<String> bySpec(Activity pick, String spec) {
        // Opens the search-type popup so its row 2 can be chosen.
        click(pick.findViewById(R.id.tv_search_type));
        click(laidOut((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_sort)).getChildAt(2)); // 规格
        ((EditText) pick.findViewById(R.id.et_search)).setText(spec);
        ((EditText) pick.findViewById(R.id.et_search)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        return names(pick);
    }

    /** The names a material picker lists after choosing row of its 分类 tree (the dialog's RecyclerView list), with the search cleared. */
    private static List<String> byCategory(Activity pick, int list, int row) {
        ((EditText) pick.findViewById(R.id.et_search)).setText("");
        // tv_type opens a category dialog whose list id differs between the two pickers, which is
        // why the caller passes it.
        click(pick.findViewById(R.id.tv_type));
        // The category dialog is the latest one shown.
        click(laidOut((RecyclerView) ShadowDialog.getLatestDialog().findViewById(list)).getChildAt(row));
        return names(pick);
    }

    private static List<String> names(Activity pick) {
        // Counts child views, not adapter items, so only rows laid out on screen are listed.
        RecyclerView rv = rows(pick, R.id.rv_product_list);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) names.add(text(rv.getChildAt(i), R.id.name));
        return names;
    }

    /** Two materials (one never moved), a receipt of both and an issue of the first; returns the first's id. */
    private static String stockMoved(String ware) throws Exception {
        // 胶水 gets no receipt or issue, so its stock stays 0.
        product("M001", "牛皮", "30");
        product("M002", "鞋带", "0.5");
        product("M003", "胶水", "8");
        String hide = materialId("牛皮"), lace = materialId("鞋带");
        // RK001 receives 10 牛皮 and 100 鞋带; LL001 then issues 4 牛皮, leaving 10 - 4 = 6.
        receipt("material/order/createInRecord", ware, "RK001", "", "[{\"mid\":\"" + hide + "\",\"msid\":\"0\",\"amount\":\"10\",\"price\":\"30\",\"remark\":\"\"},"
                + "{\"mid\":\"" + lace + "\",\"msid\":\"0\",\"amount\":\"100\",\"price\":\"0.5\",\"remark\":\"\"}]");
        receipt("material/order/createOutRecord", ware, "LL001", "裁断", "[{\"mid\":\"" + hide + "\",\"msid\":\"0\",\"amount\":\"4\",\"price\":\"30\",\"remark\":\"\"}]");
        return hide;
    }

    @Test
    public void stockIsReceiptsLessIssuesPerMaterial() throws Exception {
        logInAsNewOwner("物料鞋厂七", "13160000001");
        // The records go into warehouse id "1".
        stockMoved("1");
        MaterialStockActivity stock = Robolectric.buildActivity(MaterialStockActivity.class).setup().get();
        RecyclerView rv = rows(stock, R.id.rv_list);
        // All three materials are listed, including 胶水, which never moved.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("牛皮", text(rv.getChildAt(0), R.id.name));
        // 牛皮 shows 10 received less 4 issued.
        assertEquals("6", text(rv.getChildAt(0), R.id.stock_amount));
        assertEquals("100", text(rv.getChildAt(1), R.id.stock_amount));
        // The sum is 6 + 100 + 0 = 106.
        assertEquals("总计库存：106", ((TextView) stock.findViewById(R.id.tv_sumAmount)).getText().toString());
        ((android.widget.CheckBox) stock.findViewById(R.id.ck_stock)).setChecked(true);
        // After ck_stock is checked, three rows become two.
        rv = rows(stock, R.id.rv_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The category and supplier are created after the stock moves and linked to 鞋带 only.
        String cate = String.valueOf(post("material/product/addProductClassify", token(), Map.of("name", "鞋带类", "pid", "0", "sort", "1")).get("data"));
        String supply = String.valueOf(post("material/supply/addSupply", token(), Map.of("number", "S001", "name", "辅料行")).get("data"));
        post("material/product/editProduct", token(), Map.of("id", materialId("鞋带"), "cate", cate, "supply", supply));
        // A new screen is built so it loads the linked category and supplier.
        stock = Robolectric.buildActivity(MaterialStockActivity.class).setup().get();
        settle();
        click(stock.findViewById(R.id.tv_sort));
        // The category dialog's first row is 鞋带类, the only category here.
        click(laidOut((RecyclerView) shownDialogWith(R.id.rv_dataList).findViewById(R.id.rv_dataList)).getChildAt(0));
        rv = rows(stock, R.id.rv_list);
        assertEquals(1, rv.getAdapter().getItemCount()); // the chosen category's materials only
        assertEquals("鞋带", text(rv.getChildAt(0), R.id.name));
        assertEquals("辅料行", text(rv.getChildAt(0), R.id.supplier));
    }

    @Test
    public void movementRecordsListReceiptAndIssueLines() throws Exception {
        owner("物料鞋厂八", "13160000002");
        // Both records go into 面料仓.
        stockMoved(ware("面料仓"));
        // RK009 receives 50 牛皮 into warehouse id 9999, outside 面料仓; if it were counted, the
        // receipt total below would be 160 instead of 110.
        receipt("material/order/createInRecord", "9999", "RK009", "", "[{\"mid\":\"" + materialId("牛皮") + "\",\"msid\":\"0\",\"amount\":\"50\",\"price\":\"30\",\"remark\":\"\"}]");
        MStockDetailActivity records = Robolectric.buildActivity(MStockDetailActivity.class).setup().get();
        settle();
        click(records.findViewById(R.id.tv_warehouse)); // the records of 面料仓 only
        Dialog wares = shownDialogWith(R.id.dialog_picker_account);
        // OfficeTest.turn sets the warehouse picker to position 1 before confirming.
        OfficeTest.turn(wares, 1);
        click(wares.findViewById(R.id.dialog_pick_common_btn_confirm));
        settle();
        // Two tab fragments: receipt lines first, issue lines second.
        List<androidx.fragment.app.Fragment> tabs = records.getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        RecyclerView in = laidOut(tabs.get(0).requireView().findViewById(R.id.rv_list));
        // RK001's two lines are the only receipt lines in 面料仓.
        assertEquals(2, in.getAdapter().getItemCount());
        assertEquals("材料入库", text(in.findViewHolderForAdapterPosition(0).itemView, R.id.oper));
        // The receipt total is 10 + 100 = 110.
        assertEquals("总入库110", ((TextView) records.findViewById(R.id.tv_sumamount)).getText().toString());
        ((androidx.viewpager.widget.ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Switching tabs changes the summary label.
        settle();
        RecyclerView out = laidOut(tabs.get(1).requireView().findViewById(R.id.rv_list));
        // LL001's single line is the only issue.
        assertEquals(1, out.getAdapter().getItemCount());
        assertEquals("牛皮", text(out.findViewHolderForAdapterPosition(0).itemView, R.id.id_7f0902be));
        assertEquals("裁断", text(out.findViewHolderForAdapterPosition(0).itemView, R.id.remark));
        // The issue total is LL001's 4.
        assertEquals("总出库4", ((TextView) records.findViewById(R.id.tv_sumamount)).getText().toString());
    }

    @Test
    public void receiptPickerShowsStockInTheChosenWarehouse() throws Exception {
        owner("物料鞋厂九", "13160000003");
        post("material/ware/addWare", token(), Map.of("name", "面料仓", "remark", "", "department", "1"));
        // The warehouse id is read back from the list call; the only warehouse is row 0.
        @SuppressWarnings("unchecked")
        String ware = String.valueOf(((List<Map<String, Object>>) data("material/ware/listWare", Map.of()).get("data")).get(0).get("id"));
        stockMoved(ware);
        sorted();
        MaterialInListActivity list = Robolectric.buildActivity(MaterialInListActivity.class).setup().get();
        click(list.findViewById(R.id.ll_add_order));
        MaterialInActivity add = follow(list, MaterialInActivity.class);
        settle();
        // The warehouse exists, so the picker opens instead of the "choose a warehouse first"
        // toast.
        click(add.findViewById(R.id.product));
        MaterialInProductActivity pick = follow(add, MaterialInProductActivity.class);
        RecyclerView rv = rows(pick, R.id.rv_product_list);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("牛皮", text(rv.getChildAt(0), R.id.name));
        String info = text(rv.getChildAt(0), R.id.info);
        // Stock 6 is 10 received less 4 issued; 牛皮 has no category or brand.
        assertTrue(info, info.startsWith("M001 | 无类别 | 无品牌 | 库存：6米"));
        // The add dialog takes a count per spec row; 2 is entered on the first.
        click(rv.getChildAt(0).findViewById(R.id.add));
        Dialog d = shownDialogWith(R.id.tv_all_price);
        ((EditText) laidOut((RecyclerView) d.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.count)).setText("2");
        click(d.findViewById(R.id.add)); // 加入
        // One material kind is selected, whatever its count.
        assertEquals("已选1种商品", text(pick.getWindow().getDecorView(), R.id.tv_mall));
        // Only 胶水 has the spec 透明.
        assertEquals(List.of("胶水"), bySpec(pick, "透明"));
        assertEquals(List.of("鞋带"), byCategory(pick, R.id.rv_list, 0)); // 线带
    }

    @SuppressWarnings("unchecked")
    private static String stockOf(String name) throws Exception {
        // Reads the stockAmount of the first spec row for that name, as a string.
        return String.valueOf(((List<Map<String, Object>>) data("material/product/listProductSpec", Map.of("materialName", name)).get("data")).get(0).get("stockAmount"));
    }

    @Test
    public void scanInThenScanOutMovesOneUnitPerCode() throws Exception {
        owner("物料鞋厂十", "13160000004");
        post("material/ware/addWare", token(), Map.of("name", "面料仓", "remark", "", "department", "1"));
        // 牛皮 gets the bar code the scans below use.
        product("M001", "牛皮", "30", "690001");
        MaterialScanInActivity in = Robolectric.buildActivity(MaterialScanInActivity.class).setup().get();
        // Waits until the scan screen shows the warehouse, so the first scan happens after it has
        // loaded.
        waitUntil(() -> "面料仓".equals(((TextView) in.findViewById(R.id.tv_warehouse)).getText().toString()));
        CaptureFragment camera = (CaptureFragment) in.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // submit hands the code to the screen as if the camera had read it.
        camera.submit("690001");
        toast("入库成功！");
        // One scan receives one unit.
        assertEquals("1", stockOf("牛皮"));
        // Moves the main looper clock on by a second before the same code is scanned again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        camera.submit("690001");
        // A second receipt of the same code is refused with this toast.
        toast("该二维码已入库：690001[code:0]");
        MaterialScanOutActivity out = Robolectric.buildActivity(MaterialScanOutActivity.class).setup().get();
        settle();
        camera = (CaptureFragment) out.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // Issuing the code takes the unit back out: 1 - 1 = 0.
        camera.submit("690001");
        toast("出库成功！");
        assertEquals("0", stockOf("牛皮"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        // A code with no material is refused.
        camera.submit("000");
        toast("二维码不存在：000[code:0]");
    }

    @Test
    public void scanIssueOpensTheScannedIssue() throws Exception {
        owner("物料鞋厂十一", "13160000005");
        // Both issues use warehouse "1" and material id "1".
        receipt("material/order/createOutRecord", "LL001", "", "[{\"mid\":\"1\",\"msid\":\"0\",\"amount\":\"3\",\"price\":\"1.50\",\"remark\":\"\"}]");
        receipt("material/order/createOutRecord", "LL002", "帮面", "[{\"mid\":\"1\",\"msid\":\"0\",\"amount\":\"6\",\"price\":\"2.00\",\"remark\":\"\"}]");
        // The scanned value is LL002's record id, read back by its number.
        @SuppressWarnings("unchecked")
        String id = String.valueOf(((List<Map<String, Object>>) data("material/order/listOutRecord", Map.of("number", "LL002")).get("data")).get(0).get("id"));
        ScanReceiveOutActivity scan = Robolectric.buildActivity(ScanReceiveOutActivity.class).setup().get();
        settle();
        // Enter on an empty code field only prompts for a code.
        scan.findViewById(R.id.et_code).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入二维码序号！", ShadowToast.getTextOfLatestToast());
        ((CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).submit(id);
        // Scanning the record id opens that issue's detail.
        ReceiveOutDetailActivity detail = follow(scan, ReceiveOutDetailActivity.class);
        settle();
        assertEquals("LL002", ((TextView) detail.findViewById(R.id.tv_number)).getText().toString());
        // LL002 is 6 at 2.00, so the total is 12.00.
        assertEquals("合计：￥12.00", ((TextView) detail.findViewById(R.id.tv_totalprice)).getText().toString());
    }

    @Test
    public void issuePickerShowsStockOfTheWarehouseOnly() throws Exception {
        owner("物料鞋厂十二", "13160000006");
        post("material/ware/addWare", token(), Map.of("name", "面料仓", "remark", "", "department", "1"));
        @SuppressWarnings("unchecked")
        String ware = String.valueOf(((List<Map<String, Object>>) data("material/ware/listWare", Map.of()).get("data")).get(0).get("id"));
        stockMoved(ware);
        sorted();
        // RK009 puts 50 more 牛皮 in warehouse 9999, which this picker must ignore.
        receipt("material/order/createInRecord", "9999", "RK009", "", "[{\"mid\":\"" + materialId("牛皮") + "\",\"msid\":\"0\",\"amount\":\"50\",\"price\":\"30\",\"remark\":\"\"}]");
        ReceiveOutListActivity list = Robolectric.buildActivity(ReceiveOutListActivity.class).setup().get();
        click(list.findViewById(R.id.tv_addOrder));
        ReceiveOutActivity add = follow(list, ReceiveOutActivity.class);
        settle();
        click(add.findViewById(R.id.product));
        ReceiveOutProductActivity pick = follow(add, ReceiveOutProductActivity.class);
        RecyclerView rv = rows(pick, R.id.rv_product_list);
        assertEquals(3, rv.getAdapter().getItemCount());
        String info = text(rv.getChildAt(0), R.id.info);
        // Only 面料仓's 6 is shown; the 50 in warehouse 9999 would make 56.
        assertTrue(info, info.contains("库存：6米"));
        // 胶水 never moved, so it shows 0.
        assertTrue(text(rv.getChildAt(2), R.id.info).contains("库存：0米"));
        assertEquals(List.of("胶水"), bySpec(pick, "透明"));
        assertEquals(List.of("鞋带"), byCategory(pick, R.id.rv_categories, 0)); // 线带
        // Puts one 牛皮 line in the local issue cart with false as the last argument.
        com.jalmeria.shoes2.cart.LocalMPBean4Store.getInstance().insert(new com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean4(null, materialId("牛皮"), "0", 2, "30", "", "牛皮", "", "", "", "", 0, false));
        // A new issue screen is built so it reads the cart.
        add = Robolectric.buildActivity(ReceiveOutActivity.class).setup().get();
        settle();
        // Clearing toasts makes sure the asserted toast comes from this click.
        ShadowToast.reset();
        click(add.findViewById(R.id.btn_confirm)); // its one line is not checked: nothing to issue
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());
        post("material/product/editProduct", token(), Map.of("id", materialId("牛皮"), "price", "1234567.89")); // 牛皮 at ￥1,234,567.89
        // Empties the cart so the next pick is the only selected line.
        com.jalmeria.shoes2.cart.LocalMPBean4Store.getInstance().deleteAll();
        // Rebuilt from the same intent so the picker loads the new price.
        pick = Robolectric.buildActivity(ReceiveOutProductActivity.class, pick.getIntent()).setup().get();
        click(rows(pick, R.id.rv_product_list).getChildAt(0).findViewById(R.id.add));
        // The spec dialog opened by the row's add button is the latest one shown.
        Dialog specs = ShadowDialog.getLatestDialog();
        ((EditText) laidOut((RecyclerView) specs.findViewById(R.id.rv_categories)).getChildAt(0).findViewById(R.id.count)).setText("1");
        click(specs.findViewById(R.id.add));
        assertEquals("￥1,234,567.89", ((TextView) OrdersTest.bound(pick, "selectedPriceView")).getText().toString()); // the picked specs
        assertEquals("￥1234567.89", ((TextView) OrdersTest.bound(pick, "mallPriceView")).getText().toString()); // the cart
    }

    /** Types a code into et_code and presses Enter, as a scanner keyboard does. */
    private static void enter(Activity a, String code) {
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        a.findViewById(R.id.et_code).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        // Settling lets the screen's reply arrive before the caller checks its toast.
        settle();
    }

    @Test
    public void juShuiTanPurchaseScanInFindsOrChoosesThePurchase() throws Exception {
        // The company id is kept so records can be seeded for that company.
        String cmp = logInAsNewOwner("聚水潭鞋厂", "13260000001");
        for (String p : new String[]{"J1", "J2"}) {
            // Each product has one spec, 黑 size 40, whose code is the number plus "-40": J1-40 and
            // J2-40.
            post("mobile/product/addProduct", token(), Map.of("number", p, "name", p + "男鞋", "price", "10", "unit", "12", "img", "[]",
                    "specs", "[{\"id\":\"" + p + "\",\"color\":\"黑\",\"size\":\"40\",\"code\":\"" + p + "-40\",\"price\":\"10\",\"unit\":\"12\"}]"));
        }
        // Today's date in ISO form, so PO1 falls on the current day.
        String today = java.time.LocalDate.now().toString();
        // PO0 is dated in the past and holds only J9-40.
        server.putRecord(cmp, "material/order:juPurchase", Map.of("po_id", "PO0", "so_id", "SO0", "supplier_id", "S1", "po_date", "2024-01-02 09:00:00", "items", List.of(Map.of("sku_id", "J9-40", "qty", "1"))));
        // PO1 is dated today and holds J1-40 × 3 and J2-40 × 2, 5 items in all.
        server.putRecord(cmp, "material/order:juPurchase", Map.of("po_id", "PO1", "so_id", "SO1", "supplier_id", "S1", "seller", "皮革厂", "po_date", today + " 09:00:00",
                "items", List.of(Map.of("sku_id", "J1-40", "qty", "3"), Map.of("sku_id", "J2-40", "qty", "2"))));
        // One warehouse record is seeded for the warehouse dialog.
        server.putRecord(cmp, "product:juWms", Map.of("name", "华东仓", "wms_co_id", "101"));
        ScanJuShuiTanMaterialActivity scan = Robolectric.buildActivity(ScanJuShuiTanMaterialActivity.class).setup().get();
        settle();
        enter(scan, "");
        assertEquals("请输入二维码序号！", ShadowToast.getTextOfLatestToast());
        // J3-40 is in no seeded purchase.
        enter(scan, "J3-40");
        toast("暂无聚水潭采购单！");
        enter(scan, "J1-40"); // no purchase chosen: the purchase holding the code is looked up
        toast("入库成功！");
        click(scan.findViewById(R.id.tv_order));
        JuShuiTanMaterialActivity pick = follow(scan, JuShuiTanMaterialActivity.class);
        RecyclerView rv = rows(pick, R.id.rv_order_list);
        assertEquals(1, rv.getAdapter().getItemCount()); // today's purchases
        // PO1's quantities add up to 3 + 2 = 5.
        assertEquals("总商品量：5", text(rv.getChildAt(0), R.id.total_qty));
        // Selecting the row sets the picker's result.
        click(rv.getChildAt(0).findViewById(R.id.select));
        // Forwards the picker's result to the scan screen, which then shows the chosen purchase.
        shadowOf(scan).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("PO1", text(scan.getWindow().getDecorView(), R.id.tv_order));
        click(scan.findViewById(R.id.tv_jwname));
        // Row 1 of the dialog's list is 华东仓.
        click(laidOut(shownDialogWith(R.id.recycler).findViewById(R.id.recycler)).getChildAt(1));
        assertEquals("华东仓", text(scan.getWindow().getDecorView(), R.id.tv_jwname));
        // The second scan is received under the chosen purchase and warehouse.
        enter(scan, "J2-40");
        toast("入库成功！");
        click(scan.findViewById(R.id.tv_record));
        Dialog records = shownDialogWith(R.id.tv_record_total);
        // Two scans so far, so two records.
        assertEquals("共2条", text(records.getWindow().getDecorView(), R.id.tv_record_total));
        // Row 0 holds the later scan's product, J2.
        assertEquals("J2 | J2男鞋", text(laidOut(records.findViewById(R.id.recycler)).getChildAt(0), R.id.productText));
    }
}
