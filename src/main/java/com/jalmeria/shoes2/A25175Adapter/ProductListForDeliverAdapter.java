/*
 * Binds delivery line items into list rows: product image, specification, unit price, stock-out
 * progress, returns and per-permission action buttons. The constructor reads the company unit mode
 * and the piece and pair labels from preferences once, and every row's quantities are formatted
 * with them. A single bottom dialog is built up front and reused to show a row's full
 * serial-number list. Row buttons call back into the hosting activity, so setActivity must be
 * called before any button is tapped. The row listener must be set before rows are created,
 * because it is attached only when a row view is first created.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.DeliverDetailActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.DeliverDetailBean;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class ProductListForDeliverAdapter extends RecyclerView.Adapter<ProductListForDeliverAdapter.DeliverViewHolder> {
    /**
     * Starts as an empty list so getItemCount works before setData; setData replaces the
     * reference, and getData hands out that same list.
     */
    private List<DeliverDetailBean.DataBean> data = new ArrayList<>();
    private Context context;
    private DeliverDetailActivity activity;
    private Dialog dialog;
    private View dialogView;
    /**
     * Mode read once from preferences (default 0); 0, 1 and 2 each choose a different quantity
     * format in onBindViewHolder, and any other value sets no stock or return text.
     */
    private int companyUnit;
    private String pieceUnit, pairUnit;

    /**
     * Preferences are read only here, so later changes to them are not seen by an adapter that
     * already exists.
     */
    public ProductListForDeliverAdapter(Context context) {
        this.context = context;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
        initDialog();
    }

    /**
     * Adds a one-shot layout listener so the measurement runs after the TextView has a real width;
     * each bind adds a fresh listener.
     */
    private void toggleIfTruncated(TextView txt, View toggleButton) {
        ViewTreeObserver vto = txt.getViewTreeObserver();
        // 设置监听事件
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs once per call rather than on every
                // later layout pass.
                txt.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                double txtHeight = txt.getHeight();
                double txtWidth = txt.getWidth();
                TextPaint textPaint = txt.getPaint();
                // measureText gives the pixel width of the whole text on one line, despite the
                // variable name; for example, 300 px of text in a 250 px wide view is at least the
                // width, so the button is shown.
                double textHeight = textPaint.measureText(txt.getText().toString());
                toggleButton.setVisibility(textHeight >= txtWidth ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Builds the one serial-number dialog used for the adapter's lifetime: full screen width,
     * anchored to the bottom, with a transparent window background so the layout's own background
     * shows.
     */
    private void initDialog() {
        dialogView = View.inflate(context, R.layout.layout_7f0c0140, null);
        dialog = new Dialog(context, R.style.style_7f1200e6);
        dialog.setContentView(dialogView);
        ViewGroup.LayoutParams params = dialogView.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        // One third of the screen height, using integer division; for example, a 1920 px screen
        // gives a 640 px dialog.
        params.height = context.getResources().getDisplayMetrics().heightPixels / 3;
        dialogView.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView close = (TextView) dialogView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The shared dialog's text is overwritten on each call, so it always shows the row that was
     * tapped last.
     */
    private void showSinumbers(String sinumber) {
        TextView content = (TextView) dialogView.findViewById(R.id.id_7f0900dc);
        content.setText(sinumber);
        dialog.show();
    }

    public DeliverDetailActivity getActivity() {
        return activity;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<DeliverDetailBean.DataBean> getData() {
        return data;
    }

    /**
     * Rebinds every view on each call, setting text or visibility in both branches, so a recycled
     * row keeps nothing from its previous item.
     */
    @Override
    public void onBindViewHolder(DeliverViewHolder holder, final int position) {
        //放图片
        RequestBuilder<Drawable> imageRequest;
        // If the item has images, the first file name is appended to a fixed base URL and shown
        // with a placeholder while it loads; otherwise the placeholder drawable itself is loaded.
        if (data.get(position).getImg().size() > 0) {
            RequestOptions io = new RequestOptions().placeholder(context.getResources().getDrawable(
                    R.drawable.drawable_7f0800d2));
            imageRequest = Glide.with(context).load(
                    "http://img.example/shoes/" + data.get(position).getImg().get(0))
                    .apply(io);
        } else {
            imageRequest = Glide.with(context).load(context.getResources().getDrawable(R.drawable.drawable_7f0800d2));
        }
        // Both branches go through Glide, which replaces any image still loading into this
        // recycled view.
        imageRequest.into(holder.image);
        // An empty position shows "无" instead of a blank.
        holder.pos.setText(CommonUtils.isEmpty(data.get(position).getPos()) ? "无" :
                data.get(position).getPos());
        if (data.get(position).getSinumber().size() > 0) {
            holder.sinumberLayout.setVisibility(View.VISIBLE);
            // List.toString gives "[A1, B2]", and removing the brackets leaves "A1, B2"; any
            // bracket inside an element is removed too.
            holder.sinumber.setText(data.get(position).getSinumber().toString()
                    .replace("[", "")
                    .replace("]", ""));
            // Shows the button that opens the full-list dialog only when the joined text reaches
            // the view's width.
            toggleIfTruncated(holder.sinumber, holder.sinumberButton);
            holder.sinumberButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSinumbers(data.get(position).getSinumber().toString()
                            .replace("[", "")
                            .replace("]", ""));
                }
            });
        } else {
            // The whole serial block is hidden for items without serial numbers.
            holder.sinumberLayout.setVisibility(View.GONE);
        }
        //加名字
        holder.name.setText(data.get(position).getPname());
        holder.spec.setText((CommonUtils.isEmpty(data.get(position).getPspec()) ? "无" : (""
                + data.get(position).getPspec())));
        holder.number.setText(data.get(position).getPnumber());
        //加件数双数
        holder.unit.setText("" + data.get(position).getPunit() + pairUnit + "/" + pieceUnit);
        String color = CommonUtils.isEmpty(data.get(position).getColor()) ? "默认" : data
                .get(position).getColor();
        String size = CommonUtils.isEmpty(data.get(position).getSize()) ? "默认" : data
                .get(position).getSize();
        holder.colorSize.setText("" + color + "/" + size);
        //价格
        String price = CommonUtils.toDecimalString(CommonUtils.round(Float.parseFloat(data.get(position)
                .getPrice())));
        holder.price.setText("￥" + CommonUtils.formatSignedAmount(price));
        // Pairs still to ship, split into whole pieces and leftover pairs; for example, unit 25,
        // stock-out 10 and punit 6 give remainUnit 15, remainAmount 2 and remainParts 3.
        int remainUnit = data.get(position).getUnit() - data.get(position).getStockOutUnit();
        // getPunit must be non-zero, because integer division and remainder by zero throw
        // ArithmeticException.
        int remainAmount = remainUnit / data.get(position).getPunit();
        int remainParts = remainUnit % data.get(position).getPunit();
        // Each mode has three states: nothing shipped, everything shipped (stock-out equals unit),
        // or partly shipped, which shows both done and remaining counts.
        switch (companyUnit) {
            case 0:
                // Mode 0 shows pieces and pairs; the remaining pieces drop leftover pairs, so the
                // example above prints "2件=15双".
                if (data.get(position).getStockOutUnit() <= 0) {
                    holder.stockText.setText("待出库：" + data.get(position).getAmount() + pieceUnit + "=" + data.get(position).getUnit() + pairUnit);
                } else {
                    if (data.get(position).getStockOutUnit() == data.get(position).getUnit()) {
                        holder.stockText.setText("已发：" + data.get(position).getStockOutAmount() + pieceUnit + "=" + data.get(position).getStockOutUnit() + pairUnit);
                    } else
                        holder.stockText.setText("已出库：" + data.get(position).getStockOutAmount() + pieceUnit + "=" + data.get(position).getStockOutUnit() + pairUnit + "\n待出库：" + remainAmount + pieceUnit + "=" + remainUnit + pairUnit);
                }
                break;
            // Mode 1 counts pairs only and ignores pieces entirely.
            case 1:
                if (data.get(position).getStockOutUnit() > 0) {
                    if (data.get(position).getStockOutUnit() == data.get(position).getUnit())
                        holder.stockText.setText("已发：" + data.get(position).getStockOutUnit() + pairUnit);
                    else
                        holder.stockText.setText("已出库：" + data.get(position).getStockOutUnit() + pairUnit + "\n待出库：" + remainUnit + pairUnit);
                } else {
                    holder.stockText.setText("待出库：" + data.get(position).getUnit() + pairUnit);
                }
                break;
            // Mode 2 shows whole pieces plus leftover pairs; with the example above the remainder
            // prints "2件3双=15双".
            case 2:
                if (data.get(position).getStockOutUnit() <= 0) {
                    holder.stockText.setText("待出库：" + data.get(position).getAmount() + pieceUnit + data.get(position).getParts() + pairUnit + "=" + data.get(position).getUnit() + pairUnit);
                } else {
                    if (data.get(position).getStockOutUnit() == data.get(position).getUnit()) {
                        holder.stockText.setText("已发：" + data.get(position).getStockOutAmount() + pieceUnit + data.get(position).getStockOutParts() + pairUnit + "=" + data.get(position).getStockOutUnit() + pairUnit);
                    } else
                        holder.stockText.setText("已出库：" + data.get(position).getStockOutAmount() + pieceUnit + data.get(position).getStockOutParts() + pairUnit + "=" +
                                data.get(position).getStockOutUnit() + pairUnit + "\n待出库：" + remainAmount + pieceUnit + remainParts + pairUnit + "=" + remainUnit + pairUnit);
                }
                break;
        }
        // The total is shown exactly as the item supplies it, with no rounding here.
        holder.sumPrice.setText("合计：￥" + data.get(position).getSumPrice());
        holder.orderNumber.setText(data.get(position).getOnumber());
        if (!CommonUtils.isEmpty(data.get(position).getWname())) {
            holder.warehouse.setText("仓库：" + data.get(position).getWname());
            holder.warehouse.setVisibility(View.VISIBLE);
        } else {
            holder.warehouse.setVisibility(View.GONE);
        }
        if (!CommonUtils.isEmpty(data.get(position).getOremark())) {
            holder.remark.setText(data.get(position).getOremark());
            holder.remark.setVisibility(View.VISIBLE);
        } else {
            holder.remark.setVisibility(View.GONE);
        }
        // Returned quantities use the same piece and pair split and the same mode formats as the
        // stock text; for example, cancelUnit 13 with punit 6 gives 2 pieces and 1 leftover pair.
        if (data.get(position).getCancelUnit() > 0) {
            int cancelUnit = data.get(position).getCancelUnit();
            int cancelAmount = cancelUnit / data.get(position).getPunit();
            int cancelParts = cancelUnit % data.get(position).getPunit();
            switch (companyUnit) {
                case 0:
                    holder.cancelText.setText("退货：" + cancelAmount + pieceUnit + "=" + cancelUnit + pairUnit);
                    break;
                case 1:
                    holder.cancelText.setText("退货：" + cancelUnit + pairUnit);
                    break;
                case 2:
                    holder.cancelText.setText("退货：" + cancelAmount + pieceUnit + cancelParts + pairUnit + "=" + cancelUnit + pairUnit);
                    break;
            }
            holder.cancelText.setVisibility(View.VISIBLE);
        } else {
            holder.cancelText.setVisibility(View.GONE);
        }
        // Each action button is shown only when the local permission store holds an entry with
        // that name.
        if (LocalPermissionBeanStore.getInstance().findByName("orderSendDetailEdit") != null) {
            holder.editButton.setVisibility(View.VISIBLE);
        } else {
            holder.editButton.setVisibility(View.GONE);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("orderRevoke") != null) {
            holder.revokeButton.setVisibility(View.VISIBLE);
        } else {
            holder.revokeButton.setVisibility(View.GONE);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("orderSendDetailCancel") != null) {
            holder.cancelButton.setVisibility(View.VISIBLE);
        } else {
            holder.cancelButton.setVisibility(View.GONE);
        }
        // Edit, revoke and cancel open the activity's detail dialog with modes 0, 1 and 2; the
        // item is looked up by the position captured at bind time.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showDetailDialog(data.get(position), 0);
            }
        });
        holder.revokeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showDetailDialog(data.get(position), 1);
            }
        });
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showDetailDialog(data.get(position), 2);
            }
        });
    }

    /**
     * Inflates one row and builds its holder; row click handlers exist only if a listener was set
     * before this row was created.
     */
    @Override
    public DeliverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c01a4, parent, false);
        DeliverViewHolder holder = new DeliverViewHolder(view);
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
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
        return holder;
    }


    /**
     * Must be set before any row button is clicked, because the button handlers call the activity
     * directly.
     */
    public void setActivity(DeliverDetailActivity activity) {
        this.activity = activity;
    }

    private DeliverItemListener listener;

    /**
     * Receives the row's root view on tap or long press; the view, not a position, is passed.
     */
    public interface DeliverItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public void setListener(DeliverItemListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list without copying it or notifying the adapter, so the caller must
     * trigger a refresh afterwards.
     */
    public void setData(List<DeliverDetailBean.DataBean> data) {
        //添加List
        this.data = data;
    }


    /**
     * 内部类，初始化item控件
     */
    static class DeliverViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        /**
         * Several of these views are looked up but never set in onBindViewHolder.
         */
        TextView name, spec, number, unit, normalText, colorSize, price, stockText, sumPrice, orderNumber, remark, cancelText, editButton, revokeButton, cancelButton, warehouse;
        LinearLayout sinumberLayout;
        TextView sinumber, sinumberButton, pos;

        /**
         * Every view is looked up once per holder, so binding does no further findViewById calls.
         */
        public DeliverViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
            name = (TextView) itemView.findViewById(R.id.id_7f0902be);
            spec = (TextView) itemView.findViewById(R.id.tv_spec);
            number = (TextView) itemView.findViewById(R.id.tv_number);
            unit = (TextView) itemView.findViewById(R.id.tv_unit);
            normalText = (TextView) itemView.findViewById(R.id.normal);
            colorSize = (TextView) itemView.findViewById(R.id.id_7f09036f);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            stockText = (TextView) itemView.findViewById(R.id.tv_sended);
            sumPrice = (TextView) itemView.findViewById(R.id.id_7f0903e9);
            orderNumber = (TextView) itemView.findViewById(R.id.id_7f09029f);
            remark = (TextView) itemView.findViewById(R.id.id_7f09030d);
            cancelText = (TextView) itemView.findViewById(R.id.id_7f09007e);
            editButton = (TextView) itemView.findViewById(R.id.id_7f0900af);
            revokeButton = (TextView) itemView.findViewById(R.id.id_7f090373);
            cancelButton = (TextView) itemView.findViewById(R.id.id_7f0900a1);
            warehouse = (TextView) itemView.findViewById(R.id.id_7f0904a7);
            sinumberLayout = (LinearLayout) itemView.findViewById(R.id.id_7f090210);
            sinumber = (TextView) itemView.findViewById(R.id.id_7f0900dc);
            sinumberButton = (TextView) itemView.findViewById(R.id.id_7f090273);
            pos = (TextView) itemView.findViewById(R.id.id_7f0902e3);
        }
    }
}
