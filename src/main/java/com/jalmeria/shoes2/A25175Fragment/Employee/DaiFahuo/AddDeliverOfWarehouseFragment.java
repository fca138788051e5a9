/*
 * Lets an employee pick a warehouse, page through its products, and open
 * AddDeliverOfWarehouseActivity for the tapped product. onCreateView reads the company code, token
 * and role from SpUtils, wires pull-to-refresh and the list, then requests up to 1000 warehouses.
 * That reply fills the picker list behind a placeholder entry with an empty id, and it does not
 * start a product query. Choosing a warehouse, resuming or pulling to refresh resets productList
 * and requests page 1, while load more asks for the page after pageIndex. Each product reply
 * appends its rows and switches between the list and the empty text, and
 * AddDeliverActivity.getInstance() shows and hides the loading indicator.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.DaiFahuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverOfWarehouseActivity;
import com.jalmeria.shoes2.A25175Adapter.OrderOfWarehouseAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ProductByWareBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 按仓库查询商品，选择商品后添加发货
 */
public class AddDeliverOfWarehouseFragment extends Fragment {
    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;//仓库名
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;//订单列表
    @BindView(R.id.tv_empty)
    TextView tv_empty;//暂无数据提示文本
    @BindView(R.id.lv)
    LinearLayout lv;

    /**
     * Built only after a warehouse reply that has at least one entry. Until then it stays null,
     * and tapping the warehouse row shows a toast instead.
     */
    private WarehousePickerDialog warehousePicker;

    /**
     * Each observer is kept in a field so that a new request can pass the previous one to
     * disposeObserver before replacing it.
     */
    private BaseHttpObserver<List<WareHouseBean2>> warehouseListObserver;
    private BaseHttpObserver<ProductByWareBean> productObserver;//查询仓库商品

    private OrderOfWarehouseAdapter orderAdapter;
    private String companyCode;
    private String sortField = "number";//默认number排序
    private String sortOrder = "desc";//默认降序
    private String keyword = "";
    private String keywordExtra = "";
    private String filterExtra = "";
    /**
     * Empty means no warehouse is chosen, so loadProducts shows the empty text and sends no
     * request. The picker's placeholder entry also has an empty id.
     */
    private String warehouseId = "";//仓库id筛选
    private String warehouseName = "";//仓库名

    private int pageNumber = 1;
    /**
     * Page of the last product request that got a response. Load more asks for the page after
     * it.
     */
    private int pageIndex;//当前页数
    /**
     * Holds the total reported by the last reply, not the number of rows loaded. Load more turns
     * it into a page count at 10 rows per page, and an empty reply sets it to 0.
     */
    private int productTotal;//返回的商品总数
    private int userRole;
    private int unusedCount;
    /**
     * Replaced with a new list before every page-1 load, then appended to by each reply, so pages
     * build up in the order they arrive.
     */
    private List<ProductByWareBean.DataBean> productList = new ArrayList<ProductByWareBean.DataBean>();
    /**
     * After a non-empty warehouse reply, index 0 is always the placeholder and the server's
     * warehouses follow in the order received.
     */
    private List<WareHouseBean2> warehouseList = new ArrayList<>();
    private String token;
    /**
     * Passed to the picker's show so the dialog opens on the current choice. It is set to the
     * placeholder on each warehouse reply.
     */
    private WareHouseBean2 selectedWarehouse;

    public static AddDeliverOfWarehouseFragment newInstance() {
        AddDeliverOfWarehouseFragment fragment = new AddDeliverOfWarehouseFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daifahuo_allwarehouse, container, false);
        ButterKnife.bind(this, view);
        // A missing token defaults to null, a missing company code to an empty string, and a
        // missing role to 0.
        companyCode = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        userRole = SpUtils.getInstance(getContext()).getInt("shoes_role", 0);
        initRefresh();
        initOrderList();
        // Page "1" with size "1000" and an empty keyword asks for the whole warehouse list in one
        // page.
        fetchWarehouses(token, "1", "1000", "");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, including the first time it is shown. The list is
        // reset and page 1 is reloaded, but while warehouseId is still empty only the empty text
        // appears.
        productList = new ArrayList<>();
        loadProducts(1);
    }

    /**
     * @param pageNum:跳转的下一页数目
     */
    private void loadProducts(int pageNum) {
        // With no warehouse chosen, the list is hidden and no request goes out.
        if (CommonUtils.isEmpty(warehouseId)) {
            tv_empty.setVisibility(View.VISIBLE);
            rv_order_list.setVisibility(View.GONE);
            return;
        }
        // The page size is fixed at "10", which matches the divisor used by load more. The keyword
        // slot gets "1" and the last slot gets an empty string.
        fetchProducts(token, pageNum, "10", warehouseId, "1", "");
    }

    /**
     * 查询仓库中的商品
     *
     * @param cmp: 仓库id
     */
    private void fetchProducts(String token, int page, String size, String cmp, String keyword, String isRepositoryu) {
        AddDeliverActivity.getInstance().showLoading("");
        // Only one product request is tracked at a time. The previous observer goes to
        // disposeObserver before the new one takes the field.
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<ProductByWareBean>() {

            @Override
            public void next(ProductByWareBean info, int count) {
                // Recorded on every reply, even an empty one, so load more counts from the last
                // page that answered.
                pageIndex = page;
                // A total of 0 hides the list but does not touch productList. Every caller that
                // asks for page 1 has already emptied it.
                if (info.getTotal() > 0) {
                    productTotal = info.getTotal();
                    // The reply's page is appended, so loading pages 1, 2 and 3 gives up to 30
                    // rows in order.
                    for (ProductByWareBean.DataBean bean : info.getData()) {
                        productList.add(bean);
                    }
                    // The adapter gets the same list object each time, followed by a full redraw.
                    orderAdapter.setDataList(productList);
                    orderAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                } else {
                    productTotal = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                // Hides the loading indicator only if the host instance still exists.
                if (AddDeliverActivity.getInstance() != null) AddDeliverActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // On an error the exception text is shown as a toast, and the list and pageIndex
                // keep their previous values.
                ToastUtils.showText(e.toString());
            }
        };
        WareHouseManagerModel.getInstance().getProductSpecByWare(token, page + "", size, cmp, keyword, isRepositoryu, productObserver);
    }

    /**
     * Asks for the warehouse list. On a non-empty reply it rebuilds warehouseList and the picker,
     * and it resets the selection to the placeholder.
     */
    private void fetchWarehouses(String token, String pageNum, String pageSize, String keyword) {
        AddDeliverActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(warehouseListObserver);
        warehouseListObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> list, int count) {
                if (list.size() > 0) {
                    // The list is cleared before refilling, so repeated replies do not stack
                    // entries.
                    warehouseList.clear();
                    // The placeholder gets an empty id. Picking it clears the warehouse filter,
                    // because loadProducts treats an empty id as no selection.
                    WareHouseBean2 bean = new WareHouseBean2();
                    bean.setId("");
                    bean.setName("请选择仓库");
                    warehouseList.add(bean);
                    for (WareHouseBean2 bean1 : list) {
                        warehouseList.add(bean1);
                    }
                    // Every successful reply puts the selection and the label back on the
                    // placeholder, so an earlier choice is dropped.
                    selectedWarehouse = warehouseList.get(0);
                    warehouseId = "";
                    warehouseName = "请选择仓库";
                    tv_warehouse.setText(warehouseName);
                    // This only builds the dialog over warehouseList. The user opens it by tapping
                    // the warehouse row.
                    showWarehousePicker();
                } else {
                    // An empty reply leaves any earlier warehouseList and picker as they were.
                    ToastUtils.showText("暂无仓库列表！");
                }
            }

            @Override
            public void complete() {
                if (AddDeliverActivity.getInstance() != null) AddDeliverActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        WareHouseManagerModel.getInstance().getWarehouseList2(token, pageNum, pageSize, keyword, warehouseListObserver);
    }

    /**
     * 初始化订单列表
     */
    private void initOrderList() {
        orderAdapter = new OrderOfWarehouseAdapter(getContext());
        rv_order_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_order_list.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OrderOfWarehouseAdapter.OrderItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns a negative value when the view is not bound to a
                // row, and such taps are ignored.
                int position = rv_order_list.getChildAdapterPosition(view);
                if (position < 0) return;
                Intent intent = new Intent(getContext(), AddDeliverOfWarehouseActivity.class);
                // Sends the product id as a string, the whole bean as an extra, and the current
                // warehouse id as wid.
                intent.putExtra("pid", orderAdapter.getDataList().get(position).getPid() + "");
                intent.putExtra("bean", orderAdapter.getDataList().get(position));
                intent.putExtra("wid", warehouseId);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    public void initRefresh() {
        //设置 Header
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        //设置 Footer
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over at page 1. finishRefresh is called right after the
                // request is sent, not when the reply arrives.
                productList = new ArrayList<>();
                loadProducts(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                //加载更多监听
                int pageCount = productTotal / 10;
                // Rounds the page count up. With productTotal 23 there are 2 full pages plus 1 for
                // the remainder of 3, so 3 pages. When pageIndex is 3, the next page (4) is past
                // the end and only the toast shows.
                pageCount = (productTotal % 10) > 0 ? pageCount + 1 : pageCount;
                if ((pageIndex + 1) > pageCount) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadProducts(pageIndex + 1);
                }
                // The footer is released straight away, whether or not a request was sent.
                layout.finishLoadMore();
            }
        });
    }

    /**
     * 弹窗选择仓库
     */
    @OnClick(R.id.lv_warehouse)
    public void lv_warehouse() {
        if (warehousePicker != null) {
            // Opens the dialog positioned on the current selection.
            warehousePicker.show(selectedWarehouse);
        } else {
            ToastUtils.showText("暂无仓库列表！");
        }

    }

    private void showWarehousePicker() {
        warehousePicker = new WarehousePickerDialog(getContext(),
                new WarehousePickerDialog.OnWarehouseSelectListener() {
                    @Override
                    public void onSelected(WareHouseBean2 item, int position) {
                        // Picking any entry, the placeholder included, replaces the filter and
                        // label, resets productList and reloads page 1.
                        selectedWarehouse = item;
                        warehouseName = item.getName();
                        warehouseId = item.getId();
                        tv_warehouse.setText(warehouseName);
                        productList = new ArrayList<>();
                        loadProducts(1);
                    }
                }, warehouseList);
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoop(false);
        warehousePicker.setShowAnim(true);
    }

    /**
     * Sets the alpha of the host activity's window, for example 0.5f to dim it and 1f to restore
     * it. getActivity() must be non-null, so call this only while the fragment is attached.
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
