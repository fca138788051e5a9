/*
 * Shows the stock conversion layout and closes when back is tapped; it has no state of its own.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.R;

/**
 * 库存转换
 */
public class StockConvertActivity extends BaseActivity {

    /**
     * Ends this activity and returns to the previous screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transform);
        // Must follow setContentView, since the views it binds come from that layout.
        ButterKnife.bind(this);
    }


}
