/*
 * Shows the employee's account name and opens the password screen. onCreate reads the token and
 * company from preferences and loads employee info, which is kept in a field. pwd does nothing
 * until that response has arrived, then passes name, address and phone to UpdatePswActivity. The
 * loading indicator is shown and hidden on the EMainActivity instance, not on this activity.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.EMainActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeInfoBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;

public class SecurityActivity extends BaseActivity {
    @BindView(R.id.tv_username)
    TextView tv_username;
    private String token;
    private String company;

    /**
     * Stays null until the info request succeeds; pwd uses this null check to ignore taps before
     * then.
     */
    private EmployeeInfoBean employeeInfo;

    private BaseHttpObserver<EmployeeInfoBean> infoObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        ButterKnife.bind(this);

        token = SpUtils.getInstance(this).getString("shoes_token", null);
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");
        loadEmployeeInfo(token, company);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(infoObserver);
        // Hides EMainActivity's loading indicator in case the request is still running when this
        // screen closes.
        EMainActivity.getInstance().dismissLoading();
        super.onDestroy();
    }

    @OnClick(R.id.pwd)
    public void pwd() {
        if (employeeInfo == null) {
            return;
        }
        Intent intent = new Intent(SecurityActivity.this, UpdatePswActivity.class);
        intent.putExtra("name", employeeInfo.getName());
        intent.putExtra("address", employeeInfo.getAddress());
        intent.putExtra("phone", employeeInfo.getPhone());
        startActivity(intent);
    }

    private void loadEmployeeInfo(String token, String cmp) {
        EMainActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(infoObserver);
        infoObserver = new BaseHttpObserver<EmployeeInfoBean>() {

            @Override
            public void next(EmployeeInfoBean employeeInfo, int count) {
                // Stored for pwd; only the account is displayed here.
                SecurityActivity.this.employeeInfo = employeeInfo;
                tv_username.setText(employeeInfo.getAccount());
            }

            @Override
            public void complete() {
                EMainActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getEmpInfo(token, cmp, infoObserver);
    }
}
