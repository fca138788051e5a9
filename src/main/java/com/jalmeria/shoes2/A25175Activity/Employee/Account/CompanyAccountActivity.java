/*
 * Shows the company's accounts in a list fetched through EmployeeManagerModel and filtered by the
 * search box text, with pull-to-refresh and one reusable delete confirmation dialog. The add
 * button and each row's edit and delete actions are shown or hidden by entries in
 * LocalPermissionBeanStore. Every reload path first replaces accounts with an empty list and then
 * calls reloadAccounts, because fetchAccounts appends response rows to that list. These paths are
 * resume, the search button, an editor action, refresh, a successful delete and result code 1.
 * onCreate binds the views and builds the adapter and dialog before onResume starts the first
 * fetch.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.CompanyAccountListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class CompanyAccountActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.add)
    TextView tv_add;
    /**
     * Each observer field holds the latest request's observer, so the next call of the same kind
     * can hand it to disposeObserver before starting another.
     */
    private BaseHttpObserver<List<CompanyAccountBean>> listObserver;
    private BaseHttpObserver<String> deleteObserver;
    private CompanyAccountListAdapter adapter;
    private String companyCode, keyword = "";
    private Dialog dialog;
    private View dialogView;
    /**
     * Rows build up here across list responses, and the adapter is given this same list. Callers
     * must assign a fresh list before each reload, or rows from earlier fetches repeat.
     */
    private List<CompanyAccountBean> accounts = new ArrayList<>();
    private String token;

    /**
     * 删除公司账户
     */
    private void deleteAccount(String code, String id) {
        // On success the list is cleared and fetched again with the current search text. The
        // dialog and the loading indicator are closed in complete, while error only shows the
        // exception text.
        showLoading("");
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String response, int count) {
                ToastUtils.showText("删除成功！");
                accounts = new ArrayList<>();
                reloadAccounts();
            }

            @Override
            public void complete() {
                dialog.dismiss();
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().deleteCompanyAccount(code, id, deleteObserver);
    }

    /**
     * Reads the search box at call time, so a reload after refresh, resume or delete keeps
     * whatever filter is typed there.
     */
    private void reloadAccounts() {
        fetchAccounts(token, companyCode, et_search.getText().toString());
    }

    private void fetchAccounts(String token, String code, String keyword) {
        showLoading("");
        // The previous list observer is passed to disposeObserver before the field is overwritten,
        // so the field only ever tracks the newest request.
        BaseHttpObserver.disposeObserver(listObserver);
        listObserver = new BaseHttpObserver<List<CompanyAccountBean>>() {
            @Override
            public void next(List<CompanyAccountBean> response, int count) {
                // A positive count appends the rows and shows the list. Zero or less shows the
                // empty view and hides the list, but leaves the adapter's rows as they were.
                if (count > 0) {
                    for (CompanyAccountBean bean : response) {
                        accounts.add(bean);
                    }
                    // The adapter gets the whole accumulated list each time and redraws every row,
                    // not only the newly added ones.
                    adapter.setAccounts(accounts);
                    adapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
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
        EmployeeManagerModel.getInstance().getCompanyAccount(token, code, keyword, listObserver);
    }

    private void initRecycler() {
        adapter = new CompanyAccountListAdapter(this);
        adapter.setActivity(this);
        // A row shows its edit action only when the permission store has a non-null entry named
        // settlementEdit. The delete check below works the same way with settlementDelete.
        if (LocalPermissionBeanStore.getInstance().findByName("settlementEdit") != null) {
            adapter.setShowEdit(true);
        } else {
            adapter.setShowEdit(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("settlementDelete") != null) {
            adapter.setShowRemove(true);
        } else {
            adapter.setShowRemove(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
    }

    private void initDialog() {
        dialogView = View.inflate(this, R.layout.dialog, null);
        dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setContentView(dialogView);
        ViewGroup.LayoutParams params = dialogView.getLayoutParams();
        // The dialog is the screen width less 196 pixels, so a 1080-pixel-wide screen gives an
        // 884-pixel dialog.
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        dialogView.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // The transparent window background keeps only the inflated layout's own background
        // visible behind the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialogView.findViewById(R.id.content)).setText("是否删除？\n\n注意：删除后不可恢复。");
        // Cancel only closes the dialog. The remove button's listener is set in showTip, because
        // it needs the id of the row being deleted.
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                accounts = new ArrayList<>();
                reloadAccounts();
                // The pull spinner closes as soon as the request is started, not when data
                // arrives; the showLoading indicator covers the wait instead.
                refreshLayout.finishRefresh();
            }
        });
        // Load-more is off, so the footer never asks for more rows; each fetch requests the list
        // in a single call with no page argument.
        refreshLayout.setEnableLoadMore(false);
    }

    @OnClick(R.id.add)
    public void add() {
        Intent intent = new Intent(this, AddCompanyAccountActivity.class);
        intent.putExtra("isEdit", 0);
        startActivity(intent);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when a result intent is present and the result code equals 1; any
        // other result leaves the list as it is.
        if (data != null) {
            if (resultCode == 1) {
                accounts = new ArrayList<>();
                reloadAccounts();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_account);
        ButterKnife.bind(this);
        // A missing company code becomes an empty string, while a missing token stays null and is
        // passed to the list request as null.
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        // These run after ButterKnife.bind because they use the bound views. The adapter must
        // exist before any list response reaches next.
        initRefresh();
        initRecycler();
        initDialog();
        if (LocalPermissionBeanStore.getInstance().findByName("settlementAdd") != null) {
            tv_add.setVisibility(View.VISIBLE);
        } else {
            tv_add.setVisibility(View.GONE);
        }
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action reloads the list, not only the search key. Returning false
                // leaves the event unconsumed, so the editor's default handling still runs.
                accounts = new ArrayList<>();
                reloadAccounts();
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate, so the list shows changes made on
        // screens opened from here.
        accounts = new ArrayList<>();
        reloadAccounts();
    }

    @OnClick(R.id.tv_search)
    public void search() {
        accounts = new ArrayList<>();
        reloadAccounts();
    }

    // 显示删除确认对话框
    @Override
    public void showTip(String id) {
        // The dialog and its remove button are reused, and this listener replaces the previous one
        // each time. Remove therefore deletes the id from the latest showTip call.
        TextView tv_remove = dialogView.findViewById(R.id.tv_remove);
        tv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAccount(token, id);
            }
        });
        dialog.show();
    }

}
