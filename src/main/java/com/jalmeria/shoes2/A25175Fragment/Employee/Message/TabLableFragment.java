/*
 * Shows one tab of the employee message list, filtered by the label and read flag passed to
 * newInstance, in a paged RecyclerView under a pull-to-refresh layout. onCreateView reads the
 * stored token and company code, wires up the refresh layout and the list, then asks for page 1.
 * Pulling down starts over at page 1, and pulling up asks for the page after pageNumber. Each page
 * request replaces the shared observer, whose next appends rows to messages and hands the whole
 * list to the adapter, and whose error rolls pageNumber back. Tapping a row opens the detail
 * screen with that message's id.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Message;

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

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.EMainActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Message.MessageDetailActivity;
import com.jalmeria.shoes2.A25175Adapter.MessageListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.MessageBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;

import java.util.ArrayList;
import java.util.List;

public class TabLableFragment extends Fragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String labelKey = "lable";
    private static final String readKey = "read";
    private String label;
    private String readFlag;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_message_list)
    RecyclerView rv_message_list;
    private MessageListAdapter messageAdapter;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Total message count from the last response whose sum was positive; onLoadMore works out the
     * page count from it.
     */
    private int totalCount;
    private BaseHttpObserver<List<MessageBean>> observer;
    /**
     * Rows gathered so far across pages; it is replaced with a fresh list before each page-1 load,
     * so a refresh starts from an empty list.
     */
    private List<MessageBean> messages = new ArrayList<>();
    /**
     * Set by requestMessages when a request starts; onLoadMore adds one to it to choose the next
     * page.
     */
    private int pageNumber;
    private String token;
    private String companyCode;

    public TabLableFragment() {
        // Required empty public constructor
    }

    private void loadPage(int page) {
        // The page size of 10 is sent as a string and must stay equal to the 10 used to count
        // pages in onLoadMore.
        requestMessages(token, companyCode, page, "10", readFlag, label);
    }

    /**
     * The previous observer is disposed before a new one is made, so only the latest request
     * delivers results. pageNumber is set when the request starts and stepped back in error().
     */
    private void requestMessages(String token, String company_code, int page, String size, String flag, String label) {
        EMainActivity.getInstance().showLoading("");
        pageNumber = page;
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<List<MessageBean>>() {
            @Override
            public void next(List<MessageBean> response, int sum) {
                // Rows are appended only when the server reports a positive total. A zero total
                // shows the empty text instead and leaves totalCount and the list as they were.
                if (sum > 0) {
                    totalCount = sum;
                    for (MessageBean bean : response) {
                        messages.add(bean);
                    }
                    messageAdapter.setItems(messages);
                    messageAdapter.notifyDataSetChanged();

                    tv_empty.setVisibility(View.GONE);
                    rv_message_list.setVisibility(View.VISIBLE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_message_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(ApiException e) {
                // Rolls back so the next load-more asks for the same page again: a failed page 3
                // leaves pageNumber at 2, and the next pull-up requests page 3.
                pageNumber = page - 1;
                ToastUtils.showText(e.toString());
            }

            @Override
            public void complete() {
                EMainActivity.getInstance().dismissLoading();
            }
        };
        EmployeeManagerModel.getInstance().getMessageList(token, company_code, page + "", size, flag, label, observer);
    }

    private void setupAdapter() {
        messageAdapter = new MessageListAdapter(getContext());
        rv_message_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_message_list.setAdapter(messageAdapter);
        messageAdapter.setItemListener(new MessageListAdapter.MessageItemListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition gives -1 when the view has no adapter position, so such
                // taps are ignored rather than used as a list index.
                int index = rv_message_list.getChildAdapterPosition(v);
                if (index < 0) {
                    return;
                }
                Intent intent = new Intent(getContext(), MessageDetailActivity.class);
                intent.putExtra("message_id", messageAdapter.getItems().get(index).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    /**
     * Stores the arguments in a Bundle so the platform can hand them back when it recreates the
     * fragment.
     */
    public static TabLableFragment newInstance(String lable, String read_flag) {
        TabLableFragment fragment = new TabLableFragment();
        Bundle args = new Bundle();
        args.putString(labelKey, lable);
        args.putString(readKey, read_flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, label and readFlag stay null and are sent as null in each request.
        if (getArguments() != null) {
            label = getArguments().getString(labelKey);
            readFlag = getArguments().getString(readKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab_lable, container, false);
        ButterKnife.bind(this, view);
        // The credentials are read, and the list and adapter built, before loadPage(1), because
        // the request uses token and companyCode and its next callback writes to messageAdapter.
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        setupRefresh();
        setupAdapter();
        messages = new ArrayList<>();
        loadPage(1);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposes the pending request along with the view, since its callbacks write to the bound
        // views.
        BaseHttpObserver.disposeObserver(observer);
        super.onDestroyView();
    }


    public void setupRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                messages = new ArrayList<>();
                loadPage(1);
                // finishRefresh runs straight after the request is sent, without waiting for the
                // response.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page count is totalCount rounded up to whole pages of 10: 23 messages give 2
                // full pages plus a remainder of 3, so count is 3.
                int count = totalCount / 10;
                int remainder = totalCount % 10;
                if (remainder > 0) {
                    count = count + 1;
                }
                // pageNumber is the last page requested that did not fail.
                int next = pageNumber;
                next = next + 1;
                // With pageNumber 3 and count 3, next is 4, so a toast is shown instead of a
                // request.
                if (next > count) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(next);
                }
                layout.finishLoadMore();
            }
        });
    }

}
