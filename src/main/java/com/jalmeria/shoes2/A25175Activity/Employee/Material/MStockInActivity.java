/*
 * Records incoming stock for one purchase order, whose id arrives as the intent extra "oid".
 * onCreate requests the order detail; if the order's state is 4 the screen sets result 1 and
 * finishes, otherwise the adapter shows the order lines and the warehouse list is requested, with
 * the order's own warehouse selected by default. save gathers the lines that have a positive in
 * quantity into a JSON array and submits them with the warehouse id and the current time. A
 * successful submit reloads the detail, which closes the screen once the state reaches 4. back,
 * tv_close and the state-4 path all set result code 1.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.MAddDeliverProductAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialDetailBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采购单：入库
 */
public class MStockInActivity extends BaseActivity {
    @BindView(R.id.tv_wname)
    TextView tv_wname;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.rv_list)
    MaxHeightRecyclerView rv_list;
    /**
     * Holds the order lines; save reads each line's in and present values through getItems.
     */
    private MAddDeliverProductAdapter productAdapter;   //产品数据适配器

    private String token;

    //入库仓库
    private AccountPickerDialog warehousePicker;
    private BaseHttpObserver<MaterialWareListBean> warehouseObserver;
    /**
     * Starts as the order's wid turned into a string, and the picker can replace it.
     */
    private String warehouseId;
    private String warehouseName;
    private List<CompanyAccountBean> warehouses = new ArrayList<>();

    private String orderId;   //采购单Id

    private BaseHttpObserver<MaterialDetailBean> detailObserver;     //采购单详情
    private BaseHttpObserver<Object> inRecordObserver;     //添加入库记录
    /**
     * loadOrderDetail sets this before it calls loadWarehouses, whose response reads getWid and
     * getWname from it.
     */
    private MaterialDetailBean orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_stock_in);

        ButterKnife.bind(this);
        token = SpUtils.get(this).getString("shoes_token", null);
        // Null if the extra is absent, and passed on as-is.
        orderId = getIntent().getStringExtra("oid");
        loadOrderDetail(token, orderId);
        initProductList();
    }


    /**
     * 加载采购单详情
     */
    private void loadOrderDetail(String token, String orderId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<MaterialDetailBean>() {
            @Override
            public void next(MaterialDetailBean orderDetailBean, int count) {
                // State 4 ends the screen without showing any lines.
                if (orderDetailBean.getState() == 4) {
                    Intent intent = new Intent();
                    MStockInActivity.this.setResult(1, intent);
                    MStockInActivity.this.finish();
                } else {
                    orderDetail = orderDetailBean;
                    productAdapter.setItems(orderDetail.getDetail());
                    productAdapter.notifyDataSetChanged();
                    // Warehouses are requested only after the detail arrives, because the default
                    // selection comes from orderDetail.
                    loadWarehouses(token, "1", "10000", "", "");
                }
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
        MaterialManagerModel.getInstance().orderDetail(token, orderId, detailObserver);
    }

    /**
     * 初始化产品信息视图
     */
    private void initProductList() {
        productAdapter = new MAddDeliverProductAdapter(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(productAdapter);
        rv_list.setNestedScrollingEnabled(false);
    }

    /**
     * 返回
     */
    public void back(View v) {
        Intent intent = new Intent();
        setResult(1, intent);
        finish();
    }


    /**
     * 获取采购仓库
     */
    private void loadWarehouses(String token, String page, String pageSize, String wname, String warehouse_id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<MaterialWareListBean>() {
            @Override
            public void next(MaterialWareListBean bean, int count) {
                if (bean.getTotal() > 0) {
                    // 重新加载时避免仓库重复
                    warehouses.clear();
                    for (MaterialWareListBean.DataBean wb : bean.getData()) {
                        CompanyAccountBean a = new CompanyAccountBean();
                        a.setId(wb.getId() + "");
                        a.setName(wb.getName());
                        warehouses.add(a);
                    }
                    //默认显示采购单的仓库
                    warehouseId = orderDetail.getWid() + "";
                    warehouseName = orderDetail.getWname();
                    tv_wname.setText(warehouseName);
                    // A new picker is built on every load, over the refreshed list.
                    initWarehousePicker();
                } else {
                    ToastUtils.showText("请先添加采购仓库！");
                }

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
        MaterialManagerModel.getInstance().listWare(token, page, pageSize, wname, warehouse_id, warehouseObserver);
    }


    /**
     * 提交入库信息
     */
    private void submitInRecord(String token, String warehouse_id, String join_time, String items, String order_id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(inRecordObserver);
        inRecordObserver = new BaseHttpObserver<Object>() {
            @Override
            public void next(Object bean, int count) {
                ToastUtils.showText("入库成功！");
                // Reloading refreshes the line quantities, and it finishes the screen if the order
                // now has state 4.
                loadOrderDetail(token, orderId);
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
        // items is the JSON array from save, sent as a string.
        MaterialManagerModel.getInstance().orderInRecord(token, warehouse_id, join_time, items, order_id, inRecordObserver);
    }


    /**
     * 初始化仓库选择框
     */
    private void initWarehousePicker() {
        warehousePicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                warehouseName = account.getName();
                warehouseId = account.getId();
                tv_wname.setText(warehouseName);
            }
        }, warehouses);
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoopEnabled(false);
        warehousePicker.setAnimationEnabled(true);
    }


    @OnClick(R.id.save)
    public void save() {
        // Becomes true once at least one line has an in value above zero.
        boolean nextStep = false;

        try {
            JSONArray items = new JSONArray();
            for (MaterialDetailBean.DetailBean bean : productAdapter.getItems()) {
                JSONObject item = new JSONObject();
                item.put("id", bean.getId());
                item.put("in", bean.getIn());
                item.put("present", bean.getPresent());
                // Lines with a null or non-positive in value are left out. For example, "0" is
                // skipped and "2.5" is sent. parseFloat needs a numeric string.
                if (bean.getIn() != null && Float.parseFloat(bean.getIn()) > 0) {
                    nextStep = true;
                    items.put(item);
                }
            }

            if (nextStep) {
                // join_time is the current date and time as formatted by DateUtils.
                submitInRecord(token, warehouseId, DateUtils.getCurrentDateTime(), items.toString(), orderId);
            } else {
                ToastUtils.showText("请输入发货数量！");
            }

        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * 选择仓库
     */
    @OnClick(R.id.tv_wname)
    public void wname() {
        // Null until a non-empty warehouse list has loaded.
        if (warehousePicker != null) {
            CompanyAccountBean a = new CompanyAccountBean();
            a.setName(warehouseName);
            a.setId(warehouseId);
            warehousePicker.show(a);
        } else {
            ToastUtils.showText("暂无采购仓库！");
        }
    }


    /**
     * 关闭
     */
    @OnClick(R.id.tv_close)
    public void guanbi() {
        // Returns the same result code 1 as back.
        Intent intent = new Intent();
        setResult(1, intent);
        finish();

    }
}
