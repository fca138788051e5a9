/*
 * Registration screen that fetches a list of open versions, offers them in a picker, and submits a
 * new account. onCreate wires the three input fields and then calls loadOpenVersions. A successful
 * load turns each version into a CompanyAccountBean, preselects the first one and builds (but does
 * not show) the picker. inputWatcher enables the submit views only while the company name, phone,
 * password and selected-version label are all non-empty. Submitting sends the typed company name,
 * the selected id, the phone and the password. On success it hands the phone and password back to
 * the caller and finishes.
 */
package com.jalmeria.shoes2.A25175Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.OpenVisionBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.LoginManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class RegistActivity extends BaseActivity {

    @BindView(R.id.et_companyname)
    EditText et_companyname;
    @BindView(R.id.iv_close1)
    ImageView iv_close1;
    @BindView(R.id.tv_public_name)
    TextView tv_public_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.iv_close3)
    ImageView iv_close3;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_close2)
    ImageView iv_close2;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.lv_login)
    LinearLayout lv_login;
    /**
     * Stays null until a load returns at least one version; confirmCompany dereferences it, so
     * every path to that method must first check that companyAccounts is non-empty.
     */
    private AccountPickerDialog companyPicker;
    /**
     * The current picker selection: set to the first entry after loading, then replaced by
     * onAccountSelected; companyId is what lv_login sends as the version id.
     */
    private String companyName;
    private String companyId;
    private String companyCode;
    /**
     * Starts true, matching the password input type; iv_eye flips it together with the input type
     * and icon so the three stay in step.
     */
    private boolean passwordHidden = true;
    private InputMethodManager inputMethodManager;
    /**
     * Each observer is kept in a field so the next request of the same kind can pass the old one
     * to disposeObserver before replacing it.
     */
    private BaseHttpObserver<List<OpenVisionBean>> openVersionObserver;
    private BaseHttpObserver<Object> registerObserver;

    private List<OpenVisionBean> openVersions = new ArrayList<>();

    /**
     * Filled only by loadOpenVersions' success callback, by appending; public_name uses its size
     * to decide whether a picker exists.
     */
    private List<CompanyAccountBean> companyAccounts = new ArrayList<>();

    /**
     * The listener copies the chosen bean's name and id into the selection fields and shows the
     * name on tv_public_name. inputWatcher is attached only to the EditTexts, so this label change
     * does not re-evaluate the submit state until one of them is edited.
     */
    private void showCompanyPicker() {
        companyPicker = new AccountPickerDialog(RegistActivity.this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean companyAccount) {
                companyName = companyAccount.getName();
                companyId = companyAccount.getId();
                tv_public_name.setText(companyName);
            }
        }, companyAccounts);
        // Set dialog properties
        companyPicker.setCancelable(true);
        companyPicker.setScrollLoopEnabled(false);
        companyPicker.setAnimationEnabled(true);
    }

    /**
     * showLoading here is paired with dismissLoading in complete(); the three codes are passed
     * straight through to listOpenVersion.
     */
    private void loadOpenVersions(String companyCode, String provinceCode, String cityCode) {
        showLoading("");
        BaseHttpObserver.disposeObserver(openVersionObserver);
        openVersionObserver = new BaseHttpObserver<List<OpenVisionBean>>() {
            @Override
            public void next(List<OpenVisionBean> data, int count) {
                // For example, versions with ids 7 and 9 become accounts "7" and "9", and "7" is
                // preselected. An empty list only shows a toast and leaves the picker unbuilt.
                if (data.size() > 0) {
                    for (OpenVisionBean openVersionBean : data) {
                        CompanyAccountBean c = new CompanyAccountBean();
                        // Concatenating with "" turns the numeric id into the String that
                        // CompanyAccountBean stores.
                        c.setId("" + openVersionBean.getId());
                        c.setName(openVersionBean.getName());
                        companyAccounts.add(c);
                    }
                    // Preselecting the first entry keeps companyId non-null even if the user never
                    // opens the picker; tv_public_name is not updated here.
                    companyId = companyAccounts.get(0).getId();
                    companyName = companyAccounts.get(0).getName();
                    // Only constructs the dialog; it appears when the label is tapped and
                    // confirmCompany calls show.
                    showCompanyPicker();
                } else {
                    ToastUtils.showText("暂无开放版本！");
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        LoginManagerModel.getInstance().listOpenVersion(companyCode, provinceCode, cityCode, openVersionObserver);
    }

    /**
     * The companyName parameter shadows the field: callers pass the typed text from
     * et_companyname, not the picker's name.
     */
    private void register(String companyName, String versionId, String phone, String password) {
        showLoading("");
        BaseHttpObserver.disposeObserver(registerObserver);
        registerObserver = new BaseHttpObserver<Object>() {
            @Override
            public void next(Object data, int count) {
                ToastUtils.showText("注册成功！");
                // The result carries the submitted phone as "username" plus the password under
                // result code 1, so the calling screen can prefill its login form.
                Intent intent = new Intent();
                intent.putExtra("username", phone);
                intent.putExtra("password", password);
                setResult(1,intent);
                finish();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        LoginManagerModel.getInstance().register(companyName, versionId, phone, password, registerObserver);
    }

    private void clearText(EditText editText) {
        editText.setText("");
    }

    /**
     * Wraps the current name and id in a fresh bean so the picker can open on the current
     * selection; requires companyPicker to be non-null.
     */
    public void confirmCompany() {
        CompanyAccountBean currentAccount = new CompanyAccountBean();
        currentAccount.setName(companyName);
        currentAccount.setId(companyId);
        companyPicker.show(currentAccount);
    }

    @OnClick(R.id.btn_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_close1)
    public void iv_close1() {
        clearText(et_companyname);
    }

    @OnClick(R.id.iv_close2)
    public void iv_close2() {
        clearText(et_password);
    }

    @OnClick(R.id.iv_close3)
    public void iv_close3() {
        clearText(et_phone);
    }

    @OnClick(R.id.iv_eye)
    public void iv_eye() {
        // Each branch swaps the input type, then moves the cursor back to the end of the text,
        // because changing the input type can reset the selection; it also swaps the eye icon.
        if (passwordHidden) {
            passwordHidden = false;
            et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            et_password.setSelection(et_password.getText().toString().length());
            iv_eye.setImageDrawable(getResources().getDrawable(R.mipmap.ic_login_bukejian));
        } else {
            passwordHidden = true;
            et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            et_password.setSelection(et_password.getText().toString().length());
            iv_eye.setImageDrawable(getResources().getDrawable(R.mipmap.ic_login_kejian));
        }
    }

    @OnClick(R.id.lv_login)
    public void lv_login() {
        register(et_companyname.getText().toString(), companyId, et_phone.getText().toString(), et_password.getText().toString());
    }

    @OnClick(R.id.tv_public_name)
    public void public_name() {
        // Guards confirmCompany, which would dereference a null picker when no versions have
        // loaded.
        if (companyAccounts.size() > 0) {
            confirmCompany();
        } else {
            ToastUtils.showText("暂无开放版本！");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        StatusBarUtils.setLightStatusBar(this, true);
        ButterKnife.bind(this);
        // Read from preferences under "shoes_cmp", defaulting to an empty string when absent.
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // Both submit views begin disabled; only inputWatcher enables them once all four texts are
        // non-empty.
        tv_login.setEnabled(false);
        lv_login.setEnabled(false);
        et_companyname.setFocusable(true);
        et_companyname.setFocusableInTouchMode(true);
        // Initial focus on the company field makes its focus listener show iv_close1 as soon as
        // the listener is attached.
        et_companyname.requestFocus();
        et_companyname.addTextChangedListener(inputWatcher);
        // Each focus listener shows a field's clear (and, for the password, eye) icons only while
        // that field has focus.
        et_companyname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                iv_close1.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        et_phone.addTextChangedListener(inputWatcher);
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                iv_close3.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        et_password.addTextChangedListener(inputWatcher);
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                iv_eye.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                iv_close2.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        // The first load uses empty codes for all three parameters.
        loadOpenVersions("", "", "");
    }

    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The non-short-circuit | evaluates all four checks; any single empty text disables
            // submission. Example: name "A", phone "1", label set, password "" gives true, so both
            // views are disabled.
            final boolean isDisable = CommonUtils.isEmpty(et_companyname.getText().toString()) |
                    CommonUtils.isEmpty(et_password.getText().toString()) |
                    CommonUtils.isEmpty(tv_public_name.getText().toString()) |
                    CommonUtils.isEmpty(et_phone.getText().toString());
            tv_login.setEnabled(!isDisable);
            lv_login.setEnabled(!isDisable);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
