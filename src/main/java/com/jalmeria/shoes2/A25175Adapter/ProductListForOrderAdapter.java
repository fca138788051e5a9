/*
 * Shows OrderBean.DetailBean line items as rows on an order detail screen. Each row shows product
 * info, shipped and stock amounts, price, quantity, date and remark, plus per-row action buttons
 * when the adapter is editable. The constructor reads the unit labels and unit mode through
 * SpUtils once and builds one shared delete-confirmation Dialog. Button taps call back into the
 * OrderDetailActivity passed to setActivity, so setActivity must be called before any action
 * button is tapped in editable mode. Saved rows and rows marked new get different buttons, and the
 * dialog routes to deleteDetail or removeDetail along that same split.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderDetailActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderBean;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class ProductListForOrderAdapter extends RecyclerView.Adapter<ProductListForOrderAdapter.OrderViewHolder> {
    private Context context;
    private List<OrderBean.DetailBean> items = new ArrayList<>();
    private OnOrderClickListener listener;
    /**
     * 0, 1 or 2; picks the format of the shipped, stock and quantity text in onBindViewHolder. Any
     * other value leaves those texts as last bound.
     */
    private int unitMode;
    private String pieceUnit;
    private String pairUnit;
    private OrderDetailActivity activity;    //方便调用activity里的方法
    /**
     * Read only at bind time, so after setEditable the caller must rebind the rows for the buttons
     * to appear or hide.
     */
    private boolean editable = false;   // 标识该订单项可编辑
    /**
     * A single dialog and content view, built in initDialog and reused for every delete request.
     * showActionDialog rebinds the confirm button each time.
     */
    private View dialogView;
    private Dialog dialog;

    public ProductListForOrderAdapter(Context context) {
        this.context = context;
        unitMode = SpUtils.getInstance(context).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
        // The dialog is built here so it already exists before any row can ask for it.
        initDialog();
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c01a7, parent, false);
        OrderViewHolder holder = new OrderViewHolder(view);

        // Handlers are attached only if setListener was called before rows are created. They pass
        // the row view, not a position.
        if (listener != null) {
            //设置点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOrderClick(v);
                }
            });
            //添加长按事件
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onOrderLongClick(v);
                    return true;
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, final int position) {
        // Only the first image path is used. An empty image list loads the placeholder directly,
        // so a recycled row's old image is replaced.
        if (items.get(position).getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.drawable_7f0800d2));
            Glide.with(context)
                    .load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + items.get(position).getImg().get(0))
                    .apply(options)
                    .into(holder.image);
        } else {
            Glide.with(context)
                    .load(context.getResources().getDrawable(R.drawable.drawable_7f0800d2))
                    .into(holder.image);
        }

        // 设置各项文字
        holder.nameText.setText(items.get(position).getPname());
        String spec = CommonUtils.isEmpty(items.get(position).getPspec()) ? "无" : "" + items.get(position).getPspec();
        holder.specText.setText(spec);
        holder.numberText.setText(items.get(position).getPnumber());
        holder.unitText.setText(items.get(position).getPunit() + pairUnit + "/" + pieceUnit);
        // The stock views are shown only when the permission store holds an entry named
        // stockReport. The stock text below is computed either way.
        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            holder.stockLayout.setVisibility(View.VISIBLE);
            holder.stockText.setVisibility(View.VISIBLE);
        } else {
            holder.stockLayout.setVisibility(View.GONE);
            holder.stockText.setVisibility(View.GONE);
        }
        int stockUnit = items.get(position).getStockUnit();
        // Splits the available stock count into whole pieces and a remainder. For example,
        // stockUnit 26 with punit 12 gives 2 and 2. A punit of 0 throws ArithmeticException.
        int pairs = stockUnit / items.get(position).getPunit();
        int parts = stockUnit % items.get(position).getPunit();
        // Mode 0 shows pieces with the total in the smaller unit, mode 1 shows only that total,
        // and mode 2 shows pieces plus loose parts. New items show available stock derived from
        // stockUnit; saved items show actual stock read from the bean's own stock fields.
        if (unitMode == 0) {
            holder.soldText.setText("已发" + items.get(position).getSendedAmount() + pieceUnit + "(共" + items.get(position).getSended() + pairUnit + ")");
            if (items.get(position).isNew()) {
                holder.stockText.setText("可用库存：" + pairs + pieceUnit);
            } else {
                holder.stockText.setText("实际库存：" + items.get(position).getStockAmount() + pieceUnit);
            }
        } else if (unitMode == 1) {
            holder.soldText.setText("已发" + items.get(position).getSended() + pairUnit);
            if (items.get(position).isNew()) {
                holder.stockText.setText("可用库存：" + stockUnit + pairUnit);
            } else {
                holder.stockText.setText("实际库存：" + items.get(position).getStockUnit() + pairUnit);
            }
        } else if (unitMode == 2) {
            holder.soldText.setText("已发" + items.get(position).getSendedAmount() + pieceUnit + items.get(position).getSendedParts() + pairUnit + "(共" + items.get(position).getSended() + pairUnit + ")");
            if (items.get(position).isNew()) {
                holder.stockText.setText("可用库存：" + pairs + pieceUnit + parts + pairUnit);
            } else {
                holder.stockText.setText("实际库存：" + items.get(position).getStockAmount() + pieceUnit + items.get(position).getStockParts() + pairUnit);
            }
        }
        String normal = CommonUtils.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor();
        String size = CommonUtils.isEmpty(items.get(position).getSize()) ? "默认" : items.get(position).getSize();
        holder.colorSizeText.setText(normal + "/" + size);
        // The price is shown as stored, and no line total is computed in this adapter.
        String price = "" + items.get(position).getPrice();
        holder.priceText.setText("￥" + CommonUtils.formatSignedAmount(price));
        // The total count comes from the bean's getUnit rather than being recomputed from amount
        // and parts as in ProductListForORDAdapter.
        if (unitMode == 0) {
            holder.quantityText.setText("x" + items.get(position).getAmount() + pieceUnit + "=" + items.get(position).getUnit() + pairUnit);
        } else if (unitMode == 1) {
            holder.quantityText.setText("x" + items.get(position).getUnit() + pairUnit);
        } else if (unitMode == 2) {
            holder.quantityText.setText("x" + items.get(position).getAmount() + pieceUnit + items.get(position).getParts() + pairUnit + "=" + items.get(position).getUnit() + pairUnit);
        }
        holder.dateText.setText(items.get(position).getUdate());
        // The handlers below capture this bind's position. After items are added or removed, the
        // adapter must be notified so rows rebind with their current positions.
        if (editable) {
            holder.actionLayout.setVisibility(View.VISIBLE);
            // Saved items get edit, split and delete buttons; new items get only confirm and
            // delete. Both branches set every button's visibility, so recycled rows never keep the
            // other branch's buttons.
            if (!items.get(position).isNew()) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.confirmButton.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.VISIBLE);
                holder.splitButton.setVisibility(View.VISIBLE);
                holder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The two flags of showProductDialog separate the three actions: (false,
                        // false) for edit, (false, true) for split and (true, false) for confirm.
                        activity.showProductDialog(items.get(position), false, false, position);
                    }
                });
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 0 marks a saved item, so the sure button calls deleteDetail with
                        // the item's id, the string "0" and the position.
                        showActionDialog(0, position);
                    }
                });
                holder.splitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.showProductDialog(items.get(position), false, true, position);
                    }
                });
            } else {
                holder.editButton.setVisibility(View.GONE);
                holder.confirmButton.setVisibility(View.VISIBLE);
                holder.splitButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 marks a new item, so the sure button calls removeDetail with the
                        // position alone.
                        showActionDialog(1, position);
                    }
                });
                holder.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.showProductDialog(items.get(position), true, false, position);
                    }
                });
            }
        } else {
            holder.actionLayout.setVisibility(View.GONE);
        }
        // The remark is hidden when empty, so a recycled row never shows a previous item's remark.
        if (!CommonUtils.isEmpty(items.get(position).getRemark())) {
            holder.remarkText.setText(items.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        } else {
            holder.remarkText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the confirmation dialog once: centered, with a transparent window background so the
     * inflated layout draws its own shape. Here only the cancel button dismisses it.
     */
    private void initDialog() {
        dialogView = View.inflate(context, R.layout.layout_7f0c00b9, null);
        dialog = new Dialog(context, R.style.style_7f1200e6);
        dialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The margin is 98 raw pixels per side, not dp. On a 1080-pixel-wide screen this gives 884
        // pixels.
        layoutParams.width = dm.widthPixels - 98 * 2;
        dialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialogView.findViewById(R.id.content)).setText("当前订单项将被删除，删除后不可恢复。是否确定删除？");
        TextView cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Replaces the sure button's listener on every call, so the most recent type and position are
     * the ones acted on. The sure handler does not dismiss the dialog, which leaves closing it to
     * dismissDialog.
     */
    private void showActionDialog(int type, int position) {
        TextView sure = dialogView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    activity.deleteDetail(items.get(position).getId(), "0", position);
                } else {
                    activity.removeDetail(position);
                }
            }
        });
        dialog.show();
    }

    /**
     * Public hook to close the shared confirmation dialog, since the sure handler leaves it open.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    public interface OnOrderClickListener {
        void onOrderClick(View view);

        void onOrderLongClick(View view);
    }

    public void setListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference without notifying, so any change to this list must be
     * followed by a notify call before positions are relied on.
     */
    public void setItems(List<OrderBean.DetailBean> items) {
        this.items = items;
    }

    public void setActivity(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public List<OrderBean.DetailBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public OrderDetailActivity getActivity() {
        return activity;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Looks up each row's views once at creation. onBindViewHolder only sets text, visibility and
     * listeners on them.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nameText;
        TextView specText;
        TextView numberText;
        TextView unitText;
        TextView normalText;
        TextView colorSizeText;
        TextView priceText;
        TextView quantityText;
        TextView soldText;
        View stockLayout;
        TextView stockText;
        TextView dateText;
        RelativeLayout actionLayout;
        TextView editButton;
        TextView deleteButton;
        TextView splitButton;
        TextView confirmButton;
        RelativeLayout divider;
        TextView remarkText;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageview);
            nameText = itemView.findViewById(R.id.name);
            specText = itemView.findViewById(R.id.spec);
            numberText = itemView.findViewById(R.id.number);
            unitText = itemView.findViewById(R.id.unit);
            normalText = itemView.findViewById(R.id.normal);
            colorSizeText = itemView.findViewById(R.id.color_and_size);
            priceText = itemView.findViewById(R.id.paid);
            quantityText = itemView.findViewById(R.id.quantity);
            soldText = itemView.findViewById(R.id.sold);
            stockLayout = itemView.findViewById(R.id.rl_stock);
            stockText = itemView.findViewById(R.id.stock);
            dateText = itemView.findViewById(R.id.date);
            actionLayout = itemView.findViewById(R.id.layout_opt);
            editButton = itemView.findViewById(R.id.button_update);
            deleteButton = itemView.findViewById(R.id.button_delete);
            splitButton = itemView.findViewById(R.id.button_split);
            confirmButton = itemView.findViewById(R.id.button_confirm);
            divider = itemView.findViewById(R.id.divider);
            remarkText = itemView.findViewById(R.id.remark);
        }
    }
}
