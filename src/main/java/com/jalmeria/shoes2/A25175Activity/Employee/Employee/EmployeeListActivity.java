/*
 * Shows a company's employees in a list that can be filtered by rank, role and one of four search
 * fields, and jumped through by initial letter. onCreate reads the token, company id and role from
 * SpUtils, then builds the list, the search-type popup and the rank picker, and requests roles;
 * the role picker is built only once roles arrive. Every filter pick, search action,
 * pull-to-refresh or edit result goes through reloadEmployees. reloadEmployees copies the search
 * box into one search field and calls fetchEmployees with the current roleId and rankId.
 * fetchEmployees tags each employee with a sort letter, hands the list to the adapter and wires
 * the side bar to scroll to a letter.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Employee;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.CharacterParser;
import com.daldalia.a25175utils.SideBar;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.Meter.EmployeeListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeBean;
import com.jalmeria.shoes2.A25175Bean.Employee.RolesBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EmployeeListActivity extends BaseActivity {
    /**
     * After readSearchInput only one of these four holds the box text; the others are reset to
     * empty strings so text from an earlier search type is not sent.
     */
    private String searchNumber = "";
    private String searchName = "";
    private String searchPhone = "";
    private String searchAddress = "";
    /**
     * Ids of the chosen rank and role filters. The "all" entries in rankList and roleList carry an
     * empty id, which is what is sent until the user picks another entry.
     */
    private String rankId = "";
    private String roleId = "";
    private int searchType = 1;//1、编号 2、名称 3、手机号 4、地址
    private SortListAdapter sortAdapter;
    private PopupWindow sortPopup;
    private List<CompanyAccountBean> rankList = new ArrayList<>();
    private List<CompanyAccountBean> roleList = new ArrayList<>();
    /**
     * Both stay null until their list is filled; tv_rank and tv_role check them to decide whether
     * a picker may be shown.
     */
    private CompanyAccountBean selectedRank;
    private CompanyAccountBean selectedRole;
    private String token;
    private String companyId;
    /**
     * Account role read at start-up; initRankPicker offers the company-administrator rank only
     * when it is 1 or 2.
     */
    private int role;
    private EmployeeListAdapter employeeAdapter;
    private CharacterParser characterParser;
    private EmployeeComparator employeeComparator;
    private AccountPickerDialog rankPicker;
    private AccountPickerDialog rolePicker;
    /**
     * 获取职员列表
     */
    private BaseHttpObserver<List<EmployeeBean>> employeeObserver;
    private BaseHttpObserver<List<RolesBean>> rolesObserver;
    @BindView(R.id.rv_customer_list)
    RecyclerView rv_customer_list;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_role)
    TextView tv_role;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_list);
        ButterKnife.bind(this);
        // If nothing is stored, the token is null, companyId falls back to an empty string and
        // role to 0.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        role = SpUtils.getInstance(this).getInt("shoes_role", 0);

        // initRecyclerView already sends the first employee request, before initRankPicker sets
        // the rank default and before roles load, so that request carries the initial empty rankId
        // and roleId.
        initRecyclerView();
        initSearchTypePopup();
        initRankPicker();
        // Roles are fetched once, here; loadRoles appends to roleList without clearing it.
        loadRoles(token, companyId, "1");
        initRefresh();
        //点击搜索加载数据
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action reloads, not only the search key; returning false leaves the
                // event to the platform's default handling.
                reloadEmployees();
                return false;
            }
        });
    }

    /**
     * Dims or restores the whole activity window: 0.5f while the search-type popup is open, 1f
     * when it is dismissed.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    //初始化刷新控件
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadEmployees();
                // The refresh header is closed as soon as reloadEmployees returns, not from the
                // observer callbacks.
                refreshLayout.finishRefresh();
            }
        });
    }

    // 初始化RecyclerView
    private void initRecyclerView() {
        characterParser = CharacterParser.getInstance();
        employeeComparator = new EmployeeComparator();
        employeeAdapter = new EmployeeListAdapter(this);
        rv_customer_list.setLayoutManager(new LinearLayoutManager(this));
        rv_customer_list.setAdapter(employeeAdapter);

        employeeAdapter.setListener(new EmployeeListAdapter.EmployeeItemListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view no
                // longer tied to an adapter item, and the guard below drops that case.
                int position = rv_customer_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                // Editing opens only if the local permission store holds an entry named
                // employeeEdit; otherwise a toast is shown.
                if(LocalPermissionBeanStore.getInstance().findByName("employeeEdit")!=null) {
                    Intent intent = new Intent(EmployeeListActivity.this, AddEmployeeActivity.class);
                    intent.putExtra("isEdit", 1);
                    intent.putExtra("bean", employeeAdapter.getEmployees().get(position));
                    // Request code 1 opens the editor; onActivityResult reloads the list when the
                    // editor returns result code 1 with data.
                    startActivityForResult(intent, 1);
                }else {
                    ToastUtils.showText("没有权限！");
                }
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });

        reloadEmployees();
    }

    private void initSearchTypePopup() {
        List<String> sort = new ArrayList<>();
        sort.add("编号");
        sort.add("名称");
        sort.add("手机号");
        sort.add("地址");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(sort);
        // The popup content is built once and reused for every show.
        View sortView = LayoutInflater.from(this).inflate(R.layout.layout_sort_popup, null);
        sortView.setBackgroundColor(getResources().getColor(R.color.WhiteSmoke));
        RecyclerView recyclerView = sortView.findViewById(R.id.rv_sort_list);
        sortPopup = new PopupWindow(sortView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortAdapter);

        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                // The position maps to searchType as position plus one: tapping the third entry
                // (position 2) sets the phone hint and searchType 3. Changing the type does not
                // reload, so the new type takes effect on the next search.
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_search_type.setText(sortAdapter.getItems().get(position));
                if (position == 0) {
                    et_search.setHint("输入职员编号");
                    searchType = 1;
                } else if (position == 1) {
                    et_search.setHint("输入职员名称");
                    searchType = 2;
                } else if (position == 2) {
                    et_search.setHint("输入职员手机号");
                    searchType = 3;
                } else if (position == 3) {
                    et_search.setHint("输入职员地址");
                    searchType = 4;
                }
                sortPopup.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });

        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity however the popup closes, pairing with the 0.5f set
                // in search_type.
                setWindowAlpha(1f);
            }
        });
    }

    private void initRankPicker() {

        // rankList is built in display order. The all-levels entry with an empty id comes first,
        // then the company-administrator entry with id 2 only for role 1 or 2, then ordinary staff
        // with id 3. A role of 0 gives two entries; a role of 1 or 2 gives three.
        CompanyAccountBean accountBean = new CompanyAccountBean();
        accountBean.setId("");
        accountBean.setName("全部等级");
        rankList.add(accountBean);
        if (role == 1) {
            accountBean = new CompanyAccountBean();
            accountBean.setId("2");
            accountBean.setName("公司管理员");
            rankList.add(accountBean);
        } else if (role == 2) {
            accountBean = new CompanyAccountBean();
            accountBean.setId("2");
            accountBean.setName("公司管理员");
            rankList.add(accountBean);
        }
        accountBean = new CompanyAccountBean();
        accountBean.setId("3");
        accountBean.setName("普通员工");
        rankList.add(accountBean);
        rankPicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                selectedRank = account;
                tv_rank.setText(account.getName());
                rankId = account.getId();
                // Each pick reloads at once with the new rankId and the current search text.
                reloadEmployees();
            }
        }, rankList);
        rankPicker.setCancelable(true);
        rankPicker.setScrollLoopEnabled(false);
        rankPicker.setAnimationEnabled(true);
        // The first entry becomes the default, so rankId starts as the empty string.
        selectedRank = rankList.get(0);
        tv_rank.setText(selectedRank.getName());
        rankId = selectedRank.getId();
    }

    /**
     * Called only from the roles callback after roleList is filled, so the dialog is created with
     * the complete list.
     */
    private void initRolePicker() {
        rolePicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                selectedRole = account;
                tv_role.setText(account.getName());
                roleId = account.getId();
                reloadEmployees();
            }
        }, roleList);
        rolePicker.setCancelable(true);
        rolePicker.setScrollLoopEnabled(false);
        rolePicker.setAnimationEnabled(true);

    }

    private void loadRoles(String token, String companyId, String pageSize) {
        showLoading("");
        // The previous rolesObserver is passed to disposeObserver before the field is replaced, so
        // only the newest request's observer is kept.
        BaseHttpObserver.disposeObserver(rolesObserver);
        rolesObserver = new BaseHttpObserver<List<RolesBean>>() {
            @Override
            public void next(List<RolesBean> rolesBeans, int count) {

                // The all-roles entry with an empty id goes first, then one entry per returned
                // role with its id turned into a string; two returned roles give three entries.
                CompanyAccountBean bean = new CompanyAccountBean();
                bean.setId("");
                bean.setName("全部角色");
                roleList.add(bean);
                for (RolesBean rolesBean : rolesBeans) {
                    bean = new CompanyAccountBean();
                    bean.setId(rolesBean.getId() + "");
                    bean.setName(rolesBean.getName());
                    roleList.add(bean);
                }

                // selectedRole and rolePicker are both assigned in this callback, and that is what
                // later lets tv_role open the picker.
                selectedRole = roleList.get(0);
                tv_role.setText(selectedRole.getName());
                roleId = selectedRole.getId();
                initRolePicker();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Errors only raise a toast; selectedRole stays null, so tapping the role filter
                // shows the no-roles message.
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getRoles(token, companyId, pageSize, rolesObserver);
    }

    /**
     * 加载职员列表
     */
    private void fetchEmployees(String token, String cmpId, String letter, String size, String sort, String roleId, String rankId,
                                String number, String name, String phone, String address,
                                String searchType, String start, String end) {
        showLoading("");
        BaseHttpObserver.disposeObserver(employeeObserver);
        employeeObserver = new BaseHttpObserver<List<EmployeeBean>>() {
            @Override
            public void next(List<EmployeeBean> employeeBeans, int count) {
                // The server count, not the list size, decides between showing the list and the
                // empty text.
                if (count > 0) {
                    for (int i = 0; i < employeeBeans.size(); i++) {
                        // Each employee gets a one-character sort letter from the first character
                        // of the pinyin of its name. A name whose pinyin starts with z becomes Z;
                        // one starting with a digit or symbol becomes #.
                        String pinyin = characterParser.getSelling(employeeBeans.get(i).getName());
                        String sortString = pinyin.substring(0, 1).toUpperCase();

                        if (sortString.matches("[A-Z]")) {
                            employeeBeans.get(i).setSortLetters(sortString.toUpperCase());
                        } else {
                            employeeBeans.get(i).setSortLetters("#");
                        }
                    }
                    employeeAdapter.setEmployees(employeeBeans);
                    employeeAdapter.notifyDataSetChanged();
                    Collections.sort(employeeBeans, employeeComparator);
                    // The side bar shows the touched letter in the dialog TextView; this listener
                    // is set again on every load with a positive count.
                    sideBar.setTextView(dialog);
                    //设置右侧触摸监听
                    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {
                        @Override
                        public void onTouchingLetterChanged(String s) {
                            //该字母首次出现的位置
                            int position = employeeAdapter.getPositionForSection(s.charAt(0));

                            // A result of -1 means no row has that letter, and the list then does
                            // not move.
                            if (position != -1) {
                                rv_customer_list.scrollToPosition(position);
                            }
                        }
                    });
                    tv_empty.setVisibility(View.GONE);
                    rv_customer_list.setVisibility(View.VISIBLE);
                } else {
                    // A count of zero or less hides the list and shows the empty text; the adapter
                    // keeps whatever it held before.
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_customer_list.setVisibility(View.GONE);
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
        EmployeeManagerModel.getInstance().listEmployee(token, cmpId,  letter,  size,  sort,  roleId,  rankId,
                 number,  name,  phone,  address,  searchType,  start,  end, employeeObserver);

    }

    private void reloadEmployees() {
        readSearchInput();
        // Only the search and filter values vary: letter, sort, searchType, start and end are
        // passed as empty strings, and size is fixed at 10000.
        fetchEmployees(token, companyId,"", "10000","", roleId, rankId, searchNumber, searchName, searchPhone, searchAddress, "", "", "");
    }

    private void readSearchInput() {
        // Copies the box text into exactly one search field chosen by searchType and blanks the
        // other three. For searchType 2 and the text Li, searchName becomes Li and the rest are
        // empty.
        String phase = et_search.getText().toString();
        switch (this.searchType) {
            case 1:
                searchNumber = phase;
                searchName = "";
                searchPhone = "";
                searchAddress = "";
                break;
            case 2:
                searchNumber = "";
                searchName = phase;
                searchPhone = "";
                searchAddress = "";
                break;
            case 3:
                searchNumber = "";
                searchName = "";
                searchPhone = phase;
                searchAddress = "";
                break;
            case 4:
                searchNumber = "";
                searchName = "";
                searchPhone = "";
                searchAddress = phase;
                break;

        }
    }

    /**
     * Orders by sortLetters with @ before everything, # after everything and plain string order
     * otherwise: A vs # gives -1, # vs B gives 1, and two employees with the same letter compare
     * equal, so Collections.sort, being stable, keeps their incoming order.
     */
    public class EmployeeComparator implements Comparator<EmployeeBean> {

        @Override
        public int compare(EmployeeBean lhs, EmployeeBean rhs) {
            if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
                return 0;
            } else if (lhs.getSortLetters().equals("@")
                    || rhs.getSortLetters().equals("#")) {
                return -1;
            } else if (lhs.getSortLetters().equals("#")
                    || rhs.getSortLetters().equals("@")) {
                return 1;
            } else {
                return lhs.getSortLetters().compareTo(rhs.getSortLetters());
            }
        }

    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the result code is 1 and the Intent is non-null; the request code is
        // not checked.
        if (data != null && resultCode == 1) {
            reloadEmployees();
        }
    }

    @OnClick(R.id.iv_search)
    public void search() {
        reloadEmployees();
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        // The showAsDropDown overload that takes a gravity exists from KITKAT on. It places the
        // popup 135 pixels left of and 10 pixels below tv_search_type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    @OnClick(R.id.tv_rank)
    public void tv_rank() {
        // selectedRank is set in initRankPicker during onCreate, so it is already non-null on any
        // later tap.
        if (selectedRank != null) {
            rankPicker.show(selectedRank);
        } else {
            ToastUtils.showText("暂无账号等级！");
        }
    }

    @OnClick(R.id.tv_role)
    public void tv_role() {
        // selectedRole stays null until roles load, and rolePicker is created in the same
        // callback, so this check also keeps a null picker from being shown.
        if (selectedRole != null) {
            rolePicker.show(selectedRole);
        } else {
            ToastUtils.showText("暂无角色！");
        }
    }
}
