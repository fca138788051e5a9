/*
 * Shows one product's details to an employee and lets them add its specs to a shared order cart.
 * onCreate reads the product id from the intent and the token and unit settings from SpUtils. It
 * requests the product detail and, when the stockReport permission exists, the warehouse stock,
 * then builds two bottom-sheet dialogs that are reused for the rest of the activity's life. The
 * spec dialog collects amounts per spec, and addSpecsToOrder merges them into the
 * EOrderProductStore singleton. The cart dialog lists that store, toggles selection and opens
 * AddOrderActivity2, while updateMallSummary recomputes the cart count and total whenever it is
 * called, including on resume.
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

import com.daldalia.a25175utils.ObservableScrollView;
import com.daldalia.a25175utils.OvalImageView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Adapter.BannerExampleAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductMallListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductStockListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ProductStockBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.QrCodeUtils;
import com.jalmeria.shoes2.cart.EOrderProductStore;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.math.BigDecimal;
import java.util.List;

/**
 * Registers itself as the scroll listener in onCreate so that onScroll can fade the top bar in and
 * out.
 */
public class ProductDetailActivity3 extends BaseActivity implements ObservableScrollView.OnScrollChangedListener{

    @BindView(R.id.bar)
    LinearLayout bar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_spec)
    TextView tv_spec;
    @BindView(R.id.normal)
    TextView tv_normal;
    @BindView(R.id.tv_mall)
    TextView tv_mall;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_code_none)
    TextView tv_code_none;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_categorys)
    TextView tv_categorys;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rv_stock_list)
    RecyclerView rv_stock_list;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ck_confirm)
    CheckBox ck_confirm;

    /**
     * Both dialogs are created once in onCreate and afterwards only shown or dismissed; their
     * inflated content views are kept in specSheetView and mallSheetView, where the handlers look
     * up their child views.
     */
    private Dialog specDialog;
    private Dialog mallDialog;
    private View mallSheetView;
    private String token;
    private String productId;
    private TextView mallTotalPriceView;
    private TextView mallSelectedCountView;
    private RecyclerView mallList;
    private ProductMallListAdapter mallAdapter;
    private TextView mallEmptyView;
    /**
     * Stays null until the detail response arrives, which is why addMall ignores taps before then.
     */
    private ProductBean product;
    private ProductStockListAdapter stockAdapter;
    private TextView specTotalPriceView;
    private ProductDescListAdapter specAdapter;
    private TextView specSelectedCountView;
    private View specSheetView;
    /**
     * Sent as the confirm filter of the stock request: "1" while ck_confirm is checked, "0"
     * otherwise.
     */
    private String confirmFlag = "0";
    /**
     * Read from the company_unit setting; 0 shows quantities in unitPiece, 1 in unitPair, and 2 as
     * pieces plus leftover pairs. Any other value leaves the stock and selected-count texts
     * unchanged.
     */
    private int unitMode;
    private String unusedText;
    private String unitPiece;
    private String unitPair;
    private int unusedCount = 0;
    /**
     * Never reassigned in this class, so both adapters always receive true.
     */
    private boolean selectMode = true;
    /**
     * Kept so that each loader can dispose its previous request before starting a new one, and
     * onDestroy can dispose whichever request is still held.
     */
    private BaseHttpObserver<ProductBean> productObserver;
    private BaseHttpObserver<List<ProductStockBean>> stockObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail3);
        ButterKnife.bind(this);
        scrollview.setScrollViewListener(this);
        productId = getIntent().getStringExtra("product_id");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        unitMode = SpUtils.getInstance(this).getInt("company_unit", 0);
        unitPiece = SpUtils.getInstance(this).getString("jian", "件");
        unitPair = SpUtils.getInstance(this).getString("shuang", "双");
        // 商品详情
        loadProductDetail(token, productId);
        // 初始化规格选择弹窗
        initTipDialog();
        // 初始化购物车弹窗
        initMallDialog();

        // 库存列表
        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null){
             initStockList();
        } else {
            // Without the stockReport permission the whole stock section is hidden and
            // stockAdapter stays null; the checkbox listener below relies on that null.
            line.setVisibility(View.GONE);
            tv_normal.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            rv_stock_list.setVisibility(View.GONE);
        }

        // 勾选状态变化时重新加载库存
        ck_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                confirmFlag = isChecked ? "1" : "0";
                // stockAdapter is non-null only after initStockList ran, so no stock request is
                // made without the permission.
                if (stockAdapter != null){
                    loadProductStock(token, "", "", productId, "", "", "", "", "", confirmFlag);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The store is a singleton reached through getInstance, so reloading it here shows cart
        // changes made while this screen was in the background.
        updateMallSummary(EOrderProductStore.getInstance().loadAll());
    }

    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(productObserver);
        BaseHttpObserver.disposeObserver(stockObserver);
        super.onDestroy();
    }

    /**
     * Turns each spec with a non-zero amount or part into a cart line. The line's image is the
     * spec's first image, else the product's first image, else none is set. It finishes by
     * refreshing the cart text and closing the spec dialog.
     */
    private void addSpecsToOrder(List<ProductBean.SpecsBean> spec, ProductBean product){
        for (ProductBean.SpecsBean s : spec){
            if (s.getAmount() > 0 | s.getPart() > 0){
                // Quantity in pairs is amount times the spec's unit plus part: amount 2, unit 6
                // and part 3 give 2*6+3 = 15.
                int unit = s.getAmount() * s.getUnit() + s.getPart();

                EOrderProductBean orderProductBean = new EOrderProductBean();
                orderProductBean.setPid(product.getId());
                orderProductBean.setPrice(s.getPrice());
                orderProductBean.setSpid(s.getId());
                orderProductBean.setUnit(unit);
                orderProductBean.setRemark("");
                if (s.getImg().size() > 0){
                    orderProductBean.setImg(s.getImg().get(0));
                } else if (product.getImg().size() > 0){
                    orderProductBean.setImg(product.getImg().get(0));
                }
                orderProductBean.setName(product.getName());
                orderProductBean.setSpec(product.getSpec());
                orderProductBean.setNumber(product.getNumber());
                orderProductBean.setPunit(s.getUnit());
                orderProductBean.setNormal(product.getNormal());
                orderProductBean.setStock(s.getStock());
                orderProductBean.setStockAmount(s.getStockAmount());
                orderProductBean.setStockParts(s.getStockParts());
                orderProductBean.setNotSendAmount(s.getNotSendAmount());
                orderProductBean.setNotSendParts(s.getNotSendParts());
                orderProductBean.setNotSendUnit(s.getNotSendUnit());
                orderProductBean.setColor(s.getColor());
                orderProductBean.setSize(s.getSize());
                orderProductBean.setAmount(s.getAmount());
                orderProductBean.setPart(s.getPart());
                orderProductBean.setShuang(s.getShuang());
                orderProductBean.setIsCheck(true);

                // A cart line is keyed by product id, spec id and price. The same spec at a
                // different price becomes a separate line; a matching line gets the new amount,
                // part, shuang and pairs (unit) added to it.
                if (EOrderProductStore.getInstance().existsByKeys(product.getId(), s.getId(), s.getPrice())){
                    EOrderProductBean bean = EOrderProductStore.getInstance().findByKeys(product.getId(), s.getId(), s.getPrice());
                    bean.setAmount(bean.getAmount() + s.getAmount());
                    bean.setPart(bean.getPart() + s.getPart());
                    bean.setShuang(bean.getShuang() + s.getShuang());
                    bean.setUnit(bean.getUnit() + unit);
                    EOrderProductStore.getInstance().updateBean(bean);
                } else {
                    EOrderProductStore.getInstance().addBean(orderProductBean);
                }
            }
        }
        // The summary is refreshed once, after all merges. The amounts left in the specs are reset
        // only when showSpecDialog runs again.
        updateMallSummary(EOrderProductStore.getInstance().loadAll());
        specDialog.dismiss();
    }

    /**
     * Fetches the product and fills every detail view in next(). The cart summary at the end of
     * next() writes to views created by initMallDialog, so those views must exist before the
     * response arrives.
     */
    private void loadProductDetail(String token, String product_id) {
        showLoading("");
        // Disposing the previous observer first means that only the latest request can update the
        // screen.
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<ProductBean>(){
            @Override
            public void next(ProductBean productBean, int count) {
                product = productBean;
                setupBanner(productBean.getImg());
                tv_name.setText(productBean.getName());
                tv_name2.setText(productBean.getName());
                tv_spec.setText(CommonUtils.isEmpty(productBean.getSpec()) ? "无" : (""  + productBean.getSpec()));
                tv_unit.setText(productBean.getUnit() + unitPair + "/" + unitPiece);
                // Available stock per spec is stock minus not-sent pairs, split into whole pieces
                // and leftover pairs by the spec's unit. For stock 20, not-sent 5 and unit 6:
                // unused is 15, a is 2 and p is 3. Java division truncates toward zero, so a
                // shortfall of 7 gives a = -1 and p = -1.
                int stock = 0;
                int unused_count_piece = 0;
                int unused_part = 0;
                List<ProductBean.SpecsBean> specs = productBean.getSpecs();
                for (ProductBean.SpecsBean spec : specs){
                    int unused = spec.getStock() - spec.getNotSendUnit();
                    int a = unused / spec.getUnit();
                    int p = unused % spec.getUnit();
                    stock += unused;
                    unused_count_piece += a;
                    unused_part += p;
                }
                // 安全库存预警
                if (stock < 0 || stock <= productBean.getMinstock()){
                    tv_normal.setTextColor(getResources().getColor(R.color.zx_red));
                } else {
                    tv_normal.setTextColor(getResources().getColor(R.color.brown));
                }
                // Actual and not-sent figures come from the product totals, while the available
                // figure is the per-spec sum above. In mode 2, pieces and leftover pairs are
                // summed separately, so leftovers of 3 and 4 show as 7 pairs rather than being
                // carried into pieces.
                if (unitMode == 0){
                    unusedText = "实际库存" + productBean.getStockAmount() + unitPiece + "，未发" + productBean.getNotSendAmount() + unitPiece + "，可用库存" + unused_count_piece + unitPiece;
                    tv_normal.setText(unusedText);
                } else if (unitMode == 1){
                    unusedText = "实际库存" + productBean.getStock() + unitPair + "，未发" + productBean.getNotSendUnit() + unitPair + "，可用库存" + stock + unitPair;
                    tv_normal.setText(unusedText);
                } else if (unitMode == 2){
                    unusedText = "实际库存" + productBean.getStockAmount() + unitPiece + productBean.getStockParts() + unitPair + "，未发" + productBean.getNotSendAmount() + unitPiece + productBean.getNotSendParts() + unitPair + "，可用库存" + unused_count_piece + unitPiece +unused_part + unitPair;
                    tv_normal.setText(unusedText);
                }
                // The price string is parsed as a float, formatted through CommonUtils and shown
                // after a yuan sign.
                String price = CommonUtils.formatPrice(Float.parseFloat(productBean.getPrice()));
                String pr = CommonUtils.toPlainNumber(price);
                tv_price.setText("￥"+pr);
                tv_year.setText(productBean.getYear());
                tv_number.setText(productBean.getNumber());
                // A list's toString gives "[a, b]"; stripping the brackets leaves "a, b", and an
                // empty list shows 无 instead.
                String categorys = productBean.getCategorys().size() > 0 ? productBean.getCategorys().toString().replace("[", "").replace("]", "") : "无";
                tv_categorys.setText(categorys);

                if (!CommonUtils.isEmpty(productBean.getCode())){
                    // A 400 by 150 bitmap is generated from the code; without a code, the bitmap
                    // is hidden and the placeholder text is shown.
                    iv_code.setImageBitmap(QrCodeUtils.createCodeBitmap(ProductDetailActivity3.this, productBean.getCode(), 400, 150));
                    iv_code.setVisibility(View.VISIBLE);
                    tv_code_none.setVisibility(View.GONE);
                } else {
                    iv_code.setVisibility(View.GONE);
                    tv_code_none.setVisibility(View.VISIBLE);
                }

                // Same totals as updateMallSummary, but here the price goes through CommonUtils
                // formatting and the empty-cart views are not touched.
                List<EOrderProductBean> products = EOrderProductStore.getInstance().loadAll();
                float totalPrice = 0;
                int selectedCount = 0;
                for (EOrderProductBean product: products) {
                    if (product.getIsCheck()){
                        totalPrice += Float.parseFloat(product.getPrice()) * product.getUnit();
                        selectedCount += 1;
                    }
                }
                mallSelectedCountView.setText("已选" +(selectedCount)+"种商品");
                String price2 = CommonUtils.formatPrice(totalPrice);
                String pp = CommonUtils.toPlainNumber(price2);
                mallTotalPriceView.setText("￥" + CommonUtils.formatSignedAmount(pp));
                tv_mall.setText("已选" +  (selectedCount) + "种商品");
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
        ProductManagerModel.getInstance().getProductDetail(token, product_id, productObserver);
    }

    /**
     * Within this class only product_id and confirm vary; every other filter is passed empty, and
     * the model call adds a fixed "0" and four more empty strings.
     */
    private void loadProductStock(String token, String attr_type, String title, String product_id, String orderField, String orderDirection, String warehouse, String size, String color, String confirm) {
        showLoading("");
        BaseHttpObserver.disposeObserver(stockObserver);
        stockObserver = new BaseHttpObserver<List<ProductStockBean>>(){
            @Override
            public void next(List<ProductStockBean> attrTReportBeans, int count) {
                // Only the first report's detail list is shown. An empty response hides the title
                // and the list but leaves the adapter's old items in place.
                if (attrTReportBeans.size() > 0){
                    tv.setVisibility(View.VISIBLE);
                    rv_stock_list.setVisibility(View.VISIBLE);
                    stockAdapter.setItems(attrTReportBeans.get(0).getDetail());
                    stockAdapter.notifyDataSetChanged();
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
        WareHouseManagerModel.getInstance().getProductStock(token, attr_type, title, product_id, orderField, orderDirection, warehouse, size, color, "0", "", "", "", "", confirm, stockObserver);
    }

    /**
     * With images, the banner loops every 3000 ms with a rectangle indicator and iv_img is hidden.
     * Without images, the banner is left as it is and iv_img is shown.
     */
    private void setupBanner(List<String> img){
        if (img.size() > 0){
            banner.addBannerLifecycleObserver(this);
            banner.setAdapter(new BannerExampleAdapter(img));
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
     * Builds the cart bottom sheet once, at full width and three fifths of the screen height,
     * anchored to the bottom with a transparent window background. Integer math on a
     * 2000-pixel-high screen gives 2000 - 2000*2/5 = 1200.
     */
    private void initMallDialog() {
        mallSheetView = View.inflate(this, R.layout.dialog_tip_order_mall, null);
        mallDialog = new Dialog(this, R.style.SpecSheetTheme);
        mallDialog.setContentView(mallSheetView);
        ViewGroup.LayoutParams layoutParams = mallSheetView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels)*2/5 ;   //设置高度

        mallSheetView.setLayoutParams(layoutParams);
        mallDialog.getWindow().setGravity(Gravity.BOTTOM);
        mallDialog.getWindow().setWindowAnimations(R.style.SpecBottomAnim);
        mallDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // These views are kept in fields because updateMallSummary and loadProductDetail write to
        // them later.
        mallList = (RecyclerView) mallSheetView.findViewById(R.id.rv_list);
        mallAdapter = new ProductMallListAdapter(this);
        mallAdapter.setProductDetailActivity3(ProductDetailActivity3.this);
        mallAdapter.setItemListener(new ProductMallListAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns a negative value (RecyclerView.NO_POSITION) when
                // the row has no adapter position; such clicks are ignored.
                int position = mallList.getChildAdapterPosition(v);
                if (position < 0){
                    return;
                }
                // The toggle flips the check flag on the bean held in the adapter's list and
                // redraws only that row; the totals change only when updateMallSummary next runs.
                if (mallAdapter.getOrderProductList().get(position).getIsCheck()){
                    mallAdapter.getOrderProductList().get(position).setIsCheck(false);
                } else {
                    mallAdapter.getOrderProductList().get(position).setIsCheck(true);
                }
                mallAdapter.notifyItemChanged(position);
            }
            @Override
            public void onItemLongClick(View v) {

            }
        });

        mallTotalPriceView = (TextView) mallSheetView.findViewById(R.id.tv_total_value);
        mallSelectedCountView = (TextView) mallSheetView.findViewById(R.id.tv_selectedCount);
        mallEmptyView = (TextView) mallSheetView.findViewById(R.id.tv_mall_empty);
        TextView tv_clearCart = (TextView) mallSheetView.findViewById(R.id.tv_clearCart);
        tv_clearCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store is emptied first and then reloaded, so the adapter and the summary
                // both see the empty list, and the summary switches to the empty view.
                EOrderProductStore.getInstance().clearAll();
                mallAdapter.setOrderProducts(EOrderProductStore.getInstance().loadAll());
                mallAdapter.notifyDataSetChanged();
                updateMallSummary(mallAdapter.getOrderProductList());
            }
        });
    }

    /**
     * Creating stockAdapter here is what enables later reloads from the checkbox listener; the
     * first load uses the current confirmFlag.
     */
    private void initStockList() {
        stockAdapter = new ProductStockListAdapter(this);
        rv_stock_list.setLayoutManager(new LinearLayoutManager(this));
        rv_stock_list.setAdapter(stockAdapter);
        loadProductStock(token, "", "", productId, "", "", "","","", confirmFlag);
    }

    /**
     * Builds the spec bottom sheet with the same size and placement as the cart sheet. Its content
     * is filled by showSpecDialog each time the sheet opens.
     */
    private void initTipDialog() {
        specSheetView = View.inflate(this, R.layout.dialog_tip_orderspec2, null);
        specDialog = new Dialog(this, R.style.SpecSheetTheme);
        specDialog.setContentView(specSheetView);
        ViewGroup.LayoutParams layoutParams = specSheetView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels)*2/5 ;   //设置高度

        specSheetView.setLayoutParams(layoutParams);
        specDialog.getWindow().setGravity(Gravity.BOTTOM);
        specDialog.getWindow().setWindowAnimations(R.style.SpecBottomAnim);
        specDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The bar is hidden near the top, fades in linearly between 20 and 250 pixels of scroll,
        // and is fully opaque beyond that. At y = 125 the alpha is 125/250*255 = 127.5, which the
        // cast turns into 127.
        if (y <= 20){
            bar.setVisibility(View.GONE);
            bar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (y > 20 && y <= 250) {
            bar.setVisibility(View.VISIBLE);
            float alpha = ((float) y/250)*255;
            bar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            bar.setVisibility(View.VISIBLE);
            bar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * Counts checked lines rather than quantities, and totals price times unit (pairs) over those
     * lines. For example, a checked line at 12.5 with unit 4 plus one unchecked line give 1 line
     * and 50.0, since the total is printed as a raw float. A non-empty cart with nothing checked
     * still shows the list, with 0 lines.
     */
    public void updateMallSummary(List<EOrderProductBean> beans) {
        if (beans.size() > 0){
            float totalPrice = 0;
            int selectedCount = 0;
            for (EOrderProductBean product: beans) {
                if (product.getIsCheck()){
                    totalPrice += Float.parseFloat(product.getPrice()) * product.getUnit();
                    selectedCount += 1;
                }
            }
            mallSelectedCountView.setText("已选" +(selectedCount)+"种商品");
            mallTotalPriceView.setText("￥"+totalPrice);
            tv_mall.setText("已选" +  (selectedCount) + "种商品");
            mallEmptyView.setVisibility(View.GONE);
            mallList.setVisibility(View.VISIBLE);
        } else {
            mallSelectedCountView.setText("已选0种商品");
            mallTotalPriceView.setText("￥0.00");
            tv_mall.setText("已选0种商品");
            mallEmptyView.setVisibility(View.VISIBLE);
            mallList.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the spec dialog footer from every spec's current amount, part and shuang;
     * specAdapter is handed this activity through setProductDetailActivity3. The price uses pairs
     * exactly as addSpecsToOrder does: price 10, amount 1, unit 6 and part 2 give 10*(6+2) = 80.
     */
    public void updateSpecSummary(List<ProductBean.SpecsBean> beans, boolean selectMode) {
        float totalPrice = 0;
        int totalCount = 0;
        int totalPart = 0;
        int totalSHUANG = 0;
        for (int i=0; i<beans.size(); i++){
            totalCount += beans.get(i).getAmount();
            totalPart += beans.get(i).getPart();
            totalSHUANG += beans.get(i).getShuang();
            int shuang = beans.get(i).getAmount() * beans.get(i).getUnit() + beans.get(i).getPart();
            totalPrice += Float.parseFloat(beans.get(i).getPrice()) * shuang;
        }
        // Mode 0 shows summed amounts, mode 1 summed shuang, and mode 2 summed amounts and parts
        // side by side.
        if (unitMode == 0){
            specSelectedCountView.setText("已选数量" + (totalCount) + unitPiece);
        } else if (unitMode == 1){
            specSelectedCountView.setText("已选数量" + (totalSHUANG) + unitPair);
        } else if (unitMode == 2){
            specSelectedCountView.setText("已选数量" + (totalCount) + unitPiece + totalPart + unitPair);
        }
        String price = CommonUtils.formatPrice(totalPrice);
        String pp = CommonUtils.toPlainNumber(price);
        specTotalPriceView.setText("￥" + CommonUtils.formatSignedAmount(pp));
    }

    @OnClick(R.id.tv_buy)
    public void addMall(){
        // The spec dialog needs the loaded product, so taps before the detail response arrives do
        // nothing.
        if (product == null){
            return;
        }
        showSpecDialog(product);
    }

    public void back(View view){
        this.finish();
    }

    @OnClick(R.id.tv_mall)
    public void showMall(){
        // The adapter's list is reloaded from the store on every opening, so lines added since the
        // last opening appear.
        mallAdapter.setEnabled(selectMode);
        mallAdapter.setOrderProducts(EOrderProductStore.getInstance().loadAll());
        mallList.setLayoutManager(new LinearLayoutManager(this));
        mallList.setAdapter(mallAdapter);
        updateMallSummary(mallAdapter.getOrderProductList());

        CheckBox checkBox = (CheckBox) mallSheetView.findViewById(R.id.ck_selectAll);
        // The listeners are reassigned on each opening and replace the previous ones. Select-all
        // sets every line's check flag to the box's state and then recomputes the summary.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                List<EOrderProductBean> list = mallAdapter.getOrderProductList();
                for (EOrderProductBean bean:list) {
                    bean.setIsCheck(checked);
                }
                mallAdapter.notifyDataSetChanged();
                updateMallSummary(mallAdapter.getOrderProductList());
            }
        });

        ImageView sheetCloseButton = (ImageView) mallSheetView.findViewById(R.id.iv_close);
        sheetCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mallDialog.dismiss();
            }
        });
        TextView tv_build_order = (TextView) mallSheetView.findViewById(R.id.tv_confirm);
        tv_build_order.setText("立即下单");
        tv_build_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the order form requires the addOrder permission; without it only a toast
                // is shown.
                if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null){
                    Intent intent = new Intent(ProductDetailActivity3.this, AddOrderActivity2.class);
                    ProductDetailActivity3.this.startActivity(intent);
                } else {
                    ToastUtils.showText("没有权限！");
                }
            }
        });
        mallDialog.show();
    }

    public void showSpecDialog(ProductBean product){
        OvalImageView iv_img = (OvalImageView) specSheetView.findViewById(R.id.iv_img);
        // The first product image is loaded with the placeholder drawable shown meanwhile; without
        // images, the placeholder itself is loaded.
        if (product.getImg().size() > 0){
            RequestOptions imageOptions = new RequestOptions()
                    .placeholder(getResources().getDrawable(R.drawable.untitled));
            Glide.with(ProductDetailActivity3.this).load("http://img.example/shoes/" + product.getImg().get(0)).apply(imageOptions).into(iv_img);
        } else {
            Glide.with(ProductDetailActivity3.this).load(getResources().getDrawable(R.drawable.untitled)).into(iv_img);
        }

        TextView tv_name = (TextView) specSheetView.findViewById(R.id.tv_spec_name);
        tv_name.setText(product.getName());
        TextView tv_spec = (TextView) specSheetView.findViewById(R.id.tv_spec);
        tv_spec.setText(CommonUtils.isEmpty(product.getSpec()) ? "规格：" + "无" : "规格：" + (product.getSpec()));
        TextView tv_number = (TextView) specSheetView.findViewById(R.id.tv_number);
        tv_number.setText(product.getNumber());
        final TextView tv_unit = (TextView) specSheetView.findViewById(R.id.tv_unit);
        tv_unit.setText(CommonUtils.isEmpty(product.getSpec()) ? "无" : product.getSpec());
        TextView normal = (TextView) specSheetView.findViewById(R.id.normal);
        View line = specSheetView.findViewById(R.id.line);
        // Available stock is shown in the dialog only with the stockReport permission, matching
        // the detail screen.
        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null){
            line.setVisibility(View.VISIBLE);
            normal.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
            normal.setVisibility(View.GONE);
        }
        // 可用库存
        int stock = 0;
        int unused_count_piece = 0;
        int unused_part = 0;
        // Same per-spec split as in loadProductDetail; the mode-2 text likewise leaves the summed
        // leftover pairs unconverted.
        List<ProductBean.SpecsBean> specs = product.getSpecs();
        for (ProductBean.SpecsBean spec : specs){
            int unused = spec.getStock() - spec.getNotSendUnit();
            int a = unused / spec.getUnit();
            int p = unused % spec.getUnit();
            stock += unused;
            unused_count_piece += a;
            unused_part += p;
        }
        if (unitMode == 0){
            unusedText = "可用库存" + unused_count_piece + unitPiece;
            normal.setText(unusedText);
        } else if (unitMode == 1){
            unusedText = "可用库存" + stock + unitPair;
            normal.setText(unusedText);
        } else if (unitMode == 2){
            unusedText = "可用库存" + unused_count_piece + unitPiece+unused_part + unitPair;
            normal.setText(unusedText);
        }

        final TextView tv_price = (TextView) specSheetView.findViewById(R.id.tv_price);
        String productPrice = CommonUtils.formatPrice(Float.parseFloat(product.getPrice()));
        String pr = CommonUtils.toPlainNumber(productPrice);
        tv_price.setText("￥"+pr);

        ImageView iv_close = (ImageView) specSheetView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                specDialog.dismiss();
            }
        });

        final TextView tv_unusedCount = (TextView) specSheetView.findViewById(R.id.tv_unusedCount);
        List<ProductBean.SpecsBean> productSpec = product.getSpecs();
        // Amount and part are zeroed on the product's own spec objects each time the dialog opens,
        // so the sheet starts empty and addSpecsToOrder only sees what was entered this time.
        for (ProductBean.SpecsBean spec : productSpec){
            spec.setAmount(0);
            spec.setPart(0);
        }
        RecyclerView specListView = (RecyclerView) specSheetView.findViewById(R.id.list);
        // A new adapter is built on each opening over product.getSpecs(), and the add button reads
        // the entered amounts back through specAdapter.getSpecs().
        specAdapter = new ProductDescListAdapter(this);
        specAdapter.setSpecs(product.getSpecs());
        specAdapter.setRefreshFlag(selectMode);
        specAdapter.setProductDetailActivity3(this);
        specListView.setLayoutManager(new LinearLayoutManager(this));
        specListView.setAdapter(specAdapter);
        specSelectedCountView = (TextView) specSheetView.findViewById(R.id.tv_selectedCount);
        specTotalPriceView = (TextView) specSheetView.findViewById(R.id.tv_total);
        // Run once here so that the footer shows the zeroed totals before any input.
        updateSpecSummary(product.getSpecs(), selectMode);
        TextView tv_add_order = (TextView) specSheetView.findViewById(R.id.add);
        tv_add_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // addSpecsToOrder merges the entries into the store, refreshes the cart summary
                // and dismisses this dialog.
                addSpecsToOrder(specAdapter.getSpecs(), product);
            }
        });
        specDialog.show();
    }
}
