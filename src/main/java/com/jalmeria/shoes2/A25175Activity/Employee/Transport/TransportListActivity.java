/*
 * Shows a paged, searchable list of transport records for the company saved in preferences, with
 * pull-to-refresh, load-more, a swipe delete action and tap-to-edit. Each fresh load goes through
 * loadPage(1), which first copies the search box text into one of three keyword fields chosen by
 * searchType and then calls requestTransportList; later pages reuse those keywords. Responses are
 * appended to transportList, which is then given to the adapter. Every path that starts over
 * (search button, keyboard action, refresh, delete, return from edit, first setup) therefore
 * replaces that list with a new empty one before loading page 1. The search-type popup only
 * changes searchType and the hint, and the next page-1 load applies it.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Transport;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Transport.TransportListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.TransportBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are filled in by TransportListActivity_ViewBinding through ButterKnife.bind in onCreate,
 * so these fields are null before that call.
 */
public class TransportListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    SwipeRecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    MyEditText et_search;
    /**
     * Starting a new search discards the rows already collected; without the reset, page 1 results
     * would be appended after the old ones.
     */
    @OnClick(R.id.tv_search)
    public void search(){
        transportList = new ArrayList<>();
        loadPage(1);
    }
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    /**
     * Dims the whole activity window to half opacity while the popup is open, and the popup's
     * dismiss listener restores it. The showAsDropDown overload that takes a gravity needs KitKat,
     * hence the version check.
     */
    @OnClick(R.id.tv_search_type)
    public void search_type(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    /**
     * Both are read once in onCreate and passed unchanged to every list and delete request.
     */
    private String companyCode, token;
    /**
     * Only the latest observer of each kind is kept, so it can be passed to disposeObserver before
     * the next request replaces it.
     */
    private BaseHttpObserver<List<TransportBean>> listObserver;
    private BaseHttpObserver<String> deleteObserver;

    /**
     * After a page-1 load at most one of these three is non-empty. They are the filters for that
     * load and for every load-more after it.
     */
    private String searchName = "";
    private String searchPhone = "";
    private String searchAddress = "";
    private int searchType = 1;//1-名称；2-电话；3-地址
    /**
     * currentPage is set when a request is sent, and a failed load-more steps it back. totalCount comes from the last response and
     * drives the load-more page limit.
     */
    private int currentPage, totalCount;
    private PopupWindow searchTypePopup;
    private SortListAdapter sortAdapter;
    private TransportListAdapter adapter;
    /**
     * Holds the rows of all pages loaded since the last restart. Replacing it with a new list is
     * how the screen starts over.
     */
    private List<TransportBean> transportList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);

        ButterKnife.bind(this);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);

        initRefreshLayout();
        initSearchPopup();
        initRecyclerView();

        // Any editor action, such as the keyboard search key, restarts the list from page 1.
        // Returning false leaves the default handling of the action in place.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                transportList = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });
    }
    private void initRecyclerView() {
        adapter = new TransportListAdapter(this);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.WHITE), -1, getResources().getDimensionPixelSize(R.dimen.divider_size));
        rv_list.addItemDecoration(itemDecoration);

        // Each row gets the same single right-side delete item: red, with white text, and as wide
        // as menu_width.
        rv_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(TransportListActivity.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.menu_width));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.red);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.WHITE));
                rightMenu.addMenuItem(deleteItem);
            }
        });
        // Delete only goes ahead when the local permission store has an entry named
        // transportDelete. The record id is read from the adapter's items at the swiped position.
        rv_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                if(LocalPermissionBeanStore.getInstance().findByName("transportDelete")!=null) {
                    String transportId = adapter.getItems().get(position).getId();
                    deleteTransport2(token, transportId);
                }else {
                    ToastUtils.showText("没有权限！");
                }
            }
        });

        rv_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A negative position means the click did not map to an adapter row, so it is
                // ignored.
                if (position < 0) {
                    return;
                }
                // Editing opens TransportAddActivity with isEdit 1 and the row's bean as a
                // Serializable extra, under request code 1. onActivityResult reloads when that
                // screen returns result code 1 with data.
                if(LocalPermissionBeanStore.getInstance().findByName("transportEdit")!=null) {
                    Intent intent = new Intent(TransportListActivity.this, TransportAddActivity.class);
                    intent.putExtra("isEdit", 1);
                    intent.putExtra("bean", (Serializable) adapter.getItems().get(position));
                    startActivityForResult(intent, 1);
                }else {
                    ToastUtils.showText("没有权限！");
                }
            }
        });

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        transportList = new ArrayList<>();
        loadPage(1);
    }
    /**
     * Builds the search-type popup once. List positions 0, 1 and 2 map to searchType 1, 2 and 3.
     * For example, tapping the second entry sets searchType 2, so the next page-1 load puts the
     * box text into searchPhone and clears the other two fields.
     */
    private void initSearchPopup() {
        List<String> sortValue = new ArrayList<>();
        sortValue.add("名称");
        sortValue.add("电话");
        sortValue.add("地址");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(sortValue);
        View popupView = LayoutInflater.from(this).inflate(R.layout.simple_search_list_pop_item, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.WHITE));
        searchTypePopup = new PopupWindow(popupView);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设置窗口宽
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);

        RecyclerView recyclerView = popupView.findViewById(R.id.id_7f09039c);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                // Marks the choice, shows its label beside the search box and changes the hint. No
                // request is sent until a search is started.
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_search_type.setText(sortAdapter.getItems().get(position));//选中条目的内容
                if (position == 0) {
                    et_search.setHint("输入货运名称");
                    searchType = 1;
                } else if (position == 1) {
                    et_search.setHint("输入电话");
                    searchType = 2;
                } else if (position == 2) {
                    et_search.setHint("输入地址");
                    searchType = 3;
                }
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }
    /**
     * lp.alpha applies to the whole activity window: 0.5 dims it behind the popup and 1 restores
     * it.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * currentPage takes the requested page at once, before any response. page is final because the
     * anonymous observer reads it in error().
     */
    private void requestTransportList(String token, String cmpCode, final int page, String pageSize, String name, String tel, String address) {
        showLoading("");
        currentPage = page;
        BaseHttpObserver.disposeObserver(listObserver);
        listObserver = new BaseHttpObserver<List<TransportBean>>() {
            @Override
            public void next(List<TransportBean> shoesTypeList, int totalSize) {
                // A positive totalSize appends the page and records the total for the page limit.
                // Zero or less sets totalCount to 0, hides the list and shows tv_empty, without
                // touching the adapter's items; load-more then finds no pages.
                if(totalSize>0){
                    for (TransportBean sup : shoesTypeList) {
                        transportList.add(sup);
                    }
                    totalCount = totalSize;
                    adapter.setItems(transportList);
                    adapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }else {
                    totalCount = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // A failed later page moves currentPage back by one, so the next load-more asks
                // for the same page again. A failed page 1 stays at 1.
                if (page > 1) {
                    currentPage = page - 1;
                }
                ToastUtils.showText(e.toString());
            }
        };
        // The page number and page size are sent as strings.
        EmployeeManagerModel.getInstance().listTransport(token, cmpCode, page+"", pageSize, name, tel, address, listObserver);
    }

    /**
     * Keywords are read from the search box only for page 1. Text typed after a search does not
     * affect load-more until a new search starts. The page size is fixed at 10, which matches the
     * divisor in onLoadMore.
     */
    private void loadPage(int page) {
        if (page == 1) {
            updateSearchKeyword();
        }
        requestTransportList(token, companyCode, page, "10", searchName, searchPhone, searchAddress);
    }
    /**
     * Writes the box text into the field chosen by searchType and blanks the other two, so a
     * single filter is sent.
     */
    private void updateSearchKeyword() {
        switch (searchType) {
            case 1:
                searchName = et_search.getText().toString();
                searchPhone = "";
                searchAddress = "";
                break;
            case 2:
                searchName = "";
                searchPhone = et_search.getText().toString();
                searchAddress = "";
                break;
            case 3:
                searchName = "";
                searchPhone = "";
                searchAddress = et_search.getText().toString();
                break;
        }
    }

    /**
     * On success the list is rebuilt from page 1 instead of removing the row locally, so rows and
     * totalCount come from the server again. On error only a toast is shown and the list stays as
     * it is.
     */
    private void deleteTransport2(String token, String transportId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int totalSize) {
                ToastUtils.showText("删除成功！");
                transportList = new ArrayList<>();
                loadPage(1);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().deleteTransport(token, transportId, deleteObserver);
    }

    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // finishRefresh runs right after the page-1 request is sent, not when its response
        // arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                transportList = new ArrayList<>();
                loadPage(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pages are rounded up. For example, totalCount 23 gives 23 / 10 = 2, plus 1 for
                // the remainder 3, so 3 pages. With currentPage 3 the check 4 > 3 shows the
                // no-more toast instead of loading.
                int totalPage = totalCount / 10;
                if (totalCount % 10 > 0)
                    totalPage++;
                if (currentPage + 1 > totalPage) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(currentPage + 1);
                }
                // The footer is closed right away in both branches, before any response.
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Has the signature Android requires for an android:onClick handler; it only closes the
     * screen.
     */
    public void back(View view) {
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when the result code is 1 and an intent came back. requestCode
        // is not checked, so any activity started from here that meets both conditions triggers
        // the reload.
        if (data != null && resultCode == 1) {
            transportList = new ArrayList<>();
            loadPage(1);
        }
    }
}
