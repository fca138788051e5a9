/*
 * Shows a paged, searchable list of material warehouses with swipe-to-delete. The search button,
 * the keyboard action, pull-to-refresh, a returning result and a finished delete all reset
 * wareList and call loadPage(1). loadPage reads the search box according to searchType and calls
 * requestWareList, while load-more calls it with the next page instead. Results are appended to
 * the shared wareList and pushed to wareAdapter, and currentPage and totalCount drive the
 * load-more limit. The token read in onCreate is reused for every request, and the search-type
 * popup switches between searching by name and by remark.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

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

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.MWareListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

// 物料仓库
public class MWareHouseActivity extends BaseActivity {

  @BindView(R.id.et_search)
  MyEditText et_search;
  @BindView(R.id.rv_list)
  SwipeRecyclerView rv_list;
  @BindView(R.id.tv_empty)
  TextView tv_empty;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.tv_search_type)
  TextView tv_search_type;

  private String searchName = "";
  private String searchRemark = "";
  /**
   * 1 means search by name and 2 means search by remark. The value is set by the popup and decides
   * which of searchName and searchRemark receives the search text, while the other is sent empty.
   */
  private int searchType = 1;
  private MWareListAdapter wareAdapter;
  /**
   * Holds every page fetched since the last reset. Before each first-page load it is replaced with
   * a new list rather than kept, because next only appends.
   */
  private List<MaterialWareListBean.DataBean> wareList = new ArrayList<>();
  private BaseHttpObserver<MaterialWareListBean> wareListObserver;
  private BaseHttpObserver<String> deleteObserver;
  /**
   * currentPage is the page last requested and is rolled back on error. totalCount is the count
   * reported with the last non-empty response and limits how many pages load-more may request.
   */
  private int currentPage;
  private int totalCount;

  private String companyCode;
  private String token;

  private PopupWindow sortPopup;
  private SortListAdapter sortAdapter;

  /** 删除仓库 */
  private void deleteWare(String token, String id) {
    showLoading("");
    BaseHttpObserver.disposeObserver(deleteObserver);
    deleteObserver =
        new BaseHttpObserver<String>() {
          @Override
          public void next(String result, int count) {
            ToastUtils.showText("删除成功！");
            // After a successful delete the list is rebuilt from page 1 rather than removing the
            // row locally, so rows and totalCount come from a fresh response.
            wareList = new ArrayList<>();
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
    MaterialManagerModel.getInstance().deleteWare(token, id, deleteObserver);
  }

  private void loadPage(int page) {
    // The keyword is read first, so every page, including load-more pages, is filtered by what the
    // search box holds at that moment.
    readSearchKeyword();

    // 请求仓库列表
    requestWareList(token, page, "10", searchName, searchRemark);
  }

  private void initList() {
    wareAdapter = new MWareListAdapter(this);
    wareAdapter.setHouseActivity(this);

    DefaultItemDecoration divider =
        new DefaultItemDecoration(
            getResources().getColor(R.color.maincolor), -1, getResources().getDimensionPixelSize(R.dimen.space_15));
    rv_list.addItemDecoration(divider);

    rv_list.setSwipeMenuCreator(
        new SwipeMenuCreator() {
          @Override
          public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Each row gets one right-side delete item, as wide as item_height and as tall as the
            // row.
            SwipeMenuItem deleteItem = new SwipeMenuItem(MWareHouseActivity.this);
            deleteItem.setWidth(MWareHouseActivity.this.getResources().getDimensionPixelSize(R.dimen.item_height));
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setBackground(R.color.color_7f06012c);
            deleteItem.setText("删除");
            deleteItem.setTextColor(
                MWareHouseActivity.this.getResources().getColor(R.color.maincolor));
            rightMenu.addMenuItem(deleteItem);
          }
        });
    rv_list.setOnItemMenuClickListener(
        new OnItemMenuClickListener() {
          @Override
          public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();
            menuBridge.getDirection();
            menuBridge.getPosition();

            // Deleting is allowed only when the local permission store holds an entry named
            // materialWareDelete. The adapter position indexes the adapter's own list to get the
            // warehouse id.
            if (LocalPermissionBeanStore.getInstance().findByName("materialWareDelete") != null) {
              deleteWare(token, wareAdapter.getWares().get(adapterPosition).getId());
            } else {
              ToastUtils.showText("没有权限！");
            }
          }
        });
    rv_list.setLayoutManager(new LinearLayoutManager(this));
    rv_list.setAdapter(wareAdapter);

    wareList = new ArrayList<>();
    loadPage(1);
  }

  // 搜索类型弹窗
  private void initSortPopup() {

    // Item order matters: in the click handler below, position 0 maps to name search (searchType
    // 1) and position 1 to remark search (searchType 2).
    List<String> items = new ArrayList<>();
    items.add("名称");
    items.add("备注");

    sortAdapter = new SortListAdapter(this);
    sortAdapter.setItems(items);

    View contentView = LayoutInflater.from(this).inflate(R.layout.search_popup_layout, null);
    contentView.setBackgroundColor(getResources().getColor(R.color.maincolor));
    sortPopup = new PopupWindow(contentView);
    sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    sortPopup.setFocusable(true);
    final RecyclerView recyclerView = contentView.findViewById(R.id.type_list);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(sortAdapter);
    sortAdapter.setItemClickListener(
        new SortListAdapter.ItemClickListener() {
          @Override
          public void onItemClick(View view) {
            int itemPosition = recyclerView.getChildAdapterPosition(view);
            // getChildAdapterPosition returns a negative value when the view is no longer bound to
            // an item, so such clicks are ignored.
            if (itemPosition < 0) {
              return;
            }

            sortAdapter.setSelectedPosition(itemPosition);
            sortAdapter.notifyDataSetChanged();

            tv_search_type.setText(sortAdapter.getItems().get(itemPosition));
            // Changing the type only updates the hint, the label and searchType. The list is not
            // reloaded until the next search.
            if (itemPosition == 0) {
              et_search.setHint("输入仓库名称");
              searchType = 1;
            } else if (itemPosition == 1) {
              et_search.setHint("输入备注");
              searchType = 2;
            }

            sortPopup.dismiss();
          }

          @Override
          public void onItemLongClick(View view) {}
        });
    sortPopup.setOnDismissListener(
        new PopupWindow.OnDismissListener() {
          @Override
          public void onDismiss() {
            // Restores full opacity whenever the popup closes, undoing the dimming applied in
            // search_type.
            setWindowAlpha(1.0F);
          }
        });
  }

  // 点击弹出下拉窗口
  @OnClick(R.id.tv_search_type) public void search_type() {
    // The popup is shown only on KITKAT and above, the level where this showAsDropDown overload
    // with a gravity argument exists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      sortPopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
    }
    setWindowAlpha(0.5F);
    sortPopup.update();
  }

  /** 请求仓库列表 */
  private void requestWareList(
      String token, int page, String rowsPerPage, String name, String remarks) {
    showLoading("");

    // currentPage is set before the request so onLoadMore can compute the next page. On error it
    // is restored to page - 1, so a failed page 3 leaves currentPage at 2 and the next load-more
    // asks for page 3 again.
    currentPage = page;

    BaseHttpObserver.disposeObserver(wareListObserver);
    wareListObserver =
        new BaseHttpObserver<MaterialWareListBean>() {
          @Override
          public void next(MaterialWareListBean wareListBean, int count) {
            // getTotal decides whether anything came back, while the count passed to next becomes
            // totalCount. A response whose getTotal is zero or less shows tv_empty, hides the list
            // and sets totalCount to 0, leaving the adapter's data as it was.
            if (wareListBean.getTotal() > 0) {
              for (MaterialWareListBean.DataBean dataBean : wareListBean.getData()) {
                wareList.add(dataBean);
              }

              totalCount = count;
              // The adapter receives the same accumulated list object each time, followed by a
              // full refresh.
              wareAdapter.setWares(wareList);
              wareAdapter.notifyDataSetChanged();
              tv_empty.setVisibility(View.GONE);
              rv_list.setVisibility(View.VISIBLE);
            } else {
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
            currentPage = page - 1;
            ToastUtils.showText(e.toString());
          }
        };
    MaterialManagerModel.getInstance()
        .listWare(token, page + "", rowsPerPage, name, remarks, wareListObserver);
  }

  private void readSearchKeyword() {
    // Only one field carries the text and the other is sent empty. A searchType other than 1 or 2
    // leaves both fields as they were.
    if (searchType == 1) {
      searchName = et_search.getText().toString();
      searchRemark = "";
    } else if (searchType == 2) {
      searchName = "";
      searchRemark = et_search.getText().toString();
    }
  }

  public void setWindowAlpha(float alpha) {
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    // An alpha below 1 makes the whole activity window translucent; the popup uses this to dim the
    // screen behind it.
    layoutParams.alpha = alpha;
    getWindow().setAttributes(layoutParams);
  }

  public void initRefresh() {
    refreshLayout.setRefreshHeader(new ClassicsHeader(MWareHouseActivity.this));
    refreshLayout.setRefreshFooter(new ClassicsFooter(MWareHouseActivity.this));
    // 下拉刷新
    refreshLayout.setOnRefreshListener(
        new OnRefreshListener() {
          @Override
          public void onRefresh(RefreshLayout refreshLayout) {
            // Pull-to-refresh starts over from page 1 with the current search text, and
            // finishRefresh is called as soon as loadPage returns.
            wareList = new ArrayList<>();
            loadPage(1);
            refreshLayout.finishRefresh();
          }
        });
    // 上拉加载更多
    refreshLayout.setOnLoadMoreListener(
        new OnLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout refreshLayout) {
            // The page count is totalCount divided by 10, rounded up. With totalCount 23, 23 / 10
            // = 2 and 23 % 10 = 3 adds one, giving 3. From currentPage 3 the next page, 4, exceeds
            // 3, so only the no-more toast shows.
            int totalPage = totalCount / 10;
            if (totalCount % 10 > 0) {
              totalPage += 1;
            }
            if (currentPage + 1 > totalPage) {
              ToastUtils.showText("暂无更多！");
            } else {
              loadPage(currentPage + 1);
            }

            refreshLayout.finishLoadMore();
          }
        });
  }

  //返回
  public void back(View view) {
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any child activity returning resultCode 1 with a non-null intent triggers a full reload from
    // page 1; requestCode is not checked.
    if (data != null && resultCode == 1) {
      wareList = new ArrayList<>();
      loadPage(1);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mware_house);
    // Views must be bound before the init methods run, since each of them touches bound views.
    ButterKnife.bind(this);

    companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
    // token is null when nothing has been saved under that key, and it is passed as is to every
    // request.
    token = SpUtils.getInstance(this).getString("shoes_token", null);

    // initSortPopup must run before the user can tap tv_search_type. initList issues the first
    // page load, so token and the bound views must already be in place.
    initRefresh();
    initSortPopup();
    initList();

    et_search.setOnEditorActionListener(
        new TextView.OnEditorActionListener() {
          @Override
          public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            wareList = new ArrayList<>();
            loadPage(1);
            // Returning false lets the system's default handling for the editor action run as
            // well.
            return false;
          }
        });
  }

  @OnClick(R.id.search) public void search() {
    // Uses the same reset-then-reload as the other search paths. Without replacing wareList, page
    // 1 results would be appended after the old rows.
    wareList = new ArrayList<>();
    loadPage(1);
  }
}
