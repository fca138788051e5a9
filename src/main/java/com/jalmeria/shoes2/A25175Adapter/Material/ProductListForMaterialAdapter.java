/*
 * Shows the line items of a material order and, when editable, offers per-row actions that the
 * order detail activity carries out. Saved rows get edit, stock-in and delete buttons, and new
 * rows get confirm and delete. Edit, stock-in and confirm all call showDetailDialog with different
 * flag pairs. Delete first shows one shared confirmation dialog built in the constructor, whose
 * confirm action is rebound on each show and which dismissDeleteDialog closes. setOrderActivity
 * must be called before any action button is tapped, since the activity is used without a null
 * check.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialOrderDetailActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialDetailBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ProductListForMaterialAdapter extends RecyclerView.Adapter<ProductListForMaterialAdapter.ProductListViewHolder> {
    private Context context;
    private ProductListItemListener itemClickListener;
    private MaterialOrderDetailActivity orderActivity;

    private List<MaterialDetailBean.DetailBean> details = new ArrayList<>();
    /**
     * False by default, which hides every row's action bar; a change shows only on rows that are
     * rebound.
     */
    private boolean editable = false;

    private int companyUnit;
    private String singleUnit;
    private String pairUnit;

    /**
     * One dialog and view are reused for every delete; only the confirm action changes per
     * request.
     */
    private Dialog deleteDialog;
    private View dialogView;

    public ProductListForMaterialAdapter(Context context) {
        this.context = context;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        singleUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");

        // Built eagerly so showDeleteConfirm can reuse the same dialog without inflating again.
        initDeleteDialog();
    }

    private void initDeleteDialog() {
        dialogView = View.inflate(context, R.layout.dialog_global, null);
        deleteDialog = new Dialog(context, R.style.gloabDialogStyle);
        deleteDialog.setContentView(dialogView);

        ViewGroup.LayoutParams params = dialogView.getLayoutParams();
        // Dialog width is the screen width in pixels minus 196 pixels, e.g. a 1080-pixel screen
        // gives 884.
        params.width = context.getResources().getDisplayMetrics().widthPixels - 196;
        dialogView.setLayoutParams(params);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.gloabDialogAnimalStyle);
        // Fully transparent window background, so only the inflated layout is drawn.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        TextView tv_content = (TextView) dialogView.findViewById(com.google.android.material.R.id.content);
        tv_content.setText("当前订单项将被删除，删除后不可恢复。是否确定删除？");

        TextView cancelButton = dialogView.findViewById(R.id.cancel);
        // Cancel only closes the dialog; no data changes.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Type 0 deletes a saved row through deleteDetail with the row id and a fixed "0" argument;
     * any other type removes a new row through removeDetail. The listener is replaced on every
     * call, so only the latest type and position are acted on.
     */
    private void showDeleteConfirm(final int type, final int position) {
        TextView confirmButton = dialogView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0)
                    orderActivity.deleteDetail(details.get(position).getId() + "", "0", position);
                else
                    orderActivity.removeDetail(position);
            }
        });
        // The confirm handler does not dismiss the dialog itself; dismissDeleteDialog is exposed
        // for that.
        deleteDialog.show();
    }

    public void dismissDeleteDialog() {
        deleteDialog.dismiss();
    }

    public MaterialOrderDetailActivity getOrderActivity() {
        return orderActivity;
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * Returns the live list that the action callbacks index by position.
     */
    public List<MaterialDetailBean.DetailBean> getDetails() {
        return details;
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductListViewHolder holder, final int position) {
        holder.nameText.setText(details.get(position).getMname());
        // Number, stock amount and packing form one line, e.g. number M1, stock 20 and packing
        // "box" give "编号：M1 | 库存数量：20box".
        holder.codeStockText.setText("编号：" + details.get(position).getMnumber() + " | 库存数量：" + details.get(position).getStockAmount() + details.get(position).getPacking());
        String spec1 = CommonUtils.isEmpty(details.get(position).getMspec1()) ? "默认" : details.get(position).getMspec1();
        String spec2 = CommonUtils.isEmpty(details.get(position).getMspec2()) ? "默认" : details.get(position).getMspec2();
        holder.specText.setText(spec1 + "/" + spec2);
        // The price is turned into a string before formatting, then shown after a yuan sign.
        String price = details.get(position).getPrice() + "";
        holder.priceText.setText("￥" + CommonUtils.formatSignedAmount(price));
        holder.amountText.setText("x" + details.get(position).getAmount() + details.get(position).getPacking());
        // An empty completed amount is shown as 0, e.g. "已入库0box".
        String completeV = CommonUtils.isEmpty(details.get(position).getComplete()) ? "0" : details.get(position).getComplete();
        holder.completeText.setText("已入库" + completeV + details.get(position).getPacking());

        holder.updateDateText.setText(details.get(position).getUdate());

        // Each branch sets every button's visibility, because holders are recycled between saved,
        // new and read-only rows.
        if (editable) {
            // Rows not flagged as new get edit, stock-in and delete, and their confirm button is
            // hidden.
            if (!details.get(position).isNew()) {
                holder.optionsLayout.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.confirmButton.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.VISIBLE); // 可编辑
                holder.stockInButton.setVisibility(View.VISIBLE); // 可入库
                holder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Edit opens the detail dialog with both flags false.
                        orderActivity.showDetailDialog(details.get(position), false, false, position);
                    }
                });
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteConfirm(0, position);
                    }
                });
                holder.stockInButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stock-in opens the same dialog with only the second flag true.
                        orderActivity.showDetailDialog(details.get(position), false, true, position);
                    }
                });
            } else {
                // New rows get confirm and delete; their delete uses type 1, which removes the row
                // through the activity instead of deleting it by id.
                holder.optionsLayout.setVisibility(View.VISIBLE);
                holder.editButton.setVisibility(View.GONE);
                holder.confirmButton.setVisibility(View.VISIBLE);
                holder.stockInButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteConfirm(1, position);
                    }
                });
                holder.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm opens the dialog with only the first flag true.
                        orderActivity.showDetailDialog(details.get(position), true, false, position);
                    }
                });
            }
        } else
            holder.optionsLayout.setVisibility(View.GONE);

        // The remark shows only when non-empty, and is hidden again when a recycled row has none.
        if (!CommonUtils.isEmpty(details.get(position).getRemark())) {
            holder.remarkText.setText(details.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        } else
            holder.remarkText.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public ProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list_for_material, parent, false);
        final ProductListViewHolder holder = new ProductListViewHolder(view);
        // The listener is attached only if it was set before this holder was created; long presses
        // are consumed.
        if (null != itemClickListener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return holder;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setOnItemClickListener(ProductListItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOrderActivity(MaterialOrderDetailActivity orderActivity) {
        this.orderActivity = orderActivity;
    }

    /**
     * Replaces the list reference without notifying; the caller must notify.
     */
    public void setDetails(List<MaterialDetailBean.DetailBean> details) {
        this.details = details;
    }

    /**
     * Looks up each row's views once per inflated row.
     */
    static class ProductListViewHolder extends RecyclerView.ViewHolder {

        ImageView iconImage;
        TextView nameText;
        TextView packText;
        TextView codeStockText;
        TextView codeText;
        TextView normalText;
        TextView specText;
        TextView priceText;
        TextView amountText;
        TextView completeText;
        RelativeLayout actionLayout;

        TextView updateDateText;
        LinearLayout optionsLayout;
        TextView editButton;
        TextView deleteButton;
        TextView confirmButton;
        TextView stockInButton;
        View dividerView;
        TextView subtotalText;
        TextView remarkText;

        public ProductListViewHolder(View view) {
            super(view);
            iconImage = view.findViewById(R.id.icon_image);
            nameText = view.findViewById(R.id.name);
            packText = view.findViewById(R.id.pack);
            codeStockText = view.findViewById(R.id.number);
            codeText = view.findViewById(R.id.amount);
            normalText = view.findViewById(butterknife.R.id.normal);
            specText = view.findViewById(R.id.spec_detail);
            priceText = view.findViewById(R.id.price);
            amountText = view.findViewById(R.id.quantity);
            completeText = view.findViewById(R.id.complete_amount);
            actionLayout = view.findViewById(R.id.action_layout);

            updateDateText = view.findViewById(R.id.update_time);
            optionsLayout = view.findViewById(R.id.options_layout);
            editButton = view.findViewById(R.id.edit);
            deleteButton = view.findViewById(R.id.delete);
            confirmButton = view.findViewById(R.id.save);
            dividerView = view.findViewById(R.id.divider);
            subtotalText = view.findViewById(R.id.subtotal);
            remarkText = view.findViewById(R.id.remark);
            stockInButton = view.findViewById(R.id.stock_in);
        }
    }

    public interface ProductListItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }
}
