/*
 * Shows a paged, filterable list of machine scan records and lets the user edit, cancel and print
 * them. onCreate first reads session values from preferences. It then builds every dialog, popup
 * and adapter, and starts background requests for print footers, labels, categories, machines and,
 * for roles 1 and 2, processes. Each filter control writes into fields and calls loadRecords,
 * which folds the search box into one of six filter fields and requests a page of ten. Replies are
 * appended to scanRecords, so a new search must replace that list before asking for page 1, while
 * load-more keeps it. Each request kind keeps its own observer field, which is disposed before it
 * is replaced and again in onDestroy.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.LableListAdapter;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175Adapter.ScanMeterRecordListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ProcessBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterRecordBean;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Bean.LableBean;
import com.jalmeria.shoes2.A25175Bean.Meter.MachineBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.MeterManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * All filter state lives in fields of this activity. Every path that changes a filter ends in
 * loadRecords(1), and the only path that asks for a later page is the pull-up handler in
 * initRefresh.
 */
public class SignListActivity extends BaseActivity {

    /**
     * Built once during onCreate and reused. Between showings only their contents change, plus the
     * confirm listener that showCancelConfirm sets on the cancel dialog.
     */
    private Dialog cancelDialog, editDialog, categoryDialog, printDialog;
    /**
     * Each picker is created only when its list request returns at least one entry. The click
     * handlers check the list size before showing a picker, so they never reach one that was not
     * built.
     */
    private AccountPickerDialog processPicker, machinePicker;
    /**
     * editDialog is given printDialogView as its content and printDialog is given editDialogView.
     * Every lookup for the edit sheet therefore goes through printDialogView, and every lookup for
     * the print sheet goes through editDialogView.
     */
    private View cancelDialogView, categoryDialogView, editDialogView, printDialogView;
    private TagFlowLayout tagLayout;
    private ProductLableBean productLable;
    private PopupWindow paymentPopup, searchTypePopup, sortPopup;
    private LableListAdapter labelAdapter;
    private CategoryAdapter categoryAdapter;
    private SortListAdapter paymentSortAdapter, sortAdapter, searchTypeAdapter;
    private MaxHeightRecyclerView printFooterList;
    private PrintFooterAdapter printFooterAdapter;
    private ScanMeterRecordListAdapter recordAdapter;
    /**
     * Kept in fields so that showEditDialog can detach the previous record's watchers before it
     * pre-fills the count fields and attaches new ones.
     */
    private TextWatcher countAddWatcher, count1Watcher, count3Watcher;

    /**
     * Choices for processPicker. loadProcesses fills it, and entry 0 is an all-processes item with
     * an empty id, so picking it clears the process filter.
     */
    private List<CompanyAccountBean> processes = new ArrayList<>();
    /**
     * Rows shown so far, across every loaded page. loadScanRecords appends to it, so each fresh
     * search assigns a new list before it loads page 1, while load-more keeps the existing list
     * and grows it.
     */
    private List<ScanMeterRecordBean.DataBean> scanRecords;
    /**
     * footerId comes from the first footer template, or is 1 when there is none. unitSingular and
     * unitPair are unit words read from preferences and are used in the summary and edit texts.
     */
    private String token, companyCode, footerId, unitSingular, unitPair, categoryName;
    /**
     * searchType runs from 1 to 6 (code, name, color, size, operator, meter code) and starts at 1.
     * page is the last page requested and total is the record count reported by the server; both
     * feed the load-more check. companyUnit 0, 1 or 2 picks the summary format.
     */
    private int role, searchType = 1, page, companyUnit, total;

    /* 侧边类别的id */
    private String categoryId = "";

    @BindView(R.id.tv_search_type)
    TextView tv_search_type;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.rv_fast_text_list)
    RecyclerView rv_fast_text_list;

    @BindView(R.id.lv1)
    LinearLayout lv1;

    /**
     * Request filters, where an empty string means no filter. updateSearchFilter rewrites the six
     * search-box fields before each request, while the others are set by their own pickers.
     */
    private String meterCode = "", productCode = "", productName = "", operatorName = "", startDate = "", endDate = "", employeeNumber = "",
            employeeName = "", color = "", size = "", completeStatus = "", productNumber = "", operatorNumber = "";

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_payed)
    TextView tv_payed;

    @BindView(R.id.tv_type)
    TextView tv_type;

    /**
     * One observer per request kind. Each is disposed before a new request of the same kind
     * replaces it, and all of them are disposed again in onDestroy.
     */
    private BaseHttpObserver<MachineBean> machineObserver;
    private BaseHttpObserver<ProductLableBean> productLabelObserver;
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    private BaseHttpObserver<List<ProcessBean>> processObserver;
    private BaseHttpObserver<String> printObserver;
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;
    private BaseHttpObserver<ScanMeterRecordBean> scanRecordObserver;
    /**
     * Shared by cancelRecord and editRecord, so starting either request disposes a pending request
     * of the other.
     */
    private BaseHttpObserver<String> recordActionObserver;

    /**
     * An empty id means all processes. processName is set only when the process list loads or when
     * a process is picked.
     */
    private String processId = "", processName;

    @BindView(R.id.tv_process)
    TextView tv_process;

    /*日期选择对话框*/
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Built in initDateDialog. Its callback writes startDate and endDate with time-of-day
     * suffixes, which date() later strips.
     */
    private CalendarPickerDialog dateRangePicker;

    private String sendStatus = "";

    /* tagLayout中选中的列数据 */
    private ArrayList<String> selectedColumns = new ArrayList<>();

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.tv_sum_unit)
    TextView tv_sum_unit;

    @BindView(R.id.tv_sum_price)
    TextView tv_sum_price;

    /**
     * Refreshes the search-box fields, then requests one page of 10 with every current filter.
     * labelList is flattened by stripping the brackets and spaces from its toString, so [red, new]
     * becomes red,new and an empty list becomes an empty string. Results are appended, so callers
     * starting over must reset scanRecords first.
     */
    private void loadRecords(int page) {
        updateSearchFilter();
        loadScanRecords(token, page, "10", productNumber, meterCode, operatorNumber, sendStatus, startDate, endDate,
                productCode, productName, operatorName, processId, machineId, employeeNumber, employeeName, color, size,
                labelList.toString().replace("[", "").replace("]", "").replace(" ", ""), completeStatus, categoryId);
    }

    /**
     * Removes every descendant of childrenBean from the category adapter's list and returns how
     * many there were, counting every level. For example, a node with 2 children, the first of
     * which has 3 of its own, gives 2 + 3 = 5. Nested nodes are marked closed on the way down. The
     * node itself is marked closed only when selfAction is true, which holds for the top call from
     * the click handler.
     */
    private int collapseChildren(ChildrenBean childrenBean, boolean selfAction) {
        int size = 0;
        if (childrenBean.getChildren().size() > 0) {
            List<ChildrenBean> childrenBeans = childrenBean.getChildren();
            size += childrenBeans.size();
            // List.removeAll matches by equals, so the direct children are taken out wherever they
            // sit in the adapter's list.
            categoryAdapter.getItems().removeAll(childrenBeans);
            for (ChildrenBean bean : childrenBeans) {
                if (bean.isOpen()) bean.setOpen(false);
                size += collapseChildren(bean, false);
            }
        }
        if (selfAction) childrenBean.setOpen(false);
        return size;
    }

    /**
     * Reads the bundled column definitions as a class-loader resource, 20 chars at a time. Any
     * failure lands in the catch and yields "[]", which Gson turns into an empty column list. This
     * includes a missing resource, whose null stream makes the reader constructor throw.
     */
    private String readColumnsJson() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = A25175AppApplication.getInstance().getClass().getClassLoader().getResourceAsStream("assets/column_meter_list.json");
            InputStreamReader isr = new InputStreamReader(is);
            char[] chars = new char[20];
            int len;
            while ((len = isr.read(chars)) != -1) {
                sb.append(new String(chars, 0, len));
            }
            is.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "[]";
    }

    /**
     * Fetches product label settings. With at least one label it keeps the bean, fills the
     * quick-label strip and shows its container lv1; otherwise it hides lv1. labelAdapter must
     * already exist, which is why initLabelList runs first in onCreate.
     */
    private void loadLabels(String token, String companyCode) {
        BaseHttpObserver.disposeObserver(productLabelObserver);
        productLabelObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean productLableBean, int count) {
                if (productLableBean.getLabel().size() > 0) {
                    productLable = productLableBean;
                    labelAdapter.setLabels(productLable.getLabel());
                    labelAdapter.notifyDataSetChanged();
                    lv1.setVisibility(View.VISIBLE);
                } else lv1.setVisibility(View.GONE);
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
        ProductManagerModel.getInstance().getGeneralSetting(token, companyCode, productLabelObserver);
    }

    /**
     * Loads the print footer templates. The first template's id and footer lines seed the print
     * sheet. With an empty reply, footerId falls back to 1 and the footer list stays as it was.
     * printFooterAdapter must exist, which is why initPrintDialog runs before this in onCreate.
     */
    private void loadPrintFooters(String token) {
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> headInfoBeans, int count) {
                if (headInfoBeans.size() > 0) {
                    footerId = headInfoBeans.get(0).getId() + "";
                    printFooterAdapter.setItems(headInfoBeans.get(0).getFooters());
                    printFooterAdapter.notifyDataSetChanged();
                } else {
                    footerId = "1";
                }
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getPrintFooter(token, footerObserver);
    }

    /**
     * Replaces the category adapter's rows with the top-level categories from the server. Child
     * rows are inserted only when a parent row is tapped.
     */
    private void loadCategories(String token, String companyCode) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> childrenBeans, int count) {
                categoryAdapter.setItems(childrenBeans);
                categoryAdapter.notifyDataSetChanged();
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
        ProductManagerModel.getInstance().getProdClassify(token, companyCode, categoryObserver);
    }

    /**
     * 工序选择对话框
     */
    private void showProcessPicker() {
        // Builds the process picker over the shared processes list, so the list must be filled
        // before this runs. Picking an entry stores its id and name, shows the name and reloads
        // from page 1. The empty-id entry clears the filter.
        processPicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                processName = account.getName();
                processId = account.getId();

                tv_process.setText(processName);

                scanRecords = new ArrayList<>();
                loadRecords(1);
            }
        }, processes);
        processPicker.setCancelable(true);
        processPicker.setScrollLoopEnabled(false);
        processPicker.setAnimationEnabled(true);
    }

    /**
     * Sets up the record list. Per-row delete and edit controls are turned on only when the local
     * permission store finds the matching named permission. The method ends with the first page
     * load, so token and the filter fields must already be set.
     */
    private void initRecordList() {
        recordAdapter = new ScanMeterRecordListAdapter(this);
        recordAdapter.setSignListActivity(this);

        if (LocalPermissionBeanStore.getInstance().findByName("machineScanRecordDelete") != null) {
            recordAdapter.setDeleteMode(true);
        } else {
            recordAdapter.setDeleteMode(false);
        }

        if (LocalPermissionBeanStore.getInstance().findByName("machineScanRecordEdit") != null) {
            recordAdapter.setEditMode(true);
        } else {
            recordAdapter.setEditMode(false);
        }

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(recordAdapter);
        // A fresh list is needed before page 1 because loadScanRecords appends.
        scanRecords = new ArrayList<>();
        loadRecords(1);
    }

    /**
     * 类别对话框
     */
    private void initCategoryDialog() {
        // Side dialog for choosing a product category. Tapping a row with children toggles its
        // subtree and also selects it; tapping a leaf only selects it. Either way the chosen id
        // becomes the category filter and the list reloads from page 1. The clear button resets
        // the filter to no category, with selected id -1.
        categoryAdapter = new CategoryAdapter(this);

        categoryDialogView = View.inflate(this, R.layout.dialog_category, null);
        categoryDialog = new Dialog(this, R.style.custom_dialog);
        categoryDialog.setContentView(categoryDialogView);

        /*调整dialog背景大小*/
        ViewGroup.LayoutParams layoutParams = categoryDialogView.getLayoutParams();
        // Two-thirds of the screen width at full height, docked to the end edge. On a 1080 px wide
        // screen this is 1080 - 360 = 720.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        categoryDialogView.setLayoutParams(layoutParams);

        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.category_dialog_animation);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView iv_cancel = (ImageView) categoryDialogView.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });

        TextView tv_clear = (TextView) categoryDialogView.findViewById(R.id.tv_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the filter to match no category and puts the placeholder title back on
                // the button.
                categoryId = "";
                categoryName = "分类";
                tv_type.setText(categoryName);

                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();

                scanRecords = new ArrayList<>();
                loadRecords(1);

                categoryDialog.dismiss();
            }
        });

        RecyclerView rv = (RecyclerView) categoryDialogView.findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(categoryAdapter);

        categoryAdapter.setItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows with children act as toggles. A closed row gets its direct children
                // inserted right below it at position + 1, and an open row loses its visible
                // subtree.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean childrenBean = categoryAdapter.getItems().get(position);
                    if (!childrenBean.isOpen()) {
                        categoryAdapter.addItems(childrenBean.getChildren(), position + 1);
                        childrenBean.setOpen(true);
                    } else if (childrenBean.isOpen()) {
                        // The count that collapseChildren returns is passed to removeRange,
                        // starting at the row just below the tapped one.
                        categoryAdapter.removeRange(position + 1, collapseChildren(childrenBean, true));
                    }

                    // A parent row is a valid filter too, so the filter switches to it whether it
                    // was just opened or closed.
                    categoryId = childrenBean.getId() + "";
                    categoryName = childrenBean.getLabel();
                    tv_type.setText(categoryName);

                    categoryAdapter.setSelectedId(childrenBean.getId());
                    categoryAdapter.notifyDataSetChanged();

                    scanRecords = new ArrayList<>();
                    loadRecords(1);
                } else {
                    // A leaf is selected by its own id and label, with no change to the tree.
                    categoryId = categoryAdapter.getItems().get(position).getId() + "";
                    categoryName = categoryAdapter.getItems().get(position).getLabel();
                    tv_type.setText(categoryName);

                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                    categoryAdapter.notifyDataSetChanged();

                    scanRecords = new ArrayList<>();
                    loadRecords(1);
                }
            }
        });
    }

    /**
     * Confirmation shown when a cancel needs a second, forced request. Only the dismiss button is
     * wired here; the OK listener is set per record in showCancelConfirm.
     */
    private void initCancelDialog() {
        cancelDialogView = View.inflate(this, R.layout.dialog_cancel_record, null);
        cancelDialog = new Dialog(this, R.style.cancel_dialog);
        cancelDialog.setContentView(cancelDialogView);

        /*调整dialog背景大小*/
        ViewGroup.LayoutParams layoutParams = cancelDialogView.getLayoutParams();
        // The screen width less 196 pixels, so a 1080 px screen gives 884.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        cancelDialogView.setLayoutParams(layoutParams);

        cancelDialog.getWindow().setGravity(Gravity.CENTER);
        cancelDialog.getWindow().setWindowAnimations(R.style.cancel_dialog_anim);
        cancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_cancel = (TextView) cancelDialogView.findViewById(R.id.cancel);

        TextView content = (TextView) cancelDialogView.findViewById(R.id.content);
        content.setText("当前记录存在后续扫码记录,若要取消当前记录必须取消后续记录,是否确认取消？");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also closes whatever dialog the record adapter has open, so both dismiss
                // together.
                recordAdapter.dismissDialog();
                cancelDialog.dismiss();
            }
        });
    }

    /**
     * Range picker bounded by a fixed earliest day and today's date string.
     */
    private void initDateDialog() {
        String today = DateUtils.getDateString("-", "-", "");

        dateRangePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                // The start is widened to 00:00:00 and the end to 23:59:59, so both end days are
                // included whole. The suffixes are added before the empty check, so an empty pick
                // must reset both fields, or a bare time would be sent as the filter.
                SignListActivity.this.startDate = startDate + " 00:00:00";
                SignListActivity.this.endDate = endDate + " 23:59:59";

                if (CommonUtils.isEmpty(startDate)) {
                    SignListActivity.this.startDate = "";
                    SignListActivity.this.endDate = "";

                    tv_date.setText("日期");
                } else {
                    tv_date.setText(startDate + "至" + endDate);
                }

                scanRecords = new ArrayList<>();
                loadRecords(1);
            }
        }, "2020-01-01", today, "开始时间", "结束时间");

        dateRangePicker.setDialogCancelable(true);
        dateRangePicker.setScrollLoop(false);
        dateRangePicker.setAnimationEnabled(true);
    }

    /**
     * Bottom sheet for editing a record. Its content view is held in printDialogView, which
     * showEditDialog reads from. The unit labels are filled once here from the preference values,
     * so onCreate reads those before calling this.
     */
    private void initEditDialog() {
        printDialogView = View.inflate(this, R.layout.dialog_details, null);
        editDialog = new Dialog(this, R.style.cancel_dialog);
        editDialog.setContentView(printDialogView);

        /*调整dialog背景大小*/
        ViewGroup.LayoutParams layoutParams = printDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        printDialogView.setLayoutParams(layoutParams);

        editDialog.getWindow().setGravity(Gravity.BOTTOM);
        editDialog.getWindow().setWindowAnimations(R.style.cancel_dialog_anim);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_cancel = (TextView) printDialogView.findViewById(R.id.iv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

        TextView tv_unit = (TextView) printDialogView.findViewById(R.id.tv_unit);
        TextView tv_unit_single = (TextView) printDialogView.findViewById(R.id.tv_unit_singular);
        TextView tv_unit_pair = (TextView) printDialogView.findViewById(R.id.tv_unit_pair);
        tv_unit.setText(unitSingular);
        tv_unit_single.setText(unitPair);
        tv_unit_pair.setText(unitPair);
    }

    /**
     * 加载标签
     */
    private void initLabelList() {
        // Horizontal strip of product labels, filled by loadLabels.
        labelAdapter = new LableListAdapter(SignListActivity.this);
        labelAdapter.setSignListActivity(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SignListActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(linearLayoutManager);
        rv_fast_text_list.setAdapter(labelAdapter);
    }

    /**
     * 机位选择对话框
     */
    private void showMachinePicker() {
        // Same pattern as the process picker, over the machines list. Picking an entry sets
        // machineId and machineName, shows the name and reloads from page 1.
        machinePicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                machineName = account.getName();
                machineId = account.getId();

                tv_machine.setText(machineName);

                scanRecords = new ArrayList<>();
                loadRecords(1);
            }
        }, machines);
        machinePicker.setCancelable(true);
        machinePicker.setScrollLoopEnabled(false);
        machinePicker.setAnimationEnabled(true);
    }

    /**
     * Print options sheet with editable footer lines, a choice of columns read from the bundled
     * JSON, and an OK button. OK saves the footer and, on success, opens the print screen. The
     * sheet's title and copy-count field are hidden.
     */
    private void initPrintDialog() {
        editDialogView = View.inflate(this, R.layout.dialog_print_2, null);
        printDialog = new Dialog(this, R.style.cancel_dialog);
        printDialog.setContentView(editDialogView);

        ((TextView) printDialog.findViewById(R.id.title)).setVisibility(View.GONE);
        ((EditText) printDialog.findViewById(R.id.et_print_num)).setVisibility(View.GONE);

        /*调整dialog背景大小*/
        ViewGroup.LayoutParams layoutParams = editDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        editDialogView.setLayoutParams(layoutParams);

        printDialog.getWindow().setGravity(Gravity.BOTTOM);
        printDialog.getWindow().setWindowAnimations(R.style.cancel_dialog_anim);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        printFooterAdapter = new PrintFooterAdapter(this);
        printFooterList = (MaxHeightRecyclerView) printDialog.findViewById(R.id.rv_list);
        printFooterList.setLayoutManager(new LinearLayoutManager(this));
        printFooterList.setAdapter(printFooterAdapter);
        printFooterList.setNestedScrollingEnabled(false);

        TextView addHead = (TextView)
                printDialog.findViewById(R.id.add);
        addHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds an empty footer line for the user to fill in. It changes the adapter's list
                // directly, then refreshes the view.
                printFooterAdapter.getItems().add("");
                printFooterAdapter.notifyDataSetChanged();
            }
        });

        String string_json = readColumnsJson();
        Gson gson = new Gson();
        // Column list parsed from the bundled JSON. It is empty when reading failed, and then the
        // flow layout shows no tags.
        final List<LableBean> labels = gson.fromJson(string_json, new TypeToken<List<LableBean>>() {
        }.getType());
        LayoutInflater inflater = LayoutInflater.from(this);
        tagLayout = (TagFlowLayout) printDialog.findViewById(R.id.tag_flow_layout);
        TagAdapter<LableBean> labelDataAdapter = new TagAdapter<LableBean>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, LableBean labelBean) {
                TextView tv = (TextView) inflater.inflate(R.layout.tv, tagLayout,
                        false);
                tv.setText(labelBean.getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Tags that are switched on add their column key here and tags switched off remove
                // it. printQrCode joins this list into the columns query value.
                selectedColumns.add(labels.get(position).getColumn());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                selectedColumns.remove(labels.get(position).getColumn());
            }
        };
        // The adapter is set before the default selection. The selection's arguments are positions
        // in the JSON column list.
        tagLayout.setAdapter(labelDataAdapter);
        /* 默认选中的列 */
        labelDataAdapter.setSelectedList(0, 1, 2, 4, 5, 7, 8, 9, 10);

        ((TextView) printDialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers every footer line, empty ones included, into a JSON array of strings.
                // The array goes to printQrCode as its third argument, and the print page opens
                // only after that request succeeds.
                JSONArray array = new JSONArray();
                for (int i = 0; i < printFooterAdapter.getItems().size(); i++) {
                    array.put(printFooterAdapter.getItems().get(i));
                }
                System.out.println(array.toString());

                // Uses the footerId held at tap time, which is the one set by loadPrintFooters or
                // its fallback.
                printQrCode(token, footerId, array.toString());
            }
        });

        /*取消*/
        ((TextView) printDialog.findViewById(R.id.iv_cancel))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        printDialog.dismiss();
                    }
                });
    }

    /**
     * Completion status filter. The display list and statusList are parallel: position 0 (all)
     * sends an empty status, 1 sends "0" and 2 sends "1".
     */
    private void initPaymentPopup() {
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("未完成");
        list.add("已完成");

        List<String> statusList = new ArrayList<>();
        statusList.add("");
        statusList.add("0");
        statusList.add("1");

        paymentSortAdapter = new SortListAdapter(this);
        paymentSortAdapter.setItems(list);

        View v = LayoutInflater.from(this).inflate(R.layout.popup_sort_list, null);
        v.setBackgroundColor(getResources().getColor(R.color.half_transparent));

        paymentPopup = new PopupWindow(v);
        paymentPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        paymentPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        paymentPopup.setFocusable(true);

        final RecyclerView recyclerView = v.findViewById(R.id.rv_sort);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(paymentSortAdapter);

        paymentSortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int adapterPosition = recyclerView.getChildAdapterPosition(view);
                // getChildAdapterPosition returns NO_POSITION (-1) for a view that is no longer
                // bound, so such clicks are ignored.
                if (adapterPosition < 0) return;

                paymentSortAdapter.setSelectedPosition(adapterPosition);
                paymentSortAdapter.notifyDataSetChanged();

                // Position 0 restores the button's placeholder title instead of showing the word
                // for all.
                if (adapterPosition == 0) {
                    tv_payed.setText("完成状态");
                } else {
                    tv_payed.setText(paymentSortAdapter.getItems().get(adapterPosition));
                }

                // The status code comes from the parallel list at the same position, so both lists
                // must stay the same length and order.
                completeStatus = statusList.get(adapterPosition);

                paymentPopup.dismiss();

                scanRecords = new ArrayList<>();
                loadRecords(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        /*popupWindow消失时背景变暗的处理*/
        paymentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied when the popup was shown. It runs whether the popup
                // closed on a pick or on an outside touch.
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Search field chooser. The operator entry is added only for roles 1 and 2, so the list has
     * five or six items and the position of the meter-code entry shifts with the role.
     */
    private void initSearchTypePopup() {
        List<String> list = new ArrayList<>();
        list.add("商品编号");
        list.add("商品名称");
        list.add("商品颜色");
        list.add("商品尺码");
        if (role == 1 || role == 2) {
            list.add("操作员");
        }
        list.add("计件码");

        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(list);

        View v = LayoutInflater.from(this).inflate(R.layout.popup_sort_list, null);
        v.setBackgroundColor(getResources().getColor(R.color.half_transparent));

        searchTypePopup = new PopupWindow(v);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);

        final RecyclerView recyclerView = v.findViewById(R.id.rv_sort);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchTypeAdapter);

        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int adapterPosition = recyclerView.getChildAdapterPosition(view);
                if (adapterPosition < 0) return;

                searchTypeAdapter.setSelectedPosition(adapterPosition);
                searchTypeAdapter.notifyDataSetChanged();

                tv_search_type.setText(searchTypeAdapter.getItems().get(adapterPosition));
                /*商品编号、名称、颜色、尺码、操作员、计件码*/
                if (adapterPosition == 0) {
                    et_search.setHint("输入商品编号");
                    searchType = 1;
                } else if (adapterPosition == 1) {
                    et_search.setHint("输入商品名称");
                    searchType = 2;
                } else if (adapterPosition == 2) {
                    et_search.setHint("输入商品颜色");
                    searchType = 3;
                } else if (adapterPosition == 3) {
                    et_search.setHint("输入商品尺码");
                    searchType = 4;
                } else if (adapterPosition == 4) {
                    // Position 4 is the operator entry only when that entry was added; otherwise
                    // it is meter code, mapped to searchType 6.
                    if (role == 1 || role == 2) {
                        et_search.setHint("输入操作员名称");
                        searchType = 5;
                    } else {
                        et_search.setHint("输入计件码编号");
                        searchType = 6;
                    }
                } else if (adapterPosition == 5) {
                    // Position 5 exists only in the six-item list for roles 1 and 2.
                    et_search.setHint("输入计件码编号");
                    searchType = 6;
                }

                // Changing the type does not reload. The new type takes effect on the next search,
                // when updateSearchFilter reads it.
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        /*popupWindow消失时背景变暗的处理*/
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Sends one page request and merges the reply into the list. page is stored before the call so
     * that load-more and printing count from it. The summary line depends on companyUnit: 0 shows
     * amount = units, 1 shows units only, and 2 shows amount plus parts = units.
     */
    private void loadScanRecords(String token, int page, String pagesize, String pnumber, String number, String enumber, String send,
                                 String start, String end, String cnumber, String pname, String ename, String processId, String machineId,
                                 String eid, String employeeName,
                                 String color, String size, String labels, String completeStatus, String category) {
        this.page = page;
        showLoading("");

        BaseHttpObserver.disposeObserver(scanRecordObserver);
        scanRecordObserver = new BaseHttpObserver<ScanMeterRecordBean>() {
            @Override
            public void next(ScanMeterRecordBean scanMeterRecordBean, int count) {
                // A positive total appends this page's rows and refreshes the adapter. A total of
                // 0 hides the list behind the empty message and shows zero sums.
                if (scanMeterRecordBean.getTotal() > 0) {
                    total = scanMeterRecordBean.getTotal();
                    for (ScanMeterRecordBean.DataBean dataBean : scanMeterRecordBean.getData()) {
                        scanRecords.add(dataBean);
                    }
                    recordAdapter.setItems(scanRecords);
                    recordAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);

                    if (companyUnit == 0) {
                        // For example, with sumAmount 4, sumUnit 48 and the default unit words,
                        // mode 0 reads 共4件=48双.
                        tv_sum_unit.setText("共" + scanMeterRecordBean.getSumAmount() + unitSingular + "=" + scanMeterRecordBean.getSumUnit() + unitPair);
                    } else if (companyUnit == 1) {
                        tv_sum_unit.setText("共" + scanMeterRecordBean.getSumUnit() + unitPair);
                    } else if (companyUnit == 2) {
                        tv_sum_unit.setText("共" + scanMeterRecordBean.getSumAmount() + unitSingular + scanMeterRecordBean.getSumParts() + unitPair + "=" + scanMeterRecordBean.getSumUnit() + unitPair);
                    }

                    // The sum price arrives as a string. It is parsed to a float, formatted,
                    // turned into plain digits and shown after the currency sign.
                    String price_plain = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(scanMeterRecordBean.getSumPrice())));
                    price_plain = "合计：￥" + CommonUtils.formatSignedAmount(price_plain);
                    tv_sum_price.setText(price_plain);
                } else {
                    total = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);

                    if (companyUnit == 0) {
                        tv_sum_unit.setText("共0" + unitSingular + "=" + scanMeterRecordBean.getSumUnit() + unitPair);
                    } else if (companyUnit == 1) {
                        tv_sum_unit.setText("共0" + unitPair);
                    } else if (companyUnit == 2) {
                        tv_sum_unit.setText("共0" + unitSingular + "0" + unitPair + "=0" + unitPair);
                    }
                    tv_sum_price.setText("合计：￥0.00");
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // page here is the parameter. The field was already set to it, so this steps the
                // field back by one, and a retry of load-more asks for the same page again.
                if (page > 1) {
                    SignListActivity.this.page = page - 1;
                }
                ToastUtils.showText(e.toString());
            }
        };
        MeterManagerModel.getInstance().listMachineScanRecord(token, page + "", pagesize, pnumber, number, enumber, send, start, end,
                cnumber, pname, ename, processId, machineId, eid, employeeName, color, size,
                labels, completeStatus, category, scanRecordObserver);
    }

    /**
     * Copies the search box into the single field chosen by searchType and blanks the other five,
     * so switching type never leaves an old term active. A searchType outside 1 to 6 leaves every
     * field as it was.
     */
    private void updateSearchFilter() {
        /*商品编号、名称、颜色、尺码、操作员、计件码*/
        if (searchType == 1) {
            productCode = et_search.getText().toString();
            productName = "";
            color = "";
            size = "";
            operatorName = "";
            meterCode = "";
        } else if (searchType == 2) {
            productCode = "";
            productName = et_search.getText().toString();
            color = "";
            size = "";
            operatorName = "";
            meterCode = "";
        } else if (searchType == 3) {
            productCode = "";
            productName = "";
            color = et_search.getText().toString();
            size = "";
            operatorName = "";
            meterCode = "";
        } else if (searchType == 4) {
            productCode = "";
            productName = "";
            color = "";
            size = et_search.getText().toString();
            operatorName = "";
            meterCode = "";
        } else if (searchType == 5) {
            productCode = "";
            productName = "";
            color = "";
            size = "";
            operatorName = et_search.getText().toString();
            meterCode = "";
        } else if (searchType == 6) {
            productCode = "";
            productName = "";
            color = "";
            size = "";
            operatorName = "";
            meterCode = et_search.getText().toString();
        }
    }

    /**
     * Saves the footer lines under footerId. On success it closes the print sheet and opens the
     * print screen with a URL carrying the current filters. limit is page * 10 counted from page
     * 1, so after 3 loaded pages the print covers up to 30 records.
     */
    private void printQrCode(String token, String footerId, String columns) {
        BaseHttpObserver.disposeObserver(printObserver);
        printObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String string, int count) {
                printDialog.dismiss();

                int limit = page * 10;
                // Text filters are URL-encoded. Uri.encode with "," as the allowed characters
                // keeps the commas between labels literal. The base address comes from a system
                // property, with a built-in default.
                String url = System.getProperty("shoes.api.url", "http://app.example/shoes/") + "emp/print/printQrCodeScanRecord?cmp=" + companyCode
                        + "&token=" + token + "&start=" + Uri.encode(startDate) + "&end=" + Uri.encode(endDate)
                        + "&number=" + Uri.encode(meterCode) + "&pnumber=" + Uri.encode(productCode) + "&pname=" + Uri.encode(productName) + "&prid=" + processId + "&eid=&color=" + Uri.encode(color) + "&size=" + Uri.encode(size)
                        + "&label=" + Uri.encode(labelList.toString().replace("[", "").replace("]", "").replace(" ", ""), ",")
                        + "&category=" + categoryId + "&enumber=&ename=" + Uri.encode(operatorName) + "&send=&complete=" + completeStatus
                        + "&page=1&limit=" + limit + "&template=1&columns=" + selectedColumns.toString().replace("[", "").replace("]", "").replace(" ", "");
                // PrintActivity receives the full URL under the key oid, with type 3.
                Intent intent = new Intent(SignListActivity.this, PrintActivity.class);
                intent.putExtra("oid", url);
                intent.putExtra("type", 3);
                startActivity(intent);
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
        EmployeeManagerModel.getInstance().setPrintFooter(token, footerId, columns, printObserver);
    }

    /**
     * Points the confirm button at a forced retry, with force "1", for the record at pos. The
     * previous listener is replaced, so the button always targets the latest record.
     */
    private void showCancelConfirm(int pos) {
        ((TextView) cancelDialogView.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRecord(recordAdapter.getItems().get(pos).getId() + "", "1", pos);
            }
        });

        cancelDialog.show();
    }

    /**
     * Sets the window's alpha. The popups call it with 0.5 when they are shown, and their dismiss
     * listeners restore 1.0.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Requests cancellation of a record. A reply of "1" or "2" counts as done: the dialogs close,
     * a toast confirms and the list reloads from page 1. Any other reply opens the confirmation
     * dialog, whose OK button calls this again with force "1".
     */
    public void cancelRecord(String id, String force, int pos) {
        showLoading("");

        BaseHttpObserver.disposeObserver(recordActionObserver);
        recordActionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String string, int count) {
                if (string.equals("1")) {
                    cancelDialog.dismiss();
                    recordAdapter.dismissDialog();

                    ToastUtils.showText("取消成功！");

                    scanRecords = new ArrayList<>();
                    loadRecords(1);
                } else if (string.equals("2")) {
                    cancelDialog.dismiss();
                    recordAdapter.dismissDialog();

                    ToastUtils.showText("取消成功！");

                    scanRecords = new ArrayList<>();
                    loadRecords(1);
                } else {
                    showCancelConfirm(pos);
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
        MeterManagerModel.getInstance().cancelMachineScanRecord(token, id, force, recordActionObserver);
    }

    /**
     * Saves edited prices, count and product ids for a record. On success it reloads page 1 and
     * closes the edit sheet. It shares recordActionObserver with cancelRecord.
     */
    public void editRecord(String token, String id, String price1, String price2, String num, String pid, String pspecification) {
        showLoading("");

        BaseHttpObserver.disposeObserver(recordActionObserver);
        recordActionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String string, int count) {
                ToastUtils.showText("编辑成功！");

                scanRecords = new ArrayList<>();
                loadRecords(1);

                editDialog.dismiss();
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
        MeterManagerModel.getInstance().editMachineScanRecord(token, id, price1, price2, num, pid, pspecification, recordActionObserver);
    }

    /**
     * Its signature matches what android:onClick in a layout expects.
     */
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_date)
    public void date() {
        // Opens the range picker preset to the current filter, or to today when there is none. The
        // stored values carry a time suffix, so the text before the first space is the date part.
        String oldStart;
        if (CommonUtils.isEmpty(startDate)) {
            oldStart = DateUtils.getDateString("-", "-", "-");
        } else {
            oldStart = startDate.substring(0, startDate.indexOf(" "));
        }

        dateRangePicker.showWithRange(CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "") :
                        startDate.substring(0, startDate.indexOf(" ")),
                CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") :
                        endDate.substring(0, endDate.indexOf(" ")), oldStart, 0);
    }

    /**
     * Loads machines into the shared machines list and puts an all-machines entry with an empty id
     * in front. It selects that entry by default and then builds the picker. With no machines the
     * picker is never built, which is why tv_machine checks the list size first.
     */
    public void loadMachines(String token, String companyCode) {
        showLoading("");

        BaseHttpObserver.disposeObserver(machineObserver);
        machineObserver = new BaseHttpObserver<MachineBean>() {
            @Override
            public void next(MachineBean machineBean, int count) {
                if (machineBean.getData().size() > 0) {
                    CompanyAccountBean accountBean = new CompanyAccountBean();
                    accountBean.setId("");
                    accountBean.setName("全部机位");
                    machines.add(accountBean);
                    for (MachineBean.DataBean dataBean : machineBean.getData()) {
                        CompanyAccountBean acount = new CompanyAccountBean();
                        acount.setId(dataBean.getId() + "");
                        acount.setName(dataBean.getName());
                        machines.add(acount);
                    }
                    // Default selection is the all entry, so the machine filter starts empty.
                    machineId = machines.get(0).getId();
                    machineName = machines.get(0).getName();
                    showMachinePicker();
                } else {
                    ToastUtils.showText("暂无机位！");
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
        MeterManagerModel.getInstance().listMachine(token, companyCode, machineObserver);
    }

    /**
     * Same flow as loadMachines, filling processes and building processPicker. onCreate calls it
     * only for roles 1 and 2, with empty name, color, size and number filters.
     */
    public void loadProcesses(String token, String name, String color, String size, String number) {
        showLoading("");

        BaseHttpObserver.disposeObserver(processObserver);
        processObserver = new BaseHttpObserver<List<ProcessBean>>() {
            @Override
            public void next(List<ProcessBean> processBeans, int count) {
                if (processBeans.size() > 0) {
                    CompanyAccountBean accountBean = new CompanyAccountBean();
                    accountBean.setId("");
                    accountBean.setName("全部工序");
                    processes.add(accountBean);
                    for (ProcessBean dataBean : processBeans) {
                        CompanyAccountBean acount = new CompanyAccountBean();
                        acount.setId(dataBean.getId() + "");
                        acount.setName(dataBean.getName());
                        processes.add(acount);
                    }
                    processId = processes.get(0).getId();
                    processName = processes.get(0).getName();
                    showProcessPicker();
                } else {
                    ToastUtils.showText("暂无工序！");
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
        MeterManagerModel.getInstance().listProcess(token, name, color, size, number, processObserver);
    }

    /**
     * Clears every label filter, tells the label adapter to reset its checks, and reloads page 1.
     */
    @OnClick(R.id.ic_down)
    public void ic_down() {
        labelList = new ArrayList<>();
        labelAdapter.setResetChecked(true);
        labelAdapter.notifyDataSetChanged();

        scanRecords = new ArrayList<>();
        loadRecords(1);
    }

    /**
     * Callback for a label toggle. It adds or removes the label text, then reloads from page 1.
     * remove deletes only the first equal entry.
     */
    public void onLabelToggled(String str, boolean isOn) {
        if (isOn) labelList.add(str);
        else labelList.remove(str);

        scanRecords = new ArrayList<>();
        loadRecords(1);
    }

    /**
     * Pull-down resets the list and reloads page 1. Pull-up loads the next page if the server
     * total allows it. Both indicators are finished right away rather than when the reply arrives.
     */
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        /* 下拉刷新 */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                scanRecords = new ArrayList<>();
                loadRecords(1);

                refreshLayout.finishRefresh();
            }
        });

        /* 上拉加载 */
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page count rounds up. A total of 23 gives 2 full pages plus a remainder of
                // 3, so 3 pages. At page 3 the next page would be 4, so the toast shows instead of
                // a request.
                int pageCount = total / 10;
                int remainder = total % 10;
                if (remainder > 0) pageCount++;
                if (page + 1 > pageCount) ToastUtils.showText("暂无更多！");
                else loadRecords(page + 1);

                refreshLayout.finishLoadMore();
            }
        });
    }

    @OnClick(R.id.tv_process)
    public void tv_process() {
        // The guard also covers processPicker, which is built only when processes is non-empty.
        if (processes.size() > 0) selectProcess();
        else ToastUtils.showText("暂无工序！");
    }

    public void selectProcess() {
        // Passes the current choice so the picker can open on it.
        CompanyAccountBean old = new CompanyAccountBean();
        old.setName(processName);
        old.setId(processId);
        processPicker.show(old);
    }

    /**
     * Fills the edit sheet from the record at pos and wires its controls. Only the third count
     * layout is visible, but the first two are filled as well. The stored unit count is split into
     * packs and leftovers by punit: unit 25 with punit 12 gives pair 2 and extra 1. getPunit must
     * be non-zero for the division. The sheet's tv_sum_unit holds the total that is sent on save.
     */
    public void showEditDialog(int pos) {
        ((TextView) printDialogView.findViewById(R.id.model_id)).setText(recordAdapter.getItems().get(pos).getPname());
        ((TextView) printDialogView.findViewById(R.id.model_number))
                .setText(recordAdapter.getItems().get(pos).getPnumber() + " | " + recordAdapter.getItems().get(pos).getPunit() + unitPair + "/" + unitSingular);
        ((TextView) printDialogView.findViewById(R.id.color_size))
                .setText((CommonUtils.isEmpty(recordAdapter.getItems().get(pos).getColor()) ? "默认" :
                        recordAdapter.getItems().get(pos).getColor()) + "/" +
                        (CommonUtils.isEmpty(recordAdapter.getItems().get(pos).getSize()) ? "默认" : recordAdapter.getItems().get(pos).getSize()));

        EditText et_price1 = (EditText) printDialogView.findViewById(R.id.price1);
        RelativeLayout rl_price1 = (RelativeLayout) printDialogView.findViewById(R.id.price1_layout);
        View v1 = printDialogView.findViewById(R.id.v1);
        // The price 1 row is hidden when price 1 is empty. The price 2 row is hidden only when
        // price 2 is null.
        if (CommonUtils.isEmpty(recordAdapter.getItems().get(pos).getPrice1())) {
            et_price1.setText("");
            rl_price1.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        } else {
            et_price1.setText(CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(recordAdapter.getItems().get(pos).getPrice1()))));
            rl_price1.setVisibility(View.VISIBLE);
            v1.setVisibility(View.VISIBLE);
        }

        EditText et_price2 = (EditText) printDialogView.findViewById(R.id.price2);
        RelativeLayout rl_price2 = (RelativeLayout) printDialogView.findViewById(R.id.price2_layout);
        View v2 = printDialogView.findViewById(R.id.v2);
        if (recordAdapter.getItems().get(pos).getPrice2() != null) {
            et_price2.setText(CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(recordAdapter.getItems().get(pos).getPrice2()))));
            rl_price2.setVisibility(View.VISIBLE);
            v2.setVisibility(View.VISIBLE);
        } else {
            et_price2.setText("");
            rl_price2.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        }

        LinearLayout linearLayout1 = (LinearLayout) printDialogView.findViewById(R.id.layout_count_info1);
        LinearLayout linearLayout2 = (LinearLayout) printDialogView.findViewById(R.id.layout_count_info2);
        LinearLayout linearLayout3 = (LinearLayout) printDialogView.findViewById(R.id.layout_count_info3);

        linearLayout1.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.GONE);
        linearLayout3.setVisibility(View.VISIBLE);

        // A negative stored count is shown as its absolute value.
        int unit = Math.abs(recordAdapter.getItems().get(pos).getUnit());
        int pair = unit / recordAdapter.getItems().get(pos).getPunit(), extra = unit % recordAdapter.getItems().get(pos).getPunit();
        TextView tv_edit_count = (TextView) printDialogView.findViewById(R.id.tv_sum_unit);
        EditText et_count_add = (EditText) printDialogView.findViewById(R.id.et_count_add);
        EditText et_count1 = (EditText) printDialogView.findViewById(R.id.et_count1);
        // The previous record's watchers are detached before setText. Otherwise they would fire
        // with their old pos while the fields are being pre-filled.
        et_count_add.removeTextChangedListener(countAddWatcher);
        et_count1.removeTextChangedListener(count1Watcher);

        et_count_add.setText(pair + "");

        TextView tv_minus = ((TextView) printDialogView.findViewById(R.id.dec));
        tv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = CommonUtils.parseIntOrZero(et_count_add.getText().toString()) - 1;
                // The minus buttons refuse to go below 0 and show a toast instead.
                if (count < 0) {
                    ToastUtils.showText("数量不可小于0！");
                    return;
                }

                et_count_add.setText(count + "");
                // Total = packs * punit + leftovers, so 3 packs of 12 plus 1 gives 37.
                tv_edit_count.setText((count * recordAdapter.getItems().get(pos).getPunit() + CommonUtils.parseIntOrZero(et_count1.getText().toString())) + "");
            }
        });
        ((TextView) printDialogView.findViewById(R.id.dec_press)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = CommonUtils.parseIntOrZero(et_count_add.getText().toString()) + 1;
                et_count_add.setText(count + "");
                tv_edit_count.setText((count * recordAdapter.getItems().get(pos).getPunit() + CommonUtils.parseIntOrZero(et_count1.getText().toString())) + "");
            }
        });

        et_count1.setText(extra + "");

        ((TextView) printDialogView.findViewById(R.id.dec2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = CommonUtils.parseIntOrZero(et_count1.getText().toString()) - 1;
                if (count < 0) {
                    ToastUtils.showText("数量不可小于0！");
                    return;
                }

                et_count1.setText(count + "");
                tv_edit_count.setText((CommonUtils.parseIntOrZero(et_count_add.getText().toString()) * recordAdapter.getItems().get(pos).getPunit() + count) + "");
            }
        });
        ((TextView) printDialogView.findViewById(R.id.dec_press2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = CommonUtils.parseIntOrZero(et_count1.getText().toString()) + 1;
                et_count1.setText(count + "");
                tv_edit_count.setText((CommonUtils.parseIntOrZero(et_count_add.getText().toString()) * recordAdapter.getItems().get(pos).getPunit() + count) + "");
            }
        });

        EditText et_count3 = (EditText) printDialogView.findViewById(R.id.et_count3);
        et_count3.removeTextChangedListener(count3Watcher);
        // The third field holds the whole unit count. Its buttons and watcher copy it straight
        // into the total.
        et_count3.setText(unit + "");

        ((TextView) printDialogView.findViewById(R.id.dec3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = CommonUtils.parseIntOrZero(et_count3.getText().toString()) - 1;
                if (count < 0) {
                    ToastUtils.showText("数量不可小于0！");
                    return;
                }

                et_count3.setText(count + "");
                tv_edit_count.setText(count + "");
            }
        });
        ((TextView) printDialogView.findViewById(R.id.dec_press3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = CommonUtils.parseIntOrZero(et_count3.getText().toString()) + 1;
                et_count3.setText(count + "");
                tv_edit_count.setText(count + "");
            }
        });

        // The watchers recompute the total as the user types. Empty text is skipped, so the total
        // keeps its last value while a field is cleared.
        countAddWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!CommonUtils.isEmpty(charSequence + "")) {
                    tv_edit_count.setText((Integer.parseInt(charSequence + "") * recordAdapter.getItems().get(pos).getPunit() + CommonUtils.parseIntOrZero(et_count1.getText().toString())) + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        et_count_add.addTextChangedListener(countAddWatcher);
        count1Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!CommonUtils.isEmpty(charSequence + "")) {
                    tv_edit_count.setText((CommonUtils.parseIntOrZero(et_count_add.getText().toString()) * recordAdapter.getItems().get(pos).getPunit() + Integer.parseInt(charSequence + "")) + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        et_count1.addTextChangedListener(count1Watcher);
        count3Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!CommonUtils.isEmpty(charSequence + "")) tv_edit_count.setText(charSequence + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        et_count3.addTextChangedListener(count3Watcher);
        // The total starts at the record's unit count.
        tv_edit_count.setText(unit + "");

        TextView tv_edit = (TextView) printDialogView.findViewById(R.id.ok);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves using the price texts as typed and the total from tv_edit_count, not from
                // the count fields themselves.
                editRecord(token, recordAdapter.getItems().get(pos).getId(), et_price1.getText().toString(), et_price2.getText().toString(),
                        tv_edit_count.getText().toString(), recordAdapter.getItems().get(pos).getPid(), recordAdapter.getItems().get(pos).getSpid());
            }
        });

        editDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences are read before the init calls because initSearchTypePopup needs role and
        // initEditDialog needs the unit words. Each init that creates an adapter runs before the
        // request that fills it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_list);

        ButterKnife.bind(this);

        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        role = SpUtils.getInstance(this).getInt("shoes_role", 0);
        // companyUnit defaults to 0, and the unit words fall back to built-in defaults when unset.
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        unitSingular = SpUtils.getInstance(this).getString("jian", "件");
        unitPair = SpUtils.getInstance(this).getString("shuang", "双");

        initRefresh();
        initRecordList();
        initSearchTypePopup();
        initDateDialog();
        initCancelDialog();
        initLabelList();
        initCategoryDialog();
        initPaymentPopup();
        initPrintDialog();
        initEditDialog();
        loadPrintFooters(token);
        loadLabels(token, companyCode);
        loadCategories(token, companyCode);
        loadMachines(token, companyCode);

        // The process filter exists only for roles 1 and 2. For other roles processId stays empty.
        if (role == 1 || role == 2) {
            tv_process.setVisibility(View.VISIBLE);
            loadProcesses(token, "", "", "", "");
        } else {
            tv_process.setVisibility(View.GONE);
        }

        // Any IME action starts a fresh search. Returning false lets the default action go ahead
        // as well.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                scanRecords = new ArrayList<>();
                loadRecords(1);
                return false;
            }
        });
    }

    @OnClick(R.id.tv_payed)
    public void payed() {
        // showAsDropDown with a gravity argument needs API 19, hence the version check before the
        // popup is shown below its button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paymentPopup.showAsDropDown(tv_payed, -135, 10, Gravity.BOTTOM);
        }

        setWindowAlpha(0.5f);
        paymentPopup.update();
    }

    /* 机位id */
    private String machineId = "", machineName = "";

    /* 标签筛选 */
    private ArrayList<String> labelList = new ArrayList<>();

    /*机位列表*/
    private List<CompanyAccountBean> machines = new ArrayList<>();

    @BindView(R.id.tv_machine)
    TextView tv_machine;

    @OnClick(R.id.tv_machine)
    public void tv_machine() {
        // The guard also covers machinePicker, which is built only when machines is non-empty.
        if (machines.size() > 0) selectMachine();
        else ToastUtils.showText("暂无机位！");
    }

    public void selectMachine() {
        CompanyAccountBean old = new CompanyAccountBean();
        old.setName(machineName);
        old.setId(machineId);
        machinePicker.show(old);
    }

    @OnClick(R.id.search)
    public void search() {
        // Search button: starts a fresh list and loads page 1 with the current box text.
        scanRecords = new ArrayList<>();
        loadRecords(1);
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }

        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    @OnClick(R.id.tv_type)
    public void type() {
        // Opens the category side dialog built in initCategoryDialog.
        categoryDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Disposes all eight observers before the base teardown runs.
        BaseHttpObserver.disposeObserver(machineObserver);
        BaseHttpObserver.disposeObserver(productLabelObserver);
        BaseHttpObserver.disposeObserver(categoryObserver);
        BaseHttpObserver.disposeObserver(processObserver);
        BaseHttpObserver.disposeObserver(printObserver);
        BaseHttpObserver.disposeObserver(footerObserver);
        BaseHttpObserver.disposeObserver(scanRecordObserver);
        BaseHttpObserver.disposeObserver(recordActionObserver);
        super.onDestroy();
    }
}
