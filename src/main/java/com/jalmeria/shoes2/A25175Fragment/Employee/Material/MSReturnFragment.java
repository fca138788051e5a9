/*
 * Lists one customer's supplier return records, loading ten rows per page and offering
 * pull-to-refresh and load-more. The customer id is taken from the fragment arguments and the
 * token from shared preferences, and requestBacks sends both with every page request. onResume and
 * refresh start a fresh backList from page 1, while load-more requests page + 1. The observer's
 * next callback appends the page to backList and chooses between the list and the empty text.
 * requestBacks calls showLoading on the SupplyAccountActivity instance, which therefore has to be
 * non-null when any page is requested.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Material;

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
import com.jalmeria.shoes2.A25175Activity.Employee.Material.SupplyAccountActivity;
import com.jalmeria.shoes2.A25175Adapter.MSReturnAdapter;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyAccountBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MSReturnFragment extends Fragment {

    /**
     * Assigned in onCreateView by ButterKnife.bind, and null before it.
     */
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private String token;
    /**
     * Set from the "cid" argument in onCreate; null if the fragment has no arguments.
     */
    private String customerId;

    private MSReturnAdapter adapter;
    /**
     * Holds all rows loaded since the last reset, in page order; each arriving page is appended
     * and the whole list is handed to the adapter.
     */
    private List<SupplyAccountBean.BackDataBean> backList = new ArrayList<>();

    /**
     * Requests page nowPage, counted from 1, at ten rows, with every filter as an empty string.
     */
    private void loadPage(int nowPage) {

        requestBacks(token, customerId, "", "", "", "",
                "", "", "", "", nowPage, "10");
    }

    /**
     * Both come from the latest successful response, and the load-more handler reads them to
     * decide whether another page exists.
     */
    private int total, page;
    private void initRecyclerView() {

        adapter = new MSReturnAdapter(getContext());
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);
    }

    public static MSReturnFragment newInstance(String cid) {
        MSReturnFragment fragment = new MSReturnFragment();
        Bundle args = new Bundle();
        args.putString("cid", cid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Observer of the most recent request, replaced on each call and handed to disposeObserver by
     * the next request and by onDestroyView.
     */
    private BaseHttpObserver<SupplyAccountBean> observer;

    /**
     * Forwards its arguments to supplyPayment in order, with pageNo converted to a string.
     */
    private void requestBacks(String token, String customerId, String startTime, String endTime, String supplierName,
                                 String customerTime, String goodsNo, String colorNo, String payFlag, String exportFlag, int pageNo, String pageSize) {

        SupplyAccountActivity.getInstance().showLoading("");
        // page is recorded only when the response arrives, so a failed request can be retried.
        // The previous observer goes to disposeObserver before it is replaced. On the first call
        // it is still null.
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<SupplyAccountBean>() {
            @Override
            public void next(SupplyAccountBean listBean, int count) {

                page = pageNo;
                // The server's overall count of return rows, which load-more turns into a page
                // count.
                total = listBean.getTotal4();
                // When the count is zero, the empty text replaces the list and backList is left as
                // it was.
                if (listBean.getTotal4() > 0) {

                    for (SupplyAccountBean.BackDataBean backDataBean : listBean.getBackData()) {
                        backList.add(backDataBean);
                    }

                    adapter.setItems(backList);
                    // notifyDataSetChanged redraws all rows, not only the ones just appended.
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

                if (SupplyAccountActivity.getInstance() != null) {
                    SupplyAccountActivity.getInstance().dismissLoading();
                }
            }

            @Override
            public void error(ApiException e) {

                // A failed request only shows a toast and leaves backList and total unchanged.
                ToastUtils.showText(e.toString());
            }

        };
        MaterialManagerModel.getInstance().supplyPayment(token, customerId, startTime, endTime, supplierName,
                customerTime, goodsNo, colorNo, payFlag, exportFlag,  pageNo + "", pageSize, observer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            customerId = getArguments().getString("cid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ms_return, container, false);
        ButterKnife.bind(this, view);
        // A missing token key gives the default null, which is then sent with each request.
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        initRefreshLayout();
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The pending request is disposed before the views are released, as its next callback
        // touches tv_empty and rv_list.
        BaseHttpObserver.disposeObserver(observer);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming discards the loaded rows and reloads page 1, so returning to the screen does
        // not build on the old rows.
        backList = new ArrayList<>();
        loadPage(1);
    }

    public void initRefreshLayout() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout layout) {

                backList = new ArrayList<>();
                loadPage(1);
                // The refresh header is closed at once rather than when the new page arrives.
                layout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout layout) {

                // Page count rounds up with page size 10: total 31 gives 3, and the remainder 1
                // makes it 4 pages.
                int totalPage = total / 10;
                if (total % 10 > 0) {
                    totalPage++;
                }
                // After page 4 of 4, 5 > 4 shows the toast; otherwise the next page is requested.
                if (page + 1 > totalPage) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(page + 1);
                }
                // The footer is closed immediately in both branches.
                layout.finishLoadMore();
            }
        });
    }
}
