/*
 * Splash screen that gates first use behind a policy dialog, syncs two bundled icon lists into
 * local stores and then leaves for the main or the role-choice screen. onCreate reads
 * "launch_first" through SpUtils: on 1 it shows the dialog, whose agree button stores 0 and starts
 * the import; otherwise it imports at once and, when a "shoes_token" is stored, requests poster
 * ads. The import runs customer icons, then employee icons, and schedules goToHome. The poster
 * callback and the skip button can also call goToHome, and the wentHome flag lets only the first
 * call navigate.
 */
package com.jalmeria.shoes2.A25175Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.WebviewActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.EMainActivity;
import com.jalmeria.shoes2.A25175Adapter.BannerExampleAdapter2;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.AdBean;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean2;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalIconBean2Store;
import com.jalmeria.shoes2.permission.LocalIconBeanStore;
import com.youth.banner.Banner;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends BaseActivity {
    @BindView(R.id.rv_ad)
    RelativeLayout rv_ad;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Replaced wholesale by the list parsed from assets/icon.json each time importEmployeeIcons
     * runs.
     */
    private List<LocalIconBean> employeeIcons = new ArrayList<>();
    private List<LocalIconBean2> customerIcons = new ArrayList<>();
    /**
     * Starts empty and is replaced only by a poster response; importEmployeeIcons checks its size
     * to decide whether to schedule its own exit timer.
     */
    private List<AdBean> ads = new ArrayList<>();
    /**
     * Held so that a new poster request can dispose the previous subscription before replacing it.
     */
    private BaseHttpObserver<String> observer;
    private int launchFirst = 1;
    /**
     * Set by the first goToHome call; later calls from timers or the skip button return without
     * starting a second activity.
     */
    private boolean wentHome = false;

    /**
     * Builds a short from two bytes, taking the byte at offset as the low byte and the next one as
     * the high byte; bytes 0x34, 0x12 give 0x1234, which is 4660. offset + 1 must lie inside the
     * array, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private static short readShortLittleEndian(byte[] b, int offset) {
        byte[] two_byte = new byte[2];
        ByteBuffer bb = ByteBuffer.allocate(two_byte.length);
        bb.order(ByteOrder.LITTLE_ENDIAN);//字节次序转换为小端
        bb.put(b[offset]);
        bb.put(b[offset + 1]);
        return bb.getShort(0);
    }

    /**
     * 启动页面广告接口
     */
    private void loadPosters(String authorization, String club_id, String shift_type) {
        // Disposes any earlier subscription so that only the latest request's callbacks run.
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                Gson gson = new Gson();
                // The response body is a JSON array of AdBean; the parsed list replaces ads, and
                // an empty array shows nothing and leaves navigation to the other timer or the
                // skip button.
                ads = gson.fromJson(s, new TypeToken<List<AdBean>>() {
                }.getType());
                if (ads.size() > 0) {
                    //图片轮播;
                    banner.setAdapter(new BannerExampleAdapter2(ads));//绑定适配器
                    banner.isAutoLoop(true);
                    // While auto-looping, each slide stays for 1000 ms.
                    banner.setLoopTime(1000);
                    banner.start();
                    // Leaves after 900 ms per ad, so 3 ads give 2700 ms. This timer competes with
                    // the 2000 ms one from importEmployeeIcons, and goToHome's flag keeps only the
                    // first one to fire.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goToHome();
                        }
                    }, ads.size() * 900);
                    rv_ad.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                // An error only shows a toast; leaving the screen still relies on the 2000 ms
                // timer or the skip button.
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getAndroid(authorization, club_id, shift_type, observer);
    }

    /**
     * Reads assets/icon.json as a class-loader resource, collecting it 20 chars at a time. Any
     * failure, including a missing resource (a null stream makes the InputStreamReader constructor
     * throw), returns "[]", so the caller parses an empty list and imports nothing.
     */
    private String readEmployeeIconJson() {
        try {
            StringBuffer stringBuffer = new StringBuffer();
            InputStream inputStream = A25175AppApplication.getInstance().getClass().getClassLoader().getResourceAsStream("assets/icon.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            char[] buf = new char[20];
            int len;
            while ((len = inputStreamReader.read(buf)) != -1) {
                //stringBuffer字符串缓冲变量
                stringBuffer.append(new String(buf, 0, len));
            }
            inputStream.close();
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "[]";
        }
    }

    /**
     * Reads assets/icon_customer.json the same way as readEmployeeIconJson, with the same "[]"
     * fallback.
     */
    private String readCustomerIconJson() {
        try {
            StringBuffer stringBuffer = new StringBuffer();
            InputStream inputStream = A25175AppApplication.getInstance().getClass().getClassLoader().getResourceAsStream("assets/icon_customer.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            char[] buf = new char[20];
            int len;
            while ((len = inputStreamReader.read(buf)) != -1) {
                //stringBuffer字符串缓冲变量
                stringBuffer.append(new String(buf, 0, len));
            }
            inputStream.close();
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "[]";
        }
    }

    /**
     * Merges each bundled employee icon into LocalIconBeanStore, keyed by its permission value. An
     * entry already stored gets name, permission, icon, hasPermission, targetActivity and mode
     * overwritten but keeps its stored isCommon and order. A new entry is added with all eight
     * fields set.
     */
    private void importEmployeeIcons() {
        String employeeIconJson = readEmployeeIconJson();
        //把本地JSON转成List<LocalIconBean>
        Gson gson = new Gson();
        employeeIcons = gson.fromJson(employeeIconJson, new TypeToken<List<LocalIconBean>>() {
        }.getType());

        for (int i = 0; i < employeeIcons.size(); i++) {
            if (LocalIconBeanStore.getInstance().findByName(employeeIcons.get(i).getPermission()) != null) {
                LocalIconBean localIconBean = LocalIconBeanStore.getInstance().findByName(employeeIcons.get(i).getPermission());
                localIconBean.setName(employeeIcons.get(i).getName());
                localIconBean.setPermission(employeeIcons.get(i).getPermission());
                localIconBean.setIcon(employeeIcons.get(i).getIcon());
                localIconBean.setHasPermission(employeeIcons.get(i).getHasPermission());
                localIconBean.setTargetActivity(employeeIcons.get(i).getTargetActivity());
                localIconBean.setMode(employeeIcons.get(i).getMode());
                LocalIconBeanStore.getInstance().updateBean(localIconBean);
            } else {
                LocalIconBean localIconBean = new LocalIconBean();
                localIconBean.setName(employeeIcons.get(i).getName());
                localIconBean.setPermission(employeeIcons.get(i).getPermission());
                localIconBean.setIcon(employeeIcons.get(i).getIcon());
                localIconBean.setHasPermission(employeeIcons.get(i).getHasPermission());
                localIconBean.setTargetActivity(employeeIcons.get(i).getTargetActivity());
                localIconBean.setIsCommon(employeeIcons.get(i).getIsCommon());
                localIconBean.setMode(employeeIcons.get(i).getMode());
                localIconBean.setOrder(employeeIcons.get(i).getOrder());
                LocalIconBeanStore.getInstance().addBean(localIconBean);
            }
        }

        // On both call paths this runs before any poster response can have replaced ads, so ads is
        // still the empty initial list here and the 2000 ms exit timer is posted.
        if (ads.size() <= 0) {
            new Handler().postDelayed(() -> goToHome(), 2000);
        }
    }

    /**
     * Applies the same merge as importEmployeeIcons to LocalIconBean2Store using the bundled
     * customer icons, then hands over to importEmployeeIcons. As a result, customer icons are
     * stored before employee icons, and the exit timer is scheduled last.
     */
    private void importCustomerIcons() {
        String customerIconJson = readCustomerIconJson();
        //把本地JSON转成List<LocalIconBean2>
        Gson gson = new Gson();
        customerIcons = gson.fromJson(customerIconJson, new TypeToken<List<LocalIconBean2>>() {
        }.getType());

        for (int i = 0; i < customerIcons.size(); i++) {
            if (LocalIconBean2Store.getInstance().findByName(customerIcons.get(i).getPermission()) != null) {
                LocalIconBean2 localIconBean2 = LocalIconBean2Store.getInstance().findByName(customerIcons.get(i).getPermission());
                localIconBean2.setName(customerIcons.get(i).getName());
                localIconBean2.setPermission(customerIcons.get(i).getPermission());
                localIconBean2.setIcon(customerIcons.get(i).getIcon());
                localIconBean2.setHasPermission(customerIcons.get(i).getHasPermission());
                localIconBean2.setTargetActivity(customerIcons.get(i).getTargetActivity());
                localIconBean2.setMode(customerIcons.get(i).getMode());
                LocalIconBean2Store.getInstance().updateBean(localIconBean2);
            } else {
                LocalIconBean2 localIconBean2 = new LocalIconBean2();
                localIconBean2.setName(customerIcons.get(i).getName());
                localIconBean2.setPermission(customerIcons.get(i).getPermission());
                localIconBean2.setIcon(customerIcons.get(i).getIcon());
                localIconBean2.setHasPermission(customerIcons.get(i).getHasPermission());
                localIconBean2.setTargetActivity(customerIcons.get(i).getTargetActivity());
                localIconBean2.setIsCommon(customerIcons.get(i).getIsCommon());
                localIconBean2.setMode(customerIcons.get(i).getMode());
                localIconBean2.setOrder(customerIcons.get(i).getOrder());
                LocalIconBean2Store.getInstance().addBean(localIconBean2);
            }
        }
        importEmployeeIcons();

    }

    /**
     * Builds the consent text from R.string.policy_content with two tappable ranges that open
     * WebviewActivity: the agreement page with key "agreement" and the privacy page with key
     * "privacyPolicy", each with "type" 1.
     */
    private void showPolicyDialog() {
        String policy = getResources().getString(R.string.policy_content);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(policy);
        // The agreement link starts at the first 《 and spans 8 characters; the privacy link starts
        // at the last 《 and spans 6. Changing either title's length in the string resource means
        // changing these counts.
        int agreementStart = policy.indexOf("《");
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LaunchActivity.this, WebviewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("key", "agreement");
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in orange without the default underline.
                ds.setColor(getResources().getColor(R.color.orange));
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(agreementSpan, agreementStart, agreementStart + 8, 0);
        int privacyStart = policy.lastIndexOf("《");
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LaunchActivity.this, WebviewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("key", "privacyPolicy");
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.orange));
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(privacySpan, privacyStart, privacyStart + 6, 0);
        // Because setCancelable is false, back or an outside tap cannot dismiss the dialog, and
        // the user must pick a button.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("用户服务协议和隐私政策")
                .setMessage(spannableString).setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports consent to MobSDK first; launch_first then becomes 0, so later
                        // launches skip the dialog and go straight to the import.
                        MobSDK.submitPolicyGrantResult(true, null);
                        //初始化完成后，写入SP
                        SpUtils.getInstance(LaunchActivity.this).putInt("launch_first", 0);
                        importCustomerIcons();
                        dialog.cancel();
                    }
                })
                .setNegativeButton("暂不使用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Declining closes the splash without storing anything, so the dialog
                        // appears again on the next launch.
                        finish();
                    }
                }).show();
        // The dialog's buttons and message view exist only after show(), which is why colouring
        // and the message lookup come after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.orange));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.light_blue));
        TextView textView = dialog.findViewById(android.R.id.message);
        // ClickableSpans receive taps only when their TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens EMainActivity when a "shoes_token" is stored and ChooseActivity otherwise, then
     * finishes the splash so that back does not return to it.
     */
    private void goToHome() {
        if (wentHome) {
            return;
        }
        wentHome = true;
        String shoes_token = SpUtils.getInstance(this).getString("shoes_token", null);
        Intent newIntent;
        if (shoes_token != null) {
            newIntent = new Intent(this, EMainActivity.class);
        } else {
            newIntent = new Intent(this, ChooseActivity.class);
        }
        startActivity(newIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加入捕获栈顶Activity标识的代码；
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // Set before setContentView so that the inflated layout uses this theme.
        setTheme(R.style.HomeTheme);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);
        //获取屏幕信息
        ScreenUtil.init(this);
        //初始化数据
        launchFirst = SpUtils.getInstance(this).getInt("launch_first", 1);
        if (launchFirst == 1) {
            showPolicyDialog();
        } else {
            importCustomerIcons();
            //加载广告图片信息
            String shoes_token = SpUtils.getInstance(this).getString("shoes_token", null);
            String shoes_cmp = SpUtils.getInstance(this).getString("shoes_cmp", "");
            if (shoes_token != null) {
                // Posters are requested only when a token is stored; the token is sent as
                // authorization, with "shoes_cmp" as club id. Without a token, only the 2000 ms
                // timer or the skip button leaves the screen.
                loadPosters(shoes_token, shoes_cmp, "posters");
            }
        }


    }

    /**
     * Leaves immediately; any pending timer later finds wentHome set and does nothing.
     */
    @OnClick(R.id.skip)
    public void skip() {
        goToHome();
    }

}
