/*
 * Lets a user add a new employee or, when started with an isEdit extra of 1, edit, delete or reset
 * the password of the EmployeeBean passed in the bean extra. onCreate reads the token, company and
 * caller's role from SpUtils, starts loading the role list, builds the rank choices, and then
 * either fills the form from the bean or asks the server for the next employee number. The role
 * dialog, rank picker, phone field and status checkbox each write into shared fields (roleIdList,
 * rankId, validStatus, tv_username), and addEmployee and reset read those fields when they build a
 * request. Each request goes through EmployeeManagerModel with a BaseHttpObserver whose complete
 * callback hides the loading indicator.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Employee;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeBean;
import com.jalmeria.shoes2.A25175Bean.Employee.RolesBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddEmployeeActivity extends BaseActivity {

    @BindView(R.id.et_number)
    MyEditText et_number;

    @BindView(R.id.et_name)
    MyEditText et_name;

    @BindView(R.id.tv_rank)
    TextView tv_rank;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.tv_role)
    TextView tv_tv_role;

    @BindView(R.id.et_address)
    MyEditText et_address;

    @BindView(R.id.ck_status)
    CheckBox ck_status;

    @BindView(R.id.tv_username)
    TextView tv_username;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.et_password)
    MyEditText et_password;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.tv_reset)
    TextView tv_reset;


    /**
     * Shared by the add, edit, delete and employee-number requests. Each of them disposes the
     * previous observer before assigning a new one, so starting one drops the callbacks of
     * whichever of them was still pending.
     */
    private BaseHttpObserver<String> requestObserver;
    /**
     * Because this observer is separate from requestObserver, the role load started in onCreate is
     * not disposed by the employee-number request that starts right after it in add mode.
     */
    private BaseHttpObserver<List<RolesBean>> rolesObserver;

    private String token;
    private String company;
    /**
     * Rank id sent as the position argument. It is set by the picker, by the employee's rank in
     * edit mode, or by default to the last rankList entry.
     */
    private String rankId;
    /**
     * The caller's own role, read from preferences. initRankPicker offers rank 2 only when this is
     * 1 or 2.
     */
    private int role;
    /**
     * Sent as the valid argument, as "1" or "0". The checkbox listener and fillEmployeeData keep
     * it in step with ck_status.
     */
    private String validStatus = "1";
    /**
     * 1 means edit the employee from the bean extra; any other value means add a new one.
     */
    private int editMode = 0;

    private EmployeeBean employee;
    private boolean passwordHidden = true;

    private View roleDialogView;
    private Dialog roleDialog;
    private TagFlowLayout roleTagLayout;
    private TagAdapter roleAdapter;
    private List<CompanyAccountBean> rankList = new ArrayList<>();
    private List<String> roleNameList = new ArrayList<>();
    private List<RolesBean> roleList = new ArrayList<>();

    /**
     * Ids of the roles ticked in the role dialog, in tick order. They are joined into a comma list
     * such as "4,7" for the role argument.
     */
    private List<String> roleIdList = new ArrayList<>();

    private AccountPickerDialog rankPicker;
    private CompanyAccountBean selectedRank;

    private String extraText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employee);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        company = SpUtils.getInstance(this).getString("shoes_cmp", null);
        role = SpUtils.getInstance(this).getInt("shoes_role", 0);
        editMode = getIntent().getIntExtra("isEdit", 0);

        // fillEmployeeData, delete, reset and the edit branch of addEmployee all read this, so
        // edit mode depends on the bean extra.
        employee = (EmployeeBean) getIntent().getSerializableExtra("bean");

        // Roles load asynchronously, and the role dialog is built only when they arrive, so
        // lv_role does nothing until then.
        requestRoles(token, company, "1");

        // Runs before fillEmployeeData, so in edit mode the employee's own rank replaces the
        // default chosen here.
        initRankPicker();

        ck_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Maps the checkbox to the "1"/"0" string that the requests take.
                validStatus = isChecked ? "1" : "0";
            }
        });

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The username mirrors the phone number as it is typed, so a new employee's
                // username equals the phone entered.
                tv_username.setText("" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Edit mode hides the password field and offers reset instead. Add mode fetches a fresh
        // number and shows the password field with its eye toggle.
        if (editMode == 1) {
            fillEmployeeData();
        } else {
            requestEmployeeNumber(token, company);
            tv_delete.setVisibility(View.GONE);
            tv_reset.setVisibility(View.GONE);
            et_password.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.VISIBLE);

        }
    }

    public void fillEmployeeData() {
        et_number.setText(employee.getNumber());
        et_name.setText(employee.getName());
        // Builds a new rank bean rather than picking one from rankList, so the shown rank does not
        // depend on what the caller's role allows. Ranks other than 2 and 3 get no name set.
        selectedRank = new CompanyAccountBean();
        selectedRank.setId("" + employee.getRank());
        rankId = selectedRank.getId();
        if (employee.getRank() == 2) {
            selectedRank.setName("公司管理员");
        } else if (employee.getRank() == 3) {
            selectedRank.setName("普通员工");
        }
        tv_rank.setText(selectedRank.getName());
        et_phone.setText(employee.getPhone());
        et_address.setText(employee.getAddress());

        // Must come after et_phone.setText, because that call fires the phone watcher, which
        // overwrites tv_username with the phone number.
        tv_username.setText(employee.getAccount());

        tv_reset.setVisibility(View.VISIBLE);
        et_password.setVisibility(View.GONE);
        iv_close.setVisibility(View.GONE);

        // Concatenating with an empty string turns the valid flag into the "1"/"0" form. Setting
        // the checkbox afterwards can fire its listener, which writes the matching value.
        validStatus = employee.getValid() + "";
        if (employee.getValid() == 1) {
            ck_status.setChecked(true);
        } else {
            ck_status.setChecked(false);
        }

        // Delete stays hidden unless a permission named employeeDelete is stored locally.
        if (LocalPermissionBeanStore.getInstance().findByName("employeeDelete") != null)
            tv_delete.setVisibility(View.VISIBLE);

    }

    /**
     * Checks number, then name, then phone, and shows a toast for the first empty one. Only when
     * all three are filled does it send either an edit (empty password, reset "0") or an add with
     * the typed password; address and roles may be empty. The role argument is the list's toString
     * with brackets and spaces removed, so [4, 7] becomes "4,7" and an empty list becomes "".
     */
    @OnClick(R.id.tv_add)
    public void addEmployee() {
        if (CommonUtils.isEmpty(et_number.getText().toString())) {
            ToastUtils.showText("请输入职员编号！");
        } else {
            if (CommonUtils.isEmpty(et_name.getText().toString())) {
                ToastUtils.showText("请输入职员名称！");
            } else {
                if (CommonUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtils.showText("请输入手机号！");
                } else {
                    if (editMode == 1) {
                        requestEditEmployee(token, company, employee.getId() + "", roleIdList.toString().replace("[", "").replace("]", "").replace(" ", ""), rankId,
                                et_number.getText().toString(), et_name.getText().toString(), et_phone.getText().toString(), tv_username.getText().toString(), "", et_address.getText().toString(), validStatus, "0");
                    } else {
                        requestAddEmployee(token, company, roleIdList.toString().replace("[", "").replace("]", "").replace(" ", ""), rankId, et_number.getText().toString(), et_name.getText().toString(), et_phone.getText().toString(), tv_username.getText().toString(), et_password.getText().toString(), et_address.getText().toString(), validStatus);

                    }
                }
            }
        }
    }

    /**
     * Finishes without calling setResult, so the caller does not get the result code 1 that the
     * delete and edit paths return.
     */
    public void back(View view) {
        finish();
    }

    /**
     * The button is visible only in edit mode with the employeeDelete permission, so employee is
     * set whenever this runs.
     */
    @OnClick(R.id.tv_delete)
    public void delete() {
        requestDeleteEmployee(token, employee.getId() + "");
    }

    /**
     * Toggles between visible and masked password input. Each branch moves the cursor back to the
     * end after the input type change and switches the icon to match the new state.
     */
    @OnClick(R.id.iv_close)
    public void iv_eye() {
        if (passwordHidden) {
            passwordHidden = false;
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            et_password.setSelection(et_password.getText().toString().length());
            iv_close.setImageDrawable(getResources().getDrawable(R.mipmap.eye_open));
        } else {
            passwordHidden = true;
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et_password.setSelection(et_password.getText().toString().length());
            iv_close.setImageDrawable(getResources().getDrawable(R.mipmap.eye_close));
        }
    }

    /**
     * The picker opens on the current selection. Its callback updates selectedRank, tv_rank and
     * rankId together.
     */
    @OnClick(R.id.lv_rank)
    public void lv_rank() {
        if (selectedRank != null)
            rankPicker.show(selectedRank);
        else
            ToastUtils.showText("暂无账号等级！");
    }

    /**
     * The dialog is null until the role list has loaded and showRoleDialog has run, so taps before
     * that are ignored.
     */
    @OnClick(R.id.lv_role)
    public void lv_role() {
        if (roleDialog != null) {
            roleDialog.show();
        }
    }


    /**
     * On success the form resets for the next entry: a new number is requested, name, phone,
     * address, username and roles are cleared, and the rank returns to the last rankList entry.
     */
    private void requestAddEmployee(String token, String cmp, String role, String position, String number, String name, String phone, String username, String passwd, String address, String valid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(requestObserver);
        requestObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("新增成功！");
                requestEmployeeNumber(token, cmp);
                et_name.setText("");
                et_phone.setText("");
                if (rankList.size() > 0) {
                    selectedRank = rankList.get(rankList.size() - 1);
                    tv_rank.setText(selectedRank.getName());
                    rankId = selectedRank.getId();
                }
                et_address.setText("");
                tv_username.setText("");
                // Assigns new lists rather than clearing the old ones. The adapter callbacks read
                // these fields on each tap, so they use the new lists.
                roleNameList = new ArrayList<>();
                roleIdList = new ArrayList<>();
                tv_tv_role.setText("");
                // Redraws the tags after the role lists have been replaced.
                if (roleAdapter != null)
                    roleAdapter.notifyDataChanged();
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
        EmployeeManagerModel.getInstance().addEmployee(token, cmp, role, position, number, name, phone, username, passwd, address, valid, requestObserver);
    }

    /**
     * On success, returns result code 1 to the caller and closes the screen.
     */
    private void requestDeleteEmployee(String token, String e_id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(requestObserver);
        requestObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("删除成功！");
                Intent intent = new Intent();
                AddEmployeeActivity.this.setResult(1, intent);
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
        EmployeeManagerModel.getInstance().deleteEmployee(token, e_id, requestObserver);
    }

    /**
     * The reset flag decides the outcome. With "1" it only shows a toast and keeps the screen
     * open; with any other value it shows a toast, returns result code 1 and closes. Both callers
     * pass a literal flag.
     */
    private void requestEditEmployee(String token, String cmp, String e_id, String role, String position, String number, String name, String phone, String username, String passwd, String address, String valid, String reset) {
        showLoading("");
        BaseHttpObserver.disposeObserver(requestObserver);
        requestObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                if (reset.equals("1")) {
                    ToastUtils.showText("密码已重置！");
                } else {
                    ToastUtils.showText("编辑成功！");
                    Intent intent = new Intent();
                    AddEmployeeActivity.this.setResult(1, intent);
                    finish();
                }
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
        EmployeeManagerModel.getInstance().editEmployee2(token, cmp, e_id, role, position, number, name, phone, username, passwd, address, valid, reset, requestObserver);
    }

    /**
     * Sends the whole current form as an edit with reset "1" and a fixed password string, where a
     * normal edit sends an empty password. The toast and the open screen follow from the reset
     * branch in requestEditEmployee.
     */
    @OnClick(R.id.tv_reset)
    public void reset() {
        requestEditEmployee(token, company, employee.getId() + "", roleIdList.toString().replace("[", "").replace("]", "").replace(" ", ""), rankId,
                et_number.getText().toString(), et_name.getText().toString(), et_phone.getText().toString(), tv_username.getText().toString(), "a25175", et_address.getText().toString(), validStatus, "1");
    }

    /**
     * The returned string goes straight into et_number. This runs on create in add mode and again
     * after each successful add.
     */
    private void requestEmployeeNumber(String token, String cmp) {
        showLoading("");
        BaseHttpObserver.disposeObserver(requestObserver);
        requestObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                et_number.setText(s);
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
        EmployeeManagerModel.getInstance().getEnumber(token, cmp, requestObserver);
    }

    /**
     * pid is passed through to getRoles, and onCreate passes "1". On success the loaded list
     * replaces roleList and the dialog is rebuilt from it.
     */
    private void requestRoles(String token, String cmp, String pid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(rolesObserver);
        rolesObserver = new BaseHttpObserver<List<RolesBean>>() {
            @Override
            public void next(List<RolesBean> roles, int count) {
                roleList = roles;
                showRoleDialog();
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
        EmployeeManagerModel.getInstance().getRoles(token, cmp, pid, rolesObserver);
    }

    /**
     * Builds a fresh dialog and adapter each time roles load, replacing any earlier ones.
     */
    private void showRoleDialog() {
        roleDialogView = View.inflate(this, R.layout.dialog_role, null);
        roleDialog = new Dialog(this, R.style.dialog);
        roleDialog.setContentView(roleDialogView);
        ViewGroup.LayoutParams layoutParams = roleDialogView.getLayoutParams();
        // The width is two thirds of the screen; for example, 1080 - 1080/3 = 720 pixels. The
        // height is the full screen, and with END gravity the dialog sits as a panel on the end
        // side.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        roleDialogView.setLayoutParams(layoutParams);
        roleDialog.getWindow().setGravity(Gravity.END);
        roleDialog.getWindow().setWindowAnimations(R.style.MyDialog);
        // The clear background means only the inflated layout is visible.
        roleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final LayoutInflater inflater = LayoutInflater.from(this);
        roleTagLayout = roleDialogView.findViewById(R.id.tag_layout);
        roleTagLayout.setAdapter(roleAdapter = new TagAdapter<RolesBean>(roleList) {

            @Override
            public View getView(FlowLayout parent, int position, RolesBean s) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_tag, roleTagLayout, false);
                tv.setText(s.getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Ids and names are added in tap order, so the two lists stay aligned. The label
                // joins the names with commas in the same way the ids are joined for the request.
                roleIdList.add(roleList.get(position).getId() + "");
                roleNameList.add(roleList.get(position).getName());
                tv_tv_role.setText((roleNameList.toString()).replace("[", "").replace("]", "").replace(" ", ""));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // remove(Object) drops the first equal string, so this tag's id and name are
                // removed by value, not by position.
                roleIdList.remove(roleList.get(position).getId() + "");
                roleNameList.remove(roleList.get(position).getName() + "");
                tv_tv_role.setText((roleNameList.toString()).replace("[", "").replace("]", "").replace(" ", ""));
            }
        });

        // In edit mode, pre-ticks every tag whose name equals one of the employee's role names.
        // Matching is by name, so two roles that share a name would both be ticked.
        Set<Integer> selectedPos = new HashSet<>();
        if (editMode == 1) {

            for (int i = 0; i < employee.getRoleNames().size(); i++) {
                for (int j = 0; j < roleList.size(); j++) {
                    if (roleList.get(j).getName().equals(employee.getRoleNames().get(i))) {
                        selectedPos.add(j);
                    }
                }
            }
            roleAdapter.setSelectedList(selectedPos);
            // The label is built directly from the employee's role names, not from roleNameList.
            tv_tv_role.setText((employee.getRoleNames().toString()).replace("[", "").replace("]", "").replace(" ", ""));
        }
    }

    private void initRankPicker() {
        CompanyAccountBean bean;
        // Rank 2 is offered only when the caller's role is 1 or 2. Rank 3 is always added last, so
        // rankList holds one or two entries.
        if (role == 1) {
            bean = new CompanyAccountBean();
            bean.setId("2");
            bean.setName("公司管理员");
            rankList.add(bean);
        } else if (role == 2) {
            bean = new CompanyAccountBean();
            bean.setId("2");
            bean.setName("公司管理员");
            rankList.add(bean);
        }

        bean = new CompanyAccountBean();
        bean.setId("3");
        bean.setName("普通员工");
        rankList.add(bean);
        // The callback keeps selectedRank, the label and rankId in step; addEmployee and reset
        // read rankId.
        rankPicker = new AccountPickerDialog(this, selected -> {
            selectedRank = selected;
            tv_rank.setText(selected.getName());
            rankId = selected.getId();
        }, rankList);
        rankPicker.setCancelable(true);
        rankPicker.setScrollLoopEnabled(false);
        rankPicker.setAnimationEnabled(true);
        // Always true after the add above. Choosing the last entry makes rank 3 the default for
        // new employees.
        if (rankList.size() > 0) {
            selectedRank = rankList.get(rankList.size() - 1);
            tv_rank.setText(selectedRank.getName());
            rankId = selectedRank.getId();
        }
    }

}
