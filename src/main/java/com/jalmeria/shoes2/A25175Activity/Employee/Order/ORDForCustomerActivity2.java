/*
 * Shows the same customer header as the other customer screen, but fills the list from a
 * statistic-detail request keyed by the bean's detail values. onCreate reads the session and unit
 * settings from SpUtils and takes only the "bean" extra from the intent, with no date or state
 * filters. showSummary writes the totals and the styled price, creates the adapter in display mode
 * 1, and then calls loadStatistics. The response items go into StatisticDetailAdapter.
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
import com.jalmeria.shoes2.A25175Adapter.StatisticDetailAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByCustomerBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.StatisticDetailBean;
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
public class ORDForCustomerActivity2 extends BaseActivity {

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

    private String companyCode;
    private String token;
    /**
     * Replaced on each load; loadStatistics disposes the old instance before it assigns a new one.
     */
    private BaseHttpObserver<List<StatisticDetailBean>> observer;
    private OrderByCustomerBean2.DataBean orderBean;

    private String jianUnit, shuangUnit;
    private int companyUnit;//单位显示方式：0 件=双，1 只显示双，2 件+双=双

    /**
     * Created in showSummary before the request starts, so next() can use it.
     */
    private StatisticDetailAdapter adapter;

    /**
     * Closes the screen; the View argument is unused.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ord_for_customer2);
        ButterKnife.bind(this);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // The token defaults to null when it is not stored, and it is passed to the request as is.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        jianUnit = SpUtils.getInstance(this).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(this).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);

        // The "bean" extra is required: showSummary reads from it with no null check.
        orderBean = (OrderByCustomerBean2.DataBean) getIntent().getSerializableExtra("bean");
        showSummary();

    }

    private void showSummary() {
        tv_cname.setText(orderBean.getCname());//客户名称
        tv_cnumber.setText("客户编号：" + orderBean.getCnumber());//客户编号

        if (companyUnit == 0) {
            // Example: amount 2 and unit 24 give "2件=24双".
            tv_sumUnit.setText(orderBean.getSumAmount() + jianUnit + "=" + orderBean.getSumUnit() + shuangUnit);//总件=总双
            tv_sumSendUnit.setText(orderBean.getSumSendedAmount() + jianUnit + "=" + orderBean.getSumSendedUnit() + shuangUnit); //已出件=已出双
            tv_sumUnSendUnit.setText(orderBean.getSumNotSendAmount() + jianUnit + "=" + orderBean.getSumNotSendUnit() + shuangUnit); //剩余件=剩余双
        } else if (companyUnit == 1) {
            // Mode 1 shows pairs only, for example "24双". Values other than 0, 1 or 2 leave the
            // text untouched.
            tv_sumUnit.setText(orderBean.getSumUnit() + shuangUnit); //总双
            tv_sumSendUnit.setText(orderBean.getSumSendedUnit() + shuangUnit); //已出双
            tv_sumUnSendUnit.setText(orderBean.getSumNotSendUnit() + shuangUnit);//剩余双
        } else if (companyUnit == 2) {
            // Mode 2 adds the leftover parts: amount 2, parts 4 and unit 28 give "2件4双=28双".
            tv_sumUnit.setText(orderBean.getSumAmount() + jianUnit + orderBean.getSumParts() + shuangUnit + "=" + orderBean.getSumUnit() + shuangUnit);//总件=总双
            tv_sumSendUnit.setText(orderBean.getSumSendedAmount() + jianUnit + orderBean.getSumSendedParts() + shuangUnit + "=" + orderBean.getSumSendedUnit() + shuangUnit); //已出件=已出双
            tv_sumUnSendUnit.setText(orderBean.getSumNotSendAmount() + jianUnit + orderBean.getSumNotSendParts() + shuangUnit + "=" + orderBean.getSumNotSendUnit() + shuangUnit);//剩余件=剩余双
        }

        // getSumPrice must be a number string, or this throws.
        String regPrice = new BigDecimal(orderBean.getSumPrice()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        // The rounding happens before formatting, so "88.125" reaches formatSignedAmount as
        // "88.13".
        regPrice = CommonUtils.formatSignedAmount(regPrice);

        SpannableStringBuilder span_price = new SpannableStringBuilder();
        span_price.append("￥" + regPrice);
        // The span serves only as a style carrier; its onClick is empty.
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
        // The span covers index 0 only, so just the "￥" sign is recoloured and resized.
        tv_price.setText(span_price);

        adapter = new StatisticDetailAdapter(this);
        // The display mode is set before the adapter is attached to the RecyclerView.
        adapter.setDisplayMode(1);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);


        // Example: if getDetail() is a standard List holding 12, 15 and 20, toString gives "[12,
        // 15, 20]" and the replace calls turn it into "12,15,20". Spaces inside elements are
        // removed too.
        loadStatistics(token, companyCode, orderBean.getDetail().toString().replace("[", "").replace("]", "").replace(" ", ""));

    }

    private void loadStatistics(String token, String companyCode, String detailString) {
        // The dialog is closed in complete(); error() only shows a toast.
        showLoading("");
        // On the first load observer is null, so disposeObserver receives null here.
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<List<StatisticDetailBean>>() {
            @Override
            public void next(List<StatisticDetailBean> list, int count) {
                // The list is replaced wholesale and redrawn; the count is ignored.
                adapter.setItems(list);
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
        // The observer passed in is the same one stored in the field, so a later load can dispose
        // it.
        OrderManagerModel.getInstance().getStatisticDetail(token,
                companyCode,
                detailString,
                observer);
    }
}
