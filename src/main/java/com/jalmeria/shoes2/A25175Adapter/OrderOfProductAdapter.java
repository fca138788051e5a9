/*
 * Binds per-product order totals into RecyclerView rows from one of two lists. One holds product
 * rows without variant details, and the other holds variant rows that add colour and size.
 * Whichever list is non-empty drives both getItemCount and onBindViewHolder, with productList
 * taking precedence, so at most one list is shown at a time. Product rows load the first product
 * image with Glide and show the product number, while variant rows hide the number and show
 * colour/size instead. Quantity texts follow the company unit mode read once in the constructor,
 * and the summed price gets a grey, 12sp yen sign.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ScreenUtil;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByProductBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByProductBean2;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class OrderOfProductAdapter extends RecyclerView.Adapter<OrderOfProductAdapter.ProductViewHolder> {

    /**
     * Checked first. Whenever it holds any rows, variantList is ignored for both counting and
     * binding.
     */
    private List<OrderByProductBean.DataBean> productList = new ArrayList<>();
    /**
     * Shown only while productList is empty.
     */
    private List<OrderByProductBean2.DataBean> variantList = new ArrayList<>();
    private ProductItemListener itemClickListener;
    /**
     * Used for Glide requests, the placeholder drawable and the grey span colour.
     */
    private Context context;
    /**
     * Read once in the constructor, defaulting to 件 and 双. Later SpUtils changes are not picked up
     * by this instance.
     */
    private String jianUnit;
    private String shuangUnit;
    private int companyUnit;            // 公司设置货单单位（0-件双  1-双  2-件对双）

    public OrderOfProductAdapter(Context mContext) {
        context = mContext;
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
        // Falls back to mode 0 when the key is missing.
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
    }

    /**
     * Both getters return the live lists rather than copies.
     */
    public List<OrderByProductBean.DataBean> getProductList() {
        return productList;
    }

    public List<OrderByProductBean2.DataBean> getVariantList() {
        return variantList;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // The same size test appears in getItemCount, which keeps the position in range for
        // whichever list is bound here.
        if (productList.size() > 0) {
            //商品默认在此展示【不带型号】
            RequestBuilder<Drawable> requestBuilder;
            // With at least one image, the first entry is cast to String and appended to a base
            // prefix read from the system property shoes.images.url, which falls back to a
            // built-in prefix. The placeholder shows while it loads. With no images, Glide loads
            // the placeholder drawable itself. getImg must not return null, or the size call
            // throws.
            if (productList.get(position).getImg().size() > 0) {
                RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.pic_placeholder));
                requestBuilder = Glide.with(context).load(System.getProperty("shoes.images.url", "http://images.example/shoes/")+(String) productList.get(position).getImg().get(0)).apply(options);
            } else {
                requestBuilder = Glide.with(context).load(context.getResources().getDrawable(R.drawable.pic_placeholder));
            }
            // Loading into the image on every bind lets Glide replace any image that a recycled
            // holder still shows from an earlier row.
            requestBuilder.into(holder.image);
            holder.nameText.setText(productList.get(position).getPname());
            // A spec that CommonUtils.isEmpty reports as empty is shown as 无, so the row reads
            // "规格：无".
            String tempSpec = CommonUtils.isEmpty(productList.get(position).getPspec()) ? "无" : productList.get(position).getPspec();
            holder.specText.setText("规格：" + tempSpec);
            holder.numberText.setText("编号：" + productList.get(position).getPnumber());
            // Both visibilities are set on each bind because the variant branch sets them the
            // other way round. A holder therefore always matches the list it is bound from.
            holder.colorSizeText.setVisibility(View.GONE);
            holder.numberText.setVisibility(View.VISIBLE);
            // Mode 0 writes an equation of pieces and pairs: sumAmount 2 and sumUnit 24 with the
            // default labels give "2件=24双". A mode outside 0, 1 and 2 sets none of the three count
            // texts.
            if (companyUnit == 0) {
                // 0-件双
                holder.totalText.setText(productList.get(position).getSumAmount()+jianUnit+"=" +
                        productList.get(position).getSumUnit() + shuangUnit);
                holder.sentText.setText(productList.get(position).getSumSendedAmount()+jianUnit+"=" +
                        productList.get(position).getSumSendedUnit() + shuangUnit);
                holder.unsentText.setText(productList.get(position).getSumNotSendAmount()+jianUnit+"=" +
                        productList.get(position).getSumNotSendUnit() + shuangUnit);
            } else if (companyUnit == 1) {
                // 1-双 （不展示件数，只展示双数）
                holder.totalText.setText(productList.get(position).getSumUnit() + shuangUnit);
                holder.sentText.setText(productList.get(position).getSumSendedUnit() + shuangUnit);
                holder.unsentText.setText(productList.get(position).getSumNotSendUnit() + shuangUnit);
            } else if (companyUnit == 2) {
                // 2-件对双
                holder.totalText.setText(productList.get(position).getSumAmount()+jianUnit+productList.get(position).getSumParts()+shuangUnit+"=" +
                        productList.get(position).getSumUnit()+shuangUnit);
                // Mode 2 puts the parts count between the labels, so sumSendedAmount 2,
                // sumSendedParts 3 and sumSendedUnit 27 give "2件3双=27双". The total and unsent
                // texts use the same layout.
                holder.sentText.setText(productList.get(position).getSumSendedAmount()+jianUnit+productList.get(position).getSumSendedParts()+shuangUnit+"=" +
                        productList.get(position).getSumSendedUnit()+shuangUnit);
                holder.unsentText.setText(productList.get(position).getSumNotSendAmount()+jianUnit+productList.get(position).getSumNotSendParts()+shuangUnit+"=" +
                        productList.get(position).getSumNotSendUnit()+shuangUnit);
            }

            // Only the integer part before the first "." goes through formatThousands, and the
            // fraction with its dot is appended unchanged. For example, "1234.50" splits into 1234
            // and ".50". The sum price must parse as a number, and its plain form must contain a
            // dot.
            String price = CommonUtils.formatPrice(Double.parseDouble(productList.get(position).getSumPrice()));
            // The formatPrice result goes through toPlainNumber and then formatSignedAmount. The
            // final text is placed after the yen sign so that the span can start at index 0.
            String temp = CommonUtils.toPlainNumber(price);
            temp = CommonUtils.formatSignedAmount(temp);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append("￥" + temp);
            // The span's onClick does nothing. It exists for updateDrawState, which paints the
            // covered character grey at 12sp without an underline.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.grey));
                    ds.setTextSize(ScreenUtil.sp2px(12));
                    ds.setUnderlineText(false);     //去掉下划线
                }
            };
            // Covers only the one-character yen sign, leaving the amount in the TextView's own
            // style.
            spannableString.setSpan(clickableSpan, 0, 1, 0);
            holder.priceText.setText(spannableString);
            // Returning here keeps the variant branch from also running, since only productList
            // was counted.
            return;
        }

        // Reached only while productList is empty. If variantList is empty too, getItemCount is 0
        // and this method is not called.
        if (variantList.size() > 0) {
            //型号默认在此展示【带型号】
            holder.nameText.setText(variantList.get(position).getPname());
            String tempSpec = CommonUtils.isEmpty(variantList.get(position).getPspec()) ? "无" : variantList.get(position).getPspec();
            // Number and spec share one line here, for example "P100 | 无" when the spec is empty.
            holder.specText.setText(variantList.get(position).getPnumber() + " | " + tempSpec);
            // An empty colour or size falls back to 默认, so a variant with colour 黑 and no size
            // shows "黑/默认".
            String color = CommonUtils.isEmpty(variantList.get(position).getColor()) ? "默认" : variantList.get(position).getColor();
            String size = CommonUtils.isEmpty(variantList.get(position).getSize()) ? "默认" : variantList.get(position).getSize();
            holder.colorSizeText.setText(color + "/" + size);
            // The reverse of the product branch: colour/size is shown and the separate number view
            // is hidden, because the number already appears in the spec line.
            holder.colorSizeText.setVisibility(View.VISIBLE);
            holder.numberText.setVisibility(View.GONE);
            // The three unit modes are formatted as in the product branch, reading the variant's
            // fields. For example, in mode 1 a sumUnit of 12 shows only "12双".
            if (companyUnit == 0) {
                // 0-件双
                holder.totalText.setText(variantList.get(position).getSumAmount()+jianUnit+"=" +
                        variantList.get(position).getSumUnit() + shuangUnit);
                holder.sentText.setText(variantList.get(position).getSumSendedAmount()+jianUnit+"=" +
                        variantList.get(position).getSumSendedUnit() + shuangUnit);
                holder.unsentText.setText(variantList.get(position).getSumNotSendAmount()+jianUnit+"=" +
                        variantList.get(position).getSumNotSendUnit() + shuangUnit);
            } else if (companyUnit == 1) {
                // 1-双 （不展示件数，只展示双数）
                holder.totalText.setText(variantList.get(position).getSumUnit() + shuangUnit);
                holder.sentText.setText(variantList.get(position).getSumSendedUnit() + shuangUnit);
                holder.unsentText.setText(variantList.get(position).getSumNotSendUnit() + shuangUnit);
            } else if (companyUnit == 2) {
                // 2-件对双
                holder.totalText.setText(variantList.get(position).getSumAmount()+jianUnit+variantList.get(position).getSumParts()+shuangUnit+"=" +
                        variantList.get(position).getSumUnit()+shuangUnit);
                holder.sentText.setText(variantList.get(position).getSumSendedAmount()+jianUnit+variantList.get(position).getSumSendedParts()+shuangUnit+"=" +
                        variantList.get(position).getSumSendedUnit()+shuangUnit);
                holder.unsentText.setText(variantList.get(position).getSumNotSendAmount()+jianUnit+variantList.get(position).getSumNotSendParts()+shuangUnit+"=" +
                        variantList.get(position).getSumNotSendUnit()+shuangUnit);
            }

            // Same conversion chain as the product branch. Double.parseDouble throws
            // NumberFormatException for a sum price it cannot read, and NullPointerException for
            // null.
            String price = CommonUtils.formatPrice(Double.parseDouble(variantList.get(position).getSumPrice()));
            String temp = CommonUtils.toPlainNumber(price);
            temp = CommonUtils.formatSignedAmount(temp);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append("￥" + temp);
            // Used only for its drawing hook. Taps on the sign do nothing.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.grey));
                    ds.setTextSize(ScreenUtil.sp2px(12));
                    ds.setUnderlineText(false);     //去掉下划线
                }
            };
            // Limits the grey 12sp style to the yen sign at index 0.
            spannableString.setSpan(clickableSpan, 0, 1, 0);
            holder.priceText.setText(spannableString);
        }
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_of_product, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        // The listener is captured when a holder is created. One set afterwards never reaches
        // existing holders, and with none, rows get no handlers.
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the row view, not a position, so the receiver must map the view back
                    // to a row in whichever list is showing.
                    itemClickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(view);
                    // Returning true consumes the long press, so the click handler does not also
                    // fire.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setOnItemClickListener(ProductItemListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Must use the same precedence as onBindViewHolder. With 4 products and 10 variants the
        // count is 4, and all rows are bound from productList.
        return  productList.size() > 0 ?  productList.size() : variantList.size() ;
    }

    public void setProductList(List<OrderByProductBean.DataBean> list) {
        // Swaps the reference without notifying RecyclerView. To switch to variant rows, the
        // caller must also leave productList empty, or it keeps precedence.
        productList = list;
    }

    public void setVariantList(List<OrderByProductBean2.DataBean> list) {
        // Has no effect on what is shown while productList is non-empty. A refresh still has to be
        // triggered by the caller.
        variantList = list;
    }

    /**
     * Holds the views for both row kinds. The image view is set only by the product branch, and
     * numberText and colorSizeText are toggled between the two branches.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView priceText;
        ImageView image;
        TextView nameText;
        TextView specText;
        TextView numberText;
        TextView colorSizeText;
        TextView totalText;
        TextView sentText;
        TextView unsentText;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.tv_price);
            image = itemView.findViewById(R.id.iv_image);
            nameText = itemView.findViewById(R.id.tv_pname);
            numberText = itemView.findViewById(R.id.tv_pnumber);
            colorSizeText = itemView.findViewById(R.id.tv_color_size);
            totalText = itemView.findViewById(R.id.tv_total);
            sentText = itemView.findViewById(R.id.tv_sent);
            unsentText = itemView.findViewById(R.id.tv_unsent);
            specText = itemView.findViewById(R.id.tv_spec);
        }
    }

    /**
     * 按商品进货物单列表点击事件
     */
    public interface ProductItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

}
