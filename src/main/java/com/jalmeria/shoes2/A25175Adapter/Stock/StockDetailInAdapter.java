/*
 * Shows stock movement detail rows: date, operator, optional order and inbound numbers, product,
 * customer, colour/size, price, warehouse, quantity, amount and note. Each row's delete and edit
 * buttons forward to whichever host screen registered itself. The host calls one of setInFragment,
 * setOutFragment, setOtherFragment or setDeliverActivity, and the button handlers call the first
 * non-null of these in that order. setDeleteVisible and setEditVisible are read during binding, so
 * rows only change once they are rebound. Money fields appear only while LocalPermissionBeanStore
 * holds a stockMoney entry, and labels and the quantity mode are read from SpUtils once, in the
 * constructor.
 */
package com.jalmeria.shoes2.A25175Adapter.Stock;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.StockDetailForDeliverActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.StockDetailBean;
import com.jalmeria.shoes2.A25175Fragment.Employee.Stock.StockDetailInFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Stock.StockDetailOtherFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Stock.StockDetailOutFragment;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class StockDetailInAdapter extends RecyclerView.Adapter<StockDetailInAdapter.StockDetailInHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setDataList. getDataList hands out this same
     * list.
     */
    private List<StockDetailBean.ListBean> dataList = new ArrayList<>();

    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created, or those rows
     * get no click handlers.
     */
    private StockDetailInListener listener;

    /**
     * The button handlers check the hosts in the order in, out, other, deliver and call only the
     * first non-null one. If none is set, taps do nothing.
     */
    private StockDetailInFragment inFragment;

    private StockDetailOutFragment outFragment;

    private StockDetailOtherFragment otherFragment;

    private StockDetailForDeliverActivity deliverActivity;

    private Context context;
    /**
     * Quantity mode from key company_unit, default 0. Mode 0 shows packs plus the unit total, mode
     * 1 shows the total only, and mode 2 shows packs, leftover units and the total.
     */
    private int companyUnit;
    private String jianLabel;
    private String shuangLabel;

    /**
     * 是否显示删除
     */
    private boolean deleteVisible = false;

    /**
     * 是否显示编辑
     */
    private boolean editVisible = false;

    public List<StockDetailBean.ListBean> getDataList() {
        return dataList;
    }

    public StockDetailForDeliverActivity getDeliverActivity() {
        return deliverActivity;
    }

    public StockDetailInFragment getInFragment() {
        return inFragment;
    }

    public StockDetailOtherFragment getOtherFragment() {
        return otherFragment;
    }

    public StockDetailOutFragment getOutFragment() {
        return outFragment;
    }

    public StockDetailInAdapter(Context context) {
        this.context = context;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianLabel = SpUtils.getInstance(context).getString("jian", "件");
        shuangLabel = SpUtils.getInstance(context).getString("shuang", "双");
    }

    @Override
    public StockDetailInHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_stock_detail_in_25175, parent, false);

        StockDetailInHolder holder = new StockDetailInHolder(view);

        // Evaluated once per holder. The callbacks get only the row view, and a long press returns
        // true so it doesn't also trigger the click.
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
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(StockDetailInHolder holder, final int position) {
        holder.tvDate.setText(dataList.get(position).getDate());
        holder.tvOperator.setText(dataList.get(position).getOper());
        // The order-number and inbound-number rows collapse when their value is empty. They are
        // set visible again otherwise, because a recycled holder may come from a row that hid
        // them.
        if (CommonUtils.isEmpty(dataList.get(position).getOnumber())) {
            holder.layoutOrderNo.setVisibility(View.GONE);
        } else {
            holder.layoutOrderNo.setVisibility(View.VISIBLE);
            holder.tvOrderNo.setText(dataList.get(position).getOnumber());
        }
        if (CommonUtils.isEmpty(dataList.get(position).getSinumber())) {
            holder.layoutSinumber.setVisibility(View.GONE);
        } else {
            holder.layoutSinumber.setVisibility(View.VISIBLE);
            holder.tvSinumber.setText(dataList.get(position).getSinumber());
        }
        holder.tvProductName.setText(dataList.get(position).getPname());
        // Here getUnit() is the per-pack figure shown before shuangLabel/jianLabel; the quantity
        // math below divides by it too.
        holder.tvProductCode.setText(dataList.get(position).getPnumber() + " | " + dataList.get(position).getUnit() + shuangLabel + "/" + jianLabel);
        // The customer row is shown only when a name is present, with the same recycling reason as
        // the number rows.
        if (!CommonUtils.isEmpty(dataList.get(position).getCname())) {
            holder.tvCustomer.setText(dataList.get(position).getCname());
            holder.layoutCustomer.setVisibility(View.VISIBLE);
        } else {
            holder.layoutCustomer.setVisibility(View.GONE);
        }
        String color;
        String size;
        // Besides an empty value, the literal text "null" also counts as missing, and "默认" is
        // shown instead. The note check below applies the same rule.
        if (CommonUtils.isEmpty(dataList.get(position).getColor()) || dataList.get(position).getColor().equals("null")) {
            color = "默认";
        } else {
            color = dataList.get(position).getColor();
        }
        if (CommonUtils.isEmpty(dataList.get(position).getSize())  || dataList.get(position).getSize().equals("null")) {
            size = "默认";
        } else {
            size = dataList.get(position).getSize();
        }
        holder.tvColorSize.setText(color + "/" + size);
        // getPrice() is parsed as a float, so a null price throws NullPointerException and
        // non-numeric text throws NumberFormatException. The value then goes through floatToString
        // and formatDecimal.
        String price = CommonUtils.formatDecimal(CommonUtils.floatToString(Float.parseFloat(dataList.get(position).getPrice())));
        holder.tvPrice.setText("￥" + price);
        holder.tvWarehouse.setText(dataList.get(position).getWname());
        holder.tvEmployee.setText("操作人：" + dataList.get(position).getEname());
        // Quantity source: getSrunit() when non-zero, else getSrstateunit() when non-zero, else
        // getSrunit() again, which is zero there. Signs are dropped with Math.abs; e.g.
        // getSrunit() −25 with getUnit() 12 gives 2 whole packs and 1 leftover. getUnit() must be
        // non-zero, or the division throws ArithmeticException.
        if (Math.abs(dataList.get(position).getSrunit()) > 0) {
            int stampUnit = Math.abs(dataList.get(position).getSrunit()) / dataList.get(position).getUnit();
            int stampParts = Math.abs(dataList.get(position).getSrunit()) % dataList.get(position).getUnit();
            switch (companyUnit) {
                case 0:
                    holder.tvQuantity.setText(stampUnit + jianLabel + "，共" + Math.abs(dataList.get(position).getSrunit()) + shuangLabel);
                    break;
                case 1:
                    holder.tvQuantity.setText("共" + Math.abs(dataList.get(position).getSrunit()) + shuangLabel);
                    break;
                case 2:
                    // Mode 2 for the example above reads 2 + jianLabel + 1 + shuangLabel + "，共25"
                    // + shuangLabel.
                    holder.tvQuantity.setText(stampUnit + jianLabel + stampParts + shuangLabel + "，共" + Math.abs(dataList.get(position).getSrunit()) + shuangLabel);
                    break;
            }
        } else if (Math.abs(dataList.get(position).getSrstateunit()) > 0) {
            int stampUnit = Math.abs(dataList.get(position).getSrstateunit()) / dataList.get(position).getUnit();
            int stampParts = Math.abs(dataList.get(position).getSrstateunit()) % dataList.get(position).getUnit();
            switch (companyUnit) {
                case 0:
                    holder.tvQuantity.setText(stampUnit + jianLabel + "，共" + Math.abs(dataList.get(position).getSrstateunit()) + shuangLabel);
                    break;
                case 1:
                    holder.tvQuantity.setText("共" + Math.abs(dataList.get(position).getSrstateunit()) + shuangLabel);
                    break;
                case 2:
                    holder.tvQuantity.setText(stampUnit + jianLabel + stampParts + shuangLabel + "，共" + Math.abs(dataList.get(position).getSrstateunit()) + shuangLabel);
                    break;
            }
        } else {
            // Reached only when both counts are zero, so every mode prints zero quantities.
            int stampUnit = Math.abs(dataList.get(position).getSrunit()) / dataList.get(position).getUnit();
            int stampParts = Math.abs(dataList.get(position).getSrunit()) % dataList.get(position).getUnit();
            switch (companyUnit) {
                case 0:
                    holder.tvQuantity.setText(stampUnit + jianLabel + "，共" + Math.abs(dataList.get(position).getSrunit()) + shuangLabel);
                    break;
                case 1:
                    holder.tvQuantity.setText("共" + Math.abs(dataList.get(position).getSrunit()) + shuangLabel);
                    break;
                case 2:
                    holder.tvQuantity.setText(stampUnit + jianLabel + stampParts + shuangLabel + "，共" + Math.abs(dataList.get(position).getSrunit()) + shuangLabel);
                    break;
            }
        }

        // The same precedence picks the signed quantity for the amount. The sign is removed only
        // after multiplying by the price.
        int unit;
        if (Math.abs(dataList.get(position).getSrunit()) > 0) {
            unit = dataList.get(position).getSrunit();
        } else if (Math.abs(dataList.get(position).getSrstateunit()) > 0) {
            unit = dataList.get(position).getSrstateunit();
        } else {
            unit = dataList.get(position).getSrunit();
        }
        // E.g. quantity −25 at price "12.5" gives |−312.5| = 312.5 before formatting.
        String amountDouble = CommonUtils.floatToString(Math.abs(unit *
                Float.parseFloat(dataList.get(position).getPrice())));
        amountDouble = CommonUtils.formatDecimal(amountDouble);
        // The amount is split at its first '.', so formatDecimal's text must contain one;
        // otherwise indexOf returns −1 and substring throws. Only the integer part goes through
        // formatThousands, as a long, and the dot with its fraction is appended unchanged, e.g.
        // "1234.50" becomes formatThousands(1234) + ".50".
        String amountInt = amountDouble.substring(0, amountDouble.indexOf("."));
        String amountIntFarmat = CommonUtils.formatThousands(Long.parseLong(amountInt));
        String amountFloat = amountDouble.substring(amountDouble.indexOf("."));
        String amountFarmat = amountIntFarmat + amountFloat;
        String amountText = "￥" + amountFarmat;

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(amountText);
        // The span range 0 to 1 covers just the leading "￥" of amountText.
        final int zero = 0;
        final int one = 1;
        // 缩小金额前的货币符号
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            // Recolours that single character grey at 10sp without underline. The empty onClick
            // means the span only restyles and acts on nothing.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.gray_999999));
                ds.setTextSize(ScreenUtil.sp2px(10.0F));
                ds.setUnderlineText(false);
            }
        }, zero, one, 0);

        holder.tvAmount.setText(builder);

        if (CommonUtils.isEmpty(dataList.get(position).getNote()) || dataList.get(position).getNote().equals("null")) {
            holder.tvNote.setVisibility(View.GONE);
        } else {
            holder.tvNote.setText(dataList.get(position).getNote());
            holder.tvNote.setVisibility(View.VISIBLE);
        }

        // Both flags are read only here, so after a setter call, rows change only once the adapter
        // is notified and they rebind.
        if (deleteVisible) {
            holder.btnDelete.setVisibility(View.VISIBLE);
        } else {
            holder.btnDelete.setVisibility(View.GONE);
        }

        if (editVisible) {
            holder.btnEdit.setVisibility(View.VISIBLE);
        } else {
            holder.btnEdit.setVisibility(View.GONE);
        }

        // Delete calls the host's showEditDialog with the position captured at this bind.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inFragment != null) {
                    inFragment.showEditDialog(position);
                } else if (outFragment != null) {
                    outFragment.showEditDialog(position);
                } else if (otherFragment != null) {
                    otherFragment.showEditDialog(position);
                } else if (deliverActivity != null) {
                    deliverActivity.showEditDialog(position);
                }
            }
        });

        // Edit calls the host's showCancelDialog with the row id. The id is read at click time
        // from dataList at the position captured when the row was bound.
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inFragment != null) {
                    inFragment.showCancelDialog(dataList.get(position).getId());
                } else if (outFragment != null) {
                    outFragment.showCancelDialog(dataList.get(position).getId());
                } else if (otherFragment != null) {
                    otherFragment.showCancelDialog(dataList.get(position).getId());
                } else if (deliverActivity != null) {
                    deliverActivity.showCancelDialog(dataList.get(position).getId());
                }
            }
        });

        // Checked on every bind against the shared store, so granting or revoking stockMoney takes
        // effect as rows rebind. A missing entry hides both the unit price and the amount block.
        if (LocalPermissionBeanStore.getInstance().findByName("stockMoney") == null) {
            holder.tvPrice.setVisibility(View.GONE);
            holder.layoutMoney.setVisibility(View.GONE);
        } else {
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.layoutMoney.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(StockDetailInListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the reference without notifying; the caller must notify the adapter, and the list
     * must not be null or getItemCount throws.
     */
    public void setDataList(List<StockDetailBean.ListBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface StockDetailInListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Caches each row's child views once, so binding avoids repeated findViewById lookups.
     */
    static class StockDetailInHolder extends RecyclerView.ViewHolder {

        // 时间
        TextView tvDate;
        // 经办人
        TextView tvOperator;
        // 单号
        LinearLayout layoutOrderNo;
        TextView tvOrderNo;
        // 入库单号
        LinearLayout layoutSinumber;
        TextView tvSinumber;

        // 产品名称
        TextView tvProductName;
        // 产品编号 | 计量单位
        TextView tvProductCode;

        // 客户
        LinearLayout layoutCustomer;
        // 颜色 | 尺码
        TextView tvColorSize;

        TextView tvPrice;

        // 金额
        LinearLayout layoutMoney;

        // 仓库
        TextView tvWarehouse;
        // 操作员
        TextView tvEmployee;

        // 数量
        TextView tvQuantity;
        // 金额
        TextView tvAmount;

        // 备注
        TextView tvNote;

        // 删除按钮
        TextView btnDelete;
        TextView btnEdit;

        TextView tvCustomer;
        public StockDetailInHolder(View itemView) {
            super(itemView);

            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvOperator = (TextView) itemView.findViewById(R.id.tv_operator);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_name);
            tvProductCode = (TextView) itemView.findViewById(R.id.tv_product_code);
            tvCustomer = (TextView) itemView.findViewById(R.id.tv_customer);
            tvColorSize = (TextView) itemView.findViewById(R.id.tv_color_size);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvWarehouse = (TextView) itemView.findViewById(R.id.tv_warehouse);

            tvEmployee = (TextView) itemView.findViewById(R.id.tv_employee);
            tvQuantity = (TextView) itemView.findViewById(R.id.tv_quantity);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            tvNote = (TextView) itemView.findViewById(R.id.tv_note);
            btnDelete = (TextView) itemView.findViewById(R.id.btn_delete_in);
            btnEdit = (TextView) itemView.findViewById(R.id.btn_edit);
            layoutCustomer = (LinearLayout) itemView.findViewById(R.id.layout_customer);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tv_order_no);
            layoutOrderNo = (LinearLayout) itemView.findViewById(R.id.layout_order_no);
            layoutMoney = (LinearLayout) itemView.findViewById(R.id.layout_money);
            layoutSinumber = (LinearLayout) itemView.findViewById(R.id.layout_sinumber);
            // The inbound number is shown in the view with id tv_customer_in.
            tvSinumber = (TextView) itemView.findViewById(R.id.tv_customer_in);
        }
    }

    public boolean isEditVisible() {
        return editVisible;
    }

    /**
     * Affects only rows bound after this call.
     */
    public void setEditVisible(boolean editVisible) {
        this.editVisible = editVisible;
    }

    public boolean isDeleteVisible() {
        return deleteVisible;
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    /**
     * Lowest priority: used only when none of the three fragments is set.
     */
    public void setDeliverActivity(StockDetailForDeliverActivity deliverActivity) {
        this.deliverActivity = deliverActivity;
    }

    /**
     * A host set here takes priority over the out, other and deliver hosts in both button
     * handlers.
     */
    public void setInFragment(StockDetailInFragment inFragment) {
        this.inFragment = inFragment;
    }

    public void setOtherFragment(StockDetailOtherFragment otherFragment) {
        this.otherFragment = otherFragment;
    }

    public void setOutFragment(StockDetailOutFragment outFragment) {
        this.outFragment = outFragment;
    }
}
