/*
 * Shows a settings screen with three checkboxes and three action items. Each checkbox mirrors a
 * string flag in SpUtils storage; when toggled, it writes the flag back as "1" or "0" and shows a
 * toast. The items log out or open the security and company screens. Logging out clears stored
 * login and customer values, merges the bundled icon.json list into LocalIconBeanStore, finishes
 * every activity through ActivityStackManager and starts ChooseActivity. The security item is
 * shown only when the stored shoe type is "0".
 */
package com.jalmeria.shoes2.A25175Activity.Employee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldalia.a25175utils.ActivityStackManager;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.ChooseActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Personal.SecurityActivity;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalIconBeanStore;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SetActivity extends BaseActivity {

    @BindView(R.id.tv_exit)
    TextView tv_exit;
    @BindView(R.id.tv_security)
    TextView tv_security;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.checkbox3)
    CheckBox checkbox3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a25175activity_set);
        ButterKnife.bind(this);
        // Defaults to "0" when nothing is stored, so the security entry is visible unless another
        // type has been saved.
        shoesType = SpUtils.getInstance(this).getString("shoes_type", "0");
        if (shoesType.equals("0")) {
            tv_security.setVisibility(View.VISIBLE);
        } else {
            tv_security.setVisibility(View.GONE);
        }
        // All three flags default to "1", so each checkbox starts checked until it has been turned
        // off once.
        if(SpUtils.getInstance(this).getString("isScan","1").equals("1")){
            checkbox.setChecked(true);
        }else{
            checkbox.setChecked(false);
        }
        // The listener is attached after the initial setChecked, so restoring the saved state
        // neither rewrites the flag nor shows a toast.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                String msg ="";
                if(isChecked){
                    SpUtils.getInstance(SetActivity.this).putString("isScan","1");
                    msg = "显示扫码界面！";
                }else{
                    SpUtils.getInstance(SetActivity.this).putString("isScan","0");
                    msg = "不显示扫码界面！";
                }
                ToastUtils.showText(msg);
            }
        });

        // isMeter follows the same default and write-back rules as isScan.
        if(SpUtils.getInstance(this).getString("isMeter","1").equals("1")){
            checkbox2.setChecked(true);
        }else{
            checkbox2.setChecked(false);
        }
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                String msg ="";
                if(isChecked){
                    SpUtils.getInstance(SetActivity.this).putString("isMeter","1");
                    msg = "计件时连续扫码！";
                }else{
                    SpUtils.getInstance(SetActivity.this).putString("isMeter","0");
                    msg = "计件时不连续扫码！";
                }
                ToastUtils.showText(msg);
            }
        });

        // isBox follows the same default and write-back rules as isScan.
        if(SpUtils.getInstance(this).getString("isBox","1").equals("1")){
            checkbox3.setChecked(true);
        }else{
            checkbox3.setChecked(false);
        }
        checkbox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                String msg ="";
                if(isChecked){
                    SpUtils.getInstance(SetActivity.this).putString("isBox","1");
                    msg = "计件时弹框确认！";
                }else{
                    SpUtils.getInstance(SetActivity.this).putString("isBox","0");
                    msg = "计件时不弹框确认！";
                }
                ToastUtils.showText(msg);
            }
        });
    }
    public void back(View view) {
        finish();
    }


    //退出
    @OnClick(R.id.tv_exit)
    public void exit() {
        // The login token, user name, password and company keys are overwritten with null; the
        // customer fields below get empty strings instead.
        SpUtils.getInstance(this).putString("shoes_token", null);
        SpUtils.getInstance(this).putString("shoes_username", null);
        SpUtils.getInstance(this).putString("shoes_password", null);
        SpUtils.getInstance(this).putString("shoes_cmp", null);
        //退出公司清空公司单位设置
        SpUtils.getInstance(this).putInt("company_unit", 0);

        SpUtils.getInstance(this).putString("cname", "");
        SpUtils.getInstance(this).putString("cid", "");
        SpUtils.getInstance(this).putString("contact", "");
        SpUtils.getInstance(this).putString("shuang", "");
        SpUtils.getInstance(this).putString("jian", "");

        // Icons are merged before the activities are finished, so the store already holds the
        // bundled entries when ChooseActivity starts.
        syncLocalIcons();

        // The whole stack is finished and ChooseActivity is then started with CLEAR_TOP, so no
        // screen of the logged-in session is left behind.
        ActivityStackManager.getInstance().finishAllActivities();
        Intent intent = new Intent(this, ChooseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    //安全
    @OnClick(R.id.tv_security)
    public void tv_security() {
        startActivity(new Intent(this, SecurityActivity.class));
    }

    //公司设置
    @OnClick(R.id.tv_company)
    public void company(){
        startActivity(new Intent(this, CompanySetActivity.class));
    }

    /**
     * Reads icon.json from the classpath assets folder in 20-char chunks. Any failure, including a
     * missing file whose null stream makes the InputStreamReader constructor throw, is printed and
     * yields "[]", so the caller parses an empty list.
     */
    private String readIconsJson() {
        try {
            StringBuffer stringBuffer = new StringBuffer();
            InputStream inputStream = A25175AppApplication.getInstance()
                    .getClass().getClassLoader().getResourceAsStream("assets/icon.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            char[] buffer = new char[20];
            int len = 0;
            while ((len = inputStreamReader.read(buffer)) != -1) {
                stringBuffer.append(new String(buffer, 0, len));
            }
            inputStream.close();
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "[]";
    }

    private List<LocalIconBean> icons = new ArrayList<>();
    private String shoesType;

    /**
     * 同步本地图标
     */
    private void syncLocalIcons(){
        String json = readIconsJson();
        Gson gson = new Gson();
        // Gson turns the JSON array into beans; with the "[]" fallback the loop below does
        // nothing.
        icons = gson.fromJson(json, new TypeToken<List<LocalIconBean>>() {}.getType());
        for (int i=0;i<icons.size();i++){
            // Matches on the permission string: an existing bean is overwritten field by field and
            // updated, otherwise a new bean is added. A permission already in the store is
            // therefore updated rather than added again.
            if (LocalIconBeanStore.getInstance().findByName(icons.get(i).getPermission())!=null){
                LocalIconBean bean = LocalIconBeanStore.getInstance().findByName(icons.get(i).getPermission());
                bean.setName(icons.get(i).getName());
                bean.setPermission(icons.get(i).getPermission());
                bean.setIcon(icons.get(i).getIcon());
                bean.setHasPermission(icons.get(i).getHasPermission());
                bean.setTargetActivity(icons.get(i).getTargetActivity());
                bean.setMode(icons.get(i).getMode());
                LocalIconBeanStore.getInstance().updateBean(bean);
            }else {
                LocalIconBean bean = new LocalIconBean();
                bean.setName(icons.get(i).getName());
                bean.setPermission(icons.get(i).getPermission());
                bean.setIcon(icons.get(i).getIcon());
                bean.setHasPermission(icons.get(i).getHasPermission());
                bean.setTargetActivity(icons.get(i).getTargetActivity());
                // Only new beans take the isCommon value from the file; the update branch above
                // leaves an existing bean's common flag as stored.
                bean.setIsCommon(icons.get(i).getIsCommon());
                bean.setMode(icons.get(i).getMode());
                LocalIconBeanStore.getInstance().addBean(bean);
            }
        }
    }
}
