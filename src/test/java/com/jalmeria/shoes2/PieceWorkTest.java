/*
 * Drives the piece-work screens end to end under Robolectric against the test server. Each test
 * logs in as a new owner, seeds data over HTTP with post() and the small builders (a plan with two
 * tickets, employees, machines, customers, counted pieces), then opens real activities and checks
 * their texts, dialogs, lists and charts. The helpers scan(), shown(), dialogWith(), tip() and
 * layout() reach the parts Robolectric does not show directly: they feed codes into the capture
 * fragment, search the dialogs that are showing, read a tip after it has closed, and force a
 * layout pass so list rows exist. Several helpers must run in order: scan() idles the looper
 * before it submits a code, and layout() must run before rows are read by position.
 */
package com.jalmeria.shoes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.EmpScanMeterActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.MCByEmpDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.MeterCheckActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.ManufactureActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.ManufactureRecordActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.MeterListActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.ScanSignActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.SignInfoActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.MeterPanelActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.PanelDataActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.PanelDataActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.SignListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.MonthScanStatisticActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Meter.MeterCheckByEmpFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Meter.MeterCheckByRecordFragment;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanMeterActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanSearchActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Plan.PlanListActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Piece-work (计件) jobs: scanning tickets, scan records, checks, statistics, dashboards, machines, manufacturing. */
public class PieceWorkTest extends StandInTest {

    /** The scan screens prepare a click sound: Robolectric's media player needs to be told what a source holds. */
    @Before
    public void sounds() {
        // Duration 100 ms and preparation delay 0, so every source any screen prepares is playable
        // at once and no prepare call fails for an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The scan screens open the camera; without this grant they would stop at the permission
        // request instead of showing the capture fragment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** A product with one spec, its two processes, and plan P{n} with two rows: tickets "P{n}-1" (10 pairs) and "P{n}-2" (6 pairs). */
    @SuppressWarnings("unchecked")
    private static void plan(String n) throws Exception {
        plan(n, "");
    }

    /** As plan(n), with the product's preferred warehouse (首选仓库) store. */
    private static void plan(String n, String store) throws Exception {
        // One spec with id s1, which the plan rows below refer to by spid. No images or labels.
        Map<String, Object> p = post("mobile/product/addProduct", token(), Map.of("number", "X" + n, "name", "跑鞋" + n, "price", "50",
                "specs", "[{\"id\":\"s1\",\"color\":\"黑\",\"size\":\"40\"}]", "img", "[]", "label", "[]", "store", store));
        // The response's data field is the new product's id. It is needed by both the process
        // setup and the plan.
        String pid = String.valueOf(p.get("data"));
        // Process 1 (裁断) pays 0.5 and process 2 (针车) pays 1.2 per pair. The sums asserted in the
        // tests are built from these prices, for example 10 pairs × 0.5 = 5.00.
        post("mobile/process/setProductProcess", token(), Map.of("productId", pid,
                "processJson", "[{\"id\":1,\"name\":\"裁断\",\"price1\":\"0.5\"},{\"id\":2,\"name\":\"针车\",\"price1\":\"1.2\"}]"));
        // Both rows use the same product and spec. Their unit values, 10 and 6, are the pair
        // counts of tickets P{n}-1 and P{n}-2, so a plan holds 16 pairs in all.
        post("emp/process/addPlan", token(), Map.of("number", "P" + n, "date", "2024-05-01", "note", "",
                "detail", "[{\"pid\":\"" + pid + "\",\"spid\":\"s1\",\"pack\":1,\"unit\":10},{\"pid\":\"" + pid + "\",\"spid\":\"s1\",\"pack\":1,\"unit\":6}]"));
    }

    /**
     * All scan records of the company, newest first, as the tests read them. The IOException is
     * rethrown unchecked so this can be called inside waitUntil conditions and assertions without
     * a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> records() {
        Map<String, Object> r;
        try {
            // One page of up to 100 records is far more than any test counts.
            r = post("mobile/process/listProcessScanRecord", token(), Map.of("page", "1", "limit", "100"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The list sits two levels deep in the response, under data and then data again.
        return (List<Map<String, Object>>) ((Map<String, Object>) r.get("data")).get("data");
    }

    /** Counts the next process of a ticket as the scan screen does: scan, then confirm. */
    @SuppressWarnings("unchecked")
    private static void count(String code) throws Exception {
        // The scan answer names the ticket's row (siId) and the process that is due next.
        // Confirming that pair is what writes the record.
        Map<String, Object> scan = (Map<String, Object>) post("mobile/process/scanProductProcess", token(), Map.of("code", code)).get("data");
        // siId goes back under the key srId. The ids arrive as JSON numbers and are sent through
        // intValue(), so they go out as "3" rather than "3.0".
        post("mobile/process/scanProductProcessConfirm", token(), Map.of("srId", String.valueOf(((Number) scan.get("siId")).intValue()),
                "processId", String.valueOf(((Number) scan.get("processId")).intValue()), "cuid", ""));
    }

    /** Counts the next process of a ticket for employee emp, as the scan-for-an-employee screen does. */
    @SuppressWarnings("unchecked")
    private static void count(String code, String emp) throws Exception {
        // The same two steps as count(code), but both calls carry emp, so the record is booked to
        // that employee rather than to the logged-in user.
        Map<String, Object> scan = (Map<String, Object>) post("mobile/process/scanEmpProductProcess", token(), Map.of("code", code, "emp", emp)).get("data");
        post("mobile/process/scanEmpProductProcessConfirm", token(), Map.of("srId", String.valueOf(((Number) scan.get("siId")).intValue()),
                "processId", String.valueOf(((Number) scan.get("processId")).intValue()), "cuid", "", "emp", emp));
    }

    /** Signs the logged-in user in at machine code as the scan-sign screen does; returns the sign-in's msid. */
    @SuppressWarnings("unchecked")
    private static String signIn(String code) throws Exception {
        // The msid in the answer names this sign-in. countAt() must be given it so that pieces are
        // booked to the machine.
        return String.valueOf(((Map<String, Object>) post("mobile/machine/signIn", token(), Map.of("code", code)).get("data")).get("msid"));
    }

    /** Counts the next process of a ticket at the machine sign-in msid, as the scan-sign screen's piece counting does. */
    @SuppressWarnings("unchecked")
    private static void countAt(String code, String msid) throws Exception {
        // Scan and confirm both carry msid. The confirm sends siId under its own name, not as
        // srId, and sends no cuid.
        Map<String, Object> scan = (Map<String, Object>) post("mobile/machine/scanCodeProcess", token(), Map.of("code", code, "msid", msid)).get("data");
        post("mobile/machine/scanCodeProcessConfirm", token(), Map.of("msid", msid, "siId", String.valueOf(((Number) scan.get("siId")).intValue()),
                "processId", String.valueOf(((Number) scan.get("processId")).intValue())));
    }

    /** A new employee of the logged-in company; returns its id. */
    private static String employee(String number, String name, String phone) throws Exception {
        // The login account is the phone number and every employee gets the same password. The
        // response's data field is the new id.
        return String.valueOf(post("mobile/employee/addEmployee", token(), Map.of("number", number, "name", name, "phone", phone,
                "account", phone, "pass", "123456", "roles", "", "rank", "1", "address", "", "valid", "1")).get("data"));
    }

    /** No path of the app adds machines (the real server's back office does): put one into the stand-in's machine collection. */
    private static void machine(String cmp, String number, String name) {
        // The record's id is "9" followed by the machine number, so machine numbers must differ
        // within a company.
        server.putRecord(cmp, "machine:machine", Map.of("id", "9" + number, "number", number, "name", name));
    }

    /** All texts shown in a view tree. */
    private static String texts(View v) {
        // A TextView, or a subclass such as a button or edit field, is a leaf: its text is
        // followed by a newline. Assertions that end in "\n" therefore match one whole view's
        // text, not a prefix of a longer one.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Depth-first, so texts come in view order. Views that are neither TextViews nor
            // ViewGroups add nothing.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * Joins the texts of every dialog still showing. ShadowDialog lists every dialog ever shown,
     * so dismissed ones are filtered out by isShowing().
     */
    private static String shownDialogs() {
        StringBuilder b = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog that was dismissed but is still in the shadow's list would otherwise leak
            // old texts into later checks.
            if (d.isShowing()) b.append(texts(d.getWindow().getDecorView()));
        }
        return b.toString();
    }

    /** The text of the latest dialog: a tip the screen showed (it closes itself after half a second). */
    private static String tip() {
        // Reads the latest dialog even if it has already closed, because the tip dismisses itself.
        // Returns "" when no dialog has been shown yet, so it can be polled safely.
        return ShadowDialog.getLatestDialog() == null ? "" : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The shown dialog that holds view id, or null. */
    private static Dialog shown(int id) {
        // Returns null rather than failing, so it can be polled in waitUntil until the dialog
        // opens.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** The shown dialog that shows text. */
    private static Dialog dialogWith(String text) {
        // Throws instead of returning null. It is used after a wait has already seen the text, so
        // a miss means the wrong dialog is up.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Types a code into the capture stand-in, once the screen has restarted scanning (a second after the last scan). */
    private static void scan(FragmentActivity a, String code) {
        // Runs the tasks the screen has already posted, such as the handling of the previous scan,
        // before time is moved on.
        shadowOf(Looper.getMainLooper()).idle();
        // Advancing the clock by one second lets the screen's delayed restart of scanning fire.
        // Without it, a second code would arrive while scanning is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only fragments directly in the activity's fragment manager are searched. If there is
            // no CaptureFragment, nothing is submitted.
            if (f instanceof CaptureFragment) ((CaptureFragment) f).submit(code);
        }
    }

    /**
     * Robolectric does not lay out a RecyclerView by itself, so getChildAt() and
     * findViewHolderForAdapterPosition() return null until this pass has run. Call it again after
     * the adapter changes.
     */
    private static void layout(RecyclerView rv) {
        // 480 × 8000 pixels, both exact.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000); // tall enough for every row
    }

    /** Taps the scan screen's customer control and picks the one customer in CustomerListActivity, which hands it back. */
    private static void pickTheCustomer(android.app.Activity a, int control) {
        // The control starts the picker for a result. The shadow records that intent instead of
        // launching anything.
        a.findViewById(control).performClick();
        android.content.Intent toPick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The picker is built from the very intent the scan screen sent, so it sees the same
        // extras it would have seen in the app.
        CustomerListActivity picker = Robolectric.buildActivity(CustomerListActivity.class, toPick).setup().get();
        RecyclerView customers = picker.findViewById(R.id.rv_customer_list);
        // Exactly one customer must exist; with two, the first row would still be tapped but the
        // wait would never end.
        waitUntil(() -> customers.getAdapter() != null && customers.getAdapter().getItemCount() == 1);
        layout(customers);
        customers.getChildAt(0).performClick();
        // Hands the picker's result code and data back to the scan screen, as Android would once
        // the picker finishes.
        shadowOf(a).receiveResult(toPick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Scanning a ticket offers its next due process, with customer and product in the dialog.
     * Confirming writes a priced record. A second scan of the same ticket moves on to the next
     * process, and an unknown code only shows a tip.
     */
    @Test
    public void scanTicketConfirmsNextProcessAndRecordsIt() throws Exception {
        logInAsNewOwner("计件一厂", "13070000001");
        plan("1");
        post("mobile/customer/addCustomer", token(), Map.of("cname", "百货丙", "cnumber", "C3", "beginBill", "0", "valid", "1"));
        ScanMeterActivity a = Robolectric.buildActivity(ScanMeterActivity.class).setup().get();
        settle();
        // Picked before any scan so the confirm dialog and the records carry this customer.
        pickTheCustomer(a, R.id.lv_customer2); // the customer these scans are for
        scan(a, "P1-1");
        waitUntil(() -> shownDialogs().contains("工序：裁断"));
        assertTrue(shownDialogs().contains("客户：百货丙"));
        assertTrue(shownDialogs().contains("产品：X1 | 跑鞋1，黑/40"));
        dialogWith("工序：裁断").findViewById(R.id.commit).performClick();
        waitUntil(() -> records().size() == 1);
        Map<String, Object> rec = records().get(0);
        assertEquals("裁断", rec.get("processName"));
        // 10 pairs on ticket P1-1 × 0.5 for 裁断 = 5.00.
        assertEquals(5.0, Double.parseDouble(String.valueOf(rec.get("sumPrice"))), 0.001); // 10 pairs at 0.5
        settle();
        scan(a, "P1-1"); // the same ticket again: its next process
        waitUntil(() -> shownDialogs().contains("工序：针车"));
        dialogWith("工序：针车").findViewById(R.id.commit).performClick();
        waitUntil(() -> records().size() == 2);
        settle();
        // Plan 1 has only tickets P1-1 and P1-2.
        scan(a, "P1-9");
        waitUntil(() -> tip().contains("无效的计件码：P1-9")); // the stand-in's message
        a.findViewById(R.id.tv_cart).performClick();
        settle(); // ButterKnife re-enables clicks (a static flag) with a posted task: run it before the next test
        assertTrue(shownDialogs().contains("共2条"));
        MeterListActivity2 list = Robolectric.buildActivity(MeterListActivity2.class).setup().get(); // 计件记录
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        layout(rv);
        // Rows are listed newest first, so position 1 of the two is the first record, 裁断.
        String cut = texts(rv.findViewHolderForAdapterPosition(1).itemView); // 裁断, the older record
        // The message shows the row's texts if the check fails. After 裁断 the next process still to
        // scan is 针车.
        assertTrue(cut, cut.contains("客户：百货丙\n") && cut.contains("待扫工序：针车\n"));
    }

    /**
     * In 组合计件 two codes make a pair: the first is checked and sets the warehouse to its product's
     * preferred store, and the second completes the pair.
     */
    @Test
    public void mixScanChecksTheFirstCodeThenTakesThePairIn() throws Exception {
        logInAsNewOwner("计件十二厂", "13270000003");
        // The data field is the new warehouse's id, which becomes the product's preferred store.
        String second = String.valueOf(post("emp/product/addWareD", token(), Map.of("name", "二号仓", "directory", "[]", "wauth", "0", "negative", "0", "remark", "")).get("data"));
        // Created second, so it is the newest, and the screen chooses it at first.
        post("emp/product/addWareD", token(), Map.of("name", "一号仓", "directory", "[]", "wauth", "0", "negative", "0", "remark", ""));
        plan("12", second); // the product goes to 二号仓 first
        ScanMeterActivity a = Robolectric.buildActivity(ScanMeterActivity.class).setup().get();
        settle();
        TextView warehouse = a.findViewById(R.id.id_7f0904a7); // tv_wname
        waitUntil(() -> "一号仓".equals(warehouse.getText().toString())); // the newest warehouse, chosen at first
        a.findViewById(R.id.mixCode).performClick(); // 组合计件
        // An invalid first code leaves the warehouse as it was.
        scan(a, "ZZZ-1");
        waitUntil(() -> tip().contains("无效的计件码：ZZZ-1"));
        assertEquals("一号仓", warehouse.getText().toString());
        scan(a, "P12-1");
        waitUntil(() -> "二号仓".equals(warehouse.getText().toString())); // the code's product's warehouse
        scan(a, "P12-2"); // the second code of the pair
        waitUntil(() -> tip().contains("计件入库成功！"));
        settle();
        // Tapping 单次计件 and then 组合计件 again starts a fresh pair; the second round must begin again
        // from step one.
        a.findViewById(R.id.scanCode).performClick(); // 单次计件, then 组合计件 again: a new pair
        settle();
        a.findViewById(R.id.mixCode).performClick();
        scan(a, "P12-1");
        waitUntil(() -> !((CheckBox) a.findViewById(R.id.checkbox3)).isChecked()); // step two
        scan(a, "P12-2");
        // Two rounds × two tickets: each scan counts that ticket's next process, so the first
        // round books 裁断 and the second round books 针车.
        waitUntil(() -> records().size() == 4); // both pairs counted, two processes of each ticket
        settle();
    }

    /**
     * The record list sums pieces, pairs and wages for what it shows. Cancelling a record whose
     * ticket has a later counted process also offers to cancel that later process.
     */
    @Test
    public void recordListShowsSumsAndCancelsWithLaterProcesses() throws Exception {
        logInAsNewOwner("计件二厂", "13070000002");
        plan("2");
        count("P2-1"); // 裁断 10 pairs at 0.5
        count("P2-1"); // 针车 10 pairs at 1.2
        count("P2-2"); // 裁断 6 pairs at 0.5
        // Stored under the same key the screens read, so the list opens with owner rights.
        com.daldalia.a25175utils.SpUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("shoes_role", 2); // the owner, as the home tab stores it
        MeterListActivity2 a = Robolectric.buildActivity(MeterListActivity2.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        // 3 records; 10 + 10 + 6 = 26 pairs.
        assertEquals("共3件=26双", ((TextView) a.findViewById(R.id.tv_sum_unit)).getText().toString());
        // 10 × 0.5 + 10 × 1.2 + 6 × 0.5 = 5 + 12 + 3 = 20.00.
        assertEquals("合计：￥20.00", ((TextView) a.findViewById(R.id.tv_sum_price)).getText().toString());
        // Each pass picks a process in the picker, confirms, and waits for the list to shrink to
        // 针车's single record or return to all three.
        for (int process : new int[]{2, -2}) { // 针车 only, then 全部工序 again
            a.findViewById(R.id.tv_process).performClick();
            OfficeTest.turn(shown(R.id.dialog_picker_account), process);
            shown(R.id.dialog_picker_account).findViewById(R.id.dialog_pick_common_btn_confirm).performClick();
            waitUntil(() -> rv.getAdapter().getItemCount() == (process == 2 ? 1 : 3));
        }
        // After the filter round trip the totals are again those of all three records.
        assertEquals("共3件=26双", ((TextView) a.findViewById(R.id.tv_sum_unit)).getText().toString());
        layout(rv);
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.bt_select).performClick(); // the edit sheet, opened and closed on the last row
        // The sheet is found by its et_4 field and dismissed, so it does not cover the next taps.
        shown(R.id.et_4).dismiss();
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_bt).performClick(); // P2-1 裁断: 针车 was counted after it
        // On this dialog the button with id tv_cancel is the one that goes ahead with cancelling.
        dialogWith("取消记录后不可恢复").findViewById(R.id.tv_cancel).performClick();
        waitUntil(() -> shown(R.id.tv_12) != null); // the stand-in answered "0": the screen asks to cancel the later process too
        shown(R.id.tv_12).findViewById(R.id.tv_12).performClick();
        waitUntil(() -> "取消成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Both of P2-1's records are gone and only P2-2's 裁断 is left, both on the server and in
        // the list.
        waitUntil(() -> records().size() == 1 && rv.getAdapter().getItemCount() == 1);
        layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_select).performClick(); // the list is now one row long
        assertEquals("6", ((TextView) shown(R.id.et_4).findViewById(R.id.tv_sum_unit)).getText().toString()); // P2-2's 6 pairs
    }

    /**
     * The filter sheet narrows the list by one ticket's code or by a keyword. The 未完成 and 已完成
     * picks then keep only tickets with processes still due, or tickets with every process
     * counted.
     */
    @Test
    public void recordListFiltersByKeywordAndCompleteState() throws Exception {
        logInAsNewOwner("计件二十厂", "13720000001");
        plan("21");
        plan("22");
        count("P21-1"); // 裁断
        // With both processes counted, P21-1 is complete; P21-2 and P22-1 each lack 针车.
        count("P21-1"); // 针车: every process of P21-1 counted
        count("P21-2"); // 裁断 only
        count("P22-1"); // another product's
        com.daldalia.a25175utils.SpUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("shoes_role", 2); // the owner: 筛选 offers 条码
        MeterListActivity2 a = Robolectric.buildActivity(MeterListActivity2.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        a.findViewById(R.id.select).performClick(); // 筛选: one ticket's code (条码), then the keyword
        shadowOf(Looper.getMainLooper()).idle();
        TextView barcode = shown(R.id.barcode).findViewById(R.id.barcode);
        barcode.setText("P21-1");
        // The search action of the keyboard is what starts the barcode search; setting the text
        // alone does not.
        barcode.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        layout(rv);
        assertEquals(2, rv.getAdapter().getItemCount()); // P21-1's 裁断 and 针车, not P21-2's
        for (int i = 0; i < 2; i++) assertTrue(texts(rv.findViewHolderForAdapterPosition(i).itemView).contains("计件码：P21-1\n"));
        // Clearing the code first makes the keyword search the only filter.
        barcode.setText(""); // the keyword search lists all tickets again
        ((TextView) shown(R.id.edit_search).findViewById(R.id.edit_search)).setText("跑鞋21");
        shown(R.id.edit_search).findViewById(R.id.tv_search).performClick();
        settle();
        // The keyword matches plan 21's product, so 3 of the 4 records remain: P21-1's two and
        // P21-2's one.
        assertEquals(3, rv.getAdapter().getItemCount());
        // Each entry is the popup row to pick and the ticket every row must show. The row index
        // happens to equal the expected row count: 1 for 未完成 (P21-2) and 2 for 已完成 (P21-1).
        for (Object[] state : new Object[][]{{1, "P21-2"}, {2, "P21-1"}}) { // 未完成, then 已完成 (with the keyword still typed)
            a.findViewById(R.id.tv_payed).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The popup is read through the application shadow's latest popup window. Its list is
            // laid out before a row is tapped.
            laidOut((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sort_list)).getChildAt((Integer) state[0]).performClick();
            settle();
            layout(rv);
            assertEquals((Integer) state[0], (Integer) rv.getAdapter().getItemCount());
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) assertTrue(texts(rv.findViewHolderForAdapterPosition(i).itemView).contains("计件码：" + state[1] + "\n"));
        }
    }

    /**
     * The search screen shows, in a dialog, the records of the scanned ticket only, with their
     * pieces, pairs and wages.
     */
    @Test
    public void searchByCodeShowsThatTicketsRecords() throws Exception {
        logInAsNewOwner("计件三厂", "13070000003");
        plan("3");
        count("P3-1");
        count("P3-1");
        count("P3-2");
        ScanSearchActivity a = Robolectric.buildActivity(ScanSearchActivity.class).setup().get();
        scan(a, "P3-1");
        waitUntil(() -> shown(R.id.tv_total) != null);
        Dialog result = shown(R.id.tv_total);
        // P3-2's record is left out: only P3-1's two processes are listed.
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(texts(result.getWindow().getDecorView()).contains("共2件=20双\n"));
        assertTrue(texts(result.getWindow().getDecorView()).contains("合计：￥17.00")); // 10 * 0.5 + 10 * 1.2
        result.dismiss();
        // An unknown code still opens the result dialog, only with empty sums.
        scan(a, "P3-9"); // no such ticket: nothing counted
        waitUntil(() -> shown(R.id.tv_total) != null);
        assertTrue(texts(shown(R.id.tv_total).getWindow().getDecorView()).contains("合计：￥0.00"));
    }

    /**
     * The employee scan screen first takes an employee's code and then a ticket. Each confirmed
     * piece is booked to that employee, and its cart can cancel one record at a time.
     */
    @Test
    public void scanForAnEmployeeRecordsTheirPiece() throws Exception {
        logInAsNewOwner("计件四厂", "13170000001");
        plan("4");
        employee("E41", "张三", "13170000011");
        EmpScanMeterActivity a = Robolectric.buildActivity(EmpScanMeterActivity.class).setup().get();
        settle();
        // Until a valid employee code is read, a scanned code is treated as an employee code.
        scan(a, "E99"); // no such employee: still waiting for an employee's code
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("无效的员工码：E99")); // the stand-in's message
        scan(a, "E41");
        TextView ename = a.findViewById(R.id.id_7f09045e); // tv_ename
        waitUntil(() -> "张三".equals(ename.getText().toString()));
        scan(a, "P4-1"); // now the piece code, counted for 张三
        waitUntil(() -> shownDialogs().contains("工序：裁断"));
        dialogWith("工序：裁断").findViewById(R.id.sure).performClick();
        waitUntil(() -> records().size() == 1);
        // The record's ename field names the employee the piece was counted for, not the logged-in
        // owner.
        assertEquals("张三", records().get(0).get("ename"));
        waitUntil(() -> tip().contains("工序：裁断 已完成！"));
        scan(a, "P4-2");
        waitUntil(() -> shownDialogs().contains("工序：裁断"));
        dialogWith("工序：裁断").findViewById(R.id.sure).performClick();
        waitUntil(() -> records().size() == 2);
        settle();
        a.findViewById(R.id.tv_cart).performClick();
        waitUntil(() -> shownDialogs().contains("共2条"));
        // Row 0 of the cart is the newest record, P4-2.
        laidOut((RecyclerView) dialogWith("共2条").findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.delete_button).performClick();
        dialogWith("是否确认取消").findViewById(R.id.tv_ensure).performClick(); // P4-2 alone: the list's count follows
        waitUntil(() -> records().size() == 1 && shownDialogs().contains("共1条"));
    }

    /**
     * The check screen holds two fragments: one listing records and one listing totals per
     * employee. Both share the same totals, and an employee row opens that employee's detail.
     */
    @Test
    public void checkByRecordAndByEmployeeThenDetail() throws Exception {
        String cmp = logInAsNewOwner("计件五厂", "13170000002");
        // Only a day shift is set up, so the shift picker below offers it as its entry 1.
        server.putRecord(cmp, "system:meterSet", Map.of("day", List.of("08:00:00", "18:00:00"))); // the back office's shifts: no night shift
        plan("5");
        String zhang = employee("E51", "张三", "13170000021"), li = employee("E52", "李四", "13170000022");
        // The first employee gets P5-1 裁断 and P5-2 裁断; the second gets P5-1 针车.
        count("P5-1", zhang); // 裁断 10 pairs at 0.5
        count("P5-1", li); // 针车 10 pairs at 1.2
        count("P5-2", zhang); // 裁断 6 pairs at 0.5
        MeterCheckActivity a = Robolectric.buildActivity(MeterCheckActivity.class).setup().get();
        settle();
        View byRecord = null, byEmp = null;
        // Both fragments are attached to the activity's fragment manager at once; their views are
        // taken from there.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeterCheckByRecordFragment) byRecord = f.getView();
            if (f instanceof MeterCheckByEmpFragment) byEmp = f.getView();
        }
        RecyclerView records = byRecord.findViewById(R.id.rv_list), emps = byEmp.findViewById(R.id.rv_list);
        // Three records, and two employees who counted them.
        waitUntil(() -> records.getAdapter().getItemCount() == 3 && emps.getAdapter().getItemCount() == 2);
        assertEquals("共3件=26双", ((TextView) byRecord.findViewById(R.id.tv_sum_unit)).getText().toString());
        assertEquals("共3件=26双", ((TextView) byEmp.findViewById(R.id.tv_sum_unit)).getText().toString());
        // 5 + 12 + 3 = 20.00 across both employees.
        assertEquals("合计：￥20.00", ((TextView) byEmp.findViewById(R.id.tv_sum_price)).getText().toString());
        byRecord.findViewById(R.id.tv_ename).performClick(); // 操作员: 张三, picked from the records' employees
        OfficeTest.turn(shown(R.id.dialog_picker_account), 1);
        shown(R.id.dialog_picker_account).findViewById(R.id.dialog_pick_common_btn_confirm).performClick();
        // Only the first employee's two records are left.
        waitUntil(() -> records.getAdapter().getItemCount() == 2);
        assertEquals("张三", ((TextView) byRecord.findViewById(R.id.tv_ename)).getText().toString());
        layout(emps);
        assertTrue(texts(emps.getChildAt(0)).contains("张三"));
        emps.getChildAt(0).performClick();
        MCByEmpDetailActivity d = follow(a, MCByEmpDetailActivity.class);
        assertEquals("张三", ((TextView) d.findViewById(R.id.tv_ename)).getText().toString()); // tv_ename
        // 10 + 6 = 16 pairs over 2 pieces, and 5.00 + 3.00 = 8.00 below.
        assertEquals("2件=16双", ((TextView) d.findViewById(R.id.id_7f0903e8)).getText().toString()); // 10 + 6 pairs
        assertEquals("￥8.00", ((TextView) d.findViewById(R.id.id_7f0903e4)).getText().toString());
        // The detail takes its figures from the serializable bean in its intent. Changing that
        // bean and building a new detail tests the formatting alone.
        com.jalmeria.shoes2.A25175Bean.Meter.MeterCheckBean bean = (com.jalmeria.shoes2.A25175Bean.Meter.MeterCheckBean) d.getIntent().getSerializableExtra("bean");
        bean.setSumPrice1("1234567.89"); // a total in the millions, to the cent
        MCByEmpDetailActivity big = Robolectric.buildActivity(MCByEmpDetailActivity.class, d.getIntent().putExtra("bean", bean)).setup().get();
        // The amount is shown with comma thousands grouping and two decimals.
        assertEquals("￥1,234,567.89", ((TextView) big.findViewById(R.id.id_7f0903e4)).getText().toString());
        a.findViewById(R.id.lv_classes).performClick(); // 班次
        Dialog shift = shown(R.id.dialog_picker_account);
        OfficeTest.turn(shift, 1);
        shift.findViewById(R.id.dialog_pick_common_btn_confirm).performClick();
        // Picking entry 1 of the shift picker sets the shift label to the day shift.
        assertEquals("白班", ((TextView) a.findViewById(R.id.tv_classes)).getText().toString());
    }

    /**
     * Month statistics count only the logged-in user's own pieces: today, this month and last
     * month.
     */
    @Test
    public void monthStatisticsShowMyPairsAndWages() throws Exception {
        logInAsNewOwner("计件六厂", "13170000003");
        plan("6");
        count("P6-1"); // mine: 裁断 10 pairs at 0.5
        count("P6-1"); // mine: 针车 10 pairs at 1.2
        // Booked to another employee, so none of its 6 pairs appear below.
        count("P6-2", employee("E61", "张三", "13170000031")); // someone else's
        MonthScanStatisticActivity a = Robolectric.buildActivity(MonthScanStatisticActivity.class).setup().get();
        TextView today = a.findViewById(R.id.today_sumUnit);
        // Only the two processes of P6-1: 10 + 10 = 20 pairs.
        waitUntil(() -> "20".equals(today.getText().toString()));
        // 10 × 0.5 + 10 × 1.2 = 17.00.
        assertEquals("17.00", ((TextView) a.findViewById(R.id.today_sumMoney)).getText().toString());
        // The name field shows the owner's login account.
        assertEquals("13170000003", ((TextView) a.findViewById(R.id.tv_ename)).getText().toString());
        assertEquals("本月", ((TextView) a.findViewById(R.id.name)).getText().toString());
        assertEquals("20", ((TextView) a.findViewById(R.id.sumUnit)).getText().toString());
        // Everything was counted today, so last month's figures are zero.
        assertEquals("0", ((TextView) a.findViewById(R.id.up_sumUnit)).getText().toString()); // last month: nothing
        assertEquals("0.00", ((TextView) a.findViewById(R.id.up_sumMoney)).getText().toString());
    }

    /**
     * A ticket counts as produced only once every process of it is counted. The dashboards, charts
     * and plan header all compare these produced pairs with the 16 pairs ordered.
     */
    @Test
    public void dashboardsShowPlannedAndProducedPairs() throws Exception {
        logInAsNewOwner("计件七厂", "13170000004");
        plan("7"); // tickets P7-1 (10 pairs) and P7-2 (6 pairs), two processes each
        count("P7-1");
        count("P7-1"); // P7-1 has every process counted: produced
        count("P7-2"); // P7-2 only half
        MeterPanelActivity a = Robolectric.buildActivity(MeterPanelActivity.class).setup().get();
        TextView produced = a.findViewById(R.id.id_7f0903e0); // tv_sumComplete
        // Only P7-1's 10 pairs are produced; P7-2 is still missing 针车.
        waitUntil(() -> "10".equals(produced.getText().toString()));
        PanelDataActivity2 b = Robolectric.buildActivity(PanelDataActivity2.class).setup().get();
        TextView order = b.findViewById(R.id.tv_sumOrder);
        waitUntil(() -> "总订货量：16双".equals(order.getText().toString()));
        assertEquals("10", ((TextView) b.findViewById(R.id.tv_sumComplete)).getText().toString());
        // 16 ordered - 10 produced = 6 still to produce.
        assertEquals("已生产量：10双    待生产量：6双", ((TextView) b.findViewById(R.id.tv_sumNotComplete)).getText().toString());
        PieChart pie = b.findViewById(R.id.pieChart_order);
        BarChart days = b.findViewById(R.id.chart2), products = b.findViewById(R.id.chart3);
        waitUntil(() -> pie.getData() != null && days.getData() != null && products.getData() != null);
        // Pie entry 0 is produced and entry 1 is not yet, the same split as the text above.
        assertEquals(10f, pie.getData().getDataSet().getEntryForIndex(0).getValue(), 0.001); // produced
        assertEquals(6f, pie.getData().getDataSet().getEntryForIndex(1).getValue(), 0.001); // not yet
        assertEquals(10f, days.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001); // today: P7-1 finished
        // The product chart's x axis labels index 0 with the product name.
        assertEquals("跑鞋7", products.getXAxis().getValueFormatter().getFormattedValue(0f));
        assertEquals(10f, products.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001); // 已完成
        assertEquals(6f, products.getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.001); // 未完成
        PanelDataActivity v1 = Robolectric.buildActivity(PanelDataActivity.class).setup().get();
        PieChart today = v1.findViewById(R.id.id_7f0902e0); // pieChart_unit
        waitUntil(() -> today.getData() != null);
        // 10 / 16 = 0.625, shown as 62%.
        assertEquals("62%", today.getCenterText().toString()); // 10 of 16 planned pairs
        assertEquals(10f, today.getData().getDataSet().getEntryForIndex(0).getValue(), 0.001); // finished today
        // The plan list's header repeats the same totals: done against all pairs planned.
        PlanListActivity plans = Robolectric.buildActivity(PlanListActivity.class).setup().get(); // the plan list's header
        waitUntil(() -> "已完成：10双".equals(((TextView) plans.findViewById(R.id.tv_pay_price)).getText().toString()));
        assertEquals("总数量：16双", ((TextView) plans.findViewById(R.id.tv_total_p_price)).getText().toString());
    }

    /**
     * Signs in at a machine from the sign-in screen: an empty typed code and an unknown code are
     * refused, and a known code signs in and closes the scanner. A new info screen then shows the
     * machine, and signing out resets it.
     */
    @Test
    public void signInAtAMachineAndSignOut() throws Exception {
        String cmp = logInAsNewOwner("计件八厂", "13170000005");
        machine(cmp, "M01", "一号机");
        SignInfoActivity info = Robolectric.buildActivity(SignInfoActivity.class).setup().get();
        TextView state = info.findViewById(R.id.tv_signInfo);
        waitUntil(() -> "未签到".equals(state.getText().toString()));
        info.findViewById(R.id.tv_sign).performClick();
        settle();
        ScanSignActivity scan = follow(info, ScanSignActivity.class);
        settle();
        android.widget.EditText typed = scan.findViewById(R.id.et_code); // the code typed instead of scanned, sent with Enter
        // Enter on the empty field is refused before any request is sent.
        typed.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入二维码序号！", ShadowToast.getTextOfLatestToast());
        scan(scan, "M99");
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("无效的设备码：M99"));
        // After a failed sign-in the camera scans again, so the second code is read.
        scan(scan, "M01"); // the camera scans again after a failed sign-in
        // A successful sign-in finishes the scan screen.
        waitUntil(scan::isFinishing);
        // A new info screen is built so the sign-in state is loaded again from the server.
        info = Robolectric.buildActivity(SignInfoActivity.class).setup().get();
        TextView signed = info.findViewById(R.id.tv_signInfo);
        waitUntil(() -> "已签到".equals(signed.getText().toString()));
        assertEquals("一号机", ((TextView) info.findViewById(R.id.tv_machine)).getText().toString());
        // One person, the owner, is signed in at this machine.
        assertEquals("1", ((TextView) info.findViewById(R.id.tv_people)).getText().toString());
        info.findViewById(R.id.tv_signOut).performClick();
        waitUntil(() -> "已签退：一号机".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未签到", signed.getText().toString());
        // Once signed out, the record list area is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.refreshLayout).getVisibility()); // the signed-out screen lists no records
        settle();
    }

    /**
     * The manufacture screen shows how many pairs a ticket's next process may still make. A typed
     * count is booked, and the same ticket then shows the remainder. The record screen sums what
     * was made.
     */
    @Test
    public void manufactureCountsTypedPairsAndListsThem() throws Exception {
        logInAsNewOwner("计件九厂", "13170000006");
        plan("9");
        ManufactureActivity a = Robolectric.buildActivity(ManufactureActivity.class).setup().get();
        settle();
        // Empty permission and result arrays, as after an interrupted request, are treated as a
        // refusal.
        a.onRequestPermissionsResult(200, new String[0], new int[0]); // an interrupted camera request counts as refused
        assertEquals("未获得相机权限！", ShadowToast.getTextOfLatestToast());
        scan(a, "P9-1");
        waitUntil(() -> shown(R.id.tv_tip) != null);
        // The 10 comes from P9-1's 10 pairs.
        assertTrue(texts(shown(R.id.tv_tip).getWindow().getDecorView()).contains("裁断工序最大数量10，已生产0，其中已报废0，仍需生产10"));
        ((TextView) shown(R.id.tv_tip).findViewById(R.id.et_unit)).setText("");
        // With the field emptied, the add button treats the count as 0 and gives 1.
        shown(R.id.tv_tip).findViewById(R.id.add).performClick(); // an emptied count goes up from 0
        assertEquals("1", ((TextView) shown(R.id.tv_tip).findViewById(R.id.et_unit)).getText().toString());
        ((TextView) shown(R.id.tv_tip).findViewById(R.id.et_unit)).setText("4");
        shown(R.id.tv_tip).findViewById(R.id.enter).performClick();
        waitUntil(() -> "工序：裁断 已生产4".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // 10 allowed - 4 made = 6 still needed.
        scan(a, "P9-1"); // the same ticket again: 4 of 10 made
        waitUntil(() -> shown(R.id.tv_tip) != null && texts(shown(R.id.tv_tip).getWindow().getDecorView()).contains("已生产4，其中已报废0，仍需生产6"));
        shown(R.id.tv_tip).dismiss();
        settle();
        ManufactureRecordActivity r = Robolectric.buildActivity(ManufactureRecordActivity.class).setup().get();
        RecyclerView rv = r.findViewById(R.id.rv_list);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals("总共生产4，报废0", ((TextView) r.findViewById(R.id.tv_sum_unit)).getText().toString());
    }

    /**
     * The manufacture records hold only pairs made and pairs scrapped, not piece-work counts.
     * Scrapped pairs must be made again, and the record screen can filter by process and by
     * action.
     */
    @Test
    public void manufactureRecordsAreOnlyThePairsMadeAndScrapped() throws Exception {
        logInAsNewOwner("计件十三厂", "13770000001");
        plan("13");
        // This scan record must not show up among the manufacture records below.
        count("P13-1"); // piece-work (计件) of 裁断: not a manufacturing record
        ManufactureActivity a = Robolectric.buildActivity(ManufactureActivity.class).setup().get();
        settle();
        // Each step pairs the remainder text expected before the step with the count to enter.
        for (String[] step : new String[][]{{"已生产0，其中已报废0，仍需生产10", "4"}, {"已生产4，其中已报废0，仍需生产6", "1"}}) { // make 4, then scrap 1 of them
            scan(a, "P13-1");
            waitUntil(() -> shown(R.id.tv_tip) != null && texts(shown(R.id.tv_tip).getWindow().getDecorView()).contains(step[0]));
            Dialog popup = shown(R.id.tv_tip);
            // For the scrap step, the action picker's entry 1 is chosen before the count is
            // entered.
            if (step[1].equals("1")) { // 操作: 报废
                popup.findViewById(R.id.tv_action).performClick();
                OfficeTest.turn(shown(R.id.dialog_picker_account), 1);
                shown(R.id.dialog_picker_account).findViewById(R.id.dialog_pick_common_btn_confirm).performClick();
            }
            ((TextView) popup.findViewById(R.id.et_unit)).setText(step[1]);
            popup.findViewById(R.id.enter).performClick();
            waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("工序：裁断 已"));
            settle();
        }
        scan(a, "P13-1");
        // 10 - 4 made + 1 scrapped = 7 still needed.
        waitUntil(() -> shown(R.id.tv_tip) != null && texts(shown(R.id.tv_tip).getWindow().getDecorView()).contains("已生产4，其中已报废1，仍需生产7"));
        shown(R.id.tv_tip).dismiss();
        settle();
        com.daldalia.a25175utils.SpUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("shoes_role", 2); // the owner: 生产记录 offers the process picker
        ManufactureRecordActivity r = Robolectric.buildActivity(ManufactureRecordActivity.class).setup().get(); // 生产记录
        RecyclerView rv = r.findViewById(R.id.rv_list);
        // Two records: the make and the scrap. The earlier piece-work count is not among them.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("总共生产4，报废1", ((TextView) r.findViewById(R.id.tv_sum_unit)).getText().toString());
        // Only the 4 made pairs are paid: 4 × 0.5 = 2.00. The scrapped pair adds nothing.
        assertEquals("合计：￥2.00", ((TextView) r.findViewById(R.id.tv_sum_price)).getText().toString()); // 4 pairs at 0.5
        layout(rv);
        // Newest first: the scrap record, then the make record.
        assertTrue(texts(rv.findViewHolderForAdapterPosition(0).itemView).contains("1 报废数量\n"));
        assertTrue(texts(rv.findViewHolderForAdapterPosition(1).itemView).contains("4 生产数量\n"));
        for (int process : new int[]{2, -1}) { // 针车: nothing made there, then 裁断: both records
            // Each poll taps the process field again while no picker is up. performClick() returns
            // true once a listener has run, so the negation keeps the wait going until the picker
            // dialog appears.
            waitUntil(() -> shown(R.id.dialog_picker_account) != null || !r.findViewById(R.id.tv_process).performClick()); // the processes load beside the records: until they are in, a tap says 暂无工序！
            OfficeTest.turn(shown(R.id.dialog_picker_account), process);
            shown(R.id.dialog_picker_account).findViewById(R.id.dialog_pick_common_btn_confirm).performClick();
            waitUntil(() -> (process == 2 ? "总共生产0，报废0" : "总共生产4，报废1").equals(((TextView) r.findViewById(R.id.tv_sum_unit)).getText().toString()));
            // With no records for the picked process, the list is hidden rather than shown empty.
            assertEquals(process == 2 ? View.GONE : View.VISIBLE, rv.getVisibility());
        }
        r.findViewById(R.id.tv_isFail).performClick(); // 行为: 报废
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2 of the action popup keeps only scraps: one record, 0 made and 1 scrapped.
        laidOut((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_sort_list)).getChildAt(2).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && "总共生产0，报废1".equals(((TextView) r.findViewById(R.id.tv_sum_unit)).getText().toString()));
    }

    /**
     * A user already signed in at a machine reaches the piece-counting scan from the info screen.
     * Each confirmed piece records the machine and the picked customer, and the machine's record
     * list shows them.
     */
    @Test
    public void countPiecesAtTheSignedInMachine() throws Exception {
        String cmp = logInAsNewOwner("计件十厂", "13270000001");
        machine(cmp, "M02", "二号机");
        plan("10");
        post("mobile/customer/addCustomer", token(), Map.of("cname", "百货丁", "cnumber", "C10", "beginBill", "0", "valid", "1"));
        // Signed in over HTTP, so the info screen opens already signed in and its sign button
        // leads to piece counting.
        signIn("M02");
        SignInfoActivity info = Robolectric.buildActivity(SignInfoActivity.class).setup().get();
        waitUntil(() -> "已签到".equals(((TextView) info.findViewById(R.id.tv_signInfo)).getText().toString()));
        info.findViewById(R.id.tv_sign).performClick();
        settle();
        ScanSignActivity a = follow(info, ScanSignActivity.class); // type 1 with the sign-in's msid: piece counting
        settle();
        pickTheCustomer(a, R.id.lv_customer); // 选择客户: the customer these pairs are for
        scan(a, "P10-9");
        waitUntil(() -> tip().contains("无效的计件码：P10-9"));
        for (String code : new String[]{"P10-1", "P10-2"}) {
            scan(a, code);
            waitUntil(() -> shownDialogs().contains("产品：X10 | 跑鞋10，黑/40"));
            // This dialog confirms with its own button id, dialogConfirm.
            dialogWith("工序：裁断").findViewById(R.id.dialogConfirm).performClick();
            waitUntil(() -> tip().contains("工序：裁断 已完成！"));
        }
        assertEquals(2, records().size());
        // Both records carry the machine's name in mname.
        assertEquals("二号机", records().get(0).get("mname"));
        a.findViewById(R.id.tv_cart).performClick();
        waitUntil(() -> shownDialogs().contains("共2条"));
        settle();
        SignListActivity list = Robolectric.buildActivity(SignListActivity.class).setup().get(); // the machine's records
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        layout(rv);
        for (int i = 0; i < 2; i++) assertTrue(texts(rv.findViewHolderForAdapterPosition(i).itemView).contains("客户：百货丁\n"));
    }

    /**
     * The machine record list edits a record's pair count, with the sums following, and cancels a
     * record together with the later process of its ticket.
     */
    @Test
    public void machineRecordListEditsAndCancels() throws Exception {
        String cmp = logInAsNewOwner("计件十一厂", "13270000002");
        machine(cmp, "M03", "三号机");
        plan("11");
        // All three counts are booked to this one sign-in, so all of them are listed below.
        String msid = signIn("M03");
        countAt("P11-1", msid); // 裁断 10 pairs at 0.5
        countAt("P11-1", msid); // 针车 10 pairs at 1.2
        countAt("P11-2", msid); // 裁断 6 pairs at 0.5
        SignListActivity a = Robolectric.buildActivity(SignListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        TextView units = a.findViewById(R.id.tv_sum_unit), price = a.findViewById(R.id.tv_sum_price);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("共3件=26双", units.getText().toString());
        // 5 + 12 + 3 = 20.00 over 10 + 10 + 6 = 26 pairs.
        assertEquals("合计：￥20.00", price.getText().toString());
        layout(rv);
        // Row 0 is the newest record, P11-2 裁断.
        View newest = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(newest).contains("计件码：P11-2"));
        newest.findViewById(R.id.edit_button).performClick();
        Dialog edit = shown(R.id.et_count3);
        ((TextView) edit.findViewById(R.id.et_count3)).setText(""); // a cleared count, then +
        edit.findViewById(R.id.dec_press3).performClick();
        // From an empty field the button with id dec_press3 gives 1.
        assertEquals("1", ((TextView) edit.findViewById(R.id.tv_sum_unit)).getText().toString());
        ((TextView) edit.findViewById(R.id.et_count3)).setText("0");
        // At 0 the button with id dec3 refuses to go lower and only shows a toast.
        edit.findViewById(R.id.dec3).performClick();
        assertEquals("数量不可小于0！", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.et_count3)).setText("4");
        edit.findViewById(R.id.ok).performClick();
        // P11-2 goes from 6 to 4 pairs: 20.00 - 2 × 0.5 = 19.00.
        waitUntil(() -> "编辑成功！".equals(ShadowToast.getTextOfLatestToast()) && "合计：￥19.00".equals(price.getText().toString())); // 6 -> 4 pairs
        // 26 - 2 = 24 pairs.
        assertEquals("共3件=24双", units.getText().toString());
        layout(rv);
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.edit_button).performClick(); // opened and closed on the last row
        shown(R.id.et_count3).dismiss();
        // Row 2 is the oldest record, P11-1 裁断.
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete_button).performClick(); // P11-1 裁断: 针车 was counted after it
        dialogWith("取消记录后不可恢复").findViewById(R.id.tv_ensure).performClick();
        waitUntil(() -> shown(R.id.cancel) != null); // the screen asks to cancel the later process too
        shown(R.id.cancel).findViewById(R.id.ok).performClick();
        // Cancelling P11-1's 裁断 also removed its 针车, so only the edited P11-2 remains.
        waitUntil(() -> "取消成功！".equals(ShadowToast.getTextOfLatestToast()) && rv.getAdapter().getItemCount() == 1);
        assertEquals(1, records().size());
        layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_button).performClick(); // the list is now one row long
        assertEquals("4", ((TextView) shown(R.id.et_count3).findViewById(R.id.tv_sum_unit)).getText().toString()); // P11-2, edited to 4
    }
}
