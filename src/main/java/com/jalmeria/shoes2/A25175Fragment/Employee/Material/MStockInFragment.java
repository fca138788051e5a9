/*
 * Shows a paged list of material stock-in records for a set of filters fixed at creation, and
 * reports loading and sums to MStockDetailActivity's shared instance. Every load goes through
 * loadPage and queryRecords, which request ten rows at a time from MaterialManagerModel and append
 * them to recordList. Callers that want a fresh first page must replace recordList first. Refresh,
 * resume, return from a detail screen, and a successful delete or edit all do this. Load-more
 * works out the next page from total and page. Tapping a row opens a detail screen chosen by its
 * operation type. The public showDeleteDialog and showDetailDialog use dialogs built in
 * onCreateView and send delete or edit requests through one shared observer.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Material;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MStockDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialInDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialOrderDetailActivity;
import com.jalmeria.shoes2.A25175Adapter.MStockDetailAdapter;
import com.jalmeria.shoes2.A25175Bean.Material.MStockRecordBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Its views must be bound and its dialogs built in onCreateView before any load or show method
 * runs.
 */
public class MStockInFragment extends Fragment {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private String startDate;//开始日期
    private String endDate;//截至日期
    private String orderNumber;//单据号
    private String materialNumber;//材料编号
    private String materialName;//材料名字
    private String remark;//备注
    private String warehouseId;//仓库ID
    private String employeeName;//员工姓名
    /**
     * Both are sent with every query, and nothing in this class sets them to anything but the
     * empty string.
     */
    private String searchText = "";
    private String sortOrder = "";

    /**
     * Holds the list request in flight. Each new query disposes the previous observer before
     * replacing it.
     */
    private BaseHttpObserver<MStockRecordBean> recordObserver;
    private MStockDetailAdapter adapter;
    private String token;
    private String companyId;
    /**
     * Record count the server reports for the current filters, from which load-more derives the
     * page count. It is set to 0 when a response has no records.
     */
    private int total;
    private int companyUnit;
    private String pieceUnit;
    private String pairUnit;
    /**
     * Last page requested. It is set before the request is sent and stepped back by one if the
     * request fails, so the next load-more asks for that page again.
     */
    private int page;
    /**
     * Rows from every page loaded since the last reset, in arrival order. The adapter is handed
     * this list, and callers replace it with a new empty list before reloading page 1.
     */
    private List<MStockRecordBean.DataBean> recordList = new ArrayList<>();
    private Dialog deleteDialog;
    private View deleteDialogView;
    /**
     * Shared by delete and edit, so starting either one disposes whichever of the two was still
     * pending.
     */
    private BaseHttpObserver<String> operationObserver;
    private Dialog detailDialog;
    private View detailDialogView;

    private Dialog editDialog;
    private View editDialogView;
    private String reservedK;
    private String reservedL;
    private String reservedM;
    private String reservedN;
    private String reservedO;

    /**
     * The page size of 10 must match the divisor used in the load-more handler. Empty strings fill
     * the parameters this screen does not set, and "1" is sent as the type.
     */
    private void loadPage(int pageNumber) {
        queryRecords(token, pageNumber, "10", orderNumber, "", materialNumber, materialName, "", startDate, endDate, "", "", warehouseId, remark, employeeName, searchText, sortOrder, "1");
    }

    /**
     * Deletion is enabled only when the permission store has an entry named materialRecordDelete.
     * The check is made once, when the view is created.
     */
    private void setupAdapter() {
        adapter = new MStockDetailAdapter(getContext());
        adapter.setInFragment(this);
        if (null != LocalPermissionBeanStore.getInstance().findByName("materialRecordDelete")) {
            adapter.setDeletable(true);
        } else {
            adapter.setDeletable(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);
        adapter.setItemListener(new MStockDetailAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a view with no
                // current adapter position, such as one being removed, so such clicks are ignored.
                int i = rv_list.getChildAdapterPosition(v);
                if (i < 0) {
                    return;
                }
                String operType = adapter.getRecords().get(i).getOper();
                // The row's oper label picks the screen, and its oid is passed on as the order id.
                openDetail(operType, adapter.getRecords().get(i).getOid());
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    private void initDetailDialog() {
        detailDialogView = View.inflate(getContext(), R.layout.detail_record_dialog, null);
        detailDialog = new Dialog(getContext(), R.style.CustomProgressDialog);
        detailDialog.setContentView(detailDialogView);
        // These params are read after setContentView, which attaches the view to the dialog window
        // and gives it layout params. The width is then set to the full screen width in pixels.
        ViewGroup.LayoutParams deleteDialogViewParams = detailDialogView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        deleteDialogViewParams.width = dm.widthPixels;
        detailDialogView.setLayoutParams(deleteDialogViewParams);
        // Anchored to the bottom with a transparent window background, so only the inflated layout
        // is visible.
        detailDialog.getWindow().setGravity(Gravity.BOTTOM);
        Window detailDialogWindow = detailDialog.getWindow();
        detailDialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        detailDialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Close only dismisses the dialog, and values typed into it are not sent anywhere.
        TextView tv_close = detailDialogView.findViewById(R.id.close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });
    }

    /**
     * Builds a full-width bottom dialog from the create_order_dialog layout, with the same window
     * setup as the detail dialog and no listeners attached.
     */
    private void initEditDialog() {
        editDialogView = View.inflate(getContext(), R.layout.create_order_dialog, null);
        editDialog = new Dialog(getContext(), R.style.CustomProgressDialog);
        editDialog.setContentView(editDialogView);
        ViewGroup.LayoutParams deleteDialogViewParams = editDialogView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        deleteDialogViewParams.width = dm.widthPixels;
        editDialogView.setLayoutParams(deleteDialogViewParams);
        editDialog.getWindow().setGravity(Gravity.BOTTOM);
        Window editDialogWindow = editDialog.getWindow();
        editDialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        editDialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Only these two operation labels open a screen, and they must match exactly. Any other type
     * does nothing and shows no message. operType must not be null. Request code 1 pairs with the reload
     * in onActivityResult.
     */
    private void openDetail(String operType, String id) {
        if (operType.equals("采购单入库")) {
            if (null != LocalPermissionBeanStore.getInstance().findByName("materialOrderDetail")) {
                Intent intent = new Intent(getContext(), MaterialOrderDetailActivity.class);
                intent.putExtra("order_id", id);
                startActivityForResult(intent, 1);
            } else {
                ToastUtils.showText("没有权限！");
            }
        } else if (operType.equals("材料入库")) {
            if (null != LocalPermissionBeanStore.getInstance().findByName("materialIn")) {
                Intent intent = new Intent(getContext(), MaterialInDetailActivity.class);
                intent.putExtra("order_id", id);
                startActivityForResult(intent, 1);
            } else {
                ToastUtils.showText("没有权限！");
            }
        }

    }

    /**
     * Passes every filter value straight through to MaterialManagerModel.listRecord, with the page
     * number sent as a string. Results are appended to recordList rather than replacing it.
     */
    private void queryRecords(String token, final int pageNumber, String pageSize, String oNumber, String oCorpname, String mNumber,
                              String mName, String mCategory, String start, String end, String inNumber, String start2,
                              String warehouseId, String remark, String employeeName, String searchText, String sortOrder, String type) {
        page = pageNumber;
        // Loading is shown on MStockDetailActivity's shared instance, so this fragment relies on
        // that activity existing. complete hides the indicator again.
        MStockDetailActivity.getInstance().showLoading("");

        // Disposes the observer of any earlier list request before this one takes its place.
        BaseHttpObserver.disposeObserver(recordObserver);
        recordObserver = new BaseHttpObserver<MStockRecordBean>() {
            @Override
            public void next(MStockRecordBean entity, int count) {
                // A zero total shows the empty view and a zero summary. It resets total and leaves
                // the adapter's rows unchanged.
                if (entity.getTotal() > 0) {
                    total = entity.getTotal();
                    // Appends each returned row. After a reset and page 1, recordList holds rows
                    // 1–10, and after page 2 it holds rows 1–20.
                    for (MStockRecordBean.DataBean b : entity.getData()) {
                        recordList.add(b);
                    }
                    adapter.setRecords(recordList);
                    adapter.notifyDataSetChanged();
                    // The summary shows the server's amount and money sums under the label 总入库.
                    MStockDetailActivity.getInstance().showSummary(entity.getAmountSum(), entity.getMoneySum(), "总入库");
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    total = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                    MStockDetailActivity.getInstance().showSummary("0", "0", "总入库");
                }
            }

            @Override
            public void complete() {
                MStockDetailActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // A failed request for page 3 leaves page at 2, so the next load-more retries page
                // 3.
                page = pageNumber - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // Sends the field page, which equals pageNumber at this point.
        MaterialManagerModel.getInstance().listRecord(token, page + "", pageSize, oNumber, oCorpname, mNumber,
                mName, mCategory, start, end, inNumber, start2, warehouseId, remark, employeeName, searchText, sortOrder, type, recordObserver);
    }

    /**
     * The keys stored here must match those read in onCreate. Null values are stored as given and
     * read back as null.
     */
    public static MStockInFragment newInstance(String start, String end, String orderNumber,
                                               String materialNumber, String materialName, String remark,
                                               String warehouseId, String employeeName) {
        MStockInFragment fragment = new MStockInFragment();
        Bundle args = new Bundle();
        args.putString("start", start);
        args.putString("end", end);
        args.putString("onumber", orderNumber);
        args.putString("mnumber", materialNumber);
        args.putString("mname", materialName);
        args.putString("remark", remark);
        args.putString("wid", warehouseId);
        args.putString("ename", employeeName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The confirm listener is set anew on each call, so it deletes the id passed most recently.
     * initDeleteDialog must already have built the dialog.
     */
    public void showDeleteDialog(String id) {
        TextView ok = (TextView) deleteDialogView.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRecord2(id);
            }
        });
        deleteDialog.show();
    }

    /**
     * Fills the detail dialog from the adapter row at position, which must be a valid index into
     * adapter.getRecords(). The quantity row rl_num is hidden.
     */
    public void showDetailDialog(final int position) {
        TextView tv_type = detailDialogView.findViewById(R.id.type);
        EditText remak = detailDialogView.findViewById(R.id.remark_et);
        TextView m_name = detailDialogView.findViewById(R.id.m_name);
        TextView m_no = detailDialogView.findViewById(R.id.m_no);
        TextView unit = detailDialogView.findViewById(R.id.unit);
        EditText price = detailDialogView.findViewById(R.id.price);
        RelativeLayout rl_num = detailDialogView.findViewById(R.id.rl_num);
        tv_type.setText(adapter.getRecords().get(position).getOper());
        remak.setText(adapter.getRecords().get(position).getRemark());
        rl_num.setVisibility(View.GONE);
        m_name.setText(adapter.getRecords().get(position).getMname());
        m_no.setText("编号：" + adapter.getRecords().get(position).getMnumber());

        // Each spec shows 默认 when empty, so a row with spec1 "红" and an empty spec2 shows 红/默认.
        unit.setText((CommonUtils.isEmpty(adapter.getRecords().get(position).getMspec1()) ? "默认" : adapter.getRecords().get(position).getMspec1()) + "/" + (CommonUtils.isEmpty(adapter.getRecords().get(position).getMspec2()) ? "默认" : adapter.getRecords().get(position).getMspec2()));
        // Float.parseFloat throws if the row's price is null or not numeric. Otherwise the price
        // is formatted through CommonUtils before display.
        price.setText(CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(adapter.getRecords().get(position).getPrice()))));
        TextView num = detailDialogView.findViewById(R.id.num);

        EditText amount = detailDialogView.findViewById(R.id.amount);
        TextView danwei = detailDialogView.findViewById(R.id.danwei);
        EditText record_num_new = detailDialogView.findViewById(R.id.record_num_new);
        TextView danwei1 = detailDialogView.findViewById(R.id.danwei1);

        // The add and reduce controls below read and rewrite this field, and the ok button sends
        // its text as the amount.
        amount.setText(adapter.getRecords().get(position).getAmount() + "");

        TextView reduceButton = detailDialogView.findViewById(R.id.tv_reduce);
        reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as 0; parseInt throws if the field is not an integer. At
                // 0 the value stays 0 and a message is shown.
                int count = CommonUtils.parseIntOrZero(amount.getText().toString());
                count--;
                if (count < 0) {
                    ToastUtils.showText("数量不可小于0！");
                    return;
                }
                amount.setText(count + "");
            }
        });
        TextView addButton = detailDialogView.findViewById(R.id.tv_add);
        // There is no upper limit: an empty field becomes 1, and 5 becomes 6.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = CommonUtils.parseIntOrZero(amount.getText().toString());
                count++;
                amount.setText(count + "");
            }
        });
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (CommonUtils.isEmpty("" + s)) {
                    return;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The listener is replaced on each call so that it captures the current position and that
        // row's id.
        TextView ok = detailDialogView.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments go in this order: record id, text of amount, empty price, empty
                // operatorPrice, the price field as finalPrice, then the remark.
                editRecord(adapter.getRecords().get(position).getId(), amount.getText().toString(), "", "", price.getText().toString(), remak.getText().toString());
            }
        });
        detailDialog.show();
    }

    /**
     * requestCode is not checked. Page 1 reloads only when the started screen returned a non-null
     * Intent with result code 1, so RESULT_OK (-1) or a cancel leaves the list as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            if (resultCode == 1) {
                // A fresh list keeps page 1 from being appended to the rows already shown.
                recordList = new ArrayList<>();
                loadPage(1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every filter stays null, while searchText and sortOrder keep their
        // empty defaults.
        if (getArguments() != null) {
            startDate = getArguments().getString("start");
            endDate = getArguments().getString("end");
            orderNumber = getArguments().getString("onumber");
            materialNumber = getArguments().getString("mnumber");
            materialName = getArguments().getString("mname");
            remark = getArguments().getString("remark");
            warehouseId = getArguments().getString("wid");
            employeeName = getArguments().getString("ename");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_mstock, container, false);
        // Binding must come before initRefresh and setupAdapter, which use the bound views.
        ButterKnife.bind(this, view);
        // The token is null when none is stored, and it is passed as is to every request.
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        companyId = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        companyUnit = SpUtils.getInstance(getContext()).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(getContext()).getString("jian", "件");
        pairUnit = SpUtils.getInstance(getContext()).getString("shuang", "双");
        initRefresh();
        setupAdapter();
        // The detail and delete dialogs are built here, so showDetailDialog and showDeleteDialog
        // need the view to exist first.
        initDetailDialog();
        initDeleteDialog();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the first, restarts from an empty list and page 1.
        recordList = new ArrayList<>();
        loadPage(1);
    }

    /**
     * On success, reloads page 1 from scratch and closes the delete dialog. On failure, the dialog
     * stays open and the error text is shown.
     */
    public void deleteRecord2(String recordId) {
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String entity, int count) {
                ToastUtils.showText("删除成功！");
                recordList = new ArrayList<>();
                loadPage(1);
                deleteDialog.dismiss();
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        MaterialManagerModel.getInstance().deleteRecord(token, recordId, operationObserver);
    }

    /**
     * Sends the amount, the three prices and the remark to WareHouseManagerModel.editScanRecord.
     * On success it reloads page 1 and closes the detail dialog, and on failure the dialog stays
     * open.
     */
    public void editRecord(String recordId, String num, String price, String operatorPrice, String finalPrice, String remark) {
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String entity, int count) {
                ToastUtils.showText("编辑成功！");
                recordList = new ArrayList<>();
                loadPage(1);
                detailDialog.dismiss();
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        WareHouseManagerModel.getInstance().editScanRecord(token, recordId, num, price, operatorPrice, finalPrice, remark, operationObserver);
    }


    public void initDeleteDialog() {
        deleteDialogView = View.inflate(getContext(), R.layout.delete_dialog, null);
        deleteDialog = new Dialog(getContext(), R.style.CustomProgressDialog);
        deleteDialog.setContentView(deleteDialogView);
        ViewGroup.LayoutParams deleteDialogViewParams = deleteDialogView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Leaves 196 pixels of margin in total, so a 1080-pixel-wide screen gives an 884-pixel
        // dialog.
        deleteDialogViewParams.width = dm.widthPixels - 196;
        deleteDialogView.setLayoutParams(deleteDialogViewParams);
        // Centered, unlike the bottom-anchored detail and edit dialogs.
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        Window deleteDialogWindow = deleteDialog.getWindow();
        deleteDialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        deleteDialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView content = (TextView) deleteDialogView.findViewById(R.id.content);
        content.setText("是否将此项删除？删除后不可恢复。");
        // Only cancel is wired here. The confirm button gets its listener in showDeleteDialog.
        TextView cancel = (TextView) deleteDialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {//下拉刷新
                // finishRefresh is called at once, before the response arrives, and the activity's
                // loading indicator covers the wait.
                recordList = new ArrayList<>();
                loadPage(1);
                layout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {//上拉加载
                int pageAll;
                // This is the ceiling of total / 10: total 23 gives 3 pages, 20 gives 2, and 0
                // gives 0. With no records, every load-more shows 暂无更多！.
                if (total % 10 > 0) {
                    pageAll = total / 10 + 1;
                } else {
                    pageAll = total / 10;
                }
                // With page 3 of 3 loaded, page + 1 is 4, so no request is made.
                if (page + 1 > pageAll) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(page + 1);
                }
                // Ends the footer animation straight away, whether or not a request was sent.
                layout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the list and operation observers before the fragment goes away.
        BaseHttpObserver.disposeObserver(recordObserver);
        BaseHttpObserver.disposeObserver(operationObserver);
        super.onDestroy();
    }
}
