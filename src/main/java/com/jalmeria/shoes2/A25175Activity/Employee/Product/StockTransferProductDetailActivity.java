/*
 * Shows one product for transferring stock out and lets the user add chosen quantities of its
 * specs to the shared transfer cart held by EStockTransferStore. onCreate reads the token, unit
 * mode and unit labels from SpUtils, starts the warehouse-list and product-detail requests, and
 * builds the spec dialog and the cart dialog. It loads per-warehouse stock only when the
 * stockReport permission exists. The detail response fills the header views and caches product,
 * which addMall needs before it can open the spec dialog. Confirming that dialog merges each spec
 * with a quantity into the store, and refreshSelectionSummary recomputes the cart totals shown in
 * the cart dialog and in tv_mall.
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
import com.jalmeria.shoes2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.ObservableScrollView;
import com.daldalia.a25175utils.OvalImageView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Adapter.BannerExampleAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductStockListAdapter;
import com.jalmeria.shoes2.A25175Adapter.StockTransferAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockTransferBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ProductStockBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.QrCodeUtils;
import com.jalmeria.shoes2.cart.EStockTransferStore;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 调出商品详情页。
 * <p>
 * 作用：查看商品基础信息、库存汇总、仓库库存明细，并添加到调出购物车。
 * <p>
 * 实现：加载商品详情、仓库列表，绑定 ProductDescListAdapter 展示规格，
 * 通过 StockTransferAdapter 维护调出购物车。
 */
public class StockTransferProductDetailActivity extends BaseActivity implements ObservableScrollView.OnScrollChangedListener {
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(R.id.id_7f090468)
    TextView tv_name;

    @BindView(R.id.tv_name2)
    TextView tv_name2;

    @BindView(R.id.tv_spec)
    TextView tv_spec;

    @BindView(R.id.tv_number)
    TextView tv_number;

    @BindView(R.id.tv_mall)
    TextView tv_mall;

    @BindView(R.id.tv_unit)
    TextView tv_unit;

    @BindView(R.id.normal)
    TextView tv_normal;

    @BindView(R.id.tv_categorys)
    TextView tv_categorys;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_year)
    TextView tv_year;

    @BindView(R.id.iv_code)
    ImageView iv_code;

    @BindView(R.id.tv_code_none)
    TextView tv_code_none;

    @BindView(R.id.rv_stock_list)
    RecyclerView rv_stock_list;

    @BindView(R.id.tv)
    TextView stockTitle;

    @BindView(R.id.ck_confirm)
    CheckBox ck_confirm;

    /**
     * Built once by initTipDialog and reused; showSpecDialog looks up and rebinds its child views
     * every time it opens.
     */
    private Dialog specDialog;
    private View specDialogView;//布局

    private RecyclerView mallRecyclerView;//弹出框里的列表
    /**
     * Built once by initMallDialog; showMall refills its list from EStockTransferStore and sets
     * its listeners again on each opening.
     */
    private Dialog mallDialog;
    private View mallDialogView;//布局

    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;

    @BindView(R.id.bar)
    LinearLayout bar;

    /**
     * Read from SpUtils key shoes_token in onCreate, null when nothing is stored, and passed
     * unchanged to every request.
     */
    private String token;
    //0 按件  1 按双  2 件+双
    private int companyUnitMode;
    /**
     * Unit labels read from SpUtils keys jian and shuang, defaulting to 件 and 双; they are appended
     * after the counts in every stock and quantity text.
     */
    private String unitSingle;
    private String unitPair;
    //查询的产品
    private String productId;
    private String unusedText;
    /**
     * Filter sent to getProductStock: "1" while ck_confirm is checked and "0" otherwise, so the
     * default matches the unchecked box.
     */
    private String stockFilter = "0";

    // 总金额 xx元
    private TextView totalPriceView;
    //已选数量
    private TextView selectedCountView;

    private int pageIndex = 0;

    // 网络请求观察者
    private BaseHttpObserver<ProductBean> productObserver;
    /**
     * Each observer is disposed before it is replaced and again in onDestroy, so only the latest
     * request of each kind updates this screen.
     */
    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;
    private BaseHttpObserver<List<ProductStockBean>> stockObserver;

    //适配器
    private ProductDescListAdapter specDescAdapter;//弹出框里的列表适配器
    private StockTransferAdapter mallAdapter;//弹出框里的调出购物车适配器
    private ProductStockListAdapter stockListAdapter;

    /**
     * Never reassigned in this class, so the spec adapter's refresh flag, the cart adapter's
     * editable flag and the clearEmpty argument always receive true.
     */
    private boolean showEmptySpecs = true;

    // 当前商品详情
    private ProductBean product;

    // 所有仓库，用于生成各仓库的库存明细
    private List<ProductBean.StockBean.DetailBean> warehouseDetails = new ArrayList<>();

    // 商品详情：加载文案、图片轮播以及价格/库存信息展示。
    private void loadProductDetail(String token, String productId) {
        // The loading indicator shown here is dismissed in complete().
        showLoading("");
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<ProductBean>() {
            @Override
            public void next(ProductBean bean, int count) {
                // addMall hands this cached bean to showSpecDialog, so the spec dialog edits the
                // SpecsBean objects of the latest response.
                product = bean;

                setupBanner(bean.getImg());

                tv_name.setText(bean.getName());
                tv_name2.setText(bean.getName());
                tv_spec.setText(CommonUtils.isEmpty(bean.getSpec()) ? "无" : bean.getSpec() + "");

                // The text joins the product's unit value, the pair label, a slash and the single
                // label; with the default labels a unit of 12 gives 12双/件.
                tv_unit.setText(bean.getUnit()+unitPair+"/"+unitSingle);

                // Available stock per spec is stock minus notSendUnit. batchNum sums the whole
                // units (minus / unit), ks sums the raw remainder and jian sums the leftovers
                // (minus % unit). For example, stock 25, notSendUnit 3 and unit 10 give minus 22,
                // which adds 2 to batchNum, 22 to ks and 2 to jian. Every spec's unit must be
                // nonzero because it is a divisor. A negative minus such as -7 gives 0 and -7,
                // because Java integer division truncates toward zero.
                int batchNum = 0;
                int ks = 0;
                int jian = 0;
                for (ProductBean.SpecsBean spec : bean.getSpecs()) {
                    int minus = spec.getStock() - spec.getNotSendUnit();
                    batchNum += minus / spec.getUnit();
                    ks += minus;
                    jian += minus % spec.getUnit();
                }

                // The first colour resource marks available stock ks at or below the product's
                // minstock, which also covers any negative ks when minstock is not negative;
                // otherwise the second colour is used.
                if (ks < 0 || ks <= bean.getMinstock()) {
                    tv_normal.setTextColor(getResources().getColor(R.color.color_7f06012c));
                } else {
                    tv_normal.setTextColor(getResources().getColor(R.color.color_7f060099));
                }

                // Mode 0 reports actual and unsent stock in single units with batchNum as
                // available, mode 1 reports them in pairs with ks, and mode 2 combines single
                // units and leftover pairs with batchNum and jian. Any other mode leaves the
                // layout's text in place.
                if (companyUnitMode == 0) {
                    tv_normal.setText("实际库存" + bean.getStockAmount() + unitSingle + "，未发" + bean.getNotSendAmount() + unitSingle + "，可用库存" + batchNum + unitSingle);
                } else if (companyUnitMode == 1) {
                    tv_normal.setText("实际库存" + bean.getStock() + unitPair + "，未发" + bean.getNotSendUnit() + unitPair + "，可用库存" + ks + unitPair);
                } else if (companyUnitMode == 2) {
                    tv_normal.setText("实际库存" + bean.getStockAmount() + unitSingle + bean.getStockParts() + unitPair + "，未发" + bean.getNotSendAmount() + unitSingle + bean.getNotSendParts() + unitPair + "，可用库存" + batchNum + unitSingle + jian + unitPair);
                }

                //产品真实价格
                String formatStockPrice = CommonUtils.formatPrice(Float.parseFloat(bean.getPrice()));
                // The price string has just gone through Float.parseFloat, so a non-numeric price
                // throws before any of the views below are set.
                formatStockPrice = CommonUtils.toPlainNumber(formatStockPrice);
                tv_price.setText("￥" + formatStockPrice);
                tv_year.setText(bean.getYear());
                tv_number.setText(bean.getNumber());
                // List.toString gives a form like [A, B], and stripping the brackets leaves A, B;
                // an empty list shows 无.
                tv_categorys.setText(bean.getCategorys().size() > 0 ? bean.getCategorys().toString().replace("[", "").replace("]", "") : "无");

                // A non-empty code is rendered as a 400 by 150 QR bitmap; otherwise the image is
                // hidden and the no-code text is shown.
                if (!CommonUtils.isEmpty(bean.getCode())) {
                    iv_code.setImageBitmap(QrCodeUtils.createCodeBitmap(StockTransferProductDetailActivity.this, bean.getCode(), 400, 150));
                    iv_code.setVisibility(View.VISIBLE);
                    tv_code_none.setVisibility(View.GONE);
                } else {
                    iv_code.setVisibility(View.GONE);
                    tv_code_none.setVisibility(View.VISIBLE);
                }

                //商城数量
                float tempPrice = 0;
                // Only checked cart lines count, each adding its price times its unit count. For
                // example, two checked lines at 10 × 5 and 2.5 × 4 give 60 and 已选2种商品.
                // selectedKindsView and sumPriceView are created by initMallDialog, which onCreate
                // runs after starting this request, so this code relies on the response being
                // delivered after onCreate has finished.
                int tempCount = 0;
                for (EStockTransferBean cartProduct : EStockTransferStore.getInstance().getAll()) {
                    if (cartProduct.getIsCheck()) {
                        tempPrice += Float.parseFloat(cartProduct.getPrice()) * cartProduct.getUnit();
                        tempCount += 1;
                    }
                }
                selectedKindsView.setText("已选" + tempCount + "种商品");
                String formatPrice = CommonUtils.formatPrice(tempPrice);
                String s = CommonUtils.toPlainNumber(formatPrice);
                String price = CommonUtils.formatSignedAmount(s);
                sumPriceView.setText("￥" + price);
                tv_mall.setText("已选" + tempCount + "种商品");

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
        ProductManagerModel.getInstance().getProductDetail(token, productId, productObserver);
    }

    /**
     * Requests per-warehouse stock for one product and shows only the detail list of the first
     * returned entry; an empty result hides both the title and the list. initStockList and the
     * ck_confirm listener call it with the same empty filters and differ only in stockFilter.
     */
    private void loadProductStock(String token, String page, String warehouses, String productId, String color, String sizes,
                                  String spec, String categorys, String unit, String stockFilter) {
        showLoading("");
        BaseHttpObserver.disposeObserver(stockObserver);
        stockObserver = new BaseHttpObserver<List<ProductStockBean>>() {
            @Override
            public void next(List<ProductStockBean> stocks, int count) {

                if (stocks.size() > 0) {
                    stockListAdapter.setItems(stocks.get(0).getDetail());
                    stockListAdapter.notifyDataSetChanged();
                    stockTitle.setVisibility(View.VISIBLE);
                    rv_stock_list.setVisibility(View.VISIBLE);
                } else {
                    stockTitle.setVisibility(View.GONE);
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
        WareHouseManagerModel.getInstance().getProductStock(token, page, warehouses, productId, color, sizes,
                spec, categorys, unit, "0", "", "", "", "", stockFilter, stockObserver);
    }

    // 所有仓库列表。
    private void loadWarehouses(String token, String page, String size, String filters) {
        // Unlike the other loads, this one shows no loading indicator and its complete() does
        // nothing.
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> t, int count) {
                // Each warehouse becomes a placeholder DetailBean with only wid and wname set,
                // appended to warehouseDetails; addSpecsToCart later substitutes real stock rows
                // for them. Integer.parseInt requires each warehouse id to be a numeric string.
                if (t.size() > 0) {
                    for (WareHouseBean2 wareHouseBean2 : t) {
                        ProductBean.StockBean.DetailBean detailBean = new ProductBean.StockBean.DetailBean();
                        detailBean.setWid(Integer.parseInt(wareHouseBean2.getId()));
                        detailBean.setWname(wareHouseBean2.getName());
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
        WareHouseManagerModel.getInstance().getWarehouseList2(token, page, size, filters, warehouseObserver);
    }

    //组合不同规格放入调出购物车
    private void addSpecsToCart(List<ProductBean.SpecsBean> specsBeans, ProductBean product) {

        // Only specs with a positive amount or part produce a cart line; specs left at zero are
        // skipped.
        for (ProductBean.SpecsBean bean : specsBeans) {
            if (bean.getAmount() > 0 | bean.getPart() > 0) {


                int amount = 0;
                int part = 0;
                for (int i = 0; i < specsBeans.size(); i++) {
                    amount += specsBeans.get(i).getAmount();
                    part += specsBeans.get(i).getPart();
                }
                // The line's unit count is the whole units times the spec's unit size plus the
                // loose parts; for example, amount 2, unit 10 and part 3 give 23.
                int unit = bean.getAmount() * bean.getUnit() + bean.getPart();

                EStockTransferBean productBean = new EStockTransferBean();

                productBean.setPid(product.getId());
                productBean.setPrice(bean.getPrice());
                productBean.setSpid(bean.getId());
                productBean.setUnit(unit);
                productBean.setRemark("");//remark 初始设置为空串""
                //商品图片,规格有图片就用规格的，没有就用商品的
                if (bean.getImg().size() > 0) productBean.setImg(bean.getImg().get(0));
                else if (product.getImg().size() > 0) productBean.setImg(product.getImg().get(0));

                productBean.setName(product.getName());
                productBean.setSpec(product.getSpec());
                productBean.setNumber(product.getNumber());
                productBean.setPunit(bean.getUnit());
                productBean.setNormal(product.getNormal());
                productBean.setStock(bean.getStock());
                productBean.setStockAmount(bean.getStockAmount());
                productBean.setStockParts(bean.getStockParts());
                productBean.setNotSendAmount(bean.getNotSendAmount());
                productBean.setNotSendParts(bean.getNotSendParts());
                productBean.setNotSendUnit(bean.getNotSendUnit());
                // When warehouses have not loaded yet, warehouseDetails is empty and the cart line
                // gets no stock list at all.
                if (warehouseDetails.size() > 0) {
                    List<ProductBean.StockBean.DetailBean> temp = new ArrayList<>();
                    for (ProductBean.StockBean.DetailBean detail : warehouseDetails) {
                        temp.add(detail);
                    }
                    // Product stock rows matching this spec's colour and size replace the
                    // placeholder with the same wid, and warehouses without a match keep the
                    // name-only placeholder. temp is a new list, but it holds the same DetailBean
                    // objects as warehouseDetails and the product.
                    for (ProductBean.StockBean.DetailBean detail : product.getStockW().getDetail()) {
                        if (detail.getColor().equals(bean.getColor()) && detail.getSize().equals(bean.getSize())) {
                            for (int i = 0; i < temp.size(); i++) {
                                if (temp.get(i).getWid() == detail.getWid()) {
                                    temp.set(i, detail);
                                }
                            }

                        }
                    }
                    productBean.setStockBeans(temp);
                }
                productBean.setColor(bean.getColor());
                productBean.setSize(bean.getSize());
                productBean.setAmount(bean.getAmount());
                productBean.setPart(bean.getPart());
                productBean.setShuang(bean.getShuang());
                // New lines start checked, so they are counted in the cart totals straight away.
                productBean.setIsCheck(true);

                //如果已经有相同的就累计数量
                if (EStockTransferStore.getInstance().exists(product.getId(), bean.getId(), bean.getPrice())) {
                    EStockTransferBean temp = EStockTransferStore.getInstance().find(product.getId(), bean.getId(), bean.getPrice());
                    temp.setAmount(temp.getAmount() + bean.getAmount());
                    temp.setPart(temp.getPart() + bean.getPart());
                    temp.setShuang(temp.getShuang() + bean.getShuang());
                    temp.setUnit(temp.getUnit() + productBean.getUnit());
                    EStockTransferStore.getInstance().update(temp);
                } else {
                    EStockTransferStore.getInstance().insert(productBean);
                }

            }

        }
        // Once every spec is handled, the totals are recomputed from the store and the spec dialog
        // closes, even when no spec had a quantity.
        refreshSelectionSummary(EStockTransferStore.getInstance().getAll());
        specDialog.dismiss();
    }

    /**
     * 根据规格弹窗中各规格的数量，更新已选数量与总金额。
     */
    public void updateSelectedSummary(List<ProductBean.SpecsBean> specsBeans, boolean clearEmpty) {

        // Sums amount, part and shuang over every spec in the dialog and prices each spec by its
        // unit count.
        float cost = 0;

        int numberofAmount = 0;
        int numberofParts = 0;
        int numberofShuang = 0;

        for (int i = 0; i < specsBeans.size(); i++) {

            numberofAmount += specsBeans.get(i).getAmount();
            numberofParts += specsBeans.get(i).getPart();
            numberofShuang += specsBeans.get(i).getShuang();

            //底部总价+件数
            int units = specsBeans.get(i).getAmount() * specsBeans.get(i).getUnit() + specsBeans.get(i).getPart();
            // Each spec adds its price times (amount × unit + part); for example, price "12.5",
            // amount 2, unit 10 and part 3 add 12.5 × 23 = 287.5.
            cost += Float.parseFloat(specsBeans.get(i).getPrice()) * units;
        }

        // The count shown depends on the unit mode: single units for 0, pairs (shuang) for 1, both
        // for 2, and no change for any other value.
        if (companyUnitMode == 0) {
            selectedCountView.setText("已选数量" + numberofAmount + unitSingle);
        } else if (companyUnitMode == 1) {
            selectedCountView.setText("已选数量" + numberofShuang + unitPair);
        } else if (companyUnitMode == 2) {
            selectedCountView.setText("已选数量" + numberofAmount + unitSingle + numberofParts + unitPair);
        }

        String formatPrice = CommonUtils.formatPrice(cost);
        String s = CommonUtils.toPlainNumber(formatPrice);
        totalPriceView.setText("￥" + CommonUtils.formatSignedAmount(s));
    }

    //调出购物车列表的点击监听，切换选中状态
    private StockTransferAdapter.ItemListener itemListener = new StockTransferAdapter.ItemListener() {
        @Override
        public void onItemClick(View v) {
            // RecyclerView returns NO_POSITION (-1) for a view that is not bound to an adapter
            // position, so such a click is ignored.
            int position = mallRecyclerView.getChildAdapterPosition(v);
            if (position < 0) return;

            // The checked flag is flipped on the adapter's own item object, and only that row is
            // redrawn.
            if (mallAdapter.getItems().get(position).getIsCheck()) {
                mallAdapter.getItems().get(position).setIsCheck(false);
            } else {
                mallAdapter.getItems().get(position).setIsCheck(true);
            }
            mallAdapter.notifyItemChanged(position);

        }

        @Override
        public void onItemLongClick(View v) {
        }
    };

    // 主图轮播：根据图片数量控制 Banner 或占位图显示。
    private void setupBanner(List<String> img) {

        // With images, the banner gets its lifecycle observer, adapter, a 3000 ms auto loop and a
        // rectangle indicator, and replaces the placeholder; with no images only iv_img is made
        // visible.
        if (img.size() > 0) {
            banner.addBannerLifecycleObserver(this);
            banner.setAdapter(new BannerExampleAdapter(img));
            banner.isAutoLoop(true);
            banner.setLoopTime(3000);
            banner.setIndicator(new RectangleIndicator(this));
            banner.start();
            banner.setVisibility(View.VISIBLE);
            iv_img.setVisibility(View.GONE);
        } else iv_img.setVisibility(View.VISIBLE);
    }

    private TextView sumPriceView;
    private TextView selectedKindsView;
    private TextView emptyCartView;

    // 构建调拨购物车弹窗，供用户查看/编辑已选调出规格。
    private void initMallDialog() {
        // Builds the bottom-sheet cart dialog once and binds the summary views that
        // refreshSelectionSummary and loadProductDetail write to. The adapter is created here, but
        // it is attached to the list only in showMall.
        mallDialogView = View.inflate(this, R.layout.layout_7f0c0188, null);
        mallDialog = new Dialog(this, R.style.style_7f1200e6);
        mallDialog.setContentView(mallDialogView);
        ViewGroup.LayoutParams layoutParams = mallDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // The height is the screen height minus two fifths of it; for example, 2000 px gives 2000
        // - 800 = 1200 px, three fifths of the screen.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels * 2 / 5);
        mallDialogView.setLayoutParams(layoutParams);
        mallDialog.getWindow().setGravity(Gravity.BOTTOM);
        mallDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        mallDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mallRecyclerView = mallDialogView.findViewById(R.id.rv_product_list);
        mallAdapter = new StockTransferAdapter(this);
        mallAdapter.setProductDetailActivity(this);
        mallAdapter.setItemListener(itemListener);
        sumPriceView = mallDialogView.findViewById(R.id.total_price);
        selectedKindsView = mallDialogView.findViewById(R.id.tv_num);
        emptyCartView = mallDialogView.findViewById(R.id.id_7f09045d);
        TextView clearView = mallDialogView.findViewById(R.id.id_7f0900d0);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties the whole store, reloads the now empty list into the adapter
                // and refreshes the totals, which then show the empty-cart hint.
                EStockTransferStore.getInstance().deleteAll();
                StockTransferProductDetailActivity.this.mallAdapter.setItems(EStockTransferStore.getInstance().getAll());
                StockTransferProductDetailActivity.this.mallAdapter.notifyDataSetChanged();
                refreshSelectionSummary(mallAdapter.getItems());
            }
        });
    }

    // 初始化仓库库存明细列表并加载数据。
    private void initStockList() {
        // Runs only when the stockReport permission exists, so stockListAdapter stays null without
        // it.
        stockListAdapter = new ProductStockListAdapter(this);
        rv_stock_list.setLayoutManager(new LinearLayoutManager(this));
        rv_stock_list.setAdapter(stockListAdapter);
        loadProductStock(token, "", "", productId, "", "", "", "", "", stockFilter);
    }


    // 初始化规格弹窗。
    private void initTipDialog() {
        // Builds the spec dialog shell with the same bottom placement, size and animation as the
        // cart dialog; its contents are bound in showSpecDialog.
        specDialogView = View.inflate(this, R.layout.layout_7f0c018f, null);
        specDialog = new Dialog(this, R.style.style_7f1200e6);
        specDialog.setContentView(specDialogView);
        //获取布局
        ViewGroup.LayoutParams layoutParams = specDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels * 2 / 5);
        specDialogView.setLayoutParams(layoutParams);
        specDialog.getWindow().setGravity(Gravity.BOTTOM);
        specDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        specDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 刷新调出购物车的已选商品种数与总金额，仅统计选中的商品；购物车为空时显示空购物车提示。
     */
    public void refreshSelectionSummary(List<EStockTransferBean> cartProducts) {
        // A non-empty cart in which nothing is checked shows 0 kinds and a zero total, but still
        // hides the empty hint and shows the list. Only an empty cart shows the hint.
        if (cartProducts.size() > 0) {
            float cartSum = 0f;
            int count = 0;
            for (EStockTransferBean tempProduct : cartProducts) {
                if (tempProduct.getIsCheck()) {
                    cartSum += Float.parseFloat(tempProduct.getPrice()) * tempProduct.getUnit();
                    count += 1;
                }
            }
            selectedKindsView.setText("已选" + count + "种商品");
            // Here the sum is only formatted and made plain, whereas loadProductDetail and
            // updateSelectedSummary also pass it through formatSignedAmount.
            sumPriceView.setText("￥" + CommonUtils.toPlainNumber(CommonUtils.formatPrice(cartSum)));
            tv_mall.setText("已选" + count + "种商品");
            emptyCartView.setVisibility(View.GONE);
            mallRecyclerView.setVisibility(View.VISIBLE);
        } else {
            selectedKindsView.setText("已选0种商品");
            sumPriceView.setText("￥0.00");
            tv_mall.setText("已选0种商品");
            //界面空购物车提示语
            emptyCartView.setVisibility(View.VISIBLE);
            mallRecyclerView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.id_7f090207)
    public void addMall() {
        // product is null until the detail request has returned, so the tap does nothing until
        // then.
        if (product == null) return;
        showSpecDialog(product);
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The bar is hidden up to 20 px of scroll and fully opaque white beyond 250 px. In
        // between, alpha scales linearly; for example, y = 125 gives 125 / 250 × 255 = 127.5, cast
        // to 127.
        if (y <= 20) {
            bar.setVisibility(View.GONE);
            bar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (y > 20 && y <= 250) {
            bar.setVisibility(View.VISIBLE);
            float scale = (float) y / 250;
            float alpha = 255 * scale;
            bar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            bar.setVisibility(View.VISIBLE);
            bar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    public void showSpecDialog(ProductBean product) {

        // The first product image loads with a placeholder drawable, and the same drawable is
        // shown when the product has no images.
        OvalImageView iv_img = specDialogView.findViewById(R.id.iv_img);
        if (product.getImg().size() > 0) {
            RequestOptions imageOptions = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.drawable_7f0800d2));
            // The image path is appended to the base URL read from system property
            // shoes.files.url, or to the built-in default when that property is not set.
            Glide.with(this).load(System.getProperty("shoes.files.url", "http://shoes.example/shoes/") + product.getImg().get(0)).apply(imageOptions).into(iv_img);
        } else {
            Glide.with(this).load(getResources().getDrawable(R.drawable.drawable_7f0800d2)).into(iv_img);
        }

        TextView tv_name = specDialogView.findViewById(R.id.id_7f0902be);
        tv_name.setText(product.getName());
        TextView tv_spec = specDialogView.findViewById(R.id.tv_spec);
        tv_spec.setText(CommonUtils.isEmpty(product.getSpec()) ? "规格：无" : "规格：" + product.getSpec());
        TextView tv_number = specDialogView.findViewById(R.id.tv_number);
        tv_number.setText(product.getNumber());
        TextView tv_unit = specDialogView.findViewById(R.id.tv_unit);
        tv_unit.setText(CommonUtils.isEmpty(product.getSpec()) ? "无" : product.getSpec());

        TextView normal = specDialogView.findViewById(R.id.normal);

        // Same available-stock arithmetic as loadProductDetail, repeated over the same specs so
        // the dialog shows only the available part.
        int batchNum = 0;
        int ks = 0;
        int jian = 0;
        for (ProductBean.SpecsBean spec : product.getSpecs()) {
            int minus = spec.getStock() - spec.getNotSendUnit();
            batchNum += minus / spec.getUnit();
            ks += minus;
            jian += minus % spec.getUnit();
        }
        if (companyUnitMode == 0) {
            normal.setText("可用库存" + batchNum + unitSingle);
        } else if (companyUnitMode == 1) {
            normal.setText("可用库存" + ks + unitPair);
        } else if (companyUnitMode == 2) {
            normal.setText("可用库存" + batchNum + unitSingle + jian + unitPair);
        }

        //产品真实价格
        TextView tv_stock_price = specDialogView.findViewById(R.id.tv_price);
        String formatStockPrice = CommonUtils.formatPrice(Float.parseFloat(product.getPrice()));
        formatStockPrice = CommonUtils.toPlainNumber(formatStockPrice);
        tv_stock_price.setText("￥" + formatStockPrice);

        ImageView iv_close = specDialogView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specDialog.dismiss();
            }
        });

        TextView tip = specDialogView.findViewById(R.id.id_7f090465);
        TextView add = specDialogView.findViewById(R.id.add);

        // Amount and part are reset on the product's own SpecsBean objects each time the dialog
        // opens, so a previous selection does not carry over; shuang is not reset here.
        for (ProductBean.SpecsBean specsBean : product.getSpecs()) {
            specsBean.setAmount(0);
            specsBean.setPart(0);
        }
        RecyclerView recyclerView = specDialogView.findViewById(R.id.rv_list);
        // A new adapter is created per opening over the product's spec list, so the edits it makes
        // land on the same objects that addSpecsToCart later reads.
        specDescAdapter = new ProductDescListAdapter(this);
        specDescAdapter.setSpecs(product.getSpecs());
        specDescAdapter.setRefreshFlag(showEmptySpecs);
        specDescAdapter.setStockTransferProductDetailActivity(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(specDescAdapter);

        // These two views must be bound before updateSelectedSummary runs, because it writes to
        // them; the call then shows the zeroed totals.
        selectedCountView = specDialogView.findViewById(R.id.tv_num);
        totalPriceView = specDialogView.findViewById(R.id.tv_total_p_price);
        updateSelectedSummary(product.getSpecs(), showEmptySpecs);

        // Confirming passes the adapter's spec list and the product to addSpecsToCart, which
        // merges the selection into the store and closes this dialog.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //组合不同规格放入调出购物车
                addSpecsToCart(specDescAdapter.getSpecs(), product);
            }
        });

        specDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0088);
        ButterKnife.bind(this);
        scrollview.setScrollViewListener(this);

        // The product id comes from the launching intent extra product_id and is used by the
        // detail and stock requests.
        productId = getIntent().getStringExtra("product_id");

        token = SpUtils.getInstance(this).getString("shoes_token", null);
        // The unit mode defaults to 0 (single units only) when company_unit is not stored.
        companyUnitMode = SpUtils.getInstance(this).getInt("company_unit", 0);
        unitSingle = SpUtils.getInstance(this).getString("jian", "件");
        unitPair = SpUtils.getInstance(this).getString("shuang", "双");


        // Both requests are asynchronous. The warehouse list must arrive before a cart add for the
        // cart line to get per-warehouse stock, and the detail must arrive before addMall does
        // anything.
        loadWarehouses(token, "1", "1000", "");
        loadProductDetail(token, productId);

        initTipDialog();
        initMallDialog();
        // Without the stockReport permission, the stock section is hidden and no stock request is
        // made.
        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null){
            initStockList();
        }else{
            stockTitle.setVisibility(View.GONE);
            rv_stock_list.setVisibility(View.GONE);
        }

        //库存筛选复选框，切换后重新查询仓库库存
        ck_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any change of the checkbox re-runs the stock query with the new filter when the
                // stock list exists.
                stockFilter = isChecked ? "1" : "0";
                // stockListAdapter is null when initStockList never ran, so toggling the box only
                // records the filter.
                if (stockListAdapter == null) return;
                loadProductStock(token, "", "", productId, "", "", "", "", "", stockFilter);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the cart totals from the store on every resume, so changes made on other
        // screens show up here; this relies on initMallDialog having run in onCreate.
        refreshSelectionSummary(EStockTransferStore.getInstance().getAll());
    }

    @Override
    protected void onDestroy() {
        // Disposing all three observers stops late responses from touching views after the
        // activity is destroyed.
        BaseHttpObserver.disposeObserver(productObserver);
        BaseHttpObserver.disposeObserver(warehouseObserver);
        BaseHttpObserver.disposeObserver(stockObserver);
        super.onDestroy();
    }

    @OnClick(R.id.tv_mall)
    public void showMall() {
        // Every opening rebinds the adapter to the store's current list and sets the dialog's
        // listeners again, replacing the previous ones.
        mallAdapter.setEditable(showEmptySpecs);
        mallAdapter.setItems(EStockTransferStore.getInstance().getAll());
        mallRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mallRecyclerView.setAdapter(mallAdapter);
        refreshSelectionSummary(mallAdapter.getItems());
        CheckBox ck_confirm = mallDialogView.findViewById(R.id.ck_common);
        // The select-all box sets the checked flag on every cart line, redraws the list and
        // recomputes the totals.
        ck_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (EStockTransferBean cartProduct : mallAdapter.getItems()) {
                    cartProduct.setIsCheck(isChecked);
                }
                mallAdapter.notifyDataSetChanged();
                refreshSelectionSummary(mallAdapter.getItems());
            }
        });

        //关闭弹出框
        ImageView close = mallDialogView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mallDialog.dismiss();
            }
        });

        //立即下单
        TextView add = mallDialogView.findViewById(R.id.confirm);
        add.setText("立即下单");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ordering opens AddOrderActivity2 only when the addOrder permission exists;
                // otherwise a no-permission toast is shown.
                if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                    Intent intent = new Intent(StockTransferProductDetailActivity.this, AddOrderActivity2.class);
                    startActivity(intent);
                }else{
                    ToastUtils.showText("没有权限！");
                }
            }
        });

        mallDialog.show();
    }

}
