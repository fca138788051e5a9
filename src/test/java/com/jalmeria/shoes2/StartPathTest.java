package com.jalmeria.shoes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import android.view.ViewGroup;
import android.widget.TextView;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.WebviewActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.ChooseActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.AddCustomerActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.EMainActivity;
import com.jalmeria.shoes2.A25175Activity.LaunchActivity;
import com.jalmeria.shoes2.A25175Activity.LoginActivity;
import com.jalmeria.shoes2.A25175Activity.RegistActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.EHomeFragment;
import com.jalmeria.shoes2.permission.LocalIconBean2Store;
import com.jalmeria.shoes2.permission.LocalIconBeanStore;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** The start jobs: first start, register, employee and customer login, a saved token, forced logout. */
public class StartPathTest extends StandInTest {

    /**
     * Looked up on every call rather than kept in a field, since each test runs with a new
     * application and its own preferences.
     */
    private static SpUtils sp() {
        return SpUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs everything that falls due;
     * idleFor(0) runs only what is already due, such as work a click has posted.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void firstStartAgreeFillsIconStoresAndOpensRoleChoice() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户服务协议和隐私政策", shadowOf(policy).getTitle().toString());
        policy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The agreement click's work is posted to the main looper; idling here runs it before the
        // stores and the flag are read.
        idleFor(0);
        assertNotNull(LocalIconBeanStore.getInstance().findByName("addOrder"));
        assertNotNull(LocalIconBean2Store.getInstance().findByName("order"));
        // The default 1 comes back only when the key is absent, so reading 0 shows the launch
        // wrote the first-start flag.
        assertEquals(0, sp().getInt("launch_first", 1));
        // 2100 ms lets a two-second delayed start fall due with some margin, so the role choice
        // has been started by the time follow looks for it.
        idleFor(2100);
        ChooseActivity choose = follow(launch, ChooseActivity.class);
        // Each role button is a container whose first child holds its label.
        assertEquals("员工", ((TextView) ((ViewGroup) choose.findViewById(R.id.tv_employee)).getChildAt(0)).getText().toString());
        assertEquals("客户", ((TextView) ((ViewGroup) choose.findViewById(R.id.tv_customer)).getChildAt(0)).getText().toString());
    }

    /** Before login, the policy dialog's agreement link opens the platform's agreement page. */
    @Test
    public void policyLinkShowsTheAgreementBeforeLogin() {
        // The first argument is the company code, as cmp in savedTokenGoesStraightToMain; the
        // agreement text must be stored before the launch screen builds its dialog.
        server.putRecord("0", "system:android", Map.of("key", "agreement", "content", "<p>用户协议正文</p>"));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        android.text.Spanned message = (android.text.Spanned) ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText();
        // The link is the message's first ClickableSpan; it is clicked directly with a null view,
        // as no tap location is needed to reach it.
        message.getSpans(0, message.length(), android.text.style.ClickableSpan.class)[0].onClick(null);
        WebviewActivity page = follow(launch, WebviewActivity.class);
        waitUntil(() -> shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("用户协议正文"));
    }

    @Test
    public void firstStartDeclineCloses() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the posted decline handling, after which the launch screen is finishing.
        idleFor(0);
        assertTrue(launch.isFinishing());
        // The icon stores stay empty because only the agreement path fills them, so this lookup
        // returns null.
        assertNull(LocalIconBeanStore.getInstance().findByName("addOrder"));
    }

    @Test
    public void registerStoresCompanyAndHandsCredentialsToLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", 0)).setup().get();
        login.findViewById(R.id.tv_regist).performClick();
        // Register is started for a result; its intent is kept so the result can be handed back to
        // login further down.
        Intent toRegist = shadowOf(login).getNextStartedActivityForResult().intent;
        RegistActivity regist2 = Robolectric.buildActivity(RegistActivity.class, toRegist).setup().get();
        // About a second of looper time lets the register screen's own start-up requests finish
        // before its fields are typed.
        settle();
        ((EditText) regist2.findViewById(R.id.et_companyname)).setText("一号鞋厂");
        ((EditText) regist2.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) regist2.findViewById(R.id.et_password)).setText("secret1");
        ImageView eye = regist2.findViewById(R.id.iv_eye);
        eye.performClick(); // shows the password, with the login screen's eye icons
        idleFor(0);
        // The drawable's source resource tells which eye icon is set: the first click sets
        // ic_login_bukejian, the second goes back to ic_login_kejian.
        assertEquals(R.mipmap.ic_login_bukejian, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        idleFor(0);
        assertEquals(R.mipmap.ic_login_kejian, shadowOf(eye.getDrawable()).getCreatedFromResId());
        assertTrue(regist2.findViewById(R.id.lv_login).isEnabled()); // the preselected version counts
        regist2.findViewById(R.id.lv_login).performClick();
        waitUntil(regist2::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(regist2).getResultCode());
        // Separately built activities do not pass results to each other, so the register result is
        // delivered to login by hand.
        shadowOf(login).receiveResult(toRegist, 1, shadowOf(regist2).getResultIntent());
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
        Map<String, Object> tried = post("mobile/login/tryLogin", null, Map.of("type", "0", "username", "13800000001", "password", "secret1"));
        assertTrue(String.valueOf(tried.get("data")).contains("一号鞋厂"));
    }

    /**
     * Builds the login screen for a role (0 for the employee tests here, 1 for the customer ones),
     * fills the user and password fields, ticks the bottom checkbox and clicks login; the answer
     * is not awaited, so callers wait for its effect themselves.
     */
    private static LoginActivity typeLogin(int type, String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", type)).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.bottom)).setChecked(true);
        login.findViewById(R.id.lv_login).performClick();
        return login;
    }

    /**
     * Null until a shown dialog holds companyRecyclerView, which lets it serve as a waitUntil
     * condition for the company choice.
     */
    private static RecyclerView companyList() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.companyRecyclerView) != null) return d.findViewById(R.id.companyRecyclerView);
        }
        return null;
    }

    @Test
    public void employeeLoginChoosesCompanyStoresSessionAndOpensHome() throws Exception {
        // Two companies under one phone and password make the login ask which company to enter;
        // second holds the later one's code.
        registerCompany("二号鞋厂", "13800000002", "pw2");
        String second = registerCompany("三号鞋厂", "13800000002", "pw2");
        LoginActivity login = typeLogin(0, "13800000002", "pw2");
        waitUntil(() -> companyList() != null);
        RecyclerView list = companyList();
        // The rows exist as child views only after a layout pass.
        laidOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is the second row; the assertion on shoes_cmp below relies on the dialog listing
        // companies in registration order.
        list.getChildAt(1).performClick();
        waitUntil(() -> sp().getString("shoes_token", null) != null);
        assertEquals(second, sp().getString("shoes_cmp", null));
        assertEquals("0", sp().getString("shoes_type", null));
        // The stored session holds the token, company code and role, but reading null here checks
        // that the password is not among them.
        assertNull(sp().getString("shoes_password", null)); // the password is not kept on the device
        assertNotNull(LocalPermissionBeanStore.getInstance().findByName("order"));
        EMainActivity main = follow(login, EMainActivity.class);
        // Half a second of looper time lets the main screen's posted start-up work run before the
        // fragment in fl_container is read.
        idleFor(500);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(home instanceof EHomeFragment);
    }

    @Test
    public void loginWithWrongPasswordShowsServerMessage() throws Exception {
        registerCompany("四号鞋厂", "13800000004", "pw4");
        typeLogin(0, "13800000004", "nope");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户不存在！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerOfTwoCompaniesChoosesOneAndOpensHome() throws Exception {
        String cmp = null;
        // Each company gets the same customer login wang5 / c5, added with an owner token from
        // login, so the customer login finds two companies; cmp ends up holding the second
        // company's code.
        for (String company : new String[]{"五号鞋厂", "五号二厂"}) {
            cmp = registerCompany(company, "13800000005", "pw5");
            post("mobile/customer/addCustomer", login(cmp, "0", "13800000005", "pw5"), Map.of("cmp", cmp, "cname", "王五", "phone", "13900000005", "username", "wang5", "password", "c5"));
        }
        LoginActivity login = typeLogin(1, "wang5", "c5");
        waitUntil(() -> companyList() != null);
        laidOut(companyList()).getChildAt(1).performClick();
        waitUntil(() -> sp().getString("shoes_token", null) != null);
        assertEquals(cmp, sp().getString("shoes_cmp", null));
        assertEquals("1", sp().getString("shoes_type", null));
        assertNull(sp().getString("shoes_password", null));
        follow(login, EMainActivity.class);
    }

    @Test
    public void customerSavedWithLoginForbiddenIsRefused() throws Exception {
        logInAsNewOwner("八号鞋厂", "13800000008");
        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        settle();
        list.findViewById(R.id.tv_addCustomer).performClick();
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        settle();
        ((EditText) add.findViewById(R.id.et_name)).setText("赵八");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000008");
        // The add form starts with ck_forbid ticked, and the customer is saved without unticking
        // it.
        assertTrue(((CheckBox) add.findViewById(R.id.ck_forbid)).isChecked());
        add.findViewById(R.id.addCustomer).performClick();
        waitUntil(add::isFinishing);
        typeLogin(1, "13900000008", "a25175"); // the password the app gives a new customer
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("该账号已禁止登录"));
        // The refused login leaves the role stored by logInAsNewOwner ("0") in place.
        assertEquals("0", sp().getString("shoes_type", null));
    }

    @Test
    public void savedTokenGoesStraightToMain() throws Exception {
        String cmp = registerCompany("六号鞋厂", "13800000006", "pw6");
        // Setting the first-start flag to 0 skips the policy dialog, which the null check below
        // confirms.
        sp().putInt("launch_first", 0);
        sp().putString("shoes_cmp", cmp);
        sp().putString("shoes_type", "0");
        sp().putString("shoes_token", login(cmp, "0", "13800000006", "pw6"));
        // A poster record for this company makes the launch screen show its poster list before it
        // moves on.
        server.putRecord(cmp, "system:android", Map.of("key", "posters", "content", "[{\"id\":\"1\",\"name\":\"新款\",\"url\":\"a.png\"}]"));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        waitUntil(() -> launch.findViewById(R.id.rv_ad).getVisibility() == View.VISIBLE); // the poster's own timer and the 2 s one both run out
        // After the posters, 2100 ms lets the delayed start of the main screen fall due.
        idleFor(2100);
        Intent home = shadowOf(launch).getNextStartedActivity();
        // Each started activity leaves the shadow's queue once read, so a second null read shows
        // that only one start happened.
        assertNull(shadowOf(launch).getNextStartedActivity()); // home opens once
        assertEquals(EMainActivity.class.getName(), home.getComponent().getClassName());
        // Building the main screen from the app's own intent checks that it opens with the stored
        // session.
        Robolectric.buildActivity(EMainActivity.class, home).setup();
    }

    @Test
    public void unknownTokenForcesLogoutToRoleChoice() throws Exception {
        String cmp = registerCompany("七号鞋厂", "13800000007", "pw7");
        sp().putString("shoes_cmp", cmp);
        sp().putString("shoes_type", "0");
        sp().putString("shoes_token", "expired");
        Robolectric.buildActivity(EMainActivity.class).setup();
        waitUntil(() -> sp().getString("shoes_token", null) == null);
        // The role choice is taken from the application's started activities, not from an
        // activity's own queue.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), next.getComponent().getClassName());
    }
}
