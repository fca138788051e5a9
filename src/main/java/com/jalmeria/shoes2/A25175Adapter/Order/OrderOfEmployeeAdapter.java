/*
 * Shows one row per salesperson with name, number, total ordered quantity, quantity sent, quantity
 * not sent and total order value. Quantities come already summed in each
 * OrderByEmployeeBean2.DataBean and are only laid out as text, according to a display mode read
 * once in the constructor. The price is built as a SpannableStringBuilder whose leading currency
 * sign gets its own paint. As in the order detail adapter, setItems swaps the list without
 * notifying, and setOnItemClickListener must come before row creation for clicks to be wired.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByEmployeeBean2;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class OrderOfEmployeeAdapter extends RecyclerView.Adapter<OrderOfEmployeeAdapter.EmployeeOrderViewHolder> {

    /**
     * Starts empty so the list shows no rows until setItems; getItems returns the same reference
     * that setItems stored.
     */
    private List<OrderByEmployeeBean2.DataBean> items = new ArrayList<>();// 数据
    private Context context;

    public List<OrderByEmployeeBean2.DataBean> getItems() {
        return items;
    }

    /**
     * Labels for the large unit (件) and small unit (双) and the display mode are read once from
     * SpUtils, with those fallbacks and 0.
     */
    private String jianUnit;
    private String shuangUnit;
    private int companyUnit;

    public OrderOfEmployeeAdapter(Context context) {
        this.context = context;
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
    }

    @Override
    public void onBindViewHolder(EmployeeOrderViewHolder holder, int position) {
        holder.employeeNameView.setText(items.get(position).getEname());
        holder.employeeNumberView.setText("销售员编号：" + items.get(position).getEnumber());
        // Mode 0 shows large units equal to small units, mode 1 only small units, and mode 2 adds
        // loose parts; values are printed as the bean holds them, not recomputed. Example for mode
        // 2 with sums 5, 3 and 63: 5件3双=63双. Any other mode leaves the three texts unset.
        if (companyUnit == 0) {
            holder.sumAmountView.setText(items.get(position).getSumAmount() + jianUnit + "=" + items.get(position).getSumUnit() + shuangUnit);
            holder.sendedView.setText(items.get(position).getSumSendedAmount() + jianUnit + "=" + items.get(position).getSumSendedUnit() + shuangUnit);
            holder.notSendView.setText(items.get(position).getSumNotSendAmount() + jianUnit + "=" + items.get(position).getSumNotSendUnit() + shuangUnit);
        } else if (companyUnit == 1) {
            holder.sumAmountView.setText(items.get(position).getSumUnit() + shuangUnit);
            holder.sendedView.setText(items.get(position).getSumSendedUnit() + shuangUnit);
            holder.notSendView.setText(items.get(position).getSumNotSendUnit() + shuangUnit);
        } else if (companyUnit == 2) {
            holder.sumAmountView.setText(items.get(position).getSumAmount() + jianUnit + items.get(position).getSumParts() + shuangUnit + "=" + items.get(position).getSumUnit() + shuangUnit);
            holder.sendedView.setText(items.get(position).getSumSendedAmount() + jianUnit + items.get(position).getSumSendedParts() + shuangUnit + "=" + items.get(position).getSumSendedUnit() + shuangUnit);
            holder.notSendView.setText(items.get(position).getSumNotSendAmount() + jianUnit + items.get(position).getSumNotSendParts() + shuangUnit + "=" + items.get(position).getSumNotSendUnit() + shuangUnit);
        }
        // getSumPrice() must hold a parseable number string, otherwise this line throws.
        String price=CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(items.get(position).getSumPrice())));
        // The value passes through formatPrice, formatDecimal and formatSignedAmount in that order
        // before the sign is prepended.
        price = CommonUtils.formatSignedAmount(price);
        SpannableStringBuilder priceBuilder=new SpannableStringBuilder();
        priceBuilder.append("￥"+price);
        // 人民币符号使用单独的颜色和字号
        priceBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super sets the default link color and underline; the lines after it override
                // both and shrink the text, so they must come after this call.
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.text_hint));
                // Converts 12 sp into pixels through ScreenUtil, since TextPaint.setTextSize takes
                // pixels.
                ds.setTextSize(ScreenUtil.spToPx(12));
                ds.setUnderlineText(false);
            }
        },0,1,0);
        holder.priceView.setText(priceBuilder);
    }

    @Override
    public EmployeeOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_order_employeelist, parent, false);
        EmployeeOrderViewHolder vh = new EmployeeOrderViewHolder(v);
        // Listeners are attached only when the holder is created, so a listener set afterwards
        // misses existing rows; callbacks get the row View, not a position.
        if (listener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return vh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<OrderByEmployeeBean2.DataBean> items) {// 设置数据
        this.items = items;
    }

    /**
     * Caches the row's six TextViews so binding does not search the layout again.
     */
    static class EmployeeOrderViewHolder extends RecyclerView.ViewHolder {
        TextView priceView;
        TextView employeeNameView;
        TextView employeeNumberView;
        TextView sumAmountView;
        TextView sendedView;
        TextView notSendView;


        public EmployeeOrderViewHolder(View view) {
            super(view);
            priceView = view.findViewById(R.id.stock_orderlist_item_title);
            employeeNameView = view.findViewById(R.id.stock_employeelist_item_employeename);
            employeeNumberView = view.findViewById(R.id.stock_employeelist_item_employeenumber);
            sumAmountView = view.findViewById(R.id.stock_employeelist_item_sumamount);
            sendedView = view.findViewById(R.id.stock_employeelist_item_sendedamount);
            notSendView = view.findViewById(R.id.stock_employeelist_item_notsendamount);

        }
    }

    /**
     * Has the same shape as the order detail adapter's listener but is a separate type, so one
     * object serves both adapters only by implementing both interfaces.
     */
    public interface OnEmployeeItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    private OnEmployeeItemClickListener listener;

    public void setOnItemClickListener(OnEmployeeItemClickListener listener) {
        this.listener = listener;
    }

}
