/*
 * Shows the orders waiting to be shipped as a paged list of ten rows, and opens the scan-to-ship
 * screen when a row is tapped. onCreateView reads the company code, token and role from SpUtils,
 * sets up the refresh layout and the list, then loads page 1. Pull-to-refresh starts over at page
 * 1, and load-more asks for the next page until the count from the last response runs out. Every
 * request goes through requestOrders, which replaces any pending observer, appends the returned
 * rows to the shared items list, and puts the page number back on error. The loading dialog is
 * shown and hidden through the DaiFahuoListActivity singleton.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.DaiFahuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.DaiFahuoListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanFahuoActivity;
import com.jalmeria.shoes2.A25175Adapter.DaiFahuoListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.DaiFahuoBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class DaiFaHuoOfOrderFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;
    @BindView(R.id.tv_empty)
    TextView   tv_empty;

    private String companyCode;
    private String token;
    private int    role;

    private Unbinder                      unbinder;
    private DaiFahuoListAdapter           adapter;
    private BaseHttpObserver<List<DaiFahuoBean>> orderObserver;
    /**
     * Page most recently requested. requestOrders sets it before the call goes out, onLoadMore
     * derives the next page from it, and error() restores the earlier value.
     */
    private int                           page;      //当前页
    /**
     * Updated by every successful response.
     */
    private int                           total;     //返回的数据总数
    private int                           reservedCount;
    private String                        filterCode  = "";
    private String                        filterName  = "";
    /**
     * Every loadPage request sorts on "number" in descending order.
     */
    private String                        sortField   = "number";        //排序字段
    private String                        sortOrder   = "desc";       //排序规则
    private String                        searchKey   = "";
    private String                        searchValue = "";
    private String                        startDate   = "";
    private String                        endDate     = "";
    private String                        status      = "";
    private int                           initialPage = 1;
    /**
     * Rows gathered across pages. next() appends to this list and hands the same list to the
     * adapter, so assigning a new list (on create or refresh) is what drops old rows once the next
     * response arrives.
     */
    private List<DaiFahuoBean> items       = new ArrayList<>();

    /**
     * 加载指定页面的内容
     * @param page
     */
    private void loadPage(int page) {
        // The page size is fixed at "10", which must match the divisor in onLoadMore's page count.
        // The filter code goes out as an empty string.
        requestOrders(token, companyCode, page, "10", "", sortField, sortOrder,
                searchKey, searchValue, startDate, endDate, status);
    }

    private void initRecyclerView() {
        adapter = new DaiFahuoListAdapter(getContext());
        rv_order_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_order_list.setAdapter(adapter);
        adapter.setItemListener(new DaiFahuoListAdapter.DaiFahuoClickListener() {
            @Override
            public void onItemClick(View itemView) {    //跳转到扫码发货页
                // Maps the tapped view back to its adapter index. A negative value means the view
                // is not bound to a position at the moment, so the tap is ignored.
                int position = rv_order_list.getChildAdapterPosition(itemView);
                if (position < 0) return;
                Intent intent = new Intent(getContext(), ScanFahuoActivity.class);
                // Passes type 1, the order id as a string (built by appending ""), the order
                // number and the customer id to ScanFahuoActivity.
                intent.putExtra("type", 1);
                intent.putExtra("order_id", adapter.getItems().get(position).getId() + "");
                intent.putExtra("onumber", adapter.getItems().get(position).getNumber());
                intent.putExtra("cid", adapter.getItems().get(position).getCustomer().getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });
    }

    private void requestOrders(String token, String companyGuid, int page, String pageSize,
                               String filterCode, String sortField,
                               String sortOrder, String searchKey, String searchValue,
                               String date1, String date2, String status) {
        // The loading dialog belongs to the DaiFahuoListActivity singleton; complete() dismisses
        // it.
        DaiFahuoListActivity.getInstance().showLoading("");
        // Keeps the old page so error() can roll back. For example, if a load of page 3 fails from
        // page 2, page returns to 2 and the next load-more asks for 3 again.
        final int previousPage = this.page;
        this.page = page;
        // Disposes any request still in flight first, so a late response from it cannot append
        // rows to items.
        BaseHttpObserver.disposeObserver(orderObserver);
        orderObserver = new BaseHttpObserver<List<DaiFahuoBean>>() {
            @Override
            public void next(List<DaiFahuoBean> data, int total) {
                // A non-empty page is appended in order, the whole adapter is redrawn, and the
                // list replaces the empty text.
                if (data.size() > 0) {
                    for (DaiFahuoBean item : data) {
                        items.add(item);
                    }
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                    DaiFaHuoOfOrderFragment.this.total = total;
                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                } else {
                    // An empty page still updates total. The empty text appears only if nothing
                    // has loaded yet, so an empty later page leaves earlier rows on screen.
                    DaiFaHuoOfOrderFragment.this.total = total;
                    if (items.isEmpty()) {
                        tv_empty.setVisibility(View.VISIBLE);
                        rv_order_list.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void complete() {
                DaiFahuoListActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                DaiFaHuoOfOrderFragment.this.page = previousPage;
                ToastUtils.showText(e.toString());
            }
        };
        WareHouseManagerModel.getInstance().getWaitSendOrder(token, companyGuid, page + "", pageSize,
                filterCode, sortField, sortOrder,
                searchKey, searchValue, date1, date2, status, orderObserver);
    }

    public static DaiFaHuoOfOrderFragment newInstance() {
        DaiFaHuoOfOrderFragment fragment = new DaiFaHuoOfOrderFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater
                .inflate(R.layout.layout_7f0c00f9, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Values saved in SpUtils: the company code defaults to "", the token to null, and the
        // role to 0.
        companyCode = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        role = SpUtils.getInstance(getContext()).getInt("shoes_role", 0);
        initRefresh();
        initRecyclerView();
        // Starts with a fresh list so that re-creating the view does not show rows collected by an
        // earlier view.
        items = new ArrayList<>();
        loadPage(1);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Stops the pending request before the views are unbound, so no callback reaches views
        // that have been cleared.
        BaseHttpObserver.disposeObserver(orderObserver);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                items = new ArrayList<>();
                loadPage(1);
                // finishRefresh runs right after the request is started, so the header closes
                // without waiting for the response.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //按每页10条计算总页数
                int max_page = total / 10 + (total % 10 > 0 ? 1 : 0);
                if (page + 1 > max_page) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(page + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
