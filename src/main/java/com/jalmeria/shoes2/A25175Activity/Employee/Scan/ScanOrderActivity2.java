/*
 * Lets an employee find shoe products by camera scan, typed code or keyword search, choose
 * quantities per spec, and keep them in a locally stored cart before ordering. Scan results and
 * Enter in et_code go to loadProduct when the text contains "id-", or to loadProductList with the
 * text as a barcode; the search dialog sends a keyword instead. A single match opens the detail
 * dialog through showProductDetail, and several matches fill the list or search dialog. The detail
 * dialog's add button merges chosen specs into ELocalProductStore through addCheckedToCart, and
 * refreshCartSummary then rebuilds orderProducts and the cart labels. Dismissing the list, search
 * or detail dialog asks the camera preview to restart after one second.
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
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.OvalImageView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Adapter.ProductDescListAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductMallListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SpListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.cart.ELocalProductStore;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ScanOrderActivity2 extends BaseActivity {

    /**
     * Session token read from the "shoes_token" preference in onCreate and passed to every product
     * request; it is null when that preference is absent.
     */
    private String shoesToken;
    /**
     * Company code from the "shoes_cmp" preference, sent as cmpcode on every list request;
     * defaults to an empty string.
     */
    private String companyCode;
    private TextView totalPriceText;
    private TextView selectedCountText;
    private TextView emptyCartText;

    /**
     * The four dialogs are built once in onCreate and reused; only their contents change between
     * products.
     */
    private Dialog cartDialog;
    private Dialog detailDialog;
    private Dialog searchDialog;
    private Dialog listDialog;
    private View listDialogView;
    private View detailDialogView;
    private View searchDialogView;
    private EditText codeEdit;
    /**
     * Adapter for the cart sheet; tv_cart() refills its rows from ELocalProductStore each time the
     * sheet opens.
     */
    private ProductMallListAdapter cartAdapter;
    /**
     * Holds barcode results when more than one product matches; searchAdapter plays the same role
     * for keyword results.
     */
    private SpListAdapter listAdapter;
    private SpListAdapter searchAdapter;
    private ProductDescListAdapter productDescAdapter;
    private RecyclerView listRecycler;
    private RecyclerView searchRecycler;
    private SwipeRecyclerView cartRecycler;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Stays null until startCapture runs, which needs camera permission, so every use in this
     * class checks it for null first.
     */
    private CaptureFragment captureFragment;
    /**
     * Torch state toggled by iv_light(); starts off and is not reset when scanning is switched
     * off.
     */
    private boolean lightOn = false;
    @BindView(R.id.iv_light)
    ImageView iv_light;
    /**
     * Set when a product is opened from a detail request or a list row; addCheckedToCart works
     * from the bean captured by the add button instead.
     */
    private ProductBean selectedProduct;
    private TextView amountText;
    private TextView priceText;
    /**
     * Checked cart rows copied as EOrderProductBean; refreshCartSummary swaps in a new list on
     * every call, so a reference taken earlier keeps the old contents.
     */
    private List<EOrderProductBean> orderProducts = new ArrayList<>();
    /**
     * Taken from the "isOrder" intent extra; when true, back and confirm return result code 3
     * rather than opening a new order screen.
     */
    private boolean fromOrder = false;
    /**
     * Unit labels for pieces and pairs, read from preferences with defaults, appended to stock and
     * quantity texts.
     */
    private String pieceUnit;
    private String pairUnit;
    /**
     * Company unit mode from preferences; showProductDetail uses it to format available stock.
     */
    private int unitMode;
    /**
     * Only assigned here, so the detail adapter, the cart adapter and updateSelectedTotals all
     * receive true in this class.
     */
    private boolean multiSpec = true;

    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.fl_my_container)
    FrameLayout fl_my_container;

    /**
     * Held so each new request can dispose the previous one first, which keeps a slow earlier
     * response from reopening a dialog after a newer lookup.
     */
    private BaseHttpObserver<ProductBean> productObserver;
    private BaseHttpObserver<List<ProductBean>> productListObserver;

    /**
     * Routes decoded text: if "id-" appears anywhere, every occurrence is removed and the rest is
     * used as a product id (for example "id-123" becomes "123"); otherwise the whole text is sent
     * as a barcode with page "1" and load count "3".
     */
    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            System.out.println("result-----" + result);
            if (result.contains("id-")) {
                loadProduct(shoesToken, result.replace("id-", ""));
            } else {
                loadProductList(shoesToken, "1", "3", companyCode, "", "", "", "", "", "", "", "", "", result);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showText(" 二维码解析失败！");
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            if (captureFragment != null) {
                if (captureFragment.getHandler() != null) {
                    captureFragment.getHandler().sendMessageDelayed(message, 1000);
                }
            }
        }
    };

    /**
     * Root view of the cart sheet; tv_cart() looks up its select-all, close and confirm controls
     * each time the sheet opens.
     */
    private View cartView;

    /**
     * Converts the specs chosen in the detail dialog into cart rows. Pairs per row are amount *
     * pack size + loose parts; for example amount 2, unit 6, part 3 gives 15. A row with the same
     * product id, spec id and price is merged into the stored row instead of being added again.
     * Afterwards the summary is rebuilt from the store and the detail dialog is closed, which also
     * schedules a preview restart.
     */
    private void addCheckedToCart(List<ProductBean.SpecsBean> specs, ProductBean productBean) {
        for (ProductBean.SpecsBean spec : specs) {
            // Specs where both amount and part are zero are skipped, so pressing add with nothing
            // chosen only closes the dialog.
            if (spec.getAmount() > 0 | spec.getPart() > 0) {
                int unit = spec.getAmount() * spec.getUnit() + spec.getPart();
                ELocalProductBean cartItem = new ELocalProductBean();
                cartItem.setPid(productBean.getId());
                cartItem.setPrice(spec.getPrice());
                cartItem.setSpid(spec.getId());
                cartItem.setUnit(unit);
                cartItem.setRemark("");
                // Uses the spec's first image, falls back to the product's first image, and leaves
                // img unset when neither has one.
                if (spec.getImg().size() > 0) {
                    cartItem.setImg(spec.getImg().get(0));
                } else if (productBean.getImg().size() > 0) {
                    cartItem.setImg(productBean.getImg().get(0));
                }
                cartItem.setName(productBean.getName());
                cartItem.setSpec(productBean.getSpec());
                cartItem.setNumber(productBean.getNumber());
                cartItem.setPunit(spec.getUnit());
                cartItem.setNormal(productBean.getNormal());
                cartItem.setStock(spec.getStock());
                cartItem.setStockAmount(spec.getStockAmount());
                cartItem.setStockParts(spec.getStockParts());
                cartItem.setNotSendAmount(spec.getNotSendAmount());
                cartItem.setNotSendParts(spec.getNotSendParts());
                cartItem.setNotSendUnit(spec.getNotSendUnit());
                cartItem.setColor(spec.getColor());
                cartItem.setSize(spec.getSize());
                cartItem.setAmount(spec.getAmount());
                cartItem.setPart(spec.getPart());
                cartItem.setShuang(spec.getShuang());
                cartItem.setIsCheck(true);
                // 已有相同商品、规格和价格时累加数量
                if (ELocalProductStore.getInstance().existsByKeys(productBean.getId(), spec.getId(), spec.getPrice())) {
                    ELocalProductBean stored = ELocalProductStore.getInstance().findByKeys(productBean.getId(), spec.getId(), spec.getPrice());
                    // When merging, amount, part, shuang and pairs (unit) are added onto the stored row,
                    // and the fresh cartItem built above is discarded.
                    stored.setAmount(stored.getAmount() + spec.getAmount());
                    stored.setPart(stored.getPart() + spec.getPart());
                    stored.setShuang(stored.getShuang() + spec.getShuang());
                    stored.setUnit(stored.getUnit() + unit);
                    ELocalProductStore.getInstance().updateBean(stored);
                } else {
                    ELocalProductStore.getInstance().addBean(cartItem);
                }
            }
        }
        // Reloads the whole store so the totals cover every stored row, not only the rows just
        // added.
        refreshCartSummary(ELocalProductStore.getInstance().loadAll());
        detailDialog.dismiss();
    }

    /**
     * Fetches one product by id. next opens it in the detail dialog, complete hides the loader and
     * clears both code inputs, and error shows the message and resumes scanning.
     */
    private void loadProduct(String token, String pid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(productObserver);
        productObserver = new BaseHttpObserver<ProductBean>() {

            @Override
            public void next(ProductBean bean, int count) {
                selectedProduct = bean;
                showProductDetail(bean);

            }

            @Override
            public void complete() {
                dismissLoading();
                // codeEdit is created in initSearchDialog, which onCreate runs, so it exists
                // before any response arrives; clearing both fields means the next entry starts
                // empty.
                codeEdit.setText("");
                et_code.setText("");
            }

            @Override
            public void error(ApiException e) {
                showTip(e.toString());
                restartPreview();
            }
        };
        ProductManagerModel.getInstance().getProductDetail(token, pid, productObserver);
    }

    /**
     * Requests a filtered product list; callers in this class fill either keyword or barcode and
     * leave the other filters empty.
     */
    private void loadProductList(String token, String page, String loadNum, String cmpcode, String types, String category, String sort, String color, String size, String keyword, String status, String spec, String scope, String barcode) {
        showLoading("");
        BaseHttpObserver.disposeObserver(productListObserver);
        productListObserver = new BaseHttpObserver<List<ProductBean>>() {

            @Override
            public void next(List<ProductBean> bean, int count) {
                // count chooses the outcome: 0 shows the not-found tip and resumes scanning, 1
                // opens that product directly, and more fills a list. A keyword takes precedence
                // over a barcode, and with count above 0 but neither set, nothing is shown.
                if (count > 0) {
                    if (!CommonUtils.isEmpty(keyword)) {
                        if (count > 1) {
                            searchAdapter.setProducts(bean);
                            searchAdapter.notifyDataSetChanged();
                            searchRecycler.setVisibility(View.VISIBLE);
                        } else {
                            searchDialog.dismiss();
                            showProductDetail(bean.get(0));
                        }
                    } else if (!CommonUtils.isEmpty(barcode)) {
                        if (count > 1) {
                            listAdapter.setProducts(bean);
                            listAdapter.notifyDataSetChanged();
                            listRecycler.setVisibility(View.VISIBLE);
                            listDialog.show();
                        } else {
                            // Dismiss on a dialog that is not showing has no effect, so this also
                            // works for camera scans, where the search dialog was never opened.
                            searchDialog.dismiss();
                            showProductDetail(bean.get(0));
                        }
                    }

                } else {
                    searchRecycler.setVisibility(View.GONE);
                    showTip("未找到商品！请确认输入的商品编号无误！");
                    restartPreview();
                }
            }

            @Override
            public void complete() {
                dismissLoading();
                codeEdit.setText("");
                et_code.setText("");
            }

            @Override
            public void error(ApiException e) {
                showTip(e.toString());
                restartPreview();
            }
        };
        ProductManagerModel.getInstance().getProductList(token, page, loadNum, cmpcode, types, category, sort, color, size, keyword, status, spec, scope, barcode, productListObserver);
    }

    /**
     * Posts R.id.restart_preview to the capture fragment's handler with a one-second delay; when
     * the fragment or its handler is missing, nothing happens.
     */
    private void restartPreview() {
        Message message = Message.obtain();
        message.what = R.id.restart_preview;
        if (captureFragment != null && captureFragment.getHandler() != null) {
            captureFragment.getHandler().sendMessageDelayed(message, 1000);
        }
    }

    /**
     * Builds the capture fragment, applies the custom camera layout through CodeUtils before the
     * fragment is attached, installs scanCallback, then replaces the container's contents and
     * makes the container visible.
     */
    private void startCapture() {
        captureFragment = new CaptureFragment();
        captureFragment.q(true);
        captureFragment.p(true);
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(scanCallback);
        // 替换
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        fl_my_container.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the dialog that lists several barcode matches. Width is screen width minus 196 px
     * (1080 gives 884). Height is capped at a third of the screen only when it already holds a
     * pixel value at least that large; negative values such as MATCH_PARENT or WRAP_CONTENT never
     * meet the test.
     */
    private void initListDialog() {
        listDialogView = View.inflate(this, R.layout.sp_list_dialog, null);
        listDialog = new Dialog(this, R.style.dialog_style2);
        listDialog.setContentView(listDialogView);
        ViewGroup.LayoutParams layoutParams = listDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        if (layoutParams.height >= getResources().getDisplayMetrics().heightPixels / 3) {
            layoutParams.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        listDialogView.setLayoutParams(layoutParams);
        listDialog.getWindow().setGravity(Gravity.CENTER);    //设置居中
        listDialog.getWindow().setWindowAnimations(R.style.main_menu_animstyle);  //设置动画
        listDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //背景透明

        TextView close = listDialogView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listDialog.dismiss();
            }
        });


        listRecycler = listDialogView.findViewById(R.id.list);
        listAdapter = new SpListAdapter(this);
        listAdapter.setListener(new SpListAdapter.ProductClickListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns -1 for a view not bound to a position, for
                // example during removal; returning early avoids a bad index.
                int pos = listRecycler.getChildAdapterPosition(v);
                if (pos < 0) {
                    return;
                }
                selectedProduct = listAdapter.getProducts().get(pos);
                showProductDetail(selectedProduct);
                // Dismissing here also fires the dismiss listener, so a preview restart is queued
                // while the detail dialog is open.
                listDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        listRecycler.setAdapter(listAdapter);
        // Each time the list closes, the camera gets a delayed restart so scanning resumes after
        // the user picks or cancels.
        listDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null) {
                    if (captureFragment.getHandler() != null) {
                        captureFragment.getHandler().sendMessageDelayed(message, 1000);
                    }
                }
            }
        });
    }

    /**
     * Builds the keyword search dialog. Enter in its field or the confirm button sends the text as
     * a keyword; several results appear in its own list, and a single result opens the detail
     * dialog directly.
     */
    private void initSearchDialog() {
        searchDialogView = View.inflate(this, R.layout.sp_search_dialog, null);
        searchDialog = new Dialog(this, R.style.dialog_style2);
        searchDialog.setContentView(searchDialogView);
        ViewGroup.LayoutParams layoutParams = searchDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        if (layoutParams.height >= getResources().getDisplayMetrics().heightPixels / 3) {
            layoutParams.height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        searchDialogView.setLayoutParams(layoutParams);
        searchDialog.getWindow().setGravity(Gravity.CENTER);    //设置居中
        searchDialog.getWindow().setWindowAnimations(R.style.main_menu_animstyle);  //设置动画
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //背景透明

        TextView close = searchDialogView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });

        codeEdit = searchDialogView.findViewById(R.id.et_search);
        codeEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-up of Enter, so one press sends one request; returning true
                // consumes the event, while the key-down falls through.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    loadProductList(shoesToken, "1", "3", companyCode, "", "", "", "", "", codeEdit.getText().toString(), "", "", "", "");
                    return true;
                }
                return false;
            }
        });

        TextView search = searchDialogView.findViewById(R.id.confirm);
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadProductList(shoesToken, "1", "3", companyCode, "", "", "", "", "", codeEdit.getText().toString(), "", "", "", "");
            }
        });


        searchRecycler = searchDialogView.findViewById(R.id.list);
        searchAdapter = new SpListAdapter(this);
        searchAdapter.setListener(new SpListAdapter.ProductClickListener() {
            @Override
            public void onItemClick(View v) {
                int pos = searchRecycler.getChildAdapterPosition(v);
                if (pos < 0) {
                    return;
                }
                selectedProduct = searchAdapter.getProducts().get(pos);
                showProductDetail(selectedProduct);
                searchDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchRecycler.setAdapter(searchAdapter);
        searchDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null) {
                    if (captureFragment.getHandler() != null) {
                        captureFragment.getHandler().sendMessageDelayed(message, 1000);
                    }
                }
            }
        });
    }


    /**
     * Builds the cart as a bottom sheet three fifths of the screen tall: with heightPixels 2000,
     * 2000 - 2000 * 2 / 5 = 1200. The multiplication happens before the integer division.
     */
    private void initCartDialog() {
        cartView = View.inflate(this, R.layout.select_product_dialog, null);
        cartDialog = new Dialog(this, R.style.dialog_style2);
        cartDialog.setContentView(cartView);
        ViewGroup.LayoutParams layoutParams = cartView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        cartView.setLayoutParams(layoutParams);
        cartDialog.getWindow().setGravity(Gravity.BOTTOM);    //设置底部
        cartDialog.getWindow().setWindowAnimations(R.style.main_menu_animstyle);  //设置动画
        cartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //背景透明


        cartRecycler = cartView.findViewById(R.id.recyclerView);
        cartAdapter = new ProductMallListAdapter(this);
        cartAdapter.setScanOrderActivity2(this);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.line_bg_color_4), -1, getResources().getDimensionPixelSize(R.dimen.line_height));
        cartRecycler.addItemDecoration(itemDecoration);
        // Gives every cart row a single delete item on its right side.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // 注意：哪边不想要菜单，那么不要添加即可。
                SwipeMenuItem deleteItem = new SwipeMenuItem(ScanOrderActivity2.this);
                // 各种文字和图标属性设置。
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.item_height));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setBackground(R.color.delete_bg);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.line_bg_color_4));
                rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
            }
        };
        cartRecycler.setSwipeMenuCreator(mSwipeMenuCreator);
        // Deletes by the row's key from the store before removing the same index from the adapter
        // list, since the key must be read before the row is gone; totals are then recomputed from
        // the adapter list.
        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                menuBridge.getPosition();
                ELocalProductStore.getInstance().deleteById(cartAdapter.getLocalProducts().get(position).getKey());
                cartAdapter.getLocalProducts().remove(position);
                cartAdapter.notifyItemRemoved(position);
                refreshCartSummary(cartAdapter.getLocalProducts());
            }
        };
        cartRecycler.setOnItemMenuClickListener(mItemMenuClickListener);
        // Tapping a row flips its check flag, redraws only that row and recomputes totals, so
        // unchecked rows drop out of the price and out of orderProducts.
        cartRecycler.setOnItemClickListener(new com.yanzhenjie.recyclerview.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                cartAdapter.getLocalProducts().get(postion).setIsCheck(!cartAdapter.getLocalProducts().get(postion).getIsCheck());
                cartAdapter.notifyItemChanged(postion);
                refreshCartSummary(cartAdapter.getLocalProducts());
            }
        });

        totalPriceText = cartView.findViewById(R.id.total_price);
        selectedCountText = cartView.findViewById(R.id.selected_count);
        emptyCartText = cartView.findViewById(R.id.empty_cart);
        // This button empties the whole store, then reloads the now-empty list, which switches the
        // sheet to its empty-cart state.
        TextView cancel = cartView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ELocalProductStore.getInstance().clearAll();
                cartAdapter.setLocalProducts(ELocalProductStore.getInstance().loadAll());
                cartAdapter.notifyDataSetChanged();
                refreshCartSummary(cartAdapter.getLocalProducts());
            }
        });
        // Fills the labels, including tv_cart on the main screen, before the sheet is first
        // opened; this needs tv_cart bound, which ButterKnife does earlier in onCreate.
        refreshCartSummary(ELocalProductStore.getInstance().loadAll());
    }

    /**
     * Builds the empty shell of the product detail sheet; showProductDetail fills its views for
     * each product. Touching outside closes it, and closing queues a preview restart.
     */
    private void initTipDialog() {
        detailDialogView = View.inflate(this, R.layout.product_desc_dialog, null);
        detailDialog = new Dialog(this, R.style.dialog_style2);
        detailDialog.setContentView(detailDialogView);
        ViewGroup.LayoutParams layoutParams = detailDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().heightPixels * 2 / 5;
        detailDialogView.setLayoutParams(layoutParams);
        detailDialog.getWindow().setGravity(Gravity.BOTTOM);    //设置底部
        detailDialog.getWindow().setWindowAnimations(R.style.main_menu_animstyle);  //设置动画
        detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //背景透明
        detailDialog.setCanceledOnTouchOutside(true);
        detailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Message message = Message.obtain();
                message.what = R.id.restart_preview;
                if (captureFragment != null) {
                    if (captureFragment.getHandler() != null) {
                        captureFragment.getHandler().sendMessageDelayed(message, 1000);
                    }
                }
            }
        });
    }

    /**
     * Sums price * pairs over checked rows and rebuilds orderProducts from those rows; for example
     * price "12.5" with unit 4 adds 50. A price string that is not numeric makes Float.parseFloat
     * throw.
     */
    public void refreshCartSummary(List<ELocalProductBean> cartProducts) {
        int selectedCount = 0;
        float totalPrice = 0;
        if (cartProducts.size() > 0) {
            orderProducts = new ArrayList<>();

            for (ELocalProductBean product : cartProducts) {
                if (product.getIsCheck()) {
                    totalPrice += Float.parseFloat(product.getPrice()) * product.getUnit();
                    selectedCount++;
                    EOrderProductBean pb = new EOrderProductBean();
                    pb.setPid(product.getPid());
                    pb.setAmount(product.getAmount());
                    pb.setColor(product.getColor());
                    pb.setImg(product.getImg());
                    pb.setIsCheck(product.getIsCheck());
                    pb.setName(product.getName());
                    pb.setNormal(product.getNormal());
                    pb.setStock(product.getStock());
                    pb.setStockAmount(product.getStockAmount());
                    pb.setStockParts(product.getStockParts());
                    pb.setNotSendAmount(product.getNotSendAmount());
                    pb.setNotSendParts(product.getNotSendParts());
                    pb.setNotSendUnit(product.getNotSendUnit());
                    pb.setNumber(product.getNumber());
                    pb.setPart(product.getPart());
                    pb.setShuang(product.getShuang());
                    pb.setPrice(product.getPrice());
                    pb.setPunit(product.getPunit());
                    pb.setRemark(product.getRemark());
                    pb.setSize(product.getSize());
                    pb.setSpec(product.getSpec());
                    pb.setSpid(product.getSpid());
                    pb.setUnit(product.getUnit());
                    orderProducts.add(pb);
                }
            }
            selectedCountText.setText("已选" + selectedCount + "种商品");
            // The non-empty branch prints the raw float (50 shows as "50.0"), while the empty
            // branch prints the fixed text "0.00".
            totalPriceText.setText("￥" + totalPrice);
            // This count includes every cart row, checked or not.
            tv_cart.setText("共" + cartProducts.size() + "种商品");
            emptyCartText.setVisibility(View.GONE);
            cartRecycler.setVisibility(View.VISIBLE);
        } else {
            orderProducts = new ArrayList<>();
            selectedCountText.setText("已选0种商品");
            totalPriceText.setText("￥0.00");
            tv_cart.setText("共0种商品");
            emptyCartText.setVisibility(View.VISIBLE);
            cartRecycler.setVisibility(View.GONE);
        }

    }

    /**
     * Totals the specs chosen in the detail dialog. Pieces, parts and pairs are summed, and price
     * uses pairs = amount * unit + part; for example price "10", amount 1, unit 6, part 2 gives 8
     * pairs and 80. With refreshFlag true the label shows pieces plus parts, otherwise total
     * pairs.
     */
    public void updateSelectedTotals(List<ProductBean.SpecsBean> specs, boolean refreshFlag) {
        int totalNumber = 0;
        int totalParts = 0;
        int totalShuang = 0;
        float totalPrice = 0;
        int unit;

        for (int i = 0; i < specs.size(); i++) {
            totalNumber += specs.get(i).getAmount();
            totalParts += specs.get(i).getPart();
            totalShuang += specs.get(i).getShuang();
            unit = specs.get(i).getAmount() * specs.get(i).getUnit() + specs.get(i).getPart();
            totalPrice += Float.parseFloat(specs.get(i).getPrice()) * unit;
        }
        if (refreshFlag) {
            // amountText and priceText are assigned in showProductDetail just before its first
            // call here, so this method needs a product already shown.
            amountText.setText("已选数量" + totalNumber + pieceUnit + totalParts + pairUnit);
        } else {
            amountText.setText("已选数量" + totalShuang + pairUnit);
        }
        String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(totalPrice));
        price = CommonUtils.formatSignedAmount(price);
        priceText.setText("￥" + price);
    }

    /**
     * Binds views before the checkbox is read, loads session and unit preferences, starts the
     * scanner when the saved scan switch is "1" (the default), and builds all dialogs. Scan
     * callbacks are handled later on the main thread, after onCreate has finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_order2);
        StatusBarUtils.setStatusBarMode(this, false);
        ButterKnife.bind(this);
        fromOrder = getIntent().getBooleanExtra("isOrder", false);
        shoesToken = SpUtils.getInstance(this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        unitMode = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");
        if (SpUtils.getInstance(this).getString("isScan", "1").equals("1")) {
            checkbox.setChecked(true);
            checkCameraPermission();
        } else {
            checkbox.setChecked(false);
        }
        // Switching off pauses the fragment, hides the camera and saves "0"; switching on resumes
        // an existing fragment or goes through the permission check to create one, then saves "1".
        // The saved value is what onConfigurationChanged and later launches read.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    if (captureFragment != null) {
                        captureFragment.onPause();
                    }
                    fl_my_container.setVisibility(View.GONE);
                    SpUtils.getInstance(ScanOrderActivity2.this).putString("isScan", "0");
                } else {
                    if (captureFragment != null) {
                        captureFragment.restartPreview();
                        fl_my_container.setVisibility(View.VISIBLE);
                    } else {
                        checkCameraPermission();
                    }
                    SpUtils.getInstance(ScanOrderActivity2.this).putString("isScan", "1");
                }
            }
        });
        initCartDialog();
        initTipDialog();
        initSearchDialog();
        initListDialog();
        // Gives et_code focus at start so key input lands there without a tap.
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        // Uses the same routing as scanCallback: text containing "id-" is treated as a product id,
        // anything else as a barcode.
        et_code.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (et_code.getText().toString().contains("id-")) {
                        loadProduct(shoesToken, et_code.getText().toString().replace("id-", ""));
                    } else {
                        loadProductList(shoesToken, "1", "3", companyCode, "", "", "", "", "", "", "", "", "", et_code.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When opened from an order, result code 3 is set before finishing; otherwise the screen
        // just closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fromOrder) {
                setResult(3, new Intent());
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same exit as the back key: result 3 when fromOrder is set, then finish.
     */
    public void back(View view) {
        if (fromOrder) {
            setResult(3, new Intent());
        }
        finish();
    }

    @OnClick(R.id.code)
    public void code() {
        // Opens the keyword search; its dismiss listener later resumes the camera.
        searchDialog.show();
    }


    /**
     * API 23+ 检测相机权限
     */
    public void checkCameraPermission() {
        // Below API 23 the permission is granted at install, so capture starts at once; otherwise
        // a missing grant triggers a request with code 200, answered in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
            } else {
                startCapture();
            }
        } else {
            startCapture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts capture only when the first result is a grant. On denial a toast is shown and the
        // container stays hidden, although the checkbox stays checked.
        if (requestCode == 200) {//CAMERA
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture();
            } else {
                ToastUtils.showText("未获得相机权限！");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only once the fragment exists, passing false when scanning is enabled and true when
        // it is not.
        if (captureFragment != null) {
            if (checkbox.isChecked()) {
                captureFragment.p(false);
            } else {
                captureFragment.p(true);
            }
        }
    }

    /**
     * Fills and shows the detail sheet for one product. Available stock is stock minus unsent
     * pairs, split by pack size: stock 50, notSendUnit 5, unit 12 gives 45, which is 3 pieces and
     * 9 pairs. getUnit() must be nonzero or the division throws. A unitMode other than 0, 1 or 2
     * leaves the previous product's stock text in place.
     */
    public void showProductDetail(ProductBean bean) {
        OvalImageView photo = detailDialogView.findViewById(R.id.photo);
        RequestBuilder builder;
        if (bean.getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.empty));
            builder = Glide.with(this).load("http://assets.example/shoes/" + bean.getImg().get(0)).apply(options);
        } else {
            builder = Glide.with(this).load(getResources().getDrawable(R.drawable.empty));
        }
        builder.into(photo);
        TextView name = detailDialogView.findViewById(R.id.name);
        name.setText(bean.getName());
        TextView spec = detailDialogView.findViewById(R.id.spec);
        spec.setText(CommonUtils.isEmpty(bean.getSpec()) ? "规格：无" : "规格：" + bean.getSpec());
        TextView number = detailDialogView.findViewById(R.id.number);
        number.setText(bean.getNumber());
        TextView model = detailDialogView.findViewById(R.id.model);
        model.setText(CommonUtils.isEmpty(bean.getSpec()) ? "无" : bean.getSpec());
        TextView normal = detailDialogView.findViewById(R.id.normal);
        int stock = bean.getStock() - bean.getNotSendUnit();
        int amount = stock / bean.getUnit();
        int parts = stock % bean.getUnit();
        // 0：按件，1：按双，2：件和双
        if (unitMode == 0) {

            normal.setText("可用库存" + amount + pieceUnit);
        } else if (unitMode == 1) {
            normal.setText("可用库存" + stock + pairUnit);
        } else if (unitMode == 2) {

            normal.setText("可用库存" + amount + pieceUnit + parts + pairUnit);
        }
        TextView price = detailDialogView.findViewById(R.id.price);
        // The price string must parse as a float; it is shown formatted through CommonUtils.
        price.setText("￥" + CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(bean.getPrice()))));
        ImageView imgClose = detailDialogView.findViewById(R.id.close);
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });
        TextView colorRegit = detailDialogView.findViewById(R.id.selected_color_tv);
        // Zeroes amount and part on the bean's own spec objects, so every opening of a product
        // starts with nothing chosen, including a product opened again.
        for (ProductBean.SpecsBean specsBean : bean.getSpecs()) {
            specsBean.setAmount(0);
            specsBean.setPart(0);
        }
        RecyclerView recycler = detailDialogView.findViewById(R.id.list);
        // A new adapter is created for each product and given a reference back to this activity.
        productDescAdapter = new ProductDescListAdapter(this);
        productDescAdapter.setSpecs(bean.getSpecs());
        productDescAdapter.setRefreshFlag(multiSpec);
        productDescAdapter.setScanOrderActivity2(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(productDescAdapter);
        // Both labels must be looked up before updateSelectedTotals runs, because that method
        // writes to them.
        amountText = detailDialogView.findViewById(R.id.selected_count);

        priceText = detailDialogView.findViewById(R.id.total);
        updateSelectedTotals(bean.getSpecs(), multiSpec);

        TextView add = detailDialogView.findViewById(R.id.add);
        // The listener captures this bean, but reads the quantities from the adapter's specs,
        // which hold the user's edits.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCheckedToCart(productDescAdapter.getSpecs(), bean);

            }
        });
        detailDialog.show();
    }

    /**
     * Works like refreshCartSummary for a list of order rows, but only updates the labels; the
     * parameter hides the orderProducts field, so the field is left unchanged.
     */
    public void refreshOrderSummary(List<EOrderProductBean> orderProducts) {
        int selectedCount = 0;
        float totalPrice = 0;
        if (orderProducts.size() > 0) {

            for (EOrderProductBean product : orderProducts) {
                if (product.getIsCheck()) {
                    totalPrice += Float.parseFloat(product.getPrice()) * product.getUnit();
                    selectedCount++;
                }
            }
            selectedCountText.setText("已选" + selectedCount + "种商品");
            totalPriceText.setText("￥" + totalPrice);
            tv_cart.setText("共" + orderProducts.size() + "种商品");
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

    @OnClick(R.id.iv_light)
    public void iv_light() {
        // The torch only responds while scanning is enabled, and only on devices that report a
        // camera flash; lightOn and the icon switch together.
        if (checkbox.isChecked()) {
            //判断设备是否支持闪光灯
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (lightOn) {
                    CodeUtils.isLightEnable(false);
                    lightOn = false;
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.light_off));
                } else {

                    CodeUtils.isLightEnable(true);
                    lightOn = true;
                    iv_light.setImageDrawable(getResources().getDrawable(R.mipmap.light_on));
                }
            } else {
                ToastUtils.showText("该设备不支持闪光灯！");
            }
        }
    }

    /**
     * Reapplies the scan state from the saved preference rather than the checkbox: "0" pauses and
     * hides the camera, a missing fragment goes through the permission check, and otherwise the
     * preview restarts.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String isScan = SpUtils.getInstance(this).getString("isScan", "1");
        if (isScan.equals("0")) {
            if (captureFragment != null) {
                captureFragment.onPause();
            }
            fl_my_container.setVisibility(View.GONE);
        } else if (captureFragment == null) {
            checkCameraPermission();
        } else {
            captureFragment.restartPreview();
            fl_my_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the number of cart rows; refreshCartSummary and refreshOrderSummary rewrite it.
     */
    @BindView(R.id.tv_cart)
    TextView tv_cart;

    /**
     * Opens the cart sheet after reloading rows from the store and reattaching the adapter. The
     * select-all, close and confirm listeners are set again on each opening, each replacing the
     * previous one. Confirm either opens a new order, which requires an "addOrder" entry in
     * LocalPermissionBeanStore, or returns result 3 to the calling order screen.
     */
    @OnClick(R.id.tv_cart)
    public void tv_cart() {
        cartAdapter.setEnabled(multiSpec);
        cartAdapter.setLocalProducts(ELocalProductStore.getInstance().loadAll());
        refreshCartSummary(cartAdapter.getLocalProducts());
        cartRecycler.setLayoutManager(new LinearLayoutManager(this));
        cartRecycler.setAdapter(cartAdapter);
        CheckBox selectAll = cartView.findViewById(R.id.select_all);
        selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets every row's check flag to match select-all, then redraws all rows and
                // recomputes the totals.
                for (ELocalProductBean productBean : cartAdapter.getLocalProducts()) {
                    productBean.setIsCheck(isChecked);
                }
                cartAdapter.notifyDataSetChanged();
                refreshCartSummary(cartAdapter.getLocalProducts());
            }
        });
        ImageView imgClose = cartView.findViewById(R.id.close);
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cartDialog.dismiss();
            }
        });
        TextView add = cartView.findViewById(R.id.confirm);
        add.setText(!fromOrder ? "立即下单" : "完成");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fromOrder) {
                    if (LocalPermissionBeanStore.getInstance().findByName("addOrder") != null) {
                        Intent intent = new Intent(ScanOrderActivity2.this, AddOrderActivity2.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showText("没有权限！");
                    }
                } else {
                    Intent intent = new Intent();
                    setResult(3, intent);
                    finish();
                }
            }
        });
        cartDialog.show();
    }
}
