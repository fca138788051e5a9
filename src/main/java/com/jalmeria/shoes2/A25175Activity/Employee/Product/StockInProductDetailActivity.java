/*
 * Shows one product's stock-in detail page, lets the user pick quantities per spec in a bottom
 * dialog, and merges them into the shared cart held by EStockInProductStore. onCreate reads the
 * token and unit settings, then starts the warehouse and product-detail requests. When the
 * stock-report permission exists, it also starts a stock request. The warehouse response fills
 * warehouseDetails, and addToCart later copies it as the per-warehouse stock template for each
 * cart entry. The product response stores the product for showProductDialog and writes cart totals
 * into views created by initCartDialog, so those views must exist before that response is handled.
 * The cart dialog lets the user check entries, clear the cart, or open the order screen if
 * permitted.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ObservableScrollView;
import com.daldalia.a25175utils.OvalImageView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Adapter.BannerExampleAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductStockListAdapter;
import com.jalmeria.shoes2.A25175Adapter.StockInProductAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockInProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ProductStockBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.QrCodeUtils;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.EStockInProductStore;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the scroll listener so that onScroll can drive the title bar's visibility and opacity
 * from the page's vertical offset.
 */
public class StockInProductDetailActivity extends BaseActivity implements ObservableScrollView.OnScrollChangedListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_spec)
    TextView tv_spec;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.normal)
    TextView tv_normal;
    @BindView(R.id.tv_categorys)
    TextView tv_categorys;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.bar)
    LinearLayout bar;
    @BindView(R.id.tv_mall)
    TextView tv_mall;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.ck_confirm)
    CheckBox ck_confirm;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_code_none)
    TextView tv_code_none;
    @BindView(R.id.rv_stock_list)
    RecyclerView rv_stock_list;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * Quantity-picking dialog, built once by initTipDialog; showProductDialog refills its views
     * and listeners each time it opens.
     */
    private Dialog productDialog;
    private View productDialogView;
    /**
     * Cart dialog, built once by initCartDialog; showMall reloads its list and rebinds its
     * listeners on every open.
     */
    private Dialog cartDialog;
    private View cartDialogView;

    /**
     * The views in the cart dialog stay null until initCartDialog runs, yet updateCartSummary and
     * the product response write to them.
     */
    private RecyclerView cartRecyclerView;
    private StockInProductAdapter cartAdapter;
    private TextView cartPriceText;
    private TextView cartCountText;
    private TextView emptyCartText;

    /**
     * These are assigned only in showProductDialog, so updateSelectedCount must not run before the
     * quantity dialog has been opened once.
     */
    private ProductDescListAdapter descAdapter;
    private TextView totalPriceText;
    private TextView selectedCountText;

    private String productId;
    private String token;
    /**
     * Selects the display unit: 0 shows whole packs in jianUnit, 1 shows single items in
     * shuangUnit, 2 shows packs plus leftover items; any other value leaves those texts unchanged.
     */
    private int unitMode;
    /**
     * Unit labels come from preferences, with defaults applied when the keys are missing.
     */
    private String jianUnit;
    private String shuangUnit;
    private String unusedText;
    /**
     * Null until the detail response arrives; addMall ignores clicks while it is null.
     */
    private ProductBean product;

    /**
     * Each observer is kept so that a new request disposes the previous one of the same kind, and
     * onDestroy disposes all three.
     */
    private BaseHttpObserver<ProductBean> productObserver;
    private BaseHttpObserver<List<ProductStockBean>> stockObserver;
    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;
    private ProductStockListAdapter stockListAdapter;
    /**
     * Holds "0" or "1" and follows the ck_confirm checkbox; it is passed as the last filter
     * argument of the stock request.
     */
    private String stockFilter = "0";
    /**
     * One placeholder per warehouse with only wid and wname set, appended by loadWarehouses and
     * never cleared; addToCart copies it for each spec it adds.
     */
    private List<ProductBean.StockBean.DetailBean> warehouseDetails = new ArrayList<>();

    private int scrollOffset = 0;
    /**
     * Never changed in this class; it is passed to the cart and spec adapters as their editable or
     * refresh flag.
     */
    private boolean allowEdit = true;

    /**
     * For each spec with a nonzero amount or part, builds a cart entry whose unit is the total
     * item count. It either adds that entry or merges it into an existing one with the same
     * product, spec and price. It then refreshes the cart summary from the store and closes the
     * quantity dialog. Specs with both amount and part at zero add nothing.
     */
    private void addToCart(List<ProductBean.SpecsBean> specs, ProductBean product) {
        int totalAmount;
        int totalParts;
        EStockInProductBean cartBean;
        for (ProductBean.SpecsBean spec : specs) {
            if (spec.getAmount() > 0 | spec.getPart() > 0) {
                totalAmount = 0;
                totalParts = 0;
                for (int j = 0; j < specs.size(); j++) {
                    totalAmount = totalAmount + specs.get(j).getAmount();
                    totalParts = totalParts + specs.get(j).getPart();
                }
                // Total items is packs times pack size plus loose items; for example, amount 2,
                // unit 12 and part 3 give 27.
                int totalNum = spec.getAmount() * spec.getUnit() + spec.getPart();

                cartBean = new EStockInProductBean();
                cartBean.setPid(product.getId());
                cartBean.setPrice(spec.getPrice());
                cartBean.setSpid(spec.getId());
                // In the cart entry, unit holds the total item count while punit holds the pack
                // size.
                cartBean.setUnit(totalNum);
                cartBean.setRemark("");

                // The image falls back from the spec's first image to the product's first image;
                // if neither exists, no image is set.
                if (spec.getImg().size() > 0) {
                    cartBean.setImg(spec.getImg().get(0));
                } else {
                    if (product.getImg().size() > 0) {
                        cartBean.setImg(product.getImg().get(0));
                    }
                }

                cartBean.setName(product.getName());
                cartBean.setSpec(product.getSpec());
                cartBean.setNumber(product.getNumber());
                cartBean.setPunit(spec.getUnit());
                cartBean.setNormal(product.getNormal());
                cartBean.setStock(spec.getStock());
                cartBean.setStockAmount(spec.getStockAmount());
                cartBean.setStockParts(spec.getStockParts());
                cartBean.setNotSendAmount(spec.getNotSendAmount());
                cartBean.setNotSendParts(spec.getNotSendParts());
                cartBean.setNotSendUnit(spec.getNotSendUnit());

                // Only when the warehouse list has arrived: a warehouse whose wid matches a
                // product stock row of this spec's color and size gets that row. Warehouses
                // without a match keep the placeholder with just id and name.
                if (warehouseDetails.size() > 0) {
                    // Copies into a new list so that the replacements below change only this
                    // entry's list, not the shared warehouseDetails.
                    List<ProductBean.StockBean.DetailBean> detailBeans = new ArrayList<>();
                    for (ProductBean.StockBean.DetailBean bean : warehouseDetails) {
                        detailBeans.add(bean);
                    }

                    // Rows of other colors or sizes are ignored, so each warehouse takes the stock
                    // row for exactly this spec variant.
                    for (ProductBean.StockBean.DetailBean bean : product.getStockW().getDetail()) {
                        if (bean.getColor().equals(spec.getColor()) && bean.getSize().equals(spec.getSize())) {
                            for (int j = 0; j < detailBeans.size(); j++) {
                                if (detailBeans.get(j).getWid() == bean.getWid()) {
                                    detailBeans.set(j, bean);
                                }
                            }
                        }
                    }
                    cartBean.setStockBeans(detailBeans);
                }

                cartBean.setColor(spec.getColor());
                cartBean.setSize(spec.getSize());
                cartBean.setAmount(spec.getAmount());
                cartBean.setPart(spec.getPart());
                cartBean.setShuang(spec.getShuang());
                // New entries start checked, so the cart totals count them right away.
                cartBean.setIsCheck(true);
                // The key is product id, spec id and price, so the same spec at a different price
                // becomes a separate entry. On a match, the bean built above is dropped and only
                // its quantities are added to the stored one.
                if (!EStockInProductStore.getInstance().existsByKeys(product.getId(), spec.getId(), spec.getPrice())) {
                    EStockInProductStore.getInstance().addBean(cartBean);
                } else {
                    cartBean = EStockInProductStore.getInstance().findByKeys(product.getId(), spec.getId(), spec.getPrice());
                    cartBean.setAmount(cartBean.getAmount() + spec.getAmount());
                    cartBean.setPart(cartBean.getPart() + spec.getPart());
                    cartBean.setShuang(cartBean.getShuang() + spec.getShuang());
                    // The stored entry's total count grows by this spec's totalNum; for example,
                    // 27 already stored plus 14 gives 41.
                    cartBean.setUnit(cartBean.getUnit() + totalNum);
                    EStockInProductStore.getInstance().updateBean(cartBean);
                }
            }
        }
        // The summary is refreshed once, after all specs are processed, and read from the full
        // store so that earlier entries count too.
        updateCartSummary(EStockInProductStore.getInstance().loadAll());
        productDialog.dismiss();
    }

    /**
     * Fetches the product detail and fills the page. It also recomputes the available stock and
     * the cart totals. The loading indicator is hidden in complete, and errors are shown as a
     * toast.
     */
    private void loadProduct(String token, String id) {
        showLoading("");
        // Disposes any earlier detail request so that a late response cannot overwrite the page
        // after a newer one starts.
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<ProductBean>() {
            @Override
            public void next(ProductBean productBean, int count) {
                // Kept for addMall and showProductDialog, which read the last delivered product.
                product = productBean;
                showBanner(productBean.getImg());
                tv_name.setText(productBean.getName());
                tv_name2.setText(productBean.getName());
                tv_spec.setText(CommonUtils.isEmpty(productBean.getSpec()) ? "无" : productBean.getSpec() + "");
                // Shows pack size as items per pack; for example, 12 with labels 双 and 件 gives
                // "12双/件".
                tv_unit.setText(productBean.getUnit() + shuangUnit + "/" + jianUnit);

                int totalPoor = 0;
                int totalCount = 0;
                int totalPart = 0;
                int amount;
                int part;
                // Available items per spec are stock minus not-yet-sent items, split into whole
                // packs and leftovers. For example, stock 30, notSendUnit 5 and unit 12 give 25,
                // which is 2 packs and 1 left. Leftovers are summed without regrouping, so two
                // specs with 7 each give totalPart 14. A spec unit of 0 would throw
                // ArithmeticException.
                for (ProductBean.SpecsBean specsBean : productBean.getSpecs()) {
                    int poor = specsBean.getStock() - specsBean.getNotSendUnit();
                    amount = poor / specsBean.getUnit();
                    part = poor % specsBean.getUnit();
                    totalPoor = totalPoor + poor;
                    totalCount = totalCount + amount;
                    totalPart = totalPart + part;
                }

                // The normal color needs the summed available count to be non-negative and above
                // the product's minimum stock; otherwise the alternate color is used.
                if (totalPoor >= 0 && totalPoor > productBean.getMinstock()) {
                    tv_normal.setTextColor(getResources().getColor(R.color.intopswithe));
                } else {
                    tv_normal.setTextColor(getResources().getColor(R.color.ljh));
                }

                // The actual-stock and not-sent figures come from the product's own totals, while
                // the available figure comes from the per-spec loop above.
                if (unitMode == 0) {
                    tv_normal.setText("实际库存" + productBean.getStockAmount() + jianUnit + "，未发" + productBean.getNotSendAmount() + jianUnit + "，可用库存" + totalCount + jianUnit);
                } else if (unitMode == 1) {
                    tv_normal.setText("实际库存" + productBean.getStock() + shuangUnit + "，未发" + productBean.getNotSendUnit() + shuangUnit + "，可用库存" + totalPoor + shuangUnit);
                } else if (unitMode == 2) {
                    tv_normal.setText("实际库存" + productBean.getStockAmount() + jianUnit + productBean.getStockParts() + shuangUnit + "，未发" + productBean.getNotSendAmount() + jianUnit + productBean.getNotSendParts() + shuangUnit + "，可用库存" + totalCount + jianUnit + totalPart + shuangUnit);
                }
                tv_price.setText("￥" + productBean.getPrice());
                tv_year.setText(productBean.getYear());
                tv_number.setText(productBean.getNumber());
                // Strips the brackets that a list's toString adds, so ["a","b"] displays as "a,
                // b"; an empty list shows 无.
                tv_categorys.setText(productBean.getCategorys().size() > 0 ? productBean.getCategorys().toString().replace("[", "").replace("]", "") : "无");

                // A QR image of 400 by 150 is drawn only when the product has a code; otherwise a
                // placeholder text shows instead.
                if (!CommonUtils.isEmpty(productBean.getCode())) {
                    iv_code.setImageBitmap(QrCodeUtils.createCodeBitmap(StockInProductDetailActivity.this, productBean.getCode(), 400, 150));
                    iv_code.setVisibility(View.VISIBLE);
                    tv_code_none.setVisibility(View.GONE);
                } else {
                    iv_code.setVisibility(View.GONE);
                    tv_code_none.setVisibility(View.VISIBLE);
                }

                // Recomputes the cart totals from the store. Only checked entries count, and each
                // adds price times its total count; for example, price "10.5" and unit 27 add
                // 283.5. totalUnit counts entries, not items. A non-numeric price makes parseFloat
                // throw.
                float price = 0;
                int totalUnit = 0;
                List<EStockInProductBean> datas = EStockInProductStore.getInstance().loadAll();
                for (EStockInProductBean bean : datas) {
                    if (bean.getIsCheck()) {
                        price = price + Float.parseFloat(bean.getPrice()) * bean.getUnit();
                        totalUnit = totalUnit + 1;
                    }
                }
                // Writes into the cart dialog views, which initCartDialog must already have
                // created.
                cartCountText.setText("已选" + totalUnit + "种商品");
                String plainStr = CommonUtils.toPlainNumber(CommonUtils.formatPrice(price));
                cartPriceText.setText("￥" + CommonUtils.formatSignedAmount(plainStr));
                tv_mall.setText("已选" + totalUnit + "种商品");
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
        ProductManagerModel.getInstance().getProductDetail(token, id, productObserver);
    }

    /**
     * Requests stock records for the product with the given filter. The list is shown only when
     * the response is nonempty, and only the first record's detail rows are used.
     */
    private void loadStock(String token, String time, String unit, String pid, String color, String size, String isA, String danhao, String cids, String filter) {
        showLoading("");
        BaseHttpObserver.disposeObserver(stockObserver);
        stockObserver = new BaseHttpObserver<List<ProductStockBean>>() {
            @Override
            public void next(List<ProductStockBean> productStocks, int count) {
                // An empty response hides both the section title and the list.
                if (productStocks.size() > 0) {
                    tv.setVisibility(View.VISIBLE);
                    rv_stock_list.setVisibility(View.VISIBLE);
                    stockListAdapter.setItems(productStocks.get(0).getDetail());
                    stockListAdapter.notifyDataSetChanged();
                } else {
                    tv.setVisibility(View.GONE);
                    rv_stock_list.setVisibility(View.GONE);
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
        // Of the remaining query arguments, one is fixed to "0" and the rest are left empty.
        WareHouseManagerModel.getInstance().getProductStock(token, time, unit, pid, color, size, isA, danhao, cids, "0", "", "", "", "", filter, stockObserver);
    }

    /**
     * Fetches the warehouse list and appends one placeholder per warehouse to warehouseDetails. No
     * loading indicator is shown, and complete does nothing.
     */
    private void loadWarehouses(String token, String companyId, String pagenum, String pagesize) {
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> list, int count) {
                if (list.size() > 0) {
                    for (WareHouseBean2 bean : list) {
                        ProductBean.StockBean.DetailBean detailBean = new ProductBean.StockBean.DetailBean();
                        // A warehouse id that is not numeric makes parseInt throw inside the
                        // response handler.
                        detailBean.setWid(Integer.parseInt(bean.getId()));
                        detailBean.setWname(bean.getName());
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
        WareHouseManagerModel.getInstance().getWarehouseList2(token, companyId, pagenum, pagesize, warehouseObserver);
    }

    /**
     * With images, it starts a looping banner that advances every 3000 ms and hides the static
     * image. Without images, it shows the static image and leaves the banner's visibility
     * unchanged.
     */
    private void showBanner(List<String> list) {
        if (list.size() > 0) {
            // Ties the banner to this activity's lifecycle.
            banner.addBannerLifecycleObserver(this);
            banner.setAdapter(new BannerExampleAdapter(list));
            banner.isAutoLoop(true);
            banner.setLoopTime(3000);
            banner.setIndicator(new RectangleIndicator(this));
            banner.start();
            banner.setVisibility(View.VISIBLE);
            iv_img.setVisibility(View.GONE);
        } else {
            iv_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the bottom-anchored cart dialog and wires item toggling and the clear button;
     * showMall supplies the data each time it opens.
     */
    private void initCartDialog() {
        cartDialogView = View.inflate(this, R.layout.dialog_shopping_cart, null);
        cartDialog = new Dialog(this, R.style.AlertDialogStyle);
        cartDialog.setContentView(cartDialogView);
        ViewGroup.LayoutParams layoutParams = cartDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Height is three fifths of the screen; for example, 2000 px gives 2000 − 800 = 1200.
        // Multiplying before dividing keeps the integer math exact.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        cartDialogView.setLayoutParams(layoutParams);
        cartDialog.getWindow().setGravity(Gravity.BOTTOM);
        cartDialog.getWindow().setWindowAnimations(R.style.mystyle);
        // The window background is transparent so that only the inflated layout's own background
        // shows.
        cartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cartRecyclerView = cartDialogView.findViewById(R.id.rv_cart);
        cartAdapter = new StockInProductAdapter(this);
        cartAdapter.setStockInProductDetailActivity(this);
        cartAdapter.setItemClickListener(new StockInProductAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // A position below zero means the view is not bound to an item, so the tap is
                // ignored.
                int position = cartRecyclerView.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                // Flips the check flag on the adapter's entry. The summary totals are not
                // recomputed here, only the row is redrawn.
                if (cartAdapter.getProducts().get(position).getIsCheck()) {
                    cartAdapter.getProducts().get(position).setIsCheck(false);
                } else {
                    cartAdapter.getProducts().get(position).setIsCheck(true);
                }
                cartAdapter.notifyItemChanged(position);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });

        cartPriceText = cartDialogView.findViewById(R.id.tv_total);
        cartCountText = cartDialogView.findViewById(R.id.tv_jian);
        emptyCartText = cartDialogView.findViewById(R.id.tv_empty);
        // Clearing empties the store, reloads the adapter from it, and refreshes the totals, which
        // then show the empty state.
        cartDialogView.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EStockInProductStore.getInstance().clearAll();
                cartAdapter.setProducts(EStockInProductStore.getInstance().loadAll());
                cartAdapter.notifyDataSetChanged();
                updateCartSummary(cartAdapter.getProducts());
            }
        });

    }

    /**
     * Runs only with the stockReport permission; the non-null stockListAdapter is what tells the
     * checkbox handler that reloading is allowed.
     */
    private void initStockList() {
        stockListAdapter = new ProductStockListAdapter(this);
        rv_stock_list.setLayoutManager(new LinearLayoutManager(this));
        rv_stock_list.setAdapter(stockListAdapter);

        loadStock(token, "", "", productId, "", "", "", "", "", stockFilter);

    }

    /**
     * Builds the quantity dialog with the same bottom placement and three-fifths height as the
     * cart dialog; showProductDialog fills it on each open.
     */
    private void initTipDialog() {
        productDialogView = View.inflate(this, R.layout.dialog_stock_in_detail, null);
        productDialog = new Dialog(this, R.style.AlertDialogStyle);
        productDialog.setContentView(productDialogView);
        ViewGroup.LayoutParams layoutParams = productDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        productDialogView.setLayoutParams(layoutParams);
        productDialog.getWindow().setGravity(Gravity.BOTTOM);
        productDialog.getWindow().setWindowAnimations(R.style.mystyle);
        productDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Public, and the cart adapter is handed this activity. Checked entries are counted and priced
     * as price times total count. A nonempty list with nothing checked shows zero totals but keeps
     * the list visible.
     */
    public void updateCartSummary(List<EStockInProductBean> datas) {
        if (datas.size() > 0) {
            float price = 0;
            int totalUnit = 0;
            for (EStockInProductBean bean : datas) {
                if (bean.getIsCheck()) {
                    price = price + Float.parseFloat(bean.getPrice()) * bean.getUnit();
                    totalUnit = totalUnit + 1;
                }
            }
            cartCountText.setText("已选" + totalUnit + "种商品");
            // The float is concatenated directly, so it appears in Java's default float text
            // rather than in the formatted form used elsewhere.
            cartPriceText.setText("￥" + price);
            tv_mall.setText("已选" + totalUnit + "种商品");
            emptyCartText.setVisibility(View.GONE);
            cartRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // An empty cart shows fixed zero texts and the empty hint in place of the list.
            cartCountText.setText("已选0种商品");
            cartPriceText.setText("￥0.00");
            tv_mall.setText("已选0种商品");
            emptyCartText.setVisibility(View.VISIBLE);
            cartRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Totals every spec in the quantity dialog, checked or not. The price is price times (amount ×
     * unit + part); for example, price "5", amount 1, unit 12 and part 2 give 14 items and 70.
     * Mode 1 shows the summed shuang field, not the derived item count.
     */
    public void updateSelectedCount(List<ProductBean.SpecsBean> specs, boolean flag) {
        float allPrice = 0;
        int totalAmount = 0, totalPart = 0, totalShuang = 0;
        for (int i = 0; i < specs.size(); i++) {
            totalAmount = totalAmount + specs.get(i).getAmount();
            totalPart = totalPart + specs.get(i).getPart();
            totalShuang = totalShuang + specs.get(i).getShuang();
            int numb = specs.get(i).getAmount() * specs.get(i).getUnit() + specs.get(i).getPart();
            allPrice = allPrice + Float.parseFloat(specs.get(i).getPrice()) * numb;
        }
        if (unitMode == 0) {
            selectedCountText.setText("已选数量" + totalAmount + jianUnit);
        } else if (unitMode == 1) {
            selectedCountText.setText("已选数量" + totalShuang + shuangUnit);
        } else if (unitMode == 2) {
            selectedCountText.setText("已选数量" + totalAmount + jianUnit + totalPart + shuangUnit);
        }
        String plainStr = CommonUtils.toPlainNumber(CommonUtils.formatPrice(allPrice));
        totalPriceText.setText("￥" + CommonUtils.formatSignedAmount(plainStr));
    }

    /**
     * Binds views, reads the token and unit settings, starts the warehouse and detail requests,
     * builds both dialogs, then sets up or hides the stock report according to permission.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_in_product_detail);
        ButterKnife.bind(this);
        scrollview.setScrollViewListener(this);
        productId = getIntent().getStringExtra("product_id");
        // The token is null when none is stored, and it is passed to every request as is.
        token = SpUtils.get(this).getString("shoes_token", null);
        unitMode = SpUtils.get(this).getInt("company_unit", 0);
        jianUnit = SpUtils.get(this).getString("jian", "件");
        shuangUnit = SpUtils.get(this).getString("shuang", "双");
        loadWarehouses(token, "1", "1000", "");
        loadProduct(token, productId);

        initTipDialog();
        initCartDialog();
        // The permission is found by name in the local store; without it, the stock report title
        // and list stay hidden.
        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            initStockList();
        } else {
            tv.setVisibility(View.GONE);
            rv_stock_list.setVisibility(View.GONE);
        }

        ck_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling switches the filter between "1" and "0" and reloads only if the stock
                // list was set up.
                stockFilter = isChecked ? "1" : "0";
                if (stockListAdapter != null) {
                    loadStock(token, "", "", productId, "", "", "", "", "", stockFilter);
                }
            }
        });
    }

    /**
     * Refreshes the cart totals whenever the screen returns, so store changes made while another
     * screen was in front appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateCartSummary(EStockInProductStore.getInstance().loadAll());
    }

    /**
     * Disposes all pending requests before the activity is torn down, so no callback touches
     * released views.
     */
    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(productObserver);
        BaseHttpObserver.disposeObserver(stockObserver);
        BaseHttpObserver.disposeObserver(warehouseObserver);
        super.onDestroy();
    }

    /**
     * Closes the screen; being public with a View parameter, it has the form a layout onClick
     * attribute calls.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Opens the cart dialog after reloading the adapter from the store and refreshing the totals.
     * The select-all, back and order listeners are rebound on each open; setting a listener
     * replaces the previous one, so they do not stack.
     */
    @OnClick(R.id.tv_mall)
    public void showMall() {
        cartAdapter.setEditable(allowEdit);
        cartAdapter.setProducts(EStockInProductStore.getInstance().loadAll());
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cartRecyclerView.setAdapter(cartAdapter);

        updateCartSummary(cartAdapter.getProducts());

        CheckBox all_check = cartDialogView.findViewById(R.id.ck_all);
        all_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select-all changes the check flag on every loaded entry, then redraws and
                // recomputes the totals.
                for (EStockInProductBean bean : cartAdapter.getProducts()) {
                    bean.setIsCheck(isChecked);
                }
                cartAdapter.notifyDataSetChanged();
                updateCartSummary(cartAdapter.getProducts());
            }
        });

        cartDialogView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartDialog.dismiss();
            }
        });

        TextView instantOrderText = cartDialogView.findViewById(R.id.sure);
        instantOrderText.setText("立即下单");
        instantOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order screen opens only with the addOrder permission; otherwise a
                // no-permission toast is shown.
                if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                    Intent intent = new Intent(StockInProductDetailActivity.this, AddOrderActivity2.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showText("没有权限！");
                }
            }
        });
        cartDialog.show();
    }

    @OnClick(R.id.id_7f090207)
    public void addMall() {
        // Ignores the tap until the detail response has delivered a product.
        if (product == null) return;
        showProductDialog(product);
    }

    // Fades the title bar in as the page scrolls down
    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Up to 20 px the bar is hidden and transparent. Between 20 and 250 px its alpha grows
        // linearly, so y = 125 gives 125 / 250 × 255 = 127. Past 250 px it is fully opaque.
        if (y <= 20) {
            bar.setVisibility(View.GONE);
            bar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (y > 20 && y <= 250) {
            bar.setVisibility(View.VISIBLE);
            int alpha = (int) ((float) y / 250 * 255);
            bar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        } else {
            bar.setVisibility(View.VISIBLE);
            bar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * Fills the quantity dialog with the product's image, name, spec, available stock and price.
     * It resets every spec's quantities and binds a fresh spec adapter. It then shows the zero
     * totals and wires the add button to addToCart before opening the dialog.
     */
    public void showProductDialog(ProductBean productBean) {
        OvalImageView imageView = productDialogView.findViewById(R.id.iv_img);
        if (productBean.getImg().size() > 0) {
            RequestOptions imageOptions = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.default_icon_square));
            // The image URL is the base from the shoes.files.url system property, or its built-in
            // default, followed by the first image name; a placeholder shows while it loads.
            Glide.with(this).load(System.getProperty("shoes.files.url", "http://img.example/shoes/") + productBean.getImg().get(0)).apply(imageOptions).into(imageView);
        } else {
            Glide.with(this).load(getResources().getDrawable(R.drawable.default_icon_square)).into(imageView);
        }

        ((TextView) productDialogView.findViewById(R.id.id_7f0902be)).setText(productBean.getName());
        ((TextView) productDialogView.findViewById(R.id.tv_spec)).setText(CommonUtils.isEmpty(productBean.getSpec()) ? "规格：无" : "规格：" + productBean.getSpec());
        ((TextView) productDialogView.findViewById(R.id.tv_number)).setText(productBean.getNumber());
        ((TextView) productDialogView.findViewById(R.id.tv_unit)).setText(CommonUtils.isEmpty(productBean.getSpec()) ? "无" : productBean.getSpec());
        TextView normalText = productDialogView.findViewById(R.id.normal);
        int totalStock = 0;
        int totalCount = 0;
        int totalPart = 0;
        int partCount;
        int totalParts;
        // Uses the same per-spec split as the detail response: available items = stock − not sent,
        // divided into packs and leftovers without regrouping.
        for (ProductBean.SpecsBean specsBean : productBean.getSpecs()) {
            partCount = specsBean.getStock() - specsBean.getNotSendUnit();
            totalParts = partCount / specsBean.getUnit();
            int remainder = partCount % specsBean.getUnit();
            totalStock = totalStock + partCount;
            totalCount = totalCount + totalParts;
            totalPart = totalPart + remainder;
        }

        if (unitMode == 0) {
            normalText.setText("可用库存" + totalCount + jianUnit);
        } else if (unitMode == 1) {
            normalText.setText("可用库存" + totalStock + shuangUnit);
        } else if (unitMode == 2) {
            normalText.setText("可用库存" + totalCount + jianUnit + totalPart + shuangUnit);
        }
        ((TextView) productDialogView.findViewById(R.id.tv_price)).setText("￥" + CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(productBean.getPrice()))));

        ((ImageView) productDialogView.findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDialog.dismiss();
            }
        });

        TextView labelText = (TextView) productDialogView.findViewById(R.id.rv_products);

        // Amount, part and shuang are zeroed on every spec each time the dialog opens, so
        // quantities from an earlier add do not carry into the next one.
        for (ProductBean.SpecsBean specsBean : productBean.getSpecs()) {
            specsBean.setAmount(0);
            specsBean.setPart(0);
            specsBean.setShuang(0);
        }

        RecyclerView productRecyclerView = productDialogView.findViewById(R.id.product_dialog_list);
        // A new adapter is made on each open, backed by the same spec objects that were just
        // zeroed; addToCart later reads the adapter's spec list.
        descAdapter = new ProductDescListAdapter(this);
        descAdapter.setSpecs(productBean.getSpecs());
        descAdapter.setRefreshFlag(allowEdit);
        descAdapter.setStockInProductDetailActivity(this);
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productRecyclerView.setAdapter(descAdapter);

        selectedCountText = productDialogView.findViewById(R.id.tv_jian);
        totalPriceText = productDialogView.findViewById(R.id.tv_money);
        // Right after the reset, this shows zero quantity and zero price.
        updateSelectedCount(productBean.getSpecs(), allowEdit);

        TextView addCartText = productDialogView.findViewById(R.id.add);
        // The listener is replaced on each open and captures this call's product, so the button
        // adds quantities for the product currently shown.
        addCartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ProductBean.SpecsBean> updatedSpecs = descAdapter.getSpecs();
                addToCart(updatedSpecs, productBean);
            }
        });
        productDialog.show();
    }
}
