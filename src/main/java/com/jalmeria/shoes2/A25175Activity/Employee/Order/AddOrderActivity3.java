/*
 * Builds an employee screen for entering one order, backed by a cart kept in EOrderProductStore
 * and mirrored into a swipeable list whose checked lines drive the running total. Products reach
 * the cart through et_code (an "id-" prefix or a code), through the search dialog, or through the
 * product, scan and cart screens, whose result codes 2 and 3 reload the list from the store; specs
 * chosen in the detail dialog are merged in by addSpecsToCart. The customer comes from the
 * drop-down popup, from the customer screens (result code 10) or from free text, while a bottom
 * sheet built on the first resume holds the delivery date, settlement account and cash and credit
 * flags. Submitting turns checked lines into a JSON details array and posts it, first fetching a
 * customer number and creating the customer when customerId is empty. After a successful post the
 * customer is saved to SpUtils, and onCreate reads it back to prefill the next order.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.jalmeria.shoes2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.DateTimePicker;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.OvalImageView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.AddCustomerActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.ECartActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity3;
import com.jalmeria.shoes2.A25175Adapter.CustomerOfOrderListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductMallListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SpListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.AddCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.CustomerManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.EOrderProductStore;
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

/**
 * Holds every dialog, observer and form value as instance state. Each network method disposes the
 * previous observer held in its field before creating a new one, so a new request of one kind
 * replaces the pending one of that kind.
 */
public class AddOrderActivity3 extends BaseActivity {
    private Dialog searchDialog, productPickDialog;
    private TextView successText;
    private PopupWindow customerPopup;
    private CustomerOfOrderListAdapter customerAdapter;
    private EditText customerSearchInput;
    private TextView addCustomerButton;
    private InputMethodManager inputManager;
    private ProductDescListAdapter specAdapter;
    private RecyclerView searchList, pickList;
    private SpListAdapter searchAdapter, pickAdapter;
    /**
     * Set by a direct id lookup and by taps in either pick list; showProductDetail works on the
     * product passed to it, not on this field.
     */
    private ProductBean selectedProduct;
    // 0=件仅显示件, 1=双仅显示双, 2=件双
    private int viewMode;
    // 搜索关键字
    private MyEditText searchEdit;
    /**
     * Shared by loadOrderNumber and fetchCNumberAndAddCustomer, so starting either one disposes a
     * pending request of the other.
     */
    private BaseHttpObserver<String> numberObserver;
    private BaseHttpObserver<List<CompanyAccountBean>> accountObserver;
    private BaseHttpObserver<List<CustomerBean2>> customerObserver;
    private BaseHttpObserver<String> addOrderObserver;
    private String employeeName;
    private BaseHttpObserver<List<ProductBean>> productListObserver;
    private String token;
    private BaseHttpObserver<ProductBean> productDetailObserver;
    private String companyId;
    private BaseHttpObserver<AddCustomerBean> addCustomerObserver;
    private String employeeId;
    /**
     * Unit labels read from the SpUtils keys "jian" and "shuang", falling back to 件 and 双; they
     * are appended to the stock and quantity texts.
     */
    private String pieceUnit, pairUnit;
    @BindView(R.id.ck_common)
    CheckBox ck_common;
    private ProductMallListAdapter cartAdapter;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.id_7f09014b)
    EditText et_free;
    @BindView(R.id.et_onumber)
    EditText et_onumber;
    @BindView(R.id.id_7f090159)
    EditText et_payed;
    @BindView(R.id.id_7f09030d)
    EditText et_remark;
    private View bottomView;
    private Dialog bottomDialog;
    private TextView dateText, accountText, selectedCountText, totalMoneyText;
    private CheckBox cashCheckBox, creditCheckBox;
    @BindView(R.id.lv_customer)
    LinearLayout lv_customer;
    private DateTimePicker datePicker;
    private String customerName;
    private AccountPickerDialog accountPicker;
    private CompanyAccountBean selectedAccount;
    /**
     * Order passed in the "order" intent extra; when present, its customer, contact and remark
     * override the saved customer in onCreate.
     */
    private OrderBean editOrder;
    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;
    /**
     * An empty value makes addDraft and confirm create a customer from customerName before posting
     * the order.
     */
    private String customerId;
    @BindView(R.id.id_7f090378)
    TextView set;
    @BindView(R.id.id_7f090451)
    TextView tv_cname;
    @BindView(R.id.id_7f090458)
    TextView tv_date;
    @BindView(R.id.tv_ename)
    TextView tv_ename;
    @BindView(R.id.id_7f09042f)
    TextView tv_total_num;
    @BindView(R.id.total_price)
    TextView tv_total_price;
    private String contactId;
    private View productDetailView;
    private View successView;
    private View pickView, searchView;
    private Dialog productDialog, successDialog;
    /**
     * Sent unchanged with the order; it stays empty until the account list loads and a default is
     * picked.
     */
    private String accountId = "";
    /**
     * 1 while the cash box in the bottom sheet is checked, else 0; sent as the cashPay string.
     */
    private int cashFlag = 0;
    /**
     * 1 while the credit box in the bottom sheet is checked, else 0; sent as the creditPay string.
     */
    private int creditFlag = 0;
    /**
     * Replaced as a whole by a non-empty server list and handed to the account picker.
     */
    private List<CompanyAccountBean> accountList = new ArrayList<>();

    private boolean pendingFlag = false;
    /**
     * Handed to the spec adapter and to updateSelectedSummary; true shows the amount and part
     * counts, false shows only the shuang total.
     */
    private boolean showSpecNum = true;
    /**
     * Set when a popup row is tapped and cleared each time the popup opens; the popup's dismiss
     * listener uses it to tell a list pick from free typing.
     */
    private boolean customerSelected = false;

    /**
     * Second step of the create-then-submit chain. It posts a customer with the fetched number and
     * the typed name, and on success stores the new id and submits the order with the same details
     * and flag. Only the token, company, number, name and employeeId come from state; every other
     * argument is a fixed value.
     */
    private void saveNewCustomer(String token, String companyId, String cNumber, String name, String details, String flag) {
        showLoading("");
        BaseHttpObserver.disposeObserver(addCustomerObserver);
        addCustomerObserver = new BaseHttpObserver<AddCustomerBean>() {
            @Override
            public void next(AddCustomerBean customer, int count) {
                // Kept in customerId, so if the order post then fails, the next submit goes
                // straight to submitOrder and reuses this customer instead of creating another.
                customerId = customer.getId() + "";
                // 提交订单
                submitOrder(token, companyId, employeeId, et_onumber.getText().toString(), customerId,
                        contactId, cashFlag + "",
                        creditFlag + "", accountId, DateUtils.getCurrentDateTime(),
                        dateText.getText().toString(), et_remark.getText().toString(),
                        details, et_payed.getText().toString(), et_free.getText().toString(), flag);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException error) {
                ToastUtils.showText(error.toString());
            }
        };
        // complete() dismisses the loading indicator that this step showed again after the number
        // request.
        CustomerManagerModel.getInstance().addCustomer(token, companyId, "", "", "", "", cNumber,
                name, "0.00", employeeId, "", "", "a25175", "", "", "", "", "", "",
                "", "0", "[]", addCustomerObserver);
    }

    /**
     * Posts the order. confirm passes flag "1" and addDraft passes "0", and the flag selects
     * between the success dialog and the draft toast. order_date is the moment of submitting,
     * while delivery_date is the bottom-sheet text, which stays empty if no date was picked.
     */
    private void submitOrder(String token, String companyId, String employeeId, String order_number,
                             String customerId, String contactId, String cashPay, String creditPay, String accountId,
                             String order_date, String delivery_date,
                             String remark, String details, String payed, String free, String flag) {
        showLoading("");
        BaseHttpObserver.disposeObserver(addOrderObserver);
        addOrderObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String orderId, int count) {
                if (flag.equals("1")) {
                    // The span from index 7 to 11 covers exactly the four characters appended
                    // after the seven-character success message, so only that tail is recoloured
                    // and shown without underline.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append("新增订单成功！")
                            .append("点击查看")
                            ;
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        // The span's own click is empty; navigation comes from the listener set on
                        // the whole TextView just below, so a tap anywhere in the text opens the
                        // order.
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.color_7f060035)); //设置文字颜色
                            ds.setUnderlineText(false);

                        }
                    }, 7, 11, 0);
                    successText.setText(spannableStringBuilder);
                    // Opens OrderDetailActivity with the returned id under "order_id"; the
                    // listener is replaced on each successful post, so it targets the newest
                    // order.
                    successText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AddOrderActivity3.this, OrderDetailActivity.class);
                            intent.putExtra("order_id", orderId);
                            startActivity(intent);
                        }
                    });
                    successDialog.show();
                    // Hides the dialog after 2000 ms whether or not the text was tapped.
                    new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            successDialog.dismiss();
                        }
                    }, 2000);
                } else {
                    ToastUtils.showText("新增草稿成功！");
                }

                // onCreate reads these three keys back, so the next visit to this screen starts
                // with the same customer.
                SpUtils.getInstance(AddOrderActivity3.this).putString("cname", customerName);
                SpUtils.getInstance(AddOrderActivity3.this).putString("cid", customerId);
                SpUtils.getInstance(AddOrderActivity3.this).putString("contact", contactId);

                // The store's deleteFlagged runs before the reload, and the adapter and totals are
                // then rebuilt from what the store still holds.
                EOrderProductStore.getInstance().deleteFlagged();
                updateTotals(EOrderProductStore.getInstance().loadAll());
                cartAdapter.setOrderProducts(EOrderProductStore.getInstance().loadAll());
                cartAdapter.notifyDataSetChanged();
                // Requests a new number into et_onumber for the next order; this also disposes any
                // number request still pending.
                loadOrderNumber(token, companyId);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException error) {
                ToastUtils.showText(error.toString());
            }
        };
        OrderManagerModel.getInstance().addOrder(token, companyId, employeeId, order_number,
                customerId, contactId, cashPay, creditPay, accountId, order_date,
                delivery_date, remark, details, payed, free, flag, addOrderObserver);
    }

    /**
     * 将选中的规格添加到购物车
     */
    private void addSpecsToCart(List<ProductBean.SpecsBean> specs, ProductBean product) {
        // Only specs with a positive amount or part become cart lines; specs left at zero are
        // skipped.
        for (ProductBean.SpecsBean sp : specs) {
            if (sp.getAmount() > 0 | sp.getPart() > 0) {
                // Quantity in the smallest unit: amount whole units of sp.getUnit() each, plus
                // part loose. Example: amount 2, unit 12, part 3 gives 2*12+3 = 27, the figure
                // that updateTotals multiplies by the price.
                int unit = sp.getAmount() * sp.getUnit() + sp.getPart();
                EOrderProductBean order_product = new EOrderProductBean();
                order_product.setPid(product.getId());
                order_product.setPrice(sp.getPrice());
                order_product.setSpid(sp.getId());
                order_product.setUnit(unit);
                order_product.setRemark("");
                // The image falls back from the spec's first image to the product's first image;
                // with neither, no image is set.
                if (sp.getImg().size() > 0)
                    order_product.setImg(sp.getImg().get(0));
                else if (product.getImg().size() > 0)
                    order_product.setImg(product.getImg().get(0));
                order_product.setName(product.getName());
                order_product.setSpec(product.getSpec());
                order_product.setNumber(product.getNumber());
                order_product.setPunit(sp.getUnit());
                order_product.setNormal(product.getNormal());
                order_product.setStock(sp.getStock());
                order_product.setStockAmount(sp.getStockAmount());
                order_product.setStockParts(sp.getStockParts());
                order_product.setNotSendAmount(sp.getNotSendAmount());
                order_product.setNotSendParts(sp.getNotSendParts());
                order_product.setNotSendUnit(sp.getNotSendUnit());
                order_product.setColor(sp.getColor());
                order_product.setSize(sp.getSize());
                order_product.setAmount(sp.getAmount());
                order_product.setPart(sp.getPart());
                order_product.setShuang(sp.getShuang());
                order_product.setIsCheck(true);
                // Lines merge only when product id, spec id and price all match, so the same spec
                // at another price becomes a separate line. On a merge, amount, part, shuang and
                // unit are added to the stored line, and the new bean's other fields, such as
                // stock and check state, are dropped.
                if (EOrderProductStore.getInstance().existsByKeys(product.getId(), sp.getId(), sp.getPrice())) {
                    EOrderProductBean existing = EOrderProductStore.getInstance().findByKeys(product.getId(), sp.getId(), sp.getPrice());
                    existing.setAmount(existing.getAmount() + sp.getAmount());
                    existing.setPart(existing.getPart() + sp.getPart());
                    existing.setShuang(existing.getShuang() + sp.getShuang());
                    existing.setUnit(existing.getUnit() + unit);
                    EOrderProductStore.getInstance().updateBean(existing);
                } else {
                    EOrderProductStore.getInstance().addBean(order_product);
                }
            }
        }
        // The detail dialog closes even when no spec had a quantity.
        productDialog.dismiss();

        // The list and totals are reloaded from the store, so merged quantities show at once.
        List<EOrderProductBean> orderProducts = EOrderProductStore.getInstance().loadAll();
        cartAdapter.setOrderProducts(orderProducts);
        cartAdapter.notifyDataSetChanged();
        updateTotals(orderProducts);
    }

    /**
     * First step when customerId is empty. It asks for a new customer number, and saveNewCustomer
     * then creates the customer from customerName and submits the order; details and flag pass
     * through unchanged.
     */
    private void fetchCNumberAndAddCustomer(String token, String companyId, String details, String flag) {
        showLoading("");
        BaseHttpObserver.disposeObserver(numberObserver);
        numberObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String customerNumber, int count) {
                saveNewCustomer(token, companyId, customerNumber, customerName, details, flag);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException error) {
                ToastUtils.showText(error.toString());
            }
        };
        CustomerManagerModel.getInstance().getCNumber(token, companyId, numberObserver);
    }

    /**
     * 加载公司付款账号列表
     */
    private void loadCompanyAccounts(String token, String companyId, String flag) {
        // Runs once, from initBottomDialog, after accountText exists, because the chosen default
        // name is written into it.
        showLoading("");
        BaseHttpObserver.disposeObserver(accountObserver);
        accountObserver = new BaseHttpObserver<List<CompanyAccountBean>>() {
            @Override
            public void next(List<CompanyAccountBean> accounts, int count) {
                // If several accounts have isdefault equal to 1, the last one in the list wins;
                // with none, the first account is used, since selectedAccount is still null on
                // this single call.
                if (accounts.size() > 0) {
                    accountList = accounts;
                    for (CompanyAccountBean ca : accounts) {
                        if (ca.getIsdefault() == 1) {
                            selectedAccount = ca;
                        }
                    }
                    if (selectedAccount == null) {
                        selectedAccount = accounts.get(0);
                    }
                    accountText.setText(selectedAccount.getName());
                    accountId = selectedAccount.getId();
                    // The picker is built only here, so with an empty list accountPicker stays
                    // null. The bottom sheet's account row then shows its toast, because
                    // selectedAccount is also null.
                    showAccountPicker();
                } else {
                    ToastUtils.showText("暂无结算账号！");
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException error) {
                ToastUtils.showText(error.toString());
            }
        };
        EmployeeManagerModel.getInstance().getCompanyAccount(token, companyId, flag, accountObserver);
    }

    /**
     * 加载客户列表(弹窗)
     */
    private void loadCustomers(String token, String companyId, String pageType,
                               String statusFlag, String keyword) {
        // Called from the popup's afterTextChanged, so each change of the search text disposes the
        // previous query and starts a new one. It shows no loading indicator, but complete still
        // calls dismissLoading.
        BaseHttpObserver.disposeObserver(customerObserver);

        customerObserver = new BaseHttpObserver<List<CustomerBean2>>() {
            @Override
            public void next(List<CustomerBean2> obj, int count) {
                customerAdapter.setCustomers(obj);
                customerAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException error) {
                ToastUtils.showText(error.toString());
            }
        };
        CustomerManagerModel.getInstance().getCustomerList2(token, companyId, pageType, statusFlag,
                "", "", keyword, "", customerObserver);
    }

    /**
     * Called on create and after each successful post; the returned number replaces whatever
     * et_onumber holds.
     */
    private void loadOrderNumber(String token, String companyId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(numberObserver);
        numberObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String orderNumber, int count) {
                et_onumber.setText(orderNumber);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException error) {
                ToastUtils.showText(error.toString());
            }
        };
        OrderManagerModel.getInstance().getOnumber(token, companyId, numberObserver);
    }

    // 产品详情
    private void loadProductByCode(String token, String productId) {
        // Loads one product by the id typed after "id-" in et_code and opens its detail dialog;
        // et_code is cleared on completion so the next scan or entry starts empty.
        showLoading("");
        BaseHttpObserver.disposeObserver(productDetailObserver);
        productDetailObserver = new BaseHttpObserver<ProductBean>() {
            @Override
            public void next(ProductBean product, int count) {
                selectedProduct = product;
                showProductDetail(selectedProduct);
            }

            @Override
            public void complete() {
                dismissLoading();
                et_code.setText("");
            }

            @Override
            public void error(ApiException error) {
                ToastUtils.showText(error.toString());
            }
        };
        ProductManagerModel.getInstance().getProductDetail(token, productId, productDetailObserver);
    }


    /*
        搜索产品
     */
    private void searchProducts(String token, String page, String pageSize,
                                String companyId, String brand, String category,
                                String color, String size, String orderBy,
                                String keyword, String beginDate, String endDate, String flag, String code) {
        // Serves both the search dialog (keyword set, code empty) and et_code (code set, keyword
        // empty). Several keyword hits fill the dialog's list, several code hits open the separate
        // pick dialog, and one hit of either kind opens the detail dialog directly. With a
        // positive count but both keyword and code empty, nothing is shown.
        showLoading("");
        BaseHttpObserver.disposeObserver(productListObserver);
        productListObserver = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> products, int count) {
                // count is the number of results. Above 1 shows a list, exactly 1 opens that
                // product directly, and 0 or less reports not found, so products.get(0) is only reached
                // when count is 1.
                if (count > 0) {
                    if (!CommonUtils.isEmpty(keyword)) {
                        if (count > 1) {
                            searchAdapter.setProducts(products);
                            searchAdapter.notifyDataSetChanged();
                            searchList.setVisibility(View.VISIBLE);
                        } else {
                            searchDialog.dismiss();
                            showProductDetail(products.get(0));
                        }
                    } else {
                        if (!CommonUtils.isEmpty(code)) {
                            if (count > 1) {
                                pickAdapter.setProducts(products);
                                pickAdapter.notifyDataSetChanged();
                                pickList.setVisibility(View.VISIBLE);
                                productPickDialog.show();
                            } else {
                                searchDialog.dismiss();
                                showProductDetail(products.get(0));
                            }
                        }
                    }
                } else {
                    // Only the search dialog's list is hidden on a miss; the pick list keeps its
                    // earlier contents.
                    searchList.setVisibility(View.GONE);
                    ToastUtils.showText("未找到商品！请确认输入的商品编号无误！");
                }
            }

            @Override
            public void complete() {
                dismissLoading();
                // Both inputs are cleared on completion whichever one started the search.
                searchEdit.setText("");
                et_code.setText("");
            }

            @Override
            public void error(ApiException error) {
                ToastUtils.showText(error.toString());
            }
        };
        ProductManagerModel.getInstance().getProductList(token, page, pageSize, companyId, brand,
                category, color, size, orderBy, keyword, beginDate, endDate, flag, code, productListObserver);
    }


    /**
     * Builds the picker over accountList. Choosing an account updates selectedAccount, the
     * bottom-sheet label and accountId together, so the three stay in step; the bottom sheet opens
     * it at the current selection.
     */
    private void showAccountPicker() {
        accountPicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                selectedAccount = account;
                accountText.setText(account.getName());
                accountId = account.getId();
            }
        }, accountList);

        accountPicker.setCancelable(true);
        accountPicker.setScrollLoopEnabled(false);
        accountPicker.setAnimationEnabled(true);
    }

    /**
     * Binds the list to the store's current contents and computes totals, then wires
     * swipe-to-delete and tap-to-check. The adapter also receives this activity.
     */
    private void initProductList() {
        cartAdapter = new ProductMallListAdapter(this);
        cartAdapter.setOrderProducts(EOrderProductStore.getInstance().loadAll());
        updateTotals(EOrderProductStore.getInstance().loadAll());
        cartAdapter.setAddOrderActivity3(this);

        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.color_7f06015f),
                -1, getResources().getDimensionPixelSize(R.dimen.dimen_7f070098));
        rv_product_list.addItemDecoration(decoration);

        // Each row gets one right-side item, so the menu click handler below treats any menu click
        // as a delete.
        rv_product_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem addItem = new SwipeMenuItem(AddOrderActivity3.this);
                addItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_7f07009b));
                addItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                addItem.setBackground(R.color.color_7f06012c);
                addItem.setText("删除");
                addItem.setTextColor(getResources().getColor(R.color.color_7f06015f));
                rightMenu.addMenuItem(addItem);
            }
        });
        rv_product_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // The store entry is deleted by the line's key first, then the same index is
                // removed from the adapter's list; the store is the source for every later reload,
                // so both must change.
                EOrderProductStore.getInstance().deleteById(cartAdapter.getOrderProductList().get(adapterPosition).getKey());
                cartAdapter.getOrderProductList().remove(adapterPosition);
                cartAdapter.notifyItemRemoved(adapterPosition);
                updateTotals(cartAdapter.getOrderProductList());
            }


        });

        rv_product_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // Tapping a row flips its isCheck; only checked lines count in updateTotals and go
                // into the order details.
                if (cartAdapter.getOrderProductList().get(adapterPosition).getIsCheck()) {
                    cartAdapter.getOrderProductList().get(adapterPosition).setIsCheck(false);
                } else {
                    cartAdapter.getOrderProductList().get(adapterPosition).setIsCheck(true);
                }
                cartAdapter.notifyItemChanged(adapterPosition);
                updateTotals(cartAdapter.getOrderProductList());
            }
        });

        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(cartAdapter);

    }

    /**
     * Builds the centred dialog listing several code hits. Its width is screen width minus 196
     * pixels, and its height is capped at a third of the screen height when the view's layout
     * height reaches that. Example: a 1080x2340 screen gives width 884 and a cap of 780.
     */
    private void initSpecDialog() {
        pickView = View.inflate(this, R.layout.layout_7f0c0182, null);
        productPickDialog = new Dialog(this, R.style.style_7f1200e6);
        productPickDialog.setContentView(pickView);
        ViewGroup.LayoutParams layoutParams = pickView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        if (layoutParams.height >= getResources().getDisplayMetrics().heightPixels / 3) {
            layoutParams.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        pickView.setLayoutParams(layoutParams);

        productPickDialog.getWindow().setGravity(Gravity.CENTER);
        productPickDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        productPickDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView cancle = pickView.findViewById(R.id.iv_close);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productPickDialog.dismiss();
            }
        });
        pickList = pickView.findViewById(R.id.rv_list);
        pickAdapter = new SpListAdapter(this);
        pickAdapter.setListener(new SpListAdapter.ProductClickListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns -1 for a view no longer bound, so such a click
                // is ignored instead of indexing the list with -1.
                int position = pickList.getChildAdapterPosition(v);
                if (position < 0) return;
                selectedProduct = pickAdapter.getProducts().get(position);
                showProductDetail(selectedProduct);
                productPickDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        pickList.setLayoutManager(new LinearLayoutManager(this));
        pickList.setAdapter(pickAdapter);
    }

    /**
     * Sized like the pick dialog. The Enter key and the confirm button run the same keyword search
     * with page "1" and page size "3".
     */
    private void initSearchDialog() {
        searchView = View.inflate(this, R.layout.layout_7f0c0185, null);
        searchDialog = new Dialog(this, R.style.style_7f1200e6);
        searchDialog.setContentView(searchView);
        ViewGroup.LayoutParams layoutParams = searchView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        if (layoutParams.height >= getResources().getDisplayMetrics().heightPixels / 3) {
            layoutParams.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        searchView.setLayoutParams(layoutParams);

        searchDialog.getWindow().setGravity(Gravity.CENTER);
        searchDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView cancle = searchView.findViewById(R.id.iv_close);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });
        searchEdit = searchView.findViewById(R.id.id_7f09015c);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up of Enter is handled, so one press starts one search; returning true
                // consumes the event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchProducts(token, "1", "3",
                            companyId, "", "", "", "", "", searchEdit.getText().toString(),
                            "", "", "", "");
                    return true;
                }
                return false;
            }
        });
        TextView search = searchView.findViewById(R.id.confirm);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchProducts(token, "1", "3",
                        companyId, "", "", "", "", "", searchEdit.getText().toString(),
                        "", "", "", "");
            }
        });
        searchList = searchView.findViewById(R.id.rv_list);
        searchAdapter = new SpListAdapter(this);
        searchAdapter.setListener(new SpListAdapter.ProductClickListener() {
            @Override
            public void onItemClick(View v) {
                // Same stale-position guard as the pick list; the chosen product opens in the
                // detail dialog before the search dialog closes.
                int position = searchList.getChildAdapterPosition(v);
                if (position < 0) return;
                selectedProduct = searchAdapter.getProducts().get(position);
                showProductDetail(selectedProduct);
                searchDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.setAdapter(searchAdapter);
    }

    /**
     * 下拉显示客户列表
     */
    private void initCustomerPopup() {
        // Full-width drop-down holding the customer list, a search box and two buttons; it is
        // focusable so the search box can receive typed input.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_7f0c0199, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        customerPopup = new PopupWindow(contentView);
        customerPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        customerPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        customerPopup.setFocusable(true);

        customerAdapter = new CustomerOfOrderListAdapter(this);
        RecyclerView rv_customer = contentView.findViewById(R.id.id_7f09039c);
        rv_customer.setLayoutManager(new LinearLayoutManager(this));
        rv_customer.setAdapter(customerAdapter);
        customerAdapter.setListener(new CustomerOfOrderListAdapter.OrderClickListener() {
            @Override
            public void onItemClick(View v) {
                int position = rv_customer.getChildAdapterPosition(v);
                if (position < 0) return;
                // A list pick sets name and id together and marks the pick, so the dismiss
                // listener keeps this customer.
                customerSelected = true;
                tv_cname.setText(customerAdapter.getCustomers()
                        .get(position).getCname());
                customerName = customerAdapter.getCustomers().get(position).getCname();
                customerId = customerAdapter.getCustomers().get(position).getId();
                // A list row carries no contact, so the contact is left empty.
                contactId = "";
                customerPopup.dismiss();

            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        customerSearchInput = contentView.findViewById(R.id.id_7f090451);
        customerSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query runs from afterTextChanged, so the setText calls in tv_cname's click
                // handler and in onActivityResult also start a customer query.
                loadCustomers(token, companyId, "1", "2", customerSearchInput.getText().toString());
            }
        });
        addCustomerButton = contentView.findViewById(R.id.id_7f0900ff);
        addCustomerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same target as the lv_customer click handler: CustomerListActivity with isSelect
                // 1 and request code 10, answered through result code 10 in onActivityResult.
                Intent intent = new Intent(AddOrderActivity3.this, CustomerListActivity.class);
                intent.putExtra("isSelect", 1);
                startActivityForResult(intent, 10);
            }
        });

        TextView back = contentView.findViewById(R.id.id_7f090062);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerPopup.dismiss();
                // Closes the popup and opens AddCustomerActivity with type 2 under the same
                // request code 10.
                Intent intent = new Intent(AddOrderActivity3.this, AddCustomerActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 10);
            }
        });
        customerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Free text becomes the customer only when nothing was picked, the text is
                // non-empty and it differs from the shown name. customerId and contactId are
                // cleared, so the next submit creates a customer. Example: typing a new name and
                // closing the popup shows that name with customerId "".
                if (!customerSelected && !CommonUtils.isEmpty(customerSearchInput.getText().toString()) &&
                        !tv_cname.getText().toString().equals(customerSearchInput.getText().toString())) {
                    customerName = customerSearchInput.getText().toString();
                    customerId = "";
                    contactId = "";
                    tv_cname.setText(customerSearchInput.getText().toString());
                }
                // inputManager is assigned in tv_cname's click handler, the only place that shows
                // this popup, so it is set by the time this runs; alpha 1.0 undoes the 0.5 dimming
                // applied on open.
                inputManager.hideSoftInputFromWindow(customerSearchInput.getWindowToken(), 0);
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Full-width sheet at the bottom of the screen. Close and confirm both only dismiss it,
     * because date, account and flags are written to fields as they change. It must exist before
     * submitOrder reads dateText, and it ends by loading accounts.
     */
    private void initBottomDialog() {
        bottomView = View.inflate(this, R.layout.layout_7f0c0195, null);
        bottomDialog = new Dialog(this, R.style.style_7f1200e6);
        bottomDialog.setContentView(bottomView);
        ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        bottomView.setLayoutParams(layoutParams);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        bottomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView cancle = bottomView.findViewById(R.id.iv_close);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        TextView confirm = bottomView.findViewById(R.id.id_7f0900d5);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        LinearLayout ll_date_click = bottomView.findViewById(R.id.id_7f090220);
        ll_date_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker at the current date text, or at the current time when the text
                // is empty.
                datePicker.show(CommonUtils.isEmpty(dateText.getText().toString()) ?
                        DateUtils.getCurrentDateTime() : dateText.getText().toString());
            }
        });
        LinearLayout ll_jiezhang_click = bottomView.findViewById(R.id.id_7f090206);
        ll_jiezhang_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedAccount is non-null only after a non-empty account list built the
                // picker, so this check also keeps accountPicker from being used while null.
                if (selectedAccount != null) {
                    accountPicker.show(selectedAccount);
                } else {
                    ToastUtils.showText("暂无结算账号！");
                }

            }
        });

        dateText = bottomView.findViewById(R.id.id_7f09013c);
        accountText = bottomView.findViewById(R.id.id_7f090046);
        cashCheckBox = bottomView.findViewById(R.id.tv_check);
        cashCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updated on every toggle, so the flag sent with the order matches the box state
                // at submit time.
                cashFlag = isChecked ? 1 : 0;
            }
        });
        creditCheckBox = bottomView.findViewById(R.id.ck_confirm);
        creditCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                creditFlag = isChecked ? 1 : 0;
            }
        });
        // Must follow the findViewById calls above, because the account response writes into
        // accountText.
        loadCompanyAccounts(token, companyId, "");

    }

    /**
     * Centred dialog with no dim behind it and its image hidden; submitOrder fills successText and
     * shows it.
     */
    private void initSuccessDialog() {
        successView = View.inflate(this, R.layout.layout_7f0c00b7, null);
        successDialog = new Dialog(this, R.style.style_7f1200e6);
        successDialog.setContentView(successView);
        ViewGroup.LayoutParams layoutParams = successView.getLayoutParams();
        successView.setLayoutParams(layoutParams);

        successDialog.getWindow().setGravity(Gravity.CENTER);
        successDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        successDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView imageView = successView.findViewById(R.id.iv_img);
        imageView.setVisibility(View.GONE);

        successText = successView.findViewById(R.id.id_7f090461);

    }

    /**
     * The selectable range runs from now to 23:59 on 31 December two years past the current year.
     * Example: current year Y gives (Y+2)-12-31 23:59. A selection is formatted into dateText,
     * which is sent as delivery_date.
     */
    private void initDatePicker() {
        String today = DateUtils.getCurrentDateTime();
        datePicker = new DateTimePicker(this, new DateTimePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(long timestamp) {
                dateText.setText(DateUtils.formatTimestamp(timestamp, true));
            }
        }, today, (DateUtils.getCurrentYear() + 2) + "-12-31 23:59", "时间");
        datePicker.setCancelable(true);
        datePicker.setShowTime(true);
        datePicker.setScrollLoop(false);
        datePicker.setShowAnimation(true);
    }

    /**
     * Bottom dialog for one product's specs, full width and three fifths of the screen high.
     * Example: 2340 - 2340*2/5 = 2340 - 936 = 1404 pixels. Touching outside does not close it, so
     * it closes through its close icon or the add button.
     */
    private void initTipDialog() {
        productDetailView = View.inflate(this, R.layout.layout_7f0c018f, null);
        productDialog = new Dialog(this, R.style.style_7f1200e6);
        productDialog.setContentView(productDetailView);
        ViewGroup.LayoutParams layoutParams = productDetailView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels
                - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        productDetailView.setLayoutParams(layoutParams);

        productDialog.getWindow().setGravity(Gravity.BOTTOM);
        productDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        productDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        productDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * 透明度
     */
    public void setWindowAlpha(float alpha) {
        // Changes the whole activity window's alpha; the customer popup dims it to 0.5 on open and
        // its dismiss listener restores 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Sums amount, part and shuang over all specs, and money as price times (amount*unit+part) per
     * spec. Example: price "10", amount 1, unit 6, part 2 gives 8 * 10 = 80. Prices must parse as
     * floats. showNum chooses between the amount-and-part text and the shuang-only text.
     */
    public void updateSelectedSummary(List<ProductBean.SpecsBean> specs, boolean showNum) {
        int amountCount = 0, partCount = 0, shuangCount = 0;
        float totalMoney = 0.0f;
        for (int i = 0; i < specs.size(); i++) {
            amountCount += specs.get(i).getAmount();
            partCount += specs.get(i).getPart();
            shuangCount += specs.get(i).getShuang();
            int unit = specs.get(i).getAmount() * specs.get(i).getUnit() + specs.get(i).getPart();
            totalMoney += Float.parseFloat(specs.get(i).getPrice()) * unit;
        }
        if (showNum) {
            selectedCountText.setText("已选数量" + amountCount + pieceUnit + partCount + pairUnit);
        } else {
            selectedCountText.setText("已选数量" + shuangCount + pairUnit);
        }
        // Uses the same formatting chain as updateTotals before prefixing the currency sign.
        String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(totalMoney));
        totalMoneyText.setText("￥" + CommonUtils.formatSignedAmount(price));
    }

    /**
     * 显示商品详情弹窗
     */
    public void showProductDetail(ProductBean product) {
        // Refills the one shared detail view for the given product and shows it. Listeners, the
        // spec adapter and the summary views are rebound on each call, so only the latest product
        // is live. The image loads through Glide from a fixed base address plus the first image
        // name, or shows the placeholder drawable.
        OvalImageView thumb = productDetailView.findViewById(R.id.iv_img);
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request;
        if (product.getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(getResources().
                    getDrawable(R.drawable.drawable_7f0800d2));
            request = Glide.with(this).load("http://app.example/shoes/"
                    + product.getImg().get(0)).apply(options);
        } else {
            request = Glide.with(this)
                    .load(getResources().getDrawable(R.drawable.drawable_7f0800d2));
        }
        request.into(thumb);
        ((TextView) productDetailView.findViewById(R.id.id_7f0902be)).setText(product.getName());
        ((TextView) productDetailView.findViewById(R.id.tv_spec)).setText(CommonUtils.isEmpty(product.getSpec()) ?
                "规格：无" : "规格：" + product.getSpec());
        ((TextView) productDetailView.findViewById(R.id.tv_number)).setText(product.getNumber());
        ((TextView) productDetailView.findViewById(R.id.tv_unit)).setText(CommonUtils.isEmpty(product.getSpec()) ?
                "无" : product.getSpec());
        TextView normal = productDetailView.findViewById(R.id.normal);
        // Available stock is stock minus not-yet-sent units, split by the product unit into whole
        // pieces and a remainder. Example: stock 50, notSendUnit 5, unit 12 gives 45, that is 3
        // and 9. viewMode 0 shows only pieces, 1 shows the raw available count, and 2 shows both.
        int available = product.getStock() - product.getNotSendUnit();
        int pieces = available / product.getUnit();
        int pairs = available % product.getUnit();
        if (viewMode == 0) {
            normal.setText("可用库存" + pieces + pieceUnit);
        } else if (viewMode == 1) {
            normal.setText("可用库存" + available + pairUnit);
        } else if (viewMode == 2) {
            normal.setText("可用库存" + pieces + pieceUnit + pairs + pairUnit);
        }

        ((TextView) productDetailView.findViewById(R.id.tv_price)).setText("￥" +
                CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(product.getPrice())))
        );

        /**
         * 返回
         */
        ImageView back = productDetailView.findViewById(R.id.iv_close);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDialog.dismiss();
            }
        });
        TextView add = productDetailView.findViewById(R.id.id_7f090465);
        // Each spec's amount and part are zeroed before binding, so the dialog starts empty even
        // for a product object opened before; shuang is not reset here.
        for (ProductBean.SpecsBean sp : product.getSpecs()) {
            sp.setAmount(0);
            sp.setPart(0);
        }

        RecyclerView specList = productDetailView.findViewById(R.id.rv_list);
        specAdapter = new ProductDescListAdapter(this);
        specAdapter.setSpecs(product.getSpecs());
        specAdapter.setRefreshFlag(showSpecNum);
        specAdapter.setAddOrderActivity3(this);
        specList.setLayoutManager(new LinearLayoutManager(this));
        specList.setAdapter(specAdapter);

        selectedCountText = productDetailView.findViewById(R.id.tv_num);
        totalMoneyText = productDetailView.findViewById(R.id.tv_total_p_price);
        // Computed once on opening, after the reset, so the amount and part counts start at zero.
        updateSelectedSummary(product.getSpecs(), showSpecNum);

        ((TextView) productDetailView.findViewById(R.id.add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds using the adapter's spec list and the product captured by this call.
                addSpecsToCart(specAdapter.getSpecs(), product);
            }
        });

        productDialog.show();
    }

    /**
     * Counts checked lines (kinds of item, not quantity) and sums price times unit over them.
     * Example: a checked line with price "5" and unit 27 plus an unchecked line with price "8" and
     * unit 10 gives ￥135 and 1 kind.
     */
    public void updateTotals(List<EOrderProductBean> orderProducts) {
        float totalMoney = 0.0f;
        int num = 0;
        for (EOrderProductBean bean : orderProducts) {
            if (bean.getIsCheck()) {
                totalMoney += Float.parseFloat(bean.getPrice()) * bean.getUnit();
                num++;
            }
        }
        String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(totalMoney));
        tv_total_price.setText("￥" + CommonUtils.formatSignedAmount(price));
        tv_total_num.setText("已选" + num + "种商品");
    }

    /**
     * Needs an "orderDraft" entry in the local permission store. It builds details from checked
     * lines with a unit above 0 and posts them with flag "0", creating the customer first when
     * customerId is empty. Unlike confirm, it goes on when no line qualifies, so the details can
     * be "[]".
     */
    @OnClick(R.id.id_7f090063)
    public void addDraft() {
        if (LocalPermissionBeanStore.getInstance().findByName("orderDraft") != null) {
            if (cartAdapter.getOrderProductList().size() > 0) {
                String details = "";
                JSONArray detail_array = new JSONArray();
                try {
                    for (EOrderProductBean bean : cartAdapter.getOrderProductList()) {
                        if (bean.getIsCheck()) {
                            JSONObject obj = new JSONObject();
                            obj.put("pid", bean.getPid());
                            obj.put("spid", bean.getSpid());
                            obj.put("unit", bean.getUnit());
                            obj.put("price", bean.getPrice());
                            obj.put("remark", bean.getRemark());
                            // A checked line whose unit is 0 is left out of the details.
                            if (bean.getUnit() > 0)
                                detail_array.put(obj);
                        }

                    }
                    // If building the JSON throws, the exception is only printed and details stays
                    // "".
                    details = detail_array.toString();
                } catch (JSONException e) {
                    System.out.println(e.toString());
                }
                if (CommonUtils.isEmpty(customerId)) {
                    fetchCNumberAndAddCustomer(token, companyId, details, "0");
                } else {
                    submitOrder(token, companyId, employeeId, et_onumber.getText().toString(), customerId,
                            contactId, cashFlag + "", creditFlag + "",
                            accountId, DateUtils.getCurrentDateTime(),
                            dateText.getText().toString(), et_remark.getText().toString(),
                            details, et_payed.getText().toString(), et_free.getText().toString(), "0");
                }
            } else {
                ToastUtils.showText("请选择产品！");
            }
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    /**
     * Only finishes the screen; the cart stays in EOrderProductStore for the next visit.
     */
    public void back(View v) {
        finish();
    }

    /**
     * Has no permission check. It posts with flag "1" and stops with a toast when no checked line
     * has a unit above 0.
     */
    @OnClick(R.id.confirm)
    public void confirm() {
        if (cartAdapter.getOrderProductList().size() > 0) {
            String details = "";
            JSONArray detail_array = new JSONArray();
            try {
                for (EOrderProductBean bean : cartAdapter.getOrderProductList()) {
                    if (bean.getIsCheck()) {
                        JSONObject obj = new JSONObject();
                        obj.put("pid", bean.getPid());
                        obj.put("spid", bean.getSpid());
                        obj.put("unit", bean.getUnit());
                        obj.put("price", bean.getPrice());
                        obj.put("remark", bean.getRemark());
                        if (bean.getUnit() > 0)
                            detail_array.put(obj);
                    }

                }
                details = detail_array.toString();
                // Checked after serialising, so confirm never posts an empty array.
                if (detail_array.length() == 0) {
                    ToastUtils.showText("请选择产品！");
                    return;
                }
            } catch (JSONException e) {
                System.out.println(e.toString());
            }
            // An empty customerId, whether from free text or nothing saved, sends the order
            // through the customer-number and create-customer chain.
            if (CommonUtils.isEmpty(customerId)) {
                fetchCNumberAndAddCustomer(token, companyId, details, "1");
            } else {
                submitOrder(token, companyId, employeeId, et_onumber.getText().toString(), customerId,
                        contactId, cashFlag + "", creditFlag + "",
                        accountId, DateUtils.getCurrentDateTime(),
                        dateText.getText().toString(), et_remark.getText().toString(),
                        details, et_payed.getText().toString(), et_free.getText().toString(), "1");
            }
        } else {
            ToastUtils.showText("请选择产品！");
        }
    }

    @OnClick(R.id.id_7f090130)
    public void edit() {
        // Opens the keyword search dialog; results appear in its list or open the detail dialog.
        searchDialog.show();
    }

    @OnClick(R.id.id_7f0900ff)
    public void lv_customer() {
        // Same target and request code as the popup's add button; the chosen customer arrives
        // through result code 10.
        Intent intent = new Intent(this, CustomerListActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 10);
    }

    @OnClick(R.id.id_7f090256)
    public void manage() {
        // ECartActivity2 edits the same store; a returned result code of 2 or 3 makes
        // onActivityResult reload the list.
        Intent intent = new Intent(this, ECartActivity2.class);
        intent.putExtra("isOrder", true);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without a data intent is ignored, including a cart screen's result code, so
        // the list is then not reloaded.
        if (data == null) {
            return;
        }
        // Dispatches on resultCode, not requestCode: 10 carries the "cname", "cid" and "contact"
        // extras, while 2 and 3 reload the cart from the store.
        if (resultCode == 10) {
            customerName = data.getStringExtra("cname");
            customerId = data.getStringExtra("cid");
            contactId = data.getStringExtra("contact");
            tv_cname.setText(customerName);
            // Writing the name into the popup's search box fires its TextWatcher and so starts a
            // customer query.
            customerSearchInput.setText(customerName);
        } else if (resultCode == 2 || resultCode == 3) {
            List<EOrderProductBean> orderProducts = EOrderProductStore.getInstance().loadAll();
            cartAdapter.setOrderProducts(orderProducts);
            cartAdapter.notifyDataSetChanged();
            updateTotals(orderProducts);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Login values come from SpUtils with null fallbacks. The dialogs are built before the
        // saved customer is read, because tv_cname's handler writes into the popup's search box;
        // the bottom sheet is left to onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0038);
        ButterKnife.bind(this);

        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", null);
        employeeId = SpUtils.getInstance(this).getString("shoes_emp", null);
        employeeName = SpUtils.getInstance(this).getString("shoes_name", null);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");
        editOrder = (OrderBean) getIntent().getSerializableExtra("order");

        tv_ename.setText(employeeName);
        loadOrderNumber(token, companyId);
        initTipDialog();
        initCustomerPopup();
        initSearchDialog();
        initSuccessDialog();
        initSpecDialog();

        // The select-all box sets every line's check state and recomputes totals; cartAdapter is
        // created a few steps later in initProductList, and the listener only runs on user taps.
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (EOrderProductBean bean : cartAdapter.getOrderProductList()) {
                    bean.setIsCheck(isChecked);
                }
                cartAdapter.notifyDataSetChanged();
                updateTotals(cartAdapter.getOrderProductList());
            }
        });
        initProductList();

        customerName = SpUtils.getInstance(this).getString("cname", "");
        customerId = SpUtils.getInstance(this).getString("cid", "");
        contactId = SpUtils.getInstance(this).getString("contact", "");
        tv_cname.setText(customerName);
        // Opening the popup clears customerSelected, prefills the search box with the current name
        // (starting a query), puts the cursor at the end, focuses the box, toggles the keyboard
        // and drops the popup under set at offset (-135, 10) on API 19 and above; the window is
        // dimmed to 0.5 either way.
        tv_cname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerSelected = false;
                customerSearchInput.setText(customerName);
                customerSearchInput.setSelection(customerName.length());
                customerSearchInput.setFocusable(true);
                customerSearchInput.setFocusableInTouchMode(true);
                customerSearchInput.requestFocus();
                inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    customerPopup.showAsDropDown(set, -135, 10, Gravity.BOTTOM);
                }
                setWindowAlpha(0.5f);
                customerPopup.update();
            }
        });

        // An order passed in overrides the saved customer, including its contact id, and fills the
        // remark.
        if (editOrder != null) {
            customerName = editOrder.getCustomer().getName();
            customerId = editOrder.getCustomer().getId();
            contactId = editOrder.getContact().getId();
            tv_cname.setText(customerName);
            et_remark.setText(editOrder.getRemark());
        }

        // et_code takes focus at start, so typed or scanned input lands there first.
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up of Enter acts. Text containing "id-" is treated as a product id
                // after every "id-" is removed; anything else is a code search. Example: "id-123"
                // loads product 123, while "A01" searches code "A01".
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (et_code.getText().toString().contains("id-")) {
                        loadProductByCode(token, et_code.getText().toString().replace("id-", ""));
                    } else {
                        searchProducts(token, "1", "3", companyId, "", "", "",
                                "", "", "", "", "", "", et_code.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bottom sheet and picker are built on the first resume only, so the chosen date,
        // the payment boxes and the loaded accounts survive returns from other screens.
        if (bottomDialog == null) {
            initBottomDialog();
            initDatePicker();
        }
    }

    @OnClick(R.id.id_7f0902f5)
    public void product() {
        // ProductActivity3 opens in select mode under request code 2; its changes reach this
        // screen through the store and result codes 2 or 3.
        Intent intent = new Intent(this, ProductActivity3.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.id_7f090350)
    public void scan() {
        // Scanning adds to the same store; result code 2 or 3 with data triggers the reload.
        Intent intent = new Intent(this, ScanOrderActivity3.class);
        intent.putExtra("isOrder", true);
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.id_7f090378)
    public void set() {
        // Relies on onResume having built bottomDialog, which happens before the screen can
        // receive clicks.
        bottomDialog.show();
    }

    @Override
    protected void onDestroy() {
        // All seven request observers are disposed before super.onDestroy().
        BaseHttpObserver.disposeObserver(numberObserver);
        BaseHttpObserver.disposeObserver(accountObserver);
        BaseHttpObserver.disposeObserver(customerObserver);
        BaseHttpObserver.disposeObserver(addOrderObserver);
        BaseHttpObserver.disposeObserver(productListObserver);
        BaseHttpObserver.disposeObserver(productDetailObserver);
        BaseHttpObserver.disposeObserver(addCustomerObserver);
        super.onDestroy();
    }
}
