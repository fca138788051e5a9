/*
 * Role-choice screen that shows img2 in place of img and opens LoginActivity from either of two
 * entries, passing the extra "type" as 0 for the employee entry and 1 for the customer entry; its
 * view fields and click handlers are wired through ButterKnife.bind.
 */
package com.jalmeria.shoes2.A25175Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.R;

public class ChooseActivity extends BaseActivity {
    @BindView(R.id.tv_employee)
    LinearLayout tv_employee;
    @BindView(R.id.tv_customer)
    LinearLayout tv_customer;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img2)
    ImageView img2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        // Must come after setContentView, because binding looks each bound id up in the inflated
        // layout and fails when one is missing.
        ButterKnife.bind(this);
        img2.setVisibility(View.VISIBLE);
        img.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_employee)
    public void tv_employee() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @OnClick(R.id.tv_customer)
    public void tv_customer() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

}
