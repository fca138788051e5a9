/*
 * Shows one product's order totals, handed in by the launching screen as a serialized bean, and
 * below them the product's order lines fetched from the server. onCreate reads the token, company
 * code, unit mode and unit labels from shared preferences and the filter values from the intent.
 * It then calls bindProductInfo, which fills the header, attaches the list and starts
 * loadOrderDetails. The request's observer lives in detailObserver, whose next() replaces the
 * adapter's rows. That field is disposed before each new request and again in onDestroy.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.Order.ORDForProductAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByProductDetailBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ORDForProductActivity extends BaseActivity {
    /**
     * Created in bindProductInfo before the first request, because the observer's next() writes
     * straight into it.
     */
    private ORDForProductAdapter adapter;
    /**
     * Company code from preferences, empty when none is stored; it is sent with every detail
     * request.
     */
    private String shoesCmp;

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_p_name)
    TextView tv_p_name;
    @BindView(R.id.tv_spec)
    TextView tv_spec;
    @BindView(R.id.tv_color)
    TextView tv_color;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_sumUnit)
    TextView tv_sumUnit;
    @BindView(R.id.tv_sumUnSendUnit)
    TextView tv_sumUnSendUnit;
    @BindView(R.id.tv_sumSendUnit)
    TextView tv_sumSendUnit;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Read with a null default, so a missing stored token reaches the request as null.
     */
    private String shoesToken;
    private OrderByProductBean.DataBean productBean;
    /**
     * Unit display mode from preferences. The values 0, 1 and 2 each pick a totals format in
     * bindProductInfo; any other value leaves the three total fields untouched by code.
     */
    private int companyUnit;
    /**
     * These five filters start empty, but onCreate overwrites every one with an intent extra,
     * which is null when that extra is missing. They are passed to the request unchanged.
     */
    private String startDate = "";
    private String endDate = "";
    private String sendState = "";
    private String model = "";
    private String confirmed = "";

    /**
     * Has the View-argument signature of a layout click handler; it only closes the screen.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Unit labels read from preferences under the keys jian and shuang, each with a fixed
     * fallback; they are appended after the numbers in the totals.
     */
    private String pieceUnit;
    private String doubleUnit;

    /**
     * Shows the loading indicator, drops any earlier request and sends a new one carrying all
     * filters. The rows arrive in next() and replace the whole adapter list.
     */
    private void loadOrderDetails(String token, String cmp, String pid, String startDate, String endDate, String sendState, String model, String confirmed) {
        showLoading("");
        // Disposing first means a slower earlier response can no longer overwrite the list with
        // stale rows.
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<List<OrderByProductDetailBean>>() {
            @Override
            public void next(List<OrderByProductDetailBean> orderByProductDetailBeans, int count) {
                adapter.setItems(orderByProductDetailBeans);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                // A failure is shown as a toast with the exception's text.
                ToastUtils.showText(ex.toString());
            }
        };
        OrderManagerModel.getInstance().getOrderByProductDetail(token, cmp, pid, startDate, endDate, sendState, model, confirmed, detailObserver);
    }

    /**
     * Observer of the request in flight, kept so it can be disposed on a new load or on destroy;
     * null until the first load.
     */
    private BaseHttpObserver<List<OrderByProductDetailBean>> detailObserver;

    /**
     * Fills the header from productBean, then builds the list and starts the detail request. It
     * must run after ButterKnife.bind, because it writes to bound views, and after productBean and
     * the unit fields are set.
     */
    private void bindProductInfo() {
        tv_p_name.setText(productBean.getPname());
        // An empty spec is replaced with a fixed placeholder, so the spec label never ends blank.
        final String spec = CommonUtils.isEmpty(productBean.getPspec()) ? "无" : productBean.getPspec();
        tv_spec.setText("规格：" + spec);
        tv_number.setText("编号：" + productBean.getPnumber());
        // Mode 0 shows the amount, then the unit total. For example, sumAmount 3 and sumUnit 36
        // give 3 + pieceUnit + "=36" + doubleUnit. Mode 1 shows only the unit total. Mode 2 also
        // puts the parts count, labelled with doubleUnit, between the amount and the equals sign.
        if (companyUnit == 0) {
            tv_sumUnit.setText(productBean.getSumAmount() + pieceUnit + "=" + productBean.getSumUnit() + doubleUnit);
            tv_sumSendUnit.setText(productBean.getSumSendedAmount() + pieceUnit + "=" + productBean.getSumSendedUnit() + doubleUnit);
            tv_sumUnSendUnit.setText(productBean.getSumNotSendAmount() + pieceUnit + "=" + productBean.getSumNotSendUnit() + doubleUnit);
        } else if (companyUnit == 1) {
            tv_sumUnit.setText(productBean.getSumUnit() + doubleUnit);
            tv_sumSendUnit.setText(productBean.getSumSendedUnit() + doubleUnit);
            tv_sumUnSendUnit.setText(productBean.getSumNotSendUnit() + doubleUnit);
        } else if (companyUnit == 2) {
            tv_sumUnit.setText(productBean.getSumAmount() + pieceUnit + productBean.getSumParts() + doubleUnit + "=" + productBean.getSumUnit() + doubleUnit);
            tv_sumSendUnit.setText(productBean.getSumSendedAmount() + pieceUnit + productBean.getSumSendedParts() + doubleUnit + "=" + productBean.getSumSendedUnit() + doubleUnit);
            tv_sumUnSendUnit.setText(productBean.getSumNotSendAmount() + pieceUnit + productBean.getSumNotSendParts() + doubleUnit + "=" + productBean.getSumNotSendUnit() + doubleUnit);
        }
        // Rounds the total price half-up to two decimals and prints it without an exponent, so
        // 12.5 becomes 12.50 and 0.125 becomes 0.13. The result then goes through
        // formatSignedAmount.
        String s = new BigDecimal(productBean.getSumPrice()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        s=CommonUtils.formatSignedAmount(s);
        SpannableStringBuilder cellPrice = new SpannableStringBuilder();
        cellPrice.append("￥" + s);
        // The span covers only index 0 to 1, the currency sign. It draws that sign in the theme
        // colour at 12sp with no underline, while the digits keep the TextView's own style.
        cellPrice.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme));
                ds.setTextSize(ScreenUtil.sp(12.0F));
                ds.setUnderlineText(false);
            }
        }, 0, 1, 0);
        tv_price.setText(cellPrice);
        // The adapter is attached before the request starts, so next() always finds it set.
        adapter = new ORDForProductAdapter(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        // The pid is turned into a string by concatenation; the filters are the ones read in
        // onCreate.
        loadOrderDetails(shoesToken, shoesCmp, productBean.getPid() + "", startDate, endDate, sendState, model, confirmed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_for_product);
        // Views are bound before bindProductInfo, which writes to them.
        ButterKnife.bind(this);
        shoesCmp = SpUtils.getInstance(this).getString("shoes_cmp", "");
        shoesToken = SpUtils.getInstance(this).getString("shoes_token", null);
        // The launcher must put a bean of this type under the key bean, because bindProductInfo
        // reads its getters at once.
        productBean = (OrderByProductBean.DataBean) getIntent().getSerializableExtra("bean");
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        doubleUnit = SpUtils.getInstance(this).getString("shuang", "双");
        startDate = getIntent().getStringExtra("start");
        endDate = getIntent().getStringExtra("end");
        sendState = getIntent().getStringExtra("sendstate");
        model=getIntent().getStringExtra("model");
        confirmed=getIntent().getStringExtra("confirmed");
        bindProductInfo();
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending request before the screen is torn down, so next() and complete() do
        // not run on a destroyed activity.
        BaseHttpObserver.disposeObserver(detailObserver);
        super.onDestroy();
    }

}
