/*
 * Shows the approval statistics screen: onCreate sets its layout and binds views with ButterKnife,
 * and back() closes the activity. Nothing is loaded or shown beyond the layout itself.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Office;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.R;

/**
 * 类名称: ApproveStatisticActivity<br/>
 * 类描述: 审批统计<br/>
 */
public class ApproveStatisticActivity extends BaseActivity {

    /* ***************************************  系统方法  *************************************** */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0046);
        ButterKnife.bind(this);

    }

    /* ***************************************  点击事件  *************************************** */

    public void back(View v) {
        // back(View) is not tied to a click by any annotation here, so it works only if the layout
        // names it as an onClick handler.
        finish();
    }

}
