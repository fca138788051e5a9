/*
 * Lists the products held in EOrderProductStore with check flags, a footer total, swipe-to-delete,
 * bulk delete and clear. It keeps the store and the adapter's order list in step, changing both on
 * a single-row delete and reloading from the store after bulk changes. With the "isOrder" extra
 * true, the bottom button reads "完成", and it, the back key and back all finish with result code 3.
 * Otherwise the button opens AddOrderActivity2 if an "addOrder" permission is found.
 */
package com.jalmeria.shoes2.A25175Activity.Employee;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Adapter.ProductMallListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.cart.EOrderProductStore;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.List;
import java.util.Locale;

public class ECartActivity2 extends BaseActivity {
    @BindView(R.id.tv_addOrder)
    TextView tv_addOrder;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.ck_common)
    CheckBox ck_common;
    @BindView(R.id.tv_manage)
    TextView tv_manage;
    @BindView(R.id.rv_addorder)
    RelativeLayout rv_addorder;

    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    @BindView(R.id.tv_total_num)
    TextView tv_total_num;

    /**
     * Taken from the "isOrder" extra; it chooses the button label, the addOrder branch and whether
     * leaving sets result 3.
     */
    private boolean isOrderMode = false;

    private ProductMallListAdapter productAdapter;

    private void initView() {

        // The store's size at opening is the only thing that enables or disables the order button.
        if(EOrderProductStore.getInstance().loadAll().size()>0){
            tv_addOrder.setEnabled(true);
            tv_empty.setVisibility(View.GONE);
            rv_product_list.setVisibility(View.VISIBLE);
        }else{
            tv_addOrder.setEnabled(false);
            tv_empty.setVisibility(View.VISIBLE);
            rv_product_list.setVisibility(View.GONE);

        }
        productAdapter = new ProductMallListAdapter(this);
        // Hands the adapter this activity, whose public updateTotal it can then reach.
        productAdapter.setECartActivity2(this);
        productAdapter.setOrderProducts(EOrderProductStore.getInstance().loadAll());

        DefaultItemDecoration mItemDecoration = new DefaultItemDecoration(
                getResources().getColor(R.color.white), -1, getResources().getDimensionPixelSize(R.dimen.margin_medium));
        rv_product_list.addItemDecoration(mItemDecoration);

        rv_product_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                {
                    // One right-side swipe item per row, item_height wide; its click goes to the
                    // menu listener below.
                    int width = getResources().getDimensionPixelSize(R.dimen.item_height);

                    // 为Item的右侧配置菜单项。
                    SwipeMenuItem close = new SwipeMenuItem(ECartActivity2.this)
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setBackground(R.color.red)
                            .setText("删除")
                            .setTextColor(getResources().getColor(R.color.white));
                    swipeRightMenu.addMenuItem(close);
                }
            }
        });
        // 设置Item菜单点击监听。
        rv_product_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();

                // The key is taken before the row is removed, because removal shifts the following
                // items; store and list are both updated so they match.
                EOrderProductStore.getInstance().deleteById(productAdapter.getOrderProductList().get(adapterPosition).getKey());
                productAdapter.getOrderProductList().remove(adapterPosition);

                // Only the removed row is notified, not the whole data set.
                productAdapter.notifyItemRemoved(adapterPosition);

                // An emptied list makes updateTotal show the empty view and a zero footer.
                updateTotal(productAdapter.getOrderProductList());
            }
        });


        rv_product_list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View itemView, int position) {
                // Toggles the tapped item's check flag and redraws just that row.
                if(productAdapter.getOrderProductList().get(position).getIsCheck()){
                    productAdapter.getOrderProductList().get(position).setIsCheck(false);
                }else{
                    productAdapter.getOrderProductList().get(position).setIsCheck(true);
                }

                productAdapter.notifyItemChanged(position);
            }
        });

                rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productAdapter);

        // Sets the footer from the freshly loaded list and the check flags it came with.
        updateTotal(productAdapter.getOrderProductList());
    }

    /**
     * Adds price times unit over checked items in float and counts the checked items. Example:
     * prices "12.5" and "3" with units 2 and 1, both checked, give 28.0, shown as "￥28.00" and
     * "已选2种商品"; a price that does not parse makes Float.parseFloat throw.
     */
    public void updateTotal(List<EOrderProductBean> localProducts) {
        // With items present but none checked, the list stays visible and the footer reads 0 and
        // ￥0.00.
        if(localProducts.size()>0){
            //更新总价
            float totalPrice = 0;
            int count = 0;
            for(EOrderProductBean localProduct : localProducts){
                if(localProduct.getIsCheck()){
                    totalPrice += Float.parseFloat(localProduct.getPrice())*localProduct.getUnit();
                    count++;
                }
            }
            tv_total_num.setText("已选"+ count +"种商品");
            // Shown with two decimals, in the same fixed "￥0.00" form as the empty case.
            tv_total_price.setText("￥"+ String.format(Locale.US, "%.2f", totalPrice));

            // Visibility is set from the list passed each time, not from the state at opening.
            tv_empty.setVisibility(View.GONE);
            rv_product_list.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
            rv_product_list.setVisibility(View.GONE);

            tv_total_num.setText("已选0种商品");
            tv_total_price.setText("￥0.00");
        }
    }

    @OnClick(R.id.tv_manage)
    public void manage(){
        // The label doubles as the mode: "管理" hides the order bar, shows the delete button and
        // switches the label to "完成"; the other branch reverses this.
        if(tv_manage.getText().equals("管理")){
            rv_addorder.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_manage.setText("完成");
        }else{
            // Returning from manage mode brings back the order bar and recalculates the totals
            // after any deletions.
            rv_addorder.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.GONE);
            tv_manage.setText("管理");

            updateTotal(productAdapter.getOrderProductList());
        }
    }

    @OnClick(R.id.tv_clear)
    public void clear(){
        // Clears the store and reloads, so the adapter's list matches the empty store.
        EOrderProductStore.getInstance().clearAll();
        productAdapter.setOrderProducts(EOrderProductStore.getInstance().loadAll());
        productAdapter.notifyDataSetChanged();

        // An empty list here shows the empty view and zeroes the footer.
        updateTotal(productAdapter.getOrderProductList());
    }

    @OnClick(R.id.tv_addOrder)
    public void addOrder(){
        // Without order mode, a non-null "addOrder" lookup is needed to open the order screen;
        // otherwise only a toast appears.
        if(!isOrderMode){
            if(LocalPermissionBeanStore.getInstance().findByName("addOrder")!=null){
                startActivity(new Intent(this, AddOrderActivity2.class));

            }else{
                ToastUtils.showText("没有权限！");
            }
        }else{
            // Order mode ends the screen with result code 3 and an empty Intent.
            setResult(3,new Intent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecart);
        // Views must be bound before the button text is set and initView runs.
        ButterKnife.bind(this);

        // The order-mode flag has to be known before the button label is chosen.
        isOrderMode = getIntent().getBooleanExtra("isOrder",false);
        tv_addOrder.setText(isOrderMode?"完成":"立即下单");
        initView();

        // Added after initView because it relies on productAdapter; it sets every item's flag to
        // the new state, refreshes all rows and recomputes the totals.
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                for(EOrderProductBean localProduct : productAdapter.getOrderProductList()){
                    localProduct.setIsCheck(checked);
                }
                productAdapter.notifyDataSetChanged();

                updateTotal(productAdapter.getOrderProductList());
            }
        });
    }

    @OnClick(R.id.tv_delete)
    public void tv_delete() {
        // Deletes checked items from the store only, leaving the list and its indices unchanged
        // during the loop, then reloads the list from the store.
        for(int i=0; i<productAdapter.getOrderProductList().size(); i++){
            if(productAdapter.getOrderProductList().get(i).getIsCheck()){
                EOrderProductStore.getInstance().deleteById(productAdapter.getOrderProductList().get(i).getKey());
            }
        }
        productAdapter.setOrderProducts(EOrderProductStore.getInstance().loadAll());
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down is consumed here; result code 3 is set first when in order mode.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(isOrderMode){
                setResult(3,new Intent());
            }
            finish();

            return true;
        }
        // Any other key falls through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Mirrors the back key: result code 3 in order mode, then finish.
     */
    public void back(View view) {
        if(isOrderMode){
            setResult(3,new Intent());
        }
        finish();
    }

}
