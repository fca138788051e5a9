/*
 * Turns each pending-delivery line into a row showing the order header, product image, colour and
 * size, totals sent and unsent, and up to three send-quantity editors: pieces, loose pairs and
 * total pairs. The unit mode read from shared preferences in the constructor decides which editors
 * and stock figures appear. Text watchers write every edit straight back into the row's bean, so
 * the list returned by getItems carries the user's entered send quantities. Tapping the warehouse
 * name opens a picker whose choice is stored on the bean as an index before the row is rebound.
 * Tapping the image opens a preview launched from whichever host activity was set.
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
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverOfProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverOfWarehouseActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.DaiFaHuoOfCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AddDeliverProductAdapter3 extends RecyclerView.Adapter<AddDeliverProductAdapter3.ItemViewHolder> {
    private Context context;
    /**
     * Held by reference: setItems swaps in the caller's list as is, and no notify call is made
     * there, so rows change only when the adapter is told to refresh.
     */
    private List<DaiFaHuoOfCustomerBean> items = new ArrayList<>();
    private boolean editable = true;
    /**
     * Host for the image preview. A tap launches from productActivity when set, otherwise from
     * warehouseActivity; with neither set the tap does nothing.
     */
    private AddDeliverOfProductActivity productActivity;
    private AddDeliverOfWarehouseActivity warehouseActivity;

    /**
     * When false, onBindViewHolder hides the warehouse row and attaches no picker listener.
     * Changes take effect on the next bind.
     */
    private boolean showWarehouse = true;   // 是否显示仓库

    public AddDeliverProductAdapter3(Context mContext) {
        this.context = mContext;
        // All three preference values are read once here, so this instance keeps its unit mode and
        // labels even if the preferences change later. A missing "company_unit" gives mode 0
        // (pieces only), and the labels fall back to 件 and 双.
        unitType = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }



    public AddDeliverOfProductActivity getProductActivity() {
        return productActivity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only hands a recycled holder back
        // to the same position. onCreateViewHolder ignores the type and always inflates the same
        // layout.
        return position;
    }

    public AddDeliverOfWarehouseActivity getWarehouseActivity() {
        return warehouseActivity;
    }

    // 0：件，1：双，2：件和双
    private int unitType;
    /**
     * Label appended to piece counts. shuangUnit below is the label for pair counts, used for
     * loose pairs and for sums.
     */
    private String jianUnit;
    private String shuangUnit;



    public List<DaiFaHuoOfCustomerBean> getItems() {
        return items;
    }

    public boolean isShowWarehouse() {
        return showWarehouse;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.amountUnitText.setText(jianUnit);
        holder.partsUnitText.setText(shuangUnit);
        holder.sumUnitText.setText(shuangUnit);
        // Starts from the stored send sum; the watchers below rewrite it after each edit.
        holder.sumText.setText("="+items.get(position).getSendSum()+shuangUnit);

        // Mode 0 shows only the pieces editor, mode 1 only the total-pairs editor, and mode 2 the
        // pieces and loose-pairs editors. Any other value leaves the visibilities as the layout or
        // an earlier bind left them.
        if (unitType == 0) {
            holder.layoutAmount.setVisibility(View.VISIBLE);
            holder.layoutParts.setVisibility(View.GONE);
            holder.layoutUnit.setVisibility(View.GONE);
        } else if (unitType == 1) {
            holder.layoutAmount.setVisibility(View.GONE);
            holder.layoutParts.setVisibility(View.GONE);
            holder.layoutUnit.setVisibility(View.VISIBLE);
        } else if (unitType == 2) {
            holder.layoutAmount.setVisibility(View.VISIBLE);
            holder.layoutParts.setVisibility(View.VISIBLE);
            holder.layoutUnit.setVisibility(View.GONE);
        }

        holder.odateText.setText(items.get(position).getOdate());
        holder.cnameText.setText(items.get(position).getCname());
        holder.onumberText.setText(items.get(position).getOnumber());
        // An empty remark hides its line entirely rather than showing an empty "备注：" label.
        if (CommonUtils.isEmpty(items.get(position).getRemark()))
            holder.remarkText.setVisibility(View.GONE);
        else {
            holder.remarkText.setText("备注："+items.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }

        if (showWarehouse){
            holder.warehouseRow.setVisibility(View.VISIBLE);
            // 仓位
            holder.positionText.setText(CommonUtils.isEmpty(items.get(position).getPos())? "仓位：无" : "仓位："+items.get(position).getPos());

            // 仓库
            if (items.get(position).getStockW().size()>0){
                // getSelectWarehouse is an index into getStockW, so it must stay within that
                // list's range. Only the picker below changes it.
                holder.warehouseName.setText(items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getName());
                // 库存
                if (unitType == 0) {
                    // Mode 0 reports stock as pieces and mode 1 as pairs (getStock). Mode 2 joins
                    // pieces and loose pairs into one string, e.g. 3件5双.
                    holder.stockText.setText("实际库存："+items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStockAmount()+jianUnit);
                } else if (unitType == 1) {
                    holder.stockText.setText("实际库存："+items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStock()+shuangUnit);
                } else if (unitType == 2) {
                    holder.stockText.setText("实际库存："+items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStockAmount()+jianUnit+items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStockParts()+shuangUnit);
                }
                // The colour always follows the pair count getStock, whatever the unit mode, so a
                // stock line showing pieces still changes colour by pairs.
                if (items.get(position).getStockW().get(items.get(position).getSelectWarehouse()).getStock()>0){
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f060033));
                }else {
                    holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f060148));
                }

            }else{
                // No warehouses: the name is blanked and stock shows zero in the mode's units, in
                // the same colour used when stock is not positive.
                holder.warehouseName.setText("");
                // 库存
                if (unitType == 0) {
                    holder.stockText.setText("实际库存：0"+jianUnit);
                } else if (unitType == 1) {
                    holder.stockText.setText("实际库存：0"+shuangUnit);
                } else if (unitType == 2) {
                    holder.stockText.setText("实际库存：0"+jianUnit+"0"+shuangUnit);
                }
                holder.stockText.setTextColor(context.getResources().getColor(R.color.color_7f060148));
            }
            holder.warehouseName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies each stock entry's id (as a string) and name into picker beans in the
                    // same order, so a picker index maps straight back onto getStockW. With no
                    // entries the tap is ignored.
                    List<WareHouseBean2> stockW = new ArrayList<>();
                    for (DaiFaHuoOfCustomerBean.StockWBean s :items.get(position).getStockW() ){
                        WareHouseBean2 bean = new WareHouseBean2();
                        bean.setId(""+s.getId());
                        bean.setName(s.getName());
                        stockW.add(bean);
                    }
                    if (stockW.isEmpty()) return;
                    showWarehouseDialog(stockW,position);
                }
            });
        }else{
            holder.warehouseRow.setVisibility(View.GONE);
        }


        RequestOptions options;
        RequestBuilder<Drawable> builder;
        // The first image path is appended to the base URL taken from the "shoes.images.url"
        // system property or its fallback, with the placeholder drawable shown while it loads.
        if (items.get(position).getImg().size() > 0) {
            options = new RequestOptions()
                    .placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d6));
            builder = Glide.with(context).load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + items.get(position).getImg().get(0))
                    .apply(options);
        } else {
            // No images: the placeholder drawable itself is loaded, so the row never shows a stale
            // image from an earlier bind.
            builder = Glide.with(context).
                    load(context.getResources().getDrawable(R.drawable.drawable_7f0800d6));
        }
        builder.into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One preview entry per image, each given the thumbnail's on-screen bounds. Every
                // entry measures the same view, so all share one rectangle.
                ArrayList<ThumbViewInfo> previews = new ArrayList<>();
                previews.clear();
                if (items.get(position).getImg().size() > 0) {
                    for (int i = 0; i < items.get(position).getImg().size(); i++) {
                        Rect rect = new Rect();
                        holder.image.getGlobalVisibleRect(rect);
                        ThumbViewInfo preview = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/")+items.get(position).getImg().get(i));
                        preview.setBounds(rect);
                        previews.add(preview);
                    }
                } else {
                    Rect rect = new Rect();
                    holder.image.getGlobalVisibleRect(rect);
                    // With no images a single entry is built from the base URL alone, so the
                    // preview still opens.
                    ThumbViewInfo preview = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/"));
                    preview.setBounds(rect);
                    previews.add(preview);
                }
                // The preview starts at the first image, flings one page at a time and shows a
                // numeric page indicator.
                if (productActivity != null)
                    GPreviewBuilder.from(productActivity).to(ImageActivity.class).setData(previews).setCurrentIndex(0).setSingleFling(true).setType(GPreviewBuilder.IndicatorType.Number).start();
                else if (warehouseActivity != null)
                    GPreviewBuilder.from(warehouseActivity).to(ImageActivity.class).setData(previews).setCurrentIndex(0).setSingleFling(true).setType(GPreviewBuilder.IndicatorType.Number).start();
            }
        });

        // Shows pairs per piece, e.g. getPunit 12 gives "12双/件".
        holder.unitText.setText(items.get(position).getPunit()+shuangUnit + "/"+jianUnit);

        // An empty colour or size is shown as 默认 so the "colour/size" line always has both halves.
        String color = CommonUtils.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor();
        String size = CommonUtils.isEmpty(items.get(position).getSize()) ? "默认" : items.get(position).getSize();
        holder.colorSizeText.setText(color+ "/" + size);

        // Totals line per mode. Mode 0 uses the piece counts, mode 1 the pair counts, and mode 2
        // pairs each piece count with its loose pairs.
        if (unitType == 0) {
            holder.totalText.setText("总数量" + items.get(position).getAmount() + jianUnit +
                    "，已发" + items.get(position).getSendedAmount() + jianUnit + "，未发" + items.get(position).getNotSendAmount() + jianUnit);
        } else if (unitType == 1) {
            holder.totalText.setText("总数量" + items.get(position).getUnit() + shuangUnit +
                    "，已发" + items.get(position).getSendedUnit()+ shuangUnit + "，未发" +items.get(position).getNotSendUnit() + shuangUnit);
        } else if (unitType == 2) {
            holder.totalText.setText("总数量" + items.get(position).getAmount() + jianUnit +items.get(position).getParts()+ shuangUnit +
                    "，已发" + items.get(position).getSendedAmount()+ jianUnit +items.get(position).getSendedParts()+ shuangUnit + "，未发" + items.get(position).getNotSendAmount() + jianUnit + items.get(position).getNotSendParts()+ shuangUnit);
        }

        // 未发货的数量
        int unit  = items.get(position).getUnit()-items.get(position).getSendedUnit();
        // unit is the ordered pairs minus the pairs already sent, split into whole pieces and
        // leftover pairs; e.g. 41 unsent at 12 per piece gives amount 3 and part 5. These values
        // are only printed, and the editors use the bean's getNotSend values instead.
        int amount = unit/items.get(position).getPunit();
        int part = unit%items.get(position).getPunit();
        System.out.println(unit+"双"+amount+"件"+part+"双");


        // Detaching the old watchers first matters. They captured an earlier position, so without
        // this the setText calls below would fire them and write this bean's values into another
        // row's bean.
        holder.amountEdit.removeTextChangedListener(holder.amountWatcher);
        holder.partsEdit.removeTextChangedListener(holder.partsWatcher);
        holder.unitEdit.removeTextChangedListener(holder.unitWatcher);
        // Fields are refilled from the bean, so values typed earlier survive scrolling. The
        // watchers are attached only after this.
        holder.amountEdit.setText(""+items.get(position).getSendAmount());
        holder.partsEdit.setText(""+items.get(position).getSendPart());
        holder.unitEdit.setText(""+items.get(position).getSendSum());

        // Pieces that, with the pairs entered, come above the row's unsent pairs reset all three
        // fields to the unsent totals.
        // The send count is then pieces × pairs per piece + pairs, e.g. 3 pieces at 12 pairs plus
        // 5 pairs = 41 pairs. sendAmount and sendSum are stored on the bean.
        holder.amountEdit.addTextChangedListener(holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text skips the limit check but still runs the recompute below, which
                // counts the empty field as 0.
                if (s!=null&& !CommonUtils.isEmpty(s.toString())){
                    int unit = items.get(position).getNotSendUnit();
                    int amount = items.get(position).getNotSendAmount();
                    int part = items.get(position).getNotSendParts();

                    System.out.println(amount);
                    // An empty loose-pairs field counts as 0 here. The limit compared against is
                    // the bean's unsent pairs, getNotSendUnit.
                    if (Integer.parseInt(s.toString())*items.get(position).getPunit()+Integer.parseInt(CommonUtils.isEmpty(holder.partsEdit.getText().toString()) ?"0":holder.partsEdit.getText().toString())>unit){
                        // Each of these setText calls runs the watcher on that field, so the bean
                        // is rewritten several times during a reset. The last write is the
                        // recompute below, which reads the fields after the reset.
                        holder.partsEdit.setText(""+part);
                        holder.amountEdit.setText(""+amount);
                        holder.unitEdit.setText(""+unit);
                    }
                }

                String string = holder.amountEdit.getText().toString();
                // Reads both fields again after any reset, so the stored values match what is now
                // shown. Only sendAmount and sendSum are stored here; sendPart is left to the
                // loose-pairs watcher.
                int num = Integer.parseInt(CommonUtils.isEmpty(string) ?"0": holder.amountEdit.getText().toString());
                int part = Integer.parseInt(CommonUtils.isEmpty(holder.partsEdit.getText().toString()) ?"0":holder.partsEdit.getText().toString());
                int sum = items.get(position).getPunit()*num +part;
                items.get(position).setSendAmount(num);
                items.get(position).setSendSum(sum);
                holder.sumText.setText("="+sum+shuangUnit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.partsEdit.addTextChangedListener(holder.partsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same limit as the pieces watcher, applied when loose pairs change. E.g. 2 pieces
                // at 12 per piece plus 20 typed pairs is 44, which is over 41 unsent, so all three
                // fields reset to the unsent values.
                if (s!=null&& !CommonUtils.isEmpty(s.toString())){
                    int unit = items.get(position).getNotSendUnit();
                    int amount = items.get(position).getNotSendAmount();
                    int part = items.get(position).getNotSendParts();
                    int num = Integer.parseInt(CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ?"0": holder.amountEdit.getText().toString());
                    int typedPart = Integer.parseInt(s.toString());
                    if (num*items.get(position).getPunit()+typedPart>unit){
                        holder.amountEdit.setText(""+amount);
                        holder.partsEdit.setText(""+part);
                        holder.unitEdit.setText(""+unit);
                    }
                }

                // Rereads the loose-pairs field after any reset and stores sendPart and the new
                // sum. sendAmount is left to the pieces watcher.
                int sumPart = Integer.parseInt(CommonUtils.isEmpty(holder.partsEdit.getText().toString()) ?"0":holder.partsEdit.getText().toString());
                int num = Integer.parseInt(CommonUtils.isEmpty(holder.amountEdit.getText().toString()) ?"0": holder.amountEdit.getText().toString());
                int sum = items.get(position).getPunit()*num +sumPart;
                items.get(position).setSendPart(sumPart);
                items.get(position).setSendSum(sum);
                holder.sumText.setText("="+sum+shuangUnit );
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.unitEdit.addTextChangedListener(holder.unitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s!=null&& !CommonUtils.isEmpty(s.toString())){
                    int unit = items.get(position).getNotSendUnit();
                    int amount = items.get(position).getNotSendAmount();
                    int part = items.get(position).getNotSendParts();
                    int typedUnit = Integer.parseInt(s.toString());
                    // The total-pairs editor is checked directly against the unsent pairs. A value
                    // above it resets all three fields, with each setText running that field's
                    // watcher.
                    if (typedUnit>unit){
                        holder.amountEdit.setText(""+amount);
                        holder.partsEdit.setText(""+part);
                        holder.unitEdit.setText(""+unit);
                    }
                }
                String string = holder.unitEdit.getText().toString();
                // Splits the typed total into whole pieces and leftover pairs, e.g. 41 at 12 per
                // piece gives sendAmount 3 and sendPart 5. The sum rebuilt from them is again 41.
                int sendPart = Integer.parseInt(CommonUtils.isEmpty(string) ?"0": holder.unitEdit.getText().toString())%items.get(position).getPunit();

                String string1 = holder.unitEdit.getText().toString();
                int sendAmount = Integer.parseInt(CommonUtils.isEmpty(string1) ?"0": holder.unitEdit.getText().toString())/items.get(position).getPunit();

                int sum = items.get(position).getPunit()*sendAmount+sendPart;
                // Unlike the other two watchers, this one writes all three bean values. In mode 1,
                // where only this editor is shown, the pieces and loose pairs on the bean stay in
                // step with the total.
                items.get(position).setSendSum(sum);
                items.get(position).setSendAmount(sendAmount);
                items.get(position).setSendPart(sendPart);
                holder.sumText.setText("="+sum+shuangUnit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.minusAmountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = holder.amountEdit.getText().toString();
                int num = Integer.parseInt(CommonUtils.isEmpty(string) ?"0": holder.amountEdit.getText().toString());

                // The step-down stops at 0 with a toast. The new value goes in through setText, so
                // the field's watcher checks it and updates the bean.
                if (num < 1) {
                    ToastUtils.show("数量不能为负数！");
                    return;
                }
                holder.amountEdit.setText((num-1)+"");
            }
        });
        holder.plusAmountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = holder.amountEdit.getText().toString();
                int num = Integer.parseInt(CommonUtils.isEmpty(string) ?"0": holder.amountEdit.getText().toString());

                // No upper check here: if the step takes the total past the unsent pairs, the
                // field's watcher resets all three fields.
                holder.amountEdit.setText((num+1)+"");
            }
        });
        holder.minusPartsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = holder.partsEdit.getText().toString();
                int num = Integer.parseInt(CommonUtils.isEmpty(string) ?"0": holder.partsEdit.getText().toString());

                if (num < 1) {
                    ToastUtils.show("数量不能为负数！");
                    return;
                }
                // Same pattern as the pieces step-down: blocked at 0, and otherwise the parts
                // watcher recomputes the sum.
                holder.partsEdit.setText((num-1)+"");
            }
        });
        holder.plusPartsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = holder.partsEdit.getText().toString();
                int num = Integer.parseInt(CommonUtils.isEmpty(string) ?"0": holder.partsEdit.getText().toString());

                // Steps the loose-pairs field up by one. The parts watcher enforces the unsent
                // limit.
                holder.partsEdit.setText((num+1)+"");
            }
        });
        holder.minusUnitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = holder.unitEdit.getText().toString();
                int num = Integer.parseInt(CommonUtils.isEmpty(string) ?"0": holder.unitEdit.getText().toString());

                if (num < 1) {
                    ToastUtils.show("数量不能为负数！");
                    return;
                }
                // Blocked at 0. Otherwise the total-pairs watcher splits the new total back into
                // pieces and loose pairs on the bean.
                holder.unitEdit.setText((num-1)+"");
            }
        });
        holder.plusUnitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = holder.unitEdit.getText().toString();
                int num = Integer.parseInt(CommonUtils.isEmpty(string) ?"0": holder.unitEdit.getText().toString());

                // Steps the total-pairs field up by one. Going past the unsent pairs makes its
                // watcher reset the row to the unsent values.
                holder.unitEdit.setText((num+1)+"");
            }
        });
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_7f0c0223, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(mView);
        // The row-level listeners are attached only when a click listener was set before this
        // holder was created. Setting one later does not reach rows that already exist.
        if (null != clickListener) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v);
                }
            });
            mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onItemLongClick(v);
                    // Returning true consumes the long press, so it is not also handled as a
                    // normal click.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setProductActivity(AddDeliverOfProductActivity productActivity) {
        this.productActivity = productActivity;
    }

    public void setWarehouseActivity(AddDeliverOfWarehouseActivity warehouseActivity) {
        this.warehouseActivity = warehouseActivity;
    }



    /**
     * Caches the row's view lookups. The three TextWatcher fields hold whichever watchers are
     * currently attached, so the next bind can detach exactly those.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView unitText;
        LinearLayout layoutAmount;
        LinearLayout layoutParts;
        LinearLayout layoutUnit;
        TextView colorSizeText;
        TextView totalText;
        EditText amountEdit;
        EditText partsEdit;
        EditText unitEdit;
        TextView sumText;
        TextWatcher amountWatcher;
        TextWatcher partsWatcher;
        TextWatcher unitWatcher;

        LinearLayout warehouseRow;
        TextView warehouseName;
        TextView stockText;

        TextView minusAmountButton;
        TextView minusPartsButton;
        TextView minusUnitButton;
        TextView plusAmountButton;
        TextView plusPartsButton;
        TextView plusUnitButton;

        TextView odateText;
        TextView cnameText;
        TextView onumberText;
        TextView remarkText;

        TextView amountUnitText;
        TextView partsUnitText;
        TextView sumUnitText;
        TextView positionText;
        public ItemViewHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.image);
            layoutAmount=itemView.findViewById(R.id.layout_amount);
             layoutParts=itemView.findViewById(R.id.layout_parts);
             layoutUnit=itemView.findViewById(R.id.layout_unit);
            unitText=itemView.findViewById(R.id.unit_text);
            colorSizeText=itemView.findViewById(R.id.color_size_text);
            totalText=itemView.findViewById(R.id.total_text);
            amountEdit=itemView.findViewById(R.id.amount_edit);
            partsEdit=itemView.findViewById(R.id.parts_edit);
            unitEdit=itemView.findViewById(R.id.unit_edit);
            sumText=itemView.findViewById(R.id.sum_text);


            warehouseRow=itemView.findViewById(R.id.warehouse_row);
            warehouseName=itemView.findViewById(R.id.warehouse_name);
            stockText=itemView.findViewById(R.id.stock_text);
            minusAmountButton=itemView.findViewById(R.id.minus_amount_button);
            minusPartsButton=itemView.findViewById(R.id.minus_parts_button);
            minusUnitButton=itemView.findViewById(R.id.minus_unit_button);
            plusAmountButton=itemView.findViewById(R.id.plus_amount_button);
            plusPartsButton=itemView.findViewById(R.id.plus_parts_button);
            plusUnitButton=itemView.findViewById(R.id.plus_unit_button);


            odateText=itemView.findViewById(R.id.date_text);
            cnameText=itemView.findViewById(R.id.customer_text);
            onumberText=itemView.findViewById(R.id.order_number_text);
            remarkText=itemView.findViewById(R.id.remark_text);

            amountUnitText=itemView.findViewById(R.id.unit_of_amount_text);
            partsUnitText=itemView.findViewById(R.id.unit_of_parts_text);
            sumUnitText=itemView.findViewById(R.id.sum_unit_text);

            positionText=itemView.findViewById(R.id.position_text);

        }
    }

    /**
     * Receives the tapped row view only, not its position. A listener has to work out which item
     * was tapped from the view.
     */
    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
    /**
     * Takes effect once the adapter is notified. getItems then returns this same list, including
     * any send quantities the watchers wrote into it.
     */
    public void setItems(List<DaiFaHuoOfCustomerBean> items) {
        this.items = items;
    }

    public void setShowWarehouse(boolean showWarehouse) {
        this.showWarehouse = showWarehouse;
    }


    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Holds the most recent picker. Each tap on a warehouse name builds a fresh one in its place.
     */
    private WarehousePickerDialog warehousePicker;

    /*
        选择仓库
     */
    private void showWarehouseDialog(List<WareHouseBean2> list, final int position) {
        // The picker's list was built in getStockW order, so the index it reports can be stored as
        // the selected warehouse without any mapping.
        warehousePicker = new WarehousePickerDialog(context, new WarehousePickerDialog.OnWarehouseSelectListener(){

            @Override
            public void onSelected(WareHouseBean2 bean, int pickerPosition) {
                // position is the row that opened the dialog, while pickerPosition is the index within
                // the picker list. The index is stored as the selected warehouse, and the row is
                // rebound to show its name and stock.
                items.get(position).setSelectWarehouse(pickerPosition);
                notifyItemChanged(position);
            }
        },list);

        // Marks the row's currently stored warehouse in the picker, looking it up by the same
        // index used to show the warehouse name.
        warehousePicker.selectWareHouse(list.get(items.get(position).getSelectWarehouse()), false);

    }
}
