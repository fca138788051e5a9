/*
 * A barcode stock-out screen that lets staff scan or type a product code, review the product's
 * specs in a detail dialog, and add chosen quantities to a persistent stock-out cart held by
 * EStockOutProductStore. Camera results and the Enter key on et_code go to the same routing: codes
 * containing "id-" go to fetchProductDetail, and other codes go to searchProducts, which either
 * opens the detail dialog or a picker list. The four dialogs are built once in onCreate and
 * reused. Closing any of the picker or detail dialogs posts a delayed restart_preview message so
 * the camera resumes scanning. Warehouses load once at start into warehouseDetails, which
 * addSelectedSpecs uses to give each cart line one stock row per warehouse.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SpListAdapter;
import com.jalmeria.shoes2.A25175Adapter.StockOutProductAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockOutProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.cart.EStockOutProductStore;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码出库页
 */
public class ScanStockOutActivity extends BaseActivity {

    /**
     * Stays null until startCamera runs, which needs camera permission and the scan switch on, so
     * every use checks it for null first.
     */
    private CaptureFragment captureFragment;
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_cart)
    TextView tv_cart;

    /**
     * Read from preferences in onCreate with a null default and passed unchanged to every request.
     */
    private String token;

    // 是否开启闪光灯：默认关闭
    private boolean flashOn = false;
    /**
     * Each view/dialog pair below is inflated once in onCreate by its init method; later calls
     * only change contents and show or dismiss the dialog.
     */
    private View cartView;
    private Dialog cartDialog;
    private View productDetailView;
    private Dialog productDetailDialog;
    private View searchDialogView;
    private Dialog searchDialog;
    private View spDialogView;
    private Dialog spDialog;
    private StockOutProductAdapter cartAdapter;
    /**
     * 0 shows available stock in pieces only, 1 in pairs only, 2 in pieces plus loose pairs; see
     * showProductDetail.
     */
    private int unitMode; // 当前单位模式
    private ProductDescListAdapter productDescAdapter;
    /**
     * Passed to the detail adapter, to updateSelectedTotals and to the cart adapter's setEnabled;
     * it is only assigned here.
     */
    private boolean pairMode = true; // true：按件和双显示；false：仅按双显示
    private RecyclerView spRecyclerView, searchRecyclerView;
    private SpListAdapter spAdapter, searchSpAdapter;
    private EditText searchEditText;
    private TextView selectedAmountText, priceText;
    private TextView totalPriceText, selectedCountText;
    private TextView emptyCartText;
    private SwipeRecyclerView cartRecyclerView;
    private String pieceUnit; // 单位“件”
    private String pairUnit; // 单位“双”

    private BaseHttpObserver<ProductBean> productObserver;
    private BaseHttpObserver<List<ProductBean>> productListObserver;
    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;
    /**
     * Set by fetchProductDetail and by both picker lists; showProductDetail itself works from its
     * parameter.
     */
    private ProductBean currentProduct; // 当前商品
    private String companyCode;

    /**
     * When true, leaving the screen by back, back key or the cart confirm button sets result code
     * 3 for the caller.
     */
    private boolean isOrderMode = false; // 是否进入为下单模式

    /**
     * One entry per warehouse holding only id and name, filled asynchronously by loadWarehouses;
     * until that reply arrives it is empty and cart lines get no per-warehouse rows.
     */
    private List<ProductBean.StockBean.DetailBean> warehouseDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanstockout);
        StatusBarUtils.setStatusBarStyle(this, false);
        ButterKnife.bind(this);
        // The caller passes "isOrder" to open the screen in order mode; it defaults to false.
        isOrderMode = getIntent().getBooleanExtra("isOrder", false);

        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // 单位模式
        unitMode = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");
        // The default "1" means scanning is on the first time; the camera only starts once
        // permission is granted.
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("1")) {
            checkbox.setChecked(true);
            startScanIfPermitted();
        } else {
            checkbox.setChecked(false);
        }

        /*切换扫码开关*/
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Switching off pauses the preview and hides its container; switching on reuses
                // the existing fragment or goes through the permission check to create one. Both
                // branches persist the choice so onCreate and onConfigurationChanged read the same
                // state.
                if (!b) {
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(ScanStockOutActivity.this).putString("isScan", "0");
                } else {
                    if (captureFragment != null) {
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else {
                        startScanIfPermitted();
                    }
                    SpUtils.getInstance(ScanStockOutActivity.this).putString("isScan", "1");
                }
            }
        });

        // Page size "1000" with page 1 asks for the warehouse list in a single request.
        loadWarehouses(token, "1", "1000", "");
        initCartDialog();
        initTipDialog();
        initSearchDialog();
        initSpDialog();

        // Giving et_code focus at start means typed characters and Enter reach its key listener
        // without the user tapping it first.
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting only on ACTION_UP makes one Enter press trigger one lookup; DOWN events
                // fall through by returning false.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (et_code.getText().toString().contains("id-")) {
                        // replace removes every "id-" in the text, e.g. "id-57" becomes "57",
                        // which is sent as the product id.
                        String id = et_code.getText().toString().replace("id-", "");
                        fetchProductDetail(token, id);
                    } else {
                        searchProducts(token, "1", "3", companyCode, "",
                                "", "", "", "", "", "", "", "", et_code.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Turns each spec with a nonzero piece or pair count into a cart line, merging into an
     * existing line with the same product id, spec id and price. The specs come from the detail
     * adapter, so their amount and part are what the user entered after showProductDetail zeroed
     * them.
     */
    private void addSelectedSpecs(List<ProductBean.SpecsBean> specs, ProductBean productBean) {

        for (ProductBean.SpecsBean b : specs) {
            if (b.getAmount() > 0 | b.getPart() > 0) {
                // Total pair count, e.g. amount 2 with unit 12 and part 3 gives 2*12+3 = 27; it is
                // what refreshCartSummary multiplies by price.
                int totalUnit = b.getAmount() * b.getUnit() + b.getPart();
                EStockOutProductBean bean = new EStockOutProductBean();
                bean.setPid(productBean.getId());
                bean.setPrice(b.getPrice());
                bean.setSpid(b.getId());
                bean.setUnit(totalUnit);
                bean.setRemark("");
                // The spec's first image wins; the product's first image is the fallback, and with
                // neither the line gets no image.
                if (b.getImg().size() > 0) {
                    bean.setImg(b.getImg().get(0));
                } else {
                    if (productBean.getImg().size() > 0) {
                        bean.setImg(productBean.getImg().get(0));
                    }
                }
                bean.setName(productBean.getName());
                bean.setSpec(productBean.getSpec());
                bean.setNumber(productBean.getNumber());
                bean.setPunit(b.getUnit());
                bean.setNormal(productBean.getNormal());
                // 库存相关属性
                bean.setStock(b.getStock());
                bean.setStockAmount(b.getStockAmount());
                bean.setStockParts(b.getStockParts());
                bean.setNotSendAmount(b.getNotSendAmount());
                bean.setNotSendParts(b.getNotSendParts());
                bean.setNotSendUnit(b.getNotSendUnit());

                // Copies the warehouse placeholders, then swaps in the product's own stock detail
                // for this color and size wherever the warehouse id matches, so each line keeps
                // one row per known warehouse even where the product has no stock record.
                if (warehouseDetails.size() > 0) {
                    List<ProductBean.StockBean.DetailBean> detailBeans = new ArrayList<>();
                    for (ProductBean.StockBean.DetailBean detail : warehouseDetails) {
                        detailBeans.add(detail);
                    }
                    List<ProductBean.StockBean.DetailBean> innerDetail = productBean.getStockW().getDetail();
                    for (ProductBean.StockBean.DetailBean detail : innerDetail) {
                        if (detail.getColor().equals(b.getColor()) && detail.getSize().equals(b.getSize())) {
                            for (int i = 0; i < detailBeans.size(); i++) {
                                if (detailBeans.get(i).getWid() == detail.getWid()) {
                                    detailBeans.set(i, detail);
                                }
                            }
                        }
                    }
                    bean.setStockBeans(detailBeans);
                }
                // 颜色、尺码及数量
                bean.setColor(b.getColor());
                bean.setSize(b.getSize());
                bean.setAmount(b.getAmount());
                bean.setPart(b.getPart());
                bean.setShuang(b.getShuang());
                bean.setIsCheck(true);
                // 购物车中已有相同商品规格时累加数量
                if (EStockOutProductStore.getInstance().existsByKeys(productBean.getId(), b.getId(),
                        b.getPrice())) {
                    EStockOutProductBean dbBean = EStockOutProductStore.getInstance().findByKeys(
                            productBean.getId(), b.getId(), b.getPrice());
                    dbBean.setAmount(dbBean.getAmount() + b.getAmount());
                    dbBean.setPart(dbBean.getPart() + b.getPart());
                    dbBean.setShuang(dbBean.getShuang()+ b.getShuang());
                    dbBean.setUnit(dbBean.getUnit() + totalUnit);
                    EStockOutProductStore.getInstance().updateBean(dbBean);
                } else {
                    EStockOutProductStore.getInstance().addBean(bean);
                }
            }
        }
        // Dismissing the detail dialog also posts the camera restart through its dismiss listener.
        refreshCartSummary(EStockOutProductStore.getInstance().loadAll());
        productDetailDialog.dismiss();
    }

    /**
     * Loads one product by id and opens its detail dialog. Disposing the previous observer first
     * stops an earlier, slower reply from opening a dialog after this one.
     */
    private void fetchProductDetail(String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<ProductBean>() {
            @Override
            public void next(ProductBean productBean, int dataSize) {
                currentProduct = productBean;
                showProductDetail(productBean);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
                // After a failure the preview is restarted here, since no dialog dismiss will do
                // it.
                restartPreview();
            }

            @Override
            public void complete() {
                // Runs after success or failure and clears both inputs so the next Enter starts
                // from empty text; searchEditText exists because initSearchDialog runs in
                // onCreate.
                dismissLoading();
                searchEditText.setText("");
                et_code.setText("");
            }
        };
        ProductManagerModel.getInstance().getProductDetail(token, id, productObserver);
    }

    /**
     * 根据传入参数搜索商品
     *
     * @param normalString 扫码或输入的条码
     */
    private void searchProducts(String token, String pageIndex, String pageSize, String companyCode,
                                String category, String stock, String stockAmount, String part, String pair,
                                String keyword, String outNum, String startD, String endD, String normalString) {
        // Which branch handles the reply depends on which argument was filled: a keyword comes
        // from the search dialog, a normalString from the scanner or et_code. When neither is set
        // a non-empty reply changes nothing.
        showLoading("");
        BaseHttpObserver.disposeObserver(productListObserver);
        productListObserver = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> productBeans, int dataSize) {
                // With more than one match the user picks from a list; exactly one match goes
                // straight to the detail dialog. The keyword path closes the search dialog first
                // so the detail dialog is not left behind it.
                if (dataSize > 0) {
                    if (!CommonUtils.isEmpty(keyword)) {
                        if (dataSize > 1) {
                            searchSpAdapter.setProducts(productBeans);
                            searchSpAdapter.notifyDataSetChanged();
                            searchRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            searchDialog.dismiss();
                            showProductDetail(productBeans.get(0));
                        }
                    } else if (!CommonUtils.isEmpty(normalString)) {
                        if (dataSize > 1) {
                            spAdapter.setProducts(productBeans);
                            spAdapter.notifyDataSetChanged();
                            spRecyclerView.setVisibility(View.VISIBLE);
                            spDialog.show();
                        } else {
                            showProductDetail(productBeans.get(0));
                        }
                    }
                } else {
                    // An empty reply also hides any earlier search results before toasting and
                    // resuming the scanner.
                    searchRecyclerView.setVisibility(View.GONE);
                    ToastUtils.showText("未找到商品！请确认输入的商品编号无误！");
                    restartPreview();
                }

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
                restartPreview();
            }

            @Override
            public void complete() {
                dismissLoading();
                et_code.setText("");
                searchEditText.setText("");
            }
        };
        ProductManagerModel.getInstance().getProductList(token, pageIndex, pageSize,
                companyCode, category, stock, stockAmount, part, pair, keyword, outNum, startD, endD, normalString,
                productListObserver);
    }

    /**
     * 获取仓库列表
     */
    private void loadWarehouses(String token, String pageIndex, String pageSize, String keyword) {
        // Each reply appends to warehouseDetails; this runs only from onCreate, so the list is
        // built once per screen.
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> wareHouseBeans, int dataSize) {
                if (wareHouseBeans.size() > 0) {
                    for (WareHouseBean2 bean : wareHouseBeans) {
                        ProductBean.StockBean.DetailBean d = new ProductBean.StockBean.DetailBean();
                        // The warehouse id string is parsed as a decimal int so it can be compared
                        // with DetailBean.getWid in addSelectedSpecs.
                        d.setWid(Integer.parseInt(bean.getId()));
                        d.setWname(bean.getName());
                        warehouseDetails.add(d);
                    }
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void complete() {

            }
        };
        WareHouseManagerModel.getInstance().getWarehouseList2(token, pageIndex, pageSize, keyword, warehouseObserver);
    }

    /**
     * Asks the capture fragment's handler to restart the preview after 1000 ms; if the fragment or
     * its handler does not exist yet, nothing is sent.
     */
    private void restartPreview() {
        Message m = Message.obtain();
        m.what = R.id.restart_preview;
        if (captureFragment != null && captureFragment.getHandler() != null) {
            captureFragment.getHandler().sendMessageDelayed(m, 1000);
        }
    }

    /* 开启相机 */
    private void startCamera() {
        // A new fragment replaces whatever is in the container, and the container is made visible
        // because the scan switch may have hidden it.
        captureFragment = new CaptureFragment();
        captureFragment.q(true);
        captureFragment.p(true);
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_capture_container_my);
        // Scan results are routed to scanListener, which feeds the same lookups as typed codes.
        captureFragment.setAnalyzeCallback(scanListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    /**
     * 二维码结果解析接口回调
     */
    CodeUtils.AnalyzeCallback scanListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            System.out.println("result" + "-----" + result);
            // Same rule as the Enter key: text containing "id-" is a product id lookup, anything
            // else is a barcode search.
            if (result.contains("id-")) {
                String id = result.replace("id-", "");
                fetchProductDetail(token, id);
            } else {
                searchProducts(token, "1", "3", companyCode, "", "",
                        "", "", "", "", "", "", "", result);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // On a failed decode only a toast is shown and the preview is restarted after 1000 ms,
            // as in restartPreview.
            ToastUtils.showText(" 二维码解析失败！");
            Message m = Message.obtain();
            m.what = R.id.restart_preview;
            if (captureFragment != null) {
                if (captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(m, 1000);
                }
            }
        }
    };

    /**
     * Builds the centered list shown when a scanned code matches several products; choosing a row
     * opens its detail dialog.
     */
    private void initSpDialog() {
        spDialogView = View.inflate(this, R.layout.dialog_ehp_sp_list, null);
        spDialog = new Dialog(this, R.style.style_dialog);
        spDialog.setContentView(spDialogView);
        ViewGroup.LayoutParams lp = spDialogView.getLayoutParams();
        // Width is the screen width less 196 px, e.g. 1080 gives 884; a height of at least a third
        // of the screen is capped at that third, e.g. 1920 gives 640.
        lp.width = getResources().getDisplayMetrics().widthPixels - 196;
        if (lp.height >= getResources().getDisplayMetrics().heightPixels / 3) {
            lp.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        spDialogView.setLayoutParams(lp);
        spDialog.getWindow().setGravity(Gravity.CENTER);
        spDialog.getWindow().setWindowAnimations(R.style.bottomDialog);
        // The clear background means only the layout's own background shows around the
        // content.
        ColorDrawable colorDrawable = new ColorDrawable(0000);
        spDialog.getWindow().setBackgroundDrawable(colorDrawable);
        TextView close = (TextView) spDialogView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spDialog.dismiss();
            }
        });
        spRecyclerView = spDialogView.findViewById(R.id.recyclerView);
        spAdapter = new SpListAdapter(this);
        spAdapter.setListener(new SpListAdapter.ProductClickListener() {
            @Override
            public void onItemClick(View v) {
                int position = spRecyclerView.getChildAdapterPosition(v);
                // A negative position means the view is no longer bound to an adapter row, so the
                // click is ignored.
                if (position < 0) {
                    return;
                }
                currentProduct = spAdapter.getProducts().get(position);
                showProductDetail(currentProduct);
                spDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        spRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        spRecyclerView.setAdapter(spAdapter);

        // Any dismissal, by close button or by picking a product, schedules the camera restart one
        // second later.
        spDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Message m = Message.obtain();
                m.what = R.id.restart_preview;
                if (captureFragment != null) {
                    if (captureFragment.getHandler() != null) {
                        captureFragment.getHandler().sendMessageDelayed(m, 1000);
                    }
                }
            }
        });

    }

    /**
     * Builds the manual search dialog; both Enter and the confirm button search by keyword with an
     * empty barcode, so replies take the keyword branch of searchProducts.
     */
    private void initSearchDialog() {
        searchDialogView = View.inflate(this, R.layout.dialog_scan_search, null);
        searchDialog = new Dialog(this, R.style.style_dialog);
        searchDialog.setContentView(searchDialogView);
        // Same sizing rule as the picker dialog: screen width minus 196 px and at most a third of
        // the screen height.
        ViewGroup.LayoutParams lp = searchDialogView.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels - 196;
        if (lp.height >= getResources().getDisplayMetrics().heightPixels / 3) {
            lp.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        searchDialogView.setLayoutParams(lp);
        searchDialog.getWindow().setGravity(Gravity.CENTER);
        searchDialog.getWindow().setWindowAnimations(R.style.bottomDialog);
        ColorDrawable colorDrawable = new ColorDrawable(0000);
        searchDialog.getWindow().setBackgroundDrawable(colorDrawable);
        TextView close = (TextView) searchDialogView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDialog.dismiss();
            }
        });
        searchEditText = searchDialogView.findViewById(R.id.search_edit);
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

                    searchProducts(token, "1", "3", companyCode, "",
                            "", "", "", "", searchEditText.getText().toString(), "", "", "", "");
                    return true;
                }
                return false;
            }
        });
        TextView search = (TextView) searchDialogView.findViewById(R.id.confirm);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchProducts(token, "1", "3", companyCode, "",
                        "", "", "", "", searchEditText.getText().toString(), "", "", "", "");
            }
        });
        searchRecyclerView = searchDialogView.findViewById(R.id.recyclerView);
        searchSpAdapter = new SpListAdapter(this);
        searchSpAdapter.setListener(new SpListAdapter.ProductClickListener() {
            @Override
            public void onItemClick(View v) {

                int position = searchRecyclerView.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                currentProduct = searchSpAdapter.getProducts().get(position);
                showProductDetail(currentProduct);
                searchDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setAdapter(searchSpAdapter);

        // Closing the search dialog resumes scanning after one second, like the other picker
        // dialogs.
        searchDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Message m = Message.obtain();
                m.what = R.id.restart_preview;
                if (captureFragment != null) {
                    if (captureFragment.getHandler() != null) {
                        captureFragment.getHandler().sendMessageDelayed(m, 1000);
                    }
                }
            }
        });
    }

    /**
     * 下部购物车
     */
    private void initCartDialog() {
        // Builds the bottom cart sheet once; tv_cart reloads its data from the store each time it
        // opens.
        cartView = View.inflate(this, R.layout.dialog_shopcar_list_out, null);
        cartDialog = new Dialog(this, R.style.style_dialog);
        cartDialog.setContentView(cartView);
        ViewGroup.LayoutParams lp = cartView.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Integer math gives three fifths of the height, e.g. 1920 - 1920*2/5 = 1920 - 768 = 1152.
        lp.height =
                getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        cartView.setLayoutParams(lp);
        cartDialog.getWindow().setGravity(Gravity.BOTTOM);
        cartDialog.getWindow().setWindowAnimations(R.style.bottomDialog);
        ColorDrawable colorDrawable = new ColorDrawable(0000);
        cartDialog.getWindow().setBackgroundDrawable(colorDrawable);

        cartRecyclerView = cartView.findViewById(R.id.swipeRecyclerView);
        cartAdapter = new StockOutProductAdapter(this);
        // The adapter is handed this activity so rows can reach the public summary methods.
        cartAdapter.setScanActivity(this); // 注册回调
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.white),
                -1,
                getResources().getDimensionPixelSize(R.dimen.dp_12));
        cartRecyclerView.addItemDecoration(itemDecoration);

        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem menuItem = new SwipeMenuItem(ScanStockOutActivity.this);
                menuItem.setWidth(
                        getResources().getDimensionPixelSize(R.dimen.dp_60));
                menuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                menuItem.setBackground(R.color.red);
                menuItem.setText("删除");
                menuItem.setTextColor(getResources().getColor(R.color.white));
                //添加到右侧
                rightMenu.addMenuItem(menuItem);
            }
        };
        cartRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                EStockOutProductStore.getInstance().deleteById(cartAdapter.getData().get(position).getKey());
                cartAdapter.getData().remove(position);
                cartAdapter.notifyItemRemoved(position);
                refreshCartSummary(cartAdapter.getData());
            }
        };
        cartRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);

        OnItemClickListener mItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // 选中和取消
                if (cartAdapter.getData().get(adapterPosition).getIsCheck()) {
                    cartAdapter.getData().get(adapterPosition).setIsCheck(false);
                } else {
                    cartAdapter.getData().get(adapterPosition).setIsCheck(true);
                }
                cartAdapter.notifyItemChanged(adapterPosition);
                refreshCartSummary(cartAdapter.getData());
            }
        };
        cartRecyclerView.setOnItemClickListener(mItemClickListener);

        totalPriceText = (TextView) cartView.findViewById(R.id.text_total_price);
        selectedCountText = (TextView) cartView.findViewById(R.id.text_selected_count);
        emptyCartText = (TextView) cartView.findViewById(R.id.empty_cart_text);
        TextView clear = (TextView) cartView.findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the persistent store, then reloads the now-empty list so the adapter and
                // summary show the empty state.
                EStockOutProductStore.getInstance().clearAll();
                cartAdapter.setData(EStockOutProductStore.getInstance().loadAll());
                cartAdapter.notifyDataSetChanged();
                refreshCartSummary(cartAdapter.getData());
            }
        });
        // Fills the cart counter on the main screen at start from whatever the store already
        // holds.
        refreshCartSummary(EStockOutProductStore.getInstance().loadAll()); //初始化汇总
    }

    /**
     * 详情弹窗
     */
    private void initTipDialog() {
        // Builds the bottom detail sheet reused by showProductDetail; it cannot be closed by
        // tapping outside, only by its close button, the back key or adding to cart.
        productDetailView = View.inflate(ScanStockOutActivity.this, R.layout.dialog_scan_shop_detail, null);
        productDetailDialog = new Dialog(ScanStockOutActivity.this, R.style.style_dialog);
        productDetailDialog.setContentView(productDetailView);
        ViewGroup.LayoutParams lp = productDetailView.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height =
                getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        productDetailView.setLayoutParams(lp);
        productDetailDialog.getWindow().setGravity(Gravity.BOTTOM);
        productDetailDialog.getWindow().setWindowAnimations(R.style.bottomDialog);
        ColorDrawable colorDrawable = new ColorDrawable(0000);
        productDetailDialog.getWindow().setBackgroundDrawable(colorDrawable);
        productDetailDialog.setCanceledOnTouchOutside(false);
        // Every close of the detail sheet schedules the camera restart one second later.
        productDetailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Message m = Message.obtain();
                m.what = R.id.restart_preview;
                if (captureFragment != null) {
                    if (captureFragment.getHandler() != null) {
                        captureFragment.getHandler().sendMessageDelayed(m, 1000);
                    }
                }
            }
        });
    }


    /**
     * 根据购物车列表，更新汇总金额
     *
     * @param data 购物车列表数据
     */
    public void refreshCartSummary(List<EStockOutProductBean> data) {
        // Total is the sum of price times total units over checked lines only, e.g. price "12.5"
        // and 27 units gives 337.5, shown unformatted. The counter on the main screen counts all
        // lines, checked or not. Prices must parse as floats.
        if (data.size() > 0) {
            float price = 0.0f;
            int selectedCount = 0;
            for (EStockOutProductBean bean : data) {
                if (bean.getIsCheck()) {
                    price += Float.parseFloat(bean.getPrice()) * bean.getUnit();
                    selectedCount++;
                }
            }
            selectedCountText.setText("已选" + selectedCount + "种商品");
            totalPriceText.setText("￥" + price);
            tv_cart.setText("共" + data.size() + "种商品");
            emptyCartText.setVisibility(View.GONE);
            cartRecyclerView.setVisibility(View.VISIBLE);
        } else {
            selectedCountText.setText("已选0种商品");
            totalPriceText.setText("￥0.00");
            tv_cart.setText("共0种商品");
            emptyCartText.setVisibility(View.VISIBLE);
            cartRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * 更新下方控件的值
     */
    public void updateSelectedTotals(List<ProductBean.SpecsBean> list, boolean refreshFlag) {
        // Recomputes the detail dialog's footer from the specs' current quantities. Price uses
        // amount*unit+part per spec, e.g. (amount 1, unit 12, part 2, price 10) and (amount 0,
        // part 3, price 8) give 10*14 + 8*3 = 164.
        float price = 0.0f;
        int amount = 0, part = 0, shuang = 0;
        for (int i = 0; i < list.size(); i++) {
            amount = amount + list.get(i).getAmount();
            part = part + list.get(i).getPart();
            shuang = shuang + list.get(i).getShuang();
            float singlePrice = Float.parseFloat(list.get(i).getPrice());
            int singleCount = list.get(i).getAmount() * list.get(i).getUnit() + list.get(i).getPart();
            price += singlePrice * singleCount;
        }
        // With refreshFlag true the count shows pieces plus pairs from amount and part; otherwise
        // it shows the summed shuang field in pairs.
        if (refreshFlag) {
            selectedAmountText.setText("已选数量" + amount + pieceUnit + part + pairUnit);
        } else {
            selectedAmountText.setText("已选数量" + shuang + pairUnit);
        }


        String result = CommonUtils.toPlainNumber(CommonUtils.formatPrice(price));
        priceText.setText("￥" + CommonUtils.formatSignedAmount(result));
    }

    /**
     * 完成返回
     */
    public void back(View v) {
        // In order mode the caller gets result code 3 so it knows to pick up the cart.
        if (isOrderMode) {
            Intent intent = new Intent();
            setResult(3, intent);
        }
        finish();
    }

    /**
     * 输入条码
     */
    @OnClick(R.id.code)
    public void code() {
        searchDialog.show();
    }

    /**
     * 切换闪光灯
     */
    @OnClick(R.id.iv_light)
    public void iv_light() {
        // Works only while scanning is switched on and the device reports a camera flash; each tap
        // flips flashOn and passes it to CodeUtils.
        if (checkbox.isChecked()) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (flashOn) {
                    flashOn = false;
                    CodeUtils.isLightEnable(flashOn);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.gzgm_img_off));
                } else {
                    flashOn = true;
                    CodeUtils.isLightEnable(flashOn);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.gzgm_img_on));
                }
            } else {
                ToastUtils.showText("该设备不支持闪光灯！");
            }
        }
    }

    /**
     * 显示商品详情弹窗
     */
    public void showProductDetail(ProductBean productBean) {
        // Fills the reused detail sheet for productBean and rewires its buttons on every call, so
        // the add button always acts on the product shown last.
        OvalImageView image = (OvalImageView) productDetailView.findViewById(R.id.image);

        if (productBean.getImg().size() > 0) {
            RequestOptions options = new RequestOptions()
                    .placeholder(getResources().getDrawable(R.drawable.pic_default));
            Glide.with(ScanStockOutActivity.this)
                    .load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + productBean.getImg().get(0))
                    .apply(options)
                    .into(image);
        } else {
            Glide.with(ScanStockOutActivity.this)
                    .load(getResources().getDrawable(R.drawable.pic_default))
                    .into(image);
        }

        TextView name = (TextView) productDetailView.findViewById(R.id.name);
        name.setText(productBean.getName());
        TextView specDesc = (TextView) productDetailView.findViewById(R.id.specDesc);
        specDesc.setText(CommonUtils.isEmpty(productBean.getSpec())?"规格：无":"规格："+productBean.getSpec());
        TextView code = (TextView) productDetailView.findViewById(R.id.number);
        code.setText(productBean.getNumber());
        TextView texture = (TextView) productDetailView.findViewById(R.id.texture);
        texture.setText(CommonUtils.isEmpty(productBean.getSpec())?"无":productBean.getSpec());
        TextView normal = (TextView) productDetailView.findViewById(R.id.normal);
        // Available stock is stock minus units not yet sent, split by the pieces-to-pairs unit,
        // e.g. stock 100, not sent 10, unit 12 gives 90 pairs, 7 pieces and 6 loose pairs. Mode 0
        // shows 7 pieces, 1 shows 90 pairs, 2 shows 7 pieces 6 pairs; any other mode leaves the
        // previous text.
        int sy = productBean.getStock() - productBean.getNotSendUnit();
        int pieces = sy / productBean.getUnit();
        int loosePairs = sy % productBean.getUnit();
        if (unitMode == 0) {
            normal.setText("可用库存" + pieces + pieceUnit);
        } else if (unitMode == 1) {
            normal.setText("可用库存" + sy + pairUnit);
        } else if (unitMode == 2) {
            normal.setText("可用库存" + pieces + pieceUnit + loosePairs + pairUnit);
        }
        TextView price = (TextView) productDetailView.findViewById(R.id.price);
        String result = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(productBean.getPrice())));
        price.setText("￥" + result);

        ImageView close = (ImageView) productDetailView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productDetailDialog.dismiss();
            }
        });

        TextView desc = (TextView) productDetailView.findViewById(R.id.dd);
        // 清0
        List<ProductBean.SpecsBean> specsBeans = productBean.getSpecs();
        // Zeroes amount and part on the product's own spec objects, so reopening a product starts
        // from no selection; shuang is not reset here.
        for (ProductBean.SpecsBean bean : specsBeans) {
            bean.setAmount(0);
            bean.setPart(0);
        }
        RecyclerView recyclerView = (RecyclerView) productDetailView.findViewById(R.id.recyclerView);
        // A fresh adapter per call keeps quantities from the previous product out of this one.
        productDescAdapter = new ProductDescListAdapter(this);
        productDescAdapter.setSpecs(specsBeans);
        productDescAdapter.setRefreshFlag(pairMode);
        productDescAdapter.setScanStockOutActivity(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(productDescAdapter);

        selectedAmountText = (TextView) productDetailView.findViewById(R.id.text_selected_count);
        priceText = (TextView) productDetailView.findViewById(R.id.text_price);
        // Shows the footer at zero before the user edits any quantity.
        updateSelectedTotals(productBean.getSpecs(), pairMode);

        TextView add = (TextView) productDetailView.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the specs back from the adapter, which holds the same list that was just
                // zeroed and then edited.
                addSelectedSpecs(productDescAdapter.getSpecs(), productBean);
            }
        });
        productDetailDialog.show();
    }

    /**
     * 根据购物车列表，更新汇总金额（列表为空时显示“共0种商品”）
     *
     * @param data 购物车列表数据
     */
    public void updateCartTotals(List<EStockOutProductBean> data) {
        // Same summary rule as refreshCartSummary: price times total units over checked lines,
        // with the main-screen counter counting all lines.
        if (data.size() > 0) {
            float price = 0.0f;
            int selectedCount = 0;
            for (EStockOutProductBean bean : data) {
                if (bean.getIsCheck()) {
                    price += Float.parseFloat(bean.getPrice()) * bean.getUnit();
                    selectedCount++;
                }
            }
            selectedCountText.setText("已选" + selectedCount + "种商品");
            totalPriceText.setText("￥" + price);
            tv_cart.setText("共" + data.size() + "种商品");
            emptyCartText.setVisibility(View.GONE);
            cartRecyclerView.setVisibility(View.VISIBLE);
        } else {
            selectedCountText.setText("已选0种商品");
            totalPriceText.setText("￥0.00");
            tv_cart.setText("共0种商品");
            emptyCartText.setVisibility(View.VISIBLE);
            cartRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 检查相机权限
     */
    public void startScanIfPermitted() {
        // From Android M on the camera permission is requested at runtime with request code 200;
        // the grant is handled in onRequestPermissionsResult. Older versions start the camera
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
            } else {
                startCamera();
            }
        } else {
            startCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 200 is handled; a denial leaves the camera off with a toast.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                ToastUtils.showText("未获得相机权限！");
            }
        }
    }

    /**
     * 购物车弹窗
     */
    @OnClick(R.id.tv_cart)
    public void tv_cart() {
        // Reloads the cart from the store every time it opens, so lines added in the detail dialog
        // appear, and resets the layout manager, adapter and listeners.
        cartAdapter.setEnabled(pairMode);
        cartAdapter.setData(EStockOutProductStore.getInstance().loadAll());
        refreshCartSummary(cartAdapter.getData()); // 根据购物车列表数据更新汇总信息
        // RecyclerView 初始化
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cartRecyclerView.setAdapter(cartAdapter);
        CheckBox allCheckbox = (CheckBox) cartView.findViewById(R.id.check_select_all);
        // Checking or clearing select-all sets every line to the same state and recomputes the
        // summary.
        allCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (EStockOutProductBean bean : cartAdapter.getData()) {
                    bean.setIsCheck(isChecked);
                }
                cartAdapter.notifyDataSetChanged();
                refreshCartSummary(cartAdapter.getData());
            }
        });
        ImageView close = (ImageView) cartView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartDialog.dismiss();
            }
        });

        TextView confirm = (TextView) cartView.findViewById(R.id.confirm);
        // The confirm button reads "done" in order mode and "order now" otherwise.
        confirm.setText(isOrderMode ? "完成" : "立即下单");  // 根据是否是入口类型，显示不同按钮
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOrderMode) {
                    // Outside order mode, opening the order screen requires an "addOrder" entry in
                    // the local permission store.
                    if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                        Intent intent = new Intent(ScanStockOutActivity.this, AddOrderActivity2.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showText("没有权限！");
                    }
                } else {
                    // In order mode confirm returns code 3 to the caller and closes, like the back
                    // button.
                    Intent intent = new Intent();
                    setResult(3, intent);
                    finish();
                }
            }
        });
        cartDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes false to the fragment when the scan switch is on and true when it is off.
        if (captureFragment != null) {
            if (checkbox.isChecked()) {
                captureFragment.p(false);
            } else {
                captureFragment.p(true);
            }
        }
    }

    /**
     * 横竖屏
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the persisted "isScan" value rather than the checkbox, applying the same
        // pause-and-hide or restart-and-show rule as the switch listener.
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("0")) {
            if (captureFragment != null) {
                captureFragment.onPause();
            }
            fl_my_container.setVisibility(View.GONE);
        } else {
            if (captureFragment == null) {
                startScanIfPermitted();
            } else {
                captureFragment.restartPreview();
                fl_my_container.setVisibility(View.VISIBLE);
            }
        }
    }

    //拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as back(): code 3 in order mode, then close.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (isOrderMode) {
                Intent intent = new Intent();
                setResult(3, intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
