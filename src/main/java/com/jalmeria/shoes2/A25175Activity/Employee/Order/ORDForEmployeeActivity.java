/*
 * Shows one salesperson's order totals, which arrive in the intent, and loads that person's order
 * lines into a list. onCreate reads stored session values and the intent extras, then calls
 * bindData. bindData fills the header views, styles the price, attaches the adapter, and finally
 * calls loadDetail. The start, end, sendState, model and confirmed filters pass from the intent to
 * the request unchanged.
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
import com.jalmeria.shoes2.A25175Adapter.Order.ORDForEmployeeAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByEmployeeBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByEmployeeDetailBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ORDForEmployeeActivity extends BaseActivity {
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

    /**
     * Header data; bindData dereferences it immediately, so it must be non-null by then.
     */
    private OrderByEmployeeBean2.DataBean bean;
    private ORDForEmployeeAdapter adapter;
    /**
     * Kept so that a later loadDetail can pass the previous observer to disposeObserver before
     * starting a new request.
     */
    private BaseHttpObserver<List<OrderByEmployeeDetailBean>> observer;
    private String token;
    private String pieceUnit, pairUnit;//单位
    /**
     * Selects the header format in bindData: 0, 1 or 2. Any other value leaves the three total
     * views as the layout set them.
     */
    private int companyUnit;
    private String companyCode;
    /**
     * These start as empty strings, but onCreate replaces them with getStringExtra, which returns
     * null for an absent extra.
     */
    private String start = "", end = "";
    private String sendState = "";
    private String model = "";
    private String confirmed = "";

    /**
     * Shows the loading indicator, hands any earlier observer to disposeObserver, and then issues
     * the filtered request. Each next call replaces the adapter's items and refreshes every row,
     * so the adapter must already exist. complete hides the indicator, and error shows the
     * exception text as a toast.
     */
    private void loadDetail(String token, String companyCode, String employeeId, String start, String end, String sendstate, String model, String confirmed) {
        showLoading("");
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<List<OrderByEmployeeDetailBean>>() {
            @Override
            public void next(List<OrderByEmployeeDetailBean> list, int count) {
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
        OrderManagerModel.getInstance().getOrderByEmployeeDetail(token, companyCode, employeeId, start, end, sendstate, model, confirmed, observer);
    }

    private void bindData() {
        tv_ename.setText(bean.getEname());
        tv_enumber.setText("销售员编号：" + bean.getEnumber());

        // Example: with amount 3, units 36, parts 5 and the default unit names, mode 0 shows
        // "3件=36双", mode 1 shows "36双", and mode 2 shows "3件5双=36双".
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

        // new BigDecimal throws on a null or non-numeric sum price. The part before the first
        // '.' goes through formatThousands, and the rest is appended unchanged with its dot:
        // "1234567.50" splits into "1234567" and ".50". If str has no '.', indexOf returns -1 and
        // substring throws.
        String str = new BigDecimal(bean.getSumPrice()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        // str always carries two decimals here, because setScale(2, HALF_UP) turns "12.345" into
        // "12.35" and "5" into "5.00".
        str = CommonUtils.formatSignedAmount(str);
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Prepending the yen sign places it at index 0, which is the only character the span below
        // styles.
        ssb.append("￥" + str);
        // Used only for styling; its onClick does nothing.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the sign and sizes it with ScreenUtil.toPx(12) without an underline,
                // leaving the digits in the view's own style.
                ds.setColor(getResources().getColor(R.color._20915BFF));
                ds.setTextSize(ScreenUtil.toPx(12));
                ds.setUnderlineText(false);//不显示下划线
            }
        };
        // Range 0 to 1 with flags 0 covers just the '￥'.
        ssb.setSpan(clickableSpan, 0, 1, 0);
        tv_price.setText(ssb);

        // Built and attached before loadDetail because the observer's next writes into this
        // adapter.
        adapter = new ORDForEmployeeAdapter(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        // The id is turned into a string by concatenating it with "". The filters are passed on as
        // read, including any nulls.
        loadDetail(token, companyCode, "" + bean.getEid(), start, end, sendState, model, confirmed);
    }

    /**
     * Closes the screen; it has the View-parameter shape of a click handler.
     */
    public void back(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_for_employee_detail);
        ButterKnife.bind(this);
        // The company code, token (null if never stored), unit names with their defaults, and the
        // unit mode are all read before bindData, which uses each of them.
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        // Null when the "bean" extra is absent, in which case bindData fails on its first line.
        bean = (OrderByEmployeeBean2.DataBean) getIntent().getSerializableExtra("bean");
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
        sendState = getIntent().getStringExtra("sendstate");
        model = getIntent().getStringExtra("model");
        confirmed = getIntent().getStringExtra("confirmed");
        bindData();
    }
}
