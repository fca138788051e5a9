/*
 * Builds a stock-transfer cart from scanned or typed product codes. A code from the camera
 * callback, the et_code Enter key or the search dialog goes to loadProductDetail when it contains
 * "id-", and to searchProducts otherwise. A single match opens the spec dialog through
 * showProductSpec, while several matches fill a list dialog whose item click opens that dialog.
 * The dialog's add button merges the chosen quantities into the shared EStockTransferStore
 * singleton, which the cart dialog reads so items can be checked, deleted or cleared. From the
 * cart, the user either starts AddOrderActivity2 or returns result 3 to the caller. The "isScan"
 * preference and the checkbox decide whether the camera fragment runs, and closing a dialog asks
 * the fragment's handler to retry after one second.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.view.Window;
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
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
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
import com.jalmeria.shoes2.A25175Adapter.StockTransferAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockInProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockTransferBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.cart.EStockTransferStore;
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
 * All dialogs and their views are built once in onCreate and reused, so later methods only find
 * child views and refill them.
 */
public class ScanStockTransferActivity extends BaseActivity {

    //相机界面
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Hosts the CaptureFragment added by openCamera; it is hidden whenever scanning is switched
     * off.
     */
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;

    /**
     * Stays null until openCamera runs; every use in this class checks it for null first.
     */
    private CaptureFragment captureFragment;
    //解析二维码回调
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            System.out.println("result-----" + result);
            //以 id- 开头的码为商品ID，否则按关键字搜索商品
            if (result.contains("id-")) {
                loadProductDetail(token, result.replace("id-", ""));
            } else {
                // The scanned text is passed as the last argument, key, with code empty, so
                // searchProducts takes its key branch and shows several matches in spDialog.
                searchProducts(token, "1",
                        "3", companyId, "",
                        "", "", "", "",
                        "", "", "",
                        "", result);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showText(" 二维码解析失败！");
            // Sends the ib_retry message id to the capture fragment's handler after 1000 ms, the
            // same step restartPreview performs.
            Message message = Message.obtain();
            message.what = R.id.ib_retry;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(message, 1000);
            }
        }
    };

    @BindView(R.id.iv_light)
    ImageView iv_light;
    //控制闪光灯
    private boolean lightOn = false;

    /**
     * Read from the "isOrder" intent extra; when true, back and the cart's confirm button set
     * result 3 and finish instead of opening the order screen.
     */
    private boolean fromOrder = false;

    //弹窗：搜索商品、商品规格、多个商品选择
    private Dialog productListDialog, specDialog, spDialog;
    //弹窗View：搜索商品、商品规格、多个商品选择
    private View productDialogView, specDialogView, spDialogView;
    //列表
    private RecyclerView spRecycler;
    /**
     * Replaced on every showProductSpec call, and the add button reads the selected counts back
     * from it.
     */
    private ProductDescListAdapter descAdapter;
    /**
     * Holds the matches of a key search (scanner or et_code) when more than one product is found.
     */
    private SpListAdapter spAdapter;
    //多个商品展示
    private RecyclerView searchRecycler;
    /**
     * Holds the matches of a code search started from the search dialog.
     */
    private SpListAdapter searchAdapter;
    //搜索框
    private EditText searchInput;
    //更新数量规格
    private TextView specAmountText;
    //更新价格规格
    private TextView specPriceText;
    //请求仓库
    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;

    //请求商品列表观察者
    private BaseHttpObserver<List<ProductBean>> productListObserver;

    //请求单个商品详情观察者
    private BaseHttpObserver<ProductBean> productDetailObserver;

    //当前选中的商品
    private ProductBean currentProduct;


    //所有仓库
    private final List<ProductBean.StockBean.DetailBean> warehouseDetails = new ArrayList<>();
    //购物车
    private Dialog cartDialog;
    //购物车View
    private View cartView;
    //购物车列表
    private SwipeRecyclerView cartRecycler;
    //购物车列表Adapter
    private StockTransferAdapter cartAdapter;
    //总价
    private TextView totalPriceText;
    //已选数量
    private TextView selectedCountText;
    //未添加商品
    private TextView emptyCartText;
    //token
    private String token;
    /**
     * Read from "shoes_cmp" with an empty default and passed to every product search.
     */
    private String companyId;
    //规格计量单位 0：只显示件 1：只显示双 2：显示件&双
    private int unitType;
    //计量单位
    private String pieceUnitText;
    /**
     * Unit labels come from preferences "jian" and "shuang", defaulting to 件 (piece) and 双 (pair).
     */
    private String pairUnitText;

    /**
     * Input for typed codes; pressing Enter runs the same id-or-key lookup as a camera scan.
     */
    @BindView(R.id.et_code)
    EditText et_code;

    /**
     * Rewritten by updateCartSummary with the number of cart entries; a tap opens the cart dialog.
     */
    @BindView(R.id.tv_cart)
    TextView tv_cart;

    //true：数量规格 false：双根规格
    private boolean amountMode = true;

    /**
     * Re-applies the "isScan" preference: "0" pauses and hides the preview, anything else restarts
     * it or, if no fragment exists yet, starts the permission flow.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The default "1" means scanning is on until the checkbox turns it off.
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("0")) {
            if (captureFragment != null) {
                captureFragment.onPause();
            }
            fl_my_container.setVisibility(View.GONE);

        } else {
            if (captureFragment == null) {
                requestCameraPermission();
            } else {
                captureFragment.restartPreview();
                fl_my_container.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_sttock_transfer);
        StatusBarUtils.setStatusBarMode(this, false);
        ButterKnife.bind(this);
        // Decides both the back behaviour and the cart confirm button label.
        fromOrder = getIntent().getBooleanExtra("isOrder", false);
        // Default is null; the token is passed unchanged to every request.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // Default 0 means stock is shown in pieces only (see showProductSpec).
        unitType = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnitText = SpUtils.getInstance(this).getString("jian", "件");
        pairUnitText = SpUtils.getInstance(this).getString("shuang", "双");
        // The checkbox mirrors the stored preference; when it is on, the permission request leads
        // to openCamera.
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("1")) {
            checkbox.setChecked(true);
            requestCameraPermission();
        } else {
            checkbox.setChecked(false);
        }
        // The listener is attached after setChecked, so the initial state above neither fires it
        // nor rewrites the preference.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    // Persisting the choice lets onConfigurationChanged and the next launch follow
                    // it.
                    SpUtils.getInstance(ScanStockTransferActivity.this).putString("isScan", "0");
                } else {
                    if (captureFragment != null) {
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else {
                        requestCameraPermission();
                    }
                    SpUtils.getInstance(ScanStockTransferActivity.this).putString("isScan", "1");
                }
            }
        });

        //加载所有仓库
        loadWarehouses(token, "1", "1000", "");

        // These must run before any scan result arrives, because showProductSpec,
        // updateCartSummary and the request callbacks write into the views they create;
        // initCartDialog also needs tv_cart, bound by ButterKnife above.
        initCartDialog();
        initTipDialog();
        initSearchDialog();
        initSpDialog();

        // Focus is given to et_code so typed input ending in Enter lands there without a tap.
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter triggers a lookup, so one press sends one request
                // rather than two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // Same dispatch as the camera callback: an "id-" code loads one product, any
                    // other text is searched as a key.
                    if (et_code.getText().toString().contains("id-")) {
                        loadProductDetail(token, et_code.getText().toString().replace("id-", ""));
                    } else {
                        searchProducts(token, "1",
                                "3", companyId, "",
                                "", "", "", "",
                                "", "", "",
                                "", et_code.getText().toString());
                    }

                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 按返回键返回
     */
    public void back(View view) {
        // The caller receives result code 3 with an empty intent only when this screen was opened
        // from the order flow.
        if (fromOrder) {
            setResult(3, new Intent());
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here so the result is set before finish, in the same way back(View) does
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fromOrder) {
                setResult(3, new Intent());
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.code)
    public void code() {
        // Opens the manual search dialog built by initSearchDialog.
        productListDialog.show();
    }

    /**
     * 请求相机权限
     */
    public void requestCameraPermission() {
        // Below API 23 permissions are granted at install, so the camera opens directly; request
        // code 200 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.CAMERA},
                        200);
                // When permission is missing, openCamera runs later from
                // onRequestPermissionsResult and only if the user grants it.
                return;
            }
        }
        openCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // An empty grantResults array, as after a cancelled request, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //扫码
                openCamera();
            } else {
                ToastUtils.showText("未获得相机权限！");
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (captureFragment != null) {
            captureFragment.p(checkbox.isChecked() ? false : true);
        }
    }

    @OnClick(R.id.iv_light)
    public void iv_light() {
        // The flash toggle does nothing while scanning is switched off.
        if (checkbox.isChecked()) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                // The icon shows the action a tap will take next: close_light while the flash is
                // on, open_light while it is off.
                if (lightOn) {
                    CodeUtils.isLightEnable(false);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.open_light));
                    lightOn = false;
                } else {
                    CodeUtils.isLightEnable(true);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.close_light));
                    lightOn = true;
                }
            } else {
                ToastUtils.showText("该设备不支持闪光灯！");
            }
        }
    }


    /**
     * Each call creates a new fragment, and replace() swaps out any fragment already in the
     * container.
     */
    private void openCamera() {
        captureFragment = new CaptureFragment();
        captureFragment.q(true);
        captureFragment.p(true);
        // Arguments and the analyze callback are set before the transaction is committed, so the
        // first decoded result reaches analyzeCallback.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.scan_view);
        captureFragment.setAnalyzeCallback(analyzeCallback);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    /**
     * Refills the single spec dialog for the given product, resets its spec counts, binds a new
     * adapter and a new add listener, then shows it.
     */
    public void showProductSpec(ProductBean bean) {
        //设置商品图标
        OvalImageView imageView = specDialogView.findViewById(R.id.iv_img);
        RequestBuilder<Drawable> request;
        // Only the first product image is used, prefixed with the "shoes.files.url" system
        // property or a built-in base; with no images the default icon is loaded.
        if (bean.getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.icon_default));
            request = Glide.with(this).load(System.getProperty("shoes.files.url", "http://cdn.example/shoes/") + bean.getImg().get(0)).apply(options);
        } else {
            request = Glide.with(this).load(getResources().getDrawable(R.drawable.icon_default));
        }
        request.into(imageView);
        //名称
        TextView name = specDialogView.findViewById(R.id.name);
        name.setText(bean.getName());
        //规格
        TextView tv_spec = specDialogView.findViewById(R.id.tv_spec);
        // Both the spec line and the description show the product's spec text, with "无" (none)
        // when it is empty.
        tv_spec.setText(CommonUtils.isEmpty(bean.getSpec()) ? "规格：无" : "规格：" + bean.getSpec());
        //货号
        TextView num = specDialogView.findViewById(R.id.num);
        num.setText(bean.getNumber());
        //描述
        TextView desc = specDialogView.findViewById(R.id.desc);
        desc.setText(CommonUtils.isEmpty(bean.getSpec()) ? "无" : bean.getSpec());
        //可用库存 = 库存 - 未发货数量，按计量单位展示
        TextView normal = specDialogView.findViewById(R.id.normal);
        // Available = stock minus not-yet-sent pairs, e.g. 25 − 3 = 22 with unit 6 gives 3 pieces
        // and 4 pairs, shown as "3件", "22双" or "3件4双" for unitType 0, 1 or 2; getUnit() must be
        // non-zero.
        int stock = bean.getStock() - bean.getNotSendUnit();
        int amount = stock / bean.getUnit();
        int part = stock % bean.getUnit();
        // Any other unitType leaves the text from the previous product in place.
        if (unitType == 0) {
            normal.setText("可用库存" + amount + pieceUnitText);
        } else if (unitType == 1) {
            normal.setText("可用库存" + stock + pairUnitText);
        } else if (unitType == 2) {
            normal.setText("可用库存" + amount + pieceUnitText + part + pairUnitText);
        }
        //价格
        TextView price = specDialogView.findViewById(R.id.price);
        // The price string must parse as a float, or Float.parseFloat throws
        // NumberFormatException.
        price.setText("￥" + CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(bean.getPrice()))));
        //关闭按钮
        ImageView close = specDialogView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specDialog.dismiss();
            }
        });
        TextView refresh = specDialogView.findViewById(R.id.refresh);
        // The spec objects belong to the bean itself, so the reset clears any counts left from an
        // earlier opening of the same product.
        for (int i = 0; i < bean.getSpecs().size(); i++) {
            bean.getSpecs().get(i).setAmount(0);
            bean.getSpecs().get(i).setPart(0);
        }
        RecyclerView specRecycler = specDialogView.findViewById(R.id.rv_spec_list);
        descAdapter = new ProductDescListAdapter(this);
        descAdapter.setSpecs(bean.getSpecs());
        // amountMode is never reassigned in this class, so it is always true here.
        descAdapter.setRefreshFlag(amountMode);
        descAdapter.setScanStockTransferActivity(this);
        specRecycler.setLayoutManager(new LinearLayoutManager(this));
        specRecycler.setAdapter(descAdapter);
        specAmountText = (TextView) specDialogView.findViewById(R.id.count);
        specPriceText = (TextView) specDialogView.findViewById(R.id.total_money);
        // The totals start at zero because every count was just reset.
        updateSpecSummary(bean.getSpecs(), amountMode);

        //添加到购物车
        TextView add = specDialogView.findViewById(R.id.add);
        // A new listener replaces the old one on each call, so the add button always acts on the
        // product shown now.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSpecsToCart(descAdapter.getSpecs(), bean);
            }
        });
        //弹出
        specDialog.show();
    }

    /**
     * Builds one cart entry per spec with a non-zero count, merges it into EStockTransferStore,
     * refreshes the cart summary and closes the dialog.
     */
    private void addSpecsToCart(List<ProductBean.SpecsBean> specsBeans, ProductBean bean) {
        for (ProductBean.SpecsBean specsBean : specsBeans) {
            // Specs whose amount and part are both zero are skipped.
            if (specsBean.getAmount() > 0 | specsBean.getPart() > 0) {
                int amount = specsBean.getAmount();
                int part = specsBean.getPart();
                // Total pairs = pieces × pairs per piece + loose pairs, e.g. 2 × 6 + 3 = 15, later
                // used for pricing in updateCartSummary.
                int totalUnits = amount * specsBean.getUnit();
                totalUnits += part;
                EStockTransferBean cartItem = new EStockTransferBean();
                cartItem.setPid(bean.getId());
                cartItem.setPrice(specsBean.getPrice());
                cartItem.setSpid(specsBean.getId());
                cartItem.setUnit(totalUnits);
                cartItem.setRemark("");
                // The image falls back from the spec's first image to the product's first image;
                // with neither, no image is set.
                if (specsBean.getImg().size() > 0) {
                    cartItem.setImg(specsBean.getImg().get(0));
                } else if (bean.getImg().size() > 0) {
                    cartItem.setImg(bean.getImg().get(0));
                }
                cartItem.setName(bean.getName());
                cartItem.setSpec(bean.getSpec());
                cartItem.setNumber(bean.getNumber());
                cartItem.setPunit(specsBean.getUnit());
                cartItem.setNormal(bean.getNormal());
                cartItem.setStock(specsBean.getStock());
                cartItem.setStockAmount(specsBean.getStockAmount());
                cartItem.setStockParts(specsBean.getStockParts());

                cartItem.setNotSendAmount(specsBean.getNotSendAmount());
                cartItem.setNotSendParts(specsBean.getNotSendParts());
                cartItem.setNotSendUnit(specsBean.getNotSendUnit());
                // Starts from every warehouse loaded at startup, then replaces each warehouse
                // whose wid matches the product's stock detail for this color and size; the others
                // keep bare entries carrying only wid and wname.
                if (warehouseDetails.size() > 0) {
                    // The list is new, but its elements are the same DetailBean objects held in
                    // warehouseDetails.
                    List<ProductBean.StockBean.DetailBean> details = new ArrayList<>();
                    for (ProductBean.StockBean.DetailBean detailBean : warehouseDetails) {
                        details.add(detailBean);
                    }
                    for (ProductBean.StockBean.DetailBean detailBean : bean.getStockW().getDetail()) {
                        if (detailBean.getColor().equals(specsBean.getColor())
                                && detailBean.getSize().equals(specsBean.getSize())) {
                            for (int i = 0; i < details.size(); i++) {
                                if (details.get(i).getWid() == detailBean.getWid()) {
                                    details.set(i, detailBean);
                                }
                            }
                        }
                    }
                    // When the warehouse request has not returned yet, warehouseDetails is empty
                    // and no stock beans are set on the entry.
                    cartItem.setStockBeans(details);
                }
                cartItem.setColor(specsBean.getColor());
                cartItem.setSize(specsBean.getSize());
                cartItem.setAmount(specsBean.getAmount());
                cartItem.setPart(specsBean.getPart());
                cartItem.setShuang(specsBean.getShuang());
                // New entries start checked, so they count toward the selected total right away.
                cartItem.setIsCheck(true);
                // Cart entries are keyed by product id, spec id and price together, so the same
                // spec at a different price becomes a separate entry. On a match, only amount,
                // part, shuang and unit are added onto the stored entry, and the bean built above
                // is not stored.
                if (EStockTransferStore.getInstance().exists(bean.getId(), specsBean.getId(), specsBean.getPrice())) {
                    EStockTransferBean stored = EStockTransferStore.getInstance().find(bean.getId(), specsBean.getId(), specsBean.getPrice());
                    stored.setAmount(stored.getAmount() + specsBean.getAmount());
                    stored.setPart(stored.getPart() + specsBean.getPart());
                    stored.setShuang(stored.getShuang() + specsBean.getShuang());
                    stored.setUnit(stored.getUnit() + totalUnits);
                    EStockTransferStore.getInstance().update(stored);
                } else {
                    EStockTransferStore.getInstance().insert(cartItem);
                }
            }
        }
        // Dismissing specDialog also fires its dismiss listener, which schedules the scanner
        // retry.
        updateCartSummary(EStockTransferStore.getInstance().getAll());
        specDialog.dismiss();
    }

    /**
     * Sums the selected counts and the price over every spec, then writes them to the spec
     * dialog's count and total fields. Example: spec A has 1 piece × 6 + 2 pairs at "10", which
     * gives 80, and spec B has 3 pairs at "12", which gives 36. The total is ¥116 and the count
     * reads "已选数量1件5双".
     */
    public void updateSpecSummary(List<ProductBean.SpecsBean> specs, boolean amountMode) {
        int amount = 0;
        int part = 0;
        float totalPrice = 0f;
        int shuang = 0;
        for (int j = 0; j < specs.size(); j++) {
            amount += specs.get(j).getAmount();
            part += specs.get(j).getPart();
            // Pairs are summed from each spec's own shuang value, not derived from amount and
            // part.
            shuang += specs.get(j).getShuang();
            int amount2 = specs.get(j).getAmount() * specs.get(j).getUnit(); //件数 * 一件几双
            amount2 += specs.get(j).getPart();
            totalPrice += Float.parseFloat(specs.get(j).getPrice()) * amount2;
        }

        // The parameter shadows the field, so the caller picks the format.
        if (amountMode) {
            specAmountText.setText("已选数量" + amount + pieceUnitText + part + pairUnitText);
        } else {
            specAmountText.setText("已选数量" + shuang + pairUnitText);
        }


        String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(totalPrice));
        specPriceText.setText("￥" + CommonUtils.formatSignedAmount(price));
    }

    /**
     * Loads one product by id; the previous detail observer is disposed first, so only the latest
     * request updates the UI.
     */
    private void loadProductDetail(String token, String pid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(productDetailObserver);
        productDetailObserver = new BaseHttpObserver<ProductBean>() {
            @Override
            public void next(ProductBean list, int total) {
                // Kept in currentProduct before the spec dialog opens.
                currentProduct = list;
                showProductSpec(list);
            }

            @Override
            public void complete() {
                dismissLoading();
                // searchInput is created in initSearchDialog, which onCreate runs before any
                // request can complete.
                searchInput.setText("");
                et_code.setText("");
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
                // On error the scanner is asked to retry, so scanning resumes without reopening a
                // dialog.
                restartPreview();
            }
        };
        ProductManagerModel.getInstance().getProductDetail(token, pid, productDetailObserver);

    }

    /**
     * Does nothing when no fragment or handler exists, as before the camera is first opened.
     */
    private void restartPreview() {
        Message message = Message.obtain();
        message.what = R.id.ib_retry;
        if (captureFragment != null && captureFragment.getHandler() != null) {
            captureFragment.getHandler().sendMessageDelayed(message, 1000);
        }
    }

    /**
     * Builds the spec dialog once; showProductSpec only refills it.
     */
    private void initTipDialog() {
        specDialogView = View.inflate(this, R.layout.dialog_add_product, null);
        specDialog = new Dialog(this, R.style.SelectDialog);
        specDialog.setContentView(specDialogView);
        //修改大小
        ViewGroup.LayoutParams pl_lp = specDialogView.getLayoutParams();
        pl_lp.width = getResources().getDisplayMetrics().widthPixels;
        // Height is three fifths of the screen: for 2000 px, 2000 − 2000 × 2 / 5 = 1200.
        pl_lp.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        specDialogView.setLayoutParams(pl_lp);
        //控制Dialog 显示位置和隐藏时的动画
        Window window = specDialog.getWindow();
        // The dialog sits at the bottom of the screen and uses the AnimBottom animation.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        specDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps do not close it, so the close button and the add button are the ways out in
        // this class.
        specDialog.setCanceledOnTouchOutside(false);
        specDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Once the dialog closes, a message with what = R.id.ib_retry is sent through
                // captureFragment.getHandler() one second later. captureFragment stays null until
                // openCamera runs, so nothing is sent if scanning was never started.
                Message message = Message.obtain();
                message.what = R.id.ib_retry;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
            }
        });

    }

    /**
     * Builds the cart dialog once with its adapter, swipe-to-delete, tap-to-check, clear button
     * and text fields; tv_cart() attaches the list each time the cart opens.
     */
    private void initCartDialog() {
        //购物车弹窗
        cartView = View.inflate(this, R.layout.dialog_stock_transfer_cart, null);
        cartDialog = new Dialog(this, R.style.SelectDialog);
        cartDialog.setContentView(cartView);
        //修改大小
        ViewGroup.LayoutParams pl_lp = cartView.getLayoutParams();
        pl_lp.width = getResources().getDisplayMetrics().widthPixels;
        pl_lp.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        cartView.setLayoutParams(pl_lp);
        //控制Dialog 显示位置和隐藏时的动画
        Window window = cartDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        cartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //初始化RecyclerView
        cartRecycler = cartView.findViewById(R.id.rv_cart);
        cartAdapter = new StockTransferAdapter(this);
        // The adapter gets this activity as a reference.
        cartAdapter.setScanActivity(this);
        //设置Divider
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.dividerColor)
                , -1, getResources().getDimensionPixelSize(R.dimen.size1));
        cartRecycler.addItemDecoration(itemDecoration);
        //设置侧滑删除
        cartRecycler.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(ScanStockTransferActivity.this);
                deleteItem.setWidth(ScanStockTransferActivity.this.getResources().getDimensionPixelSize(R.dimen.size4));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.app_bg_color2);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.dividerColor));
                rightMenu.addMenuItem(deleteItem);
            }
        });
        //点击删除
        cartRecycler.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                // The entry is removed from the store by key first, then from the adapter list at
                // the same position, so both stay aligned.
                EStockTransferStore.getInstance().deleteById(cartAdapter.getItems().get(position).getKey());
                cartAdapter.getItems().remove(position);
                cartAdapter.notifyItemRemoved(position);
                // The summary is recomputed from the adapter's list, not reloaded from the store.
                updateCartSummary(cartAdapter.getItems());
            }
        });
        //点击勾选
        cartRecycler.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Toggles the check flag; only checked entries count toward the selected count and
                // total.
                if (cartAdapter.getItems().get(position).getIsCheck()) {
                    cartAdapter.getItems().get(position).setIsCheck(false);
                } else {
                    cartAdapter.getItems().get(position).setIsCheck(true);
                }
                cartAdapter.notifyItemChanged(position);
                updateCartSummary(cartAdapter.getItems());
            }
        });
        //总价
        totalPriceText = cartView.findViewById(R.id.total_price);
        //已选数量文本框
        selectedCountText = cartView.findViewById(R.id.count);
        //已选0个商品文本框
        emptyCartText = cartView.findViewById(R.id.select_product);

        //清空购物车
        TextView emptyCart = cartView.findViewById(R.id.empty);
        emptyCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, the adapter is reloaded from the now-empty store so both agree.
                EStockTransferStore.getInstance().deleteAll();
                cartAdapter.setItems(EStockTransferStore.getInstance().getAll());
                cartAdapter.notifyDataSetChanged();
                updateCartSummary(cartAdapter.getItems());
            }
        });
        //更新
        updateCartSummary(EStockTransferStore.getInstance().getAll());
    }


    /**
     * Counts checked entries and sums price × unit for them; tv_cart shows all entries, checked or
     * not. Example: ("5", 12, checked) and ("8", 3, unchecked) give "已选1种商品", "￥60.0" and "共2种商品".
     */
    public void updateCartSummary(List<EStockTransferBean> beans) {
        // The empty branch also hides the list and shows the "no products" text.
        if (beans.size() > 0) {
            float totalPrice = 0;
            int count = 0;
            for (EStockTransferBean bean : beans) {
                if (bean.getIsCheck()) {
                    count++;
                    // unit is the total number of pairs computed in addSpecsToCart, so the price
                    // is applied per pair.
                    totalPrice += (Float.parseFloat(bean.getPrice()) * bean.getUnit());
                }
            }
            selectedCountText.setText("已选" + count + "种商品");
            // The float is appended as is, for example "60.0", while the empty case shows "￥0.00".
            totalPriceText.setText("￥" + totalPrice);
            tv_cart.setText("共" + beans.size() + "种商品");
            emptyCartText.setVisibility(View.GONE);
            cartRecycler.setVisibility(View.VISIBLE);
        } else {
            selectedCountText.setText("已选0种商品");
            totalPriceText.setText("￥0.00");
            tv_cart.setText("共0种商品");
            emptyCartText.setVisibility(View.VISIBLE);
            cartRecycler.setVisibility(View.GONE);
        }
    }


    /**
     * Reloads the cart from the store, attaches the layout manager and adapter, rebinds the
     * buttons and shows the dialog.
     */
    @OnClick(R.id.tv_cart)
    public void tv_cart() {
        if (amountMode) {
            // Rows are editable only in amountMode.
            cartAdapter.setEditable(true);
        } else {
            cartAdapter.setEditable(false);
        }
        cartAdapter.setItems(EStockTransferStore.getInstance().getAll());
        updateCartSummary(cartAdapter.getItems());
        cartRecycler.setLayoutManager(new LinearLayoutManager(this));
        cartRecycler.setAdapter(cartAdapter);

        CheckBox checkAll = (CheckBox) cartView.findViewById(R.id.checkAll);
        // Rebinding on each opening replaces the earlier listener; toggling it sets every entry's
        // check flag and recomputes the summary.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (EStockTransferBean bean : cartAdapter.getItems()) {
                    bean.setIsCheck(isChecked);
                }
                cartAdapter.notifyDataSetChanged();
                updateCartSummary(cartAdapter.getItems());
            }

        });
        //关闭按钮
        ImageView close = cartView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartDialog.dismiss();
            }
        });
        //立即下单
        TextView order = cartView.findViewById(R.id.confirm);
        // The label is "完成" (done) when opened from the order flow, otherwise "立即下单" (order now).
        order.setText(fromOrder ? "完成" : "立即下单");
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fromOrder) {
                    // Starting an order requires an "addOrder" entry in LocalPermissionBeanStore;
                    // otherwise only a toast appears.
                    if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                        Intent intent = new Intent(ScanStockTransferActivity.this, AddOrderActivity2.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showText("没有权限！");
                    }
                } else {
                    // Result 3 and finish, the same as the back paths.
                    Intent intent = new Intent();
                    setResult(3, intent);
                    finish();
                }
            }
        });

        cartDialog.show();
    }

    /**
     * Same totals as updateCartSummary, for EStockInProductBean lists, written into the same cart
     * dialog views.
     */
    public void updateStockInSummary(List<EStockInProductBean> beans) {
        if (beans.size() > 0) {
            float totalPrice = 0;
            int count = 0;
            for (EStockInProductBean bean : beans) {
                if (bean.getIsCheck()) {
                    count++;
                    totalPrice += (Float.parseFloat(bean.getPrice()) * bean.getUnit());
                }
            }
            selectedCountText.setText("已选" + count + "种商品");
            totalPriceText.setText("￥" + totalPrice);
            tv_cart.setText("共" + beans.size() + "种商品");
            emptyCartText.setVisibility(View.GONE);
            cartRecycler.setVisibility(View.VISIBLE);
        } else {
            selectedCountText.setText("已选0种商品");
            totalPriceText.setText("￥0.00");
            tv_cart.setText("共0种商品");
            emptyCartText.setVisibility(View.VISIBLE);
            cartRecycler.setVisibility(View.GONE);
        }
    }


    /**
     * Requests page "1" with 1000 rows and an empty key, and appends one DetailBean per warehouse
     * to warehouseDetails; nothing in this class clears that list.
     */
    private void loadWarehouses(String token, String page, String rows, String key) {
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> list, int total) {
                if (list.size() > 0) {
                    for (WareHouseBean2 dataBean : list) {
                        ProductBean.StockBean.DetailBean detailBean = new ProductBean.StockBean.DetailBean();
                        // The warehouse id must be numeric text, or Integer.parseInt throws
                        // NumberFormatException.
                        detailBean.setWid(Integer.parseInt(dataBean.getId()));
                        detailBean.setWname(dataBean.getName());
                        warehouseDetails.add(detailBean);
                    }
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
        // The call is asynchronous, so cart entries added before it returns carry no warehouse
        // list.
        WareHouseManagerModel.getInstance().getWarehouseList2(token, page, rows, key, warehouseObserver);
    }

    /**
     * Builds the manual search dialog once: an input, a search button and a list that opens the
     * spec dialog.
     */
    private void initSearchDialog() {
        productDialogView = View.inflate(this, R.layout.dialog_search_code, null);
        productListDialog = new Dialog(this, R.style.SelectDialog);
        productListDialog.setContentView(productDialogView);
        //修改大小
        ViewGroup.LayoutParams pl_lp = productDialogView.getLayoutParams();
        // Width is the screen width minus 196 px, e.g. 1080 → 884.
        pl_lp.width = getResources().getDisplayMetrics().widthPixels - 196;
        // Height is capped at a third of the screen when the current height is at least that
        // large.
        if (pl_lp.height >= getResources().getDisplayMetrics().heightPixels / 3) {
            pl_lp.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        productDialogView.setLayoutParams(pl_lp);
        //控制Dialog 显示位置和隐藏时的动画
        Window window = productListDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AnimBottom);
        productListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //关闭按钮
        TextView close = productDialogView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productListDialog.dismiss();
            }
        });
        //搜索文本框
        searchInput = productDialogView.findViewById(R.id.input);
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // Manual input goes into the code argument, the tenth one, with key empty, so
                    // searchProducts takes its code branch.
                    searchProducts(token, "1",
                            "3", companyId, "",
                            "", "", "", "",
                            searchInput.getText().toString(), "", "",
                            "", "");
                    return true;
                }
                return false;
            }
        });

        //搜索按钮
        TextView search = productDialogView.findViewById(R.id.confirm);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchProducts(token, "1",
                        "3", companyId, "",
                        "", "", "", "",
                        searchInput.getText().toString(), "", "",
                        "", "");
            }
        });

        //搜索列表
        searchRecycler = productDialogView.findViewById(R.id.rv_spec_list);
        searchAdapter = new SpListAdapter(this);
        searchAdapter.setListener(new SpListAdapter.ProductClickListener() {
            @Override
            public void onItemClick(View view) {
                // A position below zero means the view is no longer bound to an item, so the click
                // is ignored.
                int position = searchRecycler.getChildAdapterPosition(view);
                if (position < 0)
                    return;
                currentProduct = searchAdapter.getProducts().get(position);
                showProductSpec(currentProduct);
                // Closing the search dialog fires its listener, which schedules the scanner retry.
                productListDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchRecycler.setAdapter(searchAdapter);
        // Like the other dialogs, closing it schedules the ib_retry message one second later.
        productListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Message message = Message.obtain();
                message.what = R.id.ib_retry;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
            }
        });
    }

    /**
     * Runs a product search; the code argument (search dialog) and the key argument (scanner or
     * et_code) choose which list dialog shows several matches, while a single match goes straight
     * to the spec dialog.
     */
    private void searchProducts(String token, String page, String status, String companyId, String brandId,
                                String colorId, String sizeId, String styleId, String typeId, String code,
                                String seasonId, String seriesId, String materialId, String key) {
        showLoading("");
        // Disposing the previous observer means only the latest search updates the UI.
        BaseHttpObserver.disposeObserver(productListObserver);
        productListObserver = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> list, int total) {
                // Branches on the server's total, not the list size, so list.get(0) below relies
                // on the list holding at least one item when total is at least 1.
                if (total > 0) {
                    if (!CommonUtils.isEmpty(code)) {
                        // Several code matches go to the search dialog's list, which is already
                        // open.
                        if (total > 1) {
                            searchAdapter.setProducts(list);
                            searchAdapter.notifyDataSetChanged();
                            searchRecycler.setVisibility(View.VISIBLE);
                        } else {
                            // A single code match closes the search dialog first, whose dismiss
                            // listener schedules a retry, then shows the spec dialog.
                            productListDialog.dismiss();
                            showProductSpec(list.get(0));
                        }
                    } else if (!CommonUtils.isEmpty(key)) {
                        // Several key matches open spDialog; for example, scanning text with three
                        // matches lists all three there.
                        if (total > 1) {
                            spAdapter.setProducts(list);
                            spAdapter.notifyDataSetChanged();
                            spRecycler.setVisibility(View.VISIBLE);
                            spDialog.show();
                        } else {
                            showProductSpec(list.get(0));
                        }
                    }
                } else {
                    // Hides the search list even when the search came from the scanner.
                    searchRecycler.setVisibility(View.GONE);
                    ToastUtils.showText("未找到商品！请确认输入的商品编号无误！");
                    restartPreview();
                }
            }

            @Override
            public void complete() {
                // Clears both inputs, so the next scan or typed code starts empty.
                dismissLoading();
                searchInput.setText("");
                et_code.setText("");
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
                // On error the scanner is asked to retry, as on an empty result.
                restartPreview();
            }
        };
        ProductManagerModel.getInstance().getProductList(token, page, status, companyId, brandId,
                colorId, sizeId, styleId, typeId, code, seasonId,
                seriesId, materialId, key, productListObserver);


    }

    /**
     * Builds the dialog that lists several key-search matches; it has the same size and position
     * rules as the search dialog but no input.
     */
    private void initSpDialog() {
        spDialogView = View.inflate(this, R.layout.dialog_select, null);
        spDialog = new Dialog(this, R.style.SelectDialog);
        spDialog.setContentView(spDialogView);
        //修改大小
        ViewGroup.LayoutParams pl_lp = spDialogView.getLayoutParams();
        pl_lp.width = getResources().getDisplayMetrics().widthPixels - 196;
        if (pl_lp.height >= getResources().getDisplayMetrics().heightPixels / 3) {
            pl_lp.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        spDialogView.setLayoutParams(pl_lp);
        //控制Dialog 显示位置和隐藏时的动画
        Window window = spDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AnimBottom);
        spDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //关闭按钮
        TextView close = spDialogView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spDialog.dismiss();
            }
        });

        //展示列表
        spRecycler = spDialogView.findViewById(R.id.rv_spec_list);
        spAdapter = new SpListAdapter(this);
        spAdapter.setListener(new SpListAdapter.ProductClickListener() {
            @Override
            public void onItemClick(View view) {

                // A position below zero means the view is no longer bound, so the click is
                // ignored.
                int position = spRecycler.getChildAdapterPosition(view);
                if (position < 0)
                    return;
                // The chosen product becomes currentProduct before its spec dialog opens.
                currentProduct = spAdapter.getProducts().get(position);
                showProductSpec(currentProduct);
                spDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        spRecycler.setLayoutManager(new LinearLayoutManager(this));
        spRecycler.setAdapter(spAdapter);
        // Closing this list also schedules the scanner retry.
        spDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Message message = Message.obtain();
                message.what = R.id.ib_retry;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
            }
        });
    }
}
