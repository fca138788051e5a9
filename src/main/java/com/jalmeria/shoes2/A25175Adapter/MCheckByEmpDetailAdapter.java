/*
 * Shows read-only rows of per-employee piece-work check details: product name, number, category,
 * unit price, wage total and a quantity line. The constructor reads the unit labels and a quantity
 * display mode from SpUtils once, so a preference changed later only shows up in a newly built
 * adapter. Each bind parses the price strings as floats and formats them through CommonUtils. The
 * stored mode picks one of three quantity layouts.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Meter.MeterCheckByEmpBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MCheckByEmpDetailAdapter extends RecyclerView.Adapter<MCheckByEmpDetailAdapter.CheckDetailHolder> {
    private List<MeterCheckByEmpBean.ArrayBean> items = new ArrayList<>();
    private Context context;
    private CheckDetailListener listener;
    private String pieceUnit;
    private String pairUnit;
    /**
     * Only 0, 1 and 2 are handled in onBindViewHolder; any other value leaves amountText
     * untouched.
     */
    private int companyUnit;

    /**
     * Reads the "jian", "shuang" and "company_unit" keys, with defaults of "件", "双" and 0.
     */
    public MCheckByEmpDetailAdapter(Context context) {
        this.context = context;
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(this.context).getInt("company_unit", 0);
    }

    public List<MeterCheckByEmpBean.ArrayBean> getItems() {
        return items;
    }

    public interface CheckDetailListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    @Override
    public void onBindViewHolder(final CheckDetailHolder holder, final int position) {
        holder.nameText.setText(items.get(position).getPname());
        holder.numberText.setText("产品编号：" + items.get(position).getPnumber());
        holder.categoryText.setText(items.get(position).getPrname());

        String price;
        String sumPrice;

        // getPrice1 and getSumPrice1 must hold numeric strings, because parseFloat throws on null
        // or empty text. Each value is formatted and then made plain before display.
        price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(items.get(position).getPrice1())));
        holder.priceText.setText("单价：￥" + price);

        sumPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(items.get(position).getSumPrice1())));
        // The wage line passes the already formatted total through formatSignedAmount before the
        // currency sign is added.
        holder.laborText.setText("工资：￥" + CommonUtils.formatSignedAmount(sumPrice));

        if (companyUnit == 0) {
            // Mode 0 example with the default units: amount 5 and unitSum 10 show "数量：5件=10双".
            holder.amountText.setText("数量：" + items.get(position).getAmount() + pieceUnit + "=" + items.get(position).getUnitSum() + pairUnit);
        } else if (companyUnit == 1) {
            holder.amountText.setText("数量：" + items.get(position).getUnitSum() + pairUnit);
        } else if (companyUnit == 2) {
            // Mode 2 puts getParts and the pair unit between the piece count and the "=" total.
            holder.amountText.setText("数量：" + items.get(position).getAmount()+pieceUnit+items.get(position).getParts() + pairUnit + "=" + items.get(position).getUnitSum() + pairUnit);
        }

    }

    /**
     * Click handlers are attached only if setListener was called before this holder was created.
     * Long clicks are consumed by returning true.
     */
    @Override
    public CheckDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_check_detail, parent, false);
        final CheckDetailHolder holder = new CheckDetailHolder(view);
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

    public void setListener(CheckDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CheckDetailHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView categoryText;
        TextView numberText;
        TextView priceText;
        TextView amountText;
        TextView laborText;

        public CheckDetailHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.item_selected_material_name);
            categoryText = (TextView) view.findViewById(R.id.item_check_product_category);
            numberText = (TextView) view.findViewById(R.id.item_check_product_number);
            priceText = (TextView) view.findViewById(R.id.item_selected_material_price);
            amountText = (TextView) view.findViewById(R.id.item_check_product_amount);
            laborText = (TextView) view.findViewById(R.id.item_check_product_labor);
        }
    }

    /**
     * Only the reference is swapped; no change notification is sent here.
     */
    public void setItems(List<MeterCheckByEmpBean.ArrayBean> items) {
        this.items = items;
    }
}
