/*
 * Shows the totals of one product variant, handed in as a serialized bean, and a list of statistic
 * rows fetched for the detail entries that bean carries. onCreate reads the token, company code,
 * unit mode and unit labels from preferences. It then calls bindProductInfo, which fills the
 * header, sets up the adapter and calls loadStatisticDetail. The number field is hidden and its
 * value is joined onto the spec line, and a colour and size line is shown instead. The request's
 * observer is kept in detailObserver, disposed before each new request and in onDestroy.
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
import com.jalmeria.shoes2.A25175Adapter.StatisticDetailAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByProductBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.StatisticDetailBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ORDForProductActivity2 extends BaseActivity {
    /**
     * Built in bindProductInfo before the request starts; next() replaces its whole item list.
     */
    private StatisticDetailAdapter adapter;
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
     * Read with a null default, so a missing stored token is passed to the request as null.
     */
    private String shoesToken;
    private OrderByProductBean2.DataBean productBean;
    /**
     * Unit display mode: 0, 1 and 2 each choose a totals format, and any other value leaves the
     * totals unset.
     */
    private int companyUnit;

    public void back(View view) {
        finish();
    }

    private String pieceUnit;
    private String doubleUnit;

    /**
     * Shows loading, drops any earlier observer, then requests the statistic rows for the given
     * detail string. Rows land in the adapter through next().
     */
    private void loadStatisticDetail(String token, String cmp, String detail) {
        showLoading("");
        // Disposing first keeps a slower earlier response from replacing the list after a newer
        // request was made.
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<List<StatisticDetailBean>>() {
            @Override
            public void next(List<StatisticDetailBean> statisticDetailBeans, int count) {
                adapter.setItems(statisticDetailBeans);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showText(ex.toString());
            }
        };
        OrderManagerModel.getInstance().getStatisticDetail(token, cmp, detail, detailObserver);
    }

    /**
     * Observer of the request in flight; null before the first load and disposed on reload or
     * destroy.
     */
    private BaseHttpObserver<List<StatisticDetailBean>> detailObserver;

    /**
     * Fills the header from productBean, then sets up the list and starts the request. It needs
     * the views bound and productBean and the unit fields already set, which onCreate does first.
     */
    private void bindProductInfo() {
        tv_p_name.setText(productBean.getPname());
        final String spec = CommonUtils.isEmpty(productBean.getPspec()) ? "无" : productBean.getPspec();
        // The number leads the spec line, for example A1 followed by " | " and then the spec or
        // its placeholder.
        tv_spec.setText(productBean.getPnumber() + " | " + spec);
        // An empty colour or size each falls back to a fixed default text, and the two are shown
        // joined as colour/size.
        String color = CommonUtils.isEmpty(productBean.getColor()) ? "默认" : productBean.getColor();
        final String size = CommonUtils.isEmpty(productBean.getSize()) ? "默认" : productBean.getSize();
        tv_color.setText(color + "/" + size);
        // The number already sits in the spec line, so its own field is hidden and the colour line
        // is made visible.
        tv_number.setVisibility(View.GONE);
        tv_color.setVisibility(View.VISIBLE);
        // Mode 0 prints the amount then the unit total, for example 3 + pieceUnit + "=36" +
        // doubleUnit. Mode 1 prints only the unit total. Mode 2 adds the parts count, labelled
        // with doubleUnit, before the equals sign.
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
        // Half-up rounding to two decimals without an exponent, so 12.5 becomes 12.50 and 0.125
        // becomes 0.13, before formatSignedAmount is applied.
        String s = new BigDecimal(productBean.getSumPrice()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        s = CommonUtils.formatSignedAmount(s);
        SpannableStringBuilder cellPrice = new SpannableStringBuilder();
        cellPrice.append("￥" + s);
        // Only the first character, the currency sign, gets the theme colour at 12sp with no
        // underline; the amount keeps the view's style.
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
        adapter = new StatisticDetailAdapter(this);
        adapter.setDisplayMode(0);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        // The detail value's toString has every bracket and space stripped, so a value printing as
        // [12, 15] is sent as 12,15.
        loadStatisticDetail(shoesToken, shoesCmp, productBean.getDetail().toString().replace("[", "").replace("]", "").replace(" ", ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_for_product2);
        // Views must be bound before bindProductInfo writes to them.
        ButterKnife.bind(this);
        shoesCmp = SpUtils.getInstance(this).getString("shoes_cmp", "");
        shoesToken = SpUtils.getInstance(this).getString("shoes_token", null);
        // The launcher must supply a bean of this type under the key bean, because bindProductInfo
        // uses it immediately.
        productBean = (OrderByProductBean2.DataBean) getIntent().getSerializableExtra("bean");
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        doubleUnit = SpUtils.getInstance(this).getString("shuang", "双");
        bindProductInfo();
    }

    @Override
    protected void onDestroy() {
        // Stops the pending request so its callbacks do not touch the views of a destroyed
        // activity.
        BaseHttpObserver.disposeObserver(detailObserver);
        super.onDestroy();
    }

}
