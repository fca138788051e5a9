/*
 * Drives the main screen and its related screens end to end under Robolectric, against the test
 * server that the base class provides. Most tests first run the launch screen so that the icon
 * stores are filled, then log in as a new owner, seed orders, customers or products through the
 * server API, and open EMainActivity. The layout helpers give RecyclerViews and pagers a fixed 480
 * by 800 size, so that their child views exist and can be read or tapped. Background work is
 * awaited by polling, and the looper is drained after each tap. Server-wide settings changed by a
 * test, such as the push URL or the app version, are put back in finally blocks.
 */
package com.jalmeria.shoes2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import androidx.viewpager.widget.ViewPager;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import com.cretin.www.cretinautoupdatelibrary.activity.UpdateActivity;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.WebviewActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Search.SCustomerFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Search.SOrderFragment;
import org.robolectric.shadows.ShadowContentResolver;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.google.android.material.tabs.TabLayout;
import com.jalmeria.shoes2.A25175Activity.LoginActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.FunctionActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.SetActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Achievement.AchievementDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.AboutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Message.MessageDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Personal.PersonalInfoActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintSetActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanLoginActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Suggest.AddSuggestActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.EFunctionFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.EMessageFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.EMineFragment;
import com.jalmeria.shoes2.permission.LocalIconBeanStore;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductAddActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductManageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanBackActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Activity.Employee.EMainActivity;
import com.jalmeria.shoes2.A25175Activity.LaunchActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanMeterActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.SearchActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.EHomeFragment;

import org.java_websocket.client.WebSocketClient;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The main screen: home, function, message and mine tabs, icon grids, search, viewers, notifications, update, share. */
public class MainScreenTest extends StandInTest {

    /**
     * Formats the current date in the default time zone in the same year-month-day form used by
     * the seeded orders, so that they fall on "today" for the home counters.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Throws ClassCastException if the view under that id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * RecyclerViews and pagers create no children until they are measured and laid out, so
     * getChildAt returns null without this step. Exact 480 by 800 specs give them a fixed area to
     * fill.
     */
    private static <V extends View> V laidOut(View root, int id) {
        V rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    /**
     * Each order carries one line for product 1 at price 10. The unit count becomes that order's
     * quantity in pairs, and a fixed 10:00 time is appended to the date.
     */
    private static void addOrder(String number, String state, String date, int unit) throws Exception {
        post("mobile/order/addOrder", token(), Map.of("number", number, "state", state, "date", date + " 10:00:00",
                "detail", "[{\"pid\":\"1\",\"unit\":\"" + unit + "\",\"price\":\"10\"}]"));
    }

    /**
     * Gives every media source a 100 ms duration and no preparation delay, so players started by
     * the screens can prepare under the Robolectric shadow without failing.
     */
    @Before
    public void quietPlayers() {
        // The provider ignores the source and answers the same for each one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** The first start fills the icon stores from the icon files (the policy dialog's agree). */
    private static void firstStart() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // The positive button of the latest alert dialog is the agree on the policy dialog, and
        // the icon stores are filled only after it is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that the agree posted to the main looper, so the stores are filled before
        // the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; ButterKnife's click listeners take the next tap only after the main looper ran. */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EMainActivity openMain() {
        EMainActivity main = Robolectric.buildActivity(EMainActivity.class).setup().get();
        // Lets the startup work of the main screen run before callers read its views.
        settle();
        return main;
    }

    /** The tab fragment of that class (the fragment manager also holds Glide's). */
    private static <T extends Fragment> T tab(EMainActivity main, Class<T> type) {
        // The first fragment of the requested class wins. If none exists, an AssertionError names
        // the missing class.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View home(EMainActivity main) {
        // The home tab is whatever fragment currently sits in the fl_container frame.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
    }

    @Test
    public void homeShowsUserCompanyAndOrderPieForTodayMonthYearAndRange() throws Exception {
        // Seeded data: A1 is unconfirmed with 3 pairs today, A2 is confirmed with 2 pairs today,
        // and A3 is confirmed with 7 pairs in January 2020.
        firstStart();
        logInAsNewOwner("主页鞋厂", "13010000001");
        addOrder("A1", "0", today(), 3);
        addOrder("A2", "1", today(), 2);
        addOrder("A3", "1", "2020-01-05", 7);
        EMainActivity main = openMain();
        View home = home(main);
        // The company name and today's total of 3 plus 2, which is 5, both appear only after the
        // home data has loaded.
        waitUntil(() -> "主页鞋厂".equals(text(home, R.id.tv_companyName)) && "5".equals(text(home, R.id.tv_tv4)));
        assertEquals("公司管理员", text(home, R.id.tv_role));
        // Confirmed today is 2 (A2) and unconfirmed today is 3 (A1).
        assertEquals("2", text(home, R.id.tv_confirm));
        assertEquals("3", text(home, R.id.tv_unconfirm));
        assertEquals("日订货量（双）", text(home, R.id.tv_tv3));
        // The first child of a TabLayout is its strip of tab views, so child 2 is the year tab and
        // child 3 is the custom range tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tl_order)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        waitUntil(() -> text(home, R.id.tv_tv3).startsWith("年"));
        // The year total is still 5, because A3 falls in 2020 and lies outside the current year.
        assertEquals("5", text(home, R.id.tv_tv4));
        tabs.getChildAt(3).performClick();
        // The range tab opens a date dialog, and its start field is set directly before
        // confirming.
        Dialog range = ShadowDialog.getLatestDialog();
        ((TextView) range.findViewById(R.id.tv_start_time)).setText("2020-01-01");
        range.findViewById(R.id.btn_confirm).performClick();
        // From 2020-01-01 to today the range takes in all three orders: 3 plus 2 plus 7 is 12.
        waitUntil(() -> "12".equals(text(home, R.id.tv_tv4)));
        // The label is built from the start date and today with dots in place of dashes.
        assertEquals("2020.01.01-" + today().replace("-", ".") + "订货量（双）", text(home, R.id.tv_tv3));
    }

    @Test
    public void homeCommonIconsFollowPermissionsAndOpenTheirScreen() throws Exception {
        firstStart();
        logInAsNewOwner("图标鞋厂", "13010000002");
        EMainActivity main = openMain();
        View home = home(main);
        // The grid's adapter is set only after the icon data arrives, so the test waits for it
        // before laying the grid out.
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.rv_icon_list)).getAdapter() != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.lv_order).getVisibility());
        RecyclerView grid = laidOut(home, R.id.rv_icon_list);
        assertEquals("新建订单", text(grid.getChildAt(0), R.id.iconName));
        // The second icon is tapped, and the test expects it to start the order list screen.
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.jalmeria.shoes2.A25175Activity.Employee.Order.EOrderActivity", next.getComponent().getClassName());
        // The started activity is built from the captured intent, so its own setup runs without
        // throwing.
        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    /** Logs in through the login screen (type 0 employee, 1 customer). */
    private static void logIn(int type, String user, String password) {
        // The type extra decides whether the login screen treats the account as an employee or a
        // customer.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", type)).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.bottom)).setChecked(true);
        login.findViewById(R.id.lv_login).performClick();
        // The login screen finishes once the login has gone through, so finishing is the signal of
        // success.
        waitUntil(login::isFinishing);
    }

    @Test
    public void quickBarsOpenScreensOnlyWithPermission() throws Exception {
        firstStart();
        // The returned value is used below as the company id under which the extra employee is
        // stored.
        String cmp = logInAsNewOwner("快捷鞋厂", "13010000003");
        EMainActivity main = openMain();
        View home = home(main);
        // Map.of has no fixed order, but each bar is checked on its own, so the order of the taps
        // does not matter.
        Map<Integer, Class<?>> bars = Map.of(R.id.scan, ScanOrderActivity2.class, R.id.scan_in, ScanInActivity.class, R.id.scan_meter, ScanMeterActivity.class);
        for (Map.Entry<Integer, Class<?>> bar : bars.entrySet()) {
            click(home, bar.getKey());
            assertEquals(bar.getValue().getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(home, R.id.lv_search);
        SearchActivity search = follow(main, SearchActivity.class);
        // The back text is reached as the first child of the first child of the content view.
        TextView back = (TextView) ((ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("返回", back.getText().toString());
        back.performClick();
        assertTrue(search.isFinishing());
        // The employee is written straight to the server store with no permissions, so the same
        // bars must refuse to open.
        server.putRecord(cmp, "employee:employee", Map.of("name", "小工", "account", "13010000023", "pass", "pw23")); // put in by the back office, no permissions
        logIn(0, "13010000023", "pw23");
        View limited = home(openMain());
        click(limited, R.id.scan_out);
        // Without permission, a bar shows a toast instead of starting a screen.
        assertEquals("权限未开通！", ShadowToast.getTextOfLatestToast());
        click(limited, R.id.lv_search);
        assertEquals("没有查看商品、订单、客户的权限!", ShadowToast.getTextOfLatestToast());
    }

    private static void dragFirstOntoSecond(RecyclerView rv) throws Exception {
        // ItemTouchHelper keeps its callback in a private field, so reflection reads it. Calling
        // onMove directly stands in for a drag gesture, which Robolectric does not replay.
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        // The helper is expected as the list's first item decoration, because ItemTouchHelper
        // attaches itself as one.
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) f.get(rv.getItemDecorationAt(0));
        drag.onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1));
    }

    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // Only children that are laid out are read, so the list must already have passed through
        // laidOut.
        for (int i = 0; i < rv.getChildCount(); i++) names.add(text(rv.getChildAt(i), R.id.iconName));
        return names;
    }

    @Test
    public void functionTabShowsPermittedIconsInEightSections() throws Exception {
        firstStart();
        logInAsNewOwner("功能鞋厂", "13010000004");
        EMainActivity main = openMain();
        // Tab index 1 is the function tab, and the looper is drained so its fragment gets a view.
        main.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        View function = tab(main, EFunctionFragment.class).getView();
        // An owner has every permission, so the first section shows all eight order icons in their
        // stored order.
        assertEquals(List.of("新建订单", "订单", "草稿", "订单统计", "订单看板", "客户订单统计", "客户发货统计", "购物车"), names(laidOut(function, R.id.rv_icon_list)));
        int[] sections = {R.id.rv_icon_list2, R.id.rv_icon_list3, R.id.rv_icon_list4, R.id.rv_icon_list5, R.id.rv_icon_list6, R.id.rv_icon_list7, R.id.rv_icon_list8};
        // The seven later sections each hold at least one icon for an owner.
        for (int id : sections) assertTrue(((RecyclerView) laidOut(function, id)).getChildCount() > 0);
        assertEquals("员工", names(laidOut(function, R.id.rv_icon_list8)).get(0));
    }

    @Test
    public void customerSeesOwnGridOnHomeAndFunctionTabs() throws Exception {
        firstStart();
        String cmp = logInAsNewOwner("客户鞋厂", "13010000005");
        // A customer account is made under the owner's company, with its own login name and
        // password.
        post("mobile/customer/addCustomer", token(), Map.of("cmp", cmp, "cname", "客户甲", "username", "kehu5", "password", "k5"));
        logIn(1, "kehu5", "k5");
        EMainActivity main = openMain();
        View home = home(main);
        // The home name label shows the customer's name once the customer profile has loaded.
        waitUntil(() -> "客户甲".equals(text(home, R.id.tv_name)));
        RecyclerView grid = laidOut(home, R.id.rv_icon_list);
        // A customer's home grid holds only the three customer icons, in place of the employee
        // icons.
        assertEquals(List.of("产品商城", "我的订单", "购物车"), names(grid));
        main.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        View function = tab(main, EFunctionFragment.class).getView();
        // For a customer the function tab hides the second section and keeps only the three
        // customer icons.
        assertEquals(View.GONE, function.findViewById(R.id.layout2).getVisibility());
        assertEquals(3, ((RecyclerView) laidOut(function, R.id.rv_icon_list)).getChildCount());
    }

    @Test
    public void functionActivityMarksCommonAndDragReorders() throws Exception {
        firstStart();
        logInAsNewOwner("排序鞋厂", "13010000006");
        EMainActivity main = openMain();
        View home = home(main);
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.rv_icon_list)).getAdapter() != null);
        click(home, R.id.tv_mode);
        // The mode link starts the function screen for a result, and that intent is reused both to
        // build the screen and to hand back its result.
        Intent toFunction = shadowOf(main).getNextStartedActivityForResult().intent;
        FunctionActivity function = Robolectric.buildActivity(FunctionActivity.class, toFunction).setup().get();
        RecyclerView orders = laidOut(function.getWindow().getDecorView(), R.id.rv_icon_list);
        // The heart on the third icon marks it as common, which the store then records for the
        // draft icon.
        orders.getChildAt(2).findViewById(R.id.iconHeartContainer).performClick();
        assertEquals("移入常用列表！", ShadowToast.getTextOfLatestToast());
        assertTrue(LocalIconBeanStore.getInstance().findByName("draft").getIsCommon());
        // After moving the first icon onto the second, addOrder has order 2 and order has order 1,
        // so the two entries have swapped places.
        dragFirstOntoSecond(orders);
        assertEquals(2, LocalIconBeanStore.getInstance().findByName("addOrder").getOrder());
        assertEquals(1, LocalIconBeanStore.getInstance().findByName("order").getOrder());
        function.back(null);
        // Robolectric does not send results back on its own, so the function screen's result is
        // passed to the main screen by hand.
        shadowOf(main).receiveResult(toFunction, shadowOf(function).getResultCode(), shadowOf(function).getResultIntent());
        // Home now lists the swapped pair first, followed by the draft icon that was just made
        // common.
        assertEquals(List.of("订单", "新建订单", "草稿"), names(laidOut(home, R.id.rv_icon_list)).subList(0, 3));
    }

    @Test
    public void messagesTabListsNoticesByLabelAndOpensDetail() throws Exception {
        firstStart();
        logInAsNewOwner("消息鞋厂", "13010000007");
        // Two new orders should produce two notices in the message list.
        addOrder("M1", "0", today(), 1);
        addOrder("M2", "0", today(), 1);
        EMainActivity main = openMain();
        main.selectTab(2);
        settle();
        Fragment messages = tab(main, EMessageFragment.class);
        TabLayout tabs = messages.getView().findViewById(R.id.tablayout_course);
        // Two tabs are expected once notices exist: an all tab and an order label tab.
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("订单", tabs.getTabAt(1).getText().toString());
        // Laying out the pager makes it attach its child fragments, so the first page can be read.
        laidOut(messages.getView(), R.id.viewpager_course);
        Fragment all = messages.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = all.getView().findViewById(R.id.rv_message_list);
        // The all page lists both order notices.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        ((RecyclerView) laidOut(all.getView(), R.id.rv_message_list)).getChildAt(0).performClick();
        MessageDetailActivity detail = follow(all.getActivity(), MessageDetailActivity.class);
        // The detail screen loads its title after it opens, so the test waits for the new-order
        // title.
        waitUntil(() -> "新订单".equals(text(detail.getWindow().getDecorView(), R.id.title)));
    }

    @Test
    public void mineTabLinksItsScreens() throws Exception {
        firstStart();
        logInAsNewOwner("我的鞋厂", "13010000008");
        EMainActivity main = openMain();
        main.selectTab(3);
        settle();
        View mine = tab(main, EMineFragment.class).getView();
        assertEquals("公司管理员", text(mine, R.id.tv_role));
        // Seven mine-tab rows are mapped to the screens that each of them should start.
        Map<Integer, Class<? extends Activity>> rows = Map.of(R.id.lv_info, PersonalInfoActivity.class, R.id.lv_set, SetActivity.class,
                R.id.lv_print, PrintSetActivity.class, R.id.lv_scan_login, ScanLoginActivity.class, R.id.lv_share, AchievementDetailActivity.class,
                R.id.lv_suggest, AddSuggestActivity.class, R.id.lv_about, AboutActivity.class);
        for (Map.Entry<Integer, Class<? extends Activity>> row : rows.entrySet()) {
            click(mine, row.getKey());
            // follow is handed the activity that the row was tapped in and the class that the row
            // should start.
            follow(main, row.getValue());
        }
    }

    @Test
    public void searchShowsMatchingOrdersAndCustomers() throws Exception {
        firstStart();
        String cmp = logInAsNewOwner("搜索鞋厂", "13010000009");
        // The new customer's id is read from the data map of the response.
        Object cid = ((Map<?, ?>) post("mobile/customer/addCustomer", token(), Map.of("cmp", cmp, "cname", "XS鞋店")).get("data")).get("id");
        post("mobile/customer/addCustomer", token(), Map.of("cmp", cmp, "cname", "别家"));
        for (String number : new String[]{"XS-1", "XS-2", "QT-3"}) {
            // The id is turned into a string with ".0" removed, because a number parsed as a
            // double prints as, for example, 5.0, and the server expects "5". All three orders
            // belong to that customer, but only XS-1 and XS-2 contain the search text in their
            // number.
            post("mobile/order/addOrder", token(), Map.of("number", number, "cid", String.valueOf(cid).replace(".0", ""), "state", "0", "date", today(), "detail", "[]"));
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("XS");
        // The search runs from the keyboard's search action, not from a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewPager pager = laidOut(search.getWindow().getDecorView(), R.id.viewpager);
        // Moving to page 2 and laying out again makes the pager create the later pages, so that
        // both the order and customer fragments exist.
        pager.setCurrentItem(2);
        laidOut(search.getWindow().getDecorView(), R.id.viewpager);
        settle();
        List<Fragment> pages = search.getSupportFragmentManager().getFragments();
        View orders = null, customers = null;
        for (Fragment f : pages) {
            if (f instanceof SOrderFragment) orders = f.getView();
            if (f instanceof SCustomerFragment) customers = f.getView();
        }
        // Two orders match the text, and one of the two customers matches it.
        assertEquals(2, ((RecyclerView) orders.findViewById(R.id.rv_order_list)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) customers.findViewById(R.id.rv_customer_list)).getAdapter().getItemCount());
    }

    @Test
    public void viewersShowTheirPageAndImages() throws Exception {
        logInAsNewOwner("浏览鞋厂", "13010000013");
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("title", "关于产品").putExtra("key", "about");
        // The title and key extras choose the toolbar text and the page that is loaded.
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, page).setup().get();
        assertEquals("关于产品", text(web.getWindow().getDecorView(), R.id.tv_toolbar));
        settle();
        // The page arrives as HTML through loadDataWithBaseURL, and the shadow records the last
        // such load.
        assertNotNull(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL());
        Map<String, String> product = new java.util.HashMap<>(Map.of("number", "P1", "name", "运动鞋", "price", "50", "warehouse", "7", "warehouseName", "一号仓",
                "unit", "12", "basePack", "双", "packing", "箱", "minstock", "24"));
        product.put("category", "0");
        product.put("valid", "1");
        // Specs are passed as JSON text with one color and size entry.
        product.put("specs", "[{\"id\":\"11\",\"color\":\"黑\",\"size\":\"40\",\"unit\":12,\"price\":\"50\"}]");
        post("mobile/product/addProduct", token(), product);
        ProductManageActivity products = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        waitUntil(() -> ((RecyclerView) products.findViewById(R.id.rv_product_list)).getAdapter().getItemCount() == 1);
        laidOut(products.getWindow().getDecorView(), R.id.rv_product_list).findViewById(R.id.id_7f0905ad).performClick();
        ProductAddActivity edit = follow(products, ProductAddActivity.class);
        settle();
        File picture = new File(edit.getCacheDir(), "shoe.jpg");
        // A three-byte file is enough to check that the upload goes to the server and comes back
        // unchanged.
        Files.write(picture.toPath(), new byte[]{7, 8, 9});
        TImage taken = TImage.of(picture.getPath());
        taken.setCompressPath(picture.getPath());
        // The compress path is set to the same file because the screen uploads from that path.
        edit.takeSuccess(TResult.of(taken)); // the photo picker's answer
        waitUntil(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        edit.findViewById(R.id.id_7f090454).performClick();
        // Saving closes the edit form after the server call, so finishing marks a completed save.
        waitUntil(edit::isFinishing);
        ProductManageActivity list = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.rv_product_list)).getAdapter().getItemCount() == 1);
        laidOut(list.getWindow().getDecorView(), R.id.rv_product_list).findViewById(R.id.id_7f090248).performClick();
        ImageActivity image = follow(list, ImageActivity.class);
        assertEquals(1, image.getViewPager().getAdapter().getCount());
        // Reading the image URL back must return the same three bytes, which shows that the
        // uploaded file was stored and served.
        try (InputStream in = new URL(image.getImgUrls().get(0).getUrl()).openStream()) {
            assertArrayEquals(new byte[]{7, 8, 9}, in.readAllBytes());
        }
    }

    @Test
    public void productEditKeepsTheStatusBoxesAsSaved() throws Exception {
        logInAsNewOwner("状态鞋厂", "13750000001");
        Map<String, String> product = new java.util.HashMap<>(Map.of("number", "P1", "name", "运动鞋", "price", "50", "warehouse", "7", "warehouseName", "一号仓",
                "unit", "12", "basePack", "双", "packing", "箱", "normal", "0"));
        product.put("category", "0");
        product.put("minstock", "24");
        post("mobile/product/addProduct", token(), product);
        ProductAddActivity edit = openProductEdit();
        // Saving without ever opening the status dialog must not change the stored status.
        edit.findViewById(R.id.id_7f090454).performClick(); // saved without opening 状态
        waitUntil(edit::isFinishing);
        openProductEdit().findViewById(R.id.id_7f09060e).performClick(); // 状态
        CheckBox common = ShadowDialog.getLatestDialog().findViewById(R.id.ck_normal);
        assertEquals("常用", common.getText().toString());
        // After a second open, the common box still matches the saved "0".
        assertTrue(!common.isChecked());
    }

    /** The edit form of the one product, opened from the product list and loaded. */
    private static ProductAddActivity openProductEdit() {
        ProductManageActivity list = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        // The list and its single row load in the background, so the test waits before tapping.
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.rv_product_list)).getAdapter().getItemCount() == 1);
        laidOut(list.getWindow().getDecorView(), R.id.rv_product_list).findViewById(R.id.id_7f0905ad).performClick();
        ProductAddActivity edit = follow(list, ProductAddActivity.class);
        // The name field is filled only after the product has loaded, so a match means the form
        // holds the product.
        waitUntil(() -> "运动鞋".equals(text(edit.getWindow().getDecorView(), R.id.et_pname)));
        return edit;
    }

    @Test
    public void qrCaptureOpensWithItsTypedCodeDialog() {
        // Camera permission is granted before setup, or the capture fragment would not be placed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ScanBackActivity scan = Robolectric.buildActivity(ScanBackActivity.class).setup().get();
        assertTrue(scan.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CaptureFragment);
        // The code button opens a dialog where a code can be typed by hand.
        click(scan.getWindow().getDecorView(), R.id.code);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addedOrderIsNotifiedAndTheNotificationOpensTheOrder() throws Exception {
        firstStart();
        String cmp = logInAsNewOwner("通知鞋厂", "13010000010");
        EMainActivity main = openMain();
        // The test waits for the push socket before adding an order, so the server's push is not
        // missed.
        waitUntil(() -> pushOpen(main));
        Map<String, Object> added = post("mobile/order/addOrder", token(), Map.of("number", "N-1", "date", today()));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 1);
        // The notification text carries the order number.
        assertTrue(shadowOf(nm).getAllNotifications().get(0).extras.getString("android.text").contains("N-1"));
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // The order id returned by the add call must be what the notification's intent opens.
        assertEquals(String.valueOf(added.get("data")), open.getStringExtra("order_id"));
        Robolectric.buildActivity(OrderDetailActivity.class, open).setup();
        server.putRecord(cmp, "order:order", Map.of("id", "115949120647", "number", "N-2")); // twelve digits, as the bean's sample order id
        // A record written straight into the store triggers a second push and a second
        // notification.
        waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 2);
        assertTrue(shadowOf(nm).getAllNotifications().stream().anyMatch(n -> "115949120647".equals(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("order_id"))));
    }

    @Test
    public void eachOfTwoOrderNotificationsOpensItsOwnOrder() throws Exception {
        firstStart();
        logInAsNewOwner("两单通知鞋厂", "13010004401");
        EMainActivity main = openMain();
        waitUntil(() -> pushOpen(main));
        Map<String, Object> first = post("mobile/order/addOrder", token(), Map.of("number", "T-1", "date", today()));
        Map<String, Object> second = post("mobile/order/addOrder", token(), Map.of("number", "T-2", "date", today()));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 2);
        for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
            // Notifications can arrive in either order, so each is matched to its order by the
            // number in its text.
            Object added = n.extras.getString("android.text").contains("T-1") ? first.get("data") : second.get("data");
            assertEquals(String.valueOf(added), shadowOf(n.contentIntent).getSavedIntent().getStringExtra("order_id"));
        }
    }

    /** Whether the main screen's push socket is open: it connects in the background. */
    private static boolean pushOpen(EMainActivity main) {
        // The open check reads the socket that the activity holds under the name webSocketClient.
        return ((WebSocketClient) OrdersTest.bound(main, "webSocketClient")).isOpen();
    }

    @Test
    public void mainScreenOpensWhileThePushServerDoesNotAnswer() throws Exception {
        logInAsNewOwner("无推送鞋厂", "13650000001");
        // A socket with a backlog of one takes the connection but never sends a handshake back, so
        // the client waits on it.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("shoes.ws.url", "ws://127.0.0.1:" + silent.getLocalPort() + "/shoes/websocket");
        // The silent socket is closed after five seconds, which ends the client's wait for the
        // handshake.
        Executors.newSingleThreadScheduledExecutor().schedule(() -> { silent.close(); return null; }, 5, TimeUnit.SECONDS);
        long start = System.currentTimeMillis();
        try {
            Robolectric.buildActivity(EMainActivity.class).setup();
        } finally {
            // The push URL is restored even if setup throws, so later tests reach the real push
            // server.
            System.setProperty("shoes.ws.url", server.wsUrl());
        }
        // Setup has to return within five seconds, well before the silent socket closes.
        assertTrue(System.currentTimeMillis() - start < 5000); // not held until the socket gives up
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdate() throws Exception {
        firstStart();
        logInAsNewOwner("更新鞋厂", "13010000011");
        // These permissions are granted in advance so that the update check is not blocked by
        // permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Version code 99 is above the installed code, so the update screen is started. The
        // finally block puts the server back to version 1.
        server.setAppVersion(99, "9.9", "修复问题");
        try {
            openMain();
            // nextStarted stores each intent it reads, so the update intent is kept for the checks
            // below.
            waitUntil(() -> UpdateActivity.class.getName().equals(nextStarted()));
        } finally {
            server.setAppVersion(1, "1.0", "");
        }
        // The update screen's info extra carries the version code, the change log and the download
        // URL from the server.
        DownloadInfo info = (DownloadInfo) lastStarted.getSerializableExtra(UpdateActivity.EXTRA_INFO);
        assertEquals(99, info.getProdVersionCode());
        assertEquals("修复问题", info.getUpdateLog());
        assertTrue(info.getApkUrl().startsWith(server.filesUrl()));
    }

    /**
     * Set only by nextStarted, and read after the wait ends.
     */
    private static Intent lastStarted;

    private static String nextStarted() {
        // getNextStartedActivity removes the intent it returns, so keeping it here is the only way
        // to read it again.
        lastStarted = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return lastStarted == null ? null : lastStarted.getComponent().getClassName();
    }

    /** The media store the screenshot helper reads: one screenshot file. */
    public static class Shots extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The query arguments are ignored, and a single row holding the data column is
            // returned for any query.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{"/sdcard/Pictures/Screenshots/Screenshot_1.png"});
            return c;
        }

        /**
         * The provider answers only queries, so the other calls do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void screenshotOffersShareAndFeedback() throws Exception {
        firstStart();
        logInAsNewOwner("截图鞋厂", "13010000012");
        EMainActivity main = openMain();
        // The provider is registered under the media store authority so the screenshot helper's
        // query reaches it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(Shots.class));
        // A change notice on the external images URI is what makes the main screen look for a new
        // screenshot.
        main.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.share_weixin).performClick();
        // The most recent share parameters must carry the screenshot's path.
        List<Platform.ShareParams> shared = ShareSDK.getPlatform(Wechat.NAME).getSharedParams();
        assertEquals("/sdcard/Pictures/Screenshots/Screenshot_1.png", shared.get(shared.size() - 1).getImagePath());
        share.findViewById(R.id.tv_commit_this).performClick();
        AddSuggestActivity suggest = follow(main, AddSuggestActivity.class);
        // The feedback link passes the same screenshot to the suggestion screen as its img extra.
        assertEquals("/sdcard/Pictures/Screenshots/Screenshot_1.png", suggest.getIntent().getStringExtra("img"));
    }
}
