/*
 * Lets an employee turn the rows held in ELocalProductStore into an order or a draft and send it
 * to the server. onCreate reads the session values from SpUtils, asks for an order number and
 * builds the product list. onResume builds the bottom settings dialog once, which also loads the
 * settlement accounts, and rebuilds the date picker on every resume. Row taps, swipe deletes, the
 * check-all box and results from the product, scan and cart screens all feed updateTotal, which
 * redraws the price and kind count. Both submit buttons turn checked rows with a unit above zero
 * into a JSON array; after a successful submit the activity calls deleteFlagged on the store,
 * reloads the list and fetches a new order number.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.DateTimePicker;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Draft.DraftActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.ECartActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity2;
import com.jalmeria.shoes2.A25175Adapter.CustomerOfOrderListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductMallListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.AddCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.cart.ELocalProductStore;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddOrderActivity extends BaseActivity {
    private View cartDialogView;
    private Dialog cartDialog;
    private DateTimePicker datePicker;
    private TextView dateView;
    /**
     * The account sent with each submission. It is set from the load result and replaced by the
     * picker's choice, with selectedAccountId kept in step.
     */
    private CompanyAccountBean selectedAccount;
    /**
     * Stays "" until accounts load, so a submit made before then sends an empty account id.
     */
    private String selectedAccountId = "";
    private TextView accountNameView;
    private CheckBox firstOptionBox;
    private CheckBox secondOptionBox;
    /**
     * These two fields mirror the option boxes in the settings dialog as 0 or 1. They are joined
     * with "" to make the "0" or "1" strings the request takes.
     */
    private int firstOption = 0;
    private int secondOption = 0;
    private AccountPickerDialog accountPicker;
    private List<CompanyAccountBean> accountList = new ArrayList<>();
    /**
     * token, companyId and employeeId are read from SpUtils in onCreate with a null default, so a
     * missing key reaches every request as null.
     */
    private String token;
    private String companyId;
    private String employeeId;
    private InputMethodManager inputMethodManager;
    private String employeeName;
    private String customerId;
    private String customerName;
    private Dialog successDialog;
    private View successView;
    private TextView successText;
    private boolean enabledFlag = false;
    private PopupWindow popupWindow;
    private CustomerOfOrderListAdapter customerAdapter;
    private List<AddCustomerBean.ContactBean> contactList = new ArrayList<>();

    private boolean defaultEnabled = true;
    private boolean pendingFlag = false;
    private ProductMallListAdapter productAdapter;
    private EditText searchInput;
    @BindView(R.id.tv_ename)
    TextView tv_ename;
    @BindView(R.id.et_onumber)
    EditText et_onumber;
    @BindView(R.id.set)
    TextView set;
    @BindView(R.id.lv_customer)
    LinearLayout lv_customer;
    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;
    @BindView(R.id.ck_common)
    CheckBox ck_common;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.et_payed)
    EditText et_payed;
    @BindView(R.id.et_free)
    EditText et_free;
    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    private TextView statusText;
    /**
     * Each request type keeps its current observer here. The next call of the same type and
     * onDestroy can then hand it to disposeObserver.
     */
    private BaseHttpObserver<String> onumberObserver;
    private BaseHttpObserver<String> addOrderObserver;
    private BaseHttpObserver<List<CompanyAccountBean>> accountObserver;

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.product)
    public void product() {
        // Request code 2 opens the product list in selection mode. onActivityResult looks only at
        // the result code, not at this request code.
        Intent intent = new Intent(this, ProductActivity2.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.scan)
    public void scan() {
        // The scan and cart screens share request code 3, and both are told isOrder is true.
        Intent intent = new Intent(this, ScanOrderActivity2.class);
        intent.putExtra("isOrder", true);
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.manage)
    public void manage() {
        Intent intent = new Intent(this, ECartActivity.class);
        intent.putExtra("isOrder", true);
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.tab_order)
    public void draft() {
        Intent intent = new Intent(this, DraftActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.set)
    public void set() {
        // cartDialog is created in the first onResume, so it already exists by the time this
        // button can be tapped.
        cartDialog.show();
    }

    @OnClick(R.id.tv_save)
    public void addDraft() {
        String msg;
        // Drafts need an orderDraft entry in the permission store. Without it, or with an empty
        // row list, only a toast is shown.
        if (LocalPermissionBeanStore.getInstance().findByName("orderDraft") != null) {
            if (productAdapter.getLocalProducts().size() > 0) {
                JSONArray array;
                String str = "";
                try {
                    array = new JSONArray();
                    for (ELocalProductBean bean : productAdapter.getLocalProducts()) {
                        // A row goes into the array only if it is checked and its unit is above
                        // zero. For example, a checked row with unit 0 or an unchecked row with
                        // unit 5 is left out.
                        if (bean.getIsCheck()) {
                            JSONObject object = new JSONObject();
                            object.put("pid", bean.getPid());
                            object.put("spid", bean.getSpid());
                            object.put("unit", bean.getUnit());
                            object.put("price", bean.getPrice());
                            object.put("remark", bean.getRemark());
                            if (bean.getUnit() > 0) {
                                array.put(object);
                            }
                        }
                    }
                    // This path checks only that the list has rows, so when no row qualifies the
                    // draft is sent with data "[]".
                    str = array.toString();
                } catch (JSONException e) {
                    // On JSONException the error is printed and submission goes on with str as it
                    // stood, which is "" if toString was not reached.
                    System.out.println(e.toString());
                }
                // The trailing "0" marks the request as a draft. The order number, remark, paid
                // and free amounts are sent as the raw text of their fields.
                submitOrder(token, companyId, employeeId, et_onumber.getText().toString(), customerId, "", firstOption + "", secondOption + "", selectedAccountId, DateUtils.getCurrentDateTime(), dateView.getText().toString(), et_remark.getText().toString(), str, et_payed.getText().toString(), et_free.getText().toString(), "0");
                // Returning here skips the toast below, which only the two failure branches reach.
                return;
            } else {
                msg = "请选择商品！";
            }
        } else {
            msg = "没有权限！";
        }
        ToastUtils.showText(msg);
    }


    @OnClick(R.id.moren)
    public void confirm() {
        // Uses the same row filter as addDraft but without the permission check. It adds a second
        // guard: if no row qualifies, it shows a toast instead of sending.
        if (productAdapter.getLocalProducts().size() > 0) {
            JSONArray array;
            String str = "";
            try {
                array = new JSONArray();
                for (ELocalProductBean bean : productAdapter.getLocalProducts()) {
                    if (bean.getIsCheck()) {
                        JSONObject object = new JSONObject();
                        object.put("pid", bean.getPid());
                        object.put("spid", bean.getSpid());
                        object.put("unit", bean.getUnit());
                        object.put("price", bean.getPrice());
                        object.put("remark", bean.getRemark());
                        if (bean.getUnit() > 0) {
                            array.put(object);
                        }
                    }
                }
                str = array.toString();
                // For example, rows that are all unchecked, or all checked with unit 0, give
                // length 0, and nothing is sent.
                if (array.length() == 0) {
                    ToastUtils.showText("请选择商品！");
                    return;
                }
            } catch (JSONException e) {
                // If put throws, the length check above is skipped and submitOrder still runs with
                // str as it stood.
                System.out.println(e.toString());
            }
            // The trailing "1" marks a finished order, which makes submitOrder show the success
            // tip instead of the draft toast.
            submitOrder(token, companyId, employeeId, et_onumber.getText().toString(), customerId, "", firstOption + "", secondOption + "", selectedAccountId, DateUtils.getCurrentDateTime(), dateView.getText().toString(), et_remark.getText().toString(), str, et_payed.getText().toString(), et_free.getText().toString(), "1");
        } else {
            ToastUtils.showText("请选择商品！");
        }
    }

    /**
     * Public so the adapter, which receives this activity through setAddOrderActivity, can trigger
     * a recount. Only checked rows count toward the total and the kind count. Price must parse as
     * a number, or parseDouble throws NumberFormatException.
     */
    public void updateTotal(List<ELocalProductBean> products) {
        double total = 0;
        int num = 0;
        for (ELocalProductBean product : products) {
            if (product.getIsCheck()) {
                // Example: checked rows with unit 3 at price "12.5" and unit 1 at price "4" give a
                // total of 41.5 and num of 2. A checked row with unit 0 adds nothing to the total
                // but still raises num.
                total = total + product.getUnit() * Double.parseDouble(product.getPrice());
                num = num + 1;
            }
        }
        // The total passes through formatPrice, toPlainNumber and formatSignedAmount in that
        // order, and then the ￥ sign is put in front.
        String totalStr = CommonUtils.formatPrice(total);
        totalStr = CommonUtils.toPlainNumber(totalStr);
        //加,
        String amountText = CommonUtils.formatSignedAmount(totalStr);
        tv_total_p_price.setText("￥" + amountText);
        tv_num.setText("已选" + num + "种商品");
    }

    /**
     * Built on the first onResume; later resumes keep the same dialog, so dateView, the option
     * boxes and the account label keep their state.
     */
    private void initCartDialog() {
        cartDialogView = View.inflate(this, R.layout.layout_input_cart_detail_dailog, null);
        cartDialog = new Dialog(this, R.style.BottomDialog);
        cartDialog.setContentView(cartDialogView);
        ViewGroup.LayoutParams layoutParams = cartDialogView.getLayoutParams();
        // Sets the content width to the full screen width so the bottom sheet spans the display.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        cartDialogView.setLayoutParams(layoutParams);
        cartDialog.getWindow().setGravity(Gravity.BOTTOM);
        cartDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        cartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView cancel_tv = cartDialogView.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartDialog.dismiss();
            }
        });
        TextView confirm_tv = cartDialogView.findViewById(R.id.confirm_tv);
        // Both buttons only dismiss the dialog. The checkbox, date and account listeners have
        // already written their values into the fields as the user changed them.
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartDialog.dismiss();
            }
        });
        LinearLayout date_layout = cartDialogView.findViewById(R.id.date_layout);
        date_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // datePicker is built by showDatePicker right after this method in onResume, so it
                // exists before any tap. The shown date text is passed to setDate, or the current
                // date-time when the text is empty.
                datePicker.setDate(CommonUtils.isEmpty(dateView.getText().toString()) ? DateUtils.getCurrentDateTime() : dateView.getText().toString());
            }
        });
        LinearLayout account_layout = cartDialogView.findViewById(R.id.account_layout);
        account_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedAccount stays null until loadAccounts returns at least one account. A
                // tap before that, or after an empty result, only shows a toast.
                if (selectedAccount != null) {
                    accountPicker.show(selectedAccount);
                } else {
                    ToastUtils.showText("暂无结算账号！");
                }
            }
        });
        // These views are looked up before loadAccounts is called, because its callback writes
        // into accountNameView.
        dateView = cartDialogView.findViewById(R.id.date);
        accountNameView = cartDialogView.findViewById(R.id.account_name);
        firstOptionBox = cartDialogView.findViewById(R.id.first_option);
        firstOptionBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                firstOption = isChecked ? 1 : 0;
            }
        });
        secondOptionBox = cartDialogView.findViewById(R.id.second_option);
        secondOptionBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                secondOption = isChecked ? 1 : 0;
            }
        });
        // Passes "" as the employee id. The submit calls, by contrast, pass employeeId.
        loadAccounts(token, companyId, "");
    }

    private void initTipDialog() {
        // Builds the centred tip dialog once in onCreate. The icon is hidden, and successText is
        // kept so submitOrder can fill it after each finished order.
        successView = View.inflate(this, R.layout.popup_tip, null);
        successDialog = new Dialog(this, R.style.BottomDialog);
        successDialog.setContentView(successView);
        ViewGroup.LayoutParams layoutParams = successView.getLayoutParams();
        successView.setLayoutParams(layoutParams);
        successDialog.getWindow().setGravity(Gravity.CENTER);
        successDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 不让背景变暗
        successDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ImageView tipIcon = successView.findViewById(R.id.iv_tip);
        tipIcon.setVisibility(View.GONE);
        successText = successView.findViewById(R.id.tv_tip);
    }

    private void loadAccounts(String token, String companyId, String empId) {
        showLoading("");
        // The previous account observer goes to disposeObserver before the field is replaced.
        BaseHttpObserver.disposeObserver(accountObserver);
        accountObserver = new BaseHttpObserver<List<CompanyAccountBean>>() {
            @Override
            public void next(List<CompanyAccountBean> list, int count) {
                if (list.size() > 0) {
                    accountList = list;
                    // The loop does not stop at a match, so if several accounts are flagged as
                    // default the last one wins. If none is flagged, the first entry is used.
                    for (CompanyAccountBean bean : list) {
                        if (bean.getIsdefault() == 1) {
                            selectedAccount = bean;
                        }
                    }
                    if (selectedAccount == null) {
                        selectedAccount = list.get(0);
                    }
                    accountNameView.setText(selectedAccount.getName());
                    selectedAccountId = selectedAccount.getId();
                    // The picker is constructed with accountList, so it is built only after that
                    // field holds the loaded list.
                    showAccountPicker();
                } else {
                    ToastUtils.showText("暂无结算账号！");
                }
            }

            @Override
            public void complete() {
                // Hides the loading indicator that was shown when the request started.
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getCompanyAccount(token, companyId, empId, accountObserver);
    }

    private void loadOrderNumber(String token, String companyId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(onumberObserver);
        onumberObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String onumber, int count) {
                // The returned number fills the editable order-number field, and the user may
                // change it before submitting.
                et_onumber.setText(onumber);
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
        OrderManagerModel.getInstance().getOnumber(token, companyId, onumberObserver);
    }

    /**
     * Sends one order or draft; status "1" means a finished order and anything else a draft. The
     * contact argument is always sent empty by the callers here, while remark carries the remark
     * field. Date is the submission time and delivery_date is the date chosen in the settings
     * dialog.
     */
    private void submitOrder(String token, String companyId, String empId, String orderTitle, String customerId, String contact, String firstOption, String secondOption, String accountId, String date, String delivery_date, String remark, String data, String payed, String free, final String status) {
        showLoading("");
        BaseHttpObserver.disposeObserver(addOrderObserver);
        addOrderObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(final String orderId, int count) {
                // status is a final parameter so this callback can still read it when the response
                // arrives.
                if (status.equals("1")) {
                    SpannableStringBuilder spannable = new SpannableStringBuilder();//SpannableStringBuilder适用于一个TextView局部需要点击或者不同格式的使用，比如一个TextView显示多条信息，其中某条信息需要点击跳转打开新的页面
                    spannable.append("新增订单成功！点击查看");
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.color_comm_title));
                            ds.setUnderlineText(false);//去除下划线
                        }

                        @Override
                        public void onClick(@NonNull View widget) {

                        }
                    }, 7, 11, 0);
                    successText.setText(spannable);
                    successText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AddOrderActivity.this, OrderDetailActivity.class);
                            // The order id returned by the server is what lets OrderDetailActivity
                            // load the new order.
                            intent.putExtra("order_id", orderId);
                            startActivity(intent);
                        }
                    });
                    successDialog.show();
                    // Hides the tip after 2000 ms, whether or not the user tapped it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            successDialog.dismiss();
                        }
                    }, 2000);
                } else {
                    ToastUtils.showText("新增草稿成功！");
                }
                // Runs for both orders and drafts. It calls deleteFlagged on the store, reloads
                // the store into both the total and the adapter, and then fetches a fresh order
                // number for the next order.
                ELocalProductStore.getInstance().deleteFlagged();
                updateTotal(ELocalProductStore.getInstance().loadAll());
                productAdapter.setLocalProducts(ELocalProductStore.getInstance().loadAll());
                productAdapter.notifyDataSetChanged();
                loadOrderNumber(token, companyId);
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
        OrderManagerModel.getInstance().addOrder(token, companyId, empId, orderTitle, customerId, contact, firstOption, secondOption, accountId, date, delivery_date, remark, data, payed, free, status, addOrderObserver);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the store only when a result intent comes back with code 2 or 3. Because
        // the request code is not checked, any child screen that returns either code triggers the
        // reload.
        if (data != null && (resultCode == 2 || resultCode == 3)) {
            List<ELocalProductBean> list = ELocalProductStore.getInstance().loadAll();
            productAdapter.setLocalProducts(list);
            productAdapter.notifyDataSetChanged();
            updateTotal(list);
        }
    }

    private void initProductList() {
        // The adapter is given this activity through setAddOrderActivity so it can call
        // updateTotal itself.
        productAdapter = new ProductMallListAdapter(this);
        productAdapter.setLocalProducts(ELocalProductStore.getInstance().loadAll());
        updateTotal(ELocalProductStore.getInstance().loadAll());
        productAdapter.setAddOrderActivity(this);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_eb), -1, getResources().getDimensionPixelSize(R.dimen.dim20));
        rv_product_list.addItemDecoration(itemDecoration);
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu menu, int viewType) {
                // Each row gets one delete item, added to the second menu argument, dim100 wide
                // and as tall as the row.
                int width = getResources().getDimensionPixelSize(R.dimen.dim100);
                SwipeMenuItem deleteItem = new SwipeMenuItem(AddOrderActivity.this);
                deleteItem.setWidth(width);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.red);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.color_eb));
                menu.addMenuItem(deleteItem);
            }
        };
        rv_product_list.setSwipeMenuCreator(swipeMenuCreator);
        OnItemMenuClickListener itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // The store entry is deleted by the row's key before the row is removed from the
                // list. Doing these in the other order would read the key of the row that moved
                // into this position.
                ELocalProductStore.getInstance().deleteById(productAdapter.getLocalProducts().get(position).getKey());
                // Removes the row from the list that getLocalProducts returns. notifyItemRemoved
                // then animates that position away, and the recount reads the same list.
                productAdapter.getLocalProducts().remove(position);
                productAdapter.notifyItemRemoved(position);
                updateTotal(productAdapter.getLocalProducts());
            }
        };
        rv_product_list.setOnItemMenuClickListener(itemMenuClickListener);
        OnItemClickListener itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // Toggling a single row redraws that row and recounts the total.
                productAdapter.getLocalProducts().get(adapterPosition).setIsCheck(!productAdapter.getLocalProducts().get(adapterPosition).getIsCheck());
                productAdapter.notifyItemChanged(adapterPosition);
                updateTotal(productAdapter.getLocalProducts());
            }
        };
        rv_product_list.setOnItemClickListener(itemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_product_list.setLayoutManager(layoutManager);
        rv_product_list.setAdapter(productAdapter);
    }

    private void showAccountPicker() {
        AccountPickerDialog.OnAccountSelectedListener listener = new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                selectedAccount = account;
                accountNameView.setText(account.getName());
                selectedAccountId = account.getId();
            }
        };

        // 构建 AccountPickerDialog 对象
        accountPicker = new AccountPickerDialog(this, listener, accountList);

        // 设置 AccountPickerDialog 的属性
        accountPicker.setCancelable(true);
        // Scrolling does not wrap around, unlike the date picker, which turns loop scrolling on.
        accountPicker.setScrollLoopEnabled(false);
        accountPicker.setAnimationEnabled(true);
    }

    private void showDatePicker() {
        String currentDate = DateUtils.getCurrentDateTime();

        DateTimePicker.OnDateSelectListener listener = new DateTimePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(long date) {
                // The selected timestamp is formatted with formatTimestamp(date, true), and the
                // result becomes the delivery date sent on submit.
                String time = DateUtils.formatTimestamp(date, true);
                dateView.setText(time);
            }
        };

        // 构建 DateTimePicker 对象
        datePicker = new DateTimePicker(this, listener, currentDate, (DateUtils.getCurrentYear() + 2) + "-12-31 23:59", "时间");

        // 设置 DateTimePicker 的属性
        datePicker.setCancelable(true);
        datePicker.setScrollLoopEnabled(true);
        // With time display off, the picker offers dates only.
        datePicker.setShowTime(false);
        datePicker.setAnimationEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a25175activity_mall_add_order);
        ButterKnife.bind(this);
        // These session values come from SpUtils with a null default and are reused unchanged by
        // every request on this screen.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", null);
        employeeId = SpUtils.getInstance(this).getString("shoes_emp", null);
        employeeName = SpUtils.getInstance(this).getString("shoes_name", null);
        tv_ename.setText(employeeName);
        // The order number is requested right away so the field is filled before the first submit.
        loadOrderNumber(token, companyId);
        initTipDialog();
        // productAdapter is created later, in initProductList. This listener only fires when the
        // box is toggled, which happens after setup. It then sets every row's check flag and
        // recounts.
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (ELocalProductBean bean : productAdapter.getLocalProducts()) {
                    bean.setIsCheck(isChecked);
                }
                productAdapter.notifyDataSetChanged();
                updateTotal(productAdapter.getLocalProducts());
            }
        });
        initProductList();
        // The customer name and id come from SpUtils with a "" default. The customer id goes
        // unchanged into every submission, and the customer row stays hidden.
        customerName = SpUtils.getInstance(this).getString("shoes_cname", "");
        customerId = SpUtils.getInstance(this).getString("shoes_cid", "");
        tv_cname.setText(customerName);
        lv_customer.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cartDialog == null) {
            initCartDialog();
        }
        // The picker is rebuilt on every resume, so its lower bound is the current moment each
        // time the screen comes back.
        showDatePicker();
    }

    public void setWindowAlpha(float alpha) {

        // Writes alpha into the window's attributes. setAttributes must be called again for the
        // change to apply.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = alpha; //0.0-1.0

        getWindow().setAttributes(lp);

    }

    @Override
    protected void onDestroy() {
        // Hands every request observer to disposeObserver before super.onDestroy. This is the same
        // release each loader applies before it starts a new request.
        BaseHttpObserver.disposeObserver(onumberObserver);
        BaseHttpObserver.disposeObserver(addOrderObserver);
        BaseHttpObserver.disposeObserver(accountObserver);
        super.onDestroy();
    }
}
