/*
 * Shows three tabs, by customer, by product and by warehouse, in a ViewPager linked to a
 * TabLayout. The running activity is published in a static field so its fragments can call
 * hideLoading().
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter2;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.DaiFahuo.AddDeliverOfCustomerFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.DaiFahuo.AddDeliverOfProductFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.DaiFahuo.AddDeliverOfWarehouseFragment;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the three deliver tabs: by customer, by product and by warehouse. Its fragments show
 * their loading dialog through getInstance().
 */
public class AddDeliverActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy; getInstance() returns null when no screen is
     * alive.
     */
    public static AddDeliverActivity instance = null;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private FragmentAdapter2 adapter;
    private List<Fragment> fragments = new ArrayList<>();

    public static AddDeliverActivity getInstance() {
        return instance;
    }

    /**
     * Public so that fragments can close the loading dialog through getInstance().
     */
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Titles and fragments are added in pairs, so tab 0 is the customer tab, tab 1 the product tab
     * and tab 2 the warehouse tab.
     */
    public void setupTabs() {
        List<String> titles = new ArrayList<>();
        // A fresh list is created on each call, so the new adapter never receives fragments from
        // an earlier setup.
        fragments = new ArrayList<>();

        titles.add("按客户");
        fragments.add(AddDeliverOfCustomerFragment.newInstance());

        titles.add("按商品");
        fragments.add(AddDeliverOfProductFragment.newInstance());

        titles.add("按仓库");
        fragments.add(AddDeliverOfWarehouseFragment.newInstance());

        adapter = new FragmentAdapter2(getSupportFragmentManager(), fragments);
        adapter.setTitles(titles.toArray(new String[titles.size()]));
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_deliver);
        // Published before binding and tab setup, so fragments created by setupTabs can already
        // reach it.
        instance = this;
        ButterKnife.bind(this);
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if the field still points to this activity, so an older activity that is
        // destroyed late does not wipe out a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
