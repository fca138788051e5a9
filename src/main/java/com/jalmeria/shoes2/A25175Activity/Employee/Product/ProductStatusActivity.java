/*
 * Shows three product attribute editors as tabs. onCreate publishes the activity through the
 * static instance, binds the views and calls setupTabs. setupTabs pairs each tab title with a
 * label, color or size fragment in the same order and attaches them to a ViewPager linked to the
 * TabLayout.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter2;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Product.ProductColorFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Product.ProductLabelFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Product.ProductSizeFragment;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ProductStatusActivity extends BaseActivity {

    /**
     * Assigned in onCreate before binding; getInstance() returns whatever was last stored here.
     */
    public static ProductStatusActivity instance = null;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private FragmentAdapter2 adapter;
    private List<Fragment> fragments = new ArrayList<>();

    public static ProductStatusActivity getInstance() {
        return instance;
    }

    /**
     * Titles and fragments are added in lockstep, so tab i shows fragments.get(i) under
     * titles.get(i). Moving one add without its partner would put the wrong label on a tab. Each
     * call builds a new list and adapter.
     */
    public void setupTabs() {
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();

        titles.add("标签");
        fragments.add(ProductLabelFragment.newInstance());

        titles.add("颜色");
        fragments.add(ProductColorFragment.newInstance());

        titles.add("尺码");
        fragments.add(ProductSizeFragment.newInstance());

        adapter = new FragmentAdapter2(getSupportFragmentManager(), fragments);
        adapter.setTitles(titles.toArray(new String[titles.size()]));
        viewpager.setAdapter(adapter);
        // Must follow setAdapter so the TabLayout builds its tabs from the three pages just set.
        tablayout.setupWithViewPager(viewpager);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_status);
        instance = this;
        // Binding has to come after setContentView, since the lookup walks the window's views.
        ButterKnife.bind(this);
        setupTabs();
    }
}
