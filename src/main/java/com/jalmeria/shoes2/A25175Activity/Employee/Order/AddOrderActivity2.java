/*
 * Screen where an employee builds a sales order or a draft from a cart kept in ELocalProductStore
 * and sends it. Products reach the cart in several ways: a typed product number, a scanned code, a
 * search dialog, or other screens that refill the store. A product dialog lets the user set
 * quantities for each spec, and addSpecsToCart merges those into the store; the SwipeRecyclerView
 * then shows the rows with running totals. A customer is picked from a popup search or a customer
 * list screen, or simply typed in. A typed-only name makes submission fetch a customer number,
 * create the customer and then post the order. After a successful post the cart is cleared, the
 * customer is saved to SpUtils and a fresh order number is loaded.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.DateTimePicker;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.OvalImageView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.AddCustomerActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.ECartActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity2;
import com.jalmeria.shoes2.A25175Adapter.CustomerOfOrderListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductMallListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SpListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.AddCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.CustomerManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.cart.ELocalProductStore;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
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
 * Most network steps here follow one pattern. Each shows the loading indicator, disposes the
 * observer still held in its field, then starts a request whose observer updates views in next and
 * hides the loader in complete.
 */
public class AddOrderActivity2 extends BaseActivity {
    @BindView(R.id.tv_ename)
    TextView tv_ename;

    /**
     * Product number input. Pressing Enter searches by number through searchProducts; the field is
     * cleared when that search completes.
     */
    @BindView(R.id.id_7f09015b)
    EditText et_pid;
    /**
     * Scan/code input. Pressing Enter sends text containing "id-" to loadProductByCode and
     * anything else to searchProducts as the pid filter.
     */
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Holds the order number from loadOrderNumber. It is read back as the onumber argument on
     * every submit.
     */
    @BindView(R.id.et_onumber)
    EditText et_onumber;
    @BindView(R.id.id_7f090159)
    EditText et_payed;
    @BindView(R.id.id_7f09014b)
    EditText et_free;
    @BindView(R.id.id_7f09030d)
    EditText et_remark;
    @BindView(R.id.ck_common)
    CheckBox ck_common;

    @BindView(R.id.lv_customer)
    LinearLayout lv_customer;

    @BindView(R.id.id_7f090451)
    TextView tv_cname;
    @BindView(R.id.id_7f090378)
    TextView set;
    @BindView(R.id.id_7f090458)
    TextView tv_date;
    @BindView(R.id.rv_product_list)
    SwipeRecyclerView rv_product_list;

    @BindView(R.id.total_price)
    TextView tv_total_price;
    @BindView(R.id.id_7f09042f)
    TextView tv_total_num;

    /**
     * Empty until loadCompanyAccounts or the account picker sets it; an empty value is sent as is
     * by submitOrder.
     */
    private String accountId = "";
    private String token;
    private String companyId;
    private String customerId;
    private String contactId;
    /**
     * flagOne and flagTwo hold 0 or 1, mirrored from flagBox1 and flagBox2 in the options dialog.
     * They are sent as the strings "0"/"1" in the transportFeePayer and taxPayer positions of
     * submitOrder.
     */
    private int flagOne = 0;
    private int flagTwo = 0;
    private String customerName;
    /**
     * Replaced by each non-empty account response and handed to a newly built AccountPickerDialog.
     */
    private List<CompanyAccountBean> accounts = new ArrayList<>();
    private String employeeName;
    /**
     * Unit labels read in onCreate, falling back to 件 and 双. They are appended to quantities in
     * the summary, stock and totals texts.
     */
    private String pieceUnit;
    private String pairUnit;
    private BaseHttpObserver<List<CompanyAccountBean>> accountObserver;
    private ProductMallListAdapter productAdapter;

    /**
     * Survives account reloads. loadCompanyAccounts only falls back to the first account when this
     * is still null and no account is flagged default.
     */
    private CompanyAccountBean selectedAccount;
    private BaseHttpObserver<AddCustomerBean> contactObserver;
    private BaseHttpObserver<List<CustomerBean2>> customerObserver;
    /**
     * Assigned only in the tv_cname click handler. The popup dismiss listener can use it because
     * that handler is where the popup is shown.
     */
    private InputMethodManager inputMethodManager;
    private PopupWindow customerPopup;
    private TextView selectCustomerLink;
    private CustomerOfOrderListAdapter customerAdapter;
    /**
     * Shared by loadOrderNumber and fetchCNumberThenAddCustomer, so starting either one disposes a
     * pending call of the other.
     */
    private BaseHttpObserver<String> onumberObserver;
    private BaseHttpObserver<List<ProductBean>> productListObserver;
    // 0件，1双，2件双
    private int unitMode;
    private EditText customerSearchEdit;
    private Dialog optionsDialog;
    private View optionsView;
    private CheckBox flagBox1;
    private CheckBox flagBox2;
    private TextView dateText;
    private TextView accountText;
    private DateTimePicker datePicker;
    private AccountPickerDialog accountPicker;
    private ProductBean selectedProduct;
    private BaseHttpObserver<String> addOrderObserver;
    private View productView;
    private Dialog productDialog;
    private ProductDescListAdapter specAdapter;
    private TextView summaryText;
    private TextView priceText;
    private BaseHttpObserver<ProductBean> productDetailObserver;
    private boolean pendingFlag = false;
    private View successView;
    private TextView successText;
    private Dialog successDialog;
    private View sizeView;
    private Dialog sizePickerDialog;
    private BaseHttpObserver<AddCustomerBean> addCustomerObserver;
    private SpListAdapter sizeAdapter;
    private RecyclerView sizeList;
    private View searchView;
    private Dialog productSearchDialog;
    private MyEditText productSearchEdit;
    private RecyclerView searchResultList;
    private SpListAdapter searchAdapter;
    /**
     * Passed as the spec adapter's refresh flag and as amountFlag to updateSelectionSummary.
     * Nothing in this class changes it, so the summary shows pieces plus pairs.
     */
    private boolean checkedByDefault = true;
    /**
     * Reset to false when the customer popup opens and set to true when a list row is tapped. The
     * popup's dismiss listener reads it to decide whether typed text becomes the customer.
     */
    private boolean customerSelected = false;

    /**
     * Filled from the customer detail response; the first entry's id becomes contactId.
     */
    private List<AddCustomerBean.ContactBean> contacts = new ArrayList<>();
    private String employeeId;

    /**
     * Second step of the new-customer path: creates the customer named customerName using the
     * number fetched earlier, then posts the order under the new id. otag is passed through
     * unchanged, so a draft stays a draft.
     */
    private void addCustomerThenOrder(String token, String companyId, String cNumber, final String customerName, String productJson, final String otag) {
        showLoading("");
        BaseHttpObserver.disposeObserver(addCustomerObserver);
        addCustomerObserver = new BaseHttpObserver<AddCustomerBean>() {
            @Override
            public void next(AddCustomerBean response, int count) {
                // The numeric id is turned into a string and stored in the field, so that
                // submitOrder's success handler saves it to SpUtils as the last customer.
                customerId = response.getId() + "";
                // Order number, flags, account, delivery date, remark and amounts are read from
                // the views when the response arrives, not when the user pressed the button.
                submitOrder(token, companyId, employeeId, et_onumber.getText().toString(), customerId, contactId, flagOne + "", flagTwo + "", accountId, DateUtils.getCurrentDateTime(), dateText.getText().toString(),
                        et_remark.getText().toString(), productJson, et_payed.getText().toString(), et_free.getText().toString(), otag);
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
        // Only the fetched number, the name, the employee id and a few fixed values are filled;
        // every other customer field is sent empty.
        CustomerManagerModel.getInstance().addCustomer(token, companyId, "", "", "", "", cNumber, customerName, "0.00", employeeId, "", "", "a25175", "", "", "", "", "", "", "", "0", "[]", addCustomerObserver);
    }

    /**
     * Posts the order. otag "1" is used by confirm and "0" by addDraft, and it decides which
     * success feedback is shown. The order date is always the current time and the delivery date
     * comes from dateText.
     */
    private void submitOrder(String token, String companyId, String employeeId, String onumber, final String customerId, final String contactId, String transportFeePayer, String taxPayer, String accountId,
                             String order_date, String delivery_date, String remark, String detailsJson, String payed, String free, final String otag) {
        showLoading("");
        BaseHttpObserver.disposeObserver(addOrderObserver);
        addOrderObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(final String orderId, int count) {
                // A confirmed order gets the tappable success dialog; a draft only gets a toast.
                if (otag.equals("1")) {
                    String allString = "新增订单成功！点击查看";
                    final SpannableStringBuilder styleSpan = new SpannableStringBuilder();
                    styleSpan.append(allString);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.color_7f060035));
                            //去掉下划线
                            ds.setUnderlineText(false);
                        }
                    };

                    // The message has 11 characters, so the range 7 to 11 colours the last four,
                    // 点击查看. This span only restyles the text: its onClick is empty and the tap is
                    // handled by the listener on the whole TextView below.
                    styleSpan.setSpan(clickableSpan, 7, 11, 0);
                    successText.setText(styleSpan);

                    successText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the detail screen for the id returned by the add-order call.
                            Intent intent = new Intent(AddOrderActivity2.this, OrderDetailActivity.class);
                            intent.putExtra("order_id", orderId);
                            AddOrderActivity2.this.startActivity(intent);
                        }
                    });

                    successDialog.show();
                    // The dialog closes itself 2000 ms after showing. The Handler is created on
                    // the thread running next, whose looper runs the delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            successDialog.dismiss();
                        }
                    }, 2000);
                } else {
                    ToastUtils.showText("新增草稿成功！");
                }
                // The customer name, id and contact are written here so that onCreate restores
                // them as the default customer the next time this screen opens.
                SpUtils.getInstance(AddOrderActivity2.this).putString("cname", customerName);
                SpUtils.getInstance(AddOrderActivity2.this).putString("cid", customerId);
                SpUtils.getInstance(AddOrderActivity2.this).putString("contact", contactId);
                // The whole cart is cleared, including unchecked rows that were not sent. Totals
                // and the list are then rebuilt from the now empty store.
                ELocalProductStore.getInstance().clearAll();
                updateTotals(ELocalProductStore.getInstance().loadAll());
                productAdapter.setLocalProducts(ELocalProductStore.getInstance().loadAll());
                productAdapter.notifyDataSetChanged();
                // Fetches a new order number for the next order; the old one has been used.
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
        OrderManagerModel.getInstance().addOrder(token, companyId, employeeId, onumber, customerId, contactId, transportFeePayer, taxPayer, accountId, order_date, delivery_date, remark, detailsJson, payed, free, otag, addOrderObserver);
    }

    /**
     * Runs when the product dialog's add button is tapped. Each spec with a quantity becomes a
     * cart row, or is merged into an existing row, and the list and totals are then rebuilt from
     * the store.
     */
    private void addSpecsToCart(List<ProductBean.SpecsBean> specs, final ProductBean bean) {
        for (ProductBean.SpecsBean spec : specs) {
            // A spec with neither whole pieces nor loose parts is skipped; a shuang count alone
            // does not add it.
            if (spec.getAmount() > 0 | spec.getPart() > 0) {
                // Total pairs = pieces × pairs per piece + loose parts. For example, 2 pieces of 6
                // plus 3 loose gives 15.
                final int unit = spec.getAmount() * spec.getUnit() + spec.getPart();
                ELocalProductBean localEntity = new ELocalProductBean();
                localEntity.setPid(bean.getId());
                localEntity.setPrice(spec.getPrice());
                localEntity.setSpid(spec.getId());
                localEntity.setUnit(unit);
                localEntity.setRemark("");
                // Image priority: the spec's first image, then the product's first image,
                // otherwise none.
                if (spec.getImg().size() > 0) {
                    localEntity.setImg(spec.getImg().get(0));
                } else if (bean.getImg().size() > 0) {
                    localEntity.setImg(bean.getImg().get(0));
                }
                localEntity.setName(bean.getName());
                localEntity.setSpec(bean.getSpec());
                localEntity.setNumber(bean.getNumber());
                localEntity.setPunit(spec.getUnit());
                localEntity.setNormal(bean.getNormal());
                localEntity.setStock(spec.getStock());
                localEntity.setStockAmount(spec.getStockAmount());
                localEntity.setStockParts(spec.getStockParts());
                localEntity.setNotSendAmount(spec.getNotSendAmount());
                localEntity.setNotSendParts(spec.getNotSendParts());
                localEntity.setNotSendUnit(spec.getNotSendUnit());
                localEntity.setColor(spec.getColor());
                localEntity.setSize(spec.getSize());
                localEntity.setAmount(spec.getAmount());
                localEntity.setPart(spec.getPart());
                localEntity.setShuang(spec.getShuang());
                // New rows start checked, so they count in updateTotals and are sent on submit.
                localEntity.setIsCheck(true);
                // Cart rows are keyed by product id, spec id and price: the same spec at a
                // different price becomes its own row, and a matching row has amount, part,
                // shuang and pairs (unit) added onto it instead of getting a duplicate.
                if (ELocalProductStore.getInstance().existsByKeys(bean.getId(), spec.getId(), spec.getPrice())) {
                    // Quantities are added onto the stored row and saved back with updateBean.
                    // localEntity is then discarded.
                    ELocalProductBean product = ELocalProductStore.getInstance().findByKeys(bean.getId(), spec.getId(), spec.getPrice());
                    product.setAmount(product.getAmount() + spec.getAmount());
                    product.setPart(product.getPart() + spec.getPart());
                    product.setShuang(product.getShuang() + spec.getShuang());
                    product.setUnit(product.getUnit() + unit);
                    ELocalProductStore.getInstance().updateBean(product);
                } else {
                    ELocalProductStore.getInstance().addBean(localEntity);
                }
            }
        }
        // The dialog closes only after every spec is processed. The adapter gets a fresh list from
        // the store rather than patching its old one.
        productDialog.dismiss();
        List<ELocalProductBean> localProducts = ELocalProductStore.getInstance().loadAll();
        productAdapter.setLocalProducts(localProducts);
        productAdapter.notifyDataSetChanged();
        updateTotals(localProducts);
    }

    /**
     * First step for a customer with no id: gets a customer number from the server, then hands it
     * to addCustomerThenOrder along with the already built product JSON and otag.
     */
    private void fetchCNumberThenAddCustomer(final String token, final String companyId, final String productJson, final String otag) {
        showLoading("");
        BaseHttpObserver.disposeObserver(onumberObserver);
        onumberObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String response, int count) {
                // customerName is read from the field at response time; it is the name typed in
                // the popup.
                addCustomerThenOrder(token, companyId, response, customerName, productJson, otag);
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
        CustomerManagerModel.getInstance().getCNumber(token, companyId, onumberObserver);
    }

    /**
     * Loads the settlement accounts and picks one. It runs when the options dialog is built and
     * again on each later resume.
     */
    private void loadCompanyAccounts(String token, String companyId, String customerId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(accountObserver);
        accountObserver = new BaseHttpObserver<List<CompanyAccountBean>>() {
            @Override
            public void next(List<CompanyAccountBean> response, int count) {
                // An empty response keeps the previous accounts and selection and only shows a
                // toast.
                if (response.size() > 0) {
                    accounts = response;
                    // Every account is checked, so with several flagged default the last one wins.
                    // A default also replaces an account the user picked earlier.
                    for (CompanyAccountBean account : response) {
                        if (account.getIsdefault() == 1) {
                            selectedAccount = account;
                        }
                    }
                    // Without a default, a previous choice is kept; only when nothing was chosen
                    // does the first account get used.
                    if (selectedAccount == null) {
                        selectedAccount = response.get(0);
                    }
                    accountText.setText(selectedAccount.getName());
                    accountId = selectedAccount.getId();
                    // Rebuilds the picker so that it lists the newly loaded accounts.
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
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getCompanyAccount(token, companyId, customerId, accountObserver);
    }

    /**
     * Reads the customer's detail after a pick from the list screen. contactId becomes the first
     * contact's id, or "" when there is none, replacing the contact returned by that screen.
     */
    private void loadCustomerContact(String token, String companyId, String customerId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(contactObserver);
        contactObserver = new BaseHttpObserver<AddCustomerBean>() {
            @Override
            public void next(AddCustomerBean response, int count) {
                if (response.getContact() != null && response.getContact().size() > 0) {
                    contacts = response.getContact();
                    AddOrderActivity2.this.contactId = response.getContact().get(0).getId() + "";
                } else {
                    AddOrderActivity2.this.contactId = "";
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
        CustomerManagerModel.getInstance().customerDetail(token, companyId, customerId, contactObserver);
    }

    /**
     * Runs on every change to the popup's search text. No loader is shown first, although complete
     * still calls dismissLoading. Results replace the popup list.
     */
    private void searchCustomers(String token, String companyId, String pageNo, String pageSize, String name, String mobile) {
        BaseHttpObserver.disposeObserver(customerObserver);
        customerObserver = new BaseHttpObserver<List<CustomerBean2>>() {
            @Override
            public void next(List<CustomerBean2> response, int size) {
                customerAdapter.setCustomers(response);
                customerAdapter.notifyDataSetChanged();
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
        // Name and mobile are the filters, with page and page size passed through as strings.
        CustomerManagerModel.getInstance().getCustomerList2(token, companyId, pageNo, pageSize, "", "", name, mobile, customerObserver);
    }

    /**
     * Fills et_onumber with the next order number. It is called in onCreate and after each
     * successful submit.
     */
    private void loadOrderNumber(String token, String companyId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(onumberObserver);
        onumberObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String response, int count) {
                et_onumber.setText(response);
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
     * Loads one product by the code scanned into et_code, with "id-" removed, and opens its
     * quantity dialog.
     */
    private void loadProductByCode(String token, String code) {
        showLoading("");
        BaseHttpObserver.disposeObserver(productDetailObserver);
        productDetailObserver = new BaseHttpObserver<ProductBean>() {
            @Override
            public void next(ProductBean response, int size) {
                selectedProduct = response;
                showProductDialog(selectedProduct);
            }

            @Override
            public void complete() {
                dismissLoading();
                // Both inputs are cleared when the request completes, so the next scan starts from
                // an empty field.
                et_pid.setText("");
                et_code.setText("");
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        ProductManagerModel.getInstance().getProductDetail(token, code, productDetailObserver);
    }

    /**
     * Product list lookup with three callers. The product search dialog and et_pid send pnumber;
     * et_code sends pid. What the observer does depends on which filter was given.
     */
    private void searchProducts(String token, String pageno, String pagesize, String company, String category, String label, String brand, String ptype, String pattribute, String pnumber, String sort, String detail, String sale_series, String pid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(productListObserver);
        productListObserver = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> response, int size) {
                // Cases: with pnumber and several hits, the hits are listed inside the search
                // dialog. With pnumber and one hit, that product's dialog opens. With only pid and
                // several hits, the size picker opens. With only pid and one hit, the product
                // dialog opens. With neither, nothing happens.
                if (size > 0) {
                    if (CommonUtils.isEmpty(pnumber)) {
                        if (CommonUtils.isEmpty(pid)) {
                            // With neither filter set the response is ignored.
                            return;
                        } else {
                            // Several products share the scanned pid, so the user chooses one in
                            // the size picker dialog.
                            if (size > 1) {
                                sizeAdapter.setProducts(response);
                                sizeAdapter.notifyDataSetChanged();
                                sizeList.setVisibility(View.VISIBLE);
                                sizePickerDialog.show();
                                return;
                            } else {
                                // A single hit goes straight to the product dialog. The search
                                // dialog is closed first in case it was open.
                                productSearchDialog.dismiss();
                                showProductDialog(response.get(0));
                            }
                        }
                    } else {
                        // Several matches for a typed number are shown in the search dialog's
                        // list, and the dialog stays open.
                        if (size > 1) {
                            searchAdapter.setProducts(response);
                            searchAdapter.notifyDataSetChanged();
                            searchResultList.setVisibility(View.VISIBLE);
                        } else {
                            productSearchDialog.dismiss();
                            showProductDialog(response.get(0));
                        }
                    }
                } else {
                    // No match hides any earlier result list and tells the user to check the
                    // product number.
                    searchResultList.setVisibility(View.GONE);
                    ToastUtils.showText("未找到商品！请确认输入的商品编号无误！");
                }
            }

            @Override
            public void complete() {
                dismissLoading();
                // All three inputs are cleared on completion, whichever one started the search.
                productSearchEdit.setText("");
                et_pid.setText("");
                et_code.setText("");
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        // Callers pass page "1" and size "3", so at most three matches are listed.
        ProductManagerModel.getInstance().getProductList(token, pageno, pagesize, company, category, label, brand, ptype, pattribute, pnumber, sort, detail, sale_series, pid, productListObserver);
    }

    /**
     * Builds a new picker over the current accounts. Its callback updates selectedAccount,
     * accountText and accountId together, so all three stay consistent.
     */
    private void showAccountPicker() {
        accountPicker = new AccountPickerDialog(AddOrderActivity2.this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean account) {
                selectedAccount = account;
                accountText.setText(account.getName());
                accountId = selectedAccount.getId();
            }
        }, accounts);

        accountPicker.setCancelable(true);
        accountPicker.setScrollLoopEnabled(false);
        accountPicker.setAnimationEnabled(true);
    }

    /**
     * Sets up the cart list from the store: swipe-to-delete, tap to toggle the check, and totals
     * kept in step with each change.
     */
    private void initProductList() {
        productAdapter = new ProductMallListAdapter(this);
        productAdapter.setLocalProducts(ELocalProductStore.getInstance().loadAll());
        updateTotals(ELocalProductStore.getInstance().loadAll());
        productAdapter.setAddOrderActivity2(this);
        final DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_7f06015f), -1, getResources().getDimensionPixelSize(R.dimen.dimen_7f070098));
        rv_product_list.addItemDecoration(itemDecoration);

        // Each row gets a single right-side swipe item that deletes the row.
        rv_product_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) { // 创建菜单。
                SwipeMenuItem closeItem = new SwipeMenuItem(AddOrderActivity2.this);
                closeItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_7f07009b));
                closeItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                closeItem.setBackground(R.color.color_7f06012c);
                closeItem.setText("删除"); // 菜单文字。
                closeItem.setTextColor(getResources().getColor(R.color.color_7f06015f));
                rightMenu.addMenuItem(closeItem);
            }
        });

        rv_product_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();

                // The store row is deleted first, by the key read from the row while it is still
                // in the adapter list; only then is it removed from the list.
                ELocalProductStore.getInstance().deleteById(productAdapter.getLocalProducts().get(adapterPosition).getKey());
                productAdapter.getLocalProducts().remove(adapterPosition);
                productAdapter.notifyItemRemoved(adapterPosition);
                // Totals are recomputed from the adapter's list, which now lacks the deleted row.
                updateTotals(productAdapter.getLocalProducts());
            }
        });

        rv_product_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                boolean checked;
                final ELocalProductBean entity;
                // 选择、取消选择。
                if (productAdapter.getLocalProducts().get(position).getIsCheck()) {
                    checked = false;
                    entity = productAdapter.getLocalProducts().get(position);
                } else {
                    checked = true;
                    entity = productAdapter.getLocalProducts().get(position);
                }
                // Tapping a row flips its check state. Only checked rows are counted in totals and
                // sent on submit.
                entity.setIsCheck(checked);
                productAdapter.notifyItemChanged(position);
                updateTotals(productAdapter.getLocalProducts());
            }
        });
        rv_product_list.setLayoutManager(new LinearLayoutManager(this));
        rv_product_list.setAdapter(productAdapter);
    }

    /**
     * Builds the dialog used when a scanned pid matches several products; tapping one opens its
     * quantity dialog.
     */
    private void initSizePickerDialog() {
        sizeView = View.inflate(this, R.layout.layout_7f0c0182, null);
        // 设置style效果样式
        sizePickerDialog = new Dialog(this, R.style.style_7f1200e6);
        // 设置布局
        sizePickerDialog.setContentView(sizeView);
        // The view gets layout params only once setContentView has attached it, so they are read
        // after that call.
        ViewGroup.LayoutParams layoutParams = sizeView.getLayoutParams();
        // Width is the screen width minus 196 px, e.g. 1080 gives 884.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        // Height is capped at a third of the screen; on a 1920 px screen that is 640.
        if (layoutParams.height >= getResources().getDisplayMetrics().heightPixels / 3) {
            layoutParams.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        sizeView.setLayoutParams(layoutParams);
        // 设置弹出位置
        sizePickerDialog.getWindow().setGravity(Gravity.CENTER);
        // 设置弹出动画
        sizePickerDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        sizePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView sizeClose = sizeView.findViewById(R.id.iv_close);
        sizeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizePickerDialog.dismiss();
            }
        });

        sizeList = sizeView.findViewById(R.id.rv_list);
        sizeAdapter = new SpListAdapter(this);
        sizeAdapter.setListener(new SpListAdapter.ProductClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = sizeList.getChildAdapterPosition(view);
                // Guards against a view that no longer has an adapter position, which reports a
                // negative value.
                if (position < 0) {
                    return;
                }
                selectedProduct = sizeAdapter.getProducts().get(position);
                showProductDialog(selectedProduct);
                sizePickerDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        sizeList.setLayoutManager(new LinearLayoutManager(AddOrderActivity2.this));
        sizeList.setAdapter(sizeAdapter);
    }

    /**
     * Builds the dialog for typing a product number; Enter and the confirm button run the same
     * searchProducts call.
     */
    private void initProductSearchDialog() {
        searchView = View.inflate(this, R.layout.layout_7f0c0185, null);
        // 设置style效果样式
        productSearchDialog = new Dialog(this, R.style.style_7f1200e6);
        // 设置布局
        productSearchDialog.setContentView(searchView);
        ViewGroup.LayoutParams layoutParams = searchView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        if (layoutParams.height >= getResources().getDisplayMetrics().heightPixels / 3) {
            layoutParams.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        searchView.setLayoutParams(layoutParams);
        // 设置弹出位置
        productSearchDialog.getWindow().setGravity(Gravity.CENTER);
        // 设置弹出动画
        productSearchDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        productSearchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView sizeClose = searchView.findViewById(R.id.iv_close);
        sizeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productSearchDialog.dismiss();
            }
        });

        productSearchEdit = searchView.findViewById(R.id.id_7f09015c);
        productSearchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key-up only, so one Enter press searches once.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchProducts(token, "1", "3", companyId, "", "", "", "", "", productSearchEdit.getText().toString(), "", "", "","");
                    return true;
                }
                return false;
            }
        });
        TextView searchProducts = searchView.findViewById(R.id.confirm);
        searchProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchProducts(token, "1", "3", companyId, "", "", "", "", "", productSearchEdit.getText().toString(), "", "", "","");
            }
        });

        searchResultList = searchView.findViewById(R.id.rv_list);
        searchAdapter = new SpListAdapter(this);
        searchAdapter.setListener(new SpListAdapter.ProductClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = searchResultList.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                selectedProduct = searchAdapter.getProducts().get(position);
                showProductDialog(selectedProduct);
                productSearchDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        searchResultList.setLayoutManager(new LinearLayoutManager(AddOrderActivity2.this));
        searchResultList.setAdapter(searchAdapter);
    }

    /**
     * Builds the customer dropdown: a live search list plus links to the customer list screen and
     * to the add-customer screen.
     */
    private void initCustomerPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_7f0c0199, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.color_7f06015f));
        customerPopup = new PopupWindow(popupView);
        //设置宽高大小
        customerPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        customerPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the search field inside take keyboard input.
        customerPopup.setFocusable(true);
        customerAdapter = new CustomerOfOrderListAdapter(this);
        final RecyclerView cList = popupView.findViewById(R.id.id_7f09039c);
        cList.setLayoutManager(new LinearLayoutManager(this));
        cList.setAdapter(customerAdapter);
        customerAdapter.setListener(new CustomerOfOrderListAdapter.OrderClickListener() {
            @Override
            public void onItemClick(View v) {
                int position = cList.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                // Marks a list pick so the dismiss listener does not treat the typed text as a new
                // customer. contactId is left unchanged here.
                customerSelected = true;
                tv_cname.setText(customerAdapter.getCustomers().get(position).getCname());
                customerName = customerAdapter.getCustomers().get(position).getCname();
                customerId = customerAdapter.getCustomers().get(position).getId();
                customerPopup.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });

        customerSearchEdit = popupView.findViewById(R.id.id_7f090451);
        customerSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires on programmatic setText, as in the tv_cname click and
                // onActivityResult, each of which starts a search. Searches use page "1" and size
                // "2".
                searchCustomers(token, companyId, "1", "2", customerSearchEdit.getText().toString(), "");
            }
        });

        selectCustomerLink = popupView.findViewById(R.id.id_7f0900ff);
        selectCustomerLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddOrderActivity2.this, CustomerListActivity.class);
                intent.putExtra("isSelect", 1);
                // Request code 10 here, but onActivityResult dispatches on resultCode, so the
                // picked customer is applied when the list screen returns result 10.
                startActivityForResult(intent, 10);
            }
        });

        TextView add = popupView.findViewById(R.id.id_7f090062);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before leaving so that its dismiss handling runs now.
                customerPopup.dismiss();
                Intent intent = new Intent(AddOrderActivity2.this, AddCustomerActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 10);
            }
        });

        //设置popupWindow的消失监听，一般用在消失时重新设置alpha
        customerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // If the user typed a name without picking a row, and it differs from the shown
                // name, that text becomes the customer. Its id and contact are cleared, which
                // makes submit create the customer.
                if (!customerSelected) {
                    // 手动输入至文本框中，但未从列表中选择时，
                    if (!CommonUtils.isEmpty(customerSearchEdit.getText().toString())) {
                        if (!tv_cname.getText().toString().equals(customerSearchEdit.getText().toString())) {
                            customerName = customerSearchEdit.getText().toString();
                            customerId = "";
                            contactId = "";
                            tv_cname.setText(customerSearchEdit.getText().toString());
                        }
                    }
                }
                // Hides the keyboard opened by the tv_cname click and undoes the 0.5 dim set
                // there.
                inputMethodManager.hideSoftInputFromWindow(customerSearchEdit.getWindowToken(), 0);
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Builds the bottom sheet for delivery time, settlement account and the two flags. It is
     * called from the first onResume, after the views from onCreate exist.
     */
    private void initOrderOptionsDialog() {
        optionsView = View.inflate(this, R.layout.layout_7f0c0195, null);
        // 设置style效果样式
        optionsDialog = new Dialog(this, R.style.style_7f1200e6);
        // 设置布局
        optionsDialog.setContentView(optionsView);
        ViewGroup.LayoutParams layoutParams = optionsView.getLayoutParams();
        // Full screen width, docked at the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        optionsView.setLayoutParams(layoutParams);
        // 设置弹出位置
        optionsDialog.getWindow().setGravity(Gravity.BOTTOM);
        // 设置弹出动画
        optionsDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Close and save both only dismiss; the flags, date and account are already stored by
        // their own listeners.
        TextView resetOptions = optionsView.findViewById(R.id.iv_close);
        resetOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionsDialog.dismiss();
            }
        });
        TextView saveOptions = optionsView.findViewById(R.id.id_7f0900d5);
        saveOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionsDialog.dismiss();
            }
        });

        LinearLayout dateBox = optionsView.findViewById(R.id.id_7f090220);
        dateBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the date already shown, or on the current time when none is
                // set.
                datePicker.show(CommonUtils.isEmpty(dateText.getText().toString()) ? DateUtils.getCurrentDateTime() : dateText.getText().toString());
            }
        });

        LinearLayout accountBox = optionsView.findViewById(R.id.id_7f090206);
        accountBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account picker exists only after an account load found accounts, which is
                // also what sets selectedAccount.
                if (selectedAccount != null) {
                    accountPicker.show(selectedAccount);
                } else {
                    ToastUtils.showText("暂无结算账号！");
                }
            }
        });
        dateText = optionsView.findViewById(R.id.id_7f09013c);
        accountText = optionsView.findViewById(R.id.id_7f090046);
        flagBox1 = optionsView.findViewById(R.id.tv_check);
        flagBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox state is stored as 1 or 0 and sent as a string on submit.
                flagOne = isChecked ? 1 : 0;
            }
        });
        flagBox2 = optionsView.findViewById(R.id.ck_confirm);
        flagBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                flagTwo = isChecked ? 1 : 0;
            }
        });

        // Runs last because its response writes to accountText, which is only assigned above.
        loadCompanyAccounts(token, companyId, "");
    }

    /**
     * Builds the small dialog that submitOrder shows after a confirmed order. The image is hidden
     * and only successText is kept for later use.
     */
    private void initSuccessDialog() {
        successView = View.inflate(this, R.layout.layout_7f0c00b7, null);
        // 设置style效果样式
        successDialog = new Dialog(this, R.style.style_7f1200e6);
        // 设置布局
        successDialog.setContentView(successView);
        ViewGroup.LayoutParams layoutParams = successView.getLayoutParams();
        successView.setLayoutParams(layoutParams);
        // 设置弹出位置
        successDialog.getWindow().setGravity(Gravity.CENTER);
        // 设置弹出动画
        successDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The screen behind is not dimmed while the brief message shows.
        successDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView iv = successView.findViewById(R.id.iv_img);
        iv.setVisibility(View.GONE);
        successText = successView.findViewById(R.id.id_7f090461);
    }

    /**
     * Builds the delivery date/time picker, limited to the range from now to the last minute of
     * the year two years after the current one.
     */
    private void initDatePicker() {
        String mCurrentDate = DateUtils.getCurrentDateTime();
        datePicker = new DateTimePicker(this, new DateTimePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(long timestamp) {
                // The chosen time goes into dateText, which every submit sends as the delivery
                // date.
                dateText.setText(DateUtils.formatTimestamp(timestamp, true));
            }
        }, mCurrentDate, (DateUtils.getCurrentYear() + 2) + "-12-31 23:59", "时间");
        // 允许点击屏幕或物理返回键关闭
        datePicker.setCancelable(true);
        datePicker.setShowTime(true);
        datePicker.setScrollLoopEnabled(false);
        datePicker.setAnimationEnabled(true);
    }

    /**
     * Builds the bottom sheet that showProductDialog fills for each product. Tapping outside does
     * not close it, so a quantity entry is not lost by a stray tap.
     */
    private void initTipDialog() {
        productView = View.inflate(this, R.layout.layout_7f0c018f, null);
        // 设置style效果样式
        productDialog = new Dialog(this, R.style.style_7f1200e6);
        // 设置布局
        productDialog.setContentView(productView);
        ViewGroup.LayoutParams layoutParams = productView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Integer math gives three fifths of the screen: 1920 − 1920×2/5 = 1920 − 768 = 1152 px.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        productView.setLayoutParams(layoutParams);
        // 设置弹出位置
        productDialog.getWindow().setGravity(Gravity.BOTTOM);
        // 设置弹出动画
        productDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        productDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置弹窗外不可点
        productDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 while the customer popup is open and 1.0
     * again on dismiss.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Recomputes the product dialog's footer from the spec list. It is public, and the spec
     * adapter is given this activity through setAddOrderActivity2.
     */
    public void updateSelectionSummary(List<ProductBean.SpecsBean> specs, boolean amountFlag) {
        int jAll = 0;
        int aAll = 0;
        int sAll = 0;
        float costs = 0f;
        for (int i = 0; i < specs.size(); i++) {
            aAll += specs.get(i).getAmount();
            jAll += specs.get(i).getPart();
            sAll += specs.get(i).getShuang();

            // Cost uses total pairs times unit price. For example, 1 piece of 12 plus 4 loose at
            // 3.5 gives 16 × 3.5 = 56.
            int totalUnit = specs.get(i).getAmount() * specs.get(i).getUnit() + specs.get(i).getPart();
            costs += Float.parseFloat(specs.get(i).getPrice()) * totalUnit;
        }
        // With amountFlag the count reads as pieces plus loose pairs; otherwise only the summed
        // shuang values are shown.
        if (amountFlag) {
            summaryText.setText("已选数量" + aAll + pieceUnit + jAll+ pairUnit);
        } else {
            summaryText.setText("已选数量" + sAll + pairUnit);
        }
        // Each price string goes through Float.parseFloat, so a spec with a non-numeric price
        // throws here.
        String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(costs));
        priceText.setText("￥" + CommonUtils.formatSignedAmount(price));
    }

    /**
     * Fills the shared product sheet for one product: image, name, spec, number, available stock
     * and price. It then gives a new spec adapter the specs and wires the add button to
     * addSpecsToCart.
     */
    public void showProductDialog(final ProductBean bean) {
        // 商品信息
        final OvalImageView imageView = productView.findViewById(R.id.iv_img);
        if (bean.getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.drawable_7f0800d2));
            Glide.with(AddOrderActivity2.this).load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + bean.getImg().get(0)).apply(options).into(imageView);
        } else {
            Glide.with(AddOrderActivity2.this).load(getResources().getDrawable(R.drawable.drawable_7f0800d2)).into(imageView);
        }

        TextView name = productView.findViewById(R.id.id_7f0902be);
        name.setText(bean.getName());
        TextView spec = productView.findViewById(R.id.tv_spec);
        spec.setText(CommonUtils.isEmpty(bean.getSpec()) ? "规格：无" : "规格：" + bean.getSpec());
        TextView number = productView.findViewById(R.id.tv_number);
        number.setText(bean.getNumber());
        TextView barcode = productView.findViewById(R.id.tv_unit);
        barcode.setText(CommonUtils.isEmpty(bean.getSpec()) ? "无" : bean.getSpec());

        TextView normal = productView.findViewById(R.id.normal);
        // 可用库存
        int available = bean.getStock() - bean.getNotSendUnit();
        int amount = available / bean.getUnit();
        int parts = available % bean.getUnit();

        // 0件，1双，2件双
        if (unitMode == 0) {
            // unitMode chooses the format: 0 shows pieces only, 1 shows pairs only, 2 shows both.
            normal.setText("可用库存" + amount + pieceUnit);
        } else if (unitMode == 1) {
            normal.setText("可用库存" + available + pairUnit);
        } else if (unitMode == 2) {
            normal.setText("可用库存" + amount + pieceUnit + parts + pairUnit);
        }

        TextView price = productView.findViewById(R.id.tv_price);
        price.setText("￥" + CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(bean.getPrice()))));
        ImageView dismiss = productView.findViewById(R.id.iv_close);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDialog.dismiss();
            }
        });


        TextView unit = productView.findViewById(R.id.id_7f090465);

        // Amount and part are zeroed on the product object itself, so each opening starts with
        // nothing selected.
        for (ProductBean.SpecsBean locals : bean.getSpecs()) {
            locals.setAmount(0);
            locals.setPart(0);
        }
        RecyclerView list = productView.findViewById(R.id.rv_list);
        specAdapter = new ProductDescListAdapter(this);
        specAdapter.setSpecs(bean.getSpecs());
        specAdapter.setRefreshFlag(checkedByDefault);
        specAdapter.setAddOrderActivity2(this);
        list.setLayoutManager(new LinearLayoutManager(AddOrderActivity2.this));
        list.setAdapter(specAdapter);

        summaryText = productView.findViewById(R.id.tv_num);
        priceText = productView.findViewById(R.id.tv_total_p_price);
        // Shows the zero summary right away, before any quantity changes.
        updateSelectionSummary(bean.getSpecs(), checkedByDefault);

        TextView add = productView.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ProductBean.SpecsBean> specs = specAdapter.getSpecs();
                // Reads the specs back from the adapter that holds the user's entries, not from
                // the bean directly.
                addSpecsToCart(specs, bean);
            }
        });
        productDialog.show();
    }

    /**
     * Totals only the checked rows: cost = price × total pairs, and the count is the number of
     * rows, not of pairs. For example, checked rows of 15 at 12.5 and 6 at 10 give 247.5 and 2
     * kinds.
     */
    public void updateTotals(List<ELocalProductBean> localProducts) {
        float costs = 0f;
        int totalNum = 0;
        for (ELocalProductBean bean : localProducts) {
            int unit = bean.getUnit();
            if (bean.getIsCheck()) {
                costs += Float.parseFloat(bean.getPrice()) * unit;
                totalNum += 1;
            }
        }
        String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(costs));
        tv_total_price.setText("￥" + CommonUtils.formatSignedAmount(price));
        tv_total_num.setText("已选" + totalNum + "种商品");
    }

    @OnClick(R.id.id_7f090063)
    public void addDraft() {
        // Saving a draft requires an "orderDraft" entry in the local permission store.
        if (LocalPermissionBeanStore.getInstance().findByName("orderDraft") == null) {
            ToastUtils.showText("没有权限！");
            return;
        }

        // This check uses the number of cart rows, not checked rows. Unlike confirm, an empty
        // product array is not rejected here, so a draft can be sent as "[]".
        if (productAdapter.getLocalProducts().size() > 0) {
            String productJson = "";
            try {
                JSONArray kds = new JSONArray();
                // 复制产品，并检查数量，排除已选中但数量是0的。
                for (ELocalProductBean product : productAdapter.getLocalProducts()) {
                    if (product.getIsCheck()) {
                        JSONObject o = new JSONObject();
                        o.put("pid", product.getPid());
                        o.put("spid", product.getSpid());
                        o.put("unit", product.getUnit());
                        o.put("price", product.getPrice());
                        o.put("remark", product.getRemark());
                        // Only checked rows with a positive pair count are sent. Each entry
                        // carries product id, spec id, pairs, price and remark.
                        if (product.getUnit() > 0) {
                            kds.put(o);
                        }
                    }
                }
                productJson = kds.toString();
            } catch (JSONException e) {
                // If building the JSON fails, productJson stays "" and the submit still goes
                // ahead.
                System.out.println(e.toString());
            }

            // 检测是否已选择客户
            if (CommonUtils.isEmpty(customerId)) {
                // 获取客户编号，并创建客户、下单。
                fetchCNumberThenAddCustomer(token, companyId, productJson, "0");
                return;
            }

            // The draft goes out with otag "0"; the order date is now and the delivery date is
            // taken from the options dialog.
            submitOrder(token, companyId, employeeId, et_onumber.getText().toString(), customerId, contactId, flagOne + "", flagTwo + "", accountId, DateUtils.getCurrentDateTime(), dateText.getText().toString(),
                    et_remark.getText().toString(), productJson, et_payed.getText().toString(), et_free.getText().toString(), "0");
        } else {
            ToastUtils.showText("请选择商品！");
            return;
        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * Submits the cart as an order (otag "1"), creating the customer first when there is only a
     * typed name.
     */
    @OnClick(R.id.confirm)
    public void confirm() {
        if (productAdapter.getLocalProducts().size() > 0) {
            String productJson = "";
            try {
                JSONArray kds = new JSONArray();
                // 复制产品，并检查数量，排除已选中但数量是0的。
                for (ELocalProductBean product : productAdapter.getLocalProducts()) {
                    if (product.getIsCheck()) {
                        JSONObject o = new JSONObject();
                        o.put("pid", product.getPid());
                        o.put("spid", product.getSpid());
                        o.put("unit", product.getUnit());
                        o.put("price", product.getPrice());
                        o.put("remark", product.getRemark());
                        if (product.getUnit() > 0) {
                            kds.put(o);
                        }
                    }
                }
                productJson = kds.toString();
                // Rejects a cart where no checked row has pairs, even if the list itself has rows.
                if (kds.length() == 0) {
                    ToastUtils.showText("请选择商品！");
                    return;
                }
            } catch (JSONException e) {
                System.out.println(e.toString());
            }

            // 检测是否已选择客户
            if (CommonUtils.isEmpty(customerId)) {
                // 获取客户编号，并创建客户、下单。
                fetchCNumberThenAddCustomer(token, companyId, productJson, "1");
                return;
            }

            // Posts directly when a customer id is known, whether restored from SpUtils, picked,
            // or returned by the list screen.
            submitOrder(token, companyId, employeeId, et_onumber.getText().toString(), customerId, contactId, flagOne + "", flagTwo + "", accountId, DateUtils.getCurrentDateTime(), dateText.getText().toString(),
                    et_remark.getText().toString(), productJson, et_payed.getText().toString(), et_free.getText().toString(), "1");
        } else {
            ToastUtils.showText("请选择商品！");
            return;
        }
    }

    @OnClick(R.id.id_7f090130)
    public void edit() {
        // The search dialog is built in onCreate, so it can be shown straight away.
        productSearchDialog.show();
    }

    @OnClick(R.id.id_7f0900ff)
    public void lv_customer() {
        Intent intent = new Intent(this, CustomerListActivity.class);
        intent.putExtra("isSelect", 1);
        // Same customer list flow as the popup's link; the pick comes back as result code 10.
        startActivityForResult(intent, 10);
    }

    @OnClick(R.id.id_7f090256)
    public void manage() {
        Intent intent = new Intent(this, ECartActivity.class);
        intent.putExtra("isOrder", true);
        // The cart screen edits the shared store, and its result code 2 or 3 makes
        // onActivityResult reload the list.
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.id_7f0902f5)
    public void product() {
        Intent intent = new Intent(this, ProductActivity2.class);
        intent.putExtra("isSelect", 1);
        // Product picking on the other screen writes into the store; this screen reloads when the
        // result code is 2 or 3.
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.id_7f090350)
    public void scan() {
        Intent intent = new Intent(AddOrderActivity2.this, ScanOrderActivity2.class);
        intent.putExtra("isOrder", true);
        // The scan screen also fills the store and returns through the same reload path.
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.id_7f090378)
    public void set() {
        // optionsDialog exists once onResume has run the first time.
        optionsDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without an Intent are ignored, so a screen must send back data even when only
        // the store changed.
        if (data == null) {
            return;
        }

        // Dispatches on resultCode, not requestCode. 10 means a customer was chosen; 2 or 3 means
        // the cart store changed.
        if (resultCode == 10) {
            customerName = data.getStringExtra("cname");
            customerId = data.getStringExtra("cid");
            contactId = data.getStringExtra("contact");
            tv_cname.setText(customerName);
            // Setting this text triggers the popup's text watcher and therefore a customer search.
            customerSearchEdit.setText(customerName);
            // Replaces the returned contact with the first contact from the customer detail, or
            // "".
            loadCustomerContact(token, companyId, customerId);
        } else if (resultCode == 2 || resultCode == 3) {
            // The cart is reloaded from the store because the other screen changed it there.
            List<ELocalProductBean> localProducts = ELocalProductStore.getInstance().loadAll();
            productAdapter.setLocalProducts(localProducts);
            productAdapter.notifyDataSetChanged();
            updateTotals(localProducts);
        }
    }

    /**
     * Reads the session values, loads an order number, builds the dialogs and the cart list,
     * restores the last customer and wires the inputs. The options dialog and date picker are left
     * to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0038);
        ButterKnife.bind(this);
        // Session values default to null when missing; they are passed unchanged to every request.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", null);
        employeeId = SpUtils.getInstance(this).getString("shoes_emp", null);
        employeeName = SpUtils.getInstance(this).getString("shoes_name", null);
        pieceUnit = SpUtils.getInstance(AddOrderActivity2.this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(AddOrderActivity2.this).getString("shuang", "双");

        tv_ename.setText(employeeName);
        loadOrderNumber(token, companyId);
        // The dialogs are built before the listeners below that use them. initCustomerPopup must
        // run before any tv_cname click or onActivityResult touches customerSearchEdit.
        initSuccessDialog();
        initTipDialog();
        initCustomerPopup();
        initSizePickerDialog();
        initProductSearchDialog();
        ck_common.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checks or unchecks every cart row in memory and recomputes the totals; the store
                // itself is not updated here.
                for (ELocalProductBean product : productAdapter.getLocalProducts()) {
                    product.setIsCheck(isChecked);
                }
                productAdapter.notifyDataSetChanged();
                updateTotals(productAdapter.getLocalProducts());
            }
        });
        initProductList();

        // Restores the customer saved by the last successful submit; it is empty the first time.
        customerName = SpUtils.getInstance(AddOrderActivity2.this).getString("cname", "");
        customerId = SpUtils.getInstance(AddOrderActivity2.this).getString("cid", "");
        contactId = SpUtils.getInstance(AddOrderActivity2.this).getString("contact", "");
        tv_cname.setText(customerName);
        tv_cname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the popup clears the list-pick mark and preloads the current name, which
                // also starts a search through the text watcher.
                customerSelected = false;
                customerSearchEdit.setText(customerName);
                customerSearchEdit.setSelection(customerName.length());
                customerSearchEdit.setFocusable(true);
                customerSearchEdit.setFocusableInTouchMode(true);
                customerSearchEdit.requestFocus();
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Brings up the keyboard for the search field. The dismiss listener hides it
                // through the same manager.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    customerPopup.showAsDropDown(set, -135, 10, Gravity.BOTTOM);// 最后一个参数是Gravity
                // Dims the screen while the popup is open; the dismiss listener restores alpha to
                // 1.0.
                setWindowAlpha(0.5f);
                customerPopup.update();
            }
        });
        et_pid.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key-up only, so a scanner's Enter runs a single search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchProducts(token, "1", "3", companyId, "", "", "", "", "", et_pid.getText().toString(), "", "", "", "");
                    return true;
                }
                return false;
            }
        });
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        // The code field takes focus at start so that scanner input lands there.
        et_code.requestFocus();
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // A code such as "id-A1" becomes "A1" for loadProductByCode; any other text is
                    // searched as pid.
                    if (et_code.getText().toString().contains("id-")) {
                        loadProductByCode(token, et_code.getText().toString().replace("id-", ""));
                    } else {
                        searchProducts(token, "1", "3", companyId, "", "", "", "", "", "", "", "", "", et_code.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The first resume builds the options dialog, which starts an account load, and the date
     * picker. Later resumes only reload the accounts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The options dialog is built on the first resume only, and the accounts are reloaded
        // each time the screen returns to the front.
        if (optionsDialog == null) {
            initOrderOptionsDialog();
            initDatePicker();
        } else {
            loadCompanyAccounts(token, companyId, "");
        }
    }

    /**
     * Disposes every request observer before the activity is destroyed, so no late response
     * touches its views.
     */
    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(accountObserver);
        BaseHttpObserver.disposeObserver(contactObserver);
        BaseHttpObserver.disposeObserver(customerObserver);
        BaseHttpObserver.disposeObserver(onumberObserver);
        BaseHttpObserver.disposeObserver(productListObserver);
        BaseHttpObserver.disposeObserver(addOrderObserver);
        BaseHttpObserver.disposeObserver(productDetailObserver);
        BaseHttpObserver.disposeObserver(addCustomerObserver);
        super.onDestroy();
    }
}
