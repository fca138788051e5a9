/*
 * Shows a supplier account summary for one customer and, below it, four detail pages. onCreate
 * binds views, reads the saved token and company, and reads the customer id, name, number and
 * phone from the launching intent. It then calls loadSupplyAccount with empty dates and filters.
 * That request's observer passes the response to showSummary, which fills the amount TextViews and
 * then calls setupViewPager to build a fresh tab set keyed on customerId. A static instance field
 * exposes the live activity to other code until it is destroyed.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter2;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyAccountBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Material.MSMaterialFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Material.MSPReturnFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Material.MSPayFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Material.MSReturnFragment;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;

import java.util.ArrayList;
import java.util.List;

public class SupplyAccountActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * onCreate sends these empty strings as the date range; nothing in this class changes them.
     */
    private String beginDate = "";
    private String endDate = "";
    private String customerName;
    private String customerNumber;
    private String customerPhone;

    /**
     * Read from SpUtils under the shoes_token key; it is null when nothing is stored there.
     */
    private String token;
    private String company;
    private FragmentAdapter2 adapter;
    /**
     * setupViewPager replaces this with a new list on every call rather than appending to it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String customerId;
    /**
     * Holds the in-flight request's observer so the next load can dispose it first.
     */
    private BaseHttpObserver<SupplyAccountBean> observer;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_cinfo)
    TextView tv_cinfo;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_freeSum)
    TextView tv_freeSum;
    @BindView(R.id.tv_lmoney)
    TextView tv_lmoney;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_beginBill)
    TextView tv_beginBill;
    @BindView(R.id.tv_beginReceive)
    TextView tv_beginReceive;
    @BindView(R.id.tv_orderPresentMoneySum)
    TextView tv_orderPresentMoneySum;
    @BindView(R.id.tv_paySum)
    TextView tv_paySum;
    @BindView(R.id.tv_returnMoneySum)
    TextView tv_returnMoneySum;
    @BindView(R.id.tv_backSum)
    TextView tv_backSum;
    /**
     * onCreate sets this to the most recently created instance, and getInstance() returns null
     * until the first onCreate runs and again once that instance is destroyed.
     */
    public static SupplyAccountActivity instance;
    public static SupplyAccountActivity getInstance(){
        return instance;
    }
    private String customerExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_account);
        // Views must be bound before loadSupplyAccount runs, because its callbacks write to them.
        ButterKnife.bind(this);
        instance=this;
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // getStringExtra returns null for any extra the intent lacks; customerId would then go on
        // as null to the request and to each fragment.
        customerId = getIntent().getStringExtra("cid");
        customerName = getIntent().getStringExtra("cname");
        customerNumber = getIntent().getStringExtra("cnumber");
        customerPhone = getIntent().getStringExtra("phone");

        // Positional arguments: token, customerId, beginDate, endDate, then eight empty filter
        // strings for remark, mnumber, mname, mbrand, mtype, msize, tstyle and filter.
        loadSupplyAccount(token, customerId, beginDate, endDate, "", "", "", "", "", "", "", "");
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance in place when an older one is destroyed after
        // it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void loadSupplyAccount(String token, String customerId, String beginDate, String endDate, String remark, String mnumber, String mname, String mbrand, String mtype, String msize, String tstyle, String filter) {
        // showLoading opens the indicator, and complete is the callback here that closes it.
        showLoading("");
        // Disposing the previous observer first stops an earlier, slower response from overwriting
        // the summary after a newer load starts.
        BaseHttpObserver.disposeObserver(observer);
        observer=new BaseHttpObserver<SupplyAccountBean>() {
            @Override
            public void next(SupplyAccountBean body, int count) {
                // The count argument is not used; only the body reaches showSummary.
                showSummary(body);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Errors surface as a toast showing the exception's text.
                ToastUtils.showText(e.toString());
            }
        };
        MaterialManagerModel.getInstance().supplyPayment(token, customerId, beginDate, endDate, remark, mnumber, mname, mbrand, mtype, msize, tstyle, filter, observer);
    }

    private void showSummary(SupplyAccountBean body) {
        tv_cname.setText(customerName);
        // Shows 无 when the phone extra is null or empty by CommonUtils.isEmpty. The number is
        // concatenated as is, so a missing cnumber appears as the text null.
        String ph = "无";
        if(!CommonUtils.isEmpty(customerPhone)){
            ph=customerPhone;
        }
        tv_cinfo.setText("编号："+customerNumber+" | 电话："+ph);
        // Each amount is parsed as a double, formatted, and then split at the first "." The integer
        // part goes through formatThousands, and the dot with its fraction is appended unchanged;
        // for example, "1234.50" becomes long 1234 plus ".50". The value must be numeric and the
        // formatted text must contain a ".", otherwise parseDouble or substring throws.
        String tot = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(body.getTotal())));
        tv_total.setText("￥" + CommonUtils.formatSignedAmount(tot));
        String free = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(body.getFreeSum())));
        tv_freeSum.setText("￥" + CommonUtils.formatSignedAmount(free));
        String lm = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(body.getLmoney())));
        tv_lmoney.setText("￥" + CommonUtils.formatSignedAmount(lm));
        String mo = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(body.getMoney())));
        tv_money.setText("￥" + CommonUtils.formatSignedAmount(mo));
        String bb = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(body.getBeginBill())));
        tv_beginBill.setText("￥" + CommonUtils.formatSignedAmount(bb));
        String br = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(body.getBeginReceive())));
        tv_beginReceive.setText("￥" + CommonUtils.formatSignedAmount(br));
        // These amounts come from nested objects, so getOrderSum and getReturnSum must also return
        // non-null for the parse to run.
        String os = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(body.getOrderSum().getOrderPresentMoneySum())));
        tv_orderPresentMoneySum.setText("￥" + CommonUtils.formatSignedAmount(os));
        String ps = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(body.getPaySum())));
        tv_paySum.setText("￥" + CommonUtils.formatSignedAmount(ps));
        String rs = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(body.getReturnSum().getReturnMoneySum())));
        tv_returnMoneySum.setText("￥" + CommonUtils.formatSignedAmount(rs));
        String bs = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(body.getBackSum())));
        tv_backSum.setText("￥" + CommonUtils.formatSignedAmount(bs));
        // Runs after every successful summary, so each load rebuilds the tabs and their fragments.
        setupViewPager();
    }

    public void setupViewPager() {
        // Position i in titles labels the fragment added i-th below, so reordering one needs the
        // same change in the other.
        String[] titles = { "付款明细","退款明细", "采购明细", "退货明细"};
        fragments = new ArrayList<>();
        fragments.add(MSPayFragment.newInstance(customerId));//付款明细
        fragments.add(MSReturnFragment.newInstance(customerId));//退款明细
        fragments.add(MSMaterialFragment.newInstance(customerId));//采购明细
        fragments.add(MSPReturnFragment.newInstance(customerId));//退货明细
        // The adapter gets the activity's own fragment manager. setupWithViewPager then creates
        // one tab per adapter page and keeps tab and page selection in sync.
        adapter = new FragmentAdapter2(getSupportFragmentManager(), fragments);
        adapter.setTitles(titles);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
    }

    public void back(View view) {
        // Ends this activity; onDestroy then clears the static instance if it still points here.
        finish();
    }

    @OnClick(R.id.tv_print)
    public void print(){
    }
}
