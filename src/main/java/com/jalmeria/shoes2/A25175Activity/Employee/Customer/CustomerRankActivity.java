/*
 * Shows a company's customer rank names in a list and lets the user add, rename or delete them.
 * onCreate reads the company code and token from SpUtils, then builds the pull-to-refresh layout,
 * the list and two reusable dialogs. Each resume and each pull-down asks CustomerManagerModel for
 * the rank names and fills the adapter, or shows the empty view. The public show…Dialog(int)
 * methods take a row index and attach a fresh confirm listener. That listener changes the
 * adapter's list in place, joins it into one comma-separated string and sends the whole list
 * through saveRanks, which closes the matching dialog when done.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.CustomerRankListAdapter;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.CustomerManagerModel;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerRankActivity extends BaseActivity {
    /**
     * Kept as a field so the next list request can hand the previous observer to disposeObserver
     * before replacing it.
     */
    private BaseHttpObserver<List<String>> rankObserver;
    /**
     * Kept for the same reason as rankObserver, for save requests.
     */
    private BaseHttpObserver<String> saveObserver;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String token;
    private String companyCode;
    /**
     * One dialog serves both add and edit; each show call resets its title, text and confirm
     * listener.
     */
    private Dialog editDialog;
    private Dialog deleteDialog;
    private View addDialogView;
    private View deleteDialogView;
    private int position;

    private String searchText = "";

    private CustomerRankListAdapter adapter;

    private List<String> rankList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0048);
        // Must run before initRefresh and initRecyclerView, which use refreshLayout and rv_list;
        // those fields stay null until bound.
        ButterKnife.bind(this);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp",""); // 公司ID
        token = SpUtils.getInstance(this).getString("shoes_token",null); // token
        // No list request is made here; the first load happens in onResume, which always follows
        // onCreate.
        initRefresh();
        initRecyclerView();
        initEditDialog();
        initDeleteDialog();
    }

    /*
     * 获取等级列表
     */
    private void loadRanks() {
        requestCustomerRanks(token, companyCode);
    }

    /**
     * 获取列表
     */
    private void requestCustomerRanks(String token, String companyCode) {
        // The loading indicator shown here is dismissed in complete().
        showLoading("");
        BaseHttpObserver.disposeObserver(rankObserver);
        rankObserver = new BaseHttpObserver<List<String>>() {
            @Override
            public void next(List<String> rankNames, int count) {
                // A non-empty result replaces the adapter's ranks and shows the list; an empty one
                // shows tv_empty and hides the list instead.
                if (rankNames.size() > 0) {
                    adapter.setRanks(rankNames);
                    adapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }else {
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
                // Failures are only reported as a toast.
                ToastUtils.showText(e.toString());
            }
        };

        // The answer comes back through next, complete and error of rankObserver.
        CustomerManagerModel.getInstance().getCustomerRanksSetting(token, companyCode, rankObserver);
    }

    /*
     * 初始化 列表
     */
    private void initRecyclerView() {
        adapter = new CustomerRankListAdapter(this);
        // Gives the adapter this activity, whose public show…Dialog(int) methods take a row index.
        adapter.setActivity(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
    }

    /*
     * 初始化删除框
     */
    private void initDeleteDialog() {
        deleteDialogView = View.inflate(this, R.layout.layout_7f0c00b9,null);
        deleteDialog = new Dialog(this, R.style.style_7f1200e6);
        deleteDialog.setContentView(deleteDialogView);

        // The view gets layout params only after setContentView has attached it to the dialog
        // window, so that call has to come first.
        ViewGroup.LayoutParams lp = deleteDialogView.getLayoutParams();
        // Dialog width is the screen width minus 196 pixels, e.g. 884 px on a 1080 px wide screen.
        lp.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteDialogView.setLayoutParams(lp);

        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        // A transparent window background lets only the inflated layout's own background show.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView content_tv = deleteDialogView.findViewById(R.id.content);
        // Only the text and cancel button are set here; the confirm listener is attached per row
        // in showDeleteDialog.
        content_tv.setText("是否删除？\n\n注意：删除后不可恢复。");

        TextView cancelBtn = deleteDialogView.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /*
     * 初始化 Dialog
     */
    private void initEditDialog() {
        addDialogView = View.inflate(this, R.layout.layout_7f0c01b0,null);
        editDialog = new Dialog(this, R.style.style_7f1200e6);
        editDialog.setContentView(addDialogView);

        ViewGroup.LayoutParams lp = addDialogView.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels - 196;
        addDialogView.setLayoutParams(lp);

        editDialog.getWindow().setGravity(Gravity.CENTER);
        editDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Looked up through the dialog, which works because its content view was set above.
        TextView cancelBtn = editDialog.findViewById(R.id.tv_edit_cancel);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
    }

    /*
     * 保存
     */
    private void saveRanks(String token, String ranks, int mode) {
        // mode only chooses which dialog to close (2 closes the delete dialog, anything else the
        // edit dialog); only token and ranks are sent.
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("修改成功！");
                // The adapter's list was already changed before the request, so this refreshes the
                // rows to show it.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                if (mode == 2) {
                    deleteDialog.dismiss();
                }else {
                    editDialog.dismiss();
                }
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };

        CustomerManagerModel.getInstance().setCustomerRanksSetting(token, ranks, saveObserver);
    }

    /*
     * 初始化刷新控件
     */
    public void initRefresh() {
        // Only pull-down refresh is used; load-more is switched off below.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Ranks are requested again from the server.
                rankList = new ArrayList<>();
                loadRanks();
                // The refresh header closes right away, without waiting for the response; the
                // loading indicator covers the wait.
                layout.finishRefresh();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    /*
     * 新增
     */
    public void showAddDialog(int index) {
        //类别 是否新增
        TextView type = editDialog.findViewById(R.id.tv_edit_type);
        type.setText("新增");

        //新增类别名称
        MyEditText edit = editDialog.findViewById(R.id.et_customer_rank);
        edit.setText("");

        TextView confirmBtn = editDialog.findViewById(R.id.confirm);
        // Each show replaces the earlier listener, so confirm always uses the index from the
        // latest call.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inserts after the row at index: with [A, B, C] and index 1 the list becomes [A,
                // B, X, C].
                adapter.getRanks().add(index + 1, edit.getText().toString());
                // List.toString gives "[A, B, X, C]"; removing brackets and spaces leaves
                // "A,B,X,C". Spaces inside a name are removed too, so "Gold VIP" is sent as
                // "GoldVIP".
                String ranks = adapter.getRanks().toString().replace("[","").replace("]","").replace(" ","");
                saveRanks(token, ranks, 0);
            }
        });

        editDialog.show();
    }

    /*
     * 修改
     */
    public void showEditDialog(int index) {
        //类别 是否新增
        TextView type = editDialog.findViewById(R.id.tv_edit_type);
        type.setText("编辑");

        //类别名称
        MyEditText edit = editDialog.findViewById(R.id.et_customer_rank);
        // Prefills the field with the current name of that row.
        edit.setText(adapter.getRanks().get(index));

        TextView confirmBtn = editDialog.findViewById(R.id.confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the name at the same position, so the order of ranks is kept.
                adapter.getRanks().set(index, edit.getText().toString());
                String ranks = adapter.getRanks().toString().replace("[","").replace("]","").replace(" ","");
                saveRanks(token, ranks, 1);
            }
        });

        editDialog.show();
    }

    /*
     * 删除
     */
    public void showDeleteDialog(int index) {
        TextView confirm = deleteDialogView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(int) removes by position, not by value.
                adapter.getRanks().remove(index);
                String ranks = adapter.getRanks().toString().replace("[","").replace("]","").replace(" ","");
                // The list sent is the remainder after removal, joined the same way as in
                // showAddDialog.
                saveRanks(token, ranks, 2);
            }
        });

        deleteDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ranks are reloaded on every resume, including the first one after onCreate.
        rankList = new ArrayList<>();
        loadRanks();
    }

    /**
     * Closes the screen; the View parameter matches the signature Android requires for an XML
     * onClick handler.
     */
    public void back(View v) {
        finish();
    }
}
