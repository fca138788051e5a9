/*
 * Shows a paged list of customer stock-out records. The list is filtered by one chosen search
 * field and an optional date range, and is loaded ten records per page through
 * WareHouseManagerModel. Each way of starting a fresh search replaces items with a new list and
 * calls loadData(1): opening the screen, the keyboard action, the search icon, pull-to-refresh and
 * picking dates. Load-more calls loadData with the next page instead. loadData re-reads the
 * filters from the search box only for page 1. requestPage then records the page, shows the
 * loading dialog and sends a request whose observer appends the results to items.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.Office.SortListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Stock.CustomerStockOutStatisticAdapter;
import com.jalmeria.shoes2.A25175Bean.CustomerStockOutProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户出货统计
 */
public class CustomerStockOutStatisticActivity extends BaseActivity {

    private String companyCode;
    private String token;

    /**
     * Last page requested. It is set when the request is sent; a failed load-more steps it back so
     * the next load-more asks for that page again.
     */
    private int page;
    /**
     * Record count reported by the last successful response, or zero when it reported none;
     * load-more divides it by the page size of 10 to find the last page.
     */
    private int total;

    /**
     * Customer and product filters sent with each request; readSearchInput leaves at most one of
     * these six non-empty, the one chosen by searchType.
     */
    private String customerCode = "";
    private String customerName = "";
    /**
     * Date bounds as sent to the server: a date plus " 00:00:00" or " 23:59:59", or empty for no
     * range; date() relies on that space to cut off the time part.
     */
    private String startDate = "";
    private String endDate = "";
    private String productCode = "";
    private String productName = "";
    private String productColor = "";
    private String productSize = "";

    /**
     * Which filter the search box fills, 1 to 6 in the order of the popup labels (customer code,
     * customer name, product code, product name, colour, size); it is set to the tapped position
     * plus one.
     */
    private int searchType = 1;

    /**
     * Rows of all pages loaded so far; a fresh search swaps in a new list before page 1 so the new
     * rows don't follow the old ones, and the adapter gets this same list after each page.
     */
    private List<CustomerStockOutProductBean.DataBean> items = new ArrayList<>();
    private CustomerStockOutStatisticAdapter adapter;
    /**
     * Observer of the latest request only; it is handed to disposeObserver before the next request
     * replaces it.
     */
    private BaseHttpObserver<CustomerStockOutProductBean> observer;

    private CalendarPickerDialog datePicker;


    private SortListAdapter sortAdapter;
    private PopupWindow sortPopup;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;
    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_stock_out_statistic);
        ButterKnife.bind(this);
        ButterKnife.bind(this);

        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        // isDate picks the starting range: "2" (the default) means from the first of this month to
        // today, "1" means today only and "0" means no range; any other value leaves both dates
        // empty and the date label as laid out.
        String isDate = SpUtils.getInstance(this).getString("isDate", "2");
        if (isDate.equals("2")) {
            //本月
            String start = DateUtils.getYear() + "-" + DateUtils.getMonth() + "-01";
            String end = DateUtils.getCurrentDate("-", "-", "");
            startDate = start + " 00:00:00";
            endDate = end + " 23:59:59";
            tv_date.setText(start + "至" + end);
        } else if (isDate.equals("1")) {
            //今天
            String start = DateUtils.getCurrentDate("-", "-", "");
            String end = DateUtils.getCurrentDate("-", "-", "");
            startDate = start + " 00:00:00";
            endDate = end + " 23:59:59";
            tv_date.setText(start + "至" + end);
        } else if (isDate.equals("0")) {
            //全部
            startDate = "";
            endDate = "";
            tv_date.setText("");
        }

        setupList();
        setupDatePicker();
        setupSortPopup();
        setupRefresh();

        items = new ArrayList<>();
        loadData(1);

        // Any editor action on the search box starts a new search from page 1; returning false
        // lets the default handling of that action go on.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                items = new ArrayList<>();
                loadData(1);
                return false;
            }
        });
    }

    private void setupRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                items = new ArrayList<>();
                loadData(1);
                // The refresh indicator closes as soon as the request is sent; the loading dialog
                // shown by requestPage covers the wait.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pages hold 10 records, the same size loadData sends, so the page count is total
                // rounded up. For total 23 that is 2 full pages plus a remainder of 3, so 3 pages;
                // on page 3 the next page would be 4 > 3, so only the toast shows. With total 0
                // the count is 0 and load-more always shows the toast.
                int pageCount = total / 10;
                if (total % 10 > 0) {
                    pageCount++;
                }

                if (page + 1 > pageCount) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadData(page + 1);
                }

                refreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * Copies the search box text into the filter for the current searchType and blanks the other
     * five, so a request never carries a filter left over from an earlier search type.
     */
    private void readSearchInput() {
        // Cleared up front because cases 1 to 5 don't assign the size filter.
        productSize = "";
        switch (searchType) {
            case 1:
                customerCode = et_search.getText().toString();
                customerName = "";
                productCode = "";
                productName = "";
                productColor = "";
                break;
            case 2:
                customerCode = "";
                customerName = et_search.getText().toString();
                productCode = "";
                productName = "";
                productColor = "";
                break;
            case 3:
                customerCode = "";
                customerName = "";
                productCode = et_search.getText().toString();
                productName = "";
                productColor = "";
                break;
            case 4:
                customerCode = "";
                customerName = "";
                productCode = "";
                productName = et_search.getText().toString();
                productColor = "";
                break;
            case 5:
                customerCode = "";
                customerName = "";
                productCode = "";
                productName = "";
                productColor = et_search.getText().toString();
                break;
            case 6:
                customerCode = "";
                customerName = "";
                productCode = "";
                productName = "";
                productColor = "";
                productSize = et_search.getText().toString();
                break;
        }

    }

    /**
     * The search box is re-read only when loading page 1, so load-more keeps the filter of the
     * results already shown.
     */
    private void loadData(int page) {
        if (page == 1) {
            readSearchInput();
        }

        // The page size "10" here must match the divisor used by load-more.
        requestPage(token, page, "10", startDate, endDate, productCode, productName, customerCode, customerName, productColor, productSize);
    }

    private void requestPage(String token, int page, String pageSize, String start, String end
            , String no, String name, String cusNo, String cusName, String color, String size) {
        this.page = page;
        showLoading("");

        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<CustomerStockOutProductBean>() {
            @Override
            public void next(CustomerStockOutProductBean bean, int total) {
                // 可得到 分页数据 和 总条数

                if (bean.getTotal() > 0) {
                    for (CustomerStockOutProductBean.DataBean item : bean.getData()) {
                        items.add(item);
                    }
                    // The adapter gets the same list each time, and notifyDataSetChanged redraws
                    // every row, earlier pages included.
                    adapter.setDataList(items);
                    adapter.notifyDataSetChanged();

                    CustomerStockOutStatisticActivity.this.total = bean.getTotal();

                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                } else {
                    CustomerStockOutStatisticActivity.this.total = 0;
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
                // page here is this request's page as captured by the callback, so a failure on
                // page 3 sets the field back to 2, and a failure on page 1 leaves it at 1.
                if (page > 1) {
                    CustomerStockOutStatisticActivity.this.page = page - 1;
                }
                ToastUtils.show(e.toString());
            }

        };

        // The page number goes as a string; the filters follow in the order code, name, customer
        // code, customer name, colour and size.
        WareHouseManagerModel.getInstance().getCustomerStockOutProduct(token, page + "", pageSize, start, end, no, name, cusNo, cusName, color, size, observer);
    }

    /**
     * Sets up the vertical result list and its adapter, which the request observer later fills
     * with items.
     */
    private void setupList() {
        adapter = new CustomerStockOutStatisticAdapter(this);//创建适配器
        rv_order_list.setLayoutManager(new LinearLayoutManager(this));//添加布局管理器
        rv_order_list.setAdapter(adapter);//绑定适配器

        adapter.setListener(new CustomerStockOutStatisticAdapter.CustomerStockOutListener() {
            @Override
            public void onItemClick(View v) {
                int p = rv_order_list.getChildAdapterPosition(v);
            }

            @Override
            public void onItemLongClick(View v) {
            }

        });
    }

    private void setupDatePicker() {
        // Upper bound of the picker, fixed when the screen is created; the lower bound is the
        // constant date passed below.
        String endTime = DateUtils.getCurrentDate("-", "-", "");
        datePicker = new CalendarPickerDialog(CustomerStockOutStatisticActivity.this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String start, String end) {
                startDate = start + " 00:00:00";
                endDate = end + " 23:59:59";

                // An empty start means the range was cleared, so both dates go back to empty
                // instead of keeping the suffixes just added, and the label shows its placeholder;
                // either way the list reloads from page 1.
                if (!CommonUtils.isEmpty(start)) {
                    tv_date.setText(start + "至" + end);
                } else {
                    startDate = "";
                    endDate = "";
                    tv_date.setText("日期");
                }
                items = new ArrayList<>();
                loadData(1);
            }
        }, "2020-01-01", endTime, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
    }

    /**
     * Opens the picker preset to the stored range, or to today at both ends when no range is set;
     * stored values are cut at their first space, which drops the time suffix added when they were
     * set.
     */
    @OnClick(R.id.tv_date)
    public void date() {
        String date = "";
        if (CommonUtils.isEmpty(startDate)) {
            date = DateUtils.getCurrentDate("-", "-", "-");
        } else {
            date = startDate.substring(0, startDate.indexOf(" "));
        }

        datePicker.showWithRange(CommonUtils.isEmpty(startDate) ? DateUtils.getCurrentDate("-", "-", "") : startDate.substring(0, startDate.indexOf(" "))
                , CommonUtils.isEmpty(endDate) ? DateUtils.getCurrentDate("-", "-", "") : endDate.substring(0, endDate.indexOf(" "))
                , date, 0);

    }

    /**
     * Builds the search-type popup once: six labels in the order that searchType numbers them,
     * shown in a list inside a full-width popup, with a dismiss hook that undims the window.
     */
    private void setupSortPopup() {
        List<String> datas = new ArrayList<>();
        datas.add("客户编号");
        datas.add("客户名称");
        datas.add("商品编号");
        datas.add("商品名称");
        datas.add("商品颜色");
        datas.add("商品尺码");

        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(datas);

        //背景透明
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_single_select, null);
        popView.setBackgroundColor(getResources().getColor(R.color.black_trans));
        sortPopup = new PopupWindow(popView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        RecyclerView popList = popView.findViewById(R.id.pop_list);
        popList.setLayoutManager(new LinearLayoutManager(this));
        popList.setAdapter(sortAdapter);

        sortAdapter.setListener(new SortListAdapter.SortItemListener() {
            @Override
            public void onItemClick(View v) {
                int p = popList.getChildAdapterPosition(v);
                // getChildAdapterPosition returns NO_POSITION (-1) for a view no longer bound to
                // an item, so such clicks are ignored.
                if (p < 0) {
                    return;
                }

                sortAdapter.setSelectedIndex(p);
                sortAdapter.notifyDataSetChanged();

                tv_search_type.setText(sortAdapter.getItems().get(p));

                // Position p maps to searchType p + 1. Only the hint and the type change here, and
                // the new type takes effect at the next page-1 load, which re-reads the box.
                if (p == 0) {
                    et_search.setHint("输入客户编号");
                    searchType = 1;
                } else if (p == 1) {
                    et_search.setHint("输入客户名称");
                    searchType = 2;
                } else if (p == 2) {
                    et_search.setHint("输入商品编号");
                    searchType = 3;
                } else if (p == 3) {
                    et_search.setHint("输入商品名称");
                    searchType = 4;
                } else if (p == 4) {
                    et_search.setHint("输入商品颜色");
                    searchType = 5;
                } else if (p == 5) {
                    et_search.setHint("输入商品尺码");
                    searchType = 6;
                }

                sortPopup.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });

        // Whatever closes the popup, a selection or a tap outside, full window opacity is restored
        // here.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }

    /**
     * Dims the window to half opacity while the popup is open; the dismiss listener puts it back.
     */
    @OnClick(R.id.tv_search_type)
    public void search_type() {
        // The showAsDropDown overload that takes a gravity argument exists from API 19 (KITKAT).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }

        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * 设置窗口透明度
     * <p>
     * 0.0 ~ 1.0
     *
     * @param alpha 透明度
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    public void back(View v) {
        finish();
    }

    /**
     * The search icon starts a new page-1 search, the same as the keyboard action.
     */
    @OnClick(R.id.iv_search)
    public void search() {
        items = new ArrayList<>();
        loadData(1);
    }
}
