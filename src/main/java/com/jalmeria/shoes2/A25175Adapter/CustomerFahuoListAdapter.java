/*
 * Lists entries from CustomerAccountBean2.SendDataBean.DataBean, each with a thumbnail, name and
 * spec, color and size, a unit price, a shipped quantity, a total, a date, an order number and a
 * creator. The constructor reads two unit labels and a company unit mode from SpUtils once.
 * Binding uses them to build the spec and quantity text. Tapping the thumbnail builds a preview
 * list from all of the item's image names and starts ImageActivity through GPreviewBuilder, but
 * only once setFragment has supplied the fragment. Row click and long-click go to an
 * ItemClickListener read when holders are created.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerAccountBean2;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.CustomerFahuoFragment;
import com.jalmeria.shoes2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class CustomerFahuoListAdapter extends RecyclerView.Adapter<CustomerFahuoListAdapter.FahuoViewHolder> {
    /**
     * Starts empty so getItemCount is 0 until setItems supplies a list. getItems returns this same
     * object.
     */
    private List<CustomerAccountBean2.SendDataBean.DataBean> items = new ArrayList<>();
    private Context context;
    /**
     * Stays null until setFragment is called. While it is null, thumbnail taps open nothing.
     */
    private CustomerFahuoFragment fragment;
    private ItemClickListener listener;
    /**
     * Unit labels read from SpUtils under "jian" and "shuang", falling back to the constructor's
     * defaults. They appear in both the spec line and the shipped quantity.
     */
    private String pieceUnit, pairUnit;
    /**
     * Selects one of three shipped-quantity formats in onBindViewHolder, and defaults to 0 when
     * nothing is stored.
     */
    private int companyUnit;

    static class FahuoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameText, specText, colorSizeText, priceText, shippedText, totalText, dateText, orderNumberText, creatorText;

        public FahuoViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            nameText = itemView.findViewById(R.id.name);
            specText = itemView.findViewById(R.id.spec);
            colorSizeText = itemView.findViewById(R.id.color_size);
            priceText = itemView.findViewById(R.id.price);
            shippedText = itemView.findViewById(R.id.amount);
            totalText = itemView.findViewById(R.id.sum_price);
            dateText = itemView.findViewById(R.id.date);
            orderNumberText = itemView.findViewById(R.id.order_number);
            creatorText = itemView.findViewById(R.id.creator);
        }
    }

    public CustomerFahuoListAdapter(Context context) {
        this.context = context;
        // Read once here. A later change to the stored values needs a new adapter before it shows
        // up.
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(this.context).getInt("company_unit",0);
    }

    public CustomerFahuoFragment getFragment() {
        return fragment;
    }

    public List<CustomerAccountBean2.SendDataBean.DataBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull FahuoViewHolder holder, int position) {
        // getImg must not be null. When it has at least one name, the first name is appended to
        // the base URL taken from the shoes.images.url system property, or its default, and loaded
        // with icon_default as the placeholder. Otherwise icon_default itself is loaded, so a
        // recycled ImageView does not keep the previous item's picture.
        if (items.get(position).getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.icon_default));
            Glide.with(context).load(System.getProperty("shoes.images.url", "http://images.example/shoes/") + items.get(position).getImg().get(0)).apply(options).into(holder.imageView);

        } else {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.icon_default)).into(holder.imageView);
        }
        // The handler is replaced on every bind and reads items.get(position) when tapped, so the
        // list must still hold the bound item at that index.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ThumbViewInfo> list = new ArrayList<>();
                list.clear();
                // Builds one entry per image name, each with the image's bounds. With no images, a
                // single entry built from the bare base path is added, so the list handed on
                // always has at least one item.
                if (items.get(position).getImg().size() > 0) {
                    for (int j = 0; j < items.get(position).getImg().size(); j++) {
                        Rect rect= new Rect();
                        // getGlobalVisibleRect fills rect with the thumbnail's visible area in
                        // screen coordinates. Every entry gets that same rectangle, since the row
                        // shows only one thumbnail.
                        holder.imageView.getGlobalVisibleRect(rect);
                        ThumbViewInfo previewItem = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/") + items.get(position).getImg().get(j));
                        previewItem.setBounds(rect);
                        list.add( previewItem);
                    }
                } else {
                    Rect rect= new Rect();
                    holder.imageView.getGlobalVisibleRect(rect);
                    ThumbViewInfo previewItem = new ThumbViewInfo(System.getProperty("shoes.images.url", "http://images.example/shoes/"));
                    previewItem.setBounds(rect);
                    list.add( previewItem);
                }
                if (fragment != null) {
                    // The preview opens at the first entry with a number indicator.
                    GPreviewBuilder
                            .from(fragment)
                            .to(ImageActivity.class)
                            .setData(list)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });

        holder.nameText.setText(items.get(position).getPname());
        // An empty spec shows as the fixed fallback text. With number "A1", spec "X" and punit
        // "12", the line reads "A1 | X | 12" followed by pairUnit, "/" and pieceUnit.
        String spec = CommonUtils.isEmpty(items.get(position).getPspec()) ? "无" : items.get(position).getPspec();
        holder.specText.setText(items.get(position).getPnumber() + " | " + spec + " | " + items.get(position).getPunit()  + pairUnit + "/" + pieceUnit);

        // An empty color or size falls back to the same default label, each checked on its own.
        String color = CommonUtils.isEmpty(items.get(position).getColor()) ? "默认" : items.get(position).getColor();
        String size = CommonUtils.isEmpty(items.get(position).getSize()) ? "默认" : items.get(position).getSize();
        holder.colorSizeText.setText(color + "/" + size);
        // The price must parse as a float, or binding throws. It is rounded to float precision
        // before formatting.
        holder.priceText.setText("￥" + CommonUtils.formatSignedAmount(CommonUtils.toPlainString(CommonUtils.toDecimal(Float.parseFloat(items.get(position).getPrice())))));
        // the company's unit setting decides how the shipped quantity is shown
        if (companyUnit == 0) {
            // Mode 0 shows the amount in pieceUnit and its unit count in pairUnit. With amount 3
            // and unit 36, the text is "已发3", then pieceUnit, then "=36", then pairUnit.
            holder.shippedText.setText("已发" + items.get(position).getAmount() + pieceUnit + "=" + items.get(position).getUnit()  + pairUnit);
        } else if (companyUnit == 1) {
            // Mode 1 shows only the unit count in pairUnit.
            holder.shippedText.setText("已发" + items.get(position).getUnit()  + pairUnit);
        } else if (companyUnit == 2) {
            // Mode 2 puts parts in pairUnit after the amount and before the equals sign. With
            // amount 3, parts 4 and unit 40, the text is "已发3", pieceUnit, "4", pairUnit, "=40",
            // pairUnit. Any other mode leaves whatever text a recycled holder already showed.
            holder.shippedText.setText("已发" + items.get(position).getAmount() + pieceUnit + items.get(position).getParts() + pairUnit + "=" + items.get(position).getUnit()  + pairUnit);
        }
        // The sum price is shown exactly as given, without the number formatting applied to the
        // unit price.
        holder.totalText.setText("合计：￥" + items.get(position).getSumPrice());
        holder.dateText.setText(items.get(position).getSdate());
        holder.orderNumberText.setText(items.get(position).getOnumber());
        holder.creatorText.setText(items.get(position).getCreator());
    }

    @NonNull
    @Override
    public FahuoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cst_fahuo_list, parent, false);
        FahuoViewHolder holder = new FahuoViewHolder(view);
        // The listener is read only here, so setItemListener must be called before the
        // RecyclerView creates its holders.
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
                    // Returning true consumes the long press so no click is delivered after it.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The fragment is the starting point for GPreviewBuilder. Until this is called, thumbnail taps
     * do nothing.
     */
    public void setFragment(CustomerFahuoFragment fragment) {
        this.fragment = fragment;
    }

    public void setItemListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<CustomerAccountBean2.SendDataBean.DataBean> items) {
        this.items = items;
    }

    /**
     * Callbacks receive the row's root view rather than a position.
     */
    public interface ItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
