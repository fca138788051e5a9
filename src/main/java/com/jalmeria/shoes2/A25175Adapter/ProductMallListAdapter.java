/*
 * Binds product rows for a RecyclerView from whichever of three bean lists has items, and turns
 * each edit on a row into a bean update and a host refresh. onBindViewHolder fills the row from
 * the chosen bean, then installs a checkbox listener, five text watchers and six plus/minus click
 * handlers, all of which capture the bound position. The watchers and click handlers write the
 * changed price, amount, part, shuang total or remark into the bean and save it with updateBean on
 * ELocalProductStore, ELocalProduct2Store or EOrderProductStore. All of them except the remark
 * watcher then pass the whole list to a summary method of the host screen. Null checks on the
 * thirteen activity references choose the list, the store and the host, so the lists and a host
 * must be set through the setters before rows are bound. The company_unit preference, read once in
 * the constructor, sets the stock text, its colour rule and which quantity sections are visible.
 */
package com.jalmeria.shoes2.A25175Adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.ECartActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.ECartActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddOrderActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.ProductListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductDetailActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductDetailActivity3;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity3;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ELocalProductBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.EOrderProductBean;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.ELocalProduct2Store;
import com.jalmeria.shoes2.cart.ELocalProductStore;
import com.jalmeria.shoes2.cart.EOrderProductStore;

import java.util.ArrayList;
import java.util.List;

public class ProductMallListAdapter extends RecyclerView.Adapter<ProductMallListAdapter.ProductViewHolder>
{

    /**
     * Cart beans saved through ELocalProductStore. Rows are bound from this list whenever it is
     * non-empty. The productActivity2, addOrderActivity2, addOrderActivity, eCartActivity and
     * productDetailActivity2 hosts edit it, and so does scanOrderActivity2 while the list holds
     * items. setLocalProducts stores the caller's list object itself. The host and this adapter
     * therefore share one list, and bean changes made by the row handlers are visible to the host
     * at once.
     */
    private List<ELocalProductBean> localProductList = new ArrayList<>();
    /**
     * Beans of the second local type, saved through ELocalProduct2Store. Only the productActivity
     * host edits them. Rows are bound from this list only when localProductList and
     * orderProductList are both empty, which is also the only case in which getItemCount returns
     * its size.
     */
    private List<ELocalProductBean2> localProductList2 = new ArrayList<>();
    /**
     * Order beans saved through EOrderProductStore. They are bound when localProductList is empty
     * and this list has items. productListActivity, addOrderActivity3, productActivity3,
     * eCartActivity2, scanOrderActivity3 and productDetailActivity3 edit this list, and
     * scanOrderActivity2 edits it when localProductList is empty. Like the other lists, it starts
     * as an empty list owned by the adapter until a setter replaces it.
     */
    private List<EOrderProductBean> orderProductList = new ArrayList<>();
    /**
     * Used by SpUtils in the constructor, by every Glide request and by the drawable and colour
     * lookups during binding.
     */
    private Context context;
    private boolean enabled = true;
    private boolean allChecked;
    /**
     * Set through setItemListener and read only in onCreateViewHolder, where it is wired to row
     * click and long click.
     */
    private ItemActionListener itemActionListener;

    /**
     * Host screens. The checkbox listener, the price, amount and part watchers and the six
     * plus/minus handlers test them as an else-if chain in this order: productActivity2,
     * productActivity, addOrderActivity2, addOrderActivity, eCartActivity, productDetailActivity2,
     * scanOrderActivity2, productListActivity, addOrderActivity3, productActivity3,
     * eCartActivity2, scanOrderActivity3, productDetailActivity3. In those handlers only the first
     * non-null reference acts. The chosen reference fixes which list is edited, which store saves
     * it and which summary method is called. With none set, those handlers change nothing.
     */
    private ECartActivity eCartActivity;
    private ECartActivity2 eCartActivity2;
    private ProductDetailActivity2 productDetailActivity2;
    private ProductDetailActivity3 productDetailActivity3;
    private AddOrderActivity addOrderActivity;
    private AddOrderActivity2 addOrderActivity2;
    private AddOrderActivity3 addOrderActivity3;
    private ScanOrderActivity2 scanOrderActivity2;
    private ScanOrderActivity3 scanOrderActivity3;
    private ProductActivity productActivity;
    private ProductActivity2 productActivity2;
    private ProductActivity3 productActivity3;
    private ProductListActivity productListActivity;


    /**
     * Unit labels read once from the SpUtils keys jian and shuang, with built-in defaults when a
     * key is missing. Every bind appends them to the stock text and the conversion label and
     * writes them into three label views. A preference change therefore shows only in an adapter
     * built after it.
     */
    private String jianUnit ;
    private String shuangUnit ;

    /**
     * Display mode from the company_unit preference, 0 when the key is absent. The values 0, 1 and
     * 2 each pick a stock text format and which of headerLayout, footerLayout and divider are
     * visible. Any other value sets neither the text nor the visibility, so a recycled row keeps
     * those from its previous binding; only the stock colour is still set.
     */
    private int companyUnitMode;

    /**
     * Reads all three preferences once, here. Values stored after the adapter is built are not
     * seen until a new adapter is created. No list or host is set yet, so getItemCount returns 0
     * until a setter gives it items.
     */
    public ProductMallListAdapter(Context context) {
        this.context = context;

        companyUnitMode = SpUtils.getInstance(context).getInt("company_unit" , 0);
        jianUnit = SpUtils.getInstance(this.context).getString("jian" , "件");
        shuangUnit = SpUtils.getInstance(this.context).getString("shuang" , "双");
    }

    /**
     * Row-level click callbacks. Both methods receive the clicked row view rather than a position,
     * so a receiver must map the view back to its item itself, for example through the
     * RecyclerView that holds it.
     */
    public interface ItemActionListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }

    public ECartActivity getECartActivity() {
        return eCartActivity;
    }

    public ProductDetailActivity2 getProductDetailActivity2() {
        return productDetailActivity2;
    }

    public ScanOrderActivity2 getScanOrderActivity2() {
        return scanOrderActivity2;
    }

    public ProductListActivity getProductListActivity() {
        return productListActivity;
    }

    /**
     * Returns the field itself: either the list given to setOrderProducts or the adapter's own
     * empty list. The caller therefore sees every bean change the row handlers have made, with no
     * copy step in between.
     */
    public List<EOrderProductBean> getOrderProductList() {
        return orderProductList;
    }

    public List<ELocalProductBean2> getLocalProductList2() {
        return localProductList2;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    /**
     * Fills one row and then replaces all of its handlers. The order matters. The previous
     * watchers are removed first, the text fields are set while no watcher is attached, and only
     * then are new watchers added, so filling the fields never writes into a bean. Every handler
     * closes over position, the index valid for this binding. After items are inserted, removed or
     * moved, rows must be bound again before edits reach the right bean.
     */
    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position)
    {
        // The holder's watcher fields still hold the watchers added by its previous binding, and
        // those captured that binding's position. Removing them before the setText calls below
        // stops those calls from writing the new row's values into the old bean, saving it and
        // refreshing the host summary.
        holder.unitPriceEdit.removeTextChangedListener(holder.unitPriceWatcher);
        holder.discountEdit.removeTextChangedListener(holder.discountWatcher);
        holder.partEdit.removeTextChangedListener(holder.partWatcher);
        holder.amountEdit.removeTextChangedListener(holder.amountWatcher);
        holder.remarkEdit.removeTextChangedListener(holder.remarkWatcher);
        // The stock line is visible only when LocalPermissionBeanStore has an entry named
        // stockReport. Its text and colour are still set further down even while it is hidden, so
        // granting the permission needs only a rebind.
        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null)
        {
            holder.statusText.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.statusText.setVisibility(View.GONE);
        }
        // These three views show only the unit names, whatever their field names suggest:
        // totalText gets jianUnit, and subtotalText and taxText get shuangUnit.
        holder.totalText.setText(jianUnit);
        holder.subtotalText.setText(shuangUnit);
        holder.taxText.setText(shuangUnit);
        // List precedence for binding: localProductList is used whenever it is non-empty, then
        // orderProductList, then localProductList2. position indexes only the chosen list. If more
        // than one list holds items, the others are ignored for this row, and position must be in
        // range for the chosen one. If all three are empty, the row gets only the unit labels and
        // the mode-based visibility below.
        if (orderProductList.size() > 0 && localProductList.size() <= 0)
        {
            // The image address is the bean's img value appended to a fixed base address. The
            // placeholder drawable is shown until Glide has loaded the image into productImage.
            // The other two branches build the same request for their own bean type.
            RequestOptions imageOptions = new RequestOptions()
                    .placeholder(context.getResources().getDrawable( R.drawable.drawable_7f0800d2 ));
            Glide.with(context)
                    .load("http://img.example/shoes/"+orderProductList.get(position).getImg())
                    .apply(imageOptions)
                    .into(holder.productImage);
            holder.nameText.setText(orderProductList.get(position).getName());
            // A spec that CommonUtils.isEmpty treats as empty is replaced by a fixed placeholder
            // word. priceText, which shows the spec rather than a price, is therefore never left
            // blank.
            String spec = "无";
            if (!CommonUtils.isEmpty(orderProductList.get(position).getSpec()))
                spec = orderProductList.get(position).getSpec();
            holder.priceText.setText("" + spec);
            holder.stockText.setText(orderProductList.get(position).getNumber()); //货号
            // Shows the conversion factor as punit followed by shuangUnit, a slash and jianUnit.
            // With punit 12, the text is 12, then the shuang label, a slash and the jian label.
            holder.codeText.setText(orderProductList.get(position).getPunit() + shuangUnit + "/" + jianUnit); //发货量单位

            //可用库存
            int stockCanUse = orderProductList.get(position).getStock() - orderProductList.get(position).getNotSendUnit();
            int canUseStockAmount = stockCanUse / orderProductList.get(position).getPunit();
            int canUseStockParts = stockCanUse % orderProductList.get(position).getPunit();
            // Mode 0 shows only jian counts: the bean's stored stockAmount and notSendAmount, then
            // the whole-jian usable count computed above. With the example values the usable part
            // reads 5 and the leftover 10 is not shown. Mode 1 shows the raw smaller-unit counts.
            // Mode 2 pairs each jian count with its leftover shuang count. Only the usable figures
            // are computed here; the other counts come from the bean.
            if (companyUnitMode == 0)
            {
                holder.statusText.setText("实际库存"+orderProductList.get(position).getStockAmount()+jianUnit+"，未发"+orderProductList.get(position).getNotSendAmount()+jianUnit+"，可用库存"+canUseStockAmount+jianUnit);
            }
            else if (companyUnitMode == 1)
            {
                holder.statusText.setText("实际库存"+orderProductList.get(position).getStock()+shuangUnit+"，未发"+orderProductList.get(position).getNotSendUnit()+shuangUnit+"，可用库存"+stockCanUse+shuangUnit);
            }
            else if (companyUnitMode == 2)
            {
                holder.statusText.setText("实际库存"+orderProductList.get(position).getStockAmount()+jianUnit+orderProductList.get(position).getStockParts()+shuangUnit+ "，未发"+orderProductList.get(position).getNotSendAmount()+jianUnit+orderProductList.get(position).getNotSendParts()+shuangUnit+"，可用库存"+canUseStockAmount+jianUnit+canUseStockParts+shuangUnit);
            }

            // The warning colour is chosen when usable stock is negative or not above the bean's
            // minstock. With minstock 20, a usable count of 20 gets the warning colour and 21 gets
            // the other one. The colour is set on every bind in each branch, so a recycled row
            // never keeps the colour of another product.
            if (stockCanUse < 0 || stockCanUse <= orderProductList.get(position).getMinstock())
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_7f06012c));
            else
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_7f06002c));

            // A missing colour or size falls back to a fixed default word. detailLayout shows the
            // two joined by a slash, for example red/42, or the default word in either slot.
            String color = "默认";
            if (!CommonUtils.isEmpty(orderProductList.get(position).getColor()))
                color = orderProductList.get(position).getColor();
            String size = "默认";
            if (!CommonUtils.isEmpty(orderProductList.get(position).getSize()))
                size = orderProductList.get(position).getSize();
            holder.detailLayout.setText(color+"/"+size);
            // Fills the editors while no watcher is attached: unitPriceEdit takes price,
            // discountEdit takes amount, partEdit takes part and amountEdit takes shuang. Despite
            // its name, discountEdit holds the amount count, which the watchers and plus/minus
            // handlers combine with part and punit.
            holder.unitPriceEdit.setText("" + orderProductList.get(position).getPrice());
            holder.discountEdit.setText(""+orderProductList.get(position).getAmount());
            holder.partEdit.setText(""+orderProductList.get(position).getPart());
            holder.amountEdit.setText(""+orderProductList.get(position).getShuang());
            holder.remarkEdit.setText(orderProductList.get(position).getRemark());
        }
        else if (localProductList.size() > 0)
        {
            // The local cart list is bound whenever it has items. The stock, colour
            // and field rules are the same as for order products.
            RequestOptions imageOptions = new RequestOptions()
                    .placeholder(context.getResources().getDrawable( R.drawable.drawable_7f0800d2 ));
            // Binds a cart bean with the same field mapping as the order branch above. The three
            // branches hold separate copies of this code, so a change to how a field is shown has
            // to be made in each of them.
            Glide.with(context)
                    .load("http://img.example/shoes/"+localProductList.get(position).getImg())
                    .apply(imageOptions)
                    .into(holder.productImage);
            holder.nameText.setText(localProductList.get(position).getName());
            String spec = "无";
            if (!CommonUtils.isEmpty(localProductList.get(position).getSpec()))
                spec = localProductList.get(position).getSpec();
            holder.priceText.setText("" + spec);
            holder.stockText.setText(localProductList.get(position).getNumber()); //货号
            holder.codeText.setText(localProductList.get(position).getPunit() + shuangUnit + "/" + jianUnit); //发货量单位

            //可用库存
            int stockCanUse = localProductList.get(position).getStock() - localProductList.get(position).getNotSendUnit();
            int canUseStockAmount = stockCanUse / localProductList.get(position).getPunit();
            int canUseStockParts = stockCanUse % localProductList.get(position).getPunit();
            if (companyUnitMode == 0)
            {
                holder.statusText.setText("实际库存"+localProductList.get(position).getStockAmount()+jianUnit+"，未发"+localProductList.get(position).getNotSendAmount()+jianUnit+"，可用库存"+canUseStockAmount+jianUnit);
            }
            else if (companyUnitMode == 1)
            {
                holder.statusText.setText("实际库存"+localProductList.get(position).getStock()+shuangUnit+"，未发"+localProductList.get(position).getNotSendUnit()+shuangUnit+"，可用库存"+stockCanUse+shuangUnit);
            }
            else if (companyUnitMode == 2)
            {
                holder.statusText.setText("实际库存"+localProductList.get(position).getStockAmount()+jianUnit+localProductList.get(position).getStockParts()+shuangUnit+ "，未发"+localProductList.get(position).getNotSendAmount()+jianUnit+localProductList.get(position).getNotSendParts()+shuangUnit+"，可用库存"+canUseStockAmount+jianUnit+canUseStockParts+shuangUnit);
            }
            if (stockCanUse < 0 || stockCanUse <= localProductList.get(position).getMinstock())
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_7f06012c));
            else
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_7f06002c));

            String color = "默认";
            if (!CommonUtils.isEmpty(localProductList.get(position).getColor()))
                color = localProductList.get(position).getColor();
            String size = "默认";
            if (!CommonUtils.isEmpty(localProductList.get(position).getSize()))
                size = localProductList.get(position).getSize();
            // detailLayout, the editors and the remark follow the same rules as in the order
            // branch. The remark is passed to setText as stored, with no default word.
            holder.detailLayout.setText(color+"/"+size);
            holder.unitPriceEdit.setText("" + localProductList.get(position).getPrice());
            holder.discountEdit.setText(""+localProductList.get(position).getAmount());
            holder.partEdit.setText(""+localProductList.get(position).getPart());
            holder.amountEdit.setText(""+localProductList.get(position).getShuang());
            holder.remarkEdit.setText(localProductList.get(position).getRemark());
        }
        else if (localProductList2.size() > 0)
        {
            // Reached only when both other lists are empty, which matches the fallback in
            // getItemCount; position then indexes this list.
            RequestOptions imageOptions = new RequestOptions()
                    .placeholder(context.getResources().getDrawable( R.drawable.drawable_7f0800d2 ));
            Glide.with(context)
                    .load("http://img.example/shoes/"+localProductList2.get(position).getImg())
                    .apply(imageOptions)
                    .into(holder.productImage);
            holder.nameText.setText(localProductList2.get(position).getName());
            String spec = "无";
            if (!CommonUtils.isEmpty(localProductList2.get(position).getSpec()))
                spec = localProductList2.get(position).getSpec();
            holder.priceText.setText("" + spec);
            holder.stockText.setText(localProductList2.get(position).getNumber()); //货号
            holder.codeText.setText(localProductList2.get(position).getPunit() + shuangUnit + "/" + jianUnit); //发货量单位

            //可用库存
            int stockCanUse = localProductList2.get(position).getStock() - localProductList2.get(position).getNotSendUnit();
            int canUseStockAmount = stockCanUse / localProductList2.get(position).getPunit();
            int canUseStockParts = stockCanUse % localProductList2.get(position).getPunit();
            if (companyUnitMode == 0)
            {
                holder.statusText.setText("实际库存"+localProductList2.get(position).getStockAmount()+jianUnit+"，未发"+localProductList2.get(position).getNotSendAmount()+jianUnit+"，可用库存"+canUseStockAmount+jianUnit);
            }
            else if (companyUnitMode == 1)
            {
                holder.statusText.setText("实际库存"+localProductList2.get(position).getStock()+shuangUnit+"，未发"+localProductList2.get(position).getNotSendUnit()+shuangUnit+"，可用库存"+stockCanUse+shuangUnit);
            }
            else if (companyUnitMode == 2)
            {
                holder.statusText.setText("实际库存"+localProductList2.get(position).getStockAmount()+jianUnit+localProductList2.get(position).getStockParts()+shuangUnit+ "，未发"+localProductList2.get(position).getNotSendAmount()+jianUnit+localProductList2.get(position).getNotSendParts()+shuangUnit+"，可用库存"+canUseStockAmount+jianUnit+canUseStockParts+shuangUnit);
            }
            if (stockCanUse < 0 || stockCanUse <= localProductList2.get(position).getMinstock())
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_7f06012c));
            else
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_7f06002c));

            String color = "默认";
            if (!CommonUtils.isEmpty(localProductList2.get(position).getColor()))
                color = localProductList2.get(position).getColor();
            String size = "默认";
            if (!CommonUtils.isEmpty(localProductList2.get(position).getSize()))
                size = localProductList2.get(position).getSize();
            holder.detailLayout.setText(color+"/"+size);
            holder.unitPriceEdit.setText("" + localProductList2.get(position).getPrice());
            holder.discountEdit.setText(""+localProductList2.get(position).getAmount());
            holder.partEdit.setText(""+localProductList2.get(position).getPart());
            holder.amountEdit.setText(""+localProductList2.get(position).getShuang());
            holder.remarkEdit.setText(localProductList2.get(position).getRemark());
        }
        // Visibility depends only on the mode. Mode 0 shows headerLayout alone, mode 1 hides both
        // layouts and shows divider, and mode 2 shows both layouts and hides divider. The layout
        // file decides what each section contains.
        if (companyUnitMode == 0)
        {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }
        else if (companyUnitMode == 1)
        {
            holder.headerLayout.setVisibility(View.GONE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        else if (companyUnitMode == 2)
        {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, replacing the one the recycled view carried. It
        // writes the check flag into the bean of the host's list and hands the whole list to the
        // host's summary method. It calls no store, so the flag lives only in the bean object.
        holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // productActivity2 works on localProductList. Like the other cart hosts, it
                // assumes localProductList has an item at position, which holds when that list was
                // the one bound.
                if (productActivity2 != null)
                {
                    localProductList.get(position).setIsCheck(isChecked);
                    productActivity2.updateMallSummary(localProductList);
                }
                else if (productActivity != null)
                {
                    // productActivity is the only host tied to localProductList2. It is reached
                    // only while productActivity2 is null.
                    localProductList2.get(position).setIsCheck(isChecked);
                    productActivity.updateSelectionSummary(localProductList2);
                }
                else if (addOrderActivity2 != null)
                {
                    // Reached only when productActivity2 and productActivity are both null. It
                    // uses the cart list, like the first host, but reports through updateTotals.
                    localProductList.get(position).setIsCheck(isChecked);
                    addOrderActivity2.updateTotals(localProductList);
                }
                else if (addOrderActivity != null)
                {
                    localProductList.get(position).setIsCheck(isChecked);
                    addOrderActivity.updateTotal(localProductList);
                }
                else if (eCartActivity != null)
                {
                    // Reached only when productActivity2, productActivity, addOrderActivity2 and
                    // addOrderActivity are all null. position must index localProductList, the
                    // list bound while it has items.
                    localProductList.get(position).setIsCheck(isChecked);
                    eCartActivity.updateTotal(localProductList);
                }
                else if (productDetailActivity2 != null)
                {
                    // productDetailActivity2 is the last host tied only to localProductList. From
                    // here on the hosts either choose a list or use orderProductList.
                    localProductList.get(position).setIsCheck(isChecked);
                    productDetailActivity2.updateCartSummary(localProductList);
                }
                else if (scanOrderActivity2 != null)
                {
                    // scanOrderActivity2 follows the bind precedence. It uses the cart list while
                    // that list has items and the order list otherwise, with a separate summary
                    // method for each.
                    if (localProductList.size()>0)
                    {
                        localProductList.get(position).setIsCheck(isChecked);
                        scanOrderActivity2.refreshCartSummary(localProductList);
                    }
                    else
                    {
                        orderProductList.get(position).setIsCheck(isChecked);
                        scanOrderActivity2.refreshOrderSummary(orderProductList);
                    }
                }
                else if (productListActivity != null)
                {
                    // From here on every host works on orderProductList, each through its own
                    // summary method. A position taken from the bound order rows is valid here
                    // only because localProductList is empty whenever those rows were bound.
                    orderProductList.get(position).setIsCheck(isChecked);
                    productListActivity.updateTotals(orderProductList);
                }
                else if (addOrderActivity3 != null)
                {
                    // Reached only when the eight hosts above are all null. Nothing here checks
                    // that orderProductList holds an item at position.
                    orderProductList.get(position).setIsCheck(isChecked);
                    addOrderActivity3.updateTotals(orderProductList);
                }
                else if (productActivity3 != null)
                {
                    orderProductList.get(position).setIsCheck(isChecked);
                    productActivity3.updateCartSummary(orderProductList);
                }
                else if (eCartActivity2 != null)
                {
                    orderProductList.get(position).setIsCheck(isChecked);
                    eCartActivity2.updateTotal(orderProductList);
                }
                else if (scanOrderActivity3 != null)
                {
                    orderProductList.get(position).setIsCheck(isChecked);
                    scanOrderActivity3.updateCartSummary(orderProductList);
                }
                else if (productDetailActivity3 != null)
                {
                    // productDetailActivity3 is last in the chain and acts only when all twelve
                    // other references are null.
                    orderProductList.get(position).setIsCheck(isChecked);
                    productDetailActivity3.updateMallSummary(orderProductList);
                }
            }
        });
        // Restores the stored check state using the same host order as the listener. The listener
        // above is already installed. When a recycled box holds the opposite state, setChecked
        // runs it once: it writes the same flag back and refreshes the host summary. With no host
        // set, the box keeps whatever state the recycled view had.
        if (productActivity2 != null)
            holder.selectBox.setChecked(localProductList.get(position).getIsCheck());
        else if (productActivity != null)
            holder.selectBox.setChecked(localProductList2.get(position).getIsCheck());
        else if (addOrderActivity2 != null || addOrderActivity != null || eCartActivity != null || productDetailActivity2 != null)
            holder.selectBox.setChecked(localProductList.get(position).getIsCheck());
        else if (scanOrderActivity2 != null)
        {
            if (localProductList.size()>0)
                holder.selectBox.setChecked(localProductList.get(position).getIsCheck());
            else
                holder.selectBox.setChecked(orderProductList.get(position).getIsCheck());
        }
        else if (productListActivity != null)
            holder.selectBox.setChecked(orderProductList.get(position).getIsCheck());
        else if (addOrderActivity3 != null)
            holder.selectBox.setChecked(orderProductList.get(position).getIsCheck());
        else if (productActivity3 != null)
            holder.selectBox.setChecked(orderProductList.get(position).getIsCheck());
        else if (eCartActivity2 != null)
            holder.selectBox.setChecked(orderProductList.get(position).getIsCheck());
        else if (scanOrderActivity3 != null)
            holder.selectBox.setChecked(orderProductList.get(position).getIsCheck());
        else if (productDetailActivity3 != null)
            holder.selectBox.setChecked(orderProductList.get(position).getIsCheck());

        // Created fresh on each bind and kept on the holder so the next bind can remove it. It
        // reacts in onTextChanged, so every keystroke writes the price text, saves the bean and
        // refreshes the host summary.
        holder.unitPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field is skipped. Clearing the price therefore leaves the bean's last
                // price in place until a new character is typed; deleting the last digit never
                // saves an empty price.
                if (s == null || CommonUtils.isEmpty(""+s))
                    return;
                if (productActivity2 != null)
                {
                    // The price is stored as the raw text, not parsed. Text that is not a number
                    // reaches the bean and the store unchanged, and only the host's summary code
                    // decides what to make of it.
                    localProductList.get(position).setPrice(holder.unitPriceEdit.getText().toString());
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productActivity2.updateMallSummary(localProductList);
                }
                else if (productActivity != null)
                {
                    // The second bean type is saved through ELocalProduct2Store and summed by
                    // updateSelectionSummary, the same pair the other productActivity handlers
                    // use.
                    localProductList2.get(position).setPrice(holder.unitPriceEdit.getText().toString());
                    ELocalProduct2Store.getInstance().updateBean(localProductList2.get(position));
                    productActivity.updateSelectionSummary(localProductList2);
                }
                else if (addOrderActivity2 != null)
                {
                    localProductList.get(position).setPrice(holder.unitPriceEdit.getText().toString());
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity2.updateTotals(localProductList);
                }
                else if (addOrderActivity != null)
                {
                    localProductList.get(position).setPrice(holder.unitPriceEdit.getText().toString());
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity.updateTotal(localProductList);
                }
                else if (eCartActivity != null)
                {
                    localProductList.get(position).setPrice(holder.unitPriceEdit.getText().toString());
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    eCartActivity.updateTotal(localProductList);
                }
                else if (productDetailActivity2 != null)
                {
                    localProductList.get(position).setPrice(holder.unitPriceEdit.getText().toString());
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productDetailActivity2.updateCartSummary(localProductList);
                }
                else if (scanOrderActivity2 != null)
                {
                    if (localProductList.size() > 0)
                    {
                        localProductList.get(position).setPrice(holder.unitPriceEdit.getText().toString());
                        ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                        scanOrderActivity2.refreshCartSummary(localProductList);
                    }
                    else
                    {
                        // On the scan host's order path, the price goes to EOrderProductStore, the
                        // store that matches orderProductList, and refreshOrderSummary reports it.
                        orderProductList.get(position).setPrice(holder.unitPriceEdit.getText().toString());
                        EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                        scanOrderActivity2.refreshOrderSummary(orderProductList);
                    }
                }
                else if (productListActivity != null)
                {
                    orderProductList.get(position).setPrice(holder.unitPriceEdit.getText().toString());
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productListActivity.updateTotals(orderProductList);
                }
                else if (addOrderActivity3 != null)
                {
                    orderProductList.get(position).setPrice(holder.unitPriceEdit.getText().toString());
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    addOrderActivity3.updateTotals(orderProductList);
                }
                else if (productActivity3 != null)
                {
                    orderProductList.get(position).setPrice(holder.unitPriceEdit.getText().toString());
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productActivity3.updateCartSummary(orderProductList);
                }
                else if (eCartActivity2 != null)
                {
                    orderProductList.get(position).setPrice(holder.unitPriceEdit.getText().toString());
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    eCartActivity2.updateTotal(orderProductList);
                }
                else if (scanOrderActivity3 != null)
                {
                    orderProductList.get(position).setPrice(holder.unitPriceEdit.getText().toString());
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    scanOrderActivity3.updateCartSummary(orderProductList);
                }
                else if (productDetailActivity3 != null)
                {
                    orderProductList.get(position).setPrice(holder.unitPriceEdit.getText().toString());
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productDetailActivity3.updateMallSummary(orderProductList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Attached only after the setText calls above, so filling the row does not trigger it.
        holder.unitPriceEdit.addTextChangedListener(holder.unitPriceWatcher);
        // Recomputes the bean's totals from a new amount. The text must parse as an int. Text such
        // as 1.5, or a lone minus sign typed as the first character, throws NumberFormatException
        // out of this callback.
        holder.discountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (s == null || CommonUtils.isEmpty(""+s))
                    return;
                if (productActivity2 != null)
                {
                    // The amount is written first and then read back, so the total uses the new
                    // value together with the bean's stored part. Example: amount 3, part 5 and
                    // punit 12 give 3 * 12 + 5 = 41, which is stored as both unit and shuang.
                    localProductList.get(position).setAmount(Integer.parseInt(holder.discountEdit.getText().toString()));

                    int quantity = localProductList.get(position).getAmount();
                    int part = localProductList.get(position).getPart();
                    int total = quantity * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setUnit(total);
                    localProductList.get(position).setShuang(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productActivity2.updateMallSummary(localProductList);
                }
                else if (productActivity != null)
                {
                    // The same recomputation for the second bean type. Example: amount 0, part 7
                    // and punit 10 give 7 for unit and shuang.
                    localProductList2.get(position).setAmount(Integer.parseInt(holder.discountEdit.getText().toString()));

                    int quantity = localProductList2.get(position).getAmount();
                    int part = localProductList2.get(position).getPart();
                    int total = quantity * localProductList2.get(position).getPunit() + part;
                    localProductList2.get(position).setUnit(total);
                    localProductList2.get(position).setShuang(total);
                    ELocalProduct2Store.getInstance().updateBean(localProductList2.get(position));
                    productActivity.updateSelectionSummary(localProductList2);
                }
                else if (addOrderActivity2 != null)
                {
                    // Cart beans for addOrderActivity2. The part comes from the bean, not from
                    // partEdit, so a part typed but not yet accepted by the part watcher is not
                    // used.
                    localProductList.get(position).setAmount(Integer.parseInt(holder.discountEdit.getText().toString()));

                    int quantity = localProductList.get(position).getAmount();
                    int part = localProductList.get(position).getPart();
                    int total = quantity * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setUnit(total);
                    localProductList.get(position).setShuang(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity2.updateTotals(localProductList);
                }
                else if (addOrderActivity != null)
                {
                    localProductList.get(position).setAmount(Integer.parseInt(holder.discountEdit.getText().toString()));

                    int quantity = localProductList.get(position).getAmount();
                    int part = localProductList.get(position).getPart();
                    int total = quantity * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setUnit(total);
                    localProductList.get(position).setShuang(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity.updateTotal(localProductList);
                }
                else if (eCartActivity != null)
                {
                    localProductList.get(position).setAmount(Integer.parseInt(holder.discountEdit.getText().toString()));

                    int quantity = localProductList.get(position).getAmount();
                    int part = localProductList.get(position).getPart();
                    int total = quantity * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setUnit(total);
                    localProductList.get(position).setShuang(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    eCartActivity.updateTotal(localProductList);
                }
                else if (productDetailActivity2 != null)
                {
                    localProductList.get(position).setAmount(Integer.parseInt(holder.discountEdit.getText().toString()));

                    int quantity = localProductList.get(position).getAmount();
                    int part = localProductList.get(position).getPart();
                    int total = quantity * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setUnit(total);
                    localProductList.get(position).setShuang(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productDetailActivity2.updateCartSummary(localProductList);
                }
                else if (scanOrderActivity2 != null)
                {
                    // The list is chosen the same way as in binding. Example on the cart list:
                    // amount 2, part 0 and punit 24 give 48.
                    if (localProductList.size()>0)
                    {
                        localProductList.get(position).setAmount(Integer.parseInt(holder.discountEdit.getText().toString()));

                        int quantity = localProductList.get(position).getAmount();
                        int part = localProductList.get(position).getPart();
                        int total = quantity * localProductList.get(position).getPunit() + part;
                        localProductList.get(position).setUnit(total);
                        localProductList.get(position).setShuang(total);
                        ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                        scanOrderActivity2.refreshCartSummary(localProductList);
                    }
                    else
                    {
                        orderProductList.get(position).setAmount(Integer.parseInt(holder.discountEdit.getText().toString()));

                        int quantity = orderProductList.get(position).getAmount();
                        int part = orderProductList.get(position).getPart();
                        int total = quantity * orderProductList.get(position).getPunit() + part;
                        orderProductList.get(position).setUnit(total);
                        orderProductList.get(position).setShuang(total);
                        EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                        scanOrderActivity2.refreshOrderSummary(orderProductList);
                    }
                }
                else if (productListActivity != null)
                {
                    // Order beans use the same formula. amountEdit is not updated here, so the
                    // shuang shown stays as bound until the row is bound again, although the bean
                    // already holds the new total.
                    orderProductList.get(position).setAmount(Integer.parseInt(holder.discountEdit.getText().toString()));

                    int quantity = orderProductList.get(position).getAmount();
                    int part = orderProductList.get(position).getPart();
                    int total = quantity * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setShuang(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productListActivity.updateTotals(orderProductList);
                }
                else if (addOrderActivity3 != null)
                {
                    orderProductList.get(position).setAmount(Integer.parseInt(holder.discountEdit.getText().toString()));

                    int quantity = orderProductList.get(position).getAmount();
                    int part = orderProductList.get(position).getPart();
                    int total = quantity * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setShuang(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    addOrderActivity3.updateTotals(orderProductList);
                }
                else if (productActivity3 != null)
                {
                    // The multiplication is in int. An amount of 200000000 with punit 12 exceeds
                    // Integer.MAX_VALUE and wraps to a negative total, which is then saved.
                    orderProductList.get(position).setAmount(Integer.parseInt(holder.discountEdit.getText().toString()));

                    int quantity = orderProductList.get(position).getAmount();
                    int part = orderProductList.get(position).getPart();
                    int total = quantity * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setShuang(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productActivity3.updateCartSummary(orderProductList);
                }
                else if (eCartActivity2 != null)
                {
                    orderProductList.get(position).setAmount(Integer.parseInt(holder.discountEdit.getText().toString()));

                    int quantity = orderProductList.get(position).getAmount();
                    int part = orderProductList.get(position).getPart();
                    int total = quantity * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setShuang(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    eCartActivity2.updateTotal(orderProductList);
                }
                else if (scanOrderActivity3 != null)
                {
                    // Example for scanOrderActivity3: amount 1, part 11 and punit 12 give 23.
                    orderProductList.get(position).setAmount(Integer.parseInt(holder.discountEdit.getText().toString()));

                    int quantity = orderProductList.get(position).getAmount();
                    int part = orderProductList.get(position).getPart();
                    int total = quantity * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setShuang(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    scanOrderActivity3.updateCartSummary(orderProductList);
                }
                else if (productDetailActivity3 != null)
                {
                    orderProductList.get(position).setAmount(Integer.parseInt(holder.discountEdit.getText().toString()));

                    int quantity = orderProductList.get(position).getAmount();
                    int part = orderProductList.get(position).getPart();
                    int total = quantity * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setShuang(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productDetailActivity3.updateMallSummary(orderProductList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.discountEdit.addTextChangedListener(holder.discountWatcher);
        // Mirrors the amount watcher for part. The new part is stored, then amount * punit + part
        // becomes unit and shuang. Part is not reduced modulo punit: part 15 with amount 3 and
        // punit 12 stores a total of 51, while amount stays 3 and part stays 15.
        holder.partWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (s == null || CommonUtils.isEmpty(""+s))
                    return;
                if (productActivity2 != null)
                {
                    // The part text must parse as an int, as in the amount watcher, or
                    // NumberFormatException is thrown.
                    localProductList.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                    int quantity = localProductList.get(position).getAmount();
                    int part = localProductList.get(position).getPart();
                    int total = quantity * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setUnit(total);
                    localProductList.get(position).setShuang(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productActivity2.updateMallSummary(localProductList);
                }
                else if (productActivity != null)
                {
                    // Second bean type. Example: amount 2, part 1 and punit 6 give 13.
                    localProductList2.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                    int quantity = localProductList2.get(position).getAmount();
                    int part = localProductList2.get(position).getPart();
                    int total = quantity * localProductList2.get(position).getPunit() + part;
                    localProductList2.get(position).setUnit(total);
                    localProductList2.get(position).setShuang(total);
                    ELocalProduct2Store.getInstance().updateBean(localProductList2.get(position));
                    productActivity.updateSelectionSummary(localProductList2);
                }
                else if (addOrderActivity2 != null)
                {
                    localProductList.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                    int quantity = localProductList.get(position).getAmount();
                    int part = localProductList.get(position).getPart();
                    int total = quantity * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setUnit(total);
                    localProductList.get(position).setShuang(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity2.updateTotals(localProductList);
                }
                else if (addOrderActivity != null)
                {
                    localProductList.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                    int quantity = localProductList.get(position).getAmount();
                    int part = localProductList.get(position).getPart();
                    int total = quantity * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setUnit(total);
                    localProductList.get(position).setShuang(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity.updateTotal(localProductList);
                }
                else if (eCartActivity != null)
                {
                    // Example for eCartActivity: amount 5, part 0 and punit 4 give 20. A part of 0
                    // is accepted, since only empty text is skipped.
                    localProductList.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                    int quantity = localProductList.get(position).getAmount();
                    int part = localProductList.get(position).getPart();
                    int total = quantity * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setUnit(total);
                    localProductList.get(position).setShuang(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    eCartActivity.updateTotal(localProductList);
                }
                else if (productDetailActivity2 != null)
                {
                    localProductList.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                    int quantity = localProductList.get(position).getAmount();
                    int part = localProductList.get(position).getPart();
                    int total = quantity * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setUnit(total);
                    localProductList.get(position).setShuang(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productDetailActivity2.updateCartSummary(localProductList);
                }
                else if (scanOrderActivity2 != null)
                {
                    // With the scan host, an empty cart list sends the edit to the order list, as
                    // in binding.
                    if (localProductList.size()>0)
                    {
                        localProductList.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                        int quantity = localProductList.get(position).getAmount();
                        int part = localProductList.get(position).getPart();
                        int total = quantity * localProductList.get(position).getPunit() + part;
                        localProductList.get(position).setUnit(total);
                        localProductList.get(position).setShuang(total);
                        ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                        scanOrderActivity2.refreshCartSummary(localProductList);
                    }
                    else
                    {
                        orderProductList.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                        int quantity = orderProductList.get(position).getAmount();
                        int part = orderProductList.get(position).getPart();
                        int total = quantity * orderProductList.get(position).getPunit() + part;
                        orderProductList.get(position).setUnit(total);
                        orderProductList.get(position).setShuang(total);
                        EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                        scanOrderActivity2.refreshOrderSummary(orderProductList);
                    }
                }
                else if (productListActivity != null)
                {
                    // From here on the order hosts apply the same rule. Example: amount 4, part 2
                    // and punit 3 give 14.
                    orderProductList.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                    int quantity = orderProductList.get(position).getAmount();
                    int part = orderProductList.get(position).getPart();
                    int total = quantity * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setShuang(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productListActivity.updateTotals(orderProductList);
                }
                else if (addOrderActivity3 != null)
                {
                    orderProductList.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                    int quantity = orderProductList.get(position).getAmount();
                    int part = orderProductList.get(position).getPart();
                    int total = quantity * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setShuang(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    addOrderActivity3.updateTotals(orderProductList);
                }
                else if (productActivity3 != null)
                {
                    orderProductList.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                    int quantity = orderProductList.get(position).getAmount();
                    int part = orderProductList.get(position).getPart();
                    int total = quantity * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setShuang(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productActivity3.updateCartSummary(orderProductList);
                }
                else if (eCartActivity2 != null)
                {
                    orderProductList.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                    int quantity = orderProductList.get(position).getAmount();
                    int part = orderProductList.get(position).getPart();
                    int total = quantity * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setShuang(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    eCartActivity2.updateTotal(orderProductList);
                }
                else if (scanOrderActivity3 != null)
                {
                    orderProductList.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                    int quantity = orderProductList.get(position).getAmount();
                    int part = orderProductList.get(position).getPart();
                    int total = quantity * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setShuang(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    scanOrderActivity3.updateCartSummary(orderProductList);
                }
                else if (productDetailActivity3 != null)
                {
                    orderProductList.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                    int quantity = orderProductList.get(position).getAmount();
                    int part = orderProductList.get(position).getPart();
                    int total = quantity * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setShuang(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productDetailActivity3.updateMallSummary(orderProductList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.partEdit.addTextChangedListener(holder.partWatcher);
        // Works in the opposite direction: the typed shuang total is split by punit into amount
        // and part. Example: 41 with punit 12 gives amount 3 and part 5. discountEdit and partEdit
        // are not refreshed, so they keep their old text until the row is bound again.
        holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (s == null || CommonUtils.isEmpty(""+s))
                    return;
                if (productActivity2 != null)
                {
                    // The text is parsed twice, once for shuang and once for the split. Both
                    // parses see the same text, and a non-integer throws NumberFormatException.
                    localProductList.get(position).setShuang(Integer.parseInt(holder.amountEdit.getText().toString()));

                    int total = Integer.parseInt(holder.amountEdit.getText().toString());
                    int quantity = total / localProductList.get(position).getPunit();
                    int part = total % localProductList.get(position).getPunit();
                    localProductList.get(position).setUnit(total);
                    localProductList.get(position).setAmount(quantity);
                    localProductList.get(position).setPart(part);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productActivity2.updateMallSummary(localProductList);
                }
                if (productActivity != null)
                {
                    localProductList2.get(position).setShuang(Integer.parseInt(holder.amountEdit.getText().toString()));

                    int total = Integer.parseInt(holder.amountEdit.getText().toString());
                    int quantity = total / localProductList2.get(position).getPunit();
                    int part = total % localProductList2.get(position).getPunit();
                    localProductList2.get(position).setUnit(total);
                    localProductList2.get(position).setAmount(quantity);
                    localProductList2.get(position).setPart(part);
                    ELocalProduct2Store.getInstance().updateBean(localProductList2.get(position));
                    productActivity.updateSelectionSummary(localProductList2);
                }
                else if (addOrderActivity2 != null)
                {
                    // For addOrderActivity2. Example: 25 with punit 12 gives amount 2 and part 1,
                    // and unit and shuang become 25.
                    localProductList.get(position).setShuang(Integer.parseInt(holder.amountEdit.getText().toString()));

                    int total = Integer.parseInt(holder.amountEdit.getText().toString());
                    int quantity = total / localProductList.get(position).getPunit();
                    int part = total % localProductList.get(position).getPunit();
                    localProductList.get(position).setUnit(total);
                    localProductList.get(position).setAmount(quantity);
                    localProductList.get(position).setPart(part);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity2.updateTotals(localProductList);
                }
                else if (addOrderActivity != null)
                {
                    localProductList.get(position).setShuang(Integer.parseInt(holder.amountEdit.getText().toString()));

                    int total = Integer.parseInt(holder.amountEdit.getText().toString());
                    int quantity = total / localProductList.get(position).getPunit();
                    int part = total % localProductList.get(position).getPunit();
                    localProductList.get(position).setUnit(total);
                    localProductList.get(position).setAmount(quantity);
                    localProductList.get(position).setPart(part);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity.updateTotal(localProductList);
                }
                else if (eCartActivity != null)
                {
                    // For eCartActivity. Example: 12 with punit 12 gives amount 1 and part 0, so a
                    // total equal to punit leaves no part.
                    localProductList.get(position).setShuang(Integer.parseInt(holder.amountEdit.getText().toString()));

                    int total = Integer.parseInt(holder.amountEdit.getText().toString());
                    int quantity = total / localProductList.get(position).getPunit();
                    int part = total % localProductList.get(position).getPunit();
                    localProductList.get(position).setUnit(total);
                    localProductList.get(position).setAmount(quantity);
                    localProductList.get(position).setPart(part);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    eCartActivity.updateTotal(localProductList);
                }
                else if (productDetailActivity2 != null)
                {
                    localProductList.get(position).setShuang(Integer.parseInt(holder.amountEdit.getText().toString()));

                    int total = Integer.parseInt(holder.amountEdit.getText().toString());
                    int quantity = total / localProductList.get(position).getPunit();
                    int part = total % localProductList.get(position).getPunit();
                    localProductList.get(position).setUnit(total);
                    localProductList.get(position).setAmount(quantity);
                    localProductList.get(position).setPart(part);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productDetailActivity2.updateCartSummary(localProductList);
                }
                else if (scanOrderActivity2 != null)
                {
                    if (localProductList.size()>0)
                    {
                        // Cart path of the scan host. Example: 30 with punit 7 gives amount 4 and
                        // part 2.
                        localProductList.get(position).setShuang(Integer.parseInt(holder.amountEdit.getText().toString()));

                        int total = Integer.parseInt(holder.amountEdit.getText().toString());
                        int quantity = total / localProductList.get(position).getPunit();
                        int part = total % localProductList.get(position).getPunit();
                        localProductList.get(position).setUnit(total);
                        localProductList.get(position).setAmount(quantity);
                        localProductList.get(position).setPart(part);
                        ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                        scanOrderActivity2.refreshCartSummary(localProductList);
                    }
                    else
                    {
                        orderProductList.get(position).setPart(Integer.parseInt(holder.partEdit.getText().toString()));

                        int quantity = orderProductList.get(position).getAmount();
                        int part = orderProductList.get(position).getPart();
                        int total = quantity * orderProductList.get(position).getPunit() + part;
                        orderProductList.get(position).setUnit(total);
                        orderProductList.get(position).setShuang(total);
                        EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                        scanOrderActivity2.refreshOrderSummary(orderProductList);
                    }
                }
                else if (productListActivity != null)
                {
                    // Order hosts. Example: 7 with punit 12 gives amount 0 and part 7. A punit of
                    // 0 throws ArithmeticException here as well.
                    orderProductList.get(position).setShuang(Integer.parseInt(holder.amountEdit.getText().toString()));

                    int total = Integer.parseInt(holder.amountEdit.getText().toString());
                    int quantity = total / orderProductList.get(position).getPunit();
                    int part = total % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productListActivity.updateTotals(orderProductList);
                }
                else if (addOrderActivity3 != null)
                {
                    orderProductList.get(position).setShuang(Integer.parseInt(holder.amountEdit.getText().toString()));

                    int total = Integer.parseInt(holder.amountEdit.getText().toString());
                    int quantity = total / orderProductList.get(position).getPunit();
                    int part = total % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    addOrderActivity3.updateTotals(orderProductList);
                }
                else if (productActivity3 != null)
                {
                    orderProductList.get(position).setShuang(Integer.parseInt(holder.amountEdit.getText().toString()));

                    int total = Integer.parseInt(holder.amountEdit.getText().toString());
                    int quantity = total / orderProductList.get(position).getPunit();
                    int part = total % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productActivity3.updateCartSummary(orderProductList);
                }
                else if (eCartActivity2 != null)
                {
                    // For eCartActivity2. A negative total such as -5 with punit 3 gives amount -1
                    // and part -2, since division truncates toward zero.
                    orderProductList.get(position).setShuang(Integer.parseInt(holder.amountEdit.getText().toString()));

                    int total = Integer.parseInt(holder.amountEdit.getText().toString());
                    int quantity = total / orderProductList.get(position).getPunit();
                    int part = total % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    eCartActivity2.updateTotal(orderProductList);
                }
                else if (scanOrderActivity3 != null)
                {
                    orderProductList.get(position).setShuang(Integer.parseInt(holder.amountEdit.getText().toString()));

                    int total = Integer.parseInt(holder.amountEdit.getText().toString());
                    int quantity = total / orderProductList.get(position).getPunit();
                    int part = total % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    scanOrderActivity3.updateCartSummary(orderProductList);
                }
                else if (productDetailActivity3 != null)
                {
                    orderProductList.get(position).setShuang(Integer.parseInt(holder.amountEdit.getText().toString()));

                    int total = Integer.parseInt(holder.amountEdit.getText().toString());
                    int quantity = total / orderProductList.get(position).getPunit();
                    int part = total % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setUnit(total);
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productDetailActivity3.updateMallSummary(orderProductList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.amountEdit.addTextChangedListener(holder.amountWatcher);
        // quantityEdit, a TextView despite its name, acts as the minus control for the amount.
        // Each click lowers discountEdit by one and recomputes unit and shuang from the part text.
        holder.quantityEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // discountEdit and partEdit are both checked for emptiness. The partEdit text is
                // parsed as well below, so a non-integer partEdit throws NumberFormatException on
                // this click.
                if (CommonUtils.isEmpty(holder.discountEdit.getText().toString()) || CommonUtils.isEmpty(holder.partEdit.getText().toString()))
                    return;
                if (productActivity2 != null)
                {
                    // A value below 1 shows a toast and stops, so this control never takes the
                    // amount below 0. A value already negative because it was typed by hand is
                    // refused as well.
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    // setText on discountEdit also fires discountWatcher. That watcher stores the
                    // new amount, recomputes the totals from the bean's part, saves and refreshes.
                    // The lines after this then repeat those writes using the part text, so each
                    // click saves and refreshes twice.
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    // Example: discountEdit 3, partEdit 5 and punit 12 become amount 2 and total 2
                    // * 12 + 5 = 29.
                    int total = item * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setAmount(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productActivity2.updateMallSummary(localProductList);
                }
                else if (productActivity != null)
                {
                    // For productActivity, the second bean type and its store are used. With
                    // amount 1, part 0 and punit 6, the click leaves amount 0 and total 0.
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * localProductList2.get(position).getPunit() + part;
                    localProductList2.get(position).setAmount(item);
                    localProductList2.get(position).setShuang(total);
                    localProductList2.get(position).setUnit(total);
                    ELocalProduct2Store.getInstance().updateBean(localProductList2.get(position));
                    productActivity.updateSelectionSummary(localProductList2);
                }
                else if (addOrderActivity2 != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setAmount(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity2.updateTotals(localProductList);
                }
                else if (addOrderActivity != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setAmount(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity.updateTotal(localProductList);
                }
                else if (eCartActivity != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setAmount(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    eCartActivity.updateTotal(localProductList);
                }
                else if (productDetailActivity2 != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setAmount(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productDetailActivity2.updateCartSummary(localProductList);
                }
                else if (scanOrderActivity2 != null)
                {
                    // The scan host again picks the list by whether localProductList has items,
                    // which matches the row that was bound.
                    if (localProductList.size()>0)
                    {
                        int item = Integer.parseInt(holder.discountEdit.getText().toString());
                        if (item<1)
                        {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        item--;
                        holder.discountEdit.setText(""+item);
                        int part = Integer.parseInt(holder.partEdit.getText().toString());
                        int total = item * localProductList.get(position).getPunit() + part;
                        localProductList.get(position).setAmount(item);
                        localProductList.get(position).setShuang(total);
                        localProductList.get(position).setUnit(total);
                        ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                        scanOrderActivity2.refreshCartSummary(localProductList);
                    }
                    else
                    {
                        int item = Integer.parseInt(holder.discountEdit.getText().toString());
                        if (item<1)
                        {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        item--;
                        holder.discountEdit.setText(""+item);
                        int part = Integer.parseInt(holder.partEdit.getText().toString());
                        int total = item * orderProductList.get(position).getPunit() + part;
                        orderProductList.get(position).setAmount(item);
                        orderProductList.get(position).setShuang(total);
                        orderProductList.get(position).setUnit(total);
                        EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                        scanOrderActivity2.refreshOrderSummary(orderProductList);
                    }
                }
                else if (productListActivity != null)
                {
                    // The order hosts decrement the same way. Example: amount 10, part 3 and punit
                    // 20 give 9 and 183.
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setAmount(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productListActivity.updateTotals(orderProductList);
                }
                else if (addOrderActivity3 != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setAmount(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    addOrderActivity3.updateTotals(orderProductList);
                }
                else if (productActivity3 != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setAmount(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productActivity3.updateCartSummary(orderProductList);
                }
                else if (eCartActivity2 != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setAmount(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    eCartActivity2.updateTotal(orderProductList);
                }
                else if (scanOrderActivity3 != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setAmount(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    scanOrderActivity3.updateCartSummary(orderProductList);
                }
                else if (productDetailActivity3 != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setAmount(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productDetailActivity3.updateMallSummary(orderProductList);
                }
            }
        });
        // Raises the amount by one with no upper limit and recomputes the totals from the part
        // text. Like the minus control, its setText runs discountWatcher before the explicit
        // writes below.
        holder.addAmountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // As with the minus control, discountEdit and partEdit are checked for emptiness;
                // partEdit must also hold an integer.
                if (CommonUtils.isEmpty(holder.discountEdit.getText().toString()) || CommonUtils.isEmpty(holder.partEdit.getText().toString()))
                    return;
                if (productActivity2 != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    item++;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    // Example: amount 3, part 5 and punit 12 become amount 4 and total 53.
                    int total = item * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setAmount(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productActivity2.updateMallSummary(localProductList);
                }
                else if (productActivity != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    item++;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    // Second bean type. Example: amount 0, part 2 and punit 8 become amount 1 and
                    // total 10.
                    int total = item * localProductList2.get(position).getPunit() + part;
                    localProductList2.get(position).setAmount(item);
                    localProductList2.get(position).setShuang(total);
                    localProductList2.get(position).setUnit(total);
                    ELocalProduct2Store.getInstance().updateBean(localProductList2.get(position));
                    productActivity.updateSelectionSummary(localProductList2);
                }
                else if (addOrderActivity2 != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    item++;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setAmount(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity2.updateTotals(localProductList);
                }
                else if (addOrderActivity != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    item++;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setAmount(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity.updateTotal(localProductList);
                }
                else if (eCartActivity != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    item++;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setAmount(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    eCartActivity.updateTotal(localProductList);
                }
                else if (productDetailActivity2 != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    item++;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * localProductList.get(position).getPunit() + part;
                    localProductList.get(position).setAmount(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productDetailActivity2.updateCartSummary(localProductList);
                }
                else if (scanOrderActivity2 != null)
                {
                    if (localProductList.size()>0)
                    {
                        // Cart path of the scan host. Example: amount 9, part 1 and punit 2 become
                        // amount 10 and total 21.
                        int item = Integer.parseInt(holder.discountEdit.getText().toString());
                        item++;
                        holder.discountEdit.setText(""+item);
                        int part = Integer.parseInt(holder.partEdit.getText().toString());
                        int total = item * localProductList.get(position).getPunit() + part;
                        localProductList.get(position).setAmount(item);
                        localProductList.get(position).setShuang(total);
                        localProductList.get(position).setUnit(total);
                        ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                        scanOrderActivity2.refreshCartSummary(localProductList);
                    }
                    else
                    {
                        int item = Integer.parseInt(holder.discountEdit.getText().toString());
                        item++;
                        holder.discountEdit.setText(""+item);
                        int part = Integer.parseInt(holder.partEdit.getText().toString());
                        int total = item * orderProductList.get(position).getPunit() + part;
                        orderProductList.get(position).setAmount(item);
                        orderProductList.get(position).setShuang(total);
                        orderProductList.get(position).setUnit(total);
                        EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                        scanOrderActivity2.refreshOrderSummary(orderProductList);
                    }
                }
                else if (productListActivity != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    item++;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    // Order hosts. The arithmetic is int, so an amount at Integer.MAX_VALUE wraps
                    // to Integer.MIN_VALUE on the increment.
                    int total = item * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setAmount(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productListActivity.updateTotals(orderProductList);
                }
                else if (addOrderActivity3 != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    item++;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setAmount(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    addOrderActivity3.updateTotals(orderProductList);
                }
                else if (productActivity3 != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    item++;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setAmount(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productActivity3.updateCartSummary(orderProductList);
                }
                else if (eCartActivity2 != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    item++;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setAmount(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    eCartActivity2.updateTotal(orderProductList);
                }
                else if (scanOrderActivity3 != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    item++;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setAmount(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    scanOrderActivity3.updateCartSummary(orderProductList);
                }
                else if (productDetailActivity3 != null)
                {
                    int item = Integer.parseInt(holder.discountEdit.getText().toString());
                    item++;
                    holder.discountEdit.setText(""+item);
                    int part = Integer.parseInt(holder.partEdit.getText().toString());
                    int total = item * orderProductList.get(position).getPunit() + part;
                    orderProductList.get(position).setAmount(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productDetailActivity3.updateMallSummary(orderProductList);
                }
            }
        });
        // Lowers part by one and recomputes the total from the amount text. At part 0 it refuses
        // with a toast instead of borrowing from the amount, so amount 3 and part 0 cannot become
        // amount 2 through this control.
        holder.minusPartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // partEdit and discountEdit are both checked for emptiness. discountEdit is parsed
                // below and must hold an integer, or NumberFormatException is thrown.
                if (CommonUtils.isEmpty(holder.partEdit.getText().toString()) || CommonUtils.isEmpty(holder.discountEdit.getText().toString()))
                    return;
                if (productActivity2 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    // setText fires partWatcher, which stores the part and recomputes the total
                    // from the bean's amount. This handler then repeats the writes using the
                    // amount text.
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    // Example: part 5, amount 3 and punit 12 become part 4 and total 40.
                    int total = quantity * localProductList.get(position).getPunit() + item;
                    localProductList.get(position).setPart(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productActivity2.updateMallSummary(localProductList);
                }
                else if (productActivity != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.partEdit.setText(""+item);
                    // Second bean type. Example: part 2, amount 1 and punit 9 become part 1 and
                    // total 10.
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * localProductList2.get(position).getPunit() + item;
                    localProductList2.get(position).setPart(item);
                    localProductList2.get(position).setShuang(total);
                    localProductList2.get(position).setUnit(total);
                    ELocalProduct2Store.getInstance().updateBean(localProductList2.get(position));
                    productActivity.updateSelectionSummary(localProductList2);
                }
                else if (addOrderActivity2 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * localProductList.get(position).getPunit() + item;
                    localProductList.get(position).setPart(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity2.updateTotals(localProductList);
                }
                else if (addOrderActivity != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * localProductList.get(position).getPunit() + item;
                    localProductList.get(position).setPart(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity.updateTotal(localProductList);
                }
                else if (eCartActivity != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * localProductList.get(position).getPunit() + item;
                    localProductList.get(position).setPart(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    eCartActivity.updateTotal(localProductList);
                }
                else if (productDetailActivity2 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * localProductList.get(position).getPunit() + item;
                    localProductList.get(position).setPart(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productDetailActivity2.updateCartSummary(localProductList);
                }
                else if (scanOrderActivity2 != null)
                {
                    if (localProductList.size()>0)
                    {
                        int item = Integer.parseInt(holder.partEdit.getText().toString());
                        if (item<1)
                        {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        item--;
                        holder.partEdit.setText(""+item);
                        int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                        int total = quantity * localProductList.get(position).getPunit() + item;
                        localProductList.get(position).setPart(item);
                        localProductList.get(position).setShuang(total);
                        localProductList.get(position).setUnit(total);
                        ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                        scanOrderActivity2.refreshCartSummary(localProductList);
                    }
                    else
                    {
                        // For the scan host with an empty cart list, the order bean changes.
                        // Example: part 1, amount 0 and punit 6 give part 0 and total 0.
                        int item = Integer.parseInt(holder.partEdit.getText().toString());
                        if (item<1)
                        {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        item--;
                        holder.partEdit.setText(""+item);
                        int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                        int total = quantity * orderProductList.get(position).getPunit() + item;
                        orderProductList.get(position).setPart(item);
                        orderProductList.get(position).setShuang(total);
                        orderProductList.get(position).setUnit(total);
                        EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                        scanOrderActivity2.refreshOrderSummary(orderProductList);
                    }
                }
                else if (productListActivity != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    // Order hosts. Example: part 3, amount 2 and punit 5 become part 2 and total
                    // 12.
                    int total = quantity * orderProductList.get(position).getPunit() + item;
                    orderProductList.get(position).setPart(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productListActivity.updateTotals(orderProductList);
                }
                else if (addOrderActivity3 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * orderProductList.get(position).getPunit() + item;
                    orderProductList.get(position).setPart(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    addOrderActivity3.updateTotals(orderProductList);
                }
                else if (productActivity3 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * orderProductList.get(position).getPunit() + item;
                    orderProductList.get(position).setPart(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productActivity3.updateCartSummary(orderProductList);
                }
                else if (eCartActivity2 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * orderProductList.get(position).getPunit() + item;
                    orderProductList.get(position).setPart(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    eCartActivity2.updateTotal(orderProductList);
                }
                else if (scanOrderActivity3 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * orderProductList.get(position).getPunit() + item;
                    orderProductList.get(position).setPart(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    scanOrderActivity3.updateCartSummary(orderProductList);
                }
                else if (productDetailActivity3 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * orderProductList.get(position).getPunit() + item;
                    orderProductList.get(position).setPart(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productDetailActivity3.updateMallSummary(orderProductList);
                }
            }
        });
        // Raises part by one without carrying into the amount. Part 11, amount 3 and punit 12
        // become part 12 and total 48 with the amount left at 3. Typing 48 into amountEdit would
        // instead store amount 4 and part 0.
        holder.addPartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // partEdit and discountEdit are checked for emptiness; discountEdit must also hold
                // an integer.
                if (CommonUtils.isEmpty(holder.partEdit.getText().toString()) || CommonUtils.isEmpty(holder.discountEdit.getText().toString()))
                    return;
                if (productActivity2 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    item++;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * localProductList.get(position).getPunit() + item;
                    localProductList.get(position).setPart(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productActivity2.updateMallSummary(localProductList);
                }
                else if (productActivity != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    item++;
                    // setText fires partWatcher before the explicit writes below, so the bean is
                    // saved and the host summary refreshed twice per click.
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    // Second bean type. Example: part 0, amount 0 and punit 4 become part 1 and
                    // total 1.
                    int total = quantity * localProductList2.get(position).getPunit() + item;
                    localProductList2.get(position).setPart(item);
                    localProductList2.get(position).setShuang(total);
                    localProductList2.get(position).setUnit(total);
                    ELocalProduct2Store.getInstance().updateBean(localProductList2.get(position));
                    productActivity.updateSelectionSummary(localProductList2);
                }
                else if (addOrderActivity2 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    item++;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * localProductList.get(position).getPunit() + item;
                    localProductList.get(position).setPart(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity2.updateTotals(localProductList);
                }
                else if (addOrderActivity != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    item++;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * localProductList.get(position).getPunit() + item;
                    localProductList.get(position).setPart(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity.updateTotal(localProductList);
                }
                else if (eCartActivity != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    item++;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * localProductList.get(position).getPunit() + item;
                    localProductList.get(position).setPart(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    eCartActivity.updateTotal(localProductList);
                }
                else if (productDetailActivity2 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    item++;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * localProductList.get(position).getPunit() + item;
                    localProductList.get(position).setPart(item);
                    localProductList.get(position).setShuang(total);
                    localProductList.get(position).setUnit(total);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productDetailActivity2.updateCartSummary(localProductList);
                }
                else if (scanOrderActivity2 != null)
                {
                    if (localProductList.size()>0)
                    {
                        int item = Integer.parseInt(holder.partEdit.getText().toString());
                        item++;
                        holder.partEdit.setText(""+item);
                        int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                        int total = quantity * localProductList.get(position).getPunit() + item;
                        localProductList.get(position).setPart(item);
                        localProductList.get(position).setShuang(total);
                        localProductList.get(position).setUnit(total);
                        ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                        scanOrderActivity2.refreshCartSummary(localProductList);
                    }
                    else
                    {
                        int item = Integer.parseInt(holder.partEdit.getText().toString());
                        item++;
                        holder.partEdit.setText(""+item);
                        int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                        int total = quantity * orderProductList.get(position).getPunit() + item;
                        orderProductList.get(position).setPart(item);
                        orderProductList.get(position).setShuang(total);
                        orderProductList.get(position).setUnit(total);
                        EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                        scanOrderActivity2.refreshOrderSummary(orderProductList);
                    }
                }
                else if (productListActivity != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    item++;
                    holder.partEdit.setText(""+item);
                    // Order hosts. Example: part 0, amount 2 and punit 10 become part 1 and total
                    // 21.
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * orderProductList.get(position).getPunit() + item;
                    orderProductList.get(position).setPart(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productListActivity.updateTotals(orderProductList);
                }
                else if (addOrderActivity3 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    item++;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * orderProductList.get(position).getPunit() + item;
                    orderProductList.get(position).setPart(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    addOrderActivity3.updateTotals(orderProductList);
                }
                else if (productActivity3 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    item++;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * orderProductList.get(position).getPunit() + item;
                    orderProductList.get(position).setPart(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productActivity3.updateCartSummary(orderProductList);
                }
                else if (eCartActivity2 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    item++;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * orderProductList.get(position).getPunit() + item;
                    orderProductList.get(position).setPart(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    eCartActivity2.updateTotal(orderProductList);
                }
                else if (scanOrderActivity3 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    item++;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * orderProductList.get(position).getPunit() + item;
                    orderProductList.get(position).setPart(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    scanOrderActivity3.updateCartSummary(orderProductList);
                }
                else if (productDetailActivity3 != null)
                {
                    int item = Integer.parseInt(holder.partEdit.getText().toString());
                    item++;
                    holder.partEdit.setText(""+item);
                    int quantity = Integer.parseInt(holder.discountEdit.getText().toString());
                    int total = quantity * orderProductList.get(position).getPunit() + item;
                    orderProductList.get(position).setPart(item);
                    orderProductList.get(position).setShuang(total);
                    orderProductList.get(position).setUnit(total);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productDetailActivity3.updateMallSummary(orderProductList);
                }
            }
        });
        holder.minusShuangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Only amountEdit is checked. The shuang controls never read discountEdit or
                // partEdit, so those may be empty.
                if (CommonUtils.isEmpty(holder.amountEdit.getText().toString()))
                    return;
                if (productActivity2 != null)
                {
                    // A total below 1 is refused with a toast, so this control stops at 0.
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    // setText fires amountWatcher, which splits the new text the same way, so the
                    // bean is saved twice. Neither path changes the text of discountEdit or
                    // partEdit.
                    holder.amountEdit.setText(""+item);
                    // Unlike the part control, this split borrows across a jian boundary. Example:
                    // 41 with punit 12 becomes 40, amount 3 and part 4. From 36 it becomes 35,
                    // amount 2 and part 11.
                    int quantity = item / localProductList.get(position).getPunit();
                    int part = item % localProductList.get(position).getPunit();
                    localProductList.get(position).setAmount(quantity);
                    localProductList.get(position).setPart(part);
                    localProductList.get(position).setShuang(item);
                    localProductList.get(position).setUnit(item);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productActivity2.updateMallSummary(localProductList);
                }
                else if (productActivity != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.amountEdit.setText(""+item);
                    // Second bean type. punit must be non-zero, since both the division and the
                    // remainder use it.
                    int quantity = item / localProductList2.get(position).getPunit();
                    int part = item % localProductList2.get(position).getPunit();
                    localProductList2.get(position).setAmount(quantity);
                    localProductList2.get(position).setPart(part);
                    localProductList2.get(position).setShuang(item);
                    localProductList2.get(position).setUnit(item);
                    ELocalProduct2Store.getInstance().updateBean(localProductList2.get(position));
                    productActivity.updateSelectionSummary(localProductList2);
                }
                else if (addOrderActivity2 != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / localProductList.get(position).getPunit();
                    int part = item % localProductList.get(position).getPunit();
                    localProductList.get(position).setAmount(quantity);
                    localProductList.get(position).setPart(part);
                    localProductList.get(position).setShuang(item);
                    localProductList.get(position).setUnit(item);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity2.updateTotals(localProductList);
                }
                else if (addOrderActivity != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / localProductList.get(position).getPunit();
                    int part = item % localProductList.get(position).getPunit();
                    localProductList.get(position).setAmount(quantity);
                    localProductList.get(position).setPart(part);
                    localProductList.get(position).setShuang(item);
                    localProductList.get(position).setUnit(item);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity.updateTotal(localProductList);
                }
                else if (eCartActivity != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / localProductList.get(position).getPunit();
                    int part = item % localProductList.get(position).getPunit();
                    localProductList.get(position).setAmount(quantity);
                    localProductList.get(position).setPart(part);
                    localProductList.get(position).setShuang(item);
                    localProductList.get(position).setUnit(item);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    eCartActivity.updateTotal(localProductList);
                }
                else if (productDetailActivity2 != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / localProductList.get(position).getPunit();
                    int part = item % localProductList.get(position).getPunit();
                    localProductList.get(position).setAmount(quantity);
                    localProductList.get(position).setPart(part);
                    localProductList.get(position).setShuang(item);
                    localProductList.get(position).setUnit(item);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productDetailActivity2.updateCartSummary(localProductList);
                }
                else if (scanOrderActivity2 != null)
                {
                    if (localProductList.size()>0)
                    {
                        int item = Integer.parseInt(holder.amountEdit.getText().toString());
                        if (item<1)
                        {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        item--;
                        holder.amountEdit.setText(""+item);
                        int quantity = item / localProductList.get(position).getPunit();
                        int part = item % localProductList.get(position).getPunit();
                        localProductList.get(position).setAmount(quantity);
                        localProductList.get(position).setPart(part);
                        localProductList.get(position).setShuang(item);
                        localProductList.get(position).setUnit(item);
                        ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                        scanOrderActivity2.refreshCartSummary(localProductList);
                    }
                    else
                    {
                        int item = Integer.parseInt(holder.amountEdit.getText().toString());
                        if (item<1)
                        {
                            ToastUtils.showText("数量不能为负数！");
                            return;
                        }
                        item--;
                        holder.amountEdit.setText(""+item);
                        // Order bean for the scan host when the cart list is empty. Example: 13
                        // with punit 6 becomes 12, amount 2 and part 0.
                        int quantity = item / orderProductList.get(position).getPunit();
                        int part = item % orderProductList.get(position).getPunit();
                        orderProductList.get(position).setAmount(quantity);
                        orderProductList.get(position).setPart(part);
                        orderProductList.get(position).setShuang(item);
                        orderProductList.get(position).setUnit(item);
                        EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                        scanOrderActivity2.refreshOrderSummary(orderProductList);
                    }
                }
                else if (productListActivity != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / orderProductList.get(position).getPunit();
                    int part = item % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    orderProductList.get(position).setShuang(item);
                    orderProductList.get(position).setUnit(item);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productListActivity.updateTotals(orderProductList);
                }
                else if (addOrderActivity3 != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / orderProductList.get(position).getPunit();
                    int part = item % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    orderProductList.get(position).setShuang(item);
                    orderProductList.get(position).setUnit(item);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    addOrderActivity3.updateTotals(orderProductList);
                }
                else if (productActivity3 != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.amountEdit.setText(""+item);
                    // Order hosts. Example: 1 with punit 4 becomes 0, amount 0 and part 0, and the
                    // next click shows the toast.
                    int quantity = item / orderProductList.get(position).getPunit();
                    int part = item % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    orderProductList.get(position).setShuang(item);
                    orderProductList.get(position).setUnit(item);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productActivity3.updateCartSummary(orderProductList);
                }
                else if (eCartActivity2 != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / orderProductList.get(position).getPunit();
                    int part = item % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    orderProductList.get(position).setShuang(item);
                    orderProductList.get(position).setUnit(item);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    eCartActivity2.updateTotal(orderProductList);
                }
                else if (scanOrderActivity3 != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / orderProductList.get(position).getPunit();
                    int part = item % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    orderProductList.get(position).setShuang(item);
                    orderProductList.get(position).setUnit(item);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    scanOrderActivity3.updateCartSummary(orderProductList);
                }
                else if (productDetailActivity3 != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    if (item<1)
                    {
                        ToastUtils.showText("数量不能为负数！");
                        return;
                    }
                    item--;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / orderProductList.get(position).getPunit();
                    int part = item % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    orderProductList.get(position).setShuang(item);
                    orderProductList.get(position).setUnit(item);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productDetailActivity3.updateMallSummary(orderProductList);
                }
            }
        });
        holder.addShuangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Empty text does nothing. On a field showing 0, one click gives 1, which is
                // amount 0 and part 1 whenever punit is above 1.
                if (CommonUtils.isEmpty(holder.amountEdit.getText().toString()))
                    return;
                if (productActivity2 != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    item++;
                    holder.amountEdit.setText(""+item);
                    // The split carries into the amount when the remainder wraps. Example: 47 with
                    // punit 12 becomes 48, amount 4 and part 0.
                    int quantity = item / localProductList.get(position).getPunit();
                    int part = item % localProductList.get(position).getPunit();
                    localProductList.get(position).setAmount(quantity);
                    localProductList.get(position).setPart(part);
                    localProductList.get(position).setShuang(item);
                    localProductList.get(position).setUnit(item);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productActivity2.updateMallSummary(localProductList);
                }
                else if (productActivity != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    item++;
                    holder.amountEdit.setText(""+item);
                    // Second bean type. Example: 9 with punit 5 becomes 10, amount 2 and part 0.
                    int quantity = item / localProductList2.get(position).getPunit();
                    int part = item % localProductList2.get(position).getPunit();
                    localProductList2.get(position).setAmount(quantity);
                    localProductList2.get(position).setPart(part);
                    localProductList2.get(position).setShuang(item);
                    localProductList2.get(position).setUnit(item);
                    ELocalProduct2Store.getInstance().updateBean(localProductList2.get(position));
                    productActivity.updateSelectionSummary(localProductList2);
                }
                else if (addOrderActivity2 != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    item++;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / localProductList.get(position).getPunit();
                    int part = item % localProductList.get(position).getPunit();
                    localProductList.get(position).setAmount(quantity);
                    localProductList.get(position).setPart(part);
                    localProductList.get(position).setShuang(item);
                    localProductList.get(position).setUnit(item);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity2.updateTotals(localProductList);
                }
                else if (addOrderActivity != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    item++;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / localProductList.get(position).getPunit();
                    int part = item % localProductList.get(position).getPunit();
                    localProductList.get(position).setAmount(quantity);
                    localProductList.get(position).setPart(part);
                    localProductList.get(position).setShuang(item);
                    localProductList.get(position).setUnit(item);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    addOrderActivity.updateTotal(localProductList);
                }
                else if (eCartActivity != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    item++;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / localProductList.get(position).getPunit();
                    int part = item % localProductList.get(position).getPunit();
                    localProductList.get(position).setAmount(quantity);
                    localProductList.get(position).setPart(part);
                    localProductList.get(position).setShuang(item);
                    localProductList.get(position).setUnit(item);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    eCartActivity.updateTotal(localProductList);
                }
                else if (productDetailActivity2 != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    item++;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / localProductList.get(position).getPunit();
                    int part = item % localProductList.get(position).getPunit();
                    localProductList.get(position).setAmount(quantity);
                    localProductList.get(position).setPart(part);
                    localProductList.get(position).setShuang(item);
                    localProductList.get(position).setUnit(item);
                    ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                    productDetailActivity2.updateCartSummary(localProductList);
                }
                else if (scanOrderActivity2 != null)
                {
                    if (localProductList.size()>0)
                    {
                        int item = Integer.parseInt(holder.amountEdit.getText().toString());
                        item++;
                        holder.amountEdit.setText(""+item);
                        int quantity = item / localProductList.get(position).getPunit();
                        int part = item % localProductList.get(position).getPunit();
                        localProductList.get(position).setAmount(quantity);
                        localProductList.get(position).setPart(part);
                        localProductList.get(position).setShuang(item);
                        localProductList.get(position).setUnit(item);
                        ELocalProductStore.getInstance().updateBean(localProductList.get(position));
                        scanOrderActivity2.refreshCartSummary(localProductList);
                    }
                    else
                    {
                        int item = Integer.parseInt(holder.amountEdit.getText().toString());
                        item++;
                        holder.amountEdit.setText(""+item);
                        int quantity = item / orderProductList.get(position).getPunit();
                        int part = item % orderProductList.get(position).getPunit();
                        orderProductList.get(position).setAmount(quantity);
                        orderProductList.get(position).setPart(part);
                        orderProductList.get(position).setShuang(item);
                        orderProductList.get(position).setUnit(item);
                        EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                        scanOrderActivity2.refreshOrderSummary(orderProductList);
                    }
                }
                else if (productListActivity != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    item++;
                    holder.amountEdit.setText(""+item);
                    // Order hosts. Example: 0 with punit 3 becomes 1, amount 0 and part 1.
                    int quantity = item / orderProductList.get(position).getPunit();
                    int part = item % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    orderProductList.get(position).setShuang(item);
                    orderProductList.get(position).setUnit(item);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productListActivity.updateTotals(orderProductList);
                }
                else if (addOrderActivity3 != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    item++;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / orderProductList.get(position).getPunit();
                    int part = item % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    orderProductList.get(position).setShuang(item);
                    orderProductList.get(position).setUnit(item);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    addOrderActivity3.updateTotals(orderProductList);
                }
                else if (productActivity3 != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    item++;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / orderProductList.get(position).getPunit();
                    int part = item % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    orderProductList.get(position).setShuang(item);
                    orderProductList.get(position).setUnit(item);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productActivity3.updateCartSummary(orderProductList);
                }
                else if (eCartActivity2 != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    item++;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / orderProductList.get(position).getPunit();
                    int part = item % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    orderProductList.get(position).setShuang(item);
                    orderProductList.get(position).setUnit(item);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    eCartActivity2.updateTotal(orderProductList);
                }
                else if (scanOrderActivity3 != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    item++;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / orderProductList.get(position).getPunit();
                    int part = item % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    orderProductList.get(position).setShuang(item);
                    orderProductList.get(position).setUnit(item);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    scanOrderActivity3.updateCartSummary(orderProductList);
                }
                else if (productDetailActivity3 != null)
                {
                    int item = Integer.parseInt(holder.amountEdit.getText().toString());
                    item++;
                    holder.amountEdit.setText(""+item);
                    int quantity = item / orderProductList.get(position).getPunit();
                    int part = item % orderProductList.get(position).getPunit();
                    orderProductList.get(position).setAmount(quantity);
                    orderProductList.get(position).setPart(part);
                    orderProductList.get(position).setShuang(item);
                    orderProductList.get(position).setUnit(item);
                    EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                    productDetailActivity3.updateMallSummary(orderProductList);
                }
            }
        });
        // Saves the remark after each change in afterTextChanged, with no empty check, so clearing
        // the field stores an empty remark. Unlike the other watchers, it calls no host summary
        // method; the remark reaches only the bean and its store.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The nesting keeps the usual host order. productActivity2 and the four other cart
                // hosts fall through to the localProductList write at the bottom. productActivity
                // uses localProductList2, the scan host picks by whether the cart list is empty,
                // and the order hosts write orderProductList. With no host set, it returns before
                // writing anything.
                if (productActivity2 == null)
                {
                    if (productActivity != null)
                    {
                        localProductList2.get(position).setRemark(holder.remarkEdit.getText().toString());
                        ELocalProduct2Store.getInstance().updateBean(localProductList2.get(position));
                        return;
                    }
                    if (addOrderActivity2 == null && addOrderActivity == null && eCartActivity == null && productDetailActivity2 == null)
                    {
                        if (scanOrderActivity2 == null)
                        {
                            // Reached only with no cart host and no scan host. With no order host
                            // either, the remark is not stored anywhere.
                            if (productListActivity == null && addOrderActivity3 == null && productActivity3 == null
                                    && eCartActivity2 == null && scanOrderActivity3 == null && productDetailActivity3 == null)
                                return;
                            orderProductList.get(position).setRemark(holder.remarkEdit.getText().toString());
                            EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                            return;
                        }
                        // Scan host: an empty cart list means the bound row came from
                        // orderProductList.
                        if (localProductList.size() <= 0)
                        {
                            orderProductList.get(position).setRemark(holder.remarkEdit.getText().toString());
                            EOrderProductStore.getInstance().updateBean(orderProductList.get(position));
                            return;
                        }
                    }
                }
                // The cart hosts, and the scan host with a non-empty cart list, end here.
                localProductList.get(position).setRemark(holder.remarkEdit.getText().toString());
                ELocalProductStore.getInstance().updateBean(localProductList.get(position));
            }
        };
        holder.remarkEdit.addTextChangedListener(holder.remarkWatcher);
    }

    /**
     * Inflates the row with parent for its layout parameters but with attachToRoot false, since
     * RecyclerView attaches the view itself. No data or edit handlers are set here;
     * onBindViewHolder installs them on every bind.
     */
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建一个布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c01aa, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(view);

        // Listeners are attached only when itemActionListener is already set as the holder is created.
        // Setting it afterwards leaves existing rows without click handling.
        if (itemActionListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row view, not a position.
                    itemActionListener.onItemClick(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemActionListener.onItemLongClick(v);
                    // Returning true consumes the long press, so no click is delivered for the
                    // same touch.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    /**
     * Selects addOrderActivity as host. Edits go to localProductList, are saved through
     * ELocalProductStore, and totals go to updateTotal. It is fourth in the host order, so
     * productActivity2, productActivity and addOrderActivity2 take precedence when set.
     */
    public void setAddOrderActivity(AddOrderActivity addOrderActivity) {
        this.addOrderActivity = addOrderActivity;
    }

    /**
     * Ninth in the host order. Edits go to orderProductList and EOrderProductStore, and totals go
     * to updateTotals.
     */
    public void setAddOrderActivity3(AddOrderActivity3 addOrderActivity3) {
        this.addOrderActivity3 = addOrderActivity3;
    }

    /**
     * Call this before the adapter creates its first holders so that every row gets click
     * handlers. Passing null means holders created later get none.
     */
    public void setItemListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    /**
     * Replaces the reference without notifying the RecyclerView, so the caller must call a notify
     * method afterwards for rows to change. Passing null makes getItemCount throw
     * NullPointerException at its size call.
     */
    public void setLocalProducts(List<ELocalProductBean> localProductList) {
        this.localProductList = localProductList;
    }

    /**
     * Second in the host order and the only host for localProductList2, ELocalProduct2Store and
     * updateSelectionSummary. It takes precedence over every host except productActivity2.
     */
    public void setProductActivity(ProductActivity productActivity) {
        this.productActivity = productActivity;
    }

    /**
     * Tenth in the host order; it works on orderProductList through updateCartSummary.
     */
    public void setProductActivity3(ProductActivity3 productActivity3) {
        this.productActivity3 = productActivity3;
    }

    /**
     * Last in the host order, so it acts only when all twelve others are null. It works on
     * orderProductList through updateMallSummary.
     */
    public void setProductDetailActivity3(ProductDetailActivity3 productDetailActivity3) {
        this.productDetailActivity3 = productDetailActivity3;
    }

    /**
     * Twelfth in the host order; it works on orderProductList through updateCartSummary.
     */
    public void setScanOrderActivity3(ScanOrderActivity3 scanOrderActivity3) {
        this.scanOrderActivity3 = scanOrderActivity3;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Eleventh in the host order; it works on orderProductList through updateTotal.
     */
    public void setECartActivity2(ECartActivity2 eCartActivity2) {
        this.eCartActivity2 = eCartActivity2;
    }

    /**
     * First in the host order, so in the else-if chains it wins over all other hosts. It works on
     * localProductList through updateMallSummary.
     */
    public void setProductActivity2(ProductActivity2 productActivity2) {
        this.productActivity2 = productActivity2;
    }

    /**
     * Third in the host order; it works on localProductList through updateTotals.
     */
    public void setAddOrderActivity2(AddOrderActivity2 addOrderActivity2) {
        this.addOrderActivity2 = addOrderActivity2;
    }

    /**
     * Fifth in the host order; it works on localProductList through updateTotal.
     */
    public void setECartActivity(ECartActivity eCartActivity) {
        this.eCartActivity = eCartActivity;
    }

    /**
     * Sixth in the host order; it works on localProductList through updateCartSummary.
     */
    public void setProductDetailActivity2(ProductDetailActivity2 productDetailActivity2) {
        this.productDetailActivity2 = productDetailActivity2;
    }

    /**
     * Seventh in the host order and the only host that switches lists. It uses refreshCartSummary
     * with localProductList while that list has items, and refreshOrderSummary with
     * orderProductList otherwise.
     */
    public void setScanOrderActivity2(ScanOrderActivity2 scanOrderActivity2) {
        this.scanOrderActivity2 = scanOrderActivity2;
    }

    /**
     * Eighth in the host order; it works on orderProductList through updateTotals.
     */
    public void setProductListActivity(ProductListActivity productListActivity) {
        this.productListActivity = productListActivity;
    }

    /**
     * Same contract as setLocalProducts: the list is shared, not copied, and the caller must
     * notify the RecyclerView afterwards.
     */
    public void setOrderProducts(List<EOrderProductBean> orderProductList) {
        this.orderProductList = orderProductList;
    }

    /**
     * Stores the shared reference. Rows come from this list only while the other two lists are
     * empty.
     */
    public void setLocalProducts2(List<ELocalProductBean2> localProductList2) {
        this.localProductList2 = localProductList2;
    }

    /**
     * Must agree with the list onBindViewHolder picks, or binding reads past the end of a list.
     * Example: a cart list of 0, an order list of 4 and a second list of 7 give 4 rows from the
     * order list. Once one cart bean is added, the count becomes 1 and the order beans are no
     * longer shown.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (localProductList.size() > 0) {
            count = localProductList.size();
        } else if (orderProductList.size() > 0) {
            count = orderProductList.size();
        } else {
            count = localProductList2.size();
        }
        return count;
    }

    /**
     * Each position is reported as its own view type. RecyclerView therefore reuses a holder only
     * for the same position and creates a new holder for every other one. Removing the old
     * watchers at bind still matters when the same row is bound again.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public AddOrderActivity getAddOrderActivity() {
        return addOrderActivity;
    }

    public AddOrderActivity3 getAddOrderActivity3() {
        return addOrderActivity3;
    }

    /**
     * Returns the live list, as the other list getters do.
     */
    public List<ELocalProductBean> getLocalProducts() {
        return localProductList;
    }

    public ProductActivity getProductActivity() {
        return productActivity;
    }

    public ProductActivity3 getProductActivity3() {
        return productActivity3;
    }

    public ProductDetailActivity3 getProductDetailActivity3() {
        return productDetailActivity3;
    }

    public ScanOrderActivity3 getScanOrderActivity3() {
        return scanOrderActivity3;
    }

    public ECartActivity2 getECartActivity2() {
        return eCartActivity2;
    }

    public AddOrderActivity2 getAddOrderActivity2() {
        return addOrderActivity2;
    }

    /**
     * Holds the row's views, looked up once in the constructor, plus the five watchers most
     * recently attached by onBindViewHolder. The field names, not the resource ids, decide each
     * view's role in the adapter. For example, partEdit, the part editor, is the view found under
     * tv_price.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        LinearLayout headerLayout, footerLayout;

        TextView detailLayout;

        ImageView productImage;

        TextView nameText, priceText, stockText, codeText, statusText;

        EditText partEdit, unitPriceEdit, discountEdit, remarkEdit, amountEdit;

        /**
         * Start null and are replaced on every bind. onBindViewHolder reads them to remove the
         * previous binding's watchers before any setText call.
         */
        TextWatcher unitPriceWatcher, discountWatcher, partWatcher, amountWatcher, remarkWatcher;

        CheckBox selectBox;

        /**
         * Click targets typed as TextView. quantityEdit, minusPartButton and minusShuangButton
         * lower the amount, part and shuang values, and the three add views raise them.
         */
        TextView quantityEdit, minusPartButton, minusShuangButton, addAmountButton, addPartButton, addShuangButton;

        View divider;

        TextView totalText, subtotalText, taxText;

        /**
         * findViewById runs once per holder, so binding does no view lookups.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.id_7f0901fb);
            footerLayout = itemView.findViewById(R.id.id_7f09048c);
            productImage = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.id_7f0902be);
            priceText = itemView.findViewById(R.id.tv_spec);
            stockText = itemView.findViewById(R.id.tv_number);
            codeText = itemView.findViewById(R.id.tv_unit);
            statusText = itemView.findViewById(R.id.normal);
            detailLayout = itemView.findViewById(R.id.id_7f09036f);
            partEdit = itemView.findViewById(R.id.tv_price);
            unitPriceEdit = itemView.findViewById(R.id.id_7f09029c);
            discountEdit = itemView.findViewById(R.id.id_7f0902ce);
            remarkEdit = itemView.findViewById(R.id.id_7f09030d);
            amountEdit = itemView.findViewById(R.id.id_7f090387);
            selectBox = itemView.findViewById(R.id.ck_common);
            quantityEdit = itemView.findViewById(R.id.id_7f0901d5);
            minusPartButton = itemView.findViewById(R.id.et_remark);
            minusShuangButton = itemView.findViewById(R.id.et_retail);
            addAmountButton = itemView.findViewById(R.id.id_7f09005d);
            addPartButton = itemView.findViewById(R.id.id_7f09005e);
            addShuangButton = itemView.findViewById(R.id.id_7f09005f);
            divider = itemView.findViewById(R.id.line);
            totalText = itemView.findViewById(R.id.id_7f0902c2);
            subtotalText = itemView.findViewById(R.id.id_7f0902c4);
            taxText = itemView.findViewById(R.id.lv_company);

        }
    }
}
