/*
 * Shows a paged list of material out-records that can be filtered by warehouse, date range and
 * search text, and sorted by date, number or (for roles 1 and 2) employee. onCreate reads the
 * token and role from SpUtils and builds the list, popups and pull-to-refresh. It then fetches
 * warehouses and loads page 1. Each filter or sort change follows the same sequence: it replaces
 * records with a new list, then calls loadList(1), which copies the search box into the active
 * search field before calling requestOutRecords. Responses are appended to records, and their
 * total drives how far load-more may page, using a page size of 10.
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

import androidx.annotation.NonNull;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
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

import java.util.ArrayList;
import java.util.List;

public class ReceiveOutListActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;//合计金额
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;//实付金额
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;
    private PopupWindow sortPopup;
    private PopupWindow searchTypePopup;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.tv_date)
    TextView tv_date;
    private ReceiveOutListAdapter receiveAdapter;
    private SortListAdapter sortAdapter;
    private SortListAdapter searchTypeAdapter;

    /**
     * Holds the current list request; each new request hands the previous one to
     * BaseHttpObserver.disposeObserver before replacing it.
     */
    private BaseHttpObserver<ListOutRecordBean> recordObserver;
    private String token;
    private String companyId;
    /**
     * Read from preferences key "shoes_role" with default 0; only values 1 and 2 add the employee
     * entry to the sort and search-type popups.
     */
    private int role;

    //loadList
    private List<ListOutRecordBean.DataBean> records = new ArrayList<>();

    /**
     * Row total reported by the last successful response for the current filters, or 0 when it
     * reported none; onLoadMore derives the page count from it.
     */
    private int totalCount;
    /**
     * Page number of the most recent request, stepped back by one when that request fails.
     */
    private int pageIndex;
    private int lastPage;
    /**
     * One of "date", "number" or "eid", taken from sortValues by position in the sort popup.
     */
    private String sortField = "date";
    /**
     * Either "asc" or "desc", flipped by order().
     */
    private String sortOrder = "desc";
    /**
     * keyword, employeeId and noteKeyword are filled by refreshSearchData, which puts the search
     * text into at most one of them and clears the others.
     */
    private String keyword = "";
    /**
     * Either both empty, or set by the date picker with " 00:00:00" and " 23:59:59" appended. They
     * may also be preset from the "start" and "end" intent extras in onCreate.
     */
    private String startDate = "";
    private String endDate = "";
    private String employeeId = "";
    private String noteKeyword = "";

    private String warehouseName = "";
    /**
     * An empty id stands for the "全部仓库" entry, meaning no warehouse filter.
     */
    private String warehouseId = "";

    private AccountPickerDialog warehousePopup;
    private BaseHttpObserver<MaterialWareListBean> wareListBHO;
    /**
     * Filled by loadWarehouses: a leading entry with empty id and name "全部仓库", then one entry per
     * warehouse returned. The same list object is handed to the warehouse picker.
     */
    private List<CompanyAccountBean> warehouseList = new ArrayList<>();
    private CalendarPickerDialog datePopup;

    private int searchMode = 1;  // 1-单号 2-经办人 3-备注


    /**
     * The search text is read only when page 1 is loaded, so later pages keep the filter that the
     * first page was fetched with.
     */
    private void loadList(int pageIndex) {
        if (pageIndex == 1) {
            refreshSearchData();
        }
        // The page size "10" must stay in step with the 10 used by onLoadMore to count pages. The
        // department code is always sent empty.
        requestOutRecords(token, pageIndex, "10", keyword, warehouseId, "", employeeId, startDate, endDate, noteKeyword, sortField, sortOrder);
    }

    /**
     * Called once from onCreate with page size "10000" so that all warehouses arrive in one page.
     * The picker is only created when the server reports at least one warehouse.
     */
    private void loadWarehouses(String token, String pageIndex, String pageSize, String keyword, String enabled) {
        showLoading("");
        BaseHttpObserver.disposeObserver(wareListBHO);
        wareListBHO = new BaseHttpObserver<MaterialWareListBean>() {
            @Override
            public void next(MaterialWareListBean bean, int count) {
                if (bean.getTotal() > 0) {
                    CompanyAccountBean allAccount = new CompanyAccountBean();
                    allAccount.setId("");
                    allAccount.setName("全部仓库");
                    // The "all warehouses" entry goes first, so selecting it sets warehouseId back
                    // to "" and removes the filter.
                    warehouseList.add(allAccount);

                    List<MaterialWareListBean.DataBean> list = bean.getData();
                    for (MaterialWareListBean.DataBean item : list) {
                        CompanyAccountBean newBean = new CompanyAccountBean();
                        newBean.setId(item.getId());
                        newBean.setName(item.getName());
                        warehouseList.add(newBean);
                    }
                    // Resets the filter to all warehouses, matching the empty warehouseId that the
                    // first list load in onCreate was sent with.
                    warehouseId = "";
                    warehouseName = "全部仓库";
                    tv_warehouse.setText(warehouseName);

                    // Built only after warehouseList is filled, because the picker receives the
                    // list at construction. Until then warehouse() finds it null and shows a
                    // toast.
                    setupWarehousePicker();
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
        MaterialManagerModel.getInstance().listWare(token, pageIndex, pageSize, keyword, enabled, wareListBHO);
    }

    private void setupRecyclerView() {
        receiveAdapter = new ReceiveOutListAdapter(this);
        rv_order_list.setLayoutManager(new LinearLayoutManager(this));
        rv_order_list.setAdapter(receiveAdapter);
        receiveAdapter.setItemListener(new ReceiveOutListAdapter.ReceiveOutItemListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns a negative value when the view is no longer
                // bound to an adapter position, so the click is ignored instead of indexing the
                // items with -1.
                int p = rv_order_list.getChildAdapterPosition(v);
                if (p < 0) {
                    return;
                }
                Intent it = new Intent(ReceiveOutListActivity.this, ReceiveOutDetailActivity.class);
                it.putExtra("order_id", receiveAdapter.getItems().get(p).getId());
                // Request code 1; onActivityResult reloads page 1 when the detail screen returns
                // result code 1 with non-null data.
                startActivityForResult(it, 1);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    private void setupDatePicker() {
        String maxDate = DateUtils.getDateString("-", "-", "");
        datePopup = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String sDate, String eDate) {
                // Appending times makes the range cover whole days, from the first second of the
                // start day to the last second of the end day.
                startDate = sDate + " 00:00:00";
                endDate = eDate + " 23:59:59";
                // An empty start date means the selection was cleared, so both bounds go back to
                // "" and the label to its default text.
                if (CommonUtils.isEmpty(sDate)) {
                    startDate = "";
                    endDate = "";
                    tv_date.setText("领料日期");
                } else {
                    tv_date.setText(sDate + "至" + eDate);
                }
                records = new ArrayList<>();
                loadList(1);
            }
        }, "2020-01-01", maxDate, "开始时间", "结束时间");
        datePopup.setDialogCancelable(true);
        datePopup.setScrollLoop(false);
        datePopup.setAnimationEnabled(true);
    }

    private void setupSortPopup() {
        List<String> sortStrings = new ArrayList<>();
        sortStrings.add("按日期");
        sortStrings.add("按单号");
        // sortStrings and sortValues are built under the same role check, so a popup position maps
        // straight to a value. For example, role 1 gives positions 0, 1, 2 → "date", "number",
        // "eid", while other roles get only the first two.
        if (role == 1 || role == 2) {
            sortStrings.add("按经办人");
        }
        final List<String> sortValues = new ArrayList<>();
        sortValues.add("date");
        sortValues.add("number");
        if (role == 1 || role == 2) {
            sortValues.add("eid");
        }
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(sortStrings);

        View selectView = LayoutInflater.from(this).inflate(R.layout.popup_select_sort, null);
        selectView.setBackgroundColor(getResources().getColor(R.color.bg_white));

        sortPopup = new PopupWindow(selectView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        RecyclerView rv_category = selectView.findViewById(R.id.rv_sort_list);
        rv_category.setLayoutManager(new LinearLayoutManager(this));
        rv_category.setAdapter(sortAdapter);

        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int p = rv_category.getChildAdapterPosition(v);
                if (p < 0) {
                    return;
                }
                sortAdapter.setSelectedPosition(p);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(p));
                sortField = sortValues.get(p);
                sortPopup.dismiss();
                records = new ArrayList<>();
                loadList(1);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        //设置popup背景色透明度
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    private void setupSearchTypePopup() {
        List<String> typeList = new ArrayList<>();
        typeList.add("单号");
        // The list has three entries for roles 1 and 2 but only two otherwise. That is why
        // position 1 means employee or note depending on role in the click handler below.
        if (role == 1 || role == 2) {
            typeList.add("经办人");
        }
        typeList.add("备注");

        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(typeList);

        View selectView = LayoutInflater.from(this).inflate(R.layout.popup_select_sort, null);
        selectView.setBackgroundColor(getResources().getColor(R.color.bg_white));

        searchTypePopup = new PopupWindow(selectView);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);

        RecyclerView rv_category = selectView.findViewById(R.id.rv_sort_list);
        rv_category.setLayoutManager(new LinearLayoutManager(this));
        rv_category.setAdapter(searchTypeAdapter);

        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int p = rv_category.getChildAdapterPosition(v);
                if (p < 0) {
                    return;
                }
                searchTypeAdapter.setSelectedPosition(p);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(p));
                // Changing the search type only sets searchMode and the hint. It does not reload;
                // the new mode takes effect at the next page-1 load through refreshSearchData.
                if (p == 0) {
                    et_search.setHint("输入领料单单号");
                    searchMode = 1;
                } else if (p == 1) {
                    if (role == 1 || role == 2) {
                        et_search.setHint("输入经办人名称");
                        searchMode = 2;
                    } else {
                        et_search.setHint("输入备注");
                        searchMode = 3;
                    }
                } else if (p == 2) {
                    et_search.setHint("输入备注");
                    searchMode = 3;
                }
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        //设置popup背景色透明度
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    private void setupWarehousePicker() {
        // Choosing a warehouse stores its name and id, updates the label and reloads from page 1
        // with the new filter.
        warehousePopup = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                warehouseName = account.getName();
                warehouseId = account.getId();
                tv_warehouse.setText(warehouseName);
                records = new ArrayList<>();
                loadList(1);
            }
        }, warehouseList);
        warehousePopup.setCancelable(true);
        warehousePopup.setScrollLoopEnabled(false);
        warehousePopup.setAnimationEnabled(true);
    }

    /**
     * Each response is appended to records, not swapped in, so that load-more can grow the
     * list. Every caller asking for page 1 first replaces records with a new list, or the first
     * page would repeat after the old rows. The adapter is handed that same list object on every
     * response.
     */
    private void requestOutRecords(String token, int pageIndex, String pageSize, String keyword, String warehouseCode, String deptCode, String employeeCode, String startDate, String endDate, String note, String sort, String sortOrder) {
        // pageIndex is set when the request is sent and stepped back if it fails, so load-more
        // asks for a failed page again.
        this.pageIndex = pageIndex;
        // Captured so that the error handler steps back from this request's page even if a later
        // request has already changed the pageIndex field.
        final int requestedPage = pageIndex;
        showLoading("");
        BaseHttpObserver.disposeObserver(recordObserver);
        recordObserver = new BaseHttpObserver<ListOutRecordBean>() {
            @Override
            public void next(ListOutRecordBean listBean, int count) {
                // A zero total only switches to the empty view and sets totalCount to 0; records
                // is not touched here, because callers already cleared it for page 1.
                if (listBean.getTotal() > 0) {
                    List<ListOutRecordBean.DataBean> list = listBean.getData();
                    for (ListOutRecordBean.DataBean item : list) {
                        records.add(item);
                    }

                    receiveAdapter.setItems(records);
                    receiveAdapter.notifyDataSetChanged();
                    // totalCount is refreshed on every successful response, so onLoadMore always
                    // pages against the latest filter's total.
                    totalCount = listBean.getTotal();
                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                } else {
                    totalCount = 0;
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
                ReceiveOutListActivity.this.pageIndex = requestedPage - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // The page is sent as a string built from the field just set above.
        MaterialManagerModel.getInstance().listOutRecord(token, this.pageIndex + "", pageSize, keyword, warehouseCode, deptCode, employeeCode, startDate, endDate, note, sort, sortOrder, recordObserver);
    }

    /**
     * Copies the search box into the field that matches searchMode and blanks the other two, so
     * text typed under a previous mode is not sent as well.
     */
    private void refreshSearchData() {
        if (searchMode == 1) {
            keyword = et_search.getText().toString();
            employeeId = "";
            noteKeyword = "";
        } else if (searchMode == 2) {
            keyword = "";
            employeeId = et_search.getText().toString();
            noteKeyword = "";
        } else if (searchMode == 3) {
            keyword = "";
            employeeId = "";
            noteKeyword = et_search.getText().toString();
        }
    }

    /**
     * Dims or restores the whole activity window; the popups set it to 0.5 when shown and back to
     * 1.0 on dismiss.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.fab_add)
    public void addOrder() {
        // The add screen opens only when a permission named "receiveOutAdd" is found. It is
        // started without a request code, so returning from it does not trigger onActivityResult's
        // reload.
        if (LocalPermissionBeanStore.getInstance().findByName("receiveOutAdd") != null) {
            startActivity(new Intent(this, ReceiveOutActivity.class));
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    public void back(View view) {
        this.finish();
    }

    @OnClick(R.id.tv_date)
    public void date() {
        // With no range chosen the picker is focused on a DateUtils date string; otherwise it uses
        // the date part of startDate, the text before its first space.
        String currentDate = "";
        if (CommonUtils.isEmpty(startDate)) {
            currentDate = DateUtils.getDateString("-", "-", "-");
        } else {
            currentDate = startDate.substring(0, startDate.indexOf(" "));
        }
        // An existing range is passed back as the initial selection, with each bound cut at its
        // first space to drop the time appended by the date picker.
        datePopup.showWithRange(CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")), CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")), currentDate, 0);
    }

    @OnClick(R.id.tv_search)
    public void search() {
        records = new ArrayList<>();
        loadList(1);
    }

    @OnClick(R.id.tv_warehouse)
    public void warehouse() {
        // warehousePopup stays null until loadWarehouses receives a non-empty list. The current
        // filter is passed as a fresh bean built from the stored name and id.
        if (warehousePopup != null) {
            CompanyAccountBean bean = new CompanyAccountBean();
            bean.setName(warehouseName);
            bean.setId(warehouseId);
            warehousePopup.show(bean);
        } else {
            ToastUtils.showText("暂无仓库列表！");
        }
    }

    @OnClick(R.id.iv_order)
    public void order() {
        // Flips the direction and swaps the icon: today_c_6 for "desc" and today_c_7 for "asc".
        // The list is then reloaded from page 1.
        if (sortOrder.equals("asc")) {
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.today_c_6));
        } else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.today_c_7));
        }
        records = new ArrayList<>();
        loadList(1);
    }

    @OnClick(R.id.tv_sort)
    public void sort() {
        // The showAsDropDown overload with a gravity argument needs API 19, so on older devices
        // only the dimming below takes place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        setWindowAlpha(0.5f);
        searchTypePopup.update();

    }

    public void initRefresh() {
        //刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh is called straight after the request is sent, so the refresh
                // header closes without waiting for the response.
                records = new ArrayList<>();
                loadList(1);
                refreshLayout.finishRefresh();
            }
        });

        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Ceiling division by the page size of 10. For example, totalCount 23 gives 2,
                // plus 1 for the remainder, so 3 pages; at pageIndex 3 the next page 4 exceeds 3
                // and only the toast appears. A totalCount of 0 gives 0 pages, so load-more never
                // requests.
                int totalPage = totalCount / 10;
                if (totalCount % 10 > 0) {
                    totalPage++;
                }

                if (pageIndex + 1 > totalPage) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    // Later pages skip refreshSearchData inside loadList, so they keep the filters
                    // that page 1 was fetched with.
                    loadList(pageIndex + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent stops the reload even when the result code is 1.
        if (data == null) {
            return;
        }
        int type = resultCode;
        // Only the result code is checked, so any screen started for result that returns 1 with
        // data triggers a reload.
        if (type == 1) {
            records = new ArrayList<>();
            loadList(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        ButterKnife.bind(this);

        // The company id, token and role come from preferences and are fixed for the life of the
        // screen; the token is sent with every request.
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        role = SpUtils.getInstance(this).getInt("shoes_role", 0);

        // Optional "start" and "end" extras preset the date range. A null start means no preset,
        // and both bounds are set to "" so later isEmpty checks and string building work.
        startDate = getIntent().getStringExtra("start");
        endDate = getIntent().getStringExtra("end");
        if (startDate != null) {
            if (!CommonUtils.isEmpty(startDate)) {
                tv_date.setText(startDate + "至" + endDate);
            }
        } else {
            startDate = "";
            endDate = "";
        }

        // The adapter must exist before the first list response arrives, and the date picker and
        // popups must exist before their labels can be tapped. Warehouses load in the background
        // while the list request is sent.
        setupRecyclerView();
        setupDatePicker();
        setupSortPopup();
        loadWarehouses(token, "1", "10000", "", "");
        setupSearchTypePopup();
        initRefresh();
        records = new ArrayList<>();
        loadList(1);
        // Any editor action, whatever its actionId, reloads from page 1. Returning false leaves
        // the event unconsumed, so the system's default handling still runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                records = new ArrayList<>();
                loadList(1);
                return false;
            }
        });
    }
}
