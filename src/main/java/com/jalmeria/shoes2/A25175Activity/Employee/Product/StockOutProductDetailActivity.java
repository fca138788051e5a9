/*
 * Shows one product's details, lets the user pick quantities per spec in a bottom dialog, and
 * merges the picks into a locally stored cart that a second bottom dialog lists and totals.
 * onCreate starts three requests: the login user's warehouse list, the product detail, and, with
 * the "stockReport" permission, a stock list. Each has its own observer, and a new request
 * disposes the previous one. The warehouse response fills warehouseDetails. The detail response
 * sets product, which the spec dialog needs before it can open; when a spec is added to the cart,
 * each warehouse entry is filled with that spec's stock. Cart totals are recomputed from
 * EStockOutProductStore on resume, on clear, on select-all and after adding; ordering needs the
 * "addOrder" permission.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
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
import com.jalmeria.shoes2.A25175Adapter.ProductStockListAdapter;
import com.jalmeria.shoes2.A25175Adapter.StockOutProductAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EStockOutProductBean;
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
import com.jalmeria.shoes2.cart.EStockOutProductStore;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

//加入购物车

public class StockOutProductDetailActivity extends BaseActivity implements ObservableScrollView.OnScrollChangedListener {
    /**
     * This stays null until the detail response arrives, so opening the spec dialog before then
     * does nothing.
     */
    private ProductBean product;
    /**
     * Inflated once in initTipDialog and reused; showDetailDialog refills its views and handlers
     * on each opening.
     */
    private Dialog detailDialog;  //规格数量 弹框

    /**
     * Title bar whose visibility and background alpha onScroll sets from the scroll offset.
     */
    @BindView(R.id.bar)
    LinearLayout bar;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_spec)
    TextView tv_spec;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_code_none)
    TextView tv_code_none;
    @BindView(R.id.tv_categorys)
    TextView tv_categorys;
    /**
     * Shows the stock summary; its text color turns to the warning color when available stock is
     * at or below the minimum.
     */
    @BindView(R.id.normal)
    TextView tv_normal;
    @BindView(R.id.rv_stock_list)
    RecyclerView rv_stock_list;

    /**
     * Content view of detailDialog; every view the spec dialog uses is looked up from it.
     */
    private View detailDialogView;
    private Dialog mallDialog;
    private View mallDialogView;
    private RecyclerView mallRecyclerView;
    private StockOutProductAdapter stockOutAdapter; //索要发货的商品适配器
    /**
     * This and totalPriceView belong to the cart dialog, and both refreshSelectedSummary and the
     * detail callback write them, so initMallDialog must run before either does.
     */
    private TextView selectedKindsView;  //已选商品种类
    /**
     * This and selectedPriceView live in the spec dialog; they are looked up in showDetailDialog
     * before updateSelectedTotal writes them, and stay null until the first opening.
     */
    private TextView selectedCountView;// 已选商品数量
    private TextView selectedPriceView;// 已选商品金额
    private TextView totalPriceView;// 总金额
    private TextView emptyMallView;  //购物车空展示view
    @BindView(R.id.tv_mall)
    TextView tv_mall;//购物车

    @BindView(R.id.ck_confirm)
    CheckBox ck_confirm;

    private String productId;
    private String token;
    /**
     * Chooses how quantities read: 0 in whole pieces, 1 in pairs, 2 in pieces plus leftover pairs;
     * any other value leaves those labels unchanged.
     */
    private int countUnitMode;
    /**
     * One entry per warehouse from the warehouse-list response, holding only wid and wname; each
     * response appends to it. addCheckedSpecs copies it as the per-warehouse stock of a cart item.
     */
    private List<ProductBean.StockBean.DetailBean> warehouseDetails = new ArrayList<>();
    private ProductDescListAdapter descListAdapter;

    private String pieceUnit;//计件单位
    private String pairUnit;//双单位
    /**
     * Sent as the stockConfirm argument of the stock request: "1" while ck_confirm is checked,
     * otherwise "0".
     */
    private String stockFilter = "0";

    /**
     * Title above the stock list; it is shown and hidden together with rv_stock_list.
     */
    @BindView(R.id.tv)
    TextView tv;
    private ProductStockListAdapter stockListAdapter;
    /**
     * Each load method disposes the matching observer before replacing it, so only the latest
     * response of each kind reaches the UI; onDestroy disposes all three.
     */
    private BaseHttpObserver<ProductBean> productObserver;
    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;
    private BaseHttpObserver<List<ProductStockBean>> stockObserver;
    private int checkedCount = 0;

    /**
     * Passed to the cart adapter, the spec adapter and updateSelectedTotal.
     */
    private boolean showAmount = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0088);
        ButterKnife.bind(this);

        scrollview.setScrollViewListener(this);//监听滚动view事件,改变标题栏透明度

        // Everything below reads these values, so they must be loaded before any request starts.
        productId = getIntent().getStringExtra("product_id");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        countUnitMode = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");

        // Page "1" with size "1000" fetches up to 1000 warehouses in a single page.
        loadWarehouses(token, "1", "1000", "");
        loadProduct(token, productId);
        // Both dialogs are built here, after the requests start; the detail callback writes
        // cart-dialog views, so it relies on the response arriving after onCreate returns.
        initTipDialog();
        initMallDialog();

        // Without the "stockReport" permission the stock adapter is never created, and the title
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
                stockFilter = isChecked ? "1" : "0";
                // Without the permission stockListAdapter is null, so toggling only records the
                // filter for later.
                if (stockListAdapter == null) {
                    return;
                }
                loadStock(token, "", "", productId, "", "", "", "", "", stockFilter);
            }
        });
    }

    //商品库存列表
    private void initStockList() {
        // Builds the adapter before the first load, because the callback writes into it.
        stockListAdapter = new ProductStockListAdapter(this);
        rv_stock_list.setLayoutManager(new LinearLayoutManager(this));
        rv_stock_list.setAdapter(stockListAdapter);

        loadStock(token, "", "", productId, "", "", "", "", "", stockFilter);
    }

    /**
     * Stock query filtered here by product id only; the remaining filters are sent as empty
     * strings.
     */
    private void loadStock(String token, String colorIds, String sizeIds, String productIds, String startNumber, String endNumber,
                           String supplierIds, String wids, String remark, String stockConfirm) {
        // The loading indicator is dismissed in complete().
        showLoading("");
        BaseHttpObserver.disposeObserver(stockObserver);
        stockObserver = new BaseHttpObserver<List<ProductStockBean>>() {
            @Override
            public void next(List<ProductStockBean> productStockBean, int count) {
                // Only the first result's detail list is shown. An empty result hides both the
                // title and the list, and a later non-empty result shows them again.
                if (productStockBean.size() > 0) {
                    tv.setVisibility(View.VISIBLE);
                    rv_stock_list.setVisibility(View.VISIBLE);
                    stockListAdapter.setItems(productStockBean.get(0).getDetail());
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
        //获取商品库存
        WareHouseManagerModel.getInstance().getProductStock(token, colorIds, sizeIds, productIds, startNumber, endNumber, supplierIds, wids, remark, "0", "", "", "", "", stockConfirm, stockObserver);
    }

    //获取登录人仓库列表
    private void loadWarehouses(String token, String page, String pageSize, String name) {
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {

            @Override
            public void next(List<WareHouseBean2> wareHouseBeanList, int count) {
                // Each warehouse becomes a placeholder detail entry; Integer.parseInt throws
                // NumberFormatException if an id is not numeric.
                if (wareHouseBeanList.size() > 0) {
                    for (WareHouseBean2 bean : wareHouseBeanList) {
                        ProductBean.StockBean.DetailBean detailBean = new ProductBean.StockBean.DetailBean();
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
        //获取登录人仓库列表
        WareHouseManagerModel.getInstance().getWarehouseList2(token, page, pageSize, name, warehouseObserver);
    }

    //查询商品详情
    private void loadProduct(String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(productObserver);

        productObserver = new BaseHttpObserver<ProductBean>() {
            @Override
            public void next(ProductBean productBean, int count) {
                // Storing the response is what lets addMall open the spec dialog.
                product = productBean;

                showBanner(productBean.getImg());

                tv_name.setText(productBean.getName());
                tv_name2.setText(productBean.getName());
                tv_spec.setText((CommonUtils.isEmpty(productBean.getSpec()) ? "无" : "" + productBean.getSpec()));
                tv_unit.setText(productBean.getUnit() + pairUnit + "/" + pieceUnit);

                int sumAmount = 0;
                int sumPart = 0;
                int sumShuang = 0;
                // Per spec, available pairs = stock − notSendUnit, split into whole pieces by the
                // spec's pairs-per-piece unit, with the rest as loose pairs. Example: stock 30,
                // not sent 4, unit 12 gives 26 pairs, 2 pieces and 2 pairs. A unit of 0 throws
                // ArithmeticException, and negative stock gives negative remainders, since Java
                // division truncates toward zero.
                for (ProductBean.SpecsBean specBean : productBean.getSpecs()) {
                    int stock_shuang = (specBean.getStock() - specBean.getNotSendUnit());//最终可用库存
                    int stock_amount = stock_shuang / specBean.getUnit();//最终可用库存
                    int stock_part = stock_shuang % specBean.getUnit();//最终可用库存
                    sumAmount = sumAmount + stock_amount;
                    sumPart = sumPart + stock_part;
                    sumShuang = sumShuang + stock_shuang;
                }

                //判断是否需要显示告警颜色
                if (sumShuang >= 0 && sumShuang > productBean.getMinstock()) {
                    tv_normal.setTextColor(getResources().getColor(R.color.color_7f060099));
                } else {
                    tv_normal.setTextColor(getResources().getColor(R.color.color_7f06012c));
                }
                // Actual and unsent figures come from the product's own fields; the available
                // figure comes from the per-spec sums above.
                if (countUnitMode == 0) {
                    tv_normal.setText("实际库存" + productBean.getStockAmount() + "" + pieceUnit + "，未发" + productBean.getNotSendAmount() + "" + pieceUnit + "，可用库存" + sumAmount + pieceUnit);
                } else if (countUnitMode == 1) {
                    tv_normal.setText("实际库存" + productBean.getStock() + "" + pairUnit + "，未发" + productBean.getNotSendUnit() + "" + pairUnit + "，可用库存" + sumShuang + pairUnit);
                } else if (countUnitMode == 2) {
                    tv_normal.setText("实际库存" + productBean.getStockAmount() + "" + pieceUnit + "" + productBean.getStockParts() + "" + pairUnit + "，未发" + productBean.getNotSendAmount() + "" + pieceUnit + "" + productBean.getNotSendParts() + "" + pairUnit + "，可用库存" + sumAmount + "" + pieceUnit + "" + sumPart + "" + pairUnit);
                }

                // The price arrives as a string; Float.parseFloat throws on a non-numeric value
                // before formatting.
                String price = CommonUtils.formatPrice(Float.parseFloat(productBean.getPrice()));
                tv_price.setText("￥" + CommonUtils.toPlainNumber(price));

                tv_year.setText(productBean.getYear());
                tv_number.setText(productBean.getNumber());
                // List.toString gives "[a, b]"; removing the brackets leaves "a, b".
                tv_categorys.setText(productBean.getCategorys().size() > 0 ? productBean.getCategorys().toString().replace("[", "").replace("]", "") : "无");

                if (!CommonUtils.isEmpty(productBean.getCode())) {
                    // The product code is drawn as a 400×150 bitmap; without a code, the "none"
                    // text replaces the image.
                    Bitmap qrBitmap = QrCodeUtils.createCodeBitmap(StockOutProductDetailActivity.this, productBean.getCode(), 400, 150);
                    iv_code.setImageBitmap(qrBitmap);
                    iv_code.setVisibility(View.VISIBLE);
                    tv_code_none.setVisibility(View.GONE);
                } else {
                    iv_code.setVisibility(View.GONE);
                    tv_code_none.setVisibility(View.VISIBLE);
                }

                // Totals the checked cart lines as price × unit, where unit is the line's count in
                // pairs. Example: price "12.5" with unit 4 adds 50. Unlike refreshSelectedSummary,
                // this does not switch the empty view and formats the total through the
                // CommonUtils helpers.
                float totalPrice = 0;  //购物车总共价格
                //获取购物车数据
                int t = 0;//商品种数
                List<EStockOutProductBean> list = EStockOutProductStore.getInstance().loadAll();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIsCheck() == true) {  //被选中的才进行统计
                        int shuang = list.get(i).getUnit();//数量
                        float itemPrice = Float.parseFloat(list.get(i).getPrice());
                        totalPrice = totalPrice + itemPrice * shuang;
                        t++;
                    }
                }
                selectedKindsView.setText("已选" + t + "种商品");
                String totalStr = CommonUtils.formatPrice(totalPrice);
                totalStr = CommonUtils.toPlainNumber(totalStr);
                totalPriceView.setText("￥" + CommonUtils.formatSignedAmount(totalStr));

                tv_mall.setText("已选" + t + "种商品");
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

    //轮播图
    private void showBanner(List<String> imgPaths) {
        // With no images, only the fallback image is shown and the banner keeps its layout
        // visibility.
        if (imgPaths.size() > 0) {
            //设置data,以及适配器,轮播开始
            banner.addBannerLifecycleObserver(this);
            banner.setAdapter(new BannerExampleAdapter(imgPaths));
            banner.isAutoLoop(true);
            // Auto-scrolls every 3000 ms.
            banner.setLoopTime(3000);
            banner.setIndicator(new RectangleIndicator(this));
            banner.start();

            banner.setVisibility(View.VISIBLE);
            iv_img.setVisibility(View.GONE);
        } else {
            iv_img.setVisibility(View.VISIBLE);
        }
    }

    //加入购物车     规格数量    弹框初始化布局
    private void initTipDialog() {
        detailDialogView = View.inflate(this, R.layout.layout_7f0c018f, null);
        detailDialog = new Dialog(this, R.style.style_7f1200e6);//创建Dialog并设置样式主题
        detailDialog.setContentView(detailDialogView);//设置布局
        //设置参数,这里设置view的宽即可
        ViewGroup.LayoutParams params = detailDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        // The height keeps three fifths of the screen using integer math. Example: 2000 px gives
        // 2000 − 800 = 1200 px.
        params.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        detailDialogView.setLayoutParams(params);
        detailDialog.getWindow().setGravity(Gravity.BOTTOM);//设置dialog在屏幕底部
        detailDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);//设置dialog弹出时的动画效果，从屏幕底部向上弹出

        //让背景透明
        detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    //购物车 弹框
    private void initMallDialog() {
        mallDialogView = View.inflate(this, R.layout.layout_7f0c0188, null);
        mallDialog = new Dialog(this, R.style.style_7f1200e6);//创建Dialog并设置样式主题
        mallDialog.setContentView(mallDialogView);//设置布局
        //设置参数,这里设置view的宽即可
        ViewGroup.LayoutParams params = mallDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Same sizing as the spec dialog: full width, three fifths of the screen height.
        params.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        mallDialogView.setLayoutParams(params);
        mallDialog.getWindow().setGravity(Gravity.BOTTOM);//设置dialog在屏幕底部
        mallDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);//设置dialog弹出时的动画效果，从屏幕底部向上弹出

        //让背景透明
        mallDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mallRecyclerView = mallDialogView.findViewById(R.id.rv_list);
        stockOutAdapter = new StockOutProductAdapter(this);
        // The adapter receives this activity as well as the item listener.
        stockOutAdapter.setProductDetailActivity(this);
        stockOutAdapter.setItemListener(new StockOutProductAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(View clickItem) {
                // Returns NO_POSITION (−1) for a view no longer bound to an item, which the check
                // below rejects.
                int clickItemPosition = mallRecyclerView.getChildAdapterPosition(clickItem);
                if (clickItemPosition < 0) {
                    return;
                }
                // 切换选中状态
                if (stockOutAdapter.getData().get(clickItemPosition).getIsCheck() == true) {
                    stockOutAdapter.getData().get(clickItemPosition).setIsCheck(false);
                } else {
                    stockOutAdapter.getData().get(clickItemPosition).setIsCheck(true);
                }
                stockOutAdapter.notifyItemChanged(clickItemPosition);
            }

            @Override
            public void onItemLongClick(View clickItem) {

            }
        });

        totalPriceView = mallDialogView.findViewById(R.id.tv_total);//已选金额
        selectedKindsView = mallDialogView.findViewById(R.id.tv_kinds);
        emptyMallView = mallDialogView.findViewById(R.id.tv_empty);//购物车为空

        TextView tvClear = mallDialogView.findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the store, reloads the now-empty list, and lets refreshSelectedSummary
                // switch to the empty view.
                EStockOutProductStore.getInstance().clearAll();
                stockOutAdapter.setData(EStockOutProductStore.getInstance().loadAll());
                stockOutAdapter.notifyDataSetChanged();
                //更新已选数量
                refreshSelectedSummary(stockOutAdapter.getData());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次返回都会执行，更新界面
        //更新已选数量
        refreshSelectedSummary(EStockOutProductStore.getInstance().loadAll());
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops late responses from writing into views of a
        // destroyed activity.
        BaseHttpObserver.disposeObserver(productObserver);
        BaseHttpObserver.disposeObserver(warehouseObserver);
        BaseHttpObserver.disposeObserver(stockObserver);
        super.onDestroy();
    }

    /**
     * Public and taking a View, the signature an XML android:onClick handler needs.
     */
    public void back(View v) {
        finish();
    }

    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Offsets up to 20 hide the bar. Between 20 and 250, alpha rises linearly: y = 125 gives
        // 0.5 × 255 = 127. Beyond 250 the bar is fully opaque.
        if (y <= 20) {   //设置标题的背景颜色
            bar.setVisibility(View.GONE);
            bar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (y > 20 && y <= 250) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            bar.setVisibility(View.VISIBLE);
            float percent = (float) y / 250;
            int alpha = (int) (percent * 255);
            bar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        } else {
            bar.setVisibility(View.VISIBLE);
            bar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    //购物车
    @OnClick(R.id.tv_mall)
    public void showMall() {
        // Reloads the store on each opening, so changes made elsewhere show up.
        stockOutAdapter.setEnabled(showAmount);
        stockOutAdapter.setData(EStockOutProductStore.getInstance().loadAll());
        mallRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mallRecyclerView.setAdapter(stockOutAdapter);
        refreshSelectedSummary(stockOutAdapter.getData());

        CheckBox ck_selectAll = mallDialogView.findViewById(R.id.ck_selectAll);
        // setOnCheckedChangeListener keeps one listener, so registering on each opening replaces
        // the previous one.
        ck_selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                List<EStockOutProductBean> list = stockOutAdapter.getData();
                for (EStockOutProductBean bean : list) {
                    bean.setIsCheck(isChecked);
                }
                stockOutAdapter.notifyDataSetChanged();
                refreshSelectedSummary(stockOutAdapter.getData());
            }
        });

        ImageView iv_close = mallDialogView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mallDialog.dismiss();
            }
        });

        TextView tv_order = mallDialogView.findViewById(R.id.tv_order);
        tv_order.setText("立即下单");
        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ordering needs the "addOrder" permission; without it only a toast is shown.
                if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                    Intent intent = new Intent(StockOutProductDetailActivity.this, AddOrderActivity2.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showText("没有权限！");
                }
            }
        });

        mallDialog.show();
    }

    //更新已选数量
    public void refreshSelectedSummary(List<EStockOutProductBean> list) {
        // An empty list shows zeros and the empty view. Otherwise only checked lines are counted,
        // and the list stays visible even when none are checked.
        if (list.size() > 0) {
            float totalPrice = 0;  //总共价格
            int t = 0;//商品种数
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIsCheck() == true) {
                    int shuang = list.get(i).getUnit();//数量
                    float price = Float.parseFloat(list.get(i).getPrice());
                    totalPrice = totalPrice + price * shuang;
                    t++;
                }
            }
            selectedKindsView.setText("已选" + t + "种商品");
            // The raw float is concatenated here, so 50 shows as "￥50.0", unlike the formatted
            // total in the detail callback and updateSelectedTotal.
            totalPriceView.setText("￥" + totalPrice);

            tv_mall.setText("已选" + t + "种商品");

            emptyMallView.setVisibility(View.GONE);
            mallRecyclerView.setVisibility(View.VISIBLE);
        } else {
            selectedKindsView.setText("已选0种商品");
            totalPriceView.setText("￥0.00");

            tv_mall.setText("已选0种商品");

            emptyMallView.setVisibility(View.VISIBLE);
            mallRecyclerView.setVisibility(View.GONE);
        }
    }

    //规格数量弹框
    @OnClick(R.id.tv_detail)
    public void addMall() {
        // product stays null until the detail response arrives.
        if (product == null) {
            return;
        }
        showDetailDialog(product);
    }


    //商品的规格详情（包括仓库的库存数）
    public void showDetailDialog(ProductBean productBean) {
        OvalImageView iv_img = detailDialogView.findViewById(R.id.iv_img);
        RequestBuilder<Drawable> imageRequest;
        // The first product image is loaded from a base URL read from a system property with a
        // built-in default; with no images, the placeholder drawable is loaded directly.
        if (productBean.getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.drawable_7f0800d2)); //默认加载图
            imageRequest = Glide.with(this).load(System.getProperty("shoes.files.url", "http://static.example/shoes/") + productBean.getImg().get(0)).apply(options);
        } else {
            imageRequest = Glide.with(this).load(getResources().getDrawable(R.drawable.drawable_7f0800d2));
        }
        imageRequest.into(iv_img);

        TextView tv_name = detailDialogView.findViewById(R.id.textView6);
        tv_name.setText(productBean.getName());

        TextView tv_spec = detailDialogView.findViewById(R.id.tv_spec);
        tv_spec.setText(CommonUtils.isEmpty(productBean.getSpec()) ? "规格：无" : "规格：" + productBean.getSpec());

        TextView tv_number = detailDialogView.findViewById(R.id.tv_number);
        tv_number.setText(productBean.getNumber());

        TextView tv_unit = detailDialogView.findViewById(R.id.tv_unit);
        tv_unit.setText(CommonUtils.isEmpty(productBean.getSpec()) ? "无" : productBean.getSpec());

        TextView tv_normalNumber = detailDialogView.findViewById(R.id.normal);
        int sumAmount = 0;
        int sumPart = 0;
        int sumShuang = 0;
        // Same available-stock split as the detail callback. Example: stock 25, not sent 1, unit
        // 12 gives 24 pairs, 2 pieces and 0 pairs.
        for (ProductBean.SpecsBean specBean : productBean.getSpecs()) {
            int stock_shuang = (specBean.getStock() - specBean.getNotSendUnit());//最终可用库存
            int stock_amount = stock_shuang / specBean.getUnit();//最终可用库存
            int stock_part = stock_shuang % specBean.getUnit();//最终可用库存
            sumAmount = sumAmount + stock_amount;
            sumPart = sumPart + stock_part;
            sumShuang = sumShuang + stock_shuang;
        }
        if (countUnitMode == 0) {
            tv_normalNumber.setText("可用库存" + sumAmount + pieceUnit);
        } else if (countUnitMode == 1) {
            tv_normalNumber.setText("可用库存" + sumShuang + pairUnit);
        } else if (countUnitMode == 2) {
            tv_normalNumber.setText("可用库存" + sumAmount + pieceUnit + sumPart + pairUnit);
        }

        TextView tv_price = detailDialogView.findViewById(R.id.tv_price);
        String price = CommonUtils.formatPrice(Float.parseFloat(productBean.getPrice()));
        tv_price.setText("￥" + CommonUtils.toPlainNumber(price));

        ImageView iv_close = detailDialogView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });
        TextView tv_selected = (TextView) detailDialogView.findViewById(R.id.tv_selected);
        // Zeroes every spec's picked pieces and pairs on the product's own spec objects, so each
        // opening starts from nothing and the adapter edits these same objects.
        for (ProductBean.SpecsBean specsBean : productBean.getSpecs()) {
            specsBean.setAmount(0);
            specsBean.setPart(0);
        }

        RecyclerView recyclerView = detailDialogView.findViewById(R.id.rv_list);
        // A new adapter on each opening, handed this activity along with the reset specs.
        descListAdapter = new ProductDescListAdapter(this);
        descListAdapter.setSpecs(productBean.getSpecs());
        descListAdapter.setRefreshFlag(showAmount);
        descListAdapter.setStockOutProductDetailActivity(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(descListAdapter);

        // These must be looked up before updateSelectedTotal, which writes both.
        selectedCountView = (TextView) detailDialogView.findViewById(R.id.tv_kinds);
        selectedPriceView = (TextView) detailDialogView.findViewById(R.id.tv_total_p_price);
        updateSelectedTotal(productBean.getSpecs(), showAmount);

        TextView add = detailDialogView.findViewById(R.id.add);
        // The listener is replaced on each opening and captures the productBean passed this time.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ProductBean.SpecsBean> specsBeanList = descListAdapter.getSpecs();
                addCheckedSpecs(specsBeanList, productBean);
            }
        });

        detailDialog.show();
    }

    public void updateSelectedTotal(List<ProductBean.SpecsBean> specsBeanList, boolean showAmount) {
        float totalPrice = 0;  //总共价格
        int amount = 0;
        int part = 0;
        int shuang = 0;
        // Each spec's picked pairs are amount × unit + part, priced at the spec's own price.
        // Example: 2 pieces of 12 plus 3 pairs at "10" give 27 × 10 = 270.
        for (int i = 0; i < specsBeanList.size(); i++) {
            amount = amount + specsBeanList.get(i).getAmount();//数量
            part = part + specsBeanList.get(i).getPart();//数量
            shuang = shuang + specsBeanList.get(i).getShuang();//数量
            int total = specsBeanList.get(i).getAmount() * specsBeanList.get(i).getUnit() + specsBeanList.get(i).getPart();
            float price = Float.parseFloat(specsBeanList.get(i).getPrice());
            totalPrice = totalPrice + price * total;
        }
        // The count label shows pieces, pairs, or both according to countUnitMode, from the sums
        // above.
        if (countUnitMode == 0) {
            selectedCountView.setText("已选数量" + amount + pieceUnit);
        } else if (countUnitMode == 1) {
            selectedCountView.setText("已选数量" + shuang + pairUnit);
        } else if (countUnitMode == 2) {
            selectedCountView.setText("已选数量" + amount + pieceUnit + part + pairUnit);
        }
        String totalStr = CommonUtils.formatPrice(totalPrice);
        totalStr = CommonUtils.toPlainNumber(totalStr);
        selectedPriceView.setText("￥" + CommonUtils.formatSignedAmount(totalStr));
    }

    private void addCheckedSpecs(List<ProductBean.SpecsBean> specsBeanList, ProductBean product) {
        for (ProductBean.SpecsBean specsBean : specsBeanList) {
            // The non-short-circuit | evaluates both getters and selects specs with any pieces or
            // loose pairs picked.
            if (specsBean.getAmount() > 0 | specsBean.getPart() > 0) {
                int amount = 0;
                int part = 0;
                for (int i = 0; i < specsBeanList.size(); i++) {
                    amount = amount + specsBeanList.get(i).getAmount();
                    part = part + specsBeanList.get(i).getPart();
                }
                // The line's count in pairs. Example: 1 piece of 12 plus 5 pairs gives 17.
                int shuang = specsBean.getAmount() * specsBean.getUnit() + specsBean.getPart();
                EStockOutProductBean stockOutProduct = new EStockOutProductBean();
                stockOutProduct.setPid(product.getId());
                stockOutProduct.setPrice(specsBean.getPrice());
                stockOutProduct.setSpid(specsBean.getId());
                stockOutProduct.setUnit(shuang);
                stockOutProduct.setRemark("");

                // The image comes from the spec's first image, else the product's first, else none
                // is set.
                if (specsBean.getImg().size() > 0) {
                    //取第一张图
                    stockOutProduct.setImg(specsBean.getImg().get(0));
                } else {
                    if (product.getImg().size() > 0) {
                        stockOutProduct.setImg(product.getImg().get(0));
                    }
                }
                stockOutProduct.setName(product.getName());
                stockOutProduct.setSpec(product.getSpec());
                stockOutProduct.setNumber(product.getNumber());
                stockOutProduct.setPunit(specsBean.getUnit());

                stockOutProduct.setNormal(product.getNormal());
                stockOutProduct.setStock(specsBean.getStock());
                stockOutProduct.setStockAmount(specsBean.getStockAmount());
                stockOutProduct.setStockParts(specsBean.getStockParts());
                stockOutProduct.setNotSendAmount(specsBean.getNotSendAmount());
                stockOutProduct.setNotSendParts(specsBean.getNotSendParts());
                stockOutProduct.setNotSendUnit(specsBean.getNotSendUnit());

                // The copy is a new list that shares the same DetailBean objects. Entries whose
                // wid matches a product stock detail with this spec's color and size are replaced
                // by that detail; others keep only id and name. If the warehouse response has not
                // filled warehouseDetails, no stock list is set.
                if (warehouseDetails.size() > 0) {
                    List<ProductBean.StockBean.DetailBean> detailBeans = new ArrayList<>();
                    for (ProductBean.StockBean.DetailBean detailBean : warehouseDetails) {
                        detailBeans.add(detailBean);
                    }
                    for (ProductBean.StockBean.DetailBean d : product.getStockW().getDetail()) {
                        if (d.getColor().equals(specsBean.getColor()) && d.getSize().equals(specsBean.getSize())) {
                            for (int i = 0; i < detailBeans.size(); i++) {
                                if (detailBeans.get(i).getWid() == d.getWid()) {
                                    detailBeans.set(i, d);
                                }
                            }
                        }
                    }
                    stockOutProduct.setStockBeans(detailBeans);
                }
                stockOutProduct.setColor(specsBean.getColor());
                stockOutProduct.setSize(specsBean.getSize());
                stockOutProduct.setAmount(specsBean.getAmount());
                stockOutProduct.setPart(specsBean.getPart());
                stockOutProduct.setShuang(specsBean.getShuang());
                // New cart lines start checked, so they count toward the totals at once.
                stockOutProduct.setIsCheck(true);

                //如果购物车有这款商品，要做判断
                boolean isHaveInCart = EStockOutProductStore.getInstance().existsByKeys(product.getId(), specsBean.getId(), specsBean.getPrice());
                if (isHaveInCart) {
                    EStockOutProductBean oldBean = EStockOutProductStore.getInstance().findByKeys(product.getId(), specsBean.getId(), specsBean.getPrice());
                    // A merge adds the pieces, loose pairs, shuang and pair count to the stored
                    // line; its other fields keep their old values.
                    oldBean.setAmount(oldBean.getAmount() + specsBean.getAmount());
                    oldBean.setPart(oldBean.getPart() + specsBean.getPart());
                    oldBean.setShuang(oldBean.getShuang() + specsBean.getShuang());
                    oldBean.setUnit(oldBean.getUnit() + stockOutProduct.getUnit());
                    EStockOutProductStore.getInstance().updateBean(oldBean);
                } else {
                    EStockOutProductStore.getInstance().addBean(stockOutProduct);
                }
            }
        }
        //更新已选数量
        refreshSelectedSummary(EStockOutProductStore.getInstance().loadAll());
        detailDialog.dismiss();
    }
}
