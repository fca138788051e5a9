/*
 * Renders rows of the product_item layout in one of two modes. When the warehouse list has rows,
 * each row is a warehouse item with an image thumbnail. Otherwise each row is a product with
 * color/size, unit totals and a formatted price. getItemCount follows the same priority, so the
 * two lists never mix. Tapping a thumbnail builds ThumbViewInfo entries and opens ImageActivity
 * through GPreviewBuilder, launched from the deliver fragment in warehouse mode and from the order
 * fragment in product mode. Unit labels and the unit mode are read once from SpUtils in the
 * constructor.
 */
package com.jalmeria.shoes2.A25175Adapter.Employee.DaiFaHuo;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.ImageActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByProductBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByWarehouseBean;
import com.jalmeria.shoes2.A25175Fragment.Employee.DaiFahuo.AddDeliverOfProductFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Order.OrderOfProductFragment;
import com.jalmeria.shoes2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class OrderOfProductAdapter extends RecyclerView.Adapter<OrderOfProductAdapter.ProductViewHolder> {
    private List<OrderByWarehouseBean> warehouseList = new ArrayList<>();
    private List<OrderByProductBean2.DataBean> productList = new ArrayList<>();
    private ProductItemListener listener;
    private Context context;
    /**
     * Both fragments serve only as launch sources for the image preview; each stays null until
     * set, and while null, taps in its mode do nothing.
     */
    private OrderOfProductFragment fragment;
    private AddDeliverOfProductFragment deliverFragment;
    private String jianUnit,shuangUnit;
    private int companyUnit;

    public OrderOfProductAdapter(Context context) {
        this.context = context;
        jianUnit = SpUtils.getInstance(this.context).getString("jian","件");
        shuangUnit = SpUtils.getInstance(this.context).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(this.context).getInt("company_unit", 0);
    }

    /**
     * Both modes share this holder and toggle the visibility of colorSize, number and extraLayout
     * to suit the row.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView price, name, number, spec, colorSize, totalText, sentText, notSentText;
        ImageView image;
        LinearLayout extraLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);
            colorSize = itemView.findViewById(R.id.color_size_text);
            totalText = itemView.findViewById(R.id.child_total_text);
            sentText = itemView.findViewById(R.id.child_sent_text);
            notSentText = itemView.findViewById(R.id.child_not_sent_text);
            spec = itemView.findViewById(R.id.spec);
            extraLayout = itemView.findViewById(R.id.extra_info);
        }
    }


    public interface ProductItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public OrderOfProductFragment getFragment() {
        return fragment;
    }

    public AddDeliverOfProductFragment getDeliverFragment() {
        return deliverFragment;
    }

    public List<OrderByWarehouseBean> getWarehouseList() {
        return warehouseList;
    }

    public List<OrderByProductBean2.DataBean> getProductList() {
        return productList;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        // Warehouse mode wins whenever warehouseList has rows, matching getItemCount, so position
        // always indexes the list of the active mode.
        if (warehouseList.size() > 0) {
            if (warehouseList.get(position).getImg().size() > 0) {
                // image_error shows while the first image loads. The URL is the base from the
                // shoes.files.url system property, or its built-in default, followed by the item's
                // first image path.
                RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.image_error));
                Glide.with(context).load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + warehouseList.get(position).getImg().get(0)).apply(options).into(holder.image);
            } else {
                // With no image paths, the error drawable itself is loaded through Glide.
                Glide.with(context).load(context.getResources().getDrawable(R.drawable.image_error)).into(holder.image);
            }
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<ThumbViewInfo> list = new ArrayList<>();
                    list.clear();
                    // Every image path becomes one preview entry, all sharing the thumbnail's
                    // on-screen rectangle as their start bounds; e.g. 3 paths give 3 entries,
                    // opened at index 0.
                    if (warehouseList.get(position).getImg().size() > 0) {
                        for (int i = 0; i < warehouseList.get(position).getImg().size(); i++) {
                            Rect bounds = new Rect();
                            holder.image.getGlobalVisibleRect(bounds);
                            ThumbViewInfo item = new ThumbViewInfo(System.getProperty("shoes.files.url", "http://files.example/shoes/") + warehouseList.get(position).getImg().get(i));
                            item.setBounds(bounds);
                            list.add(item);
                        }
                    }else {
                        Rect bounds = new Rect();
                        holder.image.getGlobalVisibleRect(bounds);
                        ThumbViewInfo item = new ThumbViewInfo(System.getProperty("shoes.files.url", "http://files.example/shoes/"));
                        item.setBounds(bounds);
                        list.add(item);
                    }

                    // Only the deliver fragment launches the preview in this mode.
                    if (deliverFragment != null) {
                        GPreviewBuilder
                                .from(deliverFragment)
                                .to(ImageActivity.class)
                                .setData(list)
                                .setCurrentIndex(0)
                                .setSingleFling(true)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    }
                }
            });
            holder.name.setText(warehouseList.get(position).getName());

            // Spec falls back to 无 whenever CommonUtils reports the value as empty.
            String spec = "无";
            if (!CommonUtils.isEmpty(warehouseList.get(position).getSpec())) {
                spec = warehouseList.get(position).getSpec();
            }
            holder.spec.setText("规格：" + spec);
            holder.number.setText("编号："+warehouseList.get(position).getNumber());


            // Warehouse rows hide the color/size line and the extra info block and show the
            // number, resetting views that a recycled product row may have changed.
            holder.colorSize.setVisibility(View.GONE);
            holder.number.setVisibility(View.VISIBLE);
            holder.extraLayout.setVisibility(View.GONE);

        } else if (productList.size() > 0) {
            holder.name.setText(productList.get(position).getPname());

            String spec = "无";
            if (!CommonUtils.isEmpty(productList.get(position).getPspec())) {
                spec = productList.get(position).getPspec();
            }
            // Example: number A100 with an empty spec shows "A100 | 无".
            holder.spec.setText(productList.get(position).getPnumber() + " | " + spec);


            //商品图片也显示大图
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Product rows preview a single entry built from the base URL only, launched
                    // from the order fragment when it has been set.
                    ArrayList<ThumbViewInfo> list = new ArrayList<>();
                    list.clear();
                    Rect bounds = new Rect();
                    holder.image.getGlobalVisibleRect(bounds);
                    ThumbViewInfo item = new ThumbViewInfo(System.getProperty("shoes.files.url", "http://files.example/shoes/"));
                    item.setBounds(bounds);
                    list.add(item);
                    if (fragment != null) {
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

            // An empty color or size becomes 默认, so e.g. color Red with no size shows "Red/默认".
            String color ;
            if (CommonUtils.isEmpty(productList.get(position).getColor())) {
                color ="默认";
            }else {
                color = productList.get(position).getColor();
            }
            String size ;
            if (CommonUtils.isEmpty(productList.get(position).getSize())) {
                size ="默认";
            }else {
                size =productList.get(position).getSize();
            }
            holder.colorSize.setText(color + "/" + size);

            // Product rows show the color/size line and hide the number, the reverse of warehouse
            // rows.
            holder.colorSize.setVisibility(View.VISIBLE);
            holder.number.setVisibility(View.GONE);
            // Mode 0 gives e.g. "3件=36双". Mode 1 gives pairs only, such as "36双". Mode 2 adds
            // parts, e.g. "3件4双=40双". Other mode values leave these three texts unset.
            if (companyUnit == 0) {
                holder.totalText.setText(productList.get(position).getSumAmount() + jianUnit + "=" + productList.get(position).getSumUnit() + shuangUnit);
                holder.sentText.setText(productList.get(position).getSumSendedAmount() + jianUnit+ "=" + productList.get(position).getSumSendedUnit() + shuangUnit);
                holder.notSentText.setText(productList.get(position).getSumNotSendAmount() + jianUnit+ "=" + productList.get(position).getSumNotSendUnit() + shuangUnit);
            } else if(companyUnit == 1) {
                holder.totalText.setText(productList.get(position).getSumUnit() + shuangUnit);
                holder.sentText.setText(productList.get(position).getSumSendedUnit() + shuangUnit);
                holder.notSentText.setText(productList.get(position).getSumNotSendUnit() + shuangUnit);
            } else if(companyUnit == 2) {
                holder.totalText.setText(productList.get(position).getSumAmount() + jianUnit+ productList.get(position).getSumParts() + shuangUnit + "=" + productList.get(position).getSumUnit() + shuangUnit);
                holder.sentText.setText(productList.get(position).getSumSendedAmount() + jianUnit+ productList.get(position).getSumSendedParts() + shuangUnit + "=" + productList.get(position).getSumSendedUnit() + shuangUnit);
                holder.notSentText.setText(productList.get(position).getSumNotSendAmount() + jianUnit+ productList.get(position).getSumNotSendParts() + shuangUnit + "=" + productList.get(position).getSumNotSendUnit() + shuangUnit);
            }

            // Parsed from the string sum price, then rounded and formatted by CommonUtils; a
            // non-numeric string throws NumberFormatException.
            float sumPrice = Float.parseFloat(productList.get(position).getSumPrice());
            String priceStr = CommonUtils.toDecimalString(CommonUtils.roundFloat(sumPrice));
            String formattedPrice = CommonUtils.formatSignedAmount(priceStr);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("￥"+ formattedPrice);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.grey8));
                    ds.setTextSize(ScreenUtil.sp(12));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {

                }
            };
            // The span covers only index 0, the ￥ sign, giving it grey8 color, 12sp size and no
            // underline; its onClick is empty.
            ssb.setSpan(clickableSpan,0,1,0);
            holder.price.setText(ssb);

        }


    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        // Handlers are attached only to holders created after setListener, and they pass the item
        // view rather than a position.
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
                    // Returning true consumes the long press, so no plain click follows it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setListener(ProductItemListener listener) {
        this.listener = listener;
    }

    /**
     * A non-empty warehouse list switches every row to warehouse mode regardless of productList.
     * The reference is stored without notifying, so the caller must refresh.
     */
    public void setWarehouseList(List<OrderByWarehouseBean> dataList) {
        this.warehouseList = dataList;
    }

    public void setFragment(OrderOfProductFragment fragment) {
        this.fragment = fragment;
    }

    public void setDeliverFragment(AddDeliverOfProductFragment fragment) {
        this.deliverFragment = fragment;
    }

    /**
     * Takes effect only while warehouseList is empty; it is stored without notifying.
     */
    public void setProductList(List<OrderByProductBean2.DataBean> productList) {
        this.productList = productList;
    }

    @Override
    public int getItemCount() {
        // Counts the warehouse list when it has rows, else the product list; e.g. 0 warehouse rows
        // and 5 product rows give 5.
        return warehouseList.size() > 0 ? warehouseList.size() : productList.size();
    }

}
