/*
 * Shows the warehouse layout and binds its ButterKnife views, adding nothing else beyond
 * BaseActivity.
 */
package com.jalmeria.shoes2.A25175Activity.Employee;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.R;

public class WareHouseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a25175activity_warehouse);
        // Binding after setContentView lets ButterKnife find views in the layout just set.
        ButterKnife.bind(this);
    }
}
