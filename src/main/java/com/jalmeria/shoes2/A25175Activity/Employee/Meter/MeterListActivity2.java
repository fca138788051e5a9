/*
 * Shows a paged, filterable list of scan meter records and lets the user cancel, edit, print or
 * bag-print them. Each filter control (date range, category, process, sort column and direction,
 * completion status, labels, text boxes, product) writes into a field, replaces the records list
 * and calls loadRecords(1). loadRecords gathers every field into one listRecords request, whose
 * reply is appended to records and rewrites the totals bar. Pages hold ten rows, and pageIndex and
 * totalCount drive both load-more and the print row limit. Dialogs and popups are built once in
 * onCreate before the first load, and each network call keeps its observer in a field that is
 * disposed before reuse and again in onDestroy.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanSearchActivity;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.LableListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Meter.ScanMeterRecordListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Meter.SelectProductAdapter;
import com.jalmeria.shoes2.A25175Adapter.Office.SortListAdapter;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByWarehouseBean;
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
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Activity that keeps all screen state in fields: filter values as strings, paging counters for
 * the records and for the product picker, and the dialogs and popups built in onCreate. Several
 * filters use an empty string for the all choice, such as processId, completeStatus and
 * categoryId. The record, label and product adapters get a reference back to this activity through
 * their setMeterListActivity2 methods.
 */
public class MeterListActivity2 extends BaseActivity {
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_process)
    TextView tv_process;
    @BindView(R.id.tv_sum_unit)
    TextView tv_sum_unit;
    @BindView(R.id.tv_sum_price)
    TextView tv_sum_price;
    @BindView(R.id.tv_payed)
    TextView tv_payed;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_scan_search)
    TextView tv_scan_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv1)
    LinearLayout lv1;
    @BindView(R.id.rv_fast_text_list)
    RecyclerView rv_fast_text_list;
    private String companyCode;
    private String token;
    /**
     * Role code read from preferences; values 1 and 2 unlock the process picker, the operator sort
     * option, and the display-all and barcode filters.
     */
    private int role;
    /**
     * Chooses how listRecords words the totals bar: 0, 1 or 2; any other value leaves the text as
     * it was.
     */
    private int unitType;
    private String pieceUnit;
    private String pairUnit;
    /**
     * Last requested record page, stored before the reply arrives; load-more asks for pageIndex +
     * 1 and printRecord uses pageIndex * 10 as its row limit.
     */
    private int pageIndex;
    /**
     * Record count reported by the last successful page, or 0 after an empty answer; load-more
     * derives the page count from it.
     */
    private int totalCount;
    private ScanMeterRecordListAdapter recordAdapter;
    private CalendarPickerDialog dateDialog;
    private SortListAdapter sortAdapter;
    private PopupWindow sortPopup;
    private CategoryAdapter categoryAdapter;
    private PopupWindow payedPopup;
    private SortListAdapter payedAdapter;
    private PrintFooterAdapter footerAdapter;
    /**
     * Empty until loadProcesses fills the picker, then the id of the chosen entry; the leading
     * all-processes entry also has the id "".
     */
    private String processId = "";
    private String processName;
    private String productId = "";
    private String employeeId = "";
    private String startDate = "";
    private String endDate = "";
    /**
     * Column key sent as the sort column; initSortPopup maps each menu position to one of its
     * keys.
     */
    private String sortColumn = "date";
    private String sortOrder = "desc";
    /**
     * Completion filter: "" for all, "0" or "1" from the status popup.
     */
    private String completeStatus = "";
    private String typeLabel = "";
    private String categoryId = "";
    private String customerId = "";
    private String serialNumber = "";
    /**
     * "1" while the display-all box is checked, else "0"; sent with both the list request and the
     * print request.
     */
    private String displayAll = "0";
    private String roleCode = "";
    private String notCompletePrid = "";
    /**
     * Id of the print footer template; loadPrintFooter sets it to the first template's id, or "1"
     * when none exist, and it is null until that answer arrives.
     */
    private String printFooterId;
    private TagFlowLayout printFlowLayout;

    /**
     * Labels chosen in the label strip through toggleLabel; sent as one comma-joined string.
     */
    private ArrayList<String> labelList = new ArrayList<>();
    private LableListAdapter labelAdapter;
    private ProductLableBean productLable;

    /**
     * Accumulates rows across pages and is handed to the record adapter; every path that loads
     * page 1 first replaces it with a new list, since listRecords only appends.
     */
    private List<ScanMeterRecordBean.DataBean> records;
    /**
     * Process choices for the picker, with the all-processes entry first; filled by loadProcesses.
     */
    private List<CompanyAccountBean> processList = new ArrayList<>();
    /**
     * Column keys of the print tags currently selected, kept in step by the tag adapter callbacks
     * and sent as the columns parameter.
     */
    private ArrayList<String> columnList = new ArrayList<>();
    private AccountPickerDialog processPicker;
    private RecyclerView footerList;

    private SmartRefreshLayout productRefreshLayout;
    private EditText productSearchEdit;
    /**
     * Product picker page last requested; a failed call steps it back by one.
     */
    private int productPage;
    /**
     * Total product count reported with the last answer; drives the product load-more check.
     */
    private int productTotal;
    private List<OrderByWarehouseBean> productItems = new ArrayList<>();
    private SelectProductAdapter productAdapter;
    private TextView emptyProductView;
    private RecyclerView productRecyclerView;

    /**
     * One observer per call kind; each loader passes the old one to disposeObserver before making
     * a new one, and onDestroy disposes them all.
     */
    private BaseHttpObserver<List<ProcessBean>> processObserver;
    private BaseHttpObserver<ScanMeterRecordBean> recordObserver;
    /**
     * Shared by cancelRecord, editRecord and printBagCode, so starting one of these disposes the
     * observer of any other still pending.
     */
    private BaseHttpObserver<String> actionObserver;
    private BaseHttpObserver<ProductLableBean> labelObserver;
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;
    private BaseHttpObserver<String> printObserver;
    private BaseHttpObserver<List<OrderByWarehouseBean>> productObserver;


    private Dialog cancelDialog;
    private View cancelDialogView;
    private Dialog categoryDialog;
    private View categoryView;
    private Dialog filterDialog;
    private View searchView;

    private Dialog printDialog;
    private View printView;
    private Dialog detailDialog;
    private View detailView;
    private Dialog productDialog;
    private View productView;

    // 筛选弹窗
    private MyEditText numberEdit;
    private MyEditText sizeEdit;
    private MyEditText colorEdit;
    private MyEditText searchEdit;
    private CheckBox displayAllCheckBox;
    private MyEditText barcodeEdit;
    private TextView selectedProductView;

    // 编辑弹窗
    private TextView packingView1;
    private TextView packingView2;
    private TextView packingView3;
    /**
     * Watchers attached by showEditDialog; kept in fields so the next call can remove them before
     * it writes the starting values into the edits.
     */
    private TextWatcher pieceWatcher;
    private TextWatcher quantityWatcher1;
    private TextWatcher quantityWatcher2;

    /**
     * Saves the footer lines to the chosen footer template and, only when that call succeeds,
     * closes the print dialog and opens PrintActivity with a request string that repeats every
     * current list filter. The string travels in the extra "oid" together with type 3.
     */
    private void printRecord(String token, String printFooterId, String footers) {
        BaseHttpObserver.disposeObserver(printObserver);
        printObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int total) {
                printDialog.dismiss();
                // Asks the print for every row loaded so far as one page, e.g. after three pages
                // pageIndex is 3 and the limit is 30.
                int index = pageIndex * 10;
                // The base comes from the system property shoes.api.url when it is set, else from
                // the default given here. Lists are flattened the same way as in loadRecords, e.g.
                // [a, b] becomes a,b. Free-text filters are URL-encoded, while ids and status
                // codes are appended as they are.
                String oid = System.getProperty("shoes.api.url", "http://print.example/shoes/") + "emp/print/printQrCodeScanRecord" +
                        "?cmp=" + companyCode +
                        "&token=" + URLEncoder.encode(token) +
                        "&start=" + URLEncoder.encode(startDate) +
                        "&end=" + URLEncoder.encode(endDate) +
                        "&number=" + URLEncoder.encode(numberEdit.getText().toString()) +
                        "&displayAll=" + displayAll +
                        "&pid=" + productId +
                        "&prid=" + processId +
                        "&eid=" + employeeId +
                        "&color=" + URLEncoder.encode(colorEdit.getText().toString()) +
                        "&size=" + URLEncoder.encode(sizeEdit.getText().toString()) +
                        "&label=" + URLEncoder.encode(labelList.toString().replace("[", "").replace("]", "").replace(" ", "")) +
                        "&category=" + categoryId +
                        "&snumber=" + serialNumber +
                        "&complete=" + completeStatus +
                        "&page=1&limit=" + index +
                        "&template=1" +
                        "&columns=" + columnList.toString().replace("[", "").replace("]", "").replace(" ", "") +
                        "&column=" + sortColumn +
                        "&order=" + sortOrder +
                        "&role=" + roleCode +
                        "&notCompletePrid=" + notCompletePrid +
                        "&cuid=" + customerId +
                        "&showDetail=0";
                Intent intent = new Intent(MeterListActivity2.this, PrintActivity.class);
                intent.putExtra("oid", oid);
                intent.putExtra("type", 3);
                startActivity(intent);
            }

            @Override
            public void complete() {
                MeterListActivity2.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        // The footer lines are saved first; the print screen opens only from next, so a failed
        // save shows a toast and the dialog stays open.
        EmployeeManagerModel.getInstance().setPrintFooter(token, printFooterId, footers, printObserver);
    }

    /**
     * Opened by cancelRecord when the server does not confirm a cancel. The confirm handler is
     * replaced on each call so it acts on the row at the current position, and it sends type "1",
     * while the first request's type came from its caller.
     */
    private void showCancelDialog(final int position) {
        TextView confirmView = cancelDialogView.findViewById(R.id.tv_12);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = "" + recordAdapter.getDataList().get(position).getId();
                cancelRecord(id, "1", position);
            }
        });
        cancelDialog.show();
    }

    /**
     * Requests one page of scan records with the given filters and merges it into the screen. Rows
     * are appended to records, so a caller that wants a fresh list must replace records before
     * asking for page 1. The reply's own total, not the total argument of next, sets totalCount
     * and chooses between the list and the empty view.
     */
    private void listRecords(String token, int page, String limit, String number, String start,
                             String end, String pid, String eid, String prid, String column,
                             String order, String color, String size, String label,
                             String completeStatus, String category, String customerId,
                             String serialNumber, String displayAll, String role,
                             String notCompletePrid, String searchKey) {
        // Stored before the request so load-more and printing see the page in flight; error rolls
        // it back for pages beyond the first.
        pageIndex = page;
        showLoading("");
        BaseHttpObserver.disposeObserver(recordObserver);
        recordObserver = new BaseHttpObserver<ScanMeterRecordBean>() {
            @Override
            public void next(ScanMeterRecordBean scanMeterRecordBean, int total) {
                // With no rows, records is left as it is, but the list is hidden behind the empty
                // view and all sums read zero.
                if (scanMeterRecordBean.getTotal() > 0) {
                    MeterListActivity2.this.totalCount = scanMeterRecordBean.getTotal();
                    for (ScanMeterRecordBean.DataBean data : scanMeterRecordBean.getData()) {
                        MeterListActivity2.this.records.add(data);
                    }
                    MeterListActivity2.this.recordAdapter.setDataList(records);
                    MeterListActivity2.this.recordAdapter.notifyDataSetChanged();
                    MeterListActivity2.this.tv_empty.setVisibility(View.GONE);
                    MeterListActivity2.this.rv_list.setVisibility(View.VISIBLE);

                    // Totals line per unit mode, e.g. with a sum amount of 3 and a sum unit of 36,
                    // mode 0 gives 共3件=36双 and mode 1 gives 共36双; mode 2 adds the parts, so 3, 4
                    // and 40 give 共3件4双=40双 with the default unit words.
                    if (unitType == 0) {
                        MeterListActivity2.this.tv_sum_unit.setText("共" + scanMeterRecordBean.getSumAmount() + MeterListActivity2.this.pieceUnit + "=" + scanMeterRecordBean.getSumUnit() + MeterListActivity2.this.pairUnit);
                    } else if (unitType == 1) {
                        MeterListActivity2.this.tv_sum_unit.setText("共" + scanMeterRecordBean.getSumUnit() + MeterListActivity2.this.pairUnit);
                    } else if (unitType == 2) {
                        MeterListActivity2.this.tv_sum_unit.setText("共" + scanMeterRecordBean.getSumAmount() + MeterListActivity2.this.pieceUnit + scanMeterRecordBean.getSumParts() + MeterListActivity2.this.pairUnit + "=" + scanMeterRecordBean.getSumUnit() + MeterListActivity2.this.pairUnit);
                    }

                    // The summed price must be a numeric string: it is parsed as a float, rounded
                    // and formatted before passing through formatSignedAmount.
                    String price = CommonUtils.formatPrice(CommonUtils.round(Float.parseFloat(scanMeterRecordBean.getSumPrice())));
                    MeterListActivity2.this.tv_sum_price.setText("合计：￥" + CommonUtils.formatSignedAmount(price));
                } else {
                    MeterListActivity2.this.totalCount = 0;
                    MeterListActivity2.this.tv_empty.setVisibility(View.VISIBLE);
                    MeterListActivity2.this.rv_list.setVisibility(View.GONE);

                    if (unitType == 0) {
                        MeterListActivity2.this.tv_sum_unit.setText("共0" + MeterListActivity2.this.pieceUnit + "=" + scanMeterRecordBean.getSumUnit() + MeterListActivity2.this.pairUnit);
                    } else if (unitType == 1) {
                        MeterListActivity2.this.tv_sum_unit.setText("共0" + MeterListActivity2.this.pairUnit);
                    } else if (unitType == 2) {
                        MeterListActivity2.this.tv_sum_unit.setText("共" + 0 + MeterListActivity2.this.pieceUnit + 0 + MeterListActivity2.this.pairUnit + "=" + 0 + MeterListActivity2.this.pairUnit);
                    }

                    MeterListActivity2.this.tv_sum_price.setText("合计：￥0.00");
                }
            }

            @Override
            public void complete() {
                MeterListActivity2.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // A failed page 1 keeps pageIndex at 1; later pages go back one so the next
                // load-more retries the same page.
                if (page > 1) {
                    pageIndex = page - 1;
                }
                ToastUtils.show(e.toString());
            }
        };
        // pageIndex is sent as the page number; it equals the page argument stored above.
        MeterManagerModel.getInstance().listProcessScanRecord(token, pageIndex + "", limit, number, start, end, pid, eid, prid, column, order, color, size, label, completeStatus, category, customerId, serialNumber, displayAll, role, notCompletePrid, searchKey, recordObserver);
    }

    /**
     * Builds a list request from the current filter fields and text boxes with a page size of 10,
     * which matches the load-more and print arithmetic. It reads the search dialog's edits, so
     * initSearchDialog must have run first.
     */
    private void loadRecords(int page) {
        // The barcode text is copied into serialNumber on every load, so printRecord later uses
        // the barcode from the last load rather than the box's current text.
        serialNumber = barcodeEdit.getText().toString();
        // labelList is sent as its toString with brackets and spaces removed, e.g. [red, new]
        // becomes red,new.
        listRecords(token, page, "10", numberEdit.getText().toString(), startDate, endDate, productId, employeeId, processId, sortColumn, sortOrder, colorEdit.getText().toString(), sizeEdit.getText().toString(), labelList.toString().replace("[", "").replace("]", "").replace(" ", ""), completeStatus, categoryId, customerId, serialNumber, displayAll, roleCode, notCompletePrid, searchEdit.getText().toString());
    }

    /**
     * Fetches the general product settings and uses only their label list to fill the horizontal
     * label strip; the strip's container lv1 is shown only when there is at least one label.
     */
    private void loadLabels(String token, String cmpCode) {
        BaseHttpObserver.disposeObserver(labelObserver);
        labelObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean productLableBean, int total) {
                if (productLableBean.getLabel().size() > 0) {
                    MeterListActivity2.this.productLable = productLableBean;
                    MeterListActivity2.this.labelAdapter.setLabels(productLable.getLabel());
                    MeterListActivity2.this.labelAdapter.notifyDataSetChanged();
                    MeterListActivity2.this.lv1.setVisibility(View.VISIBLE);
                } else {
                    MeterListActivity2.this.lv1.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ProductManagerModel.getInstance().getGeneralSetting(token, cmpCode, labelObserver);
    }

    private void loadPrintFooter(String token) {
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> headInfoBeans, int total) {
                if (headInfoBeans.size() > 0) {
                    // Only the first template is used: its id goes to printFooterId and its footer
                    // lines fill the editable list in the print dialog.
                    printFooterId = "" + headInfoBeans.get(0).getId();
                    footerAdapter.setItems(headInfoBeans.get(0).getFooters());
                    footerAdapter.notifyDataSetChanged();
                } else {
                    // With no template on record the id falls back to "1" and the footer list
                    // stays as it is.
                    printFooterId = "1";
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getPrintFooter(token, footerObserver);
    }

    /**
     * Loads the top-level category tree into the category drawer; children are inserted later,
     * when a parent is tapped.
     */
    private void loadCategories(String token, String cmpCode) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> childrenBeans, int total) {
                categoryAdapter.setItems(childrenBeans);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ProductManagerModel.getInstance().getProdClassify(token, cmpCode, categoryObserver);
    }

    /**
     * Builds the process picker over processList. A choice sets processId and processName, updates
     * the header label and reloads from page 1 with a new records list.
     */
    private void showProcessPicker() {
        processPicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean data) {
                MeterListActivity2.this.processName = data.getName();
                MeterListActivity2.this.processId = data.getId();
                MeterListActivity2.this.tv_process.setText(MeterListActivity2.this.processName);

                MeterListActivity2.this.records = new ArrayList<>();
                MeterListActivity2.this.loadRecords(1);
            }
        }, processList);
        processPicker.setCancelable(true);
        processPicker.setScrollLoopEnabled(false);
        processPicker.setAnimationEnabled(true);
    }

    /**
     * Loads the process list for roles 1 and 2. When at least one process comes back, an
     * all-processes entry goes first, each process follows with its id as a string, the first
     * entry becomes the current choice and the picker is built; otherwise a toast reports that
     * there are no processes and no picker is built.
     */
    public void loadProcesses(String token, String type, String keyword, String deptId, String status) {
        BaseHttpObserver.disposeObserver(processObserver);
        processObserver = new BaseHttpObserver<List<ProcessBean>>() {
            @Override
            public void next(List<ProcessBean> processBeans, int total) {
                if (processBeans.size() > 0) {
                    // Its id is empty, so choosing it sends an empty process id, the same value
                    // processId starts with.
                    CompanyAccountBean allProcesses = new CompanyAccountBean();
                    allProcesses.setId("");
                    allProcesses.setName("全部工序");
                    MeterListActivity2.this.processList.add(allProcesses);

                    for (ProcessBean processBean : processBeans) {
                        CompanyAccountBean cab = new CompanyAccountBean();
                        cab.setId("" + processBean.getId());
                        cab.setName(processBean.getName());
                        MeterListActivity2.this.processList.add(cab);
                    }
                    MeterListActivity2.this.processId = MeterListActivity2.this.processList.get(0).getId();
                    MeterListActivity2.this.processName = MeterListActivity2.this.processList.get(0).getName();
                    // The picker is created only here, together with a non-empty processList;
                    // tv_process checks that list before calling selectProcess, which uses the
                    // picker.
                    MeterListActivity2.this.showProcessPicker();
                } else {
                    ToastUtils.show("暂无工序！");
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        MeterManagerModel.getInstance().listProcess(token, type, keyword, deptId, status, processObserver);
    }

    /**
     * Asks the server to cancel a scan record. An answer of "1" or "2" counts as done: both the
     * cancel dialog and the adapter's dialog close and the list reloads from page 1. Any other
     * answer opens the confirm dialog for the same position, whose button calls this method again
     * with type "1".
     */
    public void cancelRecord(String recordId, String type, int position) {
        showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int total) {
                if (s.equals("1") || s.equals("2")) {
                    MeterListActivity2.this.cancelDialog.dismiss();
                    MeterListActivity2.this.recordAdapter.dismissDialog();
                    ToastUtils.show("取消成功！");
                    MeterListActivity2.this.records = new ArrayList<>();
                    MeterListActivity2.this.loadRecords(1);
                } else {
                    showCancelDialog(position);
                }
            }

            @Override
            public void complete() {
                MeterListActivity2.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        MeterManagerModel.getInstance().cancelQrCodeScanRecord(token, recordId, type, actionObserver);
    }

    /**
     * Saves edited prices and amount for one record; on success the list reloads from page 1 with
     * a new records list and the detail dialog closes. On failure only a toast appears, and the
     * dialog stays open with the entered values.
     */
    public void editRecord(String token, String recordId, String price1, String price2, String amount, String pid, String spid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int total) {
                ToastUtils.show("编辑成功！");
                MeterListActivity2.this.records = new ArrayList<>();
                MeterListActivity2.this.loadRecords(1);
                MeterListActivity2.this.detailDialog.dismiss();
            }

            @Override
            public void complete() {
                MeterListActivity2.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        MeterManagerModel.getInstance().editQrCodeScanRecord(token, recordId, price1, price2, amount, pid, spid, actionObserver);
    }

    /**
     * Stores the requested page before the call, as the product load-more check counts from it;
     * a failed call puts it back.
     * Callers reset productItems before page 1.
     */
    public void loadProducts(String token, String cmp, int pageIndex, String limit, String searchKey, String fastType) {
        this.productPage = pageIndex;
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<List<OrderByWarehouseBean>>() {
            @Override
            public void next(List<OrderByWarehouseBean> orderByWarehouseBeans, int total) {
                // An empty page shows the empty view but leaves productItems and the adapter as
                // they were; the total is stored either way.
                if (orderByWarehouseBeans.size() > 0) {
                    MeterListActivity2.this.productTotal = total;
                    for (OrderByWarehouseBean orderByWarehouseBean : orderByWarehouseBeans) {
                        MeterListActivity2.this.productItems.add(orderByWarehouseBean);
                        // The adapter gets the same productItems list on each loop pass, so after
                        // the loop it holds every row loaded since the last reset.
                        MeterListActivity2.this.productAdapter.setProductList(productItems);
                        MeterListActivity2.this.productAdapter.notifyDataSetChanged();
                    }
                    MeterListActivity2.this.productRecyclerView.setVisibility(View.VISIBLE);
                    MeterListActivity2.this.emptyProductView.setVisibility(View.GONE);
                } else {
                    MeterListActivity2.this.productTotal = total;
                    MeterListActivity2.this.productRecyclerView.setVisibility(View.GONE);
                    MeterListActivity2.this.emptyProductView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                MeterListActivity2.this.productPage = pageIndex - 1;
                ToastUtils.show(e.toString());
            }
        };
        // The page number is sent as a string; every caller here passes fastType "4", and an empty
        // string follows it.
        OrderManagerModel.getInstance().listProductW(token, cmp, "" + pageIndex, limit, searchKey, fastType, "", productObserver);
    }

    /**
     * Wires pull-to-refresh and load-more on the record list. Pull-down starts a fresh page-1
     * load; load-more asks for the next page only while one remains.
     */
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                MeterListActivity2.this.records = new ArrayList<>();
                loadRecords(1);
                // The pull spinner stops at once instead of on the reply; the loading indicator
                // shown by listRecords covers the wait.
                refreshController.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // Page count is totalCount divided by 10, rounded up: 23 records give 2 pages plus
                // a remainder of 3, so 3 pages. With pageIndex at 3 the next page would be 4, so a
                // toast says there is no more; with totalCount 0 there are 0 pages and load-more
                // never requests.
                int totalPageSize = totalCount / 10;
                int remainder = totalCount % 10;
                totalPageSize = remainder > 0 ? totalPageSize + 1 : totalPageSize;
                if (pageIndex + 1 > totalPageSize) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadRecords(pageIndex + 1);
                }
                refreshController.finishLoadMore();
            }
        });
    }

    private void initRecordList() {
        recordAdapter = new ScanMeterRecordListAdapter(this);
        recordAdapter.setMeterListActivity2(this);

        // Adapter options follow local permission entries: a found meterListDelete entry turns on
        // the edit option and a found meterListEdit entry turns on the print option.
        if (LocalPermissionBeanStore.getInstance().findByName("meterListDelete") != null) {
            recordAdapter.setShowEdit(true);
        } else {
            recordAdapter.setShowEdit(false);
        }

        if (LocalPermissionBeanStore.getInstance().findByName("meterListEdit") != null) {
            recordAdapter.setShowPrint(true);
        } else {
            recordAdapter.setShowPrint(false);
        }

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(recordAdapter);
    }

    /**
     * Sets up the label strip as a horizontal list whose adapter holds a reference to this
     * activity.
     */
    private void initLabelList() {
        labelAdapter = new LableListAdapter(this);
        labelAdapter.setMeterListActivity2(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(layoutManager);
        rv_fast_text_list.setAdapter(labelAdapter);
    }

    /**
     * Builds the range calendar, limited from a fixed first day up to today, with time selection
     * turned off.
     */
    private void initDatePicker() {
        String today = DateUtils.getToday("-", "-", "");
        dateDialog = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String dateFrom, String dateTo) {
                // The time suffixes make the range cover whole days, from the first second of the
                // first day to the last second of the last.
                MeterListActivity2.this.startDate = dateFrom + " 00:00:00";
                MeterListActivity2.this.endDate = dateTo + " 23:59:59";
                // An empty start clears both ends and restores the placeholder, so empty dates are
                // sent.
                if (CommonUtils.isEmpty(dateFrom)) {
                    MeterListActivity2.this.startDate = "";
                    MeterListActivity2.this.endDate = "";
                    MeterListActivity2.this.tv_date.setText("请选择日期");
                } else {
                    MeterListActivity2.this.tv_date.setText(dateFrom + "至" + dateTo);
                }
                MeterListActivity2.this.records = new ArrayList<>();
                loadRecords(1);
            }
        }, "2020-01-01", today, "开始时间", "结束时间");
        dateDialog.setDialogCancelable(true);
        dateDialog.setShowTime(false);
        dateDialog.setScrollLoop(true);
    }

    /**
     * Builds the sort dropdown from two parallel lists, labels and column keys. They must keep the
     * same order and length, since a tapped position indexes both.
     */
    private void initSortPopup() {
        final List<String> list = new ArrayList<>();
        list.add("按日期");
        list.add("按计件码");
        list.add("按工序");
        // Roles 1 and 2 get an operator option at index 3 in both lists, so tapping the fourth row
        // sends enumber for role 1 but pnumber for role 3.
        if (role == 1 || role == 2) list.add("按操作员");
        list.add("按商品");
        list.add("按颜色/尺码");
        list.add("按数量");
        list.add("按价格");
        final List<String> values = new ArrayList<>();
        values.add("date");
        values.add("number");
        values.add("processName");
        if (role == 1 || role == 2) values.add("enumber");
        values.add("pnumber");
        values.add("color");
        values.add("amount");
        values.add("price1");

        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(list);
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popup_sort_list, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.trans25));
        sortPopup = new PopupWindow(contentView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.sort_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setListener(new SortListAdapter.SortItemListener() {
            @Override
            public void onItemClick(View view) {
                // A row that is being removed or not yet laid out reports NO_POSITION (-1), which
                // is ignored.
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) return;
                MeterListActivity2.this.sortAdapter.setSelectedIndex(position);
                MeterListActivity2.this.sortAdapter.notifyDataSetChanged();
                MeterListActivity2.this.tv_sort.setText(MeterListActivity2.this.sortAdapter.getItems().get(position));
                // The key at the tapped position becomes sortColumn while the header shows the
                // matching label.
                MeterListActivity2.this.sortColumn = values.get(position);
                MeterListActivity2.this.sortPopup.dismiss();

                MeterListActivity2.this.records = new ArrayList<>();
                loadRecords(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity, undoing the dimming applied when the popup opened.
                MeterListActivity2.this.setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Builds the completion-status dropdown on the same layout and adapter type as the sort popup,
     * with its own parallel label and value lists.
     */
    private void initPayedPopup() {
        final List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("未完成");
        list.add("已完成");
        final List<String> values = new ArrayList<>();
        values.add("");
        values.add("0");
        values.add("1");

        payedAdapter = new SortListAdapter(this);
        payedAdapter.setItems(list);
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popup_sort_list, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.trans25));
        payedPopup = new PopupWindow(contentView);
        payedPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        payedPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        payedPopup.setFocusable(true);
        final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.sort_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(payedAdapter);
        payedAdapter.setListener(new SortListAdapter.SortItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) return;
                MeterListActivity2.this.payedAdapter.setSelectedIndex(position);
                MeterListActivity2.this.payedAdapter.notifyDataSetChanged();
                // Choosing all clears the filter value and puts the header back to its default
                // title; other choices show their own label.
                if (position == 0) {
                    MeterListActivity2.this.tv_payed.setText("完成状态");
                } else {
                    MeterListActivity2.this.tv_payed.setText(MeterListActivity2.this.payedAdapter.getItems().get(position));
                }
                MeterListActivity2.this.completeStatus = values.get(position);
                MeterListActivity2.this.payedPopup.dismiss();

                MeterListActivity2.this.records = new ArrayList<>();
                loadRecords(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        payedPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MeterListActivity2.this.setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Builds the centred confirm dialog used when a cancel needs confirmation; its confirm button
     * is wired by showCancelDialog each time it opens.
     */
    private void initCancelDialog() {
        cancelDialogView = View.inflate(this, R.layout.dialog_content, null);
        cancelDialog = new Dialog(this, R.style.MyDialog);
        cancelDialog.setContentView(cancelDialogView);
        ViewGroup.LayoutParams layoutParams = cancelDialogView.getLayoutParams();
        // The width is the screen width less a fixed 196 pixels, e.g. 1080 becomes 884.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        cancelDialogView.setLayoutParams(layoutParams);
        cancelDialog.getWindow().setGravity(Gravity.CENTER);
        cancelDialog.getWindow().setWindowAnimations(R.style.dialog_animator);
        cancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tipView = cancelDialogView.findViewById(R.id.content);
        tipView.setText("当前记录存在后续扫码记录,若要取消当前记录必须取消后续记录,是否确认取消？");
        TextView backView = cancelDialogView.findViewById(R.id.tv_11);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backing out also closes the adapter's dialog, and no cancel is sent.
                recordAdapter.dismissDialog();
                cancelDialog.dismiss();
            }
        });

    }

    /**
     * Builds the right-hand category drawer. Tapping a category selects it as the filter and
     * reloads; a category with children also opens or closes its branch in place.
     */
    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(this, R.layout.dialog_content_right, null);
        categoryDialog = new Dialog(this, R.style.MyDialog1);
        categoryDialog.setContentView(categoryView);
        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        // The drawer takes two thirds of the screen width, the width minus a third of it, e.g.
        // 1080 - 360 = 720.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        categoryDialog.getWindow().setLayout(layoutParams.width, ViewGroup.LayoutParams.MATCH_PARENT);
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.right_dialog_animator);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView iv_close = categoryView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
        TextView tv_cancel = categoryView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the category filter, restores the header title, clears the highlight with
                // -1 and reloads.
                MeterListActivity2.this.categoryId = "";
                MeterListActivity2.this.typeLabel = "分类";
                MeterListActivity2.this.tv_type.setText(MeterListActivity2.this.typeLabel);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                MeterListActivity2.this.records = new ArrayList<>();
                MeterListActivity2.this.loadRecords(1);
                categoryDialog.dismiss();
            }
        });
        final RecyclerView rv_list = categoryView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(categoryAdapter);
        categoryAdapter.setListener(new CategoryAdapter.CategoryItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (MeterListActivity2.this.categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean parent = MeterListActivity2.this.categoryAdapter.getItems().get(position);
                    if (!parent.isOpen()) {
                        // Opening inserts the direct children just below the parent; closing
                        // removes every shown descendant, whose count collapseChildren returns.
                        MeterListActivity2.this.categoryAdapter.addItems(parent.getChildren(), position + 1);
                        parent.setOpen(true);
                    } else if (parent.isOpen()) {
                        MeterListActivity2.this.categoryAdapter.removeItems(position + 1, collapseChildren(parent, true));
                    }
                    // 点击分类
                    MeterListActivity2.this.categoryId = "" + parent.getId();
                    MeterListActivity2.this.typeLabel = parent.getLabel();
                    MeterListActivity2.this.tv_type.setText(MeterListActivity2.this.typeLabel);
                    MeterListActivity2.this.categoryAdapter.setSelectedId(parent.getId());
                    MeterListActivity2.this.categoryAdapter.notifyDataSetChanged();

                    MeterListActivity2.this.records = new ArrayList<>();
                    MeterListActivity2.this.loadRecords(1);
                } else {
                    // 点击分类
                    MeterListActivity2.this.categoryId = "" + MeterListActivity2.this.categoryAdapter.getItems().get(position).getId();
                    MeterListActivity2.this.typeLabel = MeterListActivity2.this.categoryAdapter.getItems().get(position).getLabel();
                    MeterListActivity2.this.tv_type.setText(MeterListActivity2.this.typeLabel);
                    MeterListActivity2.this.categoryAdapter.setSelectedId(MeterListActivity2.this.categoryAdapter.getItems().get(position).getId());
                    MeterListActivity2.this.categoryAdapter.notifyDataSetChanged();

                    MeterListActivity2.this.records = new ArrayList<>();
                    MeterListActivity2.this.loadRecords(1);
                }
            }
        });
    }

    // 递归收起子分类，返回从列表中移除的条目数
    private int collapseChildren(ChildrenBean parent, boolean isTop) {
        int removeCount = 0;
        if (parent.getChildren().size() > 0) {
            List<ChildrenBean> children = parent.getChildren();
            // Adds every shown descendant to the count, e.g. a parent with 2 children, one of which
            // is open with 3 children of its own, returns 5.
            removeCount += children.size();
            // Children are removed from the adapter's list by equality before recursing, and each
            // open child is closed so it starts closed when its parent opens again.
            MeterListActivity2.this.categoryAdapter.getItems().removeAll(children);
            for (ChildrenBean mom : children) {
                if (mom.isOpen()) {
                    mom.setOpen(false);
                    removeCount += collapseChildren(mom, false);
                }
            }
        }
        // Only the top call closes the parent itself; nested calls have already closed their node
        // before recursing.
        if (isTop) {
            parent.setOpen(false);
        }
        return removeCount;
    }

    /**
     * Builds the bottom print dialog: an editable list of footer lines and a tag grid of printable
     * columns read from a bundled JSON file. The confirm button stores the tag selection, then
     * passes the footer lines to printRecord.
     */
    private void initPrintDialog() {
        printView = View.inflate(this, R.layout.dialog_print_dialog, null);
        printDialog = new Dialog(this, R.style.MyDialog);
        printDialog.setContentView(printView);

        // The download button and the print count box of this layout are hidden here.
        TextView tv_download = printDialog.findViewById(R.id.tv_download);
        tv_download.setVisibility(View.GONE);
        EditText et_printCount = printDialog.findViewById(R.id.et_printCount);
        et_printCount.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = printView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Full width and two thirds of the screen height, e.g. a height of 1920 gives 1280.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        printView.setLayoutParams(layoutParams);
        printDialog.getWindow().setGravity(Gravity.BOTTOM);
        printDialog.getWindow().setWindowAnimations(R.style.dialog_animator);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        footerAdapter = new PrintFooterAdapter(this);
        footerList = printDialog.findViewById(R.id.rv_list);
        footerList.setLayoutManager(new LinearLayoutManager(this));
        footerList.setAdapter(footerAdapter);
        footerList.setNestedScrollingEnabled(false);

        TextView addView = printDialog.findViewById(R.id.add);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a blank footer line that the user then fills in through the adapter.
                MeterListActivity2.this.footerAdapter.getItems().add("");
                MeterListActivity2.this.footerAdapter.notifyDataSetChanged();
            }
        });

        // Each entry supplies a display name and a column key; if the file cannot be read the text
        // is "[]", so no tags appear.
        final String json = readColumnJson();
        final List<LableBean> labels = new Gson().fromJson(json, new TypeToken<List<LableBean>>() {
        }.getType());
        final LayoutInflater inflater = LayoutInflater.from(this);

        printFlowLayout = printDialog.findViewById(R.id.flow_layout);
        TagAdapter tagAdapter = new TagAdapter(labels) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_flow, printFlowLayout, false);
                tv.setText(((LableBean) o).getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Selection changes are mirrored into columnList by column key; unselecting
                // removes the first matching key.
                MeterListActivity2.this.columnList.add(labels.get(position).getColumn());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                MeterListActivity2.this.columnList.remove(labels.get(position).getColumn());
            }
        };
        printFlowLayout.setAdapter(tagAdapter);

        // The saved selection is the toString of a set of tag positions, e.g. [0, 1, 4] becomes
        // 0,1,4 and then the positions 0, 1 and 4.
        String tempIds = SpUtils.getInstance(this).getString("meterlist_print", "");
        tempIds = tempIds.replace("[", "").replace("]", "").replace(" ", "");
        if (CommonUtils.isEmpty(tempIds)) {
            // With nothing saved, a fixed default set of positions is preselected.
            tagAdapter.setSelectedList(0, 1, 2, 4, 5, 7, 8, 9, 10);
        } else {
            String[] ids = tempIds.split(",");
            Set<Integer> selectedList = new HashSet<>();
            for (String id : ids) {
                selectedList.add(Integer.parseInt(id));
            }
            tagAdapter.setSelectedList(selectedList);
        }

        TextView confirmView = printDialog.findViewById(R.id.tv_12);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is saved before printing, so it is restored next time even if the
                // print call fails.
                SpUtils.getInstance(MeterListActivity2.this).putString("meterlist_print", MeterListActivity2.this.printFlowLayout.getSelectedList().toString());
                // 打印
                JSONArray jsonArray = new JSONArray();
                // Footer lines go out as a JSON array of strings, e.g. two lines a and b become
                // ["a","b"].
                for (int i = 0; i < MeterListActivity2.this.footerAdapter.getItems().size(); i++) {
                    jsonArray.put(MeterListActivity2.this.footerAdapter.getItems().get(i));
                }
                System.out.println(jsonArray.toString());
                printRecord(MeterListActivity2.this.token, printFooterId, jsonArray.toString());
            }
        });
        TextView closeView = printDialog.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printDialog.dismiss();
            }
        });
    }

    /**
     * Builds the bottom edit dialog that showEditDialog fills for each record; the three packing
     * labels are kept in fields so showEditDialog can set them directly.
     */
    private void initDetailDialog() {
        detailView = View.inflate(this, R.layout.dialog_meter_detail, null);
        detailDialog = new Dialog(this, R.style.MyDialog);
        detailDialog.setContentView(detailView);
        ViewGroup.LayoutParams layoutParams = detailView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        detailView.setLayoutParams(layoutParams);
        detailDialog.getWindow().setGravity(Gravity.BOTTOM);
        detailDialog.getWindow().setWindowAnimations(R.style.dialog_animator);
        detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView closeView = detailView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeterListActivity2.this.detailDialog.dismiss();
            }
        });

        packingView1 = detailView.findViewById(R.id.tv_packing1);
        packingView2 = detailView.findViewById(R.id.tv_packing2);
        packingView3 = detailView.findViewById(R.id.tv_packing3);
    }

    /**
     * Builds the right-hand filter panel with number, colour, size, keyword and barcode boxes, the
     * display-all box and the product chooser. Each text box reloads from page 1 on its editor
     * action.
     */
    private void initSearchDialog() {
        searchView = View.inflate(this, R.layout.dialog_meterlist_select, null);
        filterDialog = new Dialog(this, R.style.MyDialog1);
        filterDialog.setContentView(searchView);
        ViewGroup.LayoutParams layoutParams = searchView.getLayoutParams();
        // Two thirds of the screen width at full screen height, docked on the right.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        searchView.setLayoutParams(layoutParams);
        filterDialog.getWindow().setGravity(Gravity.END);
        filterDialog.getWindow().setWindowAnimations(R.style.right_dialog_animator);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        numberEdit = searchView.findViewById(R.id.edit1);
        numberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                MeterListActivity2.this.records = new ArrayList<>();
                loadRecords(1);
                // Returning false lets the default editor action run after the reload has started.
                return false;
            }
        });
        colorEdit = searchView.findViewById(R.id.edit2);
        colorEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                MeterListActivity2.this.records = new ArrayList<>();
                loadRecords(1);
                return false;
            }
        });
        sizeEdit = searchView.findViewById(R.id.edit3);
        sizeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                MeterListActivity2.this.records = new ArrayList<>();
                loadRecords(1);
                return false;
            }
        });
        searchEdit = searchView.findViewById(R.id.edit_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                MeterListActivity2.this.records = new ArrayList<>();
                loadRecords(1);
                return false;
            }
        });

        displayAllCheckBox = searchView.findViewById(R.id.checkbox2);
        TextView tv_line1 = searchView.findViewById(R.id.tv_line1);
        barcodeEdit = searchView.findViewById(R.id.barcode);
        // The display-all box, its divider and the barcode box appear only for roles 1 and 2; for
        // other roles the hidden barcode box stays empty, so serialNumber is sent empty.
        if (role == 1 || role == 2) {
            displayAllCheckBox.setVisibility(View.VISIBLE);
            tv_line1.setVisibility(View.VISIBLE);
            barcodeEdit.setVisibility(View.VISIBLE);
        } else {
            displayAllCheckBox.setVisibility(View.GONE);
            tv_line1.setVisibility(View.GONE);
            barcodeEdit.setVisibility(View.GONE);
        }
        barcodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                MeterListActivity2.this.records = new ArrayList<>();
                loadRecords(1);
                return false;
            }
        });
        // Toggling sends "1" or "0" and reloads at once.
        displayAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MeterListActivity2.this.displayAll = isChecked ? "1" : "0";
                MeterListActivity2.this.records = new ArrayList<>();
                loadRecords(1);
            }
        });

        selectedProductView = searchView.findViewById(R.id.product);
        // The product dialog is built here, before its opening handler is set, and building it
        // also starts its first product load.
        initProductDialog();
        selectedProductView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDialog.show();
            }
        });
        TextView tv_clear = searchView.findViewById(R.id.tv_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the product filter and its label; the list is not reloaded until the
                // next search.
                productId = "";
                selectedProductView.setText("");
            }
        });
        TextView tv_reset = searchView.findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the text boxes and the product choice and reloads; dates, category,
                // process, labels, sort, status and display-all keep their values.
                numberEdit.setText("");
                colorEdit.setText("");
                sizeEdit.setText("");
                barcodeEdit.setText("");
                searchEdit.setText("");
                selectedProductView.setText("");
                productId = "";
                MeterListActivity2.this.records = new ArrayList<>();
                loadRecords(1);
            }
        });
        TextView tv_search = searchView.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads with the panel's current values and closes the panel.
                MeterListActivity2.this.records = new ArrayList<>();
                loadRecords(1);
                MeterListActivity2.this.filterDialog.dismiss();
            }
        });
    }

    /**
     * Builds the product chooser with search, pull-to-refresh and paging over productItems,
     * productPage and productTotal. Tapping a product sets productId, shows its name in the filter
     * panel, reloads the records and closes the chooser.
     */
    private void initProductDialog() {
        productView = View.inflate(this, R.layout.dialog_select_product, null);
        productDialog = new Dialog(this, R.style.MyDialog);
        productDialog.setContentView(productView);
        ViewGroup.LayoutParams layoutParams = productView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        productView.setLayoutParams(layoutParams);
        productDialog.getWindow().setGravity(Gravity.BOTTOM);
        productDialog.getWindow().setWindowAnimations(R.style.dialog_animator);
        productDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        productSearchEdit = productView.findViewById(R.id.et_keyword);
        productSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A new search replaces productItems before asking for page 1, as loadProducts
                // only appends.
                MeterListActivity2.this.productItems = new ArrayList<>();
                loadProducts(MeterListActivity2.this.token, MeterListActivity2.this.companyCode, 1, "10", MeterListActivity2.this.productSearchEdit.getText().toString(), "4");
                return false;
            }
        });
        productRefreshLayout = productView.findViewById(R.id.refreshLayout);
        productRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        productRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        productRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                MeterListActivity2.this.productItems = new ArrayList<>();
                loadProducts(MeterListActivity2.this.token, MeterListActivity2.this.companyCode, 1, "10", MeterListActivity2.this.productSearchEdit.getText().toString(), "4");
                refreshController.finishRefresh();
            }
        });
        productRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // Same rounded-up page count as the record list: 41 products give 5 pages, so
                // load-more stops after page 5.
                int totalPageSize = MeterListActivity2.this.productTotal / 10;
                int remainder = MeterListActivity2.this.productTotal % 10;
                totalPageSize = remainder > 0 ? totalPageSize + 1 : totalPageSize;
                if (MeterListActivity2.this.productPage + 1 > totalPageSize) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadProducts(MeterListActivity2.this.token, MeterListActivity2.this.companyCode, MeterListActivity2.this.productPage + 1, "10", MeterListActivity2.this.productSearchEdit.getText().toString(), "4");
                }
                refreshController.finishLoadMore();
            }
        });
        emptyProductView = productView.findViewById(R.id.tv_empty);
        productRecyclerView = productView.findViewById(R.id.rv_list);
        productAdapter = new SelectProductAdapter(this);
        productAdapter.setMeterListActivity2(this);
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productRecyclerView.setAdapter(productAdapter);
        productAdapter.setItemListener(new SelectProductAdapter.SelectProductItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = MeterListActivity2.this.productRecyclerView.getChildAdapterPosition(view);
                if (position < 0) return;
                // productId is the id from the adapter's list at the tapped position, stored as a
                // string.
                MeterListActivity2.this.productId = "" + MeterListActivity2.this.productAdapter.getProductList().get(position).getId();
                MeterListActivity2.this.selectedProductView.setText(MeterListActivity2.this.productAdapter.getProductList().get(position).getName());
                MeterListActivity2.this.records = new ArrayList<>();
                loadRecords(1);
                MeterListActivity2.this.productDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // The first page is requested as soon as the dialog is built, with the search box still
        // empty.
        productItems = new ArrayList<>();
        loadProducts(token, companyCode, 1, "10", productSearchEdit.getText().toString(), "4");
    }

    /**
     * Reads session settings, sets the starting date range, builds every view helper and then
     * starts the first loads. The order matters: the footer, label and category loads feed
     * adapters created by initPrintDialog, initLabelList and initCategoryDialog, and loadRecords
     * reads the edits created by initSearchDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_list_8);
        ButterKnife.bind(this);

        // Company code, token, role, unit mode and the two unit words come from preferences; the
        // unit words default to 件 and 双.
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        role = SpUtils.getInstance(this).getInt("shoes_role", 0);
        unitType = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");

        // isDate picks the starting range: "2", the default, runs from the first of this month to
        // today, "1" covers today only and "0" sets no range; any other value leaves both dates
        // empty and the label unchanged.
        String isDate = SpUtils.getInstance(this).getString("isDate", "2");
        if (isDate.equals("2")) {
            String dateFrom = DateUtils.getYear() + "-" + DateUtils.getMonth() + "-01";
            String dateTo = DateUtils.getToday("-", "-", "");
            startDate = dateFrom + " 00:00:00";
            endDate = dateTo + " 23:59:59";
            tv_date.setText(dateFrom + "至" + dateTo);
        } else if (isDate.equals("1")) {
            String dateFrom = DateUtils.getToday("-", "-", "");
            String dateTo = DateUtils.getToday("-", "-", "");
            startDate = dateFrom + " 00:00:00";
            endDate = dateTo + " 23:59:59";
            tv_date.setText(dateFrom + "至" + dateTo);
        } else if (isDate.equals("0")) {
            startDate = "";
            endDate = "";
            tv_date.setText("");
        }

        initRefresh();
        initRecordList();
        initDatePicker();
        initCancelDialog();
        initLabelList();
        initCategoryDialog();
        initPayedPopup();
        initPrintDialog();
        initDetailDialog();
        initSortPopup();
        initSearchDialog();
        loadPrintFooter(token);
        loadLabels(token, companyCode);
        loadCategories(token, companyCode);
        // The process filter and its load exist only for roles 1 and 2.
        if (role == 1 || role == 2) {
            tv_process.setVisibility(View.VISIBLE);
            loadProcesses(token, "", "", "", "");
        } else {
            tv_process.setVisibility(View.GONE);
        }
        // The scan-search entry shows only when the meterScanSearch permission entry exists.
        if (LocalPermissionBeanStore.getInstance().findByName("meterScanSearch") != null) {
            tv_scan_search.setVisibility(View.VISIBLE);
        } else {
            tv_scan_search.setVisibility(View.GONE);
        }
        // records must exist before the first load, since listRecords appends to it.
        records = new ArrayList<>();
        loadRecords(1);
    }

    /**
     * Flips the sort direction between asc and desc, swaps the icon and reloads; the first tap
     * turns the default desc into asc.
     */
    @OnClick(R.id.iv_order)
    public void order() {
        if (sortOrder.equals("asc")) {
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.sort_decrease));
        } else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.sort_increase));
        }
        records = new ArrayList<>();
        loadRecords(1);
    }

    /**
     * Clears every chosen label, tells the label adapter to reset its checks and reloads.
     */
    @OnClick(R.id.ic_down)
    public void ic_down() {
        labelList = new ArrayList<>();
        labelAdapter.setResetChecked(true);
        labelAdapter.notifyDataSetChanged();
        records = new ArrayList<>();
        loadRecords(1);
    }

    /**
     * Opens the calendar on the current range, or on today when no range is set. The date part is
     * the text before the first space, which holds because both dates carry a time suffix whenever
     * they are set.
     */
    @OnClick(R.id.tv_date)
    public void date() {
        String current = DateUtils.getToday("-", "-", "-");
        if (!CommonUtils.isEmpty(startDate)) {
            current = startDate.substring(0, startDate.indexOf(" "));
        }
        dateDialog.showWithRange(CommonUtils.isEmpty(startDate) ? DateUtils.getToday("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")), CommonUtils.isEmpty(endDate) ? DateUtils.getToday("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")), current, 0);
    }

    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    @OnClick(R.id.tv_process)
    public void tv_process() {
        // processList is non-empty only once loadProcesses has built the picker, so this check
        // keeps selectProcess from being reached without one.
        if (processList.size() > 0) {
            selectProcess();
        } else {
            ToastUtils.show("暂无工序！");
        }
    }

    @OnClick(R.id.tv_sort)
    public void sort() {
        // The gravity overload of showAsDropDown exists from API 19, so the call is guarded by the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        }
        // Dims the activity to half opacity; the popup's dismiss listener sets it back to 1.
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    @OnClick(R.id.tv_payed)
    public void payed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            payedPopup.showAsDropDown(tv_payed, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        payedPopup.update();
    }

    @OnClick(R.id.tv_select)
    public void select() {
        filterDialog.show();
    }

    @OnClick(R.id.tv_print)
    public void print() {
        printDialog.show();
    }

    @OnClick(R.id.tv_scan_search)
    public void scan_search() {
        Intent intent = new Intent(this, ScanSearchActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the picker with the current process preselected, through a bean built from processName
     * and processId.
     */
    public void selectProcess() {
        CompanyAccountBean cab = new CompanyAccountBean();
        cab.setName(MeterListActivity2.this.processName);
        cab.setId(MeterListActivity2.this.processId);
        processPicker.show(cab);
    }

    /**
     * Fills the edit dialog from the record at the given position and wires its counters. Only the
     * piece row is shown; the amount is split into whole packs and loose units, and the counters
     * keep the total label equal to packs times pack size plus loose units. The confirm button
     * sends that total with the two price fields.
     */
    public void showEditDialog(int position) {
        TextView name = detailView.findViewById(R.id.tv_2);
        TextView colorSize = detailView.findViewById(R.id.tv_select);
        final EditText perPrice = detailView.findViewById(R.id.et_unitPrice);
        RelativeLayout lv_perPrice = detailView.findViewById(R.id.lv2);
        View line1 = detailView.findViewById(R.id.vertical_line2);
        final EditText totalPrice = detailView.findViewById(R.id.et_totalPrice);
        RelativeLayout lv_totalPrice = detailView.findViewById(R.id.lv3);
        View line2 = detailView.findViewById(R.id.vertical_line3);

        LinearLayout lv_meter = detailView.findViewById(R.id.lv02);
        LinearLayout lv_pair = detailView.findViewById(R.id.lv03);
        LinearLayout lv_piece = detailView.findViewById(R.id.lv04);
        lv_meter.setVisibility(View.GONE);
        lv_pair.setVisibility(View.GONE);
        lv_piece.setVisibility(View.VISIBLE);
        // The amount is taken as a magnitude, e.g. a unit of -25 with a pack size of 12 gives 25,
        // so 2 packs and a remainder of 1.
        int amount = Math.abs(recordAdapter.getDataList().get(position).getUnit());
        final int pieces = amount / recordAdapter.getDataList().get(position).getPunit();

        final EditText pieceEdit = detailView.findViewById(R.id.et_4);
        final EditText quantityEdit1 = detailView.findViewById(R.id.et_3);
        // Old watchers are removed before the edits receive their starting text, so the previous
        // record's watchers do not fire on it; the new ones are added only after all values are
        // set.
        pieceEdit.removeTextChangedListener(pieceWatcher);
        quantityEdit1.removeTextChangedListener(quantityWatcher1);
        final TextView totalAmount = detailView.findViewById(R.id.tv_sum_unit);
        TextView reduceView = detailView.findViewById(R.id.iv_5);
        TextView addView = detailView.findViewById(R.id.iv_6);
        final int remainder = amount % recordAdapter.getDataList().get(position).getPunit();
        pieceEdit.setText("" + pieces);
        reduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(pieceEdit.getText().toString()) - 1;
                if (count < 0) {
                    ToastUtils.show("数量不可小于0！");
                } else {
                    pieceEdit.setText("" + count);
                    // Recomputes the total from packs and loose units, e.g. 3 packs of 12 plus 1
                    // loose gives 37; an empty loose box counts as 0.
                    int total = count * recordAdapter.getDataList().get(position).getPunit() + CommonUtils.parseIntOrZero(quantityEdit1.getText().toString());
                    totalAmount.setText("" + total);
                }
            }
        });
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(pieceEdit.getText().toString()) + 1;
                pieceEdit.setText("" + count);
                int total = count * recordAdapter.getDataList().get(position).getPunit() + CommonUtils.parseIntOrZero(quantityEdit1.getText().toString());
                totalAmount.setText("" + total);
            }
        });

        quantityEdit1.setText("" + remainder);
        TextView reduceView1 = detailView.findViewById(R.id.iv_7);
        reduceView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = CommonUtils.parseIntOrZero(quantityEdit1.getText().toString()) - 1;
                if (count < 0) {
                    ToastUtils.show("数量不可小于0！");
                } else {
                    quantityEdit1.setText("" + count);
                    int total = Integer.parseInt(pieceEdit.getText().toString()) * recordAdapter.getDataList().get(position).getPunit() + count;
                    totalAmount.setText("" + total);
                }
            }
        });
        TextView addView1 = detailView.findViewById(R.id.iv_8);
        addView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = CommonUtils.parseIntOrZero(quantityEdit1.getText().toString()) + 1;
                quantityEdit1.setText("" + count);
                int total = Integer.parseInt(pieceEdit.getText().toString()) * recordAdapter.getDataList().get(position).getPunit() + count;
                totalAmount.setText("" + total);
            }
        });

        final EditText quantityEdit2 = detailView.findViewById(R.id.et_5);
        quantityEdit2.removeTextChangedListener(quantityWatcher2);
        // This box starts at the whole amount, and its counters and watcher set the total directly
        // to its own value.
        quantityEdit2.setText("" + amount);
        TextView reduceView2 = detailView.findViewById(R.id.iv_9);
        reduceView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(quantityEdit2.getText().toString()) - 1;
                if (count < 0) {
                    ToastUtils.show("数量不可小于0！");
                } else {
                    quantityEdit2.setText("" + count);
                    totalAmount.setText("" + count);
                }
            }
        });
        TextView addView2 = detailView.findViewById(R.id.iv_10);
        addView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(quantityEdit2.getText().toString()) + 1;
                quantityEdit2.setText("" + count);
                totalAmount.setText("" + count);
            }
        });

        // All three packing labels show the same packing text.
        packingView1.setText(recordAdapter.getDataList().get(position).getPacking());
        packingView2.setText(recordAdapter.getDataList().get(position).getPacking());
        packingView3.setText(recordAdapter.getDataList().get(position).getPacking());
        TextView orderView = detailView.findViewById(R.id.tv_5);
        // Header line: product number, a bar, then pack size followed by base pack and packing,
        // separated by a slash.
        orderView.setText(recordAdapter.getDataList().get(position).getPnumber() + " | " + recordAdapter.getDataList().get(position).getPunit() + recordAdapter.getDataList().get(position).getBasePack() + "/" + recordAdapter.getDataList().get(position).getPacking());

        name.setText(recordAdapter.getDataList().get(position).getPname());
        // An empty colour or size shows the default word in its place.
        colorSize.setText((CommonUtils.isEmpty(recordAdapter.getDataList().get(position).getColor()) ? "默认" : recordAdapter.getDataList().get(position).getColor()) + "/" + (!CommonUtils.isEmpty(recordAdapter.getDataList().get(position).getSize()) ? recordAdapter.getDataList().get(position).getSize() : "默认"));

        // An empty price1 hides the unit price row, while price2 is hidden only when it is null. A
        // hidden field is cleared, so it sends no price on confirm.
        if (CommonUtils.isEmpty(recordAdapter.getDataList().get(position).getPrice1())) {
            perPrice.setText("");
            lv_perPrice.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        } else {
            perPrice.setText(CommonUtils.formatPrice(CommonUtils.round(Float.parseFloat(recordAdapter.getDataList().get(position).getPrice1()))));
            lv_perPrice.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
        }
        if (recordAdapter.getDataList().get(position).getPrice2() != null) {
            totalPrice.setText(CommonUtils.formatPrice(CommonUtils.round(Float.parseFloat(recordAdapter.getDataList().get(position).getPrice2()))));
            lv_totalPrice.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else {
            totalPrice.setText("");
            lv_totalPrice.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        // The total starts at the record's amount, which equals packs times pack size plus the
        // remainder.
        totalAmount.setText("" + amount);
        pieceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty pack box leaves the total as it was, so clearing the box while typing
                // does not reset it.
                if (!CommonUtils.isEmpty(s + "")) {
                    int total = Integer.parseInt(s + "") * recordAdapter.getDataList().get(position).getPunit() + CommonUtils.parseIntOrZero(quantityEdit1.getText().toString());
                    totalAmount.setText("" + total);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        pieceEdit.addTextChangedListener(pieceWatcher);
        quantityWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!CommonUtils.isEmpty(s + "")) {
                    // Editing loose units recomputes the total with the current pack count.
                    int total = Integer.parseInt(pieceEdit.getText().toString()) * recordAdapter.getDataList().get(position).getPunit() + Integer.parseInt(s + "");
                    totalAmount.setText("" + total);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        quantityEdit1.addTextChangedListener(quantityWatcher1);
        quantityWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The total follows this box's text as typed.
                if (!CommonUtils.isEmpty(s + "")) {
                    totalAmount.setText("" + s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        quantityEdit2.addTextChangedListener(quantityWatcher2);
        // Sends the record id, both price fields, empty when their rows are hidden, the total
        // label as the amount, and the record's pid and spid.
        TextView confirmView = detailView.findViewById(R.id.tv_12);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 编辑
                editRecord(token, recordAdapter.getDataList().get(position).getId(), perPrice.getText().toString(), totalPrice.getText().toString(), totalAmount.getText().toString(), recordAdapter.getDataList().get(position).getPid(), recordAdapter.getDataList().get(position).getSpid());
            }
        });
        detailDialog.show();
    }

    /**
     * Adds or removes one label in the filter and reloads from page 1; remove takes out the first
     * matching entry.
     */
    public void toggleLabel(String label, boolean add) {
        if (add) {
            labelList.add(label);
        } else {
            labelList.remove(label);
        }

        records = new ArrayList<>();
        loadRecords(1);
    }

    /**
     * Sends a bag-code print request for the given value and, on success, shows a toast and
     * reloads from page 1.
     */
    public void printBagCode(String bagEffect) { // 发送套袋码
        showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int total) {
                ToastUtils.show("套袋码打印成功！");
                MeterListActivity2.this.records = new ArrayList<>();
                loadRecords(1);
            }

            @Override
            public void complete() {
                MeterListActivity2.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        MeterManagerModel.getInstance().setNeedTprint(token, bagEffect, actionObserver);
    }

    /**
     * Reads the bundled column list as text through the application's class loader; any failure
     * prints the stack trace and returns "[]".
     */
    private String readColumnJson() { // 读取json文件
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = A25175AppApplication.getInstance().getClass().getClassLoader().getResourceAsStream("assets/column_meter_list.json");
            InputStreamReader isr = new InputStreamReader(is);
            // Reads in chunks of 20 characters until the reader reports -1 at the end of the
            // stream, using the platform default charset.
            char[] buf = new char[20];
            int len;
            while ((len = isr.read(buf)) != -1) {
                sb.append(new String(buf, 0, len));
            }
            is.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "[]";
    }

    /**
     * Sets the alpha of the whole activity window; the dropdown popups use it to dim the screen
     * behind them.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Closes the screen; it takes a View so it fits a click handler's signature.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Disposes all eight request observers before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(processObserver);
        BaseHttpObserver.disposeObserver(recordObserver);
        BaseHttpObserver.disposeObserver(actionObserver);
        BaseHttpObserver.disposeObserver(labelObserver);
        BaseHttpObserver.disposeObserver(categoryObserver);
        BaseHttpObserver.disposeObserver(footerObserver);
        BaseHttpObserver.disposeObserver(printObserver);
        BaseHttpObserver.disposeObserver(productObserver);
        super.onDestroy();
    }
}
