/*
 * Shows one order for an employee and lets them view, edit, change state, share, deliver and print
 * it. Every resume runs loadOrderDetail, which fills the screen from the server reply and rebuilds
 * the shared EOrderProductStore from the order's details. Lines added or changed in edit mode stay
 * local: newDetails holds them newest first, while detailsJsonArray holds the same items oldest
 * first. Both are sent to the server only by save(), through editOrder, or are thrown away by
 * cancel(). Printing over WIFI chains three requests on one observer field: save the title, then
 * save the footer, then open PrintActivity with the chosen columns.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.jalmeria.shoes2.R;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintOrderActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Adapter.AccountListForOrderAdapter;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListForOrderAdapter;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderBean.DetailBean;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Bean.LableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;
import com.jalmeria.shoes2.cart.EOrderProductStore;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the loaded order in order and copies its ids, flags and date into the string fields below,
 * so that save() can send them back unchanged. Only the paid flag, remark, paid and free sums and
 * the detail JSON come from the edit widgets.
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.id_7f09009f)
    TextView tv_c_name;
    @BindView(R.id.id_7f0902dd)
    TextView tv_phone;
    @BindView(R.id.address)
    TextView tv_address;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.id_7f090135)
    TextView tv_empName;
    @BindView(R.id.id_7f09042e)
    TextView tv_totalUnit;
    @BindView(R.id.id_7f090433)
    TextView tv_totalprice;
    @BindView(R.id.id_7f090184)
    TextView tv_freeSum;
    @BindView(R.id.id_7f0902d4)
    TextView tv_paySum;
    @BindView(R.id.tv_o_count)
    TextView tv_shouldPay;
    @BindView(R.id.id_7f090044)
    TextView tv_accountName;
    @BindView(R.id.id_7f090045)
    TextView tv_accountNum;
    @BindView(R.id.id_7f09014c)
    EditText et_freeSum;
    @BindView(R.id.id_7f090158)
    EditText et_paySum;
    @BindView(R.id.id_7f0902f6)
    MaxHeightRecyclerView rv_productList;
    @BindView(R.id.id_7f090043)
    MaxHeightRecyclerView rv_accountList;
    private ProductListForOrderAdapter productAdapter;
    private AccountListForOrderAdapter accountAdapter;
    @BindView(R.id.id_7f09042a)
    TextView tv_toolbar;
    @BindView(R.id.id_7f0903c8)
    TextView tv_state_1;
    @BindView(R.id.id_7f0903c4)
    TextView tv_state0;
    @BindView(R.id.id_7f0903c5)
    TextView tv_state1;
    @BindView(R.id.id_7f0903c6)
    TextView tv_state4;
    @BindView(R.id.id_7f09020e)
    LinearLayout lv_chongshen;
    @BindView(R.id.id_7f09022a)
    LinearLayout lv_kaiqi;
    @BindView(R.id.id_7f090245)
    LinearLayout lv_suoding;
    @BindView(R.id.tv_i_amount)
    LinearLayout lv_guanbi;
    @BindView(R.id.id_7f09020a)
    LinearLayout lv_bottom;
    @BindView(R.id.id_7f09020b)
    LinearLayout lv_bottom2;
    @BindView(R.id.id_7f090222)
    LinearLayout lv_fahuo;
    @BindView(R.id.id_7f0903f8)
    Switch sw_payed;
    @BindView(R.id.id_7f0902d6)
    TextView tv_payed;
    @BindView(R.id.id_7f09016a)
    TextView tv_expect;
    @BindView(R.id.id_7f090221)
    LinearLayout lv_expect;
    @BindView(R.id.id_7f09021c)
    LinearLayout lv_edit;
    @BindView(R.id.id_7f090333)
    RelativeLayout rv_sum;
    @BindView(R.id.id_7f09023b)
    RelativeLayout lv_remark;
    @BindView(R.id.id_7f09015f)
    EditText et_remark;
    @BindView(R.id.id_7f09030d)
    TextView tv_remark;
    @BindView(R.id.id_7f090213)
    LinearLayout lv_confirm;
    @BindView(R.id.id_7f090066)
    TextView tv_addProduct;
    @BindView(R.id.tv_print)
    TextView tv_print;
    @BindView(R.id.id_7f090250)
    LinearLayout lv_wx;
    @BindView(R.id.tv_type)
    TextView tv_type;

    private BaseHttpObserver<OrderBean> orderObserver;
    /**
     * Shared by deleteDetail, editOrder, editOrderDetail and updateOrderState. Each of them
     * disposes the previous observer before it creates its own, so only the latest of these
     * requests delivers callbacks to the screen.
     */
    private BaseHttpObserver<String> operationObserver;
    private Dialog productDialog;
    private View productDialogView;
    private MaxHeightRecyclerView printFooterList;
    private BaseHttpObserver<List<HeadInfoBean>> printFooterObserver;
    /**
     * Shared by loadPrintTitle, savePrintTitle and printOrder. Starting one of them disposes
     * whichever of the others was still pending.
     */
    private BaseHttpObserver<String> printTitleObserver;
    private View spareView;
    private Dialog spareDialog;
    private TagFlowLayout columnTagLayout;
    private EditText titleEditText;
    private PrintFooterAdapter footerAdapter;
    private Dialog printDialog;
    private View printDialogView;
    /**
     * The watchers are kept in fields so that showProductDialog can detach the previous product's
     * watchers from the reused dialog views before it attaches new ones.
     */
    private TextWatcher unitWatcher;
    private TextWatcher partsWatcher;
    private TextWatcher unitOnlyWatcher;

    private String orderId;
    private String token;
    private String companyId;
    private String empId;
    private String customerId;
    private String contactId;
    /**
     * Set from the last loaded order. save() overwrites payedFlag from the switch before sending
     * it.
     */
    private String payedFlag;
    private String orderDate;
    private String invoiceType;
    private String accountId;
    /**
     * Remark from the last load, used to restore the read-only remark row when editing is
     * cancelled.
     */
    private String remark;
    /**
     * Read from preferences, default 0. In showProductDialog, 0 shows the piece row, 1 shows only
     * the single-quantity row, and 2 shows both the piece and the pieces-plus-parts rows.
     */
    private int companyUnit;
    private String pairUnit;
    private String pieceUnit;
    private OrderBean order;
    /**
     * Footer record id sent with the footer text when printing. It falls back to "1" when the
     * server returns no footer record.
     */
    private String printFooterId;
    private int detailCount;
    /**
     * Last state received from the server. save() resends it unchanged as a string.
     */
    private int orderState;
    private int printType = 0;//默认0：WIFI打印，1：蓝牙打印

    /**
     * Always the string form of detailsJsonArray, rebuilt after each change to that array.
     */
    private String detailsJson = "[]"; //需要保存的订单详情
    private boolean isDraft = false; //是否是草稿
    /**
     * Replaced by the server list on each load. The product list always shows newDetails followed
     * by these.
     */
    private List<OrderBean.DetailBean> originalDetails = new ArrayList<>(); //原始订单详情
    /**
     * Lines added in this edit session, newest at index 0. That puts them at the same indexes in
     * the product adapter as here, because the adapter list starts with them.
     */
    private List<OrderBean.DetailBean> newDetails = new ArrayList<>(); //新的订单详情
    /**
     * Holds the same pending lines as newDetails but in reverse order, oldest first. Index i in
     * newDetails is therefore index length - i - 1 here.
     */
    private JSONArray detailsJsonArray = new JSONArray();
    /**
     * Column keys picked in the print dialog. They are joined without spaces into the "column"
     * extra for PrintActivity.
     */
    private ArrayList<String> columns = new ArrayList<>(); //要打印的列名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_7f0c0078);
        StatusBarUtils.setColor(this, this.getResources().getColor(R.color.color_7f0600a1));
        ButterKnife.bind(this);

        // Token and company id are null when missing from preferences. The piece and pair unit
        // labels fall back to built-in defaults.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", null);
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");
        orderId = getIntent().getStringExtra("order_id");
        isDraft = getIntent().getBooleanExtra("isDraft", false);

        originalDetails = new ArrayList<>();

        // Drafts hide the share and print entries and get a different title.
        if (isDraft) {
            lv_wx.setVisibility(View.GONE);
            tv_toolbar.setText("草稿详情");
            tv_print.setVisibility(View.GONE);
        } else {
            lv_wx.setVisibility(View.VISIBLE);
            tv_toolbar.setText("订货单详情");
            tv_print.setVisibility(View.VISIBLE);
        }

        // The dialogs must be built before the two print loads, because those callbacks write into
        // titleEditText and footerAdapter, which initPrintDialog creates.
        initAdapters();
        initTipDialog();
        initPrintDialog();
        loadPrintTitle(token, "orderTitle");
        loadPrintFooter(token);

        // The popup switches printType between Bluetooth (1) and WIFI (0). Any other menu item
        // returns false and changes nothing.
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(OrderDetailActivity.this, v);
                // 获取布局填充器
                MenuInflater inflater = getMenuInflater();
                // 填充菜单资源文件
                inflater.inflate(R.menu.menu_7f0d0002, popupMenu.getMenu());
                // 设置菜单项点击监听器
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.id_7f090170:
                                printType = 1;
                                tv_type.setText("蓝牙");
                                break;
                            case R.id.id_7f090171:
                                printType = 0;
                                tv_type.setText("WIFI");
                                break;
                            default:
                                return false;
                        }
                        return true;
                    }
                });

                // 显示弹出菜单
                popupMenu.show();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after product selection and delivery.
        // onActivityResult runs before onResume, so lines just added to newDetails are still on
        // top of the reloaded list.
        loadOrderDetail(token, orderId);
    }

    // 初始化打印弹窗
    private void initPrintDialog() {
        // Builds the bottom print sheet once. Its footer list, column tags and buttons are wired
        // here and reused each time print() shows it.
        printDialogView = View.inflate(this, R.layout.layout_7f0c019d, null);
        //重点2，注意此处的主题，这是控制动画的主要东西
        printDialog = new Dialog(this, R.style.style_7f1200e6);
        printDialog.setContentView(printDialogView);

        // Stretches the root view to the full screen width so the sheet spans the bottom edge.
        ViewGroup.LayoutParams mLayoutParams = printDialogView.getLayoutParams();
        mLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
        printDialogView.setLayoutParams(mLayoutParams);

        printDialog.getWindow().setGravity(Gravity.BOTTOM);
        //重点3，属性显示
        printDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //表尾
        footerAdapter = new PrintFooterAdapter(this);
        //初始化RecyclerView
        printFooterList = printDialog.findViewById(R.id.rv_list);
        printFooterList.setLayoutManager(new LinearLayoutManager(this));
        printFooterList.setAdapter(footerAdapter);
        printFooterList.setNestedScrollingEnabled(false);

        // Appends an empty footer line. The empty string is later saved as an empty entry in the
        // footer JSON unless the row's text changes it.
        TextView addFooter = printDialog.findViewById(R.id.add);
        addFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footerAdapter.getItems().add("");
                footerAdapter.notifyDataSetChanged();
            }
        });

        // Column labels come from a bundled JSON list. An unreadable file gives "[]", which leaves
        // the tag area empty.
        String cols = readColumnConfig();
        Gson g = new Gson();
        List<LableBean> labels = g.fromJson(cols, new TypeToken<List<LableBean>>(){}.getType());
        //列名
        LayoutInflater mInflater = LayoutInflater.from(this);
        columnTagLayout = printDialog.findViewById(R.id.id_7f0901db);
        TagAdapter<LableBean> columnTagAdapter = new TagAdapter<LableBean>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, LableBean o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_7f0c011e, columnTagLayout, false);
                tv.setText(o.getName());
                return tv;
            }

            // Selecting a tag appends its column key, so the order of columns follows the order of
            // taps. A tag that is deselected and selected again moves to the end.
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                columns.add(labels.get(position).getColumn());
                System.out.println(columns.toString());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                columns.remove(labels.get(position).getColumn());
                System.out.println(columns.toString());
            }
        };
        columnTagLayout.setAdapter(columnTagAdapter);
        // Marks positions 0 to 9 as selected, so the print starts with those columns chosen.
        columnTagAdapter.setSelectedList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9); //初始化全选
        //打印标题
        titleEditText = printDialog.findViewById(R.id.id_7f090163);
        TextView tv_print = printDialog.findViewById(R.id.confirm);
        // Confirm starts the print chain with the current title text. savePrintTitle, then
        // printOrder, and finally PrintActivity follow.
        tv_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePrintTitle(token, "orderTitle", titleEditText.getText().toString());
            }
        });
        //取消
        TextView cancelText = printDialog.findViewById(R.id.iv_close);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printDialog.dismiss();
            }
        });
    }

    /**
     * Adds or removes one column key by hand. Adding does not check for duplicates, and removing
     * drops only the first match.
     */
    public void toggleColumn(String content, boolean isAdd) {
        if (isAdd) {
            columns.add(content);
        } else {
            columns.remove(content);
        }
    }

    /**
     * Reads the column config through the application's class loader as a classpath resource named
     * under assets. Any failure returns "[]", including a missing resource whose null stream makes
     * the reader throw.
     */
    private String readColumnConfig() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = A25175AppApplication.getInstance().getClass().getClassLoader().getResourceAsStream("assets/column_order.json");
            InputStreamReader isr = new InputStreamReader(is);
            // The small buffer only bounds each read. The loop appends chunks until read returns
            // -1, so files of any length are read in full.
            char[] buf = new char[20];
            int len = 0;
            while((len = isr.read(buf)) != -1) {
                sb.append(new String(buf, 0, len));
            }
            is.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "[]";
        }
    }

    private void loadOrderDetail(String token, String orderId) {
        // The loading indicator is dismissed only in complete(). error() shows a toast and does
        // not dismiss it itself.
        showLoading("");
        // The product store is cleared first because next() rebuilds it from this order's details.
        // Without the clear, each resume would add the quantities again.
        EOrderProductStore.getInstance().clearAll();
        BaseHttpObserver.disposeObserver(orderObserver);
        orderObserver = new BaseHttpObserver<OrderBean>() {
            @Override
            public void next(OrderBean bean, int listSize) {
                // Keeps the whole order for sharing, editing, printing and reordering. Those
                // actions need a finished load, since they read order directly.
                order = bean;
                empId = bean.getEmp();
                customerId = bean.getCustomer().getId();
                contactId = bean.getContact().getId();
                payedFlag = bean.getPayed();
                orderDate = bean.getDate();
                invoiceType = bean.getInvoicetype();
                accountId = bean.getAccount().getId();
                originalDetails = bean.getDetail();
                detailCount = originalDetails.size();
                // Rebuilds the visible list as pending new lines followed by the server lines, so
                // unsaved additions survive a reload.
                List<DetailBean> allDetails = new ArrayList<>();
                for (DetailBean item : newDetails) { //新添加的在前，原始的在后
                    allDetails.add(item);
                }
                for (DetailBean item : originalDetails) {
                    allDetails.add(item);
                }
                productAdapter.setItems(allDetails);
                productAdapter.notifyDataSetChanged();

                tv_c_name.setText(bean.getCustomer().getName());
                String phone = "";
                // The server can send the literal text "null", so it is treated like an empty
                // phone. The same check is used for the address.
                if (!(CommonUtils.isEmpty(bean.getContact().getPhone()) || bean.getContact().getPhone().equals("null"))) {
                    phone = bean.getContact().getPhone();
                }
                tv_phone.setText(bean.getContact().getName() + " " + phone);
                String address = "";
                if (!(CommonUtils.isEmpty(bean.getContact().getAddress()) || bean.getContact().getAddress().equals("null"))) {
                    address = bean.getContact().getAddress();
                }
                // Flattens the district list's toString. For example "[A, B]" becomes "A  B",
                // because the brackets are removed and the comma becomes a space, then the detail
                // address is appended.
                tv_address.setText(bean.getContact().getDistrict().toString().replace("[", "").replace("]", "").replace(",", " ") + " " + address );
                tv_number.setText(bean.getNumber());
                tv_date.setText(bean.getDate());
                if (!CommonUtils.isEmpty(bean.getExpect())) {
                    tv_expect.setText(bean.getExpect());
                    lv_expect.setVisibility(View.VISIBLE);
                } else {
                    lv_expect.setVisibility(View.GONE);
                }
                tv_empName.setText(bean.getEmpName());
                // Each of the three unit modes shows the total with the pair unit label. Any other
                // companyUnit leaves the text unchanged.
                if (companyUnit == 0) {
                    tv_totalUnit.setText("数量" + bean.getTotalUnit() + pairUnit);
                } else if (companyUnit == 1) {
                    tv_totalUnit.setText("数量" + bean.getTotalUnit() + pairUnit);
                } else if (companyUnit == 2) {
                    tv_totalUnit.setText("数量" + bean.getTotalUnit() + pairUnit);
                }

                // Amounts arrive as strings and pass through Float.parseFloat, so a non-numeric
                // value throws inside this callback.
                String sum = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(bean.getSum())));
                tv_totalprice.setText("合计：￥" + CommonUtils.formatSignedAmount(sum));
                String freeSum = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(bean.getFreeSum())));
                tv_freeSum.setText("￥" + CommonUtils.formatSignedAmount(freeSum));
                // Amount due is sum minus free sum. For example sum "120.5" and free sum "20" give
                // 100.5 before formatting.
                String shouldPay = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(bean.getSum()) - Float.parseFloat(bean.getFreeSum())));
                tv_shouldPay.setText("￥" + CommonUtils.formatSignedAmount(shouldPay));
                String paySum = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(bean.getPaySum())));
                tv_paySum.setText("￥" + CommonUtils.formatSignedAmount(paySum));
                tv_accountName.setText(CommonUtils.isEmpty(bean.getAccount().getName()) ? "暂无" : bean.getAccount().getName());
                // Only "0" means unpaid. Any other value, for example "1", shows as paid and
                // checks the switch.
                if (bean.getPayed().equals("0")) {
                    tv_payed.setText("未结算");
                    sw_payed.setChecked(false);
                } else {
                    tv_payed.setText("已结算");
                    sw_payed.setChecked(true);
                }

                // With no payment records, the account list is hidden and the count reads as none.
                if (bean.getPay().size() > 0) {
                    tv_accountNum.setText("共" + bean.getPay().size() + "条");
                    rv_accountList.setVisibility(View.VISIBLE);
                    accountAdapter.setItems(bean.getPay());
                    accountAdapter.notifyDataSetChanged();
                } else {
                    tv_accountNum.setText("暂无");
                    rv_accountList.setVisibility(View.GONE);
                }

                remark = bean.getRemark();
                if (CommonUtils.isEmpty(bean.getRemark())) {
                    lv_remark.setVisibility(View.GONE);
                } else {
                    lv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(bean.getRemark());
                }

                // The state controls both the status icons and which bottom actions are shown.
                orderState = bean.getState();
                // -1：已关闭，5：已锁定
                updateStateView(orderState);

                // Converts each server detail into a checked store entry. Its total quantity is
                // amount times pieces-per-unit plus loose parts.
                for (OrderBean.DetailBean detail : bean.getDetail()) {
                    EOrderProductBean localBean = new EOrderProductBean();
                    localBean.setPid(detail.getPid());
                    localBean.setAmount(detail.getAmount());
                    localBean.setColor(detail.getColor());
                    if (detail.getImg().size() > 0) {
                        localBean.setImg(detail.getImg().get(0));
                    }
                    localBean.setIsCheck(true);
                    localBean.setName(detail.getPname());
                    localBean.setNormal(0);
                    localBean.setStock(detail.getStockUnit());
                    localBean.setStockAmount(detail.getStockAmount());
                    localBean.setStockParts(detail.getStockParts());
                    localBean.setNotSendUnit(detail.getAllNotSendUnit());
                    localBean.setNotSendAmount(detail.getAllNotSendAmount());
                    localBean.setNotSendParts(detail.getAllNotSendParts());
                    localBean.setNumber(detail.getPnumber());
                    localBean.setPart(detail.getParts());
                    // For example amount 3, punit 6 and parts 2 give 3 * 6 + 2 = 20.
                    localBean.setShuang(detail.getAmount() * detail.getPunit() + detail.getParts());
                    localBean.setPrice(detail.getPrice());
                    localBean.setPunit(detail.getPunit());
                    localBean.setRemark(detail.getRemark());
                    localBean.setSize(detail.getSize());
                    localBean.setSpec(detail.getPspec());
                    localBean.setSpid(detail.getSpid());
                    localBean.setUnit(detail.getUnit());
                    // Details with the same pid, spid and price merge into one store entry. For
                    // example, lines of (amount 2, parts 1) and (amount 1, parts 0) with punit 6
                    // become amount 3, part 1 and total 13 + 6 = 19. Fields other than these three
                    // keep the first line's values.
                    if (EOrderProductStore.getInstance().existsByKeys(detail.getPid(), detail.getSpid(), detail.getPrice())) {
                        EOrderProductBean updateBean = EOrderProductStore.getInstance().findByKeys(detail.getPid(), detail.getSpid(), detail.getPrice());
                        updateBean.setAmount(updateBean.getAmount() + detail.getAmount());
                        updateBean.setPart(updateBean.getPart() + detail.getParts());
                        updateBean.setShuang(updateBean.getShuang() + (detail.getAmount() * detail.getPunit() + detail.getParts()));
                        EOrderProductStore.getInstance().updateBean(updateBean);
                    } else {
                        EOrderProductStore.getInstance().addBean(localBean);
                    }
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
        OrderManagerModel.getInstance().getOrderDetail(token, orderId, orderObserver);
    }

    private void loadPrintFooter(String token) {
        BaseHttpObserver.disposeObserver(printFooterObserver);
        printFooterObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> list, int listSize) {
                // Only the first footer record is used. Its id and lines go into the print dialog.
                if (list.size() > 0) {
                    printFooterId = "" + list.get(0).getId();
                    footerAdapter.setItems(list.get(0).getFooters());
                    footerAdapter.notifyDataSetChanged();
                } else { //没有表尾记录时，默认Id为1
                    printFooterId = "1";
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getPrintFooter(token, printFooterObserver);
    }

    /**
     * Last step of the WIFI print chain. It saves the footer lines under headerId, then closes the
     * dialog and opens PrintActivity with the order id, type 1 and the chosen columns.
     */
    private void printOrder(String token, String headerId, String footerJson) {
        BaseHttpObserver.disposeObserver(printTitleObserver);
        printTitleObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String print, int listSize) {
                printDialog.dismiss();
                Intent intent = new Intent(OrderDetailActivity.this, PrintActivity.class);
                intent.putExtra("oid", orderId);
                intent.putExtra("type", 1);
                // For example columns [name, price] print as "[name, price]", which becomes
                // "name,price". Every space is removed, including any inside a key.
                intent.putExtra("column", columns.toString().replace("[", "").replace("]", "").replace(" ", ""));
                startActivity(intent);
            }

            @Override
            public void complete() {
                // This complete() also ends the loading indicator started in savePrintTitle, so
                // the indicator stays up across both requests.
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().setPrintFooter(token, headerId, footerJson, printTitleObserver);
    }

    //保存打印标题，成功后保存表尾
    private void savePrintTitle(String token, String type, String footer) {
        // The indicator is not dismissed in this observer's complete(). It ends in printOrder's
        // complete() or in this error().
        showLoading("");
        BaseHttpObserver.disposeObserver(printTitleObserver);
        printTitleObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String title, int listSize) {
                //保存表尾
                JSONArray footerArray = new JSONArray();
                for (int i = 0; i < footerAdapter.getItems().size(); i++) {
                    footerArray.put(footerAdapter.getItems().get(i));
                }
                System.out.println(footerArray.toString());
                // The third argument of this method carries the title text. The footer is only
                // saved after the title request succeeds.
                printOrder(token, printFooterId, footerArray.toString());
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                dismissLoading();
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().setPrintTitle(token, type, footer, printTitleObserver);
    }

    private void loadPrintTitle(String token, String type) {
        BaseHttpObserver.disposeObserver(printTitleObserver);
        printTitleObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String title, int listSize) {
                // Fills the title field in the print dialog. initPrintDialog must already have
                // run.
                titleEditText.setText(title);
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getPrintTitle(token, type, printTitleObserver);
    }


    // 初始化,加载布局和设置属性
    private void initTipDialog() {
        // Builds the reusable bottom sheet for a product line. showProductDialog refills its views
        // and rebinds its listeners on each open.
        productDialogView = View.inflate(this, R.layout.layout_7f0c0190, null);
        //重点2，注意此处的主题，这是控制动画的主要东西
        productDialog = new Dialog(this, R.style.style_7f1200e6);
        productDialog.setContentView(productDialogView);

        ViewGroup.LayoutParams mLayoutParams = productDialogView.getLayoutParams();
        mLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
        productDialogView.setLayoutParams(mLayoutParams);

        productDialog.getWindow().setGravity(Gravity.BOTTOM);
        //重点3，属性显示
        productDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        productDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    //根据订单状态切换状态标识和底部操作按钮
    private void updateStateView(int state) {
        // State 0 shows close, lock, confirm and edit. It hides deliver, reopen and re-review.
        if (state == 0) {
            tv_state_1.setText("已关闭");
            styleOpenState(tv_state0);
            styleInactiveState(tv_state1);
            styleInactiveState(tv_state4);
            styleClosedState(tv_state_1);
            lv_guanbi.setVisibility(View.VISIBLE);
            lv_suoding.setVisibility(View.VISIBLE);
            lv_confirm.setVisibility(View.VISIBLE);
            lv_fahuo.setVisibility(View.GONE);
            lv_edit.setVisibility(View.VISIBLE);
            lv_kaiqi.setVisibility(View.GONE);
            lv_chongshen.setVisibility(View.GONE);
        } else if (state == 1 || state == 3) {
            tv_state_1.setText("已关闭");
            styleOpenState(tv_state0);
            styleOpenState(tv_state1);
            styleInactiveState(tv_state4);
            styleClosedState(tv_state_1);
            lv_guanbi.setVisibility(View.VISIBLE);
            lv_suoding.setVisibility(View.VISIBLE);
            lv_confirm.setVisibility(View.GONE);
            lv_fahuo.setVisibility(View.VISIBLE);
            lv_edit.setVisibility(View.VISIBLE);
            lv_kaiqi.setVisibility(View.GONE);
            lv_chongshen.setVisibility(View.VISIBLE);
        } else if (state == 4) {
            tv_state_1.setText("已关闭");
            styleOpenState(tv_state1);
            styleOpenState(tv_state4);
            styleOpenState(tv_state0);
            styleClosedState(tv_state_1);
            lv_guanbi.setVisibility(View.VISIBLE);
            lv_suoding.setVisibility(View.VISIBLE);
            lv_confirm.setVisibility(View.GONE);
            lv_fahuo.setVisibility(View.GONE);
            lv_edit.setVisibility(View.VISIBLE);
            lv_kaiqi.setVisibility(View.GONE);
            lv_chongshen.setVisibility(View.VISIBLE);
        } else if (state == -1 || state == 5) {
            tv_state_1.setText(state == 5 ? "已锁定" : "已关闭");
            styleInactiveState(tv_state0);
            styleInactiveState(tv_state1);
            styleInactiveState(tv_state4);
            styleLockedState(tv_state_1);
            lv_guanbi.setVisibility(View.GONE);
            lv_suoding.setVisibility(View.GONE);
            lv_confirm.setVisibility(View.GONE);
            lv_fahuo.setVisibility(View.GONE);
            lv_edit.setVisibility(View.GONE);
            lv_kaiqi.setVisibility(View.VISIBLE);
            lv_chongshen.setVisibility(View.GONE);
        }
    }

    /**
     * The four style helpers differ only in text color and top icon. Each one replaces the view's
     * top compound drawable.
     */
    private void styleOpenState(TextView tv) {
        tv.setTextColor(this.getResources().getColor(R.color.color_7f060035));
        Drawable drawable = this.getResources().getDrawable(R.mipmap.mipmap_7f0e007e);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//一定要加上，否则image无法显现出来
        tv.setCompoundDrawables(null, drawable, null, null);//left,top,right,bottom
    }

    private void styleInactiveState(TextView tv) {
        tv.setTextColor(this.getResources().getColor(R.color.color_7f060099));
        Drawable drawable = this.getResources().getDrawable(R.mipmap.mipmap_7f0e007f);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//一定要加上，否则image无法显现出来
        tv.setCompoundDrawables(null, drawable, null, null);//left,top,right,bottom
    }

    private void styleClosedState(TextView tv) {
        tv.setTextColor(this.getResources().getColor(R.color.color_7f060099));
        Drawable drawable = this.getResources().getDrawable(R.mipmap.mipmap_7f0e001f);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//一定要加上，否则image无法显现出来
        tv.setCompoundDrawables(null, drawable, null, null);//left,top,right,bottom
    }

    private void styleLockedState(TextView tv) {
        tv.setTextColor(this.getResources().getColor(R.color.color_7f06012c));
        Drawable drawable = this.getResources().getDrawable(R.mipmap.mipmap_7f0e0020);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//一定要加上，否则image无法显现出来
        tv.setCompoundDrawables(null, drawable, null, null);//left,top,right,bottom
    }

    @OnClick(R.id.id_7f090066)
    public void addProduct() {
        Intent intent = new Intent(OrderDetailActivity.this, ProductActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 2);
    }

    /**
     * Asks the server to set the line's valid flag. On success it removes the row from the
     * adapter's current list and renumbers the rows after it.
     */
    public void deleteDetail(String id, String valid, int position) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String status, int listSize) {
                ToastUtils.showText("删除成功！");
                productAdapter.dismissDialog();
                productAdapter.getItems().remove(position);
                productAdapter.notifyItemRemoved(position);
                // The range refresh is skipped when the last row was removed, because no rows
                // follow it.
                if (position != productAdapter.getItems().size()) {
                    productAdapter.notifyItemRangeChanged(position, productAdapter.getItems().size() - position);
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
        OrderManagerModel.getInstance().setOrderDetailValid(token, id, valid, operationObserver);
    }

    @OnClick(R.id.id_7f090240)
    public void lv_share() {
        // Sharing goes only through WeChat via ShareSDK, so it is refused when the app's package
        // is not installed.
        if (isWeChatInstalled(this)) {
            shareOrder();
        } else {
            ToastUtils.showText("没有安装微信！");
        }
    }

    /**
     * Needs order to be loaded. The share card uses the customer name as title and the order
     * number as text, and links to a page that takes this order id and type 1.
     */
    public void shareOrder() {
        String url = "http://app.example/shoes/h5/index.html#/pages/order/detail_share?id=" + orderId + "&type=" + 1;
        OnekeyShare oks = new OnekeyShare();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(order.getCustomer().getName());
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(order.getNumber());
        oks.setImageUrl("http://app.example/shoes/app/logo2.png");//网络图片rul
        oks.setPlatform(Wechat.NAME);
        oks.setUrl(url);
        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }

    public static boolean isWeChatInstalled(Context context) {
        // Scans every installed package for one exact package name. A null package list counts as
        // not installed.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initAdapters() {
        productAdapter = new ProductListForOrderAdapter(this);
        productAdapter.setActivity(this);
        rv_productList.setLayoutManager(new LinearLayoutManager(this));
        rv_productList.setAdapter(productAdapter);
        rv_productList.setNestedScrollingEnabled(false);

        accountAdapter = new AccountListForOrderAdapter(this);
        //初始化RecyclerView
        rv_accountList.setLayoutManager(new LinearLayoutManager(this));
        rv_accountList.setAdapter(accountAdapter);
        rv_accountList.setNestedScrollingEnabled(false);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Opens the line editor. isAdd appends the bean as a new pending line. Otherwise isNew picks a
     * local edit of a pending line at position, and false sends the edit for a saved line to the
     * server.
     */
    public void showProductDialog(OrderBean.DetailBean bean, boolean isNew, boolean isAdd, int position) {
        ImageView iv_img = productDialogView.findViewById(R.id.iv_img);
        RequestBuilder<Drawable> imageRequest;
        // Products without images load the placeholder drawable directly, instead of using it as a
        // placeholder for a URL.
        if (bean.getImg().size() > 0) {
            RequestOptions imageOptions = new RequestOptions().placeholder(this.getResources().getDrawable(R.drawable.drawable_7f0800d2));
            imageRequest = Glide.with(this).load("http://app.example/shoes/" + bean.getImg().get(0)).apply(imageOptions);
        } else {
            imageRequest = Glide.with(this).load(this.getResources().getDrawable(R.drawable.drawable_7f0800d2));
        }
        imageRequest.into(iv_img);
        TextView tv_product_name = productDialogView.findViewById(R.id.id_7f0902be);
        tv_product_name.setText(bean.getPname());
        TextView tv_spec = productDialogView.findViewById(R.id.tv_spec);
        tv_spec.setText(CommonUtils.isEmpty(bean.getPspec()) ? "规格：无" : "规格：" + bean.getPspec());
        TextView tv_number = productDialogView.findViewById(R.id.tv_number);
        tv_number.setText(bean.getPnumber());
        TextView tv_punit = productDialogView.findViewById(R.id.tv_unit);
        tv_punit.setText(bean.getPunit() + pairUnit + "/" + pieceUnit);
        TextView tv_color_size = productDialogView.findViewById(R.id.id_7f09036f);
        String color = CommonUtils.isEmpty(bean.getColor()) ? "默认" : bean.getColor();
        String size = CommonUtils.isEmpty(bean.getSize()) ? "默认" : bean.getSize();
        tv_color_size.setText(color + "/" + size);
        final EditText et_price = productDialogView.findViewById(R.id.id_7f09015d);
        et_price.setText("" + bean.getPrice());
        //单位
        final LinearLayout lv_unit_both = productDialogView.findViewById(R.id.id_7f09022c);
        final View lv_unit_both_view = productDialogView.findViewById(R.id.id_7f0901ed);
        final LinearLayout lv_unit_jian = productDialogView.findViewById(R.id.id_7f090229);
        final View lv_unit_jian_view = productDialogView.findViewById(R.id.et_weight);
        LinearLayout lv_unit_shuang = productDialogView.findViewById(R.id.id_7f090242);
        View lv_unit_shuang_view = productDialogView.findViewById(R.id.id_7f0901ee);


        // Only the three known companyUnit values change the row visibility. Any other value keeps
        // whatever the last opening left shown.
        if (companyUnit == 0) {
            lv_unit_jian.setVisibility(View.VISIBLE);
            lv_unit_jian_view.setVisibility(View.VISIBLE);
            lv_unit_both.setVisibility(View.GONE);
            lv_unit_both_view.setVisibility(View.GONE);
            lv_unit_shuang.setVisibility(View.GONE);
            lv_unit_shuang_view.setVisibility(View.GONE);
        } else if (companyUnit == 1) {
            lv_unit_jian.setVisibility(View.GONE);
            lv_unit_jian_view.setVisibility(View.GONE);
            lv_unit_both.setVisibility(View.GONE);
            lv_unit_both_view.setVisibility(View.GONE);
            lv_unit_shuang.setVisibility(View.VISIBLE);
            lv_unit_shuang_view.setVisibility(View.VISIBLE);
        } else if (companyUnit == 2) {
            lv_unit_jian.setVisibility(View.VISIBLE);
            lv_unit_jian_view.setVisibility(View.VISIBLE);
            lv_unit_both.setVisibility(View.VISIBLE);
            lv_unit_both_view.setVisibility(View.VISIBLE);
            lv_unit_shuang.setVisibility(View.GONE);
            lv_unit_shuang_view.setVisibility(View.GONE);
        }
        //双单位
        final EditText et_unit = productDialogView.findViewById(R.id.id_7f090150);
        et_unit.setText("" + bean.getAmount());
        final EditText et_parts = productDialogView.findViewById(R.id.tv_delete);
        et_parts.setText("" + bean.getParts());
        final EditText et_unit_only = productDialogView.findViewById(R.id.id_7f090161);
        et_unit_only.setText("" + bean.getUnit());
        final EditText et_remark = productDialogView.findViewById(R.id.id_7f09015f);
        et_remark.setText(bean.getRemark());
        final TextView tv_sum_unit = productDialogView.findViewById(R.id.id_7f09047b);
        tv_sum_unit.setText("" + bean.getUnit());

        ((TextView) productDialogView.findViewById(R.id.id_7f0901d5)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus for pieces refuses to go below 0 and recomputes the total as pieces *
                // punit + parts. An empty field counts as 0.
                int unitCount = CommonUtils.parseIntOrZero(et_unit.getText().toString()) - 1;
                if (unitCount < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    et_unit.setText("" + unitCount);
                    int totalCount = unitCount * bean.getPunit() + CommonUtils.parseIntOrZero(et_parts.getText().toString());
                    tv_sum_unit.setText("" + totalCount);
                }
            }
        });
        ((TextView) productDialogView.findViewById(R.id.id_7f09005d)).setOnClickListener(new View.OnClickListener() {
            // Plus for pieces has no upper check. The total becomes pieces * punit + parts, for
            // example 4 * 6 + 2 = 26.
            @Override
            public void onClick(View v) {
                int unitCount = CommonUtils.parseIntOrZero(et_unit.getText().toString()) + 1;
                et_unit.setText("" + unitCount);
                int totalCount = unitCount * bean.getPunit() + CommonUtils.parseIntOrZero(et_parts.getText().toString());
                tv_sum_unit.setText("" + totalCount);
            }
        });
        ((TextView) productDialogView.findViewById(R.id.et_remark)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus for parts stops at 0, with the same empty-as-zero rule as pieces.
                int partsCount = CommonUtils.parseIntOrZero(et_parts.getText().toString()) - 1;
                if (partsCount < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    et_parts.setText("" + partsCount);
                    int totalCount = CommonUtils.parseIntOrZero(et_unit.getText().toString()) * bean.getPunit() + partsCount;
                    tv_sum_unit.setText("" + totalCount);
                }
            }
        });
        ((TextView) productDialogView.findViewById(R.id.id_7f09005e)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int partsCount = CommonUtils.parseIntOrZero(et_parts.getText().toString()) + 1;
                et_parts.setText("" + partsCount);
                int totalCount = CommonUtils.parseIntOrZero(et_unit.getText().toString()) * bean.getPunit() + partsCount;
                tv_sum_unit.setText("" + totalCount);
            }
        });
        ((TextView) productDialogView.findViewById(R.id.et_retail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single-quantity row edits the total directly, with no pieces-per-unit
                // factor.
                int totalCount = CommonUtils.parseIntOrZero(et_unit_only.getText().toString()) - 1;
                if (totalCount < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    et_unit_only.setText("" + totalCount);
                    tv_sum_unit.setText("" + totalCount);
                }
            }
        });
        ((TextView) productDialogView.findViewById(R.id.id_7f09005f)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int totalCount = CommonUtils.parseIntOrZero(et_unit_only.getText().toString()) + 1;
                et_unit_only.setText("" + totalCount);
                tv_sum_unit.setText("" + totalCount);
            }
        });
        // The dialog views are reused, so the watchers from the last opening are detached first.
        // Otherwise they would keep computing totals with the previous bean's punit.
        et_unit.removeTextChangedListener(unitWatcher);
        unitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text is skipped so that clearing this field does not parse "". An empty
                // other field counts as 0.
                if (!CommonUtils.isEmpty(charSequence + "")) {
                    int totalCount = Integer.parseInt(charSequence + "") * bean.getPunit() + CommonUtils.parseIntOrZero(et_parts.getText().toString());
                    tv_sum_unit.setText("" + totalCount);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        et_unit.addTextChangedListener(unitWatcher);
        et_parts.removeTextChangedListener(partsWatcher);
        partsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Same rule as the pieces watcher, with the parts field as the changed value.
                // Typing 2 parts with 3 pieces at punit 6 shows 20.
                if (!CommonUtils.isEmpty(charSequence + "")) {
                    int totalCount = CommonUtils.parseIntOrZero(et_unit.getText().toString()) * bean.getPunit() + Integer.parseInt(charSequence + "");
                    tv_sum_unit.setText("" + totalCount);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        et_parts.addTextChangedListener(partsWatcher);
        et_unit_only.removeTextChangedListener(unitOnlyWatcher);
        unitOnlyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Mirrors the single-quantity field into the total whenever it is not empty.
                if (!CommonUtils.isEmpty(charSequence + "")) {
                    tv_sum_unit.setText(et_unit_only.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        et_unit_only.addTextChangedListener(unitOnlyWatcher);

        // The starting total is recomputed from the pieces and parts just written, so it replaces
        // the raw unit value set above.
        int totalCount = Integer.parseInt(et_unit.getText().toString()) * bean.getPunit() + Integer.parseInt(et_parts.getText().toString());
        tv_sum_unit.setText("" + totalCount);
        TextView tv_confirm = productDialogView.findViewById(R.id.id_7f09034b);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch parses the fields with Integer.parseInt. Empty or non-numeric text
                // throws, the catch only prints it, and the dialog still closes at the end with
                // nothing changed.
                if (isAdd) {
                    try {
                        //添加到detailsJson
                        JSONObject item = new JSONObject();
                        item.put("pid", bean.getPid());
                        item.put("spid", bean.getSpid());
                        // Only pid, spid, unit total, price and remark go into the JSON. Pieces
                        // and parts are kept only on the local DetailBean for display.
                        int amount = Integer.parseInt(et_unit.getText().toString());
                        int parts = Integer.parseInt(et_parts.getText().toString());
                        item.put("unit", Integer.parseInt(tv_sum_unit.getText().toString()));
                        item.put("price", et_price.getText().toString());
                        item.put("remark", et_remark.getText().toString());
                        detailsJsonArray.put(item);
                        detailsJson = detailsJsonArray.toString();
                        //添加到订单详情
                        DetailBean newDetail = new DetailBean();
                        newDetail.setPid(bean.getPid());
                        newDetail.setSpid(bean.getSpid());
                        newDetail.setAmount(amount);
                        newDetail.setParts(parts);
                        newDetail.setUnit(Integer.parseInt(tv_sum_unit.getText().toString()));
                        newDetail.setImg(bean.getImg());
                        newDetail.setPname(bean.getPname());
                        newDetail.setPspec(bean.getPspec());
                        newDetail.setPnumber(bean.getPnumber());
                        newDetail.setPunit(bean.getPunit());
                        newDetail.setColor(bean.getColor());
                        newDetail.setSize(bean.getSize());
                        newDetail.setPrice(et_price.getText().toString());
                        newDetail.setUdate(DateUtils.getCurrentDateTime());
                        newDetail.setRemark(et_remark.getText().toString());
                        //现存数量 - 订货数量 - 已发货数量
                        newDetail.setStockUnit(bean.getStockUnit() - bean.getUnit() - bean.getSended());
                        newDetail.setNew(true);
                        //已发货数量为0
                        newDetail.setSended(0);
                        newDetail.setSendedAmount(0);
                        newDetail.setSendedParts(0);

                        // The new line is put at the front of newDetails while its JSON is
                        // appended at the end. This keeps the reverse index mapping that
                        // removeDetail and local edits rely on.
                        newDetails.add(0, newDetail);
                        List<DetailBean> allDetails = new ArrayList<>();
                        for (DetailBean item2 : newDetails) { //新添加的在前，原始的在后
                            allDetails.add(item2);
                        }
                        System.out.println(originalDetails.size() + "---2" + newDetails.size());
                        for (DetailBean item2 : originalDetails) {
                            allDetails.add(item2);
                        }
                        productAdapter.setItems(allDetails);
                        productAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        System.out.println(e.toString());
                    }
                } else {
                    //1、网络请求修改
                    if (!isNew) {
                        // A saved line is edited on the server with valid "1". editOrderDetail
                        // closes the dialog and reloads on success, so the shared dismiss below is
                        // skipped.
                        editOrderDetail(token, companyId, bean.getId(), bean.getPid(), bean.getSpid(), tv_sum_unit.getText().toString(), et_price.getText().toString(), "1", et_remark.getText().toString(), position);
                        return;
                    }
                    //本地修改
                    try {
                        //添加到detailsJson
                        JSONObject item = new JSONObject();
                        item.put("pid", bean.getPid());
                        item.put("spid", bean.getSpid());
                        item.put("unit", Integer.parseInt(tv_sum_unit.getText().toString()));
                        item.put("price", et_price.getText().toString());
                        item.put("remark", et_remark.getText().toString());
                        int amount = Integer.parseInt(et_unit.getText().toString());
                        int parts = Integer.parseInt(et_parts.getText().toString());
                        //取代之
                        detailsJsonArray.put(detailsJsonArray.length() - position - 1, item);
                        detailsJson = detailsJsonArray.toString();
                        //添加到订单详情
                        bean.setPrice(et_price.getText().toString());
                        bean.setAmount(amount);
                        bean.setParts(parts);
                        bean.setUnit(Integer.parseInt(tv_sum_unit.getText().toString()));
                        bean.setRemark(et_remark.getText().toString());
                        // The bean is edited in place and set back at the same position. The
                        // adapter row at that position shows it, because pending lines come first.
                        newDetails.set(position, bean);
                        productAdapter.notifyItemChanged(position, bean);
                    } catch (Exception e) {
                        System.out.println(e.toString());
                    }

                }
                // Closes the sheet after an add or a local edit, including when parsing failed.
                productDialog.dismiss();
            }
        });
        // 取消
        final TextView mDialogConfirm = productDialogView.findViewById(R.id.id_7f0900a1);
        mDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDialog.dismiss();
            }
        });
        ImageView iv_close = productDialogView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDialog.dismiss();
            }
        });

        productDialog.show();
    }

    /**
     * Drops a pending line at a list index. It uses the reverse mapping for the JSON, for example
     * index 0 of three removes JSON index 2. JSONArray.remove needs API 19 or later.
     */
    public void removeDetail(int index) {
        try {
            newDetails.remove(index);
            detailsJsonArray.remove(detailsJsonArray.length() - index - 1);
            detailsJson = detailsJsonArray.toString();
            productAdapter.dismissDialog();
            productAdapter.getItems().remove(index);
            productAdapter.notifyItemRemoved(index);
            // The range refresh renumbers the rows after the removed one and is skipped when the
            // last row went.
            if (index != productAdapter.getItems().size()) {
                productAdapter.notifyItemRangeChanged(index, productAdapter.getItems().size() - index);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    /**
     * Sends the whole order header plus detailstr. On success it leaves edit mode, clears every
     * pending line and reloads.
     */
    private void editOrder(String token, String companyId, String orderId, String empId, String customerId, String contactId, String payedFlag, String state, String date, String accountId, String invoicetype, String remark, String detailstr, String paySum, String freeSum) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String status, int listSize) {
                ToastUtils.showText("修改成功！");
                lv_bottom.setVisibility(View.VISIBLE);
                lv_bottom2.setVisibility(View.GONE);
                // remark here is the parameter, the submitted text, which shadows the field. The
                // read-only row shows what was just saved.
                if (CommonUtils.isEmpty(remark)) {
                    lv_remark.setVisibility(View.GONE);
                } else {
                    lv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(remark);
                }
                et_freeSum.setVisibility(View.GONE);
                et_paySum.setVisibility(View.GONE);
                et_remark.setVisibility(View.GONE);
                tv_addProduct.setVisibility(View.GONE);
                tv_freeSum.setVisibility(View.VISIBLE);
                tv_paySum.setVisibility(View.VISIBLE);
                tv_remark.setVisibility(View.VISIBLE);
                tv_payed.setVisibility(View.VISIBLE);
                sw_payed.setVisibility(View.GONE);
                rv_sum.setVisibility(View.VISIBLE);
                // Pending lines are cleared before the reload, so the rebuilt list holds only
                // server lines.
                newDetails = new ArrayList<>();
                detailsJsonArray = new JSONArray();
                detailsJson = "[]";
                productAdapter.setEditable(false);
                loadOrderDetail(token, OrderDetailActivity.this.orderId);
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
        OrderManagerModel.getInstance().editOrder(token, companyId, orderId, empId, customerId, contactId, payedFlag,
                state, date, accountId, invoicetype, remark, detailstr, paySum, freeSum, operationObserver);
    }

    /**
     * Updates one saved line on the server. On success it closes the sheet and reloads, which
     * discards any local view of that line.
     */
    private void editOrderDetail(String token, String companyId, String id, String pid, String spid, String unit, String price, String valid, String remark, int position) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String status, int listSize) {
                ToastUtils.showText("修改成功！");
                productDialog.dismiss();
                loadOrderDetail(token, orderId);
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
        OrderManagerModel.getInstance().editOrderDetail(token, companyId, id, pid, spid, unit, price, valid, remark, operationObserver);
    }

    @OnClick(R.id.tv_print)
    public void print() {
        // WIFI opens the title and footer dialog. Bluetooth goes straight to PrintOrderActivity
        // with the current adapter rows, the loaded order and its id.
        if (printType == 0) {
            printDialog.show();
        } else {
            Intent intent = new Intent(OrderDetailActivity.this, PrintOrderActivity.class);
            intent.putExtra("list", (Serializable) productAdapter.getItems());
            intent.putExtra("bean", order);
            intent.putExtra("oid", orderId);
            startActivity(intent);
        }
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // Each state action first checks for a named permission entry in the local store and shows
        // a toast when it is missing. Confirm and reopen both send "6".
        if (LocalPermissionBeanStore.getInstance().findByName("orderOpen") != null) {
            updateOrderState(token, companyId, orderId, "6");
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    @OnClick(R.id.id_7f090130)
    public void edit() {
        // Needs order to be loaded, because it fills the edit fields from it. It also puts the
        // product adapter into edit mode and shows the add-product entry.
        if (LocalPermissionBeanStore.getInstance().findByName("orderEdit") != null) {
            et_freeSum.setVisibility(View.VISIBLE);
            et_paySum.setVisibility(View.VISIBLE);
            et_remark.setVisibility(View.VISIBLE);
            tv_freeSum.setVisibility(View.GONE);
            tv_paySum.setVisibility(View.GONE);
            tv_remark.setVisibility(View.GONE);
            lv_bottom2.setVisibility(View.VISIBLE);
            lv_remark.setVisibility(View.VISIBLE);
            tv_payed.setVisibility(View.GONE);
            sw_payed.setVisibility(View.VISIBLE);
            et_freeSum.setText(order.getFreeSum());
            et_paySum.setText(order.getPaySum());
            et_remark.setText(order.getRemark());
            if (order.getPayed().equals("0")) {
                sw_payed.setChecked(false);
            } else {
                sw_payed.setChecked(true);
            }
            rv_sum.setVisibility(View.GONE);
            productAdapter.setEditable(true);
            productAdapter.notifyDataSetChanged();
            tv_addProduct.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    @OnClick(R.id.id_7f09020e)
    public void lv_chongshen() {
        // Re-review sends state "0" under the same permission name as confirm and reopen.
        if (LocalPermissionBeanStore.getInstance().findByName("orderOpen") != null) {
            updateOrderState(token, companyId, orderId, "0");
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    @OnClick(R.id.id_7f0903f4)
    public void suoding() {
        if (LocalPermissionBeanStore.getInstance().findByName("orderLock") != null) {
            // Locking sends "5", which updateStateView shows as the locked badge with only reopen
            // available.
            updateOrderState(token, companyId, orderId, "5");
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    @OnClick(R.id.id_7f090192)
    public void guanbi() {
        if (LocalPermissionBeanStore.getInstance().findByName("orderClose") != null) {
            // Closing sends "-1", the closed state in updateStateView.
            updateOrderState(token, companyId, orderId, "-1");
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    @OnClick(R.id.id_7f0901da)
    public void kaiqi() {
        if (LocalPermissionBeanStore.getInstance().findByName("orderOpen") != null) {
            updateOrderState(token, companyId, orderId, "6");
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    @OnClick(R.id.id_7f090208)
    public void lv_again() {
        if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
            // Reordering hands the whole loaded order to the add-order screen.
            Intent addOrderActivityIntent = new Intent(OrderDetailActivity.this, AddOrderActivity3.class);
            addOrderActivityIntent.putExtra("order", order);
            startActivity(addOrderActivityIntent);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    @OnClick(R.id.id_7f09016c)
    public void fahuo() {
        if (LocalPermissionBeanStore.getInstance().findByName("orderSend") != null) {
            Intent addDeliverIntent = new Intent(OrderDetailActivity.this, AddDeliverOfOrderActivity.class);
            addDeliverIntent.putExtra("oid", orderId);
            addDeliverIntent.putExtra("cid", customerId + "");
            // Request code 1 makes onActivityResult reload the order when the delivery screen
            // returns any data.
            startActivityForResult(addDeliverIntent, 1);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    private void updateOrderState(String token, String cid, String oid, String state) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String status, int listSize) {
                // A draft that reaches state "6" leaves this screen for the order list with empty
                // start and end filters. Every other change reloads in place.
                if (isDraft && state.equals("6")) {
                    Intent intent = new Intent(OrderDetailActivity.this, EOrderActivity.class);
                    intent.putExtra("start", "");
                    intent.putExtra("end", "");
                    startActivity(intent);
                    finish();
                } else {
                    loadOrderDetail(token, orderId);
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
        OrderManagerModel.getInstance().setOrderState(token, cid, oid, state, operationObserver);
    }

    @OnClick(R.id.id_7f09034b)
    public void save() {
        // The switch becomes "1" or "0". Paid and free sums are sent as raw text, and detailsJson
        // holds only the pending lines.
        payedFlag = sw_payed.isChecked() ? "1" : "0";
        editOrder(token, companyId, orderId, empId, customerId, contactId, payedFlag,
                "" + orderState, orderDate, accountId, invoiceType, et_remark.getText().toString(), detailsJson, et_paySum.getText().toString(), et_freeSum.getText().toString());
    }

    @OnClick(R.id.id_7f0900a1)
    public void cancel() {
        lv_bottom.setVisibility(View.VISIBLE);
        lv_bottom2.setVisibility(View.GONE);
        et_freeSum.setVisibility(View.GONE);
        et_paySum.setVisibility(View.GONE);
        et_remark.setVisibility(View.GONE);
        tv_freeSum.setVisibility(View.VISIBLE);
        tv_paySum.setVisibility(View.VISIBLE);
        tv_remark.setVisibility(View.VISIBLE);
        if (CommonUtils.isEmpty(remark)) {
            lv_remark.setVisibility(View.GONE);
        } else {
            lv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(remark);
        }
        tv_payed.setVisibility(View.VISIBLE);
        sw_payed.setVisibility(View.GONE);
        rv_sum.setVisibility(View.VISIBLE);
        // Pending lines are dropped and the list goes back to the last server details, without a
        // new request.
        newDetails = new ArrayList<>();
        detailsJsonArray = new JSONArray();
        detailsJson = "[]";
        tv_addProduct.setVisibility(View.GONE);
        productAdapter.setItems(originalDetails);
        productAdapter.setEditable(false);
        productAdapter.notifyDataSetChanged();
    }


    //选择完商品的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data are handled. Product selection is matched by resultCode 2
        // whatever the request code, and delivery by requestCode 1.
        if (data != null) {
            if (resultCode == 2) {
                List<ELocalProductBean2> put = (List<ELocalProductBean2>) data.getSerializableExtra("bean");
                System.out.println(originalDetails.size() + "----");
                for (ELocalProductBean2 bean : put) {
                    //加入/更改商品详情
                    DetailBean soBean = new DetailBean();
                    soBean.setPid(bean.getPid());
                    soBean.setSpid(bean.getSpid());
                    soBean.setAmount(bean.getAmount());
                    soBean.setParts(bean.getPart());
                    soBean.setUnit(bean.getUnit());
                    List<String> img = new ArrayList<>();
                    img.add(bean.getImg());
                    soBean.setImg(img);
                    soBean.setPname(bean.getName());
                    soBean.setPspec(bean.getSpec());
                    soBean.setPnumber(bean.getNumber());
                    soBean.setPunit(bean.getPunit());
                    soBean.setSended(0);
                    soBean.setColor(bean.getColor());
                    soBean.setSize(bean.getSize());
                    soBean.setPrice(bean.getPrice());
                    soBean.setUdate(DateUtils.getCurrentDateTime());

                    // Available stock is stock minus the not-yet-sent quantity. For example 50 and
                    // 12 give 38.
                    soBean.setStockUnit(bean.getStock() - bean.getNotSendUnit());
                    soBean.setNew(true);

                    // Each picked product goes to the front, so the last product in the returned
                    // list ends up first. Its JSON is appended, which keeps the reverse order of
                    // the two lists.
                    newDetails.add(0, soBean);
                    try {
                        JSONObject item = new JSONObject();
                        item.put("pid", bean.getPid());
                        item.put("spid", bean.getSpid());
                        item.put("unit", bean.getUnit());
                        item.put("price", bean.getPrice());
                        item.put("remark", bean.getRemark());
                        // A JSON failure only prints. The DetailBean is already in newDetails, so
                        // the two lists would then differ in length.
                        detailsJsonArray.put(item);
                    } catch (Exception e) {
                        System.out.println(e.toString());
                    }
                }
                // Rebuilds the visible list, pending lines first, and refreshes the JSON string
                // once after the loop.
                List<DetailBean> allDetails = new ArrayList<>();
                for (DetailBean item2 : newDetails) { //新添加的在前，原始的在后
                    allDetails.add(item2);
                }
                System.out.println(originalDetails.size() + "---2" + newDetails.size());
                for (DetailBean item2 : originalDetails) {
                    allDetails.add(item2);
                }
                System.out.println(originalDetails.size() + "----3" + newDetails.size());
                productAdapter.setItems(allDetails);
                productAdapter.notifyDataSetChanged();
                detailsJson = detailsJsonArray.toString();
            } else if (requestCode == 1) {
                loadOrderDetail(token, orderId);
            }
        }
    }
}
