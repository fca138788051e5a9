/*
 * Shows one product row per entry in a customer's shipment statistics: the name, code, color and
 * size, customer, send note, and the sent, stocked-in, stocked-out and in-stock quantities. It
 * reuses the purchase-statistics row layout and relabels the first quantity line as a send count.
 * The unit labels and the company_unit mode come from SpUtils once, at construction, with defaults
 * 件, 双 and 0. Tapping the thumbnail opens a one-image preview in ImageActivity through
 * GPreviewBuilder, but only after setActivity has been called. A click or long-click on a whole
 * row goes to an ItemActionListener that must be set before the rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.CustomerSendStatisticActivity;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerSendProductBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户发货查询的产品列表适配器
 */
public class CustomerSendStatisticAdapter extends RecyclerView.Adapter<CustomerSendStatisticAdapter.ProductViewHolder> {

    private ItemActionListener itemListener;
    private Context context;
    private List<CustomerSendProductBean.DataBean> productList = new ArrayList<>();
    private CustomerSendStatisticActivity activity;
    private String pairUnit;
    private String pieceUnit;
    /**
     * In modes 0 and 2 pieces are shown together with their pair equivalent, and in mode 1 only
     * pairs are shown. Any other value sets none of the four quantity views, so a recycled row
     * keeps its previous text.
     */
    private int companyUnit;

    public CustomerSendStatisticAdapter(Context context) {
        super();
        this.context = context;
        // All three preferences are read here only, so if they change later, this adapter's
        // display does not follow.
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(CustomerSendStatisticAdapter.this.context).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(CustomerSendStatisticAdapter.this.context).getInt("company_unit", 0);
    }

    public CustomerSendStatisticActivity getActivity() {
        return activity;
    }

    public List<CustomerSendProductBean.DataBean> getProductList() {
        return productList;
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {


        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the thumbnail's visible on-screen rectangle at tap time and stores it
                // as the preview item's bounds.
                Rect bounds = new Rect();
                holder.thumbnail.getGlobalVisibleRect(bounds);
                //查看大图
                final ArrayList<ThumbViewInfo> list = new ArrayList<>();
                list.clear();
                // Only one preview item, built from a fixed string, is ever added, so the current
                // index below is always 0.
                ThumbViewInfo previewItem = new ThumbViewInfo("http://img.example/shoes/");
                previewItem.setBounds(bounds);
                list.add(previewItem);
                // Without an activity set through setActivity, the tap builds the item but starts
                // no preview.
                if (activity != null) {
                    GPreviewBuilder.from(activity)
                            .to(ImageActivity.class)
                            .setData(list)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });
        holder.nameText.setText(productList.get(position).getPname());
        // Shows the product number, then pairs per piece. For example, number P7 with punit 6 and
        // the default labels gives "P7 | 6双/件".
        holder.codeText.setText(productList.get(position).getPnumber() + " | " + productList.get(position).getPunit() + pairUnit + "/" + pieceUnit);

        // An empty color or size falls back to 默认, so a blank color with size 40 gives "默认/40".
        String color = CommonUtils.isEmpty(productList.get(position).getColor()) ? "默认" : productList.get(position).getColor();
        String size = CommonUtils.isEmpty(productList.get(position).getSize()) ? "默认" : productList.get(position).getSize();
        holder.specText.setText(color + "/" + size);

        // The shared row layout's caption for the first quantity line is replaced with 发货数量,
        // because orderText here holds sent quantities rather than ordered ones.
        holder.sendCountText.setText("发货数量：");
        //根据公司单位设置发货、入库、出库、库存数量的显示
        switch (companyUnit) {
            case 0:
                // Sent quantities are shown as pieces equal to pairs. For example, sendAmount 2
                // and sendUnit 24 give "2件=24双".
                holder.orderText.setText(productList.get(position).getSendAmount() + pieceUnit + "=" + productList.get(position).getSendUnit() + pairUnit);
                holder.stkInText.setText(productList.get(position).getStkInAmount() + pieceUnit + "=" + productList.get(position).getStkInUnit() + pairUnit);
                holder.stkOutText.setText(productList.get(position).getStkOutAmount() + pieceUnit + "=" + productList.get(position).getStkOutUnit() + pairUnit);
                holder.stkText.setText(productList.get(position).getStkAmount() + pieceUnit + "=" + productList.get(position).getStkUnit() + pairUnit);
                break;
            case 1://双
                // Pair-only mode drops the piece figure, so sendUnit 24 gives "24双".
                holder.orderText.setText(productList.get(position).getSendUnit() + pairUnit);
                holder.stkInText.setText(productList.get(position).getStkInUnit() + pairUnit);
                holder.stkOutText.setText(productList.get(position).getStkOutUnit() + pairUnit);
                holder.stkText.setText(productList.get(position).getStkUnit() + pairUnit);
                break;
            case 2:
                holder.orderText.setText(productList.get(position).getSendAmount() + pieceUnit + "=" + productList.get(position).getSendUnit() + pairUnit);
                holder.stkInText.setText(productList.get(position).getStkInAmount() + pieceUnit + "=" + productList.get(position).getStkInUnit() + pairUnit);
                holder.stkOutText.setText(productList.get(position).getStkOutAmount() + pieceUnit + "=" + productList.get(position).getStkOutUnit() + pairUnit);
                holder.stkText.setText(productList.get(position).getStkAmount() + pieceUnit + "=" + productList.get(position).getStkUnit() + pairUnit);
                break;
        }
        holder.cnumberText.setText(productList.get(position).getCnumber() + " | " + productList.get(position).getCname());
        // The send note takes the place of the remark. It is hidden when empty and set back to
        // VISIBLE otherwise, because recycled holders may carry an earlier row's GONE state.
        if (CommonUtils.isEmpty(productList.get(position).getSendNote())) {
            holder.remarkText.setVisibility(View.GONE);
        } else {
            holder.remarkText.setText(productList.get(position).getSendNote());
            holder.remarkText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout as the purchase-statistics adapter, so the view IDs in
        // ProductViewHolder must match that shared layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_in_statistic, parent, false);
        ProductViewHolder productViewHolder = new ProductViewHolder(view);
        // Listeners are attached once per created holder, so an ItemActionListener set after rows
        // exist does not reach them.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    // Returning true consumes the long press and keeps the row's click listener
                    // from firing too.
                    return true;
                }
            });
        }
        return productViewHolder;
    }

    public void setActivity(CustomerSendStatisticActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setProductList(List<CustomerSendProductBean.DataBean> productList) {
        // Stores the given reference without copying it and sends no notification, so callers must
        // notify the adapter after changing the data.
        this.productList = productList;
    }

    public interface ItemActionListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameText;
        TextView codeText;
        TextView specText;
        TextView orderText;
        TextView stkInText;
        TextView stkOutText;
        TextView stkText;
        TextView cnumberText;
        TextView remarkText;
        TextView sendCountText;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.codeText = (TextView) itemView.findViewById(R.id.tv_item_statistic_product_code1);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_item_statistic_product_name_string);
            this.remarkText = (TextView) itemView.findViewById(R.id.tv_item_statistic_product_remark_string);
            this.cnumberText = (TextView) itemView.findViewById(R.id.tv_item_statistic_product_cnumcname_string);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.iv_item_statistic_in_out_product_thumbnail);
            this.specText = (TextView) itemView.findViewById(R.id.tv_item_statistic_product_spec_string);
            this.orderText = (TextView) itemView.findViewById(R.id.tv_item_statistic_product_order_number_string);
            this.stkInText = (TextView) itemView.findViewById(R.id.tv_item_statistic_product_stock_in_number_string);
            this.stkOutText = (TextView) itemView.findViewById(R.id.tv_item_statistic_product_stock_out_number_string);
            this.stkText = (TextView) itemView.findViewById(R.id.tv_item_statistic_product_stock_number_string);
            // This extra lookup finds the caption view that onBindViewHolder relabels on every
            // bind.
            this.sendCountText = (TextView) itemView.findViewById(R.id.tv_item_statistic_product_order_number);
        }
    }
}
