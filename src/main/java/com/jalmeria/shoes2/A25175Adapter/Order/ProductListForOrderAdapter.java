/*
 * Shows the detail lines of an order in a RecyclerView, one card per line with image, spec, colour
 * and size, quantities and stock, price and remark. allDetails holds the full list and
 * displayedDetails the slice currently shown. That slice is narrowed by a chain of name, colour
 * and size filters, each stage reading the previous stage's result. In editable mode each card
 * gets action buttons that call back into the OrderDetailActivity set by setActivity, either
 * directly or through one shared confirmation dialog. Quantities and stock are rendered in one of
 * three formats chosen by the stored company_unit preference.
 */
package com.jalmeria.shoes2.A25175Adapter.Order;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderDetailActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderBean;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ProductListForOrderAdapter extends RecyclerView.Adapter<ProductListForOrderAdapter.DetailViewHolder> {

    /**
     * Caches the card's child views once per inflated row, so binding does no lookups; unusedText
     * is looked up but never written by this adapter.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, spec, number, unit, color, price, amount, date;
        RelativeLayout contentLayout;
        TextView soldText, stockText, remark;
        TextView actionButton, editButton, confirmButton, unusedText, deleteButton;
        LinearLayout actionLayout;
        View stockLayout;
        public DetailViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.picture_for_order_item);
            name = itemView.findViewById(R.id.tv_productname_for_order_item);
            spec = itemView.findViewById(R.id.tv_spec_for_need_out_item);
            number = itemView.findViewById(R.id.tv_number_for_order_item);
            unit = itemView.findViewById(R.id.unit_for_order_item);
            unusedText = itemView.findViewById(R.id.normal);
            color = itemView.findViewById(R.id.tv_color_for_order_item);
            price = itemView.findViewById(R.id.tv_price_for_order_item);
            amount = itemView.findViewById(R.id.amount_for_order_item);
            soldText = itemView.findViewById(R.id.tv_sold_for_order_item);
            contentLayout = itemView.findViewById(R.id.layout_for_order_item);
            date = itemView.findViewById(R.id.tv_date_for_order_item);
            actionLayout = itemView.findViewById(R.id.collapse_layout);
            editButton = itemView.findViewById(R.id.edit_order_item);
            actionButton = itemView.findViewById(R.id.delete_order_item);
            confirmButton = itemView.findViewById(R.id.confirm_order_item);
            stockLayout = itemView.findViewById(R.id.stock_layout);
            stockText = itemView.findViewById(R.id.tv_stock_for_order_item);
            remark = itemView.findViewById(R.id.remark_text);
            deleteButton = itemView.findViewById(R.id.delete_order_item_confirmed);
        }
    }

    /**
     * Receives the whole row view, not a position; the callbacks are wired only to holders created
     * after the listener is set.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView);
        void onItemLongClick(View itemView);
    }

    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Full list given to setDetails; only the name filter reads it, so it is the chain's source.
     */
    private List<OrderBean.DetailBean> allDetails = new ArrayList<>();
    /**
     * What the adapter counts and binds; replaced, never mutated, by setDetails and by every
     * filter stage, and it may be the same object as allDetails.
     */
    private List<OrderBean.DetailBean> displayedDetails = new ArrayList<>();
    /**
     * Compared with "1" to show prices, so it must be set before the first bind or the bind
     * throws.
     */
    private String type;
    private Dialog dialog;
    private View dialogView;
    /**
     * Selects the quantity format: 0 counts jianUnit with a shuangUnit total, 1 counts shuangUnit
     * only, 2 counts jianUnit plus leftover shuangUnit.
     */
    private int companyUnit;
    private String jianUnit;
    private String shuangUnit;
    /**
     * Target of every edit and delete callback; only the image preview checks it for null, so it
     * must be set before editable rows are clicked.
     */
    private OrderDetailActivity activity;
    /**
     * Kept so each filter stage can start the next stage with its own keyword after publishing.
     */
    private String nameKeyword, colorKeyword, sizeKeyword;
    private boolean editable = false;

    /**
     * Unit settings are read once here, so a later preference change needs a new adapter.
     */
    public ProductListForOrderAdapter(Context context) {
        this.context = context;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(context).getString("jian","件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang","双");
        // The dialog is built once and reused; showConfirmDialog only swaps its confirm action.
        initDialog();
    }

    /**
     * Mode 0 asks the activity to delete a saved line by its id; any other mode asks it to drop an
     * unsaved line by position only.
     */
    private void showConfirmDialog(final int mode, final int position) {
        TextView confirmButton = dialogView.findViewById(R.id.confirm_btn_product_dialog);
        // A new listener replaces the previous one on every call, so the shared dialog always acts
        // on the last row that opened it; the confirm click itself leaves the dialog open, and
        // dismissDialog is how the caller closes it.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 0) {
                    // The position indexes displayedDetails, so it is the position within the
                    // filtered list, and the activity receives that same position.
                    activity.deleteDetail(displayedDetails.get(position).getId(),"0", position);
                } else {
                    activity.removeDetail(position);
                }
            }
        });
        dialog.show();
    }

    private void initDialog() {
        dialogView = View.inflate(context, R.layout.product_dialog, null);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(dialogView);
        ViewGroup.LayoutParams params = dialogView.getLayoutParams();
        // Width is the screen width less a fixed 196 pixels, e.g. 1080 - 196 = 884 px on a
        // 1080-pixel screen.
        params.width = context.getResources().getDisplayMetrics().widthPixels - 196;
        dialogView.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimStyle);
        // A transparent window background lets the dialog layout's own background and corners
        // show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView content = dialogView.findViewById(R.id.content);
        // Only the confirm action changes between uses; the prompt text is fixed here.
        content.setText("当前订单项将被删除，删除后不可恢复。是否确定删除？");
        TextView cancel = dialogView.findViewById(R.id.cancel_btn_product_dialog);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return displayedDetails.size();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Returns a new Filter on each call; it narrows whatever displayedDetails holds after the name
     * stage and then runs the size stage.
     */
    public Filter getColorFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null keyword fails here, so setFilterKeywords expects all three keywords
                // non-null, using "" to mean no filter.
                String filterString = constraint.toString();
                List<OrderBean.DetailBean> filteredList;
                if (filterString.isEmpty()) {
                    // An empty keyword passes the current list through as the same object rather
                    // than a copy.
                    filteredList = displayedDetails;
                } else {
                    filteredList = new ArrayList<>();
                    for (OrderBean.DetailBean detail: displayedDetails) {
                        // Plain case-sensitive substring match; a line with a null colour would
                        // throw here.
                        if (detail.getColor().contains(filterString)) {
                            filteredList.add(detail);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Per the Android Filter contract this runs on the main thread after
                // performFiltering ran on a worker, so the list is swapped on the UI thread.
                displayedDetails = (List<OrderBean.DetailBean>) results.values;
                notifyDataSetChanged();
                // Chains on only after publishing, so the size stage reads this stage's result;
                // e.g. name "boot" keeps 5 of 20 lines, colour "red" keeps 2 of those 5, then size
                // runs on those 2.
                getSizeFilter().filter(sizeKeyword);
            }
        };
    }

    /**
     * First stage of the chain and the only one that starts from allDetails, so each new name
     * search starts again from the full list.
     */
    public Filter getNameFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String filterString = constraint.toString();
                List<OrderBean.DetailBean> filteredList;
                if (filterString.isEmpty()) {
                    // With no name keyword the whole list is the input to the colour stage.
                    filteredList = allDetails;
                } else {
                    filteredList = new ArrayList<>();
                    for (OrderBean.DetailBean detail: allDetails) {
                        if (detail.getPname().contains(filterString)) {
                            filteredList.add(detail);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                displayedDetails = (List<OrderBean.DetailBean>) results.values;
                notifyDataSetChanged();
                // The colour stage starts only after this result is in displayedDetails.
                getColorFilter().filter(colorKeyword);
            }
        };
    }

    /**
     * Last stage; it reads displayedDetails as left by the colour stage and starts no further
     * filter.
     */
    public Filter getSizeFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String filterString = constraint.toString();
                List<OrderBean.DetailBean> filteredList;
                if (filterString.isEmpty()) {
                    filteredList = displayedDetails;
                } else {
                    filteredList = new ArrayList<>();
                    for (OrderBean.DetailBean detail: displayedDetails) {
                        // Matching is again a case-sensitive substring, so "4" keeps sizes such as
                        // "40" and "44".
                        if (detail.getSize().contains(filterString)) {
                            filteredList.add(detail);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                displayedDetails = (List<OrderBean.DetailBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns the live list, so positions reported by the adapter index into this exact list.
     */
    public List<OrderBean.DetailBean> getDisplayedDetails() {
        return displayedDetails;
    }

    public String getType() {
        return type;
    }

    public OrderDetailActivity getActivity() {
        return activity;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * The click listeners capture the bind-time position and read displayedDetails at click time,
     * so they stay tied to that index after the list changes.
     */
    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, final int position) {
        RequestBuilder<Drawable> requestBuilder;
        // Only the first image is loaded into the thumbnail; the rest appear only in the preview.
        if (displayedDetails.get(position).getImg().size() > 0) {
            Drawable errorDrawable = context.getResources().getDrawable(R.drawable.shoes_loading);
            RequestOptions options = new RequestOptions().placeholder(errorDrawable);
            // The image URL is a base URL read from the shoes.files.url system property, with a
            // built-in default, followed by the stored image name.
            requestBuilder = Glide.with(context).load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + displayedDetails.get(position).getImg().get(0)).apply(options);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.shoes_loading);
            // Without images the loading drawable is loaded through Glide too, so every bind goes
            // through the same into() call.
            requestBuilder = Glide.with(context).load(drawable);
        }
        // Going through into() on every bind lets Glide replace any request left on a recycled
        // view.
        requestBuilder.into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<ThumbViewInfo> imageList = new ArrayList<>();
                imageList.clear();
                // Each image becomes one preview entry, and all entries share the thumbnail's
                // on-screen rectangle as their start bounds.
                if (displayedDetails.get(position).getImg().size() > 0) {
                    for (int i = 0; i < displayedDetails.get(position).getImg().size(); i++) {
                        Rect bounds = new Rect();
                        holder.image.getGlobalVisibleRect(bounds);
                        ThumbViewInfo previewItem = new ThumbViewInfo(System.getProperty("shoes.files.url", "http://files.example/shoes/") + displayedDetails.get(position).getImg().get(i));
                        previewItem.setBounds(bounds);
                        imageList.add(previewItem);
                    }
                } else {
                    Rect bounds = new Rect();
                    holder.image.getGlobalVisibleRect(bounds);
                    // With no images one entry is built from the base URL alone, so the preview
                    // list always has one element.
                    ThumbViewInfo previewItem = new ThumbViewInfo(System.getProperty("shoes.files.url", "http://files.example/shoes/"));
                    previewItem.setBounds(bounds);
                    imageList.add(previewItem);
                }
                // The preview is started from the activity, so without setActivity the tap does
                // nothing.
                if (activity != null) {
                    GPreviewBuilder.from(activity)
                            .to(ImageActivity.class)
                            .setData(imageList)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });
        holder.name.setText(displayedDetails.get(position).getPname());
        // An empty spec shows the placeholder "无"; the "" + prefix turns the value into a String.
        holder.spec.setText((CommonUtils.isEmpty(displayedDetails.get(position).getPspec()) ? "无" : "" + displayedDetails.get(position).getPspec()));
        holder.number.setText(displayedDetails.get(position).getPnumber());
        // Shows the pack size as shuangUnit per jianUnit, e.g. punit 12 reads as 12 shuangUnit /
        // jianUnit.
        holder.unit.setText(displayedDetails.get(position).getPunit() + shuangUnit + "/" + jianUnit);
        // Both the stock row and its text are shown only when the stockReport permission is
        // present; they are hidden again otherwise, which a recycled view needs.
        if (LocalPermissionBeanStore.getInstance().findByName("stockReport") != null) {
            holder.stockLayout.setVisibility(View.VISIBLE);
            holder.stockText.setVisibility(View.VISIBLE);
        } else {
            holder.stockLayout.setVisibility(View.GONE);
            holder.stockText.setVisibility(View.GONE);
        }
        // Stock in pairs, split into whole pieces and leftover pairs
        int unitStock = displayedDetails.get(position).getStockUnit();
        // Integer division and remainder by the pack size, e.g. 25 in stock with punit 12 gives 2
        // whole and 1 left over; punit must not be zero or this throws ArithmeticException.
        int amountStock = unitStock / displayedDetails.get(position).getPunit();
        int partStock = unitStock % displayedDetails.get(position).getPunit();
        // New lines show available stock computed from getStockUnit; saved lines show the actual
        // stock fields from the bean.
        switch (companyUnit) {
            case 0:
                // Format 0 shows jianUnit sent with the shuangUnit total in brackets.
                holder.soldText.setText("已发" + displayedDetails.get(position).getSendedAmount() + jianUnit + "(共" + displayedDetails.get(position).getSended() + shuangUnit + ")");
                if (!displayedDetails.get(position).isNew()) {
                    holder.stockText.setText("实际库存：" + displayedDetails.get(position).getStockAmount() + jianUnit);
                } else {
                    holder.stockText.setText("可用库存：" + amountStock + jianUnit);
                }
                break;
            case 1:
                // Format 1 works in shuangUnit alone, so the pack split computed above goes unused
                // here.
                holder.soldText.setText("已发" + displayedDetails.get(position).getSended() + shuangUnit);
                if (displayedDetails.get(position).isNew()) {
                    holder.stockText.setText("可用库存：" + unitStock + shuangUnit);
                } else {
                    holder.stockText.setText("实际库存：" + displayedDetails.get(position).getStockUnit() + shuangUnit);
                }
                break;
            case 2:
                // Format 2 shows jianUnit plus leftover shuangUnit sent, then the total; no other
                // companyUnit value sets sold or stock text.
                holder.soldText.setText("已发" + displayedDetails.get(position).getSendedAmount() + jianUnit + displayedDetails.get(position).getSendedParts() + shuangUnit + "(共" + displayedDetails.get(position).getSended() + shuangUnit + ")");
                if (displayedDetails.get(position).isNew()) {
                    holder.stockText.setText("可用库存：" + amountStock + jianUnit + partStock + shuangUnit);
                } else {
                    holder.stockText.setText("实际库存：" + displayedDetails.get(position).getStockAmount() + jianUnit + displayedDetails.get(position).getStockParts() + shuangUnit);
                }
                break;
        }
        String color = CommonUtils.isEmpty(displayedDetails.get(position).getColor()) ? "默认" : displayedDetails.get(position).getColor();
        String size = CommonUtils.isEmpty(displayedDetails.get(position).getSize()) ? "默认" : displayedDetails.get(position).getSize();
        holder.color.setText(color + "/" + size);
        // Concatenation makes a string of the price for formatSignedAmount, whose result is shown
        // after the ￥ sign.
        String priceStr = "" + displayedDetails.get(position).getPrice();
        holder.price.setText("￥" + CommonUtils.formatSignedAmount(priceStr));
        // The price is shown only when type is "1" and is hidden again otherwise, so recycled
        // cards stay correct.
        holder.price.setVisibility(type.equals("1") ? View.VISIBLE : View.GONE);
        // Ordered amounts use the same three formats as the sold and stock text above.
        switch (companyUnit) {
            case 0:
                holder.amount.setText("x" + displayedDetails.get(position).getAmount() + jianUnit + "=" + displayedDetails.get(position).getUnit() + shuangUnit);
                break;
            case 1:
                holder.amount.setText("x" + displayedDetails.get(position).getUnit() + shuangUnit);
                break;
            case 2:
                holder.amount.setText("x" + displayedDetails.get(position).getAmount() + jianUnit + displayedDetails.get(position).getParts() + shuangUnit + "=" + displayedDetails.get(position).getUnit() + shuangUnit);
                break;
        }
        holder.date.setText(displayedDetails.get(position).getUdate());
        // Outside edit mode the whole action bar is hidden, so old click listeners on it are not
        // reachable.
        if (editable) {
            // Saved lines get edit, delete-with-confirm and a second dialog action; new lines get
            // confirm and remove.
            if (!displayedDetails.get(position).isNew()) {
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.confirmButton.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                // All three action buttons are re-wired on each bind so they use this bind's
                // position.
                holder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.showProductDialog(displayedDetails.get(position), false, false, position);
                    }
                });
                // Mode 0 leads, after confirmation, to a server-side delete of this saved line by
                // id.
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog(0, position);
                    }
                });
                // Opens the same product dialog as edit, but with its third flag set to true.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.showProductDialog(displayedDetails.get(position), false, true, position);
                    }
                });
            } else {
                // New lines hide edit and deleteButton and show confirm, so a line not yet saved
                // cannot reach the id-based delete.
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.editButton.setVisibility(View.GONE);
                holder.confirmButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
                // Mode 1 only removes the line by position, since a new line is not assumed to
                // have a saved id.
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog(1, position);
                    }
                });
                // Confirming opens the product dialog with its second flag set to true instead of
                // the third.
                holder.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.showProductDialog(displayedDetails.get(position), true, false, position);
                    }
                });
            }
        } else {
            holder.actionLayout.setVisibility(View.GONE);
        }
        // The remark row appears only for a non-empty remark and is hidden otherwise, so remarks
        // from recycled cards do not show.
        if (!CommonUtils.isEmpty(displayedDetails.get(position).getRemark())) {
            holder.remark.setText(displayedDetails.get(position).getRemark());
            holder.remark.setVisibility(View.VISIBLE);
        } else {
            holder.remark.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, parent, false);
        DetailViewHolder viewHolder = new DetailViewHolder(view);
        // Listeners are attached when holders are created, so setItemClickListener must be called
        // before the list first lays out.
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(view);
                    // Returning true consumes the long press, so a normal click does not also
                    // fire.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Both fields point to the same list and nothing is refreshed here; the caller calls
     * notifyDataSetChanged or setFilterKeywords.
     */
    public void setDetails(List<OrderBean.DetailBean> detailList) {
        this.allDetails = detailList;
        this.displayedDetails = detailList;
    }

    // The name filter runs first and chains into the color and then the size filter
    public void setFilterKeywords(String nameKeyword, String colorKeyword, String sizeKeyword) {
        // The keywords are stored before the name filter starts, because the later stages read
        // them only when the earlier ones publish.
        this.nameKeyword = nameKeyword;
        this.colorKeyword = colorKeyword;
        this.sizeKeyword = sizeKeyword;
        getNameFilter().filter(nameKeyword);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setActivity(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
