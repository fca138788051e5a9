/*
 * Edits an existing material outbound record that arrives in the intent extra "bean". On create it
 * reads login values from SpUtils, fills the number and remark fields from the record, requests
 * the warehouse list and shows the products held in LocalMPBean4Store in a swipe list. Tapping a
 * row toggles its check flag, and swiping reveals a delete item that removes the row from both the
 * store and the list. confirm() serializes checked rows with a positive unit count to JSON and
 * sends them with the record through MaterialManagerModel.editOutRecord, closing the screen on
 * success. refreshTotal recomputes the checked count and sum after deletes, toggles, check-all and
 * returns from the product picker.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.MaterialProductMallListAdapter4;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean4;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Bean.Material.OutRecordDetailBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.cart.LocalMPBean4Store;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditReceiveOutActivity extends BaseActivity {

    @BindView(R.id.et_onumber)
    EditText et_onumber;
    @BindView(R.id.tv_ename)
    TextView tv_ename;
    @BindView(R.id.tv_wname)
    TextView tv_wname;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;
    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    private MaterialProductMallListAdapter4 productAdapter;
    private Dialog loadingDialog;
    private View dialogView;
    private BaseHttpObserver<MaterialWareListBean> wareObserver;
    private TextView loadingText;
    private String token;
    /**
     * wareId stays null until loadWares copies it from the record, and product() refuses to open
     * the picker while it is empty.
     */
    private String wareId, wareName, employeeId, companyId, userName;
    /**
     * loadWares appends one entry per warehouse here, and the same list is handed to the picker
     * dialog.
     */
    private List<CompanyAccountBean> accountList = new ArrayList<>();
    /**
     * This is the record being edited; onCreate reads it from the intent with no null check, so
     * the "bean" extra is required, and its id identifies the record in submitEdit.
     */
    private OutRecordDetailBean outRecord;

    @BindView(R.id.ck_common)
    CheckBox ck_common;
    @BindView(R.id.tv_date)
    TextView tv_date;
    private BaseHttpObserver<String> editObserver;


    public void back(View view) {
        finish();
    }

    @OnClick(R.id.ll_confirm)
    public void confirm() {
        // With an empty list nothing is sent; a non-empty list with no checked rows still submits
        // an empty JSON array.
        if (productAdapter.getItems().size() > 0) {
            // This is reset first, so a JSONException leaves an empty string instead of an array
            // built on an earlier attempt.
            productsJson = "";
            try {
                JSONArray jsonArray = new JSONArray();
                for (LocalMPBean4 mp : productAdapter.getItems()) {
                    // Only checked rows whose unit is above zero are added; for example, three
                    // checked rows with units 2, 0 and 5 produce a two-element array.
                    if (mp.getIsCheck()) {
                        JSONObject productJson = new JSONObject();
                        productJson.put("mid", mp.getPid());
                        productJson.put("msid", mp.getSpid());
                        productJson.put("amount", mp.getUnit());
                        productJson.put("price", mp.getPrice());
                        productJson.put("remark", mp.getRemark());
                        if (mp.getUnit() > 0) {
                            jsonArray.put(productJson);
                        }
                    }
                }
                productsJson = jsonArray.toString();
            } catch (JSONException e) {
                System.out.println(e.toString());
            }
            // The time sent is the current date and time when confirm runs, and the warehouse and
            // employee ids are the values set in onCreate, loadWares or the picker.
            submitEdit(token, outRecord.getId(), et_onumber.getText().toString(), wareId, employeeId, et_remark.getText().toString(), DateUtils.getCurrentDateTime(), productsJson);
        } else {
            ToastUtils.showText("请选择商品！");
        }
    }

    //编辑出库记录
    private void submitEdit(String token, String id, String outNumber, String outWareId,
                            String outEmployeeId, String remark, String time, String productsJson) {
        showLoading("");
        BaseHttpObserver.disposeObserver(editObserver);
        editObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String bean, int count) {
                ToastUtils.showText("编辑成功！");
                // On success the screen finishes without setting a result for the caller.
                EditReceiveOutActivity.this.finish();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        MaterialManagerModel.getInstance().editOutRecord(token, id, outNumber, outWareId,
                outEmployeeId, remark, time, productsJson, editObserver);
    }

    /**
     * This holds the last array built by confirm(), which overwrites it before each submission.
     */
    private String productsJson = "[]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_receive_out_layout);
        ButterKnife.bind(this);
        // These values default to null, so a missing token or employee id is passed on to the
        // requests as null.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", null);
        employeeId = SpUtils.getInstance(this).getString("shoes_emp", null);
        userName = SpUtils.getInstance(this).getString("shoes_name", null);
        tv_ename.setText(userName);
        outRecord = (OutRecordDetailBean) getIntent().getSerializableExtra("bean");
        et_onumber.setText(outRecord.getNumber());
        et_remark.setText(outRecord.getRemark());
        // The request asks for page 1 with a page size of 10000 and no keyword or status, so all
        // warehouses come back in one call.
        loadWares(token, "1", "10000", "", "");
        initTipDialog();
        // Check-all sets every row's flag to the box state and then redraws the list;
        // productAdapter is created by initProductList below and is only read once the box
        // changes.
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (LocalMPBean4 localMPBean4 : productAdapter.getItems()) {
                    localMPBean4.setIsCheck(b);
                }
                productAdapter.notifyDataSetChanged();
                refreshTotal(productAdapter.getItems());
            }
        });
        initProductList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @OnClick(R.id.rl_product)
    public void product() {
        // The product picker is filtered by warehouse id, so it cannot open before loadWares or
        // the picker has set wareId.
        if (CommonUtils.isEmpty(wareId)) {
            ToastUtils.showText("请先选择仓库！");
        } else {
            Intent intent = new Intent(this, ReceiveOutProductActivity.class);
            // The request code is 2, and the picked products are read back from LocalMPBean4Store
            // rather than from the returned intent's extras.
            intent.putExtra("isSelect",1);
            intent.putExtra("wid", wareId);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the result intent is non-null and the result code is 2 or 3;
        // the request code is not checked.
        if(data!=null){
            if (resultCode == 2 || resultCode == 3) {
                // The selection lives in the shared store, so the adapter is reset to the store's
                // full contents and the totals are recomputed.
                List<LocalMPBean4> mpBean4s = LocalMPBean4Store.getInstance().getAll();
                productAdapter.setItems(mpBean4s);
                productAdapter.notifyDataSetChanged();
                refreshTotal(mpBean4s);
            }
        }
    }

    private AccountPickerDialog accountPicker;

    private void initProductList() {
        productAdapter = new MaterialProductMallListAdapter4(this);
        // The list starts from whatever the store already holds when the screen opens, and the
        // totals are computed from it straight away.
        productAdapter.setItems(LocalMPBean4Store.getInstance().getAll());
        refreshTotal(LocalMPBean4Store.getInstance().getAll());
        productAdapter.setEditReceiveOutActivity(this);
        DefaultItemDecoration dividerItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.white), -1, getResources().getDimensionPixelSize(R.dimen.divider_height));
        rv_product_list.addItemDecoration(dividerItemDecoration);
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
                //右侧
                SwipeMenuItem rightItem = new SwipeMenuItem(EditReceiveOutActivity.this);
                // Every row gets the same single red "删除" item on the right; the position argument
                // is not used when building it.
                rightItem.setWidth(getResources().getDimensionPixelSize(R.dimen.menu_width));
                rightItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightItem.setBackground(R.color.selector_red);
                rightItem.setText("删除");
                rightItem.setTextColor(getResources().getColor(R.color.white)); // 文字颜色。
                swipeRightMenu.addMenuItem(rightItem);
            }
        };
        rv_product_list.setSwipeMenuCreator(mSwipeMenuCreator);
        rv_product_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();
                // 左侧还是右侧菜单：
                int direction = menuBridge.getDirection();
                // 菜单在Item中的Position：
                int menuPosition = menuBridge.getPosition();
                //菜单上商品的id
                LocalMPBean4Store.getInstance().deleteById(productAdapter.getItems().get(position).getKey());
                // After the row is deleted from the store by its key, it is also removed from the
                // adapter's list at the same position, and only that row is animated out.
                productAdapter.getItems().remove(position);
                productAdapter.notifyItemRemoved(position);
                refreshTotal(productAdapter.getItems());
            }
        });
        rv_product_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // 切换选中状态
                if (productAdapter.getItems().get(position).getIsCheck()) {
                    productAdapter.getItems().get(position).setIsCheck(false);
                } else {
                    productAdapter.getItems().get(position).setIsCheck(true);
                }
                // Tapping a row flips its check flag; only that row is redrawn, but the totals are
                // recomputed over the whole list.
                productAdapter.notifyItemChanged(position);
                refreshTotal(productAdapter.getItems());
            }
        });
        rv_product_list.setLayoutManager(new LinearLayoutManager(EditReceiveOutActivity.this));// 布局管理器。
        rv_product_list.setAdapter(productAdapter);// 设置Adapter。
    }

    /**
     * This builds the warehouse picker over accountList and runs only after loadWares has added at
     * least one warehouse; wname() later opens it.
     */
    private void showAccountPicker() {
        //条件选择器
        accountPicker = new AccountPickerDialog(this,
                new AccountPickerDialog.OnAccountSelectedListener() {
                    @Override
                    public void onAccountSelected(CompanyAccountBean account) {
                        // Choosing a warehouse clears every stored product and reloads the
                        // now-empty list; refreshTotal is not called here, so the totals keep
                        // their previous values until the next change.
                        wareName = account.getName();
                        wareId = account.getId();
                        tv_wname.setText(wareName);
                        LocalMPBean4Store.getInstance().deleteAll();
                        productAdapter.setItems(LocalMPBean4Store.getInstance().getAll());
                        productAdapter.notifyDataSetChanged();
                    }
                }, accountList);
        accountPicker.setCancelable(true);
        accountPicker.setScrollLoopEnabled(false);
        accountPicker.setAnimationEnabled(true);
    }

    private void loadWares(String token, String page, String pageSize, String keyword, String status) {
        showLoading("");
        BaseHttpObserver.disposeObserver(wareObserver);
        wareObserver = new BaseHttpObserver<MaterialWareListBean>() {
            @Override
            public void next(MaterialWareListBean bean, int count) {
                // A total of zero leaves accountPicker null, and wname() then reports that there
                // is no warehouse.
                if (bean.getTotal() > 0) {
                    for (MaterialWareListBean.DataBean tb : bean.getData()) {
                        CompanyAccountBean cb = new CompanyAccountBean();
                        // Ids are stored as strings to match the string wareId this activity keeps
                        // and sends.
                        cb.setId(tb.getId() + "");
                        cb.setName(tb.getName());
                        accountList.add(cb);
                    }
                    // The record's own warehouse becomes the selection without checking that it
                    // appears in the loaded list.
                    wareId = outRecord.getWare() + "";
                    wareName = outRecord.getWareName();
                    tv_wname.setText(wareName);
                    showAccountPicker();
                } else {
                    ToastUtils.showText("请先添加采购仓库！");
                }

            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        MaterialManagerModel.getInstance().listWare(token, page, pageSize, keyword, status, wareObserver);
    }


    private void initTipDialog() {
        //主布局:dialog_loading_financial.xml
        dialogView = View.inflate(this, R.layout.dialog_loading_financial, null);
        loadingDialog = new Dialog(this, R.style.dialo);//创建自定义样式dialog
        loadingDialog.setContentView(dialogView);//设置布局
        ViewGroup.LayoutParams params = dialogView.getLayoutParams();
        dialogView.setLayoutParams(params);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);//显示位置
        loadingDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//动画
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dimming is cleared, so the screen behind the transparent dialog keeps full brightness.
        loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ImageView iv = dialogView.findViewById(R.id.iv);
        // The image is hidden, so the dialog shows only its text.
        iv.setVisibility(View.GONE);
        loadingText = dialogView.findViewById(R.id.loadingText);
    }

    /**
     * Sets this activity window's alpha, from 0 for fully transparent to 1 for opaque.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Counts checked rows and sums price times unit for each; for example, checked rows priced
     * "12.5" with unit 4 and "3" with unit 2 give num 2 and a price of 56.0. A price that is not
     * numeric makes Float.parseFloat throw NumberFormatException.
     */
    public void refreshTotal(List<LocalMPBean4> localMPBean4s) {
        int num = 0;
        float price = 0;
        for (LocalMPBean4 mp : localMPBean4s) {
            if (mp.getIsCheck()) {
                price = price + Float.parseFloat(mp.getPrice()) * mp.getUnit();
                num++;
            }
        }
        //转千分位价格
        String numstr = CommonUtils.formatPrice(price);
        String plainPrice = CommonUtils.toPlainNumber(numstr);
        // plainPrice must contain a decimal point, or substring fails. For example, "1234567.80" splits
        // into "1234567", which is grouped into thousands, and ".80", which is appended unchanged.
        String totalPrice = CommonUtils.formatSignedAmount(plainPrice);
        tv_total_p_price.setText("￥" + totalPrice);
        // num counts the checked rows, not the units they contain.
        tv_num.setText("已选" + num + "种商品");
    }


    @OnClick(R.id.tv_wname)
    public void wname() {
        // accountPicker exists only after a non-empty warehouse list has loaded, and the current
        // selection is wrapped in a bean and passed to show().
        if (accountPicker != null) {
            CompanyAccountBean bean = new CompanyAccountBean();
            bean.setName(wareName);
            bean.setId(wareId);
            accountPicker.show(bean);
        } else {
            ToastUtils.showText("暂无采购仓库！");
        }
    }
}
