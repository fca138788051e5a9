/*
 * Lets the user change two stored unit labels and pick which of three unit tabs is the company
 * default, all kept in SpUtils preferences. onCreate reads the token, the company value and both
 * labels, then builds the tabs before the bottom dialog. The lv_shuang and lv_jian clicks fill
 * that dialog from preferences and show it. Its finish button sends both labels as JSON through
 * submitCustomerProduct. Only a successful reply writes the labels back to preferences and reruns
 * initTabs, so the text views and tab titles follow.
 */
package com.jalmeria.shoes2.A25175Activity.Employee;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanySetActivity extends BaseActivity {

    @BindView(R.id.tl_order)
    SegmentTabLayout tl_order;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;

    @BindView(R.id.tv_shuang)
    TextView tv_shuang;
    @BindView(R.id.tv_jian)
    TextView tv_jian;

    /**
     * Tab index 0, 1 or 2. It is reread from preferences in initTabs, and tab selections write to
     * preferences, not to this field.
     */
    private int companyUnit;

    /**
     * Read once in onCreate from "shoes_token" and "shoes_cmp"; either is null when unset and is
     * passed to the request as it is.
     */
    private String shoesToken,shoesCmp;

    /**
     * Created once in initDialog; lv_shuang, lv_jian and the request's complete callback all use
     * it, so initDialog must run before any of them.
     */
    private Dialog dialog;
    private View dialogView;
    /**
     * basicPackInput is the et_shuang field and defaultPackInput the et_jian field; on success
     * they are saved to "shuang" and "jian" respectively.
     */
    private EditText defaultPackInput, basicPackInput;


    /**
     * Builds the bottom sheet once, with bottom gravity, a custom window animation and a
     * transparent window background so only the inflated layout is drawn.
     */
    private void initDialog() {
        dialogView = View.inflate(this, R.layout.layout_pick_unit,null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(dialogView);

        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // Width comes from the display's pixel width, so the sheet spans the whole screen instead
        // of the dialog's own width.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.Dialog_Bottom_Anim_Style);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        basicPackInput = dialog.findViewById(R.id.et_shuang);
        defaultPackInput = dialog.findViewById(R.id.et_jian);
        TextView tv_finish = dialog.findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If building the JSON throws, packJson stays the empty string and that is what
                // gets submitted. Example: et_shuang "A" and et_jian "B" give basicPack "A" and
                // defaultPack "B".
                String packJson = "";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("basicPack", basicPackInput.getText().toString());
                    jsonObject.put("defaultPack", defaultPackInput.getText().toString());
                    packJson = jsonObject.toString();
                }catch (JSONException jsonException){
                }
                // Uses the token and company read in onCreate, not fresh preference values.
                submitCustomerProduct(shoesToken, shoesCmp, packJson);
            }
        });

        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only hides the dialog; typed text stays until the next row click
                // overwrites it from preferences.
                dialog.dismiss();
            }
        });
    }

    /**
     * Rebuilds the tab strip from the stored labels each time it runs, so it also serves as the
     * refresh after a save; it needs the ButterKnife bindings in place first.
     */
    private void initTabs(){
        String jian = SpUtils.getInstance(this).getString("jian","件");
        String shuang = SpUtils.getInstance(this).getString("shuang","双");
        tv_jian.setText(jian);
        tv_shuang.setText(shuang);

        // Three tabs: the "jian" label, the "shuang" label and both joined by "&". With stored
        // labels "A" and "B" they read "A", "B" and "A&B", and the tab index 0, 1 or 2 is what
        // "company_unit" holds.
        String[] mTitles = {jian, shuang, jian+"&"+shuang};
        tl_order.setTabData(mTitles);
        tl_order.setTextUnselectColor(this.getResources().getColor(R.color.grayDeep));
        tl_order.setTextSelectColor(this.getResources().getColor(R.color.white));
        // Selects the stored value, including when initTabs reruns after a save.
        companyUnit = SpUtils.getInstance(this).getInt("company_unit",0);
        tl_order.setCurrentTab(companyUnit);
        // Each selection and each reselection writes the tab index straight to "company_unit"; a
        // position outside 0 to 2 writes nothing, and the companyUnit field is not changed here.
        tl_order.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position){
                    case 0:
                        SpUtils.getInstance(CompanySetActivity.this).putInt("company_unit",0);
                        break;
                    case 1:
                        SpUtils.getInstance(CompanySetActivity.this).putInt("company_unit",1);
                        break;
                    case 2:
                        SpUtils.getInstance(CompanySetActivity.this).putInt("company_unit",2);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
                switch (position){
                    case 0:
                        SpUtils.getInstance(CompanySetActivity.this).putInt("company_unit",0);
                        break;
                    case 1:
                        SpUtils.getInstance(CompanySetActivity.this).putInt("company_unit",1);
                        break;
                    case 2:
                        SpUtils.getInstance(CompanySetActivity.this).putInt("company_unit",2);
                        break;
                }
            }
        });
    }

    /**
     * Holds the latest request's observer so the next submit can pass it to disposeObserver before
     * replacing it; it is null until the first submit.
     */
    private BaseHttpObserver<String> setProductObserver;
    private void submitCustomerProduct(String shoesToken, String shoes_cmp, String packJson) {
        // The loading indicator shown here is hidden in complete, together with the dialog.
        showLoading("");
        BaseHttpObserver.disposeObserver(setProductObserver);
        setProductObserver = new BaseHttpObserver<String>() {
            // Only on success are the typed labels saved and the tabs rebuilt; initTabs then reads
            // those saved values back.
            @Override
            public void next(String baseBean,int count) {
                ToastUtils.showText("设置成功！");
                SpUtils.getInstance(CompanySetActivity.this).putString("jian",defaultPackInput.getText().toString());
                SpUtils.getInstance(CompanySetActivity.this).putString("shuang",basicPackInput.getText().toString());
                initTabs();
            }

            @Override
            public void complete() {
                dismissLoading();
                dialog.dismiss();
            }

            // Shows the error text; preferences and tabs stay as they were.
            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().setCustomerProduct(shoesToken, shoes_cmp, packJson,setProductObserver);
    }

    @OnClick(R.id.lv_shuang)
    public void lv_shuang() {
        // Rereads both labels so the inputs show the saved values even after a cancelled edit;
        // lv_jian does the same, so both rows open one shared dialog.
        name_jian = SpUtils.getInstance(this).getString("jian","件");
        name_shuang = SpUtils.getInstance(this).getString("shuang","双");

        basicPackInput.setText(name_shuang);
        defaultPackInput.setText(name_jian);
        dialog.show();
    }

    @OnClick(R.id.lv_jian)
    public void lv_jian() {
        name_jian = SpUtils.getInstance(this).getString("jian","件");
        name_shuang = SpUtils.getInstance(this).getString("shuang","双");
        basicPackInput.setText(name_shuang);
        defaultPackInput.setText(name_jian);
        dialog.show();
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_setting);
        // Binding must come before initTabs, which writes to tv_jian, tv_shuang and tl_order.
        ButterKnife.bind(this);

        shoesToken = SpUtils.getInstance(this).getString("shoes_token", null);
        shoesCmp = SpUtils.getInstance(this).getString("shoes_cmp", null);

        companyUnit = SpUtils.getInstance(this).getInt("company_unit",0);
        name_jian = SpUtils.getInstance(CompanySetActivity.this).getString("jian","件");
        name_shuang = SpUtils.getInstance(CompanySetActivity.this).getString("shuang","双");

        // initTabs does not touch the dialog, so it can run before initDialog.
        initTabs();
        initDialog();
    }

    /**
     * Last labels read from preferences; set in onCreate and on each row click, and used only to
     * fill the dialog inputs.
     */
    private String name_jian,name_shuang;
}
