/*
 * Shows one salesperson's totals from the intent and loads a statistics list requested with the
 * bean's detail values. onCreate reads the session values and the bean, then calls bindData.
 * bindData formats the header and price the same way ORDForEmployeeActivity does, prepares a
 * StatisticDetailAdapter, and calls loadStatistic. Only the token, the company code and the
 * flattened detail string go into the request; no date or state filters are read.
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
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.StatisticDetailAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByEmployeeBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.StatisticDetailBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ORDForEmployeeActivity2 extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.tv_ename)
    TextView tv_ename;
    @BindView(R.id.tv_enumber)
    TextView tv_enumber;
    @BindView(R.id.tv_sumUnit)
    TextView tv_sumUnit;
    @BindView(R.id.tv_sumSendUnit)
    TextView tv_sumSendUnit;
    @BindView(R.id.tv_sumUnSendUnit)
    TextView tv_sumUnSendUnit;
    @BindView(R.id.tv_price)
    TextView tv_price;

    private OrderByEmployeeBean2.DataBean bean;
    private StatisticDetailAdapter adapter;
    /**
     * Retained so that the next loadStatistic call can dispose of this one first.
     */
    private BaseHttpObserver<List<StatisticDetailBean>> observer;
    private String token;
    private String pieceUnit, pairUnit;//单位
    /**
     * Header mode 0, 1 or 2, defaulting to 0 when nothing is stored.
     */
    private int companyUnit;
    private String companyCode;

    /**
     * Shows the loading indicator, disposes any earlier observer, and requests statistics for the
     * detail string. A successful next call replaces the adapter's whole list, and complete hides
     * the indicator. error toasts the exception.
     */
    private void loadStatistic(String token, String companyCode, String detail) {
        showLoading("");
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<List<StatisticDetailBean>>() {
            @Override
            public void next(List<StatisticDetailBean> list, int count) {
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showToast(ex.toString());
            }
        };
        OrderManagerModel.getInstance().getStatisticDetail(token, companyCode, detail, observer);
    }

    private void bindData() {
        tv_ename.setText(bean.getEname());
        tv_enumber.setText("销售员编号：" + bean.getEnumber());

        // Example: amount 2, units 24 and parts 1 give "2件=24双" in mode 0, "24双" in mode 1, and
        // "2件1双=24双" in mode 2. Other modes leave these views untouched.
        if (companyUnit == 0) {
            tv_sumUnit.setText(bean.getSumAmount() + pieceUnit + "=" + bean.getSumUnit() + pairUnit);
            tv_sumSendUnit.setText(bean.getSumSendedAmount() + pieceUnit + "=" + bean.getSumSendedUnit() + pairUnit);
            tv_sumUnSendUnit.setText(bean.getSumNotSendAmount() + pieceUnit + "=" + bean.getSumNotSendUnit() + pairUnit);
        } else if (companyUnit == 1) {
            tv_sumUnit.setText(bean.getSumUnit() + pairUnit);
            tv_sumSendUnit.setText(bean.getSumSendedUnit() + pairUnit);
            tv_sumUnSendUnit.setText(bean.getSumNotSendUnit() + pairUnit);
        } else if (companyUnit == 2) {
            tv_sumUnit.setText(bean.getSumAmount() + pieceUnit + bean.getSumParts() + pairUnit + "=" + bean.getSumUnit() + pairUnit);
            tv_sumSendUnit.setText(bean.getSumSendedAmount() + pieceUnit + bean.getSumSendedParts() + pairUnit + "=" + bean.getSumSendedUnit() + pairUnit);
            tv_sumUnSendUnit.setText(bean.getSumNotSendAmount() + pieceUnit + bean.getSumNotSendParts() + pairUnit + "=" + bean.getSumNotSendUnit() + pairUnit);
        }

        // new BigDecimal throws on a null or non-numeric sum price. The integer part before the
        // first '.' is grouped, and the fraction is kept: "1234567.50" splits into "1234567" and
        // ".50". A str without '.' makes substring throw.
        String str = new BigDecimal(bean.getSumPrice()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        // HALF_UP rounds away from zero at the midpoint: "0.005" becomes "0.01" and "-1.235"
        // becomes "-1.24".
        str = CommonUtils.formatSignedAmount(str);
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Index 0 is the yen sign, which is the character the span below restyles.
        ssb.append("￥" + str);
        // Only its drawing hooks matter; the click handler is empty.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color._20915BFF));
                // Sized with ScreenUtil.toPx(12), so the sign can differ in size from the amount
                // digits.
                ds.setTextSize(ScreenUtil.toPx(12));
                ds.setUnderlineText(false);//不显示下划线
            }
        };
        // Limited to the first character with no flags.
        ssb.setSpan(clickableSpan, 0, 1, 0);
        tv_price.setText(ssb);

        // Created before the request so the observer's next has a target. Display mode 2 is set
        // before the adapter is attached.
        adapter = new StatisticDetailAdapter(this);
        adapter.setDisplayMode(2);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // The request below strips every bracket and space from the detail's toString, so "[12,
        // 34]" becomes "12,34"; brackets or spaces inside an item are removed as well.
        rv_list.setAdapter(adapter);
        //明细列表转为逗号分隔、不含空格的字符串
        loadStatistic(token, companyCode, bean.getDetail().toString().replace("[", "").replace("]", "").replace(" ", ""));
    }

    /**
     * Ends the activity; it takes a View, as a click handler does.
     */
    public void back(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_for_employee_detail2);
        ButterKnife.bind(this);
        // Session values are loaded before bindData because the header text depends on the unit
        // names and the mode.
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        // Null if the extra is absent, which makes bindData throw at tv_ename.
        bean = (OrderByEmployeeBean2.DataBean) getIntent().getSerializableExtra("bean");
        bindData();
    }
}
