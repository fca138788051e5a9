/*
 * Looks up products and turns the quantities a user picks into rows of a locally stored cart. A
 * product is found by a camera scan, by the hardware-keyboard field or by a name typed into a
 * dialog. Codes containing "id-" go to fetchProductDetail and all other input goes to
 * searchProducts. Their results open the detail dialog, either directly or after a pick from a
 * result list. addToCart writes to EOrderProductStore, and updateCartSummary redraws the cart
 * totals. The scanner only resumes after a delayed message that each dialog dismissal, error or
 * empty result posts to the capture fragment's handler, so those posts must stay wherever a lookup
 * can end.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.jalmeria.shoes2.R;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.OvalImageView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductMallListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SpListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.EOrderProductStore;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns four dialogs (cart, product detail, code search, search results) that are built once in
 * onCreate and reused for the life of the activity; only their contents are refilled on each
 * lookup.
 */
public class ScanOrderActivity3 extends BaseActivity {

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;
    @BindView(R.id.tv_cart)
    TextView tv_cart;

    /**
     * Created in the init methods called from onCreate; every lookup path assumes they exist, so
     * none of them may be shown before onCreate finishes.
     */
    private Dialog searchDialog;
    private Dialog detailDialog;
    private Dialog codeDialog;
    private Dialog cartDialog;

    /**
     * Root views of the dialogs; child views are looked up from these each time a dialog is filled
     * rather than cached, except the few fields below.
     */
    private View detailDialogView;
    private View codeDialogView;
    private View searchDialogView;
    private View cartDialogView;

    /**
     * Name input inside the code dialog; both lookup observers clear it in complete(), so
     * initCodeDialog must run before any lookup can start.
     */
    private EditText codeInput;
    private RecyclerView codeRecyclerView;
    private RecyclerView searchRecyclerView;
    private SwipeRecyclerView cartRecyclerView;

    /**
     * codeAdapter and searchAdapter hold result lists, so an item click maps its adapter position
     * back to a ProductBean in the same list.
     */
    private SpListAdapter codeAdapter;
    private SpListAdapter searchAdapter;
    private ProductMallListAdapter cartAdapter;
    private ProductDescListAdapter descAdapter;

    /**
     * quantityView and priceView are only assigned in showProductDetail, so updateSelectedTotals
     * depends on the detail dialog having been filled at least once.
     */
    private TextView selectedCountView;
    private TextView totalPriceView;
    private TextView emptyCartView;
    private TextView quantityView;
    private TextView priceView;

    /**
     * Stays null until camera permission is granted and startCapture runs; every use below checks
     * for null first.
     */
    private CaptureFragment captureFragment;
    /**
     * At most one observer of each kind is kept; a new lookup hands the old one to disposeObserver
     * before replacing it.
     */
    private BaseHttpObserver<ProductBean> productObserver;
    private BaseHttpObserver<List<ProductBean>> listObserver;
    /**
     * Read from shared preferences in onCreate; token defaults to null and companyCode to an empty
     * string when nothing has been stored.
     */
    private String token, companyCode;
    /**
     * Set when a product is picked from a result list or loaded by id; a single search hit goes
     * straight to showProductDetail without setting it.
     */
    private ProductBean selectedProduct;
    /**
     * Mirrors the last value passed to CodeUtils.isLightEnable, so the torch icon and the torch
     * state change together in iv_light.
     */
    private boolean flashOn = false;

    //true-点击确认以后直接跳回到下单页面s，false-点击确认以后直接跳去下单页面。
    private boolean isOrderMode = false;

    //显示数量单位，0件1双2件双
    private int unitType;

    //件单位制的名称
    private String pieceUnit;
    //双单位制的名称
    private String doubleUnit;
    //当前页面的单位制状态，默认true-件单位制
    private boolean pieceMode = true;

    /**
     * ButterKnife.bind must run before initCartDialog, because that method ends in
     * updateCartSummary, which writes to the bound tv_cart view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0090);
        StatusBarUtils.setStatusBarMode(this, false);
        ButterKnife.bind(this);

        // When started with "isOrder" true, the activity closes with result code 3 from back, the
        // back key and the cart confirm button instead of opening a new order screen.
        isOrderMode = getIntent().getBooleanExtra("isOrder", false);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // unitType selects one of the three stock texts built in showProductDetail; the two unit
        // names fall back to the literal defaults given here.
        unitType = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        doubleUnit = SpUtils.getInstance(this).getString("shuang", "双");

        // "isScan" holds "1" or "0" as written by the checkbox listener; a missing value counts as
        // "1", so on a first run the camera permission is asked for at once.
        String kScan = SpUtils.getInstance(this).getString("isScan", "1");
        if (!kScan.equals("1")) {
            checkbox.setChecked(false);
        } else {
            checkbox.setChecked(true);
            requestCameraPermission();
        }

        // Unchecking pauses the existing fragment and hides its container; checking restarts a
        // fragment that already exists, or requests permission so that startCapture creates the
        // first one. The choice is saved to "isScan" either way.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                if (captureFragment != null) {
                    captureFragment.onPause();
                }
                fl_my_container.setVisibility(View.GONE);
                SpUtils.getInstance(ScanOrderActivity3.this).putString("isScan", "0");
            } else {
                if (captureFragment != null) {
                    captureFragment.restartPreview();
                    fl_my_container.setVisibility(View.VISIBLE);
                } else {
                    requestCameraPermission();
                }
                SpUtils.getInstance(ScanOrderActivity3.this).putString("isScan", "1");
            }
        });
        // The dialogs must be built before the key listener below, since a lookup's callbacks
        // touch the code dialog and result lists.
        initCartDialog();
        initTipDialog();
        initCodeDialog();
        initSearchDialog();

        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);

        // Focus stays in this field so that input typed or sent by a keyboard-style scanner lands
        // here and is submitted by the Enter handler below.
        et_code.requestFocus();

        // Fires only on the Enter key's ACTION_UP, so each Enter press submits once, not once for
        // the down event and again for the up event. Returning true consumes the key, which keeps
        // Enter from reaching the field as typed text.
        et_code.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                // 以"id-"开头的是商品id，否则按商品编号查询
                if (et_code.getText().toString().contains("id-")) {
                    // contains is used rather than startsWith, and replace removes every "id-", so
                    // "id-1024" is fetched as product "1024".
                    fetchProductDetail(token, et_code.getText().toString().replace("id-", ""));
                } else {
                    // The input goes in the last (number) argument with the name argument empty,
                    // which sends a multi-hit result to the search dialog rather than the code
                    // dialog.
                    searchProducts(token, "1", "3", companyCode, "", "", "", "", "", "", "", "", "", et_code.getText().toString());
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Each resume passes the fragment the inverse of the scan checkbox, so the fragment follows a
     * toggle made before the activity was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (captureFragment != null)
            captureFragment.p(!checkbox.isChecked());
    }

    /**
     * On API 23 and above the camera permission is checked at run time, and a missing grant is
     * requested under code 200. Below API 23 the capture starts at once.
     */
    public void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
            } else {
                startCapture();
            }
        } else {
            startCapture();
        }
    }

    /**
     * Only request code 200 is handled. The first result must be a grant for capture to start; an
     * empty results array, which Android delivers when the request is interrupted, counts as a
     * denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture();
            } else {
                showTip("未获得相机权限！");
            }
        }
    }

    /**
     * Every call creates a new fragment and replaces whatever the container holds. The checkbox
     * listener and onConfigurationChanged call requestCameraPermission only while captureFragment
     * is null, which keeps this from running again once a fragment exists.
     */
    private void startCapture() {
        captureFragment = new CaptureFragment();
        captureFragment.q(true);
        captureFragment.p(true);
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_7f0c00f4);
        // Decoded codes arrive in scanCallback, which routes them the same way as the Enter key in
        // et_code.
        captureFragment.setAnalyzeCallback(scanCallback);
        // commit() is asynchronous, so the fragment's handler may still be null for a moment; that
        // is why every delayed post checks getHandler() for null.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    /**
     * Result code 3 with an empty intent is what the caller receives in order mode; otherwise the
     * screen just finishes with no result set.
     */
    public void back(View view) {
        if (isOrderMode) {
            Intent intent = new Intent();
            setResult(3, intent);
        }
        finish();
    }

    /**
     * Builds the product detail dialog once. Its contents are refilled by showProductDetail each
     * time a product is opened.
     */
    private void initTipDialog() {
        detailDialogView = View.inflate(this, R.layout.layout_7f0c018f, null);
        detailDialog = new Dialog(this, R.style.style_7f1200e6);
        detailDialog.setContentView(detailDialogView);
        ViewGroup.LayoutParams layoutParams = detailDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Integer math gives three fifths of the screen height, e.g. 2340 - 2340*2/5 = 2340 - 936
        // = 1404 px.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels * 2 / 5);
        detailDialogView.setLayoutParams(layoutParams);
        detailDialog.getWindow().setGravity(Gravity.BOTTOM);
        detailDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches don't close the dialog, so the close button or addToCart are the ways a
        // detail view ends and the scanner gets re-armed.
        detailDialog.setCanceledOnTouchOutside(false);
        // Dismissal posts the same message as restartPreview after 1000 ms, so scanning resumes
        // only once the user has left the dialog; the post is skipped while no fragment or handler
        // exists.
        detailDialog.setOnDismissListener(dialog -> {
            Message msg = Message.obtain();
            msg.what = R.id.id_7f090311;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(msg, 1000);
            }
        });
    }

    /**
     * Builds the centred dialog where a product name is typed; results with more than one hit are
     * listed inside it.
     */
    private void initCodeDialog() {
        codeDialogView = View.inflate(this, R.layout.layout_7f0c0185, null);
        codeDialog = new Dialog(this, R.style.style_7f1200e6);
        codeDialog.setContentView(codeDialogView);
        ViewGroup.LayoutParams layoutParams = codeDialogView.getLayoutParams();
        // 196 px is subtracted from the full screen width, e.g. 1080 - 196 = 884 px wide.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        // The cap only applies to a positive inflated height; MATCH_PARENT and WRAP_CONTENT are
        // negative constants and pass through unchanged.
        if (layoutParams.height >= getResources().getDisplayMetrics().heightPixels / 3) {
            layoutParams.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        codeDialogView.setLayoutParams(layoutParams);
        codeDialog.getWindow().setGravity(Gravity.CENTER);
        codeDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        codeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView cancelButton = codeDialogView.findViewById(R.id.iv_close);
        cancelButton.setOnClickListener(v -> codeDialog.dismiss());
        codeInput = codeDialogView.findViewById(R.id.id_7f09015c);

        // Enter (on release) and the confirm button below run the same search. The typed text goes
        // in the name argument, which keeps the results inside this dialog.
        codeInput.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                searchProducts(token, "1", "3", companyCode, "", "", "", "", "", codeInput.getText().toString(), "", "", "", "");
                return true;
            }
            return false;
        });

        TextView addButton = codeDialogView.findViewById(R.id.confirm);
        addButton.setOnClickListener(v -> searchProducts(token, "1", "3", companyCode, "", "", "", "", "", codeInput.getText().toString(), "", "", "", ""));
        codeRecyclerView = codeDialogView.findViewById(R.id.rv_list);
        codeAdapter = new SpListAdapter(this);
        codeAdapter.setListener(new SpListAdapter.ProductClickListener() {

            @Override
            public void onItemClick(View itemView) {
                // getChildAdapterPosition returns a negative value (NO_POSITION) for a view that
                // is being removed or is not yet laid out, so such clicks are ignored rather than
                // indexing the list with -1.
                int position = codeRecyclerView.getChildAdapterPosition(itemView);
                if (position < 0) return;
                selectedProduct = codeAdapter.getProducts().get(position);
                showProductDetail(selectedProduct);
                codeDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });

        codeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        codeRecyclerView.setAdapter(codeAdapter);
        // Same delayed re-arm as the detail dialog. A single-hit search dismisses this dialog just
        // before opening the detail dialog, so a message is posted even then.
        codeDialog.setOnDismissListener(dialog -> {
            Message msg = Message.obtain();
            msg.what = R.id.id_7f090311;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(msg, 1000);
            }
        });
    }

    /**
     * Builds the dialog that lists results when a scanned or keyed product number matches more
     * than one product.
     */
    private void initSearchDialog() {
        searchDialogView = View.inflate(this, R.layout.layout_7f0c0182, null);
        searchDialog = new Dialog(this, R.style.style_7f1200e6);
        searchDialog.setContentView(searchDialogView);
        ViewGroup.LayoutParams layoutParams = searchDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        if (layoutParams.height >= getResources().getDisplayMetrics().heightPixels / 3) {
            layoutParams.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        searchDialogView.setLayoutParams(layoutParams);
        searchDialog.getWindow().setGravity(Gravity.CENTER);
        searchDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView cancelButton = searchDialogView.findViewById(R.id.iv_close);
        cancelButton.setOnClickListener(v -> searchDialog.dismiss());

        searchRecyclerView = searchDialogView.findViewById(R.id.rv_list);
        searchAdapter = new SpListAdapter(this);
        // Mirrors the code dialog's click handling, but reads from searchAdapter's list and closes
        // the search dialog.
        searchAdapter.setListener(new SpListAdapter.ProductClickListener() {
            @Override
            public void onItemClick(View itemView) {
                int position = searchRecyclerView.getChildAdapterPosition(itemView);
                if (position < 0) {
                    return;
                }
                selectedProduct = searchAdapter.getProducts().get(position);
                showProductDetail(selectedProduct);
                searchDialog.dismiss();

            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setAdapter(searchAdapter);
        searchDialog.setOnDismissListener(dialog -> {
            Message msg = Message.obtain();
            msg.what = R.id.id_7f090311;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(msg, 1000);
            }
        });
    }

    /**
     * Receives decoded results from the capture fragment.
     */
    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String code) {

            System.out.println("result-----" + code);
            // Routing matches et_code: codes containing "id-" are fetched by id, and the rest are
            // searched as a product number. Scanning is not resumed here; the dialog that follows
            // re-arms it on dismissal, or restartPreview does on an error or an empty result.
            if (code.contains("id-")) {
                fetchProductDetail(token, code.replace("id-", ""));
            } else {
                searchProducts(token, "1", "3", companyCode, "", "", "", "", "", "", "", "", "", code);
            }

        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode leaves no dialog open, so the delayed re-arm is posted directly
            // here.
            ToastUtils.showText(" 二维码解析失败！");
            Message msg = Message.obtain();
            msg.what = R.id.id_7f090311;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(msg, 1000);
            }
        }
    };

    /**
     * Posts the same message the dialog dismiss listeners post, with the same 1000 ms delay, for
     * lookup outcomes that open no dialog. It does nothing when no fragment or handler exists.
     */
    private void restartPreview() {
        Message message = Message.obtain();
        message.what = R.id.id_7f090311;
        if (captureFragment != null && captureFragment.getHandler() != null) {
            captureFragment.getHandler().sendMessageDelayed(message, 1000);
        }
    }

    /**
     * Loads one product by id and opens it in the detail dialog. The loading indicator shown here
     * is hidden in complete().
     */
    private void fetchProductDetail(String token, String productId) {
        showLoading("");
        // The previous observer is handed to disposeObserver before the field is replaced, so a
        // quick second scan leaves only one product observer stored.
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<ProductBean>() {
            @Override
            public void next(ProductBean product, int total) {
                selectedProduct = product;
                showProductDetail(product);
            }

            @Override
            public void error(ApiException e) {
                showTip(e.toString());
                restartPreview();
            }

            // Both input fields are cleared after every request, so the next scan or keyed code
            // starts from an empty field.
            @Override
            public void complete() {
                dismissLoading();
                codeInput.setText("");
                et_code.setText("");
            }
        };
        ProductManagerModel.getInstance().getProductDetail(token, productId, productObserver);
    }

    /**
     * Runs a product-list query for page "1" with page size "3". Only name and number decide what
     * the result does: a non-empty name keeps results in the code dialog, and a non-empty number
     * uses the search dialog.
     */
    private void searchProducts(String token, String page, String pageSize, String cmp, String productType, String brandId, String seriesId, String styleId, String materialId, String name, String sortName, String sortType, String stockState, String number) {
        showLoading("");
        BaseHttpObserver.disposeObserver(listObserver);
        listObserver = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> products, int count) {
                // Branch order: a non-empty name is checked first. With both name and number
                // empty, a non-zero result does nothing and nothing re-arms the scanner.
                if (count > 0) {
                    // More than one hit refreshes the list inside the already open code dialog.
                    // Exactly one hit closes that dialog and opens the detail directly.
                    if (!CommonUtils.isEmpty(name)) {
                        if (count > 1) {
                            codeAdapter.setProducts(products);
                            codeAdapter.notifyDataSetChanged();
                            codeRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            codeDialog.dismiss();
                            showProductDetail(products.get(0));
                        }
                    } else {
                        // This empty branch does nothing, so the request's only lasting effect is
                        // the input clearing in complete().
                        if (CommonUtils.isEmpty(number)) {

                        } else {
                            // More than one hit fills and shows the search dialog for a pick. One
                            // hit opens its detail dialog at once, without passing through
                            // selectedProduct.
                            if (count > 1) {
                                searchAdapter.setProducts(products);
                                searchAdapter.notifyDataSetChanged();
                                searchRecyclerView.setVisibility(View.VISIBLE);
                                searchDialog.show();
                            } else {
                                showProductDetail(products.get(0));
                            }
                        }
                    }
                } else {
                    // A zero count hides the code dialog's list so stale results from an earlier
                    // search are not shown under the tip.
                    codeRecyclerView.setVisibility(View.GONE);
                    showTip("未找到商品！请确认输入的商品编号无误！");
                    restartPreview();
                }
            }

            @Override
            public void error(ApiException e) {
                showTip(e.toString());
                restartPreview();
            }

            // Runs after the result as well as after the callbacks, hiding the loading indicator
            // and clearing both inputs.
            @Override
            public void complete() {
                dismissLoading();
                codeInput.setText("");
                et_code.setText("");
            }
        };
        ProductManagerModel.getInstance().getProductList(
                token,
                page,
                pageSize,
                cmp,
                productType,
                brandId,
                seriesId,
                styleId,
                materialId,
                name,
                sortName,
                sortType,
                stockState,
                number,
                listObserver);
    }

    /**
     * Builds the bottom cart dialog (three fifths of the screen high, like the detail dialog) and
     * wires its row gestures and clear button. The list's layout manager and adapter are attached
     * later, in tv_cart.
     */
    private void initCartDialog() {
        cartDialogView = View.inflate(this, R.layout.layout_7f0c0188, null);
        cartDialog = new Dialog(this, R.style.style_7f1200e6);
        cartDialog.setContentView(cartDialogView);
        ViewGroup.LayoutParams layoutParams = cartDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels * 2 / 5);
        cartDialogView.setLayoutParams(layoutParams);
        cartDialog.getWindow().setGravity(Gravity.BOTTOM);
        cartDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        cartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cartRecyclerView = cartDialogView.findViewById(R.id.rv_product_list);
        cartAdapter = new ProductMallListAdapter(this);
        // The adapter is given this activity so that its rows can reach back to public methods
        // here.
        cartAdapter.setScanOrderActivity3(this);

        cartRecyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_7f06015f), -1, getResources().getDimensionPixelSize(R.dimen.dimen_7f070098)));
        // Each cart row gets one right-side swipe action, a delete item with the item text from
        // the code.
        cartRecyclerView.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(ScanOrderActivity3.this);
            deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_7f07009b));
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setBackground(R.color.color_7f06012c);
            deleteItem.setText("删除");
            deleteItem.setTextColor(getResources().getColor(R.color.color_7f06015f));
            rightMenu.addMenuItem(deleteItem);
        });
        // Deletes one cart row from the store and then from the adapter's list.
        cartRecyclerView.setOnItemMenuClickListener((menuBridge, pos) -> {
            menuBridge.closeMenu();
            menuBridge.getDirection();
            menuBridge.getPosition();
            // The store entry is deleted by the row's key before the list removal, since after
            // remove(pos) that index would point at the next row.
            EOrderProductStore.getInstance().deleteById(cartAdapter.getOrderProductList().get(pos).getKey());
            cartAdapter.getOrderProductList().remove(pos);
            cartAdapter.notifyItemRemoved(pos);
            updateCartSummary(cartAdapter.getOrderProductList());
        });
        // A plain tap flips the row's check flag, which decides whether it counts in the selected
        // total.
        cartRecyclerView.setOnItemClickListener((view, position) -> {
            if (cartAdapter.getOrderProductList().get(position).getIsCheck()) {
                cartAdapter.getOrderProductList().get(position).setIsCheck(false);
            } else {
                cartAdapter.getOrderProductList().get(position).setIsCheck(true);
            }
            cartAdapter.notifyItemChanged(position);
            updateCartSummary(cartAdapter.getOrderProductList());
        });
        totalPriceView = cartDialogView.findViewById(R.id.total_price);
        selectedCountView = cartDialogView.findViewById(R.id.tv_num);
        emptyCartView = cartDialogView.findViewById(R.id.id_7f09045d);
        TextView clearButton = cartDialogView.findViewById(R.id.id_7f0900d0);
        // The clear button empties the store, reloads its (now empty) contents into the adapter
        // and refreshes the totals.
        clearButton.setOnClickListener(v -> {
            EOrderProductStore.getInstance().clearAll();
            cartAdapter.setOrderProducts(EOrderProductStore.getInstance().loadAll());
            cartAdapter.notifyDataSetChanged();
            updateCartSummary(cartAdapter.getOrderProductList());
        });
        // Fills the cart totals and the cart button label from the stored rows as soon as the
        // activity starts, before the dialog is ever opened.
        updateCartSummary(EOrderProductStore.getInstance().loadAll());
    }

    /**
     * Opening the cart reloads the adapter from the store every time, so rows added through
     * addToCart since the last opening appear.
     */
    @OnClick(R.id.tv_cart)
    public void tv_cart() {
        // pieceMode is passed to the cart adapter as its enabled flag; nothing in this class
        // reassigns pieceMode, so the value passed is its initial true.
        cartAdapter.setEnabled(pieceMode);
        cartAdapter.setOrderProducts(EOrderProductStore.getInstance().loadAll());
        updateCartSummary(cartAdapter.getOrderProductList());
        // The layout manager, adapter and select-all listener are reattached on every opening; the
        // select-all box replaces its single listener each time rather than adding another.
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cartRecyclerView.setAdapter(cartAdapter);
        ((CheckBox) cartDialogView.findViewById(R.id.ck_common)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Select-all sets every row's check flag to the box's new state, then redraws the list
            // and the totals.
            for (EOrderProductBean orderProduct : cartAdapter.getOrderProductList()) {
                orderProduct.setIsCheck(isChecked);
            }
            cartAdapter.notifyDataSetChanged();
            updateCartSummary(cartAdapter.getOrderProductList());
        });
        ImageView cancelButton = cartDialogView.findViewById(R.id.iv_close);
        cancelButton.setOnClickListener(v -> cartDialog.dismiss());
        TextView createButton = cartDialogView.findViewById(R.id.confirm);
        // The confirm label reflects isOrderMode, since confirming either starts a new order or
        // returns to the screen that opened this one.
        createButton.setText(!isOrderMode ? "立即下单" : "完成");
        createButton.setOnClickListener(v -> {

            // Outside order mode the order screen opens only when an "addOrder" entry exists in
            // the local permission store; otherwise a toast is shown and the cart stays open.
            if (!isOrderMode) {
                //////////////////判断权限
                if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                    Intent intent = new Intent(ScanOrderActivity3.this, AddOrderActivity2.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showText("没有权限！");
                }
            } else {
                // In order mode confirming returns result code 3, the same as the back paths, and
                // closes this screen.
                Intent intent = new Intent();
                setResult(3, intent);
                finish();
            }
        });
        cartDialog.show();
    }

    /**
     * Opens the name-search dialog; the search itself runs from its Enter key or confirm button.
     */
    @OnClick(R.id.id_7f0900dc)
    public void code() {
        codeDialog.show();
    }

    /**
     * Fills the shared detail dialog from one product and shows it. Spec quantities start at zero,
     * running totals are drawn through updateSelectedTotals, and the add button hands the specs to
     * addToCart.
     */
    public void showProductDetail(ProductBean product) {
        OvalImageView productImage = detailDialogView.findViewById(R.id.iv_img);
        // The first image path is appended to a base read from the "shoes.files.url" system
        // property (with a built-in fallback). With no images, the placeholder drawable is loaded
        // instead.
        if (product.getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.drawable_7f0800d2));
            Glide.with(this).load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + product.getImg().get(0)).apply(options).into(productImage);
        } else {
            Glide.with(this).load(getResources().getDrawable(R.drawable.drawable_7f0800d2)).into(productImage);
        }
        TextView nameLabel = detailDialogView.findViewById(R.id.id_7f0902be);
        nameLabel.setText(product.getName());
        TextView specLabel = detailDialogView.findViewById(R.id.tv_spec);
        String spec;
        // A blank spec shows as "无"; the same blank test feeds both the spec label and the unit
        // label below.
        if (CommonUtils.isEmpty(product.getSpec())) {
            spec = "规格：无";
        } else {
            spec = "规格：" + product.getSpec();
        }
        specLabel.setText(spec);
        TextView skuLabel = detailDialogView.findViewById(R.id.tv_number);
        skuLabel.setText(product.getNumber());
        TextView flavorLabel = detailDialogView.findViewById(R.id.tv_unit);
        flavorLabel.setText(CommonUtils.isEmpty(product.getSpec()) ? "无" : product.getSpec());
        /////////////////////判断权限/////////////////////////
        TextView normal = detailDialogView.findViewById(R.id.normal);
        View v = detailDialogView.findViewById(R.id.line);
        // The stock line and its divider are shown only when a "stockReport" entry exists in the
        // local permission store; the text is still filled below either way.
        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            v.setVisibility(View.VISIBLE);
            normal.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
            normal.setVisibility(View.GONE);
        }

        // Available stock subtracts unsent pairs from stock and splits the rest by pairs per
        // piece, e.g. stock 50 and notSendUnit 5 give 45; with unit 12 that is 3 pieces and 9
        // pairs left over.
        int stockUnit = product.getStock() - product.getNotSendUnit();
        // Java division truncates toward zero, so a negative balance such as -5 with unit 12 gives
        // 0 pieces and -5 pairs.
        int amountUnit = stockUnit / product.getUnit(), partUnit = stockUnit % product.getUnit();

        // Using the 45-pair example, unitType 0 shows "3" with the piece name, 1 shows "45" with
        // the pair name, and 2 shows "3" piece name then "9" pair name; any other value leaves the
        // text unchanged.
        if (unitType == 0) {
            normal.setText("可用库存" + amountUnit + pieceUnit);
        } else if (unitType == 1) {
            normal.setText("可用库存" + stockUnit + doubleUnit);
        } else if (unitType == 2) {
            normal.setText("可用库存" + amountUnit + pieceUnit + partUnit + doubleUnit);
        }

        TextView priceLabel = detailDialogView.findViewById(R.id.tv_price);
        priceLabel.setText("￥" + CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(product.getPrice()))));
        ImageView cancelButton = detailDialogView.findViewById(R.id.iv_close);
        cancelButton.setOnClickListener(v1 -> detailDialog.dismiss());
        TextView optionLabel = detailDialogView.findViewById(R.id.id_7f090465);
        // Amount and part are zeroed on every opening because the specs belong to the ProductBean
        // itself; reopening the same result-list bean would otherwise carry over the last entries.
        for (ProductBean.SpecsBean part : product.getSpecs()) {
            part.setAmount(0);
            part.setPart(0);
        }

        RecyclerView recyclerView = detailDialogView.findViewById(R.id.rv_list);
        // A new adapter is created per opening and given the mode flag, this activity and the
        // product's packing label.
        descAdapter = new ProductDescListAdapter(this);
        descAdapter.setSpecs(product.getSpecs());
        descAdapter.setRefreshFlag(pieceMode);
        descAdapter.setScanOrderActivity3(this);
        descAdapter.setLabel(product.getPacking());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(descAdapter);
        // These two views are cached here for updateSelectedTotals, which writes to them on this
        // first draw and on later updates.
        quantityView = detailDialogView.findViewById(R.id.tv_num);
        priceView = detailDialogView.findViewById(R.id.tv_total_p_price);
        updateSelectedTotals(product.getSpecs(), pieceMode);
        TextView addButton = detailDialogView.findViewById(R.id.add);
        // The click listener captures this product, so each opening rebinds the add button to the
        // product just shown.
        addButton.setOnClickListener(v2 -> {
            addToCart(descAdapter.getSpecs(), product);
        });
        detailDialog.show();
    }

    /**
     * Turns each spec with a non-zero amount or part into a cart row, merging it into a stored row
     * when one already matches. The cart totals are then redrawn.
     */
    private void addToCart(List<ProductBean.SpecsBean> specs, ProductBean product) {
        for (ProductBean.SpecsBean spec : specs) {
            // A spec counts if either count is positive; a spec with only loose pairs (amount 0,
            // part 3) is still added.
            boolean condition = spec.getAmount() > 0;
            condition |= spec.getPart() > 0;
            if (condition) {
                // Total pairs are whole pieces times pairs per piece plus loose pairs, e.g. amount
                // 2, unit 12, part 3 give 27.
                int totalUnits = spec.getAmount() * spec.getUnit() + spec.getPart();

                EOrderProductBean cartItem = new EOrderProductBean();
                cartItem.setPid(product.getId());
                cartItem.setPrice(spec.getPrice());
                cartItem.setSpid(spec.getId());
                cartItem.setUnit(totalUnits);
                cartItem.setRemark("");
                // The row image is the spec's first image, or else the product's first; with
                // neither, no image is set.
                if (spec.getImg().size() > 0) {
                    cartItem.setImg(spec.getImg().get(0));
                } else if (product.getImg().size() > 0) {
                    cartItem.setImg(product.getImg().get(0));
                }
                cartItem.setName(product.getName());
                cartItem.setSpec(product.getSpec());
                cartItem.setNumber(product.getNumber());
                cartItem.setPunit(spec.getUnit());
                cartItem.setNormal(product.getNormal());
                cartItem.setStock(spec.getStock());
                cartItem.setStockAmount(spec.getStockAmount());
                cartItem.setStockParts(spec.getStockParts());
                cartItem.setNotSendAmount(spec.getNotSendAmount());
                cartItem.setNotSendParts(spec.getNotSendParts());
                cartItem.setNotSendUnit(spec.getNotSendUnit());
                cartItem.setColor(spec.getColor());
                cartItem.setSize(spec.getSize());
                cartItem.setPacking(product.getPacking());
                //添加选定规格数量，双数量，加单位
                cartItem.setAmount(spec.getAmount());
                cartItem.setPart(spec.getPart());
                cartItem.setShuang(spec.getShuang());

                // New rows start checked, so they count in the selected total as soon as the
                // summary is redrawn.
                cartItem.setIsCheck(true);

                // Rows are matched on product id, spec id and price together, so the same spec at
                // a different price becomes a separate cart row. On a match, amount, part,
                // shuang and pairs (unit) are added onto the stored row and the new bean is dropped.
                if (EOrderProductStore.getInstance().existsByKeys(product.getId(), spec.getId(), spec.getPrice())) {
                    EOrderProductBean stored = EOrderProductStore.getInstance().findByKeys(product.getId(), spec.getId(), spec.getPrice());
                    stored.setAmount(stored.getAmount() + spec.getAmount());
                    stored.setPart(stored.getPart() + spec.getPart());
                    stored.setShuang(stored.getShuang() + spec.getShuang());
                    stored.setUnit(stored.getUnit() + totalUnits);
                    EOrderProductStore.getInstance().updateBean(stored);
                } else {
                    EOrderProductStore.getInstance().addBean(cartItem);
                }

            }
        }
        // Totals are redrawn from the store even if no spec qualified; the dismissal that follows
        // re-arms the scanner through the detail dialog's listener.
        updateCartSummary(EOrderProductStore.getInstance().loadAll());

        detailDialog.dismiss();
    }


    /**
     * Sums the spec entries for the detail dialog. The price is per pair: each spec adds price ×
     * (amount × unit + part). The quantity text depends on refreshFlag.
     */
    public void updateSelectedTotals(List<ProductBean.SpecsBean> specs, boolean refreshFlag) {
        float price = 0;
        int amount = 0, part = 0, shuang = 0, count;
        for (int i = 0; i < specs.size(); i++) {
            amount += specs.get(i).getAmount();
            part += specs.get(i).getPart();
            shuang += specs.get(i).getShuang();
            // Example: price "10", amount 1, unit 12, part 2 count 14 pairs and add 140 to the
            // total.
            count = specs.get(i).getAmount() * specs.get(i).getUnit() + specs.get(i).getPart();
            price += Float.parseFloat(specs.get(i).getPrice()) * count;
        }
        // When refreshFlag is true the text shows pieces plus loose pairs, e.g. "1" piece name "2"
        // pair name. Otherwise only the summed shuang count is shown, with the pair name.
        if (refreshFlag) {
            quantityView.setText("已选数量" + amount + pieceUnit + part + doubleUnit);
        } else {
            quantityView.setText("已选数量" + shuang + doubleUnit);
        }
        String plainPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(price));
        priceView.setText("￥" + CommonUtils.formatSignedAmount(plainPrice));
    }

    /**
     * Rebuilt by updateCartSummary as a new list of copies of the checked rows; it is replaced,
     * never cleared in place.
     */
    private List<EOrderProductBean> checkedItems = new ArrayList<>();

    /**
     * Draws the cart totals and the cart button label from a row list. The total sums price ×
     * pairs over checked rows only, while the button counts every row.
     */
    public void updateCartSummary(List<EOrderProductBean> cartItems) {
        if (cartItems.size() > 0) {
            checkedItems = new ArrayList<>();
            int count = 0;
            float price = 0;
            for (EOrderProductBean item : cartItems) {
                // Example: rows "12.5" × 4 pairs (checked) and "8" × 10 (unchecked) give "已选1种商品",
                // "￥50.0" and "共2种商品". Float concatenation prints "50.0", while the empty branch
                // prints the literal "￥0.00".
                if (item.getIsCheck()) {
                    price += Float.parseFloat(item.getPrice()) * item.getUnit();
                    count++;

                    // Each checked row is copied field by field into checkedItems, so later edits
                    // to the adapter's beans do not change the entries stored there.
                    EOrderProductBean copy = new EOrderProductBean();
                    copy.setPid(item.getPid());
                    //添加选定规格数量，双数量，加单位
                    copy.setAmount(item.getAmount());
                    copy.setColor(item.getColor());
                    copy.setImg(item.getImg());
                    copy.setIsCheck(item.getIsCheck());
                    copy.setName(item.getName());
                    copy.setNormal(item.getNormal());
                    copy.setStock(item.getStock());
                    copy.setStockAmount(item.getStockAmount());
                    copy.setStockParts(item.getStockParts());
                    copy.setNotSendAmount(item.getNotSendAmount());
                    copy.setNotSendParts(item.getNotSendParts());
                    copy.setNotSendUnit(item.getNotSendUnit());
                    copy.setNumber(item.getNumber());
                    copy.setPacking(item.getPacking());
                    copy.setPart(item.getPart());
                    copy.setShuang(item.getShuang());
                    copy.setPrice(item.getPrice());
                    copy.setPunit(item.getPunit());
                    copy.setRemark(item.getRemark());
                    copy.setSize(item.getSize());
                    copy.setSpec(item.getSpec());
                    copy.setSpid(item.getSpid());
                    copy.setUnit(item.getUnit());

                    checkedItems.add(copy);
                }
            }
            selectedCountView.setText("已选" + count + "种商品");
            totalPriceView.setText("￥" + price);
            tv_cart.setText("共" + cartItems.size() + "种商品");
            emptyCartView.setVisibility(View.GONE);
            cartRecyclerView.setVisibility(View.VISIBLE);
        } else {
            checkedItems = new ArrayList<>();
            selectedCountView.setText("已选0种商品");
            totalPriceView.setText("￥0.00");
            tv_cart.setText("共0种商品");
            emptyCartView.setVisibility(View.VISIBLE);
            cartRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Computes the same totals and visibility as updateCartSummary but leaves checkedItems
     * untouched; it is public, so code outside this class can refresh the totals without
     * rebuilding the copies.
     */
    public void updateCheckedSummary(List<EOrderProductBean> mDataList) {
        if (mDataList.size() > 0) {
            int count = 0;
            float price = 0;
            for (EOrderProductBean part : mDataList) {
                if (part.getIsCheck()) {
                    price += Float.parseFloat(part.getPrice()) * part.getUnit();
                    count++;
                }
            }
            selectedCountView.setText("已选" + count + "种商品");
            totalPriceView.setText("￥" + price);
            tv_cart.setText("共" + mDataList.size() + "种商品");
            emptyCartView.setVisibility(View.GONE);
            cartRecyclerView.setVisibility(View.VISIBLE);
        } else {
            selectedCountView.setText("已选0种商品");
            totalPriceView.setText("￥0.00");
            tv_cart.setText("共0种商品");
            emptyCartView.setVisibility(View.VISIBLE);
            cartRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The torch toggles only while scanning is switched on. Devices without a flash get a toast,
     * and flashOn stays as it was.
     */
    @OnClick(R.id.iv_light)
    public void iv_light() {
        if (checkbox.isChecked()) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (flashOn) {
                    flashOn = false;
                    CodeUtils.isLightEnable(flashOn);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.mipmap_7f0e0066));
                } else {
                    flashOn = true;
                    CodeUtils.isLightEnable(flashOn);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.mipmap_7f0e0065));
                }

            } else {
                ToastUtils.showText("该设备不支持闪光灯！");
            }

        }
    }

    /**
     * Re-reads the saved "isScan" value and applies it the same way the checkbox listener does.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the literal "0" hides the scanner here; any other stored value (the default is "1")
        // restarts an existing fragment or requests the camera permission.
        String kScan = SpUtils.getInstance(this).getString("isScan", "1");
        if (kScan.equals("0")) {
            if (captureFragment != null) {
                captureFragment.onPause();
            }
            fl_my_container.setVisibility(View.GONE);
        } else {
            if (captureFragment != null) {
                captureFragment.restartPreview();
                fl_my_container.setVisibility(View.VISIBLE);
            } else {
                requestCameraPermission();
            }
        }

    }

    /**
     * Handles the back key on ACTION_DOWN the same way as back(View): result code 3 in order mode,
     * then finish. Returning true keeps the default back handling from also running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isOrderMode) {
                Intent intent = new Intent();
                setResult(3, intent);
            }
            finish();
            return true;
        }
        // Keys other than a back-key press go to the base class unchanged.
        return super.onKeyDown(keyCode, event);
    }
}
