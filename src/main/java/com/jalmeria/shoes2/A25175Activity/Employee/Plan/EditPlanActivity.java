/*
 * Edits an existing production plan. The fields start from the PlanDetailBean passed in, and the
 * rows come from EPlanProduct2Store. PlanProductListActivity2 adds products by writing to that
 * store and answering with result code 2. onProductsChanged redraws the rows and the checked
 * total, and save() posts the checked rows as JSON with the plan's id, date, number and note.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Plan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateTimePicker;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.Plan.PlanProductMallListAdapter2;
import com.jalmeria.shoes2.A25175Bean.Employee.EPlanProductBean2;
import com.jalmeria.shoes2.A25175Bean.Product.PlanDetailBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.cart.EPlanProduct2Store;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Edits a production plan opened from PlanDetailActivity, which passes the plan as "bean" and has
 * already put its products into EPlanProduct2Store. More products come from PlanProductListActivity2.
 * Only checked products are sent.
 */
public class EditPlanActivity extends BaseActivity {
    private TextView tv_date, tv_total;
    private EditText et_number, et_remark;
    private PlanProductMallListAdapter2 adapter;
    private DateTimePicker datePicker;
    /**
     * No company id is read here; editPlan receives the plan's own id instead.
     */
    private String token, shuangUnit;
    private PlanDetailBean plan;
    private BaseHttpObserver<String> saveObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The add-plan layout is reused, so only the title text marks this as the edit screen.
        setContentView(R.layout.activity_add_plan);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        shuangUnit = SpUtils.getInstance(this).getString("shuang", "双");
        ((TextView) findViewById(R.id.tv_title)).setText("编辑生产计划");
        tv_date = findViewById(R.id.tv_date);
        tv_total = findViewById(R.id.tv_total);
        et_number = findViewById(R.id.et_number);
        et_remark = findViewById(R.id.et_remark);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.lv_product).setOnClickListener(v -> {
            Intent intent = new Intent(this, PlanProductListActivity2.class);
            intent.putExtra("isSelect", 1);
            startActivityForResult(intent, 2);
        });
        findViewById(R.id.save).setOnClickListener(v -> save());

        // The "bean" extra must be present, because a null plan fails on the next line.
        plan = (PlanDetailBean) getIntent().getSerializableExtra("bean");
        // The plan's date is shown as stored until the picker replaces it with its own formatted
        // text.
        tv_date.setText(plan.getDate());
        // The number comes from the plan; unlike the add screen, none is requested from the
        // server.
        et_number.setText(plan.getNumber());
        et_remark.setText(plan.getNote());
        datePicker = new DateTimePicker(this, millis -> tv_date.setText(DateUtils.longToString(millis, false)),
                "2020-01-01 00:00", DateUtils.getYear() + 1 + "-12-31 23:59", "选择日期");
        datePicker.setShowTime(false);
        tv_date.setOnClickListener(v -> datePicker.show(tv_date.getText().toString()));

        adapter = new PlanProductMallListAdapter2(this);
        adapter.setActivity(this);
        RecyclerView recyclerView = findViewById(R.id.rv_product_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Unlike the add screen, the store is not cleared first.
        onProductsChanged(EPlanProduct2Store.getInstance().loadAll());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with result code 2 after writing its choice to the store.
        if (resultCode == 2) {
            // The request code is not checked, so any result with code 2 reloads the rows.
            onProductsChanged(EPlanProduct2Store.getInstance().loadAll());
        }
    }

    /** Called by the adapter after each change; redraws the rows and the checked total. */
    public void onProductsChanged(List<EPlanProductBean2> products) {
        // When the adapter reports a change with the list it already holds, only the total is
        // recomputed.
        if (adapter.getItems() != products) {
            adapter.setItems(products);
            adapter.notifyDataSetChanged();
        }
        // A checked row of 18 pairs plus an unchecked row of 6 gives "18双" with the default unit.
        int total = 0;
        for (EPlanProductBean2 bean : products) {
            if (bean.getIsCheck()) total += bean.getShuang();
        }
        tv_total.setText(total + shuangUnit);
    }

    private void save() {
        String number = et_number.getText().toString().trim();
        if (CommonUtils.isEmpty(number)) {
            ToastUtils.showText("请输入计划单号！");
            return;
        }
        JSONArray detail = new JSONArray();
        try {
            // Only checked rows are sent, so unchecking a product that was in the plan leaves it
            // out of the posted detail.
            for (EPlanProductBean2 bean : adapter.getItems()) {
                if (bean.getIsCheck()) {
                    // shuang is the row's total in pairs; amount is its box count.
                    JSONObject item = new JSONObject();
                    item.put("pid", bean.getPid());
                    item.put("spid", bean.getSpid());
                    // A checked row with amount 3 and shuang 36 becomes pack 3, unit 36.
                    item.put("pack", bean.getAmount());
                    item.put("unit", bean.getShuang());
                    detail.put(item);
                }
            }
        } catch (JSONException e) {
            // A failure on any row stops the save before any request is made.
            ToastUtils.showText(e.toString());
            return;
        }
        // An empty array stops the save, so this screen never posts a plan with no products.
        if (detail.length() == 0) {
            ToastUtils.showText("请选择产品！");
            return;
        }
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("保存成功！");
                // Unlike the add screen, the store is left as it is after success; the caller gets
                // result code 1.
                setResult(1, new Intent());
                finish();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // The loader is hidden here as well as in complete().
                dismissLoading();
                ToastUtils.showText(e.toString());
            }
        };
        // The plan id from the extra takes the place of the company id that addPlan uses; the
        // date, number and detail are sent as strings.
        ProductManagerModel.getInstance().editPlan(token, plan.getId(), tv_date.getText().toString(), number,
                detail.toString(), et_remark.getText().toString(), saveObserver);
    }
}
