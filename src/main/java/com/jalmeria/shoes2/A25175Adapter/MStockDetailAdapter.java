/*
 * Binds material stock movement records into a RecyclerView, one card per record showing date,
 * operation, name, number, spec, price, warehouse, handler, amount, money and remark. The host
 * supplies the list through setRecords and registers either a stock-in or a stock-out fragment.
 * Edit and delete taps go to whichever fragment is set, and the stock-in fragment is checked
 * first. Row clicks and long presses go to an optional ItemClickListener, and the deletable flag
 * shows or hides the delete button on every bind.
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
import com.jalmeria.shoes2.A25175Bean.Material.MStockRecordBean;
import com.jalmeria.shoes2.A25175Fragment.Employee.Material.MStockInFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Material.MStockOutFragment;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MStockDetailAdapter extends RecyclerView.Adapter<MStockDetailAdapter.DetailViewHolder> {

    private Context context;
    /*item点击*/
    private ItemClickListener itemListener;
    /*是否能删除*/
    private boolean deletable = false;
    /*数据源*/
    private List<MStockRecordBean.DataBean> records = new ArrayList<>();
    /**
     * These are the host screens for edit and delete taps. Only the first non-null one is called,
     * so if both are set, every tap goes to inFragment.
     */
    private MStockInFragment inFragment;
    private MStockOutFragment outFragment;
    /*公司单位*/
    private int companyUnit;
    /**
     * Unit labels read from preferences, kept alongside companyUnit.
     */
    private String jianUnit, shuangUnit;

    /*item点击*/
    public interface ItemClickListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    public MStockDetailAdapter(Context mcontext) {
        context = mcontext;
        // Unit settings are read from SpUtils only once, here, and fall back to 0, 件 and 双 when
        // the keys are absent. Later changes to those preferences are not seen by this adapter
        // instance.
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }

    /*设置是否可以删除*/
    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    /*是否可以删除*/
    public boolean isDeletable() {
        return deletable;
    }

    /*获取数据源*/
    public List<MStockRecordBean.DataBean> getRecords() {
        // Returns the live list rather than a copy, so changes made through it alter what the
        // adapter shows once it is notified.
        return records;
    }

    /*设置数据源*/
    public void setRecords(List<MStockRecordBean.DataBean> records) {
        // Swaps the backing list reference only, and nothing is redrawn until the caller notifies
        // the adapter. A null list would make getItemCount throw.
        this.records = records;
    }

    /*item的点击和长按*/
    public void setItemListener(ItemClickListener listener) {
        itemListener = listener;
    }

    public MStockInFragment getInFragment() {
        return inFragment;
    }

    public void setInFragment(MStockInFragment inFragment) {
        this.inFragment = inFragment;
    }

    public MStockOutFragment getOutFragment() {
        return outFragment;
    }

    public void setOutFragment(MStockOutFragment outFragment) {
        this.outFragment = outFragment;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c01bb, parent, false);
        DetailViewHolder holder = new DetailViewHolder(itemView);
        // Listeners are attached only when a holder is created, so setItemListener must be called
        // before the list first lays out; holders made earlier never get them. The listener
        // receives the row view, not a position.
        if (itemListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    // Returning true consumes the long press, so a normal click is not also
                    // delivered after it.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, final int position) {

        holder.dateText.setText(records.get(position).getCdate());
        holder.operText.setText(records.get(position).getOper());
        // getOper must not be null here. The operations 采购单入库 and 退货出库 get one badge style and
        // every other operation gets the other. Both branches set the style so that a recycled
        // holder never keeps the previous row's colours.
        if (records.get(position).getOper().equals("采购单入库") || records.get(position).getOper().equals("退货出库")) {
            holder.operText.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f080077));
            holder.operText.setTextColor(context.getResources().getColor(R.color.color_7f060161));
        } else {
            holder.operText.setBackground(context.getResources().getDrawable(R.drawable.drawable_7f08006d));
            holder.operText.setTextColor(context.getResources().getColor(R.color.color_7f06008f));
        }
        holder.nameText.setText(records.get(position).getMname());
        holder.numberText.setText("编号：" + records.get(position).getMnumber());
        holder.orderNumberText.setText(records.get(position).getOnumber());
        // The footer is hidden on every bind, whatever the record holds.
        holder.footerLayout.setVisibility(View.GONE);
        String mspec1, mspec2;
        // A missing spec, or the literal text "null", is shown as 默认. For example, mspec1 = "红"
        // and mspec2 = null render as 红/默认.
        if (CommonUtils.isEmpty(records.get(position).getMspec1()) || records.get(position).getMspec1().equals("null")) {
            mspec1 = "默认";
        } else {
            mspec1 = records.get(position).getMspec1();
        }
        if (CommonUtils.isEmpty(records.get(position).getMspec2()) || records.get(position).getMspec2().equals("null")) {
            mspec2 = "默认";
        } else {
            mspec2 = records.get(position).getMspec2();
        }
        holder.specText.setText(mspec1 + "/" + mspec2);
        // The price must be numeric text, because Float.parseFloat throws NumberFormatException on
        // null or other text and aborts the bind. Price is parsed as a float, while money below
        // uses a double.
        String sprice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(records.get(position).getPrice())));
        holder.priceText.setText("￥" + sprice);
        holder.wareText.setText(records.get(position).getWare());
        if (CommonUtils.isEmpty(records.get(position).getEname())) {
            holder.handlerText.setVisibility(View.GONE);
        } else {
            holder.handlerText.setText("经办人：" + records.get(position).getEname());
            holder.handlerText.setVisibility(View.VISIBLE);
        }

        holder.amountText.setText(records.get(position).getAmount());

        // Money goes through the same parse and format chain, then formatSignedAmount, and finally
        // gets a leading ￥.
        String smoney = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(records.get(position).getMoney())));
        String bMoney = CommonUtils.formatSignedAmount(smoney);
        String moneyStr = "￥" + bMoney;
        /*￥符号单独设置颜色和字号*/
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(moneyStr);
        // The span covers indices 0 to 1, which is only the leading ￥. updateDrawState recolours
        // it, draws it at 10sp and turns off the underline that ClickableSpan draws by default.
        // onClick is empty, so the span only styles the text.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_7f06002c));
                ds.setTextSize(ScreenUtil.spToPx(10.0F));
                ds.setUnderlineText(false);
            }
        }, 0, 1, 0);
        holder.moneyText.setText(spannableStringBuilder);

        if (!CommonUtils.isEmpty(records.get(position).getRemark()) && !records.get(position).getRemark().equals("null")) {
            holder.remarkText.setText(records.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        } else {
            holder.remarkText.setVisibility(View.GONE);
        }

        // The edit button is hidden on every bind, but its listener is still set below.
        holder.editButton.setVisibility(View.GONE);
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time. The stock-in fragment opens its detail
                // dialog for that position, and the stock-out fragment opens its edit dialog.
                if(inFragment != null){
                    inFragment.showDetailDialog(position);
                }else if(outFragment != null){
                    outFragment.showEditDialog(position);
                }
            }
        });

        // Visibility is set both ways because holders are recycled between rows.
        if (deletable) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inFragment != null) {
                    // Delete hands over the record's id, not its position. The id is looked up in
                    // records when the button is tapped, using the position captured at bind.
                    inFragment.showDeleteDialog(records.get(position).getId());
                } else if (outFragment != null) {
                    outFragment.showDeleteDialog(records.get(position).getId());
                }
            }
        });
    }

    /**
     * Looks up each child view once per inflated row so that binds skip repeated findViewById
     * calls. Any id missing from the row layout leaves its field null, and the bind then throws on
     * it.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        TextView numberText;
        TextView operText;
        TextView deleteButton;
        TextView nameText;
        TextView editButton;
        TextView priceText;
        TextView specText;
        TextView wareText;
        TextView amountText;
        TextView moneyText;
        TextView remarkText;
        TextView handlerText;
        TextView spareText;
        TextView orderNumberText;
        LinearLayout footerLayout;

        public DetailViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.cdate);
            numberText = view.findViewById(R.id.tv_number);
            operText = view.findViewById(R.id.oper);
            deleteButton = view.findViewById(R.id.delete);
            nameText = view.findViewById(R.id.id_7f0902be);
            editButton = view.findViewById(R.id.tv_edit);
            priceText = view.findViewById(R.id.tv_price);
            specText = view.findViewById(R.id.spec);
            wareText = view.findViewById(R.id.ware);
            amountText = view.findViewById(R.id.amount);
            moneyText = view.findViewById(R.id.money);
            remarkText = view.findViewById(R.id.remark);
            handlerText = view.findViewById(R.id.tv_ename);
            spareText = view.findViewById(R.id.spare);
            footerLayout = view.findViewById(R.id.ll_footer);
            orderNumberText = view.findViewById(R.id.order_number);
        }
    }
}
