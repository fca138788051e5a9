/*
 * Lists products with quantities still to ship and lets the user enter, per row, how many to send
 * as jian, as shuang, or as a shuang total. The unit mode and unit labels are read once from
 * shared preferences in the constructor. onBindViewHolder then fills each row with product
 * details, stock in the chosen warehouse and the remaining quantity, and adds three linked input
 * fields. Their watchers cap entries at the remaining quantity and write the result back into the
 * product bean. The list given to setProducts is kept by reference, so getProducts returns the
 * beans with the entered quantities. A warehouse picker sets a list-wide warehouse index as well
 * as the row's own choice, and the image preview opens only after setActivity has been called.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverOfOrderActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.DaiFaHuoOfCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;
import com.jalmeria.shoes2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * getItemCount returns products.size(), so there is one row per product bean; the fields below are
 * adapter-wide state that every row shares.
 */
public class AddDeliverProductAdapter extends RecyclerView.Adapter<AddDeliverProductAdapter.ProductViewHolder>{
    /**
     * Starts empty, so the list shows no rows until setProducts supplies a list. That list is kept
     * as given, and the row watchers write send quantities straight into its beans.
     */
    private List<DaiFaHuoOfCustomerBean> products=new ArrayList<>();
    private boolean imageEnabled = true;
    private boolean showStock = true;
    /**
     * Index into each product's stockW list. It applies to every row whose list is long enough,
     * starts at the first warehouse, and is changed by the picker or by setSelectedWarehouse.
     */
    private int selectedWarehouse = 0;
    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * Holds the most recently built picker; each tap on a warehouse label replaces it with a new
     * dialog.
     */
    private WarehousePickerDialog warehousePicker;
    /**
     * Both labels come from preferences and are used as field suffixes and in every stock,
     * remaining and total text, so a row always names its units the same way.
     */
    private String jianUnit;
    private String shuangUnit;
    private int unitMode;//单位   0:只开启件 1：只开启双 2：都开启
    /**
     * Used only to launch the image preview. It stays null until setActivity is called, and while
     * it is null a thumbnail tap does nothing.
     */
    private AddDeliverOfOrderActivity activity;

    public AddDeliverProductAdapter(Context context) {
        this.context = context;
        // Read once here, so later changes to these preference values are seen only by a newly
        // created adapter. A unitMode other than 0, 1 or 2 leaves the layouts at their inflated
        // visibility and the stock and remaining texts unset by bind.
        unitMode = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // cached holder only for the position it was built for, and onCreateViewHolder receives
        // that type in the parameter named position.
        return position;
    }

    @Override
    public AddDeliverProductAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daifahuoofcustomer, parent, false);
        ProductViewHolder vh = new ProductViewHolder(v);
        // The click listeners are attached only when a holder is created, so setItemClickListener
        // must be called before the first rows are built; holders built earlier never get a
        // listener. The listener receives the row's root view, not a position.
        if (itemClickListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v);
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // after it.
                    return true;
                }
            });
        }
        return vh;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        // The three hidden labels are hidden on every bind; the quantities are shown only in the
        // edit fields.
        holder.hiddenAmount.setVisibility(View.GONE);
        holder.hiddenPart.setVisibility(View.GONE);
        holder.hiddenSum.setVisibility(View.GONE);

        holder.amountUnit.setText(jianUnit);
        holder.partUnit.setText(shuangUnit);
        holder.sumUnit.setText(shuangUnit);
        // The label starts from the stored total; the input watchers rewrite it after each edit.
        holder.sumText.setText("=" + products.get(position).getSendSum() + shuangUnit);

        // Mode 0 shows only layoutSingle, mode 1 only layoutTriple, and mode 2 shows layoutSingle
        // together with layoutDouble.
        if (unitMode == 0) {
            holder.layoutSingle.setVisibility(View.VISIBLE);
            holder.layoutDouble.setVisibility(View.GONE);
            holder.layoutTriple.setVisibility(View.GONE);
        } else if (unitMode == 1) {
            holder.layoutSingle.setVisibility(View.GONE);
            holder.layoutDouble.setVisibility(View.GONE);
            holder.layoutTriple.setVisibility(View.VISIBLE);
        } else if (unitMode == 2) {
            holder.layoutSingle.setVisibility(View.VISIBLE);
            holder.layoutDouble.setVisibility(View.VISIBLE);
            holder.layoutTriple.setVisibility(View.GONE);
        }

        if (showStock) {
            holder.positionText.setText(CommonUtils.isEmpty(products.get(position).getPos()) ? "仓位：无" : "仓位：" + products.get(position).getPos());
            holder.stockLayout.setVisibility(View.VISIBLE);
            // When the shared index fits this product's warehouse list, it overrides the product's
            // own choice and is written back into the bean at the end of this branch, so the bean
            // names the warehouse that is shown.
            if (products.get(position).getStockW().size() > selectedWarehouse){//统一选择的仓库在列表范围内
                holder.warehouseText.setText(products.get(position).getStockW().get(selectedWarehouse).getName());
                // Green when stock is above zero, red when it is zero or below.
                holder.stockText.setTextColor(products.get(position).getStockW().get(selectedWarehouse).getStock() > 0 ? context.getResources().getColor(R.color.green) : context.getResources().getColor(R.color.red));
                // Stock is counted in shuang. Integer division and remainder by punit split it
                // into whole jian and leftover shuang: stock 30 with punit 12 gives 2 jian and 6
                // shuang. punit must be nonzero here and in every split below, or the division
                // throws ArithmeticException.
                int jian = products.get(position).getStockW().get(selectedWarehouse).getStock() / products.get(position).getPunit();
                int shuang = products.get(position).getStockW().get(selectedWarehouse).getStock() % products.get(position).getPunit();
                if (unitMode == 0) {
                    holder.stockText.setText("实际库存：" + jian + jianUnit);
                } else if (unitMode == 1) {
                    holder.stockText.setText("实际库存：" + products.get(position).getStockW().get(selectedWarehouse).getStock() + shuangUnit);
                } else if (unitMode == 2) {
                    holder.stockText.setText("实际库存：" + jian + jianUnit + shuang + shuangUnit);
                }
                products.get(position).setSelectWarehouse(selectedWarehouse);
            }else {//使用商品自身选择的仓库
                // Falls back to the bean's own selectWarehouse, which must be a valid index into
                // stockW or get throws IndexOutOfBoundsException.
                if (products.get(position).getStockW().size() > 0) {
                    holder.warehouseText.setText(products.get(position).getStockW().get(products.get(position).getSelectWarehouse()).getName());
                    int jian = products.get(position).getStockW().get(products.get(position).getSelectWarehouse()).getStock() / products.get(position).getPunit();
                    int shuang = products.get(position).getStockW().get(products.get(position).getSelectWarehouse()).getStock() % products.get(position).getPunit();
                    if (unitMode == 0) {
                        holder.stockText.setText("实际库存：" + jian + jianUnit);
                    } else if (unitMode == 1) {
                        holder.stockText.setText("实际库存：" + products.get(position).getStockW().get(products.get(position).getSelectWarehouse()).getStock() + shuangUnit);
                    } else if (unitMode == 2) {
                        holder.stockText.setText("实际库存：" + jian + jianUnit + shuang + shuangUnit);
                    }
                    holder.stockText.setTextColor(products.get(position).getStockW().get(products.get(position).getSelectWarehouse()).getStock() > 0
                                          ? context.getResources().getColor(R.color.green) : context.getResources().getColor(R.color.red));
                } else {
                    // With no warehouses the label is blank and the stock text shows zero in the
                    // active mode, always in red.
                    holder.warehouseText.setText("");
                    if (unitMode == 0) {
                        holder.stockText.setText("实际库存：0" + jianUnit);
                    } else if (unitMode == 1) {
                        holder.stockText.setText("实际库存：0" + shuangUnit);
                    } else if (unitMode == 2) {
                        holder.stockText.setText("实际库存：0" + jianUnit + "0" + shuangUnit);
                    }
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.red));
                }
            }

            // The listener captures this bind's position. Because each position has its own view
            // type, this holder is not rebound to another position.
            holder.warehouseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //展示仓库列表
                    List<WareHouseBean2> rows = new ArrayList<>();
                    // The picker rows mirror stockW in the same order, so the index the picker
                    // returns is also the stockW index that showWarehousePicker stores. Ids are
                    // turned into strings.
                    for (DaiFaHuoOfCustomerBean.StockWBean bean : products.get(position).getStockW()) {
                        WareHouseBean2 wareHouseBean = new WareHouseBean2();
                        wareHouseBean.setId(bean.getId() + "");
                        wareHouseBean.setName(bean.getName());
                        rows.add(wareHouseBean);
                    }
                    showWarehousePicker(rows,position);
                }
            });
        } else {
            holder.stockLayout.setVisibility(View.GONE);
        }

        RequestBuilder<Drawable> builder;
        // Only the first image is used as the thumbnail. With images, the error drawable is the
        // placeholder while loading; with none, that drawable itself is loaded.
        if (products.get(position).getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.picure_error));
            builder = Glide.with(context).load("http://img.example/shoes/" + products.get(position).getImg().get(0)).apply(options);
        } else {
            builder = Glide.with(context).load(context.getResources().getDrawable(R.drawable.picure_error));
        }
        // Both cases go through Glide, so each bind starts a new request into this ImageView and
        // replaces whatever it last held.
        builder.into(holder.productImage);
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //展示查看商品图片界面
                ArrayList<ThumbViewInfo> previewItems = new ArrayList<>();
                previewItems.clear();
                // Every preview entry gets the thumbnail's on-screen rectangle as its bounds,
                // measured at tap time, so the viewer opens from that spot whichever image is
                // shown.
                if (products.get(position).getImg().size() > 0){//有图片,并且图片数量大于0
                    for (int i = 0; i< products.get(position).getImg().size(); i++){
                        Rect rect_small = new Rect();
                        holder.productImage.getGlobalVisibleRect(rect_small);
                        ThumbViewInfo previewItem = new ThumbViewInfo("http://img.example/shoes/" + products.get(position).getImg().get(i));
                        previewItem.setBounds(rect_small);
                        previewItems.add(previewItem);
                     }
                }else {//没有图片
                    // With no images a single entry is still built, so the preview list is never
                    // empty.
                    Rect rect_small = new Rect();
                    holder.productImage.getGlobalVisibleRect(rect_small);
                    ThumbViewInfo previewItem = new ThumbViewInfo("http://img.example/shoes/");
                    previewItem.setBounds(rect_small);
                    previewItems.add(previewItem);
                }
                // The preview starts at the first entry, moves one image per fling and shows a
                // numeric indicator.
                if (activity != null){
                    GPreviewBuilder.from(activity).to(ImageActivity.class).setData(previewItems).setCurrentIndex(0).setSingleFling(true)
                                .setType(GPreviewBuilder.IndicatorType.Number).start();
                }
            }
        });

        holder.nameText.setText(products.get(position).getName());
        // An empty spec, color or size falls back to placeholder text, and color and size are
        // joined as color/size.
        holder.specText.setText(CommonUtils.isEmpty(products.get(position).getPspec()) ? "无" : products.get(position).getPspec());
        holder.numberText.setText(products.get(position).getPnumber());
        // Shows how many shuang make one jian: punit 12 gives 12, the shuang label, a slash and
        // the jian label.
        holder.unitText.setText(products.get(position).getPunit() + shuangUnit + "/" + jianUnit);
        String color = CommonUtils.isEmpty(products.get(position).getColor()) ? "默认" : products.get(position).getColor();
        String size = CommonUtils.isEmpty(products.get(position).getSize()) ? "默认" : products.get(position).getSize();
        holder.colorSizeText.setText(color + "/" + size);

        // The remaining quantity in shuang is the ordered unit minus sendedUnit. For example, unit
        // 40 with 10 sent and punit 12 gives 30, split into 2 jian and 6 shuang. The watchers
        // below capture these three values as this row's upper limit.
        int sendItemSum = products.get(position).getUnit() - products.get(position).getSendedUnit();//应发数的剩余发货数量
        int illSendAmount = sendItemSum / products.get(position).getPunit();
        int illSendPart = sendItemSum % products.get(position).getPunit();

        int unit1 = products.get(position).getUnit() / products.get(position).getPunit();
        int unit2 = products.get(position).getUnit() % products.get(position).getPunit();

        int sent1 = products.get(position).getSendedUnit() / products.get(position).getPunit();
        int sent2 = products.get(position).getSendedUnit() % products.get(position).getPunit();

        if (unitMode == 0) {
            // Every mode shows what is left to send: the ordered total minus what was already sent.
            holder.unsentText.setText("剩余未发：" + illSendAmount + jianUnit);
        } else if (unitMode == 1) {
            holder.unsentText.setText("剩余未发：" + sendItemSum + shuangUnit);
        } else if (unitMode == 2) {
            holder.unsentText.setText("剩余未发：" + illSendAmount + jianUnit + illSendPart + shuangUnit);
        }

        // The old watchers are removed before the fields are reloaded from the bean. Otherwise
        // setText would run watchers that still hold an earlier bind's limits and write into the
        // bean. The new watchers are stored on the holder so the next bind can remove them.
        holder.amountEdit.removeTextChangedListener(holder.amountWatcher);
        holder.partEdit.removeTextChangedListener(holder.partWatcher);
        holder.sumEdit.removeTextChangedListener(holder.sumWatcher);
        // Each field gets its stored value as plain digits, so a bean holding zero shows 0 rather
        // than an empty field.
        holder.amountEdit.setText(products.get(position).getSendAmount() + "");
        holder.partEdit.setText(products.get(position).getSendPart() + "");
        holder.sumEdit.setText(products.get(position).getSendSum() + "");

        //给发货数量输入框设置输入监听
        holder.amountEdit.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text skips the limit check, and the field reads below then treat it as
                // zero.
                if (s!=null && !CommonUtils.isEmpty(s.toString())){
                    int allsum=sendItemSum;
                    int allamount=illSendAmount;
                    int allsuang=illSendPart;

                    // The text must be all digits and fit in an int, or parseInt throws
                    // NumberFormatException. Going over the remaining total, with the shuang already
                    // entered, resets all three inputs to the full remaining quantity.
                    String partText = holder.partEdit.getText().toString();
                    if (Integer.parseInt(s.toString())*products.get(position).getPunit()+Integer.parseInt(CommonUtils.isEmpty(partText) ? "0" : partText)>allsum){
                        // setText here fires the watchers again. The shuang field is set first, so
                        // the nested calls see values within the limit and the recursion stops.
                        holder.partEdit.setText(allsuang+"");
                        holder.amountEdit.setText(allamount+"");
                        holder.sumEdit.setText(allsum+"");
                    }
                }


                // Both fields are read back rather than s, so after a reset the clamped values are
                // stored: amount 2 and part 6 with punit 12 store sendAmount 2 and sendSum 30.
                // This watcher leaves sendPart to the shuang watcher.
                String sendAmountText = holder.amountEdit.getText().toString();
                int amount = Integer.parseInt(CommonUtils.isEmpty(sendAmountText) ? "0" : sendAmountText);

                String sendPartText = holder.partEdit.getText().toString();
                int single = Integer.parseInt(CommonUtils.isEmpty(sendPartText) ? "0" : sendPartText);

                int itemSendSum = amount * products.get(position).getPunit() + single;

                products.get(position).setSendAmount(amount);
                products.get(position).setSendSum(itemSendSum);

                // The label follows the jian and shuang fields, while sumEdit keeps its own text
                // unless a reset has rewritten it.
                holder.sumText.setText("=" + itemSendSum + shuangUnit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.partEdit.addTextChangedListener(holder.partWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same limit as the jian field, checked against the newly typed shuang count.
                // Going over resets all three fields to the full remaining quantity, and each
                // setText runs that field's own watcher before this one continues.
                if (s!=null && !CommonUtils.isEmpty(s.toString())){
                    int allsum=sendItemSum;
                    int allamount=illSendAmount;
                    int allsuang=illSendPart;
                    String sendAmountText1 = holder.amountEdit.getText().toString();
                    int amount = Integer.parseInt(CommonUtils.isEmpty(sendAmountText1) ? "0" : sendAmountText1);
                    // parseInt throws NumberFormatException when the text is not all digits or
                    // does not fit in an int.
                    int single=Integer.parseInt(s.toString());//s是最新的输入的数值
                    int itemSendSum=amount*products.get(position).getPunit()+single;

                    if (itemSendSum>allsum){
                        holder.amountEdit.setText(allamount+"");
                        holder.partEdit.setText(allsuang+"");
                        holder.sumEdit.setText(allsum+"");
                    }
                }


                // Here sendAmountText reads the shuang field and sendPartText the jian field. Both
                // are read after any reset, so the stored values stay within the limit.
                String sendAmountText = holder.partEdit.getText().toString();
                int single = Integer.parseInt(CommonUtils.isEmpty(sendAmountText) ? "0" : sendAmountText);

                String sendPartText = holder.amountEdit.getText().toString();
                int amount = Integer.parseInt(CommonUtils.isEmpty(sendPartText) ? "0" : sendPartText);

                int itemSendSum = amount * products.get(position).getPunit() + single;

                // Writes only sendPart and sendSum; sendAmount keeps whatever the jian watcher
                // last stored.
                products.get(position).setSendPart(single);
                products.get(position).setSendSum(itemSendSum);

                holder.sumText.setText("=" + itemSendSum + shuangUnit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.sumEdit.addTextChangedListener(holder.sumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A total above the remaining quantity resets all three fields to that quantity;
                // the nested sumEdit setText runs this watcher again with a value inside the
                // limit.
                if (s!=null && !CommonUtils.isEmpty(s.toString())){
                    int allsum=sendItemSum;
                    int allamount=illSendAmount;
                    int allsuang=illSendPart;

                    if (Integer.parseInt(s.toString())>allsum){
                        holder.amountEdit.setText(allamount+"");
                        holder.partEdit.setText(allsuang+"");
                        holder.sumEdit.setText(allsum+"");
                    }
                }

                // The total is split back into jian and shuang: 30 with punit 12 gives amount 2
                // and single 6, and amount times punit plus single rebuilds 30. All three bean
                // fields are written, but the jian and shuang edit fields keep their current text.
                String text = holder.sumEdit.getText().toString();
                int itemSendSum = Integer.parseInt(CommonUtils.isEmpty(text) ? "0" : text);
                int single = itemSendSum % products.get(position).getPunit();
                int amount = (Integer.parseInt(CommonUtils.isEmpty(holder.sumEdit.getText().toString()) ? "0" : holder.sumEdit.getText().toString()))
                        / products.get(position).getPunit();

                products.get(position).setSendSum((amount * products.get(position).getPunit() + single));
                products.get(position).setSendAmount(amount);
                products.get(position).setSendPart(single);

                holder.sumText.setText("=" + (amount * products.get(position).getPunit() + single) + shuangUnit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //发货件数加减
        holder.amountMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at zero with a toast instead of going negative. The setText runs the
                // field's watcher, which updates the bean and the total label.
                String sendAmountText = holder.amountEdit.getText().toString();
                int amount = Integer.parseInt(CommonUtils.isEmpty(sendAmountText) ? "0" : sendAmountText);
                if (amount < 1){
                    ToastUtils.showToast("数量不能为负数！");
                }else {
                    amount--;
                    holder.amountEdit.setText(amount+"");
                }
            }
        });
        holder.amountPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus has no cap of its own. The field's watcher resets all three fields when the
                // new value takes the row past its remaining quantity.
                String sendAmountText = holder.amountEdit.getText().toString();
                int amount = Integer.parseInt(CommonUtils.isEmpty(sendAmountText)? "0" : sendAmountText);
                amount++;
                holder.amountEdit.setText(amount+"");
            }
        });

        //发货双数加减
        holder.partMinus.setOnClickListener(new View.OnClickListener() {
            // Same zero floor as the jian minus button, applied to the shuang field.
            @Override
            public void onClick(View v) {
                String sendPartText = holder.partEdit.getText().toString();
                int single = Integer.parseInt(CommonUtils.isEmpty(sendPartText) ? "0" : sendPartText);
                if (single < 1){
                    ToastUtils.showToast("数量不能为负数！");
                }else {
                    single--;
                    holder.partEdit.setText(single+"");
                }
            }
        });
        holder.partPlus.setOnClickListener(new View.OnClickListener() {
            // Raises the shuang count by one, possibly past punit, with the total watcher limit
            // enforced by the field's watcher.
            @Override
            public void onClick(View v) {
                String sendPartText = holder.partEdit.getText().toString();
                int single = Integer.parseInt(CommonUtils.isEmpty(sendPartText)? "0" : sendPartText);
                single++;
                holder.partEdit.setText(single+"");
            }
        });

        //发货总数加减
        holder.sumMinus.setOnClickListener(new View.OnClickListener() {
            // The total can be stepped down to zero but not below; the sum watcher splits each new
            // value into jian and shuang in the bean.
            @Override
            public void onClick(View v) {
                String text = holder.sumEdit.getText().toString();
                int sum = Integer.parseInt(CommonUtils.isEmpty(text) ? "0" : text);
                if (sum < 1){
                    ToastUtils.showToast("数量不能为负数！");
                }else {
                    sum--;
                    holder.sumEdit.setText(sum+"");
                }
            }
        });
        holder.sumPlus.setOnClickListener(new View.OnClickListener() {
            // Stepping the total up past the remaining quantity makes the sum watcher reset every
            // field to that quantity.
            @Override
            public void onClick(View v) {
                String s = holder.sumEdit.getText().toString();
                int sum = Integer.parseInt(CommonUtils.isEmpty(s) ? "0" : s);
                sum++;
                holder.sumEdit.setText(sum+"");
            }
        });
    }

    /**
     * Both callbacks receive the row's root view rather than its position and are wired in
     * onCreateViewHolder.
     */
    public interface ItemClickListener {
        void onItemClick(View itemView);
        void onItemLongClick(View itemView);
    }

    /**
     * Returns the live list, including the send quantities the row watchers have written into it.
     */
    public List<DaiFaHuoOfCustomerBean> getProducts() {
        return products;
    }

    /**
     * Only swaps the reference; the rows show the new list once the caller notifies the adapter.
     */
    public void setProducts(List<DaiFaHuoOfCustomerBean> products) {
        this.products = products;
    }

    /**
     * Looks up every row view once per inflated item. The three watcher fields hold the listeners
     * currently attached so that onBindViewHolder can detach them before reloading the fields.
     */
    static class  ProductViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layoutSingle, layoutDouble, layoutTriple;
        ImageView productImage;
        TextView nameText, specText, numberText, unitText, colorSizeText, unsentText,sumText,stockText, warehouseText;
        EditText amountEdit,partEdit, sumEdit;
        TextView amountMinus, partMinus, sumMinus, amountPlus, partPlus, sumPlus;
        TextView hiddenAmount, hiddenPart, hiddenSum;
        TextView amountUnit, partUnit, sumUnit;
        TextView positionText;
        LinearLayout stockLayout;
        TextWatcher amountWatcher, partWatcher, sumWatcher;

        public ProductViewHolder(View itemView) {
            super(itemView);
            layoutSingle = itemView.findViewById(R.id.single_layout);
            layoutDouble = itemView.findViewById(R.id.double_layout);
            layoutTriple = itemView.findViewById(R.id.triple_layout);
            productImage = itemView.findViewById(R.id.product_image_iv);
            nameText = itemView.findViewById(R.id.product_name_tv);
            specText = itemView.findViewById(R.id.product_spec_tv);
            numberText = itemView.findViewById(R.id.product_number_tv);
            unitText = itemView.findViewById(R.id.product_unit_tv);
            colorSizeText = itemView.findViewById(R.id.product_color_size_tv);
            unsentText = itemView.findViewById(R.id.product_num_tv);

            amountEdit = itemView.findViewById(R.id.add_num_et);
            partEdit = itemView.findViewById(R.id.add_num_et_2);
            sumEdit = itemView.findViewById(R.id.add_num_et_3);

            sumText = itemView.findViewById(R.id.product_price_tv);
            stockLayout = itemView.findViewById(R.id.stock_layout);
            warehouseText = itemView.findViewById(R.id.warehouse_tv);
            stockText = itemView.findViewById(R.id.product_stock_tv);
            amountMinus = itemView.findViewById(R.id.add_num_text);
            partMinus = itemView.findViewById(R.id.add_num_text_2);
            sumMinus = itemView.findViewById(R.id.add_num_text_3);
            amountPlus = itemView.findViewById(R.id.minus_num_text);
            partPlus = itemView.findViewById(R.id.minus_num_text_2);
            sumPlus = itemView.findViewById(R.id.minus_num_text_3);
            hiddenAmount = itemView.findViewById(R.id.num_text);
            hiddenPart = itemView.findViewById(R.id.num_text_2);
            hiddenSum = itemView.findViewById(R.id.num_text_3);
            amountUnit = itemView.findViewById(R.id.add_num_et_text);
            partUnit = itemView.findViewById(R.id.add_num_et_text_2);
            sumUnit = itemView.findViewById(R.id.add_num_et_text_3);
            positionText = itemView.findViewById(R.id.product_position_tv);
        }
    }

    private void showWarehousePicker(List<WareHouseBean2> rows,int position){
        // A product without warehouses opens nothing.
        if (rows.isEmpty()) return;
        warehousePicker = new WarehousePickerDialog(context, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 wareHouseBean,int pickerPosition) {
                // The pick sets the list-wide index as well as this bean's choice, but only this
                // row is notified; other rows show the new warehouse when next bound, if their
                // list has that index.
                selectedWarehouse = pickerPosition;
                products.get(position).setSelectWarehouse(pickerPosition);
                notifyItemChanged(position);
            }
        }, rows);
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoop(false);
        warehousePicker.setShowAnim(true);
        // Opens with the product's current warehouse preselected. rows has the same size as
        // stockW, so the bean's selectWarehouse must be a valid index into it.
        warehousePicker.show(rows.get(products.get(position).getSelectWarehouse()));
    }

    public int getSelectedWarehouse() {
        return selectedWarehouse;
    }

    public boolean isShowStock() {
        return showStock;
    }

    /**
     * Takes effect only for rows bound afterwards, which show or hide the stock section and
     * warehouse picker accordingly.
     */
    public void setShowStock(boolean showStock) {
        this.showStock = showStock;
    }

    /**
     * Sets the index without notifying; rows pick it up on their next bind, and those with a
     * shorter warehouse list keep their own choice.
     */
    public void setSelectedWarehouse(int selectedWarehouse) {
        this.selectedWarehouse = selectedWarehouse;
    }

    public void setImageEnabled(boolean imageEnabled) {
        this.imageEnabled = imageEnabled;
    }

    public AddDeliverOfOrderActivity getActivity() {
        return activity;
    }

    /**
     * Required before a thumbnail tap can open the preview, since the preview is launched from
     * this activity.
     */
    public void setActivity(AddDeliverOfOrderActivity activity) {
        this.activity = activity;
    }
}
