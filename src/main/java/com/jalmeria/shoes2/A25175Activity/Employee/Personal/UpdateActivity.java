/*
 * Edits a single employee field, the name for type 1 or the address for any other type. It fills
 * the input from the launching Intent's extras, then submits through editEmployee. The other
 * values come back from the extras unchanged, and the image is sent empty. On success it sets
 * result code 11, which PersonalInfoActivity treats as a signal to reload.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;

public class UpdateActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.content)
    MyEditText et_content;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.line)
    View line;

    private String token;
    private int type;
    private String name;
    private String phone;
    private String address;

    private BaseHttpObserver<String> updateObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);

        // Defaults to 1, the name editor, when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");

        token = SpUtils.getInstance(this).getString("shoes_token", null);

        // Any value other than 1 selects the address editor.
        if (type == 1) {
            tv_toolbar.setText("编辑姓名");
            et_content.setText(name);
            et_content.setHint("请输入姓名");
        } else {
            tv_toolbar.setText("编辑地址");
            et_content.setText(address);
            et_content.setHint("请输入地址详情");
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(updateObserver);
        super.onDestroy();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        if (type == 1) {
            if (CommonUtils.isEmpty(et_content.getText().toString())) {
                ToastUtils.showText("请输入姓名！");
            } else {
                updateEmployee(token, et_content.getText().toString(), phone, "", address);
            }
        } else {
            if (CommonUtils.isEmpty(et_content.getText().toString())) {
                ToastUtils.showText("请输入地址！");
            } else {
                updateEmployee(token, name, phone, "", et_content.getText().toString());
            }
        }
    }

    private void updateEmployee(String token, String name, String phone, String img, String address) {
        showLoading("");
        BaseHttpObserver.disposeObserver(updateObserver);
        updateObserver = new BaseHttpObserver<String>() {

            @Override
            public void next(String result, int count) {
                ToastUtils.showText("修改成功！");
                Intent intent = new Intent();
                // Result 11 with a non-null empty Intent satisfies both checks in
                // PersonalInfoActivity.onActivityResult. The screen stays open, and the result
                // arrives when it finishes.
                setResult(11, intent);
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
        // The empty second argument and img are passed through as they stand; the token may be
        // null if "shoes_token" was never stored.
        EmployeeManagerModel.getInstance().editEmployee(token, "", name, phone, img, address, updateObserver);
    }
}
