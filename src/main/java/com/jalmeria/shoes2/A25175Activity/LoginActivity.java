/*
 * Runs the login screen for employee or customer accounts, chosen by the integer "type" extra (0
 * employee, 1 customer). Login takes two steps: login() checks the agreement checkbox and calls
 * tryLogin, whose response lists the companies the credentials match. One company leads straight
 * to loginEmployee or loginCustomer, while several open a bottom-sheet picker whose item click
 * makes the same call with the chosen company code. A successful login saves company code, token,
 * username and type through SpUtils, rebuilds LocalPermissionBeanStore for employees, then opens
 * EMainActivity and finishes. Each request keeps its observer in a field so that the next request
 * of that kind, and onDestroy, can dispose it.
 */
package com.jalmeria.shoes2.A25175Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.WebviewActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.EMainActivity;
import com.jalmeria.shoes2.A25175Adapter.CompanyListAdapter;
import com.jalmeria.shoes2.A25175Bean.CompanyBean;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.TryLoginBean;
import com.jalmeria.shoes2.A25175Bean.LocalPermissionBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.LoginManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

public class LoginActivity extends BaseActivity {
    /**
     * Agreement checkbox whose text carries the two document links; login() does nothing but show
     * a toast unless it is checked.
     */
    @BindView(R.id.bottom)
    CheckBox tv_bottom;
    @BindView(R.id.tv_login)
    TextView tv_login;
    /**
     * Clickable container bound to login(); it and tv_login are disabled in onCreate and
     * re-enabled together by textWatcher.
     */
    @BindView(R.id.lv_login)
    LinearLayout lv_login;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.tv_companyName)
    TextView tv_companyName;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_close1)
    ImageView iv_close1;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.iv_close2)
    ImageView iv_close2;

    /**
     * True means the password is shown masked, so the next eye tap reveals it; iv_eye flips it on
     * every tap.
     */
    private boolean passwordHidden = true;

    private Dialog serviceDialog;
    private View serviceDialogView;
    private Dialog companyDialog;
    private View companyDialogView;
    private RecyclerView companyRecyclerView;
    private CompanyListAdapter companyAdapter;

    /**
     * Seeded from the saved "shoes_cmp" preference, then overwritten by whichever company tryLogin
     * or the picker selects before a login call.
     */
    private String companyCode;
    /**
     * 0 for employee, 1 for customer, read from the launching intent; login() treats any value
     * other than 0 as a customer login.
     */
    private int loginType;

    private InputMethodManager inputMethodManager;

    /**
     * One observer per request kind; each is disposed before being replaced and again in
     * onDestroy.
     */
    private BaseHttpObserver<TryLoginBean> tryLoginObserver;
    private BaseHttpObserver<CompanyBean> companyObserver;

    private BaseHttpObserver<EmployeeInfoBean> employeeLoginObserver;
    private BaseHttpObserver<CustomerInfoBean> customerLoginObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        StatusBarUtils.setLightStatusBar(this, true);

        ButterKnife.bind(this);

        // Defaults to an empty string when no company has been saved yet.
        companyCode = SpUtils.getInstance(this).get("shoes_cmp", "");

        loginType = getIntent().getIntExtra("type", 0);
        if (loginType == 0) { // 员工
            tv_login.setText("员工登录");
            // The string is nine characters long, so the span from 5 to 9 covers its last four
            // characters, the register prompt.
            SpannableStringBuilder ssb = new SpannableStringBuilder("没有账号？点击注册");
            ClickableSpan cs = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.bluelove));
                    ds.setUnderlineText(false);
                    ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            };
            ssb.setSpan(cs, 5, 9, 0);
            tv_regist.setText(ssb);
            // The listener is on the whole TextView, so a tap anywhere on it opens registration;
            // onActivityResult reads the result without checking request code 1.
            tv_regist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
                    startActivityForResult(intent, 1);
                }
            });
        } else if (loginType == 1) { // 客户
            tv_login.setText("客户登录");
            tv_regist.setText("没有账号？请联系公司管理员添加");
        }

        // Login stays disabled until textWatcher sees text in both fields.
        tv_login.setEnabled(false);
        lv_login.setEnabled(false);

        et_username.setFocusable(true);
        et_username.setFocusableInTouchMode(true);
        et_username.requestFocus();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it comes up for the focused username field as the screen
        // opens.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // One watcher serves both fields because it reads both fields' text, not just the text
        // that changed.
        et_username.addTextChangedListener(textWatcher);
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The clear icon is shown only while the username field has focus.
                iv_close1.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        et_password.addTextChangedListener(textWatcher);
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The eye and clear icons are shown only while the password field has focus.
                iv_eye.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                iv_close2.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        // The dialogs are built once here and shown later by the picker flow and the login
        // callbacks.
        setAgreementText();
        initCompanyDialog();
        initServiceDialog();
    }

    /**
     * Builds the dialog that the employee login shows when an error reports expiry: a dial link, a
     * website link and a button that closes it.
     */
    private void initServiceDialog() {
        serviceDialogView = View.inflate(this, R.layout.dialog_expired, null);
        serviceDialog = new Dialog(this, R.style.MyDialog);
        serviceDialog.setContentView(serviceDialogView);
        // getLayoutParams is read only after setContentView, because the dialog's window gives the
        // inflated view its layout params when the view is attached.
        ViewGroup.LayoutParams params = serviceDialogView.getLayoutParams();
        // Dialog width is the screen width less a fixed pixel margin.
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        serviceDialogView.setLayoutParams(params);
        serviceDialog.getWindow().setGravity(Gravity.CENTER);
        serviceDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        serviceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_tel = serviceDialogView.findViewById(R.id.tv_tel);
        SpannableStringBuilder ssb_tel = new SpannableStringBuilder();
        ssb_tel.append("请联系24小时服务热线 13000000000");
        ClickableSpan cs_tel = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:13000000000");
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.bluelove));
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        };
        // Offset 11 is the space just before the number, so the span runs from there to the end of
        // the text and covers the number.
        ssb_tel.setSpan(cs_tel, 11, "请联系24小时服务热线 13000000000".length(), 0);
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the span only
        // changes the text's colour and weight.
        tv_tel.setMovementMethod(LinkMovementMethod.getInstance());
        tv_tel.setHighlightColor(ContextCompat.getColor(this, R.color.color_7f06015f));
        tv_tel.setText(ssb_tel);

        TextView tv_web = serviceDialogView.findViewById(R.id.tv_web);
        SpannableStringBuilder ssb_web = new SpannableStringBuilder();
        ssb_web.append("官网 https://service.example");
        ClickableSpan cs_web = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String url = "https://service.example";
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.bluelove));
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        };
        // Offset 2 is the space after the two-character label, so the link runs from there to the
        // end and covers the address.
        ssb_web.setSpan(cs_web, 2, "官网 https://service.example".length(), 0);
        tv_web.setMovementMethod(LinkMovementMethod.getInstance());
        tv_web.setHighlightColor(ContextCompat.getColor(this, R.color.color_7f06015f));
        tv_web.setText(ssb_web);

        TextView tv_sure = serviceDialogView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serviceDialog.dismiss();
            }
        });

    }

    private void clearText(EditText editText) {
        editText.setText("");
    }

    @OnClick(R.id.iv_close1)
    public void iv_close1() {
        clearText(et_username);
    }

    @OnClick(R.id.iv_close2)
    public void iv_close2() {
        clearText(et_password);
    }

    @OnClick(R.id.iv_eye)
    public void iv_eye() {
        if (passwordHidden == true) {
            passwordHidden = false;
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            et_password.setSelection(et_password.getText().toString().length());
            iv_eye.setImageDrawable(getResources().getDrawable(R.mipmap.ic_login_bukejian));
        } else {
            passwordHidden = true;
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et_password.setSelection(et_password.getText().toString().length());
            iv_eye.setImageDrawable(getResources().getDrawable(R.mipmap.ic_login_kejian));
        }
    }

    /**
     * Builds the company picker as a bottom sheet that is full screen width and half the screen
     * height, with a search box that filters the adapter as the user types.
     */
    private void initCompanyDialog() {
        companyDialogView = View.inflate(this, R.layout.dialog_companys, null);
        companyDialog = new Dialog(this, R.style.MyDialog);
        companyDialog.setContentView(companyDialogView);
        ViewGroup.LayoutParams params = companyDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Integer division, e.g. a 1920-pixel-high screen gives a 960-pixel sheet.
        params.height = getResources().getDisplayMetrics().heightPixels / 2;
        companyDialogView.setLayoutParams(params);
        companyDialog.getWindow().setGravity(Gravity.BOTTOM);
        companyDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        companyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        companyRecyclerView = companyDialogView.findViewById(R.id.companyRecyclerView);
        companyAdapter = new CompanyListAdapter(this);
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        companyRecyclerView.setAdapter(companyAdapter);

        EditText et_company = companyDialogView.findViewById(R.id.et_company);
        et_company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && companyAdapter != null) {
                    companyAdapter.getFilter().filter(s);
                    companyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        companyAdapter.setListener(new CompanyListAdapter.CompanyActionListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns -1 when the view is no longer tied to an adapter
                // item, and that click is ignored.
                int position = companyRecyclerView.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                // The code is looked up in the adapter's filtered list, so it matches the row the
                // user tapped after a search.
                companyCode = companyAdapter.getFilteredCompanies().get(position).getCmp();
                if (loginType == 0) {
                    // Credentials are read from the fields again here, so edits made while the
                    // picker was open are the ones sent.
                    loginEmployee(companyCode, loginType + "", et_username.getText().toString(), et_password.getText().toString());
                } else {
                    loginCustomer(companyCode, loginType + "", et_username.getText().toString(), et_password.getText().toString());
                }
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    /**
     * 设置公司名称
     */
    private void loadCompanyName(String companyId) {
        // Fetches the name for the given company id and puts it in tv_companyName; an error is
        // shown as a toast, and complete() hides the loading indicator.
        showLoading("");
        BaseHttpObserver.disposeObserver(companyObserver);
        companyObserver = new BaseHttpObserver<CompanyBean>() {
            @Override
            public void next(CompanyBean companyInfoBean, int count) {
                tv_companyName.setText(companyInfoBean.getName());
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
        LoginManagerModel.getInstance().getCompanyName(companyId, companyObserver);
    }

    /**
     * 设置用户协议和隐私政策链接
     */
    private void setAgreementText() {
        String login_to_agreement = getString(R.string.login_agreement);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(login_to_agreement);
        // This relies on the string resource holding 《用户协议》 before 《隐私政策》. The first 《 starts the
        // agreement link and the last one starts the privacy link, and each span is 6 characters.
        // Example: a first 《 at offset 7 gives an agreement span of 7 to 13.
        int agreementStart = login_to_agreement.indexOf("《");
        int agreementEnd = agreementStart + "《用户协议》".length();
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Both links open WebviewActivity; the title and key extras tell the documents
                // apart.
                Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("key", "agreement");
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.bluelove));
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        };
        ssb.setSpan(agreementSpan, agreementStart, agreementEnd, 0);
        int privacyStart = login_to_agreement.lastIndexOf("《");
        int privacyEnd = privacyStart + "《隐私政策》".length();
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("key", "privacyPolicy");
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.bluelove));
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        };
        ssb.setSpan(privacySpan, privacyStart, privacyEnd, 0);
        // The movement method makes the two spans respond to taps inside the checkbox text.
        tv_bottom.setMovementMethod(LinkMovementMethod.getInstance());
        tv_bottom.setHighlightColor(ContextCompat.getColor(this, R.color.color_7f06015f));
        tv_bottom.setText(ssb);
    }

    /**
     * 获取token
     */
    private void loginEmployee(String cmp, String type, String username, String password) {
        // Second step of an employee login, made with a company code from tryLogin or from the
        // picker.
        showLoading("");
        // Disposes the previous employee-login observer, if any, before the field is overwritten;
        // onDestroy disposes only what this field holds.
        BaseHttpObserver.disposeObserver(employeeLoginObserver);
        employeeLoginObserver = new BaseHttpObserver<EmployeeInfoBean>() {
            @Override
            public void next(EmployeeInfoBean employeeInfoBean, int count) {
                // 保存账号
                SpUtils.getInstance(LoginActivity.this).put("shoes_cmp", cmp);
                // The token and type are saved next to the company code, and the username is read
                // from the field when the response arrives, not taken from the parameter that was
                // sent. onCreate reads "shoes_cmp" back as companyCode.
                SpUtils.getInstance(LoginActivity.this).put("shoes_token", employeeInfoBean.getToken());
                SpUtils.getInstance(LoginActivity.this).put("shoes_username", et_username.getText().toString());
                SpUtils.getInstance(LoginActivity.this).put("shoes_type", type);
                // 保存权限并跳转到首页
                LocalPermissionBeanStore.getInstance().clearAll();
                // The store is cleared first so no permission from an earlier login remains; each
                // returned permission string becomes one LocalPermissionBean.
                List<String> permissionList = employeeInfoBean.getPermissions();
                for (String permission : permissionList) {
                    LocalPermissionBean localPermissionBean = new LocalPermissionBean();
                    localPermissionBean.setPermission(permission);
                    LocalPermissionBeanStore.getInstance().addBean(localPermissionBean);
                }
                Intent intent = new Intent(LoginActivity.this, EMainActivity.class);
                startActivity(intent);
                // finish() takes the login screen off the back stack, so Back from the main screen
                // does not return here.
                finish();
            }

            @Override
            public void error(ApiException e) {
                // Error text that contains 已到期 (expired) opens the service dialog instead of a
                // toast.
                if (e.toString().contains("已到期")){
                    serviceDialog.show();
                }else{
                    ToastUtils.showText(e.toString());
                }
            }

            @Override
            public void complete() {
                dismissLoading();
                // The picker is dismissed on completion, so it closes after either a success or an
                // error.
                companyDialog.dismiss();
            }
        };
        LoginManagerModel.getInstance().employeeLogin(cmp, type, username, password, employeeLoginObserver);
    }

    /**
     * 获取token
     */
    private void loginCustomer(String cmp, String type, String username, String password) {
        // Follows the same steps as loginEmployee, except that no permissions are stored and no
        // error text gets special handling.
        showLoading("");
        BaseHttpObserver.disposeObserver(customerLoginObserver);
        customerLoginObserver = new BaseHttpObserver<CustomerInfoBean>() {
            @Override
            public void next(CustomerInfoBean customerInfoBean, int count) {
                // 保存账号
                SpUtils.getInstance(LoginActivity.this).put("shoes_cmp", cmp);
                // Saves the same preference keys as the employee login, so later reads of these
                // keys work for either account type.
                SpUtils.getInstance(LoginActivity.this).put("shoes_token", customerInfoBean.getToken());
                SpUtils.getInstance(LoginActivity.this).put("shoes_username", et_username.getText().toString());
                SpUtils.getInstance(LoginActivity.this).put("shoes_type", type);
                // 跳转到首页
                Intent intent = new Intent(LoginActivity.this, EMainActivity.class);
                startActivity(intent);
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
        LoginManagerModel.getInstance().customerLogin(cmp, type, username, password, customerLoginObserver);
    }

    /**
     * textChanged事件
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The non-short-circuit | still reads both fields, and the result is true only when
            // neither field is empty. Example: username "a" with an empty password gives false, so
            // login stays disabled. This field is set when the activity is constructed, before
            // onCreate attaches it to both fields.
            boolean login_canClick = !(CommonUtils.isEmpty(et_username.getText().toString()) |
                    CommonUtils.isEmpty(et_password.getText().toString()));
            tv_login.setEnabled(login_canClick);
            lv_login.setEnabled(login_canClick);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * tv_back has no view field; only its click is bound, and that click closes the screen.
     */
    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    /**
     * 注册返回后填入账号密码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return with no data is ignored, and so is any result code other than 1.
        if (null == data) {
            return;
        }
        if (resultCode != 1) {
            return;
        }
        String username = data.getStringExtra("username");
        String password = data.getStringExtra("password");
        // Setting the text also runs textWatcher, so returned credentials enable login without
        // typing.
        et_username.setText(username);
        et_password.setText(password);
    }

    @OnClick(R.id.lv_login)
    public void login() {
        // The agreement checkbox must be checked before any request is sent.
        if (tv_bottom.isChecked()) {
            String username;
            String password;
            String type;
            // The type string is "0" for employee and "1" for every other loginType.
            if (loginType == 0) {
                username = et_username.getText().toString();
                password = et_password.getText().toString();
                type = "0";
            } else {
                // 客户登录
                username = et_username.getText().toString();
                password = et_password.getText().toString();
                type = "1";
            }
            tryLogin(type, username, password);
        } else {
            ToastUtils.showText("请先阅读并同意《用户协议》和《隐私政策》！");
        }
    }

    /**
     * 尝试登录
     */
    private void tryLogin(String type, String username, String password) {
        // Asks the server which companies match the credentials. An empty list shows a
        // user-not-found toast. One entry logs straight into that company. Two or more fill and
        // show the picker, and login continues from its item click.
        showLoading("");
        BaseHttpObserver.disposeObserver(tryLoginObserver);
        tryLoginObserver = new BaseHttpObserver<TryLoginBean>() {
            @Override
            public void next(TryLoginBean tryLoginBean, int count) {
                if (tryLoginBean.getData().size() > 0) {
                    // Example: three entries put three rows in the picker, and no login request is
                    // sent until one is tapped.
                    if (tryLoginBean.getData().size() > 1) {
                        companyAdapter.setCompanies(tryLoginBean.getData());
                        companyAdapter.notifyDataSetChanged();
                        companyDialog.show();
                    } else {
                        // With exactly one entry its code is stored in companyCode and used
                        // directly, and the picker never appears.
                        companyCode = tryLoginBean.getData().get(0).getCmp();
                        if (type.equals("0")) {
                            loginEmployee(companyCode, type, username, password);
                        } else {
                            loginCustomer(companyCode, type, username, password);
                        }
                    }
                } else {
                    ToastUtils.showText("用户不存在！");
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
        LoginManagerModel.getInstance().tryLogin("0", type, username, password, tryLoginObserver);
    }

    @Override
    protected void onDestroy() {
        // All four observers are disposed before the activity is torn down, so their callbacks,
        // which touch this activity's views and dialogs, are released with it.
        BaseHttpObserver.disposeObserver(tryLoginObserver);
        BaseHttpObserver.disposeObserver(companyObserver);
        BaseHttpObserver.disposeObserver(employeeLoginObserver);
        BaseHttpObserver.disposeObserver(customerLoginObserver);
        super.onDestroy();
    }
}
