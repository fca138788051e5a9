/*
 * Shows product spec pages as tabs. onCreate binds the views, reads a stored token and an edit
 * flag from the intent, and then calls setupPages. setupPages builds one ProductSpecFragment for
 * each title and hands them to a ViewPager linked to the TabLayout. While the activity exists,
 * other code can reach it through the static instance.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Product.ProductSpecFragment;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ProductSpecActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points here, so getInstance()
     * returns null before creation and after this activity is destroyed.
     */
    public static ProductSpecActivity instance = null;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private FragmentAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private boolean isEdit = false;

    private String token;
    private String editId;

    public static ProductSpecActivity getInstance() {
        return instance;
    }

    /**
     * Replaces the fragment list and adapter on every call. Each fragment gets its title and its
     * position: for example, two titles give fragments at index 0 and 1. setupWithViewPager has to
     * come after setAdapter so the tabs are built from this adapter.
     */
    public void setupPages(List<String> titles) {
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(ProductSpecFragment.newInstance(titles.get(i), i));
        }
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(titles.toArray(new String[titles.size()]));
        viewpager.setAdapter(adapter);
        // Keeps one page on each side of the visible page alive.
        viewpager.setOffscreenPageLimit(1);
        tablayout.setupWithViewPager(viewpager);
    }

    public void back(View view) {
        finish();
    }

    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_spec);
        // Binding must follow setContentView because the lookup searches the window's current
        // views.
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // In edit mode no default title is added, so the first setupPages call receives an empty
        // list and builds no pages.
        if (isEdit) {
            editId = getIntent().getStringExtra("id");
        } else {
            titles.add("模板1");
        }
        instance = this;
        setupPages(titles);
    }

    @Override
    protected void onDestroy() {
        // The check leaves a newer activity's reference in place if that activity was assigned
        // before this one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
