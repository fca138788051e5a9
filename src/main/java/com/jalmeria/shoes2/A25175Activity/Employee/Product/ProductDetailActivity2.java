/*
 * Displays one product fetched by the id in the launching intent, lets the user pick quantities
 * per spec in a bottom dialog and stores them in the shared ELocalProductStore cart, and shows
 * that cart in a second bottom dialog from which the order screen can be opened. onCreate reads
 * the token and unit settings, starts the product request, builds both dialogs and, only when the
 * stockReport permission is present, a stock list fed by a second request. The product response
 * fills the page and stores the bean in product, which the add and print actions rely on.
 * Quantities are reduced to pairs as amount times the spec's unit plus part, and unitMode picks
 * how counts are labelled with pieceUnit and pairUnit.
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
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintProductActivity;
import com.jalmeria.shoes2.A25175Adapter.BannerExampleAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductMallListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductStockListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ProductStockBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.QrCodeUtils;
import com.jalmeria.shoes2.cart.ELocalProductStore;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the scroll listener of its own scroll view so the top bar can fade in as the
 * page scrolls.
 */
public class ProductDetailActivity2  extends BaseActivity implements ObservableScrollView.OnScrollChangedListener {
    /**
     * Product id taken from the "product_id" intent extra; sent with both the detail request and
     * every stock request.
     */
    private String productId;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.bar)
    LinearLayout bar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_spec)
    TextView tv_spec;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.normal)
    TextView tv_normal;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_code_none)
    TextView tv_code_none;
    @BindView(R.id.tv_categorys)
    TextView tv_categorys;
    @BindView(R.id.tv_mall)
    TextView tv_mall;
    @BindView(R.id.tv_print)
    TextView tv_print;
    @BindView(R.id.tv_print2)
    TextView tv_print2;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rv_stock_list)
    RecyclerView rv_stock_list;
    /**
     * Session token read from preferences in onCreate and passed unchanged to every request.
     */
    private String token;
    /**
     * Bean from the last product response; null until that response arrives, which is why addMall
     * returns early while it is null.
     */
    private ProductBean product;
    /**
     * "1" while ck_confirm is checked and "0" otherwise; it travels with every stock request.
     */
    private String confirmFlag = "0";
    private String unitLabel;
    private int cartMode = 0;
    /**
     * Both dialogs are built once in onCreate and reused; their contents are refreshed each time
     * they are shown.
     */
    private Dialog detailDialog, mallDialog;
    private View detailDialogView, mallDialogView;
    /**
     * Handed to the spec adapter as its refresh flag and to the cart adapter as its enabled state.
     */
    private boolean selectable = true;

    /**
     * Summary views of the add dialog, assigned in showDetailDialog, so updateSelectedSummary
     * needs that dialog to have been shown at least once.
     */
    private TextView selectedQuantityView;
    private TextView totalPriceView;
    private TextView mallTotalView, mallSelectedCountView, mallEmptyView;
    private RecyclerView mallRecyclerView;
    private ProductMallListAdapter mallAdapter;


    /**
     * 0 labels counts in pieces, 1 in pairs, 2 in pieces plus leftover pairs; any other value
     * leaves the affected texts unchanged.
     */
    private int unitMode = 0;
    private String pairUnit;
    private String pieceUnit;
    private ProductStockListAdapter stockAdapter;
    @BindView(R.id.tv)
    TextView tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail2);
        ButterKnife.bind(this);
        scrollview.setScrollViewListener(this);
        // 获取产品id
        productId = getIntent().getStringExtra("product_id");

        // Preferences are read before loadProduct runs, because the product response formats its
        // texts with pairUnit, pieceUnit and unitMode.
        token = SpUtils.getInstance(this).getString("shoes_token", null);

        // 获取计量单位
        unitMode = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");
        // 获取产品详情
        loadProduct(token, productId);

        // 初始化加入购物车弹窗
        initTipDialog();
        // 初始购物车弹窗列表
        initMallDialog();
        // 初始化产品库存


        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            // The stock section depends on the stockReport permission: with it the list is built
            // and loaded, without it the divider, stock text, header and list are hidden and
            // stockAdapter stays null.
            initStockList();
        } else {
            line.setVisibility(View.GONE);
            tv_normal.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            rv_stock_list.setVisibility(View.GONE);
        }

        tv_print.setVisibility(View.VISIBLE);
        tv_print2.setVisibility(View.VISIBLE);
        // Toggling the box stores the new flag and re-requests stock; the null check on
        // stockAdapter means no request is made when the stock list was never built.
        ck_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                confirmFlag = isChecked?"1":"0";
                if (stockAdapter == null) return;
                loadStock(token,"","",productId,"","","","","",confirmFlag);
            }
        });
    }

    // 产品库存
    private void initStockList() {

        // The adapter has to exist before loadStock, since the stock response writes straight into
        // it.
        stockAdapter = new ProductStockListAdapter(this);
        rv_stock_list.setLayoutManager(new LinearLayoutManager(this));
        rv_stock_list.setAdapter(stockAdapter);

        loadStock(token, "", "", productId, "", "", "", "", "",confirmFlag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the whole store every time the screen comes back to the front, so the cart
        // label matches the store's current entries.
        updateCartSummary(ELocalProductStore.getInstance().loadAll());
    }

    @OnClick(R.id.tv_print)
    public void print() {
        // Wraps the current product in a one-element list and sends it as a Serializable extra
        // together with type 0.
        List<ProductBean> list = new ArrayList<>();
        list.add(product);
        Intent intent = new Intent(this, PrintProductActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("bean", (Serializable) list);
        startActivity(intent);
    }

    @OnClick(R.id.tv_print2)
    public void print2() {
        // Sends the same extras as print.
        List<ProductBean> list = new ArrayList<>();
        list.add(product);
        Intent intent = new Intent(this, PrintProductActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("bean", (Serializable) list);
        startActivity(intent);
    }
    // 加入购物车弹窗
    private void initTipDialog() {
        detailDialogView = View.inflate(this, R.layout.dialog_product_add_detail, null);
        detailDialog = new Dialog(this, R.style.BottomSheetEdit);
        detailDialog.setContentView(detailDialogView);
        ViewGroup.LayoutParams params = detailDialogView.getLayoutParams();
        // Full screen width; height is the screen minus two fifths of it, e.g. a 2000 px screen
        // gives 2000 - 800 = 1200 px.
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().
                heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        detailDialogView.setLayoutParams(params);


        // Anchored to the bottom with the slide style and a transparent window background, so only
        // the inflated layout's own shape is visible.
        detailDialog.getWindow().setGravity(Gravity.BOTTOM);
        detailDialog.getWindow().setWindowAnimations(R.style.bottomDialogAnimation);
        detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // 购物车弹窗
    private void initMallDialog() {
        // Sized and styled like the add dialog; this one additionally wires the cart list, its row
        // toggle and the clear button.
        mallDialogView = View.inflate(this, R.layout.dialog_product_mall, null);
        mallDialog = new Dialog(this, R.style.BottomSheetEdit);
        mallDialog.setContentView(mallDialogView);
        ViewGroup.LayoutParams params = mallDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels - getResources
                ().getDisplayMetrics().heightPixels * 2 / 5;
        mallDialogView.setLayoutParams(params);


        mallDialog.getWindow().setGravity(Gravity.BOTTOM);
        mallDialog.getWindow().setWindowAnimations(R.style.bottomDialogAnimation);
        mallDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mallRecyclerView = mallDialogView.findViewById(R.id.rv_product_list);
        mallAdapter = new ProductMallListAdapter(this);
        mallAdapter.setProductDetailActivity2(this);
        mallAdapter.setItemListener(new ProductMallListAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view) {
                // The position is resolved from the clicked row view; -1 means the view is not
                // bound to an item, and the click is ignored.
                int pos = mallRecyclerView.getChildAdapterPosition(view);
                if (pos < 0) return;
                // Flips isCheck on the adapter's own bean in place and redraws only that row.
                if (mallAdapter.getLocalProducts().get(pos).getIsCheck()) {

                    mallAdapter.getLocalProducts().get(pos).setIsCheck(false);
                } else {
                    mallAdapter.getLocalProducts().get(pos).setIsCheck(true);
                }

                mallAdapter.notifyItemChanged(pos);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        mallTotalView = mallDialogView.findViewById(R.id.tv_total_price);
        mallSelectedCountView = mallDialogView.findViewById(R.id.tv_selection_summary);
        mallEmptyView = mallDialogView.findViewById(R.id.tv_empty);
        TextView clearView = mallDialogView.findViewById(R.id.btn_delete_choose);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the store, then reloads it into the adapter so the list and the summary,
                // which falls into its empty branch, match the store.
                ELocalProductStore.getInstance().clearAll();
                mallAdapter.setLocalProducts(ELocalProductStore.getInstance().loadAll());
                mallAdapter.notifyDataSetChanged();
                updateCartSummary(mallAdapter.getLocalProducts());
            }
        });
    }

    /**
     * 更新选中商品数量与金额
     */
    public void updateSelectedSummary(List<ProductBean.SpecsBean> list, boolean autoSelect) {
        // Sums amount, part and shuang separately across all specs, and prices each spec by its
        // quantity in pairs.
        int count = 0;
        int countPair = 0;
        int countShuang = 0;
        float totalMoney = 0.00f;
        for (int i = 0; i < list.size(); i++) {
            count += list.get(i).getAmount();
            countPair += list.get(i).getPart();
            countShuang += list.get(i).getShuang();
            // Pairs for one spec: amount 2 with unit 12 and part 3 gives 2 × 12 + 3 = 27 pairs; at
            // price "10" that adds 270 to totalMoney. A price string that is not a number makes
            // Float.parseFloat throw NumberFormatException.
            int unit = list.get(i).getAmount() * list.get(i).getUnit() + list.get(i).getPart();//计算双数总和
            float price = unit * Float.parseFloat(list.get(i).getPrice());//计算价格
            totalMoney = totalMoney + price;
        }

        // Mode 0 shows the amount sum, mode 1 the shuang sum, mode 2 the amount sum followed by
        // the part sum.
        if (unitMode == 0) {
            selectedQuantityView.setText("已选数量" + count + pieceUnit);
        } else if (unitMode == 1) {
            selectedQuantityView.setText("已选数量" + countShuang + pairUnit);
        } else if (unitMode == 2) {
            selectedQuantityView.setText("已选数量" + count + pieceUnit + countPair + pairUnit);
        }

        // The float total goes through formatPrice, then toPlainNumber, then formatSignedAmount
        // before it is shown.
        String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(totalMoney));
        totalPriceView.setText("￥" + CommonUtils.formatSignedAmount(price));
    }

    /**
     * 将表格中的数量和单价加入购物车
     */
    private void addSpecsToCart(List<ProductBean.SpecsBean> specs, ProductBean productBean) {
        // Only specs with a positive amount or part produce cart entries; every other spec is
        // skipped.
        for (ProductBean.SpecsBean bean : specs) {
            if (bean.getAmount() > 0 | bean.getPart() > 0) {
                // countArr is this spec's quantity in pairs; it becomes the entry's unit, which
                // updateCartSummary multiplies by the price.
                int countArr = bean.getAmount() * bean.getUnit() + bean.getPart();//计算双

                ELocalProductBean localProductBean = new ELocalProductBean();

                localProductBean.setPid(productBean.getId());
                localProductBean.setPrice(bean.getPrice());
                localProductBean.setSpid(bean.getId());
                localProductBean.setUnit(countArr);
                localProductBean.setRemark("");
                // The image prefers the spec's first image, falls back to the product's first
                // image, and stays unset when both lists are empty.
                if (bean.getImg().size() > 0){
                    localProductBean.setImg(bean.getImg().get(0));
                }else if(productBean.getImg().size() > 0){
                    localProductBean.setImg(productBean.getImg().get(0));
                }
                localProductBean.setName(productBean.getName());
                localProductBean.setSpec(productBean.getSpec());
                localProductBean.setNumber(productBean.getNumber());
                localProductBean.setPunit(bean.getUnit());
                localProductBean.setNormal(productBean.getNormal());
                localProductBean.setStock(bean.getStock());
                localProductBean.setStockAmount(bean.getStockAmount());
                localProductBean.setStockParts(bean.getStockParts());
                localProductBean.setNotSendAmount(bean.getNotSendAmount());
                localProductBean.setNotSendParts(bean.getNotSendParts());
                localProductBean.setNotSendUnit(bean.getNotSendUnit());
                localProductBean.setColor(bean.getColor());
                localProductBean.setSize(bean.getSize());
                localProductBean.setAmount(bean.getAmount());
                localProductBean.setPart(bean.getPart());
                localProductBean.setShuang(bean.getShuang());
                // New entries start checked, so they count toward the cart total at once.
                localProductBean.setIsCheck(true);

                // A cart entry is keyed by product id, spec id and price, so the same spec at
                // another price becomes a separate entry. When an entry exists, amount, part,
                // shuang and pairs (unit) are added to it, and the freshly built localProductBean is discarded.
                if (ELocalProductStore.getInstance().existsByKeys(productBean.getId(), bean.getId(), bean.getPrice()
                )) {
                    ELocalProductBean find = ELocalProductStore.getInstance().findByKeys(productBean.getId(), bean
                            .getId(), bean.getPrice());
                    find.setAmount(find.getAmount() + bean.getAmount());
                    find.setPart(find.getPart() + bean.getPart());
                    find.setShuang(find.getShuang() + bean.getShuang());
                    find.setUnit(find.getUnit() + countArr);
                    ELocalProductStore.getInstance().updateBean(find);
                } else {
                    ELocalProductStore.getInstance().addBean(localProductBean);
                }
            }

        }
        // Only after every spec is stored are the cart labels refreshed and the add dialog closed.
        updateCartSummary(ELocalProductStore.getInstance().loadAll());
        detailDialog.dismiss();
    }

    /**
     * 刷新购物车实时数据
     */
    public void updateCartSummary(List<ELocalProductBean> list) {
        // count counts checked entries, not quantities: checked entries of 27 pairs at 10 and 5
        // pairs at 8 give count 2 and total 27 × 10 + 5 × 8 = 310, appended as the raw float
        // 310.0. An empty list shows zero labels, shows the empty view and hides the list.
        if (list.size() > 0) {
            int count = 0;
            float totalMoney = 0.00f;
            for (ELocalProductBean bean : list) {
                if (bean.getIsCheck()) {
                    count++;
                    totalMoney += bean.getUnit() * Float.parseFloat(bean.getPrice());
                }

            }
            mallSelectedCountView.setText("已选" + count + "种商品");
            mallTotalView.setText("￥" + totalMoney);
            tv_mall.setText("已选" + count + "种商品");
            mallEmptyView.setVisibility(View.GONE);
            mallRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mallSelectedCountView.setText("已选0种商品");
            mallTotalView.setText("￥0.00");
            tv_mall.setText("已选0种商品");
            mallEmptyView.setVisibility(View.VISIBLE);
            mallRecyclerView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.add_mall)
    public void addMall() {
        // Does nothing until the product response has stored a bean.
        if (product == null) return;
        showDetailDialog(product);
    }


    public void back(View view) {
        finish();
    }

    @Override
    public void onScroll(ObservableScrollView scrollView, int l, int scrollY, int oldl, int oldt) {
        // The bar is hidden at scrollY 20 or less, fully opaque white above 250, and in between
        // its alpha grows linearly: scrollY 125 gives scale 0.5 and alpha 127.5, cast to 127.
        if (scrollY <= 20) {
            bar.setVisibility(View.GONE);
            bar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (scrollY > 20 && scrollY <= 250) {
            bar.setVisibility(View.VISIBLE);
            float scale = (float) scrollY / 250;
            float alpha = (255 * scale);
            bar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            bar.setVisibility(View.VISIBLE);
            bar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * 展示产品详情弹窗
     *
     * @param bean 产品
     */
    public void showDetailDialog(final ProductBean bean) {
        // With images, Glide loads the base address from the "shoes.files.url" system property, or
        // its built-in default, joined with the first image name, using the default icon as
        // placeholder; without images it loads the default icon directly.
        OvalImageView img = detailDialogView.findViewById(R.id.iv_img);
        if (bean.getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(
                    getResources().getDrawable(R.drawable.icon_product_defult));
            Glide.with(this).load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + bean
                    .getImg().get(0)).apply(options).into(img);
        } else {
            Glide.with(this).load(getResources().getDrawable(R.drawable.icon_product_defult))
                    .into(img);
        }
        TextView tv_name = detailDialogView.findViewById(R.id.name);
        tv_name.setText(bean.getName());
        TextView tv_spec = detailDialogView.findViewById(R.id.tv_spec);
        tv_spec.setText(CommonUtils.isEmpty(bean.getSpec()) ? "规格：无" : ("规格：" + bean.getSpec()));
        TextView tv_number = detailDialogView.findViewById(R.id.tv_number);
        tv_number.setText(bean.getNumber());
        TextView tv_unit = detailDialogView.findViewById(R.id.tv_unit);
        tv_unit.setText(CommonUtils.isEmpty(bean.getSpec()) ? "无" : bean.getSpec());
        TextView tv_normal = detailDialogView.findViewById(R.id.normal);
        View line = detailDialogView.findViewById(R.id.line);

        // The available-stock line follows the same stockReport permission rule as the main page.
        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            line.setVisibility(View.VISIBLE);
            tv_normal.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
            tv_normal.setVisibility(View.GONE);
        }

        // 计算可用库存
        int s = 0;
        int s1 = 0;
        int ms = 0;
        // Per spec, available pairs = stock minus notSendUnit, split into whole pieces by division
        // by unit and leftover pairs by remainder: stock 30, not sent 5, unit 12 gives 25, i.e. 2
        // pieces and 1 pair. Under Java integer rules, -5 gives 0 pieces and -5 pairs.
        for (ProductBean.SpecsBean b : bean.getSpecs()) {
            // 可用 = 库存 - 未发
            int stock = b.getStock() - b.getNotSendUnit();
            // 件
            int m = stock / b.getUnit();
            // 双
            int h = stock % b.getUnit();
            s += stock;
            s1 += m;
            ms += h;
        }

        // Same unit-mode choice as updateSelectedSummary, applied to the available totals.
        if (unitMode == 0) {
            tv_normal.setText("可用库存" + s1 + pieceUnit);
        } else if (unitMode == 1) {
            tv_normal.setText("可用库存" + s + pairUnit);
        } else if (unitMode == 2) {
            tv_normal.setText("可用库存" + s1 + pieceUnit + ms + pairUnit);
        }

        TextView tv_price = detailDialogView.findViewById(R.id.tv_price);
        tv_price.setText("￥" + bean.getPrice());
        ImageView iv_close = detailDialogView.findViewById(R.id.close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailDialog.dismiss();
            }
        });

        TextView textView = detailDialogView.findViewById(R.id.tv_size);

        // Resets amount and part on the product's own spec beans, so each opening starts with no
        // selection; entries already added stay in the store.
        for (ProductBean.SpecsBean b : bean.getSpecs()) {
            b.setAmount(0);
            b.setPart(0);
        }

        RecyclerView recyclerView = detailDialogView.findViewById(R.id.rv_spec_list);
        // A new adapter is bound to this opening's spec list, and the add button later reads the
        // specs back from it.
        descAdapter = new ProductDescListAdapter(this);

        descAdapter.setSpecs(bean.getSpecs());
        if (selectable) {
            descAdapter.setRefreshFlag(true);
        } else {
            descAdapter.setRefreshFlag(false);
        }

        descAdapter.setProductDetailActivity2(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(descAdapter);


        selectedQuantityView = detailDialogView.findViewById(R.id.tv_selection_summary);
        totalPriceView = detailDialogView.findViewById(R.id.tv_selection_summary2);
        // Runs on the just-zeroed specs, so the dialog opens showing zero quantity and a zero
        // price.
        updateSelectedSummary(bean.getSpecs(), selectable);
        TextView addview = detailDialogView.findViewById(R.id.add);
        // The listener is replaced on each opening, so it captures the bean passed this time.
        addview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSpecsToCart(descAdapter.getSpecs(), bean);
            }
        });


        detailDialog.show();
    }

    private ProductDescListAdapter descAdapter;

    private BaseHttpObserver<ProductBean> productObserver;

    /**
     * 加载产品信息
     *
     * @param token    token
     * @param position 产品id
     */
    private void loadProduct(String token, String position) {
        // The loading indicator is dismissed in complete; position carries the product id.
        showLoading("");
        // Disposes the observer held from any earlier product request before replacing it.
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<ProductBean>() {
            @Override
            public void next(ProductBean bean, int total) {
                product = bean;
                showBanner(bean.getImg());
                tv_name.setText(bean.getName());
                tv_name2.setText(bean.getName());
                tv_spec.setText(CommonUtils.isEmpty(bean.getSpec()) ? "无" : ("" + bean.getSpec()));
                // Shows the product's unit value followed by pairUnit, a slash and pieceUnit, e.g.
                // 12 with the default labels.
                tv_unit.setText(bean.getUnit() + pairUnit + "/" + pieceUnit);

                // 计算可用库存
                int s = 0;
                int s1 = 0;
                int ms = 0;
                // Same available-stock arithmetic as the add dialog, summed over the product's
                // specs.
                for (ProductBean.SpecsBean b : bean.getSpecs()) {

                    // 可用 = 库存 - 未发
                    int stock = b.getStock() - b.getNotSendUnit();
                    // 件
                    int m = stock / b.getUnit();
                    // 双
                    int h = stock % b.getUnit();
                    s += stock;
                    s1 += m;
                    ms += h;
                }

                // 库存预警
                if (s < 0 || s <= bean.getMinstock()) {
                    // Warning colour when the summed available pairs are negative or at or below
                    // the product's minstock; with minstock 10, s = 10 is already red.
                    tv_normal.setTextColor(getResources().getColor(R.color.red1));
                } else {
                    tv_normal.setTextColor(getResources().getColor(R.color.font_color_default));
                }
                // Actual and unsent figures come from the product-level fields, while the
                // available figures come from the per-spec sums above.
                if (unitMode == 0) {
                    tv_normal.setText("实际库存" + bean.getStockAmount() + pieceUnit + "，未发" + bean.getNotSendAmount() + pieceUnit + "，可用库存" + s1 + pieceUnit);
                } else if (unitMode == 1) {
                    tv_normal.setText("实际库存" + bean.getStock() + pairUnit + "，未发" + bean.getNotSendUnit() + pairUnit + "，可用库存" + s + pairUnit);
                } else if (unitMode == 2) {
                    tv_normal.setText("实际库存" + bean.getStockAmount() + pieceUnit + bean.getStockParts() + pairUnit + "，未发" + bean.getNotSendAmount() + pieceUnit + bean.getNotSendParts() + pairUnit + "，可用库存" + s1 + pieceUnit + ms + pairUnit);
                }

                tv_price.setText("￥" + bean.getPrice());
                tv_year.setText(bean.getYear());
                tv_number.setText(bean.getNumber());
                String categorys;
                // The category list is printed through toString with the brackets removed, e.g.
                // [A, B] becomes "A, B"; an empty list shows a fixed placeholder.
                categorys = bean.getCategorys().size() > 0 ? bean.getCategorys().toString().replace("[", "").replace("]", "") : "无";
                tv_categorys.setText(categorys);
                // A non-empty code is drawn as a 400 × 150 bitmap by QrCodeUtils and the
                // placeholder text is hidden; otherwise the image is hidden and the text shown.
                if (!CommonUtils.isEmpty(bean.getCode())) {

                    iv_code.setImageBitmap(QrCodeUtils.createCodeBitmap(ProductDetailActivity2.this, bean.getCode(), 400, 150));
                    iv_code.setVisibility(View.VISIBLE);
                    tv_code_none.setVisibility(View.GONE);
                } else {
                    iv_code.setVisibility(View.GONE);
                    tv_code_none.setVisibility(View.VISIBLE);
                }

                // Recomputes the cart labels from the store with the same checked-entry counting
                // as updateCartSummary but a formatted total; it relies on the views assigned by
                // initMallDialog.
                int count = 0;
                float totalMoney = 0.00f;
                for (ELocalProductBean b : ELocalProductStore.getInstance().loadAll()) {
                    if (b.getIsCheck()) {
                        count++;
                        totalMoney += b.getUnit() * Float.parseFloat(b.getPrice());
                    }
                }
                mallSelectedCountView.setText("已选" + count + "种商品");
                String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(totalMoney));
                mallTotalView.setText("￥" + CommonUtils.formatSignedAmount(price));
                tv_mall.setText("已选" + count + "种商品");
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                // Failures are shown only as a toast of the exception text.
                ToastUtils.showText(ex.toString());
            }
        };
        ProductManagerModel.getInstance().getProductDetail(token, position, productObserver);
    }

    private BaseHttpObserver<List<ProductStockBean>> stockObserver;

    @BindView(R.id.ck_confirm)
    CheckBox ck_confirm;

    /**
     * 加载货号库存数据
     */
    private void loadStock(String token, String markIds, String wareHouseId, String position, String searchType,
                           String searchValue, String classId, String
                                   rows, String sortname, String sortorder) {
        showLoading("");
        BaseHttpObserver.disposeObserver(stockObserver);
        stockObserver = new BaseHttpObserver<List<ProductStockBean>>() {
            @Override
            public void next(List<ProductStockBean> list, int count) {
                // Only the first element's detail list reaches the adapter; an empty response
                // hides the header text and the list.
                if (list.size() > 0) {
                    stockAdapter.setItems(list.get(0).getDetail());
                    stockAdapter.notifyDataSetChanged();
                    tv.setVisibility(View.VISIBLE);
                    rv_stock_list.setVisibility(View.VISIBLE);
                }else {
                    tv.setVisibility(View.GONE);
                    rv_stock_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showText(ex.toString());
            }
        };
        // A fixed "0" and four empty strings are inserted between sortname and sortorder; at both
        // call sites sortorder carries confirmFlag.
        WareHouseManagerModel.getInstance().getProductStock(
                token, markIds, wareHouseId, position, searchType, searchValue,
                classId, rows, sortname, "0", "", "", "", "", sortorder,
                stockObserver);
    }


    /**
     * 展示轮播图
     *
     * @param list url集合
     */
    private void showBanner(final List<String> list) {

        // A non-empty list starts an auto-looping banner with a 3000 ms interval and a rectangle
        // indicator, shows it and hides the static image; an empty list shows the static image and
        // leaves the banner's visibility untouched.
        if (list.size() > 0) {
            banner.addBannerLifecycleObserver(this);//添加生命周期观察者
            BannerExampleAdapter adapter = new BannerExampleAdapter(list);
            banner.setAdapter(adapter).isAutoLoop(true).setLoopTime(3000).setIndicator(new
                    RectangleIndicator(this)).start();

            banner.setVisibility(View.VISIBLE);
            iv_img.setVisibility(View.GONE);
        } else {
            iv_img.setVisibility(View.VISIBLE);
        }
    }

    // 购物车弹窗
    @OnClick(R.id.tv_mall)
    public void showMall() {
        // Each opening reloads the store into the adapter, re-applies the layout manager and
        // adapter, and refreshes the summary before the dialog is shown.
        mallAdapter.setEnabled(selectable);
        mallAdapter.setLocalProducts(ELocalProductStore.getInstance().loadAll());
        mallRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mallRecyclerView.setAdapter(mallAdapter);
        updateCartSummary(mallAdapter.getLocalProducts());
        CheckBox checkAll = mallDialogView.findViewById(R.id.ck_all);
        // Check-all sets every loaded entry's isCheck to the box state and recomputes the totals;
        // the listener is replaced on each opening.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                for (ELocalProductBean bean : mallAdapter.getLocalProducts()) {
                    bean.setIsCheck(isChecked);
                }
                mallAdapter.notifyDataSetChanged();
                updateCartSummary(mallAdapter.getLocalProducts());
            }
        });
        ImageView iv_close = mallDialogView.findViewById(R.id.close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mallDialog.dismiss();
            }
        });
        TextView confirmView = mallDialogView.findViewById(R.id.confirm);
        confirmView.setText("立即下单");
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order screen opens only when the addOrder permission is present; otherwise a
                // toast is shown and nothing else happens.
                if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                    Intent intent = new Intent(ProductDetailActivity2.this, AddOrderActivity2.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showText("没有权限！");
                }
            }
        });
        mallDialog.show();
    }

}
