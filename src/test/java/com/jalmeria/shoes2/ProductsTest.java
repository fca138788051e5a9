/*
 * Drives the product list, product edit form, process settings, categories, labels and colours,
 * production plans, the customer mall and the product picker against the test server, each test in
 * a new company. product() and post() seed records on the server, Robolectric builds the screens,
 * and waitUntil, settle and idle let replies and queued clicks run before the assertions. Results
 * between screens are handed over with receiveResult, since Robolectric does not route them from
 * one built activity to another; toasts are read through ShadowToast and reset where an earlier
 * message would satisfy a later wait.
 */
package com.jalmeria.shoes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.AddPlanActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.EditPlanActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanProductListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanProductListActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.CustomerProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProcessSetActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductDetailActivity2;
import com.jalmeria.shoes2.A25175Activity.LoginActivity;
import com.jalmeria.shoes2.cart.ELocalProductStore;
import com.daldalia.a25175utils.SpUtils;
import android.widget.CheckBox;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductAddActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductCategoryActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductManageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductSpecActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductStatusActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Products, categories, product settings and production plans. */
public class ProductsTest extends StandInTest {

    /**
     * The cast to TextView also covers EditText, which extends it, so this reads typed fields as
     * well as labels.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task queued on the main looper now; the click listeners here take one click
        // per looper turn, so tests call this between taps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A product as the server keeps it (the fields ProductBean and ProductBean2 read), one spec. */
    private static String product(String number, String name, String price) throws Exception {
        // Map.of takes at most ten pairs and is immutable, so the remaining fields are put onto a
        // mutable copy.
        Map<String, String> p = new HashMap<>(Map.of("number", number, "name", name, "price", price, "spec", "黑", "warehouse", "7", "warehouseName", "一号仓",
                "unit", "12", "basePack", "双", "packing", "箱"));
        p.put("minstock", "24");
        p.put("category", "0");
        // The spec id is the number plus "1", so P001 gets spec "P0011", the spid
        // planEditAddsPickedProducts puts in its plan.
        p.put("specs", "[{\"id\":\"" + number + "1\",\"color\":\"黑\",\"size\":\"40\",\"unit\":12,\"price\":\"" + price + "\"}]");
        // The reply's data field, read as a string, is the new product's id.
        return String.valueOf(post("mobile/product/addProduct", token(), p).get("data"));
    }

    @Test
    public void productListShowsProductsAndDeletesOne() throws Exception {
        logInAsNewOwner("产品鞋厂", "13030000001");
        product("P001", "运动鞋", "50");
        product("P002", "皮鞋", "80.5");
        ProductManageActivity list = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_product_list);
        // Both products must be listed before the search narrows them.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        ((EditText) list.findViewById(R.id.et_search)).setText("P001"); // a number searched with 通用 checked, then 全部 shows all again
        ((CheckBox) list.findViewById(R.id.ck_common)).setChecked(true);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        list.findViewById(R.id.all).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // The later-added product is listed first, so row 0 is P002.
        View first = laidOut(rv).getChildAt(0);
        assertEquals("皮鞋", text(first, R.id.id_7f0903a9));
        // 80.5 is shown with two decimals, as 80.50.
        assertEquals("批发价￥80.50", text(first, R.id.id_7f0903db));
        first.findViewById(R.id.id_7f09060c).performClick();
        // The delete confirmation dialog is the latest shown; tapping its enter button sends the
        // delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        // Waits for both the toast and the reload, so the row check below sees the shortened list.
        waitUntil(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()) && rv.getAdapter().getItemCount() == 1);
        assertEquals("运动鞋", text(laidOut(rv).getChildAt(0), R.id.id_7f0903a9));
    }

    @Test
    public void productEditLoadsDetailChecksNameAndSaves() throws Exception {
        logInAsNewOwner("产品鞋厂", "13030000002");
        product("P001", "运动鞋", "50");
        post("mobile/product/addProductClassify", token(), Map.of("pid", "0", "name", "运动鞋类", "orderNum", "1"));
        post("emp/system/setCustomerProduct", token(), Map.of("data", "{\"basicPack\":\"对\",\"defaultPack\":\"箱\"}")); // the company's unit names, as 公司设置 saves them
        ProductManageActivity list = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_product_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        laidOut(rv).getChildAt(0).findViewById(R.id.id_7f0905ad).performClick();
        // The intent is kept so the edit's result can be handed back to the list with it below.
        Intent open = shadowOf(list).getNextStartedActivity();
        ProductAddActivity edit = Robolectric.buildActivity(ProductAddActivity.class, open).setup().get();
        EditText name = edit.findViewById(R.id.et_pname);
        // The form fills from the product detail reply, so the name arrives only after that
        // request.
        waitUntil(() -> "运动鞋".equals(name.getText().toString()));
        assertEquals("一号仓", ((TextView) edit.findViewById(R.id.id_7f090629)).getText().toString());
        // The unit names come from the company setting saved above (对), not from the product's own
        // basePack 双.
        assertEquals("对/箱", text(edit.getWindow().getDecorView(), R.id.tv_defaultPack));
        EditText unit = edit.findViewById(R.id.et_defaultUnit), minstock = edit.findViewById(R.id.et_minstock);
        unit.setText("0"); // 0 pairs a pack: a typed minimum stock leaves the pack figure empty
        minstock.requestFocus();
        minstock.setText("24");
        // The pack figure is worked out from the minimum stock and the pairs per pack; with 0
        // pairs a pack it stays empty.
        assertEquals("", text(edit.getWindow().getDecorView(), R.id.et_packstock));
        // Restores 12 pairs a pack before the save.
        unit.setText("12");
        // An empty name makes the save stop at its name check.
        name.setText("");
        edit.findViewById(R.id.id_7f090454).performClick();
        assertEquals("请输入商品名称！", ShadowToast.getTextOfLatestToast());
        idle(); // ButterKnife's click listeners take one click per looper turn
        edit.findViewById(R.id.tv_category).performClick();
        // The category picker dialog lists the single category added above.
        RecyclerView categories = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        waitUntil(() -> categories.getAdapter().getItemCount() == 1);
        laidOut(categories).getChildAt(0).performClick();
        idle();
        name.setText("跑步鞋");
        ((EditText) edit.findViewById(R.id.et_tradePrice)).setText("60");
        edit.findViewById(R.id.id_7f090454).performClick();
        waitUntil(edit::isFinishing); // the saved edit closes the form; its 编辑成功！ shares the app's one Toast, which a late 暂无仓库列表！ may overwrite
        // A saved edit finishes with result code 1.
        assertEquals(1, shadowOf(edit).getResultCode());
        shadowOf(list).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent()); // the list reloads
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && "跑步鞋".equals(text(laidOut(rv).getChildAt(0), R.id.id_7f0903a9)));
        // The list shows the new trade price 60 as 60.00.
        assertEquals("批发价￥60.00", text(rv.getChildAt(0), R.id.id_7f0903db));
        rv.getChildAt(0).findViewById(R.id.id_7f0905ad).performClick();
        ProductAddActivity again = follow(list, ProductAddActivity.class);
        waitUntil(() -> "跑步鞋".equals(text(again.getWindow().getDecorView(), R.id.et_pname)));
        // The edit field shows the price as typed, 60, while the list formats it.
        assertEquals("60", text(again.getWindow().getDecorView(), R.id.et_tradePrice));
        assertEquals("运动鞋类", text(again.getWindow().getDecorView(), R.id.tv_category));
        again.findViewById(R.id.id_7f0902d4).performClick(); // 规格明细 opens the spec editor with one template tab and the kept colour/size row
        ProductSpecActivity spec = follow(again, ProductSpecActivity.class);
        assertEquals("模板1", ((TabLayout) spec.findViewById(R.id.tablayout)).getTabAt(0).getText().toString());
        // The bean extra carries the product's specs; product() created exactly one.
        assertEquals(1, ((List<?>) spec.getIntent().getSerializableExtra("bean")).size());
    }

    @Test
    public void processSetShowsProductAndNeedsOneProcess() throws Exception {
        // The company id returned here lets processes be written straight into the server's
        // records.
        String cmp = logInAsNewOwner("产品鞋厂", "13030000003");
        String pid = product("P001", "运动鞋", "50");
        for (String name : new String[]{"针车", "裁断"}) server.putRecord(cmp, "process:process", Map.of("name", name)); // the company's processes
        ProductManageActivity list = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_product_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // This row button opens the product's process settings.
        laidOut(rv).getChildAt(0).findViewById(R.id.id_7f0905f6).performClick();
        ProcessSetActivity set = follow(list, ProcessSetActivity.class);
        waitUntil(() -> "运动鞋".equals(text(set.getWindow().getDecorView(), R.id.et_pname)));
        assertEquals("工序设置", text(set.getWindow().getDecorView(), R.id.tv_toolbar));
        // Saving with no process is refused with a toast, before any request.
        set.findViewById(R.id.id_7f0905ff).performClick();
        assertEquals("工序至少一条！", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> OrdersTest.bound(set, "processSelectDialog") != null); // 添加工序 does nothing until the company's processes have come
        for (int row : new int[]{0, 1}) { // 裁断, then 针车
            // One click per looper turn, so each pick waits for the previous one to finish.
            idle();
            set.findViewById(R.id.id_7f09057a).performClick(); // 添加工序
            // Each tap of 添加工序 opens a fresh selection dialog; the row index picks from the
            // company's two processes.
            laidOut((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_catgory)).getChildAt(row).performClick();
        }
        idle();
        set.findViewById(R.id.id_7f0905ff).performClick();
        waitUntil(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        post("emp/system/setCustomerProduct", token(), Map.of("data", "{\"price1\":\"3\",\"price2\":\"1\"}")); // the price ratio 3:1
        laidOut(rv).getChildAt(0).findViewById(R.id.id_7f0905f6).performClick();
        ProcessSetActivity reopened = follow(list, ProcessSetActivity.class);
        // The saved processes come back in the order they were added.
        waitUntil(() -> "裁断>针车".equals(text(reopened.getWindow().getDecorView(), R.id.tv_processName)));
        RecyclerView rows = reopened.findViewById(R.id.id_7f09042b); // rv_list
        // Waits for the company's ratio 3:1 set above to reach the screen.
        waitUntil(() -> "3:1".equals(text(reopened.getWindow().getDecorView(), R.id.tv_priceRatio)));
        EditText total = laidOut(rows).getChildAt(0).findViewById(R.id.process_price_ratio);
        total.requestFocus();
        for (String begun : new String[]{".", "-", "-."}) total.setText(begun); // a number begun with its point or sign
        // 100 split 3:1 gives 100*3/4 = 75 to price1 and 100*1/4 = 25 to price2, the values
        // checked below.
        total.setText("100"); // split 3:1, the price fields never focused
        // The first save left the same toast text, so it is cleared before waiting for this
        // save's.
        ShadowToast.reset();
        reopened.findViewById(R.id.id_7f0905ff).performClick();
        waitUntil(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the saved detail from the server; the map's toString shows prices as doubles,
        // hence 75.0 and 25.0.
        String saved = String.valueOf(post("mobile/product/getProductDetail2", token(), Map.of("id", pid)).get("data"));
        assertTrue(saved, saved.contains("price1=75.0, price2=25.0"));
        // Both delete buttons are taken before any deletion, while row 1 still holds the second
        // process.
        View first = laidOut(rows).getChildAt(0).findViewById(R.id.process_delete), below = rows.getChildAt(1).findViewById(R.id.process_delete);
        first.performClick(); // 删除 裁断
        first.performClick(); // a second tap on the row going away deletes nothing more
        assertEquals("针车", text(reopened.getWindow().getDecorView(), R.id.tv_processName));
        below.performClick(); // then 针车, the row that was below it, before the list is laid out again
        assertEquals("", text(reopened.getWindow().getDecorView(), R.id.tv_processName));
    }

    @Test
    public void categoriesAddedShowAsTree() throws Exception {
        logInAsNewOwner("产品鞋厂", "13030000004");
        ProductCategoryActivity categories = Robolectric.buildActivity(ProductCategoryActivity.class).setup().get();
        settle();
        // With no categories the empty view shows.
        assertEquals(View.VISIBLE, categories.findViewById(R.id.tv_empty).getVisibility());
        View addTop = categories.findViewById(R.id.add); // the toolbar's; rows have their own add (a sub-category)
        for (String name : new String[]{"运动鞋类", "皮鞋类"}) {
            // Each add tap needs a looper turn after the previous click.
            idle();
            addTop.performClick();
            Dialog add = ShadowDialog.getLatestDialog();
            ((EditText) add.findViewById(R.id.id_7f0901e3)).setText(name);
            add.findViewById(R.id.id_7f09012b).performClick();
            // Any toast ends the wait, so a wrong message fails on its text below rather than
            // timing out.
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("新增成功！", ShadowToast.getTextOfLatestToast());
            // Cleared so the next round's wait does not stop on this toast.
            ShadowToast.reset();
        }
        RecyclerView rv = categories.findViewById(R.id.rv_list);
        // Two top-level categories, one row each.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, rv.getVisibility());
    }

    @Test
    public void labelsAndColoursAreSavedApartAndDuplicatesRefused() throws Exception {
        logInAsNewOwner("产品鞋厂", "13030000005");
        ProductStatusActivity status = Robolectric.buildActivity(ProductStatusActivity.class).setup().get();
        settle();
        // Fragment 0 is the labels tab and fragment 1 the colours tab.
        List<androidx.fragment.app.Fragment> tabs = status.getSupportFragmentManager().getFragments();
        View labels = tabs.get(0).getView(), colours = tabs.get(1).getView();
        for (View tab : new View[]{labels, colours}) {
            // On an empty tab, the empty view opens the add dialog.
            tab.findViewById(R.id.tv_empty).performClick();
            Dialog add = ShadowDialog.getLatestDialog();
            ((EditText) add.findViewById(R.id.et_input)).setText(tab == labels ? "新款" : "黑");
            add.findViewById(R.id.tv_save).performClick();
            waitUntil(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        // A fresh screen reads both lists back from the server.
        ProductStatusActivity again = Robolectric.buildActivity(ProductStatusActivity.class).setup().get();
        settle();
        RecyclerView labelList = again.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
        RecyclerView colourList = again.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_list);
        // The first tab has loaded already; the colours tab loads only when shown.
        assertEquals(1, labelList.getAdapter().getItemCount());
        ((androidx.viewpager.widget.ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(1); // a tab loads when it is shown
        waitUntil(() -> colourList.getAdapter().getItemCount() == 1);
        assertEquals("新款", text(laidOut(labelList).getChildAt(0), R.id.tv_search_type));
        ShadowToast.reset();
        again.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_empty).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_input)).setText("新款");
        add.findViewById(R.id.tv_save).performClick();
        // Asserted straight after the tap: the duplicate is refused on the click itself, with no
        // server round trip to wait for.
        assertEquals("不能重复添加！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void colourAddedAfterAllWereRemovedElsewhereSavesOnlyItself() throws Exception {
        String cmp = logInAsNewOwner("产品鞋厂", "13030000110");
        // One colour saved for the company, so the colours tab opens with a single row.
        post("mobile/product/setGeneralSetting2", token(), Map.of("cmp", cmp, "color", "黑"));
        org.robolectric.android.controller.ActivityController<ProductStatusActivity> open = Robolectric.buildActivity(ProductStatusActivity.class).setup();
        ((androidx.viewpager.widget.ViewPager) open.get().findViewById(R.id.viewpager)).setCurrentItem(1); // a tab loads when it is shown
        View colours = open.get().getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = colours.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        post("mobile/product/setGeneralSetting2", token(), Map.of("cmp", cmp, "color", "")); // removed on another phone
        open.pause().resume(); // the tab reloads on return
        // The reload finds no colours and shows the empty view.
        waitUntil(() -> colours.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // Cleared so the wait below sees only the save's toast.
        ShadowToast.reset();
        colours.findViewById(R.id.tv_empty).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_input)).setText("白");
        add.findViewById(R.id.tv_save).performClick();
        waitUntil(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        ProductStatusActivity again = Robolectric.buildActivity(ProductStatusActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView saved = again.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_list);
        // Waits for any rows, then lets further loading finish before counting, so a list that
        // ends with both colours fails.
        waitUntil(() -> saved.getAdapter().getItemCount() > 0);
        settle();
        assertEquals(1, saved.getAdapter().getItemCount());
        // Only the new colour is kept; the removed 黑 did not come back with it.
        assertEquals("白", text(laidOut(saved).getChildAt(0), R.id.tv_search_type));
    }

    @Test
    public void planAddedWithPickedProductsShowsInList() throws Exception {
        logInAsNewOwner("产品鞋厂", "13030000006");
        product("P001", "运动鞋", "50");
        PlanListActivity plans = Robolectric.buildActivity(PlanListActivity.class).setup().get();
        settle();
        plans.findViewById(R.id.tv_addOrder).performClick();
        // The started intent and its request code are both kept for handing the result back below.
        ShadowActivity.IntentForResult adding = shadowOf(plans).getNextStartedActivityForResult();
        AddPlanActivity add = Robolectric.buildActivity(AddPlanActivity.class, adding.intent).setup().get();
        EditText number = add.findViewById(R.id.et_number);
        // The screen fills in the plan number itself; it must be there before saving, and it is
        // compared with the list row at the end.
        waitUntil(() -> number.getText().length() > 0);
        add.findViewById(R.id.save).performClick();
        // Saving with no product is refused before any request.
        assertEquals("请选择产品！", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.lv_product).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        PlanProductListActivity picker = Robolectric.buildActivity(PlanProductListActivity.class, pick).setup().get();
        RecyclerView products = picker.findViewById(R.id.cuxiao_shangpin_data_rv);
        waitUntil(() -> products.getAdapter().getItemCount() == 1);
        View prow = laidOut(products).getChildAt(0);
        // Each product row's add button opens its spec dialog.
        prow.findViewById(R.id.add).performClick();
        Dialog spec = ShadowDialog.getLatestDialog();
        RecyclerView specs = laidOut(spec.findViewById(R.id.rv_list));
        specs.getChildAt(0).findViewById(R.id.product_amount_increase).performClick();
        // Two taps add two boxes of 12 pairs, 2 × 12 = 24 pairs.
        specs.getChildAt(0).findViewById(R.id.product_amount_increase).performClick();
        spec.findViewById(R.id.add).performClick();
        picker.findViewById(R.id.baoxiaoshenhe_addpeople_tv).performClick();
        // The picker closes with result code 2 and the chosen lines.
        assertEquals(2, shadowOf(picker).getResultCode());
        shadowOf(add).receiveResult(pick, 2, shadowOf(picker).getResultIntent());
        // 2 boxes × 12 pairs = 24双.
        assertEquals("24双", text(add.getWindow().getDecorView(), R.id.tv_total));
        View row = laidOut(add.findViewById(R.id.rv_product_list)).getChildAt(0);
        ((EditText) row.findViewById(R.id.input_part)).setText(""); // the loose pairs cleared, then one box more
        row.findViewById(R.id.btn_amount_plus).performClick();
        // With the loose pairs cleared, one more box gives 3 × 12 = 36双.
        assertEquals("36双", text(add.getWindow().getDecorView(), R.id.tv_total));
        add.findViewById(R.id.save).performClick();
        waitUntil(add::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        if (adding.requestCode >= 0) { // Android hands the result back only to a start for a result: the list reloads
            shadowOf(plans).receiveResult(adding.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        }
        RecyclerView rv = plans.findViewById(R.id.rv_order_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The list row shows the number the screen generated.
        assertEquals(number.getText().toString(), text(laidOut(rv).getChildAt(0), R.id.tvNumber));
        assertEquals("36双", text(rv.getChildAt(0), R.id.tvTotalUnit));
    }

    @Test
    public void planDetailEditsAndDeletes() throws Exception {
        logInAsNewOwner("产品鞋厂", "13030000007");
        // A second plan with no items, so the list holds two.
        post("emp/process/addPlan", token(), Map.of("number", "JH002", "date", "2024-05-02", "planItems", "[]", "product", "[]"));
        String item = "{\"pid\":\"1\",\"spid\":\"11\",\"pname\":\"运动鞋\",\"pnumber\":\"P001\",\"color\":\"黑\",\"size\":\"40\",\"pack\":\"2\",\"punit\":\"12\",\"unit\":\"24\"}";
        // JH001 carries one line of 2 packs of 12, 24 pairs.
        post("emp/process/addPlan", token(), Map.of("number", "JH001", "date", "2024-05-01", "note", "急单", "totalUnit", "24", "planItems", "[" + item + "]",
                "product", "[{\"pname\":\"运动鞋\",\"pnumber\":\"P001\",\"colors\":[\"黑\"],\"sizes\":[\"40\"],\"colorSum\":[\"24\"],\"sizeSum\":[\"24\"],\"details\":[" + item + "]}]"));
        PlanListActivity plans = Robolectric.buildActivity(PlanListActivity.class).setup().get();
        RecyclerView rv = plans.findViewById(R.id.rv_order_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Row 0 is JH001, the plan checked on the detail screen.
        laidOut(rv).getChildAt(0).performClick();
        PlanDetailActivity detail = follow(plans, PlanDetailActivity.class);
        waitUntil(() -> "JH001".equals(text(detail.getWindow().getDecorView(), R.id.tv_number)));
        // Each product tab is captioned with number and name.
        assertEquals("P001 | 运动鞋", ((TabLayout) detail.findViewById(R.id.tablayout_course)).getTabAt(0).getText().toString());
        detail.findViewById(R.id.edit).performClick();
        EditPlanActivity edit = follow(detail, EditPlanActivity.class);
        // The edit screen opens with the plan's 24 pairs.
        assertEquals("24双", text(edit.getWindow().getDecorView(), R.id.tv_total));
        ((EditText) edit.findViewById(R.id.et_remark)).setText("改期");
        edit.findViewById(R.id.save).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Lets the detail screen's queued work run so the delete tap is taken.
        idle();
        detail.findViewById(R.id.delete).performClick();
        // The delete asks for confirmation in a dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitUntil(detail::isFinishing);
        Map<String, Object> left = post("emp/process/listPlan", token(), Map.of());
        // Only JH002 is left; the reply's count parses as a Double, hence 1.0.
        assertEquals(1.0, left.get("count"));
    }

    @Test
    public void customerPicksFromMallIntoOwnOrder() throws Exception {
        String cmp = logInAsNewOwner("产品鞋厂", "13030000008");
        product("P001", "运动鞋", "50");
        product("P002", "皮鞋", "80");
        // A customer with a login, so the mall can be opened as that customer.
        post("mobile/customer/addCustomer", token(), Map.of("cmp", cmp, "cname", "王五", "phone", "13030000108", "username", "wang8", "password", "c8"));
        // type 1 opens the login screen for customer accounts.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", 1)).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("wang8");
        ((EditText) login.findViewById(R.id.et_password)).setText("c8");
        ((CheckBox) login.findViewById(R.id.bottom)).setChecked(true);
        login.findViewById(R.id.lv_login).performClick();
        // The saved shoes_type switches to "1" once the customer login succeeds.
        waitUntil(() -> "1".equals(SpUtils.getInstance(login).getString("shoes_type", null)));
        CustomerProductActivity mall = Robolectric.buildActivity(CustomerProductActivity.class).setup().get();
        RecyclerView rv = mall.findViewById(R.id.id_7f0903e8);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        EditText search = mall.findViewById(R.id.id_7f0901da);
        search.setText("P001");
        // The IME search action runs the search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        mall.findViewById(R.id.id_7f090073).performClick(); // 全部 clears the search and lists every product again
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Row 1 is 运动鞋, the earlier-added product, as the dialog check below confirms.
        laidOut(rv).getChildAt(1).findViewById(R.id.add).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("运动鞋", text(detail.getWindow().getDecorView(), R.id.id_7f0903a9));
        // One tap adds one box, 12 pairs, the amount checked in the cart below.
        laidOut(detail.findViewById(R.id.id_7f090294)).getChildAt(0).findViewById(R.id.amount_plus_button).performClick();
        detail.findViewById(R.id.add).performClick();
        // The add stores one line in the local cart.
        assertEquals(1, ELocalProductStore.getInstance().loadAll().size());
        assertEquals(12, ELocalProductStore.getInstance().loadAll().get(0).getShuang());
        // This button opens the order screen from the cart.
        mall.findViewById(R.id.id_7f090068).performClick();
        follow(mall, AddOrderActivity.class);
        com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean line = ELocalProductStore.getInstance().loadAll().get(0);
        // 10001 × 123.45 = 1,234,500 + 123.45 = 1,234,623.45, grouped with commas in the total.
        line.setUnit(10001); // a cart line in the millions, to the cent: 10001 pairs at 123.45
        line.setPrice("123.45");
        ELocalProductStore.getInstance().updateBean(line);
        // A new order screen reads the changed cart line when it is created.
        AddOrderActivity big = Robolectric.buildActivity(AddOrderActivity.class).setup().get();
        assertEquals("￥1,234,623.45", text(big.getWindow().getDecorView(), R.id.tv_total_p_price));
        // The delivery date defaults to a year from now, so its first four characters are next
        // year.
        assertEquals(java.time.Year.now().getValue() + 1 + "", OrdersTest.dateAYearOn(big, R.id.set, R.id.date_layout, R.id.date).substring(0, 4)); // 交货日期
    }

    @Test
    public void pickerReturnsProductOrOpensDetail() throws Exception {
        logInAsNewOwner("产品鞋厂", "13030000009");
        product("P001", "运动鞋", "50");
        product("P002", "皮鞋", "80");
        // isSelect 0 makes the list a picker that returns the tapped product.
        ProductActivity pick = Robolectric.buildActivity(ProductActivity.class, new Intent().putExtra("isSelect", 0)).setup().get();
        RecyclerView rv = pick.findViewById(R.id.rv_product_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        laidOut(rv).getChildAt(1).performClick();
        // The pick closes with result code 11 and the product's name.
        assertEquals(11, shadowOf(pick).getResultCode());
        assertEquals("运动鞋", shadowOf(pick).getResultIntent().getStringExtra("pname"));
        // isSelect 1 opens the tapped product's detail instead of returning it.
        ProductActivity browse = Robolectric.buildActivity(ProductActivity.class, new Intent().putExtra("isSelect", 1)).setup().get();
        RecyclerView rv2 = browse.findViewById(R.id.rv_product_list);
        waitUntil(() -> rv2.getAdapter().getItemCount() == 2);
        // Row 0 is P002, the later-added product, as the detail check shows.
        laidOut(rv2).getChildAt(0).performClick();
        ProductDetailActivity2 detail = follow(browse, ProductDetailActivity2.class);
        waitUntil(() -> "P002".equals(text(detail.getWindow().getDecorView(), R.id.tv_number)));
        assertEquals("皮鞋", text(detail.getWindow().getDecorView(), R.id.id_7f090468));
    }

    @Test
    public void planEditAddsPickedProducts() throws Exception {
        logInAsNewOwner("某鞋厂", "13330000001");
        String p1 = product("P001", "运动鞋", "50");
        product("P002", "皮鞋", "80");
        product("P003", "凉鞋", "30");
        // spid P0011 is P001's one spec as product() makes it; 2 packs of 12 give 24 pairs.
        post("emp/process/addPlan", token(), Map.of("number", "JH001", "date", "2024-05-01", "detail", "[{\"pid\":\"" + p1 + "\",\"spid\":\"P0011\",\"pack\":2,\"unit\":24}]"));
        PlanListActivity plans = Robolectric.buildActivity(PlanListActivity.class).setup().get();
        RecyclerView rv = plans.findViewById(R.id.rv_order_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        laidOut(rv).getChildAt(0).performClick();
        Intent open = shadowOf(plans).getNextStartedActivity();
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, open).setup().get();
        // 2 packs × 12 pairs = 24双 before the edit.
        waitUntil(() -> "24双".equals(text(detail.getWindow().getDecorView(), R.id.tv_sumTotalUnit)));
        detail.findViewById(R.id.edit).performClick();
        EditPlanActivity edit = follow(detail, EditPlanActivity.class);
        edit.findViewById(R.id.lv_product).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        PlanProductListActivity2 picker = Robolectric.buildActivity(PlanProductListActivity2.class, pick).setup().get();
        RecyclerView products = picker.findViewById(R.id.cuxiao_shangpin_data_rv);
        // All three products are offered, including the one already in the plan.
        waitUntil(() -> products.getAdapter().getItemCount() == 3);
        for (int row : new int[]{0, 1}) { // 凉鞋 and 皮鞋, one box of 12 each
            laidOut(products).getChildAt(row).findViewById(R.id.add).performClick();
            Dialog spec = ShadowDialog.getLatestDialog();
            // One tap adds one box of 12 pairs to each picked product.
            laidOut(spec.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.product_amount_increase).performClick();
            spec.findViewById(R.id.add).performClick();
        }
        picker.findViewById(R.id.baoxiaoshenhe_addpeople_tv).performClick();
        // Hands the picked lines to the edit screen by hand.
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // 24 pairs already planned plus 12 + 12 picked = 48双.
        assertEquals("48双", text(edit.getWindow().getDecorView(), R.id.tv_total));
        EditText number = edit.findViewById(R.id.et_number);
        // An empty plan number makes the save stop at its number check.
        number.setText("");
        edit.findViewById(R.id.save).performClick();
        assertEquals("请输入计划单号！", ShadowToast.getTextOfLatestToast());
        number.setText("JH001");
        edit.findViewById(R.id.save).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Reopening with the saved intent reads the plan back from the server.
        PlanDetailActivity again = Robolectric.buildActivity(PlanDetailActivity.class, open).setup().get();
        waitUntil(() -> "48双".equals(text(again.getWindow().getDecorView(), R.id.tv_sumTotalUnit)));
        TabLayout tabs = again.findViewById(R.id.tablayout_course);
        // One tab for each of the three products now in the plan.
        assertEquals(3, tabs.getTabCount());
        // Tab 2 is P002: the picked rows came after the plan's own product.
        assertEquals("P002 | 皮鞋", tabs.getTabAt(2).getText().toString());
    }
}
