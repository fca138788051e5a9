/*
 * Shows an employee's order search results as a paged list, starting from search text that
 * newInstance stores in the fragment arguments. onCreateView binds the views and reads the company
 * and token from SpUtils. It then sets up pull-to-refresh and the list, and asks OrderManagerModel
 * for page 1 with the search text as the contract-number filter. Each response goes through a new
 * BaseHttpObserver that appends the rows to orderList, records page and total, and switches
 * between the list and the empty view. Pull-down starts again from page 1 with a new list, and
 * pull-up fetches the next page until the rounded-up count of ten-row pages is reached.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Search;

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

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.SearchActivity;
import com.jalmeria.shoes2.A25175Adapter.EOrderListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class SOrderFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Argument key under which newInstance stores the search text and onCreate reads it back.
     */
    private static final String CONTENT_KEY = "content";

    private EOrderListAdapter adapter;
    private String company;
    private String token;
    /**
     * Observer for the latest request. loadOrders passes the previous one to
     * BaseHttpObserver.disposeObserver before replacing it, and onDestroyView does the same and
     * then clears the field.
     */
    private BaseHttpObserver<EOrderBean> observer;
    /**
     * page is the last page that loaded. total is the count from the last non-empty response and
     * drives the page count below.
     */
    private int page;
    private int total;
    /**
     * Rows shown so far across all loaded pages. Each response appends to this list and hands the
     * whole list to the adapter, and pull-down refresh swaps in a new empty list before reloading
     * page 1.
     */
    private List<OrderBean> orderList=new ArrayList<>();
    /**
     * Search text from the arguments. Every request sends it as the contract_number filter, with
     * warn set to 1 and the other filters as empty strings.
     */
    private String content;

    /**
     * Shows the loading indicator, replaces the observer and requests one page of orders. The page
     * goes out as its decimal string, so page 2 is sent as the text 2, and the size is always 10
     * in this file's calls.
     */
    private void loadOrders (String token,String company,int page,String size,String address,String status,
                             String buyer_name,String category,String contract_number,String customer_buyer_name,
                             String date,String date2,String first_tag,String property,String stock_id,String supplier_name,String warn){
        SearchActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<EOrderBean>() {
            @Override
            public void next(EOrderBean eOrderBean, int total) {
                // page here is the loadOrders argument captured by this observer, so the field
                // records this response's page even when the response is empty.
                SOrderFragment.this.page = page;
                // A total of zero or less leaves orderList, the adapter and the total field
                // unchanged, and only shows the empty view.
                if(total>0){
                    List<OrderBean> list = eOrderBean.getOrderBeanList();
                    for(OrderBean order:list){
                        orderList.add(order);
                    }
                    // The adapter gets the whole accumulated list rather than just this page,
                    // followed by a full redraw.
                    adapter.setOrders(orderList);
                    adapter.notifyDataSetChanged();
                    if(total!=0){
                        SOrderFragment.this.total = total ;
                    }
                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                }else{
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
                }

            }

            @Override
            public void complete() {
                // Hides the loading indicator that loadOrders showed through the same
                // SearchActivity instance.
                SearchActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException exception) {
                // Errors only show a toast with the exception text. page and total keep their
                // previous values, so the next load-more asks for the same next page again.
                ToastUtils.showText(exception.toString());
            }
        };

        OrderManagerModel.getInstance().getOrderList(token,company,page+"",size,address,status,buyer_name,
                category,contract_number,customer_buyer_name,date,date2,first_tag,property,stock_id,supplier_name,warn,observer);
    }

    /**
     * Must run before the first loadOrders, because next() calls into the adapter.
     */
    private void initRecyclerView(){
        adapter = new EOrderListAdapter(getContext());
        rv_order_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_order_list.setAdapter(adapter);
        adapter.setClickListener(new EOrderListAdapter.OnOrderItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns a negative NO_POSITION when the tapped view is
                // no longer bound to an item, so such taps are ignored.
                int position = rv_order_list.getChildAdapterPosition(v);
                if(position<0){
                    return;
                }
                // The detail screen opens only if LocalPermissionBeanStore has an orderDetail
                // entry; otherwise a toast is shown. The order id comes from the adapter's list at
                // the tapped position and is sent as order_id.
                if(LocalPermissionBeanStore.getInstance().findByName("orderDetail")!=null){
                    Intent i = new Intent(getContext(), OrderDetailActivity.class);
                    i.putExtra("order_id",adapter.getOrders().get(position).getId());
                    startActivity(i);
                }else{
                    ToastUtils.showText("没有权限！");
                }

            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so the search text
     * travels in the arguments bundle set by newInstance.
     */
    public SOrderFragment(){

    }
    public static SOrderFragment newInstance(String content){
        SOrderFragment fragment = new SOrderFragment();
        Bundle args = new Bundle();
        args.putString(CONTENT_KEY,content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, content stays null and that null is what the requests carry.
        if(getArguments()!=null){
            content = getArguments().getString(CONTENT_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.search_order_employee_layout,container,false);
        // Views must be bound before initRefreshLayout and initRecyclerView, which both use the
        // bound fields.
        ButterKnife.bind(this,view);
        // company falls back to an empty string and token to null when the preferences hold no
        // value.
        company = SpUtils.getInstance(getContext()).getString("shoes_cmp","");
        token = SpUtils.getInstance(getContext()).getString("shoes_token",null);
        initRefreshLayout();
        initRecyclerView();
        loadOrders(token,company,1,"10","","",
                "","",content,"","","","","","","","1");


        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the observer together with the view, because its next() writes to the adapter
        // and to views bound to this layout.
        BaseHttpObserver.disposeObserver(observer);
        observer = null;
        super.onDestroyView();
    }

    public void initRefreshLayout(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A new list keeps page 1 from being appended to the rows already shown.
                orderList=new ArrayList<>();
                loadOrders(token,company,1,"10","","",
                        "","",content,"","","","","","","","1");
                // finishRefresh runs at once instead of from complete(), so the header closes
                // before the response arrives while the loading indicator stays up.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // pages of 10 items each, rounded up
                int pageTotal = total/ 10;
                // Example: total 23 gives 23/10 = 2, plus 1 for the remainder of 3, so 3 pages;
                // total 20 gives exactly 2 pages.
                if(total % 10 > 0){
                    pageTotal += 1;
                }
                // With page 3 of 3 pages, 4 > 3 shows the toast instead of loading. Before any
                // non-empty response total is 0, so pageTotal is 0 and load-more only shows the
                // toast.
                if(page+1>pageTotal){
                    ToastUtils.showText("暂无更多！");
                }else{
                    loadOrders(token,company,page+1,"10","","",
                            "","",content,"","","","","","","","1");
                }
                // Closes the footer in both branches without waiting for a response.
                refreshLayout.finishLoadMore();
            }
        });
    }
}
