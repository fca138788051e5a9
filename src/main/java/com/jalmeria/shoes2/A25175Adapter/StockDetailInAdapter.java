/*
 * Turns a list of stock movement records into RecyclerView rows. Each row shows date, product,
 * color and size, warehouse, operator, quantity and money, plus order number, sinumber, customer
 * and note fields that collapse when empty. Quantity text and unit labels come from settings read
 * once in the constructor. The edit and delete buttons forward to whichever of the three stock
 * detail fragments has been set, checked in the order in, out, other. The unit price and money
 * area appear only when the permission store holds a stockMoney entry.
 */
package com.jalmeria.shoes2.A25175Adapter;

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

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.StockDetailBean;
import com.jalmeria.shoes2.A25175Bean.LocalPermissionBean;
import com.jalmeria.shoes2.A25175Fragment.Employee.Stock.StockDetailInFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Stock.StockDetailOtherFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Stock.StockDetailOutFragment;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class StockDetailInAdapter extends RecyclerView.Adapter<StockDetailInAdapter.StockDetailInViewHolder> {


    /**
     * Starts empty, so getItemCount returns 0 before setList is called. setList swaps in the
     * caller's own list reference without notifying RecyclerView, so the caller has to trigger the
     * refresh.
     */
    private List<StockDetailBean.ListBean> list=new ArrayList<>();

    private Context context;
    private OnItemActionListener listener;
    /**
     * Whether each row shows its edit button. It is read only in onBindViewHolder, so a change
     * reaches only rows bound after it.
     */
    private boolean editable=false;

    /**
     * The edit and delete handlers call the first non-null fragment in the order in, out, other,
     * and do nothing when all three are null.
     */
    private StockDetailInFragment inFragment;
    private StockDetailOutFragment outFragment;
    private StockDetailOtherFragment otherFragment;




    /**
     * Quantity display mode from settings key company_unit, default 0. Mode 0 shows whole jian
     * plus total pairs, mode 1 only the total, and mode 2 jian, leftover pairs and total. Any
     * other value leaves the stock text as it was.
     */
    private int companyUnit;
    private String jianUnit;
    private String shuangUnit;
    /**
     * Reads the mode and the two unit labels from SpUtils once, so settings changed afterwards
     * reach only adapters built later. The labels fall back to 件 and 双 when nothing is stored.
     */
    public StockDetailInAdapter(Context context)
    {
        this.context=context;
        companyUnit=SpUtils.getInstance(context).getInt("company_unit",0);
        jianUnit= SpUtils.getInstance(this.context).getString("jian","件");
        shuangUnit= SpUtils.getInstance(this.context).getString("shuang","双");
    }

    /**
     * Returns the same list object the adapter binds from, so changes made through it show after
     * the next rebind.
     */
    public List<StockDetailBean.ListBean> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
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

    public boolean isDeletable() {
        return deletable;
    }

    /**
     * Whether rows show the delete button. Like editable, it is only read while binding.
     */
    private boolean   deletable =false;

    public boolean isEditable() {
        return editable;
    }

    @Override
    public void onBindViewHolder(@NonNull StockDetailInViewHolder holder, int position) {
        holder.dateText.setText(list.get(position).getDate());
        holder.operText.setText(list.get(position).getOper());

        if (CommonUtils.isEmpty(list.get(position).getOnumber()))
        {
            holder.orderNumberLayout.setVisibility(View.GONE);
        }else {
            holder.orderNumberLayout.setVisibility(View.VISIBLE);
            holder.orderNumberText.setText(list.get(position).getOnumber());
        }
        if (CommonUtils.isEmpty(list.get(position).getSinumber()))
        {
            holder.sinumberLayout.setVisibility(View.GONE);
        }else {
            holder.sinumberLayout.setVisibility(View.VISIBLE);
            holder.sinumberText.setText(list.get(position).getSinumber());
        }
        holder.productNameText.setText(list.get(position).getPname());
        // Shows product number and pack size. For example, number A1 with unit 12 gives "A1 |
        // 12双/件" with the default labels.
        holder.productNumberText.setText(list.get(position).getPnumber()+" | "+list.get(position).getUnit()+shuangUnit+"/"+jianUnit);
        if (!CommonUtils.isEmpty(list.get(position).getCname()))
        {
            holder.customerNameText.setText(list.get(position).getCname());
            holder.customerLayout.setVisibility(View.VISIBLE);
        }else {
            holder.customerLayout.setVisibility(View.GONE);
        }
        // A color or size that is empty or the literal text "null" falls back to the 默认 label. So
        // a record with color red and no size shows "red/默认".
        String color=!CommonUtils.isEmpty(list.get(position).getColor())&&!list.get(position).getColor().equals("null")?list.get(position).getColor():"默认";
        String size= !CommonUtils.isEmpty(list.get(position).getSize())&&!list.get(position).getSize().equals("null")?list.get(position).getSize():"默认";
        holder.colorSizeText.setText(color+"/"+size);
        String format= CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(list.get(position).getPrice())));
        holder.priceText.setText("￥"+format);
        holder.warehouseText.setText(list.get(position).getWname());
        holder.operatorText.setText("操作人："+list.get(position).getEname());

        // Chooses which signed quantity drives the row: srunit when nonzero, else srstateunit when
        // nonzero, else srunit again, which is then zero. Absolute values make negative quantities
        // display as positive counts.
        if (Math.abs(list.get(position).getSrunit())>0)
        {
            int abs=Math.abs(list.get(position).getSrunit());
            // Splits the pair count into whole jian and leftover shuang. Example: abs=25, unit=12
            // gives jian=2 and shuang=1, so mode 2 shows "2件1双，共25双". A unit of 0 throws
            // ArithmeticException.
            int jian=abs/list.get(position).getUnit();
            int shuang=abs%list.get(position).getUnit();
            if (companyUnit==0)
            {
                holder.stockText.setText(jian+jianUnit+"，共"+abs+shuangUnit);
            }else if(companyUnit==1)
            {
                holder.stockText.setText("共"+abs+shuangUnit);
            }else if(companyUnit==2)
            {
                holder.stockText.setText(jian+jianUnit+shuang+shuangUnit+"，共"+abs+shuangUnit);
            }
            // Money is the signed quantity times the unit price, and Math.abs drops its sign
            // before formatting. The whole part is cut at indexOf("."), so the formatted text must
            // contain a decimal point or substring throws. For example, a formatted "1234.50"
            // splits into 1234, which is thousands-grouped, then ".50" is appended.
            float money = (list.get(position).getSrunit() * Float.parseFloat(list.get(position).getPrice()));
            StringBuilder sb=new StringBuilder();
            String plainMoney= CommonUtils.toPlainNumber(CommonUtils.formatPrice(Math.abs(money)));
            String wholePart=  plainMoney.substring(0,plainMoney.indexOf("."));
            long parseLong = Long.parseLong(wholePart);
            String formatThousands= CommonUtils.formatThousands(parseLong);
            String formatThousandsRealString=  formatThousands+plainMoney.substring(plainMoney.indexOf("."));
            sb.append("￥").append(formatThousandsRealString);
            SpannableStringBuilder style= new SpannableStringBuilder();
            style.append(sb.toString());
            // Smaller, colored currency sign
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Color and 10sp size are applied each time the text is drawn. The underline
                    // is switched off because ClickableSpan's default draw state underlines.
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.orange));
                    ds.setTextSize(ScreenUtil.spToPx(10.0F));
                    ds.setUnderlineText(false);
                }
            }, 0, 1, 0);
            holder.moneyText.setText(style);
        }else if(Math.abs(list.get(position).getSrstateunit())>0)
        {
            // Reached only when srunit is zero. Quantity and money come from srstateunit instead,
            // and the oper text set earlier is overwritten with 直接出库.
            int abs=Math.abs(list.get(position).getSrstateunit());
            int jian=abs/list.get(position).getUnit();
            int shuang=abs%list.get(position).getUnit();
            if (companyUnit==0)
            {
                holder.stockText.setText(jian+jianUnit+"，共"+abs+shuangUnit);
            }else if(companyUnit==1)
            {
                holder.stockText.setText("共"+abs+shuangUnit);
            }else if(companyUnit==2)
            {
                holder.stockText.setText(jian+jianUnit+shuang+shuangUnit+"，共"+abs+shuangUnit);
            }
            float money = (list.get(position).getSrstateunit() * Float.parseFloat(list.get(position).getPrice()));
            StringBuilder sb=new StringBuilder();
            String plainMoney=   CommonUtils.toPlainNumber(CommonUtils.formatPrice(Math.abs(money)));
            String wholePart=  plainMoney.substring(0,plainMoney.indexOf("."));
            long parseLong = Long.parseLong(wholePart);
            String formatThousands= CommonUtils.formatThousands(parseLong);
            String formatThousandsRealString=  formatThousands+plainMoney.substring(plainMoney.indexOf("."));
            sb.append("￥").append(formatThousandsRealString);
            SpannableStringBuilder style= new SpannableStringBuilder();
            style.append(sb.toString());
            // Smaller, colored currency sign
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.orange));
                    ds.setTextSize(ScreenUtil.spToPx(10.0F));
                    ds.setUnderlineText(false);
                }
            }, 0, 1, 0);
            holder.moneyText.setText(style);
            holder.operText.setText("直接出库");
        }else {
            // Both quantities are zero here, so the row shows zero counts and a zero money total.
            // The division by unit still runs and still needs a nonzero unit.
            int abs=Math.abs(list.get(position).getSrunit());
            int jian=abs/list.get(position).getUnit();
            int shuang=abs%list.get(position).getUnit();
            if (companyUnit==0)
            {
                holder.stockText.setText(jian+jianUnit+"，共"+abs+shuangUnit);
            }else if(companyUnit==1)
            {
                holder.stockText.setText("共"+abs+shuangUnit);
            }else if(companyUnit==2)
            {
                holder.stockText.setText(jian+jianUnit+shuang+shuangUnit+"，共"+abs+shuangUnit);
            }
            float money = (list.get(position).getSrunit() * Float.parseFloat(list.get(position).getPrice()));
            StringBuilder sb=new StringBuilder();
            String plainMoney=  CommonUtils.toPlainNumber(CommonUtils.formatPrice(Math.abs(money)));
            String wholePart=  plainMoney.substring(0,plainMoney.indexOf("."));
            long parseLong = Long.parseLong(wholePart);
            String formatThousands= CommonUtils.formatThousands(parseLong);
            String formatThousandsRealString=  formatThousands+plainMoney.substring(plainMoney.indexOf("."));
            sb.append("￥").append(formatThousandsRealString);
            SpannableStringBuilder style= new SpannableStringBuilder();
            style.append(sb.toString());
            // Smaller, colored currency sign
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.orange));
                    ds.setTextSize(ScreenUtil.spToPx(10.0F));
                    ds.setUnderlineText(false);
                }
            }, 0, 1, 0);
            holder.moneyText.setText(style);
        }
        // The note is treated like color and size: empty or the text "null" hides the note view.
        if (!CommonUtils.isEmpty(list.get(position).getNote())&&!list.get(position).getNote().equals("null"))
        {
            holder.noteText.setText(list.get(position).getNote());
            holder.noteText.setVisibility(View.VISIBLE);
        }else {
            holder.noteText.setVisibility(View.GONE);
        }
        // Button visibility follows adapter-wide flags, so all rows show or hide them together.
        if (editable)
        {
            holder.editButton.setVisibility(View.VISIBLE);
        }else {
            holder.editButton.setVisibility(View.GONE);
        }

        if (deletable)
        {
            holder.deleteButton.setVisibility(View.VISIBLE);
        }else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        // Edit passes the adapter position captured at bind time, while delete passes the record
        // id from the list. Both go to the first non-null fragment.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inFragment!=null)
                {
                    inFragment.showEditDialog(position);
                }else if(outFragment!=null)
                {
                    outFragment.showEditDialog(position);
                } else if(otherFragment!=null)
                {
                    otherFragment.showEditDialog(position);
                }

            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inFragment!=null)
                {
                    inFragment.showCancelDialog(list.get(position).getId());
                }else if(outFragment!=null)
                {
                    outFragment.showCancelDialog(list.get(position).getId());
                }else if(otherFragment!=null)
                {
                    otherFragment.showCancelDialog(list.get(position).getId());
                }

            }
        });

        // Looks up the stockMoney permission on every bind. A null result hides both the unit
        // price and the money area.
        LocalPermissionBean stockMoney = LocalPermissionBeanStore.getInstance().findByName("stockMoney");
        if (stockMoney!=null)
        {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.VISIBLE);
        }else {
            holder.priceText.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public StockDetailInViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, since RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_detail_in_item, parent, false);
        final StockDetailInViewHolder viewHolder = new StockDetailInViewHolder(view);
        // Handlers are attached only if a listener was set before this holder was created, so
        // setting one later leaves existing holders without them. The long-click handler returns
        // true, which consumes the event so no click follows it.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setList(List<StockDetailBean.ListBean> list) {
        this.list = list;
    }

    /**
     * Caches each row's child views once per inflated item. priceLayout holds the ll_money view,
     * which the permission check toggles together with priceText.
     */
    static class StockDetailInViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView operText;
        TextView productNameText;
        TextView productNumberText;
        TextView colorSizeText;
        TextView priceText;
        TextView warehouseText;
        TextView operatorText;
        TextView stockText;
        TextView moneyText;
        TextView noteText;
        TextView editButton;
        TextView deleteButton;
        TextView customerNameText;
        LinearLayout customerLayout;
        TextView orderNumberText;
        LinearLayout orderNumberLayout;
        LinearLayout priceLayout;
        LinearLayout sinumberLayout;
        TextView sinumberText;

        public StockDetailInViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
            operText = itemView.findViewById(R.id.tv_oper);
            productNameText = itemView.findViewById(R.id.tv_product_name);
            productNumberText = itemView.findViewById(R.id.tv_product_number);
            colorSizeText = itemView.findViewById(R.id.tv_color_size);
            priceText = itemView.findViewById(R.id.tv_price);
            warehouseText = itemView.findViewById(R.id.tv_warehouse);
            operatorText = itemView.findViewById(R.id.tv_operator);
            stockText = itemView.findViewById(R.id.tv_stock);
            moneyText = itemView.findViewById(R.id.tv_money);
            noteText = itemView.findViewById(R.id.tv_note);
            editButton = itemView.findViewById(R.id.btn_edit);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            customerNameText = itemView.findViewById(R.id.tv_customer_name);
            customerLayout = itemView.findViewById(R.id.ll_customer);
            orderNumberText = itemView.findViewById(R.id.tv_order_number);
            orderNumberLayout = itemView.findViewById(R.id.ll_order_number);
            priceLayout=itemView.findViewById(R.id.ll_money);
            sinumberLayout=itemView.findViewById(R.id.ll_sinumber);
            sinumberText=itemView.findViewById(R.id.tv_sinumber);
        }
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * The in fragment is checked first, so once it is set, any out or other fragment also set
     * never receives edit or delete taps.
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

    /**
     * Receives the tapped item view itself; no position or record is passed.
     */
    public interface OnItemActionListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
