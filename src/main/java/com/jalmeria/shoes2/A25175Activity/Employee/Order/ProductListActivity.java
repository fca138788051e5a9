/*
 * Shows the employee's pending order products kept in EOrderProductStore as a swipeable list, lets
 * the user tick rows, and keeps the footer's selected count and price up to date. onCreate loads
 * the store, and setupRecyclerView builds the adapter and its listeners. Each edit (swipe delete,
 * row tap, select-all, clear, leaving manage mode) ends by calling updateTotals on the adapter's
 * list. Deletions go to the store by key, so both the store and the adapter's list change. Manage
 * mode swaps the add-order bar for a delete button, and add-order closes the screen with result
 * code 3.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Adapter.ProductMallListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.cart.ELocalProductStore;
import com.jalmeria.shoes2.cart.EOrderProductStore;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity {
    @BindView(R.id.tv_addOrder)
    TextView tv_addOrder;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.ck_common)
    CheckBox ck_common;
    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rv_addorder)
    RelativeLayout rv_addorder;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_manage)
    TextView tv_manage;
    /**
     * Built in setupRecyclerView. Every listener and click handler reads rows through
     * adapter.getOrderProductList(), so none of them may run before setup.
     */
    private ProductMallListAdapter adapter;
    /**
     * Starts as the stored list and is handed to the adapter. updateTotals later reassigns it to a
     * fresh list of copies of the ticked rows, so after that it is not the list the adapter shows.
     */
    private List<EOrderProductBean> orderProducts = new ArrayList<>();

    private void setupRecyclerView() {
        // The add-order button is enabled or disabled only here, based on the list as loaded at
        // setup.
        if (orderProducts.size() > 0) {
            tv_addOrder.setEnabled(true);
            tv_empty.setVisibility(View.GONE);
            rv_product_list.setVisibility(View.VISIBLE);
        } else {
            tv_addOrder.setEnabled(false);
            tv_empty.setVisibility(View.VISIBLE);
            rv_product_list.setVisibility(View.GONE);
        }
        adapter = new ProductMallListAdapter(this);
        adapter.setProductListActivity(ProductListActivity.this);
        adapter.setOrderProducts(orderProducts);

        // Dividers between rows use the white color, with the divide dimension as their size.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.A25175_white), -1, getResources().getDimensionPixelSize(R.dimen.A25175_divide));
        rv_product_list.addItemDecoration(itemDecoration);

        // Every row gets the same right-side menu with a single delete item, whatever its view
        // type.
        rv_product_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(ProductListActivity.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.A25175_width_70));
                deleteItem.setBackgroundColor(Color.WHITE);
                deleteItem.setBackground(R.color.color_7f06012c);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.A25175_white));
                rightMenu.addMenuItem(deleteItem);
            }
        });

        rv_product_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int position = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                // The store entry is deleted by the row's key before the row leaves the list,
                // because after remove the same index would name the next row or be out of range.
                EOrderProductStore.getInstance().deleteById(adapter.getOrderProductList().get(adapterPosition).getKey());
                adapter.getOrderProductList().remove(adapterPosition);
                // notifyItemRemoved animates just that row, and the totals are then recomputed
                // from the shortened list.
                adapter.notifyItemRemoved(adapterPosition);
                updateTotals(adapter.getOrderProductList());
            }
        });
        rv_product_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // A tap flips the tick and retotals, as the row's own box does.
                if (adapter.getOrderProductList().get(adapterPosition).getIsCheck()) {
                    adapter.getOrderProductList().get(adapterPosition).setIsCheck(false);
                } else {
                    adapter.getOrderProductList().get(adapterPosition).setIsCheck(true);
                }
                // Only the tapped row is redrawn.
                adapter.notifyItemChanged(adapterPosition);
                updateTotals(adapter.getOrderProductList());
            }
        });
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(adapter);
        // Sets the footer texts for the initial list, so the screen opens with correct totals.
        updateTotals(adapter.getOrderProductList());

    }

    /**
     * The sum is price times unit over ticked rows. The count is the number of ticked rows, not
     * the quantity. Example: ticked "12.5"×2 and "3"×1 show "已选2种商品" and "￥28.00". A price that is
     * not numeric throws from parseDouble. An empty list shows fixed zero texts and the empty view.
     */
    public void updateTotals(List<EOrderProductBean> beans) {
        if (beans.size() > 0) {
            // Rebuilt on every call, so it holds only the rows ticked at this moment.
            orderProducts = new ArrayList<>();
            double totalPrice = 0;
            int totalNum = 0;
            for (EOrderProductBean bean : beans) {
                if (bean.getIsCheck()) {
                    totalPrice = totalPrice + Double.parseDouble(bean.getPrice()) * bean.getUnit();
                    totalNum = totalNum + 1;
                    // Each ticked bean is copied field by field, so later edits to the adapter's
                    // beans do not change the entries collected here.
                    EOrderProductBean copy = new EOrderProductBean();
                    copy.setPid(bean.getPid());
                    copy.setAmount(bean.getAmount());
                    copy.setColor(bean.getColor());
                    copy.setImg(bean.getImg());
                    copy.setIsCheck(bean.getIsCheck());
                    copy.setName(bean.getName());

                    copy.setNormal(bean.getNormal());
                    copy.setStock(bean.getStock());
                    copy.setStockAmount(bean.getStockAmount());
                    copy.setStockParts(bean.getStockParts());
                    copy.setNotSendAmount(bean.getNotSendAmount());
                    copy.setNotSendParts(bean.getNotSendParts());
                    copy.setNotSendUnit(bean.getNotSendUnit());
                    copy.setNumber(bean.getNumber());
                    copy.setPart(bean.getPart());
                    copy.setShuang(bean.getShuang());
                    copy.setPrice(bean.getPrice());
                    copy.setPunit(bean.getPunit());
                    copy.setRemark(bean.getRemark());
                    copy.setSize(bean.getSize());
                    copy.setSpec(bean.getSpec());
                    copy.setSpid(bean.getSpid());
                    copy.setUnit(bean.getUnit());
                    orderProducts.add(copy);
                }
            }
            tv_total_num.setText("已选" + totalNum + "种商品");
            tv_total_price.setText("￥" + CommonUtils.formatPrice(totalPrice));
            tv_empty.setVisibility(View.GONE);
            rv_product_list.setVisibility(View.VISIBLE);
        } else {
            // With no rows nothing can be ticked, so the totals are fixed zero texts.
            orderProducts = new ArrayList<>();
            tv_total_num.setText("已选0种商品");
            tv_total_price.setText("￥0.00");
            tv_empty.setVisibility(View.VISIBLE);
            rv_product_list.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.tv_addOrder)
    public void addOrder() {
        // The intent carries no extras, so the caller receives only result code 3.
        Intent intent = new Intent();
        setResult(3, intent);
        finish();
    }

    public void back(View view){
        finish();
    }

    @OnClick(R.id.clear)
    public void clear() {

        // Wipes the store, then hands the adapter a new empty list. updateTotals then takes its
        // empty branch, showing zero totals and the empty view.
        orderProducts = new ArrayList<>();
        EOrderProductStore.getInstance().clearAll();
        adapter.setOrderProducts(orderProducts);
        adapter.notifyDataSetChanged();
        updateTotals(adapter.getOrderProductList());
    }

    @OnClick(R.id.tv_manage)
    public void manage() {
        // The label itself is the mode flag: "管理" means normal mode, so a tap enters manage mode,
        // and any other label leaves it.
        if (tv_manage.getText().equals("管理")) {
            rv_addorder.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_manage.setText("完成");
        } else {
            rv_addorder.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.GONE);
            tv_manage.setText("管理");
            // Totals are refreshed when leaving manage mode, after any deletes made there.
            updateTotals(adapter.getOrderProductList());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a25175_activity_product_list);
        // Fields must be bound before setupRecyclerView touches the views.
        ButterKnife.bind(this);
        orderProducts = EOrderProductStore.getInstance().loadAll();
        setupRecyclerView();
        // The select-all box is wired after setupRecyclerView because its listener uses the
        // adapter. Changing the box sets every row's tick to the box's state and refreshes all
        // rows and the totals.
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                for (EOrderProductBean bean : adapter.getOrderProductList()) {
                    bean.setIsCheck(isChecked);
                }
                adapter.notifyDataSetChanged();
                updateTotals(adapter.getOrderProductList());
            }
        });

    }

    @OnClick(R.id.tv_delete)
    public void tv_delete() {
        // Ticked rows are deleted from the store during the scan. The list itself is not edited in
        // the loop, so the indexes stay valid.
        for (int i = 0; i < adapter.getOrderProductList().size(); i++) {
            if (adapter.getOrderProductList().get(i).getIsCheck()) {
                EOrderProductStore.getInstance().deleteById(adapter.getOrderProductList().get(i).getKey());
            }
        }
        // The adapter is reloaded from the store so the list reflects the deletions just made.
        // Totals are not recomputed here; manage() does that when the user leaves manage mode.
        adapter.setOrderProducts(EOrderProductStore.getInstance().loadAll());
        adapter.notifyDataSetChanged();

    }

}
