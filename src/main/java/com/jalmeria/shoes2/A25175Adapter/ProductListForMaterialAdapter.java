/*
 * Binds material order detail items into list rows: name, number, specification, price, quantities
 * and stock-in progress. An edit-mode flag decides whether each row shows its action bar, and new
 * items get a different set of buttons from saved ones. Every row action calls back into the
 * hosting activity, so setActivity must come first. One centered confirmation dialog is built in
 * the constructor and shared by every row; its confirm handler is replaced on each request, and
 * the activity closes it through dismissDialog.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialOrderDetailActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ProductListForMaterialAdapter extends RecyclerView.Adapter<ProductListForMaterialAdapter.MaterialViewHolder> {
    private List<MaterialDetailBean.DetailBean> data = new ArrayList<>();
    /**
     * Read only during binding; changing it through setEditMode affects rows only after they are
     * rebound.
     */
    private boolean editMode = false;
    private Context context;
    private MaterialOrderDetailActivity activity;
    private Dialog dialog;
    private View dialogView;
    private int companyUnit;
    private String pieceUnit, pairUnit;

    /**
     * Reads the unit mode and labels from preferences once, then builds the shared delete dialog
     * before any row is bound.
     */
    public ProductListForMaterialAdapter(Context context) {
        this.context = context;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
        initDialog();
    }

    /**
     * The message and the cancel action are fixed here, and only the confirm action changes per
     * request.
     */
    private void initDialog() {
        dialogView = View.inflate(context, R.layout.layout_7f0c00b9, null);
        dialog = new Dialog(context, R.style.style_7f1200e6);
        dialog.setContentView(dialogView);
        ViewGroup.LayoutParams params = dialogView.getLayoutParams();
        // Screen width minus a fixed 196 pixels; for example, a 1080 px screen gives an 884 px
        // dialog. The height keeps the layout's own value.
        params.width = context.getResources().getDisplayMetrics().widthPixels - 196;
        dialogView.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView content = dialogView.findViewById(R.id.content);
        content.setText("当前订单项将被删除，删除后不可恢复。是否确定删除？");
        TextView cancel = dialogView.findViewById(R.id.id_7f0900a4);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sets a new confirm listener on every call, replacing the previous one, so confirming acts
     * only on the most recently requested row and type.
     */
    private void showDeleteConfirm(final int type, final int position) {
        TextView confirm = dialogView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    // Type 0 asks the activity to delete the saved item by its id; any other type
                    // only removes the row locally through removeDetail.
                    activity.deleteDetail("" + data.get(position).getId(), "0", position);
                } else {
                    activity.removeDetail(position);
                }
            }
        });
        dialog.show();
    }

    /**
     * The confirm handler never dismisses the dialog itself, so the activity calls this after
     * handling the delete.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    public MaterialOrderDetailActivity getActivity() {
        return activity;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<MaterialDetailBean.DetailBean> getData() {
        return data;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Fills the text fields on every bind, then shows or hides the edit bar and remark so recycled
     * rows keep nothing from their previous item.
     */
    @Override
    public void onBindViewHolder(MaterialViewHolder holder, final int position) {
        //加名字
        holder.name.setText(data.get(position).getMname());
        //加编号
        holder.number.setText("编号：" + data.get(position).getMnumber());
        // Empty specifications fall back to "默认", so the joined text always has two parts around
        // the slash.
        String spec1 = CommonUtils.isEmpty(data.get(position).getMspec1()) ? "默认" : data
                .get(position).getMspec1();
        String spec2 = CommonUtils.isEmpty(data.get(position).getMspec2()) ? "默认" : data
                .get(position).getMspec2();
        //规格
        holder.spec.setText("" + spec1 + "/" + spec2);
        //单价
        String price = data.get(position).getPrice() + "";
        holder.price.setText("￥" + CommonUtils.formatSignedAmount(price));
        // Quantity is prefixed with "x" and followed by the packing text; for example, amount 12
        // and packing "箱" give "x12箱".
        holder.amount.setText("x" + data.get(position).getAmount() + data.get(position).getPacking());
        //已入库多少
        String complete = CommonUtils.isEmpty(data.get(position).getComplete()) ? "0" : data
                .get(position).getComplete();
        // An empty completed count is shown as "0", followed by the same packing text.
        holder.completeText.setText("已入库" + complete + data.get(position).getPacking());
        //更新时间
        holder.updateDate.setText(data.get(position).getUdate());
        //判定编辑模式
        if (editMode) {
            //是否新增项
            if (data.get(position).isNew()) {
                //新增项
                holder.editLayout.setVisibility(View.VISIBLE);
                // New items hide delete and action, showing only the new button and an edit button
                // that asks to remove the row locally.
                holder.deleteButton.setVisibility(View.GONE);
                holder.newButton.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.VISIBLE);
                holder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //移除确认框
                        showDeleteConfirm(1, position);
                    }
                });
                // Reports the item to the activity with the first flag true, used only for new
                // items.
                holder.newButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.onDetailChanged(data.get(position), true, false,
                                position);
                    }
                });
            } else {
                // Saved items show all four buttons; the edit button here asks to delete the saved
                // item by its id.
                holder.editLayout.setVisibility(View.VISIBLE);
                holder.editButton.setVisibility(View.VISIBLE);
                holder.newButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.VISIBLE);
                // Reports the item with both flags false.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.onDetailChanged(data.get(position), false, false,
                                position);
                    }
                });
                holder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除确认框
                        showDeleteConfirm(0, position);
                    }
                });
                // Reports the item with the second flag true.
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.onDetailChanged(data.get(position), false, true,
                                position);
                    }
                });
            }

        } else {
            // Outside edit mode the whole bar is hidden; listeners set by earlier binds stay
            // attached but cannot be tapped.
            holder.editLayout.setVisibility(View.GONE);
        }
        //备注
        if (!CommonUtils.isEmpty(data.get(position).getRemark())) {
            // The remark is shown only when it is non-empty and hidden otherwise.
            holder.remark.setText(data.get(position).getRemark());
            holder.remark.setVisibility(View.VISIBLE);
        } else {
            holder.remark.setVisibility(View.GONE);
        }
    }

    /**
     * Row click handlers are attached only if a listener was set before this row was created.
     */
    @Override
    public MaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c01a5, parent, false);
        MaterialViewHolder holder = new MaterialViewHolder(view);
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return holder;
    }


    /**
     * Does not notify the adapter, so the caller must refresh the list for rows to pick up the new
     * mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    private MaterialItemListener listener;

    public interface MaterialItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public void setListener(MaterialItemListener listener) {
        this.listener = listener;
    }

    public void setActivity(MaterialOrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list reference without notifying the adapter, so the caller must refresh
     * afterwards.
     */
    public void setData(List<MaterialDetailBean.DetailBean> data) {
        //添加List
        this.data = data;
    }


    /**
     * 内部类，初始化item控件
     */
    static class MaterialViewHolder extends RecyclerView.ViewHolder {
        /**
         * Several of these views are looked up but never changed in onBindViewHolder.
         */
        ImageView image;
        TextView name, specLabel, number, codeText, normalText, spec, price, amount, completeText;
        RelativeLayout topLayout;
        TextView updateDate;
        RelativeLayout editLayout;
        TextView deleteButton, editButton, newButton;
        TextView stateText, remark, actionButton;
        View divider;

        /**
         * Every view is looked up once per holder, so binding does no further findViewById calls.
         */
        public MaterialViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
            name = (TextView) itemView.findViewById(R.id.id_7f0902be);
            specLabel = (TextView) itemView.findViewById(R.id.tv_spec);
            number = (TextView) itemView.findViewById(R.id.tv_number);
            codeText = (TextView) itemView.findViewById(R.id.tv_unit);
            normalText = (TextView) itemView.findViewById(R.id.normal);
            spec = (TextView) itemView.findViewById(R.id.id_7f09036f);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            amount = (TextView) itemView.findViewById(R.id.id_7f09029c);
            completeText = (TextView) itemView.findViewById(R.id.tv_sended);
            topLayout = (RelativeLayout) itemView.findViewById((R.id.id_7f09031f));
            updateDate = (TextView) itemView.findViewById(R.id.id_7f090485);
            editLayout = (RelativeLayout) itemView.findViewById(R.id.id_7f090328);
            deleteButton = (TextView) itemView.findViewById(R.id.id_7f090130);
            editButton = (TextView) itemView.findViewById(R.id.id_7f0900a1);
            newButton = (TextView) itemView.findViewById(R.id.id_7f0900af);
            divider = itemView.findViewById(R.id.line);
            stateText = (TextView) itemView.findViewById(R.id.id_7f0903d1);
            remark = (TextView) itemView.findViewById(R.id.id_7f09030d);
            actionButton = (TextView) itemView.findViewById(R.id.id_7f0900f6);
        }
    }
}
