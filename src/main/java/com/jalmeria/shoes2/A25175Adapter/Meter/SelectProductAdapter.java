/*
 * Lists OrderByWarehouseBean products in a RecyclerView with a thumbnail, name, spec, number and
 * unit label; the unit names are read once from SpUtils. Thumbnails load through Glide from the
 * first image path, appended to the shoes.files.url system property or its default. Tapping a
 * thumbnail builds a gallery of every image, but opens it in ImageActivity only when a
 * MeterListActivity2 host is set. Row clicks and long presses go to the SelectProductItemListener,
 * which has to be set before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter.Meter;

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
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.ManufactureRecordActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.MeterListActivity2;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByWarehouseBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SelectProductAdapter extends RecyclerView.Adapter<SelectProductAdapter.ProductViewHolder> {
    /**
     * Replaced by reference in setProductList without notifying, so the caller refreshes the list.
     */
    private List<OrderByWarehouseBean> productList = new ArrayList<>();
    private SelectProductItemListener itemListener;
    private MeterListActivity2 meterListActivity2;
    private ManufactureRecordActivity manufactureRecordActivity;
    private Context context;
    private int companyUnit;
    private String jianUnit;
    private String shuangUnit;

    public SelectProductAdapter(Context context) {
        this.context = context;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
    }

    public ManufactureRecordActivity getManufactureRecordActivity() {
        return manufactureRecordActivity;
    }

    public MeterListActivity2 getMeterListActivity2() {
        return meterListActivity2;
    }

    public List<OrderByWarehouseBean> getProductList() {
        return productList;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, final int position) {
        // Each product's getImg list must be non-null; only its first entry is loaded, with a
        // placeholder drawable shown while loading.
        if (productList.get(position).getImg().size() > 0) {
            RequestOptions options = new RequestOptions()
                    .placeholder(context.getResources()
                            .getDrawable(R.drawable.drawable_7f0800d6));
            Glide.with(context).load(System.getProperty("shoes.files.url", "http://files.example/shoes/") +
                    productList.get(position).getImg().get(0)).apply(options)
                    .into(holder.imageView);
        } else {
            // A product without images shows the same placeholder drawable, loaded through Glide.
            Glide.with(context).load(context.getResources()
                    .getDrawable(R.drawable.drawable_7f0800d6)).into(holder.imageView);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built fresh on every tap; each entry takes the thumbnail's current on-screen
                // bounds, so the preview animates out of that image.
                ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<ThumbViewInfo>();
                mThumbViewInfoList.clear();
                if (productList.get(position).getImg().size() > 0) {
                    // One ThumbViewInfo per image path, e.g. three paths give a gallery of three,
                    // opened at index 0.
                    for (int i = 0; i < productList.get(position).getImg().size(); i++) {
                        Rect frameRect = new Rect();
                        holder.imageView.getGlobalVisibleRect(frameRect);
                        ThumbViewInfo viewInfo = new ThumbViewInfo(System.getProperty("shoes.files.url", "http://files.example/shoes/") +
                                productList.get(position).getImg().get(i));
                        viewInfo.setBounds(frameRect);
                        mThumbViewInfoList.add(viewInfo);
                    }
                } else {
                    Rect frameRect = new Rect();
                    holder.imageView.getGlobalVisibleRect(frameRect);
                    // With no images, a single entry holding only the base URL keeps the gallery
                    // non-empty.
                    ThumbViewInfo viewInfo = new ThumbViewInfo(System.getProperty("shoes.files.url", "http://files.example/shoes/"));
                    viewInfo.setBounds(frameRect);
                    mThumbViewInfoList.add(viewInfo);
                }
                // The preview is started from meterListActivity2 only; under any other host the
                // tap builds the list and does nothing more.
                if (meterListActivity2 != null) {
                    GPreviewBuilder
                            .from(meterListActivity2)
                            .to(ImageActivity.class)
                            .setData(mThumbViewInfoList)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });
        holder.nameText.setText(productList.get(position).getName());
        // An empty spec is shown as 无.
        holder.specText.setText(CommonUtils.isEmpty(productList.get(position).getSpec()) ? "无" : productList.get(position).getSpec());
        holder.numberText.setText(productList.get(position).getNumber());
        // The unit label always uses the shared 双 and 件 names, e.g. unit 12 gives "12双/件".
        holder.unitText.setText(productList.get(position).getUnit() + shuangUnit + "/" + jianUnit);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so RecyclerView never
        // reuses a holder across positions.
        return position;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_7f0c019b, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        // Click and long-click both pass the row view itself, and the long click is consumed by
        // returning true.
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
        return holder;
    }

    public void setItemListener(SelectProductItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setManufactureRecordActivity(ManufactureRecordActivity manufactureRecordActivity) {
        this.manufactureRecordActivity = manufactureRecordActivity;
    }

    public void setMeterListActivity2(MeterListActivity2 meterListActivity2) {
        this.meterListActivity2 = meterListActivity2;
    }

    public void setProductList(List<OrderByWarehouseBean> productList) {
        this.productList = productList;
    }

    public interface SelectProductItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, specText, numberText, unitText;
        ImageView imageView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_class);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            // The spec text goes into the view with id tv_number, and the product number into
            // tv_input_number.
            specText = (TextView) itemView.findViewById(R.id.tv_number);
            numberText = (TextView) itemView.findViewById(R.id.tv_input_number);
            unitText = (TextView) itemView.findViewById(R.id.tv_unit);
        }
    }
}
