/*
 * Robolectric tests that drive the finance, customer, employee, office and personal-settings
 * screens end to end and check what each one shows and stores. Each test logs in as a new owner
 * and seeds records with post requests or server.putRecord. It then builds the activity under test
 * and waits until its views show the expected text. A screen started for a result is built from
 * the intent the shadow captured, and its result is handed back with receiveResult. The static
 * helpers read views as "|"-joined text, click and let the looper run, and read toasts and the
 * SpUtils preferences shared with the app.
 */
package com.jalmeria.shoes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.PickerView;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.ChooseActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Account.AccountRecordActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Account.AccountReportActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Account.AddAccountActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Account.AddCompanyAccountActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Account.CompanyAccountActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.AddCustomerActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerAccountActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.EMainActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Employee.AddEmployeeActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Employee.EmployeeListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.HolidayAddActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.ApproveAddActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.ApproveDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.ApproveListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.PersonalAccountActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.HolidayManageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Personal.PersonalInfoActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Personal.SecurityActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Personal.UpdateActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Personal.UpdatePswActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanLoginActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.SetActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Suggest.AddSuggestActivity;

import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AccountOfOrderFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AddCustomerAccountFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.CustomerCaiwuFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.CustomerFahuoFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.CustomerOthersFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

/** Finance, customers, staff, office work and personal settings. */
public class OfficeTest extends StandInTest {

    // ---------------------------------------------------------------- helpers

    /** Every text shown under v, joined by "|". */
    static String texts(View v) {
        // A RecyclerView is passed through laidOut before its children are read, so its rows can
        // contribute text. A RecyclerView is not a TextView, so the ViewGroup branch below then
        // walks it.
        if (v instanceof RecyclerView) laidOut((RecyclerView) v);
        // Any TextView, including EditText and buttons, ends the walk at that view and contributes
        // its text followed by "|". So show on one TextView gives e.g. "￥810.00|", which is why
        // exact assertions end in "|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup adds nothing, and an empty group
        // yields the empty string.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * Sets the text directly, without key events. The view with this id must exist and be a
     * TextView, or the cast or call throws.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks and lets the click's debounce and any posted work run. */
    static void click(Activity a, int id) {
        // performClick runs the listener at once. Idling the main looper afterwards runs whatever
        // the listener posted before the test reads toasts or started activities.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns only the most recent toast. An assertion made right after a click passes only if
     * that click showed its toast before returning; otherwise the tests use toastSays.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    static void toastSays(String text) {
        // Polls with waitUntil until the latest toast equals text. The comparison is text.equals,
        // so a null toast just keeps it waiting.
        waitUntil(() -> text.equals(toast()));
    }

    /**
     * The texts form of the view with this id; for a list this is every bound row's text joined
     * together.
     */
    static String show(Activity a, int id) {
        return texts(a.findViewById(id));
    }

    /**
     * Preference wrapper for the application context, where the tests read shoes_phone,
     * shoes_token and shoes_cmp.
     */
    private static SpUtils sp() {
        return SpUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Opens the main screen as the login does, and lets its home tab cache the user (shoes_name, shoes_phone). */
    static EMainActivity mainScreen() {
        // setup takes the activity through create, start and resume, so its home tab starts
        // loading at once.
        EMainActivity main = Robolectric.buildActivity(EMainActivity.class).setup().get();
        // Returns only after shoes_phone is stored. Screens built later in the same test, such as
        // personal info and security, are then expected to show that phone number.
        waitUntil(() -> sp().getString("shoes_phone", null) != null);
        return main;
    }

    /** A customer and a default settlement account made through the stand-in; returns the customer's id. */
    static String customerAndAccount(String cname, String beginBill) throws Exception {
        // Adds a default company account (isdefault 1, money 0) first, then the customer. cnumber
        // is "C" plus the name's length, e.g. a four-character name gives C4. beginBill is the
        // opening amount the later checks count as owed.
        post("emp/company/addCompanyAccount", token(), Map.of("name", "工商银行", "account", "6222", "isdefault", "1", "money", "0"));
        // The new customer's id is taken from the addCustomer reply by id().
        return id(post("mobile/customer/addCustomer", token(), Map.of("cname", cname, "cnumber", "C" + cname.length(), "beginBill", beginBill, "valid", "1")));
    }

    static String id(Map<String, Object> reply) {
        // The reply must carry a data map holding id; otherwise the cast fails or the result is
        // the text "null".
        Object id = ((Map<?, ?>) reply.get("data")).get("id");
        // A numeric id is printed through longValue, so an id parsed as 7.0 becomes "7" and can be
        // sent back as an id parameter. Any other value goes through String.valueOf.
        return id instanceof Number ? String.valueOf(((Number) id).longValue()) : String.valueOf(id);
    }

    static <T> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        // Searches only fragments attached to the support fragment manager at this moment and
        // returns the first of the given type, so a tab not yet created is not found.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Fails the test, naming the wanted type, when no attached fragment matches.
        throw new AssertionError("no " + type.getSimpleName());
    }

    // ---------------------------------------------------------------- payments

    @Test
    public void customerReceiptIsRecordedFromThePaymentRecords() throws Exception {
        logInAsNewOwner("收款鞋厂", "13080000007");
        // Opening amount 500; the final check expects 500 − 200 received − 50 waived = 250.00
        // still owed.
        String cid = customerAndAccount("赵六鞋店", "500");
        AccountRecordActivity records = Robolectric.buildActivity(AccountRecordActivity.class).setup().get();
        settle();
        // Opens the add-receipt screen from the records list; follow gives the screen this click
        // started.
        click(records, R.id.tv_addAccount);
        AddAccountActivity add = follow(records, AddAccountActivity.class);
        settle();
        ((androidx.viewpager.widget.ViewPager) add.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        // Before any customer is chosen, saving must be refused with the choose-a-customer toast.
        click(add, R.id.save);
        assertEquals("请选择客户！", toast());
        RecyclerView rows = fragment(add, AddCustomerAccountFragment.class).getView().findViewById(R.id.rv_list);
        // First row of the fragment's list; tapping its customer field starts the customer picker
        // for a result.
        View row = laidOut(rows).getChildAt(0);
        row.findViewById(R.id.lv_customer).performClick();
        Intent toPick = shadowOf(add).getNextStartedActivityForResult().intent;
        // isSelect 1 makes CustomerListActivity act as a chooser: tapping a row finishes it, as
        // the isFinishing check below shows.
        assertEquals(1, toPick.getIntExtra("isSelect", 0));
        CustomerListActivity picker = Robolectric.buildActivity(CustomerListActivity.class, toPick).setup().get();
        // Waits for the seeded customer to load before tapping the first row.
        waitUntil(() -> show(picker, R.id.rv_customer_list).contains("赵六鞋店"));
        laidOut(picker.findViewById(R.id.rv_customer_list)).getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        // Activities built one by one under Robolectric do not pass results to each other, so the
        // picker's result is delivered to the add screen by hand.
        shadowOf(add).receiveResult(toPick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(texts(rows).contains("赵六鞋店"));
        row = rows.getChildAt(0);
        // With a customer chosen but no amount, save reports the missing amount.
        click(add, R.id.save);
        assertEquals("请输入金额！", toast());
        ((TextView) row.findViewById(R.id.id_7f09015d)).setText("200");
        ((TextView) row.findViewById(R.id.id_7f090183)).setText("50");
        // The two fields above are set to 200 and 50, which the statement check treats as received
        // and waived. The save is awaited by its success toast because it completes later.
        click(add, R.id.save);
        toastSays("添加成功！");
        // The server's statement for this customer must show 250.00 owed: 500 − 200 − 50.
        Map<String, Object> statement = post("emp/payment/getCustomerPayment", token(), Map.of("cid", cid));
        assertEquals("250.00", ((Map<?, ?>) statement.get("data")).get("sumNeedPay"));
    }

    @Test
    public void paymentRecordsListReceiptsWithTheirTotal() throws Exception {
        logInAsNewOwner("记录鞋厂", "13080000008");
        String cid = customerAndAccount("孙七鞋店", "0");
        // Both receipts are dated now, in the minute format the payment request uses.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
        // The first receipt carries an oid and the second does not; the source filter below relies
        // on that difference.
        post("mobile/payment/batchAddCustomerPayment", token(), Map.of("data",
                "[{\"cuid\":\"" + cid + "\",\"pay\":\"1200\",\"free\":\"0\",\"oid\":\"7\",\"date\":\"" + today + "\"},{\"cuid\":\"" + cid + "\",\"pay\":\"300.5\",\"free\":\"0\",\"date\":\"" + today + "\"}]"));
        AccountRecordActivity records = Robolectric.buildActivity(AccountRecordActivity.class).setup().get();
        // Total of both receipts: 1200 + 300.5 = 1,500.50, shown with grouping and two decimals,
        // and the count line reads 共 2 笔.
        waitUntil(() -> show(records, R.id.total).contains("1,500.50"));
        assertEquals("共 2 笔|", show(records, R.id.num));
        String list = texts(fragment(records, AccountOfOrderFragment.class).getView());
        // Each receipt row shows the customer, its amount and the owner's phone as handler.
        assertTrue(list, list.contains("孙七鞋店") && list.contains("￥1,200.00") && list.contains("￥300.50") && list.contains("经办人：13080000008"));
        click(records, R.id.tv_from); // 来源: 订单收款
        // Picks the second row of the source popup. Afterwards only the receipt with an oid
        // remains, so the total becomes 1,200.00 and the 300.50 row leaves the list.
        laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popRecyclerView)).getChildAt(1).performClick();
        waitUntil(() -> show(records, R.id.total).contains("1,200.00"));
        assertFalse(texts(fragment(records, AccountOfOrderFragment.class).getView()).contains("￥300.50"));
    }

    @Test
    public void receivablesReportListsEachCustomersBalance() throws Exception {
        logInAsNewOwner("应收鞋厂", "13080000010");
        String wu = customerAndAccount("吴九鞋店", "800");
        customerAndAccount("郑十鞋店", "120.5");
        // Creates a 批发 category, whose reply data is used as the category id, and assigns it to
        // the first customer only.
        post("mobile/customer/editCustomer", token(), Map.of("id", wu, "category", String.valueOf(post("mobile/customer/addCustomerClassify", token(), Map.of("parentId", "0", "customerClassName", "批发", "level", "1")).get("data"))));
        // 300 received from the first customer, so it owes 800 − 300 = 500.
        post("mobile/payment/batchAddCustomerPayment", token(), Map.of("data", "[{\"cuid\":\"" + wu + "\",\"pay\":\"300\",\"free\":\"0\"}]"));
        AccountReportActivity report = Robolectric.buildActivity(AccountReportActivity.class).setup().get();
        waitUntil(() -> show(report, R.id.rv_acr).contains("郑十鞋店"));
        RecyclerView rv = laidOut(report.findViewById(R.id.rv_acr));
        // Row order is not assumed; each row is judged by the customer it names. The first
        // customer's row must show its category, 500.00 owed and 300.00 received, and the other
        // row its 120.50 opening amount.
        for (int i = 0; i < 2; i++) {
            String row = texts(rv.getChildAt(i));
            assertTrue(row, row.contains("吴九鞋店") ? row.contains("批发") && row.contains("￥500.00") && row.contains("￥300.00") : row.contains("￥120.50"));
        }
        // Tapping a row opens that customer's statement with its name in the cname extra. Both
        // seeded names end in 鞋店, so whichever row is first passes.
        rv.getChildAt(0).performClick();
        Intent statement = shadowOf(report).getNextStartedActivity();
        assertEquals(CustomerAccountActivity.class.getName(), statement.getComponent().getClassName());
        assertTrue(statement.getStringExtra("cname").endsWith("鞋店"));
    }

    @Test
    public void receivablesReportAmountsInTheTensOfMillionsKeepTheirCents() throws Exception {
        logInAsNewOwner("千万应收鞋厂", "13080000015");
        // An opening amount of 12345678.91 must reach the report row as ￥12,345,678.91, so no
        // cents may be lost in the formatting.
        customerAndAccount("冯十一鞋店", "12345678.91");
        AccountReportActivity report = Robolectric.buildActivity(AccountReportActivity.class).setup().get();
        waitUntil(() -> show(report, R.id.rv_acr).contains("冯十一鞋店"));
        String row = texts(laidOut(report.findViewById(R.id.rv_acr)).getChildAt(0));
        assertTrue(row, row.contains("￥12,345,678.91")); // the opening balance and what is owed, to the cent
    }

    // ---------------------------------------------------------------- settlement accounts

    @Test
    public void settlementAccountsAreAddedAndListed() throws Exception {
        logInAsNewOwner("结算鞋厂", "13080000001");
        // The controller is kept so the list can be paused and resumed later, which reloads it.
        ActivityController<CompanyAccountActivity> list = Robolectric.buildActivity(CompanyAccountActivity.class).setup();
        settle();
        click(list.get(), R.id.add);
        AddCompanyAccountActivity add = follow(list.get(), AddCompanyAccountActivity.class);
        // An empty name is refused first, then an empty account number, each with its own toast.
        click(add, R.id.save);
        assertEquals("请输入名称！", toast());
        type(add, R.id.et_aca_name, "工商银行");
        click(add, R.id.save);
        assertEquals("请输入结算账号！", toast());
        type(add, R.id.et_aca_account, "6222001");
        type(add, R.id.et_aca_money, "1000");
        click(add, R.id.save);
        toastSays("新增成功！");
        // A successful add clears the form, so the same screen can add the next account.
        assertEquals("", ((EditText) add.findViewById(R.id.et_aca_name)).getText().toString());
        type(add, R.id.et_aca_name, "现金");
        type(add, R.id.et_aca_account, "cash");
        type(add, R.id.et_aca_money, "12345678.91");
        click(add, R.id.save);
        // The second add is awaited through the cleared name field, because the latest toast may
        // still be the first success.
        waitUntil(() -> ((EditText) add.findViewById(R.id.et_aca_name)).getText().length() == 0);
        // A third, default account is added by request with extra date and balance fields; the
        // list must show it as well.
        post("emp/company/addCompanyAccount", token(), Map.of("name", "建设银行", "account", "6227", "isdefault", "1", "money", "0",
                "date", "", "cdate", "2026-01-01", "udate", "2026-01-01", "balance", "0"));
        // Pausing and resuming the list makes it fetch again, picking up the accounts added on the
        // other screen and by request.
        list.pause().resume();
        waitUntil(() -> show(list.get(), R.id.rv_list).contains("工商银行"));
        assertTrue(show(list.get(), R.id.rv_list).contains("6222001"));
        assertTrue(show(list.get(), R.id.rv_list).contains("现金"));
        // The 12345678.91 balance must appear to the cent, with thousands separators.
        assertTrue(show(list.get(), R.id.rv_list), show(list.get(), R.id.rv_list).contains("￥12,345,678.91")); // to the cent
        RecyclerView rows = laidOut((RecyclerView) list.get().findViewById(R.id.rv_list));
        // Rows are searched for the one naming 建设银行, and its edit button is tapped, since the row
        // order is not assumed.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("建设银行")) rows.getChildAt(i).findViewById(R.id.edit_button).performClick();
        }
        // Saves the edit screen without changing anything.
        click(follow(list.get(), AddCompanyAccountActivity.class), R.id.save);
        toastSays("编辑成功！");
        // The stored data is read as Map.toString text, hence the name=value form. An unchanged
        // edit must keep the account as default.
        String stored = String.valueOf(post("emp/company/getCompanyAccount", token(), Map.of()).get("data"));
        assertTrue(stored, stored.contains("name=建设银行") && stored.contains("isdefault=1"));
    }

    // ---------------------------------------------------------------- employees

    @Test
    public void employeeIsEditedFromTheList() throws Exception {
        logInAsNewOwner("员工鞋厂", "13080000002");
        EmployeeListActivity list = Robolectric.buildActivity(EmployeeListActivity.class).setup().get();
        // The owner is listed under the login phone, and its row must show neither null nor the
        // not-enabled state.
        waitUntil(() -> show(list, R.id.rv_customer_list).contains("13080000002"));
        assertFalse(show(list, R.id.rv_customer_list), show(list, R.id.rv_customer_list).matches(".*(null|未启用).*")); // the owner's number and state
        RecyclerView rv = laidOut(list.findViewById(R.id.rv_customer_list));
        // The first row opens the editor for a result, carrying that employee.
        rv.getChildAt(0).performClick();
        Intent toEdit = shadowOf(list).getNextStartedActivityForResult().intent;
        AddEmployeeActivity edit = Robolectric.buildActivity(AddEmployeeActivity.class, toEdit).setup().get();
        settle();
        // Clearing the number checks that the editor requires one.
        type(edit, R.id.et_number, "");
        click(edit, R.id.tv_add);
        assertEquals("请输入职员编号！", toast());
        type(edit, R.id.et_number, "E001");
        type(edit, R.id.et_name, "张厂长");
        click(edit, R.id.tv_add);
        // A successful save finishes the editor, and the toast is checked only after that.
        waitUntil(edit::isFinishing);
        assertEquals("编辑成功！", toast());
        // Returning the editor's result makes the list reload and show the new name and number.
        shadowOf(list).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil(() -> show(list, R.id.rv_customer_list).contains("张厂长"));
        assertTrue(show(list, R.id.rv_customer_list).contains("E001"));
        // The stored employee list is read as text; rank=2 must remain after the edit.
        String stored = String.valueOf(post("emp/employee/listEmployee", token(), Map.of("page", "1", "limit", "20")));
        assertTrue(stored, stored.contains("rank=2")); // the owner stays the company's manager
    }

    // ---------------------------------------------------------------- customers

    private static void addCustomer(CustomerListActivity list, String name, String phone) {
        // Opens the add screen for a result, fills name and phone, and saves. It then waits for
        // the screen to finish and passes the result back so the list can reload.
        click(list, R.id.tv_addCustomer);
        Intent toAdd = shadowOf(list).getNextStartedActivityForResult().intent;
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class, toAdd).setup().get();
        settle();
        type(add, R.id.et_name, name);
        type(add, R.id.et_phone, phone);
        click(add, R.id.addCustomer);
        waitUntil(add::isFinishing);
        assertEquals("新增成功！", toast());
        shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    @Test
    public void customerIsAddedListedAndOpened() throws Exception {
        logInAsNewOwner("客户鞋厂", "13080000003");
        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        settle();
        click(list, R.id.tv_addCustomer);
        // A throwaway add screen is saved empty to check that a name is required. It is never
        // finished.
        AddCustomerActivity empty = Robolectric.buildActivity(AddCustomerActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        click(empty, R.id.addCustomer);
        assertEquals("请输入客户名称！", toast());
        addCustomer(list, "李四鞋店", "13900000031");
        addCustomer(list, "王五鞋店", "13900000032");
        waitUntil(() -> show(list, R.id.rv_customer_list).contains("王五鞋店"));
        assertTrue(show(list, R.id.rv_customer_list).contains("李四鞋店"));
        RecyclerView rv = laidOut(list.findViewById(R.id.rv_customer_list));
        // Takes the name shown in the first row, whatever the list order, and the detail screen
        // must show that same name. The latest toast serves as the failure message.
        String first = ((TextView) rv.getChildAt(0).findViewById(R.id.id_7f09028b)).getText().toString();
        rv.getChildAt(0).performClick();
        CustomerDetailActivity detail = follow(list, CustomerDetailActivity.class);
        settle();
        assertEquals(toast(), first, ((TextView) detail.findViewById(R.id.tv_cname)).getText().toString());
    }

    @Test
    public void customerStatementShowsBalanceReceiptsAndFees() throws Exception {
        logInAsNewOwner("对账鞋厂", "13080000009");
        DeliveryTest.deliver(DeliveryTest.order("D8"), "", 18, 12); // an order of 480 to a new customer, 30 pairs of it sent
        // Wraps the first listed customer, the one the delivery created, as a data map so id() can
        // read its id.
        Map<String, Object> first = Map.of("data", ((java.util.List<?>) post("mobile/customer/listCustomer", token(), Map.of()).get("data")).get(0));
        String cid = id(first);
        // Builds a two-level category, 鞋店 under 批发, linked by parentId, so the detail screen shows
        // the path 批发- 鞋店.
        String wholesale = String.valueOf(post("mobile/customer/addCustomerClassify", token(), Map.of("parentId", "0", "customerClassName", "批发", "level", "1")).get("data"));
        Object shops = post("mobile/customer/addCustomerClassify", token(), Map.of("parentId", wholesale, "customerClassName", "鞋店", "level", "2")).get("data");
        // Renames the customer and sets its opening amount to 500.
        post("mobile/customer/editCustomer", token(), Map.of("id", cid, "category", String.valueOf(shops), "cname", "周八鞋店", "beginBill", "500"));
        post("mobile/payment/batchAddCustomerPayment", token(), Map.of("data", "[{\"cuid\":\"" + cid + "\",\"pay\":\"200\",\"free\":\"50\",\"date\":\"2026-01-05 10:00\"}]"));
        post("emp/payment/addOtherFee", token(), Map.of("data", "[{\"cid\":\"" + cid + "\",\"amount\":\"80\",\"title\":\"运费\",\"date\":\"2026-01-06 10:00\"}]"));
        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        waitUntil(() -> show(list, R.id.rv_customer_list).contains("周八鞋店"));
        laidOut(list.findViewById(R.id.rv_customer_list)).getChildAt(0).performClick();
        CustomerDetailActivity detail = follow(list, CustomerDetailActivity.class);
        // 810.00 = 500 opening + 480 order − 200 received − 50 waived + 80 fee.
        waitUntil(() -> show(detail, R.id.tv_bill).equals("应收款余额：￥810.00|"));
        assertEquals("批发- 鞋店|", show(detail, R.id.tv_category)); // the category's path
        click(detail, R.id.tv_account);
        CustomerAccountActivity account = follow(detail, CustomerAccountActivity.class);
        waitUntil(() -> show(account, R.id.id_7f09008d).equals("￥810.00|"));
        // The statement splits the receipt into 200 received and 50 waived.
        assertEquals("￥200.00|", show(account, R.id.id_7f0902d3));
        assertEquals("￥50.00|", show(account, R.id.id_7f090183));
        // The receipts tab is awaited before the shipping tab is read.
        waitUntil(() -> texts(fragment(account, CustomerCaiwuFragment.class).getView()).contains("客户收款")); // both tabs set the totals
        waitUntil(() -> texts(fragment(account, CustomerFahuoFragment.class).getView()).contains("男鞋|")); // 发货明细
        String sent = texts(fragment(account, CustomerFahuoFragment.class).getView());
        // The shipping detail shows one shipment of 18 pairs totalling 180.00, with both men's and
        // women's lines.
        assertTrue(sent, sent.contains("已发1件=18双|") && sent.contains("合计：￥180.00|") && sent.contains("女鞋|"));
        ((androidx.viewpager.widget.ViewPager) account.findViewById(R.id.id_7f09049c)).setCurrentItem(2);
        // Page 2 of the pager is the fees tab, listing the 80 freight fee.
        waitUntil(() -> texts(fragment(account, CustomerOthersFragment.class).getView()).contains("运费"));
        assertTrue(texts(fragment(account, CustomerOthersFragment.class).getView()).contains("￥80.00"));
        // A −0.5 fee and a 1234567.89 receipt are added. A new statement screen is then built from
        // the same intent so that it loads them.
        post("emp/payment/addOtherFee", token(), Map.of("data", "[{\"cid\":\"" + cid + "\",\"amount\":\"-0.5\",\"title\":\"让利\",\"date\":\"2026-01-07 10:00\"}]"));
        post("mobile/payment/batchAddCustomerPayment", token(), Map.of("data", "[{\"cuid\":\"" + cid + "\",\"pay\":\"1234567.89\",\"free\":\"0\",\"date\":\"2026-01-08 10:00\"}]"));
        CustomerAccountActivity again = Robolectric.buildActivity(CustomerAccountActivity.class, account.getIntent()).setup().get();
        ((androidx.viewpager.widget.ViewPager) again.findViewById(R.id.id_7f09049c)).setCurrentItem(2);
        waitUntil(() -> texts(fragment(again, CustomerOthersFragment.class).getView()).contains("让利"));
        assertTrue(texts(fragment(again, CustomerOthersFragment.class).getView()).contains("￥-0.50")); // a negative fee keeps its sign
        assertEquals("￥1,234,767.89|", show(again, R.id.id_7f0902d3)); // received in the millions, to the cent
        // Received 200 + 1234567.89 = 1,234,767.89, balance 810 − 0.5 − 1234567.89 =
        // −1,233,758.39.
        assertEquals("￥-1,233,758.39|", show(again, R.id.id_7f09008d));
        post("emp/payment/addOtherFee", token(), Map.of("data", "[{\"cid\":\"" + cid + "\",\"amount\":\"1234567.89\",\"title\":\"仓租\",\"date\":\"2026-01-09 10:00\"}]"));
        CustomerAccountActivity third = Robolectric.buildActivity(CustomerAccountActivity.class, account.getIntent()).setup().get();
        ((androidx.viewpager.widget.ViewPager) third.findViewById(R.id.id_7f09049c)).setCurrentItem(2);
        RecyclerView fees = fragment(third, CustomerOthersFragment.class).getView().findViewById(R.id.rv_list);
        // Three fees now exist: 80, −0.5 and 1234567.89. The wait ends once the adapter holds all
        // three.
        waitUntil(() -> fees.getAdapter().getItemCount() == 3);
        fees.scrollToPosition(2); // the third fee, below the first two
        assertTrue(texts(fees), texts(fees).contains("仓租|") && texts(fees).contains("￥1,234,567.89|")); // a fee in the millions, to the cent
    }

    @Test
    public void customerWhoPaidAheadShowsNegativeBalance() throws Exception {
        logInAsNewOwner("预收鞋厂", "13080000014");
        // Added with no opening amount and an empty contacts list.
        post("mobile/customer/addCustomer", token(), Map.of("cname", "吴九鞋店", "cnumber", "C9", "contacts", "[]"));
        String cid = id(Map.of("data", ((java.util.List<?>) post("mobile/customer/listCustomer", token(), Map.of()).get("data")).get(0)));
        // 0.5 received against nothing owed gives a balance of 0 − 0.5 = −0.50.
        post("mobile/payment/batchAddCustomerPayment", token(), Map.of("data", "[{\"cuid\":\"" + cid + "\",\"pay\":\"0.5\",\"free\":\"0\",\"date\":\"2026-01-05 10:00\"}]"));
        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        waitUntil(() -> show(list, R.id.rv_customer_list).contains("吴九鞋店"));
        laidOut(list.findViewById(R.id.rv_customer_list)).getChildAt(0).performClick();
        CustomerDetailActivity detail = follow(list, CustomerDetailActivity.class);
        waitUntil(() -> show(detail, R.id.tv_bill).equals("应收款余额：￥-0.50|")); // 0.50 paid ahead, owed nothing
    }

    // ---------------------------------------------------------------- office work

    @Test
    public void holidayIsAddedAndListed() throws Exception {
        logInAsNewOwner("假期鞋厂", "13080000011");
        HolidayManageActivity list = Robolectric.buildActivity(HolidayManageActivity.class).setup().get();
        settle();
        click(list, R.id.add);
        Intent toAdd = shadowOf(list).getNextStartedActivityForResult().intent;
        HolidayAddActivity add = Robolectric.buildActivity(HolidayAddActivity.class, toAdd).setup().get();
        // Saving before a time is chosen is refused.
        click(add, R.id.id_7f090454);
        assertEquals("请选择时间！", toast());
        // The time field opens a dialog, and confirming it fills in a range containing 至.
        click(add, R.id.id_7f0905a2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(show(add, R.id.id_7f0905a2).contains("至"));
        click(add, R.id.id_7f090454);
        assertEquals("请输入标题！", toast());
        type(add, R.id.id_7f0901e3, "国庆节");
        click(add, R.id.id_7f090454);
        toastSays("新增成功！");
        // The add screen's back handler is called directly. Its result is then handed to the list,
        // which must show the new holiday.
        add.back(null);
        shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitUntil(() -> show(list, R.id.rv_list).contains("国庆节"));
    }

    /** The first view under v that p accepts (depth first), else null. */
    static View find(View v, java.util.function.Predicate<View> p) {
        // Tests v itself first, then each child in order, returning the first match of this
        // depth-first walk. A view that is not a ViewGroup ends the search at itself.
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), p);
            if (found != null) return found;
        }
        return null;
    }

    /** Drags the first wheel of a picker dialog by rows (up: the next item) as a finger does, and lets it settle. */
    static void turn(android.app.Dialog d, int rows) {
        // Only the first PickerView found in the dialog's window is moved.
        View wheel = find(d.getWindow().getDecorView(), v -> v instanceof PickerView);
        // An unmeasured wheel is laid out as 100×500 so that rows have size.
        if (wheel.getHeight() == 0) wheel.layout(0, 0, 100, 500);
        // Row height assumes five visible rows: with height 500, a row is 100 and the touch starts
        // at y 250.
        float row = wheel.getHeight() / 5f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Down, move and up on one spot make a drag of rows × row pixels. rows 1 lifts the finger
        // to y 150 and selects the next item; rows −1 lowers it to 350 and selects the previous
        // one.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
        // Idles 300 ms of looper time so work the wheel posts within that time runs and it
        // settles.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** A month's salary record as the back office makes it: every figure the screen adds up, "0" unless given. */
    static Map<String, Object> salary(String year, String month, String... figures) {
        // Copied into a HashMap because Map.of is immutable and more keys are put below.
        Map<String, Object> r = new java.util.HashMap<>(Map.of("year", year, "month", month));
        // Every listed figure starts as "0", so the screen has a value for each one it adds up.
        for (String k : ("sumsalary social fund oversalary monthTopAmount travelExpenses dinner houseSubsidy mealSubsidy newsletterSubsidy other overdurationVal "
                + "overhourVal trafficSubsidy absenteeism earlyamount lateamount leak leave otherDeduction electricity water rent monthLastAmount documentaryCommission "
                + "fullMonth fullQuarter ondutyFull ondutyHalf otherBonus salesCommission seniorityAward").split(" ")) r.put(k, "0");
        // Figures come as key, value pairs that override defaults or add keys such as realSalary
        // or eid. An odd count makes figures[i + 1] throw.
        for (int i = 0; i < figures.length; i += 2) r.put(figures[i], figures[i + 1]);
        return r;
    }

    @Test
    public void personalAccountShowsEachMonthsSalaryAndItsSums() throws Exception {
        String cmp = logInAsNewOwner("工资鞋厂", "13280000001");
        Calendar now = Calendar.getInstance();
        // Months are zero-padded, e.g. March gives 03. Last year's record uses the same month, so
        // one step back on the year wheel reaches it.
        String year = String.valueOf(now.get(Calendar.YEAR)), lastYear = String.valueOf(now.get(Calendar.YEAR) - 1), month = String.format("%02d", now.get(Calendar.MONTH) + 1);
        // This month's figures: subsidy 200 + 100 = 300.0, deduction −50.0 from lateamount, social
        // −300, bonus 0.0.
        server.putRecord(cmp, "attendance:currentAccounting", salary(year, month, "realSalary", "4550", "sumsalary", "5000", "social", "300", "dinner", "200", "mealSubsidy", "100", "lateamount", "50"));
        // Last year's figures: bonus 100.0 from fullMonth, subsidy 1.1 + 2.2 = 3.3.
        server.putRecord(cmp, "attendance:currentAccounting", salary(lastYear, month, "realSalary", "4100", "sumsalary", "4000", "fullMonth", "100", "dinner", "1.1", "mealSubsidy", "2.2"));
        PersonalAccountActivity account = Robolectric.buildActivity(PersonalAccountActivity.class).setup().get();
        waitUntil(() -> show(account, R.id.tv_realSalary).equals("￥4550|"));
        assertEquals("300.0|-50.0|-300|0.0|", show(account, R.id.tv_subsidy) + show(account, R.id.tv_deduction) + show(account, R.id.tv_social) + show(account, R.id.tv_bonus));
        click(account, R.id.tv_date);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // Moves the first wheel one row back, to the previous year, then confirms with the button
        // found by its text.
        turn(picker, -1);
        find(picker.getWindow().getDecorView(), v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).performClick();
        waitUntil(() -> show(account, R.id.tv_realSalary).equals("￥4100|"));
        assertEquals(lastYear + "年" + month + "月|100.0|3.3|", show(account, R.id.tv_date) + show(account, R.id.tv_bonus) + show(account, R.id.tv_subsidy));
    }

    @Test
    public void personalAccountShowsTheLoggedInEmployeesOwnSalary() throws Exception {
        String cmp = logInAsNewOwner("工资单鞋厂", "13780000001");
        Calendar now = Calendar.getInstance();
        String year = String.valueOf(now.get(Calendar.YEAR)), month = String.format("%02d", now.get(Calendar.MONTH) + 1);
        // The logged-in user's id, so one record below is the owner's and the other, in the same
        // month, belongs to a second employee.
        String me = String.valueOf(((Map<?, ?>) post("mobile/login/getLoginUser", token(), Map.of("cmp", cmp)).get("data")).get("id"));
        String other = String.valueOf(server.putRecord(cmp, "employee:employee", Map.of("name", "小李", "account", "13780000002", "pass", "pw")).get("id"));
        server.putRecord(cmp, "attendance:currentAccounting", salary(year, month, "eid", me, "realSalary", "5200", "sumsalary", "5200"));
        server.putRecord(cmp, "attendance:currentAccounting", salary(year, month, "eid", other, "realSalary", "3000", "sumsalary", "3000"));
        PersonalAccountActivity account = Robolectric.buildActivity(PersonalAccountActivity.class).setup().get();
        // Waits until the sum field holds real text, not empty or the bare separator. The owner's
        // 5200 must then show, not the other employee's 3000.
        waitUntil(() -> !show(account, R.id.tv_sumsalary).isEmpty() && !show(account, R.id.tv_sumsalary).equals("|"));
        assertEquals("￥5200|5200|", show(account, R.id.tv_realSalary) + show(account, R.id.tv_sumsalary));
    }

    @Test
    public void approvalIsFiledFromATemplateWithContentAndAttachment() throws Exception {
        String cmp = logInAsNewOwner("审批鞋厂", "13280000002");
        // Two templates are set up: 请假 with type 0 and 报销 with type 1.
        server.putRecord(cmp, "approve:model", Map.of("name", "请假", "type", "0"));
        server.putRecord(cmp, "approve:model", Map.of("name", "报销", "type", "1"));
        ApproveListActivity list = Robolectric.buildActivity(ApproveListActivity.class).setup().get();
        settle();
        click(list, R.id.add);
        Intent toAdd = shadowOf(list).getNextStartedActivityForResult().intent;
        ApproveAddActivity add = Robolectric.buildActivity(ApproveAddActivity.class, toAdd).setup().get();
        waitUntil(() -> show(add, R.id.id_7f090620).equals("报销|")); // the activity binds the template text, date, editor and buttons by these ids
        click(add, R.id.id_7f090620);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pick_common_btn_confirm).performClick(); // 报销 again, with no cost centre set up
        // Submitting with no reason entered is refused.
        click(add, R.id.id_7f090061);
        assertEquals("请输入审批事由！", toast());
        click(add, R.id.id_7f090620);
        android.app.Dialog templates = ShadowDialog.getLatestDialog();
        // Moving the wheel one row up selects the next template, which must be 请假.
        turn(templates, 1);
        templates.findViewById(R.id.dialog_pick_common_btn_confirm).performClick();
        assertEquals("请假|", show(add, R.id.id_7f090620));
        type(add, R.id.et_matter, "家中有事");
        // With a reason but no time, submitting asks for a time.
        click(add, R.id.id_7f090061);
        assertEquals("请选择时间！", toast());
        click(add, R.id.id_7f0905a2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ((com.vallavik.editor.RichEditor) add.findViewById(R.id.fl_my_container)).setHtml("<p>事假两天</p>");
        // Opens the attachment dialog, whose confirm starts a file picker for a result.
        click(add, R.id.id_7f090066);
        android.app.Dialog files = ShadowDialog.getLatestDialog();
        files.findViewById(R.id.confirm).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // A three-byte file written to the cache directory is returned to the add screen as the
        // picker's result, by file URI.
        java.io.File note = new java.io.File(add.getCacheDir(), "note.jpg");
        java.nio.file.Files.write(note.toPath(), new byte[]{1, 2, 3});
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(note)));
        // The dialog lists the file by name. Tapping it opens ImageActivity with exactly one image
        // URL.
        waitUntil(() -> texts(files.findViewById(R.id.recycler)).contains("note.jpg"));
        laidOut(files.findViewById(R.id.recycler)).getChildAt(0).performClick();
        assertEquals(1, Robolectric.buildActivity(ImageActivity.class, shadowOf(add).getNextStartedActivity()).setup().get().getImgUrls().size());
        click(add, R.id.id_7f090061);
        waitUntil(add::isFinishing);
        assertEquals("新增成功！", toast());
        shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The new approval's row lists the reason, the template and the owner's phone.
        waitUntil(() -> show(list, R.id.id_7f090294).contains("家中有事"));
        assertTrue(show(list, R.id.id_7f090294).contains("请假") && show(list, R.id.id_7f090294).contains("13280000002"));
        // The row's approveButton opens the details, which list the attachment and template and
        // load the rich-text body into the WebView.
        laidOut(list.findViewById(R.id.id_7f090294)).getChildAt(0).findViewById(R.id.approveButton).performClick();
        ApproveDetailActivity detail = follow(list, ApproveDetailActivity.class);
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("note.jpg"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("请假"));
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("事假两天"));
    }

    // ---------------------------------------------------------------- personal and settings

    @Test
    public void profileNameIsEdited() throws Exception {
        logInAsNewOwner("资料鞋厂", "13080000012");
        // mainScreen caches the user's phone first; the info screen is then expected to show it.
        mainScreen();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitUntil(() -> show(info, R.id.tv_phone).contains("13080000012"));
        click(info, R.id.lv_name);
        Intent toEdit = shadowOf(info).getNextStartedActivityForResult().intent;
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, toEdit).setup().get();
        // An empty name is refused before the new one is submitted.
        type(update, R.id.content, "");
        click(update, R.id.btn_submit);
        assertEquals("请输入姓名！", toast());
        type(update, R.id.content, "钱经理");
        click(update, R.id.btn_submit);
        toastSays("修改成功！");
        // Returning the update screen's result makes the info screen show the new name.
        shadowOf(info).receiveResult(toEdit, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        waitUntil(() -> show(info, R.id.tv_name).contains("钱经理"));
    }

    @Test
    public void passwordIsChangedFromSecurity() throws Exception {
        String cmp = logInAsNewOwner("密码鞋厂", "13080000013");
        mainScreen();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The security item opens the security screen, which shows the login phone as user name.
        click(set, R.id.tv_security);
        SecurityActivity security = follow(set, SecurityActivity.class);
        waitUntil(() -> show(security, R.id.tv_username).contains("13080000013"));
        click(security, R.id.pwd);
        UpdatePswActivity psw = follow(security, UpdatePswActivity.class);
        type(psw, R.id.et_password, "new-pw");
        type(psw, R.id.et_password2, "other");
        // Two different passwords are refused before matching ones are submitted.
        click(psw, R.id.btn_submit);
        assertEquals("两次输入的密码不一致！", toast());
        type(psw, R.id.et_password2, "new-pw");
        click(psw, R.id.btn_submit);
        waitUntil(psw::isFinishing);
        assertEquals("修改成功！", toast());
        // Logging in again with the new password must return a 32-character result.
        assertEquals(32, login(cmp, "0", "13080000013", "new-pw").length());
    }

    @Test
    public void logoutClearsSessionAndOpensRoleChoice() throws Exception {
        logInAsNewOwner("设置鞋厂", "13080000004");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Exit must clear shoes_token and shoes_cmp, finish the settings screen and start
        // ChooseActivity.
        click(set, R.id.tv_exit);
        assertNull(sp().getString("shoes_token", null));
        assertNull(sp().getString("shoes_cmp", null));
        assertTrue(set.isFinishing());
        assertEquals(ChooseActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        logInAsNewOwner("反馈鞋厂", "13080000005");
        mainScreen();
        AddSuggestActivity suggest = Robolectric.buildActivity(AddSuggestActivity.class).setup().get();
        // Sending empty feedback is refused.
        click(suggest, R.id.addSuggest);
        assertEquals("请输入反馈意见！", toast());
        type(suggest, R.id.content, "希望增加导出功能");
        click(suggest, R.id.addSuggest);
        // A successful send finishes the screen, and the toast is checked once it has.
        waitUntil(suggest::isFinishing);
        assertEquals("添加成功！", toast());
    }

    @Test
    public void scanLoginConfirmsTypedCode() throws Exception {
        logInAsNewOwner("扫码鞋厂", "13080000006");
        ScanLoginActivity scan = Robolectric.buildActivity(ScanLoginActivity.class).setup().get();
        EditText code = scan.findViewById(R.id.et_code);
        // Releasing Enter on an empty code field is refused.
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入二维码序号！", toast());
        // Text holding a loginCode parameter. After Enter, the screen must finish and show a
        // dialog reading 登录成功！.
        code.setText("https://example/login?loginCode=abc123");
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitUntil(scan::isFinishing);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录成功！"));
    }
}
