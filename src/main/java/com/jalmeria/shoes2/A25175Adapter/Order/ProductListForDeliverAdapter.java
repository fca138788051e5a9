/*
 * Binds each delivery line item of an order into a card. A card shows the product thumbnail with a
 * full-screen preview, serial numbers with an overflow dialog, unit price, shipped and pending
 * stock counts, warehouse, remark, returns and three permission-gated action buttons. The
 * constructor reads the company unit mode and the two unit labels from SpUtils once, and builds
 * one bottom dialog that every row reuses. The host supplies rows through setDataList, the
 * DeliverDetailActivity through setDeliverActivity, and optionally a DeliverItemListener through
 * setItemListener. The action buttons and the image preview call back into that activity.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.DeliverDetailActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.DeliverDetailBean;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows all come from dataList; per-row display is written into recycled
 * holders on each bind rather than kept in the adapter.
 */
public class ProductListForDeliverAdapter extends RecyclerView.Adapter<ProductListForDeliverAdapter.DeliverViewHolder> {
    private DeliverItemListener itemListener;
    private List<DeliverDetailBean.DataBean> dataList = new ArrayList<>();
    /**
     * Unit display mode read once at construction. In onBindViewHolder, 0 shows a jianUnit count
     * and a shuangUnit total, 1 shows only the shuangUnit total, and 2 shows jianUnit plus
     * leftover shuangUnit and the total.
     */
    private int companyUnitType;
    /**
     * Unit labels come from SpUtils with built-in defaults and are stored once, so a changed
     * preference only shows in a newly built adapter.
     */
    private String jianUnit;
    private String shuangUnit;
    private DeliverDetailActivity deliverActivity;
    /**
     * The single serial-number dialog and its content view are created once in the constructor and
     * refilled on each showSinumberDialog call.
     */
    private Dialog dialog;
    private View dialogView;
    private Context context;

    public ProductListForDeliverAdapter(Context mContext) {
        this.context = mContext;
        // The settings are read here, before initDialog, and never reloaded.
        companyUnitType = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
        // Because the dialog is built in the constructor, its window is tied to the context passed
        // in.
        initDialog();
    }

    //折叠文字
    private void toggleOnOverflow(final TextView textView, final View view) {
        // Waits for the next layout pass, when the TextView has a real width. It then shows the
        // more view only if the full text, measured on one line, is at least as wide as the view.
        // The listener removes itself on its first call, so it fires once per bind. Example: text
        // measuring 520 px in a 400 px view makes the view visible; 300 px sets it to GONE.
        ViewTreeObserver observer = textView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int textHeight = textView.getHeight();
                double viewWidth = textView.getWidth();
                double textWidth = textView.getPaint().measureText(textView.getText().toString());
                view.setVisibility(textWidth >= viewWidth ? View.VISIBLE : View.GONE);
            }
        });
    }

    //初始化弹窗
    private void initDialog() {
        //切换到最底部
        dialogView = View.inflate(context, R.layout.dialog_sinumber, null);
        // Bottom-anchored dialog sized to the full screen width and one third of the screen
        // height, e.g. 1080 by 640 on a 1080 by 1920 display.
        dialog = new Dialog(context, R.style.BottomDialogStyle);
        dialog.setContentView(dialogView);
        // The layout parameters are read only after setContentView has attached dialogView; a view
        // inflated with a null root has none before that.
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels / 3;
        dialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialogStyle_AnimUp);
        // The clear background means only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击关闭
        TextView sinumber_colse = (TextView) dialogView.findViewById(R.id.sinumber_colse);
        // The close control only dismisses; the dialog object stays alive for the next row that
        // needs it.
        sinumber_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //显示序列号
    private void showSinumberDialog(String sinumber) {
        // The text is replaced just before show, so the row tapped last decides what the shared
        // dialog displays.
        TextView sinumberText = (TextView) dialogView.findViewById(R.id.sinumber_text);
        sinumberText.setText(sinumber);
        dialog.show();
    }

    /**
     * Caches the views of deliver_detail_item once per holder, so binds avoid repeated
     * findViewById lookups.
     */
    static class DeliverViewHolder extends RecyclerView.ViewHolder {

        ImageView productImage;
        TextView nameText;
        TextView specText;
        TextView numberText;
        TextView unitText;
        TextView normalText;
        TextView colorSizeText;
        TextView priceText;
        TextView stockText;
        TextView sumPriceText;
        TextView orderNumberText;
        TextView remarkText;
        TextView refundText;
        TextView warehouseText;
        TextView sendDetailEditButton;
        TextView revokeButton;
        TextView sendDetailCancelButton;
        TextView positionText;
        LinearLayout sinumberLayout;
        TextView sinumberText;
        TextView sinumberMoreText;

        public DeliverViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_image);
            nameText = itemView.findViewById(R.id.name_text);
            specText = itemView.findViewById(R.id.spec_text);
            numberText = itemView.findViewById(R.id.number_text);
            unitText = itemView.findViewById(R.id.unit_text);
            normalText = itemView.findViewById(R.id.normal);
            colorSizeText = itemView.findViewById(R.id.color_size_text);
            priceText = itemView.findViewById(R.id.price_text);
            stockText = itemView.findViewById(R.id.stock_text);
            sumPriceText = itemView.findViewById(R.id.sumPrice_text);
            orderNumberText = itemView.findViewById(R.id.orderNumber_text);
            remarkText = itemView.findViewById(R.id.remark_text);
            refundText = itemView.findViewById(R.id.refund_text);
            warehouseText = itemView.findViewById(R.id.warehouse_text);
            sendDetailEditButton = itemView.findViewById(R.id.sendDetail_edit_button);
            revokeButton = itemView.findViewById(R.id.revoke_button);
            sendDetailCancelButton = itemView.findViewById(R.id.sendDetail_cancel_button);

            sinumberLayout = itemView.findViewById(R.id.sinumber_layout);
            sinumberText = itemView.findViewById(R.id.sinumber_text);
            sinumberMoreText = itemView.findViewById(R.id.sinumber_more_text);
            positionText = itemView.findViewById(R.id.position_text);
        }
    }

    /**
     * Returns the host activity given to setDeliverActivity; it is null until that setter runs.
     */
    public DeliverDetailActivity getDeliverActivity() {
        return deliverActivity;
    }

    //通过接口的方式来暴露出去
    public interface DeliverItemListener {
        /**
         * Callbacks receive only the clicked item view, not a position or data item.
         */
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Returns the live list, so changes made through it show up on the next bind without a new
     * setDataList call.
     */
    public List<DeliverDetailBean.DataBean> getDataList() {
        return dataList;
    }

    /**
     * The listener is checked when a holder is created, so setItemListener must run before rows
     * are laid out; holders made earlier keep no click handler. The long-click handler returns
     * true, consuming the event so a click does not also fire.
     */
    @NonNull
    @Override
    public DeliverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deliver_detail_item, parent, false);
        final DeliverViewHolder myViewHolder = new DeliverViewHolder(view);
        //通过接口的方式来暴露出去
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return myViewHolder;
    }

    /**
     * Holders are recycled, so every field is rewritten on each bind, and each visibility toggle
     * sets both VISIBLE and GONE. The click listeners capture the bound position and read dataList
     * at click time.
     */
    @Override
    public void onBindViewHolder(@NonNull final DeliverViewHolder holder, final int position) {
        //详细图片
        RequestBuilder<Drawable> requestBuilder = null;
        // The first image name is appended to the base URL from the shoes.images.url system
        // property, and the placeholder drawable shows until it loads. An empty image list loads
        // the placeholder itself.
        if (dataList.get(position).getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.pic_zanwutupian));
            requestBuilder = Glide.with(context).load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + dataList.get(position).getImg().get(0)).apply(options);
        } else {
            requestBuilder = Glide.with(context).load(context.getResources().getDrawable(R.drawable.pic_zanwutupian));
        }
        requestBuilder.into(holder.productImage);
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each image name becomes one preview entry, and all entries carry the same
                // on-screen bounds of this thumbnail. An empty list still yields one entry built
                // from the base URL alone.
                ArrayList<ThumbViewInfo> images = new ArrayList<>();
                images.clear();
                if (dataList.get(position).getImg().size() > 0) {
                    for (int i = 0; i < dataList.get(position).getImg().size(); i++) {
                        Rect bounds = new Rect();
                        holder.productImage.getGlobalVisibleRect(bounds);
                        ThumbViewInfo imageItem = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/") + dataList.get(position).getImg().get(i));
                        imageItem.setBounds(bounds);
                        images.add(imageItem);
                    }
                } else {
                    Rect bounds = new Rect();
                    holder.productImage.getGlobalVisibleRect(bounds);
                    ThumbViewInfo imageItem = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/"));
                    imageItem.setBounds(bounds);
                    images.add(imageItem);
                }
                //预览图片
                if (deliverActivity != null) {
                    // The preview opens at the first image and is skipped entirely when no
                    // activity was set.
                    GPreviewBuilder.from(deliverActivity)
                            .to(ImageActivity.class)
                            .setData(images)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });
        holder.positionText.setText(CommonUtils.isEmpty(dataList.get(position).getPpos()) ? "无" : dataList.get(position).getPpos());
        if (dataList.get(position).getSinumber().size() > 0) {
            holder.sinumberLayout.setVisibility(View.VISIBLE);
            // This is the serial list's toString with the square brackets removed; for a standard
            // Java list holding A and B it gives "A, B". The more handler rebuilds the same string
            // at click time.
            holder.sinumberText.setText(dataList.get(position).getSinumber().toString().replace("[", "").replace("]", ""));
            // Overflow is judged after layout, so the more control's visibility settles one layout
            // pass after the bind.
            toggleOnOverflow(holder.sinumberText, holder.sinumberMoreText);
            holder.sinumberMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSinumberDialog(dataList.get(position).getSinumber().toString().replace("[", "").replace("]", ""));
                }
            });
        } else {
            holder.sinumberLayout.setVisibility(View.GONE);
        }

        holder.nameText.setText(dataList.get(position).getPname());
        holder.specText.setText(!CommonUtils.isEmpty(dataList.get(position).getPspec()) ? "" + dataList.get(position).getPspec() : "无");
        holder.numberText.setText(dataList.get(position).getPnumber());
        // Pack size reads as punit followed by the two labels; with 6 and the default labels it
        // shows 6双/件.
        holder.unitText.setText(dataList.get(position).getPunit() + shuangUnit + "/" + jianUnit);
        String color = CommonUtils.isEmpty(dataList.get(position).getColor()) ? "默认" : dataList.get(position).getColor();
        String size = CommonUtils.isEmpty(dataList.get(position).getSize()) ? "默认" : dataList.get(position).getSize();
        holder.colorSizeText.setText(color + "/" + size);
        // The price is parsed as a float, then rounded and formatted by CommonUtils; a price
        // string that is not a number makes parseFloat throw during the bind.
        String subtotalPrice = CommonUtils.toDecimal(CommonUtils.roundPrice(Float.parseFloat(dataList.get(position).getPrice())));
        holder.priceText.setText("￥" + CommonUtils.formatSignedAmount(subtotalPrice));
        // amount = 待发 / punit ;parts = 待发 % punit ;units = 待发
        int amount = (dataList.get(position).getUnit() - dataList.get(position).getStockOutUnit()) / dataList.get(position).getPunit();
        int parts = (dataList.get(position).getUnit() - dataList.get(position).getStockOutUnit()) % dataList.get(position).getPunit();
        int units = dataList.get(position).getUnit() - dataList.get(position).getStockOutUnit();
        // Mode 0 prints packs and total but not the leftover parts, so the example above shows 3
        // and 20. The first branch covers nothing shipped yet and uses the item's own amount and
        // unit. The second covers a partial shipment and prints the shipped figures plus the
        // computed remainder. The third covers everything shipped.
        if (companyUnitType == 0) {
            if (dataList.get(position).getStockOutUnit() <= 0) {
                holder.stockText.setText("待出库：" + dataList.get(position).getAmount() + (jianUnit + "=" + dataList.get(position).getUnit() + shuangUnit));
            } else if (dataList.get(position).getStockOutUnit() != dataList.get(position).getUnit()) {
                holder.stockText.setText("已出库：" + dataList.get(position).getStockOutAmount() + jianUnit + "=" + dataList.get(position).getStockOutUnit() + shuangUnit + "\n待出库：" + amount + jianUnit + "=" + units
                        + shuangUnit);
            } else if (dataList.get(position).getStockOutUnit() == dataList.get(position).getUnit()) {
                holder.stockText.setText("已发：" + dataList.get(position).getStockOutAmount() + jianUnit + "=" + dataList.get(position).getStockOutUnit() + shuangUnit);
            }
        } else if (companyUnitType == 1) {
            // Mode 1 prints shuangUnit counts only and tests the fully shipped case first; amount
            // and parts go unused here.
            if (dataList.get(position).getStockOutUnit() > 0) {
                if (dataList.get(position).getStockOutUnit() == dataList.get(position).getUnit()) {
                    holder.stockText.setText("已发：" + dataList.get(position).getStockOutUnit() + shuangUnit);
                } else {
                    holder.stockText.setText("已出库：" + dataList.get(position).getStockOutUnit() + shuangUnit + "\n待出库：" + units + shuangUnit);
                }
            } else if (dataList.get(position).getStockOutUnit() <= 0) {
                holder.stockText.setText("待出库：" + dataList.get(position).getUnit() + shuangUnit);
            }
        } else if (companyUnitType == 2) {
            // Mode 2 prints packs, leftover parts and total for both shipped and pending; the
            // pending line uses the computed values, e.g. 3, 2 and 20 from the example above.
            if (dataList.get(position).getStockOutUnit() <= 0) {
                holder.stockText.setText("待出库：" + dataList.get(position).getAmount() + jianUnit + dataList.get(position).getParts() + shuangUnit + "=" + dataList.get(position).getUnit()
                        + (shuangUnit));

            } else if (dataList.get(position).getStockOutUnit() != dataList.get(position).getUnit()) {
                holder.stockText.setText("已出库：" + dataList.get(position).getStockOutAmount() + jianUnit + dataList.get(position).getStockOutParts() + shuangUnit + "=" + dataList.get(position).getStockOutUnit() + shuangUnit +
                        "\n待出库：" + amount + jianUnit + parts + shuangUnit + "=" + units + (shuangUnit));
            } else if (dataList.get(position).getStockOutUnit() == dataList.get(position).getUnit()) {
                holder.stockText.setText("已发：" + dataList.get(position).getStockOutAmount() + jianUnit + dataList.get(position).getStockOutParts() + shuangUnit + "=" + dataList.get(position).getStockOutUnit() + (shuangUnit));
            }
        }
        // sumPrice is shown as the item supplies it, without the rounding applied to the unit
        // price.
        holder.sumPriceText.setText("合计：￥" + dataList.get(position).getSumPrice());
        holder.orderNumberText.setText(dataList.get(position).getOnumber());
        //仓库
        if (!CommonUtils.isEmpty(dataList.get(position).getWname())) {
            holder.warehouseText.setText("仓库：" + dataList.get(position).getWname());
            holder.warehouseText.setVisibility(View.VISIBLE);
        } else {
            holder.warehouseText.setVisibility(View.GONE);
        }
        //备注
        if (!CommonUtils.isEmpty(dataList.get(position).getOremark())) {
            holder.remarkText.setText(dataList.get(position).getOremark());
            holder.remarkText.setVisibility(View.VISIBLE);
        } else {
            holder.remarkText.setVisibility(View.GONE);
        }
        //退货
        if (dataList.get(position).getCancelUnit() > 0) {
            int cancelAmount = dataList.get(position).getCancelUnit() / dataList.get(position).getPunit();
            int cancelParts = dataList.get(position).getCancelUnit() % dataList.get(position).getPunit();
            if (companyUnitType == 0) {
                holder.refundText.setText("退货：" + cancelAmount + jianUnit + "=" + dataList.get(position).getCancelUnit() + shuangUnit);
            } else if (companyUnitType == 1) {
                holder.refundText.setText("退货：" + dataList.get(position).getCancelUnit() + shuangUnit);
            } else if (companyUnitType == 2) {
                holder.refundText.setText("退货：" + cancelAmount + jianUnit + cancelParts + shuangUnit + "=" + dataList.get(position).getCancelUnit() + shuangUnit);
            }
            holder.refundText.setVisibility(View.VISIBLE);
        } else {
            holder.refundText.setVisibility(View.GONE);
        }

        // Each button shows only when LocalPermissionBeanStore holds an entry with that name. The
        // check runs on every bind, so a permission change appears on the next rebind.
        if (LocalPermissionBeanStore.getInstance().findByName("orderSendDetailEdit") != null) {
            holder.sendDetailEditButton.setVisibility(View.VISIBLE);
        } else {
            holder.sendDetailEditButton.setVisibility(View.GONE);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("orderRevoke") != null) {
            holder.revokeButton.setVisibility(View.VISIBLE);
        } else {
            holder.revokeButton.setVisibility(View.GONE);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("orderSendDetailCancel") != null) {
            holder.sendDetailCancelButton.setVisibility(View.VISIBLE);
        } else {
            holder.sendDetailCancelButton.setVisibility(View.GONE);
        }

        //修改
        holder.sendDetailEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three buttons share one activity method and differ only in the code passed:
                // 0 for edit, 1 for revoke, 2 for cancel. deliverActivity must be set before any
                // of them is tapped.
                deliverActivity.showDetailDialog(dataList.get(position), 0);
            }
        });
        //撤销
        holder.revokeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deliverActivity.showDetailDialog(dataList.get(position), 1);
            }
        });
        //取消
        holder.sendDetailCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deliverActivity.showDetailDialog(dataList.get(position), 2);
            }
        });
    }

    /**
     * The row count is the current list size, so an empty list draws no rows.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * The image preview launches from this activity, and the three action buttons call into it.
     */
    public void setDeliverActivity(DeliverDetailActivity deliverActivity) {
        this.deliverActivity = deliverActivity;
    }

    public void setItemListener(DeliverItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Replaces the list reference without notifying RecyclerView, so the caller must call a notify
     * method afterward for the rows to redraw.
     */
    public void setDataList(List<DeliverDetailBean.DataBean> dataList) {
        this.dataList = dataList;

    }
}
