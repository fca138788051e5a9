/*
 * Pages through the company's orders grouped by customer, ten rows per page, inside the
 * AddDeliverActivity screen, and opens AddDeliverOfCustomerActivity for a tapped row. onCreateView
 * binds the views, reads company, token and role from SpUtils, and then sets up the refresh layout
 * and the list. onResume replaces the accumulated list and loads page 1. Every load goes through
 * loadPage into requestOrders, whose observer appends the returned rows to the shared orders list
 * and records the page and total that onLoadMore uses to decide whether another page exists.
 * Picking a customer in CustomerListActivity sets customerId, which filters every later load.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.DaiFahuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverOfCustomerActivity;
import com.jalmeria.shoes2.A25175Adapter.OrderOfCustomerAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByCustomerBean2;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;

import java.util.ArrayList;
import java.util.List;

public class AddDeliverOfCustomerFragment extends Fragment {
    /**
     * Read in onCreateView with a null default and sent unchanged with every request.
     */
    private String token;
    private String companyId;
    /**
     * Observer of the most recent request; it is replaced on each request and disposed in
     * onDestroyView.
     */
    private BaseHttpObserver<OrderByCustomerBean2> orderObserver;
    /**
     * Row count reported by the last response. It starts at 0 and is reset to 0 by an empty
     * response, and in both cases onLoadMore works out zero pages and only shows the no-more
     * toast.
     */
    private int total;
    private OrderOfCustomerAdapter adapter;
    /**
     * Rows gathered across pages. onResume and pull-to-refresh replace it with a new list so that
     * page 1 starts over, and it is handed to the adapter after each non-empty response.
     */
    private List<OrderByCustomerBean2.DataBean> orders;
    private String searchKeyword = "";
    private String dateFilter = "";
    private String sortField = "number";
    private String sortOrder = "desc";
    private String status = "";
    private String orderNo = "";
    private String deliveryNo = "";
    private String startDate = "";
    private String endDate = "";
    /**
     * Empty until a customer is picked, and then sent as the customer filter by every loadPage
     * call.
     */
    private String customerId = "";

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_customer)
    TextView tv_customer;

    /**
     * Last page whose response arrived; 0 before the first one.
     */
    private int page;
    private int reserved;
    private int role;

    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * The page size "10" must match the divisor in onLoadMore, or the page count will be wrong.
     * Only the page, company, date range and customerId vary here; every other filter is a fixed
     * string.
     */
    private void loadPage(int pageNum) {
        requestOrders(token, pageNum, "10",
                companyId, startDate, endDate, "", "",
                "", customerId, "",
                "", "", "0",
                "1", "");
    }

    private int startPage = 1;

    private void requestOrders(String token, int page, String pageSize, String company_id,
                               String startDate, String endDate, String orderNumber,
                               String orderNumber2, String ppnumber, String customer,
                               String csid, String status, String cid, String uid, String seller,
                               String technology) {

        // Shows the host activity's loading indicator, which complete() hides again.
        AddDeliverActivity.getInstance().showLoading("");

        // page is set only when a response arrives, so a failed load-more retries the same page.

        BaseHttpObserver.disposeObserver(orderObserver);
        orderObserver = new BaseHttpObserver<OrderByCustomerBean2>() {
            @Override
            public void next(OrderByCustomerBean2 orderBeanList, int rows) {
                // `page` here is the requested page parameter, not the field, so after loadPage(3)
                // succeeds the field becomes 3.
                AddDeliverOfCustomerFragment.this.page = page;

                // A zero total shows the empty text, resets total and leaves orders as they were.
                if (orderBeanList.getTotal() > 0) {
                    // Appends rather than replaces, which is why callers swap in a new list before
                    // reloading page 1.
                    for (OrderByCustomerBean2.DataBean orderBean : orderBeanList.getData()) {
                        orders.add(orderBean);
                    }
                    total = orderBeanList.getTotal();
                    // The same list reference is passed each time, and notifyDataSetChanged
                    // redraws every row.
                    adapter.setDataList(orders);
                    adapter.notifyDataSetChanged();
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
                if (AddDeliverActivity.getInstance() != null) AddDeliverActivity.getInstance().hideLoading();
            }

            @Override
            public void error(ApiException ex) {
                // A failed request only shows a toast; the list, page and total keep their earlier
                // values.
                ToastUtils.showText(ex.toString());
            }
        };

        OrderManagerModel.getInstance().getOrderByCustomer(token, page + "", pageSize,
                company_id, startDate, endDate, orderNumber,
                orderNumber2, ppnumber, customer, csid,
                status, cid, uid, seller,
                technology, "1", orderObserver);
    }

    private void setupList() {
        adapter = new OrderOfCustomerAdapter(getContext());
        rv_order_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_order_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new OrderOfCustomerAdapter.CustomerItemListener() {
            @Override
            public void onItemClick(View view) {

                // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the view has
                // no adapter position, and indexing with it would throw.
                int orderIndex = rv_order_list.getChildAdapterPosition(view);
                if (orderIndex < 0) return;

                // Passes the row's customer id as a string, plus its name and number, to the
                // per-customer screen.
                Intent intent = new Intent(getContext(), AddDeliverOfCustomerActivity.class);
                intent.putExtra("cid", adapter.getDataList().get(orderIndex).getCid() + "");
                intent.putExtra("cname", adapter.getDataList().get(orderIndex).getCname());
                intent.putExtra("cnumber", adapter.getDataList().get(orderIndex).getCnumber());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    public AddDeliverOfCustomerFragment() {
        // Creates the list here so it already exists before onResume first replaces it.
        orders = new ArrayList<>();
    }

    public static AddDeliverOfCustomerFragment newInstance() {
        AddDeliverOfCustomerFragment fragment = new AddDeliverOfCustomerFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_deliver_of_customer, container, false);
        ButterKnife.bind(this, view);

        // When nothing is stored, the company defaults to "", the token to null and the role to 0.
        companyId = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        role = SpUtils.getInstance(getContext()).getInt("shoes_role", 0);

        //1、配置Refresh组件
        setupRefresh();
        //2、配置列表组件
        setupList();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        orders = new ArrayList<>();
        // Runs on every return to the fragment, including the first display, so the list is always
        // rebuilt from page 1.
        loadPage(1);
    }

    @Override
    public void onDestroyView() {
        // Disposes the pending observer before the views that its callbacks write to are released.
        BaseHttpObserver.disposeObserver(orderObserver);
        super.onDestroyView();
    }

    public void setupRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                orders = new ArrayList<>();
                loadPage(1);
                // The header is closed as soon as the request is sent, not when the data arrives;
                // the host's loading indicator covers the wait.
                refreshLayout.finishRefresh();
            }

        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Rounds up: a total of 25 gives 2 plus 1 for the remainder, so 3 pages. At page
                // 3, 4 > 3 shows the toast. A total of 20 gives exactly 2 pages.
                int totalPage = total / 10;
                if (total % 10 > 0) totalPage = totalPage + 1;

                if (page + 1 > totalPage) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(page + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }


    @OnClick(R.id.lv_customer)
    public void lv_customer() {
        Intent intent = new Intent(getContext(), CustomerListActivity.class);
        intent.putExtra("isSelect", 1);
        // Request code 10; the picked customer comes back through onActivityResult.
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Matches on the result code rather than the request code, and expects the picker to
            // return 10 with "cname" and "cid" extras.
            if (resultCode == 10) {
                String customerName = data.getStringExtra("cname");
                customerId = data.getStringExtra("cid");
                tv_customer.setText(customerName);

                // Reloads page 1 with the new customer filter.
                loadPage(1);
            }
        }
    }
}
