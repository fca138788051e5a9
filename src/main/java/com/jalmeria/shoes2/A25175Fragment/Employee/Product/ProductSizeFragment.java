/*
 * Shows a company's list of product sizes and lets the user add, edit or delete entries through
 * two dialogs, writing the whole list back after each change. requestSizes fetches the sizes with
 * the token and company read from shared preferences and places them in the adapter. From then on
 * the adapter's list is the working copy that the dialog handlers change in place. Each change
 * joins that list into one comma-separated string and sends it through saveSizes, whose type
 * argument picks which dialog to close. The views must be bound and both dialogs built in
 * onCreateView before any show method runs.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductStatusActivity;
import com.jalmeria.shoes2.A25175Adapter.Customer.CustomerRankListAdapter;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class ProductSizeFragment extends Fragment {
    private Activity activity;
    /**
     * Read from shared preferences under "shoes_cmp", defaulting to an empty string; sent with
     * every fetch and save.
     */
    private String company;
    /**
     * Read under "shoes_token" with a null default, so it stays null when nothing is stored.
     */
    private String token;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;


    private String emptyText = "";

    /**
     * Built once in initEditDialog and reused for both adding and editing; the show methods only
     * reset its texts and confirm listener.
     */
    private Dialog editDialog;
    private View editDialogView;
    private Dialog deleteDialog;
    private View deleteDialogView;

    private List<String> sizes = new ArrayList<>();
    private int position;

    /**
     * Holds the list shown on screen; the dialogs change its data list directly before the save
     * request goes out, so it can differ from the server until a save succeeds or a reload
     * replaces it.
     */
    private CustomerRankListAdapter sizeAdapter;

    /**
     * Kept so it can be disposed before the next fetch and in onDestroyView.
     */
    private BaseHttpObserver<ProductLableBean> sizeObserver;
    /**
     * Reloads using the fields, so it depends on onCreateView having read token and company first.
     */
    private void loadSizes() {
        requestSizes(token, company);
    }
    private void requestSizes(String token, String company) {
        ProductStatusActivity.getInstance().showLoading("");
        // The previous fetch observer is passed to disposeObserver before a new one replaces the
        // field.
        BaseHttpObserver.disposeObserver(sizeObserver);
        sizeObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean result, int count) {
                // A non-empty result replaces the adapter's list; an empty one clears the current
                // list and swaps the RecyclerView for the empty text, whose click opens the add
                // dialog.
                if (result.getSize().size() > 0) {
                    sizeAdapter.setDataList(result.getSize());
                    sizeAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    sizeAdapter.getDataList().clear();
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                // Dismisses the loading indicator shown at the start of requestSizes.
                ProductStatusActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        // The result is a ProductLableBean whose getSize list feeds the adapter.
        ProductManagerModel.getInstance().getGeneralSetting(token, company, sizeObserver);
    }

    private void setupRecyclerView() {
        sizeAdapter = new CustomerRankListAdapter(activity);
        // Hands this fragment to the adapter; the public show methods below take adapter
        // positions.
        sizeAdapter.setSizeFragment(this);
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.setAdapter(sizeAdapter);
    }

    private void initDeleteDialog() {
        deleteDialogView = View.inflate(activity, R.layout.dialog_description, null);
        deleteDialog = new Dialog(activity, R.style.AlertDialogStyle);
        deleteDialog.setContentView(deleteDialogView);
        ViewGroup.LayoutParams params = deleteDialogView.getLayoutParams();
        // Read after setContentView has placed the view in the dialog; the width becomes the
        // screen width minus 196 pixels, so a 1080-pixel screen gives 884.
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteDialogView.setLayoutParams(params);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);//设置居中
        deleteDialog.getWindow().setWindowAnimations(R.style.AlertDialog_AppCompat_Light);//添加动画
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Only the message and cancel button are wired here; the confirm listener is attached in
        // showDeleteDialog for the chosen row.
        TextView tv_dialog_title = deleteDialogView.findViewById(R.id.content);
        tv_dialog_title.setText("是否删除？\n\n注意：删除后不可恢复。");
        TextView tv_cancel = deleteDialogView.findViewById(R.id.cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }

        });
    }

    /**
     * Takes no arguments; all state comes from preferences and the server once the view is
     * created.
     */
    public static ProductSizeFragment newInstance() {

        return new ProductSizeFragment();
    }

    private void initEditDialog() {

        editDialogView = View.inflate(activity, R.layout.dialog_product_size_edit, null);
        editDialog = new Dialog(activity, R.style.AlertDialogStyle);
        editDialog.setContentView(editDialogView);
        ViewGroup.LayoutParams params = editDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        editDialogView.setLayoutParams(params);
        editDialog.getWindow().setGravity(Gravity.CENTER);//设置居中
        editDialog.getWindow().setWindowAnimations(R.style.AlertDialog_AppCompat_Light);//添加动画
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Looks up the title through the dialog itself, which works because setContentView ran
        // just above.
        TextView tv_dialog_title = editDialog.findViewById(R.id.dialog_title);
        tv_dialog_title.setText("商品尺码设置");
        tv_dialog_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
    }

    /**
     * Like sizeObserver, disposed before each new save and in onDestroyView.
     */
    private BaseHttpObserver<String> saveObserver;
    /**
     * result is the full comma-joined list, not a single size, so every save overwrites the stored
     * set; type 2 marks a delete and any other value an add or edit, which only decides which
     * dialog complete closes.
     */
    private void saveSizes(String token, String company, String result, int type) {
        ProductStatusActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String result, int count) {
                ToastUtils.show("修改成功！");
                // The adapter list already holds the change, so success only refreshes the view
                // and toggles the empty state; deleting the last size, for example, leaves an
                // empty list and shows the empty text.
                if (sizeAdapter.getDataList().size() > 0) {
                    sizeAdapter.notifyDataSetChanged();
                    rv_list.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                } else {
                    rv_list.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void complete() {
                Dialog dialog;
                // Type 2 comes from showDeleteDialog; showAddDialog passes 0 and showEditDialog 1,
                // and both of those close the edit dialog.
                if (type == 2) {
                    dialog = deleteDialog;
                } else {
                    dialog = editDialog;
                }
                dialog.dismiss();
                ProductStatusActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
                // The list was changed locally before sending, so on failure a fresh fetch
                // replaces it with the server's copy.
                sizeAdapter.notifyDataSetChanged();
                loadSizes();
            }
        };
        ProductManagerModel.getInstance().setGeneralSetting3(token, company, result, saveObserver);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; it is used for inflating, the
        // adapter and preferences.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tablist_recycleview, container, false);
        // Binding must come before setupRefresh and setupRecyclerView, which use the bound
        // refreshLayout and rv_list.
        ButterKnife.bind(this, view);
        company = SpUtils.getInstance(activity).getString("shoes_cmp", "");
        token = SpUtils.getInstance(activity).getString("shoes_token", null);
        setupRefresh();
        setupRecyclerView();
        // Both dialogs are built here once per view, so the show methods rely on onCreateView
        // having run.
        initEditDialog();
        initDeleteDialog();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches, so sizes changed elsewhere appear when the user returns.
        sizes = new ArrayList<>();
        loadSizes();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both observers are disposed when the view goes away, since their callbacks touch views
        // and the adapter.
        BaseHttpObserver.disposeObserver(sizeObserver);
        BaseHttpObserver.disposeObserver(saveObserver);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @OnClick(R.id.tv_empty)
    public void tv_empty() {
        // Passing -1 makes the add dialog insert at index 0, the first entry of an empty list.
        showAddDialog(-1);
    }

    public void setupRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                sizes = new ArrayList<>();
                loadSizes();
                // The refresh is finished right after the request starts, not when the response
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * position is the row after which the new size goes; the insert index is position + 1, so
     * position must lie between -1 and the list size minus one.
     */
    public void showAddDialog(int position) {
        TextView tv_dialog_title = editDialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("新增");
        MyEditText met_size = editDialog.findViewById(R.id.met_size);
        met_size.setHint("请输入尺码");
        met_size.setText("");
        TextView tv_confirm = editDialog.findViewById(R.id.confirm);
        // The confirm listener is replaced on each call, so it always acts on the latest position.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The duplicate check compares the exact typed text with each entry, before any
                // spaces are removed.
                for (String s : sizeAdapter.getDataList()) {
                    if (met_size.getText().toString().equals(s)) {
                        ToastUtils.show("不能重复添加！");
                        return;
                    }
                }
                sizeAdapter.getDataList().add(position + 1, met_size.getText().toString());
                // Joining example: ["38", "39", "40"] prints as "[38, 39, 40]" and ends as
                // "38,39,40"; spaces inside an entry are removed as well.
                String finalResult = sizeAdapter.getDataList().toString().replace("[", "");
                finalResult = finalResult.replace("]", "");
                finalResult = finalResult.replace(" ", "");
                saveSizes(token, company, finalResult, 0);
            }
        });
        editDialog.show();
    }

    /**
     * The row at position is removed only after the user confirms; the shortened list is then
     * saved with type 2.
     */
    public void showDeleteDialog(int position) {
        TextView tv_confirm = deleteDialogView.findViewById(R.id.confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeAdapter.getDataList().remove(position);
                String finalResult = sizeAdapter.getDataList().toString().replace("[", "");
                finalResult = finalResult.replace("]", "");
                finalResult = finalResult.replace(" ", "");
                saveSizes(token, company, finalResult, 2);
            }
        });
        deleteDialog.show();
    }

    public void showEditDialog(int position) {
        TextView tv_dialog_title = editDialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("编辑");
        MyEditText met_size = editDialog.findViewById(R.id.met_size);
        // Pre-fills the field with the current value at position.
        met_size.setText(sizeAdapter.getDataList().get(position));
        TextView tv_confirm = editDialog.findViewById(R.id.confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping index position lets the user confirm an unchanged value without it
                // counting as a duplicate.
                for (int i = 0; i < sizeAdapter.getDataList().size(); i++) {
                    if (i != position && met_size.getText().toString().equals(sizeAdapter.getDataList().get(i))) {
                        ToastUtils.show("不能重复添加！");
                        return;
                    }
                }
                // Replaces in place, so the order of sizes is kept.
                sizeAdapter.getDataList().set(position, met_size.getText().toString());
                String finalResult = sizeAdapter.getDataList().toString().replace("[", "");
                finalResult = finalResult.replace("]", "");
                finalResult = finalResult.replace(" ", "");
                saveSizes(token, company, finalResult, 1);
            }
        });
        editDialog.show();
    }
}
