/*
 * Lists the return-detail lines of a supplier reconciliation, ten per page, for the cid given to
 * newInstance, and follows the same flow as the order-detail list. onCreate reads cid from the
 * arguments, onCreateView reads the token, and onResume and pull-to-refresh each clear items and
 * load page 1. Load-more requests the next page while the count from total2 allows.
 * requestSupplyPayment fills the shared items, page and total fields and uses the
 * SupplyAccountActivity singleton for the loading dialog.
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
import com.jalmeria.shoes2.A25175Adapter.MSPReturnAdapter;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyAccountBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MSPReturnFragment extends Fragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Comes only from the arguments in onCreate, so it is null for an instance made without
     * newInstance.
     */
    private String cid;
    private MSPReturnAdapter adapter;
    private BaseHttpObserver<SupplyAccountBean> observer;
    /**
     * Taken from getTotal2() of the last response. onLoadMore turns it into a page count.
     */
    private int total;
    private List<SupplyAccountBean.ReturnDetailBean> items = new ArrayList<>();
    private int page;
    private String token;

    private void loadPage(int page) {
        // Argument positions follow sort, typeClass, day, typeState, page, row. Only the token,
        // cid, page and the "10" row count carry values.
        requestSupplyPayment(token, cid, "", "", "",
                "", page, "10", "", "", "", "");
    }

    private void initRecyclerView() {
        adapter = new MSPReturnAdapter(getContext());
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);
    }

    public static MSPReturnFragment newInstance(String cid) {
        MSPReturnFragment fragment = new MSPReturnFragment();
        Bundle args = new Bundle();
        args.putString("cid", cid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 分页获取对账中的退货明细
     */
    private void requestSupplyPayment(String token, String cid,
                                      String sort, String typeClass,
                                      String day, String typeState,
                                      int page, String row,
                                      String sortField, String sortOrder,
                                      String searchKey, String searchValue) {
        SupplyAccountActivity.getInstance().showLoading("");
        this.page = page;
        // Captured for error(), which rolls back relative to the page that was asked for.
        final int requestedPage = page;
        // Disposes the earlier observer so an outstanding response cannot add rows twice.
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<SupplyAccountBean>() {
            @Override
            public void next(SupplyAccountBean data, int total) {
                // total2 decides both the stored count and the branch below. When it is 0, the
                // empty text hides the list even if rows loaded before.
                MSPReturnFragment.this.total = data.getTotal2();
                if (data.getTotal2() > 0) {
                    for (SupplyAccountBean.ReturnDetailBean item : data.getReturnDetail()) {
                        items.add(item);
                    }
                    adapter.setItems(items);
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
                // Guards against the activity singleton being gone by the time the request
                // completes.
                if (SupplyAccountActivity.getInstance() != null) {
                    SupplyAccountActivity.getInstance().dismissLoading();
                }
            }

            @Override
            public void error(ApiException e) {
                // Sets page one below the failed page. For example, a failure on page 4 leaves
                // page 3, so the next load-more asks for 4 again. A failed first page leaves page
                // 0.
                MSPReturnFragment.this.page = requestedPage - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // This supplyPayment call takes typeClass and typeState where the order-detail screen
        // passes dates.
        MaterialManagerModel.getInstance()
                .supplyPayment(token, cid, sort, typeClass,
                        day, typeState, page + "", row,
                        sortField, sortOrder, searchKey, searchValue, observer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cid = getArguments().getString("cid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.layout_7f0c0102, container, false);
        ButterKnife.bind(this, view);
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        initRefresh();
        initRecyclerView();
        // No load happens here; onResume, which runs later, loads page 1.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts again from page 1 with a new list, so returning to the screen reloads
        // it.
        items = new ArrayList<>();
        loadPage(1);
    }

    @Override
    public void onDestroyView() {
        // Disposes the request so no callback touches views after they are destroyed.
        BaseHttpObserver.disposeObserver(observer);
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
