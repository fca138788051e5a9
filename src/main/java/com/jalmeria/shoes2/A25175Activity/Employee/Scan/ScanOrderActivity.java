/*
 * Runs a scan-to-order screen. A product is looked up from a camera scan, a picked gallery image,
 * the main code field or the code search dialog, and it is shown in a bottom product dialog where
 * quantities are entered per spec and added to a local cart held by ELocalProduct2Store. A value
 * containing "id-" goes to loadProductDetail with the prefix removed, and any other value goes to
 * searchProducts, which opens a single hit in showProduct or lists several hits to pick from. Each
 * lookup finishes by clearing the inputs and posting restart_preview to the capture fragment's
 * handler after one second, so decoding resumes. The cart dialog's confirm button, and back
 * navigation when isOrder is set, hand the stored rows to the caller as result code 2 under
 * "bean".
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import com.previewlibrary.GPreviewBuilder;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import com.daldalia.a25175utils.OvalImageView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Adapter.Order.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Order.SpListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Product.ProductMallListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.cart.ELocalProduct2Store;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;

import org.devio.takephoto.app.TakePhotoActivity;

/**
 * Extends TakePhotoActivity so that a gallery pick started from iv_selectImg comes back through
 * takeSuccess, takeFail or takeCancel. The dialogs, adapters and views below are created in
 * onCreate and the init methods, and later calls reuse them.
 */
public class ScanOrderActivity extends TakePhotoActivity {
    private CaptureFragment captureFragment;
    /**
     * Holds whether iv_light last switched the torch on. It starts false and only iv_light flips
     * it.
     */
    private boolean flashOn = false;
    private View scanDialogView;
    private Dialog scanDialog;
    private View productDialogView;
    private Dialog productDialog;
    private View spListDialogView;
    private Dialog spListDialog;
    private View codeDialogView;
    private Dialog codeDialog;
    /**
     * Observer of the list search in flight. searchProducts disposes the old one before it
     * overwrites this field, because after that the activity keeps no reference to it.
     */
    private BaseHttpObserver<List<ProductBean>> list_observer;
    private RecyclerView spRecycler;
    private BaseHttpObserver<ProductBean> productObserver;
    private SpListAdapter spAdapter;
    private ProductMallListAdapter productMallListAdapter;
    private SwipeRecyclerView cartRecycler;
    private TextView totalPriceText, selectedNumberText;
    private TextView selectedAmountText, priceText, myEmptyTV;

    private TagAdapter colorTagAdapter, sizeTagAdapter;
    private TagFlowLayout cl_my_flowlayout;
    private TagFlowLayout sz_my_flowlayout;
    private TextView filterColorText;
    private TextView filterSizeText;
    private Dialog filterDialog;
    private View filterView;
    /**
     * Rebuilt by refreshCart on every call as one EOrderProductBean per checked cart row. An empty
     * cart leaves it as a new empty list.
     */
    private List<EOrderProductBean> orderProducts = new ArrayList<>();

    private ProductDescListAdapter productDescListAdapter;
    private EditText codeInput;
    private String token;
    private String comId;
    private SpListAdapter spListAdapter;
    private RecyclerView codeResultRecycler;
    /**
     * Holds the last product returned by the detail call or picked from one of the result lists.
     */
    private ProductBean productBean;
    /**
     * Read from the "isOrder" intent extra. When it is true, back and the hardware back key return
     * the cart contents to the caller before finishing.
     */
    private boolean isOrder = false;
    /**
     * Starts true and nothing in this class assigns it again. It is passed to the spec and cart
     * adapters and to updateSelectedSummary, where true selects the text that shows both amount
     * and part.
     */
    private boolean notify = true;
    /**
     * Holds the full spec list of the product on screen, the same list instance given to
     * productDescListAdapter. Filter confirm searches it and reset puts it back.
     */
    private List<ProductBean.SpecsBean> specsList = new ArrayList<>();
    /**
     * Holds the colors currently ticked in the filter dialog. The color tag adapter's select and
     * unselect callbacks add and remove entries.
     */
    private List<String> filterColorData = new ArrayList<>();
    private List<String> filterSizeData = new ArrayList<>();
    /**
     * Unit labels read from preferences, with "件" and "双" as defaults. They are appended to the
     * stock and selected-quantity texts.
     */
    private String pieceUnit, shuangUnit;
    /**
     * Company unit mode from the "company_unit" preference, 0 by default. In showProduct, 0 shows
     * available stock as whole units, 1 as the raw count, and 2 as both.
     */
    private int mNumber;
    private org.devio.takephoto.app.TakePhoto takePhotoHelper;

    /**
     * Builds the cart dialog once from onCreate. It wires delete-by-swipe, tap-to-toggle and
     * clear-all on the cart list, and each of these writes to the store or the adapter and then
     * calls refreshCart so the totals follow. tv_cart attaches the adapter and the remaining
     * buttons each time it opens the dialog.
     */
    private void initScanDialog() {
        scanDialogView = View.inflate(this, R.layout.carddialoglayout, null);
        scanDialog = new Dialog(this, R.style.AlertDialog);
        scanDialog.setContentView(scanDialogView);
        // 设置弹出框属性
        ViewGroup.LayoutParams lp = scanDialogView.getLayoutParams();
        // The width fills the screen, and the next statement makes the height three fifths of it.
        // With heightPixels 2000, 2000*2/5 is 800, so the height is 1200 px.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度为屏幕宽度
        // 高度
        lp.height = getResources().getDisplayMetrics().heightPixels
                - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        scanDialogView.setLayoutParams(lp);
        // 屏幕位置
        scanDialog.getWindow().setGravity(Gravity.BOTTOM);
        scanDialog.getWindow().setWindowAnimations(R.style.Dialog_Animation);
        // 设置背景为透明
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        scanDialog.getWindow().setBackgroundDrawable(d);
        //中间列表
        cartRecycler = scanDialogView.findViewById(R.id.mRecyclerView);
        productMallListAdapter = new ProductMallListAdapter(this);
        productMallListAdapter.setScanOrderActivity(this);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(this.getResources().getColor(R.color.white), -1, this.getResources().getDimensionPixelSize(R.dimen.cm_list_item_divider_height_inside));
        cartRecycler.addItemDecoration(itemDecoration);
        // 设置菜单创建器。
        cartRecycler.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Every row gets a single right-side delete item as tall as the row, with white
                // text on the accent color.
                SwipeMenuItem deleteItem = new SwipeMenuItem(ScanOrderActivity.this);
                deleteItem.setWidth(ScanOrderActivity.this.getResources().getDimensionPixelSize(R.dimen.cm_swipe_widget));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.colorAccent);
                deleteItem.setText("删除");
                deleteItem.setTextColor(ScanOrderActivity.this.getResources().getColor(R.color.white));
                rightMenu.addMenuItem(deleteItem);
            }
        });
        //菜单点击监听
        cartRecycler.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The row is deleted from the store by its key before it is removed from the
                // adapter's list, because the key is read from the list entry at that position.
                // Reversing the two calls would delete the wrong row. The removal is then animated
                // and the totals are recomputed.
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                ELocalProduct2Store.getInstance().deleteById(productMallListAdapter.getLocalProducts().get(position).getKey());
                productMallListAdapter.getLocalProducts().remove(position);
                productMallListAdapter.notifyItemRemoved(position);
                refreshCart(productMallListAdapter.getLocalProducts2());
            }
        });
        //列表item点击监听
        cartRecycler.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap flips the row's isCheck flag. Only checked rows count toward the selected
                // kinds and the total in refreshCart.
                if (productMallListAdapter.getLocalProducts().get(position).getIsCheck()) {
                    productMallListAdapter.getLocalProducts().get(position).setIsCheck(false);
                } else {
                    productMallListAdapter.getLocalProducts().get(position).setIsCheck(true);
                }
                productMallListAdapter.notifyItemChanged(position);
                refreshCart(productMallListAdapter.getLocalProducts2());
            }
        });
        totalPriceText = scanDialogView.findViewById(R.id.cm_coupon_info_money_desc_tv);
        selectedNumberText = scanDialogView.findViewById(R.id.selectedNumber);
        myEmptyTV = scanDialogView.findViewById(R.id.my_empty_tv);
        // Clear empties the store and then reloads the now empty store into the adapter, so the
        // visible rows and the totals both reflect the empty state.
        scanDialogView.findViewById(R.id.bt_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空购物车
                ELocalProduct2Store.getInstance().clearAll();
                productMallListAdapter.setLocalProducts2(ELocalProduct2Store.getInstance().loadAll());
                productMallListAdapter.notifyDataSetChanged();
                //更新界面显示
                refreshCart(productMallListAdapter.getLocalProducts2());
            }
        });
        // Fills in the totals when the dialog is built. onCreate has already cleared the store, so
        // this shows the empty state.
        refreshCart(ELocalProduct2Store.getInstance().loadAll());
    }

    /**
     * 商品详情对话框
     */
    private void initProductDialog() {
        // The dialog is built once, and showProduct refills its views and rebinds its buttons for
        // every product it shows.
        productDialogView = View.inflate(this, R.layout.productdialoglayout, null);
        productDialog = new Dialog(this, R.style.AlertDialog);
        productDialog.setContentView(productDialogView);
        // 设置弹出框属性
        ViewGroup.LayoutParams lp = productDialogView.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度为屏幕宽度
        // 高度
        lp.height = getResources().getDisplayMetrics().heightPixels
                - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        productDialogView.setLayoutParams(lp);
        // 屏幕位置
        productDialog.getWindow().setGravity(Gravity.BOTTOM);
        productDialog.getWindow().setWindowAnimations(R.style.Dialog_Animation);
        // 设置背景为透明
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        productDialog.getWindow().setBackgroundDrawable(d);
        // The dialog can also be cancelled by touching outside it. Every dismissal posts
        // restart_preview after 1000 ms. The null checks cover a scanner that never started, for
        // example with scanning switched off or camera permission refused.
        productDialog.setCanceledOnTouchOutside(true);
        productDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //再次开始识别
                Message msg = Message.obtain();
                msg.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(msg, 1000);
                }
            }
        });
    }

    /**
     * 初始化颜色尺码筛选对话框
     *
     * @param colorData
     * @param sizeData
     */
    private void initFilterDialog(List<String> colorData, List<String> sizeData) {
        // Rebuilt on every showProduct call from that product's distinct colors and sizes. The
        // dialog sits at the end edge of the screen, two thirds of the screen width wide and full
        // height.
        filterView = View.inflate(this, R.layout.filterlayout, null);
        filterDialog = new Dialog(this, R.style.more_dialog_style);
        filterDialog.setContentView(filterView);
        // 设置弹出框属性
        ViewGroup.LayoutParams lp = filterView.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels * 2 / 3; // 宽度为屏幕宽度的2/3
        //  高度
        lp.height = getResources().getDisplayMetrics().heightPixels; // 高度为屏幕高度
        filterView.setLayoutParams(lp);
        // 屏幕位置
        filterDialog.getWindow().setGravity(Gravity.END);
        filterDialog.getWindow().setWindowAnimations(R.style.right_window_out);
        // 设置背景为透明
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        filterDialog.getWindow().setBackgroundDrawable(d);
        //颜色筛选
        cl_my_flowlayout = filterView.findViewById(R.id.cl_my_flowlayout);
        sz_my_flowlayout = filterView.findViewById(R.id.sz_my_flowlayout);
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // The tag adapters keep filterColorData and filterSizeData in step with the ticked tags.
        // They reach those fields through the activity, so after reset or showProduct assigns new
        // lists, later ticks go into the new lists.
        colorTagAdapter = new TagAdapter(colorData) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_my, cl_my_flowlayout, false);
                tv.setText((String) o);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                filterColorData.add(colorData.get(position));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // remove(Object) drops the first string that is equal to the unticked one, so a
                // matching value added earlier is the one removed.
                filterColorData.remove(colorData.get(position));
            }
        };
        cl_my_flowlayout.setAdapter(colorTagAdapter);
        //尺码筛选
        sizeTagAdapter = new TagAdapter(sizeData) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_my, sz_my_flowlayout, false);
                tv.setText((String) o);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                filterSizeData.add(sizeData.get(position));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                filterSizeData.remove(sizeData.get(position));
            }
        };
        sz_my_flowlayout.setAdapter(sizeTagAdapter);
        //确认筛选
        filterView.findViewById(R.id.comfirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm first keeps the specs of the ticked colors and then narrows that result
                // by the ticked sizes. With no color ticked, the size filter runs on the full
                // list. With nothing ticked, the adapter keeps showing what it had. Example: for
                // specs (red,38), (red,39) and (blue,38), ticking red and 38 gives colorsList
                // (red,38), (red,39) and then spList (red,38).
                List<ProductBean.SpecsBean> colorsList = new ArrayList<>();
                List<ProductBean.SpecsBean> spList = new ArrayList<>();
                //有颜色选择
                if (filterColorData.size() > 0) {
                    // The outer loop runs over the ticked values, so the filtered list is grouped
                    // in tick order, not in the product's spec order.
                    for (int i = 0; i < filterColorData.size(); i++) {
                        for (ProductBean.SpecsBean bean : specsList) {
                            if (bean.getColor().equals(filterColorData.get(i))) {
                                colorsList.add(bean);
                            }
                        }
                    }
                    //有颜色选择，也有尺码选择
                    if (filterSizeData.size() > 0) {
                        for (int i = 0; i < filterSizeData.size(); i++) {
                            for (ProductBean.SpecsBean bean : colorsList) {
                                if (bean.getSize().equals(filterSizeData.get(i))) {
                                    spList.add(bean);
                                }
                            }
                        }
                        productDescListAdapter.setSpecs(spList);
                        productDescListAdapter.notifyDataSetChanged();
                    } else {
                        productDescListAdapter.setSpecs(colorsList);
                        productDescListAdapter.notifyDataSetChanged();
                    }
                } else {
                    //无颜色选择，有尺码选择
                    if (filterSizeData.size() > 0) {
                        for (int i = 0; i < filterSizeData.size(); i++) {
                            for (ProductBean.SpecsBean bean : specsList) {
                                if (bean.getSize().equals(filterSizeData.get(i))) {
                                    spList.add(bean);
                                }
                            }
                        }
                        productDescListAdapter.setSpecs(spList);
                        productDescListAdapter.notifyDataSetChanged();
                    }
                }
                // List.toString gives "[red, blue]". Removing the brackets and the space after
                // each comma shows "red,blue", and an empty selection shows an empty label.
                filterColorText.setText(filterColorData.toString().replace("[", "").replace("]", "").replace(", ", ","));
                filterSizeText.setText(filterSizeData.toString().replace("[", "").replace("]", "").replace(", ", ","));
                filterDialog.dismiss();
            }
        });
        //重置按钮
        filterView.findViewById(R.id.reset_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset re-notifies both tag adapters, starts new empty selection lists, clears
                // both labels and shows the full specsList again.
                colorTagAdapter.notifyDataChanged();
                sizeTagAdapter.notifyDataChanged();
                filterColorData = new ArrayList<>();
                filterSizeData = new ArrayList<>();
                filterColorText.setText("");
                filterSizeText.setText("");
                productDescListAdapter.setSpecs(specsList);
                productDescListAdapter.notifyDataSetChanged();
                filterDialog.dismiss();
            }
        });
    }

    /**
     * filterDialog exists only after showProduct has called initFilterDialog. The two filter
     * labels that call this method are also wired in showProduct.
     */
    private void showFilterDialog() {
        filterDialog.show();
    }

    /**
     * 添加到购物车
     *
     * @param specs 选中的规格
     * @param bean
     */
    private void addToCart(List<ProductBean.SpecsBean> specs, ProductBean bean) {
        // Only specs with a positive amount or a positive part are added. The single | evaluates
        // both getters, but it gives the same result as || here.
        for (ProductBean.SpecsBean specsBean : specs) {
            if (specsBean.getAmount() > 0 | specsBean.getPart() > 0) {
                // The cart quantity is amount times the spec's unit plus part. For example, amount
                // 2, unit 12 and part 3 give 27.
                int unit = specsBean.getAmount() * specsBean.getUnit() + specsBean.getPart();
                //购物车列表单行信息
                ELocalProductBean2 productBean = new ELocalProductBean2();
                productBean.setPid(bean.getId());
                productBean.setPrice(specsBean.getPrice());
                productBean.setSpid(specsBean.getId());
                productBean.setUnit(unit);
                productBean.setRemark("");
                // The row image is the spec's first image. If the spec has none it is the
                // product's first image, and if the product also has none it stays unset.
                if (specsBean.getImg().size() > 0) {
                    productBean.setImg(specsBean.getImg().get(0));
                } else {
                    if (bean.getImg().size() > 0) {
                        productBean.setImg(bean.getImg().get(0));
                    }
                }
                productBean.setName(bean.getName());
                productBean.setSpec(bean.getSpec());
                productBean.setNumber(bean.getNumber());
                productBean.setPunit(specsBean.getUnit());
                productBean.setNormal(bean.getNormal());
                productBean.setStock(specsBean.getStock());
                productBean.setStockAmount(specsBean.getStockAmount());
                productBean.setStockParts(specsBean.getStockParts());
                productBean.setNotSendAmount(specsBean.getNotSendAmount());
                productBean.setNotSendParts(specsBean.getNotSendParts());
                productBean.setNotSendUnit(specsBean.getNotSendUnit());
                productBean.setColor(specsBean.getColor());
                productBean.setSize(specsBean.getSize());
                productBean.setAmount(specsBean.getAmount());
                productBean.setPart(specsBean.getPart());
                productBean.setShuang(specsBean.getShuang());
                productBean.setIsCheck(true);
                // Rows are matched on product id, spec id and price together, so the same spec at
                // a different price becomes a separate row. When a row matches, the new amount,
                // part and shuang are added to the stored row and written back, and productBean is
                // discarded.
                if (ELocalProduct2Store.getInstance().existsByKeys(bean.getId(), specsBean.getId(), specsBean.getPrice())) {
                    ELocalProductBean2 stored = ELocalProduct2Store.getInstance().findByKeys(bean.getId(), specsBean.getId(), specsBean.getPrice());
                    stored.setAmount(stored.getAmount() + specsBean.getAmount());
                    stored.setPart(stored.getPart() + specsBean.getPart());
                    stored.setShuang(stored.getShuang() + specsBean.getShuang());
                    stored.setUnit(stored.getShuang());
                    ELocalProduct2Store.getInstance().updateBean(stored);
                } else {
                    ELocalProduct2Store.getInstance().addBean(productBean);
                }
            }
        }
        // After every spec has been stored, the totals are recomputed from the store and the
        // product dialog closes. Its dismiss listener then restarts the preview.
        refreshCart(ELocalProduct2Store.getInstance().loadAll());
        productDialog.dismiss();
    }

    /**
     * 按商品ID查询商品详情
     *
     * @param id
     */
    private void loadProductDetail(String token, String id) {
        // Fetches one product by id, which callers take from an "id-" code. next stores the
        // product in productBean and opens it in showProduct.
        showLoading("");
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<ProductBean>() {
            @Override
            public void next(ProductBean productBean, int number) {
                ScanOrderActivity.this.productBean = productBean;
                showProduct(productBean);
            }

            @Override
            public void complete() {
                // Clears both the code dialog's field and the main field, then restarts the
                // preview after 1000 ms, whether or not a product was shown.
                ScanOrderActivity.this.dismissLoading();
                codeInput.setText("");
                et_code.setText("");
                //再次开始识别
                Message msg = Message.obtain();
                msg.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(msg, 1000);
                }
            }

            @Override
            public void error(ApiException e) {
                ScanOrderActivity.this.showSuccessMessage(e.toString());
                ScanOrderActivity.this.notifyFailure();
            }
        };
        // The request uses the token read from preferences in onCreate, which is null when that
        // preference is absent.
        ProductManagerModel.getInstance().getProductDetail(token, id, productObserver);
    }


    /**
     * 商品搜索
     */
    private void searchProducts(String token, String state, String type, String company,
                                String name, String classs, String class1,
                                String number, String price1, String price2,
                                String color, String standard,
                                String size, String code) {
        // Every caller in this class fills only a few slots: state "1", type "3", the company id,
        // and either price2 or code. The code dialog puts its input in price2, and a scan or the
        // main field puts the barcode in code. The fixed "1" passed before the observer is sent as
        // is.
        showLoading("");
        BaseHttpObserver.disposeObserver(list_observer);
        list_observer = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> list, int number) {
                if (number > 0) {
                    // A non-empty price2 marks a query from the code dialog. Several hits are
                    // listed inside that dialog, and one hit closes it and opens the product.
                    // Otherwise, a non-empty code marks a scan or main-field entry, and several
                    // hits go to the separate spListDialog. If both are empty, a positive count
                    // changes nothing here.
                    if (!CommonUtils.isEmpty(price2)) {
                        //编号搜索对话框中输入的查询
                        if (number > 1) {
                            spListAdapter.setProducts(list);
                            spListAdapter.notifyDataSetChanged();
                            codeResultRecycler.setVisibility(View.VISIBLE);
                        } else {
                            codeDialog.dismiss();
                            // list.get(0) needs the list to hold at least the one product that the
                            // count reports.
                            showProduct(list.get(0));
                        }
                    } else if (!CommonUtils.isEmpty(code)) {
                        //扫描或输入的条形码查询
                        if (number > 1) {
                            spAdapter.setProducts(list);
                            spAdapter.notifyDataSetChanged();
                            spRecycler.setVisibility(View.VISIBLE);
                            spListDialog.show();
                        } else {
                            codeDialog.dismiss();
                            showProduct(list.get(0));
                        }
                    }
                } else {
                    // A zero count hides the code dialog's result list, so hits from an earlier
                    // search do not stay on screen, and then shows the not-found message.
                    codeResultRecycler.setVisibility(View.GONE);
                    ScanOrderActivity.this.showSuccessMessage("未找到商品！请确认输入的商品编号无误！");
                    ScanOrderActivity.this.notifyFailure();
                }
            }

            @Override
            public void complete() {
                ScanOrderActivity.this.dismissLoading();
                codeInput.setText("");
                et_code.setText("");
                //再次开始识别
                Message msg = Message.obtain();
                msg.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(msg, 1000);
                }
            }

            @Override
            public void error(ApiException e) {
                ScanOrderActivity.this.showSuccessMessage(e.toString());
                ScanOrderActivity.this.notifyFailure();
            }
        };
        ProductManagerModel.getInstance().getProductList(token, state, type, company, name,
                classs, class1, number, price1, price2, color, standard, size, code, "1", list_observer);
    }

    /**
     * 相机扫描
     */
    private void startScanner() {
        // Creates a new capture fragment with the camerascan layout and sends its decode results
        // to captureCallback. It is placed in fl_my_container, and each call replaces any fragment
        // already there.
        captureFragment = new CaptureFragment();
        captureFragment.q(true);
        captureFragment.p(true);
        CodeUtils.setFragmentArgs(captureFragment, R.layout.camerascan);
        captureFragment.setAnalyzeCallback(captureCallback);
        // commit() schedules the transaction instead of running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化查询条形码结果对话框
     */
    private void initSpListDialog() {
        // Builds the dialog for scanned codes that match more than one product. Tapping a row
        // makes that product current, opens it and closes this dialog.
        spListDialogView = View.inflate(this, R.layout.splistdialoglayout, null);
        spListDialog = new Dialog(this, R.style.AlertDialog);
        spListDialog.setContentView(spListDialogView);
        // 设置弹出框属性
        ViewGroup.LayoutParams lp = spListDialogView.getLayoutParams();
        // The width is the screen width minus 196 px, so 884 px on a 1080 px screen. The height is
        // capped at a third of the screen, but MATCH_PARENT and WRAP_CONTENT are negative, so they
        // are left unchanged.
        lp.width = getResources().getDisplayMetrics().widthPixels - 196; // 宽度为屏幕宽度减去边距
        // 高度不超过屏幕高度的1/3
        if (lp.height >= getResources().getDisplayMetrics().heightPixels / 3) {
            lp.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        spListDialogView.setLayoutParams(lp);
        // 屏幕位置
        spListDialog.getWindow().setGravity(Gravity.CENTER);
        spListDialog.getWindow().setWindowAnimations(R.style.Dialog_Animation);
        // 设置背景为透明
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        spListDialog.getWindow().setBackgroundDrawable(d);
        spListDialogView.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spListDialog.dismiss();
            }
        });
        spRecycler = spListDialogView.findViewById(R.id.spRecycler);
        spAdapter = new SpListAdapter(this);
        spAdapter.setClickListener(new SpListAdapter.SpItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns NO_POSITION (-1) for a view that has no adapter
                // position, and the check returns early in that case.
                int position = spRecycler.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                productBean = spAdapter.getProducts().get(position);
                showProduct(productBean);
                spListDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        spRecycler.setLayoutManager(new LinearLayoutManager(this));
        spRecycler.setAdapter(spAdapter);
        // Closing the list, with cancel, a pick or back, resumes decoding after one second.
        spListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //再次开始识别
                Message msg = Message.obtain();
                msg.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(msg, 1000);
                }
            }
        });
    }

    /**
     * 初始化编号搜索对话框
     */
    private void initCodeDialog() {
        // Builds the code search dialog, which has the same size rules as spListDialog. Confirm
        // and the Enter key both call searchProducts with the typed text in the price2 slot.
        codeDialogView = View.inflate(this, R.layout.codedialoglayout, null);
        codeDialog = new Dialog(this, R.style.AlertDialog);
        codeDialog.setContentView(codeDialogView);
        // 设置弹出框属性
        ViewGroup.LayoutParams lp = codeDialogView.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels - 196; // 宽度为屏幕宽度减去边距
        // 高度不超过屏幕高度的1/3
        if (lp.height >= getResources().getDisplayMetrics().heightPixels / 3) {
            lp.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        codeDialogView.setLayoutParams(lp);
        // 屏幕位置
        codeDialog.getWindow().setGravity(Gravity.CENTER);
        codeDialog.getWindow().setWindowAnimations(R.style.Dialog_Animation);
        // 设置背景为透明
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        codeDialog.getWindow().setBackgroundDrawable(d);
        codeDialogView.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeDialog.dismiss();
            }
        });
        codeInput = codeDialogView.findViewById(R.id.et_number);
        codeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP keeps one Enter press from searching twice, once on key
                // down and once on key up. Returning true consumes the key.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    searchProducts(token, "1", "3", comId, "",
                            "", "", "", "", codeInput.getText().toString(),
                            "", "", "", "");
                    return true;
                }
                return false;
            }
        });
        codeDialogView.findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchProducts(token, "1", "3", comId, "",
                        "", "", "", "", codeInput.getText().toString(),
                        "", "", "", "");
            }
        });
        // Lists several hits inside the code dialog. A search that finds nothing hides it again.
        codeResultRecycler = codeDialogView.findViewById(R.id.spRecycler);
        spListAdapter = new SpListAdapter(this);
        spListAdapter.setClickListener(new SpListAdapter.SpItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int position = codeResultRecycler.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                productBean = spListAdapter.getProducts().get(position);
                showProduct(productBean);
                codeDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        codeResultRecycler.setLayoutManager(new LinearLayoutManager(this));
        codeResultRecycler.setAdapter(spListAdapter);
        // Any close of the code dialog, including the one after a single hit, schedules
        // restart_preview after one second.
        codeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //再次开始识别
                Message msg = Message.obtain();
                msg.what = R.id.restart_preview;
                if (captureFragment != null && captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(msg, 1000);
                }
            }
        });
    }

    /**
     * 展示查询到的商品
     *
     * @param bean
     */
    public void showProduct(ProductBean bean) {
        // Refills the single product dialog for bean and shows it. It is public, and in this class
        // it is called after the detail call, for a single search hit, and for a pick from either
        // result list.
        OvalImageView imageView = productDialogView.findViewById(R.id.iv_product);
        // Image paths are relative. The base comes from the "shoes.images.url" system property,
        // with a default base, and nofind is shown as the placeholder while loading and in place
        // of a missing image.
        if (bean.getImg().size() > 0) {
            RequestOptions options = new RequestOptions()
                    .placeholder(getResources().getDrawable(R.drawable.nofind));
            Glide.with(this)
                    .load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + bean.getImg().get(0))
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(this)
                    .load(getResources().getDrawable(R.drawable.nofind))
                    .into(imageView);
        }
        // Tapping the picture opens ImageActivity at index 0 with every product image. Each image
        // gets the thumbnail's current on-screen rectangle as its bounds.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<com.previewlibrary.enitity.ThumbViewInfo> previewItems = new ArrayList<>();
                previewItems.clear();
                if (bean.getImg().size() > 0) {
                    for (int i = 0; i < bean.getImg().size(); i++) {
                        Rect bounds = new Rect();
                        imageView.getGlobalVisibleRect(bounds);
                        com.previewlibrary.enitity.ThumbViewInfo previewGoodsItem = new com.previewlibrary.enitity.ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/") + bean.getImg().get(i));
                        previewGoodsItem.setBounds(bounds);
                        previewItems.add(previewGoodsItem);
                    }
                } else {
                    Rect bounds = new Rect();
                    imageView.getGlobalVisibleRect(bounds);
                    com.previewlibrary.enitity.ThumbViewInfo previewGoodsItem = new com.previewlibrary.enitity.ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/"));
                    previewGoodsItem.setBounds(bounds);
                    previewItems.add(previewGoodsItem);
                }
                GPreviewBuilder.from(ScanOrderActivity.this)
                        .to(ImageActivity.class)
                        .setData(previewItems)
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
        ((TextView) productDialogView.findViewById(R.id.name_tv)).setText(bean.getName());
        ((TextView) productDialogView.findViewById(R.id.tv_spec)).setText(CommonUtils.isEmpty(bean.getSpec()) ? "规格：无" : "规格：" + bean.getSpec());
        ((TextView) productDialogView.findViewById(R.id.number)).setText(bean.getNumber());
        ((TextView) productDialogView.findViewById(R.id.spec)).setText(CommonUtils.isEmpty(bean.getSpec()) ? "无" : bean.getSpec());
        TextView tv_stock = productDialogView.findViewById(R.id.normal);
        // Available stock is stock minus notSendUnit, split by the product's unit. Stock 50,
        // notSendUnit 5 and unit 12 give 45, so 3 whole units with 9 left over. The unit must not
        // be zero, because integer division by zero throws ArithmeticException.
        int available = bean.getStock() - bean.getNotSendUnit();
        int pieces = available / bean.getUnit();
        int pairs = available % bean.getUnit();
        // Mode 0 shows 3 and pieceUnit, mode 1 shows 45 and shuangUnit, and mode 2 shows both
        // parts. Any other mode leaves the previous text in place.
        if (mNumber == 0) {
            tv_stock.setText("可用库存" + pieces + pieceUnit);
        } else if (mNumber == 1) {
            tv_stock.setText("可用库存" + available + shuangUnit);
        } else if (mNumber == 2) {
            tv_stock.setText("可用库存" + pieces + pieceUnit + pairs + shuangUnit);
        }
        ((TextView) productDialogView.findViewById(R.id.priceTV)).setText("￥" + CommonUtils.formatPrice(CommonUtils.round(Float.parseFloat(bean.getPrice()))));
        productDialogView.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDialog.dismiss();
            }
        });
        final TextView tv_describe = productDialogView.findViewById(R.id.tv_describe);
        // Each spec's amount and part are set to zero in place before listing, so quantities from
        // an earlier showing of the same objects are cleared and addToCart adds only what is
        // entered this time.
        for (ProductBean.SpecsBean specsBean : bean.getSpecs()) {
            specsBean.setAmount(0);
            specsBean.setPart(0);
        }
        // 保存完整规格列表，供筛选和重置使用
        specsList = bean.getSpecs();
        RecyclerView rv_colorSize = productDialogView.findViewById(R.id.spRecycler);
        // A new spec adapter is built for every product. It shares bean's spec list with specsList
        // and receives the notify flag and this activity.
        productDescListAdapter = new ProductDescListAdapter(this);
        productDescListAdapter.setSpecs(bean.getSpecs());
        productDescListAdapter.setNotifyFlag(notify);
        productDescListAdapter.setScanOrderActivity(this);
        rv_colorSize.setLayoutManager(new LinearLayoutManager(this));
        rv_colorSize.setAdapter(productDescListAdapter);
        List<String> colorData = new ArrayList<>();
        List<String> sizeData = new ArrayList<>();
        for (ProductBean.SpecsBean spec : bean.getSpecs()) {
            colorData.add(spec.getColor());
            sizeData.add(spec.getSize());
        }
        // 去除重复的颜色和尺码
        for (int i = 0; i < colorData.size(); i++) {
            for (int j = colorData.size() - 1; j > i; j--) {
                if (colorData.get(i).equals(colorData.get(j))) {
                    colorData.remove(j);
                }
            }
        }
        for (int i = 0; i < sizeData.size(); i++) {
            for (int j = sizeData.size() - 1; j > i; j--) {
                if (sizeData.get(i).equals(sizeData.get(j))) {
                    sizeData.remove(j);
                }
            }
        }
        // Builds a fresh filter dialog for this product's distinct values. The previous product's
        // dialog is replaced.
        initFilterDialog(colorData, sizeData);
        filterColorText = productDialogView.findViewById(R.id.filter_color);
        filterColorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
        filterSizeText = productDialogView.findViewById(R.id.filter_size);
        filterSizeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
        // Clears the labels and the selection lists so that every product starts unfiltered.
        filterColorText.setText("");
        filterSizeText.setText("");
        filterColorData = new ArrayList<>();
        filterSizeData = new ArrayList<>();
        selectedAmountText = productDialogView.findViewById(R.id.selectedNumber);
        priceText = productDialogView.findViewById(R.id.priceText);
        // Shows the summary for the just-zeroed specs, so the count starts at zero and the price
        // comes from formatting a 0 total.
        updateSelectedSummary(bean.getSpecs(), notify);
        // Add hands the spec adapter's getAllSpecs result and bean to addToCart.
        productDialogView.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart(productDescListAdapter.getAllSpecs(), bean);
            }
        });
        productDialog.show();
    }

    /**
     * 刷新订单统计
     */
    public void refreshOrderSummary(List<EOrderProductBean> datas) {
        // Counts checked rows and sums price times unit the same way refreshCart does, but for
        // EOrderProductBean rows, and it does not touch orderProducts.
        if (datas.size() > 0) {
            int selectKind = 0;
            float totalMoney = 0;
            for (EOrderProductBean order : datas) {
                if (order.getIsCheck()) {
                    // Float.parseFloat throws NumberFormatException for a price that is not
                    // numeric. A price of "9.5" with unit 27 adds 256.5.
                    totalMoney += Float.parseFloat(order.getPrice()) * order.getUnit();
                    selectKind++;
                }
            }
            selectedNumberText.setText("已选" + selectKind + "种商品");
            totalPriceText.setText("￥" + totalMoney);
            tv_cart.setText("共" + datas.size() + "种商品");
            myEmptyTV.setVisibility(View.GONE);
            cartRecycler.setVisibility(View.VISIBLE);
        } else {
            selectedNumberText.setText("已选0种商品");
            totalPriceText.setText("￥0.00");
            tv_cart.setText("共0种商品");
            myEmptyTV.setVisibility(View.VISIBLE);
            cartRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void takeSuccess(TResult tResult) {
        // Decodes the image picked from the gallery with the same captureCallback the camera uses,
        // so gallery and camera results are handled the same way.
        super.takeSuccess(tResult);
        //解析相册选择的缓存照片
        CodeUtils.analyzeBitmap(tResult.getImage().getOriginalPath(), captureCallback);

    }

    /**
     * Shared by the camera fragment and gallery decoding. A success starts a lookup, and a failure
     * resumes the preview itself because no request will call complete.
     */
    CodeUtils.AnalyzeCallback captureCallback = new CodeUtils.AnalyzeCallback() {

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            System.out.println("result-----" + result);
            // The test is contains, not startsWith, and replace removes every "id-". For example,
            // "id-123" becomes "123", and "ab-id-7" becomes "ab-7".
            if (result.contains("id-")) {
                loadProductDetail(token, result.replace("id-", ""));
            } else {
                searchProducts(token, "1", "3", comId, "",
                        "", "", "", "", "", "", "", "", result);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // Notifies the user of the failed decode and schedules a new attempt after one second,
            // guarded like the other restarts.
            ToastUtils.show(" 二维码解析失败！");
            notifyFailure();
            //再次开始识别
            Message msg = Message.obtain();
            msg.what = R.id.restart_preview;
            if (captureFragment != null && captureFragment.getHandler() != null) {
                captureFragment.getHandler().sendMessageDelayed(msg, 1000);
            }
        }
    };


    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult tResult, String msg) {
        super.takeFail(tResult, msg);
        // Prints the failure message to standard output after the base class has handled the
        // failed pick.
        System.out.println(msg);
    }

    /**
     * 返回
     */
    public void back(View view) {
        // Only in order mode is the result set before finishing. Otherwise the activity closes
        // without returning data.
        if (isOrder) {
            //获取数据
            Intent intent = new Intent();
            // The cast needs the list returned by loadAll to be Serializable at run time, or it
            // throws ClassCastException.
            intent.putExtra("bean", (Serializable) ELocalProduct2Store.getInstance().loadAll());
            // 设置结果，并进行传送
            setResult(2, intent);
        }
        finish();
    }

    /**
     * 闪光灯
     */
    @OnClick(R.id.iv_light)
    public void iv_light() {
        // The torch changes only while the scan checkbox is checked. The first tap turns it on
        // through CodeUtils.isLightEnable and swaps the icon. Devices without FEATURE_CAMERA_FLASH
        // get a toast and the state is not changed.
        if (checkbox.isChecked()) {
            PackageManager pm = this.getPackageManager();
            // 首先判断是否具有闪光灯
            if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (flashOn) {
                    // flashOn为真时，关闭闪光灯
                    CodeUtils.isLightEnable(false);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.flash_off));
                    flashOn = false;
                } else {
                    // 打开闪光灯
                    CodeUtils.isLightEnable(true);
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.flash_on));
                    flashOn = true;
                }
            } else {
                // 闪光灯不存在
                ToastUtils.show("该设备不支持闪光灯！");
            }
        }
    }

    /**
     * 从相册选取图片
     */
    @OnClick(R.id.iv_selectImg)
    public void iv_selectImg() {
        // The picked image comes back asynchronously through takeSuccess.
        takePhotoHelper.onPickFromGallery();
    }

    @OnClick(R.id.code)
    public void code() {
        // Opens the dialog that initCodeDialog built. Its dismiss listener resumes the scanner.
        codeDialog.show();
    }

    /**
     * ButterKnife fills these in onCreate's bind call, so they are null before it runs.
     */
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;
    @BindView(R.id.iv_light)
    ImageView iv_light;
    @BindView(R.id.tv_cart)
    TextView tv_cart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanlayout);
        StatusBarUtils.setStatusBarMode(this, false);
        // The bind must come after setContentView and before checkbox and et_code are used below.
        ButterKnife.bind(this);
        takePhotoHelper = getTakePhoto();
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        // comId defaults to an empty string, and token has no default and can be null.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        comId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        mNumber = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(this).getString("shuang", "双");
        String isScan = SpUtils.getInstance(this).getString("isScan", "1");
        // Clearing the store first means every opening of the screen starts with an empty cart,
        // and the caller gets back only the rows added here.
        ELocalProduct2Store.getInstance().clearAll();
        // The "isScan" preference, "1" by default, remembers whether the camera scanner was on.
        // With "1" the camera starts right away if permission is already granted.
        if (isScan.equals("1")) {
            checkbox.setChecked(true);
            // 检查相机权限
            checkCameraPermission();
        } else {
            checkbox.setChecked(false);
        }
        // Toggling saves the choice to "isScan". Turning it off pauses the fragment and hides the
        // container. Turning it on restarts the preview, or goes through the permission check when
        // no fragment exists yet.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(ScanOrderActivity.this).putString("isScan", "0");
                } else {
                    if (captureFragment != null) {
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else {
                        // 检查相机权限
                        checkCameraPermission();
                    }
                    SpUtils.getInstance(ScanOrderActivity.this).putString("isScan", "1");
                }
            }
        });
        // All four dialogs must exist before any lookup, filter or cart action, because those
        // reuse their views.
        initScanDialog();
        initProductDialog();
        initCodeDialog();
        initSpListDialog();
        // The main code field gets focus so that key input arrives there without a tap.
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key up sends the field text to the detail call when it contains "id-",
                // and to the barcode search otherwise. The same event is consumed either way.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    if (et_code.getText().toString().contains("id-")) {
                        loadProductDetail(token, et_code.getText().toString().replace("id-", ""));
                    } else {
                        searchProducts(token, "1", "3", comId, "",
                                "", "", "", "", "", "", "", "", et_code.getText().toString());
                    }

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Counts checked rows, totals price times unit and rebuilds orderProducts from the checked
     * rows only. The cart count shows every row, checked or not. Two rows, one checked at price
     * "9.5" with unit 27, show one selected kind, ￥256.5 and two kinds in total.
     */
    public void refreshCart(List<ELocalProductBean2> datas) {
        if (datas.size() > 0) {
            orderProducts = new ArrayList<>();
            int selectKind = 0;
            float totalMoney = 0;
            for (ELocalProductBean2 order : datas) {
                if (order.getIsCheck()) {
                    totalMoney += Float.parseFloat(order.getPrice()) * order.getUnit();
                    selectKind++;
                    EOrderProductBean orderProductBean = new EOrderProductBean();
                    orderProductBean.setPid(order.getPid());
                    orderProductBean.setAmount(order.getAmount());
                    orderProductBean.setColor(order.getColor());
                    orderProductBean.setImg(order.getImg());
                    orderProductBean.setIsCheck(order.getIsCheck());
                    orderProductBean.setName(order.getName());
                    orderProductBean.setNormal(order.getNormal());
                    orderProductBean.setStock(order.getStock());
                    orderProductBean.setStockAmount(order.getStockAmount());
                    orderProductBean.setStockParts(order.getStockParts());
                    orderProductBean.setNotSendAmount(order.getNotSendAmount());
                    orderProductBean.setNotSendParts(order.getNotSendParts());
                    orderProductBean.setNotSendUnit(order.getNotSendUnit());
                    orderProductBean.setNumber(order.getNumber());
                    orderProductBean.setPart(order.getPart());
                    orderProductBean.setShuang(order.getShuang());
                    orderProductBean.setPrice(order.getPrice());
                    orderProductBean.setPunit(order.getPunit());
                    orderProductBean.setRemark(order.getRemark());
                    orderProductBean.setSize(order.getSize());
                    orderProductBean.setSpec(order.getSpec());
                    orderProductBean.setSpid(order.getSpid());
                    orderProductBean.setUnit(order.getUnit());
                    orderProducts.add(orderProductBean);
                }
            }
            selectedNumberText.setText("已选" + selectKind + "种商品");
            // The float is concatenated directly, so 256.5 shows as "￥256.5", while an empty cart
            // shows "￥0.00".
            totalPriceText.setText("￥" + totalMoney);
            tv_cart.setText("共" + datas.size() + "种商品");
            myEmptyTV.setVisibility(View.GONE);
            cartRecycler.setVisibility(View.VISIBLE);
        } else {
            orderProducts = new ArrayList<>();
            selectedNumberText.setText("已选0种商品");
            totalPriceText.setText("￥0.00");
            tv_cart.setText("共0种商品");
            myEmptyTV.setVisibility(View.VISIBLE);
            cartRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter notify shadows the field. When it is true the text is the summed amount and
     * part, and otherwise it is the summed shuang. The total price uses the same quantity rule as
     * addToCart: one spec with amount 1, unit 12, part 0 and price "5" gives 60.
     */
    public void updateSelectedSummary(List<ProductBean.SpecsBean> list, boolean notify) {
        int amount = 0;
        int part = 0;
        int pairs = 0;
        float totalPrice = 0f;
        for (int i = 0; i < list.size(); i++) {
            amount += list.get(i).getAmount();
            part += list.get(i).getPart();
            pairs += list.get(i).getShuang();
            int unit = list.get(i).getAmount() * list.get(i).getUnit() + list.get(i).getPart();
            totalPrice += Float.parseFloat(list.get(i).getPrice()) * unit;
        }
        if (notify) {
            selectedAmountText.setText("已选数量" + amount + pieceUnit + part + shuangUnit);
        } else {
            selectedAmountText.setText("已选数量" + pairs + shuangUnit);

        }
        // The total is rounded, then formatted through CommonUtils before it is shown with the ￥
        // sign.
        String price = CommonUtils.formatPrice(CommonUtils.round(totalPrice));
        priceText.setText("￥" + CommonUtils.formatSignedAmount(price));
    }

    /**
     * 查看购物车
     */
    @OnClick(R.id.tv_cart)
    public void tv_cart() {
        // Each opening reloads the store into the adapter and attaches it again, so changes made
        // since the last opening are shown.
        productMallListAdapter.setVisible(notify);
        productMallListAdapter.setLocalProducts2(ELocalProduct2Store.getInstance().loadAll());
        refreshCart(productMallListAdapter.getLocalProducts2());
        cartRecycler.setLayoutManager(new LinearLayoutManager(this));
        cartRecycler.setAdapter(productMallListAdapter);
        CheckBox checkBox = scanDialogView.findViewById(R.id.cb_choose);
        // The select-all box sets every row's isCheck flag to its state and then recomputes the
        // totals.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (ELocalProductBean2 bean : productMallListAdapter.getLocalProducts2()) {
                    bean.setIsCheck(isChecked);
                }
                productMallListAdapter.notifyDataSetChanged();
                refreshCart(productMallListAdapter.getLocalProducts2());
            }
        });
        scanDialogView.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanDialog.dismiss();
            }
        });
        TextView buyBtn = scanDialogView.findViewById(R.id.confirmBtn);
        buyBtn.setText("添加");
        // Confirm returns the whole store as result 2 and finishes, whether or not isOrder is set.
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取数据
                Intent intent = new Intent();
                intent.putExtra("bean", (Serializable) ELocalProduct2Store.getInstance().loadAll());

                // 设置结果，并进行传送
                setResult(2, intent);
                finish();
            }
        });
        scanDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware back key the same way as back(). Returning true stops the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isOrder) {
                //获取数据
                Intent intent = new Intent();
                intent.putExtra("bean", (Serializable) ELocalProduct2Store.getInstance().loadAll());
                // 设置结果，并进行传送
                setResult(2, intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查相机权限
     */
    public void checkCameraPermission() {
        //检查相机权限是否已被授予
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime camera permission exists from API 23. Below that it is granted at install,
            // so the scanner starts directly. Request code 200 matches onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);//请求权限
            } else {
                startScanner();
            }
        } else {
            startScanner();
        }
    }

    /**
     * 权限申请回调函数
     *
     * @param requestCode  请求码
     * @param permissions  申请权限字符串组
     * @param grantResults 结果码组，成功或失败
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {//相机权限的请求码
            // An empty result array, as with an interrupted request, is treated as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//已授权则启动扫描
                startScanner();
            } else {
                ToastUtils.show("未获得相机权限！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes both request observers before the activity is torn down, because their
        // callbacks use this activity's views.
        BaseHttpObserver.disposeObserver(list_observer);
        BaseHttpObserver.disposeObserver(productObserver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (captureFragment != null) {
            captureFragment.p(!checkbox.isChecked());
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reads the saved "isScan" choice again after a configuration change and applies it the
        // same way as the checkbox listener, without writing it back.
        String isScan = SpUtils.getInstance(this).getString("isScan", "1");
        if (isScan.equals("0")) {
            if (captureFragment != null) {
                captureFragment.onPause();
            }
            fl_my_container.setVisibility(View.GONE);
        } else {
            if (captureFragment == null) {
                // 检查相机权限
                checkCameraPermission();
            } else {
                captureFragment.restartPreview();
                fl_my_container.setVisibility(View.VISIBLE);
            }
        }
    }
}
