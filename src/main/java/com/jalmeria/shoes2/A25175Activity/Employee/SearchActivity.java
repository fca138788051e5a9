/*
 * Runs a search screen. On create it focuses the search box and forces the soft keyboard open.
 * When the keyboard's search action fires, it hides the keyboard and builds result pages from the
 * current query: product, order and customer fragments, each added only if its permission is
 * present in LocalPermissionBeanStore. The pages are shown in a ViewPager tied to a TabLayout, and
 * the latest created instance is exposed through a static field.
 */
package com.jalmeria.shoes2.A25175Activity.Employee;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.MyEditText;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter2;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Search.SCustomerFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Search.SOrderFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Search.SProductFragment;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    //1，声明
    public static SearchActivity instance = null;

    //2，提供一个公共的外部访问方法
    public static SearchActivity getInstance() {
        // Returns null until some SearchActivity has run onCreate.
        return instance;
    }

    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private int searchType;
    private InputMethodManager inputMethodManager;


    /**
     * Replaced with a new list on each search, so pages from an earlier query are not mixed in.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private FragmentAdapter2 pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_main);
        // Assigned on every create, so getInstance yields the most recently created activity.
        instance = this;
        ButterKnife.bind(this);
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard without the user tapping the field; back and
        // onBackPressed hide it again before finishing.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
                    inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                    flag = true;
                    search();
                }
                return flag;
            }
        });

    }

    public void search() {
        fragments = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        // Titles and fragments are added in step, so the title at each index labels the fragment
        // at the same index. With no matching permission, both lists stay empty and the pager gets
        // no pages.
        if (LocalPermissionBeanStore.getInstance().findByName("product") != null) {
            strings.add("商品");
            fragments.add(SProductFragment.newInstance(et_search.getText().toString()));
        }
        if (LocalPermissionBeanStore.getInstance().findByName("order") != null) {
            strings.add("订单");
            fragments.add(SOrderFragment.newInstance(et_search.getText().toString()));
        }
        if (LocalPermissionBeanStore.getInstance().findByName("customerList") != null) {
            strings.add("客户");
            fragments.add(SCustomerFragment.newInstance(et_search.getText().toString()));
        }

        // A new adapter is set on every search so the pager shows only the latest query's pages;
        // setupWithViewPager then rebuilds the tabs from the adapter's pages.
        pagerAdapter = new FragmentAdapter2(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(strings.toArray(new String[strings.size()]));
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
        tablayout.setVisibility(View.VISIBLE);
        viewpager.setVisibility(View.VISIBLE);


    }

    public void back(View view){
        inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        finish();
    }
}
