/*
 * Shows one customer's payment records as a paged list of ten per page, with pull-to-refresh and
 * pull-up paging. The customer id arrives in the "cid" argument. onCreateView reads the token and
 * company id, sets up the refresh handlers and loads page 1. Each successful page is appended to
 * dataList and handed to the adapter, and its totals are pushed to the hosting
 * CustomerAccountActivity. currentPage and totalCount, kept from the last request and response,
 * decide whether a load-more request goes out.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Account;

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

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerAccountActivity;
import com.jalmeria.shoes2.A25175Adapter.CustomerCaiwuListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerAccountBean2;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.AccountManagerModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerCaiwuFragment extends Fragment {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Last page requested; load-more asks for currentPage + 1.
     */
    private int currentPage;
    /**
     * Record count reported by the last non-empty response, used to work out the page count.
     */
    private int totalCount;

    private CustomerCaiwuListAdapter adapter;
    private BaseHttpObserver<CustomerAccountBean2> observer;
    private String token,customerId,companyId;
    /**
     * Rows accumulated across pages; replaced with a new list on refresh and in initList so that
     * page 1 starts clean.
     */
    private List<CustomerAccountBean2.PaydataBean.DataBean> dataList=new ArrayList<>();
    private void loadPage(int page){
        // Page size is fixed at "10", matching the divisor in onLoadMore, and both date filters
        // are empty.
        requestPayments(token,companyId,page,"10",customerId,"","");
    }
    private void requestPayments(String token,String cmp,int page, String size, String cuid, String startDate, String endDate) {
        CustomerAccountActivity.getInstance().showLoading("");
        // currentPage is updated when the request is sent and stepped back if it fails, so the
        // failed page is asked for again.
        currentPage=page;
        // The previous observer is disposed before a new one is made, so only one page request is
        // tracked at a time.
        BaseHttpObserver.disposeObserver(observer);
        observer=new BaseHttpObserver<CustomerAccountBean2>() {
            @Override
            public void next(CustomerAccountBean2 bean, int count) {
                // A count of 0 shows tv_empty and hides the list; rows already in dataList are
                // left as they are.
                if (bean.getPaydata().getCount()>0){
                    totalCount=bean.getPaydata().getCount();
                    CustomerAccountActivity.getInstance().showTotals(bean.getSumTotal(), bean.getSumFree(), bean.getSumPay(), bean.getSumNeedPay(),bean.getSumBeginbill(),bean.getSumOtherFee());
                    // Rows are appended, not replaced, so page 2 adds below page 1; refresh gets a
                    // fresh list by swapping dataList before it loads.
                    for (CustomerAccountBean2.PaydataBean.DataBean dataBean:bean.getPaydata().getData()){
                        dataList.add(dataBean);
                    }
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }else {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                CustomerAccountActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                currentPage=page-1;
                ToastUtils.showText(e.toString());
            }
        };
        AccountManagerModel.getInstance().getCustomerPayment(token,cmp,page+"",size,cuid,startDate,endDate,observer);
    }
    private void initList(){
        adapter=new CustomerCaiwuListAdapter(getContext());
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);
        dataList=new ArrayList<>();
        loadPage(1);
    }

    /**
     * The customer id travels in the arguments under "cid" and is read back in onCreate.
     */
    public static CustomerCaiwuFragment newInstance(String customerId) {
        CustomerCaiwuFragment fragment = new CustomerCaiwuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", customerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            customerId=getArguments().getString("cid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_customer_caiwu, container, false);
        ButterKnife.bind(this,v);
        token= SpUtils.getInstance(getContext()).getString("shoes_token",null);
        // Company id falls back to an empty string here, while the token falls back to null.
        companyId=SpUtils.getInstance(getContext()).getString("shoes_cmp","");
        initRefresh();
        initList();
        return v;
    }
    @Override
    public void onDestroyView() {
        // Disposes any page request still in flight before the bound views are released.
        BaseHttpObserver.disposeObserver(observer);
        super.onDestroyView();
    }
    public void initRefresh(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // pull down: reload from the first page
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                dataList=new ArrayList<>();
                loadPage(1);
                // finishRefresh is called right after the request is issued, so the header closes
                // before the page arrives.
                refreshLayout.finishRefresh();
            }
        });
        // pull up: load the next page of 10 if there is one
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pages are rounded up. For example, totalCount 25 gives fullPages 2 with remainder 5, so
                // totalPage is 3, and load-more from page 3 shows the toast instead.
                int fullPages= totalCount /10;
                int totalPage=  totalCount %10>0?fullPages+1:fullPages;
                if (currentPage+1>totalPage){
                    ToastUtils.showText("暂无更多！");
                }else {
                    loadPage(currentPage+1);
                }

                // Load-more also finishes at once, whether or not a request was made.
                refreshLayout.finishLoadMore();
            }
        });
    }
}
