/*
 * Shows one row per customer stock-out record in a RecyclerView: product name, number with its
 * per-pack figure, colour/size, out and in-stock quantities, and the customer. The constructor
 * reads the display labels and the quantity mode from SpUtils once, so a changed setting only
 * shows in a newly built adapter. Callers supply rows with setDataList and register a listener
 * with setListener. onBindViewHolder then reads the list by position and writes text into views
 * that the holder looked up once.
 */
package com.jalmeria.shoes2.A25175Adapter.Stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.CustomerStockOutProductBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerStockOutStatisticAdapter extends RecyclerView.Adapter<CustomerStockOutStatisticAdapter.CustomerStockOutHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setDataList is called. getDataList returns
     * this same list, so edits made through it change what is shown once the adapter is notified.
     */
    private List<CustomerStockOutProductBean.DataBean> dataList = new ArrayList<>();

    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created, or those rows
     * get no click handlers.
     */
    private CustomerStockOutListener listener;

    private Context context;
    /**
     * Quantity mode from key company_unit, default 0. Mode 0 shows packs = units, mode 1 shows
     * units only, and mode 2 shows packs plus leftover units = units. Any other value leaves both
     * quantity views as they were.
     */
    private int companyUnit;
    /**
     * Appended after pack counts; read from key jian.
     */
    private String jianLabel;
    /**
     * Appended after unit counts; read from key shuang.
     */
    private String shuangLabel;

    public CustomerStockOutStatisticAdapter(Context context) {
        this.context = context;
        jianLabel = SpUtils.getInstance(context).getString("jian", "件");
        shuangLabel = SpUtils.getInstance(context).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
    }

    public List<CustomerStockOutProductBean.DataBean> getDataList() {
        return dataList;
    }

    @Override
    public CustomerStockOutHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's root LayoutParams apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_customer_out_statistic_25175, parent, false);

        CustomerStockOutHolder holder = new CustomerStockOutHolder(view);

        // Checked once per created holder. The callbacks receive only the row view, not a
        // position, so the host must work out which row was tapped.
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
                    // Returning true consumes the long press, so the plain click handler does not
                    // also fire.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomerStockOutHolder holder, final int position) {
        holder.tvName.setText(dataList.get(position).getPname());
        // Product number, then the getPunit() figure followed by shuangLabel/jianLabel, e.g. "A12
        // | 12" + shuangLabel + "/" + jianLabel.
        holder.tvSpec.setText(dataList.get(position).getPnumber() + " | " + dataList.get(position).getPunit() + shuangLabel + "/" + jianLabel);
        String color;
        String size;
        // When CommonUtils.isEmpty reports the colour (or, below, the size) as empty, "默认" is
        // shown in its place.
        if (CommonUtils.isEmpty(dataList.get(position).getColor())) {
            color = "默认";
        } else {
            color = dataList.get(position).getColor();
        }
        if (CommonUtils.isEmpty(dataList.get(position).getSize())) {
            size = "默认";
        } else {
            size = dataList.get(position).getSize();
        }
        holder.tvColorSize.setText(color + "/" + size);

        // 额外信息
        holder.tvExtraD.setVisibility(View.GONE);
        // Hidden on every bind, so no row shows these extra views.
        holder.tvExtraE.setVisibility(View.GONE);
        holder.tvExtraA.setVisibility(View.GONE);
        holder.tvExtraB.setVisibility(View.GONE);

        int stampParts;
        int stockParts;
        // Leftover units that don't fill a whole pack, shown only in mode 2. For example,
        // getStkOutUnit() 25 with getPunit() 12 gives 1. getPunit() must be non-zero, since an int
        // remainder by zero throws ArithmeticException.
        stampParts = dataList.get(position).getStkOutUnit() % dataList.get(position).getPunit();
        stockParts = dataList.get(position).getStkUnit() % dataList.get(position).getPunit();
        switch (companyUnit) {
            case 0:
                // The pack count comes ready-made from getStkOutAmount and getStkAmount; it is not
                // divided out here.
                holder.tvOutAmount.setText(dataList.get(position).getStkOutAmount() + jianLabel + "=" + dataList.get(position).getStkOutUnit() + shuangLabel);
                holder.tvStockAmount.setText(dataList.get(position).getStkAmount() + jianLabel + "=" + dataList.get(position).getStkUnit() + shuangLabel);
                break;
            case 1:
                holder.tvOutAmount.setText(dataList.get(position).getStkOutUnit() + shuangLabel);
                holder.tvStockAmount.setText(dataList.get(position).getStkUnit() + shuangLabel);
                break;
            case 2:
                // With amount 2, 25 units and 12 per pack, the text is 2 + jianLabel + 1 +
                // shuangLabel + "=25" + shuangLabel.
                holder.tvOutAmount.setText(dataList.get(position).getStkOutAmount() + jianLabel + stampParts + shuangLabel + "=" + dataList.get(position).getStkOutUnit() + shuangLabel);
                holder.tvStockAmount.setText(dataList.get(position).getStkAmount() + jianLabel + stockParts + shuangLabel + "=" + dataList.get(position).getStkUnit() + shuangLabel);
                break;
        }
        holder.tvCustomer.setText(dataList.get(position).getCnumber() + " | " + dataList.get(position).getCname());

        // The note view is hidden as well, so this list never shows a note.
        holder.tvExtraC.setVisibility(View.GONE);

    }

    public void setListener(CustomerStockOutListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<CustomerStockOutProductBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface CustomerStockOutListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Caches each row's child views once, so binding avoids repeated findViewById lookups.
     */
    static class CustomerStockOutHolder extends RecyclerView.ViewHolder {

        // 产品名称
        TextView tvName;
        // 编号 | 计量单位
        TextView tvSpec;
        // 颜色 | 尺码
        TextView tvColorSize;
        TextView tvExtraA;
        TextView tvExtraB;

        // 出库数量
        TextView tvOutAmount;
        // 库存数量
        TextView tvStockAmount;

        // 客户编号 | 客户名称
        TextView tvCustomer;

        ImageView ivIcon;

        TextView tvExtraC;

        TextView tvExtraD;

        TextView tvExtraE;

        public CustomerStockOutHolder(View itemView) {
            super(itemView);

            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvSpec = (TextView) itemView.findViewById(R.id.tv_spec);
            // The colour/size text goes into the view with id tv_attr.
            tvColorSize = (TextView) itemView.findViewById(R.id.tv_attr);
            tvExtraA = (TextView) itemView.findViewById(R.id.tv_extra_a);
            tvExtraB = (TextView) itemView.findViewById(R.id.tv_extra_b);

            tvOutAmount = (TextView) itemView.findViewById(R.id.tv_out_amount);
            tvStockAmount = (TextView) itemView.findViewById(R.id.tv_stock_amount);

            tvCustomer = (TextView) itemView.findViewById(R.id.tv_customer);

            // 额外信息
            tvExtraC = (TextView) itemView.findViewById(R.id.tv_note);
            tvExtraD = (TextView) itemView.findViewById(R.id.tv_extra_d);
            tvExtraE = (TextView) itemView.findViewById(R.id.tv_extra_e);

        }
    }
}
