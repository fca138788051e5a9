/*
 * Lists the customers that match a search term, grouped by initial letter, with a side letter bar
 * for jumping to a group and pull-to-refresh to reload. onCreate reads the search text from the
 * arguments. onCreateView binds the views, reads the token and company code from SpUtils, sets up
 * refresh and then calls setupList, which creates the adapter and starts the first load. Each load
 * replaces the single tracked observer, and onDestroyView disposes it. Tapping a row opens the
 * customer detail screen, and a result code of 2 with data brings a reload.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Search;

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

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SideBar;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CharacterParser;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.SearchActivity;
import com.jalmeria.shoes2.A25175Adapter.CustomerListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean2;
import com.jalmeria.shoes2.A25175Common.CustomerComparator;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.CustomerManagerModel;
import com.jalmeria.shoes2.R;

import java.util.Collections;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class SCustomerFragment extends Fragment {
    /**
     * Bundle key for the search text passed to newInstance.
     */
    private static final String ARG_CONTENT = "content";

    /**
     * userToken falls back to null and companyCode to "" when they are not stored; searchContent
     * stays null without arguments.
     */
    private String userToken, companyCode, searchContent;
    /**
     * Only the latest request's observer is held, so the previous one can be disposed before a new
     * request starts.
     */
    private BaseHttpObserver<List<CustomerBean2>> customerObserver;
    private CharacterParser pinyinHelper;
    private CustomerComparator sortComparator;
    private CustomerListAdapter adapter;

    @BindView(R.id.rv_customer_list)
    RecyclerView rv_customer_list;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    public SCustomerFragment() {
        // Required empty public constructor
    }

    public static SCustomerFragment newInstance(String content) {
        SCustomerFragment fragment = new SCustomerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载用户列表
     */
    private void loadCustomers(String userToken, String companyCode, String content, String state, String sort, String type) {

        // The loading indicator belongs to the SearchActivity instance, and complete() below
        // dismisses it.
        SearchActivity.getInstance().showLoading("");

        // Disposing the previous observer first keeps a single tracked request per fragment,
        // including when a pull refresh runs while a load is still pending.
        BaseHttpObserver.disposeObserver(customerObserver);

        customerObserver = new BaseHttpObserver<List<CustomerBean2>>() {
            @Override
            public void next(List<CustomerBean2> list, int size) {
                // A positive size shows the list and hides the empty text; zero or less shows the
                // empty text instead.
                if (size > 0) {
                    // set letter
                    for (int i = 0; i < list.size(); i++) {
                        // The name is turned into pinyin and its first character is upper-cased;
                        // empty pinyin, or a first character outside A–Z such as a digit, gets
                        // "#", while pinyin starting "zhang" gets "Z".
                        String pinyin = pinyinHelper.convert(list.get(i).getCname());
                        String first = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                        if (first.matches("[A-Z]")) {
                            list.get(i).setSortLetters(first.toUpperCase());
                        } else {
                            list.get(i).setSortLetters("#");
                        }
                    }
                    adapter.setCustomers(list);
                    adapter.notifyDataSetChanged();
                    //根据A-Z排序
                    Collections.sort(list, sortComparator);
                    //设置右侧SideBar触摸监听
                    sideBar.setTextView(dialog);
                    // The touch listener is set again on every successful load and looks up the
                    // section through the adapter.
                    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {

                        @Override
                        public void onLetterChanged(String s) {
                            //该字母首次出现的位置
                            int position = adapter.getPositionForSection(s.charAt(0));
                            // getPositionForSection gives -1 when no customer starts with the
                            // touched letter, and then the list does not scroll.
                            if (position != -1) {
                                rv_customer_list.smoothScrollToPosition(position);
                            }
                        }
                    });

                    tv_empty.setVisibility(View.GONE);
                    rv_customer_list.setVisibility(View.VISIBLE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_customer_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(ApiException e) {
                // A failed request only shows a toast; the list and the visibility of the empty
                // text stay as they were.
                ToastUtils.showText(e.toString());
            }

            @Override
            public void complete() {
                SearchActivity.getInstance().dismissLoading();
            }
        };

        // Every call in this class passes content "", state "-1" and sort "", with the search text
        // going in as the type argument.
        CustomerManagerModel.getInstance().getCustomerList2(userToken, companyCode, content, state, sort, "", type, "", customerObserver);
    }

    /**
     * setupList needs the bound RecyclerView and must create the parser, comparator and adapter
     * before loadCustomers, because the response callback uses all three.
     */
    private void setupList() {
        pinyinHelper = CharacterParser.getInstance();
        sortComparator = new CustomerComparator();
        adapter = new CustomerListAdapter(getContext());

        rv_customer_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_customer_list.setAdapter(adapter);

        // 设置list点击事件
        adapter.setItemListener(new CustomerListAdapter.ClickListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns -1 for a view that is no longer bound to an
                // item, so such a tap is ignored.
                int position = rv_customer_list.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent(getContext(), CustomerDetailActivity.class);
                intent.putExtra("cid", adapter.getCustomers().get(position).getId());
                // Request code 2 is not checked in onActivityResult; only the result code and
                // non-null data decide whether to reload.
                startActivityForResult(intent, 2);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });

        // 初始化加载
        loadCustomers(userToken, companyCode, "", "-1", "", searchContent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the detail screen returns data together with result code 2.
        if (data != null) {
            // 刷线数据
            if (resultCode == 2) {
                loadCustomers(userToken, companyCode, "", "-1", "", searchContent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchContent = getArguments().getString(ARG_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_customer_list, container, false);
        ButterKnife.bind(this, v);

        // The token and company code are read here, before setupList, because the first load uses
        // them.
        userToken = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");

        // Both setup steps use the bound views, so they must run after ButterKnife.bind.
        setupRefresh();
        setupList();

        return v;
    }

    @Override
    public void onDestroyView() {
        // The pending request's observer is disposed before the view is torn down.
        BaseHttpObserver.disposeObserver(customerObserver);
        super.onDestroyView();
    }

    public void setupRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadCustomers(userToken, companyCode, "", "-1", "", searchContent);
                // finishRefresh runs right after the request starts, so the pull header closes
                // without waiting for the response.
                layout.finishRefresh();
            }
        });
    }
}
