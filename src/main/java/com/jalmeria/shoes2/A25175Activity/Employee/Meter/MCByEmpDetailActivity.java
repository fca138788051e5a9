/*
 * Shows the meter-check summary for one entry, passed in the "bean" extra. onCreate reads the unit
 * mode and the two unit labels from SpUtils and stores the bean. onResume then calls showDetail,
 * which fills the name, the number, the quantity total in the chosen unit format, the formatted
 * price total and a list of the bean's detail items. onCreate runs before onResume, so both the
 * settings and the bean are set before showDetail reads them.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Adapter.MCheckByEmpDetailAdapter;
import com.jalmeria.shoes2.A25175Bean.Meter.MeterCheckBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.R;

public class MCByEmpDetailActivity extends BaseActivity {
    /**
     * Rebuilt on every showDetail call, so each resume shows a fresh list from the same bean.
     */
    private MCheckByEmpDetailAdapter adapter;
    @BindView(R.id.tv_ename)
    TextView tv_ename;
    @BindView(R.id.id_7f09013f)
    TextView tv_enumber;
    @BindView(R.id.id_7f0903e8)
    TextView tv_sumUnit;
    @BindView(R.id.id_7f0903e4)
    TextView tv_sumPrice;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Read from "company_unit" with default 0; any value other than 0, 1 or 2 leaves tv_sumUnit
     * with its previous text.
     */
    private int companyUnit;
    /**
     * Labels default to "件" and "双" when the settings hold no value.
     */
    private String pieceUnit;
    private String pairUnit;
    /**
     * Must be present in the intent; if the extra is missing it is null and showDetail fails on
     * its first getter call.
     */
    private MeterCheckBean meterCheckBean;

    private void showDetail() {
        tv_ename.setText(meterCheckBean.getEname());
        tv_enumber.setText("客户编号：" + meterCheckBean.getEnumber());
        // 0: pieces and pairs, 1: pairs only, 2: pieces, parts and pairs
        if (companyUnit == 0) {
            // With sumAmount 3 and sumUnit 36 this shows "3件=36双".
            tv_sumUnit.setText(meterCheckBean.getSumAmount() + pieceUnit + "=" + meterCheckBean.getSumUnit() + pairUnit);
        } else if (companyUnit == 1) {
            tv_sumUnit.setText(meterCheckBean.getSumUnit() + pairUnit);
        } else if (companyUnit == 2) {
            // With sumAmount 3, sumPart 2 and sumUnit 40 this shows "3件2双=40双"; the part count is
            // followed by the pair label.
            tv_sumUnit.setText(meterCheckBean.getSumAmount() + pieceUnit + meterCheckBean.getSumPart() + pairUnit + "=" + meterCheckBean.getSumUnit() + pairUnit);
        }
        // sumPrice1 must parse as a number, otherwise parseDouble throws.
        String result = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(meterCheckBean.getSumPrice1())));
        // The price passes through formatPrice and toPlainNumber, then formatSignedAmount, before
        // the ￥ sign is prefixed.
        tv_sumPrice.setText("￥" + CommonUtils.formatSignedAmount(result));
        adapter = new MCheckByEmpDetailAdapter(this);
        adapter.setItems(meterCheckBean.getDetail());
        // The layout manager is also replaced on each resume, together with the new adapter.
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c005f);
        ButterKnife.bind(this);

        // Read here once; changes made while the screen is open are not seen until it is
        // recreated.
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");

        Intent intent = getIntent();
        // The cast throws ClassCastException if "bean" holds another Serializable type.
        meterCheckBean = (MeterCheckBean) intent.getSerializableExtra("bean");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, redrawing the screen from the same bean each time.
        showDetail();
    }
}
