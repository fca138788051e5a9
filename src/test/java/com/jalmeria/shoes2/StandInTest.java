package com.jalmeria.shoes2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.daldalia.a25175utils.SpUtils;
import com.google.gson.Gson;
import com.jalmeria.shoes2.A25175Activity.LoginActivity;
import com.jalmeria.shoes2.A25175Utils.socket.SocketService;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.ApiStandIn;

/** Runs each test class against its own stand-in server; the app reads the stand-in's addresses from the settings. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class StandInTest {
    protected static ApiStandIn server;

    /** One stand-in for the whole run: the app's model singletons keep the API address they were made with. */
    @BeforeClass
    public static void startStandIn() throws IOException {
        if (server == null) {
            server = ApiStandIn.startAll();
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        }
        // a class run in another sandbox (another Robolectric configuration) has its own stand-in: point the settings
        // back at this sandbox's one
        System.setProperty("shoes.api.url", server.apiUrl());
        System.setProperty("shoes.ws.url", server.wsUrl());
        System.setProperty("shoes.files.url", server.filesUrl());
        System.setProperty("shoes.images.url", server.imagesUrl());
    }

    /**
     * Robolectric gives each test a new application, preferences and database, but keeps static fields: renew the
     * app's singletons (a static field of the class's own type) so that they belong to this test's application.
     */
    @Before
    public void dropSingletons() throws Exception {
        for (String dir : new String[]{"com/jalmeria/shoes2/permission", "com/jalmeria/shoes2/cart", "com/jalmeria/shoes2/A25175Http/model/impl", "com/daldalia/a25175utils"}) {
            for (File f : new File("target/classes/" + dir).listFiles()) {
                String name = f.getName();
                if (!name.endsWith(".class") || name.contains("$")) continue;
                Class<?> c = Class.forName(dir.replace('/', '.') + "." + name.substring(0, name.length() - 6), false, getClass().getClassLoader());
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && field.getType() == c) {
                        field.setAccessible(true);
                        field.set(null, fresh(c));
                    }
                }
            }
        }
    }

    /**
     * ButterKnife's click listeners share one static switch that a click turns off and a message on the main looper
     * turns on again; a test that ends before that message runs would leave every later click ignored.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Binds SocketService as Android would: EMainActivity binds it for the order notifications. */
    @Before
    public void bindSocketService() {
        SocketService service = Robolectric.buildService(SocketService.class).create().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocketService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
    }

    /** A new instance where the class has a no-argument constructor, else null (made again on first use). */
    private static Object fresh(Class<?> c) throws Exception {
        for (Constructor<?> k : c.getDeclaredConstructors()) {
            if (k.getParameterCount() == 0) {
                k.setAccessible(true);
                return k.newInstance();
            }
        }
        return null;
    }

    /** Runs the main looper until done holds: the app's calls run on io threads and answer on the main thread. */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the app's pending calls to the stand-in finish and their answers arrive (about a second). */
    /** The list after a layout pass on a 480 x 800 screen, so that its rows exist as children. */
    protected static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    /** Turns the shown warehouse wheel down by rows and confirms. */
    protected static void pickWarehouse(int rows) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View wheel = d.findViewById(R.id.wp_view);
            if (wheel == null || !d.isShowing()) continue;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
            float row = wheel.getHeight() > 0 ? wheel.getHeight() / 5f : 40 * wheel.getResources().getDisplayMetrics().density;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400 - rows * row, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
            d.findViewById(R.id.cv_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        throw new AssertionError("no warehouse picker shown");
    }

    protected static void settle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Opens the activity that from started last, with the Intent the app built. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Posts a form to the stand-in as the app does; returns the reply envelope. */
    protected static Map<String, Object> post(String path, String token, Map<String, String> fields) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("X-Token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return new Gson().fromJson(b.toString("UTF-8"), new TypeToken<Map<String, Object>>() {
            }.getType());
        }
    }

    /** Posts a record as the app posts it, with the stored token; returns the id the stand-in gave it. */
    protected static String add(String path, Map<String, String> fields) throws IOException {
        Object id = post(path, token(), fields).get("data");
        if (id instanceof Map) id = ((Map<?, ?>) id).get("id");
        return id instanceof Double ? String.valueOf(((Double) id).longValue()) : String.valueOf(id);
    }

    /** Registers a company with its owner, as the register screen does; returns the company code. */
    @SuppressWarnings("unchecked")
    protected static String registerCompany(String name, String phone, String password) throws IOException {
        Map<String, Object> r = post("emp/login/register", null, Map.of("companyName", name, "version", "1", "phone", phone, "password", password));
        return String.valueOf(((Map<String, Object>) r.get("data")).get("cmp"));
    }

    /**
     * Registers a company and logs its owner in through the app's own login screen, which stores the token, company
     * and permissions; returns the company code. Screens are then opened as the main screen opens them.
     */
    protected static String logInAsNewOwner(String company, String phone) throws IOException {
        String cmp = registerCompany(company, phone, "pw" + phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", 0)).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("pw" + phone);
        ((CheckBox) login.findViewById(R.id.bottom)).setChecked(true);
        login.findViewById(R.id.lv_login).performClick();
        waitUntil(() -> SpUtils.getInstance(login).getString("shoes_token", null) != null);
        shadowOf(login).getNextStartedActivity();
        return cmp;
    }

    /** The token the app stored at login. */
    protected static String token() {
        return SpUtils.getInstance(RuntimeEnvironment.getApplication()).getString("shoes_token", null);
    }

    /** Logs in through the stand-in's login path; returns the token. */
    @SuppressWarnings("unchecked")
    protected static String login(String cmp, String type, String user, String password) throws IOException {
        Map<String, Object> r = post("mobile/login/login", null, Map.of("cmp", cmp, "type", type, "username", user, "password", password));
        return String.valueOf(((Map<String, Object>) r.get("data")).get("token"));
    }
}
