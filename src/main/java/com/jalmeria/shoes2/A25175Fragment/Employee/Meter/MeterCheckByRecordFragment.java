/*
 * Shows a paged list of scan records for a date range, filtered by process, operator, product,
 * color and size. When the view is created it reads the token and unit settings from SpUtils, sets
 * up pull-to-refresh, requests page 1, and asks for the filter conditions. When those conditions
 * arrive it fills the option lists, resets each selection to its "all" entry, and builds the three
 * pickers and the side filter dialog. A picker choice, a tag toggle or a pull-to-refresh swaps in
 * a fresh records list and calls loadPage(1), which turns the current filter state into one
 * queryScanRecords request. Each request's observer is held so the next request or onDestroyView
 * can dispose it.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Meter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.MeterCheckActivity;
import com.jalmeria.shoes2.A25175Adapter.ScanMeterRecordListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterRecordBean;
import com.jalmeria.shoes2.A25175Bean.Meter.FilterConditionBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MeterManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MeterCheckByRecordFragment extends Fragment {

    /**
     * The date range sent with both the record query and the filter-condition query. The empty
     * defaults stay only when there are no arguments; if arguments lack a key, Bundle.getString
     * gives null.
     */
    private String startDate = "";
    private String endDate = "";
    private String companyCode;
    private String token;

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_sum_unit)
    TextView tv_sum_unit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Receives the records list through setItems on each successful page and is built read-only in
     * setupRecyclerView.
     */
    private ScanMeterRecordListAdapter adapter;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;


    /**
     * Accumulates records across pages. Reloads assign a new list rather than clearing this one,
     * so the adapter keeps its old list until the next successful response calls setItems.
     */
    private List<ScanMeterRecordBean.DataBean> records;
    /**
     * The page last assigned by a record response. onLoadMore adds one to it to pick the next
     * page.
     */
    private int pageIndex;
    /**
     * The server's total record count, which onLoadMore divides by the page size of 10 to find how
     * many pages exist.
     */
    private int totalCount;

    private View filterView;
    private Dialog filterDialog;

    /**
     * Held so a new record query or onDestroyView can dispose the pending one; this keeps a stale
     * response from appending to records.
     */
    private BaseHttpObserver<ScanMeterRecordBean> recordObserver;

    private BaseHttpObserver<FilterConditionBean> filterObserver;

    private String filterFirst = "";
    private String filterSecond = "";

    @BindView(R.id.tv_pname)
    TextView tv_pname;
    @BindView(R.id.tv_ename)
    TextView tv_ename;
    @BindView(R.id.tv_prname)
    TextView tv_prname;

    /**
     * The current picker selections. An empty id means the "all" entry, and loadPage sends only
     * the ids.
     */
    private String processId = "";
    private String processName = "";
    private String employeeId = "";
    private String employeeName = "";
    private String productId = "";
    private String productName = "";

    /**
     * These stay null until filter conditions arrive. The click handlers guard on the option
     * lists, which are filled at that same moment.
     */
    private AccountPickerDialog employeePicker;
    private AccountPickerDialog processPicker;
    private AccountPickerDialog productPicker;

    /**
     * After filter conditions load, index 0 of each list is an "all" entry with an empty id,
     * followed by the server's options. onCreateView clears the lists because loadFilterConditions
     * only appends.
     */
    private List<CompanyAccountBean> processOptions = new ArrayList<>();
    private List<CompanyAccountBean> employeeOptions = new ArrayList<>();
    private List<CompanyAccountBean> productOptions = new ArrayList<>();
    private List<String> colorOptions = new ArrayList<>();
    private List<String> sizeOptions = new ArrayList<>();

    /**
     * The color and size tags ticked in the filter dialog, kept in the order they were ticked.
     * loadPage joins them into comma-separated strings.
     */
    private List<String> selectedColors = new ArrayList<>();
    private List<String> selectedSizes = new ArrayList<>();

    /**
     * Page size is fixed at "10", which must match the 10 in onLoadMore's page count. Each
     * selection list is flattened with List.toString and stripped of brackets and spaces: ["red",
     * "dark blue"] gives "[red, dark blue]", then "red,darkblue". An empty list gives "".
     * Arguments passed as "" are filters this screen does not use.
     */
    private void loadPage(final int pageIndex) {
        queryScanRecords(token, pageIndex, "10",
                this.startDate, this.endDate,
        "", this.productId, "",
        this.processId, this.employeeId, "",
        selectedColors.toString().replace("[", "").replace("]", "").replace(" ", ""),
        selectedSizes.toString().replace("[", "").replace("]", "").replace(" ", ""),
        "", "", "", "", "", this.filterFirst, this.filterSecond);
    }

    /**
     * Disposes any earlier filter request, then registers an observer whose next() builds all
     * option lists and widgets from the single response.
     */
    private void loadFilterConditions(String token, String startDate, String endDate) {
        BaseHttpObserver.disposeObserver(filterObserver);
        filterObserver = new BaseHttpObserver<FilterConditionBean>() {
            @Override
            public void next(FilterConditionBean filterConditionBean, int totalCount) {
                //工序选择器
                {
                    // The "all" entry is inserted first, so index 0 always means no process
                    // filter.
                    CompanyAccountBean serviceBean = new CompanyAccountBean();
                    serviceBean.setName("全部工序");
                    serviceBean.setId("");
                    processOptions.add(serviceBean);
                    if (filterConditionBean.getProcessName().size() > 0) {
                        for (FilterConditionBean.ProcessNameBean processName : filterConditionBean.getProcessName()) {
                            serviceBean = new CompanyAccountBean();
                            serviceBean.setName(processName.getPrname());
                            serviceBean.setId(processName.getPrid());
                            processOptions.add(serviceBean);
                        }
                    }
                    // Resets the selection to "all" whenever conditions load. This does not reload
                    // the records, and the label text is not changed here.
                    processName = processOptions.get(0).getName();
                    processId = processOptions.get(0).getId();
                    initProcessPicker();
                }
                //操作员选择器
                {
                    // Same pattern as the process block: the "all" entry comes first, then one
                    // entry per operator, with the id from getEid.
                    CompanyAccountBean serviceBean = new CompanyAccountBean();
                    serviceBean.setName("全部操作员");
                    serviceBean.setId("");
                    employeeOptions.add(serviceBean);
                    if (filterConditionBean.getEname().size() > 0) {
                        for (FilterConditionBean.EnameBean ename : filterConditionBean.getEname()) {
                            serviceBean = new CompanyAccountBean();
                            serviceBean.setName(ename.getEname());
                            serviceBean.setId(ename.getEid());
                            employeeOptions.add(serviceBean);
                        }
                    }
                    employeeName = employeeOptions.get(0).getName();
                    employeeId = employeeOptions.get(0).getId();
                    initEmployeePicker();
                }
                //商品选择器
                {
                    // Products use getPnumber as the id, and that id is sent as the product
                    // filter.
                    CompanyAccountBean serviceBean = new CompanyAccountBean();
                    serviceBean.setName("全部商品");
                    serviceBean.setId("");
                    productOptions.add(serviceBean);
                    if (filterConditionBean.getPname().size() > 0) {
                        for (FilterConditionBean.PnameBean pname : filterConditionBean.getPname()) {
                            serviceBean = new CompanyAccountBean();
                            serviceBean.setName(pname.getPname());
                            serviceBean.setId(pname.getPnumber());
                            productOptions.add(serviceBean);
                        }
                    }
                    productName = productOptions.get(0).getName();
                    productId = productOptions.get(0).getId();
                    initProductPicker();
                }
                //颜色选择器
                for (FilterConditionBean.ColorBean color : filterConditionBean.getColor()) {
                    if (color != null)
                        colorOptions.add(color.getColor());
                }
                //尺码选择器
                for (FilterConditionBean.SizeBean size : filterConditionBean.getSize()) {
                    if (size != null)
                        sizeOptions.add(size.getSize());
                }
                // The dialog is built last, so its tag adapters receive the color and size lists
                // already filled.
                initFilterDialog();
            }

            @Override
            public void error(ApiException e) {
            }

            @Override
            public void complete() {
                // Dismisses the loading indicator shared through the activity. The filter request
                // shows none of its own, so it may close the one a record query opened.
                if (MeterCheckActivity.getInstance() != null) {
                    MeterCheckActivity.getInstance().dismissLoading();
                }
            }
        };
        MeterManagerModel.getInstance().getFilterCondition(token, startDate, endDate, filterObserver);
    }

    /**
     * Turns off delete and edit modes so the list is view-only, attaches the adapter, and starts
     * the first page with an empty records list.
     */
    private void setupRecyclerView() {
        adapter = new ScanMeterRecordListAdapter(getContext());
        adapter.setDeleteMode(false);
        adapter.setEditMode(false);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);

        this.records = new ArrayList<ScanMeterRecordBean.DataBean>();
        loadPage(1);
    }

    /**
     * Shows the activity's loading indicator, then replaces any pending record request so only the
     * latest query can update the list. The many string parameters are passed straight through to
     * listQrCodeScanRecord in the same order.
     */
    private void queryScanRecords(String token, int pageIndex, String pageSize,
                                  String startDate, String endDate, String qid, String pid, String processOrder,
                                  String prid, String eid, String customerId, String colorList, String sizeList, String partId,
                                  String orderNumber, String qrNumber, String orderId, String noType,
                                  String filterFirst, String filterSecond) {
        MeterCheckActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(recordObserver);
        recordObserver = new BaseHttpObserver<ScanMeterRecordBean>() {
            @Override
            public void next(ScanMeterRecordBean scanMeterRecordBean, int totalCount) {
                // Stored once the page has loaded, so a failed page is asked for again.
                MeterCheckByRecordFragment.this.pageIndex = pageIndex;
                // A positive total appends this page's data to records and hands the whole list to
                // the adapter again, so earlier pages stay visible below.
                if (scanMeterRecordBean.getTotal() > 0) {
                    // totalCount takes the server's count of records. An empty result resets it
                    // to 0.
                    MeterCheckByRecordFragment.this.totalCount = scanMeterRecordBean.getTotal();
                    for (ScanMeterRecordBean.DataBean record : scanMeterRecordBean.getData()) {
                        MeterCheckByRecordFragment.this.records.add(record);
                    }
                    MeterCheckByRecordFragment.this.adapter.setItems(MeterCheckByRecordFragment.this.records);
                    MeterCheckByRecordFragment.this.adapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);

                    // The summary format depends on companyUnit. With 0, an amount of 3 and a
                    // sumUnit of 36 read "共3件=36双" using the default labels. With 1, only the pair
                    // sum shows. With 2, amount and parts come before the pair sum. Any other
                    // value leaves the text unchanged.
                    if(companyUnit == 0) {
                        tv_sum_unit.setText("共" + scanMeterRecordBean.getSumAmount() + unitSingle + "=" + scanMeterRecordBean.getSumUnit() + unitPair);
                    }else if (companyUnit == 1) {
                        tv_sum_unit.setText("共" + scanMeterRecordBean.getSumUnit() + unitPair);
                    }else if (companyUnit == 2) {
                        tv_sum_unit.setText("共" + scanMeterRecordBean.getSumAmount() + unitSingle + scanMeterRecordBean.getSumParts() + unitPair
                                + "=" + scanMeterRecordBean.getSumUnit() + unitPair);
                    }
                } else {
                    // With no results the list is hidden. In mode 0 the summary still shows the
                    // server's sumUnit, while mode 2 shows fixed zeros.
                    MeterCheckByRecordFragment.this.totalCount = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                    if(companyUnit == 0) {
                        tv_sum_unit.setText("共0" + unitSingle + "=" + scanMeterRecordBean.getSumUnit() + unitPair);
                    }else if (companyUnit == 1) {
                        tv_sum_unit.setText("共0" + unitPair);
                    }else if (companyUnit == 2) {
                        tv_sum_unit.setText("共0" + unitSingle + "0" + unitPair+"=0"+unitPair);
                    }
                }
            }

            @Override
            public void error(ApiException e) {
                // Shows the exception text as a toast.
                ToastUtils.showText(e.toString());
            }

            @Override
            public void complete() {
                if (MeterCheckActivity.getInstance() != null) {
                    MeterCheckActivity.getInstance().dismissLoading();
                }
            }
        };
        MeterManagerModel.getInstance().listQrCodeScanRecord(token, this.pageIndex + "", pageSize, startDate, endDate, qid, pid, processOrder, prid, eid, customerId, colorList, sizeList, partId, orderNumber, qrNumber, orderId, noType, filterFirst, filterSecond, recordObserver);
    }

    /**
     * Stores the dates under "start" and "end", the keys onCreate reads back.
     */
    public static MeterCheckByRecordFragment newInstance(String currentDate, String endDate) {
        MeterCheckByRecordFragment fragment = new MeterCheckByRecordFragment();
        Bundle args = new Bundle();
        args.putString("start", currentDate);
        args.putString("end", endDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            startDate = getArguments().getString("start");
            endDate = getArguments().getString("end");
        }
    }

    /**
     * Selects the summary format in the record callback. It is read from "company_unit" and
     * defaults to 0.
     */
    private int companyUnit = 0;
    private String unitSingle;
    private String unitPair;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before anything touches the annotated views, since initRefresh and the
        // record callback use them.
        View view = inflater.inflate(R.layout.fragment_meter_check_by_records, container, false);
        ButterKnife.bind(this, view);
        companyCode = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        // The token has no fallback and is null if it was never saved.
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        companyUnit = SpUtils.getInstance(getContext()).getInt("company_unit", 0);
        // The unit labels used in the summary text, falling back to "件" and "双".
        unitSingle = SpUtils.getInstance(getContext()).getString("jian", "件");
        unitPair = SpUtils.getInstance(getContext()).getString("shuang", "双");
        // A recreated view loads the filter conditions again, so earlier options and selections
        // are dropped first.
        processOptions.clear();
        employeeOptions.clear();
        productOptions.clear();
        colorOptions.clear();
        sizeOptions.clear();
        selectedColors.clear();
        selectedSizes.clear();
        // initRefresh and setupRecyclerView run before loadFilterConditions, so page 1 is
        // requested with the ids held now. The record and filter requests then run at the same
        // time.
        initRefresh();
        setupRecyclerView();
        loadFilterConditions(token, startDate, endDate);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops both pending requests before the bound views go away.
        BaseHttpObserver.disposeObserver(filterObserver);
        BaseHttpObserver.disposeObserver(recordObserver);
        // The activity clears its instance before its fragments' views are destroyed.
        if (MeterCheckActivity.getInstance() != null) {
            MeterCheckActivity.getInstance().dismissLoading();
        }
    }

    // 上拉加载与下拉刷新
    public void initRefresh() {
        // The header is the pull-down refresh indicator, and the footer is the pull-up load-more
        // indicator.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts a new list so page 1 replaces everything. finishRefresh runs at once and
                // does not wait for the response.
                MeterCheckByRecordFragment.this.records = new ArrayList<ScanMeterRecordBean.DataBean>();
                loadPage(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page count is the ceiling of totalCount / 10. For a total of 23: 23 / 10 =
                // 2, the remainder 3 adds one, so there are 3 pages, and with pageIndex 3 the
                // check 4 > 3 shows the toast. A total of 0 gives 0 pages, so load-more always
                // shows the toast.
                int pageSizes = MeterCheckByRecordFragment.this.totalCount / 10;
                int pageCount = pageSizes;
                if (MeterCheckByRecordFragment.this.totalCount % 10 > 0)
                    pageCount = pageSizes + 1;
                if (MeterCheckByRecordFragment.this.pageIndex + 1 > pageCount) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    MeterCheckByRecordFragment.this.loadPage(MeterCheckByRecordFragment.this.pageIndex + 1);
                }
                // Ends the load-more animation at once, whether or not a page was requested.
                refreshLayout.finishLoadMore();
            }
        });
    }

    //筛选
    @OnClick(R.id.tv_filter)
    public void screen() {
        // 筛选条件尚未加载时对话框还未创建
        if (filterDialog != null) {
            // The dialog is reused on each open, so ticked tags keep their state between showings.
            filterDialog.show();
        }
    }

    private void initFilterDialog() {
        // Builds the side panel holding the color and size tag groups and styles its window.
        filterView = View.inflate(getContext(), R.layout.meter_check_by_record_filter, null);
        filterDialog = new Dialog(getContext(), R.style.QRCodeDialog);
        filterDialog.setContentView(filterView);
        Window dialogWindow = filterDialog.getWindow();
        //获取对话框内容的布局参数
        ViewGroup.LayoutParams p = filterView.getLayoutParams();
        // The width is two-thirds of the screen: a width of 1080 gives 1080 - 360 = 720. The
        // height is the full screen height.
        p.width = getResources().getDisplayMetrics().widthPixels - (getResources().getDisplayMetrics().widthPixels / 3);
        p.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(p);
        // Anchors the panel to the end edge, so it opens as a side drawer.
        dialogWindow.setGravity(Gravity.END);
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        // The transparent window background leaves only the inflated layout visible.
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView dialog_close = (ImageView) filterView.findViewById(R.id.dialog_top_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDialog.dismiss();
            }
        });
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        //颜色标签
        final TagFlowLayout filterTags = (TagFlowLayout) filterView.findViewById(R.id.filter_tags);
        // Each tag toggle updates selectedColors by value and reloads page 1 at once. There is no
        // apply step, so every tick sends a new query.
        filterTags.setAdapter(new TagAdapter(colorOptions) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) inflater.inflate(R.layout.filter_tag, filterTags, false);
                tv.setText((String) o);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // colorOptions is read by position, so it must not change while the dialog exists.
                selectedColors.add(colorOptions.get(position));
                System.out.println(selectedColors.toString());
                MeterCheckByRecordFragment.this.records = new ArrayList<ScanMeterRecordBean.DataBean>();
                loadPage(1);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // remove drops the first equal string, so duplicate color names would stay as a
                // single entry in the selection.
                selectedColors.remove(colorOptions.get(position));
                System.out.println(selectedColors.toString());
                MeterCheckByRecordFragment.this.records = new ArrayList<ScanMeterRecordBean.DataBean>();
                loadPage(1);
            }
        });
        //尺码标签
        final TagFlowLayout layout = (TagFlowLayout) filterView.findViewById(R.id.size_Tags);
        // Mirrors the color tags for sizes, updating selectedSizes and reloading page 1 on every
        // toggle.
        layout.setAdapter(new TagAdapter(sizeOptions) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) inflater.inflate(R.layout.filter_tag, layout, false);
                tv.setText((String) o);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                selectedSizes.add(sizeOptions.get(position));
                System.out.println(selectedSizes.toString());
                MeterCheckByRecordFragment.this.records = new ArrayList<ScanMeterRecordBean.DataBean>();
                loadPage(1);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                selectedSizes.remove(sizeOptions.get(position));
                System.out.println(selectedSizes.toString());
                MeterCheckByRecordFragment.this.records = new ArrayList<ScanMeterRecordBean.DataBean>();
                loadPage(1);
            }
        });
    }

    @OnClick(R.id.tv_pname)
    public void pname() {
        // An empty list means filter conditions have not arrived, and productPicker is still null;
        // after loading, the list holds at least the "all" entry.
        if (productOptions.size() > 0) {
            showProductPicker();
        } else {
            ToastUtils.showText("暂无商品！");
        }
    }

    @OnClick(R.id.tv_ename)
    public void ename() {
        // Same guard as pname, for the operator picker.
        if (employeeOptions.size() > 0) {
            showEmployeePicker();
        } else {
            ToastUtils.showText("暂无操作员工！");
        }
    }

    @OnClick(R.id.tv_prname)
    public void prname() {
        // Same guard as pname, for the process picker.
        if (processOptions.size() > 0) {
            showProcessPicker();
        } else {
            ToastUtils.showText("暂无工序！");
        }
    }

    //操作员选择器
    private void initEmployeePicker() {
        // On a choice it stores the name and id, labels the button, and reloads page 1. An empty
        // id is the "all" entry and puts back the placeholder label "操作员".
        employeePicker = new AccountPickerDialog(getContext(), new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean serviceBean) {
                employeeName = serviceBean.getName();
                employeeId = serviceBean.getId();
                if(CommonUtils.isEmpty(employeeId)) {
                    tv_ename.setText("操作员");
                } else {
                    tv_ename.setText(employeeName);
                }
                MeterCheckByRecordFragment.this.records = new ArrayList<ScanMeterRecordBean.DataBean>();
                loadPage(1);
            }
        }, employeeOptions);
        employeePicker.setCancelable(true);
        employeePicker.setScrollLoopEnabled(false);
        employeePicker.setAnimationEnabled(true);
    }

    //款号选择器
    private void initProductPicker() {
        // Same flow as the operator picker, with "商品" as the placeholder for the "all" entry.
        productPicker = new AccountPickerDialog(getContext(), new AccountPickerDialog.OnAccountSelectedListener() {

            @Override
            public void onAccountSelected(CompanyAccountBean serviceBean) {
                productName = serviceBean.getName();
                productId = serviceBean.getId();
                if(CommonUtils.isEmpty(productId)) {
                    tv_pname.setText("商品");
                } else {
                    tv_pname.setText(productName);
                }
                MeterCheckByRecordFragment.this.records = new ArrayList<ScanMeterRecordBean.DataBean>();
                loadPage(1);
            }
        }, productOptions);
        productPicker.setCancelable(true);
        productPicker.setScrollLoopEnabled(false);
        productPicker.setAnimationEnabled(true);
    }

    //工序选择器
    private void initProcessPicker() {
        // Same flow as the operator picker, with "工序" as the placeholder for the "all" entry.
        processPicker = new AccountPickerDialog(getContext(), new AccountPickerDialog.OnAccountSelectedListener() {

            @Override
            public void onAccountSelected(CompanyAccountBean serviceBean) {
                processName = serviceBean.getName();
                processId = serviceBean.getId();
                if(CommonUtils.isEmpty(processId)) {
                    tv_prname.setText("工序");
                } else {
                    tv_prname.setText(processName);
                }
                MeterCheckByRecordFragment.this.records = new ArrayList<ScanMeterRecordBean.DataBean>();
                loadPage(1);
            }
        }, processOptions);
        processPicker.setCancelable(true);
        processPicker.setScrollLoopEnabled(false);
        processPicker.setAnimationEnabled(true);
    }

    /**
     * Passes the current selection as a new bean, presumably so the picker can start on it.
     * Callers must first make sure the picker was built.
     */
    public void showEmployeePicker() {
        CompanyAccountBean serviceBean = new CompanyAccountBean();
        serviceBean.setName(employeeName);
        serviceBean.setId(employeeId);
        employeePicker.show(serviceBean);
    }

    public void showProductPicker() {
        CompanyAccountBean serviceBean = new CompanyAccountBean();
        serviceBean.setName(productName);
        serviceBean.setId(productId);
        productPicker.show(serviceBean);
    }

    public void showProcessPicker() {
        CompanyAccountBean serviceBean = new CompanyAccountBean();
        serviceBean.setName(processName);
        serviceBean.setId(processId);
        processPicker.show(serviceBean);
    }
}
