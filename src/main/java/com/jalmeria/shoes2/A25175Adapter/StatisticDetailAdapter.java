/*
 * Binds order line records to rows showing order number, date, customer and employee names,
 * product details, color and size, price, ordered, sent and unsent quantities, transport info and
 * an optional remark. displayMode picks which of the customer and employee blocks are visible.
 * companyUnit, read from shared preferences when the adapter is built, picks how quantities are
 * written. Row clicks go to a StatisticClickListener that is attached only to rows created after
 * setListener. Items and display mode are plain fields, and changing them does not notify the
 * RecyclerView.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.Employee.StatisticDetailBean;

import java.util.ArrayList;
import java.util.List;

public class StatisticDetailAdapter extends RecyclerView.Adapter<StatisticDetailAdapter.StatisticViewHolder> {

    private List<StatisticDetailBean> items = new ArrayList<>();
    private Context context;
    private StatisticClickListener listener;
    /**
     * 0 shows both customer and employee, 1 only the employee, and 2 only the customer; it
     * defaults to 0.
     */
    private int displayMode;
    private String pieceUnit;
    private String pairUnit;
    private int companyUnit;

    /**
     * The unit labels and unit mode are read once here, so later preference changes do not reach
     * this adapter.
     */
    public StatisticDetailAdapter(Context context) {
        this.context = context;
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
    }

    public interface StatisticClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    @Override
    public StatisticViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_7f0c01ba, viewGroup, false);
        StatisticViewHolder viewHolder = new StatisticViewHolder(itemView);
        // Without a listener at this point, the created row gets no click or long-click handler
        // for its whole life.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StatisticViewHolder viewHolder, int position) {
        viewHolder.orderNumber.setText(items.get(position).getOnumber());
        viewHolder.date.setText(items.get(position).getDate());
        // Each branch sets both containers' visibility because holders are recycled; a mode other
        // than 0, 1 or 2 leaves the visibility and names from the previous bind.
        if (displayMode == 0) {
            viewHolder.customerContainer.setVisibility(View.VISIBLE);
            viewHolder.employeeContainer.setVisibility(View.VISIBLE);
            viewHolder.customerName.setText(items.get(position).getCname());
            viewHolder.employeeName.setText(items.get(position).getEname());
        } else if (displayMode == 1) {
            viewHolder.customerContainer.setVisibility(View.GONE);
            viewHolder.employeeContainer.setVisibility(View.VISIBLE);
            viewHolder.employeeName.setText(items.get(position).getEname());
        } else if (displayMode == 2) {
            viewHolder.customerContainer.setVisibility(View.VISIBLE);
            viewHolder.employeeContainer.setVisibility(View.GONE);
            viewHolder.customerName.setText(items.get(position).getCname());
        }
        viewHolder.productName.setText(items.get(position).getPname());
        // An empty spec is shown as a fixed placeholder word instead of being left blank.
        String designer = CommonUtils.isEmpty(items.get(position).getPspec()) ? "无" : items.get(position).getPspec();
        // The info line joins product number, spec and pairs per piece with vertical bars, the
        // last part being for example 6 followed by the pair label, a slash and the piece label.
        viewHolder.productInfo.setText(items.get(position).getPnumber() + " | " + designer + " | " + items.get(position).getPunit() + pairUnit + "/" + pieceUnit);
        // An empty color or size each falls back to one fixed word, so a row with neither shows
        // that word on both sides of the slash.
        String color = CommonUtils.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor();
        String size = CommonUtils.isEmpty(items.get(position).getSize()) ? "默认" : items.get(position).getSize();
        viewHolder.colorSize.setText(color + "/" + size);
        // The price string is parsed as a float, so a null or non-numeric value throws before
        // anything after this line is bound.
        String price = CommonUtils.formatPrice(CommonUtils.formatFloat(Float.parseFloat(items.get(position).getPrice())));
        viewHolder.price.setText("￥" + price);

        // Mode 0 writes each quantity as pieces equal to pairs, mode 1 as pairs only, and mode 2
        // as pieces plus leftover pairs equal to pairs. All numbers come from the record as
        // stored, and nothing is computed here. Any other mode leaves these three texts from the
        // previous bind.
        if (companyUnit == 0) {
            viewHolder.amountText.setText("x" + items.get(position).getAmount() + pieceUnit + "=" + items.get(position).getUnit() + pairUnit);
            viewHolder.sentText.setText("已发" + items.get(position).getSendedAmount() + pieceUnit + "=" + items.get(position).getSendedUnit() + pairUnit + ",");
            viewHolder.notSentText.setText("未发" + items.get(position).getNotSendAmount() + pieceUnit + "=" + items.get(position).getNotSendUnit() + pairUnit);
        } else if (companyUnit == 1) {
            viewHolder.amountText.setText("x" + items.get(position).getUnit() + pairUnit);
            viewHolder.sentText.setText("已发" + items.get(position).getSendedUnit() + pairUnit + ",");
            viewHolder.notSentText.setText("未发" + items.get(position).getNotSendUnit() + pairUnit);
        } else if (companyUnit == 2) {
            viewHolder.amountText.setText("x" + items.get(position).getAmount() + pieceUnit + items.get(position).getParts() + pairUnit + "=" + items.get(position).getUnit() + pairUnit);
            viewHolder.sentText.setText("已发" + items.get(position).getSendedAmount() + pieceUnit + items.get(position).getSendedParts() + pairUnit + "=" + items.get(position).getSendedUnit() + pairUnit + ",");
            viewHolder.notSentText.setText("未发" + items.get(position).getNotSendAmount() + pieceUnit + items.get(position).getNotSendParts() + pairUnit + "=" + items.get(position).getNotSendUnit() + pairUnit);
        }

        // An empty transport value is shown as the same placeholder word used for an empty spec.
        String transport = CommonUtils.isEmpty(items.get(position).getTransport()) ? "无" : items.get(position).getTransport();
        viewHolder.transportText.setText("货运信息：" + transport);

        // The remark view is hidden when the remark is empty and shown again otherwise, so a
        // recycled row never keeps another row's remark visible.
        if (CommonUtils.isEmpty(items.get(position).getRemark())) {
            viewHolder.remarkText.setVisibility(View.GONE);
        } else {
            viewHolder.remarkText.setText(items.get(position).getRemark());
            viewHolder.remarkText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Holds the views of one row, looked up once when the holder is created so binding does not
     * search the view tree again.
     */
    static class StatisticViewHolder extends RecyclerView.ViewHolder {
        TextView orderNumber;
        TextView date;
        TextView customerName;
        LinearLayout customerContainer;
        TextView employeeName;
        LinearLayout employeeContainer;
        TextView productName;
        TextView productInfo;
        TextView colorSize;
        TextView price;
        TextView amountText;
        TextView sentText;
        TextView notSentText;
        TextView infoText;
        TextView transportText;
        TextView remarkText;

        public StatisticViewHolder(View itemView) {
            super(itemView);
            orderNumber = itemView.findViewById(R.id.order_number);
            date = itemView.findViewById(R.id.tv_date);
            customerName = itemView.findViewById(R.id.customer_name);
            customerContainer = itemView.findViewById(R.id.customer_container);
            employeeName = itemView.findViewById(R.id.employee_name);
            employeeContainer = itemView.findViewById(R.id.employee_container);
            productName = itemView.findViewById(R.id.name);
            productInfo = itemView.findViewById(R.id.tv_spec);
            colorSize = itemView.findViewById(R.id.tv_color_size);
            price = itemView.findViewById(R.id.tv_price);
            amountText = itemView.findViewById(R.id.amount_text);
            sentText = itemView.findViewById(R.id.delivery_text);
            notSentText = itemView.findViewById(R.id.un_delivery_text);
            infoText = itemView.findViewById(R.id.info_text);
            transportText = itemView.findViewById(R.id.trans_text);
            remarkText = itemView.findViewById(R.id.tv_remark);
        }
    }

    public List<StatisticDetailBean> getItems() {
        return items;
    }

    /**
     * The given list is kept as is, not copied, so a notify method should be called on the adapter
     * after replacing it.
     */
    public void setItems(List<StatisticDetailBean> items) {
        this.items = items;
    }

    public void setListener(StatisticClickListener listener) {
        this.listener = listener;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Takes effect only for rows bound after the call, so the caller must refresh the list.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
