/*
 * Shows the line items of a receive-out record as read-only RecyclerView rows, one per
 * OutRecordDetailBean.DetailBean, with name, number, specs, price, quantity with packing, date and
 * an optional remark. The owning screen hands over the list through setDetails and, if it wants
 * taps, a ReceiveOutClickListener through setListener. Rows forward clicks and long clicks to that
 * listener, passing only the row view. The constructor reads the company unit and the piece and
 * pair labels from SpUtils, falling back to 0, "件" and "双". The two activity references are only
 * stored here and returned through their getters.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialInDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.ReceiveOutDetailActivity;
import com.jalmeria.shoes2.A25175Bean.Material.OutRecordDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 外发商品列表
 */
public class ProductListForReceiveOutAdapter extends RecyclerView.Adapter<ProductListForReceiveOutAdapter.ReceiveOutViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setDetails is called. setDetails swaps in the
     * caller's own list reference, so later changes the caller makes to that list appear on the
     * next bind.
     */
    private List<OutRecordDetailBean.DetailBean> details = new ArrayList<>();
    private Context context;

    private ReceiveOutClickListener listener;

    private boolean editable = false;

    private Dialog dialog;

    private ReceiveOutDetailActivity receiveOutActivity;
    private MaterialInDetailActivity materialInActivity;

    private int companyUnit;
    private String pieceUnit;
    private String pairUnit;

    private View anchorView;

    public MaterialInDetailActivity getMaterialInActivity() {
        return materialInActivity;
    }

    public ReceiveOutDetailActivity getReceiveOutActivity() {
        return receiveOutActivity;
    }

    public List<OutRecordDetailBean.DetailBean> getDetails() {
        return details;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * The unit settings are read once here, so a change to those preferences after the adapter is
     * built is not picked up until a new adapter is created.
     */
    public ProductListForReceiveOutAdapter(Context context) {
        this.context = context;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ReceiveOutViewHolder holder, final int position) {
        holder.nameText.setText(details.get(position).getMname());
        holder.numberText.setText("编号：" + details.get(position).getMnumber());
        // An empty first or second spec is shown as 默认. For example, specs "Red" and "" render as
        // "Red/默认".
        String mspec1 = details.get(position).getMspec1();
        if (CommonUtils.isEmpty(mspec1)) {
            mspec1 = "默认";
        } else {
            mspec1 = details.get(position).getMspec1();
        }
        String mspec2 = details.get(position).getMspec2();
        if (CommonUtils.isEmpty(mspec2)) {
            mspec2 = "默认";
        } else {
            mspec2 = details.get(position).getMspec2();
        }
        holder.specText.setText(mspec1 + "/" + mspec2);

        // 整数部分格式化，小数部分原样保留
        String price = details.get(position).getPrice() + "";
        // The price text must contain a '.'. Only the part before it is parsed as a long and
        // passed to CommonUtils.formatNumber. For example, "12345.5" splits into "12345" and ".5",
        // and the suffix keeps its dot.
        holder.priceText.setText("￥" + CommonUtils.formatSignedAmount(price));

        // Quantity and packing are joined with no separator. Amount 12 with packing "双" gives
        // "x12双".
        holder.amountText.setText("x" + details.get(position).getAmount() + details.get(position).getPacking());
        holder.tagText.setVisibility(View.GONE);

        holder.dateText.setText(details.get(position).getUdate());

        // The inline action bar is hidden for every row, so receive-out rows offer no edit, copy
        // or delete buttons. Taps reach the caller only through the row listener.
        holder.actionLayout.setVisibility(View.GONE);
        // The remark shows only when CommonUtils.isEmpty says it is not empty. Otherwise it is set
        // to GONE so it takes no space in the row.
        if (!CommonUtils.isEmpty(details.get(position).getRemark())) {      // 备注
            holder.remarkText.setText(details.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        } else {
            holder.remarkText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ReceiveOutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0228, parent, false);
        final ReceiveOutViewHolder holder = new ReceiveOutViewHolder(view);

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
                    // Returning true consumes the long press, so a normal click is not also
                    // delivered when the finger lifts.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById for each item.
     */
    static class ReceiveOutViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage;
        TextView nameText;
        TextView codeText;
        TextView numberText;
        TextView unitText;
        TextView specText;
        TextView priceText;
        TextView amountText;
        TextView stockText;
        TextView remarkText;
        TextView dateText;
        View divider;
        LinearLayout actionLayout;
        TextView editText;
        TextView copyText;
        TextView deleteText;
        TextView confirmText;
        TextView tagText;
        RelativeLayout container;
        TextView normalLabel;


        public ReceiveOutViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.id_7f090248);
            nameText = itemView.findViewById(R.id.id_7f0903a9);
            codeText = itemView.findViewById(R.id.id_7f0904ba);
            numberText = itemView.findViewById(R.id.id_7f090381);
            unitText = itemView.findViewById(R.id.id_7f090637);
            specText = itemView.findViewById(R.id.id_7f09047c);
            priceText = itemView.findViewById(R.id.id_7f0903db);
            amountText = itemView.findViewById(R.id.id_7f090380);
            stockText = itemView.findViewById(R.id.id_7f0904ec);
            remarkText = itemView.findViewById(R.id.id_7f090402);
            divider = itemView.findViewById(R.id.id_7f090286);
            actionLayout = itemView.findViewById(R.id.id_7f090424);
            editText = itemView.findViewById(R.id.tv_edit);
            copyText = itemView.findViewById(R.id.id_7f090138);
            deleteText = itemView.findViewById(R.id.id_7f0900af);
            confirmText = itemView.findViewById(R.id.id_7f0900be);
            tagText = itemView.findViewById(R.id.id_7f090485);
            container = itemView.findViewById(R.id.id_7f090417);
            normalLabel = itemView.findViewById(R.id.normal);
            dateText = itemView.findViewById(R.id.id_7f090632);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setListener(ReceiveOutClickListener listener) {
        this.listener = listener;
    }

    public void setMaterialInActivity(MaterialInDetailActivity materialInActivity) {
        this.materialInActivity = materialInActivity;
    }

    public void setReceiveOutActivity(ReceiveOutDetailActivity receiveOutActivity) {
        this.receiveOutActivity = receiveOutActivity;
    }

    /**
     * Does not notify the adapter. The caller must call notifyDataSetChanged or a finer notify
     * method after swapping the list.
     */
    public void setDetails(List<OutRecordDetailBean.DetailBean> details) {
        this.details = details;
    }

    // 接口
    public interface ReceiveOutClickListener {
        /**
         * Receives the tapped row view, not a position or item. Implementations must resolve the
         * position themselves, for example through the RecyclerView, to find the matching
         * DetailBean.
         */
        void onItemClick(View itemView);
        void onItemLongClick(View itemView);
    }

}
