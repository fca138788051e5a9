/*
 * Lets a signed-in employee set a new password: the two fields must match before one editEmployee
 * request goes out with the saved token, the new password and the name, phone and address taken
 * from the launching intent. The reply is handled by an observer that is replaced on every submit.
 * Success shows a toast and closes the screen. Failure shows the error text and leaves the screen
 * open for another try.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;

/**
 * Changes the login password (from SecurityActivity). Name, phone and address come in as extras
 * and are sent back unchanged with the new password, as UpdateActivity does for the other fields.
 */
public class UpdatePswActivity extends BaseActivity {
    EditText et_password;
    EditText et_password2;

    private String token;
    private String name;
    private String phone;
    private String address;
    /**
     * Observer for the request in flight; a later submit hands it to disposeObserver before
     * replacing it, and on the first tap it is still null.
     */
    private BaseHttpObserver<String> updateObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_psw);
        et_password = findViewById(R.id.et_password);
        et_password2 = findViewById(R.id.et_password2);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        name = java.util.Objects.toString(getIntent().getStringExtra("name"), ""); // the form sends no null field
        phone = java.util.Objects.toString(getIntent().getStringExtra("phone"), ""); // the form sends no null field
        address = java.util.Objects.toString(getIntent().getStringExtra("address"), ""); // the form sends no null field
        // Read once when the screen is created; if nothing is stored the token is null, and that
        // null goes to the request unchanged.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
    }

    public void back(View view) {
        finish();
    }

    public void submit() {
        String pass = et_password.getText().toString();
        if (CommonUtils.isEmpty(pass)) {
            ToastUtils.showText("请输入新密码！");
        } else if (!pass.equals(et_password2.getText().toString())) {
            ToastUtils.showText("两次输入的密码不一致！");
        } else {
            // The loader shown here is hidden in complete().
            showLoading("");
            BaseHttpObserver.disposeObserver(updateObserver);
            updateObserver = new BaseHttpObserver<String>() {
                @Override
                public void next(String result, int count) {
                    ToastUtils.showText("修改成功！");
                    finish();
                }

                @Override
                public void complete() {
                    dismissLoading();
                }

                @Override
                public void error(ApiException e) {
                    ToastUtils.showText(e.toString());
                }
            };
            EmployeeManagerModel.getInstance().editEmployee(token, "", name, phone, pass, address, updateObserver);
        }
    }
}
