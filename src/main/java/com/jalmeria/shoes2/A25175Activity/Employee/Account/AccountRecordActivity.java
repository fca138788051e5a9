/*
 * Shows account records as tabs in a ViewPager. setupPages adds a page for each of three record
 * kinds whose permission name is found in LocalPermissionBeanStore, keeping titles and fragments
 * in the same order. The activity stores itself in a static field on creation so it can be reached
 * through getCurrentInstance. showTotal writes a formatted, partly colored total and a count into
 * two text views. The print button calls showPrintDialog on whichever fragment the current tab
 * shows, and the add button, which opens AddAccountActivity, is made visible when any of three
 * permissions is present.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Account;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter2;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AccountOfOrderFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AccountOfOtherFeeFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AccountOfOthersFragment;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class AccountRecordActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.total)
    TextView tv_pay_price;
    @BindView(R.id.num)
    TextView tv_num;
    @BindView(R.id.tv_addAccount)
    TextView tv_addAccount;
    public static AccountRecordActivity getCurrentInstance() {
        return currentInstance;
    }
    /**
     * Set in onCreate to the activity being created; other code reads it through
     * getCurrentInstance.
     */
    public static AccountRecordActivity currentInstance;
    private FragmentAdapter2 fragmentAdapter;

    private String paymentKey="";
    private String otherKey="";
    private String otherFeeKey="";
    /**
     * Pages in tab order; setupPages replaces this list and print indexes it with the ViewPager's
     * current item.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Rebuilds the tabs and passes tab to every page's newInstance. A missing permission leaves
     * out both the title and the page, so tab positions shift and pages have to be matched by
     * type, not by index.
     */
    public void setupPages(String tab){
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();
        //权限包含表示可以显示，权限取消表示从页面隐藏
        if(LocalPermissionBeanStore.getInstance().findByName("paymentList")!=null){
            titles.add("收款记录");
            fragments.add(AccountOfOrderFragment.newInstance(tab));
        }
        if(LocalPermissionBeanStore.getInstance().findByName("other")!=null){
            titles.add("收支记录");
            fragments.add(AccountOfOthersFragment.newInstance(tab));
        }
        if(LocalPermissionBeanStore.getInstance().findByName("otherFee")!=null){
            titles.add("其他费用");
            fragments.add(AccountOfOtherFeeFragment.newInstance(tab));
        }
        // A new adapter replaces any earlier one, and setupWithViewPager then recreates the tabs
        // from its titles.
        fragmentAdapter = new FragmentAdapter2(this.getSupportFragmentManager(),fragments);
        fragmentAdapter.setTitles(titles.toArray(new String[titles.size()]));
        viewpager.setAdapter(fragmentAdapter);
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * Formats total as a money string and shows it after title. An empty total is shown as zero,
     * while any other text must parse as a float.
     */
    public void showTotal(String title, String total,int num) {
        if(CommonUtils.isEmpty(total)){
            total="0.00";
        }
        String money_string = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(total)));
        //添加分割符，保留负号
        money_string = CommonUtils.formatSignedAmount(money_string);
        String string = title+"："+"￥" + money_string;

        //创建一个 SpannableStringBuilder 对象和要设置的文字
        SpannableStringBuilder style = new SpannableStringBuilder();
        // The span covers indices 0 to 4. With a two-character title it styles the title, the
        // colon, the ￥ sign and the first character of the amount, and the string must be at least
        // five characters long.
        style.append(string);

        //设置指定位置文字的前景色
        style.setSpan(new ClickableSpan() {
                          // onClick is empty; only updateDrawState changes how the covered text
                          // looks.
                          @Override
                          public void onClick(@NonNull View widget) {
                          }

                          @Override
                          public void updateDrawState(@NonNull TextPaint ds) {
                              super.updateDrawState(ds);
                              ds.setColor(getResources().getColor(R.color.购物颜色));//设置字体颜色
                              ds.setTextSize(ScreenUtil.spToPx(10));
                              ds.setUnderlineText(false);//去掉下划线
                          }
                      }, 0, 5,
                0);

        tv_pay_price.setText(style);
        // The count is formatted into the account_num string resource.
        tv_num.setText(getResources().getString(R.string.account_num, num));


    }
    /**
     * Opens AddAccountActivity; onCreate makes this button visible when one of the add permissions
     * is found.
     */
    @OnClick(R.id.tv_addAccount)
    public void addAccount(){
        Intent intent = new Intent(this,AddAccountActivity.class);
        startActivity(intent);
    }
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_print)
    public void print() {
        // Picks the fragment shown on the current tab by its type, since only permitted tabs
        // are added by setupPages.
        int item = viewpager.getCurrentItem();
        // When no tab was permitted, the fragment list is empty, current is null and the click
        // does nothing.
        Fragment current = item < fragments.size() ? fragments.get(item) : null;
        if (current instanceof AccountOfOrderFragment) {
            ((AccountOfOrderFragment) current).showPrintDialog();
        } else if (current instanceof AccountOfOthersFragment){
            ((AccountOfOthersFragment) current).showPrintDialog();
        } else if (current instanceof AccountOfOtherFeeFragment){
            ((AccountOfOtherFeeFragment) current).showPrintDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_record);
        // Stored before binding, so getCurrentInstance returns this activity as soon as onCreate
        // starts.
        currentInstance =this;
        StatusBarUtils.setColor(this, getResources().getColor(R.color.背景颜色));
        ButterKnife.bind(this);
        // An empty tab argument is passed to every page.
        setupPages("");
        //如果权限里包涵显示记账的权限，那么显示记账按钮
        if(LocalPermissionBeanStore.getInstance().findByName("addPayment")!=null|| LocalPermissionBeanStore.getInstance().findByName("addcpayAdd")!=null|| LocalPermissionBeanStore.getInstance().findByName("addOtherFee")!=null){
            tv_addAccount.setVisibility(View.VISIBLE);
        }
    }
}
