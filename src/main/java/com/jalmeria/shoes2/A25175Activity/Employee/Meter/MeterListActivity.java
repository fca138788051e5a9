/*
 * Shows a paged, filterable list of scan meter records for an employee, with totals, and lets the
 * user cancel, edit and print records and mark bag codes. Every filter control (date range, search
 * box with a search-type popup, label chips, category tree dialog, completion-status popup,
 * process picker) writes into fields of the activity, then resets records and calls
 * loadRecords(1). loadRecords copies the search box into the field chosen by searchType and passes
 * all filters to queryScanRecords, whose callback appends rows to records and updates the adapter
 * and the summary text; load-more asks for the next page of 10. onCreate reads session values from
 * SpUtils and builds each dialog and adapter before the requests that fill them, and onDestroy
 * disposes the observers kept in fields. fillEditDialog, printBagCode and onLabelChecked are
 * public with no caller in this class, and both list adapters are handed this activity through
 * setMeterListActivity.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanSearchActivity;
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
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The filter fields are read both by loadRecords and by the print URL, while page, total and
 * records are kept in step by queryScanRecords and the refresh listeners.
 */
public class MeterListActivity extends BaseActivity {

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_sum_unit)
    TextView tv_sum_unit;

    @BindView(R.id.tv_sum_price)
    TextView tv_sum_price;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.tv_search_type)
    TextView tv_search_type;

    @BindView(R.id.rv_fast_text_list)
    RecyclerView rv_fast_text_list;

    @BindView(R.id.lv1)
    LinearLayout lv1;

    @BindView(R.id.tv_payed)
    TextView tv_payed;

    @BindView(R.id.tv_process)
    TextView tv_process;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_scan_search)
    TextView tv_scan_search;

    /**
     * Popup listing the search types; built in initSearchTypePopup and opened by search_type.
     */
    private PopupWindow searchTypePopup;
    private SortListAdapter searchTypeAdapter;

    /**
     * Assigned only when the general-setting response carries at least one label; otherwise it
     * keeps its previous value.
     */
    private ProductLableBean productLabel;
    // 1 product code, 2 product name, 3 color, 4 size, 5 operator, 6 piece code, 7 customer number, 8 customer name
    private int searchType = 1;
    /**
     * Read from "company_unit" in onCreate. Values 0, 1 and 2 select the three summary formats in
     * queryScanRecords; any other value leaves tv_sum_unit untouched.
     */
    private int companyUnit;
    private String token;
    private String companyCode;
    /**
     * Roles 1 and 2 get the process picker and the operator search type; every other role gets
     * neither.
     */
    private int role;

    /**
     * Either empty, meaning no date filter, or the picked start date plus " 00:00:00"; date()
     * relies on that space to cut the date part back out.
     */
    private String startDate = "";
    /**
     * Empty together with startDate, or the picked end date plus " 23:59:59" so the whole last day
     * falls inside the range.
     */
    private String endDate = "";
    private String productCode = "";
    private String productName = "";
    private String operatorName = "";
    private String processId = "";
    private ScanMeterRecordListAdapter recordAdapter;

    /**
     * Only one record request is tracked at a time; queryScanRecords disposes the stored observer
     * and replaces it before each new request.
     */
    private BaseHttpObserver<ScanMeterRecordBean> recordObserver;
    private BaseHttpObserver<String> printObserver;

    /**
     * Record count from the last response, set to 0 when the response is empty; onLoadMore derives
     * the page count from it.
     */
    private int total;
    /**
     * Page most recently requested; set before the request is sent and moved back by one when a
     * later page fails.
     */
    private int page;

    /**
     * Accumulates rows across pages and is handed to recordAdapter. Every call that loads page 1
     * first assigns a fresh empty list, because responses only append.
     */
    private List<ScanMeterRecordBean.DataBean> records;

    private Dialog cancelDialog;
    private View cancelView;

    private CalendarPickerDialog datePicker;

    private LableListAdapter labelAdapter;
    /**
     * Labels currently checked in the chip row; flattened into one comma-separated string for both
     * the query and the print URL.
     */
    private ArrayList<String> labelFilters = new ArrayList<>();

    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    private Dialog categoryDialog;
    private View categoryView;
    private CategoryAdapter categoryAdapter;

    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;
    /**
     * Id of the first footer template from loadFooters, or "1" when the server returns none; null
     * until that response has arrived.
     */
    private String footerId;
    private BaseHttpObserver<List<ProcessBean>> processObserver;

    private PrintFooterAdapter footerAdapter;
    private SortListAdapter sortAdapter;
    private TagFlowLayout tagLayout;
    /**
     * Options for the process picker; filled by loadProcesses with an empty-id entry first, then
     * one entry per process.
     */
    private List<CompanyAccountBean> processList = new ArrayList<>();

    private AccountPickerDialog accountPicker;
    private String processName;
    private String employeeCode = "";
    private String color = "";
    private String size = "";
    /**
     * Empty means no completion filter; otherwise "0" or "1" as chosen in the status popup.
     */
    private String completeStatus = "";
    private SortListAdapter payedAdapter;
    private PopupWindow payedPopup;
    /**
     * Empty means all categories; otherwise the id, as text, of the tapped category node.
     */
    private String categoryId = "";
    private String categoryLabel;
    private Dialog printDialog;
    private String customerNo;
    private String customerName;
    private BaseHttpObserver<ProductLableBean> productLabelObserver;
    private Dialog editDialog;
    private View editView;
    /**
     * Unit name read from the "jian" key in onCreate, used in the summary line and the edit sheet.
     */
    private String pieceUnit;
    /**
     * Unit name read from the "shuang" key in onCreate, used in the summary line and the edit
     * sheet.
     */
    private String pairUnit;
    private MaxHeightRecyclerView footerList;
    private BaseHttpObserver<String> qrCodeObserver;
    /**
     * Column keys of the tags selected in the print dialog, joined with commas into the columns
     * parameter of the print URL.
     */
    private ArrayList<String> columnList = new ArrayList<>();
    private View printView;
    /**
     * Kept so fillEditDialog can remove the watchers it attached for a previous record before it
     * attaches new ones.
     */
    private TextWatcher partsWatcher;
    private TextWatcher countWatcher;

    /**
     * Resolves the search box into exactly one search field, then requests the given page with a
     * page size of "10". Labels are flattened by stripping brackets and spaces, e.g. [red, new]
     * becomes "red,new" and an empty list becomes "".
     */
    private void loadRecords(int page) {
        syncSearchInput();
        queryScanRecords(token, page, "10", number, startDate, endDate, productCode, productName, operatorName, processId, productNumber, employeeCode, color, size, labelFilters.toString().replace("[", "").replace("]", "").replace(" ", ""), completeStatus, categoryId, customerNo, customerName);
    }

    /**
     * Returns how many rows below this node are visible: its direct children plus, recursively,
     * the children of every open child. Example: two children, one of them open with three of its
     * own, gives 2 + 3 = 5. Each level is removed from the adapter's item list with removeAll and
     * open descendants are marked closed; self is true only at the top call, so only the tapped
     * node closes itself.
     */
    private int collapseChildren(ChildrenBean children, boolean self) {
        int number = 0;
        if (children.getChildren().size() > 0) {
            List<ChildrenBean> childList = children.getChildren();
            number += childList.size();
            categoryAdapter.getItems().removeAll(childList);
            for (ChildrenBean c : childList) {
                if (c.isOpen()) {
                    c.setOpen(false);
                    number += collapseChildren(c, false);
                }
            }
        }
        if (self) {
            children.setOpen(false);
        }
        return number;
    }

    /**
     * Reads the print column definitions from the classpath resource
     * assets/column_meter_list.json, 20 chars at a time in the platform default charset. Any
     * exception, including a missing resource, returns "[]", which Gson turns into an empty tag
     * list.
     */
    private String readColumnConfig() {
        try {
            StringBuffer sb = new StringBuffer();
            ClassLoader cl = A25175AppApplication.getInstance().getClass().getClassLoader();
            InputStream is = cl.getResourceAsStream("assets/column_meter_list.json");
            InputStreamReader isr = new InputStreamReader(is);
            char[] buffer = new char[20];
            int len = 0;
            while ((len=(isr.read(buffer)))!=-1) {
                sb.append(new String(buffer, 0, len));
            }
            is.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "[]";
        }
    }

    /**
     * Loads the company's general settings and shows the label chip row lv1 only when at least one
     * label exists. labelAdapter must already exist, which is why initLabelList runs before this
     * in onCreate.
     */
    private void loadProductLabels(String token, String cmpId) {
        BaseHttpObserver.disposeObserver(productLabelObserver);
        productLabelObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean bean, int count) {
                if (bean.getLabel().size() > 0) {
                    productLabel = bean;
                    labelAdapter.setLabels(productLabel.getLabel());
                    labelAdapter.notifyDataSetChanged();
                    lv1.setVisibility(View.VISIBLE);
                } else {
                    lv1.setVisibility(View.GONE);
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
        ProductManagerModel.getInstance().getGeneralSetting(token, cmpId, productLabelObserver);
    }

    /**
     * Fetches print footer templates; the first template supplies footerId and the rows shown in
     * the print dialog. footerAdapter is created in initPrintDialog, so that has to run first.
     */
    private void loadFooters(String token) {
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> headInfoBeans, int count) {
                if (headInfoBeans.size() > 0) {
                    footerId = "" + headInfoBeans.get(0).getId();
                    footerAdapter.setItems(headInfoBeans.get(0).getFooters());
                    footerAdapter.notifyDataSetChanged();
                } else {
                    footerId = "1";
                }
            }

            // No loading indicator is shown for this request, so there is nothing to dismiss here.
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
     * Puts the category list from the response into the category adapter; nested children appear
     * only when a node is expanded in the dialog. categoryAdapter comes from initCategoryDialog,
     * which must run first.
     */
    private void loadCategories(String token, String cmpId) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> categories, int count) {
                categoryAdapter.setItems(categories);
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
        ProductManagerModel.getInstance().getProdClassify(token, cmpId, categoryObserver);
    }

    /**
     * Builds the process picker over processList. It is created only from loadProcesses after that
     * list has been filled, so tv_process checks the list size before showing it.
     */
    private void createAccountPicker() {
        accountPicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                processName = account.getName();
                processId = account.getId();
                tv_process.setText(processName);
                records = new ArrayList<>();
                loadRecords(1);
            }
        }, processList);
        accountPicker.setCancelable(true);
        accountPicker.setScrollLoopEnabled(false);
        accountPicker.setAnimationEnabled(true);
    }

    /**
     * Delete and edit actions in the list are switched on only when the local permission store
     * holds "meterListDelete" or "meterListEdit" entries. Ends by loading page 1 with every filter
     * still at its default.
     */
    private void initRecordList() {
        recordAdapter = new ScanMeterRecordListAdapter(this);
        recordAdapter.setMeterListActivity(this);
        if (LocalPermissionBeanStore.getInstance().findByName("meterListDelete") != null) {
            recordAdapter.setDeleteMode(true);
        } else {
            recordAdapter.setDeleteMode(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("meterListEdit") != null) {
            recordAdapter.setEditMode(true);
        } else {
            recordAdapter.setEditMode(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(recordAdapter);

        records = new ArrayList<>();
        loadRecords(1);
    }

    /**
     * Right-hand drawer dialog for the category tree, full screen height and two thirds of the
     * screen width.
     */
    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(this, R.layout.dialog_category, null);
        categoryDialog = new Dialog(this, R.style.right_dialog);
        categoryDialog.setContentView(categoryView);
        ViewGroup.LayoutParams params = categoryView.getLayoutParams();
        // Example: a 1080 px wide screen gives 1080 - 360 = 720 px.
        params.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        params.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(params);
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.right_dialog_animation);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((ImageView) categoryView.findViewById(R.id.ic_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });

        ((TextView) categoryView.findViewById(R.id.btn_all)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing all clears the filter to an empty id and sets the selection to -1, then
                // reloads from page 1.
                categoryId = "";
                categoryLabel = "\u5206\u7c7b";
                tv_type.setText(categoryLabel);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                records = new ArrayList<>();
                loadRecords(1);
                categoryDialog.dismiss();
            }
        });

        RecyclerView rv_category = ((RecyclerView) categoryView.findViewById(R.id.rv_list));
        rv_category.setLayoutManager(new LinearLayoutManager(this));
        rv_category.setAdapter(categoryAdapter);

        // Tapping a node with children toggles it open or closed and also makes it the filter;
        // tapping a leaf only selects it. Either way the list reloads from page 1.
        categoryAdapter.setItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean c = categoryAdapter.getItems().get(position);
                    if (!c.isOpen()) {
                        // Children are inserted right after their parent, so a node's visible
                        // descendants always occupy the rows directly after it.
                        categoryAdapter.addItems(c.getChildren(), position + 1);
                        c.setOpen(true);
                    } else {
                        if (c.isOpen()) {
                            // Arguments are evaluated first, so collapseChildren has already
                            // dropped the rows from the item list and marked them closed before
                            // removeRange receives the count starting at position + 1.
                            categoryAdapter.removeRange(position + 1, collapseChildren(c, true));
                        }
                    }
                    categoryId = "" + c.getId();
                    categoryLabel = c.getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(c.getId());
                    categoryAdapter.notifyDataSetChanged();
                    records = new ArrayList<>();
                    loadRecords(1);
                } else {
                    categoryId = "" + categoryAdapter.getItems().get(position).getId();
                    categoryLabel = categoryAdapter.getItems().get(position).getLabel();
                    tv_type.setText(categoryLabel);
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                    categoryAdapter.notifyDataSetChanged();
                    records = new ArrayList<>();
                    loadRecords(1);
                }
            }
        });
    }

    public void back(View v) {
        finish();
    }

    /**
     * Confirmation dialog for cancelling a record that the server did not cancel outright; its
     * confirm button is bound per record in showCancelDialog.
     */
    private void initCancelDialog() {
        cancelView = View.inflate(this, R.layout.dialog_confirm, null);
        cancelDialog = new Dialog(this, R.style.CenterDialog);
        cancelDialog.setContentView(cancelView);
        ViewGroup.LayoutParams params = cancelView.getLayoutParams();
        // A fixed 196 px is taken off the screen width, e.g. a 1080 px screen gives an 884 px wide
        // dialog.
        params.width = getResources().getDisplayMetrics().widthPixels - 28 * 7;
        cancelView.setLayoutParams(params);
        cancelDialog.getWindow().setGravity(Gravity.CENTER);
        cancelDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_animation);
        cancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView) cancelView.findViewById(R.id.content)).setText("\u5f53\u524d\u8bb0\u5f55\u5b58\u5728\u540e\u7eed\u626b\u7801\u8bb0\u5f55,\u82e5\u8981\u53d6\u6d88\u5f53\u524d\u8bb0\u5f55\u5fc5\u987b\u53d6\u6d88\u540e\u7eed\u8bb0\u5f55,\u662f\u5426\u786e\u8ba4\u53d6\u6d88\uff1f");

        ((TextView) cancelView.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backing out also closes the dialog opened by the record adapter.
                recordAdapter.dismissDialog();
                cancelDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.tv_date)
    public void date() {
        // Reopens the range picker on the current range, or on today when no range is set;
        // substring up to the first space drops the time part added in initDatePicker.
        String date = CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "-") : startDate.substring(0, startDate.indexOf(" "));
        datePicker.showWithRange(
                CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")),
                CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")),
                date, 0);
    }

    private void initDatePicker() {
        String today = DateUtils.getDateString("-", "-", "");
        // The picker allows dates from "2020-01-01" up to today.
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String start, String end) {
                // Bounds are set first and cleared again below when start is empty, which is how
                // clearing the picker removes the date filter.
                startDate = start + " 00:00:00";
                endDate = end + " 23:59:59";
                if (CommonUtils.isEmpty(start)) {
                    startDate = "";
                    endDate = "";
                    tv_date.setText("\u65e5\u671f");
                } else {
                    tv_date.setText("" + start + "\u81f3" + end);
                }
                records = new ArrayList<>();
                loadRecords(1);
            }
        }, "2020-01-01", today, "\u5f00\u59cb\u65f6\u95f4", "\u7ed3\u675f\u65f6\u95f4");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    /**
     * Bottom sheet later filled by fillEditDialog. Unit labels are set only once here, so
     * pieceUnit and pairUnit must be read before this runs, as onCreate does.
     */
    private void initEditDialog() {
        editView = View.inflate(this, R.layout.dialog_edit, null);
        editDialog = new Dialog(this, R.style.CenterDialog);
        editDialog.setContentView(editView);
        ViewGroup.LayoutParams params = editView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        editView.setLayoutParams(params);
        editDialog.getWindow().setGravity(Gravity.BOTTOM);
        editDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_animation);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) editView.findViewById(R.id.ic_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        TextView tv_unit = editView.findViewById(R.id.tv_unit);
        TextView tv_unit2 = editView.findViewById(R.id.tv_unit2);
        TextView tv_unit3 = editView.findViewById(R.id.tv_unit3);
        tv_unit.setText(pieceUnit);
        tv_unit2.setText(pairUnit);
        tv_unit3.setText(pairUnit);
    }

    /**
     * Horizontal row of label chips; the adapter is given this activity so it can report toggles
     * through onLabelChecked.
     */
    private void initLabelList() {
        labelAdapter = new LableListAdapter(this);
        labelAdapter.setMeterListActivity(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(linearLayoutManager);
        rv_fast_text_list.setAdapter(labelAdapter);
    }

    @OnClick(R.id.ic_down)
    public void ic_down() {
        // Clears every label filter, asks the adapter to uncheck its chips, and reloads from page
        // 1.
        labelFilters = new ArrayList<>();
        labelAdapter.setResetChecked(true);
        labelAdapter.notifyDataSetChanged();
        records = new ArrayList<>();
        loadRecords(1);
    }

    /**
     * Adds or removes one label and reloads from page 1; remove deletes only the first equal entry
     * in the list.
     */
    public void onLabelChecked(String label, boolean checked) {
        if (checked) {
            labelFilters.add(label);
        } else {
            labelFilters.remove(label);
        }
        records = new ArrayList<>();
        loadRecords(1);
    }

    /**
     * Print options dialog: editable footer rows, selectable column tags, and a confirm button
     * that saves the footers and opens the print page. The layout's single footer label and field
     * are hidden.
     */
    private void initPrintDialog() {
        printView = View.inflate(this, R.layout.dialog_print_footer, null);
        printDialog = new Dialog(this, R.style.CenterDialog);
        printDialog.setContentView(printView);
        printDialog.findViewById(R.id.tv_footer).setVisibility(View.GONE);
        printDialog.findViewById(R.id.et_footer).setVisibility(View.GONE);
        ViewGroup.LayoutParams params = printView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        printView.setLayoutParams(params);
        printDialog.getWindow().setGravity(Gravity.BOTTOM);
        printDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_animation);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        footerAdapter = new PrintFooterAdapter(this);
        footerList = (MaxHeightRecyclerView) printDialog.findViewById(R.id.rv_list);
        footerList.setLayoutManager(new LinearLayoutManager(this));
        footerList.setAdapter(footerAdapter);
        footerList.setNestedScrollingEnabled(false);

        printDialog.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends an empty footer row for the user to fill in.
                footerAdapter.getItems().add("");
                footerAdapter.notifyDataSetChanged();
            }
        });

        // Selectable print columns
        String json = readColumnConfig();
        // Each LableBean gives a display name for its tag and a column key that is collected in
        // columnList.
        List<LableBean> mVals = new Gson().fromJson(json, new TypeToken<List<LableBean>>() {}.getType());
        final LayoutInflater mInflater = LayoutInflater.from(this);
        tagLayout = printDialog.findViewById(R.id.tag_layout);
        TagAdapter adapter = new TagAdapter(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_tag, tagLayout, false);
                tv.setText(((LableBean) o).getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // columnList follows the tag selection: a key is added when its tag is selected
                // and removed when unselected.
                columnList.add(mVals.get(position).getColumn());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                columnList.remove(mVals.get(position).getColumn());
            }
        };
        tagLayout.setAdapter(adapter);
        // Preselected tags are given as positions in the column JSON list.
        adapter.setSelectedList(0, 1, 2, 4, 5, 7, 8, 9, 10);

        printDialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Footer rows are sent as a JSON array string, e.g. ["A","B"].
                JSONArray jsonArray = new JSONArray();
                for (int i=0; i<footerAdapter.getItems().size(); i++) {
                    jsonArray.put(footerAdapter.getItems().get(i));
                }
                System.out.println(jsonArray.toString());
                openPrintPage(token, footerId, jsonArray.toString());
            }
        });

        printDialog.findViewById(R.id.ic_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printDialog.dismiss();
            }
        });

    }

    /**
     * Saves the chosen footers under footerId, and only after the server accepts them builds the
     * print URL from the current filters and opens PrintActivity with it. The response body is not
     * read.
     */
    private void openPrintPage(String token, String footerId, String footers) {
        BaseHttpObserver.disposeObserver(printObserver);
        printObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                printDialog.dismiss();
                // The URL asks for page 1 with a limit that covers every page loaded so far, e.g.
                // page 3 gives limit=30, so the print matches the rows the list has loaded.
                int limit = page * 10;
                // The base address comes from the "shoes.api.url" system property, with a
                // fallback. Each value passes through encodeParam, while eid, enumber and send are
                // sent empty.
                String url = System.getProperty("shoes.api.url", "http://app.example/shoes/") + "emp/print/printQrCodeScanRecord?cmp="
                        + encodeParam(companyCode) + "&token=" + encodeParam(token) + "&start=" + encodeParam(startDate) + "&end="
                        + encodeParam(endDate) + "&number=" + encodeParam(number) + "&pnumber=" + encodeParam(productCode) + "&pname=" + encodeParam(productName) + "&prid="
                        + encodeParam(processId) + "&eid=&color=" + encodeParam(color) + "&size="
                        + encodeParam(size) + "&label="
                        + encodeParam(labelFilters.toString().replace("[", "").replace("]", "").replace(" ", ""))
                        + "&category=" + encodeParam(categoryId) + "&enumber=&ename=" + encodeParam(operatorName)
                        + "&send=&complete=" + encodeParam(completeStatus) + "&page=1&limit=" + limit
                        + "&template=1&columns="
                        + encodeParam(columnList.toString().replace("[", "").replace("]", "").replace(" ", ""));
                Intent intent = new Intent(MeterListActivity.this, PrintActivity.class);
                // PrintActivity receives the full URL under "oid" together with type 3.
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
        EmployeeManagerModel.getInstance().setPrintFooter(token, footerId, footers, printObserver);
    }

    /**
     * URL-encodes a value as UTF-8. A null becomes the text "null" through String.valueOf before
     * encoding; the catch, which returns "", cannot trigger because UTF-8 is always supported.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Builds the search-type menu. Operator is listed only for roles 1 and 2, so the list has 8
     * entries for them and 7 for everyone else. Choosing an entry only changes the hint and
     * searchType; it takes effect at the next search.
     */
    private void initSearchTypePopup() {
        List<String> items = new ArrayList<>();
        items.add("\u5546\u54c1\u7f16\u53f7");
        items.add("\u5546\u54c1\u540d\u79f0");
        items.add("\u5546\u54c1\u989c\u8272");
        items.add("\u5546\u54c1\u5c3a\u7801");
        if (role == 1 || role == 2) {
            items.add("\u64cd\u4f5c\u5458");
        }
        items.add("\u8ba1\u4ef6\u7801");
        items.add("\u5ba2\u6237\u7f16\u53f7");
        items.add("\u5ba2\u6237\u540d\u79f0");

        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(items);

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_type, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.color_theme6));

        searchTypePopup = new PopupWindow(contentView);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);

        RecyclerView recyclerView = contentView.findViewById(R.id.rv_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int pos = recyclerView.getChildAdapterPosition(v);
                if (pos < 0) {
                    return;
                }
                searchTypeAdapter.setSelectedPosition(pos);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(pos));
                // For other roles the operator entry is absent, so positions 4 and up are shifted
                // by one to line up with the 8-entry numbering. Example: piece code sits at
                // position 4, becomes 5, and sets searchType 6.
                if (pos >= 4 && role != 1 && role != 2) {
                    pos++;
                }
                if (pos == 0) {
                    et_search.setHint("\u8f93\u5165\u5546\u54c1\u7f16\u53f7");
                    searchType = 1;
                } else if (pos == 1) {
                    et_search.setHint("\u8f93\u5165\u5546\u54c1\u540d\u79f0");
                    searchType = 2;
                } else if (pos == 2) {
                    et_search.setHint("\u8f93\u5165\u5546\u54c1\u989c\u8272");
                    searchType = 3;
                } else if (pos == 3) {
                    et_search.setHint("\u8f93\u5165\u5546\u54c1\u5c3a\u7801");
                    searchType = 4;
                } else if (pos == 4) {
                    if (role == 1 || role == 2) {
                        et_search.setHint("\u8f93\u5165\u64cd\u4f5c\u5458\u540d\u79f0");
                        searchType = 5;
                    } else {
                        et_search.setHint("\u8f93\u5165\u8ba1\u4ef6\u7801\u7f16\u53f7");
                        searchType = 6;
                    }
                } else if (pos == 5) {
                    et_search.setHint("\u8f93\u5165\u8ba1\u4ef6\u7801\u7f16\u53f7");
                    searchType = 6;
                } else if (pos == 6) {
                    et_search.setHint("\u8f93\u5165\u5ba2\u6237\u7f16\u53f7");
                    searchType = 7;
                } else if (pos == 7) {
                    et_search.setHint("\u8f93\u5165\u5ba2\u6237\u540d\u79f0");
                    searchType = 8;
                }
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });

        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity after the dimming applied when the popup was opened.
                MeterListActivity.this.setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Sends one page request and renders the result. A total of 0 shows the empty view and a zero
     * summary; otherwise the rows are appended to records and the totals shown in the format
     * chosen by companyUnit. complete hides the loading indicator shown here.
     */
    private void queryScanRecords(String token, int page, String limit, String number, String startDate, String endDate, String productCode, String productName, String operatorName, String processId, String productNumber, String employeeCode, String color, String size, String labelString, String completeStatus, String category, String customerNo, String customerName) {
        this.page = page;
        showLoading("");
        BaseHttpObserver.disposeObserver(recordObserver);
        recordObserver = new BaseHttpObserver<ScanMeterRecordBean>() {
            @Override
            public void next(ScanMeterRecordBean bean, int count) {
                // The overall total, not the size of this page, decides between the list and the
                // empty view.
                if (bean.getTotal() > 0) {
                    total = bean.getTotal();
                    for (ScanMeterRecordBean.DataBean record : bean.getData()) {
                        records.add(record);
                    }
                    recordAdapter.setItems(records);
                    recordAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                    if (companyUnit == 0) {
                        tv_sum_unit.setText("\u5171" + bean.getSumAmount() + pieceUnit + "=" + bean.getSumUnit() + pairUnit);
                    } else if (companyUnit == 1) {
                        tv_sum_unit.setText("\u5171" + bean.getSumUnit() + pairUnit);
                    } else if (companyUnit == 2) {
                        tv_sum_unit.setText("\u5171" + bean.getSumAmount() + pieceUnit + bean.getSumParts() + pairUnit + "=" + bean.getSumUnit() + pairUnit);
                    }
                    // sumPrice arrives as text and is parsed as a float before being formatted
                    // into the total line.
                    String priceStr = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(bean.getSumPrice())));
                    tv_sum_price.setText("\u5408\u8ba1\uff1a" + "\uffe5" + CommonUtils.formatSignedAmount(priceStr));
                } else {
                    total = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                    if (companyUnit == 0) {
                        tv_sum_unit.setText("\u51710" + pieceUnit + "=" + bean.getSumUnit() + pairUnit);
                    } else if (companyUnit == 1) {
                        tv_sum_unit.setText("\u51710" + pairUnit);
                    } else if (companyUnit == 2) {
                        tv_sum_unit.setText("\u51710" + pieceUnit + "0" + pairUnit + "=0" + pairUnit);
                    }
                    tv_sum_price.setText("\u5408\u8ba1\uff1a" + "\uffe50.00");
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // A failed later page moves page back one, so the next load-more asks for the same
                // page again; a failed page 1 leaves page at 1.
                if (page > 1) {
                    MeterListActivity.this.page = page - 1;
                }
                ToastUtils.showText(e.toString());
            }
        };
        MeterManagerModel.getInstance().listProcessScanRecord(token, "" + page, limit, number, startDate, endDate, productCode, productName, operatorName, processId, productNumber, employeeCode, color, size, labelString, completeStatus, category, customerNo, customerName, recordObserver);
    }

    private String number = "";
    private String productNumber = "";

    /**
     * Copies the search box into exactly one field chosen by searchType and clears the other
     * seven, so switching types never leaves an old term behind. A searchType outside 1..8 changes
     * nothing, and dates, labels, category and process are not touched here.
     */
    private void syncSearchInput() {
        if (searchType == 1) {
            number = "";
            productCode = et_search.getText().toString();
            productName = "";
            operatorName = "";
            size = "";
            color = "";
            customerNo = "";
            customerName = "";
        } else if (searchType == 2) {
            number = "";
            productCode = "";
            productName = et_search.getText().toString();
            operatorName = "";
            size = "";
            color = "";
            customerNo = "";
            customerName = "";
        }  else if (searchType == 3) {
            number = "";
            productCode = "";
            productName = "";
            operatorName = "";
            size = "";
            color = et_search.getText().toString();
            customerNo = "";
            customerName = "";
        } else if (searchType == 4) {
            number = "";
            productCode = "";
            productName = "";
            operatorName = "";
            size = et_search.getText().toString();
            color = "";
            customerNo = "";
            customerName = "";
        } else if (searchType == 5) {
            number = "";
            productCode = "";
            productName = "";
            operatorName = et_search.getText().toString();
            size = "";
            color = "";
            customerNo = "";
            customerName = "";
        } else if (searchType == 6) {
            number = et_search.getText().toString();
            productCode = "";
            productName = "";
            operatorName = "";
            size = "";
            color = "";
            customerNo = "";
            customerName = "";
        } else if (searchType == 7) {
            number = "";
            productCode = "";
            productName = "";
            operatorName = "";
            size = "";
            color = "";
            customerNo = et_search.getText().toString();
            customerName = "";
        } else if (searchType == 8) {
            number = "";
            productCode = "";
            productName = "";
            operatorName = "";
            size = "";
            color = "";
            customerNo = "";
            customerName = et_search.getText().toString();
        }
    }

    @OnClick(R.id.tv_payed)
    public void payed() {
        // Shows the status popup below tv_payed only on KitKat or later, while the window is
        // dimmed on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            payedPopup.showAsDropDown(tv_payed, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        payedPopup.update();
    }

    private void initPayedPopup() {
        List<String> items = new ArrayList<>();
        items.add("\u5168\u90e8");
        items.add("\u672a\u5b8c\u6210");
        items.add("\u5df2\u5b8c\u6210");

        // items and itemIds are parallel lists: position 0 sends "" (no filter), 1 sends "0", and
        // 2 sends "1".
        List<String> itemIds = new ArrayList<>();
        itemIds.add("");
        itemIds.add("0");
        itemIds.add("1");

        payedAdapter = new SortListAdapter(this);
        payedAdapter.setItems(items);

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_type, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.color_theme6));

        payedPopup = new PopupWindow(contentView);
        payedPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        payedPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        payedPopup.setFocusable(true);

        RecyclerView recyclerView = contentView.findViewById(R.id.rv_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(payedAdapter);
        payedAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int pos = recyclerView.getChildAdapterPosition(v);
                if (pos < 0) {
                    return;
                }
                payedAdapter.setSelectedPosition(pos);
                payedAdapter.notifyDataSetChanged();
                if (pos == 0) {
                    // Position 0 restores the default button text rather than showing the entry
                    // name.
                    tv_payed.setText("\u5b8c\u6210\u72b6\u6001");
                } else {
                    tv_payed.setText(payedAdapter.getItems().get(pos));
                }
                completeStatus = itemIds.get(pos);
                payedPopup.dismiss();
                records = new ArrayList<>();
                loadRecords(1);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        payedPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MeterListActivity.this.setWindowAlpha(1.0f);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_list);
        ButterKnife.bind(this);
        // Session values come from SpUtils: token defaults to null, role to 0, company unit to 0.
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        role = SpUtils.getInstance(this).getInt("shoes_role", 0);
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "\u4ef6");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "\u53cc");
        // initRecordList already sends the first query, before the remaining views are set up.
        initRefresh();
        initRecordList();
        initSearchTypePopup();
        initDatePicker();
        initCancelDialog();
        initLabelList();
        initCategoryDialog();
        initPayedPopup();
        initPrintDialog();
        initEditDialog();

        // These requests fill adapters created by the init calls above, so they must come after
        // them.
        loadFooters(token);
        loadProductLabels(token, companyCode);
        loadCategories(token, companyCode);
        // Only roles 1 and 2 see the process filter and trigger the process load.
        if (role == 1 || role == 2) {
            tv_process.setVisibility(View.VISIBLE);
            loadProcesses(token, "", "", "", "");
        } else {
            tv_process.setVisibility(View.GONE);
        }

        // Search when the keyboard action is pressed
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, including the keyboard's search key, restarts from page 1;
                // returning false leaves the default handling in place too.
                records = new ArrayList<>();
                loadRecords(1);
                return false;
            }
        });

        // The scan search entry appears only when the local permission store has a
        // "meterScanSearch" entry.
        if (LocalPermissionBeanStore.getInstance().findByName("meterScanSearch") != null) {
            tv_scan_search.setVisibility(View.VISIBLE);
        } else {
            tv_scan_search.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_process)
    public void tv_process() {
        // The picker exists only after loadProcesses filled the list, so an empty list shows a
        // toast instead of opening it.
        if (processList.size() > 0) {
            openAccountPicker();
        } else {
            ToastUtils.showText("\u6682\u65e0\u5de5\u5e8f\uff01");
        }
    }

    public void openAccountPicker() {
        // The picker is opened on the current process, passed as a new bean carrying the current
        // name and id.
        CompanyAccountBean selected = new CompanyAccountBean();
        selected.setName(processName);
        selected.setId(processId);
        accountPicker.show(selected);
    }

    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    @OnClick(R.id.tv_print)
    public void print() {
        printDialog.show();
    }

    @OnClick(R.id.tv_scan_search)
    public void scan_search() {
        startActivity(new Intent(this, ScanSearchActivity.class));
    }

    @OnClick(R.id.tv_search)
    public void search() {
        records = new ArrayList<>();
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

    /**
     * Sets the alpha of the activity window.
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // Reapplying the window attributes with a new alpha dims or restores the whole activity;
        // the popups set 0.5 when shown and 1.0 on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Pull-to-refresh reloads page 1 and load-more requests the next page if one remains; both
     * stop their animation at once instead of waiting for the response.
     */
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                records = new ArrayList<>();
                loadRecords(1);
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Page count is total divided by the page size of 10, rounded up: total 25 gives 2
                // + 1 = 3 pages, so from page 3 a further load-more only shows a toast.
                int pages = total / 10;
                if (total % 10 > 0) {
                    pages += 1;
                }
                if (page + 1 > pages) {
                    ToastUtils.showText("\u6682\u65e0\u66f4\u591a\uff01");
                } else {
                    loadRecords(page + 1);
                }
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * Asks the server to cancel a record with the given parts flag. A status of "1" or "2" counts
     * as done: both dialogs close and the list reloads from page 1; any other status opens the
     * confirmation dialog for the same position. Shares qrCodeObserver with editRecord, so
     * starting either one replaces the other's pending observer.
     */
    public void cancelRecord(String recordId, String parts, int position) {
        showLoading("");
        BaseHttpObserver.disposeObserver(qrCodeObserver);
        qrCodeObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String status, int count) {
                if (status.equals("1") || status.equals("2")) {
                    cancelDialog.dismiss();
                    recordAdapter.dismissDialog();
                    ToastUtils.showText("\u53d6\u6d88\u6210\u529f\uff01");
                    records = new ArrayList<>();
                    loadRecords(1);
                } else {
                    showCancelDialog(position);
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
        MeterManagerModel.getInstance().cancelQrCodeScanRecord(token, recordId, parts, qrCodeObserver);
    }

    /**
     * Sends the edited prices and unit count for one record; on success it reloads page 1 and
     * closes the edit sheet.
     */
    public void editRecord(String token, String id, String price1, String price2, String unit, String pid, String spid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(qrCodeObserver);
        qrCodeObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                ToastUtils.showText("\u7f16\u8f91\u6210\u529f\uff01");
                records = new ArrayList<>();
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
        MeterManagerModel.getInstance().editQrCodeScanRecord(token, id, price1, price2, unit, pid, spid, qrCodeObserver);
    }

    /**
     * Rebinds the confirm button on every call so it targets the current position; confirming
     * repeats cancelRecord with parts "1".
     */
    private void showCancelDialog(final int position) {
        ((TextView) cancelView.findViewById(R.id.btn_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRecord("" + recordAdapter.getItems().get(position).getId(), "1", position);
            }
        });
        cancelDialog.show();
    }

    /**
     * Builds processList from the response: an entry with an empty id first, then one entry per
     * process with its id as text. That empty-id entry becomes the current selection, so queries
     * stay unfiltered by process. The picker is created only when at least one process is
     * returned.
     */
    public void loadProcesses(String token, String count, String pid, String number, String color) {
        showLoading("");
        BaseHttpObserver.disposeObserver(processObserver);
        processObserver = new BaseHttpObserver<List<ProcessBean>>() {
            @Override
            public void next(List<ProcessBean> processBeans, int count) {
                if (processBeans.size() > 0) {
                    CompanyAccountBean allProcesses = new CompanyAccountBean();
                    allProcesses.setId("");
                    allProcesses.setName("\u5168\u90e8\u5de5\u5e8f");
                    processList.add(allProcesses);
                    for (ProcessBean processBean : processBeans) {
                        CompanyAccountBean cab = new CompanyAccountBean();
                        cab.setId("" + processBean.getId());
                        cab.setName(processBean.getName());
                        processList.add(cab);
                    }
                    // Index 0 is the empty-id entry added just above.
                    processId = processList.get(0).getId();
                    processName = processList.get(0).getName();

                    createAccountPicker();
                } else {
                    ToastUtils.showText("\u6682\u65e0\u5de5\u5e8f\uff01");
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
        MeterManagerModel.getInstance().listProcess(token, count, pid, number, color, processObserver);
    }

    /**
     * Fills the edit sheet for the record at position and rebinds every button and watcher to that
     * position. The number in the sheet's tv_sum_unit is what confirm sends as the unit.
     */
    public void fillEditDialog(int position) {
        ((TextView) editView.findViewById(R.id.tv_name)).setText(recordAdapter.getItems().get(position).getPname());
        ((TextView) editView.findViewById(R.id.tv_number)).setText(recordAdapter.getItems().get(position).getPnumber() + " | " + recordAdapter.getItems().get(position).getPunit() + pairUnit + "/" + pieceUnit);
        ((TextView) editView.findViewById(R.id.tv_color)).setText((CommonUtils.isEmpty(recordAdapter.getItems().get(position).getColor())?"\u9ed8\u8ba4":recordAdapter.getItems().get(position).getColor()) + "/" + (!CommonUtils.isEmpty(recordAdapter.getItems().get(position).getSize())?recordAdapter.getItems().get(position).getSize():"\u9ed8\u8ba4"));
        EditText et_price = editView.findViewById(R.id.et_price);
        RelativeLayout rl_price1 = editView.findViewById(R.id.rl_price1);
        View line_price1 = editView.findViewById(R.id.line_price1);
        // A price row is hidden when the record lacks that price; price1 is tested for empty text,
        // price2 only for null.
        if (CommonUtils.isEmpty(recordAdapter.getItems().get(position).getPrice1())) {
            et_price.setText("");
            rl_price1.setVisibility(View.GONE);
            line_price1.setVisibility(View.GONE);
        } else {
            et_price.setText(CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(recordAdapter.getItems().get(position).getPrice1()))));
            rl_price1.setVisibility(View.VISIBLE);
            line_price1.setVisibility(View.VISIBLE);
        }

        EditText et_price2 = editView.findViewById(R.id.et_price2);
        RelativeLayout rl_price2 = editView.findViewById(R.id.rl_price2);
        View line_price2 = editView.findViewById(R.id.line_price2);
        if (recordAdapter.getItems().get(position).getPrice2() != null) {
            et_price2.setText(CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(recordAdapter.getItems().get(position).getPrice2()))));
            rl_price2.setVisibility(View.VISIBLE);
            line_price2.setVisibility(View.VISIBLE);
        } else {
            et_price2.setText("");
            rl_price2.setVisibility(View.GONE);
            line_price2.setVisibility(View.GONE);
        }
        LinearLayout ll_type_a = editView.findViewById(R.id.ll_type_a);
        LinearLayout ll_type_b = editView.findViewById(R.id.ll_type_b);
        LinearLayout ll_type_c = editView.findViewById(R.id.ll_type_c);
        ll_type_a.setVisibility(View.GONE);
        ll_type_b.setVisibility(View.GONE);
        ll_type_c.setVisibility(View.VISIBLE);
        // Splits the absolute unit count into whole parts and a remainder by punit, e.g. unit -25
        // with punit 12 gives 25, parts 2 and count 1. A punit of 0 would throw on the division.
        int unit = Math.abs(recordAdapter.getItems().get(position).getUnit());
        int parts = unit / recordAdapter.getItems().get(position).getPunit();
        int count = unit % recordAdapter.getItems().get(position).getPunit();
        TextView tv_unit = editView.findViewById(R.id.tv_sum_unit);
        EditText et_parts = editView.findViewById(R.id.et_parts);
        EditText et_count = editView.findViewById(R.id.et_count);
        // The previous record's watchers are removed before setText so they do not recompute
        // totals for a stale position; new ones are attached further down.
        et_parts.removeTextChangedListener(partsWatcher);
        et_count.removeTextChangedListener(countWatcher);
        et_parts.setText("" + parts);
        editView.findViewById(R.id.ic_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 0 with a toast; otherwise the total is count + punit * parts.
                int num = Integer.parseInt(et_parts.getText().toString()) - 1;
                if (num < 0) {
                    ToastUtils.showText("\u6570\u91cf\u4e0d\u53ef\u5c0f\u4e8e0\uff01");
                } else {
                    et_parts.setText("" + num);
                    // Example: parts 2, count 1, punit 12 give a total of 1 + 24 = 25.
                    int total = CommonUtils.parseIntOrZero(et_count.getText().toString()) + recordAdapter.getItems().get(position).getPunit() * num;
                    tv_unit.setText("" + total);
                }
            }
        });
        editView.findViewById(R.id.ic_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(et_parts.getText().toString()) + 1;
                et_parts.setText("" + num);
                int total = CommonUtils.parseIntOrZero(et_count.getText().toString()) + recordAdapter.getItems().get(position).getPunit() * num;
                tv_unit.setText("" + total);
            }
        });
        et_count.setText("" + count);
        editView.findViewById(R.id.ic_subtract2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = CommonUtils.parseIntOrZero(et_count.getText().toString()) - 1;
                if (num < 0) {
                    ToastUtils.showText("\u6570\u91cf\u4e0d\u53ef\u5c0f\u4e8e0\uff01");
                } else {
                    et_count.setText("" + num);
                    int total = num + recordAdapter.getItems().get(position).getPunit() * Integer.parseInt(et_parts.getText().toString());
                    tv_unit.setText("" + total);
                }
            }
        });
        editView.findViewById(R.id.ic_add2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = CommonUtils.parseIntOrZero(et_count.getText().toString()) + 1;
                et_count.setText("" + num);
                int total = num + recordAdapter.getItems().get(position).getPunit() * Integer.parseInt(et_parts.getText().toString());
                tv_unit.setText("" + total);
            }
        });

        EditText et_unit = editView.findViewById(R.id.et_unit);
        et_unit.setText("" + unit);
        editView.findViewById(R.id.ic_subtract3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third counter edits the total directly, without any parts split.
                int num = Integer.parseInt(et_unit.getText().toString()) - 1;
                if (num < 0) {
                    ToastUtils.showText("\u6570\u91cf\u4e0d\u53ef\u5c0f\u4e8e0\uff01");
                } else {
                    et_unit.setText("" + num);
                    tv_unit.setText("" + num);
                }
            }
        });
        editView.findViewById(R.id.ic_add3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(et_unit.getText().toString()) + 1;
                et_unit.setText("" + num);
                tv_unit.setText("" + num);
            }
        });

        // Totals are recomputed while typing; empty text is skipped, so clearing the field leaves
        // the last total shown.
        et_parts.addTextChangedListener(partsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!CommonUtils.isEmpty("" + s)) {
                    int total = Integer.parseInt("" + s) * recordAdapter.getItems().get(position).getPunit() + CommonUtils.parseIntOrZero(et_count.getText().toString());
                    tv_unit.setText("" + total);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_count.addTextChangedListener(countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!CommonUtils.isEmpty("" + s)) {
                    int total = Integer.parseInt(et_parts.getText().toString()) * recordAdapter.getItems().get(position).getPunit() + Integer.parseInt("" + s);
                    tv_unit.setText("" + total);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_unit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!CommonUtils.isEmpty("" + s)) {
                    tv_unit.setText("" + s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The initial total is written last, because the field setText calls above ran before
        // their watchers were attached.
        tv_unit.setText("" + unit);

        editView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prices are sent as typed; a hidden price row has its field set to "" above.
                editRecord(token, recordAdapter.getItems().get(position).getId(), et_price.getText().toString(), et_price2.getText().toString(), tv_unit.getText().toString(), recordAdapter.getItems().get(position).getPid(), recordAdapter.getItems().get(position).getSpid());
            }
        });

        editDialog.show();
    }

    /** Marks a record's bag code as to be printed (the bag-code button of the meter record adapter), then reloads. */
    public void printBagCode(String bagEffect) { // 发送套袋码
        showLoading("");
        // The observer for this request is anonymous rather than kept in a field, so no other
        // request replaces it.
        MeterManagerModel.getInstance().setNeedTprint(token, bagEffect, new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int total) {
                ToastUtils.show("套袋码打印成功！");
                records = new ArrayList<>();
                loadRecords(1);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposes every observer kept in a field before the activity is destroyed.
        BaseHttpObserver.disposeObserver(recordObserver);
        BaseHttpObserver.disposeObserver(printObserver);
        BaseHttpObserver.disposeObserver(categoryObserver);
        BaseHttpObserver.disposeObserver(footerObserver);
        BaseHttpObserver.disposeObserver(processObserver);
        BaseHttpObserver.disposeObserver(productLabelObserver);
        BaseHttpObserver.disposeObserver(qrCodeObserver);
        super.onDestroy();
    }
}
