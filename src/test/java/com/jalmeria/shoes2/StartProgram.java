/*
 * Runs the app once from a first start to the main screen under Robolectric, as a person would,
 * printing what each screen shows and saving a 480 x 800 PNG of each screen. It registers a
 * company for the given user first, so the login that follows succeeds. Then it agrees to the
 * policy, picks the employee role, logs in, and follows each activity the app starts. show prints
 * the visible texts through print, then lays out and draws the window's decor view into a bitmap
 * numbered by shot. GraphicsMode NATIVE makes that drawing produce real pixels.
 */
package com.jalmeria.shoes2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeria.shoes2.A25175Activity.ChooseActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.EMainActivity;
import com.jalmeria.shoes2.A25175Activity.LaunchActivity;
import com.jalmeria.shoes2.A25175Activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start command (README): runs the program under Robolectric against the stand-in server, as a person would
 * on a first start: agree to the policy, choose employee, log in as the owner of a company the stand-in holds
 * (system properties shoes.user / shoes.password, registered first), and reach the main screen. It prints what
 * each screen shows and saves a PNG of each under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends StandInTest {
    /**
     * Counter for the file-name prefix, raised before each save, so the files come out as 01, 02
     * and so on in the order the screens were shown.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        // Defaults apply when the properties are unset.
        String user = System.getProperty("shoes.user", "13800000000"), password = System.getProperty("shoes.password", "123456");
        registerCompany(System.getProperty("shoes.company", "样例鞋厂"), user, password);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("[dialog] " + shadowOf(policy).getTitle() + ": " + shadowOf(policy).getMessage());
        show(launch);
        policy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 2100 ms lets the launch screen's two-second delayed start fall due after the agreement.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ChooseActivity choose = follow(launch, ChooseActivity.class);
        show(choose);
        choose.findViewById(R.id.tv_employee).performClick();
        LoginActivity login = follow(choose, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.bottom)).setChecked(true);
        show(login);
        login.findViewById(R.id.lv_login).performClick();
        // peek, unlike get, leaves the started intent in the queue for follow to read.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        EMainActivity main = follow(login, EMainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        show(main);
    }

    private void show(Activity a) throws IOException {
        View root = a.getWindow().getDecorView();
        System.out.println("== " + a.getClass().getSimpleName());
        print(root);
        int w = 480, h = 800;
        // A fixed size and an explicit layout give the views real bounds; without them draw would
        // paint an empty bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, the third screen shown, LoginActivity, is saved as 03-LoginActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getPath());
    }

    private static void print(View v) {
        // Views that are GONE or INVISIBLE are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        // EditText is a TextView too, so typed fields print with their contents; empty texts are
        // left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("   " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
