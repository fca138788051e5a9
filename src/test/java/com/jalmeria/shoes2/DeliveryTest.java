/*
 * Robolectric tests that drive the delivery, logistics-company, JuShuiTan, scan-ship and printing
 * screens against the app's server. Most tests log in as a fresh owner and build customers,
 * products, orders and deliveries through form posts (order and deliver). They then open
 * activities, click views and type into them, and assert on toasts, view texts, started intents
 * and loaded URLs. The Bluetooth tests share one order of calls: pairedPrinter before the print
 * screen opens, then printed to choose the device and read the bytes written to its socket. Rows
 * of a RecyclerView are read only after laidOut has run since the adapter last changed.
 */
package com.jalmeria.shoes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Bluetooth.BluetoothActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverOfOrderActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.DeliverActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.DeliverDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintOrderActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Transport.TransportAddActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Transport.TransportListActivity;
import com.jalmeria.shoes2.printer.PrinterConnection;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Deliveries, logistics companies, JuShuiTan WMS and printing. */
public class DeliveryTest extends StandInTest {
    /**
     * Counter behind owner's phone numbers, so each login within a run registers a different
     * owner; the first call gives "13090000001".
     */
    private static int phone;

    @Before
    public void quietPlayers() {
        // Any data source the app hands to a MediaPlayer gets a known duration of 100 ms and no
        // preparation delay, so playing a sound does not fail under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Empties the static printer slots so a connection made by an earlier test cannot be found
        // in slot 0, which printed and answersTscStatus read.
        java.util.Arrays.fill(PrinterConnection.getConnections(), null);
    }

    private static void owner() throws Exception {
        // The number is "1309" plus the counter padded to seven digits, e.g. 1309 and 0000012 for
        // the twelfth login.
        logInAsNewOwner("发货鞋厂", String.format("1309%07d", ++phone));
    }

    /** A customer, a warehouse and an order of two products (24 pairs at 10, 12 pairs at 20; 12 pairs a piece); returns the order id. */
    static String order(String number) throws Exception {
        // The returned customer id goes into the order form; the customer name 张三 is what the list
        // screens later show.
        String cid = add("mobile/customer/addCustomer", Map.of("cname", "张三", "cnumber", "C001", "contacts", "[]"));
        add("emp/product/addWareD", Map.of("name", "成品仓", "directory", "[]", "wauth", "0", "negative", "1", "remark", ""));
        StringBuilder lines = new StringBuilder();
        for (String[] p : new String[][]{{"A001", "男鞋", "24", "10"}, {"B002", "女鞋", "12", "20"}}) {
            // One spec per product whose scan code is the product number plus "-40" (A001-40,
            // B002-40), the codes the scan tests enter later.
            String specs = "[{\"id\":\"" + p[0] + "\",\"color\":\"黑\",\"size\":\"40\",\"code\":\"" + p[0] + "-40\",\"price\":\"" + p[3] + "\",\"unit\":\"12\"}]";
            String pid = add("mobile/product/addProduct", Map.of("number", p[0], "name", p[1], "price", p[3], "unit", "12", "specs", specs, "img", "[]"));
            // Each order line carries its pair count in "unit" and its price, joined by commas
            // after the first; the total is 24×10 + 12×20 = 480, the 480.00 several tests expect.
            lines.append(lines.length() > 0 ? "," : "").append("{\"pid\":\"").append(pid).append("\",\"spid\":\"").append(p[0]).append("\",\"unit\":").append(p[2]).append(",\"price\":\"").append(p[3]).append("\",\"remark\":\"\"}");
        }
        // Fourteen fields are more than Map.of takes, so a HashMap gets nine here and the other
        // five from putAll; the date is today at 10:00:00, which the printed sheet must repeat.
        Map<String, String> f = new HashMap<>(Map.of("emp", "", "number", number, "cid", cid, "contact", "", "payed", "0", "state", "1", "date", java.time.LocalDate.now() + " 10:00:00", "detail", "[" + lines + "]", "type", "1"));
        f.putAll(Map.of("accountid", "", "expect", "", "remark", "", "pay", "", "free", ""));
        return add("mobile/order/addOrder", f);
    }

    private static void click(Activity a, int id) {
        // Idling the main looper runs work the click posted, such as toasts and activity starts,
        // before the caller asserts.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <V extends View> V laidOut(View root, int id) {
        // A RecyclerView creates row views only when measured and laid out, so this forces a
        // 480×800 layout; call it again after the adapter changes, or getChildAt returns stale or
        // missing rows.
        V rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static String text(View root, int id) {
        // Works for EditText fields too, since they are TextViews; any other view type fails the
        // cast.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static OrderDetailActivity orderDetail(String oid) {
        // The order id travels in the "order_id" extra; settle runs after setup so the detail's
        // loaded data is in place.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("order_id", oid)).setup().get();
        settle();
        return detail;
    }

    /** From the order detail: the deliver screen lists the lines left to send; a send without pairs is refused, a send of one line leaves the other. */
    @Test
    public void orderIsDeliveredLineByLineFromTheOrderDetail() throws Exception {
        owner();
        String oid = order("DD001");
        OrderDetailActivity detail = orderDetail(oid);
        click(detail, R.id.fahuo);
        AddDeliverOfOrderActivity send = follow(detail, AddDeliverOfOrderActivity.class);
        RecyclerView rv = send.findViewById(R.id.rv_list);
        // Both lines of the new order are still unsent.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Saving with no quantity typed must be refused with a toast.
        click(send, R.id.title_right_btn);
        assertEquals("请输入发货数量！", ShadowToast.getTextOfLatestToast());
        // Lays out the list so row 0 exists before its field is typed into.
        laidOut(send.getWindow().getDecorView(), R.id.rv_list);
        ((EditText) rv.getChildAt(0).findViewById(R.id.add_product_deliver_send_amount_edit)).setText("2");
        // The amount field counts pieces of 12, so 2 sends all 24 pairs of the first line and that
        // line leaves the list.
        click(send, R.id.title_right_btn);
        waitUntil(() -> "发货成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The remaining line has been rebound into row 0, so layout runs again before typing its
        // one piece.
        laidOut(send.getWindow().getDecorView(), R.id.rv_list);
        ((EditText) rv.getChildAt(0).findViewById(R.id.add_product_deliver_send_amount_edit)).setText("1");
        click(send, R.id.title_right_btn);
        // Sending the last line closes the screen.
        waitUntil(send::isFinishing);
        assertEquals("已无待发货产品！", ShadowToast.getTextOfLatestToast());
        // A freshly opened detail shows what the server stored: 2 pieces, 24 pairs sent on the
        // first line.
        RecyclerView lines = laidOut(orderDetail(oid).getWindow().getDecorView(), R.id.rv_productList);
        assertEquals("已发2件(共24双)", text(lines.getChildAt(0), R.id.sold));
    }

    /** With pieces and loose pairs shown, a pair typed before the pieces still keeps the line to what is left: of 24 pairs (2 pieces), 2 pieces and 1 pair become 2 and 0. */
    @Test
    public void orderDeliveryKeepsPiecesAndPairsToWhatIsLeft() throws Exception {
        owner();
        // Stored before the detail opens, so the screens read it when they are created.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("company_unit", 2);
        OrderDetailActivity detail = orderDetail(order("DD002"));
        click(detail, R.id.fahuo);
        AddDeliverOfOrderActivity send = follow(detail, AddDeliverOfOrderActivity.class);
        RecyclerView rv = send.findViewById(R.id.rv_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        laidOut(send.getWindow().getDecorView(), R.id.rv_list);
        View line = rv.getChildAt(0);
        ((EditText) line.findViewById(R.id.add_product_deliver_send_part_edit)).setText("1");
        ((EditText) line.findViewById(R.id.add_product_deliver_send_amount_edit)).setText("2");
        // Pairs 1 then pieces 2 would be 2×12 + 1 = 25 of the 24 left, so the pairs field falls to
        // 0 and the sum shows 24; the three texts are joined into one string for one comparison.
        assertEquals("2 0 =24双", text(line, R.id.add_product_deliver_send_amount_edit) + " " + text(line, R.id.add_product_deliver_send_part_edit) + " " + text(line, R.id.add_product_deliver_item_sum_text));
    }

    /** One delivery of the order's lines (pairs per line, in order) from the first warehouse, as the deliver screen posts it. */
    @SuppressWarnings("unchecked")
    static String deliver(String oid, String remark, int... units) throws Exception {
        // Lines still to send, in order, each with its odid, its stock entries per warehouse and
        // the customer id.
        java.util.List<Map<String, Object>> left = (java.util.List<Map<String, Object>>) post("mobile/order/send/getNeedSendOrderDetail", token(), Map.of("oid", oid)).get("data");
        StringBuilder d = new StringBuilder();
        // units[i] is matched to left.get(i), so more units than lines left fails with an index
        // error.
        for (int i = 0; i < units.length; i++) {
            // The warehouse of the first stock entry of each line.
            Object wid = ((java.util.List<Map<String, Object>>) left.get(i).get("stock")).get(0).get("wid");
            // The parsed odid arrives as a Double; longValue keeps the trailing ".0" out of the
            // JSON.
            d.append(i > 0 ? "," : "").append("{\"odid\":\"").append(((Double) left.get(i).get("odid")).longValue()).append("\",\"wid\":\"").append(wid).append("\",\"sendUnit\":").append(units[i]).append("}");
        }
        // The customer comes from the first line, the date is today at 11:00:00, and the server's
        // data field is returned as the delivery result.
        return (String) post("mobile/order/send/addOrderSend", token(), Map.of("cid", String.valueOf(left.get(0).get("cid")), "date", java.time.LocalDate.now() + " 11:00:00",
                "remark", remark, "detail", "[" + d + "]", "stock", "0", "wid", "")).get("data");
    }

    /** The delivery list shows each delivery with its pairs and the sums and filters them by completion; its detail edits and cancels a line's pairs and prints the delivery. */
    @Test
    public void deliveriesAreListedAndTheirLinesEditedCancelledAndPrinted() throws Exception {
        owner();
        String oid = order("DD002");
        // 24 pairs send the whole first line, so the next call's only line left is the 12 pairs of
        // B002.
        deliver(oid, "", 24);
        deliver(oid, "加急", 12); // the line left
        DeliverActivity list = Robolectric.buildActivity(DeliverActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Both deliveries together: 24×10 + 12×20 = 480.
        assertEquals("总金额：￥480.00", text(list, R.id.tv_sumPrice));
        // 24 + 12 = 36 pairs, which is 3 pieces of 12 and 0 loose pairs; startsWith lets more text
        // follow.
        assertTrue(text(list, R.id.tv_sumUnit), text(list, R.id.tv_sumUnit).startsWith("总发货数量36双（3件0双）"));
        laidOut(list.getWindow().getDecorView(), R.id.rv_list);
        assertEquals("张三", text(rv.getChildAt(0), R.id.cid));
        rv.getChildAt(0).performClick();
        DeliverDetailActivity detail = follow(list, DeliverDetailActivity.class);
        // The remark shows that row 0 is the second delivery, so the list puts the later one
        // first.
        assertEquals("加急", text(detail, R.id.tv_remark));
        RecyclerView lines = detail.findViewById(R.id.rv_list);
        waitUntil(() -> lines.getAdapter().getItemCount() == 1);
        for (int[] step : new int[][]{{R.id.id_7f0900af, 6}, {R.id.id_7f0900a1, 2}}) { // edit to 6 pairs, then cancel 2 of them
            laidOut(detail.getWindow().getDecorView(), R.id.rv_list);
            // Row 0 is laid out again on each step, because the previous step's success rebinds
            // it.
            lines.getChildAt(0).findViewById(step[0]).performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edit_pair)).setText(""); // an emptied field, then its plus
            // Pressing plus on an emptied field must not break the dialog before the real values
            // are typed.
            dialog.findViewById(R.id.add1).performClick();
            ((EditText) dialog.findViewById(R.id.edit_pair)).setText("0");
            ((EditText) dialog.findViewById(R.id.edit_remainder)).setText(String.valueOf(step[1]));
            dialog.findViewById(R.id.sure).performClick();
            // Waits for the server's answer, whose toast ends in 成功！.
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().endsWith("成功！"));
            // Cleared so the next step waits for its own toast, not the one just shown.
            ShadowToast.reset();
        }
        settle();
        laidOut(detail.getWindow().getDecorView(), R.id.rv_list);
        // Edited to 6 pairs, then 2 cancelled: 6 − 2 = 4 pairs remain on the line.
        assertTrue(text(lines.getChildAt(0), R.id.tv_sended), text(lines.getChildAt(0), R.id.tv_sended).endsWith("=4双"));
        click(detail, R.id.print);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        // The print screen is started only after the save in the dialog is handled, so the test
        // waits for the started intent.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        PrintActivity print = follow(detail, PrintActivity.class);
        String url = shadowOf((WebView) print.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.apiUrl() + "emp/print/printOrderSend?id="));
        // The URL ends with the list of columns the print page gets.
        assertTrue(url, url.endsWith("&columns=pname,pnumber,pspec,color,size,amount,unit,price,sumPrice,wname,oremark"));
        click(list, R.id.tv_stockOut); // 已完成: none of them left stock yet
        DeliveryTest.<RecyclerView>laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.id_7f09039c).getChildAt(2).performClick();
        // With no delivery matching the filter, the empty view appears.
        waitUntil(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("", text(list, R.id.tv_sumPrice)); // no total left from the listed deliveries
    }

    /** A logistics company is refused without a name, added twice with the area picker, listed, and edited from the list. */
    @Test
    public void logisticsCompaniesAreAddedListedAndEdited() throws Exception {
        owner();
        TransportAddActivity add = Robolectric.buildActivity(TransportAddActivity.class).setup().get(); // add mode: no "isEdit"
        // The form is still empty, so the save is refused.
        click(add, R.id.add);
        assertEquals("货运名称不能为空！", ShadowToast.getTextOfLatestToast());
        for (String name : new String[]{"顺丰物流", "德邦物流"}) {
            ((EditText) add.findViewById(R.id.et_name)).setText(name);
            ((EditText) add.findViewById(R.id.et_phone)).setText("0574-1234");
            click(add, R.id.tv_district);
            // Confirms whatever the area picker opens on, which the edit screen later shows as
            // 浙江省-宁波市-慈溪市.
            byText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定").performClick();
            ((EditText) add.findViewById(R.id.et_address)).setText("开发区1号");
            click(add, R.id.add);
            waitUntil(() -> "新增成功！".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            // A successful add clears the name, leaving the screen ready for the second company.
            assertEquals("", text(add, R.id.et_name));
        }
        TransportListActivity list = Robolectric.buildActivity(TransportListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        laidOut(list.getWindow().getDecorView(), R.id.rv_list);
        // The company added last is listed first.
        assertEquals("德邦物流", text(rv.getChildAt(0), R.id.name));
        ((View) rv.getChildAt(0).findViewById(R.id.name).getParent()).performClick(); // the row inside the swipe-menu frame
        TransportAddActivity edit = follow(list, TransportAddActivity.class);
        assertEquals("浙江省-宁波市-慈溪市", text(edit, R.id.tv_district));
        ((EditText) edit.findViewById(R.id.et_name)).setText("德邦快运");
        click(edit, R.id.add);
        waitUntil(edit::isFinishing);
        assertEquals("编辑成功！", ShadowToast.getTextOfLatestToast());
        // Hands the list a result with code 1 for the edit intent, which makes it load the
        // companies again.
        shadowOf(list).receiveResult(edit.getIntent(), 1, new Intent());
        waitUntil(() -> "德邦快运".equals(text(DeliveryTest.<RecyclerView>laidOut(list.getWindow().getDecorView(), R.id.rv_list).getChildAt(0), R.id.name)));
    }

    private static View byText(View root, String text) {
        // contentEquals compares with any CharSequence, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        // Depth-first, in child order; the first match wins, and null means no view has exactly
        // this text.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = byText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** From the order detail with Bluetooth chosen: the device chooser lists the paired printer, and the order sheet's text reaches its socket. */
    @Test
    public void orderSheetIsPrintedOnThePairedBluetoothPrinter() throws Exception {
        owner();
        String oid = order("DD003");
        // Must run before the print screen opens, so its device chooser finds the bonded printer.
        pairedPrinter();
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("width", 406); // 58 mm paper, as chosen before
        OrderDetailActivity detail = orderDetail(oid);
        printByBluetooth(detail);
        PrintOrderActivity print = follow(detail, PrintOrderActivity.class);
        // The bytes are gathered until the total line 总费用 has arrived.
        String sheet = printed(print, R.id.btn, "总费用");
        // The sheet carries the order number, the 480.00 total and the order date set in order().
        assertTrue(sheet, sheet.contains("订货编号：DD003") && sheet.contains("总费用：￥480.00") && sheet.contains("订货时间：" + java.time.LocalDate.now() + " 10:00:00"));
        click(print, R.id.tv_paper); // A4 picked on a screen opened on 58 mm paper: the order page loads
        DeliveryTest.<RecyclerView>laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.rv_sort).getChildAt(0).performClick();
        assertTrue(shadowOf((WebView) print.findViewById(R.id.web_view)).getLastLoadedUrl().contains("emp/print/printOrder?id=" + oid));
        click(print, R.id.btn); // the page goes to the system print service (none here, which it logs)
        // The system print call logs under PrintManager when no print service is there; the log is
        // the sign the button reached it.
        waitUntil(() -> !ShadowLog.getLogsForTag("PrintManager").isEmpty());
    }

    /** A TSC label printer reads neither the ESC nor the CPCL order sheet: the print button asks for the right printer instead of sending it. */
    @Test
    public void orderSheetIsNotSentToATscLabelPrinter() throws Exception {
        owner();
        String oid = order("DD005");
        pairedPrinter();
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("width", 406);
        OrderDetailActivity detail = orderDetail(oid);
        printByBluetooth(detail);
        PrintOrderActivity print = follow(detail, PrintOrderActivity.class);
        // Started before the printer is chosen, so the thread is already polling when the
        // connection appears.
        answersTscStatus();
        printed(print, R.id.btn, ""); // chooses and connects the printer, then taps 打印
        // The TSC answer makes the print button refuse with this toast instead of writing the
        // sheet.
        waitUntil(() -> "请选择正确的打印机指令".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The paired printer answers as a TSC label printer: not the ESC/POS status query that connecting sends first, but the TSC one (ESC ! ?) after it. */
    private static void answersTscStatus() {
        // A background thread plays the printer: it waits for slot 0's connection, then for the
        // app's queries, then answers.
        Thread printer = new Thread(() -> {
            try {
                // The socket is a private field of the connection, so it is read by reflection.
                Field socket = PrinterConnection.Connection.class.getDeclaredField("socket");
                socket.setAccessible(true);
                PrinterConnection c;
                while ((c = PrinterConnection.getConnections()[0]) == null || c.connection == null) Thread.sleep(10);
                org.robolectric.shadows.ShadowBluetoothSocket s = shadowOf((BluetoothSocket) socket.get(c.connection));
                while (s.getOutputStreamSink().available() < 6) Thread.sleep(10); // both queries sent, three bytes each
                // A single zero byte is the only reply, sent once both queries are in the sink.
                s.getInputStreamFeeder().write(0);
            } catch (Exception e) {
                // A failure ends only this thread; the test then times out waiting for its toast.
                throw new RuntimeException(e);
            }
        });
        // A daemon thread cannot keep the process alive if the test ends first.
        printer.setDaemon(true);
        printer.start();
    }

    /** An order line of 100 pairs at 1234.56: the order sheet shows the line and the order total to the cent. */
    @Test
    public void orderSheetTotalsKeepTheCents() throws Exception {
        // Builds its own one-line order instead of using order(), so the line total is 100 ×
        // 1234.56 = 123,456.00.
        owner();
        String cid = add("mobile/customer/addCustomer", Map.of("cname", "张三", "cnumber", "C001", "contacts", "[]"));
        String specs = "[{\"id\":\"A001\",\"color\":\"黑\",\"size\":\"40\",\"code\":\"A001-40\",\"price\":\"1234.56\",\"unit\":\"12\"}]";
        String pid = add("mobile/product/addProduct", Map.of("number", "A001", "name", "男鞋", "price", "1234.56", "unit", "12", "specs", specs, "img", "[]"));
        Map<String, String> f = new HashMap<>(Map.of("emp", "", "number", "DD004", "cid", cid, "contact", "", "payed", "0", "state", "1", "date", java.time.LocalDate.now() + " 10:00:00",
                "detail", "[{\"pid\":\"" + pid + "\",\"spid\":\"A001\",\"unit\":100,\"price\":\"1234.56\",\"remark\":\"\"}]", "type", "1"));
        f.putAll(Map.of("accountid", "", "expect", "", "remark", "", "pay", "", "free", ""));
        String oid = add("mobile/order/addOrder", f);
        // No printer is paired here; the test reads only the sheet shown on screen.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("width", 406);
        OrderDetailActivity detail = orderDetail(oid);
        printByBluetooth(detail);
        PrintOrderActivity print = follow(detail, PrintOrderActivity.class);
        // The total keeps two decimals and groups thousands with commas.
        assertEquals("总费用：￥123,456.00", text(print, R.id.totalPrice2));
        assertEquals("123,456.00", text(DeliveryTest.<RecyclerView>laidOut(print.getWindow().getDecorView(), R.id.orderList2).getChildAt(0), R.id.item_sell_print_good_total));
    }

    /** The print footers cannot be read (the network is gone): the print screen still sets up its paper chooser. */
    @Test
    public void orderSheetPaperChooserOpensWhenTheFootersFail() throws Exception {
        owner();
        OrderDetailActivity detail = orderDetail(order("DD006"));
        printByBluetooth(detail);
        com.jalmeria.shoes2.A25175Http.HttpCore.init("http://127.0.0.1:1/shoes/", false); // nothing listens there
        // The model keeps a static instance bound to the old address; clearing it makes the next
        // use build one on the dead address.
        Field model = com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel.class.getDeclaredField("instance");
        model.setAccessible(true);
        model.set(null, null); // made again on the dead address
        // Toast count before the print screen opens, so the failure toast can be told apart from
        // earlier ones.
        int toasts = ShadowToast.shownToastCount();
        PrintOrderActivity print = follow(detail, PrintOrderActivity.class);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts); // the failure is shown
        click(print, R.id.tv_paper);
        // The paper popup still opens after the footer request failed.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** On the order detail: Bluetooth picked as the print type, then 打印, which opens the print screen. */
    private static void printByBluetooth(OrderDetailActivity detail) {
        // Opens the print-type menu on the order detail.
        click(detail, R.id.tv_type);
        android.widget.PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener directly with the chosen item instead of clicking through the
        // menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.id_7f090170));
        // Opens the print screen, which starts the device chooser.
        click(detail, R.id.tv_print);
    }

    /** A paired printer: the chooser the print screen opened lists it; once chosen and connected, the print button's bytes are read from its socket (GBK text). */
    private static String printed(Activity print, int button, String last) throws Exception {
        // The chooser the print screen started when it opened.
        BluetoothActivity chooser = follow(print, BluetoothActivity.class);
        RecyclerView bonded = laidOut(chooser.getWindow().getDecorView(), R.id.recyclerview_bond);
        // Row 0 is the only bonded device pairedPrinter set.
        bonded.getChildAt(0).performClick();
        assertTrue(chooser.isFinishing());
        Intent chosen = shadowOf(chooser).getResultIntent();
        // The chooser returns the address set in pairedPrinter.
        assertEquals("00:11:22:33:44:55", chosen.getStringExtra("SelectedBDAddress"));
        // The chooser's result is fed back to the print screen with request code 0, which starts
        // the connection.
        shadowOf(print).receiveResult(chooser.getIntent(), 0, chosen);
        // Connecting runs in the background; the 已连接 toast marks it done.
        waitUntil(() -> "已连接".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        click(print, button);
        Field socket = PrinterConnection.Connection.class.getDeclaredField("socket");
        socket.setAccessible(true);
        // The output sink holds the bytes the app wrote to the printer socket.
        InputStream sink = shadowOf((BluetoothSocket) socket.get(PrinterConnection.getConnections()[0].connection)).getOutputStreamSink();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Each poll drains what is available into one buffer and decodes the whole buffer as GBK,
        // since a two-byte character can be split between polls; an empty last matches on the
        // first poll, without waiting for any bytes.
        waitUntil(() -> {
            try {
                while (sink.available() > 0) printed.write(sink.read());
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            return new String(printed.toByteArray(), Charset.forName("GBK")).contains(last);
        });
        return new String(printed.toByteArray(), Charset.forName("GBK"));
    }

    private static void pairedPrinter() {
        // Without these permissions the chooser cannot list bonded devices.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("票据打印机");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The printer is the only bonded device, so it is row 0 in the chooser.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(printer));
    }

    /** From the product detail: the product's label (number and name) is printed on the paired printer. */
    @Test
    public void productLabelIsPrintedOnThePairedBluetoothPrinter() throws Exception {
        owner();
        // The year field is what the label must print as 年度：2024.
        String pid = add("mobile/product/addProduct", Map.of("number", "C003", "name", "童鞋", "price", "30", "unit", "12", "year", "2024",
                "specs", "[{\"id\":\"C003\",\"color\":\"红\",\"size\":\"30\",\"price\":\"30\",\"unit\":\"12\"}]", "img", "[]"));
        pairedPrinter();
        Activity product = Robolectric.buildActivity(com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductDetailActivity2.class,
                new Intent().putExtra("product_id", pid)).setup().get();
        settle();
        click(product, R.id.tv_print);
        Activity print = follow(product, com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintProductActivity.class);
        // The gathering stops once the product name has been printed.
        String label = printed(print, R.id.btn, "童鞋");
        assertTrue(label, label.contains("年度：2024") && label.contains("C003"));
    }

    /** Types a code and presses Enter, as a scanner keyboard does. */
    private static void enterCode(Activity a, String code) {
        EditText et = a.findViewById(R.id.et_code);
        et.setText(code);
        // A key-up of Enter is what submits the code, as a scanner sending Enter would.
        et.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        // Idles the main looper so the submit's work, such as its toast, has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** JuShuiTan other scan-in and scan-out: a code is required, an unknown code is refused, known codes are recorded; the WMS delivery list opens a delivery and its search bar finds one by customer and by remark. */
    @Test
    public void juShuiTanScansInAndOutAndListsDeliveries() throws Exception {
        owner();
        // Both lines in one delivery: 24 + 12 pairs, 480.00 in all.
        deliver(order("DD004"), "常规", 24, 12);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The same steps run on the scan-in and the scan-out screen.
        for (Class<? extends Activity> type : java.util.List.of(com.jalmeria.shoes2.A25175Activity.Employee.Stock.JuShuiTanInActivity.class,
                com.jalmeria.shoes2.A25175Activity.Employee.Stock.JuShuiTanOutActivity.class)) {
            Activity scan = Robolectric.buildActivity(type).setup().get();
            settle();
            scan.onRequestPermissionsResult(200, new String[0], new int[0]); // an interrupted camera request counts as refused
            assertEquals("未获得相机权限！", ShadowToast.getTextOfLatestToast());
            // An empty code is refused before any request.
            enterCode(scan, "");
            assertEquals("请输入二维码序号！", ShadowToast.getTextOfLatestToast());
            enterCode(scan, "X999");
            settle();
            // The server's answer for an unknown code is shown with its code in brackets.
            assertEquals("二维码不存在：X999[code:0]", ShadowToast.getTextOfLatestToast());
            // The two codes from order()'s specs, each recorded once.
            enterCode(scan, "A001-40");
            settle();
            enterCode(scan, "B002-40");
            settle();
            click(scan, R.id.tv_record);
            // The record dialog counts the two scans.
            assertTrue(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "共2条") != null);
        }
        // The WMS list shows the one delivery made above, with its 480.00 total.
        Activity wms = Robolectric.buildActivity(com.jalmeria.shoes2.A25175Activity.Employee.Stock.JuShuiTanDeliverActivity.class).setup().get();
        RecyclerView rv = wms.findViewById(R.id.rv_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("总金额：￥480.00", text(wms, R.id.tv_sumPrice));
        DeliveryTest.<RecyclerView>laidOut(wms.getWindow().getDecorView(), R.id.rv_list).getChildAt(0).performClick();
        DeliverDetailActivity detail = follow(wms, DeliverDetailActivity.class);
        RecyclerView lines = detail.findViewById(R.id.rv_list);
        // The opened delivery has both order lines.
        waitUntil(() -> lines.getAdapter().getItemCount() == 2);
        String oid = order("DD008"); // a second customer, renamed 李四, with a delivery of its own remark
        // order() adds another customer with the same name, so this one is renamed to tell the two
        // deliveries apart.
        Object cid = ((java.util.List<Map<String, Object>>) post("mobile/order/send/getNeedSendOrderDetail", token(), Map.of("oid", oid)).get("data")).get(0).get("cid");
        post("mobile/customer/editCustomer", token(), Map.of("id", String.valueOf(cid), "cname", "李四"));
        deliver(oid, "加急", 24);
        // A search with an empty box lists both deliveries.
        click(wms, R.id.tv_search);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        for (String[] search : new String[][]{{"客户", "李四", "李四", "加急"}, {"备注", "常规", "张三", "常规"}}) { // type, text, then the customer and remark of the one delivery listed
            click(wms, R.id.tv_search_type);
            // The search-type popup; every row whose texts include the wanted type is clicked.
            RecyclerView types = laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.id_7f0904ad);
            for (int i = 0; i < types.getChildCount(); i++) if (byText(types.getChildAt(i), search[0]) != null) types.getChildAt(i).performClick();
            ((EditText) wms.findViewById(R.id.et_search)).setText(search[1]);
            click(wms, R.id.tv_search);
            // Exactly one delivery must match, showing the expected customer and remark.
            waitUntil(() -> rv.getAdapter().getItemCount() == 1
                    && search[2].equals(text(DeliveryTest.<RecyclerView>laidOut(wms.getWindow().getDecorView(), R.id.rv_list).getChildAt(0), R.id.cid))
                    && search[3].equals(text(rv.getChildAt(0), R.id.remark)));
        }
    }

    /** Whether a tip dialog (BaseActivity.showTip) shows this text. */
    private static boolean tipShown(String tip) {
        // Tips stay among the shown dialogs, so a tip shown earlier still matches until
        // ShadowDialog is reset.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs without a tip text view are skipped.
            TextView t = d.findViewById(R.id.tip_text);
            if (t != null && tip.equals(t.getText().toString())) return true;
        }
        return false;
    }

    /** The to-ship list shows the customer with lines left to send; scan-ship lists only the unsent line, needs a code and ships a scanned one. */
    @Test
    public void toShipListOpensScanShipForTheCustomer() throws Exception {
        owner();
        deliver(order("DD005"), "", 24); // the first line is sent in full
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        com.jalmeria.shoes2.A25175Activity.Employee.Scan.DaiFahuoListActivity list =
                Robolectric.buildActivity(com.jalmeria.shoes2.A25175Activity.Employee.Scan.DaiFahuoListActivity.class).setup().get();
        RecyclerView customers = list.findViewById(R.id.rv_order_list);
        // The adapter may be null until the first load; one customer still has lines to send.
        waitUntil(() -> customers.getAdapter() != null && customers.getAdapter().getItemCount() == 1);
        // The unsent B002 line: 1 piece of 12 pairs.
        assertEquals("1件=12双", text(DeliveryTest.<RecyclerView>laidOut(list.getWindow().getDecorView(), R.id.rv_order_list).getChildAt(0), R.id.tv_unsent));
        customers.getChildAt(0).performClick();
        com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanFahuoActivity scan = follow(list, com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanFahuoActivity.class);
        RecyclerView lines = scan.findViewById(R.id.rv_product_list);
        // Only the unsent line is listed on the scan-ship screen.
        waitUntil(() -> lines.getAdapter().getItemCount() == 1);
        enterCode(scan, "");
        assertEquals("请输入二维码序号！", ShadowToast.getTextOfLatestToast());
        // One scan ships one pair.
        enterCode(scan, "B002-40");
        waitUntil(() -> tipShown("出库成功！"));
        // 12 − 1 = 11 pairs left, which is 0 whole pieces of 12 and 11 pairs.
        waitUntil(() -> "还需发货0件=11双".equals(text(DeliveryTest.<RecyclerView>laidOut(scan.getWindow().getDecorView(), R.id.rv_product_list).getChildAt(0), R.id.tv_unit)));
        RecyclerView sends = Robolectric.buildActivity(DeliverActivity.class).setup().get().findViewById(R.id.rv_list);
        // Two deliveries: the one made by deliver() and the one the scan made.
        waitUntil(() -> sends.getAdapter().getItemCount() == 2); // the scan shipped as a delivery
        // 订货日期 and the 客户 search: 李四 ordered on 2021-06-15, 张三 today
        String li = add("mobile/customer/addCustomer", Map.of("cname", "李四", "cnumber", "C002", "contacts", "[]"));
        String pid = add("mobile/product/addProduct", Map.of("number", "C003", "name", "童鞋", "price", "30", "unit", "12", "img", "[]",
                "specs", "[{\"id\":\"C003\",\"color\":\"白\",\"size\":\"36\",\"code\":\"C003-36\",\"price\":\"30\",\"unit\":\"12\"}]"));
        // Dated in June 2021, so only this order falls in the range set below.
        Map<String, String> f = new HashMap<>(Map.of("emp", "", "number", "DD006", "cid", li, "contact", "", "payed", "0", "state", "1", "date", "2021-06-15 10:00:00",
                "detail", "[{\"pid\":\"" + pid + "\",\"spid\":\"C003\",\"unit\":12,\"price\":\"30\",\"remark\":\"\"}]", "type", "1"));
        f.putAll(Map.of("accountid", "", "expect", "", "remark", "", "pay", "", "free", ""));
        add("mobile/order/addOrder", f);
        // Names of the visible rows, comma-joined; empty when the list is hidden.
        java.util.function.Supplier<String> listed = () -> { // the customers the list shows
            RecyclerView rv = laidOut(list.getWindow().getDecorView(), R.id.rv_order_list);
            StringBuilder names = new StringBuilder();
            for (int i = 0; rv.getVisibility() == View.VISIBLE && i < rv.getChildCount(); i++) names.append(names.length() > 0 ? "," : "").append(text(rv.getChildAt(i), R.id.tv_cname));
            return names.toString();
        };
        click(list, R.id.tv_date);
        android.app.Dialog range = ShadowDialog.getLatestDialog();
        ((TextView) range.findViewById(R.id.tv_start_time)).setText("2021-06-01");
        ((TextView) range.findViewById(R.id.tv_end_time)).setText("2021-06-30");
        range.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> "李四".equals(listed.get()));
        click(list, R.id.tv_date);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reset).performClick(); // 重置: all dates again
        // Splitting an empty string gives one part, so two parts means two listed customers.
        waitUntil(() -> listed.get().split(",").length == 2);
        click(list, R.id.tv_search_type);
        DeliveryTest.<RecyclerView>laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.business_list).getChildAt(1).performClick(); // 客户
        EditText box = list.findViewById(R.id.et_search);
        box.setText("张三");
        // The search runs from the keyboard's search action, not from a button.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> "张三".equals(listed.get()));
    }

    /** From a delivery's detail, 扫码出库 in a chosen warehouse takes each scanned pair out for that delivery: the detail counts it, and once all are out the list files the delivery under 已完成. */
    @Test
    public void scanOutFromTheDeliveryDetailCountsForThatDelivery() throws Exception {
        // A fixed number, distinct from the 1309 numbers owner() makes.
        logInAsNewOwner("扫码出库鞋厂", "13730000001");
        // A delivery of 2 pairs of the first line, A001.
        deliver(order("DD007"), "", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DeliverActivity list = Robolectric.buildActivity(DeliverActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        DeliveryTest.<RecyclerView>laidOut(list.getWindow().getDecorView(), R.id.rv_list).getChildAt(0).performClick();
        // Built from the intent the list started, as a controller, so the detail can be paused and
        // resumed below.
        org.robolectric.android.controller.ActivityController<DeliverDetailActivity> detail =
                Robolectric.buildActivity(DeliverDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        for (String shown : new String[]{"已出库：0件=1双\n待出库：0件=1双", "已发：0件=2双"}) { // one pair scanned out on each visit
            // The scan button is shown only once the detail has loaded its data.
            waitUntil(() -> detail.get().findViewById(R.id.tv_scan).getVisibility() == View.VISIBLE);
            click(detail.get(), R.id.tv_scan);
            com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanFahuoActivity scan = follow(detail.get(), com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanFahuoActivity.class);
            settle();
            // The warehouse is picked before scanning, so the pair comes out of 成品仓.
            click(scan, R.id.tv_warehouse);
            pickWarehouse(1); // the wheel: 请选择仓库, then 成品仓
            assertEquals("成品仓", text(scan, R.id.tv_warehouse));
            enterCode(scan, "A001-40");
            waitUntil(() -> tipShown("出库成功！"));
            // ShadowDialog is reset so the next visit's tipShown cannot find this visit's tip.
            scan.finish();
            ShadowDialog.reset();
            // Pausing and resuming makes the detail show the new counts.
            detail.pause().resume();
            waitUntil(() -> shown.equals(text(DeliveryTest.<RecyclerView>laidOut(detail.get().getWindow().getDecorView(), R.id.rv_list).getChildAt(0), R.id.tv_sended)));
        }
        detail.get().findViewById(R.id.ck_stockOut).performClick(); // 只看待出库: the one line went out in full
        // With the only line out in full, the filter leaves nothing.
        waitUntil(() -> detail.get().findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        click(list, R.id.tv_stockOut);
        DeliveryTest.<RecyclerView>laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.id_7f09039c).getChildAt(2).performClick(); // 已完成
        // The list must show the delivery again, now with status 已完成.
        waitUntil(() -> list.findViewById(R.id.tv_empty).getVisibility() != View.VISIBLE
                && "已完成".equals(text(DeliveryTest.<RecyclerView>laidOut(list.getWindow().getDecorView(), R.id.rv_list).getChildAt(0), R.id.status)));
    }

    /** Printer settings list the stored print footers; the device chooser asks to switch Bluetooth on and says so when refused. */
    @Test
    public void printSettingsShowFootersAndChooserNeedsBluetoothOn() throws Exception {
        owner();
        // Two footers are stored, so the settings list must show two rows.
        post("mobile/system/setPrintFooter", token(), Map.of("id", "1", "footers", "[\"请当面点清\",\"概不赊账\"]"));
        Activity set = Robolectric.buildActivity(com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintSetActivity.class).setup().get();
        RecyclerView footers = set.findViewById(R.id.rv_list);
        waitUntil(() -> footers.getAdapter().getItemCount() == 2);
        // With Bluetooth off, the chooser asks the system to switch it on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BluetoothActivity chooser = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        Intent ask = shadowOf(chooser).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // A refusal of that request gives the 蓝牙没有开启 toast.
        shadowOf(chooser).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals("蓝牙没有开启", ShadowToast.getTextOfLatestToast());
        // A device without Bluetooth gets its own toast when the chooser opens.
        org.robolectric.shadows.ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        BluetoothActivity none = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        assertEquals("当前设备不支持蓝牙", ShadowToast.getTextOfLatestToast());
        none.findViewById(R.id.button).performClick();
        // On such a device the button shows no dialog.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
