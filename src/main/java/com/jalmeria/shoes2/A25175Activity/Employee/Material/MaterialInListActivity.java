/*
 * Shows a paged, filterable list of material stock-in records fetched through
 * MaterialManagerModel.listInRecord. onCreate reads the token and role from SpUtils and an
 * optional start/end range from the Intent. It then builds the list, the date picker and the sort
 * and search-type popups, requests the warehouse list and fetches page 1. A change of date,
 * warehouse, sort field or order, a search, a pull-to-refresh, or a detail screen returning result
 * 1 replaces records and calls loadPage(1); load-more calls loadPage with the next page. loadPage
 * copies the search text into the one keyword field that searchMode picks, then loadRecords sends
 * all filters, and its observer appends the reply to records and stores total and pageIndex for
 * the load-more check.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.ReceiveOutListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Material.ListOutRecordBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MaterialInListActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;

    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;

    @BindView(R.id.tv_sort)
    TextView tv_sort;

    @BindView(R.id.tv_warehouse)//仓库
    TextView tv_warehouse;

    /**
     * Sort-field dropdown, built once in initSortPopup and shown by sort().
     */
    private PopupWindow sortPopup;
    private SortListAdapter sortAdapter;

    //====================搜索类型
    private PopupWindow searchTypePopup;
    private SortListAdapter searchTypeAdapter;
    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.iv_order)
    ImageView iv_order;

    @BindView(R.id.tv_date)
    TextView tv_date;//日期筛选

    @BindView(R.id.tv_empty)
    TextView tv_empty;


    /**
     * Built in initDatePicker with a range from a fixed earliest day up to today; its callback
     * writes startDate and endDate.
     */
    private CalendarPickerDialog datePicker;

    private String company;
    /**
     * The token goes into every request; role decides whether the sort and search-type popups
     * offer the handler option.
     */
    private String token;
    private int role;

    private ReceiveOutListAdapter receiveAdapter;

    /**
     * Either both empty, meaning no date filter, or the picked days with time suffixes added in
     * onDateSelected; date() relies on the space before the time to cut out the day.
     */
    private String startDate = "";//开始时间
    private String endDate = "";//结束时间

    /**
     * Only one of orderNumber, employeeKeyword and remarkKeyword holds the search text at a time;
     * updateSearchKeyword clears the other two.
     */
    private String employeeKeyword = "";//经办人关键词
    private String remarkKeyword = "";

    /**
     * Holds one of the sortKeys from initSortPopup; sortOrder is flipped between "asc" and "desc"
     * by order().
     */
    private String sortBy = "date";
    private String sortOrder = "desc";
    private String orderNumber = "";//单号

    /**
     * Stays null until a warehouse reply with a positive total arrives, which warehouse() checks
     * before showing it.
     */
    private AccountPickerDialog warehousePicker;
    private BaseHttpObserver<MaterialWareListBean> warehouseObserver;
    private String warehouseName = "";//仓库名
    /**
     * An empty id means no warehouse filter; the all-warehouses entry carries this empty id.
     */
    private String warehouseId = "";//仓库id
    /**
     * Filled only by loadWarehouses; its first entry is the all-warehouses choice, and the picker
     * is built over this same list.
     */
    private List<CompanyAccountBean> warehouses = new ArrayList<>();
    /**
     * 1 is order number, 2 is handler, 3 is remark, as used by updateSearchKeyword; it starts at 1
     * to match the first search-type entry.
     */
    private int searchMode = 1;
    private int reservedCount;

    private BaseHttpObserver<ListOutRecordBean> recordObserver;

    /**
     * Collects rows from each page since the last reset; every reload from page 1 first assigns a
     * fresh list here.
     */
    private List<ListOutRecordBean.DataBean> records = new ArrayList<>();

    /**
     * Row count the server reported for the current filters, 0 after an empty reply; onLoadMore
     * uses it with pageIndex to find the page count.
     */
    private int total;

    /**
     * Last page whose reply arrived, set in the record observer rather than when a request is
     * sent.
     */
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_in_list);
        ButterKnife.bind(this);
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // role must be read before initSortPopup and initSearchTypePopup, which branch on it.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        role = SpUtils.getInstance(this).getInt("shoes_role", 0);
        // When the start extra is absent, both bounds become empty strings so later isEmpty checks
        // and requests see no date filter.
        startDate = getIntent().getStringExtra("start");
        endDate = getIntent().getStringExtra("end");
        if (startDate != null) {
            // A start extra that is present but empty leaves tv_date with its layout text.
            if (!CommonUtils.isEmpty(startDate)) {
                tv_date.setText(startDate + "至" + endDate);
            }
        } else {
            startDate = "";
            endDate = "";
        }
        // initRecyclerView runs before the first loadPage, so receiveAdapter exists when the reply
        // arrives.
        initRecyclerView();
        initDatePicker();
        initSortPopup();
        // One request for page 1 with page size 10000 and empty keyword and sort, so the warehouse
        // list comes in a single reply, running alongside the record request.
        loadWarehouses(token, "1", "10000", "", "");
        initSearchTypePopup();
        initRefreshLayout();
        // A fresh list makes page 1 replace the shown rows instead of being appended to them;
        // every later reload from page 1 does the same.
        records = new ArrayList<>();
        loadPage(1);
        // Any IME action, such as the search key, restarts from page 1 with the current text;
        // returning false leaves the action unconsumed, so the editor still handles it.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                records = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });
    }

    /**
     * Puts the et_search text into the keyword field searchMode selects, then requests the given
     * page with size 10 and an empty cost name. The parameter shadows the field; the field only
     * changes when the reply arrives.
     */
    private void loadPage(int pageIndex) {
        updateSearchKeyword();
        loadRecords(token, pageIndex, "10", orderNumber, warehouseId, "", employeeKeyword, startDate, endDate, remarkKeyword, sortBy, sortOrder);
    }


    /**
     * On a positive total, appends an all-warehouses entry with an empty id and then each server
     * warehouse, resets the filter to all and builds the picker; otherwise only a toast shows and
     * warehousePicker stays null.
     */
    private void loadWarehouses(String token, String page, String size, String keyword, String sort) {
        showLoading("");
        // Any earlier warehouse observer is passed to disposeObserver before the field is
        // replaced.
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<MaterialWareListBean>() {
            @Override
            public void next(MaterialWareListBean bean, int count) {
                if (bean.getTotal() > 0) {
                    CompanyAccountBean lastBean = new CompanyAccountBean();
                    lastBean.setId("");
                    lastBean.setName("全部仓库");
                    warehouses.add(lastBean);

                    for (MaterialWareListBean.DataBean dataBean : bean.getData()) {
                        CompanyAccountBean bea = new CompanyAccountBean();
                        bea.setId(dataBean.getId());
                        bea.setName(dataBean.getName());
                        warehouses.add(bea);
                    }
                    // Starting on all warehouses matches the first picker entry, so loadPage sends
                    // an empty warehouseId.
                    warehouseId = "";
                    warehouseName = "全部仓库";
                    tv_warehouse.setText(warehouseName);
                    initWarehousePicker();
                } else {
                    ToastUtils.showText("暂无仓库列表！");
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
        MaterialManagerModel.getInstance().listWare(
                token,
                page,
                size,
                keyword,
                sort,
                warehouseObserver
        );
    }


    /**
     * A tap on a row opens MaterialInDetailActivity with that record's id under request code 1;
     * onActivityResult reloads when that screen returns result code 1 with data.
     */
    private void initRecyclerView() {
        receiveAdapter = new ReceiveOutListAdapter(this);
        rv_order_list.setLayoutManager(new LinearLayoutManager(this));
        rv_order_list.setAdapter(receiveAdapter);
        receiveAdapter.setItemListener(new ReceiveOutListAdapter.ReceiveOutItemListener() {
            @Override
            public void onItemClick(View itemView) {
                int position = rv_order_list.getChildAdapterPosition(itemView);
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view no
                // longer bound to the adapter, so such taps are ignored.
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent(MaterialInListActivity.this, MaterialInDetailActivity.class);
                intent.putExtra("order_id", receiveAdapter.getItems().get(position).getId());
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });
    }


    private void initDatePicker() {
        // Today's string from DateUtils is the upper bound of the pickable range; the dialog can
        // be cancelled and its wheels do not wrap around.
        String todayString = DateUtils.getDateString("-", "-", "");
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {

            /**
             * start 和 end 为 "" 时，表示没有指定上限和下限
             */
            @Override
            public void onDateSelected(String start, String end) {
                // Start-of-day and end-of-day times make the range cover both picked days in full;
                // both are reset to empty and the label reverts to its default caption if start is
                // empty.
                startDate = start + " 00:00:00";
                endDate = end + " 23:59:59";
                if (CommonUtils.isEmpty(start)) {
                    startDate = "";
                    endDate = "";
                    tv_date.setText("入库日期");
                } else {
                    tv_date.setText(start + "至" + end);
                }
                records = new ArrayList<>();
                loadPage(1);

            }
        }, "2020-01-01", todayString, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    /**
     * list and sortKeys run in parallel: the label at a position maps to the server key at the
     * same position. Both add the handler option (eid) only for role 1 or 2, so their indexes stay
     * aligned.
     */
    private void initSortPopup() {
        // 1. 数据源
        List<String> list = new ArrayList<>();
        list.add("按日期");
        list.add("按单号");
        if (role == 1 || role == 2) {
            list.add("按经办人");
        }
        final List<String> sortKeys = new ArrayList<>();
        sortKeys.add("date");
        sortKeys.add("number");
        if (role == 1 || role == 2) {
            sortKeys.add("eid");
        }
        // 2. adapter
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(list);

        // 3. PopWindow
        View sortPopupView = LayoutInflater.from(this).inflate(R.layout.popup_sort_list, null);
        sortPopupView.setBackgroundColor(getResources().getColor(R.color.white));
        sortPopup = new PopupWindow(sortPopupView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        RecyclerView sortList = sortPopupView.findViewById(R.id.rv_sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                int position = sortList.getChildAdapterPosition(itemView);
                if (position < 0) {
                    return;
                }
                // Marks the picked row, shows its label on tv_sort and stores its key, then closes
                // the popup and reloads from page 1.
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(position));
                sortBy = sortKeys.get(position);
                sortPopup.dismiss();
                records = new ArrayList<>();
                loadPage(1);
            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });
        // sort() dims the window to 0.5 when showing; this restores full opacity however the popup
        // closes, including a tap outside, since the popup is focusable.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Roles 1 and 2 get three entries (order number, handler, remark); other roles get two (order
     * number, remark), so the same position can mean a different mode.
     */
    private void initSearchTypePopup() {
        // 1. 数据源
        List<String> list = new ArrayList<>();
        list.add("单号");
        if (role == 1 || role == 2) {
            list.add("经办人");
        }
        list.add("备注");
        // 2. adapter
        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(list);

        // 3. PopWindow
        View sortPopupView = LayoutInflater.from(this).inflate(R.layout.popup_sort_list, null);
        sortPopupView.setBackgroundColor(getResources().getColor(R.color.white));
        searchTypePopup = new PopupWindow(sortPopupView);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);
        RecyclerView sortList = sortPopupView.findViewById(R.id.rv_sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                int position = sortList.getChildAdapterPosition(itemView);
                if (position < 0) {
                    return;
                }
                searchTypeAdapter.setSelectedPosition(position);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(position));
                // Example: a role other than 1 or 2 picking position 1 gets the remark entry, so
                // searchMode becomes 3, not 2.
                if (position == 0) {
                    et_search.setHint("输入材料入库单单号");
                    searchMode = 1;
                } else if (position == 1) {
                    if (role == 1 || role == 2) {
                        et_search.setHint("输入经办人名称");
                        searchMode = 2;
                    } else {
                        et_search.setHint("输入备注");
                        searchMode = 3;
                    }
                } else if (position == 2) {
                    et_search.setHint("输入备注");
                    searchMode = 3;
                }
                // Changing the type does not reload; the new mode takes effect at the next
                // loadPage, which includes load-more as well as search, refresh and filter
                // changes.
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Choosing an entry copies its name and id into the filter and reloads page 1; the
     * all-warehouses entry's empty id removes the filter.
     */
    private void initWarehousePicker() {
        warehousePicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean item) {
                warehouseName = item.getName();
                warehouseId = item.getId();
                tv_warehouse.setText(warehouseName);
                records = new ArrayList<>();
                loadPage(1);
            }
        }, warehouses);
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoopEnabled(false);
        warehousePicker.setAnimationEnabled(true);
    }

    /**
     * Sends every filter as a string, with the page number turned into text by page + "", and
     * shows the loading dialog, which complete dismisses. Only the newest observer is kept in
     * recordObserver.
     */
    private void loadRecords(String token, int page, String size, String orderNumber, String warehouseId, String costName, String
                             employeeKeyword, String startDate, String endDate, String remarkKeyword, String sortBy, String sortOrder) {
        showLoading("");
        // The previous record observer is handed to disposeObserver before a new one replaces it.
        BaseHttpObserver.disposeObserver(recordObserver);
        recordObserver = new BaseHttpObserver<ListOutRecordBean>() {
            @Override
            public void next(ListOutRecordBean bean, int count) {
                // Set once the reply arrives, so the next page is counted from the last page received.
                pageIndex = page;
                // A zero total shows the empty view, sets total to 0 and hides the list without
                // touching records.
                if (bean.getTotal() > 0) {
                    // Rows are appended: after a reset this is page 1, and after load-more it
                    // extends the list. The adapter is given the whole accumulated list each time.
                    for (ListOutRecordBean.DataBean data : bean.getData()) {
                        records.add(data);
                    }
                    receiveAdapter.setItems(records);
                    receiveAdapter.notifyDataSetChanged();
                    total = bean.getTotal();
                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                } else {
                    total = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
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
        MaterialManagerModel.getInstance().listInRecord(
                token,
                page + "",
                size,
                orderNumber,
                warehouseId,
                costName,
                employeeKeyword,
                startDate,
                endDate,
                remarkKeyword,
                sortBy,
                sortOrder,
                recordObserver
        );
    }

    /**
     * The same et_search text goes to exactly one of the three keyword fields for modes 1 to 3;
     * any other searchMode leaves all three unchanged.
     */
    private void updateSearchKeyword() {
        switch (searchMode) {
            case 1: {
                orderNumber = et_search.getText().toString();
                employeeKeyword = "";
                remarkKeyword = "";
            }
            break;
            case 2: {
                orderNumber = "";
                employeeKeyword = et_search.getText().toString();
                remarkKeyword = "";
            }
            break;
            case 3: {
                orderNumber = "";
                employeeKeyword = "";
                remarkKeyword = et_search.getText().toString();
            }
            break;
        }
    }

    /**
     * 控制背景透明度
     */
    public void setWindowAlpha(float alpha) {
        // Alters the alpha of the whole activity window, dimming everything behind a popup; the
        // popups' dismiss listeners set it back to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.tv_sort)
    public void sort() {
        // The showAsDropDown overload that takes a gravity exists from API 19 (KITKAT) on, so it
        // is called only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    @OnClick(R.id.iv_order)
    public void order() {
        // Any value other than "asc" becomes "asc"; since sortOrder starts as "desc", the first
        // tap gives ascending. The icon is swapped to match before page 1 is reloaded.
        if (sortOrder.equals("asc")) {
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.ic_desc));
        } else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.ic_asc));
        }
        records = new ArrayList<>();
        loadPage(1);
    }

    @OnClick(R.id.tv_search)
    public void search() {
        records = new ArrayList<>();
        loadPage(1);
    }

    @OnClick(R.id.tv_date)
    public void date() {
        // Reopens the picker on the current range. With no range, the bounds and the current day
        // come from DateUtils; otherwise each bound is cut at its first space, dropping the time
        // added in onDateSelected.
        String currentDate = "";
        if (CommonUtils.isEmpty(startDate)) {
            currentDate = DateUtils.getDateString("-", "-", "-");
        } else {
            currentDate = startDate.substring(0, startDate.indexOf(" "));
        }
        datePicker.showWithRange
                (CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")),
                        CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")),
                        currentDate, 0);
    }

    @OnClick(R.id.tv_warehouse)//仓库筛选
    public void warehouse() {
        // Null while no warehouse reply with a positive total has arrived, including while that
        // request is still pending; the current choice is passed as a new bean holding the stored
        // name and id.
        if (warehousePicker != null) {
            CompanyAccountBean itemOld = new CompanyAccountBean();
            itemOld.setName(warehouseName);
            itemOld.setId(warehouseId);
            warehousePicker.show(itemOld);
        } else {
            ToastUtils.showText("暂无仓库列表！");
        }
    }

    @OnClick(R.id.ll_add_order)
    public void addOrder() {
        // A non-null lookup of "materialInAdd" in the local permission store counts as leave to
        // add. The screen is opened with startActivity, not for a result, so returning from it
        // does not reach onActivityResult.
        if (LocalPermissionBeanStore.getInstance().findByName("materialInAdd") != null) {
            startActivity(new Intent(this, MaterialInActivity.class));
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    /**
     * Closes the activity; the (View) parameter matches what an android:onClick handler takes.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Pull-down clears the list and reloads page 1; pull-up requests the next page only if one
     * exists. Both stop their animation right after sending, without waiting for the reply.
     */
    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                records = new ArrayList<>();
                loadPage(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ceiling of total/10, matching the page size of 10 in loadPage. Example: total 25
                // gives 2 full pages plus a remainder of 5, so pageCount is 3; with pageIndex 3,
                // page 4 exceeds it and the no-more toast shows. With total 0, every load-more
                // shows the toast.
                int pageCount = total / 10;
                if (total % 10 > 0) {
                    pageCount++;
                }
                if ((pageIndex + 1) > pageCount) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(pageIndex + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when data is non-null and resultCode is 1; other results,
        // including a cancel, leave the list as it is.
        if (data != null) {
            if (resultCode == 1) {
                records = new ArrayList<>();
                loadPage(1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both observers refer to this activity's fields and views, so both are disposed before
        // super.onDestroy.
        BaseHttpObserver.disposeObserver(warehouseObserver);
        BaseHttpObserver.disposeObserver(recordObserver);
        super.onDestroy();
    }
}
