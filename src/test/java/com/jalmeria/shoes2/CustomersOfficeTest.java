/*
 * Robolectric tests drive the app's income, fee, finance, customer, office, settings and sharing
 * screens. A test usually logs in as a new owner and seeds data with post calls carrying that
 * owner's token. It then builds an activity, lets the main looper run through settle or waitUntil,
 * taps views, and checks toasts, shown text or started intents. Robolectric does not deliver
 * activity results by itself, so when one screen starts another for a result, the test builds the
 * started activity from the captured intent and hands its result code and intent back through
 * receiveResult. The static helpers find and topAdd walk view trees depth first to reach a view by
 * its text or by id.
 */
package com.jalmeria.shoes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalmeria.shoes2.A25175Activity.Employee.Account.AccountCategoryActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Account.AccountPanelActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Account.AccountRecordActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Achievement.AchievementDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.AboutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.LXWMActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.CompanySetActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Personal.AppInfoActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.ContactMapManageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerCategoryActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerFollowUpActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerRankActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.SearchLocationActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.SetActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.AchievementAddActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.AchievementManageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.ApproveAddActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.ApproveDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.ApproveListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Account.AddAccountActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AccountOfOtherFeeFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AccountOfOthersFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AddAccountFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AddOtherFeeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.jalmeria.shoes2.OfficeTest.click;
import static com.jalmeria.shoes2.OfficeTest.fragment;
import static com.jalmeria.shoes2.OfficeTest.id;
import static com.jalmeria.shoes2.OfficeTest.show;
import static com.jalmeria.shoes2.OfficeTest.texts;
import static com.jalmeria.shoes2.OfficeTest.toast;

/** Other income and fees, finance dashboard, customers' extras, office work, app info. */
public class CustomersOfficeTest extends StandInTest {

    /** Presses the 确定 of the date picker that is open. */
    static void confirmPicker() {
        // The date picker must be the latest dialog shown. Otherwise find returns null and the
        // click throws a NullPointerException.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        v.performClick();
    }

    /**
     * Searches depth first in pre-order and returns the first TextView, or any subclass such as a
     * Button, whose whole text equals the given text. It returns null when nothing matches, so a
     * label with an extra space is not found.
     */
    static View find(View v, String text) {
        // contentEquals compares the CharSequence itself, so styled or spannable text matches
        // without a toString call.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            // Children are visited in index order, so of two matching labels the one earlier in
            // the layout wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        // Reached for a non-matching leaf or for a group in which no child matched.
        return null;
    }

    /** The screen's own add button: the list's rows have buttons with the same id. */
    static View topAdd(View v, View list) {
        // Returning before the id check prunes the whole list subtree, so the add buttons on rows
        // are never reached. For a decor view holding a toolbar add and a list whose rows also
        // have add buttons, the toolbar's button is returned.
        if (v == list) return null;
        // A matching view is returned before its children are searched, so an outer add wins over
        // any nested one.
        if (v.getId() == R.id.add) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = topAdd(((ViewGroup) v).getChildAt(i), list);
                if (f != null) return f;
            }
        }
        // Null means no add button lies outside the list.
        return null;
    }

    // ---------------------------------------------------------------- other income and other fees

    @Test
    public void otherIncomeRowsAreSavedAndListedInTheRecords() throws Exception {
        // Each test logs in as a different new owner, so its data does not mix with that of other
        // tests.
        logInAsNewOwner("收支鞋厂", "13180000001");
        // One default account with a zero balance, so new rows show it and the later total counts
        // only the two new amounts.
        post("emp/company/addCompanyAccount", token(), Map.of("name", "农业银行", "account", "6228", "isdefault", "1", "money", "0"));
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        // Lets the fragment load the accounts before its rows are read.
        settle();
        RecyclerView rows = laidOut(fragment(add, AddAccountFragment.class).getView().findViewById(R.id.rv_list));
        assertTrue(texts(rows), texts(rows).contains("农业银行") && texts(rows).contains("财务收入"));
        fragment(add, AddAccountFragment.class).getView().findViewById(R.id.add).performClick(); // a second row, removed by a quick double tap
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt(1) is the row just added, and laidOut makes sure the RecyclerView has child
        // views to read.
        View remove = laidOut(rows).getChildAt(1).findViewById(R.id.iv_close);
        remove.performClick();
        remove.performClick(); // the row is on its way out: the tap removes nothing more
        // Running the looper for a second lets the removal finish, so the count below shows that
        // two quick taps removed only one row.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, laidOut(rows).getAdapter().getItemCount());
        // Saving with an empty amount is refused with a toast.
        click(add, R.id.save);
        assertEquals("请输入金额！", toast());
        ((TextView) rows.getChildAt(0).findViewById(R.id.id_7f09015d)).setText("300");
        fragment(add, AddAccountFragment.class).getView().findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new row must be laid out before getChildAt(1) can reach it.
        laidOut(rows);
        ((TextView) rows.getChildAt(1).findViewById(R.id.id_7f09015d)).setText("120.5");
        click(add, R.id.save);
        settle();
        assertEquals("添加成功！", toast());
        // A new records screen loads the saved rows fresh from the server.
        AccountRecordActivity records = Robolectric.buildActivity(AccountRecordActivity.class).setup().get();
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        settle();
        String list = texts(fragment(records, AccountOfOthersFragment.class).getView());
        // The total is 300 + 120.5 = 420.50, shown with two decimals.
        assertTrue(show(records, R.id.total), show(records, R.id.total).contains("420.50"));
        // The handler line carries the owner's login.
        assertTrue(list, list.contains("120.5") && list.contains("300") && list.contains("农业银行") && list.contains("经办人：13180000001"));
    }

    @Test
    public void aRowAddedAfterPickingAnotherAccountIsSavedToTheDefaultAccountItShows() throws Exception {
        // Two accounts are seeded, and only the first is the default.
        logInAsNewOwner("账户鞋厂", "13180000044");
        post("emp/company/addCompanyAccount", token(), Map.of("name", "农业银行", "account", "6228", "isdefault", "1", "money", "0"));
        post("emp/company/addCompanyAccount", token(), Map.of("name", "工商银行", "account", "6222", "isdefault", "0", "money", "0"));
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        settle();
        RecyclerView rows = laidOut(fragment(add, AddAccountFragment.class).getView().findViewById(R.id.rv_list));
        // Opens the account picker for the first row only.
        rows.getChildAt(0).findViewById(R.id.id_7f090204).performClick(); // the row's account picker
        Dialog picker = null;
        // Takes the dialog that is still showing and holds the account picker view. If several
        // match, the last one wins; if none match, picker stays null.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.dialog_picker_account) != null) picker = d;
        OfficeTest.turn(picker, -1); // from 农业银行 up to 工商银行
        // Confirming applies the choice to the first row.
        picker.findViewById(R.id.dialog_pick_common_btn_confirm).performClick();
        ((TextView) laidOut(rows).getChildAt(0).findViewById(R.id.id_7f09015d)).setText("300");
        fragment(add, AddAccountFragment.class).getView().findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row added afterwards must start from the default account, not from the one just
        // picked for the first row.
        View second = laidOut(rows).getChildAt(1);
        assertTrue(texts(second), texts(second).contains("农业银行"));
        ((TextView) second.findViewById(R.id.id_7f09015d)).setText("120.5");
        click(add, R.id.save);
        settle();
        assertEquals("添加成功！", toast());
        // Reads the stored rows back straight from the server. Both account names must appear, one
        // for each saved row.
        String stored = String.valueOf(post("emp/payment/listOtherPayment", token(), Map.of("page", "1", "limit", "10")).get("data"));
        assertTrue(stored, stored.contains("农业银行") && stored.contains("工商银行"));
    }

    @Test
    public void otherFeeNeedsCustomerAmountAndNameThenIsSaved() throws Exception {
        logInAsNewOwner("费用鞋厂", "13180000002");
        post("mobile/customer/addCustomer", token(), Map.of("cname", "钱八鞋店", "cnumber", "C8", "beginBill", "0", "valid", "1"));
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        ((ViewPager) add.findViewById(R.id.viewpager)).setCurrentItem(2);
        settle();
        // The missing customer is reported first, on an untouched form.
        click(add, R.id.save);
        assertEquals("请选择客户！", toast());
        RecyclerView rows = laidOut(fragment(add, AddOtherFeeFragment.class).getView().findViewById(R.id.rv_list));
        // Tapping the row's container starts the customer list for a result. The intent is
        // captured next.
        rows.getChildAt(0).findViewById(R.id.container).performClick();
        Intent toPick = shadowOf(add).getNextStartedActivityForResult().intent;
        CustomerListActivity picker = Robolectric.buildActivity(CustomerListActivity.class, toPick).setup().get();
        // Waits until the list shows the seeded customer, then taps the first row to choose it.
        waitUntil(() -> show(picker, R.id.rv_customer_list).contains("钱八鞋店"));
        laidOut(picker.findViewById(R.id.rv_customer_list)).getChildAt(0).performClick();
        // Hands the chosen customer back to the fee screen as the result of its request.
        shadowOf(add).receiveResult(toPick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(texts(laidOut(rows)), texts(rows).contains("钱八鞋店"));
        View row = rows.getChildAt(0);
        ((TextView) row.findViewById(R.id.amount_edit)).setText("66");
        click(add, R.id.save);
        // With a customer and an amount set, the missing fee name is the next refusal.
        assertEquals("请输入费用名称！", toast());
        ((TextView) row.findViewById(R.id.name)).setText("运费");
        click(add, R.id.save);
        // Saving goes through the server, so the test polls for the toast.
        waitUntil(() -> "添加成功！".equals(toast()));
        AccountRecordActivity records = Robolectric.buildActivity(AccountRecordActivity.class).setup().get();
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        waitUntil(() -> texts(fragment(records, AccountOfOtherFeeFragment.class).getView()).contains("运费"));
        assertTrue(texts(fragment(records, AccountOfOtherFeeFragment.class).getView()).contains("经办人：13180000002"));
    }

    // ---------------------------------------------------------------- customers

    @Test
    public void followUpSavesANewCustomerWithTheVisitNotesWhenNoPlaceCanBeFound() throws Exception {
        logInAsNewOwner("跟进鞋厂", "13180000007");
        CustomerFollowUpActivity visit = Robolectric.buildActivity(CustomerFollowUpActivity.class).setup().get();
        settle();
        // Saving the empty form is refused for the missing customer name.
        click(visit, R.id.id_7f090063);
        assertEquals("请输入客户名称！", toast());
        // Opens place search for a result.
        click(visit, R.id.id_7f0900d3);
        Intent toPlace = shadowOf(visit).getNextStartedActivityForResult().intent;
        SearchLocationActivity place = Robolectric.buildActivity(SearchLocationActivity.class, toPlace).setup().get();
        ((TextView) place.findViewById(R.id.et_search)).setText("鞋城");
        click(place, R.id.btn_search);
        // The search screen's result is never handed back, so the visit is saved without a place.
        assertEquals("正在定位，请稍后再试", toast()); // no place is known before the first position
        ((TextView) visit.findViewById(R.id.id_7f0901a6)).setText("周十一鞋店");
        ((TextView) visit.findViewById(R.id.id_7f0901cc)).setText("13900001111");
        ((TextView) visit.findViewById(R.id.id_7f0901ad)).setText("看了新款样品");
        click(visit, R.id.id_7f090063);
        // The screen finishes itself after a successful save.
        waitUntil(visit::isFinishing);
        assertEquals("保存成功！", toast());
        String stored = String.valueOf(post("mobile/customer/listCustomer", token(), Map.of("page", "1", "limit", "20")));
        // The follow-up notes are stored with the customer, prefixed with 跟进：.
        assertTrue(stored, stored.contains("周十一鞋店") && stored.contains("跟进：看了新款样品"));
    }

    @Test
    public void financeDashboardNetsReceiptsRefundsIncomeAndExpenses() throws Exception {
        logInAsNewOwner("看板鞋厂", "13180000008");
        String cid = id(post("mobile/customer/addCustomer", token(), Map.of("cname", "冯九鞋店", "cnumber", "C9", "beginBill", "0", "valid", "1")));
        // One customer payment of 1200 and one of -200. The dashboard shows the negative one as a
        // refund of 200.
        post("mobile/payment/batchAddCustomerPayment", token(), Map.of("data",
                "[{\"cuid\":\"" + cid + "\",\"pay\":\"1200\",\"free\":\"0\"},{\"cuid\":\"" + cid + "\",\"pay\":\"-200\",\"free\":\"0\"}]"));
        // Type 2 is shown as income and type 3 as expense, as the assertions below read them.
        post("mobile/payment/batchAddPayment", token(), Map.of("data", "[{\"type\":2,\"amount\":\"500\"},{\"type\":3,\"amount\":\"300\"}]"));
        AccountPanelActivity panel = Robolectric.buildActivity(AccountPanelActivity.class).setup().get();
        waitUntil(() -> show(panel, R.id.income).contains("500.00"));
        // The net is 1200 - 200 + 500 - 300 = 1200.00. show joins each text with a trailing '|'.
        assertEquals("1,200.00|", show(panel, R.id.ordercount));
        assertEquals("收款：￥1,200.00元    退款：￥200.00元|", show(panel, R.id.payment));
        assertEquals("收入：￥500.00元    支出：￥300.00元|", show(panel, R.id.income));
        // A further expense of 1200.5 raises the expenses to 1500.50.
        post("mobile/payment/batchAddPayment", token(), Map.of("data", "[{\"type\":3,\"amount\":\"1200.5\"}]"));
        // A new dashboard instance loads the new totals.
        AccountPanelActivity below = Robolectric.buildActivity(AccountPanelActivity.class).setup().get();
        waitUntil(() -> show(below, R.id.income).contains("1,500.50"));
        // The net becomes 1200 - 200 + 500 - 1500.5 = -0.50, and the negative value is shown with
        // its sign.
        assertEquals("-0.50|", show(below, R.id.ordercount));
    }

    // ---------------------------------------------------------------- categories and ranks

    @Test
    public void paymentCategoriesAreAddedAsATree() throws Exception {
        logInAsNewOwner("分类鞋厂", "13180000003");
        AccountCategoryActivity cats = Robolectric.buildActivity(AccountCategoryActivity.class).setup().get();
        settle();
        // The screen's top add opens a dialog whose parent label reads 全部, the root.
        click(cats, R.id.add);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("全部", ((TextView) d.findViewById(R.id.id_7f0905ca)).getText().toString());
        ((TextView) d.findViewById(R.id.id_7f0901e3)).setText("日常开支");
        // Confirms the dialog, which adds the category under the shown parent.
        d.findViewById(R.id.id_7f09012b).performClick();
        waitUntil(() -> show(cats, R.id.id_7f090294).contains("日常开支"));
        // The row's own add reuses the same dialog object d, now with that row's category as
        // parent.
        laidOut(cats.findViewById(R.id.id_7f090294)).getChildAt(0).findViewById(R.id.add).performClick();
        assertEquals("日常开支", ((TextView) d.findViewById(R.id.id_7f0905ca)).getText().toString());
        ((TextView) d.findViewById(R.id.id_7f0901e3)).setText("房租");
        d.findViewById(R.id.id_7f09012b).performClick();
        settle();
        // A new child is not shown while its parent row is collapsed.
        assertTrue(!show(cats, R.id.id_7f090294).contains("房租"));
        // Tapping the parent row expands it and shows the child.
        laidOut(cats.findViewById(R.id.id_7f090294)).getChildAt(0).performClick();
        assertTrue(show(cats, R.id.id_7f090294), show(cats, R.id.id_7f090294).contains("房租"));
    }

    @Test
    public void contactMapPutsAClusterItemAtEachStoredPoint() throws Exception {
        logInAsNewOwner("地图鞋厂", "13180000012");
        // Two customers get stored coordinates.
        for (String[] p : new String[][]{{"1", "23.1291", "113.2644"}, {"2", "22.5431", "114.0579"}}) {
            post("mobile/customer/addContactMap", token(), Map.of("customerId", p[0], "lat", p[1], "lng", p[2], "address", "广东"));
        }
        // A third customer is stored with empty coordinates.
        post("mobile/customer/addContactMap", token(), Map.of("customerId", "3", "lat", "", "lng", "", "address", "广东")); // no place yet
        ContactMapManageActivity map = Robolectric.buildActivity(ContactMapManageActivity.class).setup().get();
        settle();
        // The cluster manager is private, so reflection reads it and then its algorithm field to
        // count the items placed on the map.
        java.lang.reflect.Field manager = ContactMapManageActivity.class.getDeclaredField("clusterManager");
        manager.setAccessible(true);
        Object clusters = manager.get(map);
        java.lang.reflect.Field algorithm = clusters.getClass().getDeclaredField("algorithm");
        algorithm.setAccessible(true);
        java.util.Collection<?> items = ((com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo.Algorithm<?>) algorithm.get(clusters)).getItems();
        // Only the two points that have coordinates become cluster items.
        assertEquals(2, items.size());
    }

    @Test
    public void customerCategoriesAreAddedAndRenamed() throws Exception {
        logInAsNewOwner("客类鞋厂", "13180000011");
        CustomerCategoryActivity cats = Robolectric.buildActivity(CustomerCategoryActivity.class).setup().get();
        settle();
        for (String name : new String[]{"批发", "零售"}) {
            // topAdd is needed because the rows also have buttons with the add id. It searches the
            // whole window but skips the list.
            topAdd(cats.getWindow().getDecorView(), cats.findViewById(R.id.id_7f090294)).performClick();
            // Runs the looper so that the dialog is showing before getLatestDialog reads it.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("全部", ((TextView) d.findViewById(R.id.id_7f0905ca)).getText().toString());
            ((TextView) d.findViewById(R.id.id_7f0901e3)).setText(name);
            d.findViewById(R.id.id_7f09012b).performClick();
            // The loop's name is effectively final, so the lambda can capture it.
            waitUntil(() -> show(cats, R.id.id_7f090294).contains(name));
        }
        // The first row is the first category added, so its edit dialog opens filled with 批发.
        laidOut(cats.findViewById(R.id.id_7f090294)).getChildAt(0).findViewById(R.id.tv_edit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("批发", ((TextView) d.findViewById(R.id.id_7f0901e3)).getText().toString());
        ((TextView) d.findViewById(R.id.id_7f0901e3)).setText("批发商");
        d.findViewById(R.id.id_7f09012b).performClick();
        waitUntil(() -> show(cats, R.id.id_7f090294).contains("批发商"));
        // Renaming one category leaves the other in place.
        assertTrue(show(cats, R.id.id_7f090294).contains("零售"));
    }

    @Test
    public void customerRanksAreInsertedAfterTheTappedRow() throws Exception {
        logInAsNewOwner("等级鞋厂", "13180000004");
        CustomerRankActivity ranks = Robolectric.buildActivity(CustomerRankActivity.class).setup().get();
        // A new company starts with one rank, which the test waits for.
        waitUntil(() -> show(ranks, R.id.rv_list).contains("普通客户")); // a new company's first rank
        laidOut(ranks.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.add).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The row's add opens the rank dialog in adding mode.
        assertEquals("新增", ((TextView) d.findViewById(R.id.tv_edit_type)).getText().toString());
        ((TextView) d.findViewById(R.id.et_customer_rank)).setText("金牌");
        d.findViewById(R.id.confirm).performClick();
        // The same toast text is shown for an insert as for an edit.
        waitUntil(() -> "修改成功！".equals(toast()));
        RecyclerView rv = laidOut(ranks.findViewById(R.id.rv_list));
        StringBuilder names = new StringBuilder();
        // Reads the name of each laid-out row in on-screen order.
        for (int i = 0; i < rv.getChildCount(); i++) names.append(((TextView) rv.getChildAt(i).findViewById(R.id.id_7f09028b)).getText()).append('|');
        // The new rank follows the tapped first row.
        assertEquals("普通客户|金牌|", names.toString());
    }

    // ---------------------------------------------------------------- office work

    @Test
    public void approvalsAreListedAndOpenedButNoneIsFiledWithoutATemplate() throws Exception {
        logInAsNewOwner("审批鞋厂", "13180000005");
        // The first approval carries ttype 1 and HTML content. The second has no ttype and empty
        // content.
        post("emp/approve/createApprove", token(), Map.of("matter", "出差车费", "amount", "256", "type", "1", "ttype", "1", "content", "<p>车票两张</p>"));
        post("emp/approve/createApprove", token(), Map.of("matter", "采购胶水", "amount", "80", "type", "1", "content", ""));
        ApproveListActivity list = Robolectric.buildActivity(ApproveListActivity.class).setup().get();
        waitUntil(() -> show(list, R.id.id_7f090294).contains("出差车费") && show(list, R.id.id_7f090294).contains("采购胶水"));
        // The second row holds the approval created first, so the list puts the newer one on top.
        laidOut(list.findViewById(R.id.id_7f090294)).getChildAt(1).findViewById(R.id.approveButton).performClick();
        ApproveDetailActivity detail = Robolectric.buildActivity(ApproveDetailActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        waitUntil(() -> show(detail, R.id.tv_matter).contains("出差车费"));
        // ttype 1 is shown as 自定义.
        assertEquals("自定义|", show(detail, R.id.tv_ttype));
        assertEquals("256|", show(detail, R.id.tv_amount));
        // The list's add starts the form for a result, and the form is built from that intent.
        click(list, R.id.add);
        ApproveAddActivity add = Robolectric.buildActivity(ApproveAddActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        settle();
        // Submitting without a matter is refused first.
        click(add, R.id.id_7f090061);
        assertEquals("请输入审批事由！", toast());
        click(add, R.id.id_7f090620);
        // A new company has no approval templates, so no approval can be filed.
        assertEquals("请先添加审批模板！", toast());
    }

    @Test
    public void performanceIsRecordedForAnEmployeeAndListed() throws Exception {
        logInAsNewOwner("业绩鞋厂", "13180000009");
        AchievementManageActivity list = Robolectric.buildActivity(AchievementManageActivity.class).setup().get();
        settle();
        click(list, R.id.add);
        Intent toAdd = shadowOf(list).getNextStartedActivityForResult().intent;
        AchievementAddActivity add = Robolectric.buildActivity(AchievementAddActivity.class, toAdd).setup().get();
        settle();
        click(add, R.id.tv_save);
        // The checks come in order: employee, then record time, then amount.
        assertEquals("请选择职员！", toast());
        click(add, R.id.tv_employee);
        // Chooses the first employee offered in the dialog.
        laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_employee)).getChildAt(0).performClick();
        click(add, R.id.tv_save);
        assertEquals("请选择记录时间!", toast());
        click(add, R.id.tv_month);
        // Each picker is confirmed with its preset value, which is enough to pass the time check.
        confirmPicker();
        click(add, R.id.tv_date);
        confirmPicker();
        click(add, R.id.tv_save);
        assertEquals("请输入绩效！", toast());
        ((TextView) add.findViewById(R.id.et_amount)).setText("8800");
        click(add, R.id.tv_save);
        waitUntil(() -> "新增成功！".equals(toast()));
        // After a save the form clears the employee, ready for another entry.
        assertEquals("", ((TextView) add.findViewById(R.id.tv_employee)).getText().toString());
        // Closing the form sets its result, which is then forwarded to the list so that it
        // reloads.
        add.back(null);
        shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitUntil(() -> show(list, R.id.id_7f09042b).contains("8800"));
        // The regex wants a digit, a space, a pipe and a space, then the name, then show's
        // separator. The operator line names the owner who filed the record.
        assertTrue(show(list, R.id.id_7f09042b), show(list, R.id.id_7f09042b).matches(".*\\d \\| 13180000009\\|.*") && show(list, R.id.id_7f09042b).contains("操作员：13180000009|")); // number | name, and who filed it
        View row = laidOut(list.findViewById(R.id.id_7f09042b)).getChildAt(0);
        // Delete only opens a confirmation dialog, so the row is still there for the edit tap.
        row.findViewById(R.id.deleteButton).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否删除？")); // 删除 asks to delete
        row.findViewById(R.id.editButton).performClick();
        // Edit reopens the form for a result, marked with isEdit set to true.
        assertTrue(shadowOf(list).getNextStartedActivityForResult().intent.getBooleanExtra("isEdit", false));
    }

    // ---------------------------------------------------------------- settings and sharing

    @Test
    public void companyUnitNamesAreSetFromTheSettings() throws Exception {
        logInAsNewOwner("单位鞋厂", "13180000006");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.tv_company);
        // follow builds the activity that the settings screen started.
        CompanySetActivity company = follow(set, CompanySetActivity.class);
        // The unit starts as 件.
        assertEquals("件", ((TextView) company.findViewById(R.id.tv_jian)).getText().toString());
        ((View) find(company.findViewById(R.id.tl_order), "件&双").getParent().getParent()).performClick();
        click(company, R.id.lv_jian);
        Dialog d = ShadowDialog.getLatestDialog();
        // The unit dialog opens filled with the current units.
        assertEquals("双", ((TextView) d.findViewById(R.id.et_shuang)).getText().toString());
        ((TextView) d.findViewById(R.id.et_jian)).setText("箱");
        ((TextView) d.findViewById(R.id.et_shuang)).setText("对");
        // Finishing the dialog saves both unit names through the server.
        d.findViewById(R.id.tv_finish).performClick();
        waitUntil(() -> "设置成功！".equals(toast()));
        assertEquals("箱", ((TextView) company.findViewById(R.id.tv_jian)).getText().toString());
        assertEquals("对", ((TextView) company.findViewById(R.id.tv_shuang)).getText().toString());
        // Tab index 2 stays selected after the dialog.
        assertEquals(2, ((com.flyco.tablayout.SegmentTabLayout) company.findViewById(R.id.tl_order)).getCurrentTab());
        // The new unit is also kept in preferences under the key jian.
        assertEquals("箱", com.daldalia.a25175utils.SpUtils.getInstance(company).getString("jian", null));
    }

    @Test
    public void aboutShowsTheVersionAndLeadsToContactDialingAndAppInfo() throws Exception {
        logInAsNewOwner("关于鞋厂", "13180000010");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version is read from the package, so the check follows whatever the build declares.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("V" + version, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about, R.id.lv_lxwm);
        LXWMActivity contact = follow(about, LXWMActivity.class);
        settle();
        click(contact, R.id.tv_p1);
        // The phone label opens the dialer and does not place a call.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI is tel: followed by the number shown.
        assertEquals("tel:" + ((TextView) contact.findViewById(R.id.tv_p1)).getText(), dial.getData().toString());
        click(about, R.id.lv_appInfo);
        Intent toInfo = shadowOf(about).getNextStartedActivity();
        assertEquals(AppInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        // Release notes are set on the server just for this screen.
        server.setAppVersion(1, "1.0", "新增业绩记录");
        try {
            AppInfoActivity info = Robolectric.buildActivity(AppInfoActivity.class, toInfo).setup().get();
            waitUntil(() -> show(info, R.id.content).equals("新增业绩记录|"));
        } finally {
            // Clearing the notes in finally keeps them from reaching later tests, even when the
            // wait fails.
            server.setAppVersion(1, "1.0", "");
        }
    }

    @Test
    public void shareScreenShowsAReadableDownloadQrCode() throws Exception {
        // The share screen needs no login.
        AchievementDetailActivity share = Robolectric.buildActivity(AchievementDetailActivity.class).setup().get();
        assertEquals("我在使用 " + share.getString(R.string.app_name), ((TextView) share.findViewById(R.id.tv1)).getText().toString());
        // Reads the bitmap behind the QR image view.
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) share.findViewById(R.id.erCode)).getDrawable()).getBitmap();
        assertEquals(400, qr.getWidth());
        // A 400 × 400 image gives 160000 ARGB pixels, read row by row with a stride of 400.
        int[] px = new int[400 * 400];
        qr.getPixels(px, 0, 400, 0, 0, 400, 400);
        // zxing turns the pixels into luminance, and HybridBinarizer reduces that to black and
        // white for the QR reader.
        com.google.zxing.BinaryBitmap image = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(400, 400, px)));
        // Decoding proves the code is readable and carries the download address.
        assertEquals("http://app.example/downz.html", new com.google.zxing.qrcode.QRCodeReader().decode(image).getText());
    }
}
