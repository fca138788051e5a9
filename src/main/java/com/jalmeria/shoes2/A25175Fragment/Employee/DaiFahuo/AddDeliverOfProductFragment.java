/*
 * Pages through the company's orders grouped by product, ten rows per page, inside the
 * AddDeliverActivity screen, and opens AddDeliverOfProductActivity for a tapped row. onCreateView
 * binds the views, reads company, token and role from SpUtils, and then sets up the refresh layout
 * and the list. onResume replaces the accumulated list and loads page 1. Every load goes through
 * loadPage into requestProducts, whose observer appends the returned rows to the shared products
 * list and records the page and total that onLoadMore turns into a page count. Choosing a product
 * in ProductActivity sets productId, which filters later loads.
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
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverOfProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Adapter.OrderOfProductAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByProductBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;

import java.util.ArrayList;
import java.util.List;

public class AddDeliverOfProductFragment extends Fragment {
    private String token;
    private String companyId;
    /**
     * Observer of the most recent request, replaced on every call to requestProducts.
     */
    private BaseHttpObserver<OrderByProductBean> orderObserver;
    /**
     * Row count from the last response. It starts at 0 and falls back to 0 on an empty response,
     * and then onLoadMore finds zero pages and only shows the no-more toast.
     */
    private int total;
    private OrderOfProductAdapter adapter;
    /**
     * Rows gathered across pages. onResume and pull-to-refresh replace it with a new list so that
     * page 1 starts over.
     */
    private List<OrderByProductBean.DataBean> products;
    private String sortField = "number";
    private String sortOrder = "desc";
    private String productName = "";
    private String category = "";
    /**
     * Empty until a product is picked; sent as the product id filter.
     */
    private String productId = "";

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_product)
    TextView tv_product;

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
     * The page size "10" must match the divisor in onLoadMore. The page, company and the
     * productName, category and productId fields vary; every other argument is a fixed string.
     */
    private void loadPage(int pageNum) {
        requestProducts(token, pageNum, "10",
                companyId, productName, category, "", "",
                "", "", productId,
                "", "", "",
                "0", "1", "1",
                "1");
    }

    private int startPage = 1;

    private void requestProducts(String token, int page, String pageSize, String company_id,
                               String pname, String category, String min, String minpchuang, String max,
                               String maxpchuang, String pid, String num1, String num2, String uid,
                               String shipment, String page_sign, String test_status, String layout_status) {

        // Shows the host activity's loading indicator, which complete() hides again.
        AddDeliverActivity.getInstance().showLoading("");

        // page is set only when a response arrives, so a failed load-more retries the same page.

        BaseHttpObserver.disposeObserver(orderObserver);
        orderObserver = new BaseHttpObserver<OrderByProductBean>() {
            @Override
            public void next(OrderByProductBean orderBeanList, int rows) {
                // `page` here is the requested page parameter, so the field becomes the page that
                // just arrived.
                AddDeliverOfProductFragment.this.page = page;

                // A zero total shows the empty text, resets total and leaves products as they were.
                if (orderBeanList.getTotal() > 0) {
                    // Appends, so a fresh list must be swapped in before page 1 is reloaded, or
                    // rows would appear twice.
                    for (OrderByProductBean.DataBean orderBean : orderBeanList.getData()) {
                        products.add(orderBean);
                    }
                    total = orderBeanList.getTotal();

                    // The same list reference is passed each time, and notifyDataSetChanged
                    // redraws every row.
                    adapter.setProductList(products);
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

        OrderManagerModel.getInstance().getOrderByProduct(token, page + "", pageSize,
                company_id, pname, category, min, minpchuang,
                max, maxpchuang, pid, num1,
                num2, uid, shipment, page_sign,
                test_status, layout_status, orderObserver);
    }

    private void setupList() {
        adapter = new OrderOfProductAdapter(getContext());
        rv_order_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_order_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderOfProductAdapter.ProductItemListener() {
            @Override
            public void onItemClick(View view) {

                // A view with no adapter position yields -1, which would throw when used as an
                // index.
                int orderIndex = rv_order_list.getChildAdapterPosition(view);
                if (orderIndex < 0) return;

                Intent intent = new Intent(getContext(), AddDeliverOfProductActivity.class);
                intent.putExtra("pid", adapter.getProductList().get(orderIndex).getPid() + "");
                // Sends the whole row object as an extra, so DataBean has to remain Serializable
                // or Parcelable for this putExtra call to compile.
                intent.putExtra("bean", adapter.getProductList().get(orderIndex));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    public AddDeliverOfProductFragment() {
        // Creates the list here so it already exists before onResume first replaces it.
        products = new ArrayList<>();
    }

    public static AddDeliverOfProductFragment newInstance() {
        AddDeliverOfProductFragment fragment = new AddDeliverOfProductFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_deliver_of_product, container, false);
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
        products = new ArrayList<>();
        // Runs on every return to the fragment, including the first display, so the list is always
        // rebuilt from page 1.
        loadPage(1);
    }

    public void setupRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                products = new ArrayList<>();
                loadPage(1);
                // The header is closed as soon as the request is sent; the host's loading
                // indicator covers the wait for data.
                refreshLayout.finishRefresh();
            }

        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Rounds up: a total of 31 gives 3 plus 1, so 4 pages, and load-more from page 4
                // shows the toast.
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


    @OnClick(R.id.lv_product)
    public void lv_product() {
        Intent intent = new Intent(getContext(), ProductActivity.class);
        intent.putExtra("isSelect", 0);
        // Request code 11; the chosen product comes back through onActivityResult.
        startActivityForResult(intent, 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Matches on the result code rather than the request code, and expects 11 with "pname"
            // and "pid" extras.
            if (resultCode == 11) {
                String productName = data.getStringExtra("pname");
                productId = data.getStringExtra("pid");
                tv_product.setText(productName);

                // Reloads page 1 with the new product id filter.
                loadPage(1);
            }
        }
    }
}
