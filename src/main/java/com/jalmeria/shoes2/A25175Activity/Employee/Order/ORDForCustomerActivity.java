/*
 * Shows one customer's ordered, shipped and unshipped totals, followed by that customer's order
 * details. onCreate reads the company code, token, unit labels and unit display mode from SpUtils,
 * and it reads the date, state, model and confirmed filters plus a serialized summary bean from
 * the intent. showSummary fills the header from the bean and styles the price. It then creates the
 * adapter and calls loadOrders, which requests the details through OrderManagerModel and puts the
 * result into the list. The intent must carry a "bean" extra, because showSummary reads it without
 * a check.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.Order.ORDForCustomerAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByCustomerBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByCustomerDetailBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;
import com.jalmeria.shoes2.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 出库统计
 */
public class ORDForCustomerActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_cnumber)
    TextView tv_cnumber;
    @BindView(R.id.tv_sumUnit)
    TextView tv_sumUnit;
    @BindView(R.id.tv_sumSendUnit)
    TextView tv_sumSendUnit;
    @BindView(R.id.tv_sumUnSendUnit)
    TextView tv_sumUnSendUnit;
    @BindView(R.id.tv_price)
    TextView tv_price;

    /**
     * Created in showSummary before loadOrders runs, so next() always finds it set.
     */
    private ORDForCustomerAdapter adapter;

    private String companyCode;
    private String token;
    private BaseHttpObserver<List<OrderByCustomerDetailBean>> observer;
    private OrderByCustomerBean2.DataBean orderBean;
    /**
     * These empty defaults are overwritten in onCreate by getStringExtra, which returns null for
     * any extra the caller omits; the values go into the request unchanged.
     */
    private String startDate = "", endDate = "", sendState = "", model = "", confirmed = "";

    private String jianUnit, shuangUnit;
    /**
     * Any value other than 0, 1 or 2 leaves the three total views with their layout text.
     */
    private int companyUnit;//单位显示方式：0 件=双，1 只显示双，2 件+双=双


    /**
     * The View parameter matches the usual click-handler signature and is not used; the method
     * just closes the screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ord_for_customer);
        ButterKnife.bind(this);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // The token defaults to null, while the company code defaults to an empty string.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        jianUnit = SpUtils.getInstance(this).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(this).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        startDate = getIntent().getStringExtra("start");
        endDate = getIntent().getStringExtra("end");
        sendState = getIntent().getStringExtra("sendstate");
        model = getIntent().getStringExtra("model");
        confirmed = getIntent().getStringExtra("confirmed");

        // The cast assumes the extra is an OrderByCustomerBean2.DataBean; showSummary uses it
        // straight away.
        orderBean = (OrderByCustomerBean2.DataBean) getIntent().getSerializableExtra("bean");
        showSummary();
    }

    private void showSummary() {
        tv_cname.setText(orderBean.getCname());//客户名称
        tv_cnumber.setText("客户编号：" + orderBean.getCnumber());//客户编号


        if (companyUnit == 0) {
            // Example: amount 3 and unit 36 with the default labels give "3件=36双".
            tv_sumUnit.setText(orderBean.getSumAmount() + jianUnit + "=" + orderBean.getSumUnit() + shuangUnit);//总件=总双
            tv_sumSendUnit.setText(orderBean.getSumSendedAmount() + jianUnit + "=" + orderBean.getSumSendedUnit() + shuangUnit); //已出件=已出双
            tv_sumUnSendUnit.setText(orderBean.getSumNotSendAmount() + jianUnit + "=" + orderBean.getSumNotSendUnit() + shuangUnit); //剩余件=剩余双
        } else if (companyUnit == 1) {
            tv_sumUnit.setText(orderBean.getSumUnit() + shuangUnit); //总双
            tv_sumSendUnit.setText(orderBean.getSumSendedUnit() + shuangUnit); //已出双
            tv_sumUnSendUnit.setText(orderBean.getSumNotSendUnit() + shuangUnit);//剩余双
        } else if (companyUnit == 2) {
            // Mode 2 puts the leftover parts before the equals sign: amount 3, parts 5 and unit 41
            // give "3件5双=41双".
            tv_sumUnit.setText(orderBean.getSumAmount() + jianUnit + orderBean.getSumParts() + shuangUnit + "=" + orderBean.getSumUnit() + shuangUnit);//总件=总双
            tv_sumSendUnit.setText(orderBean.getSumSendedAmount() + jianUnit + orderBean.getSumSendedParts() + shuangUnit + "=" + orderBean.getSumSendedUnit() + shuangUnit); //已出件=已出双
            tv_sumUnSendUnit.setText(orderBean.getSumNotSendAmount() + jianUnit + orderBean.getSumNotSendParts() + shuangUnit + "=" + orderBean.getSumNotSendUnit() + shuangUnit);//剩余件=剩余双
        }


        // The sum is rounded to two places, half up: "1234.5" becomes "1234.50" and "2.005"
        // becomes "2.01".
        String regPrice = new BigDecimal(orderBean.getSumPrice()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        regPrice = CommonUtils.formatSignedAmount(regPrice);

        SpannableStringBuilder span_price = new SpannableStringBuilder();
        span_price.append("￥" + regPrice);
        // The span is used only for styling; its onClick is empty, so a tap does nothing.
        ClickableSpan n = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));//设置颜色
                ds.setTextSize(ScreenUtil.sp2px(12.0F));//设置字体大小
                ds.setUnderlineText(false);//不显示下划线
            }
        };
        //不同风格的单位符号
        span_price.setSpan(n, 0, 1, 0);
        // The span covers only index 0, so only the currency sign "￥" takes the primary colour,
        // the 12sp size and no underline; the digits keep the TextView's own style.
        tv_price.setText(span_price);

        adapter = new ORDForCustomerAdapter(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);

        // Concatenating with "" turns the customer id into the string that the request expects.
        loadOrders(token, companyCode, orderBean.getCid() + "", startDate, endDate, sendState, model, confirmed);

    }

    private void loadOrders(String token, String companyCode, String cid, String startDate, String endDate, String sendState, String model, String confirmed) {
        // The loading dialog is dismissed only in complete(); error() shows a toast and does not
        // dismiss the dialog itself.
        showLoading("");
        // On the first call observer is still null, so disposeObserver is handed null here. On
        // later calls it disposes the previous observer before the new one is created.
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<List<OrderByCustomerDetailBean>>() {
            @Override
            public void next(List<OrderByCustomerDetailBean> orderList, int count) {
                // The whole list is replaced and fully redrawn; the count argument is not used.
                adapter.setItems(orderList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        OrderManagerModel.getInstance().getOrderByCustomerDetail(token, companyCode, cid, startDate, endDate, sendState, model, confirmed, observer);
    }
}
