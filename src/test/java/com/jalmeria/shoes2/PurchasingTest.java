/*
 * Drives the material purchasing screens end to end under Robolectric. Each test first calls
 * logInAsNewOwner and seeds suppliers, a warehouse, materials and orders through the base test's
 * post helper. It then builds activities, clicks their views, and asserts on the text shown or on
 * what the server stores afterwards. Screens opened for a result are built by hand from the
 * started intent, and their result intent is handed back with receiveResult. The
 * supplierWithMaterials and order helpers fix the figures most assertions rest on: 10 牛皮 at 30
 * plus 100 鞋带 at 0.5 make 350, with 50 paid.
 */
package com.jalmeria.shoes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Activity.Employee.Material.AddMaterialActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.AddSupplyActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.AddMaterialReturnActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditMaterialActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditMaterialReturnActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditProductListActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialReturnDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialReturnListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.EditProductListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MOrderRecordActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MReturnRecordActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MStockInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialPanelActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialStockActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MStockDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.SupplyAccountActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.SupplyCategoryActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialOrderDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialOrderListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialProductListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.SupplyDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.SupplyListActivity;

import android.app.Dialog;
import android.content.Intent;

import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Material purchasing and suppliers. */
public class PurchasingTest extends StandInTest {

    /**
     * Reads a TextView's text as a String. A view of another type fails the test with
     * ClassCastException, and a missing id fails it with NullPointerException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same read on a single row view, so assertions can look at one RecyclerView child rather than
     * the whole screen.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks a view and runs the main looper (ButterKnife's click handlers take one click per looper turn). */
    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void supplierAddThenListThenDetail() throws Exception {
        // The counts asserted below assume this owner has no suppliers before the one posted on
        // the next line.
        logInAsNewOwner("采购一厂", "13050000001");
        // One supplier is created through the API first, so after the form adds a second the list
        // must show 2 rows.
        post("material/supply/addSupply", token(), Map.of("number", "S001", "name", "皮料行", "contact", "李四", "phone", "13911110000"));
        SupplyListActivity list = Robolectric.buildActivity(SupplyListActivity.class).setup().get();
        settle();
        // The add button starts AddSupplyActivity for a result, and follow builds that started
        // activity so the test can fill its form.
        list.findViewById(R.id.tv_addCustomer).performClick();
        AddSupplyActivity add = follow(list, AddSupplyActivity.class);
        settle();
        // Saving with an empty name must be refused with a toast before anything is sent.
        click(add, R.id.addCustomer);
        assertEquals("请输入供应商名称！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("辅料店");
        ((EditText) add.findViewById(R.id.et_contact)).setText("王五");
        click(add, R.id.addCustomer);
        // The form finishes only after the save succeeds, so waiting on isFinishing also waits for
        // the reply before the toast is read.
        waitUntil(add::isFinishing);
        assertEquals("新增成功！", ShadowToast.getTextOfLatestToast());
        // Hands the form's result intent back to the list with result code 2, against the intent
        // the list started. Robolectric does not deliver results between activities by itself, so
        // without this the list would not reload.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 2, shadowOf(add).getResultIntent());
        settle();
        RecyclerView rv = laidOut(list.findViewById(R.id.rv_customer_list));
        // One API supplier plus one from the form gives 2 rows, and the form's 辅料店 is expected at
        // row 0, as the detail check below shows.
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        SupplyDetailActivity detail = follow(list, SupplyDetailActivity.class);
        settle();
        assertEquals("辅料店", text(detail, R.id.tv_cname));
    }

    /**
     * Searches the dialogs Robolectric recorded as shown for one still showing that holds the
     * given view, so a dismissed dialog with the same layout is skipped. The first match wins, and
     * no match fails with the view id in the message.
     */
    private static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        throw new AssertionError("no dialog with view " + id);
    }

    /** A supplier with a warehouse and two of its materials (牛皮 at 30, 鞋带 at 0.5); returns the ids of supplier, warehouse and materials. */
    private static String[] supplierWithMaterials() throws Exception {
        // The slots are 0 supplier, 1 warehouse, 2 牛皮 and 3 鞋带, and the tests index this array by
        // those positions.
        String[] ids = new String[4];
        // The supplier opens with a balance of 100, which the balance test adds into its expected
        // 350. Each reply's "data" entry is taken as the new record's id.
        ids[0] = String.valueOf(post("material/supply/addSupply", token(), Map.of("number", "S001", "name", "皮料行", "beginBill", "100")).get("data"));
        // This is the owner's only warehouse, so screens that preselect a warehouse show 一号仓.
        ids[1] = String.valueOf(post("material/ware/addWare", token(), Map.of("name", "一号仓")).get("data"));
        String[][] materials = {{"M001", "牛皮", "30"}, {"M002", "鞋带", "0.5"}};
        for (int i = 0; i < 2; i++) {
            // Both materials belong to the supplier in slot 0, so the picker opened after choosing
            // that supplier lists both. "specs" is an empty JSON array, yet the pick helper still
            // types into row 0 of the spec dialog.
            ids[2 + i] = String.valueOf(post("material/product/addProduct", token(), Map.of("number", materials[i][0], "name", materials[i][1], "price", materials[i][2],
                    "packing", "米", "supply", ids[0], "inter", "0", "specs", "[]")).get("data"));
        }
        return ids;
    }

    /** Posts a purchase order (createOrder) or return (createReturn) of 10 牛皮 and 100 鞋带, paid 50 from an account; returns its id. */
    private static String order(String path, String[] ids, String number) throws Exception {
        // The default payment is one cash entry of 50 from the account with id 1, so each order
        // built this way has 50 paid against 350.
        return order(path, ids, number, "[{\"type\":\"1\",\"way\":\"现金\",\"money\":\"50\",\"accountId\":\"1\"}]");
    }

    private static String order(String path, String[] ids, String number, String pay) throws Exception {
        // Builds two lines: 10 of slot 2 at 30 and 100 of slot 3 at 0.5. So 10 × 30 + 100 × 0.5 =
        // 300 + 50 = 350 is the total of every document made here. msid is empty, since neither
        // material has specs.
        String detail = "[{\"mid\":\"" + ids[2] + "\",\"msid\":\"\",\"amount\":10,\"price\":\"30\"},{\"mid\":\"" + ids[3] + "\",\"msid\":\"\",\"amount\":100,\"price\":\"0.5\"}]";
        // The same body serves createOrder and createReturn, and only the path changes. pid and
        // cid are empty, so there is no product or customer. The reply's "data" is returned as the
        // new id, and pay may be "[]" to record nothing paid.
        return String.valueOf(post("material/order/" + path, token(), Map.of("number", number, "supply", ids[0], "mwid", ids[1], "date", "2024-05-06 10:00:00",
                "pid", "", "cid", "", "state", "1", "detail", detail, "pay", pay, "free", "")).get("data"));
    }

    @Test
    public void purchaseOrderDetailApprovesPrintsAndDeletes() throws Exception {
        logInAsNewOwner("采购三厂", "13050000003");
        String[] ids = supplierWithMaterials();
        // Two orders are posted, so the list must show 2, with the later CG002 at row 0, as the
        // number check requires.
        order("createOrder", ids, "CG001");
        order("createOrder", ids, "CG002");
        MaterialOrderListActivity list = Robolectric.buildActivity(MaterialOrderListActivity.class).setup().get();
        settle();
        RecyclerView rv = laidOut(list.findViewById(R.id.rv_order_list));
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        MaterialOrderDetailActivity detail = follow(list, MaterialOrderDetailActivity.class);
        settle();
        assertEquals("CG002", text(detail, R.id.tv_number));
        assertEquals("供应商：皮料行", text(detail, R.id.tv_s_name));
        // The 350 comes from the helper's lines, and ￥50.00 comes from its one payment.
        assertEquals("合计：￥350.00", text(detail, R.id.tv_totalprice));
        assertEquals("￥50.00", text(detail, R.id.tv_paySum));
        // Before approval the receiving section lv_fahuo is hidden. Confirming must show it and
        // hide the confirm section.
        assertEquals(View.GONE, detail.findViewById(R.id.lv_fahuo).getVisibility());
        click(detail, R.id.btn_confirm);
        settle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lv_fahuo).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.lv_confirm).getVisibility());
        click(detail, R.id.tv_print);
        // Print first shows a dialog. Its confirm starts PrintActivity, whose oid extra must begin
        // with the server's print URL for this order's id.
        shownDialogWith(R.id.id_7f090478).findViewById(R.id.confirm).performClick();
        settle();
        Intent print = shadowOf(detail).getNextStartedActivity();
        assertEquals(PrintActivity.class.getName(), print.getComponent().getClassName());
        assertTrue(print.getStringExtra("oid"), print.getStringExtra("oid").startsWith(server.filesUrl() + "emp/print/printMaterialOrder?id=" + detail.getIntent().getStringExtra("order_id")));
        click(detail, R.id.btn_delete);
        // Delete asks for confirmation in a dialog holding R.id.content. After confirming, the
        // screen finishes and only CG001 is left on the server.
        shownDialogWith(R.id.content).findViewById(R.id.confirm).performClick();
        waitUntil(detail::isFinishing);
        // The stored list is turned into one string, so contains checks on the order numbers are
        // enough.
        String stored = String.valueOf(post("material/order/listOrder", token(), Map.of()).get("data"));
        assertTrue(stored, stored.contains("CG001") && !stored.contains("CG002"));
    }


    @Test
    public void purchaseOrdersSearchedByProductOrCustomerListOnlyTheirs() throws Exception {
        logInAsNewOwner("采购十二厂", "13720000002");
        String[] ids = supplierWithMaterials();
        // A shoe product and a customer are created so that only CG002 can match a search by
        // either.
        String pid = String.valueOf(post("mobile/product/addProduct", token(), Map.of("number", "K10", "name", "休闲鞋", "specs", "[]")).get("data"));
        String cid = String.valueOf(post("mobile/customer/addCustomer", token(), Map.of("cname", "陈记鞋庄", "cnumber", "C1", "valid", "1")).get("data"));
        order("createOrder", ids, "CG001"); // no product, no customer
        // CG002 has one line of 1 牛皮, nothing paid, and carries the product and customer ids.
        // CG001 from the helper carries neither.
        post("material/order/createOrder", token(), Map.of("number", "CG002", "supply", ids[0], "mwid", ids[1], "date", "2024-05-06 10:00:00", "pid", pid, "cid", cid,
                "state", "1", "detail", "[{\"mid\":\"" + ids[2] + "\",\"msid\":\"\",\"amount\":1,\"price\":\"30\"}]", "pay", "[]", "free", ""));
        MaterialOrderListActivity list = Robolectric.buildActivity(MaterialOrderListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_order_list);
        // No settle is called here, so the test waits until both orders are in the adapter.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Each pair holds a row of the search type popup and the text to type. Both passes must
        // narrow the list to CG002 alone, whose row still shows its product.
        for (Object[] search : new Object[][]{{3, "休闲"}, {2, "陈记"}}) { // 商品, then 客户
            click(list, R.id.tv_search_type);
            // The search type menu is a popup window, reached through the application shadow's
            // latest popup. Its RecyclerView must be laid out before a row can be clicked.
            laidOut((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list)).getChildAt((Integer) search[0]).performClick();
            ((EditText) list.findViewById(R.id.et_search)).setText((String) search[1]);
            click(list, R.id.searchButton);
            settle();
            assertEquals(1, rv.getAdapter().getItemCount());
            View row = laidOut(rv).getChildAt(0);
            assertEquals("CG002", text(row, R.id.id_7f09029f));
            assertEquals("商品：休闲鞋", text(row, R.id.id_7f0902be));
        }
    }

    /** In a material picker, chooses count of the material in row (its spec dialog lists the specs in specList). */
    private static void pick(android.app.Activity picker, int row, String count) {
        // R.id.listView is the spec dialog of MaterialProductListActivity, while the edit pickers
        // pass R.id.rv_list instead.
        pick(picker, row, count, R.id.listView);
    }

    private static void pick(android.app.Activity picker, int row, String count, int specList) {
        // A row's add opens the spec dialog. The count goes into the dialog's first spec row only,
        // and the dialog's own add commits it to the picker's cart.
        laidOut(picker.findViewById(R.id.rv_product_list)).getChildAt(row).findViewById(R.id.add).performClick();
        Dialog d = shownDialogWith(specList);
        RecyclerView specs = laidOut(d.findViewById(specList));
        ((EditText) specs.getChildAt(0).findViewById(R.id.count)).setText(count);
        d.findViewById(R.id.add).performClick();
    }

    @Test
    public void purchaseOrderNewWithMaterialPickerShowsInList() throws Exception {
        logInAsNewOwner("采购二厂", "13050000002");
        String[] ids = supplierWithMaterials();
        for (int i = 2; i < 4; i++) { // 牛皮 in 皮料, 鞋带 in 辅料
            // Two top-level categories are made and each material is moved into one, so filtering
            // by the second must leave only 鞋带.
            String cate = String.valueOf(post("material/product/addProductClassify", token(), Map.of("name", i == 2 ? "皮料" : "辅料", "pid", "0", "sort", "1")).get("data"));
            post("material/product/editProduct", token(), Map.of("id", ids[i], "cate", cate));
        }
        MaterialOrderListActivity list = Robolectric.buildActivity(MaterialOrderListActivity.class).setup().get();
        settle();
        click(list, R.id.addOrder);
        AddMaterialActivity add = follow(list, AddMaterialActivity.class);
        settle();
        assertEquals("一号仓", text(add, R.id.tv_wname));
        click(add, R.id.product);
        // Choosing materials before a supplier is refused with a toast.
        assertEquals("请先选择供应商！", ShadowToast.getTextOfLatestToast());
        click(add, R.id.tv_cname);
        // The supplier list is built from the started intent so it runs as a picker. Its first
        // row's click sets the result returned with code 1.
        Intent toSupply = shadowOf(add).getNextStartedActivityForResult().intent;
        SupplyListActivity supplies = Robolectric.buildActivity(SupplyListActivity.class, toSupply).setup().get();
        settle();
        laidOut(supplies.findViewById(R.id.rv_customer_list)).getChildAt(0).performClick();
        shadowOf(add).receiveResult(toSupply, 1, shadowOf(supplies).getResultIntent());
        click(add, R.id.product);
        Intent toPicker = shadowOf(add).getNextStartedActivityForResult().intent;
        MaterialProductListActivity picker = Robolectric.buildActivity(MaterialProductListActivity.class, toPicker).setup().get();
        settle();
        click(picker, R.id.tv_type);
        Dialog categories = ShadowDialog.getLatestDialog();
        // Row 1 of the category dialog is 辅料, so exactly one material should be listed.
        laidOut((RecyclerView) categories.findViewById(R.id.listView)).getChildAt(1).performClick(); // 辅料
        settle();
        RecyclerView listed = laidOut(picker.findViewById(R.id.rv_product_list));
        assertEquals(1, listed.getChildCount());
        assertEquals("鞋带", text(listed.getChildAt(0), R.id.name));
        // Reset clears the filter, so both materials show again before picking.
        categories.findViewById(R.id.tv_reset).performClick(); // 全部
        settle();
        // Row 0 after reset is 鞋带. Its count is typed as "." first, to check that a partial number
        // is tolerated, and then as 100.
        laidOut(picker.findViewById(R.id.rv_product_list)).getChildAt(0).findViewById(R.id.add).performClick();
        Dialog d = shownDialogWith(R.id.listView);
        RecyclerView specs = laidOut(d.findViewById(R.id.listView));
        ((EditText) specs.getChildAt(0).findViewById(R.id.count)).setText("."); // not a number yet
        ((EditText) specs.getChildAt(0).findViewById(R.id.count)).setText("100");
        specs.getAdapter().notifyDataSetChanged(); // rows bound again keep the typed count
        // The rebound row shows the count back as 100.0.
        assertEquals("100.0", text(laidOut(specs).getChildAt(0), R.id.count));
        d.findViewById(R.id.add).performClick();
        // Row 1 is 牛皮: 100 鞋带 at 0.5 plus 10 牛皮 at 30 gives 50 + 300 = 350.
        pick(picker, 1, "10");
        click(picker, R.id.addOrder);
        shadowOf(add).receiveResult(toPicker, 2, shadowOf(picker).getResultIntent());
        assertEquals("已选2种商品", text(add, R.id.tv_num));
        assertEquals("￥350.00", text(add, R.id.tv_total_p_price));
        // Cart rows sit in a swipe layout. Tapping the first child of swipe_content toggles the
        // line, dropping it from the selected count and then restoring it.
        View row = ((ViewGroup) laidOut(add.findViewById(R.id.rv_product_list)).getChildAt(0).findViewById(R.id.swipe_content)).getChildAt(0);
        row.performClick(); // unchecked
        assertEquals("已选1种商品", text(add, R.id.tv_num));
        row.performClick(); // checked again
        assertEquals("￥350.00", text(add, R.id.tv_total_p_price));
        click(add, R.id.confirm);
        // After a confirmed save the form empties its selection, so the count falling to 0 marks
        // that the order was sent.
        waitUntil(() -> text(add, R.id.tv_num).equals("已选0种商品"));
        String stored = String.valueOf(post("material/order/listOrder", token(), Map.of()).get("data"));
        // The stored list must name the supplier, the 350 total and the warehouse.
        assertTrue(stored, stored.contains("supplyName=皮料行") && stored.contains("money=350") && stored.contains("wname=一号仓"));
    }

    @Test
    public void purchaseOrderKeepsTheUncheckedLineInTheCart() throws Exception {
        logInAsNewOwner("采购七十一厂", "13050000071");
        // Only the seeded supplier and materials are needed, so the returned ids are not kept.
        supplierWithMaterials();
        MaterialOrderListActivity list = Robolectric.buildActivity(MaterialOrderListActivity.class).setup().get();
        settle();
        click(list, R.id.addOrder);
        AddMaterialActivity add = follow(list, AddMaterialActivity.class);
        settle();
        chooseSupplier(add, R.id.tv_cname);
        click(add, R.id.product);
        Intent toPicker = shadowOf(add).getNextStartedActivityForResult().intent;
        MaterialProductListActivity picker = Robolectric.buildActivity(MaterialProductListActivity.class, toPicker).setup().get();
        settle();
        pick(picker, 0, "100");
        pick(picker, 1, "10");
        click(picker, R.id.addOrder);
        shadowOf(add).receiveResult(toPicker, 2, shadowOf(picker).getResultIntent());
        RecyclerView lines = laidOut(add.findViewById(R.id.rv_product_list));
        lines.getChildAt(0).findViewById(R.id.item_shopping_cart_material_product_checkbox).performClick(); // unchecked: not sent, stays in the cart
        assertEquals("￥300.00", text(add, R.id.tv_total_p_price));
        click(add, R.id.confirm);
        waitUntil(() -> text(add, R.id.tv_num).equals("已选0种商品"));
        // The unticked 鞋带 line stays in the cart after the save, so one line remains while the
        // selected count reads 0.
        assertEquals(1, lines.getAdapter().getItemCount());
        String stored = String.valueOf(post("material/order/listOrder", token(), Map.of()).get("data"));
        assertTrue(stored, stored.contains("money=300"));
        // The checkbox ticks the line again and the row tap unticks it. The next pick merges with
        // the cart without ticking it back, so only the new 牛皮 line counts.
        laidOut(lines).getChildAt(0).findViewById(R.id.item_shopping_cart_material_product_checkbox).performClick();
        tapRow(lines, 0); // unticked again by a row tap: the cart read back after a new pick keeps it unticked
        click(add, R.id.product);
        // A new picker is built from the intent the form just started, and toPicker is reassigned
        // so the result goes back against it.
        picker = Robolectric.buildActivity(MaterialProductListActivity.class, toPicker = shadowOf(add).getNextStartedActivityForResult().intent).setup().get();
        settle();
        pick(picker, 1, "10");
        click(picker, R.id.addOrder);
        shadowOf(add).receiveResult(toPicker, 2, shadowOf(picker).getResultIntent());
        assertEquals("已选1种商品", text(add, R.id.tv_num));
    }

    /** The order's detail screen, opened from the list as the app opens it. */
    private static MaterialOrderDetailActivity openOrder(String id) {
        // The detail screen takes the id under the "order_id" extra, the key the print and stock
        // record checks read back.
        MaterialOrderDetailActivity detail = Robolectric.buildActivity(MaterialOrderDetailActivity.class,
                new Intent().putExtra("order_id", id)).setup().get();
        settle();
        return detail;
    }

    /** Taps a row of a list with swipe menus, whose own view sits inside the menu frame. */
    private static void tapRow(RecyclerView rv, int row) {
        ((ViewGroup) laidOut(rv).getChildAt(row).findViewById(R.id.swipe_content)).getChildAt(0).performClick();
    }

    /**
     * Lays the list out before reading the row, so the row exists, then sets text in the given
     * field of that row.
     */
    private static void typeRow(RecyclerView rv, int row, int id, String value) {
        ((EditText) laidOut(rv).getChildAt(row).findViewById(id)).setText(value);
    }

    @Test
    public void receivingIntoStockPartlyThenFully() throws Exception {
        logInAsNewOwner("采购四厂", "13050000004");
        String id = order("createOrder", supplierWithMaterials(), "CG010");
        // The order is approved through the API with pass "1", so the detail shows the receiving
        // button.
        post("material/order/editOrderPass", token(), Map.of("id", id, "pass", "1", "msg", ""));
        MaterialOrderDetailActivity detail = openOrder(id);
        // Receiving opens MStockInActivity for a result, and it is built from that intent so it
        // loads this order's lines.
        click(detail, R.id.btn_fahuo);
        Intent toStockIn = shadowOf(detail).getNextStartedActivityForResult().intent;
        MStockInActivity in = Robolectric.buildActivity(MStockInActivity.class, toStockIn).setup().get();
        settle();
        assertEquals("一号仓", text(in, R.id.wname));
        // Saving with no amounts typed is refused with a toast.
        click(in, R.id.save_mstockin);
        assertEquals("请输入发货数量！", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = in.findViewById(R.id.rv_list);
        typeRow(rv, 0, R.id.item_selected_material_amount, "."); // not a number yet
        typeRow(rv, 0, R.id.item_selected_material_amount, "4");
        rv.getAdapter().notifyDataSetChanged(); // rows bound again keep the typed amount
        // Unlike the material picker's 100.0, the stock-in amount is shown back as typed.
        assertEquals("4", text(laidOut(rv).getChildAt(0), R.id.item_selected_material_amount));
        click(in, R.id.save_mstockin);
        // The first save receives 4 牛皮 and the screen stays open, so the row shows 已入库4 after it
        // reloads.
        waitUntil(() -> "入库成功！".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertTrue(text(laidOut(rv).getChildAt(0), R.id.item_selected_material_purchase_info).contains("已入库4"));
        // The second save types 20 against the 6 牛皮 still due, plus 100 鞋带. The stock total of 110
        // below expects only 6 to be taken, and the screen finishes once all is received.
        typeRow(rv, 0, R.id.item_selected_material_amount, "20");
        typeRow(rv, 1, R.id.item_selected_material_amount, "100");
        click(in, R.id.save_mstockin);
        waitUntil(in::isFinishing);
        // Returning the result with code 1 makes the detail reload, after which the receiving
        // section is hidden.
        shadowOf(detail).receiveResult(toStockIn, 1, shadowOf(in).getResultIntent());
        settle();
        assertEquals(View.GONE, detail.findViewById(R.id.lv_fahuo).getVisibility());
        // Listing with state "4" must include CG010, so full receipt moves the order into that
        // state.
        String stored = String.valueOf(post("material/order/listOrder", token(), Map.of("state", "4")).get("data"));
        assertTrue(stored, stored.contains("CG010"));
        MaterialStockActivity stock = Robolectric.buildActivity(MaterialStockActivity.class).setup().get();
        settle();
        assertEquals("总计库存：110.0", text(stock, R.id.tv_sumAmount)); // 10 牛皮 (4 + 6) and 100 鞋带 received
        MStockDetailActivity records = Robolectric.buildActivity(MStockDetailActivity.class).setup().get();
        settle();
        // The records live in the screen's first fragment. The 3 moves are two 牛皮 receipts and one
        // 鞋带 receipt, and tapping row 0 opens the order it came from.
        RecyclerView moves = laidOut(records.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rv_list));
        assertEquals(3, moves.getAdapter().getItemCount());
        assertEquals("采购单入库", text(moves.getChildAt(0), R.id.oper));
        moves.getChildAt(0).performClick();
        assertEquals(id, follow(records, MaterialOrderDetailActivity.class).getIntent().getStringExtra("order_id"));
    }

    @Test
    public void purchaseOrderEditAddsMaterialFromPicker() throws Exception {
        logInAsNewOwner("采购五厂", "13050000005");
        String id = order("createOrder", supplierWithMaterials(), "CG020");
        MaterialOrderDetailActivity detail = openOrder(id);
        // Editing opens EditMaterialActivity with the order's two lines already selected,
        // totalling 350.
        click(detail, R.id.btn_edit);
        EditMaterialActivity edit = follow(detail, EditMaterialActivity.class);
        settle();
        assertEquals("￥350.00", text(edit, R.id.tv_total_p_price));
        RecyclerView lines = laidOut(edit.findViewById(R.id.rv_product_list));
        tapRow(lines, 0); // an unchecked line leaves the totals
        assertEquals("已选1种商品", text(edit, R.id.tv_num));
        tapRow(lines, 0);
        assertEquals("已选2种商品", text(edit, R.id.tv_num));
        click(edit, R.id.lv_product);
        Intent toPicker = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditProductListActivity picker = Robolectric.buildActivity(EditProductListActivity.class, toPicker).setup().get();
        settle();
        // Row 0 of the edit picker is 鞋带, picked through its rv_list dialog. 5 × 0.5 adds 2.50, so
        // the total is 352.50.
        pick(picker, 0, "5", R.id.rv_list);
        click(picker, R.id.tv_addOrder);
        shadowOf(edit).receiveResult(toPicker, 2, shadowOf(picker).getResultIntent());
        assertEquals("￥352.50", text(edit, R.id.tv_total_p_price));
        ((EditText) edit.findViewById(R.id.et_remark)).setText("加急");
        click(edit, R.id.btn_confirm);
        waitUntil(edit::isFinishing);
        assertEquals("编辑成功！", ShadowToast.getTextOfLatestToast());
        String stored = String.valueOf(post("material/order/orderDetail", token(), Map.of("id", id)).get("data"));
        // The order detail reply must carry the new total 352.5 and the remark.
        assertTrue(stored, stored.contains("money=352.5") && stored.contains("remark=加急"));
    }

    /** Chooses the first supplier through the supplier list the screen opens for a result. */
    private static void chooseSupplier(android.app.Activity screen, int button) {
        click(screen, button);
        // The started intent is reused to build the list as a picker. The first supplier's row
        // click sets the result passed back with code 1.
        Intent toSupply = shadowOf(screen).getNextStartedActivityForResult().intent;
        SupplyListActivity supplies = Robolectric.buildActivity(SupplyListActivity.class, toSupply).setup().get();
        settle();
        laidOut(supplies.findViewById(R.id.rv_customer_list)).getChildAt(0).performClick();
        shadowOf(screen).receiveResult(toSupply, 1, shadowOf(supplies).getResultIntent());
    }

    @Test
    public void purchaseReturnNewThenListAndDetail() throws Exception {
        logInAsNewOwner("采购六厂", "13050000006");
        // A return is seeded through the API, so the list holds 2 after the form adds one.
        order("createReturn", supplierWithMaterials(), "TH001");
        MaterialReturnListActivity list = Robolectric.buildActivity(MaterialReturnListActivity.class).setup().get();
        settle();
        click(list, R.id.add_order);
        AddMaterialReturnActivity add = follow(list, AddMaterialReturnActivity.class);
        settle();
        click(add, R.id.btn_ok);
        // With nothing picked, saving is refused.
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());
        chooseSupplier(add, R.id.tv_cname);
        click(add, R.id.lv_product);
        Intent toPicker = shadowOf(add).getNextStartedActivityForResult().intent;
        MaterialProductListActivity picker = Robolectric.buildActivity(MaterialProductListActivity.class, toPicker).setup().get();
        settle();
        // Row 1 is 牛皮, so 2 at 30 gives the ￥60.00 total.
        pick(picker, 1, "2");
        click(picker, R.id.addOrder);
        shadowOf(add).receiveResult(toPicker, 2, shadowOf(picker).getResultIntent());
        assertEquals("￥60.00", text(add, R.id.tv_total_p_price));
        click(add, R.id.btn_ok);
        waitUntil(() -> text(add, R.id.tv_num).equals("已选0种商品"));
        // The list is built again, so it loads the new return from the server.
        list = Robolectric.buildActivity(MaterialReturnListActivity.class).setup().get();
        settle();
        RecyclerView rv = laidOut(list.findViewById(R.id.rv_order_list));
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        MaterialReturnDetailActivity detail = follow(list, MaterialReturnDetailActivity.class);
        settle();
        assertEquals("供应商：皮料行", text(detail, R.id.tv_s_name));
        assertEquals("合计：￥60.00", text(detail, R.id.tv_totalprice));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_addProduct).getVisibility()); // lines are added through 编辑
        assertEquals(View.GONE, detail.findViewById(R.id.save).getVisibility()); // it posts to the sales orders' edit
    }

    @Test
    public void purchaseReturnEditThenDelete() throws Exception {
        logInAsNewOwner("采购七厂", "13050000007");
        String[] ids = supplierWithMaterials();
        String id = order("createReturn", ids, "TH010");
        // The seeded return is opened directly with the "order_id" extra and totals 350.
        MaterialReturnDetailActivity detail = Robolectric.buildActivity(MaterialReturnDetailActivity.class, new Intent().putExtra("order_id", id)).setup().get();
        settle();
        assertEquals("合计：￥350.00", text(detail, R.id.tv_totalprice));
        click(detail, R.id.edit);
        EditMaterialReturnActivity edit = follow(detail, EditMaterialReturnActivity.class);
        settle();
        click(edit, R.id.rl_product);
        Intent toPicker = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditProductListActivity2 picker = Robolectric.buildActivity(EditProductListActivity2.class, toPicker).setup().get();
        settle();
        // One more 牛皮 at 30 takes the saved total to 350 + 30 = 380.
        pick(picker, 1, "1", R.id.rv_list);
        click(picker, R.id.tv_addOrder);
        shadowOf(edit).receiveResult(toPicker, 2, shadowOf(picker).getResultIntent());
        click(edit, R.id.rl_confirm);
        waitUntil(edit::isFinishing);
        assertEquals("编辑成功！", ShadowToast.getTextOfLatestToast());
        detail = Robolectric.buildActivity(MaterialReturnDetailActivity.class, new Intent().putExtra("order_id", id)).setup().get();
        settle();
        assertEquals("合计：￥380.00", text(detail, R.id.tv_totalprice));
        click(detail, R.id.delete);
        waitUntil(detail::isFinishing);
        // After delete, the list reply's count must be 0, since this was the only return.
        assertEquals(0, ((Number) post("material/order/listReturn", token(), Map.of()).get("count")).intValue());
        // The price is raised past a million, and the local cart store is emptied so the rebuilt
        // picker starts without earlier lines.
        post("material/product/editProduct", token(), Map.of("id", ids[2], "price", "1234567.89")); // 牛皮 at ￥1,234,567.89
        com.jalmeria.shoes2.cart.LocalMPBean3Store.getInstance().deleteAll();
        picker = Robolectric.buildActivity(EditProductListActivity2.class, toPicker).setup().get();
        settle();
        pick(picker, 1, "1", R.id.rv_list);
        // OrdersTest.bound reads views by field name. The spec dialog shows the price with
        // grouping, while the cart shows it without.
        assertEquals("￥1,234,567.89", ((TextView) OrdersTest.bound(picker, "amountText")).getText().toString()); // the picked specs
        assertEquals("￥1234567.89", ((TextView) OrdersTest.bound(picker, "priceText")).getText().toString()); // the cart
    }

    @Test
    public void purchaseAndReturnLineRecordsListLinesWithTotals() throws Exception {
        logInAsNewOwner("采购八厂", "13050000008");
        String[] ids = supplierWithMaterials();
        String id = order("createOrder", ids, "CG030");
        order("createReturn", ids, "TH030");
        // Takes the id of the order's first detail line (牛皮) to receive against it.
        Object line = ((Map<?, ?>) ((java.util.List<?>) ((Map<?, ?>) post("material/order/orderDetail", token(), Map.of("id", id)).get("data")).get("detail")).get(0)).get("id");
        // Records 4 received at 28 on that line, so its received money is 4 × 28 = 112.
        post("material/order/orderInRecord", token(), Map.of("id", id, "mwid", ids[1], "data", "[{\"id\":\"" + line + "\",\"in\":\"4\",\"present\":\"28\"}]"));
        MOrderRecordActivity orders = Robolectric.buildActivity(MOrderRecordActivity.class).setup().get();
        settle();
        RecyclerView rv = laidOut(orders.findViewById(R.id.rv_order_list));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("牛皮", text(rv.getChildAt(1), R.id.item_selected_material_name));
        assertEquals("￥112.00", text(rv.getChildAt(1), R.id.item_order_record_present_money)); // 4 received at ￥28
        // The 110 is 10 + 100 ordered, while only the 4 received count toward the received total
        // of 112.
        assertEquals("总数量110，其中已入库4", text(orders, R.id.tv_total_p_price));
        assertEquals("入库总价：￥112.00", text(orders, R.id.tv_pay_price));
        MReturnRecordActivity returns = Robolectric.buildActivity(MReturnRecordActivity.class).setup().get();
        settle();
        assertEquals(2, ((RecyclerView) returns.findViewById(R.id.rv_order_list)).getAdapter().getItemCount());
        // The return's two lines are listed, 350 in all.
        assertEquals("总价：￥350.00", text(returns, R.id.tv_pay_price)); // the same path, read as return records
        laidOut(returns.findViewById(R.id.rv_order_list)).getChildAt(0).findViewById(R.id.tv_edit_button).performClick();
        // After clearing the amount, the dialog's add must raise the empty value to 1 rather than
        // fail.
        EditText amount = shownDialogWith(R.id.et_num).findViewById(R.id.et_num);
        amount.setText(""); // a cleared amount steps up from 0
        shownDialogWith(R.id.et_num).findViewById(R.id.tw__add).performClick();
        assertTrue(amount.getText().toString(), amount.getText().toString().startsWith("1"));
    }

    @Test
    public void supplierDetailShowsBalanceAndAccountStatementTabs() throws Exception {
        logInAsNewOwner("采购九厂", "13050000009");
        String[] ids = supplierWithMaterials();
        order("createOrder", ids, "CG040");
        order("createOrder", ids, "CG041");
        // The return sends "[]" as pay, so only the two orders' 50 payments count as paid.
        order("createReturn", ids, "TH040", "[]"); // nothing refunded
        SupplyListActivity list = Robolectric.buildActivity(SupplyListActivity.class).setup().get();
        settle();
        laidOut(list.findViewById(R.id.rv_customer_list)).getChildAt(0).performClick();
        SupplyDetailActivity detail = follow(list, SupplyDetailActivity.class);
        settle();
        // begin 100 + bought 700 - returned 350 - paid 100
        assertEquals("应收款余额：￥350.00", text(detail, R.id.tv_bill));
        click(detail, R.id.account);
        SupplyAccountActivity account = follow(detail, SupplyAccountActivity.class);
        settle();
        // Totals: ￥350.00 owed, ￥100.00 paid (2 × 50) and ￥350.00 returned.
        assertEquals("￥350.00", text(account, R.id.tv_total));
        assertEquals("￥100.00", text(account, R.id.tv_paySum));
        assertEquals("￥350.00", text(account, R.id.tv_returnMoneySum));
        androidx.viewpager.widget.ViewPager pager = account.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Tab 0 lists the two payments. Tab 2 lists four purchase lines (2 orders × 2 lines), and
        // tab 3 lists the return's two lines.
        assertEquals(2, tab(pager, 0).getAdapter().getItemCount());
        RecyclerView bought = tab(pager, 2);
        assertEquals(4, bought.getAdapter().getItemCount());
        // Nothing was received, so the first purchase line shows the order price of 30.
        assertEquals("￥30.00", text(bought.getChildAt(0), R.id.presentTv)); // not received yet: at the order's price
        assertEquals(2, tab(pager, 3).getAdapter().getItemCount());
    }

    @Test
    public void purchaseSumsOverAMillionKeepTheirCents() throws Exception {
        logInAsNewOwner("采购十三厂", "13050000013");
        String[] ids = supplierWithMaterials();
        String id = null;
        // Each pass posts one line of 1 牛皮 at 1234567.89, paid or refunded in full. id keeps only
        // the first reply, the purchase order's id.
        for (String path : new String[]{"createOrder", "createReturn"}) { // 1 牛皮 at ￥1,234,567.89, paid or refunded in full
            Object made = post("material/order/" + path, token(), Map.of("number", "CG050", "supply", ids[0], "mwid", ids[1], "date", "2024-05-06 10:00:00", "pid", "", "cid", "",
                    "state", "1", "detail", "[{\"mid\":\"" + ids[2] + "\",\"msid\":\"\",\"amount\":1,\"price\":\"1234567.89\"}]", "pay", "[{\"type\":\"1\",\"way\":\"现金\",\"money\":\"1234567.89\",\"accountId\":\"1\"}]", "free", "")).get("data");
            if (id == null) id = String.valueOf(made); // the purchase order
        }
        MaterialOrderListActivity list = Robolectric.buildActivity(MaterialOrderListActivity.class).setup().get();
        settle();
        // Each sum over a million must keep its cents and grouping: list rows, totals, return
        // detail, records, statement and stock moves.
        assertEquals("开单金额：￥1,234,567.89", text(laidOut(list.findViewById(R.id.rv_order_list)).getChildAt(0), R.id.billed));
        assertEquals("总计：￥1,234,567.89", text(list, R.id.tv_pay_price));
        MaterialReturnListActivity returns = Robolectric.buildActivity(MaterialReturnListActivity.class).setup().get();
        settle();
        View row = laidOut(returns.findViewById(R.id.rv_order_list)).getChildAt(0);
        assertEquals("总金额：￥1,234,567.89", text(row, R.id.tv_total));
        assertEquals("已退款：￥1,234,567.89", text(row, R.id.tv_price));
        assertEquals("总计：￥1,234,567.89", text(returns, R.id.tv_pay_price));
        row.performClick();
        MaterialReturnDetailActivity returnDetail = follow(returns, MaterialReturnDetailActivity.class);
        settle();
        assertEquals("合计：￥1,234,567.89", text(returnDetail, R.id.tv_totalprice));
        assertEquals("￥1,234,567.89", text(returnDetail, R.id.tv_paySum));
        MReturnRecordActivity lines = Robolectric.buildActivity(MReturnRecordActivity.class).setup().get();
        settle();
        assertEquals("￥1,234,567.89", text(laidOut(lines.findViewById(R.id.rv_order_list)).getChildAt(0), R.id.total));
        assertEquals("总价：￥1,234,567.89", text(lines, R.id.tv_pay_price));
        SupplyListActivity supplies = Robolectric.buildActivity(SupplyListActivity.class).setup().get();
        settle();
        laidOut(supplies.findViewById(R.id.rv_customer_list)).getChildAt(0).performClick();
        SupplyDetailActivity detail = follow(supplies, SupplyDetailActivity.class);
        settle();
        click(detail, R.id.account);
        SupplyAccountActivity account = follow(detail, SupplyAccountActivity.class);
        settle();
        assertEquals("￥1,234,567.89", text(account, R.id.tv_orderPresentMoneySum)); // the statement's sums
        assertEquals("￥1,234,567.89", text(account, R.id.tv_paySum));
        RecyclerView returned = tab(account.findViewById(R.id.viewpager), 3);
        assertEquals("￥1,234,567.89", text(returned.getChildAt(0), R.id.priceSumTv));
        assertEquals("￥1,234,567.89", text(tab(account.findViewById(R.id.viewpager), 0).getChildAt(0), R.id.priceSumTv)); // the payment
        assertEquals("￥1,234,567.89", text(tab(account.findViewById(R.id.viewpager), 1).getChildAt(0), R.id.priceSumTv)); // the refund
        RecyclerView bought = tab(account.findViewById(R.id.viewpager), 2);
        assertEquals("￥1,234,567.89", text(bought.getChildAt(0), R.id.priceSumTv));
        Object line = ((Map<?, ?>) ((java.util.List<?>) ((Map<?, ?>) post("material/order/orderDetail", token(), Map.of("id", id)).get("data")).get("detail")).get(0)).get("id");
        // One unit is received at full price, so both the received total and the stock move carry
        // the same money.
        post("material/order/orderInRecord", token(), Map.of("id", id, "mwid", ids[1], "data", "[{\"id\":\"" + line + "\",\"in\":\"1\",\"present\":\"1234567.89\"}]"));
        MOrderRecordActivity records = Robolectric.buildActivity(MOrderRecordActivity.class).setup().get();
        settle();
        assertEquals("入库总价：￥1,234,567.89", text(records, R.id.tv_pay_price));
        MStockDetailActivity moves = Robolectric.buildActivity(MStockDetailActivity.class).setup().get();
        settle();
        assertEquals("￥1,234,567.89", text(laidOut(moves.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rv_list)).getChildAt(0), R.id.money));
    }

    /** The list on the account statement's tab i, once that tab is shown (only the shown tab loads). */
    private static RecyclerView tab(androidx.viewpager.widget.ViewPager pager, int i) {
        // Making tab i current lets the pager create its fragment, and settle lets its data load.
        // The adapter's getItem(i) must then give a fragment whose view exists, or requireView
        // fails.
        pager.setCurrentItem(i);
        settle();
        return laidOut(((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).requireView().findViewById(R.id.rv_list));
    }

    @Test
    public void supplierCategoriesAddWithSubcategoryAndPickInSupplierForm() throws Exception {
        logInAsNewOwner("采购十厂", "13050000010");
        SupplyCategoryActivity cats = Robolectric.buildActivity(SupplyCategoryActivity.class).setup().get();
        settle();
        click(cats, R.id.add); // the top-level add; once rows exist, each row has its own add
        for (String name : new String[]{"皮料", "头层皮"}) {
            // Each pass types a name into the add dialog and waits for the success toast.
            // Resetting the toast first keeps the wait from matching the previous pass's message.
            Dialog d = shownDialogWith(R.id.id_7f0901e3);
            ((EditText) d.findViewById(R.id.id_7f0901e3)).setText(name);
            ShadowToast.reset();
            d.findViewById(R.id.id_7f09012b).performClick();
            waitUntil(() -> "新增成功！".equals(ShadowToast.getTextOfLatestToast()));
            settle();
            // After the first pass this opens the add dialog on row 0, 皮料, so 头层皮 is added under
            // it. After the second pass the dialog it opens is left unused.
            laidOut(cats.findViewById(R.id.id_7f090294)).getChildAt(0).findViewById(R.id.add).performClick();
        }
        // Only the top-level 皮料 counts as an adapter row.
        assertEquals(1, laidOut(cats.findViewById(R.id.id_7f090294)).getAdapter().getItemCount());
        AddSupplyActivity add = Robolectric.buildActivity(AddSupplyActivity.class, new Intent().putExtra("type", 1)).setup().get();
        settle();
        click(add, R.id.lv_category);
        android.widget.ListView items = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The form's category list holds 皮料 and, indented by two spaces, its subcategory 头层皮.
        assertEquals(2, items.getCount());
        assertEquals("  头层皮", String.valueOf(items.getItemAtPosition(1)));
        // Item 1 picks the subcategory, which the detail and its edit form must both show.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) add.findViewById(R.id.et_name)).setText("皮料行");
        click(add, R.id.addCustomer);
        waitUntil(add::isFinishing);
        SupplyListActivity list = Robolectric.buildActivity(SupplyListActivity.class).setup().get();
        settle();
        laidOut(list.findViewById(R.id.rv_customer_list)).getChildAt(0).performClick();
        SupplyDetailActivity detail = follow(list, SupplyDetailActivity.class);
        settle();
        assertEquals("头层皮", text(detail, R.id.tv_category));
        click(detail, R.id.edit);
        AddSupplyActivity edit = follow(detail, AddSupplyActivity.class);
        settle();
        assertEquals("头层皮", text(edit, R.id.tv_category));
    }

    @Test
    public void dashboardCountsOrdersReturnsAndSuppliers() throws Exception {
        logInAsNewOwner("采购十一厂", "13050000011");
        String[] ids = supplierWithMaterials();
        // One of the two orders is approved and one return is posted, so the panel shows 2
        // purchases, 1 approved, 1 return and 1 supplier.
        post("material/order/editOrderPass", token(), Map.of("id", order("createOrder", ids, "CG050"), "pass", "1", "msg", ""));
        order("createOrder", ids, "CG051");
        order("createReturn", ids, "TH050");
        MaterialPanelActivity panel = Robolectric.buildActivity(MaterialPanelActivity.class).setup().get();
        settle();
        assertEquals("2", text(panel, R.id.tv_purchase));
        assertEquals("已通过：1", text(panel, R.id.tv_pass));
        assertEquals("1", text(panel, R.id.tv_orderReturn));
        assertEquals("1", text(panel, R.id.tv_supply));
    }

    @Test
    public void withoutPermissionsAddApproveAndDeleteAreRefused() throws Exception {
        logInAsNewOwner("采购十二厂", "13050000012");
        String id = order("createOrder", supplierWithMaterials(), "CG060");
        // These five permissions are removed from the local store, so the buttons they guard must
        // answer with the refusal toast.
        for (String name : new String[]{"supplyAdd", "materialOrderAdd", "materialOrderPass", "materialOrderDelete", "materialOrderDetailDelete"}) {
            LocalPermissionBeanStore.getInstance().deleteById(LocalPermissionBeanStore.getInstance().findByName(name).getKey());
        }
        SupplyListActivity supplies = Robolectric.buildActivity(SupplyListActivity.class).setup().get();
        // The refusal is checked right after the click, with no settle in between.
        click(supplies, R.id.tv_addCustomer);
        assertEquals("没有权限！", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        MaterialOrderListActivity list = Robolectric.buildActivity(MaterialOrderListActivity.class).setup().get();
        click(list, R.id.addOrder);
        assertEquals("没有权限！", ShadowToast.getTextOfLatestToast());
        MaterialOrderDetailActivity detail = openOrder(id);
        for (int button : new int[]{R.id.btn_confirm, R.id.btn_delete}) {
            ShadowToast.reset();
            click(detail, button);
            assertEquals("没有权限！", ShadowToast.getTextOfLatestToast());
        }
        // No refused click may start an activity, and the order must still be in state 1.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        assertTrue(String.valueOf(post("material/order/orderDetail", token(), Map.of("id", id)).get("data")).contains("state=1"));
        MOrderRecordActivity records = Robolectric.buildActivity(MOrderRecordActivity.class).setup().get();
        settle();
        // Only the records' edit right remains, so the line hides delete, shows edit, and edit
        // opens the price dialog.
        View line = laidOut(records.findViewById(R.id.rv_order_list)).getChildAt(0); // the edit right alone: 编辑 only, and it edits
        assertEquals(View.GONE, line.findViewById(R.id.item_order_record_delete).getVisibility());
        assertEquals(View.VISIBLE, line.findViewById(R.id.item_order_record_edit).getVisibility());
        line.findViewById(R.id.item_order_record_edit).performClick();
        // shownDialogWith throws when that dialog is not showing, so this call is itself the
        // check.
        shownDialogWith(R.id.value_dialog_order_edit_price);
    }
}
