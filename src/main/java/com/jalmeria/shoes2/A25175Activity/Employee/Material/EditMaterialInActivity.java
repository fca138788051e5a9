package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean5;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Bean.Material.OutRecordDetailBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;

import java.util.List;

/**
 * Edits a material receipt. MaterialInDetailActivity starts it with extras "type" 1 and "bean" (the
 * OutRecordDetailBean shown there) after copying the receipt's lines into LocalMPBean5Store, so the
 * lines come from the store and the header from the bean. Same layout as the new receipt.
 */
public class EditMaterialInActivity extends MaterialInActivity {
    private OutRecordDetailBean record;
    private BaseHttpObserver<String> editObserver;

    @Override
    protected void initRecord() {
        productAdapter.setEditMaterialInActivity(this);
        record = (OutRecordDetailBean) getIntent().getSerializableExtra("bean");
        et_onumber.setText(record.getNumber());
        et_remark.setText(record.getRemark());
        warehouseId = record.getWare() + "";
        warehouseName = record.getWareName();
    }

    /** The receipt keeps its own warehouse. */
    @Override
    protected void onWaresLoaded(MaterialWareListBean.DataBean first) {
    }

    @Override
    protected void submit(String number, String remark, String data) {
        showLoading("");
        BaseHttpObserver.disposeObserver(editObserver);
        editObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("编辑成功！");
                finish();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        MaterialManagerModel.getInstance().editInRecord(token, record.getId(), number, warehouseId, employeeId, remark,
                DateUtils.getCurrentDateTime(), data, editObserver);
    }

    public void updateTotals(List<LocalMPBean5> lines) {
        updateTotal(lines);
    }
}
