/*
 * Shows one customer's supplier payment records as a list that grows ten rows per page, with
 * pull-to-refresh and load-more. The customer id comes from the fragment arguments and the token
 * from shared preferences, and both go into every request. onResume and refresh replace payList
 * and ask for page 1, while load-more asks for page + 1. Each request replaces the single
 * observer, whose next callback appends rows to payList and switches between the list and the
 * empty text. A request shows loading on the SupplyAccountActivity instance, so that instance must
 * be non-null whenever a page is requested.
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
import com.jalmeria.shoes2.A25175Adapter.MSPayAdapter;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyAccountBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MSPayFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView, so these views are null until then.
     */
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private String token;
    /**
     * Read from the "cid" argument in onCreate, and stays null when no arguments were set.
     */
    private String customerId;

    private MSPayAdapter adapter;
    /**
     * Rows from every page loaded since the last reset; the adapter is given this list whenever a
     * page arrives.
     */
    private List<SupplyAccountBean.PayDataBean> payList = new ArrayList<>();

    /**
     * Asks for a 1-based page of ten rows with every filter left empty.
     */
    private void loadPage(int nowPage) {

        requestPayments(token, customerId, "", "", "", "", "",
                "", nowPage, "10", "", "");
    }

    /**
     * Both come from the latest successful response, and the load-more handler reads them to
     * decide whether another page exists.
     */
    private int total, page;
    private void initRecyclerView() {

        adapter = new MSPayAdapter(getContext());
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);
    }

    public static MSPayFragment newInstance(String cid) {
        MSPayFragment fragment = new MSPayFragment();
        Bundle args = new Bundle();
        args.putString("cid", cid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The latest request's observer, kept so the next request and onDestroyView can pass it to
     * disposeObserver.
     */
    private BaseHttpObserver<SupplyAccountBean> observer;

    /**
     * Passes its arguments to supplyPayment in the same order, turning pageNo into a string.
     */
    private void requestPayments(String token, String customerId, String startTime, String endTime, String supplierName,
                            String customerTime, String goodsNo, String colorNo, int pageNo, String pageSize, String payFlag, String exportFlag) {

        SupplyAccountActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<SupplyAccountBean>() {
            @Override
            public void next(SupplyAccountBean listBean, int count) {

                // total is the overall row count reported by the server, not the count on this
                // page.
                total = listBean.getTotal3();
                // Recorded only once the page has loaded, so a failed page is requested again.
                page = pageNo;
                // A zero total hides the list and shows the empty text, leaving payList unchanged.
                if (listBean.getTotal3() > 0) {

                    for (SupplyAccountBean.PayDataBean payDataBean : listBean.getPayData()) {
                        payList.add(payDataBean);
                    }

                    adapter.setItems(payList);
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

                // Errors only show a toast; payList, page and total keep their earlier values.
                ToastUtils.showText(e.toString());
            }

        };
        MaterialManagerModel.getInstance().supplyPayment(token, customerId, startTime, endTime, supplierName,
                customerTime, goodsNo, colorNo, pageNo + "", pageSize, payFlag, exportFlag, observer);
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
        View view = inflater.inflate(R.layout.fragment_ms_pay, container, false);
        ButterKnife.bind(this, view);
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        // Both setup calls need the bound views, so they run after ButterKnife.bind.
        initRefreshLayout();
        initRecyclerView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume drops the loaded rows and starts again from page 1, so repeated resumes do
        // not stack copies of the same rows.
        payList = new ArrayList<>();
        loadPage(1);
    }

    @Override
    public void onDestroyView() {
        // Disposes the pending request before the views are released, since its next callback
        // writes to tv_empty and rv_list.
        BaseHttpObserver.disposeObserver(observer);
        super.onDestroyView();
    }

    public void initRefreshLayout() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout layout) {

                payList = new ArrayList<>();
                loadPage(1);
                // finishRefresh runs at once, so the header closes before the new page arrives.
                layout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout layout) {

                // Rounds up with page size 10: total 25 gives 2, and the remainder 5 makes it 3
                // pages; total 20 stays at 2.
                int totalPage = total / 10;
                if (total % 10 > 0) {
                    totalPage++;
                }
                // With page 3 of 3 loaded, 4 > 3 shows the toast; with total 0 there are 0 pages,
                // so load-more always shows it.
                if (page + 1 > totalPage) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(page + 1);
                }
                layout.finishLoadMore();
            }
        });
    }
}
