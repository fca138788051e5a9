/*
 * Binds product rows from one of three bean lists. When a host activity is set, it turns each row
 * edit (the check box, five text fields or six step buttons) into a write on that row's bean, an
 * updateBean call on the matching store singleton and, except for remark text, a summary call on
 * the host. Each host comes in through its own setter. Each edit listener takes the first non-null
 * host in one fixed order, which picks the list, the store and the callback together. Quantity is
 * kept as amount, part and shuang, with shuang equal to amount times punit plus part, so changing
 * one rewrites the others.
 */
package com.jalmeria.shoes2.A25175Adapter.Product;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.ECartActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.ECartActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.CustomerProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductDetailActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductDetailActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity3;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.ELocalProduct2Store;
import com.jalmeria.shoes2.cart.ELocalProductStore;
import com.jalmeria.shoes2.cart.EOrderProductStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one product row per item from whichever of three lists holds items, and writes every edit
 * back to a store. For display, localProducts is used first, then orderProducts, then
 * localProducts2, so only one list should hold items at a time. For edits, the list is chosen by
 * which host activity field is set. localProducts persist through LocalCartManager, localProducts2
 * through AppManager, and orderProducts through OrderProductManager. The list chosen for display
 * and the list chosen for edits must be the same one. Otherwise a row would show one item while
 * its controls change another.
 */
public class ProductMallListAdapter extends RecyclerView.Adapter<ProductMallListAdapter.ProductViewHolder> {

    /**
     * Callback pair for a primary and a secondary action, each handed the View that was acted on.
     * The adapter declares one in itemActionListener.
     */
    public interface OnItemActionListener {
        void onAction(View view);

        void onSecondaryAction(View view);
    }

    /**
     * Source of the placeholder drawable and colour resources, the scope for Glide requests, and
     * the context for the SpUtils reads in the constructor.
     */
    private Context context;
    /**
     * Starts as an empty list rather than null, so the size checks in getItemCount and
     * onBindViewHolder work before setLocalProducts runs. Edits to its beans are saved through
     * ELocalProductStore.
     */
    private List<ELocalProductBean> localProducts = new ArrayList<>();
    /**
     * Starts empty like localProducts. Its beans are shown only while localProducts is empty, and
     * edits to them are saved through EOrderProductStore.
     */
    private List<EOrderProductBean> orderProducts = new ArrayList<>();
    /**
     * Host activities, each stored by its own setter. Every edit listener checks them in one
     * order: productActivity2, customerProductActivity, productActivity, scanOrderActivity,
     * addOrderActivity2, addOrderActivity, eCartActivity, productDetailActivity2,
     * scanOrderActivity2, then the four order hosts and productDetailActivity3. With two hosts
     * set, only the earlier one in that order receives edits.
     */
    private ProductActivity2 productActivity2;
    private CustomerProductActivity customerProductActivity;
    private AddOrderActivity addOrderActivity;
    private ProductActivity productActivity;
    private ScanOrderActivity scanOrderActivity;
    private ECartActivity eCartActivity;

    /**
     * Written by setCheckable and reported back by isSelectAll. Each row keeps its own check state
     * in its bean's isCheck, not here.
     */
    private boolean checkable;

    private OnItemActionListener itemActionListener;

    /**
     * Unit mode read once from the company_unit setting. In onBindViewHolder the values 0, 1 and 2
     * choose the stock text format and which of the three input containers show. Any other value
     * leaves the stock text and container visibility as they already were on that holder.
     */
    private int companyUnit;
    /**
     * Unit words read once from the jian and shuang settings, with 件 and 双 as defaults. keyword
     * follows counts of whole groups of punit and pairUnit follows counts of single units. For
     * example, codeView reads 12双/件 for punit 12.
     */
    private String keyword, pairUnit;

    /**
     * Written by setVisible and true until then.
     */
    private boolean enabled = true;

    /**
     * Reads the three display settings a single time, so a later change to them shows only in
     * adapters built after it. The context is held for the adapter's whole life.
     */
    public ProductMallListAdapter(Context context) {
        this.context = context;
        // When company_unit has never been stored the mode is 0, which counts stock only in
        // keyword units.
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        keyword = SpUtils.getInstance(this.context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
    }

    /**
     * Further hosts. productDetailActivity2 routes edits to localProducts. scanOrderActivity2 uses
     * localProducts while that list has items and orderProducts otherwise. The other five route to
     * orderProducts through EOrderProductStore.
     */
    private ProductDetailActivity2 productDetailActivity2;
    private ScanOrderActivity2 scanOrderActivity2;
    private AddOrderActivity3 addOrderActivity3;
    private ProductActivity3 productActivity3;
    private ECartActivity2 eCartActivity2;
    private ScanOrderActivity3 scanOrderActivity3;
    private ProductDetailActivity3 productDetailActivity3;

    public ScanOrderActivity3 getScanOrderActivity3() {
        return scanOrderActivity3;
    }

    public ECartActivity2 getECartActivity2() {
        return eCartActivity2;
    }

    /**
     * The third list, shown only when localProducts and orderProducts are both empty. Edits reach
     * it only through productActivity or scanOrderActivity, and they are saved through
     * ELocalProduct2Store.
     */
    private List<ELocalProductBean2> localProducts2 = new ArrayList<>();

    /**
     * Returns the addOrderActivity2 host, or null if setAddOrderActivity2 was never called.
     */
    public AddOrderActivity2 getAddOrderActivity2() {
        return addOrderActivity2;
    }

    public ECartActivity getECartActivity() {
        return eCartActivity;
    }

    public ProductDetailActivity2 getProductDetailActivity2() {
        return productDetailActivity2;
    }

    /**
     * Host whose rows edit localProducts and report to updateTotals. In the edit order it is
     * checked after scanOrderActivity and before addOrderActivity.
     */
    private AddOrderActivity2 addOrderActivity2;

    public ScanOrderActivity2 getScanOrderActivity2() {
        return scanOrderActivity2;
    }

    /**
     * Returns the list itself, not a copy, so the caller sees the amounts, prices and check flags
     * written by the row listeners.
     */
    public List<EOrderProductBean> getOrderProducts() {
        return orderProducts;
    }

    /**
     * Returns the live localProducts2 list, including edits made while productActivity or
     * scanOrderActivity is the host.
     */
    public List<ELocalProductBean2> getLocalProducts2() {
        return localProducts2;
    }

    /**
     * Reports the flag last passed to setCheckable, or false if it was never set.
     */
    public boolean isSelectAll() {
        return checkable;
    }

    /**
     * Fills one row and rebinds all of its listeners for this position. The listeners capture
     * position, and getItemViewType gives every position its own view type, so a holder is only
     * ever bound at one index. Display reads whichever list holds items, while the listeners pick
     * their list from the host field. Text and check state set here can run listeners left on the
     * holder from earlier, which then write the shown values back.
     */
    @Override
    public void onBindViewHolder(ProductMallListAdapter.ProductViewHolder holder, final int position) {
        // The stock line is shown only when LocalPermissionBeanStore returns a bean named
        // stockReport. Its text and colour are still set below, so a hidden label stays current.
        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            holder.normalLabel.setVisibility(View.VISIBLE);
        } else {
            holder.normalLabel.setVisibility(View.GONE);
        }
        // The unit words go into three fixed labels on each bind. labelFour takes keyword, while
        // label5 and label6 both take pairUnit.
        holder.labelFour.setText(keyword);
        holder.label5.setText(pairUnit);
        holder.label6.setText(pairUnit);

        // orderProducts is read only while localProducts is empty, the same precedence
        // getItemCount uses. When all three lists are empty no branch runs, but then the count is
        // zero and no bind happens.
        if (orderProducts.size() > 0 && localProducts.size() == 0) {
            // Glide shows drawable_7f0800d6 in the thumbnail until the product image arrives.
            RequestOptions options = new RequestOptions()
                    .placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d6));
            // The image address is the shoes.images.url system property, or its built-in default,
            // followed directly by the bean's img value. Nothing is inserted between them, so any
            // slash must come from the base or from img.
            Glide.with(context).load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + orderProducts.get(position).getImg())
                    .apply(options)
                    .into(holder.thumbnail);
            // Tapping the thumbnail opens a one-image preview through GPreviewBuilder in
            // ImageActivity, starting from the thumbnail's on-screen rectangle.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh list is built on every tap, and it always holds exactly one item.
                    ArrayList<ThumbViewInfo> previewItems = new ArrayList<>();
                    previewItems.clear();
                    //自定义开始坐标
                    Rect rect = new Rect();
                    // getGlobalVisibleRect fills rect with the visible part of the thumbnail in
                    // root coordinates, taken at tap time so scrolling since the bind is accounted
                    // for.
                    holder.thumbnail.getGlobalVisibleRect(rect);
                    // The preview loads the same address Glide used, but reads the bean's img
                    // again when tapped.
                    ThumbViewInfo previewItem = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/") + orderProducts.get(position).getImg());
                    previewItem.setBounds(rect);
                    previewItems.add(previewItem);
                    AppCompatActivity activity;
                    // The preview must start from an AppCompatActivity. Order rows try
                    // scanOrderActivity2, then addOrderActivity3, productActivity3,
                    // eCartActivity2, scanOrderActivity3 and productDetailActivity3. With none of
                    // them set, the tap opens nothing.
                    if (scanOrderActivity2 != null) {
                        // The test runs at tap time, so if localProducts has gained items since
                        // this row was bound, no preview opens from scanOrderActivity2.
                        if (localProducts.size() > 0) {
                            return;
                        }
                        activity = scanOrderActivity2;
                    } else if (addOrderActivity3 != null) {
                        activity = addOrderActivity3;
                    } else if (productActivity3 != null) {
                        activity = productActivity3;
                    } else if (eCartActivity2 != null) {
                        activity = eCartActivity2;
                    } else if (scanOrderActivity3 != null) {
                        activity = scanOrderActivity3;
                    } else if (productDetailActivity3 != null) {
                        activity = productDetailActivity3;
                    } else {
                        return;
                    }
                    // Only one image is passed, so 0 is the only start index. Single-fling mode
                    // and a numeric indicator are requested from the builder.
                    GPreviewBuilder.from(activity)
                            .to(ImageActivity.class)
                            .setData(previewItems)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            });
            // Title, spec, number and pack size are copied straight from the bean. priceView holds
            // the spec text here, not a price.
            holder.titleView.setText(orderProducts.get(position).getName());
            // A spec that CommonUtils reports as empty shows as 无, so the field is never left
            // blank.
            String spec = CommonUtils.isEmpty(orderProducts.get(position).getSpec()) ? "无" : orderProducts.get(position).getSpec();
            holder.priceView.setText("" + spec);
            // stockView gets the bean's number value as is.
            holder.stockView.setText(orderProducts.get(position).getNumber());
            // Pack size line built from punit, pairUnit, a slash and keyword. With punit 12 and
            // the default words it reads 12双/件.
            holder.codeView.setText(orderProducts.get(position).getPunit() + pairUnit + "/" + keyword);
            // Available stock in single units is stock minus not-sent units: stock 100 and
            // notSendUnit 30 give 70. It goes negative when more is unsent than stocked, as 10 and
            // 25 give -15.
            int notSendUnit = orderProducts.get(position).getStock() - orderProducts.get(position).getNotSendUnit();
            // Splitting into whole groups and a remainder divides by punit, so punit must not be
            // zero. Java truncates toward zero: 70 with punit 12 gives 5 and 10, while -15 gives
            // -1 and -3.
            int notSendAmount = notSendUnit / orderProducts.get(position).getPunit();
            int notSendParts = notSendUnit % orderProducts.get(position).getPunit();

            // Mode 0 counts in keyword units only. Stock and not-sent come from the bean's own
            // amount fields, while the available figure is the computed group count, so its
            // remainder is dropped: 70 units with punit 12 show as 5件.
            if (companyUnit == 0) {
                holder.normalLabel.setText("实际库存" + orderProducts.get(position).getStockAmount() + keyword + "，未发" + orderProducts.get(position).getNotSendAmount() + keyword + "，可用库存" + notSendAmount + keyword);
            } else if (companyUnit == 1) {
                // Mode 1 counts only single units: the bean's stock, its notSendUnit and the
                // computed difference, each followed by pairUnit.
                holder.normalLabel.setText("实际库存" + orderProducts.get(position).getStock() + pairUnit + "，未发" + orderProducts.get(position).getNotSendUnit() + pairUnit + "，可用库存" + notSendUnit + pairUnit);
            } else if (companyUnit == 2) {
                // Mode 2 shows each figure as groups plus loose units, such as 5件10双 for 70 units
                // with punit 12. Only the available figure comes from the division above; the
                // other two come from the bean's stored amount and parts.
                holder.normalLabel.setText("实际库存" + orderProducts.get(position).getStockAmount() + keyword + orderProducts.get(position).getStockParts() + pairUnit + "，未发" + orderProducts.get(position).getNotSendAmount() + keyword + orderProducts.get(position).getNotSendParts() + pairUnit + "，可用库存" + notSendAmount + keyword + notSendParts + pairUnit);
            }

            // The stock line takes color_7f060148 when available units are negative, or at or
            // below the bean's minstock, and color_7f060033 otherwise. With minstock 10, 10
            // available takes the first and 11 the second.
            if (notSendUnit < 0 || notSendUnit <= orderProducts.get(position).getMinstock()) {
                holder.normalLabel.setTextColor(context.getResources().getColor(R.color.color_7f060148));
            } else {
                holder.normalLabel.setTextColor(context.getResources().getColor(R.color.color_7f060033));
            }

            // An empty colour or size shows as 默认, so the line reads 默认/38 rather than /38 for a
            // blank colour and size 38.
            String color = CommonUtils.isEmpty(orderProducts.get(position).getColor()) ? "默认" : orderProducts.get(position).getColor();
            String size = CommonUtils.isEmpty(orderProducts.get(position).getSize()) ? "默认" : orderProducts.get(position).getSize();
            holder.countView.setText(color + "/" + size);
            // These setText calls run any watcher still attached from an earlier focus on this
            // holder, which writes the shown value back to the bean and store. Amount, part and
            // shuang are shown as stored and are not recomputed here.
            holder.priceInput.setText("" + orderProducts.get(position).getPrice());
            holder.quantityInput.setText("" + orderProducts.get(position).getAmount());
            // remarkInput shows the part count and sizeInput shows the shuang total. Both are
            // prefixed with an empty string to turn the numbers into text.
            holder.remarkInput.setText("" + orderProducts.get(position).getPart());
            holder.sizeInput.setText("" + orderProducts.get(position).getShuang());
            // discountInput carries the bean's remark text. Its own watcher later writes edits
            // back through setRemark.
            holder.discountInput.setText(orderProducts.get(position).getRemark());

        } else if (localProducts.size() > 0) {
            // Fills the row the same way as the order branch, but from localProducts. Only the
            // chain of preview hosts differs.
            RequestOptions options = new RequestOptions()
                    .placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d6));
            Glide.with(context).load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + localProducts.get(position).getImg())
                    .apply(options)
                    .into(holder.thumbnail);
            // Thumbnail tap for localProducts rows, reading the bean's img again when tapped.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<ThumbViewInfo> previewItems = new ArrayList<>();
                    previewItems.clear();
                    //自定义开始坐标
                    Rect rect = new Rect();
                    holder.thumbnail.getGlobalVisibleRect(rect);
                    ThumbViewInfo previewItem = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/") + localProducts.get(position).getImg());
                    previewItem.setBounds(rect);
                    previewItems.add(previewItem);
                    AppCompatActivity activity;
                    // Preview hosts for localProducts rows, in order: productActivity2,
                    // customerProductActivity, addOrderActivity2, addOrderActivity, eCartActivity
                    // and productDetailActivity2.
                    if (productActivity2 != null) {
                        activity = productActivity2;
                    } else if (customerProductActivity != null) {
                        activity = customerProductActivity;
                    } else if (addOrderActivity2 != null) {
                        activity = addOrderActivity2;
                    } else if (addOrderActivity != null) {
                        activity = addOrderActivity;
                    } else if (eCartActivity != null) {
                        activity = eCartActivity;
                    } else if (productDetailActivity2 != null) {
                        activity = productDetailActivity2;
                    } else {
                        // After those six, scanOrderActivity2 is used only if it is set and
                        // localProducts still has items when tapped. Otherwise nothing opens.
                        if (scanOrderActivity2 == null || localProducts.size() <= 0) {
                            return;
                        }
                        activity = scanOrderActivity2;
                    }
                    GPreviewBuilder.from(activity)
                            .to(ImageActivity.class)
                            .setData(previewItems)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            });
            // Same text fields as the order rows. An empty spec shows as 无 here too.
            holder.titleView.setText(localProducts.get(position).getName());
            String spec = CommonUtils.isEmpty(localProducts.get(position).getSpec()) ? "无" : localProducts.get(position).getSpec();
            holder.priceView.setText("" + spec);
            holder.stockView.setText(localProducts.get(position).getNumber());
            holder.codeView.setText(localProducts.get(position).getPunit() + pairUnit + "/" + keyword);

            // Same availability arithmetic as the order rows. For example, stock 48, notSendUnit 0
            // and punit 12 give 48 units, or 4 groups and 0 loose units.
            int notSendUnit = localProducts.get(position).getStock() - localProducts.get(position).getNotSendUnit();
            int notSendAmount = notSendUnit / localProducts.get(position).getPunit();
            int notSendParts = notSendUnit % localProducts.get(position).getPunit();

            // The three formats match the order branch field for field, now read from the local
            // bean.
            if (companyUnit == 0) {
                holder.normalLabel.setText("实际库存" + localProducts.get(position).getStockAmount() + keyword + "，未发" + localProducts.get(position).getNotSendAmount() + keyword + "，可用库存" + notSendAmount + keyword);
            } else if (companyUnit == 1) {
                holder.normalLabel.setText("实际库存" + localProducts.get(position).getStock() + pairUnit + "，未发" + localProducts.get(position).getNotSendUnit() + pairUnit + "，可用库存" + notSendUnit + pairUnit);
            } else if (companyUnit == 2) {
                holder.normalLabel.setText("实际库存" + localProducts.get(position).getStockAmount() + keyword + localProducts.get(position).getStockParts() + pairUnit + "，未发" + localProducts.get(position).getNotSendAmount() + keyword + localProducts.get(position).getNotSendParts() + pairUnit + "，可用库存" + notSendAmount + keyword + notSendParts + pairUnit);
            }

            // With minstock 0, any row with zero or fewer available units takes color_7f060148.
            if (notSendUnit < 0 || notSendUnit <= localProducts.get(position).getMinstock()) {
                holder.normalLabel.setTextColor(context.getResources().getColor(R.color.color_7f060148));
            } else {
                holder.normalLabel.setTextColor(context.getResources().getColor(R.color.color_7f060033));
            }

            // The 默认 fallback for colour and size matches the order branch.
            String color = CommonUtils.isEmpty(localProducts.get(position).getColor()) ? "默认" : localProducts.get(position).getColor();
            String size = CommonUtils.isEmpty(localProducts.get(position).getSize()) ? "默认" : localProducts.get(position).getSize();
            holder.countView.setText(color + "/" + size);
            // As in the order branch, a watcher left from an earlier focus writes these values
            // back as they are set.
            holder.priceInput.setText("" + localProducts.get(position).getPrice());
            holder.quantityInput.setText("" + localProducts.get(position).getAmount());
            holder.remarkInput.setText("" + localProducts.get(position).getPart());
            holder.sizeInput.setText("" + localProducts.get(position).getShuang());
            holder.discountInput.setText(localProducts.get(position).getRemark());

        } else if (localProducts2.size() > 0) {
            // Reached only when localProducts and orderProducts are both empty. These rows preview
            // only from productActivity or scanOrderActivity.
            RequestOptions options = new RequestOptions()
                    .placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d6));
            Glide.with(context).load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + localProducts2.get(position).getImg())
                    .apply(options)
                    .into(holder.thumbnail);
            // Thumbnail tap for localProducts2 rows. The item list again holds one image with the
            // thumbnail's bounds.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<ThumbViewInfo> previewItems = new ArrayList<>();
                    previewItems.clear();
                    //自定义开始坐标
                    Rect rect = new Rect();
                    holder.thumbnail.getGlobalVisibleRect(rect);
                    ThumbViewInfo previewItem = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/") + localProducts2.get(position).getImg());
                    previewItem.setBounds(rect);
                    previewItems.add(previewItem);
                    AppCompatActivity activity;
                    // productActivity wins if both are set. With any other host the tap opens no
                    // preview for these rows.
                    if (productActivity != null) {
                        activity = productActivity;
                    } else if (scanOrderActivity != null) {
                        activity = scanOrderActivity;
                    } else {
                        return;
                    }
                    GPreviewBuilder.from(activity)
                            .to(ImageActivity.class)
                            .setData(previewItems)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            });
            // Title, spec, number and pack size come from the localProducts2 bean, the same way as
            // in the other branches.
            holder.titleView.setText(localProducts2.get(position).getName());
            String spec = CommonUtils.isEmpty(localProducts2.get(position).getSpec()) ? "无" : localProducts2.get(position).getSpec();
            holder.priceView.setText("" + spec);
            holder.stockView.setText(localProducts2.get(position).getNumber());
            holder.codeView.setText(localProducts2.get(position).getPunit() + pairUnit + "/" + keyword);

            // Availability arithmetic on the localProducts2 bean. The same rule applies: punit
            // must not be zero.
            int notSendUnit = localProducts2.get(position).getStock() - localProducts2.get(position).getNotSendUnit();
            int notSendAmount = notSendUnit / localProducts2.get(position).getPunit();
            int notSendParts = notSendUnit % localProducts2.get(position).getPunit();

            // Same three stock formats, built from the localProducts2 bean's fields.
            if (companyUnit == 0) {
                holder.normalLabel.setText("实际库存" + localProducts2.get(position).getStockAmount() + keyword + "，未发" + localProducts2.get(position).getNotSendAmount() + keyword + "，可用库存" + notSendAmount + keyword);
            } else if (companyUnit == 1) {
                holder.normalLabel.setText("实际库存" + localProducts2.get(position).getStock() + pairUnit + "，未发" + localProducts2.get(position).getNotSendUnit() + pairUnit + "，可用库存" + notSendUnit + pairUnit);
            } else if (companyUnit == 2) {
                holder.normalLabel.setText("实际库存" + localProducts2.get(position).getStockAmount() + keyword + localProducts2.get(position).getStockParts() + pairUnit + "，未发" + localProducts2.get(position).getNotSendAmount() + keyword + localProducts2.get(position).getNotSendParts() + pairUnit + "，可用库存" + notSendAmount + keyword + notSendParts + pairUnit);
            }

            // Same colour rule against this bean's minstock.
            if (notSendUnit < 0 || notSendUnit <= localProducts2.get(position).getMinstock()) {
                holder.normalLabel.setTextColor(context.getResources().getColor(R.color.color_7f060148));
            } else {
                holder.normalLabel.setTextColor(context.getResources().getColor(R.color.color_7f060033));
            }

            // An empty colour or size again falls back to 默认.
            String color = CommonUtils.isEmpty(localProducts2.get(position).getColor()) ? "默认" : localProducts2.get(position).getColor();
            String size = CommonUtils.isEmpty(localProducts2.get(position).getSize()) ? "默认" : localProducts2.get(position).getSize();
            holder.countView.setText(color + "/" + size);
            // Inputs are filled from the localProducts2 bean. Any attached watcher writes them
            // back to localProducts2 only if productActivity or scanOrderActivity is the host.
            holder.priceInput.setText("" + localProducts2.get(position).getPrice());
            holder.quantityInput.setText("" + localProducts2.get(position).getAmount());
            holder.remarkInput.setText("" + localProducts2.get(position).getPart());
            holder.sizeInput.setText("" + localProducts2.get(position).getShuang());
            holder.discountInput.setText(localProducts2.get(position).getRemark());

        }

        // Mode 0 shows container only, mode 1 shows footerContainer only, and mode 2 shows
        // container and secondaryContainer. With any other companyUnit the three keep the
        // visibility they last had.
        if (companyUnit == 0) {
            holder.container.setVisibility(View.VISIBLE);
            holder.secondaryContainer.setVisibility(View.GONE);
            holder.footerContainer.setVisibility(View.GONE);
        } else if (companyUnit == 1) {
            holder.container.setVisibility(View.GONE);
            holder.secondaryContainer.setVisibility(View.GONE);
            holder.footerContainer.setVisibility(View.VISIBLE);
        } else if (companyUnit == 2) {
            holder.container.setVisibility(View.VISIBLE);
            holder.secondaryContainer.setVisibility(View.VISIBLE);
            holder.footerContainer.setVisibility(View.GONE);
        }

        // Set before setChecked below, so a bind that changes the box state runs this listener.
        // Each branch sets isCheck on the host's list, saves the bean with updateBean and passes
        // the whole list to the host's summary method.
        holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // productActivity2 and customerProductActivity both edit localProducts through
                // ELocalProductStore. They differ only in the summary method called.
                if (productActivity2 != null) {
                    localProducts.get(position).setIsCheck(isChecked);
                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                    productActivity2.updateMallSummary(localProducts);
                } else if (customerProductActivity != null) {
                    localProducts.get(position).setIsCheck(isChecked);
                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                    customerProductActivity.refreshMallSummary(localProducts);
                } else if (productActivity != null) {
                    localProducts2.get(position).setIsCheck(isChecked);
                    ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                    productActivity.updateSelectionSummary(localProducts2);
                } else if (scanOrderActivity != null) {
                    localProducts2.get(position).setIsCheck(isChecked);
                    ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                    scanOrderActivity.refreshCart(localProducts2);
                } else if (addOrderActivity2 != null) {
                    localProducts.get(position).setIsCheck(isChecked);
                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                    addOrderActivity2.updateTotals(localProducts);
                } else if (addOrderActivity != null) {
                    localProducts.get(position).setIsCheck(isChecked);
                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                    addOrderActivity.updateTotal(localProducts);
                } else if (eCartActivity != null) {
                    localProducts.get(position).setIsCheck(isChecked);
                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                    eCartActivity.updateTotal(localProducts);
                } else if (productDetailActivity2 != null) {
                    localProducts.get(position).setIsCheck(isChecked);
                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                    productDetailActivity2.updateCartSummary(localProducts);
                } else if (scanOrderActivity2 != null) {
                    if (localProducts.size() > 0) {
                        localProducts.get(position).setIsCheck(isChecked);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        scanOrderActivity2.refreshCartSummary(localProducts);
                    } else {
                        orderProducts.get(position).setIsCheck(isChecked);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        scanOrderActivity2.refreshOrderSummary(orderProducts);
                    }
                } else if (addOrderActivity3 != null) {
                    orderProducts.get(position).setIsCheck(isChecked);
                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                    addOrderActivity3.updateTotals(orderProducts);
                } else if (productActivity3 != null) {
                    orderProducts.get(position).setIsCheck(isChecked);
                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                    productActivity3.updateCartSummary(orderProducts);
                } else if (eCartActivity2 != null) {
                    orderProducts.get(position).setIsCheck(isChecked);
                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                    eCartActivity2.updateTotal(orderProducts);
                } else if (scanOrderActivity3 != null) {
                    orderProducts.get(position).setIsCheck(isChecked);
                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                    scanOrderActivity3.updateCartSummary(orderProducts);
                } else if (productDetailActivity3 != null) {
                    orderProducts.get(position).setIsCheck(isChecked);
                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                    productDetailActivity3.updateMallSummary(orderProducts);
                }
            }
        });
        // Sets the box from the bean the listener above edits, using the same host grouping. With
        // no host set, the box keeps whatever state the holder already had.
        if (productActivity2 != null || customerProductActivity != null) {
            holder.selectBox.setChecked(localProducts.get(position).getIsCheck());
        } else if (productActivity != null || scanOrderActivity != null) {
            holder.selectBox.setChecked(localProducts2.get(position).getIsCheck());
        } else if (addOrderActivity2 != null || addOrderActivity != null || eCartActivity != null || productDetailActivity2 != null) {
            holder.selectBox.setChecked(localProducts.get(position).getIsCheck());
        } else if (scanOrderActivity2 != null) {
            if (localProducts.size() > 0) {
                holder.selectBox.setChecked(localProducts.get(position).getIsCheck());
            } else {
                holder.selectBox.setChecked(orderProducts.get(position).getIsCheck());
            }
        } else if (addOrderActivity3 != null || productActivity3 != null || eCartActivity2 != null || scanOrderActivity3 != null || productDetailActivity3 != null) {
            holder.selectBox.setChecked(orderProducts.get(position).getIsCheck());
        }

        // The price watcher is attached only once the field gains focus, so binding a fresh holder
        // writes nothing back. Losing focus does not detach it, so later setText calls on this
        // field also run it.
        holder.priceInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Dropping the previous watcher first keeps one watcher per field. Without
                    // this, every refocus would add another copy, and each keystroke would update
                    // the store once per copy. On the first focus priceWatcher is still null, and
                    // nothing is removed.
                    holder.priceInput.removeTextChangedListener(holder.priceWatcher);
                    // The new watcher is stored in priceWatcher in the same expression, so the
                    // next focus can find and remove it.
                    holder.priceInput.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Blank text is skipped, so clearing the field leaves the bean's last
                            // price in place while the field shows empty. The price is saved as
                            // the typed string, with no number check.
                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                // Same host order as the check box. The price goes through
                                // setPrice, then updateBean, then the host's summary method with
                                // the whole list.
                                if (productActivity2 != null) {
                                    localProducts.get(position).setPrice(holder.priceInput.getText().toString());
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    productActivity2.updateMallSummary(localProducts);
                                } else if (customerProductActivity != null) {
                                    localProducts.get(position).setPrice(holder.priceInput.getText().toString());
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    customerProductActivity.refreshMallSummary(localProducts);
                                } else if (productActivity != null) {
                                    localProducts2.get(position).setPrice(holder.priceInput.getText().toString());
                                    ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                                    productActivity.updateSelectionSummary(localProducts2);
                                } else if (scanOrderActivity != null) {
                                    localProducts2.get(position).setPrice(holder.priceInput.getText().toString());
                                    ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                                    scanOrderActivity.refreshCart(localProducts2);
                                } else if (addOrderActivity2 != null) {
                                    localProducts.get(position).setPrice(holder.priceInput.getText().toString());
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    addOrderActivity2.updateTotals(localProducts);
                                } else if (addOrderActivity != null) {
                                    localProducts.get(position).setPrice(holder.priceInput.getText().toString());
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    addOrderActivity.updateTotal(localProducts);
                                } else if (eCartActivity != null) {
                                    localProducts.get(position).setPrice(holder.priceInput.getText().toString());
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    eCartActivity.updateTotal(localProducts);
                                } else if (productDetailActivity2 != null) {
                                    localProducts.get(position).setPrice(holder.priceInput.getText().toString());
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    productDetailActivity2.updateCartSummary(localProducts);
                                } else if (scanOrderActivity2 != null) {
                                    if (localProducts.size() > 0) {
                                        localProducts.get(position).setPrice(holder.priceInput.getText().toString());
                                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                        scanOrderActivity2.refreshCartSummary(localProducts);
                                    } else {
                                        orderProducts.get(position).setPrice(holder.priceInput.getText().toString());
                                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                        scanOrderActivity2.refreshOrderSummary(orderProducts);
                                    }
                                } else if (addOrderActivity3 != null) {
                                    orderProducts.get(position).setPrice(holder.priceInput.getText().toString());
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    addOrderActivity3.updateTotals(orderProducts);
                                } else if (productActivity3 != null) {
                                    orderProducts.get(position).setPrice(holder.priceInput.getText().toString());
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    productActivity3.updateCartSummary(orderProducts);
                                } else if (eCartActivity2 != null) {
                                    orderProducts.get(position).setPrice(holder.priceInput.getText().toString());
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    eCartActivity2.updateTotal(orderProducts);
                                } else if (scanOrderActivity3 != null) {
                                    orderProducts.get(position).setPrice(holder.priceInput.getText().toString());
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    scanOrderActivity3.updateCartSummary(orderProducts);
                                } else if (productDetailActivity3 != null) {
                                    orderProducts.get(position).setPrice(holder.priceInput.getText().toString());
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    productDetailActivity3.updateMallSummary(orderProducts);
                                }
                            }
                        }
                    });
                }
            }
        });
        // The quantity watcher is attached on focus the same way as the price watcher, with the
        // old one removed first.
        holder.quantityInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.quantityInput.removeTextChangedListener(holder.quantityWatcher);
                    holder.quantityInput.addTextChangedListener(holder.quantityWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Blank text is skipped. Other non-integer text, such as 2.5 or a lone
                            // minus sign, makes Integer.parseInt throw NumberFormatException
                            // inside the watcher.
                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                if (productActivity2 != null) {
                                    // Saves the typed amount, then rebuilds shuang from it, the
                                    // bean's stored part and punit: amount 3, part 5 and punit 12
                                    // give 41. That total goes to both unit and shuang.
                                    localProducts.get(position).setAmount(Integer.parseInt(holder.quantityInput.getText().toString()));
                                    int amount = localProducts.get(position).getAmount();
                                    int part = localProducts.get(position).getPart();
                                    int shuang = amount * localProducts.get(position).getPunit() + part;
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setShuang(shuang);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    productActivity2.updateMallSummary(localProducts);
                                } else if (customerProductActivity != null) {
                                    localProducts.get(position).setAmount(Integer.parseInt(holder.quantityInput.getText().toString()));
                                    int amount = localProducts.get(position).getAmount();
                                    // The part is read from the bean, so it is the value last
                                    // saved by the remark watcher or a part button, not whatever
                                    // remarkInput shows.
                                    int part = localProducts.get(position).getPart();
                                    int shuang = amount * localProducts.get(position).getPunit() + part;
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setShuang(shuang);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    customerProductActivity.refreshMallSummary(localProducts);
                                } else if (productActivity != null) {
                                    // For productActivity the same arithmetic runs on
                                    // localProducts2 and is saved through ELocalProduct2Store.
                                    localProducts2.get(position).setAmount(Integer.parseInt(holder.quantityInput.getText().toString()));
                                    int amount = localProducts2.get(position).getAmount();
                                    int part = localProducts2.get(position).getPart();
                                    int shuang = amount * localProducts2.get(position).getPunit() + part;
                                    localProducts2.get(position).setUnit(shuang);
                                    localProducts2.get(position).setShuang(shuang);
                                    ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                                    productActivity.updateSelectionSummary(localProducts2);
                                } else if (scanOrderActivity != null) {
                                    localProducts2.get(position).setAmount(Integer.parseInt(holder.quantityInput.getText().toString()));
                                    int amount = localProducts2.get(position).getAmount();
                                    int part = localProducts2.get(position).getPart();
                                    int shuang = amount * localProducts2.get(position).getPunit() + part;
                                    localProducts2.get(position).setUnit(shuang);
                                    localProducts2.get(position).setShuang(shuang);
                                    ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                                    scanOrderActivity.refreshCart(localProducts2);
                                } else if (addOrderActivity2 != null) {
                                    // addOrderActivity2 and the three localProducts hosts after it
                                    // repeat the rebuild and differ only in the summary call.
                                    localProducts.get(position).setAmount(Integer.parseInt(holder.quantityInput.getText().toString()));
                                    int amount = localProducts.get(position).getAmount();
                                    int part = localProducts.get(position).getPart();
                                    int shuang = amount * localProducts.get(position).getPunit() + part;
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setShuang(shuang);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    addOrderActivity2.updateTotals(localProducts);
                                } else if (addOrderActivity != null) {
                                    localProducts.get(position).setAmount(Integer.parseInt(holder.quantityInput.getText().toString()));
                                    int amount = localProducts.get(position).getAmount();
                                    int part = localProducts.get(position).getPart();
                                    int shuang = amount * localProducts.get(position).getPunit() + part;
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setShuang(shuang);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    addOrderActivity.updateTotal(localProducts);
                                } else if (eCartActivity != null) {
                                    localProducts.get(position).setAmount(Integer.parseInt(holder.quantityInput.getText().toString()));
                                    int amount = localProducts.get(position).getAmount();
                                    int part = localProducts.get(position).getPart();
                                    int shuang = amount * localProducts.get(position).getPunit() + part;
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setShuang(shuang);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    eCartActivity.updateTotal(localProducts);
                                } else if (productDetailActivity2 != null) {
                                    localProducts.get(position).setAmount(Integer.parseInt(holder.quantityInput.getText().toString()));
                                    int amount = localProducts.get(position).getAmount();
                                    int part = localProducts.get(position).getPart();
                                    int shuang = amount * localProducts.get(position).getPunit() + part;
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setShuang(shuang);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    productDetailActivity2.updateCartSummary(localProducts);
                                } else if (scanOrderActivity2 != null) {
                                    // scanOrderActivity2 rebuilds shuang on localProducts while it
                                    // has items, and on orderProducts otherwise.
                                    if (localProducts.size() > 0) {
                                        localProducts.get(position).setAmount(Integer.parseInt(holder.quantityInput.getText().toString()));
                                        int amount = localProducts.get(position).getAmount();
                                        int part = localProducts.get(position).getPart();
                                        int shuang = amount * localProducts.get(position).getPunit() + part;
                                        localProducts.get(position).setUnit(shuang);
                                        localProducts.get(position).setShuang(shuang);
                                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                        scanOrderActivity2.refreshCartSummary(localProducts);
                                    } else {
                                        orderProducts.get(position).setAmount(Integer.parseInt(holder.quantityInput.getText().toString()));
                                        int amount = orderProducts.get(position).getAmount();
                                        int part = orderProducts.get(position).getPart();
                                        int shuang = amount * orderProducts.get(position).getPunit() + part;
                                        orderProducts.get(position).setUnit(shuang);
                                        orderProducts.get(position).setShuang(shuang);
                                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                        scanOrderActivity2.refreshOrderSummary(orderProducts);
                                    }
                                } else if (addOrderActivity3 != null) {
                                    // The order hosts rebuild shuang on orderProducts. With amount
                                    // 0 and part 7 the total is simply 7.
                                    orderProducts.get(position).setAmount(Integer.parseInt(holder.quantityInput.getText().toString()));
                                    int amount = orderProducts.get(position).getAmount();
                                    int part = orderProducts.get(position).getPart();
                                    int shuang = amount * orderProducts.get(position).getPunit() + part;
                                    orderProducts.get(position).setUnit(shuang);
                                    orderProducts.get(position).setShuang(shuang);
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    addOrderActivity3.updateTotals(orderProducts);
                                } else if (productActivity3 != null) {
                                    orderProducts.get(position).setAmount(Integer.parseInt(holder.quantityInput.getText().toString()));
                                    int amount = orderProducts.get(position).getAmount();
                                    int part = orderProducts.get(position).getPart();
                                    int shuang = amount * orderProducts.get(position).getPunit() + part;
                                    orderProducts.get(position).setUnit(shuang);
                                    orderProducts.get(position).setShuang(shuang);
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    productActivity3.updateCartSummary(orderProducts);
                                } else if (eCartActivity2 != null) {
                                    orderProducts.get(position).setAmount(Integer.parseInt(holder.quantityInput.getText().toString()));
                                    int amount = orderProducts.get(position).getAmount();
                                    int part = orderProducts.get(position).getPart();
                                    int shuang = amount * orderProducts.get(position).getPunit() + part;
                                    orderProducts.get(position).setUnit(shuang);
                                    orderProducts.get(position).setShuang(shuang);
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    eCartActivity2.updateTotal(orderProducts);
                                } else if (scanOrderActivity3 != null) {
                                    orderProducts.get(position).setAmount(Integer.parseInt(holder.quantityInput.getText().toString()));
                                    int amount = orderProducts.get(position).getAmount();
                                    int part = orderProducts.get(position).getPart();
                                    int shuang = amount * orderProducts.get(position).getPunit() + part;
                                    orderProducts.get(position).setUnit(shuang);
                                    orderProducts.get(position).setShuang(shuang);
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    scanOrderActivity3.updateCartSummary(orderProducts);
                                } else if (productDetailActivity3 != null) {
                                    orderProducts.get(position).setAmount(Integer.parseInt(holder.quantityInput.getText().toString()));
                                    int amount = orderProducts.get(position).getAmount();
                                    int part = orderProducts.get(position).getPart();
                                    int shuang = amount * orderProducts.get(position).getPunit() + part;
                                    orderProducts.get(position).setUnit(shuang);
                                    orderProducts.get(position).setShuang(shuang);
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    productDetailActivity3.updateMallSummary(orderProducts);
                                }
                            }
                        }
                    });
                }
            }
        });
        // Part watcher. remarkInput holds the part count, while the free remark text lives in
        // discountInput. It is attached on focus like the others, with the old watcher removed
        // first.
        holder.remarkInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.remarkInput.removeTextChangedListener(holder.remarkWatcher);
                    holder.remarkInput.addTextChangedListener(holder.remarkWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Blank text is skipped, and non-integer text throws from
                            // Integer.parseInt, as in the quantity watcher.
                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                if (productActivity2 != null) {
                                    // Saves the typed part and rebuilds shuang from the bean's
                                    // amount: amount 2, part 7 and punit 12 give 31. A part at or
                                    // above punit is kept as typed, so amount 1 with part 15 stays
                                    // 1 and 15, for a total of 27.
                                    localProducts.get(position).setPart(Integer.parseInt(holder.remarkInput.getText().toString()));
                                    int amount = localProducts.get(position).getAmount();
                                    int part = localProducts.get(position).getPart();
                                    int shuang = amount * localProducts.get(position).getPunit() + part;
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setShuang(shuang);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    productActivity2.updateMallSummary(localProducts);
                                } else if (customerProductActivity != null) {
                                    localProducts.get(position).setPart(Integer.parseInt(holder.remarkInput.getText().toString()));
                                    int amount = localProducts.get(position).getAmount();
                                    int part = localProducts.get(position).getPart();
                                    int shuang = amount * localProducts.get(position).getPunit() + part;
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setShuang(shuang);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    customerProductActivity.refreshMallSummary(localProducts);
                                } else if (productActivity != null) {
                                    // productActivity hosts apply the part to localProducts2 and
                                    // save through ELocalProduct2Store.
                                    localProducts2.get(position).setPart(Integer.parseInt(holder.remarkInput.getText().toString()));
                                    int amount = localProducts2.get(position).getAmount();
                                    int part = localProducts2.get(position).getPart();
                                    int shuang = amount * localProducts2.get(position).getPunit() + part;
                                    localProducts2.get(position).setUnit(shuang);
                                    localProducts2.get(position).setShuang(shuang);
                                    ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                                    productActivity.updateSelectionSummary(localProducts2);
                                } else if (scanOrderActivity != null) {
                                    localProducts2.get(position).setPart(Integer.parseInt(holder.remarkInput.getText().toString()));
                                    int amount = localProducts2.get(position).getAmount();
                                    int part = localProducts2.get(position).getPart();
                                    int shuang = amount * localProducts2.get(position).getPunit() + part;
                                    localProducts2.get(position).setUnit(shuang);
                                    localProducts2.get(position).setShuang(shuang);
                                    ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                                    scanOrderActivity.refreshCart(localProducts2);
                                } else if (addOrderActivity2 != null) {
                                    localProducts.get(position).setPart(Integer.parseInt(holder.remarkInput.getText().toString()));
                                    int amount = localProducts.get(position).getAmount();
                                    int part = localProducts.get(position).getPart();
                                    int shuang = amount * localProducts.get(position).getPunit() + part;
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setShuang(shuang);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    addOrderActivity2.updateTotals(localProducts);
                                } else if (addOrderActivity != null) {
                                    localProducts.get(position).setPart(Integer.parseInt(holder.remarkInput.getText().toString()));
                                    int amount = localProducts.get(position).getAmount();
                                    int part = localProducts.get(position).getPart();
                                    int shuang = amount * localProducts.get(position).getPunit() + part;
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setShuang(shuang);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    addOrderActivity.updateTotal(localProducts);
                                } else if (eCartActivity != null) {
                                    localProducts.get(position).setPart(Integer.parseInt(holder.remarkInput.getText().toString()));
                                    int amount = localProducts.get(position).getAmount();
                                    int part = localProducts.get(position).getPart();
                                    int shuang = amount * localProducts.get(position).getPunit() + part;
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setShuang(shuang);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    eCartActivity.updateTotal(localProducts);
                                } else if (productDetailActivity2 != null) {
                                    localProducts.get(position).setPart(Integer.parseInt(holder.remarkInput.getText().toString()));
                                    int amount = localProducts.get(position).getAmount();
                                    int part = localProducts.get(position).getPart();
                                    int shuang = amount * localProducts.get(position).getPunit() + part;
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setShuang(shuang);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    productDetailActivity2.updateCartSummary(localProducts);
                                } else if (scanOrderActivity2 != null) {
                                    // scanOrderActivity2 picks localProducts or orderProducts by
                                    // whether localProducts has items.
                                    if (localProducts.size() > 0) {
                                        localProducts.get(position).setPart(Integer.parseInt(holder.remarkInput.getText().toString()));
                                        int amount = localProducts.get(position).getAmount();
                                        int part = localProducts.get(position).getPart();
                                        int shuang = amount * localProducts.get(position).getPunit() + part;
                                        localProducts.get(position).setUnit(shuang);
                                        localProducts.get(position).setShuang(shuang);
                                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                        scanOrderActivity2.refreshCartSummary(localProducts);
                                    } else {
                                        orderProducts.get(position).setPart(Integer.parseInt(holder.remarkInput.getText().toString()));
                                        int amount = orderProducts.get(position).getAmount();
                                        int part = orderProducts.get(position).getPart();
                                        int shuang = amount * orderProducts.get(position).getPunit() + part;
                                        orderProducts.get(position).setUnit(shuang);
                                        orderProducts.get(position).setShuang(shuang);
                                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                        scanOrderActivity2.refreshOrderSummary(orderProducts);
                                    }
                                } else if (addOrderActivity3 != null) {
                                    // The order hosts write the part and total to orderProducts
                                    // through EOrderProductStore.
                                    orderProducts.get(position).setPart(Integer.parseInt(holder.remarkInput.getText().toString()));
                                    int amount = orderProducts.get(position).getAmount();
                                    int part = orderProducts.get(position).getPart();
                                    int shuang = amount * orderProducts.get(position).getPunit() + part;
                                    orderProducts.get(position).setUnit(shuang);
                                    orderProducts.get(position).setShuang(shuang);
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    addOrderActivity3.updateTotals(orderProducts);
                                } else if (productActivity3 != null) {
                                    orderProducts.get(position).setPart(Integer.parseInt(holder.remarkInput.getText().toString()));
                                    int amount = orderProducts.get(position).getAmount();
                                    int part = orderProducts.get(position).getPart();
                                    int shuang = amount * orderProducts.get(position).getPunit() + part;
                                    orderProducts.get(position).setUnit(shuang);
                                    orderProducts.get(position).setShuang(shuang);
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    productActivity3.updateCartSummary(orderProducts);
                                } else if (eCartActivity2 != null) {
                                    orderProducts.get(position).setPart(Integer.parseInt(holder.remarkInput.getText().toString()));
                                    int amount = orderProducts.get(position).getAmount();
                                    int part = orderProducts.get(position).getPart();
                                    int shuang = amount * orderProducts.get(position).getPunit() + part;
                                    orderProducts.get(position).setUnit(shuang);
                                    orderProducts.get(position).setShuang(shuang);
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    eCartActivity2.updateTotal(orderProducts);
                                } else if (scanOrderActivity3 != null) {
                                    orderProducts.get(position).setPart(Integer.parseInt(holder.remarkInput.getText().toString()));
                                    int amount = orderProducts.get(position).getAmount();
                                    int part = orderProducts.get(position).getPart();
                                    int shuang = amount * orderProducts.get(position).getPunit() + part;
                                    orderProducts.get(position).setUnit(shuang);
                                    orderProducts.get(position).setShuang(shuang);
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    scanOrderActivity3.updateCartSummary(orderProducts);
                                } else if (productDetailActivity3 != null) {
                                    orderProducts.get(position).setPart(Integer.parseInt(holder.remarkInput.getText().toString()));
                                    int amount = orderProducts.get(position).getAmount();
                                    int part = orderProducts.get(position).getPart();
                                    int shuang = amount * orderProducts.get(position).getPunit() + part;
                                    orderProducts.get(position).setUnit(shuang);
                                    orderProducts.get(position).setShuang(shuang);
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    productDetailActivity3.updateMallSummary(orderProducts);
                                }
                            }
                        }
                    });
                }
            }
        });
        // Total watcher. sizeInput holds shuang, the count in single units, and typing it splits
        // the total back into amount and part.
        holder.sizeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.sizeInput.removeTextChangedListener(holder.sizeWatcher);
                    holder.sizeInput.addTextChangedListener(holder.sizeWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Blank text is skipped. Non-integer text throws from
                            // Integer.parseInt.
                            if (s != null && !CommonUtils.isEmpty("" + s)) {
                                if (productActivity2 != null) {
                                    // The text is parsed twice, once for setShuang and once for
                                    // the local total, and both parses see the same text. The
                                    // split divides by punit: 41 with punit 12 gives amount 3 and
                                    // part 5, while 11 gives 0 and 11.
                                    localProducts.get(position).setShuang(Integer.parseInt(holder.sizeInput.getText().toString()));
                                    int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                                    // A negative total such as -5 with punit 12 splits into amount
                                    // 0 and part -5, since Java truncates toward zero.
                                    int amount = shuang / localProducts.get(position).getPunit();
                                    int part = shuang % localProducts.get(position).getPunit();
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setAmount(amount);
                                    localProducts.get(position).setPart(part);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    productActivity2.updateMallSummary(localProducts);
                                } else if (customerProductActivity != null) {
                                    localProducts.get(position).setShuang(Integer.parseInt(holder.sizeInput.getText().toString()));
                                    int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                                    int amount = shuang / localProducts.get(position).getPunit();
                                    int part = shuang % localProducts.get(position).getPunit();
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setAmount(amount);
                                    localProducts.get(position).setPart(part);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    customerProductActivity.refreshMallSummary(localProducts);
                                } else if (productActivity != null) {
                                    // productActivity hosts split the total on localProducts2 and
                                    // save through ELocalProduct2Store.
                                    localProducts2.get(position).setShuang(Integer.parseInt(holder.sizeInput.getText().toString()));
                                    int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                                    int amount = shuang / localProducts2.get(position).getPunit();
                                    int part = shuang % localProducts2.get(position).getPunit();
                                    localProducts2.get(position).setUnit(shuang);
                                    localProducts2.get(position).setAmount(amount);
                                    localProducts2.get(position).setPart(part);
                                    ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                                    productActivity.updateSelectionSummary(localProducts2);
                                } else if (scanOrderActivity != null) {
                                    localProducts2.get(position).setShuang(Integer.parseInt(holder.sizeInput.getText().toString()));
                                    int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                                    int amount = shuang / localProducts2.get(position).getPunit();
                                    int part = shuang % localProducts2.get(position).getPunit();
                                    localProducts2.get(position).setUnit(shuang);
                                    localProducts2.get(position).setAmount(amount);
                                    localProducts2.get(position).setPart(part);
                                    ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                                    scanOrderActivity.refreshCart(localProducts2);
                                } else if (addOrderActivity2 != null) {
                                    localProducts.get(position).setShuang(Integer.parseInt(holder.sizeInput.getText().toString()));
                                    int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                                    int amount = shuang / localProducts.get(position).getPunit();
                                    int part = shuang % localProducts.get(position).getPunit();
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setAmount(amount);
                                    localProducts.get(position).setPart(part);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    addOrderActivity2.updateTotals(localProducts);
                                } else if (addOrderActivity != null) {
                                    localProducts.get(position).setShuang(Integer.parseInt(holder.sizeInput.getText().toString()));
                                    int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                                    int amount = shuang / localProducts.get(position).getPunit();
                                    int part = shuang % localProducts.get(position).getPunit();
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setAmount(amount);
                                    localProducts.get(position).setPart(part);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    addOrderActivity.updateTotal(localProducts);
                                } else if (eCartActivity != null) {
                                    localProducts.get(position).setShuang(Integer.parseInt(holder.sizeInput.getText().toString()));
                                    int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                                    int amount = shuang / localProducts.get(position).getPunit();
                                    int part = shuang % localProducts.get(position).getPunit();
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setAmount(amount);
                                    localProducts.get(position).setPart(part);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    eCartActivity.updateTotal(localProducts);
                                } else if (productDetailActivity2 != null) {
                                    localProducts.get(position).setShuang(Integer.parseInt(holder.sizeInput.getText().toString()));
                                    int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                                    int amount = shuang / localProducts.get(position).getPunit();
                                    int part = shuang % localProducts.get(position).getPunit();
                                    localProducts.get(position).setUnit(shuang);
                                    localProducts.get(position).setAmount(amount);
                                    localProducts.get(position).setPart(part);
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                    productDetailActivity2.updateCartSummary(localProducts);
                                } else if (scanOrderActivity2 != null) {
                                    // scanOrderActivity2 splits on localProducts while it has
                                    // items, and on orderProducts otherwise.
                                    if (localProducts.size() > 0) {
                                        localProducts.get(position).setShuang(Integer.parseInt(holder.sizeInput.getText().toString()));
                                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                                        int amount = shuang / localProducts.get(position).getPunit();
                                        int part = shuang % localProducts.get(position).getPunit();
                                        localProducts.get(position).setUnit(shuang);
                                        localProducts.get(position).setAmount(amount);
                                        localProducts.get(position).setPart(part);
                                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                        scanOrderActivity2.refreshCartSummary(localProducts);
                                    } else {
                                        orderProducts.get(position).setShuang(Integer.parseInt(holder.sizeInput.getText().toString()));
                                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                                        int amount = shuang / orderProducts.get(position).getPunit();
                                        int part = shuang % orderProducts.get(position).getPunit();
                                        orderProducts.get(position).setUnit(shuang);
                                        orderProducts.get(position).setAmount(amount);
                                        orderProducts.get(position).setPart(part);
                                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                        scanOrderActivity2.refreshOrderSummary(orderProducts);
                                    }
                                } else if (addOrderActivity3 != null) {
                                    // The order hosts split on orderProducts. punit must be
                                    // non-zero for both the division and the remainder.
                                    orderProducts.get(position).setShuang(Integer.parseInt(holder.sizeInput.getText().toString()));
                                    int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                                    int amount = shuang / orderProducts.get(position).getPunit();
                                    int part = shuang % orderProducts.get(position).getPunit();
                                    orderProducts.get(position).setUnit(shuang);
                                    orderProducts.get(position).setAmount(amount);
                                    orderProducts.get(position).setPart(part);
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    addOrderActivity3.updateTotals(orderProducts);
                                } else if (productActivity3 != null) {
                                    orderProducts.get(position).setShuang(Integer.parseInt(holder.sizeInput.getText().toString()));
                                    int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                                    int amount = shuang / orderProducts.get(position).getPunit();
                                    int part = shuang % orderProducts.get(position).getPunit();
                                    orderProducts.get(position).setUnit(shuang);
                                    orderProducts.get(position).setAmount(amount);
                                    orderProducts.get(position).setPart(part);
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    productActivity3.updateCartSummary(orderProducts);
                                } else if (eCartActivity2 != null) {
                                    orderProducts.get(position).setShuang(Integer.parseInt(holder.sizeInput.getText().toString()));
                                    int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                                    int amount = shuang / orderProducts.get(position).getPunit();
                                    int part = shuang % orderProducts.get(position).getPunit();
                                    orderProducts.get(position).setUnit(shuang);
                                    orderProducts.get(position).setAmount(amount);
                                    orderProducts.get(position).setPart(part);
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    eCartActivity2.updateTotal(orderProducts);
                                } else if (scanOrderActivity3 != null) {
                                    orderProducts.get(position).setShuang(Integer.parseInt(holder.sizeInput.getText().toString()));
                                    int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                                    int amount = shuang / orderProducts.get(position).getPunit();
                                    int part = shuang % orderProducts.get(position).getPunit();
                                    orderProducts.get(position).setUnit(shuang);
                                    orderProducts.get(position).setAmount(amount);
                                    orderProducts.get(position).setPart(part);
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    scanOrderActivity3.updateCartSummary(orderProducts);
                                } else if (productDetailActivity3 != null) {
                                    orderProducts.get(position).setShuang(Integer.parseInt(holder.sizeInput.getText().toString()));
                                    int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                                    int amount = shuang / orderProducts.get(position).getPunit();
                                    int part = shuang % orderProducts.get(position).getPunit();
                                    orderProducts.get(position).setUnit(shuang);
                                    orderProducts.get(position).setAmount(amount);
                                    orderProducts.get(position).setPart(part);
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                    productDetailActivity3.updateMallSummary(orderProducts);
                                }
                            }
                        }
                    });
                }
            }
        });
        // Remark watcher on discountInput, attached on focus like the others, with the previous
        // one removed first.
        holder.discountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.discountInput.removeTextChangedListener(holder.discountWatcher);
                    holder.discountInput.addTextChangedListener(holder.discountWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // There is no blank check and no summary call here. Every change,
                            // including clearing the field, is saved as the remark through
                            // updateBean. The hosts are grouped but keep the same order as the
                            // other listeners.
                            if (productActivity2 != null || customerProductActivity != null) {
                                localProducts.get(position).setRemark(holder.discountInput.getText().toString());
                                ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                            } else if (productActivity != null || scanOrderActivity != null) {
                                localProducts2.get(position).setRemark(holder.discountInput.getText().toString());
                                ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                            } else if (addOrderActivity2 != null || addOrderActivity != null || eCartActivity != null || productDetailActivity2 != null) {
                                localProducts.get(position).setRemark(holder.discountInput.getText().toString());
                                ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                            } else if (scanOrderActivity2 != null) {
                                if (localProducts.size() > 0) {
                                    localProducts.get(position).setRemark(holder.discountInput.getText().toString());
                                    ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                                } else {
                                    orderProducts.get(position).setRemark(holder.discountInput.getText().toString());
                                    EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                                }
                            } else if (addOrderActivity3 != null || productActivity3 != null || eCartActivity2 != null || scanOrderActivity3 != null || productDetailActivity3 != null) {
                                orderProducts.get(position).setRemark(holder.discountInput.getText().toString());
                                EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                            }
                        }
                    });
                }
            }
        });
        // Minus step for amount. It takes amount and part from the fields rather than the bean,
        // lowers amount by one, and saves amount, shuang and unit.
        holder.label1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both quantityInput and remarkInput are parsed, so nothing happens while either
                // is blank. Other non-integer text makes Integer.parseInt throw NumberFormatException.
                if (!CommonUtils.isEmpty(holder.quantityInput.getText().toString()) && !CommonUtils.isEmpty(holder.remarkInput.getText().toString())) {
                    if (productActivity2 != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString());
                        // Any amount below 1, including a typed negative number, stops with the
                        // toast and writes nothing. So 1 becomes 0, and 0 shows the toast.
                        if (amount < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            amount--;
                            // If the quantity watcher is attached from an earlier focus, this
                            // setText runs it too. It saves the new amount with the bean's part
                            // before the lines below save again with the field's part.
                            holder.quantityInput.setText("" + amount);
                        }
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        // Example: field amount 3 drops to 2, with part 5 and punit 12, so shuang
                        // is 29.
                        int shuang = localProducts.get(position).getPunit() * amount + part;
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        productActivity2.updateMallSummary(localProducts);
                    } else if (customerProductActivity != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            amount--;
                            holder.quantityInput.setText("" + amount);
                        }
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = localProducts.get(position).getPunit() * amount + part;
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        customerProductActivity.refreshMallSummary(localProducts);
                    } else if (productActivity != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            amount--;
                            holder.quantityInput.setText("" + amount);
                        }
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = localProducts2.get(position).getPunit() * amount + part;
                        localProducts2.get(position).setAmount(amount);
                        localProducts2.get(position).setShuang(shuang);
                        localProducts2.get(position).setUnit(shuang);
                        ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                        productActivity.updateSelectionSummary(localProducts2);
                    } else if (scanOrderActivity != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            amount--;
                            holder.quantityInput.setText("" + amount);
                        }
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = localProducts2.get(position).getPunit() * amount + part;
                        localProducts2.get(position).setAmount(amount);
                        localProducts2.get(position).setShuang(shuang);
                        localProducts2.get(position).setUnit(shuang);
                        ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                        scanOrderActivity.refreshCart(localProducts2);
                    } else if (addOrderActivity2 != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            amount--;
                            holder.quantityInput.setText("" + amount);
                        }
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = localProducts.get(position).getPunit() * amount + part;
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        addOrderActivity2.updateTotals(localProducts);
                    } else if (addOrderActivity != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            amount--;
                            holder.quantityInput.setText("" + amount);
                        }
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = localProducts.get(position).getPunit() * amount + part;
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        addOrderActivity.updateTotal(localProducts);
                    } else if (eCartActivity != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            amount--;
                            holder.quantityInput.setText("" + amount);
                        }
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = localProducts.get(position).getPunit() * amount + part;
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        eCartActivity.updateTotal(localProducts);
                    } else if (productDetailActivity2 != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            amount--;
                            holder.quantityInput.setText("" + amount);
                        }
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = localProducts.get(position).getPunit() * amount + part;
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        productDetailActivity2.updateCartSummary(localProducts);
                    } else if (scanOrderActivity2 != null) {
                        if (localProducts.size() > 0) {
                            int amount = Integer.parseInt(holder.quantityInput.getText().toString());
                            if (amount < 1) {
                                ToastUtils.showToast("数量不能为负数！");
                                return;
                            } else {
                                amount--;
                                holder.quantityInput.setText("" + amount);
                            }
                            int part = Integer.parseInt(holder.remarkInput.getText().toString());
                            int shuang = localProducts.get(position).getPunit() * amount + part;
                            localProducts.get(position).setAmount(amount);
                            localProducts.get(position).setShuang(shuang);
                            localProducts.get(position).setUnit(shuang);
                            ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                            scanOrderActivity2.refreshCartSummary(localProducts);
                        } else {
                            int amount = Integer.parseInt(holder.quantityInput.getText().toString());
                            if (amount < 1) {
                                ToastUtils.showToast("数量不能为负数！");
                                return;
                            } else {
                                amount--;
                                holder.quantityInput.setText("" + amount);
                            }
                            int part = Integer.parseInt(holder.remarkInput.getText().toString());
                            int shuang = orderProducts.get(position).getPunit() * amount + part;
                            orderProducts.get(position).setAmount(amount);
                            orderProducts.get(position).setShuang(shuang);
                            orderProducts.get(position).setUnit(shuang);
                            EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                            scanOrderActivity2.refreshOrderSummary(orderProducts);
                        }
                    } else if (addOrderActivity3 != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            amount--;
                            holder.quantityInput.setText("" + amount);
                        }
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = orderProducts.get(position).getPunit() * amount + part;
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        addOrderActivity3.updateTotals(orderProducts);
                    } else if (productActivity3 != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            amount--;
                            holder.quantityInput.setText("" + amount);
                        }
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = orderProducts.get(position).getPunit() * amount + part;
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        productActivity3.updateCartSummary(orderProducts);
                    } else if (eCartActivity2 != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            amount--;
                            holder.quantityInput.setText("" + amount);
                        }
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = orderProducts.get(position).getPunit() * amount + part;
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        eCartActivity2.updateTotal(orderProducts);
                    } else if (scanOrderActivity3 != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            amount--;
                            holder.quantityInput.setText("" + amount);
                        }
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = orderProducts.get(position).getPunit() * amount + part;
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        scanOrderActivity3.updateCartSummary(orderProducts);
                    } else if (productDetailActivity3 != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString());
                        if (amount < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            amount--;
                            holder.quantityInput.setText("" + amount);
                        }
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = orderProducts.get(position).getPunit() * amount + part;
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        productDetailActivity3.updateMallSummary(orderProducts);
                    }
                }
            }
        });
        // Plus step for amount. It has no upper limit and no toast, and like the minus step it
        // does nothing unless both the amount and part fields are non-blank.
        holder.label3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isEmpty(holder.quantityInput.getText().toString()) && !CommonUtils.isEmpty(holder.remarkInput.getText().toString())) {
                    if (productActivity2 != null) {
                        // Adds one to the parsed field value: 3 becomes 4, and with part 5 and
                        // punit 12 shuang becomes 53.
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                        // This setText also runs an attached quantity watcher, which saves first
                        // using the bean's part.
                        holder.quantityInput.setText("" + amount);
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = localProducts.get(position).getPunit() * amount + part;
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        productActivity2.updateMallSummary(localProducts);
                    } else if (customerProductActivity != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                        holder.quantityInput.setText("" + amount);
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = localProducts.get(position).getPunit() * amount + part;
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        customerProductActivity.refreshMallSummary(localProducts);
                    } else if (productActivity != null) {
                        // productActivity hosts raise the amount on localProducts2.
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                        holder.quantityInput.setText("" + amount);
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = localProducts2.get(position).getPunit() * amount + part;
                        localProducts2.get(position).setAmount(amount);
                        localProducts2.get(position).setShuang(shuang);
                        localProducts2.get(position).setUnit(shuang);
                        ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                        productActivity.updateSelectionSummary(localProducts2);
                    } else if (scanOrderActivity != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                        holder.quantityInput.setText("" + amount);
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = localProducts2.get(position).getPunit() * amount + part;
                        localProducts2.get(position).setAmount(amount);
                        localProducts2.get(position).setShuang(shuang);
                        localProducts2.get(position).setUnit(shuang);
                        ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                        scanOrderActivity.refreshCart(localProducts2);
                    } else if (addOrderActivity2 != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                        holder.quantityInput.setText("" + amount);
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = localProducts.get(position).getPunit() * amount + part;
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        addOrderActivity2.updateTotals(localProducts);
                    } else if (addOrderActivity != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                        holder.quantityInput.setText("" + amount);
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = localProducts.get(position).getPunit() * amount + part;
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        addOrderActivity.updateTotal(localProducts);
                    } else if (eCartActivity != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                        holder.quantityInput.setText("" + amount);
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = localProducts.get(position).getPunit() * amount + part;
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        eCartActivity.updateTotal(localProducts);
                    } else if (productDetailActivity2 != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                        holder.quantityInput.setText("" + amount);
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = localProducts.get(position).getPunit() * amount + part;
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        productDetailActivity2.updateCartSummary(localProducts);
                    } else if (scanOrderActivity2 != null) {
                        // scanOrderActivity2 raises the amount on localProducts while it has
                        // items, and on orderProducts otherwise.
                        if (localProducts.size() > 0) {
                            int amount = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                            holder.quantityInput.setText("" + amount);
                            int part = Integer.parseInt(holder.remarkInput.getText().toString());
                            int shuang = localProducts.get(position).getPunit() * amount + part;
                            localProducts.get(position).setAmount(amount);
                            localProducts.get(position).setShuang(shuang);
                            localProducts.get(position).setUnit(shuang);
                            ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                            scanOrderActivity2.refreshCartSummary(localProducts);
                        } else {
                            int amount = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                            holder.quantityInput.setText("" + amount);
                            int part = Integer.parseInt(holder.remarkInput.getText().toString());
                            int shuang = orderProducts.get(position).getPunit() * amount + part;
                            orderProducts.get(position).setAmount(amount);
                            orderProducts.get(position).setShuang(shuang);
                            orderProducts.get(position).setUnit(shuang);
                            EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                            scanOrderActivity2.refreshOrderSummary(orderProducts);
                        }
                    } else if (addOrderActivity3 != null) {
                        // The order hosts raise the amount on orderProducts and report to their
                        // own summary methods.
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                        holder.quantityInput.setText("" + amount);
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = orderProducts.get(position).getPunit() * amount + part;
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        addOrderActivity3.updateTotals(orderProducts);
                    } else if (productActivity3 != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                        holder.quantityInput.setText("" + amount);
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = orderProducts.get(position).getPunit() * amount + part;
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        productActivity3.updateCartSummary(orderProducts);
                    } else if (eCartActivity2 != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                        holder.quantityInput.setText("" + amount);
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = orderProducts.get(position).getPunit() * amount + part;
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        eCartActivity2.updateTotal(orderProducts);
                    } else if (scanOrderActivity3 != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                        holder.quantityInput.setText("" + amount);
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = orderProducts.get(position).getPunit() * amount + part;
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        scanOrderActivity3.updateCartSummary(orderProducts);
                    } else if (productDetailActivity3 != null) {
                        int amount = Integer.parseInt(holder.quantityInput.getText().toString()) + 1;
                        holder.quantityInput.setText("" + amount);
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        int shuang = orderProducts.get(position).getPunit() * amount + part;
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        productDetailActivity3.updateMallSummary(orderProducts);
                    }
                }
            }
        });
        // Minus button for the part count. Like the amount button, it stops at 0 with a toast.
        // Both remarkInput and quantityInput are tested for blank, since both are parsed.
        holder.label2.setOnClickListener(new View.OnClickListener() {
            // Takes the part from remarkInput and the amount from quantityInput at tap time, not
            // from the bean.
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isEmpty(holder.remarkInput.getText().toString()) && !CommonUtils.isEmpty(holder.quantityInput.getText().toString())) {
                    if (productActivity2 != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        // Part 1 becomes 0. Part 0 or below shows the toast and writes nothing.
                        if (part < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            part--;
                            // This setText also runs an attached part watcher, which saves with
                            // the bean's amount before the save below.
                            holder.remarkInput.setText("" + part);
                        }
                        // shuang is rebuilt from the field amount. With amount 3, part 5 lowered
                        // to 4 and punit 12, it gives 40.
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts.get(position).getPunit() + part;
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        productActivity2.updateMallSummary(localProducts);
                    } else if (customerProductActivity != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            part--;
                            holder.remarkInput.setText("" + part);
                        }
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts.get(position).getPunit() + part;
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        customerProductActivity.refreshMallSummary(localProducts);
                    } else if (productActivity != null) {
                        // productActivity hosts lower the part on localProducts2 and save through
                        // ELocalProduct2Store.
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            part--;
                            holder.remarkInput.setText("" + part);
                        }
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts2.get(position).getPunit() + part;
                        localProducts2.get(position).setPart(part);
                        localProducts2.get(position).setShuang(shuang);
                        localProducts2.get(position).setUnit(shuang);
                        ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                        productActivity.updateSelectionSummary(localProducts2);
                    } else if (scanOrderActivity != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            part--;
                            holder.remarkInput.setText("" + part);
                        }
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts2.get(position).getPunit() + part;
                        localProducts2.get(position).setPart(part);
                        localProducts2.get(position).setShuang(shuang);
                        localProducts2.get(position).setUnit(shuang);
                        ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                        scanOrderActivity.refreshCart(localProducts2);
                    } else if (addOrderActivity2 != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            part--;
                            holder.remarkInput.setText("" + part);
                        }
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts.get(position).getPunit() + part;
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        addOrderActivity2.updateTotals(localProducts);
                    } else if (addOrderActivity != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            part--;
                            holder.remarkInput.setText("" + part);
                        }
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts.get(position).getPunit() + part;
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        addOrderActivity.updateTotal(localProducts);
                    } else if (eCartActivity != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            part--;
                            holder.remarkInput.setText("" + part);
                        }
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts.get(position).getPunit() + part;
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        eCartActivity.updateTotal(localProducts);
                    } else if (productDetailActivity2 != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            part--;
                            holder.remarkInput.setText("" + part);
                        }
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts.get(position).getPunit() + part;
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        productDetailActivity2.updateCartSummary(localProducts);
                    } else if (scanOrderActivity2 != null) {
                        // scanOrderActivity2 lowers the part on localProducts while it has items,
                        // and on orderProducts otherwise.
                        if (localProducts.size() > 0) {
                            int part = Integer.parseInt(holder.remarkInput.getText().toString());
                            if (part < 1) {
                                ToastUtils.showToast("数量不能为负数！");
                                return;
                            } else {
                                part--;
                                holder.remarkInput.setText("" + part);
                            }
                            int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts.get(position).getPunit() + part;
                            localProducts.get(position).setPart(part);
                            localProducts.get(position).setShuang(shuang);
                            localProducts.get(position).setUnit(shuang);
                            ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                            scanOrderActivity2.refreshCartSummary(localProducts);
                        } else {
                            int part = Integer.parseInt(holder.remarkInput.getText().toString());
                            if (part < 1) {
                                ToastUtils.showToast("数量不能为负数！");
                                return;
                            } else {
                                part--;
                                holder.remarkInput.setText("" + part);
                            }
                            int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * orderProducts.get(position).getPunit() + part;
                            orderProducts.get(position).setPart(part);
                            orderProducts.get(position).setShuang(shuang);
                            orderProducts.get(position).setUnit(shuang);
                            EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                            scanOrderActivity2.refreshOrderSummary(orderProducts);
                        }
                    } else if (addOrderActivity3 != null) {
                        // The order hosts lower the part on orderProducts.
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            part--;
                            holder.remarkInput.setText("" + part);
                        }
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * orderProducts.get(position).getPunit() + part;
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        addOrderActivity3.updateTotals(orderProducts);
                    } else if (productActivity3 != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            part--;
                            holder.remarkInput.setText("" + part);
                        }
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * orderProducts.get(position).getPunit() + part;
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        productActivity3.updateCartSummary(orderProducts);
                    } else if (eCartActivity2 != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            part--;
                            holder.remarkInput.setText("" + part);
                        }
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * orderProducts.get(position).getPunit() + part;
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        eCartActivity2.updateTotal(orderProducts);
                    } else if (scanOrderActivity3 != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            part--;
                            holder.remarkInput.setText("" + part);
                        }
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * orderProducts.get(position).getPunit() + part;
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        scanOrderActivity3.updateCartSummary(orderProducts);
                    } else if (productDetailActivity3 != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString());
                        if (part < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            part--;
                            holder.remarkInput.setText("" + part);
                        }
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * orderProducts.get(position).getPunit() + part;
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        productDetailActivity3.updateMallSummary(orderProducts);
                    }
                }
            }
        });
        // Plus step for part, with no upper limit. The part is not carried into amount when it
        // reaches punit: amount 1, part 11 and punit 12 become part 12 and shuang 24 while amount
        // stays 1.
        holder.partPlusLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isEmpty(holder.remarkInput.getText().toString()) && !CommonUtils.isEmpty(holder.quantityInput.getText().toString())) {
                    if (productActivity2 != null) {
                        // The raised part goes back into remarkInput, which runs an attached part
                        // watcher before the save below.
                        int part = Integer.parseInt(holder.remarkInput.getText().toString()) + 1;
                        holder.remarkInput.setText("" + part);
                        // Both fields are tested for blank above; quantityInput must still hold an
                        // integer here.
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts.get(position).getPunit() + part;
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        productActivity2.updateMallSummary(localProducts);
                    } else if (customerProductActivity != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString()) + 1;
                        holder.remarkInput.setText("" + part);
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts.get(position).getPunit() + part;
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        customerProductActivity.refreshMallSummary(localProducts);
                    } else if (productActivity != null) {
                        // productActivity hosts raise the part on localProducts2.
                        int part = Integer.parseInt(holder.remarkInput.getText().toString()) + 1;
                        holder.remarkInput.setText("" + part);
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts2.get(position).getPunit() + part;
                        localProducts2.get(position).setPart(part);
                        localProducts2.get(position).setShuang(shuang);
                        localProducts2.get(position).setUnit(shuang);
                        ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                        productActivity.updateSelectionSummary(localProducts2);
                    } else if (scanOrderActivity != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString()) + 1;
                        holder.remarkInput.setText("" + part);
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts2.get(position).getPunit() + part;
                        localProducts2.get(position).setPart(part);
                        localProducts2.get(position).setShuang(shuang);
                        localProducts2.get(position).setUnit(shuang);
                        ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                        scanOrderActivity.refreshCart(localProducts2);
                    } else if (addOrderActivity2 != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString()) + 1;
                        holder.remarkInput.setText("" + part);
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts.get(position).getPunit() + part;
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        addOrderActivity2.updateTotals(localProducts);
                    } else if (addOrderActivity != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString()) + 1;
                        holder.remarkInput.setText("" + part);
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts.get(position).getPunit() + part;
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        addOrderActivity.updateTotal(localProducts);
                    } else if (eCartActivity != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString()) + 1;
                        holder.remarkInput.setText("" + part);
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts.get(position).getPunit() + part;
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        eCartActivity.updateTotal(localProducts);
                    } else if (productDetailActivity2 != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString()) + 1;
                        holder.remarkInput.setText("" + part);
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts.get(position).getPunit() + part;
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        productDetailActivity2.updateCartSummary(localProducts);
                    } else if (scanOrderActivity2 != null) {
                        // scanOrderActivity2 raises the part on localProducts while it has items,
                        // and on orderProducts otherwise.
                        if (localProducts.size() > 0) {
                            int part = Integer.parseInt(holder.remarkInput.getText().toString()) + 1;
                            holder.remarkInput.setText("" + part);
                            int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * localProducts.get(position).getPunit() + part;
                            localProducts.get(position).setPart(part);
                            localProducts.get(position).setShuang(shuang);
                            localProducts.get(position).setUnit(shuang);
                            ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                            scanOrderActivity2.refreshCartSummary(localProducts);
                        } else {
                            int part = Integer.parseInt(holder.remarkInput.getText().toString()) + 1;
                            holder.remarkInput.setText("" + part);
                            int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * orderProducts.get(position).getPunit() + part;
                            orderProducts.get(position).setPart(part);
                            orderProducts.get(position).setShuang(shuang);
                            orderProducts.get(position).setUnit(shuang);
                            EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                            scanOrderActivity2.refreshOrderSummary(orderProducts);
                        }
                    } else if (addOrderActivity3 != null) {
                        // The order hosts raise the part on orderProducts and save through
                        // EOrderProductStore.
                        int part = Integer.parseInt(holder.remarkInput.getText().toString()) + 1;
                        holder.remarkInput.setText("" + part);
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * orderProducts.get(position).getPunit() + part;
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        addOrderActivity3.updateTotals(orderProducts);
                    } else if (productActivity3 != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString()) + 1;
                        holder.remarkInput.setText("" + part);
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * orderProducts.get(position).getPunit() + part;
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        productActivity3.updateCartSummary(orderProducts);
                    } else if (eCartActivity2 != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString()) + 1;
                        holder.remarkInput.setText("" + part);
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * orderProducts.get(position).getPunit() + part;
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        eCartActivity2.updateTotal(orderProducts);
                    } else if (scanOrderActivity3 != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString()) + 1;
                        holder.remarkInput.setText("" + part);
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * orderProducts.get(position).getPunit() + part;
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        scanOrderActivity3.updateCartSummary(orderProducts);
                    } else if (productDetailActivity3 != null) {
                        int part = Integer.parseInt(holder.remarkInput.getText().toString()) + 1;
                        holder.remarkInput.setText("" + part);
                        int shuang = Integer.parseInt(holder.quantityInput.getText().toString()) * orderProducts.get(position).getPunit() + part;
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        productDetailActivity3.updateMallSummary(orderProducts);
                    }
                }
            }
        });
        // Minus step for the total in single units. Only sizeInput must be non-blank, because
        // amount and part are derived from the new total rather than read from the fields.
        holder.pairMinusLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isEmpty(holder.sizeInput.getText().toString())) {
                    if (productActivity2 != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                        // Totals below 1 stop with the toast. 1 goes to 0, which gives amount 0
                        // and part 0.
                        if (shuang < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            shuang--;
                            // This setText also runs an attached total watcher, which splits and
                            // saves the same total first.
                            holder.sizeInput.setText("" + shuang);
                        }
                        // The total is split again after the step: 25 drops to 24, which with
                        // punit 12 is amount 2 and part 0. punit must not be zero here.
                        int amount = shuang / localProducts.get(position).getPunit();
                        int part = shuang % localProducts.get(position).getPunit();
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        productActivity2.updateMallSummary(localProducts);
                    } else if (customerProductActivity != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            shuang--;
                            holder.sizeInput.setText("" + shuang);
                        }
                        int amount = shuang / localProducts.get(position).getPunit();
                        int part = shuang % localProducts.get(position).getPunit();
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        customerProductActivity.refreshMallSummary(localProducts);
                    } else if (productActivity != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            shuang--;
                            holder.sizeInput.setText("" + shuang);
                        }
                        // productActivity hosts lower the total on localProducts2.
                        int amount = shuang / localProducts2.get(position).getPunit();
                        int part = shuang % localProducts2.get(position).getPunit();
                        localProducts2.get(position).setAmount(amount);
                        localProducts2.get(position).setPart(part);
                        localProducts2.get(position).setShuang(shuang);
                        localProducts2.get(position).setUnit(shuang);
                        ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                        productActivity.updateSelectionSummary(localProducts2);
                    } else if (scanOrderActivity != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            shuang--;
                            holder.sizeInput.setText("" + shuang);
                        }
                        int amount = shuang / localProducts2.get(position).getPunit();
                        int part = shuang % localProducts2.get(position).getPunit();
                        localProducts2.get(position).setAmount(amount);
                        localProducts2.get(position).setPart(part);
                        localProducts2.get(position).setShuang(shuang);
                        localProducts2.get(position).setUnit(shuang);
                        ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                        scanOrderActivity.refreshCart(localProducts2);
                    } else if (addOrderActivity2 != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            shuang--;
                            holder.sizeInput.setText("" + shuang);
                        }
                        int amount = shuang / localProducts.get(position).getPunit();
                        int part = shuang % localProducts.get(position).getPunit();
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        addOrderActivity2.updateTotals(localProducts);
                    } else if (addOrderActivity != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            shuang--;
                            holder.sizeInput.setText("" + shuang);
                        }
                        int amount = shuang / localProducts.get(position).getPunit();
                        int part = shuang % localProducts.get(position).getPunit();
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        addOrderActivity.updateTotal(localProducts);
                    } else if (eCartActivity != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            shuang--;
                            holder.sizeInput.setText("" + shuang);
                        }
                        int amount = shuang / localProducts.get(position).getPunit();
                        int part = shuang % localProducts.get(position).getPunit();
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        eCartActivity.updateTotal(localProducts);
                    } else if (productDetailActivity2 != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            shuang--;
                            holder.sizeInput.setText("" + shuang);
                        }
                        int amount = shuang / localProducts.get(position).getPunit();
                        int part = shuang % localProducts.get(position).getPunit();
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        productDetailActivity2.updateCartSummary(localProducts);
                    } else if (scanOrderActivity2 != null) {
                        // scanOrderActivity2 lowers the total on localProducts while it has items,
                        // and on orderProducts otherwise.
                        if (localProducts.size() > 0) {
                            int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                            if (shuang < 1) {
                                ToastUtils.showToast("数量不能为负数！");
                                return;
                            } else {
                                shuang--;
                                holder.sizeInput.setText("" + shuang);
                            }
                            int amount = shuang / localProducts.get(position).getPunit();
                            int part = shuang % localProducts.get(position).getPunit();
                            localProducts.get(position).setAmount(amount);
                            localProducts.get(position).setPart(part);
                            localProducts.get(position).setShuang(shuang);
                            localProducts.get(position).setUnit(shuang);
                            ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                            scanOrderActivity2.refreshCartSummary(localProducts);
                        } else {
                            int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                            if (shuang < 1) {
                                ToastUtils.showToast("数量不能为负数！");
                                return;
                            } else {
                                shuang--;
                                holder.sizeInput.setText("" + shuang);
                            }
                            int amount = shuang / orderProducts.get(position).getPunit();
                            int part = shuang % orderProducts.get(position).getPunit();
                            orderProducts.get(position).setAmount(amount);
                            orderProducts.get(position).setPart(part);
                            orderProducts.get(position).setShuang(shuang);
                            orderProducts.get(position).setUnit(shuang);
                            EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                            scanOrderActivity2.refreshOrderSummary(orderProducts);
                        }
                    } else if (addOrderActivity3 != null) {
                        // The order hosts lower the total on orderProducts through
                        // EOrderProductStore.
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            shuang--;
                            holder.sizeInput.setText("" + shuang);
                        }
                        int amount = shuang / orderProducts.get(position).getPunit();
                        int part = shuang % orderProducts.get(position).getPunit();
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        addOrderActivity3.updateTotals(orderProducts);
                    } else if (productActivity3 != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            shuang--;
                            holder.sizeInput.setText("" + shuang);
                        }
                        int amount = shuang / orderProducts.get(position).getPunit();
                        int part = shuang % orderProducts.get(position).getPunit();
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        productActivity3.updateCartSummary(orderProducts);
                    } else if (eCartActivity2 != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            shuang--;
                            holder.sizeInput.setText("" + shuang);
                        }
                        int amount = shuang / orderProducts.get(position).getPunit();
                        int part = shuang % orderProducts.get(position).getPunit();
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        eCartActivity2.updateTotal(orderProducts);
                    } else if (scanOrderActivity3 != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            shuang--;
                            holder.sizeInput.setText("" + shuang);
                        }
                        int amount = shuang / orderProducts.get(position).getPunit();
                        int part = shuang % orderProducts.get(position).getPunit();
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        scanOrderActivity3.updateCartSummary(orderProducts);
                    } else if (productDetailActivity3 != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString());
                        if (shuang < 1) {
                            ToastUtils.showToast("数量不能为负数！");
                            return;
                        } else {
                            shuang--;
                            holder.sizeInput.setText("" + shuang);
                        }
                        int amount = shuang / orderProducts.get(position).getPunit();
                        int part = shuang % orderProducts.get(position).getPunit();
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        productDetailActivity3.updateMallSummary(orderProducts);
                    }
                }
            }
        });
        // Plus step for the total, with no upper limit. Amount and part follow from the new total.
        holder.pairPlusLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isEmpty(holder.sizeInput.getText().toString())) {
                    if (productActivity2 != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString()) + 1;
                        holder.sizeInput.setText("" + shuang);
                        // 23 rises to 24 and splits into 2 and 0 with punit 12, while 24 rises to
                        // 25 and gives 2 and 1.
                        int amount = shuang / localProducts.get(position).getPunit();
                        int part = shuang % localProducts.get(position).getPunit();
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        productActivity2.updateMallSummary(localProducts);
                    } else if (customerProductActivity != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString()) + 1;
                        holder.sizeInput.setText("" + shuang);
                        int amount = shuang / localProducts.get(position).getPunit();
                        int part = shuang % localProducts.get(position).getPunit();
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        customerProductActivity.refreshMallSummary(localProducts);
                    } else if (productActivity != null) {
                        // productActivity hosts raise the total on localProducts2.
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString()) + 1;
                        holder.sizeInput.setText("" + shuang);
                        int amount = shuang / localProducts2.get(position).getPunit();
                        int part = shuang % localProducts2.get(position).getPunit();
                        localProducts2.get(position).setAmount(amount);
                        localProducts2.get(position).setPart(part);
                        localProducts2.get(position).setShuang(shuang);
                        localProducts2.get(position).setUnit(shuang);
                        ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                        productActivity.updateSelectionSummary(localProducts2);
                    } else if (scanOrderActivity != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString()) + 1;
                        holder.sizeInput.setText("" + shuang);
                        int amount = shuang / localProducts2.get(position).getPunit();
                        int part = shuang % localProducts2.get(position).getPunit();
                        localProducts2.get(position).setAmount(amount);
                        localProducts2.get(position).setPart(part);
                        localProducts2.get(position).setShuang(shuang);
                        localProducts2.get(position).setUnit(shuang);
                        ELocalProduct2Store.getInstance().updateBean(localProducts2.get(position));
                        scanOrderActivity.refreshCart(localProducts2);
                    } else if (addOrderActivity2 != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString()) + 1;
                        holder.sizeInput.setText("" + shuang);
                        int amount = shuang / localProducts.get(position).getPunit();
                        int part = shuang % localProducts.get(position).getPunit();
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        addOrderActivity2.updateTotals(localProducts);
                    } else if (addOrderActivity != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString()) + 1;
                        holder.sizeInput.setText("" + shuang);
                        int amount = shuang / localProducts.get(position).getPunit();
                        int part = shuang % localProducts.get(position).getPunit();
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        addOrderActivity.updateTotal(localProducts);
                    } else if (eCartActivity != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString()) + 1;
                        holder.sizeInput.setText("" + shuang);
                        int amount = shuang / localProducts.get(position).getPunit();
                        int part = shuang % localProducts.get(position).getPunit();
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        eCartActivity.updateTotal(localProducts);
                    } else if (productDetailActivity2 != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString()) + 1;
                        holder.sizeInput.setText("" + shuang);
                        int amount = shuang / localProducts.get(position).getPunit();
                        int part = shuang % localProducts.get(position).getPunit();
                        localProducts.get(position).setAmount(amount);
                        localProducts.get(position).setPart(part);
                        localProducts.get(position).setShuang(shuang);
                        localProducts.get(position).setUnit(shuang);
                        ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                        productDetailActivity2.updateCartSummary(localProducts);
                    } else if (scanOrderActivity2 != null) {
                        // scanOrderActivity2 raises the total on localProducts while it has items,
                        // and on orderProducts otherwise.
                        if (localProducts.size() > 0) {
                            int shuang = Integer.parseInt(holder.sizeInput.getText().toString()) + 1;
                            holder.sizeInput.setText("" + shuang);
                            int amount = shuang / localProducts.get(position).getPunit();
                            int part = shuang % localProducts.get(position).getPunit();
                            localProducts.get(position).setAmount(amount);
                            localProducts.get(position).setPart(part);
                            localProducts.get(position).setShuang(shuang);
                            localProducts.get(position).setUnit(shuang);
                            ELocalProductStore.getInstance().updateBean(localProducts.get(position));
                            scanOrderActivity2.refreshCartSummary(localProducts);
                        } else {
                            int shuang = Integer.parseInt(holder.sizeInput.getText().toString()) + 1;
                            holder.sizeInput.setText("" + shuang);
                            int amount = shuang / orderProducts.get(position).getPunit();
                            int part = shuang % orderProducts.get(position).getPunit();
                            orderProducts.get(position).setAmount(amount);
                            orderProducts.get(position).setPart(part);
                            orderProducts.get(position).setShuang(shuang);
                            orderProducts.get(position).setUnit(shuang);
                            EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                            scanOrderActivity2.refreshOrderSummary(orderProducts);
                        }
                    } else if (addOrderActivity3 != null) {
                        // The order hosts raise the total on orderProducts and report to their own
                        // summary methods.
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString()) + 1;
                        holder.sizeInput.setText("" + shuang);
                        int amount = shuang / orderProducts.get(position).getPunit();
                        int part = shuang % orderProducts.get(position).getPunit();
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        addOrderActivity3.updateTotals(orderProducts);
                    } else if (productActivity3 != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString()) + 1;
                        holder.sizeInput.setText("" + shuang);
                        int amount = shuang / orderProducts.get(position).getPunit();
                        int part = shuang % orderProducts.get(position).getPunit();
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        productActivity3.updateCartSummary(orderProducts);
                    } else if (eCartActivity2 != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString()) + 1;
                        holder.sizeInput.setText("" + shuang);
                        int amount = shuang / orderProducts.get(position).getPunit();
                        int part = shuang % orderProducts.get(position).getPunit();
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        eCartActivity2.updateTotal(orderProducts);
                    } else if (scanOrderActivity3 != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString()) + 1;
                        holder.sizeInput.setText("" + shuang);
                        int amount = shuang / orderProducts.get(position).getPunit();
                        int part = shuang % orderProducts.get(position).getPunit();
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        scanOrderActivity3.updateCartSummary(orderProducts);
                    } else if (productDetailActivity3 != null) {
                        int shuang = Integer.parseInt(holder.sizeInput.getText().toString()) + 1;
                        holder.sizeInput.setText("" + shuang);
                        int amount = shuang / orderProducts.get(position).getPunit();
                        int part = shuang % orderProducts.get(position).getPunit();
                        orderProducts.get(position).setAmount(amount);
                        orderProducts.get(position).setPart(part);
                        orderProducts.get(position).setShuang(shuang);
                        orderProducts.get(position).setUnit(shuang);
                        EOrderProductStore.getInstance().updateBean(orderProducts.get(position));
                        productDetailActivity3.updateMallSummary(orderProducts);
                    }
                }
            }
        });
    }

    /**
     * Set by setItemClickListener. onCreateViewHolder reads it to decide whether to wire row
     * clicks, and the row listeners read it again when tapped.
     */
    private ItemClickListener clickListener;
    /**
     * Makes eCartActivity a host. Its rows edit localProducts and report to updateTotal, and it is
     * a preview host for localProducts rows. Listeners read host fields at event time, but check
     * boxes take their state from a host only at the next bind.
     */
    public void setECartActivity(ECartActivity eCartActivity) {
        this.eCartActivity = eCartActivity;
    }


    /**
     * Makes eCartActivity2 a host: its rows edit orderProducts, report to updateTotal and can open
     * the preview for order rows.
     */
    public void setECartActivity2(ECartActivity2 eCartActivity2) {
        this.eCartActivity2 = eCartActivity2;
    }


    /**
     * Makes productActivity a host for localProducts2, reporting to updateSelectionSummary. It
     * also serves as the first preview host for those rows.
     */
    public void setProductActivity(ProductActivity productActivity) {
        this.productActivity = productActivity;
    }


    /**
     * Makes productActivity2 a host for localProducts, reporting to updateMallSummary. It is
     * checked first in every edit listener.
     */
    public void setProductActivity2(ProductActivity2 productActivity2) {
        this.productActivity2 = productActivity2;
    }


    /**
     * Makes productActivity3 a host for orderProducts, reporting to updateCartSummary.
     */
    public void setProductActivity3(ProductActivity3 productActivity3) {
        this.productActivity3 = productActivity3;
    }


    /**
     * Makes addOrderActivity a host for localProducts, reporting to updateTotal.
     */
    public void setAddOrderActivity(AddOrderActivity addOrderActivity) {
        this.addOrderActivity = addOrderActivity;
    }


    /**
     * Makes addOrderActivity2 a host for localProducts, reporting to updateTotals.
     */
    public void setAddOrderActivity2(AddOrderActivity2 addOrderActivity2) {
        this.addOrderActivity2 = addOrderActivity2;
    }


    /**
     * Makes addOrderActivity3 a host for orderProducts, reporting to updateTotals. It is the first
     * order host checked after scanOrderActivity2.
     */
    public void setAddOrderActivity3(AddOrderActivity3 addOrderActivity3) {
        this.addOrderActivity3 = addOrderActivity3;
    }


    /**
     * Makes productDetailActivity2 a host for localProducts, reporting to updateCartSummary.
     */
    public void setProductDetailActivity2(ProductDetailActivity2 productDetailActivity2) {
        this.productDetailActivity2 = productDetailActivity2;
    }


    /**
     * Makes productDetailActivity3 a host for orderProducts, reporting to updateMallSummary. It is
     * the last host in every chain.
     */
    public void setProductDetailActivity3(ProductDetailActivity3 productDetailActivity3) {
        this.productDetailActivity3 = productDetailActivity3;
    }


    /**
     * Makes scanOrderActivity a host for localProducts2, reporting to refreshCart.
     */
    public void setScanOrderActivity(ScanOrderActivity scanOrderActivity) {
        this.scanOrderActivity = scanOrderActivity;
    }


    /**
     * Makes scanOrderActivity2 a host that edits localProducts while it has items and
     * orderProducts otherwise. It is a preview host for both kinds of row.
     */
    public void setScanOrderActivity2(ScanOrderActivity2 scanOrderActivity2) {
        this.scanOrderActivity2 = scanOrderActivity2;
    }


    /**
     * Makes scanOrderActivity3 a host for orderProducts, reporting to updateCartSummary.
     */
    public void setScanOrderActivity3(ScanOrderActivity3 scanOrderActivity3) {
        this.scanOrderActivity3 = scanOrderActivity3;
    }


    /**
     * Makes customerProductActivity a host for localProducts, reporting to refreshMallSummary.
     */
    public void setCustomerProductActivity(CustomerProductActivity customerProductActivity) {
        this.customerProductActivity = customerProductActivity;
    }


    /**
     * Rows created while no listener is set get no click handlers at all, so set this before the
     * first rows are made. Rows created afterwards call whichever listener the field holds when
     * tapped.
     */
    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Keeps the caller's list itself, so edits and check flags from the rows land in that list. No
     * notify call is made here, so the caller must notify the adapter before new rows show.
     */
    public void setLocalProducts(List<ELocalProductBean> localProducts) {
        this.localProducts = localProducts;
    }


    /**
     * Keeps the caller's localProducts2 list itself. Its rows show only while the other two lists
     * are empty.
     */
    public void setLocalProducts2(List<ELocalProductBean2> localProducts2) {
        this.localProducts2 = localProducts2;
    }


    /**
     * Keeps the caller's orderProducts list itself. Its rows show only while localProducts is
     * empty.
     */
    public void setOrderProducts(List<EOrderProductBean> orderProducts) {
        this.orderProducts = orderProducts;
    }


    /**
     * Stores the flag that isSelectAll returns. No row state changes here.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }


    /**
     * Stores the flag in enabled. No row is redrawn by this call.
     */
    public void setVisible(boolean visible) {
        this.enabled = visible;
    }


    /**
     * Returning the position makes each position its own view type, so RecyclerView never reuses a
     * holder built for one row at another row. Every row therefore inflates its own layout, and
     * the position captured by the listeners keeps naming the same index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Inflates one row per call and wires its root view to clickListener only when a listener is
     * already set.
     */
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout parameters, but is not attached to it, as
        // RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c022d, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        if (null != clickListener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onItemLongClick(v);
                    // Returning true consumes the long press, so it does not also count as a
                    // click.
                    return true;
                }
            });
        }
        return holder;
    }


    /**
     * Returns the live localProducts list with any edits made by the rows.
     */
    public List<ELocalProductBean> getLocalProducts() {
        return localProducts;
    }


    /**
     * Returns the customerProductActivity host, or null if none was set.
     */
    public CustomerProductActivity getCustomerProductActivity() {
        return customerProductActivity;
    }

    /**
     * List sizes are read on every call, so filling or replacing a list changes the count at the
     * next layout after a notify.
     */
    @Override
    public int getItemCount() {
        // The first non-empty list is the one shown: local products, then order products, then the second local list
        List<?> data = localProducts.size() > 0 ? localProducts : (orderProducts.size() > 0 ? orderProducts : localProducts2);
        return data.size();
    }


    /**
     * Returns the addOrderActivity host, or null if none was set.
     */
    public AddOrderActivity getAddOrderActivity() {
        return addOrderActivity;
    }


    /**
     * Returns the productActivity host, or null if none was set.
     */
    public ProductActivity getProductActivity() {
        return productActivity;
    }


    /**
     * Returns the productDetailActivity3 host, or null if none was set.
     */
    public ProductDetailActivity3 getProductDetailActivity3() {
        return productDetailActivity3;
    }


    public AddOrderActivity3 getAddOrderActivity3() {
        return addOrderActivity3;
    }


    public ProductActivity3 getProductActivity3() {
        return productActivity3;
    }


    /**
     * Returns the scanOrderActivity host, or null if none was set.
     */
    public ScanOrderActivity getScanOrderActivity() {
        return scanOrderActivity;
    }


    /**
     * Row tap and long-press callbacks. onCreateViewHolder sends them the tapped row's root view.
     */
    public interface ItemClickListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }


    /**
     * Caches a row's views, plus the last text watcher attached to each input, which
     * onBindViewHolder removes before attaching a replacement.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * Step controls and labels. label1 and label3 lower and raise amount, label2 and
         * partPlusLabel lower and raise part, and pairMinusLabel and pairPlusLabel lower and raise
         * the total. labelFour, label5 and label6 show the unit words, and normalLabel shows the
         * stock line.
         */
        TextView label1, label2, pairMinusLabel, label3, partPlusLabel, pairPlusLabel, labelFour, label5, label6,normalLabel;
        /**
         * priceView shows the spec text, stockView the number, codeView the pack size, and
         * countView the colour and size.
         */
        TextView titleView, priceView, stockView, codeView,countView;
        LinearLayout container,footerContainer,secondaryContainer;
        ImageView thumbnail;
        CheckBox selectBox;
        View divider;
        /**
         * Inputs: priceInput holds the price, quantityInput the amount, remarkInput the part,
         * sizeInput the shuang total, and discountInput the remark text.
         */
        EditText priceInput,remarkInput,discountInput,sizeInput,quantityInput;
        /**
         * Each stays null until its input first gains focus, and then holds the one watcher
         * attached to that input.
         */
        TextWatcher priceWatcher, remarkWatcher, discountWatcher, sizeWatcher, quantityWatcher;

        /**
         * Looks up each view once, from the row inflated in onCreateViewHolder.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            // container, secondaryContainer and footerContainer are the three blocks whose
            // visibility companyUnit sets on each bind.
            container = itemView.findViewById(R.id.ofindex);
            secondaryContainer = itemView.findViewById(R.id.ofindex2);
            footerContainer = itemView.findViewById(R.id.id_7f090639);
            thumbnail = itemView.findViewById(R.id.id_7f090248);
            titleView = itemView.findViewById(R.id.id_7f0903a9);
            priceView = itemView.findViewById(R.id.id_7f0904ba);
            stockView = itemView.findViewById(R.id.id_7f090381);
            codeView = itemView.findViewById(R.id.id_7f090637);
            normalLabel = itemView.findViewById(R.id.normal);
            countView = itemView.findViewById(R.id.id_7f09047c);
            quantityInput = itemView.findViewById(R.id.id_7f0903db);
            remarkInput = itemView.findViewById(R.id.id_7f090380);
            discountInput = itemView.findViewById(R.id.id_7f0903b9);
            sizeInput = itemView.findViewById(R.id.id_7f090402);
            priceInput = itemView.findViewById(R.id.id_7f090497);
            // selectBox is the row's check box, kept in step with the bean's isCheck.
            selectBox = itemView.findViewById(R.id.tv_code_none);
            label1 = itemView.findViewById(R.id.id_7f09026f);
            label2 = itemView.findViewById(R.id.id_7f090270);
            pairMinusLabel = itemView.findViewById(R.id.id_7f090271);
            label3 = itemView.findViewById(R.id.id_7f09005d);
            partPlusLabel = itemView.findViewById(R.id.id_7f09005e);
            pairPlusLabel = itemView.findViewById(R.id.id_7f09005f);
            divider = itemView.findViewById(R.id.id_7f090286);
            labelFour = itemView.findViewById(R.id.id_7f0903ad);
            label5 = itemView.findViewById(R.id.id_7f0903af);
            label6 = itemView.findViewById(R.id.id_7f0903b0);
        }

    }
}
