/*
 * Runs a stock-in scanning screen: a camera scan or a typed code becomes a product lookup, the
 * chosen product opens a dialog where quantities are entered per spec, and saving merges those
 * quantities into the persistent EStockInProductStore. A bottom cart dialog reloads that store,
 * lets the user check, uncheck, delete or clear entries and shows totals, then either opens the
 * order screen or returns result code 3 to the caller. All dialogs are built once in onCreate and
 * reused; each lookup reply fills them. Warehouse rows load once, asynchronously, into
 * warehouseDetails and are copied into each new cart entry. After a dialog closes or a lookup
 * fails, scanning resumes when a delayed message is posted to the capture fragment's handler.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import com.bumptech.glide.request.RequestOptions;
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

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.OvalImageView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SpListAdapter;
import com.jalmeria.shoes2.A25175Adapter.StockInProductAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockInProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.EStockInProductStore;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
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

/**
 * Views are injected by ButterKnife.bind in onCreate. Nothing that touches them may run before
 * that call.
 */
public class ScanStockInActivity extends BaseActivity {
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;
    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Stays null until startCamera runs. Every restart and pause path checks it for null, because
     * the camera may never start (scanning switched off or permission denied).
     */
    private CaptureFragment captureFragment;
    @BindView(R.id.tv_cart)
    TextView tv_cart;
    /**
     * Tracks the torch state that iv_light toggles. It starts off, and only the icon and
     * CodeUtils.isLightEnable follow it.
     */
    private boolean flashOn = false;
    /**
     * Read from SpUtils in onCreate. The token defaults to null and the company code to an empty
     * string; both are passed unchanged to every request.
     */
    private String shoesToken;
    private String companyCode;
    /**
     * Reused for each single-product lookup. The previous observer is disposed before a new
     * request, so only the most recent reply reaches the dialog.
     */
    private BaseHttpObserver<ProductBean> productObserver;
    private Dialog productDialog;
    private View productDialogView;
    //选中的商品
    private ProductBean selectedProduct;
    /**
     * quantityText and moneyText are looked up again on every showProductDialog call. They stay
     * null until the first product dialog, so updateSpecTotals needs that call to have happened.
     */
    private TextView quantityText;
    private TextView moneyText;
    //商品描述适配器
    private ProductDescListAdapter specAdapter;
    /**
     * Shared by the barcode lookup and the search dialog; a new request disposes whatever is still
     * pending.
     */
    private BaseHttpObserver<List<ProductBean>> productListObserver;
    private View searchDialogView;
    private EditText searchEditText;
    private Dialog searchDialog;
    private RecyclerView searchResultView;
    private SpListAdapter searchAdapter;
    //购物车
    private Dialog cartDialog;
    private View cartDialogView;
    private StockInProductAdapter cartAdapter;
    private TextView emptyCartText;
    private TextView totalPriceText;
    private TextView selectedCountText;
    private SwipeRecyclerView cartRecyclerView;
    /**
     * Read from the "company_unit" preference, default 0. It picks the available-stock format in
     * showProductDialog; a value other than 0, 1 or 2 leaves that text untouched.
     */
    private int unitType; //0:按件 1:按双 2:单位混合显示
    private String pieceUnit;
    private String pairUnit;
    /**
     * Set from the "isOrder" intent extra. When true, the back button, the back key and the cart's
     * positive button all set result code 3 before finishing.
     */
    private boolean fromOrder = false; //从开单过来的
    private Dialog multiSpecDialog;
    private View multiSpecDialogView;
    private SpListAdapter multiSpecAdapter;
    private RecyclerView multiSpecRecyclerView;
    /**
     * Passed to the spec adapter as its refresh flag, to the cart adapter as its select mode, and
     * to updateSpecTotals to choose piece-plus-loose versus pair-count display.
     */
    private boolean isPieceMode = true; //采购模式是否是按件
    /**
     * Filled by loadWarehouses with one DetailBean per warehouse, carrying only id and name.
     * addSpecsToCart copies it for each new cart entry and then overlays the product's real stock
     * details.
     */
    private List<ProductBean.StockBean.DetailBean> warehouseDetails = new ArrayList<>();
    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;
    /**
     * Routes each decoded result. A result containing "id-" has every "id-" removed and is looked
     * up as a product id. Any other result is sent as a barcode in the last list parameter, with
     * the keyword left empty.
     */
    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            System.out.println("result-----" + result);

            // Example: "id-42" becomes loadProductById(token, "42"), and "6901234" becomes a list
            // query with formulaSetKeyWd "6901234".
            if (result.contains("id-")) {
                //根据商品编号查询商品
                loadProductById(shoesToken, result.replace("id-", ""));
            } else {
                // The keyword is empty here, so loadProductList's reply takes the barcode branch,
                // where several matches open the multi-spec picker.
                loadProductList(shoesToken, "1", "3", companyCode, "",
                        "", "", "", "", "", "", "", "", result);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showText(" 二维码解析失败！");
            // On a failed decode, the same delayed message used by restartPreview is posted 1000
            // ms later so the fragment tries again.
            Message message = Message.obtain();
            message.what = R.id.id_7f090311;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(message,
                        1000);
            }
        }
    };

    /**
     * @param specsBeans 规格列表
     * @describe 将规格列表的添加的数量加到购物车对应规格属性
     */
    private void addSpecsToCart(List<ProductBean.SpecsBean> specsBeans, ProductBean productBean) {
        // Only specs with a piece count or a loose count above zero become cart entries. Specs
        // left at zero are skipped and nothing is removed.
        for (ProductBean.SpecsBean specsBean : specsBeans) {
            boolean b = specsBean.getAmount() > 0 | specsBean.getPart() > 0;
            if (b) {
                // Total quantity in the smallest unit: pieces times units per piece plus loose
                // units. Example: amount 2, unit 6, part 3 gives 2*6+3 = 15.
                int unit = specsBean.getAmount() * specsBean.getUnit() + specsBean.getPart();
                EStockInProductBean eStockInProductBean = new EStockInProductBean();
                eStockInProductBean.setPid(productBean.getId());
                eStockInProductBean.setPrice(specsBean.getPrice());
                eStockInProductBean.setSpid(specsBean.getId());
                eStockInProductBean.setUnit(unit);
                eStockInProductBean.setRemark("");
                // The image comes from the spec's first image, falling back to the product's first
                // image. When both lists are empty, no image is set.
                if (specsBean.getImg().size() > 0) {
                    eStockInProductBean.setImg(specsBean.getImg().get(0));
                } else {
                    if (productBean.getImg().size() > 0) {
                        eStockInProductBean.setImg(productBean.getImg().get(0));
                    }
                }
                eStockInProductBean.setName(productBean.getName());
                eStockInProductBean.setSpec(productBean.getSpec());
                eStockInProductBean.setNumber(productBean.getNumber());
                eStockInProductBean.setPunit(specsBean.getUnit());
                eStockInProductBean.setNormal(productBean.getNormal());
                eStockInProductBean.setStock(specsBean.getStock());
                eStockInProductBean.setStockAmount(specsBean.getStockAmount());
                eStockInProductBean.setStockParts(specsBean.getStockParts());
                eStockInProductBean.setNotSendAmount(specsBean.getNotSendAmount());
                eStockInProductBean.setNotSendParts(specsBean.getNotSendParts());
                eStockInProductBean.setNotSendUnit(specsBean.getNotSendUnit());
                // Runs only after the warehouse list has arrived. If the request has not finished
                // or it failed, the entry gets no stock beans at all.
                if (warehouseDetails.size() > 0) {
                    // A fresh list per entry, so replacing slots below changes only this entry and
                    // leaves the shared warehouseDetails as it was.
                    List<ProductBean.StockBean.DetailBean> existDetailBeans = new ArrayList<>();
                    for (ProductBean.StockBean.DetailBean detailBean1 : warehouseDetails) {
                        existDetailBeans.add(detailBean1);
                    }

                    // Each product stock detail whose color and size both match this spec replaces
                    // the warehouse slot with the same wid. Warehouses without a matching detail
                    // keep their id-and-name placeholder.
                    for (ProductBean.StockBean.DetailBean detailBean : productBean.getStockW().getDetail()) {
                        if (detailBean.getColor().equals(specsBean.getColor())) {
                            if (detailBean.getSize().equals(specsBean.getSize())) {
                                for (int k = 0; k < existDetailBeans.size(); k++) {
                                    if (existDetailBeans.get(k).getWid() == detailBean.getWid()) {
                                        existDetailBeans.set(k, detailBean);
                                    }
                                }
                            }
                        }
                    }
                    eStockInProductBean.setStockBeans(existDetailBeans);
                }
                eStockInProductBean.setColor(specsBean.getColor());
                eStockInProductBean.setSize(specsBean.getSize());
                eStockInProductBean.setAmount(specsBean.getAmount());
                eStockInProductBean.setPart(specsBean.getPart());
                eStockInProductBean.setShuang(specsBean.getShuang());
                // New entries start checked, so they count toward the cart total at once.
                eStockInProductBean.setIsCheck(true);
                //判断是否有重复的数据
                if (EStockInProductStore.getInstance().existsByKeys(productBean.getId(), specsBean.getId(), specsBean.getPrice())) {
                    EStockInProductBean bean = EStockInProductStore.getInstance().findByKeys(productBean.getId(), specsBean.getId(), specsBean.getPrice());
                    // Merging adds amount, part, unit and shuang onto the stored row and leaves
                    // its check state and other fields as they were. Example: an existing unit of
                    // 10 plus a new 15 gives 25.
                    bean.setAmount(bean.getAmount() + specsBean.getAmount());
                    bean.setPart(bean.getPart() + specsBean.getPart());
                    bean.setUnit(bean.getUnit() + unit);
                    bean.setShuang(bean.getShuang() + specsBean.getShuang());
                    EStockInProductStore.getInstance().updateBean(bean);
                } else {
                    EStockInProductStore.getInstance().addBean(eStockInProductBean);
                }
            }
        }

        // Totals are recomputed from the store, not from the adapter. Dismissing the dialog then
        // fires its listener, which resumes scanning.
        updateCartSummary(EStockInProductStore.getInstance().loadAll());
        productDialog.dismiss();
    }

    /**
     * @param token     用户令牌
     * @param productId 商品id
     * @describe 根据商品id查询商品详细信息
     */
    private void loadProductById(String token, String productId) {
        // Sets selectedProduct and opens the product dialog for the reply. complete hides the
        // loading view and clears both code inputs; error shows the exception text and resumes
        // scanning.
        showLoading("");
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<ProductBean>() {
            @Override
            public void next(ProductBean entity, int count) {
                selectedProduct = entity;
                showProductDialog(entity);
            }

            @Override
            public void complete() {
                dismissLoading();
                // searchEditText is built in initSearchDialog during onCreate, so this depends on
                // that setup having run before any reply arrives.
                searchEditText.setText("");
                et_code.setText("");
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
                restartPreview();
            }
        };
        // The id arrives as a string with the "id-" prefix already removed by the caller.
        ProductManagerModel.getInstance().getProductDetail
                (token, productId, productObserver);
    }

    /**
     * @param token           用户令牌
     * @param state           固定传1
     * @param type            固定传3
     * @param cmp             公司唯一识别码
     * @param frameType       搜索框类别
     * @param gender          商品性别
     * @param brand           商品品牌
     * @param category1       商品一级分类
     * @param category2       商品二级分类
     * @param keyword         搜索关键词
     * @param sort            排序
     * @param minPrice        最低价
     * @param maxPrice        最高价
     * @param formulaSetKeyWd 条码关键词
     * @describe 根据商品编号或关键词或搜索类别，获取商品列表
     */
    private void loadProductList(String token, String state, String type, String cmp,
                                 String frameType, String gender, String brand,
                                 String category1, String category2, String keyword, String sort,
                                 String minPrice, String maxPrice, String formulaSetKeyWd) {
        // Callers fill either keyword (search dialog) or formulaSetKeyWd (scan or typed code) and
        // leave the other parameters empty. "1" and "3" are passed as state and type.
        showLoading("");
        BaseHttpObserver.disposeObserver(productListObserver);
        productListObserver = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> entity, int count) {
                // Branching looks at count, not at entity.size(). With a count of zero nothing is
                // opened.
                if (count > 0) {
                    // A non-empty keyword means the query came from the search dialog. With
                    // several matches the list is shown inside that dialog and the method returns
                    // early, leaving the dialog open for a pick.
                    if (!CommonUtils.isEmpty(keyword)) {
                        if (count > 1) {
                            //多个结果，显示在搜索弹框的列表中
                            searchAdapter.setProducts(entity);
                            searchAdapter.notifyDataSetChanged();
                            searchResultView.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            //只有一个结果，关闭搜索弹框
                            searchDialog.dismiss();
                        }
                    } else {
                        // With neither a keyword nor a barcode the reply is ignored, so no dialog
                        // opens and scanning is not restarted from here.
                        if (CommonUtils.isEmpty(formulaSetKeyWd)) {
                            return;
                        }
                        // One barcode can match several products. The picker dialog is shown, and
                        // its item click or close resumes the flow.
                        if (count > 1) {
                            //条码对应多个商品，显示选择弹框
                            multiSpecAdapter.setProducts(entity);
                            multiSpecAdapter.notifyDataSetChanged();
                            multiSpecRecyclerView.setVisibility(View.VISIBLE);
                            multiSpecDialog.show();
                            return;
                        }
                    }

                    //只有一个商品，直接显示商品弹框
                    showProductDialog(entity.get(0));
                } else {
                    // No match: the search list is hidden, the user is told to check the code, and
                    // scanning resumes after the delay.
                    searchResultView.setVisibility(View.GONE);
                    ToastUtils.showText("未找到商品！请确认输入的商品编号无误！");
                    restartPreview();
                }
            }

            @Override
            public void complete() {
                // Runs after next, so both input fields are cleared whether the lookup matched or
                // not.
                dismissLoading();
                searchEditText.setText("");
                et_code.setText("");
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
                restartPreview();
            }
        };
        ProductManagerModel.getInstance().getProductList
                (token, state, type, cmp, frameType, gender,
                        brand, category1, category2, keyword, sort, minPrice, maxPrice, formulaSetKeyWd, productListObserver);
    }

    private void restartPreview() {
        // Asks the capture fragment, through its handler, to resume decoding after 1000 ms. It
        // does nothing before the camera has started.
        Message message = Message.obtain();
        message.what = R.id.id_7f090311;
        if (captureFragment != null && captureFragment.getHandler() != null) {
            captureFragment.getHandler().sendMessageDelayed(message, 1000);
        }
    }

    /**
     * @param token    用户令牌
     * @param page     第几页
     * @param pageSize 一页多少条
     * @param keyword  搜索关键字
     * @describe 根据传入的keyword搜索仓库
     */
    private void loadWarehouses(String token, String page, String pageSize, String keyword) {
        // Called once from onCreate with page "1" and size "1000". Each reply appends to
        // warehouseDetails rather than replacing it, and complete does nothing.
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> entity, int count) {
                if (entity.size() > 0) {
                    for (WareHouseBean2 warehouseBean : entity) {
                        //将仓库拍平存入另一集合
                        ProductBean.StockBean.DetailBean detailBean = new ProductBean.StockBean.DetailBean();
                        // The warehouse id arrives as a string and is parsed to int here; a
                        // non-numeric id throws NumberFormatException inside next.
                        detailBean.setWid(Integer.parseInt(warehouseBean.getId()));
                        detailBean.setWname(warehouseBean.getName());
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
        WareHouseManagerModel.getInstance().getWarehouseList2(token, page, pageSize, keyword, warehouseObserver);
    }

    @OnClick(R.id.iv_light)
    public void iv_light() {
        // The torch toggles only while the scanning checkbox is on, and only on devices that
        // report the camera flash feature.
        if (checkbox.isChecked()) {
            PackageManager pm = getPackageManager();
            boolean flag = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            if (flag) {
                // Flips flashOn and keeps the icon and the CodeUtils light state in step with it.
                if (!flashOn) {
                    flashOn = true;
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.system_flash_on));
                    CodeUtils.isLightEnable(true);
                } else {
                    flashOn = false;
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.system_flash_off));
                    CodeUtils.isLightEnable(false);
                }
            } else {
                ToastUtils.showText("该设备不支持闪光灯！");
            }
        }
    }

    public void back(View view) {
        // Result code 3 tells the opening screen the cart may have changed; the same code is set
        // by onKeyDown and by the cart's "完成" button.
        if (fromOrder) {
            setResult(3, new Intent());
        }
        finish();
    }

    private void startCamera() {
        // Each call makes a new fragment and replaces whatever sits in the container, so a later
        // call drops the previous fragment.
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        // 设置自定义的布局layoutId：R.layout.camera
        captureFragment.q(true);
        captureFragment.p(true);
        // Layout arguments and the decode callback are set before the transaction commits, so the
        // fragment has them when it attaches.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.camera);
        captureFragment.setAnalyzeCallback(scanCallback);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_my_container, captureFragment)
                .commit();
        // The container is made visible again because the checkbox listener and
        // onConfigurationChanged hide it when scanning is off.
        fl_my_container.setVisibility(View.VISIBLE);
    }

    /**
     * @describe 初始化多规格弹框
     */
    private void initMultiSpecDialog() {
        multiSpecDialogView = View.inflate(this, R.layout.dialog_select_specs_title_or_multi, null);
        multiSpecDialog = new Dialog(this, R.style.selectorDialog);
        multiSpecDialog.setContentView(multiSpecDialogView);
        ViewGroup.LayoutParams layoutParams = multiSpecDialogView.getLayoutParams();
        // The dialog width is screen width minus 196 px. Its height is capped at a third of the
        // screen: on a 1920-pixel-tall screen, a layout height of 800 becomes 640.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so those layout heights never
        // reach the cap and stay as they are.
        if (layoutParams.height >= (getResources().getDisplayMetrics().heightPixels / 3)) {
            layoutParams.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        multiSpecDialogView.setLayoutParams(layoutParams);
        multiSpecDialog.getWindow().setGravity(Gravity.CENTER);
        multiSpecDialog.getWindow().setWindowAnimations(R.style.dialog_slide_anim);
        multiSpecDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        TextView close = (TextView) multiSpecDialogView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiSpecDialog.dismiss();
            }
        });
        multiSpecRecyclerView = (RecyclerView) multiSpecDialogView.findViewById(R.id.recyclerView);

        multiSpecAdapter = new SpListAdapter(this);
        multiSpecAdapter.setListener(new SpListAdapter.ProductClickListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns a negative value for a view no longer bound to a
                // row; such taps are ignored.
                int adapterPosition = multiSpecRecyclerView.getChildAdapterPosition(v);
                if (adapterPosition < 0) {
                    return;
                }
                // selectedProduct is updated before the product dialog opens, matching what
                // loadProductById does.
                selectedProduct = multiSpecAdapter.getProducts().get(adapterPosition);
                showProductDialog(multiSpecAdapter.getProducts().get(adapterPosition));
                multiSpecDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        multiSpecRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        multiSpecRecyclerView.setAdapter(multiSpecAdapter);

        // Fires on every dismissal, whether after a pick or from the close button, so scanning
        // always resumes once the picker goes away.
        multiSpecDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Message message = Message.obtain();
                message.what = R.id.id_7f090311;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message,
                            1000);
                }
            }
        });

    }

    /**
     * @describe 初始化搜索弹框
     */
    private void initSearchDialog() {
        searchDialogView = View.inflate(this, R.layout.dialog_select_specs_search, null);
        searchDialog = new Dialog(this, R.style.selectorDialog);
        searchDialog.setContentView(searchDialogView);
        ViewGroup.LayoutParams layoutParams = searchDialogView.getLayoutParams();
        // Sized the same way as the multi-spec picker: screen width minus 196 px, with a positive
        // height capped at a third of the screen.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        if (layoutParams.height >= (getResources().getDisplayMetrics().heightPixels / 3)) {
            layoutParams.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        searchDialogView.setLayoutParams(layoutParams);
        searchDialog.getWindow().setGravity(Gravity.CENTER);
        searchDialog.getWindow().setWindowAnimations(R.style.dialog_slide_anim);
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        TextView close = searchDialogView.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });

        searchEditText = searchDialogView.findViewById(R.id.editText1);
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on Enter only at key-up. The down event returns false, so each press runs
                // one search, not two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // The typed text goes in the keyword slot with an empty barcode, so the reply
                    // takes the search-dialog branch of loadProductList.
                    loadProductList(shoesToken, "1", "3", companyCode, "",
                            "", "", "", "", searchEditText.getText().toString(), "", "", "", "");
                    return true;
                }
                return false;
            }
        });

        TextView search = searchDialogView.findViewById(R.id.positive);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same query as pressing Enter. An empty field sends an empty keyword, which the
                // reply branch then treats as neither a search nor a barcode.
                loadProductList(shoesToken, "1", "3", companyCode, "",
                        "", "", "", "", searchEditText.getText().toString(), "", "", "", "");
            }
        });

        searchResultView = (RecyclerView) searchDialogView.findViewById(R.id.recyclerView);

        searchAdapter = new SpListAdapter(this);
        searchAdapter.setListener(new SpListAdapter.ProductClickListener() {
            @Override
            public void onItemClick(View v) {
                int adapterPosition = searchResultView.getChildAdapterPosition(v);
                if (adapterPosition < 0) {
                    return;
                }
                // A row pick sets selectedProduct, opens the product dialog, and closes the search
                // dialog, whose listener then resumes scanning.
                selectedProduct = searchAdapter.getProducts().get(adapterPosition);
                showProductDialog(searchAdapter.getProducts().get(adapterPosition));
                searchDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        searchResultView.setLayoutManager(new LinearLayoutManager(this));
        searchResultView.setAdapter(searchAdapter);

        // Also fires when one search result closes the dialog from loadProductList, so scanning
        // resumes in that case too.
        searchDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Message message = Message.obtain();
                message.what = R.id.id_7f090311;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message,
                            1000);
                }
            }
        });
    }

    /**
     * @describe 初始化购物车弹框
     */
    private void initCartDialog() {
        cartDialogView = View.inflate(this, R.layout.dialog_ecart, null);
        cartDialog = new Dialog(this, R.style.selectorDialog);
        cartDialog.setContentView(cartDialogView);
        ViewGroup.LayoutParams layoutParams = cartDialogView.getLayoutParams();
        // Full width, and height is three fifths of the screen: with 2000 px, 2000 - 2000*2/5 =
        // 2000 - 800 = 1200.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels -
                getResources().getDisplayMetrics().heightPixels * 2 / 5;
        cartDialogView.setLayoutParams(layoutParams);
        cartDialog.getWindow().setGravity(Gravity.BOTTOM);
        cartDialog.getWindow().setWindowAnimations(R.style.dialog_slide_anim);
        cartDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        cartRecyclerView = (SwipeRecyclerView) cartDialogView.findViewById(R.id.rv_product_list);
        cartAdapter = new StockInProductAdapter(this);
        // Gives the adapter a reference to this activity for calling back into it.
        cartAdapter.setScanActivity(this);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.a25175_gray_line_item),
                -1,
                getResources().getDimensionPixelSize(R.dimen.a25175_gray_line_item_height));

        cartRecyclerView.addItemDecoration(defaultItemDecoration);

        // Each row gets one right-side swipe item labelled "删除", whose width comes from a
        // dimension resource.
        cartRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

                SwipeMenuItem padding = new SwipeMenuItem(ScanStockInActivity.this);
                padding.setWidth(getResources().getDimensionPixelSize(R.dimen.a25175_72px));
                padding.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                padding.setBackground(R.color.a25175_colorPrimary);
                padding.setText("删除");
                padding.setTextColor(getResources().getColor(R.color.a25175_gray_line_item));
                rightMenu.addMenuItem(padding);
            }
        });

        cartRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                //根据索引提供数据的key删除即可
                EStockInProductStore.getInstance().deleteById(cartAdapter.getProducts().get(adapterPosition).getKey());
                cartAdapter.getProducts().remove(adapterPosition);
                cartAdapter.notifyItemRemoved(adapterPosition);
                // Totals come from the adapter list, which now matches the store without the
                // deleted row.
                updateCartSummary(cartAdapter.getProducts());
            }
        });

        cartRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                //选中或取消选中，并更新购物车
                cartAdapter.getProducts().get(adapterPosition).setIsCheck(!cartAdapter.getProducts().get(adapterPosition).getIsCheck());
                cartAdapter.notifyItemChanged(adapterPosition);
                updateCartSummary(cartAdapter.getProducts());
            }
        });

        totalPriceText = cartDialogView.findViewById(R.id.total_price);
        selectedCountText = cartDialogView.findViewById(R.id.selected_count);
        emptyCartText = cartDialogView.findViewById(R.id.empty_cart);

        TextView clear = cartDialogView.findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空持久性购物车数据
                EStockInProductStore.getInstance().clearAll();
                cartAdapter.setProducts(EStockInProductStore.getInstance().loadAll());
                cartAdapter.notifyDataSetChanged();
                updateCartSummary(cartAdapter.getProducts());
            }
        });

        // Runs at startup so tv_cart shows the saved cart size; it comes after the three text
        // views are found, which updateCartSummary writes to.
        updateCartSummary(EStockInProductStore.getInstance().loadAll());
    }

    /**
     * @describe 更新购物车合计
     */
    public void updateCartSummary(List<EStockInProductBean> list) {
        // Only checked rows are counted and priced, each as price times unit, while tv_cart counts
        // every row. Example: checked rows at "12.5"x10 and "3"x4 give 137.0.
        if (list.size() > 0) {
            int count = 0;
            float totalPrice = 0;
            for (EStockInProductBean product : list) {
                if (product.getIsCheck()) {
                    count++;
                    // Prices are strings parsed as float, so a non-numeric price throws here.
                    totalPrice += Float.parseFloat(product.getPrice()) * product.getUnit();
                }
            }
            selectedCountText.setText("已选" + count + "种商品");
            // Float concatenation, so the shown total has no fixed decimals (for example
            // "￥137.0"), unlike the "￥0.00" shown for an empty list.
            totalPriceText.setText("￥" + totalPrice);
            tv_cart.setText("共" + list.size() + "种商品");
            emptyCartText.setVisibility(View.GONE);
            cartRecyclerView.setVisibility(View.VISIBLE);
        } else {
            selectedCountText.setText("已选" + 0 + "种商品");
            totalPriceText.setText("￥0.00");
            tv_cart.setText("共" + 0 + "种商品");
            emptyCartText.setVisibility(View.VISIBLE);
            cartRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * @param specsBeans    选择规格列表
     * @param isPieceUseful 计件还是计双
     * @describe 更新采购价格，根据选择规格的集合
     */
    public void updateSpecTotals(List<ProductBean.SpecsBean> specsBeans, boolean isPieceUseful) {
        //合计选择价格
        int totalAmount = 0;
        // Sums pieces, loose units and shuang over every spec, checked or not. The price uses each
        // spec's full quantity: amount 1, unit 12, part 4 at "5" adds 5*16 = 80.
        int totalParts = 0;
        int totalShuang = 0;
        float totalPrice = 0;
        for (int i = 0; i < specsBeans.size(); i++) {
            totalAmount += specsBeans.get(i).getAmount();
            totalParts += specsBeans.get(i).getPart();
            totalShuang += specsBeans.get(i).getShuang();
            int count = specsBeans.get(i).getAmount() * specsBeans.get(i).getUnit() + specsBeans.get(i).getPart();
            totalPrice += Float.parseFloat(specsBeans.get(i).getPrice()) * count;
        }
        // Piece mode shows pieces then loose units, for example "3件4双". Otherwise only the summed
        // shuang count is shown.
        if (isPieceUseful) {
            quantityText.setText("已选数量" + totalAmount + pieceUnit + totalParts + pairUnit);
        } else {
            quantityText.setText("已选数量" + totalShuang + pairUnit);
        }

        // The float total is formatted by CommonUtils and made plain before the sign formatting is
        // applied for display.
        String totalFee = CommonUtils.toPlainNumber(CommonUtils.formatPrice(totalPrice));
        moneyText.setText("￥" + CommonUtils.formatSignedAmount(totalFee));
    }

    /**
     * @describe 初始化商品弹框
     */
    private void initTipDialog() {
        productDialogView = View.inflate(this, R.layout.dialog_change_spec_layout, null);
        productDialog = new Dialog(this, R.style.selectorDialog);
        productDialog.setContentView(productDialogView);
        ViewGroup.LayoutParams layoutParams = productDialogView.getLayoutParams();
        // Same sizing as the cart dialog: full width and three fifths of the screen height,
        // anchored to the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels -
                getResources().getDisplayMetrics().heightPixels * 2 / 5;
        productDialogView.setLayoutParams(layoutParams);
        productDialog.getWindow().setGravity(Gravity.BOTTOM);
        productDialog.getWindow().setWindowAnimations(R.style.dialog_slide_anim);
        productDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Taps outside do not close it, so entered quantities are not lost by a stray touch; the
        // close icon, a save or a cancel such as the back key is needed.
        productDialog.setCanceledOnTouchOutside(false);
        productDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //弹框关闭后重新开始扫描
                Message message = Message.obtain();
                message.what = R.id.id_7f090311;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message,
                            1000);
                }
            }
        });
    }

    @OnClick(R.id.tv_cart)
    public void tv_cart() {
        // The cart is reloaded from the store every time it opens, so changes saved from product
        // dialogs appear without any other refresh.
        cartAdapter.setSelectMode(isPieceMode);
        cartAdapter.setProducts(EStockInProductStore.getInstance().loadAll());
        updateCartSummary(cartAdapter.getProducts());
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cartRecyclerView.setAdapter(cartAdapter);
        // The select-all box gets a new listener on each opening; it sets every row's check state
        // and recomputes totals.
        CheckBox checkBox = cartDialogView.findViewById(R.id.ck_common);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (EStockInProductBean bean : cartAdapter.getProducts()) {
                    bean.setIsCheck(isChecked);
                }
                cartAdapter.notifyDataSetChanged();
                updateCartSummary(cartAdapter.getProducts());
            }
        });

        ImageView close = cartDialogView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartDialog.dismiss();
            }
        });

        TextView open = cartDialogView.findViewById(R.id.positive);
        // The button reads "立即下单" for a standalone scan and "完成" when opened from the order
        // screen.
        open.setText(!fromOrder ? "立即下单" : "完成");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fromOrder) {
                    //跳转下单界面
                    if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                        Intent intent = new Intent(ScanStockInActivity.this, AddOrderActivity2.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showText("没有权限！");
                    }
                } else {
                    //返回来源界面
                    Intent intent = new Intent();
                    // Returns code 3 with an empty intent, as back does, and finishes.
                    setResult(3, intent);
                    finish();
                }
            }
        });
        cartDialog.show();
    }

    @OnClick(R.id.code)
    public void code() {
        // The dialog was built in onCreate; each search inside it goes through loadProductList
        // with a keyword.
        searchDialog.show();
    }

    /**
     * @describe 显示商品弹框
     */
    public void showProductDialog(ProductBean productBean) {
        //图片
        OvalImageView productImg = (OvalImageView) productDialogView.findViewById(R.id.product_img);
        // The image URL is the prefix from the "shoes.files.url" system property, or its built-in
        // default, followed by the first image path; the placeholder shows while it loads.
        if (productBean.getImg().size() > 0) {
            RequestOptions imageOptions = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.default_goods_pic));
            Glide.with(this)
                    //传个String 类型的URL
                    .load(System.getProperty("shoes.files.url", "http://img.example/shoes/") + productBean.getImg().get(0))
                    .apply(imageOptions)
                    .into(productImg);
        } else {
            //默认图片
            Glide.with(this)
                    .load(getResources().getDrawable(R.drawable.default_goods_pic))
                    .into(productImg);
        }
        //name
        TextView productName = productDialogView.findViewById(R.id.product_name);
        productName.setText(productBean.getName());
        //spec
        TextView productSpec = productDialogView.findViewById(R.id.spec);
        // Both spec views come from getSpec, one with the "规格：" label and "无" when it is empty.
        productSpec.setText(CommonUtils.isEmpty(productBean.getSpec()) ? "规格：无" : "规格：" + productBean.getSpec());
        //number
        TextView productNumber = productDialogView.findViewById(R.id.product_number);
        productNumber.setText(productBean.getNumber());
        TextView productFactorySpec = productDialogView.findViewById(R.id.spec2);
        productFactorySpec.setText(CommonUtils.isEmpty(productBean.getSpec()) ? "无" : productBean.getSpec());
        //可用库存
        TextView productNormal = productDialogView.findViewById(R.id.normal);
        int stockCount = productBean.getStock();
        // Available stock is stock minus what is still unsent, split by units per piece. Example:
        // stock 50, unsent 8, unit 12 gives 42, so 3 pieces and 6 loose.
        int availableStock = stockCount - productBean.getNotSendUnit();
        int pieces = availableStock / productBean.getUnit();
        int loosePairs = availableStock % productBean.getUnit();
        // Type 0 shows pieces only ("3件"), type 1 the whole count ("42双"), and type 2 both
        // ("3件6双"); a unit of zero makes the division above throw.
        if (unitType == 0) {
            String showAvailableStock = "可用库存" + pieces + pieceUnit;
            productNormal.setText(showAvailableStock);
        } else if (unitType == 1) {
            String showAvailableStock = "可用库存" + availableStock + pairUnit;
            productNormal.setText(showAvailableStock);
        } else if (unitType == 2) {
            String showAvailableStock = "可用库存" + pieces + pieceUnit + loosePairs + pairUnit;
            productNormal.setText(showAvailableStock);
        }
        //售价
        TextView productPrice = productDialogView.findViewById(R.id.product_one_price);
        // The product price string is parsed as float and formatted the same way as the dialog
        // total.
        String saleFee = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(productBean.getPrice())));
        productPrice.setText("￥" + saleFee);
        //关闭按钮
        ImageView imageView = productDialogView.findViewById(R.id.close);
        // The close listener is replaced on every showing; dismissal restarts scanning through the
        // listener set in initTipDialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDialog.dismiss();
            }
        });
        //规格
        TextView spec = productDialogView.findViewById(R.id.product_spec);
        //清除已选数量
        for (ProductBean.SpecsBean productSpecsBean : productBean.getSpecs()) {
            // Each showing starts every spec at zero pieces and zero loose units, so earlier
            // entries on the same bean are not added twice; shuang is not reset here.
            productSpecsBean.setAmount(0);
            productSpecsBean.setPart(0);
        }
        RecyclerView recyclerView = productDialogView.findViewById(R.id.recyclerView);
        // A new adapter per showing holds this product's spec list, the piece-mode flag and this
        // activity.
        specAdapter = new ProductDescListAdapter(this);
        specAdapter.setSpecs(productBean.getSpecs());
        specAdapter.setRefreshFlag(isPieceMode);
        specAdapter.setScanStockInActivity(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(specAdapter);
        // The text views are looked up before updateSpecTotals, which writes to them; with the
        // counts just reset it shows zero quantity.
        quantityText = productDialogView.findViewById(R.id.selected_count);
        moneyText = productDialogView.findViewById(R.id.tv_total_p_price);
        updateSpecTotals(productBean.getSpecs(), isPieceMode);

        TextView save = productDialogView.findViewById(R.id.add);
        // The listener captures this productBean, so saving always applies the adapter's specs to
        // the product currently shown.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将选择的商品规格批量加入购物车
                addSpecsToCart(specAdapter.getSpecs(), productBean);
            }
        });

        productDialog.show();
    }

    /**
     * @describe 更新购物车显示合计
     */
    public void refreshCartTotals(List<EStockInProductBean> list) {
        // Computes the same texts and visibility as updateCartSummary: checked rows only for the
        // count and price, every row for the cart size.
        if (list.size() > 0) {
            int count = 0;
            float totalPrice = 0;
            for (EStockInProductBean product : list) {
                if (product.getIsCheck()) {
                    count++;
                    totalPrice += Float.parseFloat(product.getPrice()) * product.getUnit();
                }
            }
            selectedCountText.setText("已选" + count + "种商品");
            totalPriceText.setText("￥" + totalPrice);
            tv_cart.setText("共" + list.size() + "种商品");
            emptyCartText.setVisibility(View.GONE);
            cartRecyclerView.setVisibility(View.VISIBLE);
        } else {
            selectedCountText.setText("已选" + 0 + "种商品");
            totalPriceText.setText("￥0.00");
            tv_cart.setText("共" + 0 + "种商品");
            emptyCartText.setVisibility(View.VISIBLE);
            cartRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The "isScan" preference, not the checkbox, decides here: "0" pauses and hides the
        // preview. Otherwise the camera starts through the permission check if it never started,
        // or the preview is shown and restarted.
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("0")) {
            if (captureFragment != null) {
                captureFragment.onPause();
            }
            fl_my_container.setVisibility(View.GONE);
        } else {
            if (captureFragment == null) {
                requestCameraPermission();
            } else {
                fl_my_container.setVisibility(View.VISIBLE);
                captureFragment.restartPreview();
            }
        }
    }

    public void requestCameraPermission() {
        // Below API 23, or once CAMERA is granted, the camera starts at once. Otherwise the
        // permission is requested with code 200, and onRequestPermissionsResult continues from
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
        } else {
            startCamera();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_stock_in);
        StatusBarUtils.setStatusBar(this, false);
        ButterKnife.bind(this);
        // Every preference below is read before any request or dialog uses it.
        fromOrder = getIntent().getBooleanExtra("isOrder", false);
        shoesToken = SpUtils.getInstance(this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        unitType = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");

        // The scanning preference defaults to "1", so a first run checks the box and starts the
        // camera.
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("1")) {
            checkbox.setChecked(true);
            requestCameraPermission();
        } else {
            checkbox.setChecked(false);
        }

        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not write the preference back or start the camera twice.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    // Turning scanning off pauses the existing fragment, hides it and saves "0";
                    // turning it on reuses the fragment or starts the camera, then saves "1".
                    SpUtils.getInstance(ScanStockInActivity.this).putString("isScan", "0");
                } else {
                    if (captureFragment != null) {
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else {
                        //开启相机
                        requestCameraPermission();
                    }
                    SpUtils.getInstance(ScanStockInActivity.this).putString("isScan", "1");
                }
            }
        });

        // The warehouse request starts before the dialogs are built; its reply only fills
        // warehouseDetails, which addSpecsToCart reads later.
        loadWarehouses(shoesToken, "1", "1000", "");
        initCartDialog();
        initTipDialog();
        initSearchDialog();
        initMultiSpecDialog();

        // Focus goes to the code field so typed or injected keys, including Enter, land there
        // without a tap.
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // Uses the same split as the scan callback: text containing "id-" is a product
                    // id with the prefix removed, anything else is a barcode.
                    if (et_code.getText().toString().contains("id-")) {
                        //根据商品编号查询商品
                        loadProductById(shoesToken, et_code.getText().toString().replace("id-", ""));
                    } else {
                        loadProductList(shoesToken, "1", "3", companyCode, "",
                                "", "", "", "", "", "", "", "", et_code.getText().toString());
                    }
                    // Consumes only the Enter key-up; every other key returns false so the field
                    // still receives normal typing.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back at key-down, sets result 3 when opened from the order screen, and consumes
        // the event so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fromOrder) {
                setResult(3, new Intent());
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code used in requestCameraPermission is handled. An empty result array,
        // as when the request is interrupted, counts as denied.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                ToastUtils.showText("未获得相机权限！");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume, once the fragment exists, p is called with false while scanning is
        // checked and true otherwise.
        if (captureFragment != null) {
            if (checkbox.isChecked()) {
                captureFragment.p(false);
            } else {
                captureFragment.p(true);
            }
        }
    }
}
