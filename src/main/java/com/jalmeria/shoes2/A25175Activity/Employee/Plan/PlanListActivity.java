/*
 * Shows a paged, filterable list of production plans with summed total and completed counts.
 * Filters come from the intent's date range, a calendar dialog and a keyword box whose meaning
 * depends on the search type chosen in a popup. Every filter change, pull-to-refresh, search tap
 * and returning child screen replaces planList with a new empty list and calls reloadPage(1).
 * reloadPage copies the keyword into one filter field and sends the request. Load-more asks for
 * the next page, and each response appends its rows to planList. pageIndex and totalCount hold the
 * paging state between these calls.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Plan;

import android.content.Intent;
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
import com.jalmeria.shoes2.A25175Adapter.Plan.PlanListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Product.PlanBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class PlanListActivity extends BaseActivity {
    private String token;

    private String companyCode;
    private String pieceUnit;
    private String pairUnit;

    private int userRole;
    /**
     * Holds 1 to 5, set from the popup row position plus one; collectSearchKeyword uses it to pick
     * which filter field gets the keyword.
     */
    private int searchType = 1;//1单号2商品编号3商品名称4颜色5尺码
    private String orderNo = "";
    private String startDate = "";
    private String endDate = "";
    private String productCode = "";
    private String productName = "";
    private String productColor = "";
    private String productSize = "";

    /**
     * Total rows reported by the last answered request; load-more derives the page count from it.
     */
    private int totalCount;
    /**
     * Page of the latest request, 1-based; stepped back by one when a request fails.
     */
    private int pageIndex;

    private CalendarPickerDialog datePicker;//日期Picker

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;
    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_addOrder)
    TextView tv_addOrder;

    private PlanListAdapter adapter;
    private List<PlanBean.DataBean> planList = new ArrayList<>();
    private BaseHttpObserver<PlanBean> observer;

    private PopupWindow sortPopup;
    private SortListAdapter sortAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_list);
        ButterKnife.bind(this);

        // The token falls back to null while the other settings fall back to text or zero
        // defaults.
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        userRole = SpUtils.getInstance(this).getInt("shoes_role", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");

        startDate = getIntent().getStringExtra("start");
        endDate = getIntent().getStringExtra("end");
        // A missing start extra clears both dates, whatever the end extra holds, so the filters
        // are empty strings rather than null.
        if (startDate == null) {
            startDate = "";
            endDate = "";
        } else {
            // The label is only replaced for a non-empty start, so an empty start extra keeps the
            // layout's default text.
            if (!CommonUtils.isEmpty(startDate)) {
                tv_date.setText(startDate + "至" + endDate);
            }
        }

        setupList();
        setupDatePicker();
        setupSortPopup();
        setupRefresh();

        // The callers always start from a fresh list because next() appends rather than replaces.
        planList = new ArrayList<>();
        reloadPage(1);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                planList = new ArrayList<>();
                reloadPage(1);
                // Returning false leaves the editor action to its default handling after the
                // reload is sent.
                return false;
            }
        });

        // The add button is shown only when the local permission store has an entry named planAdd;
        // addOrder checks again on click.
        if (LocalPermissionBeanStore.getInstance().findByName("planAdd") != null) {
            tv_addOrder.setVisibility(View.VISIBLE);
        } else {
            tv_addOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Runs collectSearchKeyword first so that only the field chosen by searchType carries the
     * current text. It then asks for the given page with 10 rows and an empty product id.
     */
    private void reloadPage(int page) {
        collectSearchKeyword();

        requestPlanList(token, page, "10", startDate, endDate, orderNo, productCode, productName, "", productColor, productSize);
    }

    private void requestPlanList(String token, final int page, String rows,
                                 String startDate, String endDate, String orderNo,
                                 String productCode, String productName,
                                 String productId, String productColor, String productSize) {
        // pageIndex is set when the request is sent and stepped back if it fails. Load-more
        // computes the next page from the last page requested.
        pageIndex = page;
        showLoading("");
        // The previous observer goes to disposeObserver before the field is replaced, so the field
        // only ever holds the observer of the newest request.
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<PlanBean>() {
            @Override
            public void next(PlanBean response, int count) {
                // A positive total appends this page to planList and shows the summed units. A
                // total of zero shows the empty view and zero counts, sets totalCount to 0 and
                // leaves planList as it was.
                if (response.getTotal() > 0) {
                    for (PlanBean.DataBean bean : response.getData()) {
                        planList.add(bean);
                    }
                    adapter.setData(planList);
                    adapter.notifyDataSetChanged();
                    totalCount = response.getTotal();
                    tv_total_p_price.setText("总数量：" + response.getSumTotalUnit() + pairUnit);
                    tv_pay_price.setText("已完成：" + response.getSumCompletedUnit() + pairUnit);
                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                } else {
                    totalCount = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
                    tv_total_p_price.setText("总数量：" + "0" + pairUnit);
                    tv_pay_price.setText("已完成：" + "0" + pairUnit);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Stepping back means the next load-more asks for this same page again instead of
                // skipping it.
                pageIndex = page - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // The page number and row count are sent as strings; pageIndex was already set to page
        // above.
        ProductManagerModel.getInstance().listPlan(token, pageIndex + "", rows,
                startDate, endDate, orderNo, productCode, productName,
                productId, productColor, productSize, observer);
    }

    private void setupList() {
        adapter = new PlanListAdapter(this);
        adapter.setActivity(this);
        rv_order_list.setLayoutManager(new LinearLayoutManager(this));
        rv_order_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new PlanListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                // Position is negative when the view is not bound to an adapter item, and the
                // click is then ignored.
                int childAdapterPosition = rv_order_list.getChildAdapterPosition(itemView);

                if (childAdapterPosition < 0) {
                    return;
                }
                Intent intent = new Intent(PlanListActivity.this, PlanDetailActivity.class);
                // The detail screen gets the row id as a string and the row bean itself; its
                // result comes back through onActivityResult with request code 1.
                intent.putExtra("order_id", adapter.getData().get(childAdapterPosition).getId() + "");
                intent.putExtra("bean", adapter.getData().get(childAdapterPosition));

                startActivityForResult(intent, 1);

            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });
    }

    private void setupDatePicker() {
        // The day argument is empty here while date() passes "-", so this string serves as the
        // range end without the trailing separator.
        String end = DateUtils.getDateString("-", "-", "");
        datePicker = new CalendarPickerDialog(PlanListActivity.this,
                new CalendarPickerDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String startDate, String endDate) {
                        // The picker gives bare days, and the time suffixes make the range cover
                        // both whole days. For example, day D becomes "D 00:00:00" to "D
                        // 23:59:59". date() later cuts the text back at the first space.
                        PlanListActivity.this.startDate = startDate + " 00:00:00";
                        PlanListActivity.this.endDate = endDate + " 23:59:59";
                        // An empty start from the picker clears both filters, because the suffixed
                        // values set just above would otherwise be sent as non-empty text.
                        if (CommonUtils.isEmpty(startDate)) {
                            PlanListActivity.this.startDate = "";
                            PlanListActivity.this.endDate = "";
                            tv_date.setText("采购日期");
                        } else {
                            tv_date.setText(startDate + "至" + endDate);
                        }
                        planList = new ArrayList<>();

                        reloadPage(1);
                    }
                }, "2020-01-01", end, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    private void setupSortPopup() {
        // The order of these rows is the contract with the click handler below: row 0 maps to
        // searchType 1, through row 4 to searchType 5.
        final List<String> sortList = new ArrayList<>();
        sortList.add("生产单号");
        sortList.add("商品编号");
        sortList.add("商品名称");
        sortList.add("商品颜色");
        sortList.add("商品尺码");

        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(sortList);

        View view = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        view.setBackgroundColor(getResources().getColor(R.color.colorShallowGray));
        sortPopup = new PopupWindow(view);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes touches and key presses, so tapping outside or pressing back
        // dismisses it and runs the dismiss listener.
        sortPopup.setFocusable(true);

        final RecyclerView recyclerView = view.findViewById(R.id.rv_sort);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortAdapter);

        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                int childAdapterPosition = recyclerView.getChildAdapterPosition(itemView);
                if (childAdapterPosition < 0) {
                    return;
                }
                sortAdapter.setSelectedPosition(childAdapterPosition);
                sortAdapter.notifyDataSetChanged();
                tv_search_type.setText(sortAdapter.getItems().get(childAdapterPosition));
                // Each row changes the hint and searchType only; the keyword already typed is kept
                // and is read again at the next reload.
                if (childAdapterPosition == 0) {
                    et_search.setHint("输入生产单单号");
                    searchType = 1;
                } else if (childAdapterPosition == 1) {
                    et_search.setHint("输入商品编号");
                    searchType = 2;
                } else if (childAdapterPosition == 2) {
                    et_search.setHint("输入商品名称");
                    searchType = 3;
                } else if (childAdapterPosition == 3) {
                    et_search.setHint("输入商品颜色");
                    searchType = 4;
                } else if (childAdapterPosition == 4) {
                    et_search.setHint("输入商品尺码");
                    searchType = 5;
                }
                sortPopup.dismiss();
            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });

        // search_type dims the window to half opacity; this restores full opacity however the
        // popup closes.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * All five fields are cleared first so that a keyword from an earlier search type cannot stay
     * in the request. An empty box sends empty strings.
     */
    private void collectSearchKeyword() {
        orderNo = "";
        productCode = "";
        productName = "";
        productColor = "";
        productSize = "";
        if (searchType == 1) {
            orderNo = et_search.getText().toString();
        } else if (searchType == 2) {
            productCode = et_search.getText().toString();
        } else if (searchType == 3) {
            productName = et_search.getText().toString();
        } else if (searchType == 4) {
            productColor = et_search.getText().toString();
        } else if (searchType == 5) {
            productSize = et_search.getText().toString();
        }
    }

    /**
     * Changes the alpha of the whole activity window, which is how the popup's backdrop is dimmed.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public void setupRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                planList = new ArrayList<>();
                reloadPage(1);
                // The spinner is finished straight away instead of waiting for the response, which
                // goes through its own loading dialog.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page count is the ceiling of totalCount over 10. For example, 25 rows gives
                // 2 plus 1 for the remainder of 5, so 3 pages, and a load-more at page 3 only
                // shows the no-more toast.
                int pageCount = totalCount / 10;
                if (totalCount % 10 > 0) {
                    pageCount++;
                }

                if (pageIndex + 1 > pageCount) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    reloadPage(pageIndex + 1);
                }

                refreshLayout.finishLoadMore();
            }
        });
    }

    @OnClick(R.id.tv_addOrder)
    public void addOrder() {
        if (LocalPermissionBeanStore.getInstance().findByName("planAdd") != null) {
            startActivityForResult(new Intent(PlanListActivity.this, AddPlanActivity.class), 1);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_date)
    public void date() {
        String defaultDate;
        // With no filter the calendar opens on today. Otherwise it opens on the day part of the
        // start, taken before the first space added by onDateSelected.
        if (CommonUtils.isEmpty(startDate)) {
            defaultDate = DateUtils.getDateString("-", "-", "-");
        } else {
            defaultDate = startDate.substring(0, startDate.indexOf(" "));
        }
        datePicker.showWithRange(
                CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "") :
                        startDate.substring(0, startDate.indexOf(" ")),
                CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") :
                        endDate.substring(0, endDate.indexOf(" ")),
                defaultDate, 0);
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        // The drop-down with a gravity argument is only called on KitKat or later; the window is
        // dimmed either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_search_type,
                    -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);// 设置屏幕透明度
        sortPopup.update();
    }

    @OnClick(R.id.tv_search)
    public void search() {
        planList = new ArrayList<>();
        reloadPage(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload needs both a non-null result intent and result code 1; other returns leave the
        // list as it was.
        if (data != null) {
            if (resultCode == 1) {
                planList = new ArrayList<>();
                reloadPage(1);
            }
        }
    }
}
