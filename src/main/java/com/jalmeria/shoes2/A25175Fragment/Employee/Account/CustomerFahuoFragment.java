/*
 * Shows one customer's account records from the SendData part of the account response as a paged
 * list with pull-to-refresh and load-more. newInstance stores the customer id in the arguments,
 * and onCreate reads it back. onCreateView binds the views, reads the token and company from
 * SpUtils, wires the refresh callbacks and then calls initList, which requests page 1. Every
 * request goes through fetchPayments. It records the page, replaces the shared observer, appends
 * each page's rows to dataList and sends the sum fields to the CustomerAccountActivity singleton.
 * The views and the adapter must exist before any response arrives.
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
import com.jalmeria.shoes2.A25175Adapter.CustomerFahuoListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerAccountBean2;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.AccountManagerModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerFahuoFragment extends Fragment {

    /**
     * customerId comes from the "cid" argument and stays null without arguments; token defaults to
     * null and company to an empty string when the preference is absent.
     */
    private String customerId, token, company;
    /**
     * total is the record count from the last response with a positive count. page is the last
     * page requested, stepped back when that request fails.
     */
    private int total, page;

    /**
     * Holds the rows of every page loaded so far, so load-more extends it and refresh swaps in a
     * new list.
     */
    private List<CustomerAccountBean2.SendDataBean.DataBean> dataList = new ArrayList<>();
    /**
     * Only the latest request's observer is kept; each new request passes the old one to
     * disposeObserver before replacing it.
     */
    private BaseHttpObserver<CustomerAccountBean2> observer;

    private CustomerFahuoListAdapter adapter;

    /**
     * The id goes into the arguments Bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static CustomerFahuoFragment newInstance(String customerId) {
        CustomerFahuoFragment fragment = new CustomerFahuoFragment();
        Bundle args = new Bundle();
        args.putString("cid", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            customerId = getArguments().getString("cid");
        }
    }

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind must run before initRefresh and initList, because both use the bound
        // rv_list and refreshLayout.
        View view = inflater.inflate(R.layout.fragment_customer_accounts_child, container, false);
        ButterKnife.bind(this, view);

        // Read before initList, whose first request sends both values.
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        company = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");

        initRefresh();
        initList();

        return view;
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout childRef) {
                // A new list is assigned rather than the old one cleared; rows come back only when
                // the page-1 response calls setItems.
                dataList = new ArrayList<>();
                loadPage(1);
                // The header closes as soon as the request starts; the activity's loading
                // indicator covers the wait for the response.
                childRef.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout childRef) {
                // number of pages at 10 items per page
                int pTotal = total / 10;
                if (total % 10 > 0) {
                    pTotal++;
                }
                // With total 23 there are 3 pages (23 / 10 = 2, remainder 3). At page 3 the check
                // 4 > 3 shows the toast. At page 2 it loads page 3.
                if (page + 1 > pTotal) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(page + 1);
                }
                // Called in both branches so the footer leaves its loading state even when nothing
                // is requested.
                childRef.finishLoadMore();
            }
        });
    }

    /**
     * The page size is fixed at "10" to match the divisor in onLoadMore; empty strings are sent
     * for both dates.
     */
    private void loadPage(int targetPage) {
        fetchPayments(token, company, targetPage, "10", customerId, "", "");
    }

    private void fetchPayments(String token, String company, int pageNow, String pageSize, String cid, String effectDate, String expireDate) {
        // Paired with dismissLoading in complete.
        CustomerAccountActivity.getInstance().showLoading("");
        // page is set before any response and stepped back if this request fails, so the
        // failed page can be asked for again.
        page = pageNow;
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<CustomerAccountBean2>() {
            @Override
            public void next(CustomerAccountBean2 bean, int count) {
                // Only a positive count updates total, the activity totals and the rows; otherwise
                // the empty view replaces the list.
                if (bean.getSendData().getCount() > 0) {
                    total = bean.getSendData().getCount();

                    // Sent on every page that has rows, not only on page 1.
                    CustomerAccountActivity.getInstance().showTotals(bean.getSumTotal(), bean.getSumFree(), bean.getSumPay(), bean.getSumNeedPay(), bean.getSumBeginbill(), bean.getSumOtherFee());

                    // New rows go after the ones already held, in the order the response lists
                    // them.
                    for (CustomerAccountBean2.SendDataBean.DataBean databean : bean.getSendData().getData()) {
                        dataList.add(databean);
                    }

                    // The whole accumulated list is handed over and fully redrawn, not only the
                    // newly added range.
                    adapter.setItems(dataList);
                    adapter.notifyDataSetChanged();

                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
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
                // If a request for page 3 fails, page drops to 2, so the next load-more asks for
                // page 3 again.
                page = pageNow - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // The page number is sent as a decimal string.
        AccountManagerModel.getInstance().getCustomerPayment(token, company, pageNow + "", pageSize, cid, effectDate, expireDate, observer);
    }

    private void initList() {
        adapter = new CustomerFahuoListAdapter(getContext());
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);
        adapter.setItemListener(new CustomerFahuoListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int seq = rv_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // Each new view loads page 1 as soon as the list is set up.
        loadPage(1);
    }
}
