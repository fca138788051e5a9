/*
 * Hosts up to three tabs for adding accounts: income and expense, customer receipts and other
 * fees. A tab appears only when LocalPermissionBeanStore has an entry for its permission name.
 * onCreate inflates the layout, binds views, stores itself in the static instance and builds the
 * tabs. The save button forwards to the fragment on the current page. save uses the same fragments
 * list that initFragments fills to map a page index to a fragment.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Account;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AddAccountFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AddCustomerAccountFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.AddOtherFeeFragment;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增账款，包含新增收支、新增收款、其他费用
 */

public class AddAccountActivity extends BaseActivity {
    /**
     * Points at the most recently created instance; null until onCreate runs, and nothing here
     * clears it.
     */
    public static AddAccountActivity instance = null;
    public static AddAccountActivity getInstance() {
        return instance;
    }

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Replaced on every initFragments call; save indexes it by the ViewPager's current page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaccount);
        StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        instance = this;
        initFragments();
    }

    /**
     * 根据权限，处理显示标签页
     */
    public void initFragments(){
        // Titles and fragments are appended in step, so index i of each describes the same tab;
        // with only "addPayment" and "addOtherFee" granted, page 0 is AddAccountFragment and page
        // 1 is AddOtherFeeFragment.
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();
        if (null != LocalPermissionBeanStore.getInstance().findByName("addPayment")){
            titles.add("新增收支");
            fragments.add(AddAccountFragment.newInstance());
        }
        if (null != LocalPermissionBeanStore.getInstance().findByName("addcpayAdd")){
            titles.add("新增收款");
            fragments.add(AddCustomerAccountFragment.newInstance());
        }
        if (null != LocalPermissionBeanStore.getInstance().findByName("addOtherFee")){
            titles.add("其他费用");
            fragments.add(AddOtherFeeFragment.newInstance());
        }

        // When no permission matches, the adapter gets empty lists and no tabs are shown.
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(titles.toArray(new String[titles.size()]));
        viewpager.setAdapter(adapter);
        // A limit of 2 keeps two pages on each side of the current one alive, which covers all of
        // at most three tabs.
        viewpager.setOffscreenPageLimit(2);
        tablayout.setupWithViewPager(viewpager);
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.cancel)
    public void cancel(){
        finish();
    }

    @OnClick(R.id.save)
    public void save(){
        int current = viewpager.getCurrentItem();
        // Covers the case where no tab was permitted and the list is empty.
        if (current < 0 || current >= fragments.size()){
            return;
        }
        // 标签页随权限变化，按页面类型而不是位置分发
        Fragment fragment = fragments.get(current);
        if (fragment instanceof AddAccountFragment){
            ((AddAccountFragment)fragment).submitBills();
        }else if (fragment instanceof AddCustomerAccountFragment){
            ((AddCustomerAccountFragment)fragment).submit();
        }else if (fragment instanceof AddOtherFeeFragment){
            ((AddOtherFeeFragment)fragment).submit();
        }
    }
}
