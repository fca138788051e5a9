/*
 * Shows one product's stock report. The header figures come from the ProductStockBean passed in
 * the intent. The per-row detail list is fetched from WareHouseManagerModel using the warehouse,
 * shipping-state, color, size and confirm filters, which also come from the intent. onCreate reads
 * the extras and stored settings, then showProductInfo fills the header and calls initDetailList,
 * which attaches the adapter and issues the first load. Toggling the confirm checkbox reloads the
 * list with the new flag, and detailObserver holds the one current request observer, disposed
 * before each new load and in onDestroy.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductDetailActivity2;
import com.jalmeria.shoes2.A25175Adapter.ProductStockListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ProductStockBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.List;

public class StockReportDetailActivity extends BaseActivity {
    @BindView(R.id.tv_p_name)
    TextView tv_p_name;//产品名称
    @BindView(R.id.tv_spec)
    TextView tv_spec;//产品编号

    @BindView(R.id.tv_pprice)
    TextView tv_pprice;//产品售价

    @BindView(R.id.tv_stock)
    TextView tv_stock;//库存
    @BindView(R.id.tv_inStock)
    TextView tv_inStock;
    @BindView(R.id.tv_odUnit)
    TextView tv_odUnit;//总订货
    @BindView(R.id.tv_sendedUnit)
    TextView tv_sendedUnit;//已发
    @BindView(R.id.tv_notSendUnit)
    TextView tv_notSendUnit;//未发
    @BindView(R.id.tv_sumPrice)
    TextView tv_sumPrice;//库存金额
    @BindView(R.id.rv_stock_detail_list)
    RecyclerView rv_stock_detail_list;

    @BindView(R.id.lv_price)
    LinearLayout lv_price;//价格
    @BindView(R.id.ck_confirm)
    CheckBox ck_confirm;//确认库存
    /**
     * Unit labels read from stored settings, defaulting to 件 and 双; they are appended after each
     * count in the header texts.
     */
    private String jianUnit, shuangUnit;
    private ProductStockBean productStock;
    /**
     * Display mode from the company_unit setting: 0, 1 and 2 each pick one header format in
     * showProductInfo, and any other value leaves those text views as the layout set them.
     */
    private int companyUnit;
    private ProductStockListAdapter stockAdapter;
    /**
     * Observer of the current detail request; it is replaced on each load and disposed before
     * replacement and again in onDestroy.
     */
    private BaseHttpObserver<List<ProductStockBean.DetailBean>> detailObserver;
    /**
     * Login token from stored settings (null when absent), sent with every detail request.
     */
    private String token;
    private String warehouseId;// 仓库ID
    private String sendFlag;// 出货状态
    private String color; // 颜色
    private String size;// 码段
    /**
     * Starts as the intent's confirm extra and is rewritten by the checkbox listener before each
     * reload, so later loads keep the chosen state.
     */
    private String confirmState;//确认库存  1是确认库存  0非
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_report_detail);
        ButterKnife.bind(this);
        // Every header field and the product id used in requests are read from this bean, so it
        // must be present in the intent.
        productStock = (ProductStockBean) getIntent().getSerializableExtra("bean");
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);//获取显示的单位信息
        jianUnit = SpUtils.getInstance(this).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(this).getString("shuang", "双");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        warehouseId = getIntent().getStringExtra("wid");
        sendFlag = getIntent().getStringExtra("send");
        color = getIntent().getStringExtra("color");
        size = getIntent().getStringExtra("size");
        confirmState = getIntent().getStringExtra("confirm");
        showProductInfo();
        // The stock-value block is shown only when the local permission store holds an entry named
        // stockMoney.
        if (LocalPermissionBeanStore.getInstance().findByName("stockMoney") != null) {
            lv_price.setVisibility(View.VISIBLE);
        } else {
            lv_price.setVisibility(View.GONE);
        }
        // The initial check state is set before the listener is attached, so restoring it does not
        // start a second load on top of the one started by showProductInfo.
        if (confirmState.equals("1")) {
            ck_confirm.setChecked(true);
        } else {
            ck_confirm.setChecked(false);
        }
        ck_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keep the new flag in the field, then reload with the same warehouse, shipping,
                // color and size filters.
                confirmState = isChecked ? "1" : "0";
                loadStockDetail(token, productStock.getPid() + "", warehouseId, sendFlag, color, size, confirmState);
            }
        });

    }

    /**
     * Fills the header from the bean, then builds the list and starts the first load. Pprice and
     * sumPrice must parse as numbers.
     */
    private void showProductInfo() {
        String priceStr;
        tv_p_name.setText(productStock.getPname());
        tv_spec.setText("编号：" + productStock.getPnumber());
        priceStr = CommonUtils.format(CommonUtils.round(Float.parseFloat(productStock.getPprice())));
        tv_pprice.setText("￥" + priceStr);
        // Example with the default labels and companyUnit 0: stockAmount 3 and stock 36 give
        // 3件=36双, while mode 1 drops the 件 count and shows just 36双.
        if (companyUnit == 0) {
            tv_stock.setText(productStock.getStockAmount() + jianUnit + "=" + productStock.getStock() + shuangUnit);
            tv_inStock.setText(productStock.getInStockAmount() + jianUnit + "=" + productStock.getInStock() + shuangUnit);
            tv_odUnit.setText("总订货" + productStock.getOdAmount() + jianUnit + "=" + productStock.getOdUnit() + shuangUnit);
            tv_sendedUnit.setText("已发" + productStock.getSendedAmount() + jianUnit + "=" + productStock.getSendedUnit() + shuangUnit);

            tv_notSendUnit.setText("，未发" + productStock.getNotSendAmount() + jianUnit + "=" + productStock.getNotSendUnit() + shuangUnit);
        } else if (companyUnit == 1) {
            tv_stock.setText(productStock.getStock() + shuangUnit);
            tv_inStock.setText(productStock.getInStock() + shuangUnit);
            tv_odUnit.setText("总订货" + productStock.getOdUnit() + shuangUnit);
            tv_sendedUnit.setText("已发" + productStock.getSendedUnit() + shuangUnit);
            tv_notSendUnit.setText("，未发" + productStock.getNotSendUnit() + shuangUnit);
        } else if (companyUnit == 2) {
            tv_stock.setText(productStock.getStockAmount() + jianUnit + productStock.getStockParts() + shuangUnit + "=" + productStock.getStock() + shuangUnit);
            tv_inStock.setText(productStock.getInStockAmount() + jianUnit + productStock.getInStockParts() + shuangUnit + "=" + productStock.getInStock() + shuangUnit);
            tv_odUnit.setText("总订货" + productStock.getOdAmount() + jianUnit + productStock.getOdParts() + shuangUnit + "=" + productStock.getOdUnit() + shuangUnit);
            tv_sendedUnit.setText("已发" + productStock.getSendedAmount() + jianUnit + productStock.getSendedParts() + shuangUnit + "=" + productStock.getSendedUnit() + shuangUnit);

            tv_notSendUnit.setText("，未发" + productStock.getNotSendAmount() + jianUnit + productStock.getNotSendParts() + shuangUnit + "=" + productStock.getNotSendUnit() + shuangUnit);
        }
        // The stock value passes through formatPrice, format and then formatSignedAmount before ￥
        // is prefixed.
        priceStr = CommonUtils.format(CommonUtils.formatPrice(Double.parseDouble(productStock.getSumPrice())));
        // 整数部分单独格式化后再拼接小数部分
        String formattedPrice = CommonUtils.formatSignedAmount(priceStr);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("￥" + formattedPrice);
        // The span covers only index 0 to 1, the ￥ sign, drawing it in colorPrimary at 12sp with
        // no underline while the digits keep the view's own style.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setTextSize(ScreenUtil.sp(12.0F));
                ds.setUnderlineText(false);

            }
        }, 0, 1, 0);
        tv_sumPrice.setText(span);
        // List setup and the first load run only after the header has been filled.
        initDetailList();
    }

    private void initDetailList() {
        stockAdapter = new ProductStockListAdapter(this);
        rv_stock_detail_list.setLayoutManager(new LinearLayoutManager(this));
        rv_stock_detail_list.setAdapter(stockAdapter);
        loadStockDetail(token, productStock.getPid() + "", warehouseId, sendFlag, color, size, confirmState);
    }

    /**
     * Shows the loading indicator, drops the previous observer, then requests detail rows for the
     * given filters. A successful response replaces all adapter items and redraws the list,
     * completion hides the indicator, and an error is shown as a toast.
     */
    private void loadStockDetail(String token, String productId, String warehouseId, String sendFlag, String color, String size, String confirmState) {
        showLoading("");
        // The older observer is disposed before the new one takes its place, so only the latest
        // request's observer stays attached.
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<List<ProductStockBean.DetailBean>>() {
            @Override
            public void next(List<ProductStockBean.DetailBean> detailBeans, int count) {
                stockAdapter.setItems(detailBeans);
                stockAdapter.notifyDataSetChanged();

            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        WareHouseManagerModel.getInstance().getProductStockDetail(token, productId, warehouseId, sendFlag, color, size, confirmState, detailObserver);
    }

    /**
     * Tapping the rv1 view opens ProductDetailActivity2 for this product, passing the numeric id
     * as the string extra product_id.
     */
    @OnClick(R.id.rv1)
    public void rv1() {
        Intent intent = new Intent(this, ProductDetailActivity2.class);
        intent.putExtra("product_id", productStock.getPid() + "");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Dispose the outstanding detail request before the activity is torn down.
        BaseHttpObserver.disposeObserver(detailObserver);
        super.onDestroy();
    }


}
