/*
 * Opens report, record and list screens against the test server, taps print, and checks two things
 * for each print dialog: the caption of every column tag it offers, and the preselected columns
 * that reach the columns parameter of the print page address. The static print() helper taps and
 * reads the captions through the recursive tags() walk. It then confirms, takes the started page
 * intent and stores its parsed address in printed, so a test reads other query parameters from
 * printed only after its own print() call. Each test first calls owner() with its own phone, seeds
 * records through post() and add(), and only then builds the screens.
 */
package com.jalmeria.shoes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalmeria.shoes2.A25175Activity.Employee.Account.AccountReportActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerAccountActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialInDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.ReceiveOutDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.MeterListActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderReportActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockReportActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockSumActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Print dialogs list the columns of their bundled column file, and the preselected ones reach the print page's address. */
public class PrintColumnsTest extends StandInTest {
    /**
     * Static and never cleared, so between tests it still holds the previous print's address until
     * print() runs again.
     */
    private static Uri printed; // the print page address that print() saw last

    /** Signs a new owner in and saves the print footer once (the dialogs save it again before they print). */
    private static void owner(String phone) throws Exception {
        // Each test passes a different phone, so every test starts in a company of its own with no
        // records left by the others.
        logInAsNewOwner("某鞋厂", phone);
        // An empty JSON array of footers gives the print dialogs a saved footer setting to load.
        post("mobile/system/setPrintFooter", token(), Map.of("footers", "[]"));
    }

    /** Taps the screen's print button, checks the dialog's column captions, confirms, and returns the print page address. */
    private static String print(Activity screen, int printButton, int confirm, String captions) {
        screen.findViewById(printButton).performClick();
        // Runs the work queued on the main thread, so the dialog the click asked for is showing
        // before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = null; // the last dialog showing the confirm button (a loading dialog may come after it)
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(confirm) != null) dialog = d;
        // Captions join in view order, depth first, so the expected string fixes both the set and
        // the order of the tags.
        assertEquals(captions, String.join(",", tags(dialog.getWindow().getDecorView())));
        dialog.findViewById(confirm).performClick();
        // peekNextStartedActivity leaves the recorded intent in place, so getNextStartedActivity
        // below still returns it.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent page = shadowOf(screen).getNextStartedActivity();
        // Every print page is started with type 3 and carries its address in the oid extra.
        assertEquals(3, page.getIntExtra("type", 0));
        String url = page.getStringExtra("oid");
        // The address itself is the failure message, so a wrong prefix shows the whole URL.
        assertTrue(url, url.startsWith(server.apiUrl() + "emp/print/"));
        printed = Uri.parse(url);
        // For an address ending in "?pname=x&columns=pname,size&id=2" this returns "pname,size";
        // with no columns parameter nothing matches, the whole URL comes back and the caller's
        // assertEquals fails showing it.
        return url.replaceAll(".*[?&]columns=([^&]*).*", "$1");
    }

    /**
     * Collects the caption of each tag in every TagFlowLayout below v, depth first; a flow
     * layout's own children are not searched any deeper.
     */
    private static List<String> tags(View v) {
        List<String> names = new ArrayList<>();
        if (v instanceof TagFlowLayout) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Each tag is a ViewGroup whose first child is the TextView holding its caption.
                names.add(((TextView) ((ViewGroup) ((ViewGroup) v).getChildAt(i)).getChildAt(0)).getText().toString());
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) names.addAll(tags(((ViewGroup) v).getChildAt(i)));
        }
        return names;
    }

    @Test
    public void stockPrintsSendTheirPreselectedColumns() throws Exception {
        owner("13290000001");
        // add returns the new record's id, used below to put the warehouse into the inbound
        // detail.
        String wid = add("emp/product/addWareD", Map.of("name", "成品仓", "directory", "[]", "wauth", "0", "negative", "1", "remark", ""));
        String pid = add("mobile/product/addProduct", Map.of("number", "P500", "name", "板鞋", "price", "50", "img", "[]", "label", "[]", "unit", "12", "stockW", "{\"detail\":[]}",
                "specs", "[{\"id\":\"40\",\"color\":\"黑\",\"size\":\"40\",\"code\":\"P500-40\",\"price\":\"50\",\"unit\":\"12\"}]"));
        // An inbound record of 24 pairs gives the stock screens a product row to report.
        post("mobile/stock/addInboundRecord", token(), Map.of("date", "", "oper", "生产入库", "cid", "",
                "detail", "[{\"pid\":\"" + pid + "\",\"spid\":\"40\",\"wid\":\"" + wid + "\",\"amount\":24,\"price\":\"50\"}]"));
        StockReportActivity report = Robolectric.buildActivity(StockReportActivity.class).setup().get();
        StockTest.search(report, R.id.id_7f09039c, 1, "板鞋", R.id.search); // by name: the printout lists what the screen lists
        // The expected columns are the preselected subset of the thirteen captions offered.
        assertEquals("pname,pnumber,color,size,stock,odUnit,notSendUnit,sumPrice", print(report, R.id.print, R.id.confirm,
                "产品名称,仓库,货号,颜色,尺码,库存件数,库存,订单件数,订单数量,未发件数,未发数量,单价,金额"));
        // The search typed on the screen travels with the print address as well.
        assertEquals("板鞋", printed.getQueryParameter("pname"));
        StockSumActivity sum = Robolectric.buildActivity(StockSumActivity.class).setup().get();
        assertEquals("wname,pname,pnumber,color,size,price,in,inmoney,out,outmoney,edit,editmoney", print(sum, R.id.print, R.id.confirm,
                "仓库,产品名称,货号,颜色,尺码,单价,入库数量,入库金额,出库数量,出库金额,更改数量,更改金额"));
        StockDetailActivity records = Robolectric.buildActivity(StockDetailActivity.class).setup().get();
        StockTest.search(records, R.id.recyclerview2, 6, "张三", R.id.search); // by operator
        String captions = "日期,产品名称,订单号,货号,客户名称,颜色,仓库,尺码,单价,操作人,入库数量,入库金额,出库数量,出库金额,更改数量,更改金额";
        String[] perTab = {"inunit,insumprice", "outunit,outsumprice", "editunit,editsumprice"};
        for (int tab = 0; tab < 3; tab++) { // every tab starts from the shared columns plus its own two
            ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(tab);
            // Lets the newly shown tab load before its print button is tapped.
            settle();
            assertEquals("date,pname,pnumber,color,size,price," + perTab[tab], print(records, R.id.print, R.id.confirm, captions));
            assertEquals("张三", printed.getQueryParameter("ename"));
        }
    }

    @Test
    public void materialReceiptAndIssuePrintsSendTheirPreselectedColumns() throws Exception {
        owner("13290000002");
        post("material/ware/addWare", token(), Map.of("name", "辅料仓", "remark", "", "department", "1"));
        String lines = "[{\"mid\":\"1\",\"msid\":\"0\",\"amount\":\"4\",\"price\":\"2.50\",\"remark\":\"\"}]";
        // Map.of iterates in no fixed order, so either screen may run first; each creates its own
        // record and opens its own detail.
        Map<Class<? extends Activity>, String> paths = Map.of(MaterialInDetailActivity.class, "material/order/createInRecord",
                ReceiveOutDetailActivity.class, "material/order/createOutRecord");
        for (Map.Entry<Class<? extends Activity>, String> screen : paths.entrySet()) {
            String id = add(screen.getValue(), Map.of("number", "D001", "mwid", "1", "eid", "1", "remark", "", "date", "2024-05-06 08:00:00", "data", lines));
            Activity detail = Robolectric.buildActivity(screen.getKey(), new Intent().putExtra("order_id", id)).setup().get();
            settle();
            // The issue screen's column dialog confirms with a different button.
            int confirm = detail instanceof ReceiveOutDetailActivity ? R.id.tv_complete : R.id.confirm;
            // Both screens preselect the same seven columns and leave two of the nine captions
            // out.
            assertEquals("mname,mnumber,mspec1,mspec2,packing,amount,price", print(detail, R.id.tv_print, confirm,
                    "物料名称,物料编号,规格1,规格2,单位,数量,单价,金额,备注"));
        }
    }

    @Test
    public void receivablesStatementAndOrderReportPrintsSendTheirPreselectedColumns() throws Exception {
        owner("13290000003");
        post("emp/company/addCompanyAccount", token(), Map.of("name", "工商银行", "account", "6222", "isdefault", "1", "money", "0"));
        // A customer with an opening balance of 800, paid 300 below, so the receivables report has
        // one row.
        String cid = add("mobile/customer/addCustomer", Map.of("cname", "吴九鞋店", "cnumber", "C9", "beginBill", "800", "valid", "1"));
        post("mobile/payment/batchAddCustomerPayment", token(), Map.of("data", "[{\"cuid\":\"" + cid + "\",\"pay\":\"300\",\"free\":\"0\"}]"));
        AccountReportActivity report = Robolectric.buildActivity(AccountReportActivity.class).setup().get();
        RecyclerView rv = report.findViewById(R.id.rv_acr);
        // Waits for the single customer row before printing.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        settle(); // the print footer's id arrives with its own request
        assertEquals("cname,category,beginbill,total,free,otherFee,pay,sumCancel,needPay", print(report, R.id.tv_acr_print, R.id.confirm,
                "客户名称,客户分类,期初欠款,总金额,优惠金额,其他费用,已收,已退款,应收款余额"));
        // Tapping the customer row opens that customer's statement.
        laidOut(rv).getChildAt(0).performClick();
        CustomerAccountActivity statement = follow(report, CustomerAccountActivity.class);
        settle();
        assertEquals("date,pfrom,onumber,accountname,pay,free,backed,cteator,remark", print(statement, R.id.tv_print, R.id.confirm,
                "日期,类型,订单号,结算账户,收款金额,优惠金额,退款,经办人,备注"));
        OrderReportActivity orders = Robolectric.buildActivity(OrderReportActivity.class).setup().get();
        settle();
        ((CheckBox) orders.findViewById(R.id.ck_confirmed)).setChecked(false); // unconfirmed orders too
        settle();
        assertEquals("pname,pnumber,pspec,color,size,sumPrice,sumUnit,sumSendedUnit,sumNotSendUnit", print(orders, R.id.print, R.id.confirm,
                "产品名称,货号,规格,颜色,尺码,金额,件数,数量,已发件数,已发数量,未发件数,未发数量"));
        // Clearing the confirmed box reaches the print address as confirmed=0.
        assertEquals("0", printed.getQueryParameter("confirmed"));
    }

    @Test
    public void meterListPrintSendsItsPreselectedColumns() throws Exception {
        owner("13290000004");
        String pid = add("mobile/product/addProduct", Map.of("number", "X1", "name", "跑鞋", "price", "50", "img", "[]", "label", "[]",
                "specs", "[{\"id\":\"s1\",\"color\":\"黑\",\"size\":\"40\"}]"));
        // One process on the product, so scanning the plan's code below records one piece of work.
        post("mobile/process/setProductProcess", token(), Map.of("productId", pid, "processJson", "[{\"id\":1,\"name\":\"裁断\",\"price1\":\"0.5\"}]"));
        post("emp/process/addPlan", token(), Map.of("number", "P1", "date", "2024-05-01", "note", "",
                "detail", "[{\"pid\":\"" + pid + "\",\"spid\":\"s1\",\"pack\":1,\"unit\":10}]"));
        @SuppressWarnings("unchecked")
        Map<String, Object> scan = (Map<String, Object>) post("mobile/process/scanProductProcess", token(), Map.of("code", "P1-1")).get("data");
        // intValue turns each parsed Number into a whole number, so a Double in the reply is sent
        // as "1" rather than "1.0".
        post("mobile/process/scanProductProcessConfirm", token(), Map.of("srId", String.valueOf(((Number) scan.get("siId")).intValue()),
                "processId", String.valueOf(((Number) scan.get("processId")).intValue()), "cuid", ""));
        MeterListActivity2 list = Robolectric.buildActivity(MeterListActivity2.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        settle(); // the print footer's id arrives with its own request
        // This list's column dialog confirms with a button of its own, not the shared confirm.
        assertEquals("date,number,processName,pname,pnumber,color,size,amount,price1", print(list, R.id.print, R.id.tv_12,
                "日期,计件码,工序,操作员,产品名称,货号,装箱数,颜色,尺码,数量,单价"));
    }
}
