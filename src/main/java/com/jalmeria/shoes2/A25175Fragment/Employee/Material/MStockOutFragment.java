/*
 * Shows a paged list of material stock-out records inside a host screen, filtered by the dates and
 * fields passed to newInstance. Each list request goes through requestRecords, which appends the
 * returned page to recordList, hands the list to the adapter and reports the totals to
 * MStockDetailActivity. Refresh, resume, a returned result, a successful edit and a successful
 * delete all replace recordList first and reload page 1, while load-more asks for the page after
 * pageIndex. Tapping a row opens a detail screen chosen by the record's oper text. The public
 * showEditDialog and showDeleteDialog reuse dialogs that are built once in onCreateView and
 * refilled on each call.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Material;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MStockDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialReturnDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.ReceiveOutDetailActivity;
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

public class MStockOutFragment extends Fragment {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Read from shared preferences in onCreateView and sent with every list, edit and delete
     * request.
     */
    private String token;
    private String companyCode;
    /**
     * Total record count from the last non-empty response, or 0 after an empty one; load-more
     * divides it by the page size of 10.
     */
    private int totalCount;
    /**
     * Last page requested; set when a request starts and stepped back by one if that request
     * fails.
     */
    private int pageIndex;
    private String startDate;
    private String endDate;
    private MStockDetailAdapter detailAdapter;

    private String orderNumber;
    private String materialNumber;
    private String materialName;
    private String remark;
    private String warehouseId;
    private String employeeName;
    /**
     * Nothing in this class assigns these two filters, so they always go out as empty strings.
     */
    private String filterCode = "";
    private String filterStatus = "";

    private String supplierName;
    private String colorName;
    private String batchNumber;
    private String productName;
    private String orderType;

    /**
     * Holds the rows of every page loaded so far; each reload from page 1 replaces it with a new
     * list so the first page is not appended to old rows.
     */
    private List<MStockRecordBean.DataBean> recordList = new ArrayList<>();
    private Dialog editRecordDialog;
    private View editRecordView;
    /**
     * Kept so the next showEditDialog call can remove it from the reused quantity field before
     * adding a new one.
     */
    private TextWatcher quantityWatcher;
    private Dialog deleteDialog;
    private View deleteDialogView;
    private Dialog scanDialog;
    private View scanDialogView;
    private int companyUnit;
    private String pieceUnit;
    private String pairUnit;

    /**
     * Packs the date range and filter values into the fragment arguments under the keys that
     * onCreate reads back, so the keys must stay the same on both sides.
     */
    public static MStockOutFragment newInstance(String start, String end,
                                                String onumber, String mnumber,
                                                String mname, String remark,
                                                String wid, String ename) {
        MStockOutFragment fragment = new MStockOutFragment();
        Bundle args = new Bundle();
        args.putString("start", start);
        args.putString("end", end);
        args.putString("onumber", onumber);
        args.putString("mnumber", mnumber);
        args.putString("mname", mname);
        args.putString("remark", remark);
        args.putString("wid", wid);
        args.putString("ename", ename);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every date and filter field stays null and is passed on to the list
        // request as null.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_m_stock_in, container, false);
        // The views must be bound before initRefresh and setupList run, because both use the bound
        // refreshLayout and rv_list.
        ButterKnife.bind(this, view);
        // The token falls back to null when it is not stored, the company code to an empty string,
        // and the unit labels to 件 and 双.
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        companyUnit = SpUtils.getInstance(getContext()).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(getContext()).getString("jian", "件");
        pairUnit = SpUtils.getInstance(getContext()).getString("shuang", "双");

        initRefresh();

        setupList();

        // The edit and delete dialogs are built once here and refilled by showEditDialog and
        // showDeleteDialog each time they are shown.
        initEditDialog();

        initDeleteDialog();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on first display and on every return to the fragment, so the list is rebuilt from
        // page 1 each time; without the new list the reloaded first page would be appended to the
        // rows already shown.
        recordList = new ArrayList<>();
        loadRecords(1);
    }

    private void setupList() {
        detailAdapter = new MStockDetailAdapter(getContext());
        detailAdapter.setOutFragment(this);
        // Rows can be deleted only when the permission store holds an entry named
        // materialRecordDelete.
        if(LocalPermissionBeanStore.getInstance().findByName("materialRecordDelete") != null)
            detailAdapter.setDeletable(true);
        else
            detailAdapter.setDeletable(false);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(detailAdapter);
        detailAdapter.setItemListener(new MStockDetailAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) when the view has no
                // adapter position, so such taps are ignored.
                int position = rv_list.getChildAdapterPosition(view);
                if (position < 0)
                    return;
                // The record's oper text selects the detail screen and its oid is passed on as the
                // order id.
                openDetail(detailAdapter.getRecords().get(position).getOper(), detailAdapter.getRecords().get(position).getOid());
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    private void initEditDialog() {
        editRecordView = View.inflate(getContext(), R.layout.dialog_store_scan_record, null);
        editRecordDialog = new Dialog(getContext(), R.style.BottomDialog);

        editRecordDialog.setContentView(editRecordView);
        // The content view is stretched to the full screen width so the bottom sheet spans the
        // display.
        ViewGroup.LayoutParams layoutParams = editRecordView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        editRecordView.setLayoutParams(layoutParams);
        editRecordDialog.getWindow().setGravity(Gravity.BOTTOM);
        editRecordDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        editRecordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_cancel = editRecordView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editRecordDialog.dismiss();
            }
        });
    }

    /**
     * Builds the same full-width bottom dialog as initEditDialog, but with the scan-record layout
     * and no cancel handler.
     */
    private void initScanDialog() {
        scanDialogView = View.inflate(getContext(), R.layout.dialog_m_stock_scan_record, null);
        scanDialog = new Dialog(getContext(), R.style.BottomDialog);

        scanDialog.setContentView(scanDialogView);
        ViewGroup.LayoutParams layoutParams = scanDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        scanDialogView.setLayoutParams(layoutParams);
        scanDialog.getWindow().setGravity(Gravity.BOTTOM);
        scanDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        scanDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void openDetail(String oper, String orderId) {
        Intent intent;
        // Only the two oper texts below open a screen and any other value does nothing; each needs
        // its own permission entry, otherwise a no-permission toast is shown.
        switch (oper) {
            case "领料出库":
                if(LocalPermissionBeanStore.getInstance().findByName("receiveOut") != null) {
                    intent = new Intent(getContext(), ReceiveOutDetailActivity.class);
                    intent.putExtra("order_id", orderId);
                    // Request code 1 is used, but onActivityResult checks only the result code and
                    // the presence of data.
                    startActivityForResult(intent, 1);
                } else
                    ToastUtils.showText("没有权限！");
                break;
            case "退货出库":
                if(LocalPermissionBeanStore.getInstance().findByName("materialReturnDetail") != null) {
                    intent = new Intent(getContext(), MaterialReturnDetailActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivityForResult(intent, 1);
                } else
                    ToastUtils.showText("没有权限！");
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, even when its result code is 1.
        if (data == null)
            return;
        // Any started activity that returns result code 1 with data triggers a full reload from
        // page 1.
        switch (resultCode) {
            case 1:
                recordList = new ArrayList<>();
                loadRecords(1);
                break;
        }
    }

    private void loadRecords(int page) {
        // Page size is fixed at "10", the same divisor onLoadMore uses; the supplier, color, batch
        // and product filters go out empty and the order type is the constant "2".
        requestRecords(token, page, "10",
                orderNumber, "",
                materialNumber, materialName,
                "", startDate, endDate, "",
                "", warehouseId, remark, employeeName, filterCode, filterStatus, "2");
    }

    /**
     * Only one list request is tracked at a time; requestRecords disposes the previous one before
     * starting another.
     */
    private BaseHttpObserver<MStockRecordBean> listObserver;

    private void requestRecords(String token, int page, String limit,
                                String orderNumber, String supplierName,
                                String materialNumber, String materialName,
                                String colorName,
                                String startDate, String endDate,
                                String batchNumber,
                                String productName, String warehouseId,
                                String remark, String empName,
                                String filterCode, String filterStatus,
                                String orderType) {
        // The page number is stored when the request starts and stepped back if it fails, so
        // load-more asks for a failed page again.
        pageIndex = page;
        // Relies on MStockDetailActivity.getInstance() returning the host screen, which also
        // receives the summary totals.
        MStockDetailActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(listObserver);
        listObserver = new BaseHttpObserver<MStockRecordBean>() {
            @Override
            public void next(MStockRecordBean data, int count) {
                // A total of 0 counts as an empty result: the empty text is shown, the list is
                // hidden and the summary is reset to "0" and "0".
                if(data.getTotal() > 0) {
                    // totalCount comes from the response, 0 when it is empty. Load-more uses it to
                    // compute the last page.
                    totalCount = data.getTotal();
                    // Rows are appended, so page 2 follows page 1 in the same list.
                    for(MStockRecordBean.DataBean dataBean : data.getData())
                        recordList.add(dataBean);
                    detailAdapter.setRecords(recordList);
                    detailAdapter.notifyDataSetChanged();
                    MStockDetailActivity.getInstance().showSummary(data.getAmountSum(), data.getMoneySum(),
                            "总出库");

                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    totalCount = 0;

                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                    MStockDetailActivity.getInstance().showSummary("0", "0",
                            "总出库");
                }
            }

            @Override
            public void complete() {
                // Hides the loading indicator that was shown when the request started.
                MStockDetailActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                pageIndex = page - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // pageIndex + "" sends the page that was just stored, as a string like the other
        // parameters.
        MaterialManagerModel.getInstance().listRecord(token,
                pageIndex + "", limit,
                orderNumber, supplierName,
                materialNumber, materialName,
                colorName,
                startDate, endDate,
                batchNumber,
                productName, warehouseId, remark, empName, filterCode, filterStatus,
                orderType,
                listObserver);
    }

    /**
     * Shared by delete and edit, so starting either one disposes whichever of them is still
     * pending.
     */
    private BaseHttpObserver<String> operationObserver;

    public void deleteRecord(String id) {
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                ToastUtils.showText("删除成功！");
                recordList = new ArrayList<>();
                loadRecords(1);
                // The delete dialog closes only on success; on error it stays open and the error
                // is shown as a toast.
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
        MaterialManagerModel.getInstance().deleteRecord(token, id, operationObserver);
    }

    public void editRecord(String id, String quantity,
                           String batch, String code,
                           String price, String remark) {
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                ToastUtils.showText("编辑成功！");
                recordList = new ArrayList<>();
                loadRecords(1);
                // As with delete, the edit dialog closes only after a successful reply.
                editRecordDialog.dismiss();
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        // Edits go to the warehouse model's editScanRecord, while listing and deleting go through
        // MaterialManagerModel.
        WareHouseManagerModel.getInstance()
                .editScanRecord(token, id, quantity,
                        batch, code,
                        price, remark,
                        operationObserver);
    }

    public void showDeleteDialog(String id) {
        // The confirm listener is replaced on each call so that it deletes the id passed this
        // time, not one captured earlier.
        TextView tv_confirm = deleteDialogView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteRecord(id);
            }
        });

        deleteDialog.show();
    }

    /**
     * index must be in range for the adapter's current records, and that record's price must parse
     * as a float, or Float.parseFloat throws NumberFormatException.
     */
    public void showEditDialog(int index) {
        TextView tv_wid = editRecordView.findViewById(R.id.tv_wid);
        tv_wid.setText(detailAdapter.getRecords().get(index).getOper());
        EditText et_remark = editRecordView.findViewById(R.id.et_remark);
        et_remark.setText(detailAdapter.getRecords().get(index).getRemark());
        RelativeLayout rl_batch = editRecordView.findViewById(R.id.rl_batch);
        // The batch row is hidden, and on confirm the batch and code are sent as empty strings.
        rl_batch.setVisibility(View.GONE);
        TextView mname = editRecordView.findViewById(R.id.tv_mname);
        mname.setText(detailAdapter.getRecords().get(index).getMname());
        TextView tv_mnumber = editRecordView.findViewById(R.id.tv_mnumber);
        tv_mnumber.setText("编号：" + detailAdapter.getRecords().get(index).getMnumber());
        TextView tv_spec = editRecordView.findViewById(R.id.tv_spec);
        // Each spec part falls back to 默认 when empty; for example spec1 "" and spec2 "L" show
        // 默认/L.
        tv_spec.setText((CommonUtils.isEmpty(detailAdapter.getRecords().get(index).getMspec1()) ? "默认" : detailAdapter.getRecords().get(index).getMspec1()) + "/" +
                (!CommonUtils.isEmpty(detailAdapter.getRecords().get(index).getMspec2()) ? detailAdapter.getRecords().get(index).getMspec2() : "默认"));
        EditText et_price = editRecordView.findViewById(R.id.et_price);
        // The price is parsed, formatted by formatPrice and then passed through toPlainNumber
        // before it is shown.
        et_price.setText(CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(detailAdapter.getRecords().get(index).getPrice()))));
        final TextView value = editRecordView.findViewById(R.id.tv_value);
        final EditText quantity = editRecordView.findViewById(R.id.et_quantity);
        final TextView unit = editRecordView.findViewById(R.id.tv_unit);
        EditText priceEt = editRecordView.findViewById(R.id.et_money);
        final TextView priceTv = editRecordView.findViewById(R.id.tv_price);
        // The quantity field starts from the record's current amount.
        quantity.setText(detailAdapter.getRecords().get(index).getAmount() + "");
        TextView tv_minus = editRecordView.findViewById(R.id.tv_minus);
        tv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty quantity field counts as 0; Integer.parseInt throws if it is not a whole number.
                // The minus button refuses to go below 0.
                int value = CommonUtils.parseIntOrZero(quantity.getText().toString()) - 1;
                if (value < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    quantity.setText(value + "");
                }
            }
        });
        TextView tv_plus = editRecordView.findViewById(R.id.tv_plus);
        tv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit; for example 5 becomes 6, and an empty field becomes 1.
                int value = CommonUtils.parseIntOrZero(quantity.getText().toString()) + 1;
                quantity.setText(value + "");
            }
        });
            // The dialog view is reused across calls, so the previous watcher is removed first;
            // otherwise one more watcher would be added to the same field on every call.
            if (quantityWatcher != null)
                quantity.removeTextChangedListener(quantityWatcher);
            quantityWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    CommonUtils.isEmpty(s + "");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            quantity.addTextChangedListener(quantityWatcher);

        TextView tv_confirm = editRecordView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity, price and remark are sent exactly as typed, and the record id comes
                // from the index captured by this call.
                editRecord(detailAdapter.getRecords().get(index).getId(), quantity.getText().toString(), "", "", et_price.getText().toString(), et_remark.getText().toString());
            }
        });
        editRecordDialog.show();
    }

    public void initDeleteDialog() {
        deleteDialogView = View.inflate(getContext(), R.layout.dialog_confirm, null);
        deleteDialog = new Dialog(getContext(), R.style.BottomDialog);

        deleteDialog.setContentView(deleteDialogView);
        ViewGroup.LayoutParams layoutParams = deleteDialogView.getLayoutParams();
        // The width is the screen width less 196 pixels, so 1080 gives 884, and this dialog is
        // centred rather than placed at the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteDialogView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_content = deleteDialogView.findViewById(R.id.content);
        tv_content.setText("是否将此项删除？删除后不可恢复。");
        TextView tv_cancel = deleteDialogView.findViewById(R.id.cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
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
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh is called right away, so the header closes without waiting for the
                // reload to return.
                recordList = new ArrayList<>();
                loadRecords(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This is the page count rounded up. For example, totalCount 25 gives fullPages 2 with
                // remainder 5, so pageCount is 3. On page 3, asking for page 4 shows the no-more message
                // instead of loading.
                int fullPages = totalCount / 10;
                int pageCount = totalCount % 10 > 0 ? (fullPages + 1) : fullPages;
                // With totalCount 0 pageCount is also 0, so load-more shows the no-more toast
                // until a non-empty page has arrived.
                if (pageIndex + 1 > pageCount) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadRecords(pageIndex + 1);
                }
                // The footer is closed at once in both branches, before any requested page
                // returns.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Both request observers are disposed here because their callbacks refer to this
        // fragment's views, dialogs and list.
        BaseHttpObserver.disposeObserver(listObserver);
        BaseHttpObserver.disposeObserver(operationObserver);
        super.onDestroy();
    }
}
