/*
 * Lists orders awaiting shipment grouped by customer, and opens ScanFahuoActivity for the tapped
 * customer. Every load goes through loadOrders, which fills the positional fetchOrders call from
 * the fragment's filter fields. Those are customerId, taken from CustomerListActivity's result,
 * and the date range and name search set by filter(). Creation, resume, refresh and filter() start
 * from a fresh orderList at page 1, and load more asks for the page after pageNumber. Each reply
 * appends its rows and switches between the list and the empty text, and the pending request is
 * disposed when the view is destroyed.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.DaiFahuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.DaiFahuoListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanFahuoActivity;
import com.jalmeria.shoes2.A25175Adapter.OrderOfCustomerAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByCustomerBean2;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;

import java.util.ArrayList;
import java.util.List;

public class DaiFaHuoOfCustomerFragment extends Fragment {

    @BindView(R.id.tv_customer)
    TextView tv_customer;//客户名
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;//订单列表
    @BindView(R.id.tv_empty)
    TextView tv_empty;//暂无数据提示文本

    /**
     * Only one order request is tracked at a time. fetchOrders and onDestroyView both pass it to
     * disposeObserver.
     */
    private BaseHttpObserver<OrderByCustomerBean2> orderObserver;

    private OrderOfCustomerAdapter customerAdapter;
    private String companyCode;
    private String keywordA = "";
    private String keywordB = "";
    private String sortField = "number";//默认number排序
    private String sortOrder = "desc";//默认降序
    private String filterA = "";
    private String filterB = "";
    private String filterC = "";
    private String filterD = "";
    private String filterE = "";

    /**
     * Empty means all customers. It is set only in onActivityResult.
     */
    private String customerId = "";//客户id筛选
    /**
     * Page of the last order reply. Load more asks for the page after it.
     */
    private int pageNumber;
    private int pageSize = 1;
    /**
     * Holds the server's total count. Load more turns it into a page count at 10 rows per page,
     * and an empty reply sets it to 0.
     */
    private int orderTotal;//返回的订单总数
    private int userRole;
    private int unusedCount;
    /**
     * Every reply appends to this list. Callers that start over replace it with a new list first.
     */
    private List<OrderByCustomerBean2.DataBean> orderList = new ArrayList<OrderByCustomerBean2.DataBean>();
    private String token;

    public static DaiFaHuoOfCustomerFragment newInstance() {
        DaiFaHuoOfCustomerFragment fragment = new DaiFaHuoOfCustomerFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daifahuo_customer, container, false);
        ButterKnife.bind(this, view);
        // A missing token defaults to null, a missing company code to an empty string, and a
        // missing role to 0.
        companyCode = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        userRole = SpUtils.getInstance(getContext()).getInt("shoes_role", 0);
        initRefresh();
        initOrderList();
        // onResume runs right after creation and repeats this reset and page-1 load.
        orderList = new ArrayList<>();
        loadOrders(1);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen starts over from page 1 with the current filters.
        orderList = new ArrayList<>();
        loadOrders(1);
    }

    @Override
    public void onDestroyView() {
        // The observer's callbacks write to view fields, so the pending request goes to
        // disposeObserver before the view is destroyed.
        BaseHttpObserver.disposeObserver(orderObserver);
        super.onDestroyView();
    }

    /**
     * @param pageNum:跳转的下一页数目
     */
    private void loadOrders(int pageNum) {
        // Arguments are positional. "10" is the page size that load more divides by, the filterD
        // and filterE fields fill the keywordA and keywordB slots (start and end), customerId goes
        // in the filterB slot, and the keywordA field (the customer name search) in the filterD slot.
        fetchOrders(token, pageNum, "10", companyCode, filterD, filterE, "", "", "", customerId, "", keywordA, "", "0", "1", "");
    }

    /** The screen's 订货日期 range and 客户 search (cname); reloads from page 1. */
    public void filter(String start, String end, String cname) {
        filterD = start;
        filterE = end;
        keywordA = cname;
        orderList = new ArrayList<>();
        loadOrders(1);
    }

    /**
     * 按客户查询订单
     *
     * @param cmp: 公司id
     */
    private void fetchOrders(String token, int page, String size, String cmp, String keywordA, String keywordB, String sortField, String sortOrder, String filterA, String filterB,
                             String filterC, String filterD, String filterE, String filterjvwai, String filterF, String filterG) {
        // Shows the loading indicator through the host list activity's shared instance. complete()
        // hides it again.
        DaiFahuoListActivity.getInstance().showLoading("");
        // The previous observer is disposed before the new one replaces it.
        BaseHttpObserver.disposeObserver(orderObserver);
        orderObserver = new BaseHttpObserver<OrderByCustomerBean2>() {

            @Override
            public void next(OrderByCustomerBean2 info, int count) {
                // Stored once the page has loaded. Load more continues from this page.
                pageNumber = page;
                // Rows are appended in the order they arrive, and orderTotal is taken from the
                // reply. For example, pages 1 and 2 with a total of 15 leave 15 rows and 2 pages.
                if (info.getTotal() > 0) {
                    for (OrderByCustomerBean2.DataBean bean : info.getData()) {
                        orderList.add(bean);
                    }
                    orderTotal = info.getTotal();
                    customerAdapter.setDataList(orderList);
                    customerAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                } else {
                    orderTotal = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                DaiFahuoListActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // On a failure only the exception text is shown, and orderList and pageNumber stay
                // as they were.
                ToastUtils.showText(e.toString());
            }
        };
        // Each argument is passed on in order, followed by a fixed "1" before the observer.
        OrderManagerModel.getInstance().getOrderByCustomer(token, page + "", size, cmp, keywordA, keywordB, sortField, sortOrder, filterA, filterB, filterC, filterD, filterE, filterjvwai,
                filterF, filterG, "1", orderObserver);
    }

    /**
     * 初始化订单列表
     */
    private void initOrderList() {
        customerAdapter = new OrderOfCustomerAdapter(getContext());
        rv_order_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_order_list.setAdapter(customerAdapter);
        customerAdapter.setOnItemClickListener(new OrderOfCustomerAdapter.CustomerItemListener() {
            @Override
            public void onItemClick(View view) {
                // A negative position means the view is not bound to an adapter row, so the tap is
                // ignored.
                int position = rv_order_list.getChildAdapterPosition(view);
                if (position < 0) return;
                Intent intent = new Intent(getContext(), ScanFahuoActivity.class);
                // Passes type 2, the row's customer id as a string, and the customer name.
                intent.putExtra("type", 2);
                intent.putExtra("cid", customerAdapter.getDataList().get(position).getCid() + "");
                intent.putExtra("cname", customerAdapter.getDataList().get(position).getCname());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    public void initRefresh() {
        //设置 Header
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        //设置 Footer
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over at page 1 and closes the header right after sending, not
                // when the reply arrives.
                orderList = new ArrayList<>();
                loadOrders(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                //加载更多监听
                int pageCount = orderTotal / 10;
                // Rounds the page count up. An orderTotal of 10 gives exactly 1 page, so after
                // page 1 only the toast shows. A total of 11 gives 2 pages, so page 2 is
                // requested.
                pageCount = (orderTotal % 10) > 0 ? pageCount + 1 : pageCount;
                if ((pageNumber + 1) > pageCount) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadOrders(pageNumber + 1);
                }
                layout.finishLoadMore();
            }
        });
    }

    /**
     * 选择客户
     */
    @OnClick(R.id.lv_customer)
    public void lv_customer() {
        Intent intent = new Intent(getContext(), CustomerListActivity.class);
        // Opens the list with isSelect 1 and request code 10. The chosen customer comes back
        // through onActivityResult.
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the customer filter unchanged.
        if (data == null)
            return;
        // Only resultCode 10 is accepted, whatever the requestCode. It carries cname for the label
        // and cid for the filter, and then page 1 is requested.
        if (resultCode == 10) {
            String customer = data.getStringExtra("cname");
            customerId = data.getStringExtra("cid");
            tv_customer.setText(customer);
            loadOrders(1);
        }
    }
}
